/*
 * Generic wrapper pairing a page of T items under contents with an ExtendEntity under extend;
 * since T is erased at runtime, parsing it needs the Type overload of BaseDTO.parse with the full
 * parameterized type.
 */
package com.elrelor.android.dto;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.entity.ExtendEntity;

/**
 * class desc:目录dto
 */

public class ContentsDTO<T> {

    @SerializedName(value = "contents")
    private PageDTO<T> contents;

    @SerializedName(value = "extend")
    private ExtendEntity extendEntity;

    public PageDTO<T> getContents() {
        return contents;
    }

    public ExtendEntity getExtendEntity() {
        return extendEntity;
    }

    /**
     * Returns the raw ContentsDTO type, so a chained call loses T.
     */
    public ContentsDTO setContents(PageDTO<T> contents) {
        this.contents = contents;
        return this;
    }

    public ContentsDTO setExtendEntity(ExtendEntity extendEntity) {
        this.extendEntity = extendEntity;
        return this;
    }

    @Override
    public String toString() {
        return "ContentsDTO{" +
                "contents=" + contents +
                ", extendEntity=" + extendEntity +
                '}';
    }
}
