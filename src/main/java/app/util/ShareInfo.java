/*
 * Immutable carrier for the text and images of a share card, assembled field by field through its
 * nested Builder and read back through plain getters. The Builder starts with a required share
 * type, takes optional values through chained setters that each return the same builder, and build
 * copies every value into a new ShareInfo whose fields are final. Any field not set stays null,
 * except the image list, which the constructor turns into an empty list.
 */
package app.util;

import java.util.Collections;
import java.util.List;

/**
 * Every field is public and final, so direct field access and the getters return the same values.
 */
public final class ShareInfo {
    public final String shareType;
    public final String displayTitle;
    public final String author;
    public final String commentCount;
    public final String title;
    public final String coverImageUrl;
    /**
     * Never null; it is the same list object given to the builder, so changes made to that list
     * after build are visible here.
     */
    public final List<String> imageUrls;
    public final String tag;
    public final String duration;
    public final String libraryDisplayName;
    public final String mediaType;
    public final String subtitle;
    public final String shareTip;
    public final String statusDesc;
    public final String subtitleText;
    public final String headline;

    /**
     * Public, so a Builder can also be passed in directly; each call yields a separate ShareInfo
     * that shares the builder's image list.
     */
    public ShareInfo(Builder builder) {
        this.shareType = builder.type;
        this.coverImageUrl = builder.coverImageUrl;
        // Collections.emptyList is immutable, so the empty case cannot be added to, while a list
        // from the builder keeps whatever mutability it had.
        this.imageUrls = builder.imageUrls == null ? Collections.<String>emptyList() : builder.imageUrls;
        this.author = builder.author;
        this.title = builder.title;
        this.displayTitle = builder.displayTitle;
        this.headline = builder.headline;
        this.tag = builder.tag;
        this.subtitle = builder.subtitle;
        this.statusDesc = builder.statusDesc;
        this.subtitleText = builder.subtitleText;
        this.shareTip = builder.shareTip;
        this.duration = builder.duration;
        this.commentCount = builder.commentCount;
        this.libraryDisplayName = builder.libraryDisplayName;
        this.mediaType = builder.mediaType;
    }

    /**
     * The type is fixed here because the builder's type field is final and has no setter.
     */
    public static Builder builder(String type) {
        return new Builder(type);
    }

    /**
     * Returns shareType, the value passed to builder(type).
     */
    public String getType() {
        return shareType;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public String getAuthor() {
        return author;
    }

    public String getTitle() {
        return title;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getTag() {
        return tag;
    }

    public String getDuration() {
        return duration;
    }

    public String getLibraryDisplayName() {
        return libraryDisplayName;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getHeadline() {
        return headline;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getShareTip() {
        return shareTip;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getSubtitleText() {
        return subtitleText;
    }

    /**
     * Its fields are public and mutable, so they can be set directly as well as through the
     * setters, and build may be called more than once.
     */
    public static final class Builder {
        public final String type;
        public String coverImageUrl;
        public String displayTitle;
        public String author;
        public String commentCount;
        public String title;
        public List<String> imageUrls;
        public String tag;
        public String subtitle;
        public String statusDesc;
        public String subtitleText;
        public String headline;
        public String libraryDisplayName;
        public String mediaType;
        public String shareTip;
        public String duration;

        public Builder(String type) {
            this.type = type;
        }

        public Builder setCoverImageUrl(String coverImageUrl) {
            this.coverImageUrl = coverImageUrl;
            return this;
        }

        public Builder setDisplayTitle(String displayTitle) {
            this.displayTitle = displayTitle;
            return this;
        }

        public Builder setAuthor(String author) {
            this.author = author;
            return this;
        }

        public Builder setCommentCount(String commentCount) {
            this.commentCount = commentCount;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * A null list is accepted and becomes an empty list in the built ShareInfo.
         */
        public Builder setImageUrls(List<String> imageUrls) {
            this.imageUrls = imageUrls;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setDuration(String duration) {
            this.duration = duration;
            return this;
        }

        public Builder setLibraryDisplayName(String libraryDisplayName) {
            this.libraryDisplayName = libraryDisplayName;
            return this;
        }

        public Builder setMediaType(String mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder setHeadline(String headline) {
            this.headline = headline;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setShareTip(String shareTip) {
            this.shareTip = shareTip;
            return this;
        }

        public Builder setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
            return this;
        }

        public Builder setSubtitleText(String subtitleText) {
            this.subtitleText = subtitleText;
            return this;
        }

        /**
         * Captures the current string values; later setter calls affect only later builds.
         */
        public ShareInfo build() {
            return new ShareInfo(this);
        }
    }
}
