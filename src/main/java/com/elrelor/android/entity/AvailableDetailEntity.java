/*
 * Represents one content item from JSON with media fields: ids, description, word, a media key and
 * its full URL, image, video and voice values, a creation time, an HTML URL, a size held as a long
 * and a duration kept as text. It travels through an Android Parcel with every field in
 * declaration order, the long written and read in the same slot between htmlUrl and mediaDuration.
 * Most setters return this for chaining, and toString prints every field for logging.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AvailableDetailEntity implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("description")
    private String description;
    @SerializedName("word")
    private String word;
    @SerializedName("media_key")
    private String mediaKey;
    @SerializedName("image")
    private String image;
    @SerializedName("video")
    private String video;
    @SerializedName("voice")
    private String voice;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("media_key_full_url")
    private String mediaKeyFullUrl;
    @SerializedName("html_url")
    private String htmlUrl;
    /**
     * A long, unlike its string neighbours: Gson converts the JSON value to a long, and a missing
     * key leaves 0.
     */
    @SerializedName("media_size")
    private long mediaSize;
    @SerializedName("media_duration")
    private String mediaDuration;

    /**
     * Empty constructor for Gson and for building an item step by step with the chained setters;
     * every string starts null and mediaSize at 0.
     */
    public AvailableDetailEntity(){

    }

    public static final Creator<AvailableDetailEntity> CREATOR = new Creator<AvailableDetailEntity>() {
        @Override
        public AvailableDetailEntity createFromParcel(Parcel in) {
            return new AvailableDetailEntity(in);
        }

        @Override
        public AvailableDetailEntity[] newArray(int size) {
            return new AvailableDetailEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.contentId);
        dest.writeString(this.description);
        dest.writeString(this.word);
        dest.writeString(this.mediaKey);
        dest.writeString(this.image);
        dest.writeString(this.video);
        dest.writeString(this.voice);
        dest.writeString(this.createdAt);
        dest.writeString(this.mediaKeyFullUrl);
        dest.writeString(this.htmlUrl);
        // writeLong must be paired with readLong at the same position; reading it with readString
        // would misalign the field after it, mediaDuration.
        dest.writeLong(this.mediaSize);
        dest.writeString(this.mediaDuration);
    }

    public AvailableDetailEntity(Parcel in) {
        this.id = in.readString();
        this.contentId = in.readString();
        this.description = in.readString();
        this.word = in.readString();
        this.mediaKey = in.readString();
        this.image = in.readString();
        this.video = in.readString();
        this.voice = in.readString();
        this.createdAt = in.readString();
        this.mediaKeyFullUrl = in.readString();
        this.htmlUrl = in.readString();
        // Read back as a long at the twelfth position, matching writeLong; the only string after
        // it is mediaDuration.
        this.mediaSize = in.readLong();
        this.mediaDuration = in.readString();
    }

    public String getContentId() {
        return contentId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public String getId() {
        return id;
    }

    /**
     * Declared to return Object although the field is a String, so callers get the string value
     * but must cast it to use String methods; getVideo below behaves the same.
     */
    public Object getImage() {
        return image;
    }

    public String getMediaDuration() {
        return mediaDuration;
    }

    public String getMediaKey() {
        return mediaKey;
    }

    public String getMediaKeyFullUrl() {
        return mediaKeyFullUrl;
    }

    public long getMediaSize() {
        return mediaSize;
    }

    public Object getVideo() {
        return video;
    }

    public String getVoice() {
        return voice;
    }

    public String getWord() {
        return word;
    }

    /**
     * Chained setters let an item be assembled in one expression, for example new
     * AvailableDetailEntity().setId(a).setWord(b).setVoice(c).
     */
    public AvailableDetailEntity setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public AvailableDetailEntity setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public AvailableDetailEntity setDescription(String description) {
        this.description = description;
        return this;
    }

    public AvailableDetailEntity setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
        return this;
    }

    public AvailableDetailEntity setId(String id) {
        this.id = id;
        return this;
    }

    public AvailableDetailEntity setImage(String image) {
        this.image = image;
        return this;
    }

    /**
     * Returns void, unlike most setters here, so it ends a setter chain; the same holds for
     * setMediaSize.
     */
    public void setMediaDuration(String mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    public AvailableDetailEntity setMediaKey(String mediaKey) {
        this.mediaKey = mediaKey;
        return this;
    }

    public AvailableDetailEntity setMediaKeyFullUrl(String mediaKeyFullUrl) {
        this.mediaKeyFullUrl = mediaKeyFullUrl;
        return this;
    }

    public void setMediaSize(long mediaSize) {
        this.mediaSize = mediaSize;
    }

    public AvailableDetailEntity setVideo(String video) {
        this.video = video;
        return this;
    }

    public AvailableDetailEntity setVoice(String voice) {
        this.voice = voice;
        return this;
    }

    public AvailableDetailEntity setWord(String word) {
        this.word = word;
        return this;
    }

    /**
     * Builds a one-line dump for logs: string fields appear in single quotes, mediaSize without
     * quotes, and null fields print as 'null', for example id='7', mediaSize=0.
     */
    @Override
    public String toString() {
        return "AvailableDetailEntity{" +
                "id='" + id + '\'' +
                ", contentId='" + contentId + '\'' +
                ", description='" + description + '\'' +
                ", word='" + word + '\'' +
                ", mediaKey='" + mediaKey + '\'' +
                ", image='" + image + '\'' +
                ", video='" + video + '\'' +
                ", voice='" + voice + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", mediaKeyFullUrl='" + mediaKeyFullUrl + '\'' +
                ", htmlUrl='" + htmlUrl + '\'' +
                ", mediaSize=" + mediaSize +
                ", mediaDuration='" + mediaDuration + '\'' +
                '}';
    }
}
