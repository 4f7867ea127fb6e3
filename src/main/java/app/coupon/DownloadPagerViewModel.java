/*
 * Hosts the downloads screen: a toolbar with back, edit, start-all and remove-all items above a
 * two-page pager whose page 0 lists finished downloads and page 1 the downloads in progress. Setup
 * depends on order: initHeader builds the toolbar items, initContent builds the pager from lazily
 * created tabs, initFooter binds the tab strip to that pager, and onViewAttached subscribes to
 * edit-mode changes and bus events. The allStarted flag holds the start/pause state; the start-all
 * action toggles it and forwards the choice to the downloading tab, while that tab reports back
 * through createEditModeCallback. Switching pages leaves edit mode and enables only the buttons
 * that fit the page.
 */
package app.coupon;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;

import app.common.AccountDialogs;
import app.util.EventTracker;
import app.viewmodel2.SpaceLineViewModel;
import app.viewmodel2.StatusBarViewModel2;
import app.viewmodel2.TopTabViewModel;
import app.viewmodel2.ViewPagerViewModel;

import app.widget.ActionItemViewModel;
import app.widget.BaseTabViewModel;
import app.widget.SectionViewModel;
import app.widget.TabViewModel;
import app.widget.TextViewModel;

import download.DownloadManager2;

import io.galvafen.library.core.event.extend.OnPageChangeAdapter;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.common.ToastHelper;

import java.util.Arrays;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import ui.binding2.ScreenBinding;

/**
 * Description: 下载列表
 */
@Deprecated
public class DownloadPagerViewModel extends BaseTabViewModel<ActivityInterface<ScreenBinding>> {


    /*页面*/
    private ViewPagerViewModel pagerAdapter;
    /**
     * Lazily created by getCompleteTab and used as page 0.
     */
    private DownloadManageViewModel completeTab;
    /**
     * Lazily created by getSortableTab; it is not one of the pages built by buildPages, but edit
     * mode switches its loading state and the sort action drives it.
     */
    private DownloadListViewModel sortableTab;
    /**
     * Page 1; built once with menuEnabled and the status callback, so setEditable must run before
     * buildPages first creates it.
     */
    private DownloadListViewModel2 downloadingTab;

    /*数据*/
    private RxProperty<Boolean> editMode = new RxProperty<>(false);     /* true=编辑模式,  false=传输列表*/
    private ActionItemViewModel titleItem;      /*标题*/
    private ActionItemViewModel editItem;       /*编辑*/
    private ActionItemViewModel startAllItem;   /*全部开始*/
    private ActionItemViewModel removeAllItem;  /*删除全部*/
    private TextViewModel sortItem;             /*排序*/
    /**
     * Set only by setEditable; it seeds the downloading tab's start state and guards
     * showDownloadControls.
     */
    private boolean menuEnabled;
    /**
     * True while downloads are started; updateStartAllText turns it into the pause-all or
     * start-all label.
     */
    private ObservableBoolean allStarted = new ObservableBoolean(false);    /*下载状态*/
    /**
     * Passed to DownloadManager2.setDownloadType at each attach.
     */
    private int downloadType = 2;

    /**
     * Read and flipped by createSortAction.
     */
    private boolean sortDescending;             /*排序*/

    @Override
    public void initContent(ViewGroup viewGroup) {
        super.initContent(viewGroup);
        // Needs startAllItem from createToolbar, so initHeader must run before initContent.
        updateStartAllText();
        // initFooter reads pagerAdapter.getViewPager(), so this must run before the tabs are
        // bound.
        ViewModelHelper.bind(viewGroup, pagerAdapter = new ViewPagerViewModel(buildPages()));
    }

    @Override
    public void initHeader(ViewGroup viewGroup) {
        super.initHeader(viewGroup);
        ViewModelHelper.bind(viewGroup, this, new StatusBarViewModel2());
        // createToolbar assigns titleItem, editItem, startAllItem and removeAllItem as it builds,
        // and the rest of the class dereferences them without null checks.
        ViewModelHelper.bind(viewGroup, this, createToolbar());
    }

