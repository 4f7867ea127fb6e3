/* Stand-in for the ByteDance cast SDK (not served by any registry): only the members the app calls. */
package com.ss.cast.common.api;

public interface ISendResultListener {
}
