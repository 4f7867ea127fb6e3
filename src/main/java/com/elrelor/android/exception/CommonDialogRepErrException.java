package com.elrelor.android.exception;

import com.elrelor.android.entity.ResultDialogEntity;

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
