/*
 * Holds a user's avatar URL, nick name, VIP type and a second name field, all parsed by Gson. It
 * is Serializable. The avatar, nick name and VIP type getters return "" for null. checkNull writes
 * those defaults back into the fields, so toString and serialized copies hold "" instead of null.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserDataBean implements Serializable {
    /* 用户头像 */
    @SerializedName("avatar_url")
    private String avatarUrl;
    /* 获取用户的昵称 */
    @SerializedName("nick_name")
    private String nickName;
    /* 用户身份 */
    @SerializedName("vip_type")
    private String vipType;
    /**
     * This field maps the key "nickname", which is different from nick_name. getName returns it
     * raw, so it can be null.
     */
    @SerializedName("nickname")
    private String Name;

    /**
     * Each getter call turns a null into "" and assigns it back. After this runs, nickName,
     * avatarUrl and vipType are non-null, while Name is left as it was.
     */
    public void checkNull() {
        this.nickName = getNickName();
        this.avatarUrl = getAvatarUrl();
        this.vipType = getVipType();
    }

    public String getAvatarUrl() {
        return avatarUrl == null ? "" : avatarUrl;
    }

    public String getName() {
        return Name;
    }

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public String getVipType() {
        return vipType == null ? "" : vipType;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    @Override
    public String toString() {
        return "UserDataBean{" +
                "nickName='" + nickName + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", vipType='" + vipType + '\'' +
                '}';
    }
}
