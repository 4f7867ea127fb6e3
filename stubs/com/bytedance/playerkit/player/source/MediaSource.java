/* Stand-in for the ByteDance player kit (not served by any registry): only the members the app calls. */
package com.bytedance.playerkit.player.source;

import com.bytedance.playerkit.utils.ExtraObject;

import java.util.ArrayList;
import java.util.List;

/** What a VideoView plays: a direct URL, or a VOD id and play token (which only the vendor service resolves). */
public class MediaSource extends ExtraObject {
    public static final int SOURCE_TYPE_URL = 0;
    public static final int SOURCE_TYPE_ID = 1;

    private final int sourceType;
    private final String mediaId;
    private final List<Track> tracks = new ArrayList<>();
    private String coverUrl;
    private long duration;
    private String syncProgressId;

    private MediaSource(int sourceType, String mediaId) {
        this.sourceType = sourceType;
        this.mediaId = mediaId;
    }

    public static MediaSource createUrlSource(String mediaId, String url, String cacheKey) {
        MediaSource source = new MediaSource(SOURCE_TYPE_URL, mediaId);
        source.tracks.add(new Track(Track.TRACK_TYPE_VIDEO, url, 0, null));
        return source;
    }

    /**
     * The play token is dropped in this stub and never stored; in the player kit, the id source
     * keeps the token, which it needs to resolve the video id into playable tracks.
     */
    public static MediaSource createIdSource(String mediaId, String playAuthToken) {
        return new MediaSource(SOURCE_TYPE_ID, mediaId);
    }

    public static String dump(MediaSource source) {
        if (source == null) {
            return "null";
        }
        return "MediaSource{type=" + source.sourceType + ", id=" + source.mediaId + ", tracks=" + source.tracks.size()
                + ", duration=" + source.duration + ", syncProgressId=" + source.syncProgressId + '}';
    }

    public List<Track> getTracks() {
        return tracks;
    }

    public List<Track> getTracks(int trackType) {
        List<Track> result = new ArrayList<>();
        for (Track track : tracks) {
            if (track.getTrackType() == trackType) {
                result.add(track);
            }
        }
        return result;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSyncProgressId(String syncProgressId) {
        this.syncProgressId = syncProgressId;
    }
}
