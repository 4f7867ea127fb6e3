/*
 * Extends PageInfo with what a search response carries beside its paged results: an
 * input_correction_text string and five recommendation lists. Articles and broadcasts have their
 * own element types, while contents, goods and libraries reuse SearchResultsEntity, so code
 * reading them cannot tell the three apart by type and must keep track of which list an item came
 * from. Every field binds to a snake-case key and stays null when that key is absent.
 */
package com.elrelor.android.dto;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.entity.SearchRecommendArticleEntity;
import com.elrelor.android.entity.SearchResultsEntity;
import com.elrelor.android.newFramework.model.bean.BroadcastDataBean;

import java.util.List;

import paging.PageInfo;

/**
 * class desc：搜索页面dto
 */

public class SearchPageDTO<T> extends PageInfo<T> {

    /**
     * Same key and type as the field in PageDTO, but the two classes share only PageInfo, so code
     * handling both reads it through separate getters.
     */
    @SerializedName(value = "input_correction_text")
    private String inputCorrectionText;

    @SerializedName(value = "recommend_article")
    private List<SearchRecommendArticleEntity> recommendArticles;

    @SerializedName(value = "recommend_broadcast")
    private List<BroadcastDataBean> recommendBroadcasts;

    /**
     * This and the next two lists share SearchResultsEntity as their element type.
     */
    @SerializedName(value = "recommend_content")
    private List<SearchResultsEntity> recommendContents;

    @SerializedName(value = "recommend_goods")
    private List<SearchResultsEntity> recommendGoods;

    @SerializedName(value = "recommend_library")
    private List<SearchResultsEntity> recommendLibraries;

    public String getInputCorrectionText() {
        return inputCorrectionText;
    }

    public List<SearchRecommendArticleEntity> getRecommendArticles() {
        return recommendArticles;
    }

    public List<BroadcastDataBean> getRecommendBroadcasts() {
        return recommendBroadcasts;
    }

    public List<SearchResultsEntity> getRecommendContents() {
        return recommendContents;
    }

    public List<SearchResultsEntity> getRecommendGoods() {
        return recommendGoods;
    }

    public List<SearchResultsEntity> getRecommendLibraries() {
        return recommendLibraries;
    }

    public void setInputCorrectionText(String inputCorrectionText) {
        this.inputCorrectionText = inputCorrectionText;
    }

    public void setRecommendArticles(List<SearchRecommendArticleEntity> recommendArticles) {
        this.recommendArticles = recommendArticles;
    }

    public void setRecommendBroadcasts(List<BroadcastDataBean> recommendBroadcasts) {
        this.recommendBroadcasts = recommendBroadcasts;
    }

    public void setRecommendContents(List<SearchResultsEntity> recommendContents) {
        this.recommendContents = recommendContents;
    }

    public void setRecommendGoods(List<SearchResultsEntity> recommendGoods) {
        this.recommendGoods = recommendGoods;
    }

    public void setRecommendLibraries(List<SearchResultsEntity> recommendLibraries) {
        this.recommendLibraries = recommendLibraries;
    }
}
