/*
 * Its single static hook ignores both arguments, so callers observe no effect.
 */
package push.callbacks;

import com.android.push.common.PushApiOptCallback;

/**
 * 推送平台相关API调用钩子，当前为空实现
 */
public final class PushApiOptHelper {

    public static void notifyOptionsChanged(PushApiOptCallback callback, String result) {
    }
}
