/*
 * Hosts an in-app web page screen: it builds a toolbar with back, close and share buttons and a
 * title, then creates a WebViewModel in onViewAttached and hands it the toolbar pieces. Share,
 * share-info, poster and title events arrive over RxBus, and the share ones are acted on only when
 * the event's hash equals the web delegate's hashCode. When the page sends recording events with
 * extraId "4", it shows a text-only input bar backed by an AudioPlayer and reports each playback
 * state as a MusicInfoEntity on EVENT_QUESTION_PLAYSUB. The expected order is constructor, then
 * the chained setters, then onViewAttached, then onResume (which consumes pending popup data),
 * then onDestroy (which releases the player and the share subscription).
 */
package app.browser;

import app.card.PlayerController;
import app.common.KeyboardHelper;
import app.databinding.ActivityBrowserWebViewBinding;
import app.router.WebViewHelper;
import app.share4.ShareHelper;
import app.util.AudioPlayer;
import app.util.ClickDebouncer;
import app.util.ScreenUtils2;
import app.viewmodel2.StatusBarViewModel2;
import app.viewmodel2.TextItemViewModel;
import app.viewmodel2.TopicQuestionEditViewModel;
import app.viewmodel4.BrowserBottomBarViewModel;
import app.widget.ActionItemViewModel;
import app.widget.SectionViewModel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ObservableField;

import com.alibaba.fastjson.JSONObject;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.H5PayCallBack;
import com.elrelor.android.entity.H5ShareEntity;
import com.elrelor.android.entity.H5SharePoster;
import com.elrelor.android.entity.MusicInfoEntity;
import com.elrelor.android.entity.VipPopEntity;
import com.elrelor.android.entity.WebPopBean;
import com.elrelor.android.entity.params.NoteShareParams;
import com.elrelor.android.entity.params.ShareParams;
import com.elrelor.android.entity.params.SoftKeyBoardEntity;
import com.elrelor.android.view.dialog.ArticleShareImageDialog;
import com.elrelor.android.view.dialog.BookShareDialog;
import com.elrelor.android.view.dialog.PosterShareDialog;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.util.gson.Gsons;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 打开浏览器
 */
public class BrowserViewModel extends BaseViewModel<ActivityInterface<ActivityBrowserWebViewBinding>> implements AudioPlayer.AudioPlayerListener {
    /**
     * Toolbar title, cut to at most 14 characters. It is set by the constructor, share-info events
     * and title events, and its value at attach time becomes the web delegate's tag.
     */
    public ObservableField<String> titleText = new ObservableField<>();
    public ActionItemViewModel leftBar;
    public ActionItemViewModel closeBar;
    public ActionItemViewModel shareBar;
    public SectionViewModel titleBar;
    public StatusBarViewModel2 placeholderView;
    public TopicQuestionEditViewModel inputBar;
    public PlayerController playbackBridge;
    /**
     * Loading state passed to the WebViewModel in onViewAttached, which owns its updates.
     */
    public RxProperty<Boolean> loadingFlag = new RxProperty<>(false);
    public String url;
    public boolean tipEnabled = false;
    public WebViewModel webDelegate;
    public boolean fullScreen = false;
    /**
     * Last entity accepted by onShareEvent. It is kept apart from currentShare, which the toolbar
     * share button uses.
     */
    public H5ShareEntity pendingShare = null;
    /**
     * Set by a matching share-info event. While it is null the share button does nothing.
     */
    public H5ShareEntity currentShare = null;
    /**
     * Encoded popup data. onResume decodes it once and then clears it, so a later resume does not
     * show the popup again.
     */
    public String pendingPopData = "";
    public VipPopEntity vipPop;
    public int screenWidth;
    public AudioPlayer player;
    public String questionId = "";
    /**
     * Appended to both sides of every hash comparison and also passed to the WebViewModel. Because
     * the suffix is the same on both sides, the comparison succeeds only when the two hashes are
     * equal.
     */
    public long sessionId;
    /**
     * Query parameter read once from url. A value of "1" hides the toolbar header and adds top
     * padding to the status bar placeholder.
     */
    public final String hideBarParam;
    public boolean pageReady;
    /**
     * Its format is "<hashCode>@<millis>". onShareCallback requires the text after the first '@'
     * of a share-success event to equal this value exactly.
     */
    public String shareTag; // 分享tag.
    /**
     * Kept so onDestroy can unsubscribe from share-success events explicitly, on top of the
     * lifecycle binding.
     */
    public Subscription shareSubscription;

