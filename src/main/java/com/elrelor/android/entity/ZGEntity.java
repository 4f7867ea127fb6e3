/*
 * Carries the string attributes of one content item, such as position, content and part titles,
 * module name, album, content and part ids, type and play progress, plus a url. It is built with
 * chained setters, each of which returns this, and it is passed between components as a
 * Parcelable. Nine fields travel through the parcel in a fixed order. Because url is left out, a
 * copy rebuilt from a parcel always has a null url.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ZGEntity implements Parcelable {

    private String position;
    private String contentTitle;
    private String moduleName;
    private String albumId;
    private String contentId;
    private String type;
    private String partId;
    private String partTitle;
    private String playProgress;
    // not written to the parcel
    private String url;

    /**
     * Reads the nine strings in the same order writeToParcel writes them. url is not read, so it
     * stays null here.
     */
    public ZGEntity(Parcel in) {
        position = in.readString();
        contentTitle = in.readString();
        moduleName = in.readString();
        albumId = in.readString();
        contentId = in.readString();
        type = in.readString();
        partId = in.readString();
        partTitle = in.readString();
        playProgress = in.readString();
    }

    /**
     * Android finds this CREATOR by name to rebuild instances; newArray returns an array of null
     * slots.
     */
    public static final Creator<ZGEntity> CREATOR = new Creator<ZGEntity>() {
        @Override
        public ZGEntity createFromParcel(Parcel in) {
            return new ZGEntity(in);
        }

        @Override
        public ZGEntity[] newArray(int size) {
            return new ZGEntity[size];
        }
    };

    /**
     * This order must match the reads in the Parcel constructor; inserting a field here without
     * the matching read shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(position);
        parcel.writeString(contentTitle);
        parcel.writeString(moduleName);
        parcel.writeString(albumId);
        parcel.writeString(contentId);
        parcel.writeString(type);
        parcel.writeString(partId);
        parcel.writeString(partTitle);
        parcel.writeString(playProgress);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Starting point for chained setters; every field starts null.
     */
    public ZGEntity() {
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getPartId() {
        return partId;
    }

    public String getPartTitle() {
        return partTitle;
    }

    public String getPlayProgress() {
        return playProgress;
    }

    public String getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }

    /**
     * Each setter returns this so calls can chain. For example, new
     * ZGEntity().setAlbumId(a).setContentId(c) gives one object with both fields set.
     */
    public ZGEntity setAlbumId(String albumId) {
        this.albumId = albumId;
        return this;
    }

    public ZGEntity setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public ZGEntity setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
        return this;
    }

    public ZGEntity setModuleName(String moduleName) {
        this.moduleName = moduleName;
        return this;
    }

    public ZGEntity setPartId(String partId) {
        this.partId = partId;
        return this;
    }

    public ZGEntity setPartTitle(String partTitle) {
        this.partTitle = partTitle;
        return this;
    }

    public ZGEntity setPlayProgress(String playProgress) {
        this.playProgress = playProgress;
        return this;
    }

    public ZGEntity setPosition(String position) {
        this.position = position;
        return this;
    }

    public ZGEntity setType(String type) {
        this.type = type;
        return this;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Chains like the other setters, but the value is lost when the object passes through a
     * parcel, so the receiving side must set it again.
     */
    public ZGEntity setUrl(String url) {
        this.url = url;
        return this;
    }
}
