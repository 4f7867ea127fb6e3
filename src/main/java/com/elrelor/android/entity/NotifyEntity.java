/*
 * Models a push message: six string fields mapped by Gson from the keys expirationTime, action,
 * alert, badge, image and title. It is Parcelable, and the Parcel constructor reads the six
 * strings in exactly the order writeToParcel writes them. No no-argument constructor is declared,
 * so the class itself only builds instances from a Parcel.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 消息推送实体bean
 */

public class NotifyEntity implements Parcelable {

    /**
     * Unlike the other keys, "expirationTime" is camelCase in JSON, so renaming the annotation to
     * snake_case would stop Gson from filling this field.
     */
    @SerializedName("expirationTime")
    private String expirationTime;
    @SerializedName("action")
    private String action;
    @SerializedName("alert")
    private String alert;
    /**
     * badge is kept as a String, so any numeric use needs parsing by the caller.
     */
    @SerializedName("badge")
    private String badge;
    @SerializedName("image")
    private String image;
    @SerializedName("title")
    private String title;

    /**
     * Reads expirationTime, action, alert, badge, image, title in sequence; a change to this order
     * must be made in writeToParcel too, or values land in the wrong fields.
     */
    public NotifyEntity(Parcel in) {
        expirationTime = in.readString();
        action = in.readString();
        alert = in.readString();
        badge = in.readString();
        image = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a message lacking any of these keys can still be parcelled.
        dest.writeString(expirationTime);
        dest.writeString(action);
        dest.writeString(alert);
        dest.writeString(badge);
        dest.writeString(image);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this CREATOR by name when unparcelling, for example when a message is passed
     * in an Intent extra.
     */
    public static final Creator<NotifyEntity> CREATOR = new Creator<NotifyEntity>() {
        @Override
        public NotifyEntity createFromParcel(Parcel in) {
            return new NotifyEntity(in);
        }

        @Override
        public NotifyEntity[] newArray(int size) {
            return new NotifyEntity[size];
        }
    };

    public String getAction() {
        return action;
    }

    public String getAlert() {
        return alert;
    }

    public String getBadge() {
        return badge;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Setters return void and cannot be chained, unlike those in the note entities.
     */
    public void setAction(String action) {
        this.action = action;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Each field appears in single quotes, so an absent value shows as 'null'.
     */
    @Override
    public String toString() {
        return "NotifyEntity{" +
                "expirationTime='" + expirationTime + '\'' +
                ", action='" + action + '\'' +
                ", alert='" + alert + '\'' +
                ", badge='" + badge + '\'' +
                ", image='" + image + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
