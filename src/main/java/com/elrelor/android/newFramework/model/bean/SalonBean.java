/*
 * Wraps two lists that Gson decodes from the "content" and "salon" keys. Either list is null when
 * its key is absent, and the getters hand back the stored lists themselves.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SalonBean {
    @SerializedName("content")
    private List<ContentDataBean> content;
    @SerializedName("salon")
    private List<SalonInfoBean> salon;

    public List<ContentDataBean> getContent() {
        return content;
    }

    public List<SalonInfoBean> getSalon() {
        return salon;
    }

    public void setContent(List<ContentDataBean> content) {
        this.content = content;
    }

    public void setSalon(List<SalonInfoBean> salon) {
        this.salon = salon;
    }
}
