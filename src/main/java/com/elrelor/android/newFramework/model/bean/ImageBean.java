/*
 * Holds one carousel image URL and its click-through link, filled by Gson from JSON, and made
 * Parcelable so it can be passed through Android Intents and Bundles. The Parcel constructor and
 * writeToParcel must handle the two strings in the same order.
 */
package com.elrelor.android.newFramework.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 图片轮播bean
 */

public class ImageBean implements Parcelable {

    /*** 轮播图片url */
    @SerializedName("background_image")
    private String backgroundImage;
    /*** 点击轮播图片跳转的url */
    @SerializedName("link_url")
    private String linkUrl;

    /**
     * Reads the strings in the same order writeToParcel writes them. Swapping either side would
     * silently swap the image URL and the link.
     */
    public ImageBean(Parcel in) {
        backgroundImage = in.readString();
        linkUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(backgroundImage);
        dest.writeString(linkUrl);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean writes only strings and no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * Parcel, so it must keep that exact name.
     */
    public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
        @Override
        public ImageBean createFromParcel(Parcel in) {
            return new ImageBean(in);
        }

        @Override
        public ImageBean[] newArray(int size) {
            return new ImageBean[size];
        }
    };

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
