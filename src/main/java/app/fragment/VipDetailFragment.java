/*
 * Runs a membership page as an MVP view. It asks BramevioPresenter for a header with equity rows
 * and for paged content, then binds the results into a RecyclerView under a header that fades in
 * as the list scrolls. Data arrives through two view callbacks: showBramevioCollect binds the
 * header, the rows and the group tabs, and showBramevioContent merges content pages. Requests go
 * out from reloadVipInfo, onRefresh, onLoadMore and the RxBus handlers, which react to app-wide
 * events such as purchases, login, token errors and book-club reports. The fields vipType,
 * selectedType and memberVipType decide what is requested and which header mode is shown.
 * pageCode, the host activity's hashCode, is compared with the code that many events carry, so a
 * page acts only on events meant for it.
 */
package app.fragment;

import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.DialogManager;
import app.util.EventTracker;
import app.util.IndicatorAnimator;
import app.util.ScreenUtils2;
import app.util.ToastUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.span.CloseDialogFragment;

import app.router.WebViewHelper;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.H5PayCallBack;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.entity.ResultDialogEntity;
import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.entity.UserEntity;
import com.elrelor.android.entity.WebPopBean;
import com.elrelor.android.entity.params.PayfeeParams;
import com.elrelor.android.entity.params.ShareParams;
import com.elrelor.android.newFramework.base.BaseMVPHostFragment;
import com.elrelor.android.newFramework.model.bean.BookClubListItem;
import com.elrelor.android.newFramework.model.bean.BtnBean;
import com.elrelor.android.newFramework.model.bean.ClubTipReportBean;
import com.elrelor.android.newFramework.model.bean.ContentDataBean;
import com.elrelor.android.newFramework.model.bean.EquityTransBean;
import com.elrelor.android.newFramework.model.bean.GiftDataBean;
import com.elrelor.android.newFramework.model.bean.GiftDialogBean;
import com.elrelor.android.newFramework.model.bean.MemberScrollBean;
import com.elrelor.android.newFramework.model.bean.MemberStateBean;
import com.elrelor.android.newFramework.model.bean.ModuleGoodsEquity;
import com.elrelor.android.newFramework.model.bean.PopDataBean;
import com.elrelor.android.newFramework.model.bean.ReportSubSuccessBean;
import com.elrelor.android.newFramework.model.bean.UserDataBean;
import com.elrelor.android.newFramework.model.bean.VipDataBean;
import com.elrelor.android.newFramework.model.bean.BramevioBean;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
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

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.api2.MemberRepository;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.gson.Gsons;

import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import presenter.BramevioPresenter;

import app.contract.BramevioContract2;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import app.card.GiftSelectCallback;
import app.card.GoodsEquityProvider;
import app.card.ReusableDialogListener;

import app.adapter.MemberStateDelegate;
import app.adapter.BramevioAdapter2;

import app.ui.PayResultHandler;
import app.ui.GiftDetailBottomSheet;

import app.common.AppUtils;
import app.common.EmptyUtils;
import app.common.NumberParser;
import app.common.OrderUtils;
import app.common.ResourceUtils;

import app.router2.PayController;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.user.UserSession;

/**
 * Implements three roles. It is the presenter's view, the adapter's gift callback (onGiftSelected
 * opens the gift sheet) and the adapter's GoodsEquityProvider (isEquityEnabled, getEquityList).
 * initData2 passes it to the adapter as both listener and callback. Its many public fields hold
 * the bound views and the page state. Because the bus subscriptions are observed on the main
 * thread, the handlers read and write these fields on that thread.
 */
