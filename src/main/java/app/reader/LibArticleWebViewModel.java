/*
 * Drives a reader page that shows one library article inside an embedded web page and bridges the
 * page's script callbacks to native note, image, share, playback and payment actions. Callers
 * configure it through the chained setters; onViewAttached then copies the article id, subscribes
 * to note delete, edit and web-update bus events, and builds or reloads the page, and onDestroy
 * releases all of these. Before loading, each page URL gets a base64 login token and an optional
 * note id, and native state goes back into the page as injected script calls for dark mode,
 * keyword highlight and note redraws. When the page reports its size, the web view is resized,
 * locked articles are clipped to a trial height under a purchase mask, and unlocked ones restore
 * the saved reading position once. Note creation, deletion and lookups run as Rx chains that show
 * a loading indicator, refetch the article's note list and redraw it in the page.
 */
package app.reader;

import app.util.ClickDebouncer;
import app.util.ScreenUtils2;
import app.util.AppPrefs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.AnnotationEntity;
import com.elrelor.android.entity.ClassCatalogNoteEntity;
import com.elrelor.android.entity.LibArticleDetailsEntity;
import com.elrelor.android.entity.NotePathEntity;
import com.elrelor.android.entity.NotePutEntity;
import com.elrelor.android.entity.NoteThisBean;
import com.elrelor.android.entity.PayEntity;
import com.elrelor.android.entity.ReaderPlayerBean;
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
import com.elrelor.android.view.dialog.NoteMultiDialog;

import app.api2.NoteRequests;

import app.router.WebViewHelper;
import app.router2.PayController;
import app.user.UserSession;
import app.common.CourseHelper;
import app.common.EmptyUtils;
import app.common.PopupHelper;

