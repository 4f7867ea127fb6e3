package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The data of a response that only reports what was done: the server's message for the user.
 */
public class MessageData {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
