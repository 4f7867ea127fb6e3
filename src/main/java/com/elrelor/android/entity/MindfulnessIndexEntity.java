/*
 * Models one JSON response with login and purchase flags, a quote, user data, practice statistics,
 * lists of content, article, act and slogan items, share images and a block of audio source
 * strings. Gson maps each annotated key onto its field, including into the nested static classes.
 * Every nested class implements Serializable, directly or through CountData, so the whole object
 * graph can be written with Java serialization. The four list getters turn a missing list into an
 * empty ArrayList, while the object getters return null when their key was absent.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson leaves a field null whenever its key is missing from the JSON; only the list fields get a
 * fallback, and that happens in their getters.
 */
public class MindfulnessIndexEntity implements Serializable {
    /**
     * Login state arrives as a string rather than a boolean, so callers compare text, and it is
     * null when the key is absent.
     */
    @SerializedName("is_login")
    private String isLogin;

    @SerializedName("user_data")
    private UserData userData;

    @SerializedName("quote")
    private String quote;

    /**
     * Nested totals for overall, weekly, guided and free practice; see Statistics for which blocks
     * carry the extra continuous fields.
     */
    @SerializedName("statistics")
    private Statistics statistics;

    /**
     * The element type of each List tells Gson which nested class to build for every item in the
     * JSON array.
     */
    @SerializedName("content_data")
    private List<ContentData> contentData;

    @SerializedName("article_data")
    private List<ArticleData> articleData;

    @SerializedName("act_data")
    private List<ActData> actData;

    /**
     * Purchase state is also a string and is read as given; nothing in this class checks its
     * value.
     */
    @SerializedName("is_buy")
    private String isBuy;

    @SerializedName("share_poster")
    private String sharePoster;

    @SerializedName("share_link_image")
    private String shareLinkImage;

    /**
     * A single object, not a list, holding the four audio source strings.
     */
    @SerializedName("audio_data")
    private AudioData audioData;

    /**
     * One of the four lazily defaulted lists; see getGuidedSloganList.
     */
    @SerializedName("guided_slogan_list")
    private List<GuidedSlogan> guidedSloganList;

    /**
     * Swaps a null list for a new empty ArrayList and stores it, so the field is non-null from
     * then on and later calls return the same instance. Items a caller adds therefore stay in the
     * entity. Example: JSON without act_data leaves actData null; getActData() returns an empty
     * list, and a second call returns that identical list.
     */
    public List<ActData> getActData() {
        if (actData == null) {
            actData = new ArrayList<>();
        }
        return actData;
    }

    /**
     * Same empty-list fallback as getActData, applied to article_data.
     */
    public List<ArticleData> getArticleData() {
        if (articleData == null) {
            articleData = new ArrayList<>();
        }
        return articleData;
    }

    /**
     * Same empty-list fallback as getActData, applied to content_data.
     */
    public List<ContentData> getContentData() {
        if (contentData == null) {
            contentData = new ArrayList<>();
        }
        return contentData;
    }

    /**
     * Same empty-list fallback as getActData, applied to guided_slogan_list.
     */
    public List<GuidedSlogan> getGuidedSloganList() {
        if (guidedSloganList == null) {
            guidedSloganList = new ArrayList<>();
        }
        return guidedSloganList;
    }

    /**
     * Unlike the list getters, this returns null when audio_data was missing, so check it before
     * reading the sources.
     */
    public AudioData getAudioData() {
        return audioData;
    }

    public String getIsBuy() {
        return isBuy;
    }

    public String getIsLogin() {
        return isLogin;
    }

    public String getQuote() {
        return quote;
    }

    public String getShareLinkImage() {
        return shareLinkImage;
    }

    public String getSharePoster() {
        return sharePoster;
    }

    /**
     * Returns null when statistics was missing from the JSON.
     */
    public Statistics getStatistics() {
        return statistics;
    }

    /**
     * Returns null when user_data was missing from the JSON.
     */
    public UserData getUserData() {
        return userData;
    }

    /**
     * Accepts null; the next getActData call then installs a fresh empty list instead of returning
     * null.
     */
    public void setActData(List<ActData> actData) {
        this.actData = actData;
    }

    public void setArticleData(List<ArticleData> articleData) {
        this.articleData = articleData;
    }

    public void setAudioData(AudioData audioData) {
        this.audioData = audioData;
    }

