/*
 * Holds one module item from a book's home tab, decoded by Gson. One class carries text, image,
 * article, section, user and count fields; whichever keys the JSON holds are filled, and the rest
 * stay null. Apart from getImageScaleNumber, which turns the image_scale string into a float,
 * every getter and setter returns or stores its field unchanged. The nested data is a list of
 * LibArticleEntity items and a UserEntity for the creator.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Writing an instance with Java serialization also requires the LibArticleEntity items and the
 * UserEntity it holds to be serializable.
 */
public class LibModuleEntity implements Serializable {
    @SerializedName("article_data")
    private List<LibArticleEntity> articleData;//文章数据
    @SerializedName("created_time")
    private String createdTime;
    @SerializedName("date")
    private String date;
    @SerializedName("id")
    private String id;//模块id
    @SerializedName("image")
    private String image;//图片
    /**
     * A ratio stored as text; getImageScaleNumber reads it as a float with a 0.0 fallback.
     */
    @SerializedName("image_scale")
    private String imageScale;//图片比例
    /**
     * inner_text, outer_text and text are three separate keys, each kept in its own field.
     */
    @SerializedName("inner_text")
    private String innerText;//文本
    @SerializedName("is_supported")
    private String isSupported;//是否支持
    @SerializedName("library_article_id")
    private String libraryArticleId;//文章id
    @SerializedName("library_chapter_id")
    private String libraryChapterId;//串讲id
    @SerializedName("library_section_id")
    private String librarySectionId;//部分id
    @SerializedName("library_section_title")
    private String librarySectionTitle;//部分标题
    /**
     * Unlike LibCommentEntity, this class has no int helper for like_count or supports_count. Both
     * stay raw strings that may be null.
     */
    @SerializedName("like_count")
    private String likeCount;//喜欢数量
    @SerializedName("mark_str")
    private String markStr;//标注时间
    @SerializedName("media_type")
    private String mediaType;//媒体类型
    @SerializedName("outer_text")
    private String outerText;//文本
    @SerializedName("supports_count")
    private String supportsCount;//支持数量
    @SerializedName("text")
    private String text;//文字
    @SerializedName("time")
    private String time;//创建时间
    @SerializedName("title")
    private String title;//模块标题
    @SerializedName("url")
    private String url;//url地址
    @SerializedName("user")
    private UserEntity user;//创建用户

    /**
     * Returns imageScale as a float. The explicit null test is needed because
     * Float.parseFloat(null) throws NullPointerException, which the NumberFormatException catch
     * would not stop. For example, "0.75" gives 0.75f, " 1.5 " gives 1.5f because parseFloat trims
     * whitespace, and null, "" or "wide" give 0.0f. "NaN" parses to Float.NaN rather than 0. A
     * caller that divides by the result must handle 0.0f itself.
     */
    public float getImageScaleNumber(){
        if (imageScale == null) {
            return 0.0f;
        }
        try {
            return Float.parseFloat(imageScale);
        }catch (NumberFormatException e){
            // The trace is printed on every failed parse, so an unparseable scale logs each time
            // this method is called.
            e.printStackTrace();
            return 0.0f;
        }
    }

    /**
     * Returns the list as held, or null when article_data is absent.
     */
    public List<LibArticleEntity> getArticleData() {
        return articleData;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getImageScale() {
        return imageScale;
    }

    public String getInnerText() {
        return innerText;
    }

    public String getIsSupported() {
        return isSupported;
    }

    public String getLibraryArticleId() {
        return libraryArticleId;
    }

    public String getLibraryChapterId() {
        return libraryChapterId;
    }

    public String getLibrarySectionId() {
        return librarySectionId;
    }

    public String getLibrarySectionTitle() {
        return librarySectionTitle;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getMarkStr() {
        return markStr;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getOuterText() {
        return outerText;
    }

    public String getSupportsCount() {
        return supportsCount;
    }

    public String getText() {
        return text;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Null when the JSON has no user object.
     */
    public UserEntity getUser() {
        return user;
    }

    public void setArticleData(List<LibArticleEntity> articleData) {
        this.articleData = articleData;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageScale(String imageScale) {
        this.imageScale = imageScale;
    }

    public void setInnerText(String innerText) {
        this.innerText = innerText;
    }

    public void setIsSupported(String isSupported) {
        this.isSupported = isSupported;
    }

    public void setLibraryArticleId(String libraryArticleId) {
        this.libraryArticleId = libraryArticleId;
    }

    public void setLibraryChapterId(String libraryChapterId) {
        this.libraryChapterId = libraryChapterId;
    }

    public void setLibrarySectionId(String librarySectionId) {
        this.librarySectionId = librarySectionId;
    }

    public void setLibrarySectionTitle(String librarySectionTitle) {
        this.librarySectionTitle = librarySectionTitle;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setMarkStr(String markStr) {
        this.markStr = markStr;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setOuterText(String outerText) {
        this.outerText = outerText;
    }

    public void setSupportsCount(String supportsCount) {
        this.supportsCount = supportsCount;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }
}
