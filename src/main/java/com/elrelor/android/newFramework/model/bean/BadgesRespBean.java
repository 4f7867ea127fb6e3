/*
 * Holds a badge response parsed by Gson: the user's data and passport, two rule texts, and three
 * badge lists. It also holds titleBeans, which has no JSON key annotation. Because the class is
 * Serializable, Java serialization of an instance walks every referenced object, so each nested
 * object and list element must also be serializable for the write to succeed.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.entity.ListenUserDataEntity;
import com.elrelor.android.entity.PassportSimpleBean;

import java.io.Serializable;
import java.util.List;

public class BadgesRespBean implements Serializable {
    @SerializedName("user_data")
    private ListenUserDataEntity userData;
    @SerializedName("badge_rules")
    private String badgeRules;
    @SerializedName("black_badge_rules")
    private String blackBadgeRules;
    /**
     * popBadges and userBadges share the element type UserBadgesBean but come from different keys.
     * The class keeps them as separate lists and never merges them.
     */
    @SerializedName("pop_badges")
    private List<UserBadgesBean> popBadges;
    @SerializedName("user_badges")
    private List<UserBadgesBean> userBadges;
    @SerializedName("all_badges")
    private List<AllBadgesBean> allBadges;
    @SerializedName("passport")
    private PassportSimpleBean passport;

    private List<BadgesTypeBean> titleBeans;

    public List<AllBadgesBean> getAllBadges() {
        return allBadges;
    }

    public String getBadgeRules() {
        return badgeRules;
    }

    public String getBlackBadgeRules() {
        return blackBadgeRules;
    }

    public PassportSimpleBean getPassport() {
        return passport;
    }

    public List<UserBadgesBean> getPopBadges() {
        return popBadges;
    }

    public List<BadgesTypeBean> getTitleBeans() {
        return titleBeans;
    }

    public List<UserBadgesBean> getUserBadges() {
        return userBadges;
    }

    public ListenUserDataEntity getUserData() {
        return userData;
    }

    public void setAllBadges(List<AllBadgesBean> allBadges) {
        this.allBadges = allBadges;
    }

    public void setBadgeRules(String badgeRules) {
        this.badgeRules = badgeRules;
    }

    public void setBlackBadgeRules(String blackBadgeRules) {
        this.blackBadgeRules = blackBadgeRules;
    }

    public void setPassport(PassportSimpleBean passport) {
        this.passport = passport;
    }

    public void setPopBadges(List<UserBadgesBean> popBadges) {
        this.popBadges = popBadges;
    }

    public void setTitleBeans(List<BadgesTypeBean> titleBeans) {
        this.titleBeans = titleBeans;
    }

    public void setUserBadges(List<UserBadgesBean> userBadges) {
        this.userBadges = userBadges;
    }

    public void setUserData(ListenUserDataEntity userData) {
        this.userData = userData;
    }

    /**
     * Calls toString on each nested object and list, so the output depends on how those classes
     * print themselves; null members print as null.
     */
    @Override
    public String toString() {
        return "BadgesRespBean{" +
                "userData=" + userData +
                ", badgeRules='" + badgeRules + '\'' +
                ", blackBadgeRules='" + blackBadgeRules + '\'' +
                ", popBadges=" + popBadges +
                ", userBadges=" + userBadges +
                ", allBadges=" + allBadges +
                ", titleBeans=" + titleBeans +
                '}';
    }
}
