/*
 * Pairs a book club id with a note id, and both read as 0 until set; the setters return this so
 * the two can be set in one chained expression.
 */
package com.elrelor.android.newFramework.model.bean;

public class ExistNoteBean {
    private int bookClubId;
    private int noteId;

    public int getBookClubId() {
        return bookClubId;
    }

    public int getNoteId() {
        return noteId;
    }

    public ExistNoteBean setBookClubId(int bookClubId) {
        this.bookClubId = bookClubId;
        return this;
    }

    public ExistNoteBean setNoteId(int noteId) {
        this.noteId = noteId;
        return this;
    }
}
