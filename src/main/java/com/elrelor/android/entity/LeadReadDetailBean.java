/*
 * Models a detail response parsed by Gson: top-level text, colors, URLs and counts, plus three
 * nested shapes. These are content_info as ContentInfoBean, referrer as ReferrerBean, and
 * relate_content as a list of RelateContentBean. Most values stay as the raw JSON Strings.
 * duration and last_listen_time are stored as Strings but read back only through getDuration and
 * getLastListenTime as non-negative ints.
 */
package com.elrelor.android.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeadReadDetailBean {

    /**
     * Colors are kept as raw text; nothing here parses them, so a malformed value fails only where
     * a caller converts it.
     */
    @SerializedName("bg_color")
    private String bgColor;
    @SerializedName("black_bg_color")
    private String blackBgColor;
    @SerializedName("btn_text")
    private String btnText;
    @SerializedName("btn_url")
    private String btnUrl;
    /**
     * An int field: Gson fills it from a JSON number, and a missing key leaves it at 0;
     * supportCount below works the same way.
     */
    @SerializedName("comment_count")
    private int commentCount;
    @SerializedName("content")
    private String content;
    /**
     * Null when the JSON has no content_info object, so callers must check before reading its
     * fields.
     */
    @SerializedName("content_info")
    private ContentInfoBean contentInfo;
    @SerializedName("content_url")
    private String contentUrl;
    /**
     * Stored as the raw String; there is no String getter, only getDuration, which converts it.
     */
    @SerializedName("duration")
    private String duration;
    @SerializedName("duration_str")
    private String durationStr;
    @SerializedName("edit_date")
    private String editDate;
    /**
     * A flag kept as text; callers compare the String themselves.
     */
    @SerializedName("is_support")
    private String isSupport;
    /**
     * Follows the same pattern as duration: kept as a String and read only as an int through
     * getLastListenTime.
     */
    @SerializedName("last_listen_time")
    private String lastListenTime;
    @SerializedName("more_text")
    private String moreText;
    @SerializedName("more_url")
    private String moreUrl;
    @SerializedName("read_id")
    private String readId;
    @SerializedName("referrer")
    private ReferrerBean referrer;
    @SerializedName("share_desc")
    private String shareDesc;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("support_count")
    private int supportCount;
    @SerializedName("tag")
    private String tag;
    @SerializedName("title")
    private String title;
    @SerializedName("title_color")
    private String titleColor;
    /**
     * Gson builds this from the relate_content array; a missing key leaves it null rather than an
     * empty list.
     */
    @SerializedName("relate_content")
    private List<RelateContentBean> relateContent;

    /**
     * Converts duration to a non-negative int in three steps. Null or empty gives 0 at once; text
     * Integer.parseInt rejects gives 0 after a printed stack trace; a negative result is clamped
     * to 0. For example, "90" gives 90, "-5" gives 0, "12.5" gives 0, and "3000000000" gives 0
     * because it overflows int.
     */
    public int getDuration() {
        if (TextUtils.isEmpty(duration))
            return 0;

        int time;
        try {
            // Integer.parseInt accepts only an optional sign and decimal digits, so whitespace,
            // decimals and out-of-range values all throw and land in the catch.
            time = Integer.parseInt(duration);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            time = 0;
        }
        // The clamp keeps callers from ever seeing a negative value: "-30" parses to -30 and
        // leaves as 0.
        time = Math.max(0, time);
        return time;
    }

    /**
     * Applies the same rules as getDuration to lastListenTime: "45" gives 45, while "", "abc" or
     * "-1" give 0, so a caller cannot tell a missing value from a true 0.
     */
    public int getLastListenTime() {
        if (TextUtils.isEmpty(lastListenTime))
            return 0;

        int time;
        try {
            time = Integer.parseInt(lastListenTime);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            time = 0;
        }
        time = Math.max(time, 0);
        return time;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getBlackBgColor() {
        return blackBgColor;
    }

    public void setBlackBgColor(String blackBgColor) {
        this.blackBgColor = blackBgColor;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public String getBtnUrl() {
        return btnUrl;
    }

    public void setBtnUrl(String btnUrl) {
        this.btnUrl = btnUrl;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ContentInfoBean getContentInfo() {
        return contentInfo;
    }

    public void setContentInfo(ContentInfoBean contentInfo) {
        this.contentInfo = contentInfo;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    /**
     * The setter takes a String while getDuration returns an int, so setDuration("abc") followed
     * by getDuration() yields 0, not the text that was set.
     */
    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDurationStr() {
        return durationStr;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr;
    }

    public String getEditDate() {
        return editDate;
    }

    public void setEditDate(String editDate) {
        this.editDate = editDate;
    }

    public String getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(String isSupport) {
        this.isSupport = isSupport;
    }

    /**
     * As with setDuration, the stored text is only ever read back through the int getter.
     */
    public void setLastListenTime(String lastListenTime) {
        this.lastListenTime = lastListenTime;
    }

    public String getMoreText() {
        return moreText;
    }

    public void setMoreText(String moreText) {
        this.moreText = moreText;
    }

    public String getMoreUrl() {
        return moreUrl;
    }

    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }

    public String getReadId() {
        return readId;
    }

    public void setReadId(String readId) {
        this.readId = readId;
    }

    public ReferrerBean getReferrer() {
        return referrer;
    }

    public void setReferrer(ReferrerBean referrer) {
        this.referrer = referrer;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this bean.
     */
    public List<RelateContentBean> getRelateContent() {
        return relateContent;
    }

    public void setRelateContent(List<RelateContentBean> relateContent) {
        this.relateContent = relateContent;
    }

    /**
     * Static, so Gson can build it from the nested content_info object without an enclosing
     * LeadReadDetailBean. Prices and the is_ flags all stay Strings, so any arithmetic or
     * true/false test is up to the caller.
     */
    public static class ContentInfoBean {

        @SerializedName("author")
        private String author;
        @SerializedName("complete_class_price")
        private String completeClassPrice;
        @SerializedName("content_id")
        private String contentId;
        @SerializedName("discount_price")
        private String discountPrice;
        @SerializedName("discount_price_name")
        private String discountPriceName;
        /**
         * Only the annotation value decides parsing, and it must equal the JSON key letter for
         * letter; renaming the Java field or its accessors does not affect it.
         */
        @SerializedName("friend_pirce")
        private String friendPirce;
        @SerializedName("image")
        private String image;
        @SerializedName("is_limited_free")
        private String isLimitedFree;
        @SerializedName("is_purchased")
        private String isPurchased;
        @SerializedName("is_subscribed")
        private String isSubscribed;
        @SerializedName("is_vip_free")
        private String isVipFree;
        @SerializedName("is_vip_only")
        private String isVipOnly;
        @SerializedName("label")
        private String label;
        @SerializedName("label_txt")
        private String labelTxt;
        @SerializedName("link_url")
        private String linkUrl;
        @SerializedName("media_type")
        private String mediaType;
        /**
         * The same rule applies here: the annotation value alone decides which key fills this
         * field.
         */
        @SerializedName("origin_pirce")
        private String originPirce;
        @SerializedName("sale_price")
        private String salePrice;
        @SerializedName("share_image")
        private String shareImage;
        @SerializedName("subtitle")
        private String subtitle;
        @SerializedName("summary")
        private String summary;
        @SerializedName("title")
        private String title;
        /**
         * Kept as a raw String; no allowed values are checked here.
         */
        @SerializedName("type")
        private String type;
        @SerializedName("vip_type")
        private String vipType;

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getCompleteClassPrice() {
            return completeClassPrice;
        }

        public void setCompleteClassPrice(String completeClassPrice) {
            this.completeClassPrice = completeClassPrice;
        }

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getDiscountPriceName() {
            return discountPriceName;
        }

        public void setDiscountPriceName(String discountPriceName) {
            this.discountPriceName = discountPriceName;
        }

        public String getFriendPirce() {
            return friendPirce;
        }

        public void setFriendPirce(String friendPirce) {
            this.friendPirce = friendPirce;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getIsLimitedFree() {
            return isLimitedFree;
        }

        public void setIsLimitedFree(String isLimitedFree) {
            this.isLimitedFree = isLimitedFree;
        }

        public String getIsPurchased() {
            return isPurchased;
        }

        public void setIsPurchased(String isPurchased) {
            this.isPurchased = isPurchased;
        }

        public String getIsSubscribed() {
            return isSubscribed;
        }

        public void setIsSubscribed(String isSubscribed) {
            this.isSubscribed = isSubscribed;
        }

        public String getIsVipFree() {
            return isVipFree;
        }

        public void setIsVipFree(String isVipFree) {
            this.isVipFree = isVipFree;
        }

        public String getIsVipOnly() {
            return isVipOnly;
        }

        public void setIsVipOnly(String isVipOnly) {
            this.isVipOnly = isVipOnly;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLabelTxt() {
            return labelTxt;
        }

        public void setLabelTxt(String labelTxt) {
            this.labelTxt = labelTxt;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getMediaType() {
            return mediaType;
        }

        public void setMediaType(String mediaType) {
            this.mediaType = mediaType;
        }


        public String getOriginPirce() {
            return originPirce;
        }

        public void setOriginPirce(String originPirce) {
            this.originPirce = originPirce;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public String getShareImage() {
            return shareImage;
        }

        public void setShareImage(String shareImage) {
            this.shareImage = shareImage;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getVipType() {
            return vipType;
        }

        public void setVipType(String vipType) {
            this.vipType = vipType;
        }
    }

    /**
     * A static nested type for the referrer object; both fields stay null when the key or object
     * is absent.
     */
    public static class ReferrerBean {

        @SerializedName("avatar_url")
        private String avatarUrl;
        @SerializedName("name")
        private String name;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * A static nested type for each element of relate_content; Gson creates one per array entry,
     * kept in array order in the list.
     */
    public static class RelateContentBean {

        @SerializedName("author")
        private String author;
        @SerializedName("image")
        private String image;
        @SerializedName("link_url")
        private String linkUrl;
        @SerializedName("subtitle")
        private String subtitle;
        @SerializedName("title")
        private String title;

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
