// Stand-in for MiPush's assemble-push manager (push SDK, not served): no channel registers a registrar with it, so
// it has none to give.
package push.mi;

import android.content.Context;

import com.xiaomi.mipush.sdk.d;

public final class AssemblePushManager {

    private static AssemblePushManager instance;

    private AssemblePushManager() {
    }

    public static synchronized AssemblePushManager getInstance(Context context) {
        if (instance == null) {
            instance = new AssemblePushManager();
        }
        return instance;
    }

    public synchronized CosRegistrar getRegistrar(d type) {
        return null;
    }
}
