/*
 * Holds one downloaded course as a Realm model object, tied to the user who was signed in when it
 * was filled. The two init overloads copy course metadata from either a CourseDetailEntity or a
 * CourseInfoEntity, and both stamp the current user, the save time and a status of 0. Every other
 * field is a plain accessor, so a caller must run one init overload before the object carries
 * usable data.
 */
package com.elrelor.android.entity.db;

import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.entity.CourseInfoEntity;

import app.user.UserSession;

import io.realm.RealmObject;

public class DownloadCourseEntity extends RealmObject {
    /**
     * Taken from getContentId() in the CourseDetailEntity overload and from getId() in the
     * CourseInfoEntity overload, so callers should not assume both sources share one id scheme.
     */
    private String courseId;// id编号
    private String title;// 标题
    private String author;// 作者
    private String studyTime;// 播放量
    private String courseTimeTotal;// 总时间
    /**
     * Neither createYmd nor timeTrans is filled by either init overload; they stay null unless
     * their setters are called.
     */
    private String createYmd;// 创建时间
    private String timeTrans;// 创建时间描述
    private String backgroundImg;// 大背景图
    private String smallBackgroundImg;// 背景图

    /**
     * Read from UserSession when init runs, so the record belongs to whoever was signed in at that
     * moment.
     */
    private String userId;// 用户id
    /**
     * Both init overloads reset this to 0; any other value can only come through setStatus.
     */
    private int status;// 状态
    /**
     * No init overload sets this, so it stays 0 until setSize is called.
     */
    private long size;// 大小
    /**
     * Milliseconds since the epoch from System.currentTimeMillis(), taken when init runs.
     */
    private long downloadCreateTime;//下载保存时间


    /**
     * In this overload both backgroundImg and smallBackgroundImg receive the detail's small
     * background image, so the two image fields hold the same value.
     */
    public void init(CourseDetailEntity entity){
        setUserId(UserSession.getInstance().getUserRecordId().get());
        setCourseId(entity.getContentId());
        setTitle(entity.getTitle());
        setAuthor(entity.getAuthor());
        setStudyTime(entity.getStudyTime());
        setCourseTimeTotal(entity.getCourseTimeTotal());
        setBackgroundImg(entity.getSmallBackgroundImg());
        setSmallBackgroundImg(entity.getSmallBackgroundImg());
        setDownloadCreateTime(System.currentTimeMillis());
        setStatus(0);
    }

    /**
     * Unlike the detail overload, this one copies distinct large and small background images and
     * takes the course id from getId().
     */
    public void init(CourseInfoEntity entity){
        setUserId(UserSession.getInstance().getUserRecordId().get());
        setCourseId(entity.getId());
        setTitle(entity.getTitle());
        setAuthor(entity.getAuthor());
        setStudyTime(entity.getStudyTime());
        setCourseTimeTotal(entity.getCourseTimeTotal());
        setBackgroundImg(entity.getBackgroundImg());
        setSmallBackgroundImg(entity.getSmallBackgroundImg());
        setDownloadCreateTime(System.currentTimeMillis());
        setStatus(0);
    }

    public String getAuthor() {
        return author;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseTimeTotal() {
        return courseTimeTotal;
    }

    public String getCreateYmd() {
        return createYmd;
    }

    public long getDownloadCreateTime() {
        return downloadCreateTime;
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

    public String getTimeTrans() {
        return timeTrans;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseTimeTotal(String courseTimeTotal) {
        this.courseTimeTotal = courseTimeTotal;
    }

    public void setCreateYmd(String createYmd) {
        this.createYmd = createYmd;
    }

    public void setDownloadCreateTime(long downloadCreateTime) {
        this.downloadCreateTime = downloadCreateTime;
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

    public void setTimeTrans(String timeTrans) {
        this.timeTrans = timeTrans;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * downloadCreateTime is left out of this string, so it cannot be used to tell apart two saves
     * of the same course.
     */
    @Override
    public String toString() {
        return "DownloadCourseEntity{" +
                "courseId='" + courseId + '\'' +
                ", title='" + title + '\'' +
                ", author='" + author + '\'' +
                ", studyTime='" + studyTime + '\'' +
                ", courseTimeTotal='" + courseTimeTotal + '\'' +
                ", createYmd='" + createYmd + '\'' +
                ", timeTrans='" + timeTrans + '\'' +
                ", backgroundImg='" + backgroundImg + '\'' +
                ", smallBackgroundImg='" + smallBackgroundImg + '\'' +
                ", userId='" + userId + '\'' +
                ", status=" + status +
                ", size=" + size +
                '}';
    }
}
