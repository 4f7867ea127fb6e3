/*
 * Describes one module as Gson reads it: eight text fields taken from the JSON keys in their
 * @SerializedName annotations, plus two optional lists, one of ContentDataBean and one of
 * BookClubListItem. Getters and setters read and write the fields directly with no checks, so any
 * key the JSON omits comes back as null.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ModuleSubVipEquity {
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    @SerializedName("text")
    private String text;
    @SerializedName("img")
    private String img;
    /**
     * jumpUrl and allDataUrl are filled from separate keys, and neither is derived from the other.
     */
    @SerializedName("jump_url")
    private String jumpUrl;
    @SerializedName("more")
    private String more;
    @SerializedName("all_data_url")
    private String allDataUrl;
    @SerializedName("desc")
    private String desc;
    /**
     * Either list may be null on its own when the JSON omits its key, so check each one before
     * iterating. The setters store the given list reference unchanged.
     */
    @SerializedName("content_data_beans")
    private List<ContentDataBean> contentDataBeans;
    @SerializedName("bookclub_list_data")
    private List<BookClubListItem> bookclubListData;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getMore() {
        return more;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public String getAllDataUrl() {
        return allDataUrl;
    }

    public void setAllDataUrl(String allDataUrl) {
        this.allDataUrl = allDataUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<ContentDataBean> getContentDataBeans() {
        return contentDataBeans;
    }

    public void setContentDataBeans(List<ContentDataBean> contentDataBeans) {
        this.contentDataBeans = contentDataBeans;
    }

    public List<BookClubListItem> getBookclubListData() {
        return bookclubListData;
    }

    public void setBookclubListData(List<BookClubListItem> bookclubListData) {
        this.bookclubListData = bookclubListData;
    }
}
