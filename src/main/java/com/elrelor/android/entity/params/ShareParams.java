/*
 * Holds everything a share action needs (title, links, images, media, poster styling, reporting
 * ids and library ids), filled by chained setters that each return the same instance, or read from
 * JSON through the Gson key names. The only logic concerns the mini program card:
 * canShareMiniProgram first derives a missing mini program path from the card type, source and
 * ids, then may build a MiniProgramShareParams through MiniProgramShareHelper, and finally checks
 * a stored preference. Once that built object exists, the three mini program getters prefer its
 * non-empty type, path and user name over this object's own fields, so both layers must be kept in
 * step when either is changed.
 */
package com.elrelor.android.entity.params;

import app.util.AppPrefs;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import app.share4.MiniProgramShareHelper;
import app.share4.ShareLinks;

public class ShareParams implements Serializable {

    /**
     * Starting value for miniProgramUserName, so the user-name check in canShareMiniProgram passes
     * unless a caller sets the name to null or empty.
     */
    private static final String DEFAULT_MINI_PROGRAM_USER_NAME = "gh_000000000000";

    @SerializedName("title")
    private String title;// 标题

    @SerializedName("share_url")
    private String shareUrl;// 分享链接地址

    @SerializedName("mini_program_path")
    private String miniProgramPath;// 小程序路径

    /**
     * Defaults to the constant above rather than null; an explicit null or empty value from JSON
     * or the setter makes canShareMiniProgram return false.
     */
    @SerializedName("mini_program_user_name")
    private String miniProgramUserName = DEFAULT_MINI_PROGRAM_USER_NAME;// 分享跳转微信小程序的原始id

    /**
     * Chosen card type. When empty, ensureMiniProgramShareParams derives one from the broadcast
     * flags, library ids and source. When set, it both steers the path branches and allows the
     * helper object to be built even without a path.
     */
    private String miniProgramCardType;

    /**
     * Built lazily by ensureMiniProgramShareParams and cleared by setMiniProgramCardType; while
     * non-null, its non-empty values override the card type, path and user name fields in the
     * getters.
     */
    private MiniProgramShareParams miniProgramShareParams;

    @SerializedName("share_type")
    private String shareType;// 分享类型

    /**
     * Holds a remote default image, so a share still has a picture when setShareImg is never
     * called; the setter can replace it with null.
     */
    @SerializedName("share_img")
    private String shareImg = "https://p.upyun.com/docs/cloud/demo.jpg";// 默认图片地址

    @SerializedName("subject")
    private String subject;// 学科

    private String imagePath;// 本地图片

    private boolean isSupportNightMode;// 是否需要夜间模式

    private String contentId;// 内容id

    private String contentType;// 类型

    private boolean isImage = false;// 是否为fragment中的图片

    private boolean isMusic = false; //是否为音乐

    private boolean disableSinaMusic = false;

    private String mediaUrl;//分享音频视频中播放的url

    private String comefrom;//文章来源

    private String partId;//partid 文章id

    private String partTitle;//文章标题

    private String dailyTime;//每日一听播放时间，格式6:25

    private String mediaTypeEn;//每日一听--音频还是视频

    private String posterImageUrl;//分享海报图的链接

    private String giftId;

    private String source;

    private String bookName;//本期内容标题

    private String remarkSentence;//感悟句子内容

    private String remarkText;//感悟内容

    private String author;// 作者

    private String backgroundImg;//本期内容urls

    private String noteId;

    private String duration;

    private String commentCount;

    private boolean isShowGive;//是否显示分享收益

    private String shareFreeCount;//分享免费看重点、音频评论、导图次数

    private String authorProfile;//文章分享 作者介绍

    private String cardProfile;//文章分享 文章描述

    private String posterShareColor;//主刊物颜色

    private String avatar;

    private String statusDesc;//动态分享

    private boolean isBroadcast;// 是否为每日听单集页分享

    private boolean isBroadcastList;//是否为每日听列表页分享

    private String posterShareDesc;//海报页分享 导语

    private String posterShareColorBlack;//海报页分享 图片背景色

