/*
 * Holds one node of a category tree that Gson fills from JSON. Each node lists its children under
 * "sub_classes" as nodes of the same type, so a whole tree parses from one nested payload. The
 * annotated fields read their snake_case keys. groupTag, sort, defaultClassId and isPurchased have
 * no annotation, so Gson can match them only by their Java field names; otherwise they are set in
 * code. Apart from getSort, every accessor reads or writes its field with no conversion.
 */
package com.elrelor.android.newFramework.model.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassifiBean {
    @SerializedName("class_id")
    private String classId;
    @SerializedName("name")
    private String name;
    @SerializedName("sort_number")
    private String sortNumber;
    @SerializedName("level")
    private String level;
    @SerializedName("parent_id")
    private String parentId;
    /**
     * Starts as an empty string, not null, so a node that is never given a tag still returns ""
     * from getGroupTag.
     */
    private String groupTag = "";
    private String sort;
    private String defaultClassId;
    /**
     * Stays 0 unless it is set. It is an int, while every other scalar field here is a string.
     */
    private int isPurchased;

    // Returns "2" only when sort is "2", otherwise "1"; the stored value is cleared on every call
    public String getSort() {
        // Example: after setSort("2"), the first call returns "2" and the next call returns "1"
        // because the field is now empty. Any value other than "1" or "2", including null, also
        // yields "1".
        if(TextUtils.equals("1",sort)){
            sort = "";
            return "1";
        } else if(TextUtils.equals("2",sort)){
            sort = "";
            return "2";
        }
        sort = "";
        return "1";
    }

    /**
     * Null when the key is absent, so a leaf node may return null rather than an empty list.
     * Callers walking the tree must check before iterating.
     */
    @SerializedName("sub_classes")
    private List<ClassifiBean> subClasses;

    @Override
    public String toString() {
        // Reads the raw sort field instead of calling getSort, so it does not clear the field, but
        // it shows '' once getSort has run. subClasses print through their own toString, so a deep
        // tree produces one long nested string.
        return "ClassifiBean{" +
                "classId='" + classId + '\'' +
                ", name='" + name + '\'' +
                ", sortNumber='" + sortNumber + '\'' +
                ", level='" + level + '\'' +
                ", parentId='" + parentId + '\'' +
                ", subClasses=" + subClasses +
                ", sort='" + sort + '\'' +
                ", defaultClassId='" + defaultClassId + '\'' +
                ", groupTag='" + groupTag + '\'' +
                ", isPurchased=" + isPurchased +
                '}';
    }

    public String getClassId() {
        return classId;
    }

    public String getDefaultClassId() {
        return defaultClassId;
    }

    public String getGroupTag() {
        return groupTag;
    }

    public int getIsPurchased() {
        return isPurchased;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public String getSortNumber() {
        return sortNumber;
    }

    public List<ClassifiBean> getSubClasses() {
        return subClasses;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setDefaultClassId(String defaultClassId) {
        this.defaultClassId = defaultClassId;
    }

    public void setGroupTag(String groupTag) {
        this.groupTag = groupTag;
    }

    public void setIsPurchased(int isPurchased) {
        this.isPurchased = isPurchased;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setSortNumber(String sortNumber) {
        this.sortNumber = sortNumber;
    }

    public void setSubClasses(List<ClassifiBean> subClasses) {
        this.subClasses = subClasses;
    }
}
