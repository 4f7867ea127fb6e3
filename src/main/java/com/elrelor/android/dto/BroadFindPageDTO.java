/*
 * Adds one string, newLastDataType, to the paged result type PageInfo; unlike most fields in these
 * classes it carries no SerializedName annotation.
 */
package com.elrelor.android.dto;

import paging.PageInfo;

/**
 * class desc：广播发现页dto
 */

public class BroadFindPageDTO<T> extends PageInfo<T> {

    private String newLastDataType;

    public String getNewLastDataType() {
        return newLastDataType;
    }

    public void setNewLastDataType(String newLastDataType) {
        this.newLastDataType = newLastDataType;
    }
}
