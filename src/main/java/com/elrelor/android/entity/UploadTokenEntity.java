/*
 * Holds upload credentials: a domain, a token and an optional upload URL, filled either by Gson or
 * by one of the two constructors. Unlike the other entities it is not Parcelable, so it cannot be
 * put into an Intent or Bundle as it is.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

public class UploadTokenEntity {
    private String domain;
    private String token;

    @SerializedName("upload_url")
    private String uploadUrl;

    /**
     * Leaves uploadUrl null by delegating to the three-argument constructor with null as the third
     * argument.
     */
    public UploadTokenEntity(String domain, String token) {
        this(domain, token, null);
    }

    public UploadTokenEntity(String domain, String token, String uploadUrl) {
        this.domain = domain;
        this.token = token;
        this.uploadUrl = uploadUrl;
    }


    public String getDomain() {
        return domain;
    }


    public String getToken() {
        return token;
    }


    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    /**
     * Prints all three fields, and any null field appears as the word null between the quotes.
     */
    @Override
    public String toString() {
        return "UploadTokenEntity{" +
                "domain='" + domain + '\'' +
                ", token='" + token + '\'' +
                ", uploadUrl='" + uploadUrl + '\'' +
                '}';
    }
}
