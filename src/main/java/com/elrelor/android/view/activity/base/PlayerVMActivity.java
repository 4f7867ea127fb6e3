/*
 * Adds to the base player activity a restart after recreation from saved state, MobclickAgent
 * pause and resume reporting, and the same dialog color resources.
 */
package com.elrelor.android.view.activity.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.ui.activity.LaunchActivity;
import com.umeng.analytics.MobclickAgent;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.viewmodel.BaseViewModel;

public abstract class PlayerVMActivity<T extends ViewDataBinding, B extends BaseViewModel> extends BasePlayerVMActivity<T, B> {

    public boolean launchedFlag = false;

    /**
     * 意外回收后需要重启App到 LaunchAct
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the base setup of the floating controller and bus
        // subscription happens first.
        restartToLaunchActivity(savedInstanceState);
    }

    /**
     * 是否启动到LaunchActivity
     */
    public void restartToLaunchActivity(Bundle savedInstanceState) {
        // A null bundle means a fresh start and nothing happens; any recreation with saved state
        // finishes every activity and restarts at LaunchActivity.
        if (null == savedInstanceState) return;
        //1 清空所有Activity
        AppManager.finishAllActivity();
        //2 启动LaunchAct
        Intent intent = new Intent(this, LaunchActivity.class);
        // NEW_TASK with CLEAR_TASK starts LaunchActivity as the root of a fresh task, clearing the
        // existing one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reported after super so the base class has already updated its paused and resumed flags.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public int getDialogBgColorRes() {
        return R.color.color_bg_FFFFFF;
    }

    @Override
    public int getDialogContentColorRes() {
        return R.color.color_txt_333333;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
