/*
 * Holds one order as parsed from JSON by Gson and carries it between Android components as a
 * Parcelable. Gson fills the fields directly through their @SerializedName keys. writeToParcel and
 * the Parcel constructor copy every field out and back in one fixed sequence, and CREATOR is the
 * hook the platform uses to rebuild the object. Prices, flags and dates are all kept as raw
 * strings, with no parsing or arithmetic in this class. Some string getters and setters turn null
 * into an empty string and the rest pass null through, so callers must know which kind they are
 * using.
 */
package com.elrelor.android.newFramework.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.entity.CouponEntity;
import com.elrelor.android.entity.PayfeeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain data holder with no logic beyond null fallbacks. Every field that is added must be written
 * in writeToParcel and read in the Parcel constructor at the same position, or it is silently
 * dropped when the object crosses a Parcel.
 */
public class OrderBean implements Parcelable {

    @SerializedName("id")
    private String id;
    private String skuIds;
    /**
     * This amount and the others below stay as strings exactly as received. Nothing in this class
     * converts or totals them, so any numeric handling happens in callers.
     */
    @SerializedName("total_price")
    private String totalPrice;//交易总价
    @SerializedName("express_price")
    private String expressPrice;//快递费
    @SerializedName("need_pay_price")
    private String needPayPrice;//需要支付
    @SerializedName("real_pay_price")
    private String realPayPrice;//实付
    @SerializedName("order_subject")
    private String orderSubJect;//标题
    @SerializedName("payment_info")
    private String paymentInfo;
    @SerializedName("discount")
    private String discount;
    @SerializedName("coupon")
    private CouponEntity coupon;//优惠券
    @SerializedName("light_point")
    private PayfeeEntity.LightPointPayInfo lightPoint;

    /**
     * Stays null after Gson parsing when the goods key is absent or null. getCommodityList hides
     * that from readers, but writeToParcel still sees the null.
     */
    @SerializedName("goods")
    private List<CommodityBean> commodityList;//商品列表
    @SerializedName("address")
    private AddressBean addressBean;//地址
    @SerializedName("order_number")
    private String orderNumber;//订单编号
    @SerializedName("pay_status")
    private String payStatus;//是否已经支付
    @SerializedName("status")
    private String status;
    @SerializedName("pay_way")
    private String payWay;//支付方式
    @SerializedName("pay_time")
    private String payTime;//支付时间
    @SerializedName("created_at")
    private String creatAt;//创建时间
    @SerializedName("msg")
    private String msg;
    @SerializedName("need_post")
    private String needPost;
    @SerializedName("express_desc")
    private String expressDesc;//快递描述
    @SerializedName("express")
    private ExpressBean express;//快递信息
    @SerializedName("new_book_price")
    private String newBookPrice;//赠书
    @SerializedName("new_book_desc")
    private String newBookDesc;//赠送什么书
    @SerializedName("black_new_book_desc")
    private String blackNewBookDesc;//赠送什么书
    @SerializedName("directional_discount_price")
    private String directionalDiscountPrice;//定向减免
    @SerializedName("directional_discount_tip")
    private String directionalDiscountTip;//为什么减免
    @SerializedName("book_card_price")
    private String bookCardPrice;//书卡金额
    @SerializedName("book_card_account")
    private String bookCardAccount;//书卡账号
    @SerializedName("is_use_card")
    private String isUseCard;//是否使用书卡

