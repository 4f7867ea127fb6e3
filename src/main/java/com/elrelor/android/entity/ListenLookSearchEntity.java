/*
 * Holds one search hit inside an article: the matched text plus the text before and after it, so
 * the match can be shown in context, keyed by the article id. Gson fills the fields, and any
 * missing key stays null.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ListenLookSearchEntity implements Serializable {

    @SerializedName("article_id")
    private String articleId;

    /**
     * Together with nextText, this frames the match, and either one may be null when the hit is at
     * an edge.
     */
    @SerializedName("pre_text")
    private String preText;

    @SerializedName("text")
    private String text;

    @SerializedName("next_text")
    private String nextText;


    public String getArticleId() {
        return articleId;
    }

    public String getNextText() {
        return nextText;
    }

    public String getPreText() {
        return preText;
    }

    public String getText() {
        return text;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setNextText(String nextText) {
        this.nextText = nextText;
    }

    public void setPreText(String preText) {
        this.preText = preText;
    }

    public void setText(String text) {
        this.text = text;
    }
}
