package com.elrelor.android.exception;

public class CommonResp2ErrException extends RuntimeException {

    private final int code;

    public CommonResp2ErrException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
