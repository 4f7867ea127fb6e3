/*
 * Represents a tag with its id, name, hot-word flag, timestamps, type, a list of image strings and
 * a list of TagsContentEntity items. Gson fills it from JSON. As a Parcelable it flattens both
 * lists along with the strings, handing each content item to TagsContentEntity's own parceling.
 * Its setters return the instance, so a tag can be built in one chained expression after the empty
 * constructor.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 标签实体类
 */
public class TagsEntity implements Parcelable {

    @SerializedName("id")
    private String id;//标签ID
    @SerializedName("name")
    private String name;//标签名字
    @SerializedName("is_hot_word")
    private String isHotWord;
    @SerializedName("created_at")
    private String createdAt;//创建时间
    @SerializedName("updated_at")
    private String updatedAt;//更新时间
    /**
     * A plain list of strings, parceled with writeStringList and read back with
     * createStringArrayList.
     */
    @SerializedName("content_imgs")
    private List<String> contentmgs;//内容图片
    @SerializedName("content")
    private List<TagsContentEntity> content;//标签内容
    @SerializedName("type")
    private String type;

    /**
     * Reads in the exact order writeToParcel writes: five strings, the image list, the content
     * list, then type.
     */
    public TagsEntity(Parcel in) {
        id = in.readString();
        name = in.readString();
        isHotWord = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
        contentmgs = in.createStringArrayList();
        // Each element is rebuilt through TagsContentEntity.CREATOR, so the two classes' parcel
        // formats must agree; a null list is read back as null.
        content = in.createTypedArrayList(TagsContentEntity.CREATOR);
        type = in.readString();
    }

    public static final Creator<TagsEntity> CREATOR = new Creator<TagsEntity>() {
        @Override
        public TagsEntity createFromParcel(Parcel in) {
            return new TagsEntity(in);
        }

        @Override
        public TagsEntity[] newArray(int size) {
            return new TagsEntity[size];
        }
    };

    public TagsEntity() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public List<TagsContentEntity> getContent() {
        return content;
    }

    public List<String> getContentmgs() {
        return contentmgs;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }

    public String getIsHotWord() {
        return isHotWord;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Returns this so calls chain, as in new TagsEntity().setId(id).setName(name).
     */
    public TagsEntity setContent(List<TagsContentEntity> content) {
        this.content = content;
        return this;
    }

    public TagsEntity setContentmgs(List<String> contentmgs) {
        this.contentmgs = contentmgs;
        return this;
    }

    public TagsEntity setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public TagsEntity setId(String id) {
        this.id = id;
        return this;
    }

    public TagsEntity setIsHotWord(String isHotWord) {
        this.isHotWord = isHotWord;
        return this;
    }

    public TagsEntity setName(String name) {
        this.name = name;
        return this;
    }

    public TagsEntity setType(String type) {
        this.type = type;
        return this;
    }

    public TagsEntity setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
        return this;
    }

    @Override
    public String toString() {
        return "TagsEntity{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", isHotWord='" + isHotWord + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", contentmgs=" + contentmgs +
                ", content=" + content +
                ", type='" + type + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(isHotWord);
        parcel.writeString(createdAt);
        parcel.writeString(updatedAt);
        // A null image list is stored as a null marker and comes back null; an empty list comes
        // back empty.
        parcel.writeStringList(contentmgs);
        parcel.writeTypedList(content);
        parcel.writeString(type);
    }
}
