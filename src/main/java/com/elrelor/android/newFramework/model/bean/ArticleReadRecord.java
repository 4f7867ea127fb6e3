/*
 * Records how far a user has scrolled through one article, as ids plus a total height, a current
 * height and a percent, and carries that record through Gson JSON keys and Android Parcels. The
 * class never computes percent from the heights and never checks any value, so whatever a caller
 * sets is what gets stored and sent.
 */
package com.elrelor.android.newFramework.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 该Bean描述了一篇文章的阅读进度
 */

public class ArticleReadRecord implements Parcelable {
    @SerializedName("article_id")
    private String articleId;
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("user_id")
    private String userId;
    /**
     * The heights are plain ints; articleCurrentHeight is not clamped to articleTotalHeight.
     */
    @SerializedName("article_total_height")
    private int articleTotalHeight;
    @SerializedName("article_current_height")
    private int articleCurrentHeight;
    /**
     * percent is set independently of the heights, so changing a height through its setter does
     * not update it.
     */
    @SerializedName("percent")
    private float percent;

    /**
     * Android finds this CREATOR by name when unmarshalling, and createFromParcel hands the Parcel
     * to the constructor below.
     */
    public static final Creator<ArticleReadRecord> CREATOR = new Creator<ArticleReadRecord>() {
        @Override
        public ArticleReadRecord createFromParcel(Parcel source) {
            return new ArticleReadRecord(source);
        }

        @Override
        public ArticleReadRecord[] newArray(int size) {
            return new ArticleReadRecord[size];
        }
    };

    /**
     * Values are read in the same order writeToParcel writes them: three strings, two ints, then a float.
     * Changing one method without the other shifts every later value.
     */
    public ArticleReadRecord(Parcel in) {
        articleId = in.readString();
        contentId = in.readString();
        userId = in.readString();
        articleTotalHeight = in.readInt();
        articleCurrentHeight = in.readInt();
        percent = in.readFloat();
    }

    /**
     * Write order is articleId, contentId, userId, articleTotalHeight, articleCurrentHeight, percent,
     * and the Parcel constructor depends on this exact sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(articleId);
        dest.writeString(contentId);
        dest.writeString(userId);
        dest.writeInt(articleTotalHeight);
        dest.writeInt(articleCurrentHeight);
        dest.writeFloat(percent);
    }

    /**
     * The argument order is articleId, userId, contentId, which differs from the field and parcel
     * order of articleId, contentId, userId. Both ids are Strings, so swapping them at a call site
     * still compiles.
     */
    public ArticleReadRecord(String articleId, String userId, String contentId, int articleTotalHeight, int articleCurrentHeight, float pecent) {
        this.articleId = articleId;
        this.userId = userId;
        this.contentId = contentId;
        this.articleTotalHeight = articleTotalHeight;
        this.articleCurrentHeight = articleCurrentHeight;
        this.percent = pecent;
    }

    /**
     * Leaves every String null and every number zero. Gson can create instances through this
     * constructor before filling the annotated fields.
     */
    public ArticleReadRecord() {

    }

    /**
     * Returns 0 because only Strings, ints and a float are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getArticleCurrentHeight() {
        return articleCurrentHeight;
    }

    public String getArticleId() {
        return articleId;
    }

    public int getArticleTotalHeight() {
        return articleTotalHeight;
    }

    public String getContentId() {
        return contentId;
    }

    public float getPercent() {
        return percent;
    }

    public String getUserId() {
        return userId;
    }

    public void setArticleCurrentHeight(int articleCurrentHeight) {
        this.articleCurrentHeight = articleCurrentHeight;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setArticleTotalHeight(int articleTotalHeight) {
        this.articleTotalHeight = articleTotalHeight;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Builds a one-line debug string with the ids in quotes; a null id prints as 'null'.
     */
    @Override
    public String toString() {
        return "ArticleReadRecord{" +
                "articleId='" + articleId + '\'' +
                ", userId='" + userId + '\'' +
                ", contentId='" + contentId + '\'' +
                ", articleTotalHeight=" + articleTotalHeight +
                ", articleCurrentHeight=" + articleCurrentHeight +
                '}';
    }
}
