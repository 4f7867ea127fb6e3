/*
 * A list-header view model for a reading detail page that shows the title, back and share buttons,
 * and a play control whose look follows the audio player. onViewAttached reads the detail bean and
 * scales its listen time by 1000. It subscribes to the detail and appbar-retract properties while
 * disposables is still null, applies the title color and subscribes to player events from RxBus. A
 * play click pauses, toggles or sends a new play command, depending on whether the player holds
 * this item's readId. Player events update listenTime and switch between a play icon and a
 * spectral graph, tracked through playerState, articleId, stateChanged and retracted.
 */
package app.lanvodor;

import app.util.ClickDebouncer;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;
import com.elrelor.android.entity.LeadReadDetailBean;
import com.elrelor.android.entity.params.ShareParams;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.widget.PlayStateView;
import com.elrelor.android.newFramework.widget.SpectralGraphView;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.utils.ReadToArticleUtils;
import com.elrelor.android.view.dialog.ArticleShareDialog;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import rx.functions.Action0;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.LanvoDorListTitleBinding;

import app.list.ThemeViewModel;

public class LanvoDorTitleItem extends ThemeViewModel<ViewInterface<LanvoDorListTitleBinding>> {

    /**
     * Set on every detailProperty emission: true for a bean, false for null.
     */
    public ObservableBoolean hasData = new ObservableBoolean(false);
    public ObservableInt viewState = new ObservableInt(0);

    public RxProperty<LeadReadDetailBean> detailProperty = new RxProperty<>();
    /**
     * Optional; while left null, no retract subscription is made and retracted stays false.
     */
    public RxProperty<Boolean> appbarRetract;

    /**
     * While false, player events keep the audio container hidden; while true, they show it and let
     * updatePlayState pick the icon or the graph.
     */
    public ObservableBoolean retracted = new ObservableBoolean(false);
    public ObservableField<String> title = new ObservableField<>();
    /**
     * Back clicks do nothing while this is null.
     */
    public Action0 backAction;

    /**
     * Together with articleId, records the last player event handled, so that an identical repeat
     * can be skipped.
     */
    public UpdataPlayerStateMsg.Type playerState;
    /**
     * Null until the first subscribePlayerEvents call. onViewAttached also reads null here as
     * meaning the data subscriptions are not yet made, and onDestroy resets it to null.
     */
    public CompositeDisposable disposables;
    public LeadReadDetailBean detailBean;
    /**
     * True when the last retract emission flipped retracted. This forces the next player event to
     * be handled even if it repeats the last one, and it is cleared after handling.
     */
    public boolean stateChanged;
    public String articleId;

