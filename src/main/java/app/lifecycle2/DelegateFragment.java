/*
 * Hosts the status-bar helper for one screen: the first getDelegate call builds a
 * LifecycleDelegate, and the fragment then forwards its activity-created, configuration-change,
 * resume and destroy callbacks to it. Each callback skips forwarding while no delegate exists, and
 * destroy releases it.
 */
package app.lifecycle2;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;

/**
 * <pre>
 *     desc   : ImmersionBar 代理 Fragment
 * </pre>
 */
public final class DelegateFragment extends Fragment {

    /**
     * Created lazily by either getDelegate overload and reset to null in onDestroy, so a
     * getDelegate call after destroy builds a fresh one.
     */
    public LifecycleDelegate delegate;

    /**
     * The arguments are used only when no delegate exists yet; later calls return the existing
     * delegate's ImmersionBar even for a different activity or dialog.
     */
    public ImmersionBar getDelegate(Activity activity, Dialog dialog) {
        if (delegate == null) {
            delegate = new LifecycleDelegate(activity, dialog);
        }
        return delegate.getImmersionBar();
    }

    public ImmersionBar getDelegate(Object object) {
        if (delegate == null) {
            delegate = new LifecycleDelegate(object);
        }
        return delegate.getImmersionBar();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (delegate != null) {
            delegate.onActivityCreated(getResources().getConfiguration());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (delegate != null) {
            delegate.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (delegate != null) {
            delegate.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (delegate != null) {
            delegate.onDestroy();
            delegate = null;
        }
    }
}
