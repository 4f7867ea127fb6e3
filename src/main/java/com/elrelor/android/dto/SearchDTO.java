/*
 * Read-only wrapper: Gson fills the courses key with a page of SearchResultsEntity, and the class
 * exposes only a getter.
 */
package com.elrelor.android.dto;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.entity.SearchResultsEntity;

/**
 * class desc:search dto
 */

public class SearchDTO {


    @SerializedName(value = "courses")
    private PageDTO<SearchResultsEntity> pageDTO;

    public PageDTO<SearchResultsEntity> getPageDTO() {
        return pageDTO;
    }


}
