/*
 * Holds one ranking as Gson reads it: its id, title, type and background image, plus a list of
 * DataBean entries under the data key. The nested DataBean is static, so each entry is a
 * standalone object with no link back to its RankBean.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RankBean {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;
    @SerializedName("bg_img")
    private String bgImg;
    /**
     * Null when the JSON has no data key. The getter and setter pass the same list reference in
     * and out without copying it.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A different class from RankItemBean.DataBean and RankPartBean.Data.DataBean despite the
     * shared simple name, so code that uses more than one of them must qualify it by its outer
     * class.
     */
    public static class DataBean {
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("avatar")
        private String avatar;
        /**
         * hots is held as a String, so any numeric use needs parsing first.
         */
        @SerializedName("hots")
        private String hots;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getHots() {
            return hots;
        }

        public void setHots(String hots) {
            this.hots = hots;
        }
    }
}
