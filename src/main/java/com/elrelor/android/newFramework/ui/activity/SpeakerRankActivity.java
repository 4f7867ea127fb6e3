/*
 * Shows a paged ranking of speakers loaded through a presenter, under a collapsing header whose
 * status and title bars fade in as the page scrolls, plus a round cover image that reflects the
 * latest player history. initViews looks up the views that initData, initWidget, initClick and
 * processLogic use, so it must run before them. initWidget requests page 1, and the presenter
 * answers with showSpeakerRank or showError. The page and totalPages fields are shared between the
 * refresh and load-more listeners and showSpeakerRank, and authors collects the results across
 * pages. The rotating flag decides whether updatePlayerState starts or stops the cover rotation,
 * and onResume resets it.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.contract.AuthorContract;
import app.adapter.AuthorDelegate;
import app.db.ArticleRepository;
import com.gyf.immersionbar.ImmersionBar;
import app.presenter.RankSpeakerPresenter;
import app.ui.list.BaseRecyclerAdapter;
import app.util.EventTracker;
import app.util.ScreenUtils2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.google.android.material.appbar.AppBarLayout;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.AuthorBean;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.newFramework.model.bean.RankSpeakerBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.CircularProgressView;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.galvafen.library.ui.activity.SkinActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter built by bindPresenter is reached through mPresenter, and this activity is its
 * SpeakerRankView.
 */
public class SpeakerRankActivity extends BaseMVPActivity<AuthorContract.Presenter> implements AuthorContract.SpeakerRankView {

    public View systemBar;
    public AppBarLayout appBar;
    public View titleBar;
    public TextView titleView;
    public ImageView backButton;
    public ImageView shareButton;
    public ImageView headImage;
    public RelativeLayout coverLayout;
    public ImageView roundImage;
    public CircularProgressView progressView;

    /**
     * The rotation listener in updatePlayerState sets this true on start and repeat and false on
     * end.
     */
    public boolean animRunning;
    /**
     * This is true while updatePlayerState treats the cover rotation as started, so repeated
     * playing messages do not restart the animation.
     */
    public boolean rotating = false;
    public Animation rotateAnimation;
    public PlayerHistoryRecordBean playerRecord;
    public ArticleRepository playerManager;

    public MyStateLayout stateLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TextView rankTitle;
    public TextView rankSubTitle;

    public AuthorDelegate adapter;
    /**
     * This is the 1-based page most recently requested; showSpeakerRank compares it with
     * totalPages to decide between clearing the list, adding the footer and allowing load-more.
     */
    public int page = 1;
    public int totalPages = 1;
    /**
     * Authors from every page loaded so far; it is cleared only when a page 1 response arrives.
     */
    public List<AuthorBean> authors = new ArrayList<>();
    /**
     * Both providers are created lazily on first need and reused, so adding and removing them
     * always passes the same instance to the adapter.
     */
    public FooterProvider footerProvider;
    public EmptyStateProvider emptyProvider;

    @Override
    public int getLayoutId() {
        return R.layout.activity_speaker_rank;
    }

    @Override
    public AuthorContract.Presenter bindPresenter() {
        return new RankSpeakerPresenter();
    }

