/*
 * Concrete binding for the coordinator screen that keeps the animate-layout-changes flag of
 * frameTop and frameBottom and the background of percentRelative in step with a BaseTabViewModel.
 * Observable changes and setModel set bits in mDirtyFlags and request a rebind. executeBindings
 * then snapshots and clears those bits, reads only the values whose bits are set, and applies
 * them. Three listener slots track the model, its animate-layout observable and its isNight
 * observable.
 */
package ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.BR;
import io.galvafen.viewmodel.R;
import app.widget.BaseTabViewModel;

public class ScreenBindingImpl extends ScreenBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots 3 to 13 of the bindings array. Slots 0 to 2 are filled from
        // layout tags and hold percentRelative, frameTop and frameBottom, the three views this
        // class writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.P2, 3);
        sViewsWithIds.put(R.id.F2, 4);
        sViewsWithIds.put(R.id.V0, 5);
        sViewsWithIds.put(R.id.s0, 6);
        sViewsWithIds.put(R.id.t0, 7);
        sViewsWithIds.put(R.id.K7, 8);
        sViewsWithIds.put(R.id.u1, 9);
        sViewsWithIds.put(R.id.D2, 10);
        sViewsWithIds.put(R.id.x2, 11);
        sViewsWithIds.put(R.id.y2, 12);
        sViewsWithIds.put(R.id.P3, 13);
    }

    public ScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds
        ));
    }

    public ScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Three listener slots match onFieldChange's cases: 0 for the animate-layout observable, 1
        // for isNight and 2 for the model.
        super(bindingComponent, root, 3
                , (com.google.android.material.appbar.AppBarLayout) bindings[6]
                , (android.widget.FrameLayout) bindings[7]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[9]
                , (com.zhy.android.percent.support.PercentFrameLayout) bindings[11]
                , (com.zhy.android.percent.support.PercentFrameLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.FrameLayout) bindings[1]
                , (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[13]
                , (android.widget.FrameLayout) bindings[2]
                , (com.zhy.android.percent.support.PercentRelativeLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[8]
        );
        // Clears the tags these three views carried so that the bindings array could be filled
        // from them.
        this.frameTop.setTag(null);
        this.frameBottom.setTag(null);
        this.percentRelative.setTag(null);
        // setRootTag lets DataBindingUtil.getBinding find this binding from root, and
        // invalidateAll schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 alone passes all three masks in
            // executeBindings, so every value is re-read.
            mDirtyFlags = 0x8L;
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
        if (BR.model == variableId) {
            setModel((BaseTabViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable BaseTabViewModel Model) {
        // Slot 2 listens to the new model and drops the listener on the previous one; a null model
        // just unregisters.
        updateRegistration(2, Model);
        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelAnimateLayoutChanges((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeNightMode((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeModel((BaseTabViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeModelAnimateLayoutChanges(androidx.databinding.ObservableBoolean ModelAnimateLayoutChanges, int fieldId) {
        // Only whole-object notifications, which ObservableBoolean.set sends, mark the bit; a
        // specific property id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeNightMode(androidx.databinding.ObservableBoolean NightMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeModel(BaseTabViewModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a change arriving during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelIsNightGetValue = false;

        boolean modelAnimateLayoutChanges = false;
        BaseTabViewModel Model = this.model;
        android.graphics.drawable.Drawable modelBackgroundDrawable = null;
        androidx.databinding.ObservableBoolean modelIsNight = null;
        androidx.databinding.ObservableBoolean modelAnimateLayoutChangesObservable = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // A pass caused only by isNight (0x2) skips this block, since 0xd lacks that bit.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (Model != null) {
                        // read model.getAnimateLayoutChanges()
                        modelAnimateLayoutChangesObservable = Model.getAnimateLayoutChanges();
                    }
                    // Re-registering on each pass moves the listener to the current model's
                    // observable, or removes it when the model or the observable is null.
                    updateRegistration(0, modelAnimateLayoutChangesObservable);


                    if (modelAnimateLayoutChangesObservable != null) {
                        // read model.getAnimateLayoutChanges().get()
                        modelAnimateLayoutChanges = modelAnimateLayoutChangesObservable.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                        if (Model != null) {
                            // read model.isNight
                            modelIsNight = Model.isNight;
                        }
                        updateRegistration(1, modelIsNight);


                        if (modelIsNight != null) {
                            // read model.isNight.get()
                            modelIsNightGetValue = modelIsNight.get();
                        }
                // Once isNight is read, either 0x20 or 0x10 is always added, so the drawable is
                // read on every pass that passes 0xe. Example: setModel alone gives 0x4, a true
                // isNight makes it 0x24, and 0x24 & 0x30 is nonzero.
                if((dirtyFlags & 0xeL) != 0) {
                    if (modelIsNightGetValue) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }
            }
        }

        if ((dirtyFlags & 0x30L) != 0) {

                if (Model != null) {
                    // read model.getBackgroundDrawable()
                    modelBackgroundDrawable = Model.getBackgroundDrawable();
                }
        }

    // A null model or observable leaves modelAnimateLayoutChanges false, so both frames are set
    // not to animate.
    if ((dirtyFlags & 0xdL) != 0) {

        androidx.databinding.adapters.ViewGroupBindingAdapter.setAnimateLayoutChanges(this.frameTop, modelAnimateLayoutChanges);
        androidx.databinding.adapters.ViewGroupBindingAdapter.setAnimateLayoutChanges(this.frameBottom, modelAnimateLayoutChanges);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        // Uses the same mask as the isNight read, so a model swap or an isNight toggle reapplies
        // the background; a null drawable is passed through as is.
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.percentRelative, modelBackgroundDrawable);
    }
}
// dirty flags: 0x1 animate-layout state, 0x2 isNight, 0x4 model, 0x8 invalidate all
public long mDirtyFlags = 0xffffffffffffffffL;
}
