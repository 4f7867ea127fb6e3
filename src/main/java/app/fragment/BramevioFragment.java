/*
 * Builds the membership page: a header with avatar, nickname and membership state, plus two tab
 * strips over one ViewPager of modules. The big strip is shown while the app bar is expanded and
 * the small strip while it is collapsed. initViews binds every view field, and initData2 and
 * initListeners dereference those fields, so they must run after it. initData2 asks the presenter
 * for data and shows the loading state. showVipModule then runs updateUserInfo and updateVipState,
 * fills the adapter and both strips, and shows content, while showError(Throwable) shows an error
 * view whose reload asks again. Click handlers read their target links from AppPrefs and ignore
 * rapid repeat taps through ClickDebouncer.
 */
package app.fragment;

import app.contract.VipContract;
import app.presenter.VipPresenter;
import app.adapter.BramevioPagerAdapter;
import app.common.ResourceUtils;
import app.router.WebViewHelper;
import app.user.UserSession;
import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.EventTracker;
import app.util.ScreenUtils2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.RequestOptions;

import com.google.android.material.appbar.AppBarLayout;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.callback.AppBarStateChangeListener;
import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.entity.UserEntity;
import com.elrelor.android.newFramework.base.BaseMVPHostFragment;
import com.elrelor.android.newFramework.model.bean.UserDataBean;
import com.elrelor.android.newFramework.model.bean.VipDataBean;
import com.elrelor.android.newFramework.model.bean.BramevioAllBean;
import com.elrelor.android.newFramework.model.bean.BramevioBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.elrelor.android.skinviews.SkinnableRoundRectangleView;
import com.elrelor.android.skinviews.SkinnableImageView;
import com.elrelor.android.skinviews.SkinnableTextView;
import com.elrelor.android.view.activity.BrowserActivity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.activity.mine.MyGiftGiveActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;







import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.utils.util.Strings;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * Serves as the View2 side of VipContract; createPresenter supplies the VipPresenter that
 * initData2 and onReload reach through the inherited presenter field.
 */
