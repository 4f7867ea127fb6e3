/*
 * Describes a tab strip tied to a RecyclerView rather than a pager. A Builder gathers tab content,
 * either ready views or view models that it inflates and binds on the spot, plus layout and
 * behaviour settings; build() wraps it in a RecyclerTabViewModel. buildTabModel then copies those
 * settings into a TabModel with recycler mode switched on, together with the scroll listener, the
 * start positions and the RecyclerView. Item models stay reachable by index through getItem.
 */
package app.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.tab.model.TabModel;

import tabpager.TabSelectListener2;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Collections;
import io.galvafen.viewmodel.R;

import java.util.ArrayList;
import java.util.List;

import ui.binding2.TabHorizontalBinding;

public class RecyclerTabViewModel extends BaseViewModel<ViewInterface<TabHorizontalBinding>> {
    public Builder builder;

    public RecyclerTabViewModel(Builder builder) {
        this.builder = builder;
    }

    /**
     * Unchecked cast: the caller's type V must match the stored model or a ClassCastException
     * appears at the assignment. Returns null for an index past the end.
     */
    public <V> V getItem(int position) {
        return (V) builder.getModel(position);
    }

    /**
     * fillWidth is handed over as distribute-evenly and recycler mode is always on; the scroll
     * listener, positions and RecyclerView come straight from the builder's public fields and are
     * null if never set.
     */
    public TabModel buildTabModel() {
        TabModel tabModel = new TabModel()
                .setTabViews(Builder.getViews(builder))
                .setLoop(Builder.getLoop(builder))
                .setIndicatorColors(Builder.getTabColors(builder))
                .setTabPadding(Builder.getTabPadding(builder))
                .setPageSize(Builder.getPageSize(builder))
                .setDistributeEvenly(Builder.isFillWidth(builder))
                .setTabChooseListener(Builder.getTabCreator(builder))
                .setViewPagerSmoothScroll(Builder.isSmoothScroll(builder))
                .setRecyclerMode(true)
                .setOnScrollListener(builder.scrollChangeListener)
                .setPositions(builder.positions)
                .setRecyclerView(Builder.getRecyclerView(builder));
        return tabModel;

    }

    public int getSelectedPosition() {
        return Builder.getSelectedColor(builder);
    }

    @Override
    public void onViewAttached(View view) {

    }

    @Override
    public int getItemLayoutId() {
        // Layout of the tab strip itself, R.layout.item_tab unless setLayoutRes changed it.
        return Builder.getLayoutRes(builder);
    }

    public Builder getBuilder() {
        return builder;
    }

    /**
     * Fields are public and are also read through static getters that take the builder; every
     * setter returns the builder for chaining.
     */
    public static class Builder {
        public RecyclerView recyclerView;
        public View.OnScrollChangeListener scrollChangeListener;
        public List<Integer> positions;
        public LayoutInflater inflater;
        /**
         * addModel appends to both lists, so while only addModel is used, index i in models
         * matches index i in views; addView and setViews change views alone and break that match.
         */
        public List<View> views = new ArrayList<>();
        public List<BaseViewModel> models = new ArrayList<>();
        public int pageSize = 100;
        public int tabPadding = 10;
        public boolean smoothScroll = false;
        @ColorInt
        public int[] tabColors = new int[]{Color.RED};
        /**
         * A colour int, not a resource id, white by default.
         */
        public int selectedColor = Color.WHITE;
        public boolean fillWidth = true;
        public boolean loop = true;
        public int layoutRes = R.layout.item_tab;
        public TabSelectListener2 tabCreator;

        public Builder(Context context) {
            // The inflater is taken from the context once and reused by every createView call.
            inflater = LayoutInflater.from(context);
        }

        public LayoutInflater getInflater() {
            return inflater;
        }

        public Builder setScrollChangeListener(View.OnScrollChangeListener listener) {
            this.scrollChangeListener = listener;
            return this;
        }

        public Builder setPositions(List<Integer> listIntegers) {
            this.positions = listIntegers;
            return this;
        }


        public Builder setRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            return this;
        }

        public Builder setTabCreator(TabSelectListener2 tabCreator) {
            this.tabCreator = tabCreator;
            return this;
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

        public Builder setTabColors(@ColorInt int... tabColors) {
            this.tabColors = tabColors;
            return this;
        }

        public Builder setTabPadding(int tabPadding) {
            this.tabPadding = tabPadding;
            return this;
        }

        public Builder setFillWidth(boolean fillWidth) {
            this.fillWidth = fillWidth;
            return this;
        }

        public Builder setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder setSelectedColor(@ColorInt int selectedColor) {
            this.selectedColor = selectedColor;
            return this;
        }

        public BaseViewModel getModel(int position) {
            // Example: with three models, position 3 gives null, but position -1 passes the size
            // test and models.get throws IndexOutOfBoundsException.
            return !Collections.isEmpty(models) && position < models.size() ? models.get(position) : null;
        }

        public Builder setSmoothScroll(boolean smoothScroll) {
            this.smoothScroll = smoothScroll;
            return this;
        }

        public Builder setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public RecyclerTabViewModel build() {
            return new RecyclerTabViewModel(this);
        }

        public Builder setLoop(boolean loop) {
            this.loop = loop;
            return this;
        }

        public final View createView(BaseViewModel model) {
            // Inflated with no parent and not attached, so the root stays detached until the tab
            // container adds it; ViewModelHelper.bind pairs the model with the new binding before
            // the root is returned.
            ViewDataBinding dataBinding = DataBindingUtil.inflate(getInflater(), model.getItemLayoutId(), null, false);
            ViewModelHelper.bind(dataBinding, model);
            return dataBinding.getRoot();
        }


        public static boolean isFillWidth(Builder builder) {
            return builder.fillWidth;
        }

        public static int getPageSize(Builder builder) {
            return builder.pageSize;
        }

        public static int getTabPadding(Builder builder) {
            return builder.tabPadding;
        }

        public static TabSelectListener2 getTabCreator(Builder builder) {
            return builder.tabCreator;
        }

        public static boolean isSmoothScroll(Builder builder) {
            return builder.smoothScroll;
        }

        public static int getLayoutRes(Builder builder) {
            return builder.layoutRes;
        }

        public static RecyclerView getRecyclerView(Builder builder) {
            return builder.recyclerView;
        }

        public static boolean getLoop(Builder builder) {
            return builder.loop;
        }

        public static List getViews(Builder builder) {
            return builder.views;
        }

        public static int getSelectedColor(Builder builder) {
            return builder.selectedColor;
        }

        public static int[] getTabColors(Builder builder) {
            return builder.tabColors;
        }
    }
}
