/*
 * Binds a poster share sheet's views to a PosterShareViewModel. The bound state covers six click
 * listeners, a set of theme colors and icons, and the visibility of the QQ, WeChat, WeChat Moments
 * and Weibo containers. setPoster and the field-change callbacks set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits and updates only the view
 * groups whose bits are set. Bit 0x1 tracks qqInstalled, 0x2 the night-mode flag, 0x4 the view
 * model itself, 0x8 weiboInstalled, 0x10 wxInstalled and 0x20 a full invalidation.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.elrelor.android.R;

import app.share2.PosterShareViewModel;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

/**
 * The superclass receives the views at binding indices 20, 21, 1 and 22 and holds mPoster,
 * titleText and image. This class keeps the remaining views and all of the dirty-bit bookkeeping.
 */
public class ShareSheetBinding2 extends PosterShareBinding2  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fl_loading, 21);
        sViewsWithIds.put(R.id.progress, 22);
    }

    /**
     * Starts at -1 until the constructor's invalidateAll replaces it with 0x20. Every read and
     * write in this class happens inside synchronized(this).
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final ImageView weiboIcon;
    @NonNull
    public final TextView weiboLabel;
    @NonNull
    public final LinearLayout qqContainer;
    @NonNull
    public final ImageView qqIcon;
    @NonNull
    public final TextView qqLabel;
    @NonNull
    public final LinearLayout saveContainer;
    @NonNull
    public final ImageView saveIcon;
    @NonNull
    public final TextView saveLabel;
    @NonNull
    public final TextView closeButton;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final LinearLayout platformLayout;
    @NonNull
    public final LinearLayout wechatContainer;
    @NonNull
    public final ImageView wechatIcon;
    @NonNull
    public final TextView wechatLabel;
    @NonNull
    public final LinearLayout wechatMomentsContainer;
    @NonNull
    public final ImageView wechatMomentsIcon;
    @NonNull
    public final TextView wechatMomentsLabel;
    @NonNull
    public final LinearLayout weiboContainer;

    public ShareSheetBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 23 slots, indices 0 to 22: 0 is the root frame, 1 to 20 are the tagged views
        // and 21 and 22 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    public ShareSheetBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local observable slots, matching cases 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5, (TextView) bindings[20],
                (FrameLayout) bindings[21], (ImageView) bindings[1], (ProgressBar) bindings[22]);
        // The tags that mapBindings used to find each view are cleared once the view is held in a
        // field.
        this.titleText.setTag(null);
        this.image.setTag(null);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.weiboIcon = (ImageView) bindings[10];
        this.weiboIcon.setTag(null);
        this.weiboLabel = (TextView) bindings[11];
        this.weiboLabel.setTag(null);
        this.qqContainer = (LinearLayout) bindings[12];
        this.qqContainer.setTag(null);
        this.qqIcon = (ImageView) bindings[13];
        this.qqIcon.setTag(null);
        this.qqLabel = (TextView) bindings[14];
        this.qqLabel.setTag(null);
        this.saveContainer = (LinearLayout) bindings[15];
        this.saveContainer.setTag(null);
        this.saveIcon = (ImageView) bindings[16];
        this.saveIcon.setTag(null);
        this.saveLabel = (TextView) bindings[17];
        this.saveLabel.setTag(null);
        this.closeButton = (TextView) bindings[18];
        this.closeButton.setTag(null);
        this.footerLayout = (LinearLayout) bindings[19];
        this.footerLayout.setTag(null);
        this.platformLayout = (LinearLayout) bindings[2];
        this.platformLayout.setTag(null);
        this.wechatContainer = (LinearLayout) bindings[3];
        this.wechatContainer.setTag(null);
        this.wechatIcon = (ImageView) bindings[4];
        this.wechatIcon.setTag(null);
        this.wechatLabel = (TextView) bindings[5];
        this.wechatLabel.setTag(null);
        this.wechatMomentsContainer = (LinearLayout) bindings[6];
        this.wechatMomentsContainer.setTag(null);
        this.wechatMomentsIcon = (ImageView) bindings[7];
        this.wechatMomentsIcon.setTag(null);
        this.wechatMomentsLabel = (TextView) bindings[8];
        this.wechatMomentsLabel.setTag(null);
        this.weiboContainer = (LinearLayout) bindings[9];
        this.weiboContainer.setTag(null);
        // setRootTag attaches this binding to the root view. invalidateAll then schedules the
        // first full pass, because every view group still needs its initial values.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of OR-ing because 0x20 alone is enough. Every mask tested
                // in executeBindings (0x24, 0x25, 0x26, 0x2c, 0x34) contains 0x20, so every view
                // group is rewritten.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setPoster or field change until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false. A non-null value of another
        // type fails the cast with ClassCastException, while null passes through and clears the
        // model.
        if (2 == variableId) {
            setPoster((PosterShareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 qqInstalled, 1 night mode, 2 the
        // view model, 3 weiboInstalled, 4 wxInstalled. Returning true makes the base class request
        // a rebind.
        switch (localFieldId) {
            case 0 :
                return onQqInstalledChanged((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onNightModeChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onViewModelChanged((PosterShareViewModel) object, fieldId);
            case 3 :
                return onWeiboInstalledChanged((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onWxInstalledChanged((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onQqInstalledChanged(ObservableField<Boolean> QqInstalled, int fieldId) {
        // Only fieldId 0 marks the QQ bit. A change reported under any other field id returns
        // false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which reaches only the theme section because 0x2 appears in the 0x26 mask alone.
     */
    public final boolean onNightModeChanged(ObservableBoolean NightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, the same bit setPoster uses. It is part of every section mask, so a change
     * notified by the view model itself recomputes everything.
     */
    public final boolean onViewModelChanged(PosterShareViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onWeiboInstalledChanged(ObservableField<Boolean> WeiboInstalled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onWxInstalledChanged(ObservableField<Boolean> WxInstalled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPoster(@Nullable PosterShareViewModel Poster) {
        // Registering under slot 2 swaps the observer from the previous model to this one, so its
        // notifications arrive as onFieldChange case 2. Passing null removes the registration.
        updateRegistration(2, Poster);
        this.mPoster = Poster;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // notifyPropertyChanged(2) informs observers of this binding that variable 2 changed.
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and reset under the lock, so a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PosterShareViewModel viewModel = this.mPoster;
        int footerBackground;
        int weiboLabelColor;
        int imageBackground;
        int platformBackground;
        View.OnClickListener saveClickListener;
        int closeButtonColor;
        Drawable wechatMomentsDrawable;
        View.OnClickListener wechatMomentsClickListener;
        View.OnClickListener weiboClickListener;
        View.OnClickListener closeClickListener;
        View.OnClickListener qqClickListener;
        View.OnClickListener wechatClickListener;
        int titleTextColor;
        int wechatLabelColor;
        int wechatMomentsLabelColor;
        Drawable qqDrawable;
        boolean qqInstalled;
        Drawable saveDrawable;
        Drawable wechatDrawable;
        Drawable weiboDrawable;
        int qqLabelColor;
        boolean weiboInstalled;
        int saveLabelColor;
        boolean wxInstalled;

        // 0x3f covers all six tracked bits. When none is set, every local value takes its default
        // in the final else branch.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // Listeners are refetched on a model change or full invalidation (0x24). With a null
            // model all six stay null, so the later setOnClickListener calls detach the previous
            // handlers.
            if ((dirtyFlags & 0x24L) != 0L && viewModel != null) {
                saveClickListener = viewModel.getSaveListener();
                wechatMomentsClickListener = viewModel.getMomentsListener();
                weiboClickListener = viewModel.getWeiboListener();
                closeClickListener = viewModel.getCloseListener();
                qqClickListener = viewModel.getQqListener();
                wechatClickListener = viewModel.getWechatListener();
            } else {
                saveClickListener = null;
                wechatMomentsClickListener = null;
                weiboClickListener = null;
                closeClickListener = null;
                qqClickListener = null;
                wechatClickListener = null;
            }
            // For example, a qqInstalled change sets 0x1, so 0x25 matches while 0x24, 0x26, 0x2c
            // and 0x34 do not, and only the QQ container's visibility is rewritten.
            if ((dirtyFlags & 0x25L) != 0L) {
                ObservableField<Boolean> qqInstalledField;
                if (viewModel != null) {
                    qqInstalledField = viewModel.qqInstalled;
                } else {
                    qqInstalledField = null;
                }
                // Registration is redone on each pass so the observer follows the current model's
                // field, or is removed when the model or field is null.
                updateRegistration(0, qqInstalledField);
                // safeUnbox turns a null Boolean into false, so an unset field or a missing model
                // passes false to the visibility adapter.
                qqInstalled = ViewDataBinding.safeUnbox(qqInstalledField != null ? qqInstalledField.get() : null);
            } else {
                qqInstalled = false;
            }
            long themeDirtyFlags = dirtyFlags & 0x26L;
            if (themeDirtyFlags != 0L) {
                ObservableBoolean nightMode;
                if (viewModel != null) {
                    nightMode = viewModel.getNightMode();
                } else {
                    nightMode = null;
                }
                // Slot 1 makes a later night-mode toggle report through onNightModeChanged, which
                // reruns just this theme section.
                updateRegistration(1, nightMode);
                boolean isNightMode;
                if (nightMode != null) {
                    isNightMode = nightMode.get();
                } else {
                    isNightMode = false;
                }
                if (themeDirtyFlags != 0L) {
                    // mark the flags of the branch chosen by the theme
                    long branchFlags;
                    long extraFlag;
                    if (isNightMode) {
                        branchFlags = dirtyFlags | 0x80L | 0x200L | 0x800L | 0x2000L | 0x8000L | 0x20000L | 0x80000L | 0x200000L
                                | 0x800000L | 0x2000000L | 0x8000000L | 0x20000000L | 0x80000000L | 0x200000000L;
                        extraFlag = 34359738368L;
                    } else {
                        branchFlags = dirtyFlags | 0x40L | 0x100L | 0x400L | 0x1000L | 0x4000L | 0x10000L | 0x40000L | 0x100000L
                                | 0x400000L | 0x1000000L | 0x4000000L | 0x10000000L | 0x40000000L | 0x100000000L;
                        extraFlag = 17179869184L;
                    }
                    dirtyFlags = branchFlags | extraFlag;
                }
                // The resource ids chosen below do not depend on isNightMode. A theme change only
                // causes each color and drawable to be fetched again through its view's context
                // and reapplied.
                imageBackground = ViewDataBinding.getColorFromResource(image, R.color.color_bg_B2000000);
                weiboLabelColor = ViewDataBinding.getColorFromResource(weiboLabel, R.color.color_txt_333333);
                saveDrawable = AppCompatResources.getDrawable(saveIcon.getContext(), R.drawable.ic_grid_share_save);
                footerBackground = ViewDataBinding.getColorFromResource(footerLayout, R.color.color_bg_FFFFFF);
                qqDrawable = AppCompatResources.getDrawable(qqIcon.getContext(), R.drawable.ic_grid_share_qq);
                closeButtonColor = ViewDataBinding.getColorFromResource(closeButton, R.color.color_txt_A1A8AD);
                platformBackground = ViewDataBinding.getColorFromResource(platformLayout, R.color.color_bg_FBFBFB);
                wechatMomentsDrawable = AppCompatResources.getDrawable(wechatMomentsIcon.getContext(), R.drawable.ic_grid_share_wechat_friend);
                if (isNightMode) {
                    saveLabelColor = ViewDataBinding.getColorFromResource(saveLabel, R.color.color_txt_333333);
                } else {
                    saveLabelColor = ViewDataBinding.getColorFromResource(saveLabel, R.color.color_txt_333333);
                }
                wechatDrawable = AppCompatResources.getDrawable(wechatIcon.getContext(), R.drawable.ic_grid_share_wechat);
                weiboDrawable = AppCompatResources.getDrawable(weiboIcon.getContext(), R.drawable.ic_grid_share_weibo);
                TextView titleView;
                if (isNightMode) {
                    titleView = this.titleText;
                } else {
                    titleView = this.titleText;
                }
                titleTextColor = ViewDataBinding.getColorFromResource(titleView, R.color.color_txt_333333);
                qqLabelColor = ViewDataBinding.getColorFromResource(qqLabel, R.color.color_txt_333333);
                wechatMomentsLabelColor = ViewDataBinding.getColorFromResource(wechatMomentsLabel, R.color.color_txt_333333);
                wechatLabelColor = ViewDataBinding.getColorFromResource(wechatLabel, R.color.color_txt_333333);
            } else {
                // These zero and null defaults are never written to views. The block that applies
                // them is gated by the same 0x26 mask that skipped this section.
                wechatLabelColor = 0;
                wechatMomentsLabelColor = 0;
                footerBackground = 0;
                qqDrawable = null;
                closeButtonColor = 0;
                platformBackground = 0;
                imageBackground = 0;
                wechatMomentsDrawable = null;
                weiboLabelColor = 0;
                saveDrawable = null;
                saveLabelColor = 0;
                wechatDrawable = null;
                titleTextColor = 0;
                weiboDrawable = null;
                qqLabelColor = 0;
            }
            // 0x2c combines the Weibo bit 0x8 with the model and invalidation bits.
            if ((dirtyFlags & 0x2cL) != 0L) {
                ObservableField<Boolean> weiboInstalledField;
                if (viewModel != null) {
                    weiboInstalledField = viewModel.weiboInstalled;
                } else {
                    weiboInstalledField = null;
                }
                // Registered under slot 3, so a later change reaches onWeiboInstalledChanged.
                updateRegistration(3, weiboInstalledField);
                weiboInstalled = ViewDataBinding.safeUnbox(weiboInstalledField != null ? weiboInstalledField.get() : null);
            } else {
                weiboInstalled = false;
            }
            // 0x34 combines the WeChat bit 0x10 with the model and invalidation bits.
            if ((dirtyFlags & 0x34L) != 0L) {
                ObservableField<Boolean> wxInstalledField;
                if (viewModel != null) {
                    wxInstalledField = viewModel.wxInstalled;
                } else {
                    wxInstalledField = null;
                }
                // Registered under slot 4, so a later change reaches onWxInstalledChanged.
                updateRegistration(4, wxInstalledField);
                wxInstalled = ViewDataBinding.safeUnbox(wxInstalledField != null ? wxInstalledField.get() : null);
            } else {
                wxInstalled = false;
            }
        } else {
            // Placeholders so every local is assigned. With no bit set, none of the masks below
            // match and no view is touched.
            qqLabelColor = 0;
            saveLabelColor = 0;
            closeButtonColor = 0;
            wechatLabelColor = 0;
            footerBackground = 0;
            wechatDrawable = null;
            titleTextColor = 0;
            saveDrawable = null;
            platformBackground = 0;
            imageBackground = 0;
            qqDrawable = null;
            weiboLabelColor = 0;
            weiboDrawable = null;
            weiboInstalled = false;
            wxInstalled = false;
            qqInstalled = false;
            wechatMomentsLabelColor = 0;
            wechatMomentsDrawable = null;
            qqClickListener = null;
            saveClickListener = null;
            closeClickListener = null;
            wechatClickListener = null;
            wechatMomentsClickListener = null;
            weiboClickListener = null;
        }
        // Theme values are applied together whenever the night mode, the model or a full
        // invalidation is involved.
        if ((dirtyFlags & 0x26L) != 0L) {
            this.titleText.setTextColor(titleTextColor);
            BaseBindingAdapter.backgroundColor(this.image, imageBackground);
            ImageViewBindingAdapter.setImageDrawable(this.weiboIcon, weiboDrawable);
            this.weiboLabel.setTextColor(weiboLabelColor);
            ImageViewBindingAdapter.setImageDrawable(this.qqIcon, qqDrawable);
            this.qqLabel.setTextColor(qqLabelColor);
            ImageViewBindingAdapter.setImageDrawable(this.saveIcon, saveDrawable);
            this.saveLabel.setTextColor(saveLabelColor);
            this.closeButton.setTextColor(closeButtonColor);
            BaseBindingAdapter.backgroundColor(this.footerLayout, footerBackground);
            BaseBindingAdapter.backgroundColor(this.platformLayout, platformBackground);
            ImageViewBindingAdapter.setImageDrawable(this.wechatIcon, wechatDrawable);
            this.wechatLabel.setTextColor(wechatLabelColor);
            ImageViewBindingAdapter.setImageDrawable(this.wechatMomentsIcon, wechatMomentsDrawable);
            this.wechatMomentsLabel.setTextColor(wechatMomentsLabelColor);
        }
        if ((dirtyFlags & 0x24L) != 0L) {
            // With a null model these calls pass null and remove any earlier click handlers.
            this.qqContainer.setOnClickListener(qqClickListener);
            this.saveContainer.setOnClickListener(saveClickListener);
            this.closeButton.setOnClickListener(closeClickListener);
            this.wechatContainer.setOnClickListener(wechatClickListener);
            this.wechatMomentsContainer.setOnClickListener(wechatMomentsClickListener);
            this.weiboContainer.setOnClickListener(weiboClickListener);
        }
        if ((dirtyFlags & 0x25L) != 0L) {
            BaseBindingAdapter.visible(this.qqContainer, qqInstalled);
        }
        // A single wxInstalled value drives both the WeChat and the WeChat Moments containers.
        if ((dirtyFlags & 0x34L) != 0L) {
            BaseBindingAdapter.visible(this.wechatContainer, wxInstalled);
            BaseBindingAdapter.visible(this.wechatMomentsContainer, wxInstalled);
        }
        if ((dirtyFlags & 0x2cL) != 0L) {
            BaseBindingAdapter.visible(this.weiboContainer, weiboInstalled);
        }
	}
}
