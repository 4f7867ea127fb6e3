/*
 * Runs the badge wall screen: the presenter's loadBadges result arrives in showBadges, and
 * bindBadges then either renders the page at once or, when pop-up badges exist, shows them in
 * popHelper first and renders only after that panel is dismissed (onReloadClick). Rendering fills
 * an upper banner of the user's own badges and a lower tabbed ViewPager2 of all badges grouped by
 * type, joined to a MagicIndicator tab bar. The banner's page listener keeps currentPosition and
 * currentBadge up to date, and every share path reads currentBadge. An RxBus subscription,
 * filtered by eventCode, lets another sender move the banner to a badge. initWidget must run
 * before initClick, because initClick uses popHelper, which initWidget creates.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.util.EventTracker;
import app.util.IndicatorPagerBinder;
import app.util.ClickDebouncer;
import app.util.DepthPageTransformer;
import app.util.ScreenUtils2;
import app.util.AppPrefs;
import app.span.BadgePagerPanel;
import app.router.WebViewHelper;
import app.adapter.BadgePagerAdapter;
import app.adapter.BadgeBannerLoader;

import app.contract.BadgesContract;
import com.gyf.immersionbar.ImmersionBar;
import app.presenter.BadgesPresenter;
import app.share3.BadgeShareView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.ListenUserDataEntity;
import com.elrelor.android.entity.PassportSimpleBean;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.model.bean.AllBadgesBean;
import com.elrelor.android.newFramework.model.bean.BadgesRespBean;
import com.elrelor.android.newFramework.model.bean.BadgesSwithBean;
import com.elrelor.android.newFramework.model.bean.BadgesTypeBean;
import com.elrelor.android.newFramework.model.bean.UserBadgesBean;
import com.elrelor.android.newFramework.ui.dialog.CommonBottomShareDialog;
import com.elrelor.android.newFramework.ui.dialog.DialogPunckBadgesContent;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.ui.activity.SkinActivity;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;

/**
 * 勋章展墙
 */
