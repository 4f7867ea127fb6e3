/*
 * Gson model for one module response holding two nested objects, read from the JSON keys
 * "salon_review" and "equity_intro". Each nested static class mirrors one of those objects:
 * SalonReviewBean carries a section name plus a list whose element type ContentDataBean is
 * declared elsewhere, and EquityIntroBean carries text fields, two string lists and a display
 * scale. Nothing is validated or defaulted, so any key absent from the JSON leaves its field null,
 * or 0 for the float.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson fills the fields by reflection; the implicit no-argument constructor leaves both nested
 * objects null until parsing or the setters supply them.
 */
public class ModuleSalonItem {


    /**
     * salon_review : {"name":"板块名称","salon_review_list":[{"variable_name":"1代表文章2代表主题3代表会话","article_type":"文章类型","article_id":"在线阅读0，其他是可以获取id","subtype":"类型（主题 1带有@2带有投票）","conversation_type":"会话类型（1图片2视频3音频）","conversation_id":"会话具体id（image identifier）","user_name":"当前变量名称","user_head_img":"当前变量头像","img":"图片地址","title":"标题","remark":"文字","is_like":"1收藏0未收藏"}]}
     */

    @SerializedName("salon_review")
    private SalonReviewBean salonReview;
    /**
     * equity_intro : {"title":"官方标题","desc":"官方简述","desc2":"详细说明","img_list":["文字区域链接集","特色图片集"],"space_img_list":["列表的图"],"scale":"显示比例","remark":"其他"}
     */

    @SerializedName("equity_intro")
    private EquityIntroBean equityIntro;

    public EquityIntroBean getEquityIntro() {
        return equityIntro;
    }

    public void setEquityIntro(EquityIntroBean equityIntro) {
        this.equityIntro = equityIntro;
    }

    /**
     * Returns the parsed object as stored, or null when the response had no "salon_review" key, so
     * callers check before reading its list.
     */
    public SalonReviewBean getSalonReview() {
        return salonReview;
    }

    public void setSalonReview(SalonReviewBean salonReview) {
        this.salonReview = salonReview;
    }

    /**
     * Section object with a name and the entries listed under it; either stays null if its key is
     * missing.
     */
    public static class SalonReviewBean {
        /**
         * name : 板块名称
         * salon_review_list : [{"variable_name":"1代表文章2代表主题3代表会话","article_type":"文章类型","article_id":"在线阅读0，其他是可以获取id","subtype":"类型（主题 1带有@2带有投票）","conversation_type":"会话类型（1图片2视频3音频）","conversation_id":"会话具体id（image identifier）","user_name":"当前变量名称","user_head_img":"当前变量头像","img":"图片地址","title":"标题","remark":"文字","is_like":"1收藏0未收藏"}]
         */

        @SerializedName("name")
        private String name;
        /**
         * Gson builds this from the JSON array: an empty array gives an empty list, while a
         * missing key leaves the field null.
         */
        @SerializedName("salon_review_list")
        private List<ContentDataBean> salonReviewList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the same list instance held by this bean, so changes made through it alter this
         * bean's data.
         */
        public List<ContentDataBean> getSalonReviewList() {
            return salonReviewList;
        }

        public void setSalonReviewList(List<ContentDataBean> salonReviewList) {
            this.salonReviewList = salonReviewList;
        }
    }

    /**
     * Introductory block: title and descriptions as strings, two lists of strings and a numeric
     * scale.
     */
    public static class EquityIntroBean {
        /**
         * title : 官方标题
         * desc : 官方简述
         * desc2 : 详细说明
         * img_list : ["文字区域链接集","特色图片集"]
         * space_img_list : ["列表的图"]
         * scale : 显示比例
         * remark : 其他
         */
        @SerializedName("desc")
        private String desc;
        @SerializedName("desc2")
        private String desc2;
        @SerializedName("img_list")
        private List<String> imgList;
        @SerializedName("space_img_list")
        private List<String> spaceIimgList;
        /**
         * Primitive float, so a missing "scale" key yields 0 rather than null, and a value derived
         * from it as a ratio would then be 0.
         */
        @SerializedName("scale")
        private float scale;
        @SerializedName("remark")
        private String remark;
        @SerializedName("title")
        private String title;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDesc2() {
            return desc2;
        }

        public void setDesc2(String desc2) {
            this.desc2 = desc2;
        }

        public List<String> getImgList() {
            return imgList;
        }

        public void setImgList(List<String> imgList) {
            this.imgList = imgList;
        }

        public float getScale() {
            return scale;
        }

        public void setScale(float scale) {
            this.scale = scale;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * The accessor names follow the field name, while the JSON key stays "space_img_list", so
         * renaming the field does not affect parsing.
         */
        public List<String> getSpaceIimgList() {
            return spaceIimgList;
        }

        public void setSpaceIimgList(List<String> spaceIimgList) {
            this.spaceIimgList = spaceIimgList;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
