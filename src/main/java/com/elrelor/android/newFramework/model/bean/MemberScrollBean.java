/*
 * Carries an int code and a type string; both setters return this, so a value can be built in one
 * chained expression.
 */
package com.elrelor.android.newFramework.model.bean;

public class MemberScrollBean {
    private int code;
    private String type;

    public int getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public MemberScrollBean setCode(int code) {
        this.code = code;
        return this;
    }

    public MemberScrollBean setType(String type) {
        this.type = type;
        return this;
    }
}
