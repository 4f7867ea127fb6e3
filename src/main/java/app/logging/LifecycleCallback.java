package app.logging;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 生命周期观察者
 *
 */
public interface LifecycleCallback extends LifecycleObserver {

    /**
     * 进入 前台
     *
     * @param source 生命周期所有者
     */
    public void onStart(LifecycleOwner source);

    /**
     * 进入 后台
     *
     * @param source 生命周期所有者
     */
    public void onStop(LifecycleOwner source);

    /**
     * 释放生命周期
     *
     * @param source 生命周期所有者
     */
    public void onDestroy(LifecycleOwner source);
}
