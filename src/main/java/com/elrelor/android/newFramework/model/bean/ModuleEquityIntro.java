/*
 * Holds a Gson-parsed intro block made of a title, a second title string, a scale number, remark
 * and description texts and a list of image strings; every accessor reads or replaces a field with
 * no checks.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 三体vip详情 模块：数据类
 */
public class ModuleEquityIntro  {

    @SerializedName("title")
    private String title;
    @SerializedName("native_title")
    private String nativeTitle;
    /**
     * A float primitive, so a missing scale key leaves 0.0f, the same value as an explicit zero.
     */
    @SerializedName("scale")
    private float scale;
    @SerializedName("remark")
    private String remark;
    @SerializedName("desc")
    private String desc;
    @SerializedName("space_img_list")
    private List<String> spaceImgList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNativeTitle() {
        return nativeTitle;
    }

    public void setNativeTitle(String nativeTitle) {
        this.nativeTitle = nativeTitle;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns the stored list itself; it is null when space_img_list is absent.
     */
    public List<String> getSpaceImgList() {
        return spaceImgList;
    }

    public void setSpaceImgList(List<String> spaceImgList) {
        this.spaceImgList = spaceImgList;
    }
}
