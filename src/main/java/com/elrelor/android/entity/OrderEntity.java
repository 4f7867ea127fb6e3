/*
 * Holds one order's fields as Gson maps them from JSON keys, plus a nested OrderOkEntity and two
 * flags that have no JSON key, and passes the whole object between Android components as a
 * Parcelable. Every scalar is kept as a String, so prices and discounts reach callers unparsed.
 * writeToParcel and the Parcel constructor must keep the same field order, because a Parcel is
 * read back by position. CREATOR is what the framework calls to rebuild an instance from that
 * stream.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Most setters return this, so a caller can chain them, as in new
 * OrderEntity().setUserId(u).setType(t).setOrderNumber(n). The setters for orderOkEntity,
 * couponId, goodType, vipType, isRefreshLxj, isSubSuccess and isSubscribeAction return void and so
 * end a chain.
 */
@SuppressWarnings("ALL")
public class OrderEntity implements Parcelable {

    @SerializedName("user_id")
    private String userId;
    @SerializedName("type")
    private String type;
    @SerializedName("order_number")
    private String orderNumber;
    @SerializedName("tag_id")
    private String tagId;
    @SerializedName("order_subject")
    private String orderSubject;
    @SerializedName("total_price")
    private String totalPrice;
    @SerializedName("content_id")
    private String contentId;
    /**
     * The class never derives this from totalPrice and discount, so each of the three must be set
     * or deserialized on its own.
     */
    @SerializedName("need_pay_price")
    private String needPayPrice;
    @SerializedName("discount")
    private String discount;
    @SerializedName("id")
    private String id;
    @SerializedName("coupon_id")
    private String couponId;
    @SerializedName("album_id")
    private String specialColumnId;  //专栏id（album_id）
    @SerializedName("price_tip")
    private String priceTip;  //价格差别化引导
    @SerializedName("good_type")
    private String goodType;
    @SerializedName("vip_type")
    private String vipType; //会员类型（vip_type）
    @SerializedName("is_refresh_lxj")
    private String isRefreshLxj;   //是否刷新lxj（is_refresh_lxj）
    /**
     * These two flags and orderOkEntity carry no SerializedName, so any JSON key for them depends
     * on Gson's field naming. The two flags are still written to and read from the Parcel with the
     * other strings.
     */
    private String isSubSuccess;
    private String isSubscribeAction;

    /**
     * Starts as null and stays null unless a caller sets it. It crosses a Parcel as a nested
     * Parcelable, not as a string.
     */
    private OrderOkEntity orderOkEntity;

    public OrderOkEntity getOrderOkEntity() {
        return orderOkEntity;
    }

    public void setOrderOkEntity(OrderOkEntity orderOkEntity) {
        this.orderOkEntity = orderOkEntity;
    }

    public String getUserId() {
        return userId;
    }

    public OrderEntity setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getType() {
        return type;
    }

    public OrderEntity setType(String type) {
        this.type = type;
        return this;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public OrderEntity setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
        return this;
    }

    /**
     * Returns the stored String typed as Object, so callers need a cast or toString() to use it as
     * text; getCouponId behaves the same way.
     */
    public Object getTagId() {
        return tagId;
    }

    public OrderEntity setTagId(String tagId) {
        this.tagId = tagId;
        return this;
    }

    public String getOrderSubject() {
        return orderSubject;
    }

    public OrderEntity setOrderSubject(String orderSubject) {
        this.orderSubject = orderSubject;
        return this;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public OrderEntity setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
        return this;
    }

    public String getContentId() {
        return contentId;
    }

    public OrderEntity setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public String getNeedPayPrice() {
        return needPayPrice;
    }

    public OrderEntity setNeedPayPrice(String needPayPrice) {
        this.needPayPrice = needPayPrice;
        return this;
    }

    public String getDiscount() {
        return discount;
    }

    public OrderEntity setDiscount(String discount) {
        this.discount = discount;
        return this;
    }

    public String getId() {
        return id;
    }

    public OrderEntity setId(String id) {
        this.id = id;
        return this;
    }

    public Object getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getSpecialColumnId() {
        return specialColumnId;
    }

    public OrderEntity setSpecialColumnId(String specialColumnId) {
        this.specialColumnId = specialColumnId;
        return this;
    }

    public String getPriceTip() {
        return priceTip;
    }

    public OrderEntity setPriceTip(String priceTip) {
        this.priceTip = priceTip;
        return this;
    }

    public String getGoodType() {
        return goodType;
    }

