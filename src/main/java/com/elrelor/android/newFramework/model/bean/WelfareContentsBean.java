/*
 * Holds one page of welfare entries as Gson reads it: currentPage and total stay as text, and data
 * keeps the entries in JSON order. The unannotated exception field lets a caller attach an
 * Exception to the same object that carries the page, so one value can hold either outcome. The
 * nested WelfareBean has only getters, so in this code its values come solely from
 * deserialization.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class WelfareContentsBean {
    /**
     * The page number and total arrive as text, so paging arithmetic needs an explicit parse, and
     * a missing key leaves them null.
     */
    @SerializedName("current_page")
    private String currentPage;
    @SerializedName("total")
    private String total;
    @SerializedName("data")
    private List<WelfareBean> data;
    private Exception exception;

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<WelfareBean> getData() {
        return data;
    }

    public void setData(List<WelfareBean> data) {
        this.data = data;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    /**
     * Each entry has no setters, so its fields are filled only by Gson reflection from the
     * annotated keys.
     */
    public static class WelfareBean {
        @SerializedName("benefits_id")
        private String benefitsId;
        @SerializedName("title")
        private String title;
        @SerializedName("sub_title")
        private String subTitle;
        @SerializedName("image")
        private String image;
        @SerializedName("url")
        private String url;
        @SerializedName("type")
        private String type;
        @SerializedName("is_act_end")
        private String isActEnd;

        public String getBenefitsId() {
            return benefitsId;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        public String getType() {
            return type;
        }

        public String getIsActEnd() {
            return isActEnd;
        }
    }
}
