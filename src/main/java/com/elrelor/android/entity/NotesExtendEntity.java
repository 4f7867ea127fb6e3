/*
 * Holds the course details shown next to a note's HTML: title, author, background image, type,
 * study time, total course time and a note count. Gson maps the fields from the annotated JSON
 * keys, and Parcelable carries them between components in the fixed order used by both
 * writeToParcel and the Parcel constructor. mock() gives a filled sample instance, and the setters
 * return this so values can be chained.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 笔记 html 关联的数据
 */
public class NotesExtendEntity implements Parcelable {

    @SerializedName("title")
    private String title;
    @SerializedName("author")
    private String author;
    @SerializedName("small_background_img")
    private String smallBackgroundImg;
    @SerializedName("type")
    private String type;
    /**
     * Study time and total course time are kept as display strings, e.g. "6时6分" and "3课时" in
     * mock(), not as numbers.
     */
    @SerializedName("study_time_trans")
    private String studyTimeTrans;
    @SerializedName("course_time_total")
    private String courseTimeTotal;
    /**
     * The boxed Long lets the count be null when JSON leaves out "note_count"; this is why it is
     * parcelled with writeValue rather than writeLong.
     */
    @SerializedName("note_count")
    private Long noteCount;

    public NotesExtendEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The six strings go first in this order, then the count; the Parcel constructor reads
        // them back in the same sequence.
        dest.writeString(this.title);
        dest.writeString(this.author);
        dest.writeString(this.smallBackgroundImg);
        dest.writeString(this.type);
        dest.writeString(this.studyTimeTrans);
        dest.writeString(this.courseTimeTotal);
        // writeValue writes a type tag before the value, so a null count survives the parcel round
        // trip as null.
        dest.writeValue(this.noteCount);
    }

    public NotesExtendEntity(Parcel in) {
        this.title = in.readString();
        this.author = in.readString();
        this.smallBackgroundImg = in.readString();
        this.type = in.readString();
        this.studyTimeTrans = in.readString();
        this.courseTimeTotal = in.readString();
        // readValue reads the tag written by writeValue and returns null for a null count,
        // otherwise a Long, so the cast holds as long as the write side keeps using writeValue.
        this.noteCount = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<NotesExtendEntity> CREATOR = new Creator<NotesExtendEntity>() {
        @Override
        public NotesExtendEntity createFromParcel(Parcel source) {
            return new NotesExtendEntity(source);
        }

        @Override
        public NotesExtendEntity[] newArray(int size) {
            return new NotesExtendEntity[size];
        }
    };

    /**
     * Builds a sample entity with a fixed image URL, an author, "3课时", "6时6分" and a note count of
     * 0; title and type stay null. It chains nothing: each setter's returned this is ignored, and
     * the local variable is returned.
     */
    public static NotesExtendEntity mock() {
        NotesExtendEntity entity = new NotesExtendEntity();
        entity.setSmallBackgroundImg("http://cdn.example/1515723999748.jpeg?imageslim");
        entity.setAuthor("主讲人1");
        entity.setCourseTimeTotal("3课时");
        entity.setStudyTimeTrans("6时6分");
        entity.setNoteCount(0L);
        return entity;
    }


    public String getAuthor() {
        return author;
    }

    public String getCourseTimeTotal() {
        return courseTimeTotal;
    }

    public Long getNoteCount() {
        return noteCount;
    }

    public String getSmallBackgroundImg() {
        return smallBackgroundImg;
    }

    public String getStudyTimeTrans() {
        return studyTimeTrans;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * Setters return this, so mock() could equally be written as one chained expression.
     */
    public NotesExtendEntity setAuthor(String author) {
        this.author = author;
        return this;
    }

    public NotesExtendEntity setCourseTimeTotal(String courseTimeTotal) {
        this.courseTimeTotal = courseTimeTotal;
        return this;
    }

    public NotesExtendEntity setNoteCount(Long noteCount) {
        this.noteCount = noteCount;
        return this;
    }

    public NotesExtendEntity setSmallBackgroundImg(String smallBackgroundImg) {
        this.smallBackgroundImg = smallBackgroundImg;
        return this;
    }

    public NotesExtendEntity setStudyTimeTrans(String studyTimeTrans) {
        this.studyTimeTrans = studyTimeTrans;
        return this;
    }

    public NotesExtendEntity setTitle(String title) {
        this.title = title;
        return this;
    }

    public NotesExtendEntity setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * Strings are quoted, so a null appears as 'null'; noteCount prints unquoted, and a null count
     * prints as null.
     */
    @Override
    public String toString() {
        return "NotesExtendEntity{" +
                "title='" + title + '\'' +
                ", author='" + author + '\'' +
                ", smallBackgroundImg='" + smallBackgroundImg + '\'' +
                ", type='" + type + '\'' +
                ", studyTimeTrans='" + studyTimeTrans + '\'' +
                ", courseTimeTotal='" + courseTimeTotal + '\'' +
                ", noteCount=" + noteCount +
                '}';
    }
}
