/*
 * Hosts the course detail screen for the content id in the "data" extra, which may also carry a
 * pending question, tab tags and a sort flag. Each static starter finishes a live existing
 * instance before launching a new one. createViewModel turns the extras into a
 * CourseDetailViewModel, and onNewIntent reloads that same view model for a new id. Between
 * onStart and onStop the screen listens on two RxBus channels: one moves the floating music window
 * and the other forwards player state to the catalog.
 */
package com.elrelor.android.view.activity.book;

import app.util.AppPrefs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.MoveBean;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.view.activity.base.PlayerVMActivity;

import io.galvafen.library.core.event.EventHub;
import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.ui.activity.SkinActivity;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import app.card.FloatWindow;

import app.viewmodel3.CourseDetailViewModel;

import app.common.KeyboardHeightWatcher;
import app.common.ResourceUtils;

import app.databinding.ScrollableLayoutBinding;

import app.event.IntentEvent;

import com.gyf.immersionbar.ImmersionBar;

import app.router.WebViewHelper;

public class ClassBookActivity extends PlayerVMActivity<ScrollableLayoutBinding, CourseDetailViewModel> implements FloatWindow.CheckViewProvider {

    /**
     * The same instance that createViewModel returns. The event handlers and getCheckView read it
     * and skip their work while it is null.
     */
    public CourseDetailViewModel contentViewModel;
    public String contentId;

