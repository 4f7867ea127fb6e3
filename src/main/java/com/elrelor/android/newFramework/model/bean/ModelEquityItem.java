/*
 * Holds one equity entry that Gson parses from JSON, filling each field from the key named in its
 * @SerializedName. Keys missing from the payload leave objects and strings null and goodsTyp at 0.
 * The item nests three static types, GoodsEquityDescBean with its list of EquityDescBean rows,
 * BuyBtnBean and TipBean, and Gson builds each from the matching nested JSON object. No method
 * computes or checks anything: getters return the stored field and setters replace it, so
 * validation, defaults and formatting are left to callers.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 三体vip详情 模块：权益（指南）数据类
 */
public class ModelEquityItem {

    /**
     * title and title_en arrive as two separate strings, and nothing here falls back from one to
     * the other, so a missing title_en stays null even when title is set.
     */
    @SerializedName("title")
    private String title;
    @SerializedName("title_en")
    private String titleEn;
    /**
     * Kept as raw text exactly as sent; nothing here turns it into a color value, so a malformed
     * value only fails where a caller converts it.
     */
    @SerializedName("background_color")
    private String backgroundColor;
    /**
     * Nested object that is null when goods_equity_desc is absent or JSON null, so callers must
     * check it before reading its data list.
     */
    @SerializedName("goods_equity_desc")
    private GoodsEquityDescBean goodsEquityDesc;
    /**
     * Both prices stay strings as delivered; nothing here parses or compares them, so any numeric
     * use must handle null, empty or non-numeric text.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("ori_price")
    private String oriPrice;
    @SerializedName("promotion_text")
    private String promotionText;
    @SerializedName("buy_btn")
    private BuyBtnBean buyBtn;
    /**
     * Plain text; nothing here checks it against a fixed set of values.
     */
    @SerializedName("type")
    private String type;
    /**
     * This is the nested TipBean below, with title and link_url only; it is a different type from
     * ModuleGoodsEquity.TipBean, so the two cannot be assigned to each other.
     */
    @SerializedName("tip")
    private TipBean tip;
    @SerializedName("protocol")
    private String protocol;
    /**
     * Filled only from the key goods_typ; as an int primitive it reads 0 when the key is missing,
     * which cannot be told apart from an explicit 0.
     */
    @SerializedName("goods_typ")
    private int goodsTyp;
    @SerializedName("equity_group")
    private String equityGroup;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public GoodsEquityDescBean getGoodsEquityDesc() {
        return goodsEquityDesc;
    }

    public void setGoodsEquityDesc(GoodsEquityDescBean goodsEquityDesc) {
        this.goodsEquityDesc = goodsEquityDesc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriPrice() {
        return oriPrice;
    }

    public void setOriPrice(String oriPrice) {
        this.oriPrice = oriPrice;
    }

    public String getPromotionText() {
        return promotionText;
    }

    public void setPromotionText(String promotionText) {
        this.promotionText = promotionText;
    }

    public BuyBtnBean getBuyBtn() {
        return buyBtn;
    }

    public void setBuyBtn(BuyBtnBean buyBtn) {
        this.buyBtn = buyBtn;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public TipBean getTip() {
        return tip;
    }

    public void setTip(TipBean tip) {
        this.tip = tip;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public int getGoodsTyp() {
        return goodsTyp;
    }

    public void setGoodsTyp(int goodsTyp) {
        this.goodsTyp = goodsTyp;
    }

    public String getEquityGroup() {
        return equityGroup;
    }

    public void setEquityGroup(String equityGroup) {
        this.equityGroup = equityGroup;
    }

    /**
     * Gson builds this from the goods_equity_desc object. data is null when the key is absent and
     * empty for an empty JSON array, so both cases need handling before iterating.
     */
    public static class GoodsEquityDescBean {

        @SerializedName("type")
        private String type;
        @SerializedName("title")
        private String title;
        @SerializedName("bottom_text")
        private String bottomText;
        @SerializedName("data")
        private List<EquityDescBean> data;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBottomText() {
            return bottomText;
        }

        public void setBottomText(String bottomText) {
            this.bottomText = bottomText;
        }

        /**
         * Returns the stored list itself rather than a copy, so changes made through it show up in
         * this bean.
         */
        public List<EquityDescBean> getData() {
            return data;
        }

        public void setData(List<EquityDescBean> data) {
            this.data = data;
        }

        /**
         * One row of data. Its keys match ModuleGoodsEquityDesc.DescBean field for field, yet the
         * two are separate classes, so rows of one cannot go into a list typed for the other.
         */
        public static class EquityDescBean {

            @SerializedName("black_icon")
            private String blackIcon;
            @SerializedName("icon")
            private String icon;
            /**
             * is_lock is read as a string, not a boolean, so callers must compare text; Gson's
             * string reading turns a JSON boolean or number into its text form.
             */
            @SerializedName("is_lock")
            private String isLock;
            @SerializedName("type")
            private String type;
            @SerializedName("name")
            private String name;
            @SerializedName("desc")
            private String desc;
            @SerializedName("tip")
            private String tip;
            @SerializedName("jump_url")
            private String jumpUrl;

            public String getBlackIcon() {
                return blackIcon;
            }

            public void setBlackIcon(String blackIcon) {
                this.blackIcon = blackIcon;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getIsLock() {
                return isLock;
            }

            public void setIsLock(String isLock) {
                this.isLock = isLock;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getTip() {
                return tip;
            }

            public void setTip(String tip) {
                this.tip = tip;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }
        }
    }

    /**
     * Carries only text and link_url, and is distinct from the larger
     * ModuleGoodsEquity.BuyBtnBean, which holds more keys.
     */
    public static class BuyBtnBean {

        @SerializedName("text")
        private String text;
        @SerializedName("link_url")
        private String linkUrl;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }

    public static class TipBean {

        @SerializedName("title")
        private String title;
        @SerializedName("link_url")
        private String linkUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }
}
