/*
 * Holds a coin offer's amount, description, product id and id as strings read through Gson, and
 * passes it between Android components as a Parcelable. The two-string constructor sets only coins
 * and description. It leaves productId and id null until their setters run or a parcel supplies
 * them.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CoinEntity implements Parcelable {

    /**
     * Gson stores a numeric JSON value here as its text, e.g. 100 becomes "100", so callers must
     * parse it before doing arithmetic.
     */
    @SerializedName("coins")
    private String coins;
    @SerializedName("description")
    private String description;
    @SerializedName("product_id")
    private String productId;
    @SerializedName("id")
    private String id;

    public CoinEntity(String coins, String description) {
        this.coins = coins;
        this.description = description;
    }

    public static final Creator<CoinEntity> CREATOR = new Creator<CoinEntity>() {
        @Override
        public CoinEntity createFromParcel(Parcel in) {
            return new CoinEntity(in);
        }

        @Override
        public CoinEntity[] newArray(int size) {
            return new CoinEntity[size];
        }
    };

    /**
     * The parcel order is id, coins, description, productId, which differs from the declaration
     * order. The Parcel constructor must keep this exact sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(coins);
        dest.writeString(description);
        dest.writeString(productId);
    }

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Mirrors the writeToParcel order. Reading coins before id would swap the two values without
     * any error.
     */
    public CoinEntity(Parcel in) {
        id = in.readString();
        coins = in.readString();
        description = in.readString();
        productId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "CoinEntity{" +
                "id='" + id + '\'' +
                ", coins='" + coins + '\'' +
                ", description='" + description + '\'' +
                ", productId='" + productId + '\'' +
                '}';
    }
}
