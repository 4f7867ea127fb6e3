/*
 * Keeps an account header card in step with an AccountHeaderViewModel. The model, its isNight flag
 * and its balance field are observed, and each change sets a bit in mDirtyFlags. Setters and
 * field-change callbacks only mark bits and ask for a rebind. executeBindings does all model reads
 * and view writes after taking and clearing the bits under the object lock. isNight picks the
 * ripple backgrounds of emailText and pointsText, balance becomes levelText's text, and three
 * click listeners from the model go to headerView, emailText and pointsText.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.viewmodel.AccountHeaderViewModel;

import io.galvafen.library.R;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

/**
 * Eight views are mapped: rootLayout, cardLayout and headerView are held here, and the other five
 * are handed to the superclass constructor. The model is the only settable variable.
 */
public class DayNightItemBinding extends MyAccountHeaderBinding  {

    /**
     * Both tables are null, so mapBindings finds every view through its binding tag rather than
     * through an id table or included layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ConstraintLayout cardLayout;
    @NonNull
    public final TextView headerView;

    /**
     * The 8 sizes the view array that mapBindings fills, and the other constructor reads slots 0
     * to 7 of it.
     */
    public DayNightItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public DayNightItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots that updateRegistration and onFieldChange share:
        // 0 is isNight, 1 is the model and 2 is balance.
        super(bindingComponent, root, 3
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (View) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Each captured view has its binding tag cleared once it has been cast and stored.
        this.rootLayout.setTag(null);
        this.cardLayout = (ConstraintLayout) bindings[1];
        this.cardLayout.setTag(null);
        this.headerView = (TextView) bindings[7];
        this.headerView.setTag(null);
        this.nameText.setTag(null);
        this.emailText.setTag(null);
        this.levelText.setTag(null);
        this.pointsText.setTag(null);
        this.divider.setTag(null);
        // setRootTag stores this binding on the root view. invalidateAll then marks the
        // invalidate-all bit, so the first pass writes every view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * This assigns the flags instead of ORing them, and 0x8 alone is enough. Every mask tested in
     * executeBindings (0xf, 0xa, 0xb, 0xe) contains 0x8, so every read block and every write block
     * runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending. executeBindings zeroes the field, so this turns false after a
     * pass unless a change lands in the meantime.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2 is accepted, and it is cast to AccountHeaderViewModel, so a wrong type
     * throws ClassCastException. Any other id returns false and leaves all state unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setAccountHeader((AccountHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The new model is registered in slot 1 before it is stored, so onViewModelChanged receives
     * its whole-object notifications. A null model removes that registration. Bit 0x2 makes the
     * next pass re-read listeners, isNight and balance from the new model.
     */
    @Override
    public void setAccountHeader(@Nullable AccountHeaderViewModel AccountHeader) {
        updateRegistration(1, AccountHeader);
        this.accountHeader = AccountHeader;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * The slot number chooses which handler marks a bit. A true result lets the library schedule a
     * rebind, and an unknown slot returns false, so nothing is redrawn.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onNightModeChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onViewModelChanged((AccountHeaderViewModel) object, fieldId);
            case 2 :
                return onBalanceChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, which is what a notifyChange() carries, marks the model bit. Notifications
     * for a single named property return false and cause no rebind.
     */
    public final boolean onViewModelChanged(AccountHeaderViewModel AccountHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A set() on the balance field notifies with fieldId 0 and marks 0x4. Of the masks below, only
     * 0xf and 0xe contain that bit.
     */
    public final boolean onBalanceChanged(ObservableField<String> AccountHeaderBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1 is part of 0xf and 0xb. A day/night switch therefore redoes colors and backgrounds
     * but leaves listeners and balance text as they were.
     */
    public final boolean onNightModeChanged(ObservableBoolean AccountHeaderIsNight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared under the lock, and the pass then works only on the copy. A
     * change arriving during the pass sets a fresh bit and triggers another pass instead of being
     * lost. The locals start as null, false or 0, so a null model yields null listeners, isNight
     * false and null balance text.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean accountHeaderIsNightGet = false;
        AccountHeaderViewModel accountHeader = this.accountHeader;
        int cardLayoutBackgroundColor = 0;
        String textViewTextAccountHeaderBalanceGet = null;
        int headerViewTextColor = 0;
        int dividerViewBackgroundColor = 0;
        Drawable accountRecordViewBackground = null;
        int labelViewTextColor = 0;
        View.OnClickListener accountHeaderCreateClickListener = null;
        int accountRecordViewTextColor = 0;
        Drawable rechargeRecordViewBackground = null;
        int balanceViewTextColor = 0;
        int rechargeRecordViewTextColor = 0;
        View.OnClickListener accountHeaderCreateAccountRecordClickListener = null;
        ObservableBoolean accountHeaderIsNight = null;
        View.OnClickListener accountHeaderCreateRechargeRecordClickListener = null;
        ObservableField<String> accountHeaderBalance = null;

        // 0xf is the union of all four source bits. When none of them is set, no model data is
        // read at all.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xa is the model bit plus invalidate-all. The three listeners are fetched only then,
            // never on an isNight or balance change alone.
            if ((dirtyFlags & 0xaL) != 0) {
                    if (accountHeader != null) {
                        // read accountHeader.createClickListener()
                        accountHeaderCreateClickListener = accountHeader.createClickListener();
                    }

                    if (accountHeader != null) {
                        // read accountHeader.createRechargeRecordClickListener()
                        accountHeaderCreateRechargeRecordClickListener = accountHeader.createRechargeRecordClickListener();
                    }

                    if (accountHeader != null) {
                        // read accountHeader.createAccountRecordClickListener()
                        accountHeaderCreateAccountRecordClickListener = accountHeader.createAccountRecordClickListener();
                    }
            }
            // 0xb adds the isNight bit 0x1 to 0xa.
            if ((dirtyFlags & 0xbL) != 0) {

                        if (accountHeader != null) {
                            // read accountHeader.isNight
                            accountHeaderIsNight = accountHeader.isNight;
                        }
                        // Slot 0 is moved onto the current model's isNight object, so the flag of
                        // a replaced model is no longer watched. A null model or null field passes
                        // null and removes the registration.
                        updateRegistration(0, accountHeaderIsNight);


                        if (accountHeaderIsNight != null) {
                            // read accountHeader.isNight.get()
                            accountHeaderIsNightGet = accountHeaderIsNight.get();
                        }
                if((dirtyFlags & 0xbL) != 0) {
                    if(accountHeaderIsNightGet) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                    }
                }



                        // isNight true gives ripple_default_light and false gives ripple_default.
                        // The emailText drawable is resolved through emailText's context, and the
                        // one for pointsText through pointsText's context.
                        Context context = emailText.getContext();
                        // read accountHeader.isNight.get() ? R.drawable.ripple_default_light : R.drawable.ripple_default
                        accountRecordViewBackground = accountHeaderIsNightGet ? AppCompatResources.getDrawable(context, R.drawable.ripple_default_light) : AppCompatResources.getDrawable(context, R.drawable.ripple_default);
                        // These colors come from fixed resources, looked up through each target
                        // view, and they are the same whatever isNight is. Only the two ripple
                        // backgrounds depend on the flag.
                        cardLayoutBackgroundColor = ViewDataBinding.getColorFromResource(cardLayout, com.elrelor.android.R.color.color_bg_D3E1F0);
                        balanceViewTextColor = ViewDataBinding.getColorFromResource(levelText, com.elrelor.android.R.color.color_txt_333333);
                        rechargeRecordViewTextColor = ViewDataBinding.getColorFromResource(pointsText, com.elrelor.android.R.color.color_txt_333333);
                            // read accountHeader.isNight.get() ? R.drawable.ripple_default_light : R.drawable.ripple_default
                            rechargeRecordViewBackground = accountHeaderIsNightGet ? AppCompatResources.getDrawable(pointsText.getContext(), R.drawable.ripple_default_light) : AppCompatResources.getDrawable(pointsText.getContext(), R.drawable.ripple_default);
                        dividerViewBackgroundColor = ViewDataBinding.getColorFromResource(divider, com.elrelor.android.R.color.color_bg_D3D7DA);
                        headerViewTextColor = ViewDataBinding.getColorFromResource(this.headerView, com.elrelor.android.R.color.color_txt_333333);
                        accountRecordViewTextColor = ViewDataBinding.getColorFromResource(emailText, com.elrelor.android.R.color.color_txt_333333);
                        labelViewTextColor = ViewDataBinding.getColorFromResource(this.nameText, com.elrelor.android.R.color.color_txt_333333);
            }
            // 0xe is balance (0x4), model and invalidate-all. A balance change only resets
            // levelText's text.
            if ((dirtyFlags & 0xeL) != 0) {

                        if (accountHeader != null) {
                            // read accountHeader.balance
                            accountHeaderBalance = accountHeader.balance;
                        }
                        updateRegistration(2, accountHeaderBalance);


                        if (accountHeaderBalance != null) {
                            // read accountHeader.balance.get()
                            textViewTextAccountHeaderBalanceGet = accountHeaderBalance.get();
                        }
            }
        }
        // Writes run after all reads, each under the same mask as its reads. A model swap marks
        // 0x2, which passes all three tests, so colors, listeners and text change together in one
        // pass.
        if ((dirtyFlags & 0xbL) != 0) {
            BaseBindingAdapter.backgroundColor(this.cardLayout, cardLayoutBackgroundColor);
            this.headerView.setTextColor(headerViewTextColor);
            this.nameText.setTextColor(labelViewTextColor);
            ViewBindingAdapter.setBackground(this.emailText, accountRecordViewBackground);
            this.emailText.setTextColor(accountRecordViewTextColor);
            this.levelText.setTextColor(balanceViewTextColor);
            ViewBindingAdapter.setBackground(this.pointsText, rechargeRecordViewBackground);
            this.pointsText.setTextColor(rechargeRecordViewTextColor);
            BaseBindingAdapter.backgroundColor(this.divider, dividerViewBackgroundColor);
        }
        // With a null model all three listeners are null here, which clears any click handlers set
        // earlier.
        if ((dirtyFlags & 0xaL) != 0) {
            this.headerView.setOnClickListener(accountHeaderCreateClickListener);
            this.emailText.setOnClickListener(accountHeaderCreateAccountRecordClickListener);
            this.pointsText.setOnClickListener(accountHeaderCreateRechargeRecordClickListener);
        }
        // A null model or null balance field passes null text to levelText.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.levelText, textViewTextAccountHeaderBalanceGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): accountHeader.isNight
        flag 1 (0x2L): accountHeader
        flag 2 (0x4L): accountHeader.balance
        flag 3 (0x8L): invalidate all
        flags 4-21 (0x10L-0x200000L): branches of accountHeader.isNight.get(), even flags when false, odd flags when true
    flag mapping end*/
}
