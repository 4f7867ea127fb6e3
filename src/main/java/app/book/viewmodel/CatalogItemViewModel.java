/*
 * Catalog entry row that reuses the directory-title row of its parent class but keeps its own
 * title: setTitle stores the text in title5, and the overridden getTitle3 returns that value to
 * the parent.
 */
package app.book.viewmodel;

import android.view.View;

import com.elrelor.android.entity.CatalogEntity;

/**
 * 目录项目。
 */
public class CatalogItemViewModel extends ClassBookDirectoryTitleViewModel {
    /**
     * Kept for callers through getCatalog; this class's own code never reads it.
     */
    public CatalogEntity catalog;
    public String title5;

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
    }

    @Override
    public void animateVisibility(boolean isShow, long duration) {
        super.animateVisibility(isShow, duration);
        isAttach();
    }

    public CatalogEntity getCatalog() {
        return catalog;
    }

    @Override
    public String getTitle3() {
        return title5;
    }

    public CatalogItemViewModel setCatalog(CatalogEntity catalog) {
        this.catalog = catalog;
        return this;
    }

    @Override
    public CatalogItemViewModel setTitle(String title) {
        this.title5 = title;
        return this;
    }

}
