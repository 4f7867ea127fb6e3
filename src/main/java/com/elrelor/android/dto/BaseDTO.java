/*
 * Carries the message, status and code strings shared by responses, and offers two static parse
 * helpers that turn a JSON string into a target type through Gsons. Each helper catches any
 * exception, logs it under the HttpResponse tag and returns null instead of throwing, so every
 * caller must check the result for null.
 */
package com.elrelor.android.dto;

import android.util.Log;

import io.galvafen.utils.util.gson.Gsons;

import java.lang.reflect.Type;

/**
 * class desc: 根dto
 */

public class BaseDTO {
    private String message;
    private String status;
    private String code;


    /**
     * Type overload, for generic targets such as PageDTO<CoursesEntity> that a Class object cannot
     * describe.
     */
    public static <V> V parse(String response, Type clazz) {
        try {
            return Gsons.fromJson(response, clazz);
        } catch (Exception e) {
            Log.e("HttpResponse", "entity error.", e);
        }
        return null;
    }


    public static <V> V parse(String response, Class<V> clazz) {
        try {
            return Gsons.fromJson(response, clazz);
        } catch (Exception e) {
            Log.e("HttpResponse", "entity error.", e);
        }

        return null;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }


    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "BaseDTO{" +
                "message='" + message + '\'' +
                ", status='" + status + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
