/*
 * Shows one ranking list: the list type and title come from the launching Intent, the presenter
 * loads the ranking, and the result fills a collapsing header and a RecyclerView. The init hooks
 * share the view fields, so initViews must bind them before initData, initWidget, initClick and
 * processLogic use them. Each load result arrives through showRankPart or showError, and both end
 * any pull-to-refresh in progress. A small round cover reflects the latest playback history record
 * and spins while playing messages arrive.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.util.ScreenUtils2;
import app.util.EventTracker;

import android.annotation.SuppressLint;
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
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.newFramework.model.bean.RankPartBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.CircularProgressView;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.ui.list.BaseRecyclerAdapter;

import io.galvafen.library.ui.activity.SkinActivity;

import java.util.List;

import app.db.ArticleRepository;

import app.presenter.PlayListPresenter;

import app.contract.RankContract;

import app.adapter.RankPartDelegate;

import com.gyf.immersionbar.ImmersionBar;

@SuppressLint("NonConstantResourceId")
public class ArticleRankActivity extends BaseMVPActivity<RankContract.Presenter> implements RankContract.View {

    /**
     * Holds the ranking items plus one empty-state header or one footer, never both at once after
     * showRankPart.
     */
    public RankPartDelegate rankAdapter;
    public RecyclerView recyclerView;
    //状态布局
    public MyStateLayout stateLayout;
    public SmartRefreshLayout refreshLayout;
    public PlayerHistoryRecordBean playerRecord;
    public ArticleRepository playerManager;
    public ImageView headImage;
    public ImageView shareButton;
    public ImageView backButton;
    public TextView rankTitle;
    public TextView rankSubTitle;
    public AppBarLayout appBar;
    public View titleBar;
    public View systemBarView;
    public TextView titleText;
    public String listType;
    public EmptyStateProvider emptyProvider;
    public FooterStateProvider footerProvider;
    public RelativeLayout imageLayout;
    public ImageView roundImage;
    public Animation rotateAnimation;
    /**
     * Set by the rotation listener: true from start or repeat until the animation ends.
     */
    public boolean animating;
    /**
     * True once updatePlayerState has started a rotation and before it clears it, so repeated
     * playing messages do not restart the spin; onResume resets it to false.
     */
    public boolean rotationRunning = false;
    public CircularProgressView progressView;

    /**
     * The extras "listType" and "title" are read back under the same keys in initData.
     */
    public static void startRankActivity(Context context, String listType, String title) {
        Intent intent = new Intent(context, ArticleRankActivity.class);
        intent.putExtra("listType", listType);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Reads the newest history record on each call, so playerManager must already be assigned in
     * initData. The cover image is reloaded on every call that finds a record, even when the
     * rotation state does not change.
     */
    public final void updatePlayerState(UpdataPlayerStateMsg msg) {
        playerRecord = playerManager.findLatestPlayerHistory();
        if (playerRecord != null) {
            imageLayout.setVisibility(View.VISIBLE);
            roundImage.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.VISIBLE);
            GlideHelper.displayDrawable(this, roundImage, playerRecord.getSmallBgImg(), new RequestOptions().dontAnimate().centerCrop().circleCrop());
            // Only a Player_Playing message starts the spin; a null message or any other state
            // takes the stop branch. Example: two playing messages in a row start the animation
            // once, and the second call returns here after reloading the image.
            if (msg != null && msg.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {
                if (rotationRunning) {
                    return;
                }
                rotationRunning = true;
                rotateAnimation = AnimationUtils.loadAnimation(AppContext.getAppContext(), R.anim.rotate_round_image);
                LinearInterpolator lin = new LinearInterpolator();
                rotateAnimation.setInterpolator(lin);
                roundImage.startAnimation(rotateAnimation);
                rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        animating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        animating = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                        animating = true;
                    }
                });
            } else {
                // A non-playing message only clears the animation when a rotation is running.
                if (!rotationRunning && roundImage.getAnimation() == null) {
                    return;
                }
                rotationRunning = false;
                roundImage.clearAnimation();
            }
        } else {
            // Without any history record the cover and progress are hidden and the spin is
            // stopped; the round image stays INVISIBLE rather than GONE.
            imageLayout.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            rotationRunning = false;
            roundImage.clearAnimation();
            roundImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initClick() {
        super.initClick();
        backButton.setOnClickListener((view) -> {
            finish();
        });
        refreshLayout.setOnRefreshListener((layout) -> {
            reloadRank(layout);
        });
        stateLayout.setOnReloadingListener(new MyStateLayout.OnReloadListener() {
            @Override
            public void onReload() {
                // Skips a retry that arrives after the activity is gone.
                if (stateLayout == null || isDestroyed()) {
                    return;
                }
                ((RankContract.Presenter) mPresenter).loadRankPart();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        // Sizes the spacer view to the status bar so the header content starts below it.
        systemBarView.getLayoutParams().height = getStatusBarHeight();
        playerManager = ArticleRepository.getInstance();
        // This local shadows the field of the same name, so here the list type is used only for
        // the exposure event.
        String listType = getIntent().getStringExtra("listType");
        EventTracker.getInstance().trackHotListExposure(listType);
        String title = getIntent().getStringExtra("title");
        // A null or empty title shows as an empty string until showRankPart sets the loaded title.
        titleText.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    @Override
    public void initViews() {
        super.initViews();
        systemBarView = findViewById(R.id.rank_system_bar);
        appBar = findViewById(R.id.appbar);
        titleBar = findViewById(R.id.rank_titlle_bar);
        titleText = findViewById(R.id.title);
        backButton = findViewById(R.id.rank_back_btn);
        shareButton = findViewById(R.id.rank_share_btn);
        headImage = findViewById(R.id.iv_head);
        imageLayout = findViewById(R.id.iv_layout);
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
        header.setColorSchemeColors(this.getResources().getColor(R.color.colorPrimary));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // The ranking loads as one page, so only pull-to-refresh is offered.
        refreshLayout.setEnableLoadMore(false);
        // Moves the refresh spinner below the status bar, which the layout draws over.
        refreshLayout.setHeaderInsetStartPx(getStatusBarHeight());
        rankAdapter = new RankPartDelegate();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(rankAdapter);
        // The loading state stays until showRankPart shows content or showError shows the error
        // view.
        stateLayout.showLoading();
        mPresenter.loadRankPart();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_rank;
    }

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
            rotateAnimation = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the next playing message start a fresh rotation after the screen returns.
        rotationRunning = false;
    }

    @Override
    public void processLogic() {
        super.processLogic();
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @SuppressLint("SuspiciousIndentation")
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fades the toolbar in across the first 85dp of collapse. Example with 85dp =
                // 255px: an offset of -51 gives scale 0.2 and alpha 51; past 255px both bars are
                // opaque, the title shows, the arrow turns black and the status bar text is
                // switched.
                int height = ScreenUtils2.dpToPxInt(85);
                int scrollY = Math.abs(verticalOffset);
                if (systemBarView != null && titleBar != null) {
                    // mutate() gives each background its own state, so setting the alpha does not
                    // change other drawables that share it.
                    systemBarView.setBackgroundColor(getResources().getColor(R.color.color_bg_FFFFFF));
                    titleBar.setBackgroundColor(getResources().getColor(R.color.color_bg_FFFFFF));
                    Drawable mDrawable = systemBarView.getBackground();
                    Drawable mDrawable2 = titleBar.getBackground();

                    if (scrollY <= height) {
                        float scale = (float) scrollY / height;
                        float alpha = 255 * scale;
                        if (mDrawable != null) {
                            mDrawable.mutate().setAlpha((int) alpha);
                        }
                        if (mDrawable2 != null) {
                            mDrawable2.mutate().setAlpha((int) alpha);
                        }
                        // While the bar is still see-through, the arrow is white in day mode and
                        // black in night mode.
                        backButton.setImageResource(!SkinActivity.isLocalNight ? R.drawable.ic_left_arrow_white : R.drawable.ic_left_arrow_black);
                        titleText.setVisibility(View.GONE);
                        changeStatusBarTextColor(false);
                    } else {
                        if (mDrawable != null) {
                            mDrawable.mutate().setAlpha(255);
                        }
                        if (mDrawable2 != null) {
                            mDrawable2.mutate().setAlpha(255);
                        }
                        backButton.setImageResource(R.drawable.ic_left_arrow_black);
                        titleText.setVisibility(View.VISIBLE);
                        changeStatusBarTextColor(true);
                    }
                }
            }
        });
    }

    @Override
    public void showRankPart(RankPartBean result) {
        // Assumes the response carries a non-null data block.
        RankPartBean.Data data = result.getData();
        rankTitle.setText(data.getTitle());
        rankSubTitle.setText(data.getSubTitle());
        titleText.setText(data.getTitle());
        GlideHelper.displayDrawable(this, headImage, data.getBgImg(), new RequestOptions().dontAnimate().centerCrop());
        List<RankPartBean.Data.DataBean> dataBeans = data.getData();
        // Clearing first makes a refresh replace the list rather than append to it.
        rankAdapter.clearItems();
        // A null or empty list swaps the footer for the empty-state header, and a non-empty list
        // does the reverse. Each provider is created once and reused, so removeHeader and
        // removeFooter can find the same instance later.
        if (dataBeans == null || dataBeans.size() == 0) {
            if (footerProvider != null) {
                rankAdapter.removeFooter(footerProvider);
            }
            if (emptyProvider == null) {
                emptyProvider = new EmptyStateProvider();
            }
            rankAdapter.replaceHeader(emptyProvider);
            refreshLayout.setEnableLoadMore(false);
        } else {
            if (emptyProvider != null) {
                rankAdapter.removeHeader(emptyProvider);
            }
            if (footerProvider == null) {
                footerProvider = new FooterStateProvider();
            }
            rankAdapter.replaceItems(dataBeans);
            rankAdapter.replaceFooter(footerProvider);
        }
        // Both success branches end here, so refresh and load-more always finish.
        stateLayout.showContent();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {
        stateLayout.showError();
        // Only the refresh is ended; retrying goes through the state layout's reload listener set
        // in initClick.
        refreshLayout.finishRefresh();
    }

    /**
     * Pull-to-refresh repeats the initial request; the result ends the spinner through
     * showRankPart or showError.
     */
    private void reloadRank(RefreshLayout layout) {
        mPresenter.loadRankPart();
    }

    @Override
    public RankContract.Presenter bindPresenter() {
        // PlayListPresenter serves as this screen's RankContract presenter.
        return new PlayListPresenter();
    }

    /**
     * Fixed header view shown when the ranking is empty; bind does nothing because the inflated
     * layout has no data to fill.
     */
    public class EmptyStateProvider implements BaseRecyclerAdapter.FixedView {
        @Override
        public View create(ViewGroup parent) {
            return LayoutInflater.from(ArticleRankActivity.this).inflate(
                    R.layout.item_center_empty, parent, false);
        }

        @Override
        public void bind(View view) {
        }
    }

    /**
     * Fixed footer appended after a non-empty ranking; like the empty view it needs no binding.
     */
    public class FooterStateProvider implements BaseRecyclerAdapter.FixedView {
        @Override
        public View create(ViewGroup parent) {
            return LayoutInflater.from(ArticleRankActivity.this).inflate(
                    R.layout.item_home_footer, parent, false);
        }

        @Override
        public void bind(View view) {
        }
    }

}
