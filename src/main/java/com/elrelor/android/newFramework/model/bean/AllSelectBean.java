/*
 * Plain mutable holder of an int code, a select-all flag and an int type. All three are 0 or false
 * until set.
 */
package com.elrelor.android.newFramework.model.bean;


public class AllSelectBean {
    private int code;
    private boolean selecAll;
    private int type;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSelecAll() {
        return selecAll;
    }

    public void setSelecAll(boolean selecAll) {
        this.selecAll = selecAll;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
