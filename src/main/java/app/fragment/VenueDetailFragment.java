/*
 * Shows one venue's detail screen: a header with its names, cover and expandable intro, a tab
 * strip of sibling venues, a paged book list filtered by a radio group, and a small spinning
 * thumbnail that reflects the audio player. The lifecycle hooks depend on order: initViews binds
 * the views, restoreState reads venueId and uses those views, initData2 builds the adapter and
 * fires the venue and book requests, and initListeners attaches handlers to that adapter. The
 * presenter answers through showVenueBook, showBookList and showError. Player state arrives from
 * an RxBus stream and is combined with the latest play record from the repository.
 */
package app.fragment;

import app.util.ClickDebouncer;
import app.util.EventTracker;
import app.util.ScreenUtils2;
import app.util.ToastUtil;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.entity.params.ShareParams;
import com.elrelor.android.newFramework.base.BaseMVPHostFragment;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.BookBean;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.newFramework.model.bean.VenueBean;
import com.elrelor.android.newFramework.ui.activity.AudioPlayerActivity;
import com.elrelor.android.newFramework.ui.activity.VenueDetailActivity;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.CircularProgressView;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.elrelor.android.newFramework.widget.navBar.VenueAllNavBarText;
import com.elrelor.android.newFramework.widget.text.ExpandTextView;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.dialog.BookShareDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;



import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import app.ui.list.BaseRecyclerAdapter;

import io.galvafen.library.helper.AppManager;
import io.galvafen.utils.util.Strings;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import app.db.ArticleRepository;

import app.presenter.VenuePresenter2;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import app.adapter.BookAdapter2;



