/*
 * Applies a RecyclerViewModel's padding, item decoration, over-scroll flag, adapter, layout
 * manager and span-size lookup to a single RecyclerView. setData registers the model in slot 0 and
 * sets bit 0x1, and invalidateAll sets 0x2. executeBindings snapshots and clears those bits and,
 * if either is set, reads every getter of the model and applies all values in one pass. The
 * adapter, layout manager and span lookup applied last time are kept in fields, handed to
 * initRecyclerView next to the new ones, and then replaced.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.galvafen.library.ui.adapter.v7.ViewModelAdapter;
import io.galvafen.library.ui.bindingadapter.recyclerview.BaseBindingAdapter;
import io.galvafen.library.viewmodel.RecyclerViewModel;

public class RecyclerViewBinding extends IncludeHeightMatchParentRecyclerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // values last passed to initRecyclerView
    public ViewModelAdapter adapter;

    public RecyclerView.LayoutManager layoutManager;

    public GridLayoutManager.SpanSizeLookup spanSizeLookup;
    /**
     * Bit 0x1 means the model was set or notified a change, and 0x2 comes from invalidateAll; both
     * lead to the same full rebind. The initial -1 is replaced by 0x2 in the constructor.
     */
    public long mDirtyFlags = -1L;

    public RecyclerViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One view at index 0, the RecyclerView, passed to super.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public RecyclerViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observable slot: slot 0 holds the model.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[0]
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((RecyclerViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * A notification from the model with fieldId 0 sets 0x1, so every padding and component is
     * read again; other ids are ignored and return false.
     */
    public final boolean onChangeData(RecyclerViewModel Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setData(@Nullable RecyclerViewModel Data) {
        // Moves slot 0 onto the new model so its later notifications reach onChangeData.
        updateRegistration(0, Data);
        this.viewModel = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        if (2 == variableId) {
            setData((RecyclerViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataPaddingLeft = 0;
        int dataPaddingRight = 0;
        int dataPaddingTop = 0;
        RecyclerView.LayoutManager dataLayoutManager = null;
        RecyclerView.ItemDecoration dataItemDecoration = null;
        GridLayoutManager.SpanSizeLookup dataSpanSizeLookup = null;
        boolean dataOverScroll = false;
        int dataPaddingBottom = 0;
        ViewModelAdapter dataAdapter = null;
        RecyclerViewModel data = viewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model the defaults are applied: all paddings 0, over-scroll false,
                // and null decoration, adapter, layout manager and span lookup.
                if (data != null) {
                    // read data.paddingLeft
                    dataPaddingLeft = data.getPaddingLeft();
                    // read data.spanSizeLookup
                    dataSpanSizeLookup = data.getSpanSizeLookup();
                    // read data.overScroll
                    dataOverScroll = data.isOverScroll();
                    // read data.paddingBottom
                    dataPaddingBottom = data.getPaddingBottom();
                    // read data.adapter
                    dataAdapter = data.getAdapter();
                    // read data.paddingRight
                    dataPaddingRight = data.getPaddingRight();
                    // read data.paddingTop
                    dataPaddingTop = data.getPaddingTop();
                    // read data.itemDecoration
                    dataItemDecoration = data.getItemDecoration();
                    // read data.layoutManager
                    dataLayoutManager = data.getLayoutManager();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setPaddingBottom(this.recyclerView, dataPaddingBottom);
            ViewBindingAdapter.setPaddingLeft(this.recyclerView, dataPaddingLeft);
            ViewBindingAdapter.setPaddingRight(this.recyclerView, dataPaddingRight);
            ViewBindingAdapter.setPaddingTop(this.recyclerView, dataPaddingTop);
            BaseBindingAdapter.itemDecoration(this.recyclerView, dataItemDecoration);
            BaseBindingAdapter.overScroll(this.recyclerView, dataOverScroll);
            // The previous adapter, layout manager and span lookup are passed before the new ones,
            // so initRecyclerView receives both sets.
            BaseBindingAdapter.initRecyclerView(this.recyclerView, this.adapter, this.layoutManager, this.spanSizeLookup, null, dataAdapter, dataLayoutManager, dataSpanSizeLookup, null);
        }
        // Must come after initRecyclerView; storing first would make the previous and new
        // arguments identical.
        if ((dirtyFlags & 0x3L) != 0) {
                this.adapter = dataAdapter;
                this.layoutManager = dataLayoutManager;
                this.spanSizeLookup = dataSpanSizeLookup;
        }
    }
}
