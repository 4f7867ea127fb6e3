/*
 * Holds the header data for a book list: author, image, id, price, total price and promotion text.
 * Each is a String bound by Gson to its JSON key and passed through unchanged by its getter and
 * setter.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Unlike the other entities here, it does not implement Serializable, so an instance cannot be
 * written with Java serialization as is.
 */
public class LibListHeaderEntity {
    @SerializedName("author")
    private String author;//作者
    @SerializedName("image")
    private String image;//图片
    @SerializedName("library_id")
    private String libraryId;//书本的id
    /**
     * Both prices stay as text; no parsing or formatting is done here.
     */
    @SerializedName("price")
    private String price;//价格
    @SerializedName("promotion_text")
    private String promotionText;//营销文字
    @SerializedName("total_price")
    private String totalPrice;//总价格

    public String getAuthor() {
        return author;
    }

    public String getImage() {
        return image;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public String getPrice() {
        return price;
    }

    public String getPromotionText() {
        return promotionText;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPromotionText(String promotionText) {
        this.promotionText = promotionText;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
