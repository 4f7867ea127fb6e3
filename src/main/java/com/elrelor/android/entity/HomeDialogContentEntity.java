/*
 * Describes one dialog the home screen can show: text, image, button labels, link targets, and
 * optionally nested update data and a content popup, all mapped from JSON by Gson. It is parcelled
 * as a flat run of strings with two nested Parcelables, and is itself nested inside
 * HomeDialogEntity. The string fields are stored exactly as received; nothing here parses or
 * checks them.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Only Parcelable, not Serializable, so it can go into an Intent or Bundle as a parcel but not
 * through Java serialization.
 */
public class HomeDialogContentEntity implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("image")
    private String image;
    @SerializedName("image_scale")
    private String imageScale;
    @SerializedName("show_rule")
    private String showRule;
    @SerializedName("jump_to")
    private String jumpTo;
    @SerializedName("type")
    private String type;
    @SerializedName("url")
    private String url;
    @SerializedName("link_url")
    private String linkUrl;
    @SerializedName("dialog_type")
    private String dialogType;
    @SerializedName("dialog_code")
    private String dialogCode;
    @SerializedName("sub_title")
    private String subTitle;
    @SerializedName("btn1")
    private String btn1;
    @SerializedName("btn2")
    private String btn2;
    @SerializedName("single_btn")
    private String singleBtn;
    /**
     * Nested object under the JSON key "update_data", parcelled through writeParcelable;
     * UpdateEntity must implement Parcelable for these calls to compile.
     */
    @SerializedName("update_data")
    private UpdateEntity updateEntity;

    @SerializedName("is_winner")
    private String isWinner;
    @SerializedName("price")
    private String price;
    /**
     * Nested popup summary; it stays null when the JSON has no "pop_data" key, and a null written
     * by writeParcelable is read back as null.
     */
    @SerializedName("pop_data")
    private HomeContentPopBeans contentPopBeans;



    /**
     * No-arg constructor for Gson and for objects built by hand; every field starts as null.
     */
    public HomeDialogContentEntity() {
    }

    /**
     * Field order must match writeToParcel one for one: fifteen strings, updateEntity, two
     * strings, then contentPopBeans. Any added field has to go into both methods at the same
     * position.
     */
    public HomeDialogContentEntity(Parcel in) {
        id = in.readString();
        title = in.readString();
        image = in.readString();
        imageScale = in.readString();
        showRule = in.readString();
        jumpTo = in.readString();
        type = in.readString();
        url = in.readString();
        linkUrl = in.readString();
        dialogType = in.readString();
        dialogCode = in.readString();
        subTitle = in.readString();
        btn1 = in.readString();
        btn2 = in.readString();
        singleBtn = in.readString();
        // readParcelable needs a class loader that can resolve the class name stored by
        // writeParcelable, so the loader that loaded UpdateEntity is passed.
        updateEntity = in.readParcelable(UpdateEntity.class.getClassLoader());
        isWinner = in.readString();
        price = in.readString();
        contentPopBeans = in.readParcelable(HomeContentPopData.class.getClassLoader());
    }

    /**
     * Creator the platform and HomeDialogEntity's readParcelable use to rebuild instances;
     * newArray serves typed array reads.
     */
    public static final Creator<HomeDialogContentEntity> CREATOR = new Creator<HomeDialogContentEntity>() {
        @Override
        public HomeDialogContentEntity createFromParcel(Parcel in) {
            return new HomeDialogContentEntity(in);
        }

        @Override
        public HomeDialogContentEntity[] newArray(int size) {
            return new HomeDialogContentEntity[size];
        }
    };

    public String getBtn1() {
        return btn1;
    }

    public String getBtn2() {
        return btn2;
    }

    public HomeContentPopBeans getContentPopBeans() {
        return contentPopBeans;
    }

    public String getDialogCode() {
        return dialogCode;
    }

    public String getDialogType() {
        return dialogType;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getImageScale() {
        return imageScale;
    }

    public String getIsWinner() {
        return isWinner;
    }

    public String getJumpTo() {
        return jumpTo;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getShowRule() {
        return showRule;
    }

    public String getSingleBtn() {
        return singleBtn;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public UpdateEntity getUpdateEntity() {
        return updateEntity;
    }

    public String getUrl() {
        return url;
    }

    public void setBtn1(String btn1) {
        this.btn1 = btn1;
    }

    public void setBtn2(String btn2) {
        this.btn2 = btn2;
    }

    public void setContentPopBeans(HomeContentPopBeans contentPopBeans) {
        this.contentPopBeans = contentPopBeans;
    }

    public void setDialogCode(String dialogCode) {
        this.dialogCode = dialogCode;
    }

    public void setDialogType(String dialogType) {
        this.dialogType = dialogType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageScale(String imageScale) {
        this.imageScale = imageScale;
    }

    public void setIsWinner(String isWinner) {
        this.isWinner = isWinner;
    }

    public void setJumpTo(String jumpTo) {
        this.jumpTo = jumpTo;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShowRule(String showRule) {
        this.showRule = showRule;
    }

    public void setSingleBtn(String singleBtn) {
        this.singleBtn = singleBtn;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateEntity(UpdateEntity updateEntity) {
        this.updateEntity = updateEntity;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Prints only the nine fields from id to linkUrl, so log output leaves out the dialog type
        // and code, the buttons, the winner flag, the price and both nested objects; imageScale is
        // printed without quotes.
        return "HomeDialogContentEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", image='" + image + '\'' +
                ", imageScale=" + imageScale +
                ", showRule='" + showRule + '\'' +
                ", jumpTo='" + jumpTo + '\'' +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(image);
        dest.writeString(imageScale);
        dest.writeString(showRule);
        dest.writeString(jumpTo);
        dest.writeString(type);
        dest.writeString(url);
        dest.writeString(linkUrl);
        dest.writeString(dialogType);
        dest.writeString(dialogCode);
        dest.writeString(subTitle);
        dest.writeString(btn1);
        dest.writeString(btn2);
        dest.writeString(singleBtn);
        // Writes the nested object's class name and then its fields; a null value becomes a null
        // marker that readParcelable turns back into null. This write sits between singleBtn and
        // isWinner, and the read in the Parcel constructor must sit at the same place, or every
        // later string shifts by one slot.
        dest.writeParcelable(updateEntity, flags);
        dest.writeString(isWinner);
        dest.writeString(price);
        // Written last, so it must stay the last read in the Parcel constructor.
        dest.writeParcelable(contentPopBeans, flags);
    }

}
