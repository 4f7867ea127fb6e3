/* Stand-in for the ByteDance cast SDK (not served by any registry): only the members the app calls. */
package com.ss.cast.common.api;

import com.ss.cast.common.source.ServiceInfo;

import java.util.List;

public interface IBrowseListener {
    void onBrowse(int code, List<ServiceInfo> devices);
}
