/*
 * Models a nested JSON reply for Gson: a top-level status string and a data object. The data
 * object holds a link color, a user block with two avatar URLs, and a list of chat entries. Any
 * field missing from the JSON stays null, so readers check data, user and the list before use.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedBackChatBean {

    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Static nested, so it can be created without a FeedBackChatBean instance.
     */
    public static class DataBean {

        @SerializedName("link_color")
        private String linkColor;
        @SerializedName("user")
        private UserBean user;
        /**
         * The inner data key maps to a list of ChatDataBean. It shares the key name with the outer
         * data field, which works because each sits at a different object level.
         */
        @SerializedName("data")
        private List<ChatDataBean> chatDatas;

        public List<ChatDataBean> getChatDatas() {
            return chatDatas;
        }

        public String getLinkColor() {
            return linkColor;
        }

        public UserBean getUser() {
            return user;
        }

        public void setChatDatas(List<ChatDataBean> chatDatas) {
            this.chatDatas = chatDatas;
        }

        public void setLinkColor(String linkColor) {
            this.linkColor = linkColor;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Keeps the two avatar URLs from the user key exactly as the JSON gives them.
         */
        public static class UserBean {

            @SerializedName("left_avatar_url")
            private String leftAvatarUrl;
            @SerializedName("right_avatar_url")
            private String rightAvatarUrl;

            public String getLeftAvatarUrl() {
                return leftAvatarUrl;
            }

            public String getRightAvatarUrl() {
                return rightAvatarUrl;
            }

            public void setLeftAvatarUrl(String leftAvatarUrl) {
                this.leftAvatarUrl = leftAvatarUrl;
            }

            public void setRightAvatarUrl(String rightAvatarUrl) {
                this.rightAvatarUrl = rightAvatarUrl;
            }
        }
    }
}
