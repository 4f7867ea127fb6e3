/*
 * Gson model for one note record, with every scalar value stored as a String and the nested user
 * data as a UserDataBean. Getters never return null: each String getter substitutes an empty
 * string and getUser substitutes a freshly created UserDataBean. checkNull copies those
 * substitutes back into the fields and then calls checkNull on the user, so running it after
 * deserialization makes later direct field reads, such as those in toString, see empty strings
 * instead of null.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class NoteBean {

    /**
     * user_data : {"id":1,"name":"","head_img":"","position":"国家号","gender":"1","level":"高级用户","signature":"设置美好环境","birthdate":"","birthplace":"","profession":"","background_img":"高级用户","signature_img":"高级用户","role":0,"q4":0,"q5":0,"open_count":0,"complete_data":0}
     * note_id : 1
     * note_type : 1
     * article_title : 文章标题
     * content_title : 文章标题
     * note_content : 笔记内容
     * remark_text : 注解内容
     * remark_index : 坐标
     * content_id : 1
     * article_id : 1
     * update_date :
     * author : 作者
     * image : 1
     * type : 1
     * del_note_ids :
     * id : 1
     * share_url : 分享路径
     */

    @SerializedName("user_data")
    private UserDataBean user;
    /**
     * Kept as a String even where the JSON sends a number; Gson turns an unquoted 1 into the text
     * "1", so comparisons on ids are textual.
     */
    @SerializedName("note_id")
    private String noteId;
    @SerializedName("note_type")
    private String noteType;
    @SerializedName("article_title")
    private String articleTitle;
    @SerializedName("content_title")
    private String contentTitle;
    @SerializedName("note_content")
    private String noteContent;
    @SerializedName("remark_text")
    private String remarkText;
    @SerializedName("remark_index")
    private String remarkIndex;
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("article_id")
    private String articleId;
    @SerializedName("update_date")
    private String updateDate;
    @SerializedName("author")
    private String author;
    @SerializedName("image")
    private String image;
    @SerializedName("type")
    private String type;
    @SerializedName("del_note_ids")
    private String delNoteIds;
    @SerializedName("id")
    private String id;
    @SerializedName("share_url")
    private String shareUrl;
    /**
     * Not part of the sample JSON above; when the key is absent the field stays null and its
     * getter reports "".
     */
    @SerializedName("article_type")
    private String articleType;
    /**
     * A count held as text, so code that parses it as a number has to handle the "" its getter
     * returns for a missing value.
     */
    @SerializedName("share_free_count")
    private String shareFreeCount;

    /**
     * Normalizes the object in place: each assignment stores what the getter returns, turning null
     * into "" and leaving existing values unchanged, so repeat calls leave the String fields as
     * they are.
     */
    public void checkNull() {
        // Storing the getter's result first matters because getUser creates a new UserDataBean
        // when user is null; without this assignment that instance would be discarded and the
        // following checkNull call would act on a throwaway object.
        user = getUser();
        user.checkNull();

        noteId = getNoteId();
        noteType = getNoteType();
        articleTitle = getArticleTitle();
        contentTitle = getContentTitle();
        noteContent = getNoteContent();
        remarkText = getRemarkText();
        remarkIndex = getRemarkIndex();
        contentId = getContentId();
        articleId = getArticleId();
        updateDate = getUpdateDate();
        author = getAuthor();
        image = getImage();
        type = getType();
        delNoteIds = getDelNoteIds();
        id = getId();
        shareUrl = getShareUrl();
        articleType = getArticleType();
        shareFreeCount = getShareFreeCount();
    }

    @Override
    public String toString() {
        // A null user prints as empty, while String fields that were never normalized print as the
        // literal text null; articleType and shareFreeCount are not included in the output.
        return "NoteBean{" +
                "user=" + (user != null ? user.toString() : "") +
                ", noteId='" + noteId + '\'' +
                ", noteType='" + noteType + '\'' +
                ", articleTitle='" + articleTitle + '\'' +
                ", contentTitle='" + contentTitle + '\'' +
                ", noteContent='" + noteContent + '\'' +
                ", remarkText='" + remarkText + '\'' +
                ", remarkIndex='" + remarkIndex + '\'' +
                ", contentId='" + contentId + '\'' +
                ", articleId='" + articleId + '\'' +
                ", updateDate='" + updateDate + '\'' +
                ", author='" + author + '\'' +
                ", image='" + image + '\'' +
                ", type='" + type + '\'' +
                ", delNoteIds='" + delNoteIds + '\'' +
                ", id='" + id + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                '}';
    }

    /**
     * Like every String getter here, maps null to "" so callers can use string methods without a
     * null check; a value that is empty and a value that is missing look the same through it.
     */
    public String getArticleId() {
        return articleId == null ? "" : articleId;
    }

    public String getArticleTitle() {
        return articleTitle == null ? "" : articleTitle;
    }

    public String getArticleType() {
        return articleType == null ? "" : articleType;
    }

    public String getAuthor() {
        return author == null ? "" : author;
    }

    public String getContentId() {
        return contentId == null ? "" : contentId;
    }

    public String getContentTitle() {
        return contentTitle == null ? "" : contentTitle;
    }

    public String getDelNoteIds() {
        return delNoteIds == null ? "" : delNoteIds;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getImage() {
        return image == null ? "" : image;
    }

    public String getNoteContent() {
        return noteContent == null ? "" : noteContent;
    }

    public String getNoteId() {
        return noteId == null ? "" : noteId;
    }

    public String getNoteType() {
        return noteType == null ? "" : noteType;
    }

    public String getRemarkIndex() {
        return remarkIndex == null ? "" : remarkIndex;
    }

    public String getRemarkText() {
        return remarkText == null ? "" : remarkText;
    }

    public String getShareFreeCount() {
        return shareFreeCount == null ? "" : shareFreeCount;
    }

    public String getShareUrl() {
        return shareUrl == null ? "" : shareUrl;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public String getUpdateDate() {
        return updateDate == null ? "" : updateDate;
    }

    /**
     * When user is null this returns a new, unstored UserDataBean on every call, so data set on
     * that result is lost unless setUser or checkNull stores it.
     */
    public UserDataBean getUser() {
        return user == null ? new UserDataBean() : user;
    }

    /**
     * Setters store the value as given, including null; the empty-string default comes from the
     * getters, not from here.
     */
    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setDelNoteIds(String delNoteIds) {
        this.delNoteIds = delNoteIds;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setNoteContent(String noteContent) {
        this.noteContent = noteContent;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public void setNoteType(String noteType) {
        this.noteType = noteType;
    }

    public void setRemarkIndex(String remarkIndex) {
        this.remarkIndex = remarkIndex;
    }

    public void setRemarkText(String remarkText) {
        this.remarkText = remarkText;
    }

    public void setShareFreeCount(String shareFreeCount) {
        this.shareFreeCount = shareFreeCount;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * Passing null makes getUser fall back to a fresh UserDataBean again until checkNull or
     * another setUser call stores one.
     */
    public void setUser(UserDataBean user) {
        this.user = user;
    }
}
