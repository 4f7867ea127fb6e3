/*
 * Gson target for a reply's text and images; public fields, not Parcelable.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedbackReplyEntity {
    @SerializedName("text")
    public String text;//文本
    @SerializedName("images")
    public List<String> images;//图片
}
