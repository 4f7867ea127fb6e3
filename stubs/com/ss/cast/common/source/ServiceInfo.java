/* Stand-in for the ByteDance cast SDK (not served by any registry): only the members the app calls. */
package com.ss.cast.common.source;

import java.util.Map;

public class ServiceInfo {
    public String name;
    public String ip;
    public int port;
    public int portMirror;
    public String manufacture;
    public String protocols;
    public String types;
    public String connectID;
    public Map<String, String> deviceParams;

    @Override
    public String toString() {
        return "ServiceInfo{name='" + name + "', ip='" + ip + "', port=" + port + ", portMirror=" + portMirror
                + ", manufacture='" + manufacture + "', protocols='" + protocols + "', types='" + types
                + "', deviceParams=" + deviceParams + '}';
    }
}
