/*
 * Holds one lesson or chapter entry, filled by Gson from the server's snake_case JSON. It is
 * exposed to the music service through IMusicInfo and passed between components through
 * Parcelable. Most members are plain accessors, but some derive playback values from the string
 * flags. getIsListenAll combines contentType, isListen, isLock and the part-charge fields into "1"
 * or "0", and getMediaId builds on that result, while getDurationLong and getArtist read the same
 * flags. resolveAiVoiceCode picks an AI voice from aiVoices using voiceCode and
 * defaultAiVoiceCode. Flags are strings compared with TextUtils.equals, so a null or unexpected
 * value never counts as a match.
 */
package com.elrelor.android.newFramework.model.bean;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.service.musicservice.model.IMusicInfo;

import java.util.List;

/**
 * 听课（contentType==0）或轻书章节的具体内容信息。
 */
public class ArticleBean implements Parcelable, IMusicInfo {
    /**
     * Voice options for AI reading. hasVoiceCode and resolveAiVoiceCode scan them in list order
     * and skip null entries; a null list and an empty list both mean no options.
     */
    @SerializedName("ai_voices")
    private List<AiVoiceOptionBean> aiVoices;
    /**
     * 该课程的id
     */
    @SerializedName("article_id")
    private String articleId;
    /**
     * 所属轻书id
     */
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("catalog_id")
    private String catalogId;
    @SerializedName("host_id")
    private String hostId;
    @SerializedName("title")
    private String title;
    @SerializedName("sort_number")
    private String sortNumber;
    @SerializedName("status")
    private String status;
    @SerializedName("share_desc")
    private String shareDesc;
    @SerializedName("is_trial")
    private String isTrial;
    /**
     * Numeric string that getDurationLong and getOriginalDurationLong parse with Long.parseLong
     * and multiply by 1000; a non-numeric value yields 0 there instead of throwing.
     */
    @SerializedName("duration")
    private String duration;
    @SerializedName("duration_str")
    private String durationStr;
    /**
     * When contentType is not "0", getMediaTypeStr compares this against "1" and "2" to pick a
     * media-type word.
     */
    @SerializedName("media_type")
    private String mediaType;
    @SerializedName("media_size")
    private String mediaSize;
    @SerializedName("video_poster")
    private String videoPoster;
    /**
     * getSource reports this as the playback source, with null and empty both reported as "".
     */
    @SerializedName("media_key_full_url")
    private String mediaKeyFullUrl;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("mini_program_path")
    private String miniProgramPath;
    /**
     * When contentType is "0", getMediaTypeStr returns this verbatim instead of mapping mediaType.
     */
    @SerializedName("media_type_en")
    private String mediaTypeEn;
    @SerializedName("type")
    private String type;
    @SerializedName("content_url")
    private String contentUrl;
    @SerializedName("comment_count")
    private String commentCount;
    @SerializedName("is_listened")
    private String isListened;
    @SerializedName("is_finished")
    private String isFinished;
    @SerializedName("listen_percent")
    private int listenPercent;
    /**
     * getCurrentPosition multiplies this by 1000, so a stored 90 is reported as 90000.
     */
    @SerializedName("listen_time")
    private long listenTime;
    @SerializedName("user_id")
    private String userId;
    /**
     * 是否购买课程
     */
    @SerializedName("is_purchased")
    private String isPurchased;
    @SerializedName("is_vip_free")
    private String isVipFree;
    /**
     * 轻书封面大图
     */
    @SerializedName("background_img")
    private String backgroundImg;
    /**
     * 主播名
     */
    @SerializedName("author")
    private String author;
    @SerializedName("is_vip_only")
    private String isVipOnly;
    /**
     * Two specific values exempt the entry from the part-charge lock in isPaidPartLocked; any
     * other value, including null, does not.
     */
    @SerializedName("vip_type")
    private String vipType;
    /**
     * In isPaidPartLocked, only an exact "1" here clears the part-charge lock.
     */
    @SerializedName("is_part_buy")
    private String isPartBuy;
    @SerializedName("part_price")
    private String partPrice;
    /**
     * Only an exact "1" makes isPaidPartLocked possible; null or any other value keeps the entry
     * out of that lock.
     */
    @SerializedName("is_part_charge")
    private String isPartCharge;
    @SerializedName("part_charge_text")
    private String partChargeText;
    @SerializedName("part_original_price")
    private String partOriginalPrice;
    @SerializedName("is_part_discount")
    private String isPartDiscount;
    /**
     * 是否可以全部收听
     */
    @SerializedName("is_listen")
    private String isListen;
    /**
     * 音频课（基础）专辑ID
     */
    @SerializedName("broadcast_id")
    private String broadcastId;
    /**
     * 试听时长
     */
    @SerializedName("trail_duration_str")
    private String trailDurationStr;
    @SerializedName("avatar")
    private String avatar;
    /**
     * 是否是音频课列表数据
     */
    @SerializedName("is_broadcast_list")
    private boolean isBroadcastList;
    /**
     * 是否是广播列表
     */
    @SerializedName("is_art_list")
    private boolean isArtList;
    /**
     * 试听地址
     */
    @SerializedName("sample_media_full_url")
    private String sampleMediaFullUrl;
    /**
     * 课程描述
     */
    @SerializedName("text_desc")
    private String textDesc;
    /**
     * 广播id
     */
    @SerializedName("art_id")
    private String artId;
    /**
     * 所属轻书名
     */
    @SerializedName("content_title")
    private String contentTitle;
    /**
     * 主播名
     */
    @SerializedName("author_name")
    private String authorName;
    @SerializedName("share_free_count")
    private String shareFreeCount;
    /**
     * Parceled as a single byte like the other boolean fields, 1 for true and 0 for false.
     */
    @SerializedName("is_local")
    private boolean isLocal;
    @SerializedName("back_author")
    private String backAuthor;
    @SerializedName("back_avatar")
    private String backAvatar;
    @SerializedName("back_txt_desc")
    private String backTxtDesc;
    @SerializedName("card_desc")
    private String cardDesc;
    /**
     * 备用媒体地址
     */
    @SerializedName("optional_media_key_full_url")
    private String optionalMediaKeyFullUrl;
    @SerializedName("path")
    private String path;
    @SerializedName("vid")
    private String vid;
    @SerializedName("play_token")
    private String playToken;
    @SerializedName("content_image")
    private String contentImage;
    @SerializedName("content_author")
    private String contentAuthor;
    @SerializedName("author_avatar")
    private String authorAvatar;
    /**
     * 课程title
     */
    @SerializedName("article_title")
    private String articleTitle;
    @SerializedName("play_way")
    private String playWay;
    @SerializedName("play_url")
    private String playUrl;
    @SerializedName("optional_play_url")
    private String optionalPlayUrl;
    @SerializedName("play_type")
    private int playType;
    @SerializedName("is_permission_for_cast")
    private boolean isPermissionForCast;
    @SerializedName("is_play_total")
    private boolean isPlayTotal;
    @SerializedName("is_favorite")
    private String isFavorite;
    /**
     * When non-empty, getArtist shows tag, or a fixed label, instead of author.
     */
    @SerializedName("read_id")
    private String readId;
    @SerializedName("content_image_small")
    private String contentImageSmall;
    /**
     * getArtist shows this only when readId is non-empty; an empty tag falls back to the fixed
     * label.
     */
    @SerializedName("tag")
    private String tag;
    @SerializedName("lead_content_id")
    private String leadContentId;
    @SerializedName("poster_share_desc")
    private String posterShareDesc;
    @SerializedName("voice_enhance_url")
    private String voiceEnhanceUrl;
    @SerializedName("voice_enhance_play_token")
    private String voiceEnhancePlayToken;
    @SerializedName("watch_image")
    private String watchImage;
    @SerializedName("poster_share_color")
    private String posterShareColor;
    @SerializedName("poster_share_color_black")
    private String posterShareColorBlack;
    /**
     * "0" selects the lesson rules in getIsListenAll, getMediaId and getMediaTypeStr. Any other
     * value, including null, takes the other branch, and "1" also enables the manufacturer check
     * in getArtist.
     */
    @SerializedName("content_type")
    private String contentType;
    /**
     * Read only when contentType is not "0". An exact "0" lets getIsListenAll report "1"; null or
     * anything else reports "0".
     */
    @SerializedName("is_lock")
    private String isLock;
    @SerializedName("library_id")
    private String libraryId;
    @SerializedName("chapter_id")
    private String chapterId;
    @SerializedName("library_article_id")
    private String libraryArticleId;
    @SerializedName("is_finish")
    private String isFinish;
    @SerializedName("preview_url")
    private String previewUrl;
    @SerializedName("has_ai_reading")
    private int hasAiReading;
    /**
     * Second choice in resolveAiVoiceCode, used only if some entry in aiVoices has the same code.
     */
    @SerializedName("default_ai_voice_code")
    private String defaultAiVoiceCode;
    /**
     * First choice in resolveAiVoiceCode, used only if some entry in aiVoices has the same code;
     * otherwise it is passed over.
     */
    @SerializedName("voice_code")
    private String voiceCode;

