/*
 * Bundles what a feedback step produces: a sort value, a parsed chat or store bean, a feature
 * string, any exception, and the newest id. Four setters return this for chaining, while setSort
 * and setNewestId return void and so end a chain.
 */
package com.elrelor.android.newFramework.model.bean;

import android.text.TextUtils;

public class FeedBackPresneterBean {
    private int sort;
    private FeedBackChatBean feedBackChatBean;
    private FeedBackStoreBean feedBackStoreBean;
    private String feature;
    /**
     * Holds a failure to report along with the other results, and stays null when none was set.
     */
    private Exception exception;
    private int newestId;

    public Exception getException() {
        return exception;
    }

    public String getFeature() {
        return feature;
    }

    public FeedBackChatBean getFeedBackChatBean() {
        return feedBackChatBean;
    }

    public FeedBackStoreBean getFeedBackStoreBean() {
        return feedBackStoreBean;
    }

    public int getNewestId() {
        return newestId;
    }

    public int getSort() {
        return sort;
    }

    public FeedBackPresneterBean setException(Exception exception) {
        this.exception = exception;
        return this;
    }

    public FeedBackPresneterBean setFeature(String feature) {
        this.feature = feature;
        return this;
    }

    public FeedBackPresneterBean setFeedBackChatBean(FeedBackChatBean feedBackChatBean) {
        this.feedBackChatBean = feedBackChatBean;
        return this;
    }

    public FeedBackPresneterBean setFeedBackStoreBean(FeedBackStoreBean feedBackStoreBean) {
        this.feedBackStoreBean = feedBackStoreBean;
        return this;
    }

    /**
     * Parses the text to an int. Null or empty gives 0. Text that is not a whole int, such as
     * "12a" or "99999999999" (too large for int), prints a stack trace and also gives 0. So 0
     * stands both for no id and for a bad one.
     */
    public void setNewestId(String newestId) {
        if (TextUtils.isEmpty(newestId)){
            this.newestId = 0;
            return;
        }
        try {
            this.newestId = Integer.parseInt(newestId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            this.newestId = 0;
        }
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
