/*
 * Holds the display data for one item: cover image, titles, link, image scale, and an optional
 * album or book payload. itemType marks which Type kind the item is. Every member is a plain
 * getter or setter with no checks.
 */
package com.elrelor.android.newFramework.model.bean;

public class SpeakerDetailBean {
    private String coverImg;
    private String id;
    /**
     * The image scale is kept as a string and is not parsed or validated here.
     */
    private String imgScale;
    private String itemTitle;
    /**
     * Null until setItemType is called, and a switch on a null enum throws NullPointerException.
     */
    private Type itemType;
    private String linkUrl;
    private String title;
    /**
     * Both payloads may be null, and nothing here ties which one is set to the itemType value.
     */
    private AlbumBean mAlbumBean;
    private BookBean mBookBean;

    public enum Type {
        TypeAlbum,// 专辑
        TypeSingle,// 单集
        TypeArticle,// 文章
        TypeThematic,// 主题
        TypeTitle,// 标题
        TypeFooter;// 底部
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgScale() {
        return imgScale;
    }

    public void setImgScale(String imgScale) {
        this.imgScale = imgScale;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public Type getItemType() {
        return itemType;
    }

    public void setItemType(Type itemType) {
        this.itemType = itemType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public AlbumBean getmAlbumBean() {
        return mAlbumBean;
    }

    public void setmAlbumBean(AlbumBean mAlbumBean) {
        this.mAlbumBean = mAlbumBean;
    }

    public BookBean getmBookBean() {
        return mBookBean;
    }

    public void setmBookBean(BookBean mBookBean) {
        this.mBookBean = mBookBean;
    }
}
