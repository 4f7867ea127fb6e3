// Stand-in for MiPush's assemble-push manager (push SDK, not served): keeps one registrar per channel type.
package push.mi;

import android.content.Context;

import com.xiaomi.mipush.sdk.d;

import java.util.EnumMap;
import java.util.Map;

public final class AssemblePushManager {

    private static AssemblePushManager instance;

    private final Map<d, CosRegistrar> registrars = new EnumMap<>(d.class);

    private AssemblePushManager() {
    }

    public static synchronized AssemblePushManager getInstance(Context context) {
        if (instance == null) {
            instance = new AssemblePushManager();
        }
        return instance;
    }

    public synchronized void addRegistrar(d type, CosRegistrar registrar) {
        registrars.put(type, registrar);
    }

    public synchronized CosRegistrar getRegistrar(d type) {
        return registrars.get(type);
    }
}
