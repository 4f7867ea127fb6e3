/*
 * Hosts the settings screen, styles its status bar for day or night, and holds the flow that asks
 * for the READ_LOGS permission. The status bar theme is applied on attach and again each time the
 * day/night flag is set. requestLogPermission shows an explaining dialog before asking when the
 * permission is not yet held, and asks through PermissionHelper2 directly otherwise.
 */
package com.elrelor.android.view.activity.setting;

import app.util.PermissionRequester;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.ui.dialog.ExplainPermissionDialog;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;

import app.common.PermissionHelper2;

import account.security.SettingViewModel;

import com.gyf.immersionbar.ImmersionBar;
import io.galvafen.library.ui.activity.SkinActivity;
import ui.binding2.RecyclerPageBinding;

public class SettingActivity extends BaseCommonVMActivity<RecyclerPageBinding, SettingViewModel> {

    /**
     * Returns the deep-link URL string that identifies this screen.
     */
    @Override
    public String getLinkUrl() {
        return "exampleapp://setting";
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    /**
     * Empty override, so the inherited navigation setup is not run for this screen.
     */
    @Override
    public void setInnerNavigation() {
    }

    @Override
    public void onViewAttached(SettingViewModel viewModel) {
        applyStatusBarTheme();
        initViews();
    }

    public final void initViews() {
    }

    /**
     * Asks PermissionHelper2 for storage permission and passes requestLogPermission as the
     * callback; the secondary variant below does the same through requestStoragePermission.
     */
    private void requestLogPermissionPrimary() {
        PermissionHelper2.requestStoragePermissionRunnable(this, this::requestLogPermission);
    }

    private void requestLogPermissionSecondary() {
        PermissionHelper2.requestStoragePermission(this, this::requestLogPermission);
    }

    public final void requestLogPermission() {
        String[] permissions = new String[]{"android.permission.READ_LOGS"};
        // hasAllPermissions checks the whole array, which here holds only READ_LOGS.
        if (!PermissionRequester.hasAllPermissions(this, permissions)) {
            // 申请log权限加个提示
            new ExplainPermissionDialog(this, permissions, "日志",
                    "抓取运行日志", () -> requestPermission(permissions)).show();
        } else {
            //申请权限
            PermissionHelper2.requestPermissions(this, permissions);
        }
    }

    /**
     * Invoked from the dialog's confirm callback, so the system request comes only after the user
     * has seen the explanation.
     */
    private void requestPermission(String[] permissions) {
        PermissionHelper2.requestPermissions(this, permissions);
    }


    @Override
    public SettingViewModel createViewModel() {
        return new SettingViewModel();
    }

    /**
     * At night the status bar gets light text (dark font off), by day dark text, with the same
     * color resource at alpha 1 in both cases. Exceptions are printed and swallowed so theming
     * does not stop the screen.
     */
    public void applyStatusBarTheme() {
        try {
            if (SkinActivity.isLocalNight) {
                ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_FFFFFF_1E2023).statusBarAlpha(1f).init();
            } else {
                ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_FFFFFF_1E2023).statusBarAlpha(1f).init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDayNightFlag() {
        super.setDayNightFlag();
        applyStatusBarTheme();
    }
}
