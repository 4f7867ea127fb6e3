/*
 * Binds a login form's submit button, agreement checkbox, agreement row, text labels and title to
 * a LoginBottomViewModel. The view model and five of its observables are watched as local fields
 * 0–5, and each change ORs one bit into mDirtyFlags: 0x1 checked, 0x2 check-visible, 0x4 text, 0x8
 * night mode, 0x10 view model, 0x20 requireAgreement, with 0x40 meaning a full rebind.
 * executeBindings snapshots those bits and recomputes each group of values whose mask intersects
 * them. It then writes only the matching views. Click and checked-change listeners are not
 * observable, so they are read from the view model only when the model itself or the whole binding
 * changes.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.login.LoginBottomViewModel;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

/**
 * DataBinder implementation.
 */
public class LoginFormBinding extends ItemLoginBottomBinding {
    
    /**
     * No included layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    
    /**
     * Lists views that have an id but no binding tag. ll_agree is placed in slot 8 of the mapped
     * array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        // Runs once when the class loads, before any constructor can call mapBindings.
        sViewsWithIds.put(R.id.ll_agree, 8);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x40, so the
     * binding reports pending work from creation.
     */
    public long mDirtyFlags = -1L;

    /**
     * Views held only by this subclass; the other six bound views are fields of the parent
     * binding.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout agreeLayout;
    @NonNull
    public final TextView titleText;
    
    /**
     * 9 slots: 0–7 are found by binding tags, and slot 8 through the id table above.
     */
    public LoginFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 9, includes, sViewsWithIds));
    }

    public LoginFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the count of observable local fields (ids 0–5). The parent receives slots 7, 1, 6,
        // 5, 3 and 8, in its own parameter order.
        super(bindingComponent, root, 6
                , (TextView) bindings[7]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (CheckBox) bindings[3]
                , (LinearLayout) bindings[8]
            );
        // Clears the tags that mapBindings read. Slot 8 was found by id, not by tag, and is not
        // cleared here.
        this.cbAgree.setTag(null);
        this.agreeLayout = (LinearLayout) bindings[2];
        this.agreeLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.tvAgreement.setTag(null);
        this.tvPassword.setTag(null);
        this.tvPhone.setTag(null);
        this.tvSubmit.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil can find it from that view.
        setRootTag(root);
        // Runs after every view field is assigned, so the first scheduled pass can write each
        // view.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all earlier bits. 0x40 lies in every group mask (0x50, 0x51, 0x52,
                // 0x54, 0x58, 0x70), so every group is recomputed.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false so the caller knows it was
        // not set here.
        if (2 == variableId) {
            setViewModel((LoginBottomViewModel) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginBottomViewModel ViewModel) {
        // The view model is observed as local field 4, while the variable id notified below is 2;
        // the two numberings are separate.
        updateRegistration(4, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every group mask, so a new view model refreshes the listeners, colours,
            // texts, enabled state and visibilities.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local field id given in updateRegistration. Returning true makes the
        // parent schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAgreeChecked((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeError((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeNightMode((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModel((LoginBottomViewModel) object, fieldId);
            case 5 :
                return onChangeEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeAgreeChecked(ObservableField<Boolean> ViewModelAgreeChecked, int fieldId) {
        // Field id 0 means the whole observable changed; any other property id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeError(ObservableField<Boolean> ViewModelError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNightMode(ObservableBoolean ViewModelNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(LoginBottomViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock, so a change during this pass sets a new
            // bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginBottomViewModel ViewModel = viewModel;
        View.OnClickListener submitClickListener;
        boolean submitEnabled;
        String submitText;
        int tvPhoneTextColor;
        int tvPasswordTextColor;
        Drawable submitBackground;
        int cbAgreeTextColor;
        int tvAgreementTextColor;
        int titleTextColor;
        View.OnClickListener agreementClickListener;
        View.OnClickListener passwordClickListener;
        int agreeLayoutVisibility;
        CompoundButton.OnCheckedChangeListener agreeCheckedChangeListener;
        boolean cbAgreeVisible;

        // 0x7f covers all seven bits; with none set, the else branch keeps placeholders and no
        // view is written.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x50 is view model 0x10 and full 0x40. The listeners are plain getters, so only a
            // new view model or a full rebind re-reads them. A null view model leaves all four
            // null.
            if ((dirtyFlags & 0x50L) != 0 && ViewModel != null) {
                submitClickListener = ViewModel.getSubmitClickListener();
                agreementClickListener = ViewModel.getRegisterClickListener();
                passwordClickListener = ViewModel.getThirdClickListener();
                agreeCheckedChangeListener = ViewModel.getCheckChangeListener();
            } else {
                submitClickListener = null;
                agreementClickListener = null;
                passwordClickListener = null;
                agreeCheckedChangeListener = null;
            }
            // 0x51 adds the checked field. safeUnbox turns a null Boolean, or a missing field,
            // into false, so submit stays disabled until checked holds true.
            if ((dirtyFlags & 0x51L) != 0) {
                ObservableField<Boolean> ViewModelAgreeChecked;
                if (ViewModel != null) {
                    ViewModelAgreeChecked = ViewModel.getChecked();
                } else {
                    ViewModelAgreeChecked = null;
                }
                // Observed as local field 0, so toggling checked sets 0x1 and re-evaluates the
                // submit button's enabled state.
                updateRegistration(0, ViewModelAgreeChecked);
                submitEnabled = ViewDataBinding.safeUnbox(ViewModelAgreeChecked != null ? ViewModelAgreeChecked.get() : null);
            } else {
                submitEnabled = false;
            }
            // 0x52 is the check-visible field 0x2, the view model 0x10 and full 0x40.
            long errorFlags = dirtyFlags & 0x52L;
            if (errorFlags != 0) {
                ObservableField<Boolean> ViewModelError;
                if (ViewModel != null) {
                    ViewModelError = ViewModel.getCheckVisible();
                } else {
                    ViewModelError = null;
                }
                updateRegistration(1, ViewModelError);
                boolean viewModelErrorGet = ViewDataBinding.safeUnbox(ViewModelError != null ? ViewModelError.get() : null);
                if (errorFlags != 0) {
                    dirtyFlags |= viewModelErrorGet ? 0x10000L : 0x8000L;
                }
                // False or null hides the agreement row with GONE, so it takes no layout space;
                // true shows it.
                if (!viewModelErrorGet) {
                    agreeLayoutVisibility = View.GONE;
                } else {
                    agreeLayoutVisibility = View.VISIBLE;
                }
            } else {
                // This value is never applied: the visibility write below uses the same 0x52 mask,
                // so it runs only after a real value was chosen.
                agreeLayoutVisibility = 0;
            }
            // 0x54 is the text field 0x4, the view model and full. The field's value becomes the
            // submit label, and null clears it.
            if ((dirtyFlags & 0x54L) != 0) {
                ObservableField<String> ViewModelTitle;
                if (ViewModel != null) {
                    ViewModelTitle = ViewModel.getText();
                } else {
                    ViewModelTitle = null;
                }
                updateRegistration(2, ViewModelTitle);
                if (ViewModelTitle != null) {
                    submitText = ViewModelTitle.get();
                } else {
                    submitText = null;
                }
            } else {
                submitText = null;
            }
            // 0x58 is night 0x8, the view model 0x10 and full 0x40. When set, five text colours
            // and the submit background are loaded from resources.
            long nightModeFlags = dirtyFlags & 0x58L;
            if (nightModeFlags != 0) {
                ObservableBoolean ViewModelNightMode;
                if (ViewModel != null) {
                    ViewModelNightMode = ViewModel.isNight;
                } else {
                    ViewModelNightMode = null;
                }
                updateRegistration(3, ViewModelNightMode);
                boolean ViewModelNightModeGet = ViewModelNightMode != null ? ViewModelNightMode.get() : false;
                if (nightModeFlags != 0) {
                    if (ViewModelNightModeGet) {
                        dirtyFlags |= 0x100L | 0x400L | 0x1000L | 0x4000L | 0x40000L | 0x100000L;
                    } else {
                        dirtyFlags |= 0x80L | 0x200L | 0x800L | 0x2000L | 0x20000L | 0x80000L;
                    }
                }
                tvPhoneTextColor = ViewDataBinding.getColorFromResource(this.tvPhone, R.color.color_txt_A1A8AD);
                tvPasswordTextColor = ViewDataBinding.getColorFromResource(this.tvPassword, R.color.color_txt_C6B178);
                // The background drawable is loaded through AppCompatResources with the submit
                // view's context.
                submitBackground = AppCompatResources.getDrawable(this.tvSubmit.getContext(), R.drawable.selector_login_new_bg);
                cbAgreeTextColor = ViewDataBinding.getColorFromResource(this.cbAgree, R.color.color_txt_A1A8AD);
                tvAgreementTextColor = ViewDataBinding.getColorFromResource(this.tvAgreement, R.color.color_txt_C6B178);
                titleTextColor = ViewDataBinding.getColorFromResource(this.titleText, R.color.color_txt_A1A8AD);
            } else {
                submitBackground = null;
                cbAgreeTextColor = 0;
                tvAgreementTextColor = 0;
                tvPasswordTextColor = 0;
                titleTextColor = 0;
                tvPhoneTextColor = 0;
            }
            // 0x70 is requireAgreement 0x20, the view model 0x10 and full 0x40.
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableBoolean ViewModelEnabled;
                if (ViewModel != null) {
                    ViewModelEnabled = ViewModel.requireAgreement;
                } else {
                    ViewModelEnabled = null;
                }
                updateRegistration(5, ViewModelEnabled);
                // The checkbox shows only when requireAgreement is false or missing. Example:
                // requireAgreement true gives cbAgreeVisible false, while a null view model gives
                // true.
                cbAgreeVisible = !(ViewModelEnabled != null ? ViewModelEnabled.get() : false);
            } else {
                cbAgreeVisible = false;
            }
        } else {
            // No bit is set, so every value keeps a placeholder and none of the guarded writes
            // below runs.
            cbAgreeVisible = false;
            submitBackground = null;
            cbAgreeTextColor = 0;
            submitClickListener = null;
            tvAgreementTextColor = 0;
            tvPasswordTextColor = 0;
            titleTextColor = 0;
            agreementClickListener = null;
            agreeCheckedChangeListener = null;
            submitText = null;
            submitEnabled = false;
            tvPhoneTextColor = 0;
            passwordClickListener = null;
            agreeLayoutVisibility = 0;
        }

        // Listeners are set whenever 0x50 intersects, including null ones when the view model is
        // null, so handlers from a previous view model are replaced.
        if ((dirtyFlags & 0x50L) != 0) {
            this.tvAgreement.setOnClickListener(agreementClickListener);
            this.tvSubmit.setOnClickListener(submitClickListener);
            this.tvPassword.setOnClickListener(passwordClickListener);
            // Installs the checked-change listener and passes null for the listener used by
            // two-way binding.
            CompoundButtonBindingAdapter.setListeners(this.cbAgree, agreeCheckedChangeListener, null);
        }
        // Colours and background are written only under the same 0x58 mask that loaded them.
        if ((dirtyFlags & 0x58L) != 0) {
            this.tvAgreement.setTextColor(tvAgreementTextColor);
            ViewBindingAdapter.setBackground(this.tvSubmit, submitBackground);
            this.tvPhone.setTextColor(tvPhoneTextColor);
            this.tvPassword.setTextColor(tvPasswordTextColor);
            this.cbAgree.setTextColor(cbAgreeTextColor);
            this.titleText.setTextColor(titleTextColor);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // The enabled state follows the unboxed checked value, false when it is absent.
            this.tvSubmit.setEnabled(submitEnabled);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            TextViewBindingAdapter.setText(this.tvSubmit, submitText);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // Applied through the library's visible adapter with the negated requireAgreement
            // value.
            BaseBindingAdapter.visible(this.cbAgree, cbAgreeVisible);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // Written with the GONE or VISIBLE value chosen under the same 0x52 mask.
            BaseBindingAdapter.visibility(this.agreeLayout, agreeLayoutVisibility);
        }
    }
}
