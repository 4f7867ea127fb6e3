/*
 * Keeps a user's last-listened article state as parsed from JSON (the initSinceId value, listened
 * time, duration and percent, and the article's id, title and catalog id) and passes it through an
 * Android Parcel. The time, duration, percent and title getters turn missing values into defaults
 * so callers can show or parse them without null checks, while the id getters return the raw
 * value, possibly null. Setters store values unchanged; the defaults apply only when reading.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ArticalRecordUserDataEntity implements Parcelable {

    @SerializedName("init_since_id")
    private String initSinceId;
    @SerializedName("last_listened_time")
    private String lastListenedTime;
    @SerializedName("last_listened_article_duration")
    private String lastListenedDuration;
    @SerializedName("last_listened_percent")
    private String lastListenedPercent;
    @SerializedName("last_listened_article_id")
    private String lastListenedArticleId;
    @SerializedName("last_listened_article_title")
    private String lastListenedArticleTitle;
    @SerializedName("last_listened_article_catalog_id")
    private String lastListenedArticleCatalogId;


    public static final Creator<ArticalRecordUserDataEntity> CREATOR = new Creator<ArticalRecordUserDataEntity>() {
        @Override
        public ArticalRecordUserDataEntity createFromParcel(Parcel in) {
            return new ArticalRecordUserDataEntity(in);
        }

        @Override
        public ArticalRecordUserDataEntity[] newArray(int size) {
            return new ArticalRecordUserDataEntity[size];
        }
    };

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so either gives "0"; for
     * example a missing last_listened_article_duration key returns "0", while "125" comes back as
     * "125". Other text such as "abc" is returned as is, so parsing the result as a number can
     * still fail.
     */
    public String getLastListenedDuration() {
        if(TextUtils.isEmpty(lastListenedDuration)||lastListenedDuration.equals("")){
            return "0";
        }
        return lastListenedDuration;
    }

    /**
     * Same defaulting as the duration getter: null or empty becomes "0", anything else passes
     * through.
     */
    public String getLastListenedPercent() {
        if(TextUtils.isEmpty(lastListenedPercent)||lastListenedPercent.equals("")){
            return "0";
        }
        return lastListenedPercent;
    }

    /**
     * Also defaults null or empty to "0", so callers always get a non-null string.
     */
    public String getLastListenedTime() {
        if(TextUtils.isEmpty(lastListenedTime)||lastListenedTime.equals("")){
            return "0";
        }
        return lastListenedTime;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.initSinceId);
        dest.writeString(this.lastListenedArticleId);
        dest.writeString(this.lastListenedTime);
        dest.writeString(this.lastListenedDuration);
        dest.writeString(this.lastListenedPercent);
        dest.writeString(this.lastListenedArticleTitle);
        dest.writeString(this.lastListenedArticleCatalogId);
    }

    /**
     * Reads the seven strings in writeToParcel's order, which is not the declaration order: the
     * article id comes second, before the time, duration and percent.
     */
    public ArticalRecordUserDataEntity(Parcel in) {
        this.initSinceId = in.readString();
        this.lastListenedArticleId = in.readString();
        this.lastListenedTime = in.readString();
        this.lastListenedDuration = in.readString();
        this.lastListenedPercent = in.readString();
        this.lastListenedArticleTitle = in.readString();
        this.lastListenedArticleCatalogId = in.readString();
    }

    public String getInitSinceId() {
        return initSinceId;
    }

    public String getLastListenedArticleCatalogId() {
        return lastListenedArticleCatalogId;
    }

    public String getLastListenedArticleId() {
        return lastListenedArticleId;
    }

    /**
     * Defaults to an empty string rather than "0", so a missing title shows as blank text.
     */
    public String getLastListenedArticleTitle() {
        return TextUtils.isEmpty(lastListenedArticleTitle)?  "" :lastListenedArticleTitle;
    }

    public void setInitSinceId(String initSinceId) {
        this.initSinceId = initSinceId;
    }

    public void setLastListenedArticleCatalogId(String lastListenedArticleCatalogId) {
        this.lastListenedArticleCatalogId = lastListenedArticleCatalogId;
    }

    public void setLastListenedArticleId(String lastListenedArticleId) {
        this.lastListenedArticleId = lastListenedArticleId;
    }

    public void setLastListenedArticleTitle(String lastListenedArticleTitle) {
        this.lastListenedArticleTitle = lastListenedArticleTitle;
    }

    public void setLastListenedDuration(String lastListenedDuration) {
        this.lastListenedDuration = lastListenedDuration;
    }

    public void setLastListenedPercent(String lastListenedPercent) {
        this.lastListenedPercent = lastListenedPercent;
    }

    public void setLastListenedTime(String lastListenedTime) {
        this.lastListenedTime = lastListenedTime;
    }
}
