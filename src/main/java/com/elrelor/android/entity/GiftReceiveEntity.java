/*
 * Holds one gift receive record: a gift id, a username, an avatar and a creation time, all kept as
 * Strings from the matching JSON keys. writeToParcel and the Parcel constructor, used by CREATOR,
 * move the four fields in the same order: giftId, username, avatar, createdAt.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GiftReceiveEntity implements Parcelable {
    @SerializedName("gift_id")
    private String giftId;
    @SerializedName("username")
    private String username;
    @SerializedName("avatar")
    private String avatar;
    /**
     * Kept as the raw JSON string, with no date parsing or format check.
     */
    @SerializedName("created_at")
    private String createdAt;

    public static final Creator<GiftReceiveEntity> CREATOR = new Creator<GiftReceiveEntity>() {
        @Override
        public GiftReceiveEntity createFromParcel(Parcel in) {
            return new GiftReceiveEntity(in);
        }

        @Override
        public GiftReceiveEntity[] newArray(int size) {
            return new GiftReceiveEntity[size];
        }
    };

    public GiftReceiveEntity() {
    }

    /**
     * The order here must match the Parcel constructor below, which reads the same four strings in
     * turn. Swapping two writes would swap those values on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(giftId);
        dest.writeString(username);
        dest.writeString(avatar);
        dest.writeString(createdAt);
    }

    public GiftReceiveEntity(Parcel in) {
        giftId = in.readString();
        username = in.readString();
        avatar = in.readString();
        createdAt = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getUsername() {
        return username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
