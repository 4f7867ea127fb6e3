package app.dlna.action;

import dlna.upnp.Action;
import dlna.upnp.UpnpService;

import com.byted.cast.linkcommon.cybergarage.upnp.Device;

/**
 * Sends Pause on instance 0; PauseRunnable takes a true result as the renderer having paused.
 * Returns FALSE when the service or action is absent.
 */
public class IsPlayingAction extends AvTransportAction {
    public IsPlayingAction(Device device) {
        super(device);
    }

    @Override
    public Object execute(UpnpService actionService) {
        if (actionService == null) {
            return Boolean.FALSE;
        }
        Action action = actionService.getAction("Pause");
        if (action == null) {
            return Boolean.FALSE;
        }
        SeekAction.setArgument(action, "InstanceID", "0");
        return action.send();
    }
}
