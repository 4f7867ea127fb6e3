/*
 * Holds one credit record as eight string fields that Gson fills from the JSON keys named in each
 * @SerializedName, and lets that record travel between Android components as a Parcelable. A
 * Parcel carries no field names, so writeToParcel and the Parcel constructor must handle the
 * fields in the same order, id through user_id. CREATOR calls that constructor to rebuild the
 * object on the receiving side.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CreditEntity implements Parcelable {

    /**
     * Android looks up this static CREATOR field by name when unparceling; createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of null slots of
     * the requested size.
     */
    public static final Creator<CreditEntity> CREATOR = new Creator<CreditEntity>() {
        public CreditEntity createFromParcel(Parcel source) {
            return new CreditEntity(source);
        }

        public CreditEntity[] newArray(int size) {
            return new CreditEntity[size];
        }
    };
    @SerializedName("id")
    public String id;
    /**
     * count is kept as a string, so a caller that needs to do arithmetic on it must parse it
     * first.
     */
    @SerializedName("count")
    public String count;
    @SerializedName("content")
    public String content;
    @SerializedName("content_id")
    public String content_id;
    @SerializedName("created_at")
    public String created_at;
    @SerializedName("updated_at")
    public String updated_at;
    @SerializedName("content_number")
    public String content_number;
    @SerializedName("user_id")
    public String user_id;

    /**
     * getter&setter
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getContent_number() {
        return content_number;
    }

    public void setContent_number(String content_number) {
        this.content_number = content_number;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        // String concatenation turns a null field into the text null, so an unset field prints as,
        // for example, id='null'.
        return "CreditEntity{" +
                "id='" + id + '\'' +
                ", count='" + count + '\'' +
                ", content='" + content + '\'' +
                ", content_id='" + content_id + '\'' +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", content_number='" + content_number + '\'' +
                ", user_id='" + user_id + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors; writeToParcel writes only strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eight strings go out in a fixed order. A new field must be added at the matching
        // position in the Parcel constructor as well, or every later field would be read into the
        // wrong member.
        dest.writeString(this.id);
        dest.writeString(this.count);
        dest.writeString(this.content);
        dest.writeString(this.content_id);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.content_number);
        dest.writeString(this.user_id);
    }

    public CreditEntity(Parcel in) {
        this.id = in.readString();
        this.count = in.readString();
        this.content = in.readString();
        this.content_id = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.content_number = in.readString();
        this.user_id = in.readString();
    }

}
