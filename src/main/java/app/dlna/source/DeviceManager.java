/*
 * Tracks the UPnP devices a CastControlPoint reports. MediaRenderer devices go into devices, and
 * devices of any other non-empty type go into ignoredDevices. The constructor registers this
 * instance for add, event and remove callbacks, so deviceAdded and deviceRemoved are driven by the
 * control point. Each change to the renderer list rebuilds the whole ServiceInfo2 list with
 * buildDeviceInfos and passes it to the DeviceListListener held weakly in browseListenerRef.
 * trackBrowseResult reports counts and descriptions of both lists after each new entry, and
 * clearBrowseResults empties both lists before a new browse.
 */
package app.dlna.source;

import app.cast.link.upnp.core.control.CastControlPoint;
import app.cast.link.upnp.core.control.event.DeviceEvent;
import app.cast.link.upnp.core.control.listener.DeviceAddListener;
import app.cast.link.upnp.core.control.listener.DeviceRemoveListener;
import dlna.player.DeviceListListener;
import dlna.player.ServiceInfo2;

import android.text.TextUtils;

import com.byted.cast.common.SourceMonitorUtils;
import com.byted.cast.linkcommon.cybergarage.upnp.Device;
import com.ss.cast.common.api.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceManager implements DeviceAddListener, DeviceRemoveListener {
    private static final String TAG = "DeviceManager";

    /**
     * Renderers offered to the browse listener. Copy-on-write iterators work on a snapshot, so
     * deviceRemoved can remove entries inside its for-each loop without a
     * ConcurrentModificationException.
     */
    public List<Device> devices = new CopyOnWriteArrayList<>();
    /**
     * Devices with a non-empty, non-renderer type, kept only to deduplicate them and to include
     * them in browse reporting.
     */
    public List<Device> ignoredDevices = new CopyOnWriteArrayList<>();
    public CastControlPoint controlPoint;
    /**
     * Optional extra keys that buildDeviceInfos reads with getDeviceValue and getRootValue
     * (rootKeys below); null or empty means no extra params are added.
     */
    public List<String> deviceKeys;
    public List<String> rootKeys;
    /**
     * Weak, so this manager does not keep the listener alive; once it is cleared, deviceAdded
     * stops storing renderers.
     */
    public WeakReference<DeviceListListener> browseListenerRef;

    /**
     * Registers for all three callback kinds at once. Until browseListenerRef is set, deviceAdded
     * reports an error instead of storing renderers.
     */
    public DeviceManager(CastControlPoint controlPoint) {
        this.controlPoint = controlPoint;
        controlPoint.addDeviceAddListener(this);
        controlPoint.addEventListener(this);
        controlPoint.addDeviceRemoveListener(this);
    }

    /**
     * Empties both lists so the next browse starts from nothing and hasDevice no longer filters
     * out earlier entries; browseListenerRef is left unchanged.
     */
    public void clearBrowseResults() {
        Logger.d(TAG, " clearBrowseResult clear device");
        if (devices != null) {
            devices.clear();
        }

        if (ignoredDevices != null) {
            ignoredDevices.clear();
        }
    }

    /**
     * Device events are accepted but change no state here.
     */
    @Override
    public void onDeviceEvent(DeviceEvent deviceEvent) {

    }

    @Override
    public void deviceRemoved(Device dev) {
        String deviceType = dev.getDeviceType();
        // Used only for logging: the SSDP packet's c() and d() values joined by a colon, or an
        // empty string when there is no packet.
        String address = dev.getSSDPPacket() != null ? dev.getSSDPPacket().c() + ":" + dev.getSSDPPacket().d() : "";
        Logger.d(TAG, "_DLNA_SEARCH Remove device " + dev.getFriendlyName() + ", address:" + address + " device type: " + deviceType);
        // Only renderers are removed. The match prefers UDN when both sides have one, else the
        // friendly name, and only the first match goes.
        if (!TextUtils.isEmpty(deviceType) && deviceType.contains("urn:schemas-upnp-org:device:MediaRenderer")) {
            // Unlike hasDevice, the friendly-name fallback here does not also compare the packet's
            // c() value, so the first renderer with the same name is removed even if its packet
            // differs.
            for (Device device : devices) {
                boolean sameDevice = device == dev;
                if (!sameDevice) {
                    if (!TextUtils.isEmpty(device.getUDN()) && !TextUtils.isEmpty(dev.getUDN())) {
                        sameDevice = TextUtils.equals(device.getUDN(), dev.getUDN());
                    } else {
                        sameDevice = TextUtils.equals(dev.getFriendlyName(), device.getFriendlyName());
                    }
                }
                if (sameDevice) {
                    devices.remove(device);
                    break;
                }
            }
            // The listener is notified after every renderer removal event, even when no stored
            // device matched, and it receives the rebuilt full list rather than a delta.
            DeviceListListener listener = browseListenerRef == null ? null : browseListenerRef.get();
            if (listener != null) {
                listener.onDevicesChanged(1, buildDeviceInfos());
            }
        }
    }

    /**
     * Returns true at the first entry equal to dev. Entries are equal when they are the same
     * object, else when both UDNs are non-empty and equal, else when both the friendly names and
     * the packet c() values match (null stands in for a missing packet). Null entries are skipped,
     * a null or empty list gives false, and dev must be non-null. Example: two entries with no
     * UDN, both named "TV" but with different c() values, count as different devices.
     */
    public final boolean hasDevice(Device dev, List<Device> devices) {
        if (devices != null && !devices.isEmpty()) {
            for (Device localDevice : devices) {
                boolean isEqual = localDevice == dev;
                if (!isEqual && localDevice != null) {
                    if (!TextUtils.isEmpty(localDevice.getUDN()) && !TextUtils.isEmpty(dev.getUDN())) {
                        isEqual = TextUtils.equals(localDevice.getUDN(), dev.getUDN());
                    } else {
                        isEqual = TextUtils.equals(localDevice.getFriendlyName(), dev.getFriendlyName())
                                && TextUtils.equals(localDevice.getSSDPPacket() == null ? null : localDevice.getSSDPPacket().c(),
                                dev.getSSDPPacket() == null ? null : dev.getSSDPPacket().c());
                    }
                }

                if (isEqual)
                    return true;
            }
            // Logged only after a non-empty list has been scanned with no match; an empty list
            // returns false without this log.
            Logger.d(TAG, "_DLNA_SEARCH hasDevice return false ");
        }
        return false;
    }

    /**
     * Builds a new ServiceInfo2 for each renderer, in list order, on every call. Nothing is
     * cached, so the result reflects devices as they are at the moment of the call.
     */
    public final List<ServiceInfo2> buildDeviceInfos() {
        List<ServiceInfo2> list = new ArrayList<>();
        for (Device value : devices) {
            Logger.d(TAG, "_DLNA_SEARCH device name: " + value.getFriendlyName() + ", getModelName:" + value.getModelName() + ", getModelNumber : " + value.getModelNumber());
            ServiceInfo2 serviceInfo = new ServiceInfo2();
            serviceInfo.name = value.getFriendlyName();
            // Without an SSDP packet, ip and port are not set here.
            if (value.getSSDPPacket() != null) {
                serviceInfo.ip = value.getSSDPPacket().c();
                serviceInfo.port = value.getSSDPPacket().d();
            }
            serviceInfo.manufacture = value.getManufacture();

            serviceInfo.putDeviceParam("modelName", value.getModelName());
            serviceInfo.putDeviceParam("modelNumber", value.getModelNumber());
            serviceInfo.putDeviceParam("manufacturerURL", value.getManufactureURL());
            serviceInfo.putDeviceParam("modelURL", value.getModelURL());
            // The version param is added only when it is non-empty, so devices without it carry no
            // such key.
            if (!TextUtils.isEmpty(value.getDLNAVersion()))
                serviceInfo.putDeviceParam("com.ss.cast:sink-bddlna", value.getDLNAVersion());
            // Extra keys are copied only when the device has a non-empty value for them. For
            // example, rootKeys ["a","b"] on a device that sets only "a" adds just "a".
            if (rootKeys != null && !rootKeys.isEmpty()) {
                for (String key : rootKeys) {
                    String rootValue = value.getRootValue(key);
                    if (!TextUtils.isEmpty(rootValue))
                        serviceInfo.putDeviceParam(key, rootValue);
                }
            }
            if (deviceKeys != null && !deviceKeys.isEmpty()) {
                for (String key : deviceKeys) {
                    String deviceValue = value.getDeviceValue(key);
                    if (!TextUtils.isEmpty(deviceValue))
                        serviceInfo.putDeviceParam(key, deviceValue);
                }
            }
            list.add(serviceInfo);
        }
        return list;
    }

    @Override
    public void deviceAdded(Device device) {
        // Renderer types are checked for duplicates against devices, and other non-empty types
        // against ignoredDevices. A device with an empty type matches neither branch and is only
        // logged.
        if (device == null) {
            Logger.d(TAG, "_DLNA_SEARCH Add device is null");
            return;
        }
        String address = device.getSSDPPacket() != null ? device.getSSDPPacket().c() + ":" + device.getSSDPPacket().d() : "";
        String deviceType = device.getDeviceType();
        Logger.d(TAG, "_DLNA_SEARCH Add device " + device.getFriendlyName() + ", address:" + address + " device type: " + deviceType);
        if (!TextUtils.isEmpty(deviceType) && deviceType.contains("urn:schemas-upnp-org:device:MediaRenderer")) {
            // A new renderer is stored only while the weakly held listener is still reachable.
            // Otherwise it is dropped and an error is reported, so a later announcement of the
            // same device can still be added.
            if (!hasDevice(device, devices)) {
                DeviceListListener listener = browseListenerRef == null ? null : browseListenerRef.get();
                if (listener != null) {
                    // Added before trackBrowseResult and buildDeviceInfos run, so both the counts
                    // and the listener's list include it.
                    devices.add(device);
                    //统计dlna指定类型回调
                    trackBrowseResult();
                    listener.onDevicesChanged(1, buildDeviceInfos());
                } else {
                    Logger.w(TAG, "_DLNA_SEARCH deviceAdded listener is null");
                    SourceMonitorUtils.sendDlnaBrowseError(900005, " deviceAdded listener is null");
                }
            }
        } else {
            // The type is read and checked again, which keeps devices with an empty type out of
            // ignoredDevices.
            String deviceTypeIgnore = device.getDeviceType();
            if (!TextUtils.isEmpty(deviceTypeIgnore) && !deviceTypeIgnore.contains("urn:schemas-upnp-org:device:MediaRenderer")) {
                // Each distinct ignored device is reported once; hasDevice filters out repeats.
                if (!hasDevice(device, ignoredDevices)) {
                    ignoredDevices.add(device);
                    //统计dlna指定类型回调
                    trackBrowseResult();
                    String error = "device type is : " + device.getDeviceType()
                            + " friendlyName is : " + device.getFriendlyName();
                    Logger.d(TAG, "_DLNA_SEARCH" + error);
                    SourceMonitorUtils.sendDlnaBrowseError(900006, error);
                }
            }
        }
    }

    /**
     * Sends the current browse state: renderer infos from buildDeviceInfos, then infos for ignored
     * devices, plus the total and renderer counts. Example: 2 renderers and 3 ignored devices give
     * totalNum 5 and validNum 2.
     */
    public final void trackBrowseResult() {
        int totalNum = devices.size() + ignoredDevices.size();
        int validNum = devices.size();
        StringBuilder result = new StringBuilder();

        result.append(buildDeviceInfos().toString());

        List<ServiceInfo2> list = new ArrayList<>();
        // Ignored entries are described like renderers, but they also carry deviceType and skip
        // the rootKeys and deviceKeys params.
        for (Device value : ignoredDevices) {
            Logger.d(TAG, "_DLNA_SEARCH device name: " + value.getFriendlyName() + ", getModelName:" + value.getModelName() + ", getModelNumber : " + value.getModelNumber());
            ServiceInfo2 serviceInfo = new ServiceInfo2();
            serviceInfo.name = value.getFriendlyName();
            if (value.getSSDPPacket() != null) {
                serviceInfo.ip = value.getSSDPPacket().c();
                serviceInfo.port = value.getSSDPPacket().d();
            }
            serviceInfo.manufacture = value.getManufacture();

            serviceInfo.putDeviceParam("modelName", value.getModelName());
            serviceInfo.putDeviceParam("modelNumber", value.getModelNumber());
            serviceInfo.putDeviceParam("manufacturerURL", value.getManufactureURL());
            serviceInfo.putDeviceParam("modelURL", value.getModelURL());
            serviceInfo.putDeviceParam("deviceType", value.getDeviceType());
            if (!TextUtils.isEmpty(value.getDLNAVersion()))
                serviceInfo.putDeviceParam("com.ss.cast:sink-bddlna", value.getDLNAVersion());
            list.add(serviceInfo);
        }

        result.append(list.toString());

        SourceMonitorUtils.trackDlnaBrowseAllResultEvent(result.toString(), totalNum, validNum);
    }
}
