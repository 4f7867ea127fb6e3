/*
 * Holds a type, a code and two text values, with no JSON annotations. Each setter returns this so
 * calls chain, and nothing here chooses between text and blackText.
 */
package com.elrelor.android.newFramework.model.bean;

public class TransDialogBean {

    private int type;
    private int code;
    private String text;
    private String blackText;

    public String getBlackText() {
        return blackText;
    }

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the same instance, e.g. new TransDialogBean().setType(1).setText("a") leaves both
     * values on one object.
     */
    public com.elrelor.android.newFramework.model.bean.TransDialogBean setBlackText(String blackText) {
        this.blackText = blackText;
        return this;
    }

    public com.elrelor.android.newFramework.model.bean.TransDialogBean setCode(int code) {
        this.code = code;
        return this;
    }

    public com.elrelor.android.newFramework.model.bean.TransDialogBean setText(String text) {
        this.text = text;
        return this;
    }

    public com.elrelor.android.newFramework.model.bean.TransDialogBean setType(int type) {
        this.type = type;
        return this;
    }
}
