/*
 * Opens an immersive, eagerly loaded list screen backed by a ClassBookPresenter that is built with
 * no arguments. getLayoutId reports 0.
 */
package com.elrelor.android.view.activity.book;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.view.activity.base.PlayerVMActivity;

import app.viewmodel3.ClassBookPresenter;

import ui.binding2.RecyclerRefreshBinding;

public class BuyKeyWordClassBookListActivity extends PlayerVMActivity<RecyclerRefreshBinding, ClassBookPresenter> {
    /**
     * Puts the given string in the "data" extra and starts the screen directly. No NEW_TASK flag
     * is added, so the context passed in should be an Activity.
     */
    public static void launch(Context activity,String data){
        Intent intent = new Intent(activity, BuyKeyWordClassBookListActivity.class);
        intent.putExtra("data",data);
        activity.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public ClassBookPresenter createViewModel() {
        return new ClassBookPresenter();
    }

    @Override
    public void onViewAttached(ClassBookPresenter viewModel) {

    }

}
