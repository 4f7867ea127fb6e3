/*
 * The four lifecycle events that the lifecycle fragments forward to a listener.
 */
package app.lifecycle;

/** ***********************************
 * 描述：生命周期回调
 ************************************* */
public interface LifecycleCallback {
    void onDestroyView();

    void onDestroy();

    void onStart();

    void onStop();
}
