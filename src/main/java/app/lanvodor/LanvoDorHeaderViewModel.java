/*
 * View model for a reader course header. It shows a read's title, tag, date, author avatar and
 * remaining listening time, and starts, resumes or pauses the read's audio through MusicManager.
 * Details arrive through setReadDetail or through readDetailProperty, which subscribeEvents
 * observes and passes to applyDetail and then bindDetail. Player messages from RxBus go to
 * onPlayerStateChanged, which updates the time text, swaps the play icon and the spectrum graph,
 * and keeps lastListenMs current for the next play command. onViewAttached binds and subscribes,
 * and onDestroy disposes the bus subscription.
 */
package app.lanvodor;

import app.util.ClickDebouncer;
import app.util.DateTimeUtils;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.entity.LeadReadDetailBean;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.PlayStateView;
import com.elrelor.android.newFramework.widget.SpectralGraphView;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.utils.ReadToArticleUtils;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.reactivex.BackpressureStrategy;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.LanvoDorCourseHeaderBinding;

import app.list.ThemeViewModel;

public class LanvoDorHeaderViewModel extends ThemeViewModel<ViewInterface<LanvoDorCourseHeaderBinding>> {
    
    // Core properties
    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> tag = new ObservableField<>();
    public ObservableField<String> extraField = new ObservableField<>();
    
    // Reader-specific properties
    public ObservableField<String> authorName = new ObservableField<>("张三");
    public ObservableField<String> date = new ObservableField<>("2018.10.01");
    public ObservableField<String> durationText = new ObservableField<>("5:00");
    public ObservableInt progressValue = new ObservableInt(0);
    public ObservableField<String> secondaryText = new ObservableField<>();
    public ObservableField<String> rightText = new ObservableField<>();
    public ObservableInt accentColor = new ObservableInt(Color.parseColor("#CFBD8C"));
    
    // Data model
    public RxProperty<LeadReadDetailBean> readDetailProperty = new RxProperty<>();
    /**
     * Current detail; every binding and playback method returns early while it is null.
     */
    public LeadReadDetailBean readDetail;

    // Music player state
    public UpdataPlayerStateMsg.Type playerState;
    public String currentReadId;
    /**
     * Listened position in ms. It is -1 until bindDetail runs, each matching player message
     * overwrites it, and sendPlayCommand reuses it only when it is positive.
     */
    public long lastListenMs = -1;
    public long totalMs = 0;
    public CompositeDisposable disposables;

    // ===== Static utility methods =====
    