    /**
     * Passing null here is also undone lazily by the getter, which returns a new empty list.
     */
    public void setContentData(List<ContentData> contentData) {
        this.contentData = contentData;
    }

    public void setGuidedSloganList(List<GuidedSlogan> guidedSloganList) {
        this.guidedSloganList = guidedSloganList;
    }

    public void setIsBuy(String isBuy) {
        this.isBuy = isBuy;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    public void setShareLinkImage(String shareLinkImage) {
        this.shareLinkImage = shareLinkImage;
    }

    public void setSharePoster(String sharePoster) {
        this.sharePoster = sharePoster;
    }

    public void setStatistics(Statistics statistics) {
        this.statistics = statistics;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    /**
     * One slogan item with author, source and text strings, each null when its key is absent.
     */
    public static class GuidedSlogan implements Serializable {
        @SerializedName("author")
        private String author;

        @SerializedName("source")
        private String source;
        @SerializedName("text")
        private String text;

        public String getAuthor() {
            return author;
        }

        public String getSource() {
            return source;
        }

        public String getText() {
            return text;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Four audio source strings named for start, interval, end and silent playback. Any of them is
     * null when its key is missing.
     */
    public static class AudioData implements Serializable {
        @SerializedName("end_bowl_audio_src")
        private String endBowlAudioSrc;

        @SerializedName("interval_bowl_audio_src")
        private String intervalBowlAudioSrc;

        @SerializedName("silent_audio_src")
        private String silentAudioSrc;

        @SerializedName("start_bowl_audio_src")
        private String startBowlAudioSrc;

        public String getEndBowlAudioSrc() {
            return endBowlAudioSrc;
        }

        public String getIntervalBowlAudioSrc() {
            return intervalBowlAudioSrc;
        }

        public String getSilentAudioSrc() {
            return silentAudioSrc;
        }

        public String getStartBowlAudioSrc() {
            return startBowlAudioSrc;
        }

        public void setEndBowlAudioSrc(String endBowlAudioSrc) {
            this.endBowlAudioSrc = endBowlAudioSrc;
        }

        public void setIntervalBowlAudioSrc(String intervalBowlAudioSrc) {
            this.intervalBowlAudioSrc = intervalBowlAudioSrc;
        }

        public void setSilentAudioSrc(String silentAudioSrc) {
            this.silentAudioSrc = silentAudioSrc;
        }

        public void setStartBowlAudioSrc(String startBowlAudioSrc) {
            this.startBowlAudioSrc = startBowlAudioSrc;
        }
    }

    /**
     * Extends CountData, so a total_data object carries count and duration from the superclass
     * plus continuous and max_continuous. Gson fills inherited fields as well, and Serializable
     * comes through CountData.
     */
    public static class TotalData extends CountData {
        /**
         * Stored as text. Compare after parsing: as strings, "10" orders before "9", so a raw
         * compare of max_continuous "10" with continuous "9" gives the wrong answer.
         */
        @SerializedName("continuous")
        private String continuous;

        @SerializedName("max_continuous")
        private String maxContinuous;

        public String getContinuous() {
            return continuous;
        }

        public String getMaxContinuous() {
            return maxContinuous;
        }

        public void setContinuous(String continuous) {
            this.continuous = continuous;
        }

        public void setMaxContinuous(String maxContinuous) {
            this.maxContinuous = maxContinuous;
        }
    }

    /**
     * A count and duration pair reused for the week, guided and free blocks. Both are strings, so
     * sums need parsing first, and the caller must handle null or non-numeric values.
     */
    public static class CountData implements Serializable {
        @SerializedName("count")
        private String count;
        @SerializedName("duration")
        private String duration;

        public String getCount() {
            return count;
        }

        public String getDuration() {
            return duration;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }
    }


    /**
     * Typing totalData as TotalData rather than CountData is what lets Gson fill the continuous
     * fields, and only for the total block.
     */
    public static class Statistics implements Serializable {
        @SerializedName("total_data")
        private TotalData totalData;

        @SerializedName("week_data")
        private CountData weekData;

        @SerializedName("guided_practice")
        private CountData guidedPractice;

        @SerializedName("free_practice")
        private CountData freePractice;

        public CountData getFreePractice() {
            return freePractice;
        }

        public CountData getGuidedPractice() {
            return guidedPractice;
        }

        public TotalData getTotalData() {
            return totalData;
        }

        public CountData getWeekData() {
            return weekData;
        }

        public void setFreePractice(CountData freePractice) {
            this.freePractice = freePractice;
        }

        public void setGuidedPractice(CountData guidedPractice) {
            this.guidedPractice = guidedPractice;
        }

        public void setTotalData(TotalData totalData) {
            this.totalData = totalData;
        }

        public void setWeekData(CountData weekData) {
            this.weekData = weekData;
        }
    }

    /**
     * One article item with ids, display text, an image, flags and playback fields. duration and
     * duration_str arrive as separate keys, so setting one does not change the other.
     */
    public static class ArticleData implements Serializable {
        @SerializedName("article_id")
        private String articleId;

        @SerializedName("author")
        private String author;

        @SerializedName("content_title")
        private String contentTitle;

        @SerializedName("duration")
        private String duration;

        @SerializedName("duration_str")
        private String durationStr;

        @SerializedName("image")
        private String image;

        /**
         * The is_ flags are strings whose accepted values come from the server; this class does
         * not check them.
         */
        @SerializedName("is_listen")
        private String isListen;

        @SerializedName("is_practice")
        private String isPractice;

        @SerializedName("is_trial")
        private String isTrial;

        /**
         * media_key and media_key_full_url are separate keys; nothing here derives one from the
         * other.
         */
        @SerializedName("media_key")
        private String mediaKey;

        @SerializedName("media_key_full_url")
        private String mediaKeyFullUrl;

        /**
         * play_token and play_url are stored as given and are not combined here.
         */
        @SerializedName("play_token")
        private String playToken;

        @SerializedName("play_url")
        private String playUrl;

        @SerializedName("title")
        private String title;

        @SerializedName("title_prefix")
        private String titlePrefix;

        @SerializedName("vid")
        private String vid;

        public String getArticleId() {
            return articleId;
        }

        public String getAuthor() {
            return author;
        }

        public String getContentTitle() {
            return contentTitle;
        }

        public String getDuration() {
            return duration;
        }

        public String getDurationStr() {
            return durationStr;
        }

        public String getImage() {
            return image;
        }

        public String getIsListen() {
            return isListen;
        }

        public String getIsPractice() {
            return isPractice;
        }

        public String getIsTrial() {
            return isTrial;
        }

        public String getMediaKey() {
            return mediaKey;
        }

        public String getMediaKeyFullUrl() {
            return mediaKeyFullUrl;
        }

        public String getPlayToken() {
            return playToken;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getTitlePrefix() {
            return titlePrefix;
        }

        public String getVid() {
            return vid;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setDurationStr(String durationStr) {
            this.durationStr = durationStr;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIsListen(String isListen) {
            this.isListen = isListen;
        }

        public void setIsPractice(String isPractice) {
            this.isPractice = isPractice;
        }

        public void setIsTrial(String isTrial) {
            this.isTrial = isTrial;
        }

        public void setMediaKey(String mediaKey) {
            this.mediaKey = mediaKey;
        }

        public void setMediaKeyFullUrl(String mediaKeyFullUrl) {
            this.mediaKeyFullUrl = mediaKeyFullUrl;
        }

        public void setPlayToken(String playToken) {
            this.playToken = playToken;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitlePrefix(String titlePrefix) {
            this.titlePrefix = titlePrefix;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }
    }

    /**
     * An image and a URL, the same shape as MindfulnessEntity but a separate type, so moving
     * values between the two means copying fields.
     */
    public static class ActData implements Serializable {
        @SerializedName("image")
        private String image;

        @SerializedName("url")
        private String url;

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One content item with author, id, description, image, subtitle and title, each null when its
     * key is missing.
     */
    public static class ContentData implements Serializable {
        @SerializedName("author")
        private String author;

        /**
         * 内容id
         */
        @SerializedName("content_id")
        private String contentId;

        /**
         * 描述
         */
        @SerializedName("desc")
        private String desc;

        @SerializedName("image")
        private String image;

        @SerializedName("sub_title")
        private String subTitle;

        @SerializedName("title")
        private String title;

        public String getAuthor() {
            return author;
        }

        public String getContentId() {
            return contentId;
        }

        public String getDesc() {
            return desc;
        }

        public String getImage() {
            return image;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Avatar URL and nickname of the user, both null when absent.
     */
    public static class UserData implements Serializable {
        @SerializedName("avatar_url")
        private String avatarUrl;

        @SerializedName("nickname")
        private String nickname;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
