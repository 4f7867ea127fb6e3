/*
 * Represents one book club note that Gson fills from JSON through @SerializedName keys and that
 * Android can pass between components as a Parcelable. writeToParcel and the Parcel constructor
 * move the same 23 values in the same order, and the platform calls the CREATOR field to rebuild
 * an instance, so the two sequences must always be changed together. User data appears both as
 * flat strings (userId, nickName, avatarUrl) and as a nested UserEntity, which must itself be
 * Parcelable for writeParcelable to accept it. Two int fields, type and position, have no JSON key
 * annotation, yet they still travel through the parcel.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookClubNoteEntity implements Parcelable{
    @SerializedName("note_id")
    private String noteId;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("vip_type")
    private String vipType;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("avatar_url")
    private String avatarUrl;
    @SerializedName("bookclub_id")
    private String bookclubId;
    @SerializedName("bookclub_title")
    private String bookclubTitle;
    @SerializedName("is_private")
    private String isPrivate;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("share_count")
    private String shareCount;
    @SerializedName("is_support")
    private String isSupport;
    @SerializedName("support_count")
    private String supportCount;
    @SerializedName("mark")
    private String mark;
    /**
     * Decoded from a JSON array and null if the key is absent. writeStringList and
     * createStringArrayList carry that null through the parcel unchanged.
     */
    @SerializedName("images")
    private List<String> images;
    @SerializedName("user")
    private UserEntity user;
    @SerializedName("user_type")
    private String userType;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("link_url")
    private String linkUrl;

    /**
     * The field name differs from its JSON key bookclub_url. Gson matches on the annotation, so
     * renaming the field does not change decoding.
     */
    @SerializedName("bookclub_url")
    private String bookClubUrl;

    /**
     * type and position are extra state kept with the note, with no JSON key bound by annotation.
     * In the parcel they are written after all the JSON-backed values.
     */
    private int type;
    private int position;

    public String getBookClubUrl() {
        return bookClubUrl;
    }

    public void setBookClubUrl(String bookClubUrl) {
        this.bookClubUrl = bookClubUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }


    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getNoteId() {
        return noteId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVipType() {
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getBookclubId() {
        return bookclubId;
    }

    public void setBookclubId(String bookclubId) {
        this.bookclubId = bookclubId;
    }

    public String getBookclubTitle() {
        return bookclubTitle;
    }

    public void setBookclubTitle(String bookclubTitle) {
        this.bookclubTitle = bookclubTitle;
    }

    public String getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(String isPrivate) {
        this.isPrivate = isPrivate;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getShareCount() {
        return shareCount;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public String getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(String isSupport) {
        this.isSupport = isSupport;
    }

    public String getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(String supportCount) {
        this.supportCount = supportCount;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity userEntity) {
        this.user = userEntity;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is what the flag bits report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back one for one.
     * Parcel stores no field names, so inserting, dropping or reordering a write without the
     * matching read shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.noteId);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.vipType);
        dest.writeString(this.userId);
        dest.writeString(this.nickName);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.bookclubId);
        dest.writeString(this.bookclubTitle);
        dest.writeString(this.isPrivate);
        dest.writeString(this.createdAt);
        dest.writeString(this.shareCount);
        dest.writeString(this.isSupport);
        dest.writeString(this.supportCount);
        dest.writeString(this.mark);
        dest.writeStringList(this.images);
        // Writes the UserEntity's class name followed by its own parcel data, or a null marker
        // when user is null. The flags are passed on unchanged.
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.userType);
        dest.writeString(this.shareUrl);
        dest.writeString(this.linkUrl);
        dest.writeString(this.bookClubUrl);
        dest.writeInt(this.type);
        dest.writeInt(this.position);
    }

    /**
     * Rebuilds a note from a parcel produced by writeToParcel. Because it is the only constructor
     * declared, the class has no no-argument constructor.
     */
    public BookClubNoteEntity(Parcel in) {
        this.noteId = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.vipType = in.readString();
        this.userId = in.readString();
        this.nickName = in.readString();
        this.avatarUrl = in.readString();
        this.bookclubId = in.readString();
        this.bookclubTitle = in.readString();
        this.isPrivate = in.readString();
        this.createdAt = in.readString();
        this.shareCount = in.readString();
        this.isSupport = in.readString();
        this.supportCount = in.readString();
        this.mark = in.readString();
        this.images = in.createStringArrayList();
        // Uses UserEntity's class loader so that the parcelled class name can be resolved. A null
        // marker written for a missing user comes back as null.
        this.user = in.readParcelable(UserEntity.class.getClassLoader());
        this.userType = in.readString();
        this.shareUrl = in.readString();
        this.linkUrl = in.readString();
        this.bookClubUrl = in.readString();
        this.type = in.readInt();
        this.position = in.readInt();
    }

    /**
     * The Android platform looks up this public static field when it unparcels a
     * BookClubNoteEntity, for example from an Intent extra or a typed list.
     */
    public static final Creator<BookClubNoteEntity> CREATOR = new Creator<BookClubNoteEntity>() {
        @Override
        public BookClubNoteEntity createFromParcel(Parcel source) {
            return new BookClubNoteEntity(source);
        }

        @Override
        public BookClubNoteEntity[] newArray(int size) {
            // Only allocates an array of the requested size. Its elements stay null until the
            // platform fills them.
            return new BookClubNoteEntity[size];
        }
    };
}
