/*
 * Runs the course-article reader screen. It loads article details through repository observables
 * and publishes each result into articleProperty, then rebuilds the header, bottom bar, side bar,
 * catalog and player child view models from that entity. Event-bus subscriptions started in the
 * constructor re-fetch the details after a matching course purchase, a login or a token error, and
 * start casting when a device-link event matches the article waiting to be cast. Listen progress
 * is read from the player view model, saved locally and posted to the server at most once per
 * two-second gap. The RxProperty fields are shared with the child view models, and onDestroy
 * unsubscribes and nulls them, so methods that dereference them must not run afterwards.
 */
package app.viewmodel3;

import app.util.ClickDebouncer;
import app.util.DialogManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.callback.FloatViewController;
import com.elrelor.android.entity.DlnaParams;
import com.elrelor.android.entity.LibArticleDetailsEntity;
import com.elrelor.android.entity.LibDetailsSubEntity;
import com.elrelor.android.entity.LinkDlnaEntity;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.entity.PayEntity;
import com.elrelor.android.entity.TokenResultEntity;
import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.entity.params.ArticalRecordParams;
import com.elrelor.android.entity.params.PayfeeParams;
import com.elrelor.android.model.boxstore.LibVideoPlayRecordEntity;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.MessageData;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;
import com.elrelor.android.view.activity.base.BasePlayerVMActivity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.activity.reader.CommentActivity;
import com.elrelor.android.view.activity.reader.LibReaderActivity;
import com.ss.cast.common.api.MediaAssetBean;
import com.ss.cast.common.api.PlayerInfo;
import com.ss.cast.common.source.ServiceInfo;
import com.ss.cast.source.api.ByteCastSource;

import com.bumptech.glide.request.transition.Transition;

import app.api2.CommentRequests;
import app.api2.ContentApi;
import app.api2.LibraryRepository;
import app.api2.MemberRepository;

import app.user.UserSession;

import app.reader.ArticleDetailViewModel;
import app.reader.CourseHeaderViewModel;
import app.reader.LibraryArticlePlayerViewModel;
import app.reader.ReaderBottomMenuViewModel2;

import io.galvafen.library.Config;
import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.Systems;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.viewmodel2.StatusBarViewModel;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.rx.LifecycleActions;

import app.card.ReleaseUtil;
import app.card.ReusableDialogListener;
import app.card.ScrollCallback;

import app.ui.PayResultHandler;

import app.common.CourseHelper;
import app.common.KeyboardHelper;
import app.common.NumberParser;
import app.common.EmptyUtils;
import app.common.ResourceUtils;

import app.router2.PayController;

import app.databinding.LibReaderActivityBinding;

import app.database.PlayerQueueHelper;

import app.list.ThemeViewModel;

import app.book.viewmodel.ArticleReaderViewModel;

import app.router.WebViewHelper;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 课程文章详情
 */
public class LibReaderPresenter extends ThemeViewModel<ActivityInterface<LibReaderActivityBinding>> implements ScrollCallback, KeyboardHelper.KeyboardListener {


    /**
     * Id passed to both detail requests and to the header view model. It is set only in the
     * constructor, so every re-fetch asks for the same article.
     */
    public String articleId;
    public String originalArticleId;
    public String libraryId;
    /**
     * Passed to the player view model as its listener-enabled flag. It is cleared before each
     * event-driven re-fetch and set back to true whenever articleProperty emits, and also when
     * isType2 content is loaded.
     */
    public boolean needsRefresh;
    /**
     * Read only by onKeyboardShown: the top frame appears only when playing is true and paused is
     * false.
     */
    public boolean playing;
    public boolean paused;

    /**
     * Current article detail, shared by reference with every child view model so they all observe
     * one entity. Set by onArticleLoaded and onDetailFetched; nulled in onDestroy.
     */
    public RxProperty<LibArticleDetailsEntity> articleProperty;
    /**
     * Shared with the side bar and catalog view models; each emission is routed to the
     * onFinishedChanged hook by subscribeDetailEvents.
     */
    public RxProperty<Boolean> finishedProperty;
    public ArticleReaderViewModel catalogViewModel;
    public LibraryArticlePlayerViewModel contentViewModel;
    public ReaderBottomMenuViewModel2 headerViewModel;
    /**
     * Supplied by the caller through setTrialFlag and may stay null. Both comment-opening paths
     * set it to true for a logged-in user on isType2 content.
     */
    public ObservableBoolean trialFlag;
    /**
     * Holds the purchase-event subscription so that subscribeOrderEvents can cancel an earlier one
     * before subscribing again, which prevents duplicate re-fetches.
     */
    public Subscription eventSubscription;
    /**
     * These three integer properties link the child view models. The catalog writes into them as
     * its title, header and bottom properties, the bottom bar gets pageIndexProperty as its
     * measured height, the side bar gets chapterProperty as progress, and the header gets
     * sectionProperty as its height.
     */
    public RxProperty<Integer> pageIndexProperty;
    public RxProperty<Integer> chapterProperty;
    public RxProperty<Integer> sectionProperty;
    /**
     * Bindable text fields seeded with fixed initial strings; nothing in this class updates them
     * afterwards.
     */
    public ObservableField<String> durationText;
    public ObservableField<String> learnedText;
    public ObservableBoolean loadingFlag;
    public StatusBarViewModel titleBarViewModel;
    public int pageState;
    /**
     * Created lazily by getReusableDialog with hostActivity. Its skin is refreshed in onResume
     * while it is showing, and it is dismissed in onDestroy.
     */
    public ReusableDialog dialog;
    public String chapterId;
    /**
     * Passed to the catalog view model as its remark on every rebuild. pendingTag, by contrast, is
     * consumed by the first catalog build and then reset to the empty string.
     */
    public String referrerTag;
    public String pendingTag;
    /**
     * Written by showImageDialog and read later by the dialog callbacks, so the callbacks always
     * use the most recently requested image and link.
     */
    public String pendingImageUrl;
    public String pendingLinkUrl;
    /**
     * Elapsed-realtime timestamp of the last progress check. A value of zero means no baseline
     * exists yet, and recordListenProgress then only records a baseline.
     */
    public long lastRecordElapsed;
    /**
     * Told after every full article load whether the article is isType2 (onMediaMode) or not
     * (onNonMediaMode).
     */
    public ReaderModeListener modeListener;
    /**
     * Activity given to the constructor. It is used to find the float view controller, to create
     * the dialog and to handle back navigation, and every use checks it for null or a destroyed
     * state first.
     */
    public Activity hostActivity;
    /**
     * Cast device captured by onDlnaLinked. It is consumed and cleared by startDlnaPlayback, or
     * cleared by onServiceError when the play-URL request fails.
     */
    public ServiceInfo castService;
    /**
     * True when the last fully loaded article's media type passes CourseHelper.isType2, false
     * otherwise.
     */
    public boolean isMediaContent;
    public Action0 pendingAction;

