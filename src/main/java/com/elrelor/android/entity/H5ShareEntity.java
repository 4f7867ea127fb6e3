/*
 * Carries the settings for sharing content as strings that Gson reads from snake_case JSON keys,
 * plus a nested MiniProgramCardEntity. Most members only store values. getMiniProgramPath is the
 * one place with logic: it merges two JSON spellings of the mini program path into one non-null
 * result. hash and miniProgramCard have no @SerializedName, so their JSON names depend on the Gson
 * naming policy in use. Flags, counts and colours are left as raw text for callers to interpret.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

public class H5ShareEntity {

    @SerializedName("article_poster")
    private String articlePoster;

    @SerializedName("banner_title")
    private String bannerTitle;

    @SerializedName("base64_img")
    private String base64Img;

    @SerializedName("data_id")
    private String dataId;

    @SerializedName("duration_str")
    private String durationStr;

    /**
     * Unannotated int; 0 when no matching key is present.
     */
    private int hash;

    /**
     * A textual flag; it is never turned into a boolean here.
     */
    @SerializedName("have_img")
    private String haveImg;

    @SerializedName("img_url")
    private String imgUrl;

    /**
     * A nested object that Gson builds only when the JSON holds an object under the matching name;
     * otherwise it is null.
     */
    private MiniProgramCardEntity miniProgramCard;

    /**
     * Primary source for the mini program path. getMiniProgramPath reads this first.
     */
    @SerializedName("mini_program_path")
    private String miniProgramPath;

    /**
     * Fallback for the same value under the key miniprogrampath. It has no setter, so only
     * deserialization can fill it.
     */
    @SerializedName("miniprogrampath")
    private String miniProgramPathCompat;

    @SerializedName("part_author")
    private String partAuthor;

    @SerializedName("poster_share_color")
    private String posterShareColor;

    @SerializedName("poster_share_color_black")
    private String posterShareColorBlack;

    @SerializedName("poster_share_desc")
    private String posterShareDesc;

    @SerializedName("share_desc")
    private String shareDesc;

    /**
     * Kept as text even though it reads like a count; callers must parse it and handle null or
     * non-numeric values.
     */
    @SerializedName("share_free_count")
    private String shareFreeCount;

    @SerializedName("share_img")
    private String shareImg;

    @SerializedName("share_title")
    private String shareTitle;

    @SerializedName("share_type")
    private String shareType;

    @SerializedName("share_url")
    private String shareUrl;

    @SerializedName("small_background_img")
    private String smallBackgroundImg;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private String type;

    /**
     * Prefers miniProgramPath and falls back to miniProgramPathCompat, and it never returns null.
     * Examples: primary "a" and compat "b" give "a"; primary "" and compat "b" give "b"; both null
     * give "".
     */
    public String getMiniProgramPath() {
        // An empty primary is treated the same as a missing one, so an empty mini_program_path in
        // the JSON does not hide a filled miniprogrampath.
        if (miniProgramPath != null && !miniProgramPath.isEmpty()) {
            return miniProgramPath;
        }
        // Turns a null fallback into "" so callers can call string methods without a null check.
        return miniProgramPathCompat == null ? "" : miniProgramPathCompat;
    }

    public String getArticlePoster() {
        return articlePoster;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public String getBase64Img() {
        return base64Img;
    }

    public String getDataId() {
        return dataId;
    }

    public String getDurationStr() {
        return durationStr;
    }

    public int getHash() {
        return hash;
    }

    public String getHaveImg() {
        return haveImg;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public MiniProgramCardEntity getMiniProgramCard() {
        return miniProgramCard;
    }

    public String getPartAuthor() {
        return partAuthor;
    }

    public String getPosterShareColor() {
        return posterShareColor;
    }

    public String getPosterShareColorBlack() {
        return posterShareColorBlack;
    }

    public String getPosterShareDesc() {
        return posterShareDesc;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareFreeCount() {
        return shareFreeCount;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareType() {
        return shareType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSmallBackgroundImg() {
        return smallBackgroundImg;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setArticlePoster(String articlePoster) {
        this.articlePoster = articlePoster;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public void setBase64Img(String base64Img) {
        this.base64Img = base64Img;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr;
    }

    public void setHash(int hash) {
        this.hash = hash;
    }

    public void setHaveImg(String haveImg) {
        this.haveImg = haveImg;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMiniProgramCard(MiniProgramCardEntity miniProgramCard) {
        this.miniProgramCard = miniProgramCard;
    }

    /**
     * Changes only the primary path. Setting it to null or "" brings the compat value back into
     * force through getMiniProgramPath.
     */
    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public void setPartAuthor(String partAuthor) {
        this.partAuthor = partAuthor;
    }

    public void setPosterShareColor(String posterShareColor) {
        this.posterShareColor = posterShareColor;
    }

    public void setPosterShareColorBlack(String posterShareColorBlack) {
        this.posterShareColorBlack = posterShareColorBlack;
    }

    public void setPosterShareDesc(String posterShareDesc) {
        this.posterShareDesc = posterShareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareFreeCount(String shareFreeCount) {
        this.shareFreeCount = shareFreeCount;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSmallBackgroundImg(String smallBackgroundImg) {
        this.smallBackgroundImg = smallBackgroundImg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
