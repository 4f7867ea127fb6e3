/*
 * Gson model pairing a code string with a name string, read from the JSON keys code and name.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

public class ExpressCompany {
    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
