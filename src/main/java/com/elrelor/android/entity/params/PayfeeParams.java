/*
 * Holds the string parameters of an order and payment request and exposes them in three ways: as
 * Gson-annotated fields, as a new ArrayMap built by getMap, and by copying values into a
 * caller-supplied map attached with setmParams. Many setters write their field and, when a map is
 * attached, also put the matching key into it; some do so only for non-empty values. getMap reads
 * the fields directly and does not look at the attached map. Instances pass between components as
 * Parcelables, and every field except the attached map is written and read back in one fixed
 * order.
 */
package com.elrelor.android.entity.params;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.gson.annotations.SerializedName;

import io.galvafen.utils.util.gson.Gsons;

import java.util.List;

/**
 * 支付费用 参数
 */
public class PayfeeParams implements Parcelable {
    /**
     * getMap always puts goods_type, even when the value is null, and setGoodsType copies it into
     * the attached map without checking for empty.
     */
    @SerializedName("goods_type")
    private String goodsType;
    /**
     * Like goodsType, pay_type is always put by getMap, and setPayType copies it into the attached
     * map with no emptiness check.
     */
    @SerializedName("pay_type")
    private String payType;
    @SerializedName("content_id")
    private String contentId;
    /** library_id */
    @SerializedName("library_id")
    private String libraryId;
    @SerializedName("library_article_id")
    private String libraryArticleId;
    @SerializedName("content_ids")
    private String contentIds;
    @SerializedName("tag_id")
    private String tagId;

    @SerializedName("use_score")
    private String useScore;
    /**
     * Stored as a list, but getMap passes it through Gsons.toJson so it becomes one string value
     * in the string-only request map; the parcel keeps it as a string list.
     */
    @SerializedName("class_catalog_ids")
    private List<String> classCatalogIds;
    @SerializedName("album_id")
    private String albumId;
    /**
     * couponId has the same serialized name as couponCodeId, coupon_code_id. getMap puts couponId
     * first and then replaces it with couponCodeId when that is non-empty: couponId "5" with
     * couponCodeId "9" gives "9", and with couponCodeId empty it gives "5".
     */
    @SerializedName("coupon_code_id")
    private String couponId;
    /**
     * 礼物id
     */
    @SerializedName("gift_id")
    private String giftId;
    /** skuIds */
    @SerializedName("sku_ids")
    private String skuIds;
    /**
     * setNum and getNum both turn null into "", so once setNum has run, getMap puts "" under num
     * instead of null; addressId, msg and skuIds follow the same rule.
     */
    @SerializedName("num")
    private String num;
    /** 收货地址address_id */
    @SerializedName("address_id")
    private String addressId;
    /** 留言 */
    @SerializedName("msg")
    private String msg;
    /**
     * setOrderSn stores "" for null, so after it runs the order_sn entry that getMap always puts
     * is never null.
     */
    @SerializedName("order_sn")
    private String orderSn;
    @SerializedName("is_subscribe")
    private String isSubscribe;
    @SerializedName("card_id")
    private String cardId;
    @SerializedName("listen_content_id")
    private String listenContentId;
    @SerializedName("read_content_id")
    private String readContentId;
    @SerializedName("source_url")
    private String sourceUrl;
    @SerializedName("extra_id")
    private String extraId;
    @SerializedName("model_id")
    private String modelId;
    @SerializedName("ref_url")
    private String refUrl;
    /**
     * Filled only through setIsBookCard(int), which stores decimal text. The value is therefore
     * non-empty once set and always reaches getMap's output.
     */
    @SerializedName("is_book_card")
    private String isBookCard;
    @SerializedName("vip_type")
    private String vipType;
    @SerializedName("id")
    private String id;
    @SerializedName("product_id")
    private String productId;
    @SerializedName("is_not_close")
    private String isNotClose;
    @SerializedName("source")
    private String source;
    @SerializedName("vip_gift_id")
    private String vipGiftId;
    @SerializedName("is_cart_buy")
    private String isCartBuy;
    /**
     * Starts as "1". getMap sends it through getUseLightPoint, which also returns "1" for an empty
     * field. setUseLightPoint instead stores "0" for a null or empty argument, so an unset value
     * sends "1" while setUseLightPoint(null) sends "0".
     */
    @SerializedName("use_light_point")
    private String useLightPoint = "1";
    @SerializedName("coupon_code_id")
    private String couponCodeId;
    /**
     * Marked transient, so Gson skips it, and getMap never reads it. writeToParcel and the Parcel
     * constructor do carry it, so it survives being passed as a Parcelable.
     */
    private transient String paidPartPaySubtitle;
    /** 请求map参数 */
    private ArrayMap<String, String> mParams;

