/*
 * Describes one home-tab module decoded by Gson: its id, its type strings and title, and the list
 * of LibModuleEntity items it contains. The accessors pass values through unchanged.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LibHomeTabEntity implements Serializable {
    @SerializedName("module_data")
    private List<LibModuleEntity> moduleData;//模块数据
    @SerializedName("module_id")
    private String moduleId;//模块的id
    /**
     * module_type and type are two separate keys, both kept as raw strings, and this class
     * interprets neither.
     */
    @SerializedName("module_type")
    private String moduleType;//模块类型
    @SerializedName("title")
    private String title;//模块标题
    @SerializedName("type")
    private String type;//类型

    /**
     * Null when module_data is absent. The list is returned as held, not copied.
     */
    public List<LibModuleEntity> getModuleData() {
        return moduleData;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setModuleData(List<LibModuleEntity> moduleData) {
        this.moduleData = moduleData;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
