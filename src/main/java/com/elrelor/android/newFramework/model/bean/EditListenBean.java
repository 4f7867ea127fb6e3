/*
 * Describes one edit-mode event: an action code, a select-all flag, selected and total counts and
 * an int type. The action codes are eight string constants from "0" to "7".
 */
package com.elrelor.android.newFramework.model.bean;

public class EditListenBean {
    public static final String EDIT_ACTION_CHANGED = "3";
    public static final String EDIT_ACTION_CLOSE = "0";
    public static final String EDIT_ACTION_CLOSE_REFRESH = "7";
    public static final String EDIT_ACTION_DEL = "2";
    public static final String EDIT_ACTION_DEL_SUCCESS = "6";
    public static final String EDIT_ACTION_OPEN = "1";
    public static final String EDIT_ACTION_SELECT_ALL = "4";
    public static final String EDIT_ACTION_SELECT_NO = "5";
    /**
     * Starts null and accepts any string. Compare it with EDIT_ACTION_OPEN.equals(action) and the
     * like, since == on Strings compares references.
     */
    private String action;
    private String selectAllFlag = "";
    /**
     * Nothing ties selectedNum to totalNum. Both start at 0, and neither setter checks one value
     * against the other.
     */
    private int selectedNum;
    private int totalNum;
    private int type;

    public String getAction() {
        return this.action;
    }

    public String getSelectAllFlag() {
        return this.selectAllFlag;
    }

    public int getSelectedNum() {
        return this.selectedNum;
    }

    public int getTotalNum() {
        return this.totalNum;
    }

    public int getType() {
        return this.type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setSelectAllFlag(String selectAllFlag) {
        this.selectAllFlag = selectAllFlag;
    }

    public void setSelectedNum(int selectedNum) {
        this.selectedNum = selectedNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setType(int type) {
        this.type = type;
    }
}
