/*
 * Gson model of one JSON object that nests user_data as a UserDataBean and content_data as a
 * CertContentDataBean, beside six string fields. Gson fills the fields by reflection through their
 * SerializedName keys and the default constructor, so parsing needs no setters; the setters serve
 * code that builds or edits an instance. A nested object stays null when its key is missing, so
 * callers must check getUserData and getContentData before reading through them.
 */
package com.elrelor.android.entity;

import com.elrelor.android.newFramework.model.bean.UserDataBean;
import com.google.gson.annotations.SerializedName;

public class CertDataBean {
    @SerializedName("user_data")
    private UserDataBean userData;
    @SerializedName("content_data")
    private CertContentDataBean contentData;
    @SerializedName("text")
    private String text;
    @SerializedName("part_num")
    private String partNum;
    @SerializedName("end_text")
    private String endText;
    @SerializedName("date")
    private String date;
    @SerializedName("more_url")
    private String moreUrl;
    /**
     * Uses the same JSON key as the isCert field in CertBean, but it is a separate field; nothing
     * here links the two.
     */
    @SerializedName("is_cert")
    private String isCert;

    public UserDataBean getUserData() {
        return userData;
    }

    public void setUserData(UserDataBean userData) {
        this.userData = userData;
    }

    public CertContentDataBean getContentData() {
        return contentData;
    }

    public void setContentData(CertContentDataBean contentData) {
        this.contentData = contentData;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPartNum() {
        return partNum;
    }

    public void setPartNum(String partNum) {
        this.partNum = partNum;
    }

    public String getEndText() {
        return endText;
    }

    public void setEndText(String endText) {
        this.endText = endText;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMoreUrl() {
        return moreUrl;
    }

    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }

    public String getIsCert() {
        return isCert;
    }

    public void setIsCert(String isCert) {
        this.isCert = isCert;
    }
}
