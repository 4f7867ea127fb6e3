/*
 * Bundles paging numbers, a search keyword, a feature string, two untyped payload slots, an
 * exception and several prize-related flags into one mutable carrier. Nearly every member is a
 * plain getter or setter; setException and setFeature return this so they can be chained, and one
 * setNewestId overload parses text.
 */
package com.elrelor.android.newFramework.model.bean;

import android.text.TextUtils;

public class PresneterBean {
    private int page;
    private int lastPage;

    private int firstPage;
    private int currentPage;
    private int totalPage;
    private int newestId;
    private String keyWord;
    private String feature;

    /**
     * object1 and object2 are typed Object, so readers must cast to whatever the writer stored,
     * and a wrong cast fails at runtime with ClassCastException.
     */
    private Object object1;
    private Object object2;

    private Exception exception;

    private boolean isPrizeCounter;
    private boolean isShowPrizeModel;
    private boolean isUpdatePage;

    private int sort;
    private int prizeCounter;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setObject1(Object object1) {
        this.object1 = object1;
    }

    public void setObject2(Object object2) {
        this.object2 = object2;
    }

    public Exception getException() {
        return exception;
    }

    /**
     * Returns this, which allows a chain such as new PresneterBean().setException(e).setFeature(f)
     * in one expression.
     */
    public PresneterBean setException(Exception exception) {
        this.exception = exception;
        return this;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setNewestId(int newestId) {
        this.newestId = newestId;
    }

    /**
     * Parses the string form: null or "" gives 0 and "42" gives 42. Unparseable text such as "4a",
     * or a value above Integer.MAX_VALUE, prints the stack trace and also falls back to 0, so a 0
     * result cannot tell an empty input, a failed parse and a real id of 0 apart.
     */
    public void setNewestId(String newest_id) {
        if (TextUtils.isEmpty(newest_id)) {
            newestId = 0;
            return;
        }

        try {
            newestId = Integer.parseInt(newest_id);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            newestId = 0;
        }
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    public void setFirstPage(int firstPage) {
        this.firstPage = firstPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setUpdatePage(boolean updatePage) {
        isUpdatePage = updatePage;
    }

    public PresneterBean setFeature(String feature) {
        this.feature = feature;
        return this;
    }

    /**
     * Writes the boolean isPrizeCounter flag, which is separate from setPrizeCounter; that method
     * stores the int count prizeCounter.
     */
    public void setIsPrizeCounter(boolean prizeCounter) {
        isPrizeCounter = prizeCounter;
    }

    public int getPage() {
        return page;
    }

    public int getLastPage() {
        return lastPage;
    }

    public int getFirstPage() {
        return firstPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getNewestId() {
        return newestId;
    }

    public boolean isUpdatePage() {
        return isUpdatePage;
    }

    public String getFeature() {
        return feature;
    }

    public Object getObject1() {
        return object1;
    }

    public Object getObject2() {
        return object2;
    }

    public boolean isPrizeCounter() {
        return isPrizeCounter;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getPrizeCounter() {
        return prizeCounter;
    }

    public void setPrizeCounter(int prizeCounter) {
        this.prizeCounter = prizeCounter;
    }

    public boolean isShowPrizeModel() {
        return isShowPrizeModel;
    }

    public void setShowPrizeModel(boolean showPrizeModel) {
        isShowPrizeModel = showPrizeModel;
    }
}
