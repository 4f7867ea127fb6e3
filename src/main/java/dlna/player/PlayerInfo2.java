/*
 * Describes one play request: media URL or local path, target ServiceInfo2, a type code, start
 * position, speed and MetaData. toString prints loopMode as a constant 0, since no such field is
 * stored.
 */
package dlna.player;

import dlna.metadata.MetaData;

public class PlayerInfo2 {
    public String url;

    public String localPath;

    public ServiceInfo2 device;
    public int type;
    
    public long startPosition;
    public String speed;
    public MetaData mediaAssetBean;

    @Override
    public String toString() {
        return "DLNAPlayerInfo{" +
                "url='" + url + '\'' +
                ", localPath='" + localPath + '\'' +
                ", device=" + device +
                ", type=" + type +
                ", startPosition=" + startPosition +
                ", loopMode=" + 0 +
                ", speed='" + speed + '\'' +
                ", DLNAMediaAssetBean=" + mediaAssetBean +
                '}';
    }
}
