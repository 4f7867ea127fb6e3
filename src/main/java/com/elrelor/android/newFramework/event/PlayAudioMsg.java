/*
 * Describes one request to play audio: content, article, host, library and chapter ids, several
 * position values (listenTime, listenPercent, listenTimeMs, customPercent) and many boolean
 * switches. The class is Parcelable so it can travel in Intents or Bundles, and each field carries
 * a Gson @SerializedName key so the same object maps to snake_case JSON. The Parcel constructor
 * and writeToParcel must list fields in exactly the same order and with the same types, and
 * CREATOR links that constructor to the platform. Beyond that the class only stores values: no
 * accessor checks or converts anything, so strings may be null.
 */
package com.elrelor.android.newFramework.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PlayAudioMsg implements Parcelable {

    /**
     * Field declaration order does not decide the parcel layout: articleId is declared first here
     * but is written and read second, after contentId.
     */
    @SerializedName("article_id")
    private String articleId;
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("host_id")
    private String hostId;
    /**
     * listenTime defaults to -1, not 0, when the no-arg constructor runs or when Gson finds no
     * listen_time key; a parcel round trip keeps whatever value was written.
     */
    @SerializedName("listen_time")
    private int listenTime = -1;
    @SerializedName("listen_percent")
    private int listenPercent;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("is_local_enter")
    private boolean isLocalEnter;
    @SerializedName("is_appoint_part")
    private boolean isAppointPart;
    @SerializedName("is_not_show_tip")
    private boolean isNotShowTip;
    @SerializedName("spec_article_id")
    private String specArticleId; // 指定ArticleId 播放该章节
    // 听听跳转
    @SerializedName("is_from_sub")
    private boolean isFromSub; // 听听订阅界面直接播放不批量获取声音
    @SerializedName("is_start_play_for_seek")
    private boolean isStartPlayForSeek; // 是手动选择进度 播放 还是直接快进到对应进度
    @SerializedName("is_seek_play_now")
    private boolean isSeekPlayNow; // 是否立即播放
    // 播放位置，精确到毫秒
    @SerializedName("listen_time_ms")
    private long listenTimeMs;
    @SerializedName("play_type")
    private int playType;
    @SerializedName("is_play_total")
    private boolean isPlayTotal;
    /**
     * isFromArt is the only field left out of writeToParcel and the Parcel constructor, so a copy
     * rebuilt from a Parcel holds false here, while Gson still writes and reads it.
     */
    @SerializedName("is_from_art")
    private boolean isFromArt;
    /**
     * Defaults to true, so isPlayNow() returns true unless setPlayNow(false) is called or the JSON
     * sets it to false.
     */
    @SerializedName("is_play_now")
    private boolean isPlayNow = true;
    @SerializedName("custom_percent")
    private int customPercent;
    @SerializedName("read_id")
    private String readId;
    // 同步播放 使用
    @SerializedName("is_force")
    private boolean isForce;
    /**
     * lastOrNext comes last in the parcel, after isForce and isPlayNow, even though it is declared
     * before several other fields.
     */
    @SerializedName("last_or_next")
    private int lastOrNext;

    // 播放声音
    @SerializedName("lead_content_id")
    private String leadContentId; // 领播数据ContentId
    @SerializedName("lead_article_id")
    private String leadArticleId; // 数据ArticleId

    @SerializedName("is_force_local")
    private boolean isForceLocal; // 强制播放本地 内容 非强制播放时本地有则播放本地

    @SerializedName("library_id")
    private String libraryId; // 图书馆Id
    @SerializedName("library_article_id")
    private String libraryArticleId; // 图书馆 ArticleId
    @SerializedName("catalog_id")
    private String catalogId; // catalog_id
    @SerializedName("chapter_id")
    private String chapterId; // chapter_id

    @SerializedName("voice_code")
    private String voiceCode; // 播音员code
    @SerializedName("content_type")
    private String contentType; // 内容类型

    /**
     * Gson calls this constructor, so the field initializers run and listenTime starts at -1 and
     * isPlayNow at true before JSON values are applied.
     */
    public PlayAudioMsg() {
    }

    /**
     * Rebuilds a message by reading the Parcel in the exact order writeToParcel wrote it; a new
     * field must go into both methods at the same position, or every later read picks up the wrong
     * data.
     */
    public PlayAudioMsg(Parcel in) {
        contentId = in.readString();
        articleId = in.readString();
        hostId = in.readString();
        listenTime = in.readInt();
        listenPercent = in.readInt();
        userId = in.readString();
        // Each boolean travels as one byte; any nonzero byte reads as true, which matches the 1 or
        // 0 written on the other side.
        isLocalEnter = in.readByte() != 0;
        isAppointPart = in.readByte() != 0;
        isNotShowTip = in.readByte() != 0;
        specArticleId = in.readString();
        isFromSub = in.readByte() != 0;
        isStartPlayForSeek = in.readByte() != 0;
        isSeekPlayNow = in.readByte() != 0;
        // listenTimeMs is a long, so this must stay readLong to match writeLong; reading it as an
        // int would shift every field after it.
        listenTimeMs = in.readLong();
        playType = in.readInt();
        isPlayTotal = in.readByte() != 0;
        customPercent = in.readInt();
        readId = in.readString();
        leadContentId = in.readString();
        leadArticleId = in.readString();
        isForceLocal = in.readByte() != 0;
        libraryId = in.readString();
        libraryArticleId = in.readString();
        catalogId = in.readString();
        chapterId = in.readString();
        voiceCode = in.readString();
        contentType = in.readString();
        // isForce, isPlayNow and lastOrNext sit at the tail of the layout in both methods, so they
        // are read last.
        isForce = in.readByte() != 0;
        isPlayNow = in.readByte() != 0;
        lastOrNext = in.readInt();
    }


    /**
     * Writes fields in the order the Parcel constructor reads them; flags is not used, so the
     * output is the same whatever flags the caller passes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contentId);
        dest.writeString(articleId);
        dest.writeString(hostId);
        dest.writeInt(listenTime);
        dest.writeInt(listenPercent);
        dest.writeString(userId);
        // Each boolean becomes byte 1 or 0; for example, isLocalEnter true is written as 1 and
        // read back as 1 != 0, which is true.
        dest.writeByte((byte) (isLocalEnter ? 1 : 0));
        dest.writeByte((byte) (isAppointPart ? 1 : 0));
        dest.writeByte((byte) (isNotShowTip ? 1 : 0));
        dest.writeString(specArticleId);
        dest.writeByte((byte) (isFromSub ? 1 : 0));
        dest.writeByte((byte) (isStartPlayForSeek ? 1 : 0));
        dest.writeByte((byte) (isSeekPlayNow ? 1 : 0));
        dest.writeLong(listenTimeMs);
        dest.writeInt(playType);
        dest.writeByte((byte) (isPlayTotal ? 1 : 0));
        dest.writeInt(customPercent);
        dest.writeString(readId);
        dest.writeString(leadContentId);
        dest.writeString(leadArticleId);
        dest.writeByte((byte) (isForceLocal ? 1 : 0));
        dest.writeString(libraryId);
        dest.writeString(libraryArticleId);
        dest.writeString(catalogId);
        dest.writeString(chapterId);
        dest.writeString(voiceCode);
        dest.writeString(contentType);
        dest.writeByte((byte) (isForce ? 1 : 0));
        dest.writeByte((byte) (isPlayNow ? 1 : 0));
        dest.writeInt(lastOrNext);


    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors, which fits because every field is a
        // string, int, long or boolean.
        return 0;
    }

    /**
     * Android looks up this public static field named CREATOR to unparcel the class, and
     * createFromParcel hands the work to the Parcel constructor.
     */
    public static final Creator<PlayAudioMsg> CREATOR = new Creator<PlayAudioMsg>() {
        @Override
        public PlayAudioMsg createFromParcel(Parcel in) {
            return new PlayAudioMsg(in);
        }

        @Override
        public PlayAudioMsg[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the platform then fills.
            return new PlayAudioMsg[size];
        }
    };

    /**
     * From here on, getters return fields as stored; unlike CartChangeMsg, no null string is
     * turned into an empty one.
     */
    public String getArticleId() {
        return articleId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public int getCustomPercent() {
        return customPercent;
    }

    public String getHostId() {
        return hostId;
    }

    public int getLastOrNext() {
        return lastOrNext;
    }

    public String getLeadArticleId() {
        return leadArticleId;
    }

    public String getLeadContentId() {
        return leadContentId;
    }

    public String getLibraryArticleId() {
        return libraryArticleId;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public int getListenPercent() {
        return listenPercent;
    }

    public int getListenTime() {
        return listenTime;
    }

    public long getListenTimeMs() {
        return listenTimeMs;
    }

    public int getPlayType() {
        return playType;
    }

    public String getReadId() {
        return readId;
    }

    public String getSpecArticleId() {
        return specArticleId;
    }

    public String getUserId() {
        return userId;
    }

    public String getVoiceCode() {
        return voiceCode;
    }

    /**
     * Boolean getters keep the is prefix while the matching setters drop it, as setAppointPart
     * does for isAppointPart.
     */
    public boolean isAppointPart() {
        return isAppointPart;
    }

    public boolean isForce() {
        return isForce;
    }

    public boolean isForceLocal() {
        return isForceLocal;
    }

    public boolean isFromArt() {
        return isFromArt;
    }

    public boolean isFromSub() {
        return isFromSub;
    }

    public boolean isLocalEnter() {
        return isLocalEnter;
    }

    public boolean isNotShowTip() {
        return isNotShowTip;
    }

    public boolean isPlayNow() {
        return isPlayNow;
    }

    public boolean isPlayTotal() {
        return isPlayTotal;
    }

    public boolean isSeekPlayNow() {
        return isSeekPlayNow;
    }

    public boolean isStartPlayForSeek() {
        return isStartPlayForSeek;
    }

    public void setAppointPart(boolean appointPart) {
        isAppointPart = appointPart;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCustomPercent(int customPercent) {
        this.customPercent = customPercent;
    }

    public void setForce(boolean force) {
        isForce = force;
    }

    public void setForceLocal(boolean forceLocal) {
        isForceLocal = forceLocal;
    }

    public void setFromArt(boolean fromArt) {
        isFromArt = fromArt;
    }

    public void setFromSub(boolean fromSub) {
        isFromSub = fromSub;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public void setLastOrNext(int lastOrNext) {
        this.lastOrNext = lastOrNext;
    }

    public void setLeadArticleId(String leadArticleId) {
        this.leadArticleId = leadArticleId;
    }

    public void setLeadContentId(String leadContentId) {
        this.leadContentId = leadContentId;
    }

    public void setLibraryArticleId(String libraryArticleId) {
        this.libraryArticleId = libraryArticleId;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public void setListenPercent(int listenPercent) {
        this.listenPercent = listenPercent;
    }

    /**
     * setListenTime accepts any int, including the -1 default, with no range check; the percent
     * setters behave the same way.
     */
    public void setListenTime(int listenTime) {
        this.listenTime = listenTime;
    }

    public void setListenTimeMs(long listenTimeMs) {
        this.listenTimeMs = listenTimeMs;
    }

    public void setLocalEnter(boolean localEnter) {
        isLocalEnter = localEnter;
    }

    public void setNotShowTip(boolean notShowTip) {
        isNotShowTip = notShowTip;
    }

    public void setPlayNow(boolean playNow) {
        isPlayNow = playNow;
    }

    public void setPlayTotal(boolean playTotal) {
        isPlayTotal = playTotal;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setReadId(String readId) {
        this.readId = readId;
    }

    public void setSeekPlayNow(boolean seekPlayNow) {
        isSeekPlayNow = seekPlayNow;
    }

    public void setSpecArticleId(String specArticleId) {
        this.specArticleId = specArticleId;
    }

    public void setStartPlayForSeek(boolean startPlayForSeek) {
        isStartPlayForSeek = startPlayForSeek;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVoiceCode(String voiceCode) {
        this.voiceCode = voiceCode;
    }
}
