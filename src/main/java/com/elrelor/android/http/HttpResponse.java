/*
 * Generic response envelope that Gson deserialises. status, code and message describe the outcome,
 * and data carries the payload typed as T.
 */
package com.elrelor.android.http;

import com.google.gson.annotations.SerializedName;

/**
 * The server envelope: {"status": "success"|"error", "code": 0, "message": "", "data": ...}.
 */
public class HttpResponse<T> {
    @SerializedName("status")
    private String status;
    /**
     * A primitive int, so a response without a code field reads as 0.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    /**
     * Stays null when the JSON has no data key or its value is null.
     */
    @SerializedName("data")
    private T data;

    public String getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(T data) {
        this.data = data;
    }
}
