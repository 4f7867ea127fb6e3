/*
 * Drives one play-item header row: observable fields show an episode's title, description,
 * duration, date and schedule, and the cover animates while playback is on. Two subscriptions
 * start on attach. One copies playingProperty into isPlaying and starts or stops the cover
 * animation. The other listens on RxBus for player status events and clears playingProperty for
 * certain codes. A tap on the play button hands the current isPlaying value to playListener, which
 * the owner supplies through the chained setters.
 */
package app.idle;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.AvailableEntity;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.databinding.IdleBookHeaderInfoBinding;

import app.list.ThemeViewModel;

import playback.event.PlayStatusEvent;

/**
 * 播放主页面一首歌曲对应的view
 */
public class AudioHeaderViewModel extends ThemeViewModel<ViewInterface<IdleBookHeaderInfoBinding>> {

    /**
     * The defaults are sample text that stays until setDescription, setTitle, setDuration, setDate
     * or setSchedule replaces it; each setter writes the observable field, so bound views refresh.
     */
    public ObservableField<String> description = new ObservableField<>("陈徒手这本书，就像我昨天跟前天跟大家讲的，他用语很精简，他描述一个人的故事真的就只是个侧影，所以他没有太多的历史背景大环境大脉络的一个分析交代，对于一个人物完整的故事的前前后后也说的不多。");
    public ObservableField<String> title = new ObservableField<>("陈徒手《故国人民有所思》 （三） ");
    public ObservableField<String> duration = new ObservableField<>("本集时长7:24");
    public ObservableField<String> date = new ObservableField<>("2017.11.04");
    public ObservableField<String> schedule = new ObservableField<>("周一至周五 7:30");
    /**
     * Copy of playingProperty kept on the main thread; the play click reads this value, not the
     * RxProperty.
     */
    public ObservableBoolean isPlaying = new ObservableBoolean(false);
    /** Title text size for the play item title; 0 leaves the layout size. No base member holds a title size. */
    public ObservableInt titleSize = new ObservableInt();
    //音频实体
    public RxProperty<AvailableEntity> availableEntityProperty = new RxProperty<>();
    //播放状态
    public RxProperty<Boolean> playingProperty = new RxProperty<>(false);

    /**
     * Receives isPlaying at click time; while it is null, clicks do nothing.
     */
    public Action1<Boolean> playListener;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_idle_book_header_info;
    }

    @Override
    public boolean isThemeEnabled() {
        return true;
    }

    @Override
    public ObservableBoolean getNightMode() {
        return super.getNightMode();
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


    /**
     * Returns a new listener on each call; the listener reads isPlaying when tapped, not when
     * created.
     */
    public View.OnClickListener getPlayClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (playListener != null) {
                    playListener.call(isPlaying.get());
                }
            }
        };
    }

    /**
     * Status codes 11 through 14 set playingProperty to false, which subscribePlaying turns into
     * isPlaying false and a stopped animation. Any other code leaves the flag as it is, so this
     * method only ever clears it.
     */
    public void onPlayerStatus(PlayStatusEvent event) {
        switch (event.getPlayStatus()) {
            case 11:
            case 12:
            case 13:
            case 14:
                playingProperty.set(false);
                break;
            default:
                break;
        }
    }

    /**
     * Both subscriptions start here, once the view exists, because getAnimation needs the bound
     * view to reach the cover drawable.
     */
    @Override
    public void onViewAttached(View view) {
        subscribePlaying();
        subscribePlayerStatus();
    }

    /**
     * Events are buffered up to 1000 under backpressure, delivered on the main thread and dropped
     * if null. isEventValid passes every remaining event, so onPlayerStatus sees all non-null
     * status events. Errors are printed with a tag built from the class name.
     */
    public void subscribePlayerStatus() {
        RxBus.getDefault().receiveEvent(PlayStatusEvent.class, EventConstants.EVENT_PLAYER_STATUS)
                .onBackpressureBuffer(1000)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .filter(event -> isEventValid(event))
                .compose(RxFilter.filterNotNull())
                .doOnNext(this::onPlayerStatus)
                .doOnError(RxActions.printThrowable())
                .compose(RxVMLifecycle.bindViewModel(this))
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subPlayErrorBus--"));
    }


    /**
     * isPlaying is set before the animation filter, so the bound state follows playingProperty
     * even when getAnimation returns null; only the start or stop step is skipped then. Example:
     * setting playingProperty to true while attached sets isPlaying true and starts the cover
     * animation.
     */
    public void subscribePlaying() {
        playingProperty.asObservable().onBackpressureBuffer(1000)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        isPlaying.set(aBoolean);
                    }
                })
                .filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        return getAnimation() != null;
                    }
                })
                .doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(final Boolean isPlaying) {
                        if (isPlaying) {
                            getAnimation().start();
                        } else {
                            getAnimation().stop();
                        }
                    }
                })
                .doOnError(RxActions.printThrowable())
                .compose(RxVMLifecycle.bindViewModel(this))
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subPlayingObservable--"));
    }

    /**
     * Null while the view model is not attached; otherwise the cover image's drawable, which must
     * be an AnimationDrawable or the cast throws.
     */
    public AnimationDrawable getAnimation() {
        if (!isAttach()) {
            return null;
        }
        return (AnimationDrawable) getView().getBinding().cover.getDrawable();
    }

    /**
     * Accepts every event.
     */
    public static Boolean isEventValid(PlayStatusEvent event) {
        return true;
    }

    public AudioHeaderViewModel setDescription(String description) {
        this.description.set(description);
        return this;
    }

    public AudioHeaderViewModel setDate(String date) {
        this.date.set(date);
        return this;
    }

    public AudioHeaderViewModel setPlayListener(Action1<Boolean> playListener) {
        this.playListener = playListener;
        return this;
    }

    /**
     * Replaces the default property with the caller's, so the header and its owner share one
     * entity source.
     */
    public AudioHeaderViewModel setAvailableEntityProperty(RxProperty<AvailableEntity> availableEntityProperty) {
        this.availableEntityProperty = availableEntityProperty;
        return this;
    }

    public AudioHeaderViewModel setTitle(String title) {
        this.title.set(title);
        return this;
    }

    public AudioHeaderViewModel setDuration(String duration) {
        this.duration.set(duration);
        return this;
    }

    public AudioHeaderViewModel setSchedule(String schedule) {
        this.schedule.set(schedule);
        return this;
    }
}