    public static void pauseMusicOnClick(View view) {
        // Returns without pausing when ClickDebouncer.isFastClick() reports true, and the pause
        // command is only sent while something is playing.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (MusicManager.getInstance().isPlaying()) {
            MusicManager.getInstance().excuteCommand("reader_pause_music", null);
        }
    }

    // ===== Lifecycle methods =====
    
    @Override
    public void onViewAttached(View view) {
        // Binds any detail that was set before attach, then subscribes; on later attaches
        // subscribeEvents returns early while its composite still exists.
        bindDetail();
        subscribeEvents();
    }

    @Override
    public void onDestroy() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        // Nulling the composite lets a later subscribeEvents call subscribe to the bus again.
        disposables = null;
        super.onDestroy();
    }

    // ===== Event listeners =====
    
    public View.OnClickListener createPauseListener() {
        // A static method reference, so the listener holds no reference to this view model.
        return LanvoDorHeaderViewModel::pauseMusicOnClick;
    }

    public View.OnClickListener createEmptyListener() {
        // Clicks are accepted and ignored.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No action
            }
        };
    }

    public View.OnClickListener createToggleListener() {
        return this::togglePlayback;
    }

    // ===== Business methods =====
    
    private void applyDetail(LeadReadDetailBean detail) {
        // Stores the detail even when detached. bindDetail reads view bindings, so it only runs
        // while isAttach() reports true; otherwise onViewAttached binds the detail later.
        this.readDetail = detail;
        if (isAttach()) {
            bindDetail();
        }
    }

    public final void sendPlayCommand(long listenTime) {
        if (readDetail == null) {
            return;
        }
        String readId = readDetail.getReadId();
        if (TextUtils.isEmpty(readDetail.getReadId())) {
            return;
        }
        int duration = readDetail.getDuration();
        // The progress percentage below divides by duration, so a zero duration sends nothing.
        if (duration == 0) {
            return;
        }
        
        // Stays empty when the detail has no content info.
        String leadContentId = "";
        LeadReadDetailBean.ContentInfoBean contentInfo = readDetail.getContentInfo();
        if (contentInfo != null) {
            leadContentId = contentInfo.getContentId();
        }
        
        Bundle extras = new Bundle();
        // content_id and article_id both carry the same id converted from readId.
        extras.putString("content_id", ReadToArticleUtils.readToContentId(readId));
        extras.putString("article_id", ReadToArticleUtils.readToContentId(readId));
        extras.putString("readId", readId);
        extras.putString("leadContentId", leadContentId);
        // Content type "0" is the type onPlayerStateChanged filters on.
        extras.putString("contentType", "0");
        
        int lastListenTime = readDetail.getLastListenTime();
        // Percentage of the saved position; for example, 120 of 300 s gives 40.
        int progress = (int) (lastListenTime * 1.0f / duration * 100);
        // At or below 95% a start position is sent. Above that no listen_time is sent: 290 of 300
        // s gives 96.67, truncated to 96.
        if (progress <= 95) {
            long listenMs;
            if (duration > 0) {
                listenMs = lastListenTime * 1000L;
            } else {
                listenMs = 0;
            }
            // A listenTime of 0 means the saved position is used, preferring the live lastListenMs
            // when it is positive; any other value is taken as ms. For example, lastListenTime 120
            // s with lastListenMs 150000 sends listen_time 150.
            if (listenTime == 0) {
                if (lastListenMs > 0) {
                    listenMs = lastListenMs;
                }
            } else {
                listenMs = listenTime;
            }
            extras.putInt("listen_time", (int) (listenMs / 1000));
        }
        
        MusicManager.getInstance().excuteCommand("send_play_audio", extras);
    }

    public final void bindDetail() {
        if (readDetail == null) {
            return;
        }
        // Detail times are in seconds and are scaled to ms here so that updateRemainingTime works
        // in ms.
        lastListenMs = readDetail.getLastListenTime() * 1000L;
        totalMs = readDetail.getDuration() * 1000L;
        updateRemainingTime();
        
        tag.set(readDetail.getTag());
        title.set(readDetail.getTitle());
        date.set(readDetail.getEditDate());
        durationText.set(readDetail.getDurationStr());
        
        // This method reads getView().getBinding() throughout, so it must run while the view is
        // attached.
        PlayStateView playStateView = getView().getBinding().playStateView;
        
        LeadReadDetailBean.ReferrerBean referrer = readDetail.getReferrer();
        if (referrer != null) {
            authorName.set(referrer.getName());
            GlideHelper.displayDrawable(
                getView().getBinding().coverImage.getContext(),
                getView().getBinding().coverImage,
                referrer.getAvatarUrl(),
                new RequestOptions()
                    .dontAnimate()
                    .centerCrop()
                    .circleCrop()
                    .placeholder(R.color.color_bg_EDEDED)
            );
        } else {
            // Without a referrer the default avatar is shown, and authorName keeps its previous
            // value.
            getView().getBinding().coverImage.setImageResource(R.drawable.ic_default_avatar);
        }
        
        String titleColor = readDetail.getTitleColor();
        // Only values starting with '#' are parsed; otherwise the play icon, accent color and
        // spectrum keep their current colors.
        if (!TextUtils.isEmpty(titleColor) && titleColor.startsWith("#")) {
            int color = Color.parseColor(titleColor);
            playStateView.setForceCircleColor(color);
            accentColor.set(color);
            getView().getBinding().spectralGraph.setGraphColor(color);
        }
    }

    private void togglePlayback(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (readDetail == null) {
            return;
        }
        String readId = readDetail.getReadId();
        if (TextUtils.isEmpty(readId)) {
            return;
        }
        
        boolean isPlaying = MusicManager.getInstance().isPlaying();
        ArticleBean playingArticle = MusicManager.getInstance().getCurrentArticleBean();
        
        // With no current article, or with a different read loaded, sendPlayCommand(0L) starts
        // this read from its saved position. When this read is the current article, a paused
        // player is resumed by onPlayOrPause and a playing one gets the pause command.
        if (!isPlaying) {
            if (playingArticle == null) {
                sendPlayCommand(0L);
            } else {
                if (TextUtils.equals(readDetail.getReadId(), playingArticle.getReadId())) {
                    MusicManager.getInstance().onPlayOrPause();
                } else {
                    sendPlayCommand(0L);
                }
            }
        } else {
            if (playingArticle == null) {
                sendPlayCommand(0L);
            } else {
                if (TextUtils.equals(readDetail.getReadId(), playingArticle.getReadId())) {
                    MusicManager.getInstance().excuteCommand("reader_pause_music", null);
                } else {
                    sendPlayCommand(0L);
                }
            }
        }
    }

    public final void onPlayerStateChanged(UpdataPlayerStateMsg msg) {
        if (readDetail == null) {
            return;
        }
        String readId = readDetail.getReadId();
        if (TextUtils.isEmpty(readId)) {
            return;
        }
        
        SpectralGraphView spectralGraph = getView().getBinding().spectralGraph;
        PlayStateView playStateView = getView().getBinding().playStateView;
        
        try {
            // Only messages for this read with content type "0", the type sendPlayCommand sends,
            // update the time text and the icons.
            if (TextUtils.equals(msg.getReadId(), readId)
                    && TextUtils.equals("0", msg.getContentType())) {
                
                long remainingTime = msg.getTotalTime() - msg.getCurrentTime();
                // When the remainder is within one unit of zero, the full total is shown instead.
                // The prefix is added only when the remainder differs from the total, so a current
                // time of 0 shows the plain total.
                if (Math.abs(remainingTime) <= 1) {
                    durationText.set(DateTimeUtils.formatDuration(msg.getTotalTime()));
                } else {
                    String prefix = msg.getTotalTime() != remainingTime ? "剩余" : "";
                    durationText.set(prefix + DateTimeUtils.formatDuration(remainingTime));
                }
                
                // Visibility switches only when the state changes, so repeated progress messages
                // in the same state only update the text.
                if (msg.getState() != playerState) {
                    if (msg.getState() == UpdataPlayerStateMsg.Type.Player_Pause
                            || msg.getState() == UpdataPlayerStateMsg.Type.Player_Finish) {
                        playStateView.setVisibility(View.VISIBLE);
                        spectralGraph.setVisibility(View.INVISIBLE);
                        spectralGraph.hide();
                    } else if (msg.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {
                        playStateView.setVisibility(View.INVISIBLE);
                        spectralGraph.setVisibility(View.VISIBLE);
                        spectralGraph.show();
                    } else {
                        // Any other state falls back to the saved remaining time and the paused
                        // look.
                        updateRemainingTime();
                        playStateView.setVisibility(View.VISIBLE);
                        spectralGraph.setVisibility(View.INVISIBLE);
                        spectralGraph.hide();
                    }
                }
                playerState = msg.getState();
                // Negative positions are stored as 0.
                lastListenMs = msg.getCurrentTime() >= 0 ? msg.getCurrentTime() : 0;
            } else {
                // A message for another read or content type restores the paused look with this
                // read's saved remaining time. Clearing playerState makes the next matching
                // message redraw the icons.
                updateRemainingTime();
                playStateView.setVisibility(View.VISIBLE);
                spectralGraph.setVisibility(View.INVISIBLE);
                spectralGraph.hide();
                playerState = null;
            }
            currentReadId = msg.getReadId();
        } catch (Exception e) {
            // The exception is printed and kept inside this method, so it never reaches the bus
            // subscriber.
            e.printStackTrace();
        }
    }

    public final void updateRemainingTime() {
        // For example, totalMs 300000 and lastListenMs 120000 give 180000 with the prefix.
        // lastListenMs 0 gives a remainder equal to the total, so no prefix is added.
        long remainingTime = totalMs - lastListenMs;
        if (Math.abs(remainingTime) <= 1) {
            durationText.set(DateTimeUtils.formatDuration(totalMs));
        } else {
            String prefix = totalMs != remainingTime ? "剩余" : "";
            durationText.set(prefix + DateTimeUtils.formatDuration(remainingTime));
        }
    }

    public void subscribeEvents() {
        if (disposables != null) {
            return;
        }
        if (readDetailProperty != null) {
            // This stream uses RxJava 1 types and is tied to the view model through RxVMLifecycle,
            // not added to disposables.
            readDetailProperty.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(this::applyDetail)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subReaderDetailEntity--"));
        }
        
        Disposable disposable = RxBus.getInstance()
            .toObservable(1, UpdataPlayerStateMsg.class)
            .toFlowable(BackpressureStrategy.DROP)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(this::onPlayerStateChanged);
        
        // Subscribes once; later calls return early until onDestroy clears the composite.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    // ===== Builder methods =====
    
    public LanvoDorHeaderViewModel setTag(String tag) {
        this.tag.set(tag);
        return this;
    }

    public LanvoDorHeaderViewModel setTitle(String title) {
        this.title.set(title);
        return this;
    }

    public LanvoDorHeaderViewModel setSubtitle(String subtitle) {
        this.subtitle.set(subtitle);
        return this;
    }

    public LanvoDorHeaderViewModel setDetailProperty(RxProperty<LeadReadDetailBean> property) {
        this.readDetailProperty = property;
        return this;
    }

    public LanvoDorHeaderViewModel setReadDetail(LeadReadDetailBean detail) {
        // Stores the detail without binding it; the view shows it once bindDetail runs, for
        // example on attach.
        this.readDetail = detail;
        return this;
    }

    public LanvoDorHeaderViewModel setAuthorName(String name) {
        this.authorName.set(name);
        return this;
    }

    public LanvoDorHeaderViewModel setDate(String date) {
        this.date.set(date);
        return this;
    }

    public LanvoDorHeaderViewModel setSecondaryText(String text) {
        this.secondaryText.set(text);
        return this;
    }

    public LanvoDorHeaderViewModel setRightText(String text) {
        this.rightText.set(text);
        return this;
    }

    @Override
    public int getItemLayoutId() {
        // Layout inflated for this header item.
        return R.layout.item_lead_reader_course_header;
    }

    @Override
    public ObservableFloat getLightAlpha() {
        return super.getLightAlpha();
    }

    @Override
    public ObservableFloat getDarkAlpha() {
        return super.getDarkAlpha();
    }

    @Override
    public ObservableInt getProgressResValue() {
        return super.getProgressResValue();
    }

    @Override
    public ObservableInt getColorSchemeResValue() {
        return super.getColorSchemeResValue();
    }
}