    @SerializedName("refund_status")
    private String refundStatus;//退款状态
    @SerializedName("refund_price")
    private String refundPrice;//退款金额
    @SerializedName("refund_reason")
    private String refundReason;//退款理由
    @SerializedName("coupon_discount_price")
    private String couponDiscountPrice;//优惠券抵扣价格
    @SerializedName("total_discount_price")
    private String totalDiscountPrice;
    @SerializedName("is_show_book_card")
    private String isShowBookCard;//是否显示书卡
    @SerializedName("pay_str")
    private String payStr;
    @SerializedName("refund_date")
    private String refundDate;//退款的时间
    @SerializedName("feedback_url")
    private String feedbackUrl;
    @SerializedName("is_show_pcredit_pay")
    private String isShowPcreditPay;
    @SerializedName("is_zero_buy")
    private String isZeroBuy;
    /**
     * Stored with writeTypedList and read back with CreditBean.CREATOR. The same scheme is used
     * for refundSelect with RefundSelectedBean.CREATOR.
     */
    @SerializedName("pcredit_pay_data")
    private List<CreditBean> pcreditPayData;//花呗数据
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("refund_select")
    private List<RefundSelectedBean> refundSelect;//退款选项
    @SerializedName("refund_data")
    private RefundDataBean refundData;//退款数据
    @SerializedName("is_cancel_refund")
    private String isCancelRefund;//申请中是否可以取消
    @SerializedName("redeem_title")
    private String redeemTitle;
    @SerializedName("redeem_url")
    private String redeemUrl;
    @SerializedName("is_update_address")
    private String isUpdateAddress;
    @SerializedName("is_part_refund")
    private String isPartRefund;
    @SerializedName("is_after_sale")
    private String isAfterSale;


    /**
     * Returns a fresh empty ArrayList when the field is null, so items added to that result are
     * not kept here; use setCommodityList to attach a list. When the field is set, the same list
     * object is returned and edits to it show through.
     */
    public List<CommodityBean> getCommodityList() {
        return commodityList == null ? new ArrayList<CommodityBean>() : commodityList;
    }

    /**
     * Gson can create instances through this no-arg constructor and then set the fields
     * reflectively. That bypasses the setters and their null handling, so any field missing from
     * the JSON stays null.
     */
    public OrderBean() {

    }


    @Override
    public int describeContents() {
        // Zero means the flattened form contains no file descriptors.
        return 0;
    }

