/*
 * Converts between the app's IMusicInfo tracks and the media metadata types used by media
 * sessions. There are two kinds of forward conversion, to the platform MediaMetadata and to the
 * support-library MediaMetadataCompat. Both write the same ten keys: id, media URI from getSource,
 * album, artist, description, duration, genre, art URI, album-art URI and title. The reverse
 * converters read those same keys back into a new MusicInfo through its chained setters. freeType
 * and getCurrentPosition are not carried across, so a round trip drops them.
 */
package com.elrelor.android.service.musicservice.utils;

import android.media.MediaMetadata;
import android.os.Build;
import android.support.v4.media.MediaMetadataCompat;

import androidx.annotation.RequiresApi;

import com.elrelor.android.service.musicservice.bean.MusicInfo;
import com.elrelor.android.service.musicservice.model.IMusicInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐实体转换为 {@link MediaMetadata} 工具类
 *
 */
public class MusicConvertUtil {

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static MediaMetadata convertToMediaMetadata(IMusicInfo music) {
        // The media URI key is the compat constant but is stored in the platform builder as a
        // plain string key. The reverse converter reads it back with the same constant.
        return new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_MEDIA_ID, music.getMediaId())
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, music.getSource())
                .putString(MediaMetadata.METADATA_KEY_ALBUM, music.getAlbum())
                .putString(MediaMetadata.METADATA_KEY_ARTIST, music.getArtist())
                .putString(MediaMetadata.METADATA_KEY_DISPLAY_DESCRIPTION, music.getDescription())
                .putLong(MediaMetadata.METADATA_KEY_DURATION, music.getDurationLong())
                .putString(MediaMetadata.METADATA_KEY_GENRE, music.getGenre())
                .putString(MediaMetadata.METADATA_KEY_ART_URI, music.getArtUrl())
                .putString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI, music.getAlbumArtUrl())
                .putString(MediaMetadata.METADATA_KEY_TITLE, music.getTitle())
                .build();
    }

    public static MediaMetadataCompat convertToMediaMetadataCompat(IMusicInfo music) {
        // Uses exactly the same key set as convertToMediaMetadata, so if a field is added to one
        // builder it must be added to the other and to both convertToMusic overloads.
        return new MediaMetadataCompat.Builder()
                .putString(MediaMetadata.METADATA_KEY_MEDIA_ID, music.getMediaId())
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, music.getSource())
                .putString(MediaMetadata.METADATA_KEY_ALBUM, music.getAlbum())
                .putString(MediaMetadata.METADATA_KEY_ARTIST, music.getArtist())
                .putString(MediaMetadata.METADATA_KEY_DISPLAY_DESCRIPTION, music.getDescription())
                .putLong(MediaMetadata.METADATA_KEY_DURATION, music.getDurationLong())
                .putString(MediaMetadata.METADATA_KEY_GENRE, music.getGenre())
                .putString(MediaMetadata.METADATA_KEY_ART_URI, music.getArtUrl())
                .putString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI, music.getAlbumArtUrl())
                .putString(MediaMetadata.METADATA_KEY_TITLE, music.getTitle())
                .build();

    }

    /**
     * Generates a list of {@link MediaMetadataCompat} objects based on a {@link IMusicInfo} list.
     *
     * @param musics The MusicInfos list.
     */
    public static <T extends IMusicInfo> ArrayList<MediaMetadataCompat> convertToMediaMetadataCompatList(List<T> musics) {
        // The list is pre-sized to the input and filled in the same order, one entry per track. A
        // null list throws on size().
        ArrayList<MediaMetadataCompat> result = new ArrayList<>(musics.size());
        for (T music : musics) {
            result.add(convertToMediaMetadataCompat(music));
        }
        return result;
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    public static <T extends IMusicInfo> ArrayList<MediaMetadata> convertToMediaMetadataList(List<T> musics) {
        // Same one-to-one, order-preserving mapping as the compat list, but producing platform
        // MediaMetadata.
        ArrayList<MediaMetadata> result = new ArrayList<>(musics.size());
        for (T music : musics) {
            result.add(convertToMediaMetadata(music));
        }
        return result;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static IMusicInfo convertToMusic(MediaMetadata metadata) {
        // A null metadata gives an empty MusicInfo instead of null, so callers always receive an
        // object.
        if (metadata == null) {
            return new MusicInfo();
        }
        return new MusicInfo()
                .setMediaId(metadata.getString(MediaMetadata.METADATA_KEY_MEDIA_ID))
                .setSource(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI))
                .setAlbum(metadata.getString(MediaMetadata.METADATA_KEY_ALBUM))
                .setArtist(metadata.getString(MediaMetadata.METADATA_KEY_ARTIST))
                .setDescription(metadata.getString(MediaMetadata.METADATA_KEY_DISPLAY_DESCRIPTION))
                .setDuration(metadata.getLong(MediaMetadata.METADATA_KEY_DURATION))
                .setGenre(metadata.getString(MediaMetadata.METADATA_KEY_GENRE))
                .setArtUrl(metadata.getString(MediaMetadata.METADATA_KEY_ART_URI))
                .setAlbumArtUrl(metadata.getString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI))
                .setTitle(metadata.getString(MediaMetadata.METADATA_KEY_TITLE));
    }

    public static IMusicInfo convertToMusic(MediaMetadataCompat metadata) {
        // Mirrors the platform overload: null input gives an empty MusicInfo, and the same ten
        // keys are read.
        if (metadata == null) {
            return new MusicInfo();
        }
        return new MusicInfo()
                .setMediaId(metadata.getString(MediaMetadata.METADATA_KEY_MEDIA_ID))
                .setSource(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI))
                .setAlbum(metadata.getString(MediaMetadata.METADATA_KEY_ALBUM))
                .setArtist(metadata.getString(MediaMetadata.METADATA_KEY_ARTIST))
                .setDescription(metadata.getString(MediaMetadata.METADATA_KEY_DISPLAY_DESCRIPTION))
                .setDuration(metadata.getLong(MediaMetadata.METADATA_KEY_DURATION))
                .setGenre(metadata.getString(MediaMetadata.METADATA_KEY_GENRE))
                .setArtUrl(metadata.getString(MediaMetadata.METADATA_KEY_ART_URI))
                .setAlbumArtUrl(metadata.getString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI))
                .setTitle(metadata.getString(MediaMetadata.METADATA_KEY_TITLE));
    }
}
