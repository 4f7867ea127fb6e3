/*
 * Describes the price and display details of an item before purchase. Gson fills the fields from
 * snake_case JSON keys, and the object is passed between Android components through Parcelable.
 * The nullable numbers coin, discount and canUseScore go into the parcel as a presence byte
 * followed by the value. Strings, the string list and the three nested Parcelable objects use
 * Parcel helpers that handle null themselves. The nested LightPointPayInfo carries the user's
 * point balances for the order and decides from its maxDiscount and isShow strings whether points
 * can be offered.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 支付费用实体类
 */

public class PayfeeEntity implements Parcelable{

    /**
     * coin 所需金额
     * total_price 需要总的金币
     * discount 优惠金额
     * need_pay_price 需要支付的现金
     * order_subject 支付主题
     * can_use_score 可使用的积分
     * content_ids 内容id
     * act_tip 购买理由
     * content_id 专辑Id
     * content_image 封面地址
     * content_author 作者
     * complete_price 完结价格
     * is_friend_vip 是否为好友价
     * friend_vip_price 好友买价格
     * friend_vip_icon 好友买标签
     * coupon 当前优惠券信息
     * corner_img 角标图片路径
     * price_tip 价格提醒
     * sub_title 子标题
     * payment_info 金额说明
     * black_payment_info 详情页黑色背景的金额说明
     * album_id 专辑id
     * content_imgs 大纲内容图片
     * gift_data 赠送信息，木有则为null
     * goods_type 购买商品种类
     */

    @SerializedName("coin")
    private Double coin;
    @SerializedName("total_price")
    private String totalPrice;
    /**
     * Boxed like coin and canUseScore, so a key missing from the JSON stays null instead of
     * becoming 0. writeToParcel keeps that null with a presence byte.
     */
    @SerializedName("discount")
    private Double discount;
    @SerializedName("need_pay_price")
    private String needPayPrice;
    @SerializedName("order_subject")
    private String orderSubject;
    @SerializedName("can_use_score")
    private Integer canUseScore;
    @SerializedName("content_ids")
    private String contentIds;
    @SerializedName("act_tip")
    private String actTip;
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("content_image")
    private String contentImage;
    @SerializedName("content_author")
    private String contentAuthor;
    @SerializedName("complete_price")
    private String completePrice;
    @SerializedName("is_friend_vip")
    private String isFriendVip;
    @SerializedName("friend_vip_price")
    private String friendVipPrice;
    @SerializedName("coupon")
    private CouponEntity coupon;
    /**
     * Maps the light_point key, which the list above does not mention. It holds the nested
     * LightPointPayInfo and travels through the parcel as a nested Parcelable.
     */
    @SerializedName("light_point")
    private LightPointPayInfo lightPoint;
    @SerializedName("corner_img")
    private String cornerImg;
    @SerializedName("price_tip")
    private String priceTip;
    @SerializedName("sub_title")
    private String subTitle;
    @SerializedName("payment_info")
    private String paymentInfo;
    @SerializedName("black_payment_info")
    private String blackPaymentInfo;
    @SerializedName("album_id")
    private String albumId;
    @SerializedName("friend_vip_icon")
    private String friendVipIcon;
    @SerializedName("content_imgs")
    private List<String> contentImgs;
    /**
     * Maps the tag key, which is also absent from the list above. It is parceled as a plain string
     * right after contentImgs.
     */
    @SerializedName("tag")
    private String tag;
    /**
     * The gift_data key is stored under a different Java name. Per the list above it may be null,
     * and writeParcelable accepts null when it is parceled.
     */
    @SerializedName("gift_data")
    private MemberGiftEntity memberGiftEntity;
    @SerializedName("goods_type")
    private String goodsType;

    /**
     * Leaves out memberGiftEntity and goodsType, so log output built from this string shows
     * neither the gift data nor the goods type.
     */
    @Override
    public String toString() {
        return "PayfeeEntity{" +
                "coin=" + coin +
                ", totalPrice='" + totalPrice + '\'' +
                ", discount=" + discount +
                ", needPayPrice='" + needPayPrice + '\'' +
                ", orderSubject='" + orderSubject + '\'' +
                ", canUseScore=" + canUseScore +
                ", contentIds='" + contentIds + '\'' +
                ", actTip='" + actTip + '\'' +
                ", contentId='" + contentId + '\'' +
                ", contentImage='" + contentImage + '\'' +
                ", contentAuthor='" + contentAuthor + '\'' +
                ", completePrice='" + completePrice + '\'' +
                ", isFriendVip='" + isFriendVip + '\'' +
                ", friendVipPrice='" + friendVipPrice + '\'' +
                ", coupon=" + coupon +
                ", lightPoint=" + lightPoint +
                ", cornerImg='" + cornerImg + '\'' +
                ", priceTip='" + priceTip + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", paymentInfo='" + paymentInfo + '\'' +
                ", blackPaymentInfo='" + blackPaymentInfo + '\'' +
                ", albumId='" + albumId + '\'' +
                ", friendVipIcon='" + friendVipIcon + '\'' +
                ", contentImgs=" + contentImgs +
                ", tag='" + tag + '\'' +
                '}';
    }

