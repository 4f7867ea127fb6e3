/*
 * Binds a BookDetailViewModel to a layout of clickable image views, a title, a tip area with
 * title, divider and text, a badge and a bottom view whose height tracks an integer. Thirteen
 * observables each own a listener slot (0 to 12) and a dirty bit (0x1 to 0x1000); the view model
 * itself uses slot 3 and bit 0x8, and 0x2000 means refresh everything. Change callbacks and
 * setData only OR these bits and request a rebind. executeBindings reads the bits once, re-reads
 * each input whose mask matches, derives extra bits above 0x2000 from the booleans it reads, and
 * then writes only the views whose masks match.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.book.viewmodel.BookDetailViewModel;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class VipCardBinding extends ItemClassBookTitleMaskerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedViews = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These ids name views that carry no binding expressions; mapBindings stores them at
        // indices 14 to 18 so the constructor can pass them to the superclass.
        sViewsWithIds.put(R.id.view, 14);
        sViewsWithIds.put(R.id.header, 15);
        sViewsWithIds.put(R.id.iv_layout, 16);
        sViewsWithIds.put(R.id.iv_progress, 17);
        sViewsWithIds.put(R.id.iv_round, 18);
    }
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll replaces it with 0x2000.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.FrameLayout flTip;
    @NonNull
    public final android.widget.TextView tvTipTitle;
    @NonNull
    public final android.view.View viewDivider;
    @NonNull
    public final android.widget.TextView tvTipText;
    @NonNull
    public final android.widget.ImageView ivStart;
    @NonNull
    public final android.widget.ImageView ivEnd;

    public VipCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array length: indices 0 to 13 come from views marked for binding and 14 to 18
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludedViews, sViewsWithIds));
    }
    public VipCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of observable slots, matching cases 0 to 12 of onFieldChange; each cast
        // that follows must match the view type found at its index.
        super(bindingComponent, root, 13
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[16]
            , (com.elrelor.android.newFramework.widget.CircularProgressView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[1]
            );
        // Only views found through binding markers get their tags cleared; the id-only views at
        // indices 14 to 18 are left as they are.
        this.imageCover.setTag(null);
        this.constraintRoot.setTag(null);
        this.imageBadge.setTag(null);
        this.imageStatus.setTag(null);
        this.linearText.setTag(null);
        this.ivIcon = (android.widget.ImageView) bindings[11];
        this.ivIcon.setTag(null);
        this.flTip = (android.widget.FrameLayout) bindings[12];
        this.flTip.setTag(null);
        this.tvTipTitle = (android.widget.TextView) bindings[2];
        this.tvTipTitle.setTag(null);
        this.viewDivider = (android.view.View) bindings[3];
        this.viewDivider.setTag(null);
        this.tvTipText = (android.widget.TextView) bindings[5];
        this.tvTipText.setTag(null);
        this.ivStart = (android.widget.ImageView) bindings[6];
        this.ivStart.setTag(null);
        this.ivEnd = (android.widget.ImageView) bindings[8];
        this.ivEnd.setTag(null);
        this.textTitle.setTag(null);
        this.viewBottom.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 belongs to every input mask in executeBindings, so this single bit is
                // enough to rebuild all views.
                mDirtyFlags = 0x2000L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the only one accepted; any other id returns false and leaves the
        // binding unchanged.
        if (2 == variableId) {
            setData((BookDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable BookDetailViewModel Data) {
        // Slot 3 routes whole-object notifications from the view model to onViewModelChange, which
        // sets the same 0x8 bit as here.
        updateRegistration(3, Data);
        this.mData2 = Data;
        synchronized(this) {
            // 0x8 appears in every per-view mask, so swapping the view model rewrites every view
            // and re-points every observable slot at the new model's fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number must match the slot used with updateRegistration in executeBindings,
        // because the notifying object is cast to the type expected for that slot.
        switch (localFieldId) {
            case 0 :
                return onIconChange((androidx.databinding.ObservableField<Drawable>) object, fieldId);
            case 1 :
                return onExpandedChange((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onBackIconChange((androidx.databinding.ObservableField<Drawable>) object, fieldId);
            case 3 :
                return onViewModelChange((BookDetailViewModel) object, fieldId);
            case 4 :
                return onBookmarkIconChange((androidx.databinding.ObservableField<Drawable>) object, fieldId);
            case 5 :
                return onMoreIconChange((androidx.databinding.ObservableField<Drawable>) object, fieldId);
            case 6 :
                return onShareIconChange((androidx.databinding.ObservableField<Drawable>) object, fieldId);
            case 7 :
                return onVipChange((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onTipTextChange((androidx.databinding.ObservableField<String>) object, fieldId);
            case 9 :
                return onCheckedChange((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onHeightChange((androidx.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onUnlockChange((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onNoticeClosedChange((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onUnlockChange(androidx.databinding.ObservableBoolean unlock, int fieldId) {
        // As in every handler in this class, only fieldId 0 sets a bit; other property ids return
        // false and schedule nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onIconChange(androidx.databinding.ObservableField<Drawable> icon, int fieldId) {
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
    public final boolean onExpandedChange(androidx.databinding.ObservableBoolean expanded, int fieldId) {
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
    public final boolean onCheckedChange(androidx.databinding.ObservableBoolean checked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onNoticeClosedChange(androidx.databinding.ObservableBoolean noticeClosed, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onVipChange(androidx.databinding.ObservableBoolean vip, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onMoreIconChange(androidx.databinding.ObservableField<Drawable> moreIcon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onViewModelChange(BookDetailViewModel viewModel, int fieldId) {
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
    public final boolean onHeightChange(androidx.databinding.ObservableInt height, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onShareIconChange(androidx.databinding.ObservableField<Drawable> shareIcon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onBackIconChange(androidx.databinding.ObservableField<Drawable> backIcon, int fieldId) {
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
    public final boolean onTipTextChange(androidx.databinding.ObservableField<String> text, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onBookmarkIconChange(androidx.databinding.ObservableField<Drawable> bookmarkIcon, int fieldId) {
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
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock; notifications arriving mid-pass set new bits and
            // cause another pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BookDetailViewModel data = mData2;
        Drawable coverBackground;
        boolean vipGet;
        View.OnClickListener backClick;
        int heightGet;
        Drawable iconBackground;
        Drawable tipBackground;
        Drawable moreIconGet;
        String tipTextGet;
        Drawable backIconGet;
        Drawable badgeBackground;
        View.OnClickListener moreClick;
        Drawable bookmarkIconGet;
        Drawable iconGet;
        Drawable shareIconGet;
        int titleColor;
        Drawable endBackground;
        Drawable statusBackground;
        boolean checkedGet;
        View.OnClickListener bookmarkClick;
        View.OnClickListener iconClick;
        ObservableBoolean vip;
        View.OnClickListener shareClick;
        boolean locked;
        boolean unlockGet;

        // 0x3fff is the union of bits 0x1 through 0x2000; when none is set every local defaults to
        // null, false or 0 and only the derived-bit checks below run.
        if ((dirtyFlags & 0x3fffL) != 0) {

            // giftIcon is re-read when its own bit 0x1, the view-model bit 0x8 or the full-refresh
            // bit 0x2000 is set; each block below repeats this pattern with its own bit.
            if ((dirtyFlags & 0x2009L) != 0) {
                ObservableField<Drawable> icon = null;
                if (data != null) {
                    // read vm.icon
                    icon = data.giftIcon;
                }
                // Pointing slot 0 at the field just read keeps notifications coming from the
                // current view model's field and not from a previous one.
                updateRegistration(0, icon);
                iconGet = icon != null ? icon.get() : null;
            } else {
                iconGet = null;
            }

            // Bit 0x2 belongs to the getNightState() observable; this block computes every
            // background and the title color, which are applied together under mask 0x200a.
            long expandedFlags = dirtyFlags & 0x200aL;
            if (expandedFlags != 0) {
                ObservableBoolean expanded = null;
                if (data != null) {
                    // read vm.expanded
                    expanded = data.getNightState();
                }
                updateRegistration(1, expanded);
                // A null view model or observable reads as false, which selects the default ripple
                // for the four views that depend on it.
                boolean expandedGet = expanded != null ? expanded.get() : false;
                if (expandedFlags != 0) {
                    if (expandedGet) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x10000000L;
                    }
                }
                // ripples are light while expanded
                Context endContext = ivEnd.getContext();
                endBackground = AppCompatResources.getDrawable(endContext, expandedGet
                        ? io.galvafen.library.R.drawable.ripple_default_light
                        : io.galvafen.library.R.drawable.ripple_default);
                // The title color, the tip background and the icon background use fixed resources
                // that do not depend on the boolean; they are reloaded here only because they
                // share this mask.
                titleColor = ViewDataBinding.getColorFromResource(textTitle, R.color.color_txt_FFFFFF);
                Context badgeContext = imageBadge.getContext();
                badgeBackground = AppCompatResources.getDrawable(badgeContext, expandedGet
                        ? io.galvafen.library.R.drawable.ripple_default_light
                        : io.galvafen.library.R.drawable.ripple_default);
                tipBackground = AppCompatResources.getDrawable(flTip.getContext(), R.drawable.shape_tip_pop_vip);
                Context coverContext = imageCover.getContext();
                coverBackground = AppCompatResources.getDrawable(coverContext, expandedGet
                        ? io.galvafen.library.R.drawable.ripple_default_light
                        : io.galvafen.library.R.drawable.ripple_default);
                statusBackground = AppCompatResources.getDrawable(imageStatus.getContext(), expandedGet
                        ? io.galvafen.library.R.drawable.ripple_default_light
                        : io.galvafen.library.R.drawable.ripple_default);
                iconBackground = AppCompatResources.getDrawable(ivIcon.getContext(), R.drawable.ic_delta_down);
            } else {
                titleColor = 0;
                statusBackground = null;
                iconBackground = null;
                badgeBackground = null;
                tipBackground = null;
                coverBackground = null;
                endBackground = null;
            }

            if ((dirtyFlags & 0x200cL) != 0) {
                ObservableField<Drawable> backIcon = null;
                if (data != null) {
                    // read vm.backIcon
                    backIcon = data.backIcon;
                }
                updateRegistration(2, backIcon);
                backIconGet = backIcon != null ? backIcon.get() : null;
            } else {
                backIconGet = null;
            }

            // Listeners are fetched only with a non-null view model; otherwise all five are null,
            // and when 0x8 or 0x2000 is set the views lose their old listeners.
            if ((dirtyFlags & 0x2008L) != 0 && data != null) {
                bookmarkClick = data.getIgnoreSecondClickListener();
                iconClick = data.getGiveGiftListener();
                backClick = data.getDismissMaskListener();
                moreClick = data.getMoreMenuListener();
                shareClick = data.getIgnoreFirstClickListener();
            } else {
                bookmarkClick = null;
                iconClick = null;
                backClick = null;
                moreClick = null;
                shareClick = null;
            }

            if ((dirtyFlags & 0x2018L) != 0) {
                ObservableField<Drawable> bookmarkIcon = null;
                if (data != null) {
                    // read vm.bookmarkIcon
                    bookmarkIcon = data.bookmarkIcon;
                }
                updateRegistration(4, bookmarkIcon);
                bookmarkIconGet = bookmarkIcon != null ? bookmarkIcon.get() : null;
            } else {
                bookmarkIconGet = null;
            }

            if ((dirtyFlags & 0x2028L) != 0) {
                ObservableField<Drawable> moreIcon = null;
                if (data != null) {
                    // read vm.moreIcon
                    moreIcon = data.moreIcon;
                }
                updateRegistration(5, moreIcon);
                moreIconGet = moreIcon != null ? moreIcon.get() : null;
            } else {
                moreIconGet = null;
            }

            if ((dirtyFlags & 0x2048L) != 0) {
                ObservableField<Drawable> shareIcon = null;
                if (data != null) {
                    // read vm.shareIcon
                    shareIcon = data.shareIcon;
                }
                updateRegistration(6, shareIcon);
                shareIconGet = shareIcon != null ? shareIcon.get() : null;
            } else {
                shareIconGet = null;
            }

            // The vip mask 0x3088 also holds the noticeClosed bit 0x1000, because deciding the
            // text block's visibility after that observable changes needs vipGet as well.
            long vipFlags = dirtyFlags & 0x3088L;
            if (vipFlags != 0) {
                if (data != null) {
                    // read vm.vip
                    vip = data.vipRestricted;
                } else {
                    vip = null;
                }
                updateRegistration(7, vip);
                vipGet = vip != null ? vip.get() : false;
                if (vipFlags != 0) {
                    // 0x8000 records vipRestricted as true and 0x4000 as false; only 0x8000 is
                    // tested later, to decide whether tipVisible must be read.
                    if (vipGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                vip = null;
                vipGet = false;
            }

            if ((dirtyFlags & 0x2108L) != 0) {
                ObservableField<String> tipText = null;
                if (data != null) {
                    // read vm.tipText
                    tipText = data.getGiftTargetField();
                }
                updateRegistration(8, tipText);
                tipTextGet = tipText != null ? tipText.get() : null;
            } else {
                tipTextGet = null;
            }

            if ((dirtyFlags & 0x2208L) != 0) {
                ObservableBoolean checked = null;
                if (data != null) {
                    // read vm.checked
                    checked = data.collectedFlag;
                }
                updateRegistration(9, checked);
                checkedGet = checked != null ? checked.get() : false;
            } else {
                checkedGet = false;
            }

            if ((dirtyFlags & 0x2408L) != 0) {
                ObservableInt height = null;
                if (data != null) {
                    // read vm.height
                    height = data.statusBarHeight;
                }
                updateRegistration(10, height);
                // With no view model the height falls back to 0, which is then passed to
                // setViewHeight for viewBottom.
                heightGet = height != null ? height.get() : 0;
            } else {
                heightGet = 0;
            }

            // The unlock mask 0x2888 holds the vip bit 0x80, so a change to vipRestricted also
            // re-reads giveGiftFlag to recompute the badge.
            long unlockFlags = dirtyFlags & 0x2888L;
            if (unlockFlags != 0) {
                ObservableBoolean unlock = null;
                if (data != null) {
                    // read vm.unlock
                    unlock = data.giveGiftFlag;
                }
                updateRegistration(11, unlock);
                unlockGet = unlock != null ? unlock.get() : false;
                // locked is the negation of giveGiftFlag; below, 0x80000000 records locked and
                // 0x40000000 unlocked.
                locked = !unlockGet;
                if (unlockFlags != 0) {
                    if (locked) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
            } else {
                locked = false;
                unlockGet = false;
            }
        } else {
            iconBackground = null;
            backClick = null;
            iconClick = null;
            endBackground = null;
            shareClick = null;
            tipBackground = null;
            badgeBackground = null;
            moreClick = null;
            locked = false;
            coverBackground = null;
            titleColor = 0;
            statusBackground = null;
            vip = null;
            heightGet = 0;
            bookmarkIconGet = null;
            checkedGet = false;
            iconGet = null;
            tipTextGet = null;
            unlockGet = false;
            shareIconGet = null;
            moreIconGet = null;
            backIconGet = null;
            bookmarkClick = null;
            vipGet = false;
        }
        // Covers a change to giveGiftFlag alone: vipRestricted was skipped above because 0x800 is
        // not in 0x3088, yet the badge needs vipGet when locked. Example: dirty bits 0x800 with
        // giveGiftFlag false give locked true, set 0x80000000, and vipRestricted is read here.
        if ((dirtyFlags & 0x80000000L) != 0) {
            if (data != null) {
                // read vm.vip
                vip = data.vipRestricted;
            }
            updateRegistration(7, vip);
            if (vip != null) {
                vipGet = vip.get();
            }
            // When only the unlock bit is dirty this mask is 0, so 0x8000 stays clear and the text
            // block below is left untouched.
            if ((dirtyFlags & 0x3088L) != 0) {
                if (vipGet) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        // Example: with the unlock mask matched, vipRestricted true and giveGiftFlag false give
        // badgeVisible true; giveGiftFlag true gives false whatever vipRestricted holds.
        long unlockFlags = dirtyFlags & 0x2888L;
        // the badge shows only for a locked vip item
        boolean badgeVisible = (unlockFlags != 0 && locked) ? vipGet : false;
        boolean textVisible;
        // 0x8000 is set only when vipRestricted read true in this pass. Example: a set() on
        // tipVisible leaves 0x1000, which matches 0x3088, so vipRestricted is read and, if true,
        // sets 0x8000 and leads here.
        if ((dirtyFlags & 0x8000L) != 0) {
            ObservableBoolean noticeClosed = null;
            if (data != null) {
                // read vm.noticeClosed
                noticeClosed = data.tipVisible;
            }
            updateRegistration(12, noticeClosed);
            // The text block counts as visible when tipVisible reads false or is missing.
            textVisible = !(noticeClosed != null ? noticeClosed.get() : false);
        } else {
            textVisible = false;
        }
        long vipFlags = dirtyFlags & 0x3088L;
        // Hides the text block whenever vipRestricted is false or was not read in this pass.
        if (vipFlags == 0 || !vipGet) {
            textVisible = false;
        }
        // The four ripple backgrounds, the tip and icon backgrounds and the title color are
        // written together whenever bit 0x2, 0x8 or 0x2000 is set.
        if ((dirtyFlags & 0x200aL) != 0) {
            ViewBindingAdapter.setBackground(this.imageCover, coverBackground);
            ViewBindingAdapter.setBackground(this.imageBadge, badgeBackground);
            ViewBindingAdapter.setBackground(this.imageStatus, statusBackground);
            ViewBindingAdapter.setBackground(this.ivIcon, iconBackground);
            ViewBindingAdapter.setBackground(this.flTip, tipBackground);
            ViewBindingAdapter.setBackground(this.ivEnd, endBackground);
            this.textTitle.setTextColor(titleColor);
        }
        if ((dirtyFlags & 0x2008L) != 0) {
            // Each view gets the listener read from its own getter: imageCover the dismiss-mask
            // one, imageBadge the more-menu one, imageStatus and ivEnd the two ignore-click ones,
            // ivStart the give-gift one.
            this.imageCover.setOnClickListener(backClick);
            this.imageBadge.setOnClickListener(moreClick);
            this.imageStatus.setOnClickListener(shareClick);
            this.ivStart.setOnClickListener(iconClick);
            this.ivEnd.setOnClickListener(bookmarkClick);
        }
        if ((dirtyFlags & 0x200cL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageCover, backIconGet);
        }
        if ((dirtyFlags & 0x2028L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageBadge, moreIconGet);
        }
        // Badge visibility is written only when the unlock mask matched, so an unrelated change
        // leaves the badge as it was.
        if (unlockFlags != 0) {
            BaseBindingAdapter.visible(this.imageBadge, badgeVisible);
        }
        if ((dirtyFlags & 0x2048L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageStatus, shareIconGet);
        }
        if (vipFlags != 0) {
            BaseBindingAdapter.visible(this.linearText, textVisible);
        }
        // Uses 0x2808 instead of the unlock mask, so a vipRestricted change alone updates the
        // badge but leaves the tip title, divider and tip text visibility unchanged.
        if ((dirtyFlags & 0x2808L) != 0) {
            BaseBindingAdapter.visible(this.tvTipTitle, unlockGet);
            BaseBindingAdapter.visible(this.viewDivider, unlockGet);
            // The tip title and divider show while giveGiftFlag is true; the tip text shows while
            // it is false.
            BaseBindingAdapter.visible(this.tvTipText, locked);
        }
        if ((dirtyFlags & 0x2108L) != 0) {
            TextViewBindingAdapter.setText(this.tvTipText, tipTextGet);
        }
        if ((dirtyFlags & 0x2009L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivStart, iconGet);
        }
        if ((dirtyFlags & 0x2208L) != 0) {
            // ivEnd takes its selected state from collectedFlag and its image from bookmarkIcon
            // under separate masks, so either input can change without rewriting the other.
            BaseBindingAdapter.selected(this.ivEnd, checkedGet);
        }
        if ((dirtyFlags & 0x2018L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivEnd, bookmarkIconGet);
        }
        if ((dirtyFlags & 0x2408L) != 0) {
            // viewBottom follows statusBarHeight, and is set to 0 when the view model or that
            // observable is null.
            BaseBindingAdapter.setViewHeight(this.viewBottom, heightGet);
        }
    }

}
