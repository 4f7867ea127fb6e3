/*
 * Hosts the two-tab subscription screen: a pull-to-refresh header with three fixed shortcut cells,
 * a pager whose tabs are drawn by a MagicIndicator navigator, a logged-out overlay, and two
 * reusable-dialog popups. Setup runs through initViews, then initData2 (header, shortcut cells,
 * pager, indicator, first ad load), then initObservers, which ties six RxBus event streams to
 * private handlers. Those handlers, the tab callbacks and jumpToTab share currentPage, so the
 * refresh request always names the visible tab. The visible and resumed flags, kept by
 * setUserVisibleHint, onPause and onResume, gate the one-time slide tip. All six subscriptions are
 * released in onDestroy.
 */
package app.fragment;

import app.common.AccountDialogs;
import app.common.CourseHelper;
import app.common.ResourceUtils;
import app.adapter.TabPagerAdapter2;
import app.contract.AdResourceContract;
import app.presenter.AdPresenter;
import app.router.WebViewHelper;
import app.user.UserSession;
import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.ScreenUtils2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.RequestOptions;

import com.google.android.material.appbar.AppBarLayout;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.entity.WebPopBean;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.base.BaseMVPHostFragment;
import com.elrelor.android.newFramework.model.bean.AdResourceBean;
import com.elrelor.android.newFramework.model.bean.SubscribeBean;
import com.elrelor.android.newFramework.ui.activity.DownloadActivity;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.newFramework.ui.activity.MyBroadcastListActivity;
import com.elrelor.android.newFramework.ui.activity.MyCollectionActivity;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.CustomSimplePagerTitleView;
import com.elrelor.android.skinviews.SkinnableImageView;
import com.elrelor.android.skinviews.SkinnableTextView;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.activity.subscribe.SubscribePreSaleActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;



import net.lucode.hackware.magicindicator.buildins.UIUtil;



import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.utils.util.gson.Gsons;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

