/*
 * Maps one page of a paged comment listing from JSON through Gson. Page counters and URLs sit at
 * the top, next to a data list of DataBean entries, each with texts, times, a support count and
 * flag, and a nested CommentUserBean. Every counter, such as total, current_page and last_page, is
 * stored as a string, so paging logic must parse it; nothing in these classes computes or checks a
 * value.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FineCommentBean {

    @SerializedName("total")
    private String total;
    @SerializedName("per_page")
    private String perPage;
    /**
     * current_page and last_page are strings. A caller testing for more pages would parse both;
     * for example, "2" and "5" give 2 < 5, so more remain.
     */
    @SerializedName("current_page")
    private String currentPage;
    @SerializedName("last_page")
    private String lastPage;
    /**
     * This stays null when the key is absent or JSON null, and nothing here derives it from
     * currentPage.
     */
    @SerializedName("next_page_url")
    private String nextPageUrl;
    @SerializedName("prev_page_url")
    private String prevPageUrl;
    /**
     * from and to are kept as unparsed strings.
     */
    @SerializedName("from")
    private String from;
    @SerializedName("to")
    private String to;
    /**
     * Gson builds one DataBean per element. The list is null, not empty, when the key is missing.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public String getCurrentPage() {
        return currentPage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getFrom() {
        return from;
    }

    public String getLastPage() {
        return lastPage;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }

    public String getPerPage() {
        return perPage;
    }

    public String getPrevPageUrl() {
        return prevPageUrl;
    }

    public String getTo() {
        return to;
    }

    public String getTotal() {
        return total;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setLastPage(String lastPage) {
        this.lastPage = lastPage;
    }

    public void setNextPageUrl(String nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
    }

    public void setPerPage(String perPage) {
        this.perPage = perPage;
    }

    public void setPrevPageUrl(String prevPageUrl) {
        this.prevPageUrl = prevPageUrl;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setTotal(String total) {
        this.total = total;
    }


    /**
     * Static nested, so it can be created without a FineCommentBean instance.
     */
    public static class DataBean {

        @SerializedName("id")
        private String id;
        /**
         * inner_text and outer_text are held separately, and nothing here combines them.
         */
        @SerializedName("inner_text")
        private String innerText;
        @SerializedName("outer_text")
        private String outerText;
        @SerializedName("created_time")
        private String createdTime;
        @SerializedName("time")
        private String time;
        /**
         * The count is text, so updating it means parsing and writing back; for example, "41"
         * parses to 41, plus 1 gives 42, and setSupportsCount("42") stores it.
         */
        @SerializedName("supports_count")
        private String supportsCount;
        /**
         * The support state is a string, not a boolean, so callers compare the text.
         */
        @SerializedName("is_supported")
        private String isSupported;
        @SerializedName("mark_str")
        private String markStr;
        /**
         * This is null when the JSON has no user object, and getUser returns it as it is.
         */
        @SerializedName("user")
        private CommentUserBean user;

        public String getCreatedTime() {
            return createdTime;
        }

        public String getId() {
            return id;
        }

        public String getInnerText() {
            return innerText;
        }

        public String getIsSupported() {
            return isSupported;
        }

        public String getMarkStr() {
            return markStr;
        }

        public String getOuterText() {
            return outerText;
        }

        public String getSupportsCount() {
            return supportsCount;
        }

        public String getTime() {
            return time;
        }

        public CommentUserBean getUser() {
            return user;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInnerText(String innerText) {
            this.innerText = innerText;
        }

        public void setIsSupported(String isSupported) {
            this.isSupported = isSupported;
        }

        public void setMarkStr(String markStr) {
            this.markStr = markStr;
        }

        public void setOuterText(String outerText) {
            this.outerText = outerText;
        }

        public void setSupportsCount(String supportsCount) {
            this.supportsCount = supportsCount;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setUser(CommentUserBean user) {
            this.user = user;
        }

        /**
         * Holds author details. vip_type and is_friend_vip stay raw strings, with no mapping to
         * any meaning in this code.
         */
        public static class CommentUserBean {

            @SerializedName("nickname")
            private String nickname;
            @SerializedName("avatar_url")
            private String avatarUrl;
            @SerializedName("vip_type")
            private String vipType;
            @SerializedName("is_friend_vip")
            private String isFriendVip;

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public String getIsFriendVip() {
                return isFriendVip;
            }

            public String getNickname() {
                return nickname;
            }

            public String getVipType() {
                return vipType;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public void setIsFriendVip(String isFriendVip) {
                this.isFriendVip = isFriendVip;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setVipType(String vipType) {
                this.vipType = vipType;
            }
        }
    }
}
