/*
 * Holds an author's id, name, avatar and introduction. Gson fills them from the JSON keys of the
 * same names, and the object can pass between Android components as a Parcelable. A Parcel stores
 * values in sequence with no field names, so writeToParcel and the Parcel constructor must handle
 * the four strings in the same order.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

public class AuthorEntity implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("introduction")
    private String introduction;

    public AuthorEntity() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them: id, name, avatar, introduction. A
     * new field has to go at the same position in both methods.
     */
    protected AuthorEntity(Parcel in) {
        id = in.readString();
        name = in.readString();
        avatar = in.readString();
        introduction = in.readString();
    }

    /**
     * Required by the Parcelable contract; the framework finds this static field by name to
     * rebuild objects from a Parcel.
     */
    public static final Creator<AuthorEntity> CREATOR = new Creator<AuthorEntity>() {
        @Override
        public AuthorEntity createFromParcel(Parcel in) {
            return new AuthorEntity(in);
        }

        @Override
        public AuthorEntity[] newArray(int size) {
            return new AuthorEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because the object carries no file descriptors or other special contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(introduction);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
