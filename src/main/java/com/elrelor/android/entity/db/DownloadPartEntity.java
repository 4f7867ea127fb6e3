/*
 * Holds one downloadable course part as a Realm-persisted record, tying the part, its catalog and
 * course to the signed-in user, the remote url, a local file path and a download status. Callers
 * set the url first and then call init with a PartEntity. init copies the display fields, builds
 * the per-user save path with getDownloadedPath and derives the download id from the url and that
 * path. The remaining members are plain getter and setter pairs over the stored fields, and a few
 * setters return the entity so calls can be chained.
 */
package com.elrelor.android.entity.db;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import com.elrelor.android.entity.PartEntity;

import app.user.UserSession;

import io.galvafen.utils.util.Files;

import java.io.File;

import app.data.download.TagDownloadManager;

import io.realm.RealmObject;

/**
 * Download part Content Description
 * 课程视频下载
 */
@Deprecated
public class DownloadPartEntity extends RealmObject {
    /**
     * Record id; it carries no primary key annotation here, so this class does not make it unique.
     */
    private String id;
    /**
     * Filled by init from the part's article id.
     */
    private String partId;
    private String catalogId;
    private String title;
    /**
     * Record id of the user who was signed in when init ran, so that stored downloads can be told
     * apart per user.
     */
    private String userId;
    private String mediaTypeEn;

    /**
     * Derived in init from both url and path through TagDownloadManager.compareStrings, so it goes
     * stale if either of them is changed later without calling init again.
     */
    private int downloadId;
    /**
     * Remote source of the file; it has to be set before init, because both path and downloadId
     * are computed from it there.
     */
    private String url;
    /**
     * Local target file as produced by getDownloadedPath; it stays null when no user was signed in
     * while init ran.
     */
    private String path;
    private long size;
    /**
     * Download state code; init always resets it to 0.
     */
    private int status;

    private String videoPoster;
    private String mediaDuration;
    private String mediaDurationStr;

    /**
     * Category of the stored item; init always writes "course".
     */
    private String type;
    private String backgroundImg;
    private String description;
    private String partTotal;
    private String number;
    private String residueTimeTrans;
    private String timeTrans;
    private String timeFormat;

    private String catalogTitle;
    /**
     * init fills this from the part's content id rather than from a course id field.
     */
    private String courseId;
    private String updateTime;
    private String courseName;

    private String mediaDurationMillisecond;
    private Integer collectionCount;
    private String createYmdPoint;
    private String catalogType;
    private String catalogNumber;
    private String onlineDate;

    private String availableTypeName;
    private String subtitle;
    private String onlineDateWeek;
    private String availableTypeId;
    private String readingCount;
    private String createYmd;
    private String studyTime;
    private String onlineDateTrans;

    private String contentTypeTrans;
    private String contentId;
    private String contentMediaTypeEn;
    private String courseTimeTotal;
    private String author;

    private String smallBackgroundImg;

    /**
     * 返回下载后的文件路径
     */
    public static String getDownloadedPath(String url) {
        // Returns null without a signed-in user, because the save directory is named after that
        // user's record id.
        if (!UserSession.isLoggedIn()) {
            return null;
        }

        // Only the file name taken from the url is kept, so for one user two urls that resolve to
        // the same file name share one local path.
        String fileName = Files.getUrlFileName(url);
        StringBuilder sb = new StringBuilder();
        //保存用户自己的目录
        sb.append(FileDownloadUtils.getDefaultSaveRootPath());
        sb.append(File.separator);
        // The user directory is a dot followed by the user record id. With save root R, user id 42
        // and file name a.mp4, the result is R/.42/a.mp4. On Unix-like file systems the leading
        // dot keeps the folder out of ordinary listings.
        sb.append(".");
        sb.append(UserSession.getInstance().getUserRecordId().get());
        sb.append(File.separator);
        sb.append(fileName);

        return sb.toString();
    }

    /**
     * Fills this record from the part model and derives the storage fields. It reads getUrl(), so
     * setUrl must come first. It also calls get() on the user record id and intValue() on the
     * media size, so both must be available when it runs.
     */
    public void init(PartEntity mModel) {
        setAuthor(mModel.getPartAuthor());
        setUserId(UserSession.getInstance().getUserRecordId().get());
        setPartId(mModel.getArticleId());
        setCatalogId(mModel.getCatalogId());
        setSize(mModel.getMediaSize().intValue());
        setTitle(mModel.getTitle());
        setMediaTypeEn(mModel.getMediaTypeEn());
        setContentMediaTypeEn(mModel.getContentMediaTypeEn());
        // The path is set before the download id because compareStrings takes both the url and
        // this path.
        setPath(getDownloadedPath(getUrl()));
        setDownloadId(TagDownloadManager.compareStrings(getUrl(), getPath()));
        setVideoPoster(mModel.getVideoPoster());
        setMediaDuration(mModel.getMediaDuration());
        setBackgroundImg(mModel.getBackgroundImg());
        setSmallBackgroundImg(mModel.getSmallBackgroundImg());
        setCourseId(mModel.getContentId());
        setCatalogTitle(mModel.getCatalogTitle());
        setCatalogType(mModel.getCatalogType());
        // Each call resets the record to status 0 and type "course", overwriting any earlier
        // values.
        setStatus(0);
        setType("course");
    }

    public String getAuthor() {
        return author;
    }

    public String getAvailableTypeId() {
        return availableTypeId;
    }

