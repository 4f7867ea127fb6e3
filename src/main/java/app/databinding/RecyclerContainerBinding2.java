/*
 * Connects a LinearLayout root with an included recycler layout to a VideoListViewModel and paints
 * the container's background from the model's night state. setMediaNodes registers the model, sets
 * dirty bit 0x4 and requests a rebind. executeBindings then reads nightState and registers it in
 * slot 1, so later toggles reach onFieldChange and set bit 0x2. It then picks one of two color
 * resources and applies it. invalidateAll, hasPendingBindings, executeBindings and
 * setLifecycleOwner each also act on the included recycler binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.elrelor.android.R;

import app.reader.VideoListViewModel;

public class RecyclerContainerBinding2 extends ReaderMediaNodesBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the two binding slots. Slot 0 (the root) includes the include_recycler layout,
        // whose binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"include_recycler"},
            new int[] {1},
            new int[] {R.layout.include_recycler});
        sViewsWithIds = null;
    }
    @NonNull
    public final LinearLayout container;

    public RecyclerContainerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: bindings[0] is the LinearLayout and bindings[1] is the included binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public RecyclerContainerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observable slots, matching the cases 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (io.galvafen.library.databinding.IncludeRecyclerBinding) bindings[1]
            );
        // Marks the included binding as owned by this one, so its rebind requests go through this
        // parent.
        setContainedBinding(this.recyclerLayout);
        this.container =  (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bits: 0x1 included binding changed, 0x2 nightState changed, 0x4 view model set or changed,
     * 0x8 invalidateAll. 0x10 and 0x20 are set only inside executeBindings.
     */
    public long mDirtyFlags = -1l;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The child is invalidated too, so a full rebind also rewrites the recycler layout.
        recyclerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding still counts as pending when only the child has work, even with its own
        // flags clear.
        if (recyclerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the mediaNodes variable
        if (2 == variableId) {
            setMediaNodes((VideoListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMediaNodes(@Nullable VideoListViewModel mediaNodes) {
        // Slot 2 is moved to the new model, so its changes reach onChangeViewModel. Passing null
        // only drops the old listener.
        updateRegistration(2, mediaNodes);
        this.mediaNodes = mediaNodes;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that variable id 2 has changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedBinding((io.galvafen.library.databinding.IncludeRecyclerBinding) object, fieldId);
            case 1 :
                // Slot 1 holds the nightState observable registered during executeBindings.
                return onChangeEnabledState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((VideoListViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIncludedBinding(io.galvafen.library.databinding.IncludeRecyclerBinding includedBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEnabledState(androidx.databinding.ObservableBoolean nightState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(VideoListViewModel viewModel, int fieldId) {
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
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoListViewModel mediaNodes = this.mediaNodes;
        androidx.databinding.ObservableBoolean nightState = null;
        boolean mediaNodesNightStateGet = false;
        int backgroundViewViewColor = 0;

        // 0xe is 0x2|0x4|0x8, so a night toggle, a new model or invalidateAll recolors the
        // background. Bit 0x1 alone does not.
        if ((dirtyFlags & 0xeL) != 0) {



                if (mediaNodes != null) {
                    // read mediaNodes.nightState
                    nightState = mediaNodes.getNightState();
                }
                // Re-registered on each pass, so replacing the model moves the listener to the new
                // nightState. A null model clears slot 1.
                updateRegistration(1, nightState);


                if (nightState != null) {
                    // read mediaNodes.nightState.get()
                    mediaNodesNightStateGet = nightState.get();
                }
            // Example: nightState true picks R.color.a191919. false, a null model or a null
            // nightState leaves mediaNodesNightStateGet false and picks R.color.color_bg_FFFFFF.
            // The 0x20/0x10 bits only record which branch ran.
            if((dirtyFlags & 0xeL) != 0) {
                if(mediaNodesNightStateGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read mediaNodes.nightState.get() ? @color/a191919 : @color/color_bg_FFFFFF
                backgroundViewViewColor = ViewDataBinding.getColorFromResource(container, mediaNodesNightStateGet ? R.color.a191919 : R.color.color_bg_FFFFFF);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // This runs under the same 0xe mask as the color lookup, so the value passed is always
            // freshly computed.
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.backgroundColor(this.container, backgroundViewViewColor);
        }
        // The child's pending bindings run after this binding's own work.
        executeBindingsOn(recyclerLayout);
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner, so anything it observes follows the
        // same lifecycle.
        this.recyclerLayout.setLifecycleOwner(lifecycleOwner);
    }

}
