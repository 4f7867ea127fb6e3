/*
 * Tracks one guide-page image: the remote picUrl it is downloaded from, the local fileAddress
 * after download, an isDownLoad flag and a position. It is a plain holder with no Gson or Parcel
 * mapping.
 */
package com.elrelor.android.entity;

public class GuideBean {

    /**
     * 引导页图片下载地址
     */
    private String picUrl;

    /**
     * 下载到本地后的地址
     */
    private String fileAddress;

    /**
     * Starts at -1 rather than Java's default 0 until setPosition assigns a value.
     */
    private int position = -1;

    /**
     * 图片是否已下载到本地
     */
    private boolean isDownLoad;


    /**
     * 返回引导页图片下载地址
     *
     * @return 图片下载地址
     */
    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * 下载到本地后返回图片的本地地址
     *
     * @return 本地图片地址
     */
    public String getFileAddress() {
        return fileAddress;
    }

    public void setFileAddress(String fileAddress) {
        this.fileAddress = fileAddress;
    }


    /**
     * 图片是否已经下载到本地
     *
     * @return 是，缓存到本地了；否则没有缓存到本地
     */
    public boolean isDownLoad() {
        return isDownLoad;
    }

    public void setDownLoad(boolean downLoad) {
        isDownLoad = downLoad;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
