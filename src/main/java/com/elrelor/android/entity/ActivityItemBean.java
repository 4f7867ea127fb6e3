/*
 * Describes one activity entry: id, title, cover image, link and status, which Gson maps from JSON
 * keys, plus an int type that carries no @SerializedName. Android moves the entry between
 * components as a Parcelable. writeToParcel writes id, coverImg, title, status, linkUrl and then
 * type, and the Parcel constructor reads them back in that same order. That order differs from the
 * field declaration order.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"unused", "RedundantSuppression"})
public class ActivityItemBean implements Parcelable {

    /**
     * id : 活动ID
     * title : 活动标题
     * cover_img : 封面图
     * link_url : 跳转链接
     * status: 活动状态
     * ---------- 以下为内部标识符 ----------
     * type : 类型
     */
    @SerializedName("id")
    private String id;      //活动id
    @SerializedName("title")
    private String title;   //活动标题
    @SerializedName("cover_img")
    private String coverImg; //封面图
    @SerializedName("link_url")
    private String linkUrl;  //跳转链接
    // Kept as the raw string received; nothing here checks or converts its value.
    @SerializedName("status")
    private String status;

    // Stays zero unless setType is called or a parcel supplies it, and it is the last value in the
    // parcel.
    private int type;

    public ActivityItemBean() {

    }

    // Writes five strings and then the int, in the exact order the Parcel constructor reads them
    // back.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(coverImg);
        dest.writeString(title);
        dest.writeString(status);
        dest.writeString(linkUrl);
        dest.writeInt(type);
    }

    // Reads must stay in the order writeToParcel writes them. Adding a field to only one of the
    // two shifts every later value onto the wrong field, e.g. an extra string after id would be
    // read into coverImg.
    public ActivityItemBean(Parcel in) {
        id = in.readString();
        coverImg = in.readString();
        title = in.readString();
        status = in.readString();
        linkUrl = in.readString();
        type = in.readInt();
    }

    public static final Creator<ActivityItemBean> CREATOR = new Creator<ActivityItemBean>() {
        @Override
        public ActivityItemBean createFromParcel(Parcel in) {
            return new ActivityItemBean(in);
        }

        @Override
        public ActivityItemBean[] newArray(int size) {
            return new ActivityItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