@SuppressLint("NonConstantResourceId")
public class BadgesActivity extends BaseMVPActivity<BadgesContract.Presenter>
        implements BadgesContract.View {

    public View systemBar;  // 顶部占位的view
    public View backBtn;  // 返回按钮
    public View pageTitle;
    public ImageView otherAccessView;  // 其他活动入口
    public XBanner posterBanner;
    public TextView nameView; // 主题
    public ImageView newView; //标签
    public TextView timeView; //日期
    public ImageView shareView; //分享按钮
    public MagicIndicator navBar;
    public FrameLayout popContainer;
    public DialogPunckBadgesContent badgesDialog;
    public CommonBottomShareDialog shareDialog;
    public String shareUrl;
    public BadgePagerPanel popHelper; // 弹层管理面板
    /**
     * Copied from the "SHOWN_BADGE_ACCESS_CONNER" preference in bindBadges; onOtherAccessClick
     * writes the preference but does not update this field.
     */
    public boolean accessCornerShown; // 活动角标是否已经展示过
    public String badgeRules;   // 徽章获取规则
    public String blackBadgeRules;  // 黑色获取规则
    /**
     * Kept so that onReloadClick can render the same response again after the pop-up panel closes.
     */
    public BadgesRespBean badgesData; // 页面数据
    public PassportSimpleBean passport;
    public List<UserBadgesBean> userBadges; // 用户获得的勋章
    /**
     * Starts as the first user badge on each render and follows the selected banner page; the
     * name, time, share and banner clicks all share this badge.
     */
    public UserBadgesBean currentBadge; // 当前勋章-待分享
    public List<AllBadgesBean> allBadges; // 所有勋章
    /**
     * Index of the selected banner page, reset to 0 on each render; banner taps count only when
     * they hit this page.
     */
    public int currentPosition;
    public ViewPager2 typeViewPager;
    public List<BadgesTypeBean> titleBeans;
    public BadgePagerAdapter typeAdapter;
    /**
     * Set to this activity's hashCode in initWidget; selectBadge ignores switch events that carry
     * any other code.
     */
    public int eventCode; // 用于匹配勋章切换事件
    /**
     * Held so that registerBadgeSwitchEvent and onDestroy can unsubscribe; otherwise the bus would
     * keep calling a destroyed activity.
     */
    public Subscription badgeSubscription; // 勋章切换-事件

    public static void start(Context context) {
        Intent intent = new Intent(context, BadgesActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_badges;
    }

    @Override
    public BadgesContract.Presenter bindPresenter() {
        return new BadgesPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        updateStatusBar();
        // Sizes the top spacer to the status bar height so content starts below it; systemBar must
        // already have been found in initViews.
        systemBar.getLayoutParams().height = getStatusBarHeight();
    }

    @Override
    public void initViews() {
        super.initViews();
        systemBar = findViewById(R.id.system_bar);
        backBtn = findViewById(R.id.back_btn);
        pageTitle = findViewById(R.id.page_title);
        otherAccessView = findViewById(R.id.other_access);
        posterBanner = findViewById(R.id.show_poster);
        nameView = findViewById(R.id.tv_name);
        newView = findViewById(R.id.iv_new);
        timeView = findViewById(R.id.tv_time);
        shareView = findViewById(R.id.iv_share);
        navBar = findViewById(R.id.nav_bar);
        typeViewPager = findViewById(R.id.type_show);
        popContainer = findViewById(R.id.fl_pop); // 内容面板
    }

    public final void bindBadges(BadgesRespBean data) {
        badgesData = data;
        // 角标入口
        accessCornerShown = AppPrefs.getInstance().getBoolean("SHOWN_BADGE_ACCESS_CONNER", false);
        passport = data.getPassport();
        // The entry shows only when passport exists and its isShow is exactly "1"; a null passport
        // or any other value hides it.
        otherAccessView.setVisibility(passport == null || !TextUtils.equals("1", passport.getIsShow()) ? View.GONE : View.VISIBLE);
        // The image still loads whenever passport is non-null, even while the view is GONE, scaled
        // to a 45dp square.
        if (passport != null) {
            Glide.with(otherAccessView.getContext())
                    .load(passport.getImage())
                    .override(ScreenUtils2.dpToPxInt(45),
                            ScreenUtils2.dpToPxInt(45))
                    .fitCenter()
                    .into(otherAccessView);
        }

        // Pop-up badges take priority: with any present, rendering waits until popHelper's dismiss
        // listener calls onReloadClick.
        List<UserBadgesBean> popBadges = data.getPopBadges();
        if (popBadges == null || popBadges.isEmpty()) {
            renderBadges(badgesData);
        } else {
            // Posted to the pager's message queue so the panel is bound after the current
            // main-thread work, such as the pending layout.
            typeViewPager.post(() -> showPopBadges(data));
        }
    }

    private void showPopBadges(BadgesRespBean data) {
        popHelper.bindBadges(data.getPopBadges());
    }

    public final void renderBadges(BadgesRespBean data) {
        // 分享链接
        ListenUserDataEntity userData = data.getUserData();
        if (userData != null) {
            shareUrl = userData.getShareUrl();
        }
        pageTitle.setVisibility(View.VISIBLE);
        userBadges = data.getUserBadges();
        badgeRules = data.getBadgeRules();
        blackBadgeRules = data.getBlackBadgeRules();
        // Requires at least one user badge; a null or empty list throws here.
        currentBadge = userBadges.get(0);
        nameView.setVisibility(View.VISIBLE);
        timeView.setVisibility(View.VISIBLE);
        shareView.setVisibility(View.VISIBLE);

        // 上半部分的展示区域
        currentPosition = 0;
        posterBanner.setBannerData(R.layout.item_poster_show, userBadges);
        posterBanner.setPageTransformer(Transformer.Depth);
        posterBanner.setCustomPageTransformer(new DepthPageTransformer(1.0f, 1.0f));
        posterBanner.setAutoPlayAble(false);
        posterBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called for each scroll frame; it only logs.
                Log.v("apptx", "p3-position=" + position);
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                Log.v("apptx", "p1-currentSelectPosition=" + currentPosition);
                // The two guards keep the index inside userBadges before reading from it.
                if (userBadges == null || userBadges.isEmpty()) return; // 不合理的情况下
                if (position > userBadges.size() - 1) return; // 不合理的情况下
                currentBadge = userBadges.get(currentPosition);
                nameView.setText(currentBadge.getTitle());
                timeView.setText(currentBadge.getReceiveDate());
                // The "new" tag shows only when isNew is exactly "1".
                newView.setVisibility(TextUtils.equals("1", currentBadge.getIsNew()) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The header texts are also set below for badge 0, so they are filled without depending on
        // the page-change callback.
        posterBanner.setBannerCurrentItem(currentPosition); // 直接跳转过去
        nameView.setText(currentBadge.getTitle());
        timeView.setText(currentBadge.getReceiveDate());
        newView.setVisibility(TextUtils.equals("1", currentBadge.getIsNew()) ? View.VISIBLE : View.GONE);

        // 铺下半部分的徽章列表
        allBadges = data.getAllBadges();
        titleBeans = data.getTitleBeans();

        // The lower section is skipped unless both lists are non-empty and the same size, because
        // tab i labels page i. For example, 3 titles and 3 badge groups give 3 tabs, while 3
        // titles and 2 groups show nothing.
        if (allBadges == null || allBadges.isEmpty()) return; // 此时不合理
        if (titleBeans == null || titleBeans.isEmpty()) return; // 此时不合理
        if (allBadges.size() != titleBeans.size()) return;  // 这种情况下也不合理

        // A ViewPager2's first child is its internal RecyclerView; turning overscroll off removes
        // the edge glow when swiping past the first or last page.
        RecyclerView childRecyViewer = (RecyclerView) typeViewPager.getChildAt(0);
        childRecyViewer.setOverScrollMode(View.OVER_SCROLL_NEVER);
        typeViewPager.setAdapter(typeAdapter);
        typeAdapter.setItems(allBadges);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With 3 or fewer tabs they share the bar's width; with 4 or more the bar scrolls instead.
        commonNavigator.setAdjustMode(titleBeans.size()<=3); // 导航栏中间扩展
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titleBeans.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context) {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index,totalCount);
                        // Both callbacks reset the colors on each state change. After the first
                        // selection, the selected color becomes color_txt_333333 instead of the
                        // color_txt_28354A set at creation.
                        setNormalColor(getColorByRes(R.color.color_txt_A1A8AD ) );
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        setSelectedColor(getColorByRes(R.color.color_txt_333333 ));
                    }
                };
                colorTransitionPagerTitleView.setText(titleBeans.get(position).getTitle());
                colorTransitionPagerTitleView.setTextSize(16);
                int paddingLeft = colorTransitionPagerTitleView.getPaddingLeft();
                int paddingRight = colorTransitionPagerTitleView.getPaddingRight();
                // The same 10dp resource is used for top and bottom padding, while the default
                // left and right padding is kept.
                int paddingTop = app.common.ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_10);
                colorTransitionPagerTitleView.setPadding(paddingLeft, paddingTop, paddingRight, paddingTop);
                colorTransitionPagerTitleView.setNormalColor(getColorByRes(R.color.color_txt_A1A8AD));
                colorTransitionPagerTitleView.setSelectedColor( getColorByRes(R.color.color_txt_28354A));

                // Each title captures its own position, so a tap moves the pager to the matching
                // page.
                colorTransitionPagerTitleView.setOnClickListener(view -> selectItem(position,view));
                return colorTransitionPagerTitleView;
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                indicator.setColors(getColorByRes(R.color.color_bg_28354A));
                indicator.setMode(1);
                return indicator;
            }

            private void selectItem(int position, View v) {
                // Fast repeat taps are ignored through the shared ClickDebouncer.
                if (ClickDebouncer.isFastClick()) return;
                typeViewPager.setCurrentItem(position);
            }
        });
        // The navigator must be attached before binding, so the indicator has titles to follow
        // when the pager moves.
        navBar.setNavigator(commonNavigator);
        // 将导航栏与viewpager绑定
        IndicatorPagerBinder.bindViewPager(navBar, typeViewPager);
        // Moves the lower pager to the type of the first user badge, which matches currentPosition
        // 0.
        selectTypeTab(0); // 初始展示
    }

    /**
     * 映射当前选中的类型
     * @param currentPosition 用户勋章的位置
     */
    public final void selectTypeTab(int currentPosition) {
        // The argument must be a valid index into userBadges; otherwise this line throws before
        // any other check.
        UserBadgesBean badgesBean = userBadges.get(currentPosition);
        if (allBadges == null || allBadges.isEmpty()) return;
        int targetPos = -1;
        // Linear search for the first group whose type is non-empty and equal to the badge's type;
        // if nothing matches, the pager stays where it is.
        for (int i = 0; i < allBadges.size(); i++) {
            String type = allBadges.get(i).getType();
            if (TextUtils.isEmpty(type)) continue;
            if (TextUtils.equals(type, badgesBean.getType())) {
                targetPos = i;
                break;
            }
        }
        if (targetPos >= 0) {
            // 只有相邻的页才平滑切换
            typeViewPager.setCurrentItem(targetPos, Math.abs(targetPos - typeViewPager.getCurrentItem()) == 1);
        }
    }
    @Override
    public void showError(Throwable e) {
    }

    @Override
    public void showBadges(BadgesRespBean data) {
        bindBadges(data);
    }

    @Override
    public void showError() {
    }

    @Override
    public void complete() {
    }

    /**
     * 勋章页面中的分享
     *
     * @param badgesBean 勋章数据
     */
    public final void showShareDialog(UserBadgesBean badgesBean, String shareUrl) {
        // Tracking runs before the lifecycle check, so a share event is recorded even when the
        // activity is finishing and no dialog appears.
        if (badgesBean == null) return;
        String badgeId = badgesBean.getBadgeId();
        EventTracker.getInstance().trackShareBadge(badgeId);
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // 主分享面板
        if (shareDialog != null && shareDialog.isShowing()) {
            // A dialog that is already showing is dismissed and refilled with a new
            // BadgeShareView. A dialog that is not showing is replaced by a new instance rather
            // than reused.
            shareDialog.dismiss();
            BadgeShareView shareView = new BadgeShareView(this, badgesBean, shareUrl);
            shareDialog.setShareText(shareUrl)
                    .setContent(shareView);
        } else {
            // 未创建或者没有显示出来
            BadgeShareView shareView = new BadgeShareView(this, badgesBean, shareUrl);
            shareDialog = new CommonBottomShareDialog(this, shareView);
            shareDialog.setShareText(shareUrl);
        }
        shareDialog.show();
    }

    @Override
    public void initClick() {
        super.initClick();
        // Every click handler here first checks ClickDebouncer, so double taps do not open screens
        // or dialogs twice.
        backBtn.setOnClickListener(v -> {
            if (ClickDebouncer.isFastClick()) return;
            finish();
        }); // 返回

        pageTitle.setOnClickListener(v -> {
            if (ClickDebouncer.isFastClick()) return;
            if (isFinishing() || isDestroyed()) return;
            // The rules dialog opens only after renderBadges has stored non-empty rules.
            if (TextUtils.isEmpty(badgeRules)) return;
            // One dialog instance is reused. If it is already visible, it is dismissed, refilled
            // with the current rules and shown again.
            if (badgesDialog == null) {// 单例模式
                badgesDialog = new DialogPunckBadgesContent(this);
                badgesDialog.setBackgroundRes(R.drawable.cab_conner_badges);
            } else if (badgesDialog.isShowing()) {  // 点击的时候正在显示
                badgesDialog.dismiss();
            }
            badgesDialog.setBackgroundRes(R.drawable.cab_conner_badges);
            badgesDialog.setHtml(badgeRules);  // 规则
            badgesDialog.setCustomHtml(blackBadgeRules);
            badgesDialog.show();
        }); // 徽章

        // Closing the pop-up panel renders the stored page data; popHelper must already exist,
        // which means initWidget has run.
        popHelper.setDismissListener(this::onReloadClick);
        // Tapping the name, the date or the share icon all do the same thing: share the current
        // badge.
        nameView.setOnClickListener(v -> onNameClick(v));
        timeView.setOnClickListener(v -> onTimeClick(v));
        shareView.setOnClickListener(v -> onShareClick(v));

        otherAccessView.setOnClickListener(v -> onOtherAccessClick(v));
    }

    private void onReloadClick(View v) {
        // Does nothing if no data has been bound yet.
        if (badgesData == null) return;
        renderBadges(badgesData);
    }

    // 进行分享
    private void onNameClick(View v) {
        if (ClickDebouncer.isFastClick()) return;
        if (currentBadge == null) return;
        // Overwrites the shareUrl taken from userData in renderBadges with the badge's own QcUrl;
        // a badge without one cannot be shared.
        shareUrl = currentBadge.getQcUrl();
        if (TextUtils.isEmpty(shareUrl)) return;
        showShareDialog(currentBadge, shareUrl);
    }

    private void onTimeClick(View v) {
        if (ClickDebouncer.isFastClick()) return;
        if (currentBadge == null) return;
        shareUrl = currentBadge.getQcUrl();
        if (TextUtils.isEmpty(shareUrl)) return;
        showShareDialog(currentBadge, shareUrl);
    }

    // 分享
    private void onShareClick(View v) {
        if (ClickDebouncer.isFastClick()) return;
        if (currentBadge == null) return;
        shareUrl = currentBadge.getQcUrl();
        if (TextUtils.isEmpty(shareUrl)) return;
        showShareDialog(currentBadge, shareUrl);
    }

    // 角标入口
    private void onOtherAccessClick(View v) {
        if (ClickDebouncer.isFastClick()) return;
        if (passport == null) return;
        // 记录这个
        AppPrefs.getInstance().saveBoolean("SHOWN_BADGE_ACCESS_CONNER", true);
        Glide.with(otherAccessView.getContext())
                .load(passport.getImageClicked())
                .override(ScreenUtils2.dpToPxInt(45),
                        ScreenUtils2.dpToPxInt(45))
                .fitCenter()
                .into(otherAccessView);
        String jumpUrl = passport.getJumpUrl();
        if (TextUtils.isEmpty(jumpUrl)) return;
        WebViewHelper.openNativeUrl((Activity) v.getContext(), jumpUrl);
    }

    private void onBannerItemClick(XBanner xBanner, Object resource, View view, int position) {
        if (ClickDebouncer.isFastClick()) return;
        int bannerCurrentItem = posterBanner.getBannerCurrentItem();
        if (userBadges == null || userBadges.isEmpty()) return;
        // Only a tap on the page already selected shares; taps on a neighbouring page that is
        // partly visible are ignored.
        if (currentPosition != position) return;
        if (currentBadge == null) return;
        shareUrl = currentBadge.getQcUrl();
        if (TextUtils.isEmpty(shareUrl)) return;
        showShareDialog(currentBadge, shareUrl);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Used as this screen's identity in switch events, so one instance ignores events meant
        // for another.
        eventCode = this.hashCode();
        // The panel draws into popContainer; popHelper is created here before initClick attaches
        // its dismiss listener.
        popHelper = new BadgePagerPanel(this, popContainer, R.id.cl_content);
        posterBanner.setAllowUserScrollable(true);
        posterBanner.setOnItemClickListener(this::onBannerItemClick); // 点击当前的内容
        posterBanner.loadImage(new BadgeBannerLoader());

        int bannerWidth = ScreenUtils2.getScreenWidth(AppContext.getInstance()); // 整个屏幕的宽度
        int bannerHeight = ScreenUtils2.dpToPxInt(180);
        typeAdapter = new BadgePagerAdapter(this);
        systemBar.setBackgroundResource(R.color.transparent); // 设置透明

        // The subscription is made before loading starts, so no switch event is missed after data
        // arrives.
        registerBadgeSwitchEvent();
        mPresenter.loadBadges();

    }

    @Override
    public void onDestroy() {
        // Stops bus delivery before the base class tears down.
        if (badgeSubscription != null && !badgeSubscription.isUnsubscribed()) {
            badgeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void setDayNightMode(int dayNight) {
        super.setDayNightMode(dayNight);
        // Applies the status bar style again for the new day or night mode.
        updateStatusBar();
    }

    // 监听勋章切换事件
    public void registerBadgeSwitchEvent() {
        // Dropping any earlier subscription keeps only one active, even if this is called more
        // than once.
        if (badgeSubscription != null && !badgeSubscription.isUnsubscribed()) {
            badgeSubscription.unsubscribe();
        }
        // Events of type BadgesSwithBean with the given tag are handled on the main thread; errors
        // go to the printThrowable handler instead of being thrown.
        badgeSubscription = RxBus.getDefault()
                .receiveEvent(BadgesSwithBean.class, "event_badges_swith")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(bean -> selectBadge(bean))
                .subscribe(Actions.empty(), RxActions.printThrowable("-eventBadgesSwith-"));
    }

    /**
     * 勋章切换修改
     *
     * @param bean 勋章切换的实体
     */
    private void selectBadge(BadgesSwithBean bean) {
        // Handles an event only when the activity is alive, the code equals eventCode, the event
        // comes from a fragment, and the badge id is non-empty.
        if (isFinishing() || isDestroyed()) return;
        if (eventCode != bean.getCode()) return;
        if (!bean.isFromFragment()) return; // 只处理fragment发来的切换
        String targetBadgeId = bean.getBadgeId();
        if (TextUtils.isEmpty(targetBadgeId)) return;
        if (userBadges == null || userBadges.isEmpty()) return; // 这种情况下也不合理
        int targetPos = -1;
        // Finds the first user badge whose id matches; an unknown id leaves the banner unchanged.
        for (int i = 0; i < userBadges.size(); i++) {
            String badgeId = userBadges.get(i).getBadgeId();
            if (TextUtils.isEmpty(badgeId)) continue;
            if (TextUtils.equals(badgeId, targetBadgeId)) {
                targetPos = i;
                break;
            }
        }
        if (targetPos >= 0) {
            posterBanner.setBannerCurrentItem(targetPos);
        }
    }

    /**
     * 动态状态栏
     */
    public final void updateStatusBar() {
        try {
            // Night mode uses light status bar icons and day mode dark ones, over the same color
            // resource; any failure is printed so the screen still opens.
            if (SkinActivity.isLocalNight) {// 夜间模式
                ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_FFFFFF_1E2023).statusBarAlpha(1.0f).init();
            } else {
                ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_FFFFFF_1E2023).statusBarAlpha(1.0f).init();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
