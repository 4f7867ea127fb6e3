/*
 * Minimal lifecycle contract made of an init hook, destroy, and a destroyed-state query.
 */
package com.elrelor.android.service.musicservice.interfacedoc;

public interface ObjectLifecycleListener {

    void onInit();

    void destroy();

    boolean isDestroed();
}