    /**
     * Only the page number is reset here; the old authors stay on screen until the page 1 response
     * clears them.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;// 更改page为1
        mPresenter.loadSpeakers(page);
    }

    private void onLoadMore(RefreshLayout refreshlayout) {
        // The page is incremented before the request, so showSpeakerRank sees the new page number.
        // For example, with page 2 of 3 this asks for page 3; once page equals totalPages,
        // load-more is ended and disabled instead.
        if (page < totalPages) {
            mPresenter.loadSpeakers(++page);
        } else {
            refreshlayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * The title extra is shown at once and is then replaced by the title from the loaded data.
     */
    public static void start(Context context, String title) {
        Intent intent = new Intent(context, SpeakerRankActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void initClick() {
        super.initClick();
        backButton.setOnClickListener(v -> finish());
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        stateLayout.setOnReloadingListener(new MyStateLayout.OnReloadListener() {
            @Override
            public void onReload() {
                // A reload asks again for the current page, which is the page that last failed.
                if (null != stateLayout && !isDestroyed()) {
                    mPresenter.loadSpeakers(page);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        // The spacer view is sized to the status bar height so the header content starts below it.
        systemBar.getLayoutParams().height = getStatusBarHeight();
        playerManager = ArticleRepository.getInstance();
        EventTracker.getInstance().trackSimpleEvent("SpkList");

        String title = getIntent().getStringExtra("title");
        // A missing or empty extra gives an empty title.
        titleView.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    @Override
    public void initViews() {
        super.initViews();
        systemBar = findViewById(R.id.rank_system_bar);
        appBar = findViewById(R.id.appbar);
        titleBar = findViewById(R.id.rank_titlle_bar);
        titleView = findViewById(R.id.title);
        backButton = findViewById(R.id.rank_back_btn);
        shareButton = findViewById(R.id.rank_share_btn);
        headImage = findViewById(R.id.iv_head);
        coverLayout = findViewById(R.id.iv_layout);
        roundImage = findViewById(R.id.iv_round);
        progressView = findViewById(R.id.iv_progress);
        stateLayout = findViewById(R.id.rank_state_layout);
        refreshLayout = findViewById(R.id.rank_detail_refresh);
        recyclerView = findViewById(R.id.rank_detail_rv);
        rankTitle = findViewById(R.id.tv_rank_title);
        rankSubTitle = findViewById(R.id.tv_rank_subTitle);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        MaterialHeader header = new MaterialHeader(this);
        header.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Load-more stays off until a response shows that more pages exist.
        refreshLayout.setEnableLoadMore(false);
        // The pull-down header is moved below the status bar.
        refreshLayout.setHeaderInsetStartPx(getStatusBarHeight());

        adapter = new AuthorDelegate();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The loading state stays until showSpeakerRank or showError replaces it.
        stateLayout.showLoading();
        mPresenter.loadSpeakers(page);
    }

    @Override
    public void showSpeakerRank(RankSpeakerBean bean, int totalPage) {
        RankSpeakerBean.Data data = bean.getData();
        titleView.setText(data.getTitle());
        rankTitle.setText(data.getTitle());
        rankSubTitle.setText(data.getSubTitle());
        titleView.setText(data.getTitle());
        GlideHelper.displayDrawable(this, headImage, data.getBgImg(), new RequestOptions().dontAnimate().centerCrop());
        // A page 1 response starts the list over, both after a pull-to-refresh and on the first
        // load.
        if (page == 1) {
            authors.clear();
        }
        totalPages = totalPage;

        authors.addAll(data.getData());
        // An empty first page clears the items and the footer and shows the empty-state view as a
        // header instead.
        if (page == 1 && authors.size() == 0) {
            adapter.clearItems();
            if (footerProvider != null) adapter.removeFooter(footerProvider);
            if (emptyProvider == null) {
                emptyProvider = new EmptyStateProvider();
            }
            adapter.replaceHeader(emptyProvider);
            refreshLayout.setEnableLoadMore(false);
        } else {
            // Non-empty results remove any empty header and then hand the whole accumulated list
            // to the adapter.
            if (emptyProvider != null) adapter.removeHeader(emptyProvider);
            adapter.replaceItems(authors);

            // On the last page the footer marks the end and load-more is disabled. For example,
            // with totalPage 3 and page 3 the footer is shown; with page 2 it is removed and
            // load-more is enabled.
            if (page == totalPages) {
                if (footerProvider == null) {
                    footerProvider = new FooterProvider();
                }
                adapter.replaceFooter(footerProvider);
                refreshLayout.setEnableLoadMore(false);
            } else {
                if (footerProvider != null) adapter.removeFooter(footerProvider);
                refreshLayout.setEnableLoadMore(true);
            }
        }
        // Both refresh indicators are finished here whichever branch ran, so neither one keeps
        // spinning.
        stateLayout.showContent();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }


    @Override
    public void showError() {
        stateLayout.showError();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void complete() {
    }

    /**
     * The footer view is inflated from item_home_footer and needs no binding. It is added only
     * when the last page has been loaded.
     */
    public class FooterProvider implements BaseRecyclerAdapter.FixedView {

        @Override
        public View create(ViewGroup parent) {
            return LayoutInflater.from(SpeakerRankActivity.this).inflate(R.layout.item_home_footer, parent, false);
        }

        @Override
        public void bind(View view) {

        }
    }

    /**
     * The empty-state view is used as a header only while page 1 returned no authors.
     */
    public class EmptyStateProvider implements BaseRecyclerAdapter.FixedView {

        @Override
        public View create(ViewGroup parent) {
            return LayoutInflater.from(SpeakerRankActivity.this).inflate(R.layout.item_center_empty, parent, false);
        }

        @Override
        public void bind(View view) {

        }
    }


    /**
     * This stops the cover rotation, detaches its listener and drops the animation reference. An
     * exception during cancel is only printed and does not stop the rest of the teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (roundImage != null) {
            roundImage.clearAnimation();
        }

        if (rotateAnimation != null) {
            try {
                rotateAnimation.cancel();
                rotateAnimation.setAnimationListener(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        rotateAnimation = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting the flag lets the next playing message start the rotation again instead of
        // returning early.
        rotating = false;
    }

    /**
     * The cover block follows the latest player history record. With no record the block is
     * hidden. With a record, a Player_Playing message starts the rotation once, and any other
     * state, including a null message, stops it if it was started.
     */
    public final void updatePlayerState(UpdataPlayerStateMsg msg) {

        playerRecord = playerManager.findLatestPlayerHistory();
        if (playerRecord != null) {
            coverLayout.setVisibility(View.VISIBLE);
            roundImage.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.VISIBLE);
            GlideHelper.displayDrawable(this, roundImage, playerRecord.getSmallBgImg(), new RequestOptions().dontAnimate().centerCrop().circleCrop());
            if (msg != null && msg.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {
                // Returning here keeps a second playing message from starting another animation on
                // top of the running one.
                if (rotating) return;
                rotating = true;

                // The linear interpolator gives the rotation a constant speed.
                rotateAnimation = AnimationUtils.loadAnimation(AppContext.getAppContext(), R.anim.rotate_round_image);
                LinearInterpolator interpolator = new LinearInterpolator();
                rotateAnimation.setInterpolator(interpolator);
                roundImage.startAnimation(rotateAnimation);

                rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        animRunning = true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        animRunning = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                        animRunning = true;
                    }
                });
            } else {
                // There is nothing to stop unless a rotation was started.
                if (!rotating) return;
                rotating = false;
                roundImage.clearAnimation();
            }
        } else {
            coverLayout.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);

            roundImage.clearAnimation();
            // INVISIBLE hides the round image but keeps its space, while the other two views are
            // set to GONE.
            roundImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // The listener maps how far the app bar has collapsed onto the opacity of the status and
        // title bars.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Up to 85 dp of collapse the bars fade in; beyond that they stay opaque. For
                // example, if maxOffset were 200 px and verticalOffset were -50, fraction would be
                // 0.25 and alpha 63.
                int maxOffset = ScreenUtils2.dpToPxInt(85);// 用这个作为最大，超过了不在变化
                int absVerticalOffset = Math.abs(verticalOffset);// 绝对值

                // The callback can arrive after the bar views are gone, so it returns early.
                if (null == systemBar || null == titleBar) return;

                // Both backgrounds are reset to white and then given a new alpha. mutate lets that
                // alpha change apply only to these views' drawables.
                systemBar.setBackgroundColor(getResources().getColor(R.color.color_bg_FFFFFF));
                titleBar.setBackgroundColor(getResources().getColor(R.color.color_bg_FFFFFF));
                Drawable systemBg = systemBar.getBackground();
                Drawable titlBg = titleBar.getBackground();
                // While partly collapsed, the bars are translucent, the title is hidden, the back
                // arrow is white unless night mode is on, and the status bar text stays light.
                if (absVerticalOffset <= maxOffset) {
                    float fraction = (float) absVerticalOffset / (float) maxOffset;

                    if (systemBg != null) systemBg.mutate().setAlpha((int) (fraction * 255));
                    if (titlBg != null) titlBg.mutate().setAlpha((int) (fraction * 255));

                    backButton.setImageResource(!SkinActivity.isLocalNight ? R.drawable.ic_left_arrow_white : R.drawable.ic_left_arrow_black);
                    titleView.setVisibility(View.GONE);
                    changeStatusBarTextColor(false);
                } else {
                    if (systemBg != null) systemBg.mutate().setAlpha(255);
                    if (titlBg != null) titlBg.mutate().setAlpha(255);
                    backButton.setImageResource(R.drawable.ic_left_arrow_black);
                    titleView.setVisibility(View.VISIBLE);
                    changeStatusBarTextColor(true);
                }
            }
        });
    }
}
