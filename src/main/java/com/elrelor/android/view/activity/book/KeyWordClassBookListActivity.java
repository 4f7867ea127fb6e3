/*
 * Shows a list screen backed by CourseDetailViewModel2, built from the optional "data" extra.
 * launch leaves that extra unset, so in that case the view model receives null. Going back reopens
 * the main screen when MainActivity is not already in the stack.
 */
package com.elrelor.android.view.activity.book;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.view.activity.base.PlayerVMActivity;

import io.galvafen.library.helper.AppManager;

import app.viewmodel3.CourseDetailViewModel2;

import ui.binding2.RecyclerRefreshBinding;

public class KeyWordClassBookListActivity extends PlayerVMActivity<RecyclerRefreshBinding, CourseDetailViewModel2> {
    public static void launch(Context context){
        context.startActivity(new Intent(context,KeyWordClassBookListActivity.class));
    }
    public static void launchWithData(Context context,String data){
        Intent intent = new Intent(context,KeyWordClassBookListActivity.class);
        intent.putExtra("data",data);
        context.startActivity(intent);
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
    public CourseDetailViewModel2 createViewModel() {
        return new CourseDetailViewModel2(getIntent().getStringExtra("data"));
    }

    @Override
    public void onViewAttached(CourseDetailViewModel2 viewModel) {

    }

    @Override
    public void onBackPressed() {
        // Here super runs first, so the stack check and the MainActivity start happen after the
        // base class has handled the back press. The context used is whatever AppManager reports
        // as current at that moment.
        super.onBackPressed();
        if (!AppManager.isContainsActivity(MainActivity.class)) {
            MainActivity.startAtTab(AppManager.currentActivity(), 0);
        }
    }
}
