/*
 * Holds one comment as Gson maps it from JSON. Replies are nested in childrenComment as further
 * CommentEntity objects. The posting user is a UserEntity and an optional audio part is a
 * PartAudioEntity. Counts and flags are kept as strings exactly as received; only mark is an int.
 * The object can travel between Android components as a Parcelable: writeToParcel and the Parcel
 * constructor handle the same fields in the same order, and CREATOR rebuilds each object,
 * including every nested reply, through that constructor.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentEntity implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("parent_id")
    private String parentId;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("comment")
    private String comment;
    @SerializedName("supports")
    private String supports;
    /**
     * If the key is missing from the JSON, mark keeps the int default 0. It is parceled with
     * writeInt, so it can never be null after a round trip the way the string fields can.
     */
    @SerializedName("mark")
    private int mark;
    @SerializedName("is_show")
    private String isShow;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("children_count")
    private String childrenCount;
    @SerializedName("supports_count")
    private String supportsCount;
    @SerializedName("created_at_trans")
    private String createdAtTrans;
    /**
     * Nested object parceled with writeParcelable, so a null user is written as null and read back
     * as null.
     */
    @SerializedName("user")
    private UserEntity user;
    @SerializedName("is_supported")
    private String isSupported;

    @SerializedName("article_id")
    private String articleId;

    @SerializedName("username")
    private String username;

    @SerializedName("replied_username")
    private String repliedUsername;


    @SerializedName("comment_id")
    private String commentId;

    //模块类型
    @SerializedName("type")
    private String type;

    //评论用户类型
    @SerializedName("user_type")
    private String userType;
    //评论行业标签
    @SerializedName("mark_str")
    private String markStr;

    //用户简要描述
    @SerializedName("user_desc")
    private String userDesc;


    @SerializedName("model_type")
    private String modelType;

    //二级评论列表
    @SerializedName("children_comment")
    private List<CommentEntity> childrenComment;

    @SerializedName("audio_time")
    private String audioTime;
    /**
     * Optional audio section, parceled last with writeParcelable, so null is kept as null.
     */
    @SerializedName("part")
    private PartAudioEntity part;

    public String getArticleId() {
        return articleId;
    }

    public String getAudioTime() {
        return audioTime;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this comment and
     * by a later writeToParcel.
     */
    public List<CommentEntity> getChildrenComment() {
        return childrenComment;
    }

    public String getChildrenCount() {
        return childrenCount;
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

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreatedAtTrans() {
        return createdAtTrans;
    }

    public String getId() {
        return id;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getIsSupported() {
        return isSupported;
    }

    public int getMark() {
        return mark;
    }

    public String getMarkStr() {
        return markStr;
    }

    public String getModelType() {
        return modelType;
    }

    public String getParentId() {
        return parentId;
    }

    public PartAudioEntity getPart() {
        return part;
    }

    public String getRepliedUsername() {
        return repliedUsername;
    }

    public String getSupports() {
        return supports;
    }

    public String getSupportsCount() {
        return supportsCount;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public UserEntity getUser() {
        return user;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public String getUsername() {
        return username;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setAudioTime(String audioTime) {
        this.audioTime = audioTime;
    }

    public void setChildrenComment(List<CommentEntity> childrenComment) {
        this.childrenComment = childrenComment;
    }

    public void setChildrenCount(String childrenCount) {
        this.childrenCount = childrenCount;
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

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedAtTrans(String createdAtTrans) {
        this.createdAtTrans = createdAtTrans;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    /**
     * Returns this so calls can be chained, as in entity.setIsSupported(flag).setUser(user). Only
     * this setter and setUser do so; every other setter here returns void.
     */
    public CommentEntity setIsSupported(String isSupported) {
        this.isSupported = isSupported;
        return this;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public void setMarkStr(String markStr) {
        this.markStr = markStr;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPart(PartAudioEntity part) {
        this.part = part;
    }

    public void setRepliedUsername(String repliedUsername) {
        this.repliedUsername = repliedUsername;
    }

    public void setSupports(String supports) {
        this.supports = supports;
    }

    public void setSupportsCount(String supportsCount) {
        this.supportsCount = supportsCount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public CommentEntity setUser(UserEntity user) {
        this.user = user;
        return this;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * No-argument constructor used when comments are built by Gson or by hand; fields not present
     * in the JSON keep their defaults.
     */
    public CommentEntity() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written among the fields, so no content flags are reported.
        return 0;
    }

    @Override
    public String toString() {
        // Nested user, part and reply list are printed through their own toString, so a deep reply
        // tree gives a long string.
        return "CommentEntity{" +
                "id='" + id + '\'' +
                ", contentId='" + contentId + '\'' +
                ", parentId='" + parentId + '\'' +
                ", userId='" + userId + '\'' +
                ", comment='" + comment + '\'' +
                ", supports='" + supports + '\'' +
                ", mark=" + mark +
                ", isShow='" + isShow + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", childrenCount='" + childrenCount + '\'' +
                ", supportsCount='" + supportsCount + '\'' +
                ", createdAtTrans='" + createdAtTrans + '\'' +
                ", user=" + user +
                ", isSupported='" + isSupported + '\'' +
                ", articleId='" + articleId + '\'' +
                ", username='" + username + '\'' +
                ", repliedUsername='" + repliedUsername + '\'' +
                ", commentId='" + commentId + '\'' +
                ", type='" + type + '\'' +
                ", userType='" + userType + '\'' +
                ", markStr='" + markStr + '\'' +
                ", userDesc='" + userDesc + '\'' +
                ", modelType='" + modelType + '\'' +
                ", childrenComment=" + childrenComment +
                ", audioTime='" + audioTime + '\'' +
                ", part=" + part +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here is the parcel layout. The Parcel constructor reads fields back
        // in exactly this order, so adding, removing or moving a field has to be done in both
        // places. Otherwise every later value lands in the wrong field, or an int is read where a
        // string was written.
        dest.writeString(this.id);
        dest.writeString(this.contentId);
        dest.writeString(this.parentId);
        dest.writeString(this.userId);
        dest.writeString(this.comment);
        dest.writeString(this.supports);
        dest.writeInt(this.mark);
        dest.writeString(this.isShow);
        dest.writeString(this.createdAt);
        dest.writeString(this.updatedAt);
        dest.writeString(this.childrenCount);
        dest.writeString(this.supportsCount);
        dest.writeString(this.createdAtTrans);
        // writeParcelable stores the object's class name together with its data, so the reader can
        // recreate the right type through that class's CREATOR.
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.isSupported);
        dest.writeString(this.articleId);
        dest.writeString(this.username);
        dest.writeString(this.repliedUsername);
        dest.writeString(this.commentId);
        dest.writeString(this.type);
        dest.writeString(this.userType);
        dest.writeString(this.markStr);
        dest.writeString(this.userDesc);
        dest.writeString(this.modelType);
        // writeTypedList writes no class name per element, so reading back relies on
        // CommentEntity.CREATOR being passed explicitly in the constructor.
        dest.writeTypedList(this.childrenComment);
        dest.writeString(this.audioTime);
        dest.writeParcelable(this.part, flags);
    }

    /**
     * Only valid for a Parcel filled by writeToParcel; it consumes values positionally with no
     * field names or checks.
     */
    public CommentEntity(Parcel in) {
        this.id = in.readString();
        this.contentId = in.readString();
        this.parentId = in.readString();
        this.userId = in.readString();
        this.comment = in.readString();
        this.supports = in.readString();
        this.mark = in.readInt();
        this.isShow = in.readString();
        this.createdAt = in.readString();
        this.updatedAt = in.readString();
        this.childrenCount = in.readString();
        this.supportsCount = in.readString();
        this.createdAtTrans = in.readString();
        // The class loader of UserEntity is used to resolve the class name written by
        // writeParcelable.
        this.user = in.readParcelable(UserEntity.class.getClassLoader());
        this.isSupported = in.readString();
        this.articleId = in.readString();
        this.username = in.readString();
        this.repliedUsername = in.readString();
        this.commentId = in.readString();
        this.type = in.readString();
        this.userType = in.readString();
        this.markStr = in.readString();
        this.userDesc = in.readString();
        this.modelType = in.readString();
        // Each reply is rebuilt through this same class's CREATOR, so nested replies come back as
        // full CommentEntity objects to any depth.
        this.childrenComment = in.createTypedArrayList(CommentEntity.CREATOR);
        this.audioTime = in.readString();
        this.part = in.readParcelable(PartAudioEntity.class.getClassLoader());
    }

    /**
     * Android finds the creator by reflection through a public static field named CREATOR, so the
     * name and modifiers must stay as they are.
     */
    public static final Creator<CommentEntity> CREATOR = new Creator<CommentEntity>() {
        @Override
        public CommentEntity createFromParcel(Parcel source) {
            return new CommentEntity(source);
        }

        @Override
        public CommentEntity[] newArray(int size) {
            // Returns an array of the requested size filled with nulls.
            return new CommentEntity[size];
        }
    };
}