    /**
     * Parcel stores values without names, so the write order here must match the read order in the
     * Parcel constructor exactly. Inserting, removing or swapping one write without the matching
     * read shifts every later value into the wrong field. For example, skuIds goes first and id
     * second, mirroring the first two reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.skuIds);
        dest.writeString(this.id);
        dest.writeString(this.totalPrice);
        dest.writeString(this.expressPrice);
        dest.writeString(this.needPayPrice);
        dest.writeString(this.realPayPrice);
        dest.writeString(this.orderSubJect);
        dest.writeString(this.paymentInfo);
        dest.writeString(this.discount);
        // writeParcelable records the concrete class name before the data and writes a null marker
        // for a null object. A null coupon or lightPoint therefore comes back as null.
        dest.writeParcelable(this.coupon, flags);
        dest.writeParcelable(this.lightPoint, flags);
        // writeTypedList writes the element count and then each element, or a count of -1 for a
        // null list. createTypedArrayList turns that -1 back into null, not an empty list.
        dest.writeTypedList(this.commodityList);
        dest.writeParcelable(this.addressBean, flags);
        dest.writeString(this.orderNumber);
        dest.writeString(this.payStatus);
        dest.writeString(this.status);
        dest.writeString(this.payWay);
        dest.writeString(this.payTime);
        dest.writeString(this.creatAt);
        dest.writeString(this.msg);
        dest.writeString(this.needPost);
        dest.writeString(this.expressDesc);
        dest.writeParcelable(this.express, flags);
        dest.writeString(this.newBookPrice);
        dest.writeString(this.newBookDesc);
        dest.writeString(this.blackNewBookDesc);
        dest.writeString(this.directionalDiscountPrice);
        dest.writeString(this.directionalDiscountTip);
        dest.writeString(this.bookCardPrice);
        dest.writeString(this.bookCardAccount);
        dest.writeString(this.isUseCard);
        dest.writeString(this.refundStatus);
        dest.writeString(this.refundPrice);
        dest.writeString(this.refundReason);
        dest.writeString(this.couponDiscountPrice);
        dest.writeString(this.totalDiscountPrice);
        dest.writeString(this.isShowBookCard);
        dest.writeString(this.payStr);
        dest.writeString(this.refundDate);
        dest.writeString(this.feedbackUrl);
        dest.writeString(this.isShowPcreditPay);
        dest.writeString(this.isZeroBuy);
        dest.writeTypedList(this.pcreditPayData);
        dest.writeString(this.orderId);
        dest.writeTypedList(this.refundSelect);
        // The last nested object in the layout. Only the string flags from isCancelRefund to
        // isAfterSale follow it.
        dest.writeParcelable(this.refundData, flags);
        dest.writeString(this.isCancelRefund);
        dest.writeString(this.redeemTitle);
        dest.writeString(this.redeemUrl);
        dest.writeString(this.isUpdateAddress);
        dest.writeString(this.isPartRefund);
        dest.writeString(this.isAfterSale);
    }


    /**
     * Reads the fields in exactly the order writeToParcel wrote them. readString returns null
     * where null was written, so the empty-string normalisation done by some setters is not
     * applied on this path.
     */
    public OrderBean(Parcel in) {
        this.skuIds = in.readString();
        this.id = in.readString();
        this.totalPrice = in.readString();
        this.expressPrice = in.readString();
        this.needPayPrice = in.readString();
        this.realPayPrice = in.readString();
        this.orderSubJect = in.readString();
        this.paymentInfo = in.readString();
        this.discount = in.readString();
        // Each readParcelable gets the class loader of the expected type, so the class named in
        // the stream can be resolved during unmarshalling.
        this.coupon = in.readParcelable(CouponEntity.class.getClassLoader());
        this.lightPoint = in.readParcelable(PayfeeEntity.LightPointPayInfo.class.getClassLoader());
        // Rebuilds each element with CommodityBean.CREATOR. The result is a new ArrayList, or null
        // if a null list was written.
        this.commodityList = in.createTypedArrayList(CommodityBean.CREATOR);
        this.addressBean = in.readParcelable(AddressBean.class.getClassLoader());
        this.orderNumber = in.readString();
        this.payStatus = in.readString();
        this.status = in.readString();
        this.payWay = in.readString();
        this.payTime = in.readString();
        this.creatAt = in.readString();
        this.msg = in.readString();
        this.needPost = in.readString();
        this.expressDesc = in.readString();
        this.express = in.readParcelable(ExpressBean.class.getClassLoader());
        this.newBookPrice = in.readString();
        this.newBookDesc = in.readString();
        this.blackNewBookDesc = in.readString();
        this.directionalDiscountPrice = in.readString();
        this.directionalDiscountTip = in.readString();
        this.bookCardPrice = in.readString();
        this.bookCardAccount = in.readString();
        this.isUseCard = in.readString();
        this.refundStatus = in.readString();
        this.refundPrice = in.readString();
        this.refundReason = in.readString();
        this.couponDiscountPrice = in.readString();
        this.totalDiscountPrice = in.readString();
        this.isShowBookCard = in.readString();
        this.payStr = in.readString();
        this.refundDate = in.readString();
        this.feedbackUrl = in.readString();
        this.isShowPcreditPay = in.readString();
        this.isZeroBuy = in.readString();
        this.pcreditPayData = in.createTypedArrayList(CreditBean.CREATOR);
        this.orderId = in.readString();
        this.refundSelect = in.createTypedArrayList(RefundSelectedBean.CREATOR);
        this.refundData = in.readParcelable(RefundDataBean.class.getClassLoader());
        this.isCancelRefund = in.readString();
        this.redeemTitle = in.readString();
        this.redeemUrl = in.readString();
        this.isUpdateAddress = in.readString();
        this.isPartRefund = in.readString();
        this.isAfterSale = in.readString();
    }

