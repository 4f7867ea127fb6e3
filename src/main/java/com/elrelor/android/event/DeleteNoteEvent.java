/*
 * Carries the note id and catalog id that identify a note. The values come from the constructor
 * and can be replaced through chaining setters. The class is Serializable and performs no checks,
 * so null or empty ids are stored as given.
 */
package com.elrelor.android.event;

import java.io.Serializable;

/**
 * @description :  删除笔记请求参数
 */
public class DeleteNoteEvent implements Serializable {

    private String noteId;
    private String catalogId;

    public DeleteNoteEvent(String noteId, String catalogId) {
        this.noteId = noteId;
        this.catalogId = catalogId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getNoteId() {
        return noteId;
    }

    public DeleteNoteEvent setCatalogId(String catalogId) {
        this.catalogId = catalogId;
        return this;
    }

    public DeleteNoteEvent setNoteId(String noteId) {
        this.noteId = noteId;
        return this;
    }

    @Override
    public String toString() {
        return "DeleteNoteEvent{" +
                "noteId='" + noteId + '\'' +
                ", catalogId='" + catalogId + '\'' +
                '}';
    }
}
