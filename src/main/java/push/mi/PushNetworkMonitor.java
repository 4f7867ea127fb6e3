/*
 * Static helpers for the COS push channel. A volatile enabled flag gates re-registration,
 * registerOnNetworkChange throttles it through lastRegisterTime, and registerCos looks up the COS
 * registrar and calls register. Alias setting, support checks and intent processing are handed to
 * AssemblePushHelper, while setAccount and unsetAccount do nothing.
 */
package push.mi;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import logger.PushLog;

public class PushNetworkMonitor {
    public static volatile boolean enabled = false;

    public static long lastRegisterTime;

    public static synchronized void setEnabled(boolean enabled) {
        PushNetworkMonitor.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isSupported(Context context) {
        return AssemblePushHelper.isSupported(context);
    }

    public static void setAccount(Context context, String account) {

    }

    public static void unsetAccount(Context context, String account) {

    }

    public static void setAlias(Context context, String alis) {
        AssemblePushHelper.setAlias(context, com.xiaomi.mipush.sdk.d.ASSEMBLE_PUSH_COS, alis);
    }

    public static void processIntent(Intent intent) {
        AssemblePushHelper.processIntent(intent);
    }

    public static void registerOnNetworkChange(Context context) {
        // elapsedRealtime counts from boot, so wall-clock changes cannot skip or stretch the wait;
        // with a last register at 1,000,000 ms, the next is allowed from 1,300,000 ms.
        long now = SystemClock.elapsedRealtime();
        // 距上次注册至少间隔5分钟才重新注册
        if (isEnabled() && (lastRegisterTime <= 0 || lastRegisterTime + 300000 <= now)) {
            // Recorded before registerCos runs, so a missing registrar still starts a new
            // five-minute wait.
            lastRegisterTime = now;
            registerCos(context);
        }
    }

    public static void registerCos(Context context) {
        CosRegistrar cosRegistrar = AssemblePushManager.getInstance(context).getRegistrar(com.xiaomi.mipush.sdk.d.ASSEMBLE_PUSH_COS);
        if (cosRegistrar != null) {
            PushLog.log("ASSEMBLE_PUSH :  register cos when network change!");
            cosRegistrar.register();
        }
    }
}
