/*
 * Shows an article in a reader whose presenter switches it between media mode and non-media mode,
 * and saves and restores the playback position across lifecycle events. The static starters finish
 * any reader still alive, then launch a new one with extras that createViewModel reads to build
 * the presenter. On pause, back and destroy the current position is written through
 * PlayerQueueHelper. On resume the activity seeks back to that position or stops the player,
 * depending on login and cast state. Status-bar styling follows the night flag and
 * statusBarColorRes.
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
import com.elrelor.android.entity.LibArticleDetailsEntity;
import com.elrelor.android.entity.ListenLookSearchEntity;
import com.elrelor.android.model.boxstore.LibVideoPlayRecordEntity;
import com.elrelor.android.newFramework.model.bean.LyricContentBean;
import com.elrelor.android.newFramework.model.bean.LyricDataBean;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;
import com.ss.cast.source.api.ByteCastSource;

import app.user.UserSession;

import app.reader.LibraryArticlePlayerViewModel;

import io.galvafen.library.Config;
import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.utils.util.gson.Gsons;

import java.util.List;

import app.db.ArticleRepository;

import app.viewmodel2.LibraryVideoViewModel;

import app.viewmodel3.LibReaderPresenter;

import app.common.LyricLookup;

import app.router2.PayController;

import rx.Subscription;

import app.databinding.LibReaderActivityBinding;

import app.database.PlayerQueueHelper;

import app.router.WebViewHelper;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 阅读器 activity
 */
public class LibReaderActivity extends BaseCommonVMActivity<LibReaderActivityBinding, LibReaderPresenter> {

    /**
     * Assigned in createViewModel. Every other method null-checks it, because lifecycle callbacks
     * and the static checks may reach it before the presenter exists.
     */
    public LibReaderPresenter viewModel;
    public String noteId;
    /**
     * Passed to the presenter as its trial flag. When it is true, the next onPause neither stops
     * the player nor saves progress. onPause then resets it to false, so one set covers one pause
     * only.
     */
    public final ObservableBoolean ignorePause = new ObservableBoolean(false);
    /**
     * Released and cleared in onDestroy. Nothing in this class assigns it.
     */
    public Subscription subscription;
    public String articleId;
    public boolean isResumed;
    /**
     * Colour resource applied on every day/night switch and on view attach. setStatusBarColorRes
     * replaces it.
     */
    public int statusBarColorRes = R.color.color_FFFFFF_1E2023;

