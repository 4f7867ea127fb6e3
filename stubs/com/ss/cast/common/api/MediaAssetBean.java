/* Stand-in for the ByteDance cast SDK (not served by any registry): only the members the app calls. */
package com.ss.cast.common.api;

public class MediaAssetBean {
    private String title;
    private String artist;
    private String creator;
    private String album;
    private String albumArtURI;
    private String storageMedium;
    private String writeStatus;
    private String genre;
    private String publisher;
    private String customDlnaXmlElement;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getCreator() {
        return creator;
    }

    public String getAlbum() {
        return album;
    }

    public String getAlbumArtURI() {
        return albumArtURI;
    }

    public String getStorageMedium() {
        return storageMedium;
    }

    public String getWriteStatus() {
        return writeStatus;
    }

    public String getGenre() {
        return genre;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getCustomDlnaXmlElement() {
        return customDlnaXmlElement;
    }
}