    /**
     * Defaults to true, unlike the other flags, which start false.
     */
    private boolean isShowContent = true;//海报页分享 是否显示帖子内容

    private boolean isCanBuyBroadcast;//是否是在目录页分享的每日听

    private String totalSet;

    private String status;
    private String shareTip;
    private int remainCount;

    private String subtitle;

    private List<String> miniProgramImages;

    /**
     * Reporting pair, usually set together through setShareRecord; reportDataId also takes
     * precedence over contentId when album and goods mini program paths are built.
     */
    private String reportShareType;
    private String reportDataId;

    private String libraryId;
    private String libraryArticleId;
    private String libraryChapterId;
    private String libraryChapterTitle;
    private String libraryDisplayName;

    /**
     * Treats null and "" alike, e.g. firstNonEmpty("", "7") gives "7" and firstNonEmpty("3", "7")
     * gives "3"; both being empty returns the fallback as is.
     */
    private static String firstNonEmpty(String primary, String fallback) {
        return TextUtils.isEmpty(primary) ? fallback : primary;
    }

    /**
     * Chooses a path builder by testing the branches top to bottom, so earlier ones win: a
     * non-empty libraryArticleId beats an "album" card type, for instance. Any non-empty path,
     * including one given by the setter, is left untouched, and when no branch matches the path
     * stays empty.
     */
    private void fillMiniProgramPathIfMissing() {
        if (!TextUtils.isEmpty(miniProgramPath)) {
            return;
        }

        String type = miniProgramCardType;

        // Either condition selects this branch, so a "lib_article" type with an empty
        // libraryArticleId still passes that empty id on to the link builder.
        if (TextUtils.equals("lib_article", type) || !TextUtils.isEmpty(libraryArticleId)) {
            miniProgramPath = ShareLinks.libraryArticleLink(libraryArticleId);
            return;
        }

        // Reached only when no library article id is present; libraryId may be empty here when the
        // card type alone selected the branch.
        if (TextUtils.equals("lib_detail", type) || !TextUtils.isEmpty(libraryId)) {
            miniProgramPath = ShareLinks.libraryScholarLink(libraryId);
            return;
        }

        // Album paths use the reporting id first; e.g. reportDataId null and contentId "88" passes
        // "88".
        if (TextUtils.equals("album", type) || TextUtils.equals("Album", source)) {
            miniProgramPath = ShareLinks.albumLink(firstNonEmpty(reportDataId, contentId));
            return;
        }

        // An "article" card type always takes this branch; the three named sources take it only
        // with a non-empty partId. For example source "Reader" with partId "42" gives
        // articleLink("42"), while partId "" falls through to the content branch.
        if (TextUtils.equals("article", type)
                || ((TextUtils.equals("Reader", source) || TextUtils.equals("LanvoDor", source) || TextUtils.equals("PlayerShare", source))
                && !TextUtils.isEmpty(partId))) {
            miniProgramPath = ShareLinks.articleLink(partId);
            return;
        }

        // "Reader", "LanvoDor" and "PlayerShare" also appear in the article branch above. They
        // land here only when partId is empty.
        if (TextUtils.equals("content", type)
                || TextUtils.equals("ClassBook", source)
                || TextUtils.equals("Reader", source)
                || TextUtils.equals("LanvoDor", source)
                || TextUtils.equals("PlayerShare", source)) {
            miniProgramPath = ShareLinks.contentDetailLink(contentId);
            return;
        }

        // Last case; it sets no path for any other source, and only a path already present can
        // then let the helper object be built.
        if (TextUtils.equals("CommodityDetail", source)) {
            miniProgramPath = ShareLinks.goodsDetailLink(firstNonEmpty(reportDataId, contentId));
        }
    }

