/*
 * Gathers the values for posting or replying to a comment: the text, the ids it attaches to and a
 * few flags kept as strings, each mapped to a Gson key. Every setter except setAudioTime returns
 * this, so they can be chained. All fields except userVoice go into a Parcel in a fixed order, and
 * the Parcel constructor reads them back in that same order, so an instance rebuilt from a Parcel
 * has userVoice null.
 */
package com.elrelor.android.entity.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 评论关联的参数
 */
public class CommentParams implements Parcelable {
    @SerializedName("content_id")
    private String contentId;

    /**
     * 回复评论时需要知道回复哪条评论id
     */
    @SerializedName("parent_id")
    private String parentId;

    /**
     * 评论内容
     */
    @SerializedName("comment")
    private String comment;

    /**
     * The Java name differs from the JSON key: Gson writes and reads this field as article_id, and
     * any code that works with the JSON sees only that key.
     */
    @SerializedName("article_id")
    private String classCatalogId;

    @SerializedName("comment_id")
    private String commentId;

    /**
     * 当前动态
     */
    @SerializedName("feed_id")
    private String feedId;

    @SerializedName("model_type")
    private String modelType;

    @SerializedName("is_detail")
    private String isDetail;

    /**
     * 音频时间
     */
    @SerializedName("audio_time")
    private String audioTime;

    @SerializedName("library_article_id")
    private String libraryArticleId;

    /**
     * 不写入 Parcel
     */
    @SerializedName("user_voice")
    private String userVoice;

    /**
     * Leaves every field null. Under Gson's default settings null fields are dropped from the
     * JSON, so an unset id is simply absent from the request.
     */
    public CommentParams() {

    }

    public String getAudioTime() {
        return audioTime;
    }

    public String getClassCatalogId() {
        return classCatalogId;
    }

    public String getComment() {
        return comment;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getContentId() {
        return contentId;
    }

    public String getFeedId() {
        return feedId;
    }

    public String getIsDetail() {
        return isDetail;
    }

    public String getLibraryArticleId() {
        return libraryArticleId;
    }

    public String getModelType() {
        return modelType;
    }

    public String getParentId() {
        return parentId;
    }

    public String getUserVoice() {
        return userVoice;
    }

    /**
     * Unlike the other setters this one returns void, so it can't sit in the middle of a chain of
     * setter calls.
     */
    public void setAudioTime(String audioTime) {
        this.audioTime = audioTime;
    }

    public CommentParams setClassCatalogId(String classCatalogId) {
        this.classCatalogId = classCatalogId;
        return this;
    }

    public CommentParams setComment(String comment) {
        this.comment = comment;
        return this;
    }

    public CommentParams setCommentId(String commentId) {
        this.commentId = commentId;
        return this;
    }

    public CommentParams setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public CommentParams setFeedId(String feedId) {
        this.feedId = feedId;
        return this;
    }

    public CommentParams setIsDetail(String isDetail) {
        this.isDetail = isDetail;
        return this;
    }

    public CommentParams setLibraryArticleId(String libraryArticleId) {
        this.libraryArticleId = libraryArticleId;
        return this;
    }

    public CommentParams setModelType(String modelType) {
        this.modelType = modelType;
        return this;
    }

    public CommentParams setParentId(String parentId) {
        this.parentId = parentId;
        return this;
    }

    public CommentParams setUserVoice(String userVoice) {
        this.userVoice = userVoice;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes ten strings in field order, leaving out userVoice. The Parcel constructor must
        // read the same ten in the same order, or values shift into the wrong fields.
        dest.writeString(this.contentId);
        dest.writeString(this.parentId);
        dest.writeString(this.comment);
        dest.writeString(this.classCatalogId);
        dest.writeString(this.commentId);
        dest.writeString(this.feedId);
        dest.writeString(this.modelType);
        dest.writeString(this.isDetail);
        dest.writeString(this.audioTime);
        dest.writeString(this.libraryArticleId);
    }

    /**
     * Nothing for userVoice is in the Parcel, so it stays null here.
     */
    public CommentParams(Parcel in) {
        this.contentId = in.readString();
        this.parentId = in.readString();
        this.comment = in.readString();
        this.classCatalogId = in.readString();
        this.commentId = in.readString();
        this.feedId = in.readString();
        this.modelType = in.readString();
        this.isDetail = in.readString();
        this.audioTime = in.readString();
        this.libraryArticleId = in.readString();
    }

    public static final Creator<CommentParams> CREATOR = new Creator<CommentParams>() {
        @Override
        public CommentParams createFromParcel(Parcel source) {
            return new CommentParams(source);
        }

        @Override
        public CommentParams[] newArray(int size) {
            return new CommentParams[size];
        }
    };

    /**
     * Prints only contentId, parentId, comment and classCatalogId. The other fields don't appear
     * in logs that use this string.
     */
    @Override
    public String toString() {
        return "CommentParams{" +
                "contentId='" + contentId + '\'' +
                ", parentId='" + parentId + '\'' +
                ", comment='" + comment + '\'' +
                ", classCatalogId='" + classCatalogId + '\'' +
                '}';
    }
}
