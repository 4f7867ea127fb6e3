/*
 * Drives one embedded web page for an in-class reading item. It builds the page address by adding
 * an encoded login token, a source value and a night flag, then creates or reuses a
 * SimpleReaderWebPage bound into the binding's container. Page actions arrive through an
 * AnnotationActionHandler bridge and through custom-scheme URLs; note actions start Rx requests
 * whose results return to the main thread as dialogs or as scripts pushed into the WebView. Share
 * dialogs are tagged with localHash, and the share-event subscription matches that tag before
 * reporting the share type back to the page. onViewAttached starts the RxBus subscriptions and
 * then binds the page, and onDestroy releases both.
 */
package app.lanvodor;

import app.api2.NoteRequests;
import app.card.ScrollCallback;
import app.card.WebViewListener;
import app.common.EmptyUtils;
import app.common.PopupHelper;
import app.common.ResourceUtils;
import app.common.UriQueryUtils;
import app.databinding.LanvoDorWebViewBinding;
import app.list.ThemeViewModel;
import app.router.WebViewHelper;
import app.share4.MiniProgramShareHelper;
import app.share4.ShareHelper;
import app.ui.AnnotationActionHandler;
import app.user.UserSession;
import app.util.ScreenUtils2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.ClassCatalogNoteEntity;
import com.elrelor.android.entity.H5ShareEntity;
import com.elrelor.android.entity.LeadReadDetailBean;
import com.elrelor.android.entity.NotePutEntity;
import com.elrelor.android.entity.ReaderDetailEntity;
import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.entity.params.DayNightModeEntity;
import com.elrelor.android.entity.params.NoteShareParams;
import com.elrelor.android.entity.params.ShareParams;
import com.elrelor.android.newFramework.model.bean.NoteBean;
import com.elrelor.android.newFramework.model.bean.WebViewUpdateBean;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.util.web.WebNoteDialogUtils;
import com.elrelor.android.view.activity.PreviewPictureActivity;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;
import com.elrelor.android.view.dialog.ArticleShareImageDialog;
import com.elrelor.android.view.dialog.BookShareDialog;
import com.elrelor.android.view.dialog.CommonHintDialog;
import com.elrelor.android.view.dialog.NoteDetailDialog;
import com.elrelor.android.view.dialog.NoteExtractShareDialog;
import com.elrelor.android.view.dialog.NoteMultiDialog;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxCollections;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelActivity;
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

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action3;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 课中 H5 解读
 */
public class LanvoDorWebViewModel extends ThemeViewModel<ViewInterface<LanvoDorWebViewBinding>> implements WebViewListener {

    /**
     * Fluent setter like the others in this class, so callers can chain configuration before the
     * view attaches. The address is read only in createViewModel and bindWebViewModel, so a new
     * value takes effect at the next of those calls.
     */
    public LanvoDorWebViewModel setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Raw page address; the token, source and night parameters are added each time it is used,
     * never stored back here.
     */
    public String url;

    /**
     * The listener gets page positions already converted by onPageSetPosition; onDestroy sets it
     * to null.
     */
    public LanvoDorWebViewModel setScrollListener(ScrollCallback scrollListener) {
        this.scrollListener = scrollListener;
        return this;
    }

    public ScrollCallback scrollListener;



    /**
     * Note-update events are accepted only when their article id equals this value, and the notes
     * redrawn after a deletion are fetched by it.
     */
    public LanvoDorWebViewModel setArticleId(String articleId) {
        this.articleId = articleId;
        return this;
    }
    public String articleId;

