/*
 * Holds a referrer's display name and avatar URL, which Gson reads from name and avatar_url;
 * either is null when its key is absent.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class ReferrerBean {
    @SerializedName("name")
    private String name;
    @SerializedName("avatar_url")
    private String avatarUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
