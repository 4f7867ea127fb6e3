/*
 * Serializable Gson model holding type, url, goods_id, image and title, plus two colour strings,
 * color and dark_color. Only isSpecColor adds logic, checking whether both colours are present.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class HomeTabBean implements Serializable {
    @SerializedName("type")
    private String type;
    @SerializedName("url")
    private String url;
    @SerializedName("goods_id")
    private String goodsId;
    @SerializedName("image")
    private String image;
    @SerializedName("color")
    private String color;
    @SerializedName("dark_color")
    private String darkColor;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDarkColor() {
        return darkColor;
    }

    public void setDarkColor(String darkColor) {
        this.darkColor = darkColor;
    }

    /**
     * Has no SerializedName, so under Gson's default naming it is matched by its field name. It is
     * public and has no getter or setter.
     */
    public long bizId;
    /**
     * Public like bizId, but it also has a getter and no setter.
     */
    @SerializedName("title")
    public String title;

    public String getTitle() {
        return title;
    }

    /**
     * True only when color and darkColor are both non-null and non-empty. For example, color "red"
     * with darkColor "" returns false, so one colour on its own never counts.
     */
    public boolean isSpecColor() {
        return color != null && !color.isEmpty() && darkColor != null && !darkColor.isEmpty();
    }
}
