/*
 * Drives the video player card for one library article and turns playback into listening records.
 * When the view attaches, `onViewAttached` creates a `LibraryVideoViewModel` subclass and applies
 * the article through `bindArticle`, which sets the resume position, preview limit, cast status
 * and cast listener. It then binds the player to the toolbar and subscribes to entity updates and
 * DLNA events. Player callbacks, and the subclass hooks while `AppContext.connected` is set, route
 * into `onProgressUpdate`, `saveProgress`, `onPauseRecord` and `onResumeRecord`, which accumulate
 * listened time and call `postArticleRecord` to store and upload progress. `article` must be set
 * through `withArticle` before the view attaches, because `bindArticle` and most recording methods
 * dereference it.
 */
package app.reader;

import app.util.ClickDebouncer;
import app.util.DialogManager;
import app.util.EventTracker;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.bytedance.playerkit.player.Player;
import com.bytedance.playerkit.player.PlayerException;
import com.bytedance.playerkit.player.playback.VideoLayer;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.DlnaParams;
import com.elrelor.android.entity.LibArticleDetailsEntity;
import com.elrelor.android.entity.params.ArticalRecordParams;
import com.elrelor.android.entity.params.ShareParams;
import com.elrelor.android.model.boxstore.LibVideoPlayRecordEntity;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.RecordListenTimeBean;
import com.elrelor.android.newFramework.ui.activity.LibraryDetailsActivity;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.dialog.ArticleShareDialog;
import com.ss.cast.common.api.DramaBean;
import com.ss.cast.common.api.IPlayerListener;
import com.ss.cast.common.source.ServiceInfo;
import com.ss.cast.common.source.Statistics;
import com.ss.cast.source.api.ByteCastSource;

import app.dlna.FullscreenLayer;
import app.dlna.TitleBarLayer;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.viewmodel2.LibraryVideoViewModel;

import app.cast.DramaEvents;

import app.card.PlayerEventListener;

import app.common.EmptyUtils;
import app.common.NumberParser;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.IncludeVideoBinding;
import app.databinding.LibReaderVideoBinding;

import app.database.PlayerQueueHelper;

import app.list.ThemeViewModel;

import app.db.ArticleRepository;

import app.api2.ContentApi;

import app.user.UserSession;

public class LibraryArticlePlayerViewModel extends ThemeViewModel<ViewInterface<LibReaderVideoBinding>> implements PlayerEventListener {

    /**
     * True when the article's lock flag is "0"; set on every `bindArticle` call.
     */
    public ObservableBoolean isFree  = new ObservableBoolean(false);
    /**
     * Holds the casting label while this article is the item being cast, else an empty string; set
     * only in `bindArticle`.
     */
    public ObservableField<String> castStatus = new ObservableField<>();
    public ObservableField<String> subtitleText = new ObservableField<>();

    /**
     * The entity currently shown; replaced by each non-empty value from `entityProperty` and read
     * without null checks by the recording methods.
     */
    public LibArticleDetailsEntity article;
    public RxProperty<LibArticleDetailsEntity> entityProperty;
    public boolean playing;
    /**
     * Wall-clock milliseconds summed between progress callbacks; `postArticleRecord` drains it
     * into whole seconds and resets it to 0.
     */
    public long listenAccumulatedMs;
    /**
     * Wall-clock time of the previous progress callback; 0 means no previous tick, so the next
     * callback adds no time.
     */
    public long lastPlayTimeMs;
    /**
     * Resume target in milliseconds from `bindArticle`; -1 means nothing is pending, and
     * `onResumeRecord` applies it at most once.
     */
    public long pendingSeekMs = -1;
    public boolean isEntityReady;
    /**
     * Player position at the previous progress callback, used to detect jumps of more than five
     * seconds.
     */
    public long lastPositionMs;
    public ReusableDialog reusableDialog;
    public LibraryVideoViewModel playbackViewModel;
    /**
     * Article id for which the one-time progress tracking already ran; `bindArticle` resets it to
     * "" so a newly bound article is tracked again.
     */
    public String lastPlayingId;
    public DialogManager playTimer;
    public boolean playerListenerEnabled;
    /**
     * Wall-clock time of the last `flushListenTime` call; the gap since then is what gets saved as
     * listen time.
     */
    public long lastTickMs;
    public ArticleRepository recordDao;
    public Subscription subscription;
    /**
     * `SystemClock.elapsedRealtime` of the last record attempt; `postArticleRecord` uses it to
     * suppress records less than 3000 ms apart for the same article.
     */
    public long lastRecordElapsedMs;
    public String lastRecordedArticleId;
    /**
     * Static, so it is shared by every instance: the highest position reached on a free article,
     * together with the id in `previewArticleId`.
     */
    public static long previewLimitMs;
    public static String previewArticleId = "";

    public LibraryArticlePlayerViewModel() {
        recordDao = ArticleRepository.getInstance();
    }

