/*
 * Previews a list of media items passed as a JSON string. The three starters each drop an empty
 * payload. They differ in how they launch: plain, with a shared-view animation, or for a result
 * with a start position in milliseconds. createViewModel parses the JSON into MediaEntity objects
 * and keeps the view model in mediaViewModel. finish and onBackPressed return the current page and
 * playback time to the caller as extras position and currentMs.
 */
package com.elrelor.android.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.google.gson.reflect.TypeToken;
import com.elrelor.android.entity.MediaEntity;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;

import io.galvafen.utils.util.gson.Gsons;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel3.MediaPreviewViewModel;

import app.databinding.ActivityPreviewMediaBinding;

import com.gyf.immersionbar.ImmersionBar;

import app.common.AppUtils;

public class PreviewMediaActivity extends BaseCommonVMActivity<ActivityPreviewMediaBinding, MediaPreviewViewModel> {


    /**
     * Assigned in createViewModel; finish and onBackPressed read it without a null check.
     */
    public MediaPreviewViewModel mediaViewModel;

    @Override
    public void onViewAttached(MediaPreviewViewModel mediaPreviewViewModel) {

    }

    @Override
    public void beforeInitView() {
        super.beforeInitView();

        // Light status bar icons are used over the preview.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    public static void startPreview(Context context, String data, int index, int type, boolean isNeedSync) {

        // A null or empty payload, or a null context, launches nothing.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PreviewMediaActivity.class);
        intent.putExtra("medias", data);
        intent.putExtra("index", index);
        intent.putExtra("source_host", type);
        intent.putExtra("is_need_sync", isNeedSync);
        context.startActivity(intent);
    }

    public static void startPreviewWithTransition(View v, String data, int index, int type, boolean isNeedSync) {

        if (TextUtils.isEmpty(data)) {
            return;
        }
        Intent intent = new Intent(v.getContext(), PreviewMediaActivity.class);
        intent.putExtra("medias", data);
        intent.putExtra("index", index);
        intent.putExtra("source_host", type);
        intent.putExtra("is_need_sync", isNeedSync);
        AppUtils.startActivityWithAnimation(v, intent);
    }

    /**
     * The starting playback position goes in current_ms; the other starters leave it out.
     */
    public static void startPreviewForResult(ActivityResultLauncher<Intent> resultLauncher, View v, String data, int index, int type, long currentPlayMs, boolean isNeedSync) {


        if (TextUtils.isEmpty(data)) {
            return;
        }
        Intent intent = new Intent(v.getContext(), PreviewMediaActivity.class);
        intent.putExtra("medias", data);
        intent.putExtra("index", index);
        intent.putExtra("source_host", type);
        intent.putExtra("current_ms", currentPlayMs);
        intent.putExtra("is_need_sync", isNeedSync);

        AppUtils.startActivityForResultWithAnimation(v, intent);
    }

    /**
     * 创建 ViewModel
     */
    @Override
    public MediaPreviewViewModel createViewModel() {

        String dataString = getIntent().getStringExtra("medias");
        getIntent().getIntExtra("source_host", 0);

        // -1 when the activity was not started through startPreviewForResult.
        long currentMillis = getIntent().getLongExtra("current_ms", -1L);

        getIntent().getBooleanExtra("is_need_sync", false);


        ArrayList<MediaEntity> itemList = new ArrayList<>();
        // Any exception while parsing or adding is caught and leaves itemList empty, so the view
        // model always gets a list.
        try {

            itemList.addAll(Gsons.fromJson(dataString, new TypeToken<List<MediaEntity>>() {
            }.getType()));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The start index defaults to 0 when the extra is missing.
        mediaViewModel = new MediaPreviewViewModel(itemList, getIntent().getIntExtra("index", 0), currentMillis);
        return mediaViewModel;
    }


    @Override
    public void finish() {



        Intent intent = new Intent();
        intent.putExtra("position", mediaViewModel.getCurrentPage());
        intent.putExtra("currentMs", mediaViewModel.getPlaybackTime());
        // -1 is Activity.RESULT_OK; the result is set before super.finish so that it reaches the
        // caller.
        setResult(-1, intent);
        super.finish();

        // Called after finish to replace the closing animation with a fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {



        // When the page is ready, back only pauses playback and the activity stays open. Otherwise
        // the position and playback time are returned and the activity closes with a fade.
        if (mediaViewModel.isPageReady()) {

            mediaViewModel.pausePlayback();

        } else {


            Intent intent = new Intent();
            intent.putExtra("position", mediaViewModel.getCurrentPage());
            intent.putExtra("currentMs", mediaViewModel.getPlaybackTime());
            setResult(-1, intent);

            super.onBackPressed();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }


}
