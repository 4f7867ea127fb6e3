/*
 * Binds a WrapTopTabViewModel to a pair of tab TextViews inside a LinearLayout root, setting their
 * texts, the right tab's colour and its visibility. Three observables are registered under local
 * ids 0 (the model's highlighted field), 1 (its isNight flag) and 2 (the model itself); their
 * changes raise bits 0x1, 0x2 and 0x4, and invalidateAll raises 0x8. executeBindings snapshots and
 * clears the mask under the lock, re-reads only the values whose mask overlaps the snapshot,
 * re-registers the nested observables, and then writes each view under the same masks.
 * setViewModel must run for any text to appear, since texts come from plain getters that are read
 * only when the model bit or the invalidate bit is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

import app.viewmodel2.WrapTopTabViewModel;

public class QuestionItemBinding extends CommentWrapTopTabBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public long mDirtyFlags = -1L;

    public QuestionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps three views: the root in slot 0 and the two tabs in slots 1 and 2, matching the
        // casts passed to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public QuestionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of local field ids, one per case in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // initialize views
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftTab.setTag(null);
        this.rightTab.setTag("false");
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 is part of every mask tested in executeBindings (0xf, 0xd, 0xc, 0xe), so a
            // full invalidation refreshes every view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any variable id other than 2 is refused with false.
        if (2 == variableId) {
            setViewModel((WrapTopTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WrapTopTabViewModel ViewModel) {
        // Registering under local id 2 routes the model's own notifications to
        // onChangeQuestionItem; a new model replaces the old registration and null removes it.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners on this binding that variable 2 changed, then bit 0x4 makes the next
        // pass re-read everything that depends on the model.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the first argument given to updateRegistration, so each case casts to
        // the type registered under that id.
        switch (localFieldId) {
            case 0 :
                return onChangeTextFlag((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeNightFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeQuestionItem((WrapTopTabViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTextFlag(androidx.databinding.ObservableField<java.lang.Boolean> TextFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNightFlag(androidx.databinding.ObservableBoolean NightFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeQuestionItem(WrapTopTabViewModel QuestionItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting inside one lock means a change that lands while the views are
            // being written sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean textFlagGet = null;
        java.lang.String questionItemSecondaryText = null;
        androidx.databinding.ObservableField<java.lang.Boolean> textFlag = null;
        int nightFlagInt0x20Int0x10ColorA1a8ad = 0;
        boolean viewModelTextOnline = false;
        androidx.databinding.ObservableBoolean nightFlag = null;
        java.lang.String questionItemText = null;
        WrapTopTabViewModel questionItem = viewModel;
        boolean nightFlagGet = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers the highlighted field, the model and full invalidation. Example: only
            // highlighted changes, so the snapshot is 0x1; 0x1 & 0xd is nonzero and visibility is
            // recomputed, while 0x1 & 0xc is zero, so both texts are left alone.
            if ((dirtyFlags & 0xdL) != 0) {
                if (questionItem != null) {
                    // read viewModel.getTextFlag()
                    textFlag = questionItem.highlighted;
                }
                // Registering on every pass moves the listener to whatever field the current model
                // holds; when there is no model, textFlag stays null and id 0 is unregistered.
                updateRegistration(0, textFlag);


                if (textFlag != null) {
                    // read viewModel.getTextFlag().get()
                    textFlagGet = textFlag.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getTextFlag().get())
                viewModelTextOnline = androidx.databinding.ViewDataBinding.safeUnbox(textFlagGet);
            }
            // Text and secondary text are plain getters, not observables, so only a new model
            // (0x4) or full invalidation (0x8) refreshes them.
            if ((dirtyFlags & 0xcL) != 0) {

                if (questionItem != null) {
                    // read viewModel.getText()
                    questionItemText = questionItem.getText();
                    // read viewModel.getSecondaryText()
                    questionItemSecondaryText = questionItem.getSecondaryText();
                }
            }
            // 0xe covers isNight itself (0x2), a new model and full invalidation; isNight is
            // registered under id 1 so its toggles reach onChangeNightFlag.
            if ((dirtyFlags & 0xeL) != 0) {

                if (questionItem != null) {
                    // read viewModel.isNight
                    nightFlag = questionItem.isNight;
                }
                updateRegistration(1, nightFlag);


                if (nightFlag != null) {
                    // read viewModel.isNight.get()
                    nightFlagGet = nightFlag.get();
                }
                // 0x20 marks a true night value and 0x10 a false one; they are set only in the
                // local copy, never in mDirtyFlags.
                if((dirtyFlags & 0xeL) != 0) {
                    if(nightFlagGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read nightFlag.get() ? @color/color_txt_A1A8AD : @color/color_txt_A1A8AD
                nightFlagInt0x20Int0x10ColorA1a8ad = nightFlagGet ? getColorFromResource(rightTab, R.color.color_txt_A1A8AD) : getColorFromResource(rightTab, R.color.color_txt_A1A8AD);
            }
        }
        // Views are written only after every read, under the same masks that decided the reads, so
        // each setter runs only when one of its inputs may have changed.
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.leftTab, questionItemText);
            TextViewBindingAdapter.setText(this.rightTab, questionItemSecondaryText);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.rightTab.setTextColor(nightFlagInt0x20Int0x10ColorA1a8ad);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Passes the unboxed highlighted value to the visible adapter for rightTab.
            BaseBindingAdapter.visible(this.rightTab, viewModelTextOnline);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.getTextFlag()
        flag 1 (0x2L): viewModel.isNight
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
        flag 4 (0x10L): viewModel.isNight.get() == false
        flag 5 (0x20L): viewModel.isNight.get() == true
    flag mapping end*/
}
