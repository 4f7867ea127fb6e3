/*
 * Holds one commodity entry as Gson fills it from JSON, with prices, counts and yes/no values
 * mostly kept as strings, plus four boolean states that have no @SerializedName. Gson writes the
 * fields directly, not through the setters, so a missing or null JSON value stays null. Some
 * getters and setters swap null for "" (or "0" for isCoupon and isUseCoupon), while others pass
 * null through unchanged. Two helpers turn the express and SKU price strings into doubles, with
 * zero as the fallback. The class is Parcelable: writeToParcel and the Parcel constructor must
 * visit every field in the same order with matching write and read calls, nested ConsultInfo,
 * PopBean and ContentPopData objects included.
 */
package com.elrelor.android.newFramework.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.entity.ContentPopData;

import java.util.ArrayList;
import java.util.List;

public class CommodityBean implements Parcelable {

    @SerializedName("order_item_id")
    private String orderItemId;          //订单子项id

    /* RemoteData - start */
    @SerializedName("goods_id")
    private String goodsId;         //商品ID
    @SerializedName("title")
    private String title;           //商品名称

    @SerializedName("price")
    private String price;

    @SerializedName("ori_price")
    private String oriPrice;           //原价

    @SerializedName("sub_title")
    private String subTitle;           //商品副标题

    @SerializedName("is_promotion")
    private String isPromotion;           //是否参加活动

    @SerializedName("promotion_str")
    private String promotionStr;           //活动名称

    @SerializedName("background_imgs")
    private List<String> bgImgs;       //详情图

    @SerializedName("promotion_price")
    private String promotionPrice;           //活动原价

    @SerializedName("is_coupon")
    private String isCoupon;                //商品是否参加优惠券活动

    @SerializedName("share_img")
    private String shareImg;                //分享图

    @SerializedName("share_url")
    private String shareUrl;                //分享链接

    @SerializedName("mini_program_path")
    private String miniProgramPath;         //小程序path

    @SerializedName("introduction")
    private String introduction;            //介绍

    @SerializedName("shopping_notice")
    private String shoppingNotice;          //购物须知

    @SerializedName("black_shipping_notice")
    private String blackShippingNotice;          //发货提示

    @SerializedName("intro_url")
    private String introUrl;                //介绍链接

    @SerializedName("share_desc")
    private String shareDesc;               //分享描述

    @SerializedName("shipping_tip")
    private String shippingTip;             //配送提示

    @SerializedName("warehouse_place")
    private String warehousePlace;          //发货地点

    /**
     * An int, so a missing "sku_limit_num" key leaves it at 0 rather than null; the getter returns
     * the raw value.
     */
    @SerializedName("sku_limit_num")
    private int skuLimitNum;                //库存上限

    /**
     * Also an int: an absent "stock_num" reads as 0 stock, the same as an explicit zero, and
     * nothing here tells the two apart.
     */
    @SerializedName("stock_num")
    private int stockNum;                   //库存

    @SerializedName("is_notice")
    private String isNotice;             //智能提示

    @SerializedName("sku_id")
    private String skuId;                   //规格 ID

    @SerializedName("cover_url")
    private String coverImg;                //规格展示图

    @SerializedName("num")
    private String num;                     //购买数量

    /**
     * Bound to the JSON key "status" despite the field name; getState returns "" when it is null.
     */
    @SerializedName("status")
    private String state;

    @SerializedName("sku_attr")
    private String skuAttr;                 //规格

    @SerializedName("discount_tips")
    private List<PopBean> discountTips;

    @SerializedName("discount_tip")
    private String discountTip;

    @SerializedName("shipping_notice")
    private String shippingNotice;

    @SerializedName("consult_info")
    private ConsultInfo consultInfo;

    @SerializedName("is_presell")
    private String isPresell;

    @SerializedName("presell_deliver_days")
    private String presellDeliverDays;

    /**
     * Public while every other field is private, so callers can write it directly as well as
     * through getPopBean and setPopBean. It is parceled as a nullable Parcelable.
     */
    @SerializedName("bottom_btn")
    public PopBean popBean;

    @SerializedName("top_notice")
    private String topNotice;

    @SerializedName("is_book_discount")
    private String isBookDiscount;

