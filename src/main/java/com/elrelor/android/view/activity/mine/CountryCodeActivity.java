/*
 * Country calling code picker. launch starts it with no extras, createViewModel builds a
 * CountryCodeViewModel, and onViewAttached styles the status bar.
 */
package com.elrelor.android.view.activity.mine;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.view.activity.base.BaseCommonVMActivity;

import app.login2.CountryCodeViewModel;

import ui.binding2.RecyclerPageBinding;

/**
 * 选择国家区号页面
 */
public class CountryCodeActivity extends BaseCommonVMActivity<RecyclerPageBinding, CountryCodeViewModel> {

    /**
     * No flags are added, unlike the login launchers, so this starts the page in the caller's
     * task.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, CountryCodeActivity.class));
    }


    @Override
    public CountryCodeViewModel createViewModel() {
        return new CountryCodeViewModel();
    }

    @Override
    public void onViewAttached(CountryCodeViewModel viewModel) {
        setStatuBarByMultiMethods(true);
    }
}
