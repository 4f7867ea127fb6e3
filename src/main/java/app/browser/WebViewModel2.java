/*
 * Screen that hosts a web page inside an inner `WebViewModel`. The constructor shortens the title
 * and rewrites the URL with fixed query parameters. On attach, it subscribes to RxBus events for
 * sharing, share info, posters, mask closing and titles, then builds the inner model from the
 * current field values and binds it into `linearLayout1`. Bus events act only when the hash they
 * carry equals the inner model's `hashCode`, so events meant for other pages are ignored. Most
 * public methods forward to `webFragment` and do nothing while it is still null before attach.
 */
package app.browser;

import app.util.ClickDebouncer;
import app.util.EventTracker;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.databinding.ObservableField;

import app.router.WebViewHelper;

import com.elrelor.android.AppContext;
import com.elrelor.android.entity.H5PayCallBack;
import com.elrelor.android.entity.H5ShareEntity;
import com.elrelor.android.entity.H5SharePoster;
import com.elrelor.android.entity.VipPopEntity;
import com.elrelor.android.entity.WebPopBean;
import com.elrelor.android.entity.params.NoteShareParams;
import com.elrelor.android.entity.params.ShareParams;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.activity.mine.MyGiftGiveActivity;
import com.elrelor.android.view.dialog.ArticleShareImageDialog;
import com.elrelor.android.view.dialog.BookShareDialog;
import com.elrelor.android.view.dialog.PosterShareDialog;

import app.user.UserSession;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.R;
import io.galvafen.utils.util.Strings;

import java.util.HashMap;

import app.viewmodel2.StatusBarViewModel2;

import app.common.UriQueryUtils;


import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.FragmentBrowserWebViewBinding;

import app.share4.ShareHelper;

import app.viewmodel4.BrowserBottomBarViewModel;

public class WebViewModel2 extends BaseViewModel<ActivityInterface<FragmentBrowserWebViewBinding>> {
    /**
     * Titles longer than 14 characters are shown as their first 13 characters plus "…".
     */
    public ObservableField<String> title = new ObservableField<>();
    /**
     * Handed to the inner model through `setLoadingState`, so both share one loading flag.
     */
    public RxProperty<Boolean> loadingState = new RxProperty<>(false);
    /**
     * Stays null until `onViewAttached` creates it. Everything that forwards to it checks for null
     * first.
     */
    public WebViewModel webFragment;
    public StatusBarViewModel2 loadingViewModel;
    public long bookId;
    public boolean maskEnabled = false;
    public String url = "";
    public boolean resumeEnabled;
    public H5ShareEntity shareEntity = null;
    public String shareUrl = "";
    public int pageType = 1;
    /**
     * Starts true, so with `resumeEnabled` the first `onResume` only clears the flag and skips the
     * inner model; later resumes forward. `onDestroy` sets it back.
     */
    public boolean paused = true;
    public boolean hasPendingLoad;

    /**
     * A 20-character title becomes 13 characters plus "…", 14 in total. A title of exactly 14 is
     * kept whole, and a null title leaves the field empty.
     */
    public WebViewModel2(String title, String url) {
        if (title != null) {
            if (title.length() > 14) {
                this.title.set(title.substring(0, 13) + "…");
            } else {
                this.title.set(title);
            }
        }
        this.url = buildH5Url(url);
    }

