/*
 * Registration hook with paired register and unregister calls; PushNetworkMonitor invokes
 * register.
 */
package push.mi;

public interface CosRegistrar {
    void register();

    void unregister();
}
