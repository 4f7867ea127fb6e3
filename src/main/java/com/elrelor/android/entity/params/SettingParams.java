/*
 * Builds a settings payload from a SettingEntity by copying its values into seven strings. Gson
 * sends them under keys such as course_update and home_update_show, and the object travels between
 * Android components as a Parcelable. Apart from the Parcel constructor, the entity constructor is
 * the only way to create one. Each instance therefore starts as a snapshot of an entity and can
 * then be changed through setters. tone_quality is not copied from the entity; the constructor
 * sets it to the fixed string "1".
 */
package com.elrelor.android.entity.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.entity.SettingEntity;

public class SettingParams implements Parcelable {

    public static final Creator<SettingParams> CREATOR = new Creator<SettingParams>() {
        @Override
        public SettingParams createFromParcel(Parcel source) {
            return new SettingParams(source);
        }

        @Override
        public SettingParams[] newArray(int size) {
            return new SettingParams[size];
        }
    };

    /**
     * These keys name the JSON fields. Renaming a Java field leaves the output unchanged, but
     * changing a key changes what the receiving side sees.
     */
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

    @SerializedName("home_update_show")
    private String homeUpdateShow;

    public String getHomeUpdateShow() {
        return homeUpdateShow;
    }

    public void setHomeUpdateShow(String homeUpdateShow) {
        this.homeUpdateShow = homeUpdateShow;
    }

    public void setCourseUpdate(String courseUpdate) {
        this.courseUpdate = courseUpdate;
    }

    public void setDiscussion(String discussion) {
        this.discussion = discussion;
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

    /**
     * settingEntity must not be null, because its getters are called at once. toneQuality becomes
     * "1" whatever the entity holds, so a caller that wants another value must call setToneQuality
     * afterwards.
     */
    public SettingParams(SettingEntity settingEntity) {
        this.courseUpdate = settingEntity.getCourseUpdate();
        this.discussion = settingEntity.getDiscussion();
        this.like = settingEntity.getLike();
        this.recommendActivity = settingEntity.getRecommendActivity();
        this.toneQuality = "1";
        this.userRecommend = settingEntity.getUserRecommend();
        this.homeUpdateShow = settingEntity.getHomeUpdateShow();
    }

    /**
     * Declared below the constructor but still an ordinary instance field. The constructor can
     * assign it because field position in the class body does not matter when there is no
     * initializer.
     */
    @SerializedName("user_recommend")
    private String userRecommend;

    public String getCourseUpdate() {
        return courseUpdate;
    }

    public String getDiscussion() {
        return discussion;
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

    public String getUserRecommend() {
        return userRecommend;
    }

    public void setUserRecommend(String userRecommend) {
        this.userRecommend = userRecommend;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads these seven strings in this order. Any change must be made at the
     * same position in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.courseUpdate);
        dest.writeString(this.discussion);
        dest.writeString(this.like);
        dest.writeString(this.recommendActivity);
        dest.writeString(this.toneQuality);
        dest.writeString(this.userRecommend);
        dest.writeString(this.homeUpdateShow);
    }

    public SettingParams(Parcel in) {
        // Reads the seven strings in the order writeToParcel wrote them. For example, the fifth
        // string read becomes toneQuality because toneQuality was the fifth one written.
        this.courseUpdate = in.readString();
        this.discussion = in.readString();
        this.like = in.readString();
        this.recommendActivity = in.readString();
        this.toneQuality = in.readString();
        this.userRecommend = in.readString();
        this.homeUpdateShow = in.readString();
    }

    @Override
    public String toString() {
        return "SettingParams{" +
                "courseUpdate='" + courseUpdate + '\'' +
                ", discussion='" + discussion + '\'' +
                ", like='" + like + '\'' +
                ", recommendActivity='" + recommendActivity + '\'' +
                ", toneQuality='" + toneQuality + '\'' +
                '}';
    }
}
