/*
 * Shows one swipeable page per day, from 2019-01-01 up to today, and opens on today's page.
 * initWidget depends on initViews having already bound viewPager. It builds the date list, finds
 * today's position, sets up the pager and then subscribes to two RxBus events that jump to today
 * or to a chosen date. Both jumps go through findDateIndex, which writes the shared currentIndex
 * field before the pager is moved. onDestroy cancels the subscriptions, and the activity also
 * serves as the pager's bound listener, showing a toast at either end.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.adapter.ChannelPagerAdapter;
import app.util.DateTimeUtils;
import app.util.EventTracker;
import app.util.SystemUiUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.galvafen.tab.view.ControlScrollViewPager;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.PreDailyListEntity;
import com.elrelor.android.newFramework.base.BaseActivity;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.bus.RxBus;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 *每日签名内容承载Activity，页面可滑动切换，由viewpager管理页面的显示
 */
public class DailySignatureActivity extends BaseActivity implements ControlScrollViewPager.OnBoundListener {

    public RelativeLayout systemBar;
    public ImageView backButton;
    public FrameLayout contentFrame;
    public ControlScrollViewPager viewPager;

    /**
     * 显示日期数据源
     */
    public List<String> dates;
    /**
     * 当前日期，格式为("yyyyMMdd")
     */
    public String today;
    /**
     * 天数列表展示的页面数据适配器
     */
    public ChannelPagerAdapter pagerAdapter;
    /**
     * 选中日期在列表中的位置
     */
    public int currentIndex;

    //调到“今天”的订阅实例
    public Subscription chooseTodaySubscription;
    //调到"指定天"的订阅实例
    public Subscription chooseDateSubscription;

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_signature;
    }

    @Override
    public String getLinkUrl() {
        return getClass().getSimpleName();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DailySignatureActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Uses the same "yyyyMMdd" pattern as the entries of dates, so findDateIndex can match
        // today by plain string equality.
        today = DateTimeUtils.formatToday("yyyyMMdd");
        // The range bounds are given as "yyyy-MM-dd" while the returned entries use "yyyyMMdd", so
        // only the entries are comparable with today.
        dates = DateTimeUtils.getDateRange("yyyyMMdd",
                "2019-01-01", DateTimeUtils.formatToday("yyyy-MM-dd"), true);
        // With no dates the pager gets no adapter and subscribeEvents is never reached, so neither
        // jump event is handled on this screen.
        if (dates == null || dates.size() == 0) return;
        // If today is absent from the list, currentIndex keeps its prior value, which is 0 on a
        // first run, so the pager opens on the first day.
        findDateIndex(dates, today);

        pagerAdapter = new ChannelPagerAdapter(getSupportFragmentManager(), dates);
        //预加载连带左右3项一共共6项
        viewPager.setOffscreenPageLimit(3);
        viewPager.setViewPagerSmoothScroll(true);
        viewPager.setAdapter(pagerAdapter);

        // 初始化时定位到当前日期所在页（一页代表一天）
        viewPager.setCurrentItem(currentIndex, false);
        //设置是否强行控制边界，不允许超过两边
        viewPager.setBoundControl(true);
        // Swiping past either end calls back into onStartReached or onEndReached below.
        viewPager.setOnBoundListener(this);

        // Subscribing last means the handlers only run after dates, today and the adapter exist.
        subscribeEvents();
    }

    /**
     * 查找指定日期在列表中的位置
     */
    public final void findDateIndex(List<String> list, String key) {
        // Linear scan that stops at the first equal entry. For example, with dates
        // ["20190101","20190102",…] and key "20190102", currentIndex becomes 1. When no entry
        // matches, including a null key, currentIndex is left unchanged.
        for (int index = 0, len = list.size(); index < len; index++) {
            if (TextUtils.equals(key, list.get(index))) {
                currentIndex = index;
                break;
            }
        }
    }

    /**
     * 订阅调到“今天”和"指定天"的事件
     */
    public final void subscribeEvents() {
        //调到“今天”的订阅实例只需初始化一次，后面多次使用
        chooseTodaySubscription = RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_CHOOSE_TODAY)
                .subscribeOn(Schedulers.io())
                .compose(RxFilter.filterNotNull())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The body uses only the stored fields, so today here is the value
                        // computed at setup.
                        if (viewPager != null) {
                            findDateIndex(dates, today);
                            viewPager.setCurrentItem(currentIndex, false);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Actions.empty(), RxActions.printThrowable("--rxChangeDaily--"));

        //调到"指定天"的订阅实例只需初始化一次，后面多次使用
        chooseDateSubscription = RxBus.getDefault().receiveEvent(PreDailyListEntity.class, EventConstants.EVENT_CHOOSE_DAILY_DATE)
                .subscribeOn(Schedulers.io())
                .compose(RxFilter.<PreDailyListEntity>filterNotNull())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<PreDailyListEntity>() {
                    @Override
                    public void call(PreDailyListEntity entity) {
                        // A date not in the list leaves currentIndex at its last value, so the
                        // pager returns to the previously selected page rather than moving
                        // elsewhere.
                        String date = entity.getDate();
                        if (viewPager != null) {
                            findDateIndex(dates, date);
                            viewPager.setCurrentItem(currentIndex, false);
                            // The display event is recorded only when the pager exists, with the
                            // requested date even if it was not found.
                            EventTracker.getInstance().trackDaysignDisplay(date);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Actions.empty(), RxActions.printThrowable("--rxChangeDaily--"));
    }

    @Override
    public void initViews() {
        super.initViews();
        systemBar = (RelativeLayout) findViewById(R.id.daily_system_bar);
        backButton = (ImageView) findViewById(R.id.daily_back_btn);
        contentFrame = (FrameLayout) findViewById(R.id.daily_frame_layout);
        viewPager = (ControlScrollViewPager) findViewById(R.id.vp_content);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        SystemUiUtils.makeStatusBarTransparent(this);
        // Sizing the bar to the status bar height keeps the content below the now transparent
        // status bar.
        systemBar.getLayoutParams().height = getStatusBarHeight();
    }

    /**
     * 界面退出的事件监听取消
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each subscription is cancelled and cleared so that later bus events no longer reach this
        // destroyed activity's views.
        if (chooseDateSubscription != null && !chooseDateSubscription.isUnsubscribed()) {
            chooseDateSubscription.unsubscribe();
        }
        chooseDateSubscription = null;
        if (chooseTodaySubscription != null && !chooseTodaySubscription.isUnsubscribed()) {
            chooseTodaySubscription.unsubscribe();
        }
        chooseTodaySubscription = null;
    }

    @Override
    public void onStartReached() {
        // Called through OnBoundListener when the user tries to swipe before the first day.
        Toast.makeText(this, "已经是第一个", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void initClick() {
        super.initClick();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onEndReached() {
        Toast.makeText(this, "已经是最后一个", Toast.LENGTH_SHORT).show();
    }
}
