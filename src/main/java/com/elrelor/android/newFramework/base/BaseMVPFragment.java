/*
 * Fragment base that inflates getLayoutId, creates and attaches a presenter each time the view is
 * created, and then runs initViews, initListeners and initData. It also gates a one-time lazyLoad
 * on two conditions: the user-visible hint must be true and onActivityCreated must have run.
 * Whichever of these comes last triggers the load.
 */
package com.elrelor.android.newFramework.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elrelor.android.newFramework.base.MvpContract.Presenter;

public abstract class BaseMVPFragment<T extends Presenter> extends Fragment {

    public View rootView;

    public T presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment framework adds the
        // returned view itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // A presenter left over from an earlier view is detached before a new one replaces it.
        if (presenter != null)
            presenter.detachView();
        presenter = createPresenter();
        presenter.attachView(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order here: views, then listeners, then data.
        initViews(view);
        initListeners(savedInstanceState);
        initData(savedInstanceState);

    }

    public void initViews(View view) {

    }

    public void initListeners(Bundle savedInstanceState) {

    }

    public abstract int getLayoutId();

    public void initData(Bundle savedInstanceState) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.detachView();
        rootView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public abstract T createPresenter();

    // 标志位，标志Activity已经初始化完成
    public boolean isActivityCreated;
    // 是否对用户可见
    public boolean isVisibleToUser;
    public boolean isLoaded;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            tryLazyLoad();
        }
    }

    public void tryLazyLoad() {
        dispatchLazyLoad(false);
    }

    public void dispatchLazyLoad(boolean isForceDispatch) {
        // Example: setUserVisibleHint(true) arrives before onActivityCreated, so nothing loads.
        // onActivityCreated then sets the flag and loads once. Later visible hints skip the load
        // because isLoaded is true, unless dispatchLazyLoad(true) forces it. If the hint is never
        // set to true, lazyLoad never runs.
        if (isVisibleToUser && isActivityCreated && (!isLoaded || isForceDispatch)) {
            lazyLoad();
            isLoaded = true;
        }
    }

    public abstract void lazyLoad();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isActivityCreated = true;
        tryLazyLoad();
        onFragmentReady();
    }

    public void onFragmentReady() {
    }

}
