/*
 * Carries one message record from JSON: ids and titles, text, a creation time, a list of images,
 * and references to the content, catalog, comment, tag, article, album and push it points to. It
 * also holds an action and a redirect address. All 24 fields are parcelled in one fixed order,
 * shared by the Parcel constructor and writeToParcel. getContentTitle and getReviewer replace null
 * with fixed text, so callers get a string instead of null. Every other getter returns the field
 * as stored, null included.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageEntity implements Parcelable {
    public static final Creator<MessageEntity> CREATOR = new Creator<MessageEntity>() {
        @Override
        public MessageEntity createFromParcel(Parcel in) {
            return new MessageEntity(in);
        }

        @Override
        public MessageEntity[] newArray(int size) {
            return new MessageEntity[size];
        }
    };

    /**
     * id, messageId and messagePushId come from three separate JSON keys, and each is kept as
     * given.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("text")
    private String text;
    @SerializedName("title")
    private String title;
    @SerializedName("action")
    private String action;
    /**
     * Stays as the string from JSON; no date parsing happens in this class.
     */
    @SerializedName("created_at")
    private String createdAt;
    /**
     * The only list field. It is parcelled with writeStringList and read back with
     * createStringArrayList, so a null list stays null.
     */
    @SerializedName("images")
    private List<String> images;

    @SerializedName("content_title")
    private String contentTitle;
    @SerializedName("catalog_title")
    private String catalogTitle;
    @SerializedName("catalog_number")
    private String catalogNumber;
    @SerializedName("tag")
    private String tag;
    @SerializedName("reviewer")
    private String reviewer;
    @SerializedName("comment")
    private String comment;
    @SerializedName("comment_id")
    private String commentId;
    /**
     * Kept as the raw has_accepted string; nothing here turns it into a boolean.
     */
    @SerializedName("has_accepted")
    private String hasAccepted;
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("content_type")
    private String contentType;

    @SerializedName("tag_id")
    private String tagId;
    @SerializedName("article_id")
    private String articleId;

    @SerializedName("message_id")
    private String messageId;

    @SerializedName("summary")
    private String summary;
    @SerializedName(value = "redirect_url")
    private String redirectUrl;

    @SerializedName(value = "action_info")
    private String actionInfo;
    @SerializedName(value = "album_id")
    private String albumId;
    @SerializedName(value = "message_push_id")
    private String messagePushId;


    /**
     * Reads the fields in the order writeToParcel writes them: id, text, title, action, createdAt,
     * images, then the rest as declared. Adding or dropping a read on one side shifts every later
     * value. For example, without the read for tag, reviewer would get tag's text and each later
     * field would get the value meant for the field before it.
     */
    public MessageEntity(Parcel in) {
        id = in.readString();
        text = in.readString();
        title = in.readString();
        action = in.readString();
        createdAt = in.readString();
        images = in.createStringArrayList();
        contentTitle = in.readString();
        catalogTitle = in.readString();
        catalogNumber = in.readString();
        tag = in.readString();
        reviewer = in.readString();
        comment = in.readString();
        commentId = in.readString();
        hasAccepted = in.readString();
        contentId = in.readString();
        contentType = in.readString();
        tagId = in.readString();
        articleId = in.readString();
        messageId = in.readString();
        summary = in.readString();
        redirectUrl = in.readString();
        actionInfo = in.readString();
        albumId = in.readString();
        messagePushId = in.readString();
    }

    public MessageEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 24 fields in declaration order, with images as a string list in sixth place. The
     * Parcel constructor must read them back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.text);
        dest.writeString(this.title);
        dest.writeString(this.action);
        dest.writeString(this.createdAt);
        dest.writeStringList(this.images);
        dest.writeString(this.contentTitle);
        dest.writeString(this.catalogTitle);
        dest.writeString(this.catalogNumber);
        dest.writeString(this.tag);
        dest.writeString(this.reviewer);
        dest.writeString(this.comment);
        dest.writeString(this.commentId);
        dest.writeString(this.hasAccepted);
        dest.writeString(this.contentId);
        dest.writeString(this.contentType);
        dest.writeString(this.tagId);
        dest.writeString(this.articleId);
        dest.writeString(this.messageId);
        dest.writeString(this.summary);
        dest.writeString(this.redirectUrl);
        dest.writeString(this.actionInfo);
        dest.writeString(this.albumId);
        dest.writeString(this.messagePushId);
    }

    public String getAction() {
        return action;
    }

    public String getActionInfo() {
        return actionInfo;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getCatalogNumber() {
        return catalogNumber;
    }

    public String getCatalogTitle() {
        return catalogTitle;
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

    /**
     * Returns an empty string instead of null, so callers can concatenate or measure it without a
     * null check. A stored empty value is returned unchanged.
     */
    public String getContentTitle() {
        if (contentTitle == null) {
            return "";
        }
        return contentTitle;
    }

    public String getContentType() {
        return contentType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getHasAccepted() {
        return hasAccepted;
    }

    public String getId() {
        return id;
    }

    public List<String> getImages() {
        return images;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMessagePushId() {
        return messagePushId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    /**
     * Falls back to a single space, not an empty string, when reviewer is null. Any non-null
     * value, even an empty one, is returned unchanged.
     */
    public String getReviewer() {
        if (reviewer == null) {
            return " ";
        }
        return reviewer;
    }

    public String getSummary() {
        return summary;
    }

    public String getTag() {
        return tag;
    }

    public String getTagId() {
        return tagId;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActionInfo(String actionInfo) {
        this.actionInfo = actionInfo;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setCatalogNumber(String catalogNumber) {
        this.catalogNumber = catalogNumber;
    }

    public void setCatalogTitle(String catalogTitle) {
        this.catalogTitle = catalogTitle;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setHasAccepted(String hasAccepted) {
        this.hasAccepted = hasAccepted;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessagePushId(String messagePushId) {
        this.messagePushId = messagePushId;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    /**
     * Null may be stored here; getReviewer still hands back a single space in that case.
     */
    public void setReviewer(String reviewer) {
        this.reviewer = reviewer;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
