/*
 * Holds a linked account's binding flags plus its avatar and nickname, filled by Gson from the
 * annotated JSON keys and passed between components as a Parcelable. The four strings are written
 * in the order isBindWx, isCanCloseWx, avatar, nickname, and the Parcel constructor reads them
 * back in that same order.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserWeChatEntity implements Parcelable
{

    @SerializedName("is_bind_wx")
    private String isBindWx;

    @SerializedName("is_can_close_wx")
    private String isCanCloseWx;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("nickname")
    private String nickname;

    /**
     * As the only declared constructor, this leaves the class with no no-argument constructor; its
     * reads must match the write order in writeToParcel.
     */
    public UserWeChatEntity(Parcel in) {
        this.isBindWx = in.readString();
        this.isCanCloseWx = in.readString();
        this.avatar = in.readString();
        this.nickname = in.readString();
    }

    @Override
    public void writeToParcel(
        Parcel dest, int flags) {
        // Changing this order without changing the constructor would swap values between fields
        // after unparceling.
        dest.writeString(isBindWx);
        dest.writeString(isCanCloseWx);
        dest.writeString(avatar);
        dest.writeString(nickname);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIsBindWx() {
        return isBindWx;
    }

    public String getIsCanCloseWx() {
        return isCanCloseWx;
    }

    public String getNickname() {
        return nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIsBindWx(String isBindWx) {
        this.isBindWx = isBindWx;
    }

    public void setIsCanCloseWx(String isCanCloseWx) {
        this.isCanCloseWx = isCanCloseWx;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Android looks up this field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<UserWeChatEntity> CREATOR = new Parcelable.Creator<UserWeChatEntity>() {
        @Override
        public UserWeChatEntity createFromParcel(
            Parcel source) {
            return new UserWeChatEntity(source);
        }

        @Override
        public UserWeChatEntity[] newArray(int size) {
            return new UserWeChatEntity[size];
        }
    };
}
