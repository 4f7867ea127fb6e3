/*
 * Holds the values EventHandler copies from one event's InstanceID node, one String per node, with
 * no conversion. A field is null when the node was absent and empty when the node had no val
 * attribute. toString prints both as they stand, so null shows as the word null.
 */
package dlna.event;

public class EventInfo {

    public String avTransportURI;

    public String currentTrackURI;

    public String currentTransportActions;

    public String transportState;

    public String transportStatus;

    public String numberOfTracks;

    public String currentTrack;

    /**
     * Besides transportState, the only field EventHandler inspects; its changeToSeconds value
     * decides whether the event is remembered.
     */
    public String currentMediaDuration;

    public String currentTrackDuration;

    public String absoluteTimePosition;

    public String relativeTimePosition;

    @Override
    public String toString() {
        return "Event{" +
                "avTransportURI='" + avTransportURI + '\'' +
                ", currentTrackURI='" + currentTrackURI + '\'' +
                ", currentTransportActions='" + currentTransportActions + '\'' +
                ", transportState='" + transportState + '\'' +
                ", transportStatus='" + transportStatus + '\'' +
                ", numberOfTracks='" + numberOfTracks + '\'' +
                ", currentTrack='" + currentTrack + '\'' +
                ", currentMediaDuration='" + currentMediaDuration + '\'' +
                ", currentTrackDuration='" + currentTrackDuration + '\'' +
                ", absoluteTimePosition='" + absoluteTimePosition + '\'' +
                ", relativeTimePosition='" + relativeTimePosition + '\'' +
                '}';
    }
}