    /**
     * Resume position, scaled by 1000 from the bean's last listen time and later replaced by
     * player event times; -1 or 0 makes sendPlayCommand fall back to the bean's own value.
     */
    public long listenTime = -1L;
    public long durationMs = 0L;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_lead_reader_list_title;
    }

    @Override
    public void setDayNightModeThings(boolean isNightMode) {
        super.setDayNightModeThings(isNightMode);
    }

    @Override
    public ObservableBoolean getNightState() {
        return super.getNightState();
    }

    /**
     * Does nothing when there is no detail bean yet, so nothing is subscribed or drawn until an
     * attach happens with data present.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onViewAttached(View view) {
        if (detailProperty == null) {
            return;
        }
        detailBean = detailProperty.get();
        if (detailBean == null) {
            return;
        }
        // Both values are scaled by 1000, so a last listen time of 90 becomes 90000.
        listenTime = detailBean.getLastListenTime() * 1000L;
        durationMs = detailBean.getDuration() * 1000L;

        // A later attach keeps the data subscriptions of the first one, which last until destroy.
        if (disposables == null) {
            subscribeToData();
        }

        if (detailBean == null) {
            return;
        }
        title.set(detailBean.getTitle());

        PlayStateView playStateView = getView().getBinding().playState;
        String titleColor = detailBean.getTitleColor();

        // Only strings starting with '#' are parsed; a value such as "#FF5722" tints both the play
        // circle and the graph, while empty values or other formats keep the default colors.
        if (!TextUtils.isEmpty(titleColor) && titleColor.startsWith("#")) {
            int color = Color.parseColor(titleColor);
            playStateView.setForceCircleColor(color);
            getView().getBinding().spectralGraph.setGraphColor(color);
        }

        // Runs on every attach; subscribePlayerEvents clears the earlier subscription, so only one
        // listens at a time.
        subscribePlayerEvents();
    }

    private void setHasData(LeadReadDetailBean LeadReadDetailBean) {
        hasData.set(LeadReadDetailBean != null);
    }

    public View.OnClickListener getBackClickListener() {
        return this::onBackClicked;
    }

    private void onBackClicked(View v) {

        if (backAction != null) {
            backAction.call();
        }
    }

    public View.OnClickListener getPlayClickListener() {
        return this::onPlayClicked;
    }

    /**
     * Debounced, and ignored without a bean or a readId; the readId is what ties this item to the
     * player's current article.
     */
    private void onPlayClicked(View v) {

        if (ClickDebouncer.isFastClick()) {
            return;
        }

        if (detailBean == null) {
            return;
        }

        if (TextUtils.isEmpty(detailBean.getReadId())) {
            return;
        }

        // If the player's current article has this readId, a playing player gets the pause command
        // and a stopped one gets onPlayOrPause. With no current article, or a different one,
        // sendPlayCommand(0) starts this item from its resume point.
        boolean musicPlaying = MusicManager.getInstance().isPlaying();
        ArticleBean ArticleBean = MusicManager.getInstance().getCurrentArticleBean();

        if (musicPlaying) {

            if (null == ArticleBean) {

                sendPlayCommand(0L);

            } else {


                if (TextUtils.equals(detailBean.getReadId(), ArticleBean.getReadId())) {

                    MusicManager.getInstance().excuteCommand("reader_pause_music", null);

                } else {

                    sendPlayCommand(0L);
                }
            }

        } else {

            if (null == ArticleBean) {
                sendPlayCommand(0L);
            } else {

                if (TextUtils.equals(detailBean.getReadId(), ArticleBean.getReadId())) {
                    MusicManager.getInstance().onPlayOrPause();
                } else {
                    sendPlayCommand(0L);
                }
            }
        }

    }

    public View.OnClickListener getShareClickListener() {
        return this::onShareClicked;
    }

    /**
     * Works from the property's current value rather than detailBean, so sharing reflects a bean
     * that arrived after the last attach.
     */
    private void onShareClicked(View v) {
        if (detailProperty.get() == null) {
            return;
        }

        ShareParams shareParams = buildShareParams(detailProperty.get());

        showShareDialog(shareParams);
    }


    /**
     * Appends a source marker to a nonempty share URL: one without '?' gets "?source=article", and
     * one that already has a query gets "&source=article". An empty or null URL is passed on
     * unchanged.
     */
    public ShareParams buildShareParams(LeadReadDetailBean leadReadDetailBean) {

        String duration = leadReadDetailBean.getDurationStr();
        String shareUrl = leadReadDetailBean.getShareUrl();

        if (!TextUtils.isEmpty(shareUrl)) {
            if (shareUrl.contains("?")) {
                shareUrl = shareUrl + "&source=article";
            } else {
                shareUrl = shareUrl + "?source=article";
            }
        }


        LeadReadDetailBean.ReferrerBean referrerBean = leadReadDetailBean.getReferrer();
        LeadReadDetailBean.ContentInfoBean contentInfoBean = leadReadDetailBean.getContentInfo();

        // A missing content info or referrer yields empty strings for image, author and avatar
        // rather than null.
        String shareImage = contentInfoBean != null ? contentInfoBean.getShareImage() : "";
        String willFoText;
        String avatar;

        if (referrerBean != null) {
            willFoText = referrerBean.getName();
            avatar = referrerBean.getAvatarUrl();
        } else {
            willFoText = "";
            avatar = "";
        }

        return new ShareParams()
                .setShareImg(shareImage)
                .setComefrom("分享文稿")
                .setMediaType("")
                .setPartTitle(leadReadDetailBean.getTitle())
                .setShareUrl(shareUrl)
                .setTitle(leadReadDetailBean.getTitle())
                .setSubject(leadReadDetailBean.getShareDesc())
                .setSource("LanvoDor")
                .setDuration(duration)
                .setAuthor(willFoText)
                .setBookName(leadReadDetailBean.getTitle())
                .setAuthor(willFoText)
                .setAuthorProfile("")
                .setAvatar(avatar)
                .setShowGive(false)
                .setShareFreeCount("0");
    }


    /**
     * These setters return this for chaining and must be called before the first attach, since
     * onViewAttached and subscribeToData read these fields then.
     */
    public LanvoDorTitleItem setBackAction(Action0 agent) {
        backAction = agent;
        return this;
    }

    public LanvoDorTitleItem setAppbarRetract(RxProperty<Boolean> appbarRetract) {
        this.appbarRetract = appbarRetract;
        return this;
    }

    public LanvoDorTitleItem setDetailProperty(RxProperty<LeadReadDetailBean> detailProperty) {
        this.detailProperty = detailProperty;
        return this;
    }

    /**
     * A null value counts as false. Each emission overwrites stateChanged, so it records only
     * whether this emission differed from the one before: false then true sets it, and true then
     * true clears it.
     */
    private void onAppbarRetractChanged(Boolean aBoolean) {
        boolean retract = aBoolean != null && aBoolean;

        boolean lastState = retracted.get();
        retracted.set(retract);
        stateChanged = lastState == retract ? false : true;
    }


    /**
     * Sends nothing without a bean, with an empty readId or with a zero duration; the duration
     * check also keeps the division below from dividing by zero.
     */
    public final void sendPlayCommand(long seekTime) {

        if (detailBean == null) {
            return;
        }


        String readId = detailBean.getReadId();
        if (TextUtils.isEmpty(detailBean.getReadId())) {
            return;
        }

        String contentId = "";
        int duration = detailBean.getDuration();


        if (duration == 0) {
            return;
        }

        LeadReadDetailBean.ContentInfoBean contentInfoBean = detailBean.getContentInfo();
        if (contentInfoBean != null) {
            contentId = contentInfoBean.getContentId();
        }


        long seekToSeconds = 0L;
        int lastListenTime = detailBean.getLastListenTime();
        // Progress as a whole percent: a last listen time of 300 with a duration of 1000 gives
        // 0.3, then 30.
        float playRate = lastListenTime * 1.0f / duration;
        int percent = (int) (playRate * 100);


        Bundle bundle = new Bundle();
        bundle.putString("content_id", ReadToArticleUtils.readToContentId(readId));
        bundle.putString("article_id", ReadToArticleUtils.readToContentId(readId));
        bundle.putString("readId", readId);
        bundle.putString("leadContentId", contentId);
        // This contentType "0" is the same value that player events are matched against.
        bundle.putString("contentType", "0");


        // Resume from the last position unless it was almost finished
        if (percent <= 95) {
            // A non-positive duration leaves this fallback at 0.
            if (duration > 0) {
                seekToSeconds = lastListenTime * 1000L;
            }

            // A nonzero seekTime wins; otherwise listenTime is used if positive, else the bean's
            // time scaled by 1000. With seekTime 0, listenTime -1 and a last listen time of 300,
            // seekTime becomes 300000 and listen_time is sent as 300.
            if (seekTime == 0) {
                seekTime = listenTime > 0 ? listenTime : seekToSeconds;
            }

            bundle.putInt("listen_time", (int) (seekTime / 1000));
        }

        // When percent was above 95, for example 980 of 1000 giving 98, the bundle goes out
        // without listen_time.
        MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
    }

    public final void onPlayerStateChanged(UpdataPlayerStateMsg updataPlayerStateMsg) {

        if (detailBean == null) {
            return;
        }

        if (TextUtils.isEmpty(detailBean.getReadId())) {
            return;
        }
        String readId = detailBean.getReadId();
        if (TextUtils.isEmpty(readId)) {
            return;
        }

        SpectralGraphView spectralGraph = getView().getBinding().spectralGraph;
        PlayStateView playState = getView().getBinding().playState;
        FrameLayout mAudioLayout = getView().getBinding().container;

        // True when the event repeats the stored state and article id, that is, the last event
        // handled.
        boolean isCurrentAudio = playerState == updataPlayerStateMsg.getState() && TextUtils.equals(updataPlayerStateMsg.getArticleId(), articleId);

        if (isCurrentAudio && TextUtils.equals("0", updataPlayerStateMsg.getContentType())) {
            // The position is taken before the skip check below, so repeated events of content
            // type "0" still keep listenTime current for the next sendPlayCommand.
            listenTime = updataPlayerStateMsg.getCurrentTime();
        }

        try {
            // Repeats are skipped unless a retract flip is pending.
            if (isCurrentAudio && !stateChanged)
                return;
            // Stored before branching, because updatePlayState reads this field, not the event.
            playerState = updataPlayerStateMsg.getState();

            // When not retracted, the container and graph are hidden, and the play icon shows
            // unless this readId is the one playing.
            if (!retracted.get()) {
                mAudioLayout.setVisibility(View.INVISIBLE);
                spectralGraph.hide();
                if (playerState != UpdataPlayerStateMsg.Type.Player_Playing || !TextUtils.equals(updataPlayerStateMsg.getReadId(), readId)) {
                    playState.setVisibility(View.VISIBLE);
                    spectralGraph.setVisibility(View.INVISIBLE);
                }

                this.articleId = updataPlayerStateMsg.getArticleId();
                this.playerState = updataPlayerStateMsg.getState();
                this.stateChanged = false;

                return;
            }

            mAudioLayout.setVisibility(View.VISIBLE);
            updatePlayState(updataPlayerStateMsg, readId, spectralGraph, playState);

            this.articleId = updataPlayerStateMsg.getArticleId();
            this.playerState = updataPlayerStateMsg.getState();
            this.stateChanged = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the playerState field that onPlayerStateChanged has just set. Paused or finished shows
     * the play icon; playing this readId with content type "0" shows the animated graph instead;
     * every other case falls back to the icon.
     */
    public final void updatePlayState(UpdataPlayerStateMsg updataPlayerStateMsg, String readId, SpectralGraphView spectralGraph, PlayStateView playState){

        boolean isPausedOrFinished = playerState == UpdataPlayerStateMsg.Type.Player_Pause || playerState == UpdataPlayerStateMsg.Type.Player_Finish;
        if (isPausedOrFinished) {
            playState.setVisibility(View.VISIBLE);
            spectralGraph.setVisibility(View.INVISIBLE);
            spectralGraph.hide();
            return;
        }

        if (playerState == UpdataPlayerStateMsg.Type.Player_Playing &&
                TextUtils.equals(updataPlayerStateMsg.getReadId(), readId) &&
                TextUtils.equals("0", updataPlayerStateMsg.getContentType())) {

            playState.setVisibility(View.INVISIBLE);
            spectralGraph.setVisibility(View.VISIBLE);
            spectralGraph.show();

        } else {
            playState.setVisibility(View.VISIBLE);
            spectralGraph.setVisibility(View.INVISIBLE);
            spectralGraph.hide();
        }
    }

    /**
     * This debounce is the only one on the share path, since onShareClicked does not debounce.
     */
    public final void showShareDialog(ShareParams shareParams) {
        if (shareParams == null) {
            return;
        }

        if (ClickDebouncer.isFastClick()) {
            return;
        }
        ArticleShareDialog articleShareDialog = new ArticleShareDialog(getContext(), shareParams, true, false, false);
        articleShareDialog.show(true);
    }

    /**
     * Listens on RxBus channel 1. Events that arrive while the main thread is busy are dropped,
     * and each call replaces the previous subscription in disposables.
     */
    public void subscribePlayerEvents() {
        Disposable disposable = RxBus.getInstance()
                .toObservable(1, UpdataPlayerStateMsg.class)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPlayerStateChanged);

        // clear() disposes the previous event subscription. The new subscription is created first
        // and added afterwards, so it survives the clear.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        } else {
            disposables.clear();
        }

        disposables.add(disposable);
    }

    /**
     * Both streams subscribe on the io scheduler, deliver on the main thread and end with the view
     * model's lifecycle through RxVMLifecycle, so they are not kept in disposables. The
     * subscribers do nothing, and errors are only printed with a label. These use the rx.* types,
     * unlike the io.reactivex player event stream.
     */
    public void subscribeToData() {
        if (detailProperty != null) {
            detailProperty.asObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnNext(this::setHasData)
                    .compose(RxVMLifecycle.bindViewModel(this))
                    .subscribe(Actions.empty(), RxActions.printThrowable("--subReaderDetailEntity--"));

        }

        if (appbarRetract != null) {
            appbarRetract.asObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnNext(this::onAppbarRetractChanged)
                    .compose(RxVMLifecycle.bindViewModel(this))
                    .subscribe(Actions.empty(), RxActions.printThrowable("--subAppbarRetract--"));
        }

    }


    @Override
    public void onDestroy() {
        // Disposing ends the player event subscription; resetting the field to null makes a later
        // onViewAttached run subscribeToData again.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        disposables = null;
        super.onDestroy();
    }
}
