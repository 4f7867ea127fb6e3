/*
 * Binds a ProfileVideoViewModel to a list item: a LinearLayout root holding a PercentFrameLayout
 * with an included SingleUrlVideoBinding (videoPlayer), and a title TextView. The outer binding
 * observes the model and its isNight flag to colour titleText. It forwards invalidation,
 * pending-state checks, the lifecycle owner and each binding pass to videoPlayer, so the included
 * layout is refreshed with its host. The outer dirty bits cover only the outer views, while the
 * child keeps its own.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;

import com.elrelor.android.R;

import app.book.viewmodel.ProfileVideoViewModel;

public class VideoPlayerBinding2 extends ItemClassBookProfileVideoBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for 4 binding entries; the layout included inside the view at index 1
        // (videoContainer) is stored at index 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1
            , new String[] {"include_base_common_single_url_video"}
            , new int[] {3}
            , new int[] {R.layout.include_base_common_single_url_video});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final com.zhy.android.percent.support.PercentFrameLayout videoContainer;

    public VideoPlayerBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public VideoPlayerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots; bindings[3] is the included binding and bindings[2] is titleText.
        super(bindingComponent, root, 3
            , (SingleUrlVideoBinding) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Makes videoPlayer a child of this binding so its passes run as part of this one.
        this.setContainedBinding(this.videoPlayer);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.videoContainer = (com.zhy.android.percent.support.PercentFrameLayout) bindings[1];
        this.videoContainer.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The child is invalidated too, so a full refresh reaches the included layout as well.
        videoPlayer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the child has changes, even with the outer flags at zero.
        if (videoPlayer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is accepted; other ids return false.
        if (2 == variableId) {
            setItem((ProfileVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ProfileVideoViewModel Item) {
        // Slot 1 routes the model's own notices to onChangeItem; bit 0x2 is in mask 0xb.
        updateRegistration(1, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes the same lifecycle as its host.
        videoPlayer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 isNight, 1 the model, 2 videoPlayer. Unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeItemIsNight((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeItem((ProfileVideoViewModel) object, fieldId);
            case 2:
                return onChangeVideoPlayer((SingleUrlVideoBinding) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeVideoPlayer(SingleUrlVideoBinding VideoPlayer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 is outside mask 0xb, so this notice makes hasPendingBindings report true
                    // but changes no outer view.
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }

    public final boolean onChangeItem(ProfileVideoViewModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    public final boolean onChangeItemIsNight(ObservableBoolean ItemIsNight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is in mask 0xb, which recolours titleText.
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock so changes during the pass are kept for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean itemIsNight = null;
        ProfileVideoViewModel itemV = item;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemIsNightGet = false;
        int titleTextAndroidColorColorTxtA1A8AD = 0;

        // 0xb = 0x8 | 0x2 | 0x1: full refresh, new model, or isNight changed.
        if ((dirtyFlags & 0xbL) != 0) {



                if (itemV != null) {
                    // read item.isNight
                    itemIsNight = itemV.isNight;
                }
                // Registration in slot 0 follows the current model, so swapping models moves the
                // night listener too.
                updateRegistration(0, itemIsNight);


                if (itemIsNight != null) {
                    // read item.isNight.get()
                    androidxDatabindingViewDataBindingSafeUnboxItemIsNightGet = itemIsNight.get();
                }
            if((dirtyFlags & 0xbL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxItemIsNightGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read R.color.color_txt_A1A8AD
                titleTextAndroidColorColorTxtA1A8AD = ((androidxDatabindingViewDataBindingSafeUnboxItemIsNightGet) ? (getColorFromResource(titleText, R.color.color_txt_A1A8AD)) : (getColorFromResource(titleText, R.color.color_txt_A1A8AD)));
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // titleText gets 0 as its colour when the block above did not run.
            this.titleText.setTextColor(titleTextAndroidColorColorTxtA1A8AD);
        }
        // Runs on every pass, whatever the outer bits were, so the included binding always gets
        // its own pass.
        executeBindingsOn(videoPlayer);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.isNight
        flag 1 (0x2L): item
        flag 2 (0x4L): videoPlayer
        flag 3 (0x8L): null
        flag 4 (0x10L): item.isNight false
        flag 5 (0x20L): item.isNight true
    flag mapping end*/
}
