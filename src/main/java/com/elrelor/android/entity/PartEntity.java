/*
 * Holds one catalogue section as Gson fills it from JSON through the @SerializedName keys, and
 * carries it between Android components as a Parcelable. Nearly every field is kept as a String,
 * flags and numbers included, so a few helpers turn selected ones into ints, a boolean, a fallback
 * text or a player MediaSource. writeToParcel and the Parcel constructor walk the fields in one
 * fixed order, because a Parcel is a flat stream read back by position. toMediaSource bridges to
 * the player: it needs vid set and picks id-based or URL-based playback from sourceType. Most
 * setters return this so they can be chained, but a number of them return void.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.playerkit.player.source.MediaSource;
import com.google.gson.annotations.SerializedName;
import com.elrelor.android.newFramework.model.bean.ImageBean;

import app.common.NumberParser;
import io.galvafen.utils.util.Strings;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson fills fields reflectively and does not call setters, so setter-side normalization, as in
 * setMiniProgramPath, does not apply to deserialized data. The getters that substitute a value for
 * null cover that case instead.
 */
public class PartEntity implements Parcelable {
    public static final String EXTRA_VIDEO_ITEM = "extra_video_item";
    /**
     * SOURCE_TYPE_VID and SOURCE_TYPE_URL are the only two sourceType values toMediaSource
     * accepts; any other int makes it throw IllegalArgumentException.
     */
    public static final int SOURCE_TYPE_VID = 0;
    public static final int SOURCE_TYPE_URL = 1;
    /**
     * Starts as SOURCE_TYPE_VID. It is parcelled with writeInt, so a part switched to URL mode
     * through setSourceType keeps that mode after a Parcel round trip.
     */
    private int sourceType = SOURCE_TYPE_VID;
    @SerializedName("section_number")
    private String sectionNumber;
    @SerializedName("id")
    private String id;
    @SerializedName("part_number")
    private String partNumber;
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("catalog_title")
    private String catalogTitle;
    @SerializedName("remark_sentence_url")
    private String remarkSentenceUrl;
    @SerializedName("is_finish_learned")
    private String isFinishLearned;
    @SerializedName("fluency_media_key_full_url")
    private String fluencyMediaKeyFullUrl;
    @SerializedName("sample30sec_media_key_full_url")
    private String sample30secMediaKeyFullUrl;
    @SerializedName("excerpt")
    private String excerpt;
    @SerializedName("video_poster")
    private String videoPoster;
    @SerializedName("sample_media_full_url")
    private String sampleMediaFullUrl;
    @SerializedName("media_nodes_fromat")
    private String mediaNodesFromat;
    @SerializedName("first_douban")
    private FetchIsbnEntity firstDouban;
    @SerializedName("is_purchased")
    private String isPurchased;
    /**
     * Boxed, so a missing value can stay null. It is parcelled with writeValue, which keeps that
     * null intact, where writeInt could not.
     */
    @SerializedName("media_size")
    private Integer mediaSize;
    @SerializedName("match")
    private String match;
    @SerializedName("content")
    private String content;
    @SerializedName("douban_book_id")
    private String doubanBookId;
    @SerializedName("audition_content")
    private String auditionContent;
    /**
     * Kept as raw text only. toMediaSource and getMediaDurationInt both work from mediaDuration,
     * not from this field.
     */
    @SerializedName("media_duration_millisecond")
    private String mediaDurationMillisecond;
    @SerializedName("annotations")
    private List<AnnotationEntity> annotations;
    @SerializedName("book_shelf_id")
    private String bookShelfId;
    @SerializedName("notes")
    private List<NotesEntity> notes;
    @SerializedName("part_author")
    private String partAuthor;
    /**
     * Plain text here, separate from the videoDatas list below. Both are parcelled independently
     * of each other.
     */
    @SerializedName("video_info")
    private String videoInfo;
    @SerializedName("video_datas")
    private List<VideoDataEntity> videoDatas;
    @SerializedName("part_id")
    private String partId;
    @SerializedName("catalog_id")
    private String catalogId;
    @SerializedName("title")
    private String title;
    @SerializedName("content_title")
    private String contentTitle;
    @SerializedName("is_trial")
    private String isTrial;
    @SerializedName("is_sample")
    private String isSample;   //  是否可以试听
    @SerializedName("class_time")
    private String classTime;
    @SerializedName("class_time_number")
    private String classTimeNumber;
    @SerializedName("is_listened")
    private String isListened;
    @SerializedName("media_key_full_url")
    private String mediaKeyFullUrl;
    @SerializedName("part_title")
    private String partTitle;
    @SerializedName("article_id")
    private String articleId;
    @SerializedName("sort_number")
    private String sortNumber;
    @SerializedName("media_key")
    private String mediaKey;
    /**
     * Read from the JSON key duration. getMediaDuration substitutes "0" for null,
     * getMediaDurationInt parses the raw text, and toMediaSource multiplies the parsed value by
     * 1000.
     */
    @SerializedName("duration")
    private String mediaDuration;
    @SerializedName("duration_str")
    private String mediaDurationStr;
    @SerializedName("media_type")
    private String mediaType;
    @SerializedName("type")
    private String type;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("mini_program_path")
    private String miniProgramPath;
    @SerializedName("media_type_en")
    private String mediaTypeEn;
    @SerializedName("content_url")
    private String contentUrl;
    /**
     * Has a getter but no setter. After creation it is set only by Gson or by the Parcel
     * constructor.
     */
    @SerializedName("comment_count")
    private Integer commentCount;
    @SerializedName("create_ymd_point")
    private String createYmdPoint;
    @SerializedName("share_desc")
    private String shareDesc;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("status_desc")
    private String statusDesc;
    /**
     * Text that getListenPercentInt parses to an int. getListenPercent returns "0" in its place
     * when it is null.
     */
    @SerializedName("listen_percent")
    private String listenPercent;
    @SerializedName("background_img")
    private String backgroundImg;
    @SerializedName("small_background_img")
    private String smallBackgroundImg;
    /**
     * Parcelled with writeList/readList, not with the typed-list calls used for annotations, notes
     * and videoDatas. As a result, a null list comes back from a Parcel as an empty ArrayList,
     * while those three come back null.
     */
    @SerializedName("media_files")
    private List<VideoDataInfoEntity> mediaFiles;
    private String catalogType; // 当前小节的目录类型
    /**
     * 该小节媒体类型
     */
    @SerializedName("content_media_type_en")
    private String contentMediaTypeEn;
    /**
     * A primitive int, so when no value is supplied it reads as 0 rather than null.
     */
    @SerializedName("listen_time")
    private int listenTime;
    @SerializedName("is_limited_free")
    private String isLimitFree;
    @SerializedName("user_collection")
    private UserCollectionEntity userCollection;
    @SerializedName("is_vip_free")
    private String isVipFree;
    @SerializedName("is_subscribed")
    private String isSubscribed;
    @SerializedName("vip_type")
    private String vipType;
    @SerializedName("is_vip_expired")
    private String isVipExpired;
    @SerializedName("is_vip_only")
    private String isVipOnly;
    @SerializedName("is_lock")
    private String isLock;
    @SerializedName("is_cut_str")
    private String isCutStr;
    @SerializedName("is_exper")
    private String isExper; // 是否为体验课
    @SerializedName("exper_num")
    private String experNum; // 付费音频抽中可体验次数
    @SerializedName("exper_use_num")
    private String experUseNum; // 付费音频抽中体验可使用的次数
    @SerializedName("new_trial")
    private NewTrialEntity newTrial;
    /**
     * Parcelled with writeStringList and rebuilt with createStringArrayList, so a null list stays
     * null across a round trip.
     */
    @SerializedName("trial_vip_day")
    private List<String> trialVipDay;
    @SerializedName("is_share_free")
    private String isShareFree;
    @SerializedName("share_free_count")
    private String shareFreeCount;
    @SerializedName("is_now_receive")
    private String isNowReceive;
    @SerializedName("card_desc")
    private String cardDesc;
    @SerializedName("ad_data")
    private ImageBean adData;
    @SerializedName("optional_media_key_full_url")
    private String optionalMediaKeyFullUrl;
    @SerializedName("equity_txt")
    private String equityTxt;
    @SerializedName("equity_txt_url")
    private String equityTxtUrl;
    @SerializedName("is_use_progress_switch")
    private String isUseProgressSwitch;//	是否使用进度条开关
    @SerializedName("vids")
    private VidEntity vids;
    /**
     * toMediaSource refuses to run while this is null or empty. It uses it as the id, or as the
     * first createUrlSource argument, and also as the progress sync id.
     */
    @SerializedName("vid")
    private String vid; // 视频id
    /**
     * Only handed to the player in SOURCE_TYPE_VID mode; the URL branch of toMediaSource ignores
     * it.
     */
    @SerializedName("play_token")
    private String playToken; // 播放token
    @SerializedName("last_listened_time")
    private String lastListenedTime; // 视频上次进度
    @SerializedName("equity_type")
    private String equityType;
    @SerializedName("equity_close_button")
    private String equityCloseButton;
    @SerializedName("author")
    private AuthorInfo authorInfo;
    @SerializedName("poster_share_desc")
    private String posterShareDesc;
    @SerializedName("poster_share_color")
    private String posterShareColor;
    @SerializedName("is_finished")
    private String isFinished;
    @SerializedName("poster_share_color_black")
    private String posterShareColorBlack;
    @SerializedName("note")
    private NoteThisBean note;
    @SerializedName("is_part_buy")
    private String isPartBuy; //单节音频购买
    @SerializedName("part_price")
    private String partPrice;
    @SerializedName("is_part_charge")
    private String isPartCharge;
    @SerializedName("part_charge_text")
    private String partChargeText;
    @SerializedName("part_original_price")
    private String partOriginalPrice;
    @SerializedName("is_part_discount")
    private String isPartDiscount;//单节音频打折


