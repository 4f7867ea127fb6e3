/*
 * Binds a ShareImgViewModel to a panel layout and sets the background of its bottom container on
 * each rebind. Calling setViewModel, or a change reported by the view model or by the
 * ObservableBoolean returned from its getNightState, ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings takes and clears the flags under the lock, moves listener slot 0 onto
 * the current view model's night-state observable, and applies a rounded-shape drawable from
 * resources to layoutBottom. Slot 1 tracks the view model object itself.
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

import app.share2.ShareImgViewModel;

public class ReaderSelectPanelBinding extends DialogShareImgBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.fl_close, 1);
        // These indices match the casts in the second constructor: 1 is a LinearLayout and 2 is a
        // FrameLayout. Index 0, which has no id entry here, is the third view handed up.
        viewIdMap.put(R.id.fl_recycler_view, 2);
    }

    // bit 0: visible flag, bit 1: view model, bit 2: full rebind
    public long mDirtyFlags = -1L;

    public ReaderSelectPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 sizes the bindings array for view indices 0 to 2; it differs from the count of 2
        // observable slots that the other constructor passes up.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    public ReaderSelectPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the observable slot count: slot 0 holds the night-state boolean and slot 1 the view
        // model.
        super(bindingComponent, root, 2, (LinearLayout) bindings[1], (FrameLayout) bindings[2], (LinearLayout) bindings[0]);
        this.layoutBottom.setTag(null);
        setRootTag(root);
        // Sets bit 2 so the first pass applies the background even when no view model has been
        // set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone falls inside the 0x7 mask, so it forces the whole pass.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ShareImgViewModel viewModel) {
        // Registering before storing routes whole-object changes from the new view model to
        // onViewModelChanged; it takes over slot 1 from any previous one.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only variable accepted; any other id returns false.
        if (2 == variableId) {
            setViewModel((ShareImgViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow updateRegistration: 0 is the night-state boolean and 1 is the view model.
        switch (localFieldId) {
            case 0 :
                return onVisibleChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onViewModelChanged((ShareImgViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onVisibleChanged(ObservableBoolean object, int fieldId) {
        // Only fieldId 0 sets a bit and returns true; other ids change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onViewModelChanged(ShareImgViewModel object, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing the flags inside the lock keeps any change that arrives later
            // for the next pass.
            mDirtyFlags = 0;
        }
        ShareImgViewModel viewModel = this.viewModel;
        ObservableBoolean visibleO = null;
        Drawable background = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visible
                    visibleO = viewModel.getNightState();
                }
                boolean visibleGet = false;
                // Called even when the view model or its observable is null, so slot 0 always
                // points at the current view model's observable, or at null.
                updateRegistration(0, visibleO);

                if (visibleO != null) {
                    // read viewModel.visible.get()
                    visibleGet = visibleO.get();
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(visibleGet) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // The drawable is reloaded on every pass with any bit of 0x7 set. For example, a
                // night-state change sets only bit 0, and that still reaches this line and the
                // setBackground call below.
                background = AppCompatResources.getDrawable(layoutBottom.getContext(), R.drawable.shape_corner_ffffff_dp4);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapter.setBackground(this.layoutBottom, background);
        }
    }
}
