/*
 * Carries the data for a request to edit a note: the same start/end offsets and path lists as
 * NotePathEntity, plus string fields for the note id, the selected text and its HTML, the remark
 * text and the parent course, content and catalog ids. Gson maps each field to the snake_case JSON
 * key in its annotation. For Parcelable, writeToParcel and the Parcel constructor handle the
 * fourteen fields in one fixed order, and that order must stay the same in both. Each setter
 * returns this, so a request object can be filled in one chained expression.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 请求编辑笔记 所需要的数据
 */
public class NotePutEntity implements Parcelable {

    /**
     * These four fields use the same JSON keys and types as NotePathEntity, so a range taken from
     * one can be copied field by field into the other.
     */
    @SerializedName("end")
    private int end;
    @SerializedName("start")
    private int start;
    @SerializedName("end_paths")
    private List<PathsEntity> endPaths;
    @SerializedName("start_paths")
    private List<PathsEntity> startPaths;
    /**
     * Sent and received under the key "str"; nothing in this class reads or changes its value.
     */
    @SerializedName("str")
    private String str;
    @SerializedName("remark_sentence_json")
    private String remarkSentenceJson;          // 当前选中笔记 的html
    @SerializedName("id")
    private String id;                          // 当前笔记 id
    @SerializedName("remark_text")
    private String remarkText;                  // 评论内容
    @SerializedName("remark_sentence")
    private String remarkSentence;              // 选中部分数据  html 数据
    /**
     * Stored as a plain string under "date_description"; nothing here parses it as a date.
     */
    @SerializedName("date_description")
    private String dateDescription;
    @SerializedName("my_course_id")
    private String myCourseId;                  // 笔记 father id 课程id
    @SerializedName("content_no")
    private String contentNo;                   // 笔记 父级id
    @SerializedName("catalog_number")
    private String catalogNumber;               // 笔记 所在目录
    /**
     * Sent under "class_detail_number"; like the other ids it is kept as a String, not a number.
     */
    @SerializedName("class_detail_number")
    private String classDetailNumber;

