/*
 * Carries a play token and a play URL, filled by Gson from the "play_token" and "play_url" keys
 * and passed between Android components as a two-string Parcelable.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 播放地址实体类
 */
public class TokenResultEntity implements Parcelable {

    @SerializedName("play_token")
    private String playToken;//播放Token
    @SerializedName("play_url")
    private String playUrl;//播放地址

    /**
     * Reads the token first and the URL second, matching writeToParcel; swapping either side would
     * exchange the two values without any error, since both are strings.
     */
    public TokenResultEntity(Parcel in) {
        playToken = in.readString();
        playUrl = in.readString();
    }

    public static final Creator<TokenResultEntity> CREATOR = new Creator<TokenResultEntity>() {
        @Override
        public TokenResultEntity createFromParcel(Parcel in) {
            return new TokenResultEntity(in);
        }

        @Override
        public TokenResultEntity[] newArray(int size) {
            return new TokenResultEntity[size];
        }
    };

    /**
     * Flags are not used, because both values are plain strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(playToken);
        dest.writeString(playUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPlayToken() {
        return playToken;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayToken(String playToken) {
        this.playToken = playToken;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}
