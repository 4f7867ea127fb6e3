/*
 * Pushes a RecyclerViewModel's padding, item decoration, over-scroll flag, adapter, layout manager
 * and span-size lookup onto the root HorizontalRecyclerView. setData or setVariable stores the
 * model, watches it for changes and sets a dirty bit. executeBindings later takes a snapshot of
 * the flags, reads every property from the model and applies them. The adapter, layout manager and
 * lookup applied last time are kept in fields, so BaseBindingAdapter.initRecyclerView can compare
 * them with the new ones.
 */
package io.galvafen.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.galvafen.library.BR;
import io.galvafen.library.ui.adapter.v7.ViewModelAdapter;
import io.galvafen.library.ui.bindingadapter.recyclerview.BaseBindingAdapter;
import io.galvafen.library.ui.widget.HorizontalRecyclerView;
import io.galvafen.library.viewmodel.RecyclerViewModel;

public class IncludeHorizontalRecyclerBindingImpl extends IncludeHorizontalRecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both tables are null because the only view is the root, which mapBindings places at slot
        // 0.
        sViewsWithIds = null;
    }
    /**
     * These three fields remember the adapter, layout manager and span-size lookup from the
     * previous executeBindings. They are passed as the old values on the next run and start as
     * null.
     */
    private ViewModelAdapter mOldDataGetAdapter;
    private RecyclerView.LayoutManager mOldDataGetLayoutManager;
    private GridLayoutManager.SpanSizeLookup mOldDataGetSpanSizeLookup;
    // flag 0x1: data changed, flag 0x2: full rebind
    private long mDirtyFlags = -1L;
    public IncludeHorizontalRecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 1 holds just the root, which is the recycler view itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private IncludeHorizontalRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot; slot 0 is used by setData's updateRegistration.
        super(bindingComponent, root, 1
            , (HorizontalRecyclerView) bindings[0]
            );
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Returns false for any other id, so the caller can tell the variable was not taken. A
        // non-null value of the wrong type throws ClassCastException.
        if (BR.data == variableId) {
            setData((RecyclerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable RecyclerViewModel Data) {
        // Registers a listener on the new model in slot 0, so later changes inside it arrive
        // through onFieldChange. Passing null removes the previous registration.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // ORs in the data bit rather than assigning, so a pending full-rebind bit (0x2) is
            // kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        // The rebind runs later through the base class, not inside this call.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeData((RecyclerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(RecyclerViewModel Data, int fieldId) {
        // Only a whole-object change marks the binding dirty. Notifications for any other single
        // property of the model return false and change nothing here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying the flags and zeroing them under the lock means a setData that arrives
            // during this run sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataPaddingLeft = 0;
        androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup dataSpanSizeLookup = null;
        boolean dataOverScroll = false;
        io.galvafen.library.ui.adapter.v7.ViewModelAdapter dataGetAdapter = null;
        int dataPaddingTop = 0;
        io.galvafen.library.viewmodel.RecyclerViewModel data = mData;
        androidx.recyclerview.widget.RecyclerView.LayoutManager dataGetLayoutManager = null;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration dataGetItemDecoration = null;
        int dataPaddingRight = 0;
        int dataPaddingBottom = 0;

        // Mask 0x3 covers both the data bit and the full-rebind bit. For example, flags 0x1 after
        // setData give 0x1 & 0x3 = 1, so the model is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the locals keep their defaults: zero padding, no over-scroll
                // and null adapter, layout manager, lookup and decoration. Those defaults are
                // still applied below.
                if (data != null) {
                    // read data.paddingLeft
                    dataPaddingLeft = data.getPaddingLeft();
                    // read data.spanSizeLookup
                    dataSpanSizeLookup = data.getSpanSizeLookup();
                    // read data.overScroll
                    dataOverScroll = data.isOverScroll();
                    // read data.paddingBottom
                    dataPaddingBottom = data.getPaddingBottom();
                    // read data.Adapter
                    dataGetAdapter = data.getAdapter();
                    // read data.paddingRight
                    dataPaddingRight = data.getPaddingRight();
                    // read data.paddingTop
                    dataPaddingTop = data.getPaddingTop();
                    // read data.itemDecoration
                    dataGetItemDecoration = data.getItemDecoration();
                    // read data.LayoutManager
                    dataGetLayoutManager = data.getLayoutManager();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapter.setPaddingBottom(this.recyclerView, dataPaddingBottom);
            ViewBindingAdapter.setPaddingLeft(this.recyclerView, dataPaddingLeft);
            ViewBindingAdapter.setPaddingRight(this.recyclerView, dataPaddingRight);
            ViewBindingAdapter.setPaddingTop(this.recyclerView, dataPaddingTop);
            BaseBindingAdapter.itemDecoration(this.recyclerView, dataGetItemDecoration);
            BaseBindingAdapter.overScroll(this.recyclerView, dataOverScroll);
            // The trailing nulls fill a fourth old/new pair that this binding does not supply.
            BaseBindingAdapter.initRecyclerView(this.recyclerView, mOldDataGetAdapter, mOldDataGetLayoutManager, mOldDataGetSpanSizeLookup, null, dataGetAdapter, dataGetLayoutManager, dataSpanSizeLookup, null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Saved only after initRecyclerView runs, so the next call gets this run's values as
            // its old ones.
            this.mOldDataGetAdapter = dataGetAdapter;
            this.mOldDataGetLayoutManager = dataGetLayoutManager;
            this.mOldDataGetSpanSizeLookup = dataSpanSizeLookup;
        }
    }
}
