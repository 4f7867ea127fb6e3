/*
 * Drives a book club detail page built on a scrollable layout: attach callbacks fill the header,
 * title bar, floating tab bar, pinned pager and sticky bottom menu, and the detail and note pages
 * are created lazily by their getters. Each load goes through loadBookClubDetail, which fetches by
 * the numeric bookClubId and publishes the entity into the shared bookClubDetail property that
 * every child view model is built with. After that it rebuilds the pages and picks the starting
 * tab. The numeric id is parsed only in onViewAttached, so a load started before that sends 0. Bus
 * events from purchases, login, token errors, and the register and subscribe results of other
 * instances trigger reloads, while the bottom menu's register and subscribe actions show a result
 * dialog, reload and broadcast their outcome.
 */
package app.viewmodel3;

import app.util.DialogManager;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import app.router.WebViewHelper;

import com.galvafen.tab.view.ControlScrollViewPager;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.BookClubDetailEntity;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.entity.ResultDialogEntity;
import com.elrelor.android.exception.CommonDialogRepErrException;
import com.elrelor.android.newFramework.model.bean.ReportSubSuccessBean;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;

import app.api2.ContentApi;

import tabpager.TabSelectListener2;

import io.galvafen.library.core.event.extend.OnPageChangeAdapter;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.ui.adapter.BookViewModelPagerAdapter;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.util.Systems;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import app.viewmodel2.ScrollableViewModel;
import app.viewmodel2.BookPagerViewModel;
import app.viewmodel2.TopTabViewModel;
import app.viewmodel2.SpaceLineViewModel;

import app.card.ReusableDialogListener;

import app.common.ResourceUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.databinding.ScrollableLayoutBinding;

import app.viewmodel4.BookclubNoteListViewModel;

import app.book.viewmodel.BookClubDetailViewModel;
import app.book.viewmodel.BookClubHeaderViewModel;
import app.book.viewmodel.BookClubBottomMenuViewModel;
import app.book.viewmodel.BookClubTitleViewModel;

import app.widget.TabViewModel;

public class BookClubDetailPageViewModel extends ScrollableViewModel<ActivityInterface<ScrollableLayoutBinding>> {
    /**
     * Parsed from bookClubIdField in onViewAttached and used for every request; it keeps its
     * previous value (0 at first) when parsing fails, and onActionSelected ignores menu actions
     * while it is 0.
     */
    public int bookClubId;
    /**
     * True until the first updateMaxScroll pass, which is the only pass that skips pushing the
     * header offset to the pages.
     */
    public boolean firstLayout = true;
    /**
     * Last selected page index, written both by tab clicks and by page changes; showBookClubDetail
     * derives isFirstTabSelected from it.
     */
    public int tabPosition;
    public Activity activity;
    public ObservableBoolean isRefreshing = new ObservableBoolean(false);
    public BookPagerViewModel pagerViewModel;
    public String bookClubTitle;
    public int pagePosition;
    /**
     * Single holder passed to the header, title, bottom menu and both pages, so setting it in
     * showBookClubDetail updates all of them from one load.
     */
    public RxProperty<BookClubDetailEntity> bookClubDetail = new RxProperty<>();
    public BookClubDetailViewModel detailViewModel;
    public BookClubTitleViewModel headerViewModel;
    public TabViewModel tabBar;
    public RecyclerView.RecycledViewPool recycledViewPool;
    public BookclubNoteListViewModel noteViewModel;
    /**
     * Handed to the note list only when getNoteViewModel creates it; every call to that getter
     * then clears it.
     */
    public String pendingTab;
    /**
     * Read once by selectInitialTab after each load: "detail" picks page 0, "booknote" picks page
     * 1, any other non-empty value picks page 0, and it is cleared afterwards.
     */
    public String targetTab;
    public ReusableDialog loadingDialog;
    public DialogManager dialogManager;
    /**
     * True while page 0 is selected; kept in step by the tab listener, the page listener and each
     * load.
     */
    public RxProperty<Boolean> isFirstTabSelected = new RxProperty<>(true);
    public ObservableField<String> bookClubIdField = new ObservableField<>();
    /**
     * Scroll-driven alpha set in onScrollChanged and read by the title view model.
     */
    public RxProperty<Float> toolbarAlpha = new RxProperty<Float>(0f);
    /**
     * Identity of this instance, stamped on every ReportSubSuccessBean it sends so the receiving
     * pipeline can tell its own broadcasts from those of other pages.
     */
    public int reportCode = hashCode();



