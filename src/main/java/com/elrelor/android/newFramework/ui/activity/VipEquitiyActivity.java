/*
 * Drives a membership equity screen: a header with the user's avatar, member state and validity, a
 * tab bar of equity groups, a RecyclerView of page modules, buy buttons with an optional promotion
 * countdown, and several dialogs. initWidget sends the first list request to the presenter with
 * goodsId and pageCode. The presenter answers through the view callbacks, chiefly
 * showBramevioListCollect, which fills the header, stores the group maps, builds the tabs and
 * hands the rows to the adapter. Later changes mostly arrive as RxBus events subscribed in
 * processLogic; pageCode (this instance's hashCode) is attached to outgoing events and compared on
 * incoming ones, so each open instance reacts only to its own. Picking an equity restyles the buy
 * buttons, starts or stops CountdownHandler and moves the tab, while isLoading stops reload paths
 * from sending a second request and the presenter keeps the countdown's remaining time across
 * onStop and onResume.
 */
package com.elrelor.android.newFramework.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MemberStateDelegate;
import app.adapter.BramevioAdapter2;
import app.card.GiftSelectCallback;
import app.card.GoodsEquityProvider;
import app.card.ReusableDialogListener;
import app.common.AppUtils;
import app.common.CourseHelper;
import app.common.EmptyUtils;
import app.common.NumberParser;

import app.contract.BramevioListContract;
import app.fragment.VipDetailFragment;
import app.presenter.BramevioModulePresenter;
import app.router.WebViewHelper;
import app.router2.PayController;
import app.span.CloseDialogFragment;
import app.ui.GiftDetailBottomSheet;
import app.ui.PayResultHandler;
import app.user.UserSession;
import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.DialogManager;
import app.util.DateUtils2;
import app.util.EventTracker;
import app.util.IndicatorAnimator;
import app.util.ScreenUtils2;
import app.util.SystemUiUtils;
import app.util.ToastUtil;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.H5PayCallBack;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.entity.PayEntity;
import com.elrelor.android.entity.ResultDialogEntity;
import com.elrelor.android.entity.params.PayfeeParams;
import com.elrelor.android.entity.params.ShareParams;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.model.bean.BookClubListItem;
import com.elrelor.android.newFramework.model.bean.BtnBean;
import com.elrelor.android.newFramework.model.bean.ClubTipReportBean;
import com.elrelor.android.newFramework.model.bean.EquityTransBean;
import com.elrelor.android.newFramework.model.bean.GiftDataBean;
import com.elrelor.android.newFramework.model.bean.MemberScrollBean;
import com.elrelor.android.newFramework.model.bean.MemberStateBean;
import com.elrelor.android.newFramework.model.bean.ModuleGoodsEquity;
import com.elrelor.android.newFramework.model.bean.PopDataBean;
import com.elrelor.android.newFramework.model.bean.ReportSubSuccessBean;
import com.elrelor.android.newFramework.model.bean.UserDataBean;
import com.elrelor.android.newFramework.model.bean.VipDataBean;
import com.elrelor.android.newFramework.model.bean.BramevioBean;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.elrelor.android.skinviews.SkinnableRoundRectangleView;
import com.elrelor.android.newFramework.widget.ShadowImageView;
import com.elrelor.android.skinviews.SkinnableView;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.dialog.BookShareDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.bumptech.glide.request.RequestOptions;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.utils.util.Strings;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * Acts as the presenter's list view, as the GiftSelectCallback whose onGiftSelected opens the gift
 * sheet, and as the GoodsEquityProvider that exposes goodsId and the per-type equity lists.
 * initWidget passes this instance to the adapter through both setListener and setCallback, so the
 * adapter reaches these interfaces through it.
 */
