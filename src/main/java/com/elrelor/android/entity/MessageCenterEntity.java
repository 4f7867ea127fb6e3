package com.elrelor.android.entity;

import io.realm.RealmObject;

/**
 * One message-center entry, stored under its key with the latest message and the unread count.
 */
public class MessageCenterEntity extends RealmObject {
    private String key;
    private String message;
    private String time;
    private boolean read;
    private int unReadNumber;

    public void setKey(String key) {
        this.key = key;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public int getUnReadNumber() {
        return unReadNumber;
    }

    public void setUnReadNumber(int unReadNumber) {
        this.unReadNumber = unReadNumber;
    }
}
