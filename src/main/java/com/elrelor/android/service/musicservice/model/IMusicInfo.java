/*
 * Contract for one playable track's metadata, read by MusicConvertUtil when it builds
 * MediaMetadata and MediaMetadataCompat objects.
 */
package com.elrelor.android.service.musicservice.model;

/**
 * 音乐信息接口
 */
public interface IMusicInfo {

    String getMediaId();

    String getTitle();

    String getAlbum();

    String getArtist();

    String freeType();

    long getCurrentPosition();

    String getDescription();

    String getSource();

    String getGenre();

    String getArtUrl();

    String getAlbumArtUrl();

    long getDurationLong();
}
