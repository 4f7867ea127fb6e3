/*
 * Event reporting the player's state and progress for one piece of audio, with ids and
 * paid-content flags carried along for receivers. Getters and setters mostly pass values through;
 * only contentId, articleId and articleName are normalised, so their getters never return null.
 * Progress is held twice, as currentTime with TotalTime and as percent, and nothing here keeps the
 * two in step.
 */
package com.elrelor.android.newFramework.event;

public class UpdataPlayerStateMsg {
    /**
     * Four states; state stays null until setState is called, so receivers must handle null before
     * switching on it.
     */
    public enum Type {
        Player_Playing,  // 播放
        Player_Pause, // 暂停
        Player_Finish, // 结束
        Player_BUFFERING, //缓冲中
    }

    private Type state;
    private long currentTime; // 当前进度
    /**
     * The field name is capitalised; setTotalTime assigns TotalTime directly, which works because
     * its parameter totalTime differs in case.
     */
    private long TotalTime; // 总进度
    /**
     * percent is stored as given and not derived from the times: for currentTime 30000 and
     * TotalTime 120000, a caller must compute and set 25 itself, and no range check applies.
     */
    private int percent; // 百分比
    private String contentId; // 声音id
    private String contentType; // 声音类型
    /**
     * broadcastId, readId, artId and the fields below stay null when unset, unlike contentId,
     * articleId and articleName.
     */
    private String broadcastId; // 广播 id 可空
    private String readId; // 听听 id 后台播放时需要传递
    private String artId; // 听听 id 后台播放时需要传递
    private String articleName; //  听听 播放用
    private String articleId; //  听听 id 可空
    /**
     * These flags are strings, not booleans, so compare them with equals; null means the flag was
     * never set, which is not the same as "0".
     */
    private String isPartCharge; // 该章节是否存在部分收费  1 是 0 否
    private String isLock;        // 是否试读  1 是 0 否
    private String isFinish; // 是否试读后 全听
    private String partChargeText;
    private String hostId; // 主播id
    private String libraryId; // 图书馆 id
    private String libraryArticleId; // 图书馆 章节 id
    private String isPartBuy;
    private String catalogId; // catalogId
    private String chapterId; // chapterId

    public String getArtId() {
        return artId;
    }

    /**
     * Returns an empty string instead of null, which covers both a setter that was never called
     * and a null passed in.
     */
    public String getArticleId() {
        return articleId == null ? "" : articleId;
    }

    public String getArticleName() {
        return articleName == null ? "" : articleName;
    }

    public String getBroadcastId() {
        return broadcastId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getContentId() {
        return contentId == null ? "" : contentId;
    }

    /**
     * contentType has no null mapping, unlike contentId just above, so this getter can return
     * null.
     */
    public String getContentType() {
        return contentType;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public String getHostId() {
        return hostId;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public String getIsLock() {
        return isLock;
    }

    public String getIsPartBuy() {
        return isPartBuy;
    }

    public String getIsPartCharge() {
        return isPartCharge;
    }

    public String getLibraryArticleId() {
        return libraryArticleId;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public String getPartChargeText() {
        return partChargeText;
    }

    public int getPercent() {
        return percent;
    }

    public String getReadId() {
        return readId;
    }

    public Type getState() {
        return state;
    }

    public long getTotalTime() {
        return TotalTime;
    }

    public void setArtId(String artId) {
        this.artId = artId;
    }

    /**
     * Stores null as an empty string, so this setter and getArticleId agree on never exposing
     * null.
     */
    public void setArticleId(String articleId) {
        this.articleId = articleId == null ? "" : articleId;
    }

    public void setArticleName(String articleName) {
        this.articleName = articleName == null ? "" : articleName;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId == null ? "" : contentId;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    public void setIsPartBuy(String isPartBuy) {
        this.isPartBuy = isPartBuy;
    }

    public void setIsPartCharge(String isPartCharge) {
        this.isPartCharge = isPartCharge;
    }

    public void setLibraryArticleId(String libraryArticleId) {
        this.libraryArticleId = libraryArticleId;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public void setPartChargeText(String partChargeText) {
        this.partChargeText = partChargeText;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setReadId(String readId) {
        this.readId = readId;
    }

    public void setState(Type state) {
        this.state = state;
    }

    public void setTotalTime(long totalTime) {
        TotalTime = totalTime;
    }

}
