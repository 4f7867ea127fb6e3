/*
 * Full-screen audio player with two ViewPager pages, a player page and a lyric page, built only
 * when a latest playback history record exists. The shared currentPage field, updated on every
 * page selection, decides how swipe-back, drag and configuration changes behave, and each new
 * index is passed to both fragments. A swipe-back layout asks this activity, as its delegate,
 * whether a gesture should close the screen, using a hit test against the lyric view. Each time
 * the screen is created, resumed or given a new intent, it sets up swipe-back again, reloads the
 * last record and saves the content id as a source url preference.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.util.AppPrefs;
import app.util.ScreenUtils2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gw.swipeback.SwipeBackLayout;
import com.elrelor.android.R;
import com.elrelor.android.entity.PayEntity;
import com.elrelor.android.entity.params.PayfeeParams;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.newFramework.widget.PlayerSwipeBack;
import com.elrelor.android.service.musicservice.MusicManager;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.ui.activity.SkinActivity;

import java.util.ArrayList;
import java.util.List;

import app.db.ArticleRepository;

import app.card.FlingListener;

import app.adapter.FragmentListPagerAdapter;

import app.ui.PayResultHandler;

import app.router2.PayController;

import app.fragment.LyricFragment;
import app.fragment.AudioPlayerFragment;

import com.gyf.immersionbar.ImmersionBar;

@SuppressLint("NonConstantResourceId")
public class AudioPlayerActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, FlingListener {

    /**
     * Page order is fixed: index 0 is the player fragment and index 1 the lyric fragment; several
     * methods depend on these indexes.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    public PlayerSwipeBack swipeBackLayout;
    public ViewPager viewPager;
    public FragmentListPagerAdapter pagerAdapter;
    public PlayerHistoryRecordBean playerRecord;
    /**
     * 当前显示的页码
     */
    public int currentPage = 0;

    /**
     * Keeps a single instance by finishing a live one first. FLAG_ACTIVITY_NEW_TASK allows the
     * start from a non-activity context.
     */
    public static void startAudioPlayer(Context context) {
        Activity activity = AppManager.getActivity(AudioPlayerActivity.class);
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            activity.finish();
        }
        Intent intent = new Intent(context, AudioPlayerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initClick() {
        super.initClick();
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        applyStatusBarStyle();
        ArticleRepository playerManager = ArticleRepository.getInstance();
        // With no repository or no history record, no pages are built, pagerAdapter stays null and
        // swipe-back is not set up here.
        if (playerManager == null) {
            return;
        }
        playerRecord = playerManager.findLatestPlayerHistory();
        if (playerRecord == null) {
            return;
        }
        fragments.add(new AudioPlayerFragment());
        fragments.add(new LyricFragment());
        // ViewPager适配器
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit of 2 keeps both pages alive while the other one is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        initSwipeAndRecord();
    }

    @Override
    public void initViews() {
        super.initViews();
        swipeBackLayout = findViewById(R.id.player_swipe_back_layout);
        viewPager = findViewById(R.id.view_pager);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (fragments != null && !fragments.isEmpty()) {
            // The player page adjusts its anchor height only when the user is away from it, on the
            // lyric page.
            if (currentPage > 0) {
                Fragment fragment = fragments.get(0);
                if (fragment instanceof AudioPlayerFragment) {
                    ((AudioPlayerFragment) fragment).adjustAnchorHeight();
                }
            }
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
    }

    @Override
    public boolean onDragVelocity(float xVelocity, float yVelocity) {
        if (fragments.isEmpty()) {
            return true;
        }
        return currentPage == 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_player;
    }

    /**
     * 设置 ViewPager 内边距实现露边效果
     */
    public final void setupPagerPadding() {
        int centerOffset = ScreenUtils2.getCenterOffsetX(this);
        viewPager.setPadding(centerOffset, 0, centerOffset, 0);
        viewPager.setClipToPadding(false);
    }

    public final void exitWithAnimation() {
        finish();
        // The transition is applied right after finish so the screen leaves with the slide-out
        // animation.
        overridePendingTransition(R.anim.slide_current, R.anim.slide_bottom_out);
    }

    /**
     * Returns the lyric page's article id, or an empty string when there are fewer than two pages
     * or page 1 is not a LyricFragment.
     */
    public String getCurrentTitle() {
        if (pagerAdapter.getCount() < 2) {
            return "";
        }
        Fragment fragment = pagerAdapter.getItem(1);
        if (fragment instanceof LyricFragment) {
            LyricFragment lyricFragment = (LyricFragment) fragment;
            return lyricFragment.getLyricArticleId();
        }
        return "";
    }

    /**
     * Same lookup as getCurrentTitle, but returns the lyric page's JSON.
     */
    public String getCurrentSubtitle() {
        if (pagerAdapter.getCount() < 2) {
            return "";
        }
        Fragment fragment = pagerAdapter.getItem(1);
        if (fragment instanceof LyricFragment) {
            LyricFragment lyricFragment = (LyricFragment) fragment;
            return lyricFragment.getLyricJson();
        }
        return "";
    }

    public final void reportSourceUrl() {
        if (playerRecord == null || isDestroyed()) {
            return;
        }

        try {
            if (!TextUtils.isEmpty(playerRecord.getContentId())) {
                AppPrefs.getInstance().saveString("source_url", "exampleapp://content?content_id=" + playerRecord.getContentId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置滑动返回监听器
     */
    public final void setupSwipeBack() {
        swipeBackLayout.setDirectionMode(4);
        swipeBackLayout.setSwipeBackListener(new SwipeBackLayout.OnSwipeBackListener() {
            @Override
            public void onViewPositionChanged(View view, float state, float scrollPercent) {
            }

            @Override
            public void onViewSwipeFinished(View view, boolean isFinish) {
                // Only a swipe that ends in closing finishes the activity, and (0, 0) turns off
                // the window transition.
                if (isFinish) {
                    AudioPlayerActivity.this.finish();
                    AudioPlayerActivity.this.overridePendingTransition(0, 0);
                }
            }
        });
        swipeBackLayout.setPlayerBackDelegate(this);
    }

    /**
     * Despite the parameter names, the two floats are compared against screen coordinates: true
     * when the point lies inside the view's on-screen rectangle. Example: a 1080x800 view at (0,
     * 200) contains (500, 600) but not (500, 1100).
     */
    @Override
    public boolean onViewFling(View yView, float xVelocity, float yVelocity) {
        if (yView == null) return false;
        int[] location = new int[2];
        yView.getLocationOnScreen(location);
        int leftMargin = location[0];
        int topMargin = location[1];
        int rightMargin = leftMargin + yView.getWidth();
        int bottomMargin = topMargin + yView.getHeight();

        return xVelocity >= leftMargin && xVelocity <= rightMargin && yVelocity >= topMargin && yVelocity <= bottomMargin;
    }

    /**
     * Returns true in every case except one: on page 1, with page 1 as the last page, a point
     * inside the lyric view while that view can still scroll up. Example: with lyrics scrolled
     * down, a touch inside them returns false; the same touch at the top of the lyrics returns
     * true.
     */
    public final boolean shouldInterceptSwipe(float xSpeed, float ySpeed, int fragmentCount) {
        if (currentPage == 1) {
            if (currentPage + 1 < fragmentCount) {
                return true;
            }
            Fragment fragment = fragments.get(currentPage);
            if (!(fragment instanceof LyricFragment)) {
                return true;
            }
            View lyricView = ((LyricFragment) fragment).getLyricView();
            if (lyricView == null) {
                return true;
            }
            if (onViewFling(lyricView, xSpeed, ySpeed)) {
                return !lyricView.canScrollVertically(-1);
            }
        }
        return true;
    }

    public final void initSwipeAndRecord() {
        setupSwipeBack();
        loadLastRecord();
    }

    @SuppressLint("AutoDispose")
    @Override
    public void processLogic() {
        super.processLogic();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The index is stored before the count check, so it is kept even when there are not
        // exactly two pages.
        currentPage = position;
        int count = pagerAdapter.getCount();
        if (count != 2) {
            return;
        }
        Fragment firstFragment = pagerAdapter.getItem(0);
        Fragment secondFragment = pagerAdapter.getItem(1);
        if (currentPage < 0 || currentPage > count - 1) {
            return;
        }
        // Both fragments get the same index, so each can react whether it was selected or left.
        if (firstFragment instanceof AudioPlayerFragment) {
            AudioPlayerFragment audioPlayerFragment = (AudioPlayerFragment) firstFragment;
            audioPlayerFragment.switchTab(currentPage);
        }
        if (secondFragment instanceof LyricFragment) {
            LyricFragment lyricFragment = (LyricFragment) secondFragment;
            lyricFragment.onTabSelected(currentPage);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 重置当前 Fragment 状态
     */
    public void resetCurrentFragment() {
        if (pagerAdapter.getCount() < 2) {
            return;
        }
        Fragment fragment = pagerAdapter.getItem(1);
        // Only the lyric page on index 1 keeps scroll state to reset.
        if (fragment instanceof LyricFragment) {
            LyricFragment lyricFragment = (LyricFragment) fragment;
            lyricFragment.resetScrollState();
        }
    }

    public final void loadLastRecord() {
        // Prefers the music manager's last record, keeps the previous record when it has none,
        // then saves the source url for whichever record is current.
        PlayerHistoryRecordBean record = MusicManager.getInstance().getLastRecord();
        if (record != null) {
            playerRecord = record;
        }
        reportSourceUrl();
    }

    /**
     * Both modes use the same bar colour; only the text shade changes, light at night and dark by
     * day. Any failure is printed and the bar is left as it was.
     */
    public final void applyStatusBarStyle() {
        try {
            if (SkinActivity.isLocalNight) {
                ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_FBFBFB_1E2023).statusBarAlpha(1.0f).init();
            } else {
                ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_FBFBFB_1E2023).statusBarAlpha(1.0f).init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again on every resume, so the listener, the delegate and the record are refreshed
        // each time the screen returns.
        initSwipeAndRecord();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Detaches the swipe callbacks and empties the pager before the base teardown.
        if (swipeBackLayout != null) {
            try {
                swipeBackLayout.setSwipeBackListener(null);
                swipeBackLayout.setPlayerBackDelegate(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (pagerAdapter != null) {
            pagerAdapter.clearFragments();
            pagerAdapter.notifyDataSetChanged();
            viewPager.removeAllViews();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Sets the exit animation, then still passes the key to the base handler.
            exitWithAnimation();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setDayNightMode(int mode) {
        super.setDayNightMode(mode);
        // Reapplies the status bar style so the text shade matches the new mode.
        applyStatusBarStyle();
    }

    public void payForContent(String id, String type) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // The content id is set first for both types. Type "0" buys content with goods type "1";
        // any other type also sets a library id and uses goods type "24".
        PayfeeParams payfeeParams = new PayfeeParams().setIsNotClose("1").setContentId(id);
        if (TextUtils.equals("0", type)) {
            payfeeParams.setContentId(id).setGoodsType("1");
        } else {
            payfeeParams.setLibraryId(id).setGoodsType("24");
        }
        PayController.getInstance(this).payFee(payfeeParams, createPayCallback(viewPager.getContext()));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initSwipeAndRecord();
    }

    public final PayResultHandler createPayCallback(Context context) {
        // Each override only calls the base handler, so payment outcomes follow PayResultHandler's
        // behaviour.
        return new PayResultHandler(context) {

            @Override
            public void onPaySuccess(String orderId, PayEntity payEntity) {
                super.onPaySuccess(orderId, payEntity);
            }

            @Override
            public void onPaySuccess() {
                super.onPaySuccess();
            }

            @Override
            public void onPayCancel() {
                super.onPayCancel();
            }

            @Override
            public void onPayFail() {
                super.onPayFail();
            }
        };
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void updateArticle(ArticleBean playArticle) {
        // Does nothing before the pages exist; otherwise the article goes to the lyric page only.
        if (pagerAdapter == null || pagerAdapter.getCount() < 2) {
            return;
        }
        Fragment fragment = pagerAdapter.getItem(1);
        if (fragment instanceof LyricFragment) {
            LyricFragment lyricFragment = (LyricFragment) fragment;
            lyricFragment.setCurrentArticle(playArticle);
        }
    }
}