public class VipEquitiyActivity extends BaseMVPActivity<BramevioListContract.BramevioListPresenter>
        implements BramevioListContract.BramevioListView, GiftSelectCallback, GoodsEquityProvider {
    /**
     * Compared with the type argument of showBramevioListCollect; only when the two are equal are
     * the avatar URL and nickname read from the user data, otherwise both stay empty and the
     * default avatar is shown.
     */
    private static final String IS_LOGIN = "1";


    /**
     * elapsedRealtime value stamped at the end of every showBramevioListCollect. onVipTypeSwitch
     * subtracts it from the current clock to learn how long ago the list loaded, and takes that
     * away from the server's promotion end value.
     */
    private long lastElapsedTime;

    /**
     * Blend fraction handed to updateHeaderAlpha from showBramevioListCollect and onResume.
     * bgColor, textColor and titleColor below hold the results of updateColors, each mixed between
     * a start and an end colour by that same fraction.
     */
    float headerAlpha;
    private int bgColor, textColor, titleColor;

    /**
     * 是否正在加载
     */
    private boolean isLoading;

    /**
     * pageNumber is reset to 0 on every successful load. firstLoad is set in initWidget before the
     * first request and cleared either by the first successful load or by a network-type error in
     * showBramevioListError.
     */
    int pageNumber = 0;
    boolean firstLoad;

    /**
     * Set only in showBramevioListCollect, and true only when the previous load carried user data
     * and the current one does not. The login click handlers then open LoginOrRegisterActivity
     * directly.
     */
    private boolean needsLogin;

    private View systemBar;
    private MyStateLayout stateLayout;
    private SmartRefreshLayout refreshLayout;
    /**
     * Assigned from the main info on each load alongside the group map.
     */
    private String defaultSelectGroup = "";
    /**
     * Goods id sent with every list request. It comes from the launch intent, then from the
     * default or member equity of a load, a tab click, an equity switch, or the type query of a
     * buy-list result link. refreshData and the reload callbacks do nothing while it is empty.
     */
    private String goodsId;
    /**
     * Type of the equity currently shown. A non-empty value makes updateHeaderAlpha recompute the
     * blended colours and makes onResume reset the header fraction to 0.
     */
    String selectedEquityType;
    /**
     * Group name to equities, in the server's insertion order; that order becomes the tab order in
     * setupTabs, and the first equity of each group is the one a tab click selects.
     */
    private LinkedHashMap<String, List<ModuleGoodsEquity>> equityGroupMap;
    /**
     * Keys of equityGroupMap in map order, rebuilt by setupTabs. It is set to null when any group
     * has an empty key or an empty list, which leaves the navigator with zero tabs and makes
     * setGoodsId fall back to index 0.
     */
    private List<String> groupNames;
    /**
     * Equity type to group name; getEquityList uses it as the first of its two lookups.
     */
    private LinkedHashMap<String, String> valueKeyMap;
    /**
     * One-shot flag: the first call after a list load returns true and every later call returns
     * false, until showBramevioListCollect sets it again.
     */
    @Override
    public boolean isEquityEnabled() {
        boolean b = equityEnabled;
        equityEnabled = false;
        return b;
    }
    /**
     * Set true by both branches of showBramevioListCollect whenever the main info is present, and
     * consumed by isEquityEnabled.
     */
    private boolean equityEnabled;

    /**
     * Resolves the list in two steps, first type to group through valueKeyMap and then group to
     * equities through equityGroupMap. Example: with valueKeyMap {"t1" -> "g"} and equityGroupMap
     * {"g" -> [e1, e2]}, getEquityList("t1") returns [e1, e2]. It returns null for an empty type,
     * for either map being null or empty, and for a type with no group.
     */
    @Override
    public List<ModuleGoodsEquity> getEquityList(String type) {
        if (TextUtils.isEmpty(type)) return null;
        if (equityGroupMap == null || equityGroupMap.isEmpty()) return null;
        if (valueKeyMap == null || valueKeyMap.isEmpty()) return null;
        String group = valueKeyMap.get(type);
        if (TextUtils.isEmpty(group)) return null;

        return equityGroupMap.get(group);
    }


    private BramevioAdapter2 adapter;
    /**
     * Copied from the main info on each load; when true setupTabs builds the group tabs, when
     * false it only detaches and hides the indicator if there are no groups.
     */
    private boolean multiTab;
    /**
     * Created lazily in setupTabs and bound to magicIndicator. setGoodsId and the tab click
     * handler move the indicator through it, and both do nothing to the indicator while it is
     * null.
     */
    private IndicatorAnimator indicatorAnimator;
    private CommonNavigator commonNavigator;
    private CommonNavigatorAdapter navigatorAdapter;
    /**
     * Tab index last chosen through setGoodsId, so a repeated call for the same group does not
     * animate again. refreshData and onTokenError reset it to -1, so the next match always
     * animates.
     */
    private int lastSelectedIndex;

    /**
     * Gift page link. It starts from the stored "VIP_GIFT_LINK" preference in initData and is
     * replaced by the selected equity's gift link or by the member's gift URL. onBuyClick does
     * nothing while it is empty.
     */
    private String h5GiftLink = "";
    /**
     * Share page link. The share icon ignores clicks while it is empty, and buildShareParams
     * returns null without it.
     */
    private String h5ShareLink = "";
    private String shareImg;
    private String shareTitle;
    private String shareDesc;
    private String miniProgramPath;

    private ImageView backBtn;
    private RecyclerView detailRecycler;
    private View giftLayout;
    private ImageView giftAccessIcon;
    private ImageView shareIcon;
    private View slideHeadBg;
    private View headMainLayout;
    private SkinnableRoundRectangleView headAvatar;
    private View userLayout;
    private TextView userNameText;
    private View memberStateLayout;
    private View memberIcon;
    private TextView memberStateText;
    private TextView notOpenVipText;
    private MagicIndicator magicIndicator;
    private Group nameStateGroup;
    private View titleBar;
    private TextView titleText;
    private View subTitleLayout;
    private SkinnableRoundRectangleView circleHeadAvatar;
    private TextView tipNameText;
    private TextView validityText;
    private TextView floatBuyText;
    private TextView explainText;
    private ShadowImageView vipFlagImage;
    private ShadowImageView memberFlagImage;
    private Group slideHeadGroup;
    private View bottomTip;
    private TextView leftTimeText;
    private TextView bottomOtherTip;
    private TextView mainBuyText;


    /**
     * Created in initWidget and again lazily by each dialog method if it is null. onDestroy
     * dismisses all its dialogs and drops it.
     */
    private DialogManager dialogManager;

    /**
     * Width computed once in initData as 640 dp minus 120 dp, each converted to pixels separately.
     */
    private int contentWidth;
    /**
     * This activity's hashCode, set in initData. It goes with every list request and identifies
     * this instance in bus events: handlers compare incoming codes with it, and outgoing report
     * and error events carry it.
     */
    private int pageCode;

    /**
     * Gift detail dialog; a new one replaces any that is showing in showGiftDialog, and onDestroy
     * dismisses it.
     */
    private CloseDialogFragment closeDialog;
    /**
     * Pop-up data of the current buy button. While it is non-null, both buy buttons broadcast it
     * instead of opening their link.
     */
    private PopDataBean popData;
    private ModuleGoodsEquity.BuyBtnBean currentBuyBtn;
    /**
     * Result shown by the book club dialog, read by its confirm button; every dialog button sets
     * it back to null.
     */
    private ResultDialogEntity resultEntity;

    /**
     * Bus subscriptions; unsubscribeAll cancels each one that is still active, and
     * releaseSubscriptions also drops the references.
     */
    private Subscription userInfoSub;
    private Subscription payEventSub;
    private Subscription vipTypeSwitchSub;
    private Subscription scrollSub;
    private Subscription buySuccessSub;
    private Subscription loginSuccessSub;
    private Subscription tokenErrorSub;
    private Subscription courseBuySub;
    private Subscription unpurchaseSub;
    private Subscription vipSwitchSub;
    private Subscription clubTipSub, clubTipEachOtherSub, clubErrorSub, popBtnSub, activityRefreshSub, equityRefreshSub;
    /**
     * User data of the previous load, compared with the new one in showBramevioListCollect to
     * detect a switch from logged-in to logged-out.
     */
    private UserDataBean lastUserData;
    /**
     * Vip type of the last load with main info; onTokenError clears it.
     */
    private String lastVipType;

    /**
     * elapsedRealtime at which the countdown's remaining time was last measured, or -1 when no
     * countdown is running. onResume and onStop only resynchronise when it is above 0.
     */
    private long countdownStart = -1;
    /**
     * Created on first use by getCountdownHandler and released in onDestroy.
     */
    private CountdownHandler countdownHandler;

    /**
     * Shown only in night mode (see initWidget); its views-match action is routed to onViewsMatch.
     */
    private SkinnableView viewHolder;
    private TextView giftTipText;
    /**
     * Equity from the latest type-switch event. The buy, explain and gift handlers read its type
     * and gift data, and onResume needs it to rebuild the countdown text.
     */
    ModuleGoodsEquity currentEquity;

    /**
     * Tip of the selected equity; the explain text shows its title and opens its link.
     */
    private ModuleGoodsEquity.TipBean tipBean;

    /**
     * Opens the screen with the given value as the "jumpSwitchType" extra, which initData reads as
     * the initial goodsId.
     */
    public static void launch(Context context, String jumpSwitchType) {
        context.startActivity(new Intent(context, VipEquitiyActivity.class)
                .putExtra("jumpSwitchType", jumpSwitchType));
    }

    public static VipDetailFragment newVipDetailFragment() {
        return new VipDetailFragment();
    }

    @Override
    public String getGoodsId() {
        return goodsId;
    }

    @Override
    public GoodsEquityProvider copy() {
        return null;
    }

    @Override
    public void complete() {

    }

    @Override
    public GiftSelectCallback getCallback() {
        return null;
    }

    /**
     * Click handler of the gift layout. Nothing happens while h5GiftLink is empty; otherwise a
     * logged-out user goes to login, and a user who must bind a phone goes to the bind flow. After
     * that a tracking event is sent and the gift page opens with the selected gift ids added when
     * it is the equity's own gift page.
     */
    private void onBuyClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        if (!TextUtils.isEmpty(h5GiftLink)) {
            if (!UserSession.getInstance().getLoggedIn().get()) {
                LoginOrRegisterActivity.launch(VipEquitiyActivity.this);
                return;
            }
            // A "1" need-bind-phone flag with an empty phone opens LoginOrRegisterActivity in mode
            // 2 with the current auth, and the gift page is not opened.
            if ("1".equals(UserSession.getInstance().getUserAuth().get().getNeedBindPhone()) && (Strings.isEmpty(UserSession.getInstance().getPhone().get()))) {
                LoginOrRegisterActivity.launchWithUserAuth(VipEquitiyActivity.this, 2, UserSession.getInstance().getUserAuth().get());
                return;
            }
            String targetUrl = h5GiftLink;
            EventTracker.getInstance().trackFollowGift();
            // With no current equity the plain gift link opens. With one, checkGiftStock may have
            // prompted the user to pick a gift, in which case the page is not opened.
            if (currentEquity != null) {
                boolean b = checkGiftStock(currentEquity);
                if (b) {
                    return;
                }
                String type = currentEquity.getType();
                String giftLink = currentEquity.getH5GiftLink();
                if (!TextUtils.isEmpty(targetUrl) && ((giftLink != null && targetUrl.contains(giftLink)) || TextUtils.equals(giftLink, targetUrl))) {
                    if (adapter != null) {
                        Map<String, HashSet<String>> selectedIds = adapter.getSelectedIds();
                        targetUrl = appendGiftIds(targetUrl, type, selectedIds);
                    }
                }
            }

            WebViewHelper.openNativeUrl(VipEquitiyActivity.this,targetUrl);
        }
    }


    @Override
    public BramevioListContract.BramevioListPresenter bindPresenter() {
        return new BramevioModulePresenter();
    }

    /**
     * Reload listener of the state layout. It marks a load in progress and requests the list for
     * the current goodsId; with no goodsId nothing is sent and the error view stays.
     */
    private void showBramevioSearchRefresh() {
        if (TextUtils.isEmpty(goodsId)) return;

        isLoading = true;
        mPresenter.requestBramevioListSave(null, false, goodsId, pageCode);
    }

    /**
     * Pull-to-refresh handler. When a load is already running it closes the refresh and load-more
     * indicators at once so they do not spin until that load ends; otherwise it turns load-more
     * off and requests the list again.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        if (TextUtils.isEmpty(goodsId)) return;

        if (isLoading) {
            this.refreshLayout.finishLoadMore();
            this.refreshLayout.finishRefresh();
            return;
        }
        this.refreshLayout.setEnableLoadMore(false);
        mPresenter.requestBramevioListSave(null, false, goodsId, pageCode);
    }

    /**
     * Shows or hides the given view from the flag; a null view or null flag changes nothing. After
     * a change the tab adapter is told to redraw its titles.
     */
    private void onViewsMatch(View view, Boolean aBoolean) {
        if (view == null) {
            return;
        }

        if (aBoolean == null) {
            return;
        }

        if (aBoolean) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

        if (navigatorAdapter != null) {
            navigatorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs 300 ms after each load (posted from showBramevioListCollect), so it checks again that
     * the activity still exists. It both resets the scroll offset and jumps to the first row, and
     * any exception is only printed.
     */
    private void scrollToTop() {
        if (detailRecycler != null && !isDestroyed()) {
            try {
                detailRecycler.scrollTo(0, 0);
                detailRecycler.scrollToPosition(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 头部登录按钮点击事件
    private void onHeadLoginClick(View view) {
        // If showLoginIfNeeded returns true the handler stops. Otherwise the login screen opens
        // only when needsLogin is set, that is when the user was logged in on the previous load
        // but not on this one.
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        try {
            if (UserSession.getInstance().showLoginIfNeeded()) {
                return;
            }

            if (needsLogin) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                LoginOrRegisterActivity.launch(VipEquitiyActivity.this);
            }
            UserSession.getInstance().showLoginIfNeeded();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Click handler of the not-opened text; it follows the same login path as the head avatar and
     * circle avatar handlers.
     */
    private void onNameLoginClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        try {
            if (UserSession.getInstance().showLoginIfNeeded()) {
                return;
            }

            if (needsLogin) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                LoginOrRegisterActivity.launch(VipEquitiyActivity.this);
            }
            UserSession.getInstance().showLoginIfNeeded();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 会员到期时间点击事件
    private void onVipExpireClick(List<MemberStateBean> finalExpireEquityList, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (finalExpireEquityList == null) return;
        if (finalExpireEquityList.size() <= 1) return;
        showMemberStateDialog(finalExpireEquityList);
    }

    // 会员到期图标点击事件
    private void onVipExpireIconClick(List<MemberStateBean> finalExpireEquityList, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (finalExpireEquityList == null) return;
        if (finalExpireEquityList.size() <= 1) return;
        showMemberStateDialog(finalExpireEquityList);
    }

    /**
     * Bound to the float buy button for members. It opens the link stored under the "vip_link"
     * preference and does nothing when none is stored.
     */
    private void onVipLinkClick(View view) {
        String vipLink = AppPrefs.getInstance().getString("vip_link");
        if (!TextUtils.isEmpty(vipLink)) {
            WebViewHelper.openNativeUrl(VipEquitiyActivity.this, vipLink);
        }
    }

    private void onExplainClick(View view) {
        if (tipBean == null) return;
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        String jumpLink = tipBean.getLinkUrl();
        Context context = explainText.getContext();
        if (context == null) return;
        if (!(context instanceof Activity)) return;
        Activity activity = (Activity) context;
        if (activity.isDestroyed()) return;

        if (!TextUtils.isEmpty(jumpLink)) {
            Uri uri = Uri.parse(jumpLink);
            String targetHost = uri.getHost();
            if (currentEquity != null && !TextUtils.isEmpty(targetHost) && targetHost.contains("buy")) {
                String type = currentEquity.getType();
                if (adapter != null) {
                    Map<String, HashSet<String>> selectedIds = adapter.getSelectedIds();
                    jumpLink = appendGiftIds(jumpLink, type, selectedIds);
                }
            }

            WebViewHelper.openNativeUrl(activity, jumpLink);
        }

    }

    private String appendGiftIds(String targetUrl, String type, Map<String, HashSet<String>> selectedIds) {
        if (TextUtils.isEmpty(type) || selectedIds == null || selectedIds.isEmpty() || !selectedIds.containsKey(type))
            return targetUrl;
        HashSet<String> ids = selectedIds.get(type);
        if (ids == null || ids.isEmpty()) return targetUrl;
        List<String> idList = new ArrayList<>(ids);
        int size = idList.size();
        StringBuilder sb = new StringBuilder();
        // Empty ids are skipped, and a comma follows an id only when that id is not at the last
        // index of the list.
        for (int i = 0; i < size; i++) {
            String id = idList.get(i);
            if (!TextUtils.isEmpty(id)) {
                sb.append(id);
                if (i < (size - 1)) {
                    sb.append(",");
                }
            }
        }
        // Nothing is appended unless at least one id was written; "?" starts the query when the
        // URL has none, otherwise "&" joins it.
        if (!sb.toString().isEmpty()) {
            String giftKey = "vip_gift_id=";
            // 已有查询参数时用 & 连接
            if (!targetUrl.contains("?")) {
                targetUrl += ("?" + giftKey + sb.toString());
            } else {
                targetUrl += ("&" + giftKey + sb.toString());
            }
        }
        return targetUrl;
    }

    /**
     * Float buy button handler. With pop data it stamps the pop data with the view context's
     * hashCode and broadcasts it; when that context is this activity the code equals pageCode, so
     * onPopBtnClick of this instance shows the dialog. Without pop data it opens the button link,
     * adding gift ids and checking gift stock when the host contains "buy".
     */
    private void onFloatBuyClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        String jumpLink = currentBuyBtn.getLinkUrl();
        if (floatBuyText == null) return;
        Context context = floatBuyText.getContext();

        if (!(context instanceof Activity)) return;
        Activity activity = (Activity) context;
        if (activity.isDestroyed()) return;

        boolean b = false;
        if (popData != null) {
            popData.setCode(context.hashCode());
            RxBus.getDefault().send(popData, EventConstants.EVENT_MEMBER_BTN_CLICK);
        } else {
            if (!TextUtils.isEmpty(jumpLink)) {
                Uri uri = Uri.parse(jumpLink);
                String targetHost = uri.getHost();
                if (currentEquity != null && !TextUtils.isEmpty(targetHost) && targetHost.contains("buy")) {
                    String type = currentEquity.getType();
                    if (adapter != null) {
                        Map<String, HashSet<String>> selectedIds = adapter.getSelectedIds();
                        jumpLink = appendGiftIds(jumpLink, type, selectedIds);
                    }
                    // Stock is checked only for "buy" links. A true result means the user was just
                    // told to pick a gift, so the link is not opened.
                    b = checkGiftStock(currentEquity);
                }

                if (b) {
                    return;
                }

                WebViewHelper.openNativeUrl(activity, jumpLink);
            }
        }
    }

    /**
     * Bottom buy button handler; it takes the same path as onFloatBuyClick, with mainBuyText
     * supplying the context.
     */
    private void onBottomBuyClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        String jumpLink = currentBuyBtn.getLinkUrl();
        if (mainBuyText == null) return;
        Context context = mainBuyText.getContext();

        if (!(context instanceof Activity)) return;
        Activity activity = (Activity) context;
        if (activity.isDestroyed()) return;

        boolean b = false;
        if (popData != null) {
            popData.setCode(context.hashCode());
            RxBus.getDefault().send(popData, EventConstants.EVENT_MEMBER_BTN_CLICK);
        } else {
            if (!TextUtils.isEmpty(jumpLink)) {
                Uri uri = Uri.parse(jumpLink);
                String targetHost = uri.getHost();
                if (currentEquity != null && !TextUtils.isEmpty(targetHost) && targetHost.contains("buy")) {
                    String type = currentEquity.getType();
                    if (adapter != null) {
                        Map<String, HashSet<String>> selectedIds = adapter.getSelectedIds();
                        jumpLink = appendGiftIds(jumpLink, type, selectedIds);
                    }
                    b = checkGiftStock(currentEquity);
                }

                if (b) {
                    return;
                }

                WebViewHelper.openNativeUrl(activity, jumpLink);
            }
        }
    }

    /**
     * Returns true, after scrolling to the top and showing a toast, only when the equity has gift
     * data, at least one gift's stock parses to a non-zero number, and no gift id is selected for
     * the equity's type. Example: stocks "0" and "3" with nothing selected give true; all stocks
     * "0" give false; any selection gives false.
     */
    private boolean checkGiftStock(ModuleGoodsEquity currentEquity) {
        boolean b;
        if (adapter == null) return false;
        if (currentEquity == null) {
            return false;
        }

        GiftDataBean giftDatas = currentEquity.getGiftDatas();
        if (giftDatas == null || giftDatas.getData() == null || giftDatas.getData().isEmpty()) {
            b = false;
        } else {
            String type = currentEquity.getType();

            Map<String, HashSet<String>> selectedIds = adapter.getSelectedIds();


            boolean idEmpty = true;
            boolean hasSelectedId = false;
            for (GiftDataBean.DataBean gift : giftDatas.getData()) {
                if (gift == null) continue;
                if (NumberParser.parseInt(gift.getStock()) != 0) {
                    hasSelectedId = true;
                    break;
                }
            }


            if (selectedIds != null && !selectedIds.isEmpty() && selectedIds.containsKey(type)) {
                HashSet<String> ids = selectedIds.get(type);
                if (ids != null && !ids.isEmpty()) {
                    idEmpty = false;
                }
            }


            if (hasSelectedId && idEmpty) {
                // prompt用户选择gift
                RecyclerView.LayoutManager layoutManager = detailRecycler.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
                    int firstVisibleItemPosition = llm.findFirstCompletelyVisibleItemPosition();
                    if (firstVisibleItemPosition != 0) {
                        detailRecycler.scrollToPosition(0);
                    }
                }

                ToastUtil.showToastReusing("限时活动，请挑选会员赠品");
                b = true;
            } else {
                b = false;
            }
        }
        return b;
    }

    /**
     * Handler of EVENT_VIP_TYPE_SWITCH. currentEquity is replaced before the code check; the rest
     * runs only when pageCode is non-zero and equals the event's hash. It then updates the gift
     * tip, type, goodsId and share fields, restyles the buttons for the equity group, binds the
     * explain tip and buy buttons, starts or stops the promotion countdown, moves the tab to the
     * equity group and asks the presenter for that group's rows.
     */
    private void onVipTypeSwitch(ModuleGoodsEquity data) {
        if (data == null) return;
        currentEquity = data;
        int hash = data.getHash();
        if (pageCode != 0) {
            if (pageCode == hash) {
                if (!TextUtils.isEmpty(data.getGiftRemark())) {
                    giftTipText.setText(data.getGiftRemark());
                    giftTipText.setVisibility(View.VISIBLE);
                } else {
                    giftTipText.setText("");
                    giftTipText.setVisibility(View.GONE);
                }

                String equityGroup = data.getEquityGroup();

                selectedEquityType = data.getType();
                goodsId = data.getType();
                String backgroundColor = data.getBackgroundColor();
                h5GiftLink = data.getH5GiftLink();
                shareImg = data.getShareImg();
                shareTitle = data.getShareTitle();
                shareDesc = data.getShareDesc();
                h5ShareLink = data.getH5ShareLink();
                miniProgramPath = data.getMiniProgramPath();

                // A background colour is used only in the "#RRGGBB" or "#AARRGGBB" form (length 7
                // or 9), which Color.parseColor accepts. Example: "#FF5500" is applied, "FF5500"
                // is skipped. The two named equity groups then override it with their own button,
                // header and title styling; other groups keep whatever styling was last applied.
                if (!TextUtils.isEmpty(backgroundColor) && backgroundColor.startsWith("#") && (backgroundColor.length() == 7 || backgroundColor.length() == 9)) {
                    floatBuyText.setBackgroundColor(Color.parseColor(backgroundColor));
                    if (TextUtils.equals("lixiangjia", equityGroup)) {
                        // 不限量
                        floatBuyText.setBackgroundColor(Color.parseColor("#080303"));
                        floatBuyText.setTextColor(Color.parseColor("#FFFFFF"));
                        slideHeadBg.setBackgroundResource(R.drawable.shape_vip_unlimited_unselected);
                        mainBuyText.setBackgroundResource(R.drawable.shape_vip_buy_fellowship);
                        titleText.setText("理想家");
                        headMainLayout.setBackgroundResource(R.drawable.cab_vip_head_bg_unlimited);
                    } else if (TextUtils.equals("lixiangjia_trial", equityGroup)) {
                        floatBuyText.setBackgroundColor(Color.parseColor("#080303"));
                        floatBuyText.setTextColor(Color.parseColor("#FFFFFF"));
                        mainBuyText.setBackgroundResource(R.drawable.shape_vip_buy_unlitmited);
                        slideHeadBg.setBackgroundResource(R.drawable.shape_vip_fellowship_unselected);
                        titleText.setText("畅听卡");
                        headMainLayout.setBackgroundResource(R.drawable.cab_vip_head_bg_fellowship);
                    }

                } else if (TextUtils.equals("lixiangjia", equityGroup)) {
                    // 不限量
                    floatBuyText.setBackgroundColor(Color.parseColor("#080303"));
                    floatBuyText.setTextColor(Color.parseColor("#FFFFFF"));
                    mainBuyText.setBackgroundResource(R.drawable.shape_vip_buy_fellowship);
                    slideHeadBg.setBackgroundResource(R.drawable.shape_vip_unlimited_unselected);
                    titleText.setText("理想家");
                    headMainLayout.setBackgroundResource(R.drawable.cab_vip_head_bg_unlimited);
                } else if (TextUtils.equals("lixiangjia_trial", equityGroup)) {
                    floatBuyText.setBackgroundColor(Color.parseColor("#080303"));
                    floatBuyText.setTextColor(Color.parseColor("#FFFFFF"));
                    mainBuyText.setBackgroundResource(R.drawable.shape_vip_buy_unlitmited);
                    slideHeadBg.setBackgroundResource(R.drawable.shape_vip_fellowship_unselected);
                    titleText.setText("畅听卡");
                    headMainLayout.setBackgroundResource(R.drawable.cab_vip_head_bg_fellowship);
                }

                // The explain text shows only for a tip with a non-empty title. With no tip, its
                // text and click listener are cleared as well.
                tipBean = data.getTip();
                if (tipBean != null) {
                    if (!TextUtils.isEmpty(tipBean.getTitle())) {
                        explainText.setText(tipBean.getTitle());
                        explainText.setOnClickListener(this::onExplainClick);
                        explainText.setVisibility(View.VISIBLE);
                    } else {
                        explainText.setVisibility(View.GONE);
                    }
                } else {
                    explainText.setText("");
                    explainText.setOnClickListener(null);
                    explainText.setVisibility(View.GONE);
                }

                // The buy button supplies the pop data and both button texts as HTML. A missing
                // button clears both texts and listeners, so the buttons stop responding until a
                // later switch binds them again.
                currentBuyBtn = data.getBuyBtn();
                if (currentBuyBtn != null) {
                    popData = currentBuyBtn.getPopData();
                    floatBuyText.setText(Html.fromHtml(currentBuyBtn.getFloatText()));
                    floatBuyText.setOnClickListener(this::onFloatBuyClick);
                    mainBuyText.setText(Html.fromHtml(currentBuyBtn.getBottomText()));
                    mainBuyText.setOnClickListener(this::onBottomBuyClick);


                    String text1 = "";
                    String text2 = "";
                    String promotionText = currentBuyBtn.getPromotionText();
                    // Promotion text of the form "A###B" becomes text1 "A" and text2 "B" and is
                    // then cleared, so the countdown shows "A <time left> B". Any text containing
                    // "###" is cleared; if it does not split into exactly two parts, text1 and
                    // text2 stay empty. Text without "###" is kept and later shown as it is.
                    if (!TextUtils.isEmpty(promotionText)) {
                        if (promotionText.contains("###")) {
                            String[] split = promotionText.split("###");
                            if (split.length == 2) {
                                text1 = split[0];
                                text2 = split[1];
                            }
                            promotionText = "";
                        }
                    } else {
                        promotionText = "";
                    }
                    String promotionEndTime = currentBuyBtn.getPromotionEndTime();
                    long rm = 0;

                    if (TextUtils.isEmpty(promotionEndTime) || TextUtils.equals("0", promotionEndTime)) {
                    } else {
                        long current = SystemClock.elapsedRealtime();
                        long remoteTimeStamp = 0;
                        if (!TextUtils.isEmpty(promotionEndTime)) {
                            try {
                                remoteTimeStamp = Long.parseLong(promotionEndTime) * 1000;
                            } catch (NumberFormatException ex) {
                                ex.printStackTrace();
                                remoteTimeStamp = 0;
                            }
                        }

                        // The remaining time is the server value in seconds times 1000, minus the
                        // time since the list last loaded. lastElapsedTime is stamped in
                        // showBramevioListCollect. Example: "120" gives 120000 ms; 5000 ms after
                        // the load, rm is 115000. An empty value, "0" or a non-numeric value
                        // leaves rm at 0, so no countdown starts.
                        long elapsed = current - lastElapsedTime;
                        if (remoteTimeStamp > 0) {
                            rm = remoteTimeStamp - elapsed;
                        }
                    }
                    // A countdown starts only when more than one second is left.
                    // setBramevioLoading(true) is the flag onResume and onStop test to decide
                    // whether a countdown is running. countdownStart records when rm was last
                    // measured.
                    if (rm > 1000) {
                        mPresenter.setBramevioTimestamp(rm);

                        countdownStart = SystemClock.elapsedRealtime();
                        CountdownHandler countdownHandler = getCountdownHandler();
                        countdownHandler.removeCallbacksAndMessages(null);
                        mPresenter.setBramevioTimestamp(rm);
                        // The message carries the remaining milliseconds in obj and the texts in
                        // its Bundle. CountdownHandler passes the same Bundle on to each next
                        // tick.
                        Message msg = countdownHandler.obtainMessage();
                        msg.obj = rm;
                        Bundle data1 = new Bundle();
                        data1.putString("price", currentEquity.getOriPrice());
                        data1.putString("text1", text1);
                        data1.putString("text2", text2);
                        data1.putString("topMsg", promotionText);
                        msg.setData(data1);

                        mPresenter.setBramevioLoading(true);
                        countdownHandler.sendMessage(msg);
                        bottomTip.setVisibility(View.VISIBLE);

                    } else {
                        // When no countdown runs but plain promotion text exists, the text is
                        // shown without ticking: any queued tick is removed, the time-left text is
                        // hidden and the stored state says no countdown is active. Example:
                        // "A###B" was cleared above, so with rm at 0 it ends in the branch that
                        // hides the bottom tip.
                        if (!TextUtils.isEmpty(promotionText)) {
                            countdownStart = -1;
                            mPresenter.setBramevioLoading(false);
                            mPresenter.setBramevioTimestamp(rm);
                            CountdownHandler countdownHandler = getCountdownHandler();
                            countdownHandler.removeCallbacksAndMessages(null);
                            leftTimeText.setVisibility(View.GONE);
                            bottomOtherTip.setText(promotionText);
                            bottomOtherTip.setVisibility(View.VISIBLE);
                            bottomTip.setVisibility(View.VISIBLE);
                        } else {
                            countdownStart = -1;
                            mPresenter.setBramevioLoading(false);
                            CountdownHandler countdownHandler = getCountdownHandler();
                            countdownHandler.removeCallbacksAndMessages(null);
                            bottomTip.setVisibility(View.GONE);
                            leftTimeText.setText("");
                            bottomOtherTip.setText("");
                        }
                    }
                } else {
                    floatBuyText.setText("");
                    mainBuyText.setText("");
                    floatBuyText.setOnClickListener(null);
                    mainBuyText.setOnClickListener(null);
                }

                // setGoodsId receives the equity group, so the tab moves to the group whose key
                // equals it. The presenter gets the adapter's current rows together with the
                // group.
                List<BramevioBean> oldData = adapter.getBooks();
                setGoodsId(equityGroup);
                ((BramevioListContract.BramevioListPresenter) mPresenter).requestBramevioSearch(oldData, equityGroup);
            }
        }
    }

    /**
     * Handler of EVENT_VIP_TYPE_SWITCH_SCROLL, acting only on events whose code equals pageCode.
     * It smooth-scrolls to the first row whose type matches; when no row matches, or the list is
     * empty, nothing moves.
     */
    private void scrollToVipType(MemberScrollBean bean) {
        if (bean == null) return;
        if (bean.getCode() != pageCode) return;
        String type = bean.getType();
        List<BramevioBean> books = adapter.getBooks();
        if (books == null || books.isEmpty()) return;
        int index = -1;
        for (int i = 0; i < books.size(); i++) {
            BramevioBean item = books.get(i);
            if (item != null && TextUtils.equals(type, item.getType())) {
                index = i;
                break;
            }
        }
        if (index > -1) {
            detailRecycler.smoothScrollToPosition(index);
        }
    }

    /**
     * Gift selections are cleared before the reload, so the next buy link carries no ids left over
     * from the finished order.
     */
    private void onBuySuccess(OrderEntity entity) {
        clearSelectedGifts();
        refreshData();
    }

    /**
     * Marks a refresh as pending; showBramevioListCollect clears the flag once data arrives.
     */
    private void onLoginSuccess(Object o) {
        loginRefreshPending = true;
        refreshData();
    }

    /**
     * Clears the selected gifts, the remembered types, goodsId and the tab index, then closes the
     * screen.
     */
    private void onTokenError(Object o) {
        clearSelectedGifts();
        lastVipType = "";
        selectedEquityType = "";
        goodsId = "";
        lastSelectedIndex = -1;
        finish();
    }

    /**
     * Only type "1" produces an event: it sends an empty OrderEntity as EVENT_VIP_BUY_SUCCESS,
     * which reaches onBuySuccess of every subscribed instance, this one included.
     */
    private static void onVipSwitch(String type) {
        if (TextUtils.equals("1", type) || TextUtils.equals("2", type)) {
            if (TextUtils.equals("1", type)) {
                RxBus.getDefault().send(new OrderEntity(), EventConstants.EVENT_VIP_BUY_SUCCESS);
            }
        }
    }

    /**
     * Only events carrying this pageCode are handled. A report event asks the presenter for
     * requestBramevioListPage, any other asks for requestBramevioListTop, passing along the club
     * id and list position.
     */
    private void onClubTipReport(ClubTipReportBean bean) {
        int code = bean.getCode();
        if (pageCode == code) {
            boolean report = bean.isReport();
            int bookClubId = bean.getBookClubId();
            int listPosition = bean.getListPosition();
            if (report) {
                mPresenter.requestBramevioListPage(bookClubId, listPosition);
            } else {
                mPresenter.requestBramevioListTop(bookClubId, listPosition);
            }
        }
    }

    /**
     * Events from this instance are ignored, because the sender already updated its own list in
     * showBramevioListResultPage or showBramevioListResultRetry. Other instances mark the
     * matching book club item: type 1 means subscribed, anything else means reported.
     */
    private void onEachOtherReport(ReportSubSuccessBean bean) {
        int code = bean.getCode();
        if (pageCode == code) {
            return;
        }
        if (adapter != null) {
            List<BramevioBean> books = adapter.getBooks();
            int bookClubId = bean.getBookClubId();
            if (books != null && !books.isEmpty()) {
                for (int i = 0; i < books.size(); i++) {
                    BramevioBean item = books.get(i);
                    if (item.getItemType() == BramevioBean.ItemType.TypeReadBookClub) {
                        BookClubListItem bookClubListItem = item.getBookClubListItem();
                        if (bookClubListItem != null) {
                            int bookclubId = bookClubListItem.getBookclubId();
                            // Comparing the decimal strings of the two ints is the same as
                            // comparing the ints. An id of 0 in the event never matches.
                            if (bookClubId != 0 && TextUtils.equals("" + bookclubId, "" + bookClubId)) {
                                if (bean.getType() == 1) {
                                    bookClubListItem.setIsSubscription("1");
                                    bookClubListItem.setBtnGray("1");
                                    bookClubListItem.setBtnText(bean.getTopBtnText());
                                    adapter.notifyItemChanged(i);
                                } else {
                                    bookClubListItem.setUserReportStatus(1);
                                    bookClubListItem.setBtnGray("1");
                                    bookClubListItem.setBtnText(bean.getTopBtnText());
                                    adapter.notifyItemChanged(i);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives the pageCode strings broadcast by showBramevioListResult and
     * showBramevioListResultError of any instance. Only other instances reload, since the sender
     * is already showing its result dialog. Example: pageCode 123 ignores "123" and reloads on
     * "456".
     */
    private void onClubReportError(String code) {
        if (!TextUtils.equals("" + pageCode, code)) {
            mPresenter.requestBramevioListSave(null, false, goodsId, pageCode);
        }
    }

    /**
     * The dialog opens only when pageCode is positive and equals the pop data's code, which the
     * buy buttons set from their context's hashCode.
     */
    private void onPopBtnClick(PopDataBean bean) {
        if (pageCode <= 0) {
            return;
        }
        if (bean.getCode() != pageCode) {
            return;
        }
        showPopDialog(bean);
    }

    /**
     * The list reloads after a course purchase unless the activity is gone, CourseHelper rejects
     * the order, the order is a subscribe action ("1"), or a load is already running.
     */
    private void onCourseBuySuccess(OrderEntity entity) {
        if (isDestroyed()) {
            return;
        }
        if (!CourseHelper.isOrderValid("0", "", entity)) {
            return;
        }
        if (TextUtils.equals("1", entity.getIsSubscribeAction())) {
            return;
        }
        if (isLoading) {
            return;
        }
        isLoading = true;
        mPresenter.requestBramevioListSave(null, false, goodsId, pageCode);
    }

    /**
     * Reloads the list on an unpurchase event unless a load is already running; isLoading is set
     * before the request so a second event in the meantime is ignored.
     */
    private void onUnpurchase(Object o) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        mPresenter.requestBramevioListSave(null, false, goodsId, pageCode);
    }

    /**
     * Ticks the promotion countdown once per second on the main looper. It keeps only a weak
     * reference to the activity, so delayed messages do not keep a destroyed screen reachable.
     * Each message carries the remaining milliseconds in obj and the texts in its Bundle.
     */
    static class CountdownHandler extends Handler {
        private WeakReference<VipEquitiyActivity> activityRef;

        public CountdownHandler(VipEquitiyActivity activity) {
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Called from onDestroy; after it, any tick still delivered finds no activity and removes
         * all pending messages.
         */
        void clearRef() {
            if (activityRef != null) {
                activityRef.clear();
            }
            activityRef = null;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Example: obj 2500 shows 1500 ms formatted and re-posts 1500, then shows 500 and
            // re-posts 500; at 500 the else branch stops ticking and reloads the list. The display
            // therefore lags one second behind the stored value, and the reload comes about two
            // seconds after the start.
            long rm = (Long) msg.obj;
            Bundle data = msg.getData();
            if (activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed()) {
                removeCallbacksAndMessages(null);
                return;
            }
            VipEquitiyActivity activity = activityRef.get();
            if (rm >= 1000) {
                Message message = obtainMessage();
                rm = rm - 1000;
                String text1 = data.getString("text1");
                String text2 = data.getString("text2");
                String topMsg = data.getString("topMsg");

                String format1 = DateUtils2.formatDurationChinese(rm);

                // A non-empty top message is shown unchanged on every tick and leaves the
                // time-left view as it was. Otherwise the text is "text1 <duration> text2" and the
                // time-left view is hidden.
                if (!TextUtils.isEmpty(topMsg)) {
                    activity.bottomOtherTip.setText(topMsg);
                } else {
                    activity.bottomOtherTip.setText(text1 + " " + format1 + " " + text2);
                    activity.leftTimeText.setVisibility(View.GONE);
                }

                activity.bottomOtherTip.setVisibility(View.VISIBLE);
                activity.bottomTip.setVisibility(View.VISIBLE);

                message.obj = rm;
                message.setData(data);
                sendMessageDelayed(message, 1000);
            } else {
                // When less than one second is left, ticking ends and the list is requested again
                // for the current goodsId, so the page reflects the ended promotion.
                removeCallbacksAndMessages(null);
                activity.mPresenter.requestBramevioListSave(null, false,
                        activity.goodsId, activity.pageCode);
            }
        }
    }

    /**
     * Shows the member's equities in a reusable dialog; nothing happens when the activity is
     * destroyed or the list is null or empty. The adapter also calls it through its member state
     * callback. Tapping the root or the close icon dismisses the dialog, and the title and list
     * are bound in this listener's onDialogDismissed callback.
     */
    private void showMemberStateDialog(List<MemberStateBean> memberStates) {
        if (isDestroyed()) return;
        if (memberStates == null) return;
        if (memberStates.isEmpty()) return;

        if (dialogManager == null) {
            dialogManager = new DialogManager() {
                @Override
                public void onDialogCreated(Activity activity, AlertDialog ad, Hashtable<String, ReusableDialog> dialogs) {
                    super.onDialogCreated(activity, ad, dialogs);
                    // The entry keyed by the AlertDialog's hashCode string is removed from the
                    // manager's table right after creation.
                    dialogs.remove(ad.hashCode() + "");
                }
            };
        }

        dialogManager.showDialog(this, R.layout.dialog_user_equity_list, new ReusableDialogListener() {
            private MemberStateDelegate adapter;

            @Override
            public void onDialogShown(ReusableDialog dialog, View v, Hashtable<String, ReusableDialog> dialogs) {
                View viewRoot = v.findViewById(R.id.view_root);
                View ivClose = v.findViewById(R.id.iv_close);

                viewRoot.setOnClickListener(view -> dismissOnClick(dialog, view));
                ivClose.setOnClickListener(view -> dismissOnClick2(dialog, view));
            }

            private void dismissOnClick2(ReusableDialog dialog, View view) {
                dialog.dismissDialog();
            }

            private void dismissOnClick(ReusableDialog dialog, View view) {
                dialog.dismissDialog();
            }

            @Override
            public void onDialogDismissed(ReusableDialog dialog, View v) {
                if (isDestroyed()) return;

                RecyclerView rvEquity = v.findViewById(R.id.rv_equity);
                TextView tvTitle = v.findViewById(R.id.tv_title);
                tvTitle.setText("我的会员权益");
                // A new MemberStateDelegate is made for each binding; any exception while
                // attaching it is only printed, leaving the dialog without rows.
                adapter = new MemberStateDelegate(dialog);
                try {
                    rvEquity.setLayoutManager(new LinearLayoutManager(VipEquitiyActivity.this));
                    rvEquity.setAdapter(adapter);

                    adapter.setItems(memberStates);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Subscribes every screen event; each stream is delivered on the main thread. unsubscribeAll
     * runs first and also cancels the course subscriptions, so processLogic has to call
     * subscribeCourseEvents after this method, or those would be dropped.
     */
    private void subscribeEvents() {
        // 支付结果通知
        unsubscribeAll();
        // Payment requests from web pages, acted on only when the event's hash equals pageCode. A
        // user who must bind a phone is sent to that flow first. Only goods types "8" and "22"
        // start PayController.getPayfee with the event's fields; the result handler's overrides
        // only pass through to PayResultHandler.
        payEventSub = RxBus.getDefault().receiveEvent(H5PayCallBack.class, "event_native_vip_pay")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<H5PayCallBack>() {
                    @Override
                    public void call(H5PayCallBack message) {
                        int hash = message.getHash();
                        if (isDestroyed()) {
                            return;
                        }
                        if (pageCode != 0) {
                            if (pageCode == hash) {
                                if (UserSession.getInstance().getUserAuth().get() != null && "1".equals(UserSession.getInstance().getUserAuth().get().getNeedBindPhone()) && (Strings.isEmpty(UserSession.getInstance().getPhone().get()))) {
                                    LoginOrRegisterActivity.launchWithUserAuth(VipEquitiyActivity.this, 2, UserSession.getInstance().getUserAuth().get());
                                    return;
                                }
                                if ("8".equals(message.getGoodsType()) || "22".equals(message.getGoodsType())) {
                                    PayController.getInstance(VipEquitiyActivity.this)
                                            .getPayfee(new PayfeeParams()
                                                            .setGoodsType(message.getGoodsType())
                                                            .setVipType(message.getVipType())
                                                            .setId(message.getId())
                                                            .setProductId(message.getProductId())
                                                            .setContentId(message.getContentId())
                                                            .setIsNotClose(message.getIsNotClose())
                                                            .setVipGiftId(message.getVipGiftId())
                                                    , new PayResultHandler(VipEquitiyActivity.this) {
                                                        @Override
                                                        public void onPayFail() {
                                                            super.onPayFail();
                                                        }

                                                        @Override
                                                        public void onPaySuccess() {
                                                            super.onPaySuccess();
                                                        }

                                                        @Override
                                                        public void onPayFail(String payType) {
                                                            super.onPayFail(payType);
                                                        }

                                                        @Override
                                                        public void onPaySuccess(String payType, PayEntity entity) {
                                                            super.onPaySuccess(payType, entity);
                                                        }
                                                    }, null);
                                }
                            }
                        }
                    }
                })
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subPayEvent--"));

        // 会员类型切换
        vipTypeSwitchSub = RxBus.getDefault().receiveEvent(ModuleGoodsEquity.class, EventConstants.EVENT_VIP_TYPE_SWITCH)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onVipTypeSwitch)
                .subscribe(Actions.empty(), RxActions.printThrowable("--subEventVipTypeSwitch--"));

        // 页面中滚动到某一类型会员
        scrollSub = RxBus.getDefault().receiveEvent(MemberScrollBean.class, EventConstants.EVENT_VIP_TYPE_SWITCH_SCROLL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::scrollToVipType)
                .subscribe(Actions.empty(), RxActions.printThrowable("--subEventVipTypeSwitchScroll--"));

        // 购买成功通知
        buySuccessSub = RxBus.getDefault().receiveEvent(OrderEntity.class, EventConstants.EVENT_VIP_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onBuySuccess)
                .subscribe(Actions.empty(), RxActions.printThrowable("--subBuyVipSuccess--"));

        // 登录成功通知
        loginSuccessSub = RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onLoginSuccess)
                .subscribe(Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));

        // token错误通知
        tokenErrorSub = RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_TOKEN_ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onTokenError)
                .subscribe(Actions.empty(), RxActions.printThrowable("--subTokenErrorEvent--"));


        // 切换会员台通知
        vipSwitchSub = RxBus.getDefault().receiveEvent(String.class, EventConstants.EVENT_VIP_SWITCH)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(VipEquitiyActivity::onVipSwitch)
                .subscribe(Actions.empty(), RxActions.printThrowable("--subEventVipSwitch--"));

        // 读书会报名举报提醒
        clubTipSub = RxBus.getDefault().receiveEvent(ClubTipReportBean.class, EventConstants.EVENT_VIP_BOOK_CLUB_TIP_REPORT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(VipEquitiyActivity::isClubTipReportValid)
                .doOnNext(VipEquitiyActivity.this::onClubTipReport)
                .subscribe(Actions.empty(), RxActions.printThrowable("--eventVipBookClubTipReport--"));

        // Book club changes made by another instance. The sender's code travels with the event, so
        // onEachOtherReport can skip events sent by this instance.
        clubTipEachOtherSub = RxBus.getDefault().receiveEvent(ReportSubSuccessBean.class, EventConstants.EVENT_VIP_BOOK_CLUB_TIP_REPORT_EACH_OTHER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(VipEquitiyActivity::isEachOtherReportValid)
                .doOnNext(VipEquitiyActivity.this::onEachOtherReport)
                .subscribe(Actions.empty(), RxActions.printThrowable("--eventVipBookClubTipReportEachOther--"));

        // 读书会报名错误
        clubErrorSub = RxBus.getDefault().receiveEvent(String.class, EventConstants.EVENT_VIP_BOOK_CLUB_REPORT_SUB_ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(VipEquitiyActivity::isClubErrorValid)
                .doOnNext(VipEquitiyActivity.this::onClubReportError)
                .subscribe(Actions.empty(), RxActions.printThrowable("--eventVipBookClubReportSubError--"));

        // Pop-up events sent by the two buy buttons; onPopBtnClick keeps only those whose code
        // equals pageCode.
        popBtnSub = RxBus.getDefault().receiveEvent(PopDataBean.class, EventConstants.EVENT_MEMBER_BTN_CLICK)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(VipEquitiyActivity::isPopValid)
                .doOnNext(VipEquitiyActivity.this::onPopBtnClick)
                .subscribe(Actions.empty(), RxActions.printThrowable("--eventVipBookClubReportSubError--"));

        // Activity and equity refresh events pass the filter only with a non-empty string, and
        // both end in refreshData.
        activityRefreshSub = RxBus.getDefault().receiveEvent(String.class, EventConstants.EVENT_ACTIVITY_REFRESH)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(VipEquitiyActivity::isActivityRefreshValid)
                .doOnNext(this::onActivityRefresh)
                .subscribe(Actions.empty(), RxActions.printThrowable("--eventActivityRefresh--"));

        equityRefreshSub = RxBus.getDefault().receiveEvent(String.class, EventConstants.EVENT_MEMBER_EQUITY_REFRESH)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(VipEquitiyActivity::isEquityRefreshValid)
                .doOnNext(this::onEquityRefresh)
                .subscribe(Actions.empty(), RxActions.printThrowable("--eventMemberEquityRefresh--"));
    }


    /**
     * Course purchase and unpurchase events; null order entities are filtered out before
     * onCourseBuySuccess.
     */
    private void subscribeCourseEvents() {
        // 购买课程通知

        courseBuySub = RxBus.getDefault().receiveEvent(OrderEntity.class, EventConstants.EVENT_COURSE_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(this::onCourseBuySuccess)
                .subscribe(Actions.empty(), RxActions.printThrowable("--eventCourseBuySuccess--"));

        // 购买状态更新
        unpurchaseSub = RxBus.getDefault().receiveEvent(Object.class, "EVENT_UNPURCHASE")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onUnpurchase)
                .subscribe(Actions.empty(), RxActions.printThrowable("--subUnpurchase--"));
    }

    /**
     * Cancels every subscription that exists and is still active, including the course ones.
     * References are kept, so subscribeEvents can call it safely before subscribing again.
     */
    private void unsubscribeAll() {
        if (userInfoSub != null && !userInfoSub.isUnsubscribed()) {
            userInfoSub.unsubscribe();
        }
        if (payEventSub != null && !payEventSub.isUnsubscribed()) {
            payEventSub.unsubscribe();
        }
        if (vipTypeSwitchSub != null && !vipTypeSwitchSub.isUnsubscribed()) {
            vipTypeSwitchSub.unsubscribe();
        }
        if (scrollSub != null && !scrollSub.isUnsubscribed()) {
            scrollSub.unsubscribe();
        }
        if (buySuccessSub != null && !buySuccessSub.isUnsubscribed()) {
            buySuccessSub.unsubscribe();
        }
        if (loginSuccessSub != null && !loginSuccessSub.isUnsubscribed()) {
            loginSuccessSub.unsubscribe();
        }
        if (tokenErrorSub != null && !tokenErrorSub.isUnsubscribed()) {
            tokenErrorSub.unsubscribe();
        }
        if (courseBuySub != null && !courseBuySub.isUnsubscribed()) {
            courseBuySub.unsubscribe();
        }
        if (unpurchaseSub != null && !unpurchaseSub.isUnsubscribed()) {
            unpurchaseSub.unsubscribe();
        }

        if (vipSwitchSub != null && !vipSwitchSub.isUnsubscribed()) {
            vipSwitchSub.unsubscribe();
        }
        if (clubTipSub != null && !clubTipSub.isUnsubscribed()) {
            clubTipSub.unsubscribe();
        }
        if (clubTipEachOtherSub != null && !clubTipEachOtherSub.isUnsubscribed()) {
            clubTipEachOtherSub.unsubscribe();
        }
        if (clubErrorSub != null && !clubErrorSub.isUnsubscribed()) {
            clubErrorSub.unsubscribe();
        }
        if (popBtnSub != null && !popBtnSub.isUnsubscribed()) {
            popBtnSub.unsubscribe();
        }
        if (activityRefreshSub != null && !activityRefreshSub.isUnsubscribed()) {
            activityRefreshSub.unsubscribe();
        }
        if (equityRefreshSub != null && !equityRefreshSub.isUnsubscribed()) {
            equityRefreshSub.unsubscribe();
        }
    }

    /**
     * Cancels all subscriptions and nulls the references. onDestroy nulls courseBuySub and
     * unpurchaseSub itself after calling this.
     */
    private void releaseSubscriptions() {
        unsubscribeAll();
        userInfoSub = null;
        payEventSub = null;
        vipTypeSwitchSub = null;
        scrollSub = null;
        buySuccessSub = null;
        loginSuccessSub = null;
        tokenErrorSub = null;
        clubErrorSub = null;
        vipSwitchSub = null;
        clubTipSub = null;
        clubTipEachOtherSub = null;
        popBtnSub = null;
        activityRefreshSub = null;
        equityRefreshSub = null;
    }

    // 显示当前会员状态
    @Override
    public void showBramevioListCollect(List<BramevioBean> data, String type, BramevioBean mainInfo, String tag) {
        // Main success callback of the list request. It binds the header for a logged-out,
        // non-member or member user, stores the group maps, picks goodsId, builds tabs, hands the
        // rows to the adapter and ends all loading state. The rows are applied even when mainInfo
        // is null; only the header and maps are skipped then.
        if (isDestroyed()) {
            return;
        }
        pageNumber = 0;

        slideHeadGroup.setVisibility(View.INVISIBLE);

        // Detects a switch from logged-in to logged-out. It starts at -2 when the previous load
        // had no user and 1 when it had one, then adds -1 for no user now or -2 for a user now.
        // The results are -3, -4, 0 and -1, so only "had a user, has none now" gives 0 and sets
        // needsLogin.
        int hasAdapter = lastUserData == null ? -2 : 1;

        if (mainInfo != null) {

            UserDataBean userData = mainInfo.getUserData();
            VipDataBean vipData = mainInfo.getVipData();

            String avatarUrl = "";
            if (TextUtils.equals(IS_LOGIN, type)) {
                if (userData != null) {
                    avatarUrl = userData.getAvatarUrl();
                }
            }

            String nickName = "";
            if (TextUtils.equals(IS_LOGIN, type)) {
                if (userData != null) {
                    nickName = userData.getNickName();
                }
            }

            String vipType = "";
            if (vipData != null) {
                vipType = vipData.getVipType();
            }

            lastVipType = vipType;

            hasAdapter += (userData == null ? -1 : -2);
            lastUserData = userData;

            if (hasAdapter == 0) {
                needsLogin = true;
                clearSelectedGifts();
            } else {
                needsLogin = false;
            }
            headMainLayout.setVisibility(View.VISIBLE);

            // Non-member branch: no user, no vip data or an empty vip type. The selected type
            // comes from the default equity, and goodsId does too unless a tag was given, in which
            // case the requested goods is kept.
            if (userData == null || vipData == null || TextUtils.isEmpty(vipType)) {
                // 非会员状态
                memberFlagImage.setVisibility(View.GONE);
                memberIcon.setVisibility(View.GONE);
                memberStateText.setOnClickListener(null);
                titleText.setText("");

                selectedEquityType = mainInfo.getDefaultSelectEquity();
                if (TextUtils.isEmpty(tag)) {
                    goodsId = mainInfo.getDefaultSelectEquity();
                }

                vipFlagImage.setVisibility(View.GONE);

                multiTab = mainInfo.isMultiTab();
                defaultSelectGroup = mainInfo.getDefaultSelectgroup();
                equityGroupMap = mainInfo.getGroup();
                valueKeyMap = mainInfo.getValueKey();
                equityEnabled = true;

                if (multiTab) {
                    // 使用tab加载不同权益按钮
                    setupTabs();
                    magicIndicator.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(avatarUrl)) {
                    GlideHelper.displayDrawable(VipEquitiyActivity.this,circleHeadAvatar, avatarUrl, new RequestOptions().dontAnimate().circleCrop().placeholder(R.drawable.ic_default_avatar),
                            new GlideHelper.DrawableViewTarget<>(circleHeadAvatar));
                    GlideHelper.displayDrawable(VipEquitiyActivity.this,headAvatar, avatarUrl, new RequestOptions().dontAnimate().circleCrop().placeholder(R.drawable.ic_default_avatar),
                            new GlideHelper.DrawableViewTarget<>(headAvatar));
                } else {
                    circleHeadAvatar.setImageResource(R.drawable.ic_default_avatar);
                    headAvatar.setImageResource(R.drawable.ic_default_avatar);
                }

                // With no user, both name slots show the logged-out text and the validity line and
                // name/state group are hidden. With a user, the nickname and the vip validity (or
                // the not-opened text) are shown.
                if (userData == null) {
                    tipNameText.setText("未登录");
                    validityText.setVisibility(View.GONE);

                    notOpenVipText.setText("未登录");
                    headAvatar.setImageResource(R.drawable.ic_default_avatar);

                    notOpenVipText.setVisibility(View.VISIBLE);

                    nameStateGroup.setVisibility(View.GONE);
                } else {
                    tipNameText.setText(nickName);
                    userNameText.setText(userData.getNickName());

                    if (vipData == null || TextUtils.isEmpty(vipData.getVipValide())) {
                        validityText.setText("未开通");
                        memberStateText.setText("未开通");
                    } else {
                        String vipValide = vipData.getVipValide();
                        validityText.setText(vipValide);
                        memberStateText.setText(vipValide);
                    }

                    validityText.setVisibility(View.VISIBLE);
                    memberStateText.setOnClickListener(null);

                    notOpenVipText.setVisibility(View.GONE);

                    nameStateGroup.setVisibility(View.VISIBLE);
                }
                validityText.setOnClickListener(null);

                titleText.setVisibility(View.GONE);

                // The float buy button is hidden for a logged-out user.
                if (!UserSession.isLoggedIn()) {
                    floatBuyText.setVisibility(View.GONE);
                } else {
                    floatBuyText.setVisibility(View.VISIBLE);
                }
            } else {
                // Member branch: user, vip data and vip type all present. The selected type is the
                // member's vip type, and the explain text is hidden.
                selectedEquityType = vipData.getVipType();
                if (!TextUtils.isEmpty(avatarUrl)) {
                    GlideHelper.displayDrawable(VipEquitiyActivity.this,circleHeadAvatar, avatarUrl, new RequestOptions().dontAnimate().circleCrop().placeholder(R.drawable.ic_default_avatar),
                            new GlideHelper.DrawableViewTarget<>(circleHeadAvatar));
                    GlideHelper.displayDrawable(VipEquitiyActivity.this,headAvatar, avatarUrl, new RequestOptions().dontAnimate().placeholder(R.drawable.ic_default_avatar),
                            new GlideHelper.DrawableViewTarget<>(headAvatar));
                } else {
                    circleHeadAvatar.setImageResource(R.drawable.ic_default_avatar);
                    headAvatar.setImageResource(R.drawable.ic_default_avatar);
                }
                explainText.setVisibility(View.GONE);

                tipNameText.setText(nickName);
                userNameText.setText(userData.getNickName());

                multiTab = mainInfo.isMultiTab();
                defaultSelectGroup = mainInfo.getDefaultSelectgroup();
                equityGroupMap = mainInfo.getGroup();

                // Without a tag, goodsId is the type of the first equity in the group named by the
                // vip type, or the default equity when that group is missing or empty. Example:
                // vip type "g" with {"g" -> [e1, e2]} gives e1's type. With a tag, goodsId is the
                // tag.
                if (TextUtils.isEmpty(tag)) {
                    if (equityGroupMap != null && !equityGroupMap.isEmpty()) {
                        List<ModuleGoodsEquity> moduleGoodsEquities = equityGroupMap.get(vipType);
                        if (moduleGoodsEquities != null && !moduleGoodsEquities.isEmpty()) {
                            goodsId = moduleGoodsEquities.get(0).getType();
                        } else {
                            goodsId = mainInfo.getDefaultSelectEquity();
                        }
                    } else {
                        goodsId = mainInfo.getDefaultSelectEquity();
                    }
                } else {
                    goodsId = tag;
                }

                valueKeyMap = mainInfo.getValueKey();
                equityEnabled = true;

                if (multiTab) {
                    setupTabs();
                    magicIndicator.setVisibility(View.VISIBLE);
                }

                List<MemberStateBean> expireList = vipData.getExpireList();
                String vipValide = vipData.getVipValide();

                if (!TextUtils.isEmpty(vipValide)) {

                    // With more than one expiring equity, the validity text gets a " >" suffix and
                    // both it and the member icon open the member state dialog. With one or none,
                    // the validity text is shown without click handlers.
                    if (expireList != null && expireList.size() > 1) {
                        validityText.setText(vipValide + " >");
                        validityText.setOnClickListener(view -> onVipExpireClick(expireList, view));
                        memberIcon.setOnClickListener(view -> onVipExpireIconClick(expireList, view));
                        memberStateText.setText(vipValide);
                        memberIcon.setVisibility(View.VISIBLE);
                    } else {
                        validityText.setOnClickListener(null);
                        validityText.setText(vipValide);
                        memberStateText.setOnClickListener(null);
                        memberIcon.setOnClickListener(null);
                        memberIcon.setVisibility(View.GONE);
                        memberStateText.setText(vipValide);
                    }

                    validityText.setVisibility(View.VISIBLE);
                    memberStateLayout.setVisibility(View.VISIBLE);
                } else {

                    validityText.setOnClickListener(null);
                    validityText.setText("");
                    validityText.setVisibility(View.GONE);

                    memberStateText.setOnClickListener(null);
                    memberIcon.setOnClickListener(null);
                    memberIcon.setVisibility(View.GONE);
                    memberStateText.setText("");
                    memberStateLayout.setVisibility(View.GONE);
                }

                headAvatar.setOnClickListener(null);
                notOpenVipText.setOnClickListener(null);

                h5GiftLink = vipData.getH5GiftUrl();

                // Only the two named equity groups get a flag image, title, renew text and button
                // styling; other vip types keep the header as it already was.
                if (TextUtils.equals("lixiangjia", vipType)) {
                    vipFlagImage.setImageResource(R.drawable.ic_vip_flag_total);
                    vipFlagImage.setNotShadow(true);
                    titleText.setText("理想家");

                    vipFlagImage.setVisibility(View.VISIBLE);
                    floatBuyText.setBackgroundColor(Color.parseColor("#080303"));
                    floatBuyText.setTextColor(Color.parseColor("#FFFFFF"));
                    floatBuyText.setText("立即续费");
                    slideHeadBg.setBackgroundResource(R.drawable.shape_vip_unlimited_unselected);

                    memberFlagImage.setImageResource(R.drawable.ic_vip_flag_total);
                    memberFlagImage.setNotShadow(true);
                    memberFlagImage.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals("lixiangjia_trial", vipType)) {
                    titleText.setText("畅听卡");
                    vipFlagImage.setImageResource(R.drawable.ic_vip_flag_not_total);
                    vipFlagImage.setNotShadow(false);

                    vipFlagImage.setVisibility(View.VISIBLE);
                    floatBuyText.setBackgroundColor(Color.parseColor("#080303"));
                    floatBuyText.setTextColor(Color.parseColor("#FFFFFF"));
                    floatBuyText.setText("立即续费");
                    slideHeadBg.setBackgroundResource(R.drawable.shape_vip_fellowship_unselected);

                    memberFlagImage.setImageResource(R.drawable.ic_vip_flag_not_total);
                    memberFlagImage.setNotShadow(false);
                    memberFlagImage.setVisibility(View.VISIBLE);
                }

                userLayout.setVisibility(View.VISIBLE);
                updateHeaderAlpha(headerAlpha);

                notOpenVipText.setVisibility(View.GONE);

                // 引导用户去购买
                floatBuyText.setOnClickListener(this::onVipLinkClick);
                floatBuyText.setVisibility(View.VISIBLE);

            }
        }
        // adapter重新填充数据 触发滚动到顶部的时机
        if (detailRecycler != null) {
            detailRecycler.postDelayed(VipEquitiyActivity.this::scrollToTop, 300);
        }

        // Rebound after either branch, so both open the login path after every load, including the
        // member branch that cleared them above.
        headAvatar.setOnClickListener(this::onHeadLoginClick);
        notOpenVipText.setOnClickListener(this::onNameLoginClick);

        // Any old countdown measurement is dropped, and the load time is stamped for
        // onVipTypeSwitch's remaining-time calculation.
        countdownStart = -1;
        lastElapsedTime = SystemClock.elapsedRealtime();
        subTitleLayout.setOnClickListener(VipEquitiyActivity::onSubTitleClick);
        this.adapter.setTag(tag);
        // Scrolling is stopped if the list is laying out or animating, before the rows are
        // replaced.
        boolean isComputing = detailRecycler.isComputingLayout() || detailRecycler.isAnimating();
        if (isComputing) {
            detailRecycler.stopScroll();
        }
        this.adapter.setBooks(data);
        stateLayout.showContent();
        loginRefreshPending = false;
        firstLoad = false;
        stateLayout.showContent();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        refreshLayout.setEnableLoadMore(false);
        // Clearing isLoading last re-enables refreshData, onRefresh and the event reloads.
        isLoading = false;
    }

    /**
     * Returns the single handler, creating it on first use; an existing one first loses its
     * pending ticks, so a caller always starts from an empty queue.
     */
    CountdownHandler getCountdownHandler() {
        if (countdownHandler == null) {
            countdownHandler = new CountdownHandler(this);
        } else {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        return countdownHandler;
    }

    private boolean loginRefreshPending;

    /**
     * The data argument is only checked for emptiness; the list is redrawn from the adapter's own
     * rows after any scroll is stopped.
     */
    @Override
    public void showBramevioListItems(List<BramevioBean> data, String mainInfo) {
        if (data == null || data.isEmpty()) return;
        boolean isComputing = detailRecycler.isComputingLayout() || detailRecycler.isAnimating();
        if (isComputing) {
            detailRecycler.stopScroll();
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Picks start and end colours for the day or night theme and mixes each pair with
     * AppUtils.evaluateArgb by valueAnim. The background starts transparent in both themes; in day
     * mode the title and text colours are the same at both ends.
     */
    private void updateColors(float valueAnim) {
        int endBgColor, startBgColor, startTextColor, endTextColor, startTitleColor, endTitleColor;
        if (!BaseViewModel.isBooleanNight) {
            startBgColor = getResources().getColor(R.color.transparent);
            endBgColor = getResources().getColor(R.color.color_bg_FFFFFF);
            startTitleColor = getResources().getColor(R.color.color_bg_333333);
            endTitleColor = getResources().getColor(R.color.color_bg_333333);

            startTextColor = getResources().getColor(R.color
                    .color_txt_333333);
            endTextColor = getResources().getColor(R.color
                    .color_txt_333333);
        } else {
            startBgColor = getResources().getColor(R.color.transparent);
            endBgColor = getResources().getColor(R.color.color_bg_FBFBFB);
            startTitleColor = getResources().getColor(R.color
                    .color_bg_FBFBFB);
            endTitleColor = getResources().getColor(R.color
                    .color_bg_333333);

            startTextColor = getResources().getColor(R.color
                    .color_txt_FFFFFF);
            endTextColor = getResources().getColor(R.color
                    .color_txt_333333);
        }
        titleColor = AppUtils.evaluateArgb(valueAnim, startTitleColor,
                endTitleColor);
        bgColor = AppUtils.evaluateArgb(valueAnim, startBgColor, endBgColor);
        textColor = AppUtils.evaluateArgb(valueAnim, startTextColor, endTextColor);
    }

    /**
     * The status bar and title bar always get the translucent background colour. The blended
     * colours are recomputed only when an equity type is selected; nothing runs once the activity
     * is destroyed.
     */
    private void updateHeaderAlpha(float alpha) {
        if (isDestroyed() || getResources() == null) return;
        int color = getResources().getColor(R.color.translucent_bg);
        if (!TextUtils.isEmpty(selectedEquityType)) {
            updateColors(alpha);
        }
        if (systemBar != null) {
            systemBar.setBackgroundColor(color);
        }
        if (titleBar != null) {
            titleBar.setBackgroundColor(color);
        }
    }

    // 清空已选的会员赠品
    private void clearSelectedGifts() {
        // Empties each selected-id set in place inside the adapter's own map and keeps the keys,
        // so appendGiftIds and checkGiftStock see no selection afterwards. Any exception during
        // the loop is printed and stops the clearing.
        if (adapter == null) return;
        Map<String, HashSet<String>> selectedIds = adapter.getSelectedIds();
        if (selectedIds == null || selectedIds.isEmpty()) return;
        try {
            Set<Map.Entry<String, HashSet<String>>> entries = selectedIds.entrySet();
            if (!EmptyUtils.isEmptyCollection(entries) && !entries.isEmpty()) {
                for (Map.Entry<String, HashSet<String>> entry : entries) {
                    HashSet<String> ids = entry.getValue();
                    if (ids != null) {
                        ids.clear();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null unless the share image, title and share link are all non-empty; the mini
     * program path and description are optional. showShareDialog ignores a null result.
     */
    public ShareParams buildShareParams() {
        if (TextUtils.isEmpty(shareImg)) return null;
        if (TextUtils.isEmpty(shareTitle)) return null;
        if (TextUtils.isEmpty(h5ShareLink)) return null;

        return new ShareParams().setShareImg(shareImg)
                .setShareUrl(h5ShareLink)
                .setMiniProgramPath(miniProgramPath)
                .setTitle(shareTitle)
                .setSubject(shareDesc);
    }


    private static void onSubTitleClick(View v) {

    }

    /**
     * Builds the group tab bar from equityGroupMap. Without multiTab it only detaches the adapter
     * and hides the bar when no groups exist. With multiTab it rebuilds groupNames in map order,
     * stopping with groupNames null if any group has an empty key or list. The navigator adapter
     * is created once and reused; later calls only notify it.
     */
    private void setupTabs() {
        net.lucode.hackware.magicindicator.abs.IPagerNavigator navigator = magicIndicator.getNavigator();
        if (!multiTab) {
            if (equityGroupMap == null || equityGroupMap.isEmpty()) {
                if (navigator instanceof CommonNavigator) {
                    ((CommonNavigator) navigator).setAdapter(null);
                    navigatorAdapter = null;
                }
                magicIndicator.setVisibility(View.GONE);
            }
            return;
        }
        if (equityGroupMap == null || equityGroupMap.isEmpty()) {
            return;
        }
        Set<Map.Entry<String, List<ModuleGoodsEquity>>> entries = equityGroupMap.entrySet();

        if (EmptyUtils.isEmptyCollection(entries)) return;
        if (entries.isEmpty()) return;

        if (groupNames != null) {
            groupNames.clear();
        }

        for (Map.Entry<String, List<ModuleGoodsEquity>> entry : entries) {
            if (entry == null || TextUtils.isEmpty(entry.getKey()) || entry.getValue() == null || entry.getValue().isEmpty()) {
                groupNames = null;
                return;
            }

            if (groupNames == null) {
                groupNames = new ArrayList<>();
            }

            groupNames.add(entry.getKey());
        }

        if (indicatorAnimator == null) {
            indicatorAnimator = new IndicatorAnimator();
        }
        indicatorAnimator.addIndicator(magicIndicator);
        // True only when the adapter was created in this call. A fresh adapter is bound by
        // setAdapter, so only a reused adapter is notified below.
        boolean destroyed = false;
        if (navigatorAdapter == null) {
            destroyed = true;
            navigatorAdapter = new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // Zero tabs while groupNames is null or empty, so a group that failed
                    // validation leaves the bar blank.
                    return groupNames != null && !groupNames.isEmpty() ? groupNames.size() : 0;
                }

                @Override
                public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
                    SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context) {
                        @Override
                        public void onEnter(int index, int totalCount, float leavePercent, boolean leftTotheRight) {
                            super.onEnter(index, totalCount, leavePercent, leftTotheRight);
                            setTextColor(Color.parseColor("#080303"));
                        }

                        @Override
                        public void onSelected(int index, int totalCount) {
                            // The selected colour is applied only while tabSelectedByUser is set,
                            // and the flag is cleared right away, so each tap or setGoodsId call
                            // colours a single selection.
                            if (!tabSelectedByUser) {
                                return;
                            }
                            tabSelectedByUser = false;
                            setTextColor(Color.parseColor("#080303"));
                        }

                        @Override
                        public void onLeave(int index, int totalCount, float percent, boolean leftTotheRight) {
                            super.onLeave(index, totalCount, percent, leftTotheRight);
                            setTextColor(Color.parseColor("#7F080303"));
                        }

                        @Override
                        public void onDeselected(int index, int totalCount) {
                            setTextColor(Color.parseColor("#7F080303"));
                        }
                    };
                    int paddingHorizontal = UIUtil.dip2px(context, 10.0);
                    int verticalPadding = UIUtil.dip2px(context, 16.0);
                    simplePagerTitleView.setPadding(paddingHorizontal, 0, paddingHorizontal, verticalPadding);

                    // The title comes from the first equity's group: the two named groups get
                    // their own labels, and any other or missing group gets the default label.
                    String group = groupNames.get(index);
                    String text = "会员";
                    if (!(equityGroupMap == null || equityGroupMap.isEmpty() || !equityGroupMap.containsKey(group))) {
                        List<ModuleGoodsEquity> equities = equityGroupMap.get(group);

                        if (equities == null || equities.isEmpty()) {
                            text = "会员";
                        } else {
                            ModuleGoodsEquity equity = equities.get(0);
                            if (TextUtils.equals("lixiangjia", equity.getEquityGroup())) {
                                text = "理想家";
                            } else if (TextUtils.equals("lixiangjia_trial", equity.getEquityGroup())) {
                                text = "畅听卡";
                            }
                        }
                    }

                    simplePagerTitleView.setText(text);
                    simplePagerTitleView.setTextSize(19);

                    simplePagerTitleView.setNormalColor(Color.parseColor("#7F080303"));
                    simplePagerTitleView.setSelectedColor(Color.parseColor("#080303"));
                    simplePagerTitleView.setOnClickListener(view -> onTabClick(index, view));
                    return simplePagerTitleView;
                }

                // Marks the selection as user-driven and moves the indicator. It then makes the
                // group's first equity the goodsId and sends the group's equities on
                // EVENT_VIP_TYPE_GROUP_SWITCH with this activity's hashCode, which equals
                // pageCode.
                private void onTabClick(int index, View view) {
                    // 1. 选中当前position位置,使indicator跟着标题走
                    if (indicatorAnimator == null) return;

                    // 2. 获取equityGroupMap,发送equity list中的数据
                    tabSelectedByUser = true;
                    if (groupNames == null || groupNames.isEmpty()) {
                        return;
                    }
                    String group = groupNames.get(index);
                    if (TextUtils.isEmpty(group)) {
                        return;
                    }

                    indicatorAnimator.smoothSelectPosition(index);


                    if (equityGroupMap == null || equityGroupMap.isEmpty() || !equityGroupMap.containsKey(group)) {
                        return;
                    }

                    if (isFinishing() || isDestroyed()) {
                        return;
                    }

                    // 3. 默认选中当前list中的第一个item
                    List<ModuleGoodsEquity> list = equityGroupMap.get(group);
                    if (list == null || list.isEmpty()) return;
                    EquityTransBean equityTransBean = new EquityTransBean();
                    equityTransBean.setCode(VipEquitiyActivity.this.hashCode());
                    ModuleGoodsEquity equity = list.get(0);
                    goodsId = equity.getType();
                    equityTransBean.setEquities(list);
                    // 触发滚动和显示相关权益
                    RxBus.getDefault().send(equityTransBean, EventConstants.EVENT_VIP_TYPE_GROUP_SWITCH);
                }

                @Override
                public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                    // Night mode uses LinePagerIndicator mode 2 (exact width), so the line is
                    // fixed at 18 dp wide and 4 dp high. Day mode uses mode 0, where the line
                    // spans the title's edges, at 2 dp high.
                    if (SkinActivity.isLocalNight) {
                        LinePagerIndicator indicator = new LinePagerIndicator(context) {
                            @Override
                            public void onPageSelected(int position) {
                                super.onPageSelected(position);
                                setColors(Color.parseColor("#000000"));
                            }
                        };
                        indicator.setMode(2);
                        indicator.setLineWidth(UIUtil.dip2px(context, 18.0));
                        indicator.setLineHeight(UIUtil.dip2px(context, 4.0));

                        indicator.setColors(Color.parseColor("#000000"));
                        return indicator;
                    } else {
                        LinePagerIndicator indicator = new LinePagerIndicator(context) {
                            @Override
                            public void onPageSelected(int position) {
                                super.onPageSelected(position);
                                setColors(Color.parseColor("#000000"));
                            }
                        };
                        indicator.setMode(0);
                        indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                        indicator.setColors(Color.parseColor("#000000"));
                        return indicator;
                    }
                }
            };
        }

        if (commonNavigator == null) {
            commonNavigator = new CommonNavigator(this);
        }

        commonNavigator.setAdapter(navigatorAdapter);
        if (!destroyed) {
            try {
                navigatorAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Adjust mode spreads the titles across the bar's width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
    }

    /**
     * 是否tab里面选中的,调用切换tabIndex的时候,不调用方法
     */
    private boolean tabSelectedByUser;

    /**
     * Wires the static click handlers. Back closes the screen, share needs a share link, a
     * logged-in user and a bound phone when one is required, and the circle avatar follows the
     * same login path as the head avatar. It also routes the gift layout, reload, pull-to-refresh
     * and the night-mode holder to their handlers.
     */
    @Override
    public void initClick() {
        super.initClick();
        backBtn.setOnClickListener(v -> {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            finish();
        });

        shareIcon.setOnClickListener(v -> {
            if (ClickDebouncer.isFastClick()) {
                return;
            }

            if (!TextUtils.isEmpty(h5ShareLink)) {
                if (!UserSession.getInstance().getLoggedIn().get()) {
                    LoginOrRegisterActivity.launch(VipEquitiyActivity.this);
                    return;
                }
                if ("1".equals(UserSession.getInstance().getUserAuth().get().getNeedBindPhone()) && (Strings.isEmpty(UserSession.getInstance().getPhone().get()))) {
                    LoginOrRegisterActivity.launchWithUserAuth(VipEquitiyActivity.this, 2, UserSession.getInstance().getUserAuth().get());
                    return;
                }
                // buildShareParams returns null when the image or title is missing, and
                // showShareDialog then does nothing.
                showShareDialog(buildShareParams());
            }
        });

        circleHeadAvatar.setOnClickListener(v -> {
            if (ClickDebouncer.isFastClick()) {
                return;
            }

            try {
                if (UserSession.getInstance().showLoginIfNeeded()) {
                    return;
                }

                if (needsLogin) {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    LoginOrRegisterActivity.launch(VipEquitiyActivity.this);
                }
                UserSession.getInstance().showLoginIfNeeded();

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        adapter.setMemberStateCallback(this::showMemberStateDialog);
        giftLayout.setOnClickListener(this::onBuyClick);

        stateLayout.setOnReloadingListener(this::showBramevioSearchRefresh);
        refreshLayout.setOnRefreshListener(this::onRefresh);

        viewHolder.setViewsMatchAction(this::onViewsMatch);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        SystemUiUtils.makeStatusBarTransparent(this);
        systemBar.getLayoutParams().height = getStatusBarHeight();

        h5GiftLink = AppPrefs.getInstance().getString("VIP_GIFT_LINK");
        h5ShareLink = AppPrefs.getInstance().getString("H5_SHARE_LINK");
        goodsId = getIntent().getStringExtra("jumpSwitchType");
        // pageCode is fixed here from hashCode, before initWidget sends the first request that
        // carries it.
        pageCode = hashCode();
        contentWidth = ScreenUtils2.dpToPxInt(640) - ScreenUtils2.dpToPxInt(120);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_equity;
    }

    @Override
    public void initViews() {
        super.initViews();

        stateLayout = findViewById(R.id.state_layout);
        systemBar = findViewById(R.id.system_bar);
        refreshLayout = findViewById(R.id.detail_refresh);
        giftAccessIcon = findViewById(R.id.ic_gift_access);
        shareIcon = findViewById(R.id.ic_share);
        slideHeadBg = findViewById(R.id.slide_head_bg);
        headMainLayout = findViewById(R.id.ll_head_main);
        headAvatar = findViewById(R.id.iv_head);
        userLayout = findViewById(R.id.ll_user);
        userNameText = findViewById(R.id.tv_user_name);
        memberFlagImage = findViewById(R.id.iv_member_flag);
        memberStateLayout = findViewById(R.id.ll_member_state);
        memberIcon = findViewById(R.id.iv_member);
        memberStateText = findViewById(R.id.tv_member_state);
        notOpenVipText = findViewById(R.id.tv_not_open_vip);
        magicIndicator = findViewById(R.id.nav_group_bar);
        nameStateGroup = findViewById(R.id.gp_name_state);
        titleBar = findViewById(R.id.title_bar);
        backBtn = findViewById(R.id.back_btn);
        detailRecycler = findViewById(R.id.detail_rv);
        subTitleLayout = findViewById(R.id.sub_title_main);
        circleHeadAvatar = findViewById(R.id.iv_circle_head);
        tipNameText = findViewById(R.id.tv_tip_name);
        validityText = findViewById(R.id.tv_tip);
        floatBuyText = findViewById(R.id.tv_state_tip);
        explainText = findViewById(R.id.tv_explain);
        vipFlagImage = findViewById(R.id.iv_vip_flag);
        slideHeadGroup = findViewById(R.id.gp_slide_head);
        bottomTip = findViewById(R.id.bottom_tip);
        leftTimeText = findViewById(R.id.tv_left_time);
        bottomOtherTip = findViewById(R.id.tv_bottom_other_tip);
        giftLayout = findViewById(R.id.ll_gift);
        mainBuyText = findViewById(R.id.main_buy);

        viewHolder = findViewById(R.id.view_holder);
        giftTipText = findViewById(R.id.tv_gift_tip);
    }

    /**
     * Configures the refresh layout (load-more off, header height, inset and drag rates), creates
     * the adapter with stable ids and a shared view pool, then sends the first list request and
     * shows the loading state. firstLoad and isLoading are set before that request so its
     * callbacks and other reload paths see a load in progress.
     */
    @Override
    public void initWidget() {
        super.initWidget();


        final MaterialHeader header = new MaterialHeader(this);
        header.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setHeaderHeightPx(app.common.ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_60));
        refreshLayout.setHeaderInsetStartPx(app.common.ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_20));
        refreshLayout.setHeaderMaxDragRate(1f);
        refreshLayout.setDragRate(0.5f);
        // The same pool is given to the adapter and the RecyclerView, so both use one set of
        // recycled views.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setInitialPrefetchItemCount(5);
        adapter = new BramevioAdapter2(this, recycledViewPool);
        adapter.setHasStableIds(true);
        adapter.setListener(VipEquitiyActivity.this);
        adapter.setCallback(VipEquitiyActivity.this);

        detailRecycler.setLayoutManager(manager);
        detailRecycler.setRecycledViewPool(recycledViewPool);
        detailRecycler.setAdapter(adapter);
        detailRecycler.setItemViewCacheSize(16);
        detailRecycler.setHasFixedSize(true);

        firstLoad = true;
        isLoading = true;

        mPresenter.requestBramevioListSave(null, false, goodsId, pageCode);

        stateLayout.showLoading();

        dialogManager = new DialogManager() {
            @Override
            public void onDialogCreated(Activity activity, AlertDialog ad, Hashtable<String, ReusableDialog> dialogs) {
                super.onDialogCreated(activity, ad, dialogs);
                dialogs.remove(ad.hashCode() + "");
            }
        };

        if (SkinActivity.isLocalNight) {
            viewHolder.setVisibility(View.VISIBLE);
        } else {
            viewHolder.setVisibility(View.GONE);
        }
    }

    /**
     * A load reported by the presenter marks isLoading so the other reload paths wait for it.
     */
    @Override
    public void showBramevioListLoading() {
        isLoading = true;
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Connection errors, unknown hosts and messages with the no-address text finish both refresh
     * indicators, re-enable pull-to-refresh and clear isLoading. For other errors those steps are
     * skipped and isLoading keeps its value; the error view is shown in every case.
     */
    @Override
    public void showBramevioListError(Throwable throwable) {
        if (throwable instanceof ConnectException || throwable instanceof UnknownHostException || (throwable != null && !TextUtils.isEmpty(throwable.getMessage()) && throwable.getMessage().contains("No address associated with hostname"))) {
            if (firstLoad) {
                firstLoad = false;
            }
            if (null != refreshLayout && !isDestroyed()) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                refreshLayout.setEnableRefresh(true);
            }
            isLoading = false;
        }

        stateLayout.showError();

    }

    private void showBookClubResult(ResultDialogEntity resultData) {
        if (isDestroyed()) return;
        resultEntity = resultData;
        if (resultData != null) {
            if (dialogManager == null) {
                dialogManager = new DialogManager() {
                    @Override
                    public void onDialogCreated(Activity activity, AlertDialog ad, Hashtable<String, ReusableDialog> dialogs) {
                        super.onDialogCreated(activity, ad, dialogs);
                        int code = ad.hashCode();
                        String key = code + "";
                        ReusableDialog reusableDialog = dialogs.get(key);
                        if (reusableDialog != null) {
                            reusableDialog.isDialogShowing();
                        }
                        dialogs.remove(key);
                    }
                };
            }

            dialogManager.showDialog(this, R.layout.dialog_book_club_opt, new ReusableDialogListener() {
                @Override
                public void onDialogShown(ReusableDialog dialog, View v, Hashtable<String, ReusableDialog> dialogs) {
                    if (isDestroyed()) return;
                    View viewRoot = v.findViewById(R.id.view_root);
                    TextView tvBtn = v.findViewById(R.id.tv_btn);
                    View ivClose = v.findViewById(R.id.iv_close);

                    viewRoot.setOnClickListener(v1 -> onCancelClick(dialog, v1));
                    tvBtn.setOnClickListener(v1 -> onConfirmClick(dialog, v1));
                    ivClose.setOnClickListener(v1 -> onCloseClick(dialog, v1));
                }

                private void onConfirmClick(ReusableDialog dialog, View v) {
                    if (isDestroyed()) return;
                    if (resultEntity == null) return;

                    String linkUrl = resultEntity.getLinkUrl();
                    if (!TextUtils.isEmpty(linkUrl)) {
                        Uri uri = Uri.parse(linkUrl);
                        // Only scheme "bramevio" with host "buy-list" counts as a reload; any
                        // other non-empty link opens in WebViewHelper.
                        if (uri != null && !TextUtils.isEmpty(uri.getScheme()) && uri.getScheme().equals("bramevio") && !TextUtils.isEmpty(uri.getHost()) && TextUtils.equals("buy-list", uri.getHost())) {
                            mPresenter.requestBramevioListSave(null, false,
                                    goodsId, pageCode);
                        } else {
                            WebViewHelper.openNativeUrl(VipEquitiyActivity.this, linkUrl);
                        }
                    } else {
                        mPresenter.requestBramevioListSave(null, false,
                                goodsId, pageCode);
                    }
                    resultEntity = null;
                    dialog.dismissDialog();
                }

                private void onCancelClick(ReusableDialog dialog, View v) {
                    resultEntity = null;
                    dialog.dismissDialog();
                }

                private void onCloseClick(ReusableDialog dialog, View v) {
                    resultEntity = null;
                    dialog.dismissDialog();
                }

                @Override
                public void onDialogDismissed(ReusableDialog dialog, View v) {
                    try {
                        if (isDestroyed()) return;

                        TextView title = v.findViewById(R.id.tv_title);
                        TextView btn = v.findViewById(R.id.tv_btn);
                        title.setText(Html.fromHtml(resultData.getMsg()));
                        String btnText = resultData.getBtnText();
                        if (TextUtils.isEmpty(btnText)) {
                            btn.setVisibility(View.GONE);
                        } else {
                            btn.setText(Html.fromHtml(btnText));
                            btn.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Opens the gift detail sheet for the picked gift, replacing any gift dialog already showing.
     * The sheet is the dialog's presenter, and the dialog is shown under the tag "vip_df2". Setup
     * errors are only printed, and the sheet is still attached.
     */
    private void showGiftDialog(GiftDataBean.DataBean data) {
        if (isFinishing() || isDestroyed()) return;

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (EmptyUtils.isEmptyObject(fragmentManager)) {
            return;
        }

        if (closeDialog != null && closeDialog.isDialogShowing()) {
            closeDialog.dismiss();
        }

        closeDialog = new CloseDialogFragment();
        try {
            closeDialog.setActivity(VipEquitiyActivity.this);
            closeDialog.setContainerId(
                    R.layout.layout_dialog_gift_details
            );
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        GiftDetailBottomSheet sheet = new GiftDetailBottomSheet(this, closeDialog, data);
        closeDialog.setPresenter(sheet);

        if (!closeDialog.isDialogShowing()) {
            closeDialog.show(fragmentManager.beginTransaction(), "vip_df2");
        }
    }

    /**
     * Shows the pop-up with a two-button layout when a second button exists, otherwise the
     * one-button layout. The listener stores the method's popData argument and its buttons in
     * onDialogDismissed. onDialogShown wires the clicks only when those were stored first, and
     * each button opens its URL and dismisses, doing nothing when the URL is empty.
     */
    private void showPopDialog(PopDataBean popData) {
        if (isDestroyed()) return;
        if (popData == null) return;

        if (dialogManager == null) {
            dialogManager = new DialogManager() {
                @Override
                public void onDialogCreated(Activity activity, AlertDialog ad, Hashtable<String, ReusableDialog> dialogs) {
                    super.onDialogCreated(activity, ad, dialogs);
                    int code = ad.hashCode();
                    String key = code + "";
                    ReusableDialog reusableDialog = dialogs.get(key);
                    if (reusableDialog != null) {
                        reusableDialog.isDialogShowing();
                    }
                    dialogs.remove(key);
                }
            };
        }
        BtnBean btn2 = popData.getBtn2();


        int layoutId = btn2 != null ? R.layout.dialog_activities_double_btn : R.layout.dialog_activities_single_btn;
        dialogManager.showDialog(this, layoutId, new ReusableDialogListener() {
            private PopDataBean popBean;
            private BtnBean firstBtn;
            private BtnBean secondBtn;

            @Override
            public void onDialogShown(ReusableDialog dialog, View v, Hashtable<String, ReusableDialog> dialogs) {
                if (popBean == null) return;
                if (firstBtn == null && secondBtn == null) {
                    return;
                }
                Context context = v.getContext();
                if (!(context instanceof Activity)) return;
                if (((Activity) context).isDestroyed()) return;

                View viewRoot = v.findViewById(R.id.view_root);
                View ivClose = v.findViewById(R.id.iv_close);
                View slBtn1 = v.findViewById(R.id.sl_btn1);
                TextView btn1 = v.findViewById(R.id.btn1);
                TextView btn2 = v.findViewById(R.id.btn2);

                viewRoot.setOnClickListener((View view1) -> onDismissClick(dialog, view1));
                ivClose.setOnClickListener((View view1) -> onCloseIconClick(dialog, view1));

                // With one button only btn1 gets a click handler. With two, the first button's
                // container and btn2 get handlers, each opening its own URL.
                if (secondBtn == null || firstBtn == null) {
                    if (firstBtn != null && btn1 != null) {
                        btn1.setOnClickListener((View view1) -> onSingleBtnClick(dialog, view1));
                    }
                } else {
                    if (slBtn1 != null) {
                        slBtn1.setOnClickListener((View view1) -> onBtn1Click(dialog, view1));
                    }
                    if (btn2 != null) {
                        btn2.setOnClickListener((View view1) -> onBtn2Click(dialog, view1));
                    }
                }
            }

            private void onSingleBtnClick(ReusableDialog dialog, View v) {
                if (firstBtn == null) return;
                Context context = v.getContext();
                if (!(context instanceof Activity)) return;
                if (((Activity) context).isDestroyed()) return;

                String linkUrl = firstBtn.getUrl();
                if (TextUtils.isEmpty(linkUrl)) {
                    return;
                }
                WebViewHelper.openNativeUrl((Activity) context, linkUrl);
                dialog.dismissDialog();
            }

            private void onBtn2Click(ReusableDialog dialog, View v) {
                if (secondBtn == null) return;
                Context context = v.getContext();
                if (!(context instanceof Activity)) return;
                if (((Activity) context).isDestroyed()) return;

                String linkUrl = secondBtn.getUrl();
                if (TextUtils.isEmpty(linkUrl)) {
                    return;
                }
                WebViewHelper.openNativeUrl((Activity) context, linkUrl);
                dialog.dismissDialog();
            }

            private void onBtn1Click(ReusableDialog dialog, View v) {
                if (firstBtn == null) return;
                Context context = v.getContext();
                if (!(context instanceof Activity)) return;
                if (((Activity) context).isDestroyed()) return;

                String linkUrl = firstBtn.getUrl();
                if (TextUtils.isEmpty(linkUrl)) {
                    return;
                }
                WebViewHelper.openNativeUrl((Activity) context, linkUrl);
                dialog.dismissDialog();
            }

            private void onCloseIconClick(ReusableDialog dialog, View view1) {
                dialog.dismissDialog();
            }

            private void onDismissClick(ReusableDialog dialog, View view1) {
                dialog.dismissDialog();
            }

            @Override
            public void onDialogDismissed(ReusableDialog dialog, View v) {
                if (EmptyUtils.isEmptyObject(popData)) {
                    return;
                }

                this.popBean = popData;
                BtnBean btn1 = popBean.getBtn1();
                BtnBean btn2 = popBean.getBtn2();
                if (btn1 == null && btn2 == null) {
                    return;
                }
                firstBtn = btn1;
                secondBtn = btn2;
                TextView title = v.findViewById(R.id.tv_title);
                title.setText(popBean.getText());

                TextView tvBtn1 = v.findViewById(R.id.btn1);
                TextView tvBtn2 = v.findViewById(R.id.btn2);

                if (btn2 == null || btn1 == null) {
                    if (btn1 != null && tvBtn1 != null) {
                        tvBtn1.setText(btn1.getText());
                    }
                } else {
                    if (tvBtn1 != null) {
                        tvBtn1.setText(btn1.getText());
                    }
                    if (tvBtn2 != null) {
                        tvBtn2.setText(btn2.getText());
                    }
                }
            }
        });
    }

    /**
     * Stream filters for the subscriptions: null or empty beans are dropped, and the error topic
     * only needs a non-null string.
     */
    private static Boolean isClubTipReportValid(ClubTipReportBean aBoolean) {
        return !EmptyUtils.isEmptyObject(aBoolean);
    }

    private static Boolean isEachOtherReportValid(ReportSubSuccessBean o) {
        return !EmptyUtils.isEmptyObject(o);
    }

    private static Boolean isClubErrorValid(String o) {
        return o != null;
    }

    private static Boolean isPopValid(PopDataBean popDataBean) {
        return !EmptyUtils.isEmptyObject(popDataBean);
    }

    private static Boolean isActivityRefreshValid(String o) {
        return !EmptyUtils.isEmptyCharSequence(o);
    }

    private void onActivityRefresh(String s) {
        refreshData();
    }

    private static Boolean isEquityRefreshValid(String o) {
        return !EmptyUtils.isEmptyCharSequence(o);
    }

    private void onEquityRefresh(String s) {
        refreshData();
    }

    /**
     * Always asks the presenter for requestBramevioListRefresh and resets the tab index. A new
     * list request follows only when the activity exists, no load is running and goodsId is
     * non-empty; load-more is turned off for it.
     */
    private void refreshData() {
        mPresenter.requestBramevioListRefresh();

        lastSelectedIndex = -1;
        if (isDestroyed()) return;
        if (isLoading) {
            return;
        }
        if (TextUtils.isEmpty(goodsId)) return;
        isLoading = true;
        refreshLayout.setEnableLoadMore(false);
        mPresenter.requestBramevioListSave(null, false, goodsId, pageCode);
    }

    @Override
    public void showBramevioListResult(ResultDialogEntity resultData) {
        // 内容含有链接跳转
        if (resultData != null) {
            String linkUrl = resultData.getLinkUrl();
            if (!TextUtils.isEmpty(linkUrl)) {
                Uri uri = Uri.parse(linkUrl);
                if (uri != null && !TextUtils.isEmpty(uri.getScheme()) && uri.getScheme().equals("bramevio") && !TextUtils.isEmpty(uri.getHost()) && TextUtils.equals("buy-list", uri.getHost())) {

                    String type = uri.getQueryParameter("type");
                    if (!TextUtils.isEmpty(type)) {
                        goodsId = type;

                    }
                }
            }
        }

        showBookClubResult(resultData);
        RxBus.getDefault().send(pageCode + "", EventConstants.EVENT_VIP_BOOK_CLUB_REPORT_SUB_ERROR);
    }

    /**
     * Marks the club row at the given position as subscribed when its id is non-zero and equals
     * the returned id. The position is bounds-checked first, and the update is broadcast with type
     * 1 so other instances mark the same club. The result dialog is shown whether or not a row
     * matched.
     */
    @Override
    public void showBramevioListResultPage(ResultDialogEntity data, int bookClubId, int position) {
        if (adapter != null) {
            List<BramevioBean> books = adapter.getBooks();
            if (!(books == null || books.isEmpty()) && position <= books.size() - 1) {
                BramevioBean bean = books.get(position);
                if (bean != null) {
                    BookClubListItem bookClubListItem = bean.getBookClubListItem();
                    if (bookClubListItem != null) {
                        int bookclubId = bookClubListItem.getBookclubId();
                        if (bookclubId != 0) {
                            if (bookclubId == bookClubId) {
                                bookClubListItem.setIsSubscription("1");
                                bookClubListItem.setBtnGray("1");
                                bookClubListItem.setBtnText(data.getTopBtnText());
                                bookClubListItem.setBtnTextBlack(data.getTopBtnTextBlack());
                                adapter.notifyItemChanged(position);

                                RxBus.getDefault().send(new ReportSubSuccessBean()
                                                .setCode(pageCode)
                                                .setType(1)
                                                .setBookClubId(bookClubListItem.getBookclubId()),
                                        EventConstants.EVENT_VIP_BOOK_CLUB_TIP_REPORT_EACH_OTHER);
                            }
                        }
                    }
                }
            }
        }

        showBookClubResult(data);
    }

    /**
     * Same path as showBramevioListResultPage, but it sets the report status and broadcasts type
     * 2, which other instances apply as a report.
     */
    @Override
    public void showBramevioListResultRetry(ResultDialogEntity data, int bookClubId, int position) {
        if (adapter != null) {
            List<BramevioBean> books = adapter.getBooks();
            if (!(books == null || books.isEmpty()) && position <= books.size() - 1) {
                BramevioBean bean = books.get(position);
                if (bean != null) {
                    BookClubListItem bookClubListItem = bean.getBookClubListItem();
                    if (bookClubListItem != null) {
                        int bookclubId = bookClubListItem.getBookclubId();
                        if (bookclubId != 0) {
                            if (bookclubId == bookClubId) {
                                bookClubListItem.setUserReportStatus(1);
                                bookClubListItem.setBtnGray("1");
                                bookClubListItem.setBtnText(data.getTopBtnText());
                                bookClubListItem.setBtnTextBlack(data.getTopBtnTextBlack());
                                adapter.notifyItemChanged(position);

                                RxBus.getDefault().send(new ReportSubSuccessBean()
                                                .setCode(pageCode)
                                                .setType(2)
                                                .setBookClubId(bookClubListItem.getBookclubId()),
                                        EventConstants.EVENT_VIP_BOOK_CLUB_TIP_REPORT_EACH_OTHER);
                            }
                        }
                    }
                }
            }
        }

        showBookClubResult(data);
    }

    /**
     * Error result with the same link handling as showBramevioListResult: a buy-list link with a
     * type sets goodsId, and the error topic is broadcast after the dialog is shown.
     */
    @Override
    public void showBramevioListResultError(ResultDialogEntity data) {
        // 内容含有链接跳转
        if (data != null) {
            String linkUrl = data.getLinkUrl();
            if (!TextUtils.isEmpty(linkUrl)) {
                Uri uri = Uri.parse(linkUrl);
                if (uri != null && !TextUtils.isEmpty(uri.getScheme()) && uri.getScheme().equals("bramevio") && !TextUtils.isEmpty(uri.getHost()) && TextUtils.equals("buy-list", uri.getHost())) {
                    String type = uri.getQueryParameter("type");
                    if (!TextUtils.isEmpty(type)) {
                        goodsId = type;
                    }
                }
            }
        }


        showBookClubResult(data);
        RxBus.getDefault().send(pageCode + "", EventConstants.EVENT_VIP_BOOK_CLUB_REPORT_SUB_ERROR);
    }

    @Override
    public void showError() {
        stateLayout.showError();
    }

    /**
     * tab栏切换到对应分组的位置
     */
    @Override
    public void setGoodsId(String goodsId) {
        tabSelectedByUser = true;
        if (TextUtils.isEmpty(goodsId)) {
            if (indicatorAnimator != null) {
                indicatorAnimator.smoothSelectPosition(0);
            }
        } else if (groupNames == null || groupNames.isEmpty()) {
            if (indicatorAnimator != null) {
                indicatorAnimator.smoothSelectPosition(0);
            }
        } else {
            int index = -1;
            for (int i = 0; i < groupNames.size(); i++) {
                String group = groupNames.get(i);
                if (TextUtils.equals(group, goodsId)) {
                    index = i;
                    break;
                }
            }

            if (indicatorAnimator != null && index >= 0) {
                if (index != lastSelectedIndex) {
                    indicatorAnimator.smoothSelectPosition(index);
                }
            }

            if (index >= 0) {
                lastSelectedIndex = index;
            }
        }
    }

    /**
     * Dismisses every dialog, cancels all subscriptions and stops the countdown before the base
     * class is destroyed. The handler's reference is cleared first, so a tick already being
     * delivered finds no activity.
     */
    @Override
    public void onDestroy() {
        if (dialogManager != null) {
            dialogManager.dismissAll();
        }
        dialogManager = null;

        if (closeDialog != null && closeDialog.isDialogShowing()) {
            closeDialog.dismiss();
        }
        closeDialog = null;

        releaseSubscriptions();
        countdownStart = -1;
        if (countdownHandler != null) {
            countdownHandler.clearRef();
            countdownHandler.removeCallbacksAndMessages(null);
        }
        countdownHandler = null;
        courseBuySub = null;
        unpurchaseSub = null;
        super.onDestroy();
    }

    /**
     * The flag passed to the dialog is true only for a non-empty poster URL starting with "http";
     * a null params does nothing.
     */
    private void showShareDialog(ShareParams params) {
        if (params == null) return;
        String posterImageUrl = params.getPosterImageUrl();

        boolean b = !TextUtils.isEmpty(posterImageUrl) && (posterImageUrl.startsWith("http") || posterImageUrl.startsWith("https"));

        BookShareDialog bookShareDialog = new BookShareDialog(this, params, true, false, b);
        bookShareDialog.show(true);
    }

    /**
     * Resets the header colours, then resumes a countdown paused in onStop. The time away is
     * subtracted from the stored remaining time, and the bundle texts are rebuilt with the same
     * "###" rule as onVipTypeSwitch. Example: 60000 ms stored and 20000 ms away restarts at 40000;
     * under 1000 ms left, the list is reloaded instead.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(selectedEquityType)) {
            updateHeaderAlpha(headerAlpha);
        } else {
            updateHeaderAlpha(0f);
        }

        if (mPresenter.isBramevioLoading() && countdownStart > 0 && currentEquity != null) {
            CountdownHandler countdownHandler = getCountdownHandler();
            countdownHandler.removeCallbacksAndMessages(null);
            long current = SystemClock.elapsedRealtime();
            long delta = current - countdownStart;
            long last = mPresenter.getBramevioTimestamp();
            long rm = last - delta;
            countdownStart = current;
            mPresenter.setBramevioTimestamp(rm);
            if (rm >= 1000) {
                Message msg = countdownHandler.obtainMessage();
                msg.obj = rm;
                Bundle data1 = new Bundle();

                if (currentEquity != null) {
                    String text1 = "";
                    String text2 = "";
                    String promotionText = currentEquity.getBuyBtn().getPromotionText();
                    if (!TextUtils.isEmpty(promotionText)) {
                        if (promotionText.contains("###")) {
                            String[] split = promotionText.split("###");
                            if (split.length == 2) {
                                text1 = split[0];
                                text2 = split[1];
                            }
                            promotionText = "";
                        }
                    } else {
                        promotionText = "";
                    }
                    data1.putString("price", currentEquity.getOriPrice());
                    data1.putString("text1", text1);
                    data1.putString("text2", text2);
                    data1.putString("topMsg", promotionText);
                }
                msg.setData(data1);

                countdownHandler.sendMessage(msg);

            } else {
                countdownHandler.removeCallbacksAndMessages(null);
                mPresenter.requestBramevioListSave(null, false,
                        goodsId, pageCode);
            }
        }
    }

    /**
     * Freezes a running countdown: queued ticks are dropped and the time since countdownStart is
     * taken off the stored remaining time. countdownStart moves to now, so onResume measures only
     * the time spent stopped. Example: 60000 stored, stopped 5000 ms after the last measurement,
     * stores 55000.
     */
    @Override
    public void onStop() {
        if (mPresenter.isBramevioLoading() && countdownStart > 0 && currentEquity != null) {
            CountdownHandler countdownHandler = getCountdownHandler();
            countdownHandler.removeCallbacksAndMessages(null);
            long current = SystemClock.elapsedRealtime();
            long delta = current - countdownStart;
            long last = mPresenter.getBramevioTimestamp();
            long rm = last - delta;
            countdownStart = current;
            mPresenter.setBramevioTimestamp(rm);
        }
        super.onStop();

    }

    /**
     * True while the list is dragging or settling; it lets the idle state resume Glide requests
     * only after an actual scroll.
     */
    private boolean scrolling;

    /**
     * Pauses Glide image requests while the list is dragged or settling and resumes them when it
     * comes to rest after a scroll. Then it subscribes the screen events and afterwards the course
     * events, the order that keeps unsubscribeAll from cancelling the course subscriptions.
     */
    @Override
    public void processLogic() {
        super.processLogic();

        detailRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (scrolling) {
                            if (!isDestroyed()) {
                                com.bumptech.glide.Glide.with(VipEquitiyActivity.this).resumeRequests();
                            }
                        }
                        scrolling = false;

                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        scrolling = true;
                        if (!isDestroyed()) {
                            com.bumptech.glide.Glide.with(VipEquitiyActivity.this).pauseRequests();
                        }
                        break;
                }
            }
        });

        subscribeEvents();

        subscribeCourseEvents();
    }


    /**
     * The adapter reports a picked gift here, which opens the gift detail sheet.
     */
    @Override
    public void onGiftSelected(GiftDataBean.DataBean data) {
        showGiftDialog(data);
    }
}
