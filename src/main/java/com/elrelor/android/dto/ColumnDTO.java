/*
 * Maps a response that pairs a special-column record under special_column with a page of
 * CoursesEntity items under datas, the same page shape CardDTO and CategoryDTO use; the setters
 * return this for chaining.
 */
package com.elrelor.android.dto;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.entity.CoursesEntity;
import com.elrelor.android.entity.SpecialColumnEntity;

/**
 * class desc:专栏dto
 */

public class ColumnDTO {

    @SerializedName(value = "datas")
    private PageDTO<CoursesEntity> pageDTO;

    /**
     * The key is snake case, special_column, while the Java name is camel case, so the annotation
     * is what binds the two.
     */
    @SerializedName(value = "special_column")
    private SpecialColumnEntity specialColumn;

    public PageDTO<CoursesEntity> getPageDTO() {
        return pageDTO;
    }

    public SpecialColumnEntity getSpecialColumn() {
        return specialColumn;
    }

    public ColumnDTO setPageDTO(PageDTO<CoursesEntity> pageDTO) {
        this.pageDTO = pageDTO;
        return this;
    }

    public ColumnDTO setSpecialColumn(SpecialColumnEntity specialColumn) {
        this.specialColumn = specialColumn;
        return this;
    }

    @Override
    public String toString() {
        return "ColumnDTO{" +
                "pageDTO=" + pageDTO +
                ", specialColumn=" + specialColumn +
                '}';
    }
}
