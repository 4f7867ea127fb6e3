/*
 * A list-item view model for one part of a course directory, bound to the
 * item_class_book_directory_title_2a layout. create or createFor builds it from a PartEntity by
 * copying the entity's flags into plain and observable fields. The constructor subscribes to
 * player-status events on the RxBus: handlePlayerStatus filters them down to this course and part
 * and updates playingState and lastPlayed, then onStatusChanged may clear playing and calls
 * refreshState. refreshState recomputes playState, keeps exactly one of the idle, locked, playing
 * and vip flags true, and updates typeface, padding and the playing animation, but only while a
 * view is attached. Clicks are passed to owner-supplied playAction and dialogAction callbacks, or
 * to a VIP dialog when vipState is set.
 */
package app.book.viewmodel;

import app.util.ClickDebouncer;
import app.util.AppPrefs;
import app.util.EventTracker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.router.WebViewHelper;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.ArticalRecordUserDataEntity;
import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.entity.PartEntity;
import com.elrelor.android.model.boxstore.media.MediaDataEntity;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.service.musicservice.interfacedoc.impl.DialogCallbackImpl;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;
import com.elrelor.android.view.activity.base.BasePlayerVMActivity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.dialog.OneButtonCenterDialog;
import com.elrelor.android.view.dialog.OneButtonComCenterDialog;

import app.user.UserSession;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.utils.util.Strings;

import java.util.ConcurrentModificationException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.card.TextProvider;

import app.router2.PayController;

import app.ui.ClickListener;

import app.common.CourseHelper;

import playback.event.PlayStatusEvent;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action3;
import rx.functions.Action5;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.list.AnimatedStateViewModel;

import app.databinding.ClassBookDirectoryTitle2aBinding;

import io.galvafen.library.viewmodel.view.ViewInterface;

/**
 * getText comes from TextProvider and returns the binding tag held in sourceId.
 */
public class PartItemViewModel3 extends AnimatedStateViewModel<ViewInterface<ClassBookDirectoryTitle2aBinding>> implements TextProvider {
    /**
     * updateSelectedState maps these values to flags: STATE_NORMAL to idleState,
     * STATE_VIP_ONLY_FREE to vipState, STATE_LOCKED to lockedState, and STATE_PLAYING or any other
     * value to playingState.
     */
    public static final int STATE_LOCKED = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_VIP_ONLY_FREE = 3;
    public static final int STATE_NORMAL = 4;

    /**
     * setChecked uses this while unchecked and selectedBackgroundRes while checked.
     * setNormalBackgroundRes can replace it before the first setChecked call.
     */
    @DrawableRes
    public int normalBackgroundRes = R.drawable.shape_square_f0dd71;      //点击前背景
    @DrawableRes
    public int selectedBackgroundRes = R.drawable.shape_square_9d8500;  //点击后背景

    /**
     * setProgressField swaps this whole object, while setProgress writes into whichever instance
     * is current at the time.
     */
    public ObservableInt progress = new ObservableInt(0);

    /**
     * Written only by setChecked, which turns the chosen drawable resource into a Drawable.
     */
    public ObservableField<Drawable> background = new ObservableField<>();  //背景状态

    /**
     * The last play status that handlePlayerStatus accepted for this course. It starts at 0, and a
     * repeat of the same status is dropped before any work is done.
     */
    public int lastStatus;

    /**
     * Recomputed by computeState in onViewAttached and refreshState, so a value passed to setState
     * only lasts until the next refresh.
     */
    public int playState = STATE_NORMAL;

    /**
     * Copied from playingState at the end of each updateSelectedState.
     */
    public ObservableBoolean playing = new ObservableBoolean(false);
    /**
     * idleState, lockedState, playingState and the vipState below are kept mutually exclusive by
     * setStateExclusive.
     */
    public ObservableBoolean idleState = new ObservableBoolean(false);
    public ObservableBoolean playingState = new ObservableBoolean(false);
    public ObservableBoolean lockedState = new ObservableBoolean(false);
    public ObservableBoolean isVideo = new ObservableBoolean(false);
    public ObservableBoolean isAudio = new ObservableBoolean(false);

