/*
 * Groups the result of one load of daily entries: a list of calendar thumbnails, a list of
 * records, paging counters, a date string and an optional Exception. Every setter except
 * setException returns this, so a value can be built in one chained expression such as new
 * DaiySignPresneterBean().setCurrentPage(2).setTotalPage(5). No field has an initializer, so the
 * lists and the date start null and the counters start at 0.
 */
package com.elrelor.android.newFramework.model.bean;

import java.util.List;

public class DaiySignPresneterBean {
    private List<DailyCalendarThumbEntity> calendarList;
    private int currPosition;
    private int currentPage;
    private String date;
    /**
     * The Exception is stored next to the data instead of being thrown. Nothing here clears it, so
     * a reused instance keeps it until setException(null) is called.
     */
    private Exception exception;
    private int lastPage;
    private List<DailyRecordEntity> recordList;
    private int totalPage;

    public List<DailyCalendarThumbEntity> getCalendarList() {
        return this.calendarList;
    }

    public int getCurrPosition() {
        return this.currPosition;
    }

    public int getCurrentPage() {
        return this.currentPage;
    }

    public String getDate() {
        return this.date;
    }

    public Exception getException() {
        return this.exception;
    }

    public int getLastPage() {
        return this.lastPage;
    }

    public List<DailyRecordEntity> getRecordList() {
        return this.recordList;
    }

    public int getTotalPage() {
        return this.totalPage;
    }

    public DaiySignPresneterBean setCalendarList(List<DailyCalendarThumbEntity> calendarList) {
        this.calendarList = calendarList;
        return this;
    }

    public DaiySignPresneterBean setCurrPosition(int currPosition) {
        this.currPosition = currPosition;
        return this;
    }

    public DaiySignPresneterBean setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        return this;
    }

    public DaiySignPresneterBean setDate(String date) {
        this.date = date;
        return this;
    }

    /**
     * Returns void, so it cannot sit inside a setter chain and has to be its own statement.
     */
    public void setException(Exception exception) {
        this.exception = exception;
    }

    public DaiySignPresneterBean setLastPage(int lastPage) {
        this.lastPage = lastPage;
        return this;
    }

    public DaiySignPresneterBean setRecordList(List<DailyRecordEntity> recordList) {
        this.recordList = recordList;
        return this;
    }

    public DaiySignPresneterBean setTotalPage(int totalPage) {
        this.totalPage = totalPage;
        return this;
    }
}
