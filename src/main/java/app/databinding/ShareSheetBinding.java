/*
 * Binds a share-sheet dialog layout to an ArticleWordsShareDialog2 object through the androidx
 * data binding runtime, without included layouts. The object and its night-state ObservableBoolean
 * are the two observed slots; a change to either, or invalidateAll, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings takes the bits, reads seven click listeners from the object
 * and attaches them to the ivModel, ivModelTag and tvAction views, then resolves and applies 21
 * colors and drawables. Listeners are written only for a new object or a full invalidation, while
 * the appearance block runs on any of the three low bits.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.share2.ArticleWordsShareDialog2;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class ShareSheetBinding extends DialogArticleWordsShareBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seventeen views that have an id but no binding expression are found by id and stored in
        // slots 29 to 45 of the 46-slot bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(io.galvafen.utils.R.id.scrollView, 29);
        sViewsWithIds.put(com.elrelor.android.R.id.ll_content, 30);
        sViewsWithIds.put(com.elrelor.android.R.id.view_place_holder, 31);
        sViewsWithIds.put(com.elrelor.android.R.id.gp_wechat, 32);
        sViewsWithIds.put(com.elrelor.android.R.id.gp_wechat_friend, 33);
        sViewsWithIds.put(com.elrelor.android.R.id.gp_save, 34);
        sViewsWithIds.put(com.elrelor.android.R.id.gp_flomo, 35);
        sViewsWithIds.put(com.elrelor.android.R.id.gp_qq, 36);
        sViewsWithIds.put(com.elrelor.android.R.id.gp_more, 37);
        sViewsWithIds.put(com.elrelor.android.R.id.sd_img_1, 38);
        sViewsWithIds.put(com.elrelor.android.R.id.img_model_select_1, 39);
        sViewsWithIds.put(com.elrelor.android.R.id.sd_img_2, 40);
        sViewsWithIds.put(com.elrelor.android.R.id.img_model_select_2, 41);
        sViewsWithIds.put(com.elrelor.android.R.id.sd_img_3, 42);
        sViewsWithIds.put(com.elrelor.android.R.id.img_model_select_3, 43);
        sViewsWithIds.put(com.elrelor.android.R.id.sd_img_4, 44);
        sViewsWithIds.put(com.elrelor.android.R.id.img_model_select_4, 45);
    }
    /**
     * Dirty bits: 0x1 night-state field, 0x2 data object, 0x4 full invalidation; higher bits are
     * set only on the local copy inside executeBindings. The initial -1 becomes 0x4 when the
     * constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.view.View shortLine;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.view.View divider;

    public ShareSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 46 slots run from 0 to 45: slots 0 to 28 are read by position in the constructor
        // below, and slots 29 to 45 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    public ShareSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: 0 for the night-state field and 1 for the data
        // object, as onFieldChange switches on.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Group) bindings[35]
            , (androidx.constraintlayout.widget.Group) bindings[37]
            , (androidx.constraintlayout.widget.Group) bindings[36]
            , (androidx.constraintlayout.widget.Group) bindings[34]
            , (androidx.constraintlayout.widget.Group) bindings[32]
            , (androidx.constraintlayout.widget.Group) bindings[33]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ScrollView) bindings[29]
            , (com.elrelor.android.newFramework.widget.shadowlayout.ShadowLayout) bindings[38]
            , (com.elrelor.android.newFramework.widget.shadowlayout.ShadowLayout) bindings[40]
            , (com.elrelor.android.newFramework.widget.shadowlayout.ShadowLayout) bindings[42]
            , (com.elrelor.android.newFramework.widget.shadowlayout.ShadowLayout) bindings[44]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[31]
            );
        // Clears the layout tags that were used to locate the bound views; views from
        // sViewsWithIds were found by id and are not touched here.
        this.ivModel1.setTag(null);
        this.ivModel2.setTag(null);
        this.ivModel3.setTag(null);
        this.ivModel4.setTag(null);
        this.ivModelTag1.setTag(null);
        this.ivModelTag2.setTag(null);
        this.ivModelTag3.setTag(null);
        this.ivModelTag4.setTag(null);
        this.ivShareFlomo.setTag(null);
        this.ivShareMore.setTag(null);
        this.ivShareQq.setTag(null);
        this.ivShareSave.setTag(null);
        this.ivShareWechat.setTag(null);
        this.ivShareWechatFriend.setTag(null);
        this.llModelContainer.setTag(null);
        this.llShareContainer.setTag(null);
        // shortLine, titleText and divider are held in fields of this class, next to the views the
        // superclass holds, and executeBindings writes to them through these fields.
        this.shortLine = (android.view.View) bindings[16];
        this.shortLine.setTag(null);
        this.titleText = (android.widget.TextView) bindings[17];
        this.titleText.setTag(null);
        this.divider = (android.view.View) bindings[26];
        this.divider.setTag(null);
        this.flRoot.setTag(null);
        this.tvActionSecondary.setTag(null);
        this.tvShareLabel1.setTag(null);
        this.tvActionTertiary.setTag(null);
        this.tvActionPrimary.setTag(null);
        this.tvShareLabel2.setTag(null);
        this.tvShareLabel3.setTag(null);
        this.tvShareLabel4.setTag(null);
        this.tvShareLabel5.setTag(null);
        this.tvShareLabel6.setTag(null);
        setRootTag(root);
        // On the first pass with no data object, every listener is null, and bit 0x4 still applies
        // every color and drawable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because 0x4 alone matches both the 0x6 and the 0x7
                // tests in executeBindings.
                mDirtyFlags = 0x4L;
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
        // Only variable id 2, the id setData reports through notifyPropertyChanged, is accepted;
        // any other id changes nothing and returns false.
        if (2 == variableId) {
            setData((ArticleWordsShareDialog2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable ArticleWordsShareDialog2 Data) {
        // Moves observation slot 1 to the new object, so that its whole-object changes arrive in
        // onFieldChange case 1; null unregisters the slot.
        updateRegistration(1, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDataDarkMode((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeData((ArticleWordsShareDialog2) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeDataDarkMode(ObservableBoolean DataDarkMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks the same bit that setData sets, so a whole-object change reloads the listeners as well
     * as the appearance.
     */
    public final boolean onChangeData(ArticleWordsShareDialog2 Data, int fieldId) {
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
        // Taking the bits and clearing them under the lock means a change that arrives during the
        // writes below sets fresh bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArticleWordsShareDialog2 data = this.mData;
        // Non-zero when the night-state field changed, the data object changed, or everything was
        // invalidated.
        long dirtyDataOrDarkMode = dirtyFlags & 0x7L;
        boolean dataDarkModeGet = false;
        ObservableBoolean dataDarkMode = null;
        View.OnClickListener dataOnModel1Click = null;
        View.OnClickListener dataOnModel2Click = null;
        View.OnClickListener dataOnModel3Click = null;
        View.OnClickListener dataOnModel4Click = null;
        View.OnClickListener dataOnSecondaryActionClick = null;
        View.OnClickListener dataOnTertiaryActionClick = null;
        View.OnClickListener dataOnPrimaryActionClick = null;
        Drawable llModelContainerBackground = null;
        Drawable llShareContainerBackground = null;
        Drawable shortLineBackground = null;
        Drawable ivShareFlomoDrawable = null;
        Drawable ivShareMoreDrawable = null;
        Drawable ivShareQqDrawable = null;
        Drawable ivShareSaveDrawable = null;
        Drawable ivShareWechatDrawable = null;
        Drawable ivShareWechatFriendDrawable = null;
        int titleTextColor = 0;
        int dividerColor = 0;
        int tvActionSecondaryTextColor = 0;
        int tvActionTertiaryTextColor = 0;
        int tvActionPrimaryBackgroundColor = 0;
        int tvActionPrimaryTextColor = 0;
        int tvShareLabel1TextColor = 0;
        int tvShareLabel2TextColor = 0;
        int tvShareLabel3TextColor = 0;
        int tvShareLabel4TextColor = 0;
        int tvShareLabel5TextColor = 0;
        int tvShareLabel6TextColor = 0;

        if (dirtyDataOrDarkMode != 0) {

            // Example: toggling night state sets only 0x1, and 0x1 & 0x6 is 0, so these locals
            // stay null; the listener block below tests the same 0x6 mask, so it is skipped and
            // the current listeners stay in place.
            if ((dirtyFlags & 0x6L) != 0 && data != null) {
                dataOnModel2Click = data.getPickTheme2Listener();
                dataOnModel3Click = data.getPickTheme3Listener();
                dataOnModel4Click = data.getPickTheme4Listener();
                dataOnTertiaryActionClick = data.getDismissListener();
                dataOnModel1Click = data.getPickTheme1Listener();
                dataOnSecondaryActionClick = data.getHideTopPanelListener();
                dataOnPrimaryActionClick = data.getShowTopPanelListener();
            }

            if (data != null) {
                // Re-registering on each evaluation keeps observation on the night-state field of
                // the current object; a null object or field clears slot 0 and leaves
                // dataDarkModeGet false.
                dataDarkMode = data.getNightState();
            }
            updateRegistration(0, dataDarkMode);

            if (dataDarkMode != null) {
                dataDarkModeGet = dataDarkMode.get();
            }
            // There are 21 pairs, running from bits 3 and 4 up to bits 43 and 44, with the odd bit
            // for false and the even bit for true; they sit above the three state bits, and bit 44
            // still fits in the 64-bit value.
            if (dirtyDataOrDarkMode != 0) {
                // one dirty bit per theme-dependent expression
                if (dataDarkModeGet) {
                    dirtyFlags |= 0x10L | 0x40L | 0x100L | 0x400L | 0x1000L | 0x4000L | 0x10000L | 0x40000L
                            | 0x100000L | 0x400000L | 0x1000000L | 0x4000000L | 0x10000000L | 0x40000000L
                            | 0x100000000L | 0x400000000L | 0x1000000000L | 0x4000000000L | 0x10000000000L
                            | 0x40000000000L | 0x100000000000L;
                }
                else {
                    dirtyFlags |= 0x8L | 0x20L | 0x80L | 0x200L | 0x800L | 0x2000L | 0x8000L | 0x20000L
                            | 0x80000L | 0x200000L | 0x800000L | 0x2000000L | 0x8000000L | 0x20000000L
                            | 0x80000000L | 0x200000000L | 0x800000000L | 0x2000000000L | 0x8000000000L
                            | 0x20000000000L | 0x80000000000L;
                }
            }

            // both themes resolve to the same resources
            llModelContainerBackground = AppCompatResources.getDrawable(llModelContainer.getContext(),
                    com.elrelor.android.R.drawable.shape_cab_sign_conner_4_fbfbfb);
            // Each value is resolved against the view that will receive it, so that view's context
            // decides the final color or drawable. Twenty-one values are computed in this block,
            // one for each bit pair above.
            ivShareMoreDrawable = AppCompatResources.getDrawable(ivShareMore.getContext(),
                    com.elrelor.android.R.drawable.ic_grid_share_more);
            llShareContainerBackground = AppCompatResources.getDrawable(llShareContainer.getContext(),
                    com.elrelor.android.R.drawable.shape_cab_sign_conner_4_fbfbfb);
            tvActionPrimaryBackgroundColor = ViewDataBinding.getColorFromResource(tvActionPrimary,
                    com.elrelor.android.R.color.color_bg_28354A);
            ivShareQqDrawable = AppCompatResources.getDrawable(ivShareQq.getContext(),
                    com.elrelor.android.R.drawable.ic_grid_share_qq);
            tvShareLabel5TextColor = ViewDataBinding.getColorFromResource(tvShareLabel5,
                    com.elrelor.android.R.color.color_txt_28354A);
            tvShareLabel1TextColor = ViewDataBinding.getColorFromResource(tvShareLabel1,
                    com.elrelor.android.R.color.color_txt_28354A);
            tvShareLabel6TextColor = ViewDataBinding.getColorFromResource(tvShareLabel6,
                    com.elrelor.android.R.color.color_txt_28354A);
            shortLineBackground = AppCompatResources.getDrawable(shortLine.getContext(),
                    com.elrelor.android.R.drawable.cab_short_line_conner_2);
            ivShareWechatDrawable = AppCompatResources.getDrawable(ivShareWechat.getContext(),
                    com.elrelor.android.R.drawable.ic_grid_share_wechat);
            dividerColor = ViewDataBinding.getColorFromResource(divider,
                    com.elrelor.android.R.color.color_bg_EDEDED);
            tvShareLabel2TextColor = ViewDataBinding.getColorFromResource(tvShareLabel2,
                    com.elrelor.android.R.color.color_txt_28354A);
            ivShareSaveDrawable = AppCompatResources.getDrawable(ivShareSave.getContext(),
                    com.elrelor.android.R.drawable.ic_grid_share_download);
            tvShareLabel3TextColor = ViewDataBinding.getColorFromResource(tvShareLabel3,
                    com.elrelor.android.R.color.color_txt_28354A);
            titleTextColor = ViewDataBinding.getColorFromResource(titleText,
                    com.elrelor.android.R.color.color_txt_2E4E6F);
            tvActionPrimaryTextColor = ViewDataBinding.getColorFromResource(tvActionPrimary,
                    com.elrelor.android.R.color.color_txt_FFFFFF);
            tvActionTertiaryTextColor = ViewDataBinding.getColorFromResource(tvActionTertiary,
                    com.elrelor.android.R.color.color_txt_A1A8AD);
            tvActionSecondaryTextColor = ViewDataBinding.getColorFromResource(tvActionSecondary,
                    com.elrelor.android.R.color.color_txt_A1A8AD);
            ivShareWechatFriendDrawable = AppCompatResources.getDrawable(ivShareWechatFriend.getContext(),
                    com.elrelor.android.R.drawable.ic_grid_share_wechat_friend);
            ivShareFlomoDrawable = AppCompatResources.getDrawable(ivShareFlomo.getContext(),
                    com.elrelor.android.R.drawable.ic_grid_share_flomo);
            tvShareLabel4TextColor = ViewDataBinding.getColorFromResource(tvShareLabel4,
                    com.elrelor.android.R.color.color_txt_28354A);
        }

        // Listeners 1 to 4 each go to both the ivModel and the ivModelTag view of the same number;
        // a null data object clears all eleven.
        if ((dirtyFlags & 0x6L) != 0) {
            this.ivModel1.setOnClickListener(dataOnModel1Click);
            this.ivModel2.setOnClickListener(dataOnModel2Click);
            this.ivModel3.setOnClickListener(dataOnModel3Click);
            this.ivModel4.setOnClickListener(dataOnModel4Click);
            this.ivModelTag1.setOnClickListener(dataOnModel1Click);
            this.ivModelTag2.setOnClickListener(dataOnModel2Click);
            this.ivModelTag3.setOnClickListener(dataOnModel3Click);
            this.ivModelTag4.setOnClickListener(dataOnModel4Click);
            this.tvActionSecondary.setOnClickListener(dataOnSecondaryActionClick);
            this.tvActionTertiary.setOnClickListener(dataOnTertiaryActionClick);
            this.tvActionPrimary.setOnClickListener(dataOnPrimaryActionClick);
        }
        // Any of the three low bits reapplies every color and drawable, so a night-state toggle, a
        // new data object and a full invalidation all give the same appearance.
        if ((dirtyFlags & 0x7L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(ivShareFlomo, ivShareFlomoDrawable);
            ImageViewBindingAdapter.setImageDrawable(ivShareMore, ivShareMoreDrawable);
            ImageViewBindingAdapter.setImageDrawable(ivShareQq, ivShareQqDrawable);
            ImageViewBindingAdapter.setImageDrawable(ivShareSave, ivShareSaveDrawable);
            ImageViewBindingAdapter.setImageDrawable(ivShareWechat, ivShareWechatDrawable);
            ImageViewBindingAdapter.setImageDrawable(ivShareWechatFriend, ivShareWechatFriendDrawable);
            ViewBindingAdapter.setBackground(llModelContainer, llModelContainerBackground);
            ViewBindingAdapter.setBackground(llShareContainer, llShareContainerBackground);
            ViewBindingAdapter.setBackground(shortLine, shortLineBackground);
            // The colors are plain ints that start at 0, but they are computed under the same 0x7
            // test as this block. The high bits added to dirtyFlags never touch the low three, so
            // a zero default is never written.
            titleText.setTextColor(titleTextColor);
            BaseBindingAdapter.backgroundColor(divider, dividerColor);
            tvActionSecondary.setTextColor(tvActionSecondaryTextColor);
            tvShareLabel1.setTextColor(tvShareLabel1TextColor);
            tvActionTertiary.setTextColor(tvActionTertiaryTextColor);
            BaseBindingAdapter.backgroundColor(tvActionPrimary, tvActionPrimaryBackgroundColor);
            tvActionPrimary.setTextColor(tvActionPrimaryTextColor);
            tvShareLabel2.setTextColor(tvShareLabel2TextColor);
            tvShareLabel3.setTextColor(tvShareLabel3TextColor);
            tvShareLabel4.setTextColor(tvShareLabel4TextColor);
            tvShareLabel5.setTextColor(tvShareLabel5TextColor);
            tvShareLabel6.setTextColor(tvShareLabel6TextColor);
        }
    }

}
