/*
 * Backs one row of a course table-of-contents list as a data-bound view model. create copies a
 * PartEntity into observable flags and strings that the item layout binds to. Each instance
 * subscribes to player-status events from the moment it is constructed. handlePlayerEvent matches
 * those events against the row's course, part and catalog ids and sets the playing and
 * last-listened flags; refreshUi then recomputes playState, the exclusive state flags and the text
 * colour. Click listeners check the VIP lock first and then call the clickAction or playAction
 * callbacks supplied by the owner, and onDestroy releases the event subscription.
 */
package app.book.viewmodel;

import app.common.CourseHelper;
import app.databinding.ItemClassBookDirectoryTitle2Binding;
import app.list.AnimatedStateViewModel;
import app.card.TextProvider;
import app.router.WebViewHelper;
import app.router2.PayController;
import app.ui.ClickListener;
import app.user.UserSession;
import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.EventTracker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.ArticalRecordUserDataEntity;
import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.entity.PartEntity;
import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.model.boxstore.media.MediaDataEntity;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.service.musicservice.interfacedoc.impl.DialogCallbackImpl;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;
import com.elrelor.android.view.activity.base.BasePlayerVMActivity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.dialog.OneButtonCenterDialog;
import com.elrelor.android.view.dialog.OneButtonComCenterDialog;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;

import java.util.ConcurrentModificationException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import playback.event.PlayStatusEvent;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action3;
import rx.functions.Action5;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 课程目录条目的 ViewModel
 */
public class PartItemViewModel2 extends AnimatedStateViewModel<ViewInterface<ItemClassBookDirectoryTitle2Binding>> implements TextProvider {
    /**
     * Background drawable used when night mode is off; applyNightMode swaps it for
     * activeBackgroundRes when night mode is on.
     */
    @DrawableRes
    public int defaultBackgroundRes = R.drawable.shape_square_f0dd71;
    @DrawableRes
    public int activeBackgroundRes = R.drawable.shape_square_9d8500;
    public ObservableInt visibility = new ObservableInt(View.VISIBLE);
    public ObservableField<Drawable> background = new ObservableField<>();
    public String contentId;
    /**
     * Starts at 4 and is overwritten by computePlayState in refreshUi and onViewAttached: 2 means
     * playing, 1 unlocked, 4 sample, 3 locked.
     */
    public int playState = 4;
    /**
     * Mirrors playingFlag after each updateSelectedState call.
     */
    public ObservableBoolean selected = new ObservableBoolean(false);

    /**
     * Among these four flags, selectState leaves only the one it is passed set. handlePlayerEvent
     * and onPlayerStatusNext also write playingFlag directly.
     */
    public ObservableBoolean pausedFlag = new ObservableBoolean(false);
    public ObservableBoolean playingFlag = new ObservableBoolean(false);
    public ObservableBoolean stoppedFlag = new ObservableBoolean(false);
    public ObservableBoolean vipLockFlag = new ObservableBoolean(false);

    public ObservableBoolean isVideo = new ObservableBoolean(false);
    /**
     * Set by create only when the content media type is "avideo" and the media type is "audio".
     * refreshUi then gives it priority for the second text line.
     */
    public ObservableBoolean audioOnlyFlag = new ObservableBoolean(false);
    public ObservableBoolean listenedFlag = new ObservableBoolean(false);
    public ObservableBoolean trialFlag = new ObservableBoolean(false);
    /**
     * Initial text shown until setTitle replaces it, which create always does.
     */
    public ObservableField<String> title = new ObservableField<>("反全球化：另一种全球化");
    public ObservableField<String> lastListenedPercent = new ObservableField<>("");
    public ObservableField<String> progressText = new ObservableField<>("");
    public ObservableField<String> type = new ObservableField<>("free");
    public ObservableField<String> posterUrl = new ObservableField<>();
    public ObservableField<String> lastPlayLabel = new ObservableField<>("上次播放");
    public ObservableField<String> durationText = new ObservableField<>();
    public ObservableInt textColorRes = new ObservableInt(R.color.color_txt_333333);
    public String catalogId;
    public String partId;
    public String articleId;
    public String itemTitle;
    /**
     * These three hold the entity's "1"/"0" strings as given. computePlayState reads sample, and
     * refreshProgressText and handlePlayerEvent read purchased.
     */
    public String sample = "1";
    public String purchased = "1";
    public String finishedLearning = "0";
    public ObservableBoolean clickable = new ObservableBoolean(false);
    /**
     * Called by the trial click listener with the catalog id, the part id, two nulls and the
     * part's trial string.
     */
    public Action5<String, String, ObservableBoolean, PartEntity, String> clickAction;
    /**
     * Called by the play click listener with the catalog id, the part id and true.
     */
    public Action3<String, String, Boolean> playAction;
    public ObservableInt progressValue = new ObservableInt(-2);
    /**
     * Written by setVisibilityValue, not by setVisibility.
     */
    public ObservableInt loading = new ObservableInt(0);
    public ObservableBoolean loadingFlag = new ObservableBoolean(false);
    /**
     * Set by handlePlayerEvent and applyRecordData. refreshProgressText reads it to decide whether
     * the progress message goes into lastPlayLabel or progressText.
     */
    public ObservableBoolean isLastListened = new ObservableBoolean(false);
    public MediaDataEntity mediaData;
    public ObservableField<String> sortNumber = new ObservableField<>("01");
    public PartEntity part;
    public ObservableBoolean expanded = new ObservableBoolean(false);
    public ObservableBoolean finished = new ObservableBoolean(false);
    public ObservableBoolean watchedFlag = new ObservableBoolean(false);
    public ObservableBoolean unlocked = new ObservableBoolean(false);
    public ClickListener dialogListener;

