/*
 * View model for one question row in a list: author avatar and nickname, text, an optional audio
 * clip, a support count and a VIP badge. It is built by fromQuestion or filled by bindQuestion
 * from a QuestionEntity. Then onViewAttached derives the audio and visibility fields, wires click
 * listeners, and opens two RxBus subscriptions. A like tap goes through requestSupport to
 * ContentApi, updates the entity's count and broadcasts a PriseResultEntity on EVENT_COMMENT,
 * which every attached row with the same question id applies to its own fields. Playback events on
 * EVENT_QUESTION_PLAYSUB drive the time label, spectrum and play icon, and onDestroy releases all
 * three subscriptions.
 */
package app.book.viewmodel;

import app.api2.ContentApi;
import app.card.PlayerController;
import app.databinding.ClassBookQuestionBinding;
import app.router.WebViewHelper;
import app.user.UserSession;
import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.DateUtils2;
import app.util.ScreenUtils2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.MusicInfoEntity;
import com.elrelor.android.entity.PriseResultEntity;
import com.elrelor.android.entity.QuestionEntity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;

import io.galvafen.library.Config;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.AdapterInterface;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.util.Strings;

import java.util.Objects;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class QuestionItemViewModel extends BaseViewModel<AdapterInterface<ClassBookQuestionBinding>> {
    public ObservableField<String> avatarUrl = new ObservableField<>();
    public ObservableField<String> nickname = new ObservableField<>();
    public String parentId;
    public ObservableField<String> supportCount = new ObservableField<>();
    public ObservableField<String> content = new ObservableField<>();
    public ObservableField<String> publishTime = new ObservableField<>();
    public String audioUrl; // 音频Url
    /**
     * Clip length in whole seconds as a string; onViewAttached parses it into audioSeconds and
     * formats it with "000" appended under the "mm:ss" pattern into totalTime, e.g. "75" is
     * formatted from "75000".
     */
    public String audioTime;
    public int audioSeconds;
    public String totalTime;
    public ObservableBoolean textVisible = new ObservableBoolean(false);
    /**
     * Set from the audio-open flag when the question has audio, otherwise from the text-open flag.
     */
    public ObservableField<Boolean> openFlag = new ObservableField<>(false);
    public ObservableField<Boolean> hasAudio = new ObservableField<>(false);
    public ObservableBoolean supported = new ObservableBoolean(false);
    public ObservableBoolean self = new ObservableBoolean(false);
    public ObservableBoolean showAction = new ObservableBoolean(true);
    public ObservableBoolean vip = new ObservableBoolean(false);
    public Action1<String> clickCallback;
    public String questionId;
    /**
     * The three subscriptions are kept so onDestroy can release them; supportSubscription is also
     * cancelled before each new support request.
     */
    public Subscription priseSubscription;
    public Subscription supportSubscription;
    public Subscription playSubscription;
    /**
     * Read by getPlaceholderDrawable, which is separate from the avatar placeholder returned by
     * getPlaceHolderRes.
     */
    public int placeholderRes = io.galvafen.library.R.drawable.ripple_default;
    public QuestionEntity question;
    /**
     * Receives openSource when the badge is tapped; while null, badge taps do nothing.
     */
    public PlayerController audioListener;
    /**
     * Switches between the play and pause drawables; playIconState itself is never set, only
     * notifyChange is called on it each time this value changes.
     */
    public int playIconRes = R.drawable.ic_play_circle;
    public ObservableBoolean playIconState = new ObservableBoolean(true);

    /**
     * Returns the view model untouched when either argument is null. VIP is set only for the vip
     * type "lixiangjia", and support only when isSupported is "1". Unlike fromQuestion, bindUser
     * is not called, so the nickname is not trimmed.
     */
    public static QuestionItemViewModel bindQuestion(QuestionItemViewModel viewModel, QuestionEntity question) {
        if (question == null || viewModel == null) {
            return viewModel;
        }
        return viewModel
                .setQuestion(question)
                .setQuestionId(question.getQuestionId())
                .setAvatarUrl(question.getUser() == null ? null : question.getUser().getAvatarUrl())
                .setNickname(question.getUser() == null ? null : question.getUser().getNickname())
                .setVip(question.getUser() != null && TextUtils.equals("lixiangjia", question.getUser().getVipType()))
                .setSupported(Strings.isEquals(question.getIsSupported(), "1"))
                .setSupportCount(question.getSupportCnt())
                .setPublishTime(question.getPublishTime())
                .setContent(question.getText());
    }

    /**
     * The question must be non-null since it is dereferenced at once; here any non-empty vip type
     * sets VIP, and bindUser then rewrites avatar and nickname, trimming the nickname or using ""
     * when it is empty.
     */
    public static QuestionItemViewModel fromQuestion(QuestionEntity question) {
        QuestionItemViewModel viewModel = new QuestionItemViewModel()
                .setQuestion(question)
                .setQuestionId(question.getQuestionId())
                .setAvatarUrl(question.getUser() == null ? null : question.getUser().getAvatarUrl())
                .setNickname(question.getUser() == null ? null : question.getUser().getNickname())
                .setVip(question.getUser() != null && !TextUtils.isEmpty(question.getUser().getVipType()))
                .setSupported(Strings.isEquals(question.getIsSupported(), "1"))
                .setSupportCount(question.getSupportCnt())
                .setPublishTime(question.getPublishTime())
                .setContent(question.getText());
        viewModel.bindUser(question.getUser(), viewModel);
        return viewModel;
    }

    /**
     * 点赞
     */
    private void onSupportClick(View view) {
        if (ClickDebouncer.isFastClick()) return;
        // Two gates: when showLoginIfNeeded returns true nothing more happens; otherwise a
        // logged-out user gets the "login_from" source stored and the login screen opened.
        if (UserSession.getInstance().showLoginIfNeeded()) {
            return;
        }
        if (!UserSession.isLoggedIn()) {
            Config.putString("login_from", "评论列表点赞");
            LoginOrRegisterActivity.launch(getContext());
            return;
        }

        // Action 2 withdraws an existing support and 1 adds one; the same code is sent to
        // ContentApi and later given to updateSupportState.
        if (supported.get()) {
            requestSupport(2);
        } else {
            requestSupport(1);
        }
    }

    /**
     * 播放 原音
     */
    private void onAudioPlayClick(View view) {
        if (TextUtils.isEmpty(audioUrl)) {
            return;
        }
        if (audioListener != null) {
            // Passes the question id along with the url.
            audioListener.openSource(audioUrl, questionId, false);
        }
    }

    /**
     * 回调
     */
    private void onItemClick(View view) {
        if (clickCallback != null && !TextUtils.isEmpty(questionId)) {
            clickCallback.call(questionId);
        }
    }

    /**
     * Vip type defaults to "" when the question, user or type is missing. Both "" and "lixiangjia"
     * map to the VIP_BUY_LXJ365 url, "lixiangjia_trial" to VIP_BUY_LXJTRIAL365, and any other type
     * leaves the url empty so nothing opens. Exceptions from the Activity cast or opening the page
     * are printed.
     */
    private void onVipClick(View view) {
        if (ClickDebouncer.isFastClick()) return;
        String vipType = "";
        if (question != null && question.getUser() != null && !TextUtils.isEmpty(question.getUser().getVipType())) {
            vipType = question.getUser().getVipType();
        }
        String url = "";
        if (TextUtils.equals("lixiangjia", vipType) || TextUtils.isEmpty(vipType)) {
            url = AppPrefs.getInstance().getString("VIP_BUY_LXJ365");
        } else if (TextUtils.equals("lixiangjia_trial", vipType)) {
            url = AppPrefs.getInstance().getString("VIP_BUY_LXJTRIAL365");
        }
        if (!TextUtils.isEmpty(url)) {
            try {
                WebViewHelper.openNativeUrl(((Activity) getContext()), url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 回调
     */
    private void postSupportEvent(Object o) {
        // Runs after updateSupportState, so the flag and the entity's raw count are already
        // updated; this row's own subscribePriseEvents receives it too, which is how supportCount
        // gets refreshed after a request.
        RxBus.getDefault().send(new PriseResultEntity().setPriseId(questionId).setPrise(supported.get()).setPriseNum(question.getSupportCnt()), EventConstants.EVENT_COMMENT);
    }

    /**
     * 出错处理
     */
    private void onSupportError(Throwable throwable) {
        // A failed request only hides the loading indicator; supported and the count stay as they
        // were.
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    /**
     * 隐藏进度
     */
    private void hideLoading() {
        // Both loading helpers act only when the context implements MaterLoaingInterface.
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    /**
     * 显示进度
     */
    private void showLoading() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).showMaterLoading(getContext(), R.string.loading);
        }
    }

    /**
     * 点赞处理
     */
    private void updateSupportState(int action, Object o) {
        // The count becomes 0 when it is empty, contains "-" or does not parse. Adding turns "5"
        // into "6"; withdrawing turns "5" into "4", and both "1" and "0" into "0" because the
        // result is clamped at zero. The displayed supportCount is not touched here.
        String supportCnt = question.getSupportCnt();
        int value = 0;
        if (!TextUtils.isEmpty(supportCnt) && !supportCnt.contains("-")) {
            try {
                value = Integer.parseInt(supportCnt);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        if (action == 1) {
            supported.set(true);
            question.setSupportCnt(value + 1 + "");
        } else {
            supported.set(false);
            question.setSupportCnt(value - 1 > 0 ? value - 1 + "" : 0 + "");
        }
    }

    /**
     * 播放事件
     */
    @SuppressLint("SetTextI18n")
    public final void subscribePlayEvents(String questionId) {
        // The question id is captured from the argument, so each event is compared with the id
        // given at subscribe time.
        playSubscription = RxBus.getDefault()
                .receiveEvent(MusicInfoEntity.class, EventConstants.EVENT_QUESTION_PLAYSUB)
                .subscribeOn(Schedulers.io())
                .compose(RxFilter.filterNotNull())
                .doOnNext(musicInfo -> updatePlayProgress(questionId, musicInfo))
                .compose(RxVMLifecycle.bindViewModel(QuestionItemViewModel.this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--playSub--"));
    }

    /**
     * 更新进度
     */
    private void updatePlayProgress(String questionId, MusicInfoEntity musicInfo) {
        // Status codes on the matching question: 1 shows progress and the pause icon, 4 shows the
        // pause icon with "00:00" and zero progress, 3 restores the play icon, the total time and
        // hides the tag, and 2 only restores the play icon.
        String itemQuestionId = musicInfo.getQuestionId();
        String currentTime = musicInfo.getCurrentTime();
        int status = musicInfo.getStatus();

        if (TextUtils.equals(itemQuestionId, questionId)) {
            if (status == 1) {
                // Position divided by 1000 so it can be compared with audioSeconds.
                int pos = musicInfo.getPlayingPosition() / 1000;
                // Each icon change is checked first so notifyChange fires only on a real switch.
                if (playIconRes != R.drawable.ic_pause_circle) {
                    playIconRes = R.drawable.ic_pause_circle;
                    if (playIconState != null) playIconState.notifyChange();
                }
                // Once the position reaches the clip length the label stays on totalTime instead
                // of the player's current time.
                if (pos < audioSeconds) {
                    getView().getBinding().time.setText(currentTime);
                } else {
                    getView().getBinding().time.setText(totalTime);
                }
                // E.g. 30 of 120 seconds gives 25; a zero length gives 0 instead of dividing by
                // zero.
                int progress = audioSeconds == 0 ? 0 : (int) (pos * 1f / audioSeconds * 100);

                getView().getBinding().spectrum.setCurrent(progress);
                if (getView().getBinding().tag.getVisibility() != View.VISIBLE)
                    getView().getBinding().tag.setVisibility(View.VISIBLE);
            } else if (status == 4) {
                if (playIconRes != R.drawable.ic_pause_circle) {
                    playIconRes = R.drawable.ic_pause_circle;
                    if (playIconState != null) playIconState.notifyChange();
                }
                getView().getBinding().time.setText("00:00");
                getView().getBinding().spectrum.setCurrent(0);
                if (getView().getBinding().tag.getVisibility() != View.VISIBLE)
                    getView().getBinding().tag.setVisibility(View.VISIBLE);
            } else if (status == 3) {
                if (playIconRes != R.drawable.ic_play_circle) {
                    playIconRes = R.drawable.ic_play_circle;
                    if (playIconState != null) playIconState.notifyChange();

                    // The label is restored only when the icon actually switched back to play.
                    if (!TextUtils.equals(getView().getBinding().time.getText().toString(), totalTime))
                        getView().getBinding().time.setText(totalTime);
                }
                if (getView().getBinding().tag.getVisibility() == View.VISIBLE)
                    getView().getBinding().tag.setVisibility(View.GONE);
            } else if (status == 2) {
                if (playIconRes != R.drawable.ic_play_circle) {
                    playIconRes = R.drawable.ic_play_circle;
                    if (playIconState != null) playIconState.notifyChange();
                }
            }
        } else {
            // Events for another question reset this row: play icon, hidden tag and its own length
            // in the label.
            if (playIconRes != R.drawable.ic_play_circle) {
                playIconRes = R.drawable.ic_play_circle;
                if (playIconState != null) playIconState.notifyChange();
            }
            if (getView().getBinding().tag.getVisibility() == View.VISIBLE)
                getView().getBinding().tag.setVisibility(View.GONE);
            if (!TextUtils.equals(getView().getBinding().time.getText().toString(), audioTime)) {
                getView().getBinding().time.setText(DateUtils2.formatDateWithPattern(audioTime + "000", "mm:ss"));
            }
        }
    }

    /**
     * 请求点赞
     */
    public final void requestSupport(int action) {
        // An empty id, "0" or a non-numeric id sends no request.
        if (TextUtils.isEmpty(questionId) || TextUtils.equals("0", questionId)) return;
        int id;
        try {
            id = Integer.parseInt(questionId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }

        // Cancels a pending request so only the latest tap updates the state.
        if (supportSubscription != null && !supportSubscription.isUnsubscribed()) {
            supportSubscription.unsubscribe();
        }
        // Order of steps: the loader shows on subscribe, the result is applied and then broadcast
        // on the main thread, and either error or completion hides the loader.
        supportSubscription = ContentApi.updateContentState(id, action)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((o) -> updateSupportState(action, o))
                .doOnNext(o -> postSupportEvent(o))
                .doOnError(throwable -> onSupportError(throwable))
                .doOnCompleted(() -> hideLoading())
                .compose(RxVMLifecycle.bindViewModel(QuestionItemViewModel.this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--supports--"));

    }

    /**
     * 订阅点赞事件
     */
    @SuppressLint("NewApi")
    public final void subscribePriseEvents() {
        // Only events whose support id equals this row's question id get through, including the
        // ones this row posts itself.
        priseSubscription = RxBus.getDefault().receiveEvent(PriseResultEntity.class, EventConstants.EVENT_COMMENT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(Objects::nonNull)
                .filter(this::matchesPrise)
                .doOnNext(this::applyPriseResult)
                .compose(RxVMLifecycle.bindViewModel(QuestionItemViewModel.this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subUpdatePriseModelData--"));
    }

    @Override
    public void onDestroy() {
        // All three subscriptions are released and cleared before the base class is destroyed.
        if (priseSubscription != null && !priseSubscription.isUnsubscribed()) {
            priseSubscription.unsubscribe();
        }
        priseSubscription = null;

        if (supportSubscription != null && !supportSubscription.isUnsubscribed()) {
            supportSubscription.unsubscribe();
        }

        if (playSubscription != null && !playSubscription.isUnsubscribed()) {
            playSubscription.unsubscribe();
        }

        playSubscription = null;
        supportSubscription = null;
        audioListener = null;
        super.onDestroy();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onViewAttached(View view) {
        // The question must already be set through fromQuestion, bindQuestion or setQuestion;
        // audioUrl and questionId are read from it again on every attach.
        this.audioUrl = question.getAudioUrl();
        this.questionId = question.getQuestionId();
        if (!TextUtils.isEmpty(audioUrl)) {
            hasAudio.set(true);
        } else {
            hasAudio.set(false);
        }
        String userId = question.getUserId();// 提问者ID
        String recordId = "";
        try {
            // A failed lookup leaves recordId as the empty string.
            recordId = UserSession.getInstance().getUserRecordId().get(); // 用户登录时的ID
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean isSelf = TextUtils.equals(userId, recordId);
        self.set(isSelf);
        if (hasAudio.get()) {
            // "1" is the only value that counts as open.
            if (TextUtils.equals("1", question.getAudioIsOpen())) {
                openFlag.set(true);
            } else {
                openFlag.set(false);
            }
        } else {
            if (TextUtils.equals("1", question.getTextIsOpen())) {
                openFlag.set(true);
            } else {
                openFlag.set(false);
            }
        }
        // The shares view gets a listener that does nothing.
        getView().getBinding().shares.setOnClickListener(v -> onEmptyClick(v));

        this.audioTime = question.getAudioTime();
        // Without a clip length, the time label, tag text and the audio fields are left as they
        // were; when present, it must be numeric for parseInt.
        if (!TextUtils.isEmpty(audioTime)) {
            this.audioSeconds = Integer.parseInt(audioTime);
            this.totalTime = DateUtils2.formatDateWithPattern(audioTime + "000", "mm:ss");
            getView().getBinding().time.setText(totalTime);
            getView().getBinding().tag.setText("/ " + totalTime);
        }
        // Text is capped at four lines and laid out at screen width minus 48 dp; the close text is
        // posted so it runs later on the view's queue.
        getView().getBinding().description.setMaxLines(4);
        if (!TextUtils.isEmpty(question.getText())) {
            getView().getBinding().description.setLayoutWidth(ScreenUtils2.getScreenWidth(AppContext.getInstance()) - ScreenUtils2.dpToPxInt(48));
            getView().getBinding().description.setOnClickListener(v -> onTextClick(v));
            getView().getBinding().description.post(this::updateCloseText);
        } else {
            getView().getBinding().description.setOnClickListener(null);
        }
        getView().getBinding().badge.setOnClickListener(v -> onAudioPlayClick(v));
        getView().getBinding().likes.setOnClickListener(v -> onItemClick(v));
        // Both bus subscriptions are opened on every attach.
        subscribePriseEvents();
        subscribePlayEvents(questionId);

        // Only the two known vip types change the cover image; other types leave it as it is.
        if (getVip().get() && question.getUser() != null) {
            String vipType = question.getUser().getVipType();
            if (TextUtils.equals("lixiangjia", vipType)) {
                getView().getBinding().cover.setImageResource(R.drawable.ic_vip_flag_total);
                getView().getBinding().cover.setNotShadow(true);
            } else if (TextUtils.equals("lixiangjia_trial", vipType)) {
                getView().getBinding().cover.setImageResource(R.drawable.ic_vip_flag_not_total);
                getView().getBinding().cover.setNotShadow(true);
            }
        }
    }

    /**
     * A null user changes nothing; the view model to update is passed in rather than taken from
     * this.
     */
    public void bindUser(QuestionEntity.UserBean user, QuestionItemViewModel questionItemViewModel) {
        if (user != null) {
            questionItemViewModel.setAvatarUrl(user.getAvatarUrl());
            questionItemViewModel
                    .setNickname(Strings.isEmpty(user.getNickname()) ? "" : user.getNickname().trim());
        }
    }

    @Override
    public int getPlaceHolderRes() {
        return R.drawable.ic_default_avatar;
    }

    @Override
    public void setDayNightModeThings(boolean isDay) {
        super.setDayNightModeThings(isDay);
        // Notifying again after a day/night switch lets the play icon be fetched again through
        // getPlayIcon.
        if (isViewBindingValid()) {
            if (playIconState != null) playIconState.notifyChange();
        }
    }

    public static void onEmptyClick(View v) {
    }

    private void onTextClick(View v) {
        getView().getBinding().description.toggle();
    }

    private void updateCloseText() {
        getView().getBinding().description.setCloseText(question.getText());
    }

    /**
     * 是否匹配当前问题
     */
    private Boolean matchesPrise(PriseResultEntity priseResultEntity) {
        return Strings.isEquals(questionId, priseResultEntity.getPriseId());
    }

    /**
     * 更新点赞
     */
    private void applyPriseResult(PriseResultEntity priseResultEntity) {
        applyPriseEntity(this, priseResultEntity);
    }

    /**
     * 点赞相关
     */
    public static QuestionItemViewModel applyPriseEntity(QuestionItemViewModel widget, PriseResultEntity priseResultEntity) {
        // A null event or widget returns the widget unchanged; otherwise the event's flag and raw
        // count are applied.
        return priseResultEntity == null || widget == null ? widget : widget
                .setSupported(priseResultEntity.isPrise())
                .setSupportCount(priseResultEntity.getPriseNum());
    }

    public ObservableBoolean getSupported() {
        return supported;
    }


    public ObservableField<String> getSupportCount() {
        return supportCount;
    }

    public String getQuestionId() {
        return questionId;
    }

    public ObservableBoolean getVip() {
        return vip;
    }

    public Drawable getPlayIcon() {
        // The drawable is resolved from the badge's context by the current playIconRes.
        return getView().getBinding().badge.getContext().getDrawable(playIconRes);
    }

    public ObservableBoolean getShowAction() {
        return showAction;
    }

    public ObservableBoolean getTextVisible() {
        return textVisible;
    }

    public View.OnClickListener getLikeClickListener() {
        return v -> onSupportClick(v);
    }

    public View.OnClickListener getVipClickListener() {
        return v -> onVipClick(v);
    }

    public QuestionItemViewModel setAvatarUrl(String avatarUrl) {
        this.avatarUrl.set(avatarUrl);
        return this;
    }

    public QuestionItemViewModel setNickname(String nickname) {
        this.nickname.set(nickname);
        return this;
    }

    public QuestionItemViewModel setAudioListener(PlayerController listener) {
        this.audioListener = listener;
        return this;
    }

    public QuestionItemViewModel setContent(String content) {
        this.content.set(content);
        return this;
    }

    @SuppressLint("SimpleDateFormat")
    public QuestionItemViewModel setPublishTime(String publishTime) {
        this.publishTime.set(publishTime);
        return this;
    }

    public String getParentId() {
        return parentId;
    }

    public QuestionItemViewModel setParentId(String parentId) {
        this.parentId = parentId;
        return this;
    }

    public QuestionItemViewModel setClickCallback(Action1<String> clickCallback) {
        this.clickCallback = clickCallback;
        return this;
    }

    public QuestionItemViewModel setQuestion(QuestionEntity question) {
        this.question = question;
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_class_book_quesstion;
    }

    public ObservableField<String> getAvatarUrl3() {
        return avatarUrl;
    }

    public ObservableField<String> getNickname3() {
        return nickname;
    }

    public Drawable getPlaceholderDrawable() {
        return getDrawables(placeholderRes);
    }

    public ObservableField<String> getContent() {
        return content;
    }

    public ObservableField<String> getPublishTime() {
        return publishTime;
    }

    public QuestionItemViewModel setSupported(boolean supported) {
        this.supported.set(supported);
        return this;
    }

    public QuestionItemViewModel setSupportCount(String supportCount) {
        // "0" or null shows the placeholder "赞" instead of a number; any other value, e.g. "12",
        // is shown as given.
        this.supportCount.set("0".equals(supportCount) || supportCount == null ? "赞" : supportCount);
        return this;
    }

    public QuestionItemViewModel setQuestionId(String questionId) {
        this.questionId = questionId;
        return this;
    }

    public QuestionItemViewModel setVip(boolean vip) {
        this.vip.set(vip);
        return this;
    }

    public QuestionItemViewModel setShowAction(boolean showAction) {
        this.showAction.set(showAction);
        return this;
    }

    public QuestionItemViewModel setTextVisible(boolean textVisible) {
        this.textVisible.set(textVisible);
        return this;
    }
}