    //专课 VIP专享的课程
    public ObservableBoolean vipState = new ObservableBoolean(false);
    //是否已收听
    public ObservableBoolean isListened = new ObservableBoolean(false);
    //试听
    public ObservableBoolean trial = new ObservableBoolean(false);

    //标题
    public ObservableField<String> title = new ObservableField<>("反全球化：另一种全球化");

    /**
     * Filled by setListenRecord as the record's percent with "%" appended, for example 45 becomes
     * "45%".
     */
    public ObservableField<String> listenedPercent = new ObservableField<>("");

    //播放时间
    public ObservableField<String> playTimeText = new ObservableField<>("");
    //类型
    public ObservableField<String> contentType = new ObservableField<>("free");

    //视频封面地址
    public ObservableField<String> posterUrl = new ObservableField<>();
    //时长
    public ObservableField<String> durationText = new ObservableField<>();
    //标题颜色
    public ObservableInt textColor = new ObservableInt(R.color.color_txt_333333);

    /**
     * When no free, VIP or trial condition applies, computeState returns STATE_NORMAL for "1" and
     * STATE_VIP_ONLY_FREE for any other value.
     */
    public String sample = "1";
    //是否购买
    public String purchased = "1";

    public String finishLearned = "0"; // 已学完


    public ObservableBoolean titleBold = new ObservableBoolean(false);//粗体

    /**
     * updateTypeface overwrites both paddings from dimension resources. The initial -2 and 0 only
     * apply until the first refresh with an attached view.
     */
    public ObservableInt leftPadding = new ObservableInt(-2);

    public ObservableInt rightPadding = new ObservableInt(0);

    public ObservableBoolean selectable = new ObservableBoolean(false);

    /**
     * Set by handlePlayerStatus on status 19 or on a matching paused event, and by setListenRecord
     * when the record's article matches articleId.
     */
    public ObservableBoolean lastPlayed = new ObservableBoolean(false);
    public ObservableField<String> sortNumber = new ObservableField<>("01");
    /**
     * A snapshot of getEnabled() taken once in onViewAttached. It does not follow later changes to
     * getEnabled().
     */
    public ObservableBoolean enabled2 = new ObservableBoolean(false);
    /**
     * Read from part.getIsFinished() each time a view is attached.
     */
    public ObservableBoolean finished = new ObservableBoolean(false);
    public ObservableBoolean loading = new ObservableBoolean(false);

    public RxProperty<Boolean> initialized = new RxProperty<>(Boolean.FALSE);

    public boolean marked = false;

    /**
     * The event subscription starts here, so every instance listens to player events from creation
     * until onDestroy unsubscribes it.
     */
    public PartItemViewModel3() {
        super();
        setProgressShown(false);
        setRefreshEnabled(false);
        subscribeEvents();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 共享数据
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 播放总次数
     */
    public ObservableField<String> playCount = new ObservableField<>("0");

    /**
     * Shared by all instances and used only for subscribeOn in subscribeEvents. There are 2 core
     * threads and up to 20 threads with a 20-second keep-alive. The queue holds 64 tasks (2 * 32),
     * and extra threads are created only once it is full. When all 20 threads are busy and 64
     * tasks are queued, DiscardOldestPolicy drops the oldest queued task to make room for the new
     * one.
     */
    public static ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 20,
            20L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(2 * 32),
            new ThreadPoolExecutor.DiscardOldestPolicy());

    ///////////////////////////////////////////////////////////////////////////
    // view/data binding
    ///////////////////////////////////////////////////////////////////////////

    public PartEntity part;
    public MediaDataEntity mediaData;
    /**
     * Assigned in subscribeEvents, which the constructor calls, so onDestroy can dereference it.
     */
    public Subscription eventSubscription;

    /**
     * tryShowVipDialog reads the VIP flags and content id from here. While it is null, a VIP item
     * swallows the click without showing a dialog.
     */
    public CourseDetailEntity courseDetail;


    /**
     * current article id
     */
    public String currentArticleId;

    /**
     * voice[catalog].id
     */
    public String catalogId;
    /**
     * part.id
     */
    public String partId;
    /**
     * course.id
     */
    public String contentId;

    /**
     * Stored through setBindingTag and returned by both getBindingTag and getText.
     */
    public String sourceId;

