/*
 * Carries three string values (note count, total study time and reward coin) between Android
 * components as a Parcelable. Callers build it with the no-argument constructor and fill it
 * through chained setters, each of which returns this. Unlike the other params classes, its fields
 * have no SerializedName annotations.
 */
package com.elrelor.android.entity.params;

import android.os.Parcel;
import android.os.Parcelable;

public class ReviewReminderParams implements Parcelable {

    public static final Creator<ReviewReminderParams> CREATOR = new Creator<ReviewReminderParams>() {
        @Override
        public ReviewReminderParams createFromParcel(Parcel source) {
            return new ReviewReminderParams(source);
        }

        @Override
        public ReviewReminderParams[] newArray(int size) {
            return new ReviewReminderParams[size];
        }
    };

    /**
     * The values are kept as strings. Nothing here parses or checks them.
     */
    private String noteCount;
    private String studyTimeTotal;
    private String rewardCoin;

    public String getNoteCount() {
        return noteCount;
    }

    public String getStudyTimeTotal() {
        return studyTimeTotal;
    }

    public String getRewardCoin() {
        return rewardCoin;
    }

    public ReviewReminderParams setNoteCount(String noteCount) {
        this.noteCount = noteCount;
        return this;
    }

    public ReviewReminderParams setStudyTimeTotal(String studyTimeTotal) {
        this.studyTimeTotal = studyTimeTotal;
        return this;
    }

    public ReviewReminderParams setRewardCoin(String rewardCoin) {
        this.rewardCoin = rewardCoin;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these back in this same order. Keep both lists aligned when
        // adding a field.
        dest.writeString(this.noteCount);
        dest.writeString(this.studyTimeTotal);
        dest.writeString(this.rewardCoin);
    }

    /**
     * Leaves all three fields null until the setters run.
     */
    public ReviewReminderParams() {
    }

    public ReviewReminderParams(Parcel in) {
        this.noteCount = in.readString();
        this.studyTimeTotal = in.readString();
        this.rewardCoin = in.readString();
    }

    @Override
    public String toString() {
        return "ReviewReminderParams{" +
                "noteCount='" + noteCount + '\'' +
                ", studyTimeTotal='" + studyTimeTotal + '\'' +
                ", rewardCoin='" + rewardCoin + '\'' +
                '}';
    }
}
