/*
 * Hosts the push notification settings screen, shows a labelled toast through EventTracker2 when
 * its view model is built, and sets the status bar on attach.
 */
package com.elrelor.android.view.activity.setting;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.view.activity.base.BaseCommonVMActivity;

import app.common.EventTracker2;

import account.security.NotifySettingViewModel;

import ui.binding2.RecyclerPageBinding;

public class PushSettingActivity extends BaseCommonVMActivity<RecyclerPageBinding, NotifySettingViewModel> {

    @Override
    public NotifySettingViewModel createViewModel() {
        // Runs on every view model creation, so a recreated activity shows the toast again.
        EventTracker2.showToast(getContext(), "推送设置");
        return new NotifySettingViewModel();
    }

    /**
     * Returns the intent without starting it; the caller must start it.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, PushSettingActivity.class);
    }

    @Override
    public void onViewAttached(NotifySettingViewModel viewModel) {
        setStatuBarByMultiMethods(true);
    }


}
