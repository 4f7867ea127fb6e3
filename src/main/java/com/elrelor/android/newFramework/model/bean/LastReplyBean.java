/*
 * Holds one reply as Gson maps it from JSON: its content, a string id, and the poster's user type
 * both as a raw code and as display text. Getters and setters pass values through unchanged.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

//最新一条评论
public class LastReplyBean {

    @SerializedName("content")
    private String content;

    @SerializedName("id")
    private String id;

    /**
     * Filled from its own key, independent of userTypeText; setting one never updates the other.
     */
    @SerializedName("user_type")
    private String userType;

    @SerializedName("user_type_text")
    private String userTypeText;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserTypeText() {
        return userTypeText;
    }

    public void setUserTypeText(String userTypeText) {
        this.userTypeText = userTypeText;
    }
}
