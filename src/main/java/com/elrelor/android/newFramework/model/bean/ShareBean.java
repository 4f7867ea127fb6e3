/*
 * Carries five int values about a share, with no Gson mappings. Every setter returns this, so a
 * bean can be built in one chain, such as new ShareBean().setNoteId(3).setShareCount(1).
 */
package com.elrelor.android.newFramework.model.bean;


public class ShareBean {
    /**
     * All five fields default to 0 on a new instance, so an id that was never set reads as 0.
     */
    private int noteId;
    private int bookClubId;
    private int code;
    private int action;
    private int shareCount;

    public int getNoteId() {
        return noteId;
    }

    public ShareBean setNoteId(int noteId) {
        this.noteId = noteId;
        return this;
    }

    public int getBookClubId() {
        return bookClubId;
    }

    public ShareBean setBookClubId(int bookClubId) {
        this.bookClubId = bookClubId;
        return this;
    }

    public int getCode() {
        return code;
    }

    public ShareBean setCode(int code) {
        this.code = code;
        return this;
    }

    public int getAction() {
        return action;
    }

    public ShareBean setAction(int action) {
        this.action = action;
        return this;
    }

    public int getShareCount() {
        return shareCount;
    }

    public ShareBean setShareCount(int shareCount) {
        this.shareCount = shareCount;
        return this;
    }
}
