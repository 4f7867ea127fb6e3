/*
 * Presents a goods item for a coupon listing. Gson maps it either from a newer key set or from the
 * older price_str and ori_price_str keys. No getter returns null: each falls back through the
 * fields it has and ends at an empty string. When the newer keys are missing, the price and
 * coupon-flag getters derive their values from the legacy price string.
 */
package com.elrelor.android.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CouponGoodsEntity {

    /**
     * Filled from background_img, share_img or img, whichever key the JSON provides.
     */
    @SerializedName(value = "background_img", alternate = {"share_img", "img"})
    private String img;
    @SerializedName("title")
    private String title;
    @SerializedName("sub_title")
    private String subTitle;
    @SerializedName("goods_id")
    private String goodsId;
    @SerializedName("is_coupon")
    private String isCoupon;
    @SerializedName("discount_tips")
    private List<DiscountTip> discountTips;
    @SerializedName("discount_tip")
    private String discountTip;
    @SerializedName("promotion_price")
    private String promotionPrice;
    @SerializedName("schema")
    private String schema;
    @SerializedName("price")
    private String price;

    @SerializedName("price_str")
    private String legacyPriceStr;
    @SerializedName("ori_price_str")
    private String legacyOriPriceStr;

    /**
     * Returns the first tip in the list that is non-null with non-empty text. Failing that, it
     * returns the single discount_tip string, even if empty, and otherwise "". Example: tips
     * [null, {text:""}, {text:"x"}] give "x".
     */
    public String getDiscountTip() {
        if (discountTips != null) {
            for (DiscountTip discountTip : discountTips) {
                if (discountTip != null && !TextUtils.isEmpty(discountTip.text)) return discountTip.text;
            }
        }
        if (discountTip != null) return discountTip;
        return "";
    }

    public String getImg() {
        return img != null ? img : "";
    }

    public String getTitle() {
        return title != null ? title : "";
    }

    public String getSubTitle() {
        return subTitle != null ? subTitle : "";
    }

    public String getIsCoupon() {
        if (!TextUtils.isEmpty(isCoupon)) {
            return isCoupon;
        }
        // When is_coupon is missing or empty, the flag is derived from the legacy price string:
        // "1" if it starts with "券后", otherwise "0". Example: "券后9.9" gives "1".
        return !TextUtils.isEmpty(legacyPriceStr) && legacyPriceStr.startsWith("券后") ? "1" : "0";
    }

    public String getGoodsId() {
        return goodsId != null ? goodsId : "";
    }

    /**
     * Here price serves as the original price, ahead of the legacy ori_price_str. getPriceStr uses
     * price only as its last fallback.
     */
    public String getOriPriceStr() {
        if (!TextUtils.isEmpty(price)) return price;
        return legacyOriPriceStr != null ? legacyOriPriceStr : "";
    }

    /**
     * Uses promotion_price first. Next it takes the legacy price string with every occurrence of
     * "券后" removed, so "券后9.9" gives "9.9". It then falls back to price, and finally "".
     */
    public String getPriceStr() {
        if (!TextUtils.isEmpty(promotionPrice)) return promotionPrice;
        else if (!TextUtils.isEmpty(legacyPriceStr)) return legacyPriceStr.replace("券后", "");
        return price != null ? price : "";
    }

    public String getSchema() {
        return schema != null ? schema : "";
    }

    /**
     * One entry of discount_tips; only its text is read, by getDiscountTip.
     */
    public static class DiscountTip {
        @SerializedName("text")
        public String text;
    }
}
