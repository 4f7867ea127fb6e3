/*
 * Hosts the quality mode settings screen; createIntent only builds the intent, so the caller must
 * start it, and nothing extra runs on attach.
 */
package com.elrelor.android.view.activity.setting;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.view.activity.base.BaseCommonVMActivity;

import account.security.QualityModeViewModel;

import ui.binding2.RecyclerPageBinding;

public class VoiceSettingActivity extends BaseCommonVMActivity<RecyclerPageBinding, QualityModeViewModel> {

    public static Intent createIntent(Context context) {
        return new Intent(context, VoiceSettingActivity.class);
    }

    @Override
    public QualityModeViewModel createViewModel() {
        // Built with no arguments; it takes nothing from the launching intent.
        return new QualityModeViewModel();
    }

    @Override
    public void onViewAttached(QualityModeViewModel viewModel) {

    }
}
