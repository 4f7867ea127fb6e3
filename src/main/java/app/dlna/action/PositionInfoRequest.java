package app.dlna.action;

import dlna.metadata.PositionInfo;
import dlna.upnp.Action;
import dlna.upnp.Argument;
import dlna.upnp.UpnpService;

import com.byted.cast.linkcommon.cybergarage.upnp.Device;

/**
 * Asks GetPositionInfo on instance 0 for the relative time and the track duration; null when the
 * service or action is absent or the request fails.
 */
public class PositionInfoRequest extends AvTransportAction {
    public PositionInfoRequest(Device device) {
        super(device);
    }

    @Override
    public PositionInfo execute(UpnpService actionService) {
        if (actionService == null) {
            return null;
        }
        Action action = actionService.getAction("GetPositionInfo");
        if (action == null) {
            return null;
        }
        SeekAction.setArgument(action, "InstanceID", "0");
        if (!action.send()) {
            return null;
        }
        PositionInfo info = new PositionInfo();
        info.relTime = valueOf(action.getArgument("RelTime"));
        info.trackDuration = valueOf(action.getArgument("TrackDuration"));
        return info;
    }

    static String valueOf(Argument argument) {
        return argument == null ? null : argument.getValue();
    }
}
