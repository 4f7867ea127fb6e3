/*
 * Gson-mapped pair of an article id and share content under the keys article_id and share_content,
 * filled through chained setters that each return this.
 */
package com.elrelor.android.entity.params;

import com.google.gson.annotations.SerializedName;

public class ShareNoteGoldWordParms {

    @SerializedName("article_id")
    private String articleId;
    @SerializedName("share_content")
    private String shareContent;

    public String getArticleId() {
        return articleId;
    }

    public String getShareContent() {
        return shareContent;
    }

    /**
     * Both fields stay null until set.
     */
    public ShareNoteGoldWordParms setArticleId(String articleId) {
        this.articleId = articleId;
        return this;
    }

    public ShareNoteGoldWordParms setShareContent(String shareContent) {
        this.shareContent = shareContent;
        return this;
    }
}
