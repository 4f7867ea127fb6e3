/*
 * Gson target for the home screen response: lists of learning, recommended, popular, category and
 * lecture entries, a list of tags, and one quote object, each under its own JSON key. Unlike the
 * other entities here, it is neither Parcelable nor Serializable, so it cannot be put in an Intent
 * or Bundle as it stands. Any list whose key is missing stays null rather than empty, so callers
 * must check for null before iterating.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeEntity {
    @SerializedName("learning")
    private List<CoursesEntity> learningEntities;//学习
    @SerializedName("recommended")
    private List<RecommendedEntity> recommendedEntities;
    @SerializedName("tags")
    private List<TagsEntity> tagsEntities;//标签
    @SerializedName("popular")
    private List<CoursesEntity> popularEntities;//热门
    @SerializedName("categories")
    private List<CategoriesEntity> categories;
    @SerializedName("lectures")
    private List<LecturesEntity> lecturesEntity;//讲座
    @SerializedName("quote")
    private CoursesEntity quote;//引言

    public List<CategoriesEntity> getCategories() {
        return categories;
    }

    public List<CoursesEntity> getLearningEntities() {
        return learningEntities;
    }


    public List<LecturesEntity> getLecturesEntity() {
        return lecturesEntity;
    }

    public List<CoursesEntity> getPopularEntities() {
        return popularEntities;
    }

    public CoursesEntity getQuote() {
        return quote;
    }

    public List<RecommendedEntity> getRecommendedEntities() {
        return recommendedEntities;
    }

    public List<TagsEntity> getTagsEntities() {
        return tagsEntities;
    }

    /**
     * Each setter returns this so calls can be chained, for example new
     * HomeEntity().setTagsEntities(tags).setQuote(quote).
     */
    public HomeEntity setCategories(List<CategoriesEntity> categories) {
        this.categories = categories;
        return this;
    }

    public HomeEntity setLearningEntities(List<CoursesEntity> learningEntities) {
        this.learningEntities = learningEntities;
        return this;
    }

    public HomeEntity setLecturesEntity(List<LecturesEntity> lecturesEntity) {
        this.lecturesEntity = lecturesEntity;
        return this;
    }

    public HomeEntity setPopularEntities(List<CoursesEntity> popularEntities) {
        this.popularEntities = popularEntities;
        return this;
    }

    public HomeEntity setQuote(CoursesEntity quote) {
        this.quote = quote;
        return this;
    }

    public HomeEntity setRecommendedEntities(List<RecommendedEntity> recommendedEntities) {
        this.recommendedEntities = recommendedEntities;
        return this;
    }

    public HomeEntity setTagsEntities(List<TagsEntity> tagsEntities) {
        this.tagsEntities = tagsEntities;
        return this;
    }

    @Override
    public String toString() {
        // The concatenation calls each list's toString, which prints every element, so the output
        // grows with the size of the response.
        return "HomeEntity{" +
                "learningEntities=" + learningEntities +
                ", recommendedEntities=" + recommendedEntities +
                ", tagsEntities=" + tagsEntities +
                ", popularEntities=" + popularEntities +
                ", categories=" + categories +
                ", lecturesEntity=" + lecturesEntity +
                ", quote=" + quote +
                '}';
    }

}