    /**
     * Leaves every field at its Java default (null, 0 or false); Gson can use this constructor and
     * then fill the fields by reflection.
     */
    public ArticleBean() {
    }

    /**
     * True only when voiceCode is non-empty and equals the code of a non-null entry in aiVoices. A
     * null or empty list returns false without iterating.
     */
    public boolean hasVoiceCode(String voiceCode) {
        if (TextUtils.isEmpty(voiceCode) || !hasAiVoiceOptions()) {
            return false;
        }
        for (AiVoiceOptionBean option : aiVoices) {
            // TextUtils.equals would treat two nulls as equal, but the isEmpty check above has
            // already rejected a null voiceCode.
            if (option != null && TextUtils.equals(voiceCode, option.getVoiceCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resolves the voice in four steps and stops at the first hit: the stored voiceCode if it is
     * offered, then defaultAiVoiceCode if it is offered, then the first option with isDefault == 1
     * and a non-empty code, then the first option's code. Example: voiceCode "v9" is not offered,
     * defaultAiVoiceCode is "", and the options are [v1 with isDefault 0, v2 with isDefault 1];
     * steps one and two fail, step three returns "v2".
     */
    public String resolveAiVoiceCode() {
        // The getters map null to "", so the isEmpty checks here and below catch both null and
        // empty codes.
        String voiceCode = getVoiceCode();
        if (!TextUtils.isEmpty(voiceCode) && hasVoiceCode(voiceCode)) {
            return voiceCode;
        }

        String defaultAiVoiceCode = getDefaultAiVoiceCode();
        if (!TextUtils.isEmpty(defaultAiVoiceCode) && hasVoiceCode(defaultAiVoiceCode)) {
            return defaultAiVoiceCode;
        }

        // Reached only when neither stored code matched. With no options the method goes straight
        // to the empty-string result.
        if (hasAiVoiceOptions()) {
            for (AiVoiceOptionBean option : aiVoices) {
                if (option != null && option.getIsDefault() == 1 && !TextUtils.isEmpty(option.getVoiceCode())) {
                    return option.getVoiceCode();
                }
            }

            // The list is non-empty here, so index 0 exists. That element's code is returned
            // as-is, without an empty check, and a null first element falls through to "".
            AiVoiceOptionBean firstOption = aiVoices.get(0);
            if (firstOption != null) {
                return firstOption.getVoiceCode();
            }
        }

        // Returned when there are no options at all or the first element is null.
        return "";
    }

    public int getHasAiReading() {
        return hasAiReading;
    }

    public void setHasAiReading(int hasAiReading) {
        this.hasAiReading = hasAiReading;
    }

    public String getDefaultAiVoiceCode() {
        // Maps null to "" so resolveAiVoiceCode can test with isEmpty alone; getVoiceCode below
        // does the same.
        return defaultAiVoiceCode == null ? "" : defaultAiVoiceCode;
    }

    public void setDefaultAiVoiceCode(String defaultAiVoiceCode) {
        this.defaultAiVoiceCode = defaultAiVoiceCode;
    }

    public String getVoiceCode() {
        return voiceCode == null ? "" : voiceCode;
    }

    public void setVoiceCode(String voiceCode) {
        this.voiceCode = voiceCode;
    }

    public List<AiVoiceOptionBean> getAiVoices() {
        return aiVoices;
    }

    public void setAiVoices(List<AiVoiceOptionBean> aiVoices) {
        this.aiVoices = aiVoices;
    }

    /**
     * Guard that lets hasVoiceCode iterate and lets resolveAiVoiceCode call get(0) without a null
     * or empty-list failure.
     */
    public boolean hasAiVoiceOptions() {
        return aiVoices != null && !aiVoices.isEmpty();
    }

    // 是否可以整段收听："1"可以，"0"不可以
    public String getIsListenAll() {
        // The part-charge lock takes priority: a locked entry reports "0" even when isListen or
        // isLock would allow full listening.
        if (isPaidPartLocked()) {
            return "0";
        }
        // Example: contentType "0" with isListen "1" gives "1". contentType "1", or null, with
        // isLock "0" gives "1", but with a null isLock gives "0", because only an exact "0"
        // unlocks.
        return TextUtils.equals("0", contentType)
                //听课则判断is_listen
                ? TextUtils.equals("1", isListen) ? "1" : "0"
                //否则判断is_lock
                : TextUtils.equals("0", isLock) ? "1" : "0";
    }

    // 部分收费、未购买、不可收听且非会员时，视为锁定
    private boolean isPaidPartLocked() {
        // All five conditions must hold. For example, isPartCharge "1", isPartBuy "0", isListen
        // "0" and a null vipType lock the entry; changing isPartBuy to "1" or isListen to "1"
        // unlocks it. A null isPartCharge never locks.
        return TextUtils.equals("1", isPartCharge)
                && !TextUtils.equals("1", isPartBuy)
                && !TextUtils.equals("1", isListen)
                && !TextUtils.equals("lixiangjia", vipType)
                && !TextUtils.equals("lixiangjia_trial", vipType);
    }

    public String getIsLock() {
        return isLock;
    }

    public String getContentType() {
        return contentType;
    }

    public String getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    /**
     * isArtList, isBroadcastList, isLocal, isPlayTotal and isPermissionForCast each have two
     * getter and two setter names over one field, so either naming style reads and writes the same
     * value.
     */
    public boolean isArtList() {
        return isArtList;
    }

    public boolean getIsArtList() {
        return isArtList;
    }

    public void setArtList(boolean artList) {
        isArtList = artList;
    }

    public void setIsArtList(boolean isArtList) {
        this.isArtList = isArtList;
    }

    /**
     * Both getter and setter map null to "", but Gson and the Parcel constructor assign the field
     * directly and can leave null there; the getter hides that.
     */
    public String getContentId() {
        return contentId == null ? "" : contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId == null ? "" : contentId;
    }

    /**
     * Multiplies listenTime by 1000 in long arithmetic, so a listenTime of 90 is reported as
     * 90000.
     */
    @Override
    public long getCurrentPosition() {
        return listenTime * 1000;
    }

    /**
     * The suffix depends on getIsListenAll, so the same entry gets a different id when that result
     * changes: for example "42@b" while locked and "42@a" once getIsListenAll turns to "1".
     */
    @Override
    public String getMediaId() {
        // 后缀标记是否可整段收听
        String isa = TextUtils.equals("1", getIsListenAll()) ? "@a" : "@b";
        // Lesson entries pick one of three forms: a broadcast list gives "broadcast@42@a"; an art
        // list gives artId plus the suffix, such as "7@a"; otherwise the bare articleId, such as
        // "42@a". isBroadcastList is tested first, so it wins when both flags are true.
        if (TextUtils.equals("0", contentType)) {
            return isBroadcastList ? ("broadcast@" + articleId + isa) : (isArtList ? (getArtId() + isa) : (articleId + isa));
        } else {
            // Every contentType other than "0", including null, gets this prefix, e.g.
            // "library@42@b". The raw articleId field is used here, not the getter, so a null id
            // appears as the text null.
            return "library@" + articleId + isa;
        }
    }

    public String getArtId() {
        return artId;
    }

    /**
     * Reports the real duration only when isListen is exactly "1". There, duration "300" gives
     * 300000, and an empty or non-numeric duration gives 0. Any other isListen value returns a
     * fixed 123000 whatever the duration holds.
     */
    @Override
    public long getDurationLong() {
        if (TextUtils.equals("1", isListen)) {
            if (!TextUtils.isEmpty(duration)) {
                try {
                    long time = Long.parseLong(duration);
                    return time * 1000;
                } catch (NumberFormatException e) {
                    // The parse error is logged and swallowed so execution reaches the return of 0
                    // below.
                    e.printStackTrace();
                }
            }

            return 0;
        }
        return 123 * 1000;
    }

    public boolean isPermissionForCast() {
        return isPermissionForCast;
    }

    public void setPermissionForCast(boolean permissionForCast) {
        isPermissionForCast = permissionForCast;
    }

    public void setIsPermissionForCast(boolean isPermissionForCast) {
        this.isPermissionForCast = isPermissionForCast;
    }

    public String getBackAuthor() {
        return backAuthor;
    }

    public void setBackAuthor(String backAuthor) {
        this.backAuthor = backAuthor;
    }

    public String getBackAvatar() {
        return backAvatar;
    }

    public void setBackAvatar(String backAvatar) {
        this.backAvatar = backAvatar;
    }

    public String getBackTxtDesc() {
        return backTxtDesc;
    }

    public void setBackTxtDesc(String backTxtDesc) {
        this.backTxtDesc = backTxtDesc;
    }

    public String getCardDesc() {
        return cardDesc;
    }

    public void setCardDesc(String cardDesc) {
        this.cardDesc = cardDesc;
    }

    public String getOptionalMediaKeyFullUrl() {
        return optionalMediaKeyFullUrl;
    }

    public void setOptionalMediaKeyFullUrl(String optionalMediaKeyFullUrl) {
        this.optionalMediaKeyFullUrl = optionalMediaKeyFullUrl;
    }

    /**
     * Returns the raw flag, so null stays null. Only "1" counts as listenable in getIsListenAll
     * and getDurationLong.
     */
    public String getIsListen() {
        return isListen;
    }

    public void setIsListen(String isListen) {
        this.isListen = isListen;
    }

    public String getReadId() {
        return readId;
    }

    public void setReadId(String readId) {
        this.readId = readId;
    }

    public boolean isPlayTotal() {
        return isPlayTotal;
    }

    public void setPlayTotal(boolean playTotal) {
        isPlayTotal = playTotal;
    }

    public void setIsPlayTotal(boolean isPlayTotal) {
        this.isPlayTotal = isPlayTotal;
    }

    public String getLeadContentId() {
        return leadContentId;
    }

    public void setLeadContentId(String leadContentId) {
        this.leadContentId = leadContentId;
    }

    public boolean getIsPermissionForCast() {
        return isPermissionForCast;
    }

    public boolean getIsPlayTotal() {
        return isPlayTotal;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getAuthor() {
        return author;
    }

    public String getPosterShareDesc() {
        return posterShareDesc;
    }

    public void setPosterShareDesc(String posterShareDesc) {
        this.posterShareDesc = posterShareDesc;
    }

    public String getVoiceEnhanceUrl() {
        return voiceEnhanceUrl;
    }

    public void setVoiceEnhanceUrl(String voiceEnhanceUrl) {
        this.voiceEnhanceUrl = voiceEnhanceUrl;
    }

    public String getVoiceEnhancePlayToken() {
        return voiceEnhancePlayToken;
    }

    public void setVoiceEnhancePlayToken(String voiceEnhancePlayToken) {
        this.voiceEnhancePlayToken = voiceEnhancePlayToken;
    }

    public String getWatchImage() {
        return watchImage;
    }

    public void setWatchImage(String watchImage) {
        this.watchImage = watchImage;
    }

    public String getPosterShareColor() {
        return posterShareColor;
    }

    public void setPosterShareColor(String posterShareColor) {
        this.posterShareColor = posterShareColor;
    }

    public String getPosterShareColorBlack() {
        return posterShareColorBlack;
    }

    public void setPosterShareColorBlack(String posterShareColorBlack) {
        this.posterShareColorBlack = posterShareColorBlack;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getContentImageSmall() {
        return contentImageSmall;
    }

    public void setContentImageSmall(String contentImageSmall) {
        this.contentImageSmall = contentImageSmall;
    }

    public String getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(String isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public String getIsVipOnly() {
        return isVipOnly;
    }

    public void setIsVipOnly(String isVipOnly) {
        this.isVipOnly = isVipOnly;
    }

    public String getVipType() {
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public String getIsPartBuy() {
        return isPartBuy;
    }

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

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getOptionalPlayUrl() {
        return optionalPlayUrl;
    }

    public void setOptionalPlayUrl(String optionalPlayUrl) {
        this.optionalPlayUrl = optionalPlayUrl;
    }

    public String getPlayWay() {
        return playWay;
    }

    public void setPlayWay(String playWay) {
        this.playWay = playWay;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getPlayToken() {
        return playToken;
    }

    public void setPlayToken(String playToken) {
        this.playToken = playToken;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public void setAuthorAvatar(String authorAvatar) {
        this.authorAvatar = authorAvatar;
    }

    public String getTextDesc() {
        return textDesc;
    }

    public void setTextDesc(String textDesc) {
        this.textDesc = textDesc;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public boolean getIsLocal() {
        return isLocal;
    }

    /**
     * Returns "" for every article.
     */
    @Override
    public String freeType() {
        return "";
    }

    public void setLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public String getContentImage() {
        return contentImage;
    }

    public void setContentImage(String contentImage) {
        this.contentImage = contentImage;
    }

    public String getContentAuthor() {
        return contentAuthor;
    }

    public void setContentAuthor(String contentAuthor) {
        this.contentAuthor = contentAuthor;
    }

    /**
     * For lesson entries, setting this flag switches getMediaId from the bare id to the broadcast@
     * form.
     */
    public void setBroadcastList(boolean broadcastList) {
        isBroadcastList = broadcastList;
    }

    public void setIsBroadcastList(boolean isBroadcastList) {
        this.isBroadcastList = isBroadcastList;
    }

    public boolean isBroadcastList() {
        return isBroadcastList;
    }

    public boolean getIsBroadcastList() {
        return isBroadcastList;
    }

    /**
     * Used as the base of getMediaId only when contentType is "0", isArtList is true and
     * isBroadcastList is false.
     */
    public void setArtId(String artId) {
        this.artId = artId;
    }

    /**
     * getArtUrl and getAlbumArtUrl both return backgroundImg, so changing that one field changes
     * both images.
     */
    @Override
    public String getArtUrl() {
        return backgroundImg;
    }

    @Override
    public String getAlbumArtUrl() {
        return backgroundImg;
    }

    /**
     * Maps null to "" so the music service never receives a null title from this getter.
     */
    @Override
    public String getTitle() {
        return title == null ? "" : title;
    }

    /**
     * The manufacturer check runs first and lowercases Build.MANUFACTURER, so case does not
     * matter. On the matching devices, contentType "1" entries show no artist. Otherwise an empty
     * readId shows author, which may be null, and a non-empty readId shows tag, or the fixed label
     * when tag is empty.
     */
    @Override
    public String getArtist() {
        // 小米设备上contentType为1时不显示作者
        if (TextUtils.equals("1", contentType) && TextUtils.equals("xiaomi", Build.MANUFACTURER.toLowerCase()))
            return "";

        return TextUtils.isEmpty(readId) ? (
                author
        ) : (
                TextUtils.isEmpty(tag) ? "编辑推荐" : tag
        );
    }

    /**
     * getAlbum and getDescription both return contentTitle unchanged, so either may be null.
     */
    @Override
    public String getAlbum() { //轻书名
        return contentTitle;
    }

    @Override
    public String getGenre() {
        return "";
    }

    @Override
    public String getSource() {
        return TextUtils.isEmpty(mediaKeyFullUrl) ? ("") : mediaKeyFullUrl;
    }

    @Override
    public String getDescription() {
        return contentTitle;
    }

    public String getArticleId() {
        return articleId == null ? "" : articleId;
    }

    /**
     * Null is stored as "", so the field stays non-null after this setter. The all-arguments
     * constructor and the Parcel constructor do not apply this mapping.
     */
    public void setArticleId(String articleId) {
        this.articleId = articleId == null ? "" : articleId;
    }

    public String getCatalogId() {
        return catalogId == null ? "" : catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId == null ? "" : catalogId;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public String getSortNumber() {
        return sortNumber == null ? "" : sortNumber;
    }

    public void setSortNumber(String sortNumber) {
        this.sortNumber = sortNumber == null ? "" : sortNumber;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status == null ? "" : status;
    }

    public String getShareDesc() {
        return shareDesc == null ? "" : shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc == null ? "" : shareDesc;
    }

    public String getIsTrial() {
        return isTrial == null ? "" : isTrial;
    }

    public void setIsTrial(String isTrial) {
        this.isTrial = isTrial == null ? "" : isTrial;
    }

    public String getDuration() {
        return duration == null ? "" : duration;
    }

    /**
     * Same parse as getDurationLong but without the isListen check, so it reflects only the
     * duration field: "300" gives 300000, and empty or non-numeric gives 0.
     */
    public long getOriginalDurationLong() {
        if (!TextUtils.isEmpty(duration)) {
            try {
                long time = Long.parseLong(duration);
                return time * 1000;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return 0;
    }

    public void setDuration(String duration) {
        this.duration = duration == null ? "" : duration;
    }

    public String getDurationStr() {
        return durationStr == null ? "" : durationStr;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr == null ? "" : durationStr;
    }

    public String getMediaType() {
        return mediaType == null ? "" : mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType == null ? "" : mediaType;
    }

    public String getMediaSize() {
        return mediaSize == null ? "" : mediaSize;
    }

    public void setMediaSize(String mediaSize) {
        this.mediaSize = mediaSize == null ? "" : mediaSize;
    }

    public String getVideoPoster() {
        return videoPoster == null ? "" : videoPoster;
    }

    public void setVideoPoster(String videoPoster) {
        this.videoPoster = videoPoster == null ? "" : videoPoster;
    }

    public String getMediaKeyFullUrl() {
        return mediaKeyFullUrl == null ? "" : mediaKeyFullUrl;
    }

    /**
     * Lesson entries (contentType "0") return mediaTypeEn, or "" when it is null, without looking
     * at mediaType. Other entries map mediaType "1" to audio and "2" to video; any other value,
     * including null, ends as audio.
     */
    public String getMediaTypeStr() {
        String cs=null;
        if (TextUtils.equals("0", contentType)) {
            cs = mediaTypeEn;

            return cs == null ? "" : cs;
        }

        if (TextUtils.equals("1", mediaType)) {
            return "audio";
        } else if (TextUtils.equals("2", mediaType)) {
            return "video";
        } else if (TextUtils.equals("1", mediaType)) {
            return "article";
        } else
            return "audio";
    }


    /**
     * Null becomes "", which is also what getSource reports for an empty URL.
     */
    public void setMediaKeyFullUrl(String mediaKeyFullUrl) {
        this.mediaKeyFullUrl = mediaKeyFullUrl == null ? "" : mediaKeyFullUrl;
    }

    public String getShareUrl() {
        return shareUrl == null ? "" : shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl == null ? "" : shareUrl;
    }

    public String getMiniProgramPath() {
        return miniProgramPath == null ? "" : miniProgramPath;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath == null ? "" : miniProgramPath;
    }

    public String getMediaTypeEn() {
        return mediaTypeEn == null ? "" : mediaTypeEn;
    }

    public void setMediaTypeEn(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn == null ? "" : mediaTypeEn;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type == null ? "" : type;
    }

    public String getContentUrl() {
        return contentUrl == null ? "" : contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl == null ? "" : contentUrl;
    }

    public String getCommentCount() {
        return commentCount == null ? "" : commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount == null ? "" : commentCount;
    }

    public String getIsListened() {
        return isListened == null ? "" : isListened;
    }

    public void setIsListened(String isListened) {
        this.isListened = isListened == null ? "" : isListened;
    }

    public String getIsFinished() {
        return isFinished == null ? "" : isFinished;
    }

    public void setIsFinished(String isFinished) {
        this.isFinished = isFinished == null ? "" : isFinished;
    }

    public int getListenPercent() {
        return listenPercent;
    }

    public void setListenPercent(int listenPercent) {
        this.listenPercent = listenPercent;
    }

    public long getListenTime() {
        return listenTime;
    }

    /**
     * getCurrentPosition reports this value multiplied by 1000.
     */
    public void setListenTime(long listenTime) {
        this.listenTime = listenTime;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId == null ? "" : userId;
    }

    /**
     * getIsListenAll does not read this flag; its purchase check uses isPartBuy and isListen
     * instead.
     */
    public String getIsPurchased() {
        return isPurchased;
    }

    public void setIsPurchased(String isPurchased) {
        this.isPurchased = isPurchased;
    }

    public String getIsVipFree() {
        return isVipFree;
    }

    public void setIsVipFree(String isVipFree) {
        this.isVipFree = isVipFree;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    /**
     * Maps null to "", but an author filled by Gson or a Parcel can still be null, and getAuthor
     * returns it unchanged.
     */
    public void setAuthor(String author) {
        this.author = author == null ? "" : author;
    }

    public String getTrailDurationStr() {
        return trailDurationStr;
    }

    public void setTrailDurationStr(String trailDurationStr) {
        this.trailDurationStr = trailDurationStr;
    }

    public String getSampleMediaFullUrl() {
        return sampleMediaFullUrl;
    }

    public void setSampleMediaFullUrl(String sampleMediaFullUrl) {
        this.sampleMediaFullUrl = sampleMediaFullUrl;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getShareFreeCount() {
        return shareFreeCount;
    }

    public void setShareFreeCount(String shareFreeCount) {
        this.shareFreeCount = shareFreeCount;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public String getLibraryArticleId() {
        return libraryArticleId;
    }

    public void setLibraryArticleId(String libraryArticleId) {
        this.libraryArticleId = libraryArticleId;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    public String getIsFinish() {
        return isFinish;
    }

    /**
     * No file descriptors are written, so the flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor must read back in exactly the
     * same order and with the same types. Adding, removing or reordering a write without the
     * matching read shifts every later field. Null strings are written as null and read back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.articleId);
        dest.writeString(this.contentId);
        dest.writeString(this.catalogId);
        dest.writeString(this.hostId);
        dest.writeString(this.title);
        dest.writeString(this.sortNumber);
        dest.writeString(this.status);
        dest.writeString(this.shareDesc);
        dest.writeString(this.isTrial);
        dest.writeString(this.duration);
        dest.writeString(this.durationStr);
        dest.writeString(this.mediaType);
        dest.writeString(this.mediaSize);
        dest.writeString(this.videoPoster);
        dest.writeString(this.mediaKeyFullUrl);
        dest.writeString(this.shareUrl);
        dest.writeString(this.miniProgramPath);
        dest.writeString(this.mediaTypeEn);
        dest.writeString(this.type);
        dest.writeString(this.contentUrl);
        dest.writeString(this.commentCount);
        dest.writeString(this.isListened);
        dest.writeString(this.isFinished);
        dest.writeInt(this.listenPercent);
        dest.writeLong(this.listenTime);
        dest.writeString(this.userId);
        dest.writeString(this.isPurchased);
        dest.writeString(this.isVipFree);
        dest.writeString(this.backgroundImg);
        dest.writeString(this.author);
        dest.writeString(this.isVipOnly);
        dest.writeString(this.vipType);
        dest.writeString(this.isPartBuy);
        dest.writeString(this.partPrice);
        dest.writeString(this.isPartCharge);
        dest.writeString(this.partChargeText);
        dest.writeString(this.partOriginalPrice);
        dest.writeString(this.isPartDiscount);
        dest.writeString(this.isListen);
        dest.writeString(this.broadcastId);
        dest.writeString(this.trailDurationStr);
        dest.writeString(this.avatar);
        // Each boolean is written as one byte, 1 or 0, and read back with readByte() != 0.
        dest.writeByte(this.isBroadcastList ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isArtList ? (byte) 1 : (byte) 0);
        dest.writeString(this.sampleMediaFullUrl);
        dest.writeString(this.textDesc);
        dest.writeString(this.artId);
        dest.writeString(this.contentTitle);
        dest.writeString(this.authorName);
        dest.writeString(this.shareFreeCount);
        dest.writeByte(this.isLocal ? (byte) 1 : (byte) 0);
        dest.writeString(this.backAuthor);
        dest.writeString(this.backAvatar);
        dest.writeString(this.backTxtDesc);
        dest.writeString(this.cardDesc);
        dest.writeString(this.optionalMediaKeyFullUrl);
        dest.writeString(this.path);
        dest.writeString(this.vid);
        dest.writeString(this.playToken);
        dest.writeString(this.contentImage);
        dest.writeString(this.contentAuthor);
        dest.writeString(this.authorAvatar);
        dest.writeString(this.articleTitle);
        dest.writeString(this.playWay);
        dest.writeString(this.playUrl);
        dest.writeString(this.optionalPlayUrl);
        dest.writeInt(this.playType);
        dest.writeByte(this.isPermissionForCast ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPlayTotal ? (byte) 1 : (byte) 0);
        dest.writeString(this.isFavorite);
        dest.writeString(this.readId);
        dest.writeString(this.contentImageSmall);
        dest.writeString(this.tag);
        dest.writeString(this.leadContentId);
        dest.writeString(this.posterShareDesc);
        dest.writeString(this.voiceEnhanceUrl);
        dest.writeString(this.voiceEnhancePlayToken);
        dest.writeString(this.watchImage);
        dest.writeString(this.posterShareColor);
        dest.writeString(this.posterShareColorBlack);
        dest.writeString(this.contentType);
        dest.writeString(this.isLock);
        dest.writeString(this.libraryId);
        dest.writeString(this.chapterId);
        dest.writeString(this.libraryArticleId);
        dest.writeString(this.isFinish);
        dest.writeString(this.previewUrl);
        // These last writes pair with the last reads in the Parcel constructor; new fields are
        // safest appended at the end of both.
        dest.writeInt(this.hasAiReading);
        dest.writeString(this.defaultAiVoiceCode);
        dest.writeString(this.voiceCode);
    }

    /**
     * Restores fields in the order writeToParcel wrote them. Values are assigned directly, so null
     * strings stay null; only the getters and setters that have the mapping turn null into "".
     */
    public ArticleBean(Parcel in) {
        this.articleId = in.readString();
        this.contentId = in.readString();
        this.catalogId = in.readString();
        this.hostId = in.readString();
        this.title = in.readString();
        this.sortNumber = in.readString();
        this.status = in.readString();
        this.shareDesc = in.readString();
        this.isTrial = in.readString();
        this.duration = in.readString();
        this.durationStr = in.readString();
        this.mediaType = in.readString();
        this.mediaSize = in.readString();
        this.videoPoster = in.readString();
        this.mediaKeyFullUrl = in.readString();
        this.shareUrl = in.readString();
        this.miniProgramPath = in.readString();
        this.mediaTypeEn = in.readString();
        this.type = in.readString();
        this.contentUrl = in.readString();
        this.commentCount = in.readString();
        this.isListened = in.readString();
        this.isFinished = in.readString();
        this.listenPercent = in.readInt();
        this.listenTime = in.readLong();
        this.userId = in.readString();
        this.isPurchased = in.readString();
        this.isVipFree = in.readString();
        this.backgroundImg = in.readString();
        this.author = in.readString();
        this.isVipOnly = in.readString();
        this.vipType = in.readString();
        this.isPartBuy = in.readString();
        this.partPrice = in.readString();
        this.isPartCharge = in.readString();
        this.partChargeText = in.readString();
        this.partOriginalPrice = in.readString();
        this.isPartDiscount = in.readString();
        this.isListen = in.readString();
        this.broadcastId = in.readString();
        this.trailDurationStr = in.readString();
        this.avatar = in.readString();
        this.isBroadcastList = in.readByte() != 0;
        this.isArtList = in.readByte() != 0;
        this.sampleMediaFullUrl = in.readString();
        this.textDesc = in.readString();
        this.artId = in.readString();
        this.contentTitle = in.readString();
        this.authorName = in.readString();
        this.shareFreeCount = in.readString();
        this.isLocal = in.readByte() != 0;
        this.backAuthor = in.readString();
        this.backAvatar = in.readString();
        this.backTxtDesc = in.readString();
        this.cardDesc = in.readString();
        this.optionalMediaKeyFullUrl = in.readString();
        this.path = in.readString();
        this.vid = in.readString();
        this.playToken = in.readString();
        this.contentImage = in.readString();
        this.contentAuthor = in.readString();
        this.authorAvatar = in.readString();
        this.articleTitle = in.readString();
        this.playWay = in.readString();
        this.playUrl = in.readString();
        this.optionalPlayUrl = in.readString();
        this.playType = in.readInt();
        this.isPermissionForCast = in.readByte() != 0;
        this.isPlayTotal = in.readByte() != 0;
        this.isFavorite = in.readString();
        this.readId = in.readString();
        this.contentImageSmall = in.readString();
        this.tag = in.readString();
        this.leadContentId = in.readString();
        this.posterShareDesc = in.readString();
        this.voiceEnhanceUrl = in.readString();
        this.voiceEnhancePlayToken = in.readString();
        this.watchImage = in.readString();
        this.posterShareColor = in.readString();
        this.posterShareColorBlack = in.readString();
        this.contentType = in.readString();
        this.isLock = in.readString();
        this.libraryId = in.readString();
        this.chapterId = in.readString();
        this.libraryArticleId = in.readString();
        this.isFinish = in.readString();
        this.previewUrl = in.readString();
        this.hasAiReading = in.readInt();
        this.defaultAiVoiceCode = in.readString();
        this.voiceCode = in.readString();
    }

    /**
     * Assigns each argument directly, without the null-to-"" mapping the setters apply. Fields
     * absent from the parameter list, such as vipType, isPartBuy and isPartCharge, stay null, so
     * isPaidPartLocked returns false for a bean built this way.
     */
    public ArticleBean(String articleId, String contentId, String catalogId, String hostId, String title, String sortNumber, String status, String shareDesc, String isTrial, String duration, String durationStr, String mediaType, String mediaSize, String videoPoster, String mediaKeyFullUrl, String shareUrl, String mediaTypeEn, String type, String contentUrl, String commentCount, String isListened, String isFinished, int listenPercent, long listenTime, String userId, String isPurchased, String isVipFree, String backgroundImg, String author, String isVipOnly, String isListen, String broadcastId, String trailDurationStr, String avatar, boolean isBroadcastList, boolean isArtList, String sampleMediaFullUrl, String textDesc, String artId, String contentTitle, String authorName, String shareFreeCount, boolean isLocal, String backAuthor, String backAvatar, String backTxtDesc, String cardDesc, String optionalMediaKeyFullUrl, String path, String vid, String playToken, String contentImage, String contentAuthor, String authorAvatar, String articleTitle, String playWay, String playUrl, String optionalPlayUrl, int playType, boolean isPermissionForCast, boolean isPlayTotal, String isFavorite, String readId, String contentImageSmall, String tag, String leadContentId, String posterShareDesc, String voiceEnhanceUrl, String voiceEnhancePlayToken, String watchImage, String posterShareColor, String posterShareColorBlack, String contentType, String isLock, String libraryId, String chapterId, String libraryArticleId, String isFinish, String previewUrl, int hasAiReading, String defaultAiVoiceCode, String voiceCode) {
        this.articleId = articleId;
        this.contentId = contentId;
        this.catalogId = catalogId;
        this.hostId = hostId;
        this.title = title;
        this.sortNumber = sortNumber;
        this.status = status;
        this.shareDesc = shareDesc;
        this.isTrial = isTrial;
        this.duration = duration;
        this.durationStr = durationStr;
        this.mediaType = mediaType;
        this.mediaSize = mediaSize;
        this.videoPoster = videoPoster;
        this.mediaKeyFullUrl = mediaKeyFullUrl;
        this.shareUrl = shareUrl;
        this.mediaTypeEn = mediaTypeEn;
        this.type = type;
        this.contentUrl = contentUrl;
        this.commentCount = commentCount;
        this.isListened = isListened;
        this.isFinished = isFinished;
        this.listenPercent = listenPercent;
        this.listenTime = listenTime;
        this.userId = userId;
        this.isPurchased = isPurchased;
        this.isVipFree = isVipFree;
        this.backgroundImg = backgroundImg;
        this.author = author;
        this.isVipOnly = isVipOnly;
        this.isListen = isListen;
        this.broadcastId = broadcastId;
        this.trailDurationStr = trailDurationStr;
        this.avatar = avatar;
        this.isBroadcastList = isBroadcastList;
        this.isArtList = isArtList;
        this.sampleMediaFullUrl = sampleMediaFullUrl;
        this.textDesc = textDesc;
        this.artId = artId;
        this.contentTitle = contentTitle;
        this.authorName = authorName;
        this.shareFreeCount = shareFreeCount;
        this.isLocal = isLocal;
        this.backAuthor = backAuthor;
        this.backAvatar = backAvatar;
        this.backTxtDesc = backTxtDesc;
        this.cardDesc = cardDesc;
        this.optionalMediaKeyFullUrl = optionalMediaKeyFullUrl;
        this.path = path;
        this.vid = vid;
        this.playToken = playToken;
        this.contentImage = contentImage;
        this.contentAuthor = contentAuthor;
        this.authorAvatar = authorAvatar;
        this.articleTitle = articleTitle;
        this.playWay = playWay;
        this.playUrl = playUrl;
        this.optionalPlayUrl = optionalPlayUrl;
        this.playType = playType;
        this.isPermissionForCast = isPermissionForCast;
        this.isPlayTotal = isPlayTotal;
        this.isFavorite = isFavorite;
        this.readId = readId;
        this.contentImageSmall = contentImageSmall;
        this.tag = tag;
        this.leadContentId = leadContentId;
        this.posterShareDesc = posterShareDesc;
        this.voiceEnhanceUrl = voiceEnhanceUrl;
        this.voiceEnhancePlayToken = voiceEnhancePlayToken;
        this.watchImage = watchImage;
        this.posterShareColor = posterShareColor;
        this.posterShareColorBlack = posterShareColorBlack;
        this.contentType = contentType;
        this.isLock = isLock;
        this.libraryId = libraryId;
        this.chapterId = chapterId;
        this.libraryArticleId = libraryArticleId;
        this.isFinish = isFinish;
        this.previewUrl = previewUrl;
        this.hasAiReading = hasAiReading;
        this.defaultAiVoiceCode = defaultAiVoiceCode;
        this.voiceCode = voiceCode;
    }

    /**
     * Android rebuilds beans from a Parcel through CREATOR. createFromParcel delegates to the
     * Parcel constructor, and newArray only allocates an array of the given size.
     */
    public static final Parcelable.Creator<ArticleBean> CREATOR = new Parcelable.Creator<ArticleBean>() {
        @Override
        public ArticleBean createFromParcel(Parcel source) {
            return new ArticleBean(source);
        }

        @Override
        public ArticleBean[] newArray(int size) {
            return new ArticleBean[size];
        }
    };

    /**
     * Lists only the ids and playback-related fields, not the full set of fields.
     */
    @Override
    public String toString() {
        return "ArticleBean{" +
                "articleId='" + articleId + '\'' +
                ", contentId='" + contentId + '\'' +
                ", path='" + path + '\'' +
                ", vid='" + vid + '\'' +
                ", playToken='" + playToken + '\'' +
                ", playUrl='" + playUrl + '\'' +
                ", playType=" + playType +
                ", isPermissionForCast=" + isPermissionForCast +
                ", isPlayTotal=" + isPlayTotal +
                '}';
    }
}
