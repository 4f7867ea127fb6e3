/*
 * Holds a content id, text, audio URL and audio duration, an int text flag and a page id under
 * Gson names, and passes them as a Parcelable. The Parcel constructor must read in the order
 * writeToParcel writes: three strings, then two ints, then one string.
 */
package com.elrelor.android.entity.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class QuestionParams implements Parcelable {
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("text")
    private String text;
    @SerializedName("audio_url")
    private String audioUrl;
    /**
     * Stored as an int rather than a boolean, so JSON carries it as a number and the parcel writes
     * it with writeInt. The default constructor leaves it and audioTime at 0.
     */
    @SerializedName("text_is_open")
    private int textIsOpen;
    @SerializedName("audio_time")
    private int audioTime;
    @SerializedName("page_id")
    private String pageId;

    public QuestionParams(Parcel in) {
        contentId = in.readString();
        text = in.readString();
        audioUrl = in.readString();
        textIsOpen = in.readInt();
        audioTime = in.readInt();
        pageId = in.readString();
    }

    public QuestionParams() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The two ints sit between audioUrl and pageId in both this method and the Parcel constructor;
     * moving them on one side only would misread every value after them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contentId);
        dest.writeString(text);
        dest.writeString(audioUrl);
        dest.writeInt(textIsOpen);
        dest.writeInt(audioTime);
        dest.writeString(pageId);
    }

    public static final Creator<QuestionParams> CREATOR = new Creator<QuestionParams>() {
        @Override
        public QuestionParams createFromParcel(Parcel in) {
            return new QuestionParams(in);
        }

        @Override
        public QuestionParams[] newArray(int size) {
            return new QuestionParams[size];
        }
    };

    public int getAudioTime() {
        return audioTime;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getContentId() {
        return contentId;
    }

    public String getPageId() {
        return pageId;
    }

    public String getText() {
        return text;
    }

    public int getTextIsOpen() {
        return textIsOpen;
    }

    /**
     * setAudioTime and setPageId return void while the other setters return this, so only the
     * others can be chained.
     */
    public void setAudioTime(int audioTime) {
        this.audioTime = audioTime;
    }

    public QuestionParams setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
        return this;
    }

    public QuestionParams setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public QuestionParams setText(String text) {
        this.text = text;
        return this;
    }

    public QuestionParams setTextIsOpen(int textIsOpen) {
        this.textIsOpen = textIsOpen;
        return this;
    }
}
