/*
 * Holds one book club list row as Gson reads it from JSON: ids and report status as ints, button
 * labels, image, link, status and title as strings. Four more fields have no @SerializedName and
 * start with fixed defaults, so the UI can keep its own per-row state next to the server data.
 * Every member is a plain getter or setter with no checks, and the class is not Parcelable.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class BookClubListItem  {
    /**
     * bookclubId and userReportStatus are ints, so they default to 0 when the key is missing. The
     * other annotated fields stay null.
     */
    @SerializedName("bookclub_id")
    private int bookclubId;
    /**
     * btnGray, canJoin, isSubscription and status are stored as the raw strings from the server
     * and are not read as flags here.
     */
    @SerializedName("btn_gray")
    private String btnGray;
    @SerializedName("btn_hint_text")
    private String btnHintText;
    @SerializedName("btn_text")
    private String btnText;
    @SerializedName("btn_text_black")
    private String btnTextBlack;
    @SerializedName("can_join")
    private String canJoin;
    @SerializedName("image")
    private String image;
    @SerializedName("is_subscription")
    private String isSubscription;
    @SerializedName("link_url")
    private String linkUrl;
    @SerializedName("status")
    private String status;
    @SerializedName("status_text")
    private String statusText;
    @SerializedName("title")
    private String title;
    @SerializedName("user_report_status")
    private int userReportStatus;


    /**
     * Both start as false until a caller sets them. Their getters follow the boolean is-prefix
     * form, isVipState() and isBuyStyle().
     */
    private boolean isVipState;
    private boolean isBuyStyle;

    /**
     * Starts at -1, which no list index can equal, so a caller can tell an unassigned row from a
     * row at position 0.
     */
    private int groupPosition = -1;

    /**
     * Starts at -100000 as a sentinel. This stored number is separate from Object.hashCode(),
     * which the class does not override.
     */
    private int hashCode = -100000;

    public int getBookclubId() {
        return bookclubId;
    }

    public void setBookclubId(int bookclubId) {
        this.bookclubId = bookclubId;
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

    public String getCanJoin() {
        return canJoin;
    }

    public void setCanJoin(String canJoin) {
        this.canJoin = canJoin;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIsSubscription() {
        return isSubscription;
    }

    public void setIsSubscription(String isSubscription) {
        this.isSubscription = isSubscription;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUserReportStatus() {
        return userReportStatus;
    }

    public void setUserReportStatus(int userReportStatus) {
        this.userReportStatus = userReportStatus;
    }

    public boolean isVipState() {
        return isVipState;
    }

    public void setVipState(boolean vipState) {
        isVipState = vipState;
    }

    public boolean isBuyStyle() {
        return isBuyStyle;
    }

    public void setBuyStyle(boolean buyStyle) {
        isBuyStyle = buyStyle;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }

    /**
     * Returns only the stored field, never a hash computed from the bean's contents.
     */
    public int getHashCode() {
        return hashCode;
    }

    public void setHashCode(int hashCode) {
        this.hashCode = hashCode;
    }
}