    /**
     * Status of the last event accepted for this course; an event that repeats it is dropped
     * before any state change. It starts at 0.
     */
    public int lastStatus;
    /**
     * A negative value means the row keeps its layout padding; onViewAttached applies the value
     * only when it is 0 or more.
     */
    public int startPadding = -1;
    public String courseId;
    public CourseDetailEntity course;

    public RxProperty<Boolean> loadingProperty = new RxProperty<>(false);

    /**
     * 使用静态的线程池，被创建的活动之间可以共用这个线程池
     */
    public static ThreadPoolExecutor threadPool = new ThreadPoolExecutor(2, 20, 20,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(64), new ThreadPoolExecutor.DiscardOldestPolicy());

    /**
     * These static peek helpers let the anonymous listeners read fields of the outer instance at
     * click time, so setter calls made after a listener is created still take effect.
     */
    public static Action3<String, String, Boolean> peekPlayAction(PartItemViewModel2 o) {
        return o.playAction;
    }

    public static String peekCatalogId(PartItemViewModel2 o) {
        return o.catalogId;
    }

    public static String peekPartId(PartItemViewModel2 o) {
        return o.partId;
    }

    public static PartEntity peekPart(PartItemViewModel2 o) {
        return o.part;
    }

    public static Action5<String, String, ObservableBoolean, PartEntity, String> peekClickAction(PartItemViewModel2 o) {
        return o.clickAction;
    }

    public static String peekContentId(PartItemViewModel2 o) {
        return o.contentId;
    }

    public boolean initialized = false;


    /**
     * Needs a public no-arg constructor on the class for newInstance, and returns null when
     * instantiation fails, so callers must handle null. getIsLimitFree is dereferenced with
     * equals, so it must not be null.
     */
    public static <V extends PartItemViewModel2> V create(Class<V> t, PartEntity o) {
        V model = null;
        try {
            model = t.newInstance();
            // If the part is limit-free ("1"), purchased is forced to "1" whatever getIsPurchased
            // says. For example, isLimitFree "1" with isPurchased "0" gives "1". The video flag
            // covers both "video" and "avideo", and courseId and contentId both come from
            // getContentId.
            model.setPurchased(!o.getIsLimitFree().equals("1") ? o.getIsPurchased() : "1")
                    .setSample(o.getIsSample())
                    .setVideoFlag(Strings.isEquals(o.getContentMediaTypeEn(), "video") || Strings.isEquals(o.getContentMediaTypeEn(), "avideo"))
                    .setAudioOnlyFlag(Strings.isEquals(o.getContentMediaTypeEn(), "avideo") && Strings.isEquals(o.getMediaTypeEn(), "audio"))
                    .setFinishedLearning(o.getIsFinishLearned())
                    .setCatalogId(o.getCatalogId())
                    .setCourseId(o.getContentId())
                    .setPartId(o.getPartId()).setTitle(o.getTitle())
                    .setSortNumber(o.getSortNumber())
                    .setTrialFlag(o.getIsTrial())
                    .setContentId(o.getContentId())
                    .setType(o.getType())
                    .setDuration2(o.getMediaDurationStr())
                    .setPoster(o.getVideoPoster())
                    .setListenedFlag(o.getIsListened())
                    .setPart(o);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        }
        // Still null here if any of the caught exceptions was thrown.
        return model;
    }

    /**
     * Builds the base class through the same reflective path as create.
     */
    public static PartItemViewModel2 createFromPart(PartEntity entity) {
        return create(PartItemViewModel2.class, entity);
    }

