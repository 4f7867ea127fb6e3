/*
 * Hosts the change-password screen, styling the status bar on attach.
 */
package com.elrelor.android.view.activity.setting;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.view.activity.base.BaseCommonVMActivity;

import account.security.ModifyPasswordPage;

import ui.binding2.RecyclerPageBinding;

public class ModifyPasswordActivity extends BaseCommonVMActivity<RecyclerPageBinding, ModifyPasswordPage> {

    /**
     * Puts hasPwd as an int extra under "has_pwd" before launching.
     */
    public static void start(Context context, int hasPwd) {
        Intent intent = new Intent(context, ModifyPasswordActivity.class);
        intent.putExtra("has_pwd", hasPwd);
        context.startActivity(intent);
    }


    @Override
    public ModifyPasswordPage createViewModel() {
        // Built with no arguments; it is given none of the launching intent's extras.
        return new ModifyPasswordPage();
    }

    @Override
    public void onViewAttached(ModifyPasswordPage viewModel) {
        // Runs the inherited setStatuBarByMultiMethods with true each time the view attaches.
        setStatuBarByMultiMethods(true);
    }
}
