/*
 * Binds a FrameLayout holding one ImageView to a MiniVideoViewModel: the image's selected state
 * follows the view model's playing flag, and its click listener comes from getClickListener. Bits
 * in mDirtyFlags are 0x1 for the playing flag, 0x2 for the view model and 0x4 for a full rebind.
 * executeBindings re-reads only what those bits touch.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.player.MiniVideoViewModel;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class SelectableImageBinding extends MiniVideoPlayBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.FrameLayout frameLayout;
    @NonNull
    public final android.widget.ImageView imageView;
    public long mDirtyFlags = -1L;

    public SelectableImageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots from layout tags: 0 the root FrameLayout, 1 the ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public SelectableImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings){
        // 2 is the count of local observable ids: 0 the playing flag, 1 the view model.
        super(bindingComponent, root, 2);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll(){
        synchronized(this) {
                // 0x4 is in both masks 0x6 and 0x7, so the first pass sets the listener and the
                // selected state.
                mDirtyFlags = 0x4L;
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
            setData((MiniVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable MiniVideoViewModel Data) {
        // Local id 1 follows the new view model; its notifications reach onItemChanged and set
        // 0x2.
        updateRegistration(1, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSelectedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onItemChanged((MiniVideoViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onSelectedChanged(androidx.databinding.ObservableBoolean Selected, int fieldId) {
        // Only fieldId 0, the whole-object change, counts; returning true schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onItemChanged(MiniVideoViewModel item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing under the lock keeps a change made during the pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selectedGet = false;
        androidx.databinding.ObservableBoolean selected = null;
        android.view.View.OnClickListener itemClickListener = null;
        MiniVideoViewModel data = this.mData;

        if ((dirtyFlags & 0x7L) != 0) {


                if (data != null) {
                    // read data.selected
                    selected = data.playing;
                }
            // Registering on each pass follows data.playing if it is replaced by another
            // ObservableBoolean. With null data, selectedGet stays false.
            updateRegistration(0, selected);


                if (selected != null) {
                    // read data.selected.get()
                    selectedGet = selected.get();
                }


                // The listener is read only for view model changes or full rebinds. A toggle of
                // playing alone sets just 0x1, and 0x1 & 0x6 is 0, so the click listener is left
                // as is.
                if ((dirtyFlags & 0x6L) != 0 && data != null) {
                    // read data.getItemClickListener()
                    itemClickListener = data.getClickListener();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With null data the listener is null, which removes any earlier one.
            this.imageView.setOnClickListener(itemClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: setting playing to true gives 0x1, and 0x1 & 0x7 is nonzero, so true is
            // passed to BaseBindingAdapter.selected for the image.
            BaseBindingAdapter.selected(this.imageView, selectedGet);
        }
    }
}
