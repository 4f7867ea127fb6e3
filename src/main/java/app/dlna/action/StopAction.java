/*
 * Sends AVTransport Stop for instance 0, returning FALSE when the service or its Stop action is
 * missing and otherwise the send result; SetAvTransportUriAction runs it before loading a new URI.
 */
package app.dlna.action;

import dlna.upnp.Action;
import dlna.upnp.Argument;
import dlna.upnp.UpnpService;

import com.byted.cast.linkcommon.cybergarage.upnp.Device;

public class StopAction extends AvTransportAction {
    public StopAction(Device device) {
        super(device);
    }

    @Override
    public Object execute(UpnpService actionService) {
        if (actionService == null) {
            return Boolean.FALSE;
        }
        Action action = actionService.getAction("Stop");
        if (action == null) {
            return Boolean.FALSE;
        }
        Argument argument = action.getArgument("InstanceID");
        if (argument != null) {
            argument.setValue("0");
        }
        return action.send();
    }
}
