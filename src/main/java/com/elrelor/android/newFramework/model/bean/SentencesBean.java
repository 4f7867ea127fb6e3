/*
 * Holds one sentence entry as Gson reads it: a type, the sentence text, start and end points, a
 * URL, and width and height values. It implements Serializable, and every field is a String or a
 * primitive, so Java serialization can write it with no extra code.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SentencesBean implements Serializable {
    @SerializedName("type")
    private String type;
    @SerializedName("sentence")
    private String sentence;
    /**
     * start_point and end_point are longs, and width_value and height_value are ints, so a missing
     * key leaves them at 0, not null. A 0 here cannot be told apart from an absent value.
     */
    @SerializedName("start_point")
    private long startPoint;
    @SerializedName("end_point")
    private long endPoint;
    @SerializedName("url")
    private String url;
    @SerializedName("width_value")
    private int widthValue;
    @SerializedName("height_value")
    private int heightValue;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public long getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(long startPoint) {
        this.startPoint = startPoint;
    }

    public long getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(long endPoint) {
        this.endPoint = endPoint;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidthValue() {
        return widthValue;
    }

    public void setWidthValue(int widthValue) {
        this.widthValue = widthValue;
    }

    public int getHeightValue() {
        return heightValue;
    }

    public void setHeightValue(int heightValue) {
        this.heightValue = heightValue;
    }
}
