/*
 * Drives a bubble seek bar that shows playback position against total duration. On attach it
 * subscribes to player status events from the RxBus and to mediaProperty, registers itself as the
 * progress listener and installs a touch listener. Events update mediaProperty and, for one status
 * value, copy position, duration and progress into the fields and the bar. The media subscription
 * refreshes durationText from the media's own duration string. While dragging, the touch listener
 * converts the latest progress percentage into a time shown in the bubble.
 */
package app.viewmodel4;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.model.boxstore.media.MediaDataEntity;
import com.xw.repo.BubbleSeekBar;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.BubbleSeekBarItemBinding;

import app.common.AppUtils;

import playback.event.PlayStatusEvent;

public class MediaPlayerBarViewModel extends BaseViewModel<ViewInterface<BubbleSeekBarItemBinding>> implements BubbleSeekBar.OnProgressChangedListener {
    public RxProperty<MediaDataEntity> mediaProperty = new RxProperty();
    /**
     * Total duration in milliseconds, last taken from an event or a seek update; the touch handler
     * multiplies it by the progress fraction.
     */
    public long durationMs = 0;
    public ObservableField<String> positionText = new ObservableField("00:00");
    public ObservableField<String> durationText = new ObservableField("00:00");

    public ObservableInt progress = new ObservableInt(0);
    /**
     * Last float progress reported by the seek bar, which the touch handler reads as a 0–100
     * value.
     */
    public ObservableFloat progressPercent = new ObservableFloat(0f);

    @Override
    public int getItemLayoutId() {
        return R.layout.item_bubble_seekbar;
    }

    @Override
    public void onViewAttached(View view) {
        // The last two calls use getSeekBar's result without a null check, so they depend on
        // isAttach being true at this point.
        subscribePlayerEvents();
        subscribeMediaProperty();
        getSeekBar().setOnProgressChangedListener(this);
        bindSeekBarTouch();
    }

    public void subscribePlayerEvents() {
        // Buffers up to 1000 events if the main thread falls behind and filters out nulls both
        // before and after the thread switch. The work happens in doOnNext, so subscribe needs
        // only an empty onNext; errors are printed with a tag.
        RxBus.getDefault().receiveEvent(PlayStatusEvent.class, EventConstants.EVENT_PLAYER_STATUS)
                .onBackpressureBuffer(1000)
                .subscribeOn(Schedulers.newThread())
                .compose(RxFilter.filterNotNull())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(this::onPlayerEvent)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subPlayErrorBus--"));
    }

    public void onPlayerEvent(PlayStatusEvent mediaEvent) {
        mediaProperty.set(mediaEvent.getCurrentMedia());
        // Every event replaces the current media, but only status 15 copies times and progress
        // into the fields and the bar.
        if (mediaEvent.getPlayStatus() == 15) {
            updateFromEvent(mediaEvent);
        }
    }

    public BubbleSeekBar getSeekBar() {
        if (!isAttach()) {
            return null;
        }
        return this.getView().getBinding().seekBar;
    }

    public String formatTime(MediaDataEntity mediaDataEntity) {
        if (mediaDataEntity == null || Strings.isEmpty(mediaDataEntity.getMediaDuration())) {
            return "00:00";
        }
        // Pads a short duration with one zero: "3:45" becomes "03:45", while "12:30" is returned
        // as is. Null media or an empty duration gives "00:00".
        if (mediaDataEntity.getMediaDuration().length() < 5) {
            return "0" + mediaDataEntity.getMediaDuration();
        }
        return mediaDataEntity.getMediaDuration();
    }

    @Override
    public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

    }

    @Override
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
        progressPercent.set(progressFloat);
    }

    @Override
    public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

    }

    public MediaPlayerBarViewModel setMediaProperty(RxProperty<MediaDataEntity> mediaProperty) {
        this.mediaProperty = mediaProperty;
        return this;
    }

    /**
     * This subscribes to the mediaProperty instance present at call time, so setMediaProperty must
     * run before attach. Each non-null media updates durationText and then calls onMediaLoaded,
     * which is empty here.
     */
    public final void subscribeMediaProperty() {
        this.mediaProperty.asObservable()
                .subscribeOn(Schedulers.io())
                .compose(RxFilter.filterNotNull())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<MediaDataEntity>() {
                    @Override
                    public void call(MediaDataEntity mediaDataEntity) {
                        durationText.set(formatTime(mediaDataEntity));
                        onMediaLoaded(mediaDataEntity);
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(MediaPlayerBarViewModel.this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    public void onMediaLoaded(MediaDataEntity latestMedia) {
    }

    public void updateSeekBar(float progress, String currentDescription, String maxDescription) {
        if (this.getSeekBar() == null) {
            return;
        }
        // At 100, the right label also shows the current time, so a finished track reads, for
        // example, "03:45" on both ends.
        if (progress == 100) {
            maxDescription = currentDescription;
        }
        this.getSeekBar().setProgress(progress, currentDescription, maxDescription);
    }

    public void updateFromEvent(PlayStatusEvent mediaEvent) {
        this.durationMs = mediaEvent.getTotalDuration();
        positionText.set(mediaEvent.getMediaCurrentTime());
        durationText.set(mediaEvent.getMediaTotalTime());
        progress.set(mediaEvent.getMediaCurrentProgress());
        // Passes the values just stored, so the bar and the text fields agree.
        updateSeekBar(progress.get(), positionText.get(), durationText.get());
    }

    public void onSeekProgressChanged(float progress, long currentTime, long totalTime) {
        this.durationMs = totalTime;
        durationText.set(AppUtils.formatDurationShort(totalTime));
        positionText.set(AppUtils.formatDurationShort(currentTime));
        // The float is truncated, so 42.9 becomes 42.
        this.progress.set((int) progress);
        updateSeekBar(this.progress.get(), positionText.get(), durationText.get());
    }

    public final void bindSeekBarTouch() {
        getSeekBar().setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Example: durationMs 200000 and progressPercent 25 give 200000 * 0.25 = 50000 ms;
                // the product is computed in float before the cast.
                final long moveTime = (long) (durationMs * (progressPercent.get() / 100));
                if (getSeekBar() != null) {
                    getSeekBar().setMaxText(AppUtils.formatDurationShort(durationMs));
                    getSeekBar().setBubbleText(AppUtils.formatDuration(moveTime));
                }
                // Returning false leaves the event unconsumed, so the seek bar still handles the
                // drag itself.
                return false;
            }
        });
    }
}