    /**
     * Subscribes to the buses right away, so events can arrive before the view is attached and
     * before bookClubId has been parsed.
     */
    public BookClubDetailPageViewModel(String id, Activity activity) {
        super();
        disableBottomAutomaticAnimation = true;
        listenLayout = true;
        bookClubIdField.set(id);
        this.activity = activity;
        subscribeEvents();
    }

    public void setBookClubId2(String bookClubId2) {
        this.bookClubIdField.set(bookClubId2);
    }

    public BookClubDetailPageViewModel setTitleText(String title) {
        return this;
    }

    public BookClubDetailPageViewModel setSubtitleText(String title) {
        return this;
    }

    /**
     * Each RxBus pipeline is tied to this view model's lifecycle through RxVMLifecycle and
     * delivers on the main thread; the last pipeline uses a different bus and is held in
     * eventSubscription, which this method and onDestroy dispose.
     */
    public final void subscribeEvents() {
        RxBus.getDefault().receiveEvent(ReportSubSuccessBean.class, EventConstants.EVENT_VIP_BOOK_CLUB_TIP_REPORT_EACH_OTHER)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .filter(event -> event != null)
            .doOnNext(event -> {
                int code = event.getCode();
                // 忽略本实例自己发出的事件
                if (reportCode == code) {
                    return;
                }
                // The bean carries an int while the field holds a string, so the int is turned
                // into text before the compare: club 42 matches only the field value "42", and an
                // empty field never matches.
                int bookClubId = event.getBookClubId();
                if (bookClubIdField != null && !TextUtils.isEmpty(bookClubIdField.get()) &&
                        TextUtils.equals(bookClubIdField.get(), bookClubId + "")) {
                    refreshDetail();
                }
            })
            .compose(RxVMLifecycle.bindViewModel(this))
            .subscribe(Actions.empty(), RxActions.printThrowable("--eventVipBookClubTipReportEachOther--"));
        // Reloads without the spinner when a register or subscribe call fails; unlike the three
        // pipelines below, a failing load is not replaced with empty here, so its error reaches
        // printThrowable and ends this subscription.
        RxBus.getDefault().receiveEvent(String.class, EventConstants.EVENT_VIP_BOOK_CLUB_REPORT_SUB_ERROR)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .filter(s -> s != null)
            .flatMap((Func1<String, Observable<BookClubDetailEntity>>) s -> loadBookClubDetail())
            .doOnNext(bookClubDetailEntity -> {

            })
            .compose(RxVMLifecycle.bindViewModel(this))
            .subscribe(Actions.empty(), RxActions.printThrowable("--eventVipBookClubReportSubError--"));
        RxBus.getDefault().receiveEvent(OrderEntity.class, EventConstants.EVENT_VIP_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(o -> loadDetailWithProgress().onErrorResumeNext(Observable.<BookClubDetailEntity>empty()))
                .doOnNext(bookClubDetailEntity -> {

                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subBuyVipSuccess--"));
        // Same reload as the purchase case, but without subscribeOn, so the event is only moved to
        // the main thread.
        RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(o -> loadDetailWithProgress().onErrorResumeNext(Observable.<BookClubDetailEntity>empty()))
                .doOnNext(bookClubDetailEntity -> {

                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));
        RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_TOKEN_ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(o -> loadDetailWithProgress().onErrorResumeNext(Observable.<BookClubDetailEntity>empty()))
                .doOnNext(bookClubDetailEntity -> {

                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subTokenErrorEvent--"));

        // Drops any earlier listener on the second bus before subscribing again, so a repeated
        // call leaves one subscription on that channel.
        if (eventSubscription != null && !eventSubscription.isDisposed()) {
            eventSubscription.dispose();
        }
        // String events on channel 6 of the framework bus each run onRefreshEvent, which ignores
        // the payload and performs a full pull-to-refresh reload.
        eventSubscription = com.elrelor.android.newFramework.event.RxBus.getInstance().toObservable(6, String.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(s -> onRefreshEvent(s));
    }

    public Disposable eventSubscription;

    /**
     * Shows a register or subscribe result in a reusable dialog; it returns silently when the
     * context is not an Activity, the activity is destroyed or the entity is null. The manager is
     * created here only if none exists yet, since onViewAttached normally creates one.
     */
    public final void showResultDialog(ResultDialogEntity entity) {
        Context context = getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isDestroyed()) {
            return;
        }
        if (entity == null) {
            return;
        }

        if (dialogManager == null) {
            // After the base handling, this manager removes the dialog's map entry, keyed by the
            // dialog's hash code as text.
            dialogManager = new DialogManager() {
                @Override
                public void onDialogCreated(Activity activity, AlertDialog dialog, Hashtable<String, ReusableDialog> dialogMap) {
                    super.onDialogCreated(activity, dialog, dialogMap);
                    String key = dialog.hashCode() + "";
                    ReusableDialog reusableDialog = dialogMap.get(key);
                    if (reusableDialog != null) {
                        reusableDialog.isDialogShowing();
                    }
                    dialogMap.remove(key);
                }

            };
        }
        // The listener wires clicks in onDialogShown and writes the entity's text in
        // onDialogDismissed; both callbacks and the click handlers check that the activity is
        // still alive first.
        dialogManager.showDialog(activity, R.layout.dialog_book_club_opt, new ReusableDialogListener() {
            @Override
            public void onDialogShown(ReusableDialog reusableDialog, View view, Hashtable<String, ReusableDialog> dialogMap) {
                if (activity.isDestroyed()) {
                    return;
                }
                View vRoot = view.findViewById(R.id.view_root);
                TextView tvBtn = (TextView) view.findViewById(R.id.tv_btn);
                View ivClose = view.findViewById(R.id.iv_close);
                vRoot.setOnClickListener(v -> onRootClick(reusableDialog, v));
                tvBtn.setOnClickListener(v -> onLinkClick(activity, entity, reusableDialog, v));
                ivClose.setOnClickListener(v -> onCloseClick(reusableDialog, v));
            }

            @Override
            public void onDialogDismissed(ReusableDialog reusableDialog, View view) {
                //更新弹框内容
                try {
                    if (activity.isDestroyed()) {
                        return;
                    }
                    TextView tvContent = (TextView) view.findViewById(R.id.tv_title);
                    TextView tvBtn = (TextView) view.findViewById(R.id.tv_btn);
                    tvContent.setText(Html.fromHtml(entity.getMsg()));
                    // With no button text the button is hidden, leaving only a tap on the root
                    // view and the close icon to dismiss the dialog.
                    if (TextUtils.isEmpty(entity.getBtnText())) {
                        tvBtn.setVisibility(View.GONE);
                    } else {
                        tvBtn.setText(Html.fromHtml(entity.getBtnText()));
                        tvBtn.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            private void onRootClick(ReusableDialog reusableDialog, View v) {
                reusableDialog.dismissDialog();
            }

            private void onCloseClick(ReusableDialog reusableDialog, View v) {
                reusableDialog.dismissDialog();
            }

            // Opens the entity's link in the app's web view helper only when it is non-empty; the
            // dialog is dismissed either way.
            private void onLinkClick(Activity activity, ResultDialogEntity entity,
                ReusableDialog reusableDialog, View v) {
                if (activity.isDestroyed()) {
                    return;
                }
                String linkUrl = entity.getLinkUrl();
                if (!TextUtils.isEmpty(linkUrl)) {
                    WebViewHelper.openNativeUrl(activity, linkUrl);
                }
                reusableDialog.dismissDialog();
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // The detail page may not have been created by getDetailViewModel yet.
        if (detailViewModel != null) {
            detailViewModel.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBottomAttached(ViewGroup parent) {
        super.onBottomAttached(parent);
        // Binds the header into the bottom area with the shared detail property, so it redraws
        // after each load.
        ViewModelHelper.bind(parent, this, new BookClubHeaderViewModel(bookClubDetail));
    }

    @Override
    public void onFloatingAttached(ViewGroup parent) {
        super.onFloatingAttached(parent);
        // Built with the pager from getViewPager, which creates the pager view model if it does
        // not exist yet; the tab list itself is filled later by resetPages.
        tabBar = new TabViewModel.Builder(getContext())
                .setFixedMode(true)
                .setSmoothScroll(false)
                .setPageSize(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_64))
                .setTabPadding(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_2)).setTabTextColor(R.color.color_bg_28354A)
                .setScrollable(true).setDistributeEvenly(true)
                .setTabClickable(true)
                .setIndicatorVisible(true)
                .setSelectedColor(R.color.color_bg_FFFFFF)
                .setViewPager(getViewPager())
                .setTabCreator(new TabSelectListener2() {
                    @Override
                    public void onTabSelected(int position) {
                        // Mirrors the page listener so that tab clicks and swipes leave
                        // tabPosition and isFirstTabSelected in the same state.
                        tabPosition = position;
                        if (isFirstTabSelected != null) {
                            if (position == 0) {//详情
                                isFirstTabSelected.set(true);
                            } else {//日记
                                isFirstTabSelected.set(false);
                            }
                        }
                    }

                    @Override
                    public boolean canSelectTab(int position) {
                        return true;
                    }
                })
                .setTabMode(true)
                .setTabCentered(true)
                .build();
        ViewModelHelper.bind(parent, this, tabBar);
        //分割线
        ViewModelHelper.bind(parent, this, new SpaceLineViewModel()
                .setLineHeight(getDimensionPixelOffsets(R.dimen.px_4))
                .setLeftDrawableRes(R.color.color_indicator_divider));
    }

    /**
     * Disposes the second-bus listener, closes the loading dialog and destroys whichever child
     * view models are still attached; failures are only printed, so dialog cleanup and
     * super.onDestroy still run.
     */
    @Override
    public void onDestroy() {
        try {
            if (eventSubscription != null && !eventSubscription.isDisposed()) {
                eventSubscription.dispose();
            }
            eventSubscription = null;
            if (loadingDialog != null) {
                loadingDialog.dismissAndClear();
            }
            if (headerViewModel != null && headerViewModel.isAttach()) {
                headerViewModel.onDestroy();
            }
            if (detailViewModel != null && detailViewModel.isAttach()) {
                detailViewModel.onDestroy();
            }
            if (noteViewModel != null && noteViewModel.isAttach()) {
                noteViewModel.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs outside the first try, so open result dialogs are dismissed even when a child
        // teardown threw.
        if (dialogManager != null) {
            dialogManager.dismissAll();
        }
        dialogManager = null;
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPagerAttached(ViewGroup parent) {
        super.onPagerAttached(parent);
        // The title gets the alpha property for scroll fading, the shared detail, a back action
        // that forwards to the activity, and the string id field as its subtitle.
        headerViewModel = new BookClubTitleViewModel(toolbarAlpha).setBookClubDetail(bookClubDetail)
            .setBackAction(this::onBackClicked)
            .setSubtitleField(bookClubIdField);
        ViewModelHelper.bind(parent, this, headerViewModel);
    }

    /**
     * 刷新详情
     */
    public void refreshDetail() {
        // Fire-and-forget load bound to this view model's lifecycle, with no spinner; errors are
        // printed and also flip the empty state through onDetailError.
        loadBookClubDetail()
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--getCoursesDetail--"));
    }

    /**
     * Same load, but it turns on the refresh spinner when subscribed; the bus handlers that use it
     * replace errors with an empty stream.
     */
    public final Observable<BookClubDetailEntity> loadDetailWithProgress() {
        return loadBookClubDetail()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showRefreshing())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Cold until subscribed. On the main thread, null results are dropped, showBookClubDetail
     * rebuilds the pages and publishes the entity, then selectInitialTab picks the page.
     * Completion hides the empty state and an error shows it.
     */
    public final Observable<BookClubDetailEntity> loadBookClubDetail() {
        return ContentApi.getBookClubDetail(bookClubId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .compose(RxFilter.filterNotNull())
            .doOnNext(this::showBookClubDetail)
            .doOnNext(this::selectInitialTab)
            .doOnCompleted(this::onDetailLoaded)
            .doOnError(this::onDetailError);
    }

    /**
     * Bottom menu bound to the shared detail; its selection callback routes to register or
     * subscribe.
     */
    public final BookClubBottomMenuViewModel createActionViewModel() {
        return new BookClubBottomMenuViewModel(bookClubDetail)
            .setCallback(this::onActionSelected);
    }

    /**
     * Returns early when the pager or its view is missing, and calls setCurrentItem only when the
     * target page differs from the current one.
     */
    public final void setCurrentTab(int tab) {
        if (getPagerViewModel() == null) {
            return;
        }
        if (getViewPager() == null) {
            return;
        }
        if (getViewPager().getCurrentItem() == tab) {
            return;
        }
        getViewPager().setCurrentItem(tab);
    }

    /**
     * Pages are rebuilt before the entity is set, so the fresh detail and note models receive this
     * load's value through the shared property.
     */
    private void showBookClubDetail(BookClubDetailEntity bookClubDetailEntity) {
        getView().getBinding().imageIcon.setVisibility(View.GONE);
        getView().getBinding().imageBadge.setVisibility(View.GONE);
        resetPages();
        // Replaces the string id with the one in the response; the title shows this field as its
        // subtitle.
        this.bookClubIdField.set(bookClubDetailEntity.getBookclubId());
        bookClubDetail.set(bookClubDetailEntity);
        // resetPages has already moved to page 0, which updates tabPosition through the page
        // listener when the page changes, so this usually yields true.
        isFirstTabSelected.set(tabPosition == 0);
    }

    /**
     * Type 1 subscribes and any other non-null type registers; nothing is sent while bookClubId is
     * still 0.
     */
    private void onActionSelected(Integer type) {
        if (type == null) {
            return;
        }
        if (bookClubId == 0) {
            return;
        }

        if (type.intValue() == 1) {
            subscribeBookClub(bookClubId);
        } else {
            registerBookClub(bookClubId);
        }
    }

    /**
     * Register request: a non-null result shows its dialog, reloads the detail and broadcasts a
     * type 2 report; failures go to onRegisterError.
     */
    public final void registerBookClub(int bookClubId) {
        ContentApi.getResultDialog(bookClubId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(event -> onRegisterSuccess(bookClubId, event))
                .doOnCompleted(this::onRegisterCompleted)
                .doOnError(this::onRegisterError)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--postBookClubRegister--"));
    }

    /**
     * Subscribe request, mirroring registerBookClub but calling getResultDialogById and
     * broadcasting a type 1 report.
     */
    public final void subscribeBookClub(int bookClubId) {
        ContentApi.getResultDialogById(bookClubId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(event -> this.onSubscribeSuccess(bookClubId, event))
                .doOnCompleted(this::onSubscribeCompleted)
                .doOnError(this::onSubscribeError)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--postBookClubSub--"));

    }

    private void onDetailLoaded() {
        showEmptyState(false);
    }

    private void onDetailError(Throwable throwable) {
        showEmptyState(true);
    }

    private void onRegisterSuccess(int bookClubId, ResultDialogEntity event) {
        showResultDialog(event);
        refreshDetail();
        // Other pages showing the same club reload when they receive this; this instance skips it
        // because the code matches its reportCode.
        RxBus.getDefault()
            .send(new
                ReportSubSuccessBean()
                .setCode(reportCode)
                .setType(2)
                .setTopBtnText(event.getTopBtnText())
                .setBookClubId(bookClubId), EventConstants.EVENT_VIP_BOOK_CLUB_TIP_REPORT_EACH_OTHER);
    }

    private void onSubscribeSuccess(int bookClubId, ResultDialogEntity event) {
        showResultDialog(event);
        refreshDetail();
        RxBus.getDefault()
            .send(new ReportSubSuccessBean()
                .setCode(reportCode)
                .setType(1)
                    .setTopBtnText(event.getTopBtnText())
                    .setBookClubId(bookClubId),
                EventConstants.EVENT_VIP_BOOK_CLUB_TIP_REPORT_EACH_OTHER);
    }


    private void onRegisterCompleted() {
    }

    /**
     * Only CommonDialogRepErrException is handled: its entity, if present, is shown as a dialog,
     * then the error event makes the second pipeline in subscribeEvents reload the detail. Other
     * errors reach only printThrowable in the caller.
     */
    private void onRegisterError(Throwable throwable) {
        if (throwable instanceof CommonDialogRepErrException) {
            CommonDialogRepErrException e = (CommonDialogRepErrException) throwable;
            if (e.getEntity() != null) {
                showResultDialog(e.getEntity());
            }
            RxBus.getDefault().send("123", EventConstants.EVENT_VIP_BOOK_CLUB_REPORT_SUB_ERROR);
        }
    }

    private void onSubscribeCompleted() {
    }

    /**
     * Same handling as onRegisterError for the subscribe request.
     */
    private void onSubscribeError(Throwable throwable) {
        if (throwable instanceof CommonDialogRepErrException) {
            CommonDialogRepErrException e = (CommonDialogRepErrException) throwable;
            if (e.getEntity() != null) {
                showResultDialog(e.getEntity());
            }
            RxBus.getDefault().send("123", EventConstants.EVENT_VIP_BOOK_CLUB_REPORT_SUB_ERROR);
        }
    }

    /**
     * Vertical scrolling is delegated to the list of the current page and is refused when there is
     * no such list.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return getCurrentRecyclerView() != null && getCurrentRecyclerView().canScrollVertically(direction);
    }

    /**
     * Page 0 maps to the detail list and page 1 to the note list, with both models created on
     * demand; any other index yields null.
     */
    public final View getCurrentRecyclerView() {
        int position=getPagerViewModel().getPagerView().getCurrentItem();
        if(position==0)
            return getDetailViewModel().getRecyclerView();
        else if(position==1)
            return getNoteViewModel().getRecyclerView();
        else return null;
    }

    @Override
    public void onTopAttached(ViewGroup parent) {
        super.onTopAttached(parent);
    }

    @Override
    public void onStretchAttached(ViewGroup stretchParent) {
        super.onStretchAttached(stretchParent);
    }

    /**
     * Rebuilds both tabs and both pages from scratch. It does nothing until the tab bar exists,
     * which is created in onFloatingAttached. New models are added without notification, the old
     * adapter's attached items are destroyed, and a single notify plus a reset to tab 0 finishes
     * the rebuild.
     */
    public final void resetPages() {
        if (tabBar == null) {
            return;
        }
        tabBar.getBuilder().getViewList().clear();
        tabBar.getBuilder().getModelList().clear();
        tabBar.getView().getBinding().tabLayout.release();
        tabBar.getBuilder()
            .addModel(new TopTabViewModel(getStrings(R.string.menu_book_club_detail)))
            .addModel(new TopTabViewModel(getStrings(R.string.menu_book_club_note)));
        // The adapter in use before the swap, kept so its items can be destroyed after the new
        // adapter is in place.
        BookViewModelPagerAdapter originAdapter = pagerViewModel.getProgressBar();
        pagerViewModel.setPagerAdapter(new BookViewModelPagerAdapter(pagerViewModel));

        if (detailViewModel != null && detailViewModel.isAttach()) detailViewModel.onDestroy();
        ViewModelHelper.unBindLifecycle(pagerViewModel, detailViewModel);
        detailViewModel = null;
        // Setting detailViewModel to null first makes the getter build a fresh model rather than
        // reuse the destroyed one.
        pagerViewModel.addItemNoNotify(getDetailViewModel());

        if (noteViewModel != null && noteViewModel.isAttach()) noteViewModel.onDestroy();
        ViewModelHelper.unBindLifecycle(pagerViewModel, noteViewModel);
        noteViewModel = null;
        pagerViewModel.addItemNoNotify(getNoteViewModel());

        // Each old item is torn down in its own try, so one failing item does not stop the rest;
        // the old list is then emptied.
        if (originAdapter != null) {
            List<BaseViewModel> original = originAdapter.getItems();
            if (original != null && !original.isEmpty()) {
                for (BaseViewModel viewModel : original) {
                    if (viewModel != null && viewModel.isAttach()) {
                        try{
                            viewModel.onDestroy();
                            ViewModelHelper.unBindLifecycle(pagerViewModel, viewModel);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }
                original.clear();
            }
        }
        // One notify for the whole swap, after both new pages are in the new adapter.
        pagerViewModel.getProgressBar().notifyDataSetChanged();

        // Resets the indicator to the first tab and rebinds the tab bar so it shows the new tab
        // models.
        tabBar.getView().getBinding().tabLayout.setCurrentPosition(0);
        tabBar.getView().getBinding().setViewModel(tabBar);

        setCurrentTab(0);
    }

    @Override
    public void onPinnedAttached(ViewGroup parent) {
        super.onPinnedAttached(parent);
        // The pager is bound into the pinned area, and getPagerViewModel creates it if the tab bar
        // has not done so already.
        ViewModelHelper.bind(parent, this, getPagerViewModel());
    }

    /**
     * pendingTab affects only a model created by this call; it is cleared on every call, including
     * calls that return an existing model.
     */
    public final BookclubNoteListViewModel getNoteViewModel() {
        if (noteViewModel == null) {
            noteViewModel = new BookclubNoteListViewModel(bookClubDetail).withPendingType(pendingTab);
        }
        pendingTab = "";
        return noteViewModel;
    }

    /**
     * Created once and kept for the page's lifetime; getDetailViewModel passes it to each new
     * detail list.
     */
    public final RecyclerView.RecycledViewPool getRecycledViewPool() {
        if (recycledViewPool == null) {
            recycledViewPool = new RecyclerView.RecycledViewPool();
        }
        return recycledViewPool;
    }

    /**
     * Reused until resetPages sets the field to null, which makes the next call build a new detail
     * list bound to the shared detail and pool.
     */
    public final BookClubDetailViewModel getDetailViewModel() {
        if (detailViewModel == null) {
            detailViewModel = (BookClubDetailViewModel) new BookClubDetailViewModel(bookClubDetail)
                .setRecycledViewPool3(getRecycledViewPool());
        }
        return detailViewModel;
    }

    /**
     * A userReportStatus of 1 combined with status "2" or "3" forces the note page and a 1500 px
     * scroll and ignores targetTab. For example, targetTab "detail" with status "3" still opens
     * notes; with status "1" it opens the detail page.
     */
    private void selectInitialTab(BookClubDetailEntity bookClubDetailEntity) {
        if (bookClubDetailEntity.getUserReportStatus() == 1) {
            if (TextUtils.equals("2", bookClubDetailEntity.getStatus())
                    || TextUtils.equals("3", bookClubDetailEntity.getStatus())) {
                setCurrentTab(1);
                getView().getBinding().scrollableContainer.scrollTo(0, 1500);
                targetTab = "";
                return;
            }
        }
        if (!TextUtils.isEmpty(targetTab)) {
            if (TextUtils.equals("detail", targetTab)) {
                setCurrentTab(0);
            } else if (TextUtils.equals("booknote", targetTab)) {
                setCurrentTab(1);
                getView().getBinding().scrollableContainer.scrollTo(0, 1500);
            } else {
                setCurrentTab(0);
            }
        }
        targetTab = "";
    }

    /**
     * Built once with an empty item list. Every page change resumes the selected page's model,
     * pauses the others, updates isFirstTabSelected, hides the keyboard and the second container.
     * Preload-all and an offscreen limit of 2 are applied again on every call.
     */
    public final BookPagerViewModel getPagerViewModel() {
        if (pagerViewModel == null) {
            pagerViewModel = new BookPagerViewModel(new ArrayList<>(),
                new OnPageChangeAdapter() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        pagePosition = position;
                        tabPosition = position;
                        BookViewModelPagerAdapter adapter = pagerViewModel.getProgressBar();
                        // Without an adapter only pagePosition and tabPosition change; the flag,
                        // keyboard and second container are left as they were.
                        if (adapter != null) {
                            adapter.getItems().size();
                            for (int i = 0; i < adapter.getItems().size(); i++) {
                                if (i == position) {
                                    adapter.getItems().get(i).onResume();
                                } else {
                                    adapter.getItems().get(i).onPause();
                                }
                            }
                            if (isFirstTabSelected != null) {
                                if (position == 0) {//详情
                                    isFirstTabSelected.set(true);
                                } else {//日记
                                    isFirstTabSelected.set(false);
                                }
                            }
                            Systems.hideKeyboard(getRootView());
                            getSecondContainer().setVisibility(View.GONE);
                        }
                    }
                });
        }
        pagerViewModel.setPreloadAll(true).setOffscreenLimit(2);
        return pagerViewModel;
    }

    /**
     * Clearing the sticky container first means repeated calls leave exactly one bottom menu.
     */
    public final void bindDetailList() {
        getStickyContainer().removeAllViews();
        ViewModelHelper.bind(getStickyContainer(), this, createActionViewModel());
    }

    /**
     * Scrolls the layout to its current maximum, which updateMaxScroll sets.
     */
    public final void animateToBottom() {
        getScrollableLayout()
            .animateScroll(getScrollableLayout().getMaxScrollY())
            .start();
    }

    private void onBackClicked() {
        activity.onBackPressed();
    }

    /**
     * Order matters: the dialog manager replaces any lazily created one, the id is parsed before
     * the first load, the spinner and download image are positioned, and the bottom menu is bound
     * before refreshDetail starts the load.
     */
    @Override
    public void onViewAttached(View view) {
        setBackgroundRes(R.color.color_bg_FFFFFF);
        super.onViewAttached(view);
        dialogManager = new DialogManager() {
            @Override
            public void onDialogCreated(Activity activity, AlertDialog dialog, Hashtable<String, ReusableDialog> dialogMap) {
                super.onDialogCreated(activity, dialog, dialogMap);
                dialogMap.remove(dialog.hashCode() + "");
            }
        };
        String id =bookClubIdField.get();
        try {
            // A null or non-numeric id throws NumberFormatException, which is printed, leaving
            // bookClubId unchanged.
            this.bookClubId = Integer.valueOf(id);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        loadingDialog = new ReusableDialog((Activity) view.getContext(), 0, false);
        // Starts the spinner one circle diameter above the top edge and lets it travel down to
        // 80dp.
        getRefreshLayout().setProgressViewOffset(false,
            -getRefreshLayout().getProgressCircleDiameter(),
            getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_80));


        ConstraintLayout.LayoutParams params= (ConstraintLayout.LayoutParams) getView().getBinding().imageDownload.getLayoutParams();
        params.bottomMargin= ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_280);
        getView().getBinding().imageDownload.setLayoutParams(params);
        bindDetailList();
        refreshDetail();
    }

    public final void showRefreshing() {
        getRefreshLayout().setRefreshing(true);
    }

    public ObservableField<String> getBookClubId() {
        return this.bookClubIdField;
    }

    public ControlScrollViewPager getViewPager() {
        return getPagerViewModel().getPagerView();
    }

    /**
     * Moves that leave the position unchanged are ignored; any other move hides the download image
     * and sets the alpha to currentY / scrollY, so currentY 150 with scrollY 300 gives 0.5.
     */
    @Override
    public void onScrollChanged(int currentY, int lastScrollY, int scrollY) {
        super.onScrollChanged(currentY, lastScrollY, scrollY);
        if (lastScrollY == currentY) return;
        getView().getBinding().imageDownload.setVisibility(View.GONE);
        float abs = (Math.abs((float) currentY / scrollY));
        toolbarAlpha.set(abs);
    }

    /**
     * Both heights are fixed at 0, so the header area is the measured header height. For example,
     * a 900 px stretch container with a 300 px header gives a max scroll of 600 and passes 300 to
     * both pages, except on the first pass.
     */
    @Override
    public void updateMaxScroll() {
        int topBarHeight = 0;
        int walletHeight = 0;
        int headerAreaHeight = getHeaderArea().getMeasuredHeight() - topBarHeight;
        int maxScroll = getStretchContainer().getMeasuredHeight() - headerAreaHeight;
        getScrollableLayout().setMaxScrollY(maxScroll);
        int scrollVerticalValue = walletHeight + headerAreaHeight;
        if (!firstLayout) {
            getNoteViewModel().setRefreshCount(scrollVerticalValue);
            getDetailViewModel().setTopOffset(scrollVerticalValue);
        }
        firstLayout = false;
    }

    /**
     * Starts a reload without the spinner, and isRefreshing is cleared right away rather than when
     * the load finishes.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        refreshDetail();
        isRefreshing.set(false);
    }

    /**
     * The event text is ignored; every event triggers the same refresh.
     */
    private void onRefreshEvent(String refresh) throws Exception {
        onRefresh();
    }
}
