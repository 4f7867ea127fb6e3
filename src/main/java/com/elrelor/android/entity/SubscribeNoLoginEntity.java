/*
 * Holds the data for a picture: an image, its scale and a second image from the "black_image" key,
 * all strings exactly as Gson reads them. writeToParcel writes image, imageScale and blackImage in
 * that order, and the Parcel constructor reads them back the same way. Android rebuilds instances
 * through CREATOR when it unparcels them.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 功能描述：获取游客订阅图片的接口的实体
 */

public class SubscribeNoLoginEntity implements Parcelable{

    @SerializedName("image")
    private String image;
    /**
     * The scale stays the server's string, with no numeric parsing.
     */
    @SerializedName("image_scale")
    private String imageScale;
    @SerializedName("black_image")
    private String blackImage;

    /**
     * Allows building an instance by hand and filling it through the setters.
     */
    public SubscribeNoLoginEntity() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.image);
        dest.writeString(this.imageScale);
        dest.writeString(this.blackImage);
    }

    public SubscribeNoLoginEntity(Parcel in) {
        this.image = in.readString();
        this.imageScale = in.readString();
        this.blackImage = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBlackImage() {
        return blackImage;
    }

    public String getImage() {
        return image;
    }

    public String getImageScale() {
        return imageScale;
    }

    public void setBlackImage(String blackImage) {
        this.blackImage = blackImage;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageScale(String imageScale) {
        this.imageScale = imageScale;
    }

    public static final Creator<SubscribeNoLoginEntity> CREATOR = new Creator<SubscribeNoLoginEntity>() {
        @Override
        public SubscribeNoLoginEntity createFromParcel(Parcel in) {
            return new SubscribeNoLoginEntity(in);
        }

        @Override
        public SubscribeNoLoginEntity[] newArray(int size) {
            return new SubscribeNoLoginEntity[size];
        }
    };
}
