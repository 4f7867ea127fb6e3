/*
 * Manages a floating music widget shown over an activity: it creates a MusicFloatingView, adds it
 * hidden, and follows player-state messages from RxBus to update the cover, progress ring,
 * buffering spinner and cover rotation. onCreate must run initData before initWidget, because
 * playerManager is read by the click handler and by every state update. Each message is stored in
 * playerState so onResume and view inflation can replay the last one. userHidden, set by
 * pausePlayback, stops automatic re-showing in onPlayerStateUpdate. Tapping the widget opens
 * AudioPlayerActivity when a play-history record exists, and onDestroy disposes the subscription,
 * stops the animation and removes the view.
 */
package app.ui;

import app.util.ClickDebouncer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.callback.FloatViewController;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.newFramework.ui.activity.AudioPlayerActivity;
import com.elrelor.android.newFramework.widget.CircularProgressView;
import com.elrelor.android.newFramework.widget.MusicFloatingView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import app.db.ArticleRepository;
import app.card.FloatViewUtil;
import app.card.ViewInitListener;
import app.card.ViewStateUtil;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class FloatingMusicController implements FloatViewController {


    public MusicFloatingView floatingView;

    public FloatViewController.FloatViewHost callback;
    public UpdataPlayerStateMsg playerState;
    public ArticleRepository playerManager;
    /**
     * Set once the rotation has started for the current playing run, so repeated Playing messages
     * do not restart it.
     */
    public boolean rotateStarted = false;
    public Animation rotateAnimation;
    public boolean userHidden;
    public boolean rotating;
    public String articleId;

    @SuppressLint("AutoDispose")
    public Disposable stateSubscription;

    public ImageView coverImage;
    public CircularProgressView progressView;
    public WeakReference<FragmentActivity> activityRef;
    public ProgressBar loadingBar;

    public FloatingMusicController(FragmentActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Looks up history before the debounce check. Nothing opens without a history record or a live
     * activity.
     */
    private void onFloatClick(View v) {
        final PlayerHistoryRecordBean bean = playerManager.findLatestPlayerHistory();
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (bean == null) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        AudioPlayerActivity.startAudioPlayer(activity);
        activity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_current);
    }

    /**
     * Stores the message before the attachment check, so a state that arrives before the view is
     * in the window is still replayed later.
     */
    private void onPlayerStateChanged(UpdataPlayerStateMsg updataPlayerStateMsg) throws Exception {
        this.playerState = updataPlayerStateMsg;
        //显示隐藏悬浮框
        if (floatingView == null || !floatingView.isAddedToWindow()) return;
        if (updataPlayerStateMsg == null) return;
        onPlayerStateUpdate(updataPlayerStateMsg);
        // A Playing message shows the widget even when userHidden is set.
        if (updataPlayerStateMsg.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {
            if (floatingView.getVisibility() != View.VISIBLE) {
                floatingView.show();
            }
        }
        // Progress is current * 100 / total, so 30000 of 120000 gives 25. Playing with a total of
        // 0 falls to the last branch and resets the ring to 0, while any non-playing state leaves
        // the ring as it was.
        if (updataPlayerStateMsg.getState() == UpdataPlayerStateMsg.Type.Player_Playing
                && updataPlayerStateMsg.getTotalTime() != 0) {
            final int percent = (int) (updataPlayerStateMsg.getCurrentTime() * 100 / updataPlayerStateMsg.getTotalTime());
            if (progressView != null) {
                progressView.setProgress(percent);
            }
        } else if (updataPlayerStateMsg.getState() != UpdataPlayerStateMsg.Type.Player_Playing) {
            Log.v("MusicInfo", "");
        } else {
            if (progressView != null) {
                progressView.setProgress(0);
            }
        }

        // A video-type host hides the widget again right after a Playing message may have shown
        // it.
        if (callback != null && callback.isVideoType()) {
            if (floatingView != null && floatingView.isAddedToWindow()
                    && floatingView.getVisibility() == View.VISIBLE) {
                floatingView.hide();
            }

        }

        this.articleId = updataPlayerStateMsg.getArticleId();
    }

    @SuppressLint("AutoDispose")
    public final void subscribeToPlayerState() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (floatingView == null || isFloatShowing()) {
            return;
        }
        stateSubscription = RxBus.getInstance().toObservable(1, UpdataPlayerStateMsg.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                .subscribe(this::onPlayerStateChanged);
    }


    @Override
    public void hideFloatView() {
        final PlayerHistoryRecordBean bean = playerManager.findLatestPlayerHistory();
        userHidden = false;
        if (floatingView != null && bean != null) {
            floatingView.show();
        }
    }

    @Override
    public void showFloatView() {
        final PlayerHistoryRecordBean bean = playerManager.findLatestPlayerHistory();
        if (floatingView != null && bean != null) {
            floatingView.show();
        }
    }

    @Override
    public void onViewClick(View view) {
        if (getActivity() == null) {
            return;
        }
        if (view == null) return;
        if (floatingView == null) return;
        floatingView.setCheckView(view);
    }

    @Override
    public FragmentActivity getActivity() {
        if (activityRef == null) return null;
        FragmentActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            try {
                activityRef.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        return activity;
    }

    @Override
    public void setListeners() {
        if (floatingView == null) return;
        floatingView.hide();
    }

    @Override
    public void refreshData() {
        if (floatingView == null) return;
        floatingView.show();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initWidget() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        floatingView = new MusicFloatingView(activity);
        floatingView.setOnInitViewListener(new ViewInitListener() {

            @Override
            public void onInitView(View view) {
                bindView(view);
                coverImage = view.findViewById(R.id.iv_round);
                progressView = view.findViewById(R.id.iv_progress);
                loadingBar = view.findViewById(R.id.pb_loading);
                UpdataPlayerStateMsg msg = playerState;
                onPlayerStateUpdate(msg);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.layout_floating_music;
            }
        });
        if (floatingView == null || isFloatShowing()) {
            return;
        }
        floatingView.addHidden();
        subscribeToPlayerState();
    }

    @Override
    public void pausePlayback() {
        // Blocks automatic showing in onPlayerStateUpdate until hideFloatView clears it.
        userHidden = true;
        if (floatingView != null) {
            floatingView.hide();
        }
    }

    @Override
    public void onPlayerStateUpdate(UpdataPlayerStateMsg status) {
        FragmentActivity activity = getActivity();
        if (floatingView == null) return;
        try {
            PlayerHistoryRecordBean bean = this.playerManager.findLatestPlayerHistory();
            if (bean != null) {
                coverImage.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.VISIBLE);
                int percent;
                if (bean.getArticleDuration() <= 0) {
                    percent = 0;
                } else {
                    percent = (int) (bean.getArticleProgress() * 100
                            / bean.getArticleDuration());
                }
                progressView.setProgress(percent);


                Glide.with(activity).load(bean.getNormalBgImg()).apply(
                        new RequestOptions().centerCrop().circleCrop()
                ).into(coverImage);

                if (!userHidden && floatingView.isAddedToWindow()) {
                    floatingView.show();
                }
                // The spinner shows only while buffering.
                if (status != null && status.getState() == UpdataPlayerStateMsg.Type.Player_BUFFERING) {
                    loadingBar.setVisibility(View.VISIBLE);
                } else {
                    loadingBar.setVisibility(View.GONE);
                }
                if (status != null && status.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {
                    // The return here and the one below exit the whole method. Playing starts the
                    // rotation once, and only when a host exists and is not video type, while any
                    // other state clears it once.
                    if (rotateStarted) return;
                    rotateStarted = true;
                    rotateAnimation = AnimationUtils.loadAnimation(
                            AppContext.getInstance(), R.anim.rotate_round_image
                    );
                    LinearInterpolator interpolator = new LinearInterpolator();//线性旋转
                    rotateAnimation.setInterpolator(interpolator);
                    if (callback != null && !callback.isVideoType()) {
                        coverImage.startAnimation(rotateAnimation);
                    }

                    rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationRepeat(Animation animation) {
                            rotating = true;
                        }

                        public void onAnimationStart(Animation animation) {
                            rotating = true;
                        }

                        public void onAnimationEnd(Animation animation) {
                            rotating = false;
                        }
                    });
                } else {

                    if (!rotateStarted) return;
                    rotateStarted = false;
                    coverImage.clearAnimation();
                }
            } else {
                // Without any history the widget and its parts are hidden.
                progressView.setVisibility(View.GONE);
                coverImage.clearAnimation();
                coverImage.setVisibility(View.INVISIBLE);
                floatingView.setVisibility(View.GONE);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean isFloatShowing() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return true;
        }
        return FloatViewController.floatActivityNames.containsKey(activity.getClass().getName());
    }

    @Override
    public void onCreate() {
        initData();
        initWidget();
    }

    @Override
    public void onAttachedToWindow() {

    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        FloatViewUtil.onConfigChanged(this, config);
    }

    @Override
    public void onDestroy() {
        if (stateSubscription != null && !stateSubscription.isDisposed()) {
            stateSubscription.dispose();
        }

        stateSubscription = null;

        callback = null;
        if (coverImage != null) {
            coverImage.clearAnimation();
        }
        if (rotateAnimation != null) {
            try {
                rotateAnimation.cancel();
                rotateAnimation.setAnimationListener(null);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (floatingView != null) {
            floatingView.removeFromWindow();
        }
    }

    @Override
    public void onDetachedFromWindow() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {
        // Recomputes the window position and replays the stored state, only when the view is
        // attached.
        if (floatingView != null && floatingView.isAddedToWindow()) {
            floatingView.refreshWindowPosition();
            onPlayerStateUpdate(playerState);
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        FloatViewUtil.setFullScreen(this, hasFocus);
    }

    @Override
    public void onRelease() {

    }

    /**
     * The click handler goes on the floating view itself, not on the inflated child view passed
     * in.
     */
    @Override
    public void bindView(View view) {
        if (floatingView == null) return;
        floatingView.setOnClickListener(this::onFloatClick);

    }

    @Override
    public MusicFloatingView getFloatDelegate() {
        return floatingView;
    }

    @Override
    public void releaseFloat() {
        // This and the other FloatViewUtil and ViewStateUtil calls pass this controller to the
        // helper and add no logic of their own.
        FloatViewUtil.onDetachFloat(this);
    }

    @Override
    public void refreshFloat() {
        FloatViewUtil.onCreateFloat(this);
    }

    @Override
    public void handleTouchEvent(MotionEvent play) {
        FloatViewUtil.onFloatTouch(this, play);
    }

    @Override
    public void setFloatAlpha(int alpha) {
        FloatViewUtil.setFloatMode(this, alpha);
    }

    @Override
    public void initData() {
        // Must run before initWidget and any state update, since those read playerManager without
        // a null check.
        playerManager = ArticleRepository.getInstance();
    }

    @Override
    public void setPlayerVisible(boolean drag) {
        FloatViewUtil.setDraggable(this, drag);
    }

    @Override
    public void setupToolbar() {
        FloatViewUtil.onRestartFloat(this);
    }

    @Override
    public void setFloatViewHost(FloatViewHost statusListener) {
        this.callback = statusListener;
    }

    @Override
    public void onSkinChanged(int i) {
        ViewStateUtil.setStyle(this, i);
    }
}
