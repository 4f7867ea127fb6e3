/*
 * Holds the fields of a pay callback as strings that Gson fills from the snake_case JSON keys
 * named in each @SerializedName, and that toJson writes back as JSON. hash and mParams carry no
 * @SerializedName, so their JSON names follow the naming policy of whatever Gson instance reads or
 * writes them. Nothing here checks or converts values: numbers, flags and status all stay as raw
 * text, and an absent key leaves its field null (0 for hash). toString prints every field for
 * logging.
 */
package com.elrelor.android.entity;

import android.util.ArrayMap;

import com.google.gson.annotations.SerializedName;

import io.galvafen.utils.util.gson.Gsons;

public class H5PayCallBack {

    @SerializedName("activity_id")
    private String activityId;

    @SerializedName("buy_type")
    private String buyType;

    @SerializedName("content_id")
    private String contentId;

    @SerializedName("content_ids")
    private String contentIds;

    /**
     * Bound to the camel-case key giftId, which is a different JSON key from gift_id. gift_id
     * fills giftId further down; the two values are kept apart and neither one falls back to the
     * other.
     */
    @SerializedName("giftId")
    private String customGiftId; //自定义礼包入口Id

    @SerializedName("date")
    private String date;

    @SerializedName("gift_id")
    private String giftId;

    @SerializedName("goods_id")
    private String goodsId;

    @SerializedName("goods_type")
    private String goodsType;

    /**
     * 拼团活动传的id
     */
    @SerializedName("group_buy_task_id")
    private String groupBuyTaskId;

    private int hash;

    @SerializedName("id")
    private String id;

    /**
     * A string, not a boolean, so callers must compare the text themselves; a missing key gives
     * null, not false.
     */
    @SerializedName("is_not_close")
    private String isNotClose;

    @SerializedName("item_id")
    private String itemId;

    @SerializedName("order_number")
    private String orderNumber;

    @SerializedName("product_id")
    private String productId;

    /**
     * Kept as text; nothing here parses it, so a non-numeric or empty value passes through
     * unchanged.
     */
    @SerializedName("quantity")
    private String quantity;

    @SerializedName("return_url")
    private String returnUrl;

    /**
     * 支付返回成功或失败
     */
    @SerializedName("status")
    private String status;

    @SerializedName("target_id")
    private String targetId;

    @SerializedName("vip_gift_id")
    private String vipGiftId;

    @SerializedName("vip_type")
    private String vipType;

    private ArrayMap<String, String> mParams;


    public String getActivityId() {
        return activityId;
    }

    public String getBuyType() {
        return buyType;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentIds() {
        return contentIds;
    }

    public String getCustomGiftId() {
        return customGiftId;
    }

    public String getDate() {
        return date;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getGroupBuyTaskId() {
        return groupBuyTaskId;
    }

    public int getHash() {
        return hash;
    }

    public String getId() {
        return id;
    }

    public String getIsNotClose() {
        return isNotClose;
    }

    public String getItemId() {
        return itemId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getProductId() {
        return productId;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getVipGiftId() {
        return vipGiftId;
    }

    public String getVipType() {
        return vipType;
    }

    /**
     * Returns the stored map itself, not a copy, so changes a caller makes to it show up in this
     * object and in later toJson output.
     */
    public ArrayMap<String, String> getmParams() {
        return mParams;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setBuyType(String buyType) {
        this.buyType = buyType;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentIds(String contentIds) {
        this.contentIds = contentIds;
    }

    public void setCustomGiftId(String customGiftId) {
        this.customGiftId = customGiftId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setGroupBuyTaskId(String groupBuyTaskId) {
        this.groupBuyTaskId = groupBuyTaskId;
    }

    public void setHash(int hash) {
        this.hash = hash;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsNotClose(String isNotClose) {
        this.isNotClose = isNotClose;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setVipGiftId(String vipGiftId) {
        this.vipGiftId = vipGiftId;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    /**
     * Stores the given reference as is; a later change to the caller's map is visible here too.
     */
    public void setmParams(ArrayMap<String, String> mParams) {
        this.mParams = mParams;
    }

    public String toJson() {
        // H5PayCallBack.this is the same object as this; Gsons does the work, so field naming and
        // null handling depend on its Gson setup.
        return Gsons.toJson(H5PayCallBack.this);
    }

    @Override
    public String toString() {
        // Lists fields in its own order, not declaration order. Null strings print as 'null'
        // inside the quotes, for example goodsType='null', so a null value and the literal text
        // null look the same in the log.
        return "H5PayCallBack{" +
                "goodsType='" + goodsType + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", targetId='" + targetId + '\'' +
                ", contentIds='" + contentIds + '\'' +
                ", orderNumber='" + orderNumber + '\'' +
                ", status='" + status + '\'' +
                ", buyType='" + buyType + '\'' +
                ", giftId='" + giftId + '\'' +
                ", groupBuyTaskId='" + groupBuyTaskId + '\'' +
                ", activityId='" + activityId + '\'' +
                ", itemId='" + itemId + '\'' +
                ", date='" + date + '\'' +
                ", returnUrl='" + returnUrl + '\'' +
                ", quantity='" + quantity + '\'' +
                ", hash=" + hash +
                ", contentId='" + contentId + '\'' +
                ", vipType='" + vipType + '\'' +
                ", id='" + id + '\'' +
                ", productId='" + productId + '\'' +
                ", isNotClose='" + isNotClose + '\'' +
                ", vipGiftId='" + vipGiftId + '\'' +
                ", customGiftId='" + customGiftId + '\'' +
                ", mParams=" + mParams +
                '}';
    }
}
