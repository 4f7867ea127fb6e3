/*
 * Holds one row of a library list. Some fields are filled by Gson from the JSON keys named in
 * @SerializedName. Others, such as the row Type, padding, pixel offsets, nested works and groups,
 * and the comment and article objects, carry no annotation and have plain accessors. Every flag
 * and count is kept as a String and handed back unchanged; only getImageScaleNumber converts a
 * value. Because the class is Serializable, Java serialization succeeds only if every non-null
 * object field it holds is serializable too.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ItemLibListEntity implements Serializable {
    /**
     * Mapping depends only on the annotation value, which must equal the JSON key exactly;
     * renaming the Java field or its accessors does not change parsing.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("mark_str")
    private String markStr;

    /**
     * Counts stay Strings, so any arithmetic on them needs the caller to parse them first.
     */
    @SerializedName("supports_count")
    private String supportsCount;

    /**
     * Nested object. If it is non-null and UserEntity is not Serializable, Java serialization of
     * this item throws NotSerializableException.
     */
    @SerializedName("user")
    private UserEntity user;

    @SerializedName("media_type")
    private String mediaType;

    @SerializedName("time")
    private String time;

    @SerializedName("library_article_id")
    private String libraryArticleId;


    @SerializedName("like_count")
    private String likeCount;

    /**
     * Flags like this one stay raw Strings; nothing here turns them into booleans, so callers
     * compare the text themselves.
     */
    @SerializedName("is_supported")
    private String isSupported;

    @SerializedName("is_home_recommend")
    private String isHomeRecommend;

    /**
     * With no annotation, Gson's default naming policy matches this field to a JSON key spelled
     * exactly "title"; image and jumpUrl below work the same way.
     */
    private String title;

    @SerializedName("audio_time")
    private String audioTime;

    private String image;

    private String jumpUrl;

    @SerializedName("is_decline")
    private String isDecline;

    @SerializedName("inner_text")
    private String innerText;

    @SerializedName("created_time")
    private String createdTime;

    @SerializedName("outer_text")
    private String outerText;

    @SerializedName("is_read")
    private String isRead;


    /**
     * From here on the fields have no annotation. Under Gson's default policy they still match
     * same-named JSON keys; otherwise they stay null or 0 until a setter runs.
     */
    private String commonEmptyText;

    private String chapterDesc;

    /**
     * The setter sits above the date field it writes; Java does not care about member order, and
     * getDate appears further down.
     */
    public void setDate(String date) {

        this.date = date;
    }

    private String date;

    /**
     * Stored by reference: the setter keeps the caller's list object, so later changes to that
     * list show through the getter.
     */
    private List<LibWorksEntity> libWorksEntities;

    private List<WorkGroupEntity> workGroupEntities;

    private LibCommentEntity commentEntity;

    private LibArticleEntity articleEntity;

    private String imgDescUrl;

    private String imgRightsUrl;
    /**
     * Plain ints that read as 0 until their setters run, so an unset offset behaves like zero.
     */
    private int topPx;
    private int bottomPx;
    /**
     * Kept as text and converted only by getImageScaleNumber.
     */
    private String imageScale;
    private int paddingRes;

    private String worksUrl;

    /**
     * Each constant names one row kind, and an item stores one of them in type. Java serialization
     * writes an enum by its name, so renaming a constant stops already serialized items from being
     * read back, while reordering does not.
     */
    public enum Type {
        TypeTitle, TypeImgDesc, TypeRights, TypeArticle, TypeArticleTop, TypePdf, TypeComment, TypeDividerLine, TypeWorks,
        TypeChapterDesc,
        TypeLeadReadTitle,TypeLeadRead,TypeLeadReadTop,
        TypeKnown, TypeLastStuEmpty, TypeLogin, TypeCommonEmpty, TypeEnd,TypeHolder
    }

    /**
     * Null until setType is called; there is no default.
     */
    private ItemLibListEntity.Type type;


    public boolean isModifyPadding() {
        return isModifyPadding;
    }

    public void setModifyPadding(boolean modifyPadding) {
        isModifyPadding = modifyPadding;
    }

    /**
     * A primitive, so unlike the String flags it is never null and starts false.
     */
    private boolean isModifyPadding;

    /**
     * Returns imageScale as a float, or 0 when it is null or text Float.parseFloat rejects. For
     * example, "1.5" gives 1.5f, while "" or "wide" print a stack trace and give 0, so a caller
     * cannot tell a missing scale from a real zero.
     */
    public float getImageScaleNumber() {
        try {
            // This check is needed because Float.parseFloat(null) throws NullPointerException,
            // which the NumberFormatException catch below would not handle.
            if (imageScale == null) {
                return 0;
            }
            return Float.parseFloat(imageScale);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }

    }

    public int getTopPx() {
        return topPx;
    }

    public void setTopPx(int topPx) {
        this.topPx = topPx;
    }

    public int getBottomPx() {
        return bottomPx;
    }

    public void setBottomPx(int bottomPx) {
        this.bottomPx = bottomPx;
    }

    private final int LIB_HOME_TYPE_LEAD_READ_TITLE=54;
    private final int LIB_HOME_TYPE_LEAD_READ_ARTICLE=55;
    public ItemLibListEntity() {

    }

    /**
     * Returns the stored object itself, so changes made through it affect this item.
     */
    public LibArticleEntity getArticleEntity() {
        return articleEntity;
    }

    public void setArticleEntity(LibArticleEntity articleEntity) {
        this.articleEntity = articleEntity;
    }

    public String getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(String audioTime) {
        this.audioTime = audioTime;
    }

    public String getChapterDesc() {
        return chapterDesc;
    }

    public void setChapterDesc(String chapterDesc) {
        this.chapterDesc = chapterDesc;
    }

    public LibCommentEntity getCommentEntity() {
        return commentEntity;
    }

    public void setCommentEntity(LibCommentEntity commentEntity) {
        this.commentEntity = commentEntity;
    }

    public String getCommonEmptyText() {
        return commonEmptyText;
    }

    public void setCommonEmptyText(String commonEmptyText) {
        this.commonEmptyText = commonEmptyText;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageScale() {
        return imageScale;
    }

    public void setImageScale(String imageScale) {
        this.imageScale = imageScale;
    }

    public String getImgDescUrl() {
        return imgDescUrl;
    }

    public void setImgDescUrl(String imgDescUrl) {
        this.imgDescUrl = imgDescUrl;
    }

    public String getImgRightsUrl() {
        return imgRightsUrl;
    }

    public void setImgRightsUrl(String imgRightsUrl) {
        this.imgRightsUrl = imgRightsUrl;
    }

    public String getInnerText() {
        return innerText;
    }

    public void setInnerText(String innerText) {
        this.innerText = innerText;
    }

    public String getIsDecline() {
        return isDecline;
    }

    public void setIsDecline(String isDecline) {
        this.isDecline = isDecline;
    }

    public String getIsHomeRecommend() {
        return isHomeRecommend;
    }

    public void setIsHomeRecommend(String isHomeRecommend) {
        this.isHomeRecommend = isHomeRecommend;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getIsSupported() {
        return isSupported;
    }

    public void setIsSupported(String isSupported) {
        this.isSupported = isSupported;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public List<LibWorksEntity> getLibWorksEntities() {
        return libWorksEntities;
    }

    public void setLibWorksEntities(List<LibWorksEntity> libWorksEntities) {
        this.libWorksEntities = libWorksEntities;
    }

    public String getLibraryArticleId() {
        return libraryArticleId;
    }

    public void setLibraryArticleId(String libraryArticleId) {
        this.libraryArticleId = libraryArticleId;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getMarkStr() {
        return markStr;
    }

    public void setMarkStr(String markStr) {
        this.markStr = markStr;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getOuterText() {
        return outerText;
    }

    public void setOuterText(String outerText) {
        this.outerText = outerText;
    }

    public int getPaddingRes() {
        return paddingRes;
    }

    public void setPaddingRes(int paddingRes) {
        this.paddingRes = paddingRes;
    }

    public String getSupportsCount() {
        return supportsCount;
    }

    public void setSupportsCount(String supportsCount) {
        this.supportsCount = supportsCount;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ItemLibListEntity.Type getType() {
        return type;
    }

    public void setType(ItemLibListEntity.Type type) {
        this.type = type;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public List<WorkGroupEntity> getWorkGroupEntities() {
        return workGroupEntities;
    }

    public void setWorkGroupEntities(List<WorkGroupEntity> workGroupEntities) {
        this.workGroupEntities = workGroupEntities;
    }

    public String getWorksUrl() {
        return worksUrl;
    }

    public void setWorksUrl(String worksUrl) {
        this.worksUrl = worksUrl;
    }

    /**
     * Declared after its accessors; getText returns null until setText is called.
     */
    private String text;



    public boolean isLeadReadLast() {
        return isLeadReadLast;
    }

    public void setLeadReadLast(boolean leadReadLast) {
        isLeadReadLast = leadReadLast;
    }

    /**
     * A primitive, so false until setLeadReadLast(true) is called.
     */
    private boolean isLeadReadLast;

}
