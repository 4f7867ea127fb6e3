/*
 * Maps one article or episode entry from JSON through Gson, with flags, durations and listening
 * progress kept as raw strings. dataType has no @SerializedName and is meant to be assigned with
 * setDataType to mark the entry as one of the Type kinds. getListenPercent and getListenTime are
 * the only members with logic: they turn their stored strings into non-negative ints and fall back
 * to 0. All other members are plain getters and setters.
 */
package com.elrelor.android.newFramework.model.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 老的集合和专辑下的文章
 */
@SuppressWarnings("unused")
public class SubArticleBean {
	/**
	 * TypeTopInfo 顶部banner和tab TypeTitle 分组标题 TypeArticle
	 * 文章(文章、视频、单集都用一种样式) TypeContent
	 * 主题(所有需要样式，一套滑动列表样式) TypeEmpty暂无内容样式
	 */
	public enum Type {

		/**
		 * None of these values is assigned by the class itself, so the type stays null until code
		 * sets it.
		 */
		TypeTopInfo, TypeTitle, TypeContent, // 内容
		TypePlayList, // 合辑,列表
		TypeArticle, // 单集
		TypeButtom, TypeNone, TypeEmpty
	}

	public Type dataType;

	@SerializedName("article_id")
	private String articleId;
	@SerializedName("article_title")
	private String articleTitle;
	@SerializedName("author")
	private String author;

	/**
	 * Gson leaves this at 0 when the key is absent from the JSON.
	 */
	@SerializedName("empty_type")
	private int emptyType;

	public Type getDataType() {
		return dataType;
	}

	public int getEmptyType() {
		return emptyType;
	}

	public void setEmptyType(int emptyType) {
		this.emptyType = emptyType;
	}

	@SerializedName("background_img")
	private String backgroundImg;
	@SerializedName("catalog_id")
	private String catalogId;
	@SerializedName("content_id")
	private String contentId;
	@SerializedName("content_title")
	private String contentTitle;
	@SerializedName("date_title")
	private String dateTitle;
	/**
	 * Kept as a string of seconds and never parsed here, so callers must convert it themselves.
	 */
	@SerializedName("duration")
	private String duration;// 课程时长，秒
	@SerializedName("duration_str")
	private String durationStr;// 课程时长，带“分钟”字符串
	@SerializedName("img")
	private String img;
	/**
	 * An int flag that defaults to 0 when missing, unlike the string flags below.
	 */
	@SerializedName("is_ad")
	private int isAd;// 是否为高亮
	/**
	 * The flags use two encodings, "N"/"Y" here and for isLock, but "0"/"1" for isTrial, isVipFree
	 * and isVipOnly, so each must be compared against its own form.
	 */
	@SerializedName("is_finish")
	private String isFinish;// 是否学完 "N": "否"，"Y": "是"
	@SerializedName("is_lock")
	private String isLock;// 是否锁定 "N": "否"，"Y": "是"
	@SerializedName("is_trial")
	private String isTrial;// 是否支持试看 "0": "否"，"1": "是"
	@SerializedName("is_vip_free")
	private String isVipFree;// 是否为 vip 专属免费 "0": "否"，"1": "是"
	@SerializedName("is_vip_only")
	private String isVipOnly;// 是否为 vip 专属 "0": "否"，"1": "是"
	@SerializedName("last_listen_time")
	private String lastListenTime;// 上次收听时间（精确到秒）
	@SerializedName("media_key")
	private String mediaKey;// 音频 文件 KEY
	@SerializedName("media_key_full_url")
	private String mediaKeyFullUrl;// 音频 全路径
	@SerializedName("media_type")
	private String mediaType;// 课程类型（中文）
	@SerializedName("media_type_en")
	private String mediaTypeEn;// 课程类型（英文）：read => articles article
													// => 单集 video => 视频
													// column => 专栏
	@SerializedName("old_vip_type")
	private String oldVipType;// "Y": "VIP专属音频"
								// "VIP-free": "VIP专属免费音频"
								// "New": "开学倒计时"
	@SerializedName("sample_media_full_url")
	private String sampleMediaFullUrl;// 试看音频 全路径
	@SerializedName("sort_number")
	private String sortNumber;// 排序方式
	@SerializedName("time_group")
	private String timeGroup; // 时间段
	@SerializedName("updated_at")
	private String updatedAt;
	@SerializedName("url")
	private String url;
	/**
	 * Stored raw as a string and read back as an int through getListenPercent.
	 */
	@SerializedName("listen_percent")
	private String listenPercent;//最后收听百分比
	@SerializedName("listen_time")
	private String listenTime;//最后收听时间

	/**
	 * The three documented values are plain strings; no constant or enum in this class checks
	 * them.
	 */
	@SerializedName("vip_type")
	private String vipType;// 是否专享 N 普通课程 Y 普通专享课程 VIP-free 专属免费课程

