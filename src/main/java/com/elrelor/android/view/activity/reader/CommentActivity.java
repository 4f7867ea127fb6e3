/*
 * Opens a comment list for one piece of content and manages keyboard and status bar behaviour
 * around it. The starters write data type, content id, part id and source type into the Intent,
 * plus a feed id in the feed variant. createViewModel reads these back into the public fields,
 * builds the CommentListViewModel, and records the content as the "source_url" preference.
 * getLinkUrl later builds a link from those same fields, so it depends on createViewModel having
 * run first. Keyboard changes pass through the static onKeyboardChanged into applyBackground, and
 * status bar styling is reapplied on attach and on day/night changes.
 */
package com.elrelor.android.view.activity.reader;

import app.util.EventTracker;
import app.util.AppPrefs;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elrelor.android.R;
import com.elrelor.android.view.activity.base.PlayerVMActivity;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.utils.util.Systems;

import keyboard.KeyboardUtils;
import keyboard.KeyboardListener;

import app.common.KeyboardHeightWatcher;


import app.comment.CommentListViewModel;

import ui.binding2.RecyclerRefreshBinding;

import com.gyf.immersionbar.ImmersionBar;

public class CommentActivity extends PlayerVMActivity<RecyclerRefreshBinding, CommentListViewModel> {

    /**
     * Set from the Intent in createViewModel; before that dataType is 0 and both ids are null.
     */
    public int dataType;
    public String contentId;
    public String partId;

    public static void start(Context context,
                             int dataType,
                             String partId,
                             String contentId,
                             String commentId, String sourceType){
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("data_type",dataType);
        intent.putExtra("content_id",contentId);
        intent.putExtra("part_id",partId);
        intent.putExtra("data_content_type",sourceType);
        context.startActivity(intent);
        // The access event is logged right after launching. startComment and startReply are logged
        // because they go through here; startWithFeed does not log.
        EventTracker.getInstance().trackCommentAccess(contentId, partId);
    }



    public static void startWithFeed(Context context,
                                     String partId,
                                     String contentId,
                                     String feedId,
                                     int dataType, String sourceType){
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("data_type",dataType);
        intent.putExtra("content_id",contentId);
        intent.putExtra("part_id",partId);
        // feed_id is only read back when the data type is 5 or 7; with any other type it is
        // ignored.
        intent.putExtra("feed_id",feedId);
        intent.putExtra("data_content_type",sourceType);
        context.startActivity(intent);
    }

    public static void startComment(Context context, String partId, String contentId, String commentId, String sourceType){
        // Type 2 is also the fallback createViewModel uses when "data_type" is missing.
        start(context, 2, partId, contentId, commentId, sourceType);
    }

    public static void startReply(Context context, String partId, String contentId, String commentId, String sourceType){
        start(context, 3, partId, contentId, commentId, sourceType);
    }

    public static void doNothing(Context context, String contentId) {
    }


    @Override
    public int getLayoutId() {
        return app.common.ResourceUtils.getDimensionPixelOffset(R.dimen.dp_48) ;
    }

    @Override
    public CommentListViewModel createViewModel() {
        String sourceType = getIntent().getStringExtra("data_content_type");

        contentId = getIntent().getStringExtra("content_id");
        partId = getIntent().getStringExtra("part_id");
        // Defaults to 2, the same type startComment sends.
        dataType = getIntent().getIntExtra("data_type",2);
        CommentListViewModel commentListViewModel = new CommentListViewModel(dataType, partId, contentId).setSourceType(sourceType);
        // Example: type 5 or 7 attaches the feed id to the view model; type 2 or 3 skips it even
        // if a "feed_id" extra is present.
        if (dataType == 5||
        dataType == 7) {
            String feedId = getIntent().getStringExtra("feed_id");
            commentListViewModel.setFeedId(feedId);
        }
          // A null or empty content id skips the write. Any exception is only printed, so the view
          // model is still returned.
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
    public String getLinkUrl() {
        return "bramevio://jump-commentlist?type=" + dataType + "&target_id=" +partId;
    }

    @Override
    public void onViewAttached(CommentListViewModel viewModel) {
        // Installs the keyboard-height helper on this activity before applying the ImmersionBar
        // style, which has keyboardEnable turned on.
        KeyboardHeightWatcher.assistActivity(this);
        updateStatusBar();
    }

    public void registerKeyboardListener() {
        // The anonymous listener holds this activity through CommentActivity.this and forwards
        // each change to the static helper, which calls applyBackground.
        KeyboardUtils.addListener(getActivity(), new KeyboardListener() {
            @Override
            public void onKeyboardChanged(boolean isShow) {
                CommentActivity.onKeyboardChanged(CommentActivity.this, isShow);
            }
        });
    }



    public static void onKeyboardChanged(CommentActivity commentActivity, boolean isShow) {
        commentActivity.applyBackground(isShow);
    }

    // Dims the root view while the keyboard is shown
    public final void applyBackground(boolean isShow) {
        // Keyboard events that arrive while the view model is not attached are dropped, so the
        // root view is never touched before attach or after teardown.
        if (!getViewModel().isAttach()) {
            return ;
        }
         if (isShow) {
             getViewModel().getRootView().setBackgroundResource(R.color.a0b000000);
        } else {
             // Clears focus before restoring white, so the input that raised the keyboard no
             // longer holds focus once it hides.
             getViewModel().getRootView().clearFocus();
            getViewModel().getRootView().setBackgroundResource(R.color.white);
        }
    }


    public final void updateStatusBar() {
        try {
            if (SkinActivity.isLocalNight){
                // Both skin modes use the same day/night colour resource at full alpha. Errors
                // from ImmersionBar are printed, not rethrown.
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
    public void onDestroy() {
        // Hides the keyboard and clears focus before super.onDestroy, while the context and view
        // model are still usable.
        Systems.hideKeyboard(getContext());
        getViewModel().getRootView().clearFocus();

        super.onDestroy();
    }



    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a skin change made on another screen shows up when the user
        // returns here: night passes false, day passes true.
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
        // Reapplies the ImmersionBar style after the parent has updated the day/night flag, so the
        // status bar follows the new skin.
        updateStatusBar();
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
    public boolean isEnableSysResources() {
        return false;
    }
}