    /**
     * Pauses the player before delegating to the activity's back handling, so playback does not
     * continue while the screen closes.
     */
    private void onBackClicked(View view) {
        stopPlayback();
        AppManager.currentActivity().onBackPressed();
    }

    /**
     * Opens the library details only for a non-debounced click on an article with a non-empty
     * library id.
     */
    private void onLibraryClicked(View view) {
        if (ClickDebouncer.isFastClick()) return;
        if (article == null) {
            return;
        }

        if (TextUtils.isEmpty(article.getLibraryId())) {
            return;
        }
        LibraryDetailsActivity.start(view.getContext(), article.getLibraryId());
    }




    private void onShareClicked(View view) {
        if (article == null) {
            return;
        }
        if (ClickDebouncer.isFastClick()) return;
        ShareParams params = buildShareParams(article);
        showShareDialog(params);
    }

    /**
     * Passes DLNA parameters from the event bus to the player view model; null params or a missing
     * player are ignored.
     */
    private void forwardDlnaParams(DlnaParams params) {
        if (params == null) {
            return;
        }
        if (playbackViewModel == null) {
            return;
        }
        playbackViewModel.updateDlnaParams(params);
    }

    /**
     * Posts the listening state on `RxBus` with code 24 unless the article is already marked
     * finished. A percent of 98 or more marks both the article and the message finished; for
     * example, 98 sets `isFinish` to "1", so later calls return at once. The content id is "lib_"
     * followed by the library id.
     */
    private void postPlayerState(int listenPercent, long totalDuration, long currentTime, Object i) {

        if (TextUtils.equals("1", article.getIsFinish())) {
            return;
        }
        UpdataPlayerStateMsg msg = new UpdataPlayerStateMsg();

        if (listenPercent >= 98) {
            // 刷新下详情的完成状态
            article.setIsFinish("1");
            msg.setIsFinish("1");
        }

        // 更新完成状态
        msg.setContentType("1");
        msg.setContentId("lib_" + article.getLibraryId());
        msg.setLibraryId(article.getLibraryId());
        msg.setArticleId(article.getLibraryArticleId());
        msg.setLibraryArticleId(article.getLibraryArticleId());
        msg.setTotalTime(totalDuration);
        msg.setCurrentTime(currentTime);
        msg.setPercent(listenPercent);
        RxBus.getInstance().post(24, msg);
    }

    /**
     * Returns true only after asking the fullscreen layer to exit. That happens only when the
     * video view is attached, is in play scene 5 and has a `FullscreenLayer`; any missing piece
     * returns false.
     */
    public boolean tryExitFullScreen() {
        if (playbackViewModel == null) {
            return false;
        }

        VideoView videoView = playbackViewModel.getVideoViewIfAttached();
        if (videoView == null || videoView.getPlayScene() != 5) {
            return false;
        }

        VideoLayerHost layerHost = videoView.layerHost();
        if (layerHost == null) {
            return false;
        }

        FullscreenLayer fullscreenLayer = layerHost.findLayer(FullscreenLayer.class);
        if (fullscreenLayer == null) {
            return false;
        }

        fullscreenLayer.exitFullScreen(true);

        return true;
    }


