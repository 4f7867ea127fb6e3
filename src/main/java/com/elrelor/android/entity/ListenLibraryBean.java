/*
 * Holds one library entry in the listening feature: its id, cover image, author, prices and
 * promotion text. Gson fills the fields from snake case JSON keys, and the class is Serializable
 * so an entry can be passed as one object. Getters return null for absent keys.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ListenLibraryBean implements Serializable {

    @SerializedName("library_id")
    private String libraryId;

    @SerializedName("image")
    private String image;

    @SerializedName("author")
    private String author;

    /**
     * Prices stay as strings and are never parsed, so callers show exactly what the server sent.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("total_price")
    private String totalPrice;

    @SerializedName("promotion_text")
    private String promotionText;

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