    /**
     * Subscriptions are observed on the main thread and bound to this view model's lifecycle
     * through `RxVMLifecycle`.
     */
    public final void subscribeShareDialog() {
        RxBus.getDefault().receiveEvent(H5ShareEntity.class, "EVENT_H5SHARE")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<H5ShareEntity>() {
                    @Override
                    public void call(H5ShareEntity h5ShareEntity) {
                        if (h5ShareEntity == null) return;
                        int hash = h5ShareEntity.getHash();
                        // `bookId` is appended to both sides, so the test reduces to `hash ==
                        // webFragment.hashCode()`. For example, hash 123 with `bookId` 7 compares
                        // "1237" to "1237".
                        if (webFragment != null && TextUtils.equals(webFragment.hashCode() + "" + bookId, hash + "" + bookId)) {
                            shareEntity = h5ShareEntity;
                            // Article posters get a dialog whose callback opens the image share
                            // dialog with the same params. For other content, the poster option
                            // depends on `canSharePoster`.
                            if (ShareHelper.isArticlePoster(shareEntity)) {
                                final ShareParams params = ShareHelper.buildPosterParams(shareEntity);
                                BookShareDialog dialog = new BookShareDialog(getView().getContext(), params, true, false, true, () -> {
                                    showArticleShareDialog(params);
                                });
                                dialog.show(true);
                            } else {
                                ShareParams params = ShareHelper.buildShareParams(shareEntity);
                                final boolean canSharePoster = ShareHelper.canSharePoster(shareEntity);
                                BookShareDialog dialog = new BookShareDialog(getView().getContext(), params, true, false, canSharePoster);
                                dialog.show(true);
                            }
                        }
                    }

                    private void showArticleShareDialog(ShareParams params) {
                        new ArticleShareImageDialog(getView().getContext(), params).show();
                    }
                }).compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subPayEvent--"));
    }

    /**
     * Sets up three more subscriptions: share info, which stores the entity and may update the
     * title; poster sharing; and mask closing.
     */
    public final void subscribeShareInfoEvents() {
        RxBus.getDefault().receiveEvent(H5ShareEntity.class, "EVENT_H5SHAREINFO")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<H5ShareEntity>() {
                    @Override
                    public void call(H5ShareEntity h5ShareEntity) {
                        if (h5ShareEntity == null) return;
                        int hash = h5ShareEntity.getHash();
                        if (webFragment != null && TextUtils.equals(webFragment.hashCode() + "" + bookId, hash + "" + bookId)) {
                            shareEntity = h5ShareEntity;
                            // A null or empty banner title leaves the current title unchanged;
                            // otherwise the same 14/13 truncation applies.
                            if (h5ShareEntity.getBannerTitle() != null && !h5ShareEntity.getBannerTitle().equals("")) {
                                if (h5ShareEntity.getBannerTitle().length() > 14) {
                                    title.set(h5ShareEntity.getBannerTitle().substring(0, 13) + "…");
                                } else {
                                    title.set(h5ShareEntity.getBannerTitle());
                                }
                            }
                        }
                    }
                }).compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subPayEvent--"));
        //海报分享监听
        RxBus.getDefault().receiveEvent(H5SharePoster.class, "EVENT_H5SHAREPOSTER")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<H5SharePoster>() {
                    @Override
                    public void call(H5SharePoster sharePoster) {
                        int hash = sharePoster.getHash();
                        if (webFragment != null && TextUtils.equals(webFragment.hashCode() + "" + bookId, hash + "" + bookId)) {
                            // The poster dialog shows the event's image URL with share type
                            // "giveGift".
                            PosterShareDialog dialog = new PosterShareDialog(getContext(),
                                    new NoteShareParams().setBackgroundImg(sharePoster.getImgUrl()).setShareType("giveGift"));
                            dialog.show();
                        }

                    }
                }).compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subPayEvent--"));
        //关闭遮罩
        RxBus.getDefault().receiveEvent(Object.class, "event_control_masker_close")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Any payload on this event hides the page's mask by running a script in
                        // the current web view.
                        WebViewHelper.notifyScript(getWebView(), "HideH5Mask()", null);
                    }
                }).compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("EVENT_CONTROL_MASKER_CLOSE"));
    }

    /**
     * The event's own payload is ignored. The title comes from `shareEntity` as stored by an
     * earlier share or share-info event, and nothing happens until one has arrived.
     */
    public final void subscribeTitleEvents() {
        RxBus.getDefault().receiveEvent(H5ShareEntity.class, "EVENT_H5TITLE")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<H5ShareEntity>() {
                    @Override
                    public void call(H5ShareEntity h5ShareEntity) {
                        if (shareEntity == null) return;
                        String bannerTitle = shareEntity.getBannerTitle();
                        if (bannerTitle != null && !bannerTitle.equals("")) {
                            if (bannerTitle.length() > 14) {
                                title.set(bannerTitle.substring(0, 13) + "…");
                            } else {
                                title.set(bannerTitle);
                            }
                        }
                    }
                }).compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subPayEvent--"));
    }

    @Override
    public int getStatusBarHeight() {
        // Reads the system status bar dimension. If that resource is missing or resolves to 0, it
        // falls back to `dp_44`.
        int statusBarHeight = 0;
        int resourceId = AppContext.getApp().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        if (statusBarHeight == 0) {
            statusBarHeight = app.common.ResourceUtils.getDimensionPixelOffset(R.dimen.dp_44);
        }
        return statusBarHeight;
    }

    @Override
    public int getItemLayoutId() {
        return com.elrelor.android.R.layout.fragment_browser_web_view;
    }

    /**
     * Null or empty input is returned as is. Otherwise the query is parsed into a map, and
     * `hide_bar=1` and `pageName=VipScreen` are added, overwriting any existing values. For
     * example, "page?a=1" gains both keys alongside `a=1`.
     */
    public final String buildH5Url(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        HashMap<String, String> params = UriQueryUtils.parseQueryParams(url);
        params.put("hide_bar", "1");
        params.put("pageName", "VipScreen");
        return UriQueryUtils.mergeQueryParams(url, params);
    }

    /**
     * Pay results that arrive before attach are dropped.
     */
    public void handlePayCallback(H5PayCallBack event) {
        if (webFragment != null) {
            webFragment.sendPayResult(event);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumeEnabled) {
            if (webFragment != null && !paused) {
                webFragment.onResume();
            }
            paused = false;
        }
    }

    @Override
    public void onViewAttached(View view) {
        subscribeShareInfoEvents();
        subscribeShareDialog();
        subscribeTitleEvents();
        // Built from the fields as they are at this moment. `bookId` becomes the session id,
        // `pageType` the reload type, and the current title the tag, so the setters must be called
        // before attach.
        webFragment = new WebViewModel(url)
                .setProgressHidden(true)
                .setSessionId(bookId)
                .setReloadType(pageType)
                .setLoadingState(loadingState)
                .setTag(title.get())
                .setRefreshEnabled(false)
                .setSslCheckEnabled(true);
        // Binds the inner model into `linearLayout1` with this as its parent.
        ViewModelHelper.bind(getView().getBinding().linearLayout1, this, webFragment);
        hideCloseButton();
        hideRightButton();
        adjustStatusBarHeight();
        webFragment.setProgressBarVisibility(View.GONE);
        // The gift button requires, in this order: a non-empty `shareUrl`, then a logged-in user,
        // then a phone number when the auth says binding is needed ("1"). Failing login opens the
        // login screen; a missing phone opens it in mode 2 with the user auth. Only after both
        // checks is the event tracked and the gift page opened.
        getView().getBinding().imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                if (!TextUtils.isEmpty(shareUrl)) {
                    if (!UserSession.getInstance().getLoggedIn().get()) {
                        LoginOrRegisterActivity.launch(getContext());
                        return;
                    }
                    if ("1".equals(UserSession.getInstance().getUserAuth().get().getNeedBindPhone())) {
                        if (Strings.isEmpty(UserSession.getInstance().getPhone().get())) {
                            LoginOrRegisterActivity.launchWithUserAuth(getContext(), 2, UserSession.getInstance().getUserAuth().get());
                            return;
                        }
                    }
                    EventTracker.getInstance().trackFollowGift();
                    MyGiftGiveActivity.launchWithUrl(getContext(), shareUrl);
                }
            }
        });
    }

    /**
     * Each call creates and binds a fresh status view model, replacing the previous reference.
     */
    public void bindLoadingView(ViewGroup loadingLayout) {
        loadingViewModel = new StatusBarViewModel2();
        ViewModelHelper.bind(loadingLayout, this, loadingViewModel);
    }

    /**
     * Does nothing unless mask mode was enabled beforehand. Otherwise the bottom bar's slots map
     * to web actions: favorite goes back, comment goes forward, download reloads, and more pauses
     * loading.
     */
    public void bindMaskView(ViewGroup maskerLayout) {
        if (!maskEnabled) return;
        ViewModelHelper.bind(maskerLayout, this, new BrowserBottomBarViewModel()
                .setFavoriteAction(new Action0() {
                    @Override
                    public void call() {
                        if (webFragment != null) {
                            webFragment.goBackIfPossible();
                        }
                    }
                })
                .setCommentAction(new Action0() {
                    @Override
                    public void call() {
                        if (webFragment != null) {
                            webFragment.goForwardIfPossible();
                        }
                    }
                })
                .setDownloadAction(new Action0() {
                    @Override
                    public void call() {
                        if (webFragment != null) {
                            webFragment.reloadPage();
                        }
                    }
                })
                .setMoreAction(new Action0() {
                    @Override
                    public void call() {
                        if (webFragment != null) {
                            webFragment.pauseLoading();
                        }
                    }
                })
                .setShareAction(new Action0() {
                    @Override
                    public void call() {
                    }
                }));
    }

    public long getBookIdValue() {
        return bookId;
    }

    public WebView getWebView() {
        return webFragment == null ? null : webFragment.getWebView();
    }

    /**
     * The comparison uses the rewritten URL, so a call that only differs by the added parameters
     * does not reload. The field is updated even without a web view, so an attach that happens
     * later loads the new URL.
     */
    public void loadNewUrl(String url) {
        url = buildH5Url(url);
        if (!TextUtils.isEmpty(url) && !TextUtils.equals(this.url, url)) {
            this.url = url;
            WebView webView = getWebView();
            if (webView != null) {
                webView.loadUrl(url, WebViewHelper.buildHeaders());
            }
        }
    }

    public void showPop(WebPopBean bean, VipPopEntity entity) {
        if (webFragment != null) {
            webFragment.showPopup(bean, entity);
        }
    }

    /**
     * Night mode reaches the inner model only while it reports being attached.
     */
    @Override
    public void setDayNightModeThings(boolean isNight) {
        super.setDayNightModeThings(isNight);
        if (webFragment != null && webFragment.isAttach()) {
            webFragment.setDayNightModeThings(isNight);
        }
    }

    /**
     * Forwards to the inner model's `refresh`, not to web history navigation.
     */
    public void goBack() {
        if (webFragment != null) {
            webFragment.refresh();
        }
    }

    /**
     * The flag is forwarded to `useNativeVipPop` on the inner model.
     */
    public void setRefreshEnabled(boolean refreshEnabled) {
        if (webFragment != null) {
            webFragment.useNativeVipPop(refreshEnabled);
        }
    }

    public void adjustStatusBarHeight() {
        // The status bar height is written into the `relativeLayout` LayoutParams object that is
        // already there.
        ViewGroup.LayoutParams layoutParams = getView().getBinding().relativeLayout.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
    }

    public void hideCloseButton() {
        getView().getBinding().linearLayout3.setVisibility(View.GONE);
    }

    public void hideRightButton() {
        getView().getBinding().linearLayout4.setVisibility(View.GONE);
    }

    /**
     * Read only when `onViewAttached` builds the inner model and when bus events are matched.
     */
    public WebViewModel2 setBookId(long bookId) {
        this.bookId = bookId;
        return this;
    }

    public WebViewModel2 setResumeEnabled(boolean resumeEnabled) {
        this.resumeEnabled = resumeEnabled;
        return this;
    }

    public WebViewModel2 setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }

    public WebViewModel2 setMaskEnabled(boolean maskEnabled) {
        this.maskEnabled = maskEnabled;
        return this;
    }
}