    /**
     * Assigned in the constructor and unsubscribed in onDestroy.
     */
    public Subscription eventSubscription;

    /**
     * Subscribes before any view exists. Events that arrive earlier can still update flags, but
     * refreshUi returns early until isAttach is true.
     */
    public PartItemViewModel2() {
        setRefreshEnabled(false);
        setProgressShown(false);

        subscribePlayerEvents();
    }

    /**
     * Hooked to doOnCompleted of the event stream and does nothing.
     */
    public static void onPlayCompleted() {

    }

    /**
     * Receives only events for which handlePlayerEvent returned true, so only the row matching the
     * current media gets here, on the main thread. Status codes 11, 12, 13 and 16 clear
     * playingFlag before the UI is refreshed.
     */
    public void onPlayerStatusNext(PlayStatusEvent playStatusEvent) {

        switch (playStatusEvent.getPlayStatus()) {

            case 11:
            case 12:
            case 13:
            case 16:
                playingFlag.set(false);
                break;
        }
        refreshUi();

    }

    /**
     * A null count is shown as "0".
     */
    public PartItemViewModel2 setListenCount(Integer num) {
        if (num == null) {
            num = 0;
        }
        listenCount.set(String.valueOf(num));
        return this;
    }

    public ObservableField<String> listenCount = new ObservableField<>("0");

    /**
     * Only the exact string "0" clears the flag; null or any other value sets it, so null gives
     * true.
     */
    public PartItemViewModel2 setTrialFlag(String isTrialStr) {
        if ("0".equals(isTrialStr)) {
            trialFlag.set(false);
        } else {
            trialFlag.set(true);
        }
        return this;
    }

    /**
     * Same rule as setTrialFlag: anything but "0", including null, counts as listened.
     */
    public PartItemViewModel2 setListenedFlag(String isListenedStr) {
        if ("0".equals(isListenedStr)) {
            listenedFlag.set(false);
        } else {
            listenedFlag.set(true);
        }
        return this;
    }


    /**
     * Does nothing when no view is attached. When both flags are set, the audio-only text
     * overwrites the playing text because it is written second. playState must be recomputed
     * before updateSelectedState and updateTextColor, which both read it.
     */
    public void refreshUi() {
        if (!isAttach()) {
            return;
        }
        if (playingFlag.get()) {
            getView().getBinding().secondText.setText("正在播放");
        }
        if (audioOnlyFlag.get()) {
            getView().getBinding().secondText.setText("上次收听");
        }
        playState = computePlayState();
        updateSelectedState();
        updateTextColor();
    }


    public PartItemViewModel2 setArticleId(String articleId) {
        this.articleId = articleId;
        return this;
    }

    @Override
    public View getAnimatedView() {
        return null;
    }

    public PartItemViewModel2 setDialogListener(ClickListener l) {
        this.dialogListener = l;
        return this;
    }

    @Override
    public ObservableBoolean getChecked() {
        return super.getChecked();
    }

    @Override
    public ObservableBoolean getStartState() {
        return startState;
    }

    @Override
    public ObservableBoolean getEndState() {
        return endState;
    }

    public PartItemViewModel2 setCatalogId(String catalogId) {
        this.catalogId = catalogId;
        return this;
    }

    /**
     * Returns itemTitle, which only setBindingTag writes; setTitle does not change it. getText
     * returns the same value for TextProvider.
     */
    @Override
    public String getBindingTag() {
        return itemTitle;
    }

    @Override
    public String getText() {
        return getBindingTag();
    }

    public PartItemViewModel2 setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public PartItemViewModel2 setCourse(CourseDetailEntity course) {
        this.course = course;
        return this;
    }

    public PartItemViewModel2 setCourseId(String courseId) {
        this.courseId = courseId;
        return this;
    }

    @Override
    public PartItemViewModel2 setBindingTag(String tag) {
        itemTitle = tag;
        return this;
    }

    public PartItemViewModel2 setPart(PartEntity part) {
        this.part = part;
        return this;
    }

    /**
     * The base class handles night mode first, and then the background is chosen:
     * activeBackgroundRes at night, defaultBackgroundRes otherwise.
     */
    @Override
    public void applyNightMode(boolean nightMode) {
        super.applyNightMode(nightMode);
        background.set(getDrawables(nightMode ? activeBackgroundRes : defaultBackgroundRes));
    }

    /**
     * Indents the row's content from its start edge, in pixels.
     */
    public PartItemViewModel2 setStartPadding(int startPadding) {
        // Applied only in onViewAttached, so a change made after attachment shows at the next
        // attach.
        this.startPadding = startPadding;
        return this;
    }

