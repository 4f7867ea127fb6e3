/*
 * Generic wrapper around one page of T items read from the course key; unlike most of its siblings
 * its setter returns void, so it cannot be chained.
 */
package com.elrelor.android.dto;

import com.google.gson.annotations.SerializedName;

/**
 * class desc:课程dto
 */

public class CourseDTO<T> {

    @SerializedName(value = "course")
    private PageDTO<T> course;

    public PageDTO<T> getCourse() {
        return course;
    }

    public void setCourse(PageDTO<T> course) {
        this.course = course;
    }

    @Override
    public String toString() {
        return "CourseDTO{" +
                "course=" + course +
                '}';
    }
}
