/*
 * Groups header, body and footer child view models into one section rendered with the
 * include_header layout. A SectionBuilder collects the children and flags, and build() creates the
 * section and sets it as parent on each non-null child whose isUseParent is true. The section
 * keeps the builder object itself and reads its fields on each getter call. Both constructors
 * check for a non-null builder, and most getters also guard against the public builder field being
 * set to null later.
 */
package app.widget;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ui.binding2.LinearPanelsBinding;

public class SectionViewModel extends BaseViewModel<ViewInterface<LinearPanelsBinding>> {
    /**
     * Public and mutable. The getters' null checks cover it being reassigned to null after
     * construction.
     */
    public SectionBuilder builder;

    public SectionViewModel() {
        builder = new SectionBuilder();
        checkBuilder();
    }

    /**
     * Objects.requireNonNull throws NullPointerException with "builder is null" when the builder
     * is missing, so this method never returns false.
     */
    public final boolean checkBuilder() {
        Objects.requireNonNull(builder, "builder is null");

        return true;
    }

    public int getIconRes() {
        if (builder == null) {
            return 0;
        } else {
            return SectionBuilder.getIconRes(builder);
        }
    }

    public List<BaseViewModel> getBodyItems() {
        if (builder == null) {
            return null;
        } else {
            return SectionBuilder.getBodyItems(builder);
        }
    }

    /**
     * Depends only on showWhenEmpty, not on whether any item list has entries. true gives VISIBLE,
     * false gives GONE, and a null builder gives VISIBLE.
     */
    public Integer getVisibility() {
        if (builder == null) {
            return View.VISIBLE;
        } else {
            if (SectionBuilder.isShowWhenEmpty(builder)) {
                return View.VISIBLE;
            }
            return View.GONE;
        }

    }

    public List<BaseViewModel> getHeaderItems() {
        if (builder == null) {
            return null;
        } else {
            return SectionBuilder.getHeaderItems(builder);
        }
    }

    public List<BaseViewModel> getFooterItems() {
        if (builder == null) {
            return null;
        } else {
            return SectionBuilder.getFooterItems(builder);
        }
    }

    public static class SectionBuilder {
        public @DrawableRes
        int iconRes;
        public boolean headerVisible;
        public boolean collapsed;
        public boolean showWhenEmpty;
        /**
         * The constructor creates these lists empty, and the getters hand them out without
         * copying.
         */
        public List<BaseViewModel> headerItems;
        public List<BaseViewModel> footerItems;
        public List<BaseViewModel> bodyItems;

        public SectionBuilder() {
            this.iconRes = io.galvafen.viewmodel.R.color.d5;
            this.headerVisible = true;

            this.collapsed = false;
            this.showWhenEmpty = true;
            this.headerItems = new ArrayList<>();
            this.footerItems = new ArrayList<>();
            this.bodyItems = new ArrayList<>();
        }

        /**
         * Parents are assigned only here, once, so items added to the lists after build() do not
         * get this section as parent. Null lists and null items are skipped.
         */
        public SectionViewModel build() {
            SectionViewModel sectionVM = new SectionViewModel(this);
            if (headerItems != null && !headerItems.isEmpty()) {
                for (BaseViewModel vm : headerItems) {
                    if (vm != null && vm.isUseParent) {
                        vm.parent = sectionVM;
                    }
                }
            }
            if (bodyItems != null && !bodyItems.isEmpty()) {
                for (BaseViewModel vm : bodyItems) {
                    if (vm != null && vm.isUseParent) {
                        vm.parent = sectionVM;
                    }
                }
            }
            if (footerItems != null && !footerItems.isEmpty()) {
                for (BaseViewModel vm : footerItems) {
                    if (vm != null && vm.isUseParent) {
                        vm.parent = sectionVM;
                    }
                }
            }
            return sectionVM;
        }

        public static int getIconRes(SectionBuilder data) {
            return data.iconRes;
        }

        public static boolean isHeaderVisible(SectionBuilder data) {
            return data.headerVisible;
        }

        /**
         * Returns the value it was given, not the previous one.
         */
        public static boolean setHeaderVisible(SectionBuilder data, boolean arg) {
            data.headerVisible = arg;
            return arg;
        }

        /**
         * Raw List return type. SectionViewModel's getters hand it back as List<BaseViewModel>.
         */
        public static List getHeaderItems(SectionBuilder data) {
            return data.headerItems;
        }

        public static List getFooterItems(SectionBuilder data) {
            return data.footerItems;
        }

        public static List getBodyItems(SectionBuilder data) {
            return data.bodyItems;
        }

        public static boolean isShowWhenEmpty(SectionBuilder data) {
            return data.showWhenEmpty;
        }

        public static boolean isCollapsed(SectionBuilder data) {
            return data.collapsed;
        }

        public SectionBuilder addBodyItem(BaseViewModel item) {
            bodyItems.add(item);
            return this;
        }

        public SectionBuilder addHeaderItem(BaseViewModel item) {
            headerItems.add(item);
            return this;
        }

        public SectionBuilder addFooterItem(BaseViewModel item) {
            footerItems.add(item);
            return this;
        }

        public SectionBuilder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public SectionBuilder setHeaderVisible(boolean headerVisible) {
            this.headerVisible = headerVisible;
            return this;
        }

        public SectionBuilder setCollapsed(boolean collapsed) {
            this.collapsed = collapsed;
            return this;
        }

        public SectionBuilder setShowWhenEmpty(boolean showWhenEmpty) {
            this.showWhenEmpty = showWhenEmpty;
            return this;
        }

        /**
         * Includes only iconRes and headerVisible.
         */
        @Override
        public String toString() {
            return "Builder{" + "background=" + iconRes + ", headerVisible=" + headerVisible
                    + '}';
        }
    }

    public boolean isCollapsed() {
        return SectionBuilder.isCollapsed(builder);
    }

    public SectionViewModel(SectionBuilder builder) {
        this.builder = builder;
        checkBuilder();
    }

    public boolean isHeaderVisible() {
        if (builder == null) {
            return false;
        }

        return SectionBuilder.isHeaderVisible(builder);
    }

    public SectionViewModel setHeaderVisible(boolean arg) {
        if (builder != null) {
            SectionBuilder.setHeaderVisible(builder, arg);
        }
        return this;
    }

    /**
     * 用户未设置iconRes的话返回默认iconRes
     */
    public int getIconResolved() {
        // Only positive ids count as set. For example, setIconRes(0) or a negative id falls back
        // to R.color.d5.
        if (builder != null && SectionBuilder.getIconRes(builder) > 0) {
            return SectionBuilder.getIconRes(builder);
        } else {
            return io.galvafen.viewmodel.R.color.d5;
        }
    }

    /**
     * Loads the resolved id through the base class getDrawables.
     */
    public Drawable getDrawable() {
        return getDrawables(getIconResolved());
    }

    public SectionBuilder getBuilder() {
        return builder;
    }

    @Override
    public int getItemLayoutId() {
        return io.galvafen.viewmodel.R.layout.include_header;
    }

    @Override
    public void onViewAttached(View view) {
    }

    /**
     * Returns the footerPanel view from the bound LinearPanelsBinding.
     */
    public View getContentView() {
        return this.getView().getBinding().footerPanel;
    }
}
