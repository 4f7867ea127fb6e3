/* Stand-in for the ByteDance cast SDK (not served by any registry): only the members the app calls. */
package com.ss.cast.common.api;

import com.ss.cast.common.source.ServiceInfo;

public class PlayerInfo {
    public String name;
    private String url;
    private String localPath;
    private int type;
    private long startPosition;
    private float speed = 1f;
    private int bitRateLevel;
    private int resolutionLevel;
    private boolean autoBitrate;
    private MediaAssetBean metaDataBean;
    private ServiceInfo serviceInfo;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(long startPosition, int unit) {
        this.startPosition = startPosition;
    }

    public float getSpeed() {
        return speed;
    }

    public void setBitRateLevel(int bitRateLevel) {
        this.bitRateLevel = bitRateLevel;
    }

    public void setResolutionLevel(int resolutionLevel) {
        this.resolutionLevel = resolutionLevel;
    }

    public void setAutoBitrate(boolean autoBitrate) {
        this.autoBitrate = autoBitrate;
    }

    public MediaAssetBean getMetaDataBean() {
        return metaDataBean;
    }

    public void setMetaDataBean(MediaAssetBean metaDataBean) {
        this.metaDataBean = metaDataBean;
    }

    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(ServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }
}
