package app.dlna.action;

import dlna.metadata.TransportInfo;
import dlna.upnp.Action;
import dlna.upnp.UpnpService;

import com.byted.cast.linkcommon.cybergarage.upnp.Device;

/**
 * Asks GetTransportInfo on instance 0 for the transport state, status and speed; null when the
 * service or action is absent or the request fails.
 */
public class TransportInfoRequest extends AvTransportAction {
    public TransportInfoRequest(Device device) {
        super(device);
    }

    @Override
    public TransportInfo execute(UpnpService actionService) {
        if (actionService == null) {
            return null;
        }
        Action action = actionService.getAction("GetTransportInfo");
        if (action == null) {
            return null;
        }
        SeekAction.setArgument(action, "InstanceID", "0");
        if (!action.send()) {
            return null;
        }
        TransportInfo info = new TransportInfo();
        info.currentTransportState = PositionInfoRequest.valueOf(action.getArgument("CurrentTransportState"));
        info.currentTransportStatus = PositionInfoRequest.valueOf(action.getArgument("CurrentTransportStatus"));
        info.currentSpeed = PositionInfoRequest.valueOf(action.getArgument("CurrentSpeed"));
        return info;
    }
}
