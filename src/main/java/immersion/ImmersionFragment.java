/*
 * Forwards each lifecycle and visibility callback to an ImmersionDelegate after calling super, so
 * the delegate reads the updated visible hint. Every owner hook gets an empty default except
 * loadData, which subclasses must implement.
 */
package immersion;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment基类，实现Fragment懒加载机制
 */
public abstract class ImmersionFragment extends Fragment implements ImmersionOwner {

    /**
     * Built during construction with this, which passes the delegate's ImmersionOwner check. It
     * must exist before setUserVisibleHint, which can arrive before onCreate.
     */
    public ImmersionDelegate delegate = new ImmersionDelegate(this);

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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.handleCreate(savedInstanceState);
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
    public void onPause() {
        super.onPause();
        delegate.handlePause();
    }

    @Override
    public void onResume() {
        super.onResume();
        delegate.handleResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Super must run first, because the delegate reads getUserVisibleHint rather than the
        // argument.
        super.setUserVisibleHint(isVisibleToUser);
        delegate.handleUserVisibleHint(isVisibleToUser);
    }

    /**
     * -------------   如需懒加载，请重写如下方法          ---------------
     */

    @Override
    public boolean isImmersionEnabled() {
        // Returning false stops only loadData; the other callbacks still fire.
        return true;
    }

    @Override
    public void onLazyInit() {

    }

    @Override
    public void onFirstVisible() {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }
}
