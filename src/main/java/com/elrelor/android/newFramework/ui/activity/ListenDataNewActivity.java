/*
 * Runs a listening-statistics screen: a collapsible header with avatar, cover, VIP flag, banner
 * and listening totals above a two-page ViewPager whose fragments show the lists. initViews finds
 * the views, initWidget builds the refresh header and pager and then wires listeners, and initData
 * registers this instance in the static fragmentRegistry under its hashCode, where hosted
 * fragments add themselves to be told to reload by notifyFragments. Per-tab data arrives through
 * onDataChanged, which waits until both tab indexes have reported, and through showListenUpdated
 * or showListenDetail; all of them end in bindUserData or bindActData. ScrollableLayout scroll
 * events feed onScrollChanged, which turns scrollY over the max scroll into a 0..1 ratio that
 * blends title bar, icon and status bar colors. The max scroll is header height minus title bar
 * height, recomputed after layout changes, and each recomputation also asks the presenter to
 * loadListenDetail.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.ScreenUtils2;
import app.util.SystemUiUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.router.WebViewHelper;

import app.anim.ScrollAnimator;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.ListenActData;
import com.elrelor.android.entity.ListenUserDataEntity;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.model.bean.ListenDataBean;
import com.elrelor.android.newFramework.ui.dialog.CommonBottomShareDialog;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.elrelor.android.newFramework.widget.ShadowImageView;
import com.elrelor.android.newFramework.widget.SpanTextView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.share3.ListenShareDialog;

import com.bumptech.glide.request.target.CustomTarget;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.gyf.immersionbar.ImmersionBar;

import io.galvafen.library.ui.activity.SkinActivity;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import app.presenter.ListenPresenter;

import app.contract.ListenContract;

import app.config.ListenCallbackUtil;
import app.config.ListenCallback;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.OnScrollChangedListener;


import app.card.OptionSelectListener;
import app.card.CheckableState;
import app.card.LabelProvider;

import app.adapter.ListenDataAdapter2;
import app.adapter.TabPagerAdapter;

import app.common.AppUtils;


import ru.noties.scrollable.ScrollableLayout;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import com.bumptech.glide.request.transition.Transition;

@SuppressLint("NonConstantResourceId")
public class ListenDataNewActivity extends BaseMVPActivity<ListenContract.Presenter> implements ListenContract.View2, OnScrollChangedListener, CanScrollVerticallyDelegate, CheckableState, ListenCallback {

    /**
     * Paging position for the list requests; onReload sets it back to 1 before notifying
     * fragments.
     */
    public int page = 1;
    /**
     * Total passed to the last bindUserData call. Zero hides the share icon and makes onShareClick
     * return early; bindListenTime shows it as the program count.
     */
    public int totalCount;
    /**
     * 是否保持监听布局变化
     */
    public boolean keepLayoutListening;
    /**
     * 注册key
     */
    public String registryKey = "";
    /**
     * Background image taken from the index-1 entity when it has data, and copied in onDataChanged
     * onto an index-0 entity that has none.
     */
    public String backgroundImg;

    public ScrollableLayout scrollLayout;//主体布局
    public ConstraintLayout rootLayout;
    public ConstraintLayout headerLayout;
    /**
     * Set by computeMaxScroll to the title bar height, passed to the presenter and returned by
     * getListenViewState.
     */
    public int headerOffset = 0;//头部AppBar的偏移量
    public ImageView coverView, maskView, headView;//背景
    public TextView nameView;//昵称
    public ShadowImageView memberFlagView;//会员标志
    /**
     * Stays true until onDataChanged sees an entity with data in a full round. It picks the mask
     * visibility, clears the title on page changes, selects the empty layout in bindUserData and
     * is passed to every fragment by notifyFragments.
     */
    public boolean isEmptyResult = true;//返回的数据是否是空的
    /**
     * The first bindUserData with a positive total writes the listening time at once; later ones
     * fade the second layout and write it when the fade-out ends. Cleared at the end of every
     * bindUserData.
     */
    public boolean firstBind = true;//是否是第一次绑定数据
    public SmartRefreshLayout refreshLayout;//刷新加载控件

    public View titleBar, systemBarView;//标题栏，状态栏
    public TextView titleView, watchOutAllView;//标题，看看大家都听什么
    public ImageView backView, shareIcon, stateBackIcon;//返回按钮、分享图标、错误页的图标

    public View firstSection, secondSection;//第一部分布局，第二部分布局
    public TextView listenTotalTip;//收听总数提示
    public TextView hourView, minuteView;//收听时长数值
    public TextView hourUnitView, minuteUnitView;//收听时长单位
    public TextView contentTipView, contentCountView, contentUnitView;//收听节目
    public TextView wordView;//描述文字
    /**
     * Per-tab entities keyed by getIndex(). onDataChanged collects them until two distinct indexes
     * are present, then empties the table, so each round needs two fresh reports. A repeated index
     * overwrites the earlier entry and does not complete a round.
     */
    public final Hashtable<Integer, ListenUserDataEntity> userEntities = new Hashtable<>();

    public RadioButton rb1Button, rb2Button;
    public MyStateLayout stateLayout;//状态布局
    public SpanTextView listenWordView;//横幅
    public View listenWordGroup;//横幅外部容器

    public RadioGroup topRadioGroup;
    public View secondLayout, emptyMaskView;
    public ViewPager contentPager;
    public TabPagerAdapter pagerAdapter;

    /**
     * Set through setEnabledValue. While true, a pull-to-refresh only finishes the refresh and
     * load-more animations and does not notify fragments.
     */
    public boolean hasNoMore;
    /**
     * Set to true before fragments are notified to reload; read and written through isCheckedState
     * and setCheckedValue.
     */
    public boolean loadingFlag;
    /**
     * Fraction of the max scroll, 0 at the top and 1 when the header is fully collapsed; withAlpha
     * and the color blends use it.
     */
    public float scrollRatio = 0f;
    /**
     * 滚动进度比例
     */
    public float scrollProgress;

    public CommonBottomShareDialog shareDialog;
    public ListenUserDataEntity userEntity;
    /**
     * Created at most once by observeLayoutChange, because the field is never reset to null;
     * onDestroy removes it from the root layout.
     */
    public View.OnLayoutChangeListener layoutChangeListener;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context, start
     * this screen.
     */
    public static void open(@NonNull Context context) {
        Intent xlIntent = new Intent(context, ListenDataNewActivity.class);
        xlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(xlIntent);
    }

    /* ===================================<< fragment布局 >>=======================================*/
    /**
     * fragment类集合
     */
    public static final Hashtable<String, Vector<OptionSelectListener>> fragmentRegistry = new Hashtable<>();

    /**
     * 注册到Activity中，手动注销,等同关联fragment
     *
     * @param listener
     */
    public static void registerFragment(@Nullable OptionSelectListener listener) {
        // Null listeners and listeners that are not Fragments are ignored.
        if (listener == null) {
            return;
        }
        if (!(listener instanceof Fragment)) {
            return;
        }
        Fragment fragment = (Fragment) listener;
        Activity activity = fragment.getActivity();
        // Only fragments hosted by this activity class are accepted, and never while the host is
        // finishing or destroyed.
        if (!(activity instanceof ListenDataNewActivity)) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The key is the host's hashCode as a string, the same value registerActivity stores in
        // registryKey, so notifyFragments on that instance reaches these listeners.
        String key = "" + activity.hashCode();
        // A fragment may register before registerActivity has run, so the list is created here
        // when the key is absent.
        if (!fragmentRegistry.containsKey(key)) {
            Vector<OptionSelectListener> listeners = new Vector<>();
            listeners.add(listener);
            fragmentRegistry.put(key, listeners);
        } else {
            Vector<OptionSelectListener> listeners = fragmentRegistry.get(key);
            if (listeners == null) {
                listeners = new Vector<>();
            }
            // The contains check stops a second registration of the same fragment from making it
            // receive each notification twice.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
            fragmentRegistry.put(key, listeners);
        }
    }

    /**
     * 从Activity中注销，等同取消关联fragment
     *
     * @param listener
     */
    public static void unregisterFragment(@Nullable OptionSelectListener listener) {
        if (listener == null) {
            return;
        }
        if (!(listener instanceof Fragment)) {
            return;
        }
        Fragment fragment = (Fragment) listener;
        Activity activity = fragment.getActivity();
        // Unlike registration, any host activity is accepted here. When the host is finishing or
        // destroyed the call returns, and the whole list is dropped by unregisterActivity in
        // onDestroy.
        if (activity == null) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        String key = "" + activity.hashCode();
        if (fragmentRegistry.containsKey(key)) {
            Vector<OptionSelectListener> listeners = fragmentRegistry.get(key);
            if (listeners != null && !listeners.isEmpty()) {
                listeners.remove(listener);
            }
        }
    }

    /* ===================================<< end >>===============================================*/

    @Override
    public int getLayoutId() {
        return R.layout.activity_listen_data_new;
    }

    /**
     * Debounced so a quick double tap does not call finish twice.
     */
    private void onBackClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        finish();
    }

    /**
     * Builds the share sheet from the current page's adapter data. It needs a bound user entity, a
     * RecyclerView with a ListenDataAdapter2 on the visible page, a non-zero total and at least
     * one row that is not the footer.
     */
    public final void onShareClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (userEntity == null) {
            return;
        }
        View view = getCurrentRecyclerView();
        if (!(view instanceof RecyclerView)) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) view;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(adapter instanceof ListenDataAdapter2)) {
            return;
        }
        ListenDataAdapter2 listenAdapter = (ListenDataAdapter2) adapter;
        if (totalCount == 0) {
            return;
        }
        List<ListenDataBean> beans = listenAdapter.getData();
        if (beans == null || beans.isEmpty()) {
            return;
        }
        int size = beans.size();
        // With a list of just the footer, size is 1 and the method returns; a list of one item
        // plus the footer has size 2 and goes on.
        if (beans.get(size - 1).isFooter() && size == 1) {
            //无数据
            return;
        }
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // A dialog that is showing is dismissed, given content built from the current rows and
        // tab, and shown again. When none exists or it is hidden, a new dialog replaces the field.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
            shareDialog.setShareText(userEntity.getShareUrl())
                    .setContent(new ListenShareDialog(ListenDataNewActivity.this, userEntity, beans, totalCount, currentTab));
        } else {
            shareDialog = new CommonBottomShareDialog(this, new ListenShareDialog(ListenDataNewActivity.this, userEntity, beans, totalCount, currentTab));
            shareDialog.setShareText(userEntity.getShareUrl());
        }
        shareDialog.show();
    }

    private void onStateBackClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        finish();
    }


    /**
     * Runs from the state layout's reload action. It stops any pending load-more, restarts at page
     * 1 and asks every registered fragment to load again.
     */
    private void onReload() {
        if (stateLayout == null) {
            return;
        }
        if (isDestroyed()) {
            return;
        }
        // refreshLayout is not null-checked; initViews must have run before a reload can fire.
        refreshLayout.finishLoadMore();
        page = 1;
        loadingFlag = true;
        notifyFragments();
    }

    /**
     * When hasNoMore is set, both animations are stopped at once, because no fragment is told to
     * load and so none would end them.
     */
    private void onRefresh(RefreshLayout refreshEvent) {
        if (hasNoMore) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            return;
        }
        loadingFlag = true;
        notifyFragments();
    }

    private void onHotContentClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        ContentRankActivity.start(this, "content", "热门节目");
    }

    /**
     * Opens the purchase page for the user's VIP type. The URL comes from AppPrefs under
     * "VIP_BUY_LXJTRIAL365", or "VIP_BUY_LXJ365" when the type equals "lixiangjia". An empty type
     * or an empty stored URL does nothing.
     */
    private void onVipBuyClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        Context context = v.getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (userEntity == null) {
            return;
        }
        String vipType = userEntity.getVipType();
        if (TextUtils.isEmpty(vipType)) {
            return;
        }
        String url = AppPrefs.getInstance().getString("VIP_BUY_LXJTRIAL365");
        if (TextUtils.equals("lixiangjia", vipType)) {
            url = AppPrefs.getInstance().getString("VIP_BUY_LXJ365");
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        WebViewHelper.openNativeUrl(activity, url);
    }

    /**
     * Page index, 0 or 1, of the selected tab. It picks the entity shown in onDataChanged, the
     * title, the wording in bindListenTime and the content of the share dialog.
     */
    public int currentTab;

    /**
     * Radio button ids map to pages 0 and 1. The pager's onPageSelected checks the matching button
     * back, and RadioGroup.check on the id that is already checked does not fire this listener
     * again, so the two do not loop.
     */
    private void onTabChecked(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb1) {
            currentTab = 0;
            contentPager.setCurrentItem(0);
        } else if (checkedId == R.id.rb2) {
            currentTab = 1;
            contentPager.setCurrentItem(1);
        }
    }

    /**
     * Sizes the banner background from the screen width. With a 1080 px screen: ownerWidth =
     * (int)(1080 × 0.5521628) = 596, w = (int)(596 × 1.6) = 953, height = (int)(953 × 0.64964026)
     * = 619. The header height changes with it, so the max scroll is recomputed afterwards.
     */
    private void updateBannerSize() {
        // bindActData posts this method before it makes the banner group visible; the posted call
        // runs later and sees VISIBLE.
        if (listenWordGroup.getVisibility() != View.VISIBLE) {
            return;
        }
        float rate = 0.5521628f;
        int width = ScreenUtils2.getScreenWidth(AppContext.getInstance());
        int ownerWidth = (int) (width * rate);
        ViewGroup.LayoutParams params = bgTipsView.getLayoutParams();
        final float factor = 1.6f;
        int w = (int) (ownerWidth * factor);
        float bmH = 0.64964026f;
        params.width = w;
        params.height = (int) (w * bmH);
        bgTipsView.setLayoutParams(params);
        scheduleMaxScroll();
    }

    /**
     * Opens the banner's link in the in-app web view, skipping fast repeat taps, empty URLs and a
     * finishing or destroyed screen.
     */
    private void onActClick(final ListenActData actData, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(actData.getUrl())) {
            return;
        }

        if (isFinishing() || isDestroyed()) {
            return;
        }
        WebViewHelper.openNativeUrl((Activity) v.getContext(), actData.getUrl());
    }

    /* ===================================<< 颜色相关 >>===============================================*/
    //隐藏状态时颜色
    @ColorInt
    public int transparentColor;
    //显示状态时颜色
    @ColorInt
    public int titleBgColor;
    //隐藏时图标颜色
    @ColorInt
    public int darkTintColor;
    //显示时图标颜色
    public int darkTextColor;
    //图标颜色
    @ColorInt
    public int iconTint;
    //状态栏颜色
    @ColorInt
    public int barColor;

    //部分区域间距
    public int topPadding, bottomPadding;

    /**
     * Refills the palette used by applyScrollProgress. Only titleBgColor differs between night and
     * day; the other three colors are the same in both.
     */
    public void updateColors(boolean night) {
        if (night) {
            transparentColor = getResources().getColor(R.color.transparent, null);
            titleBgColor = app.common.ResourceUtils.getColor(R.color.a111111);
            darkTintColor = getResources().getColor(R.color.color_bg_333333, null);
            darkTextColor = getResources().getColor(R.color.color_bg_333333, null);
        } else {
            transparentColor = getResources().getColor(R.color.transparent, null);
            titleBgColor = getResources().getColor(R.color.color_bg_FBFBFB, null);
            darkTintColor = getResources().getColor(R.color.color_bg_333333, null);
            darkTextColor = getResources().getColor(R.color.color_bg_333333, null);
        }
    }



    public View getListenContainer() {
        return null;
    }

    /*===================================<< 滚动相关 >>=============================================*/

    public void scrollTargetBy(int dx, int dy) {
        if (getListenContainer() == null) {
            return;
        }
        ScrollAnimator.onScroll(getListenContainer(), dx, dy);
    }

    /**
     * ScrollableLayout asks this to learn whether the visible page's list can still scroll in the
     * given direction. With no page view yet it gets false.
     */
    @Override
    public boolean canScrollVertically(final int direction) {
        View recyclerView = getCurrentRecyclerView();
        if (recyclerView == null) {
            return false;
        }
        return recyclerView.canScrollVertically(direction);
    }

    @Override
    public void onScrollChanged(int scrollY, int oldY, int maxY) {
        // onScrollChanged passes null here, so this call returns at once.
        updateRefreshEnabled(scrollY, null);
        // The pager pages are not given scroll values through this call when getListenContainer
        // returns null.
        scrollTargetBy(maxY, scrollY);
        if (oldY == scrollY) {
            //没变化，不处理
            return;
        }
        // Example: scrollY 150 with maxY 300 gives 0.5. A maxY of 0, before the header is
        // measured, gives 0 instead of dividing by zero.
        float ratio = maxY == 0 ? 0f : Math.abs((float) scrollY / maxY);
        scrollRatio = ratio;
        scrollProgress = ratio;
        applyScrollProgress(ratio);
    }

    /**
     * While the passed layout is refreshing and the content is scrolled, this activity's refresh
     * is turned off. At scrollY 0 it is turned back on, and away from the top the passed layout
     * itself is disabled.
     */
    public void updateRefreshEnabled(int scrollY, SwipeRefreshLayout refreshLayout) {
        if (refreshLayout == null) {
            return;
        }
        boolean refreshing = refreshLayout.isRefreshing();
        if (refreshing && scrollY != 0) {
            ListenDataNewActivity.this.refreshLayout.setEnableRefresh(false);
        }
        if (scrollY == 0 && !refreshLayout.isEnabled()) {
            ListenDataNewActivity.this.refreshLayout.setEnableRefresh(true);
            return;
        }
        if (scrollY != 0 && refreshLayout.isEnabled()) {
            //禁用刷新
            refreshLayout.setEnabled(false);
        }
    }

    /*===================================<< 请求相关 >>=============================================*/

    @Override
    public ListenContract.Presenter bindPresenter() {
        return new ListenPresenter();
    }

    @Override
    public void processLogic() {
        super.processLogic();

    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void showListenDone() {

    }




    @Override
    public void complete() {

    }




    @Override
    public void showError() {

    }






    /**
     * The CheckableState methods map onto loadingFlag, so a caller can read or clear the loading
     * mark.
     */
    @Override
    public boolean isCheckedState() {
        return loadingFlag;
    }


    @Override
    public int getListenViewState() {
        // Returns headerOffset, the title bar height found by the last computeMaxScroll.
        return headerOffset;
    }

    @Override
    public void setCheckedValue(boolean checkedValue) {
        loadingFlag = checkedValue;
    }

    @Override
    public void showListenStart() {
        // The tab's fragment calls this once its page is shown (finishLoading), so the content shows.
        stateLayout.showContent();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showListenDetail(final ListenUserDataEntity entity, ListenDataBean listenDataBean, int totalCount) {
        Log.v("aptx", "responseListenHeadAct1");
        // The entity's own background image becomes the cover, and the totalCount argument
        // replaces the field.
        bindUserData(entity, entity.getBackgroundImg(), totalCount);
    }

    @Override
    public void showListenError(Exception e) {
        // Load errors and refresh requests both show the error page, whose back icon closes the
        // screen.
        stateLayout.showError();
    }

    @Override
    public void showListenRefresh() {
        stateLayout.showError();
    }

    @Override
    public void showListenSaved() {

    }

    @Override
    public void showListenEmpty() {
        stateLayout.showEmpty();
    }

    @Override
    public void showListenCleared() {
        // Stops the load-more animation without changing any data.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showListenCount(int visibility) {
        // Shows or hides the error page's back icon.
        stateBackIcon.setVisibility(visibility);
    }

    @Override
    public void showListenFollow(boolean loading) {

    }

    @Override
    public void showListenList(List<ListenDataBean> list, int index, int page, int total) {

    }

    @Override
    public void onDataRefreshed(ListenUserDataEntity entity, ListenDataBean listenDataBean, int totalCount) {
        // Goes through showListenUpdated, so the banner is rebuilt and a layout observer is
        // installed.
        showListenUpdated(entity, listenDataBean, totalCount);
    }


    @Override
    public void setEnabledValue(boolean enabledValue) {
        // The value stored here is hasNoMore, which onRefresh reads.
        hasNoMore = enabledValue;
    }


    @Override
    public boolean isEnabledValue() {
        return hasNoMore;
    }

    @Override
    public void showListenToggle(boolean toggle) {
        // Lets the presenter turn pull-to-refresh on or off.
        refreshLayout.setEnableRefresh(toggle);
    }

    public boolean isListening() {
        // Returns isEmptyResult, which is true while no tab has reported data in a round.
        return isEmptyResult;
    }

    @Override
    public void initClick() {
        super.initClick();

    }

    @Override
    public void showListenFailure(Throwable e) {

    }

    /**
     * 手动计算最大滚动距离
     */
    public void updateMaxScroll() {
        // Runs from the layout listener and from posted runnables, so computeMaxScroll reads
        // heights after views have been laid out.
        computeMaxScroll();
    }

    /**
     * 计算最大滚动距离
     */
    public final void computeMaxScroll() {
        // Example: header 900 px and title bar 150 px give maxScrollY 750, so the header can
        // collapse until only a bar-high strip is left under the title bar. Before layout both
        // heights are 0 and the max scroll is 0.
        int titleBarHeight = titleBar.getHeight();
        int maxScroll = 0;
        maxScroll += titleBarHeight;
        int headerHeight = headerLayout.getHeight();
        Log.d("aptx", "headerHeight=" + headerHeight);
        scrollLayout.setMaxScrollY(headerHeight - maxScroll);
        headerOffset = maxScroll;
        // Every recomputation also asks the presenter to loadListenDetail, so each layout change
        // reported to the observer starts a new request.
        mPresenter.loadListenDetail(headerOffset);
    }

    public ViewGroup getRootLayout() {
        return this.rootLayout;
    }


    /**
     * Creates an empty listener list under this instance's hashCode. An entry made earlier by
     * registerFragment is kept, with its fragments. initData calls this before any
     * notifyFragments.
     */
    public final void registerActivity() {
        registryKey = "" + hashCode();
        if (!fragmentRegistry.containsKey(registryKey)) {
            Vector<OptionSelectListener> listeners = new Vector<>();
            fragmentRegistry.put(registryKey, listeners);
        }
    }

    @Override
    public void showListenUpdated(final ListenUserDataEntity userEntity, ListenDataBean listenDataBean, int totalCount) {
        bindActData(userEntity);
        // Posted so the observer is attached from the main queue after this call returns, and then
        // sees the layout changes caused by the new banner.
        getRootLayout().post(this::observeLayoutChange);
    }

    /**
     * Recomputes the max scroll when the root layout changes. With keepLayoutListening false, the
     * listener removes itself after the first change, and later calls return early because the
     * field stays set.
     */
    public final void observeLayoutChange() {
        if (layoutChangeListener != null) {
            return;
        }
        layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (!keepLayoutListening) {
                    v.removeOnLayoutChangeListener(this);
                }
                Log.v("aptx", "initMaxScroll");
                updateMaxScroll();
            }
        };
        getRootLayout().addOnLayoutChangeListener(layoutChangeListener);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registration runs first so that fragments attached later find this instance's key.
        super.initData(savedInstanceState);
        registerActivity();
        applyStatusBarStyle();
        ViewGroup.LayoutParams layoutParams = systemBarView.getLayoutParams();
        // Sizes the status bar placeholder to the real status bar height so the title bar starts
        // below it.
        layoutParams.height = this.getStatusBarHeight();
        systemBarView.setLayoutParams(layoutParams);
        setStatusBarDark(SkinActivity.isLocalNight);
        // Padding values kept for the empty layout in bindUserData.
        topPadding = app.common.ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_13);
        bottomPadding = app.common.ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_16);
        // Cleared so the Glide callbacks in loadCover act until onDestroy sets it again.
        beingDestroyed = false;
    }


    /**
     * Called at the end of initWidget, so every view field read here must already be set by
     * initViews.
     */
    public void initListener() {
        super.initClick();
        //点击事件
        backView.setOnClickListener(v -> onBackClick(v));
        shareIcon.setOnClickListener(v -> onShareClick(v));
        stateBackIcon.setOnClickListener(v -> onStateBackClick(v));
        stateLayout.setOnReloadingListener(this::onReload);
        refreshLayout.setOnRefreshListener(refreshEvent -> onRefresh(refreshEvent));
        watchOutAllView.setOnClickListener(v -> onHotContentClick(v));
        memberFlagView.setOnClickListener(v -> onVipBuyClick(v));
        // The activity is both the scroll listener and the delegate that reports whether the inner
        // list can scroll.
        scrollLayout.addOnScrollChangedListener(this);
        scrollLayout.setCanScrollVerticallyDelegate(this);
        topRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onTabChecked(group, checkedId));
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    topRadioGroup.check(R.id.rb1);
                } else {
                    topRadioGroup.check(R.id.rb2);
                }
                if (isEmptyResult) {
                    titleView.setText("");
                } else {
                    setTitle(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initViews() {
        // Each view field is assigned here; the other setup methods and the callbacks use them
        // without null checks.
        super.initViews();
        rootLayout = findViewById(R.id.rootView);
        refreshLayout = findViewById(R.id.just_refresh);
        scrollLayout = findViewById(R.id.scrollable_layout);
        //AppBar控件
        headerLayout = findViewById(R.id.cl_header);
        coverView = findViewById(R.id.iv_cover);
        maskView = findViewById(R.id.iv_masker);
        nameView = findViewById(R.id.tv_name);
        memberFlagView = findViewById(R.id.iv_member_flag);
        headView = findViewById(R.id.iv_head);

        systemBarView = findViewById(R.id.system_bar);
        //标题控件
        titleView = findViewById(R.id.title);
        watchOutAllView = findViewById(R.id.tv_watch_out_all);
        backView = findViewById(R.id.back);
        //主体控件
        firstSection = findViewById(R.id.cl_first);
        secondSection = findViewById(R.id.cl_second);
        listenTotalTip = findViewById(R.id.tv_listen_total_tip);
        hourView = findViewById(R.id.tv_hour);
        hourUnitView = findViewById(R.id.tv_hour_txt);
        minuteView = findViewById(R.id.tv_minute);
        minuteUnitView = findViewById(R.id.tv_minute_txt);
        contentTipView = findViewById(R.id.tv_listen_content_tip);
        contentCountView = findViewById(R.id.tv_content_tip);
        contentUnitView = findViewById(R.id.tv_listen_content_uint);
        wordView = findViewById(R.id.tv_word);
        //状态View
        stateLayout = findViewById(R.id.state_layout);
        stateBackIcon = findViewById(R.id.state_layout_back);
        shareIcon = findViewById(R.id.share);
        //第二部分
        topRadioGroup = findViewById(R.id.top_rg);
        rb1Button = findViewById(R.id.rb1);
        rb2Button = findViewById(R.id.rb2);
        secondLayout = findViewById(R.id.ll_second_layout);
        contentPager = findViewById(R.id.vp_content);
        //空布局遮罩
        emptyMaskView = findViewById(R.id.view_empty_mask);
        //标题栏
        titleBar = findViewById(R.id.cl_title_bar);
        bgTipsView = findViewById(R.id.iv_bg_tips);
        listenWordView = findViewById(R.id.listen_word);
        listenWordGroup = findViewById(R.id.gp_listen_word);
    }


    /**
     * Background behind the banner; updateBannerSize sizes it.
     */
    public ImageView bgTipsView;

    @Override
    public void initWidget() {
        super.initWidget();
        // Refresh header tinted with the primary color; load-more is off, so only pull-to-refresh
        // is used.
        MaterialHeader materialHeader = new MaterialHeader(this);
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.colorPrimary, null));
        refreshLayout.setRefreshHeader(materialHeader);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setPageCount(2);
        // An offscreen limit of 3 is more than the 2 pages, so neither page's view is dropped;
        // getCurrentRecyclerView looks pages up among the pager's children.
        contentPager.setOffscreenPageLimit(3);
        contentPager.setAdapter(pagerAdapter);

        applyTitleColor();
        // Applies the colors for a ratio of 0 (header expanded) before any scroll event arrives.
        applyScrollProgress(scrollRatio);
        initListener();
        currentTab = 0;

    }

    /**
     * 标题控件
     */
    public final void applyTitleColor() {
        Resources resources = getResources();
        if (resources == null) {
            return;
        }
        int titleColor = resources.getColor(R.color.color_txt_333333, null);
        titleView.setTextColor(withAlpha(titleColor, scrollRatio));
        //更新返回按钮的颜色
        updateBackIconTint();
    }

    /**
     * In day mode the back icon, and the share icon when visible, are tinted with a blend of two
     * colors at scrollRatio. Both colors come from the same resource, so the tint is that color at
     * any ratio. Night mode leaves them as they are.
     */
    public final void updateBackIconTint() {
        Drawable backDrawable = backView.getDrawable();
        Drawable shareDrawable = shareIcon.getDrawable();
        if (backDrawable == null) {
            return;
        }
        Resources resources = getResources();
        if (resources == null) {
            return;
        }
        int darkTintColor;
        int darkTextColor;
        if (SkinActivity.isLocalNight) {
            darkTintColor = resources.getColor(R.color.color_bg_333333, null);
            darkTextColor = resources.getColor(R.color.color_bg_333333, null);
        } else {
            darkTintColor = getResources().getColor(R.color.color_bg_333333, null);
            darkTextColor = getResources().getColor(R.color.color_bg_333333, null);
        }

        if (!SkinActivity.isLocalNight) {
            int iconColor = AppUtils.evaluateArgb(scrollRatio, darkTintColor, darkTextColor);
            backDrawable.mutate().setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
            if (shareIcon.getVisibility() == View.VISIBLE) {
                shareDrawable.mutate().setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The fade is cleared and beingDestroyed set before coverView is nulled, so Glide
        // callbacks that arrive later return early in loadCover.
        cancelFadeAnimation();
        beingDestroyed = true;
        if (coverView != null) {
            coverView.clearAnimation();
            coverView.setImageDrawable(null);
            coverView.setImageBitmap(null);
            coverView = null;
        }
        userEntities.clear();
        // Drops this instance's fragment list from the static registry.
        unregisterActivity();
        if (layoutChangeListener != null) {
            try {
                getRootLayout().removeOnLayoutChangeListener(layoutChangeListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            contentPager.clearOnPageChangeListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pagerAdapter != null) {
            // A page count of 0 followed by notifyDataSetChanged makes the pager drop its pages
            // before super.onDestroy runs.
            pagerAdapter.setPageCount(0);
            pagerAdapter.notifyDataSetChanged();
        }
        super.onDestroy();
    }

    /** 是否正在销毁 */
    public boolean beingDestroyed;

    /**
     * Removes this instance's entry from the static registry; nothing happens when
     * registerActivity never ran.
     */
    public final void unregisterActivity() {
        if (fragmentRegistry.containsKey(registryKey)) {
            Vector<OptionSelectListener> listeners = fragmentRegistry.get(registryKey);
            if (listeners != null && !listeners.isEmpty()) {
                listeners.clear();
            }
            fragmentRegistry.remove(registryKey);
        }
    }

    /**
     * 通知fragment刷新业务
     */
    public final void notifyFragments() {
        if (fragmentRegistry.containsKey(registryKey)) {
            Vector<OptionSelectListener> listeners = fragmentRegistry.get(registryKey);
            if (listeners == null || listeners.isEmpty()) {
                return;
            }
            for (OptionSelectListener listener : listeners) {
                if (listener == null) {
                    continue;
                }
                listener.onOptionSelected(contentPager.getCurrentItem(), "", isEmptyResult);
            }
        }
    }


    /**
     * Merges per-tab results. Example: index 1 arrives with data and its background is cached.
     * Index 0 arrives without data, so the round is complete; index 0 gets the cached background,
     * isEmptyResult becomes false, and the entity for currentTab is bound with its own background
     * and totalData. Both tables are then cleared.
     */
    @Override
    public void onDataChanged(ListenUserDataEntity userEntity, ListenDataBean listenDataBean, int totalCount) {
        //通知数据更新

        userEntities.put(userEntity.getIndex(), userEntity);
        // The cache is filled when the entry is stored, so the copy onto index 0 works in
        // whichever order the two indexes arrive.
        if (1 == userEntity.getIndex() && userEntity.isHasData()) {
            //缓存背景图
            backgroundImg = userEntity.getBackgroundImg();
        }
        if (userEntities.size() == 2) {

            isEmptyResult = true;
            Set<Map.Entry<Integer, ListenUserDataEntity>> entrySet = userEntities.entrySet();
            Hashtable<Integer, ListenUserDataEntity> tmpEntities = new Hashtable<>();
            Iterator<Map.Entry<Integer, ListenUserDataEntity>> iterator = entrySet.iterator();
            boolean hasData;
            while (iterator.hasNext()) {
                Map.Entry<Integer, ListenUserDataEntity> next = iterator.next();
                hasData = next.getValue().isHasData();
                tmpEntities.put(next.getKey(), next.getValue());
                // key is an Integer, so == 0 compares by unboxing, not by reference.
                if (!hasData && next.getKey() == 0) {
                    //该页数据为空，使用缓存的背景图
                    next.getValue().setBackgroundImg(backgroundImg);
                }
                //判断是否全是空的
                if (isEmptyResult && !hasData) {
                    isEmptyResult = true;
                } else {
                    isEmptyResult = false;
                }
            }
            if (isEmptyResult) {
                //数据全部为0，只显示空状态
                bindUserData(userEntity, "", 0);
                tmpEntities.clear();
                userEntities.clear();
                return;
            }
            if (tmpEntities.containsKey(currentTab)) {
                ListenUserDataEntity tabEntity = tmpEntities.get(currentTab);
                ListenUserDataEntity show;
                if (tabEntity != null) {
                    bindUserData(tabEntity, tabEntity.getBackgroundImg(), tabEntity.getTotalData());
                }
                show = null;
                Iterator<Map.Entry<Integer, ListenUserDataEntity>> iterator1 = tmpEntities.entrySet().iterator();
                while (iterator1.hasNext()) {
                    Map.Entry<Integer, ListenUserDataEntity> next = iterator1.next();
                    show = next.getValue();
                    if (show == null) {
                        tmpEntities.clear();
                        userEntities.clear();
                        return;
                    }
                    // Finds the entity for the current tab and moves the pager to it; indexes
                    // above 1 are not sent to the two-page pager.
                    if (currentTab == show.getIndex()) {
                        currentTab = show.getIndex();
                        if (currentTab <= 1) {
                            contentPager.setCurrentItem(currentTab);
                        }
                        break;
                    }
                }
            }
            tmpEntities.clear();
            userEntities.clear();
        }
    }


    /**
     * 初始化头部ui
     *
     * @param userEntity
     */
    public final void bindActData(ListenUserDataEntity userEntity) {
        if (userEntity == null) {
            return;
        }
        final ListenActData actData = userEntity.getActData();
        if (actData == null) {
            listenWordGroup.setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(actData.getText1())) {
            listenWordView.setGravity(Gravity.CENTER_HORIZONTAL);
            // The provider builds the text when the view asks for it: the title variant passes
            // false and the subtitle variant passes true to buildSpanText.
            listenWordView.setSpanBuilder(new LabelProvider() {
                @Override
                public CharSequence getTitleText(Context context) {
                    return buildSpanText(context, actData.getText1(), actData.getText2(), false);
                }

                @Override
                public CharSequence getSubtitleText(Context context) {
                    return buildSpanText(context, actData.getText1(), actData.getText2(), true);
                }
            });
            listenWordView.post(this::updateBannerSize);
            listenWordGroup.setVisibility(View.VISIBLE);
        } else {
            listenWordGroup.setVisibility(View.GONE);
            // Hiding the banner changes the header height, so the max scroll is recomputed.
            scheduleMaxScroll();
        }
        if (!TextUtils.isEmpty(actData.getUrl())) {
            listenWordView.setOnClickListener(v -> onActClick(actData, v));
        }
    }

    /**
     * Builds two colored spans: the title plus a fixed suffix and a line break, then the content.
     * Both branches of nightMode pick the same color.
     */
    public SpannableStringBuilder buildSpanText(Context context, String title, String content, boolean nightMode) {
        String newTitle = title + "\uD83C\uDF81\n";
        int titleColor;
        int contentColor;
        if (nightMode) {
            titleColor = Color.parseColor("#C6B178");
            contentColor = Color.parseColor("#C6B178");
        } else {
            titleColor = Color.parseColor("#C6B178");
            contentColor = Color.parseColor("#C6B178");
        }
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        int spanStart;
        spanStart = spanBuilder.length();
        spanBuilder.append(newTitle);
        spanBuilder.setSpan(new ForegroundColorSpan(titleColor), spanStart, spanBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStart = spanBuilder.length();
        spanBuilder.append(content);
        spanBuilder.setSpan(new ForegroundColorSpan(contentColor), spanStart, spanBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanBuilder;
    }

    /**
     * Keeps RGB and scales only alpha. Example: an alpha of 255 with fraction 0.5 gives (int)127.5
     * = 127.
     */
    public int withAlpha(int color, @FloatRange(
            from = 0.0,
            to = 1.0) float fraction) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        int a = Color.alpha(color);
        a = (int) (a * fraction);
        return Color.argb(a, r, g, b);
    }

    /**
     * 设置状态栏为深色或亮色
     *
     * @param dark 是否为深色
     */
    @SuppressLint("InlinedApi")
    public void setStatusBarDark(boolean dark) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Window window = getWindow();
        if (window == null) {
            return;
        }
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            if (dark) {
                //深色字体和图标
                int ui = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decor.setSystemUiVisibility(ui);
            } else {
                //浅色字体和图标
                SystemUiUtils.makeStatusBarTransparent(ListenDataNewActivity.this);
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.transparent, null));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Passed as the end action of fadeSwap so the numbers change while the section is faded out.
     */
    private void bindListenTimeLater(int listenTime) {
        bindListenTime(listenTime);
    }

    /**
     * 修改标题
     *
     * @param position
     */
    @Override
    public void setTitle(int position) {
        if (position == 0) {
            titleView.setText("年度收听");
        } else if (position == 1) {
            titleView.setText("全部收听");
        }
    }

    /**
     * 执行渐变动画切换布局
     *
     * @param view
     */
    public void fadeSwap(@Nullable View view, Runnable endAction) {
        if (view == null) {
            return;
        }
        Animation animationFadeOut = AnimationUtils.loadAnimation(view.getContext(), R.anim.anim_listen_data_layout_fade_out);
        animationFadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (endAction != null) {
                    endAction.run();
                }
                if (view == null) {
                    return;
                }
                Animation fadeIn = AnimationUtils.loadAnimation(view.getContext(), R.anim.anim_listen_data_layout_fade_in);
                view.startAnimation(fadeIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animationFadeOut);
    }

    //取消动画
    public void cancelFadeAnimation() {
        if (secondLayout != null) {
            secondLayout.clearAnimation();
        }
    }

    /**
     * Looks up the visible page's list by taking the pager child at the current item's index and
     * finding R.id.recyclerView in it. It returns null when that child does not exist or the item
     * is neither 0 nor 1. The result is a plain View, so callers check its type.
     */
    public final View getCurrentRecyclerView() {
        View recyclerView = null;
        int currentItem = contentPager.getCurrentItem();
        if (currentItem == 0) {
            View pageView = contentPager.getChildAt(0);
            if (pageView == null) {
                return null;
            }
            recyclerView = pageView.findViewById(R.id.recyclerView);
        } else if (currentItem == 1) {
            View pageView = contentPager.getChildAt(1);
            if (pageView == null) {
                return null;
            }
            recyclerView = pageView.findViewById(R.id.recyclerView);
        }
        return recyclerView;
    }

    /**
     * Refreshes the palette for the current day/night flag and blends icon tint and bar color by
     * progress: at 0 the bar uses transparentColor, at 1 titleBgColor.
     */
    public void applyScrollProgress(float progress) {
        scrollRatio = progress;
        scrollProgress = progress;
        updateColors(SkinActivity.isLocalNight);
        iconTint = AppUtils.evaluateArgb(progress, darkTintColor, darkTextColor);
        barColor = AppUtils.evaluateArgb(progress, transparentColor, titleBgColor);
        applyScrollAlpha(progress);
    }

    /**
     * 执行滚动透明度渐变
     *
     * @param progress
     */
    public final void applyScrollAlpha(float progress) {
        systemBarView.setBackgroundResource(R.color.color_bg_FFFFFF);
        titleBar.setBackgroundResource(R.color.color_bg_FFFFFF);
        backView.setImageResource(R.drawable.ic_back_black);
        shareIcon.setImageResource(R.drawable.ic_square_share_black);

        Drawable backDrawable = backView.getDrawable();
        Drawable shareDrawable = shareIcon.getDrawable();
        int titleColorTransparent = app.common.ResourceUtils.getColor(R.color.transparent);
        int resBgColor = getResources().getColor(R.color.color_bg_333333, null);
        // The title moves from transparent to the text color as the header collapses.
        int backTitleColor = AppUtils.evaluateArgb(progress, titleColorTransparent, resBgColor);
        systemBarView.setBackgroundColor(barColor);
        titleBar.setBackgroundColor(barColor);
        titleView.setTextColor(backTitleColor);
        try {
            shareDrawable.mutate().setColorFilter(iconTint, PorterDuff.Mode.SRC_IN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            backDrawable.mutate().setColorFilter(iconTint, PorterDuff.Mode.SRC_IN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Between 0.3 and 1 the status bar style is left as it was. Example: going up from 1 to
        // 0.5 keeps the collapsed style until the ratio drops to 0.3 or less.
        if (progress >= 1) {
            setStatusBarDark(SkinActivity.isLocalNight ? false : true);
        } else if (progress <= 0.3f) {
            setStatusBarDark(false);
        }
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        // Failures are handed to ListenCallbackUtil together with this callback.
        ListenCallbackUtil.notifyError(this, code, msg);
    }

    @Override
    public void setDayNightMode(int dayNightMode) {
        super.setDayNightMode(dayNightMode);
        // After a theme switch the colors are recomputed at the current scroll ratio and the
        // status bar style is applied again.
        applyScrollProgress(scrollRatio);
        applyStatusBarStyle();
    }

    /**
     * ImmersionBar uses dark status bar text in day mode and light text at night, with the same
     * color resource and full opacity in both. Any exception is printed, and the bar is left as it
     * was.
     */
    public final void applyStatusBarStyle() {
        try {
            if (SkinActivity.isLocalNight) {
                ImmersionBar.with(this).statusBarDarkFont(false)
                        .statusBarColor(R.color.color_FFFFFF_1E2023).statusBarAlpha(1f).init();
            } else {
                ImmersionBar.with(this).statusBarDarkFont(true)
                        .statusBarColor(R.color.color_FFFFFF_1E2023).statusBarAlpha(1f).init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 回调添加到主线程队列，延迟调用
     */
    public final void scheduleMaxScroll() {
        View rootLayout = getRootLayout();
        if (rootLayout == null) {
            return;
        }
        rootLayout.post(this::updateMaxScroll);
    }

    @SuppressLint("SetTextI18n")
    public final void bindUserData(final ListenUserDataEntity userEntity, String headUrl, int totalCount) {
        final String imgUrl = userEntity.getAvatarUrl();
        this.userEntity = userEntity;
        ListenDataNewActivity.this.totalCount = totalCount;

        if (totalCount == 0) {
            shareIcon.setVisibility(View.GONE);
        } else {
            shareIcon.setVisibility(View.VISIBLE);
        }
        // The mask over the cover is hidden only when every tab is empty.
        maskView.setVisibility(isEmptyResult ? View.INVISIBLE : View.VISIBLE);
        nameView.setText(userEntity.getNickname());
        if (!TextUtils.isEmpty(imgUrl)) {
            GlideHelper.displayDrawable(this, headView, imgUrl, RequestOptions.bitmapTransform(new CircleCrop()));
        } else {
            Glide.with(ListenDataNewActivity.this).load(R.drawable.ic_default_avatar).
                    apply(new RequestOptions().centerCrop()).into(headView);
        }
        if (userEntity != null && !TextUtils.isEmpty(userEntity.getVipType())) {
            if (TextUtils.equals("lixiangjia", this.userEntity.getVipType())) {
                memberFlagView.setImageResource(R.drawable.ic_vip_flag_total);
                memberFlagView.setNotShadow(true);
            } else {
                memberFlagView.setImageResource(R.drawable.ic_vip_flag_not_total);
                memberFlagView.setNotShadow(true);
            }
            memberFlagView.setVisibility(View.VISIBLE);
        } else {
            memberFlagView.setVisibility(View.GONE);
        }

        int listenTimeInt = userEntity.getListenTimeInt();
        if (ListenDataNewActivity.this.totalCount > 0) {
            watchOutAllView.setVisibility(View.GONE);
            topRadioGroup.setVisibility(View.VISIBLE);

            final ViewGroup.LayoutParams coverParams = coverView.getLayoutParams();
            coverParams.height = app.common.ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_146);
            // Clearing the image first makes loadCover's crossfade start from a transparent
            // drawable.
            coverView.setImageResource(0);
            coverView.setLayoutParams(coverParams);
            loadCover(headUrl);

            // The first bind writes the time directly; later binds with data fade the second
            // layout and write it in the middle of the fade.
            if (!firstBind) {
                fadeSwap(secondLayout, () -> {
                    bindListenTimeLater(listenTimeInt);
                });
            } else {
                bindListenTime(listenTimeInt);
            }
        } else {
            //无听书数据
            cancelFadeAnimation();
            hourView.setVisibility(View.GONE);
            hourUnitView.setVisibility(View.GONE);
            minuteView.setVisibility(View.GONE);
            minuteUnitView.setVisibility(View.GONE);
            secondSection.setVisibility(View.GONE);
            // Padding for the empty layout; bindListenTime sets it back to 0 when data returns.
            firstSection.setPaddingRelative(0, this.topPadding, 0, bottomPadding);

            ViewGroup.LayoutParams coverParams = coverView.getLayoutParams();
            coverView.setLayoutParams(coverParams);
            listenTotalTip.setLineSpacing(0, 1.5f);

            if (!isEmptyResult) {
                //有历史收听
                setTitle(currentTab);

                coverParams.height = app.common.ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_146);
                coverView.setLayoutParams(coverParams);
                listenTotalTip.setText("今年你还没有收听过任何节目，\n期待在文字与声音中和你相遇。");
                loadCover(headUrl);
                emptyMaskView.setVisibility(View.GONE);
                watchOutAllView.setVisibility(View.GONE);
                topRadioGroup.setVisibility(View.VISIBLE);
                // Another tab has data, so the tabs stay usable and the cover is loaded even
                // though this tab is empty.
                scrollLayout.setSelfUpdateScroll(false);
            } else {
                titleView.setText("");
                coverParams.height = app.common.ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_146);
                coverView.setLayoutParams(coverParams);
                listenTotalTip.setText("你还没有收听过任何节目，\n期待在文字与声音中和你相遇。");
                coverView.setImageResource(R.drawable.shape_listen_none_masker);
                emptyMaskView.setVisibility(View.VISIBLE);
                watchOutAllView.setVisibility(View.VISIBLE);
                topRadioGroup.setVisibility(View.GONE);
                // All tabs are empty: the title is cleared and the layout updates its own scroll.
                scrollLayout.setSelfUpdateScroll(true);
            }
        }
        firstBind = false;

        // The second layout stays the draggable part of the scrollable layout in every branch.
        scrollLayout.setDraggableView(secondLayout);
    }

    @SuppressLint("SetTextI18n")
    public final void bindListenTime(int listenTime) {
        contentTipView.setText("听过");
        contentCountView.setText(String.valueOf(totalCount));
        contentUnitView.setText("个节目，");
        boolean addTag = listenTime % 60 > 0;//是否增加1分钟
        int minute = listenTime / 60;//收听总分钟
        // Only the minutes within the current hour are kept; the hours come separately from
        // listenTime / 3600.
        minute = minute % 60;
        int hour = listenTime / 3600;//收听总小时
        minute += addTag ? 1 : 0;//不足1分钟，按1分钟算
        if (minute == 60) {
            //满60分钟进位为1小时
            minute = 0;
            hour++;
        }
        listenTotalTip.setLineSpacing(0, 0f);
        // The "this year" prefix is added only on tab 0.
        listenTotalTip.setText((currentTab == 0 ? "今年" : "") + "在悦听收听了");
        if (hour == 0) {
            hourView.setVisibility(View.GONE);
            hourUnitView.setVisibility(View.GONE);
            hourUnitView.setText("");

            minuteView.setText(String.valueOf(minute));
            minuteUnitView.setText("分钟");
            minuteView.setVisibility(View.VISIBLE);
            minuteUnitView.setVisibility(View.VISIBLE);
        } else {
            hourView.setText(String.valueOf(hour));
            hourUnitView.setText("小时");
            hourView.setVisibility(View.VISIBLE);
            hourUnitView.setVisibility(View.VISIBLE);
            //为0不显示
            if (minute == 0) {
                minuteView.setText("");
                minuteUnitView.setText("");
                minuteView.setVisibility(View.GONE);
                minuteUnitView.setVisibility(View.GONE);
            } else {
                minuteView.setText(String.valueOf(minute));
                minuteUnitView.setText("分钟");
                minuteView.setVisibility(View.VISIBLE);
                minuteUnitView.setVisibility(View.VISIBLE);
            }
        }
        String word;
        if (currentTab == 0) {
            word = "透过文字与声音重识自我，也见证世界的变化。";
        } else if (currentTab == 1) {
            word = "用文字与声音锚定自己，抵御世界的无序。";
        } else {
            word = "用文字与声音锚定自己，抵御世界的无序。";
        }
        wordView.setText(word);
        topRadioGroup.setVisibility(View.VISIBLE);
        scrollLayout.setSelfUpdateScroll(false);

        emptyMaskView.setVisibility(View.GONE);

        firstSection.setVisibility(View.VISIBLE);
        secondSection.setVisibility(View.VISIBLE);
        // Clears the padding set by the no-data layout and shows both sections again.
        firstSection.setPaddingRelative(0, 0, 0, 0);
        setTitle(currentTab);
    }

    /**
     * Loads the cover into a custom target and crossfades from the current image over 300 ms. A
     * missing image or a plain color, such as the transparent fill, is replaced by a transparent
     * start so the fade begins from clear.
     */
    public final void loadCover(final String headUrl) {
        Glide.with(ListenDataNewActivity.this).load(headUrl).apply(
                new RequestOptions().centerCrop().placeholder(R.color.color_bg_EDEDED)).into(new CustomTarget<Drawable>() {

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // The load can finish after onDestroy has set beingDestroyed and nulled coverView,
                // so both are checked before touching the view.
                if (beingDestroyed) {
                    return;
                }
                if (coverView == null) {
                    return;
                }
                Drawable currentDrawable = coverView.getDrawable();
                if (currentDrawable == null || (currentDrawable instanceof ColorDrawable)) {
                    currentDrawable = new ColorDrawable(Color.TRANSPARENT);
                }
                TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{
                        currentDrawable,
                        resource
                });
                if (beingDestroyed) {
                    return;
                }
                if (coverView == null) {
                    return;
                }
                coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                coverView.setImageDrawable(transitionDrawable);
                transitionDrawable.startTransition(300);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                if (beingDestroyed) {
                    return;
                }
                if (coverView == null) {
                    return;
                }
                // When Glide clears the load, the cover is left transparent rather than keeping a
                // drawable Glide may reuse.
                coverView.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        });
    }

}
