/*
 * Models one badge parsed from JSON: its images, titles, receive date and time, status flags,
 * QR-code and share texts. Most getters return raw fields. getNumber and getShareMarkImage turn
 * null or empty into "" so callers can concatenate without checks. getAnimResId maps the
 * mark_location code to one of four scale-and-fade animation resources, with bottom-right as the
 * fallback. The isShown flag has no annotation, so its value comes either from a setShown call or
 * from a JSON key literally named isShown.
 */
package com.elrelor.android.newFramework.model.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.R;

import java.io.Serializable;
import java.util.List;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

/**
 * Badge record parsed by Gson from the badge JSON. It extends SimpleBannerInfo so badges can be fed
 * to the banner, and it is Serializable, so every non-transient field type must stay serializable
 * too.
 */
public class UserBadgesBean extends SimpleBannerInfo implements Serializable {

    /**
     * The badge id is kept as a String, exactly as the JSON supplies it.
     */
    @SerializedName("badge_id")
    private String badgeId;
    @SerializedName("image")
    private String image;//徽章描述图
    @SerializedName("mark_image")
    private String markImage;//徽章标识图
    /**
     * Holds a position code read by getAnimResId: "1" is top-left, "2" is top-right, "3" is
     * bottom-left and "4" is bottom-right. Any other value falls back to bottom-right.
     */
    @SerializedName("mark_location")
    private String markLocation;//标签位置
    @SerializedName("background_image")
    private String backgroundImage;//徽章背景图
    @SerializedName("black_background_image")
    private String blackBackgroundImage;//黑色背景的徽章图
    @SerializedName("title")
    private String title;//徽章标题
    @SerializedName("sub_title")
    private String subTitle;//徽章副标题
    @SerializedName("receive_date")
    private String receiveDate;//徽章领取日期
    @SerializedName("receive_time")
    private String receiveTime;//徽章领取时间
    /**
     * Status values such as type, is_receive, is_new, is_pop and is_top are kept as Strings. Each
     * is null when its key is absent.
     */
    @SerializedName("type")
    private String type;//徽章类型
    @SerializedName("is_receive")
    private String isReceive;//徽章是否已领取标识
    @SerializedName("is_new")
    private String isNew;//新的标识
    @SerializedName("new_text")
    private String newText;//新的标识文案
    @SerializedName("is_pop")
    private String isPop;//是否弹窗提示用户
    @SerializedName("desc")
    private String desc;//提示文案
    /**
     * Holds a list of text lines shown in the QR-code dialog. It is null, not empty, when the key
     * is missing.
     */
    @SerializedName("qc_desc")
    private List<String> qcDesc;//二维码弹窗描述
    @SerializedName("qc_url")
    private String qcUrl;//二维码链接
    @SerializedName("share_mark_image")
    private String shareMarkImage;//分享图标识
    /**
     * The JSON key is share_desc (singular) while the field is plural. toString prints "isEmpty"
     * for this field when it is null.
     */
    @SerializedName("share_desc")
    private List<String> shareDescs;//分享描述文案
    @SerializedName("is_top")
    private String isTop;
    @SerializedName("source")
    private String source;
    /**
     * Read this through getNumber, which never returns null.
     */
    @SerializedName("number")
    private String number;//第n个
    private boolean isShown;

    public String getBadgeId() {
        return badgeId;
    }

