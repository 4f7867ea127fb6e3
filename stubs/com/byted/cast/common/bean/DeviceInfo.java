/* Stand-in for the ByteDance cast SDK (not served by any registry): only the members the app calls. */
package com.byted.cast.common.bean;

public class DeviceInfo {
    public String name;
    public String data;
    public String version;
}
