/*
 * Shows a detail screen for an AvailableParams object passed as the "data" extra. The object is
 * read back and handed unchanged to the view model, and the screen loads lazily.
 */
package com.elrelor.android.view.activity.book;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elrelor.android.R;
import com.elrelor.android.entity.params.AvailableParams;
import com.elrelor.android.view.activity.base.PlayerVMActivity;

import app.viewmodel3.AvailableDetailViewModel;

import app.common.ResourceUtils;

import app.databinding.ScrollableLayoutBinding;

public class IdleBookActivity extends PlayerVMActivity<ScrollableLayoutBinding, AvailableDetailViewModel> {

    public static void launch(Context activity, AvailableParams params, View sharedElement){
        Intent intent = new Intent(activity, IdleBookActivity.class);
        // Stored as a Parcelable extra so that createViewModel can read it back with
        // getParcelableExtra.
        intent.putExtra("data",params);
        activity.startActivity(intent);
    }

    @Override
    public AvailableDetailViewModel createViewModel() {
        AvailableParams params = getIntent().getParcelableExtra("data");
        return new AvailableDetailViewModel(params);
    }


    @Override
    public int getLayoutId() {
        // Asks the view model for the dp_50 pixel offset, so the view model must already exist
        // whenever this is called.
        return getViewModel().getDimensionPixelOffsets(R.dimen.dp_50);
    }

    @Override
    public int getStatusBarColor() {
        // Reports a transparent status bar color to the base class.
        return ResourceUtils.getColor(R.color.transparent);
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    @Override
    public void onViewAttached(AvailableDetailViewModel viewModel) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
