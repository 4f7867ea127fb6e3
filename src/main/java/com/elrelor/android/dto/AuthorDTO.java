/*
 * Holds one JSON response that pairs an author record, read from the author key, with a page of
 * CoursesEntity items; Gson fills both fields through their annotations, and the setters return
 * this so calls can be chained.
 */
package com.elrelor.android.dto;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.entity.AuthorEntity;
import com.elrelor.android.entity.CoursesEntity;

/**
 * class desc:作者dto
 */

public class AuthorDTO {

    @SerializedName(value = "author")
    private AuthorEntity author;

    /**
     * Reads the JSON key courses, not pageDTO; a response without that key leaves this field null.
     */
    @SerializedName(value = "courses")
    private PageDTO<CoursesEntity> pageDTO;

    public AuthorEntity getAuthor() {
        return author;
    }

    public PageDTO<CoursesEntity> getPageDTO() {
        return pageDTO;
    }

    public AuthorDTO setAuthor(AuthorEntity author) {
        this.author = author;
        return this;
    }

    public AuthorDTO setPageDTO(PageDTO<CoursesEntity> pageDTO) {
        this.pageDTO = pageDTO;
        return this;
    }

    @Override
    public String toString() {
        return "AuthorDTO{" +
                "author=" + author +
                ", pageDTO=" + pageDTO +
                '}';
    }
}
