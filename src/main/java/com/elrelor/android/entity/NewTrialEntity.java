/*
 * Holds a background image, a counter string, a link URL and an info text that Gson reads, and
 * passes them between components as a Parcelable. writeToParcel and the Parcel constructor handle
 * the four strings in one fixed order, and CREATOR hands framework unparcelling to that
 * constructor.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 正念预约--剩余预约名额
 */
public class NewTrialEntity implements Parcelable{

    /**
     *  "background_image": "同理心背景图", 背景图
     *   counter: "",剩余名额数量信息
     *   "link_url": "跳转链接：H5", 链接
     *   "info_txt": "服务介绍文字",说明
     */
    @SerializedName("background_image")
    private String backgroundImage;
    @SerializedName("counter")
    private String counter;
    @SerializedName("link_url")
    private String linkUrl;
    @SerializedName("info_txt")
    private String infoTxt;

    public NewTrialEntity() {
    }

    /**
     * Returns 0 because only strings are written and there are no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is backgroundImage, counter, linkUrl, infoTxt. The Parcel constructor reads in
     * this order, so both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.backgroundImage);
        dest.writeString(this.counter);
        dest.writeString(this.linkUrl);
        dest.writeString(this.infoTxt);
    }

    public NewTrialEntity(Parcel in) {
        this.backgroundImage = in.readString();
        this.counter = in.readString();
        this.linkUrl = in.readString();
        this.infoTxt = in.readString();
    }

    public static final Creator<NewTrialEntity> CREATOR = new Creator<NewTrialEntity>() {
        @Override
        public NewTrialEntity createFromParcel(Parcel source) {
            return new NewTrialEntity(source);
        }

        @Override
        public NewTrialEntity[] newArray(int size) {
            return new NewTrialEntity[size];
        }
    };

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getCounter() {
        return counter;
    }

    public String getInfoTxt() {
        return infoTxt;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setCounter(String counter) {
        this.counter = counter;
    }

    public void setInfoTxt(String infoTxt) {
        this.infoTxt = infoTxt;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * Builds a debug string from backgroundImage, counter and linkUrl; infoTxt is not part of the
     * output.
     */
    @Override
    public String toString() {
        return "NewTrialEntity{" +
                "backgroundImage='" + backgroundImage + '\'' +
                ", counter='" + counter + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                '}';
    }
}
