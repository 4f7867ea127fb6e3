package com.elrelor.android.newFramework.base;

import android.os.Bundle;
import android.view.View;

import com.elrelor.android.newFramework.base.MvpContract.Presenter;

/**
 * BaseMVPHostFragment that also offers the initView / initData hooks: initView runs with
 * initViews, before the presenter exists; initData runs with initData2, after restoreState has
 * created the presenter.
 */
public abstract class BaseMvpFragment<T extends Presenter> extends BaseMVPHostFragment<T> {

    @Override
    public void initViews(View root) {
        super.initViews(root);
        initView(root);
    }

    @Override
    public void initData2(Bundle data) {
        super.initData2(data);
        initData(data);
    }

    public void initView(View view) {
    }

    public void initData(Bundle savedInstanceState) {
    }
}
