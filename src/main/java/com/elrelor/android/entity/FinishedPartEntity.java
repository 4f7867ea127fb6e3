/*
 * Holds completion data for a part: author and images, percentage, remaining time, completion
 * flags, and the part and catalog ids. Gson fills it from the @SerializedName keys, and Android
 * components pass it as a Parcelable. All eleven fields are Strings, including the percentage and
 * the completion flag, so callers must parse them. The parcel order starts with completedPercent
 * and residueTimeTrans rather than following declaration order, and the Parcel constructor must
 * read in exactly that sequence. Every setter returns this, so an instance can be built in one
 * chained expression.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FinishedPartEntity implements Parcelable {
    @SerializedName("author")
    private String author;//作者
    @SerializedName("author_img")
    private String authorImg;//作者头像
    @SerializedName("background_img")
    private String backgroundImg;//背景图片
    @SerializedName("catalog_finish_status")
    private String catalogFinishStatus;//目录完成状态
    @SerializedName("catalog_id")
    private String catalogId;
    @SerializedName("completed_percent")
    private String completedPercent;//完成百分比
    @SerializedName("course_summarize")
    private String courseSummarize;//课程总结
    @SerializedName("got_description")
    private String gotDescription;//获取描述
    @SerializedName("is_complete_finished")
    private String isCompleteFinished;//是否完成
    @SerializedName("part_id")
    private String partId;
    @SerializedName("residue_time_trans")
    private String residueTimeTrans;//剩余时间

    /**
     * Gson uses this constructor to create the instance before it fills fields by reflection.
     * Without it, the Parcel constructor would be the only one.
     */
    public FinishedPartEntity() {
    }

    /**
     * Positions here pair one-to-one with the reads in the Parcel constructor. For example, moving
     * catalogFinishStatus before partId in only this method would, after a round trip, put the
     * status into partId, the part id into catalogId and the catalog id into catalogFinishStatus.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(completedPercent);
        parcel.writeString(residueTimeTrans);
        parcel.writeString(author);
        parcel.writeString(authorImg);
        parcel.writeString(gotDescription);
        parcel.writeString(isCompleteFinished);
        parcel.writeString(courseSummarize);
        parcel.writeString(backgroundImg);
        parcel.writeString(partId);
        parcel.writeString(catalogId);
        parcel.writeString(catalogFinishStatus);
    }

    /**
     * Reads the strings in the same order writeToParcel wrote them; null strings come back as
     * null.
     */
    public FinishedPartEntity(Parcel parcel){
        completedPercent = parcel.readString();
        residueTimeTrans = parcel.readString();
        author = parcel.readString();
        authorImg = parcel.readString();
        gotDescription = parcel.readString();
        isCompleteFinished = parcel.readString();
        courseSummarize = parcel.readString();
        backgroundImg = parcel.readString();
        partId = parcel.readString();
        catalogId = parcel.readString();
        catalogFinishStatus =parcel.readString();
    }

    /**
     * Android looks this field up by the name CREATOR when unparcelling. newArray returns an array
     * of nulls of the given size.
     */
    public static final Creator<FinishedPartEntity> CREATOR = new Creator<FinishedPartEntity>() {
        @Override
        public FinishedPartEntity createFromParcel(Parcel parcel) {
            return new FinishedPartEntity(parcel);
        }

        @Override
        public FinishedPartEntity[] newArray(int i) {
            return new FinishedPartEntity[i];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorImg() {
        return authorImg;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getCatalogFinishStatus() {
        return catalogFinishStatus;
    }

    public String getCatalogId() {
        return catalogId;
    }

    /**
     * A String, so any percentage arithmetic needs parsing first.
     */
    public String getCompletedPercent() {
        return completedPercent;
    }

    public String getCourseSummarize() {
        return courseSummarize;
    }

    public String getGotDescription() {
        return gotDescription;
    }

    /**
     * Returns the raw String as sent; nothing in this class maps it to a boolean.
     */
    public String getIsCompleteFinished() {
        return isCompleteFinished;
    }

    public String getPartId() {
        return partId;
    }

    public String getResidueTimeTrans() {
        return residueTimeTrans;
    }

    /**
     * Returns this so setters chain. For example, new
     * FinishedPartEntity().setPartId(p).setCatalogId(c) yields one instance holding both ids.
     */
    public FinishedPartEntity setAuthor(String author) {
        this.author = author;
        return this;
    }

    public FinishedPartEntity setAuthorImg(String authorImg) {
        this.authorImg = authorImg;
        return this;
    }

    public FinishedPartEntity setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
        return this;
    }

    public FinishedPartEntity setCatalogFinishStatus(String catalogFinishStatus) {
        this.catalogFinishStatus = catalogFinishStatus;
        return this;
    }

    public FinishedPartEntity setCatalogId(String catalogId) {
        this.catalogId = catalogId;
        return this;
    }

    public FinishedPartEntity setCompletedPercent(String completedPercent) {
        this.completedPercent = completedPercent;
        return this;
    }

    public FinishedPartEntity setCourseSummarize(String courseSummarize) {
        this.courseSummarize = courseSummarize;
        return this;
    }

    public FinishedPartEntity setGotDescription(String gotDescription) {
        this.gotDescription = gotDescription;
        return this;
    }

    public FinishedPartEntity setIsCompleteFinished(String isCompleteFinished) {
        this.isCompleteFinished = isCompleteFinished;
        return this;
    }

    public FinishedPartEntity setPartId(String partId) {
        this.partId = partId;
        return this;
    }

    public FinishedPartEntity setResidueTimeTrans(String residueTimeTrans) {
        this.residueTimeTrans = residueTimeTrans;
        return this;
    }

    /**
     * Lists the fields in parcel order, each wrapped in single quotes, so a null field prints as
     * 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "FinishedPartEntity{" +
                "completedPercent='" + completedPercent + '\'' +
                ", residueTimeTrans='" + residueTimeTrans + '\'' +
                ", author='" + author + '\'' +
                ", authorImg='" + authorImg + '\'' +
                ", gotDescription='" + gotDescription + '\'' +
                ", isCompleteFinished='" + isCompleteFinished + '\'' +
                ", courseSummarize='" + courseSummarize + '\'' +
                ", backgroundImg='" + backgroundImg + '\'' +
                ", partId='" + partId + '\'' +
                ", catalogId='" + catalogId + '\'' +
                ", catalogFinishStatus='" + catalogFinishStatus + '\'' +
                '}';
    }
}
