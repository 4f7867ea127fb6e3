/*
 * Opens the detail view for one comment and manages keyboard and status bar behaviour around it.
 * The starters store the content id, the comment id under "parent_id", the part id under
 * "class_catalog_id", a comment type and a source type. createViewModel reads these back, builds
 * CommentDetailViewModel, attaches a feed id only for type 5, and saves the content as
 * "source_url". On attach it installs the keyboard-height helper, styles the status bar and
 * registers a keyboard listener that drops focus when the keyboard hides. Back navigation also
 * reopens the main screen when it is no longer in the activity stack.
 */
package com.elrelor.android.view.activity.reader;

import app.util.AppPrefs;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.view.activity.base.PlayerVMActivity;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.ui.activity.SkinActivity;

import keyboard.KeyboardUtils;
import keyboard.KeyboardListener;

import app.common.KeyboardHeightWatcher;


import app.comment.CommentDetailViewModel;

import ui.binding2.RecyclerRefreshBinding;

import com.gyf.immersionbar.ImmersionBar;

public class CommentDetailActivity extends PlayerVMActivity<RecyclerRefreshBinding, CommentDetailViewModel> {

    public static void start(Context context,
                             String contentId,
                             String commentId,
                             String partId,
                             int commentType, String sourceType){
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra("content_id",contentId);
        // The key names differ from the parameter names: commentId goes under "parent_id" and
        // partId under "class_catalog_id", and createViewModel reads the same keys.
        intent.putExtra("parent_id",commentId);
        intent.putExtra("class_catalog_id",partId);
        intent.putExtra("data_class_comment_type",commentType);
        intent.putExtra("data_content_type",sourceType);
        context.startActivity(intent);
    }


    public static void startWithFeed(Context context,
                                     String contentId,
                                     String commentId,
                                     String partId,
                                     int commentType,
                                     String feedId, String sourceType){
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra("content_id",contentId);
        intent.putExtra("parent_id",commentId);
        intent.putExtra("class_catalog_id",partId);
        intent.putExtra("data_class_comment_type",commentType);
        // feed_id is only read back when commentType is 5.
        intent.putExtra("feed_id",feedId);
        intent.putExtra("data_content_type",sourceType);
        context.startActivity(intent);
    }

    public static void startDefault(Context context, String contentId, String commentId, String partId) {
        // Uses comment type 2, which matches the getIntExtra fallback, and an empty source type.
        start(context,contentId,commentId,partId, 2, "");
    }

    @Override
    public CommentDetailViewModel createViewModel() {
        String sourceType = getIntent().getStringExtra("data_content_type");

        String contentId = getIntent().getStringExtra("content_id");
        String commentId = getIntent().getStringExtra("parent_id");
        String partId = getIntent().getStringExtra("class_catalog_id");
        int commentType = getIntent().getIntExtra("data_class_comment_type",2);

        CommentDetailViewModel commentListViewModel = new CommentDetailViewModel(contentId, commentId, partId, commentType).setSourceType(sourceType);
        // Example: type 5 passes the "feed_id" extra to the view model; type 2 ignores it.
        if (commentType == 5) {
            String feedId = getIntent().getStringExtra("feed_id");
            commentListViewModel.setFeedId(feedId);
        }
        // A null or empty content id skips the preference write. Exceptions are only printed, so
        // the view model is always returned.
        try {
            if (!TextUtils.isEmpty(contentId)) {
                AppPrefs.getInstance().saveString("source_url", "bramevio://content?content_id=" + contentId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return commentListViewModel;
    }

    @Override
    public int getLayoutId() {
        return app.common.ResourceUtils.getDimensionPixelOffset(R.dimen.dp_48);
    }

    @Override
    public void onViewAttached(CommentDetailViewModel viewModel) {
        KeyboardHeightWatcher.assistActivity(this);
        updateStatusBar();
        // Registered last, after the status bar setup. Its callbacks reach applyBackground, which
        // checks on its own that the view model is attached.
        registerKeyboardListener();
    }

    public void registerKeyboardListener() {

        // The anonymous listener holds this activity through CommentDetailActivity.this for as
        // long as KeyboardUtils keeps it.
        KeyboardUtils.addListener(getActivity(), new KeyboardListener() {
            @Override
            public void onKeyboardChanged(boolean isShow) {
                CommentDetailActivity.onKeyboardChanged(CommentDetailActivity.this, isShow);
            }
        });
    }
    public static void onKeyboardChanged(CommentDetailActivity commentDetailActivity, boolean isShow) {
        commentDetailActivity.applyBackground(isShow);
    }

    // Drops focus from the root view once the keyboard is hidden
    public final void applyBackground(boolean isShow) {
        // Keyboard events that arrive while the view model is not attached are ignored, so
        // getRootView is only used on an attached view model.
        if (!getViewModel().isAttach()) {
            return ;
        }
        if (!isShow) {
            getViewModel().getRootView().clearFocus();
        }
    }
    public final void updateStatusBar() {
        try {
            // Both skin modes apply the same colour resource at full alpha. ImmersionBar errors
            // are printed, not rethrown.
            if (SkinActivity.isLocalNight){
                ImmersionBar.with(this)
                        .keyboardEnable(true)
                        .statusBarColor(R.color.color_FFFFFF_1E2023)
                        .statusBarAlpha(1.0f)
                        .init();
            }else {
                ImmersionBar.with(this)
                        .keyboardEnable(true)
                        .statusBarColor(R.color.color_FFFFFF_1E2023)
                        .statusBarAlpha(1.0f)
                        .init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has begun finishing this screen. Example: if this screen
        // was started with no MainActivity below it, AppManager reports none, and MainActivity is
        // started at tab 0 from whatever activity AppManager reports as current.
        if (!AppManager.isContainsActivity(MainActivity.class)) {
            MainActivity.startAtTab(AppManager.currentActivity(), 0);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluated on each resume so a skin change made elsewhere applies here too: night
        // passes false, day passes true.
        if (SkinActivity.isLocalNight){
            changeStatusBarTextColor(false);
        }else {
            changeStatusBarTextColor(true);
        }
    }

    @Override
    public void setInnerNavigation() {
        // Does not call the parent implementation
    }

    @Override
    public void setDayNightFlag() {
        super.setDayNightFlag();
        // Reapplies the status bar after the parent updates the day/night flag.
        updateStatusBar();
    }

    @Override
    public boolean isEnableSysResources() {
        return false;
    }
}