    /**
     * TextUtils.isEmpty treats null and a zero-length string alike, so both return 0 without
     * parsing. Otherwise Integer.parseInt must accept the whole text: "125" gives 125, but "12.5"
     * or " 125" throw NumberFormatException. The stack trace is printed and 0 is returned, so a
     * result of 0 can mean either no progress or unreadable progress.
     */
    public int getLastListenedTimeInt() {
        if (TextUtils.isEmpty(lastListenedTime)) {
            return 0;
        } else {
            // Pre-set to 0 so the failure path still returns a number; parseInt assigns it only on
            // success.
            int time = 0;
            try {
                time = Integer.parseInt(lastListenedTime);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return time;
        }
    }

    /**
     * Same pattern as getLastListenedTimeInt: "40" gives 40. Text beyond int range, such as
     * "3000000000", also throws NumberFormatException and yields 0.
     */
    public int getListenPercentInt() {
        if (TextUtils.isEmpty(listenPercent)) {
            return 0;
        } else {
            int time = 0;
            try {
                time = Integer.parseInt(listenPercent);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return time;
        }
    }

    /**
     * Parses the raw field rather than getMediaDuration(), so a null value takes the isEmpty
     * branch and returns 0. "600" gives 600, with no scaling, unlike the duration set in
     * toMediaSource.
     */
    public int getMediaDurationInt() {
        if (TextUtils.isEmpty(mediaDuration)) {
            return 0;
        } else {
            int time = 0;
            try {
                time = Integer.parseInt(mediaDuration);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return time;
        }
    }

    /**
     * Builds a player MediaSource for this part. vid is validated first so neither branch receives
     * an empty id. The branch is then chosen by sourceType. Cover, duration and title are set
     * afterwards on whichever source was built, so both modes carry the same metadata.
     */
    @NonNull
    public MediaSource toMediaSource(boolean syncProgress) {
        // Throws for null as well as for a zero-length vid. Callers must set vid, from JSON or
        // setVid, before asking for a MediaSource.
        if (TextUtils.isEmpty(vid)) {
            throw new IllegalArgumentException("vid is empty!");
        }
        MediaSource source;
        if (sourceType == SOURCE_TYPE_VID) {
            // Id mode pairs vid with playToken; playToken is passed as it stands, even if null.
            source = MediaSource.createIdSource(vid, playToken);
        } else if (sourceType == SOURCE_TYPE_URL) {
            // URL mode passes vid itself as the first argument, with the other two arguments left
            // empty. So in this mode vid must hold whatever createUrlSource expects first.
            source = MediaSource.createUrlSource(vid, "", "");
        } else {
            // Reached for any sourceType other than the two constants, for example 2 set through
            // setSourceType or read from a Parcel.
            throw new IllegalArgumentException("unsupported source type! " + sourceType);
        }
        source.setCoverUrl(videoPoster);
        // The parsed duration is multiplied by 1000 in int arithmetic, so "90" becomes 90000. A
        // parsed value above 2147483 would exceed int range and wrap before reaching setDuration.
        source.setDuration(NumberParser.parseInt(this.mediaDuration) * 1000);
        // Stored under the literal key extra_title. Code that reads the title back from the
        // MediaSource has to use the same key.
        source.putExtra("extra_title", title);
        // With syncProgress false, no sync id is set and the source is returned with only the
        // fields above.
        if (syncProgress) {
            source.setSyncProgressId(vid);
        }
        return source;
    }

    /**
     * Turns the textual match flag into a boolean by comparing it with "1" through
     * Strings.isEquals.
     */
    public boolean isMatch() {
        return Strings.isEquals(match, "1");
    }

    public String getSectionNumber() {
        return sectionNumber;
    }

    /**
     * Returns this so setup can be chained, e.g. new PartEntity().setId(a).setTitle(b). The void
     * setters further down break such a chain.
     */
    public PartEntity setSectionNumber(String sectionNumber) {
        this.sectionNumber = sectionNumber;
        return this;
    }

    public String getId() {
        return id;
    }

    public PartEntity setId(String id) {
        this.id = id;
        return this;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public PartEntity setPartNumber(String partNumber) {
        this.partNumber = partNumber;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public PartEntity setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public PartEntity setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
        return this;
    }

    public String getContentId() {
        return contentId;
    }

    public PartEntity setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public String getCatalogTitle() {
        return catalogTitle;
    }

    public PartEntity setCatalogTitle(String catalogTitle) {
        this.catalogTitle = catalogTitle;
        return this;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public PartEntity setCatalogId(String catalogId) {
        this.catalogId = catalogId;
        return this;
    }

    public String getRemarkSentenceUrl() {
        return remarkSentenceUrl;
    }

    public PartEntity setRemarkSentenceUrl(String remarkSentenceUrl) {
        this.remarkSentenceUrl = remarkSentenceUrl;
        return this;
    }

    /**
     * Falls back to a single space rather than null, so callers can call String methods on the
     * result. For an unset field it still compares unequal to any flag value such as "1".
     */
    public String getIsFinishLearned() {
        return isFinishLearned == null ? " " : isFinishLearned;
    }

    public PartEntity setIsFinishLearned(String isFinishLearned) {
        this.isFinishLearned = isFinishLearned;
        return this;
    }

    public String getMediaKeyFullUrl() {
        return mediaKeyFullUrl;
    }

    public PartEntity setMediaKeyFullUrl(String mediaKeyFullUrl) {
        this.mediaKeyFullUrl = mediaKeyFullUrl;
        return this;
    }

    public String getFluencyMediaKeyFullUrl() {
        return fluencyMediaKeyFullUrl;
    }

    public PartEntity setFluencyMediaKeyFullUrl(String fluencyMediaKeyFullUrl) {
        this.fluencyMediaKeyFullUrl = fluencyMediaKeyFullUrl;
        return this;
    }

    public String getSample30secMediaKeyFullUrl() {
        return sample30secMediaKeyFullUrl;
    }

    public PartEntity setSample30secMediaKeyFullUrl(String sample30secMediaKeyFullUrl) {
        this.sample30secMediaKeyFullUrl = sample30secMediaKeyFullUrl;
        return this;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public PartEntity setExcerpt(String excerpt) {
        this.excerpt = excerpt;
        return this;
    }

    public String getVideoPoster() {
        return videoPoster;
    }

    public PartEntity setVideoPoster(String videoPoster) {
        this.videoPoster = videoPoster;
        return this;
    }


    public String getSampleMediaFullUrl() {
        return sampleMediaFullUrl;
    }

    public PartEntity setSampleMediaFullUrl(String sampleMediaFullUrl) {
        this.sampleMediaFullUrl = sampleMediaFullUrl;
        return this;
    }

    public String getMediaNodesFromat() {
        return mediaNodesFromat;
    }

    public PartEntity setMediaNodesFromat(String mediaNodesFromat) {
        this.mediaNodesFromat = mediaNodesFromat;
        return this;
    }

    public FetchIsbnEntity getFirstDouban() {
        return firstDouban;
    }

    public PartEntity setFirstDouban(FetchIsbnEntity firstDouban) {
        this.firstDouban = firstDouban;
        return this;
    }

    public String getIsPurchased() {
        return isPurchased;
    }

    public PartEntity setIsPurchased(String isPurchased) {
        this.isPurchased = isPurchased;
        return this;
    }

    public Integer getMediaSize() {
        return mediaSize;
    }

    public PartEntity setMediaSize(Integer mediaSize) {
        this.mediaSize = mediaSize;
        return this;
    }

    /**
     * Returns "0" when unset so callers always get text that parses. The field itself stays null,
     * and null is what writeToParcel writes.
     */
    public String getMediaDuration() {
        return mediaDuration == null ? "0" : mediaDuration;
    }

    public PartEntity setMediaDuration(String mediaDuration) {
        this.mediaDuration = mediaDuration;
        return this;
    }

    public String getPartId() {
        return partId;
    }

    public PartEntity setPartId(String partId) {
        this.partId = partId;
        return this;
    }

    public String getMatch() {
        return match;
    }

    public PartEntity setMatch(String match) {
        this.match = match;
        return this;
    }

    public String getContent() {
        return content;
    }

    public PartEntity setContent(String content) {
        this.content = content;
        return this;
    }

    public String getClassTime() {
        return classTime;
    }

    public PartEntity setClassTime(String classTime) {
        this.classTime = classTime;
        return this;
    }

    public String getDoubanBookId() {
        return doubanBookId;
    }

    public PartEntity setDoubanBookId(String doubanBookId) {
        this.doubanBookId = doubanBookId;
        return this;
    }

    public String getAuditionContent() {
        return auditionContent;
    }

    public PartEntity setAuditionContent(String auditionContent) {
        this.auditionContent = auditionContent;
        return this;
    }

    public String getContentMediaTypeEn() {
        return contentMediaTypeEn;
    }

    /**
     * Returns void, unlike most setters in this class, so it cannot be placed inside a chain of
     * setter calls.
     */
    public void setContentMediaTypeEn(String contentMediaTypeEn) {
        this.contentMediaTypeEn = contentMediaTypeEn;
    }

    public String getMediaDurationMillisecond() {
        return mediaDurationMillisecond;
    }

    public PartEntity setMediaDurationMillisecond(String mediaDurationMillisecond) {
        this.mediaDurationMillisecond = mediaDurationMillisecond;
        return this;
    }

    public List<AnnotationEntity> getAnnotations() {
        return annotations;
    }

    public PartEntity setAnnotations(List<AnnotationEntity> annotations) {
        this.annotations = annotations;
        return this;
    }

    public String getBookShelfId() {
        return bookShelfId;
    }

    public PartEntity setBookShelfId(String bookShelfId) {
        this.bookShelfId = bookShelfId;
        return this;
    }

    public List<NotesEntity> getNotes() {
        return notes;
    }

    public PartEntity setNotes(List<NotesEntity> notes) {
        this.notes = notes;
        return this;
    }

    public String getPartAuthor() {
        return partAuthor;
    }

    public PartEntity setPartAuthor(String partAuthor) {
        this.partAuthor = partAuthor;
        return this;
    }

    public String getVideoInfo() {
        return videoInfo;
    }

    public PartEntity setVideoInfo(String videoInfo) {
        this.videoInfo = videoInfo;
        return this;
    }

    public List<VideoDataEntity> getVideoDatas() {
        return videoDatas;
    }

    public PartEntity setVideoDatas(List<VideoDataEntity> videoDatas) {
        this.videoDatas = videoDatas;
        return this;
    }

    public String getPartTitle() {
        return partTitle;
    }

    /**
     * Also void; the same applies to the other void setters that follow.
     */
    public void setPartTitle(String partTitle) {
        this.partTitle = partTitle;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getSortNumber() {
        return sortNumber;
    }

    public PartEntity setSortNumber(String sortNumber) {
        this.sortNumber = sortNumber;
        return this;
    }

    public String getMediaKey() {
        return mediaKey;
    }

    public PartEntity setMediaKey(String mediaKey) {
        this.mediaKey = mediaKey;
        return this;
    }

    public String getMediaDurationStr() {
        return mediaDurationStr;
    }

    public PartEntity setMediaDurationStr(String mediaDurationStr) {
        this.mediaDurationStr = mediaDurationStr;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    /**
     * Falls back to empty for null. This matters because values from Gson or the Parcel
     * constructor never pass through setMiniProgramPath.
     */
    public String getMiniProgramPath() {
        return miniProgramPath == null ? "" : miniProgramPath;
    }

    public PartEntity setMiniProgramPath(String miniProgramPath) {
        // Normalizes null on the way in as well, so after this setter the field itself is
        // non-null.
        this.miniProgramPath = miniProgramPath == null ? "" : miniProgramPath;
        return this;
    }

    /**
     * May return null, since the field is boxed. Unboxing it into an int without a null check
     * would throw NullPointerException.
     */
    public Integer getCommentCount() {
        return commentCount;
    }

    public String getMediaType() {
        return mediaType;
    }

    public PartEntity setMediaType(String mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public String getType() {
        return type;
    }

    public PartEntity setType(String type) {
        this.type = type;
        return this;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public PartEntity setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }

    public String getIsTrial() {
        return isTrial;
    }

    public PartEntity setIsTrial(String isTrial) {
        this.isTrial = isTrial;
        return this;
    }

    public String getIsSample() {
        return isSample;
    }

    public PartEntity setIsSample(String isSample) {
        this.isSample = isSample;
        return this;
    }

    public String getIsListened() {
        return isListened;
    }

    public void setIsListened(String isListened) {
        this.isListened = isListened;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getClassTimeNumber() {
        return classTimeNumber;
    }

    public void setClassTimeNumber(String classTimeNumber) {
        this.classTimeNumber = classTimeNumber;
    }

    public String getMediaTypeEn() {
        return mediaTypeEn;
    }

    public PartEntity setMediaTypeEn(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn;
        return this;
    }

    public String getCreateYmdPoint() {
        return createYmdPoint;
    }

    public PartEntity setCreateYmdPoint(String createYmdPoint) {
        this.createYmdPoint = createYmdPoint;
        return this;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    /**
     * Returns "0" for null, which matches the 0 that getListenPercentInt yields in the same case.
     */
    public String getListenPercent() {
        return listenPercent == null ? "0" : listenPercent;
    }

    public void setListenPercent(String listenPercent) {
        this.listenPercent = listenPercent;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public String getSmallBackgroundImg() {
        return smallBackgroundImg;
    }

    public PartEntity setSmallBackgroundImg(String smallBackgroundImg) {
        this.smallBackgroundImg = smallBackgroundImg;
        return this;
    }

    public List<VideoDataInfoEntity> getMediaFiles() {
        return mediaFiles;
    }

    public void setMediaFiles(List<VideoDataInfoEntity> mediaFiles) {
        this.mediaFiles = mediaFiles;
    }

    /**
     * Needs at least three entries in mediaFiles. When the list is null or shorter, for example
     * size 2, it returns an empty string instead of indexing out of range.
     */
    public String getHandleMediaUrl() {
        // uses the third media file
        if (mediaFiles != null && mediaFiles.size() > 2) {
            return mediaFiles.get(2).getMediaKeyFullUrl();
        }
        return "";
    }

    public String getCatalogType() {
        return catalogType;
    }

    public void setCatalogType(String catalogType) {
        this.catalogType = catalogType;
    }

    public int getListenTime() {
        return listenTime;
    }

    public void setListenTime(int listenTime) {
        this.listenTime = listenTime;
    }

    public String getIsLimitFree() {
        return isLimitFree;
    }

    public void setIsLimitFree(String isLimitFree) {
        this.isLimitFree = isLimitFree;
    }

    public UserCollectionEntity getUserCollection() {
        return userCollection;
    }

    public void setUserCollection(UserCollectionEntity userCollection) {
        this.userCollection = userCollection;
    }

    public String getIsVipFree() {
        return isVipFree;
    }

    public void setIsVipFree(String isVipFree) {
        this.isVipFree = isVipFree;
    }

    public String getIsSubscribed() {
        return isSubscribed;
    }

    public void setIsSubscribed(String isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public String getVipType() {
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public String getIsVipExpired() {
        return isVipExpired;
    }

    public void setIsVipExpired(String isVipExpired) {
        this.isVipExpired = isVipExpired;
    }

    public String getIsCutStr() {
        return isCutStr;
    }

    public void setIsCutStr(String isCutStr) {
        this.isCutStr = isCutStr;
    }

    public String getIsExper() {
        return isExper;
    }

    public void setIsExper(String isExper) {
        this.isExper = isExper;
    }

    public String getExperNum() {
        return experNum;
    }

    public void setExperNum(String experNum) {
        this.experNum = experNum;
    }

    public String getExperUseNum() {
        return experUseNum;
    }

    public void setExperUseNum(String experUseNum) {
        this.experUseNum = experUseNum;
    }

    public String getIsVipOnly() {
        return isVipOnly;
    }

    public void setIsVipOnly(String isVipOnly) {
        this.isVipOnly = isVipOnly;
    }

    public String getIsLock() {
        return isLock;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }


    public NewTrialEntity getNewTrial() {
        return newTrial;
    }

    public PartEntity setNewTrial(NewTrialEntity newTrial) {
        this.newTrial = newTrial;
        return this;
    }

    public List<String> getTrialVipDay() {
        return trialVipDay;
    }

    public PartEntity setTrialVipDay(List<String> trialVipDay) {
        this.trialVipDay = trialVipDay;
        return this;
    }

    public String getIsShareFree() {
        return isShareFree;
    }

    public PartEntity setIsShareFree(String isShareFree) {
        this.isShareFree = isShareFree;
        return this;
    }

    public String getShareFreeCount() {
        return shareFreeCount;
    }

    public PartEntity setShareFreeCount(String shareFreeCount) {
        this.shareFreeCount = shareFreeCount;
        return this;
    }

    public String getIsNowReceive() {
        return isNowReceive;
    }

    public PartEntity setIsNowReceive(String isNowReceive) {
        this.isNowReceive = isNowReceive;
        return this;
    }

    public String getCardDesc() {
        return cardDesc;
    }

    public void setCardDesc(String cardDesc) {
        this.cardDesc = cardDesc;
    }

    public ImageBean getAdData() {
        return adData;
    }

    public void setAdData(ImageBean adData) {
        this.adData = adData;
    }

    public String getOptionalMediaKeyFullUrl() {
        return optionalMediaKeyFullUrl;
    }

    public void setOptionalMediaKeyFullUrl(String optionalMediaKeyFullUrl) {
        this.optionalMediaKeyFullUrl = optionalMediaKeyFullUrl;
    }

    public String getEquityTxt() {
        return equityTxt;
    }

    public void setEquityTxt(String equityTxt) {
        this.equityTxt = equityTxt;
    }

    public String getEquityTxtUrl() {
        return equityTxtUrl;
    }

    public void setEquityTxtUrl(String equityTxtUrl) {
        this.equityTxtUrl = equityTxtUrl;
    }

    public String getIsUseProgressSwitch() {
        return isUseProgressSwitch;
    }

    public void setIsUseProgressSwitch(String isUseProgressSwitch) {
        this.isUseProgressSwitch = isUseProgressSwitch;
    }

    public VidEntity getVids() {
        return vids;
    }

    public void setVids(VidEntity vids) {
        this.vids = vids;
    }

    /**
     * Returns the raw field; unlike toMediaSource it does not check for null or empty.
     */
    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public int getSourceType() {
        return sourceType;
    }

    /**
     * Accepts any int without checking it. An unsupported value only fails later, when
     * toMediaSource is called.
     */
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getPlayToken() {
        return playToken;
    }

    public void setPlayToken(String playToken) {
        this.playToken = playToken;
    }

    public String getLastListenedTime() {
        return lastListenedTime;
    }

    public void setLastListenedTime(String lastListenedTime) {
        this.lastListenedTime = lastListenedTime;
    }

    public String getEquityType() {
        return equityType;
    }

    public void setEquityType(String equityType) {
        this.equityType = equityType;
    }

    public String getEquityCloseButton() {
        return equityCloseButton;
    }

    public void setEquityCloseButton(String equityCloseButton) {
        this.equityCloseButton = equityCloseButton;
    }

    public AuthorInfo getAuthorInfo() {
        return authorInfo;
    }

    public void setAuthorInfo(AuthorInfo authorInfo) {
        this.authorInfo = authorInfo;
    }

    public String getPosterShareDesc() {
        return posterShareDesc;
    }

    public void setPosterShareDesc(String posterShareDesc) {
        this.posterShareDesc = posterShareDesc;
    }

    public String getPosterShareColor() {
        return posterShareColor;
    }

    public void setPosterShareColor(String posterShareColor) {
        this.posterShareColor = posterShareColor;
    }

    public String getIsFinished() {
        return isFinished;
    }

    public void setIsFinished(String isFinished) {
        this.isFinished = isFinished;
    }

    public String getPosterShareColorBlack() {
        return posterShareColorBlack;
    }

    public void setPosterShareColorBlack(String posterShareColorBlack) {
        this.posterShareColorBlack = posterShareColorBlack;
    }

    public NoteThisBean getNote() {
        return note;
    }

    public void setNote(NoteThisBean note) {
        this.note = note;
    }

    /**
     * 0 states that the flattened form contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back one for one. A
     * field added, removed or moved here must be changed the same way there, or every later value
     * is read into the wrong field. Nested objects are written as Parcelables and lists with the
     * matching typed or untyped calls.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The first value in the stream; the constructor's first readString must pair with it.
        dest.writeString(this.sectionNumber);
        dest.writeString(this.id);
        dest.writeString(this.partNumber);
        dest.writeString(this.contentId);
        dest.writeString(this.catalogTitle);
        dest.writeString(this.remarkSentenceUrl);
        dest.writeString(this.isFinishLearned);
        dest.writeString(this.fluencyMediaKeyFullUrl);
        dest.writeString(this.sample30secMediaKeyFullUrl);
        dest.writeString(this.excerpt);
        dest.writeString(this.videoPoster);
        dest.writeString(this.sampleMediaFullUrl);
        dest.writeString(this.mediaNodesFromat);
        // writeParcelable records the class before the contents and accepts null, which
        // readParcelable returns as null.
        dest.writeParcelable(this.firstDouban, flags);
        dest.writeString(this.isPurchased);
        // writeValue tags the value's type, which lets a null Integer survive; readValue with a
        // cast mirrors it on the read side.
        dest.writeValue(this.mediaSize);
        dest.writeString(this.match);
        dest.writeString(this.content);
        dest.writeString(this.doubanBookId);
        dest.writeString(this.auditionContent);
        dest.writeString(this.mediaDurationMillisecond);
        // writeTypedList writes a count of -1 for a null list, which createTypedArrayList turns
        // back into null.
        dest.writeTypedList(this.annotations);
        dest.writeString(this.bookShelfId);
        dest.writeTypedList(this.notes);
        dest.writeString(this.partAuthor);
        dest.writeString(this.videoInfo);
        dest.writeTypedList(this.videoDatas);
        dest.writeString(this.partId);
        dest.writeString(this.catalogId);
        dest.writeString(this.title);
        dest.writeString(this.contentTitle);
        dest.writeString(this.isTrial);
        dest.writeString(this.isSample);
        dest.writeString(this.classTime);
        dest.writeString(this.classTimeNumber);
        dest.writeString(this.isListened);
        dest.writeString(this.mediaKeyFullUrl);
        dest.writeString(this.partTitle);
        dest.writeString(this.articleId);
        dest.writeString(this.sortNumber);
        dest.writeString(this.mediaKey);
        dest.writeString(this.mediaDuration);
        dest.writeString(this.mediaDurationStr);
        dest.writeString(this.mediaType);
        dest.writeString(this.type);
        dest.writeString(this.shareUrl);
        dest.writeString(this.miniProgramPath);
        dest.writeString(this.mediaTypeEn);
        dest.writeString(this.contentUrl);
        dest.writeValue(this.commentCount);
        dest.writeString(this.createYmdPoint);
        dest.writeString(this.shareDesc);
        dest.writeString(this.subtitle);
        dest.writeString(this.statusDesc);
        dest.writeString(this.listenPercent);
        dest.writeString(this.backgroundImg);
        dest.writeString(this.smallBackgroundImg);
        // writeList stores each element with its type. For a null list it writes -1, which leaves
        // the constructor's pre-allocated list empty.
        dest.writeList(this.mediaFiles);
        dest.writeString(this.catalogType);
        dest.writeString(this.contentMediaTypeEn);
        // Written as a plain int because listenTime is primitive; readInt in the constructor
        // mirrors it.
        dest.writeInt(this.listenTime);
        dest.writeString(this.isLimitFree);
        dest.writeParcelable(this.userCollection, flags);
        dest.writeString(this.isVipFree);
        dest.writeString(this.isSubscribed);
        dest.writeString(this.vipType);
        dest.writeString(this.isVipExpired);
        dest.writeString(this.isVipOnly);
        dest.writeString(this.isLock);
        dest.writeString(this.isCutStr);
        dest.writeString(this.isExper);
        dest.writeString(this.experNum);
        dest.writeString(this.experUseNum);
        dest.writeParcelable(this.newTrial, flags);
        // Null-safe: a null list is written as a -1 count and read back as null.
        dest.writeStringList(this.trialVipDay);
        dest.writeString(this.isShareFree);
        dest.writeString(this.shareFreeCount);
        dest.writeString(this.isNowReceive);
        dest.writeString(this.cardDesc);
        dest.writeParcelable(this.adData, flags);
        dest.writeString(this.optionalMediaKeyFullUrl);
        dest.writeString(this.equityTxt);
        dest.writeString(this.equityTxtUrl);
        dest.writeString(this.isUseProgressSwitch);
        dest.writeParcelable(this.vids, flags);
        dest.writeString(this.vid);
        // sourceType sits between vid and playToken; the constructor reads it at the same position
        // with readInt.
        dest.writeInt(this.sourceType);
        dest.writeString(this.playToken);
        dest.writeString(this.lastListenedTime);
        dest.writeString(this.equityType);
        dest.writeString(this.equityCloseButton);
        dest.writeParcelable(this.authorInfo, flags);
        dest.writeString(this.posterShareDesc);
        dest.writeString(this.posterShareColor);
        dest.writeString(this.isFinished);
        dest.writeString(this.posterShareColorBlack);
        // Last nested Parcelable in the stream; only the per-section purchase strings come after
        // it.
        dest.writeParcelable(this.note, flags);

        // These six strings close the stream on both sides and must stay after note in the
        // constructor as well.
        dest.writeString(this.isPartBuy); //单节购买
        dest.writeString(this.partPrice);
        dest.writeString(this.isPartCharge);
        dest.writeString(this.partChargeText);
        dest.writeString(this.partOriginalPrice);
        dest.writeString(this.isPartDiscount);
    }

    /**
     * No-arg constructor used for direct building through the setters, and available to Gson.
     * Field initializers run here, so sourceType starts as SOURCE_TYPE_VID.
     */
    public PartEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Each read consumes the next value in the
     * stream, so a single mismatched read shifts every field after it.
     */
    public PartEntity(Parcel in) {
        this.sectionNumber = in.readString();
        this.id = in.readString();
        this.partNumber = in.readString();
        this.contentId = in.readString();
        this.catalogTitle = in.readString();
        this.remarkSentenceUrl = in.readString();
        this.isFinishLearned = in.readString();
        this.fluencyMediaKeyFullUrl = in.readString();
        this.sample30secMediaKeyFullUrl = in.readString();
        this.excerpt = in.readString();
        this.videoPoster = in.readString();
        this.sampleMediaFullUrl = in.readString();
        this.mediaNodesFromat = in.readString();
        // Each nested read passes its class's own class loader so the Parcelable class can be
        // resolved while unparcelling.
        this.firstDouban = in.readParcelable(FetchIsbnEntity.class.getClassLoader());
        this.isPurchased = in.readString();
        // The cast matches the writeValue on the write side; a null written there comes back as
        // null.
        this.mediaSize = (Integer) in.readValue(Integer.class.getClassLoader());
        this.match = in.readString();
        this.content = in.readString();
        this.doubanBookId = in.readString();
        this.auditionContent = in.readString();
        this.mediaDurationMillisecond = in.readString();
        // Typed lists are rebuilt through each element class's CREATOR. A -1 count from a null
        // list yields null here.
        this.annotations = in.createTypedArrayList(AnnotationEntity.CREATOR);
        this.bookShelfId = in.readString();
        this.notes = in.createTypedArrayList(NotesEntity.CREATOR);
        this.partAuthor = in.readString();
        this.videoInfo = in.readString();
        this.videoDatas = in.createTypedArrayList(VideoDataEntity.CREATOR);
        this.partId = in.readString();
        this.catalogId = in.readString();
        this.title = in.readString();
        this.contentTitle = in.readString();
        this.isTrial = in.readString();
        this.isSample = in.readString();
        this.classTime = in.readString();
        this.classTimeNumber = in.readString();
        this.isListened = in.readString();
        this.mediaKeyFullUrl = in.readString();
        this.partTitle = in.readString();
        this.articleId = in.readString();
        this.sortNumber = in.readString();
        this.mediaKey = in.readString();
        this.mediaDuration = in.readString();
        this.mediaDurationStr = in.readString();
        this.mediaType = in.readString();
        this.type = in.readString();
        this.shareUrl = in.readString();
        this.miniProgramPath = in.readString();
        this.mediaTypeEn = in.readString();
        this.contentUrl = in.readString();
        this.commentCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createYmdPoint = in.readString();
        this.shareDesc = in.readString();
        this.subtitle = in.readString();
        this.statusDesc = in.readString();
        this.listenPercent = in.readString();
        this.backgroundImg = in.readString();
        this.smallBackgroundImg = in.readString();
        // Pre-allocated because readList fills an existing list rather than creating one. This
        // makes mediaFiles non-null after every round trip, even when it was null before writing.
        this.mediaFiles = new ArrayList<VideoDataInfoEntity>();
        in.readList(mediaFiles, VideoDataInfoEntity.class.getClassLoader());
        this.catalogType = in.readString();
        this.contentMediaTypeEn = in.readString();
        this.listenTime = in.readInt();
        this.isLimitFree = in.readString();
        this.userCollection = in.readParcelable(UserCollectionEntity.class.getClassLoader());
        this.isVipFree = in.readString();
        this.isSubscribed = in.readString();
        this.vipType = in.readString();
        this.isVipExpired = in.readString();
        this.isVipOnly = in.readString();
        this.isLock = in.readString();
        this.isCutStr = in.readString();
        this.isExper = in.readString();
        this.experNum = in.readString();
        this.experUseNum = in.readString();
        this.newTrial = in.readParcelable(NewTrialEntity.class.getClassLoader());
        // Rebuilds the trial day list; a null list written earlier comes back as null.
        this.trialVipDay = in.createStringArrayList();
        this.isShareFree = in.readString();
        this.shareFreeCount = in.readString();
        this.isNowReceive = in.readString();
        this.cardDesc = in.readString();
        this.adData = in.readParcelable(ImageBean.class.getClassLoader());
        this.optionalMediaKeyFullUrl = in.readString();
        this.equityTxt = in.readString();
        this.equityTxtUrl = in.readString();
        this.isUseProgressSwitch = in.readString();
        this.vids = in.readParcelable(VidEntity.class.getClassLoader());
        this.vid = in.readString();
        // Restores the playback mode so toMediaSource behaves the same in the receiving component.
        this.sourceType = in.readInt();
        this.playToken = in.readString();
        this.lastListenedTime = in.readString();
        this.equityType = in.readString();
        this.equityCloseButton = in.readString();
        this.authorInfo = in.readParcelable(AuthorInfo.class.getClassLoader());
        this.posterShareDesc = in.readString();
        this.posterShareColor = in.readString();
        this.isFinished = in.readString();
        this.posterShareColorBlack = in.readString();
        this.note = in.readParcelable(NoteThisBean.class.getClassLoader());
        // Reads the six per-section purchase strings in the order they were written.
        this.isPartBuy = in.readString(); //单节购买
        this.partPrice = in.readString();
        this.isPartCharge = in.readString();
        this.partChargeText = in.readString();
        this.partOriginalPrice = in.readString();
        this.isPartDiscount = in.readString();

    }

    /**
     * Android looks this field up by name to rebuild parcelled instances, so it must stay public,
     * static, final and named CREATOR.
     */
    public static final Creator<PartEntity> CREATOR = new Creator<PartEntity>() {
        @Override
        public PartEntity createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which holds all the read-order logic.
            return new PartEntity(source);
        }

        @Override
        public PartEntity[] newArray(int size) {
            // Only allocates the array; its elements start as null.
            return new PartEntity[size];
        }
    };

    public String getIsPartBuy() {
        return isPartBuy;
    }

    /**
     * Like the other purchase setters below, returns void rather than this.
     */
    public void setIsPartBuy(String isPartBuy) {
        this.isPartBuy = isPartBuy;
    }

    public String getPartPrice() {
        return partPrice;
    }

    public void setPartPrice(String partPrice) {
        this.partPrice = partPrice;
    }

    public String getIsPartCharge() {
        return isPartCharge;
    }

    public void setIsPartCharge(String isPartCharge) {
        this.isPartCharge = isPartCharge;
    }

    public String getPartChargeText() {
        return partChargeText;
    }

    public void setPartChargeText(String partChargeText) {
        this.partChargeText = partChargeText;
    }

    public String getPartOriginalPrice() {
        return partOriginalPrice;
    }

    public void setPartOriginalPrice(String partOriginalPrice) {
        this.partOriginalPrice = partOriginalPrice;
    }


    public String getIsPartDiscount() {
        return isPartDiscount;
    }

    public void setIsPartDiscount(String isPartDiscount) {
        this.isPartDiscount = isPartDiscount;
    }

    /**
     * Prints only part of the fields, so a logged instance is not a full dump. sampleMediaFullUrl
     * appears under the label sampleUrl, and mediaKeyFullUrl and mediaTypeEn are printed out of
     * declaration order.
     */
    @Override
    public String toString() {
        return "PartEntity{" +
                "sectionNumber='" + sectionNumber + '\'' +
                ", id='" + id + '\'' +
                ", partNumber='" + partNumber + '\'' +
                ", title='" + title + '\'' +
                ", contentTitle='" + contentTitle + '\'' +
                ", contentId='" + contentId + '\'' +
                ", catalogTitle='" + catalogTitle + '\'' +
                ", catalogId='" + catalogId + '\'' +
                ", remarkSentenceUrl='" + remarkSentenceUrl + '\'' +
                ", isFinishLearned='" + isFinishLearned + '\'' +
                ", mediaKeyFullUrl='" + mediaKeyFullUrl + '\'' +
                ", fluencyMediaKeyFullUrl='" + fluencyMediaKeyFullUrl + '\'' +
                ", sample30secMediaKeyFullUrl='" + sample30secMediaKeyFullUrl + '\'' +
                ", excerpt='" + excerpt + '\'' +
                ", videoPoster='" + videoPoster + '\'' +
                ", sampleUrl='" + sampleMediaFullUrl + '\'' +
                ", mediaNodesFromat='" + mediaNodesFromat + '\'' +
                ", mediaTypeEn='" + mediaTypeEn + '\'' +
                ", isSample='" + isSample + '\'' +
                ", firstDouban=" + firstDouban +
                ", isPurchased='" + isPurchased + '\'' +
                ", mediaSize=" + mediaSize +
                ", mediaDuration='" + mediaDuration + '\'' +
                ", partId='" + partId + '\'' +
                ", match='" + match + '\'' +
                ", content='" + content + '\'' +
                ", classTime='" + classTime + '\'' +
                ", doubanBookId='" + doubanBookId + '\'' +
                ", auditionContent='" + auditionContent + '\'' +
                ", contentMediaTypeEn='" + contentMediaTypeEn + '\'' +
                ", mediaDurationMillisecond='" + mediaDurationMillisecond + '\'' +
                ", annotations=" + annotations +
                ", bookShelfId='" + bookShelfId + '\'' +
                ", notes=" + notes +
                ", partAuthor='" + partAuthor + '\'' +
                ", videoInfo='" + videoInfo + '\'' +
                ", videoDatas=" + videoDatas +
                '}';
    }
}
