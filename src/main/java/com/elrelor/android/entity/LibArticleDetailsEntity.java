/*
 * Holds the full detail record of one library article, read from JSON through Gson's
 * SerializedName keys, plus three fields without a JSON key (sourceType, isRefresh,
 * selectedAiVoiceCode) that are set through setters. Its two toMediaSource overloads turn the
 * record into a player MediaSource: vid and sourceType pick an id-based or URL-based source, then
 * the poster, the duration and the title are copied onto it. The AI-reading helpers share
 * aiVoices, defaultAiVoiceCode and selectedAiVoiceCode: hasVoiceCode checks a code against the
 * list, and resolveAiVoiceCode uses it to choose which voice to play. The remaining members are
 * plain accessors, a few of which turn null into "" or parse numeric strings into ints with 0 as
 * the fallback.
 */
package com.elrelor.android.entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.playerkit.player.source.MediaSource;
import com.google.gson.annotations.SerializedName;
import com.elrelor.android.newFramework.model.bean.AiVoiceOptionBean;
import com.ss.ttvideoengine.TTVideoEngine;

import java.io.Serializable;
import java.util.List;

import app.common.NumberParser;

/**
 * Serializable so the whole record can be passed as one object; most numeric values stay as JSON
 * strings and are converted only by the *Int helpers or by toMediaSource.
 */
public class LibArticleDetailsEntity implements Serializable {
    /**
     * Values for sourceType that choose the branch in toMediaSource; any other value takes the
     * fallback branch of each overload.
     */
    public static final int SOURCE_TYPE_VID = 0;
    public static final int SOURCE_TYPE_URL = 1;

    /**
     * Voice options read by hasVoiceCode and resolveAiVoiceCode; the helpers handle both a null
     * list and null entries inside it.
     */
    @SerializedName("ai_voices")
    private List<AiVoiceOptionBean> aiVoices;

    @SerializedName("author")
    private String author;

    @SerializedName("buy_link_url")
    private String buyLinkUrl;

    /**
     * Kept as the raw JSON string; getCommentCountInt gives a number and falls back to 0.
     */
    @SerializedName("comment_count")
    private String commentCount;

    @SerializedName("content")
    private String content;

    @SerializedName("content_url")
    private String contentUrl;

    /**
     * Second choice in resolveAiVoiceCode, used only when the code also appears in aiVoices.
     */
    @SerializedName("default_ai_voice_code")
    private String defaultAiVoiceCode;

    /**
     * Numeric string parsed in two ways: toMediaSource uses NumberParser.parseInt and multiplies
     * by 1000, while getDurationInt uses Integer.parseInt with a 0 fallback.
     */
    @SerializedName("duration")
    private String duration;

    @SerializedName("duration_str")
    private String durationStr;

    @SerializedName("editor")
    private String editor;

    /**
     * Only the value 1 counts as enabled in canPlayAiReading, and aiVoices must also be non-empty.
     */
    @SerializedName("has_ai_reading")
    private int hasAiReading;

    @SerializedName("image")
    private String image;

    @SerializedName("is_cut_str")
    private String isCutStr;

    @SerializedName("is_favorite")
    private String isFavorite;

    @SerializedName("is_finish")
    private String isFinish;

    @SerializedName("is_lock")
    private String isLock;

    @SerializedName("is_login")
    private String isLogin;

    @SerializedName("is_receive")
    private int isReceive;

    @SerializedName("is_share_receive")
    private int isShareReceive;

    @SerializedName("is_trial")
    private int isTrial;

    @SerializedName("last_listened_time")
    private String lastListenedTime;

    @SerializedName("library_article_id")
    private String libraryArticleId;

    @SerializedName("library_chapter_id")
    private String libraryChapterId;

    @SerializedName("library_chapter_title")
    private String libraryChapterTitle;

    @SerializedName("library_id")
    private String libraryId;

    @SerializedName("library_section_id")
    private String librarySectionId;

