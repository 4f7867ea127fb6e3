/*
 * Shows a horizontally paged list of daily sign records, plus a calendar grid of thumbnails, and
 * keeps the two in step through a presenter. Record loads go through mPresenter.syncDailyRecords
 * and calendar loads through updateDailyRecord. Results come back through showDailyRecords,
 * showCalendarThumbs or the error callbacks, which replace the record list, set the header and
 * footer texts and re-enable the navigation buttons. The shared loadMode flag is set before each
 * record request and decides how the delayed SignPageHandler message moves the pager. A slide-hint
 * shake loops through SlideTipHandler and SlideTipAnimationListener until the user first swipes.
 * Player-state and login events arrive over two event buses, and onDestroy releases those
 * subscriptions.
 */
package com.elrelor.android.newFramework.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.DailySignAdapter;
import app.api2.MemberRepository;
import app.contract.DailyRecordContract;
import app.ui.holder.DailyCalendarAdapter;
import app.ui.holder.DailyRecordViewHolder;
import app.presenter.DailySignPresenter;
import app.user.UserSession;
import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.DateTimeUtils;
import app.util.SystemUiUtils;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.params.SignShareParams;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.DailyCalendarThumbEntity;
import com.elrelor.android.newFramework.model.bean.DailyRecordEntity;
import com.elrelor.android.newFramework.ui.dialog.DailySignShareDialog;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.activity.reader.CommentActivity;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.galvafen.library.Config;
import io.galvafen.library.rx.RxActions;
import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 今日日签
 * @Description : 基于 SmartRefreshHorizontal + ViewPager2
 */
