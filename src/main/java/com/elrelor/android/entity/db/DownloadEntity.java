/*
 * Describes one downloadable item as a Realm model, either a standalone media entry tagged
 * "available" or a course section tagged "course". The init methods fill fields from network
 * entities and from the signed-in user. initAvailable also derives a local file path and a
 * download id from the media URL. The class is Parcelable, but only the 22 core fields declared
 * first are written and read back, in one fixed order. The Lombok-annotated fields, courseName,
 * residueTimeTrans, parts and tags are not carried through a Parcel.
 */
package com.elrelor.android.entity.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.elrelor.android.entity.AvailableEntity;
import com.elrelor.android.entity.CatalogEntity;
import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.entity.CourseInfoEntity;
import com.elrelor.android.entity.PartEntity;

import app.user.UserSession;

import io.galvafen.utils.util.Strings;

import app.data.download.TagDownloadManager;

import lombok.Getter;
import lombok.Setter;

import io.realm.RealmObject;
import io.realm.RealmList;

public class DownloadEntity extends RealmObject implements Parcelable {
    /**
     * For "available" items this is AvailableEntity.getId(); getIntId parses it as an int.
     */
    private String id;                 // 课程/会课id编号
    private String courseId;           // 课程id
    private String number;             // 课程编号
    private String title;              // 课程标题
    private String author;             // 课程作者
    private String subtitle;           // 副标题
    private String description;        // 课程描述
    private String partTotal;
    /**
     * Filled by initCourse and initTag from the section (catalog or part) id.
     */
    public String catalogId;             // 节id编号
    private String catalogNumber;         // 节编号
    private String catalogTitle;          // 节标题
    private String studyTime;          // 学习时间
    private String courseTimeTotal;    // 课程总时间描述
    private String createYmd;          // 创建时间
    private String createYmdPoint;     // 创建时间
    private String timeTrans;          // 创建时间趋势描述
    /**
     * Set in initAvailable by TagDownloadManager.compareStrings(url, path), so it depends on url
     * and path being set first.
     */
    private int downloadId;
    private String url;
    /**
     * Local file location computed from url by TagDownloadManager.getLocalFilePath in
     * initAvailable.
     */
    private String path;
    /**
     * Every init method sets this: "available" from initAvailable, "course" from both initCourse
     * overloads and from initTag.
     */
    private String type;
    private long size;
    /**
     * Every init method resets this to 0.
     */
    private int status;

    /**
     * Lombok generates the accessors for this and the fields below; none of these is written by
     * writeToParcel.
     */
    @Getter
    @Setter
    private String timeFormat;

    @Getter
    @Setter
    private String updateTime;

    @Getter
    @Setter
    private String readingCount;

    @Getter
    @Setter
    private Integer collectionCount;

    @Getter
    @Setter
    private String onlineDate;

    @Getter
    @Setter
    private String contentTypeTrans;
    @Getter
    @Setter
    private String onlineDateWeek;
    @Getter
    @Setter
    private String onlineDateTrans;
    @Getter
    @Setter
    private String availableTypeName;
    @Getter
    @Setter
    private String availableTypeId;
    @Getter
    @Setter
    private String mediaDuration;
    @Getter
    @Setter
    private String mediaDurationMillisecond;
    @Getter
    @Setter
    private String backgroundImg;    // 背景图
    @Getter
    @Setter
    private String smallBackgroundImg;    // 背景图
    @Getter
    @Setter
    private String contentId;
    @Getter
    @Setter
    private String userId;
    /**
     * No init method fills parts or tags, and neither list is parcelled.
     */
    @Getter
    @Setter
    private RealmList<DownloadPartEntity> parts;
    @Getter
    @Setter
    private RealmList<TagEntity> tags;


    //region Construct
    public DownloadEntity() {
    }

    //endregion


    // ----------------------------------
    // region init

