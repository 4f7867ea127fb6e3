/*
 * Shows one venue's map with tappable content markers, plus a round mini-player badge that
 * reflects the latest playback history. restoreState reads venueId from the arguments, and
 * initData2 shows loading and asks the presenter for the venue. showVenueDetail sets the names and
 * has Glide load the map image into VenueMapTarget, which then sets the image, places the markers
 * and reveals the content on the UI thread. The badge is refreshed from ArticleRepository on every
 * player-state bus message and on each resume, and isAnimating makes sure the rotation is started
 * or cleared only on a change.
 */
package app.fragment;

import app.util.ClickDebouncer;
import app.util.EventTracker;
import app.util.ToastUtil;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.db.ArticleRepository;
import app.contract.VenueDetailContract;
import app.presenter.VenueContentPresenter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseMVPHostFragment;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.map.SubMapContainer;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.newFramework.model.bean.VenueBean;
import com.elrelor.android.newFramework.ui.activity.AudioPlayerActivity;
import com.elrelor.android.newFramework.widget.CircularProgressView;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.elrelor.android.view.activity.book.ClassBookActivity;

import com.bumptech.glide.request.RequestOptions;

import io.galvafen.library.helper.AppManager;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import marker.MapMarker;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

/**
 * 场馆地图的详情
 *
 */
public class VenueDetailFragment2 extends BaseMVPHostFragment<VenueDetailContract.VenueDetailPresenter> implements VenueDetailContract.VenueDetailView {
    public RelativeLayout systemBar;
    public ImageView backButton;
    public TextView nameCn;
    public TextView nameEn;
    public RelativeLayout imageLayout;
    public ImageView roundImage;
    public CircularProgressView progressView;

    public SubMapContainer mapContainer;
    public MyStateLayout stateLayout;

    /**
     * Read from the "venueId" argument set by newInstance; reused by every detail request,
     * including retries from the error view and reloadMap.
     */
    public String venueId;

    /**
     * Latest play history, refreshed by updatePlayerAnimation; the badge click opens the player
     * only when it is non-null.
     */
    public PlayerHistoryRecordBean playerHistory;

    public ArticleRepository playerManager;

