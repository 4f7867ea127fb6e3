/*
 * Gson model for a titled group of badges: a title, a type string and a list of UserBadgesBean.
 * Java serialization of a group also needs each UserBadgesBean in the list to be Serializable.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class AllBadgesBean implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;
    /**
     * Stays null when the JSON has no badges key.
     */
    @SerializedName("badges")
    private List<UserBadgesBean> badges;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<UserBadgesBean> getBadges() {
        return badges;
    }

    public void setBadges(List<UserBadgesBean> badges) {
        this.badges = badges;
    }
}
