/* Stand-in for the UPnP library of the ByteDance cast SDK (not served by any registry): only the members the app calls. No device is ever found here (no LAN), so no instance is made by the stand-ins. */
package com.byted.cast.linkcommon.cybergarage.upnp;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import dlna.upnp.UpnpService;

/** A UPnP device as its description tells it. */
public class Device {
    /**
     * Nothing in this stub ever fills these maps or fields, so every getter below gives null, zero
     * or an empty value, and getRootNode gives a map instead of an XML node; the CyberLink UPnP
     * library reads these values from the device description it has parsed.
     */
    private final Map<String, String> rootValues = new HashMap<>();
    private final Map<String, String> deviceValues = new HashMap<>();
    private final Vector<UpnpService> services = new Vector<>();
    private final Vector<Device> devices = new Vector<>();
    private Device rootDevice;
    private SSDPPacket ssdpPacket;
    private String location;
    private String urlBase;
    private String interfaceAddress;
    private String[] httpBindAddress = new String[0];
    private int httpPort;

    /** The discovery packet a device answered with: c() is its address, d() its port. */
    public static class SSDPPacket {
        private final String address;
        private final int port;

        public SSDPPacket(String address, int port) {
            this.address = address;
            this.port = port;
        }

        public String c() {
            return address;
        }

        public int d() {
            return port;
        }
    }

    public String getFriendlyName() {
        return deviceValues.get("friendlyName");
    }

    public String getDeviceType() {
        return deviceValues.get("deviceType");
    }

    public String getUDN() {
        return deviceValues.get("UDN");
    }

    public String getManufacture() {
        return deviceValues.get("manufacturer");
    }

    public String getManufactureURL() {
        return deviceValues.get("manufacturerURL");
    }

    public String getModelName() {
        return deviceValues.get("modelName");
    }

    public String getModelNumber() {
        return deviceValues.get("modelNumber");
    }

    public String getModelURL() {
        return deviceValues.get("modelURL");
    }

    public String getDLNAVersion() {
        return deviceValues.get("dlna:X_DLNADOC");
    }

    public String getRootValue(String key) {
        return rootValues.get(key);
    }

    public String getDeviceValue(String key) {
        return deviceValues.get(key);
    }

    public SSDPPacket getSSDPPacket() {
        return ssdpPacket;
    }

    public String[] getHTTPBindAddress() {
        return httpBindAddress;
    }

    public int getHTTPPort() {
        return httpPort;
    }

    public String getInterfaceAddress() {
        return interfaceAddress;
    }

    public String getLocation() {
        return location;
    }

    public String getURLBase() {
        return urlBase;
    }

    public String getAbsoluteURL(String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String base = urlBase != null && !urlBase.isEmpty() ? urlBase : location;
        return base == null ? url : base.replaceAll("/+$", "") + "/" + url.replaceAll("^/+", "");
    }

    public Device getRootDevice() {
        return rootDevice != null ? rootDevice : this;
    }

    public Vector<UpnpService> getServiceList() {
        return services;
    }

    public Vector<Device> getDeviceList() {
        return devices;
    }

    public String getServiceTypeAndId() {
        StringBuilder builder = new StringBuilder();
        for (UpnpService service : services) {
            builder.append('[').append(service.getServiceType()).append(']');
        }
        return builder.toString();
    }

    /** The service of the given type, on this device or one of its embedded devices. */
    public UpnpService getService(String serviceType) {
        for (UpnpService service : services) {
            if (serviceType.equals(service.getServiceType())) {
                return service;
            }
        }
        for (Device device : devices) {
            UpnpService service = device.getService(serviceType);
            if (service != null) {
                return service;
            }
        }
        return null;
    }

    public Object getRootNode() {
        return rootValues;
    }

    @Override
    public String toString() {
        return "Device{" + getFriendlyName() + ", " + getDeviceType() + ", " + location + '}';
    }
}