    public NotePutEntity() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: the two ints, the two typed lists, then the ten strings from str to
        // classDetailNumber. The Parcel constructor reads in exactly this order, so a new field
        // must be added at the same position in both methods.
        dest.writeInt(this.end);
        dest.writeInt(this.start);
        dest.writeTypedList(this.endPaths);
        dest.writeTypedList(this.startPaths);
        // writeString accepts null, so any of the string fields may be left unset before
        // parcelling.
        dest.writeString(this.str);
        dest.writeString(this.remarkSentenceJson);
        dest.writeString(this.id);
        dest.writeString(this.remarkText);
        dest.writeString(this.remarkSentence);
        dest.writeString(this.dateDescription);
        dest.writeString(this.myCourseId);
        dest.writeString(this.contentNo);
        dest.writeString(this.catalogNumber);
        dest.writeString(this.classDetailNumber);
    }

    /**
     * Rebuilds an entity from a Parcel written by writeToParcel; a read out of order would put,
     * for example, the remark text into the id field.
     */
    public NotePutEntity(Parcel in) {
        this.end = in.readInt();
        this.start = in.readInt();
        // Null path lists come back as null, not as empty lists.
        this.endPaths = in.createTypedArrayList(PathsEntity.CREATOR);
        this.startPaths = in.createTypedArrayList(PathsEntity.CREATOR);
        this.str = in.readString();
        this.remarkSentenceJson = in.readString();
        this.id = in.readString();
        this.remarkText = in.readString();
        this.remarkSentence = in.readString();
        this.dateDescription = in.readString();
        this.myCourseId = in.readString();
        this.contentNo = in.readString();
        this.catalogNumber = in.readString();
        this.classDetailNumber = in.readString();
    }

    /**
     * Android calls this static CREATOR when the entity is unparcelled, for example from an Intent
     * extra.
     */
    public static final Creator<NotePutEntity> CREATOR = new Creator<NotePutEntity>() {
        @Override
        public NotePutEntity createFromParcel(Parcel source) {
            return new NotePutEntity(source);
        }

        @Override
        public NotePutEntity[] newArray(int size) {
            return new NotePutEntity[size];
        }
    };

    public String getCatalogNumber() {
        return catalogNumber;
    }

    public String getClassDetailNumber() {
        return classDetailNumber;
    }

    public String getContentNo() {
        return contentNo;
    }

    public String getDateDescription() {
        return dateDescription;
    }

    public int getEnd() {
        return end;
    }

    public List<PathsEntity> getEndPaths() {
        return endPaths;
    }

    public String getId() {
        return id;
    }

    public String getMyCourseId() {
        return myCourseId;
    }

    public String getRemarkSentence() {
        return remarkSentence;
    }

    public String getRemarkSentenceJson() {
        return remarkSentenceJson;
    }

    public String getRemarkText() {
        return remarkText;
    }

    public int getStart() {
        return start;
    }

    public List<PathsEntity> getStartPaths() {
        return startPaths;
    }

    public String getStr() {
        return str;
    }

    /**
     * All setters return this, so a caller can write new
     * NotePutEntity().setId(id).setRemarkText(text) and pass on the result directly.
     */
    public NotePutEntity setCatalogNumber(String catalogNumber) {
        this.catalogNumber = catalogNumber;
        return this;
    }

    public NotePutEntity setClassDetailNumber(String classDetailNumber) {
        this.classDetailNumber = classDetailNumber;
        return this;
    }

    public NotePutEntity setContentNo(String contentNo) {
        this.contentNo = contentNo;
        return this;
    }

    public NotePutEntity setDateDescription(String dateDescription) {
        this.dateDescription = dateDescription;
        return this;
    }

    public NotePutEntity setEnd(int end) {
        this.end = end;
        return this;
    }

    public NotePutEntity setEndPaths(List<PathsEntity> endPaths) {
        this.endPaths = endPaths;
        return this;
    }

    public NotePutEntity setId(String id) {
        this.id = id;
        return this;
    }

    public NotePutEntity setMyCourseId(String myCourseId) {
        this.myCourseId = myCourseId;
        return this;
    }

    public NotePutEntity setRemarkSentence(String remarkSentence) {
        this.remarkSentence = remarkSentence;
        return this;
    }

    public NotePutEntity setRemarkSentenceJson(String remarkSentenceJson) {
        this.remarkSentenceJson = remarkSentenceJson;
        return this;
    }

    public NotePutEntity setRemarkText(String remarkText) {
        this.remarkText = remarkText;
        return this;
    }

    public NotePutEntity setStart(int start) {
        this.start = start;
        return this;
    }

    public NotePutEntity setStartPaths(List<PathsEntity> startPaths) {
        this.startPaths = startPaths;
        return this;
    }

    public NotePutEntity setStr(String str) {
        this.str = str;
        return this;
    }

    /**
     * String fields appear in single quotes, so a null shows as 'null'; the lists are printed
     * through their own toString.
     */
    @Override
    public String toString() {
        return "NotePutEntity{" +
                "end=" + end +
                ", start=" + start +
                ", endPaths=" + endPaths +
                ", startPaths=" + startPaths +
                ", str='" + str + '\'' +
                ", remarkSentenceJson='" + remarkSentenceJson + '\'' +
                ", id='" + id + '\'' +
                ", remarkText='" + remarkText + '\'' +
                ", remarkSentence='" + remarkSentence + '\'' +
                ", dateDescription='" + dateDescription + '\'' +
                ", myCourseId='" + myCourseId + '\'' +
                ", contentNo='" + contentNo + '\'' +
                ", catalogNumber='" + catalogNumber + '\'' +
                ", classDetailNumber='" + classDetailNumber + '\'' +
                '}';
    }
}