    public void setBadgeId(String badgeId) {
        this.badgeId = badgeId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMarkImage() {
        return markImage;
    }

    public void setMarkImage(String markImage) {
        this.markImage = markImage;
    }

    public String getMarkLocation() {
        return markLocation;
    }

    public void setMarkLocation(String markLocation) {
        this.markLocation = markLocation;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getBlackBackgroundImage() {
        return blackBackgroundImage;
    }

    public void setBlackBackgroundImage(String blackBackgroundImage) {
        this.blackBackgroundImage = blackBackgroundImage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getReceiveDate() {
        return receiveDate;
    }

    public void setReceiveDate(String receiveDate) {
        this.receiveDate = receiveDate;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsReceive() {
        return isReceive;
    }

    public void setIsReceive(String isReceive) {
        this.isReceive = isReceive;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getNewText() {
        return newText;
    }

    public void setNewText(String newText) {
        this.newText = newText;
    }

    public String getIsPop() {
        return isPop;
    }

    public void setIsPop(String isPop) {
        this.isPop = isPop;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<String> getQcDesc() {
        return qcDesc;
    }

    public void setQcDesc(List<String> qcDesc) {
        this.qcDesc = qcDesc;
    }

    public String getQcUrl() {
        return qcUrl;
    }

    public void setQcUrl(String qcUrl) {
        this.qcUrl = qcUrl;
    }

    public List<String> getShareDescs() {
        return shareDescs;
    }

    public void setShareDescs(List<String> shareDesc) {
        this.shareDescs = shareDesc;
    }

    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * TextUtils.isEmpty covers both null and "", so for example a null number yields "". A
     * non-empty value such as "12" is returned unchanged.
     */
    public String getNumber() {
        return TextUtils.isEmpty(number) ? "" : number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public boolean isShown() {
        return isShown;
    }

    /**
     * The setter name drops the "is" prefix, but it writes the isShown field.
     */
    public void setShown(boolean shown) {
        isShown = shown;
    }

    /**
     * Uses the same null-or-empty-to-"" rule as getNumber.
     */
    public String getShareMarkImage() {
        return TextUtils.isEmpty(shareMarkImage) ? "" : shareMarkImage;
    }

    public void setShareMarkImage(String shareMarkImage) {
        this.shareMarkImage = shareMarkImage;
    }

    /**
     * The empty check must come before the switch, because switching on a null String throws
     * NullPointerException. For example, "3" returns anim_scale_and_fade_bl. Null, "", "4", or an
     * unknown code like "9" all return anim_scale_and_fade_br.
     */
    public int getAnimResId() {
        if (TextUtils.isEmpty(markLocation)) return R.anim.anim_scale_and_fade_br;
        switch (markLocation) {
            case "1":// 左上
                return R.anim.anim_scale_and_fade_tl;
            case "2":// 右上
                return R.anim.anim_scale_and_fade_tr;
            case "3":// 左下
                return R.anim.anim_scale_and_fade_bl;
            case "4":// 右下
            // Case "4" has no return of its own and falls through to default, so "4" and any
            // unmatched code share the bottom-right animation.
            default:
                return R.anim.anim_scale_and_fade_br;
        }
    }

    /**
     * Prints the listed fields with null shown as "null", except shareDescs, which prints
     * "isEmpty" when null.
     */
    @Override
    public String toString() {
        return "UserBadgesBean{" +
                "badgeId='" + badgeId + '\'' +
                ", image='" + image + '\'' +
                ", blackBackgroundImage='" + blackBackgroundImage + '\'' +
                ", backgroundImage='" + backgroundImage + '\'' +
                ", markImage='" + markImage + '\'' +
                ", markLocation='" + markLocation + '\'' +
                ", title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", type='" + type + '\'' +
                ", isReceive='" + isReceive + '\'' +
                ", receiveDate='" + receiveDate + '\'' +
                ", receiveTime='" + receiveTime + '\'' +
                ", isNew='" + isNew + '\'' +
                ", newText='" + newText + '\'' +
                ", isPop='" + isPop + '\'' +
                ", isTop='" + isTop + '\'' +
                ", shareDescs=" + (shareDescs != null ? shareDescs.toString() : "isEmpty") +
                ", desc='" + desc + '\'' +
                ", qcDesc=" + qcDesc +
                ", qcUrl='" + qcUrl + '\'' +
                ", source='" + source + '\'' +
                ", isShown=" + isShown +
                ", shareMarkImage='" + shareMarkImage + '\'' +
                '}';
    }

    /**
     * Supplies the banner URL that the SimpleBannerInfo base requires. The result is "" and does
     * not depend on any field of the badge.
     */
    @Override
    public Object getXBannerUrl() {
        return "";
    }
}
