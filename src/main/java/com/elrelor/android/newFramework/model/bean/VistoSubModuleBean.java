/*
 * Describes one sub-module entry: type, name, jump URL, normal and black icons, a description, a
 * navigation icon and a tip text. Gson fills each field from its annotated key. Every getter
 * returns the field unchanged, so any missing key reads as null.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class VistoSubModuleBean {
    @SerializedName("type")
    private String type;
    @SerializedName("name")
    private String name;
    @SerializedName("jump_url")
    private String jumpUrl;
    /**
     * icon and blackIcon are separate keys and are filled independently. Either one can be present
     * without the other.
     */
    @SerializedName("icon")
    private String icon;
    @SerializedName("black_icon")
    private String blackIcon;
    @SerializedName("desc")
    private String desc;
    /**
     * nav_icon is a third image field, separate from icon and black_icon.
     */
    @SerializedName("nav_icon")
    private String navIcon;
    /**
     * The tip text is stored as given and is null when the key is absent.
     */
    @SerializedName("tip")
    private String tip;

    public String getBlackIcon() {
        return blackIcon;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Returns the raw jump URL, with no null-to-"" substitution.
     */
    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getName() {
        return name;
    }

    public String getNavIcon() {
        return navIcon;
    }

    public String getTip() {
        return tip;
    }

    /**
     * type is a String read straight from the JSON, so callers compare its text.
     */
    public String getType() {
        return type;
    }

    public void setBlackIcon(String blackIcon) {
        this.blackIcon = blackIcon;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNavIcon(String navIcon) {
        this.navIcon = navIcon;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setType(String type) {
        this.type = type;
    }
}