    public PartItemViewModel2 setDefaultBackgroundRes(int defaultBackgroundRes) {
        this.defaultBackgroundRes = defaultBackgroundRes;
        return this;
    }

    public void setLoading(Boolean loading) {
        this.loadingFlag.set(loading);
    }

    /**
     * Stores the entity's finish-learned string in finishedLearning.
     */
    public PartItemViewModel2 setFinishedLearning(String isPurchased) {
        this.finishedLearning = isPurchased;
        return this;
    }

    @Override
    public View.OnClickListener createCheckClickListener() {
        return super.createCheckClickListener();
    }

    /**
     * Left empty; clicks are handled through the listeners built by the create…ClickListener
     * methods.
     */
    @Override
    public void onItemClicked(View view) {

    }

    public PartItemViewModel2 setClickable(boolean clickable) {
        this.clickable.set(clickable);
        return this;
    }

    public PartItemViewModel2 setSample(String isSample) {
        this.sample = isSample;
        return this;
    }

    public PartItemViewModel2 setVideoFlag(boolean video) {
        isVideo.set(video);
        return this;
    }

    public PartItemViewModel2 setAudioOnlyFlag(boolean audioOnly) {
        audioOnlyFlag.set(audioOnly);
        return this;
    }

    public PartItemViewModel2 setMediaData(MediaDataEntity mediaData) {
        this.mediaData = mediaData;
        return this;
    }

    public PartItemViewModel2 setPlayAction(Action3<String, String, Boolean> action) {
        this.playAction = action;
        return this;
    }

    public PartItemViewModel2 setClickAction(Action5<String, String, ObservableBoolean, PartEntity, String> action) {
        this.clickAction = action;
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_class_book_directory_title_2;
    }

    public PartItemViewModel2 setSortNumber(String sortNumber) {
        this.sortNumber.set(sortNumber);
        return this;
    }

    public PartItemViewModel2 setPartId(String partId) {
        this.partId = partId;
        return this;
    }

    /**
     * Any value set here is replaced at the next refreshUi or onViewAttached, which call
     * computePlayState.
     */
    public PartItemViewModel2 setPlayState(int playState) {
        this.playState = playState;
        return this;
    }

    public PartItemViewModel2 setPurchased(String isPurchased) {
        this.purchased = isPurchased;
        return this;
    }

    /**
     * Writes the loading field, not visibility.
     */
    public PartItemViewModel2 setVisibilityValue(int value) {
        this.loading.set(value);
        return this;
    }

    public PartItemViewModel2 setVisibility(int visibility) {
        this.visibility.set(visibility);
        return this;
    }

    /**
     * Replaces the field object itself, so later setVisibility calls write into the ObservableInt
     * the caller passed and are shared with whoever else holds it.
     */
    public PartItemViewModel2 setVisibilityField(ObservableInt visibility) {
        this.visibility = visibility;
        return this;
    }

    public PartItemViewModel2 setTitle(String title) {
        this.title.set(title);
        return this;
    }

    public PartItemViewModel2 setType(String type) {
        this.type.set(type);
        return this;
    }

    /**
     * Stores a preformatted duration string; formatPlayTime is not applied here.
     */
    public PartItemViewModel2 setDuration2(String duration) {
        durationText.set(duration);
        return this;
    }

    public PartItemViewModel2 setPoster(String poster) {
        posterUrl.set(poster);
        return this;
    }

    /**
     * The boolean from handleVipClick is ignored, so a root click on an unlocked row does nothing
     * further.
     */
    private void onRootClick(View v) {
        handleVipClick();
    }


    /**
     * @return true 已经VIP过滤
     */
    public boolean handleVipClick() {

        // Returns false only when the row is not VIP-locked. Once locked, it returns true even
        // when no dialog opens: when course is null, the context is not an Activity, or no dialog
        // callback is found.
        boolean vipLimit = vipLockFlag.get();
        if (!vipLimit) {
            return false;
        }
        if (course != null) {
            String vip = course.getIsVipOnly();
            String vipOption = course.getIsVipFree();
            String contentId = course.getContentId();
            Context context = getContext();
            if (context instanceof Activity) {
                DialogCallbackImpl callback = null;
                // Checks the three base activity types in this order. The first match supplies the
                // callback, and any other Activity gets none.
                if (context instanceof BaseActivity) {
                    callback = ((BaseActivity) context).getDialogCallback();
                } else if (context instanceof BaseCommonVMActivity) {
                    callback = ((BaseCommonVMActivity) context).getDialogCallback();
                } else if (context instanceof BasePlayerVMActivity) {
                    callback = ((BasePlayerVMActivity) context).getDialogCallback();
                }
                if (callback != null) {
                    // Dialog type 4 is passed for video rows and 3 otherwise; the remaining
                    // arguments are fixed.
                    callback.executeCommonDialog(context, this.isVideo.get() ? 4 : 3, contentId, vip, vipOption,
                            "0", false, true);
                }
            }

        }

        return true;
    }


