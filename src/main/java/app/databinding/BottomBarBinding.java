/*
 * Binds a ShareBottomBarViewModel to a bottom bar made of one LinearLayout and four ImageButtons.
 * It picks night or day drawables for all five views, attaches four click listeners from the
 * model, and drives the selected state of the second button. Changes arrive through setData or
 * through three observed slots: 0 is the night-mode flag, 1 is the model and 2 is the collected
 * flag. Each change only ORs one bit into mDirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits under the lock and redoes only the view groups whose masks they
 * touch, re-registering the model's observables as it reads them.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;

import app.idle.ShareBottomBarViewModel;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

/**
 * Dirty bits in mDirtyFlags: 0x1 is the night-mode value, 0x2 the model, 0x4 the collected value
 * and 0x8 a full invalidation. Larger bits only ever appear in the local copy inside
 * executeBindings.
 */
public class BottomBarBinding extends IdleBookBottomBarBinding  {
    /**
     * No included layouts and no id-only views, so mapBindings finds every view by its binding tag
     * alone.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces this with 0x8
     * before any bind runs.
     */
    public long mDirtyFlags = -1L;
    /**
     * Root of the layout, taken from bindings[0]; it receives the day or night background.
     */
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final ImageButton mboundView1;
    @NonNull
    public final ImageButton mboundView2;
    @NonNull
    public final ImageButton mboundView3;
    @NonNull
    public final ImageButton mboundView4;

