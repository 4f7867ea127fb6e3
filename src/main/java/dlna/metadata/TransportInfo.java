/*
 * Holds a transport state, a transport status and a speed as unparsed strings, with toString for
 * logging.
 */
package dlna.metadata;

public class TransportInfo {

    public String currentTransportState;

    public String currentTransportStatus;

    public String currentSpeed;

    @Override
    public String toString() {
        return "TransportInfo{" +
                "currentTransportState='" + currentTransportState + '\'' +
                ", currentTransportStatus='" + currentTransportStatus + '\'' +
                ", currentSpeed='" + currentSpeed + '\'' +
                '}';
    }
}
