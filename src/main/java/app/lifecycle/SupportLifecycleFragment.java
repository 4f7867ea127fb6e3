/*
 * Same forwarding as LifecycleFragment, but for the androidx Fragment: onStart, onStop,
 * onDestroyView and onDestroy each call super, then the LifecycleCallback if one is set. onStart
 * and onDestroy are also logged, and setListener replaces any earlier listener.
 */
package app.lifecycle;

import androidx.fragment.app.Fragment;

import app.log.Logger2;

public class SupportLifecycleFragment extends Fragment {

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
