/*
 * Holds the values needed to share a note or excerpt, with book, section and content ids, remark
 * text, author and sharer details, images, and share and report metadata, so one object can be
 * passed between screens or into share and report calls. Callers fill it through setters, most of
 * which return the same instance so calls can be chained, then read fields back through getters.
 * The only derived value is the share type parsed into an int. Nothing is validated, so any field
 * may still be null, or 0 for the two numeric fields, when read.
 */
package com.elrelor.android.entity.params;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes the imgs list, so the list stored there must itself be
 * serializable, or writing this object throws NotSerializableException.
 */
public class NoteShareParams implements Serializable {
    private String partTitle;
    private String bookName;
    private String remarkSentence;
    private String remarkText;
    private String author;
    private String backgroundImg;
    private String shareUrl;
    private String partId;
    private String contentId;
    private String shareType;
    private String noteId;
    /**
     * Stays 0 when setPositon is never called, so 0 cannot be told apart from an explicit first
     * position.
     */
    private int positon;
    private long currentTimeMillis;
    private String avatarUrl;
    private String nickName;
    /**
     * setImgs keeps the caller's list reference and getImgs returns that same list, so changes
     * made by either side show in the other.
     */
    private List<String> imgs;
    private String contentCover;
    private String noteCreateTime;
    private String articleType;
    private String shareFreeCount;
    private String reportShareType;
    private String reportDataId;


    /**
     * Parses the stored share type string with Integer.valueOf and unboxes it. Any value that
     * cannot be parsed gives 0, which callers cannot tell apart from a real type of 0: for example
     * "3" gives 3, while null, "", "3a" or "99999999999" (beyond int range) all give 0.
     */
    public int getShareTypeInt() {
        int result = 0;
        try {
            result = Integer.valueOf(shareType);
        } catch (NumberFormatException e) {
            // Only the stack trace is printed and no exception reaches the caller, so result keeps
            // its starting value of 0.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sets both report fields in one chained call. This does the same as calling
     * setReportShareType and then setReportDataId.
     */
    public NoteShareParams setShareRecord(String reportShareType, String reportDataId) {
        this.reportShareType = reportShareType;
        this.reportDataId = reportDataId;
        return this;
    }

    public String getArticleType() {
        return articleType;
    }

    public String getAuthor() {
        return author;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getBookName() {
        return bookName;
    }

    public String getContentCover() {
        return contentCover;
    }

    public String getContentId() {
        return contentId;
    }

    public long getCurrentTimeMillis() {
        return currentTimeMillis;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNoteCreateTime() {
        return noteCreateTime;
    }

    public String getNoteId() {
        return noteId;
    }

    public String getPartId() {
        return partId;
    }

    public String getPartTitle() {
        return partTitle;
    }

    public int getPositon() {
        return positon;
    }

    public String getRemarkSentence() {
        return remarkSentence;
    }

    public String getRemarkText() {
        return remarkText;
    }

    public String getReportDataId() {
        return reportDataId;
    }

    public String getReportShareType() {
        return reportShareType;
    }

    public String getShareFreeCount() {
        return shareFreeCount;
    }

    public String getShareType() {
        return shareType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public NoteShareParams setArticleType(String articleType) {
        this.articleType = articleType;
        return this;
    }

    public NoteShareParams setAuthor(String author) {
        this.author = author;
        return this;
    }

    /**
     * Returns void, unlike most setters here, so it ends a chain. setCurrentTimeMillis, setImgs,
     * setNickName and setPositon behave the same way and must be called as separate statements.
     */
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public NoteShareParams setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
        return this;
    }

    public NoteShareParams setBookName(String bookName) {
        this.bookName = bookName;
        return this;
    }

    public NoteShareParams setContentCover(String contentCover) {
        this.contentCover = contentCover;
        return this;
    }

    public NoteShareParams setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public void setCurrentTimeMillis(long currentTimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public NoteShareParams setNoteCreateTime(String noteCreateTime) {
        this.noteCreateTime = noteCreateTime;
        return this;
    }

    public NoteShareParams setNoteId(String noteId) {
        this.noteId = noteId;
        return this;
    }

    public NoteShareParams setPartId(String partId) {
        this.partId = partId;
        return this;
    }

    public NoteShareParams setPartTitle(String partTitle) {
        this.partTitle = partTitle;
        return this;
    }

    public void setPositon(int positon) {
        this.positon = positon;
    }

    public NoteShareParams setRemarkSentence(String remarkSentence) {
        this.remarkSentence = remarkSentence;
        return this;
    }

    public NoteShareParams setRemarkText(String remarkText) {
        this.remarkText = remarkText;
        return this;
    }

    public NoteShareParams setReportDataId(String reportDataId) {
        this.reportDataId = reportDataId;
        return this;
    }

    public NoteShareParams setReportShareType(String reportShareType) {
        this.reportShareType = reportShareType;
        return this;
    }

    public NoteShareParams setShareFreeCount(String shareFreeCount) {
        this.shareFreeCount = shareFreeCount;
        return this;
    }

    /**
     * The stored string is what getShareTypeInt parses, so a non-numeric value is read there as
     * type 0.
     */
    public NoteShareParams setShareType(String shareType) {
        this.shareType = shareType;
        return this;
    }

    public NoteShareParams setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }

    @Override
    public String toString() {
        // Lists all 22 fields in declaration order. String fields are wrapped in single quotes, so
        // a null one shows as 'null', while positon, currentTimeMillis and imgs are printed bare,
        // with imgs shown through the list's own toString.
        return "NoteShareParams{" +
                "partTitle='" + partTitle + '\'' +
                ", bookName='" + bookName + '\'' +
                ", remarkSentence='" + remarkSentence + '\'' +
                ", remarkText='" + remarkText + '\'' +
                ", author='" + author + '\'' +
                ", backgroundImg='" + backgroundImg + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", partId='" + partId + '\'' +
                ", contentId='" + contentId + '\'' +
                ", shareType='" + shareType + '\'' +
                ", noteId='" + noteId + '\'' +
                ", positon=" + positon +
                ", currentTimeMillis=" + currentTimeMillis +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", nickName='" + nickName + '\'' +
                ", imgs=" + imgs +
                ", contentCover='" + contentCover + '\'' +
                ", noteCreateTime='" + noteCreateTime + '\'' +
                ", articleType='" + articleType + '\'' +
                ", shareFreeCount='" + shareFreeCount + '\'' +
                ", reportShareType='" + reportShareType + '\'' +
                ", reportDataId='" + reportDataId + '\'' +
                '}';
    }
}
