/*
 * Holds one library tab as read from JSON, with each field bound to its JSON key through Gson's
 * serialized names. It has plain getters and setters and no checks, and it is Serializable so a
 * whole tab can be passed along as one object.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LibTabEntity implements Serializable {

    @SerializedName("library_id")
    private String libraryId;

    @SerializedName("tab_title")
    private String tabTitle;

    @SerializedName("type")
    private String type;

    //库的位置信息
    @SerializedName("position")
    private int position;

    //章节id
    @SerializedName("chapter_id")
    private String chapterId;

    /**
     * This JSON key is camel case while the other keys are snake case, so renaming the field is
     * safe only if the annotation string stays the same.
     */
    @SerializedName("homeDataString")
    private String homeDataString;

    public String getChapterId() {
        return chapterId;
    }

    public String getHomeDataString() {
        return homeDataString;
    }

    public String getLibraryId() {
        return libraryId;
    }

    /**
     * Returns 0 when the JSON had no position key, because an int field keeps its default value.
     */
    public int getPosition() {
        return position;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public String getType() {
        return type;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setHomeDataString(String homeDataString) {
        this.homeDataString = homeDataString;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    public void setType(String type) {
        this.type = type;
    }
}
