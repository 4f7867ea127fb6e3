/*
 * Holds a page of article data parsed from JSON: several count-style values kept as strings, plus
 * a list of PartEntity items under the article_list key. It can be passed as a Parcel, with the
 * list written as a typed list in the middle of the string fields. The write and read sides must
 * stay aligned position by position, and the nested list relies on PartEntity.CREATOR to rebuild
 * each element.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArticalEntity implements Parcelable {

    @SerializedName("article_count")
    private String article_count;
    @SerializedName("count")
    private String count;
    @SerializedName("prev_count")
    private String prevCount;
    @SerializedName("next_count")
    private String nextCount;
    @SerializedName("min_count")
    private String minCount;
    @SerializedName("max_count")
    private String maxCount;
    @SerializedName("exper_use_num")
    private String experUseNum;
    @SerializedName("exper_num")
    private String experNum;
    /**
     * Filled from the JSON array article_list; stays null when the key is absent.
     */
    @SerializedName("article_list")
    private List<PartEntity> partEntityList;


    public void setArticle_count(String article_count) {
        this.article_count = article_count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setExperNum(String experNum) {
        this.experNum = experNum;
    }

    public void setExperUseNum(String experUseNum) {
        this.experUseNum = experUseNum;
    }

    public void setMaxCount(String maxCount) {
        this.maxCount = maxCount;
    }

    public void setMinCount(String minCount) {
        this.minCount = minCount;
    }

    public void setNextCount(String nextCount) {
        this.nextCount = nextCount;
    }

    public void setPartEntityList(List<PartEntity> partEntityList) {
        this.partEntityList = partEntityList;
    }

    public void setPrevCount(String prevCount) {
        this.prevCount = prevCount;
    }

    public static final Creator<ArticalEntity> CREATOR = new Creator<ArticalEntity>() {
        @Override
        public ArticalEntity createFromParcel(Parcel in) {
            return new ArticalEntity(in);
        }

        @Override
        public ArticalEntity[] newArray(int size) {
            return new ArticalEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.article_count);
        dest.writeString(this.count);
        dest.writeString(this.prevCount);
        dest.writeString(this.nextCount);
        // The typed list sits between nextCount and minCount in the stream; a null list is written
        // as a -1 length marker, and each element is flattened through its own writeToParcel.
        dest.writeTypedList(this.partEntityList);
        dest.writeString(this.minCount);
        dest.writeString(this.maxCount);
        dest.writeString(this.experUseNum);
        dest.writeString(this.experNum);
    }

    /**
     * Every value is read in writeToParcel's order; one misplaced read would shift all later
     * strings by one slot.
     */
    public ArticalEntity(Parcel in) {
        this.article_count = in.readString();
        this.count = in.readString();
        this.prevCount = in.readString();
        this.nextCount = in.readString();
        // Read at the same position it was written; a -1 length yields null, otherwise a new
        // ArrayList built with PartEntity.CREATOR, so the round trip returns a new list rather
        // than the original object.
        this.partEntityList = in.createTypedArrayList(PartEntity.CREATOR);
        this.minCount = in.readString();
        this.maxCount = in.readString();
        this.experUseNum = in.readString();
        this.experNum = in.readString();
    }

    public String getArticle_count() {
        return article_count;
    }

    public String getCount() {
        return count;
    }

    public String getExperNum() {
        return experNum;
    }

    public String getExperUseNum() {
        return experUseNum;
    }

    public String getMaxCount() {
        return maxCount;
    }

    public String getMinCount() {
        return minCount;
    }

    public String getNextCount() {
        return nextCount;
    }

    public List<PartEntity> getPartEntityList() {
        return partEntityList;
    }

    public String getPrevCount() {
        return prevCount;
    }
}
