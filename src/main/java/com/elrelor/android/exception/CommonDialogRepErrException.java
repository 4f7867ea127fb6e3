package com.elrelor.android.exception;

import com.elrelor.android.entity.ResultDialogEntity;

/**
 * An "error" envelope with code 10000–10005; its data, when a ResultDialogEntity, is shown in a
 * dialog.
 */
public class CommonDialogRepErrException extends RuntimeException {
    private final int code;
    private ResultDialogEntity entity;

    public CommonDialogRepErrException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public ResultDialogEntity getEntity() {
        return entity;
    }

    public void setEntity(ResultDialogEntity entity) {
        this.entity = entity;
    }
}