    public void initAvailable(AvailableEntity entity) {
        // The user id comes from the session, so the record is bound to the account signed in at
        // init time.
        setUserId(UserSession.getInstance().getUserRecordId().get());
        setId(entity.getId());
        // Falls back to the item's own id when Strings.isEmpty reports the content id empty; for
        // example id "42" with an empty contentId gives contentId "42".
        setContentId(Strings.isEmpty(entity.getContentId()) ? entity.getId() : entity.getContentId());
        setTitle(entity.getTitle());
        setAuthor(entity.getAuthor());
        setUrl(entity.getMediaKeyFullUrl());
        setSize(entity.getMediaSize());
        setCreateYmd(entity.getCreateYmd());
        setCreateYmdPoint(entity.getCreateYmdPoint());
        setTimeTrans(entity.getTimeTrans());

        setTimeFormat(entity.getTimeFormat());
        setUpdateTime(entity.getUpdateTime());
        setReadingCount(entity.getReadingCount());
        setCollectionCount(entity.getCollectionCount());
        setOnlineDate(entity.getOnlineDate());
        setContentTypeTrans(entity.getContentTypeTrans());
        setOnlineDateWeek(entity.getOnlineDateWeek());
        setOnlineDateTrans(entity.getOnlineDateTrans());
        setAvailableTypeName(entity.getAvailableTypeName());
        setAvailableTypeId(entity.getAvailableTypeId());
        setMediaDuration(entity.getMediaDuration());
        setMediaDurationMillisecond(entity.getMediaDurationMillisecond());
        setBackgroundImg(entity.getBackgroundImg());
        setSmallBackgroundImg(entity.getSmallBackgroundImg());

        // Order matters here: getUrl() must already hold the media URL before the path is derived,
        // and getPath() must be set before compareStrings combines url and path into downloadId.
        setPath(TagDownloadManager.getLocalFilePath(getUrl()));
        setDownloadId(TagDownloadManager.compareStrings(getUrl(), getPath()));
        setStatus(0);
        setType("available");
    }

    /**
     * 课程：课程处理；跟据提供的课程和当前的节点处理课程信息为离线课成
     *
     * @param catalogEntity      节信息
     * @param courseDetailEntity 课程信息
     */
    public void initCourse(CatalogEntity catalogEntity, CourseDetailEntity courseDetailEntity) {
        // When catalogEntity is non-null, courseDetailEntity must be non-null too, because the
        // section block reads its background images without a check.
        setUserId(UserSession.getInstance().getUserRecordId().get());
        // 【节】信息
        if (catalogEntity != null) {
            // The title shown for the item is the section title; the course title goes to
            // courseName below.
            setTitle(catalogEntity.getCatalogTitle());                // 设置标题
            setCatalogId(catalogEntity.getCatalogId());                  // 节id编号
            setCatalogNumber(catalogEntity.getCatalogNumber());          // 编号

            setBackgroundImg(courseDetailEntity.getSmallBackgroundImg());
            setSmallBackgroundImg(courseDetailEntity.getSmallBackgroundImg());
            setCatalogTitle(catalogEntity.getCatalogTitle());
        }
        // 【课程】信息
        if (courseDetailEntity != null) {
            setCourseName(courseDetailEntity.getTitle());
            setCourseId(courseDetailEntity.getContentId());
            setAuthor(courseDetailEntity.getAuthor());
            setStudyTime(courseDetailEntity.getStudyTime());
            // Both image fields again get the course's small background image, the same value the
            // section block may already have set.
            setBackgroundImg(courseDetailEntity.getSmallBackgroundImg());
            setSmallBackgroundImg(courseDetailEntity.getSmallBackgroundImg());
            setCourseTimeTotal(courseDetailEntity.getCourseTimeTotal());
            // residueTimeTrans is only filled by the two initCourse overloads, and only when a
            // course detail is given.
            setResidueTimeTrans(courseDetailEntity.getResidueTimeTrans());
        }

        setStatus(0);
        setType("course");
    }

