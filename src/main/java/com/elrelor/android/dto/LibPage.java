/*
 * Extends PageInfo with the extra fields of a paged library listing: chapter text and id, messages
 * for an empty list and for the end of the list, and item and section lists. Each field binds to a
 * snake-case JSON key through SerializedName, and any key absent from the response leaves its
 * field null.
 */
package com.elrelor.android.dto;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.entity.ItemLibListEntity;
import com.elrelor.android.entity.LibSectionEntity;

import java.util.List;

import paging.PageInfo;

/**
 * class desc：馆页dto
 */

public class LibPage<T> extends PageInfo<T> {

    @SerializedName(value = "chapter_desc")
    private String chapterDesc;

    @SerializedName(value = "chapter_id")
    private String chapterId;

    /**
     * The JSON key is empty_msg while the field spells out emptyMessage; the getter follows the
     * field name, unlike endMsg.
     */
    @SerializedName(value = "empty_msg")
    private String emptyMessage;

    @SerializedName(value = "end_msg")
    private String endMsg;

    /**
     * These lists sit beside the generic page data of PageInfo and keep their own fixed element
     * types rather than T.
     */
    @SerializedName(value = "items")
    private List<ItemLibListEntity> items;

    @SerializedName(value = "sections")
    private List<LibSectionEntity> sections;

    public String getChapterDesc() {
        return chapterDesc;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getEmptyMessage() {
        return emptyMessage;
    }

    public String getEndMsg() {
        return endMsg;
    }

    public List<ItemLibListEntity> getItems() {
        return items;
    }

    public List<LibSectionEntity> getSections() {
        return sections;
    }

    public void setChapterDesc(String chapterDesc) {
        this.chapterDesc = chapterDesc;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setEmptyMessage(String emptyMessage) {
        this.emptyMessage = emptyMessage;
    }

    public void setEndMsg(String endMsg) {
        this.endMsg = endMsg;
    }

    public void setItems(List<ItemLibListEntity> items) {
        this.items = items;
    }

    public void setSections(List<LibSectionEntity> sections) {
        this.sections = sections;
    }
}
