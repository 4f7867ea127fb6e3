/*
 * Forwards the platform Fragment's onStart, onStop, onDestroyView and onDestroy to an optional
 * LifecycleCallback, each after the superclass call, and also logs onStart and onDestroy. With no
 * listener set, the events only reach the superclass. The listener is a public field, so it can be
 * set directly or through setListener.
 */
package app.lifecycle;

import android.app.Fragment;

import app.log.Logger2;

/** ***********************************
 * 描述：生命周期状态监听的fragment
 ************************************* */

public class LifecycleFragment extends Fragment {
    public LifecycleCallback listener;

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.log("onDestroy: ");
        if (listener != null) {
            listener.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (listener != null) {
            listener.onDestroyView();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger2.log("onStart: ");
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (listener != null) {
            listener.onStop();
        }
    }

    public void setListener(LifecycleCallback listener) {
        this.listener = listener;
    }
}
