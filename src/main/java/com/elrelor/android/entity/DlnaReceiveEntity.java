/*
 * Holds an article id, a vid and a current URL as plain strings and passes them between Android
 * components as a Parcelable. The no-argument constructor leaves all three null for the setters to
 * fill. writeToParcel and the Parcel constructor handle the fields in one shared order.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DlnaReceiveEntity implements Parcelable{

    private String articleId;
    private String vid;
    private String currentUrl;

    public DlnaReceiveEntity() {
    }

    public String getArticleId() {
        return articleId;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is articleId, vid, currentUrl, and the Parcel constructor reads the same
        // sequence; a null string comes back as null after the round trip.
        dest.writeString(this.articleId);
        dest.writeString(this.vid);
        dest.writeString(this.currentUrl);
    }

    public DlnaReceiveEntity(Parcel in) {
        this.articleId = in.readString();
        this.vid = in.readString();
        this.currentUrl = in.readString();
    }

    public static final Parcelable.Creator<DlnaReceiveEntity> CREATOR = new Parcelable.Creator<DlnaReceiveEntity>() {
        @Override
        public DlnaReceiveEntity createFromParcel(Parcel source) {
            return new DlnaReceiveEntity(source);
        }

        @Override
        public DlnaReceiveEntity[] newArray(int size) {
            return new DlnaReceiveEntity[size];
        }
    };
}
