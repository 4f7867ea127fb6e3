package com.elrelor.android.exception;

public class CommonRespErrException extends RuntimeException {

    private final int code;

    public CommonRespErrException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
