/*
 * Message center page, opened at an index extra. Four entry points build the intent, and
 * createViewModel reads the index into a MessageCenterViewModel. onResume asks the view model to
 * refresh its unread dots on each resume. The status bar is styled here, on attach and after each
 * setDayNightFlag call.
 */
package com.elrelor.android.view.activity.mine;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.R;
import com.elrelor.android.view.activity.base.PlayerVMActivity;

import io.galvafen.library.ui.activity.SkinActivity;

import app.coupon.MessageCenterViewModel;

import ui.binding2.ScreenBinding;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 消息中心页面
 */
public class NewsActivity extends PlayerVMActivity<ScreenBinding, MessageCenterViewModel> {

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as a service or the application,
     * start this page.
     */
    public static void launchInNewTask(Context context) {
        Intent intent = new Intent(context, NewsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, NewsActivity.class));
    }

    public static final String EXTRA_INDEX_KEY = "EXTRA_INDEX";

    public static void launchWithIndex(Context context, int index) {
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra(EXTRA_INDEX_KEY, index);
        context.startActivity(intent);
    }

    /**
     * Returns the bare intent without an index, so the page opens at index 0 unless the caller
     * adds EXTRA_INDEX_KEY.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, NewsActivity.class);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public void setInnerNavigation() {
    }

    @Override
    public MessageCenterViewModel createViewModel() {
        // This is 0 when the extra is missing, as it is with launch, launchInNewTask and
        // createIntent.
        int index = getIntent().getIntExtra(EXTRA_INDEX_KEY, 0);
        return new MessageCenterViewModel(index);
    }

    @Override
    public void onViewAttached(MessageCenterViewModel viewModel) {
        applyStatusBarStyle();
    }

    @Override
    public String getLinkUrl() {
        return getClass().getSimpleName();
    }

    /**
     * Night uses a light status bar font and day a dark one, both over the same color resource at
     * full opacity. Failures are printed, not thrown.
     */
    public void applyStatusBarStyle() {
        try {
            if (SkinActivity.isLocalNight) {
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .statusBarColor(R.color.color_FFFFFF_1E2023)
                        .statusBarAlpha(1f)
                        .init();
            } else {
                ImmersionBar.with(this)
                        .statusBarDarkFont(true)
                        .statusBarColor(R.color.color_FFFFFF_1E2023)
                        .statusBarAlpha(1f)
                        .init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the first one after creation, so the dots are
        // refreshed whenever the page comes back into view.
        getViewModel().refreshUnreadDots();
    }

    @Override
    public void setDayNightFlag() {
        super.setDayNightFlag();
        applyStatusBarStyle();
    }
}