    /**
     * Dismisses the timer's dialogs before the login check, so they close even for guests. After
     * that, logged-in users with a known article id and a non-zero duration get a record posted.
     * The first call per article id also tracks the integer percent and flushes listen time; for
     * example, position 45000 of 180000 tracks "25".
     */
    public final void saveProgress() {
        if(playTimer != null ){
            playTimer.dismissAll();
        }
        if(!UserSession.isLoggedIn()){
            return;
        }

        String playingId = playbackViewModel.getArticleId();
        String libId = playbackViewModel.getLibraryId();
        if (TextUtils.isEmpty(playingId)) {
            return;
        }
        if (playbackViewModel == null) {
            return;
        }
        long total = playbackViewModel.getDurationMs();
        if (total == 0) {
            return;
        }
        final long current = playbackViewModel.getCurrentPosition();

        try {
            postArticleRecord();
            if (!Strings.isEquals(playingId, lastPlayingId)) {
                lastPlayingId = playingId;
                int currentProgress = (int) ((current * 1f * 100 / total));
                EventTracker.getInstance().trackListenProgress(libId,playingId,""+currentProgress);
                flushListenTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called when playback starts: posts a record, then flushes listen time only when the playing
     * id differs from `lastPlayingId`.
     */
    public final void dispatchPlayStart(){
        if(!UserSession.isLoggedIn()){
            return;
        }
        String playingId = playbackViewModel.getArticleId();
        if (TextUtils.isEmpty(playingId)) {
            return;
        }
        if (playbackViewModel == null) {
            return;
        }
        postArticleRecord();

        if (!Strings.isEquals(playingId, lastPlayingId)) {
            flushListenTime();
        }
    }

    /**
     * Hides the bottom control layer first. A pending resume position that is ahead of the current
     * position is sought to with 1000 ms added, then cleared, and the method returns. For example,
     * pending 60000 with position 2000 seeks to 61000. Otherwise the tick is reset while playing,
     * so `flushListenTime` does not count the paused gap.
     */
    public final void onResumeRecord() {
        if (playbackViewModel == null) {
            return;
        }
        VideoLayer controlLayer = playbackViewModel.findBottomLayer();
        if (controlLayer != null) {
            controlLayer.dismiss();
        }

        if (UserSession.isLoggedIn() && pendingSeekMs > 0 && isEntityReady) {
            if (pendingSeekMs > playbackViewModel.getCurrentPosition()) {
                playbackViewModel.seekIfPlaying(pendingSeekMs + 1000);
                pendingSeekMs = -1;
                return;
            }
        }
        if (playbackViewModel.isPlayingNow()) {
            lastTickMs = System.currentTimeMillis();
        }
        if (UserSession.getInstance().getLoggedIn().get()) {
            postArticleRecord();
        }
    }

    /**
     * Posts a record and drops any pending seek, so a later resume does not jump back. The percent
     * uses integer division: 171000 * 100 / 180000 = 95, which reaches the 95 threshold and stores
     * the id in `lastPlayingId`.
     */
    public final void onPauseRecord() {

        if (UserSession.isLoggedIn()) {
            postArticleRecord();
        }
        pendingSeekMs = -1;

        String playingId = playbackViewModel.getArticleId();
        String libId = playbackViewModel.getLibraryId();
        if (TextUtils.isEmpty(playingId)) {
            return;
        }
        if (playbackViewModel == null) {
            return;
        }
        long total = playbackViewModel.getDurationMs();
        if (total == 0) {
            return;
        }
        long current = playbackViewModel.getCurrentPosition() * 100;
        try {
            long totalF = current / total;
            if (totalF >= 95 && article != null) {
                if (!Strings.isEquals(playingId, lastPlayingId)) {
                    lastPlayingId = playingId;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For guests, only the position on a free article is remembered in the static preview fields,
     * and nothing is recorded. Logged-in progress adds the wall-clock gap since the previous
     * callback to the accumulator.
     */
    public final void onProgressUpdate(long progress) {
        if (!UserSession.isLoggedIn()) {
            if(TextUtils.equals("0",article.getIsLock())){
                previewLimitMs = progress;
                previewArticleId = article.getLibraryArticleId();
            }
            return;
        }

        long currentTime = System.currentTimeMillis();
        long delta = 0;
        if (lastPlayTimeMs > 0) {
            delta = currentTime - lastPlayTimeMs;
        }
        lastPlayTimeMs = currentTime;
        listenAccumulatedMs += delta;

        // The preview high-water mark only rises, and only while the same free article is being
        // tracked.
        if(TextUtils.equals("0",article.getIsLock()) && TextUtils.equals(previewArticleId,article.getLibraryArticleId())){
            if(progress >= previewLimitMs){
                previewLimitMs = progress;
            }
            previewArticleId = article.getLibraryArticleId();
        }

        // The position is floored to a whole second. A record is posted when that value is a
        // multiple of three minutes, or when the position moved more than 5000 ms since the last
        // callback (a seek). For example, 360400 floors to 360000, and 360000 % 180000 == 0 posts
        // a record; 10000 followed by 20000 also posts one.
        if (playbackViewModel != null) {
            long currentPositionMillis = playbackViewModel.getCurrentPosition(); // 单位毫秒
            long millisRemainder = currentPositionMillis % 1000;
            long flooredMillis = currentPositionMillis - millisRemainder;
            long remainderMinutesMs = 3 * 60 * 1000; // 3分钟

            if (progress >= 0) {
                long remainder = flooredMillis % remainderMinutesMs;
                if (remainder == 0) {
                    postArticleRecord();
                } else if (lastPositionMs > 0 && Math.abs(currentPositionMillis - lastPositionMs) > 5000) {
                    postArticleRecord();
                }
            }
            lastPositionMs = currentPositionMillis;
        } else {
            lastPositionMs = progress;
        }
        flushListenTime();
    }

    /**
     * Pauses only when the player view model exists and is attached.
     */
    public void stopPlayback() {
        if (playbackViewModel != null && playbackViewModel.isAttach()) {
            playbackViewModel.pauseIfPlaying();
        }
    }
    public void seekTo(long progress) {

        if (playbackViewModel != null) {
            playbackViewModel.seekIfPlaying(progress);
        }
    }

    /**
     * Shows the cast button on the title bar only for free articles (lock flag "0"); every missing
     * view, host or layer makes it a no-op.
     */
    public final void updateLockLayer() {
        if(playbackViewModel == null){
            return;
        }
        if(!playbackViewModel.isAttach()){
            return;
        }
        VideoView videoView = playbackViewModel.getVideoViewIfAttached();
        if(videoView != null){
            VideoLayerHost layerHost = videoView.layerHost();
            if(layerHost != null){
                TitleBarLayer titleBarLayer = layerHost.findLayer(TitleBarLayer.class);
                if(titleBarLayer != null){
                    if(TextUtils.equals("0",article.getIsLock())){
                        titleBarLayer.setCastVisibility(View.VISIBLE);
                    }else{
                        titleBarLayer.setCastVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Applies an entity to the card. `isRefresh` false also fetches a play token, which is the
     * case coming from `subscribeEntity`; `onViewAttached` passes true, so attaching does not
     * refetch.
     */
    public final void bindArticle(LibArticleDetailsEntity entity, boolean isRefresh) {

        String listenPercent = entity.getListenPercent();

        subtitleText.set(entity.getAuthor() + " · 数字图书馆");

        // The resume point is duration times listen percent. For example, 600 s at 25% gives 150
        // s, so both `previewLimitMs` and `pendingSeekMs` become 150000. Guests, locked articles
        // and articles at 98% or more start from 0.
        long listenSeconds = 0L;
        if (!UserSession.isLoggedIn()) {
            previewLimitMs = 0L;
            previewArticleId = "";
        } else if (NumberParser.parseInt(listenPercent) >= 98 || TextUtils.equals("1", entity.getIsLock())) {
            previewLimitMs = 0L;
        } else {
            listenSeconds = (long) (1.0f * entity.getDurationInt() * entity.getListenPercentInt() / 100);
            previewLimitMs = listenSeconds * 1000L;
        }

        pendingSeekMs = listenSeconds * 1000L;
        isEntityReady = true;
        lastPlayingId = "";

        isFree.set(TextUtils.equals("0",entity.getIsLock()));

        // The casting label shows only while connected and the previous cast's id, type and name
        // fields match this library, this article and "1".
        if(!AppContext.connected){
            castStatus.set("");
        }else{
            if(TextUtils.equals(entity.getLibraryId(), AppContext.prevServiceId) && TextUtils.equals(entity.getLibraryArticleId(), AppContext.prevServiceType) && TextUtils.equals("1",AppContext.prevServiceName)){
                castStatus.set("投屏中");
            }else{
                castStatus.set("");

            }
        }

        updateLockLayer();

        // For free articles with the listener enabled, the cast listener is attached, and the
        // fullscreen button hidden, only when this article is the one being cast. Otherwise the
        // listener is cleared. A cast of another article shows the button; no cast at all hides
        // it.
        if(TextUtils.equals("0",entity.getIsLock())){
            if(playerListenerEnabled){
                if(!TextUtils.isEmpty(AppContext.prevServiceId) && !TextUtils.isEmpty(AppContext.prevServiceType)&& TextUtils.equals("1",AppContext.prevServiceName)){
                    if(AppContext.connected && TextUtils.equals(entity.getLibraryId(),AppContext.prevServiceId) && TextUtils.equals(entity.getLibraryArticleId(),AppContext.prevServiceType)){
                        getView().getBinding().fullscreenButton.setVisibility(View.GONE);
                        ByteCastSource.getInstance().setPlayerListener(playerListener);
                    }else{
                        ByteCastSource.getInstance().setPlayerListener(null);
                        getView().getBinding().fullscreenButton.setVisibility(View.VISIBLE);
                    }
                }else{
                    ByteCastSource.getInstance().setPlayerListener(null);
                    getView().getBinding().fullscreenButton.setVisibility(View.GONE);
                }
            }
            if (playbackViewModel != null && playbackViewModel.isAttach()) {
                if(!isRefresh){
                    Log.v("aptx","b1");
                    playbackViewModel.fetchPlayToken(entity.getLibraryArticleId(), entity.getVid(), true);
                }
            }
        }else{
            ByteCastSource.getInstance().setPlayerListener(null);
            getView().getBinding().fullscreenButton.setVisibility(View.GONE);
            if (playbackViewModel != null && playbackViewModel.isAttach()) {
                if(!isRefresh) {
                    Log.v("aptx","b2");

                    playbackViewModel.fetchPlayToken(entity.getLibraryArticleId(), entity.getVid(), false);
                }
            }
        }
    }

    public void resumePlayback() {
        if (playbackViewModel != null) {
            playbackViewModel.resumePlayback();
        }
    }

    /**
     * The first call only stores the tick. Later calls save the elapsed milliseconds when more
     * than 10; for example, ticks at 1000 and 6000 save 5000 for the current article.
     */
    public final void flushListenTime(){
        long currentTime = System.currentTimeMillis();
        long delta = lastTickMs > 0 ? currentTime - lastTickMs : 0;
        lastTickMs = currentTime;
        if (delta > 10) {
            saveListenRecord(recordDao,article.getLibraryArticleId(), delta);
        }
    }

    /**
     * Unlike `stopPlayback`, this calls the player view model's `stopPlayback` rather than
     * `pauseIfPlaying`.
     */
    public void pausePlayback() {
        if (playbackViewModel != null && playbackViewModel.isAttach()) {
            playbackViewModel.stopPlayback();
        }
    }

    @Override
    public boolean isThemeEnabled(){
        return false;
    }

    @Override
    public void onPlayStart() {
        dispatchPlayStart();
    }

    @Override
    public void onBuffering() {
        postArticleRecord();
    }

    /**
     * Pause and stop clear `playing` before recording, so `isPlaying` reports false during the
     * recording calls.
     */
    @Override
    public void onPlayPause() {
        playing = false;
        saveProgress();
    }

    @Override
    public void onProgress(long progress) {
        onProgressUpdate(progress);
    }



    @Override
    public void onPlayStop() {
        playing = false;
        onPauseRecord();
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onPlayError(PlayerException e) {
        playing = false;
    }

    /**
     * A guest not already on the login screen gets playback stopped and the login screen opened.
     * Every other case is handled like a resume.
     */
    @Override
    public void onPlayComplete() {
        playing = false;
        if(!UserSession.getInstance().getLoggedIn().get() && !(AppManager.currentActivity() instanceof LoginOrRegisterActivity)) {
            playbackViewModel.stopPlayback();
            LoginOrRegisterActivity.launch(AppManager.currentActivity());
        }else{
            onResumeRecord();
        }
    }

    /**
     * Falls back to the bare library label when the author is empty or null.
     */
    public final String buildAuthorTitle(String author) {
        if (TextUtils.isEmpty(author)) {
            return "学者数字图书馆";
        }
        return author + " · 学者数字图书馆";
    }


    /**
     * Looks up the listen record for this article and the current user, creating a new record
     * marked not uploaded if none exists. Records already uploaded are left untouched. Under 60000
     * ms the time is added and saved; for example, 59990 plus 5000 saves 64990, and the next call
     * goes to the other branch.
     */
    public final void saveListenRecord(ArticleRepository recordDao, String articleId, long timeToSaveMs) {
        RecordListenTimeBean record = recordDao.findListenTime(articleId, UserSession.getInstance().getUserRecordId().get());
        if (record == null) {
            record = new RecordListenTimeBean();
            record.setArticleId(articleId);
            record.setUserId(UserSession.getInstance().getUserRecordId().get());
            record.setCreatTime(System.currentTimeMillis());
            record.setUpLoaded(false);
        }

        if (record.isUpLoaded()) {
            return;
        }

        long listenTime = record.getListenTime();
        long now = System.currentTimeMillis();
        if (listenTime < 60000) {
            record.setLastRecordTime(now);
            record.setListenTime(listenTime + timeToSaveMs);
            recordDao.saveListenTime(record);
        } else {
            String key = new SimpleDateFormat("yyyy-MM-dd").format(new Date(now));
            String lastDate = record.getLastDate();
            record.setLastRecordTime(now);
            record.setListenTime(listenTime);
            if (!TextUtils.equals(key, lastDate)) {
                record.setLastDate(key);
            }
        }
    }

    /**
     * Differs from `tryExitFullScreen` in also requiring the video view to have a parent, and in
     * swallowing exceptions thrown by the exit.
     */
    public void exitFullScreenSafely() {
        VideoView videoView = this.playbackViewModel.getVideoViewIfAttached();
        if (videoView == null || videoView.getParent() == null) {
            return;
        }

        if (videoView.getPlayScene() != 5) {
            return;
        }

        VideoLayerHost layerHost = videoView.layerHost();
        if (layerHost == null) {
            return;
        }

        FullscreenLayer fullscreenLayer = layerHost.findLayer(FullscreenLayer.class);
        if (fullscreenLayer == null) {
            return;
        }

        try {
            fullscreenLayer.exitFullScreen(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getPlayingId() {
        if (playbackViewModel != null) {
            return playbackViewModel.getArticleId();
        }
        return "";
    }

    /**
     * Returns the player's library id, or "" when there is no player.
     */
    public String getPlayingTitle() {
        if (playbackViewModel != null) {
            return playbackViewModel.getLibraryId();
        }
        return "";
    }

    public LibArticleDetailsEntity getCurrentArticle() {
        if (playbackViewModel != null) {
            return playbackViewModel.getDetailEntity();
        }
        return null;
    }

    public long getDurationMs() {
        if (playbackViewModel != null) {
            return playbackViewModel.getDurationMs();
        }
        return 0L;
    }

    public long getPositionMs() {
        if (playbackViewModel != null) {
            return playbackViewModel.getCurrentPosition();
        }
        return 0L;
    }

    public View.OnClickListener getBackClickListener() {
        return this::onBackClicked;
    }

    public View.OnClickListener getLibraryClickListener() {
        return this::onLibraryClicked;
    }

    public View.OnClickListener getShareClickListener() {
        return this::onShareClicked;
    }

    /**
     * Returns null when there is no live activity. Otherwise it closes any dialog already showing
     * and reuses the single instance, creating it on first use.
     */
    public ReusableDialog obtainDialog() {
        Activity activity = AppManager.currentActivity();
        if (activity == null || activity.isDestroyed()) {
            return null;
        }

        if (reusableDialog != null) {
            reusableDialog.dismissDialog();
        }
        if (reusableDialog == null) {
            reusableDialog = new ReusableDialog(activity, 0, false);
        }
        return reusableDialog;
    }

    /**
     * Timers and the cast listener are released first, then the base class and the player view
     * model. The dialog is dismissed only while the context activity is still alive. After that
     * the lifecycle link is unbound, and the subscription is cancelled and cleared.
     */
    @Override
    public void onDestroy() {
        if (playTimer != null) {
            playTimer.dismissAll();
        }
        playTimer = null;
        ByteCastSource.getInstance().setPlayerListener(null);

        super.onDestroy();
        if (playbackViewModel != null && playbackViewModel.isAttach()) {
            playbackViewModel.onDestroy();
        }
        Context context = getContext();
        if (context instanceof Activity && !((Activity) context).isDestroyed()) {
            if (reusableDialog != null) {
                try {
                    reusableDialog.dismissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            ViewModelHelper.unBindLifecycle(this, playbackViewModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_lib_reader_video;
    }

    /**
     * Stamping `lastRecordElapsedMs` here makes it non-zero, so `postArticleRecord` measures its
     * throttle from attach time instead of taking the never-recorded path.
     */
    @Override
    public void onViewAttached(View view) {
        lastRecordElapsedMs = SystemClock.elapsedRealtime();
        subscribeDlnaEvents();
        setThemeEnabled(false);
        setThemeEnabled(false);
        // Each overridden hook calls the base behaviour first and adds recording only while
        // `AppContext.connected` is true.
        playbackViewModel = new LibraryVideoViewModel() {

            @Override
            public void updatePosition(long position) {
                super.updatePosition(position);
                if(AppContext.connected){
                    onProgressUpdate(position);
                }
            }

            @Override
            public void onCompletion() {
                super.onCompletion();
                if(AppContext.connected){
                    dispatchPlayStart();
                }
            }

            @Override
            public void onPause() {
                super.onPause();
                if(AppContext.connected){
                    saveProgress();
                }
            }

            @Override
            public void onStop() {
                super.onStop();
                if(AppContext.connected){
                    onPauseRecord();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                if(AppContext.connected){
                    onResumeRecord();
                }
            }

            // While casting through service name "1" with a device present, a free article that
            // matches the cast sends DLNA params on "EVENT_DLNA_VIDEO", and a locked article
            // resumes local playback. Without such a cast, local playback resumes only for a free
            // article, with the listener enabled, that is not the item being cast.
            @Override
            public void onViewAttached(View view) {
                super.onViewAttached(view);
                updateLockLayer();
                if(AppContext.connected  && AppContext.castDevice != null && TextUtils.equals("1",AppContext.prevServiceName)){
                    if(TextUtils.equals("0",article.getIsLock())){
                        if (AppContext.castDevice != null) {
                            String libId = article.getLibraryId();
                            String articleId = article.getLibraryArticleId();
                            if (TextUtils.equals(AppContext.prevServiceId, libId) && TextUtils.equals(AppContext.prevServiceType, articleId)&& TextUtils.equals("1",AppContext.prevServiceName)) {
                                DlnaParams params = new DlnaParams(AppContext.connected, libId, articleId)
                                        .setContentType("1");
                                io.galvafen.library.rx.bus.RxBus.getDefault().send(params, "EVENT_DLNA_VIDEO");
                            }
                        }
                    }else{
                        resumePlayback();
                    }
                }else {
                    if (!(AppContext.connected && TextUtils.equals(article.getLibraryId(), AppContext.prevServiceId) && TextUtils.equals(article.getLibraryArticleId(), AppContext.prevServiceType)&& TextUtils.equals("1",AppContext.prevServiceName))) {
                        if (TextUtils.equals("0", article.getIsLock())) {
                            if (playerListenerEnabled) {
                                if (playbackViewModel != null && playbackViewModel.isAttach()) {
                                    playbackViewModel.resumePlayback();
                                }
                            }
                        }
                    }
                }
            }
        };
        // `bindArticle` must run before the binding below so that `pendingSeekMs` is already
        // computed; a negative value (-1) is clamped to a resume position of 0.
        bindArticle(article, true);

        IncludeVideoBinding videoToolbar = getView().getBinding().toolbar;
        ViewModelHelper.bind(videoToolbar, this, playbackViewModel
                .setResumePosition(pendingSeekMs < 0 ? 0 : pendingSeekMs)
                .setDetail(article)
                .setPlaybackCallback(this)
        );
        subscribeEntity();
    }

    /**
     * Null params show nothing.
     */
    public final void showShareDialog(ShareParams params) {
        if (params == null) {
            return;
        }
        new ArticleShareDialog(getContext(), params, true,false, true).show(true);
    }

    /**
     * Builds share parameters from the article. The library display name goes through
     * `buildAuthorTitle`, so an empty author still yields a label.
     */
    public final ShareParams buildShareParams(LibArticleDetailsEntity article) {
        String formatTimeString = article.getDurationStr();
        return new ShareParams()
                .setShareImg(article.getShareSmallImage())
                .setComefrom("分享图书馆")
                .setMediaType(article.getMediaTypeStr())
                .setLibraryArticleId(article.getLibraryArticleId())
                .setLibraryId(article.getLibraryId())
                .setLibraryDisplayName(buildAuthorTitle(article.getAuthor()))
                .setPartTitle(article.getTitle())
                .setShareUrl(article.getShareUrl())
                .setMiniProgramPath(article.getMiniProgramPath())
                .setTitle(article.getShareTitle())
                .setSubject(article.getShareSubtitle())
                .setSubtitle(article.getSubTitle())
                .setSource("Library")
                .setShareImg(article.getShareSmallImage())
                .setAuthor(article.getAuthor())
                .setDuration(formatTimeString)
                .setCommentCount(article.getCommentCount())
                .setBackgroundImg(article.getShareSmallImage())
                .setBookName(article.getTitle())
                .setCardProfile(article.getPosterShareDesc());
    }

    /**
     * Listens for DLNA params on "EVENT_DLNA_VIDEO" and delivers them on the main thread to
     * `forwardDlnaParams`. The subscription is tied to this view model's lifecycle.
     */
    public final void subscribeDlnaEvents() {
        io.galvafen.library.rx.bus.RxBus.getDefault()
                .receiveEvent(DlnaParams.class, "EVENT_DLNA_VIDEO")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::forwardDlnaParams)
                .doOnError(LibraryArticlePlayerViewModel::printError)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("-subEventDlnaVideo-"));
    }

    public static void printError(Throwable error) {
        if (error != null) {
            error.printStackTrace();
        }
    }

    /**
     * Does nothing without an entity property. Each non-empty entity replaces `article` on the
     * main thread, and entities flagged for refresh are rebound with token fetching.
     */
    public final void subscribeEntity() {

        if (entityProperty == null) {
            return;
        }

        entityProperty.asObservable()
                .subscribeOn(Schedulers.io())
                .filter(LibraryArticlePlayerViewModel::isArticleValid)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<LibArticleDetailsEntity>() {
                    @Override
                    public void call(LibArticleDetailsEntity entity) {
                        article = entity;
                        if (article.isRefresh()) {
                            bindArticle(entity, false);
                        }
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subReaderDetailEntity--"));
    }

    public static Boolean isArticleValid(LibArticleDetailsEntity entity) {
        return !EmptyUtils.isEmptyObject(entity);
    }

    /**
     * Central record step. It returns early for guests, locked articles, a missing player or zero
     * duration. It then drains the accumulator into whole seconds and returns when that is 0; for
     * example, 12500 ms gives 12 s, while 800 ms is dropped.
     */
    public final void postArticleRecord() {
        if (!UserSession.isLoggedIn()) {
            return;
        }
        if (TextUtils.equals("1",this.article.getIsLock())) {
            return;
        }
        long now = SystemClock.elapsedRealtime();

        if (playbackViewModel == null) {
            return;
        }

        long total = playbackViewModel.getDurationMs();
        if (total == 0) {
            return;
        }

        final long current = playbackViewModel.getCurrentPosition();
        final int currentTimeS = (int) (listenAccumulatedMs / 1000);
        listenAccumulatedMs = 0;
        lastPlayTimeMs = 0;
        if (currentTimeS == 0) {
            return;
        }

        final String articleId = article.getLibraryArticleId();
        long delta = now - lastRecordElapsedMs;

        // A record within 3000 ms of the previous one for the same article, or the very first
        // attempt, only updates the throttle stamps and sends nothing.
        boolean cond1 = (delta <= 3000L) && TextUtils.equals(lastRecordedArticleId, articleId);
        boolean cond2 = lastRecordElapsedMs == 0;
        if (cond1 || cond2) {
            lastRecordedArticleId = articleId;
            lastRecordElapsedMs = now;
            return;
        }

        // Broadcasts the refreshed article, then stores a local play record. The local record
        // holds the position in seconds, or 0 instead once the position is at 98% or more.
        sendArticleRefresh(article, current, total);

        try {
            LibVideoPlayRecordEntity record = new LibVideoPlayRecordEntity(
                    NumberParser.parseLong(article.getLibraryId()),
                    NumberParser.parseLong(article.getLibraryArticleId()),
                    (int) current * 1.0 * 100.0 / total >= 98.0 ? 0 : (int) current / 1000
            );
            PlayerQueueHelper.getInstance().saveLibVideoPlayRecord(record);
        } catch (Exception e) {
            e.printStackTrace();
        }

        lastRecordElapsedMs = now;
        lastRecordedArticleId = articleId;
        // Finished articles skip the server upload. Otherwise position 90000 of 180000 sends
        // percent 50, listen time 90 and the drained seconds. Each non-null response then posts
        // the player state.
        if (TextUtils.equals("1", article.getIsFinish())) {
            return;
        }
        int listenPercent = (int) ((1f * current * 100) / total);
        ContentApi.submitArticleRecord(new ArticalRecordParams()
                        .setLibraryArticleId(article.getLibraryArticleId())
                        .setListenPercent(String.valueOf(listenPercent))
                        .setListenTime(String.valueOf(current / 1000))
                        .setContentListenTime("" + currentTimeS))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(i -> postPlayerState(listenPercent, total, current, i))
                .doOnCompleted(LibraryArticlePlayerViewModel::onRecordCompleted)
                .doOnError(LibraryArticlePlayerViewModel::ignoreError)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "__PostArticleRecord_"));
    }

    public static void onRecordCompleted() {

    }

    public static void ignoreError(Throwable throwable) {

    }

    /**
     * Sends the article's id, library, lock state, media data and progress on
     * "event_refresh_subscribe_for_service". The caller must pass a non-zero total because it
     * divides by it.
     */
    public final void sendArticleRefresh(LibArticleDetailsEntity article, long current, long total) {
        if (article != null) {
            String fullContentId = "lib_" + article.getLibraryId();
            ArticleBean data = new ArticleBean();
            data.setArticleId(article.getLibraryArticleId());
            data.setHostId(article.getLibraryId());
            data.setContentId(fullContentId);
            data.setTitle(article.getTitle());
            data.setShareUrl(article.getShareUrl());
            data.setContentType("1");
            data.setIsLock(article.getIsLock());
            data.setMediaTypeEn(article.getMediaType());
            data.setContentUrl(article.getContentUrl());
            long listenTime = (current / 1000);
            data.setListenTime(listenTime);
            data.setListenTime(listenTime);
            data.setListenPercent((int) (1f * current * 100 / total));
            io.galvafen.library.rx.bus.RxBus.getDefault().send(data, "event_refresh_subscribe_for_service");
        }
    }

    public long getListenAccumulatedMs() {
        return listenAccumulatedMs;
    }

    public void setListenAccumulatedMs(long listenAccumulatedMs) {
        this.listenAccumulatedMs = listenAccumulatedMs;
    }

    public void setLastPlayTimeMs(long lastPlayTimeMs) {
        this.lastPlayTimeMs = lastPlayTimeMs;
    }

    public LibraryArticlePlayerViewModel withArticle(LibArticleDetailsEntity article) {
        this.article = article;
        return this;
    }

    public LibraryArticlePlayerViewModel withPlayerListenerEnabled(boolean playerListenerEnabled) {
        this.playerListenerEnabled = playerListenerEnabled;
        return this;
    }

    public LibraryArticlePlayerViewModel withEntityProperty(RxProperty<LibArticleDetailsEntity> entityProperty) {
        this.entityProperty = entityProperty;
        return this;
    }

    public boolean isPlaying(){
        return playing;
    }

    /**
     * Asks the attached player itself, whereas `isPlaying` returns the `playing` field as last set
     * by the callbacks.
     */
    public boolean isPlayerPlaying() {
        if (playbackViewModel != null) {
            VideoView videoView = playbackViewModel.getVideoViewIfAttached();
            if (videoView != null) {
                Player player = videoView.player();
                return player != null && player.isPlaying();
            }
        }
        return false;
    }

    /**
     * Attached to the cast source only from `bindArticle`, when this free article is being cast.
     * Start, pause, stop and completion show short toasts. Among errors, only code 210010 has a
     * message; other codes are silent.
     */
    public final IPlayerListener playerListener = new IPlayerListener() {
        @Override
        public void onStart() {
            Toast.makeText(AppContext.getInstance(), "开始播放", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onDramaId(ServiceInfo serviceInfo, String s) {
            DramaEvents.onDramaId(this, serviceInfo, s);
        }

        @Override
        public void onDramaList(ServiceInfo serviceInfo, DramaBean[] dramaBeans) {
            DramaEvents.onDramaList(this, serviceInfo, dramaBeans);
        }


        @Override
        public void onError(int error, int errorMsg) {
            String text = null;
            if (error == 210010) {
                text = "播放无响应";
            }
            if (text != null) {
                Toast.makeText(AppContext.getInstance(), text, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onInfo(int what, int extra) {

        }

        @Override
        public void onPositionUpdate(long position, long duration) {

        }

        @Override
        public void onPause() {
            Toast.makeText(AppContext.getInstance(), "暂停播放", Toast.LENGTH_SHORT).show();
        }


        @Override
        public void onStop() {
            Toast.makeText(AppContext.getInstance(), "播放停止", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCompletion() {
            Toast.makeText(AppContext.getInstance(), "播放完成", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSeekComplete(long currentPositionMs) {

        }

        @Override
        public void onLoading() {

        }

        @Override
        public void onVolumeChanged(float volume) {
        }

        @Override
        public void onStatistics(Statistics statistics) {
        }

        @Override
        public void onStartMirror() {

        }

        @Override
        public void onStopMirror() {

        }
    };
}
