/*
 * Holds the details of one tab: a chapter id and description, a type string, and a
 * LibDataInTabEntity with the tab's article and section lists. Gson fills all of them from the
 * keys in @SerializedName.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LibTabDetailsEntity implements Serializable {
    @SerializedName("chapter_desc")
    private String chapterDesc;
    @SerializedName("chapter_id")
    private String chapterId;//chapter_id:串讲id
    @SerializedName("data")
    private LibDataInTabEntity data;//文章数据和部分数据
    @SerializedName("type")
    private String type;

    public String getChapterDesc() {
        return chapterDesc;
    }

    public String getChapterId() {
        return chapterId;
    }

    /**
     * Null when the data key is absent, so check it before reading the lists inside.
     */
    public LibDataInTabEntity getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setChapterDesc(String chapterDesc) {
        this.chapterDesc = chapterDesc;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setData(LibDataInTabEntity data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }
}
