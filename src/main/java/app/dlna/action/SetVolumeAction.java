/*
 * Sends a RenderingControl SetVolume request for the Master channel of instance 0 with the stored
 * volume, returning FALSE when the service or its SetVolume action is missing, otherwise the
 * result of send.
 */
package app.dlna.action;

import dlna.upnp.Action;
import dlna.upnp.Argument;
import dlna.upnp.UpnpService;

import com.byted.cast.linkcommon.cybergarage.upnp.Device;

public class SetVolumeAction extends RenderingControlAction {
    public int volume;

    public SetVolumeAction(Device device, int volume) {
        super(device);
        this.volume = volume;
    }

    @Override
    public Object execute(UpnpService actionService) {
        if (actionService == null) {
            return Boolean.FALSE;
        }
        Action action = actionService.getAction("SetVolume");
        if (action == null) {
            return Boolean.FALSE;
        }
        Argument argument = action.getArgument("InstanceID");
        if (argument != null) {
            argument.setValue("0");
        }
        Argument argument2 = action.getArgument("Channel");
        if (argument2 != null) {
            argument2.setValue("Master");
        }
        // The volume is sent as a decimal string with no range check here, so any int reaches the
        // renderer unchanged.
        final String s = Integer.toString(volume);
        Argument argument3 = action.getArgument("DesiredVolume");
        if (argument3 != null) {
            argument3.setValue(s);
        }
        return action.send();
    }
}
