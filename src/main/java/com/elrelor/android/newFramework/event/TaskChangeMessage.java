/*
 * Event pairing a download task bean with an int status; the fields start as null and 0 and are
 * stored and returned unchanged.
 */
package com.elrelor.android.newFramework.event;

import com.elrelor.android.newFramework.model.bean.DownloadTaskBean;

public class TaskChangeMessage {

    private DownloadTaskBean bean;
    private int status;

    public DownloadTaskBean getBean() {
        return bean;
    }

    public int getStatus() {
        return status;
    }

    public void setBean(DownloadTaskBean bean) {
        this.bean = bean;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
