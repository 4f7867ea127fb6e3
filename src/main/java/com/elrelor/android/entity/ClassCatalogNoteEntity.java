/*
 * Maps a JSON record of twenty-two string fields through Gson and carries it between Android
 * components as a Parcelable. Gson fills the private fields by their serialized names.
 * writeToParcel and the Parcel constructor then flatten and rebuild all twenty-two strings in one
 * fixed sequence, so the two lists must stay aligned field for field. Setters return the same
 * instance so that building an entity by hand can be chained. toString prints every field.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ClassCatalogNoteEntity implements Parcelable {

    /** 评论id */
    @SerializedName("id")
    private String id;

    /** 课程目录编号 */
    @SerializedName("catalog_number")
    private String catalogNumber;

    /** 课程细节编号 */
    @SerializedName("class_detail_number")
    private String classDetailNumber;

    /** 评论 */
    @SerializedName("remark_sentence")
    private String remarkSentence;

    /**
     * Kept apart from remarkSentence: each is parcelled at its own position, so setting one never
     * changes the other.
     */
    @SerializedName("remark_text")
    private String remarkText;

    /**
     * Held as raw text and never parsed here, so callers decode whatever structure it carries.
     * Gson needs a JSON string under this key; an object or array there makes deserialization of
     * the whole entity fail.
     */
    @SerializedName("remark_sentence_json")
    private String remarkSentenceJson;

    /** 课程id */
    @SerializedName("my_course_id")
    private String myCourseId;

    /** 课程编号 */
    @SerializedName("content_no")
    private String contentNo;

    /** 课程名 */
    @SerializedName("class_detail_name")
    private String classDetailName;

    /** 栏目id */
    @SerializedName("part_id")
    private String partId;

    /** 时间 */
    @SerializedName("date_description")
    private String dateDescription;

    /**
     * Gson's string adapter also accepts a JSON number here and stores its decimal text, e.g. 42
     * becomes "42", so comparisons must be done on text.
     */
    @SerializedName("content_id")
    private String contentId;

    /** 目录id */
    @SerializedName("catalog_id")
    private String catalogId;

    /** 栏目名 */
    @SerializedName("part_title")
    private String partTitle;

    /** 作者 */
    @SerializedName("part_author")
    private String partAuthor;

    /** 分享url */
    @SerializedName("share_url")
    private String shareUrl;

    /** 分享文字 */
    @SerializedName("share_text")
    private String shareText;

    /** 分享图片 */
    @SerializedName("share_img")
    private String shareImg;

    /**
     * A separate value from partAuthor; both are parcelled, author near the end of the sequence.
     */
    @SerializedName("author")
    private String author;

    @SerializedName("title")
    private String title;

    @SerializedName("small_background_img")
    private String smallBackgroundImg;

    @SerializedName("catalog_title")
    private String catalogTitle;

    /**
     * Gson calls this constructor and then writes only the keys present in the JSON, so any absent
     * key leaves its field null.
     */
    public ClassCatalogNoteEntity() {
    }

    /**
     * Android looks this field up by the exact public static name CREATOR when unparcelling, for
     * example from an Intent extra, so renaming or removing it makes reading fail.
     */
    public static final Creator<ClassCatalogNoteEntity> CREATOR = new Creator<ClassCatalogNoteEntity>() {
        @Override
        public ClassCatalogNoteEntity createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which consumes values in the order
            // writeToParcel produced them.
            return new ClassCatalogNoteEntity(in);
        }

        @Override
        public ClassCatalogNoteEntity[] newArray(int size) {
            // Returns an array of nulls of the requested length, which Parcel fills when reading
            // typed arrays.
            return new ClassCatalogNoteEntity[size];
        }
    };

    /**
     * Writes each field with writeString in a fixed order; a null field is allowed and reads back
     * as null. A new field needs a write here and a read at the same position in the constructor.
     * Otherwise every later field shifts by one: an extra write placed before title would land in
     * title on reading, and the title text would land in smallBackgroundImg.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(catalogNumber);
        dest.writeString(classDetailNumber);
        dest.writeString(remarkSentence);
        dest.writeString(remarkText);
        dest.writeString(remarkSentenceJson);
        dest.writeString(myCourseId);
        dest.writeString(contentNo);
        dest.writeString(classDetailName);
        dest.writeString(partId);
        dest.writeString(dateDescription);
        dest.writeString(contentId);
        dest.writeString(catalogId);
        dest.writeString(partTitle);
        dest.writeString(partAuthor);
        dest.writeString(shareUrl);
        dest.writeString(shareText);
        dest.writeString(shareImg);
        dest.writeString(author);
        dest.writeString(title);
        dest.writeString(smallBackgroundImg);
        dest.writeString(catalogTitle);
    }

    /**
     * Reads the twenty-two strings back in exactly the writeToParcel order. Nothing else is in the
     * stream, because the flags argument is never written.
     */
    public ClassCatalogNoteEntity(Parcel in) {
        id = in.readString();
        catalogNumber = in.readString();
        classDetailNumber = in.readString();
        remarkSentence = in.readString();
        remarkText = in.readString();
        remarkSentenceJson = in.readString();
        myCourseId = in.readString();
        contentNo = in.readString();
        classDetailName = in.readString();
        partId = in.readString();
        dateDescription = in.readString();
        contentId = in.readString();
        catalogId = in.readString();
        partTitle = in.readString();
        partAuthor = in.readString();
        shareUrl = in.readString();
        shareText = in.readString();
        shareImg = in.readString();
        author = in.readString();
        title = in.readString();
        smallBackgroundImg = in.readString();
        catalogTitle = in.readString();
    }

    public String getId() {
        return id;
    }

    /**
     * Returning this lets calls chain, e.g. new ClassCatalogNoteEntity().setId(a).setTitle(b),
     * with every setter in the class following the same pattern.
     */
    public ClassCatalogNoteEntity setId(String id) {
        this.id = id;
        return this;
    }

    public String getCatalogNumber() {
        return catalogNumber;
    }

    public ClassCatalogNoteEntity setCatalogNumber(String catalogNumber) {
        this.catalogNumber = catalogNumber;
        return this;
    }

    public String getClassDetailNumber() {
        return classDetailNumber;
    }

    public ClassCatalogNoteEntity setClassDetailNumber(String classDetailNumber) {
        this.classDetailNumber = classDetailNumber;
        return this;
    }

    public String getRemarkSentence() {
        return remarkSentence;
    }

    public ClassCatalogNoteEntity setRemarkSentence(String remarkSentence) {
        this.remarkSentence = remarkSentence;
        return this;
    }

    public String getRemarkText() {
        return remarkText;
    }

    public ClassCatalogNoteEntity setRemarkText(String remarkText) {
        this.remarkText = remarkText;
        return this;
    }

    public String getRemarkSentenceJson() {
        return remarkSentenceJson;
    }

    public ClassCatalogNoteEntity setRemarkSentenceJson(String remarkSentenceJson) {
        this.remarkSentenceJson = remarkSentenceJson;
        return this;
    }

    public String getMyCourseId() {
        return myCourseId;
    }

    public ClassCatalogNoteEntity setMyCourseId(String myCourseId) {
        this.myCourseId = myCourseId;
        return this;
    }

    public String getContentNo() {
        return contentNo;
    }

    public ClassCatalogNoteEntity setContentNo(String contentNo) {
        this.contentNo = contentNo;
        return this;
    }

    public String getClassDetailName() {
        return classDetailName;
    }

    public ClassCatalogNoteEntity setClassDetailName(String classDetailName) {
        this.classDetailName = classDetailName;
        return this;
    }

    public String getPartId() {
        return partId;
    }

    public ClassCatalogNoteEntity setPartId(String partId) {
        this.partId = partId;
        return this;
    }

    public String getDateDescription() {
        return dateDescription;
    }

    public ClassCatalogNoteEntity setDateDescription(String dateDescription) {
        this.dateDescription = dateDescription;
        return this;
    }

    public String getContentId() {
        return contentId;
    }

    public ClassCatalogNoteEntity setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public ClassCatalogNoteEntity setCatalogId(String catalogId) {
        this.catalogId = catalogId;
        return this;
    }

    public String getPartTitle() {
        return partTitle;
    }

    public ClassCatalogNoteEntity setPartTitle(String partTitle) {
        this.partTitle = partTitle;
        return this;
    }

    public String getPartAuthor() {
        return partAuthor;
    }

    public ClassCatalogNoteEntity setPartAuthor(String partAuthor) {
        this.partAuthor = partAuthor;
        return this;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public ClassCatalogNoteEntity setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }

    public String getShareText() {
        return shareText;
    }

    public ClassCatalogNoteEntity setShareText(String shareText) {
        this.shareText = shareText;
        return this;
    }

    public String getShareImg() {
        return shareImg;
    }

    public ClassCatalogNoteEntity setShareImg(String shareImg) {
        this.shareImg = shareImg;
        return this;
    }

    public String getAuthor() {
        return author;
    }

    public ClassCatalogNoteEntity setAuthor(String author) {
        this.author = author;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ClassCatalogNoteEntity setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getSmallBackgroundImg() {
        return smallBackgroundImg;
    }

    public ClassCatalogNoteEntity setSmallBackgroundImg(String smallBackgroundImg) {
        this.smallBackgroundImg = smallBackgroundImg;
        return this;
    }

    public String getCatalogTitle() {
        return catalogTitle;
    }

    /**
     * Zero, because only strings are written and no file descriptors travel in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as the text null inside quotes, so a null value
        // and the literal string "null" look the same in logs.
        return "ClassCatalogNoteEntity{" +
                "id='" + id + '\'' +
                ", catalogNumber='" + catalogNumber + '\'' +
                ", classDetailNumber='" + classDetailNumber + '\'' +
                ", remarkSentence='" + remarkSentence + '\'' +
                ", remarkText='" + remarkText + '\'' +
                ", remarkSentenceJson='" + remarkSentenceJson + '\'' +
                ", myCourseId='" + myCourseId + '\'' +
                ", contentNo='" + contentNo + '\'' +
                ", classDetailName='" + classDetailName + '\'' +
                ", partId='" + partId + '\'' +
                ", dateDescription='" + dateDescription + '\'' +
                ", contentId='" + contentId + '\'' +
                ", catalogId='" + catalogId + '\'' +
                ", partTitle='" + partTitle + '\'' +
                ", partAuthor='" + partAuthor + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", shareText='" + shareText + '\'' +
                ", shareImg='" + shareImg + '\'' +
                ", author='" + author + '\'' +
                ", title='" + title + '\'' +
                ", smallBackgroundImg='" + smallBackgroundImg + '\'' +
                ", catalogTitle='" + catalogTitle + '\'' +
                '}';
    }
}
