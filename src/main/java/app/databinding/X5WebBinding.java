/*
 * Binds a ReaderX5WebItem held in mItem to a web container whose spacer view gets its height and
 * visibility from two observables on the item. setItem, invalidateAll and the observable callbacks
 * set bits in mDirtyFlags under the object's lock. executeBindings takes and clears those bits,
 * reads and re-registers only the observables whose groups are dirty, then applies them to
 * webSpacer.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

public class X5WebBinding extends ItemReaderX5WebBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the web view is found by id, at slot 2; slots 0 and 1 come from the layout's
        // binding tags.
        sViewsWithIds.put(R.id.web_view, 2);
    }
    @NonNull
    public final android.widget.FrameLayout webContainer;
    @NonNull
    public final android.view.View webSpacer;

    public X5WebBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 3 slots, indices 0 to 2, matching the three views split out below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public X5WebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of locally tracked observables, localFieldId 0 to 2.
        super(bindingComponent, root, 3
            , (com.elrelor.android.view.widget.view.HideActionModelX5WebView) bindings[2]
            );
        this.webContainer = (android.widget.FrameLayout) bindings[0];
        this.webContainer.setTag(null);
        this.webSpacer = (android.view.View) bindings[1];
        this.webSpacer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x8 alone lies in both group masks, 0xb and 0xe, so both spacer updates run
                // on the next bind.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setItem((reader.web.ReaderX5WebItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable reader.web.ReaderX5WebItem Item) {
        // The item is registered as localFieldId 1, whose flag 0x2 is in both masks, so a new item
        // refreshes height and visibility.
        updateRegistration(1, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the auto-height observable, slot 1 the item, slot 2 the web-height observable;
        // each sets the matching bit 0x1, 0x2 or 0x4.
        switch (localFieldId) {
            case 0 :
                return onVisibilityChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onViewModelChanged((reader.web.ReaderX5WebItem) object, fieldId);
            case 2 :
                return onViewHeightChanged((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    public final boolean onVisibilityChanged(androidx.databinding.ObservableBoolean Visibility, int fieldId) {
        // Only fieldId 0, a whole-object change, marks the slot dirty and returns true; other ids
        // are ignored.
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
    public final boolean onViewModelChanged(reader.web.ReaderX5WebItem ViewModel, int fieldId) {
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
    public final boolean onViewHeightChanged(androidx.databinding.ObservableInt ViewHeight, int fieldId) {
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

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing together keeps bits set during the bind for the following
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelAutoHeightGet = false;
        androidx.databinding.ObservableBoolean viewModelAutoHeight = null;
        androidx.databinding.ObservableInt viewModelWebHeight = null;
        reader.web.ReaderX5WebItem viewModel = mItem;
        int viewModelWebHeightGet = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb is flag 0, the item and invalidate all; a null item registers null, dropping the
            // slot 0 listener.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.autoHeight
                        viewModelAutoHeight = viewModel.getAutoHeight();
                    }
                    updateRegistration(0, viewModelAutoHeight);


                if (viewModelAutoHeight != null) {
                    // read viewModel.autoHeight.get()
                    viewModelAutoHeightGet = viewModelAutoHeight.get();
                }
            }
            // 0xe is the item, flag 2 and invalidate all; without an item or observable the height
            // stays 0.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.webHeight
                        viewModelWebHeight = viewModel.getWebHeight();
                    }
                    updateRegistration(2, viewModelWebHeight);


                if (viewModelWebHeight != null) {
                    // read viewModel.webHeight.get()
                    viewModelWebHeightGet = viewModelWebHeight.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

                // Height is applied before visibility, each only when its own group is dirty.
                io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.setViewHeight(this.webSpacer, viewModelWebHeightGet);
        }
        if ((dirtyFlags & 0xbL) != 0) {

                // The spacer is shown only when the auto-height observable holds true; a missing
                // observable hides it.
                io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.webSpacer, viewModelAutoHeightGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.autoHeight
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.webHeight
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
