/*
 * Binds a share dialog to a ShareDialogViewModel3; the only bound property is the background of
 * the content LinearLayout. The model's getNightState() observable is watched in slot 0 and the
 * model in slot 1. A change to either, or a full refresh, reruns the one block in executeBindings
 * that loads and applies the background drawable. The close container and the recycler frame are
 * found by id and get no bindings.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;

import app.share2.ShareDialogViewModel3;

public class RecyclerPanelBinding2 extends DialogClassShareBinding {

    @Nullable
    public static final IncludedLayouts sIncludedViews = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Views with ids but no binding expressions are located by id: fl_close goes to slot 1 and
        // fl_recycler_view to slot 2 of the bindings array. Slot 0 is the tagged content view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_close, 1);
        sViewsWithIds.put(R.id.fl_recycler_view, 2);
    }

    /**
     * Bits: 0x1 night state, 0x2 model reference, 0x4 a full refresh; mask 0x7 covers all three.
     */
    public long mDirtyFlags = -1;

    public RecyclerPanelBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludedViews, sViewsWithIds));
    }

    public RecyclerPanelBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the night state, 1 for the model.
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[1]
                , (FrameLayout) bindings[2]
                , (LinearLayout) bindings[0]
        );
        this.content.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public final boolean onNightChanged(ObservableBoolean model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    public final boolean onViewModelChanged(ShareDialogViewModel3 model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setModel((ShareDialogViewModel3) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onNightChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onViewModelChanged((ShareDialogViewModel3) object, fieldId);
        }
        return false;
    }

    @Override
    public void setModel(@Nullable ShareDialogViewModel3 model) {
        // Slot 1 follows the new model. 0x2 lies in mask 0x7, so the next pass reapplies the
        // background and moves slot 0 to the new night state.
        updateRegistration(1, model);
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ShareDialogViewModel3 model = this.mModel;
        ObservableBoolean nightState = null;
        Drawable shapeCornerFFDp4Drawable = null;
        boolean night = false;
        // Example: a night state change gives dirtyFlags 0x1. 0x1 & 0x7 is nonzero, so the state
        // is reread and the background set again.
        if ((dirtyFlags & 0x7L) != 0) {
            if (model != null) {
                nightState = model.getNightState();
            }
            updateRegistration(0, nightState);
            // Without a model or state, night reads as false.
            night = nightState != null ? nightState.get() : false;

            if ((dirtyFlags & 0x7L) != 0) {
                if (night) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // The same drawable resource is loaded whatever night holds.
            shapeCornerFFDp4Drawable = AppCompatResources.getDrawable(this.content.getContext(), R.drawable.shape_corner_fbfbfb_dp4);
        }

        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapter.setBackground(this.content, shapeCornerFFDp4Drawable);
        }
    }
}
