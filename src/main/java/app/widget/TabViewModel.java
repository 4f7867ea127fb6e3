/*
 * Drives a tab strip backed by a ViewPager. A Builder collects pages as views or as view models it
 * inflates and binds, plus appearance and behaviour options; build() returns a TabViewModel
 * holding it. buildTabModel copies the options into a TabModel, first forcing the first indicator
 * colour to the resolved tab text colour, and setDayNightModeThings repeats that forcing and
 * pushes the colours straight to the bound tab layout. Configuration changes are forwarded to each
 * attached page model.
 */
package app.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.galvafen.tab.model.TabModel;
import com.galvafen.tab.view.ControlScrollViewPager;


import tabpager.TabSelectListener2;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Collections;
import io.galvafen.viewmodel.R;

import java.util.ArrayList;
import java.util.List;

import ui.binding2.TabHorizontalBinding2;

public class TabViewModel extends BaseViewModel<ViewInterface<TabHorizontalBinding2>> {

    public Builder builder;

    public TabViewModel(Builder builder) {
        this.builder = builder;
    }

    /**
     * Unchecked cast: V must match the stored model or a ClassCastException appears at the
     * assignment; an index past the end gives null.
     */
    public <V> V getItem(int position) {
        return (V) builder.getModel(position);
    }

    public TabModel buildTabModel() {
        // Writes into the builder's own array, so the change persists, and reaches the caller's
        // array too if one was passed whole to setIndicatorColors. The array needs at least one
        // entry or the write throws ArrayIndexOutOfBoundsException. Example: {RED, BLUE} becomes
        // {text colour, BLUE}.
        int[] ints = Builder.getIndicatorColors(builder);
        // getColors turns the tabTextColor resource, R.color.N by default, into a colour value,
        // matching the colour ints already held in the array.
        ints[0] = getColors(Builder.getTabTextColor(builder));
        // getPageSize returns tabWidth, the field setPageSize writes, and the start and end
        // offsets become the left and right margins. Unset options keep their defaults: fixedMode,
        // smoothScroll, tabClickable and indicatorVisible true; scrollable, distributeEvenly,
        // tabMode and tabCentered false; startPosition 0.
        TabModel tabModel = new TabModel()
                .setTabViews(Builder.getViews(builder))
                .setViewPagerSmoothScroll(Builder.isSmoothScroll(builder))
                .setDistributeEvenly(Builder.isDistributeEvenly(builder))
                .setIndicatorColors(ints)
                .setTabListener(Builder.getTabListener(builder))
                .setPageChangeListener(Builder.getPageListener(builder))
                .setViewPager(Builder.getViewPager(builder))
                .setTabPadding(Builder.getTabPadding(builder))
                .setPageSize(Builder.getPageSize(builder))
                .setFixedMode(Builder.isFixedMode(builder))
                .setTabChooseListener(Builder.getTabCreator(builder))
                .setScrollable(Builder.isScrollable(builder))
                .setTabClickable(Builder.isTabClickable(builder))
                .setSelectedIndicatorVisible(Builder.isIndicatorVisible(builder))
                .setTabMode(Builder.isTabMode(builder))
                .setStartPosition(Builder.getStartPosition(builder))
                .setTabCentered(Builder.isTabCentered(builder))
                .setLeftMargin(Builder.getTabStartOffset(builder))
                .setRightMargin(Builder.getTabEndOffset(builder));
        return tabModel;

    }


    @Override
    public void setDayNightModeThings(boolean isDayMode) {
        super.setDayNightModeThings(isDayMode);
        // Before the view is bound, or when the layout has no tabLayout, only the base handling
        // runs; the colours then reach the strip through buildTabModel.
        if(getView() == null || getView().getBinding() == null || getView().getBinding().tabLayout == null)
            return;
        int[] ints = Builder.getIndicatorColors(builder);
        ints[0] = getColors(Builder.getTabTextColor(builder));
        // The text colour resource is resolved again on each switch, so the first indicator colour
        // follows the current mode.
        getView().getBinding().tabLayout.setSelectedIndicatorColors(ints);
    }

    public int getBackgroundColor() {
        // selectedColor is a colour resource here, R.color.e5 by default, resolved on each call.
        return getColors(Builder.getSelectedColor(builder));
    }

    @Override
    public void onViewAttached(View view) {

    }

    @Override
    public int getItemLayoutId() {
        // R.layout.include_tablayout_view_model unless setTabLayoutRes changed it.
        return Builder.getTabLayoutRes(builder);
    }