    public String getAvailableTypeName() {
        return availableTypeName;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getCatalogNumber() {
        return catalogNumber;
    }

    public String getCatalogTitle() {
        return catalogTitle;
    }

    public String getCatalogType() {
        return catalogType;
    }

    public Integer getCollectionCount() {
        return collectionCount;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentMediaTypeEn() {
        return contentMediaTypeEn;
    }

    public String getContentTypeTrans() {
        return contentTypeTrans;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseTimeTotal() {
        return courseTimeTotal;
    }

    public String getCreateYmd() {
        return createYmd;
    }

    public String getCreateYmdPoint() {
        return createYmdPoint;
    }

    public String getDescription() {
        return description;
    }

    @Deprecated
    public int getDownloadId() {
        return downloadId;
    }

    public String getId() {
        return id;
    }

    public String getMediaDuration() {
        return mediaDuration;
    }

    public String getMediaDurationMillisecond() {
        return mediaDurationMillisecond;
    }

    public String getMediaDurationStr() {
        return mediaDurationStr;
    }

    public String getMediaTypeEn() {
        return mediaTypeEn;
    }

    public String getNumber() {
        return number;
    }

    public String getOnlineDate() {
        return onlineDate;
    }

    public String getOnlineDateTrans() {
        return onlineDateTrans;
    }

    public String getOnlineDateWeek() {
        return onlineDateWeek;
    }

    public String getPartId() {
        return partId;
    }

    public String getPartTotal() {
        return partTotal;
    }

    public String getPath() {
        return path;
    }

    public String getReadingCount() {
        return readingCount;
    }

    public String getResidueTimeTrans() {
        return residueTimeTrans;
    }

    public long getSize() {
        return size;
    }

    public String getSmallBackgroundImg() {
        return smallBackgroundImg;
    }

    public int getStatus() {
        return status;
    }

    public String getStudyTime() {
        return studyTime;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public String getTimeTrans() {
        return timeTrans;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public String getVideoPoster() {
        return videoPoster;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAvailableTypeId(String availableTypeId) {
        this.availableTypeId = availableTypeId;
    }

    public void setAvailableTypeName(String availableTypeName) {
        this.availableTypeName = availableTypeName;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setCatalogNumber(String catalogNumber) {
        this.catalogNumber = catalogNumber;
    }

    public void setCatalogTitle(String catalogTitle) {
        this.catalogTitle = catalogTitle;
    }

    public void setCatalogType(String catalogType) {
        this.catalogType = catalogType;
    }

    public void setCollectionCount(Integer collectionCount) {
        this.collectionCount = collectionCount;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentMediaTypeEn(String contentMediaTypeEn) {
        this.contentMediaTypeEn = contentMediaTypeEn;
    }

    public void setContentTypeTrans(String contentTypeTrans) {
        this.contentTypeTrans = contentTypeTrans;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseTimeTotal(String courseTimeTotal) {
        this.courseTimeTotal = courseTimeTotal;
    }

    public void setCreateYmd(String createYmd) {
        this.createYmd = createYmd;
    }

    public void setCreateYmdPoint(String createYmdPoint) {
        this.createYmdPoint = createYmdPoint;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Deprecated
    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns this so calls can be chained; most other setters here return nothing.
     */
    public DownloadPartEntity setMediaDuration(String mediaDuration) {
        this.mediaDuration = mediaDuration;
        return this;
    }

    public void setMediaDurationMillisecond(String mediaDurationMillisecond) {
        this.mediaDurationMillisecond = mediaDurationMillisecond;
    }

    /**
     * Returns this for chaining, like setMediaDuration and setVideoPoster.
     */
    public DownloadPartEntity setMediaDurationStr(String mediaDurationStr) {
        this.mediaDurationStr = mediaDurationStr;
        return this;
    }

    public void setMediaTypeEn(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOnlineDate(String onlineDate) {
        this.onlineDate = onlineDate;
    }

    public void setOnlineDateTrans(String onlineDateTrans) {
        this.onlineDateTrans = onlineDateTrans;
    }

    public void setOnlineDateWeek(String onlineDateWeek) {
        this.onlineDateWeek = onlineDateWeek;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    public void setPartTotal(String partTotal) {
        this.partTotal = partTotal;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setReadingCount(String readingCount) {
        this.readingCount = readingCount;
    }

    public void setResidueTimeTrans(String residueTimeTrans) {
        this.residueTimeTrans = residueTimeTrans;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSmallBackgroundImg(String smallBackgroundImg) {
        this.smallBackgroundImg = smallBackgroundImg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStudyTime(String studyTime) {
        this.studyTime = studyTime;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public void setTimeTrans(String timeTrans) {
        this.timeTrans = timeTrans;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns this for chaining.
     */
    public DownloadPartEntity setVideoPoster(String videoPoster) {
        this.videoPoster = videoPoster;
        return this;
    }

    @Override
    public String toString() {
        // Prints only the identifying, download and media fields; the catalog, course, date and
        // descriptive fields are left out.
        return "DownloadPartEntity{" +
                "id='" + id + '\'' +
                ", partId='" + partId + '\'' +
                ", catalogId='" + catalogId + '\'' +
                ", title='" + title + '\'' +
                ", userId='" + userId + '\'' +
                ", mediaTypeEn='" + mediaTypeEn + '\'' +
                ", downloadId=" + downloadId +
                ", url='" + url + '\'' +
                ", path='" + path + '\'' +
                ", size=" + size +
                ", status=" + status +
                ", videoPoster='" + videoPoster + '\'' +
                ", mediaDuration='" + mediaDuration + '\'' +
                '}';
    }
}
