package com.elrelor.android.exception;

public class VerifyException extends RuntimeException {

    private final int code;

    public VerifyException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
