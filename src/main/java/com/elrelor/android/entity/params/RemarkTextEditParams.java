/*
 * Gson-mapped holder that pairs an id with remark text under the JSON keys id and remark_text.
 * Both stay null until their setters run.
 */
package com.elrelor.android.entity.params;

import com.google.gson.annotations.SerializedName;

public class RemarkTextEditParams {

    @SerializedName("id")
    private String id;
    @SerializedName("remark_text")
    private String remarkText;

    public String getId() {
        return id;
    }

    public String getRemarkText() {
        return remarkText;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRemarkText(String remarkText) {
        this.remarkText = remarkText;
    }
}