    /**
     * Android's Parcel API finds this static field by the name CREATOR, so it must keep that name
     * and stay public.
     */
    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel source) {
            return new OrderBean(source);
        }

        @Override
        public OrderBean[] newArray(int size) {
            // Only allocates an array of the requested size filled with nulls; no OrderBean is
            // built.
            return new OrderBean[size];
        }
    };

    public AddressBean getAddressBean() {
        return addressBean;
    }

    public String getBlackNewBookDesc() {
        return blackNewBookDesc;
    }

    public String getBookCardAccount() {
        return bookCardAccount;
    }

    public String getBookCardPrice() {
        return bookCardPrice;
    }

    /**
     * Returns the stored reference with no fallback, so it can be null when the coupon key was
     * absent.
     */
    public CouponEntity getCoupon() {
        return coupon;
    }

    /**
     * Returns an empty string instead of null, so callers can show or compare the value without a
     * null check. The getters for creatAt, discount, expressPrice, id, msg, the pay fields,
     * skuIds, status and totalPrice follow the same rule.
     */
    public String getCouponDiscountPrice() {
        return couponDiscountPrice == null ? "" : couponDiscountPrice;
    }

    public String getCreatAt() {
        return creatAt == null ? "" : creatAt;
    }

    public String getDirectionalDiscountPrice() {
        return directionalDiscountPrice == null ? "" : directionalDiscountPrice;
    }

    public String getDirectionalDiscountTip() {
        return directionalDiscountTip == null ? "" : directionalDiscountTip;
    }

    public String getDiscount() {
        return discount == null ? "" : discount;
    }

    public ExpressBean getExpress() {
        return express;
    }

    /**
     * Unlike getExpressPrice below it, returns null when the field was never filled.
     */
    public String getExpressDesc() {
        return expressDesc;
    }

    public String getExpressPrice() {
        return expressPrice == null ? "" : expressPrice;
    }

    public String getFeedbackUrl() {
        return feedbackUrl;
    }

    /**
     * Falls back to an empty string. orderId, read by getOrderId, is a separate field with its own
     * JSON key and no such fallback.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    /**
     * This getter and the other is* getters return the raw string, or null when absent. Their
     * values are not checked or converted here.
     */
    public String getIsAfterSale() {
        return isAfterSale;
    }

    public String getIsCancelRefund() {
        return isCancelRefund;
    }

    public String getIsPartRefund() {
        return isPartRefund;
    }

    public String getIsShowBookCard() {
        return isShowBookCard;
    }

    public String getIsShowPcreditPay() {
        return isShowPcreditPay;
    }

    public String getIsUpdateAddress() {
        return isUpdateAddress;
    }

    public String getIsUseCard() {
        return isUseCard;
    }

    public String getIsZeroBuy() {
        return isZeroBuy;
    }

    /**
     * Nested object returned as stored, possibly null.
     */
    public PayfeeEntity.LightPointPayInfo getLightPoint() {
        return lightPoint;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public String getNeedPayPrice() {
        return needPayPrice == null ? "" : needPayPrice;
    }

    /**
     * Returns null when the need_post key was absent; there is no empty-string fallback.
     */
    public String getNeedPost() {
        return needPost;
    }

    public String getNewBookDesc() {
        return newBookDesc;
    }

    public String getNewBookPrice() {
        return newBookPrice;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber == null ? "" : orderNumber;
    }

    public String getOrderSubJect() {
        return orderSubJect == null ? "" : orderSubJect;
    }

    public String getPayStatus() {
        return payStatus == null ? "" : payStatus;
    }

    public String getPayStr() {
        return payStr;
    }

    public String getPayTime() {
        return payTime == null ? "" : payTime;
    }

    public String getPayWay() {
        return payWay == null ? "" : payWay;
    }

    public String getPaymentInfo() {
        return paymentInfo == null ? "" : paymentInfo;
    }

    /**
     * Returns the stored list itself, possibly null. Unlike getCommodityList, there is no
     * empty-list fallback, so callers must check before iterating.
     */
    public List<CreditBean> getPcreditPayData() {
        return pcreditPayData;
    }

    public String getRealPayPrice() {
        return realPayPrice == null ? "" : realPayPrice;
    }

    public String getRedeemTitle() {
        return redeemTitle;
    }

    public String getRedeemUrl() {
        return redeemUrl;
    }

    /**
     * Returns null when refund_data was absent, because nothing substitutes a default.
     */
    public RefundDataBean getRefundData() {
        return refundData;
    }

    public String getRefundDate() {
        return refundDate;
    }

    public String getRefundPrice() {
        return refundPrice;
    }

    public String getRefundReason() {
        return refundReason;
    }

    /**
     * Same as getPcreditPayData: the stored list or null, never a substitute.
     */
    public List<RefundSelectedBean> getRefundSelect() {
        return refundSelect;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public String getSkuIds() {
        return skuIds == null ? "" : skuIds;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getTotalDiscountPrice() {
        // No null fallback, unlike getTotalPrice just below.
        return totalDiscountPrice;
    }

    public String getTotalPrice() {
        return totalPrice == null ? "" : totalPrice;
    }

    /**
     * Stores the reference as given; null is accepted and written to a Parcel as a null marker.
     */
    public void setAddressBean(AddressBean addressBean) {
        this.addressBean = addressBean;
    }

    public void setBlackNewBookDesc(String blackNewBookDesc) {
        this.blackNewBookDesc = blackNewBookDesc;
    }

    public void setBookCardAccount(String bookCardAccount) {
        this.bookCardAccount = bookCardAccount;
    }

    public void setBookCardPrice(String bookCardPrice) {
        this.bookCardPrice = bookCardPrice;
    }

    /**
     * Stores the given list reference, so later changes by the caller are visible here. Passing
     * null is allowed, and getCommodityList then reports an empty list.
     */
    public void setCommodityList(List<CommodityBean> commodityList) {
        this.commodityList = commodityList;
    }

    public void setCoupon(CouponEntity coupon) {
        this.coupon = coupon;
    }

    /**
     * Stores an empty string for null, matching the getter, so the field is not null after this
     * call. Gson parsing or the Parcel constructor can still leave it null, because neither path
     * goes through this setter.
     */
    public void setCouponDiscountPrice(String couponDiscountPrice) {
        this.couponDiscountPrice = couponDiscountPrice == null?"":couponDiscountPrice;
    }

    public void setCreatAt(String creatAt) {
        this.creatAt = creatAt == null?"":creatAt;
    }

    public void setDirectionalDiscountPrice(String directionalDiscountPrice) {
        this.directionalDiscountPrice = directionalDiscountPrice == null?"":directionalDiscountPrice;
    }

    public void setDirectionalDiscountTip(String directionalDiscountTip) {
        this.directionalDiscountTip = directionalDiscountTip == null?"":directionalDiscountTip;
    }

    public void setDiscount(String discount) {
        this.discount = discount == null?"":discount;
    }

    public void setExpress(ExpressBean express) {
        this.express = express;
    }

    /**
     * Stores null as given, unlike the neighbouring price setters.
     */
    public void setExpressDesc(String expressDesc) {
        this.expressDesc = expressDesc;
    }

    public void setExpressPrice(String expressPrice) {
        this.expressPrice = expressPrice == null?"":expressPrice;
    }

    public void setFeedbackUrl(String feedbackUrl) {
        this.feedbackUrl = feedbackUrl;
    }

    /**
     * Normalises null to an empty string, so a later writeToParcel sends an empty string for id
     * rather than null.
     */
    public void setId(String id) {
        this.id = id == null?"":id;
    }

    /**
     * This setter and the other is* setters store the value unchanged, null included.
     */
    public void setIsAfterSale(String isAfterSale) {
        this.isAfterSale = isAfterSale;
    }

    public void setIsCancelRefund(String isCancelRefund) {
        this.isCancelRefund = isCancelRefund;
    }

    public void setIsPartRefund(String isPartRefund) {
        this.isPartRefund = isPartRefund;
    }

    public void setIsShowBookCard(String isShowBookCard) {
        this.isShowBookCard = isShowBookCard;
    }

    public void setIsShowPcreditPay(String isShowPcreditPay) {
        this.isShowPcreditPay = isShowPcreditPay;
    }

    public void setIsUpdateAddress(String isUpdateAddress) {
        this.isUpdateAddress = isUpdateAddress;
    }

    public void setIsUseCard(String isUseCard) {
        this.isUseCard = isUseCard;
    }

    public void setIsZeroBuy(String isZeroBuy) {
        this.isZeroBuy = isZeroBuy;
    }

    public void setLightPoint(PayfeeEntity.LightPointPayInfo lightPoint) {
        this.lightPoint = lightPoint;
    }

    /**
     * Null becomes an empty string, which getMsg would also return.
     */
    public void setMsg(String msg) {
        this.msg = msg == null?"":msg;
    }

    public void setNeedPayPrice(String needPayPrice) {
        this.needPayPrice = needPayPrice == null?"":needPayPrice;
    }

    public void setNeedPost(String needPost) {
        this.needPost = needPost;
    }

    public void setNewBookDesc(String newBookDesc) {
        this.newBookDesc = newBookDesc;
    }

    public void setNewBookPrice(String newBookPrice) {
        this.newBookPrice = newBookPrice;
    }

    /**
     * Kept apart from id, and null is stored unchanged.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber == null?"":orderNumber;
    }

    public void setOrderSubJect(String orderSubJect) {
        this.orderSubJect = orderSubJect == null?"":orderSubJect;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus == null?"":payStatus;
    }

    public void setPayStr(String payStr) {
        this.payStr = payStr;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime == null?"":payTime;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay == null?"":payWay;
    }

    public void setPaymentInfo(String paymentInfo) {
        this.paymentInfo = paymentInfo == null?"":paymentInfo;
    }

    /**
     * Keeps the caller's list reference; null is allowed and round-trips through a Parcel as null.
     */
    public void setPcreditPayData(List<CreditBean> pcreditPayData) {
        this.pcreditPayData = pcreditPayData;
    }

    public void setRealPayPrice(String realPayPrice) {
        this.realPayPrice = realPayPrice == null?"":realPayPrice;
    }

    public void setRedeemTitle(String redeemTitle) {
        this.redeemTitle = redeemTitle;
    }

    public void setRedeemUrl(String redeemUrl) {
        this.redeemUrl = redeemUrl;
    }

    /**
     * Stored as given, possibly null.
     */
    public void setRefundData(RefundDataBean refundData) {
        this.refundData = refundData;
    }

    public void setRefundDate(String refundDate) {
        this.refundDate = refundDate;
    }

    public void setRefundPrice(String refundPrice) {
        this.refundPrice = refundPrice;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    /**
     * Keeps the caller's list reference. writeTypedList later writes each element through its own
     * writeToParcel.
     */
    public void setRefundSelect(List<RefundSelectedBean> refundSelect) {
        this.refundSelect = refundSelect;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    /**
     * Normalises null to an empty string, so after this call writeToParcel writes an empty string
     * as the first value of the layout.
     */
    public void setSkuIds(String skuIds) {
        this.skuIds = skuIds == null?"":skuIds;
    }

    public void setStatus(String status) {
        this.status = status == null?"":status;
    }

    /**
     * Stores null unchanged, unlike setTotalPrice below.
     */
    public void setTotalDiscountPrice(String totalDiscountPrice) {
        this.totalDiscountPrice = totalDiscountPrice;
    }

    /**
     * Null becomes an empty string, matching getTotalPrice.
     */
    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice == null?"":totalPrice;
    }
}
