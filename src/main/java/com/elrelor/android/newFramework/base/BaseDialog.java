/*
 * Plain Dialog base with a fixed setup order: onCreate sets getLayoutId's layout, then calls
 * initViews, initData and initListeners. onStart calls onStartBefore and then onStartAfter.
 * Subclasses override only the hooks they need.
 */
package com.elrelor.android.newFramework.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Dialog的基类
 */

public abstract class BaseDialog extends Dialog {
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews so view lookups in subclasses find their views.
        setContentView(getLayoutId());
        initViews();
        initData(savedInstanceState);
        initListeners();
    }

    @Override
    public void onStart() {
        super.onStart();
        onStartBefore();
        onStartAfter();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    public abstract int getLayoutId();

    public void onStartBefore() {

    }

    public void initData(Bundle savedInstanceState) {
    }

    public void initViews() {
    }

    public void initListeners() {
    }

    public void onStartAfter() {

    }


}
