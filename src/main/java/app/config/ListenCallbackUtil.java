/*
 * Default failure handling for a ListenCallback host.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;

import io.galvafen.utils.common.ToastHelper;

/**
 * ListenCallback 的默认处理
 */
public final class ListenCallbackUtil {

    private ListenCallbackUtil() {
    }

    /**
     * 请求失败时，宿主是 Context 则提示 msg
     */
    public static void notifyError(ListenCallback callback, int code, String msg) {
        // A null callback fails the instanceof check; the code is ignored, and an empty message
        // shows nothing.
        if (callback instanceof Context && !TextUtils.isEmpty(msg)) {
            ToastHelper.showMessage((Context) callback, msg);
        }
    }
}
