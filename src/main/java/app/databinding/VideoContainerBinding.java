/*
 * Holds the views of a video container layout that has no bound expressions. The root frame is
 * kept here, and the views mapped from transitionView and videoViewContainer are passed to the
 * superclass. setVideo only stores the model, and executeBindings only clears mDirtyFlags, so
 * binding this class does not change any view.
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

import app.viewmodel2.VideoPlayerViewModel;

public class VideoContainerBinding extends SingleUrlVideoBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.transitionView, 1);
        sViewsWithIds.put(R.id.videoViewContainer, 2);
    }

    public long mDirtyFlags = -1L;
    @NonNull
    public final FrameLayout root;

    public VideoContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public VideoContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single local observable slot, matching the lone case in onFieldChange.
        super(bindingComponent, root, 1, (LinearLayout) bindings[1]
                , (RatioFrameLayout) bindings[2]
        );
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation. executeBindings resets it without binding
                // anything.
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
        if (2 == variableId) {
            setVideo((VideoPlayerViewModel) variable);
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
                return onModelChanged((VideoPlayerViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onModelChanged(VideoPlayerViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only stores the model: it registers no observer, sets no dirty bit and requests no rebind.
     */
    @Override
    public void setVideo(@Nullable VideoPlayerViewModel Video) {
        this.mVideo = Video;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole pass, which makes hasPendingBindings return false
        // afterwards.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
	}
}
