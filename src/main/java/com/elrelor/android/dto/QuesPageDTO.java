package com.elrelor.android.dto;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.entity.UserEntity;

import paging.PageInfo;

/**
 * class desc:问题页dto
 */

public class QuesPageDTO<T> extends PageInfo<T> {

    /**
     * vip_data, next_page_url and empty_tips are added. The invoice and correction fields of
     * PageDTO are absent.
     */
    @SerializedName(value = "vip_data")
    private UserEntity vipData;

    @SerializedName(value = "next_page_url")
    private String nextPageUrl;

    @SerializedName(value = "empty_tips")
    private String emptyTips;

    public String getNextPageUrl() {
        return nextPageUrl;
    }

    public String getEmptyTips() {
        return emptyTips;
    }

    public UserEntity getVipData() {
        return vipData;
    }

    public void setVipData(UserEntity vipData) {
        this.vipData = vipData;
    }
}
