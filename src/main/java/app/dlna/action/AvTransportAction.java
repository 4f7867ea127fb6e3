package app.dlna.action;

import dlna.upnp.UpnpService;

import com.byted.cast.linkcommon.cybergarage.upnp.Device;

/**
 * A command on the renderer's AVTransport service. service is null when the device is null or
 * has no such service; execute gets it passed and answers for a null service too.
 */
public abstract class AvTransportAction {
    public static final String SERVICE_TYPE = "urn:schemas-upnp-org:service:AVTransport:1";

    public final Device device;
    public final UpnpService service;

    public AvTransportAction(Device device) {
        this.device = device;
        this.service = device == null ? null : device.getService(SERVICE_TYPE);
    }

    public abstract Object execute(UpnpService actionService);
}
