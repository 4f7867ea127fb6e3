/*
 * Holds a user's settings record as the server returns it: notification and recommendation
 * switches, tone quality, user and record ids, timestamps and a nested UserWeChatEntity. Every
 * value except the nested entity is a String kept exactly as Gson reads it, with no parsing or
 * defaults. As a Parcelable it travels between Android components. writeToParcel writes eleven
 * strings and then the nested entity, and the Parcel constructor must read them back in that same
 * order. That order differs from the field declaration order, so a new field has to be added at
 * the same position in both methods.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SettingEntity implements Parcelable {

    /**
     * Android rebuilds instances through this field, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<SettingEntity> CREATOR = new Creator<SettingEntity>() {
        @Override
        public SettingEntity createFromParcel(Parcel in) {
            return new SettingEntity(in);
        }

        @Override
        public SettingEntity[] newArray(int size) {
            return new SettingEntity[size];
        }
    };

    @SerializedName("course_update")
    private String courseUpdate;
    @SerializedName("discussion")
    private String discussion;
    @SerializedName("like")
    private String like;
    @SerializedName("recommend_activity")
    private String recommendActivity;
    @SerializedName("tone_quality")
    private String toneQuality;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("id")
    private String id;
    /**
     * Declared among the strings but parcelled last, after homeUpdateShow.
     */
    @SerializedName("user_wx_data")
    private UserWeChatEntity userWxData;
    @SerializedName("user_recommend")
    private String userRecommend;
    @SerializedName("home_update_show")
    private String homeUpdateShow;

    /**
     * Reads in writeToParcel's order: the nine strings from courseUpdate to id, then userRecommend
     * and homeUpdateShow, then the nested entity.
     */
    public SettingEntity(Parcel in) {
        this.courseUpdate = in.readString();
        this.discussion = in.readString();
        this.like = in.readString();
        this.recommendActivity = in.readString();
        this.toneQuality = in.readString();
        this.userId = in.readString();
        this.updatedAt = in.readString();
        this.createdAt = in.readString();
        this.id = in.readString();
        this.userRecommend = in.readString();
        this.homeUpdateShow = in.readString();
        // The class loader of UserWeChatEntity lets the Parcel find that class while
        // unmarshalling, and a null written by writeParcelable reads back as null.
        this.userWxData = in.readParcelable(UserWeChatEntity.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.courseUpdate);
        dest.writeString(this.discussion);
        dest.writeString(this.like);
        dest.writeString(this.recommendActivity);
        dest.writeString(this.toneQuality);
        dest.writeString(this.userId);
        dest.writeString(this.updatedAt);
        dest.writeString(this.createdAt);
        dest.writeString(this.id);
        dest.writeString(this.userRecommend);
        dest.writeString(this.homeUpdateShow);
        // Passes the caller's flags on, so the nested entity is written under the same conditions
        // as this one.
        dest.writeParcelable(this.userWxData, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCourseUpdate() {
        return courseUpdate;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDiscussion() {
        return discussion;
    }

    public String getHomeUpdateShow() {
        return homeUpdateShow;
    }

    public String getId() {
        return id;
    }

    public String getLike() {
        return like;
    }

    public String getRecommendActivity() {
        return recommendActivity;
    }

    public String getToneQuality() {
        return toneQuality;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserRecommend() {
        return userRecommend;
    }

    public UserWeChatEntity getUserWxData() {
        return userWxData;
    }

    public void setCourseUpdate(String courseUpdate) {
        this.courseUpdate = courseUpdate;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDiscussion(String discussion) {
        this.discussion = discussion;
    }

    public void setHomeUpdateShow(String homeUpdateShow) {
        this.homeUpdateShow = homeUpdateShow;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public void setRecommendActivity(String recommendActivity) {
        this.recommendActivity = recommendActivity;
    }

    public void setToneQuality(String toneQuality) {
        this.toneQuality = toneQuality;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserRecommend(String userRecommend) {
        this.userRecommend = userRecommend;
    }

    public void setUserWxData(UserWeChatEntity userWxData) {
        this.userWxData = userWxData;
    }

    /**
     * Prints the nine strings from courseUpdate to id, which is all this output includes.
     */
    @Override
    public String toString() {
        return "SettingEntity{" +
                "courseUpdate='" + courseUpdate + '\'' +
                ", discussion='" + discussion + '\'' +
                ", like='" + like + '\'' +
                ", recommendActivity='" + recommendActivity + '\'' +
                ", toneQuality='" + toneQuality + '\'' +
                ", userId='" + userId + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
