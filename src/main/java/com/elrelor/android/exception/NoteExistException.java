package com.elrelor.android.exception;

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
