/*
 * Drives one article page shown in an embedded WebView inside the reader, as a data-binding view
 * model. Callers configure it through chained setters, then onViewAttached subscribes to bus
 * events and binds or reloads the SimpleReaderWebPage built by getOrCreateViewModel. Page actions
 * come back through the AnnotationActionHandler from createWebCallback and drive note requests,
 * image preview, media seeking and sharing. Results go back to the page as script calls through
 * WebViewHelper.notifyScript. A height listener sizes the WebView and its parent for locked, trial
 * and free parts and restores the saved read position once, and onDestroy releases the four stored
 * subscriptions, the timer disposable and the embedded page.
 */
package app.reader;

import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.DateUtils2;
import app.util.ScreenUtils2;
import app.util.EventTracker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.request.RequestOptions;

import com.google.gson.Gson;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.AnnotationEntity;
import com.elrelor.android.entity.ClassCatalogNoteEntity;
import com.elrelor.android.entity.NewTrialEntity;
import com.elrelor.android.entity.NotePathEntity;
import com.elrelor.android.entity.NotePutEntity;
import com.elrelor.android.entity.NoteThisBean;
import com.elrelor.android.entity.PartEntity;
import com.elrelor.android.entity.PayEntity;
import com.elrelor.android.entity.ReaderDetailEntity;
import com.elrelor.android.entity.ReaderPlayerBean;
import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.entity.params.DayNightModeEntity;
import com.elrelor.android.entity.params.NoteLineParams;
import com.elrelor.android.entity.params.NoteShareParams;
import com.elrelor.android.entity.params.PayfeeParams;
import com.elrelor.android.event.DeleteNoteEvent;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.model.bean.ArticleReadRecord;
import com.elrelor.android.newFramework.model.bean.ImageBean;
import com.elrelor.android.newFramework.model.bean.NoteBean;
import com.elrelor.android.newFramework.model.bean.WebViewUpdateBean;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.interfacedoc.impl.DialogCallbackImpl;
import com.elrelor.android.util.web.WebNoteDialogUtils;
import com.elrelor.android.view.activity.PreviewPictureActivity;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;
import com.elrelor.android.view.activity.base.BasePlayerVMActivity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;
import com.elrelor.android.view.dialog.CommonHintDialog;
import com.elrelor.android.view.dialog.NoteDetailDialog;
import com.elrelor.android.view.dialog.NoteExtractShareDialog;
import com.elrelor.android.view.dialog.NoteMultiDialog;

import app.api2.NoteRequests;

import io.galvafen.library.Config;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxCollections;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.gson.Gsons;
import io.reactivex.disposables.Disposable;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import reader.web.ReaderWebPage;
import reader.web.SimpleReaderWebPage;
import reader.web.UrlViewModel;

import app.card.ScrollCallback;
import app.card.WebViewListener;
import app.card.WebViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.AnnotationActionHandler;
import app.ui.PayResultHandler;

import app.common.ArticleChargeUtils;
import app.common.CourseHelper;
import app.common.EmptyUtils;
import app.common.PopupHelper;

import app.common.UriQueryUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action3;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.ItemReaderNativeWebBinding;
import app.databinding.ReaderWebViewBinding;

import app.list.ThemeViewModel;

import app.user.UserSession;
import app.db.ArticleRepository;
import app.router.WebViewHelper;
import app.router2.PayController;

/**
 * Reader WebView View Model
 */
public class ReaderWebViewModel extends ThemeViewModel<ViewInterface<ReaderWebViewBinding>> implements WebViewListener {
    /**
     * Raw page address; buildWebUrl adds token and note query parameters to it before it is loaded
     * in getOrCreateViewModel and bindWebView.
     */
    public String                             contentUrl;
    /**
     * Content identifier passed to the event tracker for share-card and picture-viewer events; URL
     * building does not use it.
     */
    public String                             contentId;
    /**
     * 标注数据
     */
    public List<AnnotationEntity>             annotations;
    /**
     * When true, the embedded page hides its divider on attach, and in onLayoutAdjust a part
     * flagged locked skips the protected layout and takes the full-height branch instead.
     */
    public boolean                            paidLocked;
    /**
     * Note to open on load: buildWebUrl adds it as note_id outside preview mode, it is forwarded
     * to the page model, and a non-empty value stops recordReadPosition from restoring the saved
     * scroll.
     */
    public String                             noteId;
    /**
     * Passed to the page model through setWebHeight; nothing in this class changes it from 0.
     */
    public ObservableInt topInset          = new ObservableInt(0);
    /**
     * Passed to the page model through setAutoHeight; only setNightModeFlag changes it.
     */
    public ObservableBoolean nightModeFlag = new ObservableBoolean(false);
    /**
     * One-shot flag: recordReadPosition clears it on its first call, so the saved position is
     * applied at most once per instance.
     */
    public boolean                            needsReadRestore = true;
    /**
     * Bus subscriptions kept in fields so onDestroy can unsubscribe them and null them out.
     */
    public Subscription                       deleteNoteSubscription;
    public Subscription                       editSubscription;
    public Subscription                       webViewUpdateSubscription;
    /**
     * Embedded page created lazily by getOrCreateViewModel and nulled in onDestroy, after which
     * getWebView and getBindingSafe return null.
     */
    public SimpleReaderWebPage                webViewModel;
    /**
     * Receives scroll targets from onPageSetPosition and recordReadPosition; cleared in onDestroy,
     * and onPageSetPosition returns early while it is null.
     */
    public ScrollCallback                     pageScrollHelper;
    /**
     * Holds the next-part playback subscription made in subscribePlayNextEvent.
     */
    public Subscription                       timerSubscription;
    /**
     * Current part; its lock, cut, ad, trial, type and media fields decide behavior in the height
     * listener, onTimeSlot, onClickImages, handlePurchase and buildPayfeeParams.
     */
    public PartEntity                         partEntity;
    /**
     * Article detail whose VIP flags, type and part list drive the trial tail box, the purchase
     * dialog and the pay params; getFirstCatalogId needs it set with at least one part.
     */
    public ReaderDetailEntity                 readerDetail;
    /**
     * Source document id handed to actionCallback when a note is shared.
     */
    public String             sourceId;
    /**
     * Class detail id used to fetch and save notes, to match edit and update events to this page,
     * and to look up the saved read record.
     */
    public String                             classDetailId;
    /**
     * Preview mode: shouldInterceptUrl returns it, and when true the page skips scroll
     * positioning, the note_id and night parameters, the page listener and read-position restore.
     */
    public boolean                            preview;
    /**
     * Called with the note text, sourceId and noteId when a note with an id is shared.
     */
    public Action3<String, String, String>    actionCallback;
    /**
     * Receives the page's height offset, truncated to int, from onHeightOffset.
     */
    public Action1<Integer>                   heightCallback;
    /**
     * Receives the built share params only when a shared note card is flagged as new.
     */
    public Action1<NoteShareParams> shareCallback;
    /**
     * Receives a JSON array of the selected-image strings when the page reports more than two of
     * them.
     */
    public Action1<String>          jsCallback;
    /**
     * Keyword handed once to a newly created page as pending script; getOrCreateViewModel reads it
     * and resets it to empty.
     */
    public String pendingKeyword = "";
    /**
     * Page identifier passed to WebViewHelper.setCurrentPage each time getOrCreateViewModel runs.
     */
    public String                             pageData;
    /**
     * Text summary of the last layoutPageHeight sizes, appended to the saved log in
     * onLookOutReason.
     */
    public String                             pageSizeInfo;
    /**
     * RxJava 2 subscription to the trial timer, separate from the RxJava 1 Subscription fields
     * above.
     */
    public Disposable timerDisposable;
    /**
     * Last value received from the trial timer; 1000 or more counts as a running trial in the
     * layout and tail-click logic.
     */
    public long       elapsedTime;
    /**
     * Set by updateTrialCountdown; onTailClick starts payment from a trial link only while it is
     * true.
     */
    public boolean trialStarted;
    public String                             keyword;       // searching keyword
    public ReusableDialog                     buyDialog;     // buy dialog
    /**
     * Set when a pending keyword is given, so recordReadPosition skips the saved position; cleared
     * after the first restore attempt.
     */
    public boolean firstLayoutPending;

    /**
     * setting content url
     *
     * @param url web url
     */
    public ReaderWebViewModel setContentUrl(String url) {
        this.contentUrl = url;
        return this;
    }

    /***
     * 设置文章内容ID
     * @param contentId 文章内容ID
     * @return ReaderWebViewModel
     */
    public ReaderWebViewModel setContentId2(String contentId) {
        this.contentId = contentId;
        return this;
    }

    /**
     * 设置标注数据
     *
     * @param annotations 标注数据
     * @return ReaderWebViewModel
     */
    public ReaderWebViewModel setAnnotations(List<AnnotationEntity> annotations) {
        this.annotations = annotations;
        return this;
    }

    /**
     * 设置付费锁定状态
     *
     * @param paidLocked 付费锁定状态
     * @return ReaderWebViewModel
     */
    public ReaderWebViewModel setPaidLocked(boolean paidLocked) {
        this.paidLocked = paidLocked;
        return this;
    }

    /**
     * 设置NoteId
     */
    public ReaderWebViewModel setNoteId(String noteId) {
        this.noteId = noteId;
        return this;
    }

    /**
     * 设置页面滚动回调
     */
    public ReaderWebViewModel setPageScrollHelper(ScrollCallback pageHelper) {
        this.pageScrollHelper = pageHelper;
        return this;
    }

    public ReaderWebViewModel setHeightCallback(Action1<Integer> HeightCallback) {
        this.heightCallback = HeightCallback;
        return this;
    }

    /***
     * 判断页面是否预览
     * @return preview 是否预览
     */
    public boolean isPreview() {
        return preview;
    }

    /**
     * 设置分类Id
     *
     * @param classId 分类Id
     * @return ReaderWebViewModel
     */
    public ReaderWebViewModel setClassId(String classId) {
        this.classDetailId = classId;
        return this;
    }

    /**
     * 设置文稿Id
     *
     * @return ReaderWebViewModel
     */
    public ReaderWebViewModel setSourceId(String sourceId) {
        this.sourceId = sourceId;
        return this;
    }

    /**
     * 设置预览模式
     */
    public ReaderWebViewModel setPreview(boolean preview) {
        this.preview = preview;
        return this;
    }

    /**
     * 设置分享回调
     */
    public ReaderWebViewModel setShareCallback(Action1<NoteShareParams> shareCallback) {
        this.shareCallback = shareCallback;
        return this;
    }

    /**
     * 设置页面高亮关键字
     */
    public ReaderWebViewModel setKeywordField(String keyField) {
        this.keyword = keyField;
        return this;
    }

    /**
     * 设置动作回调
     */
    public ReaderWebViewModel setActionCallback(Action3<String, String, String> actionCallback) {
        this.actionCallback = actionCallback;
        return this;
    }

    /**
     * 设置选中图片回调
     */
    public ReaderWebViewModel setJsCallback(Action1<String> jsCallback) {
        this.jsCallback = jsCallback;
        return this;
    }

    /**
     * 设置当前页面标识
     *
     * @param pageData
     * @return
     */
    public ReaderWebViewModel setPageData(String pageData) {
        this.pageData = pageData;
        return this;
    }