import app.contract.VenueBookContract;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class VenueDetailFragment extends BaseMVPHostFragment<VenueBookContract.VenueBookPresenter>
        implements VenueBookContract.VenueBookView{

    public RelativeLayout venuesSystemBar;
    public ImageView backBtn;
    public TextView topTitle;
    public ImageView shareBtn;

    public ImageView coverBg;
    public RelativeLayout ivLayout;
    public ImageView ivRound;
    public CircularProgressView progressView;
    public MagicIndicator navBar;

    public TextView titleCn;
    public TextView titleEn;
    public ExpandTextView introTv;

    public RadioGroup typeGroup;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public BookAdapter2 bookAdapter;
    public LoadingFooter footerHolder;
    public EmptyFooter emptyHolder;

    public MyStateLayout stateLayout;

    /**
     * Set by showVenueBook and null until then, which the share handler checks before building its
     * dialog.
     */
    public VenueBean venue;
    public FragmentContainerHelper indicatorHelper;
    /**
     * Index in the category list of the venue being shown; it keeps its last value when no
     * category matches venueId.
     */
    public int selectedIndex = 0;

    public String venueId;
    /**
     * Page most recently requested for the current filter; showBookList compares it with totalPage
     * to choose the footer and load-more state.
     */
    public int page = 1;
    public int totalPage = 1;
    /**
     * Filter sent with each book request: "1", "2" or "3", one per radio button; it starts at "1"
     * to agree with the default check.
     */
    public String type ="1";

    public ArticleRepository venueManager;
    /**
     * True while the rotation animation runs on ivRound, so it is started or cleared only once per
     * change.
     */
    public boolean isPlaying = false;
    /**
     * Latest play record read in updatePlayerState; null hides the thumbnail, and a tap then shows
     * a toast instead of opening the player.
     */
    public PlayerHistoryRecordBean playerHistory;

    public VenueDetailFragment() {
    }

    /**
     * 实例化
     */
    public static VenueDetailFragment newInstance(String venueId) {
        Bundle args = new Bundle();
        args.putString("venueId",venueId);
        VenueDetailFragment fragment = new VenueDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 播放器状态监听
     */
    private void onPlayerStateChanged(UpdataPlayerStateMsg event) throws Exception {
        updatePlayerState(event);
        // Progress moves only while playing and only with a non-zero total, which avoids dividing
        // by zero; e.g. current 30 of total 120 gives 30 * 100 / 120 = 25 percent.
        if(event.getState() == UpdataPlayerStateMsg.Type.Player_Playing && event.getTotalTime() != 0) {
            int progress = (int)(event.getCurrentTime() * 100 / event.getTotalTime());
            progressView.setProgress(progress);
        }
    }

    /**
     * 初始化view
     */
    @Override
    public void initViews(View view) {
        super.initViews(view);
        venuesSystemBar = (RelativeLayout) view.findViewById(R.id.venues_system_bar);
        backBtn = (ImageView) view.findViewById(R.id.venue_back_btn);
        topTitle = (TextView) view.findViewById(R.id.venue_top_title);
        shareBtn = (ImageView) view.findViewById(R.id.venue_share_btn);

        ivLayout = (RelativeLayout) view.findViewById(R.id.iv_layout);
        ivRound = (ImageView) view.findViewById(R.id.iv_round);
        progressView = (CircularProgressView) view.findViewById(R.id.iv_progress);
        stateLayout = (MyStateLayout)view.findViewById(R.id.venue_state_layout);
        navBar = (MagicIndicator) view.findViewById(R.id.venues_nav_bar);

        coverBg = (ImageView) view.findViewById(R.id.venue_cover_bg);
        titleCn = (TextView) view.findViewById(R.id.venue_title_cn);
        titleEn = (TextView) view.findViewById(R.id.venue_title_en);
        introTv = (ExpandTextView) view.findViewById(R.id.venue_intro_tv);

        typeGroup = (RadioGroup) view.findViewById(R.id.venue_detail_rg);

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.venue_detail_refresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.venue_detail_rv);
    }

    /**
     * 初始化data
     */
    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        // Both requests go out together; venueId must already have been read by restoreState.
        presenter.requestVenue(venueId);
        //默认选中上新
        typeGroup.check(R.id.venue_new_rb);
        // type is set alongside the radio check, so the default filter holds even if no
        // checked-change listener runs.
        type = "1";

        //下拉刷新
        MaterialHeader header = new MaterialHeader(getContext());
        header.setColorSchemeColors(getResources().getColor(io.galvafen.library.R.color.colorPrimary));
        refreshLayout.setRefreshHeader(header);
        //上拉加载
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        bookAdapter = new BookAdapter2();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(bookAdapter);

        // The loading state stays until showBookList switches to content or showError to the error
        // view.
        stateLayout.showLoading();
        presenter.requestVenueBook(venueId,type,page);
    }

    /**
     * 加载Venue
     */
    @Override
    public void showVenueBook(VenueBean venue, List<VenueBean> categoryList) {
        // Kept for the share handler, which takes the share text, icon and link from it.
        this.venue = venue;

        setupNavigator(categoryList);
        topTitle.setText(venue.getVenueNameCN());
        titleCn.setText(venue.getVenueNameCN());
        titleEn.setText(venue.getVenueNameEN());

        GlideHelper.displayDrawable(getContext(), coverBg, venue.getBgImg(),
                new RequestOptions().dontAnimate().centerCrop().placeholder(app.common.ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
        introTv.setCloseText(venue.getContent());
    }

    @Override
    public void initObservers() {
        super.initObservers();
        // Player messages are observed on the main thread because the handler changes views; the
        // subscription is passed to addDisposable.
        addDisposable(RxBus.getInstance().toObservable(1, UpdataPlayerStateMsg.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> onPlayerStateChanged(event)));
    }

    /**
     * Shows or hides the player thumbnail from the latest stored play record, then starts or stops
     * its rotation. Only a Player_Playing event starts it; any other event, or null, stops it.
     * isPlaying makes each change happen once, so repeated Playing messages do not restart the
     * animation.
     */
    public final void updatePlayerState(UpdataPlayerStateMsg event) {
        playerHistory = venueManager.findLatestPlayerHistory();
        if(playerHistory != null) {
            ivLayout.setVisibility(View.VISIBLE);
            ivRound.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.VISIBLE);
            GlideHelper.displayDrawable(this,ivRound,playerHistory.getSmallBgImg(),new RequestOptions()
                    .dontAnimate().centerCrop().circleCrop().placeholder(R.color.color_bg_EDEDED));
            if(event != null && event.getState() == UpdataPlayerStateMsg.Type.Player_Playing){
                if (isPlaying) {
                    return;
                }
                isPlaying = true;
                //旋转动画
                Animation anim = AnimationUtils.loadAnimation(getActivity(),R.anim.rotate_round_image);
                anim.setInterpolator(new LinearInterpolator());
                ivRound.startAnimation(anim);
            } else {
                if (!isPlaying) {
                    return;
                }
                isPlaying = false;
                ivRound.clearAnimation();
            }
        }else {
            // With no stored record, the thumbnail row and progress ring are hidden and any
            // rotation is cleared.
            ivLayout.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            ivRound.clearAnimation();
            ivRound.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 配置类别
     */
    public final void setupNavigator(final List<VenueBean> categoryList) {
        String[] data = new String[categoryList.size()];
        for (int i = 0;i < categoryList.size();i++){
            VenueBean category = categoryList.get(i);
            data[i] = category.getVenueNameCN();
            // Finds where the current venue sits in the strip; e.g. ids [10, 12, 15] with venueId
            // 12 give selectedIndex 1.
            if(venueId.equals(category.getVenueId())) {
                selectedIndex = i;
            }
        }

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categoryList.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
                // Each title gets its own click handler, which opens another venue screen rather
                // than switching a page in place.
                VenueAllNavBarText navBarText = new VenueAllNavBarText(getContext());
                navBarText.setText(categoryList.get(index).getVenueNameCN());
                //点击
                navBarText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String venueId = categoryList.get(index).getVenueId();
                        // Opens a new detail screen for the tapped venue, then logs the switch and
                        // posts the same close message the back button sends.
                        VenueDetailActivity.startVenueDetail(getContext(), venueId, "list");
                        getActivity().overridePendingTransition(R.anim.slide_fade_in,R.anim.slide_fade_out);

                        EventTracker.getInstance().trackNamedEvent("VenueIntSwitch","VenID",venueId);
                        io.galvafen.library.rx.bus.RxBus.getDefault().send("close", "event_venue_detail_change");
                    }
                });
                return navBarText;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is 2dp tall and as wide as its title text.
                indicator.setLineHeight(UIUtil.dip2px(context,2.0));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(app.common.ResourceUtils.getColor(R.color.color_bg_28354A));
                return indicator;
            }
        });
        navBar.setNavigator(commonNavigator);

        // No ViewPager drives the strip, so the helper moves the indicator to selectedIndex
        // directly.
        indicatorHelper = new FragmentContainerHelper(navBar);
        indicatorHelper.handlePageSelected(selectedIndex);
    }

    /**
     * 展示book列表
     */
    @Override
    public void showBookList(List<BookBean> books, int totalPage) {
        // The count is stored first so the load-more listener sees it on its next call.
        this.totalPage = totalPage;
        // An empty first page clears the list, drops any end footer, shows the empty view as a
        // header and turns load-more off.
        if(page == 1 && books.size() == 0) {
            bookAdapter.clearItems();
            if(footerHolder != null){
                bookAdapter.removeFooter(footerHolder);
            }
            if(emptyHolder == null){
                emptyHolder = new EmptyFooter();
            }
            bookAdapter.replaceHeader(emptyHolder);
            refreshLayout.setEnableLoadMore(false);
        }else {
            // Otherwise the empty header is removed before the new items go in.
            if(emptyHolder != null) {
                bookAdapter.removeHeader(emptyHolder);
            }
            bookAdapter.replaceItems(books);

            // On the last page, e.g. page 3 of 3, the end footer is shown and load-more is
            // disabled; on earlier pages the footer is removed and load-more enabled. Each holder
            // is created once and reused, so replace and remove always get the same instance.
            if (page == totalPage) {
                if(footerHolder == null){
                    footerHolder = new LoadingFooter();
                }
                bookAdapter.replaceFooter(footerHolder);
                refreshLayout.setEnableLoadMore(false);
            }else {
                if(footerHolder != null){
                    bookAdapter.removeFooter(footerHolder);
                }
                refreshLayout.setEnableLoadMore(true);

            }
        }
        // The content state and both indicators are finished on every path.
        stateLayout.showContent();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void showError() {
        stateLayout.showError();
    }

    @Override
    public void complete() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset so the next Player_Playing event starts the rotation again; with a null event the
        // call only refreshes the thumbnail from the stored record, because it returns early while
        // isPlaying is false.
        isPlaying = false;
        updatePlayerState(null);
    }

    /**
     * 初始化listener
     */
    @Override
    public void initListeners() {
        super.initListeners();
        //返回
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only posts the close message under the venue-change tag and logs the event.
                io.galvafen.library.rx.bus.RxBus.getDefault().send("close", "event_venue_detail_change");
                EventTracker.getInstance().trackSimpleEvent("VenueIntBack");
            }
        });
        //分享
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped, and nothing is shared before showVenueBook has
                // set venue.
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                if (venue == null) {
                    return;
                }

                String title = "示例App剧场";
                // Venue "0" keeps the bare title; any other id appends the venue's Chinese name
                // after a dash.
                if (!venueId.equals("0")) {
                    title = title + "-" + venue.getVenueNameCN();
                }
                BookShareDialog dialog = new BookShareDialog(getContext(), new ShareParams()
                        .setSource("VenueDetail")
                        .setComefrom("分享内容")
                        .setTitle(title)
                        .setSubject(venue.getShareDesc())
                        .setShareImg(venue.getVenueIcon())
                        .setShareUrl(venue.getShareUrl())
                        .setImage(false), true, false);
                dialog.show(true);
                EventTracker.getInstance().trackNamedEvent("VenueIntShare","VenID",venueId);
            }
        });
        //简介
        introTv.setOnClickListener(view -> onIntroClick(view));
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Re-checking the current filter returns early. A new filter updates type, logs
                // the change, and falls through to reload from page 1. An id matching none of the
                // three buttons also reloads, with type unchanged.
                if (checkedId == R.id.venue_new_rb) {
                    if(type.equals("1")) {
                        return;
                    }
                    type = "1";
                    EventTracker.getInstance().trackNamedEvent("VenueIntConType", "Type", "上新");
                } else if (checkedId == R.id.venue_hot_rb) {
                    if(type.equals("2")) {
                        return;
                    }
                    type = "2";
                    EventTracker.getInstance().trackNamedEvent("VenueIntConType", "Type", "热门");
                } else if (checkedId == R.id.venue_free_rb) {
                    if(type.equals("3")) {
                        return;
                    }
                    type = "3";
                    EventTracker.getInstance().trackNamedEvent("VenueIntConType", "Type", "免费");
                }
                page = 1;
                presenter.requestVenueBook(venueId,type,page);
            }
        });

        bookAdapter.setItemClickListener(new BaseRecyclerAdapter.AdapterItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Presell books, marked "1", show a toast and do not open.
                BookBean book = bookAdapter.getItem(position);
                if (Strings.isEquals("1", book.getIsPresell())) {
                    ToastUtil.showToastReusing("内容即将上线");
                    return;
                }
                ClassBookActivity.startWithSource(getContext(), book.getContentId(),"搜索课程书");
                EventTracker.getInstance().trackVenueIntCon(book.getContentId(),venueId);
            }
        });

        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh restarts the current filter from page 1.
                page = 1;
                presenter.requestVenueBook(venueId,type,page);
            }
        });

        //加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Requests the next page while one remains. Past the last page it stops the
                // indicator and turns load-more off, since no response will arrive to do so.
                if(page < totalPage) {
                    page++;
                    presenter.requestVenueBook(venueId,type,page);
                }else {
                    refreshlayout.finishLoadMore();
                    refreshLayout.setEnableLoadMore(false);
                }
            }
        });

        ivLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the thumbnail drops rapid repeats and needs a stored play record. It
                // starts the player from the app's current activity, then applies the slide-up
                // transition to this fragment's activity.
                if (ClickDebouncer.isFastClick()) {
                    return;
                }

                if (playerHistory == null) {
                    ToastUtil.showToast("请先选择一本");
                    return;
                }

                Activity activity = AppManager.currentActivity();
                if (activity == null) {
                    return;
                }
                AudioPlayerActivity.startAudioPlayer(activity);
                getActivity().overridePendingTransition(R.anim.slide_bottom_in,R.anim.slide_current);
            }
        });
    }

    /**
     * 状态恢复
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // Uses views bound in initViews, so initViews must run first; the bar is sized to the
        // status bar height.
        venuesSystemBar.getLayoutParams().height = getStatusBarHeight();
        Bundle bundle = getArguments();
        // venueId comes from the arguments set in newInstance and is used by every request and
        // tracked event in this class.
        venueId = bundle.getString("venueId");
        venueManager = ArticleRepository.getInstance();
        EventTracker.getInstance().trackNamedEvent("VenueIntBrowse","VenID",venueId);

        // Gives the intro view the screen width minus 40dp; e.g. a 1080px screen at 3x density
        // gets 1080 - 120 = 960px.
        introTv.setLayoutWidth(ScreenUtils2.getScreenWidth(getContext()) - ScreenUtils2.dpToPxInt(40));
    }

    /**
     * 获取layout的ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_venue_detail_list;
    }

    @Override
    public VenueBookContract.VenueBookPresenter createPresenter() {
        return new VenuePresenter2();
    }

    /**
     * 收起展开简介
     */
    private void onIntroClick(View view) {
        introTv.toggle();
    }

    /**
     * Fixed footer shown after the last page of books.
     */
    public class LoadingFooter implements BaseRecyclerAdapter.FixedView {

        @Override
        public View create(ViewGroup parent) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_home_footer, parent, false);
        }

        @Override
        public void bind(View view) {

        }
    }
    /**
     * Fixed view shown as a header, not a footer, when the first page of books is empty.
     */
    public class EmptyFooter implements BaseRecyclerAdapter.FixedView {

        @Override
        public View create(ViewGroup parent) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_venue_empty, parent, false);
        }

        @Override
        public void bind(View view) {

        }
    }
}