    /**
     * Gives the input bar play, pause and state queries over the outer view model's player. Every
     * call allows the player to be null.
     */
    public class PlaybackBridge implements PlayerController {

        @Override
        public void pause() {
            if (BrowserViewModel.this.player != null) {
                BrowserViewModel.this.player.pause();
            }
        }

        @Override
        public boolean openSource(String url, String questionId, boolean autoPlay) {
            // Returns true only when a new source was loaded. A toggle on the current source
            // returns false.
            return playOrResume(url, questionId, autoPlay);
        }

        /**
         * Left empty on purpose: starting playback goes through openSource.
         */
        @Override
        public void start() {

        }

        @Override
        public int getPosition() {
            return BrowserViewModel.this.player != null ? BrowserViewModel.this.player.getCurrentPosition() : 0;
        }

        @Override
        public boolean isPlaying() {
            return BrowserViewModel.this.player != null ? BrowserViewModel.this.player.isPlaying() : false;
        }
    }

    /**
     * Caps the title at 14 characters. For example, a 20-character title becomes its first 13
     * characters plus "…", while a 14-character title is kept as is. A null title leaves titleText
     * unset.
     */
    public BrowserViewModel(String pageTitle, String pageUrl) {
        // 标题
        if (pageTitle != null) {
            if (pageTitle.length() > 14) {
                titleText.set(pageTitle.substring(0, 13) + "…");
            } else {
                titleText.set(pageTitle);
            }
        }
        // url
        url = !TextUtils.isEmpty(pageUrl) ? pageUrl : "";
        // hide_bar
        hideBarParam = Uri.parse(url).getQueryParameter("hide_bar");
        // share.
        shareTag = hashCode() + "@" + System.currentTimeMillis();
    }

    /**
     * Steps back through the web history first and leaves the activity only when there is none. It
     * needs webDelegate, which is set in onViewAttached.
     */
    private void onBackClick(View v) {
        if (getWebView().canGoBack()) {
            getWebView().goBack();
        } else {
            getView().getActivity().onBackPressed();
        }
    }

    private void onCloseClick(View v) {
        getView().getActivity().onBackPressed();
    }

    /**
     * The debounce check stops a quick double tap from opening two dialogs.
     */
    private void onShareClick(android.view.View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (currentShare == null) {
            return;
        }
        // Article posters get a dialog whose poster option opens ArticleShareImageDialog. Other
        // entities pass canSharePoster as the fifth argument and get no extra callback.
        if (ShareHelper.isArticlePoster(currentShare)) {
            final ShareParams params = ShareHelper.buildPosterParams(currentShare);
            new BookShareDialog(getView().getContext(), params, true, false, true, shareTag,
                    () -> showShareImageDialog(params))
                    .show(true);
        } else {
            final ShareParams params = ShareHelper.buildShareParams(currentShare);
            new BookShareDialog(getView().getContext(), params, true, false, ShareHelper.canSharePoster(currentShare), shareTag).show(true);
        }
    }

