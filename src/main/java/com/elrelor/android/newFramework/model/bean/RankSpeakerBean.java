/*
 * Wraps a speaker ranking: the data key holds a Data object with a title, subtitle, background
 * image and an inner data list of AuthorBean. Entries are reached through getData().getData(), and
 * each level is null when its key is missing.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RankSpeakerBean {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        @SerializedName("title")
        private String title;
        @SerializedName("sub_title")
        private String subTitle;
        @SerializedName("bg_img")
        private String bgImg;
        /**
         * The same inner key as the other rank wrappers, but listing AuthorBean items instead of
         * BookBean or article entries.
         */
        @SerializedName("data")
        private List<AuthorBean> data;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getBgImg() {
            return bgImg;
        }

        public void setBgImg(String bgImg) {
            this.bgImg = bgImg;
        }

        public List<AuthorBean> getData() {
            return data;
        }

        public void setData(List<AuthorBean> data) {
            this.data = data;
        }
    }
}
