package app.dlna.action;

import dlna.upnp.UpnpService;

import com.byted.cast.linkcommon.cybergarage.upnp.Device;

/**
 * A command on the renderer's RenderingControl service (volume). service is null when the device
 * is null or has no such service.
 */
public abstract class RenderingControlAction {
    public static final String SERVICE_TYPE = "urn:schemas-upnp-org:service:RenderingControl:1";

    public final Device device;
    public final UpnpService service;

    public RenderingControlAction(Device device) {
        this.device = device;
        this.service = device == null ? null : device.getService(SERVICE_TYPE);
    }

    public abstract Object execute(UpnpService actionService);
}
