/*
 * Holds an image, an alternate black image and a URL, all strings that Gson fills from the JSON
 * keys in the annotations. The object moves between Android components as a Parcelable. CREATOR
 * hands framework unparcelling to the Parcel constructor, which reads the three strings back in
 * the order writeToParcel wrote them.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MindfulnessEntity implements Parcelable {

    @SerializedName("image")
    private String image;
    @SerializedName("black_image")
    private String blackImage;
    @SerializedName("url")
    private String url;

    public MindfulnessEntity() {
    }


    /**
     * Writes image, then blackImage, then url. Adding or moving a field here needs the same change
     * in the Parcel constructor, or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.image);
        dest.writeString(this.blackImage);
        dest.writeString(this.url);
    }

    public MindfulnessEntity(Parcel in) {
        this.image = in.readString();
        this.blackImage = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<MindfulnessEntity> CREATOR = new Parcelable.Creator<MindfulnessEntity>() {
        @Override
        public MindfulnessEntity createFromParcel(Parcel source) {
            return new MindfulnessEntity(source);
        }

        @Override
        public MindfulnessEntity[] newArray(int size) {
            return new MindfulnessEntity[size];
        }
    };

    /**
     * Returns 0 because only strings are written and there are no file descriptors.
     */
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

    public String getUrl() {
        return url;
    }

    public void setBlackImage(String blackImage) {
        this.blackImage = blackImage;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
