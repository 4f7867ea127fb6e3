/*
 * Binds a credit-change view model to a header row of three text views inside a constraint layout.
 * Setters and observable callbacks only set bits in mDirtyFlags. executeBindings takes those bits,
 * re-reads the changed fields, moves each field's listener slot and then writes text and text
 * colours. credits.change goes to title, credits.date to subtitle and credits.content to
 * subtitleView, each under its own mask. Bit 0x20, set by invalidateAll from the constructor, is
 * part of every mask and forces a full first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

public class ItemHeaderBinding extends CreditsChangeInfoBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-only views, so every view comes straight from the bindings
        // array.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    // dirty flag
    public  long mDirtyFlags = -1L;

    public ItemHeaderBinding(
        @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views: the root, the two views passed to the base class and
        // subtitleView. The super call declares five observable slots, 0 to 4, for onFieldChange.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.title.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.subtitle.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[2];
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x20, which every mask in executeBindings includes, so
                // the next pass refreshes all views.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There is no included binding here, so only this object's flags decide.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 2 is accepted; other ids return false and leave the bound model unchanged.
        boolean variableSet = true;
        // variable id of credits
        if (2 == variableId) {
            setCredits((app.viewmodel.CreditChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCredits(@Nullable app.viewmodel.CreditChangeViewModel credits) {
        // Moves slot 4's listener to the new model. With 0x10 set, every path in executeBindings
        // re-reads its field and re-registers slots 0 to 3 on the new model, or clears them when
        // credits is null.
        updateRegistration(4, credits);
        this.mCredits = credits;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow updateRegistration: 0 = credits.change, 1 = credits.content, 2 =
        // credits.isNight, 3 = credits.date, 4 = credits.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeNight((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeCaption((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModel((app.viewmodel.CreditChangeViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to fieldId 0, the whole-object change id; other ids return false, leaving the
     * flags and views untouched. The four handlers below follow the same rule with bits 0x2, 0x4,
     * 0x8 and 0x10.
     */
    public final boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubtitle(androidx.databinding.ObservableField<java.lang.String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNight(androidx.databinding.ObservableBoolean Night, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCaption(androidx.databinding.ObservableField<java.lang.String> Caption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(app.viewmodel.CreditChangeViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are taken and zeroed in one locked step, so bits set during the view updates
        // survive for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> changeField = null;
        java.lang.String change = null;
        androidx.databinding.ObservableField<java.lang.String> contentField = null;
        androidx.databinding.ObservableBoolean nightField = null;
        int subtitleTextColor = 0;
        java.lang.String content = null;
        boolean night = false;
        int dateTextColor = 0;
        java.lang.String caption = null;
        app.viewmodel.CreditChangeViewModel credits = mCredits;
        androidx.databinding.ObservableField<java.lang.String> captionField = null;
        int changeTextColor = 0;

        // 63 covers bits 0 to 5, so any pending bit leads into the read block.
        if ((dirtyFlags & 63L) != 0) {


            // 49 = 0x20|0x10|0x1, for credits.change, shown in title.
            if ((dirtyFlags & 49L) != 0) {
                    if (credits != null) {
                        // read credits.change
                        changeField = credits.change;
                    }
                    updateRegistration(0, changeField);


                    // read credits.change.get()
                    change = null;
                    if (changeField != null) {
                        // read credits.change.get()
                        change = changeField.get();
                    }
            }
            // 50 = 0x20|0x10|0x2, for credits.content, shown in subtitleView.
            if ((dirtyFlags & 50L) != 0) {
                    if (credits != null) {
                        // read credits.content
                        contentField = credits.content;
                    }
                    // Called even when credits is null, so slot 1 does not keep listening to a
                    // field of a replaced model; content then stays null.
                    updateRegistration(1, contentField);


                    // read credits.content.get()
                    content = null;
                    if (contentField != null) {
                        // read credits.content.get()
                        content = contentField.get();
                    }
            }
            // 52 = 0x20|0x10|0x4. The three colours are loaded only on this path and applied under
            // the same mask, so their zero defaults never reach the views.
            if ((dirtyFlags & 52L) != 0) {
                    if (credits != null) {
                        // read credits.isNight
                        nightField = credits.isNight;
                    }
                    updateRegistration(2, nightField);


                    // read credits.isNight.get()
                    night = false;
                    if (nightField != null) {
                        // read credits.isNight.get()
                        night = nightField.get();
                    }
                if((dirtyFlags & 52L) != 0) {
                    if(night) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read ViewDataBinding.getColorFromResource(subtitleView, R.color.color_txt_A1A8AD)
                    subtitleTextColor = ViewDataBinding.getColorFromResource(subtitleView, R.color.color_txt_A1A8AD);
                    // read ViewDataBinding.getColorFromResource(subtitle, R.color.color_txt_333333)
                    dateTextColor = ViewDataBinding.getColorFromResource(subtitle, R.color.color_txt_333333);
                    // read ViewDataBinding.getColorFromResource(title, R.color.color_txt_333333)
                    changeTextColor = ViewDataBinding.getColorFromResource(title, R.color.color_txt_333333);
            }
            // 56 = 0x20|0x10|0x8, for credits.date, shown in subtitle.
            if ((dirtyFlags & 56L) != 0) {
                    if (credits != null) {
                        // read credits.date
                        captionField = credits.date;
                    }
                    // Example: setCredits(null) sets 0x10, and 56&0x10 is nonzero. captionField
                    // stays null, slot 3 is cleared and subtitle is given a null text.
                    updateRegistration(3, captionField);


                    // read credits.date.get()
                    caption = null;
                    if (captionField != null) {
                        // read credits.date.get()
                        caption = captionField.get();
                    }
            }

        }
        // batch finished
        if ((dirtyFlags & 52L) != 0) {
            this.title.setTextColor(changeTextColor);
            this.subtitle.setTextColor(dateTextColor);
            this.subtitleView.setTextColor(subtitleTextColor);
        }
        if ((dirtyFlags & 49L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, change);
        }
        // Writes are independent per mask: a date-only change (0x8) matches only 56, since 0x8&52,
        // 0x8&49 and 0x8&50 are zero, so title and subtitleView keep their text and colours.
        if ((dirtyFlags & 56L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, caption);
        }
        if ((dirtyFlags & 50L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, content);
        }
    }
    /* flag mapping
        flag 0 (0x1L): credits.change
        flag 1 (0x2L): credits.content
        flag 2 (0x4L): credits.isNight
        flag 3 (0x8L): credits.date
        flag 4 (0x10L): credits
        flag 5 (0x20L): null
        flags 6-11 (0x40L-0x800L): night mode branches
    flag mapping end*/
}
