/*
 * Holds one exchange order. Gson fills it from the JSON keys named in the @SerializedName
 * annotations, and Android components pass it around as a Parcelable. Gson creates the object
 * through the no-arg constructor. writeToParcel and the Parcel constructor then copy the same ten
 * fields in one fixed sequence, and the album list goes through AlbumEntity.CREATOR. The amounts,
 * discount and score are all kept as String, so any caller doing arithmetic must parse them first.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExchangeEntity implements Parcelable {
    @SerializedName("coin")
    private String coin;//余额
    @SerializedName("total_price")
    private String totalPrice;//总金额
    @SerializedName("discount")
    private String discount;//折扣
    @SerializedName("need_pay_price")
    private String needPayPrice;//实际支付金额
    @SerializedName("order_subject")
    private String orderSubject;//订单主题
    @SerializedName("can_use_score")
    private String canUseScore;//可用积分
    @SerializedName("order_number")
    private String orderNumber;//订单号
    @SerializedName("media_type")
    private String mediaType;//媒体类型
    @SerializedName("media_type_en")
    private String mediaTypeEn;//媒体英文类型
    /**
     * Each element is parcelled by AlbumEntity's own Parcelable code, so this class only compiles
     * while AlbumEntity implements Parcelable.
     */
    @SerializedName("content_data")
    private List<AlbumEntity> contentData;

    /**
     * Gson uses this constructor to create the instance before it sets fields by reflection.
     * Without it, the Parcel constructor would be the only one left.
     */
    public ExchangeEntity() {
    }

    /**
     * Writes the fields in a fixed order, and the Parcel constructor reads them back by position.
     * A field added, removed or moved here must change at the same position there, or every later
     * value lands in the wrong field. Null strings come back as null after the round trip.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(coin);
        parcel.writeString(totalPrice);
        parcel.writeString(discount);
        parcel.writeString(needPayPrice);
        parcel.writeString(orderSubject);
        parcel.writeString(canUseScore);
        parcel.writeString(orderNumber);
        parcel.writeString(mediaType);
        parcel.writeString(mediaTypeEn);
        // A null list is encoded so that createTypedArrayList below returns null rather than an
        // empty list.
        parcel.writeTypedList(contentData);
    }

    public ExchangeEntity(Parcel parcel){
        coin = parcel.readString();
        totalPrice = parcel.readString();
        discount = parcel.readString();
        needPayPrice = parcel.readString();
        orderSubject = parcel.readString();
        canUseScore = parcel.readString();
        orderNumber = parcel.readString();
        mediaType = parcel.readString();
        mediaTypeEn = parcel.readString();
        contentData = parcel.createTypedArrayList(AlbumEntity.CREATOR);
    }
    /**
     * Android looks this field up by the name CREATOR when it rebuilds an instance from a Parcel.
     * newArray returns an array of nulls of the requested size.
     */
    public static final Creator<ExchangeEntity> CREATOR = new Creator<ExchangeEntity>() {
        @Override
        public ExchangeEntity createFromParcel(Parcel parcel) {
            return new ExchangeEntity(parcel);
        }

        @Override
        public ExchangeEntity[] newArray(int i) {
            return new ExchangeEntity[i];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getCanUseScore() {
        return canUseScore;
    }

    public String getCoin() {
        return coin;
    }

    public List<AlbumEntity> getContentData() {
        return contentData;
    }

    public String getDiscount() {
        return discount;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getMediaTypeEn() {
        return mediaTypeEn;
    }

    public String getNeedPayPrice() {
        return needPayPrice;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderSubject() {
        return orderSubject;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setCanUseScore(String canUseScore) {
        this.canUseScore = canUseScore;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setContentData(List<AlbumEntity> contentData) {
        this.contentData = contentData;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaTypeEn(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn;
    }

    public void setNeedPayPrice(String needPayPrice) {
        this.needPayPrice = needPayPrice;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderSubject(String orderSubject) {
        this.orderSubject = orderSubject;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
