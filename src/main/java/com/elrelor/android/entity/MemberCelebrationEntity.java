/*
 * Model for a celebration pop-up that Gson fills from JSON: image addresses, a title, date text,
 * description lines, and button and jump settings. Two getters pick a value from fallbacks so
 * callers need not check which field the server filled. getHomePopImage chooses among three image
 * fields, and getHomePopJumpUrl chooses between two link fields. The model also carries a Bitmap
 * set at run time, and toCreate builds a separate instance with fixed values. Unlike the other
 * entities here, it is not Parcelable.
 */
package com.elrelor.android.entity;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MemberCelebrationEntity {

    @SerializedName("id")
    private String id;
    @SerializedName("pop_up_image")
    private String popUpImage;
    @SerializedName("number")
    private String number;
    @SerializedName("image")
    private String image;

    /**
     * Read only through getHomePopImage; it has no plain getter or setter.
     */
    @SerializedName("pop_image")
    private String popImage;


    @SerializedName("background_image")
    private String backgroundImage;

    @SerializedName("black_background_image")
    private String blackBackgroundImage;

    /**
     * Part of the fallback set in getHomePopImage only through popUpImage and popImage; markImage
     * itself is read by its own getter.
     */
    @SerializedName("mark_image")
    private String markImage;
    @SerializedName("title")
    private String title;
    @SerializedName("receive_date")
    private String receiveDate;
    @SerializedName("desc")
    private List<String> desc;
    @SerializedName("show_type")
    private String showType;

    @SerializedName("btn_text")
    private String btnText;
    @SerializedName("btn_url")
    private String btnUrl;

    @SerializedName("data_id")
    private String dataId;

    @SerializedName("jump_type")
    private String jumpType;
    /**
     * Read only through getHomePopJumpUrl, with no plain getter or setter.
     */
    @SerializedName("jump_url")
    private String jumpUrl;
    @SerializedName("popup_type")
    private String popupType;
    
    /**
     * Returns the first non-empty value among popUpImage, popImage and image, since
     * TextUtils.isEmpty treats null and "" alike. For example, popUpImage "" with popImage "b.png"
     * gives "b.png". When the first two are empty, image is returned as it is, even if it is null
     * or empty.
     */
    public String getHomePopImage() {
        if (!TextUtils.isEmpty(popUpImage)) {
            return popUpImage;
        }
        if (!TextUtils.isEmpty(popImage)) {
            return popImage;
        }
        return image;
    }
    
    /**
     * Prefers jumpUrl and falls back to btnUrl when jumpUrl is null or empty. The result is still
     * null when both are missing.
     */
    public String getHomePopJumpUrl() {
        if (!TextUtils.isEmpty(jumpUrl)) {
            return jumpUrl;
        }
        return btnUrl;
    }
    
    /**
     * Has no SerializedName and is set in code through setBgBitmap.
     */
    private Bitmap bgBitmap;

    /**
     * Ignores this instance's fields and returns a new entity filled with fixed image addresses, a
     * title, date text, two description lines and button values. Its id, popImage, showType,
     * dataId, jumpType, jumpUrl and popupType stay null, and number is an empty string. On the
     * result, getHomePopImage returns the fixed popUpImage and getHomePopJumpUrl falls through to
     * btnUrl.
     */
    public MemberCelebrationEntity toCreate() {
        MemberCelebrationEntity entity = new MemberCelebrationEntity();
        entity.setPopUpImage("https://cdn.example/14e5f6ba-27b8-43d0-90bc-2726fc3534fa.png");
        entity.setNumber("");
        entity.setImage("https://cdn.example/f26e8ead-e736-4828-bfd0-db22b1428339.png");
        entity.setBackgroundImage("https://cdn.example/1c18d7e6-b818-455e-9dbe-afe1a305c677.png");
        entity.setBlackBackgroundImage("https://cdn.example/1c18d7e6-b818-455e-9dbe-afe1a305c677.png");
        entity.setMarkImage("https://cdn.example/fad7c178-7957-4dc9-bee2-536ddfa38180.png");
        entity.setTitle("夏日能量");
        entity.setReceiveDate("2024.10.05 收集");
        // A new list is built on each call, so every returned entity owns its own desc list.
        List<String> descList = new ArrayList<>();
        descList.add("去自然中唤醒感知");
        descList.add("在声音里收获能量");
        entity.setDesc(descList);
        entity.setBtnText("test1");
        entity.setBtnUrl("https://shop.example/detail?id=366");

        return entity;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public Bitmap getBgBitmap() {
        return bgBitmap;
    }

    public void setBgBitmap(Bitmap bgBitmap) {
        this.bgBitmap = bgBitmap;
    }

    public String getBlackBackgroundImage() {
        return blackBackgroundImage;
    }

    public void setBlackBackgroundImage(String blackBackgroundImage) {
        this.blackBackgroundImage = blackBackgroundImage;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getBtnUrl() {
        return btnUrl;
    }

    public String getDataId() {
        return dataId;
    }

    public List<String> getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getMarkImage() {
        return markImage;
    }

    public String getNumber() {
        return number;
    }

    public String getPopUpImage() {
        return popUpImage;
    }

    public String getPopupType() {
        return popupType;
    }

    public String getReceiveDate() {
        return receiveDate;
    }

    public String getShowType() {
        return showType;
    }

    public String getTitle() {
        return title;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setBtnUrl(String btnUrl) {
        this.btnUrl = btnUrl;
    }

    public void setDesc(List<String> desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMarkImage(String markImage) {
        this.markImage = markImage;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPopUpImage(String popUpImage) {
        this.popUpImage = popUpImage;
    }

    public void setReceiveDate(String receiveDate) {
        this.receiveDate = receiveDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints only some fields: popImage, showType, dataId, jumpType, jumpUrl and popupType are
        // left out. bgBitmap prints through Bitmap's own toString.
        return "MemberCelebrationEntity{" +
                "id='" + id + '\'' +
                ", popUpImage='" + popUpImage + '\'' +
                ", number='" + number + '\'' +
                ", image='" + image + '\'' +
                ", backgroundImage='" + backgroundImage + '\'' +
                ", blackBackgroundImage='" + blackBackgroundImage + '\'' +
                ", markImage='" + markImage + '\'' +
                ", title='" + title + '\'' +
                ", receiveDate='" + receiveDate + '\'' +
                ", btnText='" + btnText + '\'' +
                ", btnUrl='" + btnUrl + '\'' +
                ", desc=" + desc +
                ", bgBitmap=" + bgBitmap +
                '}';
    }
}
