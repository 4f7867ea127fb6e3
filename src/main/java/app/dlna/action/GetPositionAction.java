package app.dlna.action;

import dlna.upnp.Action;
import dlna.upnp.Argument;
import dlna.upnp.UpnpService;

import com.byted.cast.common.Utils;
import com.byted.cast.linkcommon.cybergarage.upnp.Device;

/**
 * Asks GetPositionInfo on instance 0 and returns the track duration in seconds; 0 when the
 * service or action is absent or the request fails.
 */
public class GetPositionAction extends AvTransportAction {
    public GetPositionAction(Device device) {
        super(device);
    }

    @Override
    public Object execute(UpnpService actionService) {
        if (actionService == null) {
            return 0;
        }
        Action action = actionService.getAction("GetPositionInfo");
        if (action == null) {
            return 0;
        }
        SeekAction.setArgument(action, "InstanceID", "0");
        if (!action.send()) {
            return 0;
        }
        Argument duration = action.getArgument("TrackDuration");
        return duration == null ? 0 : Utils.changeToSeconds(duration.getValue());
    }
}
