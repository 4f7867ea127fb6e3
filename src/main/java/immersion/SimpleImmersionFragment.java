/*
 * Forwards activity-created, configuration, destroy, hidden and visible-hint callbacks to a
 * SimpleImmersionDelegate after super, so loadData runs when the fragment becomes visible with
 * immersion enabled. Subclasses implement loadData. Pause and resume are not forwarded, so
 * returning to the screen alone does not reload.
 */
package immersion;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 沉浸式Fragment基类：当Fragment可见且启用沉浸式时，回调loadData()
 */
public abstract class SimpleImmersionFragment extends Fragment implements SimpleImmersionOwner {

    public SimpleImmersionDelegate delegate = new SimpleImmersionDelegate(this);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        delegate.handleActivityCreated(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        delegate.handleConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        delegate.handleDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        delegate.handleHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Super comes first, since the delegate reads the stored hint.
        delegate.handleUserVisibleHint(isVisibleToUser);
    }

    /**
     * 设置是否启用沉浸式
     *
     * @return 是否开启
     */
    @Override
    public boolean isImmersionEnabled() {
        // Override to return false and loadData is never called.
        return true;
    }
}
