/*
 * Extends PageInfo with a catalog list and a newLastCatalogId string; catalogs binds to the JSON
 * key catalog through its annotation.
 */
package com.elrelor.android.dto;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.newFramework.model.bean.CatalogInfo;

import java.util.List;

import paging.PageInfo;

/**
 * class desc：内容页dto
 */

public class ContentPageDTO<T> extends PageInfo<T> {

    @SerializedName(value = "catalog")
    private List<CatalogInfo> catalogs;

    /**
     * Carries no SerializedName, unlike catalogs; its setter is the plain void kind used across
     * the PageInfo subclasses.
     */
    private String newLastCatalogId;

    public List<CatalogInfo> getCatalogs() {
        return catalogs;
    }

    public String getNewLastCatalogId() {
        return newLastCatalogId;
    }

    public void setCatalogs(List<CatalogInfo> catalogs) {
        this.catalogs = catalogs;
    }

    public void setNewLastCatalogId(String newLastCatalogId) {
        this.newLastCatalogId = newLastCatalogId;
    }
}
