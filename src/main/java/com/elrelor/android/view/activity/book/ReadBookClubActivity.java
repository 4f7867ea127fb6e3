/*
 * Hosts a book club detail screen for the id in the "data" extra, with title and subtitle text
 * taken from the maintabflag and tabflag extras. createViewModel records the id in AppPrefs and
 * builds the view model. onNewIntent points that same view model at a new id and refreshes it. On
 * start the screen registers with the floating music window, but it reports no check view and an
 * empty link.
 */
package com.elrelor.android.view.activity.book;

import app.util.AppPrefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import com.elrelor.android.R;
import com.elrelor.android.view.activity.base.PlayerVMActivity;

import io.galvafen.library.core.event.EventHub;
import io.galvafen.library.rx.RxProperty;

import app.card.FloatWindow;

import app.viewmodel3.BookClubDetailPageViewModel;

import app.common.KeyboardHeightWatcher;
import app.common.ResourceUtils;

import app.databinding.ScrollableLayoutBinding;

import app.event.IntentEvent;

import com.gyf.immersionbar.ImmersionBar;

import app.router.WebViewHelper;

public class ReadBookClubActivity extends PlayerVMActivity<ScrollableLayoutBinding, BookClubDetailPageViewModel> implements FloatWindow.CheckViewProvider {
    public BookClubDetailPageViewModel bookNoteViewModel;
    public String contentId;

    public String linkContentId;
    /**
     * Unlike the course detail starters, this does not finish an existing instance first. NEW_TASK
     * lets it start from a non-Activity context.
     */
    public static void startWithTabs(Context context, String curatorId, String maintabFlag, String tabFlag, String source){
        Intent intent = new Intent(context, ReadBookClubActivity.class);
        intent.putExtra("data", curatorId);
        intent.putExtra("maintabflag", maintabFlag);
        intent.putExtra("tabflag", tabFlag);
        intent.putExtra("source", source);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void launch(Context context,String bookClubId){
        // Uses the defaults "detail" for the title flag, "new" for the subtitle flag and an empty
        // source.
        startWithTabs(context,bookClubId,"detail","new","");
    }

    @Override
    public int getLayoutId() {
        // Returns 0 while the bottom bar is hidden, otherwise the dp_50 pixel offset.
        if (bottomBarHidden.get()) return 0;
        return ResourceUtils.getDimensionPixelOffset(R.dimen.dp_50);
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    /**
     * Not handed to the view model directly; the view model receives this activity itself as a
     * constructor argument.
     */
    public RxProperty<Boolean> bottomBarHidden = new RxProperty<>(false);

    @Override
    public BookClubDetailPageViewModel createViewModel() {
        // The raw id is saved without an emptiness check; only the source link is guarded by one.
        AppPrefs.getInstance().saveString("read_content_id", getIntent().getStringExtra("data"));
        linkContentId = getIntent().getStringExtra("data");
        try {
            if(!TextUtils.isEmpty(linkContentId))
                AppPrefs.getInstance().saveString("source_url", "bramevio://content?content_id=" + getIntent().getStringExtra("data"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // maintabflag becomes the title text and tabflag the subtitle text; launch passes "detail"
        // and "new".
        bookNoteViewModel = new BookClubDetailPageViewModel(getIntent().getStringExtra("data"),this)
                                              .setTitleText(getIntent().getStringExtra("maintabflag"))
                                              .setSubtitleText(getIntent().getStringExtra("tabflag"));
        return bookNoteViewModel;
    }

    @Override
    public void onViewAttached(BookClubDetailPageViewModel viewModel) {
        iniStatusBar();
        KeyboardHeightWatcher.assistActivity(this);
        // Sets dark status-bar icons in both modes, with keyboardEnable so ImmersionBar adjusts
        // the layout when the soft keyboard opens.
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(true).init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is rebroadcast as an IntentEvent, whatever its request or result
        // code.
        EventHub.post(new IntentEvent("tencent", data));
    }


    @Override
    public void onDestroy() {
        try {
            // Guarded so the page marker is still cleared even if base teardown throws.
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        WebViewHelper.setCurrentPage("");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String cuarotId = intent.getStringExtra("data");
        // An intent with no id is forwarded as an IntentEvent. Otherwise the view model's id is
        // swapped and refreshDetail reloads the page.
        if (TextUtils.isEmpty(cuarotId)) {
            EventHub.post(new IntentEvent("sina", intent));
        } else {
            getViewModel().setBookClubId2(cuarotId);
            getViewModel().refreshDetail();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets a fixed page label in WebViewHelper while the screen is visible; onDestroy clears
        // it.
        WebViewHelper.setCurrentPage("读书笔记展示页面");
    }

    @SuppressLint("AutoDispose")
    @Override
    public void onStart() {
        // Registers as the check-view provider before super.onStart and asks the window to build
        // its content afterwards. getCheckView here returns null.
        FloatWindow floatWindowView = getMusicFloatingView();
        if (floatWindowView != null) {
            floatWindowView.setOnCheckViewListener(this);
        }

        super.onStart();
        FloatWindow floatWindowView2 = getMusicFloatingView();
        if (floatWindowView2 != null) {
            floatWindowView2.onCreateContent();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public ImageView getCheckView() {

        return null;
    }

    @Override
    public String getLinkUrl() {
        return "";
    }

    @Override
    public int getStatusBarColor() {
        return ResourceUtils.getColor(R.color.transparent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
 }
