/*
 * Carries a book club id, a note id and a code. Each setter returns this so calls can be chained,
 * as in new RefreshNoteBean().setBookClubId(3).setNoteId(7). Unset values read 0.
 */
package com.elrelor.android.newFramework.model.bean;

public class RefreshNoteBean {
    private int bookClubId;
    private int noteId;
    private int code;

    public int getBookClubId() {
        return bookClubId;
    }

    public int getCode() {
        return code;
    }

    public int getNoteId() {
        return noteId;
    }

    public RefreshNoteBean setBookClubId(int bookClubId) {
        this.bookClubId = bookClubId;
        return this;
    }

    public RefreshNoteBean setCode(int code) {
        this.code = code;
        return this;
    }

    public RefreshNoteBean setNoteId(int noteId) {
        this.noteId = noteId;
        return this;
    }
}