import app.common.UriQueryUtils;
import app.db.ArticleRepository;
import app.card.ScrollCallback;
import app.card.WebViewListener;
import app.card.WebViewUtil;
import app.ui.AnnotationActionHandler;
import app.ui.PayResultHandler;
import app.databinding.ItemReaderNativeWebBinding;
import app.databinding.LibReaderWebViewBinding;
import app.list.ThemeViewModel;
import com.bumptech.glide.request.RequestOptions;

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

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import reader.web.ReaderWebPage;
import reader.web.SimpleReaderWebPage;
import reader.web.UrlViewModel;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action3;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class LibArticleWebViewModel extends ThemeViewModel<ViewInterface<LibReaderWebViewBinding>> implements WebViewListener {

    /**
     * Receives the share parameters built in onShareNote, and only when the page asks for style
     * "1"; cleared in onDestroy.
     */
    public Action1<NoteShareParams> shareCallback;

    /**
     * Receives scroll targets as (height, width) from onPageSetPosition and from
     * restoreReadProgress; cleared in onDestroy.
     */
    public ScrollCallback progressTracker;
    /**
     * Passed to the web page through setWebHeight when the page is created.
     */
    public ObservableInt scrollState = new ObservableInt(0);
    /**
     * Set by setDarkMode and passed to the web page through setAutoHeight when the page is
     * created.
     */
    public ObservableBoolean darkModeFlag = new ObservableBoolean(false);
    // data fields
    public String pageUrl;
    public String articleKey;
    public boolean isOffline;
    /**
     * Given to WebViewHelper.setCurrentPage each time createWebModel runs.
     */
    public String resourceBase;
    /**
     * Handed to the script bridge built by createJsBridge.
     */
    public List<AnnotationEntity> annotations;
    /**
     * Set through setPendingJsDummy. When true, the page hides its divider on attach, and
     * onLayoutAdjust skips the locked-article trial layout.
     */
    public boolean isLibArticle;
    /**
     * Guards restoreReadProgress so the saved position is applied at most once per instance.
     */
    public boolean firstLoad = true;
    /**
     * When non-empty, reapplied through setKeyword on every layout pass the page reports.
     */
    public String clickHint;
    /**
     * Keyword handed to the page as pending script on first creation and then reset to "" so it is
     * not replayed.
     */
    public String pendingKeyword = "";
    /**
     * Set through setPageIdOf. When online it is added to the URL as note_id and given to the
     * page, and any non-empty value stops restoreReadProgress from jumping to the saved position.
     */
    public String noteId;
    public Action1<String> jsCallback;
    public Action3<String, String, String> selectionCallback;
    public Subscription updateSubscription;
    public Subscription editEventSub;
    public Subscription deleteEventSub;
    public Action1<Integer> pageChangeCallback;
    /**
     * Single bottom dialog reused by getDialog; its skin is refreshed in onResume while it is
     * showing.
     */
    public ReusableDialog bottomDialog;
    /**
     * Size trace written by adjustWebHeight and appended to the log text saved in onLookOutReason.
     */
    public String pageSizeInfo;

    public LibArticleDetailsEntity articleDetails;

    public SimpleReaderWebPage webModel;
    /**
     * Copied from articleDetails in onViewAttached; every note request and bus filter compares
     * against it, so it must be set before any of those run.
     */
    public String libraryArticleId;
    public Subscription webUpdateSub;

    /**
     * Checked by the trial mask click; only when true can a goods_type "9" buy link open the pay
     * dialog.
     */
    public boolean isTrialMode;

    /**
     * Ignores rapid repeat taps, and does nothing when the container's Activity is gone or the
     * banner has no link.
     */
    private void openBannerLink(ImageBean bannerInfo, View view) {
        if (ClickDebouncer.isFastClick())
            return;
        Activity currentActivity = (Activity) getView().getBinding().container.getContext();
        if (currentActivity == null || currentActivity.isDestroyed()) {
            return;
        }

        String linkUrl = bannerInfo.getLinkUrl();
        if (!TextUtils.isEmpty(linkUrl)) {
            WebViewHelper.openNativeUrl(currentActivity, linkUrl);
        }
    }

    /**
     * Listens for note deletions from elsewhere in the app. Events with an empty note id are
     * dropped; the rest inject a clean-note script for that id. The subscription is bound to the
     * view model's lifecycle and also kept so onDestroy can unsubscribe it.
     */
    public void subscribeDeleteEvent() {
        deleteEventSub = RxBus.getDefault().receiveEvent(DeleteNoteEvent.class, EventConstants.EVENT_DELETE_NOTE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(event -> isDeleteEventValid(event))
                .doOnNext(event -> onDeleteEvent(event))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable("--subDeleteNoteEvent--"));
    }

    /**
     * Static so it can serve as a filter predicate; an empty or null note id fails.
     */
    public static Boolean isDeleteEventValid(DeleteNoteEvent event) {
        return Strings.isNotEmpty(event.getNoteId());
    }

    /**
     * getWebView may return null once the page is detached; the null is passed straight to
     * notifyScript.
     */
    private void onDeleteEvent(DeleteNoteEvent event) {
        WebViewHelper.notifyScript(getWebView(), WebViewHelper.buildCleanNoteScript(event.getNoteId()), null);
    }

    /**
     * This and the hide helpers below only act when the context implements MaterLoaingInterface;
     * other hosts get no loading indicator.
     */
    private void showNotesDetailLoading() {
        if (getContext() instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) getContext()).showMaterLoading(getContext(), getStrings(R.string.loading));
        }
    }

    /**
     * An empty remark shows a toast instead of an empty popup.
     */
    private void showNoteDetail(ClassCatalogNoteEntity noteDetail) {
        if (Strings.isEmpty(noteDetail.getRemarkText()))
            ToastHelper.showMessage(getContext(), R.string.empty_notes);
        else
            PopupHelper.showPopup(this, noteDetail.getRemarkText(), null);
    }

    private void hideNotesDetailLoading(Throwable t) {
        if (getContext() instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) getContext()).hideMaterLoading();
        }
    }

    private void onNotesDetailCompleted() {
        if (getContext() instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) getContext()).hideMaterLoading();
        }
    }

    /**
     * Handles note edits posted on the bus. Only edits for this article pass; each one refetches
     * the whole note list rather than patching one note, skips empty results and redraws every
     * note in the page.
     */
    public void subscribeEditEvent() {
        editEventSub = RxBus.getDefault().receiveEvent(NotePutEntity.class, EventConstants.EVENT_EDIT_NOTE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .filter(entity -> isEditEventValid(entity))
                .flatMap(event -> fetchForEdit(event))
                .compose(RxCollections.filterNotEmpty())
                .doOnNext(this::refreshNotesInWeb)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable("--subNoteEditEvent--"));
    }

    /**
     * The edit event's class detail number must equal libraryArticleId, which is null until
     * onViewAttached has run.
     */
    private Boolean isEditEventValid(NotePutEntity event) {
        return Strings.isEquals(event.getClassDetailNumber(), libraryArticleId);
    }

    /**
     * The event itself is not used; only the fact that a note changed matters, so the full list is
     * fetched again.
     */
    private Observable<List<NotePutEntity>> fetchForEdit(NotePutEntity event) {
        return fetchNoteList();
    }

    /**
     * Handles note changes posted by other screens. The filter drops events when no page is
     * attached, when they belong to another article or when they carry no note.
     */
    public void subscribeWebUpdateEvent() {
        webUpdateSub = RxBus.getDefault().receiveEvent(WebViewUpdateBean.class, "event_webview_note_update")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .filter(updateBean -> isWebUpdateValid(updateBean))
                .doOnNext(updateBean -> handleWebNoteUpdate(updateBean))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable("--subWebViewEvent--"));
    }

    /**
     * Checks run in order from cheapest; each one stops events the script call in
     * handleWebNoteUpdate could not use.
     */
    private Boolean isWebUpdateValid(WebViewUpdateBean updateBean) {
        if (getWebView() == null)
            return false;
        if (updateBean == null)
            return false;
        if (!TextUtils.equals(updateBean.getArticleId(), libraryArticleId))
            return false;
        if (updateBean.getNoteBean() == null)
            return false;
        return true;
    }

    /**
     * Pushes a single changed note into the page. Nothing is injected unless the context is a
     * ReaderActivity; the success dialog is only shown while that activity is resumed, but the
     * script is injected either way.
     */
    private void handleWebNoteUpdate(WebViewUpdateBean updateBean) {
        if (updateBean == null)
            return;
        NoteBean noteBean = updateBean.getNoteBean();
        WebView webView = getWebView();
        if (webView == null)
            return;
        if (!(getContext() instanceof ReaderActivity))
            return;
        ReaderActivity readerActivity = (ReaderActivity) getContext();
        // Change types 1 and 2 show the submit-success hint, 3 shows the delete-success hint;
        // other values show nothing but still update the page.
        int changeType = updateBean.getChangeType();
        if (readerActivity.isResumed()) {
            if (changeType == 1 || changeType == 2) {
                new CommonHintDialog(readerActivity)
                        .setShowCancel(true).setHintRes(R.string.lable_submit_suc)
                        .setShowClose(false).show();
            } else if (changeType == 3) {
                new CommonHintDialog(readerActivity)
                        .setShowCancel(true).setHintRes(R.string.label_del_note_suc)
                        .setShowClose(false).show();
            }
        }
        // For a deletion the note is sent with an empty note id rather than being removed through
        // a separate call.
        if (changeType == 3) {
            noteBean.setNoteId("");
        }

        // checkNull runs before the bean is serialized into the note script.
        noteBean.checkNull();
        String js = WebViewHelper.buildNoteScript(noteBean);
        WebViewHelper.notifyScript(webView, js, null);
    }

    /**
     * Same flag that shouldInterceptUrl returns and that turns off auth-free loading, note ids and
     * scroll restore.
     */
    public boolean isLocalMode() {
        return isOffline;
    }

    /**
     * The setters below return this so callers can configure the view model in one chain before it
     * is attached.
     */
    public LibArticleWebViewModel setClickHint(String content) {
        this.clickHint = content;
        return this;
    }

    public LibArticleWebViewModel setOffline(boolean offline) {
        this.isOffline = offline;
        return this;
    }

    public LibArticleWebViewModel setResourceBase(String resourceBase) {
        this.resourceBase = resourceBase;
        return this;
    }

    public LibArticleWebViewModel setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
        return this;
    }

    public LibArticleWebViewModel setArticleKey(String articleKey) {
        this.articleKey = articleKey;
        return this;
    }

    public LibArticleWebViewModel setPageChangeCallback(Action1<Integer> callback) {
        this.pageChangeCallback = callback;
        return this;
    }

    public LibArticleWebViewModel setProgressTracker(ScrollCallback callback) {
        this.progressTracker = callback;
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_lib_reader_web_view;
    }

    public LibArticleWebViewModel setJsCallback(Action1<String> callback) {
        this.jsCallback = callback;
        return this;
    }

    public LibArticleWebViewModel setDarkMode(boolean isDarkMode) {
        this.darkModeFlag.set(isDarkMode);
        return this;
    }

    public LibArticleWebViewModel setShareCallback(Action1<NoteShareParams> callback) {
        this.shareCallback = callback;
        return this;
    }

    /**
     * Despite the name, this stores the note id used for the note_id query parameter and the
     * page's note focus.
     */
    public LibArticleWebViewModel setPageIdOf(String noteId) {
        this.noteId = noteId;
        return this;
    }

    /**
     * Stores the flag as isLibArticle; see that field for its effects.
     */
    public LibArticleWebViewModel setPendingJsDummy(boolean dummyFlag) {
        this.isLibArticle = dummyFlag;
        return this;
    }

    public LibArticleWebViewModel setArticleDetails(LibArticleDetailsEntity entity) {
        this.articleDetails = entity;
        return this;
    }

    public LibArticleWebViewModel setSelectionCallback(Action3<String, String, String> callback) {
        this.selectionCallback = callback;
        return this;
    }

    /**
     * A non-empty keyword also sets pendingScroll so restoreReadProgress will not override the
     * keyword position with the saved one.
     */
    public LibArticleWebViewModel setPendingKeyword(String keyword) {
        this.pendingKeyword = keyword;
        if (!TextUtils.isEmpty(keyword))
            pendingScroll = true;
        return this;
    }

    /**
     * Any showing dialog is dismissed first, then the same instance is returned; the activity
     * argument is only used the first time, when the dialog is created.
     */
    public ReusableDialog getDialog(Activity activity) {
        if (bottomDialog != null)
            bottomDialog.dismissDialog();
        if (bottomDialog == null) {
            bottomDialog = new ReusableDialog(activity, 0, false);
        }
        return bottomDialog;
    }

    @Override
    public void onViewAttached(View view) {
        // articleDetails must have been set through setArticleDetails before attach, because it is
        // read here without a null check. The id is copied before the bus subscriptions so their
        // filters compare against it.
        libraryArticleId = articleDetails.getLibraryArticleId();
        subscribeDeleteEvent();
        subscribeEditEvent();
        subscribeWebUpdateEvent();
        bindWebView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The skin refresh is only attempted while the container still belongs to a live Activity.
        if (isViewBindingValid() && !EmptyUtils.isEmptyObject(getView().getBinding().container) &&
                getView().getBinding().container.getContext() instanceof Activity &&
                !((Activity) getView().getBinding().container.getContext()).isDestroyed()) {
            if (bottomDialog != null && bottomDialog.isDialogShowing())
                bottomDialog.refreshSkin();
        }
    }

    @Override
    public boolean shouldInterceptUrl() {
        // Offline pages have their URLs intercepted; online ones do not.
        return isOffline;
    }

    /**
     * Returns null both when no page was created and when it has been detached, so every caller
     * must handle null.
     */
    public WebView getWebView() {
        if (webModel != null && webModel.isAttach()) {
            return webModel.getWebView();
        }
        return null;
    }

    @Override
    public void onDestroy() {
        // The page is destroyed before its container is emptied, and only if still attached.
        if (webModel != null && webModel.isAttach()) {
            webModel.onDestroy();
        }
        if (updateSubscription != null && !updateSubscription.isUnsubscribed()) {
            updateSubscription.unsubscribe();
        }
        if (editEventSub != null && !editEventSub.isUnsubscribed()) {
            editEventSub.unsubscribe();
        }
        if (deleteEventSub != null && !deleteEventSub.isUnsubscribed()) {
            deleteEventSub.unsubscribe();
        }
        if (webUpdateSub != null && !webUpdateSub.isUnsubscribed()) {
            webUpdateSub.unsubscribe();
        }

        // Removing the views is wrapped because the binding can be in a torn-down state here; a
        // failure is only printed.
        if (getView() != null && getView().getBinding() != null) {
            FrameLayout container = getView().getBinding().container;
            try {
                container.removeAllViews();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // References are dropped so callbacks that arrive late find nulls instead of a destroyed
        // page; super.onDestroy runs last.
        webUpdateSub = null;
        updateSubscription = null;
        editEventSub = null;
        deleteEventSub = null;
        webModel = null;
        pageChangeCallback = null;
        shareCallback = null;
        progressTracker = null;
        super.onDestroy();
    }

    @Override
    public void setDayNightModeThings(boolean dayNightMode) {
        // Only acts when the binding is valid and a page is attached; otherwise only the base
        // class applies the mode.
        super.setDayNightModeThings(dayNightMode);
        if (isViewBindingValid()) {
            WebView webView = getWebView();
            if (isViewBindingValid() && webView != null) {
                DayNightModeEntity nightModeEntity = new DayNightModeEntity();
                // The mode comes from the shared BaseViewModel.isBooleanNight flag, not from this
                // call's argument.
                nightModeEntity.setDarkMode(BaseViewModel.isBooleanNight ? "1" : "0");
                String json = Gsons.toJson(nightModeEntity);
                // The JSON is wrapped in double quotes with its own quotes escaped, so the script
                // receives it as one string argument to parse.
                json = "\"" + json.replace("\"", "\\\"") + "\"";
                WebViewHelper.notifyScript(webView, "changeMode(" + json + ")", null);
            }
        }
    }

    @Override
    public boolean handleUrl(WebView view, String url, boolean isRedirect) {
        // Routes page navigation. Links with a scheme and host under the custom scheme compared
        // here are handled natively for the webNote and webNoteChange hosts; every other URL,
        // including ones without a scheme or host, goes to WebViewHelper.handleUrl.
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return WebViewHelper.handleUrl(url, Boolean.TRUE, this);
        }
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(host)) {
            if (!TextUtils.equals("exampleapp", scheme)) {
                return WebViewHelper.handleUrl(url, Boolean.TRUE, this);
            }
            if (uri.getScheme() != null && uri.getScheme().equals("exampleapp")
                    && TextUtils.equals(uri.getHost(), "webNote")) {
                // Note dialogs are handled by WebNoteDialogUtils with this view model as the
                // listener.
                return new WebNoteDialogUtils(getContext()).handleUrl(view, url, true, true, this);
            }
            if (uri.getScheme() != null && uri.getScheme().equals("exampleapp")
                    && TextUtils.equals(uri.getHost(), "webNoteChange")) {
                // note_info is a base64 parameter. Empty, undecodable or unparsable values are
                // consumed by returning true so the page does not navigate.
                String noteInfo = WebViewHelper.decodeBase64Param(uri.getQueryParameter("note_info"));
                if (TextUtils.isEmpty(noteInfo)) {
                    return true;
                }
                NoteThisBean noteThisBean = null;
                try {
                    noteThisBean = Gsons.fromJson(noteInfo, NoteThisBean.class);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (noteThisBean == null) {
                    return true;
                }
                // A valid change is posted on the bus under event_web_note_update_notify rather
                // than handled here.
                RxBus.getDefault().send(noteThisBean, "event_web_note_update_notify");
                return true;
            }
            return WebViewHelper.handleUrl(url, Boolean.TRUE, this);
        }
        return WebViewHelper.handleUrl(url, Boolean.TRUE, this);
    }

    @SuppressLint("WrongConstant")
    public final void restoreReadProgress(float scaleFactor) {
        // Runs on the first call only; every exit path also clears pendingScroll.
        if (!firstLoad)
            return;
        firstLoad = false;
        // Media for which CourseHelper.isType2 holds never restore a position.
        if (CourseHelper.isType2(articleDetails.getMediaTypeStr())) {
            pendingScroll = false;
            return;
        }
        // Restore happens only online, with no note id to focus and no pending keyword to scroll
        // to. Without a stored record for this article nothing moves.
        if (!isOffline && TextUtils.isEmpty(noteId) && !pendingScroll) {
            ArticleReadRecord readRecord = ArticleRepository.getInstance().findReadRecord(libraryArticleId);
            if (readRecord == null) {
                pendingScroll = false;
                return;
            }
            // The stored height and the given page width go to the tracker in the same (height,
            // width) form onPageSetPosition uses.
            progressTracker.onScrolled2(readRecord.getArticleCurrentHeight(), scaleFactor);
        }
        pendingScroll = false;
    }

    public AnnotationActionHandler createJsBridge() {
        // Builds the handler the page's script calls into; each override routes one page action to
        // a method of this view model.
        return new AnnotationActionHandler(this, getRootView(), annotations) {

            @Override
            public void onLookOutReason(String[] reasons) {
                super.onLookOutReason(reasons);
                // Builds a log text: a timestamp line, then reasons joined by ", " with a line
                // break after every third. Reasons a, b, c, d become "a, b, c\nd, " followed by
                // the last page size trace, and this overwrites the LOG_WEB_INFO entry.
                List<String> list = Arrays.asList(reasons);
                String initContent = System.currentTimeMillis() + ":\n";
                for (int i = 0; i < list.size(); i++) {
                    initContent += list.get(i);
                    if (i % 3 == 2)
                        initContent += "\n";
                    else
                        initContent += ", ";
                }
                initContent += getDebugInfoOf(LibArticleWebViewModel.this) + "\n";
                AppPrefs.getInstance().saveString("LOG_WEB_INFO", initContent);
            }

            @Override
            public void onAddNote(String data, String id) {
                // A note id means the tap was on an existing note, so its detail opens; otherwise
                // a new line is saved and its detail opened afterwards.
                if (Strings.isNotEmpty(id)) {
                    showNoteDetailDialog(id);
                } else {
                    addNoteLine(data, true);
                }
            }

            @Override
            public void onAddLine(String data) {
                addNoteLine(data, false);
            }

            @Override
            public void onClickImage(String url) {
            }

            @Override
            public void onDelNote(String data) {
                // The page's payload is passed on as the id of the note to delete.
                deleteNoteLine(data);
            }

            /**
             * 阅读页时间戳处理方法
             */
            @Override
            public void onTimeSlot(String timeStr, String mediaId, String rootId) {
                super.onTimeSlot(timeStr, mediaId, rootId);
                if (ClickDebouncer.isFastClick())
                    return;
                // All three values are required; missing ones are ignored silently. Logged-out
                // users are sent to login instead.
                if (TextUtils.isEmpty(mediaId) || TextUtils.isEmpty(rootId) || TextUtils.isEmpty(timeStr)) {
                    return;
                }
                if (!UserSession.isLoggedIn()) {
                    Activity currentActivity = (Activity) LibArticleWebViewModel.this.getView().getBinding().container.getContext();
                    if (currentActivity != null && !currentActivity.isDestroyed()) {
                        LoginOrRegisterActivity.launch(currentActivity);
                    }
                    return;
                }
                // Converts h:m:s, m:s or s text to seconds. formatLength counts down, so the first
                // part is weighted by the remaining unit: "01:02:03" gives 3600 + 120 + 3 = 3723
                // and "05:30" gives 330. Texts with more than three parts add nothing.
                String[] times = timeStr.split(":");
                int listenTimeSecond = 0;
                int formatLength = times.length;
                if (times.length > 0) {
                    for (int i = 0; i < times.length; i++) {
                        if (formatLength == 3) {
                            listenTimeSecond = (int) (listenTimeSecond + Integer.parseInt(times[i]) * 60L * 60L);
                        } else if (formatLength == 2) {
                            listenTimeSecond = (int) (listenTimeSecond + Integer.parseInt(times[i]) * 60L);
                        } else if (formatLength == 1) {
                            listenTimeSecond = (int) (listenTimeSecond + Integer.parseInt(times[i]));
                        }
                        formatLength--;
                    }
                }
                if (getArticleDetailsOf(LibArticleWebViewModel.this) == null) {
                    return;
                }
                // Any lock value other than "0" requires login before playback.
                if (!TextUtils.equals("0", getArticleDetailsOf(LibArticleWebViewModel.this).getIsLock())) {
                    if (UserSession.getInstance().showLoginIfNeeded()) {
                        return;
                    }
                }

                // Non-video media are sent as a play command to the connected music service, and
                // only while it is connected; video sends a seek event carrying the host
                // activity's hash so the right player reacts.
                if (!Strings.isEquals("video", getArticleDetailsOf(LibArticleWebViewModel.this).getMediaTypeStr())) {
                    if (MusicManager.getInstance().getService() != null && MusicManager.getInstance().isConnected()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("content_id", mediaId);
                        bundle.putString("library_article_id", rootId);
                        bundle.putString("user_id", UserSession.getInstance().getUserRecordId().get());
                        bundle.putInt("listen_time", listenTimeSecond);
                        bundle.putString("contentType", "1");
                        bundle.putString("host_id", getArticleDetailsOf(LibArticleWebViewModel.this).getLibraryId());
                        String voiceCode = getArticleDetailsOf(LibArticleWebViewModel.this).resolveAiVoiceCode();
                        if (!TextUtils.isEmpty(voiceCode)) {
                            bundle.putString("voice_code", voiceCode);
                        }
                        MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
                    }
                } else {
                    View rootv = LibArticleWebViewModel.this.getRootView();
                    if (rootv == null)
                        return;
                    Context context = rootv.getContext();
                    if (context == null)
                        return;
                    ReaderPlayerBean readerBean = new ReaderPlayerBean();
                    readerBean.setHostId(getArticleDetailsOf(LibArticleWebViewModel.this).getLibraryId());
                    readerBean.setDocId(getArticleDetailsOf(LibArticleWebViewModel.this).getLibraryArticleId());
                    readerBean.setContentType("1");
                    readerBean.setMediaTypeEn(getArticleDetailsOf(LibArticleWebViewModel.this).getMediaTypeStr());
                    // The seek is in milliseconds: 3723 seconds becomes 3723000.
                    long readerTime = listenTimeSecond * 1000L;
                    readerBean.setSeekProgress(readerTime);
                    readerBean.setDuration(getArticleDetailsOf(LibArticleWebViewModel.this).getDuration());
                    readerBean.setActHashCode(context.hashCode());
                    RxBus.getDefault().send(readerBean, EventConstants.EVENT_LIB_ARTICLE_SEEK_PROGRESS);
                }
            }

            @Override
            public void onClickNote(String data) {
                loadNotesDetail(data);
            }

            @Override
            public void onShareNote(String data, String style) {
                // Needs a live FragmentActivity host. The article's share URL replaces the note's
                // own when present, and dates use the two patterns given.
                if (Strings.isEmpty(data))
                    return;
                NoteBean entity = Gsons.fromJson(data, NoteBean.class);
                if (entity == null)
                    return;
                Context context = LibArticleWebViewModel.this.getContext();
                if (!(context instanceof FragmentActivity))
                    return;
                FragmentActivity activity = (FragmentActivity) context;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                if (getArticleDetailsOf(LibArticleWebViewModel.this) != null
                        && !TextUtils.isEmpty(getArticleDetailsOf(LibArticleWebViewModel.this).getShareUrl()))
                    entity.setShareUrl(getArticleDetailsOf(LibArticleWebViewModel.this).getShareUrl());
                NoteShareParams shareParams =
                        WebViewHelper.buildNoteShareParams(entity, "yyyy.MM.dd HH:mm", "yyyy.MM.dd HH:mm:ss");
                // Only style "1" reaches the share callback; other styles build the parameters and
                // drop them.
                if (shareCallback != null && TextUtils.equals("1", style)) {
                    shareCallback.call(shareParams);
                }
            }

            // Returns 0 when there is no context or window manager, which makes getHeaderOffset
            // negative-biased.
            public int getScreenHeight() {
                Context context = LibArticleWebViewModel.this.getContext();
                if (context == null)
                    return 0;

                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                if (windowManager != null) {
                    windowManager.getDefaultDisplay().getMetrics(metrics);
                    return metrics.heightPixels;
                }

                return 0;
            }

            // Reads the system status bar dimension; 0 when the resource is not found.
            public final int getStatusBarHeight() {
                int statusBarHeight = 0;
                int resourceId = LibArticleWebViewModel.this.getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    statusBarHeight = LibArticleWebViewModel.this.getResources().getDimensionPixelSize(resourceId);
                }
                return statusBarHeight;
            }

            // Half of the height left after a 75 dp bar, the dp_60 dimension and the status bar.
            // With a 2400 px screen and these three totalling 500 px the offset is 950.
            public final int getHeaderOffset() {
                int dp75 = ScreenUtils2.dpToPxInt(75);
                int dp60 = app.common.ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_60);

                int statusBarHeight = 0;
                int resourceId = AppContext.getApp().getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    statusBarHeight = LibArticleWebViewModel.this.getResources().getDimensionPixelSize(resourceId);
                }

                // A zero status bar height would shift the offset, so the dp_44 dimension stands
                // in.
                if (statusBarHeight == 0) {
                    // 获取失败时使用 dp_44 作为后备
                    statusBarHeight = app.common.ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_44);
                }

                return (getScreenHeight() - dp75 - dp60 - statusBarHeight) / 2;
            }

            @Override
            public void onSelectImages(String... url) {
                super.onSelectImages(url);
                // Only lists of more than two URLs are forwarded, serialized as a JSON array.
                if (url != null && url.length > 2 && getJsCallbackOf(LibArticleWebViewModel.this) != null) {
                    Gson gson = new Gson();
                    String str = gson.toJson(url);
                    getJsCallbackOf(LibArticleWebViewModel.this).call(str);
                }
            }

            @Override
            public void onShareNoteContent(String content, String id) {
                // Forwards the selected text with this article's key and the note id; an empty id
                // stops it.
                if (Strings.isEmpty(id))
                    return;
                if (getSelectionCallbackOf(LibArticleWebViewModel.this) != null) {
                    getSelectionCallbackOf(LibArticleWebViewModel.this).call(content, getArticleKeyOf(LibArticleWebViewModel.this), id);
                }
            }

            @Override
            public void onPageSetPosition(float height, float offsetWidth, float scale) {
                // Converts the page's own coordinates into pixels on this web view. Example:
                // height 3000 reported at width 375, a 1080 px web view and scale 1 give 3000 *
                // 1080 / 375 = 8640, minus the header offset. Scale 0 counts as 1, and offline
                // pages are skipped.
                if (isOfflineOf(LibArticleWebViewModel.this))
                    return;
                if (getProgressTrackerOf(LibArticleWebViewModel.this) != null) {
                    float tempHeight = height;
                    WebView myWebView = LibArticleWebViewModel.this.getWebView();

                    if (scale == 0)
                        scale = 1;
                    if (myWebView != null) {
                        if (myWebView.getWidth() > 0) {
                            float webW = myWebView.getWidth();
                            tempHeight = tempHeight * webW / offsetWidth * scale;
                            tempHeight = tempHeight - getHeaderOffset();
                            // Once converted, the web view width replaces the page width so the
                            // tracker gets matching units.
                            offsetWidth = webW;
                        }
                    }
                    Log.v("aptx", "lib-tempHeight=" + tempHeight);
                    getProgressTrackerOf(LibArticleWebViewModel.this).onScrolled2(tempHeight, offsetWidth);
                }
            }

            @Override
            public void onCheckNotes(String data) {
                getMultiNotes(data);
            }

            @Override
            public void onClickImages(int index, String imgArrays) {
                if (TextUtils.isEmpty(imgArrays))
                    return;
                // Images come as comma-separated URLs; an index outside the list, a missing root
                // view or article, or a locked article ("1") stops the preview.
                String[] strArry = imgArrays.split(",");
                if (EmptyUtils.isEmptyObject(strArry) || strArry.length == 0)
                    return;
                ArrayList<String> picList = new ArrayList<>(Arrays.asList(strArry));
                if (index > picList.size() - 1 || index < 0) {
                    return;
                }
                if (LibArticleWebViewModel.this.getRootView() == null) {
                    return;
                }
                if (getArticleDetailsOf(LibArticleWebViewModel.this) == null) {
                    return;
                }
                if (TextUtils.equals("1", getArticleDetailsOf(LibArticleWebViewModel.this).getIsLock())) {
                    return;
                }
                PreviewPictureActivity.startPreviewWithImageList(LibArticleWebViewModel.this.getRootView(), picList, index);
            }
        };
    }

    /**
     * Set by setPendingKeyword and cleared by restoreReadProgress; while true the saved position
     * is not restored.
     */
    public boolean pendingScroll;

    public final void bindWebView() {
        // An empty container means no page is bound yet, so one is built and bound; otherwise the
        // existing page just loads the URL again.
        if (getView().getBinding().container.getChildCount() == 0) {
            SimpleReaderWebPage myWeb = createWebModel();
            ViewModelHelper.bind(getView().getBinding().container, this, myWeb);
        } else {
            // Offline pages load directly on the WebView with the helper's header map.
            if (isOffline) {
                if (webModel != null) {
                    String mUrl = appendAuthParams(pageUrl);
                    if (!isOffline)
                        mUrl = UrlViewModel.appendNightParam(mUrl);
                    webModel.getWebView().loadUrl(mUrl, WebViewHelper.getHeadMap());
                }
            } else {
                // Online pages go through loadWebUrl, which runs appendAuthParams again on the
                // already-built URL.
                String mUrl = appendAuthParams(pageUrl);
                if (!isOffline)
                    mUrl = UrlViewModel.appendNightParam(mUrl);
                loadWebUrl(mUrl);
            }
        }
    }

    /**
     * Nothing happens when the page has not been created yet.
     */
    public void loadWebUrl(String pageUrl) {
        if (webModel != null) {
            String newJs = appendAuthParams(pageUrl);
            webModel.loadNewUrl(newJs);
        }
    }

    public final String appendAuthParams(String pageUrl) {
        // An empty URL returns "", not null. The query is parsed into a map, edited, and merged
        // back into the URL.
        if (TextUtils.isEmpty(pageUrl))
            return "";
        HashMap<String, String> query = UriQueryUtils.parseQueryParams(pageUrl);
        // Logged in: the token is stripped of line breaks and encoded as URL-safe base64 without
        // wrapping, so "abc" becomes "YWJj". An empty token returns the URL unchanged, which also
        // skips note_id.
        if (UserSession.isLoggedIn()) {
            String sess_token = UserSession.getInstance().getApiToken().get();
            if (TextUtils.isEmpty(sess_token))
                return pageUrl;
            sess_token = sess_token.replaceAll("[\n\r]", "");
            sess_token = Base64.encodeToString(sess_token.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
            if (!TextUtils.isEmpty(sess_token))
                query.put("base64_token", sess_token);
        } else {
            // Logged out: any base64_token already in the URL is dropped from the map before
            // merging.
            try {
                query.remove("base64_token");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // note_id is only added online and only when a note id is set.
        if (!isOffline) {
            if (!TextUtils.isEmpty(noteId))
                query.put("note_id", noteId);
        }
        return UriQueryUtils.mergeQueryParams(pageUrl, query);
    }

    public SimpleReaderWebPage createWebModel() {
        // The page is created only once; later calls reuse it and just reattach the height
        // callbacks. The pending keyword moves into the page as pending script and is cleared here
        // so a rebuild does not repeat it.
        WebViewHelper.setCurrentPage(resourceBase);
        if (webModel == null) {
            String pendingJs = pendingKeyword;
            pendingKeyword = "";
            String newJs = appendAuthParams(pageUrl);
            if (!isOffline)
                newJs = UrlViewModel.appendNightParam(newJs);
            webModel = (SimpleReaderWebPage) new SimpleReaderWebPage(newJs) {

                @Override
                public void onViewAttached(View view) {
                    super.onViewAttached(view);
                    // For library articles the divider is hidden as soon as the page attaches.
                    if (!EmptyUtils.isEmptyObject(getView().getBinding().divider) &&
                            isLibArticleOf(LibArticleWebViewModel.this))
                        getView().getBinding().divider.setVisibility(View.GONE);
                }
            }.setPendingJs(pendingJs)
                    .setCallback(createJsBridge())
                    .setWebHeight(scrollState)
                    .setAutoHeight(darkModeFlag);
            // Callbacks are attached after the page exists, because setupWebViewCallbacks returns
            // early while webModel is null.
            setupWebViewCallbacks();
        } else {
            setupWebViewCallbacks();
        }
        // Night mode is forced to true on every call, whatever darkModeFlag holds.
        webModel.nightMode.set(true);
        // Online pages get the note id and this view model as page listener; offline pages have
        // the listener removed.
        if(!isOffline){
            webModel.setNoteId(noteId);
            webModel.setPageListener(this);
        }else {
            webModel.setPageListener(null);
        }
        webModel.setEmbedded(this.isOffline);
        return webModel;
    }

    /**
     * Scales the page's height to the web view's width and applies it to both the web view and its
     * container, only when resizing is enabled and both views exist. Example: 5000 at page width
     * 375 on a 1080 px view gives 14400 px.
     */
    public final void adjustWebHeight(boolean resizeHeightEnabled, WebView mWebView, View webContainer,
                                      float tempHeight, float pageW
    ) {
        if (resizeHeightEnabled && mWebView != null && webContainer != null) {
            int pageWidth = mWebView.getWidth();
            float pageHeight = tempHeight / pageW * pageWidth;
            ViewGroup.LayoutParams layoutParams = mWebView.getLayoutParams();
            int h = (int) pageHeight;
            layoutParams.height = h;
            mWebView.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams containerLayoutParams = webContainer.getLayoutParams();
            containerLayoutParams.height = h;
            webContainer.setLayoutParams(containerLayoutParams);

            // The trace kept for onLookOutReason records both sizes plus the page's extra text
            // height.
            pageSizeInfo = "[pageWidth:" + pageW + ", pageHeight:" + tempHeight +
                    ", width:" + pageWidth + ", height:" + pageHeight + "+60+" + ReaderWebPage.getTextExtraHeight() + "]";
        }
    }

    @SuppressLint("SetTextI18n")
    public final void setupWebViewCallbacks() {
        if (webModel == null) {
            return;
        }
        // Height is fixed, so the listener below owns all sizing decisions.
        webModel.setFixedHeight(true);
        webModel.setHeightListener(new ReaderWebPage.HeightListener() {
            @Override
            public void onHeightOffset(float heightOffset) {
                // The offset is truncated to an int before it reaches the page change callback.
                if (getPageChangeCallback(LibArticleWebViewModel.this) != null) {
                    getPageChangeCallback(LibArticleWebViewModel.this).call((int) heightOffset);
                }
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onLayoutAdjust(boolean resizeHeightEnabled, WebView mWebView, View webContainer,
                                       float tempHeight, float pageW, View rootView) {
                // The keyword highlight is reapplied on each layout pass because the page can
                // redraw after loading.
                if (!TextUtils.isEmpty(getClickHintOf(LibArticleWebViewModel.this))) {
                    setKeywordOf(LibArticleWebViewModel.this, mWebView, getClickHintOf(LibArticleWebViewModel.this));
                }
                // Without article details the page is only sized; offline and library pages also
                // hide the header, container and mask.
                if (getArticleDetailsOf(LibArticleWebViewModel.this) == null) {
                    if (isOfflineOf(LibArticleWebViewModel.this) || isLibArticleOf(LibArticleWebViewModel.this)) {
                        ItemReaderNativeWebBinding wb = getBindingOf(LibArticleWebViewModel.this);
                        if (wb != null) {
                            wb.headerGroup.setVisibility(View.GONE);
                            wb.container.setVisibility(View.GONE);
                            hideMaskOf(LibArticleWebViewModel.this);
                        }
                    }
                    adjustWebHeightOf(LibArticleWebViewModel.this, resizeHeightEnabled, mWebView, webContainer, tempHeight, pageW);
                } else {
                    // The banner is always laid out as hidden here because applyBannerLayoutFor
                    // receives false and null.
                    int maxPageHeight = ScreenUtils2.getScreenHeight(AppContext.getInstance());
                    String isLock = getArticleDetailsOf(LibArticleWebViewModel.this).getIsLock();
                    String isCutStr = getArticleDetailsOf(LibArticleWebViewModel.this).getIsCutStr();
                    ViewGroup.LayoutParams layoutParams = getWebModelOf(LibArticleWebViewModel.this).getView().getBinding().bannerImage.getLayoutParams();
                    applyBannerLayoutFor(LibArticleWebViewModel.this, layoutParams, false, null);
                    // Locked articles that are not library articles get the trial layout: divider
                    // shown, height capped, tail mask set up. Each step first checks that the page
                    // view and binding still exist.
                    if (TextUtils.equals("1", isLock) && !isLibArticleOf(LibArticleWebViewModel.this)) {
                        if (getWebModelOf(LibArticleWebViewModel.this) == null)
                            return;
                        if (getWebModelOf(LibArticleWebViewModel.this).getView() == null)
                            return;
                        if (getWebModelOf(LibArticleWebViewModel.this).getView().getBinding() == null)
                            return;
                        if (EmptyUtils.isEmptyObject(getWebModelOf(LibArticleWebViewModel.this).getView().getBinding().divider))
                            return;
                        getWebModelOf(LibArticleWebViewModel.this).getView().getBinding().divider.setVisibility(View.VISIBLE);
                        // Page height in web view pixels. With a 2400 px screen the cap is 3600: a
                        // page 4000 at width 375 on a 1080 px view gives 11520 and is clamped to
                        // 3600, while 600 gives 1728 and is shown whole.
                        float webHeight = (tempHeight / pageW) * mWebView.getWidth();
                        float screenHeight = maxPageHeight;
                        float trialHeight = 1.5f * screenHeight;
                        if (webHeight > trialHeight) {
                            ViewGroup.LayoutParams layoutParams1 = mWebView.getLayoutParams();
                            layoutParams1.height = (int) trialHeight;
                            mWebView.setLayoutParams(layoutParams1);
                            ViewGroup.LayoutParams layoutParams2 = webContainer.getLayoutParams();
                            layoutParams2.height = (int) trialHeight;
                            webContainer.setLayoutParams(layoutParams2);
                            getWebModelOf(LibArticleWebViewModel.this).getView().getBinding().divider.setVisibility(View.VISIBLE);
                        } else {
                            // 是否切割
                            if (TextUtils.equals("1", isCutStr)) {
                                // Below one screen the exact height is set; taller pages fall back
                                // to adjustWebHeight, which only resizes when resizing is enabled.
                                if (webHeight <= screenHeight) {
                                    ViewGroup.LayoutParams layoutParams1 = mWebView.getLayoutParams();
                                    layoutParams1.height = (int) webHeight;
                                    mWebView.setLayoutParams(layoutParams1);
                                    ViewGroup.LayoutParams layoutParams2 = webContainer.getLayoutParams();
                                    layoutParams2.height = (int) webHeight;
                                    webContainer.setLayoutParams(layoutParams2);
                                } else {
                                    adjustWebHeightOf(LibArticleWebViewModel.this, resizeHeightEnabled, mWebView, webContainer, tempHeight, pageW);
                                }
                                getWebModelOf(LibArticleWebViewModel.this).getView().getBinding().divider.setVisibility(View.VISIBLE);
                            } else {
                                // Sizing matches the cut branch; only the cut branch shows the
                                // divider again afterwards.
                                if (webHeight <= screenHeight) {
                                    ViewGroup.LayoutParams layoutParams1 = mWebView.getLayoutParams();
                                    layoutParams1.height = (int) webHeight;
                                    mWebView.setLayoutParams(layoutParams1);
                                    ViewGroup.LayoutParams layoutParams2 = webContainer.getLayoutParams();
                                    layoutParams2.height = (int) webHeight;
                                    webContainer.setLayoutParams(layoutParams2);
                                } else {
                                    adjustWebHeightOf(LibArticleWebViewModel.this, resizeHeightEnabled, mWebView, webContainer, tempHeight, pageW);
                                }

                            }
                        }
                        // The root view must contain these three text views; findViewById
                        // returning null here would stop the layout pass.
                        TextView tv1 = rootView.findViewById(R.id.tv_tail_masker);
                        TextView tv2 = rootView.findViewById(R.id.tv_lib_tail_masker);
                        TextView tv3 = rootView.findViewById(R.id.tv_trial_finish);
                        tv1.setText(R.string.tip_trail_finish);
                        tv2.setPaintFlags(tv2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        tv2.setVisibility(View.GONE);
                        // The whole root view becomes the tap target for buying or logging in.
                        rootView.setOnClickListener(v -> onTrialMaskClick(v));
                        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) getWebModelOf(LibArticleWebViewModel.this).getView().getBinding().tailLayout.getLayoutParams();
                        ViewGroup.LayoutParams lpp = getWebModelOf(LibArticleWebViewModel.this).getView().getBinding().layoutOne.getLayoutParams();
                        // Logged-in users on a locked article with lastClickTime of at least 1000
                        // get a short header (dp_50) and a tall tail (dp_320) with header and
                        // container visible; every other case gets dp_96 and dp_200 with both
                        // hidden.
                        if (UserSession.isLoggedIn()) {
                            if (TextUtils.equals("1", getArticleDetailsOf(LibArticleWebViewModel.this).getIsLock())) {
                                if (getLastClickTime(LibArticleWebViewModel.this) >= 1000L) {
                                    lpp.height = app.common.ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_50);
                                    flp.height = app.common.ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_320);
                                    tv3.setText(R.string.tip_trail_finish);
                                    tv2.setText("");
                                    getWebModelOf(LibArticleWebViewModel.this).getView().getBinding().headerGroup.setVisibility(View.VISIBLE);
                                    getWebModelOf(LibArticleWebViewModel.this).getView().getBinding().container.setVisibility(View.VISIBLE);
                                } else {
                                    lpp.height = app.common.ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_96);
                                    flp.height = app.common.ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_200);
                                    tv3.setText(R.string.tip_trail_finish);
                                    tv2.setText("");
                                    getWebModelOf(LibArticleWebViewModel.this).getView().getBinding().headerGroup.setVisibility(View.GONE);
                                    getWebModelOf(LibArticleWebViewModel.this).getView().getBinding().container.setVisibility(View.GONE);
                                }
                            } else {
                                lpp.height = app.common.ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_96);
                                flp.height = app.common.ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_200);
                                tv3.setText(R.string.tip_trail_finish);
                                tv2.setText("");
                                getWebModelOf(LibArticleWebViewModel.this).getView().getBinding().headerGroup.setVisibility(View.GONE);
                                getWebModelOf(LibArticleWebViewModel.this).getView().getBinding().container.setVisibility(View.GONE);
                            }
                        } else {
                            lpp.height = app.common.ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_96);
                            flp.height = app.common.ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_200);
                            tv3.setText(R.string.tip_trail_finish);
                            tv2.setText("");
                            getWebModelOf(LibArticleWebViewModel.this).getView().getBinding().headerGroup.setVisibility(View.GONE);
                            getWebModelOf(LibArticleWebViewModel.this).getView().getBinding().container.setVisibility(View.GONE);
                        }
                        // The edited heights only take effect once the params are set back on the
                        // views.
                        getWebModelOf(LibArticleWebViewModel.this).getView().getBinding().layoutOne.setLayoutParams(lpp);
                        getWebModelOf(LibArticleWebViewModel.this).getView().getBinding().tailLayout.setLayoutParams(flp);
                    } else {
                        // Unlocked or library articles clear the trial text, hide the mask views
                        // and show the full page.
                        TextView tv3 = rootView.findViewById(R.id.tv_trial_finish);
                        try {
                            tv3.setText("");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        if (getWebModelOf(LibArticleWebViewModel.this) == null)
                            return;
                        if (getWebModelOf(LibArticleWebViewModel.this).getView() == null)
                            return;
                        if (getWebModelOf(LibArticleWebViewModel.this).getView().getBinding() == null)
                            return;

                        getWebModelOf(LibArticleWebViewModel.this).getView().getBinding().headerGroup.setVisibility(View.GONE);
                        getWebModelOf(LibArticleWebViewModel.this).getView().getBinding().container.setVisibility(View.GONE);
                        hideMaskOf(LibArticleWebViewModel.this);
                        adjustWebHeightOf(LibArticleWebViewModel.this, resizeHeightEnabled, mWebView, webContainer, tempHeight, pageW);
                        // The restore runs after sizing so the scroll target lands inside the
                        // final height; pageW is passed as the width the stored height was
                        // measured against.
                        adjustReadProgress(LibArticleWebViewModel.this, pageW);
                    }
                }
            }

            // Debounced and gated on login. Locked articles with lastClickTime under 1000 open the
            // buy dialog; otherwise the pay dialog opens only in trial mode for a buy link whose
            // goods_type is "9" and whose content_id is set. Unlocked articles go straight to the
            // buy dialog.
            private void onTrialMaskClick(View v) {
                if (ClickDebouncer.isFastClick()) return;
                if (UserSession.getInstance().showLoginIfNeeded()) return;

                if (getArticleDetailsOf(LibArticleWebViewModel.this) != null
                        && TextUtils.equals("1", getArticleDetailsOf(LibArticleWebViewModel.this).getIsLock())) {
                    if (getLastClickTime(LibArticleWebViewModel.this) < 1000L) {
                        openBuyDialog();
                    } else {
                        Activity currentActivity = (Activity) getView().getBinding().container.getContext();
                        if (currentActivity == null || currentActivity.isDestroyed())
                            return;
                        if (isTrialModeOf(LibArticleWebViewModel.this)) {
                            String buyLinkUrl = getArticleDetailsOf(LibArticleWebViewModel.this).getBuyLinkUrl();
                            Uri uri = Uri.parse(buyLinkUrl);
                            String param2 = uri.getQueryParameter("goods_type");
                            if ("9".equals(param2)) {
                                String itemId = uri.getQueryParameter("content_id");
                                if (TextUtils.isEmpty(itemId))
                                    return;
                                showPayDialog((Activity) getView().getBinding().container.getContext());
                            }
                        }
                    }

                } else {
                    openBuyDialog();
                }
            }
        });
    }

    /**
     * Static bridge used from the height listener; see restoreReadProgress.
     */
    public static void adjustReadProgress(LibArticleWebViewModel libArticleWebViewModel, float pageW) {
        libArticleWebViewModel.restoreReadProgress(pageW);
    }

    /**
     * Shown banners span the screen width less the dp_36 margin, with height at 0.2359882 of the
     * width: with 1080 px and a 108 px margin, 972 wide and 229 high. Hidden banners also lose
     * their click handler.
     */
    public final void applyBannerLayout(ViewGroup.LayoutParams layoutParamsBanner, boolean isShowBanner, ImageBean bannerInfo) {
        if (isShowBanner && bannerInfo != null) {
            int bannerWidth = ScreenUtils2.getScreenWidth(AppContext.getInstance()) -
                    app.common.ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_36);
            layoutParamsBanner.width = bannerWidth;
            layoutParamsBanner.height = (int) (bannerWidth * 0.2359882f);
            webModel.getView().getBinding().bannerImage.setLayoutParams(layoutParamsBanner);
            webModel.getView().getBinding().leftFrame.setVisibility(View.VISIBLE);

            Context context = getView().getBinding().container.getContext();
            Activity currentActivity = (Activity) context;
            // The image load is skipped when the container's Activity is gone, but the size and
            // visibility are already applied.
            if (currentActivity == null || currentActivity.isDestroyed()) {
                return;
            }
            GlideHelper.displayDrawable(currentActivity, webModel.getView().getBinding().bannerImage, bannerInfo.getBackgroundImage(),
                    new RequestOptions().dontAnimate().centerCrop()
                            .placeholder(getDrawables(R.color.color_bg_EDEDED)));
            webModel.getView().getBinding().bannerImage.setOnClickListener(view -> openBannerLink(bannerInfo, view));
        } else {
            webModel.getView().getBinding().leftFrame.setVisibility(View.GONE);
            webModel.getView().getBinding().bannerImage.setOnClickListener(null);
        }
    }

    /**
     * Requires article details. The runnable given to getPayfee calls openReaderPage, which needs
     * the view's context to be a ReaderActivity.
     */
    public void showPayDialog(Activity activity) {
        if (articleDetails == null) {
            return;
        }
        PayController.getInstance(getContext()).getPayfee(
                buildPayParams(), createPayCallback(activity), () -> openReaderPage()
        );
    }

    public final PayResultHandler createPayCallback(Context context) {
        // Each override defers to PayResultHandler's own handling.
        return new PayResultHandler(context) {

            @Override
            public void onPaySuccess(String payType, PayEntity payEntity) {
                super.onPaySuccess(payType, payEntity);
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
     * Public and non-final so a subclass can report a different goods type to buildPayParams.
     */
    public String getGoodsTypeCode() {
        return "24";
    }

    /**
     * Reads the library id from articleDetails without a null check; showPayDialog checks it
     * first. Subscription is always set to "0".
     */
    public PayfeeParams buildPayParams() {
        PayfeeParams payParams = new PayfeeParams()
                .setGoodsType(this.getGoodsTypeCode()).setLibraryId(this.articleDetails.getLibraryId());
        payParams.setIsSubscribe("0");
        return payParams;
    }

    /**
     * The note path is stored as JSON alongside the plain selected text, keyed to this article.
     */
    public NoteLineParams buildNoteLineParams(NotePutEntity notePutsEntity, NotePathEntity entity) {
        NoteLineParams params = new NoteLineParams();
        params.setClassDetailId(libraryArticleId);
        params.setRemarkSentenceJson(Gsons.toJson(entity));
        params.setRemarkSentence(notePutsEntity.getStr());
        return params;
    }

    /**
     * Loading shows when the request is subscribed and hides on completion or error; results
     * arrive on the main thread.
     */
    public Observable<NotePutEntity> addNoteLineRequest(NoteLineParams params) {
        return NoteRequests.saveNoteLine(params).subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showLineLoading())
                .doOnCompleted(() -> hideLineLoading())
                .doOnError(e -> hideLineLoadingOnError(e))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This and the other static accessors below read or call the given instance; the anonymous
     * handlers in this class use them with LibArticleWebViewModel.this.
     */
    public static SimpleReaderWebPage getWebModelOf(LibArticleWebViewModel LibArticleWebViewModel) {
        return LibArticleWebViewModel.webModel;
    }

    public static void hideMaskOf(LibArticleWebViewModel libArticleWebViewModel) {
        libArticleWebViewModel.hideLoadingMask();
    }

    /**
     * Hides the divider used as mask; does nothing when the page, its view, binding or divider is
     * missing.
     */
    public final void hideLoadingMask() {
        if (webModel != null && webModel.getView() != null) {
            ItemReaderNativeWebBinding binding = webModel.getView().getBinding();
            if (binding == null) {
                return;
            }
            if (EmptyUtils.isEmptyObject(webModel.getView().getBinding().divider))
                return;
            webModel.getView().getBinding().divider.setVisibility(View.GONE);
        }
    }

    public static void adjustWebHeightOf(LibArticleWebViewModel libArticleWebViewModel, boolean resizeHeightEnabled, WebView mWebView, View webContainer,
                                         float tempHeight, float pageW
    ) {
        libArticleWebViewModel.adjustWebHeight(resizeHeightEnabled, mWebView, webContainer, tempHeight, pageW);
    }

    private void showLineLoading() {
        if (getContext() instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) getContext()).showMaterLoading(getContext(), getStrings(R.string.loading));
        }
    }

    private void hideLineLoading() {
        if (getContext() instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) getContext()).hideMaterLoading();
        }
    }

    private void hideLineLoadingOnError(Throwable e) {
        if (getContext() instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) getContext()).hideMaterLoading();
        }
    }

    /**
     * All note chains refetch through here, so the list always reflects libraryArticleId at call
     * time.
     */
    public Observable<List<NotePutEntity>> fetchNoteList() {
        return NoteRequests.getNotePuts(libraryArticleId);
    }

    private void openReaderPage() {
        ((ReaderActivity) getView().getContext()).checkPlaybackOnResume();
    }

    /**
     * Compared against 1000 in the trial layout and the trial mask click to choose between buy and
     * pay flows.
     */
    public long lastClickTime;

    /**
     * Saves a new underline after a login check. Both the note text and its path must parse from
     * the payload, or nothing is sent.
     */
    public void addNoteLine(String data, boolean openNoteDetail) {
        if (UserSession.getInstance().showLoginIfNeeded()) {
            return;
        }
        NotePutEntity notePutEntity = WebViewHelper.parseNotePut(data);
        NotePathEntity entity = WebViewHelper.parseNotePath(data);

        if (entity == null || notePutEntity == null)
            return;

        // One-element array lets the saved note cross the flatMap so onLineAdded can open its
        // detail after the list refetch.
        NotePutEntity[] theEntity = new NotePutEntity[1];
        Observable<NotePutEntity> observable = addNoteLineRequest(buildNoteLineParams(notePutEntity, entity));
        // Order matters: save, record the saved note, refetch, then redraw and open or toast on
        // the main thread.
        observable.flatMap(savedEntity -> saveLineEntity(theEntity, savedEntity))
                .filter(data2 -> isEntityFilled(theEntity, data2))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(list -> onLineAdded(openNoteDetail, theEntity, list))
                .doOnError(e -> onAddLineError(e))
                .doOnCompleted(() -> onAddLineCompleted())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "__addNoteLine__"));
    }

    /**
     * Records the save result, then replaces the stream with the article's full note list.
     */
    private Observable<List<NotePutEntity>> saveLineEntity(NotePutEntity[] theEntity, NotePutEntity noteEntity) {
        theEntity[0] = noteEntity;
        return fetchNoteList();
    }

    /**
     * The page is redrawn first; then either the saved note's detail opens or a success toast
     * shows.
     */
    private void onLineAdded(boolean openNoteDetail, NotePutEntity[] theEntity, List list) {
        refreshNotesInWeb(list);
        if (openNoteDetail) {
            showNoteDetailDialog(theEntity[0].getId());
        } else {
            ToastHelper.showMessage(getContext(), "划线成功");
        }
    }

    private void onAddLineError(Throwable e) {
        if (getContext() instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) getContext()).hideMaterLoading();
        }
    }

    private void onAddLineCompleted() {
        if (getContext() instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) getContext()).hideMaterLoading();
        }
    }


    /**
     * Passes only once the save result was recorded; the list itself is not checked.
     */
    public static Boolean isEntityFilled(NotePutEntity[] theEntity, List data) {
        return theEntity[0] != null;
    }

    /**
     * An empty list uses the redraw-from-text script with the list's string form; otherwise the
     * list is converted note by note.
     */
    public void refreshNotesInWeb(List<NotePutEntity> notePuts) {
        String script = Collections.isEmpty(notePuts) ?
                WebViewHelper.buildRedrawNotesScript(notePuts.toString()) :
                WebViewHelper.buildRedrawNotesFromList(notePuts);
        WebViewHelper.notifyScript(getWebView(), script, null);
    }

    private Observable<List<NotePutEntity>> fetchOnRetry(Object data) {
        return fetchNoteList();
    }

    /**
     * Waits 200 ms after the delete before continuing, drops the result if the page is gone, then
     * refetches and redraws all notes.
     */
    public void deleteNoteLine(String noteId) {
        NoteRequests.deleteNote(noteId).delay(200L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showDeleteLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(result -> isWebViewAttached(result))
                .flatMap(result -> fetchOnRetry(result))
                .doOnNext(this::refreshNotesInWeb)
                .doOnError(e -> onDeleteLineError(e))
                .doOnCompleted(() -> onDeleteLineCompleted())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--deleteNoteLine--"));
    }

    /**
     * The result is ignored; only whether a page is attached decides.
     */
    private Boolean isWebViewAttached(Object result) {
        return getWebView() != null;
    }

    private void showDeleteLoading() {
        if (getContext() instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) getContext()).showMaterLoading(getContext(), getStrings(R.string.loading));
        }
    }

    private void onDeleteLineError(Throwable e) {
        if (getContext() instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) getContext()).hideMaterLoading();
        }
    }

    private void onDeleteLineCompleted() {
        if (getContext() instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) getContext()).hideMaterLoading();
        }
    }

    /**
     * Opens a read-only note detail with its bottom bar, after a login check.
     */
    public void showNoteDetailDialog(String noteId) {
        if (UserSession.getInstance().showLoginIfNeeded()) {
            return;
        }
        NoteDetailDialog dialog = new NoteDetailDialog(getContext(), noteId);
        dialog.setEditable(false);
        dialog.setShowBottomBar(true);
        dialog.show();
    }

    /**
     * Empty ids are rejected twice: here and in the stream's filter. Null results are dropped
     * before the popup.
     */
    public void loadNotesDetail(String classId) {
        if (Strings.isEmpty(classId))
            return;
        Observable.just(classId)
                .filter(id -> isNonBlankInput(id))
                .flatMap(id -> NoteRequests.getClassCatalogNote(id))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showNotesDetailLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(detail -> showNoteDetail(detail))
                .doOnError(e -> hideNotesDetailLoading(e))
                .doOnCompleted(() -> onNotesDetailCompleted())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--getNotesDetail--"));
    }

    public static Boolean isNonBlankInput(String id) {
        return Strings.isNotEmpty(id);
    }

    /**
     * Turns JSON array text into a bare id list: ["12","34"] becomes 12,34. Empty input, or input
     * that is empty after stripping, emits nothing.
     */
    public Observable<String> prepareUrl(String mappedIds) {
        return Observable.just(mappedIds)
                .subscribeOn(Schedulers.io())
                .filter(id -> isNonBlankKeyword(id))
                .map(id -> stripBrackets(id))
                .filter(id -> isNonBlankMapped(id));
    }

    /**
     * Removes every bracket and double quote anywhere in the text, not only at the ends.
     */
    public static String stripBrackets(String mappedIds) {
        mappedIds = mappedIds.replace("[", "");
        mappedIds = mappedIds.replace("]", "");
        mappedIds = mappedIds.replace("\"", "");
        return mappedIds;
    }

    public static Boolean isNonBlankKeyword(String id) {
        return Strings.isNotEmpty(id);
    }

    public static Boolean isNonBlankMapped(String id) {
        return Strings.isNotEmpty(id);
    }

    /**
     * Fetches all notes for the ids in one request and shows them together; empty results open no
     * dialog.
     */
    public void getMultiNotes(String ids) {
        prepareUrl(ids)
                .flatMap(id -> NoteRequests.getClassCatalogNotesByIds(id))
                .doOnSubscribe(() -> showMultiNotesLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxCollections.filterNotEmpty())
                .doOnNext(notes -> showMultiNotesDialog(notes))
                .doOnError(e -> onMultiNotesError(e))
                .doOnCompleted(() -> onMultiNotesCompleted())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--getMultiNotes--"));
    }

    private void showMultiNotesLoading() {
        if (getContext() instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) getContext()).showMaterLoading(getContext(), getStrings(R.string.loading));
        }
    }

    private void showMultiNotesDialog(List notes) {
        new NoteMultiDialog(getContext(), notes).show();
    }

    private void onMultiNotesError(Throwable e) {
        if (getContext() instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) getContext()).hideMaterLoading();
        }
    }

    private void onMultiNotesCompleted() {
        if (getContext() instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) getContext()).hideMaterLoading();
        }
    }

    /**
     * Works from the app's current activity, not this view model's context, and does nothing when
     * that activity is gone.
     */
    public void openBuyDialog() {
        Activity currentActivity = AppContext.getInstance().getCurrentActivity();
        if (currentActivity != null && !currentActivity.isDestroyed()) {
            if (UserSession.isLoggedIn()) {
                // A locked article (lock value not "0") for a user whose auth says a phone must be
                // bound and who has none goes to the bind-phone flow instead.
                if (UserSession.getInstance().getUserAuth().get() != null && !"0".equals(this.articleDetails.getIsLock()) && "1".equals(UserSession.getInstance().getUserAuth().get().getNeedBindPhone()) && Strings.isEmpty(UserSession.getInstance().getPhone().get())) {
                    //此时需要绑定手机号
                    LoginOrRegisterActivity.launchWithUserAuth(currentActivity, 2, UserSession.getInstance().getUserAuth().get());
                } else {
                    LibArticleDetailsEntity detailsEntity = this.articleDetails;
                    if (EmptyUtils.isEmptyObject(detailsEntity)) return;
                    String libId = detailsEntity.getLibraryId();
                    Context mContext = getContext();
                    DialogCallbackImpl executor = null;
                    // The dialog callback comes from the view model's context when it is a
                    // BaseActivity, else from the current activity if it is one of the two VM
                    // activity types; with none found, no dialog opens.
                    if (mContext instanceof BaseActivity) {
                        executor = ((BaseActivity) mContext).getDialogCallback();
                    } else if (currentActivity instanceof BaseCommonVMActivity) {
                        executor = ((BaseCommonVMActivity) currentActivity).getDialogCallback();
                    } else if (currentActivity instanceof BasePlayerVMActivity) {
                        executor = ((BasePlayerVMActivity) currentActivity).getDialogCallback();
                    }
                    // Dialog type 4 is used for media where CourseHelper.isType2 holds, type 3 for
                    // the rest.
                    boolean isType2 = this.articleDetails != null && CourseHelper.isType2(this.articleDetails.getMediaTypeStr());
                    if (executor != null) {
                        executor.executeCommonDialog(mContext, isType2 ? 4 : 3,
                                libId, "", "",
                                "1", false, true);
                    }
                }
            } else {
                LoginOrRegisterActivity.launch(currentActivity);
            }
        }

    }

    public static boolean isOfflineOf(LibArticleWebViewModel libArticleWebViewModel) {
        return libArticleWebViewModel.isOffline;
    }

    public static boolean isLibArticleOf(LibArticleWebViewModel libArticleWebViewModel) {
        return libArticleWebViewModel.isLibArticle;
    }

    public static String getClickHintOf(LibArticleWebViewModel libArticleWebViewModel) {
        return libArticleWebViewModel.clickHint;
    }

    public static void setKeywordOf(LibArticleWebViewModel LibArticleWebViewModel, WebView mWebView, String clickHint) {
        LibArticleWebViewModel.setKeyword(mWebView, clickHint);
    }

    /**
     * Sends the keyword to the page's setKeyWord as one JSON string. Example: keyword a"b gives
     * {"keyword":"a\"b"}, then {"keyword":"a\\"b"}, then {\"keyword\":\"a\\\"b\"} inside quotes,
     * which the script reads back as the original JSON.
     */
    public final void setKeyword(WebView webView, String keyword) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("keyword", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jo.toString();
        // 先转义反斜杠，再转义引号，保证拼入 JS 字符串字面量时不被截断
        json = json.replace("\\", "\\\\");
        json = json.replace("\"", "\\\"");
        json = "\"" + json + "\"";
        WebViewHelper.notifyScript(webView, "setKeyWord(" + json + ")", null);
    }

    public static Action1 getPageChangeCallback(LibArticleWebViewModel libArticleWebViewModel) {
        return libArticleWebViewModel.pageChangeCallback;
    }

    public static ItemReaderNativeWebBinding getBindingOf(LibArticleWebViewModel libArticleWebViewModel) {
        return libArticleWebViewModel.getWebBinding();
    }

    /**
     * Null when the page has not been created or its view is gone; callers check for null before
     * touching views.
     */
    public final ItemReaderNativeWebBinding getWebBinding() {
        if (webModel == null) {
            return null;
        }
        if (webModel.getView() == null) {
            return null;
        }
        return (ItemReaderNativeWebBinding) webModel.getView().getBinding();
    }

    public static LibArticleDetailsEntity getArticleDetailsOf(LibArticleWebViewModel libArticleWebViewModel) {
        return libArticleWebViewModel.articleDetails;
    }

    public static String getArticleKeyOf(LibArticleWebViewModel libArticleWebViewModel) {
        return libArticleWebViewModel.articleKey;
    }

    public static boolean isTrialModeOf(LibArticleWebViewModel libArticleWebViewModel) {
        return libArticleWebViewModel.isTrialMode;
    }

    public static long getLastClickTime(LibArticleWebViewModel libArticleWebViewModel) {
        return libArticleWebViewModel.lastClickTime;
    }

    public static void applyBannerLayoutFor(LibArticleWebViewModel libArticleWebViewModel, ViewGroup.LayoutParams layoutParamsBanner, boolean isShowBanner, ImageBean bannerInfo) {
        libArticleWebViewModel.applyBannerLayout(layoutParamsBanner, isShowBanner, bannerInfo);
    }

    public static String getDebugInfoOf(LibArticleWebViewModel libArticleWebViewModel) {
        return libArticleWebViewModel.pageSizeInfo;
    }

    public static Action3 getSelectionCallbackOf(LibArticleWebViewModel libArticleWebViewModel) {
        return libArticleWebViewModel.selectionCallback;
    }

    public static Action1 getShareCallbackOf(LibArticleWebViewModel libArticleWebViewModel) {
        return libArticleWebViewModel.shareCallback;
    }

    public static ScrollCallback getProgressTrackerOf(LibArticleWebViewModel libArticleWebViewModel) {
        return libArticleWebViewModel.progressTracker;
    }

    public static Action1 getJsCallbackOf(LibArticleWebViewModel libArticleWebViewModel) {
        return libArticleWebViewModel.jsCallback;
    }

    /**
     * Page-finished handling is delegated to WebViewUtil with this view model as the listener.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        WebViewUtil.onPageFinished(this, view, url);
    }
}
