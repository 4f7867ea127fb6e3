package com.elrelor.android.dto;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.entity.UserEntity;

import paging.PageInfo;

/**
 * class desc:问题页dto
 */

public class QuesPageDTO<T> extends PageInfo<T> {

    /**
     * Only vip_data is added. The invoice and correction fields of PageDTO are absent.
     */
    @SerializedName(value = "vip_data")
    private UserEntity vipData;

    public UserEntity getVipData() {
        return vipData;
    }

    public void setVipData(UserEntity vipData) {
        this.vipData = vipData;
    }
}
