/*
 * Holds an on/off support flag, a count, two ids, an action and a code, none of them bound to JSON
 * keys by annotation. Each setter returns this so calls chain, as in new
 * SupportBean().setNoteId(5).setSupport(true). Ints start at 0 and the flag at false.
 */
package com.elrelor.android.newFramework.model.bean;

public class SupportBean {

    private boolean isSupport;
    private int noteId;
    private int supportCount;
    private int action;
    private int bookClubId;
    private int code;

    public int getAction() {
        return action;
    }

    public int getBookClubId() {
        return bookClubId;
    }

    public int getCode() {
        return code;
    }

    public int getNoteId() {
        return noteId;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public boolean isSupport() {
        return isSupport;
    }

    /**
     * Returns the same instance, not a copy, so chained calls all modify one object.
     */
    public com.elrelor.android.newFramework.model.bean.SupportBean setAction(int action) {
        this.action = action;
        return this;
    }

    public com.elrelor.android.newFramework.model.bean.SupportBean setBookClubId(int bookClubId) {
        this.bookClubId = bookClubId;
        return this;
    }

    public com.elrelor.android.newFramework.model.bean.SupportBean setCode(int code) {
        this.code = code;
        return this;
    }

    public com.elrelor.android.newFramework.model.bean.SupportBean setNoteId(int noteId) {
        this.noteId = noteId;
        return this;
    }

    public com.elrelor.android.newFramework.model.bean.SupportBean setSupport(boolean support) {
        isSupport = support;
        return this;
    }

    public com.elrelor.android.newFramework.model.bean.SupportBean setSupportCount(int supportCount) {
        this.supportCount = supportCount;
        return this;
    }
}
