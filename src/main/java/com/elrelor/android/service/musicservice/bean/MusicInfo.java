/*
 * Mutable implementation of IMusicInfo that carries one track's metadata and playback position.
 * Setters return this so an instance can be built in one chained expression, and each interface
 * getter reads back the field its setter wrote, with no conversion or validation.
 */
package com.elrelor.android.service.musicservice.bean;

import com.elrelor.android.service.musicservice.model.IMusicInfo;

public class MusicInfo implements IMusicInfo {

    private String album;
    private String albumArtUrl;
    private String artUrl;
    private String artist;
    /**
     * No unit or range is checked here; it stays 0 until setCurrentPosition runs.
     */
    private long currentPosition;
    private String description;
    private long duration;
    private String genre;
    private String mediaId;
    private String source;
    private String title;
    private String freeType;

    /**
     * freeType() from the interface and getFreeType() below return the same field, written by
     * setFreeType.
     */
    @Override
    public String freeType() {
        return freeType;
    }

    @Override
    public String getAlbum() {
        return album;
    }

    @Override
    public String getAlbumArtUrl() {
        return albumArtUrl;
    }

    @Override
    public String getArtUrl() {
        return artUrl;
    }

    @Override
    public String getArtist() {
        return artist;
    }

    @Override
    public long getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public String getDescription() {
        return description;
    }

    /**
     * Backed by the duration field written through setDuration; the getter and setter names
     * differ, so search for both when renaming.
     */
    @Override
    public long getDurationLong() {
        return duration;
    }

    public String getFreeType() {
        return freeType;
    }

    @Override
    public String getGenre() {
        return genre;
    }

    @Override
    public String getMediaId() {
        return mediaId;
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * String fields start as null, so a getter whose setter was never called returns null, while
     * the long fields return 0.
     */
    public MusicInfo setAlbum(String album) {
        this.album = album;
        return this;
    }

    public MusicInfo setAlbumArtUrl(String albumArtUrl) {
        this.albumArtUrl = albumArtUrl;
        return this;
    }

    public MusicInfo setArtUrl(String artUrl) {
        this.artUrl = artUrl;
        return this;
    }

    public MusicInfo setArtist(String artist) {
        this.artist = artist;
        return this;
    }

    public MusicInfo setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
        return this;
    }

    public MusicInfo setDescription(String description) {
        this.description = description;
        return this;
    }

    public MusicInfo setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public MusicInfo setFreeType(String freeType) {
        this.freeType = freeType;
        return this;
    }

    public MusicInfo setGenre(String genre) {
        this.genre = genre;
        return this;
    }

    public MusicInfo setMediaId(String mediaId) {
        this.mediaId = mediaId;
        return this;
    }

    public MusicInfo setSource(String source) {
        this.source = source;
        return this;
    }

    public MusicInfo setTitle(String title) {
        this.title = title;
        return this;
    }
}
