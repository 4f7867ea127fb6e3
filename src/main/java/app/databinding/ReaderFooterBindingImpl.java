/*
 * Keeps a layout in step with a ClassBookShareViewModel through a bit set of dirty flags.
 * setModel, invalidateAll and change callbacks from the model's two ObservableBooleans each set
 * bits in mDirtyFlags under the instance lock and ask for a rebind. executeBindings later takes
 * and clears those bits in one locked step. It then recomputes only the view groups whose bits
 * were set. The checking value drives the visibility of the three frames and mboundView0, and the
 * value from getNightState picks the background drawable of constraintLayout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

import app.share2.ClassBookShareViewModel;

public class ReaderFooterBindingImpl extends ClassBookShareDialogBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 and 6 of the bindings array hold views that are found only by id. Slots 0 to 4
        // are filled from the bound views, which is why mapBindings below is asked for 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_close, 5);
        sViewsWithIds.put(R.id.loading_view, 6);
    }
    // views
    @NonNull
    public final com.zhy.android.percent.support.PercentFrameLayout mboundView0;

    public ReaderFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the Object array that the second constructor
        // then casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ReaderFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, matching local field ids 0, 1 and 2 that
        // onFieldChange dispatches on.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[6]
            );
        // Clears the tags that mapBindings used to locate these views, so the views' tag fields
        // are free again.
        this.topFrame.setTag(null);
        this.middleFrame.setTag(null);
        this.bottomFrame.setTag(null);
        this.constraintLayout.setTag(null);
        this.mboundView0 = (com.zhy.android.percent.support.PercentFrameLayout) bindings[4];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view can find it.
        setRootTag(root);
        // Leaves only bit 0x8 set, and that bit lies in both masks of executeBindings. The first
        // pass therefore fills every view, even with a null model. In that case checking reads
        // false, giving 0 and visible(false), and the ffffff drawable is used.
        invalidateAll();
    }

    /**
     * This replaces the flags with 0x8 rather than OR-ing into them. Because 0x8 is in both the
     * 0xd and 0xe masks, the next pass recomputes everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set. It returns false once executeBindings has zeroed the
     * field, and stays false until a new change or invalidateAll arrives.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2 is accepted, and it is routed to setModel; any other id returns false
     * with no effect. Null is accepted and clears the model. A non-null value of another type
     * fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setModel((ClassBookShareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ClassBookShareViewModel Model) {
        // Moves observable slot 2 to the new model before mModel is replaced, so later changes on
        // it arrive through onModelChanged.
        updateRegistration(2, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new model refreshes visibility and background
            // together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by slot. Slot 0 is the checking observable, slot 1 the observable from
        // getNightState, and slot 2 the model. An unknown slot returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onStateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onModelChanged((ClassBookShareViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets a bit and returns true; any other id is ignored. Bit 0x1 lies only in
     * mask 0xd, so a checking change refreshes visibility but leaves the background alone.
     */
    public final boolean onFlagChanged(androidx.databinding.ObservableBoolean Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same fieldId rule as onFlagChanged. Bit 0x2 lies only in mask 0xe, so it
     * refreshes the background without touching visibility.
     */
    public final boolean onStateChanged(androidx.databinding.ObservableBoolean Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is in both masks, so a whole-model notification redoes both the visibility and the
     * background work.
     */
    public final boolean onModelChanged(ClassBookShareViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the same lock the setters use. A change that lands
        // during this pass sets fresh bits for a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClassBookShareViewModel model = mModel;
        int modelCheckingGetInt4Int0 = 0;
        boolean modelGetClosable = false;
        androidx.databinding.ObservableBoolean modelChecking = null;
        boolean modelCheckingGet = false;
        androidx.databinding.ObservableBoolean modelClosable = null;
        android.graphics.drawable.Drawable modelGetClosableBooleanJavaLangObjectModelConstraintLayoutAndroidDrawableShapeCornerFFFFFFDp4ModelConstraintLayoutAndroidDrawableShapeCorner222222Dp4 = null;

        // 0xf is the union of the four input bits: 0x1, 0x2, 0x4 and 0x8.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is checking 0x1 plus model 0x4 plus invalidate 0x8. For example, a checking
            // change sets only 0x1, so this block runs and the 0xe block is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (model != null) {
                        // read model.checking
                        modelChecking = model.checking;
                    }
                    // Runs even when modelChecking is null, so slot 0 always follows the current
                    // model's observable or nothing.
                    updateRegistration(0, modelChecking);


                    // A null model or null observable leaves modelCheckingGet false. That gives 0
                    // for the three frames and false for mboundView0.
                    if (modelChecking != null) {
                        // read model.checking.get()
                        modelCheckingGet = modelChecking.get();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(modelCheckingGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read model.checking.get() ? 4 : 0
                    modelCheckingGetInt4Int0 = ((modelCheckingGet) ? (4) : (0));
            }
            // 0xe is getNightState 0x2 plus model 0x4 plus invalidate 0x8.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (model != null) {
                        // read model.closable
                        modelClosable = model.getNightState();
                    }
                    // Slot 1 now follows whatever getNightState returned, so its later changes
                    // come back through onStateChanged.
                    updateRegistration(1, modelClosable);


                    // With a null observable the flag stays false, and shape_corner_ffffff_dp4 is
                    // chosen. A true value picks shape_corner_222222_dp4, loaded via
                    // AppCompatResources with constraintLayout's context.
                    if (modelClosable != null) {
                        // read model.closable.get()
                        modelGetClosable = modelClosable.get();
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(modelGetClosable) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read model.closable.get() ? @drawable/shape_corner_222222_dp4 : @drawable/shape_corner_ffffff_dp4
                    modelGetClosableBooleanJavaLangObjectModelConstraintLayoutAndroidDrawableShapeCornerFFFFFFDp4ModelConstraintLayoutAndroidDrawableShapeCorner222222Dp4 = AppCompatResources.getDrawable(constraintLayout.getContext(), modelGetClosable ? R.drawable.shape_corner_222222_dp4 : R.drawable.shape_corner_ffffff_dp4);
            }
        }
        // The three frames all receive the same int, 4 when checking is true and 0 otherwise,
        // while mboundView0 gets the boolean itself. No view is touched unless a 0xd bit was set.
        if ((dirtyFlags & 0xdL) != 0) {
            BaseBindingAdapter.visibility(this.topFrame, modelCheckingGetInt4Int0);
            BaseBindingAdapter.visibility(this.middleFrame, modelCheckingGetInt4Int0);
            BaseBindingAdapter.visibility(this.bottomFrame, modelCheckingGetInt4Int0);
            BaseBindingAdapter.visible(this.mboundView0, modelCheckingGet);
        }
        // The background is reassigned only when a 0xe bit was set, so checking changes alone
        // leave the current drawable in place.
        if ((dirtyFlags & 0xeL) != 0) {
            ViewBindingAdapter.setBackground(this.constraintLayout, modelGetClosableBooleanJavaLangObjectModelConstraintLayoutAndroidDrawableShapeCornerFFFFFFDp4ModelConstraintLayoutAndroidDrawableShapeCorner222222Dp4);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): model.checking
        flag 1 (0x2L): model.closable
        flag 2 (0x4L): model
        flag 3 (0x8L): null
        flag 4 (0x10L): model.checking.get() ? 4 : 0
        flag 5 (0x20L): model.checking.get() ? 4 : 0
        flag 6 (0x40L): model.closable.get() ? @drawable/shape_corner_222222_dp4 : @drawable/shape_corner_ffffff_dp4
        flag 7 (0x80L): model.closable.get() ? @drawable/shape_corner_222222_dp4 : @drawable/shape_corner_ffffff_dp4
    flag mapping end*/
}
