/*
 * Holds a catalog id and title, filled either by Gson from catalog_id and catalog_title or through
 * the two-argument constructor.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

/**文章目录数据*/
public class CatalogBean {

    @SerializedName("catalog_id")
    private String catalogId;
    @SerializedName("catalog_title")
    private String catalogTitle;

    public CatalogBean(String catalogId, String catalogTitle) {
        this.catalogId = catalogId;
        this.catalogTitle = catalogTitle;
    }

    /**
     * Empty constructor for Gson and for callers that fill the fields through setters.
     */
    public CatalogBean() {
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getCatalogTitle() {
        return catalogTitle;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setCatalogTitle(String catalogTitle) {
        this.catalogTitle = catalogTitle;
    }
}