    /**
     * Does nothing once the helper object exists, so calling it again keeps the first result until
     * setMiniProgramCardType clears it.
     */
    private void ensureMiniProgramShareParams() {
        if (miniProgramShareParams != null) {
            return;
        }

        // Works on a local copy: the derived type is passed to the helper but never stored in
        // miniProgramCardType, so the branches above keep seeing the caller's own choice.
        String cardType = miniProgramCardType;
        if (TextUtils.isEmpty(cardType)) {
            // The broadcast flags are tested first and win over library ids and source; the
            // derivation order here differs from the path branches above, which have no broadcast
            // case.
            if (isBroadcast || isBroadcastList) {
                cardType = "broadcast";
            } else if (!TextUtils.isEmpty(libraryArticleId)) {
                cardType = "lib_article";
            } else if (!TextUtils.isEmpty(libraryId)) {
                cardType = "lib_detail";
            } else if (TextUtils.equals("Album", source)) {
                cardType = "album";
            } else if (TextUtils.equals("CommodityDetail", source)) {
                cardType = "other";
            } else if (TextUtils.equals("Reader", source) || TextUtils.equals("LanvoDor", source) || TextUtils.equals("PlayerShare", source)) {
                if (!TextUtils.isEmpty(partId)) {
                    cardType = "article";
                } else {
                    cardType = "content";
                }
            } else if (TextUtils.equals("ClassBook", source)) {
                cardType = "content";
            }
        }

        // With no explicit and no derived type, for example an unknown source and no library ids,
        // no helper object is built and the getters fall back to the fields.
        if (TextUtils.isEmpty(cardType)) {
            return;
        }

        // 仅在已有路径或显式指定卡片类型时才构建小程序参数
        if (!TextUtils.isEmpty(miniProgramPath)
                || !TextUtils.isEmpty(miniProgramCardType)) {
            // Passes this object itself, so the helper reads the fields as they are after
            // fillMiniProgramPathIfMissing.
            miniProgramShareParams = MiniProgramShareHelper.buildMiniProgramParams(this, cardType);
        }
    }

    /**
     * Has side effects: it may fill miniProgramPath and create miniProgramShareParams. The path
     * must be filled first, since the build step only runs when a path or an explicit card type
     * exists.
     */
    public boolean canShareMiniProgram() {
        fillMiniProgramPathIfMissing();
        ensureMiniProgramShareParams();
        // Only the exact string "1" enables sharing; null, "0" or "true" all give false.
        String useMiniProgramShare = AppPrefs.getInstance().getString("use_mini_program_share");
        boolean enabled = TextUtils.equals("1", useMiniProgramShare);
        // Reads through the getters, so the checks see the helper object's values when it supplies
        // non-empty ones and the fields otherwise.
        boolean hasPath = !TextUtils.isEmpty(getMiniProgramPath());
        boolean hasUserName = !TextUtils.isEmpty(getMiniProgramUserName());
        boolean canShare = enabled && hasPath && hasUserName;
        // Logs the raw preference string rather than the boolean, so a stored value such as "true"
        // is visible when diagnosing a false result.
        Log.d("MiniProgramShare", "canShare=" + canShare
                + ", enabled=" + useMiniProgramShare
                + ", hasPath=" + hasPath
                + ", hasUserName=" + hasUserName
                + ", cardType=" + getMiniProgramCardType());
        return enabled
                && hasPath
                && hasUserName;
    }

    /**
     * Maps both null and "" to "", so callers never receive null from this getter.
     */
    public String getMediaUrl() {
        if (mediaUrl == null || mediaUrl.equals("")) {
            return "";
        }
        return mediaUrl;
    }

    /**
     * Prefers the built helper object's type, which may be derived, e.g. "article" for source
     * "Reader" with a partId, even when the field itself is null.
     */
    public String getMiniProgramCardType() {
        if (miniProgramShareParams != null && !TextUtils.isEmpty(miniProgramShareParams.getType())) {
            return miniProgramShareParams.getType();
        }
        return miniProgramCardType;
    }

    /**
     * A path in the helper object wins over the field; since setMiniProgramPath does not clear
     * that object, a later setter call is not seen here while the object's path is non-empty.
     */
    public String getMiniProgramPath() {
        if (miniProgramShareParams != null && !TextUtils.isEmpty(miniProgramShareParams.getPath())) {
            return miniProgramShareParams.getPath();
        }
        return miniProgramPath;
    }