    /**
     * 设置页面加载后待执行的内容
     *
     * @param keyword string
     * @return ReaderWebViewModel
     */
    public ReaderWebViewModel setPendingKeyword(String keyword) {
        this.pendingKeyword = keyword;
        // Only a non-empty keyword marks the first layout as pending; an empty one leaves an
        // earlier flag unchanged.
        if (!TextUtils.isEmpty(keyword)) {
            firstLayoutPending = true;
        }
        return this;
    }

    public ReaderWebViewModel setNightModeFlag(boolean flag) {
        nightModeFlag.set(flag);
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_reader_web_view;
    }

    @Override
    public void onDestroy() {
        // Host callbacks are dropped first; onHeightOffset, onPageSetPosition and
        // onShareNoteContent check these for null and then do nothing.
        heightCallback = null;
        shareCallback = null;
        pageScrollHelper = null;
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        // The page is destroyed only while attached; a detached page is simply released when the
        // field is nulled below.
        if (webViewModel != null && webViewModel.isAttach()) {
            webViewModel.onDestroy();
        }
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
        if (editSubscription != null && !editSubscription.isUnsubscribed()) {
            editSubscription.unsubscribe();
        }
        if (deleteNoteSubscription != null && !deleteNoteSubscription.isUnsubscribed()) {
            deleteNoteSubscription.unsubscribe();
        }
        if (webViewUpdateSubscription != null && !webViewUpdateSubscription.isUnsubscribed()) {
            webViewUpdateSubscription.unsubscribe();
        }
        {
            // Nulling the handles after release means a second onDestroy call finds them null and
            // skips them.
            webViewUpdateSubscription = null;
            timerDisposable = null;

            timerSubscription = null;
            editSubscription = null;
            deleteNoteSubscription = null;

            webViewModel = null;
        }
        // Removes the embedded WebView from the container; an exception is only printed so
        // super.onDestroy still runs.
        if (getView() != null && getView().getBinding() != null) {
            FrameLayout frameLayout = getView().getBinding().webContainer;
            try {
                frameLayout.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.onDestroy();
    }

    /**
     * refresh the buy dialog skin if it is showing
     */
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the buy dialog skin only when the binding is valid, the container sits in an
        // activity that is not destroyed, and the dialog is showing.
        if (isViewBindingValid()) {
            if (!EmptyUtils.isEmptyObject(getView().getBinding().webContainer)) {
                if (getView().getBinding().webContainer.getContext() instanceof Activity && !
                        ((Activity) getView().getBinding().webContainer.getContext()).isDestroyed()) {
                    if (buyDialog != null && buyDialog.isDialogShowing()) {
                        buyDialog.refreshSkin();
                    }
                }
            }
        }
    }

    /**
     * subscribe events and bind the web page
     */
    @Override
    public void onViewAttached(View view) {
        // Subscriptions are made before the page is bound; subscribeTrialTimer returns without
        // subscribing unless partEntity carries a trial with both link and counter.
        subscribeDeleteNoteEvent();
        subscribeEditNoteEvent();
        subscribeWebViewUpdate();
        bindWebView();
        subscribePlayNextEvent();
        subscribeTrialTimer();
    }

    /**
     * At day/night mode switch
     */
    @Override
    public void setDayNightModeThings(boolean isNightMode) {
        super.setDayNightModeThings(isNightMode);
        if (isViewBindingValid()) {
            WebView webView = getWebView();
            if (isViewBindingValid() && webView != null) {
                DayNightModeEntity dayNightModeEntity = new DayNightModeEntity();
                // The page receives a JSON object whose dark flag is "1" for night and "0" for
                // day.
                dayNightModeEntity.setDarkMode((BaseViewModel.isBooleanNight ? "1" : "0"));
                String jsonStr = Gsons.toJson(dayNightModeEntity);
                // Wraps the JSON in double quotes and escapes its inner quotes, so changeMode
                // receives one string argument.
                jsonStr = "\"" + jsonStr.replace("\"", "\\\"") + "\"";
                WebViewHelper.notifyScript(webView, "changeMode(" + jsonStr + ")", null);
            }
        }
    }

    @Override
    public boolean handleUrl(WebView webView, String url, boolean isRedirect) {
        // Only bramevio URLs with a host are handled here; everything else goes to
        // WebViewHelper.handleUrl.
        Uri uri = Uri.parse(url);
        // URLs without a scheme or host fall through to the shared handler with this model as
        // listener.
        if (uri == null) {
            return WebViewHelper.handleUrl(url, Boolean.TRUE, this);
        }
        String scheme = uri.getScheme();
        String authority = uri.getHost();
        if (TextUtils.isEmpty(scheme) || TextUtils.isEmpty(authority)) {
            return WebViewHelper.handleUrl(url, Boolean.TRUE, this);
        }

        // Any other scheme is delegated as well, so only the custom scheme reaches the host checks
        // below.
        if (!TextUtils.equals("bramevio", scheme)) {
            return WebViewHelper.handleUrl(url, Boolean.TRUE, this);
        }

        if (uri.getScheme() != null &&
                uri.getScheme().equals("bramevio") &&
                TextUtils.equals(uri.getHost(), "webNote")) {
            // Note-selection URLs get a fresh WebNoteDialogUtils each time, which handles the URL
            // with this model as listener.
            WebNoteDialogUtils mWebNoteDialogUtils = new WebNoteDialogUtils(getContext());
            return mWebNoteDialogUtils.handleUrl(webView, url, true, true, this);
        }

        if (uri.getScheme() != null &&
                uri.getScheme().equals("bramevio") &&
                TextUtils.equals(uri.getHost(), "webNoteChange")) {
            // note_info arrives Base64-encoded; an empty decode or JSON that fails to parse still
            // returns true, so the URL counts as handled and goes nowhere else.
            String noteInfo = uri.getQueryParameter("note_info");

            noteInfo = WebViewHelper.decodeBase64Param(noteInfo);
            if (TextUtils.isEmpty(noteInfo)) {
                return true;
            }
            NoteThisBean noteThisBean = null;
            try {
                noteThisBean = Gsons.fromJson(noteInfo, NoteThisBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (noteThisBean == null) {
                return true;
            }
            // The parsed note is broadcast on the bus under the web note update event for any
            // subscriber.
            RxBus.getDefault().send(noteThisBean, "event_web_note_update_notify");
            return true;
        }
        // Custom-scheme URLs with other hosts also go to the shared handler.
        return
                WebViewHelper.handleUrl(url, Boolean.TRUE, this);
    }

    @Override
    public void onPageStarted(WebView webView, String url) {
        // Page-start handling is delegated to WebViewUtil with this model as listener.
        WebViewUtil.onPageStarted(this, webView, url);
    }

    /**
     * get current part
     */
    public PartEntity getCurrentPart() {
        return partEntity;
    }

    public ReaderWebViewModel setPartEntity(PartEntity partEntity) {
        this.partEntity = partEntity;
        return this;
    }

    /**
     * get first catalogId
     */
    public String getFirstCatalogId() {
        // Returns the first part's catalog id; readerDetail must be set and hold at least one
        // part.
        return readerDetail.getPartEntities().get(0).getCatalogId();
    }

    public ReaderWebViewModel setReaderDetail(ReaderDetailEntity readerDetail) {
        this.readerDetail = readerDetail;
        return this;
    }

    /**
     * get content type
     */
    public String getGoodsType() {
        // Fixed goods type used for whole-article purchase in buildPayfeeParams.
        return "1";
    }

    /**
     * return true if is preview
     */
    @Override
    public boolean shouldInterceptUrl() {
        return this.preview;
    }

    /**
     * 获取WebView callback holder
     */
    public AnnotationActionHandler createWebCallback() {
        // Builds the page-script bridge: each override forwards a page action to a method of this
        // model, and the annotations list is handed to the handler as given.
        return new AnnotationActionHandler(this, getRootView(), annotations) {

            /**
             * user clicks the add button
             */
            @Override
            public void onAddNote(String text, String noteId) {
                // A non-empty noteId means the selection already has a note, so its detail opens;
                // otherwise a new line is saved and, through addNoteLine's notice flag, its detail
                // opens afterwards.
                if (Strings.isNotEmpty(noteId)) {  // note added
                    ReaderWebViewModel.this.showNoteDetail(noteId);
                } else {  // add new note
                    ReaderWebViewModel.this.addNoteLine(text, true);
                }
            }

            /**
             * user clicks a note remark
             */
            @Override
            public void onCheckNotes(String classCatalogNumber) {
                ReaderWebViewModel.this.loadNotesDetail(classCatalogNumber);
            }

            /**
             * user draws a line without opening the detail
             */
            @Override
            public void onAddLine(String text) {
                // Saves a line without opening the detail; success shows a toast instead.
                ReaderWebViewModel.this.addNoteLine(text, false);
            }

            /**
             * user click delete button, will delete note
             */
            @Override
            public void onDelNote(String noteId) {
                ReaderWebViewModel.this.deleteNoteLine(noteId);
            }

            /**
             * user click note text, show dialog if multi-notes
             */
            @Override
            public void onClickNote(String noteIds) {
                // noteIds is the raw id list text from the page; loadMultiNotes strips brackets
                // and quotes before requesting.
                ReaderWebViewModel.this.loadMultiNotes(noteIds);
            }

            /**
             * need layout page height, page will keep center when orientation change
             */
            @Override
            public void onPageSetPosition(float full, float visible, float scale) {
                // Preview pages and models without a scroll helper are never positioned.
                if (preview || pageScrollHelper == null) {  // preview page is not scrolled
                    return;
                }

                WebView webView = ReaderWebViewModel.this.getWebView();

                // A zero scale is treated as 1, since multiplying by zero would collapse the
                // target to the top.
                if (scale == 0) {
                    scale = 1F;
                }
                float webViewHeight = 0F;

                // Once the WebView has a width, full is rescaled by that width over the page's
                // visible size and by scale, visible becomes that width, and pageTopOffset is
                // subtracted to center the target. Example: full 3000, visible 375, scale 1, width
                // 1080 gives 8640, minus an offset of 500 gives 8140. Before layout the raw page
                // values are passed on unchanged.
                if (webView != null && webView.getWidth() > 0) {
                    webViewHeight = webView.getWidth();
                    full = full * webViewHeight / visible * scale;
                    visible = webViewHeight;
                    full -= pageTopOffset();
                }

                // page: scroll y
                Log.v("aptx", "pageSetPosition-tempHeight=" + full);
                pageScrollHelper.onScrolled2(full, visible);
            }

            /**
             * 屏幕高度
             *
             * @return 屏幕高度 单位pix
             */
            public int screenHeight() {
                // Returns 0 when there is no context or window manager, in which case
                // pageTopOffset goes negative.
                Context context = ReaderWebViewModel.this.getContext();
                if (context == null) {
                    return 0;
                }

                DisplayMetrics dm = new DisplayMetrics();
                WindowManager wm = (WindowManager) context.getSystemService
                        (Context.WINDOW_SERVICE);
                if (wm != null) {
                    wm.getDefaultDisplay().getMetrics(dm);
                    return dm.heightPixels;
                }
                return 0;
            }

            /**
             * 状态栏高度
             *
             * @return 状态栏高度
             */
            public final int statusBarHeight() {
                // Looks up the platform status bar dimension by name; 0 when the resource is
                // absent.
                int resourceId = ReaderWebViewModel.this.getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    return ReaderWebViewModel.this.getResources().getDimensionPixelSize(resourceId);
                }
                return 0;
            }

            /**
             * 笔记计算初始滚动页面 偏移
             */
            public final int pageTopOffset() {//页面顶部偏移
                //分享标注组件高度
                int shareHeight = ScreenUtils2.dpToPxInt(75);//75dp
                //导航栏高度
                int navHeight = app.common.ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_60);//60dp
                //状态栏高度
                int resourceId = AppContext.getAppContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
                // Returns half the screen height left after the share bar (75dp), navigation bar
                // (60dp) and status bar, with 44dp used when the status bar height resolves to 0.
                // Example: a 2400 px screen with 225, 180 and 72 px bars gives (2400 - 477) / 2 =
                // 961.
                int statusHeight;
                if (resourceId > 0) {
                    statusHeight = ReaderWebViewModel.this.getResources().getDimensionPixelSize(resourceId);
                } else {
                    statusHeight = 0;
                }
                if (statusHeight == 0) {
                    statusHeight = app.common.ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_44);//44dp
                }
                //屏幕高度PX
                int screenHeight = screenHeight();
                return (screenHeight - shareHeight - navHeight - statusHeight) / 2;
            }


            /**
             * 需要处理图片点击
             */
            @Override
            public void onClickImage(String image) {
                //不需要处理
            }

            /**
             * 交互按钮事件，sourceId 来源文档id
             */
            @Override
            public void onShareNote(String text, String noteId) {
                // Nothing is shared without a note id; the tracking event fires only when an
                // action callback is set.
                if (Strings.isEmpty(noteId)) {
                    return;
                }
                if (actionCallback != null) {
                    actionCallback.call(text, sourceId, noteId);
                    EventTracker.getInstance().trackShareCard(contentId, getClassIdField(ReaderWebViewModel.this), noteId);
                }
            }

            /**
             * 批阅理由按钮
             */
            @Override
            public void onLookOutReason(String[] reason) {
                super.onLookOutReason(reason);
                // Writes a timestamp line, then the reasons three per line separated by commas,
                // then pageSizeInfo, into preferences under one fixed key, replacing the previous
                // log. Example: reasons a, b, c, d give "a, b, c", then a line "d, " followed by
                // the size info.
                List<String> list = Arrays.asList(reason);
                StringBuilder builder = new StringBuilder(System.currentTimeMillis() + ":" + "\n");
                for (int i = 0; i < list.size(); i++) {
                    builder.append(list.get(i));
                    if (i % 3 == 2) {
                        builder.append("\n");
                    } else {
                        builder.append(", ");
                    }
                }
                builder.append(pageSizeInfo).append("\n");

                AppPrefs.getInstance().saveString("LOG_WEB_INFO", builder.toString());
            }

            @Override
            public void onClickImages(int position, String images) {
                if (TextUtils.isEmpty(images)) {
                    return;
                }
                // Images arrive as one comma-separated string, and position must index into the
                // split list.
                String imgArr[] = images.split(",");
                if (EmptyUtils.isEmptyObject(imgArr) || imgArr.length == 0) {
                    return;
                }
                ArrayList<String> imgList = new ArrayList<>(Arrays.asList(imgArr));
                // Out-of-range positions are ignored rather than clamped.
                if (position > imgList.size() - 1 || position < 0) {
                    return;
                }
                if (ReaderWebViewModel.this.getRootView() == null) {
                    return;
                }
                // Preview is refused when there is no part or the part's lock flag is "1".
                if (getPartEntity(ReaderWebViewModel.this) == null) {
                    return;
                }
                if (TextUtils.equals("1", getPartEntity(ReaderWebViewModel.this).getIsLock())) {
                    return;
                }
                PreviewPictureActivity.startPreviewWithImageList(ReaderWebViewModel.this.getRootView(), imgList, position);

                EventTracker.getInstance().trackPictureViewer(contentId, getClassIdField(ReaderWebViewModel.this));
            }

            @Override
            public void onSelectImages(String... data) {
                super.onSelectImages(data);
                // Only arrays of more than two strings are forwarded, serialized with Gson as a
                // JSON array.
                if (data != null && data.length > 2) {
                    if (jsCallback != null) {
                        String jsonData = new Gson().toJson(data);
                        jsCallback.call(jsonData);
                    }

                }
            }

            /**
             * user click time-slot, will play video or audio
             */
            @Override
            public void onTimeSlot(String timeStr, String contentId, String articleId) {
                super.onTimeSlot(timeStr, contentId, articleId);
                // Fast repeat taps are dropped before any other checks.
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                if (TextUtils.isEmpty(contentId) || TextUtils.isEmpty(articleId) || TextUtils.isEmpty(timeStr)) {
                    return;
                }
                // Logged-out users are sent to login when the container's activity is alive;
                // nothing is played.
                if (!UserSession.isLoggedIn()) {
                    Activity mActivity = (Activity) ReaderWebViewModel.this.getView().getBinding().webContainer.getContext();
                    if (mActivity != null && !mActivity.isDestroyed()) {
                        LoginOrRegisterActivity.launch(mActivity);
                    }
                    return;
                }
                // Converts H:M:S, M:S or S into seconds by weighting each part by its distance
                // from the end; parts more than three from the end are skipped. Example: 01:02:03
                // gives 3600 + 120 + 3 = 3723. A non-numeric part makes Integer.parseInt throw
                // NumberFormatException.
                String[] times = timeStr.split(":");
                int listenTime = 0;
                int timeLen = times.length;
                if (times.length > 0) {
                    timeLen = times.length;
                    for (int i = 0; i < times.length; i++, timeLen--) {
                        if (timeLen == 3) {//HH:MM:SS
                            listenTime += Integer.parseInt(times[i]) * 60 * 60;
                        } else if (timeLen == 2) {//MM:SS
                            listenTime += Integer.parseInt(times[i]) * 60;
                        } else if (timeLen == 1) {//SS
                            listenTime += Integer.parseInt(times[i]);
                        }
                    }
                }
                // Without a part nothing is played, even after the time was parsed.
                if (partEntity == null) {
                    return;
                }
                //免费的不强制登录
                if (!TextUtils.equals("free", partEntity.getType())) {
                    // Parts whose type is not free also pass showLoginIfNeeded; a true result
                    // stops here.
                    if (UserSession.getInstance().showLoginIfNeeded()) {
                        return;
                    }
                }
                // Non-video parts send a play command with the time in seconds to the music
                // service, only while it is connected; video parts post a seek event on the bus
                // instead.
                if (!Strings.isEquals("video", partEntity.getMediaTypeEn())) {
                    if (MusicManager.getInstance().getService() != null && MusicManager.getInstance().isConnected()) {
                        Bundle data = new Bundle();
                        data.putString("content_id", contentId);
                        data.putString("article_id", articleId);
                        data.putString("user_id", UserSession.getInstance().getUserRecordId().get());
                        data.putInt("listen_time", listenTime);
                        data.putString("contentType", "0");
                        MusicManager.getInstance().excuteCommand("send_play_audio", data);
                    }
                } else {
                    View rootView = ReaderWebViewModel.this.getRootView();
                    if (rootView == null) {
                        return;
                    }
                    Context context = rootView.getContext();
                    if (context == null) {
                        return;
                    }
                    ReaderPlayerBean readerPlayerBean = new ReaderPlayerBean();
                    {
                        readerPlayerBean.setHostId(partEntity.getContentId());
                        readerPlayerBean.setDocId(partEntity.getArticleId());
                        readerPlayerBean.setContentType("0");
                        readerPlayerBean.setMediaTypeEn(partEntity.getMediaTypeEn());
                        // Seek progress is the parsed seconds times 1000, computed as a long.
                        readerPlayerBean.setSeekProgress(listenTime * 1000l);
                        readerPlayerBean.setDuration(partEntity.getMediaDuration());
                        // The activity hash code lets receivers tell which screen sent the seek
                        // event.
                        readerPlayerBean.setActHashCode(context.hashCode());
                    }

                    RxBus.getDefault().send(readerPlayerBean, EventConstants.EVENT_ARTICLE_SEEK_PROGRESS);
                }

            }

            /**
             * 分享笔记卡片
             */
            @Override
            public void onShareNoteContent(String noteContent, String isNew) {
                if (Strings.isEmpty(noteContent)) {
                    return;
                }

                // The note card JSON is parsed first; a null result, or a context that is not a
                // live FragmentActivity, drops the share.
                NoteBean noteBean = Gsons.fromJson(noteContent, NoteBean.class);
                if (noteBean == null) {
                    return;
                }
                Context context = ReaderWebViewModel.this.getContext();
                if (!(context instanceof FragmentActivity)) {
                    return;
                }
                FragmentActivity mActivity = (FragmentActivity) context;
                if (mActivity.isFinishing() || mActivity.isDestroyed()) {
                    return;
                }

                // The part's share URL, when present, replaces the note's own before share params
                // are built with the two date formats.
                if (partEntity != null && !TextUtils.isEmpty(partEntity.getShareUrl())) {
                    noteBean.setShareUrl(partEntity.getShareUrl());
                }
                NoteShareParams params = WebViewHelper.buildNoteShareParams(noteBean, "yyyy.MM.dd HH:mm", "yyyy.MM.dd HH:mm:ss");
                String shareFreeCount = "";
                // The free share count defaults to an empty string when the part has none.
                if (partEntity != null && !TextUtils.isEmpty(partEntity.getShareFreeCount())) {
                    shareFreeCount = partEntity.getShareFreeCount();
                }

                NoteExtractShareDialog dialog = new NoteExtractShareDialog(mActivity, params.setShareFreeCount(shareFreeCount));
                dialog.show();

                // The host is told only about newly created notes, marked by isNew equal to "1".
                if (shareCallback != null && TextUtils.equals("1", isNew)) {
                    shareCallback.call(params);
                }
            }

        };
    }

