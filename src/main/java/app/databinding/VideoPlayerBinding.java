/*
 * Binding for a video player layout: it keeps the root FrameLayout itself and hands two more views
 * from the bindings array, plus one observable slot, to the superclass. It stores a
 * ReaderVideoViewModel given through setVideo or setVariable. setVideo only assigns mVideo; it
 * registers no listener, sets no dirty bit and requests no rebind. executeBindings just clears the
 * flags without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.playerkit.player.playback.widgets.RatioFrameLayout;
import com.elrelor.android.R;

import app.viewmodel2.ReaderVideoViewModel;

public class VideoPlayerBinding extends VideoBaseCommonBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.transitionView, 1);
        // Indices 1 and 2 match the LinearLayout and RatioFrameLayout casts in the second
        // constructor; the root at index 0 has no id entry.
        viewIdMap.put(R.id.videoViewContainer, 2);
    }

    @NonNull
    public final FrameLayout mboundView0;

    // bit 0: video, bit 1: full rebind
    public long mDirtyFlags = -1L;

    public VideoPlayerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 sizes the bindings array for view indices 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    public VideoPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the observable slot count; slot 0 is the one onFieldChange dispatches.
        super(bindingComponent, root, 1, (LinearLayout) bindings[1], (RatioFrameLayout) bindings[2]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 1 and requests a rebind; the pass it triggers only clears the
        // flags.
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
            // hasPendingBindings reports true until executeBindings zeroes this value.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setVideo(@Nullable ReaderVideoViewModel video) {
        // Only the field is assigned, so a new video causes no rebind and leaves the dirty flags
        // as they were.
        this.mVideo = video;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 2 is the only variable accepted; any other id returns false.
            if (2 == variableId) {
                setVideo((ReaderVideoViewModel) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((ReaderVideoViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onItemChanged(ReaderVideoViewModel object, int fieldId) {
        // Only fieldId 0 sets bit 0 and returns true; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // All bits are dropped in one step, so hasPendingBindings returns false afterwards
            // until another bit is set.
            mDirtyFlags = 0;
        }
    }
}
