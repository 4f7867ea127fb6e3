/*
 * Describes a share payload that is built once through a nested builder and is read back only
 * through getters. It holds a required type, fixed when the builder is created, plus a path, user
 * name, media type, texts for title, subtitle, status, tag, author, comment, duration and total
 * set, and a list of cover image URLs. Callers get a Builder from builder(type), call any setters,
 * then call build(), which copies every builder field into the final fields of a new instance. The
 * builder applies the only defaults: path becomes "" when unset or null, and a missing cover list
 * becomes an empty list, so those two getters never return null.
 */
package com.elrelor.android.entity.params;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public final class MiniProgramShareParams implements Serializable {
    private final String author;

    private final String comment;

    /**
     * When the builder got no list, this is Collections.emptyList(), which is immutable, so
     * callers must not add to it. Otherwise it is the caller's own list object, stored without a
     * copy, so later changes to that list show through.
     */
    private final List<String> coverImageUrls;

    private final String duration;

    private final String mediaType;

    private final String path;

    private final String statusDesc;

    private final String subtitle;

    private final String tag;

    private final String title;

    private final String totalSet;

    private final String type;

    private final String userName;

    /**
     * Private, so an instance can only be made through Builder.build.
     */
    private MiniProgramShareParams(Builder builder) {
        this.type = builder.type;
        this.path = builder.path;
        this.userName = builder.userName;
        this.mediaType = builder.mediaType;
        this.title = builder.title;
        this.subtitle = builder.subtitle;
        this.statusDesc = builder.statusDesc;
        this.totalSet = builder.totalSet;
        this.tag = builder.tag;
        this.coverImageUrls = builder.coverImageUrls == null ? Collections.emptyList() : builder.coverImageUrls;
        this.author = builder.author;
        this.duration = builder.duration;
        this.comment = builder.comment;
    }

    public static Builder builder(String type) {
        return new Builder(type);
    }

    public String getAuthor() {
        return this.author;
    }

    public String getComment() {
        return this.comment;
    }

    public List<String> getCoverImageUrls() {
        return this.coverImageUrls;
    }

    public String getDuration() {
        return this.duration;
    }

    public String getMediaType() {
        return this.mediaType;
    }

    public String getPath() {
        return this.path;
    }

    public String getStatusDesc() {
        return this.statusDesc;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getTag() {
        return this.tag;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTotalSet() {
        return this.totalSet;
    }

    public String getType() {
        return this.type;
    }

    public String getUserName() {
        return this.userName;
    }

    public static final class Builder {
        private String author;

        private String comment;

        private List<String> coverImageUrls;

        private String duration;

        private String mediaType;

        private String path = "";

        private String statusDesc;

        private String subtitle;

        private String tag;

        private String title;

        private String totalSet;

        /**
         * This is the only builder field fixed at construction. Every other field is optional, and
         * any left unset stays null, except path and coverImageUrls.
         */
        private final String type;

        private String userName;

        private Builder(String type) {
            this.type = type;
        }

        public Builder author(String author) {
            this.author = author;
            return this;
        }

        /**
         * May be called more than once. Each call gives a new instance with the current values,
         * and all those instances share the same coverImageUrls list object.
         */
        public MiniProgramShareParams build() {
            return new MiniProgramShareParams(this);
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder coverImageUrls(List<String> coverImageUrls) {
            this.coverImageUrls = coverImageUrls;
            return this;
        }

        public Builder duration(String duration) {
            this.duration = duration;
            return this;
        }

        public Builder mediaType(String mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder path(String path) {
            this.path = path == null ? "" : path;
            return this;
        }

        public Builder statusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
            return this;
        }

        public Builder subtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder totalSet(String totalSet) {
            this.totalSet = totalSet;
            return this;
        }

        public Builder userName(String userName) {
            this.userName = userName;
            return this;
        }
    }
}