public class BramevioFragment extends BaseMVPHostFragment<VipContract.Presenter>
        implements VipContract.View2 {
    /**
     * Every view field below stays null until initViews assigns it, and findViewById returns null
     * for an id missing from the layout, so later calls on that field would throw.
     */
    public MyStateLayout stateLayout;
    public SmartRefreshLayout refreshLayout;
    public View systemBar;
    public AppBarLayout appBarLayout;
    public SkinnableRoundRectangleView avatarView;
    public TextView userNameText;
    public ImageView memberFlagView;
    public TextView memberStateText;
    public View payBramevioLayout;
    public TextView stateTipText;
    public MagicIndicator bigIndicator;
    public MagicIndicator smallIndicator;
    public View smallTopLayout;
    public ViewPager viewPager;
    public View nameStateLayout;
    public TextView notOpenVipText;
    public View giftAccessView;
    /**
     * Starts empty, so onGiftGiveClick does nothing until restoreState loads the stored
     * VIP_GIFT_LINK value.
     */
    public String giftLink = "";
    public View topLayout;
    public View vipHeaderView;

    public String vipLink = "";
    /**
     * Created empty in initData2; showVipModule replaces its items with the module list.
     */
    public BramevioPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bramevio_off;
    }

    public static MembershipFragment newInstance() {
        return new MembershipFragment();
    }



    @Override
    public void initViews(View view) {
        // The base class runs first; each lookup below depends on the ids in
        // fragment_bramevio_off.
        super.initViews(view);
        stateLayout = view.findViewById(R.id.state_layout);
        refreshLayout = view.findViewById(R.id.refresh);
        systemBar = view.findViewById(R.id.system_bar);
        appBarLayout = view.findViewById(R.id.appbar);
        avatarView = view.findViewById(R.id.iv_head);
        userNameText = view.findViewById(R.id.tv_user_name);
        memberFlagView = view.findViewById(R.id.iv_member_flag);
        memberStateText = view.findViewById(R.id.tv_member_state);
        payBramevioLayout = view.findViewById(R.id.sl_pay_bramevio);
        stateTipText = view.findViewById(R.id.tv_state_tip);
        bigIndicator = view.findViewById(R.id.nts);
        smallIndicator = view.findViewById(R.id.nts_small);
        smallTopLayout = view.findViewById(R.id.ll_small);
        viewPager = view.findViewById(R.id.vp_container);
        nameStateLayout = view.findViewById(R.id.ll_name_state);
        notOpenVipText = view.findViewById(R.id.tv_not_open_vip);
        giftAccessView = view.findViewById(R.id.ic_gift_access);


        topLayout = view.findViewById(R.id.top_layout);//顶部标签布局
        vipHeaderView = view.findViewById(R.id.vip_header);

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        // The pull-down header is tinted with the library's primary color, and load-more is turned
        // off so the refresh layout only offers pull-down.
        MaterialHeader header = new MaterialHeader(refreshLayout.getContext());
        header.setColorSchemeColors(getResources().getColor(io.galvafen.library.R.color.colorPrimary));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setEnableLoadMore(false);
        // The adapter starts with an empty list, and showVipModule fills it with the modules
        // once data arrives.
        pagerAdapter = new BramevioPagerAdapter(getChildFragmentManager(), new ArrayList<>());
        // Keeps up to three pages on each side of the current one attached, so tab jumps between
        // nearby modules do not rebuild their child fragments.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        presenter.loadVip();
        // The loading state stays until showVipModule shows content or showError shows the
        // error view.
        stateLayout.showLoading();

    }

    @Override
    public void initObservers() {
        super.initObservers();
        // Both bus subscriptions deliver on the main thread and pass errors to
        // RxActions.printThrowable with a tag, so a failing handler is logged instead of reaching
        // RxJava's missing-error-handler path.
        RxBus.getDefault().receiveEvent(Object.class,EventConstants.EVENT_LOGIN_SUCCESS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        UserSession.isLoggedIn();
                    }
                }).subscribe(
                        Actions.empty(),
                        RxActions.printThrowable("--subLoginSuccessEvent--")
                );

        // Unlike the login subscription, this one also subscribes on the io scheduler before
        // switching to the main thread for the callback.
        RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_TOKEN_ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        UserSession.isLoggedIn();
                    }
                }).subscribe(
                        Actions.empty(),
                        RxActions.printThrowable("--subTokenErrorEvent--")
                );
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    /**
     * A null or empty list hides the big strip and returns without attaching a navigator;
     * otherwise each module becomes one title view and the strip follows viewPager.
     */
    public final void bindBigNavigator(final List<BramevioBean> modules, int selectedIndex) {
        if (modules == null || modules.isEmpty()) {
            bigIndicator.setVisibility(View.GONE);
            return;
        }
        final CommonNavigator navigatorMenu = new CommonNavigator(bigIndicator
                .getContext());
        navigatorMenu.setScrollPivotX(0.65f);
        navigatorMenu.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return null == modules ? 0 : modules.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
                final CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                View customLayout = LayoutInflater.from(context).inflate(R.layout.item_magic_rectangle_big, null);

                // The index comes from the navigator, which only asks for indexes below getCount,
                // so it stays within modules.
                final BramevioBean item = modules.get(index);
                final View permissionLayout = customLayout.findViewById(R.id.ll_big_permission);
                final SkinnableTextView nameText = customLayout.findViewById(R.id.tv_big_permission_name);
                final ImageView iconView = customLayout.findViewById(R.id.iv_big_permission);
                View giveIcon = customLayout.findViewById(R.id.iv_big_give);//右上角的礼物图标
                nameText.setSeparateNightColor(true).setTextColorByRes(R.color.color_txt_FFFFFF);
                // A skinnable icon is told both day and night URLs so it can reload on a skin
                // change; the loaded URL records which of the two the Glide call below shows.
                if (iconView instanceof SkinnableImageView) {
                    ((SkinnableImageView) iconView).setSkinEnabled(true).setDayUrl(item.getIcon()).setNightUrl(item.getBlackIcon())
                            .setLoadedUrl(SkinActivity.isLocalNight ? item.getBlackIcon() : item.getIcon());
                }
                // Night mode picks the black icon, day mode the normal one; both use a flat EDEDED
                // color as the placeholder while loading.
                if (SkinActivity.isLocalNight) {
                    GlideHelper.displayDrawable(getContext(),
                            iconView, item.getBlackIcon(), new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
                } else {
                    GlideHelper.displayDrawable(getContext(), iconView, item.getIcon(), new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
                }

                nameText.setText(item.getName());
                //显示右上角的礼物图标
                if (TextUtils.equals("book_coupon", item.getType())
                        && TextUtils.equals("1", item.getIsShowTip())) {
                    giveIcon.setVisibility(View.VISIBLE);
                } else {
                    giveIcon.setVisibility(View.GONE);
                }
                titleView.setContentView(customLayout);
                // Selected titles get white text on the d6c699 shape and deselected ones 333333
                // text on the f2eee8 shape; before the first callback the text is the white set
                // above.
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        nameText.setTextColorByRes(R.color.color_txt_333333);
                        permissionLayout.setBackgroundResource(R.drawable.shape_conner_f2eee8_dp3);
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        nameText.setTextColorByRes(R.color.color_txt_FFFFFF);
                        permissionLayout.setBackgroundResource(R.drawable.shape_conner_d6c699_dp3);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                // The lambda captures the index passed to getTitleView, so each title jumps to its
                // own page.
                titleView.setOnClickListener(v -> {
                    onItemClick(index, v);
                });

                return titleView;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                // Returning null gives the big strip no underline; selection is shown only by the
                // title colors above.
                return null;
            }

            // Taps that ClickDebouncer.isFastClick(200) flags are dropped, and the page only
            // changes while the big strip is visible, so a hidden strip cannot move the pager.
            private void onItemClick(int index, View view) {
                if (ClickDebouncer.isFastClick(200)) {
                    return;
                }
                if (null != bigIndicator && bigIndicator.getVisibility() == View.VISIBLE) {
                    // Passing false jumps straight to the page without the swipe animation.
                    viewPager.setCurrentItem(index, false);
                }
            }
        });
        bigIndicator.setNavigator(navigatorMenu);
        // ViewPagerHelper forwards the pager's scroll and selection events to this strip, so both
        // strips stay in step with the same pager.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(bigIndicator, viewPager);
    }

    /**
     * Same flow as bindBigNavigator, but titles use the nav icon variants, the colors change only
     * on the text, and a line indicator marks the current tab.
     */
    public final void bindSmallNavigator(final List<BramevioBean> modules, int selectedIndex) {
        if (modules == null || modules.isEmpty()) {
            smallIndicator.setVisibility(View.GONE);
            return;
        }

        final CommonNavigator navigatorMenu = new CommonNavigator(bigIndicator
                .getContext());
        navigatorMenu.setScrollPivotX(0.65f);
        navigatorMenu.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return null == modules ? 0 : modules.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
                final CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                View customLayout = LayoutInflater.from(context).inflate(R.layout.item_magic_rectangle_small, null);

                final BramevioBean item = modules.get(index);
                final SkinnableTextView nameText = customLayout.findViewById(R.id.tv_small_permission_name);
                final ImageView iconView = customLayout.findViewById(R.id.iv_small_permission);
                if (iconView instanceof SkinnableImageView) {
                    ((SkinnableImageView) iconView).setSkinEnabled(true).setDayUrl(item.getIcon()).setNightUrl(item.getBlackIcon())
                            .setLoadedUrl(SkinActivity.isLocalNight ? item.getBlackNavIcon() : item.getNavIcon());
                }
                // Night mode shows the black nav icon, day mode the normal nav icon, with the same
                // EDEDED placeholder.
                if (SkinActivity.isLocalNight) {
                    GlideHelper.displayDrawable(getContext(),
                            iconView, item.getBlackNavIcon(), new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
                } else {
                    GlideHelper.displayDrawable(getContext(), iconView, item.getNavIcon(), new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
                }
                nameText.setSeparateNightColor(true).setTextColorByRes(R.color.color_txt_FFFFFF);
                nameText.setText(item.getName());
                titleView.setContentView(customLayout);
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        // Deselected titles use A1A8AD text and selected ones 333333; no
                        // background changes in this strip.
                        nameText.setTextColorByRes(R.color.color_txt_A1A8AD);
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        nameText.setTextColorByRes(R.color.color_txt_333333);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                titleView.setOnClickListener(v -> {
                    onItemClick(index, v);
                });
                return titleView;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                // On each page selection the line color is set again from the activity's
                // resources, but only while the activity exists and is not destroyed.
                LinePagerIndicator indicator = new LinePagerIndicator(context) {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        if (getActivity() != null && !getActivity().isDestroyed()) {
                            int color = getActivity().getResources().getColor(R.color.color_bg_28354A);
                            setColors(color);
                        }
                    }
                };
                indicator.setColors(ResourceUtils.getColor(R.color.color_bg_28354A));
                // MODE_EXACTLY keeps the line a fixed 52dp wide, whatever the title width, and 2dp
                // high.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(ScreenUtils2.dpToPxInt(52));
                indicator.setLineHeight(ScreenUtils2.dpToPxInt(2));
                return indicator;
            }

            private void onItemClick(int index, View view) {
                // Uses the debouncer's default interval, and switches pages only while
                // smallTopLayout, the container of the small strip, is visible.
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                if (null != smallIndicator && null != smallTopLayout && smallTopLayout.getVisibility() == View.VISIBLE) {
                    viewPager.setCurrentItem(index, false);
                }
            }
        });

        smallIndicator.setNavigator(navigatorMenu);
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(smallIndicator, viewPager);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showVipModule(BramevioAllBean all, int selectedIndex) {
        // The header is refreshed first, so user and membership state update even when the module
        // list is empty.
        updateUserInfo(all);
        List<BramevioBean> modules = all.getModuleList();
        // With no modules the adapter and both strips keep their previous state, but content is
        // still shown below.
        if (null != modules && !modules.isEmpty()) {
            pagerAdapter.setItems(modules);
            bindBigNavigator(modules, selectedIndex);
            bindSmallNavigator(modules, selectedIndex);
            final int size = modules.size();
            // An index past the list size falls back to the first tab; with 3 modules,
            // selectedIndex 5 becomes 0.
            selectedIndex = size < selectedIndex ? 0 : selectedIndex;
            viewPager.setCurrentItem(selectedIndex, false);
        }
        stateLayout.showContent();
    }

    @SuppressLint("SetTextI18n")
    public final synchronized void updateVipState(String state, String expire, String leftDays, String oldVipType) {
        // A full member gets a visible, clickable flag that opens the comment link, a state text
        // built from the label plus the expire string as given, and the renew tip.
        if (TextUtils.equals("lixiangjia", state)) {
            memberFlagView.setVisibility(View.VISIBLE);
            memberFlagView.setOnClickListener(v -> {
                onCommentVipClick(v);
            });
            memberStateText.setText(getString(R.string.txt_vistopiaer) + expire);
            memberStateText.setVisibility(View.VISIBLE);
            stateTipText.setText(R.string.member_renew_tip_right_now);
        } else if (TextUtils.equals("lixiangjia_trial", state)) {
            //[leftDays]: 试用期剩余天数
            int days = 0;
            // An empty or non-numeric leftDays leaves days at 0, so it is treated like a trial
            // that ends today.
            if (!TextUtils.isEmpty(leftDays)) {
                try {
                    days = Integer.parseInt(leftDays);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // For leftDays "5" the text is the trial prefix + "5" + the day unit; for "0" it is
            // the expired-today text; a negative value matches neither branch and keeps the
            // previous text.
            if (days > 0) {
                //试用剩余有效期
                String vipLeft = getString(R.string.txt_vip_trail_left);
                vipLeft = vipLeft + leftDays + getString(R.string.txt_day_unit);
                memberStateText.setText(vipLeft);
            } else if (days == 0) {
                memberStateText.setText(R.string.text_vip_expired_today);
            }
            memberFlagView.setOnClickListener(null);
            memberFlagView.setVisibility(View.GONE);
            memberStateText.setVisibility(View.VISIBLE);
            stateTipText.setText(R.string.text_right_now_open);
        } else {
            memberFlagView.setVisibility(View.GONE);
            // A non-empty oldVipType marks a lapsed account: an ex-trial user gets the apply tip,
            // anyone else gets the expired prefix.
            if (!TextUtils.isEmpty(oldVipType)) {
                if (TextUtils.equals("lixiangjia_trial", oldVipType)) {
                    memberStateText.setText(getString(R.string.mine_not_vip_apply_tip));
                } else {
                    //非Vip状态
                    String expiredDate = getString(R.string.mine_expired_tip_prefix);
                    memberStateText.setText(expiredDate);
                }
                memberStateText.setVisibility(View.VISIBLE);
            } else if (TextUtils.isEmpty(state) && TextUtils.isEmpty(state)) {
                memberFlagView.setOnClickListener(null);
                memberStateText.setVisibility(View.GONE);
                memberFlagView.setVisibility(View.GONE);
            }
            stateTipText.setText(R.string.text_right_now_open);
        }
    }

    /**
     * Covers three cases: logged out, logged in without user data, and logged in with user data.
     * Only the last case goes on to the membership fields, through updateVipState when vipData
     * exists.
     */
    public final void updateUserInfo(BramevioAllBean all) {
        boolean isLogin = UserSession.isLoggedIn();
        if (isLogin) {
            notOpenVipText.setVisibility(View.GONE);
            nameStateLayout.setVisibility(View.VISIBLE);
            UserDataBean userData = all.getUserData();
            if (null != userData) {
                String avatarUrl = userData.getAvatarUrl();
                if (!TextUtils.isEmpty(avatarUrl)) {
                    GlideHelper.displayDrawable(getContext(),
                            avatarView, avatarUrl,
                            new RequestOptions().dontAnimate().placeholder(R.drawable.ic_default_avatar),
                            new GlideHelper.DrawableViewTarget<>(avatarView));
                } else {
                    avatarView.setImageResource(R.drawable.ic_default_avatar);
                }
                userNameText.setText(userData.getNickName());
            } else {
                avatarView.setImageResource(R.drawable.ic_default_avatar);
                nameStateLayout.setVisibility(View.GONE);
                notOpenVipText.setVisibility(View.VISIBLE);
            }
            // The same check as above; here it decides between the membership branch and the
            // non-member layout.
            if (null != userData) {
                VipDataBean vipData = all.getVipData();
                if (null != vipData) {//已经开通会员
                    String state = vipData.getVipType();
                    String expire = vipData.getExpireTime();
                    String leftDays = vipData.getVipLeftDays();

                    String oldVipType = all.getOldVipType();
                    updateVipState(state, expire, leftDays, oldVipType);
                } else {
                    // No vipData means no membership: the avatar is reset to the default, and the
                    // local UserEntity decides between the expired prefix on the tip (isVipExpire
                    // "1") and the apply tip on the state text.
                    avatarView.setImageResource(R.drawable.ic_default_avatar);
                    memberFlagView.setVisibility(View.GONE);
                    //非会员标签
                    UserEntity userEntity = UserSession.getInstance().getUserEntity().get();
                    String isVipExpire = userEntity.getIsVipExpire();
                    // Set first so the tip has a value, then replaced when the account is marked
                    // expired.
                    stateTipText.setText(R.string.text_right_now_open);
                    if (TextUtils.equals("1", isVipExpire)) {
                        stateTipText.setText(R.string.mine_expired_tip_prefix);
                    } else {
                        memberStateText.setText(R.string.mine_not_vip_apply_tip);
                    }
                }
            } else {
                avatarView.setImageResource(R.drawable.ic_default_avatar);
                nameStateLayout.setVisibility(View.GONE);
                notOpenVipText.setVisibility(View.VISIBLE);
                stateTipText.setText(R.string.text_right_now_open);
            }
        } else {
            avatarView.setImageResource(R.drawable.ic_default_avatar);
            nameStateLayout.setVisibility(View.GONE);
            notOpenVipText.setVisibility(View.VISIBLE);
            stateTipText.setText(R.string.text_right_now_open);
        }
        // The listeners are set again on every call; each call replaces the previous listener.
        avatarView.setOnClickListener(v -> {
            onAvatarClick(v);
        });
        stateTipText.setOnClickListener(v -> {
            onVipLinkClick(v);
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        topLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {//单位像素
                    topLayout.getHeight();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 3000);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        giftAccessView.setOnClickListener(v -> {
            onGiftGiveClick(v);
        });

        // The error view's reload runs onReload, which asks the presenter again.
        stateLayout.setOnReloadingListener(this::onReload);
        payBramevioLayout.setOnClickListener(BramevioFragment::onPayBramevioClick);
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            // The threshold in pixels is the 48dp dimension plus 1dp; it widens the gap between
            // collapsing and expanding in onAppBarOffset.
            int collapseThreshold = ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_48) + ScreenUtils2.dpToPxInt(1);
            // Holds 1 after an offset has switched to the small strip and 0 after switching back;
            // it feeds the hysteresis below.
            int collapseFlag = 0;

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int offset) {
                topLayout.getMeasuredHeight();
                // Expanded and any other, intermediate, state both show the big strip; only the
                // fully collapsed state shows the small one.
                if (state == State.EXPANDED) {
                    bigIndicator.setVisibility(View.VISIBLE);
                    smallTopLayout.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    bigIndicator.setVisibility(View.GONE);
                    smallTopLayout.setVisibility(View.VISIBLE);
                } else {
                    bigIndicator.setVisibility(View.VISIBLE);
                    smallTopLayout.setVisibility(View.GONE);
                }
            }


            @Override
            public void onAppBarOffset(AppBarLayout appBarLayout, AppBarStateChangeListener.State state, int dy) {
                // The header's measured height is the scroll distance at which the strips swap.
                int measuredHeight = vipHeaderView.getMeasuredHeight();//最多滚动到的距离
                // Hysteresis: with a 600px header and a 150px threshold, the small strip appears
                // at |dy| 600, and because collapseFlag then adds 150, the big strip returns only
                // once |dy| drops below 450.
                if (Math.abs(dy) + collapseFlag * collapseThreshold >= measuredHeight) {
                    if (bigIndicator.getVisibility() == View.VISIBLE) {
                        bigIndicator.setVisibility(View.GONE);
                    }
                    // Visibility is only written when it differs, which avoids repeated set calls
                    // on every offset event.
                    if (smallTopLayout.getVisibility() == View.GONE || smallTopLayout.getVisibility() == View.INVISIBLE) {
                        smallTopLayout.setVisibility(View.VISIBLE);
                    }
                    collapseFlag = 1;
                } else if (Math.abs(dy) + collapseFlag * collapseThreshold < measuredHeight) {
                    if (bigIndicator.getVisibility() == View.GONE || bigIndicator.getVisibility() == View.INVISIBLE) {
                        bigIndicator.setVisibility(View.VISIBLE);
                    }
                    if (smallTopLayout.getVisibility() == View.VISIBLE) {
                        smallTopLayout.setVisibility(View.GONE);
                    }
                    collapseFlag = 0;
                }
            }
        });

    }

    /**
     * Only asks for the data again; the state layout keeps showing the error view until
     * showVipModule or showError runs.
     */
    private void onReload() {
        presenter.loadVip();
    }


    @Override
    public VipContract.Presenter createPresenter() {
        return new VipPresenter();
    }


    @Override
    public void showError(Throwable e) {
        stateLayout.showError();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        //1适配沉浸式
        int statusBarHeight = getStatusBarHeight();
        systemBar.getLayoutParams().height = statusBarHeight;
        // The gift link is only loaded here, so the gift button works only after restoreState has
        // run.
        giftLink = AppPrefs.getInstance().getString("VIP_GIFT_LINK");
    }


    /**
     * Checks run in order: skip rapid taps, need a non-empty link, send logged-out users to login,
     * and send users who must bind a phone but have none to the login screen with mode 2. Only
     * then is the gift event tracked and the gift page opened.
     */
    private void onGiftGiveClick(View v) {
        if (!ClickDebouncer.isFastClick()) {
            if (!TextUtils.isEmpty(giftLink)) {
                if (!UserSession.getInstance().getLoggedIn().get()) {
                    LoginOrRegisterActivity.launch(getContext());
                    return;
                }
                UserAuthEntity userAuth = UserSession.getInstance().getUserAuth().get();
                String needBindPhone = userAuth.getNeedBindPhone();
                String phone = UserSession.getInstance().getPhone().get();
                if ("1".equals(needBindPhone) && Strings.isEmpty(phone)) {
                    LoginOrRegisterActivity.launchWithUserAuth(
                            getContext(),
                            2, userAuth);
                    return;
                }
                EventTracker.getInstance().trackFollowGift();
                MyGiftGiveActivity.launchWithUrl(getContext(), giftLink);
            }
        }
    }

    private void onCommentVipClick(View v) {
        if (!ClickDebouncer.isFastClick()) {
            // The link comes from the comment_vip_link preference and opens in BrowserActivity
            // with an empty title; an empty value does nothing.
            String vipCommentLink = AppPrefs.getInstance().getString("comment_vip_link");
            if (!TextUtils.isEmpty(vipCommentLink)) {
                BrowserActivity.start(getContext(), "", vipCommentLink);
            }
        }
    }

    private void onVipLinkClick(View v) {
        if (!ClickDebouncer.isFastClick()) {
            String jumpLink = AppPrefs.getInstance().getString("vip_link");
            if (!TextUtils.isEmpty(jumpLink)) {
                //点击会员状态
                EventTracker.getInstance().trackPerDreClick();
                // The source URL is saved before navigation so it is already stored when the
                // link's page opens.
                AppPrefs.getInstance().saveString("source_url", "bramevio://lixiangjia?status=0");
                try {
                    // Any exception from opening the link is caught and printed, so a bad link
                    // does not crash the tap.
                    WebViewHelper.openNativeUrl(getActivity(), jumpLink);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Static because it uses no fragment state; the session decides whether a login prompt is
     * needed.
     */
    public static void onAvatarClick(View v) {
        if (ClickDebouncer.isFastClick())
            return;
        UserSession.getInstance().showLoginIfNeeded();
    }

    public static void onPayBramevioClick(View v) {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
