/*
 * Keeps a dialog-style item in step with a ReviewReminderDialogViewModel. Three observable string
 * fields become the texts of hintText, titleText6 and confirmText, and two click listeners from
 * the view model go onto closeButton and timeText. Change callbacks from the binding runtime enter
 * onFieldChange, which ORs one dirty bit into mDirtyFlags under the object lock. executeBindings
 * later takes and clears those bits and refreshes only the views whose masks they hit.
 * setViewModel registers the view model as local field 3 and marks bit 0x8, which is in every
 * mask, so a new view model refreshes every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.share2.ReviewReminderDialogViewModel;
import com.elrelor.android.R;

/**
 * Binds ReviewReminderDialogViewModel to this item. Dirty bits: 0x1 rewardCoin, 0x2 noteCount, 0x4
 * studyTimeTotal, 0x8 view model, 0x10 full rebind. For example, mask 0x19 means rewardCoin, the
 * view model, or a full rebind.
 */
public class CourseItemBinding extends DialogReviewReminderBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots of the bindings array. Slots 6 to 14 are found by id; slots 0 to 5
     * have no entry here and are the views whose tags the constructor clears, so mapBindings needs
     * 15 slots.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_img, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.view_line, 8);
        sViewsWithIds.put(R.id.tv_points_menu, 9);
        sViewsWithIds.put(R.id.ll_note_bar, 10);
        sViewsWithIds.put(R.id.tv_article_menu, 11);
        sViewsWithIds.put(R.id.tv_learning_time_length, 12);
        sViewsWithIds.put(R.id.tv_notes_number, 13);
        sViewsWithIds.put(R.id.tv_get_credits, 14);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final TextView titleText6;
    @NonNull
    public final TextView timeText;

    public CourseItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds each view once and hands the filled array to the other constructor; 15 is the
        // array size, one past the highest slot, 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public CourseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the local field count, covering the ids 0 to 3 that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 4
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[14]
            , (TextView) bindings[2]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[3]
            , (TextView) bindings[9]
            , (com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView) bindings[7]
            , (android.view.View) bindings[8]
            );
        // Tags on the bound views are cleared once their slots are read, leaving only the root
        // tagged by setRootTag.
        this.closeButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText6 = (TextView) bindings[4];
        this.titleText6.setTag(null);
        this.timeText = (TextView) bindings[5];
        this.timeText.setTag(null);
        this.confirmText.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones field initializer with the full-rebind bit 0x10 alone, so the
        // first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs, because 0x10 alone already passes every mask in
        // executeBindings, so older bits add nothing.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit not yet consumed counts as pending, including one set while executeBindings
            // was running.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (2 == variableId) {
            setViewModel((app.share2.ReviewReminderDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.share2.ReviewReminderDialogViewModel ViewModel) {
        // Registering under local field id 3 routes later notifications from the view model itself
        // to onViewModelChanged. Bit 0x8 is set under the lock before the rebind is requested, so
        // the scheduled pass sees it.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 rewardCoin, 1 noteCount, 2
        // studyTimeTotal, 3 the view model. A true return makes the runtime schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onSubtitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onTimeChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onViewModelChanged((app.share2.ReviewReminderDialogViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelRewardCoin, int fieldId) {
        // Handles the rewardCoin field registered as id 0; only field id 0 marks bit 0x1, and any
        // other id returns false and leaves the flags alone.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onSubtitleChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelNoteCount, int fieldId) {
        // Same rule for noteCount, which marks bit 0x2.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onTimeChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelStudyTimeTotal, int fieldId) {
        // Same rule for studyTimeTotal, which marks bit 0x4.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onViewModelChanged(app.share2.ReviewReminderDialogViewModel ViewModel, int fieldId) {
        // A whole-object notification with field id 0 marks bit 0x8 and so refreshes every view on
        // the next pass.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing happen in one locked step, so a change arriving during the pass
        // sets fresh bits that survive for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelRewardCoin = null;
        java.lang.String viewModelRewardCoinGet = null;
        android.view.View.OnClickListener viewModelConfirmClickListener = null;
        android.view.View.OnClickListener viewModelCancelClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNoteCount = null;
        java.lang.String viewModelNoteCountGet = null;
        java.lang.String viewModelStudyTimeTotalGet = null;
        app.share2.ReviewReminderDialogViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelStudyTimeTotal = null;

        // 0x1f is the union of all five bits. For example, dirtyFlags 0x2 after a noteCount change
        // passes only 0x1f and 0x1a, so only titleText6 is reread and set.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.rewardCoin
                    viewModelRewardCoin = viewModel.rewardCoin;
                }
                // Runs even when rewardCoin is null, so local field 0 always follows the current
                // view model's field.
                updateRegistration(0, viewModelRewardCoin);

                if (viewModelRewardCoin != null) {
                    // read viewModel.rewardCoin.get()
                    viewModelRewardCoinGet = viewModelRewardCoin.get();
                }
            }
            // The listeners come from plain getters, not observables, so only a view model change
            // or a full rebind rereads them.
            if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel::getConfirmClickListener
                    viewModelConfirmClickListener = viewModel.getConfirmClickListener();
                    // read viewModel::getCancelClickListener
                    viewModelCancelClickListener = viewModel.getCloseClickListener();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.noteCount
                    viewModelNoteCount = viewModel.noteCount;
                }
                updateRegistration(1, viewModelNoteCount);

                if (viewModelNoteCount != null) {
                    // read viewModel.noteCount.get()
                    viewModelNoteCountGet = viewModelNoteCount.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.studyTimeTotal
                    viewModelStudyTimeTotal = viewModel.studyTimeTotal;
                }
                updateRegistration(2, viewModelStudyTimeTotal);

                if (viewModelStudyTimeTotal != null) {
                    // read viewModel.studyTimeTotal.get()
                    viewModelStudyTimeTotalGet = viewModelStudyTimeTotal.get();
                }
            }
        }
        // The confirm listener goes on closeButton and the listener from getCloseClickListener
        // goes on timeText. With a null view model both are null, and setOnClickListener(null)
        // removes the views' listeners.
        if ((dirtyFlags & 0x18L) != 0) {

            this.closeButton.setOnClickListener(viewModelConfirmClickListener);
            this.timeText.setOnClickListener(viewModelCancelClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Text from a missing view model or field is null and is still passed on as-is, so the
            // view does not keep old text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText6, viewModelNoteCountGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // studyTimeTotal's text, applied only when bit 0x4, 0x8 or 0x10 was dirty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmText, viewModelStudyTimeTotalGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // rewardCoin's text, applied only when bit 0x1, 0x8 or 0x10 was dirty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, viewModelRewardCoinGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
