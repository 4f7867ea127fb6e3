/*
 * Pairs an article id with a listen time. Gson maps these to JSON under the keys article_id and
 * listen_time, and the class is Parcelable so it can be passed between Android components. Setters
 * return the instance for chaining.
 */
package com.elrelor.android.entity.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ValidRecordParams implements Parcelable {

    public static final Creator<ValidRecordParams> CREATOR = new Creator<ValidRecordParams>() {
        public ValidRecordParams createFromParcel(Parcel source) {
            return new ValidRecordParams(source);
        }

        public ValidRecordParams[] newArray(int size) {
            return new ValidRecordParams[size];
        }
    };

    /**
     * Defaults to 0 when it is never set or is absent from the JSON.
     */
    @SerializedName("listen_time")
    private int listenTime;


    @SerializedName("article_id")
    private String articleId;

    public ValidRecordParams() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes articleId before listenTime, and the Parcel constructor reads in that same order.
     * Swapping the order on either side would misread the values.
     */
    public void writeToParcel(Parcel dataParcel, int flags) {
        dataParcel.writeString(this.articleId);
        dataParcel.writeInt(this.listenTime);
    }

    public ValidRecordParams(Parcel dataParcel) {
        this.articleId = dataParcel.readString();
        this.listenTime = dataParcel.readInt();
    }

    public String getArticleId() {
        return articleId;
    }

    public int getListenTime() {
        return listenTime;
    }

    public ValidRecordParams setArticleId(String articleId) {
        this.articleId = articleId;
        return this;
    }

    public ValidRecordParams setListenTime(int listenTime) {
        this.listenTime = listenTime;
        return this;
    }
}