    /**
     * Every property is created before the subscribe calls because subscribeDetailEvents calls
     * articleProperty.asObservable() and finishedProperty.asObservable(), which would throw on
     * null fields. All four subscription groups are bound to this view model's lifecycle through
     * RxVMLifecycle.
     */
    public LibReaderPresenter(String id, boolean refresh, Activity activity) {
        this.articleProperty = new RxProperty<>();
        this.finishedProperty = new RxProperty<>();
        this.pageIndexProperty = new RxProperty<>();
        this.chapterProperty = new RxProperty<>();
        this.sectionProperty = new RxProperty<>();
        this.durationText = new ObservableField<>("27");
        this.learnedText = new ObservableField<>("已学习50分钟");
        this.loadingFlag = new ObservableBoolean();
        this.pageState = 0;
        this.pendingTag = "";
        this.pendingImageUrl = "";
        this.pendingLinkUrl = "";
        this.articleId = id;
        this.originalArticleId = id;
        this.needsRefresh = refresh;
        this.hostActivity = activity;
        subscribeOrderEvents();
        subscribeLoginEvents();
        subscribeDetailEvents();
        subscribeDlnaEvents();
    }

    /**
     * Purchase entry point, used as the header left action and the bottom bar next action.
     * Logged-out users are sent to login. A logged-in user whose auth entity has needBindPhone "1"
     * and whose phone is empty goes to the login screen in mode 2 with that auth entity. Everyone
     * else gets the pay dialog, and the hosting LibReaderActivity then saves progress; the cast
     * throws if the view's activity is another type.
     */
    private void startPurchaseFlow() {
        if (ClickDebouncer.isFastClick()) return;
        if (UserSession.isLoggedIn()) {
            if (UserSession.getInstance().getUserAuth().get() != null) {
                if ("1".equals(((UserAuthEntity) UserSession.getInstance().getUserAuth().get()).getNeedBindPhone())) {
                    if (Strings.isEmpty((String) UserSession.getInstance().getPhone().get())) {
                        LoginOrRegisterActivity.launchWithUserAuth(AppManager.currentActivity(), 2, (UserAuthEntity) UserSession.getInstance().getUserAuth().get());
                        return;
                    }
                }
            }
            // The dialog is requested before progress is saved, and showPayDialog itself returns
            // early when no article is loaded.
            showPayDialog();
            ((LibReaderActivity) getView().getActivity()).saveProgressRecord();
        } else {
            LoginOrRegisterActivity.launch(AppManager.currentActivity());
        }

    }

    /**
     * Right action of the header view model. Unlike openCommentPage, it never prompts for login.
     * It silently does nothing while no detail is loaded or while the article's isLock is "1".
     */
    private void openCommentIfUnlocked() {
        if (ClickDebouncer.isFastClick()) return;
        if (UserSession.isLoggedIn() && trialFlag != null && articleProperty != null && articleProperty.get() != null) {
            String mediaType = articleProperty.get().getMediaType();
            if (CourseHelper.isType2(mediaType)) {
                trialFlag.set(true);
            }
        }
        LibArticleDetailsEntity entity = articleProperty != null ? articleProperty.get() : null;
        if (entity == null) return;
        if (TextUtils.equals("1", entity.getIsLock())) return;
        CommentActivity.startComment(getContext(), getCurrentArticle().getLibraryArticleId(), getCurrentArticle().getLibraryId(), getCurrentArticle().getLibraryChapterId(), "1");
    }

    /**
     * Right-click handler of the bottom bar. It stops when showLoginIfNeeded returns true, and
     * otherwise opens comments for the current article without checking the lock flag.
     */
    private void openCommentPage() {
        if (ClickDebouncer.isFastClick()) return;
        if (UserSession.getInstance().showLoginIfNeeded()) return;
        if (UserSession.isLoggedIn() && trialFlag != null && articleProperty != null && articleProperty.get() != null) {
            String mediaType = articleProperty.get().getMediaType();
            if (CourseHelper.isType2(mediaType)) {
                trialFlag.set(true);
            }
        }
        CommentActivity.startComment(getContext(), getCurrentArticle().getLibraryArticleId(), getCurrentArticle().getLibraryId(), getCurrentArticle().getLibraryChapterId(), "1");
    }

    /**
     * This hook and the ones below are empty callbacks that the Rx pipelines in this class
     * reference as doOnNext, doOnCompleted or doOnError handlers; they have no effect of their
     * own.
     */
    public static void onFinishedChanged(Boolean finished) {
    }

    public static void onCommentClick(View view) {
    }

    public static void onReportComplete() {
    }

    public static void onReportError(Throwable e) {
    }

    public static void onReportData(MessageData data) {
    }

    public static void onPostError(Throwable e) {
    }

    public static void onPostComplete() {
    }

    /**
     * Filter for play-URL responses: a null entity or an empty play URL is dropped, so
     * startDlnaPlayback is reached only with a usable URL.
     */
    public static Boolean isPlayUrlReady(TokenResultEntity data) {
        return data != null && !TextUtils.isEmpty(data.getPlayUrl());
    }