    public void setGoodType(String goodType) {
        this.goodType = goodType;
    }

    public String getVipType() {
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public String getIsRefreshLxj() {
        return isRefreshLxj;
    }

    public void setIsRefreshLxj(String isRefreshLxj) {
        this.isRefreshLxj = isRefreshLxj;
    }

    public String getIsSubSuccess() {
        return isSubSuccess;
    }

    public void setIsSubSuccess(String isSubSuccess) {
        this.isSubSuccess = isSubSuccess;
    }

    public String getIsSubscribeAction() {
        return isSubscribeAction;
    }

    public void setIsSubscribeAction(String isSubscribeAction) {
        this.isSubscribeAction = isSubscribeAction;
    }

    /**
     * Prints every string field but leaves out orderOkEntity, so the nested object never appears
     * in this output.
     */
    @Override
    public String toString() {
        return "OrderEntity{" +
                "userId='" + userId + '\'' +
                ", type='" + type + '\'' +
                ", orderNumber='" + orderNumber + '\'' +
                ", tagId='" + tagId + '\'' +
                ", orderSubject='" + orderSubject + '\'' +
                ", totalPrice='" + totalPrice + '\'' +
                ", contentId='" + contentId + '\'' +
                ", needPayPrice='" + needPayPrice + '\'' +
                ", discount='" + discount + '\'' +
                ", id='" + id + '\'' +
                ", couponId='" + couponId + '\'' +
                ", specialColumnId='" + specialColumnId + '\'' +
                ", priceTip='" + priceTip + '\'' +
                ", goodType='" + goodType + '\'' +
                ", vipType='" + vipType + '\'' +
                ", isRefreshLxj='" + isRefreshLxj + '\'' +
                ", isSubSuccess='" + isSubSuccess + '\'' +
                ", isSubscribeAction='" + isSubscribeAction + '\'' +
                '}';
    }

    public OrderEntity() {
    }

    /**
     * 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The strings go out in a fixed order that differs from declaration order: isSubSuccess
     * follows specialColumnId, and isSubscribeAction comes before priceTip. The Parcel constructor
     * reads this same order. If one side gains, drops or moves a field, every later read shifts;
     * for example, goodType would receive the isSubSuccess value. Null strings are written as a
     * null marker and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.type);
        dest.writeString(this.orderNumber);
        dest.writeString(this.tagId);
        dest.writeString(this.orderSubject);
        dest.writeString(this.totalPrice);
        dest.writeString(this.contentId);
        dest.writeString(this.needPayPrice);
        dest.writeString(this.discount);
        dest.writeString(this.id);
        dest.writeString(this.couponId);
        dest.writeString(this.specialColumnId);
        dest.writeString(this.isSubSuccess);
        dest.writeString(this.goodType);
        dest.writeString(this.vipType);
        dest.writeString(this.isSubscribeAction);
        dest.writeString(this.priceTip);
        dest.writeString(this.isRefreshLxj);
        // Writes the nested object's class name ahead of its data, or a null marker when it is
        // absent, with no extra flags.
        dest.writeParcelable(this.orderOkEntity, 0);
    }

    /**
     * Rebuilds an instance by reading each value in exactly the order writeToParcel wrote it.
     */
    public OrderEntity(Parcel in) {
        this.userId = in.readString();
        this.type = in.readString();
        this.orderNumber = in.readString();
        this.tagId = in.readString();
        this.orderSubject = in.readString();
        this.totalPrice = in.readString();
        this.contentId = in.readString();
        this.needPayPrice = in.readString();
        this.discount = in.readString();
        this.id = in.readString();
        this.couponId = in.readString();
        this.specialColumnId = in.readString();
        this.isSubSuccess = in.readString();
        this.goodType = in.readString();
        this.vipType = in.readString();
        this.isSubscribeAction = in.readString();
        this.priceTip = in.readString();
        this.isRefreshLxj = in.readString();
        // OrderOkEntity's class loader is passed so that the class name written by writeParcelable
        // can be resolved. A null marker yields null.
        this.orderOkEntity = in.readParcelable(OrderOkEntity.class.getClassLoader());
    }

    /**
     * The framework finds this static field by name and uses it to create single instances and
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<OrderEntity> CREATOR = new Parcelable.Creator<OrderEntity>() {
        @Override
        public OrderEntity createFromParcel(Parcel source) {
            return new OrderEntity(source);
        }

        @Override
        public OrderEntity[] newArray(int size) {
            return new OrderEntity[size];
        }
    };
}
