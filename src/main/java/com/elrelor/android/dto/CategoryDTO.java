/*
 * Maps a response that pairs a category record, key category, with a page of CoursesEntity items
 * under datas; the fluent setters return this so a caller can build one in a single chain.
 */
package com.elrelor.android.dto;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.entity.CategoryEntity;
import com.elrelor.android.entity.CoursesEntity;

/**
 * class desc:分类dto
 */

public class CategoryDTO {

    @SerializedName(value = "category")
    private CategoryEntity category;

    /**
     * The key is datas, not coursesPageDTO; a response without it leaves the field null.
     */
    @SerializedName(value = "datas")
    private PageDTO<CoursesEntity> coursesPageDTO;

    public CategoryEntity getCategory() {
        return category;
    }

    public PageDTO<CoursesEntity> getCoursesPageDTO() {
        return coursesPageDTO;
    }

    public CategoryDTO setCategory(CategoryEntity category) {
        this.category = category;
        return this;
    }

    public CategoryDTO setCoursesPageDTO(PageDTO<CoursesEntity> coursesPageDTO) {
        this.coursesPageDTO = coursesPageDTO;
        return this;
    }

    @Override
    public String toString() {
        return "CategoryDTO{" +
                "category=" + category +
                ", coursesPageDTO=" + coursesPageDTO +
                '}';
    }
}
