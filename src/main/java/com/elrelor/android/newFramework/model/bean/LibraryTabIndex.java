/*
 * Pairs a library id with a tab position, read or written through Gson keys library_id and
 * tab_index. The no-arg constructor lets Gson build it; an absent tab_index then stays 0.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class LibraryTabIndex {

    @SerializedName("library_id")
    private String libraryId;

    @SerializedName("tab_index")
    private int tabIndex;

    public LibraryTabIndex(String libraryId, int tabIndex) {
        this.libraryId = libraryId;
        this.tabIndex = tabIndex;
    }

    public LibraryTabIndex() {
    }

    public String getLibraryId() {
        return libraryId;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
