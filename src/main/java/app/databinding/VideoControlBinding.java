/*
 * Binds a ReaderVideoViewModel to a video control bar whose root includes another layout bound by
 * videoView. Its own dirty bits work as in the list rows. setData and the change callbacks set
 * bits under the lock, and executeBindings takes and clears them. It then updates two click
 * listeners, iconTwo's visibility, the root background color and durationText's text.
 * Invalidation, pending checks, execution and the lifecycle owner are all passed on to videoView,
 * so the two bindings refresh together, with videoView's pass after the outer views are written.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.elrelor.android.R;
import com.zhy.android.percent.support.PercentFrameLayout;

import app.reader.ReaderVideoViewModel;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class VideoControlBinding extends ItemReaderVideoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIds;
    static {
        // The bindings array has 7 slots; the root (index 0) includes one layout, whose binding is
        // stored in slot 4.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(0, 
            new String[] {"include_base_common_new_video"},
            new int[] {4},
            new int[] {R.layout.include_base_common_new_video});
        // The two ids without binding expressions go to slots 5 and 6.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.imageButtonDlna, 5);
        viewIds.put(R.id.ic_more, 6);
    }
    @NonNull
    public final PercentFrameLayout rootLayout;

    public VideoControlBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the bindings array length covering the root, tagged views, the included binding and
        // the two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIds));
    }
    public VideoControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of listener slots, 0 to 4; slot 4 of bindings holds the included
        // VideoBaseCommonBinding.
        super(bindingComponent, root, 5
            , (ImageView) bindings[1]
            , (VideoBaseCommonBinding) bindings[4]
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            , (TextView) bindings[2]
            );
        this.durationText.setTag(null);
        this.iconTwo.setTag(null);
        this.rootLayout = (PercentFrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbnail.setTag(null);
        // Makes this binding the container of videoView, so rebind requests from videoView go
        // through this binding.
        setContainedBinding(this.videoView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 5 is part of every outer mask, so the next pass refreshes every outer view.
                mDirtyFlags = 0x20L;
        }
        // The included binding is invalidated too, so a full refresh covers both layouts.
        videoView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in videoView counts as pending here, since this binding's pass runs
        // videoView's.
        if (videoView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; the value must be a ReaderVideoViewModel or null.
        if (2 == variableId) {
            setData((ReaderVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable ReaderVideoViewModel Data) {
        // Slot 4 listens to the view model; null removes the old listener.
        updateRegistration(4, Data);
        this.mData = Data;
        synchronized(this) {
            // 0x10 is part of every outer mask, so a new model refreshes all outer views.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 projectionStatus, 1 the included binding, 2 canPlayFree, 3 nightMode, 4 the
        // view model. The handler for slot N sets bit 1 << N.
        switch (localFieldId) {
            case 0 :
                return onTextChange((ObservableField<String>) object, fieldId);
            case 1 :
                return onIncludedBindingChange((VideoBaseCommonBinding) object, fieldId);
            case 2 :
                return onVisibleChange((ObservableBoolean) object, fieldId);
            case 3 :
                return onNightChange((ObservableBoolean) object, fieldId);
            case 4 :
                return onViewModelChange((ReaderVideoViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onTextChange(ObservableField<String> observableField, int fieldId) {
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
    public final boolean onIncludedBindingChange(VideoBaseCommonBinding includedBinding, int fieldId) {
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
    public final boolean onVisibleChange(ObservableBoolean observableBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onNightChange(ObservableBoolean observableBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Only a whole-object notification on the model marks 0x10.
     */
    public final boolean onViewModelChange(ReaderVideoViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under one lock, so changes during this pass schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> dataProjectionStatus = null;
        ReaderVideoViewModel data = this.mData;
        String dataProjectionStatusGet = null;
        View.OnClickListener dataShareClickListener = null;
        boolean isNight = false;
        ObservableBoolean dataCanPlayFree = null;
        int androidRViewColora191919AndroidRViewColorVideo_ffffff = 0;
        View.OnClickListener dataBackClickListener = null;
        ObservableBoolean dataNightMode = null;
        boolean dataCanPlayFreeGet = false;

        // 0x3d covers flags 0, 2, 3, 4 and 5; when none is set, the outer writes are skipped.
        if ((dirtyFlags & 0x3dL) != 0) {
            // 0x31 is projectionStatus (0x1), the model and flag 5; the value becomes
            // durationText's text.
            if ((dirtyFlags & 0x31L) != 0) {
                if (data != null) {
                    // read data.projectionStatus
                    dataProjectionStatus = data.projectionStatus;
                }
                updateRegistration(0, dataProjectionStatus);
                if (dataProjectionStatus != null) {
                    // read data.projectionStatus.get()
                    dataProjectionStatusGet = dataProjectionStatus.get();
                }
            }
            // Listeners are read only for a new model or a full refresh. A null model leaves both
            // null, so the setOnClickListener calls below remove earlier listeners.
            if ((dirtyFlags & 0x30L) != 0 && data != null) {
                // read data.shareClickListener
                dataShareClickListener = data.getShareClickListener();
                // read data.backClickListener
                dataBackClickListener = data.getBackClickListener();
            }
            // 0x34 is canPlayFree (0x4), the model and flag 5; a null field gives false.
            if ((dirtyFlags & 0x34L) != 0) {
                if (data != null) {
                    // read data.canPlayFree
                    dataCanPlayFree = data.canPlayFree;
                }
                updateRegistration(2, dataCanPlayFree);
                if (dataCanPlayFree != null) {
                    // read data.canPlayFree.get()
                    dataCanPlayFreeGet = dataCanPlayFree.get();
                }
            }
            // 0x38 is nightMode (0x8), the model and flag 5; the field comes from getNightMode().
            if((dirtyFlags & 0x38L) != 0) {
                if (data != null) {
                    // read data.nightMode
                    dataNightMode = data.getNightMode();
                }
                updateRegistration(3, dataNightMode);
                if(dataNightMode != null) {
                    // read data.nightMode.get()
                    isNight = dataNightMode.get();
                }
                // Marks the branch in bits 6 and 7 of the local copy only, as the flag mapping
                // records.
                if((dirtyFlags & 0x38L) != 0) {
                    if(isNight) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // A true nightMode picks the first color resource; false, a null field or a null
                // model picks the second. Both are resolved against rootLayout's context.
                androidRViewColora191919AndroidRViewColorVideo_ffffff = isNight ? getColorFromResource(rootLayout, R.color.a191919) : getColorFromResource(rootLayout, R.color.video_FFFFFF);
            }
        }
        // Write blocks reuse the read masks, so, for example, a nightMode change only repaints the
        // root background.
        if ((dirtyFlags & 0x30L) != 0) {
            this.thumbnail.setOnClickListener(dataBackClickListener);
            this.iconTwo.setOnClickListener(dataShareClickListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            BaseBindingAdapter.visible(this.iconTwo, dataCanPlayFreeGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            BaseBindingAdapter.backgroundColor(this.rootLayout, androidRViewColora191919AndroidRViewColorVideo_ffffff);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.durationText, dataProjectionStatusGet);
        }
        // Runs videoView's pending updates after the outer views are written, each time this
        // binding executes.
        executeBindingsOn(videoView);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // videoView observes LiveData through its own owner, so the same owner is passed on.
        super.setLifecycleOwner(lifecycleOwner);
        this.videoView.setLifecycleOwner(lifecycleOwner);
    }
    /**
     * All bits start set, and the constructor's invalidateAll narrows them to 0x20; guarded by
     * this object's lock.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data.projectionStatus
        flag 1 (0x2L): videoView
        flag 2 (0x4L): data.canPlayFree
        flag 3 (0x8L): data.nightMode
        flag 4 (0x10L): data
        flag 5 (0x20L): null
        flag 6 (0x40L): data.nightMode.get() is false
        flag 7 (0x80L): data.nightMode.get() is true
    flag mapping end*/
}
