/*
 * Pairs an int id with a list of download tasks. setDownInfos returns the event itself, so a
 * caller can set the list and pass the event on in one expression, while setId returns nothing.
 */
package com.elrelor.android.entity;

import com.elrelor.android.newFramework.model.bean.DownloadTaskBean;

import java.util.List;

public class PostDownsEvent {
    private int id;
    private List<DownloadTaskBean> downInfos;

    public List<DownloadTaskBean> getDownInfos() {
        return downInfos;
    }

    public int getId() {
        return id;
    }

    public PostDownsEvent setDownInfos(List<DownloadTaskBean> downInfos) {

        this.downInfos = downInfos;
        return this;
    }

    public void setId(int id) {
        this.id = id;
    }
}
