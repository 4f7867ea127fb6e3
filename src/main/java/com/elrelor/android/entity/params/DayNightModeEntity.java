/*
 * Maps a single string under the JSON key darkMode to and from a Java object through Gson, using a
 * plain getter and setter.
 */
package com.elrelor.android.entity.params;

import com.google.gson.annotations.SerializedName;

public class DayNightModeEntity {
    /**日夜模式开关*/
    @SerializedName("darkMode")
    private String darkMode;

    public String getDarkMode() {
        return darkMode;
    }

    public void setDarkMode(String darkMode) {
        this.darkMode = darkMode;
    }
}
