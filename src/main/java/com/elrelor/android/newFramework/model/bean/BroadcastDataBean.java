/*
 * Holds one broadcast or chapter page record as Gson fills it from JSON, each field bound to a
 * snake_case key by @SerializedName. Besides scalar details it carries two lists of
 * ArticleDataBean and three lists of image URLs. Accessors pass values straight through, except
 * getDataType, which turns a missing type into an empty string. Keys absent from the JSON leave
 * object fields null and numeric fields 0.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//章节页面内容
public class BroadcastDataBean
{

    @SerializedName("image")
    private String image;
    @SerializedName("desc")
    private String desc;
    @SerializedName("link_url")
    private String linkUrl;  //html链接
    @SerializedName("recommend_time")
    private String recommendTime;
    /**
     * Declared long, so counts above the int range still parse; a missing key leaves 0.
     */
    @SerializedName("listen_count")
    private long listenCount;
    /**
     * The three int flags user_is_vip, is_buy and is_can_buy read 0 when their keys are absent, so
     * a missing key and an explicit 0 cannot be told apart.
     */
    @SerializedName("user_is_vip")
    private int userIsVip;
    @SerializedName("total_set")
    private String totalSet;
    @SerializedName("is_buy")
    private int isBuy;
    @SerializedName("is_can_buy")
    private int isCanBuy;
    /**
     * Unlike the int flags above, is_podcast is kept as text, so it stays null when absent rather
     * than becoming 0.
     */
    @SerializedName("is_podcast")
    private String isPodcast;
    @SerializedName("broadcast_id")
    private String broadcastId;
    @SerializedName("broadcast_title")
    private String broadcastTitle;
    @SerializedName("buy_text")
    private String buyText;
    /**
     * Gson accepts data_type, dataType or type for this field; if a payload carries more than one
     * of them, the value read last is kept.
     */
    @SerializedName(alternate = {"dataType", "type"}, value = "data_type")
    private String dataType;

    /**
     * show_list and article_data share the ArticleDataBean element type but are separate keys;
     * either is null when the server omits it.
     */
    @SerializedName("show_list")
    private List<ArticleDataBean> showList;
    @SerializedName("article_data")
    private List<ArticleDataBean> articleData;

    @SerializedName("content_images")
    private List<String> contentImages;
    @SerializedName("images")
    private List<String> images;
    @SerializedName("images_new")
    private List<String> imagesNew;

    public List<ArticleDataBean> getArticleData()
    {
        return articleData;
    }

    public String getBroadcastId()
    {
        return broadcastId;
    }

    public String getBroadcastTitle()
    {
        return broadcastTitle;
    }

    public List<String> getContentImages()
    {
        return contentImages;
    }

    /**
     * Returns an empty string instead of null, so callers can compare or switch on the result
     * without a null check: a payload with no type key gives "", while {"type":"x"} gives "x".
     */
    public String getDataType()
    {
        if (dataType == null) {
            return "";
        }
        return dataType;
    }

    public String getDesc()
    {
        return desc;
    }

    public String getImage()
    {
        return image;
    }

    public List<String> getImages()
    {
        return images;
    }

    public List<String> getImagesNew()
    {
        return imagesNew;
    }

    public int getIsBuy()
    {
        return isBuy;
    }

    public int getIsCanBuy()
    {
        return isCanBuy;
    }

    public String getIsPodcast()
    {
        return isPodcast;
    }

    public String getLinkUrl()
    {
        return linkUrl;
    }

    /**
     * Returns the raw count with no formatting; 0 also covers a missing key.
     */
    public long getListenCount()
    {
        return listenCount;
    }

    public String getBuyText() {
        return buyText;
    }

    public String getRecommendTime()
    {
        return recommendTime;
    }

    public List<ArticleDataBean> getShowList()
    {
        return showList;
    }

    public String getTotalSet()
    {
        return totalSet;
    }

    public int getUserIsVip()
    {
        return userIsVip;
    }

    public void setArticleData(List<ArticleDataBean> articleData)
    {
        this.articleData = articleData;
    }

    public void setBroadcastId(String broadcastId)
    {
        this.broadcastId = broadcastId;
    }

    public void setBroadcastTitle(String broadcastTitle)
    {
        this.broadcastTitle = broadcastTitle;
    }

    public void setBuyText(String buyText) {
        this.buyText = buyText;
    }

    public void setContentImages(List<String> contentImages)
    {
        this.contentImages = contentImages;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }

    public void setImage(String image)
    {
        this.image = image;
    }

    public void setImages(List<String> images)
    {
        this.images = images;
    }

    public void setImagesNew(List<String> imagesNew)
    {
        this.imagesNew = imagesNew;
    }

    public void setIsBuy(int isBuy)
    {
        this.isBuy = isBuy;
    }

    public void setIsCanBuy(int isCanBuy)
    {
        this.isCanBuy = isCanBuy;
    }

    public void setIsPodcast(String isPodcast)
    {
        this.isPodcast = isPodcast;
    }

    public void setLinkUrl(String linkUrl)
    {
        this.linkUrl = linkUrl;
    }

    public void setListenCount(long listenCount)
    {
        this.listenCount = listenCount;
    }

    public void setRecommendTime(String recommendTime)
    {
        this.recommendTime = recommendTime;
    }

    public void setShowList(List<ArticleDataBean> showList)
    {
        this.showList = showList;
    }

    public void setTotalSet(String totalSet)
    {
        this.totalSet = totalSet;
    }

    public void setUserIsVip(int userIsVip)
    {
        this.userIsVip = userIsVip;
    }
}