    /**
     * Each starter finishes a reader that is still alive before launching, so the new one replaces
     * it rather than stacking on it. NEW_TASK lets a non-activity context start it. The extra keys
     * must match those read in createViewModel.
     */
    public static void startWithNote(Context context, String articleId,
                                     String noteId, boolean autoPlay) {
        Activity reader = AppManager.getActivity(LibReaderActivity.class);
        if (reader != null && !reader.isDestroyed() && !reader.isFinishing()) {
            reader.finish();
        }
        Intent intent = new Intent(context, LibReaderActivity.class);
        intent.putExtra("article_id", articleId);
        intent.putExtra("note_id", noteId);
        intent.putExtra("play_into_now", autoPlay);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void start(Context context, String articleId, boolean autoPlay) {
        Activity reader = AppManager.getActivity(LibReaderActivity.class);
        if (reader != null && !reader.isDestroyed() && !reader.isFinishing()) {
            reader.finish();
        }
        Intent intent = new Intent(context, LibReaderActivity.class);
        intent.putExtra("article_id", articleId);
        intent.putExtra("play_into_now", autoPlay);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The search key travels as "data_search_key" and reaches the presenter as its chapter id.
     */
    public static void startWithSearchKey(Context context, String articleId,
                                          boolean autoPlay, String key) {
        Activity reader = AppManager.getActivity(LibReaderActivity.class);
        if (reader != null && !reader.isDestroyed() && !reader.isFinishing()) {
            reader.finish();
        }
        Intent intent = new Intent(context, LibReaderActivity.class);
        intent.putExtra("article_id", articleId);
        intent.putExtra("play_into_now", autoPlay);
        intent.putExtra("data_search_key", key);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * forceParagraph is read back in createViewModel and handed to findLyricEntity.
     */
    public static void startForceParagraph(Context context, String articleId,
                                           boolean forceParagraph, boolean autoPlay) {
        Activity reader = AppManager.getActivity(LibReaderActivity.class);
        if (reader != null && !reader.isDestroyed() && !reader.isFinishing()) {
            reader.finish();
        }
        Intent intent = new Intent(context, LibReaderActivity.class);
        intent.putExtra("article_id", articleId);
        intent.putExtra("is_force_paragraph", forceParagraph);
        intent.putExtra("play_into_now", autoPlay);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public boolean isVideoEnabled() {
        // Video counts as enabled only once the presenter exists and reports media content.
        return viewModel != null && viewModel.isMediaContent();
    }

    @Override
    public LibReaderPresenter createViewModel() {
        // Reads the extras the starters wrote. A missing boolean defaults to false and a missing
        // string is null.
        articleId = getIntent().getStringExtra("article_id");
        boolean forceParagraph = getIntent().getBooleanExtra("is_force_paragraph", false);
        String note = findLyricEntity(articleId, forceParagraph);
        noteId = getIntent().getStringExtra("note_id");
        boolean autoPlay = getIntent().getBooleanExtra("play_into_now", false);
        String chapterId = getIntent().getStringExtra("data_search_key");
        // An empty or null noteId or note becomes "", while chapterId is passed as is and may be
        // null. The listener shows the floating music view in non-media mode and hides it in media
        // mode.
        viewModel = new LibReaderPresenter(articleId, autoPlay, this)
                .setReferrerTag(TextUtils.isEmpty(noteId) ? "" : noteId)
                .setChapterId(chapterId)
                .setPendingTag(TextUtils.isEmpty(note) ? "" : note)
                .setTrialFlag(ignorePause)
                .setModeListener(new LibReaderPresenter.ReaderModeListener() {
                    @Override
                    public void onNonMediaMode() {
                        showFloatingForMusic();
                    }

                    @Override
                    public void onMediaMode() {
                        hideFloatingView();
                    }
                });
        // Stores this article's deep link under "source_url" only when articleId is non-empty. Any
        // failure is printed and ignored, so the presenter is still returned.
        try {
            if (!TextUtils.isEmpty(articleId)) {
                String oldUrl = "readerapp://article?article_id=" + articleId;
                AppPrefs.getInstance().saveString("source_url", oldUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewModel;
    }

    /**
     * Returns JSON for a search entry at the current lyric position, or "" when nothing matches.
     * The record comes from MusicManager first and falls back to the repository's latest history.
     * A match needs the requested article, the stored global lyric's article and the record's
     * article all to be equal. For example, with all three equal to "A" and non-empty content, the
     * record's progress goes to buildLookSearchEntry. If the record is for "B", the method returns
     * "".
     */
    public String findLyricEntity(String articleId, boolean forceParagraph) {
        if (TextUtils.isEmpty(articleId)) {
            return "";
        }
        // 获取全局播放进度
        PlayerHistoryRecordBean record = null;
        PlayerHistoryRecordBean musicRecord = MusicManager.getInstance().getLastRecord();
        if (musicRecord != null) {
            record = musicRecord;
        }
        if (record == null) {
            record = ArticleRepository.getInstance().findLatestPlayerHistory();
        }
        if (record == null) {
            return "";
        }
        long progress = record.getArticleProgress();
        String musicArticleId = record.getArticleId();

        // The global lyric is kept as JSON in prefs. An empty value leaves globalLyric null, which
        // skips matching.
        String globalLyricJson = AppPrefs.getInstance().getString("ENV_GLOBAL_LYRIC");
        LyricDataBean globalLyric = null;
        if (!TextUtils.isEmpty(globalLyricJson)) {
            globalLyric = Gsons.fromJson(globalLyricJson, LyricDataBean.class);
        }
        // 如果articleId相等，而且是同一篇文章，可以做正常的歌词匹配
        if (globalLyric != null && TextUtils.equals(articleId, globalLyric.getArticleId()) && TextUtils.equals(musicArticleId, articleId)) {
            List<LyricContentBean> content = globalLyric.getContent();
            if (!content.isEmpty()) {
                ListenLookSearchEntity entity = LyricLookup.buildLookSearchEntry(content, progress, articleId);
                if (entity != null) {
                    return Gsons.toJson(entity);
                }
            }
        }
        return "";
    }

    /**
     * Acts only for a media article with a loaded entity. If any early check fails, the method
     * returns without stopping the player.
     */
    public void saveProgressRecord() {
        if (viewModel == null) {
            return;
        }
        if (!viewModel.isMediaArticle()) {
            return;
        }
        if (viewModel.getCurrentEntity() == null) {
            return;
        }
        String contentId = viewModel.getContentId();
        String tag = viewModel.getContentTag();
        try {
            long playedTime = viewModel.getListenedTime();
            long totalDuration = viewModel.getTotalDuration();
            // A zero position, an unknown duration or an overshoot saves nothing. For example,
            // 59000 of 60000 ms gives about 98.3 percent, so 0 is stored; 30000 of 60000 ms stores
            // 30 seconds.
            if (playedTime != 0 && totalDuration > 0 && playedTime <= totalDuration) {
                // A non-numeric tag or id throws NumberFormatException. The catch below swallows
                // it, so nothing is saved but the player is still stopped.
                long playListId = Long.parseLong(tag);
                long episodeId = Long.parseLong(contentId);
                // 播放超过 98% 时从头开始记录
                LibVideoPlayRecordEntity entity = new LibVideoPlayRecordEntity(playListId, episodeId,
                        (int) playedTime * 1.0 * 100 / totalDuration >= 98 ? 0 : (int) playedTime / 1000);
                PlayerQueueHelper.getInstance().saveLibVideoPlayRecord(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after a skipped or failed save too, so leaving the page always stops playback
        // once the guards pass.
        viewModel.stopPlayer();
    }

    /**
     * Runs on every resume to decide whether the player keeps its state, is stopped, or is seeked
     * back to the stored position.
     */
    public void restorePlaybackProgress() {
        if (viewModel == null) {
            return;
        }
        if (!viewModel.isMediaArticle()) {
            return;
        }
        boolean isMediaThisPlay = viewModel.isPlayingThisArticle();

        LibArticleDetailsEntity infoEntity = viewModel.getCurrentEntity();
        boolean playerReady = viewModel.isPlaying();
        boolean isMusicReady = viewModel.isPlayerReady();
        String episodeId = viewModel.getContentId();
        String albumId = viewModel.getContentTag();
        // This is the same config key that onPause checks. When it is set, resume leaves playback
        // untouched.
        boolean skipByPause = Config.getBoolean("background_video", false);
        if (skipByPause) {
            return;
        }
        // If the login lookup throws, the user counts as logged out, and neither the stop nor the
        // seek below happens.
        boolean isLoggedIn = false;
        try {
            isLoggedIn = UserSession.getInstance().getLoggedIn().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A player already playing while another article is current, or while no cast link is up,
        // is stopped for a logged-in user.
        if (playerReady && (!isMediaThisPlay || !AppContext.connected)) {
            if (isLoggedIn) {
                viewModel.stopPlayer();
                return;
            }
        }
        // The ready-player branch repeats that condition. It then either stops playback for a
        // pending refresh or restores the position.
        if (isMusicReady && (!isMediaThisPlay || !AppContext.connected) && isLoggedIn) {
            if (((LibReaderPresenter) getViewModel()).needsRefresh) {
                Dialog dialog = PayController.payWayDialog;
                // Stopping is skipped while the pay dialog is showing, and the method returns in
                // both cases without seeking.
                if (dialog == null || !dialog.isShowing()) {
                    viewModel.stopPlayer();
                }
                return;
            }
            if (infoEntity != null) {
                long progress = PlayerQueueHelper.getInstance().getLibVideoPlayRecordPosition(albumId, episodeId);
                // For an unlocked entity whose episode matches the preview article with a positive
                // limit, the preview limit replaces the stored position. For example, a 30000 ms
                // limit gives progress 30 and a seek to 30000 ms.
                if (TextUtils.equals("0", infoEntity.getIsLock())
                        && LibraryArticlePlayerViewModel.previewLimitMs > 0
                        && TextUtils.equals(LibraryArticlePlayerViewModel.previewArticleId, episodeId)) {
                    progress = LibraryArticlePlayerViewModel.previewLimitMs / 1000;
                }
                // Stored positions are in whole seconds, as saved above, so they are scaled back
                // to milliseconds.
                viewModel.seekTo(progress * 1000);
            }
        }
    }

    /**
     * Night mode gets light status-bar text and day mode gets dark text. ImmersionBar failures are
     * printed and ignored.
     */
    public void applyStatusBarColor(int colorRes) {
        try {
            if (SkinActivity.isLocalNight) {
                ImmersionBar.with(this)
                        .statusBarColor(colorRes)
                        .statusBarAlpha(1.0f)
                        .fitsSystemWindows(true)
                        .statusBarDarkFont(false)
                        .init();

            } else {
                ImmersionBar.with(this)
                        .statusBarColor(colorRes)
                        .statusBarAlpha(1.0f)
                        .fitsSystemWindows(true)
                        .statusBarDarkFont(true)
                        .init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changeStatusBarTextColor(boolean isDarkMode) {
        // Build.VERSION_CODES.M is API 23, so this branch covers API 24 and up. Lower levels take
        // the window-flag path with a transparent bar.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (isDarkMode) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                );

            } else {
                SystemUiUtils.makeStatusBarTransparent(this);
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                );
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
        // Back is acted on only at key release. Returning true keeps the default handling of that
        // release from firing a second back.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            onBackPressed();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Without a presenter or available media, the method only ensures MainActivity exists and
     * finishes. While media is playing, the press is swallowed. Otherwise it saves the position
     * with the same 98 percent rule as saveProgressRecord and broadcasts it before finishing.
     */
    @Override
    public void onBackPressed() {
        try {
            if (viewModel == null || !viewModel.isMediaAvailable()) {
                if (!AppManager.isContainsActivity(MainActivity.class)) {
                    MainActivity.startAtTab(AppManager.currentActivity(), 0);
                }
                super.onBackPressed();
                return;
            }
            if (viewModel.isMediaAvailable()) {
                boolean isPlay = viewModel.isPlaying();
                if (isPlay) {
                    // Returning here keeps the reader open for as long as media plays.
                    return;
                }
                long playedTime = viewModel.getListenedTime();
                long totalDuration = viewModel.getTotalDuration();

                if (playedTime != 0 && totalDuration > 0 && totalDuration >= playedTime) {
                    long playListId = Long.parseLong(viewModel.getContentTag());
                    long entityId = Long.parseLong(viewModel.getContentId());
                    LibVideoPlayRecordEntity entity = new LibVideoPlayRecordEntity(playListId, entityId,
                            (int) playedTime * 1.0 * 100 / totalDuration >= 98 ? 0 : (int) playedTime / 1000);
                    PlayerQueueHelper.getInstance().saveLibVideoPlayRecord(entity);
                    // The playlist id, entity id and played seconds travel as strings in the
                    // artist, title and album fields, with status 19 on the player-status channel.
                    RxBus.getDefault().send(new PlayStatusEvent()
                            .setArtist(String.valueOf(playListId))
                            .setTitle(String.valueOf(entityId))
                            .setAlbum(String.valueOf(playedTime / 1000))
                            .setPlayStatus(19), EventConstants.EVENT_PLAYER_STATUS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Opens MainActivity at tab 0 when it is not in the activity stack, so finishing the
        // reader lands on the main screen.
        if (!AppManager.isContainsActivity(MainActivity.class)) {
            MainActivity.startAtTab(AppManager.currentActivity(), 0);
        }
        try {
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the light-status-bar branch right after the base creation.
        changeStatusBarTextColor(true);
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before saveProgressRecord, which still reads the listened
        // time from it and calls stopPlayer.
        if (viewModel != null) {
            viewModel.onDestroy();
        }
        // Clears the shared playing flag before the final save.
        LibraryVideoViewModel.setPlaying(false);
        saveProgressRecord();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
        super.onDestroy();
        // Clears the current-page marker after super. onResume sets it again for the next reader.
        WebViewHelper.setCurrentPage("");
    }

    /**
     * While a cast session is fully set up and this article is the one casting, the volume keys
     * change the cast device's volume and are consumed. Any other key, or any other state, goes to
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 投屏时音量键调节投屏设备音量
        if (AppContext.getInstance().isSdkInitialized()
                && AppContext.connected
                && AppContext.castDevice != null
                && AppContext.playerInfo != null) {
            if (viewModel != null && viewModel.isPlayingThisArticle()) {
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
        isResumed = false;
        // The stop and save are skipped when background playback is configured or ignorePause is
        // set. The flag is reset either way.
        if (!Config.getBoolean("background_video", false) && !ignorePause.get()) {
            LibraryVideoViewModel.setPlaying(false);
            saveProgressRecord();
        }
        ignorePause.set(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // Runs after super.onResume, so the presenter and player are available for the
        // seek-or-stop decision.
        restorePlaybackProgress();
        WebViewHelper.setCurrentPage("阅读器页面");
    }

    @Override
    public void setDayNightFlag() {
        super.setDayNightFlag();
        // Reapplies the stored colour after the base class switches day/night, so the new text
        // colour takes effect.
        applyStatusBarColor(statusBarColorRes);
    }

    @Override
    public void onViewAttached(LibReaderPresenter provider) {
        applyStatusBarColor(statusBarColorRes);
    }

    public void setStatusBarColorRes(int colorRes) {
        // Takes effect only on the next applyStatusBarColor, for example through
        // refreshStatusBarColor.
        statusBarColorRes = colorRes;
    }

    public void refreshStatusBarColor() {
        applyStatusBarColor(statusBarColorRes);
    }

    @Override
    public void setInnerNavigation() {

    }

    @Override
    public boolean isPlayerActive() {
        // Always reports an active player, regardless of the presenter's state.
        return true;
    }

    @Override
    public String getLinkUrl() {
        // This is the same link saved in createViewModel. If the extra was missing, the text
        // "null" follows the equals sign.
        return "readerapp://article?article_id=" + articleId;
    }

    @Override
    public int getTransparentColor() {
        return getResources().getColor(R.color.transparent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Adds nothing beyond the default handling.
        super.onConfigurationChanged(newConfig);
    }
}
