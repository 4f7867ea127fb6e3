package com.elrelor.android.exception;

/**
 * An "error" envelope whose code falls in this exception's range (see ResponseTransformer).
 */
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
