/*
 * Hosts a reader screen for one article, driven by a LanvoDorPresenter that also serves as the
 * view model. start writes the article id, search key and source flag into the Intent.
 * createViewModel reads them back and keeps the presenter in a field, and onDestroy later tears it
 * down along with the subscription and the static playing flag. The activity also forces
 * full-screen status bar styling, routes the back key through onBackPressed, and sets the
 * WebViewHelper current-page label while resumed.
 */
package com.elrelor.android.view.activity.reader;

import app.util.SystemUiUtils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.ObservableBoolean;

import app.router.WebViewHelper;

import com.elrelor.android.R;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;

import app.viewmodel2.ReaderVideoViewModel;

import app.viewmodel3.LanvoDorPresenter;

import rx.Subscription;

import app.databinding.ActivityLanvoDorBinding;

import com.gyf.immersionbar.ImmersionBar;

public class LanvoDorActivity extends BaseCommonVMActivity<ActivityLanvoDorBinding, LanvoDorPresenter> {
    /**
     * Starts false and is set back to false in onPause.
     */
    public final ObservableBoolean pageVisible = new ObservableBoolean(false);
    /**
     * Same instance that createViewModel returns; kept so onDestroy can call presenter.onDestroy.
     */
    public LanvoDorPresenter presenter;
    /**
     * Null-checked in onDestroy because it may never be assigned, then unsubscribed and set back
     * to null.
     */
    public Subscription subscription;

    public static void start(Context context, String lessonId, String orderSource, String sourceFlag) {
        Intent intent = new Intent(context, LanvoDorActivity.class);
        intent.putExtra("article_id", lessonId);
        intent.putExtra("data_search_key", orderSource);
        intent.putExtra("data_source", sourceFlag);
        // The new-task flag lets callers start the reader from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public LanvoDorPresenter createViewModel() {
        String lessonId = getIntent().getStringExtra("article_id");
        String orderSource = getIntent().getStringExtra("data_search_key");
        String sourceFlag = getIntent().getStringExtra("data_source");
        // Entry source is always empty; order source comes from the "data_search_key" extra and
        // the source flag from "data_source".
        presenter = new LanvoDorPresenter(lessonId, this)
                .setEntrySource("")
                .setSourceFlag(sourceFlag)
                .setOrderSource(orderSource);
        return presenter;
    }



    @Override
    public void changeStatusBarTextColor(boolean isTransparent) {
        // The comparison is strict, so API 23 (M) itself takes the else branch and only API 24 and
        // higher use the flag-only path.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // true gives light status bar content laid out full screen; false first makes the
            // status bar transparent through the helper, then sets layout-fullscreen and
            // layout-stable flags.
            if (isTransparent) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                SystemUiUtils.makeStatusBarTransparent(this);
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        } else {
            Window window = getWindow();
            // setStatusBarColor only has an effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
            // This path applies the light-status-bar style whatever isTransparent is.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.transparent));
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is acted on at key-up and the event is consumed, so super never sees that up event;
        // back key-down and all other keys go to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            onBackPressed();
            return true;
        }else {
            return super.dispatchKeyEvent(event);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate so the window and decor view already exist.
        changeStatusBarTextColor(true);
    }

    @Override
    public void onDestroy() {
        // presenter is still null if createViewModel never ran.
        if(presenter != null){
            presenter.onDestroy();
        }
        // Resets the static playing flag on ReaderVideoViewModel so it does not stay true after
        // the reader closes.
        ReaderVideoViewModel.setPlaying(false);
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
        super.onDestroy();
        // The label is cleared after super.onDestroy; onResume sets it again whenever a reader
        // page resumes.
        WebViewHelper.setCurrentPage("");
    }

    @Override
    public void onPause() {
        super.onPause();
        pageVisible.set(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        WebViewHelper.setCurrentPage("阅读器页面");
    }

    @Override
    public boolean isVideoEnabled() {
        return false;
    }

    @Override
    public void onViewAttached(LanvoDorPresenter newArch) {
        // Applied once the view is attached: full screen with keyboard adjustment on top of the
        // status bar flags set in onCreate.
        ImmersionBar.with(this)
                .fullScreen(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public String getLinkUrl() {
        return "";
    }

    @Override
    public int getTransparentColor() {
        return getResources().getColor(R.color.transparent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean isPlayerActive() {
        return true;
    }
}
