/*
 * Holds the details of one book club as Gson decodes them from a JSON response, with each field
 * bound to its JSON key by @SerializedName. Nested data arrives as a VipDataBean and as a list of
 * BookClubListItem previews. Every other value is kept as the raw string the server sends, except
 * userReportStatus, which is an int. The class has only getters and setters and no logic, so
 * callers read the fields after Gson fills them and must interpret flag strings such as status,
 * isSubscription and canJoin themselves.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.newFramework.model.bean.BookClubListItem;
import com.elrelor.android.newFramework.model.bean.VipDataBean;

import java.util.List;

/**
 * No constructor is declared, so Java supplies the implicit no-argument one. A key missing from
 * the JSON leaves its field at the Java default: null for objects and 0 for userReportStatus.
 */
public class BookClubDetailEntity {

    @SerializedName("bookclub_id")
    private String bookclubId;
    @SerializedName("btn_text")
    private String btnText;
    @SerializedName("btn_text_black")
    private String btnTextBlack;
    @SerializedName("btn_gray")
    private String btnGray;
    @SerializedName("btn_hint_text")
    private String btnHintText;
    @SerializedName("content")
    private String content;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("title")
    private String title;
    /**
     * Decoded from a JSON array of strings. A missing key or a JSON null leaves the list null
     * rather than empty, so callers must check it before iterating.
     */
    @SerializedName("images")
    private List<String> images;
    @SerializedName("vip_data")
    private VipDataBean vipData;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("share_image")
    private String shareImage;
    @SerializedName("link_url")
    private String linkUrl;
    /**
     * Each array element is decoded into a BookClubListItem using that class's own field mappings.
     */
    @SerializedName("preview")
    private List<BookClubListItem> preview;
    @SerializedName("status")
    private String status;
    @SerializedName("is_subscription")
    private String isSubscription;
    @SerializedName("h5_detail_url")
    private String h5DetailUrl;
    @SerializedName("top_msg")
    private String topMsg;
    @SerializedName("more")
    private String more;
    /**
     * The only numeric field in this class. An absent key leaves 0 rather than null, so a missing
     * value cannot be told apart from a 0 that was sent.
     */
    @SerializedName("user_report_status")
    private int userReportStatus;
    @SerializedName("can_join")
    private String canJoin;

    public String getBookclubId() {
        return bookclubId;
    }

    public void setBookclubId(String bookclubId) {
        this.bookclubId = bookclubId;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public String getBtnTextBlack() {
        return btnTextBlack;
    }

    public void setBtnTextBlack(String btnTextBlack) {
        this.btnTextBlack = btnTextBlack;
    }

    public String getBtnGray() {
        return btnGray;
    }

    public void setBtnGray(String btnGray) {
        this.btnGray = btnGray;
    }

    public String getBtnHintText() {
        return btnHintText;
    }

    public void setBtnHintText(String btnHintText) {
        this.btnHintText = btnHintText;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the list held in the field itself, not a copy, so changes the caller makes to it
     * show up in this object.
     */
    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public VipDataBean getVipData() {
        return vipData;
    }

    public void setVipData(VipDataBean vipData) {
        this.vipData = vipData;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * Like getImages, this hands out the stored list directly. It is null when the response
     * carried no preview key.
     */
    public List<BookClubListItem> getPreview() {
        return preview;
    }

    public void setPreview(List<BookClubListItem> preview) {
        this.preview = preview;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsSubscription() {
        return isSubscription;
    }

    public void setIsSubscription(String isSubscription) {
        this.isSubscription = isSubscription;
    }

    public String getH5DetailUrl() {
        return h5DetailUrl;
    }

    public void setH5DetailUrl(String h5DetailUrl) {
        this.h5DetailUrl = h5DetailUrl;
    }

    public String getTopMsg() {
        return topMsg;
    }

    public void setTopMsg(String topMsg) {
        this.topMsg = topMsg;
    }

    public String getMore() {
        return more;
    }

    public void setMore(String more) {
        this.more = more;
    }


    public int getUserReportStatus() {
        return userReportStatus;
    }

    public void setUserReportStatus(int userReportStatus) {
        this.userReportStatus = userReportStatus;
    }

    public String getCanJoin() {
        return canJoin;
    }

    public void setCanJoin(String canJoin) {
        this.canJoin = canJoin;
    }
}
