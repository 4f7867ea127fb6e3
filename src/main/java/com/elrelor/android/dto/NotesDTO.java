/*
 * Maps a response with a page of NotesEntity items under notes and a NotesExtendEntity under
 * extend; it has the same page-plus-extend shape as ContentsDTO but with fixed types, so
 * BaseDTO.parse can use the Class overload.
 */
package com.elrelor.android.dto;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.entity.NotesEntity;
import com.elrelor.android.entity.NotesExtendEntity;

/**
 * class desc: 便签页面dto
 */

public class NotesDTO {

    @SerializedName(value = "notes")
    private PageDTO<NotesEntity> notes;

    /**
     * Shares the key extend with ContentsDTO but holds NotesExtendEntity, not ExtendEntity.
     */
    @SerializedName(value = "extend")
    private NotesExtendEntity extendEntity;

    public NotesExtendEntity getExtendEntity() {
        return extendEntity;
    }

    public PageDTO<NotesEntity> getNotes() {
        return notes;
    }

    public NotesDTO setExtendEntity(NotesExtendEntity extendEntity) {
        this.extendEntity = extendEntity;
        return this;
    }

    public NotesDTO setNotes(PageDTO<NotesEntity> notes) {
        this.notes = notes;
        return this;
    }

    @Override
    public String toString() {
        return "NotesDTO{" +
                "notes=" + notes +
                ", extendEntity=" + extendEntity +
                '}';
    }
}