	/**
	 * Returns 0 for a null or empty string. Otherwise it parses an int and drops the sign: "45"
	 * gives 45 and "-45" gives 45. "45.5" or "abc" throws NumberFormatException, which is printed,
	 * and the method returns 0.
	 */
	public int getListenPercent() {
		if (!TextUtils.isEmpty(listenPercent)) {
			try {
				return Math.abs(Integer.valueOf(listenPercent));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}

	/**
	 * Uses the same parse rules as getListenPercent: "120" gives 120, "-120" gives 120, and empty
	 * or non-integer text gives 0.
	 */
	public int getListenTime() {
		if (!TextUtils.isEmpty(listenTime)) {
			try {
				return Math.abs(Integer.valueOf(listenTime));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}

	public String getArticleId() {
		return articleId;
	}

	public String getArticleTitle() {
		return articleTitle;
	}

	public String getAuthor() {
		return author;
	}

	public String getBackgroundImg() {
		return backgroundImg;
	}

	public String getCatalogId() {
		return catalogId;
	}

	public String getContentId() {
		return contentId;
	}

	public String getContentTitle() {
		return contentTitle;
	}

	public String getDateTitle() {
		return dateTitle;
	}

	public String getDuration() {
		return duration;
	}

	public String getDurationStr() {
		return durationStr;
	}

	public String getImg() {
		return img;
	}

	public int getIsAd() {
		return isAd;
	}

	public String getIsFinish() {
		return isFinish;
	}

	public String getIsLock() {
		return isLock;
	}

	public String getIsTrial() {
		return isTrial;
	}

	public String getIsVipFree() {
		return isVipFree;
	}

	public String getIsVipOnly() {
		return isVipOnly;
	}

	public String getLastListenTime() {
		return lastListenTime;
	}

	public String getMediaKey() {
		return mediaKey;
	}

	public String getMediaKeyFullUrl() {
		return mediaKeyFullUrl;
	}

	public String getMediaType() {
		return mediaType;
	}

	public String getMediaTypeEn() {
		return mediaTypeEn;
	}

	public String getOldVipType() {
		return oldVipType;
	}

	public String getSampleMediaFullUrl() {
		return sampleMediaFullUrl;
	}

	public String getSortNumber() {
		return sortNumber;
	}

	public String getTimeGroup() {
		return timeGroup;
	}

	public String getUpdatedAt() {
		return updatedAt;
	}

	public String getUrl() {
		return url;
	}

	public String getVipType() {
		return vipType;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public void setArticleTitle(String articleTitle) {
		this.articleTitle = articleTitle;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setBackgroundImg(String backgroundImg) {
		this.backgroundImg = backgroundImg;
	}

	public void setCatalogId(String catalogId) {
		this.catalogId = catalogId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public void setContentTitle(String contentTitle) {
		this.contentTitle = contentTitle;
	}

	public void setDateTitle(String dateTitle) {
		this.dateTitle = dateTitle;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setDurationStr(String durationStr) {
		this.durationStr = durationStr;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setIsAd(int isAd) {
		this.isAd = isAd;
	}

	public void setIsFinish(String isFinish) {
		this.isFinish = isFinish;
	}

	public void setIsLock(String isLock) {
		this.isLock = isLock;
	}

	public void setIsTrial(String isTrial) {
		this.isTrial = isTrial;
	}

	public void setIsVipFree(String isVipFree) {
		this.isVipFree = isVipFree;
	}

	public void setIsVipOnly(String isVipOnly) {
		this.isVipOnly = isVipOnly;
	}

	public void setLastListenTime(String lastListenTime) {
		this.lastListenTime = lastListenTime;
	}

	/**
	 * Takes the raw string, while the matching getter returns the parsed int, so a value like
	 * "abc" is stored here but reads back as 0.
	 */
	public void setListenPercent(String listenPercent) {
		this.listenPercent = listenPercent;
	}

	public void setListenTime(String listenTime) {
		this.listenTime = listenTime;
	}

	public void setMediaKey(String mediaKey) {
		this.mediaKey = mediaKey;
	}

	public void setMediaKeyFullUrl(String mediaKeyFullUrl) {
		this.mediaKeyFullUrl = mediaKeyFullUrl;
	}

	public void setMediaType(String mediaType) {
		this.mediaType = mediaType;
	}

	public void setMediaTypeEn(String mediaTypeEn) {
		this.mediaTypeEn = mediaTypeEn;
	}

	public void setOldVipType(String oldVipType) {
		this.oldVipType = oldVipType;
	}

	public void setSampleMediaFullUrl(String sampleMediaFullUrl) {
		this.sampleMediaFullUrl = sampleMediaFullUrl;
	}

	public void setSortNumber(String sortNumber) {
		this.sortNumber = sortNumber;
	}

	public void setTimeGroup(String timeGroup) {
		this.timeGroup = timeGroup;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVipType(String vipType) {
		this.vipType = vipType;
	}

	/**
	 * The only setter for the client-side type; nothing else in this class assigns dataType.
	 */
	public void setDataType(Type dataType) {
		this.dataType = dataType;
	}
}