    @SerializedName("library_section_title")
    private String librarySectionTitle;

    /**
     * String form of the progress value; getListenPercentInt parses it and returns 0 when it is
     * not an integer.
     */
    @SerializedName("listen_percent")
    private String listenPercent;

    /**
     * Coded as the strings "1", "2" or "3"; getMediaTypeStr maps them to names.
     */
    @SerializedName("media_type")
    private String mediaType;

    /**
     * The getter and the setter both turn null into "", so reads of this value never return null.
     */
    @SerializedName("mini_program_path")
    private String miniProgramPath;

    /**
     * Passed as the second argument of MediaSource.createIdSource in both toMediaSource overloads.
     */
    @SerializedName("play_token")
    private String playToken;

    @SerializedName("poster_share_desc")
    private String posterShareDesc;

    @SerializedName("preview_url")
    private String previewUrl;

    @SerializedName("price")
    private String price;

    @SerializedName("promotion_text")
    private String promotionText;

    @SerializedName("sub_data")
    private LibDetailsSubEntity subData;

    @SerializedName("sub_title")
    private String subTitle;

    @SerializedName("title")
    private String title;

    @SerializedName("share_url")
    private String shareUrl;

    @SerializedName("share_title")
    private String shareTitle;

    @SerializedName("share_subtitle")
    private String shareSubtitle;

    @SerializedName("share_desc")
    private String shareDesc;

    @SerializedName("share_small_image")
    private String shareSmallImage;

    @SerializedName("total_price")
    private String totalPrice;

    @SerializedName("update_date")
    private String updateDate;

    @SerializedName("video_poster")
    private String videoPoster;

    @SerializedName("word_count")
    private String wordCount;

    /**
     * Whether this is empty decides which kind of source toMediaSource builds, and it is also the
     * sync progress id when syncHistory is true.
     */
    @SerializedName("vid")
    private String vid;

    @SerializedName("media_key_full_url")
    private String mediaKeyFullUrl; //视频播放地址

    @SerializedName("sample_duration_str")
    private String sampleDurationStr;

    @SerializedName("sample_media_full_url")
    private String sampleMediaFullUrl;

    /**
     * Its getter returns "" for null, but the setter stores whatever it receives.
     */
    @SerializedName("share_free_count")
    private String shareFreeCount;

    /**
     * Defaults to SOURCE_TYPE_VID, so a record read from JSON builds an id source unless
     * setSourceType changes it.
     */
    private int sourceType = SOURCE_TYPE_VID;
    /**
     * Flag that is read and written only through isRefresh and setRefresh.
     */
    private boolean isRefresh;
    /**
     * The user's voice choice, and the first preference in resolveAiVoiceCode; the getter returns
     * "" when it was never set.
     */
    private String selectedAiVoiceCode;

    /**
     * Builds a source from vid alone. With a non-empty vid, SOURCE_TYPE_VID gives an id source of
     * vid and playToken, SOURCE_TYPE_URL passes vid as the first createUrlSource argument, and any
     * other type, or an empty or null vid, gives a URL source built from empty strings.
     */
    @NonNull
    public MediaSource toMediaSource(boolean syncHistory) {
        MediaSource mediaSource;
        if (!TextUtils.isEmpty(getVid())) {
            if (sourceType == SOURCE_TYPE_VID) {
                mediaSource = MediaSource.createIdSource(getVid(), getPlayToken());
            } else if (sourceType == SOURCE_TYPE_URL) {
                mediaSource = MediaSource.createUrlSource(getVid(), "", null);
            } else {
                mediaSource = MediaSource.createUrlSource("", "", null);
            }
        } else {
            mediaSource = MediaSource.createUrlSource("", "", null);
        }
        // Shared decoration for every branch. The 1000L makes the multiplication long, so a
        // duration string "125" becomes 125000 without int overflow.
        mediaSource.setCoverUrl(getVideoPoster());
        mediaSource.setDuration(NumberParser.parseInt(getDuration()) * 1000L);
        // The title travels in the source's extras under the key "extra_title".
        mediaSource.putExtra("extra_title", getTitle());

        // With syncHistory false, no sync progress id is set on the source.
        if (syncHistory) {
            mediaSource.setSyncProgressId(getVid());
        }
        return mediaSource;
    }

