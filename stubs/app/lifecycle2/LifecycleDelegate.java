// Stand-in for ImmersionBar's per-host delegate (package-private in the served immersionbar, so not
// reachable from here): holds the ImmersionBar of one activity, fragment or dialog for
// DelegateFragment, applies it again as the host is created, resumed or reconfigured, and releases
// it when the host is destroyed.
package app.lifecycle2;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;

public class LifecycleDelegate {
    private final ImmersionBar immersionBar;
    private final Object host;
    private final Activity activity;
    private final Dialog dialog;

    public LifecycleDelegate(Object object) {
        host = object;
        activity = null;
        dialog = null;
        if (object instanceof Activity) {
            immersionBar = ImmersionBar.with((Activity) object);
        } else if (object instanceof DialogFragment) {
            immersionBar = ImmersionBar.with((DialogFragment) object);
        } else if (object instanceof Fragment) {
            immersionBar = ImmersionBar.with((Fragment) object);
        } else if (object instanceof android.app.DialogFragment) {
            immersionBar = ImmersionBar.with((android.app.DialogFragment) object);
        } else if (object instanceof android.app.Fragment) {
            immersionBar = ImmersionBar.with((android.app.Fragment) object);
        } else {
            throw new IllegalArgumentException("no immersion bar for " + object);
        }
    }

    public LifecycleDelegate(Activity activity, Dialog dialog) {
        host = null;
        this.activity = activity;
        this.dialog = dialog;
        immersionBar = ImmersionBar.with(activity, dialog);
    }

    public ImmersionBar getImmersionBar() {
        return immersionBar;
    }

    public void onActivityCreated(Configuration configuration) {
        immersionBar.init();
    }

    public void onResume() {
        immersionBar.init();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        immersionBar.init();
    }

    public void onDestroy() {
        if (dialog != null) {
            ImmersionBar.destroy(activity, dialog);
        } else if (host instanceof Fragment) {
            ImmersionBar.destroy((Fragment) host);
        } else if (host instanceof android.app.Fragment) {
            ImmersionBar.destroy((android.app.Fragment) host);
        }
    }
}
