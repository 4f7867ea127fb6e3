/*
 * Gson model of unread counters: five int counts plus unread_vip, which is kept as a String. An
 * int key missing from the JSON leaves its field at Java's default of 0, so a response without
 * unread_comment reads back as zero unread comments, not as an error. unread_message and
 * unread_msg_count are separate keys held in separate fields.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

public class CheckUnreadEntity {
    @SerializedName("unread_message")
    private int unreadMessage;
    @SerializedName("unread_notify")
    private int unreadNotify;
    @SerializedName("unread_comment")
    private int unreadComment;
    @SerializedName("unread_feedback_count")
    private int unreadFeedbackCount;
    /**
     * Kept as a String rather than an int, so a value such as "1" is stored as given and any
     * numeric check is left to the caller.
     */
    @SerializedName("unread_vip")
    private String unreadVip;
    @SerializedName("unread_msg_count")
    private int unreadMsgCount;

    public int getUnreadMessage() {
        return unreadMessage;
    }

    public void setUnreadMessage(int unreadMessage) {
        this.unreadMessage = unreadMessage;
    }

    public int getUnreadNotify() {
        return unreadNotify;
    }

    public void setUnreadNotify(int unreadNotify) {
        this.unreadNotify = unreadNotify;
    }

    public int getUnreadComment() {
        return unreadComment;
    }

    public void setUnreadComment(int unreadComment) {
        this.unreadComment = unreadComment;
    }

    public int getUnreadFeedbackCount() {
        return unreadFeedbackCount;
    }

    public void setUnreadFeedbackCount(int unreadFeedbackCount) {
        this.unreadFeedbackCount = unreadFeedbackCount;
    }

    public String getUnreadVip() {
        return unreadVip;
    }

    public void setUnreadVip(String unreadVip) {
        this.unreadVip = unreadVip;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }
}