    /**
     * The title is passed as the middle argument of shareCallback when the page asks to share a
     * note.
     */
    public LanvoDorWebViewModel setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
        return this;
    }


    /**
     * When non-empty, hideAndResizeWebView sends it to the page through injectKeyword each time
     * the page is resized.
     */
    public LanvoDorWebViewModel setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public String keyword;

    /**
     * getCatalogId reads the catalog id of the first part entity, so this must be set with at
     * least one part before that call.
     */
    public LanvoDorWebViewModel setReaderDetail(ReaderDetailEntity readerDetail) {
        this.readerDetail = readerDetail;
        return this;
    }
    public ReaderDetailEntity readerDetail;
    public String bookTitle;

    /**
     * Answers false to the listener's interception query every time.
     */
    @Override
    public boolean shouldInterceptUrl() {
      return false;
    }

    public LanvoDorWebViewModel setShareCallback(Action3<String, String, String> shareCallback) {
        this.shareCallback = shareCallback;
        return this;
    }

    /**
     * Called from onShareNote with the annotation id, bookTitle and the line id, in that order.
     */
    public Action3<String, String, String> shareCallback;

    /**
     * Has no setter; it is assigned as a public field and receives the built share params only
     * when the page passes "1" as the second argument. onDestroy clears it.
     */
    public Action1<NoteShareParams> noteShareCallback;

    /**
     * A non-null value changes hideAndResizeWebView to hide the header, footer and tip before
     * resizing, and it is also required before image previews open.
     */
    public LanvoDorWebViewModel setLeadReadDetail(LeadReadDetailBean leadReadDetail) {
        this.leadReadDetail = leadReadDetail;
        return this;
    }

    public LeadReadDetailBean getLeadReadDetail() {
        return leadReadDetail;
    }

    public LeadReadDetailBean leadReadDetail;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_lead_reader_web_view;
    }
    /**
     * Added as the "source" query parameter by buildUrlWithParams whenever it is non-empty.
     */
    public String source;

    public LanvoDorWebViewModel setSource(String source) {
        this.source = source;
        return this;
    }

    /**
     * When true, the page's own container is hidden as soon as the page view attaches, in the
     * override inside createViewModel.
     */
    public LanvoDorWebViewModel setLeadMode(boolean leadMode) {
        isLeadMode = leadMode;
        return this;
    }

    public boolean isLeadMode;

    /**
     * Receives the image list as a JSON array string from onSelectImages, and only when more than
     * two images are reported.
     */
    public Action1<String> jsonCallback;

    public LanvoDorWebViewModel setJsonCallback(Action1<String> jsonCallback) {
        this.jsonCallback = jsonCallback;
        return this;
    }


    /**
     * Passed to setPendingJs on every createViewModel call, including when the page already
     * exists.
     */
    public LanvoDorWebViewModel setWebTag(String tag) {
        this.webTag = tag;
        return this;
    }

    public String webTag;

    public LanvoDorWebViewModel() {

    }

    /**
     * Handed to the page as its web height holder, and visibilityObservable as its auto-height
     * holder, so the page can publish its size to bindings.
     */
    public ObservableInt scrollOffsetObservable = new ObservableInt(0);

    public ObservableBoolean visibilityObservable = new ObservableBoolean(false);


    /**
     * Kept so subscribeShareEvent can tell whether a live subscription already exists.
     */
    public Subscription shareEventSubscription;

    /**
     * Builds the bridge the page calls for annotation, image, share and position actions. Each
     * override either routes to a method of this view model or to a stored callback, and returns
     * quietly when its input or required state is missing.
     */
    public AnnotationActionHandler createWebBridge() {
        return new AnnotationActionHandler(this, getRootView(), null) {

            /**
             * 显示笔记详情
             */
            @Override
            public void onAddNote(String annotationId, String lineId) {
                // A note detail opens only for a non-empty line id; an empty one is ignored.
                if (Strings.isNotEmpty(lineId)) {
                    LanvoDorWebViewModel.this.showNoteDetailDialog(lineId);
                }
            }

            /**
             * 选择图片
             */
            @Override
            public void onSelectImages(String... imgStrings) {
                // The base handling runs first. The JSON callback fires only for more than two
                // entries: three images produce a three-element JSON array, while one or two
                // images produce no callback.
                super.onSelectImages(imgStrings);
                if (imgStrings != null && imgStrings.length > 2 && jsonCallback != null) {
                    Gson gson = new Gson();
                    String json = gson.toJson(imgStrings);
                    jsonCallback.call(json);
                }
            }

            /**
             * 图片点击
             */
            @Override
            public void onClickImages(int position, String imgStrings) {
                // The images arrive as one comma-separated string. For "a.png,b.png", position 1
                // opens the preview at the second image and position 2 returns without opening;
                // the root view and leadReadDetail must also be present.
                if (TextUtils.isEmpty(imgStrings)) return;
                String[] split = imgStrings.split(",");
                if (EmptyUtils.isEmptyObject(split) || split.length == 0) return;
                ArrayList<String> list = new ArrayList<>(Arrays.asList(split));
                if (position > list.size() - 1 || position < 0) return;
                if (LanvoDorWebViewModel.this.getRootView() == null) return;
                if (leadReadDetail == null) return;
                PreviewPictureActivity.startPreviewWithImageList(LanvoDorWebViewModel.this.getRootView(), list, position);
            }

            /**
             * 选择分享
             */
            @Override
            public void onShareNote(String annotationId, String lineId) {
                if (Strings.isEmpty(lineId)) return;
                if (shareCallback != null) shareCallback.call(annotationId, bookTitle, lineId);
            }

            /**
             * 页面位置
             */
            @Override
            public void onPageSetPosition(float shengyuHeight, float hsize, float scaleY) {
                // Converts a position measured in page units into view pixels. A scaleY of 0
                // counts as 1 so the result is not forced to zero.
                if (scrollListener != null) {
                    WebView webView = LanvoDorWebViewModel.this.getWebView();
                    if (scaleY == 0.0F) {
                        scaleY = 1.0F;
                    }
                    float currentScrolledRate = shengyuHeight;

                    // With shengyuHeight 500, hsize 1000, a WebView 1080 px wide and scaleY 1, the
                    // rate is 500 * 1080 / 1000 = 540 minus the top offset, and hsize becomes
                    // 1080. Without a measured WebView, both raw values pass through unchanged.
                    if (webView != null && webView.getWidth() > 0) {
                        float width = webView.getWidth();
                        currentScrolledRate = shengyuHeight * width / hsize * scaleY - getWebViewTopOffset();
                        hsize = width;
                    }

                    scrollListener.onScrolled2(currentScrolledRate, hsize);
                }
            }

            /**
             * 分享我的笔记，第二个参数为 "1" 时回调分享参数
             */
            @Override
            public void onShareNoteContent(String annotationId, String lineId) {
                // The first argument carries the note as JSON. Nothing is shown unless it parses
                // and the context is a FragmentActivity that is neither finishing nor destroyed.
                if (Strings.isEmpty(annotationId)) return;
                NoteBean noteBean = Gsons.fromJson(annotationId, NoteBean.class);
                if (noteBean == null) return;
                Context context = LanvoDorWebViewModel.this.getContext();
                if (!(context instanceof FragmentActivity)) return;
                Activity activity = (FragmentActivity) context;
                if (activity.isFinishing() || activity.isDestroyed()) return;

                // Two date patterns are supplied, one without seconds and one with them, for the
                // helper to format the note's times.
                NoteShareParams params = WebViewHelper.buildNoteShareParams(
                        noteBean,
                        "yyyy.MM.dd HH:mm",
                        "yyyy.MM.dd HH:mm:ss"
                );
                NoteExtractShareDialog shareDialog = new NoteExtractShareDialog(activity, params);
                shareDialog.show();
                // The dialog is always shown; the callback also receives the same params only when
                // the second argument is exactly "1".
                if (noteShareCallback != null && TextUtils.equals("1", lineId)) {
                    noteShareCallback.call(params);
                }
            }

            // Returns half of the screen height left after a 75 dp share area, a 60 dp close area
            // and the status bar. Example at density 3: screen 2400, share 225, close 180 and
            // status 72 give (2400 - 225 - 180 - 72) / 2 = 961.
            public final int getWebViewTopOffset() {
                int shareDp = ScreenUtils2.dpToPxInt(60 + 15);
                int closePx = ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_60);
                int statusBarHeight = 0;
                int id = AppContext.getApp().getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (id > 0) {
                    statusBarHeight = LanvoDorWebViewModel.this.getResources().getDimensionPixelSize(id);
                }
                // A missing or zero system status bar dimension falls back to the library's 44 dp
                // dimension.
                if (statusBarHeight == 0) {
                    statusBarHeight = ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_44);
                }

                int screenHeight = getScreenHeight();
                int offset = (screenHeight - shareDp - closePx - statusBarHeight) / 2;

                return offset;
            }

            // Returns 0 when there is no context or window manager; the offset above is then
            // negative.
            public int getScreenHeight() {
                Context context = LanvoDorWebViewModel.this.getContext();
                if (context == null) {
                    return 0;
                }
                DisplayMetrics dm = new DisplayMetrics();
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                if (wm != null) {
                    wm.getDefaultDisplay().getMetrics(dm);//得到屏幕的宽高信息
                    return dm.heightPixels;
                }

                return 0;
            }

            @Override
            public void onTimeSlot(String className, String startTime, String endTime) {
                super.onTimeSlot(className, startTime, endTime);
            }

            @Override
            public void onClickImage(String imageData) {

            }

            @Override
            public void onAddLine(String lineId) {
            }

            @Override
            public void onDelNote(String annotationId) {
                // Deletion, multi-note checks and note clicks are all handed to the view model's
                // Rx pipelines below.
                LanvoDorWebViewModel.this.deleteNoteLine(annotationId);
            }

            @Override
            public void onCheckNotes(String string) {
                LanvoDorWebViewModel.this.loadMultiNotes(string);
            }

            @Override
            public void onClickNote(String string) {
                LanvoDorWebViewModel.this.loadNotesDetail(string);
            }
        };
    }


    /**
     * Returns early while a live subscription exists, so repeated attaches do not stack share
     * handlers. Events are String payloads on the share-success tag, handled on the main thread,
     * and the subscription is bound to this view model's lifecycle.
     */
    public final void subscribeShareEvent() {
        if (shareEventSubscription != null && !shareEventSubscription.isUnsubscribed()) {
            return;
        }
        shareEventSubscription = RxBus.getDefault().receiveEvent(String.class, "event_share_uniq_success")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::handleShareCallback)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(
                        Actions.empty(),
                        RxActions.printThrowable("--subReaderShareClickEvent--")
                );
    }

    /**
     * Reads only the first part entity of readerDetail.
     */
    public String getCatalogId() {
        return readerDetail.getPartEntities().get(0).getCatalogId();
    }

    /**
     * Receives the page's reply to the share-click script; the reply is ignored.
     */
    public static void onShareClickResult(String s) {

    }

    /**
     * When showLoginIfNeeded returns true, no dialog opens. Otherwise the note opens read-only
     * with its bottom bar visible.
     */
    public void showNoteDetailDialog(String lineId) {
        if (UserSession.getInstance().showLoginIfNeeded()) return;

        NoteDetailDialog noteDetailDialog = new NoteDetailDialog(getContext(), lineId);
        noteDetailDialog.setEditable(false);
        noteDetailDialog.setShowBottomBar(true);
        noteDetailDialog.show();
    }

    public Subscription multiNotesSubscription;

    /**
     * The raw id string is stripped of brackets and quotes and used to fetch several notes, so
     * ["n1","n2"] becomes n1,n2 before the request. An empty result list shows no dialog. Loading
     * starts on subscribe and stops on error or completion, also when no request is made.
     */
    public void loadMultiNotes(String noteString) {
        Observable<String> urlObservable = buildNoteUrlObservable(noteString);
        Observable<List<ClassCatalogNoteEntity>> multiNotesObservable = urlObservable
                .flatMap(NoteRequests::getClassCatalogNotesByIds);
        multiNotesObservable
                .doOnSubscribe(this::showLoadingForMultiNotes)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxCollections.filterNotEmpty())
                .doOnNext(this::showMultiNoteDialog)
                .doOnError(this::hideLoadingOnMultiNotesError)
                .doOnCompleted(this::hideLoadingOnMultiNotesComplete)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(
                        Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--getMultiNotes--")
                );
    }

    /**
     * Like the other loading helpers, this acts only when the context implements
     * MaterLoaingInterface, so it does nothing in other hosts.
     */
    private void showLoadingForMultiNotes() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).showMaterLoading(getContext(), getStrings(R.string.loading));
        }
    }

    private void showMultiNoteDialog(List<ClassCatalogNoteEntity> noteEntities) {
        new NoteMultiDialog(getContext(), noteEntities).show();
    }

    private void hideLoadingOnMultiNotesError(Throwable throwable) {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    private void hideLoadingOnMultiNotesComplete() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    /**
     * These handles are released in onDestroy when they are still active, and then set to null.
     */
    public Subscription loadSubscription;
    public Disposable disposable;
    public Subscription noteUpdateSubscription;
    public Subscription noteDetailSubscription;
    /**
     * Returns null until the page exists and is attached, and callers treat null as nothing to
     * notify.
     */
    public WebView getWebView() {
        if (webViewModel == null || !webViewModel.isAttach()) {
            return null;
        }
        return webViewModel.getWebView();
    }

    /**
     * Static entry that forwards to the private resize routine, so code outside the instance can
     * trigger it.
     */
    public static void invokeHideAndResize(LanvoDorWebViewModel viewModel, boolean needResize, WebView webView, View container, float scrollY, float contentHeight, View scrollView) {
        viewModel.hideAndResizeWebView(needResize, webView, container, scrollY, contentHeight, scrollView);
    }

    private void hideAndResizeWebView(boolean needResize, WebView webView, View container, float scrollY, float contentHeight, View scrollView) {
        // The scroll view is hidden and the keyword is injected before any resizing. If the
        // lead-mode binding is null, the method returns before resizing; if the page or its view
        // is missing, it skips the resize without an error.
        scrollView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(this.keyword)) {
            injectKeyword(webView,this.keyword);
        }
        if (leadReadDetail == null) {
            resizeViews(needResize, webView, container, scrollY, contentHeight);
        } else {
            if (webViewModel != null&&webViewModel.getView()!=null) {
                if (webViewModel.getView().getBinding()==null){
                    return;
                }
                //隐藏顶部菜单栏
                webViewModel.getView().getBinding().headerGroup.setVisibility(View.GONE);
                //隐藏底部滑动view
                webViewModel.getView().getBinding().footer.setVisibility(View.GONE);
                //隐藏tip
                hideWebTip();

                resizeViews(needResize, webView, container, scrollY, contentHeight);
            }
        }
    }

    /**
     * Fetches one note by its id string. An empty string returns immediately, and an empty id
     * after the filter completes without a request. A null entity is dropped before
     * handleNotesDetailEntity.
     */
    public void loadNotesDetail(String notesString) {
        if (Strings.isEmpty(notesString)) return;

        Observable<String> urlObservable = Observable.just(notesString)
                .filter(LanvoDorWebViewModel::isNotEmptyNoteUrl);

        Observable<ClassCatalogNoteEntity> noteDetailObservable = urlObservable.flatMap(NoteRequests::getClassCatalogNote);

        noteDetailObservable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showLoadingForNotesDetail)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(this::handleNotesDetailEntity)
                .doOnError(this::hideLoadingOnNotesDetailError)
                .doOnCompleted(this::hideLoadingOnNotesDetailComplete)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(
                        Actions.empty(),
                        RxActions.printThrowable("--getNotesDetail--")
                );
    }
    private void showLoadingForNotesDetail() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).showMaterLoading(getContext(), getStrings(R.string.loading));
        }
    }

    private void hideLoadingOnNotesDetailError(Throwable throwable) {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    private void hideLoadingOnNotesDetailComplete() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    /**
     * One dialog instance is shared. getReusableDialog dismisses it before returning it and
     * creates it on the first call only, so the activity passed to later calls is not used.
     */
    public ReusableDialog reusableDialog;

    public ReusableDialog getReusableDialog(Activity activity) {
        if (reusableDialog != null) {
            reusableDialog.dismissDialog();
        }
        if (reusableDialog == null) {
            reusableDialog = new ReusableDialog(activity, 0, false);
        }
        return reusableDialog;
    }


    /**
     * Expects "<shareType>@<localHash>". Since localHash itself contains "@", "t1@12345@987"
     * splits at the first "@" into type "t1" and hash "12345@987", which must equal localHash. An
     * "@" at index 0 or as the last character is rejected.
     */
    private void handleShareCallback(String callbackString) {
        if (TextUtils.isEmpty(callbackString) || TextUtils.isEmpty(localHash)) {
            return;
        }
        Log.e("ShareCallbackDebug", "ItemLanvoDorWebVModel receive share event=" + callbackString + ", localHash=" + localHash);
        int hashIndex = callbackString.indexOf("@");
        if (hashIndex <= 0 || hashIndex >= callbackString.length() - 1) {
            return;
        }
        String shareType = callbackString.substring(0, hashIndex);
        String callbackHash = callbackString.substring(hashIndex + 1);
        if (!TextUtils.equals(localHash, callbackHash)) {
            return;
        }
        WebView webView = getWebView();
        if (webView == null) {
            return;
        }
        // The share type is wrapped in a JSON object and passed to the share-click script, and the
        // script's result goes to onShareClickResult.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("share_type", shareType);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        Log.e("ShareCallbackDebug", "ItemLanvoDorWebVModel callbackShareClick, shareType=" + shareType + ", webHashCode=" + localHash);
        WebViewHelper.notifyScript(
                webView,
                WebViewHelper.buildShareClickScript(jsonObject.toString()),
                LanvoDorWebViewModel::onShareClickResult
        );
    }

    /**
     * The share hash is given to the image dialog as its share title.
     */
    private void showShareImageDialog(ShareParams shareParams,String hashCode){
        new ArticleShareImageDialog(getView().getContext(), shareParams).setShareTitle(hashCode).show();
    }

    /**
     * Hides the page's container. It returns without action when the page, its view, its binding
     * or the container is missing.
     */
    public final void hideWebTip() {
        if (webViewModel == null || webViewModel.getView() == null) {
            return;
        }
        if (webViewModel.getView().getBinding()==null){
            return;
        }
        if (EmptyUtils.isEmptyObject(webViewModel.getView().getBinding().container)) {
            return;
        }
        webViewModel.getView().getBinding().container.setVisibility(View.GONE);
    }

    /**
     * Scales the page's scroll position to view pixels. With scrollY 300, contentHeight 1000 and
     * width 1080, scaledHeight is 324; with a header of 100 and extra height of 20 both views get
     * 444. The WebView truncates the float total, while the container truncates scaledHeight
     * before adding.
     */
    public final void resizeViews(boolean reCalculateHeight, WebView webView, View container, float scrollY, float contentHeight) {
        if (reCalculateHeight && webView != null && container != null) {
            float ratio = scrollY / contentHeight;
            int widthPX = webView.getWidth();
            float scaledHeight = ratio * widthPX;
           float height = ReaderWebPage.getHeaderHeight() + scaledHeight + ReaderWebPage.getTextExtraHeight();

            ViewGroup.LayoutParams params = webView.getLayoutParams();
            params.height = (int) height;
            webView.setLayoutParams(params);

            ViewGroup.LayoutParams params2 = container.getLayoutParams();
            params2.height = (int) scaledHeight+ReaderWebPage.getHeaderHeight()+ReaderWebPage.getTextExtraHeight();
            container.setLayoutParams(params2);
        }
    }

    /**
     * Created once in createViewModel and set to null in onDestroy; most page calls check it
     * first.
     */
    public SimpleReaderWebPage webViewModel;
    /**
     * Passed to WebViewHelper.setCurrentPage on every createViewModel call.
     */
    public String noteLineId;



    /**
     * Sends the token, new-register flag and VIP type to the page through the login callback
     * script. This happens only when auth data exists and both this view model and the page are
     * attached.
     */
    public void notifyUserInfo() {
        UserAuthEntity authEntity = UserSession.getInstance().getUserAuth().get();
        if (authEntity != null) {
            com.alibaba.fastjson.JSONObject userInfo = new com.alibaba.fastjson.JSONObject();
            userInfo.put("token", authEntity.getApiToken());
            userInfo.put("is_new_register", authEntity.getIsNewRegister());
            userInfo.put("vip_type", authEntity.getVipType());
            WebView webView = getWebView();
            if (webView == null) {
                return;
            }
            if (isAttach() && (webViewModel != null && webViewModel.isAttach())) {
                WebViewHelper.notifyScript(
                        webView,
                        WebViewHelper.buildLoginCallbackScript(userInfo.toJSONString()),
                        null
                );
            }
        }
    }

    /**
     * The first attach, seen as an empty container, binds the page view; later attaches reload the
     * page instead. On that path the address passes through buildUrlWithParams twice, here and
     * again in refreshWebUrl.
     */
    public final void bindWebViewModel() {
        if (getView().getBinding().container.getChildCount() == 0) {
            ViewModelHelper.bind(getView().getBinding().container, this, createViewModel());
        } else {
            refreshWebUrl(UrlViewModel.appendNightParam(buildUrlWithParams(this.url)));
        }
    }

    /**
     * Does nothing before the page exists.
     */
    public void refreshWebUrl(String newUrl) {
        if (webViewModel != null) {
            String urlWithParams = buildUrlWithParams(newUrl);
            webViewModel.loadNewUrl(urlWithParams);
        }
    }

    /**
     * An empty address returns "". A logged-in user's token has CR and LF removed and is then
     * encoded as URL-safe Base64 with NO_WRAP, so it uses - and _ and stays on one line; a
     * logged-out state removes any base64_token already in the address. The merged parameters are
     * then written back into the address.
     */
    public final String buildUrlWithParams(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        HashMap<String, String> hashMap = UriQueryUtils.parseQueryParams(url);
        //跟随登录状态增加base64_token;
        if (UserSession.isLoggedIn()) {
            //base64 token
            String token = UserSession.getInstance().getApiToken().get();
            if (!TextUtils.isEmpty(token)) {
                token=token.replaceAll("[\n\r]", "");
                String base64 = Base64.encodeToString(token.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
                if (!TextUtils.isEmpty(base64)) {
                    hashMap.put("base64_token", base64);
                }
            }
        } else {
            try {
                hashMap.remove("base64_token");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(source)){
            hashMap.put("source", source);
        }
        String mergedUrl = UriQueryUtils.mergeQueryParams(url, hashMap);
        return mergedUrl;
    }

    /**
     * The first call builds the page from the night-flagged address and sets its styling, bridge
     * and height holders. Later calls reapply only the extra height, background and text zoom.
     * Both paths register the height listener, and the pending script and page listener are set
     * every time.
     */
    public BaseViewModel createViewModel() {
        WebViewHelper.setCurrentPage(noteLineId);
        if (webViewModel == null) {
            String appendNightParamUrl = UrlViewModel.appendNightParam(buildUrlWithParams(this.url));
            webViewModel = (SimpleReaderWebPage) new SimpleReaderWebPage(appendNightParamUrl) {
                @Override
                public void onViewAttached(View view) {
                    super.onViewAttached(view);
                    // In lead mode, the page's container is hidden right after its view attaches.
                    if (!EmptyUtils.isEmptyObject(getView().getBinding().container) && LanvoDorWebViewModel.this.isLeadMode){
                        getView().getBinding().container.setVisibility(View.GONE);
                    }
                }
            }
                    .setExtraHeight(8)
                    .setBgColor(R.color.color_bg_FBFBFB)
                    .setTextZoomEnabled(true)
                    .setFixedHeight(true)
                    .setCallback(createWebBridge())
                    .setWebHeight(scrollOffsetObservable)
                    .setAutoHeight(visibilityObservable);
            bindWebViewModelListener();

        } else {
            webViewModel.setExtraHeight(8).setBgColor(R.color.color_bg_FBFBFB).setTextZoomEnabled(true);
            bindWebViewModelListener();
        }
        webViewModel.setPendingJs(webTag);
        webViewModel.setPageListener(this);
        return webViewModel;
    }


    /**
     * Tells the loaded page the current day or night mode. The entity's JSON has its quotes
     * escaped and is wrapped in quotes, so changeMode receives one string argument rather than an
     * object.
     */
    @Override
    public void onPageFinished(WebView webView, String url) {
        if (isViewBindingValid()) {
            if (webView == null) return;
            DayNightModeEntity entity = new DayNightModeEntity();
            entity.setDarkMode(isBooleanNight ? "1" : "0");
            String js = Gsons.toJson(entity).replace("\"", "\\\"");
            js = "\"" + js + "\"";

            WebViewHelper.notifyScript(webView, "changeMode(" + js + ")", null);
        }
    }

    /**
     * Called from hideAndResizeWebView only when the keyword is non-empty.
     */
    public final void injectKeyword(WebView webView, String s) {
        JSONObject data = new JSONObject();

        try {
            data.put("keyword", s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The keyword is passed as a quoted JSON string literal.
        String jsKeywordScript = JSONObject.quote(data.toString());
        WebViewHelper.notifyScript(webView, "setKeyWord(" + jsKeywordScript + ")", null);
    }

    @SuppressLint("SetTextI18n")
    public final void bindWebViewModelListener() {
        if (webViewModel == null) {
            return;
        }
        webViewModel.setFixedHeight(true);

        webViewModel.setHeightListener(new WebViewEventListener(this));
    }

    /**
     * Applies a live mode switch to the page with the same escaped changeMode script as
     * onPageFinished; it needs a valid binding and an attached WebView.
     */
    @Override
    public void setDayNightModeThings(boolean dayNightMode) {
        super.setDayNightModeThings(dayNightMode);
        if (isViewBindingValid()) {
            WebView webView = getWebView();
            if (isViewBindingValid() && webView != null) {
                DayNightModeEntity entity = new DayNightModeEntity();
                entity.setDarkMode(isBooleanNight ? "1" : "0");
                String js = Gsons.toJson(entity).replace("\"", "\\\"");
                js = "\"" + js + "\"";
                WebViewHelper.notifyScript(webView, "changeMode(" + js + ")", null);
            }
        }
    }

    @Override
    public void onViewAttached(View view) {
        // Both subscriptions start before the page is bound or reloaded. subscribeShareEvent skips
        // when it is still live, while subscribeWebViewUpdate stores a new subscription on each
        // attach.
        subscribeWebViewUpdate();
        subscribeShareEvent();
        bindWebViewModel();
    }

    /**
     * Listens for note-update events on the RxBus tag. Null and invalid events are dropped, and
     * the rest are applied on the main thread while this view model's lifecycle lasts.
     */
    public void subscribeWebViewUpdate() {
        final LanvoDorWebViewModel viewModel = this;
        noteUpdateSubscription = RxBus.getDefault()
                .receiveEvent(WebViewUpdateBean.class, "event_webview_note_update")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())

                .filter(new Func1<WebViewUpdateBean, Boolean>() {
                    @Override
                    public Boolean call(WebViewUpdateBean updateNoteEvent) {
                        return viewModel.isNoteUpdateValid(updateNoteEvent);
                    }
                })
                .doOnNext(new Action1<WebViewUpdateBean>() {
                    @Override
                    public void call(WebViewUpdateBean webViewUpdateBean) {
                        viewModel.handleNoteUpdate(webViewUpdateBean);
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(
                        Actions.empty(),
                        RxActions.printThrowable("--subWebViewEvent--")
                );
    }

    /**
     * Acts only inside a ReaderActivity. A resumed activity shows a hint for change types 1 and 2
     * as submitted and for type 3 as deleted. For type 3 the note id is blanked, and then the note
     * script is sent whether or not the activity is resumed.
     */
    private void handleNoteUpdate(WebViewUpdateBean webViewUpdateBean) {

        if (webViewUpdateBean == null) {
            return;
        }
        NoteBean noteBean = webViewUpdateBean.getNoteBean();
        WebView webView = getWebView();
        if (webView == null) {
            return;
        }
        Context context = getContext();
        if (!(context instanceof ReaderActivity)) {
            return;
        }
        BaseCommonVMActivity activity = (ReaderActivity) context;
        int changeType = webViewUpdateBean.getChangeType();
        //通知用户
        if (activity.isResumed()) {
            if (changeType == 1 || changeType == 2) {
                new CommonHintDialog(activity)
                        .setShowCancel(true)
                        .setHintRes(R.string.lable_submit_suc)
                        .setShowClose(false)
                        .show();
            } else if (changeType == 3) {
                new CommonHintDialog(activity)
                        .setShowCancel(true)
                        .setHintRes(R.string.label_del_note_suc)
                        .setShowClose(false)
                        .show();
            }
        }
        if (changeType == 3) {
            noteBean.setNoteId("");
        }
        noteBean.checkNull();
        WebViewHelper.notifyScript(webView, WebViewHelper.buildNoteScript(noteBean), null);
    }

    /**
     * Requires an available WebView, a matching article id and a note bean. TextUtils.equals also
     * treats two null article ids as a match.
     */
    private Boolean isNoteUpdateValid(WebViewUpdateBean webViewUpdateBean) {
        if (getWebView() == null) {
            return false;
        }
        if (webViewUpdateBean == null) {
            return false;
        }
        String articleId = webViewUpdateBean.getArticleId();
        NoteBean noteBean = webViewUpdateBean.getNoteBean();
        if (!TextUtils.equals(articleId, this.articleId)) {
            return false;
        }
        if (noteBean == null) {
            return false;
        }
        return true;
    }

    public LanvoDorWebViewModel setNoteLineId(String noteLineId) {
        this.noteLineId = noteLineId;
        return this;
    }
    /**
     * Identifies this view model's latest share dialog as "<hashCode>@<millis>", for example
     * "12345@987". A new value is made on each share popup, so callbacks from earlier dialogs no
     * longer match.
     */
    public String localHash;
    public final String generateLocalHash() {
        localHash = hashCode() + "@" + System.currentTimeMillis();
        return localHash;
    }


    @Override
    public boolean handleUrl(WebView webView, String url, boolean isReload) {
        // Anything without a scheme or host, or with a scheme other than "bramevio", goes to the
        // shared helper. Of the custom hosts, only webNote, closeH5Web, webToast and call_popup
        // are handled here, and any other host also falls through.
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return WebViewHelper.handleUrl(url, true, this);
        }
        String urlSchema = uri.getScheme();
        String host = uri.getHost();
        if (TextUtils.isEmpty(urlSchema) || TextUtils.isEmpty(host)) {
            return WebViewHelper.handleUrl(url, true, this);
        }
        if (!TextUtils.equals("bramevio", urlSchema)) {
            return WebViewHelper.handleUrl(url, true, this);
        }

        if (uri.getScheme() != null && uri.getScheme().equals("bramevio") && TextUtils.equals(uri.getHost(), "webNote")) {
            return new WebNoteDialogUtils(getContext()).handleUrl(webView, url, true, true, this);
        } else if (uri.getScheme() != null && uri.getScheme().equals("bramevio") && TextUtils.equals(uri.getHost(), "closeH5Web")) {
            ((Activity) webView.getContext()).finish();
            return true;
        } else if (uri.getScheme() != null && uri.getScheme().equals("bramevio") && TextUtils.equals(uri.getHost(), "webToast")) {
            // Shows the info query value for 800 ms when the host activity is alive. The URL
            // counts as handled even when nothing is shown.
            Context context = getContext();
            if (context instanceof ViewModelActivity) {
                ViewModelActivity<?, ?> activity = (ViewModelActivity<?, ?>) context;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return true;
                }
                String info = uri.getQueryParameter("info");
                if (TextUtils.isEmpty(info)) {
                    return true;
                }
                activity.showToast(info, 800L);
            }
            return true;
        } else if (uri.getScheme() != null && uri.getScheme().equals("bramevio") && TextUtils.equals(uri.getHost(), "call_popup")) {
            Context context = getContext();
            if (context instanceof ViewModelActivity) {
                ViewModelActivity<?, ?> activity = (ViewModelActivity<?, ?>) context;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return true;
                }
                // Both share parameters are Base64 text. Share info that is empty or does not
                // parse becomes a blank entity. The mini-program card is parsed from the raw
                // parameter, and its decoded text is used only for logging.
                String shareInfoParam = MiniProgramShareHelper.getQueryParam(url, "share_info");
                String shareInfoJson = MiniProgramShareHelper.decodeBase64Text(shareInfoParam);
                H5ShareEntity h5ShareEntity;
                if (TextUtils.isEmpty(shareInfoJson)) {
                    h5ShareEntity = new H5ShareEntity();
                } else {
                    h5ShareEntity = Gsons.fromJson(shareInfoJson, H5ShareEntity.class);
                }
                if (h5ShareEntity == null) {
                    h5ShareEntity = new H5ShareEntity();
                }
                String miniProgramCardParam = MiniProgramShareHelper.getQueryParam(url, "mini_program_card");
                String miniProgramCardJson = MiniProgramShareHelper.decodeBase64Text(miniProgramCardParam);
                h5ShareEntity.setMiniProgramCard(MiniProgramShareHelper.parseMiniProgramCard(miniProgramCardParam));
                Log.d("MiniProgramShare", "reader call_popup share_info=" + shareInfoJson);
                Log.d("MiniProgramShare", "reader call_popup mini_program_card=" + miniProgramCardJson);
                // The poster branch passes a callback that opens the image dialog with the same
                // hash, so both dialogs report under one tag.
                String hashCode = generateLocalHash();
                if (ShareHelper.isArticlePoster(h5ShareEntity)) {
                    ShareParams params = ShareHelper.buildPosterParams(h5ShareEntity);
                    BookShareDialog shareDialog = new BookShareDialog(getView().getContext(), params, true, false, true,hashCode, () -> {
                        showShareImageDialog(params,hashCode);
                    });
                    shareDialog.show(true);
                } else {
                    ShareParams params = ShareHelper.buildShareParams(h5ShareEntity);
                    BookShareDialog shareDialog = new BookShareDialog(getView().getContext(), params, true, false, ShareHelper.canSharePoster(h5ShareEntity),hashCode);
                    shareDialog.show(true);
                }
            }
            return true;
        }
        return WebViewHelper.handleUrl(url, true, this);
    }

    /**
     * Deletes the note, waits 200 ms, and then, if the WebView is still available, fetches all
     * note positions for articleId and redraws them in the page. Without a WebView the result is
     * dropped and no redraw happens. Loading stops on error or completion.
     */
    public void deleteNoteLine(String lineId) {
        NoteRequests
                .deleteNote(lineId)
                .delay(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showLoadingForDeleteLine)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(this::isWebViewAvailable)
                .flatMap(this::fetchNotePutsOnDelete)
                .doOnNext(this::sendNotesToWeb)
                .doOnError(this::hideLoadingOnDeleteLineError)
                .doOnCompleted(this::hideLoadingOnDeleteLineComplete)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(
                        Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--deleteNoteLine--")
                );
    }

    private void showLoadingForDeleteLine() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).showMaterLoading(getContext(), getStrings(R.string.loading));
        }
    }

    public String getSource() {
        return source;
    }

    /**
     * The argument is ignored; only the presence of the WebView decides.
     */
    private Boolean isWebViewAvailable(Object notesUnused) {
        return getWebView() != null;
    }

    /**
     * The delete result is ignored, and the notes are fetched again for the whole article.
     */
    private Observable<List<NotePutEntity>> fetchNotePutsOnDelete(Object notesUnused) {
        return fetchNotePutEntities();
    }

    public Observable<List<NotePutEntity>> fetchNotePutEntities() {
        return NoteRequests.getNotePuts(articleId);
    }

    /**
     * An empty list is sent as the list's string form through the redraw script, and a non-empty
     * list goes through the list-based builder.
     */
    public void sendNotesToWeb(List<NotePutEntity> notePuts) {
        String script;
        if (Collections.isEmpty(notePuts)) {
            // 空列表时以字符串形式传给页面
            script = WebViewHelper.buildRedrawNotesScript(notePuts.toString());
        } else {
            script = WebViewHelper.buildRedrawNotesFromList(notePuts);
        }
        WebViewHelper.notifyScript(getWebView(), script, null);
    }

    private void hideLoadingOnDeleteLineError(Throwable throwable) {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    private void hideLoadingOnDeleteLineComplete() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    /**
     * Clears the callbacks first and destroys the page only if it is attached. Each subscription
     * is unsubscribed when live and then set to null. The container's views are removed inside a
     * try block, and super.onDestroy runs last.
     */
    @Override
    public void onDestroy() {
        noteShareCallback = null;
        scrollListener = null;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (webViewModel != null && webViewModel.isAttach()) {
            webViewModel.onDestroy();
        }

        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
        if (multiNotesSubscription != null && !multiNotesSubscription.isUnsubscribed()) {
            multiNotesSubscription.unsubscribe();
        }
        if (noteDetailSubscription != null && !noteDetailSubscription.isUnsubscribed()) {
            noteDetailSubscription.unsubscribe();
        }
        if (noteUpdateSubscription != null && !noteUpdateSubscription.isUnsubscribed()) {
            noteUpdateSubscription.unsubscribe();
        }
        if (shareEventSubscription != null && !shareEventSubscription.isUnsubscribed()) {
            shareEventSubscription.unsubscribe();
        }
        noteUpdateSubscription = null;
        shareEventSubscription = null;
        disposable = null;
        loadSubscription = null;
        multiNotesSubscription = null;
        noteDetailSubscription = null;

        webViewModel = null;
        if (getView() != null && getView().getBinding()!=null) {
            FrameLayout frameLayout  = getView().getBinding().container;
            try {
                frameLayout.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    /**
     * The shared dialog's skin is refreshed only while it is showing and the container's activity
     * is not destroyed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isViewBindingValid() && !EmptyUtils.isEmptyObject(getView().getBinding().container)
                && getView().getBinding().container.getContext() instanceof Activity
                && !((Activity) getView().getBinding().container.getContext()).isDestroyed()) {
            if (reusableDialog != null && reusableDialog.isDialogShowing()) {
                reusableDialog.refreshSkin();
            }
        }
    }

    public static void onLoginSuccessResult(String s) {

    }

    /**
     * Sends the pay-info script with "success" when both this view model and the page are
     * attached; the reply is ignored.
     */
    public void notifyLoginSuccess() {
        WebView webView = getWebView();
        if (webView == null) {
            return;
        }
        if (isAttach() && (webViewModel != null && webViewModel.isAttach())) {
            WebViewHelper.notifyScript(webView, WebViewHelper.buildPayInfoScript("success"), LanvoDorWebViewModel::onLoginSuccessResult);
        }
    }

    /**
     * Calls the page's ExitLogin() function under the same attachment checks; the reply is
     * ignored.
     */
    public void notifyExitLogin() {
        WebView webView = getWebView();
        if (webView == null) {
            return;
        }
        if (isAttach() && (webViewModel != null && webViewModel.isAttach())) {
            WebViewHelper.notifyScript(webView, "ExitLogin()", LanvoDorWebViewModel::onExitLoginResult);
        }
    }

    public static void onExitLoginResult(String s) {
    }

    /**
     * Turns a JSON array string into a comma list: ["n1","n2"] becomes n1,n2. Quotes inside values
     * are removed too.
     */
    public static String  stripJsonArrayChars(String s) {
        return s.replace("[", "").replace("]", "").replace("\"", "");
    }

    /**
     * These predicates return boxed Booleans so they can serve as Rx filter functions.
     */
    public static Boolean isNotEmptyText(String noteString) {
        return Strings.isNotEmpty(noteString);
    }
    public static Boolean isNotEmptyParsed(String parsedNotes) {
        return Strings.isNotEmpty(parsedNotes);
    }
    public static Boolean isNotEmptyNoteUrl(String url) {
        return Strings.isNotEmpty(url);
    }

    /**
     * Emits nothing for empty input, or for input that is empty after stripping, such as "[]". The
     * caller then completes without a request.
     */
    public Observable<String> buildNoteUrlObservable(String notesString) {
        return Observable.just(notesString)
                .subscribeOn(Schedulers.io())
                .filter(LanvoDorWebViewModel::isNotEmptyText)
                .map(LanvoDorWebViewModel::stripJsonArrayChars)
                .filter(LanvoDorWebViewModel::isNotEmptyParsed);
    }

    /**
     * An empty remark shows a toast, and a non-empty one opens a popup with the remark text.
     */
    private void handleNotesDetailEntity(ClassCatalogNoteEntity entity) {
        if (Strings.isEmpty(entity.getRemarkText())) {
            ToastHelper.showMessage(getContext(), R.string.empty_notes);
        } else {
            PopupHelper.showPopup(this, entity.getRemarkText(), null);
        }
    }


}
