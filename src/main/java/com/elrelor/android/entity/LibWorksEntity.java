/*
 * Serializable Gson model with id, title, image and date, all stored as strings. The date stays as
 * text and is never parsed into a date type. Being Serializable, the whole object can go into an
 * Intent or Bundle extra.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class LibWorksEntity implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("image")
    private String image;
    @SerializedName("date")
    private String date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
