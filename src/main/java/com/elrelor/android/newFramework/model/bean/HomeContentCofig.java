/*
 * Holds mutable paging state: a sort value plus the current and total page numbers, all set by the
 * constructor and changed through setters.
 */
package com.elrelor.android.newFramework.model.bean;

public class HomeContentCofig {

    private int currentPage;
    private String sort;
    private int totalPage;

    /**
     * The arguments come in the order sort, current page, total page, which differs from the field
     * declaration order. No range check is done, so a current page above the total is stored as
     * given.
     */
    public HomeContentCofig(String sort, int currentPage, int totalPage) {
        this.sort = sort;
        this.currentPage = currentPage;
        this.totalPage = totalPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public String getSort() {
        return sort;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
