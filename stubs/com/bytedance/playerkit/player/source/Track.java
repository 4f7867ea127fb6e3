/* Stand-in for the ByteDance player kit (not served by any registry): only the members the app calls. */
package com.bytedance.playerkit.player.source;

public class Track {
    public static final int TRACK_TYPE_VIDEO = 1;

    private final int trackType;
    private final String url;
    private final long fileSize;
    private final Quality quality;

    public Track(int trackType, String url, long fileSize, Quality quality) {
        this.trackType = trackType;
        this.url = url;
        this.fileSize = fileSize;
        this.quality = quality;
    }

    public int getTrackType() {
        return trackType;
    }

    public String getUrl() {
        return url;
    }

    public long getFileSize() {
        return fileSize;
    }

    public Quality getQuality() {
        return quality;
    }
}