    @SerializedName("cart_total")
    private String cartTotal;

    @SerializedName("online_status")
    private String onlineStatus;

    @SerializedName("link_url")
    private String linkUrl;

    @SerializedName("sku_price")
    private String skuPrice;

    @SerializedName("express_price")
    private String expressPrice;

    @SerializedName("status_cn")
    private String statusCn;

    @SerializedName("cron_online_text")
    private String cronOnlineText;

    @SerializedName("content_pop_data")
    private ContentPopData contentPopData;

    @SerializedName("range_promotion_str")
    private String rangePromotionStr;

    @SerializedName("no_promotion_str")
    private String noPromotionStr;

    @SerializedName("no_promotion_url")
    private String noPromotionUrl;

    /**
     * An int: JSON that lacks "counter" leaves 0, and the value is written and read with
     * writeInt/readInt.
     */
    @SerializedName("counter")
    private int counter;

    @SerializedName("discount_coupon")
    private String discountCoupon;

    @SerializedName("is_use_coupon")
    private String isUseCoupon;

    @SerializedName("light_point_used")
    private String lightPointUsed;

    @SerializedName("light_point_discount")
    private String lightPointDiscount;

    @SerializedName("is_light_point_used_different")
    private String isLightPointUsedDifferent;

    @SerializedName("is_light_point_used")
    private String isLightPointUsed;




    /* RemoteData - end */

    private boolean isEdit = false;

    private boolean isLongClick = false;

    private boolean isBuySelect = false;

    private boolean isDelSelect = false;


    /**
     * Gson can build the bean through this no-arg constructor, which also runs the field
     * initializers, so the four boolean states start false. Every JSON-backed field not present in
     * the data stays null or 0.
     */
    public CommodityBean() {

    }

    /**
     * A null list is not replaced in the field: each call returns a new empty ArrayList. Items
     * added to that returned list are therefore lost; to change a missing list, call setBgImgs
     * first.
     */
    public List<String> getBgImgs() {
        return bgImgs == null ? new ArrayList<>() : bgImgs;
    }

