package app.dlna.action;

import dlna.upnp.Action;
import dlna.upnp.Argument;
import dlna.upnp.UpnpService;

import com.byted.cast.linkcommon.cybergarage.upnp.Device;

/**
 * Sends Seek to a relative time target ("HH:MM:SS") on instance 0. Returns FALSE when the service
 * or action is absent; otherwise the send result.
 */
public class SeekAction extends AvTransportAction {
    public final String target;

    public SeekAction(Device device, String target) {
        super(device);
        this.target = target;
    }

    @Override
    public Object execute(UpnpService actionService) {
        if (actionService == null) {
            return Boolean.FALSE;
        }
        Action action = actionService.getAction("Seek");
        if (action == null) {
            return Boolean.FALSE;
        }
        setArgument(action, "InstanceID", "0");
        setArgument(action, "Unit", "REL_TIME");
        setArgument(action, "Target", target);
        return action.send();
    }

    static void setArgument(Action action, String name, String value) {
        Argument argument = action.getArgument(name);
        if (argument != null) {
            argument.setValue(value);
        }
    }
}
