// Stand-in for the push SDK's internal log (push SDK, not served): passes lines to the logger the host set on MiPush.
package logger;

import com.xiaomi.mipush.sdk.Logger;

public final class PushLog {

    private PushLog() {
    }

    public static void log(String content) {
        Logger.log(content);
    }
}
