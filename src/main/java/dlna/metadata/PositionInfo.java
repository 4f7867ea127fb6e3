/*
 * Holds a track duration and a relative time as strings. toString prints fixed null or 0
 * placeholders for instance, track, metadata, URI, absolute time and counters, which are not
 * stored.
 */
package dlna.metadata;

public class PositionInfo {

    public String trackDuration;

    public String relTime;

    @Override
    public String toString() {
        return "PositionInfo{" +
                "instanceID='" + null + '\'' +
                ", track='" + null + '\'' +
                ", trackDuration='" + trackDuration + '\'' +
                ", trackMetaData='" + null + '\'' +
                ", trackURI='" + null + '\'' +
                ", relTime='" + relTime + '\'' +
                ", absTime='" + null + '\'' +
                ", relCount=" + 0 +
                ", absCount=" + 0 +
                '}';
    }
}
