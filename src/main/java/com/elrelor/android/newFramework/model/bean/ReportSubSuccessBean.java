/*
 * Carries a code, a type, a book club id and a top button text. The setters return this for
 * chaining, so a caller can write new ReportSubSuccessBean().setCode(1).setType(2). The ints read
 * 0 and the text reads null until set.
 */
package com.elrelor.android.newFramework.model.bean;

public class ReportSubSuccessBean {
    private int code;
    private int type;
    private int bookClubId;
    private String topBtnText;

    public int getBookClubId() {
        return bookClubId;
    }

    public int getCode() {
        return code;
    }

    public String getTopBtnText() {
        return topBtnText;
    }

    public int getType() {
        return type;
    }

    public ReportSubSuccessBean setBookClubId(int bookClubId) {
        this.bookClubId = bookClubId;
        return this;
    }

    public ReportSubSuccessBean setCode(int code) {
        this.code = code;
        return this;
    }

    public ReportSubSuccessBean setTopBtnText(String topBtnText) {
        this.topBtnText = topBtnText;
        return this;
    }

    public ReportSubSuccessBean setType(int type) {
        this.type = type;
        return this;
    }
}