    /**
     * Compared with the event title on status 19 and with the listen record's article id. create
     * never sets it, so setArticleId must be called separately for those matches to succeed.
     */
    public String articleId;

    /**
     * Called by the play click listener with catalogId, partId and true. While it is null, the
     * click does nothing.
     */
    public Action3<String, String, Boolean> playAction;


    /**
     * Called by the VIP click listener with catalogId, partId, two nulls and the part's trial
     * flag, or "" when part is null.
     */
    public Action5<String, String, ObservableBoolean, PartEntity, String> dialogAction;

    /**
     * dialog listener
     */
    public ClickListener dialogListener;


    ///////////////////////////////////////////////////////////////////////////
    // life cycle and events
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewAttached(View view) {
        // part must already be set, as create does, because the next line dereferences it.
        playState = computeState();
        finished.set(TextUtils.equals("1", part.getIsFinished()));
        refreshState();
        // Computed after refreshState.
        enabled2.set(getEnabled().get());
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroy() {
        // The check keeps a stream that has already ended from being unsubscribed a second time.
        if (!eventSubscription.isUnsubscribed()) {
            eventSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * This acts as the stream's filter: only a true result lets onStatusChanged run. It returns
     * true only when the event's current media is a course item whose part and catalog match this
     * item. It also refreshes the view for matching course events that belong to other parts, so a
     * formerly playing row drops its playing look.
     */
    private Boolean handlePlayerStatus(PlayStatusEvent event) {
        // Any event whose cover URL is exactly "1" is ignored before the status is inspected.
        if (TextUtils.equals("1", event.getCoverUrl())) {
            return Boolean.FALSE;
        }
        // On status 19 for a purchased item, the event's title and artist carry the article ids
        // and its album carries the seek position in whole seconds. For example, an album of
        // "3725" shows "播放至 01:02:05". This branch never reaches lastStatus or refreshState.
        if (event.getPlayStatus() == 19 && CourseHelper.isPurchasedFlag(this.purchased)) {
            if (Strings.isEquals(event.getTitle(), articleId) && Strings.isEquals(event.getArtist(), currentArticleId)) {
                int seek = Integer.parseInt(event.getAlbum());
                playTimeText.set("播放至 " + formatDuration(seek));
                lastPlayed.set(true);
            } else {
                lastPlayed.set(false);
            }
            return Boolean.FALSE;
        }
        MediaDataEntity e = event.getCurrentMedia();
        if (e == null) {
            return Boolean.FALSE;
        }
        // This must come before the course check. Duplicate statuses are dropped, while statuses
        // from other courses never update lastStatus.
        if (this.lastStatus == event.getPlayStatus()) {
            return Boolean.FALSE;
        }
        if (!Strings.isEquals(e.getCoursesId(), contentId)) {
            // not current course
            return Boolean.FALSE;
        }
        lastStatus = event.getPlayStatus();

        // All three must match: a course content type, the same part id and the same catalog id.
        boolean _play = CourseHelper.isCourseType(e.getContentType()) && Strings.isEquals(e.getPartId(), partId) && Strings.isEquals(e.getCatalogId(), catalogId);
        if (_play) {
            playingState.set(true);
            lastPlayed.set(false);
            // For statuses 11 and 16, the row shows the "上次播放" label and lastPlayed instead of the
            // playing state.
            if (event.getPlayStatus() == 11 || event.getPlayStatus() == 16) {
                playingState.set(false);
                lastPlayed.set(true);
                // Events can arrive while the row is detached, so the binding is checked before
                // setting text.
                if (getView() != null && getView().getBinding() != null) {
                    getView().getBinding().playStatusText.setText("上次播放");
                }
            }
        } else {
            playingState.set(false);
            lastPlayed.set(false);
        }
        // Runs for every event that reaches this point, including events for other parts, so those
        // rows reset their flags.
        refreshState();
        return _play;
    }

    ///////////////////////////////////////////////////////////////////////////
    // clicks
    ///////////////////////////////////////////////////////////////////////////

    private void onDetailClick(View view) {
        // The detail click only opens the VIP dialog and has no other action.
        if (tryShowVipDialog()) {
            return;
        }
    }


    @Override
    public void onItemClicked(View view) {

    }

    @Override
    public View.OnClickListener createCheckClickListener() {
        return super.createCheckClickListener();
    }

    public String getPartId() {
        return partId;
    }

    public View.OnClickListener getPlayClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // playAction is read on every click, so a setPlayAction call made after binding
                // still takes effect.
                if (null == playActionOf(PartItemViewModel3.this))
                    return;
                playActionOf(PartItemViewModel3.this).call(catalogIdOf(PartItemViewModel3.this), partIdOf(PartItemViewModel3.this), true);
            }
        };
    }

