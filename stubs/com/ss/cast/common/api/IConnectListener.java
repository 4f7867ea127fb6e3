/* Stand-in for the ByteDance cast SDK (not served by any registry): only the members the app calls. */
package com.ss.cast.common.api;

import com.ss.cast.common.source.ServiceInfo;

public interface IConnectListener {
    void onConnect(ServiceInfo serviceInfo, int extra);

    void onDisconnect(ServiceInfo serviceInfo, int what, int extra);
}
