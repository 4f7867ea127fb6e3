/*
 * Wraps a ranking response whose data object holds a title, subtitle, background image and its own
 * data list of BookBean. The two data keys sit at different levels, so the books are reached as
 * getData().getData().
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RankContentBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class for the inner object. It is null on the wrapper when the JSON has no
     * data key, so check getData() before reading the books.
     */
    public static class DataBean {
        @SerializedName("title")
        private String title;
        @SerializedName("sub_title")
        private String subTitle;
        @SerializedName("bg_img")
        private String bgImg;
        @SerializedName("data")
        private List<BookBean> data;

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

        public List<BookBean> getData() {
            return data;
        }

        public void setData(List<BookBean> data) {
            this.data = data;
        }
    }
}