    /**
     * mapBindings collects the five tagged views under root into an array indexed by tag number,
     * and hands it to the array constructor.
     */
    public BottomBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewsWithIds));
    }

    public BottomBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots this binding tracks, matching the three cases
        // handled in onFieldChange.
        super(bindingComponent, root, 3
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view; the same is done for each
        // bound view below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageButton) bindings[4];
        this.mboundView4.setTag(null);
        // Links the root view to this binding, then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 falls inside every mask tested in executeBindings (0xb, 0xa, 0xe), so the next
            // pass recomputes drawables, listeners and the selected state.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether from a model swap, an observable change or invalidation, means
            // a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the same variable id that setData reports through notifyPropertyChanged. Any other
        // id returns false and sets nothing.
        if (2 == variableId) {
            setData((ShareBottomBarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable ShareBottomBarViewModel Data) {
        // Moves slot 1's listener from the old model to the new one, so later changes on it reach
        // onChangeViewModel.
        updateRegistration(1, Data);
        this.mData = Data;
        synchronized (this) {
            // 0x2 sits in all three masks, so a new model refreshes every view group.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Returning true reports a
        // change that needs a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeNightMode((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModel((ShareBottomBarViewModel) object, fieldId);
            case 2:
                return onChangeSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeNightMode(ObservableBoolean NightMode, int fieldId) {
        // Only fieldId 0, a change of the observable's own value, marks a bit; other property ids
        // are ignored and return false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModel(ShareBottomBarViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSelected(ObservableBoolean Selected, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that lands while views are being updated
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // May be null; every read from it below is guarded, and a null model yields null drawables
        // inputs, null listeners and false flags.
        ShareBottomBarViewModel Data = mData;
        ObservableBoolean daoNightMode = null;
        ObservableBoolean daoIsCollected = null;
        boolean daoNightModeGet = false;
        boolean daoIsCollectedGet = false;
        Drawable rootBackground = null;
        Drawable downloadBackground = null;
        Drawable downloadIcon = null;
        Drawable bookmarkBackground = null;
        Drawable bookmarkIcon = null;
        Drawable changeTextBackground = null;
        Drawable changeTextIcon = null;
        Drawable shareBackground = null;
        Drawable shareIcon = null;
        View.OnClickListener daoDownloadClickListener = null;
        View.OnClickListener daoBookmarkClickListener = null;
        View.OnClickListener daoShareClickListener = null;
        View.OnClickListener daoChangeTextClickListener = null;

        // 0xf covers all four base bits, so nothing is computed on a pass with no base bit set.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb is night-mode value, model or full invalidation. For example, a new model (0x2)
            // gives 0x2 & 0xb = 0x2, so the night-mode observable is looked up again.
            if ((dirtyFlags & 0xbL) != 0) {
                    daoNightMode = (Data != null) ? Data.getNightMode() : null;
                    // Points slot 0 at the current model's night-mode observable. Passing null
                    // drops the earlier registration.
                    updateRegistration(0, daoNightMode);


                if (daoNightMode != null) {
                    // read Data.nightModeField.get()
                    daoNightModeGet = daoNightMode.get();
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (daoNightModeGet) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                    }
                }


                // With no model or a null observable, daoNightModeGet stays false and the no_night
                // drawables are chosen. Each drawable is loaded with the context of the view it
                // will be set on.
                changeTextIcon = AppCompatResources.getDrawable(mboundView3.getContext(), daoNightModeGet ? R.drawable.night_change_text_icon : R.drawable.no_night_change_text_icon);
                bookmarkIcon = AppCompatResources.getDrawable(mboundView2.getContext(), daoNightModeGet ? R.drawable.night_selector_bottom_bookmark : R.drawable.no_night_selector_bottom_bookmark);
                shareIcon = AppCompatResources.getDrawable(mboundView4.getContext(), daoNightModeGet ? R.drawable.night_bottom_share : R.drawable.no_night_bottom_share);
                bookmarkBackground = AppCompatResources.getDrawable(mboundView2.getContext(), daoNightModeGet ? io.galvafen.library.R.drawable.ripple_default_light : io.galvafen.library.R.drawable.ripple_default);
                downloadBackground = AppCompatResources.getDrawable(mboundView1.getContext(), daoNightModeGet ? io.galvafen.library.R.drawable.ripple_default_light : io.galvafen.library.R.drawable.ripple_default);
                downloadIcon = AppCompatResources.getDrawable(mboundView1.getContext(), daoNightModeGet ? R.drawable.night_bottom_download : R.drawable.no_night_bottom_download);
                // The root shape resource switches with night mode, while the four buttons share
                // the library ripple pair.
                rootBackground = AppCompatResources.getDrawable(mboundView0.getContext(), daoNightModeGet ? R.drawable.shape_color_222222 : R.drawable.shape_color_white);
                shareBackground = AppCompatResources.getDrawable(mboundView4.getContext(), daoNightModeGet ? io.galvafen.library.R.drawable.ripple_default_light : io.galvafen.library.R.drawable.ripple_default);
                changeTextBackground = AppCompatResources.getDrawable(mboundView3.getContext(), daoNightModeGet ? io.galvafen.library.R.drawable.ripple_default_light : io.galvafen.library.R.drawable.ripple_default);
            }

            // 0xa is model or full invalidation. Listeners depend only on the model object, not on
            // its observables, so an observable change does not rebind them.
            if ((dirtyFlags & 0xaL) != 0) {
                if (Data != null) {
                    // Button 1 gets getCloseClickListener, button 2 gets getShareClickListener,
                    // button 3 gets getThemeClickListener and button 4 gets
                    // getShareButtonListener, as applied further down.
                    daoDownloadClickListener = Data.getCloseClickListener();
                    daoBookmarkClickListener = Data.getShareClickListener();
                    daoShareClickListener = Data.getShareButtonListener();
                    daoChangeTextClickListener = Data.getThemeClickListener();
                }
            }
            // 0xe is collected value, model or full invalidation. isCollected is read as a field,
            // not through a getter.
            if ((dirtyFlags & 0xeL) != 0) {
                    daoIsCollected = (Data != null) ? Data.isCollected : null;
                    // Points slot 2 at the model's collected observable, so its changes set 0x4
                    // through onChangeSelected.
                    updateRegistration(2, daoIsCollected);


                if (daoIsCollected != null) {
                    // read Data.isCollected.get()
                    daoIsCollectedGet = daoIsCollected.get();
                }
            }
        }

        // Uses the same 0xb test as the computation above, so the drawables set here were always
        // loaded in this pass.
        if ((dirtyFlags & 0xbL) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, rootBackground);
            ViewBindingAdapter.setBackground(this.mboundView1, downloadBackground);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, downloadIcon);
            ViewBindingAdapter.setBackground(this.mboundView2, bookmarkBackground);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, bookmarkIcon);
            ViewBindingAdapter.setBackground(this.mboundView3, changeTextBackground);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView3, changeTextIcon);
            ViewBindingAdapter.setBackground(this.mboundView4, shareBackground);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView4, shareIcon);
        }
        // When the model is null all four listeners are null, so the buttons' previous listeners
        // are replaced with null.
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView1.setOnClickListener(daoDownloadClickListener);
            this.mboundView2.setOnClickListener(daoBookmarkClickListener);
            this.mboundView3.setOnClickListener(daoChangeTextClickListener);
            this.mboundView4.setOnClickListener(daoShareClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Passes the collected flag for button 2 to BaseBindingAdapter.selected. The flag is
            // false when there is no model or no observable.
            BaseBindingAdapter.selected(this.mboundView2, daoIsCollectedGet);
        }
    }
}