    public Double getCoin() {
        return coin;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public Double getDiscount() {
        return discount;
    }

    public String getNeedPayPrice() {
        return needPayPrice;
    }

    public String getOrderSubject() {
        return orderSubject;
    }

    public Integer getCanUseScore() {
        return canUseScore;
    }

    public String getContentIds() {
        return contentIds;
    }

    public String getActTip() {
        return actTip;
    }

    /**
     * The only getter in this class that replaces null: it returns an empty string when content_id
     * was absent. Callers can compare or concatenate the result without a null check.
     */
    public String getContentId() {
        return contentId == null ? "" : contentId;
    }

    public String getContentImage() {
        return contentImage;
    }

    public String getContentAuthor() {
        return contentAuthor;
    }

    public String getCompletePrice() {
        return completePrice;
    }

    public String getIsFriendVip() {
        return isFriendVip;
    }

    public String getFriendVipPrice() {
        return friendVipPrice;
    }

    public CouponEntity getCoupon() {
        return coupon;
    }

    public LightPointPayInfo getLightPoint() {
        return lightPoint;
    }

    public String getCornerImg() {
        return cornerImg;
    }

    public String getPriceTip() {
        return priceTip;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getPaymentInfo() {
        return paymentInfo;
    }

    public String getBlackPaymentInfo() {
        return blackPaymentInfo;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getFriendVipIcon() {
        return friendVipIcon;
    }

    public List<String> getContentImgs() {
        return contentImgs;
    }

    public String getTag() {
        return tag;
    }

    public void setCoin(Double coin) {
        this.coin = coin;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public void setNeedPayPrice(String needPayPrice) {
        this.needPayPrice = needPayPrice;
    }

    public void setOrderSubject(String orderSubject) {
        this.orderSubject = orderSubject;
    }

    public void setCanUseScore(Integer canUseScore) {
        this.canUseScore = canUseScore;
    }

    public void setContentIds(String contentIds) {
        this.contentIds = contentIds;
    }

    public void setActTip(String actTip) {
        this.actTip = actTip;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentImage(String contentImage) {
        this.contentImage = contentImage;
    }

    public void setContentAuthor(String contentAuthor) {
        this.contentAuthor = contentAuthor;
    }

    public void setCompletePrice(String completePrice) {
        this.completePrice = completePrice;
    }

    public void setIsFriendVip(String isFriendVip) {
        this.isFriendVip = isFriendVip;
    }

    public void setFriendVipPrice(String friendVipPrice) {
        this.friendVipPrice = friendVipPrice;
    }

    public void setCoupon(CouponEntity coupon) {
        this.coupon = coupon;
    }

    public void setLightPoint(LightPointPayInfo lightPoint) {
        this.lightPoint = lightPoint;
    }

    public void setCornerImg(String cornerImg) {
        this.cornerImg = cornerImg;
    }

    public void setPriceTip(String priceTip) {
        this.priceTip = priceTip;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setPaymentInfo(String paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public void setBlackPaymentInfo(String blackPaymentInfo) {
        this.blackPaymentInfo = blackPaymentInfo;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setFriendVipIcon(String friendVipIcon) {
        this.friendVipIcon = friendVipIcon;
    }

    public void setContentImgs(List<String> contentImgs) {
        this.contentImgs = contentImgs;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Accessors for the gift_data value. The getter returns null when the server sent none.
     */
    public MemberGiftEntity getMemberGiftEntity() {
        return memberGiftEntity;
    }

    public void setMemberGiftEntity(MemberGiftEntity memberGiftEntity) {
        this.memberGiftEntity = memberGiftEntity;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no null form for a double, so a marker byte comes first: 0 means null and
        // nothing follows, 1 means a double follows. For example, coin = 12.5 writes 1 then 12.5,
        // while coin = null writes only 0.
        if (this.coin == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.coin);
        }
        dest.writeString(this.totalPrice);
        if (this.discount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.discount);
        }
        dest.writeString(this.needPayPrice);
        dest.writeString(this.orderSubject);
        // Uses the same marker scheme for the Integer score, with writeInt for the value.
        if (this.canUseScore == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.canUseScore);
        }
        dest.writeString(this.contentIds);
        dest.writeString(this.actTip);
        dest.writeString(this.contentId);
        dest.writeString(this.contentImage);
        dest.writeString(this.contentAuthor);
        dest.writeString(this.completePrice);
        dest.writeString(this.isFriendVip);
        dest.writeString(this.friendVipPrice);
        // writeParcelable records the concrete class name before the object's own data, so the
        // reader needs a class loader that can find that class. A null coupon or lightPoint is
        // written as null and read back as null.
        dest.writeParcelable(this.coupon, flags);
        dest.writeParcelable(this.lightPoint, flags);
        dest.writeString(this.cornerImg);
        dest.writeString(this.priceTip);
        dest.writeString(this.subTitle);
        dest.writeString(this.paymentInfo);
        dest.writeString(this.blackPaymentInfo);
        dest.writeString(this.albumId);
        dest.writeString(this.friendVipIcon);
        // writeStringList keeps a null list distinct from an empty one, and createStringArrayList
        // in the constructor restores either case.
        dest.writeStringList(this.contentImgs);
        dest.writeString(this.tag);
        dest.writeParcelable(this.memberGiftEntity, flags);
        dest.writeString(this.goodsType);
    }

    /**
     * No-argument constructor for Gson and for building an instance by hand with the setters.
     */
    public PayfeeEntity() {
    }

    /**
     * Mirrors writeToParcel: each read must match the type and position of its write, marker bytes
     * included.
     */
    public PayfeeEntity(Parcel in) {
        // A marker byte of 0 means the writer had null and no double follows. Reading a double
        // here would consume the next field's bytes and corrupt every later field.
        if (in.readByte() == 0) {
            this.coin = null;
        } else {
            this.coin = in.readDouble();
        }
        this.totalPrice = in.readString();
        if (in.readByte() == 0) {
            this.discount = null;
        } else {
            this.discount = in.readDouble();
        }
        this.needPayPrice = in.readString();
        this.orderSubject = in.readString();
        if (in.readByte() == 0) {
            this.canUseScore = null;
        } else {
            this.canUseScore = in.readInt();
        }
        this.contentIds = in.readString();
        this.actTip = in.readString();
        this.contentId = in.readString();
        this.contentImage = in.readString();
        this.contentAuthor = in.readString();
        this.completePrice = in.readString();
        this.isFriendVip = in.readString();
        this.friendVipPrice = in.readString();
        // Each nested object is read with the class loader of its own type, so the class name
        // stored by writeParcelable can be resolved.
        this.coupon = in.readParcelable(CouponEntity.class.getClassLoader());
        this.lightPoint = in.readParcelable(LightPointPayInfo.class.getClassLoader());
        this.cornerImg = in.readString();
        this.priceTip = in.readString();
        this.subTitle = in.readString();
        this.paymentInfo = in.readString();
        this.blackPaymentInfo = in.readString();
        this.albumId = in.readString();
        this.friendVipIcon = in.readString();
        this.contentImgs = in.createStringArrayList();
        this.tag = in.readString();
        this.memberGiftEntity = in.readParcelable(MemberGiftEntity.class.getClassLoader());
        this.goodsType = in.readString();
    }

    /**
     * Android finds this static field by name to recreate PayfeeEntity objects from a Parcel.
     */
    public static final Creator<PayfeeEntity> CREATOR = new Creator<PayfeeEntity>() {
        @Override
        public PayfeeEntity createFromParcel(Parcel source) {
            return new PayfeeEntity(source);
        }

        @Override
        public PayfeeEntity[] newArray(int size) {
            return new PayfeeEntity[size];
        }
    };

    /**
     * Point-balance details for one order. Every value arrives as a string, and the class has no
     * setters, so only Gson or the Parcel constructor fills its fields.
     */
    public static class LightPointPayInfo implements Parcelable{

        /**
         * 是否显示 0:不显示 1:显示
         */
        @SerializedName("is_show")
        private String isShow;

        /**
         * 用户光点总余额
         */
        @SerializedName("balance")
        private String balance;

        /**
         * 用户锁定光点余额
         */
        @SerializedName("locked_balance")
        private String lockedBalance;

        /**
         * 可用余额
         */
        @SerializedName("available_balance")
        private String availableBalance;

        /**
         * 该笔订单最大可用余额
         */
        @SerializedName("max_usable")
        private String maxUsable;

        /**
         * 已使用的光点
         */
        @SerializedName("used")
        private String used;

        /**
         * 已使用的光点所抵扣的金额
         */
        @SerializedName("discount")
        private String discount;

        /**
         * 最大可使用的光点所抵扣的金额
         */
        @SerializedName("max_discount")
        private String maxDiscount;

        /**
         * 描述
         */
        @SerializedName("desc")
        private String desc;



        public String getIsShow() {
            return isShow;
        }

        public String getBalance() {
            return balance;
        }

        public String getLockedBalance() {
            return lockedBalance;
        }

        public String getAvailableBalance() {
            return availableBalance;
        }

        public String getMaxUsable() {
            return maxUsable;
        }

        public String getUsed() {
            return used;
        }

        public String getDiscount() {
            return discount;
        }

        public String getMaxDiscount() {
            return maxDiscount;
        }

        public String getDesc() {
            return desc;
        }

        public LightPointPayInfo() {
        }

        @Override
        public String toString() {
            return "LightPointPayInfo{" +
                    "isShow='" + isShow + '\'' +
                    ", balance='" + balance + '\'' +
                    ", lockedBalance='" + lockedBalance + '\'' +
                    ", availableBalance='" + availableBalance + '\'' +
                    ", maxUsable='" + maxUsable + '\'' +
                    ", used='" + used + '\'' +
                    ", discount='" + discount + '\'' +
                    ", maxDiscount='" + maxDiscount + '\'' +
                    ", desc='" + desc + '\'' +
                    '}';
        }
        /**
         * Reports whether points can lower this order's price at all, ignoring isShow. The answer
         * depends only on maxDiscount parsed as a float.
         */
        public boolean hasUsableLightPoint() {
            try {
                // A null maxDiscount is treated as "0", which gives false. For example, "2.50"
                // parses to 2.5 and returns true, while "0" or "-1" return false.
                if (Float.parseFloat(maxDiscount == null ? "0" : maxDiscount) > 0) {
                    return true;
                }
            } catch (Exception e) {
                // A value that Float cannot parse, such as letters or an empty string, throws
                // NumberFormatException. That case is reported as not usable instead of crashing
                // the caller.
                return false;
            }
            return false;
        }

        /**
         * Stricter than hasUsableLightPoint, because the server must also send isShow as exactly
         * "1".
         */
        public boolean canUse() {
            try {
                // The "1".equals check runs first and tolerates a null isShow. With isShow "1" and
                // maxDiscount "3" this returns true; with isShow "0" it returns false without
                // parsing maxDiscount.
                if ("1".equals(isShow) && Float.parseFloat(maxDiscount == null ? "0" : maxDiscount) > 0) {
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
            return false;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The nine strings are written in declaration order, and the Parcel constructor below
            // must read them in that same order.
            dest.writeString(this.isShow);
            dest.writeString(this.balance);
            dest.writeString(this.lockedBalance);
            dest.writeString(this.availableBalance);
            dest.writeString(this.maxUsable);
            dest.writeString(this.used);
            dest.writeString(this.discount);
            dest.writeString(this.maxDiscount);
            dest.writeString(this.desc);
        }

        public LightPointPayInfo(Parcel in) {
            this.isShow = in.readString();
            this.balance = in.readString();
            this.lockedBalance = in.readString();
            this.availableBalance = in.readString();
            this.maxUsable = in.readString();
            this.used = in.readString();
            this.discount = in.readString();
            this.maxDiscount = in.readString();
            this.desc = in.readString();
        }

        /**
         * Android finds this static field by name when readParcelable in PayfeeEntity rebuilds the
         * nested object.
         */
        public static final Parcelable.Creator<PayfeeEntity.LightPointPayInfo> CREATOR = new Parcelable.Creator<PayfeeEntity.LightPointPayInfo>() {
            @Override
            public PayfeeEntity.LightPointPayInfo createFromParcel(Parcel source) {
                return new PayfeeEntity.LightPointPayInfo(source);
            }

            @Override
            public PayfeeEntity.LightPointPayInfo[] newArray(int size) {
                return new PayfeeEntity.LightPointPayInfo[size];
            }
        };
    }
}
