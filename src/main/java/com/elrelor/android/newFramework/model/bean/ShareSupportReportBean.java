/*
 * Holds share and support counts that Gson reads from share_count and support_count. Both are
 * Strings, unlike the int shareCount in ShareBean, so arithmetic on them needs parsing first.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class ShareSupportReportBean {
    @SerializedName("share_count")
    private String shareCount;
    @SerializedName("support_count")
    private String supportCount;

    public String getShareCount() {
        return shareCount;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public String getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(String supportCount) {
        this.supportCount = supportCount;
    }
}
