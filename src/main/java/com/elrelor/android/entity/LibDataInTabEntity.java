/*
 * Pairs the article list and the section list that Gson decodes from one tab's data object;
 * LibTabDetailsEntity holds it under its data key.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LibDataInTabEntity implements Serializable {
    @SerializedName("article_data")
    private List<LibArticleEntity> articleData;//文章数据
    @SerializedName("section_data")
    private List<LibSectionEntity> sectionData;//部分数据

    public List<LibArticleEntity> getArticleData() {
        return articleData;
    }

    public List<LibSectionEntity> getSectionData() {
        return sectionData;
    }

    public void setArticleData(List<LibArticleEntity> articleData) {
        this.articleData = articleData;
    }

    public void setSectionData(List<LibSectionEntity> sectionData) {
        this.sectionData = sectionData;
    }
}
