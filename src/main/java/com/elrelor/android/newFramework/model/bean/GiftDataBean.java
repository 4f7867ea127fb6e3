/*
 * Gson maps a JSON object onto this class through the SerializedName keys. The top level carries a
 * title, a subtitle, a select count and a default id, and each element of the "data" array becomes
 * a nested DataBean. Every value stays a string, so nothing is parsed or checked here, and callers
 * read the fields through the getters after deserialization.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftDataBean {

    /**
     * This list is null when the JSON has no "data" key or the key is null. The getter returns it
     * as is, so callers must handle null as well as an empty list.
     */
    @SerializedName("data")
    private List<DataBean> data;
    /**
     * This id is kept as a string, like DataBean's vipGiftId, so any comparison between the two
     * has to use equals rather than ==.
     */
    @SerializedName("default_vip_gift_id")
    private String defaultVipGiftId;
    /**
     * This count is a string, not a number, so any count logic must parse it and cope with a
     * non-numeric or missing value.
     */
    @SerializedName("select_count")
    private String selectCount;
    @SerializedName("sub_title")
    private String subTitle;
    @SerializedName("title")
    private String title;

    public List<DataBean> getData() {
        return data;
    }

    public String getDefaultVipGiftId() {
        return defaultVipGiftId;
    }

    public String getSelectCount() {
        return selectCount;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setDefaultVipGiftId(String defaultVipGiftId) {
        this.defaultVipGiftId = defaultVipGiftId;
    }

    public void setSelectCount(String selectCount) {
        this.selectCount = selectCount;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The nested class is static so Gson can create instances without an enclosing GiftDataBean,
     * one per element of the data array.
     */
    public static class DataBean {

        @SerializedName("desc")
        private String desc;
        @SerializedName("detail_title")
        private String detailTitle;
        @SerializedName("image")
        private String image;
        /**
         * Price and stock arrive as strings, so arithmetic or ordering on them needs parsing
         * first. For example, "10" sorts before "9" when compared as text.
         */
        @SerializedName("price")
        private String price;
        @SerializedName("stock")
        private String stock;
        @SerializedName("stock_desc")
        private String stockDesc;
        @SerializedName("title")
        private String title;
        @SerializedName("vip_gift_id")
        private String vipGiftId;

        public String getDesc() {
            return desc;
        }

        public String getDetailTitle() {
            return detailTitle;
        }

        public String getImage() {
            return image;
        }

        public String getPrice() {
            return price;
        }

        public String getStock() {
            return stock;
        }

        public String getStockDesc() {
            return stockDesc;
        }

        public String getTitle() {
            return title;
        }

        public String getVipGiftId() {
            return vipGiftId;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDetailTitle(String detailTitle) {
            this.detailTitle = detailTitle;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public void setStockDesc(String stockDesc) {
            this.stockDesc = stockDesc;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVipGiftId(String vipGiftId) {
            this.vipGiftId = vipGiftId;
        }
    }
}
