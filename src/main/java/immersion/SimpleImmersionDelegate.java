/*
 * Drives a single owner callback. Activity creation, configuration changes and visible-hint
 * changes all go through lazyLoadIfReady, which calls loadData once the activity is created, the
 * fragment is visible and immersion is enabled. Nothing records a completed load, so loadData runs
 * again on every qualifying event.
 */
package immersion;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 处理SimpleImmersionFragment生命周期回调的逻辑
 */
public class SimpleImmersionDelegate {

    public Fragment fragment;

    public SimpleImmersionOwner owner;

    /**
     * Throws IllegalArgumentException unless the fragment implements SimpleImmersionOwner.
     */
    public SimpleImmersionDelegate(Fragment fragment) {
        this.fragment = fragment;
        if (fragment instanceof SimpleImmersionOwner) {
            owner = (SimpleImmersionOwner) fragment;
        } else {
            throw new IllegalArgumentException("Fragment请实现SimpleImmersionOwner接口");
        }
    }

    /**
     * onActivityCreated是否已回调
     */
    public boolean isCreated;

    /**
     * 返回Owner Fragment是否对用户可见
     */
    public boolean isFragmentVisible() {
        if (fragment != null) {
            return fragment.getUserVisibleHint();
        }
        return false;
    }

    public void handleActivityCreated(@Nullable Bundle savedInstanceState) {
        isCreated = true;
        // activity创建完成时，如果当前Fragment可见，则尝试回调loadData
        lazyLoadIfReady();
    }

    public void handleDestroy() {
        fragment = null;
        owner = null;
    }

    public void handleHiddenChanged(boolean hidden) {
        // 切换FragmentTransaction中的hide() show()方法的时候，调用到的方法
        if (fragment != null) {
            // Through the host's setUserVisibleHint override this reaches handleUserVisibleHint,
            // so showing a fragment can call loadData.
            fragment.setUserVisibleHint(!hidden);
        }
    }

    public void handleConfigurationChanged(Configuration newConfig) {
        lazyLoadIfReady();
    }

    public void handleUserVisibleHint(boolean isVisibleToUser) {
        lazyLoadIfReady();
    }

    public final void lazyLoadIfReady() {
        // A hint that turns true before onActivityCreated does nothing here; the later
        // handleActivityCreated call then loads. After handleDestroy the null fragment stops it.
        if (fragment != null && isCreated && fragment.getUserVisibleHint() && owner.isImmersionEnabled()) {
            owner.loadData();
        }
    }
}