    /**
     * The tip view's click handler. The root view's context is cast to Activity, and the method
     * returns early if that activity is already destroyed.
     */
    private void onInputClick(android.view.View v) {
        Context context = getRootView().getContext();
        if (context == null) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isDestroyed()) {
            return;
        }
        if (inputBar != null) {
            EditText input = inputBar.getEditText();
            try {
                if (input != null) {
                    KeyboardHelper.hideKeyboard(activity, inputBar.getEditText());
                }
                // 仅文本
                if (inputBar.getMode() == 1) {
                    if (inputBar.getTipView().getVisibility() != View.VISIBLE) {
                        //用户没有使用语音输入功能
                        getTipView().setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wired to the bottom bar's favorite action in bindPlayerView. This method and the next three
     * only forward to webDelegate, and do nothing before it exists.
     */
    private void onPageStart() {
        if (webDelegate != null) {
            webDelegate.goBackIfPossible();
        }
    }

    private void onPageFinish() {
        if (webDelegate != null) {
            webDelegate.goForwardIfPossible();
        }
    }

    private void onPageRefresh() {
        if (webDelegate != null) {
            webDelegate.reloadPage();
        }
    }

    private void onPageError() {
        if (webDelegate != null) {
            webDelegate.pauseLoading();
        }
    }

    /**
     * Run through createFinishAction, which is passed to the WebViewModel as its give-gift action.
     * It disables back and enables close.
     */
    private void refreshBars() {
        leftBar.setEnabled(false);
        closeBar.setEnabled(true);
    }

    /**
     * Used as a delayed callback, so the view's activity may have been destroyed by the time it
     * runs. In that case nothing is changed. For other contexts, exceptions are printed rather
     * than thrown.
     */
    public static void hideView(final View targetView) {
        Context context = targetView.getContext();
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
            targetView.setVisibility(View.GONE);
        } else {
            try {
                targetView.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the tip card's icon and text, shows the bottom group, and hides it again after 1500
     * ms.
     */
    private void showTip(Integer iconRes, String titleRes) {
        final View mViewCard = getBottomGroup();
        final FrameLayout shadowContainer = getView().getBinding().shadowContainer;
        ImageView iconView = (ImageView) shadowContainer.findViewById(R.id.iv_tip);
        TextView tipView = shadowContainer.findViewById(R.id.tv_tip_text);
        iconView.setImageResource(iconRes);
        tipView.setText(titleRes);
        mViewCard.setVisibility(android.view.View.VISIBLE);
        mViewCard.postDelayed(() -> hideView(mViewCard), 1500);
    }

    /**
     * Each call builds a new input bar and stores it in inputBar. Recording changes toggle the
     * bottom tip view and errors show the tip card. Every input bar shares the same
     * PlaybackBridge.
     */
    public final TopicQuestionEditViewModel createInputBar() {
        inputBar = new TopicQuestionEditViewModel()
                .setTextOnly(true)
                .setRecordingCallback(recording -> setTipVisible(recording))
                .setErrorCallback((icon, text) -> showTip(icon, text))
                .setPlayer(getPlayerCallback());
        getTipView().setOnClickListener(v -> onInputClick(v));
        return inputBar;
    }

    /**
     * Created lazily, so the player controller is reused across rebinds. onDestroy nulls it.
     */
    public final PlayerController getPlayerCallback() {
        if (playbackBridge == null) {
            playbackBridge = new PlaybackBridge();
        }
        return playbackBridge;
    }

    /**
     * Only extraId "4" is handled. Action "1" shows the player container and sets the page and
     * extra ids on the input bar. Any other action hides the container. The tip view is hidden in
     * both cases.
     */
    private void onAudioEvent(String action, final String pageId, String extraId) {
        if (TextUtils.isEmpty(pageId)) {
            return;
        }
        if (TextUtils.equals("4", extraId)) {
            // 作答
            if (TextUtils.equals("1", action)) {
                // start
                getPlayerContainer().setVisibility(View.VISIBLE);
                // The player is created only on the first start, together with the first input
                // bar. Later starts reuse both, and rebindPlayerView makes sure inputBar is
                // non-null for the next line.
                if (inputBar == null) {
                    player = new AudioPlayer();
                    player.setPlayerListener(this);
                    rebindPlayerView();
                }
                inputBar.setPageId(pageId).setExtraId(extraId);
            } else {
                // stop
                getPlayerContainer().setVisibility(View.GONE);
            }
            getTipView().setVisibility(View.GONE);
        }
    }

    /**
     * A null readiness value from the web callback counts as not ready.
     */
    private void setPageReady(Boolean ready) {
        if (ready == null) {
            pageReady = false;
        } else {
            pageReady = ready;
        }
    }

    /* plugin share */
    private final static String EVENT_H5SHARE = "EVENT_H5SHARE";
    /* share info */
    private final static String EVENT_H5SHAREINFO = "EVENT_H5SHAREINFO";
    /* share poster */
    private final static String EVENT_H5SHAREPOSTER = "EVENT_H5SHAREPOSTER";
    // H5修改标题
    private final static String EVENT_H5TITLE = "EVENT_H5TITLE";

    /**
     * Titled with shareTag so the share-success event can be traced back to this screen.
     */
    private void showShareImageDialog(ShareParams params) {
        new ArticleShareImageDialog(getView().getContext(), params).setShareTitle(shareTag)
                .show();
    }

    /**
     * A null entity only dismisses the activity's material loading. A non-null entity opens a
     * share dialog when its hash matches the web delegate, and dismisses the loading in every
     * case.
     */
    private void onShareEvent(H5ShareEntity entity) {
        if (entity == null) {
            try {
                Context context = getView().getBinding().llThird.getContext();
                if (context instanceof MaterLoaingInterface) {
                    MaterLoaingInterface mcontext = (MaterLoaingInterface) context;
                    mcontext.hideMaterLoading();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        final int hash = entity.getHash();
        // Example: with hashCode 123 and sessionId 45, both sides read "12345" only when the
        // entity's hash is also 123. Events from other web pages fail this test and are ignored.
        if (webDelegate != null
                && TextUtils.equals("" + webDelegate.hashCode() + sessionId, "" + hash + sessionId)) {
            pendingShare = entity;
            if (ShareHelper.isArticlePoster(pendingShare)) {
                final ShareParams params = ShareHelper.buildPosterParams(pendingShare);
                new BookShareDialog(getView().getContext(), params, true, false, true, shareTag,
                        () -> showShareImageDialog(params))
                        .show(true);
            } else {
                final ShareParams params = ShareHelper.buildShareParams(pendingShare);
                new BookShareDialog(getView().getContext(), params, true, false, ShareHelper.canSharePoster(pendingShare), shareTag).show(true);
            }
            try {
                Context context = getView().getBinding().llThird.getContext();
                if (context instanceof MaterLoaingInterface) {
                    MaterLoaingInterface mcontext = (MaterLoaingInterface) context;
                    mcontext.hideMaterLoading();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Context context = getView().getBinding().llThird.getContext();
                if (context instanceof MaterLoaingInterface) {
                    MaterLoaingInterface mcontext = (MaterLoaingInterface) context;
                    mcontext.hideMaterLoading();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A matching entity enables the share button, becomes currentShare, and may replace the title
     * using the same 14-character cap as the constructor. An empty or null banner title keeps the
     * current title.
     */
    private void onShareInfoEvent(H5ShareEntity shareInfo) {
        if (shareInfo == null) {
            return;
        }
        int hash = shareInfo.getHash();
        if (webDelegate != null && TextUtils.equals("" + webDelegate.hashCode() + sessionId, "" + hash + sessionId)) {
            shareBar.setEnabled(true);
            currentShare = shareInfo;
            if (shareInfo.getBannerTitle() != null && !shareInfo.getBannerTitle().equals("")) {
                if (shareInfo.getBannerTitle().length() > 14) {
                    titleText.set(shareInfo.getBannerTitle().substring(0, 13) + "…");
                } else {
                    titleText.set(shareInfo.getBannerTitle());
                }
            }
        }
    }

    /**
     * On a hash match it opens a "giveGift" poster dialog with the event's image, but only while
     * the activity is alive. The loading indicator is dismissed whether the hash matches or not.
     */
    private void onPosterEvent(H5SharePoster posterInfo) {
        int hash = posterInfo.getHash();
        if (webDelegate != null && TextUtils.equals("" + webDelegate.hashCode() + sessionId, "" + hash + sessionId)) {
            try {
                Context context = getView().getBinding().llThird.getContext();
                if (context instanceof Activity && !((Activity) context).isDestroyed()) {
                    new PosterShareDialog(
                            getContext(),
                            new NoteShareParams()
                                    .setBackgroundImg(posterInfo.getImgUrl())
                                    .setShareType("giveGift"))
                            .setPosterTitle(shareTag)
                            .show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Context context = getView().getBinding().llThird.getContext();
                if (context instanceof MaterLoaingInterface) {
                    MaterLoaingInterface mcontext = (MaterLoaingInterface) context;
                    mcontext.hideMaterLoading();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Context context = getView().getBinding().llThird.getContext();
                if (context instanceof MaterLoaingInterface) {
                    MaterLoaingInterface mcontext = (MaterLoaingInterface) context;
                    mcontext.hideMaterLoading();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * No hash check is done here, so any title event on the bus updates this screen's title.
     */
    private void onTitleEvent(H5ShareEntity shareInfo) {
        String title = shareInfo.getBannerTitle();
        if (title != null && !title.equals("")) {
            if (title.length() > 14) {
                titleText.set(title.substring(0, 13) + "…");
            } else {
                titleText.set(title);
            }
        }
    }

    /**
     * Expects "type@tag". For example, "wechat@123@999" splits at the first '@' into type "wechat"
     * and tag "123@999", and the tag must equal shareTag. An event with no '@', an empty type or
     * nothing after the '@' is dropped.
     */
    private void onShareCallback(String shareEvent) {
        if (TextUtils.isEmpty(shareEvent)) {
            return;
        }
        Log.e("ShareCallbackDebug", "BrowserViewModel receive share event=" + shareEvent + ", localHash=" + shareTag);
        int splitIndex = shareEvent.indexOf("@");
        if (splitIndex <= 0 || splitIndex >= shareEvent.length() - 1) {
            return;
        }
        String shareType = shareEvent.substring(0, splitIndex);
        String webHashCode = shareEvent.substring(splitIndex + 1);
        if (!TextUtils.equals(shareTag, webHashCode)) {
            return;
        }
        // Passes the share type back to the page as {"share_type": type} through the share-click
        // script. The script's result goes to onShareResult, which does nothing with it.
        JSONObject object = new JSONObject();
        object.put("share_type", shareType);
        if (webDelegate != null && webDelegate.getWebView() != null) {
            WebView webView = webDelegate.getWebView();
            Log.e("ShareCallbackDebug", "BrowserViewModel callbackShareClick, shareType=" + shareType + ", webHashCode=" + webHashCode);
            WebViewHelper.notifyScript(webView,
                    WebViewHelper.buildShareClickScript(object.toJSONString()),
                    BrowserViewModel::onShareResult);
        }
    }

    private static void onShareResult(String value) {

    }

    /**
     * Each subscription below reads the bus on the io scheduler, handles events on the main
     * thread, and is bound to this view model's lifecycle. Errors are printed instead of ending
     * the app.
     */
    public final void subscribeShareEvent() {
        RxBus.getDefault()
                .receiveEvent(H5ShareEntity.class, EVENT_H5SHARE)//接收相应事件)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(payEntity -> onShareEvent(payEntity))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subPayEvent--"));
    }

    public final void subscribeShareEvents() {
        RxBus.getDefault()
                .receiveEvent(H5ShareEntity.class, EVENT_H5SHAREINFO)//接收相应事件)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(payEntity -> onShareInfoEvent(payEntity))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subPayEvent--"));

        RxBus.getDefault()
                .receiveEvent(H5SharePoster.class, EVENT_H5SHAREPOSTER)//接收相应事件)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(payEntity -> onPosterEvent(payEntity))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subPayEvent--"));
    }

    public final void subscribeTitleEvent() {
        RxBus.getDefault()
                .receiveEvent(H5ShareEntity.class, EVENT_H5TITLE)//接收相应事件)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(payEntity -> onTitleEvent(payEntity))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subPayEvent--"));
    }

    public final void subscribeShareUniq() {
        shareSubscription = RxBus.getDefault()
                .receiveEvent(String.class, "event_share_uniq_success")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(shareEvent -> onShareCallback(shareEvent))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subShareClickEvent--"));
    }

    /**
     * Dropped if the web delegate has not been created yet.
     */
    public void sendPayCallBack(H5PayCallBack result) {
        if (webDelegate != null) {
            webDelegate.sendPayResult(result);
        }
    }

    /**
     * Clears the player container and unbinds the old input bar, destroying it if it is still
     * attached. It then binds a new bar from createInputBar into the same container.
     */
    public final void rebindPlayerView() {
        getPlayerContainer().removeAllViews();
        if (inputBar != null) {
            ViewModelHelper.unBindLifecycle(this, inputBar);
            if (inputBar.isAttach()) {
                inputBar.onDestroy();
            }
        }
        inputBar = null;
        ViewModelHelper.bind(getPlayerContainer(), this, createInputBar());
    }

    /**
     * Returns false when there is no player or the url or id is empty. If the same question and
     * source are already loaded, it only toggles through updateAudio. Otherwise it records the new
     * id before loading the source, so later playback events carry that id.
     */
    public final boolean playOrResume(String url, String questionId, boolean autoPlay) {
        if (player == null || TextUtils.isEmpty(url) || TextUtils.isEmpty(questionId)) {
            return false;
        }
        if (TextUtils.equals(this.questionId, questionId) && player.isSameSource(url)) {
            this.questionId = questionId;
            updateAudio(url, autoPlay);
            return false;
        } else {
            // 切换播放内容
            this.questionId = questionId;
            startAudio(url);
            updateAudio(url, autoPlay);
            return true;
        }
    }

    public final ViewGroup getPlayerContainer() {
        return getView().getBinding().flContent;
    }

    /**
     * Does nothing unless setTipEnabled(true) was called. The bottom bar's four actions map to the
     * web delegate's navigation helpers, and its share action does nothing.
     */
    public void bindPlayerView(ViewGroup container) {
        if (!tipEnabled) {
            return;
        }
        BrowserBottomBarViewModel bottomBar = new BrowserBottomBarViewModel()
                .setFavoriteAction(() -> onPageStart())
                .setCommentAction(() -> onPageFinish())
                .setDownloadAction(() -> onPageRefresh())
                .setMoreAction(() -> onPageError())
                .setShareAction(BrowserViewModel::noop);
        ViewModelHelper.bind(container, this, bottomBar);
    }

    /**
     * Throws if called before onViewAttached has created webDelegate.
     */
    public WebView getWebView() {
        return webDelegate.getWebView();
    }

    public boolean isPageReady() {
        return pageReady;
    }

    /**
     * Status 4 with position reset to 0. Listeners tell questions apart by questionId.
     */
    @Override
    public void onPlayCompleted(int totles) {
        MusicInfoEntity musicInfoEntity = new MusicInfoEntity();
        musicInfoEntity.setQuestionId(questionId);
        musicInfoEntity.setPlayingPosition(0);
        musicInfoEntity.setTotalTime(totles);
        musicInfoEntity.setStatus(4);
        RxBus.getDefault().send(musicInfoEntity, EventConstants.EVENT_QUESTION_PLAYSUB);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
    }

    @Override
    public void onProgressUpdate(long sec) {
    }

    @Override
    public void onPlayerEvent(Object state) {
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_browser_web_view;
    }

    /**
     * Status 1 carries the position and the formatted current and total times.
     */
    @Override
    public void onPlayProgress(int position, String currentTime, String totalTime) {
        MusicInfoEntity musicInfoEntity = new MusicInfoEntity();
        musicInfoEntity.setQuestionId(questionId);
        musicInfoEntity.setPlayingPosition(position);
        musicInfoEntity.setCurrentTime(currentTime);
        musicInfoEntity.setTotalTimeStr(totalTime);
        musicInfoEntity.setStatus(1);
        RxBus.getDefault().send(musicInfoEntity, EventConstants.EVENT_QUESTION_PLAYSUB);
    }

    @Override
    public void onPlayPaused() {
        MusicInfoEntity musicInfoEntity = new MusicInfoEntity();
        musicInfoEntity.setQuestionId(questionId);
        musicInfoEntity.setStatus(2);
        RxBus.getDefault().send(musicInfoEntity, EventConstants.EVENT_QUESTION_PLAYSUB);
    }

    @Override
    public void onPlayStopped() {
        MusicInfoEntity musicInfoEntity = new MusicInfoEntity();
        musicInfoEntity.setQuestionId(questionId);
        musicInfoEntity.setStatus(3);
        RxBus.getDefault().send(musicInfoEntity, EventConstants.EVENT_QUESTION_PLAYSUB);
    }

    /**
     * Only the start of buffering is sent, as status 5. The end of buffering produces no event.
     */
    @Override
    public void onBuffering(boolean isBuffering) {
        if (isBuffering) {
            MusicInfoEntity musicInfoEntity = new MusicInfoEntity();
            musicInfoEntity.setQuestionId(questionId);
            musicInfoEntity.setStatus(5);
            RxBus.getDefault().send(musicInfoEntity, EventConstants.EVENT_QUESTION_PLAYSUB);
        }
    }

    /**
     * A null value is treated as false.
     */
    private void setTipVisible(Boolean visible) {
        if (visible != null && visible) {
            getTipView().setVisibility(View.VISIBLE);
        } else {
            getTipView().setVisibility(View.GONE);
        }
    }

    public final Group getBottomGroup() {
        return getView().getBinding().groupEmpty;
    }

    public final View getTipView() {
        return getView().getBinding().flBottom;
    }

    /**
     * Returned as an Action0 so the WebViewModel can update the bars without access to
     * refreshBars.
     */
    public final Action0 createFinishAction() {
        return () -> refreshBars();
    }

    private static void noop() {
    }

    /**
     * The setters below return this for chaining. fullScreen and sessionId are read in
     * onViewAttached and pop data in onResume, so set them before those run.
     */
    public BrowserViewModel setPopJson(String popStr) {
        this.pendingPopData = popStr;
        return this;
    }

    @Override
    public void setDayNightModeThings(boolean isDayNight) {
        super.setDayNightModeThings(isDayNight);
    }

    public BrowserViewModel setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public BrowserViewModel setSessionId(long sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public BrowserViewModel setVipPop(VipPopEntity pop) {
        this.vipPop = pop;
        return this;
    }

    public BrowserViewModel setTipEnabled(boolean tip) {
        this.tipEnabled = tip;
        return this;
    }

    /**
     * Tells the page about keyboard changes by calling SoftKeyBoardStatus with a JSON object:
     * status "2" when shown and "1" when hidden, with width and height as strings. screenWidth
     * must be set first, which onViewAttached does.
     */
    public final void registerKeyboardListener(View rootView) {
        KeyboardHelper.addKeyboardListener(AppManager.currentActivity(), new KeyboardHelper.KeyboardListener() {//监听键盘显示事件
            @Override
            public void onKeyboardShown(int moveSpct) {
                if (getWebView() != null) {
                    SoftKeyBoardEntity entity = new SoftKeyBoardEntity();
                    entity.setWidth(screenWidth + "");
                    entity.setHeight(moveSpct + "");
                    entity.setStatus("2");
                    String res = Gsons.toJson(entity);
                    WebViewHelper.notifyScript(getWebView(), "SoftKeyBoardStatus(" + res + ")", null);
                }
            }

            @Override
            public void onKeyboardHidden(int moveSpct) {
                if (getWebView() != null) {
                    SoftKeyBoardEntity entity = new SoftKeyBoardEntity();
                    entity.setWidth(screenWidth + "");
                    entity.setHeight(moveSpct + "");
                    entity.setStatus("1");
                    String res = Gsons.toJson(entity);
                    WebViewHelper.notifyScript(getWebView(), "SoftKeyBoardStatus(" + res + ")", null);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The decoded popup is shown when either the page bean or vipPop exists. With vipPop
        // present, a "success" pay result is sent first, and vipPop is then cleared so it is used
        // only once.
        if (!TextUtils.isEmpty(pendingPopData)) {
            String json = WebViewHelper.decodeBase64Param(pendingPopData);
            pendingPopData = "";
            WebPopBean bean = Gsons.fromJson(json, WebPopBean.class);
            if (bean != null || vipPop != null) {
                if (vipPop != null) {
                    H5PayCallBack payCallBack = new H5PayCallBack();
                    payCallBack.setStatus("success");
                    sendPayCallBack(payCallBack);
                }
                webDelegate.showPopup(bean, vipPop);
                vipPop = null;
            }
        }
    }

    /**
     * The toolbar is bound first because the WebViewModel is given titleBar and placeholderView.
     * Subscriptions start before webDelegate exists, and events that arrive in that gap fail its
     * null check.
     */
    @Override
    public void onViewAttached(View rootView) {
        bindToolbar(getView().getBinding().llThird);
        screenWidth = ScreenUtils2.getScreenWidth(rootView.getContext());
        subscribeShareEvents();
        subscribeShareEvent();
        subscribeTitleEvent();
        subscribeShareUniq();
        ViewModelHelper.bind(getView().getBinding().llFirst, this, webDelegate = new WebViewModel(url, fullScreen)
                .setDayNightMode(fullScreen)
                .setLoadingState(loadingFlag)
                .setGiveGiftAction(createFinishAction())
                .setTitleBar(titleBar)
                .setNavBar(placeholderView)
                .setTag(titleText.get())
                .setSessionId(sessionId)
                .setWebRecordingCallback((action, pageId, extraId) -> onAudioEvent(action, pageId, extraId))
                .setWebReturnCallback(web -> setPageReady(web))
                .setProgressHidden(true));
        registerKeyboardListener(getView().getBinding().clRoot);
    }

    /**
     * Close and share start disabled. refreshBars enables close and a matching share-info event
     * enables share. The title text item is bound to titleText, so later title changes appear
     * without rebinding.
     */
    public final SectionViewModel createLeftToolbar() {
        leftBar = new ActionItemViewModel.BackActionViewModel(getView().getActivity())
                .setIconRes(R.drawable.ic_left_arrow_black)
                .setClickAction(v -> {
                    onBackClick(v);
                });
        closeBar = new ActionItemViewModel.BackActionViewModel(getView().getActivity())
                .setIconRes(R.drawable.ic_close)
                .setClickAction(v -> {
                    onCloseClick(v);
                });
        closeBar.setEnabled(false);
        shareBar = new ActionItemViewModel.BackActionViewModel(getView().getActivity())
                .setIconRes(R.drawable.ic_black_share)
                .setClickAction(v -> onShareClick(v));
        shareBar.setEnabled(false);
        return new SectionViewModel.SectionBuilder()
                .addHeaderItem(leftBar.setUseParent(true))
                .addHeaderItem(closeBar.setUseParent(true))
                .addFooterItem(shareBar.setUseParent(true))
                .addBodyItem(new TextItemViewModel.Builder()
                        .setText(titleText)
                        .setMarginEnd(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.font_8))
                        .setTextSize(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.font_15))
                        .setTextColor(R.color.color_txt_333333)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setGravity(Gravity.CENTER)
                        .build().setUseParent(true)
                )
                .setIconRes(R.color.color_bg_FFFFFF)
                .setCollapsed(false).build();
    }

    /**
     * With hide_bar "1" the header is hidden and the status bar placeholder gets top padding of 8.
     * Any other value keeps the header visible with no padding.
     */
    public void bindToolbar(ViewGroup container) {
        placeholderView = new StatusBarViewModel2()
                .setBgColorRes(R.color.color_bg_FFFFFF)
                .setPaddingTop(TextUtils.equals("1", hideBarParam) ? 8 : 0);
        ViewModelHelper.bind(container, this, placeholderView);
        titleBar = createLeftToolbar().setHeaderVisible(!TextUtils.equals("1", hideBarParam));
        ViewModelHelper.bind(container, this, titleBar);
        shareBar.setEnabled(false);
    }

    /**
     * Sets the player up and gives it the new source. Playback starts only after updateAudio
     * prepares it.
     */
    public final void startAudio(String url) {
        if (player != null) {
            player.setStreamType(4);
            player.setProgressUpdateEnabled(true);
            player.setRetryOnError(true);
            player.setDataSource(url);
        }
    }

    /**
     * Acts as a toggle. When the player is not playing it prepares the source and sets auto-play
     * to the given flag. When it is playing it pauses and turns auto-play off.
     */
    public final void updateAudio(String text, boolean isPlay) {
        if (player != null) {
            if (!player.isPlaying()) {
                player.prepare(text);
                player.setAutoPlay(isPlay);
            } else {//暂停播放
                player.pause();
                player.setAutoPlay(false);
            }
        }
    }

    /**
     * The listener is cleared after release. The share references and the share-success
     * subscription are dropped before the base class tears down the other lifecycle-bound
     * subscriptions.
     */
    @Override
    public void onDestroy() {
        playbackBridge = null;
        if (player != null) {
            player.release();
            player.setPlayerListener(null);
        }
        player = null;
        pendingShare = null;
        currentShare = null;
        if (shareSubscription != null && !shareSubscription.isUnsubscribed()) {
            shareSubscription.unsubscribe();
        }
        shareSubscription = null;
        super.onDestroy();
    }


    /**
     * Forwards to the web delegate, and is ignored before it exists.
     */
    public void onPageVisibilityChanged(boolean active) {
        if (webDelegate != null) {
            webDelegate.useNativeVipPop(active);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (webDelegate != null) {
            webDelegate.onActivityResult(requestCode, resultCode, data);
        }
    }
}
