/*
 * Shows a help center with a horizontal row of top buttons above a tabbed pager of question lists,
 * one tab per category. QuestionListPresenter loads the data and calls back into showQuestionMap,
 * which fills the buttons, copies the category names and rebuilds the tab navigator over the
 * pager. The first load starts in initWidget; each later onResume asks the presenter for more
 * questions, but only once a first result has arrived. An RxBus subscription for the
 * invoice-created event switches the pager to the matching page and shows a toast. It lives from
 * initWidget until onDestroy.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.util.ClickDebouncer;
import app.util.EventTracker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.QuestionPagerAdapter;
import app.adapter.TopButtonAdapter;

import app.contract.QuestionContract;
import com.gyf.immersionbar.ImmersionBar;
import app.presenter.QuestionListPresenter;

import com.google.android.material.appbar.AppBarLayout;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.model.bean.QuestionTopBtnBean;
import com.elrelor.android.newFramework.model.bean.QustionItemBean;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.elrelor.android.newFramework.widget.NoScrollViewPager;



import net.lucode.hackware.magicindicator.buildins.UIUtil;



import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.ui.activity.SkinActivity;

import java.util.Hashtable;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class FeedBackCenterActivity extends BaseMVPActivity<QuestionContract.Presenter> implements QuestionContract.View2 {

    public View systemBar;
    public AppBarLayout appBar;
    public ImageView backButton;
    public MyStateLayout stateLayout;
    public RecyclerView bigClassList;
    public MagicIndicator tabIndicator;
    public NoScrollViewPager contentPager;

    /**
     * Index of the tab last tapped; setupTabs restores it after rebuilding the navigator, so a
     * reload keeps the user on the same tab.
     */
    public int selectedTab;
    public TopButtonAdapter bigClassAdapter;
    public QuestionPagerAdapter pagerAdapter;
    public Subscription invoiceSubscription;
    /**
     * Stays true until showQuestionMap runs, so onResume does not request more while the first
     * load is pending or has failed.
     */
    public boolean firstLoad = true;

    /**
     * Read on demand by the navigator adapter, so tab count and titles follow this list whenever
     * the navigator redraws.
     */
    public List<String> categoryNames;

    private void reloadData() {
        // Ignores reload taps once the activity is destroyed, so the presenter is not called on a
        // dead view.
        if (null != stateLayout && !isDestroyed()) {
            mPresenter.refreshQuestions();
        }
    }

    /**
     * Handles the invoice-created event; only the values 1 and 2 are acted on, anything else or
     * null is dropped.
     */
    private void onInvoiceCreated(Integer res) {
        if (isFinishing() || isDestroyed() || res == null || contentPager == null) {
            return;
        }
        if (res != 1 && res != 2) {
            return;
        }
        // Maps the event value to a page: 1 selects page 0 and 2 selects page 1.
        contentPager.setCurrentItem(res == 1 ? 0 : 1);
        // Checks again that the activity is still alive right before the 800 ms toast is shown.
        if (!isFinishing() && !isDestroyed()) {
            showToast(this, "提交成功，处理中", 800L);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedBackCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showTopButtons(List<QuestionTopBtnBean> topButtons, List<String> categoryNames) {
    }

    @Override
    public void showTopTabs(List<QuestionTopBtnBean> topButtons, List<String> categoryNames) {
        // Creates the adapter lazily in case this runs before initWidget has set one.
        if (bigClassAdapter == null) {
            bigClassAdapter = new TopButtonAdapter(this);
            bigClassList.setAdapter(bigClassAdapter);
        }
        bigClassAdapter.setItems(topButtons);
    }

    /**
     * Rebuilds the pager pages and the tab bar from data keyed by integer; with no names, no data
     * or no indicator it returns early and leaves the current tabs in place.
     */
    public final void setupTabs(Hashtable<Integer, List<QustionItemBean>> data) {
        if (categoryNames == null || categoryNames.isEmpty() || data == null || data.isEmpty() || tabIndicator == null) {
            return;
        }
        // 替换数据
        pagerAdapter.setPages(data);

        // 替换导航栏
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            private void onTabClicked(int index, View view) {
                selectedTab = index;
                contentPager.setCurrentItem(selectedTab);
            }

            // The indicator is a 2 dp line; the override reapplies its color on every page change.
            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context) {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        setColors(getColorByRes(R.color.color_bg_2E4E6F));
                    }
                };
                indicator.setMode(1);
                indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                indicator.setColors(getColorByRes(R.color.color_bg_2E4E6F));
                return indicator;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context) {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        setTextColor(getColorByRes(R.color.color_txt_A1A8AD));
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        setTextColor(getColorByRes(R.color.color_txt_2E4E6F));
                    }
                };
                // Falls back to a fixed "unknown category" label when there are more tabs than
                // names.
                titleView.setText(categoryNames == null || index > categoryNames.size() - 1 ? "未知分类" : categoryNames.get(index));
                titleView.setTextSize(16);
                titleView.setNormalColor(app.common.ResourceUtils.getColor(R.color.color_txt_A1A8AD));
                titleView.setSelectedColor(app.common.ResourceUtils.getColor(R.color.color_txt_2E4E6F));
                // Tapping a title records the index in selectedTab and moves the pager, which the
                // binding below then reflects in the indicator.
                titleView.setOnClickListener(view -> onTabClicked(index, view));
                return titleView;
            }

            @Override
            public int getCount() {
                return categoryNames == null || categoryNames.isEmpty() ? 0 : categoryNames.size();
            }
        });
        tabIndicator.setNavigator(commonNavigator);
        // Binds the indicator to the pager so swiping the pager moves the selected tab and its
        // line.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(tabIndicator, contentPager);
        contentPager.setCurrentItem(selectedTab);
    }

    /**
     * Main result callback from the presenter; it must leave firstLoad false so later resumes load
     * more instead of doing nothing.
     */
    @Override
    public void showQuestionMap(List<QuestionTopBtnBean> topButtons, List<String> categoryNames, Hashtable<Integer, List<QustionItemBean>> data) {
        if (bigClassAdapter == null) {
            bigClassAdapter = new TopButtonAdapter(this);
            bigClassList.setAdapter(bigClassAdapter);
        }
        bigClassAdapter.setItems(topButtons);
        firstLoad = false;
        // Reuses the existing list with clear and addAll so the navigator adapter keeps its
        // reference; on the first call the caller's list itself is stored.
        if (this.categoryNames != null) {
            this.categoryNames.clear();
            if (categoryNames != null) {
                this.categoryNames.addAll(categoryNames);
            }
        } else {
            this.categoryNames = categoryNames;
        }
        setupTabs(data);
        // Replaces the loading or error view only after the tabs are built.
        stateLayout.showContentView();
    }

    /**
     * Dark status-bar text in day mode and light text in night mode, over the same color resource;
     * any failure is printed and otherwise ignored.
     */
    public final void applyStatusBarMode() {
        try {
            if (SkinActivity.isLocalNight) {
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .statusBarColor(R.color.color_FFFFFF_1E2023)
                        .statusBarAlpha(1.0F)
                        .init();
            } else {
                ImmersionBar.with(this)
                        .statusBarDarkFont(true)
                        .statusBarColor(R.color.color_FFFFFF_1E2023)
                        .statusBarAlpha(1.0F)
                        .init();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Drops any earlier subscription first, so each event is handled by only one subscriber.
     * Events are delivered on the main thread, and stream errors are printed with a tag.
     */
    public final void subscribeInvoiceEvent() {
        if (null != invoiceSubscription && !invoiceSubscription.isUnsubscribed()) {
            invoiceSubscription.unsubscribe();
        }
        invoiceSubscription = RxBus.getDefault().receiveEvent(Integer.class, EventConstants.EVENT_CREATE_INVOICE_SUC)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(res -> onInvoiceCreated(res)).subscribe(Actions.empty(), RxActions.printThrowable("-eventCreateInvoiceSuc-"));
    }

    @Override
    public void showError() {
        stateLayout.showErrorView();
    }

    @Override
    public void complete() {

    }

    @Override
    public QuestionContract.Presenter bindPresenter() {
        return new QuestionListPresenter();
    }

    @Override
    public void initClick() {
        super.initClick();
        backButton.setOnClickListener(view -> {
            //防止重复点击多次跳转
            if (ClickDebouncer.isFastClick()) return;
            finish();
        });
        // The reload button on the error view triggers a fresh request through reloadData.
        stateLayout.setOnReloadingListener(this::reloadData);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        applyStatusBarMode();
        systemBar.getLayoutParams().height = getStatusBarHeight();
        // start() puts no "listType" extra, so when opened that way the tracker receives null.
        String listType = getIntent().getStringExtra("listType");
        EventTracker.getInstance().trackHotListExposure(listType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back_center;
    }

    @Override
    public void initViews() {
        super.initViews();
        systemBar = findViewById(R.id.system_bar);
        appBar = findViewById(R.id.appbar);
        backButton = findViewById(R.id.back_btn);
        stateLayout = findViewById(R.id.state_layout);
        bigClassList = findViewById(R.id.big_classes);
        tabIndicator = findViewById(R.id.question_tab);
        contentPager = findViewById(R.id.vp_content);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        //初始化顶部按钮
        bigClassAdapter = new TopButtonAdapter(this);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        bigClassList.setLayoutManager(lm);
        bigClassList.setAdapter(bigClassAdapter);

        //tablayout的Pager
        pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager());
        // Keeps up to four pages on each side of the current one alive, so their fragments are not
        // recreated while switching tabs.
        contentPager.setOffscreenPageLimit(4);
        contentPager.setAdapter(pagerAdapter);
        contentPager.setSlide(true);

        subscribeInvoiceEvent();
        // 初始化数据
        stateLayout.showLoadingView();
        mPresenter.refreshQuestions();
    }

    @Override
    public void processLogic() {
        super.processLogic();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 解注册
        if (null != invoiceSubscription && !invoiceSubscription.isUnsubscribed()) {
            invoiceSubscription.unsubscribe();
        }
        invoiceSubscription = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the resume that follows creation, because initWidget has already requested the
        // first load.
        if (!firstLoad) {
            mPresenter.loadMoreQuestions();
        }
    }

    @Override
    public void setDayNightMode(int nightMode) {
        super.setDayNightMode(nightMode);
        // Reapplies the status-bar colors whenever the day/night mode changes.
        applyStatusBarMode();
    }
}
