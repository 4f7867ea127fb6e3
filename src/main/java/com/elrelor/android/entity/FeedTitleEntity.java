/*
 * Holds a word and its English counterpart. Gson fills it from the keys word and word_en, and it
 * is parcelled as two strings, word first.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FeedTitleEntity implements Parcelable{
    @SerializedName("word")
    private String word;
    @SerializedName("word_en")
    private String wordEn;

    public FeedTitleEntity() {
    }

    /**
     * The write and read order must stay word, then wordEn. Swapping only one side exchanges the
     * two values after a round trip.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(word);
        parcel.writeString(wordEn);
    }

    public FeedTitleEntity(Parcel parcel){
        word = parcel.readString();
        wordEn = parcel.readString();
    }
    /**
     * Android looks this field up by name when it rebuilds instances from a Parcel.
     */
    public static final Creator<FeedTitleEntity> CREATOR = new Creator<FeedTitleEntity>() {
        @Override
        public FeedTitleEntity createFromParcel(Parcel parcel) {
            return new FeedTitleEntity(parcel);
        }

        @Override
        public FeedTitleEntity[] newArray(int i) {
            return new FeedTitleEntity[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getWord() {
        return word;
    }

    public String getWordEn() {
        return wordEn;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setWordEn(String wordEn) {
        this.wordEn = wordEn;
    }
}