    /**
     * 初始化对标签的处理
     *
     * @param catalogEntity    节信息
     * @param courseInfoEntity 课程信息
     */
    public void initTag(CatalogEntity catalogEntity, CourseInfoEntity courseInfoEntity) {
        // When both arguments are present, title is first set to the section title and then
        // replaced by the course title. For example, section "Lesson 1" in course "Basics" ends
        // with title "Basics" and catalogTitle "Lesson 1".
        setUserId(UserSession.getInstance().getUserRecordId().get());
        // 【节】信息
        if (catalogEntity != null) {
            setTitle(catalogEntity.getCatalogTitle());                // 设置标题
            setCatalogId(catalogEntity.getCatalogId());                  // 节id编号
            setCatalogNumber(catalogEntity.getCatalogNumber());          // 编号
            setCatalogTitle(catalogEntity.getCatalogTitle());
        }
        // 【课程】信息
        if (courseInfoEntity != null) {
            setCourseId(courseInfoEntity.getId());
            setTitle(courseInfoEntity.getTitle());
            setAuthor(courseInfoEntity.getAuthor());
            setStudyTime(courseInfoEntity.getStudyTime());
            // Only backgroundImg is set, from the small image; smallBackgroundImg, courseName and
            // residueTimeTrans are left untouched in this path.
            setBackgroundImg(courseInfoEntity.getSmallBackgroundImg());
            setCourseTimeTotal(courseInfoEntity.getCourseTimeTotal());
        }

        setStatus(0);
        setType("course");
    }

    /**
     * @param catalogEntity      节信息
     * @param courseDetailEntity 课程信息
     */
    public void initCourse(PartEntity catalogEntity, CourseDetailEntity courseDetailEntity) {
        // Same flow as the CatalogEntity overload, but the number and title come from the part
        // (getPartNumber, getTitle). title itself is never set here, so it keeps any earlier
        // value.
        setUserId(UserSession.getInstance().getUserRecordId().get());
        // 【节】信息
        if (catalogEntity != null) {
            setCatalogId(catalogEntity.getCatalogId());                  // 节id编号
            setCatalogNumber(catalogEntity.getPartNumber());          // 编号
            // As in the other overload, courseDetailEntity must be non-null whenever a part is
            // given.
            setBackgroundImg(courseDetailEntity.getSmallBackgroundImg());
            setSmallBackgroundImg(courseDetailEntity.getSmallBackgroundImg());
            setCatalogTitle(catalogEntity.getTitle());
        }
        // 【课程】信息
        if (courseDetailEntity != null) {
            setCourseName(courseDetailEntity.getTitle());
            setCourseId(courseDetailEntity.getContentId());
            setAuthor(courseDetailEntity.getAuthor());
            setStudyTime(courseDetailEntity.getStudyTime());
            setBackgroundImg(courseDetailEntity.getSmallBackgroundImg());
            setSmallBackgroundImg(courseDetailEntity.getSmallBackgroundImg());
            setCourseTimeTotal(courseDetailEntity.getCourseTimeTotal());
            setResidueTimeTrans(courseDetailEntity.getResidueTimeTrans());
        }

        setStatus(0);
        setType("course");
    }


    /** end region   ---------------------------------- */

    // ----------------------------------
    // region get/set


    public String getAuthor() {
        return author;
    }

    public String getId() {
        return id;
    }

    public Integer getIntId() {
        // For example, "15" gives 15, and an id that Strings.isNotEmpty rejects gives -1. A
        // non-numeric id such as "a1" makes Integer.parseInt throw NumberFormatException.
        return Strings.isNotEmpty(id) ? Integer.parseInt(id) : -1;
    }

