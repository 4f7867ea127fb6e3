/*
 * Backs one row of the course player list. create fills the texts from a PartMediaEntity, and on
 * attach the row subscribes to player status events from RxBus so its playing flag and icon
 * animation follow the player. Each event is received on the shared executor and dropped if it is
 * null or if no mediaData is set. It then moves to the main thread, where updateProgress drops
 * repeats and reports whether the event is for this row's media, and handlePlayStatus clears
 * playing for certain codes before updateAnimation syncs the drawable. The subscription is bound
 * to this view model's lifecycle.
 */
package app.viewmodel.player;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.model.boxstore.course.PartMediaEntity;
import com.elrelor.android.model.boxstore.media.MediaDataEntity;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.CoursePlayerTitleBinding;

import app.list.ThemeViewModel;

import app.database.PlayerQueueHelper;

import playback.event.PlayStatusEvent;

/**
 * 课程播放item的详情
 */
public class PlayerTitleViewModel extends ThemeViewModel<ViewInterface<CoursePlayerTitleBinding>> {

    /**
     * Static and shared by every row: 2 core threads and up to 20, idle extra threads end after 20
     * seconds, at most 64 tasks wait in the queue, and when the queue is full the oldest waiting
     * task is dropped to make room.
     */
    public static ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 20, 20, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(64), new ThreadPoolExecutor.DiscardOldestPolicy());

    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>("07:25");
    public ObservableField<String> description = new ObservableField<>("我们的地图里没有第三世界");

    public ObservableBoolean playing = new ObservableBoolean(false);

    // 偶尔会收到别的音频的消息
    public MediaDataEntity mediaData;
    /**
     * Set by create from the entity's part id.
     */
    public String mediaId;
    /**
     * Set by create from the entity's catalog id.
     */
    public String partId;

    /**
     * Holds the last status code seen, not a playback fraction; updateProgress compares against it
     * to drop repeated codes.
     */
    public double progress;

    /**
     * True when the entity's English media type equals "video".
     */
    public ObservableBoolean videoVisible = new ObservableBoolean(false);

    /**
     * 过滤之前播放的消息,同时更新进度
     *
     * @return 不为空,且为当前音频的消息
     */
    private Boolean updateProgress(PlayStatusEvent status) {
        MediaDataEntity mediaData = status.getCurrentMedia();
        // A status equal to the last one seen is dropped, so the same code arriving twice triggers
        // only one update.
        if (progress == status.getPlayStatus()) {
            return false;
        }
        progress = status.getPlayStatus();
        // progress is stored before the media check, so an event for another media still updates
        // it.
        boolean sameMedia = PlayerQueueHelper.isSameMedia(mediaData, this.mediaData);
        // An event for a different media clears this row's playing flag, so only the row matching
        // the event keeps its flag.
        if (!sameMedia && playing.get()) {
            playing.set(false);
        }
        return sameMedia;
    }

    /**
     * Ignores the event and only checks that mediaData was set, so rows without setMediaData let
     * no events through.
     */
    private Boolean isMediaPresent(PlayStatusEvent status) {
        return mediaData != null;
    }

    public static PlayerTitleViewModel create(PartMediaEntity entity) {
        PlayerTitleViewModel self = new PlayerTitleViewModel();
        self.setVideoVisible(Strings.isEquals("video", entity.getMediaTypeEn()));
        // The duration goes into title and the sort number into subtitle, while the part name
        // becomes the description.
        self.setTitle(entity.getMediaDuration());
        self.setSubtitle(entity.getSortNumber());
        self.setMediaId(entity.getPartId());
        self.setPartId(entity.getCatalogId());
        self.setDescription(entity.getPartName());
        return self;
    }

    public void handlePlayStatus(PlayStatusEvent status) {
        // Codes 11, 12, 13 and 16 clear playing, and every other code leaves it as it is, so this
        // method never sets playing to true.
        switch (status.getPlayStatus()) {
            case 11:
            case 12:
            case 13:
            case 16:
                playing.set(false);
                break;
            default:
                break;
        }
        // Runs for every code, so the animation matches playing even when the flag did not change.
        updateAnimation();
    }


    public AnimationDrawable getAnimationDrawable() {
        // Returns null before attach so that updateAnimation can skip.
        if (!isAttach()) {
            return null;
        }
        ImageView icon = getView().getBinding().iconImage;
        // The icon drawable is cast to AnimationDrawable; any other drawable type throws
        // ClassCastException here.
        return (AnimationDrawable) icon.getDrawable();
    }

    @Override
    public void onViewAttached(View view) {
        subscribePlayEvents();
    }

    public void subscribePlayEvents() {
        // Up to 1000 events are buffered if the consumer falls behind. The filters that only read
        // mediaData run before observeOn, while updateProgress and handlePlayStatus, which write
        // progress and playing, run on the main thread.
        RxBus.getDefault()
                .receiveEvent(PlayStatusEvent.class, EventConstants.EVENT_PLAYER_STATUS)
                .onBackpressureBuffer(1000)
                .subscribeOn(Schedulers.from(executor))
                .compose(RxFilter.filterNotNull())
                .filter(this::isMediaPresent)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(this::updateProgress)
                .doOnNext(this::handlePlayStatus)
                .doOnError(RxActions.printThrowable())
                .compose(RxVMLifecycle.bindViewModel(this))
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--subPlayErrorBus--")
                );
    }

    public void updateAnimation() {
        AnimationDrawable animationDrawable = getAnimationDrawable();
        if (animationDrawable == null) {
            return;
        }
        // Stops only a running animation and starts only a stopped one, so repeated calls with the
        // same flag do nothing.
        if (!playing.get() && animationDrawable.isRunning()) {
            animationDrawable.stop();
        } else if (playing.get() && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playing.get();
            }
        };
    }

    @Override
    public ObservableBoolean getNightState() {
        return super.getNightState();
    }

    public PlayerTitleViewModel setPartId(String partId) {
        this.partId = partId;
        return this;
    }

    public PlayerTitleViewModel setPlaying(boolean playing) {
        this.playing.set(playing);
        return this;
    }

    public PlayerTitleViewModel setVideoVisible(boolean videoVisible) {
        this.videoVisible.set(videoVisible);
        return this;
    }

    /**
     * Needed for events to pass the isMediaPresent filter and for the same-media comparison in
     * updateProgress.
     */
    public PlayerTitleViewModel setMediaData(MediaDataEntity mediaData) {
        this.mediaData = mediaData;
        return this;
    }

    public PlayerTitleViewModel setSubtitle(String subtitle) {
        this.subtitle.set(subtitle);
        return this;
    }

    public PlayerTitleViewModel setMediaId(String mediaId) {
        this.mediaId = mediaId;
        return this;
    }

    public PlayerTitleViewModel setTitle(String title) {
        this.title.set(title);
        return this;
    }

    public PlayerTitleViewModel setDescription(String description) {
        this.description.set(description);
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_player_title2;
    }
}
