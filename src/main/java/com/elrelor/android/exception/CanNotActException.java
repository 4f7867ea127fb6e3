package com.elrelor.android.exception;

public class CanNotActException extends RuntimeException {

    private final int code;

    public CanNotActException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
