/*
 * Connects a PlaybackSpeedViewModel to the playback speed dialog layout. The view model's progress
 * sets the SeekBar, its currentSpeed float is shown as text in the bold title, and a tap on the
 * icon asks the view model to dismiss the dialog. Setting the view model, or a change reported by
 * it or by its two observables, sets a bit in mDirtyFlags and schedules a rebind. executeBindings
 * then takes and clears those bits under the lock and refreshes only the views whose bits were
 * set. The constructor ends with invalidateAll so the first pass attaches the click listener and
 * reads both values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.listener.PositionClickListener;
import app.share2.PlaybackSpeedViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

public class SpeedBarBindingImpl extends ControlParamPlayerDialogBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 4 to 12 of the bindings array; slots 0 to 3 hold the root, icon,
        // bold text and seek bar, whose tags are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_velocity, 4);
        sViewsWithIds.put(R.id.tv_speed, 5);
        sViewsWithIds.put(R.id.fl_speed_bar, 6);
        sViewsWithIds.put(R.id.cl_speed_scale, 7);
        sViewsWithIds.put(R.id.tv_speed_scale2, 8);
        sViewsWithIds.put(R.id.tv_speed_scale1, 9);
        sViewsWithIds.put(R.id.tv_speed_scale15, 10);
        sViewsWithIds.put(R.id.tv_speed_scale12, 11);
        sViewsWithIds.put(R.id.tv_speed_scale175, 12);
    }
    // views
    @NonNull
    public final FrameLayout mRootLayout;
    // listeners
    @Nullable
    public final View.OnClickListener mCloseClickListener;

    public SpeedBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, one slot for each index from 0 to 12 used by the
        // constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public SpeedBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields: 0 for vm.currentSpeed, 1 for vm and 2 for
        // vm.progress, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (SeekBar) bindings[3]
            , (ConstraintLayout) bindings[7]
            , (FrameLayout) bindings[6]
            , (ImageView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (SerifBoldTextView) bindings[2]
            );
        // Clears the binding tags that mapBindings read to find these views.
        this.seekBar.setTag(null);
        this.icon.setTag(null);
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.boldText.setTag(null);
        setRootTag(root);
        // listeners
        mCloseClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x8 bit, yet both the 0xb and 0xe masks include it, so a full pass
                // also recomputes the speed text and the progress besides attaching the close
                // listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((PlaybackSpeedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PlaybackSpeedViewModel Vm) {
        // Points slot 1 at the new view model, so later whole-object changes it reports reach
        // onChangeVm.
        updateRegistration(1, Vm);
        this.mViewModel = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 2 is the same variable id that setVariable accepts for the view model.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true marks the change as relevant so a rebind is scheduled; an unknown slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCurrentSpeed((ObservableFloat) object, fieldId);
            case 1 :
                return onChangeVm((PlaybackSpeedViewModel) object, fieldId);
            case 2 :
                return onChangeVmProgress((ObservableInt) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeVm(PlaybackSpeedViewModel Vm, int fieldId) {
        // Only field id 0 marks the binding dirty; any other property id returns false and
        // schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmCurrentSpeed(ObservableFloat VmCurrentSpeed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmProgress(ObservableInt VmProgress, int fieldId) {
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
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing the flags in one locked block means a change arriving during
            // the pass sets fresh bits and triggers another rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PlaybackSpeedViewModel vm = mViewModel;
        int vmProgressGet = 0;
        ObservableInt vmProgress = null;
        String vmCurrentSpeedText = null;
        // 0xf is the union of all four flags; if none is set, nothing is recomputed.
        if ((dirtyFlags & 0xfL) != 0L) {
            // 0xb combines the currentSpeed, vm and invalidate bits, so a progress change alone
            // (0x4) leaves the speed text untouched.
            if ((dirtyFlags & 0xbL) != 0L) {
                ObservableFloat vmCurrentSpeed;
                if (vm != null) {
                    vmCurrentSpeed = vm.currentSpeed;
                } else {
                    vmCurrentSpeed = null;
                }
                // Re-registering slot 0 on every such pass follows the current view model's
                // ObservableFloat, so replacing the view model also replaces the float being
                // watched.
                updateRegistration(0, vmCurrentSpeed);
                // Example: a currentSpeed of 1.5 gives "1.5"; a null view model or null float
                // gives "0.0".
                vmCurrentSpeedText = "" + (vmCurrentSpeed != null ? vmCurrentSpeed.get() : 0.0F);
            } else {
                vmCurrentSpeedText = null;
            }
            // 0xe combines the vm, progress and invalidate bits, so a speed change alone (0x1)
            // does not move the seek bar.
            if ((dirtyFlags & 0xeL) != 0L) {
                if (vm != null) {
                    vmProgress = vm.progress;
                }
                updateRegistration(2, vmProgress);
                if (vmProgress != null) {
                    // Stays 0 when the view model or its progress is null, so the seek bar is set
                    // to 0 in that case.
                    vmProgressGet = vmProgress.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            SeekBarBindingAdapter.setProgress(this.seekBar, vmProgressGet);
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            // Only a full invalidate attaches the listener; the callback reads mViewModel at click
            // time, so changing the view model needs no rebinding here.
            this.icon.setOnClickListener(mCloseClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0L) {
            TextViewBindingAdapter.setText(this.boldText, vmCurrentSpeedText);
        }
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        PlaybackSpeedViewModel vm = mViewModel;
        // With no view model set, a tap on the icon does nothing.
        boolean vmNotNull = (vm) != (null);
        if (vmNotNull) {
            vm.dismissDialog();
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.currentSpeed
        flag 1 (0x2L): vm
        flag 2 (0x4L): vm.progress
        flag 3 (0x8L): null
    flag mapping end*/
}
