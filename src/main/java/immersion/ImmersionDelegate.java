/*
 * Turns a fragment's lifecycle and visibility changes into ImmersionOwner callbacks. onLazyInit
 * and onFirstVisible each fire at most once, guarded by isLazyLoaded and isDataLoaded. loadData
 * fires whenever the fragment is visible, with immersion enabled, after the activity is created.
 * onUserVisible and onUserInvisible follow resume, pause and hint changes. Visibility checks read
 * the fragment's user visible hint, and handleDestroy nulls both references so later handlers do
 * nothing.
 */
package immersion;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 处理ImmersionFragment生命周期回调的逻辑
 */
public class ImmersionDelegate {

    public Fragment fragment;

    public ImmersionOwner owner;

    /**
     * The owner is the fragment itself; a fragment not implementing ImmersionOwner makes this
     * throw IllegalArgumentException.
     */
    public ImmersionDelegate(Fragment fragment) {
        this.fragment = fragment;
        if (fragment instanceof ImmersionOwner) {
            owner = (ImmersionOwner) fragment;
        } else {
            throw new IllegalArgumentException("Fragment请实现ImmersionOwner接口");
        }
    }

    /**
     * onActivityCreated是否已回调
     */
    public boolean isCreated;

    /**
     * onFirstVisible()是否已回调
     */
    public boolean isDataLoaded;

    /**
     * fragment 首次被Lazy初始化的标志位
     */
    public boolean isLazyLoaded;

    /**
     * 返回Owner Fragment是否对用户可见
     */
    public boolean isFragmentVisible() {
        if (fragment != null) {
            return fragment.getUserVisibleHint();
        }
        return false;
    }

    /**
     * A fragment already visible here gets loadData and onFirstVisible now. If it becomes visible
     * later, handleUserVisibleHint does this, since isCreated is now set.
     */
    public void handleActivityCreated(@Nullable Bundle savedInstanceState) {
        isCreated = true;
        // activity创建完成时，如果当前Fragment可见，则回调loadData，并在首次时回调onFirstVisible
        if (fragment != null && fragment.getUserVisibleHint()) {
            if (owner.isImmersionEnabled()) {
                owner.loadData();
            }
            if (!isDataLoaded) {
                owner.onFirstVisible();
                isDataLoaded = true;
            }

        }
    }

    /**
     * Reruns loadData and onUserVisible but never onFirstVisible.
     */
    public void handleConfigurationChanged(Configuration newConfig) {
        if (fragment != null && fragment.getUserVisibleHint()) {
            if (owner.isImmersionEnabled()) {
                owner.loadData();
            }
            owner.onUserVisible();
        }
    }

    public void handleCreate(@Nullable Bundle savedInstanceState) {
        // 确保其 onLazyInit() 只被调用一次
        if (fragment != null && fragment.getUserVisibleHint() && !isLazyLoaded) {
            owner.onLazyInit();
            isLazyLoaded = true;
        }
    }

    public void handleDestroy() {
        fragment = null;
        owner = null;
    }

    public void handleHiddenChanged(boolean hidden) {
        // 切换FragmentTransaction中的hide() show()方法的时候，调用到的方法
        if (fragment != null) {
            // When the fragment forwards setUserVisibleHint to this delegate, as ImmersionFragment
            // does, hide and show re-enter handleUserVisibleHint.
            fragment.setUserVisibleHint(!hidden);
        }
    }

    public void handlePause() {
        if (fragment != null) {
            // Unlike handleResume, this ignores the visible hint.
            owner.onUserInvisible();
        }
    }

    public void handleResume() {
        if (fragment != null && fragment.getUserVisibleHint()) {
            owner.onUserVisible();
        }
    }

    public void handleUserVisibleHint(boolean isVisibleToUser) {
        if (fragment != null) {
            if (fragment.getUserVisibleHint()) {
                // 当前可见
                if (!isLazyLoaded) {
                    owner.onLazyInit();
                    isLazyLoaded = true;
                }
                // Before activity creation only onLazyInit runs. When the fragment is visible
                // after it, the order is loadData, onFirstVisible, then onUserVisible.
                if (isCreated && fragment.getUserVisibleHint()) {
                    if (owner.isImmersionEnabled()) {
                        owner.loadData();
                    }
                    if (!isDataLoaded) {
                        owner.onFirstVisible();
                        isDataLoaded = true;
                    }
                    owner.onUserVisible();
                }
            } else if (isCreated) {
                // 不可见
                owner.onUserInvisible();
            }
        }
    }
}
