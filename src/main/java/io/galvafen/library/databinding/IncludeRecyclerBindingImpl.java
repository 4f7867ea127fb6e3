/*
 * Binds a RecyclerViewModel to the included RecyclerView. setData, invalidateAll and whole-object
 * change callbacks from the observed model set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, reads every property from the
 * model and applies paddings, item decoration, overscroll and adapter setup to the view. The
 * adapter, layout manager and span lookup from each pass are kept, so the next pass can hand both
 * the old and new values to BaseBindingAdapter.initRecyclerView.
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
import io.galvafen.library.viewmodel.RecyclerViewModel;

public class IncludeRecyclerBindingImpl extends IncludeRecyclerBinding {

    /**
     * There are no included layouts and no extra id-mapped views, so mapBindings only collects the
     * root view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // old value fields
    private ViewModelAdapter mOldDataGetAdapter;
    /**
     * These hold the values applied in the previous executeBindings and are passed to
     * initRecyclerView as the old arguments alongside the new ones.
     */
    private RecyclerView.LayoutManager mOldDataGetLayoutManager;
    private GridLayoutManager.SpanSizeLookup mOldDataGetSpanSizeLookup;
    // runtime
    private long mDirtyFlags = -1;

    public IncludeRecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A binding count of 1 yields a one-element array, and slot 0 becomes the recyclerView
        // field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private IncludeRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[0]
        );
        // Clears the tag the layout used to locate the view, then tags the root with this binding.
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings applies the model, or the defaults while the
        // model is still null.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the slot that updateRegistration(0, ...) in setData ties to the model;
        // any other id is untracked and reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeData((RecyclerViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeData(RecyclerViewModel Data, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1; a notification for a single property
        // returns false and does not mark this binding dirty.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setData(@Nullable RecyclerViewModel Data) {
        // Registering first moves the change listener from the previous model to this one, so
        // later notifications from the new model reach onChangeData.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its data variable changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.data is accepted, and the cast throws ClassCastException for a non-null value of
        // another type. Any other id returns false without storing anything.
        if (BR.data == variableId) {
            setData((RecyclerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing a pending 0x1 with 0x2. executeBindings tests
            // both bits with 0x3, so either value triggers a full rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1 before invalidateAll
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags under one lock means a change flagged during binding
            // stays set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecyclerViewModel Data = mData;
        // These defaults are used when mData is null: zero padding, no decoration, overscroll
        // false, and a null adapter, layout manager and span lookup.
        int ViewModelPaddingLeft = 0;
        GridLayoutManager.SpanSizeLookup ViewModelSpanSizeLookup = null;
        boolean ViewModelIsOverScroll = false;
        int ViewModelPaddingBottom = 0;
        io.galvafen.library.ui.adapter.v7.ViewModelAdapter ViewModelAdapter = null;
        RecyclerView.ItemDecoration ViewModelItemDecoration = null;
        RecyclerView.LayoutManager ViewModelLayoutManager = null;
        int ViewModelPaddingTop = 0;
        int ViewModelPaddingRight = 0;

        // Mask 0x3 covers both the data bit 0x1 and the invalidate bit 0x2; for example 0x2 & 0x3
        // = 0x2, so a pass after invalidateAll rereads the model.
        if ((dirtyFlags & 0x3L) != 0) {


            // With no model the defaults are still applied below, so setting null clears the
            // paddings and passes null new values to initRecyclerView.
            if (Data != null) {
                // read ViewModel.paddingLeft
                ViewModelPaddingLeft = Data.getPaddingLeft();
                // read ViewModel.spanSizeLookup
                ViewModelSpanSizeLookup = Data.getSpanSizeLookup();
                // read ViewModel.overScroll
                ViewModelIsOverScroll = Data.isOverScroll();
                // read ViewModel.paddingBottom
                ViewModelPaddingBottom = Data.getPaddingBottom();
                // read ViewModel.adapter
                ViewModelAdapter = Data.getAdapter();
                // read ViewModel.paddingRight
                ViewModelPaddingRight = Data.getPaddingRight();
                // read ViewModel.paddingTop
                ViewModelPaddingTop = Data.getPaddingTop();
                // read ViewModel.itemDecoration
                ViewModelItemDecoration = Data.getItemDecoration();
                // read ViewModel.layoutManager
                ViewModelLayoutManager = Data.getLayoutManager();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapter.setPaddingLeft(this.recyclerView, ViewModelPaddingLeft);
            ViewBindingAdapter.setPaddingTop(this.recyclerView, ViewModelPaddingTop);
            ViewBindingAdapter.setPaddingRight(this.recyclerView, ViewModelPaddingRight);
            ViewBindingAdapter.setPaddingBottom(this.recyclerView, ViewModelPaddingBottom);
            BaseBindingAdapter.itemDecoration(this.recyclerView, ViewModelItemDecoration);
            BaseBindingAdapter.overScroll(this.recyclerView, ViewModelIsOverScroll);
            // Takes the previous pass's adapter, layout manager and span lookup first, then this
            // pass's values, with null in the fifth and ninth positions.
            BaseBindingAdapter.initRecyclerView(this.recyclerView, mOldDataGetAdapter, mOldDataGetLayoutManager, mOldDataGetSpanSizeLookup, null, ViewModelAdapter, ViewModelLayoutManager, ViewModelSpanSizeLookup, null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Stored only after initRecyclerView runs, so that call still saw the previous values
            // as the old ones.
            mOldDataGetAdapter = ViewModelAdapter;
            mOldDataGetLayoutManager = ViewModelLayoutManager;
            mOldDataGetSpanSizeLookup = ViewModelSpanSizeLookup;
        }
    }

}
