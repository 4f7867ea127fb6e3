/*
 * Fragment base whose presenter is created in restoreState, with any previous one detached first.
 * onDestroy detaches the presenter's view and onDetach calls the presenter's onDetach.
 */
package com.elrelor.android.newFramework.base;

import android.os.Bundle;

import com.elrelor.android.newFramework.base.MvpContract.Presenter;

import app.ui.list.BaseFragment;

public abstract class BaseMVPHostFragment<T extends Presenter> extends BaseFragment {

    public T presenter;

    @Override
    public void initObservers() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.detachView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null)
            presenter.onDetach();
    }


    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        if (presenter != null)
            presenter.detachView();
        presenter = createPresenter();
        presenter.attachView(this);
    }

    public abstract T createPresenter();
}
