/*
 * Carries one string, read by Gson from the "new_setting" key, with a getter and a setter and no
 * other logic.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

public class SettingPushEntity {

    @SerializedName("new_setting")
    private String newSetting;

    public String getNewSetting() {
        return newSetting;
    }

    public void setNewSetting(String newSetting) {
        this.newSetting = newSetting;
    }
}
