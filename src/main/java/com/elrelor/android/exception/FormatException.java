package com.elrelor.android.exception;

public class FormatException extends RuntimeException {

    private final int code;

    public FormatException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