    /**
     * Parses expressPrice into a double. Null or "" becomes "0.00", so 0.0; "12.5" gives 12.5. A
     * non-numeric value such as "free" throws NumberFormatException, which is caught and printed,
     * and d keeps its start value of 0.0. A caller cannot tell a real zero price from bad input.
     */
    public double getExpressPriceFloat() {
        double d = 0d;
        try {
            d = Double.parseDouble(TextUtils.isEmpty(expressPrice) ? "0.00" : expressPrice);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * Same parsing as getExpressPriceFloat, applied to skuPrice: empty or null gives 0.0, "8.80"
     * gives 8.8, and an unparsable string is logged and also yields 0.0.
     */
    public double getSkuPriceFloat() {
        double d = 0d;
        try {
            d = Double.parseDouble(TextUtils.isEmpty(skuPrice) ? "0.00" : skuPrice);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * The write order here is the wire format: the Parcel constructor reads the values back by
     * position only. Adding, removing or reordering a field means making the same change at the
     * same spot in CommodityBean(Parcel), or every later field is read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.orderItemId);
        dest.writeString(this.goodsId);
        dest.writeString(this.title);
        dest.writeString(this.price);
        dest.writeString(this.oriPrice);
        dest.writeString(this.subTitle);
        dest.writeString(this.isPromotion);
        dest.writeString(this.promotionStr);
        dest.writeStringList(this.bgImgs);
        dest.writeString(this.promotionPrice);
        dest.writeString(this.isCoupon);
        dest.writeString(this.shareImg);
        dest.writeString(this.shareUrl);
        dest.writeString(this.miniProgramPath);
        dest.writeString(this.introduction);
        dest.writeString(this.shoppingNotice);
        dest.writeString(this.blackShippingNotice);
        dest.writeString(this.introUrl);
        dest.writeString(this.shareDesc);
        dest.writeString(this.shippingTip);
        dest.writeString(this.warehousePlace);
        dest.writeInt(this.skuLimitNum);
        dest.writeInt(this.stockNum);
        dest.writeString(this.isNotice);
        dest.writeString(this.skuId);
        dest.writeString(this.coverImg);
        dest.writeString(this.num);
        dest.writeString(this.state);
        dest.writeString(this.skuAttr);
        // Parcel offers no boolean write here, so each state is stored as a byte, 1 for true and 0
        // for false; the constructor turns any non-zero byte back into true.
        dest.writeByte(this.isEdit ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLongClick ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBuySelect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDelSelect ? (byte) 1 : (byte) 0);
        // writeTypedList accepts a null list and records it as a length of -1, which
        // createTypedArrayList turns back into null, so a null discountTips survives the round
        // trip as null rather than as an empty list.
        dest.writeTypedList(this.discountTips);
        dest.writeString(this.discountTip);
        dest.writeString(this.shippingNotice);
        // writeParcelable records the nested object's class name before its data, or a null
        // marker. This keeps the three nested objects (consultInfo, popBean, contentPopData)
        // nullable across the Parcel.
        dest.writeParcelable(this.consultInfo, flags);
        dest.writeString(this.isPresell);
        dest.writeString(this.presellDeliverDays);
        dest.writeParcelable(this.popBean, flags);
        dest.writeString(this.topNotice);
        dest.writeString(this.isBookDiscount);
        dest.writeString(this.cartTotal);
        dest.writeString(this.onlineStatus);
        dest.writeString(this.linkUrl);
        dest.writeString(this.skuPrice);
        dest.writeString(this.expressPrice);
        dest.writeString(this.statusCn);
        dest.writeString(this.cronOnlineText);
        dest.writeParcelable(this.contentPopData, flags);
        dest.writeString(this.rangePromotionStr);
        dest.writeString(this.noPromotionStr);
        dest.writeString(this.noPromotionUrl);
        dest.writeInt(this.counter);
        dest.writeString(this.discountCoupon);
        dest.writeString(this.isUseCoupon);
        dest.writeString(this.lightPointUsed);
        dest.writeString(this.lightPointDiscount);
        dest.writeString(this.isLightPointUsedDifferent);
        dest.writeString(this.isLightPointUsed);
    }

    /**
     * Rebuilds the bean from a Parcel made by writeToParcel, reading each value in exactly the
     * order it was written. The setter defaults are not applied here, so a null string written out
     * comes back as null.
     */
    public CommodityBean(Parcel in) {

        this.orderItemId = in.readString();
        this.goodsId = in.readString();
        this.title = in.readString();
        this.price = in.readString();
        this.oriPrice = in.readString();
        this.subTitle = in.readString();
        this.isPromotion = in.readString();
        this.promotionStr = in.readString();
        // createStringArrayList pairs with writeStringList and returns null for a list that was
        // written as null, so bgImgs may be null after unparceling; getBgImgs covers that case.
        this.bgImgs = in.createStringArrayList();
        this.promotionPrice = in.readString();
        this.isCoupon = in.readString();
        this.shareImg = in.readString();
        this.shareUrl = in.readString();
        this.miniProgramPath = in.readString();
        this.introduction = in.readString();
        this.shoppingNotice = in.readString();
        this.blackShippingNotice = in.readString();
        this.introUrl = in.readString();
        this.shareDesc = in.readString();
        this.shippingTip = in.readString();
        this.warehousePlace = in.readString();
        this.skuLimitNum = in.readInt();
        this.stockNum = in.readInt();
        this.isNotice = in.readString();
        this.skuId = in.readString();
        this.coverImg = in.readString();
        this.num = in.readString();
        this.state = in.readString();
        this.skuAttr = in.readString();
        this.isEdit = in.readByte() != 0;
        this.isLongClick = in.readByte() != 0;
        this.isBuySelect = in.readByte() != 0;
        this.isDelSelect = in.readByte() != 0;
        // PopBean.CREATOR rebuilds each element, so this read must stay paired with writeTypedList
        // at the same position in writeToParcel.
        this.discountTips = in.createTypedArrayList(PopBean.CREATOR);
        this.discountTip = in.readString();
        this.shippingNotice = in.readString();
        // The class loader of the nested type is passed so readParcelable can find the class named
        // in the stream and its CREATOR.
        this.consultInfo = in.readParcelable(ConsultInfo.class.getClassLoader());
        this.isPresell = in.readString();
        this.presellDeliverDays = in.readString();
        this.popBean = in.readParcelable(PopBean.class.getClassLoader());
        this.topNotice = in.readString();
        this.isBookDiscount = in.readString();
        this.cartTotal = in.readString();
        this.onlineStatus = in.readString();
        this.linkUrl = in.readString();
        this.skuPrice = in.readString();
        this.expressPrice = in.readString();
        this.statusCn = in.readString();
        this.cronOnlineText = in.readString();
        this.contentPopData = in.readParcelable(ContentPopData.class.getClassLoader());
        this.rangePromotionStr = in.readString();
        this.noPromotionStr = in.readString();
        this.noPromotionUrl = in.readString();
        this.counter = in.readInt();
        this.discountCoupon = in.readString();
        this.isUseCoupon = in.readString();
        this.lightPointUsed = in.readString();
        this.lightPointDiscount = in.readString();
        this.isLightPointUsedDifferent = in.readString();
        this.isLightPointUsed = in.readString();
    }

    /**
     * Android calls CREATOR to rebuild beans from a Parcel, one at a time through the Parcel
     * constructor, or as a sized array of null slots for typed arrays.
     */
    public static final Parcelable.Creator<CommodityBean> CREATOR = new Parcelable.Creator<CommodityBean>() {
        @Override
        public CommodityBean createFromParcel(Parcel source) {
            return new CommodityBean(source);
        }

        @Override
        public CommodityBean[] newArray(int size) {
            return new CommodityBean[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getBlackShippingNotice() {
        return blackShippingNotice;
    }

    public String getCartTotal() {
        return cartTotal;
    }

    public ConsultInfo getConsultInfo() {
        return consultInfo;
    }

    public ContentPopData getContentPopData() {
        return contentPopData;
    }

    public int getCounter() {
        return counter;
    }

    /**
     * Falls back to "" for a null cover, so callers can pass the result on without a null check.
     * setCoverImg applies the same default when a value is stored.
     */
    public String getCoverImg() {
        return coverImg == null ? "" : coverImg;
    }

    public String getCronOnlineText() {
        return cronOnlineText;
    }

    public String getDiscountCoupon() {
        return discountCoupon;
    }

    public String getDiscountTip() {
        return discountTip;
    }

    /**
     * Unlike getBgImgs, this returns the raw field, so it is null when the JSON had no
     * "discount_tips" or when a null list was unparceled.
     */
    public List<PopBean> getDiscountTips() {
        return discountTips;
    }

    public String getExpressPrice() {
        return expressPrice;
    }

    public String getGoodsId() {
        return goodsId == null ? "" : goodsId;
    }

    public String getIntroUrl() {
        return introUrl == null ? "" : introUrl;
    }

    public String getIntroduction() {
        return introduction == null ? "" : introduction;
    }

    public String getIsBookDiscount() {
        return isBookDiscount;
    }

    /**
     * Defaults to "0" instead of "" when the field is null; getIsUseCoupon does the same, and the
     * two matching setters store "0" for a null argument.
     */
    public String getIsCoupon() {
        return isCoupon == null ? "0" : isCoupon;
    }

    /**
     * Returns the raw value, which may be null; only some getters in this class substitute a
     * default.
     */
    public String getIsLightPointUsed() {
        return isLightPointUsed;
    }

    public String getIsLightPointUsedDifferent() {
        return isLightPointUsedDifferent;
    }

    public String getIsNotice() {
        return isNotice == null ? "" : isNotice;
    }

    public String getIsPresell() {
        return isPresell;
    }

    public String getIsPromotion() {
        return isPromotion == null ? "" : isPromotion;
    }

    public String getIsUseCoupon() {
        return isUseCoupon == null ? "0" : isUseCoupon;
    }

    public String getLightPointDiscount() {
        return lightPointDiscount;
    }

    public String getLightPointUsed() {
        return lightPointUsed;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getMiniProgramPath() {
        return miniProgramPath == null ? "" : miniProgramPath;
    }

    public String getNoPromotionStr() {
        return noPromotionStr;
    }

    public String getNoPromotionUrl() {
        return noPromotionUrl;
    }

    /**
     * The purchase quantity stays a string here and comes back as "" when unset, so any numeric
     * use must parse it and handle the empty case.
     */
    public String getNum() {
        return num == null ? "" : num;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public String getOriPrice() {
        return oriPrice;
    }

    /**
     * Returns the same reference as the public popBean field, so a change made through either one
     * is seen by both.
     */
    public PopBean getPopBean() {
        return popBean;
    }

    public String getPresellDeliverDays() {
        return presellDeliverDays;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public String getPromotionPrice() {
        return promotionPrice == null ? "" : promotionPrice;
    }

    public String getPromotionStr() {
        return promotionStr == null ? "" : promotionStr;
    }

    public String getRangePromotionStr() {
        return rangePromotionStr;
    }

    public String getShareDesc() {
        return shareDesc == null ? "" : shareDesc;
    }

    public String getShareImg() {
        return shareImg == null ? "" : shareImg;
    }

    public String getShareUrl() {
        return shareUrl == null ? "" : shareUrl;
    }

    public String getShippingNotice() {
        return shippingNotice;
    }

    public String getShippingTip() {
        return shippingTip == null ? "" : shippingTip;
    }

    public String getShoppingNotice() {
        return shoppingNotice == null ? "" : shoppingNotice;
    }

    public String getSkuAttr() {
        return skuAttr == null ? "" : skuAttr;
    }

    public String getSkuId() {
        return skuId == null ? "" : skuId;
    }

    /**
     * Returns the int as stored: 0 when the JSON had no value, the same as an explicit zero.
     */
    public int getSkuLimitNum() {
        return skuLimitNum;
    }

    public String getSkuPrice() {
        return skuPrice;
    }

    public String getState() {
        return state == null ? "" : state;
    }

    public String getStatusCn() {
        return statusCn;
    }

    public int getStockNum() {
        return stockNum;
    }

    public String getSubTitle() {
        return subTitle == null ? "" : subTitle;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getTopNotice() {
        return topNotice;
    }

    public String getWarehousePlace() {
        return warehousePlace == null ? "" : warehousePlace;
    }

    public boolean isBuySelect() {
        return isBuySelect;
    }

    public boolean isDelSelect() {
        return isDelSelect;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public boolean isLongClick() {
        return isLongClick;
    }

    /**
     * Stores the given reference as is, null included. After setBgImgs(null), getBgImgs again
     * hands out a fresh empty list on each call.
     */
    public void setBgImgs(List<String> bgImgs) {
        this.bgImgs = bgImgs;
    }

    public void setBlackShippingNotice(String blackShippingNotice) {
        this.blackShippingNotice = blackShippingNotice;
    }

    public void setBuySelect(boolean buySelect) {
        isBuySelect = buySelect;
    }

    public void setCartTotal(String cartTotal) {
        this.cartTotal = cartTotal;
    }

    public void setConsultInfo(ConsultInfo consultInfo) {
        this.consultInfo = consultInfo;
    }

    public void setContentPopData(ContentPopData contentPopData) {
        this.contentPopData = contentPopData;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    /**
     * Stores "" instead of null. The other setters that apply a default follow the same pattern,
     * so those fields stay non-null once set through a setter, though Gson and the Parcel
     * constructor can still leave them null.
     */
    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg == null ? "" : coverImg;
    }

    public void setCronOnlineText(String cronOnlineText) {
        this.cronOnlineText = cronOnlineText;
    }

    public void setDelSelect(boolean delSelect) {
        isDelSelect = delSelect;
    }

    public void setDiscountCoupon(String discountCoupon) {
        this.discountCoupon = discountCoupon;
    }

    public void setDiscountTip(String discountTip) {
        this.discountTip = discountTip;
    }

    public void setDiscountTips(List<PopBean> discountTips) {
        this.discountTips = discountTips;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * Stores the raw string with no check; invalid numbers only show up later, when
     * getExpressPriceFloat logs them and reports 0.0.
     */
    public void setExpressPrice(String expressPrice) {
        this.expressPrice = expressPrice;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId == null ? "" : goodsId;
    }

    public void setIntroUrl(String introUrl) {
        this.introUrl = introUrl == null ? "" : introUrl;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction == null ? "" : introduction;
    }

    public void setIsBookDiscount(String isBookDiscount) {
        this.isBookDiscount = isBookDiscount;
    }

    /**
     * A null argument is stored as "0", matching the getter's fallback, so an unset coupon value
     * reads the same before and after a set.
     */
    public void setIsCoupon(String isCoupon) {
        this.isCoupon = isCoupon == null ? "0" : isCoupon;
    }

    public void setIsLightPointUsed(String isLightPointUsed) {
        this.isLightPointUsed = isLightPointUsed;
    }

    public void setIsLightPointUsedDifferent(String isLightPointUsedDifferent) {
        this.isLightPointUsedDifferent = isLightPointUsedDifferent;
    }

    public void setIsNotice(String isNotice) {
        this.isNotice = isNotice == null ? "" : isNotice;
    }

    public void setIsPresell(String isPresell) {
        this.isPresell = isPresell;
    }

    public void setIsPromotion(String isPromotion) {
        this.isPromotion = isPromotion == null ? "" : isPromotion;
    }

    public void setIsUseCoupon(String isUseCoupon) {
        this.isUseCoupon = isUseCoupon == null ? "0" : isUseCoupon;
    }

    public void setLightPointDiscount(String lightPointDiscount) {
        this.lightPointDiscount = lightPointDiscount;
    }

    public void setLightPointUsed(String lightPointUsed) {
        this.lightPointUsed = lightPointUsed;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setLongClick(boolean longClick) {
        isLongClick = longClick;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath == null ? "" : miniProgramPath;
    }

    public void setNoPromotionStr(String noPromotionStr) {
        this.noPromotionStr = noPromotionStr;
    }

    public void setNoPromotionUrl(String noPromotionUrl) {
        this.noPromotionUrl = noPromotionUrl;
    }

    /**
     * Stores "" for null; any other string, numeric or not, is kept as given.
     */
    public void setNum(String num) {
        this.num = num == null ? "" : num;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public void setOriPrice(String oriPrice) {
        this.oriPrice = oriPrice;
    }

    public void setPopBean(PopBean popBean) {
        this.popBean = popBean;
    }

    public void setPresellDeliverDays(String presellDeliverDays) {
        this.presellDeliverDays = presellDeliverDays;
    }

    public void setPrice(String price) {
        this.price = price == null ? "" : price;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice == null ? "" : promotionPrice;
    }

    public void setPromotionStr(String promotionStr) {
        this.promotionStr = promotionStr == null ? "" : promotionStr;
    }

    public void setRangePromotionStr(String rangePromotionStr) {
        this.rangePromotionStr = rangePromotionStr;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc == null ? "" : shareDesc;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg == null ? "" : shareImg;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl == null ? "" : shareUrl;
    }

    public void setShippingNotice(String shippingNotice) {
        this.shippingNotice = shippingNotice;
    }

    public void setShippingTip(String shippingTip) {
        this.shippingTip = shippingTip == null ? "" : shippingTip;
    }

    public void setShoppingNotice(String shoppingNotice) {
        this.shoppingNotice = shoppingNotice == null ? "" : shoppingNotice;
    }

    public void setSkuAttr(String skuAttr) {
        this.skuAttr = skuAttr == null ? "" : skuAttr;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId == null ? "" : skuId;
    }

    public void setSkuLimitNum(int skuLimitNum) {
        this.skuLimitNum = skuLimitNum;
    }

    /**
     * No default or check on the way in; getSkuPrice returns this raw value, while
     * getSkuPriceFloat parses it to a double.
     */
    public void setSkuPrice(String skuPrice) {
        this.skuPrice = skuPrice;
    }

    public void setState(String state) {
        this.state = state == null ? "" : state;
    }

    public void setStatusCn(String statusCn) {
        this.statusCn = statusCn;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle == null ? "" : subTitle;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public void setTopNotice(String topNotice) {
        this.topNotice = topNotice;
    }

    /**
     * The last of the setters that store "" for null: after this call getWarehousePlace returns
     * the same value that was passed in, or "".
     */
    public void setWarehousePlace(String warehousePlace) {
        this.warehousePlace = warehousePlace == null ? "" : warehousePlace;
    }
}
