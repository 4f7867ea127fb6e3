/*
 * Carries ids, list positions, a code and two flags between callers, with no JSON annotations.
 * Every int starts at 0 and every boolean at false until it is set.
 */
package com.elrelor.android.newFramework.model.bean;

public class ClubTipReportBean {

    private int bookClubId;
    private boolean isReport;
    /**
     * listPosition and groupPosition are independent ints. Nothing here checks their range, so
     * negative values pass through unchanged.
     */
    private int listPosition;
    private int groupPosition;
    private int code;
    private boolean isBuyStyle;

    public int getBookClubId() {
        return bookClubId;
    }

    public int getCode() {
        return code;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public int getListPosition() {
        return listPosition;
    }

    public boolean isBuyStyle() {
        return isBuyStyle;
    }

    public boolean isReport() {
        return isReport;
    }

    /**
     * Each setter returns this, so values can be chained in one expression. For example, new
     * ClubTipReportBean().setBookClubId(7).setListPosition(2) yields bookClubId 7 and listPosition
     * 2, with the other fields left at their defaults.
     */
    public ClubTipReportBean setBookClubId(int bookClubId) {
        this.bookClubId = bookClubId;
        return this;
    }

    public ClubTipReportBean setBuyStyle(boolean buyStyle) {
        isBuyStyle = buyStyle;
        return this;
    }

    public ClubTipReportBean setCode(int code) {
        this.code = code;
        return this;
    }

    public ClubTipReportBean setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
        return this;
    }

    public ClubTipReportBean setListPosition(int listPosition) {
        this.listPosition = listPosition;
        return this;
    }

    public ClubTipReportBean setReport(boolean report) {
        isReport = report;
        return this;
    }
}
