/*
 * Serializable Gson model with type, url and image strings read from JSON, plus a firstMute flag
 * that belongs to the object and not to a listed JSON key.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MediaEntity implements Serializable {
    @SerializedName("type")
    private String type;
    @SerializedName("url")
    private String url;
    @SerializedName("image")
    private String image;
    /**
     * Starts as false. It has no SerializedName, so Gson would match it only under its own name,
     * firstMute; otherwise it changes only through setFirstMute.
     */
    private boolean firstMute;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isFirstMute() {
        return firstMute;
    }

    public void setFirstMute(boolean firstMute) {
        this.firstMute = firstMute;
    }
}
