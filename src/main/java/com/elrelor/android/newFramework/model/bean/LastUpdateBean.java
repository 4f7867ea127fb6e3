/*
 * Holds an update entry and its list of parts, filled from JSON by Gson and also passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must visit fields
 * in the same order, nine strings then the typed parts list, and PartBean keeps the same rule for
 * its six values plus a trailing flag byte. Each CREATOR is what Parcel uses to rebuild its class.
 * Getters and setters store and return the given references without copying.
 */
package com.elrelor.android.newFramework.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LastUpdateBean implements Parcelable {

    @SerializedName("author")
    private String author;

    @SerializedName("title")
    private String title;

    @SerializedName("sub_title")
    private String subTitle;

    @SerializedName("article_id")
    private String articleId;

    @SerializedName("status")
    private String status;

    @SerializedName("background_img")
    private String backgroundImg;

    @SerializedName("media_type_en")
    private String mediaTypeEn;

    @SerializedName("link_url")
    private String linkUrl;

    @SerializedName("content_id")
    private String contentId;

    /**
     * Read from the article_list key, so the Java name differs from the JSON name; a missing key
     * leaves it null.
     */
    @SerializedName("article_list")
    private List<PartBean> parts;

    /**
     * The only constructor, so Gson has to create instances without running one, while direct
     * callers need a Parcel. Reads follow write order exactly; since every field is a string,
     * swapping two readString calls would silently put, say, the title into author.
     */
    public LastUpdateBean(Parcel in) {
        author = in.readString();
        title = in.readString();
        subTitle = in.readString();
        articleId = in.readString();
        status = in.readString();
        backgroundImg = in.readString();
        mediaTypeEn = in.readString();
        linkUrl = in.readString();
        contentId = in.readString();
        // Reads the count written by writeTypedList, then rebuilds each element through
        // PartBean.CREATOR; a list written as null comes back as null, not empty.
        parts = in.createTypedArrayList(PartBean.CREATOR);
    }

    /**
     * Parcel looks up this static field by name to rebuild instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<LastUpdateBean> CREATOR = new Creator<LastUpdateBean>() {
        @Override
        public LastUpdateBean createFromParcel(Parcel in) {
            return new LastUpdateBean(in);
        }

        @Override
        public LastUpdateBean[] newArray(int size) {
            // Returns an array of nulls of the requested length for the framework to fill.
            return new LastUpdateBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(author);
        parcel.writeString(title);
        parcel.writeString(subTitle);
        parcel.writeString(articleId);
        parcel.writeString(status);
        parcel.writeString(backgroundImg);
        parcel.writeString(mediaTypeEn);
        parcel.writeString(linkUrl);
        parcel.writeString(contentId);
        // Writes a count then each PartBean through its own writeToParcel; a null list is written
        // as -1, which the reader turns back into null.
        parcel.writeTypedList(parts);
    }

    public String getArticleId() {
        return articleId;
    }

    public String getAuthor() {
        return author;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getContentId() {
        return contentId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getMediaTypeEn() {
        return mediaTypeEn;
    }

    /**
     * Returns the live list, so edits made through it change this bean.
     */
    public List<PartBean> getParts() {
        return parts;
    }

    public String getStatus() {
        return status;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMediaTypeEn(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn;
    }

    public void setParts(List<PartBean> parts) {
        this.parts = parts;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static, so Parcel's CREATOR and other code can create it without an enclosing
     * LastUpdateBean.
     */
    public static class PartBean implements Parcelable {

        @SerializedName("title")
        private String title;

        @SerializedName("duration_str")
        private String durationStr;

        @SerializedName("tag")
        private String tag;

        @SerializedName("link_url")
        private String linkUrl;

        /**
         * Lock state arrives as a string, not a boolean, and is passed through as given.
         */
        @SerializedName("is_lock")
        private String isLock;

        @SerializedName("listening")
        private List<String> listening;

        /**
         * Not bound to any JSON key, yet still carried through parcels as the final byte.
         */
        private boolean isPlaceHolder;

        /**
         * Lets code build an entry directly and fill it through setters.
         */
        public PartBean() {
        }

        public PartBean(Parcel in) {
            title = in.readString();
            durationStr = in.readString();
            tag = in.readString();
            linkUrl = in.readString();
            isLock = in.readString();
            // Pairs with writeStringList; a null list comes back null.
            listening = in.createStringArrayList();
            // Any non-zero byte reads as true, so the 1 or 0 written by writeToParcel round-trips
            // exactly.
            isPlaceHolder = in.readByte() != 0;
        }

        public static final Creator<PartBean> CREATOR = new Creator<PartBean>() {
            @Override
            public PartBean createFromParcel(Parcel in) {
                return new PartBean(in);
            }

            @Override
            public PartBean[] newArray(int size) {
                return new PartBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(durationStr);
            dest.writeString(tag);
            dest.writeString(linkUrl);
            dest.writeString(isLock);
            dest.writeStringList(listening);
            dest.writeByte((byte) (isPlaceHolder ? 1 : 0));
        }

        public String getDurationStr() {
            return durationStr;
        }

        public String getIsLock() {
            return isLock;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public List<String> getListening() {
            return listening;
        }

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public boolean isPlaceHolder() {
            return isPlaceHolder;
        }

        public void setDurationStr(String durationStr) {
            this.durationStr = durationStr;
        }

        public void setIsLock(String isLock) {
            this.isLock = isLock;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setListening(List<String> listening) {
            this.listening = listening;
        }

        public void setPlaceHolder(boolean placeHolder) {
            isPlaceHolder = placeHolder;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
