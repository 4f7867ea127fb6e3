/*
 * Maps one JSON object onto a group of display fields: names, descriptions and tips, icons and
 * images with black_ variants, a jump link, a float scale, a list of image strings, and nested
 * module objects and lists. Gson reads each key named in @SerializedName and writes the private
 * field directly, so the getters and setters serve only code that reads the object after parsing
 * or builds one itself. Keys missing from the JSON leave object and list fields null and leave
 * scale at 0. Getters return the stored references as they are.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EquityGroup {
    /**
     * Gson binds each field by the quoted key, not by the Java name. Renaming a Java field leaves
     * the JSON mapping unchanged, while editing a quoted key changes which JSON value is read.
     */
    @SerializedName("black_icon")
    private String blackIcon;
    @SerializedName("black_image")
    private String blackImage;
    @SerializedName("black_name_img")
    private String blackNameImg;
    /**
     * The JSON key data fills this list. When the key is absent, the list stays null rather than
     * empty, so check for null before iterating.
     */
    @SerializedName("data")
    private List<ModuleSubVipEquity> dataBeans;
    @SerializedName("desc")
    private String desc;
    @SerializedName("desc1")
    private String desc1;
    @SerializedName("desc2")
    private String desc2;
    @SerializedName("equity_intro")
    private ModuleEquityIntro equityIntroBean;
    @SerializedName("hot_books")
    private List<ModuleHotBooksBean> hotBooks;
    @SerializedName("icon")
    private String icon;
    /**
     * image and black_image, icon and black_icon, and name_img and black_name_img are stored as
     * separate fields. Nothing in this class picks between the members of each pair.
     */
    @SerializedName("image")
    private String image;
    @SerializedName("images")
    private List<String> images;
    @SerializedName("jump_url")
    private String jumpUrl;
    /**
     * The key salon_data maps to moduleSalon, and the setter parameter is named moduleSalonItem.
     * Search by the quoted key when matching this field to the JSON.
     */
    @SerializedName("salon_data")
    private ModuleSalonItem moduleSalon;
    @SerializedName("more")
    private String more;
    /**
     * Bound to the key antive_intro exactly as written, so the JSON must use that spelling for
     * this field to be filled.
     */
    @SerializedName("antive_intro")
    private ModuleNaiveIntro naiveIntroBean;
    @SerializedName("name")
    private String name;
    @SerializedName("name_img")
    private String nameImg;
    @SerializedName("name_tip")
    private String nameTip;
    @SerializedName("nav_icon")
    private String navIcon;
    @SerializedName("remark")
    private String remark;
    /**
     * Read as a float, so a JSON value of 1.25 becomes 1.25f. An absent key leaves 0.0f, so any
     * division by scale must handle zero.
     */
    @SerializedName("scale")
    private float scale;
    @SerializedName("text")
    private String text;
    @SerializedName("tip")
    private String tip;
    @SerializedName("type")
    private String type;

    public String getBlackIcon() {
        return this.blackIcon;
    }

    public String getBlackImage() {
        return this.blackImage;
    }

    public String getBlackNameImg() {
        return this.blackNameImg;
    }

    public List<ModuleSubVipEquity> getDataBeans() {
        return this.dataBeans;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getDesc1() {
        return this.desc1;
    }

    public String getDesc2() {
        return this.desc2;
    }

    public ModuleEquityIntro getEquityIntroBean() {
        return this.equityIntroBean;
    }

    public List<ModuleHotBooksBean> getHotBooks() {
        return this.hotBooks;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getImage() {
        return this.image;
    }

    public List<String> getImages() {
        return this.images;
    }

    public String getJumpUrl() {
        return this.jumpUrl;
    }

    public ModuleSalonItem getModuleSalon() {
        return this.moduleSalon;
    }

    public String getMore() {
        return this.more;
    }

    public ModuleNaiveIntro getNaiveIntroBean() {
        return this.naiveIntroBean;
    }

    public String getName() {
        return this.name;
    }

    public String getNameImg() {
        return this.nameImg;
    }

    public String getNameTip() {
        return this.nameTip;
    }

    public String getNavIcon() {
        return this.navIcon;
    }

    public String getRemark() {
        return this.remark;
    }

    public float getScale() {
        return this.scale;
    }

    public String getText() {
        return this.text;
    }

    public String getTip() {
        return this.tip;
    }

    public String getType() {
        return this.type;
    }

    public void setBlackIcon(String blackIcon) {
        this.blackIcon = blackIcon;
    }

    public void setBlackImage(String blackImage) {
        this.blackImage = blackImage;
    }

    public void setBlackNameImg(String blackNameImg) {
        this.blackNameImg = blackNameImg;
    }

    /**
     * Stores the given list reference without copying it, so later changes to the caller's list
     * show through getDataBeans.
     */
    public void setDataBeans(List<ModuleSubVipEquity> dataBeans) {
        this.dataBeans = dataBeans;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDesc1(String desc1) {
        this.desc1 = desc1;
    }

    public void setDesc2(String desc2) {
        this.desc2 = desc2;
    }

    public void setEquityIntroBean(ModuleEquityIntro moduleEquityIntro) {
        this.equityIntroBean = moduleEquityIntro;
    }

    public void setHotBooks(List<ModuleHotBooksBean> hotBooks) {
        this.hotBooks = hotBooks;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setModuleSalon(ModuleSalonItem moduleSalonItem) {
        this.moduleSalon = moduleSalonItem;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public void setNaiveIntroBean(ModuleNaiveIntro moduleNaiveIntro) {
        this.naiveIntroBean = moduleNaiveIntro;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameImg(String nameImg) {
        this.nameImg = nameImg;
    }

    public void setNameTip(String nameTip) {
        this.nameTip = nameTip;
    }

    public void setNavIcon(String navIcon) {
        this.navIcon = navIcon;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Stores any float, including negative or NaN values; nothing here clamps it.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setType(String type) {
        this.type = type;
    }
}
