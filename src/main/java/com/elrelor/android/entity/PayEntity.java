/*
 * Holds the server's reply to a payment request. Gson fills the fields from the snake_case JSON
 * keys named in each annotation, and the object can then travel between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel move fourteen string fields in one fixed
 * order, so the two lists must stay in step. The WeChat result and the in-app result are kept only
 * in memory and come back null after a parcel round trip. Every other value, amounts and flags
 * included, is stored as a raw string, so callers parse it when they need a number.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.galvafen.paysdk.wechat.WXPayDTO;

/**
 * 支付结果返回
 */

public class PayEntity implements Parcelable {

    /**
     * needPay 是否需要支付
     * coin 需要支付的金额
     * totalPrice 总原价
     * discount 优惠
     * needPayPrice 实际需要支付
     * orderSubject 商品名称
     * canUseScore 可使用的积分
     * orderId 订单Id
     * orderNumber 订单号
     * wepayResult 微信支付结果
     * in_app_result 支付失败信息
     * alipayResult 支付宝支付数据
     * content_data 内容信息
     * status 订单状态
     * is_zero_buy 是否为0元购订单
     * tempGiftId 临时赠送数据
     */

    @SerializedName("need_pay")
    private String needPay;
    @SerializedName("coin")
    private String coin;
    @SerializedName("total_price")
    private String totalPrice;
    @SerializedName("discount")
    private String discount;
    @SerializedName("need_pay_price")
    private String needPayPrice;
    @SerializedName("order_subject")
    private String orderSubject;
    @SerializedName("can_use_score")
    private String canUseScore;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("order_number")
    private String orderNumber;
    @SerializedName("wepay_result")
    private WXPayDTO wepayResult;
    /**
     * Declared as Object, so Gson fills it with whatever JSON shape arrives: a String, a number as
     * Double, a List or a map. Callers must check the runtime type before they use it.
     */
    @SerializedName("in_app_result")
    private Object inAppResult;

    /**
     * This setter sits among the field declarations. It assigns alipayResult, which
     * getAlipayResult returns and which is carried through the parcel.
     */
    public void setAlipayResult(String alipayResult) {
        this.alipayResult = alipayResult;
    }

    @SerializedName("alipay_result")
    private String alipayResult;
    @SerializedName("content_data")
    private String contentData;
    @SerializedName("status")
    private String status;
    @SerializedName("is_zero_buy")
    private String isZeroBuy;
    private String tempGiftId;

    public void setTempGiftId(String tempGiftId) {
        this.tempGiftId = tempGiftId;
    }

    public String getTempGiftId() {
        return tempGiftId;
    }

    public String getAlipayResult() {
        return alipayResult;
    }

    public String getCanUseScore() {
        return canUseScore;
    }

    public String getCoin() {
        return coin;
    }

    public String getContentData() {
        return contentData;
    }

    public String getDiscount() {
        return discount;
    }

    public Object getInAppResult() {
        return inAppResult;
    }

    public String getIsZeroBuy() {
        return isZeroBuy;
    }

    public String getNeedPay() {
        return needPay;
    }

    public String getNeedPayPrice() {
        return needPayPrice;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }


    public String getOrderSubject() {
        return orderSubject;
    }

    public String getStatus() {
        return status;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public WXPayDTO getWepayResult() {
        return wepayResult;
    }

    public void setInAppResult(Object inAppResult) {
        this.inAppResult = inAppResult;
    }

    public void setIsZeroBuy(String isZeroBuy) {
        this.isZeroBuy = isZeroBuy;
    }


    public void setNeedPay(String needPay) {
        this.needPay = needPay;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWepayResult(WXPayDTO wepayResult) {
        this.wepayResult = wepayResult;
    }

    @Override
    public String toString() {
        // Prints only needPay and the three payment-channel results, so amounts and order ids
        // never appear in log lines built from this string.
        return "PayEntity{" +
                "needPay='" + needPay + '\'' +
                ", inAppResult=" + inAppResult +
                ", alipayResult='" + alipayResult + '\'' +
                ", wepayResult=" + wepayResult +
                '}';
    }

    // inAppResult and wepayResult are not parceled
    public PayEntity(Parcel in) {
        // Reads must follow the exact order of writeToParcel, because Parcel values carry no
        // names. Swapping two lines here silently shifts every later field; for example, coin
        // would receive the totalPrice string.
        this.needPay = in.readString();
        this.coin = in.readString();
        this.totalPrice = in.readString();
        this.discount = in.readString();
        this.needPayPrice = in.readString();
        this.orderSubject = in.readString();
        this.canUseScore = in.readString();
        this.orderId = in.readString();
        this.orderNumber = in.readString();
        this.contentData = in.readString();
        this.alipayResult = in.readString();
        this.status = in.readString();
        this.isZeroBuy = in.readString();
        this.tempGiftId = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing in the parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the layout the Parcel constructor reads back. A new field has to be
        // added at the same position in both methods.
        dest.writeString(this.needPay);
        dest.writeString(this.coin);
        dest.writeString(this.totalPrice);
        dest.writeString(this.discount);
        dest.writeString(this.needPayPrice);
        dest.writeString(this.orderSubject);
        dest.writeString(this.canUseScore);
        dest.writeString(this.orderId);
        dest.writeString(this.orderNumber);
        dest.writeString(this.contentData);
        dest.writeString(this.alipayResult);
        dest.writeString(this.status);
        dest.writeString(this.isZeroBuy);
        dest.writeString(this.tempGiftId);
    }


    /**
     * Android looks up this static field by name to rebuild PayEntity objects from a Parcel and to
     * size arrays of them.
     */
    public static final Creator<PayEntity> CREATOR =new Creator<PayEntity>() {
        @Override
        public PayEntity createFromParcel(Parcel source) {
            return new PayEntity(source);
        }

        @Override
        public PayEntity[] newArray(int size) {
            return new PayEntity[size];
        }
    };


}