    public static VenueDetailFragment2 newInstance(String venueId) {
        Bundle bundle = new Bundle();
        bundle.putString("venueId", venueId);
        VenueDetailFragment2 detailFragment = new VenueDetailFragment2();
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    @Override
    public VenueDetailContract.VenueDetailPresenter createPresenter() {
        return new VenueContentPresenter();
    }

    @Override
    public void complete() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_venue_detail_map;
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        systemBar = rootView.findViewById(R.id.venue_system_bar);
        backButton = rootView.findViewById(R.id.venue_back_btn);
        nameCn = rootView.findViewById(R.id.venue_name_cn);
        nameEn = rootView.findViewById(R.id.venue_name_en);
        imageLayout = rootView.findViewById(R.id.iv_layout);
        roundImage = rootView.findViewById(R.id.iv_round);
        progressView = rootView.findViewById(R.id.iv_progress);
        mapContainer = rootView.findViewById(R.id.venue_detail_map);
        stateLayout = rootView.findViewById(R.id.venue_state_layout);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // Matches the spacer bar's height to the status bar height so the header content sits
        // below the status bar.
        systemBar.getLayoutParams().height = getStatusBarHeight();
        playerManager = ArticleRepository.getInstance();
        venueId = getArguments().getString("venueId");
        //事件追踪
        EventTracker.getInstance().trackNamedEvent("VenueMapBrowse", "VenID", venueId);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickDebouncer.isFastClick()) return;
                // Closing is signalled on the library RxBus under the "event_venue_detail_change"
                // tag rather than handled here; whoever listens for that tag acts on it.
                io.galvafen.library.rx.bus.RxBus.getDefault().send("close", "event_venue_detail_change");
                //事件追踪
                EventTracker.getInstance().trackSimpleEvent("VenueMapBack");
            }
        });
        // Each marker carries a content id that opens ClassBookActivity with the "场馆详情地图" source
        // label; taps inside the debounce window are ignored.
        mapContainer.setOnMarkerClickListner(new SubMapContainer.OnMarkerClickListener() {
            @Override
            public void onMarkerClick(MapMarker marker, int position) {
                if (ClickDebouncer.isFastClick()) return;
                ClassBookActivity.startWithSource(getContext(), marker.getContentId(), "场馆详情地图");
                //事件追踪
                EventTracker.getInstance().trackNamedEvent("VenueMapCon", "ConID", marker.getContentId());
            }
        });

        stateLayout.setOnReloadingListener(() -> presenter.requestVenueDetail(venueId));

        // With a play history, the player activity opens from the current top activity with a
        // bottom slide-in transition. Without one, a toast asks the user to choose one first.
        imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickDebouncer.isFastClick()) return;
                if (playerHistory != null) {
                    Activity activity = AppManager.currentActivity();
                    if (activity == null) return;
                    AudioPlayerActivity.startAudioPlayer(activity);
                    AppManager.currentActivity().overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_current);
                } else {
                    ToastUtil.showToast("请先选择一本");
                }
            }
        });
    }

    /**
     * 重新加载地图
     */
    public void reloadMap() {
        // Clears the container's views and rebuilds the map view before requesting again, so the
        // new response is drawn on a fresh map view.
        mapContainer.removeAllViews();
        mapContainer.initMapView();
        stateLayout.showLoading();
        presenter.requestVenueDetail(venueId);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        stateLayout.showLoading();
        presenter.requestVenueDetail(venueId);
    }

    @Override
    public void initObservers() {
        super.initObservers();
        // Listens for player-state messages with code 1 on the framework RxBus, delivered on the
        // main thread; the disposable is handed to addDisposable.
        addDisposable(RxBus.getInstance().toObservable(1, UpdataPlayerStateMsg.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPlayerStateUpdate));
    }

    //是否正在旋转动画
    public boolean isAnimating = false;

    /**
     * 播放器状态改变
     * @param msg 播放状态消息
     */
    private void onPlayerStateUpdate(UpdataPlayerStateMsg msg) throws Exception {
        // The animation is updated first. Progress applies only while playing and with a non-zero
        // total, which also guards the division; for example, current 30 and total 120 give
        // 30*100/120 = 25 percent.
        updatePlayerAnimation(msg);
        //更新播放进度
        if (msg.getState() == UpdataPlayerStateMsg.Type.Player_Playing
                && msg.getTotalTime() != 0 ) {
            int progress = (int) (msg.getCurrentTime() * 100 / msg.getTotalTime());
            progressView.setProgress(progress);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting the flag before the null-message call means that call only refreshes
        // visibility and the cover, and the next Playing message starts a fresh rotation.
        isAnimating = false;
        updatePlayerAnimation(null);
    }

    /**
     * 更新播放器动画（旋转）
     * @param msg UpdataPlayerStateMsg
     */
    public final void updatePlayerAnimation(UpdataPlayerStateMsg msg) {
        // Re-reads the history on every call, so the badge appears or disappears as history is
        // created or removed.
        playerHistory = playerManager.findLatestPlayerHistory();
        if (playerHistory != null) {
            imageLayout.setVisibility(View.VISIBLE);
            roundImage.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.VISIBLE);

            // The cover is loaded centre-cropped into a circle and cached on disk in both source
            // and transformed form.
            Glide.with(this).load(playerHistory.getSmallBgImg())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(new RequestOptions().centerCrop().circleCrop())
                    .into(roundImage);

            // Example: two Playing messages in a row start the rotation once, because the second
            // returns on isAnimating; any other state then clears it once.
            if (msg != null && msg.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {
                if (isAnimating) return;
                isAnimating = true;
                Animation an = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_round_image);
                an.setInterpolator(new LinearInterpolator());
                roundImage.startAnimation(an);
            } else {
                if (!isAnimating) return;
                isAnimating = false;
                roundImage.clearAnimation();
            }
        } else {
            // Without history, the badge and its progress ring are hidden and any rotation is
            // stopped.
            progressView.setVisibility(View.GONE);
            roundImage.clearAnimation();
            roundImage.setVisibility(View.GONE);
            imageLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError() {
        stateLayout.showError();
    }

    @Override
    public void showVenueDetail(VenueBean venue, List<VenueBean> venues) {
        // Only the selected venue's names are set here; venues goes to the map target as marker
        // data.
        nameCn.setText(venue.getVenueNameCN());
        nameEn.setText(venue.getVenueNameEN());
        //加载地图
        Glide.with(getContext()).load(venue.getMapImg())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new VenueMapTarget(this, venues));
    }

    /**
     * Static class that holds the fragment as an explicit field instead of an implicit outer
     * reference; it receives the decoded map drawable from Glide.
     */
    private static class VenueMapTarget extends SimpleTarget<Drawable> {
        private VenueDetailFragment2 fragment;
        private List<VenueBean> venues;

        /**
         * Bundles the drawable, fragment and venues so run can apply them in one step: image
         * first, then markers, then hiding the loading view.
         */
        class VenueMapRunnable implements Runnable {
            private Drawable drawable;

            private VenueDetailFragment2 fragment;
            private List<VenueBean> venues;

            VenueMapRunnable(Drawable drawable, VenueDetailFragment2 fragment, List<VenueBean> venues) {
                this.drawable = drawable;
                this.fragment = fragment;
                this.venues = venues;
            }

            @Override
            public void run() {
                //setImageDrawable
                fragment.mapContainer.getMapView().setImageDrawable(drawable);
                //设置对应的点
                fragment.mapContainer.setMarkers(venues);
                //取消loading
                fragment.stateLayout.showContent();
            }
        }

        VenueMapTarget(VenueDetailFragment2 fragment, List<VenueBean> venues) {
            this.fragment = fragment;
            this.venues = venues;
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            // Posts the update through the host activity's runOnUiThread so the view changes run
            // on the main thread.
            fragment.getActivity().runOnUiThread(new VenueMapRunnable(resource, fragment, venues));
        }

        /**
         * No placeholder is shown when the load is cleared; this target keeps no reference to the
         * drawable.
         */
        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }
    }
}
