/*
 * Holds a user's listening profile, including identity, avatar, introduction, listening time, VIP
 * type, share link and nested act data, filled by Gson from snake case keys. backgroundImg, index,
 * isHasData and totalData carry no annotation. Gson therefore matches them only by their exact
 * field names, and they also have setters. toString prints every field except actData.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

import app.common.NumberParser;

public class ListenUserDataEntity {

    @SerializedName("user_id")
    private String userId;

    @SerializedName("nickname")
    private String nickname;

    //头像链接
    @SerializedName("avatar_url")
    private String avatarUrl;

    //听书简介
    @SerializedName("introduction")
    private String introduction;

    //收听时间
    @SerializedName("listen_time")
    private String listenTime;

    //收听时间的描述
    @SerializedName("listen_desc")
    private String listenDesc;

    //vip 类型
    @SerializedName("vip_type")
    private String vipType;

    //背景图片路径
    private String backgroundImg;

    //分享链接
    @SerializedName("share_url")
    private String shareUrl;

    /**
     * With no annotation, Gson reads a key named "index" if one is present, and the value
     * otherwise stays 0.
     */
    private int index;

    @SerializedName("act_data")
    private ListenActData actData;

    /**
     * The JSON key, if any, would have to be "isHasData" exactly, and the value defaults to false.
     */
    private boolean isHasData;

    /**
     * Defaults to 0 unless a "totalData" key or the setter gives a value.
     */
    private int totalData;

    public ListenActData getActData() {
        return actData;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }


    public String getBackgroundImg() {
        // Returns "" in place of null so image loading code gets a non-null path.
        return backgroundImg == null ? "" : backgroundImg;
    }

    public int getIndex() {
        return index;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getListenDesc() {
        return listenDesc;
    }

    public String getListenTime() {
        return listenTime;
    }

    public int getListenTimeInt() {
        // listen_time is kept as a string, and this method converts it through NumberParser. That
        // parser decides what null or non-numeric text turns into.
        return NumberParser.parseInt(listenTime);
    }

    public String getNickname() {
        return nickname;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getTotalData() {
        return totalData;
    }

    public String getUserId() {
        return userId;
    }

    public String getVipType() {
        return vipType;
    }

    public boolean isHasData() {
        return isHasData;
    }

    public void setActData(ListenActData actData) {
        this.actData = actData;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setHasData(boolean hasData) {
        isHasData = hasData;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setListenDesc(String listenDesc) {
        this.listenDesc = listenDesc;
    }

    public void setListenTime(String listenTime) {
        this.listenTime = listenTime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTotalData(int totalData) {
        this.totalData = totalData;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    @Override
    public String toString() {
        // Leaves actData out and prints unset strings as "null".
        return "ListenUserDataEntity{" +
                "userId='" + userId + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", introduction='" + introduction + '\'' +
                ", listenTime='" + listenTime + '\'' +
                ", listenDesc='" + listenDesc + '\'' +
                ", vipType='" + vipType + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", backgroundImg='" + backgroundImg + '\'' +
                ", index=" + index +
                ", isHasData=" + isHasData +
                ", totalData=" + totalData +
                '}';
    }
}