    /**
     * Same fallback as the path getter: the helper object's non-empty user name first, then the
     * field with its default.
     */
    public String getMiniProgramUserName() {
        if (miniProgramShareParams != null && !TextUtils.isEmpty(miniProgramShareParams.getUserName())) {
            return miniProgramShareParams.getUserName();
        }
        return miniProgramUserName;
    }

    /**
     * Dropping the built object makes the next canShareMiniProgram rebuild it with the new type; a
     * path already filled for the old type stays in the field.
     */
    public ShareParams setMiniProgramCardType(String miniProgramCardType) {
        this.miniProgramCardType = miniProgramCardType;
        this.miniProgramShareParams = null;
        return this;
    }

    /**
     * No-argument constructor; every other value comes from the field initialisers, the setters or
     * Gson.
     */
    public ShareParams() {

    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorProfile() {
        return authorProfile;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getBookName() {
        return bookName;
    }

    public String getCardProfile() {
        return cardProfile;
    }

    public String getComefrom() {
        return comefrom;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getDailyTime() {
        return dailyTime;
    }

    public String getDuration() {
        return duration;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getLibraryArticleId() {
        return libraryArticleId;
    }

    public String getLibraryChapterId() {
        return libraryChapterId;
    }

    public String getLibraryChapterTitle() {
        return libraryChapterTitle;
    }

    public String getLibraryDisplayName() {
        return libraryDisplayName;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public String getMediaTypeEn() {
        return mediaTypeEn;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by this
     * object.
     */
    public List<String> getMiniProgramImages() {
        return miniProgramImages;
    }

    public MiniProgramShareParams getMiniProgramShareParams() {
        return miniProgramShareParams;
    }

    /**
     * Returns 0 regardless of any field.
     */
    public int getMiniProgramType() {
        return 0;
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

    public String getPosterImageUrl() {
        return posterImageUrl;
    }

    public String getPosterShareColor() {
        return posterShareColor;
    }

    public String getPosterShareColorBlack() {
        return posterShareColorBlack;
    }

    public String getPosterShareDesc() {
        return posterShareDesc;
    }

    public int getRemainCount() {
        return remainCount;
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

    public String getShareImg() {
        return shareImg;
    }

    public String getShareTip() {
        return shareTip;
    }

    public String getShareType() {
        return shareType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getSubject() {
        return subject;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalSet() {
        return totalSet;
    }

    public boolean isBroadcast() {
        return isBroadcast;
    }

    public boolean isBroadcastList() {
        return isBroadcastList;
    }

    public boolean isCanBuyBroadcast() {
        return isCanBuyBroadcast;
    }

    public boolean isDisableSinaMusic() {
        return disableSinaMusic;
    }

    public boolean isImage() {
        return isImage;
    }

    public boolean isMusic() {
        return isMusic;
    }

    public boolean isShowContent() {
        return isShowContent;
    }

    public boolean isShowGive() {
        return isShowGive;
    }

    public boolean isSupportNightMode() {
        return isSupportNightMode;
    }

    public ShareParams setAuthor(String author) {
        this.author = author;
        return this;
    }

    public ShareParams setAuthorProfile(String authorProfile) {
        this.authorProfile = authorProfile;
        return this;
    }

    public ShareParams setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public ShareParams setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
        return this;
    }

    public ShareParams setBookName(String bookName) {
        this.bookName = bookName;
        return this;
    }

    public ShareParams setBroadcast(boolean broadcast) {
        isBroadcast = broadcast;
        return this;
    }

    public ShareParams setBroadcastList(boolean broadcastList) {
        isBroadcastList = broadcastList;
        return this;
    }

    public ShareParams setCanBuyBroadcast(boolean canBuyBroadcast) {
        isCanBuyBroadcast = canBuyBroadcast;
        return this;
    }

    public ShareParams setCardProfile(String cardProfile) {
        this.cardProfile = cardProfile;
        return this;
    }

    public ShareParams setComefrom(String comefrom) {
        this.comefrom = comefrom;
        return this;
    }

    public ShareParams setCommentCount(String commentCount) {
        this.commentCount = commentCount;
        return this;
    }

    public ShareParams setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public ShareParams setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public ShareParams setDailyTime(String dailyTime) {
        this.dailyTime = dailyTime;
        return this;
    }

    /**
     * Unlike the other setters it returns void, so it cannot be used inside a chain of setter
     * calls.
     */
    public void setDisableSinaMusic(boolean disableSinaMusic) {
        this.disableSinaMusic = disableSinaMusic;
    }

    public ShareParams setDuration(String duration) {
        this.duration = duration;
        return this;
    }

    public ShareParams setGiftId(String giftId) {
        this.giftId = giftId;
        return this;
    }

    public ShareParams setImage(boolean image) {
        isImage = image;
        return this;
    }

    public ShareParams setImagePath(String imagePath) {
        this.imagePath = imagePath;
        return this;
    }

    public ShareParams setLibraryArticleId(String libraryArticleId) {
        this.libraryArticleId = libraryArticleId;
        return this;
    }

    public ShareParams setLibraryChapterId(String libraryChapterId) {
        this.libraryChapterId = libraryChapterId;
        return this;
    }

    public ShareParams setLibraryChapterTitle(String libraryChapterTitle) {
        this.libraryChapterTitle = libraryChapterTitle;
        return this;
    }

    public ShareParams setLibraryDisplayName(String libraryDisplayName) {
        this.libraryDisplayName = libraryDisplayName;
        return this;
    }

    public ShareParams setLibraryId(String libraryId) {
        this.libraryId = libraryId;
        return this;
    }

    /**
     * Writes the same field as setMediaTypeEn; either name may be used.
     */
    public ShareParams setMediaType(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn;
        return this;
    }

    public ShareParams setMediaTypeEn(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn;
        return this;
    }

    public ShareParams setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
        return this;
    }

    public ShareParams setMiniProgramImages(List<String> images) {
        miniProgramImages = images;
        return this;
    }

    /**
     * Stores null as "", so toString shows an empty path; fillMiniProgramPathIfMissing treats both
     * as missing and may still derive one.
     */
    public ShareParams setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath == null ? "" : miniProgramPath;
        return this;
    }

    /**
     * Setting a non-null object beforehand stops ensureMiniProgramShareParams from building its
     * own; passing null lets it build one on the next check.
     */
    public ShareParams setMiniProgramShareParams(MiniProgramShareParams miniProgramShareParams) {
        this.miniProgramShareParams = miniProgramShareParams;
        return this;
    }

    /**
     * Setting null or "" here, with no user name in the helper object, makes canShareMiniProgram
     * return false.
     */
    public ShareParams setMiniProgramUserName(String miniProgramUserName) {
        this.miniProgramUserName = miniProgramUserName;
        return this;
    }

    public ShareParams setMusic(boolean music) {
        isMusic = music;
        return this;
    }

    public ShareParams setNoteId(String noteId) {
        this.noteId = noteId;
        return this;
    }

    public ShareParams setPartId(String partId) {
        this.partId = partId;
        return this;
    }

    public ShareParams setPartTitle(String partTitle) {
        this.partTitle = partTitle;
        return this;
    }

    public ShareParams setPosterImageUrl(String posterImageUrl) {
        this.posterImageUrl = posterImageUrl;
        return this;
    }

    public ShareParams setPosterShareColor(String posterShareColor) {
        this.posterShareColor = posterShareColor;
        return this;
    }

    public ShareParams setPosterShareColorBlack(String posterShareColorBlack) {
        this.posterShareColorBlack = posterShareColorBlack;
        return this;
    }

    public ShareParams setPosterShareDesc(String posterShareDesc) {
        this.posterShareDesc = posterShareDesc;
        return this;
    }

    public ShareParams setRemainCount(int remainCount) {
        this.remainCount = remainCount;
        return this;
    }

    public ShareParams setRemarkSentence(String remarkSentence) {
        this.remarkSentence = remarkSentence;
        return this;
    }

    public ShareParams setRemarkText(String remarkText) {
        this.remarkText = remarkText;
        return this;
    }

    public ShareParams setReportDataId(String reportDataId) {
        this.reportDataId = reportDataId;
        return this;
    }

    public ShareParams setReportShareType(String reportShareType) {
        this.reportShareType = reportShareType;
        return this;
    }

    public ShareParams setShareFreeCount(String shareFreeCount) {
        this.shareFreeCount = shareFreeCount;
        return this;
    }

    /**
     * Logs every value set, including null, under the "sharecheck" tag.
     */
    public ShareParams setShareImg(String shareImg) {
        this.shareImg = shareImg;
        Log.v("sharecheck", "shareImg = " + shareImg);
        return this;
    }

    /**
     * Sets both reporting fields in one call; a null dataId leaves album and goods paths to fall
     * back to contentId.
     */
    public ShareParams setShareRecord(String shareType, String dataId) {
        this.reportShareType = shareType;
        this.reportDataId = dataId;
        return this;
    }

    public ShareParams setShareTip(String shareTip) {
        this.shareTip = shareTip;
        return this;
    }

    public ShareParams setShareType(String shareType) {
        this.shareType = shareType;
        return this;
    }

    public ShareParams setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }

    public ShareParams setShowContent(boolean showContent) {
        isShowContent = showContent;
        return this;
    }

    public ShareParams setShowGive(boolean showGive) {
        isShowGive = showGive;
        return this;
    }

    public ShareParams setSource(String source) {
        this.source = source;
        return this;
    }

    public ShareParams setStatus(String status) {
        this.status = status;
        return this;
    }

    public ShareParams setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
        return this;
    }

    public ShareParams setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public ShareParams setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public ShareParams setSupportNightMode(boolean supportNightMode) {
        isSupportNightMode = supportNightMode;
        return this;
    }

    public ShareParams setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareParams setTotalSet(String totalSet) {
        this.totalSet = totalSet;
        return this;
    }

    /**
     * Lists the fields from title through isBroadcastList in declaration order, but leaves out the
     * mini program card type, helper object and images, the report and library fields, and several
     * others such as status and subtitle.
     */
    @Override
    public String toString() {
        return "ShareParams{" +
                "title='" + title + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", miniProgramPath='" + miniProgramPath + '\'' +
                ", miniProgramUserName='" + miniProgramUserName + '\'' +
                ", shareType='" + shareType + '\'' +
                ", shareImg='" + shareImg + '\'' +
                ", subject='" + subject + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", isSupportNightMode=" + isSupportNightMode +
                ", contentId='" + contentId + '\'' +
                ", contentType='" + contentType + '\'' +
                ", isImage=" + isImage +
                ", isMusic=" + isMusic +
                ", disableSinaMusic=" + disableSinaMusic +
                ", mediaUrl='" + mediaUrl + '\'' +
                ", comefrom='" + comefrom + '\'' +
                ", partId='" + partId + '\'' +
                ", partTitle='" + partTitle + '\'' +
                ", dailyTime='" + dailyTime + '\'' +
                ", mediaTypeEn='" + mediaTypeEn + '\'' +
                ", posterImageUrl='" + posterImageUrl + '\'' +
                ", giftId='" + giftId + '\'' +
                ", source='" + source + '\'' +
                ", bookName='" + bookName + '\'' +
                ", remarkSentence='" + remarkSentence + '\'' +
                ", remarkText='" + remarkText + '\'' +
                ", author='" + author + '\'' +
                ", backgroundImg='" + backgroundImg + '\'' +
                ", noteId='" + noteId + '\'' +
                ", duration='" + duration + '\'' +
                ", commentCount='" + commentCount + '\'' +
                ", isShowGive=" + isShowGive +
                ", shareFreeCount='" + shareFreeCount + '\'' +
                ", authorProfile='" + authorProfile + '\'' +
                ", cardProfile='" + cardProfile + '\'' +
                ", posterShareColor='" + posterShareColor + '\'' +
                ", avatar='" + avatar + '\'' +
                ", isShowContent=" + isShowContent +
                ", isBroadcastList=" + isBroadcastList +
                '}';
    }
}