    /**
     * Falls back to getColors when the binding is not valid or firstText is missing; otherwise it
     * resolves the colour through firstText's resources.
     */
    public int getTextColor() {
        if (!isViewBindingValid()) {
            return getColors(textColorRes.get());
        }
        if (getView().getBinding().firstText == null) {
            return getColors(textColorRes.get());
        }

        return getView().getBinding().firstText.getResources().getColor(textColorRes.get());
    }


    /**
     * Compares by reference, so the passed field is never cleared. If it is not one of the four
     * flags, all four end up cleared and only the passed field is set.
     */
    public void selectState(ObservableBoolean state) {

        if (pausedFlag != state) {
            pausedFlag.set(false);
        }
        if (stoppedFlag != state) {
            stoppedFlag.set(false);
        }
        if (playingFlag != state) {
            playingFlag.set(false);
        }
        if (vipLockFlag != state) {
            vipLockFlag.set(false);
        }
        state.set(true);
    }

    /**
     * The checks run in order. A VIP-locked row stops after handleVipClick. A missing clickAction
     * or a true visibleProperty makes the click do nothing. Otherwise clickAction gets the part's
     * trial string, or "" when part is null.
     */
    public View.OnClickListener createTrialClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //VIP环节也被点击了
                if (handleVipClick()) {
                    return;
                }
                //播放点击
                if (peekClickAction(PartItemViewModel2.this) == null) {
                    return;
                }

                if (visibleProperty.get()) {
                    return;
                }