@SuppressLint("NonConstantResourceId")
public class SubscribeFragment
    extends BaseMVPHostFragment<AdResourceContract.Presenter>
    implements AdResourceContract.View2, View.OnClickListener {

  /**
   * Set from outside together with pendingPopupJson; setUserVisibleHint shows the popup only when
   * this is true and the JSON is non-empty, then clears both.
   */
  public static boolean needShowPopup;

  /**
   * Base64-encoded WebPopBean JSON, decoded by WebViewHelper.decodeBase64Param before parsing;
   * reset to "" once consumed.
   */
  public static String pendingPopupJson;

  /**
   * Index of the selected tab, 0 or 1. The indicator's onPageSelected and jumpToTab write it, and
   * onRefreshRequested sends it with each refresh request.
   */
  public int currentPage;

  /**
   * Last value passed to setUserVisibleHint; together with resumed it gates checkSlideTip.
   */
  public boolean visible;

  public boolean resumed;

  /**
   * Set when the slide-tip dialog opens and cleared by that dialog's three click handlers, so
   * checkSlideTip does not stack a second copy.
   */
  public boolean dialogShowing;

  public CommonNavigator navigator;

  /**
   * Each Subscription below is created in initObservers and unsubscribed and nulled in onDestroy.
   */
  public Subscription refreshSubscription;

  public Subscription loginStateSubscription;

  public Subscription refreshListSubscription;

  public Subscription loginSuccessSubscription;

  public Subscription tokenErrorSubscription;

  public Subscription jumpTabSubscription;

  public View subSystemBar;

  public LinearLayout llFixTop;

  public View collectionView;

  public View broadcastView;

  public View downloadView;

  public View indicatorLayout;

  public ImageView comingSoonBtn;

  public View noLoginLayout;

  public ImageView noLoginImage;

  public View statusView;

  public SmartRefreshLayout refreshLayout;

  public AppBarLayout appBar;

  public MagicIndicator navBar;

  public ViewPager viewPager;

  public View noSubListenView;

  public RecyclerView recyclerView;

  public static SubscribeFragment newInstance() {
    return new SubscribeFragment();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_subscribe;
  }

  @Override
  public void initViews(View content) {
    // Each field is looked up once here; the later setup methods assume these lookups have already
    // run.
    super.initViews(content);
    subSystemBar = content.findViewById(R.id.sub_system_bar);
    llFixTop = content.findViewById(R.id.ll_fix_top);
    comingSoonBtn = content.findViewById(R.id.sub_coming_soon_btn);
    refreshLayout = content.findViewById(R.id.sub_refresh);
    appBar = content.findViewById(R.id.sub_appbar);
    noLoginLayout = content.findViewById(R.id.fl_no_login);
    noLoginImage = content.findViewById(R.id.iv_no_login);
    statusView = content.findViewById(R.id.subview_status);
    noSubListenView = content.findViewById(R.id.ll_no_sub_listen);
    recyclerView = content.findViewById(R.id.rv_lists);
    navBar = content.findViewById(R.id.nav_bar);
    viewPager = content.findViewById(R.id.vp_content);
    indicatorLayout = content.findViewById(R.id.ll_indicator);
  }

  @Override
  public void initData2(Bundle savedInstanceState) {
    super.initData2(savedInstanceState);
    FragmentActivity activity = getActivity();
    // A missing or destroyed host activity skips all setup, including the first ad load.
    if (activity == null || activity.isDestroyed()) return;
    MaterialHeader header = new MaterialHeader(activity);
    header.setColorSchemeColors(getResources().getColor(io.galvafen.library.R.color.colorPrimary));
    refreshLayout.setRefreshHeader(header);
    // Only pull-to-refresh is used; the refresh itself is handled by the pager's lists through the
    // event bus, not here.
    refreshLayout.setEnableLoadMore(false);
    initFixTopEntries(activity);
    TabPagerAdapter2 adapter = new TabPagerAdapter2(getChildFragmentManager());
    // A limit of 3 keeps both tab pages alive, so neither is rebuilt when the user switches tabs.
    viewPager.setOffscreenPageLimit(3);
    viewPager.setAdapter(adapter);
    // Runs after setAdapter because it binds the indicator to the pager and selects item 0, which
    // needs the adapter in place.
    initIndicator();
    presenter.loadAdResource();
  }

  @Override
  public void initObservers() {
    super.initObservers();
    // Every stream below hands its errors to RxActions.printThrowable with its own tag, so a
    // failing handler is logged and the stream ends rather than crashing the app.
    refreshLayout.setOnRefreshListener(this::onRefreshRequested);
    // Purchase events with a null payload are filtered out before onCourseBought runs.
    refreshSubscription =
        RxBus.getDefault()
            .receiveEvent(OrderEntity.class, EventConstants.EVENT_COURSE_BUY_SUCCESS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxFilter.filterNotNull())
            .doOnNext(this::onCourseBought)
            .subscribe(Actions.empty(), RxActions.printThrowable("--eventCourseBuySuccess--"));
    // This key carries both the refresh request sent by onRefreshRequested and the finish reply;
    // onRefreshFinished acts only on the reply.
    refreshListSubscription =
        RxBus.getDefault()
            .receiveEvent(String[].class, "event_refresh_list_subscribe")
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(this::onRefreshFinished)
            .subscribe(Actions.empty(), RxActions.printThrowable("event_refresh_list_subscribe"));
    loginStateSubscription =
        RxBus.getDefault()
            .receiveEvent(SubscribeBean.class, "event_login_state_subscribe")
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(this::onLoginStateChanged)
            .subscribe(Actions.empty(), RxActions.printThrowable("event_login_state_subscribe"));
    loginSuccessSubscription =
        RxBus.getDefault()
            .receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(this::onLoginSuccess)
            .subscribe(Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));
    tokenErrorSubscription =
        RxBus.getDefault()
            .receiveEvent(Object.class, EventConstants.EVENT_TOKEN_ERROR)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(this::onTokenError)
            .subscribe(Actions.empty(), RxActions.printThrowable("--subTokenErrorEvent--"));
    // The 200 ms delay gives the pager time to be ready before jumpToTab switches tabs.
    jumpTabSubscription =
        RxBus.getDefault()
            .receiveEvent(Integer.class, "event_jump_subscribe_tab")
            .subscribeOn(Schedulers.io())
            .delay(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(this::jumpToTab)
            .subscribe(Actions.empty(), RxActions.printThrowable("--subJumpSub--"));
  }

  @Override
  public void showAdResource(AdResourceBean data) {
    // Every branch below only requests a new layout of the app bar; the ad image is not bound
    // here.
    boolean logged = UserSession.isLoggedIn();
    if (data != null && logged) {
      if (TextUtils.isEmpty(data.getImage())) {
        appBar.requestLayout();
      } else {
        appBar.requestLayout();
      }
    } else {
      appBar.requestLayout();
    }
  }

  @Override
  public void showAdSkipState(boolean skip) {
    // The pre-sale button shows only while the presenter reports the skip state as true.
    if (skip) {
      comingSoonBtn.setVisibility(View.VISIBLE);
    } else {
      comingSoonBtn.setVisibility(View.GONE);
    }
  }

  @Override
  public void showAdClosed() {
    // Logs the session out and stops playback that is not free before asking the user to log in
    // again.
    UserSession.getInstance().logout();
    AppContext.getInstance().stopPlaybackIfNotFree();
    AccountDialogs.showReLoginDialog(getActivity());
  }

  /**
   * When logged in, posts ["refresh", page] on the list event bus; for example tab 1 sends
   * ["refresh", "1"]. When logged out there is nothing to reload, so the spinner is stopped at
   * once.
   */
  private void onRefreshRequested(RefreshLayout ev) {
    boolean logged = UserSession.isLoggedIn();
    if (logged) {
      String[] refreshArr = new String[] {"refresh", "" + currentPage};
      RxBus.getDefault().send(refreshArr, "event_refresh_list_subscribe");
    } else {
      refreshLayout.finishRefresh();
    }
  }

  private void onCourseBought(OrderEntity o) {
    // The ad resource is reloaded only for orders that CourseHelper.isOrderValid accepts.
    boolean valid = CourseHelper.isOrderValid("0", "", o);
    if (!valid) return;
    presenter.loadAdResource();
  }

  /**
   * Stops the spinner only for a two-element array whose first element is "finishRefresh"; this
   * fragment's own ["refresh", page] request on the same key is therefore ignored.
   */
  private void onRefreshFinished(String[] action) {
    if (action != null && action.length == 2 && TextUtils.equals("finishRefresh", action[0]))
      refreshLayout.finishRefresh();
  }

  private void onLoginStateChanged(SubscribeBean bean) {
    // A null bean or a logged-out bean shows the overlay; a logged-in bean hides it.
    if (bean != null && bean.isLogin()) noLoginLayout.setVisibility(View.GONE);
    else noLoginLayout.setVisibility(View.VISIBLE);
    if (bean != null) {
      if (bean.isLogin()) {
        noLoginLayout.setVisibility(View.GONE);
        noLoginImage.setVisibility(View.GONE);
      } else {
        noLoginLayout.setVisibility(View.VISIBLE);
        noLoginImage.setVisibility(View.VISIBLE);
        // Pads the overlay by the status-bar height and binds its empty-state image only in the
        // logged-out case.
        statusView.getLayoutParams().height = getStatusBarHeight();
        bindLoginState(bean);
      }
    } else {
      noLoginLayout.setVisibility(View.VISIBLE);
      noLoginImage.setVisibility(View.VISIBLE);
    }
  }

  /**
   * After login, refresh is enabled again and the ad resource reloaded; onTokenError reverses the
   * refresh and overlay changes.
   */
  private void onLoginSuccess(Object e) {
    refreshLayout.finishLoadMore();
    refreshLayout.setEnableRefresh(true);
    presenter.loadAdResource();
    noLoginLayout.setVisibility(View.GONE);
  }

  private void onTokenError(Object e) {
    refreshLayout.finishLoadMore();
    refreshLayout.setEnableRefresh(false);
    comingSoonBtn.setVisibility(View.GONE);
    noLoginLayout.setVisibility(View.VISIBLE);
  }

  /**
   * Clamps to the two tabs: 5 becomes 1, -3 becomes 0. Null values and a missing pager are
   * ignored.
   */
  private void jumpToTab(Integer t2) {
    if (t2 == null) return;
    if (viewPager != null) {
      currentPage = t2;
      if (currentPage < 0) {
        currentPage = 0;
      } else if (currentPage > 1) {
        currentPage = 1;
      }
      viewPager.setCurrentItem(currentPage);
    }
  }

  /**
   * Does nothing unless the bean carries a day image URL; the overlay image then spans the screen
   * width.
   */
  public final void bindLoginState(SubscribeBean bean) {
    if (bean.getEmptyImage() != null) {
      DisplayMetrics dm = getResources().getDisplayMetrics();
      ViewGroup.LayoutParams params = noLoginImage.getLayoutParams();
      params.width = dm.widthPixels;
      // Height is width divided by the bean's image scale; for example a width of 1080 px with
      // scale 2.0 gives 540 px.
      params.height = (int) (params.width / Double.valueOf(bean.getImageScale()));
      noLoginImage.setLayoutParams(params);
      if (noLoginImage instanceof SkinnableImageView)
        ((SkinnableImageView) noLoginImage)
            .setSkinEnabled(true)
            .setDayUrl(bean.getEmptyImage())
            .setNightUrl(bean.getEmptyBlackImage())
            .setLoadedUrl(
                SkinActivity.isLocalNight
                    ? bean.getEmptyBlackImage()
                    : bean.getEmptyImage());
      // Night mode loads the dark image and falls back to the day image when the dark one is
      // empty; day mode does the reverse.
      if (SkinActivity.isLocalNight) {
        String path =
            TextUtils.isEmpty(bean.getEmptyBlackImage())
                ? bean.getEmptyImage()
                : bean.getEmptyBlackImage();
        GlideHelper.displayDrawable(
            this, noLoginImage, path, new RequestOptions().dontAnimate());
      } else {
        String path =
            TextUtils.isEmpty(bean.getEmptyImage())
                ? bean.getEmptyBlackImage()
                : bean.getEmptyImage();
        GlideHelper.displayDrawable(
            this, noLoginImage, path, new RequestOptions().dontAnimate());
      }
      // Tapping the image opens the login screen, but only while the user is still logged out.
      noLoginImage.setOnClickListener(this::onNoLoginClick);
    }
  }

  @SuppressLint("InflateParams")
  public final void initFixTopEntries(FragmentActivity context) {
    // Builds the three shortcut cells (collection, broadcast list, download) from one layout and
    // adds them to llFixTop in that order.
    if (context == null || context.isDestroyed()) return;
    int dp20 = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_20);
    int dp12 = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_12);
    int dp104 = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_104);
    int font14 = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.font_14);
    // Screen width is capped at 1080 px, so cells stop growing on wider screens.
    int screenWidth = ScreenUtils2.getScreenWidth(context);
    if (screenWidth > 1080) {
      screenWidth = 1080;
    }
    // Three cells in a row; height, margin and text size scale from a 104dp-wide design.
    int cellWidth = (screenWidth - dp20 * 2 - dp12 * 2) / 3;
    // For example, with a width of 1080, dp20 = 40 and dp12 = 24, cellWidth is (1080 - 80 - 48) /
    // 3 = 317 and cellHeight is 317 * 95 / 104 = 289.
    int cellHeight = (int) (cellWidth * 1.0f * 95.0f / 104.0f);
    // marginBottom and nameSize scale 20dp and the 14-size font by cellWidth / dp104; with dp104 =
    // 208 and font14 = 28 that gives 60 px and about 42.7 px.
    int marginBottom = (int) (cellWidth * 1.0f * dp20 / dp104);
    float nameSize = cellWidth * 1.0f * font14 / dp104;
    collectionView = LayoutInflater.from(context).inflate(R.layout.item_fix_top, null);
    broadcastView = LayoutInflater.from(context).inflate(R.layout.item_fix_top, null);
    downloadView = LayoutInflater.from(context).inflate(R.layout.item_fix_top, null);
    LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(cellWidth, cellHeight);
    // Only the first two cells get an end margin, giving the two 12dp gaps counted in cellWidth.
    lp1.setMarginEnd(dp12);
    collectionView.setLayoutParams(lp1);
    llFixTop.addView(collectionView);
    ImageView iv1 = collectionView.findViewById(R.id.iv_bg);
    SkinnableTextView t1 = collectionView.findViewById(R.id.tv_name);
    if (iv1 != null) {
      if (iv1 instanceof SkinnableImageView) ((SkinnableImageView) iv1).setSkinEnabled(true);
      iv1.setImageResource(R.drawable.cab_collection1);
    }
    t1.setText("收藏");
    t1.setSeparateNightColor(true);
    t1.setTextColorByRes(R.color.color_sub_head_tab_collection_txt);
    t1.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameSize);
    ConstraintLayout.LayoutParams ctl = (ConstraintLayout.LayoutParams) t1.getLayoutParams();
    ctl.bottomMargin = marginBottom;
    t1.setLayoutParams(ctl);
    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(cellWidth, cellHeight);
    lp2.setMarginEnd(dp12);
    broadcastView.setLayoutParams(lp2);
    llFixTop.addView(broadcastView);
    ImageView iv2 = broadcastView.findViewById(R.id.iv_bg);
    SkinnableTextView t2 = broadcastView.findViewById(R.id.tv_name);
    if (iv2 != null) {
      if (iv2 instanceof SkinnableImageView) ((SkinnableImageView) iv2).setSkinEnabled(true);
      iv2.setImageResource(R.drawable.cab_broadcast);
    }
    t2.setText("播单");
    t2.setSeparateNightColor(true);
    t2.setTextColorByRes(R.color.color_sub_head_tab_broadcast_txt);
    t2.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameSize);
    ctl = (ConstraintLayout.LayoutParams) t2.getLayoutParams();
    ctl.bottomMargin = marginBottom;
    t2.setLayoutParams(ctl);
    LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(cellWidth, cellHeight);
    downloadView.setLayoutParams(lp3);
    llFixTop.addView(downloadView);
    ImageView iv3 = downloadView.findViewById(R.id.iv_bg);
    SkinnableTextView t3 = downloadView.findViewById(R.id.tv_name);
    if (iv3 != null) {
      if (iv3 instanceof SkinnableImageView) ((SkinnableImageView) iv3).setSkinEnabled(true);
      iv3.setImageResource(R.drawable.cab_down);
    }
    t3.setText("下载");
    t3.setSeparateNightColor(true);
    t3.setTextColorByRes(R.color.color_sub_head_tab_download_txt);
    t3.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameSize);
    ctl = (ConstraintLayout.LayoutParams) t3.getLayoutParams();
    ctl.bottomMargin = marginBottom;
    t3.setLayoutParams(ctl);
    // Each handler debounces, requires login, and checks that the activity is still alive before
    // starting its screen.
    collectionView.setOnClickListener(this::onCollectionClick);
    broadcastView.setOnClickListener(this::onBroadcastClick);
    downloadView.setOnClickListener(this::onDownloadClick);
  }

  /**
   * Opens the collection screen with argument 0.
   */
  private void onCollectionClick(View v) {
    if (ClickDebouncer.isFastClick()) return;
    if (isLoggedIn()) {
      Activity activity = getActivity();
      if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
      MyCollectionActivity.launchPage(activity, 0);
    }
  }

  /**
   * Opens the broadcast list screen.
   */
  private void onBroadcastClick(View v) {
    if (ClickDebouncer.isFastClick()) return;
    if (isLoggedIn()) {
      Activity activity = getActivity();
      if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
      MyBroadcastListActivity.launchPage(activity);
    }
  }

  /**
   * Opens the download screen with argument 0.
   */
  private void onDownloadClick(View v) {
    if (ClickDebouncer.isFastClick()) return;
    if (isLoggedIn()) {
      Activity activity = getActivity();
      if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
      DownloadActivity.start(activity, 0);
    }
  }

  /**
   * Sets up the two-title tab bar from MyRecNavigatorAdapter and binds it to viewPager so that
   * swipes and title taps stay in sync.
   */
  public final void initIndicator() {
    navigator = new CommonNavigator(navBar.getContext());
    navigator.setAdapter(new MyRecNavigatorAdapter());
    navBar.setNavigator(navigator);
    LinearLayout titleContainer = navigator.getTitleContainer();
    titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    // The divider is drawn only through its intrinsic width: 16dp between titles when navBar sits
    // in a live Activity, and 0 otherwise, so no gap is measured once the activity is destroyed.
    titleContainer.setDividerDrawable(
        new ColorDrawable() {
          @Override
          public int getIntrinsicWidth() {
            Context c = navBar.getContext();
            if (c == null) {
              return 0;
            }
            if (c instanceof Activity) {
              Activity a = (Activity) c;
              if (a.isDestroyed()) {
                return 0;
              } else {
                return UIUtil.dip2px(AppContext.getInstance(), 16);
              }
            } else {
              return 0;
            }
          }
        });
    net.lucode.hackware.magicindicator.ViewPagerHelper.bind(navBar, viewPager);
    // Starts on the first tab without animating.
    viewPager.setCurrentItem(0, false);
  }

  /**
   * Handles only the pre-sale button, which initListeners registers; taps are debounced and need a
   * logged-in user.
   */
  @Override
  public void onClick(View v) {
    if (ClickDebouncer.isFastClick()) return;
    if (!isLoggedIn()) return;
    int id = v.getId();
    if (id == R.id.sub_coming_soon_btn) SubscribePreSaleActivity.launch(getContext());
  }

  /**
   * Negates showLoginIfNeeded, so callers go on only when that call returns false.
   */
  public final boolean isLoggedIn() {
    return !UserSession.getInstance().showLoginIfNeeded();
  }

  @Override
  public void onDestroy() {
    // Each subscription is released only if it still exists and is live, then all six are nulled
    // before the base teardown.
    if (refreshSubscription != null && !refreshSubscription.isUnsubscribed())
      refreshSubscription.unsubscribe();
    if (loginSuccessSubscription != null && !loginSuccessSubscription.isUnsubscribed())
      loginSuccessSubscription.unsubscribe();
    if (tokenErrorSubscription != null && !tokenErrorSubscription.isUnsubscribed())
      tokenErrorSubscription.unsubscribe();
    if (jumpTabSubscription != null && !jumpTabSubscription.isUnsubscribed())
      jumpTabSubscription.unsubscribe();
    if (refreshListSubscription != null && !refreshListSubscription.isUnsubscribed())
      refreshListSubscription.unsubscribe();
    if (loginStateSubscription != null && !loginStateSubscription.isUnsubscribed())
      loginStateSubscription.unsubscribe();
    refreshSubscription = null;
    loginSuccessSubscription = null;
    tokenErrorSubscription = null;
    jumpTabSubscription = null;
    refreshListSubscription = null;
    loginStateSubscription = null;
    super.onDestroy();
  }

  @Override
  public void onPause() {
    // Cleared so that checkSlideTip does not show the tip while the fragment is paused.
    resumed = false;
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Re-syncs the tab bar with the pager's current item on return, provided the item index lies
    // inside the adapter's count (0 or 1).
    if (viewPager != null && navBar != null && navigator != null) {
      int currentItem = viewPager.getCurrentItem();
      CommonNavigatorAdapter adapter = navigator.getAdapter();
      if (adapter == null) return;
      int size = adapter.getCount();
      net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator indicator = navigator.getPagerIndicator();
      if (currentItem > -1 && currentItem <= size - 1) {
        // Failures while re-selecting the title or recoloring the indicator are printed and do not
        // stop onResume, so resumed is still set.
        try {
          navBar.onPageSelected(currentItem);
        } catch (Exception e) {
          e.printStackTrace();
        }
        if (indicator instanceof LinePagerIndicator) {
          try {
            ((LinePagerIndicator) indicator).setColors(getColorValue(R.color.color_bg_2E4E6F));
            indicator.onPageScrolled(currentItem, 0.0f, 0);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    }
    resumed = true;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      // Assumes the host is MainActivity and tells it the link for this screen whenever the
      // fragment becomes visible.
      MainActivity mainActivity = (MainActivity) getActivity();
      if (mainActivity != null) {
        mainActivity.setLinkUrl("bramevio://subscription");
      }
    }
    // Runs on any visibility change, shown or hidden. Both static fields are cleared before
    // parsing, so a bad payload is not retried; the dialog appears only if Gsons yields a bean.
    if (!TextUtils.isEmpty(pendingPopupJson) && needShowPopup) {
      needShowPopup = false;
      String decodedJson = WebViewHelper.decodeBase64Param(pendingPopupJson);
      pendingPopupJson = "";
      WebPopBean dialogBean = Gsons.fromJson(decodedJson, WebPopBean.class);
      if (dialogBean != null) {
        showWebPopDialog(dialogBean);
      }
    }
    this.visible = isVisibleToUser;
  }

  @Override
  public void complete() {}

  @Override
  public void showError() {}

  /**
   * Reuses the host activity's single ReusableDialog; it returns quietly if the activity is gone
   * or has no dialog.
   */
  public final void showWebPopDialog(WebPopBean bean) {
    BaseActivity activity = (BaseActivity) getContext();
    if (activity == null || activity.isDestroyed()) return;
    ReusableDialog dialog = activity.getReusDialog();
    if (dialog == null) return;
    View v = buildWebPopView(activity, dialog, bean);
    dialog.setContentView(v);
    dialog.showDialog();
  }

  /**
   * Fills the web popup layout from the bean and wires its three click targets.
   */
  public final View buildWebPopView(
      final Activity activity, final ReusableDialog dialog, WebPopBean bean) {
    View v = LayoutInflater.from(activity).inflate(R.layout.dialog_web_tip, null);
    String title = bean.getTitle();
    String text = bean.getText();
    String btnText = bean.getBtnText();
    final String btnUrl = bean.getBtnUrl();
    TextView tvTitle = v.findViewById(R.id.tv_title);
    TextView tvContent = v.findViewById(R.id.tv_content);
    TextView tvBtn = v.findViewById(R.id.tv_btn);
    View ivClose = v.findViewById(R.id.iv_close);
    View rlMain = v.findViewById(R.id.rl_pop_main);
    // The title starts from a fixed string resource but is hidden unless the bean supplies a
    // title, which then replaces it.
    tvTitle.setText(R.string.member_expired_renew_tip);
    if (!TextUtils.isEmpty(btnText)) {
      tvBtn.setText(bean.getBtnText());
    } else {
      // Falls back to the confirm text when the bean has no button text.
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
    // The button opens the bean's URL through handleDialogUrl; the close icon and the main area
    // only dismiss.
    tvBtn.setOnClickListener(clicked -> handleDialogUrl(btnUrl, dialog, activity, clicked));
    ivClose.setOnClickListener(clicked -> onDialogDismiss(dialog, clicked));
    rlMain.setOnClickListener(clicked -> onDialogDismissAlt(dialog, clicked));
    return v;
  }

  /**
   * Shows the slide tip only while the fragment is both visible and resumed, when either
   * preference flag is still false and no tip dialog is open.
   */
  public final void checkSlideTip() {
    if (visible && resumed) {
      boolean mSubSlideTip = AppPrefs.getInstance().getBoolean("TIP_SUB_SLIDE", false);
      boolean mSubSlideTipOld = AppPrefs.getInstance().getBoolean("TIP_SUB_SLIDE_OLD", false);
      if ((!mSubSlideTip || !mSubSlideTipOld) && !dialogShowing) {
        // Both flags are stored as true before the dialog opens, so later calls skip the tip once
        // both read back true.
        AppPrefs.getInstance().saveBoolean("TIP_SUB_SLIDE", true);
        AppPrefs.getInstance().saveBoolean("TIP_SUB_SLIDE_OLD", true);
        showUpdateDialog();
      }
    }
  }

  /**
   * Centers and reuses the host activity's dialog, and lets a touch outside close it.
   */
  public final void showUpdateDialog() {
    BaseActivity activity = (BaseActivity) getActivity();
    if (activity == null || activity.isDestroyed()) return;
    ReusableDialog dialog = activity.getReusDialog();
    if (dialog == null) return;
    dialog.setWrapContentGravity(Gravity.CENTER);
    View v = buildUpdateView(activity, dialog);
    dialog.setContentView(v);
    dialogShowing = true;
    dialog.setCancelableOnTouchOutside(true);
    dialog.showDialog();
  }

  /**
   * Builds the tip dialog view and sizes its panel from one dimension resource.
   */
  public final View buildUpdateView(final BaseActivity activity, final ReusableDialog dialog) {
    View v = LayoutInflater.from(activity).inflate(R.layout.dialog_sub_update, null);
    View popMain = v.findViewById(R.id.ll_pop_main);
    ImageView ivTip = v.findViewById(R.id.iv_tip);
    View ivClose = v.findViewById(R.id.iv_close);
    View root = v.findViewById(R.id.view_root);
    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) popMain.getLayoutParams();
    float width = popMain.getContext().getResources().getDimension(R.dimen.qb_px_305);
    lp.width = (int) width;
    // Height is the width times 1.2721312; for example a width of 305.0 gives 388 after
    // truncation.
    lp.height = (int) (width * 1.2721312f);
    popMain.setLayoutParams(lp);
    // An empty stored image URL loads "" instead, leaving the light placeholder color showing.
    String imageUrl = AppPrefs.getInstance().getString("sub_update_img");
    GlideHelper.displayDrawable(
        ivTip.getContext(),
        ivTip,
        TextUtils.isEmpty(imageUrl) ? "" : imageUrl,
        new RequestOptions()
            .dontAnimate()
            .centerCrop()
            .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
    // All three targets clear dialogShowing and dismiss, each behind the click debounce.
    ivClose.setOnClickListener(clicked -> onDialogCloseClick(dialog, clicked));
    root.setOnClickListener(clicked -> onDialogUpdateClick(dialog, clicked));
    ivTip.setOnClickListener(clicked -> onDialogImageClick(dialog, clicked));
    return v;
  }

  /**
   * Non-empty http URLs open only their decoded redirect_url parameter. Other URLs with a host and
   * a redirect_url open that target, and otherwise open the raw URL. Every path ends with the
   * dialog dismissed.
   */
  private void handleDialogUrl(
      String url, ReusableDialog dialog, Activity activity, View clicked) {
    if (!TextUtils.isEmpty(url)) {
      if (url.startsWith("http")) {
        Uri uri = Uri.parse(url);
        if (uri.getHost() != null) {
          String redirectUrl = uri.getQueryParameter("redirect_url");
          if (!TextUtils.isEmpty(redirectUrl)) {
            try {
              // If decoding fails, the still-encoded value is opened.
              redirectUrl = URLDecoder.decode(redirectUrl, "utf-8");
            } catch (UnsupportedEncodingException e) {
              e.printStackTrace();
            }
            try {
              WebViewHelper.openNativeUrl(getActivity(), redirectUrl);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
      } else {
        Uri uri = Uri.parse(url);
        if (uri.getHost() != null) {
          String redirectUrl = uri.getQueryParameter("redirect_url");
          if (!TextUtils.isEmpty(redirectUrl)) {
            try {
              redirectUrl = URLDecoder.decode(redirectUrl, "utf-8");
            } catch (UnsupportedEncodingException e) {
              e.printStackTrace();
            }
            try {
              WebViewHelper.openNativeUrl(getActivity(), redirectUrl);
            } catch (Exception e) {
              e.printStackTrace();
            }
            dialog.dismissDialog();
            return;
          }
        }
        WebViewHelper.openNativeUrl(activity, url);
      }
    }
    dialog.dismissDialog();
  }

  private void onDialogCloseClick(ReusableDialog dialog, View v) {
    if (ClickDebouncer.isFastClick()) return;
    dialogShowing = false;
    dialog.dismissDialog();
  }

  private void onDialogUpdateClick(ReusableDialog dialog, View v) {
    if (ClickDebouncer.isFastClick()) return;
    dialogShowing = false;
    dialog.dismissDialog();
  }

  private void onDialogImageClick(ReusableDialog dialog, View v) {
    if (ClickDebouncer.isFastClick()) return;
    dialogShowing = false;
    dialog.dismissDialog();
  }

  /**
   * Supplies exactly two titles and a line indicator whose callbacks keep currentPage and the line
   * color current.
   */
  private class MyRecNavigatorAdapter extends CommonNavigatorAdapter {
    @Override
    public int getCount() {
      return 2;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
      CustomSimplePagerTitleView simplePagerTitleView =
          new CustomSimplePagerTitleView(context) {
            // Titles switch between the two text colors as they are deselected and selected.
            @Override
            public void onDeselected(int index, int totalCount) {
              setTextColor(getColorValue(R.color.color_txt_A1A8AD));
            }

            @Override
            public void onSelected(int index, int totalCount) {
              setTextColor(getColorValue(R.color.color_txt_28354A));
            }
          };
      simplePagerTitleView.setPadding(horizontalPadding, 0, horizontalPadding, bottomPadding);
      simplePagerTitleView.setIncludeFontPadding(false);
      simplePagerTitleView.setText(index == 0 ? "订阅" : "播放记录");
      simplePagerTitleView.setTextSize(19);
      simplePagerTitleView.setNormalColor(getColorValue(R.color.color_txt_A1A8AD));
      simplePagerTitleView.setSelectedColor(getColorValue(R.color.color_txt_28354A));
      // Title taps go through selectItem, which is debounced and jumps without animation.
      simplePagerTitleView.setOnClickListener(clicked -> selectItem(index, clicked));
      return simplePagerTitleView;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
      LinePagerIndicator indicator =
          new LinePagerIndicator(context) {
            @Override
            public void onPageScrolled(
                int position, float positionOffset, int positionOffsetPixels) {
              // Color is set again on every scroll and selection, so the line keeps its color
              // after the skin or theme changes.
              setColors(getColorValue(R.color.color_bg_2E4E6F));
              super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
              super.onPageSelected(position);
              // Keeps currentPage equal to the shown tab for onRefreshRequested.
              currentPage = position;
              setColors(getColorValue(R.color.color_bg_2E4E6F));
            }
          };
      // A 2dp line that follows the width of the title text.
      indicator.setLineHeight(UIUtil.dip2px(context, 2));
      indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
      indicator.setColors(getColorValue(R.color.color_bg_2E4E6F));
      return indicator;
    }

    /**
     * Field initializers run when the adapter is built, before any getTitleView call reads these
     * paddings.
     */
    private final int horizontalPadding = UIUtil.dip2px(AppContext.getInstance(), 6);

    private final int bottomPadding = UIUtil.dip2px(AppContext.getInstance(), 8);

    private void selectItem(int index, View item) {
      if (ClickDebouncer.isFastClick()) return;
      viewPager.setCurrentItem(index, false);
    }
  }

  @Override
  public AdResourceContract.Presenter createPresenter() {
    return new AdPresenter();
  }

  @Override
  public void initListeners() {
    super.initListeners();
    comingSoonBtn.setOnClickListener(this);
  }

  @Override
  public void restoreState(Bundle savedInstanceState) {
    super.restoreState(savedInstanceState);
    // Sizes the top spacer to the status-bar height so content starts below the status bar.
    subSystemBar.getLayoutParams().height = getStatusBarHeight();
  }

  /**
   * Static helper that dismisses the web popup when its close icon is tapped.
   */
  public static void onDialogDismiss(ReusableDialog d, View v) {
    d.dismissDialog();
  }

  /**
   * Same as onDialogDismiss, used for taps on the popup's main area.
   */
  public static void onDialogDismissAlt(ReusableDialog d, View vi) {
    d.dismissDialog();
  }

  /**
   * Opens the login screen from the topmost activity only while the user is logged out and this
   * fragment's activity is still alive.
   */
  private void onNoLoginClick(View v) {
    Activity ctx = getActivity();
    if (ctx == null || ctx.isDestroyed()) return;
    boolean logged = UserSession.isLoggedIn();
    if (logged) return;
    LoginOrRegisterActivity.launch(AppManager.currentActivity());
  }
}
