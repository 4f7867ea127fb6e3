/*
 * Serializable Gson model holding two text strings, text1 and text2, and a url, read from the JSON
 * keys of the same names. Nothing here checks that url is a well-formed link.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ListenActData implements Serializable {
    @SerializedName("text1")
    private String text1;
    @SerializedName("text2")
    private String text2;
    @SerializedName("url")
    private String url;

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
