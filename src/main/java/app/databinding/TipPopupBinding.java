/*
 * Binds a ScrollableViewModel to a large scrolling popup layout, but writes only a small set of
 * its views: a top padding, the title text, and a group of colors and drawables refreshed when the
 * night-state observable or the model changes. The rest of the layout's views are found by
 * resource id and handed to the superclass with no binding. The model and its padding, night-state
 * and title observables each map to one dirty bit, which setData or onFieldChange ORs in under the
 * object lock. executeBindings takes and clears the bits, works out only the values whose masks
 * match, and applies each group under the same mask it was computed with. The constructor's
 * invalidateAll makes the first pass cover all groups.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.shadowlayout.ShadowLayout;
import com.elrelor.android.skinviews.SkinnableImageView;
import com.zhy.android.percent.support.PercentFrameLayout;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import ru.noties.scrollable.ScrollableLayout;

import app.viewmodel2.ScrollableViewModel;

public class TipPopupBinding extends ScrollableLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Views that have a resource id but no binding of their own go into slots 14 to 40 of the
        // mapped array; slots 0 to 13 are not listed here and hold the views whose tags the
        // constructor clears.
        viewIds.put(R.id.cn_root, 14);
        viewIds.put(R.id.header_content, 15);
        viewIds.put(R.id.footer, 16);
        viewIds.put(R.id.header_common, 17);
        viewIds.put(R.id.sw_view, 18);
        viewIds.put(R.id.root_content, 19);
        viewIds.put(R.id.sc_bar, 20);
        viewIds.put(R.id.fl_sc_root, 21);
        viewIds.put(R.id.fl_header_content, 22);
        viewIds.put(R.id.tab, 23);
        viewIds.put(R.id.iv_mb, 24);
        viewIds.put(io.galvafen.utils.R.id.content, 25);
        viewIds.put(R.id.fl_hint, 26);
        viewIds.put(R.id.iv_tips_give_gift_bottom, 27);
        viewIds.put(R.id.ll_tips_laoyou_price, 28);
        viewIds.put(R.id.iv_tips_give_gift_top1, 29);
        viewIds.put(R.id.iv_free_orders_btn, 30);
        viewIds.put(R.id.fl_float, 31);
        viewIds.put(R.id.iv_float, 32);
        viewIds.put(R.id.iv_float_close, 33);
        viewIds.put(R.id.fl_loading, 34);
        viewIds.put(R.id.loading_view, 35);
        viewIds.put(R.id.input_masker, 36);
        viewIds.put(R.id.input_container, 37);
        viewIds.put(R.id.ll_more_tip, 38);
        viewIds.put(R.id.titleMasker, 39);
        viewIds.put(R.id.sl_tip_view, 40);
    }
    // views
    @NonNull
    public final FrameLayout mboundView10;
    @NonNull
    public final FrameLayout mboundView3;
    @NonNull
    public final TextView mboundView6;
    @NonNull
    public final ImageView mboundView7;

    public TipPopupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 41 slots, one more than the highest index in the table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 41, includes, viewIds));
    }
    public TipPopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of watched observables, local ids 0 to 3; the casts are positional, so
        // their order must follow the parameter order of the superclass constructor.
        super(bindingComponent, root, 4
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[14]
            , (FrameLayout) bindings[25]
            , (FrameLayout) bindings[31]
            , (FrameLayout) bindings[22]
            , (FrameLayout) bindings[26]
            , (PercentFrameLayout) bindings[34]
            , (FrameLayout) bindings[21]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[15]
            , (FrameLayout) bindings[37]
            , (FrameLayout) bindings[36]
            , (ImageView) bindings[2]
            , (SkinnableImageView) bindings[32]
            , (ImageView) bindings[33]
            , (ImageView) bindings[30]
            , (ImageView) bindings[8]
            , (ImageView) bindings[24]
            , (ImageView) bindings[12]
            , (ImageView) bindings[27]
            , (ImageView) bindings[29]
            , (LinearLayout) bindings[38]
            , (LinearLayout) bindings[28]
            , (MaterialProgressBar) bindings[35]
            , (FrameLayout) bindings[19]
            , (ScrollableLayout) bindings[20]
            , (LinearLayout) bindings[9]
            , (ShadowLayout) bindings[40]
            , (FrameLayout) bindings[0]
            , (SwipeRefreshLayout) bindings[18]
            , (LinearLayout) bindings[23]
            , (FrameLayout) bindings[39]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.constraintLayoutTop.setTag(null);
        this.imageBack.setTag(null);
        this.imageDownload.setTag(null);
        this.imageCover.setTag(null);
        // These four views have no superclass field, so they are kept here for the writes in
        // executeBindings.
        this.mboundView10 = (FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.linearHeader.setTag(null);
        this.frameBody.setTag(null);
        this.textAction.setTag(null);
        this.textCount.setTag(null);
        this.textSubtitle.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls inside 0x15, 0x16 and 0x1c, so this single bit re-runs the padding,
                // color and title groups.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings, since invalidateAll
            // leaves 0x10 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is accepted; any other id returns false and changes nothing.
        if (2 == variableId) {
            setData((ScrollableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable ScrollableViewModel Data) {
        // Here the model itself sits in local slot 2, matching case 2 in onFieldChange and dirty
        // bit 0x4.
        updateRegistration(2, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the registrations: 0 top padding (handled by onCountChange), 1 night
        // state, 2 model, 3 title field; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onCountChange((ObservableInt) object, fieldId);
            case 1 :
                return onFlagChange((ObservableBoolean) object, fieldId);
            case 2 :
                return onViewModelChange((ScrollableViewModel) object, fieldId);
            case 3 :
                return onTitleChange((ObservableField) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChange(ScrollableViewModel Data, int fieldId) {
        // Only field id 0 marks the model dirty; other property ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * A night-state toggle sets 0x2, which only the 0x16 group reads.
     */
    public final boolean onFlagChange(ObservableBoolean flag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTitleChange(ObservableField<String> title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Top-padding changes set 0x1, which only the 0x15 group reads.
     */
    public final boolean onCountChange(ObservableInt count, int fieldId) {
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
        long dirtyFlags = 0;
        // Clearing inside the lock means a change arriving while views are written leaves new bits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScrollableViewModel data = this.mData;
        Drawable tipBackground;
        int titleTextColor;
        Drawable noticeDrawable;
        int mboundView6TextColor;
        int actionTextColor;
        Drawable lastPlayDrawable;
        String dataTitle;
        int coverTextColor;
        Drawable vipTipBackground;
        int descTextColor;
        int topBackgroundColor;
        Drawable deltaDownDrawable;
        Drawable smallFlagDrawable;
        int topPadding;

    if ((dirtyFlags & 0x1fL) != 0) {
        // Mask 0x15 is top padding, model or invalidate-all; a null model or observable gives 0,
        // which is then applied as the header's top padding.
        if ((dirtyFlags & 0x15L) != 0) {
            ObservableInt dataTopPadding = (data != null) ? data.getTopPadding() : null;
            updateRegistration(0, dataTopPadding);

            topPadding = (dataTopPadding != null) ? dataTopPadding.get() : 0;
        }
        else {
            topPadding = 0;
        }

        if ((dirtyFlags & 0x16L) != 0) {
            // Mask 0x16 is night state, model or invalidate-all; the observable is registered as
            // local id 1, so a toggle comes back as bit 0x2.
            ObservableBoolean dataFlag = (data != null) ? data.getNightState() : null;
            updateRegistration(1, dataFlag);

            boolean flag = (dataFlag != null) ? dataFlag.get() : false;

            if ((dirtyFlags & 0x16L) != 0) {
                if (flag) {
                    dirtyFlags |= 0x40L | 0x100L | 0x400L | 0x1000L | 0x4000L | 0x10000L | 0x40000L | 0x100000L
                            | 0x400000L | 0x1000000L | 0x4000000L | 0x10000000L;
                }
                else {
                    dirtyFlags |= 0x20L | 0x80L | 0x200L | 0x800L | 0x2000L | 0x8000L | 0x20000L | 0x80000L
                            | 0x200000L | 0x800000L | 0x2000000L | 0x8000000L;
                }
            }
            // Each drawable is loaded through the context of the view it will be set on, and each
            // color is resolved through its target view; all of them reload on every 0x16 pass.
            smallFlagDrawable = AppCompatResources.getDrawable(imageBack.getContext(), R.drawable.ic_new_small_flag);
            descTextColor = ViewDataBinding.getColorFromResource(textSubtitle, R.color.color_txt_C94500);
            coverTextColor = ViewDataBinding.getColorFromResource(textCount, R.color.color_txt_505D66);
            tipBackground = AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.shape_tip_pop_vip);
            lastPlayDrawable = AppCompatResources.getDrawable(imageDownload.getContext(), R.drawable.ic_last_play);
            titleTextColor = ViewDataBinding.getColorFromResource(textTitle, R.color.color_txt_FFFFFF);
            noticeDrawable = AppCompatResources.getDrawable(imageCover.getContext(), R.drawable.ic_notice);
            actionTextColor = ViewDataBinding.getColorFromResource(textAction, R.color.color_txt_FFFFFF);
            topBackgroundColor = ViewDataBinding.getColorFromResource(constraintLayoutTop, R.color.color_FFFFFF_272829);
            if (flag) {
                vipTipBackground = AppCompatResources.getDrawable(mboundView10.getContext(), R.drawable.shape_tip_pop_vip);
            }
            else {
                vipTipBackground = AppCompatResources.getDrawable(mboundView10.getContext(), R.drawable.shape_tip_pop_vip);
            }
            mboundView6TextColor = ViewDataBinding.getColorFromResource(mboundView6, R.color.color_txt_333333);
            deltaDownDrawable = AppCompatResources.getDrawable(mboundView7.getContext(), R.drawable.ic_delta_down);
        }
        else {
            // The locals are declared without initial values, so every branch must assign each one
            // before use; these defaults are never written to views, because the apply step checks
            // 0x16 again.
            vipTipBackground = null;
            lastPlayDrawable = null;
            noticeDrawable = null;
            actionTextColor = 0;
            topBackgroundColor = 0;
            mboundView6TextColor = 0;
            tipBackground = null;
            titleTextColor = 0;
            descTextColor = 0;
            deltaDownDrawable = null;
            smallFlagDrawable = null;
            coverTextColor = 0;
        }

        if ((dirtyFlags & 0x1cL) != 0) {
            // Mask 0x1c is model, title field or invalidate-all; freeTip is registered as local id
            // 3 and its value cast to String, null when the model or field is missing.
            ObservableField dataTitleField = (data != null) ? data.freeTip : null;
            updateRegistration(3, dataTitleField);

            dataTitle = (dataTitleField != null) ? (String) dataTitleField.get() : null;
        }
        else {
            dataTitle = null;
        }
    }
    else {
        // With no bit in 0x1f nothing is applied below, but the locals still need values to
        // satisfy definite assignment.
        coverTextColor = 0;
        descTextColor = 0;
        lastPlayDrawable = null;
        topPadding = 0;
        noticeDrawable = null;
        actionTextColor = 0;
        vipTipBackground = null;
        mboundView6TextColor = 0;
        tipBackground = null;
        titleTextColor = 0;
        topBackgroundColor = 0;
        smallFlagDrawable = null;
        deltaDownDrawable = null;
        dataTitle = null;
    }
        // Applied under the same 0x16 mask used to load them, so a title-only change (dirtyFlags
        // 0x8) skips this block and keeps the current colors and drawables.
        if ((dirtyFlags & 0x16L) != 0) {
            BaseBindingAdapter.backgroundColor(this.constraintLayoutTop, topBackgroundColor);
            ImageViewBindingAdapter.setImageDrawable(this.imageBack, smallFlagDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.imageDownload, lastPlayDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.imageCover, noticeDrawable);
            ViewBindingAdapter.setBackground(this.mboundView10, vipTipBackground);
            ViewBindingAdapter.setBackground(this.mboundView3, tipBackground);
            this.mboundView6.setTextColor(mboundView6TextColor);
            ViewBindingAdapter.setBackground(this.mboundView7, deltaDownDrawable);
            this.textAction.setTextColor(actionTextColor);
            this.textCount.setTextColor(coverTextColor);
            this.textSubtitle.setTextColor(descTextColor);
            this.textTitle.setTextColor(titleTextColor);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // A padding change alone gives 0x1: 0x1 & 0x15 is non-zero while 0x1 & 0x16 and 0x1 &
            // 0x1c are zero, so only this write happens.
            ViewBindingAdapter.setPaddingTop(this.linearHeader, topPadding);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // With a null model or title field the text is set to null, clearing the title.
            TextViewBindingAdapter.setText(this.textTitle, dataTitle);
        }
    }
    // dirty flag: 0x1 top padding, 0x2 flag, 0x4 view model, 0x8 title, 0x10 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
