/*
 * Binds a share header layout to a NoteShareModelCViewModel, writing three of its observable
 * strings (noteCreateTime, userId and shareHint) into three text views. Setting the view model, or
 * a change reported by one of its observables, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and rewrites only the texts whose masks they
 * hit. onFieldChange routes listener callbacks by the local ids given to updateRegistration, so
 * ids 0 to 3 must stay in step across setData, onFieldChange and executeBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.share2.NoteShareModelCViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.ShadowImageView;
import com.elrelor.android.newFramework.widget.typefacet.GothamMediumTextView;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ArticleHeaderBinding extends NoteExtractShareModelcBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the 19-entry array that mapBindings fills. Slots 0 to 3 go
     * to the root and the three bound text views, which mapBindings finds by their layout tags, so
     * the id slots start at 4.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.system_bar, 4);
        sViewsWithIds.put(R.id.root, 5);
        sViewsWithIds.put(R.id.iv_header_bg, 6);
        sViewsWithIds.put(R.id.masker, 7);
        sViewsWithIds.put(R.id.gl, 8);
        sViewsWithIds.put(R.id.iv_head_user, 9);
        sViewsWithIds.put(R.id.iv_member_flag, 10);
        sViewsWithIds.put(R.id.tv_content, 11);
        sViewsWithIds.put(R.id.fl_other_content, 12);
        sViewsWithIds.put(R.id.iv_logo, 13);
        sViewsWithIds.put(R.id.fl_scan_code, 14);
        sViewsWithIds.put(R.id.iv_scan_code, 15);
        sViewsWithIds.put(R.id.loading_view, 16);
        sViewsWithIds.put(R.id.iv_ic_article_share_gift, 17);
        sViewsWithIds.put(R.id.view_place_holder, 18);
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x10. Bits:
     * 0x1 noteCreateTime, 0x2 userId, 0x4 view model, 0x8 shareHint, 0x10 full rebind.
     */
    public long mDirtyFlags = -1L;

    public ArticleHeaderBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is one past the highest slot, 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public ArticleHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings){
        // 4 is the count of local observable ids, 0 to 3, that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 4
            , (FrameLayout) bindings[12]
            , (FrameLayout) bindings[14]
            , (Guideline) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[6]
            , (ImageView) bindings[17]
            , (ImageView) bindings[13]
            , (ShadowImageView) bindings[10]
            , (ImageView) bindings[15]
            , (MaterialProgressBar) bindings[16]
            , (View) bindings[7]
            , (ConstraintLayout) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[4]
            , (TextView) bindings[11]
            , (GothamMediumTextView) bindings[2]
            , (TextView) bindings[3]
            , (SerifBoldTextView) bindings[1]
            , (View) bindings[18]
            );
        // Drops the layout tags that mapBindings used to find these views; setRootTag then ties
        // the root to this binding.
        this.rightLayout.setTag(null);
        this.authorText.setTag(null);
        this.dateText.setTag(null);
        this.bodyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll(){
        synchronized(this) {
                // Assigns instead of ORing because 0x10 lies in every text's mask, so whatever
                // bits were pending are covered anyway.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit not yet consumed by executeBindings counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is handled; any other id changes nothing and returns false.
        if (2 == variableId) {
            setData((NoteShareModelCViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable NoteShareModelCViewModel ViewModel) {
        // Moves the listener on local id 2 to the new view model, so its later whole-object
        // notifications arrive at onFieldChange case 2.
        updateRegistration(2, ViewModel);
        this.mData = ViewModel;
        synchronized(this) {
            // 0x4 lies in all three masks, so a new view model rewrites every text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls: 0 noteCreateTime, 1 userId, 2 the view
        // model, 3 shareHint. Returning true makes the framework schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onSubtitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onViewModelChanged((NoteShareModelCViewModel) object, fieldId);
            case 3 :
                return onDescriptionChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> title, int fieldId) {
        // Only fieldId 0, the notification an ObservableField sends from set(), marks
        // noteCreateTime dirty; other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSubtitleChanged(androidx.databinding.ObservableField<java.lang.String> subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 is in bodyText's mask 0x16 only.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onViewModelChanged(NoteShareModelCViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onDescriptionChanged(androidx.databinding.ObservableField<java.lang.String> description, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x8 is in dateText's mask 0x1c only.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change arriving mid-pass sets fresh
        // bits and schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserId = null;
        java.lang.String viewModelNoteCreateTime = null;
        java.lang.String viewModelDescription = null;
        NoteShareModelCViewModel viewModel = this.mData;
        androidx.databinding.ObservableField<java.lang.String> viewModelNoteCreateTime1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserId1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDescription1 = null;

        // 0x1f is the union of all five bits.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Each text has a mask made of its own field bit, the view model bit and the
            // full-rebind bit, for example 0x15 = 0x10 | 0x4 | 0x1. A shareHint change sets only
            // 0x8: 0x8 & 0x15 and 0x8 & 0x16 are 0, while 0x8 & 0x1c is 0x8, so only dateText is
            // rewritten.
            if ((dirtyFlags & 0x15L) != 0) {



                if (viewModel != null) {
                        // read viewModel.noteCreateTime
                        viewModelNoteCreateTime1 = viewModel.noteCreateTime;
                    }
                // Registering on each pass moves the listener if the view model now holds a
                // different ObservableField. With a null view model the three strings stay null
                // and the texts are set to null.
                updateRegistration(0, viewModelNoteCreateTime1);


                if (viewModelNoteCreateTime1 != null) {
                    // read viewModel.noteCreateTime.get()
                    viewModelNoteCreateTime = viewModelNoteCreateTime1.get();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {



                if (viewModel != null) {
                        // read viewModel.userId
                        viewModelUserId1 = viewModel.userId;
                    }
                // Local id 1 holds userId, feeding onSubtitleChanged and bit 0x2.
                updateRegistration(1, viewModelUserId1);


                if (viewModelUserId1 != null) {
                    // read viewModel.userId.get()
                    viewModelUserId = viewModelUserId1.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {



                if (viewModel != null) {
                        // read viewModel.shareHint
                        viewModelDescription1 = viewModel.shareHint;
                    }
                updateRegistration(3, viewModelDescription1);


                if (viewModelDescription1 != null) {
                    // read viewModel.shareHint.get()
                    viewModelDescription = viewModelDescription1.get();
                }
            }
        }
        // authorText shows noteCreateTime, dateText shows shareHint and bodyText shows userId.
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, viewModelNoteCreateTime);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, viewModelDescription);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, viewModelUserId);
        }
    }
}
