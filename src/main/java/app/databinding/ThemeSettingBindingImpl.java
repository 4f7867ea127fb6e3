/*
 * Binds a SearchTabsModel to seven LinearLayouts: six of them forward clicks to the model's select
 * methods, and six label colors and six divider visibilities follow the matching selection flag.
 * Bit 0x1 marks a change of the model's isNight observable, 0x2 a new or wholly changed item, and
 * 0x4 a full rebind from invalidateAll. executeBindings copies and clears both flag words under
 * the lock, reads the six flags and isNight, and ORs night-dependent bits into its local copy;
 * those bits open the per-tab color blocks, which re-read their own flag before the views are
 * updated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import app.listener.PositionClickListener;
import search.item.SearchTabsModel;

public class ThemeSettingBindingImpl extends ItemSearchTabsBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Both are null, so mapBindings fills the array from the layout's own tagged views only.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final LinearLayout containerLayout;
    /**
     * Clicks map as follows: layoutFirst calls selectAll, layoutSecond selectBroadcast,
     * layoutThird selectGoods, layoutFourth selectArticle, layoutSixth selectContent and
     * layoutSeventh selectLibrary. layoutFifth gets no listener, only a background color.
     */
    @NonNull
    public final LinearLayout layoutFirst;
    @NonNull
    public final LinearLayout layoutSecond;
    /**
     * Label color and divider visibility follow isBroadcast for the First pair, isGoods for Third,
     * isArticle for Fourth, isAll for Fifth, isContent for Sixth and isLibrary for Seventh.
     */
    @NonNull
    public final SerifRegularTextView labelFirst;
    @NonNull
    public final View dividerFirst;
    @NonNull
    public final LinearLayout layoutThird;
    @NonNull
    public final SerifRegularTextView labelThird;
    @NonNull
    public final View dividerThird;
    @NonNull
    public final LinearLayout layoutFourth;
    @NonNull
    public final SerifRegularTextView labelFourth;
    @NonNull
    public final View dividerFourth;
    @NonNull
    public final LinearLayout layoutFifth;
    @NonNull
    public final SerifRegularTextView labelFifth;
    @NonNull
    public final View dividerFifth;
    @NonNull
    public final LinearLayout layoutSixth;
    @NonNull
    public final SerifRegularTextView labelSixth;
    @NonNull
    public final View dividerSixth;
    @NonNull
    public final LinearLayout layoutSeventh;
    @NonNull
    public final SerifRegularTextView labelSeventh;
    @NonNull
    public final View dividerSeventh;
    // listeners
    @Nullable
    public final View.OnClickListener articleClickListener;
    /**
     * Each listener is built once in the constructor and carries the source id that onItemClick
     * switches on; the fields are final, so every rebind reuses the same objects.
     */
    @Nullable
    public final View.OnClickListener allClickListener;
    @Nullable
    public final View.OnClickListener broadcastClickListener;
    @Nullable
    public final View.OnClickListener libraryClickListener;
    @Nullable
    public final View.OnClickListener goodsClickListener;
    @Nullable
    public final View.OnClickListener contentClickListener;

    public ThemeSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots are mapped. The constructor below takes views by index in an order that
        // differs from the field order; for example, labelFifth comes from index 2 and
        // layoutSecond from index 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public ThemeSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the registration slots used in this class: 0 for the isNight observable
        // and 1 for the model.
        super(bindingComponent, root, 2);
        this.containerLayout = (LinearLayout) bindings[0];
        // Clearing each tag removes the marker that mapBindings used to find the view.
        this.containerLayout.setTag(null);
        this.layoutFirst = (LinearLayout) bindings[1];
        this.layoutFirst.setTag(null);
        this.layoutSecond = (LinearLayout) bindings[10];
        this.layoutSecond.setTag(null);
        this.labelFirst = (SerifRegularTextView) bindings[11];
        this.labelFirst.setTag(null);
        this.dividerFirst = (View) bindings[12];
        this.dividerFirst.setTag(null);
        this.layoutThird = (LinearLayout) bindings[13];
        this.layoutThird.setTag(null);
        this.labelThird = (SerifRegularTextView) bindings[14];
        this.labelThird.setTag(null);
        this.dividerThird = (View) bindings[15];
        this.dividerThird.setTag(null);
        this.layoutFourth = (LinearLayout) bindings[16];
        this.layoutFourth.setTag(null);
        this.labelFourth = (SerifRegularTextView) bindings[17];
        this.labelFourth.setTag(null);
        this.dividerFourth = (View) bindings[18];
        this.dividerFourth.setTag(null);
        this.layoutFifth = (LinearLayout) bindings[19];
        this.layoutFifth.setTag(null);
        this.labelFifth = (SerifRegularTextView) bindings[2];
        this.labelFifth.setTag(null);
        this.dividerFifth = (View) bindings[3];
        this.dividerFifth.setTag(null);
        this.layoutSixth = (LinearLayout) bindings[4];
        this.layoutSixth.setTag(null);
        this.labelSixth = (SerifRegularTextView) bindings[5];
        this.labelSixth.setTag(null);
        this.dividerSixth = (View) bindings[6];
        this.dividerSixth.setTag(null);
        this.layoutSeventh = (LinearLayout) bindings[7];
        this.layoutSeventh.setTag(null);
        this.labelSeventh = (SerifRegularTextView) bindings[8];
        this.labelSeventh.setTag(null);
        this.dividerSeventh = (View) bindings[9];
        this.dividerSeventh.setTag(null);
        setRootTag(root);
        // listeners
        articleClickListener = new PositionClickListener(this, 6);
        allClickListener = new PositionClickListener(this, 1);
        broadcastClickListener = new PositionClickListener(this, 4);
        libraryClickListener = new PositionClickListener(this, 3);
        goodsClickListener = new PositionClickListener(this, 5);
        contentClickListener = new PositionClickListener(this, 2);
        // Runs after the listeners exist, since the 0x4 bit it sets is what attaches them in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. 0x4 alone in the first word is enough because every
                // update branch in executeBindings tests a mask that contains it. The second word
                // starts at zero because its bits are only derived in the local copy during
                // binding.
                mDirtyFlags = 0x4L;
                mDirtyFlags_1 = 0x0L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Both words are checked, and either being non-zero means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted. A value of another type throws ClassCastException, and
        // any other id is reported as not set.
        if (2 == variableId) {
            setItem((SearchTabsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable SearchTabsModel Item) {
        // Registers on the new model in slot 1, replacing any previous registration, so that its
        // whole-object changes reach onViewModelChange.
        updateRegistration(1, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property id 2, the same id setVariable uses for the item, then schedules a
        // rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public final boolean onViewModelChange(SearchTabsModel viewModel, int fieldId) {
        // Only fieldId 0, a whole-object change, sets bit 0x2 and causes a rebind. A notification
        // for a single property returns false, so it refreshes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onNightChange(ObservableBoolean night, int fieldId) {
        // A change of isNight sets only 0x1. That recomputes and writes the colors, but not
        // divider visibility or listeners.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls: 0 is isNight and 1 is the model; any
        // other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onNightChange((ObservableBoolean) object, fieldId);
            case 1 :
                return onViewModelChange((SearchTabsModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        // Both words are copied and cleared together under the lock, so bits set by a change
        // during binding wait for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // The defaults below are what a null item yields: every selection flag false and isNight
        // false.
        SearchTabsModel viewModel = item;
        int viewModelBroadcastViewVisibilityInt0 = 0;
        boolean viewModelAll = false;
        boolean viewModelLibraryBoolean0 = false;
        boolean viewModelGoods = false;
        boolean viewModelContentBoolean0 = false;
        boolean viewModelBroadcastBoolean0 = false;
        int viewModelArticleViewVisibilityInt0 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelNightInt0 = 0;
        int viewModelLibraryViewVisibilityInt0 = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNightBoolean0 = false;
        int viewModelContentViewVisibilityInt0 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelNightInt3 = 0;
        int viewModelAllViewVisibilityInt0 = 0;
        boolean viewModelArticleBoolean0 = false;
        int viewModelGoodsViewVisibilityInt0 = 0;
        ObservableBoolean viewModelIsNight = null;
        int labelFourthTextColor = 0;
        int dividerFourthBackgroundColor = 0;
        int labelFifthTextColor = 0;
        int dividerFifthBackgroundColor = 0;
        int dividerSeventhBackgroundColor = 0;
        int labelSeventhTextColor = 0;
        int dividerFirstBackgroundColor = 0;
        int labelFirstTextColor = 0;
        int labelSixthTextColor = 0;
        int dividerSixthBackgroundColor = 0;
        int dividerThirdBackgroundColor = 0;
        int labelThirdTextColor = 0;

        // Any of 0x1, 0x2 or 0x4 starts the computation. Every later mask test works on the local
        // copies, which are never written back to the fields.
        if ((dirtyFlags & 0x7L) != 0) {
            // The six selection flags and visibilities are computed only for a new item or a full
            // rebind. On a night-only change this block is skipped, and the color blocks below
            // read the flags they need themselves.
            if ((dirtyFlags & 0x6L) != 0) {

                // With no item every flag stays false, so all labels take the unselected color and
                // all dividers become INVISIBLE.
                if (viewModel != null) {
                    // read viewModel.article
                    viewModelArticleBoolean0 = viewModel.isArticle();
                    // read viewModel.all
                    viewModelAll = viewModel.isAll();
                    // read viewModel.library
                    viewModelLibraryBoolean0 = viewModel.isLibrary();
                    // read viewModel.broadcast
                    viewModelBroadcastBoolean0 = viewModel.isBroadcast();
                    // read viewModel.content
                    viewModelContentBoolean0 = viewModel.isContent();
                    // read viewModel.goods
                    viewModelGoods = viewModel.isGoods();
                }
            // The ORs in this run of tests only record, in the local copy, which way each
            // selection flag went. The color blocks further down are opened by the night bits set
            // later, not by these.
            if ((dirtyFlags & 0x180000000L) != 0) {
                    if (viewModelArticleBoolean0) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
            }
            if ((dirtyFlags & 0x60000000000000L) != 0) {
                    if (viewModelArticleBoolean0) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                    if(viewModelArticleBoolean0) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
            }
            if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModelAll) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
            }
            if ((dirtyFlags & 0x60000000L) != 0) {
                    if (viewModelAll) {
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                    }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                    if(viewModelAll) {
                            dirtyFlags |= 0x10000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000000L;
                    }
            }
            if ((dirtyFlags_1 & 0x6L) != 0) {
                    if (viewModelLibraryBoolean0) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
            }
            if ((dirtyFlags & 0x60L) != 0) {
                    if (viewModelLibraryBoolean0) {
                            dirtyFlags |= 0x4000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000000000L;
                    }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                    if(viewModelLibraryBoolean0) {
                            dirtyFlags_1 |= 0x1L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000000000L;
                    }
            }
            if ((dirtyFlags & 0x600L) != 0) {
                    if (viewModelBroadcastBoolean0) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
            }
            if ((dirtyFlags & 0x180000L) != 0) {
                    if (viewModelBroadcastBoolean0) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                    if(viewModelBroadcastBoolean0) {
                            dirtyFlags |= 0x1000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000000000L;
                    }
            }
            if ((dirtyFlags & 0x1800L) != 0) {
                    if (viewModelContentBoolean0) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                    if(viewModelContentBoolean0) {
                            dirtyFlags |= 0x1000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000000L;
                    }
            }
            if ((dirtyFlags & 0x600000000000L) != 0) {
                    if(viewModelContentBoolean0) {
                            dirtyFlags |= 0x400000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000000L;
                    }
            }
            if ((dirtyFlags & 0x180000000000L) != 0) {
                    if (viewModelGoods) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                    if(viewModelGoods) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
            }
            if ((dirtyFlags & 0x6000000000000L) != 0) {
                    if(viewModelGoods) {
                            dirtyFlags |= 0x100000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000000L;
                    }
            }
                // INVISIBLE rather than GONE, so an unselected divider keeps its space; these
                // values reach the views only when 0x6 is set.
                if(viewModelArticleBoolean0) {
                    viewModelArticleViewVisibilityInt0 = View.VISIBLE;
                } else {
                    viewModelArticleViewVisibilityInt0 = View.INVISIBLE;
                }
                if(viewModelAll) {
                    viewModelAllViewVisibilityInt0 = View.VISIBLE;
                } else {
                    viewModelAllViewVisibilityInt0 = View.INVISIBLE;
                }
                if(viewModelLibraryBoolean0) {
                    viewModelLibraryViewVisibilityInt0 = View.VISIBLE;
                } else {
                    viewModelLibraryViewVisibilityInt0 = View.INVISIBLE;
                }
                if(viewModelBroadcastBoolean0) {
                    viewModelBroadcastViewVisibilityInt0 = View.VISIBLE;
                } else {
                    viewModelBroadcastViewVisibilityInt0 = View.INVISIBLE;
                }
                if(viewModelContentBoolean0) {
                    viewModelContentViewVisibilityInt0 = View.VISIBLE;
                } else {
                    viewModelContentViewVisibilityInt0 = View.INVISIBLE;
                }
                if(viewModelGoods) {
                    viewModelGoodsViewVisibilityInt0 = View.VISIBLE;
                } else {
                    viewModelGoodsViewVisibilityInt0 = View.INVISIBLE;
                }
            }
            // isNight is read as a field on each pass and re-registered in slot 0, so swapping the
            // item moves the observer to the new model's observable. A null observable leaves the
            // night flag false.
            if (viewModel != null) {
                // read viewModel.isNight
                viewModelIsNight = viewModel.isNight;
            }
            updateRegistration(0, viewModelIsNight);
            if (viewModelIsNight != null) {
                // read viewModel.isNight.get()
                androidxDatabindingViewDataBindingSafeUnboxViewModelNightBoolean0 = viewModelIsNight.get();
            }
            // Exactly one bit of each pair is ORed in here, and these pairs are what the per-tab
            // blocks test. For example, with isNight false the first word gains 0x80000000 and
            // 0x20000000000000, which opens the article block and both its label and divider
            // branches. The library block uses the second word's 0x2 or 0x4 instead.
            if ((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelNightBoolean0) {
                        dirtyFlags |= 0x10L|0x40L|0x400L|0x1000L|0x100000L|0x400000L|0x40000000L|0x100000000L|0x40000000000L|0x100000000000L|0x400000000000L|0x4000000000000L|0x40000000000000L;
                        dirtyFlags_1 |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x8L|0x20L|0x200L|0x800L|0x80000L|0x200000L|0x20000000L|0x80000000L|0x20000000000L|0x80000000000L|0x200000000000L|0x2000000000000L|0x20000000000000L;
                        dirtyFlags_1 |= 0x2L;
                }
            }
                // The container background is resolved from color_bg_FBFBFB and layoutFifth's from
                // color_EDEDED_333333, each through its own view's context, whichever way isNight
                // reads.
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelNightBoolean0) {
                    androidxDatabindingViewDataBindingSafeUnboxViewModelNightInt0 = getColorFromResource(containerLayout, R.color.color_bg_FBFBFB);
                } else {
                    androidxDatabindingViewDataBindingSafeUnboxViewModelNightInt0 = getColorFromResource(containerLayout, R.color.color_bg_FBFBFB);
                }
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelNightBoolean0) {
                    androidxDatabindingViewDataBindingSafeUnboxViewModelNightInt3 = getColorFromResource(layoutFifth, R.color.color_EDEDED_333333);
                } else {
                    androidxDatabindingViewDataBindingSafeUnboxViewModelNightInt3 = getColorFromResource(layoutFifth, R.color.color_EDEDED_333333);
                }
        }

        // Gate for labelFourth and dividerFourth, opened by the night bits 0x80000000/0x100000000
        // or 0x20000000000000/0x40000000000000. isArticle is read again because the earlier read
        // is skipped when only isNight changed.
        if ((dirtyFlags & 0x60000180000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.article
                    viewModelArticleBoolean0 = viewModel.isArticle();
                }
            if ((dirtyFlags & 0x180000000L) != 0) {
                    if (viewModelArticleBoolean0) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
            }
            if ((dirtyFlags & 0x60000000000000L) != 0) {
                    if (viewModelArticleBoolean0) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                    if(viewModelArticleBoolean0) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
            }
            // A selected tab's label takes color_txt_28354A and an unselected one
            // color_txt_A1A8AD; every label below uses the same rule.
            if ((dirtyFlags & 0x180000000L) != 0) {
                if (viewModelArticleBoolean0) {
                    labelFourthTextColor = getColorFromResource(labelFourth, R.color.color_txt_28354A);
                } else {
                    labelFourthTextColor = getColorFromResource(labelFourth, R.color.color_txt_A1A8AD);
                }
            }
            // Every divider's background resolves from color_bg_28354A whatever the selection, so
            // for dividers the selection shows only through visibility.
            if ((dirtyFlags & 0x60000000000000L) != 0) {
                dividerFourthBackgroundColor = getColorFromResource(dividerFourth, R.color.color_bg_28354A);
            }
        }
        // Gate for labelFifth and dividerFifth, opened by the night bits 0x8/0x10 or
        // 0x20000000/0x40000000, after which isAll is re-read.
        if ((dirtyFlags & 0x60000018L) != 0) {

                if (viewModel != null) {
                    // read viewModel.all
                    viewModelAll = viewModel.isAll();
                }
            if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModelAll) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
            }
            if ((dirtyFlags & 0x60000000L) != 0) {
                    if (viewModelAll) {
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                    }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                    if(viewModelAll) {
                            dirtyFlags |= 0x10000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000000L;
                    }
            }
            if ((dirtyFlags & 0x18L) != 0) {
                labelFifthTextColor = getColorFromResource(labelFifth, viewModelAll ? R.color.color_txt_28354A : R.color.color_txt_A1A8AD);
            }
            if ((dirtyFlags & 0x60000000L) != 0) {
                dividerFifthBackgroundColor = getColorFromResource(dividerFifth, R.color.color_bg_28354A);
            }
        }
        // The library gate spans both words. The label color needs 0x20 or 0x40 in the first word
        // and the divider color needs 0x2 or 0x4 in the second, all set by the night step.
        if ((dirtyFlags & 0x60L) != 0 || (dirtyFlags_1 & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.library
                    viewModelLibraryBoolean0 = viewModel.isLibrary();
                }
            if ((dirtyFlags_1 & 0x6L) != 0) {
                    if (viewModelLibraryBoolean0) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
            }
            if ((dirtyFlags & 0x60L) != 0) {
                    if (viewModelLibraryBoolean0) {
                            dirtyFlags |= 0x4000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000000000L;
                    }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                    if(viewModelLibraryBoolean0) {
                            dirtyFlags_1 |= 0x1L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000000000L;
                    }
            }
            if ((dirtyFlags_1 & 0x6L) != 0) {
                dividerSeventhBackgroundColor = getColorFromResource(dividerSeventh, R.color.color_bg_28354A);
            }
            if ((dirtyFlags & 0x60L) != 0) {
                labelSeventhTextColor = getColorFromResource(labelSeventh, viewModelLibraryBoolean0 ? R.color.color_txt_28354A : R.color.color_txt_A1A8AD);
            }
        }
        // Broadcast drives labelFirst and dividerFirst. The bits 0x200/0x400 open the divider
        // color and 0x80000/0x100000 open the label color.
        if ((dirtyFlags & 0x180600L) != 0) {

                if (viewModel != null) {
                    // read viewModel.broadcast
                    viewModelBroadcastBoolean0 = viewModel.isBroadcast();
                }
            if ((dirtyFlags & 0x600L) != 0) {
                    if (viewModelBroadcastBoolean0) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
            }
            if ((dirtyFlags & 0x180000L) != 0) {
                    if (viewModelBroadcastBoolean0) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                    if(viewModelBroadcastBoolean0) {
                            dirtyFlags |= 0x1000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000000000L;
                    }
            }
            if ((dirtyFlags & 0x600L) != 0) {
                if (viewModelBroadcastBoolean0) {
                    dividerFirstBackgroundColor = getColorFromResource(dividerFirst, R.color.color_bg_28354A);
                } else {
                    dividerFirstBackgroundColor = getColorFromResource(dividerFirst, R.color.color_bg_28354A);
                }
            }
            if ((dirtyFlags & 0x180000L) != 0) {
                labelFirstTextColor = getColorFromResource(labelFirst, viewModelBroadcastBoolean0 ? R.color.color_txt_28354A : R.color.color_txt_A1A8AD);
            }
        }
        // Content drives labelSixth, gated by 0x800/0x1000, and dividerSixth, gated by
        // 0x200000000000/0x400000000000.
        if ((dirtyFlags & 0x600000001800L) != 0) {

                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContentBoolean0 = viewModel.isContent();
                }
            if ((dirtyFlags & 0x1800L) != 0) {
                    if (viewModelContentBoolean0) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                    if(viewModelContentBoolean0) {
                            dirtyFlags |= 0x1000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000000L;
                    }
            }
            if ((dirtyFlags & 0x600000000000L) != 0) {
                    if(viewModelContentBoolean0) {
                            dirtyFlags |= 0x400000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000000L;
                    }
            }
            if ((dirtyFlags & 0x1800L) != 0) {
                if (viewModelContentBoolean0) {
                    labelSixthTextColor = getColorFromResource(labelSixth, R.color.color_txt_28354A);
                } else {
                    labelSixthTextColor = getColorFromResource(labelSixth, R.color.color_txt_A1A8AD);
                }
            }
            if ((dirtyFlags & 0x600000000000L) != 0) {
                if (viewModelContentBoolean0) {
                    dividerSixthBackgroundColor = getColorFromResource(dividerSixth, R.color.color_bg_28354A);
                } else {
                    dividerSixthBackgroundColor = getColorFromResource(dividerSixth, R.color.color_bg_28354A);
                }
            }
        }
        // Goods drives labelThird, gated by 0x2000000000000/0x4000000000000, and dividerThird,
        // gated by 0x80000000000/0x100000000000.
        if ((dirtyFlags & 0x6180000000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.goods
                    viewModelGoods = viewModel.isGoods();
                }
            if ((dirtyFlags & 0x180000000000L) != 0) {
                    if (viewModelGoods) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                    if(viewModelGoods) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
            }
            if ((dirtyFlags & 0x6000000000000L) != 0) {
                    if(viewModelGoods) {
                            dirtyFlags |= 0x100000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000000L;
                    }
            }
            if ((dirtyFlags & 0x180000000000L) != 0) {
                dividerThirdBackgroundColor = getColorFromResource(dividerThird, R.color.color_bg_28354A);
            }
            if ((dirtyFlags & 0x6000000000000L) != 0) {
                if (viewModelGoods) {
                    labelThirdTextColor = getColorFromResource(labelThird, R.color.color_txt_28354A);
                } else {
                    labelThirdTextColor = getColorFromResource(labelThird, R.color.color_txt_A1A8AD);
                }
            }
        }
        if ((dirtyFlags & 0x7L) == 0) {
            dividerSeventhBackgroundColor = 0;
            labelFirstTextColor = 0;
            dividerFirstBackgroundColor = 0;
            labelThirdTextColor = 0;
            dividerSixthBackgroundColor = 0;
            dividerThirdBackgroundColor = 0;
            dividerFifthBackgroundColor = 0;
            labelSixthTextColor = 0;
            dividerFourthBackgroundColor = 0;
            labelSeventhTextColor = 0;
            labelFourthTextColor = 0;
            labelFifthTextColor = 0;
        }
        // Label colors, divider backgrounds and the two layout backgrounds are written on any of
        // the three trigger bits, including a night-only change.
        if ((dirtyFlags & 0x7L) != 0) {
            BaseBindingAdapter.backgroundColor(this.containerLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelNightInt0);
            this.labelFirst.setTextColor(labelFirstTextColor);
            BaseBindingAdapter.backgroundColor(this.dividerFirst, dividerFirstBackgroundColor);
            this.labelThird.setTextColor(labelThirdTextColor);
            BaseBindingAdapter.backgroundColor(this.dividerThird, dividerThirdBackgroundColor);
            this.labelFourth.setTextColor(labelFourthTextColor);
            BaseBindingAdapter.backgroundColor(this.dividerFourth, dividerFourthBackgroundColor);
            BaseBindingAdapter.backgroundColor(this.layoutFifth, androidxDatabindingViewDataBindingSafeUnboxViewModelNightInt3);
            this.labelFifth.setTextColor(labelFifthTextColor);
            BaseBindingAdapter.backgroundColor(this.dividerFifth, dividerFifthBackgroundColor);
            this.labelSixth.setTextColor(labelSixthTextColor);
            BaseBindingAdapter.backgroundColor(this.dividerSixth, dividerSixthBackgroundColor);
            this.labelSeventh.setTextColor(labelSeventhTextColor);
            BaseBindingAdapter.backgroundColor(this.dividerSeventh, dividerSeventhBackgroundColor);
        }
        // Listeners are attached only when 0x4 is set, as after invalidateAll. They need no
        // refresh on a new item because onItemClick reads item when the click happens.
        if ((dirtyFlags & 0x4L) != 0) {
            this.layoutFirst.setOnClickListener(allClickListener);
            this.layoutSecond.setOnClickListener(broadcastClickListener);
            this.layoutThird.setOnClickListener(goodsClickListener);
            this.layoutFourth.setOnClickListener(articleClickListener);
            this.layoutSixth.setOnClickListener(contentClickListener);
            this.layoutSeventh.setOnClickListener(libraryClickListener);
        }
        // Visibility is written only for a new item or a full rebind, so a night-only change
        // leaves the dividers as they are.
        if ((dirtyFlags & 0x6L) != 0) {
            BaseBindingAdapter.visibility(this.dividerFirst, viewModelBroadcastViewVisibilityInt0);
            BaseBindingAdapter.visibility(this.dividerThird, viewModelGoodsViewVisibilityInt0);
            BaseBindingAdapter.visibility(this.dividerFourth, viewModelArticleViewVisibilityInt0);
            BaseBindingAdapter.visibility(this.dividerFifth, viewModelAllViewVisibilityInt0);
            BaseBindingAdapter.visibility(this.dividerSixth, viewModelContentViewVisibilityInt0);
            BaseBindingAdapter.visibility(this.dividerSeventh, viewModelLibraryViewVisibilityInt0);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , View view) {
        // The current item is read at click time, so listeners set once keep working after
        // setItem; with no item, a click does nothing.
        SearchTabsModel viewModel = item;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Case numbers are the source ids given to the PositionClickListener instances in the
        // constructor, and an id with no case is ignored.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectAll();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectBroadcast();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectLibrary();
                }
                break;
            }
            case 6: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectArticle();
                }
                break;
            }
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectGoods();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectContent();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Second word of dirty bits, used for the library divider's night pair and the
     * library-selected branch. invalidateAll clears it, and only the local copy in executeBindings
     * gains bits.
     */
    public long mDirtyFlags_1 = 0xffffffffffffffffL;
}
