package com.elrelor.android.exception;

/**
 * An "error" envelope whose code falls in this exception's range (see ResponseTransformer).
 */
public class NoteExistException extends RuntimeException {
    private final int code;

    public NoteExistException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
