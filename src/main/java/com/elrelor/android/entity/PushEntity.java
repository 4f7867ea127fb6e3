/*
 * Holds the payload of one push message. It has an action string and many optional ids and texts
 * that tell which item the message refers to: content, article, tag, comment, album, goods, order,
 * question or URL. Gson fills each field from its annotated key. Keys that are missing leave
 * strings null and tab at 0. The goods id and order serial number are the only fields whose
 * getters turn null into an empty string. toString lists every field, for logging.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

public class PushEntity {
    @SerializedName("action")
    private String action;
    @SerializedName("comment")
    private String comment;
    @SerializedName("content_title")
    private String content_title;
    @SerializedName("created_at")
    private String created_at;
    @SerializedName("id")
    private String id;
    @SerializedName("images")
    private String images;
    @SerializedName("reviewer")
    private String reviewer;
    /**
     * The Java name text differs from its JSON key "typefacet". getText and setText read and write
     * the value under that key, not a key called "text".
     */
    @SerializedName("typefacet")
    private String text;
    @SerializedName("title")
    private String title;
    @SerializedName("catalog_title")
    private String catalog_title;
    @SerializedName("tag")
    private String tag;
    @SerializedName("catalog_number")
    private String catalog_number;
    @SerializedName("is_course")
    private String is_course;
    @SerializedName("has_accepted")
    private String has_accepted;
    @SerializedName("content_id")
    private String content_id;
    @SerializedName("article_id")
    private String article_id;
    @SerializedName("tag_id")
    private String tag_id;
    @SerializedName("comment_id")
    private String comment_id;
    @SerializedName("url")
    private String url;
    /**
     * This is the only numeric field. When the key is absent or JSON null, Gson leaves it at the
     * int default 0, so callers cannot tell "tab 0" from "no tab".
     */
    @SerializedName("tab")
    private int tab;
    @SerializedName("album_id")
    private String albumId;
    /**
     * Can still be null after Gson parsing, because Gson sets fields by reflection and skips
     * setGoodsId. That is why getGoodsId also checks for null.
     */
    @SerializedName("goods_id")
    private String goodsId;
    @SerializedName("order_sn")
    private String orderSn;
    @SerializedName("question_id")
    private String questionId;
    @SerializedName("redirect_url")
    private String redirectUrl;

    public String getAction() {
        return action;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getArticle_id() {
        return article_id;
    }

    public String getCatalog_number() {
        return catalog_number;
    }

    public String getCatalog_title() {
        return catalog_title;
    }

    public String getComment() {
        return comment;
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getContent_id() {
        return content_id;
    }

    public String getContent_title() {
        return content_title;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getGoodsId() {
        // Turns null into "", so callers can compare or concatenate the value without a null
        // check. No other string getter here does this apart from getOrderSn.
        return goodsId == null ? "" : goodsId;
    }

    public String getHas_accepted() {
        return has_accepted;
    }

    public String getId() {
        return id;
    }

    public String getImages() {
        return images;
    }

    public String getIs_course() {
        return is_course;
    }

    /**
     * Same rule as getGoodsId: a missing order_sn key yields "" instead of null.
     */
    public String getOrderSn() {
        return orderSn == null ? "" : orderSn;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getReviewer() {
        return reviewer;
    }

    public int getTab() {
        return tab;
    }

    public String getTag() {
        return tag;
    }

    public String getTag_id() {
        return tag_id;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setCatalog_number(String catalog_number) {
        this.catalog_number = catalog_number;
    }

    public void setCatalog_title(String catalog_title) {
        this.catalog_title = catalog_title;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public void setContent_title(String content_title) {
        this.content_title = content_title;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setGoodsId(String goodsId) {
        // Stores "" instead of null. That covers code that sets values directly, but not fields
        // filled by Gson, so the getter keeps its own guard.
        this.goodsId = goodsId == null ? "" : goodsId;
    }

    public void setHas_accepted(String has_accepted) {
        this.has_accepted = has_accepted;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setIs_course(String is_course) {
        this.is_course = is_course;
    }

    public void setOrderSn(String orderSn) {
        // Stores "" when given null, the same as setGoodsId. The field filled by Gson may still
        // hold null.
        this.orderSn = orderSn == null ? "" : orderSn;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setReviewer(String reviewer) {
        this.reviewer = reviewer;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Reads the fields directly instead of using the getters, so a goodsId or orderSn left null by
     * parsing prints as null, not as an empty string.
     */
    @Override
    public String toString() {
        return "PushEntity{" +
                "action='" + action + '\'' +
                ", comment='" + comment + '\'' +
                ", content_title='" + content_title + '\'' +
                ", created_at='" + created_at + '\'' +
                ", id='" + id + '\'' +
                ", images='" + images + '\'' +
                ", reviewer='" + reviewer + '\'' +
                ", text='" + text + '\'' +
                ", title='" + title + '\'' +
                ", catalog_title='" + catalog_title + '\'' +
                ", tag='" + tag + '\'' +
                ", catalog_number='" + catalog_number + '\'' +
                ", is_course='" + is_course + '\'' +
                ", has_accepted='" + has_accepted + '\'' +
                ", content_id='" + content_id + '\'' +
                ", article_id='" + article_id + '\'' +
                ", tag_id='" + tag_id + '\'' +
                ", comment_id='" + comment_id + '\'' +
                ", url='" + url + '\'' +
                ", tab=" + tab +
                ", albumId='" + albumId + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", orderSn='" + orderSn + '\'' +
                ", questionId='" + questionId + '\'' +
                ", redirectUrl='" + redirectUrl + '\'' +
                '}';
    }
}
