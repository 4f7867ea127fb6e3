/*
 * Shows full-screen image previews. The starters launch with an animation from the tapped view.
 * They pass either a single data string or an imgs list, an index, and optionally three flags that
 * hide the share action, the bottom bar and the top bar. createViewModel passes both image sources
 * to ImagePreviewPresenter, so whichever extra was not set arrives as null.
 */
package com.elrelor.android.view.activity;

import android.content.Intent;
import android.view.View;

import com.elrelor.android.view.activity.base.BaseCommonVMActivity;

import java.util.ArrayList;

import app.viewmodel3.ImagePreviewPresenter;

import ui.binding2.RecyclerRefreshBinding;

import com.gyf.immersionbar.ImmersionBar;

import app.common.AppUtils;

public class PreviewPictureActivity extends BaseCommonVMActivity<RecyclerRefreshBinding, ImagePreviewPresenter> {


    public static void startPreview(View v, String data, int index) {

        Intent intent = new Intent(v.getContext(), PreviewPictureActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("index", index);
        AppUtils.startActivityWithAnimation(v, intent);
    }

    public static void startPreviewWithImageList(View v, ArrayList<String> data, int index) {

        Intent intent = new Intent(v.getContext(), PreviewPictureActivity.class);
        intent.putStringArrayListExtra("imgs", data);
        intent.putExtra("index", index);
        AppUtils.startActivityWithAnimation(v, intent);
    }


    public static void startPreviewWithOptions(View v, String data, int index, boolean noShare, boolean noBottom, boolean bright) {

        Intent intent = new Intent(v.getContext(), PreviewPictureActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("index", index);
        intent.putExtra("without_share", noShare);
        intent.putExtra("without_bottom", noBottom);
        // The bright argument is stored under not_coincide, which createViewModel turns into
        // setTopBarHidden.
        intent.putExtra("not_coincide", bright);
        AppUtils.startActivityWithAnimation(v, intent);
    }


    public static void startPreviewWithImageListOptions(View v, ArrayList<String> data, int index, boolean noShare, boolean noBottom, boolean bright) {

        Intent intent = new Intent(v.getContext(), PreviewPictureActivity.class);
        intent.putStringArrayListExtra("imgs", data);
        intent.putExtra("index", index);
        intent.putExtra("without_share", noShare);
        intent.putExtra("without_bottom", noBottom);
        intent.putExtra("not_coincide", bright);
        AppUtils.startActivityWithAnimation(v, intent);
    }


    @Override
    public void onViewAttached(ImagePreviewPresenter model) {

    }

    @Override
    public void beforeInitView() {
        super.beforeInitView();

        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }


    /**
     * 创建 ViewModel
     */
    @Override
    public ImagePreviewPresenter createViewModel() {
        // Missing extras become null strings, index 0 and false flags, so a plain startPreview
        // shows everything.
        return new ImagePreviewPresenter(getIntent().getStringExtra("data"),
                getIntent().getStringArrayListExtra("imgs"), getIntent().getIntExtra("index", 0))
                .setShareHidden(getIntent().getBooleanExtra("without_share",false))
                .setBottomBarHidden(getIntent().getBooleanExtra("without_bottom", false))
                .setTopBarHidden(getIntent().getBooleanExtra("not_coincide",false));
    }


    @Override
    public void onBackPressed() {


        super.onBackPressed();

        // Called after super.onBackPressed to replace the closing animation with a fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    }

}
