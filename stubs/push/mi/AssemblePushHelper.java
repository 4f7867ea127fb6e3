// Stand-in for MiPush's assemble-push helper (push SDK, not served): a channel is supported once its registrar is added; aliases and intents have no vendor service to go to.
package push.mi;

import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.d;

public final class AssemblePushHelper {

    private AssemblePushHelper() {
    }

    public static boolean isSupported(Context context) {
        return AssemblePushManager.getInstance(context).getRegistrar(d.ASSEMBLE_PUSH_COS) != null;
    }

    public static void setAlias(Context context, d type, String alias) {
    }

    public static void processIntent(Intent intent) {
    }
}