    @Override
    public void initFooter(ViewGroup viewGroup) {
        super.initFooter(viewGroup);
        // The tabs are added in the same order as buildPages, so tab 0 is the finished page and
        // tab 1 the downloading page.
        ViewModelHelper.bind(viewGroup, this, new TabViewModel.Builder(getContext())
                .setSmoothScroll(false)
                .setTabPadding(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_3))
                .setScrollable(true)
                .setTabTextColor(R.color.color_bg_28354A)
                .setTabClickable(true)
                .setIndicatorVisible(true)
                .setSelectedColor(R.color.white)
                .setViewPager(pagerAdapter.getViewPager())
                .addModel(new TopTabViewModel(getStrings(R.string.menu_download_complete)))
                .addModel(new TopTabViewModel(getStrings(R.string.menu_downloading)))
                .setPageListener(new OnPageChangeAdapter() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        // Any page change leaves edit mode; the set goes through observeEditMode,
                        // which restores the toolbar and loading states.
                        if (editMode.get()) {
                            editMode.set(false);
                        }
                        // Start-all and remove-all act on the downloading tab, so they are enabled
                        // only on page 1, while edit is enabled on every other page. Example:
                        // selecting page 0 disables start and remove and enables edit.
                        startAllItem.setEnabled(position == 1);
                        removeAllItem.setEnabled(position == 1);
                        editItem.setEnabled(position != 1);

                        // Any page other than 0 is tracked as "Downloading".
                        if (position == 0) {
                            EventTracker.getInstance().trackSimpleEvent("Downloaded");
                        } else {
                            EventTracker.getInstance().trackSimpleEvent("Downloading");
                        }
                    }
                }).build());
        ViewModelHelper.bind(viewGroup, this,
                new SpaceLineViewModel()
                        .setLineHeight(getDimensionPixelOffsets(R.dimen.px_4))
                        .setLeftDrawableRes(R.color.black)
                        .setAlpha(0.12f)
        );

    }

    /**
     * Dereferences startAllItem, so it may only run after createToolbar has assigned it.
     */
    private void updateStartAllText() {
        if (allStarted.get()) {
            startAllItem.setText(getStrings(R.string.menu_pause_all));
        } else {
            startAllItem.setText(getStrings(R.string.menu_start_all));
        }
    }

    /**
     * 设置编辑模式
     */
    private void applyEditMode(boolean mode) {
        // Toolbar items are created by createToolbar in initHeader, so this returns early until
        // the view is attached.
        if (!isAttach()) return;
        if (mode) {
            //编辑状态设置
            titleItem.setEnabled(false);
            // In edit mode the back item is disabled and the edit item reads as cancel; leaving
            // edit mode restores both and clears the loading state on the finished and sortable
            // tabs.
            editItem.setTruncatedText(getStrings(R.string.menu_cancel));
        } else {
            //还原
            titleItem.setEnabled(true);
            editItem.setTruncatedText(getStrings(R.string.menu_edit));
            //设置状态
            getCompleteTab().setLoading(false);
            getSortableTab().setLoading(false);

        }

    }


    private void refreshEditForPage(boolean mode) {
        // Only entering edit mode does anything here: page 0 marks the finished tab loading, page
        // 1 marks the sortable tab, and other indexes change nothing.
        if (!mode) return;
        //页面刷新
        int currentItemEdit = pagerAdapter.getViewPager().getCurrentItem();
        if (currentItemEdit == 0) {
            getCompleteTab().setLoading(true);
        } else if (currentItemEdit == 1) {
            getSortableTab().setLoading(true);
        }
    }

    /**
     * 下载列表设置
     */
    private void showDownloadControls() {
        // Does nothing unless setEditable(true) was called; then it enables the download controls,
        // disables edit and selects a pager item.
        if (menuEnabled) {
            startAllItem.setEnabled(true);
            removeAllItem.setEnabled(true);
            editItem.setEnabled(false);
            pagerAdapter.getViewPager().setCurrentItem(2);
        }

    }

    private DownloadManageViewModel getCompleteTab() {
        // Created on first use, so the pager and the edit-mode handling share one instance.
        if (completeTab == null) {
            completeTab = new DownloadManageViewModel();
        }
        return completeTab;
    }

    private DownloadListViewModel2 getDownloadingTab() {
        if (downloadingTab == null) {
            // Created on first use; menuEnabled is captured here only once, so a later setEditable
            // call does not change this tab's starting state.
            downloadingTab = new DownloadListViewModel2(menuEnabled, createEditModeCallback());
        }
        return downloadingTab;
    }


    private SectionViewModel createToolbar() {
        // Start-all and remove-all begin disabled and are enabled only by the page listener or
        // showDownloadControls.
        return new SectionViewModel.SectionBuilder()
                .addHeaderItem(titleItem = new ActionItemViewModel.BackActionViewModel(getView().getActivity()))
                .addBodyItem(new ActionItemViewModel.TruncatedTextViewModel("我的下载").setColor(getResources().getColor(R.color.black)))
                .addFooterItem(editItem = new ActionItemViewModel()
                        .setMarginStart(io.galvafen.utils.R.dimen.dp_16)
                        .setTruncatedText(getStrings(R.string.menu_edit))
                        .setColorRes(R.color.color_txt_333333)
                        .setSizeRes(io.galvafen.utils.R.dimen.font_15)
                        .setClickAction(new Action1<View>() {
                            @Override
                            public void call(View view) {
                                EventTracker.getInstance().trackSimpleEvent("DownEdit");
                                // Toggling editMode is all the click does; observeEditMode reacts
                                // to the new value.
                                editMode.set(!editMode.get());
                            }
                        }))
                .addFooterItem(startAllItem = new ActionItemViewModel()
                        .setMarginStart(io.galvafen.utils.R.dimen.dp_16)
                        .setTruncatedText(getStrings(R.string.menu_start_all))
                        .setColorRes(R.color.color_txt_333333)
                        .setSizeRes(io.galvafen.utils.R.dimen.font_15)
                        .setEnabled(false)
                        .setClickAction(createStartAllAction()))
                .addFooterItem(removeAllItem = new ActionItemViewModel()
                        .setMarginStart(io.galvafen.utils.R.dimen.dp_16)
                        .setTruncatedText(getStrings(R.string.menu_remove_all))
                        .setColorRes(R.color.color_txt_333333)
                        .setSizeRes(io.galvafen.utils.R.dimen.font_15)
                        .setEnabled(false)
                        .setClickAction(createRemoveAllAction()))
                .setIconRes(R.color.white)
                .setShowWhenEmpty(false)
                .setCollapsed(false)
                .build();
    }


    private DownloadListViewModel getSortableTab() {
        // Created on first use and shared by edit mode and the sort action.
        if (sortableTab == null) {
            sortableTab = new DownloadListViewModel();
        }
        return sortableTab;
    }


    @Override
    public void onViewAttached(View view) {
        // Sets the manager's type before the subscriptions and page setup that follow.
        DownloadManager2.getInstance().setDownloadType(downloadType);
        observeEditMode();
        initPage();
        // pagerAdapter already exists here because initContent ran first.
        showDownloadControls();
        observeDeleteAll();

        observeDownloading();
    }

    private void observeEditMode() {
        // Drops the first emission from the property, then applies each later value on the main
        // thread: applyEditMode updates the toolbar and refreshEditForPage updates the current
        // tab.
        editMode.asObservable()
                .skip(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        applyEditMode(aBoolean);
                        refreshEditForPage(aBoolean);
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());

    }


    private void observeDeleteAll() {
        // This subscription is bound to the view-model lifecycle. It only turns edit mode off,
        // and observeEditMode applies that change on the main thread.
        RxBus.getDefault()
                .receiveEvent(Object.class, EventConstants.EVENT_DELETE_ALL)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (editMode.get()) {
                            editMode.set(false);
                        }
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("observeDeleteAll"));
    }


    /**
     * 设置组件可编辑
     *
     * @param enable true=可编辑
     */
    public DownloadPagerViewModel setEditable(boolean enable) {
        // Must be called before the view is built: menuEnabled is copied into the downloading tab
        // when buildPages creates it, and allStarted picks the start-all label in initContent.
        // Returns this for chaining.
        this.menuEnabled = enable;
        this.allStarted.set(enable);
        return this;
    }

    private void observeDownloading() {
        // EVENT_HAS_DOWNLOADING is sent by DownloadListViewModel2 when it finds unstarted parts on
        // Wi-Fi or a Wi-Fi dialog button is confirmed; it runs the start-all action as if tapped,
        // which toggles rather than forces a start. Example: with allStarted false, the event sets
        // it true, calls startAll on the downloading tab and shows the pause-all label.
        RxBus.getDefault()
                .receiveEvent(Object.class, "EVENT_HAS_DOWNLOADING")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The action never reads its view argument, so the root view only fills
                        // the parameter.
                        createStartAllAction().call(getRootView());
                    }
                })
                .doOnError(RxActions.printThrowable())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subscribeLogin--"));


    }


    /**
     * @return 全部开始
     */
    public Action1<View> createStartAllAction() {
        return new Action1<View>() {
            @Override
            public void call(View view) {
                // Each call flips allStarted, forwards the new state to the downloading tab and
                // refreshes the label, so label and state stay in step.
                if (allStarted.get()) {
                    allStarted.set(false);
                    getDownloadingTab().pauseAll();
                } else {
                    allStarted.set(true);
                    getDownloadingTab().startAll();
                }
                updateStartAllText();
            }
        };
    }


    /**
     * @return 下载状态回调
     */
    private Action1<Boolean> createEditModeCallback() {
        return new Action1<Boolean>() {
            @Override
            public void call(Boolean allStarted) {
                // Overwrites allStarted with whatever the downloading tab reports (its check
                // result, or false when not on Wi-Fi) without touching the tab's own flag.
                DownloadPagerViewModel.this.allStarted.set(allStarted);
                updateStartAllText();
            }
        };
    }


    /**
     * @return 删除全部任务
     */
    public Action1<View> createRemoveAllAction() {
        return new Action1<View>() {
            @Override
            public void call(View view) {
                // Uses the field directly, relying on buildPages having created it. An empty list
                // only shows a toast; otherwise a confirmation dialog runs removeAllDownloads on
                // its positive button alone.
                if (downloadingTab.isListEmpty()) {
                    ToastHelper.showMessage(getContext(), getStrings(R.string.hint_no_download_quest));
                } else {
                    if (getContext() == null) {
                        return;
                    }
                    AccountDialogs.buildBaseDialog(getContext())
                            .title(getStrings(R.string.hint_remove_all_download_quest))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    downloadingTab.removeAllDownloads();
                                }
                            })
                            .build()
                            .show();
                }

            }
        };
    }


    /**
     * @return 排序
     */
    public Action0 createSortAction() {
        return new Action0() {
            @Override
            public void call() {
                // The label comes from the value before the flip: with sortDescending false the
                // ascending label is shown and the flag becomes true; each call also runs
                // toggleChooseAll on the sortable tab.
                sortItem.setText(sortDescending ? getStrings(R.string.download_desc) : getStrings(R.string.download_asc));
                sortDescending = !sortDescending;
                sortableTab.toggleChooseAll();
            }
        };
    }


    /**
     * @return 页面集合
     */
    private List<BaseViewModel> buildPages() {
        // This order fixes the indexes used by the tab strip, the page listener and
        // refreshEditForPage: 0 is finished, 1 is downloading.
        return Arrays.asList(getCompleteTab(), getDownloadingTab());
    }

}
