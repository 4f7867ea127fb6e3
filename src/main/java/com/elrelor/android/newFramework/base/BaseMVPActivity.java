/*
 * Activity base that binds a presenter during initData and releases it in onDestroy, first
 * detaching the view, then calling onDetach, then dropping the reference.
 */
package com.elrelor.android.newFramework.base;

import android.os.Bundle;

import com.elrelor.android.newFramework.base.MvpContract.Presenter;

public abstract class BaseMVPActivity<T extends Presenter> extends BaseActivity {

    public T mPresenter;

    private void attachView(T presenter) {
        mPresenter = presenter;
        mPresenter.attachView(this);
    }


    @Override
    public void processLogic() {
    }

    public abstract T bindPresenter();

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is attached before the inherited initData runs, so code reached from there
        // can already use mPresenter.
        attachView(bindPresenter());
        super.initData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter.onDetach();
        }
        mPresenter = null;
    }
}