    /**
     * Variant for which the caller supplies the id key and the media URL. Only the case of a
     * non-empty vid with SOURCE_TYPE_VID builds an id source; every other combination builds the
     * same URL source from the article id and url.
     */
    @NonNull
    public MediaSource toMediaSource(boolean syncHistory, String audioAppKey, String url) {
        MediaSource mediaSource;
        if (!TextUtils.isEmpty(getVid())) {
            if (sourceType == SOURCE_TYPE_VID) {
                // The id source here is keyed by audioAppKey, not by vid; vid only decides that
                // this branch is taken.
                mediaSource = MediaSource.createIdSource(audioAppKey, getPlayToken());
            } else if (sourceType == SOURCE_TYPE_URL) {
                // The source id is libraryArticleId with "a" appended (article "42" gives "42a"),
                // and the third argument is TTVideoEngine.computeMD5 of the url.
                mediaSource = MediaSource.createUrlSource(getLibraryArticleId()+"a", url, TTVideoEngine.computeMD5(url));
            } else {
                mediaSource = MediaSource.createUrlSource(getLibraryArticleId()+"a", url, TTVideoEngine.computeMD5(url));
            }
        } else {
            mediaSource = MediaSource.createUrlSource(getLibraryArticleId()+"a", url, TTVideoEngine.computeMD5(url));
        }
        mediaSource.setCoverUrl(getVideoPoster());
        mediaSource.setDuration(NumberParser.parseInt(getDuration()) * 1000L);
        mediaSource.putExtra("extra_title", getTitle());

        // The sync progress id is still taken from vid, even when the source itself is keyed by
        // the article id.
        if (syncHistory) {
            mediaSource.setSyncProgressId(getVid());
        }
        return mediaSource;
    }

