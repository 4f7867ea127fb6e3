/*
 * Plain holder linking a message id and user id to a picture's local file path and its network
 * path, with no Gson annotations.
 */
package com.elrelor.android.newFramework.model.bean;

public class ChatLocalPicBean {
    private String id;
    private String userId;
    private String loaclPath;
    private String netPath;

    /**
     * Arguments follow field order: id, userId, local path, then network path; all are Strings, so
     * swapping them still compiles.
     */
    public ChatLocalPicBean(String id, String userId, String loaclPath, String netPath) {
        this.id = id;
        this.userId = userId;
        this.loaclPath = loaclPath;
        this.netPath = netPath;
    }

    public ChatLocalPicBean() {
    }

    public String getId() {
        return id;
    }

    public String getLoaclPath() {
        return loaclPath;
    }

    public String getNetPath() {
        return netPath;
    }

    public String getUserId() {
        return userId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoaclPath(String loaclPath) {
        this.loaclPath = loaclPath;
    }

    public void setNetPath(String netPath) {
        this.netPath = netPath;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
