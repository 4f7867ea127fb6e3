/*
 * Groups the search home page response: history entries, buyer and hot keyword tags, plain hot
 * keyword strings, a search advert and a list of hot books, each mapped by Gson from its JSON key.
 * There is no logic beyond storing values. Each getter returns the stored value as is, so a list
 * or the advert is null whenever the response lacks that key, and callers must check before
 * iterating.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.newFramework.model.bean.BookBean;

import java.util.List;

/**
 * 功能描述：搜索首页实体
 */

public class SearchIndexEntity {
    @SerializedName("search_history")
    private List<SearchHistoryTagsEntity> searchHistory;
    @SerializedName("buyer_keyword")
    private List<TagsEntity> buyerKeyword;
    /**
     * Filled from the "hot_keyword" key, so the JSON name and the field name differ.
     */
    @SerializedName("hot_keyword")
    private List<TagsEntity> randomTags;
    /**
     * Plain strings, unlike the TagsEntity lists above.
     */
    @SerializedName("hot_keyword_tag")
    private List<String> hotKeywordtag;
    // 搜索广告
    @SerializedName("search_ad")
    private SearchAdEntity searchAd;
    // 热门书籍
    @SerializedName("hot_contents")
    private List<BookBean> hotContents;


    public List<TagsEntity> getBuyerKeyword() {
        return buyerKeyword;
    }

    public List<BookBean> getHotContents() {
        return hotContents;
    }

    public List<String> getHotKeywordtag() {
        return hotKeywordtag;
    }

    public List<TagsEntity> getRandomTags() {
        return randomTags;
    }

    public SearchAdEntity getSearchAd() {
        return searchAd;
    }

    public List<SearchHistoryTagsEntity> getSearchHistory() {
        return searchHistory;
    }

    public void setBuyerKeyword(List<TagsEntity> buyerKeyword) {
        this.buyerKeyword = buyerKeyword;
    }

    public void setHotContents(List<BookBean> hotContents) {
        this.hotContents = hotContents;
    }

    public void setHotKeywordtag(List<String> hotKeywordtag) {
        this.hotKeywordtag = hotKeywordtag;
    }

    public void setRandomTags(List<TagsEntity> randomTags) {
        this.randomTags = randomTags;
    }

    public void setSearchAd(SearchAdEntity searchAd) {
        this.searchAd = searchAd;
    }

    public void setSearchHistory(List<SearchHistoryTagsEntity> searchHistory) {
        this.searchHistory = searchHistory;
    }

    /**
     * Each list prints through its elements' own toString, so a SearchHistoryTagsEntity entry
     * shows as its id and word.
     */
    @Override
    public String toString() {
        return "SearchIndexEntity{" +
                "searchHistory=" + searchHistory +
                ", buyerKeyword=" + buyerKeyword +
                ", randomTags=" + randomTags +
                ", hotKeywordtag=" + hotKeywordtag +
                ", searchAd=" + searchAd +
                ", hotContents=" + hotContents +
                '}';
    }
}
