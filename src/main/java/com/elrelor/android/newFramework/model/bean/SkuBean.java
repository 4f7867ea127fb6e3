/*
 * Holds one purchasable SKU. Gson fills it from JSON by the annotated keys, and the Parcelable
 * methods let it be written into an Intent or Bundle and rebuilt on the other side. The parcel
 * constructor and writeToParcel walk the same thirteen fields in one identical order with matching
 * read and write types, because a Parcel keeps no field names. The attributes list holds
 * SkuAttribute objects, which flatten and rebuild themselves through their own writeToParcel and
 * CREATOR.
 */
package com.elrelor.android.newFramework.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SkuBean implements Parcelable {
    @SerializedName("sku_id")
    private String skuId;
    @SerializedName("price")
    private String price;
    @SerializedName("original_price")
    private String originalPrice;
    /**
     * This is the only numeric field. When the JSON omits stock it stays 0, which callers cannot
     * tell apart from an explicit zero.
     */
    @SerializedName("stock")
    private int stock;
    @SerializedName("img_url")
    private String imgUrl;
    @SerializedName("tag")
    private String tag;
    /**
     * This is a String, not a boolean, so the JSON value is kept as text and any yes/no meaning is
     * decided by whoever reads it.
     */
    @SerializedName("is_coupon")
    private String isCoupon;
    @SerializedName("light_point_discount")
    private String lightPointDiscount;
    @SerializedName("range_promotion_str")
    private String rangePromotionStr;
    @SerializedName("no_promotion_str")
    private String noPromotionStr;
    @SerializedName("no_promotion_url")
    private String noPromotionUrl;
    @SerializedName("raw_attributes")
    private List<String> rawAttributes;
    @SerializedName("attributes")
    private List<SkuAttribute> attributes;

    public SkuBean() {
    }

    /**
     * Rebuilds a SKU from a Parcel in exactly the order writeToParcel wrote it. Adding a field
     * means inserting its read and its write at the same position in both methods, or every later
     * value shifts.
     */
    protected SkuBean(Parcel in) {
        skuId = in.readString();
        price = in.readString();
        originalPrice = in.readString();
        // stock is read with readInt to match writeInt. Reading any other type here would misalign
        // all eleven values after it.
        stock = in.readInt();
        imgUrl = in.readString();
        tag = in.readString();
        isCoupon = in.readString();
        lightPointDiscount = in.readString();
        rangePromotionStr = in.readString();
        noPromotionStr = in.readString();
        noPromotionUrl = in.readString();
        // A list written as null comes back null rather than empty, so callers of the list getters
        // must handle both.
        rawAttributes = in.createStringArrayList();
        // Each element is rebuilt through SkuAttribute.CREATOR, so SkuAttribute's own read and
        // write order must also stay in step.
        attributes = in.createTypedArrayList(SkuAttribute.CREATOR);
    }

    public static final Creator<SkuBean> CREATOR = new Creator<SkuBean>() {
        @Override
        public SkuBean createFromParcel(Parcel in) {
            return new SkuBean(in);
        }

        @Override
        public SkuBean[] newArray(int size) {
            return new SkuBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(skuId);
        dest.writeString(price);
        dest.writeString(originalPrice);
        dest.writeInt(stock);
        dest.writeString(imgUrl);
        dest.writeString(tag);
        dest.writeString(isCoupon);
        dest.writeString(lightPointDiscount);
        dest.writeString(rangePromotionStr);
        dest.writeString(noPromotionStr);
        dest.writeString(noPromotionUrl);
        dest.writeStringList(rawAttributes);
        // writeTypedList flattens each attribute with its own writeToParcel, matching
        // createTypedArrayList on the read side.
        dest.writeTypedList(attributes);
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getIsCoupon() {
        return isCoupon;
    }

    public void setIsCoupon(String isCoupon) {
        this.isCoupon = isCoupon;
    }

    public String getLightPointDiscount() {
        return lightPointDiscount;
    }

    public void setLightPointDiscount(String lightPointDiscount) {
        this.lightPointDiscount = lightPointDiscount;
    }

    public String getRangePromotionStr() {
        return rangePromotionStr;
    }

    public void setRangePromotionStr(String rangePromotionStr) {
        this.rangePromotionStr = rangePromotionStr;
    }

    public String getNoPromotionStr() {
        return noPromotionStr;
    }

    public void setNoPromotionStr(String noPromotionStr) {
        this.noPromotionStr = noPromotionStr;
    }

    public String getNoPromotionUrl() {
        return noPromotionUrl;
    }

    public void setNoPromotionUrl(String noPromotionUrl) {
        this.noPromotionUrl = noPromotionUrl;
    }

    /**
     * Returns the held list itself, so changes made through it alter this SKU.
     */
    public List<String> getRawAttributes() {
        return rawAttributes;
    }

    public void setRawAttributes(List<String> rawAttributes) {
        this.rawAttributes = rawAttributes;
    }

    public List<SkuAttribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<SkuAttribute> attributes) {
        this.attributes = attributes;
    }
}
