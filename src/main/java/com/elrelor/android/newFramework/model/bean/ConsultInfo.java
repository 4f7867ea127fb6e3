/*
 * Carries the consult data from a commodity's "consult_info" JSON object: three strings named
 * scheme, text and feedback_url. It moves across a Parcel as three strings whose write and read
 * order must match.
 */
package com.elrelor.android.newFramework.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ConsultInfo implements Parcelable {

    /**
     * Marked deprecated but still parceled: removing it means changing writeToParcel and the
     * Parcel constructor together.
     */
    @SerializedName("scheme")
    @Deprecated
    private String scheme;

    @SerializedName("text")
    private String text;
    @SerializedName("feedback_url")
    private String feedbackUrl;

    /**
     * Reads scheme, text and feedbackUrl in the same order writeToParcel writes them; a mismatch
     * would shift all three values.
     */
    public ConsultInfo(Parcel in) {
        this.scheme = in.readString();
        this.text = in.readString();
        this.feedbackUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.scheme);
        dest.writeString(this.text);
        dest.writeString(this.feedbackUrl);
    }


    public static final Parcelable.Creator<ConsultInfo> CREATOR = new Parcelable.Creator<ConsultInfo>() {
        @Override
        public ConsultInfo createFromParcel(Parcel source) {
            return new ConsultInfo(source);
        }

        @Override
        public ConsultInfo[] newArray(int size) {
            return new ConsultInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFeedbackUrl() {
        return feedbackUrl;
    }

    @Deprecated
    public String getScheme() {
        return scheme;
    }

    public String getText() {
        return text;
    }

    public void setFeedbackUrl(String feedbackUrl) {
        this.feedbackUrl = feedbackUrl;
    }

    @Deprecated
    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setText(String text) {
        this.text = text;
    }
}