    /**
     * Id used by getLinkUrl. It starts from the launch extra and is overwritten whenever the view
     * model reports a non-empty content id.
     */
    public String linkContentId;
    public static void startWithSource(Context context, String curatorId, String sourceUrl) {

        // A live existing instance is finished first, so the new launch replaces it instead of
        // stacking on top of it. The other two starters open with the same step.
        Activity act = AppManager.getActivity(ClassBookActivity.class);
        if (act != null && !act.isDestroyed() && !act.isFinishing()) {
            act.finish();
        }
        Intent intent = new Intent(context, ClassBookActivity.class);
        intent.putExtra("data", curatorId);
        intent.putExtra("source", sourceUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startWithQuestion(Context context, String curatorId, String newQuestionId, String maintabFlag, String tabFlag, String source) {

        Activity act = AppManager.getActivity(ClassBookActivity.class);
        if (act != null && !act.isDestroyed() && !act.isFinishing()) {
            act.finish();
        }
        Intent intent = new Intent(context, ClassBookActivity.class);
        intent.putExtra("data", curatorId);
        intent.putExtra("question", newQuestionId);
        intent.putExtra("maintabflag", maintabFlag);
        intent.putExtra("tabflag", tabFlag);
        intent.putExtra("source", source);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startWithSortFlag(Context context, String curatorId, String source, boolean focusComment) {

        Activity act = AppManager.getActivity(ClassBookActivity.class);
        if (act != null && !act.isDestroyed() && !act.isFinishing()) {
            act.finish();
        }
        Intent intent = new Intent(context, ClassBookActivity.class);
        intent.putExtra("data", curatorId);
        intent.putExtra("source", source);
        // Read back in createViewModel, where true makes the view model start on initial tag "1".
        intent.putExtra("sort", focusComment);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Both subscriptions are created in onStart and disposed in onStop. Each visible period
     * therefore holds one pair of listeners instead of adding a new pair on every restart.
     */
    public Disposable moveSubscription;
    @SuppressLint("AutoDispose")
    public Disposable playerStateSubscription;

    private void onMoveEvent( MoveBean moveBean ) throws Exception {
        // The floating window is moved only while the view model exists and the screen is not
        // destroyed. Events without a rect are ignored.
        if (contentViewModel != null && !isDestroyed()) {
            FloatWindow floatWindowView = getMusicFloatingView();
            if (floatWindowView != null && moveBean != null && moveBean.getRect() != null) {
                floatWindowView.setBoundsWithAnim(moveBean.getRect(),   moveBean.isHigher());
            }

        }
    }

    private void onPlayerStateChanged( UpdataPlayerStateMsg event ) throws Exception {
        // Only events whose content type is "0" reach the catalog; all others are dropped.
        if (TextUtils.equals("0", event.getContentType())) {
            if (contentViewModel != null) {
                contentViewModel.dispatchPlayerStateToCatalog(event);
            }
        }
    }

    @Override
    public int getLayoutId() {

        // Returns a pixel size: 0 while the view model has marked the bottom bar hidden, otherwise
        // the dp_50 offset.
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

    public RxProperty<Boolean> bottomBarHidden = new RxProperty<>(false);

    @Override
    public CourseDetailViewModel createViewModel() {
        // The raw extra is saved without an emptiness check, unlike the source link below.
        AppPrefs.getInstance().saveString("read_content_id", getIntent().getStringExtra("data"));
        linkContentId = getIntent().getStringExtra("data");
        try {
            if (!TextUtils.isEmpty(linkContentId))
                AppPrefs.getInstance().saveString("source_url", "bramevio://content?content_id=" + getIntent().getStringExtra("data"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The pending question id and tab tag are set only by startWithQuestion, so launches from
        // the other starters pass null for both.
        contentViewModel = new CourseDetailViewModel(getIntent().getStringExtra("data"),this)
                .setPurchasedProp(bottomBarHidden)
                .setPendingQuestionId(getIntent().getStringExtra("question"))
                .setPendingQuestionTag(getIntent().getStringExtra("tabflag"))
        ;
        if (getIntent().getBooleanExtra("sort", false)) {
            contentViewModel.setInitialTag("1");
        }
        return contentViewModel;

    }

    @Override
    public void onViewAttached(CourseDetailViewModel viewModel) {
        iniStatusBar();
        // On attach, the base status bar setup runs first, then keyboard tracking, then the color
        // held in statusBarColor, which setBarColor may already have changed.
        KeyboardHeightWatcher.assistActivity(this);
        applyStatusBarColor(statusBarColor);
    }

    public int statusBarColor = R.color.color_FFFFFF_1E2023;

    /**
     * Applies the given color resource at full opacity in either mode. ImmersionBar errors are
     * printed and swallowed, so a styling failure does not propagate out of this method.
     */
    public void applyStatusBarColor(int stateBarColor) {
        try {

            if (SkinActivity.isLocalNight) {
                ImmersionBar.with(this).statusBarColor(stateBarColor).statusBarAlpha(1.0f).init();
            } else {
                ImmersionBar.with(this).statusBarColor(stateBarColor).statusBarAlpha(1.0f).init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getLinkUrl() {

        // Prefers the view model's current content id, so after onNewIntent switches content the
        // link follows it. A missing or empty value keeps the last known id. For example, a screen
        // launched with id A that then receives an intent with id B returns a link ending in
        // content_id=B.
        if (!isDestroyed() && contentViewModel != null && contentViewModel.getContentIdField() != null && !TextUtils.isEmpty(contentViewModel.getContentIdField().get())) {
            linkContentId = contentViewModel.getContentIdField().get();
        }
        return "bramevio://content?content_id=" + linkContentId;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result, whatever its request or result code, is rebroadcast as an
        // IntentEvent for listeners elsewhere.
        EventHub.post(new IntentEvent("tencent", data));
    }

    @Override
    public void onBackPressed() {
        // If MainActivity is not in the stack, it is started at tab 0 before the back press is
        // handled, so leaving this screen returns to the main screen.
        if (!AppManager.isContainsActivity(MainActivity.class)) {
            MainActivity.startAtTab(AppManager.currentActivity(), 0);
        }
        super.onBackPressed();

    }


    @Override
    public void onDestroy() {

        // super.onDestroy is guarded so the page marker below is still cleared even if teardown
        // throws.
        try {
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
        // An intent without a content id is forwarded unchanged as an IntentEvent.
        if (TextUtils.isEmpty(cuarotId)) {
            EventHub.post(new IntentEvent("sina", intent));
        } else {
            // Otherwise the same view model is reused. The pending question and tab are set before
            // the id, then the full detail, basic detail and article list are reloaded, the list
            // with the fixed arguments "20" and "0".
            getViewModel().setPendingQuestionId(intent.getStringExtra("question")).setPendingQuestionTag(intent.getStringExtra("tabflag"));
            getViewModel().setContentIdFluent(cuarotId);
            getViewModel().loadFullCourseDetail();
            getViewModel().loadBasicCourseDetail();
            getViewModel().loadArticleList(getViewModel().getContentIdValue(), "20", "0", null, null, null, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks this page in WebViewHelper while the screen is visible; onDestroy resets the
        // marker to empty.
        WebViewHelper.setCurrentPage("课程详情页");
    }

    @SuppressLint("AutoDispose")
    @Override
    public void onStart() {
        // The floating window gets this screen as its check-view provider before super.onStart,
        // and builds its content only after super.onStart returns.
        FloatWindow floatWindowView = getMusicFloatingView();
        if (floatWindowView != null) {
            floatWindowView.setOnCheckViewListener(this);
        }
        ClassBookActivity activity = this;
        moveSubscription = RxBus.getInstance().toObservable(18, MoveBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        event -> activity.onMoveEvent(event)
                );
        super.onStart();
        playerStateSubscription = RxBus.getInstance().toObservable(1, UpdataPlayerStateMsg.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        event -> activity.onPlayerStateChanged(event)
                );
        FloatWindow floatWindowView2 = getMusicFloatingView();
        if (floatWindowView2 != null) {
            floatWindowView2.onCreateContent();
        }
    }

    @Override
    public void onStop() {

        // The move subscription is disposed and cleared before super.onStop, and the player-state
        // subscription is disposed after it.
        if (moveSubscription != null && !moveSubscription.isDisposed()) {
            moveSubscription.dispose();
        }
        moveSubscription = null;
        super.onStop();
        if (playerStateSubscription != null && !playerStateSubscription.isDisposed()) {
            playerStateSubscription.dispose();
        }
    }


    @Override
    public void setDayNightFlag() {
        super.setDayNightFlag();
        applyStatusBarColor(statusBarColor);
    }

    @Override
    public ImageView getCheckView() {
        if (contentViewModel != null) {
            return contentViewModel.getPopImageView();
        }
        return null;
    }

    @Override
    public void setInnerNavigation() {

    }

    /**
     * Only stores the color. It appears on the next refreshStatusBar call, view attach or
     * day/night change.
     */
    public void setBarColor(int colorResourceId) {
        statusBarColor = colorResourceId;
    }

    public void refreshStatusBar() {
        applyStatusBarColor(statusBarColor);
    }

    @Override
    public int getStatusBarColor() {
        return ResourceUtils.getColor(R.color.transparent);
    }
}
