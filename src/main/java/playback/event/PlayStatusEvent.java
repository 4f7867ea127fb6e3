/*
 * Carries one snapshot of playback state: status and error code, the current media item, the play
 * flag, time strings, progress values, track metadata, total duration and play mode. Every setter
 * returns this, so a sender can chain calls while building one event. Boxed fields such as isPlay,
 * mediaCurrentProgress and loadProgress stay null until set, which lets a receiver tell "not
 * reported" from false or 0. The primitive fields start at 0.
 */
package playback.event;

import com.elrelor.android.model.boxstore.media.MediaDataEntity;

public class PlayStatusEvent {
    /**
     * Plain int, so an event never given a status reads 0.
     */
    public int playStatus;


    public int playErrorCode;
    public MediaDataEntity currentMedia;
    /**
     * Boxed, so getIsPlay can return null; unboxing that into a boolean throws
     * NullPointerException.
     */
    public Boolean isPlay;


    /**
     * The times are held as strings, apart from the numeric totalDuration; nothing in this class
     * keeps the two in step.
     */
    public String mediaTotalTime;
    public String mediaCurrentTime;
    /**
     * Null until setMediaCurrentProgress is called, as is loadProgress until setLoadProgress.
     */
    public Integer mediaCurrentProgress;
    public Integer loadProgress;

    public String coverUrl;
    public String title;
    public String artist;
    public String album;

    /**
     * Stays 0 unless setTotalDuration is called.
     */
    public long totalDuration = 0;

    /**
     * Defaults to 0 when the sender never calls setPlayMode.
     */
    public int playMode = 0;

    /**
     * Chainable, e.g. new PlayStatusEvent().setPlayMode(1).setTotalDuration(5000) returns the same
     * event with both fields set.
     */
    public PlayStatusEvent setPlayMode(int playMode) {
        this.playMode = playMode;
        return this;
    }

    public PlayStatusEvent setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
        return this;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public MediaDataEntity getCurrentMedia() {
        return currentMedia;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getAlbum() {
        return album;
    }

    public Integer getLoadProgress() {
        return loadProgress;
    }

    public Integer getMediaCurrentProgress() {
        return mediaCurrentProgress;
    }

    public String getMediaCurrentTime() {
        return mediaCurrentTime;
    }

    public String getMediaTotalTime() {
        return mediaTotalTime;
    }

    public Boolean getIsPlay() {
        return isPlay;
    }

    public int getPlayErrorCode() {
        return playErrorCode;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public int getPlayMode() {
        return playMode;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public PlayStatusEvent setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
        return this;
    }

    public PlayStatusEvent setCurrentMedia(MediaDataEntity currentMedia) {
        this.currentMedia = currentMedia;
        return this;
    }

    public PlayStatusEvent setTitle(String title) {
        this.title = title;
        return this;
    }

    public PlayStatusEvent setArtist(String artist) {
        this.artist = artist;
        return this;
    }

    public PlayStatusEvent setAlbum(String album) {
        this.album = album;
        return this;
    }

    public PlayStatusEvent setLoadProgress(Integer loadProgress) {
        this.loadProgress = loadProgress;
        return this;
    }

    @Override
    public String toString() {
        // Leaves coverUrl, title, artist, album and playMode out of the text, and prints
        // currentMedia through its own toString.
        return "PlayStatusEvent{" +
                "playStatus=" + playStatus +
                ", playErrorCode=" + playErrorCode +
                ", currentMedia=" + currentMedia +
                ", isPlay=" + isPlay +
                ", mediaTotalTime='" + mediaTotalTime + '\'' +
                ", mediaCurrentTime='" + mediaCurrentTime + '\'' +
                ", mediaCurrentProgress=" + mediaCurrentProgress +
                ", loadProgress=" + loadProgress +
                ", totalDuration=" + totalDuration +
                '}';
    }

    public PlayStatusEvent setMediaCurrentProgress(Integer mediaCurrentProgress) {
        this.mediaCurrentProgress = mediaCurrentProgress;
        return this;
    }

    public PlayStatusEvent setMediaCurrentTime(String mediaCurrentTime) {
        this.mediaCurrentTime = mediaCurrentTime;
        return this;
    }

    public PlayStatusEvent setMediaTotalTime(String mediaTotalTime) {
        this.mediaTotalTime = mediaTotalTime;
        return this;
    }

    public PlayStatusEvent setIsPlay(Boolean isPlay) {
        this.isPlay = isPlay;
        return this;
    }

    public PlayStatusEvent setPlayErrorCode(int playErrorCode) {
        this.playErrorCode = playErrorCode;
        return this;
    }

    public PlayStatusEvent setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
        return this;
    }
}