    /**
     * Builds a new map from the fields on every call, so entries placed directly into the attached
     * map never show up here. Keys fall into three groups: the first block is put even when its
     * value is null, the conditional block only when the value is non-empty, and use_light_point
     * always.
     */
    public ArrayMap<String, String> getMap() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("goods_type", goodsType);
        params.put("pay_type", payType);
        params.put("content_id", contentId);
        params.put("library_id", libraryId);
        params.put("library_article_id", libraryArticleId);
        params.put("content_ids", contentIds);
        params.put("tag_id", tagId);
        // The list is converted into a single string value through Gsons.toJson.
        params.put("class_catalog_ids", Gsons.toJson(classCatalogIds));
        params.put("album_id", albumId);
        // This value from couponId is provisional: the conditional put of couponCodeId near the
        // end replaces it whenever couponCodeId is non-empty.
        params.put("coupon_code_id", couponId);
        params.put("gift_id", giftId);
        params.put("sku_ids", skuIds);
        params.put("num", num);
        params.put("address_id", addressId);
        params.put("msg", msg);
        params.put("order_sn", orderSn);

        if (!TextUtils.isEmpty(num)) {
            params.put("num", num);
        }
        if (!TextUtils.isEmpty(addressId)) {
            params.put("address_id", addressId);
        }
        // Each optional key from here on is added only when TextUtils.isEmpty is false, meaning
        // the value is neither null nor zero-length. For example, source "" leaves the source key
        // out entirely instead of sending an empty value.
        if (!TextUtils.isEmpty(isSubscribe)) {
            params.put("is_subscribe", isSubscribe);
        }
        if (!TextUtils.isEmpty(cardId)) {
            params.put("card_id", cardId);
        }
        if (!TextUtils.isEmpty(listenContentId)) {
            params.put("listen_content_id", listenContentId);
        }
        if (!TextUtils.isEmpty(readContentId)) {
            params.put("read_content_id", readContentId);
        }
        if (!TextUtils.isEmpty(sourceUrl)) {
            params.put("source_url", sourceUrl);
        }
        if (!TextUtils.isEmpty(extraId)) {
            params.put("extra_id", extraId);
        }
        if (!TextUtils.isEmpty(modelId)) {
            params.put("model_id", modelId);
        }
        if (!TextUtils.isEmpty(refUrl)) {
            params.put("ref_url", refUrl);
        }
        if (!TextUtils.isEmpty(isBookCard)) {
            params.put("is_book_card", isBookCard);
        }
        if (!TextUtils.isEmpty(vipType)) {
            params.put("vip_type", vipType);
        }
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        if (!TextUtils.isEmpty(productId)) {
            params.put("product_id", productId);
        }
        if (!TextUtils.isEmpty(isNotClose)) {
            params.put("is_not_close", isNotClose);
        }
        if (!TextUtils.isEmpty(source)) {
            params.put("source", source);
        }
        if (!TextUtils.isEmpty(vipGiftId)) {
            params.put("vip_gift_id", vipGiftId);
        }
        if (!TextUtils.isEmpty(isCartBuy)) {
            params.put("is_cart_buy", isCartBuy);
        }
        // Put unconditionally through the getter, so the map always holds use_light_point, and an
        // empty field becomes "1".
        params.put("use_light_point", getUseLightPoint());
        // Runs after the couponId put above, so a non-empty couponCodeId takes priority for
        // coupon_code_id.
        if (!TextUtils.isEmpty(couponCodeId)) {
            params.put("coupon_code_id", couponCodeId);
        }
        // Each call returns a new map, so callers can change it without affecting this object or
        // the attached map.
        return params;
    }

    /**
     * Updates the field, and updates card_id in the attached map only when a map is attached and
     * the value is non-empty. An empty value leaves any earlier card_id in the attached map as it
     * was, so the attached map and getMap can disagree. Returns void, so unlike most setters it
     * cannot be chained.
     */
    public void setCardId(String cardId) {
        this.cardId = cardId;
        if (!TextUtils.isEmpty(this.cardId) && null != mParams) {
            mParams.put("card_id", this.cardId);
        }
    }

    /**
     * Same non-empty rule as setCardId. It writes the coupon_code_id key that setCouponId also
     * writes, so in the attached map the last of the two setters wins. In getMap, by contrast, a
     * non-empty couponCodeId always wins.
     */
    public PayfeeParams setCouponCodeId(String couponCodeId) {
        this.couponCodeId = couponCodeId;

        if (!TextUtils.isEmpty(this.couponCodeId) && null != mParams) {
            mParams.put("coupon_code_id", this.couponCodeId);
        }
        return this;
    }

    /** 优惠券 */
    public PayfeeParams setCouponId(final String couponId) {
        // Unlike setCouponCodeId, this puts coupon_code_id into the attached map even when
        // couponId is null or empty, overwriting whatever value was there.
        this.couponId = couponId;
        if (null != mParams) {
            mParams.put("coupon_code_id", this.couponId);
        }
        return this;
    }

    /**
     * Follows the non-empty copy rule described at setCardId; an empty id leaves the attached
     * map's extra_id unchanged.
     */
    public PayfeeParams setExtraId(String extraId) {
        this.extraId = extraId;
        if (!TextUtils.isEmpty(this.extraId) && null != mParams) {
            mParams.put("extra_id", this.extraId);
        }
        return this;
    }

    /**
     * Copies the value with no emptiness check, so passing null stores a null goods_type in the
     * attached map.
     */
    public PayfeeParams setGoodsType(final String goodsType) {
        this.goodsType = goodsType;
        if (null != mParams) {
            mParams.put("goods_type", this.goodsType);
        }
        return this;
    }

    /**
     * Same non-empty copy rule as setCardId, but returns this so it can be chained.
     */
    public PayfeeParams setId(String id) {
        this.id = id;
        if (!TextUtils.isEmpty(this.id) && null != mParams) {
            mParams.put("id", this.id);
        }
        return this;
    }

    /**
     * Converts the int to decimal text, for example 0 becomes "0" and 2 becomes "2". The result is
     * never empty, so with a map attached the put always happens.
     */
    public PayfeeParams setIsBookCard(int isBookCard) {
        this.isBookCard = "" + isBookCard;

        if (!TextUtils.isEmpty(this.isBookCard) && null != mParams) {
            mParams.put("is_book_card", this.isBookCard);
        }
        return this;
    }

    public PayfeeParams setIsCartBuy(String isCartBuy) {
        this.isCartBuy = isCartBuy;
        if (!TextUtils.isEmpty(this.isCartBuy) && null != mParams) {
            mParams.put("is_cart_buy", this.isCartBuy);
        }
        return this;
    }

    public PayfeeParams setIsNotClose(String isNotClose) {
        this.isNotClose = isNotClose;
        if (!TextUtils.isEmpty(this.isNotClose) && null != mParams) {
            mParams.put("is_not_close", this.isNotClose);
        }
        return this;
    }

    public PayfeeParams setListenContentId(String listenContentId) {
        this.listenContentId = listenContentId;
        if (!TextUtils.isEmpty(this.listenContentId) && null != mParams) {
            mParams.put("listen_content_id", this.listenContentId);
        }
        return this;
    }

    public PayfeeParams setModelId(String modelId) {
        this.modelId = modelId;
        if (!TextUtils.isEmpty(this.modelId) && null != mParams) {
            mParams.put("model_id", this.modelId);
        }
        return this;
    }

    /** 支付方式 */
    public PayfeeParams setPayType(String payType) {
        // Copies pay_type unconditionally, as setGoodsType does.
        this.payType = payType;
        if (null != mParams) {
            mParams.put("pay_type", this.payType);
        }
        return this;
    }

    public PayfeeParams setProductId(String productId) {
        this.productId = productId;
        if (!TextUtils.isEmpty(this.productId) && null != mParams) {
            mParams.put("product_id", this.productId);
        }
        return this;
    }

    public PayfeeParams setReadContentId(String readContentId) {
        this.readContentId = readContentId;
        if (!TextUtils.isEmpty(this.readContentId) && null != mParams) {
            mParams.put("read_content_id", this.readContentId);
        }
        return this;
    }

    public PayfeeParams setRefUrl(String refUrl) {
        this.refUrl = refUrl;
        if (!TextUtils.isEmpty(this.refUrl) && null != mParams) {
            mParams.put("ref_url", this.refUrl);
        }
        return this;
    }

    public PayfeeParams setSource(String source) {
        this.source = source;
        if (!TextUtils.isEmpty(this.source) && null != mParams) {
            mParams.put("source", this.source);
        }
        return this;
    }

    public PayfeeParams setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
        if (!TextUtils.isEmpty(this.sourceUrl) && null != mParams) {
            mParams.put("source_url", this.sourceUrl);
        }
        return this;
    }

    /**
     * A null or empty argument becomes "0", not the field's "1" default. For example,
     * setUseLightPoint("") stores "0", puts "0" into the attached map, and getMap then sends "0".
     */
    public PayfeeParams setUseLightPoint(String useLightPoint) {
        if (TextUtils.isEmpty(useLightPoint)) {
            useLightPoint = "0";
        }
        this.useLightPoint = useLightPoint;
        if (null != mParams) {
            mParams.put("use_light_point", this.useLightPoint);
        }
        return this;
    }

    public PayfeeParams setVipGiftId(String vipGiftId) {
        this.vipGiftId = vipGiftId;
        if (!TextUtils.isEmpty(this.vipGiftId) && null != mParams) {
            mParams.put("vip_gift_id", this.vipGiftId);
        }
        return this;
    }

    public PayfeeParams setVipType(String vipType) {
        this.vipType = vipType;
        if (!TextUtils.isEmpty(this.vipType) && null != mParams) {
            mParams.put("vip_type", this.vipType);
        }
        return this;
    }

    /**
     * Stores the given map itself, not a copy, so the caller and later setter calls change one
     * shared map; passing null detaches it and the copying setters become plain field writes. No
     * field is copied in here except use_light_point, which is added only when the map lacks a
     * non-empty value for it; other values reach the map only through setters called afterwards.
     */
    public PayfeeParams setmParams(ArrayMap<String, String> mParams) {
        this.mParams = mParams;

        if (null != mParams && TextUtils.isEmpty(mParams.get("use_light_point"))) {
            this.mParams.put("use_light_point", useLightPoint);
        }
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 36 values in a fixed order that the Parcel constructor reads back one for one.
     * Adding, removing or reordering a field on one side only shifts every later read. The
     * attached map is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsType);
        dest.writeString(this.payType);
        dest.writeString(this.contentId);
        dest.writeString(this.libraryId);
        dest.writeString(this.libraryArticleId);
        dest.writeString(this.contentIds);
        dest.writeString(this.tagId);
        dest.writeString(this.useScore);
        // writeStringList pairs with createStringArrayList in the constructor, and a null list
        // comes back as null.
        dest.writeStringList(this.classCatalogIds);
        dest.writeString(this.albumId);
        dest.writeString(this.couponId);
        dest.writeString(this.giftId);
        dest.writeString(this.skuIds);
        dest.writeString(this.num);
        dest.writeString(this.addressId);
        dest.writeString(this.msg);
        dest.writeString(this.orderSn);
        dest.writeString(this.isSubscribe);
        dest.writeString(this.cardId);
        dest.writeString(this.listenContentId);
        dest.writeString(this.readContentId);
        dest.writeString(this.sourceUrl);
        dest.writeString(this.extraId);
        dest.writeString(this.modelId);
        dest.writeString(this.refUrl);
        dest.writeString(this.isBookCard);
        dest.writeString(this.vipType);
        dest.writeString(this.id);
        dest.writeString(this.productId);
        dest.writeString(this.isNotClose);
        dest.writeString(this.source);
        dest.writeString(this.vipGiftId);
        dest.writeString(this.isCartBuy);
        dest.writeString(this.useLightPoint);
        dest.writeString(this.couponCodeId);
        dest.writeString(this.paidPartPaySubtitle);
    }

    /**
     * Leaves every field null except useLightPoint, which starts as "1".
     */
    public PayfeeParams() {
    }

    /**
     * Reads in exactly writeToParcel's order. The attached map is not in the parcel, so a restored
     * instance has none until setmParams is called, and until then its setters only change fields.
     */
    public PayfeeParams(Parcel in) {
        this.goodsType = in.readString();
        this.payType = in.readString();
        this.contentId = in.readString();
        this.libraryId = in.readString();
        this.libraryArticleId = in.readString();
        this.contentIds = in.readString();
        this.tagId = in.readString();
        this.useScore = in.readString();
        this.classCatalogIds = in.createStringArrayList();
        this.albumId = in.readString();
        this.couponId = in.readString();
        this.giftId = in.readString();
        this.skuIds = in.readString();
        this.num = in.readString();
        this.addressId = in.readString();
        this.msg = in.readString();
        this.orderSn = in.readString();
        this.isSubscribe = in.readString();
        this.cardId = in.readString();
        this.listenContentId = in.readString();
        this.readContentId = in.readString();
        this.sourceUrl = in.readString();
        this.extraId = in.readString();
        this.modelId = in.readString();
        this.refUrl = in.readString();
        this.isBookCard = in.readString();
        this.vipType = in.readString();
        this.id = in.readString();
        this.productId = in.readString();
        this.isNotClose = in.readString();
        this.source = in.readString();
        this.vipGiftId = in.readString();
        this.isCartBuy = in.readString();
        // Replaces the "1" initializer with whatever value was written to the parcel.
        this.useLightPoint = in.readString();
        this.couponCodeId = in.readString();
        this.paidPartPaySubtitle = in.readString();
    }

    /**
     * Android finds this static CREATOR field by name to rebuild instances; it delegates to the
     * Parcel constructor.
     */
    public static final Creator<PayfeeParams> CREATOR = new Creator<PayfeeParams>() {
        @Override
        public PayfeeParams createFromParcel(Parcel source) {
            return new PayfeeParams(source);
        }

        @Override
        public PayfeeParams[] newArray(int size) {
            return new PayfeeParams[size];
        }
    };

    /**
     * getAddressId, getMsg, getNum, getOrderSn and getSkuIds return "" for null. The other getters
     * return the raw field, which may be null.
     */
    public String getAddressId() {
        return addressId == null ? "" : addressId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getCardId() {
        return cardId;
    }

    public List<String> getClassCatalogIds() {
        return classCatalogIds;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentIds() {
        return contentIds;
    }

    public String getCouponCodeId() {
        return couponCodeId;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getExtraId() {
        return extraId;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getId() {
        return id;
    }

    public String getIsBookCard() {
        return isBookCard;
    }

    public String getIsCartBuy() {
        return isCartBuy;
    }

    public String getIsNotClose() {
        return isNotClose;
    }

    public String getIsSubscribe() {
        return isSubscribe;
    }

    public String getLibraryArticleId() {
        return libraryArticleId;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public String getListenContentId() {
        return listenContentId;
    }

    public String getModelId() {
        return modelId;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public String getNum() {
        return num == null ? "" : num;
    }

    public String getOrderSn() {
        return orderSn == null ? "" : orderSn;
    }

    public String getPaidPartPaySubtitle() {
        return paidPartPaySubtitle;
    }

    public String getPayType() {
        return payType;
    }

    public String getProductId() {
        return productId;
    }

    public String getReadContentId() {
        return readContentId;
    }

    public String getRefUrl() {
        return refUrl;
    }

    public String getSkuIds() {
        return skuIds == null ? "" : skuIds;
    }

    public String getSource() {
        return source;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getTagId() {
        return tagId;
    }

    /**
     * Returns "1" for a null or empty field, so getMap never sends an empty use_light_point.
     */
    public String getUseLightPoint() {
        return TextUtils.isEmpty(useLightPoint) ? "1" : useLightPoint;
    }

    public String getUseScore() {
        return useScore;
    }

    public String getVipGiftId() {
        return vipGiftId;
    }

    public String getVipType() {
        return vipType;
    }

    /**
     * Returns the attached map itself, or null when none is attached, not getMap's new map. The
     * two can differ, because each copying setter puts only its own key and setters such as
     * setAlbumId never touch the attached map.
     */
    public ArrayMap<String, String> getmParams() {
        return mParams;
    }

    /**
     * This setter and all those below change only the field, never the attached map, so after
     * setmParams their values appear only in getMap's output. This one also turns null into "".
     */
    public PayfeeParams setAddressId(String addressId) {
        this.addressId = addressId == null ? "" : addressId;
        return this;
    }

    public PayfeeParams setAlbumId(String albumId) {
        this.albumId = albumId;
        return this;
    }

    public PayfeeParams setClassCatalogIds(final List<String> classCatalogIds) {
        this.classCatalogIds = classCatalogIds;
        return this;
    }

    public PayfeeParams setContentId(final String contentId) {
        this.contentId = contentId;
        return this;
    }

    public PayfeeParams setContentIds(String contentIds) {
        this.contentIds = contentIds;
        return this;
    }

    public PayfeeParams setGiftId(final String giftId) {
        this.giftId = giftId;
        return this;
    }

    public PayfeeParams setIsSubscribe(String isSubscribe) {
        this.isSubscribe = isSubscribe;
        return this;
    }

    /**
     * Returns void, so unlike the setters around it, it ends a builder chain.
     */
    public void setLibraryArticleId(String libraryArticleId) {
        this.libraryArticleId = libraryArticleId;
    }

    public PayfeeParams setLibraryId(String libraryId) {
        this.libraryId = libraryId;
        return this;
    }

    public PayfeeParams setMsg(String msg) {
        this.msg = msg == null ? "" : msg;
        return this;
    }

    public PayfeeParams setNum(String num) {
        this.num = num == null ? "" : num;
        return this;
    }

    public PayfeeParams setOrderSn(String orderSn) {
        this.orderSn = orderSn == null ? "" : orderSn;
        return this;
    }

    public PayfeeParams setPaidPartPaySubtitle(final String paidPartPaySubtitle) {
        this.paidPartPaySubtitle = paidPartPaySubtitle;
        return this;
    }

    public PayfeeParams setSkuIds(String skuIds) {
        this.skuIds = skuIds == null ? "" : skuIds;
        return this;
    }

    public PayfeeParams setTagId(final String tagId) {
        this.tagId = tagId;
        return this;
    }

    public PayfeeParams setUseScore(String useScore) {
        this.useScore = useScore;
        return this;
    }

    /**
     * Prints raw fields rather than getter results, so nulls appear as null and an empty
     * useLightPoint appears empty. It covers most fields plus the attached map's contents, but
     * leaves out couponCodeId, source and several others.
     */
    @Override
    public String toString() {
        return "PayfeeParams{" +
                "goodsType='" + goodsType + '\'' +
                ", payType='" + payType + '\'' +
                ", contentId='" + contentId + '\'' +
                ", contentIds='" + contentIds + '\'' +
                ", tagId='" + tagId + '\'' +
                ", useScore='" + useScore + '\'' +
                ", classCatalogIds=" + classCatalogIds +
                ", albumId='" + albumId + '\'' +
                ", couponId='" + couponId + '\'' +
                ", giftId='" + giftId + '\'' +
                ", skuIds='" + skuIds + '\'' +
                ", num='" + num + '\'' +
                ", addressId='" + addressId + '\'' +
                ", msg='" + msg + '\'' +
                ", orderSn='" + orderSn + '\'' +
                ", isSubscribe='" + isSubscribe + '\'' +
                ", cardId='" + cardId + '\'' +
                ", listenContentId='" + listenContentId + '\'' +
                ", readContentId='" + readContentId + '\'' +
                ", sourceUrl='" + sourceUrl + '\'' +
                ", extraId='" + extraId + '\'' +
                ", modelId='" + modelId + '\'' +
                ", refUrl='" + refUrl + '\'' +
                ", isBookCard='" + isBookCard + '\'' +
                ", vipType='" + vipType + '\'' +
                ", id='" + id + '\'' +
                ", productId='" + productId + '\'' +
                ", isNotClose='" + isNotClose + '\'' +
                ", useLightPoint='" + useLightPoint + '\'' +
                ", mParams=" + mParams +
                '}';
    }

}
