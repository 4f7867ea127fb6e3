/*
 * Hosts the article reader screen. The static starters close any live reader and pass an article
 * id plus flags as intent extras, and createViewModel reads them back to build the shared view
 * model. Lifecycle callbacks then drive video playback around that view model. On pause and
 * destroy, the current video position is stored as a play record in seconds. On resume, playback
 * is stopped or sought back to the stored record, depending on login, casting and the
 * "background_video" setting. Back handling saves a final record, posts a player-status event and
 * makes sure the main screen sits below.
 */
package com.elrelor.android.view.activity.reader;

import app.util.AppPrefs;
import app.util.SystemUiUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.ObservableBoolean;

import playback.event.PlayStatusEvent;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.entity.ListenLookSearchEntity;
import com.elrelor.android.entity.ReaderDetailEntity;
import com.elrelor.android.model.boxstore.VideoPlayRecordEntity;
import com.elrelor.android.newFramework.model.bean.LyricContentBean;
import com.elrelor.android.newFramework.model.bean.LyricDataBean;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;
import com.ss.cast.source.api.ByteCastSource;

import app.user.UserSession;

import app.reader.ReaderVideoViewModel;

import app.router.WebViewHelper;

import io.galvafen.library.Config;
import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.utils.util.gson.Gsons;

import java.util.List;

import app.db.ArticleRepository;


import app.viewmodel3.ArticleReaderViewModel;

import app.common.LyricLookup;

import app.router2.PayController;

import rx.Subscription;

import app.databinding.ReaderBindingBase;

import app.database.PlayerQueueHelper;

import com.gyf.immersionbar.ImmersionBar;

public class ReaderActivity extends BaseCommonVMActivity<ReaderBindingBase, ArticleReaderViewModel>  {


    /**
     * Unsubscribed and set to null in onDestroy.
     */
    public Subscription subscription;
    /**
     * The same instance that createViewModel returns; it is null until that runs, so every method
     * here checks it before use.
     */
    public ArticleReaderViewModel readerViewModel;
    public String articleId, noteId;
    /**
     * True between onResume and onPause.
     */
    public boolean isResumed;

    @Override
    public boolean isVideoEnabled() {
        // Video stays disabled until the view model exists and reports ready.
        if (readerViewModel != null) {
            return readerViewModel.isReadyFlag();
        }
        return false;
    }

    /**
     * Handed to the view model through setGuideShown. When it is true at onPause, that pause
     * neither stops playback nor saves a record. onPause then resets it to false, so it covers a
     * single pause only.
     */
    public final ObservableBoolean keepPlayingInBackground = new ObservableBoolean(false);

    /**
     * 启动 Reader
     */

