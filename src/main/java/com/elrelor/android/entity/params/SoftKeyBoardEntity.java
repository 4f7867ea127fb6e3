/*
 * Holds the keyboard status and size as Gson maps them from the JSON keys status, width and
 * height. Width and height stay as text, so callers must parse them and handle null or non-numeric
 * values themselves.
 */
package com.elrelor.android.entity.params;

import com.google.gson.annotations.SerializedName;

/**
 * 软键盘状态与尺寸
 */
public class SoftKeyBoardEntity {

    /**
     * The annotation fixes the JSON key, so renaming the field keeps the wire name unchanged.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("width")
    private String width;

    @SerializedName("height")
    private String height;

    public String getHeight() {
        return height;
    }

    public String getStatus() {
        return status;
    }

    public String getWidth() {
        return width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Each value is quoted, so an unset field prints as 'null'.
        return "SoftKeyBoardEntity{" +
                "status='" + status + '\'' +
                ", width='" + width + '\'' +
                ", height='" + height + '\'' +
                '}';
    }
}
