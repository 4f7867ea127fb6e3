/*
 * Binds a camera card layout, a root ConstraintLayout holding a camera ImageView, to a
 * FeedbackCameraItemModel. Three events set bits in mDirtyFlags and request a rebind: setting the
 * item, a change reported by the item, and a change in the item's night-state observable.
 * executeBindings later snapshots and clears those bits and re-registers the night observable. It
 * then passes the image's background color to BaseBindingAdapter.backgroundColor and, on a full
 * invalidation only, attaches the click listener. That listener is a PositionClickListener built
 * with this binding as its callback, and onItemClick calls openCamera on the current item when one
 * is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.feedback.FeedbackCameraItemModel;
import app.listener.PositionClickListener;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class CardContainerBinding extends FeedBackCameraBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    public final View.OnClickListener clickListener;

    public CardContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout holds two views that take part in binding: index 0 is the root layout and
        // index 1 is the camera image, which is handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public CardContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are tracked: slot 0 for the item's night state and slot 1 for the
        // item itself. These numbers must match the cases in onFieldChange and the slot passed to
        // each updateRegistration call.
        super(bindingComponent, root, 2
            , (ImageView) bindings[1]
            );
        // Clears the layout tag that mapBindings used to locate this view.
        this.cameraImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new PositionClickListener(this, 1);
        // The listener above is built once with this binding and the id 1 and is attached only
        // when bit 0x4 is set. invalidateAll comes last because it schedules the first pass, which
        // reads every field assigned above; it also replaces the all-ones start value of
        // mDirtyFlags with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x4 alone stands for a full refresh, and because
                // 0x4 lies inside the 0x7 mask, every block re-runs, including the listener block
                // that only 0x4 reaches.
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
        // Only variable id 2 is accepted; any other id returns false so the caller can tell the
        // variable does not belong to this layout. A value of the wrong type fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (2 == variableId) {
            setCameraItem((FeedbackCameraItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCameraItem(@Nullable FeedbackCameraItemModel cameraItem) {
        // Moves the slot 1 listener from the old item to the new one, or just drops it for a null
        // item, so later changes to the item reach onFieldChange with localFieldId 1.
        updateRegistration(1, cameraItem);
        this.mCameraItem = cameraItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by slot. Each handler marks only fieldId 0 as dirty and returns false
        // for other property ids, so those trigger no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIsNight((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((FeedbackCameraItemModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(FeedbackCameraItemModel ViewModel, int fieldId) {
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
    public final boolean onChangeIsNight(ObservableBoolean isNight, int fieldId) {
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

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change that arrives while the
            // views are being updated sets fresh bits and schedules another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isNightGet = false;
        int cameraImageColorAndroidColorColor_bg_F3F4F6 = 0;
        FeedbackCameraItemModel cameraItem = this.mCameraItem;
        ObservableBoolean isNight = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (cameraItem != null) {
                    // read cameraItem.isNight
                    isNight = cameraItem.getNightState();
                }
                // Re-points slot 0 at whatever night observable the current item returns. With a
                // null item or a null observable the old listener is dropped and isNightGet stays
                // false.
                updateRegistration(0, isNight);

                if (isNight != null) {
                    isNightGet = isNight.get();
                }

                if ((dirtyFlags & 0x7L) != 0) {
                    if (isNightGet) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // The color comes from the same resource whatever the night value is, so a night
                // toggle (bit 0x1) resolves it again against the image's current context and
                // reapplies it.
                cameraImageColorAndroidColorColor_bg_F3F4F6 = getColorFromResource(cameraImage, R.color.color_bg_F3F4F6);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            BaseBindingAdapter.backgroundColor(this.cameraImage, cameraImageColorAndroidColorColor_bg_F3F4F6);
        }
        // Only a full invalidation sets 0x4, so replacing the item or toggling night leaves the
        // listener as it was. Example: after setCameraItem the flags are 0x2, 0x2 & 0x4 is 0, and
        // setOnClickListener is skipped.
        if ((dirtyFlags & 0x4L) != 0) {

            this.cameraImage.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public final void onItemClick(int position, View callbackView) {
        // The item is read at click time, so a click after the item was set to null does nothing;
        // the position argument is not used.
        FeedbackCameraItemModel cameraItem = this.mCameraItem;
        // cameraItem != null
        boolean cameraItemJavaLangObjectNull = false;

        cameraItemJavaLangObjectNull = (cameraItem) != (null);
        if (cameraItemJavaLangObjectNull) {

            cameraItem.openCamera();
        }
    }
}
