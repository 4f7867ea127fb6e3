package com.elrelor.android.exception;

public class CommonRepErrException extends RuntimeException {

    private final int code;

    public CommonRepErrException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