                peekClickAction(PartItemViewModel2.this).call(peekCatalogId(PartItemViewModel2.this), peekPartId(PartItemViewModel2.this),
                        null, null,
                        peekPart(PartItemViewModel2.this) != null ? peekPart(PartItemViewModel2.this).getIsTrial() : "");

            }
        };
    }

    /**
     * Does nothing when no playAction is set; otherwise it passes true as the third argument.
     */
    public View.OnClickListener createPlayClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (peekPlayAction(PartItemViewModel2.this) != null) {
                    peekPlayAction(PartItemViewModel2.this).call(peekCatalogId(PartItemViewModel2.this), peekPartId(PartItemViewModel2.this), true);
                }
            }
        };
    }

    public View.OnClickListener createEmptyClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
    }

    public View.OnClickListener createRootClickListener() {
        return (v) -> onRootClick(v);
    }

    /**
     * Takes seconds. Values of 0 or less give "00:00". Under 3600 seconds the result is mm:ss, so
     * 125 gives "02:05". Otherwise it is hh:mm:ss, so 3725 gives minute 62, hour 1, sec
     * 3725-3600-120=5, which is "01:02:05". More than 99 hours, such as 360000 seconds (100
     * hours), is capped at "99:59:59".
     */
    public String formatPlayTime(int duration) {

        String durationFormatStr = "00:00";
        if (duration <= 0) {
            return durationFormatStr;
        }

        //如果是小于60分钟显示mm:ss显示
        if ((duration / 60) < 60) {
            int minute = duration / 60;
            int sec = (duration % 60);
            durationFormatStr = formatTwoDigits(minute) + ":" + formatTwoDigits(sec);

        } else {
            int minute = duration / 60;
            int hour = minute / 60;
            int sec = duration - hour * 60 * 60 - (minute % 60) * 60;

            if (hour > 99) {
                durationFormatStr = "99:59:59";
            } else {
                durationFormatStr = (formatTwoDigits(hour) + ":" + formatTwoDigits((minute % 60))
                        + ":" + formatTwoDigits(sec));
            }
        }
        return durationFormatStr;
    }


    /**
     * Pads only 0 to 9. For example, 7 gives "07", while 12 gives "12" and -3 gives "-3"
     * unchanged.
     */
    public static String formatTwoDigits(int n) {
        return (n >= 0 && n < 10) ? ("0" + Integer.toString(n)) : ("" + n);
    }

    /**
     * Playing always wins and returns 2. Otherwise the row is unlocked (1) if the part is free,
     * purchased, limit-free, VIP-accessible or a trial. A locked row returns 4 when sample is "1"
     * and 3 otherwise. With part null, only trialFlag can unlock it.
     */
    public int computePlayState() {
        if (playingFlag.get()) {
            return 2;
        }
        int playState;
        boolean isSample = Strings.isEquals("1", this.sample);
        boolean isPurchased = false;
        boolean isVipFree = false;
        if (part != null) {

            isPurchased = TextUtils.equals("free", part.getType())
                    || TextUtils.equals("1", part.getIsPurchased())
                    || TextUtils.equals("1", part.getIsLimitFree());
            // The two clauses reduce to a non-empty vipType with either isVipFree or isVipOnly
            // equal to "1". For example, isVipOnly "1" with vipType "x" unlocks even when
            // isVipFree is "0".
            if ((TextUtils.equals("1", part.getIsVipFree()) && !TextUtils.equals("1", part.getIsVipOnly()) && !TextUtils.isEmpty(part.getVipType())) ||
                    (TextUtils.equals("1", part.getIsVipOnly()) && !TextUtils.isEmpty(part.getVipType()))) {
                isVipFree = true;
            }
        }
        isPurchased |= isVipFree;

        isPurchased |= trialFlag.get();

        if (isPurchased) {

            playState = 1;

        } else if (isSample) {
            playState = 4;
        } else {
            playState = 3;
        }
        return playState;

    }

    public void subscribePlayerEvents() {
        // Subscribes on the shared pool but observes on the main thread, so the filter and
        // doOnNext steps both run there. Up to 1000 pending events are buffered. The stream is
        // bound to this view model's lifecycle, and errors are only printed.
        eventSubscription = RxBus.getDefault().receiveEvent(PlayStatusEvent.class, EventConstants.EVENT_PLAYER_STATUS)
                .onBackpressureBuffer(1000)
                .subscribeOn(Schedulers.from(threadPool))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .filter(event -> handlePlayerEvent(event))
                .doOnNext(this::onPlayerStatusNext)
                .doOnError(RxActions.printThrowable())
                .doOnCompleted(() -> onPlayCompleted())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());


    }

    /**
     * 监听播放器事件
     *
     * @param playStatusEvent 播放器事件
     */
    private Boolean handlePlayerEvent(PlayStatusEvent playStatusEvent) {

        //过滤无用的事件
        if (TextUtils.equals("1", playStatusEvent.getCoverUrl())) {
            // Events whose cover url is "1" are dropped before any state changes.
            return false;
        }

        //播放进度事件
        if (playStatusEvent.getPlayStatus() == 19 && CourseHelper.isPurchasedFlag(purchased)) {

            //当前文章一致的时候才更新进度
            if (Strings.isEquals(playStatusEvent.getTitle(), articleId)
                    && Strings.isEquals(playStatusEvent.getArtist(), contentId)) {
                // For status 19, the title carries the article id, the artist the content id and
                // the album the position in seconds. For example, an album value of "95" sets "播放至
                // 01:35". This branch is taken only when purchased passes
                // CourseHelper.isPurchasedFlag.
                int durationSec = Integer.parseInt(playStatusEvent.getAlbum());
                progressText.set("播放至 " + formatPlayTime(durationSec));
                isLastListened.set(true);
            } else {
                isLastListened.set(false);
            }
            // Progress events update their fields here but never reach onPlayerStatusNext.
            return false;
        }

        MediaDataEntity currentMedia = playStatusEvent.getCurrentMedia();
        if (currentMedia == null) {
            // Events without current media cannot be matched to a row and are dropped.
            return false;
        }
        //控制多次状态回调，设置状态缓存
        if (lastStatus == playStatusEvent.getPlayStatus()) {
            // Because lastStatus is updated only after the course check, statuses from other
            // courses never change it.
            return false;
        }

        // Media from another course leaves this row untouched, including its flags.
        boolean isCourse = Strings.isEquals(currentMedia.getCoursesId(), courseId);
        if (!isCourse) {
            return false;
        }

        lastStatus = playStatusEvent.getPlayStatus();
        // This row is current only when the content is course-type and both the part id and the
        // catalog id match.
        boolean isCurrent = CourseHelper.isCourseType(currentMedia.getContentType())
                && Strings.isEquals(currentMedia.getPartId(), partId)
                && Strings.isEquals(currentMedia.getCatalogId(), catalogId);
        if (isCurrent) {
            //播放状态 和收听状态互斥
            playingFlag.set(true);
            isLastListened.set(false);
            switch (playStatusEvent.getPlayStatus()) {
                case 11:
                case 16:
                    //设置为上次播放的状态
                    playingFlag.set(false);
                    isLastListened.set(true);
                    // The binding may be absent because events arrive even before a view is
                    // attached.
                    if (getView() != null && getView().getBinding() != null) {
                        getView().getBinding().secondText.setText("上次播放");
                    }

            }
        } else {

            // Another part of the same course is active, so this row shows neither playing nor
            // last-listened.
            playingFlag.set(false);
            isLastListened.set(false);
        }

        refreshUi();
        // Returning isCurrent lets only the matching row continue to onPlayerStatusNext.
        return isCurrent;

    }


    public void updateSelectedState() {
        // Maps play states to flags: 4 selects pausedFlag, 3 vipLockFlag, 1 stoppedFlag, and 2 or
        // any other value playingFlag.
        if (playState == 4) {
            selectState(pausedFlag);
        } else if (playState == 3) {
            selectState(vipLockFlag);
        } else if (playState == 1) {
            selectState(stoppedFlag);
        } else {
            selectState(playingFlag);
        }
        // The row counts as selected only while it is playing, which is only in the fall-through
        // branch.
        selected.set(playingFlag.get());

    }

    public void updateTextColor() {
        // Chooses textColorRes from playState and listenedFlag; each branch assigns
        // color_txt_333333.
        if (playState == 2) {
            textColorRes.set(R.color.color_txt_333333);
        } else if (playState == 4
                || playState == 3
                || listenedFlag.get()

                ) {
            textColorRes.set(R.color.color_txt_333333);
        } else {
            textColorRes.set(R.color.color_txt_333333);
        }
    }

    @Override
    public void onDestroy() {
        // The subscription is released before the base class is destroyed.
        if (!eventSubscription.isUnsubscribed()) {
            eventSubscription.unsubscribe();
        }
        super.onDestroy();

    }

    @Override
    public void onViewAttached(View view) {
        playState = computePlayState();
        // part must be set before attachment, because getIsFinished is called on it here.
        finished.set(TextUtils.equals("1", part.getIsFinished()));
        refreshUi();
        // expanded copies the visible property at attach time and is not updated afterwards here.
        expanded.set(getVisibleProperty().get());
        if (startPadding >= 0) {
            view.setPaddingRelative(startPadding, view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The percent text is built by appending "%" to the raw value. Parsing the last listened time
     * is used only as a check: when it is not an integer, the stack trace is printed and the
     * progress labels keep their values. Any exception thrown by refreshProgressText is caught the
     * same way.
     */
    public PartItemViewModel2 applyRecordData(ArticalRecordUserDataEntity entity) {
        lastListenedPercent.set(entity.getLastListenedPercent() + "%");
        boolean isLast = entity.getLastListenedArticleId().equals(articleId);
        isLastListened.set(isLast);
        //刷新收听进度显示
        try {
            Integer.parseInt(entity.getLastListenedTime());
            refreshProgressText();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }


    /**
     * part must be non-null.
     */
    public final void refreshProgressText() {
        boolean isPurchased = "1".equals(purchased);

        // The first branch covers a locked row. A part counts as locked when it is not purchased,
        // not free and has no VIP type, unless it is "charge" with limit-free "1". For example,
        // purchased "0" with type "charge" and isLimitFree "1" is not locked.
        if (!isPurchased &&
                !TextUtils.equals("free", part.getType())
                && TextUtils.isEmpty(part.getVipType())
                && (!TextUtils.equals("charge", part.getType())
                || !TextUtils.equals("1", part.getIsLimitFree()))) {
            //未解锁，不显示进度
            watchedFlag.set(false);
            progressText.set("");
            if (isLastListened.get()) {
                lastPlayLabel.set("上次播放");
            } else {
                lastPlayLabel.set("");
            }
        } else if ("0".equals(part.getIsListened())) {

            // Only a listened flag of exactly "0" computes a percentage. A zero listen time or a
            // zero media duration shows no progress, which also avoids dividing by zero below.
            if (part.getListenTime() == 0 ||
                    Integer.valueOf(part.getMediaDuration()) == 0) {
                watchedFlag.set(false);
                progressText.set("");
            } else {

                // The cast truncates the percentage. For example, 30 of 120 seconds gives 25,
                // shown as "已看25%", and 119 of 120 gives 99, not 100.
                int percent = (int) (part.getListenTime() * 1.0f / (Integer.valueOf(part.getMediaDuration())) * 100);
                if (percent <= 0) {
                    watchedFlag.set(false);
                    progressText.set("");
                    if (isLastListened.get()) {
                        lastPlayLabel.set("上次播放");
                    } else {
                        lastPlayLabel.set("");
                    }
                } else if (percent >= 100) {
                    // A finished part shows both labels. An unfinished one shows the message in
                    // lastPlayLabel when last listened and in progressText otherwise, so
                    // watchedFlag is the inverse of isLastListened.
                    if (finished.get()) {
                        watchedFlag.set(true);
                        //上次播放
                        lastPlayLabel.set(isLastListened.get() ? "上次播放" : "");
                        progressText.set("已看完");
                    } else {
                        watchedFlag.set(!isLastListened.get());
                        if (isLastListened.get()) {
                            lastPlayLabel.set("已看完");
                            progressText.set("");
                        } else {
                            lastPlayLabel.set("");
                            progressText.set("已看完");
                        }
                    }
                } else {

                    //已看到xx%
                    if (finished.get()) {
                        watchedFlag.set(true);
                        lastPlayLabel.set(isLastListened.get() ? "上次播放" : "");
                        progressText.set("已看" + percent + "%");
                    } else {
                        watchedFlag.set(!isLastListened.get());
                        if (isLastListened.get()) {
                            lastPlayLabel.set("上次播放至" + percent + "%");
                            progressText.set("");
                        } else {
                            lastPlayLabel.set("");
                            progressText.set("已看" + percent + "%");
                        }
                    }
                }
            }
        } else {

            // Any listened value other than "0", including null, is shown as fully watched, with
            // the same finished/last-listened rules as the 100% case.
            if (finished.get()) {
                watchedFlag.set(true);
                //上次播放
                lastPlayLabel.set(isLastListened.get() ? "上次播放" : "");
                progressText.set("已看完");
            } else {
                watchedFlag.set(!isLastListened.get());
                if (isLastListened.get()) {
                    lastPlayLabel.set("已看完");
                    progressText.set("");
                } else {
                    lastPlayLabel.set("");
                    progressText.set("已看完");
                }
            }
        }
    }

    public final void showUnlimitedDialog(String title, String content) {
        // The title and content arguments are not used; all three texts come from string
        // resources, and button clicks go to dialogListener.
        Dialog dialog = new OneButtonComCenterDialog(getContext(),
                getStrings(R.string.text_one_btn_unlimited_dialog),
                getStrings(R.string.text_join_vip_unlimited),
                getStrings(R.string.text_buy_content_tip), dialogListener);
        // The dialog show is recorded for contentId before the dialog is displayed.
        EventTracker.getInstance().trackDialogShow(contentId);
        dialog.show();
    }

    public final void showOneButtonDialog(String title, String content, boolean isVip) {
        // The button handler first ignores rapid repeat clicks. It then sends users who must bind
        // a phone and have none to the login screen in bind mode. A logged-in user either buys
        // contentId or, in the VIP case, opens the "vip_link" stored in preferences when it is not
        // empty. Everyone else is sent to login.
        new OneButtonCenterDialog(getContext(), title, content, new Action0() {
            @Override
            public void call() {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                //需要绑定手机号时先去绑定
                if (UserSession.getInstance().getUserAuth().get() != null
                        && "1".equals(((UserAuthEntity) UserSession.getInstance().getUserAuth().get()).getNeedBindPhone())
                        && Strings.isEmpty(new String[]{(String) UserSession.getInstance().getPhone().get()})) {
                    LoginOrRegisterActivity.launchWithUserAuth(AppManager.currentActivity(), 2,
                            (UserAuthEntity) UserSession.getInstance().getUserAuth().get());
                    return;
                }
                if (UserSession.isLoggedIn()) {
                    if (!isVip) {
                        PayController.getInstance(PartItemViewModel2.this.getContext())
                                .buyCourseWithoutCloseContext(PartItemViewModel2.this.getContext(), peekContentId(PartItemViewModel2.this));
                    } else {
                        String vipLink = AppPrefs.getInstance().getString("vip_link");
                        if (!TextUtils.isEmpty(vipLink)) {
                            try {
                                // Casts the context to Activity. Any failure while opening the
                                // link is caught and printed.
                                WebViewHelper.openNativeUrl((Activity) PartItemViewModel2.this.getContext(), vipLink);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    LoginOrRegisterActivity.launch(AppManager.currentActivity());
                }
            }
        }).show();
        // The dialog show is recorded for contentId after the dialog is shown.
        EventTracker.getInstance().trackDialogShow(contentId);
    }

    /**
     * Returns the part id set through setPartId, which create fills from the entity.
     */
    public String getPartId() {
        return partId;
    }

    public ClickListener getDialogListener() {
        return dialogListener;
    }

    public ObservableField<String> getListenCount() {
        return listenCount;
    }

    public PartEntity getPart() {
        return part;
    }

}
