/*
 * Holds a Gson-parsed block with a title, a single string nativeDesc1, a list of strings
 * nativeDesc and a list of ContactBean; accessors store and return fields with no checks.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 三体vip详情 模块：数据类
 */
public class ModuleNaiveIntro  {

    @SerializedName("title")
    private String title;
    @SerializedName("native_desc1")
    private String nativeDesc1;
    /**
     * native_desc1 and native_desc are separate keys, one a string and the other a list, and
     * neither is built from the other.
     */
    @SerializedName("native_desc")
    private List<String> nativeDesc;
    @SerializedName("contact")
    private List<ContactBean> contact;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNativeDesc1() {
        return nativeDesc1;
    }

    public void setNativeDesc1(String nativeDesc1) {
        this.nativeDesc1 = nativeDesc1;
    }

    public List<String> getNativeDesc() {
        return nativeDesc;
    }

    public void setNativeDesc(List<String> nativeDesc) {
        this.nativeDesc = nativeDesc;
    }

    /**
     * Returns the stored list itself; it is null when contact is absent.
     */
    public List<ContactBean> getContact() {
        return contact;
    }

    public void setContact(List<ContactBean> contact) {
        this.contact = contact;
    }


}