@SuppressLint("NonConstantResourceId")
public class TodaySignActivity extends BaseMVPActivity<DailyRecordContract.Presenter> implements
        View.OnClickListener, DailyRecordContract.View2, DailyCalendarAdapter.OnItemClickListener2, DailySignAdapter.OnItemClickListener2 {


    /**
     * Spacer at the top of the layout; initData sets its height to the status bar height so
     * content starts below the transparent status bar.
     */
    public View system_bar;

    /**
     * 导航栏
     */
    public View rl_titlle_bar;

    public View iv_back_btn;

    /**
     * Greeting line that updateGreeting fills on every resume; tv_wish below holds the matching
     * English text.
     */
    public TextView tv_time_wish;

    public TextView tv_wish;

    /**
     * Hidden whenever the selected page is today's record; it is also disabled while a jump or
     * calendar load is in flight.
     */
    public View ll_goto_today;

    /**
     * Toggles the calendar layer; when the layer is empty the click loads the first calendar page
     * before showing it.
     */
    public View ll_goto_history;
    public View ll_calendar_take_back;

    // 日签列表
    public MyStateLayout date_state_layout;  //状态布局
    /**
     * Dragging the header loads earlier records through loadPreviousPage; releasing the footer
     * re-syncs around currentDate in direct mode.
     */
    public SmartRefreshHorizontal refreshLayout; // 日签刷新层
    public ViewPager2 vp_daily; // 日签翻页

    /**
     * Both texts are rewritten while dragging and again by showDailyRecords once a result arrives.
     */
    public TextView tv_refresh_header; // 下拉头部
    public TextView tv_refresh_footer; // 上拉底部

    /**
     * Calendar layer; whether it is GONE or VISIBLE decides what the history button does.
     */
    public View ll_calender; // 日历层
    public MyStateLayout calendar_state_layout;  //状态布局
    public SmartRefreshLayout calendar_refresh; // 日历刷新层
    public RecyclerView rv_calendar_list;

    // 向左滑动提示
    public ImageView iv_slide_tip;

    /**
     * Today's date as a yyyyMMdd string; showDailyRecords reads the clock again, so the value
     * follows the device date while the screen stays open.
     */
    public String todayDate = "";
    /**
     * Date of the page being shown, seeded from the intent extra and updated on page selection and
     * jumps; it is the anchor for footer reloads and is compared numerically in jumpToDate.
     */
    public String currentDate = "";
    /**
     * Written with the outgoing currentDate before each move; no shown code reads it back.
     */
    public String previousDate = "";
    public int currentIndex;
    /**
     * Last calendar page appended to calendarThumbs, with 0 meaning none yet; it blocks a repeated
     * page from being appended twice and tells the history button whether the current page is
     * already loaded.
     */
    public int lastLoadedPage = 0;
    /**
     * The activity's own record list, handed to the presenter on each sync and replaced wholesale
     * by showDailyRecords.
     */
    public List<DailyRecordEntity> dailyRecords;
    public List<DailyCalendarThumbEntity> calendarThumbs;
    /**
     * Calendar page most recently requested or received; loadNextPage advances it before
     * requesting, and showCalendarThumbs sets it to the page the result reports.
     */
    public int calendarPage;
    public DailySignAdapter dailyAdapter; //日签列表Adapter
    public DailyCalendarAdapter calendarAdapter; // 日历列表Adapter

    /**
     * Date used as the anchor when loading earlier records; it falls back to todayDate when the
     * list head has no date.
     */
    public String firstDate; // 第一个元素
    /**
     * Tail date of the previous result, compared against the next result to decide whether the
     * footer says nothing newer exists.
     */
    public String listTailDate; // 最后一个元素
    /**
     * Head date of the previous result, compared against the next result to decide whether the
     * header says the beginning has been reached.
     */
    public String listHeadDate; // 日签开始日期节点

    /**
     * The three subscriptions below are released and nulled in onDestroy.
     */
    public Subscription likeSubscription;
    public Disposable playerStateDisposable;
    public Subscription loginSubscription;
    public SlideTipAnimationListener animationListener;
    /**
     * ViewPager2 keeps its pages in an internal RecyclerView; it is kept here so onPageSelected
     * can look up the holder of the selected page.
     */
    public RecyclerView pageRecyclerView;

    /**
     * 1 is set for full reloads and footer re-syncs, 0 for earlier-page loads and jumps to
     * unloaded dates; showDailyRecords and SignPageHandler branch on it.
     */
    public int loadMode = 1; //是否加载历史的只能标志，1为直接加载模式，0为继续追加模式

    /**
     * Number of sine cycles per shake passed to createShakeAnimation.
     */
    private static final int ANIM_COUNT = 2;

    /**
     * True when the display height is 2040 pixels or less; such devices reset the scroll of each
     * newly selected page.
     */
    public boolean isShortScreen;
    /**
     * Set once the first calendar page has arrived and never cleared; only isCalendarLoaded reads
     * it.
     */
    public boolean calendarLoaded;

    /**
     * Both handlers are created in initData on the thread that runs it, drained in onDestroy and
     * then nulled.
     */
    public SlideTipHandler slideTipHandler;
    public SignPageHandler loadHandler;

    /**
     * 打开指定日期的日签，日期为空时不跳转
     */
    public static void start(Context context, String date) {
        // A null or empty date starts nothing, so the screen never opens without an anchor date.
        if (TextUtils.isEmpty(date)) {
            return;
        }
        Intent intent = new Intent(context, TodaySignActivity.class);
        intent.putExtra("date", date);
        // NEW_TASK lets callers holding a non-activity context, such as the application context,
        // start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_today_sign;
    }

    @Override
    public void initViews() {
        super.initViews();
        system_bar= findViewById(R.id.system_bar);
        rl_titlle_bar= findViewById(R.id.rl_titlle_bar);
        iv_back_btn= findViewById(R.id.iv_back_btn);
        tv_time_wish= (TextView) findViewById(R.id.tv_time_wish);
        tv_wish= (TextView) findViewById(R.id.tv_wish);
        ll_goto_today= findViewById(R.id.ll_goto_today);
        ll_goto_history= findViewById(R.id.ll_goto_history);
        date_state_layout= (MyStateLayout) findViewById(R.id.date_state_layout);
        refreshLayout= (SmartRefreshHorizontal) findViewById(R.id.refreshLayout);
        vp_daily= (ViewPager2) findViewById(R.id.vp_daily);
        tv_refresh_header= (TextView) findViewById(R.id.tv_refresh_header);
        tv_refresh_footer= (TextView) findViewById(R.id.tv_refresh_footer);
        ll_calender= findViewById(R.id.ll_calender);
        ll_calendar_take_back= findViewById(R.id.ll_calendar_take_back);
        calendar_state_layout= (MyStateLayout) findViewById(R.id.calendar_state_layout);
        calendar_refresh= (SmartRefreshLayout) findViewById(R.id.calendar_refresh);
        rv_calendar_list= (RecyclerView) findViewById(R.id.rv_calendar_list);
        iv_slide_tip= (ImageView) findViewById(R.id.iv_slide_tip);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Over-scroll drag stays on and bounce and auto load-more stay off, so the footer acts
        // only when the user releases it.
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableAutoLoadMore(false);
        // The calendar only pages forward; pull-to-refresh is off while load-more stays on.
        calendar_refresh.setEnableRefresh(false);
        // The first child of ViewPager2 is its internal RecyclerView.
        pageRecyclerView = (RecyclerView) vp_daily.getChildAt(0);
        ((LinearLayoutManager) pageRecyclerView.getLayoutManager()).canScrollVertically();
        // The adapters must exist before initListener attaches listeners to them.
        // loadInitialRecords relies on initData having already created dailyRecords and read
        // currentDate.
        initDailyPager();
        initCalendarList();
        initListener();
        loadInitialRecords();
        subscribePlayerState();
        subscribeLoginEvent();
    }

    @Override
    public DailyRecordContract.Presenter bindPresenter() {
        return new DailySignPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        SystemUiUtils.makeStatusBarTransparent(this);
        // Pushes the layout below the status bar, which makeStatusBarTransparent lets content draw
        // under.
        system_bar.getLayoutParams().height = this.getStatusBarHeight();
        //列表数据集合
        dailyRecords = new ArrayList<>();
        calendarThumbs = new ArrayList<>();
        loadHandler = new  SignPageHandler(this);
        slideTipHandler = new SlideTipHandler(this);
        animationListener = new SlideTipAnimationListener(this);
        //获取跳转日签的时间
        currentDate = getIntent().getStringExtra("date");
        todayDate = DateTimeUtils.formatToday("yyyyMMdd");
        // dailyRecords has just been created empty, so the tip starts hidden here;
        // showDailyRecords shows it once more than one record arrives and the flag is unset.
        if (AppPrefs.getInstance().getBoolean("TIP_DAILY_SIGN_SLIDE", false) || dailyRecords.size() <= 1) {
            iv_slide_tip.setVisibility(View.GONE);
        } else {
            iv_slide_tip.setVisibility(View.VISIBLE);
        }
        // 屏幕高度不超过2040的设备翻页后滚动到顶部
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        isShortScreen = point.y <= 2040 ? true : false;
    }

    public final void initListener() {
        // Dragging the header loads earlier records. The load-more listener does nothing because
        // the footer work happens in onFooterReleased.
        refreshLayout.setOnRefreshListener(this::loadPreviousPage);
        refreshLayout.setOnLoadMoreListener(TodaySignActivity::ignoreRefresh);
        refreshLayout.setOnMultiPurposeListener(new com.scwang.smartrefresh.layout.simple.SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(com.scwang.smartrefresh.layout.api.RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                if (isDestroyed()) {
                    return;
                }
                if (isDragging) {
                    if (tv_refresh_header != null) {
                        tv_refresh_header.setText(" 释放查看更多记录 ");
                    }
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshEvent) {
            }

            @Override
            public void onHeaderFinish(com.scwang.smartrefresh.layout.api.RefreshHeader header, boolean isDragging) {
            }

            @Override
            public void onHeaderStartAnimator(com.scwang.smartrefresh.layout.api.RefreshHeader header, int headerHeight, int extendHeight) {
            }

            @Override
            public void onHeaderReleased(com.scwang.smartrefresh.layout.api.RefreshHeader header, int headerHeight, int extendHeight) {
                if (isDestroyed()) {
                    return;
                }
                if (tv_refresh_header != null) {
                    tv_refresh_header.setText(" 数据请求中 ");
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshEvent) {
            }

            @Override
            public void onFooterMoving(com.scwang.smartrefresh.layout.api.RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
                if (isDestroyed()) {
                    return;
                }
                if (isDragging) {
                    if (tv_refresh_footer != null) {
                        tv_refresh_footer.setText(" 释放立即刷新 ");
                    }
                }
            }

            @Override
            public void onFooterFinish(com.scwang.smartrefresh.layout.api.RefreshFooter footer, boolean isDragging) {
            }

            @Override
            public void onFooterStartAnimator(com.scwang.smartrefresh.layout.api.RefreshFooter footer, int footerHeight, int extendHeight) {
            }

            @Override
            public void onFooterReleased(com.scwang.smartrefresh.layout.api.RefreshFooter footer, int footerHeight, int extendHeight) {
                if (isDestroyed()) {
                    return;
                }
                // A footer release re-syncs around currentDate in direct mode, with both trailing
                // flags false.
                loadMode = 1;
                if (tv_refresh_footer != null) {
                    tv_refresh_footer.setText(" 数据请求中 ");
                }
                if (mPresenter != null) {
                    mPresenter.syncDailyRecords(currentDate, dailyRecords, false, false);
                }
            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshEvent, @NonNull RefreshState refreshState, @NonNull RefreshState refreshState1) {
            }
        });
        // Reaching the bottom of the calendar grid requests the next calendar page.
        calendar_refresh.setOnLoadMoreListener(this::loadNextPage);
        // 当路由失败后点击重新加载，重新调用刷新
        date_state_layout.setOnReloadingListener(this::reloadTodayData);
        calendar_state_layout.setOnReloadingListener(this::loadCalendarPage);
        vp_daily.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // The first real drag while the tip is visible stores the seen flag, clears any
                // queued shake and hides the tip, which ends the hint loop.
                if (Math.abs(positionOffsetPixels) != 0 && iv_slide_tip.getVisibility() == View.VISIBLE) {
                    AppPrefs.getInstance().saveBoolean("TIP_DAILY_SIGN_SLIDE", true);
                    if (isDestroyed()) {
                        return;
                    }
                    if (slideTipHandler != null) {
                        slideTipHandler.removeCallbacksAndMessages(null);
                    }
                    iv_slide_tip.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // 屏幕高度不超过2040的设备翻页后滚动到顶部
                if (isShortScreen) {
                    if (dailyRecords.size() > 1) {
                        RecyclerView.ViewHolder viewHolder = pageRecyclerView.findViewHolderForLayoutPosition(position);
                        if (viewHolder != null) {
                            DailyRecordViewHolder dailyRecordViewHolder = ((DailyRecordViewHolder) viewHolder);
                            if (dailyRecordViewHolder.scrollView != null) {
                                dailyRecordViewHolder.scrollView.scrollTo(0, 0);
                            }
                        }
                    }
                }
                // countRecords gives the index of the date or -1. If today is at index 3,
                // selecting page 3 hides the button and page 2 shows it; if today is not loaded
                // the button is always shown.
                int index = mPresenter.countRecords(dailyRecords, todayDate);
                // 当与今天不一样时候显示
                if (index == position && index != -1) {
                    ll_goto_today.setVisibility(View.GONE);
                } else {
                    ll_goto_today.setVisibility(View.VISIBLE);
                }
                // Keeps currentDate in step with the page the user lands on, so footer reloads and
                // jumps use it as the anchor.
                DailyRecordEntity entity = dailyRecords.get(position);
                if (entity != null) {
                    currentDate = entity.getDate();
                }
            }
        });
        calendarAdapter.setOnItemClickListener(this);
        dailyAdapter.setListener(this);
        iv_back_btn.setOnClickListener(this);
        ll_calendar_take_back.setOnClickListener(this);
        ll_goto_today.setOnClickListener(this);
        ll_goto_history.setOnClickListener(this);
        // The listener makes the calendar layer clickable; a tap on it only logs.
        ll_calender.setOnClickListener(v -> Log.v("tag", "llCalender.setOnClickListener"));
    }

    /**
     * 列表请求错误处理
     */
    @Override
    public synchronized void showSyncError(Exception e) {
        // 分为网络未连接和请求出错


        if (e instanceof ConnectException || e instanceof UnknownHostException ||
                ((e != null && !TextUtils.isEmpty(e.getMessage())) && e.getMessage().contains("No address associated with hostname"))) {
            // Connect errors, unknown-host errors and messages naming a missing hostname show
            // content when dailyRecords already has items and the error state when it is empty.
            // Any other exception always shows the error state.
            if (dailyRecords != null && dailyRecords.size() > 0) {
                calendar_state_layout.showContent();
            } else {
                calendar_state_layout.showError();
            }
            if (!isDestroyed()) {
                calendar_refresh.finishRefresh();
                calendar_refresh.setEnableLoadMore(true);
            }
        } else {
            // 加载状态为加载错误
            calendar_state_layout.showError();
        }

        // Runs on every error path: it stops the load-more spinner and re-enables the three
        // buttons that the history and jump actions disable.
        calendar_refresh.finishLoadMore();
        ll_goto_history.setEnabled(true);
        ll_goto_today.setEnabled(true);
        ll_calendar_take_back.setEnabled(true);
    }

    /**
     * 将列表数据填充至列表
     */
    @Override
    public synchronized void showCalendarThumbs(int page, int total, int pageSize, List<DailyCalendarThumbEntity> data) {
        // calendarPage follows the page the server reports, so the next loadNextPage continues
        // from it.
        calendarPage = page;
        // Reaching the last page turns off load-more; for example, page 3 of 3 stops paging, while
        // page 2 of 3 keeps it on.
        if (page == total) {
            calendar_refresh.setNoMoreData(true);
        } else {
            calendar_refresh.setNoMoreData(false);
        }
        // 防止重复添加
        if (page != lastLoadedPage) {
            calendarThumbs.addAll(data);
        }
        calendarLoaded = true;
        // The adapter always receives the whole accumulated list, not just the new page.
        calendarAdapter.setItems(calendarThumbs);
        lastLoadedPage = page;
        // A successful calendar load opens the layer, including the load triggered by the history
        // button.
        if (ll_calender.getVisibility() == View.GONE) {
            ll_calender.setVisibility(View.VISIBLE);
        }
        calendar_refresh.finishLoadMore();
        ll_goto_history.setEnabled(true);
        ll_goto_today.setEnabled(true);
        ll_calendar_take_back.setEnabled(true);
        calendar_state_layout.showContent();
    }

    /**
     * 请求完成
     */
    @Override
    public synchronized void complete() {
    }

    @Override
    public void onClick(View v) {
        // Every branch is debounced, so rapid repeat taps are dropped before any state changes.
        if (v.getId() == R.id.iv_back_btn) {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            finish();
        } else if (v.getId() == R.id.ll_goto_today) {
            // 点击回到今日数据
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            // 直接跳转至今天
            jumpToDate(todayDate);
        } else if (v.getId() == R.id.ll_goto_history) {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            // The button opens the calendar when it is hidden and closes it otherwise.
            if (ll_calender.getVisibility() == View.GONE) {
                // 禁止用户持续点击
                ll_goto_history.setEnabled(false);
                // 日历尚无数据时从第一页加载
                if (calendarThumbs.size() == 0) {
                    // First open: the page counters are reset to 1 and 0 so showCalendarThumbs
                    // appends page 1, and an empty date is sent.
                    calendarPage = 1;
                    lastLoadedPage = 0;
                    mPresenter.updateDailyRecord(1, "");
                } else {
                    // 当前页已加载过时直接显示日历，否则加载下一页
                    if (calendarPage == lastLoadedPage) {
                        ll_calender.setVisibility(View.VISIBLE);
                        ll_goto_history.setEnabled(true);
                        ll_goto_today.setEnabled(true);
                        ll_calendar_take_back.setEnabled(true);
                        return;
                    }
                    calendarPage++;
                    mPresenter.updateDailyRecord(calendarPage, "");
                }
            } else {
                // 收起日历
                if (ll_calender.getVisibility() == View.VISIBLE) {
                    // Closing re-enables only the history button; the other two stay as they were.
                    ll_goto_history.setEnabled(true);
                    ll_calender.setVisibility(View.GONE);
                }
            }
        } else if (v.getId() == R.id.ll_calendar_take_back) {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            // Only hides the layer; the loaded thumbnails and page counters are kept for the next
            // open.
            ll_calender.setVisibility(View.GONE);
        }
    }

    public boolean isPageReady() {
        // True once one or more records are loaded.
        return dailyRecords != null && !dailyRecords.isEmpty();
    }

    /**
     * 跳转到指定日期
     */
    public void jumpToDate(String date) {
        // All three buttons stay disabled until this branch, SignPageHandler or an error callback
        // re-enables them.
        ll_goto_today.setEnabled(false);
        ll_goto_history.setEnabled(false);
        ll_calendar_take_back.setEnabled(false);
        // A date that is already loaded moves the pager at once without a request.
        int index = mPresenter.countRecords(dailyRecords, date);
        //对应日签已加载
        if (index >= 0) {
            setPreviousDate(getCurrentDate());
            setCurrentDate(dailyRecords.get(index).getDate());
            setCurrentIndex(index);
            // smoothScroll is false, so the pager jumps straight to the page without animating
            // through the pages in between.
            vp_daily.setCurrentItem(index, false);
            ll_calender.setVisibility(View.GONE);
            ll_goto_history.setEnabled(true);
            ll_goto_today.setEnabled(true);
            ll_calendar_take_back.setEnabled(true);
        } else {
            // 按目标日期是否早于当前日期请求日签
            try {
                // Append mode makes SignPageHandler move to the returned index at once. The third
                // argument is true when the target date is numerically earlier than currentDate.
                loadMode = 0;
                mPresenter.syncDailyRecords(date, dailyRecords, Long.parseLong(date) < Long.parseLong(currentDate), true);
            } catch (NumberFormatException e) {
                // 日期无法解析时收起日历并恢复按钮
                e.printStackTrace();
                // Long.parseLong throws NumberFormatException for a null or non-numeric date,
                // including a null currentDate; the calendar then closes and the buttons come
                // back.
                ll_calender.setVisibility(View.GONE);
                ll_goto_history.setEnabled(true);
                ll_goto_today.setEnabled(true);
                ll_calendar_take_back.setEnabled(true);
            }
        }
    }

    /**
     * 请求列表数据所督导的目标日记录错误
     */
    @Override
    public synchronized void showRecordError(Exception e) {
        // The errors are sorted as in showSyncError, but here they drive the record state layout
        // and the horizontal refresh. A network error while records exist also re-enables refresh
        // and load-more.
        if ((e instanceof ConnectException || e instanceof UnknownHostException) || ((e != null && !TextUtils.isEmpty(e.getMessage())) && e.getMessage().contains("No address associated with hostname"))) {
            if (dailyRecords != null && dailyRecords.size() > 0) {
                date_state_layout.showContent();
            } else {
                date_state_layout.showError();
            }
            if (!isDestroyed()) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
            }
        } else {
            // 加载状态为加载错误
            date_state_layout.showError();
        }

        // Always runs, so the spinners stop and the buttons return whatever kind of error arrived.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ll_goto_history.setEnabled(true);
        ll_goto_today.setEnabled(true);
        ll_calendar_take_back.setEnabled(true);
    }

    @Override
    public synchronized void showDailyRecords(String currentSelect, List<DailyRecordEntity> list, int currentIndex) {
        // 获取新增清单中当前list第一个item
        if(dailyRecords.size() > 0) {
            DailyRecordEntity dailyRecordEntity = dailyRecords.get(0);
            if (dailyRecordEntity != null && !TextUtils.isEmpty(dailyRecordEntity.getDate())) {
                firstDate = dailyRecordEntity.getDate();
            } else {
                firstDate = todayDate;
            }
        } else {
            firstDate = todayDate;
        }
        // 列表清空后加入请求的数据
        dailyRecords.clear();
        dailyRecords.addAll(list);
        int listSize = dailyRecords.size();
        if (listSize > 0) {
            // The new tail is compared with listTailDate from the previous result. A null tail or
            // an unchanged tail date means nothing newer; otherwise currentDate later than the old
            // tail also gives the latest-content text.
            DailyRecordEntity dailyRecordEntity = dailyRecords.get(listSize - 1);
            if (dailyRecordEntity == null || TextUtils.equals(listTailDate, dailyRecordEntity.getDate())) {
                tv_refresh_footer.setText(" 当前为最新内容，请静候更新 ");
            } else {
                if (isDateAfter(currentDate, listTailDate)) {
                    tv_refresh_footer.setText(" 当前为最新内容，请静候更新 ");
                } else {
                    tv_refresh_footer.setText(" 还有更精彩内容哦 ");
                }
            }
            DailyRecordEntity headDailyRecordEntity = dailyRecords.get(0);
            // 头部显示已为最后
            if (TextUtils.equals(listHeadDate, headDailyRecordEntity.getDate())) {
                tv_refresh_header.setText(" 这里是观念的起点，已无更多过往内容 ");
            } else {
                tv_refresh_header.setText(" 还有更精彩内容哦 ");
            }
            // 列表尾部数据
            listTailDate = dailyRecordEntity.getDate();
            todayDate = DateTimeUtils.formatToday("yyyyMMdd");
            firstDate = TextUtils.isEmpty(headDailyRecordEntity.getDate()) ? todayDate : headDailyRecordEntity.getDate();
            listHeadDate = headDailyRecordEntity.getDate();
        }

        // The shake loop is started only when the tip goes from hidden to visible, so repeat
        // results do not queue extra shake messages.
        if (AppPrefs.getInstance().getBoolean("TIP_DAILY_SIGN_SLIDE", false) || dailyRecords.size() <= 1) {
            iv_slide_tip.setVisibility(View.GONE);
        } else {
            if (iv_slide_tip.getVisibility() != View.VISIBLE && slideTipHandler != null) {
                slideTipHandler.sendEmptyMessage(0);
            }
            iv_slide_tip.setVisibility(View.VISIBLE);
        }
        // In append mode the spinners stop now. In direct mode SignPageHandler stops them later.
        if (loadMode == 0) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        // The adapter receives the whole replaced list.
        dailyAdapter.appendData(dailyRecords);
        // In direct mode the current date and index come from the adapter's data at the returned
        // currentIndex.
        if (loadMode == 1) {
            setPreviousDate(getCurrentDate());
            setCurrentDate(getDailyAdapter().getData().get(currentIndex).getDate());
            setCurrentIndex(currentIndex);
        }
        // 切换到指定页面
        Message message = Message.obtain();
        message.arg1 = currentIndex;
        loadHandler.sendMessageDelayed(message, 700);
        // Applies the same show-or-hide rule for the go-to-today button as onPageSelected, but
        // against the target index.
        int index = mPresenter.countRecords(dailyRecords, todayDate);
        // 当与今天不一样时候显示
        if (index == currentIndex && index != -1) {
            ll_goto_today.setVisibility(View.GONE);
        } else {
            ll_goto_today.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 日历列表的Item点击
     */
    @Override
    public void onItemClick(View v, int position) {
        // A calendar thumbnail jumps to its date, either instantly when that date is loaded or
        // through a sync.
        DailyCalendarThumbEntity thumbEntity = calendarThumbs.get(position);
        jumpToDate(thumbEntity.getDate());
    }

    /**
     * 日签列表的Item点击
     */
    @Override
    public void onItemClick2(View v, int position, DailyRecordViewHolder holer) {
        // The record at the clicked position drives each action below.
        DailyRecordEntity dailyRecordEntity = dailyRecords.get(position);
        // 点击事件
        if (v.getId() == R.id.ll_sign_like) {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            if (!UserSession.isLoggedIn()) {
                Config.putString("login_from", "日签点赞");
                LoginOrRegisterActivity.launch(this);
                return;
            }
            toggleLike(dailyRecordEntity);
        } else if (v.getId() == R.id.ll_sign_comment) {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            if (!UserSession.isLoggedIn()) {
                Config.putString("login_from", "日签点赞");
                LoginOrRegisterActivity.launch(this);
                return;
            }
            String articleId = TextUtils.equals("library_article", dailyRecordEntity.getSourceType()) ? dailyRecordEntity.getLibraryArticleId() : dailyRecordEntity.getArticleId();
            CommentActivity.startComment(this, articleId, dailyRecordEntity.getContentId(), dailyRecordEntity.getCatalogId(), TextUtils.equals("library_article", dailyRecordEntity.getSourceType()) ? "1" : "0");
        } else if (v.getId() == R.id.ll_sign_share || v.getId() == R.id.ll_sign_woman_share) {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            showShareDialog(dailyRecordEntity);
        }
    }

    /**
     * 生成专属展示卡片 分享内容DTO
     */
    public SignShareParams buildShareParams(DailyRecordEntity dailyRecordEntity) {
        // A null record yields null. The other fields are copied one by one, plus todayDate from
        // this activity.
        if (dailyRecordEntity == null) {
            return null;
        }
        SignShareParams params = new SignShareParams()
                .setId(dailyRecordEntity.getId())
                .setDate(dailyRecordEntity.getDate())
                .setTitle(dailyRecordEntity.getTitle())
                .setIntroduction(dailyRecordEntity.getIntroduction())
                .setDateWeekCn(dailyRecordEntity.getDateWeekCn())
                .setDateWeekEn(dailyRecordEntity.getDateWeekEn())
                .setMonth(dailyRecordEntity.getMonth())
                .setDateDay(dailyRecordEntity.getDateDay())
                .setArticleId(dailyRecordEntity.getArticleId())
                .setContentId(dailyRecordEntity.getContentId())
                .setAuthor(dailyRecordEntity.getAuthor())
                .setCatalogId(dailyRecordEntity.getCatalogId())
                .setArticleTitle(dailyRecordEntity.getArticleTitle())
                .setContentTitle(dailyRecordEntity.getContentTitle())
                .setMediaType(dailyRecordEntity.getMediaType())
                .setBackgroundImg(dailyRecordEntity.getBackgroundImg())
                .setMediaKeyFullUrl(dailyRecordEntity.getMediaKeyFullUrl())
                .setMediaTypeEn(dailyRecordEntity.getMediaTypeEn())
                .setContentMediaTypeEn(dailyRecordEntity.getContentMediaTypeEn())
                .setShareUrl(dailyRecordEntity.getShareUrl())
                .setDateTxt(dailyRecordEntity.getDateTxt())
                .setDateYear(dailyRecordEntity.getDateYear())
                .setTodayDate(todayDate)
                .setIsWomenAct(dailyRecordEntity.getIsWomenAct())
                .setIsShareCoupon(dailyRecordEntity.getIsShareCoupon())
                .setIsWomenToday(dailyRecordEntity.getIsWomenToday())
                .setSourceType(dailyRecordEntity.getSourceType());
        return params;
    }

    /**
     * 弹出日签分享弹窗
     */
    public void showShareDialog(DailyRecordEntity item) {
        // A null record opens nothing.
        if (item == null) {
            return;
        }
        // When the record is both a women-today record and a share-coupon record ("1" for each)
        // and the user is VIP, no dialog opens.
        boolean isGetShareCoupon = TextUtils.equals("1", item.getIsWomenToday()) && TextUtils.equals("1", item.getIsShareCoupon());
        if (isGetShareCoupon && UserSession.getInstance().isVip()) {
            return;
        }
        SignShareParams params = buildShareParams(item);
        // The dialog callback sets the coupon flag on this record to "0", so a later tap on the
        // same record no longer meets the coupon condition.
        new DailySignShareDialog(this, params, () -> {
            item.setIsShareCoupon("0");
        }).show();
    }

    public Animation createShakeAnimation(int times) {
        // 移动动画
        Animation translateAnimation = new TranslateAnimation(40, 0, 0, 0);
        //设置一个巡回器;
        CycleInterpolator cycleInterpolator = new CycleInterpolator(times);
        // With times cycles of a sine curve inside 1500 ms, ANIM_COUNT of 2 gives two
        // back-and-forth swings per run.
        translateAnimation.setInterpolator(cycleInterpolator);
        translateAnimation.setDuration(1500);
        // 反转
        translateAnimation.setRepeatMode(Animation.REVERSE);
        translateAnimation.setRepeatCount(1);
        translateAnimation.setAnimationListener(animationListener);
        return translateAnimation;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateGreeting();
    }

    @SuppressLint("SetTextI18n")
    public final void updateGreeting() {
        // Skipped until the presenter and both text views exist.
        if (mPresenter == null || tv_time_wish == null || tv_wish == null) {
            return;
        }
        // Values 0, 1 and 2 pick the morning, noon and night greetings; any other value leaves the
        // texts unchanged.
        int timeType = mPresenter.getRecordCount();
        switch (timeType) {
            case 0:
                tv_time_wish.setText("早安");
                tv_wish.setText("Good Day");
                break;
            case 1:
                tv_time_wish.setText("午安");
                tv_wish.setText("Good Day");
                break;
            case 2:
                tv_time_wish.setText("晚安");
                tv_wish.setText("Good Night");
                break;
        }
    }

    /**
     * 接受到了播放器播放状态后，修改日签状态
     */
    @SuppressLint("AutoDispose")
    public void subscribePlayerState() {
        // Listens on bus channel 1. DROP discards events while the consumer is still busy, events
        // are handled on the main thread, and the consumer holds the activity only weakly.
        playerStateDisposable = RxBus.getInstance().toObservable(1, UpdataPlayerStateMsg.class)
                .toFlowable(BackpressureStrategy.DROP).observeOn(AndroidSchedulers.mainThread()).subscribe(new PlayerStateConsumer(this));
    }

    /**
     * 监听到登录事件后重新加载当前日签
     */
    public final void subscribeLoginEvent() {
        // Each login-success event reloads the current date through reloadOnLogin on the main
        // thread; errors are printed, not rethrown.
        loginSubscription = io.galvafen.library.rx.bus.RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(this::reloadOnLogin)
                .subscribe(Actions.empty(), RxActions.printThrowable(""));
    }

    /**
     * 重新加载今天的日签
     */
    private void reloadTodayData() {
        // Bound to the record state layout's reload action: it resets to today and syncs in direct
        // mode.
        if (isDestroyed()) {
            return;
        }
        currentDate = todayDate;
        loadMode = 1;
        mPresenter.syncDailyRecords(currentDate, dailyRecords, true, false);
    }


    /**
     * Used as the like request's completion action; skipped once the activity is destroyed.
     */
    private void hideLoadingSafely() {
        if (isDestroyed()) {
            return;
        }
        hideMaterLoading();
    }

    /**
     * Used as the like request's error action; the throwable is only printed by the subscriber.
     */
    private void hideLoadingOnError(Throwable throwable) {
        if (isDestroyed()) {
            return;
        }
        hideMaterLoading();
    }

    public void toggleLike(DailyRecordEntity item) {
        // The liked state, date and count are captured before the request, so the update
        // afterwards works from the values the user saw.
        final String isLiked = item.getIsLiked();
        final String date = item.getDate();
        final String originalLikeCount = item.getLikeCount();
        int parsedIsLike;
        // A null or non-numeric liked flag counts as not liked.
        try {
            parsedIsLike = Integer.parseInt(isLiked);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            parsedIsLike = 0;
        }
        final int isLike = parsedIsLike;
       // Sends rating 2 when the record is currently liked and 1 otherwise. The loading dialog
       // shows on subscribe and hides on completion or error, and updateLikeState runs on the main
       // thread for each emission.
       likeSubscription = MemberRepository.submitRating(item.getId(), isLike == 1 ? 2 : 1)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .doOnSubscribe(this::showLoadingSafely)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(o -> updateLikeState(originalLikeCount, isLike, date, o))
                .doOnCompleted(this::hideLoadingSafely)
                .doOnError(this::hideLoadingOnError)
                .subscribe(Actions.empty(), RxActions.printThrowable("--addSupports--"));
    }

    private void showLoadingSafely() {
        if (isDestroyed()) {
            return;
        }
        showMaterLoading(this, R.string.loading);
    }

    private void loadCalendarPage() {
        mPresenter.updateDailyRecord(calendarPage, "");
    }

    private void updateLikeState(String originalLikeCount, int isLike, String date, Object ignored) {
        if (isDestroyed()) {
            return;
        }
        // A non-numeric count counts as 0. For example, liked with "5" gives "4" and "0"; liked
        // with "0" keeps "0"; not liked with "abc" gives "1" and "1".
        int likeCount = 0;
        try {
            likeCount = Integer.parseInt(originalLikeCount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String newLikeCount = originalLikeCount;
        String newIsLike;
        if (isLike == 1) {
            // 点赞数为0时保留原值
            if (likeCount > 0) {
                newLikeCount = String.valueOf(likeCount - 1);
            }
            newIsLike = "0";
        } else {
            newLikeCount = String.valueOf(likeCount + 1);
            newIsLike = "1";
        }
        try {
            DailySignAdapter dailySignAdapter = getDailyAdapter();
            if (dailySignAdapter == null) {
                return;
            }
            List<DailyRecordEntity> dailyRecordEntities = dailySignAdapter.getData();
            // The record is found by date in the adapter's data, not by position, so a list
            // replaced during the request still gets the right item or none.
            int recordIndex = mPresenter.countRecords(dailyRecordEntities, date);
            if (recordIndex >= 0 && recordIndex < dailyRecordEntities.size()) {
                DailyRecordEntity updatedEntity = dailyRecordEntities.get(recordIndex);
                if (updatedEntity != null) {
                    updatedEntity.setLikeCount(newLikeCount);
                    updatedEntity.setIsLiked(newIsLike);
                    // The "ok" payload asks for a partial rebind of that one page.
                    dailySignAdapter.notifyItemChanged(recordIndex, "ok");
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void loadPreviousPage(RefreshLayout event) {
        // Append mode anchored on firstDate, the head of the current list, with the third argument
        // true.
        loadMode = 0;
        tv_refresh_footer.setText("- 数据请求中 -");
        mPresenter.syncDailyRecords(firstDate, dailyRecords, true, false);
    }

    /**
     * Does nothing; footer release work lives in onFooterReleased.
     */
    private static void ignoreRefresh(RefreshLayout event) {

    }

    /**
     * On an empty list no thumb date is sent. The date of the last thumb is sent along with the
     * next page number.
     */
    private void loadNextPage(RefreshLayout event) {
        int calendarSize = calendarThumbs.size();
        DailyCalendarThumbEntity thumbEntity = calendarSize > 0 ? calendarThumbs.get(calendarSize - 1) : null;
        String lastTime = thumbEntity != null ? thumbEntity.getDate() : "";
        // Uses the date of the last thumbnail loaded, or an empty string when none are loaded.
        calendarPage++;
        mPresenter.updateDailyRecord(calendarPage, lastTime);
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public DailySignAdapter getDailyAdapter() {
        return dailyAdapter;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setPreviousDate(String previousDate) {
        this.previousDate = previousDate;
    }

    public MyStateLayout getDateStateLayout() {
        return date_state_layout;
    }

    public int getLoadMode() {
        return loadMode;
    }

    public View getCalendarLayout() {
        return ll_calender;
    }

    public View getGotoHistoryView() {
        return ll_goto_history;
    }

    public View getGotoTodayView() {
        return ll_goto_today;
    }

    public View getCalendarTakeBackView() {
        return ll_calendar_take_back;
    }

    public SmartRefreshHorizontal getDateRefreshLayout() {
        return refreshLayout;
    }

    public SlideTipHandler getSlideTipHandler() {
        return slideTipHandler;
    }

    public ImageView getSlideTipImage() {
        return iv_slide_tip;
    }

    public boolean isCalendarLoaded() {
        return calendarLoaded;
    }

    /**
     * Null or empty dates are ignored; anything else goes through jumpToDate.
     */
    public void showDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return;
        }
        jumpToDate(date);
    }

    /**
     * 初始化日历列表
     */
    public final void initCalendarList() {
        calendarAdapter = new DailyCalendarAdapter(this);
        // Two-column vertical grid. Items whose view type is 1 span both columns, and every other
        // item takes one column.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        rv_calendar_list.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (calendarAdapter.getItemViewType(position) == 1) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        rv_calendar_list.setAdapter(calendarAdapter);
    }

    /**
     * 初始化日签列表
     */
    public final void initDailyPager() {
        dailyAdapter = new DailySignAdapter(this);
        // Keeps up to five pages on each side of the current one bound, so nearby holders stay
        // findable in onPageSelected.
        vp_daily.setOffscreenPageLimit(5);
        vp_daily.setAdapter(dailyAdapter);
    }

    public final void loadInitialRecords() {
        // With no anchor date nothing is requested and the state layout stays as it was.
        if (TextUtils.isEmpty(currentDate)) {
            return;
        }
        // The list is cleared and the loading state shown before a direct-mode sync of
        // currentDate.
        dailyRecords.clear();
        date_state_layout.showLoading();
        loadMode = 1;
        mPresenter.syncDailyRecords(currentDate, dailyRecords, true, false);
    }

    public ViewPager2 getDailyPager() {
        return vp_daily;
    }

    @Override
    public String getLinkUrl() {
        // Deep link for the page shown, built from currentDate.
        return "exampleapp://today-topic?date=" + currentDate;
    }

    @Override
    public synchronized void showError() {
        // Only re-enables the three navigation buttons; state layouts and spinners are left as
        // they are.
        ll_goto_history.setEnabled(true);
        ll_goto_today.setEnabled(true);
        ll_calendar_take_back.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        // A running shake is cancelled first so SlideTipAnimationListener does not queue another
        // one.
        if (iv_slide_tip != null) {
            Animation slideAnimation = iv_slide_tip.getAnimation();
            if (slideAnimation != null) {
                try {
                    slideAnimation.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // All three subscriptions are ended so no bus or network callback reaches the activity
        // after this.
        if (loginSubscription != null && !loginSubscription.isUnsubscribed()) {
            loginSubscription.unsubscribe();
        }
        if (playerStateDisposable != null && !playerStateDisposable.isDisposed()) {
            playerStateDisposable.dispose();
        }
        if (likeSubscription != null && !likeSubscription.isUnsubscribed()) {
            likeSubscription.unsubscribe();
        }
        // Drops the queued 700 ms page move and the 1 s shake messages. The 500 ms post from
        // SignPageHandler instead checks isDestroyed itself.
        if (loadHandler != null) {
            loadHandler.removeCallbacksAndMessages(null);
        }
        if (slideTipHandler != null) {
            slideTipHandler.removeCallbacksAndMessages(null);
        }
        loginSubscription = null;
        playerStateDisposable = null;
        likeSubscription = null;
        loadHandler = null;
        slideTipHandler = null;
        super.onDestroy();
    }

    public static class PlayerStateConsumer implements Consumer<UpdataPlayerStateMsg> {
        /**
         * Weak reference, so the bus subscription does not keep a finished activity alive.
         */
        public WeakReference<TodaySignActivity> activityRef;

        public PlayerStateConsumer(TodaySignActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(UpdataPlayerStateMsg msg) {
            try {
                if (activityRef != null && activityRef.get() != null && !activityRef.get().isDestroyed()) {
                    // 当备份的id和contentId为空，不修改状态
                    if (msg == null || msg.getContentId() == null || msg.getArticleId() == null) {
                        return;
                    }
                    UpdataPlayerStateMsg.Type playing = UpdataPlayerStateMsg.Type.Player_Playing;
                    // 切换至当前节点
                    if (msg.getState() == playing && TextUtils.equals("0", msg.getContentType())
                            && (!msg.getContentId().equals(DailyRecordViewHolder.currentPlayingContentId)
                            || !msg.getArticleId().equals(DailyRecordViewHolder.currentPlayingArticleId))
                            && TextUtils.equals("0", msg.getContentType())) {
                        DailyRecordViewHolder.currentPlayingContentId = msg.getContentId();
                        DailyRecordViewHolder.currentPlayingArticleId = msg.getArticleId();
                        DailyRecordViewHolder.currentPlayerState = msg.getState();
                    } else if (msg.getState() != playing && TextUtils.equals("0", msg.getContentType())) {
                        DailyRecordViewHolder.currentPlayingArticleId = "";
                        DailyRecordViewHolder.currentPlayingContentId = "";
                    }
                }
            } catch (Exception e) {
                // Exceptions are printed here so a bad event does not end the bus subscription.
                e.printStackTrace();
            }
        }
    }

    private void reloadOnLogin(Object ignored) {
        if (isDestroyed()) {
            return;
        }
        // Shows loading and re-syncs currentDate in direct mode with the last flag true.
        date_state_layout.showLoading();
        loadMode = 1;
        mPresenter.syncDailyRecords(currentDate, dailyRecords,
                Long.parseLong(currentDate) < Long.parseLong(currentDate), true);
    }

    public final boolean isDateAfter(String date1, String date2) {
        // Empty or non-numeric inputs count as 0, so isDateAfter(x, "") is true for any positive
        // numeric x. yyyyMMdd strings compare by calendar order, because a later day gives a
        // larger number.
        int d1 = 0;
        int d2 = 0;
        if (!TextUtils.isEmpty(date1)) {
            try {
                d1 = Integer.parseInt(date1);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(date2)) {
            try {
                d2 = Integer.parseInt(date2);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return d1 > d2;
    }

    public static class SlideTipHandler extends Handler {
        public WeakReference<TodaySignActivity> activityRef;

        public SlideTipHandler(TodaySignActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Each message starts one shake of ANIM_COUNT cycles on the tip image, unless the
            // activity is gone or destroyed.
            if (activityRef != null && activityRef.get() != null) {
                TodaySignActivity activity = activityRef.get();
                if (activity.isDestroyed()) {
                    return;
                }
                activity.getSlideTipImage().startAnimation(activity.createShakeAnimation(ANIM_COUNT));
            }
        }
    }

    public static class SlideTipAnimationListener implements Animation.AnimationListener {
        public WeakReference<TodaySignActivity> activityRef;

        public SlideTipAnimationListener(TodaySignActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // When a shake ends, the next one is queued 1000 ms later until the seen flag is
            // stored. This closes the loop with SlideTipHandler.
            if (animation == null) {
                return;
            }
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            TodaySignActivity activity = activityRef.get();
            // On a destroyed activity the animation is cancelled and nothing more is queued.
            if (activity.isDestroyed()) {
                try {
                    animation.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            if (AppPrefs.getInstance().getBoolean("TIP_DAILY_SIGN_SLIDE", false)) {
                return;
            }
            SlideTipHandler handler = activity.getSlideTipHandler();
            if (handler != null) {
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            if (animation == null) {
                return;
            }
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            TodaySignActivity activity = activityRef.get();
            // Cancels only when the activity is destroyed and the animation reports it has not
            // started.
            if (activity.isDestroyed() && !animation.hasStarted()) {
                animation.cancel();
            }
        }
    }

    public static class SignPageHandler extends Handler {
        public WeakReference<TodaySignActivity> activityRef;

        public SignPageHandler(TodaySignActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            TodaySignActivity activity = activityRef.get();
            if (activity.isDestroyed()) {
                return;
            }
            // Runs on the main thread 700 ms after showDailyRecords, with the target index in
            // arg1.
            View calendarLayout = activity.getCalendarLayout();
            // Append mode: the adapter is refreshed and the pager moves at once. A negative arg1
            // skips the move, and a null item at that index stops the handler before the buttons
            // are re-enabled.
            if (activity.getLoadMode() == 0) {
                activity.getDailyAdapter().notifyDataSetChanged();
                if (msg.arg1 >= 0) {
                    DailyRecordEntity currentItem = activity.getDailyAdapter().getData().get(msg.arg1);
                    if (currentItem == null) {
                        return;
                    }
                    activity.setPreviousDate(activity.getCurrentDate());
                    activity.setCurrentDate(currentItem.getDate());
                    activity.setCurrentIndex(msg.arg1);
                    activity.getDailyPager().setCurrentItem(msg.arg1, false);
                }
                // The content is shown and the calendar closed after a jump or an earlier-page
                // load.
                activity.getDateStateLayout().showContent();
                if (calendarLayout != null) {
                    calendarLayout.setVisibility(View.GONE);
                }
            } else {
                // Direct mode: the spinners stop now, and the page refresh and move run 500 ms
                // later through refreshPageAndHide.
                activity.getDateRefreshLayout().finishRefresh();
                activity.getDateRefreshLayout().finishLoadMore();
                int itemPosition = msg.arg1;
                activity.getDateRefreshLayout().postDelayed(() -> refreshPageAndHide(activity, itemPosition, calendarLayout), 500);
            }
            // Every path that gets this far re-enables the three navigation buttons.
            View calendarOpenView = activity.getGotoHistoryView();
            View backTodayView = activity.getGotoTodayView();
            View calendarTakeBackView = activity.getCalendarTakeBackView();
            if (calendarOpenView != null) {
                calendarOpenView.setEnabled(true);
            }
            if (backTodayView != null) {
                backTodayView.setEnabled(true);
            }
            if (calendarTakeBackView != null) {
                calendarTakeBackView.setEnabled(true);
            }
        }

        public static void refreshPageAndHide(TodaySignActivity activity, int position, View calendarLayout) {
            // The activity may have been destroyed during the 500 ms delay, so it is checked again
            // before touching views.
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            activity.getDailyAdapter().notifyDataSetChanged();
            // The pager moves without animation to the index captured when the message arrived.
            activity.getDailyPager().setCurrentItem(position, false);
            activity.getDateStateLayout().showContent();
            if (calendarLayout != null) {
                calendarLayout.setVisibility(View.GONE);
            }
        }
    }
}
