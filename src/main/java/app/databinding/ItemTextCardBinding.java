/*
 * Ties three observables of a ReaderTextDialogViewModel to two text views: the progressResValue
 * integer feeds the text size of both, the title string feeds primaryText and its visibility, and
 * the content string fills contentText. Each observable, and the model itself, has its own dirty
 * bit and listener slot, so a change to one observable rewrites only the views that depend on it.
 * setViewModel and the onChange methods only set bits under the lock; executeBindings takes and
 * clears them, then reads and writes by mask.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.share2.ReaderTextDialogViewModel;

/**
 * Binding for a text card. A title and a content text view inside a card are filled and sized from
 * a ReaderTextDialogViewModel.
 */
public class ItemTextCardBinding extends DialogReaderTextCommonBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The card has no binding expression, so it is found by its id and placed in slot 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.elrelor.android.R.id.cv_card, 3);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final android.widget.TextView primaryText;

    public ItemTextCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 is the FrameLayout root, 1 the primary text, 2 the content text and 3 the card
        // found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemTextCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed local fields: 0 progressResValue, 1 title, 2 content and 3 the model,
        // matching the onFieldChange cases.
        super(bindingComponent, root, 4
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.primaryText = (android.widget.TextView) bindings[1];
        this.primaryText.setTag(null);
        this.contentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit; each mask in executeBindings (0x1f, 0x19, 0x1a and
                // 0x1c) contains it.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((app.share2.ReaderTextDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.share2.ReaderTextDialogViewModel ViewModel) {
        // Listener slot 3 tracks the model; its bit 0x8 is in all three section masks, so a new
        // model refreshes every view.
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
        // Each local field id is the slot given to updateRegistration in executeBindings or
        // setViewModel.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressResValue((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelCommentTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCommentText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModel((app.share2.ReaderTextDialogViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * As with the other onChange methods, only property id 0 sets the field's bit; other ids
     * return false and cause no rebind.
     */
    public final boolean onChangeViewModelProgressResValue(androidx.databinding.ObservableInt ViewModelProgressResValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCommentTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelCommentTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCommentText(androidx.databinding.ObservableField<java.lang.String> ViewModelCommentText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(app.share2.ReaderTextDialogViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock means a change arriving during the view
            // writes sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.share2.ReaderTextDialogViewModel viewModel = this.viewModel;
        java.lang.String viewModelCommentTextGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCommentTitleIsNotEmpty = false;
        int viewModelProgressResValueGet = 0;
        java.lang.String viewModelCommentTextTitleGet = null;
        androidx.databinding.ObservableInt viewModelProgressResValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCommentTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCommentText = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is progressResValue (0x1) plus the model (0x8) plus the full-rebind bit (0x10).
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.progressResValue
                    viewModelProgressResValue = viewModel.getProgressResValue();
                }
                // Registering on every pass that gets here, even with null, moves the listener to
                // the current model's observable; a null model leaves the size value at 0.
                updateRegistration(0, viewModelProgressResValue);

                if (viewModelProgressResValue != null) {
                    // read viewModel.progressResValue.get()
                    viewModelProgressResValueGet = viewModelProgressResValue.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                // The value read is the model's title field, which backs both the primary text and
                // its visibility.
                if (viewModel != null) {
                    // read viewModel.commentTitle
                    viewModelCommentTitle = viewModel.title;
                }
                updateRegistration(1, viewModelCommentTitle);

                if (viewModelCommentTitle != null) {
                    // read viewModel.commentTitle.get()
                    viewModelCommentTextTitleGet = viewModelCommentTitle.get();
                }
                // read Strings.isNotEmpty(viewModel.commentTitle.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelCommentTitleIsNotEmpty = io.galvafen.utils.util.Strings.isNotEmpty(viewModelCommentTextTitleGet);
            }
            // 0x1c is content (0x4) plus the model and the full-rebind bit; the model's content
            // field supplies the text.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.commentText
                    viewModelCommentText = viewModel.content;
                }
                updateRegistration(2, viewModelCommentText);

                if (viewModelCommentText != null) {
                    // read viewModel.commentText.get()
                    viewModelCommentTextGet = viewModelCommentText.get();
                }
            }
        }
        // Example: a title change sets only 0x2; 0x2 & 0x1a is nonzero, so the title and its
        // visibility are rewritten, while 0x2 & 0x19 and 0x2 & 0x1c are zero, so size and content
        // are skipped.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, viewModelCommentTextTitleGet);
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.primaryText, androidxDatabindingViewDataBindingSafeUnboxViewModelCommentTitleIsNotEmpty);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The same progressResValue value, with the same extra argument 0, is applied to both
            // text views, so they always share one size.
            io.galvafen.library.ui.bindingadapter.textview.BaseBindingAdapter.setTextSize(this.primaryText, 0, viewModelProgressResValueGet);
            io.galvafen.library.ui.bindingadapter.textview.BaseBindingAdapter.setTextSize(this.contentText, 0, viewModelProgressResValueGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, viewModelCommentTextGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progressResValue
        flag 1 (0x2L): viewModel.commentTitle
        flag 2 (0x4L): viewModel.commentText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