    public static void startReader(Context context, String courseId, CourseDetailEntity dataBean, boolean isForcePara, boolean isPlayIntoNow) {
        // Finishing any live reader first keeps a single reader on screen. NEW_TASK is added
        // because the caller's context need not be an activity.
        Activity readerA = AppManager.getActivity(ReaderActivity.class);
        if (readerA != null && !readerA.isDestroyed() && !readerA.isFinishing()) {
            readerA.finish();
        }
        Intent intent = new Intent(context, ReaderActivity.class);
        // Here the course id travels under "article_id", so createViewModel treats it as the
        // article to open.
        intent.putExtra("article_id", courseId);
        intent.putExtra("is_force_paragraph", isForcePara);
        intent.putExtra("play_into_now", isPlayIntoNow);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 启动 Reader，带笔记ID
     */

    public static void startReaderWithNote(Context context, String courseId, String articleId, CourseDetailEntity dataBean, String noteId, boolean isPlayIntoNow) {
        // Same single-reader rule as startReader. The note id is later handed to the view model as
        // its pending source.
        Activity readerA = AppManager.getActivity(ReaderActivity.class);
        if (readerA != null && !readerA.isDestroyed() && !readerA.isFinishing()) {
            readerA.finish();
        }
        Intent intent = new Intent(context, ReaderActivity.class);
        intent.putExtra("article_id", articleId);
        intent.putExtra("note_id", noteId);
        intent.putExtra("play_into_now", isPlayIntoNow);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 启动 Reader，打开指定文章
     */

    public static void startReaderPlayNow(Context context, String courseId, String articleId, CourseDetailEntity dataBean, boolean isPlayIntoNow) {
        // Same as startReader, but the given article id is opened and no paragraph flag is sent,
        // so it reads as false.
        Activity readerA = AppManager.getActivity(ReaderActivity.class);
        if (readerA != null && !readerA.isDestroyed() && !readerA.isFinishing()) {
            readerA.finish();
        }
        Intent intent = new Intent(context, ReaderActivity.class);
        intent.putExtra("article_id", articleId);
        intent.putExtra("play_into_now", isPlayIntoNow);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 启动 Reader，带搜索词
     */
    public static void startReaderWithSearchKey(Context context, String courseId, String articleId, CourseDetailEntity dataBean, boolean isPlayIntoNow, String searchKey) {
        // The search key is read back in createViewModel and passed to setSourceFrom.
        Activity readerA = AppManager.getActivity(ReaderActivity.class);
        if (readerA != null && !readerA.isDestroyed() && !readerA.isFinishing()) {
            readerA.finish();
        }
        Intent intent = new Intent(context, ReaderActivity.class);
        intent.putExtra("article_id", articleId);
        intent.putExtra("play_into_now", isPlayIntoNow);
        intent.putExtra("data_search_key", searchKey);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public ArticleReaderViewModel createViewModel() {
        // Called by the base activity to build its view model; it also fills the articleId and
        // noteId fields used elsewhere.
        articleId = getIntent().getStringExtra("article_id");
        boolean isForce = getIntent().getBooleanExtra("is_force_paragraph", false);
        // Empty unless the last playback record and the cached lyrics both match this article. The
        // resulting JSON becomes the channel id.
        String lookUpEntry = getLyricEntityJson(articleId, isForce);
        noteId = getIntent().getStringExtra("note_id");
        boolean isPlayIntoNow = getIntent().getBooleanExtra("play_into_now", false);
        String searchKey = getIntent().getStringExtra("data_search_key");
        readerViewModel = new ArticleReaderViewModel(articleId, isPlayIntoNow, this)
                .setPendingSource(TextUtils.isEmpty(noteId) ? "" : noteId).setSourceFrom(searchKey).setChannelId(TextUtils.isEmpty(lookUpEntry) ? "" : lookUpEntry).setGuideShown(keepPlayingInBackground)
                .setVisibilityListener(new ArticleReaderViewModel.ReaderVisibilityListener() {
                    @Override
                    public void onNoContent() {
                        showFloatingForMusic();
                    }

                    @Override
                    public void onContentReady() {
                        hideFloatingView();
                    }
                });
        // The deep link is remembered in preferences; any failure is only logged so the screen
        // still opens.
        try {
            if (!TextUtils.isEmpty(articleId)) {
                AppPrefs.getInstance().saveString("source_url", "appscheme://article?article_id=" + articleId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return readerViewModel;
    }

    /**
     * Returns a JSON search entry for the lyric line at the last playback position, or "" on any
     * mismatch. The record comes from MusicManager first and falls back to the stored player
     * history.
     */
    public String getLyricEntityJson(String articleId, boolean isForce) {
        if (TextUtils.isEmpty(articleId)) {
            return "";
        }
        PlayerHistoryRecordBean recordBean = MusicManager.getInstance().getLastRecord();
        if (recordBean == null) {
            recordBean = ArticleRepository.getInstance().findLatestPlayerHistory();
        }
        if (recordBean == null) {
            return "";
        }

        long realPosition = recordBean.getArticleProgress();
        String oldArticleId = recordBean.getArticleId();

        String localString = AppPrefs.getInstance().getString("ENV_GLOBAL_LYRIC");
        LyricDataBean lyricData = null;
        if (!TextUtils.isEmpty(localString)) {
            lyricData = Gsons.fromJson(localString, LyricDataBean.class);
        }
        // All three ids must agree: the requested article, the cached lyrics' article and the
        // last-played article. Otherwise the position would point into another text.
        if (lyricData == null || !TextUtils.equals(articleId, lyricData.getArticleId())
                || !TextUtils.equals(oldArticleId, articleId)) {
            return "";
        }

        List<LyricContentBean> list = lyricData.getContent();
        if (list.isEmpty()) {
            return "";
        }

        // The stored progress picks the entry within the lyric lines; a null result also yields
        // "".
        ListenLookSearchEntity entry = LyricLookup.buildLookSearchEntry(list, realPosition, articleId);
        return entry != null ? Gsons.toJson(entry) : "";
    }

    /**
     * Saves progress only for video pages, then resumes the current page. Example: position 30000
     * of 60000 is 50%, so 30 (seconds) is stored. Position 59000 of 60000 is about 98.3%, so 0 is
     * stored and the video counts as finished.
     */
    public void saveVideoPlayRecord() {
        if (readerViewModel == null) {
            return;
        }
        if (!readerViewModel.isVideoContent()) {
            return;
        }
        ReaderDetailEntity detailEntity = readerViewModel.getCurrentReaderDetail();
        if (detailEntity == null) {
            return;
        }
        String articleId = readerViewModel.getCurrentArticleId();
        String courseId = readerViewModel.getCurrentPageSource();
        try {
            long duration = readerViewModel.getCurrentPosition();
            long videoDuration = readerViewModel.getCurrentDuration();

            // A zero position or a position past the duration writes nothing. A non-numeric course
            // or article id throws and is only logged.
            if (duration != 0 && videoDuration > 0 && duration <= videoDuration) {
                long albumId = Long.parseLong(courseId);
                long playPos = Long.parseLong(articleId);

                int currtime = (int) duration;

                double precent = ((double) currtime * 1.0 * 100.0) / videoDuration;

                if (precent >= 98) {
                    currtime = 0;// 接近结尾，当作播完
                } else {
                    currtime = currtime / 1000;// 持久化秒
                }

                VideoPlayRecordEntity entity = new VideoPlayRecordEntity(albumId, playPos, currtime);
                PlayerQueueHelper.getInstance().saveVideoPlayRecord(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when nothing was saved or saving failed.
        readerViewModel.resumeCurrentPage();
    }

    /**
     * Called from onResume. It either stops the current video or seeks it back to the stored
     * record.
     */
    public void checkPlaybackOnResume() {
        if (readerViewModel == null) {
            return;
        }
        if (!readerViewModel.isVideoContent()) {
            return;
        }

        boolean musicIsPlaying = readerViewModel.isCastingCurrentArticle();

        ReaderDetailEntity detailEntity = readerViewModel.getCurrentReaderDetail();
        boolean isPlaying = readerViewModel.isCurrentPagePlaying();
        boolean isShowing = readerViewModel.isCurrentPageShowing();
        String articleId = readerViewModel.getCurrentArticleId();
        String courseId = readerViewModel.getCurrentPageSource();

        // With background video enabled, whatever is playing is left alone.
        if (Config.getBoolean("background_video", false)) {
            return;
        }

        boolean isLogin = false;
        try {
            // If reading the session fails, the user is treated as logged out, which skips both
            // stop branches.
            isLogin = UserSession.getInstance().getLoggedIn().get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Playback stops unless this article is being cast over a live connection.
        if (isPlaying && (!musicIsPlaying || !AppContext.connected) && isLogin) { // 停掉视频
            readerViewModel.stopPlayback();
            return;
        }

        if (isShowing && (!musicIsPlaying || !AppContext.connected) && isLogin) { // 停当前视频

            // While the view model is loading, playback is paused, except when the payment dialog
            // is showing. No seek happens in this case.
            if (getViewModel().loading) {

                Dialog payDialog = PayController.payWayDialog;
                if (payDialog == null || !payDialog.isShowing()) {
                    // 这里需要暂停播放
                    readerViewModel.stopPlayback();
                }
                return;
            }

            if (detailEntity == null) {
                return;
            }

            // Records are in seconds, as written by saveVideoPlayRecord. For the free part, the
            // free progress in ms replaces the record: 45000 gives 45, and the seek goes back to
            // 45000.
            long duration = PlayerQueueHelper.getInstance().getVideoPlayRecordPosition(courseId, articleId);
            if (TextUtils.equals("free", detailEntity.getType()) && ReaderVideoViewModel.freeListenProgress > 0
                    && TextUtils.equals(ReaderVideoViewModel.freePartId, articleId)) {
                duration = ReaderVideoViewModel.freeListenProgress / 1000;
            }

            readerViewModel.seekCurrentPage(duration * 1000);
        }
    }

    /**
     * Both modes use the same colour resource; night mode only switches to light status-bar text.
     * Failures are logged and the bar is left as is.
     */
    public final void applyStatusBarStyle() {
        try {
            if (SkinActivity.isLocalNight) {
                ImmersionBar.with(this)
                        .statusBarColor(R.color.color_FFFFFF_1E2023)
                        .statusBarAlpha(1.0f)
                        .fitsSystemWindows(true)
                        .statusBarDarkFont(false)
                        .init();
            } else {
                ImmersionBar.with(this)
                        .statusBarColor(R.color.color_FFFFFF_1E2023)
                        .statusBarAlpha(1.0f)
                        .fitsSystemWindows(true)
                        .statusBarDarkFont(true)
                        .init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshAfterPay() {
        if (readerViewModel != null) {
            readerViewModel.refreshAfterPay();
        }
    }

    @Override
    public void setInnerNavigation() {

    }


    @Override
    public boolean isPlayerActive() {
        return true;
    }

    @Override
    public void changeStatusBarTextColor(boolean bIntoDark) {
        // API 24 and up use light-status-bar flags; older versions fall to the else branch.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (bIntoDark) {
                //设置状态栏暗色
                this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                SystemUiUtils.makeStatusBarTransparent(this);
                //设置状态栏亮色
                this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        } else {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.transparent));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is acted on at key release and consumed here, so the framework does not also handle
        // it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            onBackPressed();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Finished pages that are not ready save a record and post a status event before leaving.
     * Ready pages keep the screen open. Other pages leave directly.
     */
    @Override
    public void onBackPressed() {
        try {
            // Pages that are not finished, or a missing view model, skip the play record; the main
            // screen is still opened first when it is not in the stack.
            if (readerViewModel == null || !readerViewModel.isCurrentPageFinished()) {
                if (!AppManager.isContainsActivity(MainActivity.class)) {
                    MainActivity.startAtTab(AppManager.currentActivity(), 0);
                }
                super.onBackPressed();
                return;
            }

            // When the page is ready, back returns here and the activity stays open.
            if (readerViewModel.isCurrentPageFinished()) {
                if (readerViewModel.isCurrentPageReady()) {
                    return;
                } else {
                    long duration = readerViewModel.getCurrentPosition();
                    long videoDuration = readerViewModel.getCurrentDuration();

                    // Same 98% rule as saveVideoPlayRecord. The event reuses song fields: artist
                    // holds the album id, title the article id and album the position in seconds.
                    if (duration != 0 && videoDuration > 0 && videoDuration >= duration) {
                        long albumId = Long.parseLong(readerViewModel.getCurrentPageSource());
                        long playPos = Long.parseLong(readerViewModel.getCurrentArticleId());

                        int currtime = (int) duration;

                        double precent = ((double) currtime * 1.0 * 100.0) / videoDuration;

                        if (precent >= 98) {
                            currtime = 0;// 接近结尾，当作播完
                        } else {
                            currtime = currtime / 1000;// 持久化秒
                        }

                        VideoPlayRecordEntity entity = new VideoPlayRecordEntity(albumId, playPos, currtime);
                        PlayerQueueHelper.getInstance().saveVideoPlayRecord(entity);

                        PlayStatusEvent event = new PlayStatusEvent()
                                .setArtist(String.valueOf(albumId))
                                .setCoverUrl("0")
                                .setTitle(String.valueOf(playPos))
                                .setAlbum(String.valueOf(duration / 1000l))
                                .setPlayStatus(19);
                        RxBus.getDefault().send(event, EventConstants.EVENT_PLAYER_STATUS);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached after saving, or after a caught failure, so the main screen is always opened
        // below when missing.
        if(!AppManager.isContainsActivity(MainActivity.class)){
            MainActivity.startAtTab(AppManager.currentActivity(), 0);
        }

        // Errors from leaving are only logged.
        try {
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar starts with dark text over a full-screen layout.
        changeStatusBarTextColor(true);
    }

    @Override
    public void onDestroy() {

        // The view model is torn down before saveVideoPlayRecord, which still reads the position
        // and duration from it.
        if (readerViewModel != null) {
            readerViewModel.onDestroy();
        }
        app.viewmodel2.ReaderVideoViewModel.setPlaying(false);

        saveVideoPlayRecord();

        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
        super.onDestroy();

        // Clears the page name that onResume set.
        WebViewHelper.setCurrentPage("");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys go to the cast device only while the cast SDK is initialised, connected, has
        // a device and player info, and the current article is the one being cast.
        if (AppContext.getInstance().isSdkInitialized() && AppContext.connected && AppContext.castDevice != null && AppContext.playerInfo != null) {
            if (readerViewModel != null && readerViewModel.isCastingCurrentArticle()) {
                if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                    if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                        ByteCastSource.getInstance().subVolume();
                    } else {
                        ByteCastSource.getInstance().addVolume();
                    }
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isResumed = false;
        // Unless background video is on or a one-off keep-playing request is set, leaving the
        // screen stops playback and saves the record.
        if (!Config.getBoolean("background_video", false)) {
            if (!keepPlayingInBackground.get()) {
                app.viewmodel2.ReaderVideoViewModel.setPlaying(false);
                saveVideoPlayRecord();
            }
        }

        keepPlayingInBackground.set(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isResumed = true;
        checkPlaybackOnResume();

        // Names the current page while the reader is in front.
        WebViewHelper.setCurrentPage("阅读器页面");
    }

    @Override
    public void setDayNightFlag() {
        super.setDayNightFlag();
        applyStatusBarStyle();
    }

    @Override
    public void onViewAttached(ArticleReaderViewModel viewModel) {
        applyStatusBarStyle();
    }

    @Override
    public String getLinkUrl() {
        // Same link form that createViewModel stores under "source_url".
        return "appscheme://article?article_id=" + articleId;
    }

    @Override
    public int getTransparentColor() {
        return getResources().getColor(R.color.transparent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
