/*
 * Binds a subscribe-on-login layout to a SubscribeGuideViewModel. The view model's title string
 * goes into the ImageView as its image link, and its subscribe listener becomes that ImageView's
 * click handler. mDirtyFlags tracks title 0x1, view model 0x2 and rebind-all 0x4. setViewModel,
 * the onChange handlers and invalidateAll set those bits. executeBindings consumes them in one
 * locked swap before updating the ImageView.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.image.ImageBindingAdapter;
import app.viewmodel2.SubscribeGuideViewModel;

public class ClickableTextBinding3  extends IncludeSubscribeOnLoginViewBinding{

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id; mapBindings is asked for two views only.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // 0x1: viewModel.title, 0x2: viewModel, 0x4: rebind everything
    public long mDirtyFlags = -1;
    /**
     * Root LinearLayout from slot 0; no binding writes to it here.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * The ImageView from slot 1, which receives both the click listener and the image link.
     */
    @NonNull
    public final android.widget.ImageView mboundView1;
    public ClickableTextBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the pending mask atomically, so bits set during this pass wait for the
        // next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelTitleGet = null;
        SubscribeGuideViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        android.view.View.OnClickListener viewModelSubscribeClickListener = null;

        // 7 is every bit; the title path has no narrower mask because 0x1, 0x2 and 0x4 all affect
        // it.
        if ((dirtyFlags & 7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
            // Registers title as local observer 0; its changes return through
            // onChangeViewModelTitle and set 0x1.
            updateRegistration(0, viewModelTitle);


            if ((dirtyFlags & 7L) != 0) {

                        if (viewModelTitle != null) {
                            // read ViewModel.title.get()
                            androidxDatabindingViewDataBindingSafeUnboxViewModelTitleGet = viewModelTitle.get();
                        }
            }
        }
        // Mask 6 skips a title-only change, since the listener comes from a getter with nothing to
        // observe.
        if ((dirtyFlags & 6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.subscribeClickListener
                    viewModelSubscribeClickListener = viewModel.getSubscribeClickListener();
                }
        }

        if ((dirtyFlags & 6L) != 0) {

            this.mboundView1.setOnClickListener(viewModelSubscribeClickListener);
        }
        if ((dirtyFlags & 7L) != 0) {

            // The title string, which may be null, is passed as the image link with a null
            // placeholder drawable.
            ImageBindingAdapter.bindImageLink(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxViewModelTitleGet, (android.graphics.drawable.Drawable)null);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 alone suffices because both guard masks, 7 and 6, contain it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 2; other ids return false.
        if (2 == variableId) {
            setViewModel((SubscribeGuideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SubscribeGuideViewModel ViewModel) {
        // Registered as local observer 1, so view-model notifications reach onChangeViewModel and
        // set 0x2.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Handles only fieldId 0, marking the view model dirty; any other field id returns false.
     */
    public final boolean onChangeViewModel(SubscribeGuideViewModel ViewModel, int fieldId) {

        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            default:
                return false;
        }
    }
    public final boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {

        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
                return false;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the title field and 1 the view model, matching the updateRegistration
        // calls.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((SubscribeGuideViewModel) object, fieldId);
        }
        return false;
    }

    public ClickableTextBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots cover local ids 0 and 1; the base class receives no views, and both
        // views are kept as fields here.
        super(bindingComponent, root, 2
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts with everything dirty so the first pass sets both the listener and the image.
        invalidateAll();
    }

}
