/*
 * Holds one section entry of a tab: its chapter and section ids, its title and a type string. Gson
 * decodes each from the JSON key named in @SerializedName, the accessors pass the values through
 * unchanged, and LibDataInTabEntity keeps a list of these entries.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LibSectionEntity implements Serializable {
    @SerializedName("library_chapter_id")
    private String libraryChapterId;//:串讲id
    @SerializedName("library_section_id")
    private String librarySectionId;//:部分id
    @SerializedName("library_section_title")
    private String librarySectionTitle;//:部分标题
    /**
     * The type string is stored raw; this class does not check it against any set of values.
     */
    @SerializedName("type")
    private String type;//:数据类型

    public String getLibraryChapterId() {
        return libraryChapterId;
    }

    public String getLibrarySectionId() {
        return librarySectionId;
    }

    public String getLibrarySectionTitle() {
        return librarySectionTitle;
    }

    public String getType() {
        return type;
    }

    public void setLibraryChapterId(String libraryChapterId) {
        this.libraryChapterId = libraryChapterId;
    }

    public void setLibrarySectionId(String librarySectionId) {
        this.librarySectionId = librarySectionId;
    }

    public void setLibrarySectionTitle(String librarySectionTitle) {
        this.librarySectionTitle = librarySectionTitle;
    }

    public void setType(String type) {
        this.type = type;
    }
}
