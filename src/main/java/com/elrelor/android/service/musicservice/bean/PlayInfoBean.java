/*
 * Describes one playable item by its ids, source, path and spare URLs, saved position and access
 * flags, and carries it through a Parcel. Two derived checks sit on top of the fields:
 * getIsListenAll turns contentType, isListen and isLock into a "1" or "0" answer, and isLocal
 * checks whether a cached file exists for the current user. The Parcel constructor and
 * writeToParcel handle seventeen values in one fixed order that must stay identical on both sides.
 */
package com.elrelor.android.service.musicservice.bean;

import app.util.FileCacheUtils2;
import app.util.AesUtil;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.user.UserSession;

import java.io.File;

public class PlayInfoBean implements Parcelable {

    /**
     * contentId, articleId and isListen start non-null and their setters turn null into "" or "0";
     * the Parcel constructor assigns whatever readString returns without that normalization.
     */
    private String contentId = "", articleId = "", mediaId, source, path, spareUrl, spareUrl1;
    private long currentPosition;
    private String isListen = "0";

    private String vid = "";
    private int playType;
    private String contentType;

    private String libraryId;
    private String libraryArticleId;

    private String chapterId;
    private String catalogId;
    private String isLock;

    /**
     * When contentType is "0" the answer follows isListen alone; any other contentType, including
     * null, falls through to isLock. Example: contentType "1" with isLock "0" gives "1";
     * contentType "0" with isListen "0" gives "0" whatever isLock holds.
     */
    public String getIsListenAll() {
        if (TextUtils.equals("0", contentType)) {
            return TextUtils.equals("1", isListen) ? "1" : "0";
        }
        return TextUtils.equals("0", isLock) ? "1" : "0";
    }

    //isListen 1全听; isLock :0 不加锁

    public boolean isLocal() {

        // If reading the user record id throws, the trace is printed and userInfo stays "", so the
        // cache path is built with an empty user part instead of the call failing.
        String userInfo = "";
        try {
            userInfo = UserSession.getInstance().getUserRecordId().get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Items with contentType "1" never count as local, and this is decided before any file
        // access.
        if (TextUtils.equals("1", contentType)) return false;

        // Both ids are needed to build the cache path, so with either empty the answer is false.
        // The file check runs on every call, so the result follows the disk, and an existing file
        // still counts only when isListen is "1".
        if (!TextUtils.isEmpty(contentId) && !TextUtils.isEmpty(articleId)) {
            String outfilepath = FileCacheUtils2.getBookFilePath(userInfo, contentId, articleId);
            File file = new File(outfilepath);
            return file.exists() && TextUtils.equals("1", isListen);
        } else {
            return false;
        }
    }

    public PlayInfoBean() {

    }

    public static final Creator<PlayInfoBean> CREATOR = new Creator<PlayInfoBean>() {
        @Override
        public PlayInfoBean createFromParcel(Parcel source) {
            return new PlayInfoBean(source);
        }

        @Override
        public PlayInfoBean[] newArray(int size) {
            return new PlayInfoBean[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes; a field added, removed or moved on one side
     * only shifts every later value.
     */
    public PlayInfoBean(Parcel source) {
        contentId = source.readString();
        articleId = source.readString();
        mediaId = source.readString();
        this.source = source.readString();
        path = source.readString();
        spareUrl = source.readString();
        spareUrl1 = source.readString();
        currentPosition = source.readLong();
        isListen = source.readString();
        vid = source.readString();
        playType = source.readInt();

        contentType = source.readString();

        libraryId = source.readString();
        libraryArticleId = source.readString();
        chapterId = source.readString();

        catalogId = source.readString();
        isLock = source.readString();
    }

    public String getArticleId() {
        return articleId;
    }


    public String getCatalogId() {
        return catalogId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    public String getIsListen() {
        return isListen;
    }

    public String getIsLock() {
        return isLock;
    }

    public String getLibraryArticleId() {
        return libraryArticleId;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getPath() {
        return path;
    }

    public int getPlayType() {
        return playType;
    }

    /**
     * Returns AesUtil.decryptDefault of the stored value, not the value itself; setSource stores
     * its argument unchanged and writeToParcel sends that stored form, so the reading side passes
     * it through decryptDefault again on its own getSource.
     */
    public String getSource() {
        return AesUtil.decryptDefault(source);
    }

    public String getSpareUrl() {
        return spareUrl;
    }

    public String getSpareUrl1() {
        return spareUrl1;
    }

    public String getVid() {
        return vid;
    }


    public void setArticleId(String articleId) {
        this.articleId = articleId == null ? "" : articleId;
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

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setIsListen(String isListen) {
        this.isListen = isListen == null ? "0" : isListen;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    public void setLibraryArticleId(String libraryArticleId) {
        this.libraryArticleId = libraryArticleId;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSpareUrl(String spareUrl) {
        this.spareUrl = spareUrl;
    }

    public void setSpareUrl1(String spareUrl1) {
        this.spareUrl1 = spareUrl1;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contentId);
        dest.writeString(this.articleId);
        dest.writeString(mediaId);
        dest.writeString(source);
        dest.writeString(path);
        dest.writeString(spareUrl);
        dest.writeString(spareUrl1);
        dest.writeLong(currentPosition);
        dest.writeString(isListen);
        dest.writeString(vid);
        dest.writeInt(playType);

        dest.writeString(contentType);
        dest.writeString(libraryId);
        dest.writeString(libraryArticleId);
        dest.writeString(chapterId);
        dest.writeString(catalogId);
        dest.writeString(isLock);

    }


    @Override
    public int describeContents() {
        return 0;
    }
}