    public String getUrl() {
        return url;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public long getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPartTotal() {
        return partTotal;
    }

    public void setPartTotal(String partTotal) {
        this.partTotal = partTotal;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getCatalogNumber() {
        return catalogNumber;
    }

    public void setCatalogNumber(String catalogNumber) {
        this.catalogNumber = catalogNumber;
    }

    public String getCatalogTitle() {
        return catalogTitle;
    }

    public void setCatalogTitle(String catalogTitle) {
        this.catalogTitle = catalogTitle;
    }

    public String getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(String studyTime) {
        this.studyTime = studyTime;
    }

    public String getCourseTimeTotal() {
        return courseTimeTotal;
    }

    public void setCourseTimeTotal(String courseTimeTotal) {
        this.courseTimeTotal = courseTimeTotal;
    }

    public String getCreateYmd() {
        return createYmd;
    }

    public void setCreateYmd(String createYmd) {
        this.createYmd = createYmd;
    }

    public String getCreateYmdPoint() {
        return createYmdPoint;
    }

    public void setCreateYmdPoint(String createYmdPoint) {
        this.createYmdPoint = createYmdPoint;
    }

    public String getTimeTrans() {
        return timeTrans;
    }

    public void setTimeTrans(String timeTrans) {
        this.timeTrans = timeTrans;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public String getCourseName() {
        return courseName;
    }

    /**
     * Returns this so calls can be chained, unlike most setters here, which return void.
     */
    public DownloadEntity setCourseName(String courseName) {
        this.courseName = courseName;
        return this;
    }

    public String getResidueTimeTrans() {
        return residueTimeTrans;
    }

    /**
     * Chainable like setCourseName; filled only from CourseDetailEntity.getResidueTimeTrans().
     */
    public DownloadEntity setResidueTimeTrans(String residueTimeTrans) {
        this.residueTimeTrans = residueTimeTrans;
        return this;
    }

    public String getSmallBackgroundImg() {
        return smallBackgroundImg;
    }

    public void setSmallBackgroundImg(String smallBackgroundImg) {
        this.smallBackgroundImg = smallBackgroundImg;
    }

    /**
     * Declared after the accessors but still persisted by Realm as ordinary fields; neither is
     * written to a Parcel.
     */
    private String courseName;
    private String residueTimeTrans;


    //endregion end @get @set


    @Override
    public int describeContents() {
        // 0 means the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format: the Parcel constructor reads the same 22 values
        // in exactly this sequence, and reordering either side shifts every later value into the
        // wrong field.
        dest.writeString(this.id);
        dest.writeString(this.courseId);
        dest.writeString(this.number);
        dest.writeString(this.title);
        dest.writeString(this.author);
        dest.writeString(this.subtitle);
        dest.writeString(this.description);
        dest.writeString(this.partTotal);
        dest.writeString(this.catalogId);
        dest.writeString(this.catalogNumber);
        dest.writeString(this.catalogTitle);
        dest.writeString(this.studyTime);
        dest.writeString(this.courseTimeTotal);
        dest.writeString(this.createYmd);
        dest.writeString(this.createYmdPoint);
        dest.writeString(this.timeTrans);
        dest.writeInt(this.downloadId);
        dest.writeString(this.url);
        dest.writeString(this.path);
        dest.writeString(this.type);
        dest.writeLong(this.size);
        dest.writeInt(this.status);
    }

    /**
     * Mirrors writeToParcel value by value. Fields that are not parcelled keep their defaults
     * (null), so an entity rebuilt from a Parcel lacks its images, counts, courseName, parts and
     * tags.
     */
    public DownloadEntity(Parcel in) {
        this.id = in.readString();
        this.courseId = in.readString();
        this.number = in.readString();
        this.title = in.readString();
        this.author = in.readString();
        this.subtitle = in.readString();
        this.description = in.readString();
        this.partTotal = in.readString();
        this.catalogId = in.readString();
        this.catalogNumber = in.readString();
        this.catalogTitle = in.readString();
        this.studyTime = in.readString();
        this.courseTimeTotal = in.readString();
        this.createYmd = in.readString();
        this.createYmdPoint = in.readString();
        this.timeTrans = in.readString();
        this.downloadId = in.readInt();
        this.url = in.readString();
        this.path = in.readString();
        this.type = in.readString();
        this.size = in.readLong();
        this.status = in.readInt();
    }

    /**
     * Android requires this static CREATOR to rebuild instances from a Parcel; it delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<DownloadEntity> CREATOR = new Parcelable.Creator<DownloadEntity>() {
        @Override
        public DownloadEntity createFromParcel(Parcel source) {
            return new DownloadEntity(source);
        }

        @Override
        public DownloadEntity[] newArray(int size) {
            // Returns an array of the requested length with every slot null, as Parcelable.Creator
            // expects.
            return new DownloadEntity[size];
        }
    };
}
