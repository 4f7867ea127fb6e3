/*
 * Turns a device-info result for one DeviceRecord into a connect or disconnect event on the
 * controller's remote listener. When info arrives, the record's name, data and version are first
 * overwritten from it. A ServiceInfo built from the record and the info then goes to onConnect
 * with 0. A null result instead sends onDisconnect with a ServiceInfo copied from the record, plus
 * 201 and 400. Nothing happens when the controller has no remote listener. The listener must be a
 * ConnectListener.ConnectListenerWrapper, or the cast throws ClassCastException.
 */
package talmevo;

import cast.source.link.device.model.DeviceRecord;

import com.byted.cast.common.bean.DeviceInfo;
import com.ss.cast.common.api.Logger;
import com.ss.cast.common.source.ServiceInfo;

import connect.ConnectCallback;

public class TalmeVoSourceWrapper implements TalmeVoSourceImpl.DeviceInfoCallback {
    public final TalmeVoSourceImpl controller;
    public final DeviceRecord device;

    public TalmeVoSourceWrapper(TalmeVoSourceImpl talmeVoSource, DeviceRecord deviceRecord) {
        controller = talmeVoSource;
        device = deviceRecord;
    }

    @Override
    public void onDeviceInfo(DeviceInfo deviceInfo) {
        ConnectCallback connectCallback = controller.remoteListener;
        // Checked before any cast or record update, so a missing listener drops the result
        // entirely.
        if (connectCallback == null) {
            return;
        }
        // No device info is reported as a disconnect
        if (deviceInfo == null) {
            ConnectListener.ConnectListenerWrapper connectListenerWrapper = (ConnectListener.ConnectListenerWrapper) connectCallback;
            ServiceInfo serviceInfo = new ServiceInfo();
            // A null record still yields a disconnect, with every ServiceInfo field left at its
            // default.
            if (device != null) {
                serviceInfo.ip = device.ip;
                serviceInfo.name = device.name;
                serviceInfo.port = device.port;
                serviceInfo.portMirror = -1;
                serviceInfo.protocols = device.protocols;
                serviceInfo.types = device.types;
            }
            Logger.d("TalmeVoSourceWrapper", "TalmeVo onDisconnect serviceInfo:" + serviceInfo + ",what:201,extra:400");
            connectListenerWrapper.listener.onDisconnect(serviceInfo, 201, 400);
            return;
        }
        if (device != null) {
            device.name = deviceInfo.name;
            device.data = deviceInfo.data;
            device.version = deviceInfo.version;
        }
        ConnectListener.ConnectListenerWrapper connectListenerWrapper = (ConnectListener.ConnectListenerWrapper) connectCallback;
        ServiceInfo serviceInfo = new ServiceInfo();
        if (device != null) {
            serviceInfo.ip = device.ip;
            serviceInfo.port = device.port;
            serviceInfo.protocols = device.protocols;
        }
        // The name is taken from the new info, so it matches the record's just-updated name
        // whenever a record exists.
        serviceInfo.name = deviceInfo.name;
        serviceInfo.portMirror = -1;
        // On connect the type is always "TalmeVo", while a disconnect passes the record's own
        // types.
        serviceInfo.types = "TalmeVo";
        Logger.d("TalmeVoSourceWrapper", "TalmeVo onConnect serviceInfo:" + serviceInfo);
        connectListenerWrapper.listener.onConnect(serviceInfo, 0);
    }
}