    @Override
    public void onConfigurationChanged() {
        super.onConfigurationChanged();
        // Null entries and models that are not attached are skipped, so pages whose views never
        // attached do not get the call.
        if (Builder.getModels(builder) == null || Builder.getModels(builder).isEmpty())
            return;
        for (BaseViewModel model : (List<BaseViewModel>) Builder.getModels(builder)) {
            if (model == null || !model.isAttach())
                continue;
            model.onConfigurationChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public Builder getBuilder() {
        return builder;
    }

    public static class Builder {
        public boolean tabCentered;
        public int startPosition;
        public boolean tabMode;
        public LayoutInflater inflater;
        /**
         * addModel, addModelIf and addTaggedModel add to both lists or to neither, keeping index i
         * of models matched with index i of views; addView and setViews touch views alone and
         * break that match.
         */
        public List<View> views = new ArrayList<>();
        public List<BaseViewModel> models = new ArrayList<>();
        /**
         * Holds the value given to setPageSize and read by getPageSize, 100 by default.
         */
        public int tabWidth = 100;
        public int tabPadding = 10;
        public boolean scrollable = false;
        @ColorRes
        public int tabTextColor = R.color.N;
        @ColorInt
        public int[] indicatorColors = new int[]{Color.RED};
        public int selectedColor = R.color.e5;
        public boolean fixedMode = true;
        public boolean smoothScroll = true;
        public boolean distributeEvenly = false;
        public boolean tabClickable = true;
        public boolean indicatorVisible = true;
        public int tabLayoutRes = R.layout.include_tablayout_view_model;
        public int tabStartOffset = 0;
        public int tabEndOffset = 0;
        public TabSelectListener2 tabCreator;
        public app.card.TabSelectListener tabListener;
        public ViewPager.OnPageChangeListener pageListener;
        public ControlScrollViewPager viewPager;
        public BaseViewModel headerModel;


        public Builder(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public Builder setTabCentered(boolean tabCentered) {
            this.tabCentered = tabCentered;
            return this;
        }

        public int getStartPositionValue() {
            return startPosition;
        }

        public Builder setStartPosition(int value) {
            this.startPosition = value;
            return this;
        }

        public Builder setTabMode(boolean tabMode) {
            this.tabMode = tabMode;
            return this;
        }

        public boolean isTabModeValue() {
            return tabMode;
        }

        public LayoutInflater getInflater() {
            return inflater;
        }

        /**
         * 添加 Item View
         */
        public Builder addView(View view) {
            views.add(view);
            return this;
        }

        /**
         * 添加 Item View
         */
        @Deprecated
        public Builder setViews(List<View> views) {
            // A null or empty list leaves the current views untouched; otherwise they are
            // replaced, while models keeps its entries.
            if (Collections.isNotEmpty(views)) {
                this.views.clear();
                this.views.addAll(views);
            }
            return this;
        }

        /**
         * 添加 Item Model
         */
        public Builder addModel(BaseViewModel model) {
            this.models.add(model);
            this.views.add(createView(model));
            return this;
        }


        /**
         * A false condition adds nothing to either list.
         */
        public Builder addModelIf(BaseViewModel model, boolean condition) {
            if (!condition)
                return this;
            this.models.add(model);
            this.views.add(createView(model));
            return this;
        }

        /**
         * 设置被添加的View(如果内容View是Model的话).
         */
        public Builder addTaggedModel(BaseViewModel model, boolean condition, int tagId, boolean isSelected) {
            if (!condition)
                return this;
            this.models.add(model);
            View view = createView(model);
            // View.setTag(int, Object) needs an application resource id as the key, or it throws
            // IllegalArgumentException; isSelected is stored boxed as a Boolean under that key.
            view.setTag(tagId, isSelected);
            this.views.add(view);
            return this;
        }

        public List<View> getViewList() {
            return views;
        }

        public List<BaseViewModel> getModelList() {
            return models;
        }

        public BaseViewModel getModel(int position) {
            // Example: with two models, position 2 gives null, but position -1 passes the size
            // test and models.get throws IndexOutOfBoundsException.
            return !Collections.isEmpty(models) && position < models.size() ? models.get(position) : null;
        }

        public Builder setTabTextColor(@ColorRes int tabTextColor) {
            this.tabTextColor = tabTextColor;
            return this;
        }

        public Builder setIndicatorColors(@ColorInt int... indicatorColors) {
            this.indicatorColors = indicatorColors;
            return this;
        }

        public Builder setTabPadding(int tabPadding) {
            this.tabPadding = tabPadding;
            return this;
        }

        public Builder setFixedMode(boolean fixedMode) {
            this.fixedMode = fixedMode;
            return this;
        }

        public Builder setPageSize(int tabWidth) {
            this.tabWidth = tabWidth;
            return this;
        }

        public Builder setSelectedColor(@ColorRes int selectedColor) {
            this.selectedColor = selectedColor;
            return this;
        }

        public Builder setSmoothScroll(boolean smoothScroll) {
            this.smoothScroll = smoothScroll;
            return this;
        }

        public Builder setDistributeEvenly(boolean distributeEvenly) {
            this.distributeEvenly = distributeEvenly;
            return this;
        }

        public Builder setTabClickable(boolean tabClickable) {
            this.tabClickable = tabClickable;
            return this;
        }

        public Builder setIndicatorVisible(boolean indicatorVisible) {
            this.indicatorVisible = indicatorVisible;
            return this;
        }

        public TabViewModel build() {
            return new TabViewModel(this);
        }

        public Builder setTabLayoutRes(int tabLayoutRes) {
            this.tabLayoutRes = tabLayoutRes;
            return this;
        }

        public Builder setScrollable(boolean scrollable) {
            this.scrollable = scrollable;
            return this;
        }


        public Builder setTabStartOffset(int tabStartOffset) {
            this.tabStartOffset = tabStartOffset;
            return this;
        }

        public Builder setTabEndOffset(int tabEndOffset) {
            this.tabEndOffset = tabEndOffset;
            return this;
        }

        public Builder setTabListener(app.card.TabSelectListener listener) {
            this.tabListener = listener;
            return this;
        }

        public Builder setPageListener(ViewPager.OnPageChangeListener listener) {
            this.pageListener = listener;
            return this;
        }

        public Builder setTabCreator(TabSelectListener2 tabCreator) {
            this.tabCreator = tabCreator;
            return this;
        }

        public Builder setViewPager(ControlScrollViewPager viewPager) {
            this.viewPager = viewPager;
            return this;
        }

        public final View createView(BaseViewModel model) {
            // Inflated with no parent and not attached, so the root stays detached until the pager
            // adds it; ViewModelHelper.bind pairs the model with the new binding before the root
            // is returned.
            ViewDataBinding dataBinding = DataBindingUtil.inflate(getInflater(), model.getItemLayoutId(), null, false);
            ViewModelHelper.bind(dataBinding, model);
            return dataBinding.getRoot();
        }


        /**
         * Returned as a raw List; onConfigurationChanged casts it back to List<BaseViewModel>
         * before iterating.
         */
        public static List getModels(Builder builder) {
            return builder.models;
        }

        public static int[] getIndicatorColors(Builder builder) {
            return builder.indicatorColors;
        }

        public static boolean isScrollable(Builder builder) {
            return builder.scrollable;
        }

        public static TabSelectListener2 getTabCreator(Builder builder) {
            return builder.tabCreator;
        }

        public static boolean isFixedMode(Builder builder) {
            return builder.fixedMode;
        }

        public static int getPageSize(Builder builder) {
            return builder.tabWidth;
        }

        public static int getTabPadding(Builder builder) {
            return builder.tabPadding;
        }

        public static ControlScrollViewPager getViewPager(Builder builder) {
            return builder.viewPager;
        }

        public static ViewPager.OnPageChangeListener getPageListener(Builder builder) {
            return builder.pageListener;
        }

        public static app.card.TabSelectListener getTabListener(Builder builder) {
            return builder.tabListener;
        }

        public static boolean isDistributeEvenly(Builder builder) {
            return builder.distributeEvenly;
        }

        public static boolean isSmoothScroll(Builder builder) {
            return builder.smoothScroll;
        }

        public static int getTabTextColor(Builder builder) {
            return builder.tabTextColor;
        }

        public static List getViews(Builder builder) {
            return builder.views;
        }

        public static int getSelectedColor(Builder builder) {
            return builder.selectedColor;
        }

        public static int getTabLayoutRes(Builder builder) {
            return builder.tabLayoutRes;
        }

        public static int getTabEndOffset(Builder builder) {
            return builder.tabEndOffset;
        }

        public static int getTabStartOffset(Builder builder) {
            return builder.tabStartOffset;
        }

        public static boolean isTabCentered(Builder builder) {
            return builder.tabCentered;
        }

        public static int getStartPosition(Builder builder) {
            return builder.startPosition;
        }

        public static boolean isTabMode(Builder builder) {
            return builder.tabMode;
        }

        public static boolean isIndicatorVisible(Builder builder) {
            return builder.indicatorVisible;
        }

        public static boolean isTabClickable(Builder builder) {
            return builder.tabClickable;
        }

    }

}
