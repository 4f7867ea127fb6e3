/*
 * Keeps a root layout and two image views in step with a HomeAdTipsViewModel through androidx data
 * binding. setItem stores the model and registers it as observed slot 1. executeBindings reads the
 * model's cornerImg field, registered as slot 0, and its two click listeners, then applies them to
 * the views. Setters and change callbacks only set bits in mDirtyFlags under the object's lock,
 * and executeBindings takes those bits and refreshes only the views whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.image.ImageBindingAdapter;
import app.share2.HomeAdTipsViewModel;

public class ActionBarBinding2 extends DialogTipsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LinearLayout layoutRoot;
    @NonNull
    public final ImageView imageFirst;
    @NonNull
    public final ImageView imageSecond;

    /**
     * Bit 0x1 marks the cornerImg observable, 0x2 the view model and 0x4 a full refresh; the
     * constructor's call to invalidateAll replaces the -1 start value.
     */
    public long mDirtyFlags = -1L;

    public ActionBarBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 is one more than the highest index read from bindings. With no includes and
        // no id-only views, both static tables stay null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ActionBarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves the observed slots used by updateRegistration: 0 for cornerImg and 1 for the
        // view model.
        super(bindingComponent, root, 2);
        // initialize components
        this.layoutRoot = (LinearLayout) bindings[0];
        // Each view's tag is cleared once mapBindings has used it to locate the view.
        this.layoutRoot.setTag(null);
        this.imageFirst = (ImageView) bindings[1];
        this.imageFirst.setTag(null);
        this.imageSecond = (ImageView) bindings[2];
        this.imageSecond.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so earlier bits are dropped. 0x4 alone is enough
            // because both masks in executeBindings, 0x7 and 0x6, include it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted and any other id returns false; a non-null object that is
        // not a HomeAdTipsViewModel throws ClassCastException.
        if (2 == variableId) {
            setItem((HomeAdTipsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable HomeAdTipsViewModel mItem) {
        // Registering before storing moves the change listener from the old model to the new one;
        // a null model only drops the old registration.
        updateRegistration(1, mItem);
        this.mItem = mItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot number passed to updateRegistration; returning true makes the
        // framework schedule a rebind, and false leaves the change ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModel((HomeAdTipsViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeName(ObservableField<String> mItem, int fieldId) {
        // Only field id 0 sets the cornerImg bit; any other id returns false and schedules
        // nothing.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModel(HomeAdTipsViewModel mItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String cornerImgItemGet = null;
        android.view.View.OnClickListener viewModelConfirmClickListenerAndViewModelCloseClickListener = null;
        android.view.View.OnClickListener viewModelCloseClickListener = null;
        ObservableField<String> cornerImgItem = null;
        HomeAdTipsViewModel viewModel = mItem;

        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives later in this method
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.cornerImg
                cornerImgItem = viewModel.cornerImg;
            }
            // This runs even when cornerImgItem is null, which drops any listener still attached
            // to the previous model's field.
            updateRegistration(0, cornerImgItem);


            if (cornerImgItem != null) {
                // read viewModel.cornerImg.get()
                cornerImgItemGet = cornerImgItem.get();
            }
        }
        // Example: a cornerImg change alone gives flags 0x1, which passes 0x7 but not 0x6, so only
        // the image reloads and the click listeners stay as they were.
        if ((dirtyFlags & 0x6L) != 0) {

            if (viewModel != null) {
                // read viewModel.getConfirmClickListener()
                viewModelConfirmClickListenerAndViewModelCloseClickListener = viewModel.getConfirmClickListener();
                // read viewModel.getCloseClickListener()
                viewModelCloseClickListener = viewModel.getCloseClickListener();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null view model both listeners are null, which clears the click handlers on
            // both images.
            this.imageFirst.setOnClickListener(viewModelConfirmClickListenerAndViewModelCloseClickListener);
            this.imageSecond.setOnClickListener(viewModelCloseClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ImageBindingAdapter.bindImageLink(this.imageFirst, cornerImgItemGet, null);
        }
    }

}
