/*
 * Hosts the personal info screen with a non-transparent bar and sets the status bar on attach.
 */
package com.elrelor.android.view.activity.setting;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.view.activity.base.BaseCommonVMActivity;

import account.security.UserProfileViewModel;

import ui.binding2.RecyclerPageBinding;

public class PersonalInfoActivity extends BaseCommonVMActivity<RecyclerPageBinding, UserProfileViewModel> {
    /**
     * Returning false opts this screen out of the transparent bar that the inherited
     * isTransparentBar setting controls.
     */
    @Override
    public boolean isTransparentBar() {
        return false;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonalInfoActivity.class));
    }

    @Override
    public UserProfileViewModel createViewModel() {
        return new UserProfileViewModel();

    }

    @Override
    public void onViewAttached(UserProfileViewModel viewModel) {

        // Runs the inherited setStatuBarByMultiMethods with true each time the view attaches.
        setStatuBarByMultiMethods(true);
    }


}