public class VipDetailFragment extends BaseMVPHostFragment<BramevioContract2.BramevioPresenter>
        implements BramevioContract2.BramevioView, GiftSelectCallback, GoodsEquityProvider {
    public TextView tvTip;
    public boolean initialized;
    public TextView tvStateTip;
    /**
     * Identity of this page in bus events. restoreState sets it to the host activity's hashCode. A
     * value of 0 means it is not set yet, and the pay, vip-type-switch and member-button handlers
     * ignore every event while it is 0 or less. The buy buttons put the hash of the same activity
     * into the events they post, so only pages hosted by that activity react.
     */
    public int pageCode;
    public ShadowImageView ivVipFlag;
    public TextView tvExplain;
    /**
     * Tip of the equity chosen in onVipTypeSwitch. onTipClick reads its link; null makes the tip
     * click do nothing.
     */
    public ModuleGoodsEquity.TipBean tipBean;
    public Group gpSlideHead;
    /**
     * Fade distance in pixels used by onScrolled when vipTypeSnapshot is empty. restoreState sets
     * it to 640dp minus 120dp, that is 520dp converted to pixels.
     */
    public int headerScrollHeight;
    public TextView tvMainBuy;
    /**
     * Gift dialog data, filled only in the member branch of showBramevioCollect and set to null in
     * the card branch. While it is non-null, the gift icon calls showGiftDialog and ignores
     * giftLink.
     */
    public GiftDialogBean giftDialogBean;
    public SkinnableView mFilterSelectedAction;
    /**
     * Equity chosen through EVENT_VIP_TYPE_SWITCH. Each showBramevioCollect resets it to null. The
     * buy and gift handlers need it to append the selected gift ids and to run checkGiftStock;
     * while it is null they open the plain link.
     */
    public ModuleGoodsEquity selectedEquity;
    /**
     * The only gift detail sheet. showGiftDetail dismisses a showing one before it builds a new
     * one, and onDestroy dismisses it and drops the reference.
     */
    public CloseDialogFragment giftDetailDialog;
    /**
     * VIP type of the member from the last showBramevioCollect. Empty means the page is in card
     * mode. Many handlers branch on this field rather than on vipType.
     */
    public String memberVipType;
    /**
     * Created once by setupNavigator and then reused. The member branch of showBramevioCollect
     * detaches its adapter instead of dropping the navigator.
     */
    public CommonNavigator commonNavigator;
    /**
     * Drives the selection of the group tab bar. setGoodsId and clickPageGroup move it with
     * smoothSelectPosition, and setupNavigator attaches navGroupBar to it.
     */
    public IndicatorAnimator indicatorAnimator;
    /**
     * Equity lists keyed by group name. As a LinkedHashMap it keeps the server's order, so tab
     * index i in groupNames matches the i-th entry here.
     */
    public LinkedHashMap<String, List<ModuleGoodsEquity>> equityGroups;
    /**
     * Maps the group key that getEquityList receives to the key used in equityGroups. Both maps
     * come from the same bean in showBramevioCollect.
     */
    public LinkedHashMap<String, String> valueKeys;
    /**
     * Keys of equityGroups in map order, used as tab titles and tab targets. setupNavigator
     * rebuilds it, and sets it to null when any group is invalid, which makes the tab adapter
     * report 0 tabs.
     */
    public List<String> groupNames;
    /**
     * One-shot flag. setGoodsId and clickPageGroup set it, and a title view's onSelected consumes
     * it by clearing it and painting its title in the selected color.
     */
    public boolean tabSelectedByUser;
    /**
     * Copied from the bean in card mode. setupNavigator builds tabs only while it is true.
     */
    public boolean multiTab;
    public String shareTitle;
    /**
     * Index in groupNames of the tab last picked through setGoodsId. setGoodsId compares against
     * it so it does not animate to a tab that is already selected.
     */
    public int selectedGroupIndex;
    public String shareImg;
    /**
     * Set true by both branches of showBramevioCollect and consumed by isEquityEnabled, so the
     * adapter sees true once per bind.
     */
    public boolean equityEnabled;
    public String shareDesc;
    /**
     * Optional share field, copied from the selected equity. buildShareParams passes it on even
     * when it is null or empty.
     */
    public String miniProgramPath;
    public boolean stateFlag;
    /**
     * True from a drag or settle state until the next idle state. The idle branch resumes Glide
     * only when this is set, so idle callbacks without a scroll before them do not resume
     * requests.
     */
    public boolean isScrolling;
    /**
     * Equity type last picked by the user or by the server default. It is the last argument of
     * every requestBramevioSave and the value getGoodsId returns. An empty string means none is
     * picked.
     */
    public String selectedType;
    public BramevioAdapter2 wrapperAdapter;
    /**
     * Result whose link the confirm button of the result dialog follows. Every close path and the
     * confirm button set it back to null.
     */
    public ResultDialogEntity pendingResult;
    /**
     * Adapter of the group tab bar. It is null in member mode and before setupNavigator creates
     * it. setupNavigator reuses an existing one and then only calls notifyDataSetChanged on it.
     */
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter navigatorAdapter;
    /**
     * loading is set while a first page or a full reload is in flight, and it makes onLoadMore end
     * at once. loadingMore is set while a next page is in flight, and it makes onRefresh end at
     * once. showBramevioContent clears both; showBramevioCollect clears only loading.
     */
    public boolean loading;
    public boolean loadingMore;
    /**
     * True until the first header bind, or until showBramevioError handles a network error. While
     * it is true a network error shows the error page even if content exists.
     */
    public boolean firstLoad;
    /**
     * Set once any content page has been shown. On later network errors showBramevioError keeps
     * the content on screen instead of the error page.
     */
    public boolean dataLoaded;
    /**
     * Streams created by subscribeOrderEvents. unsubscribeAll cancels them, and onDestroy then
     * drops them.
     */
    public Subscription courseBuySuccessSub;
    public Subscription unpurchaseSub;
    public MyStateLayout stateLayout;
    /**
     * One reused dialog for notices that MainActivity leaves in pendingNotice. showWebPop creates
     * it lazily, and onResume re-skins it while it is showing.
     */
    public ReusableDialog webPopDialog;
    public View systemBar;
    /**
     * The user refresh in flight. refreshUserInfo unsubscribes it before it starts a new one, so
     * only the latest response reaches syncUserInfo.
     */
    public Subscription getUserInfoSub;
    public SmartRefreshLayout refreshLayout;
    public Subscription vipSwitchSub;
    public ImageView ivGiftAccess;
    public Subscription vipTypeSwitchSub;
    public ImageView ivShare;
    public Subscription vipGroupSwitchSub;
    public View slideHeadBg;
    public Subscription scrollSub;
    public View headMainLayout;
    public Subscription buySuccessSub;
    public SkinnableRoundRectangleView ivHeadIcon;
    public Subscription loginSuccessSub;
    public TextView tvUserName;
    public Subscription tokenErrorSub;
    public ShadowImageView memberFlag;
    public Subscription clubTipSub;
    public View memberStateLayout;
    public Subscription clubTipEachOtherSub;
    public View ivMember;
    public Subscription clubErrorSub;
    public TextView tvMemberState;
    public Subscription memberBtnSub;
    public TextView tvNotOpenVip;
    public Subscription activityRefreshSub;
    public MagicIndicator navGroupBar;
    public Subscription equityRefreshSub;
    public Group gpNameState;
    /**
     * bgColor, titleColor and color are written by updateColors from the fraction of the header
     * fade.
     */
    public int bgColor;
    public View titleBar;
    public int titleColor;
    public TextView tvTitle;
    /**
     * Member type sent with every page request. It comes from the cached session user at start,
     * from the vip data or the default equity in showBramevioCollect, and from the chosen equity
     * in onVipTypeSwitch; a buy-list link in a result dialog can also set it. Token errors empty
     * it, and an empty value switches off paging in onLoadMore.
     */
    public String vipType;
    public TextView tvNonTitle;
    /**
     * Vip type from the last member-mode bind; the card branch sets it to an empty string.
     * onScrolled uses a fade distance of 85dp while it is set, and headerScrollHeight otherwise.
     */
    public String vipTypeSnapshot;
    public RecyclerView detail_rv;
    /**
     * Last fade fraction, from 0 to 1, computed in onScrolled. setUserVisibleHint, onResume and
     * the member bind pass it to updateHeaderColor again.
     */
    public float headerAlpha;
    public View subTitleMain;
    public int color;
    public SkinnableRoundRectangleView ivCircleHead;
    public Subscription payEventSub;
    public TextView tvTipName;
    /**
     * One manager for every dialog here. initData2 creates the first one. The gift, result, pop
     * and equity-list methods each create their own variant only if it is null, which happens
     * after onDestroy has cleared it. onDestroy dismisses all dialogs through it.
     */
    public DialogManager dialogManager;
    /**
     * Web page that the gift icon opens when giftDialogBean is null. It is set from prefs, from
     * the vip data's gift URL in member mode, or from the selected equity.
     */
    public String giftLink = "";
    /**
     * An empty value makes onShareClick return before it builds any share parameters.
     */
    public String shareLink = "";
    /**
     * page is the last page shown and totalPage comes from the latest content response. onLoadMore
     * asks for page + 1 only while page < totalPage. With page 2 of 3 it asks for 3; with page 3
     * of 3 it ends load-more.
     */
    public int page = 1;
    public int totalPage = 1;
    /**
     * Accumulated vertical scroll in pixels. It never goes below 0 and is reset whenever
     * showBramevioCollect rebinds the header.
     */
    public int totalScrollY = 0;
    /**
     * Default group from the card-mode bean. Nothing shown here reads it after it is assigned.
     */
    public String defaultSelectGroup = "";

    public static VipDetailFragment newInstance() {
        return new VipDetailFragment();
    }

    @Override
    public BramevioContract2.BramevioPresenter createPresenter() {
        return new BramevioPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bramevio_common;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Binds every view field. initData2, initListeners, initObservers and the bind methods use
     * these fields without null checks, so they depend on this having run first.
     */
    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        stateLayout = (MyStateLayout) rootView.findViewById(R.id.state_layout);
        systemBar = rootView.findViewById(R.id.system_bar);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.detail_refresh);
        ivGiftAccess = (ImageView) rootView.findViewById(R.id.ic_gift_access);
        ivShare = (ImageView) rootView.findViewById(R.id.ic_share);
        slideHeadBg = rootView.findViewById(R.id.slide_head_bg);
        headMainLayout = rootView.findViewById(R.id.ll_head_main);
        ivHeadIcon = (SkinnableRoundRectangleView) rootView.findViewById(R.id.iv_head);
        tvUserName = (TextView) rootView.findViewById(R.id.tv_user_name);
        memberFlag = (ShadowImageView) rootView.findViewById(R.id.iv_member_flag);
        memberStateLayout = rootView.findViewById(R.id.ll_member_state);
        ivMember = rootView.findViewById(R.id.iv_member);
        tvMemberState = (TextView) rootView.findViewById(R.id.tv_member_state);
        tvNotOpenVip = (TextView) rootView.findViewById(R.id.tv_not_open_vip);
        navGroupBar = (MagicIndicator) rootView.findViewById(R.id.nav_group_bar);
        gpNameState = (Group) rootView.findViewById(R.id.gp_name_state);
        titleBar = rootView.findViewById(R.id.title_bar);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvNonTitle = (TextView) rootView.findViewById(R.id.tv_non_title);
        detail_rv = (RecyclerView) rootView.findViewById(R.id.detail_rv);
        subTitleMain = rootView.findViewById(R.id.sub_title_main);
        ivCircleHead = (SkinnableRoundRectangleView) rootView.findViewById(R.id.iv_circle_head);
        tvTipName = (TextView) rootView.findViewById(R.id.tv_tip_name);
        tvTip = (TextView) rootView.findViewById(R.id.tv_tip);
        tvStateTip = (TextView) rootView.findViewById(R.id.tv_state_tip);
        ivVipFlag = (ShadowImageView) rootView.findViewById(R.id.iv_vip_flag);
        tvExplain = (TextView) rootView.findViewById(R.id.tv_explain);
        gpSlideHead = (Group) rootView.findViewById(R.id.gp_slide_head);
        tvMainBuy = (TextView) rootView.findViewById(R.id.main_buy);
        mFilterSelectedAction = (SkinnableView) rootView.findViewById(R.id.view_holder);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        // Without an activity nothing below runs, so refreshLayout keeps its defaults,
        // wrapperAdapter stays null and no first request is sent.
        if (getActivity() == null) {
            return;
        }
        MaterialHeader header = new MaterialHeader(getActivity());
        header.setColorSchemeColors(getResources().getColor(io.galvafen.library.R.color.colorPrimary));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Load-more stays off until showBramevioContent sees that pages remain after the current
        // one.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setHeaderHeightPx(ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_60));
        refreshLayout.setHeaderInsetStartPx(ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_20));
        // With a max drag rate of 1.0 the header can be pulled no further than its own height
        // (60dp). With a drag rate of 0.5 the content moves half as far as the finger.
        refreshLayout.setHeaderMaxDragRate(1.0f);
        refreshLayout.setDragRate(0.5f);
        // The adapter and the RecyclerView get the same pool, so views recycled by one can be
        // reused by the other.
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setInitialPrefetchItemCount(5);
        wrapperAdapter = new BramevioAdapter2(getContext(), pool);
        // With stable ids, notifyDataSetChanged can match item views by id instead of treating
        // every row as new.
        wrapperAdapter.setHasStableIds(true);
        wrapperAdapter.setListener(this);
        wrapperAdapter.setCallback(this);
        detail_rv.setLayoutManager(layoutManager);
        detail_rv.setRecycledViewPool(pool);
        detail_rv.setAdapter(wrapperAdapter);
        detail_rv.setItemViewCacheSize(16);
        // Tells RecyclerView that adapter changes do not change its own size, so it does not ask
        // its parent for a new layout on each change.
        detail_rv.setHasFixedSize(true);
        // firstLoad makes a network failure on this first request show the error page (see
        // showBramevioError).
        firstLoad = true;
        // Blocks onLoadMore until the first response clears the flag.
        loading = true;
        // Seeds vipType from the cached session user. With no user it stays null, and the first
        // request goes out without a type.
        RxProperty<UserEntity> userEntityRxProperty =
                UserSession.getInstance().getUserEntity();
        if (userEntityRxProperty != null && userEntityRxProperty.get() != null) {
            vipType = userEntityRxProperty.get().getVipType();
        }
        selectedType = "";
        // First request for page 1 with an empty selected type. The loading view stays up until
        // showBramevioCollect or showBramevioError replaces it.
        presenter.requestBramevioSave(null, false, page, vipType, pageCode, "");
        stateLayout.showLoading();
        // This manager's onDialogCreated removes the new dialog from the warehouse under the key
        // of its hashCode. Because dialogManager is now non-null, the lazy variants in the show
        // methods are used only after onDestroy has cleared it.
        dialogManager = new DialogManager() {
            @Override
            public void onDialogCreated(Activity activity,
                                        AlertDialog dialog,
                                        Hashtable<String, ReusableDialog> warehouse) {
                super.onDialogCreated(activity, dialog, warehouse);
                warehouse.remove("" + dialog.hashCode());
            }
        };
        // The view_holder overlay is visible only under the local night skin; card mode repeats
        // this check in showBramevioCollect.
        if (SkinActivity.isLocalNight) {
            mFilterSelectedAction.setVisibility(View.VISIBLE);
        } else {
            mFilterSelectedAction.setVisibility(View.GONE);
        }
    }

    /**
     * Adds a scroll listener and then registers the bus handlers. The listener pauses Glide
     * requests while the list moves and resumes them when it goes idle. It also fades in the slide
     * header and shows it once the header has scrolled away.
     */
    @Override
    public void initObservers() {
        super.initObservers();
        //监听recycleView的滚动状态
        detail_rv.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        switch (newState) {
                            // 空闲状态
                            case RecyclerView.SCROLL_STATE_IDLE:
                                if (isScrolling) {
                                    Activity activity = getActivity();
                                    if (activity != null && !activity.isDestroyed()) {
                                        // Resumes image loads only when a drag or settle came
                                        // first, and only while the activity is alive, because
                                        // Glide.with on a destroyed activity throws.
                                        Glide.with(activity).resumeRequests();
                                    }
                                }
                                isScrolling = false;
                                break;
                            // 拖动
                            case RecyclerView.SCROLL_STATE_DRAGGING:
                            // Settling, such as a fling still coasting, pauses loads just like
                            // dragging, so thumbnails are not fetched for rows that fly past.
                            case RecyclerView.SCROLL_STATE_SETTLING:
                                isScrolling = true;
                                // 停止加载
                                Activity activity = getActivity();
                                if (activity != null && !activity.isDestroyed()) {
                                    Glide.with(activity).pauseRequests();
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView,
                                           int dx,
                                           int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Member mode, where vipTypeSnapshot is set, fades over 85dp. Card mode
                        // fades over headerScrollHeight, which has a taller header to cover.
                        int scrollHeight = ScreenUtils2.dpToPxInt(85);
                        if (TextUtils.isEmpty(vipTypeSnapshot)) {
                            scrollHeight = headerScrollHeight;
                        }
                        // 滚动距离超过头部高度时显示悬停的头部，否则隐藏
                        if (TextUtils.isEmpty(memberVipType)) {
                            if (gpSlideHead.getVisibility() == View.VISIBLE) {
                                gpSlideHead.setVisibility(View.INVISIBLE);
                            }
                            return;
                        }
                        // dy is signed, so scrolling up subtracts. An overscroll past the top
                        // drops the total below 0, and the next lines clamp it back to 0.
                        totalScrollY += dy;
                        if (totalScrollY <= 0) {
                            totalScrollY = 0;
                            if (gpSlideHead.getVisibility() == View.VISIBLE) {
                                gpSlideHead.setVisibility(View.INVISIBLE);
                            }
                        }
                        // Below the fade distance the alpha is totalScrollY / scrollHeight. For
                        // example, if 85dp converts to 255px and totalScrollY is 51, the alpha is
                        // 0.2. The slide header stays hidden in this range.
                        if (totalScrollY < scrollHeight) {
                            headerAlpha = 1.0f * (totalScrollY) / scrollHeight;
                            headerAlpha = headerAlpha < 0.0f ? 0.0f : headerAlpha;
                            slideHeadBg.setAlpha(headerAlpha);
                            // Colors are recomputed only while a vip type is known; otherwise only
                            // the background alpha changes.
                            if (!TextUtils.isEmpty(vipType)) {
                                updateHeaderColor(headerAlpha);
                            }
                            if (gpSlideHead.getVisibility() == View.VISIBLE) {
                                gpSlideHead.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            // From the fade distance on, the background is fully opaque and the
                            // slide header group becomes visible. It is switched only from
                            // INVISIBLE, the state the rest of this class uses for it.
                            headerAlpha = 1.0f;
                            slideHeadBg.setAlpha(headerAlpha);
                            if (gpSlideHead.getVisibility() == View.INVISIBLE) {
                                gpSlideHead.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
        // Order matters here: subscribeEvents starts with unsubscribeAll, which also cancels the
        // two order streams. subscribeOrderEvents must therefore run after it, or the streams it
        // has just created would be cancelled.
        subscribeEvents();
        subscribeOrderEvents();
    }

    /**
     * Adds the two order streams. It does not cancel earlier ones itself, so it relies on
     * subscribeEvents having just run unsubscribeAll. Both handlers reload content from page 1
     * through requestBramevioDelete.
     */
    public final void subscribeOrderEvents() {
        // Null orders are filtered out before onCourseBuySuccess, which then runs its own
        // OrderUtils check.
        courseBuySuccessSub = RxBus.getDefault().receiveEvent(OrderEntity.class,
                EventConstants.EVENT_COURSE_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(entity -> onCourseBuySuccess(entity))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable("--" + "eventCourseBuySuccess" + "--"));
        // Unpurchase events have no payload check, because the handler ignores the object.
        unpurchaseSub = RxBus.getDefault().receiveEvent(Object.class,
                "EVENT_UNPURCHASE")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> onUnpurchase(o))
                .subscribe(Actions.empty(), RxActions.printThrowable("--" + "subUnpurchase" + "--"));
    }

    /**
     * Guards against a missing or destroyed activity, then gives the system bar and the title bar
     * the same translucent color in both branches. vipType decides only whether updateColors also
     * recomputes the interpolated colors for percent.
     */
    public final void updateHeaderColor(float percent) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        if (activity.getResources() == null) {
            return;
        }
        int translucent = getActivity().getResources()
                .getColor(R.color.translucent_bg);

        if (!TextUtils.isEmpty(vipType)) {
            updateColors(percent);
            if (systemBar != null) {
                systemBar.setBackgroundColor(translucent);
            }
            if (titleBar != null) {
                titleBar.setBackgroundColor(translucent);
            }
        } else {
            if (systemBar != null) {
                systemBar.setBackgroundColor(translucent);
            }
            if (titleBar != null) {
                titleBar.setBackgroundColor(translucent);
            }
        }
    }

    /**
     * Registers the page's bus handlers. Each stream is delivered on the main thread, so the
     * handlers may touch views, and the filter steps drop empty payloads before a handler runs.
     * Starting with unsubscribeAll lets the method run again without registering duplicates. In
     * RxJava 1 an exception thrown in a handler reaches the printing error action and ends that
     * subscription, so that stream then receives no more events until the next subscribeEvents.
     */
    public final void subscribeEvents() {

        unsubscribeAll();

        // Native pay requests raised from web pages. Only the page whose pageCode equals the
        // callback's hash acts, only while its activity is alive, and only for the two goods types
        // listed below, which go to PayController.
        payEventSub = RxBus.getDefault()
                .receiveEvent(H5PayCallBack.class, "event_native_vip_pay")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<H5PayCallBack>() {
                    @Override
                    public void call(H5PayCallBack h5PayCallBack) {
                        int code = h5PayCallBack.getHash();
                        if (getActivity() == null || getActivity().isDestroyed()) {
                            return;
                        }
                        // An unset pageCode of 0 rejects every callback, even one whose hash is
                        // also 0.
                        if (pageCode == 0) {
                            return;
                        }
                        if (pageCode != code) {
                            return;
                        }

                        // Accounts whose auth asks for a phone binding and that have no stored
                        // phone go to the login screen, with mode argument 2 and the auth, instead
                        // of paying.
                        RxProperty<UserAuthEntity> authEntityRxProperty =
                                UserSession.getInstance().getUserAuth();
                        if (authEntityRxProperty.get() != null
                                && "1".equals(authEntityRxProperty.get().getNeedBindPhone())
                                && Strings.isEmpty(new String[]{UserSession.getInstance().getPhone().get()})) {
                            LoginOrRegisterActivity.launchWithUserAuth(getContext(), 2, authEntityRxProperty.get());
                            return;
                        }

                        // Other goods types are dropped here without any message.
                        if (("8").equals(h5PayCallBack.getGoodsType())
                                || ("22").equals(h5PayCallBack.getGoodsType())) {
                            PayController controller = PayController.getInstance(getContext());
                            PayfeeParams params = new PayfeeParams().setGoodsType(h5PayCallBack.getGoodsType())
                                    .setVipType(h5PayCallBack.getVipType())
                                    .setId(h5PayCallBack.getId())
                                    .setProductId(h5PayCallBack.getProductId())
                                    .setContentId(h5PayCallBack.getContentId())
                                    .setIsNotClose(h5PayCallBack.getIsNotClose())
                                    .setVipGiftId(h5PayCallBack.getVipGiftId());
                            PayResultHandler handler = new PayResultHandler(getContext());
                            // PayResultHandler receives the result of the pay call; the third
                            // argument is passed as null.
                            controller.getPayfee(params, handler, null);
                        }

                    }
                })
                .subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--subPayEvent--"));


        // An equity card chosen in the list. onVipTypeSwitch checks that the hash matches pageCode
        // before it applies the card.
        vipTypeSwitchSub = RxBus.getDefault().receiveEvent(ModuleGoodsEquity.class,
                EventConstants.EVENT_VIP_TYPE_SWITCH)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(equity -> onVipTypeSwitch(equity))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subEventVipTypeSwitch--"));


        vipGroupSwitchSub = RxBus.getDefault().receiveEvent(ModuleGoodsEquity.class,
                EventConstants.EVENT_VIP_TYPE_GROUP_SWITCH)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(equity -> onVipGroupSwitch(equity))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable("--subEventVipTypeGroupSwitch--"));


        // Requests to scroll to a row type. onMemberScroll jumps to the first adapter row of that
        // type on the matching page.
        scrollSub = RxBus.getDefault()
                .receiveEvent(MemberScrollBean.class, EventConstants.EVENT_VIP_TYPE_SWITCH_SCROLL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(bean -> onMemberScroll(bean))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable("--subEventVipTypeSwitchScroll--"));


        // A status string: "1" is turned into a buy-success event, "2" refreshes the user, and any
        // other value marks the main activity's link with status=0.
        vipSwitchSub = RxBus.getDefault().receiveEvent(String.class,
                EventConstants.EVENT_VIP_SWITCH)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(s -> onVipSwitch(s))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subEventVipSwitch--"));


        // onVipSwitch also triggers this stream, with an empty OrderEntity whose content
        // onBuySuccess does not read.
        buySuccessSub = RxBus.getDefault().receiveEvent(OrderEntity.class,
                EventConstants.EVENT_VIP_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(entity -> onBuySuccess(entity))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subBuyVipSuccess--"));


        // Unlike the other streams it has no subscribeOn, so subscribing happens on the calling
        // thread; events are still delivered on the main thread.
        loginSuccessSub = RxBus.getDefault().receiveEvent(Object.class,
                EventConstants.EVENT_LOGIN_SUCCESS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> onLoginSuccess(o))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));


        // Token errors clear the gift selections and all three type fields, then reload the page
        // without a type.
        tokenErrorSub = RxBus.getDefault().receiveEvent(Object.class,
                EventConstants.EVENT_TOKEN_ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> onTokenError(o))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subTokenErrorEvent--"));


        // Report or top requests for a book-club row; onClubTipReport acts only when the code
        // equals this page's pageCode.
        clubTipSub = RxBus.getDefault().receiveEvent(ClubTipReportBean.class,
                EventConstants.EVENT_VIP_BOOK_CLUB_TIP_REPORT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(bean -> isClubTipValid(bean))
                .doOnNext(bean -> onClubTipReport(bean))
                .subscribe(Actions.empty(), RxActions.printThrowable("--eventVipBookClubTipReport--"));


        // showResultDialogPage and showResultDialogRetry post this with their own pageCode.
        // onReportSubSuccess returns for its own code, so it updates only the rows of other pages
        // that show the same book club.
        clubTipEachOtherSub = RxBus.getDefault()
                .receiveEvent(ReportSubSuccessBean.class,
                        EventConstants.EVENT_VIP_BOOK_CLUB_TIP_REPORT_EACH_OTHER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(bean -> isReportSubValid(bean))
                .doOnNext(bean -> onReportSubSuccess(bean))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable("--eventVipBookClubTipReportEachOther--"));


        // showResultDialog and showResultDialogError post this with their pageCode as the string.
        // onReportSubError reloads page 1 only on pages whose pageCode differs from that string.
        clubErrorSub = RxBus.getDefault().receiveEvent(String.class,
                EventConstants.EVENT_VIP_BOOK_CLUB_REPORT_SUB_ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(s -> isErrorValid(s))
                .doOnNext(s -> onReportSubError(s))
                .subscribe(Actions.empty(), RxActions.printThrowable("--eventVipBookClubReportSubError--"));


        // The buy buttons post this with their activity's hash as the code. onMemberBtnClick shows
        // the pop only when that code equals pageCode.
        memberBtnSub = RxBus.getDefault().receiveEvent(PopDataBean.class,
                EventConstants.EVENT_MEMBER_BTN_CLICK)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(bean -> isMemberBtnValid(bean))
                .doOnNext(bean -> onMemberBtnClick(bean))
                .subscribe(Actions.empty(), RxActions.printThrowable("--eventVipBookClubReportSubError--"));


        // Any non-empty string triggers a reload, but only on pages that have no vipType.
        activityRefreshSub = RxBus.getDefault().receiveEvent(String.class,
                EventConstants.EVENT_ACTIVITY_REFRESH)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(s -> isActivityRefreshValid(s))
                .doOnNext(s -> onActivityRefresh(s))
                .subscribe(Actions.empty(), RxActions.printThrowable("--eventActivityRefresh--"));


        // Any non-empty string triggers a reload, but only on pages in card mode (memberVipType
        // empty).
        equityRefreshSub = RxBus.getDefault().receiveEvent(String.class,
                EventConstants.EVENT_MEMBER_EQUITY_REFRESH)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(s -> isEquityRefreshValid(s))
                .doOnNext(s -> onEquityRefresh(s))
                .subscribe(Actions.empty(), RxActions.printThrowable("--eventMemberEquityRefresh--"));
    }

    /**
     * Boxed Boolean results serve as Rx filter predicates: a null or empty string is dropped
     * before onEquityRefresh.
     */
    public static Boolean isEquityRefreshValid(String s) {
        return !EmptyUtils.isEmptyCharSequence(s);
    }

    /**
     * The code in the payload is not read; a valid event alone triggers the reload.
     */
    private void onEquityRefresh(String code) {
        if (TextUtils.isEmpty(memberVipType)) {
            reloadVipInfo();
        }
    }

    /**
     * Same rule as isEquityRefreshValid: only non-empty strings pass.
     */
    public static Boolean isActivityRefreshValid(String s) {
        return !EmptyUtils.isEmptyCharSequence(s);
    }

    /**
     * The payload is not read; this checks vipType where onEquityRefresh checks memberVipType.
     */
    private void onActivityRefresh(String code) {
        if (TextUtils.isEmpty(vipType)) {
            reloadVipInfo();
        }
    }

    public static Boolean isMemberBtnValid(PopDataBean popDataBean) {
        return !EmptyUtils.isEmptyObject(popDataBean);
    }

    /**
     * A pageCode of 0 or less ignores every pop. Otherwise only a pop whose code equals pageCode
     * is shown, which matches the activity hash the buy buttons put into the pop.
     */
    private void onMemberBtnClick(PopDataBean popDataBean) {
        if (pageCode <= 0) {
            return;
        }
        if (popDataBean.getCode() != pageCode) {
            return;
        }
        showPopDialog(popDataBean);
    }


    public static Boolean isErrorValid(String s) {
        return !TextUtils.isEmpty(s);
    }

    /**
     * tag is the pageCode of the page that raised the error. Every other page goes back to page 1,
     * turns off load-more and requests again with its current vipType and selectedType. The page
     * with the same tag does nothing.
     */
    private void onReportSubError(String tag) {
        String pageTag = pageCode + "";
        if (!TextUtils.equals(pageTag, tag)) {
            page = 1;
            refreshLayout.setEnableLoadMore(false);
            presenter.requestBramevioSave(null,
                    false,
                    page,
                    vipType,
                    pageCode,
                    selectedType);
        }
    }


    public static Boolean isReportSubValid(ReportSubSuccessBean reportSubSuccessBean) {
        return !EmptyUtils.isEmptyObject(reportSubSuccessBean);
    }

    /**
     * Mirrors another page's book-club update into this page's rows. It looks for book-club rows
     * with the same id. Type 1 marks a row subscribed; any other type marks it reported. Both grey
     * the button and copy the button text. Every matching row is changed and redrawn on its own,
     * and an event id of 0 matches no row.
     */
    private void onReportSubSuccess(ReportSubSuccessBean reportSubSuccessBean) {
        int code = reportSubSuccessBean.getCode();
        if (pageCode == code) {
            return;
        }

        if (wrapperAdapter != null) {
            List<BramevioBean> contentDataBeans = wrapperAdapter.getBooks();
            int bookClubId = reportSubSuccessBean.getBookClubId();
            if (contentDataBeans != null && !contentDataBeans.isEmpty()) {
                for (int i = 0; i < contentDataBeans.size(); i++) {
                    BramevioBean bramevioBean = contentDataBeans.get(i);
                    if (bramevioBean.getItemType() == BramevioBean.ItemType.TypeReadBookClub) {
                        BookClubListItem item = bramevioBean.getBookClubListItem();
                        if (item != null) {
                            int itemBookClubId = item.getBookclubId();
                            if (bookClubId != 0) {
                                // Comparing the two decimal strings gives the same result as
                                // comparing the two ints.
                                if (TextUtils.equals("" + itemBookClubId, "" + bookClubId)) {
                                    if (reportSubSuccessBean.getType() == 1) {
                                        item.setIsSubscription("1");
                                        item.setBtnGray("1");
                                        item.setBtnText(reportSubSuccessBean.getTopBtnText());
                                        wrapperAdapter.notifyItemChanged(i);
                                    } else {
                                        item.setUserReportStatus(1);
                                        item.setBtnGray("1");
                                        item.setBtnText(reportSubSuccessBean.getTopBtnText());
                                        wrapperAdapter.notifyItemChanged(i);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public static Boolean isClubTipValid(ClubTipReportBean clubTipReportBean) {
        return !EmptyUtils.isEmptyObject(clubTipReportBean);
    }

    /**
     * Only the page that raised the tip acts. A report goes to requestBramevioPage and anything
     * else to requestBramevioTop, both with the row position.
     */
    private void onClubTipReport(ClubTipReportBean clubTipReportBean) {
        int code = clubTipReportBean.getCode();
        if (pageCode == code) {
            boolean report = clubTipReportBean.isReport();
            int bookClubId = clubTipReportBean.getBookClubId();
            int position = clubTipReportBean.getListPosition();
            if (report) {
                presenter.requestBramevioPage(bookClubId, position);
            } else {
                presenter.requestBramevioTop(bookClubId, position);
            }
        }
    }

    /**
     * Returns the page to a signed-out state. It forgets every selected gift id, empties vipType,
     * selectedType and memberVipType, marks the main activity's link with status=0, and reloads,
     * so the next request carries an empty type.
     */
    private void onTokenError(Object o) {
        if (wrapperAdapter != null) {
            Map<String, HashSet<String>> selectedIds = wrapperAdapter.getSelectedIds();
            if (selectedIds != null && !selectedIds.isEmpty()) {
                Set<Map.Entry<String, HashSet<String>>> entries = selectedIds.entrySet();
                if (!EmptyUtils.isEmptyCollection(entries) && !entries.isEmpty()) {
                    for (Map.Entry<String, HashSet<String>> entry : entries) {
                        // The sets are cleared in place. The adapter's map keeps its keys with
                        // empty sets, and checkGiftStock treats an empty set as nothing picked.
                        HashSet<String> value = entry.getValue();
                        if (value != null) {
                            value.clear();
                        }
                    }
                }
            }
        }
        vipType = "";
        selectedType = "";
        memberVipType = "";
        MainActivity activity = ((MainActivity) getActivity());
        if (activity != null) {
            activity.setLinkUrl("bramevio://lixiangjia?status=0");
        }
        reloadVipInfo();
    }

    /**
     * Logged in, refreshVipState reads vipType from the stored auth before reloadVipInfo sends it.
     * Logged out, vipType keeps its previous value for the reload and only the link status is
     * reset.
     */
    private void onLoginSuccess(Object o) {
        if (UserSession.isLoggedIn()) {
            refreshVipState();
        } else {
            MainActivity activity = ((MainActivity) getActivity());
            if (activity != null) {
                activity.setLinkUrl("bramevio://lixiangjia?status=0");
            }
        }
        reloadVipInfo();
    }

    /**
     * Reads vipType from the stored auth and mirrors it into the main activity's link: status=1
     * when a type is present, status=0 when it is absent or when no auth is stored.
     */
    public final void refreshVipState() {
        RxProperty<UserAuthEntity> userAuthEntityRxProperty =
                UserSession.getInstance().getUserAuth();
        // Emptied first, so a missing auth leaves vipType empty instead of holding a previous
        // member's type.
        vipType = "";
        if (userAuthEntityRxProperty == null || userAuthEntityRxProperty.get() == null) {
            MainActivity activity = ((MainActivity) getActivity());
            if (activity != null) {
                activity.setLinkUrl("bramevio://lixiangjia?status=0");
            }
            return;
        }
        vipType = userAuthEntityRxProperty.get().getVipType();
        if (!TextUtils.isEmpty(userAuthEntityRxProperty.get().getVipType())) {
            MainActivity activity = ((MainActivity) getActivity());
            if (activity != null) {
                activity.setLinkUrl("bramevio://lixiangjia?status=1");
            }
        } else {
            MainActivity activity = ((MainActivity) getActivity());
            if (activity != null) {
                activity.setLinkUrl("bramevio://lixiangjia?status=0");
            }
        }
    }

    /**
     * Starts a background user refresh, forgets all gift selections and reloads page 1.
     * reloadVipInfo runs at once with the current vipType and does not wait for the refresh;
     * syncUserInfo does not touch vipType anyway.
     */
    private void onBuySuccess(OrderEntity orderEntity) {
        refreshUserInfo();
        if (wrapperAdapter != null) {
            Map<String, HashSet<String>> selectedIds =
                    wrapperAdapter.getSelectedIds();
            if (selectedIds != null && !selectedIds.isEmpty()) {
                Set<Map.Entry<String, HashSet<String>>> entries = selectedIds.entrySet();
                if (!EmptyUtils.isEmptyCollection(entries) && !entries.isEmpty()) {
                    for (Map.Entry<String, HashSet<String>> entry : entries) {
                        HashSet<String> value = entry.getValue();
                        if (value != null) {
                            value.clear();
                        }
                    }
                }
            }
        }
        reloadVipInfo();
    }

    /**
     * Handles the EVENT_VIP_SWITCH string. Despite the parameter's name it holds a status and not
     * an order; see the comment on the subscription for the three cases.
     */
    private void onVipSwitch(String orderEntity) {
        if (TextUtils.equals("1", orderEntity)
                || TextUtils.equals("2", orderEntity)) {
            if (TextUtils.equals("1", orderEntity)) {
                RxBus.getDefault().send(new OrderEntity(), EventConstants.EVENT_VIP_BUY_SUCCESS);
            } else {
                refreshUserInfo();
            }
        } else {
            MainActivity activity = ((MainActivity) getActivity());
            if (activity != null) {
                activity.setLinkUrl("bramevio://lixiangjia?status=0");
            }
        }
    }

    /**
     * Linear search for the first row whose type equals the requested type. For example, rows with
     * types [h, a, b] and a request for b scroll smoothly to position 2. With no match, position
     * stays -1 and the list does not move.
     */
    private void onMemberScroll(MemberScrollBean memberScrollBean) {
        if (memberScrollBean == null) {
            return;
        }

        if (memberScrollBean.getCode() != pageCode) {
            return;
        }
        String type = memberScrollBean.getType();
        List<BramevioBean> books = wrapperAdapter.getBooks();
        if (books == null || books.isEmpty()) {
            return;
        }
        int position = -1;
        for (int i = 0; i < books.size(); i++) {
            BramevioBean bramevioBean = books.get(i);
            if (bramevioBean != null && TextUtils.equals(type, bramevioBean.getType())) {
                position = i;
                break;
            }
        }
        if (position > -1) {
            detail_rv.smoothScrollToPosition(position);
        }
    }

    public static void onVipGroupSwitch(ModuleGoodsEquity moduleGoodsEquity) {}

    /**
     * Applies an equity chosen in the list. It stores the equity as selectedEquity, makes its type
     * both vipType and selectedType, and copies its gift and share links. It then styles the
     * header for its group, rebinds the two buy buttons and the tip, moves the tab bar to the
     * group and asks the presenter to filter the current rows for the new type.
     */
    private void onVipTypeSwitch(ModuleGoodsEquity moduleGoodsEquity) {
        if (moduleGoodsEquity == null) {
            return;
        }
        int hash = moduleGoodsEquity.getHash();
        // Events are ignored until restoreState has set pageCode, and also when they come from
        // another page.
        if (pageCode == 0) {
            return;
        }
        if (hash != pageCode) {
            return;
        }

        ModuleGoodsEquity.BuyBtnBean buyBtnBean =
                moduleGoodsEquity.getBuyBtn();

        selectedEquity = moduleGoodsEquity;
        String group = moduleGoodsEquity.getEquityGroup();
        // The chained assignment gives vipType and selectedType the same value, so later requests
        // carry the card's type twice.
        vipType = selectedType = moduleGoodsEquity.getType();

        String backgroundColor =
                moduleGoodsEquity.getBackgroundColor();
        giftLink = moduleGoodsEquity.getH5GiftLink();
        shareImg = moduleGoodsEquity.getShareImg();
        shareTitle = moduleGoodsEquity.getShareTitle();
        shareDesc = moduleGoodsEquity.getShareDesc();
        shareLink = moduleGoodsEquity.getH5ShareLink();
        miniProgramPath = moduleGoodsEquity.getMiniProgramPath();

        // The tracker gets the card title on each accepted switch, including a second switch to
        // the same card.
        EventTracker.getInstance().trackVipCardClick(moduleGoodsEquity.getTitle());

        // A color string is used only when it starts with # and has 4, 5, 7 or 9 characters.
        // Otherwise only the group styling applies. A group other than the two known ones keeps
        // whatever styling the previous selection left.
        if (TextUtils.isEmpty(backgroundColor)
                || !backgroundColor.startsWith("#")
                || (backgroundColor.length() != 4
                && backgroundColor.length() != 5
                && backgroundColor.length() != 7
                && backgroundColor.length() != 9)) {
            if (TextUtils.equals("lixiangjia", group)) {
                tvStateTip.setBackgroundColor(Color.parseColor("#080303"));
                tvStateTip.setTextColor(Color.parseColor("#FFFFFF"));
                slideHeadBg.setBackgroundResource(R.drawable.shape_vip_unlimited_unselected);
                tvMainBuy.setBackgroundResource(R.drawable.shape_vip_buy_fellowship);
                tvNonTitle.setText("理想家");
                headMainLayout.setBackgroundResource(R.drawable.cab_vip_head_bg_unlimited);
            } else if (TextUtils.equals("lixiangjia_trial", group)) {
                tvStateTip.setBackgroundColor(Color.parseColor("#080303"));
                tvStateTip.setTextColor(Color.parseColor("#FFFFFF"));
                slideHeadBg.setBackgroundResource(R.drawable.shape_vip_fellowship_unselected);
                tvMainBuy.setBackgroundResource(R.drawable.shape_vip_buy_unlitmited);
                tvNonTitle.setText("畅听卡");
                headMainLayout.setBackgroundResource(R.drawable.cab_vip_head_bg_fellowship);
            }
        } else {
            // For the two known groups the fixed dark background set right after replaces this
            // color at once, so backgroundColor shows only for other groups.
            tvStateTip.setBackgroundColor(Color.parseColor(backgroundColor));
            if (TextUtils.equals("lixiangjia", group)) {
                tvStateTip.setBackgroundColor(Color.parseColor("#080303"));
                tvStateTip.setTextColor(Color.parseColor("#FFFFFF"));
                slideHeadBg.setBackgroundResource(R.drawable.shape_vip_unlimited_unselected);
                tvMainBuy.setBackgroundResource(R.drawable.shape_vip_buy_fellowship);
                tvNonTitle.setText("理想家");
                headMainLayout.setBackgroundResource(R.drawable.cab_vip_head_bg_unlimited);
            } else if (TextUtils.equals("lixiangjia_trial", group)) {
                tvStateTip.setBackgroundColor(Color.parseColor("#080303"));
                tvStateTip.setTextColor(Color.parseColor("#FFFFFF"));
                slideHeadBg.setBackgroundResource(R.drawable.shape_vip_fellowship_unselected);
                tvMainBuy.setBackgroundResource(R.drawable.shape_vip_buy_unlitmited);
                tvNonTitle.setText("畅听卡");
                headMainLayout.setBackgroundResource(R.drawable.cab_vip_head_bg_fellowship);
            }
        }

        // The float text and the bottom text are HTML. Both click handlers capture this buyBtnBean
        // and its popData, so later taps use the values of this selection even if the equity
        // changes its own fields.
        if (buyBtnBean != null) {
            PopDataBean popDataBean = buyBtnBean.getPopData();
            tvStateTip.setText(Html.fromHtml(buyBtnBean.getFloatText()));
            tvStateTip.setOnClickListener(v -> onBuyBtnClick(buyBtnBean, popDataBean, v));
            tvMainBuy.setText(Html.fromHtml(buyBtnBean.getBottomText()));
            tvMainBuy.setOnClickListener(v -> onBottomBuyClick(buyBtnBean, popDataBean, v));
        } else {
            // Without a buy button both texts and both handlers are cleared, so a link from the
            // previous equity cannot be followed.
            tvStateTip.setText("");
            tvMainBuy.setText("");
            tvStateTip.setOnClickListener(null);
            tvMainBuy.setOnClickListener(null);
        }

        tipBean = moduleGoodsEquity.getTip();
        // A tip without a title hides tvExplain but keeps its old text and click handler; the
        // null-tip branch clears both.
        if (tipBean != null) {
            String title = tipBean.getTitle();
            if (!TextUtils.isEmpty(title)) {
                tvExplain.setText(tipBean.getTitle());
                tvExplain.setOnClickListener(v -> onTipClick(v));
                tvExplain.setVisibility(View.VISIBLE);
            } else {
                tvExplain.setVisibility(View.GONE);
            }
        } else {
            tvExplain.setText("");
            tvExplain.setOnClickListener(null);
            tvExplain.setVisibility(View.GONE);
        }

        // setGoodsId moves the tab bar to this group before the presenter filters. The presenter
        // receives the list returned by getBooks together with the new type and group.
        List<BramevioBean> books = wrapperAdapter.getBooks();
        setGoodsId(group);
        presenter.requestBramevioFilter(books, vipType, group);
    }

    /**
     * Opens the tip's link in the activity that hosts tvExplain. Taps are debounced, and ignored
     * when that context is not a live activity or the link is empty.
     */
    private void onTipClick(View view) {
        if (tipBean == null) {
            return;
        }
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        String linkUrl = tipBean.getLinkUrl();
        Context context = tvExplain.getContext();
        if (context == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isDestroyed()) {
            return;
        }
        if (!TextUtils.isEmpty(linkUrl)) {
            WebViewHelper.openNativeUrl(activity, linkUrl);
        }
    }

    /**
     * Bottom buy bar. A pop configuration wins over the link: it is posted with the hash of the
     * view's activity, so onMemberBtnClick on that page shows it. Otherwise a link whose host
     * contains "buy" gets the selected gift ids appended, and checkGiftStock can stop it before it
     * opens. Any other link opens unchanged.
     */
    private void onBottomBuyClick(ModuleGoodsEquity.BuyBtnBean buyBtnBean,
                                  PopDataBean popDataBean,
                                  View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        String linkUrl = buyBtnBean.getLinkUrl();
        if (tvMainBuy == null) {
            return;
        }
        Context context = tvMainBuy.getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isDestroyed()) {
            return;
        }
        if (popDataBean != null) {
            popDataBean.setCode(context.hashCode());
            RxBus.getDefault().send(popDataBean, EventConstants.EVENT_MEMBER_BTN_CLICK);
        } else if (!TextUtils.isEmpty(linkUrl)) {
            String realPath = Uri.parse(linkUrl).getHost();
            if (selectedEquity != null
                    && !TextUtils.isEmpty(realPath)
                    && realPath.contains("buy")) {
                String type = selectedEquity.getType();
                if (wrapperAdapter != null) {
                    Map<String, HashSet<String>> stringHashSetMap =
                            wrapperAdapter.getSelectedIds();
                    linkUrl = appendGiftIds(linkUrl, type, stringHashSetMap);
                }
                // Runs after the ids are appended. When it returns true the user was asked to pick
                // a gift and nothing opens.
                if (checkGiftStock(selectedEquity)) {
                    return;
                }
            }
            WebViewHelper.openNativeUrl(activity, linkUrl);
        }
    }

    /**
     * Float buy button. It works like onBottomBuyClick, but the gift ids and the stock check apply
     * only in card mode (memberVipType empty); in member mode the link opens as it is.
     */
    private void onBuyBtnClick(ModuleGoodsEquity.BuyBtnBean buyBtnBean,
                               PopDataBean popDataBean,
                               View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        String linkUrl = buyBtnBean.getLinkUrl();
        if (tvStateTip == null) {
            return;
        }
        Context context = tvStateTip.getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isDestroyed()) {
            return;
        }


        if (popDataBean != null) {
            popDataBean.setCode(context.hashCode());
            RxBus.getDefault().send(popDataBean, EventConstants.EVENT_MEMBER_BTN_CLICK);
        } else if (!TextUtils.isEmpty(linkUrl)) {
            if (TextUtils.isEmpty(memberVipType)) {
                String realPath = Uri.parse(linkUrl).getHost();
                if (selectedEquity != null
                        && !TextUtils.isEmpty(realPath)
                        && realPath.contains("buy")) {
                    String type = selectedEquity.getType();
                    if (wrapperAdapter != null) {
                        Map<String, HashSet<String>> stringHashSetMap =
                                wrapperAdapter.getSelectedIds();
                        linkUrl = appendGiftIds(linkUrl, type, stringHashSetMap);
                    }
                    if (checkGiftStock(selectedEquity)) {
                        return;
                    }
                }
            }
            WebViewHelper.openNativeUrl(activity, linkUrl);
        }
    }

    /**
     * Renew button in member mode: opens the vip data's own link through tvStateTip's activity.
     * Taps are debounced, and an empty link does nothing.
     */
    private void onRenewClick(VipDataBean vipDataBean, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        String linkUrl = vipDataBean.getLinkUrl();
        Context context = tvStateTip.getContext();
        if (context == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isDestroyed()) {
            return;
        }
        if (!TextUtils.isEmpty(linkUrl)) {
            WebViewHelper.openNativeUrl(activity, linkUrl);
        }
    }

    /**
     * Handler for the not-opened label. Debounced; it leaves the decision to show the login screen
     * to UserSession.showLoginIfNeeded.
     */
    public static void onVipFlagClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        UserSession.getInstance().showLoginIfNeeded();
    }

    /**
     * An empty listener still makes the subtitle clickable, so it consumes taps instead of passing
     * them to the views behind it.
     */
    public static void onNoopClick(View view) {}

    /**
     * Opens the equity dialog only with two or more expiry entries; a single entry or a null list
     * shows nothing.
     */
    private void onExpireListClick(List<MemberStateBean> equityViewBeanList,
                                   View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (equityViewBeanList == null) {
            return;
        }
        if (equityViewBeanList.size() <= 1) {
            return;
        }
        showEquityList(equityViewBeanList);
    }

    /**
     * With two or more expiry entries it opens the equity list. Otherwise it opens a renew link
     * from prefs: a key specific to each of the two known vip types, or the generic vip_link for
     * any other type or a missing bean. Errors from WebViewHelper are printed and ignored.
     */
    private void onVipExpireClick(List<MemberStateBean> equityViewBeanList,
                                  VipDataBean vipDataBean,
                                  View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (equityViewBeanList != null && equityViewBeanList.size() > 1) {
            showEquityList(equityViewBeanList);
            return;
        }
        String renewUrl = AppPrefs.getInstance()
                .getString("vip_link");


        if (!EmptyUtils.isEmptyObject(vipDataBean)) {
            if (TextUtils.equals("lixiangjia", vipDataBean.getVipType())) {
                renewUrl = AppPrefs.getInstance().getString("VIP_BUY_LXJ365");
            } else if (TextUtils.equals("lixiangjia_trial", vipDataBean.getVipType())) {
                renewUrl = AppPrefs.getInstance().getString("VIP_BUY_LXJTRIAL365");
            }
        }

        // An empty or missing pref value means no link, so nothing is tracked and nothing opens.
        if (!TextUtils.isEmpty(renewUrl)) {
            EventTracker.getInstance().trackPerDreClick();
            try {
                WebViewHelper.openNativeUrl(getActivity(), renewUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Jumps the list back to its first row. showBramevioCollect posts it with a 300 ms delay, so
     * it checks again that the view and the activity still exist, and prints any exception instead
     * of throwing.
     */
    private void scrollToTop() {
        if (detail_rv == null) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        try {
            detail_rv.scrollTo(0, 0);
            detail_rv.scrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Retry from the error page. It sets loading, goes back to page 1 and repeats the request with
     * the current vipType and selectedType.
     */
    private void onReload() {
        loading = true;
        page = 1;
        presenter.requestBramevioSave(null,
                false,
                1,
                vipType,
                pageCode,
                selectedType);
    }

    /**
     * Pull-to-refresh starts over at page 1 and turns off load-more until the response says more
     * pages remain. It is refused while a next-page request is in flight, so two responses for
     * different pages cannot overwrite each other's page value.
     */
    private void onRefresh(RefreshLayout refreshEvent) {
        if (loadingMore) {
            refreshLayout.finishRefresh();
            return;
        }
        page = 1;
        refreshLayout.setEnableLoadMore(false);
        presenter.requestBramevioSave(null,
                false,
                page,
                vipType,
                pageCode,
                selectedType);
    }

    /**
     * Loads the next page through requestBramevioDelete while page < totalPage, and turns off
     * pull-to-refresh until showBramevioContent turns it back on. With no vipType there is nothing
     * to page, so load-more is switched off. For example, page 1 of 3 requests page 2 and sets
     * loadingMore.
     */
    private void onLoadMore(RefreshLayout refreshEvent) {
        if (loading) {
            refreshLayout.finishLoadMore();
            return;
        }
        if (TextUtils.isEmpty(vipType)) {
            refreshLayout.finishRefresh();
            refreshLayout.setEnableLoadMore(false);
            return;
        }
        refreshLayout.setEnableLoadMore(true);
        int currentPage = page;
        if (currentPage < totalPage) {
            loadingMore = true;
            presenter.requestBramevioDelete(currentPage + 1);
            refreshLayout.setEnableRefresh(false);
        } else {
            // On the last page the footer spinner stops and load-more stays off until a new
            // response turns it back on.
            refreshEvent.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Called by the view_holder SkinnableView with a view and a flag. In card mode it shows or
     * hides that view and asks the tab adapter to rebuild its titles. A null view or flag is
     * ignored, and member mode ignores every call.
     */
    private void onViewsMatch(View view, Boolean aBoolean) {
        if (TextUtils.isEmpty(memberVipType)) {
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
    }

    /**
     * Null-safe step after syncUserInfo: maps the auth to its user, or to null.
     */
    public static UserEntity extractUserEntity(UserAuthEntity userAuthEntity) {
        return userAuthEntity != null ? userAuthEntity.getUserEntity() : null;
    }

    /**
     * Stores the fresh auth in the session after resetting storage errors. It then mirrors
     * membership into the main activity's link: status=1 when the user has a vip type, and
     * status=0 otherwise, including for a null auth. vipType is not changed here.
     */
    private void syncUserInfo(UserAuthEntity userAuthEntity) {
        AppContext.getInstance().resetStorageErrors();
        UserSession.getInstance().setUserAuth(userAuthEntity);
        if (userAuthEntity != null &&
                userAuthEntity.getUserEntity() != null &&
                !TextUtils.isEmpty(userAuthEntity.getUserEntity().getVipType())) {
            MainActivity activity = ((MainActivity) getActivity());
            if (activity != null) {
                activity.setLinkUrl("bramevio://lixiangjia?status=1");
            }
        } else {
            MainActivity activity = ((MainActivity) getActivity());
            if (activity != null) {
                activity.setLinkUrl("bramevio://lixiangjia?status=0");
            }
        }
    }

    /**
     * Lets the app-wide network handler report the error, then rebuilds vipType from whatever auth
     * is still stored.
     */
    private void onUserInfoError(Throwable throwable) {
        AppContext.getInstance().handleNetworkError(throwable, true);
        refreshVipState();
    }

    /**
     * Reloads the content from page 1 after a course order that OrderUtils accepts. It skips the
     * reload while any page request is running or when there is no vipType. It uses the same
     * presenter call onLoadMore uses for next pages, this time with page 1.
     */
    private void onCourseBuySuccess(OrderEntity orderEntity) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        if (!OrderUtils.checkOrder("0", "", orderEntity)) {
            return;
        }
        // Skipping while a request runs means a purchase made during a load does not start a
        // second overlapping request.
        if (loadingMore || loading) {
            return;
        } else if (TextUtils.isEmpty(vipType)) {
            return;
        }
        loading = true;
        page = 1;
        refreshLayout.setEnableLoadMore(false);
        presenter.requestBramevioDelete(page);
    }


    /**
     * The same page-1 reload as onCourseBuySuccess, but without the order check and without the
     * in-flight guard.
     */
    private void onUnpurchase(Object o) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(vipType)) {
            return;
        }
        loading = true;
        page = 1;
        refreshLayout.setEnableLoadMore(false);
        presenter.requestBramevioDelete(page);
    }

    /**
     * The close icon and the outside area of the web pop each have their own handler; both only
     * dismiss.
     */
    public static void onDialogCloseClick(ReusableDialog dialog, View view) {
        dialog.dismissDialog();
    }

    public static void onDialogCloseClick2(ReusableDialog dialog, View view) {
        dialog.dismissDialog();
    }

    /**
     * Button of the web pop. If the URL has a host and a redirect_url parameter, it opens the
     * decoded redirect target. A non-http URL without one opens itself; an http URL without one
     * opens nothing. The dialog is dismissed in every case, including an empty URL.
     */
    private void onDialogLinkClick(String url,
                                   ReusableDialog dialog,
                                   View view) {
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http")) {
                Uri uri = Uri.parse(url);
                String host = uri.getHost();
                String q = "";
                if (host != null) {
                    q = uri.getQueryParameter("redirect_url");
                }
                if (!TextUtils.isEmpty(q)) {
                    try {
                        // Java always supports UTF-8, so this catch only logs; errors from
                        // WebViewHelper are caught separately below.
                        q = URLDecoder.decode(q, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    try {
                        WebViewHelper.openNativeUrl(getActivity(), q);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Uri uri = Uri.parse(url);
                String host = uri.getHost();
                String q = "";
                if (host != null) {
                    q = uri.getQueryParameter("redirect_url");
                }
                if (!TextUtils.isEmpty(q)) {
                    try {
                        q = URLDecoder.decode(q, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    try {
                        WebViewHelper.openNativeUrl(getActivity(), q);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    WebViewHelper.openNativeUrl(getActivity(), url);
                }
            }
        }
        dialog.dismissDialog();
    }

    /**
     * Gift icon. A gift dialog bean takes priority. Otherwise giftLink opens after the login and
     * phone-binding checks. When an equity is selected, checkGiftStock can stop it, and the
     * selected gift ids are appended when giftLink contains that equity's gift link.
     */
    private void onGiftClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (giftDialogBean != null) {
            showGiftDialog();
        } else {
            // With no dialog bean and an empty giftLink the tap does nothing.
            if (!TextUtils.isEmpty(giftLink)) {
                Boolean login = UserSession.getInstance().getLoggedIn().get();
                if (!login) {
                    LoginOrRegisterActivity.launch(getContext());
                    return;
                }
                RxProperty<UserAuthEntity> authEntityRxProperty =
                        UserSession.getInstance().getUserAuth();
                // Accounts flagged for phone binding and without a stored phone are sent to the
                // login screen with mode argument 2 instead of the gift page.
                if ("1".equals(authEntityRxProperty.get().getNeedBindPhone())
                        && Strings.isEmpty(new String[]{UserSession.getInstance().getPhone().get()})) {
                    LoginOrRegisterActivity.launchWithUserAuth(getContext(), 2, authEntityRxProperty.get());
                    return;
                }


                String targetGiftUrl = giftLink;
                EventTracker.getInstance().trackFollowGift();
                if (selectedEquity != null) {
                    if (checkGiftStock(selectedEquity)) {
                        return;
                    } else {
                        String h5GiftLink = selectedEquity.getH5GiftLink();
                        if (TextUtils.isEmpty(targetGiftUrl)) {
                            ;
                        } else if (targetGiftUrl.contains(h5GiftLink)
                                || TextUtils.equals(h5GiftLink, targetGiftUrl)) {
                            if (wrapperAdapter != null) {
                                Map<String, HashSet<String>> stringHashSetMap =
                                        wrapperAdapter.getSelectedIds();
                                targetGiftUrl = appendGiftIds(targetGiftUrl,
                                        selectedEquity.getType(),
                                        stringHashSetMap);
                            }

                        }
                    }
                }
                WebViewHelper.openNativeUrl(getActivity(), targetGiftUrl);
            }
        }
    }

    /**
     * Shows the two-button gift dialog from giftDialogBean. The cancel button opens btn1's URL and
     * the confirm button opens btn2's URL; each dismisses after that. The close icon and the root
     * view only dismiss.
     */
    public final void showGiftDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (activity.isDestroyed()) {
            return;
        }

        if (giftDialogBean == null) {
            return;
        }
        // Runs only once onDestroy has cleared the manager. This variant also dismisses a showing
        // dialog under the new dialog's key before it removes that key.
        if (dialogManager == null) {
            dialogManager =
                    new DialogManager() {
                        @Override
                        public void onDialogCreated(Activity activity,
                                                    AlertDialog dialog,
                                                    Hashtable<String, ReusableDialog> warehouse) {
                            super.onDialogCreated(activity, dialog, warehouse);
                            String dTag = dialog.hashCode() + "";
                            ReusableDialog reusableDialog = warehouse.get(dTag);
                            if (reusableDialog != null) {
                                if (reusableDialog.isDialogShowing()) {
                                    try {
                                        reusableDialog.dismissDialog();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            warehouse.remove(dTag);
                        }
                    };
        }
        dialogManager.showDialog(activity,
                R.layout.dialog_double_btn_right_sure,
                new ReusableDialogListener() {
                    @Override
                    public void onDialogShown(ReusableDialog dialog,
                                              View view,
                                              Hashtable<String, ReusableDialog> dialogs) {
                        if (giftDialogBean == null) {
                            return;
                        }

                        View rootView =
                                view.findViewById(R.id.view_root);
                        TextView tvCancelBtn =
                                (TextView) view.findViewById(R.id.tv_cancel);
                        TextView tvSureBtn =
                                (TextView) view.findViewById(R.id.tv_sure);
                        View btnClose =
                                view.findViewById(R.id.iv_close);
                        tvSureBtn.setOnClickListener(v -> onSureClick(dialog, v));


                        tvCancelBtn.setOnClickListener(v -> onCancelClick(dialog, v));


                        btnClose.setOnClickListener(v -> onCloseClick(dialog, v));


                        rootView.setOnClickListener(v -> onRootClick(dialog, v));

                    }

                    // Debounced like the buttons, so a fast double tap on the backdrop is ignored.
                    private void onRootClick(ReusableDialog dialog,
                                             View view) {
                        if (ClickDebouncer.isFastClick()) {
                            return;
                        }

                        dialog.dismissDialog();
                    }

                    @Override
                    public void onDialogDismissed(ReusableDialog dialog,
                                                  View view) {
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        if (activity.isDestroyed()) {
                            return;
                        }
                        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                        TextView tvSure =
                                (TextView) view.findViewById(R.id.tv_sure);
                        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
                        if (giftDialogBean == null) {
                            return;
                        }

                        tvTitle.setText(giftDialogBean.getText());
                        tvCancel.setText(giftDialogBean.getBtn1Title());
                        tvSure.setText(giftDialogBean.getBtn2Title());
                    }


                    private void onCloseClick(ReusableDialog dialog,
                                              View view) {
                        if (ClickDebouncer.isFastClick()) {
                            return;
                        }
                        dialog.dismissDialog();
                    }


                    private void onCancelClick(ReusableDialog dialog,
                                               View view) {
                        if (ClickDebouncer.isFastClick()) {
                            return;
                        }
                        if (giftDialogBean == null) {
                            return;
                        }

                        // An empty btn1 URL still dismisses, so the cancel button always closes
                        // the dialog once the bean and the activity are present.
                        String linkUrl = giftDialogBean.getBtn1Url();
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        if (activity.isDestroyed()) {
                            return;
                        }
                        if (!TextUtils.isEmpty(linkUrl)) {
                            WebViewHelper.openNativeUrl(activity, linkUrl);

                        }
                        dialog.dismissDialog();
                    }


                    private void onSureClick(ReusableDialog dialog,
                                             View view) {
                        if (ClickDebouncer.isFastClick()) {
                            return;
                        }
                        if (giftDialogBean == null) {
                            return;
                        }

                        String linkUrl = giftDialogBean.getBtn2Url();
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        if (activity.isDestroyed()) {
                            return;
                        }

                        if (!TextUtils.isEmpty(linkUrl)) {
                            WebViewHelper.openNativeUrl(activity, linkUrl);
                        }

                        dialog.dismissDialog();
                    }
                });
    }


    /**
     * Debounced. An empty shareLink ends here. buildShareParams can still return null, and
     * showShareDialog then does nothing.
     */
    private void onShareClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(shareLink)) {
            return;
        }
        ShareParams shareParams = buildShareParams();
        showShareDialog(shareParams);
    }

    /**
     * Keeps one refresh at a time by unsubscribing a running one first. syncUserInfo stores the
     * result on the main thread, and errors go to onUserInfoError before the printing error
     * action.
     */
    public final void refreshUserInfo() {
        Subscription subscription = getUserInfoSub;
        if (subscription != null && !subscription.isUnsubscribed()) {
            getUserInfoSub.unsubscribe();
        }

        getUserInfoSub = MemberRepository.getCurrentUser(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(userAuthEntity -> syncUserInfo(userAuthEntity))
                .map(userAuthEntity -> extractUserEntity(userAuthEntity))
                .doOnError(throwable -> onUserInfoError(throwable))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    /**
     * Computes three colors by passing percent with each start and end pair to
     * AppUtils.evaluateArgb. BaseViewModel.isBooleanNight picks a day or a night palette. In the
     * day palette topStart equals topEnd and mainStart equals mainEnd, so there only bgColor
     * depends on percent.
     */
    public final void updateColors(float percent) {
        int systemColorStart;
        int systemColorEnd;
        int topStart;
        int topEnd;
        int mainStart;
        int mainEnd;

        if (!BaseViewModel.isBooleanNight) {
            systemColorStart = getResources().getColor(R.color.transparent);
            systemColorEnd = getResources().getColor(R.color.color_bg_FFFFFF);

            topStart = getResources().getColor(R.color.color_bg_333333);
            topEnd = getResources().getColor(R.color.color_bg_333333);

            mainStart = getResources().getColor(R.color.color_txt_333333);
            mainEnd = getResources().getColor(R.color.color_txt_333333);

        } else {
            systemColorStart = getResources().getColor(R.color.transparent);
            systemColorEnd = getResources().getColor(R.color.color_bg_FBFBFB);

            topStart = getResources().getColor(R.color.color_bg_FBFBFB);
            topEnd = getResources().getColor(R.color.color_bg_333333);
            mainStart = getResources().getColor(R.color.color_txt_FFFFFF);
            mainEnd = getResources().getColor(R.color.color_txt_333333);
        }


        titleColor = AppUtils.evaluateArgb(percent, topStart, topEnd);
        bgColor = AppUtils.evaluateArgb(percent, systemColorStart, systemColorEnd);
        color = AppUtils.evaluateArgb(percent, mainStart, mainEnd);

    }


    /**
     * When the page becomes visible it consumes a pending notice from MainActivity: the text is
     * base64-decoded, parsed as JSON into a WebPopBean and shown. pendingNotice is cleared before
     * parsing, so the notice is consumed even if parsing yields no bean.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !TextUtils.isEmpty(MainActivity.pendingNotice)) {
            String noticeText = MainActivity.pendingNotice;
            String decodeText = WebViewHelper.decodeBase64Param(noticeText);
            MainActivity.pendingNotice = "";
            WebPopBean webPopBean = Gsons.fromJson(decodeText, WebPopBean.class);
            if (webPopBean != null) {
                showWebPop(webPopBean);
            }
        }
        // With a vip type the header keeps its last fade; without one it is drawn as fully
        // unscrolled.
        if (!TextUtils.isEmpty(vipType)) {
            updateHeaderColor(headerAlpha);
        } else {
            updateHeaderColor(0f);
        }
    }


    /**
     * Re-skins the web pop if it is showing, so a skin change made while the page was paused
     * reaches the open dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        if (activity != null && !activity.isDestroyed()) {
            ReusableDialog dialog = webPopDialog;
            if (dialog != null) {
                if (dialog.isDialogShowing()) {
                    webPopDialog.refreshSkin();
                }
            }
        }
        if (TextUtils.isEmpty(vipType)) {
            updateHeaderColor(headerAlpha);
        } else {
            updateHeaderColor(0f);
        }
    }


    /**
     * Sizes the system bar spacer to the status bar height, seeds giftLink and shareLink from
     * prefs and records pageCode from the host activity. It also computes headerScrollHeight as
     * 640dp minus 120dp, converted to pixels.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        systemBar.getLayoutParams().height = getStatusBarHeight();
        giftLink = AppPrefs.getInstance().getString("VIP_GIFT_LINK");
        shareLink = AppPrefs.getInstance().getString("H5_SHARE_LINK");
        initialized = true;

        if (getActivity() != null) {
            pageCode = getActivity().hashCode();
        }

        int scrollHeight = ScreenUtils2.dpToPxInt(640);
        int topHeight = ScreenUtils2.dpToPxInt(120);
        headerScrollHeight = scrollHeight - topHeight;

    }

    /**
     * Same renew link choice as onVipExpireClick, without the expiry-list branch. tvTip uses it
     * when there is at most one expiry entry.
     */
    private void onVipLinkClick(VipDataBean bean, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        String renewUrl = AppPrefs.getInstance()
                .getString("vip_link");


        if (!EmptyUtils.isEmptyObject(bean)) {
            if (TextUtils.equals("lixiangjia", bean.getVipType())) {
                renewUrl = AppPrefs.getInstance().getString("VIP_BUY_LXJ365");
            } else if (TextUtils.equals("lixiangjia_trial", bean.getVipType())) {
                renewUrl = AppPrefs.getInstance().getString("VIP_BUY_LXJTRIAL365");
            }
        }

        if (!TextUtils.isEmpty(renewUrl)) {
            EventTracker.getInstance().trackPerDreClick();
            try {
                WebViewHelper.openNativeUrl(getActivity(), renewUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Presenter success callback for a book-club row. If the row at position still holds the same
     * non-zero book club id, the row is marked subscribed with the response's button texts and
     * redrawn. Other pages are told through the each-other event with type 1. The result dialog is
     * shown in every case.
     */
    @Override
    public void showResultDialogPage(ResultDialogEntity entity,
                                     int bookClubId,
                                     int position) {
        if (wrapperAdapter != null) {
            List<BramevioBean> books = wrapperAdapter.getBooks();
            if (books == null || books.isEmpty()) {
                ;
            } else if (position <= books.size() - 1) {
                BramevioBean bramevioBean = books.get(position);
                if (bramevioBean != null) {
                    BookClubListItem bookClubListItem =
                            bramevioBean.getBookClubListItem();
                    if (bookClubListItem != null) {
                        int mBookClubId = bookClubListItem.getBookclubId();
                        if (mBookClubId != 0 && mBookClubId == bookClubId) {
                            bookClubListItem.setIsSubscription("1");
                            bookClubListItem.setBtnGray("1");
                            bookClubListItem.setBtnText(entity.getTopBtnText());
                            bookClubListItem.setBtnTextBlack(entity.getTopBtnTextBlack());
                            wrapperAdapter.notifyItemChanged(position);

                            RxBus.getDefault().send(new ReportSubSuccessBean()
                                    .setCode(pageCode)
                                    .setType(1)
                                    .setBookClubId(bookClubListItem.getBookclubId()), EventConstants.EVENT_VIP_BOOK_CLUB_TIP_REPORT_EACH_OTHER);
                        }
                    }
                }
            }
        }

        showResultDialog2(entity);
    }


    /**
     * Twin of showResultDialogPage for the other result. It marks the row reported with
     * userReportStatus 1 instead of subscribed, and posts type 2, so onReportSubSuccess on other
     * pages takes its reported branch.
     */
    @Override
    public void showResultDialogRetry(ResultDialogEntity entity,
                                      int bookClubId,
                                      int position) {
        if (wrapperAdapter != null) {
            List<BramevioBean> books = wrapperAdapter.getBooks();
            if (books == null || books.isEmpty()) {
                ;
            } else if (position <= books.size() - 1) {
                BramevioBean bramevioBean = books.get(position);
                if (bramevioBean != null) {
                    BookClubListItem bookClubListItem =
                            bramevioBean.getBookClubListItem();
                    if (bookClubListItem != null) {
                        int mBookClubId = bookClubListItem.getBookclubId();
                        if (mBookClubId != 0 && mBookClubId == bookClubId) {
                            bookClubListItem.setUserReportStatus(1);
                            bookClubListItem.setBtnGray("1");
                            bookClubListItem.setBtnText(entity.getTopBtnText());
                            bookClubListItem.setBtnTextBlack(entity.getTopBtnTextBlack());
                            wrapperAdapter.notifyItemChanged(position);
                            RxBus.getDefault().send(new ReportSubSuccessBean()
                                    .setCode(pageCode)
                                    .setType(2)
                                    .setBookClubId(bookClubListItem.getBookclubId()), EventConstants.EVENT_VIP_BOOK_CLUB_TIP_REPORT_EACH_OTHER);
                        }
                    }
                }
            }
        }

        showResultDialog2(entity);
    }

    /**
     * Wires every click, refresh and load-more handler. It dereferences wrapperAdapter, which
     * exists only if initData2 got past its activity check.
     */
    @Override
    public void initListeners() {
        super.initListeners();


        wrapperAdapter.setMemberStateCallback(mList -> showEquityList(mList));
        ivGiftAccess.setOnClickListener(v -> onGiftClick(v));
        ivShare.setOnClickListener(v -> onShareClick(v));

        ivCircleHead.setOnClickListener(v -> onMemberIconClick(v));
        stateLayout.setOnReloadingListener(() -> onReload());
        refreshLayout.setOnRefreshListener(refreshEvent -> onRefresh(refreshEvent));
        refreshLayout.setOnLoadMoreListener(refreshEvent -> onLoadMore(refreshEvent));

        mFilterSelectedAction.setViewsMatchAction((view, aBoolean) -> onViewsMatch(view, aBoolean));
    }

    /**
     * Debounced. Any exception from showLoginIfNeeded is printed instead of reaching the click
     * dispatcher.
     */
    public static void onMemberIconClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        try {
            UserSession.getInstance().showLoginIfNeeded();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same as onMemberIconClick, without the exception guard.
     */
    public static void onAvatarClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        UserSession.getInstance().showLoginIfNeeded();
    }


    /**
     * Presenter signal that a full load has started: it sets loading, which makes onLoadMore end
     * at once, and turns load-more off.
     */
    @Override
    public void showBramevioLoading() {
        loading = true;
        refreshLayout.setEnableLoadMore(false);
    }


    /**
     * Sets loadingMore, which makes onRefresh end at once, and turns off pull-to-refresh.
     * showBramevioContent clears the flag and turns refresh back on.
     */
    @Override
    public void hideBramevioLoading() {
        loadingMore = true;
        refreshLayout.setEnableRefresh(false);
    }

    /**
     * Empty response: refreshes the user and clears the content rows through resetContent, which
     * sends no new page request.
     */
    @Override
    public void showBramevioEmpty() {
        refreshUserInfo();
        resetContent();
    }

    /**
     * Opens the bottom sheet for one gift and replaces any showing one. Errors while the dialog is
     * set up are printed, and the show still goes ahead. It is shown under the tag vip_df1.
     */
    public final void showGiftDetail(GiftDataBean.DataBean dataBean) {
        //打开礼物弹窗
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        if (EmptyUtils.isEmptyObject(manager)) {
            return;
        }
        if (giftDetailDialog != null) {
            if (giftDetailDialog.isDialogShowing()) {
                giftDetailDialog.dismiss();
            }
        }

        giftDetailDialog = new CloseDialogFragment();
        try {
            giftDetailDialog.setActivity(activity);
            giftDetailDialog.setContainerId(R.layout.layout_dialog_gift_details);
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        GiftDetailBottomSheet bottomSheet =
                new GiftDetailBottomSheet(activity, giftDetailDialog, dataBean);
        giftDetailDialog.setPresenter(bottomSheet);
        if (!giftDetailDialog.isDialogShowing()) {
            giftDetailDialog.show(manager.beginTransaction(), "vip_df1");
        }
    }

    /**
     * Adapter callback for a tapped gift; it opens the detail sheet.
     */
    @Override
    public void onGiftSelected(GiftDataBean.DataBean bean) {
        showGiftDetail(bean);
    }

    /**
     * Merges one content page. Page 1 without items clears the content. Page 1 with items replaces
     * it, and adds a title row to the book list when titleBarName is set and the last book row is
     * not already a title. Later pages append. On the last page a footer item is added and
     * load-more is turned off. At the end both loading flags are cleared and the content view is
     * shown.
     */
    @Override
    public void showBramevioContent(List<ContentDataBean> contentList,
                                    int pageNum,
                                    int pageTotalSize,
                                    String titleBarName,
                                    String titleBarDes) {


        // Runs before the activity checks, so the refresh that onLoadMore turned off comes back
        // even if the rest is skipped.
        refreshLayout.setEnableRefresh(true);
        page = pageNum;
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (activity.isDestroyed()) {
            return;
        }
        if (wrapperAdapter == null) {
            return;
        }
        totalPage = pageTotalSize;
        //如果是第一页且数据为空,那么显示为暂无内容页面
        if (page == 1 && contentList.size() == 0) {
            // The empty first page still reaches the lines at the end, so the spinners stop and
            // both flags clear.
            wrapperAdapter.clearContents();
            refreshLayout.setEnableLoadMore(false);
        } else {
            //后续刷新和加载数据
            List<ContentDataBean> items = wrapperAdapter.getContentItems();
            if (page == 1) {
                items.clear();

                if (!TextUtils.isEmpty(titleBarName)) {
                    List<BramevioBean> books = wrapperAdapter.getBooks();
                    if (books != null && !books.isEmpty()) {
                        // Only the last book row is checked, so repeated page-1 loads add one
                        // title row and not one per load.
                        BramevioBean bramevioBean = books.get(books.size() - 1);
                        boolean itemTypeMatches =
                                bramevioBean != null &&
                                        bramevioBean.getItemType() == BramevioBean.ItemType.TypeTitle;
                        if (!itemTypeMatches) {
                            BramevioBean bean = new BramevioBean();
                            bean.setItemType(BramevioBean.ItemType.TypeTitle);
                            bean.setName(titleBarName);
                            bean.setShowMore(false);
                            bean.setShowVipLine(true);
                            bean.setDesc(TextUtils.isEmpty(titleBarDes) ? "" : titleBarDes);
                            bean.setVipTitleDescShow(!TextUtils.isEmpty(titleBarDes));
                            bean.setOwnType(BramevioBean.ItemType.TypeContent);
                            books.add(bean);
                        }
                    }
                }
            }
            items.addAll(contentList);

            //如果当前页码已到最大页码,那么就在列表末尾添加一个页尾布局.
            if (page == pageTotalSize) {
                // For example, a response with page 3 and total 3 appends one footer item after
                // the new content.
                ContentDataBean footerBean = new ContentDataBean();
                footerBean.setContentType(BramevioBean.ItemType.TypeFooter);
                items.add(footerBean);
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
                // A footer is dropped only when it is the very last item, which is where an
                // earlier last-page response left it.
                if (!items.isEmpty()) {
                    ContentDataBean footer = items.get(items.size() - 1);
                    if (footer.getContentType() == BramevioBean.ItemType.TypeFooter) {
                        items.remove(items.size() - 1);
                    }
                }
            }
            // Redraws the whole list, because the content list was changed in place.
            wrapperAdapter.notifyDataSetChanged();
        }
        stateLayout.showContent();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        loading = false;
        loadingMore = false;
        dataLoaded = true;
    }

    /**
     * The beans are not stored here. For a non-empty list it stops a running scroll when a layout
     * or an animation is in progress, then redraws the adapter's list. A null or empty list
     * redraws nothing.
     */
    @Override
    public void showBramevioList(List<BramevioBean> beans, String selectedType) {
        if (beans != null) {
            if (!beans.isEmpty()) {
                boolean needsStop = detail_rv.isComputingLayout()
                        || detail_rv.isAnimating();
                if (needsStop) {
                    detail_rv.stopScroll();
                }
                wrapperAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The adapter reads the current goods id as the selected type.
     */
    @Override
    public String getGoodsId() {
        return selectedType;
    }

    /**
     * Moves the tab bar to the tab whose key equals goodsId. It animates only when that tab is not
     * already selected, and an unknown id leaves the index unchanged. An empty id, or no tabs,
     * selects tab 0. For example, tabs [a, b], goodsId b and index 0 animate to 1 and store 1.
     * tabSelectedByUser is set first, so the new tab's onSelected paints its title.
     */
    @Override
    public void setGoodsId(String goodsId) {
        tabSelectedByUser = true;
        if (!TextUtils.isEmpty(goodsId) && groupNames != null && !groupNames.isEmpty()) {
            int targetIndex = -1;
            for (int i = 0; i < groupNames.size(); i++) {
                String group = groupNames.get(i);
                if (TextUtils.equals(group, goodsId)) {
                    targetIndex = i;
                    break;
                }
            }
            if (indicatorAnimator != null && targetIndex >= 0) {
                if (targetIndex != selectedGroupIndex) {
                    indicatorAnimator.smoothSelectPosition(targetIndex);
                }
            }
            if (targetIndex >= 0) {
                selectedGroupIndex = targetIndex;
            }
            return;
        }
        if (indicatorAnimator != null) {
            indicatorAnimator.smoothSelectPosition(0);
        }
    }

    /**
     * Result callback. If the entity's link uses the app's custom scheme with the host buy-list
     * and a type parameter, that type becomes vipType and selectedType. The dialog is then shown,
     * and the error event tagged with this pageCode makes the other pages reload.
     */
    @Override
    public void showResultDialog(ResultDialogEntity entity) {
        if (entity != null) {
            String linkUrl = entity.getLinkUrl();
            if (!TextUtils.isEmpty(linkUrl)) {
                Uri parse = Uri.parse(linkUrl);
                if (parse != null) {
                    if (!TextUtils.isEmpty(parse.getScheme())) {
                        if (parse.getScheme().equals("bramevio")) {
                            if (!TextUtils.isEmpty(parse.getHost())) {
                                if (TextUtils.equals("buy-list", parse.getHost())) {
                                    String type = parse.getQueryParameter("type");
                                    if (!TextUtils.isEmpty(type)) {
                                        vipType = type;
                                        selectedType = type;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        showResultDialog2(entity);
        RxBus.getDefault().send(new StringBuilder().append(pageCode).toString(),
                EventConstants.EVENT_VIP_BOOK_CLUB_REPORT_SUB_ERROR);
    }

    /**
     * Same flow as showResultDialog for the error result: adopts the buy-list type, shows the
     * dialog and notifies the other pages.
     */
    @Override
    public void showResultDialogError(ResultDialogEntity entity) {
        if (entity != null) {
            String linkUrl = entity.getLinkUrl();
            if (!TextUtils.isEmpty(linkUrl)) {
                Uri parse = Uri.parse(linkUrl);
                if (parse != null) {
                    if (!TextUtils.isEmpty(parse.getScheme())) {
                        if (parse.getScheme().equals("bramevio")) {
                            if (!TextUtils.isEmpty(parse.getHost())) {
                                if (TextUtils.equals("buy-list", parse.getHost())) {
                                    String type = parse.getQueryParameter("type");
                                    if (!TextUtils.isEmpty(type)) {
                                        vipType = type;
                                        selectedType = type;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        showResultDialog2(entity);
        RxBus.getDefault().send(new StringBuilder().append(pageCode).toString(),
                EventConstants.EVENT_VIP_BOOK_CLUB_REPORT_SUB_ERROR);
    }

    @Override
    public void showError() {
        stateLayout.showError();
    }

    @Override
    public void complete() {}

    /**
     * Errors that are not network errors show the error page in every case. Network errors are
     * ConnectException, UnknownHostException, or a message that says no address is associated with
     * the host name. They show the error page on the first load or when no content was ever shown,
     * and keep the content otherwise. They also stop both spinners and turn both gestures back on.
     */
    @Override
    public void showBramevioError(Throwable throwable) {
        if (!(throwable instanceof ConnectException)
                && !(throwable instanceof UnknownHostException)
                && (throwable == null
                || TextUtils.isEmpty(throwable.getMessage())
                || !throwable.getMessage().contains("No address associated with hostname"))) {
            stateLayout.showError();
        } else {
            // firstLoad is consumed here, so only the first network error overrides shown content.
            if (firstLoad) {
                firstLoad = false;
                stateLayout.showError();
            } else if (dataLoaded) {
                stateLayout.showContent();
            } else {
                stateLayout.showError();
            }
            if (refreshLayout != null && getActivity() != null && !getActivity().isDestroyed()) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
            }
            loading = true;
            loadingMore = true;
        }
    }

    /**
     * Shows the one-button result dialog for entity. It keeps entity in pendingResult until a
     * close path or the confirm button clears it. Confirm reloads page 1 when the link is empty or
     * is a buy-list link of the app's custom scheme; any other link opens.
     */
    public final void showResultDialog2(ResultDialogEntity entity) {
        Context context = getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isDestroyed()) {
            return;
        }

        // Set before the null check, so a null entity also clears an earlier pending result.
        pendingResult = entity;

        if (entity == null) {
            return;
        }

        // Runs only once onDestroy has cleared the manager. This variant only drops the new
        // dialog's key.
        if (dialogManager == null) {
            dialogManager =
                    new DialogManager() {
                        @Override
                        public void onDialogCreated(Activity activity,
                                                    AlertDialog dialog,
                                                    Hashtable<String, ReusableDialog> warehouse) {
                            super.onDialogCreated(activity, dialog, warehouse);
                            String dTag = dialog.hashCode() + "";
                            ReusableDialog reusableDialog = warehouse.get(dTag);
                            if (reusableDialog != null) {
                                reusableDialog.isDialogShowing();
                            }
                            warehouse.remove(dTag);
                        }
                    };
        }
        dialogManager.showDialog(activity,
                R.layout.dialog_book_club_opt,
                new ReusableDialogListener() {
                    @Override
                    public void onDialogShown(ReusableDialog dialog,
                                              View view,
                                              Hashtable<String, ReusableDialog> dialogs) {
                        if (activity.isDestroyed()) {
                            return;
                        }
                        View rootView =
                                view.findViewById(R.id.view_root);
                        TextView tvBtn =
                                (TextView) view.findViewById(R.id.tv_btn);
                        View close =
                                view.findViewById(R.id.iv_close);
                        rootView.setOnClickListener(v -> onRootClick(dialog, v));


                        tvBtn.setOnClickListener(v -> onConfirmClick(activity, dialog, v));


                        close.setOnClickListener(v -> onCloseClick(dialog, v));
                    }

                    private void onCloseClick(ReusableDialog dialog,
                                              View view) {
                        pendingResult = null;
                        dialog.dismissDialog();
                    }


                    // Reads pendingResult, not the captured entity, so a later call to
                    // showResultDialog2 changes which link this button follows.
                    private void onConfirmClick(Activity activity,
                                                ReusableDialog dialog,
                                                View view) {
                        if (activity.isDestroyed()) {
                            return;
                        }
                        if (pendingResult == null) {
                            return;
                        }
                        String linkUrl = pendingResult.getLinkUrl();
                        if (!TextUtils.isEmpty(linkUrl)) {
                            Uri parse = Uri.parse(linkUrl);
                            if (parse != null
                                    && !TextUtils.isEmpty(parse.getScheme())
                                    && parse.getScheme().equals("bramevio")
                                    && !TextUtils.isEmpty(parse.getHost())
                                    && TextUtils.equals("buy-list", parse.getHost())) {
                                // A buy-list link reloads in place with the vipType and
                                // selectedType that showResultDialog took from it.
                                page = 1;
                                refreshLayout.setEnableLoadMore(false);
                                presenter.requestBramevioSave(null,
                                        false,
                                        page,
                                        vipType,
                                        pageCode,
                                        selectedType);
                            } else {
                                WebViewHelper.openNativeUrl(activity, linkUrl);
                            }
                        } else {
                            page = 1;
                            refreshLayout.setEnableLoadMore(false);
                            presenter.requestBramevioSave(null,
                                    false,
                                    page,
                                    vipType,
                                    pageCode,
                                    selectedType);
                        }
                        pendingResult = null;
                        dialog.dismissDialog();
                    }


                    // Tapping the backdrop cancels like the close icon: the pending result is
                    // dropped without any reload.
                    private void onRootClick(ReusableDialog dialog,
                                             View view) {
                        pendingResult = null;
                        dialog.dismissDialog();
                    }

                    @Override
                    public void onDialogDismissed(ReusableDialog dialog,
                                                  View view) {
                        try {
                            if (activity.isDestroyed()) {
                                return;
                            }
                            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                            TextView tvBtn =
                                    (TextView) view.findViewById(R.id.tv_btn);

                            tvTitle.setText(Html.fromHtml(entity.getMsg()));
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
                });
    }

    /**
     * Shows a pop from popDataBean. It picks the double-button layout when btn2 exists, and the
     * single-button layout otherwise. Each button opens its URL and dismisses. A button without a
     * URL does nothing and leaves the dialog open, while the close icon and the backdrop only
     * dismiss.
     */
    public final void showPopDialog(PopDataBean popDataBean) {
        Context context = getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isDestroyed()) {
            return;
        }
        if (popDataBean == null) {
            return;
        }
        if (dialogManager == null) {
            dialogManager = new DialogManager() {
                @Override
                public void onDialogCreated(Activity activity,
                                            AlertDialog dialog,
                                            Hashtable<String, ReusableDialog> warehouse) {
                    super.onDialogCreated(activity, dialog, warehouse);
                    String dTag = dialog.hashCode() + "";
                    ReusableDialog reusableDialog = warehouse.get(dTag);
                    if (reusableDialog != null) {
                        reusableDialog.isDialogShowing();
                    }
                    warehouse.remove(dTag);
                }
            };
        }
        // The layout is chosen from btn2 alone, so a pop with only btn2 still uses the double
        // layout.
        int layoutId = popDataBean.getBtn2() != null ? R.layout.dialog_activities_double_btn
                : R.layout.dialog_activities_single_btn;
        dialogManager.showDialog(activity,
                layoutId,
                new ReusableDialogListener() {
                    public PopDataBean popData;
                    public BtnBean firstBtn;
                    public BtnBean secondBtn;

                    private void onFirstBtnClick(ReusableDialog dialog, View view) {
                        if (firstBtn == null) {
                            return;
                        }
                        Context context = view.getContext();
                        if (!(context instanceof Activity)) {
                            return;
                        }
                        Activity activity = (Activity) context;
                        if (activity.isDestroyed()) {
                            return;
                        }
                        String url = firstBtn.getUrl();
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        WebViewHelper.openNativeUrl(activity, url);
                        dialog.dismissDialog();
                    }

                    private void onSecondBtnClick(ReusableDialog dialog, View view) {
                        if (secondBtn == null) {
                            return;
                        }
                        Context context = view.getContext();
                        if (!(context instanceof Activity)) {
                            return;
                        }
                        Activity activity = (Activity) context;
                        if (activity.isDestroyed()) {
                            return;
                        }
                        String url = secondBtn.getUrl();
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        WebViewHelper.openNativeUrl(activity, url);
                        dialog.dismissDialog();
                    }

                    private void onSingleBtnClick(ReusableDialog dialog, View view) {
                        if (firstBtn == null) {
                            return;
                        }
                        Context context = view.getContext();
                        if (!(context instanceof Activity)) {
                            return;
                        }
                        Activity activity = (Activity) context;
                        if (activity.isDestroyed()) {
                            return;
                        }
                        String url = firstBtn.getUrl();
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        WebViewHelper.openNativeUrl(activity, url);
                        dialog.dismissDialog();
                    }

                    private void onRootClick(ReusableDialog dialog, View view) {
                        dialog.dismissDialog();
                    }

                    private void onCloseClick(ReusableDialog dialog, View view) {
                        dialog.dismissDialog();
                    }

                    @Override
                    public void onDialogShown(ReusableDialog dialog,
                                              View view,
                                              Hashtable<String, ReusableDialog> dialogs) {
                        if (popData == null) {
                            return;
                        }
                        if (firstBtn == null && secondBtn == null) {
                            return;
                        }
                        Context viewContext = view.getContext();
                        if (!(viewContext instanceof Activity)) {
                            return;
                        }
                        if (((Activity) viewContext).isDestroyed()) {
                            return;
                        }
                        View rootView = view.findViewById(R.id.view_root);
                        View closeBtn = view.findViewById(R.id.iv_close);
                        View btn1Layout = view.findViewById(R.id.sl_btn1);
                        TextView btn1View = (TextView) view.findViewById(R.id.btn1);
                        TextView btn2View = (TextView) view.findViewById(R.id.btn2);
                        rootView.setOnClickListener(v -> onRootClick(dialog, v));
                        closeBtn.setOnClickListener(v -> onCloseClick(dialog, v));
                        // With both buttons, the first button's whole layout is clickable, not
                        // only its text view.
                        if (secondBtn != null && firstBtn != null) {
                            if (btn1Layout != null) {
                                btn1Layout.setOnClickListener(v -> onFirstBtnClick(dialog, v));
                            }
                            if (btn2View != null) {
                                btn2View.setOnClickListener(v -> onSecondBtnClick(dialog, v));
                            }
                        } else if (firstBtn != null && btn1View != null) {
                            btn1View.setOnClickListener(v -> onSingleBtnClick(dialog, v));
                        }
                    }

                    @Override
                    public void onDialogDismissed(ReusableDialog dialog, View view) {
                        if (EmptyUtils.isEmptyObject(popDataBean)) {
                            return;
                        }
                        popData = popDataBean;
                        BtnBean btn1 = popData.getBtn1();
                        BtnBean btn2 = popData.getBtn2();
                        if (btn1 == null && btn2 == null) {
                            return;
                        }
                        firstBtn = btn1;
                        secondBtn = btn2;
                        ((TextView) view.findViewById(R.id.tv_title)).setText(popData.getText());
                        TextView btn1View = (TextView) view.findViewById(R.id.btn1);
                        TextView btn2View = (TextView) view.findViewById(R.id.btn2);
                        if (btn2 != null && btn1 != null) {
                            if (btn1View != null) {
                                btn1View.setText(btn1.getText());
                            }
                            if (btn2View != null) {
                                btn2View.setText(btn2.getText());
                            }
                        } else if (btn1 != null && btn1View != null) {
                            btn1View.setText(btn1.getText());
                        }
                    }
                });
    }

    /**
     * Shows the member's equities in a list dialog backed by MemberStateDelegate. Nothing is shown
     * for a null or empty list or without a live activity. The close icon and the backdrop both
     * dismiss.
     */
    public final void showEquityList(final List<MemberStateBean> equityViewBeanList) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        if (equityViewBeanList == null || equityViewBeanList.isEmpty()) {
            return;
        }

        // Runs only once onDestroy has cleared the manager; this variant just drops the new
        // dialog's key from the warehouse.
        if (dialogManager == null) {
            dialogManager = new DialogManager() {
                @Override
                public void onDialogCreated(Activity activity,
                                            AlertDialog dialog,
                                            Hashtable<String, ReusableDialog> warehouse) {
                    super.onDialogCreated(activity, dialog, warehouse);
                    String dTag = dialog.hashCode() + "";
                    ReusableDialog reusableDialog = warehouse.get(dTag);
                    warehouse.remove(dTag);
                }
            };
        }

        dialogManager.showDialog(activity,
                R.layout.dialog_user_equity_list,
                new ReusableDialogListener() {

                    public MemberStateDelegate equityAdapter;

                    @Override
                    public void onDialogShown(ReusableDialog dialog,
                                              View view,
                                              Hashtable<String, ReusableDialog> dialogs) {

                        View rootView = view.findViewById(R.id.view_root);
                        View closeBtn = view.findViewById(R.id.iv_close);
                        rootView.setOnClickListener(v -> onRootClick(dialog, v));


                        closeBtn.setOnClickListener(v -> onCloseClick(dialog, v));

                    }

                    private void onCloseClick(ReusableDialog dialog,
                                              View view) {
                        dialog.dismissDialog();
                    }

                    private void onRootClick(ReusableDialog dialog,
                                             View view) {
                        dialog.dismissDialog();
                    }

                    @Override
                    public void onDialogDismissed(ReusableDialog dialog,
                                                  View view) {
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        if (activity.isDestroyed()) {
                            return;
                        }
                        RecyclerView equityList =
                                (RecyclerView) view.findViewById(R.id.rv_equity);
                        TextView titleView = (TextView) view.findViewById(R.id.tv_title);
                        titleView.setText("我的会员权益");
                        equityAdapter = new MemberStateDelegate(dialog);
                        equityList.setLayoutManager(new LinearLayoutManager(activity));
                        equityList.setAdapter(equityAdapter);
                        equityAdapter.setItems(equityViewBeanList);
                    }
                });
    }

    /**
     * Binds the header and the rows from the presenter. Member mode needs user data, vip data and
     * a vip type; it hides the buy bar and the tabs, shows the renew button, the expiry text and
     * the member flag, and takes vipType from the vip data. Card mode shows the buy header, builds
     * tabs when multiTab is set, and takes vipType from the default equity. Both modes reset the
     * scroll state, drop selectedEquity, hand the rows to the adapter and clear loading.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showBramevioCollect(List<BramevioBean> list,
                                    String title,
                                    BramevioBean bramevioBean,
                                    String selectedGroup) {
        if (getActivity() == null) {
            return;
        }
        // The scroll total and the slide header are reset because the list is jumped back to the
        // top shortly after (see the delayed scrollToTop).
        totalScrollY = 0;

        gpSlideHead.setVisibility(View.INVISIBLE);

        selectedEquity = null;

        if (bramevioBean != null) {
            //个人信息和会员信息
            UserDataBean userData = bramevioBean.getUserData();
            VipDataBean vipDataBean = bramevioBean.getVipData();
            // headImg and nickName are used only when title is "1" and user data exists; otherwise
            // they are empty and the default avatar is shown.
            String headImg =
                    (TextUtils.equals("1", title)
                            && userData != null) ? userData.getAvatarUrl() : "";
            String nickName =
                    (TextUtils.equals("1", title)
                            && userData != null) ? userData.getNickName() : "";
            String memberType = vipDataBean != null ? vipDataBean.getVipType() : "";
            // Taken from the vip data before the mode is chosen, so every later handler sees the
            // value of this bind.
            memberVipType = memberType;
            // The adapter is tagged with the default equity in both modes.
            wrapperAdapter.setTag(bramevioBean.getDefaultSelectEquity());

            //是用户数据和会员数据
            boolean isInDataMode =
                    userData != null
                            && vipDataBean != null
                            && !TextUtils.isEmpty(memberType);
            if (isInDataMode) {
                // Member mode has no tabs. The navigator's adapter is detached and
                // navigatorAdapter is dropped, so the next card-mode bind builds a fresh adapter.
                CommonNavigator navigator = commonNavigator;
                if (navigator != null) {
                    try {
                        navigator.setAdapter(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                navigatorAdapter = null;
                equityEnabled = true;
                headMainLayout.setVisibility(View.GONE);
                tvMainBuy.setVisibility(View.GONE);
                giftDialogBean = bramevioBean.getGiftDialogBean();
                vipType = vipDataBean.getVipType();
                // Member mode starts with no equity picked; selectedType stays empty until a card
                // is chosen.
                selectedType = "";
                vipTypeSnapshot = vipDataBean.getVipType();
                //头像的处理
                if (!TextUtils.isEmpty(headImg)) {
                    GlideHelper.displayDrawable(getActivity(),
                            ivCircleHead,
                            headImg,
                            new RequestOptions()
                                    .dontAnimate()
                                    .circleCrop()
                                    .placeholder(R.drawable.ic_default_avatar),
                            new GlideHelper.DrawableViewTarget<>(ivCircleHead));
                    GlideHelper.displayDrawable(getActivity(),
                            ivHeadIcon,
                            headImg,
                            new RequestOptions().dontAnimate().placeholder(R.drawable.ic_default_avatar),
                            new GlideHelper.DrawableViewTarget<>(ivHeadIcon));
                } else {
                    ivCircleHead.setImageResource(R.drawable.ic_default_avatar);
                    ivHeadIcon.setImageResource(R.drawable.ic_default_avatar);
                }
                tvExplain.setVisibility(View.GONE);
                //用户昵称
                tvTipName.setText(nickName);
                tvUserName.setText(userData.getNickName());

                // Share fields come from prefs. giftLink is set here and then replaced a few lines
                // below by the vip data's own gift URL.
                giftLink = AppPrefs.getInstance().getString("VIP_GIFT_LINK");
                shareLink = AppPrefs.getInstance()
                        .getString("H5_SHARE_LINK");
                shareTitle = AppPrefs.getInstance()
                        .getString("H5_SHARE_TITLE");
                shareDesc = AppPrefs.getInstance()
                        .getString("H5_SHARE_DESC");
                shareImg = AppPrefs.getInstance()
                        .getString("H5_SHARE_IMAGE");

                // Only the two known vip types set titles, flags and renew colors. Any other type
                // keeps whatever those views showed last.
                if (TextUtils.equals("lixiangjia", memberType)) {
                    tvTitle.setText("理想家");
                    ivVipFlag.setVisibility(View.VISIBLE);
                    tvStateTip.setBackgroundColor(Color.parseColor("#080303"));
                    tvStateTip.setTextColor(Color.parseColor("#FFFFFF"));
                    tvStateTip.setText("立即续费");

                    slideHeadBg.setBackgroundResource(R.drawable.shape_vip_unlimited_unselected);
                    ivVipFlag.setImageResource(R.drawable.ic_vip_flag_total);
                    ivVipFlag.setNotShadow(true);
                    tvNonTitle.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.VISIBLE);
                    memberFlag.setImageResource(R.drawable.ic_vip_flag_total);
                    memberFlag.setNotShadow(true);
                    memberFlag.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals("lixiangjia_trial", memberType)) {
                    tvTitle.setText("畅听卡");
                    ivVipFlag.setVisibility(View.VISIBLE);
                    tvStateTip.setBackgroundColor(Color.parseColor("#080303"));
                    tvStateTip.setTextColor(Color.parseColor("#FFFFFF"));
                    tvStateTip.setText("立即续费");

                    slideHeadBg.setBackgroundResource(R.drawable.shape_vip_fellowship_unselected);

                    ivVipFlag.setImageResource(R.drawable.ic_vip_flag_not_total);
                    ivVipFlag.setNotShadow(true);
                    tvNonTitle.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.VISIBLE);
                    memberFlag.setImageResource(R.drawable.ic_vip_flag_not_total);
                    memberFlag.setNotShadow(false);
                    memberFlag.setVisibility(View.VISIBLE);
                }

                giftLink = vipDataBean.getH5GiftUrl();

                tvStateTip.setOnClickListener(v -> onRenewClick(vipDataBean, v));
                tvStateTip.setVisibility(View.VISIBLE);

                List<MemberStateBean> expireList = vipDataBean.getExpireList();

                String vipValide = vipDataBean.getVipValide();
                // With several expiry entries, the text gets a trailing " >" and both tvTip and
                // ivMember open the list. With one or none, tvTip opens the renew link and
                // ivMember is hidden.
                if (!TextUtils.isEmpty(vipValide)) {
                    if (expireList != null && expireList.size() > 1) {
                        tvTip.setText(vipValide + " >");
                        tvTip.setOnClickListener(v -> onVipExpireClick(expireList, vipDataBean, v));


                        ivMember.setOnClickListener(v -> onExpireListClick(expireList, v));


                        tvMemberState.setText(vipValide);
                        ivMember.setVisibility(View.VISIBLE);

                    } else {
                        tvTip.setOnClickListener(v -> onVipLinkClick(vipDataBean, v));
                        tvTip.setText(vipValide);
                        tvMemberState.setOnClickListener(null);
                        ivMember.setOnClickListener(null);
                        ivMember.setVisibility(View.GONE);
                        tvMemberState.setText(vipValide);
                    }
                    tvTip.setVisibility(View.VISIBLE);
                    memberStateLayout.setVisibility(View.VISIBLE);
                } else {
                    tvTip.setVisibility(View.GONE);
                    tvTip.setOnClickListener(null);
                    tvTip.setText("");
                    tvMemberState.setOnClickListener(null);
                    ivMember.setOnClickListener(null);
                    ivMember.setVisibility(View.GONE);
                    tvMemberState.setText("");
                    memberStateLayout.setVisibility(View.GONE);
                }
                // Redraws the header colors with the last fade, which the scroll reset above does
                // not change.
                updateHeaderColor(headerAlpha);
                tvNotOpenVip.setVisibility(View.GONE);
            } else {
                memberFlag.setVisibility(View.GONE);
                ivMember.setVisibility(View.GONE);
                tvMemberState.setOnClickListener(null);

                giftDialogBean = null;
                // Card mode: the default equity becomes vipType, and also selectedType unless a
                // group is already selected.
                vipType = bramevioBean.getDefaultSelectEquity();
                if (TextUtils.isEmpty(selectedGroup)) {
                    selectedType = bramevioBean.getDefaultSelectEquity();
                }
                // The night overlay is set again and the tabs are redrawn only when memberVipType
                // is empty, so a card bind without user data but with a vip type skips both.
                if (TextUtils.isEmpty(memberVipType)) {
                    if (SkinActivity.isLocalNight) {
                        mFilterSelectedAction.setVisibility(View.VISIBLE);
                    } else {
                        mFilterSelectedAction.setVisibility(View.GONE);
                    }

                    if (navigatorAdapter != null) {
                        navigatorAdapter.notifyDataSetChanged();
                    }
                }
                tvTitle.setText("");
                vipTypeSnapshot = "";
                ivVipFlag.setVisibility(View.GONE);

                multiTab = bramevioBean.isMultiTab();
                defaultSelectGroup = bramevioBean.getDefaultSelectgroup();
                equityGroups = bramevioBean.getGroup();
                valueKeys = bramevioBean.getValueKey();
                equityEnabled = true;
                // Tabs are rebuilt only with multiTab; otherwise navGroupBar keeps whatever
                // visibility it had.
                if (multiTab) {
                    setupNavigator();
                    navGroupBar.setVisibility(View.VISIBLE);
                }
                //头像的处理
                if (!TextUtils.isEmpty(headImg)) {
                    GlideHelper.displayDrawable(getActivity(),
                            ivCircleHead,
                            headImg,
                            new RequestOptions()
                                    .dontAnimate()
                                    .circleCrop()
                                    .placeholder(R.drawable.ic_default_avatar),
                            new GlideHelper.DrawableViewTarget<>(ivCircleHead));
                    GlideHelper.displayDrawable(getActivity(),
                            ivHeadIcon,
                            headImg,
                            new RequestOptions().dontAnimate().circleCrop().placeholder(R.drawable.ic_default_avatar),
                            new GlideHelper.DrawableViewTarget<>(ivHeadIcon));
                } else {
                    ivCircleHead.setImageResource(R.drawable.ic_default_avatar);
                    ivHeadIcon.setImageResource(R.drawable.ic_default_avatar);
                }

                //用户昵称
                if (userData == null) {
                    // Signed-out header: fixed placeholder texts, the default avatar, and the name
                    // and state group hidden.
                    tvTipName.setText("未登录");
                    tvTip.setVisibility(View.GONE);
                    tvNotOpenVip.setText("未登录");
                    ivHeadIcon.setImageResource(R.drawable.ic_default_avatar);

                    tvNotOpenVip.setVisibility(View.VISIBLE);

                    gpNameState.setVisibility(View.GONE);
                } else {
                    tvTipName.setText(nickName);
                    tvUserName.setText(nickName);
                    //用户会员信息的有效期
                    if (vipDataBean == null
                            || TextUtils.isEmpty(vipDataBean.getVipValide())) {
                        tvTip.setText("未开通");
                        tvMemberState.setText("未开通");
                    } else {
                        String vipValide = vipDataBean.getVipValide();
                        tvTip.setText(vipValide);
                        tvMemberState.setText(vipValide);
                    }
                    tvTip.setVisibility(View.VISIBLE);

                    tvMemberState.setOnClickListener(null);
                    tvNotOpenVip.setVisibility(View.GONE);

                    gpNameState.setVisibility(View.VISIBLE);

                }
                tvTip.setOnClickListener(null);
                tvTitle.setVisibility(View.GONE);
                tvNonTitle.setVisibility(View.VISIBLE);
                tvMainBuy.setVisibility(View.VISIBLE);

                // The float buy button is shown only to logged-in users.
                if (!UserSession.isLoggedIn()) {
                    tvStateTip.setVisibility(View.GONE);
                } else {
                    tvStateTip.setVisibility(View.VISIBLE);
                }
                headMainLayout.setVisibility(View.VISIBLE);
                gpSlideHead.setVisibility(View.INVISIBLE);
            }
        }

        if (detail_rv != null) {
            // scrollToTop runs 300 ms later and checks the activity again at that time.
            detail_rv.postDelayed(() -> scrollToTop(), 300L);
        }
        subTitleMain.setOnClickListener(v -> onNoopClick(v));

        ivHeadIcon.setOnClickListener(v -> onAvatarClick(v));

        tvNotOpenVip.setOnClickListener(v -> onVipFlagClick(v));

        // A running scroll is stopped before setBooks replaces the rows.
        boolean hasScroll = detail_rv.isComputingLayout()
                || detail_rv.isAnimating();
        if (hasScroll) {
            detail_rv.stopScroll();
        }
        wrapperAdapter.setBooks(list);

        refreshLayout.finishLoadMore();
        // After a successful header bind, later network errors keep the content on screen (see
        // showBramevioError).
        firstLoad = false;
        stateLayout.showContent();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        loading = false;
    }

    /**
     * Builds or refreshes the group tab bar from equityGroups. Without multiTab it only hides the
     * bar, and only when there are no groups. Otherwise it collects the group keys in map order
     * into groupNames, stopping with groupNames set to null if any key is empty or any group has
     * no equities. It then attaches a CommonNavigator whose titles show each group's display name
     * and whose taps go to clickPageGroup.
     */
    public final void setupNavigator() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        net.lucode.hackware.magicindicator.abs.IPagerNavigator navigator = navGroupBar.getNavigator();
        //去除tab,隐藏导航栏,表现为直接展示当前组数据
        if (!multiTab) {
            //equityGroup组为空
            if (equityGroups == null || equityGroups.isEmpty()) {
                if (navigator instanceof CommonNavigator) {
                    ((CommonNavigator) navigator).setAdapter(null);
                    navigatorAdapter = null;
                }
                navGroupBar.setVisibility(View.GONE);
            }
            return;
        }

        //权益组为空
        if (equityGroups == null || equityGroups.isEmpty()) {
            return;
        }
        Set<Map.Entry<String, List<ModuleGoodsEquity>>> entries = equityGroups.entrySet();
        if (EmptyUtils.isEmptyCollection(entries)) {
            return;
        }
        if (entries.isEmpty()) {
            return;
        }

        //遍历获取组名
        if (groupNames != null) {
            // Cleared and refilled, so tab indexes always follow the current map order.
            groupNames.clear();
        }
        for (Map.Entry<String, List<ModuleGoodsEquity>> entry : entries) {
            //任一组无效时清空组标题列表并结束
            if (entry == null) {
                // A null groupNames makes getCount return 0. The method returns before attaching
                // anything, so the navigator keeps its previous adapter.
                groupNames = null;
                return;
            }
            String key = entry.getKey();
            if (TextUtils.isEmpty(key)) {
                groupNames = null;
                return;
            }
            List<ModuleGoodsEquity> value = entry.getValue();
            if (value == null || value.isEmpty()) {
                groupNames = null;
                return;
            }
            if (groupNames == null) {
                groupNames = new ArrayList<>();
            }
            groupNames.add(key);
        }
        if (indicatorAnimator == null) {
            indicatorAnimator = new IndicatorAnimator();
        }
        indicatorAnimator.addIndicator(navGroupBar);

        boolean needAdapter = false;
        if (navigatorAdapter == null) {
            needAdapter = true;
            navigatorAdapter = new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {

                @Override
                public int getCount() {
                    if (groupNames != null
                            && !groupNames.isEmpty()) {
                        return groupNames.size();
                    } else {
                        return 0;
                    }
                }

                @Override
                public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context) {
                        @Override
                        public void onSelected(int index, int totalCount) {
                            // Only a selection marked by setGoodsId or clickPageGroup paints the
                            // title here, and the flag is cleared so the next selection needs a
                            // new mark.
                            if (!tabSelectedByUser) {
                                return;
                            }
                            tabSelectedByUser = false;
                            setTextColor(Color.parseColor("#080303"));
                        }

                        @Override
                        public void onDeselected(int index, int totalCount) {
                            setTextColor(Color.parseColor("#7F080303"));
                        }

                        @Override
                        public void onEnter(int index,
                                      int totalCount,
                                      float enterPercent,
                                      boolean leftToRight) {
                            super.onEnter(index, totalCount, enterPercent, leftToRight);
                            setTextColor(Color.parseColor("#080303"));
                        }

                        @Override
                        public void onLeave(int index,
                                      int totalCount,
                                      float leavePercent,
                                      boolean leftToRight) {
                            super.onLeave(index, totalCount, leavePercent, leftToRight);
                            setTextColor(Color.parseColor("#7F080303"));
                        }
                    };
                    int dp10 = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 10.0);
                    int dp16 = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 16.0);
                    simplePagerTitleView.setPadding(dp10, 0, dp10, dp16);
                    // The label comes from the group's first equity. A group other than the two
                    // known ones, or with no equities, falls back to a generic label.
                    String group = groupNames.get(index);
                    String name;
                    if (equityGroups == null ||
                            equityGroups.isEmpty() || !equityGroups.containsKey(group)) {
                        name = "会员";
                    } else {
                        List<ModuleGoodsEquity> moduleGoodsEquities = equityGroups.get(group);
                        if (moduleGoodsEquities == null || moduleGoodsEquities.isEmpty()) {
                            name = "会员";
                        } else {
                            ModuleGoodsEquity moduleGoodsEquity = moduleGoodsEquities.get(0);
                            if (TextUtils.equals("lixiangjia", moduleGoodsEquity.getEquityGroup())) {
                                name = "理想家";
                            } else if (TextUtils.equals("lixiangjia_trial", moduleGoodsEquity.getEquityGroup())) {
                                name = "畅听卡";
                            } else {
                                name = "会员";
                            }
                        }
                    }
                    simplePagerTitleView.setText(name);
                    simplePagerTitleView.setTextSize(19.0f);
                    simplePagerTitleView.setNormalColor(Color.parseColor("#7F080303"));
                    simplePagerTitleView.setSelectedColor(Color.parseColor("#080303"));
                    simplePagerTitleView.setOnClickListener(v -> clickPageGroup(index, v));
                    return simplePagerTitleView;
                }

                @Override
                public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator linePagerIndicator;
                    // The night skin draws a line of fixed 18dp width and 4dp height with mode 2.
                    // The day skin uses mode 0 with a 2dp height and no width. Both recolor the
                    // line black on each page selection.
                    if (SkinActivity.isLocalNight) {
                        linePagerIndicator = new LinePagerIndicator(context) {
                            @Override
                            public void onPageSelected(int position) {
                                super.onPageSelected(position);
                                setColors(Color.parseColor("#000000"));
                            }
                        };
                        linePagerIndicator.setMode(2);
                        linePagerIndicator.setLineWidth(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 18.0));
                        linePagerIndicator.setLineHeight(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 4.0));
                        linePagerIndicator.setColors(Color.parseColor("#000000"));
                    } else {
                        linePagerIndicator = new LinePagerIndicator(context) {
                            @Override
                            public void onPageSelected(int position) {
                                super.onPageSelected(position);
                                setColors(Color.parseColor("#000000"));
                            }
                        };
                        linePagerIndicator.setMode(0);
                        linePagerIndicator.setLineHeight(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 2.0));
                        linePagerIndicator.setColors(Color.parseColor("#000000"));
                    }
                    return linePagerIndicator;
                }
            };
        }
        if (commonNavigator == null) {
            commonNavigator = new CommonNavigator(activity);
        }
        // A new adapter is fresh when it is attached. A reused one is told its data changed, so
        // its titles follow the new groupNames.
        commonNavigator.setAdapter(navigatorAdapter);
        if (!needAdapter) {
            try {
                navigatorAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Adjust mode spreads the titles across the bar's width instead of letting the bar scroll.
        commonNavigator.setAdjustMode(true);
        navGroupBar.setNavigator(commonNavigator);
    }


    /**
     * Tab tap. It moves the indicator to the tab, makes the group's first equity the selectedType,
     * and posts the group's equities with the activity's hash on EVENT_VIP_TYPE_GROUP_SWITCH.
     * tabSelectedByUser is set before the group checks, so it stays set even when they stop the
     * tap.
     */
    private void clickPageGroup(final int position,
                                final View sourceView) {
        if (sourceView == null) {
            return;
        }
        Context context = sourceView.getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing()) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        //权益指示器为空
        if (indicatorAnimator == null) {
            return;
        }
        tabSelectedByUser = true;
        //权益组标题为空
        if (groupNames == null || groupNames.isEmpty()) {
            return;
        }

        //根据当前位置获取权益组名
        String group = groupNames.get(position);
        if (TextUtils.isEmpty(group)) {
            return;
        }

        indicatorAnimator.smoothSelectPosition(position);

        //权益组信息为空
        if (equityGroups == null || equityGroups.isEmpty() || !equityGroups.containsKey(group)) {
            return;
        }
        List<ModuleGoodsEquity> moduleGoodsEquities = equityGroups.get(group);
        //根据当前组获取权益
        if (moduleGoodsEquities == null || moduleGoodsEquities.isEmpty()) {
            return;
        }

        EquityTransBean transBean = new EquityTransBean();

        transBean.setCode(activity.hashCode());

        ModuleGoodsEquity moduleGoodsEquity = moduleGoodsEquities.get(0);
        selectedType = moduleGoodsEquity.getType();

        transBean.setEquities(moduleGoodsEquities);

        //触发当前组下标为0的权益的切换
        RxBus.getDefault().send(transBean,
                EventConstants.EVENT_VIP_TYPE_GROUP_SWITCH);
    }

    /**
     * The poster option is enabled only for an image URL that starts with http; that prefix also
     * covers https. The dialog is shown only while the activity is alive.
     */
    public final void showShareDialog(ShareParams params) {
        if (null == params) {
            return;
        }

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        String posterImageUrl = params.getPosterImageUrl();

        boolean show = !TextUtils.isEmpty(posterImageUrl)
                && (posterImageUrl.startsWith("http") || posterImageUrl.startsWith("https"));

        new BookShareDialog(activity, params, true, false, show).show(true);
    }

    /**
     * Returns null unless the image, the title and the link are all non-empty. The description and
     * the mini program path may be empty.
     */
    public ShareParams buildShareParams() {


        String posterImgUrl = shareImg;
        if (TextUtils.isEmpty(posterImgUrl)) {
            return null;
        }


        String title = shareTitle;
        if (TextUtils.isEmpty(title)) {
            return null;
        }


        String url = shareLink;
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        return new ShareParams()
                .setShareImg(posterImgUrl)
                .setShareUrl(url)
                .setMiniProgramPath(miniProgramPath)
                .setTitle(title)
                .setSubject(shareDesc);
    }

    /**
     * Appends the ids picked for type as a comma-separated vip_gift_id parameter, skipping empty
     * ids. For example, the ids {7, 9} give vip_gift_id=7,9, where the HashSet order decides which
     * comes first. Without a type, a map, a key or any id, the URL is returned unchanged.
     */
    public final String appendGiftIds(String url, String type, Map<String, HashSet<String>> selectedIds) {
        Log.v("selected-", "selected-a-1");
        if (!TextUtils.isEmpty(type) && selectedIds != null && !selectedIds.isEmpty()) {
            Log.v("selected-", "selected-a-2");
            if (selectedIds.containsKey(type)) {
                Log.v("selected-", "selected-a-3");
                HashSet<String> giftIds = selectedIds.get(type);
                if (giftIds != null && !giftIds.isEmpty()) {
                    Log.v("selected-", "selected-a-4  giftIds = " + giftIds.toString());
                    List<String> idList = new ArrayList<>(giftIds);
                    int size = idList.size();
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < size; i++) {
                        String id = idList.get(i);
                        if (!TextUtils.isEmpty(id)) {
                            builder.append(id);
                            if (i < size - 1) {
                                builder.append(",");
                            }
                        }
                    }
                    if (!builder.toString().isEmpty()) {
                        Log.v("selected-", "selected-a-5");
                        if (!url.contains("&")) {
                            Log.v("selected-", "selected-a-6");
                            url = url + "?vip_gift_id=" + builder.toString();
                        } else {
                            Log.v("selected-", "selected-a-7");
                            url = url + "&vip_gift_id=" + builder.toString();
                        }
                    }
                }
            }
        }
        return url;
    }

    /**
     * Returns true, and shows a toast, when the equity has at least one gift whose stock parses to
     * non-zero and no gift is picked for its type. The callers then stop the purchase. In card
     * mode it also scrolls back to the first row. Equities without gifts, or whose gifts all have
     * stock 0, return false.
     */
    public final boolean checkGiftStock(ModuleGoodsEquity equity) {
        if (wrapperAdapter == null) {
            return false;
        }
        if (equity == null) {
            return false;
        }
        GiftDataBean giftDatas = equity.getGiftDatas();
        if (giftDatas != null && giftDatas.getData() != null && !giftDatas.getData().isEmpty()) {
            String type = equity.getType();
            Map<String, HashSet<String>> selectedIds = wrapperAdapter.getSelectedIds();
            boolean hasStock = false;
            for (GiftDataBean.DataBean bean : giftDatas.getData()) {
                // For example, stocks "0" and "3" give hasStock true; with no selection for the
                // type the method returns true.
                if (bean != null && NumberParser.parseInt(bean.getStock()) != 0) {
                    hasStock = true;
                    break;
                }
            }
            HashSet<String> selected = selectedIds != null ? selectedIds.get(type) : null;
            boolean noneSelected = selectedIds == null || selectedIds.isEmpty()
                    || selected == null || selected.isEmpty();
            // 有可选赠品但未挑选时，提示用户先挑选
            if (hasStock && noneSelected) {
                if (TextUtils.isEmpty(memberVipType)) {
                    RecyclerView.LayoutManager layoutManager = detail_rv.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager
                            && ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() != 0) {
                        detail_rv.scrollToPosition(0);
                    }
                }
                ToastUtil.showToast("限时活动，请挑选会员赠品");
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Reuses one dialog. It is created on first use, its content is replaced for each notice by a
     * freshly built view, and then it is shown.
     */
    public final void showWebPop(WebPopBean bean) {
        Activity context = (Activity) getContext();
        if (webPopDialog == null) {
            webPopDialog = createWebPopDialog();
        }
        ReusableDialog dialog = webPopDialog;
        dialog.setContentView(buildWebPopView(context, dialog, bean));
        webPopDialog.showDialog();
    }

    /**
     * Dismisses any existing pop before replacing it, so two notice dialogs are never open at
     * once.
     */
    public final ReusableDialog createWebPopDialog() {
        ReusableDialog dialog = webPopDialog;
        if (dialog != null) {
            dialog.dismissDialog();
            webPopDialog = null;
        }
        return webPopDialog = new ReusableDialog((Activity) getContext(), 0, false);
    }

    /**
     * The title starts as the default renew text and is then replaced by the bean's title, or
     * hidden when the bean has none. The button text falls back to the confirm string. The
     * backdrop and the close icon both dismiss.
     */
    public final View buildWebPopView(Activity activity, ReusableDialog dialog, WebPopBean bean) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_web_tip, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        TextView tvBtn = (TextView) view.findViewById(R.id.tv_btn);
        View closeBtn = view.findViewById(R.id.iv_close);
        View popMain = view.findViewById(R.id.rl_pop_main);
        String title = bean.getTitle();
        String text = bean.getText();
        String btnText = bean.getBtnText();
        String btnUrl = bean.getBtnUrl();
        tvTitle.setText(R.string.member_expired_renew_tip);
        if (!TextUtils.isEmpty(btnText)) {
            tvBtn.setText(bean.getBtnText());
        } else {
            tvBtn.setText(R.string.dialog_confirm);
        }
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(bean.getTitle());
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(text)) {
            tvContent.setText(bean.getText());
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }
        tvBtn.setOnClickListener(v -> onDialogLinkClick(btnUrl, dialog, v));
        closeBtn.setOnClickListener(v -> onDialogCloseClick(dialog, v));
        popMain.setOnClickListener(v -> onDialogCloseClick2(dialog, v));
        return view;
    }

    /**
     * Like reloadVipInfo, but it clears only the content rows and sends no page request.
     */
    public final void resetContent() {
        presenter.requestBramevioRefresh();
        Activity activity = getActivity();
        if (activity != null && !activity.isDestroyed()) {
            loading = true;
            loadingMore = false;
            page = 1;
            refreshLayout.setEnableLoadMore(false);
            if (wrapperAdapter != null) {
                wrapperAdapter.clearContents();
            }
        }
    }

    /**
     * requestBramevioRefresh runs even without an activity. The flag reset, the clear and the
     * page-1 request need a live one.
     */
    public final void reloadVipInfo() {
        presenter.requestBramevioRefresh();
        Activity activity = getActivity();
        if (activity != null && !activity.isDestroyed()) {
            loading = true;
            loadingMore = false;
            page = 1;
            refreshLayout.setEnableLoadMore(false);
            if (wrapperAdapter != null) {
                wrapperAdapter.clearAll();
            }
            presenter.requestBramevioSave(null,
                    false,
                    page,
                    vipType,
                    pageCode,
                    selectedType);
        }
    }

    /**
     * Dismisses every managed dialog and the gift sheet, then releases all subscriptions;
     * super.onDestroy runs last.
     */
    @Override
    public void onDestroy() {
        DialogManager manager = dialogManager;
        if (manager != null) {
            manager.dismissAll();
        }
        dialogManager = null;
        if (giftDetailDialog != null) {
            if (giftDetailDialog.isDialogShowing()) {
                giftDetailDialog.dismiss();
            }
        }
        giftDetailDialog = null;
        clearSubscriptions();
        courseBuySuccessSub = null;
        unpurchaseSub = null;
        super.onDestroy();
    }


    /**
     * Unsubscribes everything, then drops the references so the streams can be collected. The two
     * order streams are dropped in onDestroy instead.
     */
    public final void clearSubscriptions() {
        unsubscribeAll();
        getUserInfoSub = null;
        payEventSub = null;
        vipSwitchSub = null;
        vipTypeSwitchSub = null;
        vipGroupSwitchSub = null;
        scrollSub = null;
        buySuccessSub = null;
        loginSuccessSub = null;
        tokenErrorSub = null;
        clubTipSub = null;
        clubTipEachOtherSub = null;
        clubErrorSub = null;
        memberBtnSub = null;
        activityRefreshSub = null;
        equityRefreshSub = null;
    }

    /**
     * Cancels every stream that is still live, including the user refresh and the two order
     * streams. Null or finished ones are skipped, so repeated calls are harmless.
     */
    public final void unsubscribeAll() {
        if (getUserInfoSub != null && !getUserInfoSub.isUnsubscribed()) {
            getUserInfoSub.unsubscribe();
        }
        if (payEventSub != null && !payEventSub.isUnsubscribed()) {
            payEventSub.unsubscribe();
        }
        if (vipSwitchSub != null && !vipSwitchSub.isUnsubscribed()) {
            vipSwitchSub.unsubscribe();
        }
        if (vipTypeSwitchSub != null && !vipTypeSwitchSub.isUnsubscribed()) {
            vipTypeSwitchSub.unsubscribe();
        }
        if (vipGroupSwitchSub != null && !vipGroupSwitchSub.isUnsubscribed()) {
            vipGroupSwitchSub.unsubscribe();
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
        if (courseBuySuccessSub != null && !courseBuySuccessSub.isUnsubscribed()) {
            courseBuySuccessSub.unsubscribe();
        }
        if (unpurchaseSub != null && !unpurchaseSub.isUnsubscribed()) {
            unpurchaseSub.unsubscribe();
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
        if (memberBtnSub != null && !memberBtnSub.isUnsubscribed()) {
            memberBtnSub.unsubscribe();
        }
        if (activityRefreshSub != null && !activityRefreshSub.isUnsubscribed()) {
            activityRefreshSub.unsubscribe();
        }
        if (equityRefreshSub != null && !equityRefreshSub.isUnsubscribed()) {
            equityRefreshSub.unsubscribe();
        }
    }

    /**
     * Read-and-clear. Returns true only on the first call after showBramevioCollect set the flag,
     * then false until it is set again.
     */
    @Override
    public boolean isEquityEnabled() {
        boolean cache = this.equityEnabled;
        this.equityEnabled = false;
        return cache;
    }

    /**
     * Two-step lookup: the requested group goes through valueKeys and then equityGroups. For
     * example, valueKeys {x: g1} and equityGroups {g1: [...]} make getEquityList("x") return the
     * list of g1. Any missing step returns null.
     */
    @Override
    public List<ModuleGoodsEquity> getEquityList(String group) {
        if (TextUtils.isEmpty(group)) {
            return null;
        }
        if (equityGroups == null || equityGroups.isEmpty()) {
            return null;
        }
        if (valueKeys == null || valueKeys.isEmpty()) {
            return null;
        }
        String equityGroup = valueKeys.get(group);
        if (TextUtils.isEmpty(equityGroup)) {
            return null;
        }
        return equityGroups.get(equityGroup);
    }

    @Override
    public GoodsEquityProvider copy() {
        return null;
    }

    @Override
    public GiftSelectCallback getCallback() {
        return null;
    }
}