    public String getCommentCount() {
        return commentCount;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, for text such as "1.5" or "12a", and
     * for values past the int range such as "3000000000"; each of these prints a stack trace and
     * returns 0, while "12" returns 12.
     */
    public int getCommentCountInt() {
        try {
            return Integer.parseInt(commentCount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String getLibraryArticleId() {
        return libraryArticleId;
    }

    public String getImage() {
        return image;
    }

    public String getDuration() {
        return duration;
    }

    /**
     * Uses the same 0 fallback as getCommentCountInt and has no unit conversion, unlike
     * toMediaSource, which multiplies the parsed value by 1000.
     */
    public int getDurationInt() {
        try {
            return Integer.parseInt(duration);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String getListenPercent() {
        return listenPercent;
    }

    /**
     * Returns 0 for a null or non-integer percent string, so a value such as "33.5" reads as 0.
     */
    public int getListenPercentInt() {
        try {
            return Integer.parseInt(listenPercent);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String getVid() {
        return vid;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoPoster() {
        return videoPoster;
    }

    public String getPlayToken() {
        return playToken;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareSubtitle() {
        return shareSubtitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareSmallImage() {
        return shareSmallImage;
    }

    public String getMiniProgramPath() {
        return miniProgramPath == null ? "" : miniProgramPath;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getContent() {
        return content;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getLibrarySectionId() {
        return librarySectionId;
    }

    public String getLibrarySectionTitle() {
        return librarySectionTitle;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getDurationStr() {
        return durationStr;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public LibDetailsSubEntity getSubData() {
        return subData;
    }

    public String getLibraryChapterTitle() {
        return libraryChapterTitle;
    }

    public String getWordCount() {
        return wordCount;
    }

    public String getMediaKeyFullUrl() {
        return mediaKeyFullUrl;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public int getIsTrial() {
        return isTrial;
    }

    public String getSampleDurationStr() {
        return sampleDurationStr;
    }

    public String getSampleMediaFullUrl() {
        return sampleMediaFullUrl;
    }

    public int getIsShareReceive() {
        return isShareReceive;
    }

    public int getIsReceive() {
        return isReceive;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getEditor() {
        return editor;
    }

    public String getAuthor() {
        return author;
    }

    public String getBuyLinkUrl() {
        return buyLinkUrl;
    }

    public String getIsCutStr() {
        return isCutStr;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public String getIsFavorite() {
        return isFavorite;
    }

    public String getIsLock() {
        return isLock;
    }

    public String getIsLogin() {
        return isLogin;
    }

    public String getLibraryChapterId() {
        return libraryChapterId;
    }

    public String getPosterShareDesc() {
        return posterShareDesc;
    }

    public String getPrice() {
        return price;
    }

    public String getPromotionText() {
        return promotionText;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setLibraryArticleId(String libraryArticleId) {
        this.libraryArticleId = libraryArticleId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setListenPercent(String listenPercent) {
        this.listenPercent = listenPercent;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoPoster(String videoPoster) {
        this.videoPoster = videoPoster;
    }

    public void setPlayToken(String playToken) {
        this.playToken = playToken;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareSubtitle(String shareSubtitle) {
        this.shareSubtitle = shareSubtitle;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareSmallImage(String shareSmallImage) {
        this.shareSmallImage = shareSmallImage;
    }

    /**
     * Normalises null to "" when storing, so the field holds "" and not null after this call.
     */
    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath == null ? "" : miniProgramPath;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setLibrarySectionId(String librarySectionId) {
        this.librarySectionId = librarySectionId;
    }

    public void setLibrarySectionTitle(String librarySectionTitle) {
        this.librarySectionTitle = librarySectionTitle;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setSubData(LibDetailsSubEntity subData) {
        this.subData = subData;
    }

    public void setLibraryChapterTitle(String libraryChapterTitle) {
        this.libraryChapterTitle = libraryChapterTitle;
    }

    public void setWordCount(String wordCount) {
        this.wordCount = wordCount;
    }

    public void setMediaKeyFullUrl(String mediaKeyFullUrl) {
        this.mediaKeyFullUrl = mediaKeyFullUrl;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setIsTrial(int isTrial) {
        this.isTrial = isTrial;
    }

    public void setSampleDurationStr(String sampleDurationStr) {
        this.sampleDurationStr = sampleDurationStr;
    }

    public void setSampleMediaFullUrl(String sampleMediaFullUrl) {
        this.sampleMediaFullUrl = sampleMediaFullUrl;
    }

    public void setIsShareReceive(int isShareReceive) {
        this.isShareReceive = isShareReceive;
    }

    public void setIsReceive(int isReceive) {
        this.isReceive = isReceive;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBuyLinkUrl(String buyLinkUrl) {
        this.buyLinkUrl = buyLinkUrl;
    }

    public void setIsCutStr(String isCutStr) {
        this.isCutStr = isCutStr;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    public void setIsFavorite(String isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    public void setLibraryChapterId(String libraryChapterId) {
        this.libraryChapterId = libraryChapterId;
    }

    public void setPosterShareDesc(String posterShareDesc) {
        this.posterShareDesc = posterShareDesc;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPromotionText(String promotionText) {
        this.promotionText = promotionText;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public String getLastListenedTime() {
        return lastListenedTime;
    }

    public void setLastListenedTime(String lastListenedTime) {
        this.lastListenedTime = lastListenedTime;
    }

    public int getHasAiReading() {
        return hasAiReading;
    }

    public List<AiVoiceOptionBean> getAiVoices() {
        return aiVoices;
    }

    /**
     * Returns "" when the server sent no default, which resolveAiVoiceCode treats as absent.
     */
    public String getDefaultAiVoiceCode() {
        return defaultAiVoiceCode == null ? "" : defaultAiVoiceCode;
    }

    public String getSelectedAiVoiceCode() {
        return selectedAiVoiceCode == null ? "" : selectedAiVoiceCode;
    }

    /**
     * True only when hasAiReading is exactly 1 and at least one voice option exists; a flag of 1
     * with an empty list gives false.
     */
    public boolean canPlayAiReading() {
        return hasAiReading == 1 && hasAiVoiceOptions();
    }

    public boolean hasAiVoiceOptions() {
        return aiVoices != null && !aiVoices.isEmpty();
    }

    /**
     * Exact, case-sensitive match through TextUtils.equals against each option's code, skipping
     * null entries. An empty or null query, or no options, gives false without scanning.
     */
    public boolean hasVoiceCode(String voiceCode) {
        if (TextUtils.isEmpty(voiceCode) || !hasAiVoiceOptions()) {
            return false;
        }
        for (AiVoiceOptionBean aiVoice : aiVoices) {
            if (aiVoice != null && TextUtils.equals(voiceCode, aiVoice.getVoiceCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Picks the voice in fallback order: a selected code that is in the list, then the default
     * code if it is in the list, then the first option whose isDefault is 1 and whose code is
     * non-empty, then the first option's code, and "" when there are no options. For example, with
     * selected "x" absent from [a, b] and default "b", the result is "b".
     */
    public String resolveAiVoiceCode() {
        String selected = getSelectedAiVoiceCode();
        // A selection that is no longer offered by aiVoices is ignored instead of returned, so
        // stale choices fall through to the default.
        if (!TextUtils.isEmpty(selected) && hasVoiceCode(selected)) {
            return selected;
        }
        String defaultVoice = getDefaultAiVoiceCode();
        if (!TextUtils.isEmpty(defaultVoice) && hasVoiceCode(defaultVoice)) {
            return defaultVoice;
        }
        if (hasAiVoiceOptions()) {
            for (AiVoiceOptionBean aiVoice : aiVoices) {
                if (aiVoice != null && aiVoice.getIsDefault() == 1
                        && !TextUtils.isEmpty(aiVoice.getVoiceCode())) {
                    return aiVoice.getVoiceCode();
                }
            }
            // The first option is returned even if it is not flagged as default; a null first
            // entry leads to "".
            AiVoiceOptionBean first = aiVoices.get(0);
            if (first != null) {
                return first.getVoiceCode();
            }
        }
        return "";
    }

    /**
     * Stored as given; a null read back through getSelectedAiVoiceCode becomes "".
     */
    public void setSelectedAiVoiceCode(String selectedAiVoiceCode) {
        this.selectedAiVoiceCode = selectedAiVoiceCode;
    }

    /**
     * Maps "1" to audio, "2" to video and "3" to article; null and any other code also map to
     * audio.
     */
    public String getMediaTypeStr() {
        if (TextUtils.equals("1", getMediaType())) {
            return "audio";
        } else if (TextUtils.equals("2", getMediaType())) {
            return "video";
        } else if (TextUtils.equals("3", getMediaType())) {
            return "article";
        } else {
            return "audio";
        }
    }

    /**
     * Returns "" instead of null; the setter does not normalise.
     */
    public String getShareFreeCount() {
        return shareFreeCount == null ? "" : shareFreeCount;
    }

    public void setShareFreeCount(String shareFreeCount) {
        this.shareFreeCount = shareFreeCount;
    }

    public void setDefaultAiVoiceCode(String defaultAiVoiceCode) {
        this.defaultAiVoiceCode = defaultAiVoiceCode;
    }

    public void setAiVoices(List<AiVoiceOptionBean> aiVoices) {
        this.aiVoices = aiVoices;
    }

    public void setHasAiReading(int hasAiReading) {
        this.hasAiReading = hasAiReading;
    }
}
