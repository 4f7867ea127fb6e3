/*
 * Holds a study-progress record that Gson maps from JSON: completion percentage, time already
 * studied, remaining-time text, author name and image, and a got_description text. All six values
 * are strings kept exactly as received, with no parsing. The record can be carried in a Parcel:
 * writeToParcel and the Parcel constructor handle the same six strings in the same order, and
 * CREATOR rebuilds records through that constructor.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CompletedPercentEntity implements Parcelable {

    /**
     * The percentage stays a string here. Nothing in this class converts it to a number.
     */
    @SerializedName("completed_percent")
    private String completedPercent;
    @SerializedName("completed_study_time")
    private String completedStudyTime;
    @SerializedName("residue_time_trans")
    private String residueTimeTrans;
    @SerializedName("author")
    private String author;
    @SerializedName("author_img")
    private String authorImg;
    @SerializedName("got_description")
    private String gotDescription;

    public String getAuthor() {
        return author;
    }

    public String getAuthorImg() {
        return authorImg;
    }

    public String getCompletedPercent() {
        return completedPercent;
    }

    public String getCompletedStudyTime() {
        return completedStudyTime;
    }

    public String getGotDescription() {
        return gotDescription;
    }

    public String getResidueTimeTrans() {
        return residueTimeTrans;
    }

    /**
     * Every setter returns this, so a record can be filled in one chain, for example new
     * CompletedPercentEntity().setAuthor(name).setAuthorImg(url).
     */
    public CompletedPercentEntity setAuthor(String author) {
        this.author = author;
        return this;
    }

    public CompletedPercentEntity setAuthorImg(String authorImg) {
        this.authorImg = authorImg;
        return this;
    }

    public CompletedPercentEntity setCompletedPercent(String completedPercent) {
        this.completedPercent = completedPercent;
        return this;
    }

    public CompletedPercentEntity setCompletedStudyTime(String completedStudyTime) {
        this.completedStudyTime = completedStudyTime;
        return this;
    }

    public CompletedPercentEntity setGotDescription(String gotDescription) {
        this.gotDescription = gotDescription;
        return this;
    }

    public CompletedPercentEntity setResidueTimeTrans(String residueTimeTrans) {
        this.residueTimeTrans = residueTimeTrans;
        return this;
    }

    /**
     * No-argument constructor for Gson and for building a record with the chained setters.
     */
    public CompletedPercentEntity() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "CompletedPercentEntity{" +
                "completedPercent='" + completedPercent + '\'' +
                ", completedStudyTime='" + completedStudyTime + '\'' +
                ", residueTimeTrans='" + residueTimeTrans + '\'' +
                ", author='" + author + '\'' +
                ", authorImg='" + authorImg + '\'' +
                ", gotDescription='" + gotDescription + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout and has to match the reads in the Parcel
        // constructor.
        dest.writeString(this.completedPercent);
        dest.writeString(this.completedStudyTime);
        dest.writeString(this.residueTimeTrans);
        dest.writeString(this.author);
        dest.writeString(this.authorImg);
        dest.writeString(this.gotDescription);
    }

    /**
     * Reads positionally in the order written. Because all six values are strings, a mismatched
     * order would not fail; it would silently swap values between fields.
     */
    public CompletedPercentEntity(Parcel in) {
        this.completedPercent = in.readString();
        this.completedStudyTime = in.readString();
        this.residueTimeTrans = in.readString();
        this.author = in.readString();
        this.authorImg = in.readString();
        this.gotDescription = in.readString();
    }

    /**
     * Rebuilds records through the Parcel constructor; newArray gives an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<CompletedPercentEntity> CREATOR = new Parcelable.Creator<CompletedPercentEntity>() {
        @Override
        public CompletedPercentEntity createFromParcel(Parcel source) {
            return new CompletedPercentEntity(source);
        }

        @Override
        public CompletedPercentEntity[] newArray(int size) {
            return new CompletedPercentEntity[size];
        }
    };
}
