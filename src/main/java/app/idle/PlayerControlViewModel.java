/*
 * One playable row built from an AvailableEntity. fromEntity copies the entity's fields into
 * observable fields for the item_idle_player layout and keeps the entity for the click action.
 * Playback state flows through playingStatus: setPlaying writes it, and some player status events
 * from RxBus set it to false. On attach, one subscription feeds bus events into onPlayerStatus. A
 * second mirrors playingStatus into playing and starts or stops the cover image's frame animation.
 * Clicks forward the entity to playClickAction only while the row is not playing.
 */
package app.idle;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.AvailableEntity;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.databinding.ItemIdlePlayerBinding;

import playback.event.PlayStatusEvent;

public class PlayerControlViewModel extends BaseViewModel<ViewInterface<ItemIdlePlayerBinding>> {
    public ObservableField<String> duration = new ObservableField<>("");
    public ObservableField<String> subtitle = new ObservableField<>("");
    public ObservableField<String> author = new ObservableField<>("");
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> date = new ObservableField<>("");
    public ObservableBoolean playing = new ObservableBoolean(false);
    public ObservableField<String> keyFullUrl = new ObservableField<>();

    /**
     * Set by whoever builds the row; while it is null, clicks do nothing.
     */
    public Action1<AvailableEntity> playClickAction;
    public AvailableEntity entity;
    public String mediaId;

    /**
     * Source of the play state: playing is written only from the subscription on this property, so
     * changing playing directly would skip the animation update.
     */
    public RxProperty<Boolean> playingStatus = new RxProperty<>();

    /**
     * Values are copied once; later changes to the entity do not reach the observable fields,
     * although the entity itself is kept for clicks.
     */
    public static PlayerControlViewModel fromEntity(AvailableEntity entity) {
        return new PlayerControlViewModel()
                .setEntity(entity)
                .setAuthor(entity.getAuthor())
                .setDate(entity.getCreateYmdPoint())
                .setMediaId(entity.getId())
                .setTitle(entity.getTitle())
                .setDuration(entity.getMediaDuration())
                .setKeyFullUrl(entity.getMediaKeyFullUrl());
    }

    /**
     * 播放器的状态
     */
    public void onPlayerStatus(PlayStatusEvent playStatusEvent) {
        // Status codes 11 to 14 all mark the row as not playing; any other status leaves
        // playingStatus unchanged, so nothing in this method sets it to true.
        switch (playStatusEvent.getPlayStatus()) {
            case 11:
            case 12:
            case 13:
            case 14:
                playingStatus.set(false);
                break;
            default:
                break;
        }
    }

    public AnimationDrawable getAnimationDrawable() {
        // Returns null before the view is attached. The cast throws ClassCastException if the
        // cover image holds any other drawable type.
        if (!isAttach()) return null;
        return (AnimationDrawable) getView().getBinding().coverImage.getDrawable();
    }

    @Override
    public void onViewAttached(View view) {
        // Both subscriptions are bound to this view model's lifecycle through RxVMLifecycle.
        subscribePlayerStatus();
        subscribePlaying();
    }

    /**
     * 播放器的状态
     */
    public void subscribePlayerStatus() {
        // Up to 1000 pending events are buffered; overflow raises an error that is only printed.
        // Null events are dropped and each remaining event reaches onPlayerStatus on the main
        // thread.
        RxBus.getDefault()
                .receiveEvent(PlayStatusEvent.class, EventConstants.EVENT_PLAYER_STATUS)
                .onBackpressureBuffer(1000)
                .subscribeOn(Schedulers.newThread())
                .compose(RxFilter.<PlayStatusEvent>filterNotNull())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(event -> true)
                .doOnNext(this::onPlayerStatus)
                .doOnError(RxActions.<Throwable>printThrowable())
                .compose(RxVMLifecycle.<PlayStatusEvent>bindViewModel(this))
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .subscribe(Actions.empty(), RxActions.<Throwable>printThrowable(getClass().getSimpleName() + "--subPlayErrorBus--"));
    }

    public void subscribePlaying() {
        // playing is updated before the filter, so the bound state changes even when the animation
        // step is skipped.
        playingStatus.asObservable()
                .onBackpressureBuffer(1000)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.<Boolean>filterNotNull())
                .doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isPlaying) {
                        playing.set(isPlaying);
                    }
                })
                .filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        // Without an attached view getAnimationDrawable returns null, and the
                        // start or stop step is skipped for that value.
                        return getAnimationDrawable() != null;
                    }
                })
                .doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isPlaying) {
                        // The drawable is looked up again here; the filter above has just checked
                        // it is non-null.
                        if (isPlaying) {
                            getAnimationDrawable().start();
                        } else {
                            getAnimationDrawable().stop();
                        }
                    }
                })
                .doOnError(RxActions.<Throwable>printThrowable())
                .compose(RxVMLifecycle.<Boolean>bindViewModel(this))
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .subscribe(Actions.empty(), RxActions.<Throwable>printThrowable(getClass().getSimpleName() + "--subPlayingObservable--"));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_idle_player;
    }

    public String getMediaId() {
        return mediaId;
    }

    public ObservableBoolean getPlaying() {
        return playing;
    }

    public View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click while playing is ignored; otherwise the stored entity goes to
                // playClickAction if one is set.
                if (playing.get()) return;
                if (playClickAction != null) {
                    playClickAction.call(entity);
                }
            }
        };
    }

    public PlayerControlViewModel setAuthor(String author) {
        this.author.set(author);
        return this;
    }

    public PlayerControlViewModel setEntity(AvailableEntity entity) {
        this.entity = entity;
        return this;
    }

    public PlayerControlViewModel setMediaId(String mediaId) {
        this.mediaId = mediaId;
        return this;
    }

    public PlayerControlViewModel setPlayClickAction(Action1<AvailableEntity> playClickAction) {
        this.playClickAction = playClickAction;
        return this;
    }

    public PlayerControlViewModel setDate(String date) {
        this.date.set(date);
        return this;
    }

    public PlayerControlViewModel setSubtitle(String subtitle) {
        this.subtitle.set(subtitle);
        return this;
    }

    public PlayerControlViewModel setDuration(String duration) {
        this.duration.set(duration);
        return this;
    }

    public PlayerControlViewModel setKeyFullUrl(String keyFullUrl) {
        this.keyFullUrl.set(keyFullUrl);
        return this;
    }

    /**
     * Writes playingStatus, not playing, so the change goes through subscribePlaying and also
     * drives the animation once the view is attached.
     */
    public PlayerControlViewModel setPlaying(boolean playing) {
        this.playingStatus.set(playing);
        return this;
    }

    public PlayerControlViewModel setTitle(String title) {
        this.title.set(title);
        return this;
    }
}
