/*
 * Describes one recommended item: banner and advertisement ids, image and video addresses, a type
 * code, provider, end time, path and creation time. Gson fills it, and it is passed around as a
 * Parcelable. isObjEquals lets callers test whether two items match on a chosen subset of these
 * fields. The parcel format follows a fixed order that differs from the declaration order.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import io.galvafen.utils.util.Strings;

/**
 * 推荐实体
 */
public class RecommendedEntity implements Parcelable {

    @SerializedName("banner_id")
    private String id; //轮播图ID
    @SerializedName("advertisement_id")
    private String advertisementId; //广告ID
    @SerializedName("number")
    private String number;

    @SerializedName("android_new_image")
    private String androidNewImage;
    @SerializedName("image")
    private String image; //图片地址
    @SerializedName("video")
    private String video;

    /**
     * type is a boxed Integer, so a missing JSON value stays null rather than becoming 0; this is
     * why the parcel code uses writeValue and readValue for it.
     */
    @SerializedName("type")
    private Integer type;

    @SerializedName("provider")
    private String provider;

    @SerializedName("end_time")
    private String endTime;
    @SerializedName("path")
    private String path;
    /**
     * Gson fills this only under the key spelled "creat_time". Because the field is a primitive
     * long, an absent value leaves it at 0.
     */
    @SerializedName("creat_time")
    private long creatTime; //创建时间

    /**
     * The no-argument constructor lets Gson and callers build an empty item and fill it through
     * the setters.
     */
    public RecommendedEntity() {
    }

    /**
     * 判断两个对象是否一致
     */
    public static boolean isObjEquals(RecommendedEntity newEntity, RecommendedEntity oldEntity) {
        // Returns false at once when newEntity is null. Otherwise it checks id, advertisementId,
        // androidNewImage, image, type, provider and number in turn and returns false on the first
        // mismatch. video, endTime, path and creatTime never affect the result.
        if (newEntity != null) {
            if (!Strings
                    .isEquals(newEntity.getId(), oldEntity.getId())) {
                return false;
            }
            if (!Strings.isEquals(newEntity.getAdvertisementId(),
                    oldEntity.getAdvertisementId())) {
                return false;
            }
            if (!Strings.isEquals(newEntity.getAndroidNewImage(),
                    oldEntity.getAndroidNewImage())) {
                return false;
            }
            if (!Strings.isEquals(newEntity.getImage(),
                    oldEntity.getImage())) {
                return false;
            }
            // type and provider go through String.valueOf, which turns null into the text "null";
            // two null types compare as "null" against "null" and pass this check.
            if (!Strings.isEquals(String.valueOf(newEntity.getType()),
                    String.valueOf(oldEntity.getType()))) {
                return false;
            }
            if (!Strings.isEquals(String.valueOf(newEntity.getProvider()),
                    String.valueOf(oldEntity.getProvider()))) {
                return false;
            }
            if (!Strings
                    .isEquals(newEntity.getNumber(), oldEntity.getNumber())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, advertisementId, number, image, video, androidNewImage, type, provider,
        // endTime, path, creatTime. image is written before androidNewImage, unlike the
        // declaration order. The Parcel constructor must read in exactly this order.
        dest.writeString(id);
        dest.writeString(advertisementId);
        dest.writeString(number);
        dest.writeString(image);
        dest.writeString(video);
        dest.writeString(androidNewImage);
        // writeValue stores a type tag ahead of the value, so a null Integer round-trips as null.
        dest.writeValue(type);
        dest.writeString(provider);
        dest.writeString(endTime);
        dest.writeString(path);
        dest.writeLong(creatTime);
    }

    public RecommendedEntity(Parcel parcel) {
        id = parcel.readString();
        advertisementId = parcel.readString();
        number = parcel.readString();
        image = parcel.readString();
        video = parcel.readString();
        androidNewImage = parcel.readString();
        // The cast matches the Integer stored by writeValue; readValue uses the class loader to
        // resolve the stored value.
        type = (Integer) parcel.readValue(Integer.class.getClassLoader());
        provider = parcel.readString();
        endTime = parcel.readString();
        path = parcel.readString();
        creatTime = parcel.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecommendedEntity> CREATOR = new Creator<RecommendedEntity>() {
        @Override
        public RecommendedEntity createFromParcel(Parcel parcel) {
            return new RecommendedEntity(parcel);
        }

        @Override
        public RecommendedEntity[] newArray(int size) {
            return new RecommendedEntity[size];
        }
    };

    public String getAdvertisementId() {
        return advertisementId;
    }

    public String getAndroidNewImage() {
        return androidNewImage;
    }

    public long getCreatTime() {
        return creatTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getNumber() {
        return number;
    }

    public String getPath() {
        return path;
    }

    public String getProvider() {
        return provider;
    }

    public Integer getType() {
        return type;
    }

    public String getVideo() {
        return video;
    }

    /**
     * Returns this so calls can be chained, as setType also does; the other setters return void.
     */
    public RecommendedEntity setAdvertisementId(String advertisementId) {
        this.advertisementId = advertisementId;
        return this;
    }

    public void setAndroidNewImage(String androidNewImage) {
        this.androidNewImage = androidNewImage;
    }

    public void setCreatTime(long creatTime) {
        this.creatTime = creatTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public RecommendedEntity setType(Integer type) {
        this.type = type;
        return this;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    @NonNull
    @Override
    public String toString() {
        // Lists every field, including the ones isObjEquals ignores.
        return "RecommendedEntity{" +
                "id='" + id + '\'' +
                ", advertisementId='" + advertisementId + '\'' +
                ", number='" + number + '\'' +
                ", androidNewImage='" + androidNewImage + '\'' +
                ", image='" + image + '\'' +
                ", video='" + video + '\'' +
                ", type=" + type +
                ", provider='" + provider + '\'' +
                ", endTime='" + endTime + '\'' +
                ", path='" + path + '\'' +
                ", creatTime=" + creatTime +
                '}';
    }
}
