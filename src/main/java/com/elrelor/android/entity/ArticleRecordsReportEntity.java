/*
 * Models a batch report returned as JSON: integer totals for failed, ignored and successful items
 * and the overall total, plus one Result per item. Gson fills everything through @SerializedName
 * keys. It does not implement Parcelable, so it cannot be put into a Parcel or Intent extra as is.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArticleRecordsReportEntity {

    /**
     * The counts are plain ints, so a key missing from the JSON leaves 0; the class does not
     * relate the failed, ignored and success counts to total.
     */
    @SerializedName("failed_count")
    private int failedCount;
    @SerializedName("ignored_count")
    private int ignoredCount;
    @SerializedName("total")
    private int total;
    @SerializedName("success_count")
    private int successCount;
    /**
     * Null when the results key is absent, otherwise one entry per reported item.
     */
    @SerializedName("results")
    private List<Result> results;

    public int getFailedCount() {
        return failedCount;
    }

    public int getIgnoredCount() {
        return ignoredCount;
    }

    public List<Result> getResults() {
        return results;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public int getTotal() {
        return total;
    }

    public void setFailedCount(int failedCount) {
        this.failedCount = failedCount;
    }

    public void setIgnoredCount(int ignoredCount) {
        this.ignoredCount = ignoredCount;
    }

    public void setResults(List<Result> results) {
        this.results = results;
    }

    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested class, so entries exist without an outer report object; each entry ties one
     * record and its ids to a status and message, all kept as strings exactly as received.
     */
    public static class Result {

        @SerializedName("broadcast_id")
        private String broadcastId;
        @SerializedName("article_id")
        private String articleId;
        @SerializedName("record_id")
        private String recordId;
        @SerializedName("library_article_id")
        private String libraryArticleId;
        @SerializedName("record_type")
        private String recordType;
        @SerializedName("message")
        private String message;
        @SerializedName("content_id")
        private String contentId;
        /**
         * Kept as raw text; the class gives no meaning to its values.
         */
        @SerializedName("status")
        private String status;

        public String getArticleId() {
            return articleId;
        }

        public String getBroadcastId() {
            return broadcastId;
        }

        public String getContentId() {
            return contentId;
        }

        public String getLibraryArticleId() {
            return libraryArticleId;
        }

        public String getMessage() {
            return message;
        }

        public String getRecordId() {
            return recordId;
        }

        public String getRecordType() {
            return recordType;
        }

        public String getStatus() {
            return status;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public void setBroadcastId(String broadcastId) {
            this.broadcastId = broadcastId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public void setLibraryArticleId(String libraryArticleId) {
            this.libraryArticleId = libraryArticleId;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public void setRecordType(String recordType) {
            this.recordType = recordType;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
