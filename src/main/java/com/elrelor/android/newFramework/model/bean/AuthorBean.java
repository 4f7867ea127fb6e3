/*
 * Gson model of an author, passed between Android components as a Parcelable. It holds two id
 * strings, a name, an avatar, an intro, two descriptions, hots as a string, and a list of title
 * strings. The parcel constructor and writeToParcel must list the fields in the same order.
 */
package com.elrelor.android.newFramework.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AuthorBean implements Parcelable {
    @SerializedName("id")
    private String id;
    /**
     * author_id is a separate JSON key from id, and both values are kept and parcelled.
     */
    @SerializedName("author_id")
    private String authorId;
    @SerializedName("name")
    private String name;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("intro")
    private String intro;
    @SerializedName("desc")
    private String desc;
    @SerializedName("text_desc")
    private String textDesc;
    /**
     * Kept as the JSON string. Nothing in this class parses it to a number.
     */
    @SerializedName("hots")
    private String hots;
    /**
     * A list rather than one title, so Gson expects a JSON array of strings under this key.
     */
    @SerializedName("title")
    private List<String> title;

    public AuthorBean() {
    }

    /**
     * Reads eight strings, then the list, in the order writeToParcel writes them. A mismatch
     * shifts every field after it.
     */
    protected AuthorBean(Parcel in) {
        id = in.readString();
        authorId = in.readString();
        name = in.readString();
        avatar = in.readString();
        intro = in.readString();
        desc = in.readString();
        textDesc = in.readString();
        hots = in.readString();
        // Gives null if a null list was written, because writeStringList marks null lists.
        title = in.createStringArrayList();
    }

    public static final Creator<AuthorBean> CREATOR = new Creator<AuthorBean>() {
        @Override
        public AuthorBean createFromParcel(Parcel in) {
            return new AuthorBean(in);
        }

        @Override
        public AuthorBean[] newArray(int size) {
            return new AuthorBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(authorId);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(intro);
        dest.writeString(desc);
        dest.writeString(textDesc);
        dest.writeString(hots);
        // Written last, so the list must also stay last in the read order.
        dest.writeStringList(title);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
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

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTextDesc() {
        return textDesc;
    }

    public void setTextDesc(String textDesc) {
        this.textDesc = textDesc;
    }

    public String getHots() {
        return hots;
    }

    public void setHots(String hots) {
        this.hots = hots;
    }

    public List<String> getTitle() {
        return title;
    }

    public void setTitle(List<String> title) {
        this.title = title;
    }
}
