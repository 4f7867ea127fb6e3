package app.dlna.action;

import android.text.TextUtils;

import dlna.upnp.Action;
import dlna.upnp.UpnpService;

import com.byted.cast.linkcommon.cybergarage.upnp.Device;

/**
 * Sends Play on instance 0 at the given speed ("1" when none is given), both to start and to
 * resume. Returns FALSE when the service or action is absent; otherwise the send result.
 */
public class PlayAction extends AvTransportAction {
    public final String speed;
    public final boolean resume;

    public PlayAction(Device device, String speed, boolean resume) {
        super(device);
        this.speed = speed;
        this.resume = resume;
    }

    @Override
    public Object execute(UpnpService actionService) {
        if (actionService == null) {
            return Boolean.FALSE;
        }
        Action action = actionService.getAction("Play");
        if (action == null) {
            return Boolean.FALSE;
        }
        SeekAction.setArgument(action, "InstanceID", "0");
        SeekAction.setArgument(action, "Speed", TextUtils.isEmpty(speed) ? "1" : speed);
        return action.send();
    }
}