    /**
     * 添加Note
     */
    public void addNoteLine(String remarkStr, boolean notice) {

        // Requires a session; the method stops here when showLoginIfNeeded returns true.
        if (UserSession.getInstance().showLoginIfNeeded()) {
            return;
        }

        // The page's remark string must parse into both a put entity and a path; either failing
        // drops the request.
        NotePutEntity notePutEntity = WebViewHelper.parseNotePut(remarkStr);
        NotePathEntity notePathEntity = WebViewHelper.parseNotePath(remarkStr);
        if (notePutEntity == null || notePathEntity == null) {
            return;
        }
        // One-slot array carries the saved entity from the save step to onLineAdded, since lambdas
        // can only capture effectively final locals.
        NotePutEntity[] putEntityArr = new NotePutEntity[1];
        // Saves the line, stores the returned entity, refetches all notes for the class, redraws
        // them, then opens the new note's detail or shows a toast; the chain is bound to this
        // model's lifecycle.
        requestNoteLine(buildNoteLineParams(notePutEntity, notePathEntity))
                .flatMap(notePut -> storeEntityAndFetch(putEntityArr, notePut))
                .filter(list -> hasStoredEntity(putEntityArr, list))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(list -> onLineAdded(notice, putEntityArr, list))
                .doOnError(throwable -> hideLoadingAfterAddError(throwable))
                .doOnCompleted(() -> hideLoadingAfterAdd())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "__addNoteLine__"));
    }

    /**
     * Keeps the saved entity in the holder, then switches the stream to the notes request.
     */
    private Observable<List<NotePutEntity>> storeEntityAndFetch(NotePutEntity[] arr, NotePutEntity entity) {
        arr[0] = entity;
        return fetchNotesByClass();
    }
    /**
     * Lets the refetched list through only when the save step stored an entity; the list itself is
     * not inspected.
     */
    public static Boolean hasStoredEntity(NotePutEntity[] arr, List ignored) {
        return arr[0] != null;
    }
    /**
     * Redraws all notes from the fresh list before opening the saved note, whose id comes from the
     * holder.
     */
    private void onLineAdded(boolean notice, NotePutEntity[] arr, List list) {
        refreshWebNotes(list);
        if (notice) {
            showNoteDetail(arr[0].getId());
        } else {
            ToastHelper.showMessage(getContext(), "划线成功");
        }
    }
    /**
     * Loading helpers: each one shows or hides the host's loading indicator only when the context
     * implements MaterLoaingInterface, and does nothing otherwise.
     */
    private void showLoadingForAddLine() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            MaterLoaingInterface loaingInterface = (MaterLoaingInterface) context;
            loaingInterface.showMaterLoading(getContext(), getStrings(R.string.loading));
        }
    }

    /**
     * Hides the page's divider, returning quietly at the first missing page, view, binding or
     * divider.
     */
    public final void hideWebLoading() {
        if (webViewModel == null) {
            return;
        }
        if (webViewModel.getView() == null) {
            return;
        }
        if (webViewModel.getView().getBinding() == null) {
            return;
        }

        if (EmptyUtils.isEmptyObject(webViewModel.getView().getBinding().divider)) {
            return;
        }
        webViewModel.getView().getBinding().divider.setVisibility(View.GONE);
    }

    /**
     * Filters used by prepareText and loadNotesDetail; each rejects only null or empty strings.
     */
    public static Boolean isNonBlankText(String val) {
        return Strings.isNotEmpty(val);
    }
    /**
     * Removes every square bracket and double quote, turning ["a","b"] into a,b.
     */
    public static String stripJsonQuotes(String val) {
        return val.replace("[", "").replace("]", "").replace("\"", "");
    }
    public static Boolean isNonBlankUrl(String val) {
        return Strings.isNotEmpty(val);
    }
    private void showLoadingForMultiNotes() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            MaterLoaingInterface loaingInterface = (MaterLoaingInterface) context;
            loaingInterface.showMaterLoading(getContext(), getStrings(R.string.loading));
        }
    }
    private void showMultiNotesDialog(List list) {
        NoteMultiDialog dialog = new NoteMultiDialog(getContext(), list);
        dialog.show();
    }
    private void hideLoadingAfterMultiNotes() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            MaterLoaingInterface loaingInterface = (MaterLoaingInterface) context;
            loaingInterface.hideMaterLoading();
        }
    }
    private void hideLoadingAfterMultiError(Throwable throwable) {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            MaterLoaingInterface loaingInterface = (MaterLoaingInterface) context;
            loaingInterface.hideMaterLoading();
        }
    }
    private void showLoadingForDetail() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            MaterLoaingInterface loaingInterface = (MaterLoaingInterface) context;
            loaingInterface.showMaterLoading(getContext(), getStrings(R.string.loading));
        }
    }
    /**
     * An empty remark shows a toast; otherwise the remark text opens in a popup anchored to this
     * model.
     */
    private void handleNoteRemark(ClassCatalogNoteEntity entity) {
        if (Strings.isEmpty(entity.getRemarkText())) {
            ToastHelper.showMessage(getContext(), R.string.empty_notes);
        } else {
            PopupHelper.showPopup(ReaderWebViewModel.this, entity.getRemarkText(), null);
        }
    }
    private void hideLoadingAfterDetailError(Throwable throwable) {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            MaterLoaingInterface loaingInterface = (MaterLoaingInterface) context;
            loaingInterface.hideMaterLoading();
        }
    }
    private void hideLoadingAfterDetail() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            MaterLoaingInterface loaingInterface = (MaterLoaingInterface) context;
            loaingInterface.hideMaterLoading();
        }
    }
    private void hideLoadingAfterAddError(Throwable throwable) {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            MaterLoaingInterface loaingInterface = (MaterLoaingInterface) context;
            loaingInterface.hideMaterLoading();
        }
    }
    private void hideLoadingAfterAdd() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            MaterLoaingInterface loaingInterface = (MaterLoaingInterface) context;
            loaingInterface.hideMaterLoading();
        }
    }
    private void showLoadingForDelete() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            MaterLoaingInterface loaingInterface = (MaterLoaingInterface) context;
            loaingInterface.showMaterLoading(getContext(), getStrings(R.string.loading));
        }
    }
    /**
     * Replaces the delete response with a fresh fetch of the class's notes.
     */
    private Observable<List<NotePutEntity>> fetchNotesAfterDelete(Object ignored) {
        return fetchNotesByClass();
    }
    /**
     * Drops the delete result when the page is gone, so no refetch or redraw follows.
     */
    private Boolean hasWebView(Object ignored) {
        return getWebView() != null;
    }
    private void hideLoadingAfterDelete() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            MaterLoaingInterface loaingInterface = (MaterLoaingInterface) context;
            loaingInterface.hideMaterLoading();
        }
    }
    private void hideLoadingAfterDeleteError(Throwable throwable) {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            MaterLoaingInterface loaingInterface = (MaterLoaingInterface) context;
            loaingInterface.hideMaterLoading();
        }
    }
    /**
     * Runs the page script that clears the deleted note's marking.
     */
    private void onDeleteNote(DeleteNoteEvent event) {
        WebViewHelper.notifyScript(getWebView(), WebViewHelper.buildCleanNoteScript(event.getNoteId()), null);
    }
    /**
     * Delete events without a note id are ignored.
     */
    public static Boolean isValidDeleteEvent(DeleteNoteEvent event) {
        return Strings.isNotEmpty(event.getNoteId());
    }
    /**
     * Edit events for other class details are dropped.
     */
    private Boolean isSameClassDetail(NotePutEntity putEntity) {
        return Strings.isEquals(putEntity.getClassDetailNumber(), classDetailId);
    }
    private Observable<List<NotePutEntity>> fetchEditedNotes(NotePutEntity putEntity) {
        return fetchNotesByClass();
    }
    /**
     * Static accessors and forwarders over this instance's fields and methods; several are used by
     * the anonymous height listener, and each only reads or calls what its body shows.
     */
    public static String getKeyword(ReaderWebViewModel self) { return self.keyword; }
    public static ItemReaderNativeWebBinding getBindingSafe(ReaderWebViewModel self) { return self.getBindingSafe(); }
    public static SimpleReaderWebPage getWebViewModel(ReaderWebViewModel self) { return self.webViewModel; }
    public static Action1 getJsCallback(ReaderWebViewModel self) { return self.jsCallback; }
    public static ScrollCallback getPageScrollHelper2(ReaderWebViewModel self) { return self.pageScrollHelper; }
    public static boolean isPaidLockedField(ReaderWebViewModel self) { return self.paidLocked; }
    public static Action1 getShareCallback(ReaderWebViewModel self) { return self.shareCallback; }
    public static String getSourceIdField(ReaderWebViewModel self) { return self.sourceId; }
    public static Action3 getActionCallback(ReaderWebViewModel self) { return self.actionCallback; }
    public static String getPageSizeInfo(ReaderWebViewModel self) { return self.pageSizeInfo; }
    public static String getClassIdField(ReaderWebViewModel self) { return self.classDetailId; }
    public static String getContentIdField(ReaderWebViewModel self) { return self.contentId; }
    public static PartEntity getPartEntity(ReaderWebViewModel self) { return self.partEntity; }
    public static ReaderDetailEntity getReaderDetail(ReaderWebViewModel self) { return self.readerDetail; }
    public static boolean isTrialStarted(ReaderWebViewModel self) { return self.trialStarted; }
    public static boolean isPreviewField(ReaderWebViewModel self) { return self.preview; }
    public static long getPlayTime(ReaderWebViewModel self) { return self.elapsedTime; }
    public static Action1 getHeightCallback(ReaderWebViewModel self) { return self.heightCallback; }
    public static void startPayment(ReaderWebViewModel self, String goodsType, String contentId) { self.payForGoods(goodsType, contentId); }
    public static void closeDialog(ReusableDialog dialog, View v) { dialog.dismissDialog(); }
    public static void setKeywordOnPage(ReaderWebViewModel self, WebView webView, String keyword) { self.setKeyword(webView, keyword); }
    public static void refreshPageLayout(ReaderWebViewModel self) { self.hideWebLoading(); }
    public static void onPageHeightChanged(ReaderWebViewModel self, float visibleHeight) { self.recordReadPosition(visibleHeight); }
    public static void applyCoverLayout(ReaderWebViewModel self, ViewGroup.LayoutParams lp, boolean isLock, ImageBean f) { self.updateCoverLayout(lp, isLock, f); }
    public static void updatePageLayout(ReaderWebViewModel self, boolean isLock, WebView webView, View view, float scaleY, float heightInfo) { self.layoutPageHeight(isLock, webView, view, scaleY, heightInfo); }

    /**
     * Returns when showLoginIfNeeded asks for login; otherwise starts payment through startLogin,
     * saves the video play record when hosted in ReaderActivity, and closes the dialog.
     */
    private void onBuyClicked(Activity context, ReusableDialog dialog, View v) {
        if (UserSession.getInstance().showLoginIfNeeded()) return;

        startLogin(context);
        if (getView() != null && getView().getContext() instanceof ReaderActivity) {
            ((ReaderActivity) getView().getContext()).saveVideoPlayRecord();
        }
        dialog.dismissDialog();
    }
    /**
     * Opens the ad's link natively only for a non-fast click, a live container activity and a
     * non-empty link.
     */
    private void onAdClick(ImageBean f, View v) {
        if (!ClickDebouncer.isFastClick()) {
            Activity activity = (Activity) getView().getBinding().webContainer.getContext();
            if (activity != null && !activity.isDestroyed()) {
                if (!TextUtils.isEmpty(f.getLinkUrl())) {
                    WebViewHelper.openNativeUrl(activity, f.getLinkUrl());
                }
            }

        }
    }

    public final void setKeyword(WebView webView, String keyWord) {
        JSONObject jsonObject = new JSONObject();

        try {
            // JSONObject escapes the keyword itself; a put failure is only printed and leaves the
            // object empty.
            jsonObject.put("keyword", keyWord);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = jsonObject.toString();
        // Quotes the JSON text as a JavaScript string literal, escaping backslashes and double
        // quotes, so the page receives it as one string argument.
        jsonStr = "\"" + jsonStr.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        // Example: keyword ab is sent as setKeyWord("{\"keyword\":\"ab\"}").
        WebViewHelper.notifyScript(webView, "setKeyWord(" + jsonStr + ")", null);
    }

    /**
     * 获取笔记
     */
    public Observable<List<NotePutEntity>> fetchNotesByClass() {
        // Notes of the current classDetailId; the add, delete and edit flows all refetch through
        // it after a change.
        return NoteRequests.getNotePuts(classDetailId);
    }

    /**
     * request add note line
     */
    public Observable<NotePutEntity> requestNoteLine(NoteLineParams params) {
        // Runs the save on the io scheduler, shows loading on subscribe, hides it on completion or
        // error, and delivers on the main thread.
        return NoteRequests.saveNoteLine(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showLoadingForAddLine())
                .doOnCompleted(() -> hideLoadingAfterLine())
                .doOnError(throwable -> hideLoadingAfterLineError(throwable))
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void hideLoadingAfterLine() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            MaterLoaingInterface loaingInterface = (MaterLoaingInterface) context;
            loaingInterface.hideMaterLoading();
        }
    }

    private void hideLoadingAfterLineError(Throwable throwable) {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            MaterLoaingInterface loaingInterface = (MaterLoaingInterface) context;
            loaingInterface.hideMaterLoading();
        }
    }

    /**
     * 删除划线
     */
    public void deleteNoteLine(String lineId) {
        // Deletes the note, waits 200 ms, then on the main thread refetches and redraws all notes
        // if a WebView still exists; loading shows on subscribe and hides on completion or error.
        NoteRequests.deleteNote(lineId)
                .delay(200L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showLoadingForDelete())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(o -> hasWebView(o))
                .flatMap(o -> fetchNotesAfterDelete(o))
                .doOnNext(this::refreshWebNotes)
                .doOnError(throwable -> hideLoadingAfterDeleteError(throwable))
                .doOnCompleted(() -> hideLoadingAfterDelete())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--deleteNoteLine--"));
    }

    /**
     * 重绘标注笔记
     *
     * @param notePutListEntities
     */
    public void refreshWebNotes(List<NotePutEntity> notePutListEntities) {
        // An empty list is redrawn from its text form, a non-empty one through the list script
        // builder.
        String script = "";
        if (Collections.isEmpty(notePutListEntities)) {
            script = WebViewHelper.buildRedrawNotesScript(notePutListEntities.toString());
        } else {
            script = WebViewHelper.buildRedrawNotesFromList(notePutListEntities);
        }
        WebViewHelper.notifyScript(getWebView(), script, null);
    }

    /**
     * show Detail dialog
     */
    public void showNoteDetail(String noteId) {
        // Opens the note dialog only for a logged-in session, with its bottom bar shown.
        if (UserSession.getInstance().showLoginIfNeeded()) {
            return;
        }
        NoteDetailDialog dialog = new NoteDetailDialog(getContext(), noteId);
        dialog.setEditable(false);//不可编辑与删除
        dialog.setShowBottomBar(true);
        dialog.show();
    }


    /**
     * 加载多个笔记
     */
    public void loadMultiNotes(String ids) {
        // Cleans the id text, requests those notes, and shows them in one dialog only when the
        // list is not empty; loading shows on subscribe and hides on completion or error.
        prepareText(ids)
                .flatMap(NoteRequests::getClassCatalogNotesByIds)
                .doOnSubscribe(() -> showLoadingForMultiNotes())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxCollections.filterNotEmpty())
                .doOnNext(list -> showMultiNotesDialog((List) list))
                .doOnError(throwable -> hideLoadingAfterMultiError(throwable))
                .doOnCompleted(() -> hideLoadingAfterMultiNotes())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--getMultiNotes--"));
    }

    /**
     * 过滤数据
     */
    public Observable<String> prepareText(String text) {
        // Emits the cleaned text on the io scheduler, or completes empty when the input or the
        // cleaned result is empty, so no request is made.
        return Observable.just(text)
                .subscribeOn(Schedulers.io())
                .filter(s -> isNonBlankText(s))
                .map(s -> stripJsonQuotes(s))
                .filter(s -> isNonBlankUrl(s));
    }

    /**
     * 加载内容
     */
    public void loadWebContent(String url) {
        // Does nothing until the page model exists; the URL goes through buildWebUrl before
        // loading.
        if (this.webViewModel != null) {
            String tempUrl = buildWebUrl(url);
            this.webViewModel.loadNewUrl(tempUrl);
        }
    }

    /**
     * 获取笔记详情
     */
    public void loadNotesDetail(String classCatalogNumber) {
        // Empty numbers return at once; otherwise one note is fetched on the io scheduler and its
        // remark shown on the main thread.
        if (Strings.isEmpty(classCatalogNumber)) {
            return;
        }
        Observable.just(classCatalogNumber)
                .filter(s -> isNonBlankString(s))
                .flatMap(NoteRequests::getClassCatalogNote)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showLoadingForDetail())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(entity -> handleNoteRemark((ClassCatalogNoteEntity) entity))
                .doOnError(throwable -> hideLoadingAfterDetailError(throwable))
                .doOnCompleted(() -> hideLoadingAfterDetail())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--getNotesDetail--"));
    }

    public static Boolean isNonBlankString(String val) {
        return Strings.isNotEmpty(val);
    }
    /**
     * 构建请求数据
     *
     * @param putEntity   标注数据
     * @param pathEntity  标注数据
     * @return NoteLineParams
     */
    public NoteLineParams buildNoteLineParams(NotePutEntity putEntity, NotePathEntity pathEntity) {
        // The path is stored as JSON and the put entity supplies only its text; classDetailId ties
        // the line to the current class.
        NoteLineParams params = new NoteLineParams();
        {
            params.setClassDetailId(classDetailId);
            params.setRemarkSentenceJson(Gsons.toJson(pathEntity));
            params.setRemarkSentence(putEntity.getStr());
        }
        return params;
    }

    /**
     * get Web view
     */
    public WebView getWebView() {
        // Returns null while the page model is missing or detached; callers treat that as no page.
        if (webViewModel != null && webViewModel.isAttach()) {
            return webViewModel.getWebView();
        }
        return null;
    }

    /**
     * layout web page height
     */
    public final void layoutPageHeight(boolean isLock, WebView webView, View view, float heightScaleValue, float heightValue) {
        // Only locked layouts are resized, and only when both views are present.
        if (!isLock || webView == null || view == null) {
            return;
        }
        int webViewWidth = webView.getWidth();//WebView宽度
        // Page height in pixels is the page's scaled height over its width, times the WebView
        // width. Example: 2000 over 375 at 1080 px gives 5760; the WebView and its parent both get
        // that plus the header and extra text heights.
        float pageHeight = heightScaleValue / heightValue * webViewWidth;

        //重新设置WebView高度，需要加上header和footer的高度
        ViewGroup.LayoutParams vLayoutParams = webView.getLayoutParams();
        vLayoutParams.height = (int) (ReaderWebPage.getHeaderHeight() + pageHeight + ReaderWebPage.getTextExtraHeight());
        webView.setLayoutParams(vLayoutParams);

        //重新设置父控件高度
        ViewGroup.LayoutParams cLayoutParams = view.getLayoutParams();//WebView的父控件的params
        cLayoutParams.height = (int) (pageHeight) + ReaderWebPage.getHeaderHeight() + ReaderWebPage.getTextExtraHeight();
        view.setLayoutParams(cLayoutParams);
        // Kept for the onLookOutReason log.
        pageSizeInfo = "[pageWidth:" + heightValue + ", pageHeight:" + heightScaleValue + ", width:" + webViewWidth + ", height:" + pageHeight + "+60+" + ReaderWebPage.getTextExtraHeight() + "]";

    }

    /**
     * build Pay params
     */
    public PayfeeParams buildPayfeeParams() {
        // A locked part is sold on its own with goods type 26 and its article id, with a subtitle
        // built from the detail's author and title, both empty when there is no detail.
        if (ArticleChargeUtils.isPartLocked(partEntity)) {
            String originTitle = readerDetail == null ? "" : readerDetail.getTitle();
            String author = readerDetail == null ? "" : readerDetail.getAuthor();
            return new PayfeeParams()
                    .setGoodsType("26")
                    .setContentId(ArticleChargeUtils.getPartArticleId(partEntity))
                    .setPaidPartPaySubtitle(ArticleChargeUtils.getPartAuthorTitle(partEntity, author, originTitle));
        }

        // Otherwise the whole article is bought with the fixed goods type, the detail's content id
        // and only the first catalog id, with subscribe set to "0".
        PayfeeParams payfeeParams = new PayfeeParams()
                .setGoodsType(getGoodsType())
                .setContentId(readerDetail.getContentId())
                .setClassCatalogIds(java.util.Collections.singletonList(getFirstCatalogId()));
        payfeeParams.setIsSubscribe("0");
        return payfeeParams;

    }

    public final String buildWebUrl(String url) {
        // Empty input gives an empty string; query parameters are parsed into a map, adjusted and
        // merged back into the URL.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        HashMap<String, String> params = UriQueryUtils.parseQueryParams(url);

        //base64_token 特殊处理
        if (UserSession.isLoggedIn()) {
            // A logged-in user with an empty token gets the URL unchanged, so note_id is not added
            // either.
            String oldToken = UserSession.getInstance().getApiToken().get();
            if (TextUtils.isEmpty(oldToken)) {
                return url;
            }
            // Line breaks are stripped before the token is Base64-encoded URL-safe without
            // wrapping, so it fits in one query value.
            oldToken = oldToken.replaceAll("[\n\r]", "");
            final String base64_token = Base64.encodeToString(oldToken.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
            if (!TextUtils.isEmpty(base64_token)) {
                params.put("base64_token", base64_token);
            }
        } else {
            // Logged-out users have any earlier base64_token parameter removed.
            try {
                params.remove("base64_token");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (!preview) {//非预览模式才带上笔记ID
            if (!TextUtils.isEmpty(noteId)) {
                params.put("note_id", noteId);
            }
        }
        return UriQueryUtils.mergeQueryParams(url, params);
    }

    /**
     * Creates the page once and reconfigures it on every call; the pending keyword is handed over
     * and cleared only at creation.
     */
    public BaseViewModel getOrCreateViewModel() {
        WebViewHelper.setCurrentPage(pageData);
        if (webViewModel == null) {
            String keyword = pendingKeyword;
            pendingKeyword = "";
            String tempUrl = buildWebUrl(contentUrl);
            // Outside preview the night-mode parameter is appended to the URL.
            if (!preview) {
                tempUrl = UrlViewModel.appendNightParam(tempUrl);
            }
            webViewModel = (SimpleReaderWebPage) new SimpleReaderWebPage(tempUrl) {
                // On attach, paid-locked pages hide their divider.
                @Override
                public void onViewAttached(View view) {
                    super.onViewAttached(view);
                    if (!EmptyUtils.isEmptyObject(getView().getBinding().divider)) {
                        if (isPaidLockedField(ReaderWebViewModel.this)) {
                            getView().getBinding().divider.setVisibility(View.GONE);
                        }
                    }
                }
            }
                    .setPendingJs(keyword)
                    .setCallback(createWebCallback())
                    .setWebHeight(topInset)
                    .setAutoHeight(nightModeFlag);
            bindReaderCallbacks();
        }else {
            // Callbacks are rebound on each call, so the page gets a fresh height listener every
            // time.
            bindReaderCallbacks();
        }
        // The page's nightMode flag is set to true on every call, whatever the current theme.
        webViewModel.nightMode.set(true);
        // Outside preview the page gets the note id and this model as page listener; in preview
        // the listener is cleared.
        if (!preview) {
            webViewModel.setNoteId(noteId);
            webViewModel.setPageListener(this);
        } else {
            webViewModel.setPageListener(null);
        }
        webViewModel.setEmbedded(preview);
        return webViewModel;
    }

    @SuppressLint("SetTextI18n")
    public final void bindReaderCallbacks() {
        if (webViewModel == null) {
            return;
        }
        // Turns on fixed height and installs a listener that resizes the page whenever it reports
        // its size.
        webViewModel.setFixedHeight(true);
        webViewModel.setHeightListener(new ReaderWebPage.HeightListener() {

            /**
             * 尾部区域点击：试看中直接购买，否则走购买入口
             */
            private void onTailClick(NewTrialEntity trial, View v) {
                // Fast taps, and taps that trigger the login prompt, stop here.
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                //未登录，先登录
                if (UserSession.getInstance().showLoginIfNeeded()) {
                    return;
                }
                // A trial with link and counter on a VIP-free, not VIP-only article: once the
                // timer has reached 1000 and the trial has started, a link with goods type 9 and a
                // content id starts payment; before 1000 the purchase entry opens. Every other
                // case also opens the purchase entry.
                if (trial != null && !TextUtils.isEmpty(trial.getLinkUrl()) && !TextUtils.isEmpty(trial.getCounter())
                        && getReaderDetail(ReaderWebViewModel.this) != null
                        && TextUtils.equals("1", getReaderDetail(ReaderWebViewModel.this).getIsVipFree())
                        && !TextUtils.equals("1", getReaderDetail(ReaderWebViewModel.this).getIsVipOnly())) {
                    if (getPlayTime(ReaderWebViewModel.this) >= 1000L) {
                        Activity activity = (Activity) ReaderWebViewModel.this.getView().getBinding().webContainer.getContext();
                        if (activity == null || activity.isDestroyed()) {
                            return;
                        }
                        if (isTrialStarted(ReaderWebViewModel.this)) {
                            Uri uri = Uri.parse(trial.getLinkUrl());
                            String goodsType = uri.getQueryParameter("goods_type");
                            if ("9".equals(goodsType)) {
                                String goodsContentId = uri.getQueryParameter("content_id");
                                if (TextUtils.isEmpty(goodsContentId)) {
                                    return;
                                }
                                startPayment(ReaderWebViewModel.this, goodsType, goodsContentId);
                            }
                        }
                    } else {
                        ReaderWebViewModel.this.handlePurchase();
                    }
                } else {
                    ReaderWebViewModel.this.handlePurchase();
                }
            }

            @Override
            public void onHeightOffset(float percentage) {
                // The host receives the offset truncated to int.
                if (getHeightCallback(ReaderWebViewModel.this) != null) {
                    getHeightCallback(ReaderWebViewModel.this).call((int) percentage);
                }
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onLayoutAdjust(boolean isLock, WebView webView, View view, float percentage, float heightValue, View tailBx) {

                // The search keyword is reapplied on every layout pass.
                if (!TextUtils.isEmpty(getKeyword(ReaderWebViewModel.this))) {
                    setKeywordOnPage(ReaderWebViewModel.this, webView, getKeyword(ReaderWebViewModel.this));
                }

                // With no part, preview and paid-locked pages hide the trial header, timer and
                // divider, then the plain locked layout applies.
                if (getPartEntity(ReaderWebViewModel.this) == null) {//无付费信息
                    if (isPreviewField(ReaderWebViewModel.this) || isPaidLockedField(ReaderWebViewModel.this)) {
                        ItemReaderNativeWebBinding webBinding = getBindingSafe(ReaderWebViewModel.this);
                        if (webBinding != null) {
                            webBinding.headerGroup.setVisibility(View.GONE);
                            webBinding.container.setVisibility(View.GONE);
                            refreshPageLayout(ReaderWebViewModel.this);
                        }

                    }
                    updatePageLayout(ReaderWebViewModel.this, isLock, webView, view, percentage, heightValue);
                } else {


                    //page: Physical height of page
                    float screenHeight = ScreenUtils2.getScreenHeight(AppContext.getInstance());
                    // Lock flag, cut flag and ad data come from the part; the ad image is sized
                    // and bound before the lock check.
                    String isLock2 = getPartEntity(ReaderWebViewModel.this).getIsLock();
                    String isCut = getPartEntity(ReaderWebViewModel.this).getIsCutStr();
                    ImageBean adData = getPartEntity(ReaderWebViewModel.this).getAdData();
                    boolean showAd = adData != null;
                    ViewGroup.LayoutParams pptWebPageParams = getWebViewModel(ReaderWebViewModel.this).getView().getBinding().adImage.getLayoutParams();
                    applyCoverLayout(ReaderWebViewModel.this, pptWebPageParams, showAd, getPartEntity(ReaderWebViewModel.this).getAdData());

                    // Parts flagged locked and not overridden by paidLocked get the protected
                    // layout with divider and tail box; all others get full height and the
                    // read-position restore.
                    if (TextUtils.equals("1", isLock2) && !isPaidLockedField(ReaderWebViewModel.this)) {

                        if (getWebViewModel(ReaderWebViewModel.this) == null) {
                            return;
                        }
                        if (getWebViewModel(ReaderWebViewModel.this).getView() == null) {
                            return;
                        }
                        if (getWebViewModel(ReaderWebViewModel.this).getView().getBinding() == null) {
                            return;
                        }
                        if (EmptyUtils.isEmptyObject(getWebViewModel(ReaderWebViewModel.this).getView().getBinding().divider)) {
                            return;
                        }
                        getWebViewModel(ReaderWebViewModel.this).getView().getBinding().divider.setVisibility(View.VISIBLE);
                        //page: height
                        float tempHeight = percentage / heightValue * webView.getWidth();

                        // tempHeight uses the same formula as layoutPageHeight. Pages taller than
                        // 1.5 screens are capped: the parent gets 1.5 screens and the WebView that
                        // plus the extra text height. Example: screen 2000, tempHeight 5000
                        // exceeds 3000, so the parent is 3000 high.
                        if (tempHeight > screenHeight * 1.5F) {//此场景单独处理
                            ViewGroup.LayoutParams webLayoutParams = webView.getLayoutParams();//WebView的布局参数
                            webLayoutParams.height = (int) (ReaderWebPage.getTextExtraHeight() + screenHeight * 1.5F);//重新设置WebViwe高度
                            webView.setLayoutParams(webLayoutParams);

                            ViewGroup.LayoutParams childLayoutParams = view.getLayoutParams();//WebView父控件的布局参数
                            childLayoutParams.height = (int) (screenHeight * 1.5F);//重新设置父控件高度
                            view.setLayoutParams(childLayoutParams);//重新设置布局参数
                            getWebViewModel(ReaderWebViewModel.this).getView().getBinding().divider.setVisibility(View.VISIBLE);

                        } else {
                            // Cut and uncut parts size alike: up to one screen the full tempHeight
                            // is used, beyond that layoutPageHeight applies; only the cut branch
                            // sets the divider visible again.
                            if (TextUtils.equals("1", isCut)) {//裁剪文章，走默认待保护状态区域显示
                                //page: Set the height to protect the fragment
                                if (tempHeight <= screenHeight) {//不超过一屏,直接设置完整高度
                                    ViewGroup.LayoutParams vLayoutParams = webView.getLayoutParams();
                                    vLayoutParams.height = (int) (ReaderWebPage.getTextExtraHeight() + tempHeight);
                                    webView.setLayoutParams(vLayoutParams);
                                    ViewGroup.LayoutParams cLayoutParams = view.getLayoutParams();//WebView的父控件的params
                                    cLayoutParams.height = (int) tempHeight;
                                    view.setLayoutParams(cLayoutParams);
                                    //other：Set page height
                                } else {
                                    updatePageLayout(ReaderWebViewModel.this, isLock, webView, view, percentage, heightValue);
                                }
                                getWebViewModel(ReaderWebViewModel.this).getView().getBinding().divider.setVisibility(View.VISIBLE);
                            } else {
                                //page: Set the height to protect the fragment
                                if (tempHeight <= screenHeight) {//不超过一屏,直接设置完整高度
                                    ViewGroup.LayoutParams vLayoutParams = webView.getLayoutParams();
                                    vLayoutParams.height = (int) (ReaderWebPage.getTextExtraHeight() + tempHeight);
                                    webView.setLayoutParams(vLayoutParams);
                                    ViewGroup.LayoutParams cLayoutParams = view.getLayoutParams();//WebView的父控件的params
                                    cLayoutParams.height = (int) tempHeight;
                                    view.setLayoutParams(cLayoutParams);
                                    //other：Set page height
                                } else {
                                    updatePageLayout(ReaderWebViewModel.this, isLock, webView, view, percentage, heightValue);
                                }
                            }

                        }
                        //设置尾部区域
                        final TextView tailMaskerTV = (TextView) tailBx.findViewById(R.id.tv_tail_masker);
                        // The tail box click is rebound on each layout with the part's current
                        // trial.
                        final NewTrialEntity trial = getPartEntity(ReaderWebViewModel.this).getNewTrial();
                        tailBx.setOnClickListener(v -> onTailClick(trial, v));
                        FrameLayout.LayoutParams tailBxLp = (FrameLayout.LayoutParams) getWebViewModel(ReaderWebViewModel.this).getView().getBinding().tailBox.getLayoutParams();
                        ViewGroup.LayoutParams bottomLp = getWebViewModel(ReaderWebViewModel.this).getView().getBinding().bottomSpace.getLayoutParams();
                        if (UserSession.isLoggedIn()) {
                            // isTrial needs a trial with link and a non-zero counter on a
                            // VIP-free, not VIP-only article; readerDetail must be set here.
                            boolean isTrial = false;
                                //是新版免费，有视频链接，有次数显示，请求是vip免费，并且不是vip专享
                                isTrial = (trial != null && !TextUtils.isEmpty(trial.getLinkUrl()) && !TextUtils.isEmpty(trial.getCounter()) && !TextUtils.equals("0", trial.getCounter()))
                                        && (TextUtils.equals("1", readerDetail.getIsVipFree()) && !TextUtils.equals("1", readerDetail.getIsVipOnly()));

                            if (isTrial) {
                                // A running trial (timer at 1000 or more) gets the tall tail box,
                                // the trial text, the header and timer, and the trial background;
                                // otherwise the short box with the finished hint.
                                if (getPlayTime(ReaderWebViewModel.this) >= 1 * 1000) {
                                    bottomLp.height = app.common.ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_50);
                                    tailBxLp.height = app.common.ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_320);
                                    tailMaskerTV.setText(trial.getInfoTxt());
                                    getWebViewModel(ReaderWebViewModel.this).getView().getBinding().headerGroup.setVisibility(View.VISIBLE);//显示免费试听
                                    getWebViewModel(ReaderWebViewModel.this).getView().getBinding().container.setVisibility(View.VISIBLE);//显示免费试听时长
                                    //绑定图片 间隙模块
                                    final Activity activity = (Activity) ReaderWebViewModel.this.getView().getBinding().webContainer.getContext();
                                    if (activity != null && !activity.isDestroyed()) {
                                        GlideHelper.displayDrawable(
                                                activity, getWebViewModel(ReaderWebViewModel.this).getView().getBinding().trialBackground,
                                                trial.getBackgroundImage(),
                                                new RequestOptions()
                                                        .dontAnimate()
                                                        .centerCrop()
                                                        .placeholder(ReaderWebViewModel.this.getDrawables(R.color.color_bg_EDEDED)));
                                    }
                                } else {//试听
                                    bottomLp.height = app.common.ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_96);
                                    tailBxLp.height = app.common.ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_200);
                                    tailMaskerTV.setText(R.string.tip_trail_finish);
                                    getWebViewModel(ReaderWebViewModel.this).getView().getBinding().headerGroup.setVisibility(View.GONE);//隐藏免费试听
                                    getWebViewModel(ReaderWebViewModel.this).getView().getBinding().container.setVisibility(View.GONE);//隐藏免费试听时长
                                }
                            } else {
                                bottomLp.height = app.common.ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_96);
                                tailBxLp.height = app.common.ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_200);
                                tailMaskerTV.setText(R.string.tip_trail_finish);
                                getWebViewModel(ReaderWebViewModel.this).getView().getBinding().headerGroup.setVisibility(View.GONE);//隐藏免费试听
                                getWebViewModel(ReaderWebViewModel.this).getView().getBinding().container.setVisibility(View.GONE);//隐藏免费试听时长
                            }
                        } else {
                            // Logged-out users see the short tail box with a login prompt and no
                            // trial header.
                            bottomLp.height = app.common.ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_96);
                            tailBxLp.height = app.common.ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_200);
                            tailMaskerTV.setText("未登录，登录后购买查看全部内容");
                            getWebViewModel(ReaderWebViewModel.this).getView().getBinding().headerGroup.setVisibility(View.GONE);//隐藏免费试听
                            getWebViewModel(ReaderWebViewModel.this).getView().getBinding().container.setVisibility(View.GONE);//隐藏免费试听时长
                        }
                        // The changed params are applied after every branch has set its heights.
                        getWebViewModel(ReaderWebViewModel.this).getView().getBinding().bottomSpace.setLayoutParams(bottomLp);
                        getWebViewModel(ReaderWebViewModel.this).getView().getBinding().tailBox.setLayoutParams(tailBxLp);

                    } else {
                        if (getWebViewModel(ReaderWebViewModel.this) == null) {
                            return;
                        }
                        if (getWebViewModel(ReaderWebViewModel.this).getView() == null) {
                            return;
                        }
                        if (getWebViewModel(ReaderWebViewModel.this).getView().getBinding() == null) {
                            return;
                        }

                        // Unlocked content hides the trial views and the divider, lays out full
                        // height, then tries the one-time read-position restore.
                        getWebViewModel(ReaderWebViewModel.this).getView().getBinding().headerGroup.setVisibility(View.GONE);//隐藏免费试听

                        getWebViewModel(ReaderWebViewModel.this).getView().getBinding().container.setVisibility(View.GONE);//隐藏免费试听时长
                        refreshPageLayout(ReaderWebViewModel.this);
                        updatePageLayout(ReaderWebViewModel.this, isLock, webView, view, percentage, heightValue);

                        //恢复上次阅读位置
                        onPageHeightChanged(ReaderWebViewModel.this, heightValue);
                    }
                }
            }
        });
    }

    /**
     * 封面处理
     *
     * @param lp
     * @param showAd
     */
    public final void updateCoverLayout(ViewGroup.LayoutParams lp, boolean showAd, ImageBean f) {
        // With an ad, the image spans the screen width minus side padding, and its height is that
        // width times a fixed factor. Example: 1080 px screen and 36 px padding give 1044 by 246.
        // Size and frame visibility are set before the activity and image checks, so they stay
        // even when no image loads.
        if (showAd) {
            //显示图片
            int screenWidth = ScreenUtils2.getScreenWidth(AppContext.getInstance());
            int horizontalPadding = app.common.ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_36);//左右间隔
            int coverWidth = screenWidth - horizontalPadding;//图片封面宽度减去 图片左右间距
            lp.width = coverWidth;
            lp.height = (int) (coverWidth * 0.2359882F);//依赖高度
            webViewModel.getView().getBinding().adImage.setLayoutParams(lp);
            webViewModel.getView().getBinding().leftFrame.setVisibility(View.VISIBLE);
            final Activity activity = (Activity) getView().getBinding().webContainer.getContext();
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            if (f == null) {
                return;
            }

            GlideHelper.displayDrawable(
                    activity,
                    webViewModel.getView().getBinding().adImage,
                    f.getBackgroundImage(),
                    new RequestOptions()
                            .dontAnimate()
                            .centerCrop()
                            .placeholder(getDrawables(R.color.color_bg_EDEDED)));
            webViewModel.getView().getBinding().adImage.setOnClickListener(v -> onAdClick(f, v));

        } else {
            // Without an ad the frame is hidden and any earlier click listener is removed.
            webViewModel.getView().getBinding().leftFrame.setVisibility(View.GONE);
            webViewModel.getView().getBinding().adImage.setOnClickListener(null);
        }
    }

    /**
     * An empty container gets the page bound; a filled one is reloaded, directly with the shared
     * headers in preview, otherwise through loadWebContent.
     */
    public final void bindWebView() {
        if (getView().getBinding().webContainer.getChildCount() == 0) {
            ViewModelHelper.bind(getView().getBinding().webContainer, this, getOrCreateViewModel());
        } else {
            if (preview) {
                if (webViewModel != null) {

                    String tempUrl = buildWebUrl(contentUrl);
                    if (!preview) {
                        tempUrl = UrlViewModel.appendNightParam(tempUrl);
                    }
                    webViewModel.getWebView().loadUrl(tempUrl, WebViewHelper.getHeadMap());

                }
            } else {
                // The night parameter is appended here, and loadWebContent passes the result
                // through buildWebUrl once more.
                String tempUrl = buildWebUrl(contentUrl);
                if (!preview) {
                    tempUrl = UrlViewModel.appendNightParam(tempUrl);
                }
                loadWebContent(tempUrl);
            }
        }
    }

    /**
     * Returns the page binding, or null when the page or its view is missing.
     */
    public final ItemReaderNativeWebBinding getBindingSafe() {
        if (webViewModel == null) {
            return null;
        }
        ViewInterface viewInterface = webViewModel.getView();
        if (viewInterface == null) {
            return null;
        }
        return (ItemReaderNativeWebBinding) viewInterface.getBinding();
    }

    /**
     * 购买当前内容
     */
    public void startLogin(Activity act) {
        // Requests the pay fee with buildPayfeeParams and a tracking callback; without
        // readerDetail nothing happens, and the completion action asks the host ReaderActivity to
        // refresh.
        if (readerDetail == null) {
            return;
        }

        PayController.getInstance(getContext())
                .getPayfee(buildPayfeeParams(), createPayCallback(act), () -> refreshReaderAfterPay());
    }

    /**
     * The view's context must be a ReaderActivity here.
     */
    private void refreshReaderAfterPay() {
        ((ReaderActivity) getView().getContext()).refreshAfterPay();
    }

    /**
     * 购买入口：未登录先登录，已登录按内容弹出购买
     */
    public void handlePurchase() {
        // Uses the app's current activity rather than this view's context, and stops when it is
        // missing or destroyed.
        Activity activity = AppContext.getInstance().getCurrentActivity();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        boolean partLocked = ArticleChargeUtils.isPartLocked(partEntity);
        if (UserSession.isLoggedIn()) {
            // For paid content, a user whose auth asks for phone binding and who has no phone is
            // sent to login with value 2 and returns here.
            Object userAuth = UserSession.getInstance().getUserAuth().get();
            //付费内容需先绑定手机号
            if (userAuth != null && (partLocked || (readerDetail != null && !"free".equals(readerDetail.getType())))) {
                if ("1".equals(((UserAuthEntity) UserSession.getInstance().getUserAuth().get()).getNeedBindPhone())
                        && Strings.isEmpty((String) UserSession.getInstance().getPhone().get())) {
                    LoginOrRegisterActivity.launchWithUserAuth(activity, 2, (UserAuthEntity) UserSession.getInstance().getUserAuth().get());
                    return;
                }
            }
            // Locked parts show the floating trial-buy tip and a tracking event instead of the
            // purchase dialog.
            if (partLocked) {
                startFloatingTrialTip(activity);
                EventTracker.getInstance().trackTrialBuyTip(buildPayfeeParams().getContentId(), buildPayfeeParams().getAlbumId(), "文稿页");
                return;
            }
            ReaderDetailEntity detail = readerDetail;
            if (EmptyUtils.isEmptyObject(detail)) {
                return;
            }
            List<PartEntity> partEntities = detail.getPartEntities();
            if (partEntities == null || partEntities.isEmpty()) {
                return;
            }
            PartEntity entity = partEntities.get(0);
            String isVipOnly = detail.getIsVipOnly();
            String isVipFree = detail.getIsVipFree();
            String detailContentId = detail.getContentId();
            Context context = getContext();
            DialogCallbackImpl dialogCallback;
            // The dialog callback comes from whichever of the three base activity types hosts this
            // view; any other host shows nothing.
            if (context instanceof BaseActivity) {
                dialogCallback = ((BaseActivity) context).getDialogCallback();
            } else if (context instanceof BaseCommonVMActivity) {
                dialogCallback = ((BaseCommonVMActivity) context).getDialogCallback();
            } else if (context instanceof BasePlayerVMActivity) {
                dialogCallback = ((BasePlayerVMActivity) context).getDialogCallback();
            } else {
                dialogCallback = null;
            }
            // Video-like first parts open dialog type 4, others type 3.
            boolean isVideo = entity != null && CourseHelper.isVideoLike(entity.getContentMediaTypeEn());
            if (dialogCallback != null) {
                dialogCallback.executeCommonDialog(context, isVideo ? 4 : 3, detailContentId, isVipOnly, isVipFree, "0",
                        false, true);
            }
        } else {
            // Logged-out users are sent to login, with login_from recording whether the article is
            // free.
            ReaderDetailEntity detail = readerDetail;
            Config.putString("login_from",
                    detail != null && "free".equals(detail.getType()) ? "文稿免费订阅" : "文稿点击购买");
            LoginOrRegisterActivity.launch(activity);
        }
    }

    /**
     * payFor goods
     */
    public final void payForGoods(String goodsType, String contentId) {
        // Pays for an explicit goods type and content id; each handler override only defers to the
        // base handler.
        PayController.getInstance(getContext())
                .getPayfee(new PayfeeParams()
                        .setGoodsType(goodsType)
                        .setContentId(contentId), new PayResultHandler(getContext()) {
                    @Override
                    public void onPayFail() {
                        super.onPayFail();
                    }

                    @Override
                    public void onPaySuccess() {
                        super.onPaySuccess();
                    }

                    @Override
                    public void onPayFail(String s) {
                        super.onPayFail(s);
                    }

                    @Override
                    public void onPaySuccess(String needPayPrice, PayEntity entity) {
                        super.onPaySuccess(needPayPrice, entity);
                    }
                }, null);
    }


    /**
     * 创建支付回调
     */
    public final PayResultHandler createPayCallback(Context context) {
        // Matches the base handler except that a successful paid order is reported with its
        // number, subject and price.
        return new PayResultHandler(context) {
            @Override
            public void onPaySuccess(String needPayPrice, PayEntity entity) {
                super.onPaySuccess(needPayPrice, entity);
                EventTracker.getInstance().trackFinishPayment(UserSession.getInstance().getUserRecordId().get()
                        , entity.getOrderNumber()
                        , entity.getOrderSubject(), entity.getNeedPayPrice());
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

    /**
     * 恢复上次阅读位置
     *
     * @param visibleHeight web高度
     */
    @SuppressLint("WrongConstant")
    public final void recordReadPosition(float visibleHeight) {
        if (!needsReadRestore) {
            return;
        }
        needsReadRestore = false;

        // Video-like parts never restore; partEntity must be set here.
        if (CourseHelper.isVideoLike(partEntity.getMediaTypeEn())) {
            firstLayoutPending = false;
            return;
        }
        // 预览、定位笔记、定位关键字时不恢复
        if (preview || !TextUtils.isEmpty(noteId) || firstLayoutPending) {
            firstLayoutPending = false;
            return;
        }
        // The saved record is keyed by classDetailId; its stored height is scrolled to with the
        // current visible height.
        ArticleReadRecord record = ArticleRepository.getInstance().findReadRecord(classDetailId);
        // 本地是否存储记录
        if (record == null) {
            firstLayoutPending = false;
            return;
        }

        Log.v("aptx", "readRecord.getArticleCurrentHeight()=" + record.getArticleCurrentHeight());
        // pageScrollHelper must still be set when the restore runs.
        this.pageScrollHelper.onScrolled2(record.getArticleCurrentHeight(), visibleHeight);
        firstLayoutPending = false;

    }

    /**
     * subscribe Delete Note Event
     */
    public void subscribeDeleteNoteEvent() {
        // Note deletions made elsewhere clear the matching marking in the page; the chain lasts
        // until unsubscribed or the model's lifecycle ends.
        this.deleteNoteSubscription = RxBus.getDefault().receiveEvent(DeleteNoteEvent.class, EventConstants.EVENT_DELETE_NOTE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(event -> isValidDeleteEvent(event))
                .doOnNext(event -> onDeleteNote((DeleteNoteEvent) event))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subDeleteNoteEvent--"));
    }

    /**
     * subscribe the note editing event
     */
    public void subscribeEditNoteEvent() {
        // Edits to notes of this class trigger a full refetch and redraw; empty results are
        // skipped.
        this.editSubscription = RxBus.getDefault().receiveEvent(NotePutEntity.class, EventConstants.EVENT_EDIT_NOTE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .filter(putEntity -> isSameClassDetail((NotePutEntity) putEntity))
                .flatMap(putEntity -> fetchEditedNotes((NotePutEntity) putEntity))
                .compose(RxCollections.filterNotEmpty())
                .doOnNext(noteList -> refreshWebNotes((List<NotePutEntity>) noteList))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subNoteEditEvent--"));
    }

    /**
     * Web View 标注笔记更新
     */
    public void subscribeWebViewUpdate() {
        // Note updates for this article are drawn straight into the page without a refetch.
        this.webViewUpdateSubscription = RxBus.getDefault().receiveEvent(WebViewUpdateBean.class, "event_webview_note_update")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .filter(updateBean -> isNoteUpdateForArticle((WebViewUpdateBean) updateBean))
                .doOnNext(updateBean -> applyNoteUpdate((WebViewUpdateBean) updateBean))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subWebViewEvent--"));
    }

    private void applyNoteUpdate(WebViewUpdateBean updateBean) {
        if (updateBean == null) {
            return;
        }
        NoteBean noteBean = updateBean.getNoteBean();
        WebView webView = getWebView();
        if (webView == null) {
            return;
        }
        Context context = getContext();
        if (!(context instanceof ReaderActivity)) {
            return;
        }

        ReaderActivity readerActivity = (ReaderActivity) context;

        // Types 1 and 2 show a submit-success hint, type 3 a delete-success hint, only while
        // ReaderActivity is resumed; the page script runs in every case.
        int changeType = updateBean.getChangeType();

        // 操作成功提示
        if (readerActivity.isResumed()) {
            switch (changeType) {
                case 1://新增
                case 2://修改
                    CommonHintDialog commonDialog1 = new CommonHintDialog(readerActivity);
                    commonDialog1.setShowCancel(true).setHintRes(R.string.lable_submit_suc).setShowClose(false).show();
                    break;
                case 3://删除
                    CommonHintDialog commonDialog2 = new CommonHintDialog(readerActivity);
                    commonDialog2.setShowCancel(true).setHintRes(R.string.label_del_note_suc).setShowClose(false).show();
                    break;
            }
        }

        // A delete sends the bean to the page with an empty note id.
        if (changeType == 3) {
            noteBean.setNoteId("");
        }

        //去除空标记
        noteBean.checkNull();
        String js = WebViewHelper.buildNoteScript(noteBean);
        WebViewHelper.notifyScript(webView, js, null);
    }

    public final void subscribePlayNextEvent() {
        // Next-part events load that part's URL with token, note and night parameters and scroll
        // to the top; webViewModel must exist.
        this.timerSubscription = RxBus.getDefault().receiveEvent(PartEntity.class, "EVENT_PLAY_NEXT_VIDEO")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(part -> playNextPart((PartEntity) part))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("-subTimerCountEndEvent-"));
    }
    private void playNextPart(PartEntity nextPart) {

        //加载下一节内容并回到顶部
        String url = buildWebUrl(nextPart.getContentUrl());
        if (!preview) {
            url = UrlViewModel.appendNightParam(url);
        }
        webViewModel.loadNewUrl(url);
        webViewModel.getWebView().scrollTo(0, 0);
    }

    private Boolean isNoteUpdateForArticle(WebViewUpdateBean updateBean) {
        if (getWebView() == null) {
            return Boolean.FALSE;
        }
        if (updateBean == null) {
            return Boolean.FALSE;
        }
        // Matches the bean's article id against classDetailId; updates without a WebView or a note
        // bean are dropped.
        if (!TextUtils.equals(updateBean.getArticleId(), classDetailId)) {
            return Boolean.FALSE;
        }
        return updateBean.getNoteBean() != null;
    }

    @SuppressLint("CheckResult")
    public void subscribeTrialTimer() {
        // Any previous timer subscription is disposed first, so repeated calls keep only one.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        // Only parts with a trial that has both link and counter listen for timer ticks.
        if (partEntity == null || partEntity.getNewTrial() == null
                || partEntity.getNewTrial() == null
                || TextUtils.isEmpty(partEntity.getNewTrial().getLinkUrl())
                || TextUtils.isEmpty(partEntity.getNewTrial().getCounter())) {
            return;
        }
        // Listens for Long values under code 19 on the app's RxJava 2 bus and handles them on the
        // main thread.
        this.timerDisposable = com.elrelor.android.newFramework.event.RxBus.getInstance().toObservable(19, Long.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(time -> updateTrialCountdown((Long) time));
    }

    @SuppressLint("SetTextI18n")
    public final void updateTrialCountdown(Long time) {
        // Stores each tick even when the page is not ready, but then marks the trial as not
        // started.
        elapsedTime = time;
        if (webViewModel != null && webViewModel.isViewBindingValid() && !EmptyUtils.isEmptyObject(webViewModel.getView().getBinding().trialTime)) {
            if (elapsedTime >= 1 * 1000) {//当前为试听
                int c = webViewModel.getView().getBinding().headerGroup.getVisibility();
                int j = webViewModel.getView().getBinding().container.getVisibility();
                // The trial header and tail are set up when either header view is hidden; once
                // both show, only the time text changes.
                if (c == View.GONE || c == View.INVISIBLE || j == View.GONE || j == View.INVISIBLE) {
                    //设置尾部区域
                    final TextView tvTailMasker = (TextView) webViewModel.getView().getBinding().tailContainer.findViewById(R.id.tv_tail_masker);
                    FrameLayout.LayoutParams tailBxLp = (FrameLayout.LayoutParams) webViewModel.getView().getBinding().tailBox.getLayoutParams();
                    ViewGroup.LayoutParams bottomLp = webViewModel.getView().getBinding().bottomSpace.getLayoutParams();

                    bottomLp.height = app.common.ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_50);
                    tailBxLp.height = app.common.ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_320);
                    NewTrialEntity trial = partEntity.getNewTrial();
                    if (trial != null && !TextUtils.isEmpty(trial.getLinkUrl()) && !TextUtils.isEmpty(trial.getCounter())) {
                        tvTailMasker.setText(trial.getInfoTxt());

                        Activity activity = AppContext.getInstance().getCurrentActivity();
                        if (activity != null && !activity.isDestroyed()) {
                            GlideHelper.displayDrawable(
                                    activity,
                                    webViewModel.getView().getBinding().trialBackground,
                                    trial.getBackgroundImage(),
                                    new RequestOptions()
                                            .dontAnimate()
                                            .centerCrop()
                                            .placeholder(getDrawables(R.color.color_bg_EDEDED)));
                        }
                        webViewModel.getView().getBinding().container.setVisibility(View.VISIBLE);//显示免费试听时长
                        webViewModel.getView().getBinding().headerGroup.setVisibility(View.VISIBLE);//显示免费试听
                    }
                }
                trialStarted = true;
                String timeStr = DateUtils2.formatDurationColon(elapsedTime);
                webViewModel.getView().getBinding().trialTime.setText(timeStr);
            } else {//显示试听时长为00:00:00
                // Values below 1000 reset the text to 00:00:00 and mark the trial not started.
                trialStarted = false;
                webViewModel.getView().getBinding().trialTime.setText("00:00:00");
            }

        } else {
            trialStarted = false;
        }
    }

    public final void startFloatingTrialTip(Activity context) {
        // Skips finishing or destroyed activities; the centered dialog's buy button goes through
        // onBuyClicked and its close button only dismisses.
        if (context == null || context.isFinishing() || context.isDestroyed()) {
            return;
        }

        ReusableDialog dialog = new ReusableDialog(context, 0, false);
        dialog.setFullScreenGravity(Gravity.CENTER);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_paid_part_trial_buy_tip, null);
        TextView buyButton = (TextView) view.findViewById(R.id.tv_buy);
        View closeButton = view.findViewById(R.id.iv_close);
        buyButton.setOnClickListener(v -> onBuyClicked(context, dialog, v));
        closeButton.setOnClickListener(v -> closeDialog(dialog, v));
        dialog.setContentView(view);
        dialog.showDialog();

    }

    public ReusableDialog getBuyDialog(Activity context){
        // Dismisses a shown dialog and returns the same instance, creating it only on first use.
        if (buyDialog != null) {
            buyDialog.dismissDialog();
        }
        if (buyDialog == null) {
            buyDialog = new ReusableDialog(context, 0, false);
        }

        return buyDialog;
    }

}