    /**
     * Runs 1.2 seconds after showLoadingDelayed, so the activity may have finished by then. It
     * returns on a null host, skips a finishing or destroyed one, and prints any exception thrown
     * while reaching the binding.
     */
    private void hideLoadingIndicator() {
        if (hostActivity == null) {
            return;
        }
        if (!hostActivity.isFinishing() && !hostActivity.isDestroyed()) {
            try {
                getView().getBinding().bottomLayout.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Acts only when the link event asks for a link. The quality comes from the config key with
     * 720 as the fallback and is sent as text, for example "720", together with the event's
     * document id.
     */
    private void onDlnaLinked(LinkDlnaEntity linkDlnaEntity) {
        if (linkDlnaEntity.isNeedLink()) {
            castService = linkDlnaEntity.getServiceInfo();
            int defQuality = Config.getInt("default_video_quality_new", 720);
            loadServicePlayUrl(linkDlnaEntity.getDocId(), "" + defQuality);
        }
    }

    /**
     * Dropping the captured device means a failed URL request cannot leave a stale target for a
     * later playback.
     */
    private void onServiceError(Throwable throwable) {
        castService = null;
    }

    @Override
    public void onKeyboardHidden(int position) {
        // The top frame is always hidden on keyboard close, while onKeyboardShown brings it back
        // only during active playback.
        getView().getBinding().topFrame.setVisibility(View.GONE);
    }

    @Override
    public void onKeyboardShown(int position) {
        if (this.playing && !this.paused) {
            getView().getBinding().topFrame.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScrollEnd() {
        // Delegates resource release for this view model to ReleaseUtil when scrolling ends.
        ReleaseUtil.onRelease(this);
    }

    @Override
    public void onScrolled2(float a, float b) {
        // Any scroll collapses the app bar with animation; the scroll offsets are not consulted.
        getView().getBinding().appBar.setExpanded(false, true);
    }

    /**
     * Both this handler and onLoginSuccess clear needsRefresh and return a fresh detail request,
     * which the bus stream's flatMap subscribes to and merges.
     */
    private Observable onTokenError(Object data) {
        this.needsRefresh = false;
        return fetchDetailObservable();
    }

    private Observable onLoginSuccess(Object data) {
        this.needsRefresh = false;
        return fetchDetailObservable();
    }

    /**
     * Used as the catalog's finish action: it shows the bottom layout and schedules
     * hideLoadingIndicator on the same view 1200 ms later.
     */
    public final void showLoadingDelayed() {
        getView().getBinding().bottomLayout.setVisibility(View.VISIBLE);
        getView().getBinding().bottomLayout.postDelayed(() -> hideLoadingIndicator(), 1200L);
    }

    private Observable onOrderBought(OrderEntity entity) {
        if (!CourseHelper.isOrderValid("1", this.libraryId, entity)) {
            // flatMap must not receive null, skip orders for other courses
            return Observable.empty();
        }
        // libraryId is set in onArticleLoaded, so until the first load completes the order check
        // above compares against null.
        this.needsRefresh = false;
        return fetchDetailObservable();
    }

    /**
     * Stops any active playback before publishing the refreshed entity. A failure while stopping
     * is only printed, so the new detail is still shown.
     */
    private void onDetailFetched(LibArticleDetailsEntity data) {
        try {
            stopPlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The entity is marked as a refresh before it is set, and setting it also triggers
        // onDetailLoaded through the articleProperty subscription.
        data.setRefresh(true);
        this.articleProperty.set(data);
        updateFloatPrice(data);
    }

    public void stopPlayer() {
        // Stops only while the player view model reports that it is playing; a paused or missing
        // player is left alone.
        if (contentViewModel != null && contentViewModel.isPlaying()) {
            contentViewModel.stopPlayback();
        }
    }

    /**
     * Runs for every articleProperty emission, from both the initial load and later re-fetches, so
     * needsRefresh is true again after each one.
     */
    private void onDetailLoaded(LibArticleDetailsEntity entity) {
        this.needsRefresh = true;
        applyDetailVisibility(entity);
    }

    /**
     * The entity is not read here: once the delayed initial load emits, the percent layout that
     * serves as the loading view is hidden.
     */
    private void hideBottomBar(LibArticleDetailsEntity entity) {
        getLoadingView().setVisibility(View.GONE);
    }

    private void onRootClick(View view) {
        // Tapping the divider hides the soft keyboard, using the player container's window.
        Systems.hideKeyboard(getPlayerContainer());
    }

    /**
     * Full rebuild after the initial load. libraryId and articleProperty are set first because
     * bindMediaViews, createSideBarViewModel and createBottomBarViewModel all read
     * articleProperty.get(). titleBarViewModel is assigned by bindTitleBar, which onViewAttached
     * calls right after starting the load, and results arrive through the main-thread scheduler,
     * so it is set before this runs.
     */
    @SuppressLint("WrongConstant")
    public final void onArticleLoaded(LibArticleDetailsEntity entity) {
        this.libraryId = entity.getLibraryId();
        this.articleProperty.set(entity);

        // The float view controller is looked up on either base activity type; any other host type
        // simply skips the refresh.
        if (hostActivity != null) {
            FloatViewController controller = null;
            if (hostActivity instanceof BaseCommonVMActivity) {
                controller = ((BaseCommonVMActivity) hostActivity).getFloatViewController();

            } else if (hostActivity instanceof BasePlayerVMActivity) {
                controller = ((BasePlayerVMActivity) hostActivity).getFloatViewController();
            }
            if (controller != null) {
                controller.refreshFloat();
            }
        }

        // For isType2 content, the title bar gets a black tint, needsRefresh is forced true, and
        // the listener hears onMediaMode. Other content gets a white tint and onNonMediaMode.
        String mediaType = entity.getMediaType();
        boolean isTextContent = CourseHelper.isType2(mediaType);
        bindMediaViews(getMediaContainer(), isTextContent);
        if (isTextContent) {
            this.titleBarViewModel.setTintColor(R.color.black).resetDrawable();
            this.needsRefresh = true;
            if (this.modeListener != null) {
                this.modeListener.onMediaMode();
            }
            this.isMediaContent = true;
        } else {
            this.titleBarViewModel.setTintColor(R.color.color_bg_FFFFFF).resetDrawable();
            if (this.modeListener != null) {
                this.modeListener.onNonMediaMode();
            }
            this.isMediaContent = false;
        }
        // Header and catalog are rebuilt after the media views so that they bind against the
        // entity that was just published.
        rebindHeaderView();
        bindCatalogView(entity);
        updateFloatPrice(entity);
    }

    /**
     * Sets the float control's alpha from the price state. For example, subscribed (isSub "1")
     * gives the dp_65 size. When not subscribed, price "9.9" with total "19.9" gives dp_70, equal
     * values such as "19.9" and "19.9" give dp_65, and a zero or unparseable value in either field
     * gives 0.
     */
    public final void updateFloatPrice(LibArticleDetailsEntity entity) {
        if (entity == null) return;
        LibDetailsSubEntity subData = entity.getSubData();
        if (subData == null) return;

        if (this.hostActivity != null) {
            FloatViewController controller = null;
            if (this.hostActivity instanceof BaseCommonVMActivity) {
                controller = ((BaseCommonVMActivity) this.hostActivity).getFloatViewController();

            } else if (this.hostActivity instanceof BasePlayerVMActivity) {
                controller = ((BasePlayerVMActivity) this.hostActivity).getFloatViewController();
            }
            if (controller != null) {
                if (!TextUtils.equals("1", subData.getIsSub())) {
                    String price = entity.getPrice();
                    String totalPrice = entity.getTotalPrice();

                    // A parse failure leaves the value at 0, which selects the zero-alpha branch
                    // below.
                    float parseFloatPrice = 0;
                    try {
                        parseFloatPrice = Float.parseFloat(price);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    float parseFloatTotal = 0;
                    try {
                        parseFloatTotal = Float.parseFloat(totalPrice);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (parseFloatPrice == 0 || parseFloatTotal == 0) {
                        controller.setFloatAlpha(0);
                    } else if (parseFloatPrice != parseFloatTotal) {
                        controller.setFloatAlpha(ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_70));
                    } else {
                        controller.setFloatAlpha(ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_65));
                    }
                } else {
                    controller.setFloatAlpha(ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_65));
                }
            }
        }
    }

    /**
     * Casts the current article only when the active cast state in AppContext is content type "1",
     * the cast library and article ids match this article, and a device was captured by
     * onDlnaLinked. Otherwise the URL is ignored.
     */
    private void startDlnaPlayback(TokenResultEntity data) {
        if (data != null && !TextUtils.isEmpty(data.getPlayUrl())) {
            if (articleProperty != null && articleProperty.get() != null) {
                LibArticleDetailsEntity entity = articleProperty.get();
                if (entity == null) return;
                if (!TextUtils.equals("1", AppContext.dlnaContentType)) return;
                if (TextUtils.isEmpty(AppContext.dlnaLibraryId)) return;
                if (TextUtils.isEmpty(AppContext.dlnaArticleId)) return;
                String videoLibraryId = entity.getLibraryId();
                String videoArticleId = entity.getLibraryArticleId();
                if (!TextUtils.equals(AppContext.dlnaLibraryId, videoLibraryId) || !TextUtils.equals(AppContext.dlnaArticleId, videoArticleId)) {
                    return;
                }
                if (castService == null) return;
                // The device and the play URL are published to AppContext, and an EVENT_DLNA_VIDEO
                // event is sent before playback starts, so other screens can follow the cast
                // state.
                AppContext.castServiceInfo = castService;
                String videoID = entity.getLibraryId();
                String articalID = entity.getLibraryArticleId();
                DlnaParams dlnaParams = new DlnaParams(AppContext.dlnaLinked, videoID, articalID).setContentType("1");
                io.galvafen.library.rx.bus.RxBus.getDefault().send(dlnaParams, "EVENT_DLNA_VIDEO");
                PlayerInfo playerInfo = new PlayerInfo();
                String playerUrl = data.getPlayUrl();
                AppContext.dlnaPlayUrl = playerUrl;
                playerInfo.setUrl(playerUrl);
                playerInfo.setType(0);
                playerInfo.setBitRateLevel(5);
                playerInfo.setResolutionLevel(2);
                playerInfo.setAutoBitrate(false);

                MediaAssetBean mediaAssetBean = new MediaAssetBean();
                mediaAssetBean.setTitle(entity.getTitle());
                mediaAssetBean.setArtist(entity.getAuthor());

                String title = "";
                // Title and ids fall back to the empty string when missing. An empty id then fails
                // the match below and forces the start position to 0.
                String contentType = !TextUtils.isEmpty(entity.getTitle()) ? entity.getTitle() : title;
                String playId = !TextUtils.isEmpty(entity.getLibraryId()) ? entity.getLibraryId() : title;
                String libraryArticlId = !TextUtils.isEmpty(entity.getLibraryArticleId()) ? entity.getLibraryArticleId() : title;

                // The start position is the player's position in ms, but only when the player's
                // own article has the same library and article ids; otherwise casting starts at 0.
                long currentPosition = getListenedTime();
                LibArticleDetailsEntity p = this.getCurrentEntity();

                if (p == null || !TextUtils.equals(p.getLibraryId(), playId) || TextUtils.isEmpty(playId)
                        || !TextUtils.equals(p.getLibraryArticleId(), libraryArticlId) || TextUtils.isEmpty(libraryArticlId)) {
                    currentPosition = 0;
                } else if (currentPosition <= 0) {
                    int durationNumbers = 0;
                    int percentNumbers = 0;
                    String durationStr = p.getDuration();
                    String percentStr = p.getListenPercent();
                    try {
                        durationNumbers = Integer.parseInt(durationStr);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    try {
                        percentNumbers = Integer.parseInt(percentStr);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    currentPosition = (int) (durationNumbers * ((percentNumbers * 1.0f) / 100f)) * 1000L;
                }
                if (currentPosition < 0) {
                    currentPosition = 0;
                }
                mediaAssetBean.setTitle(contentType);
                playerInfo.setMetaDataBean(mediaAssetBean);

                // The same start position is passed both as a long and narrowed to an int.
                int intCurrentPosition = (int) currentPosition;
                playerInfo.setStartPosition(currentPosition, intCurrentPosition);
                playerInfo.setMetaDataBean(mediaAssetBean);
                playerInfo.setServiceInfo(AppContext.castServiceInfo);
                AppContext.dlnaPlayerInfo = playerInfo;
                ByteCastSource.getInstance().play(playerInfo);
                // Clearing the device means a later URL response cannot re-cast without a new link
                // event.
                castService = null;
            }
        }
    }

    /**
     * Filter for link events, with a side effect. Once the pending content type is "1", an article
     * is loaded and both pending ids are non-empty, it marks the link active, moves the pending
     * ids into the active fields and clears the pending ones, even if the event then fails the
     * document-id check. It passes only when the event's document id equals the active article id
     * and the event carries service info.
     */
    private Boolean checkDlnaLinkReady(LinkDlnaEntity entity) {
        if (!TextUtils.equals("1", AppContext.pendingDlnaContentType)) {
            return false;
        }
        if (articleProperty == null || articleProperty.get() == null) {
            return false;
        }
        if (TextUtils.isEmpty(AppContext.pendingDlnaLibraryId)) return false;
        if (TextUtils.isEmpty(AppContext.pendingDlnaArticleId)) return false;
        AppContext.dlnaLinked = true;
        {
            AppContext.dlnaLibraryId = AppContext.pendingDlnaLibraryId;
            AppContext.dlnaArticleId = AppContext.pendingDlnaArticleId;
            AppContext.dlnaContentType = AppContext.pendingDlnaContentType;
            AppContext.pendingDlnaLibraryId = "";
            AppContext.pendingDlnaArticleId = "";
            AppContext.pendingDlnaContentType = "";
        }
        String filterId = entity.getDocId();
        if (TextUtils.equals(AppContext.dlnaArticleId, filterId)) {
            ServiceInfo serviceInfo = entity.getServiceInfo();
            return serviceInfo != null;
        }
        return false;
    }

    public final void subscribeDlnaEvents() {
        // Delivered on the main thread; events that pass checkDlnaLinkReady go to onDlnaLinked,
        // and errors are printed without ending the app.
        io.galvafen.library.rx.bus.RxBus.getDefault().receiveEvent(LinkDlnaEntity.class, EventConstants.EVENT_DLNA_STATE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).filter(entity -> checkDlnaLinkReady(entity)).doOnNext(entity -> onDlnaLinked(entity)).compose(RxVMLifecycle.bindViewModel(LibReaderPresenter.this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subLoginSuccessEvent--"));
    }

    /**
     * Safe to call again: an existing live subscription is cancelled first, so at most one
     * purchase stream is stored in eventSubscription.
     */
    public void subscribeOrderEvents() {
        if (eventSubscription != null && !eventSubscription.isUnsubscribed()) {
            eventSubscription.unsubscribe();
        }
        eventSubscription = io.galvafen.library.rx.bus.RxBus.getDefault().receiveEvent(OrderEntity.class, EventConstants.EVENT_COURSE_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(t -> onOrderBought(t))
                .compose(RxVMLifecycle.bindViewModel(LibReaderPresenter.this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));
    }

    public final void subscribeLoginEvents() {
        // Login success and token errors both trigger a detail re-fetch through flatMap; each
        // stream is bound to this view model and prints its own errors.
        io.galvafen.library.rx.bus.RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(data -> onLoginSuccess(data)).compose(RxVMLifecycle.bindViewModel(LibReaderPresenter.this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subLoginSuccessEvent--"));
        io.galvafen.library.rx.bus.RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_TOKEN_ERROR).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(data -> onTokenError(data)).compose(RxVMLifecycle.bindViewModel(LibReaderPresenter.this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--eventTokenError--"));
    }

    public final void subscribeDetailEvents() {
        // Every article update is shown or hidden by onDetailLoaded on the main thread;
        // finish-state changes go to the empty hook.
        this.articleProperty.asObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(data -> onDetailLoaded(data)).compose(RxVMLifecycle.bindViewModel(LibReaderPresenter.this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subReaderDetailEntity--"));
        this.finishedProperty.asObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(data -> onFinishedChanged(data)).compose(RxVMLifecycle.bindViewModel(LibReaderPresenter.this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subRxIsFinish--"));
    }

    public final String getGoodsTypeCode() {
        // Goods-type code sent in the pay-fee parameters for this screen.
        return "24";
    }

    @SuppressLint("WrongConstant")
    public final Observable<LibArticleDetailsEntity> fetchDetailObservable() {
        return LibraryRepository.fetchArticleDetails(this.articleId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(data -> onDetailFetched(data));
    }

    @SuppressLint("WrongConstant")
    public final Observable<LibArticleDetailsEntity> loadDetailObservable() {
        return LibraryRepository.loadLibraryArticleDetails(this.articleId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(data -> onArticleLoaded(data));
    }

    /**
     * This setter and the next one act only while the player reports that it is playing; otherwise
     * the value is dropped.
     */
    public final void setPlayTime(long time) {
        if (contentViewModel != null && contentViewModel.isPlaying()) {
            contentViewModel.setListenAccumulatedMs(time);
        }
    }

    public final void setLastPlayTime(long time) {
        if (contentViewModel != null && contentViewModel.isPlaying()) {
            contentViewModel.setLastPlayTimeMs(time);
        }
    }

    /**
     * Returns the accumulated listen time in ms while playing, and 0 otherwise;
     * recordListenProgress divides it by 1000.
     */
    public final long getCurrentPosition() {
        if (contentViewModel != null && contentViewModel.isPlaying()) {
            return contentViewModel.getListenAccumulatedMs();
        }
        return 0;
    }

    public void seekTo(long time) {
        // Negative positions are ignored, and seeking happens only while the player is playing.
        if (time < 0) {
            return;
        }
        if (contentViewModel != null && contentViewModel.isPlaying()) {
            contentViewModel.seekTo(time);
        }
    }

    /**
     * Broadcasts the new listen state on bus code 24. For example, progress 98 or more marks both
     * the entity and the message finished ("1"), while 97 leaves them unchanged. The content id is
     * the library id prefixed with "lib_".
     */
    public static void postPlayRecord(int progress, LibArticleDetailsEntity entity, long totalTime, long currentTime, Object refresh) {
        UpdataPlayerStateMsg msg = new UpdataPlayerStateMsg();
        if (progress >= 98) {
            entity.setIsFinish("1");
            msg.setIsFinish("1");
        }
        msg.setContentType("1");
        msg.setContentId("lib_" + entity.getLibraryId());
        msg.setLibraryId(entity.getLibraryId());
        msg.setArticleId(entity.getLibraryArticleId());
        msg.setLibraryArticleId(entity.getLibraryArticleId());
        msg.setTotalTime(totalTime);
        msg.setCurrentTime(currentTime);
        msg.setPercent(progress);
        RxBus.getInstance().post(24, msg);
    }

    public final void postListenRecord(LibArticleDetailsEntity entity, ArticalRecordParams params, long currentTime, long totalTime, int progress) {
        // Locked articles are never reported. A non-null server response triggers the local
        // broadcast with the progress values computed by recordListenProgress.
        if (TextUtils.equals("1", entity.getIsLock())) return;
        ContentApi.submitArticleRecord(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull()).doOnNext(data -> postPlayRecord(progress, entity, totalTime, currentTime, data)).doOnCompleted(() -> onPostComplete())
                .doOnError(e -> onPostError(e)).compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "__PostArticleRecord_"));
    }

    /**
     * Reads getCurrentArticle() without a null check, so it must be called only while a detail is
     * loaded; showPayDialog checks this first.
     */
    public final PayfeeParams createPayfeeParams() {
        return new PayfeeParams().setGoodsType(getGoodsTypeCode())
                .setLibraryId(getCurrentArticle().getLibraryId());
    }

    public final PayResultHandler createPayCallback(Context context) {
        // Each override only delegates to PayResultHandler, so payment outcomes are handled
        // entirely by the base class.
        return new PayResultHandler(context) {
            @Override
            public void onPaySuccess(String orderId, PayEntity payEntity) {
                super.onPaySuccess(orderId, payEntity);
            }

            @Override
            public void onPaySuccess() {
                super.onPaySuccess();
            }

            @Override
            public void onPayCancel() {
                super.onPayCancel();
            }

            @Override
            public void onPayFail() {
                super.onPayFail();
            }
        };
    }

    public final void reportReadPop(String id) {
        // An empty message id is skipped; otherwise the message is marked read and the responses
        // go to the empty hooks.
        if (TextUtils.isEmpty(id)) return;
        MemberRepository.markMessageRead(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull()).doOnNext(data -> onReportData(data)).doOnCompleted(() -> onReportComplete())
                .doOnError(e -> onReportError(e)).compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "_reportReadPop_"));
    }

    public final void loadServicePlayUrl(String docId, String quality) {
        // The request carries the document id as article_id and the quality text. Responses
        // without a play URL are filtered out, a usable one starts casting, and an error clears
        // the captured device.
        Map<String, String> map = new HashMap<>();
        map.put("article_id", docId);
        map.put("quality", quality);
        CommentRequests.getTokenResultByMap(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull()).filter(entity -> isPlayUrlReady(entity)).doOnNext(entity -> startDlnaPlayback(entity))
                .doOnCompleted(LifecycleActions.completeAction()).doOnError(e -> onServiceError(e)).compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "_getServicesPlayUrl_"));
    }

    public final void loadReaderCatalog() {
        // After the initial load emits, it waits 500 ms; delay moves the emission off the main
        // thread, so observeOn brings it back before the loading view is hidden.
        loadDetailObservable().delay(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(entity -> hideBottomBar(entity)).compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--getReaderCatalogDetail--"));
    }

    /**
     * Article that the player view model holds, which can differ from articleProperty; it is null
     * when no player exists.
     */
    public LibArticleDetailsEntity getCurrentEntity() {
        if (contentViewModel == null) return null;
        return contentViewModel.getCurrentArticle();
    }

    /**
     * This and getListenedTime return 0 unless a player is attached. A duration of 0 makes
     * recordListenProgress skip the whole update.
     */
    public long getTotalDuration() {
        if (contentViewModel == null) return 0;
        if (contentViewModel.isAttach()) {
            return contentViewModel.getDurationMs();
        }
        return 0;
    }

    public long getListenedTime() {
        if (contentViewModel == null) return 0;
        if (contentViewModel.isAttach()) {
            return contentViewModel.getPositionMs();
        }
        return 0;
    }

    /**
     * Returns false when there is no attached player, meaning the exit request was not handled
     * here.
     */
    public boolean tryExitFullScreen() {
        if (contentViewModel == null) return false;
        if (contentViewModel.isAttach()) {
            return contentViewModel.tryExitFullScreen();
        }
        return false;
    }

    /**
     * Both checks require an attached player: isPlaying uses the view model's playing flag, while
     * isPlayerReady asks whether the underlying player is playing.
     */
    public boolean isPlaying() {
        return contentViewModel != null && contentViewModel.isAttach() && contentViewModel.isPlaying();
    }

    public boolean isPlayerReady() {
        return contentViewModel != null && contentViewModel.isAttach() && contentViewModel.isPlayerPlaying();
    }

    /**
     * Fluent setters that return this so the caller can configure the presenter in one chain
     * before the view attaches.
     */
    public LibReaderPresenter setModeListener(ReaderModeListener listener) {
        this.modeListener = listener;
        return this;
    }

    public LibReaderPresenter setTrialFlag(ObservableBoolean trialFlag) {
        this.trialFlag = trialFlag;
        return this;
    }

    public LibReaderPresenter setReferrerTag(String tag) {
        this.referrerTag = tag;
        return this;
    }

    public LibReaderPresenter setPendingTag(String tag) {
        this.pendingTag = tag;
        return this;
    }

    public LibReaderPresenter setChapterId(String id) {
        this.chapterId = id;
        return this;
    }

    /**
     * Returns null before the first load. It throws after onDestroy because articleProperty is
     * nulled there.
     */
    public final LibArticleDetailsEntity getCurrentArticle() {
        return articleProperty.get();
    }

    public boolean isArticleLocked(String id) {
        // A missing detail counts as locked, as does isLock "1".
        LibArticleDetailsEntity entity = articleProperty.get();
        return entity == null || TextUtils.equals("1", entity.getIsLock());
    }

    public void resumePlayer() {
        if (contentViewModel != null && contentViewModel.isPlaying()) {
            contentViewModel.resumePlayback();
        }
    }

    /**
     * Uses the same content-type and id match as the startDlnaPlayback guard, but does not require
     * a captured device.
     */
    public boolean isPlayingThisArticle() {
        if (!TextUtils.equals("1", AppContext.dlnaContentType)) return false;
        if (this.articleProperty == null || this.articleProperty.get() == null) return false;
        LibArticleDetailsEntity entity = this.articleProperty.get();
        if (entity == null) return false;
        if (TextUtils.isEmpty(AppContext.dlnaLibraryId)) return false;
        if (TextUtils.isEmpty(AppContext.dlnaArticleId)) return false;
        String videoLibraryId = entity.getLibraryId();
        String videoArticleId = entity.getLibraryArticleId();
        return TextUtils.equals(AppContext.dlnaLibraryId, videoLibraryId) && TextUtils.equals(AppContext.dlnaArticleId, videoArticleId);
    }

    public boolean isMediaArticle() {
        // True only for a loaded isType2 article.
        return isMediaAvailable();
    }

    public boolean isMediaContent() {
        return this.isMediaContent;
    }

    /**
     * This and getContentTag return the empty string instead of null when no player is attached.
     */
    public String getContentId() {
        if (contentViewModel == null) return "";
        if (contentViewModel.isAttach()) {
            return contentViewModel.getPlayingId();
        }
        return "";
    }

    public String getContentTag() {
        if (contentViewModel == null) return "";
        if (contentViewModel.isAttach()) {
            return contentViewModel.getPlayingTitle();
        }
        return "";
    }

    /**
     * The existing dialog is dismissed before it is returned, so callers always start from a
     * hidden dialog. It is created with hostActivity on first use and reused afterwards.
     */
    public ReusableDialog getReusableDialog() {
        if (dialog != null) {
            dialog.dismissDialog();
        }
        if (dialog == null) {
            dialog = new ReusableDialog(hostActivity, 0, false);
        }
        return dialog;
    }

    /**
     * Returns quietly for an empty image URL, a null activity, a finishing or destroyed activity,
     * or an activity type that provides no dialog manager. The URLs are stored before showing so
     * the listener reads them later.
     */
    public final void showImageDialog(Activity activity, String imageUrl, String linkUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            pendingImageUrl = imageUrl;
            pendingLinkUrl = linkUrl;
            DialogManager dialogManager = null;
            if (activity instanceof BaseActivity) {
                dialogManager = ((BaseActivity) activity).getDialogsSetUtil();
            } else if (activity instanceof BaseCommonVMActivity) {
                dialogManager = ((BaseCommonVMActivity) activity).getDialogsSetUtil();
            } else if (activity instanceof BasePlayerVMActivity) {
                dialogManager = ((BasePlayerVMActivity) activity).getDialogsSetUtil();
            }
            if (dialogManager == null) {
                return;
            }
            dialogManager.showSizedDialog(activity, R.layout.dialog_image, 0.75F, new ReusableDialogListener() {
                // Both the close button and the background dismiss the dialog; rapid repeated taps
                // are debounced.
                private void onCloseClick(ReusableDialog reusableDialog, View view) {
                    if (ClickDebouncer.isFastClick()) {
                        return;
                    }
                    reusableDialog.dismissDialog();
                }

                private void onBackgroundClick(ReusableDialog reusableDialog, View view) {
                    if (ClickDebouncer.isFastClick()) {
                        return;
                    }
                    reusableDialog.dismissDialog();
                }

                // Follows the stored link only while the hosting activity is alive. With an empty
                // link, the tap is ignored and the dialog stays open.
                private void onTipClick(View rootView, ReusableDialog reusableDialog, View clickedView) {
                    if (ClickDebouncer.isFastClick()) {
                        return;
                    }
                    Context context = rootView.getContext();
                    if (!(context instanceof Activity)) {
                        return;
                    }
                    Activity host = (Activity) context;
                    if (!host.isFinishing() && !host.isDestroyed()) {
                        if (TextUtils.isEmpty(LibReaderPresenter.this.pendingLinkUrl)) {
                            return;
                        }
                        WebViewHelper.openNativeUrl(host, LibReaderPresenter.this.pendingLinkUrl);
                        reusableDialog.dismissDialog();
                    }
                }

                @Override
                public void onDialogShown(ReusableDialog reusableDialog, View view, Hashtable<String, ReusableDialog> dialogs) {
                    ImageView tipView = (ImageView) view.findViewById(R.id.iv_tip);
                    View closeView = view.findViewById(R.id.iv_close);
                    View rootView = view.findViewById(R.id.view_root);
                    closeView.setOnClickListener(v -> onCloseClick(reusableDialog, v));
                    rootView.setOnClickListener(v -> onBackgroundClick(reusableDialog, v));
                    tipView.setOnClickListener(v -> onTipClick(view, reusableDialog, v));
                }

                @Override
                public void onDialogDismissed(ReusableDialog reusableDialog, View view) {
                    Context context = view.getContext();
                    if (!(context instanceof Activity)) {
                        return;
                    }
                    if (TextUtils.isEmpty(LibReaderPresenter.this.pendingImageUrl)) {
                        return;
                    }
                    ImageView tipView = (ImageView) view.findViewById(R.id.iv_tip);
                    tipView.setVisibility(View.INVISIBLE);
                    GlideHelper.displayBitmap(context, tipView, LibReaderPresenter.this.pendingImageUrl,
                            new RequestOptions().dontAnimate()
                                    .placeholder(LibReaderPresenter.this.getDrawables(R.color.color_bg_EDEDED)),
                            new GlideHelper.BitmapViewTarget<ImageView>(tipView) {
                                @Override
                                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                    WeakReference<View> reference = getViewRef();
                                    if (reference != null && reference.get() != null) {
                                        View targetView = reference.get();
                                        if (targetView instanceof ImageView) {
                                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) targetView.getLayoutParams();
                                            int width = bitmap.getWidth();
                                            int height = bitmap.getHeight();
                                            // A zero-height bitmap leaves the view invisible and
                                            // unsized.
                                            if (height == 0) {
                                                return;
                                            }
                                            // keep the image's aspect ratio at the current width
                                            layoutParams.height = (int) (layoutParams.width * 1.0F * height / width);
                                            targetView.setLayoutParams(layoutParams);
                                            ((ImageView) targetView).setImageBitmap(bitmap);
                                            targetView.setVisibility(View.VISIBLE);
                                        } else {
                                            // A target that is not an ImageView only has its
                                            // background cleared.
                                            targetView.setBackgroundResource(0);
                                        }
                                    }
                                }
                            });
                }
            });
        }
    }

    /**
     * Clears both containers before binding. When the flag is true (onArticleLoaded passes the
     * isType2 result), the status layout gets light status-bar icons and hosts the player;
     * otherwise it hosts the bottom bar. The side bar always goes into the given container.
     */
    public void bindMediaViews(ViewGroup container, boolean isMedia) {
        container.removeAllViews();
        getView().getBinding().statusLayout.removeAllViews();
        if (isMedia) {
            ImmersionBar.with((Activity) (getView().getBinding().statusLayout.getContext())).statusBarDarkFont(false).init();
            bindContentView(getView().getBinding().statusLayout, this.articleProperty.get());
        } else {
            ViewModelHelper.bind(getView().getBinding().statusLayout, this, createBottomBarViewModel());
        }
        ViewModelHelper.bind(container, LibReaderPresenter.this, createSideBarViewModel());
    }

    public final void bindContentView(ViewGroup container, LibArticleDetailsEntity entity) {
        // Background music is paused before the article player is bound.
        if (MusicManager.getInstance().isPlaying()) {
            MusicManager.getInstance().excuteCommand("reader_pause_music", null);
        }
        // An attached player is reused with the new article and flag, and nothing is rebound. A
        // detached one is torn down, with exit and destroy caught separately so that a failing
        // exit still allows destroy, and then replaced.
        if (this.contentViewModel != null) {
            if (this.contentViewModel.isAttach()) {
                this.contentViewModel.withArticle(entity).withPlayerListenerEnabled(needsRefresh);
                return;
            }
            try {
                this.contentViewModel.exitFullScreenSafely();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                this.contentViewModel.onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.contentViewModel = new LibraryArticlePlayerViewModel()
                .withArticle(entity)
                .withEntityProperty(this.articleProperty).withPlayerListenerEnabled(needsRefresh);

        // The player is bound without a parent view model.
        ViewModelHelper.bind(container, null, this.contentViewModel);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the dialog skin on resume only when the binding is valid, the right panel
        // exists, its activity is not destroyed, and the dialog is showing.
        if (isViewBindingValid() && !EmptyUtils.isEmptyObject(getView().getBinding().rightPanel) && getView().getBinding().rightPanel.getContext() instanceof Activity) {
            if (!((Activity) getView().getBinding().rightPanel.getContext()).isDestroyed()) {
                if (dialog != null && dialog.isDialogShowing()) {
                    dialog.refreshSkin();
                }
            }
        }
    }

    public final void bindCatalogView(final LibArticleDetailsEntity data) {
        // The right panel is emptied and the catalog rebuilt for the given entity, and the new
        // catalog starts with its loading flag set.
        getView().getBinding().rightPanel.removeAllViews();
        this.catalogViewModel = createCatalogModel(data);
        ViewModelHelper.bind(getView().getBinding().rightPanel, this, this.catalogViewModel);
        if (catalogViewModel != null) {
            catalogViewModel.setLoadingFlag(true);
        }
    }

    public final void bindTitleBar() {
        // Assigns titleBarViewModel as part of the bind call; onArticleLoaded depends on this
        // field being set.
        ViewModelHelper.bind(getView().getBinding().loadingFrame, LibReaderPresenter.this,
                titleBarViewModel = (StatusBarViewModel)
                        new StatusBarViewModel().setStatusBarColor(R.color.white)
                                .setBgColor(R.color.white)
                                .setShowDivider(false));
    }

    @SuppressLint("WrongConstant")
    public final void rebindHeaderView() {
        // Clears the player container and destroys any attached previous header before building a
        // new one, so only one header is bound at a time.
        if (getPlayerContainer().getChildCount() > 0) {
            getPlayerContainer().removeAllViews();
        }
        if (headerViewModel != null && headerViewModel.isAttach()) {
            headerViewModel.onDestroy();
        }
        headerViewModel = new ReaderBottomMenuViewModel2(articleId)
                .bindArticleDetails(this.articleProperty)
                .setHeightProperty(this.sectionProperty)
                .setRightAction(() -> openCommentIfUnlocked())
                .setKeyboardListener(new KeyboardHelper.KeyboardListener() {
                    // This keyboard listener toggles the divider, while the presenter's own
                    // KeyboardListener methods toggle the top frame.
                    @Override
                    public void onKeyboardShown(int position) {
                        getView().getBinding().divider.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onKeyboardHidden(int position) {
                        getView().getBinding().divider.setVisibility(View.INVISIBLE);
                    }
                })
                .setLeftAction(createPurchaseAction());
        ViewModelHelper.bind(getPlayerContainer(), this, headerViewModel);

        // The parent is asked to lay out again so the container resizes to the new header.
        getPlayerContainer().getParent().requestLayout();
    }

    public final Action0 createPurchaseAction() {
        // Returns a new action on each call; the header and the bottom bar each receive their own
        // action that starts the same purchase flow.
        return () -> startPurchaseFlow();
    }

    public final ArticleReaderViewModel createCatalogModel(LibArticleDetailsEntity data) {
        return createCatalogViewModel(data);
    }

    @SuppressLint("WrongConstant")
    public final ArticleDetailViewModel createBottomBarViewModel() {
        // Requires a loaded article, since the media type is read directly. The bar is visible
        // only for content that is not isType2.
        boolean isTextContent = CourseHelper.isType2(articleProperty.get().getMediaType());
        return new ArticleDetailViewModel()
                .setArticleDetail(this.articleProperty)
                .setVisible(!isTextContent)
                .setMeasuredHeight(this.pageIndexProperty)
                .setOnLeftClick(() -> goBackIfAlive())
                .setOnRightClick(() -> openCommentPage())
                .setOnNextClick(createPurchaseAction());
    }

    public final CourseHeaderViewModel createSideBarViewModel() {
        // Requires a loaded article. Plain values are read from the entity at build time, so later
        // updates reach the side bar only through the shared properties.
        LibArticleDetailsEntity entity = articleProperty.get();
        boolean text = CourseHelper.isType2(entity.getMediaType());
        return new CourseHeaderViewModel()
                .setArticleSubject(this.articleProperty).setFinishSignal(this.finishedProperty).setProgressProperty(this.chapterProperty)
                .setArticle(entity)
                .setShowExtra(!text)
                .setMediaType(entity.getMediaType())
                .setAuthor(entity.getAuthor())
                .setSectionTitle(entity.getLibrarySectionTitle())
                .setChapterTitleText(entity.getLibraryChapterTitle())
                .setTitle(entity.getTitle())
                .setWordCount(entity.getWordCount())
                .setSubTitle(entity.getSubTitle())
                .setDurationText(entity.getDuration())
                .setDurationStr(entity.getDurationStr())
                .setUpdateDate(entity.getUpdateDate())
                .setListenProgressText(entity.getListenPercent())
                .setCommentCount(entity.getCommentCount());
    }

    public final ArticleReaderViewModel createCatalogViewModel(LibArticleDetailsEntity data) {
        // The pending tag is consumed: the first catalog built gets it, and later rebuilds get the
        // empty string.
        String note = pendingTag;
        pendingTag = "";
        return new ArticleReaderViewModel(data)
                .setPendingNote(note)
                .setArticleProperty(this.articleProperty)
                .setStateProperty(this.finishedProperty)
                .setPageTitle(chapterId).setRemark(referrerTag)
                .setTitleProperty(this.pageIndexProperty)
                .setHeaderProperty(this.chapterProperty)
                .setBottomProperty(this.sectionProperty)
                .setFinishAction(() -> showLoadingDelayed())
                .setReaderListener(this);
    }

    private void goBackIfAlive() {
        // Back is forwarded only to a live host; a null or destroyed host is ignored.
        if (hostActivity == null || hostActivity.isDestroyed()) {
            return;
        }
        hostActivity.onBackPressed();
    }

    private void openReaderPayResult() {
        ((LibReaderActivity) getView().getActivity()).restorePlaybackProgress();
    }


    public void showPayDialog() {
        // Without a loaded article there is nothing to charge for, so no pay-fee request is made.
        if (this.getCurrentArticle() == null) {
            return;
        }
        PayController.getInstance(getContext())
                .getPayfee(createPayfeeParams(), createPayCallback(getContext()), () -> openReaderPayResult());
    }

    /**
     * Needs a logged-in user, an entity and a non-zero duration. Accumulated listen time is turned
     * into seconds and the player timers are reset. Then, when more than 2000 ms have passed since
     * a non-zero baseline, the position is saved locally and, for unfinished articles, posted to
     * the server. Every other call only moves the baseline.
     */
    public final void recordListenProgress(LibArticleDetailsEntity data) {
        if (!UserSession.isLoggedIn()) return;
        long now = SystemClock.elapsedRealtime();
        if (data == null) return;
        long duration = getTotalDuration();
        if (duration == 0) return;
        long currentTime = getListenedTime();
        int progressTime = (int) (getCurrentPosition() / 1000);
        // The timers are reset before the checks below, so a call that returns early or only moves
        // the baseline still discards the time accumulated so far.
        setPlayTime(0);
        setLastPlayTime(0);
        if (progressTime == 0) return;

        if (now - lastRecordElapsed > 2000 && lastRecordElapsed != 0) {
            try {
                int currentTimeInt = (int) currentTime;
                int fullTimerInt = (int) 1000 * 0;
                // At 98% or more, the locally saved position becomes fullTimerInt. For example,
                // 295000 ms of 300000 ms is 98.3%, so 0 is saved; 150000 ms would be saved as 150
                // s.
                if (currentTimeInt * 1.0 * 100 / duration >= 98) {
                    currentTimeInt = fullTimerInt;
                }
                LibVideoPlayRecordEntity recordEntity = new LibVideoPlayRecordEntity(NumberParser.parseLong(data.getLibraryId()), NumberParser.parseLong(data.getLibraryArticleId()), currentTimeInt / 1000);
                PlayerQueueHelper.getInstance().saveLibVideoPlayRecord(recordEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            lastRecordElapsed = now;
            // A finished article stops here after the local save, so only unfinished articles post
            // progress to the server.
            if (TextUtils.equals("1", data.getIsFinish())) return;
            // For example, 150000 ms of 300000 ms gives percent 50 and listen time 150 s, while
            // the content listen time is the accumulated seconds read above.
            int percent = (int) (currentTime * 1.0f * 100 / duration);
            postListenRecord(data, new ArticalRecordParams()
                    .setLibraryArticleId(data.getLibraryArticleId())
                    .setListenPercent(String.valueOf(percent))
                    .setListenTime(String.valueOf(currentTime / 1000))
                    .setContentListenTime("" + progressTime), currentTime, duration, percent);
        } else {
            lastRecordElapsed = now;
        }
    }

    @Override
    public void onViewAttached(View view) {
        // The baseline is set now so that the first progress check more than two seconds later can
        // post.
        lastRecordElapsed = SystemClock.elapsedRealtime();
        getView().getBinding().topFrame.setOnClickListener(v -> onCommentClick(v));
        getView().getBinding().divider.setOnClickListener(v -> onRootClick(v));
        // The load starts before bindTitleBar runs; the result arrives later on the main thread,
        // after the title bar exists.
        loadReaderCatalog();
        bindTitleBar();
    }

    public final void applyDetailVisibility(LibArticleDetailsEntity data) {
        // A null entity hides the three containers as INVISIBLE, which keeps their layout space,
        // and any entity shows them again.
        if (data == null) {
            getTopContainer().setVisibility(View.INVISIBLE);
            getPlayerContainer().setVisibility(View.INVISIBLE);
            getLoadingContainer().setVisibility(View.INVISIBLE);
        } else {
            getTopContainer().setVisibility(View.VISIBLE);
            getPlayerContainer().setVisibility(View.VISIBLE);
            getLoadingContainer().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public MaterialProgressBar getProgressBar() {
        return getView().getBinding().progressBar;
    }

    @Override
    public View getLoadingView() {
        // The percent layout acts as the loading view that hideBottomBar hides after the initial
        // load.
        return getView().getBinding().percentLayout;
    }

    @Override
    public boolean isRefreshEnabled() {
        // Pull-to-refresh is turned off for this screen.
        return false;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_lib_reader;
    }

    public final ViewGroup getPlayerContainer() {
        // These accessors link each role to a binding view; the header, media and visibility code
        // reach these containers only through them.
        return getView().getBinding().toolbarLayout;
    }

    public final ViewGroup getMediaContainer() {
        return getView().getBinding().menuLayout;
    }

    public final ViewGroup getTopContainer() {
        return getView().getBinding().leftPanel;
    }

    public final ViewGroup getLoadingContainer() {
        return getView().getBinding().progressLayout;
    }

    @SuppressLint("WrongConstant")
    public boolean isMediaAvailable() {
        // False before the first load and after onDestroy, so it can be called at any time without
        // a null check by the caller.
        return articleProperty != null && articleProperty.get() != null && CourseHelper.isType2(this.articleProperty.get().getMediaType());
    }

    @Override
    public void onDestroy() {
        // Teardown order: destroy the catalog, end every shared property, destroy an attached
        // player, null the fields, dismiss the dialog only while the host is alive, and finally
        // call the base class. Methods that read articleProperty afterwards throw.
        if (this.catalogViewModel != null && this.catalogViewModel.isAttach()) {
            this.catalogViewModel.onDestroy();
        }
        this.catalogViewModel = null;
        if (this.articleProperty != null && !this.articleProperty.isUnsubscribed()) {
            this.articleProperty.unsubscribe();
        }
        if (this.pageIndexProperty != null && !this.pageIndexProperty.isUnsubscribed()) {
            this.pageIndexProperty.unsubscribe();
        }
        if (this.chapterProperty != null && !this.chapterProperty.isUnsubscribed()) {
            this.chapterProperty.unsubscribe();
        }
        if (this.sectionProperty != null && !this.sectionProperty.isUnsubscribed()) {
            this.sectionProperty.unsubscribe();
        }
        if (this.finishedProperty != null && !this.finishedProperty.isUnsubscribed()) {
            this.finishedProperty.unsubscribe();
        }
        if (this.contentViewModel != null && this.contentViewModel.isAttach()) {
            try {
                this.contentViewModel.onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.contentViewModel = null;
        this.articleProperty = null;
        this.finishedProperty = null;
        if (hostActivity != null && !hostActivity.isDestroyed()) {
            if (this.dialog != null) {
                this.dialog.dismissDialog();
            }
        }
        modeListener = null;
        pageIndexProperty = null;
        chapterProperty = null;
        sectionProperty = null;
        super.onDestroy();
    }

    /**
     * Callback for the kind of article just loaded: onMediaMode fires when the media type passes
     * isType2, and onNonMediaMode fires otherwise.
     */
    public interface ReaderModeListener {
        void onNonMediaMode();
        void onMediaMode();
    }

}