    public View.OnClickListener getDetailClickListener() {
        return view -> onDetailClick(view);
    }

    public View.OnClickListener getEmptyClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        };
    }


    public View.OnClickListener getVipClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A true result means the click is consumed even if no dialog appeared.
                if (tryShowVipDialog()) {
                    return;
                }
                // dialogAction runs only when visibleProperty from the superclass is false.
                if (null != dialogActionOf(PartItemViewModel3.this) && !visibleProperty.get()) {
                    dialogActionOf(PartItemViewModel3.this).call(catalogIdOf(PartItemViewModel3.this), partIdOf(PartItemViewModel3.this), null, null, partOf(PartItemViewModel3.this) != null ? partOf(PartItemViewModel3.this).getIsTrial() : "");
                }
            }
        };
    }

    public static PartEntity partOf(PartItemViewModel3 vm) {
        return vm.part;
    }

    public static String partIdOf(PartItemViewModel3 vm) {
        return vm.partId;
    }

    public static Action3<String, String, Boolean> playActionOf(PartItemViewModel3 vm) {
        return vm.playAction;
    }


    public static Action5<String, String, ObservableBoolean, PartEntity, String> dialogActionOf(PartItemViewModel3 partItemViewModel2) {
        return partItemViewModel2.dialogAction;
    }

    public static String catalogIdOf(PartItemViewModel3 partItemViewModel2) {
        return partItemViewModel2.catalogId;
    }


    /**
     * Returns currentArticleId, which create sets to the entity's content id, and not articleId.
     * showBuyDialog buys with this value.
     */
    public static String articleIdOf(PartItemViewModel3 partItemViewModel2) {
        return partItemViewModel2.currentArticleId;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_class_book_directory_title_2a;
    }

    @Override
    public View getAnimatedView() {
        // Requires an attached view, because getView() is dereferenced without a check.
        return getView().getBinding().itemLayout;
    }

    @Override
    public ObservableBoolean getStartState() {
        return startState;
    }

    @Override
    public ObservableBoolean getEndState() {
        return endState;
    }


    /**
     * 是否为vip
     *
     * @return 是否为vip
     */
    public boolean tryShowVipDialog() {
        if (vipState.get()) {
            //show dialog
            //是否vip免费
            String vipFree;
            //是否vip专享
            String vipOnly;
            //内容id
            String contentId;
            if (courseDetail != null) {
                vipOnly = courseDetail.getIsVipOnly();
                vipFree = courseDetail.getIsVipFree();
                contentId = courseDetail.getContentId();
                if (getContext() instanceof Activity) {
                    Activity act = (Activity) getContext();
                    DialogCallbackImpl dialogCallback = null;
                    if (getContext() instanceof BaseActivity) {
                        dialogCallback = ((BaseActivity) getContext())
                                .getDialogCallback();
                    } else if (act instanceof BaseCommonVMActivity) {
                        dialogCallback = ((BaseCommonVMActivity) getContext())
                                .getDialogCallback();
                    } else if (act instanceof BasePlayerVMActivity) {
                        dialogCallback = ((BasePlayerVMActivity) getContext()).getDialogCallback();
                    }
                    if (dialogCallback != null) {
                        // Uses the local contentId taken from courseDetail, not the contentId
                        // field of this item.
                        dialogCallback.executeCommonDialog(getContext(), isVideo.get() ? 4 : 3, contentId, vipOnly, vipFree, "0", false, true);
                    }
                }
            }
            return true;
        }
        return false;
    }


    /**
     * 只保留传入的状态为 true，其余状态清空
     */
    public void setStateExclusive(ObservableBoolean state) {
        if (idleState != state)
            idleState.set(false);
        if (lockedState != state)
            lockedState.set(false);
        if (playingState != state)
            playingState.set(false);
        if (vipState != state)
            vipState.set(false);
        state.set(true);
    }


    /**
     * The checks run in order: playing, then free or VIP or trial, then sample. For example, a
     * part of type "free" returns STATE_LOCKED. A part with none of the flags, trial false and
     * sample "0" returns STATE_VIP_ONLY_FREE, which turns on vipState and the VIP dialog.
     */
    public int computeState() {
        if (playingState.get()) {
            return STATE_PLAYING;
        }
        boolean sampleOnly = Strings.isEquals("1", sample);
        boolean vipFree = false;

        boolean trialFree = false;
        if (part != null) {
            // Any one of these is enough: type "free", purchased "1" or limit-free "1".
            trialFree = TextUtils.equals("free", part.getType())
                    || TextUtils.equals("1", part.getIsPurchased())
                    || TextUtils.equals("1", part.getIsLimitFree());
            // This reduces to a non-empty vipType together with either isVipFree or isVipOnly
            // equal to "1".
            vipFree = (TextUtils.equals("1", part.getIsVipFree())
                    && !TextUtils.equals("1", part.getIsVipOnly()) && !TextUtils.isEmpty(part.getVipType()))
                    || (TextUtils.equals("1", part.getIsVipOnly()) && !TextUtils.isEmpty(part.getVipType()));
        }
        if (trialFree || vipFree || trial.get()) {
            return STATE_LOCKED;
        }
        if (sampleOnly) {
            return STATE_NORMAL;
        }
        return STATE_VIP_ONLY_FREE;
    }

    public void refreshState() {
        // Every step below touches the binding, so nothing runs before a view is attached.
        if (!isAttach()) {
            return;
        }
        if (playingState.get()) {
            getView().getBinding().playStatusText.setText("正在播放");
        }
        if (isAudio.get()) {
            // Audio rows always show the "上次收听" listen label.
            getView().getBinding().listenStatusText.setText("上次收听");
        }
        // The order matters: flags are settled first, so the color, typeface and animation steps
        // all see the final playingState.
        playState = computeState();
        updateSelectedState();
        updateTextColor();
        updateTypeface();
        updateAnimation();
    }

    public void updateSelectedState() {
        if (playState == STATE_NORMAL) {
            setStateExclusive(idleState);
        } else if (playState == STATE_VIP_ONLY_FREE) {
            setStateExclusive(vipState);
        } else if (playState == STATE_LOCKED) {
            setStateExclusive(lockedState);
        } else {
            // Covers STATE_PLAYING and any unexpected value set through setState.
            setStateExclusive(playingState);
        }
        playing.set(playingState.get());
    }

    public void updateAnimation() {
        // Returns null when detached, and starting or stopping is skipped then.
        if (getAnimation() == null)
            return;
        // The isRunning checks make repeated refreshes start or stop the animation at most once.
        if (!playingState.get() && getAnimation().isRunning()) {
            getAnimation().stop();
        } else if (playingState.get() && !getAnimation().isRunning()) {
            getAnimation().start();
        }
    }

    @Override
    public <V extends AnimatedStateViewModel> V setChecked(boolean selected) {
        V self = super.setChecked(selected);
        // The background follows the checked state: selectedBackgroundRes when checked,
        // normalBackgroundRes otherwise.
        background.set(getDrawables(selected ? selectedBackgroundRes : normalBackgroundRes));
        return self;
    }

    public void updateTypeface() {
        // Bold titles use 6dp left and 18dp right padding, and normal titles use 8dp and 17dp.
        if (titleBold.get()) {
            getView().getBinding().titleText.setTypeface(Typeface.DEFAULT_BOLD);
            leftPadding.set(getResources().getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_6));
            rightPadding.set(getResources().getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_18));
        } else {
            getView().getBinding().titleText.setTypeface(Typeface.DEFAULT);
            leftPadding.set(getResources().getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_8));
            rightPadding.set(getResources().getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_17));
        }
    }

    public void updateTextColor() {
        // textColor holds a color resource id, not a color value. resolveTextColor turns it into
        // an actual color.
        if (playState == STATE_PLAYING) {
            textColor.set(R.color.color_txt_333333);
        } else if (playState != STATE_NORMAL && playState != STATE_VIP_ONLY_FREE && !isListened.get()) {
            textColor.set(R.color.color_txt_333333);
        } else {
            textColor.set(R.color.color_txt_333333);
        }
    }

    public AnimationDrawable getAnimation() {
        if (!isAttach())
            return null;
        // Assumes the playingImage drawable is an AnimationDrawable, since the cast would
        // otherwise throw.
        return (AnimationDrawable) getView().getBinding().playingImage.getDrawable();
    }

    public int resolveTextColor() {
        // Resolves through the label view's resources while the binding is valid, and through
        // getColors otherwise.
        if (isViewBindingValid() && getView().getBinding().labelText != null)
            return getView().getBinding().labelText.getResources().getColor(textColor.get());
        return getColors(textColor.get());
    }

    ///////////////////////////////////////////////////////////////////////////
    // getter/setter
    ///////////////////////////////////////////////////////////////////////////

    public PartEntity getPart() {
        return part;
    }

    public PartItemViewModel3 setPart(PartEntity part) {
        this.part = part;
        return this;
    }


    public PartItemViewModel3 setCurrentArticleId(String id) {
        this.currentArticleId = id;
        return this;
    }

    /**
     * 设定catalogId
     *
     * @param catalogId catalogId
     * @return PartItemViewModel3
     */
    public PartItemViewModel3 setCatalogId(String catalogId) {
        this.catalogId = catalogId;
        return this;
    }

    public static PartItemViewModel3 createFor(PartEntity partEntity) {
        return create(PartItemViewModel3.class, partEntity);
    }


    /**
     * 按 PartEntity 创建条目
     *
     * @param vm2Class 自定义类型
     * @param entity   PartEntity
     */
    public static <V extends PartItemViewModel3> V create(Class<V> vm2Class, PartEntity entity) {
        // A limit-free part is always treated as purchased "1". Otherwise the entity's own
        // purchased flag is used.
        String limitFreePurchased = "1";
        PartItemViewModel3 vm2 = null;
        try {
            vm2 = vm2Class.newInstance();
            // "video" and "avideo" both set isVideo. An "avideo" item whose media type is "audio"
            // sets isAudio too, so such a row is both video and audio.
            vm2.setPurchased(!entity.getIsLimitFree().equals("1") ? entity.getIsPurchased() : limitFreePurchased)
                    .setSample(entity.getIsSample())
                    .setVideo(Strings.isEquals(entity.getContentMediaTypeEn(), "video")
                            || (Strings.isEquals(entity.getContentMediaTypeEn(), "avideo")))
                    .setAudio((Strings.isEquals(entity.getContentMediaTypeEn(), "avideo")
                            && Strings.isEquals(entity.getMediaTypeEn(), "audio")))
                    .setFinishLearned(entity.getIsFinishLearned())
                    .setCatalogId(entity.getCatalogId())
                    .setContentId(entity.getContentId())
                    .setPartId(entity.getPartId())
                    .setTitle(entity.getTitle())
                    .setSortNumber(entity.getSortNumber())
                    .setTrial(entity.getIsTrial())
                    .setCurrentArticleId(entity.getContentId())
                    .setContentType(entity.getType())
                    .setDurationText(entity.getMediaDurationStr())
                    .setPosterUrl(entity.getVideoPoster())
                    .setListened(entity.getIsListened())
                    .setPart(entity);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        }
        // This is an unchecked cast, and it returns null when instantiation failed.
        return (V) vm2;
    }

    public PartItemViewModel3 setMediaData(MediaDataEntity mediaData) {
        this.mediaData = mediaData;
        return this;
    }

    public PartItemViewModel3 setNormalBackgroundRes(int normalBackgroundRes) {
        this.normalBackgroundRes = normalBackgroundRes;
        return this;
    }

    @Override
    public ObservableBoolean getChecked() {
        return super.getChecked();
    }

    /**
     * Sets selectable, not the checked state.
     */
    public void setSelected(Boolean selected) {
        selectable.set(selected);
    }

    public PartItemViewModel3 setVideo(boolean video) {
        isVideo.set(video);
        return this;
    }

    public PartItemViewModel3 setAudio(boolean audio) {
        isAudio.set(audio);
        return this;
    }

    public PartItemViewModel3 setSample(String sample) {
        this.sample = sample;
        return this;
    }

    public PartItemViewModel3 setPurchased(String purchased) {
        this.purchased = purchased;
        return this;
    }

    /**
     * Any value other than "0", including null, marks the item as a trial.
     */
    public PartItemViewModel3 setTrial(String trial) {
        if ("0".equals(trial))
            this.trial.set(false);
        else
            this.trial.set(true);
        return this;
    }

    public PartItemViewModel3 setOnDialogClick(ClickListener onClick) {
        this.dialogListener = onClick;
        return this;
    }


    public PartItemViewModel3 setTitle(String title) {
        this.title.set(title);
        return this;
    }

    public PartItemViewModel3 setSortNumber(String sortNumber) {
        this.sortNumber.set(sortNumber);
        return this;
    }

    public PartItemViewModel3 setPosterUrl(String posterUrl) {
        this.posterUrl.set(posterUrl);
        return this;
    }

    public PartItemViewModel3 setProgressField(ObservableInt progressField) {
        this.progress = progressField;
        return this;
    }

    public PartItemViewModel3 setProgress(int progress) {
        this.progress.set(progress);
        return this;
    }

    public PartItemViewModel3 setPlayAction(Action3<String, String, Boolean> action) {
        playAction = action;
        return this;
    }

    public PartItemViewModel3 setDialogAction(Action5<String, String, ObservableBoolean, PartEntity, String> action) {
        dialogAction = action;
        return this;
    }

    public PartItemViewModel3 setListened(String listened) {
        // Any value other than "0", including null, marks the item as listened.
        if ("0".equals(listened))
            this.isListened.set(false);
        else
            this.isListened.set(true);
        return this;
    }

    public PartItemViewModel3 setState(int state) {
        this.playState = state;
        return this;
    }

    public PartItemViewModel3 setContentType(String contentType) {
        this.contentType.set(contentType);
        return this;
    }

    public PartItemViewModel3 setDurationText(String durationText) {
        this.durationText.set(durationText);
        return this;
    }

    public PartItemViewModel3 setArticleId(String articleId) {
        this.articleId = articleId;
        return this;
    }

    public PartItemViewModel3 setPartId(String partId) {
        this.partId = partId;
        return this;
    }

    public PartItemViewModel3 setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    @Override
    public PartItemViewModel3 setBindingTag(String sourceId) {
        this.sourceId = sourceId;
        return this;
    }

    @Override
    public String getBindingTag() {
        return sourceId;
    }

    @Override
    public String getText() {
        return getBindingTag();
    }

    public PartItemViewModel3 setCourseDetail(CourseDetailEntity courseDetail) {
        this.courseDetail = courseDetail;
        return this;
    }

    public ClickListener getDialogListener() {
        return dialogListener;
    }

    public PartItemViewModel3 setFinishLearned(String finishLearned) {
        this.finishLearned = finishLearned;
        return this;
    }

    public PartItemViewModel3 setBold(boolean bold) {
        this.titleBold.set(bold);
        return this;
    }

    /**
     * 设置收听记录
     */
    public PartItemViewModel3 setListenRecord(ArticalRecordUserDataEntity entity) {
        // entity and its last listened article id must be non-null. When the time is not a whole
        // number of seconds, the exception is printed and playTimeText keeps its old value.
        listenedPercent.set(entity.getLastListenedPercent() + "%");
        lastPlayed.set(entity.getLastListenedArticleId().equals(articleId));
        try {
            int seek = Integer.parseInt(entity.getLastListenedTime());
            playTimeText.set("播放至 " + formatDuration(seek));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }


    /**
     * 设置播放总次数
     */
    public PartItemViewModel3 setPlayCount(Integer playCount) {
        // A null count is shown as "0".
        String countText = playCount != null ? String.valueOf(playCount) : "0";
        this.playCount.set(countText);
        return this;
    }

    /**
     * getter for playCount
     */
    public ObservableField<String> getPlayCountField() {
        return playCount;
    }

    public void subscribeEvents() {
        PartItemViewModel3 vm = this;
        // Up to 1000 events are buffered under backpressure. observeOn moves handlePlayerStatus
        // and onStatusChanged onto the main thread, which is required because both change views.
        // Events whose status passes the filter are then handled by onStatusChanged.
        eventSubscription = RxBus.getDefault().receiveEvent(PlayStatusEvent.class, EventConstants.EVENT_PLAYER_STATUS)
                .onBackpressureBuffer(1000)
                .subscribeOn(Schedulers.from(executor))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .filter(event -> vm.handlePlayerStatus(event))
                .doOnNext(this::onStatusChanged)
                .doOnError(RxActions.printThrowable())
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }


    public void onStatusChanged(PlayStatusEvent event) {
        // 这些状态下不再显示正在播放
        switch (event.getPlayStatus()) {
            // Statuses 11, 12, 13 and 16 clear playingState before the refresh. refreshState has
            // already run inside the filter, so the row refreshes twice per accepted event.
            case 11:
            case 12:
            case 13:
            case 16:
                playingState.set(false);
                break;
            default:
                break;
        }
        refreshState();
    }

    public final void showUnlimitedDialog(String actId, String actName) {
        // The dialog's button uses whatever dialogListener is set when the dialog is built.
        Dialog dialog = new OneButtonComCenterDialog(getContext(),
                getStrings(R.string.text_one_btn_unlimited_dialog),
                getStrings(R.string.text_join_vip_unlimited),
                getStrings(R.string.text_buy_content_tip),
                dialogListener);
        //弹框统计
        EventTracker.getInstance()
                .trackPayPup(this.currentArticleId);
        // The popup is tracked with currentArticleId before it is shown.
        dialog.show();
    }

    public final void showBuyDialog(String titleContent, String buttonNotice, boolean vip) {
        new OneButtonCenterDialog(getContext(), titleContent, buttonNotice, new Action0() {
            @Override
            public void call() {
                // Double taps are dropped.
                if (ClickDebouncer.isFastClick()) { // fast double click
                    return;
                }
                // Binding a phone takes priority over buying. This applies when the auth flag is
                // "1" and no phone is stored.
                if (UserSession.getInstance().getUserAuth().get() != null && "1".equals(UserSession.getInstance().getUserAuth().get().getNeedBindPhone()) && Strings.isEmpty((UserSession.getInstance().getPhone().get()))) {
                    //需要绑定手机
                    LoginOrRegisterActivity.launchWithUserAuth(AppManager.currentActivity(), 2, UserSession.getInstance().getUserAuth().get());
                    return;
                }
                if (UserSession.isLoggedIn()) {
                    if (!vip) {
                        // A non-VIP buy uses currentArticleId through articleIdOf.
                        PayController.getInstance(getContext()).buyCourseWithoutCloseContext(getContext(), articleIdOf(PartItemViewModel3.this));
                    } else {
                        // A VIP buy opens the stored "vip_link" URL only when it is non-empty. The
                        // context must be an Activity for the cast.
                        String url = AppPrefs.getInstance().getString("vip_link");
                        if (!TextUtils.isEmpty(url)) {
                            try {
                                WebViewHelper.openNativeUrl((Activity) getContext(), url);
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
        //弹框统计
        EventTracker.getInstance()
                .trackPayPup(this.currentArticleId);
    }


    ///////////////////////////////////////////////////////////////////////////
    // formatting
    ///////////////////////////////////////////////////////////////////////////

    /**
     * @param sec 总秒数
     * @return 格式化秒->格式化时间  01:00:22
     */
    public String formatDuration(int sec) {
        StringBuilder sb = new StringBuilder();
        if (sec <= 0) {
            sb.append("00:00");
            return sb.toString();
        }
        int minute = sec / 60;
        if (minute < 60) {
            int second = sec % 60;
            sb.append(twoDigits(minute)).append(":").append(twoDigits(second));
            return sb.toString();
        }
        int hour = minute / 60;
        if (hour > 99) {
            return "99:59:59";
        }
        minute = minute % 60;
        int second = sec - hour * 3600 - minute * 60;
        sb.append(twoDigits(hour)).append(":").append(twoDigits(minute)).append(":").append(twoDigits(second));
        return sb.toString();
    }

    /**
     * Pads values from 0 to 9 with a leading zero. Negative values and values of 10 or more are
     * returned unchanged.
     */
    public static String twoDigits(int n) {
        if (n >= 0 && n < 10)
            return "0" + Integer.toString(n);
        else
            return n + "";
    }


}
