/*
 * Shows recently played items in three tabs, using a ViewPager tied to a MagicIndicator, with an
 * edit mode whose bottom bar offers select-all and delete. The activity talks to the tab pages
 * over RxBus on the "event_edit_recently_changed" tag with EditListenBean action codes. It sends
 * "1" to enter edit mode, "4" for select-all, "2" to delete, "0" to exit, and "7" to answer a "6".
 * It handles incoming "3" (selection counts), "0" and "6". The click handlers, the indicator
 * callbacks and the event handler all share currentTab, editing, itemType, selectedNum and
 * totalNum. The subscription is opened in processLogic and released in onDestroy.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.adapter.TabPagerAdapter3;
import app.util.ClickDebouncer;
import app.util.EventTracker;
import app.util.SystemUiUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.model.bean.EditListenBean;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;

public class RecentlyPlayedActivity extends BaseActivity {

    /**
     * 最近收听页
     */

    public RelativeLayout systemBar;
    public ImageView backButton;
    public TextView editButton;
    public MagicIndicator navBar;
    public ViewPager contentPager;
    public LinearLayout bottomBar;
    public LinearLayout selectAllLayout;
    public ImageView selectAllIcon;
    public TextView selectAllText;
    public TextView selectAllNum;
    public LinearLayout deleteButton;

    /**
     * Indexed by tab position; its three entries match the count of 3 that getCount returns.
     */
    public String[] tabTitles = new String[]{"节目", "播单", "单集"};
    public TabPagerAdapter3 pagerAdapter;
    /**
     * True while the bottom bar is shown; a tab change checks it to leave edit mode first.
     */
    public boolean editing = false;
    /**
     * Tab position from 0 to 2; events send it as type currentTab + 1, so from 1 to 3.
     */
    public int currentTab;
    public int selectedNum;
    /**
     * Key appended to the link URL; onPageSelected updates it.
     */
    public String tabKey = "content";
    public int totalNum;
    /**
     * Type taken from the last action "3" event; it is 0 until one arrives, and it is sent with
     * delete and exit events.
     */
    public int itemType;

    public Subscription eventSubscription;


    private void onDeleteClick(View v) {
        // Repeated fast taps are dropped so that one delete request goes out per tap.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        EditListenBean editEvent = new EditListenBean();
        editEvent.setType(itemType);
        // Action "2" asks the pages to delete the selected items of itemType.
        editEvent.setAction("2");
        RxBus.getDefault().send(editEvent, "event_edit_recently_changed");
    }
    private void onEditEvent(EditListenBean listenBean) {
        if (listenBean == null) {
            return;
        }
        String action = listenBean.getAction();
        // Action "3" carries the selection counts. With 3 of 3 selected the select-all icon is
        // checked, with 2 of 3 it is not, and with 0 of 0 the counts are equal so it also shows
        // checked.
        if (TextUtils.equals("3", action)) {
            itemType = listenBean.getType();
            selectedNum = listenBean.getSelectedNum();
            totalNum = listenBean.getTotalNum();
            selectAllNum.setText("已选" + selectedNum + getUnitSuffix());
            if (selectedNum == totalNum) {
                selectAllIcon.setImageResource(R.drawable.new_checkbox_true);
            } else{
                selectAllIcon.setImageResource(R.drawable.ic_checkbox_false);
            }
        } else if(TextUtils.equals("0", action)) {
            bottomBar.setVisibility(View.GONE);
            editButton.setText("编辑");
            editing = false;
            selectAllIcon.setImageResource(R.drawable.ic_checkbox_false);
            totalNum = 0;
            selectAllNum.setText("已选" + 0 + getUnitSuffix());
        }else if(TextUtils.equals("6",action)){

            bottomBar.setVisibility(View.GONE);
            editButton.setText("编辑");
            editing = false;
            totalNum = 0;
            selectAllIcon.setImageResource(R.drawable.ic_checkbox_false);
            selectAllNum.setText("已选" + 0 + getUnitSuffix());

            EditListenBean editEvent = new EditListenBean();
            editEvent.setAction("7");
            RxBus.getDefault().send(editEvent, "event_edit_recently_changed");
        }

    }

    public static void start(Context context, int index) {
        Intent intent = new Intent(context, RecentlyPlayedActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    /**
     * Opens the first tab, position 0.
     */
    public static void startFromStart(Context context) {
        RecentlyPlayedActivity.start(context, 0);
    }

    public final void setupIndicator() {
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(RecentlyPlayedActivity.this) {

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        setTextColor(getColorByRes(R.color.color_txt_A1A8AD));
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);

                        setTextColor(getColorByRes(R.color.color_txt_28354A));
                    }
                };
                titleView.setText(tabTitles[index]);
                titleView.setTextSize(16);
                titleView.setNormalColor(getColorByRes(R.color.color_txt_A1A8AD));
                titleView.setSelectedColor(getColorByRes(R.color.color_txt_28354A));
                // A tap on a title records the tab, leaves edit mode and then moves the pager.
                titleView.setOnClickListener(v -> selectTab(index, v));
                return titleView;
            }

            private void selectTab(int index, View v) {
                currentTab = index;
                // Edit mode is left before the pager moves, so the "0" event carries the type of
                // the tab being left.
                if (editing) {
                    exitEditMode();
                }
                contentPager.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context) {

                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        setColors(getColorByRes(R.color.color_bg_28354A));
                        // onPageSelected also fires for swipes. After a title tap, selectTab has
                        // already updated currentTab, so this check keeps exitEditMode from
                        // running twice.
                        if (currentTab != position) {
                            currentTab = position;
                            if (editing) {
                                exitEditMode();
                            }
                        }
                        // Maps the position to the link key: 0 content, 1 broadcast, 2 article.
                        switch (position) {
                            case 0:
                                tabKey = "content";
                                break;
                            case 1:
                                tabKey = "broadcast";

                                break;
                            case 2:
                                tabKey = "article";
                                break;
                            default:
                                break;
                        }
                    }
                };
                indicator.setLineHeight(UIUtil.dip2px(context, 2.0D));
                indicator.setMode(1);
                indicator.setColors(getColorByRes(R.color.color_bg_28354A));
                return indicator;
            }
        });
        navBar.setNavigator(navigator);
        final LinearLayout titleContainer = navigator.getTitleContainer();
        // Puts a 16dp gap between titles; it returns width 0 once the activity is destroyed.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                if (isDestroyed()) {
                    return 0;
                }
                return UIUtil.dip2px(RecentlyPlayedActivity.this, 16.0);
            }
        });
        ViewPagerHelper.bind(navBar, contentPager);
        // Opens the tab taken from the "index" extra in initWidget.
        contentPager.setCurrentItem(currentTab);
    }

    @SuppressLint("SetTextI18n")
    public final void exitEditMode() {
        bottomBar.setVisibility(View.GONE);
        editButton.setText("编辑");
        editing = false;
        selectAllIcon.setImageResource(R.drawable.ic_checkbox_false);
        selectAllNum.setText("已选" + 0 + getUnitSuffix());
        EditListenBean editEvent = new EditListenBean();
        editEvent.setType(itemType);
        editEvent.setAction("0");
        RxBus.getDefault().send(editEvent, "event_edit_recently_changed");
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initClick() {
        super.initClick();

        backButton.setOnClickListener(v -> {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            finish();
        });

        editButton.setOnClickListener(v -> {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            // The visibility of the bottom bar decides whether this tap leaves edit mode or enters
            // it.
            if (bottomBar.getVisibility() == View.VISIBLE) {
                exitEditMode();
            } else {
                bottomBar.setVisibility(View.VISIBLE);
                editButton.setText("取消");
                selectAllNum.setText("已选" + 0 + getUnitSuffix());
                editing = true;

                EditListenBean editEvent = new EditListenBean();
                // Tab 0 becomes type 1, tab 1 becomes type 2, and tab 2 becomes type 3.
                editEvent.setType(currentTab + 1);
                editEvent.setAction("1");
                RxBus.getDefault().send(editEvent, "event_edit_recently_changed");
            }
        });
        selectAllLayout.setOnClickListener(v -> {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            EditListenBean editEvent = new EditListenBean();
            // Action "4" asks the current tab's page to select all of its items.
            editEvent.setAction("4");
            editEvent.setType(currentTab + 1);
            RxBus.getDefault().send(editEvent, "event_edit_recently_changed");

        });
        deleteButton.setOnClickListener(this::onDeleteClick);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        SystemUiUtils.makeStatusBarTransparent(this);
        // The bar takes the status bar height so the content sits below the transparent status
        // bar.
        systemBar.getLayoutParams().height = getStatusBarHeight();
        //埋点
        EventTracker.getInstance().trackSimpleEvent("RecentlPlay");

    }

    @Override
    public void initViews() {
        super.initViews();

        systemBar = findViewById(R.id.rp_system_bar);
        backButton = findViewById(R.id.rp_back_btn);
        editButton = findViewById(R.id.rp_edit_btn);
        navBar = findViewById(R.id.nav_bar);
        contentPager = findViewById(R.id.vp_content);
        bottomBar = findViewById(R.id.rp_bottom_bar);
        selectAllLayout = findViewById(R.id.rp_select_all);
        selectAllIcon = findViewById(R.id.rp_select_all_ic);
        selectAllText = findViewById(R.id.rp_select_all_tv);
        selectAllNum = findViewById(R.id.rp_select_all_num);
        deleteButton = findViewById(R.id.rp_del_btn);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        pagerAdapter = new TabPagerAdapter3(getSupportFragmentManager());
        // A limit of 3 keeps all three tab pages alive, so each can keep receiving edit events
        // while it is off screen.
        contentPager.setOffscreenPageLimit(3);
        contentPager.setAdapter(pagerAdapter);

        // Must be read before setupIndicator, which opens this tab; 0 is used when the extra is
        // absent.
        currentTab = this.getIntent().getIntExtra("index", 0);
        setupIndicator();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recently_played;
    }

    @Override
    public String getLinkUrl() {
        // The URL reflects whichever tab was last selected through tabKey.
        return "example://recent-listen" + "?type=" + tabKey;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Unsubscribing stops onEditEvent from touching views after the activity is destroyed.
        if (eventSubscription != null && !eventSubscription.isUnsubscribed()) {
            eventSubscription.unsubscribe();
        }
        eventSubscription = null;
        super.onDestroy();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void processLogic() {
        super.processLogic();

        // Events are handled on the main thread because onEditEvent updates views; errors go to
        // the RxActions handler instead of reaching subscribe.
        eventSubscription = RxBus.getDefault().receiveEvent(EditListenBean.class, "event_edit_recently_changed")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onEditEvent)
                .subscribe(Actions.empty(), RxActions.printThrowable("-eventSubscribeData-"));
    }

    /**
     * 获取当前页面底部已选数量后面单位
     */
    public final String getUnitSuffix() {
        // A unit word for the selected-count text; any position outside 0 to 2 falls back to the
        // generic unit.
        switch (currentTab) {
            case 0:
                return "个节目";
            case 1:
                return "个播单";
            case 2:
                return "个小节";
            default:
                return "条数据";
        }

    }
}
