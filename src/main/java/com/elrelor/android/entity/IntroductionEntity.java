/*
 * Detail record for one piece of content: text, media links, author data, prices, study and class
 * time figures, and a finish status. All of these are held as strings exactly as Gson reads them
 * from the JSON keys. The record is parcelled as a flat run of twenty strings, and the Parcel
 * constructor reads them in the order writeToParcel writes them. The video value takes two slots
 * in that run, the fourth and the last, and both sides handle both slots.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Parcelable only. Prices and time totals stay strings, so any arithmetic or formatting has to
 * parse them where they are used and handle null when a key was missing.
 */
public class IntroductionEntity implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("introduction")
    private String introduction;
    @SerializedName("video")
    private String video;
    @SerializedName("picture")
    private String picture;
    @SerializedName("author_introduction")
    private String authorIntroduction;
    @SerializedName("app_recommendation")
    private String appRecommendation;
    @SerializedName("study_time")
    private String studyTime;
    /**
     * complete_class_price and month_subscription_price arrive as separate keys; nothing here
     * relates one to the other.
     */
    @SerializedName("complete_class_price")
    private String completeClassPrice;
    @SerializedName("month_subscription_price")
    private String monthSubscriptionPrice;
    @SerializedName("course_time_total")
    private String courseTimeTotal;
    @SerializedName("publish_study_time")
    private String publishStudyTime;
    @SerializedName("finish_status")
    private String finishStatus;
    @SerializedName("class_time_total")
    private String classTimeTotal;
    /**
     * Paired with studyTime, as publishStudyTrans is with publishStudyTime; each pair arrives as
     * two independent JSON keys and is stored without any conversion between them.
     */
    @SerializedName("study_time_trans")
    private String studyTimeTrans;
    @SerializedName("publish_study_trans")
    private String publishStudyTrans;
    @SerializedName("author_img")
    private String authorImg;
    @SerializedName("keyword_price")
    private String keywordPrice;
    @SerializedName("video_poster")
    private String videoPoster;

    /**
     * Used by Gson and for objects built by hand; every field starts as null.
     */
    public IntroductionEntity() {
    }

    /**
     * Reads twenty strings by position, with no keys, in the exact order writeToParcel writes
     * them; a null string that was written comes back as null.
     */
    public IntroductionEntity(Parcel in) {
        id = in.readString();
        contentId = in.readString();
        introduction = in.readString();
        video = in.readString();
        picture = in.readString();
        authorIntroduction = in.readString();
        appRecommendation = in.readString();
        studyTime = in.readString();
        completeClassPrice = in.readString();
        monthSubscriptionPrice = in.readString();
        courseTimeTotal = in.readString();
        publishStudyTime = in.readString();
        finishStatus = in.readString();
        classTimeTotal = in.readString();
        studyTimeTrans = in.readString();
        publishStudyTrans = in.readString();
        authorImg = in.readString();
        keywordPrice = in.readString();
        videoPoster = in.readString();
        // The last slot is a second copy of video; it is read after videoPoster and overwrites the
        // value read in the fourth slot with the same string. Dropping it from only one side
        // leaves a string unread or missing, which shifts every value read after this object when
        // it is nested in a larger parcel.
        video=in.readString();
    }

    /**
     * Creator the platform uses to rebuild instances from Intent extras and bundles; newArray
     * backs typed array reads.
     */
    public static final Creator<IntroductionEntity> CREATOR = new Creator<IntroductionEntity>() {
        @Override
        public IntroductionEntity createFromParcel(Parcel in) {
            return new IntroductionEntity(in);
        }

        @Override
        public IntroductionEntity[] newArray(int size) {
            return new IntroductionEntity[size];
        }
    };

    public String getAppRecommendation() {
        return appRecommendation;
    }

    public String getAuthorImg() {
        return authorImg;
    }

    public String getAuthorIntroduction() {
        return authorIntroduction;
    }

    public String getClassTimeTotal() {
        return classTimeTotal;
    }

    public String getCompleteClassPrice() {
        return completeClassPrice;
    }

    public String getContentId() {
        return contentId;
    }

    public String getCourseTimeTotal() {
        return courseTimeTotal;
    }

    public String getFinishStatus() {
        return finishStatus;
    }

    public String getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getKeywordPrice() {
        return keywordPrice;
    }

    public String getMonthSubscriptionPrice() {
        return monthSubscriptionPrice;
    }

    public String getPicture() {
        return picture;
    }

    public String getPublishStudyTime() {
        return publishStudyTime;
    }

    public String getPublishStudyTrans() {
        return publishStudyTrans;
    }

    public String getStudyTime() {
        return studyTime;
    }

    public String getStudyTimeTrans() {
        return studyTimeTrans;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoPoster() {
        return videoPoster;
    }

    public void setAppRecommendation(String appRecommendation) {
        this.appRecommendation = appRecommendation;
    }

    public void setAuthorImg(String authorImg) {
        this.authorImg = authorImg;
    }

    public void setAuthorIntroduction(String authorIntroduction) {
        this.authorIntroduction = authorIntroduction;
    }

    public void setClassTimeTotal(String classTimeTotal) {
        this.classTimeTotal = classTimeTotal;
    }

    public void setCompleteClassPrice(String completeClassPrice) {
        this.completeClassPrice = completeClassPrice;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setCourseTimeTotal(String courseTimeTotal) {
        this.courseTimeTotal = courseTimeTotal;
    }

    public void setFinishStatus(String finishStatus) {
        this.finishStatus = finishStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setKeywordPrice(String keywordPrice) {
        this.keywordPrice = keywordPrice;
    }

    public void setMonthSubscriptionPrice(String monthSubscriptionPrice) {
        this.monthSubscriptionPrice = monthSubscriptionPrice;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPublishStudyTime(String publishStudyTime) {
        this.publishStudyTime = publishStudyTime;
    }

    /**
     * Returns this, as setVideoPoster does, while the other setters return void, so only these two
     * can be chained, for example entity.setPublishStudyTrans(a).setVideoPoster(b).
     */
    public IntroductionEntity setPublishStudyTrans(String publishStudyTrans) {
        this.publishStudyTrans = publishStudyTrans;
        return this;
    }

    public void setStudyTime(String studyTime) {
        this.studyTime = studyTime;
    }

    public void setStudyTimeTrans(String studyTimeTrans) {
        this.studyTimeTrans = studyTimeTrans;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public IntroductionEntity setVideoPoster(String videoPoster) {
        this.videoPoster = videoPoster;
        return this;
    }

    @Override
    public String toString() {
        // Lists video twice, fourth and last, matching the parcel layout; both entries print the
        // same field.
        return "IntroductionEntity{" +
                "id='" + id + '\'' +
                ", contentId='" + contentId + '\'' +
                ", introduction='" + introduction + '\'' +
                ", video='" + video + '\'' +
                ", picture='" + picture + '\'' +
                ", authorIntroduction='" + authorIntroduction + '\'' +
                ", appRecommendation='" + appRecommendation + '\'' +
                ", studyTime='" + studyTime + '\'' +
                ", completeClassPrice='" + completeClassPrice + '\'' +
                ", monthSubscriptionPrice='" + monthSubscriptionPrice + '\'' +
                ", courseTimeTotal='" + courseTimeTotal + '\'' +
                ", publishStudyTime='" + publishStudyTime + '\'' +
                ", finishStatus='" + finishStatus + '\'' +
                ", classTimeTotal='" + classTimeTotal + '\'' +
                ", studyTimeTrans='" + studyTimeTrans + '\'' +
                ", publishStudyTrans='" + publishStudyTrans + '\'' +
                ", authorImg='" + authorImg + '\'' +
                ", keywordPrice='" + keywordPrice + '\'' +
                ", videoPoster='" + videoPoster + '\'' +
                ", video='" + video + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the contract with the Parcel constructor, so a new field needs the
        // same slot on both sides. Suppose a string were written after keywordPrice but not read.
        // The constructor would then put that new value into videoPoster, put the old videoPoster
        // into video, and leave the final video string unread.
        dest.writeString(id);
        dest.writeString(contentId);
        dest.writeString(introduction);
        dest.writeString(video);
        dest.writeString(picture);
        dest.writeString(authorIntroduction);
        dest.writeString(appRecommendation);
        dest.writeString(studyTime);
        dest.writeString(completeClassPrice);
        dest.writeString(monthSubscriptionPrice);
        dest.writeString(courseTimeTotal);
        dest.writeString(publishStudyTime);
        dest.writeString(finishStatus);
        dest.writeString(classTimeTotal);
        dest.writeString(studyTimeTrans);
        dest.writeString(publishStudyTrans);
        dest.writeString(authorImg);
        dest.writeString(keywordPrice);
        dest.writeString(videoPoster);
        // Second write of video, matched by the last read in the Parcel constructor.
        dest.writeString(video);
    }
}
