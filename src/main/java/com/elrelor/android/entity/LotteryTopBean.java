/*
 * Holds one element of MemberTimePrize's lotteryTop list as two strings, an avatar address and a
 * user id. Gson fills it from JSON by the annotated names, and it is passed between components as
 * a Parcelable.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LotteryTopBean implements Parcelable {
    public static final Creator<LotteryTopBean> CREATOR = new Creator<LotteryTopBean>() {
        @Override
        public LotteryTopBean createFromParcel(Parcel in) {
            return new LotteryTopBean(in);
        }

        @Override
        public LotteryTopBean[] newArray(int size) {
            return new LotteryTopBean[size];
        }
    };
    @SerializedName("avatar_url")
    private String avatarUrl;
    @SerializedName("uid")
    private String uid;

    /**
     * Reads the fields in the same order that writeToParcel writes them: avatarUrl first, then
     * uid. If one side changes without the other, the two values come back swapped.
     */
    public LotteryTopBean(Parcel in) {
        avatarUrl = in.readString();
        uid = in.readString();
    }

    public LotteryTopBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatarUrl);
        dest.writeString(this.uid);
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getUid() {
        return uid;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
