/*
 * Runs a floating music panel that sits over a FragmentActivity: it builds a
 * MusicFloatingRetangleView, fills its child views from the latest play-history record in
 * ArticleRepository, and updates it from player-state events on RxBus. The host's lifecycle
 * callbacks set the call order. onCreate obtains the velocity tracker, loads the repository and
 * either builds the widget or defers it. Window focus or refreshFloat then measures the visible
 * window bottom and adds the view, and onDestroy disposes the subscription and removes the view.
 * Button clicks turn the latest history record into MusicManager commands. The mutable fields
 * forceHidden, lastMsg, currentArticleId and animating are shared across these paths.
 */
package app.ui;

import app.card.FloatViewUtil;
import app.card.ViewInitListener;
import app.common.ResourceUtils;
import app.common.ViewUtil;
import app.db.ArticleRepository;
import com.bumptech.glide.request.RequestOptions;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;
import app.util.ClickDebouncer;
import app.util.ToastUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.elrelor.android.AppContext;
import com.elrelor.android.callback.FloatViewController;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.newFramework.ui.activity.AudioPlayerActivity;
import com.elrelor.android.newFramework.widget.CircularProgressView;
import com.elrelor.android.newFramework.widget.MusicFloatingRetangleView;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.interfacedoc.MediabBrowserListener;
import com.elrelor.android.service.musicservice.interfacedoc.MusicMountCallBack;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.utils.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

/**
 * 悬浮播放控制器。
 */
public class FloatingPlayerController implements FloatViewController {
    /** Activity 弱引用，防止内存泄漏 */
    public WeakReference<FragmentActivity> activityRef;
    /** 播放数据仓库 */
    public ArticleRepository playerManager;
    /** 宿主接口 */
    public FloatViewHost callback;
    /** 懒初始化标记：为 true 时延迟到 refreshFloat() 再创建悬浮窗 */
    public boolean deferredInit;
    /** 悬浮窗自定义 View */
    public MusicFloatingRetangleView floatView;
    /** 播放状态订阅 */
    @SuppressLint("AutoDispose")
    public Disposable stateDisposable;
    /** 悬浮窗高度（px） */
    public int shapeHeight;
    /** 缓存的最后播放状态（用于恢复 UI） */
    public UpdataPlayerStateMsg lastMsg;
    /** 滑动速度追踪器 */
    public VelocityTracker velocityTracker;
    /** 悬浮窗根布局 */
    public View musicRoot;
    /** 播放面板容器 */
    public View playPanel;
    /** 播放封面圆形进度条 */
    public CircularProgressView progressView;
    /** 封面旋转图片 */
    public ImageView roundImage;
    /** 加载进度条 */
    public ProgressBar loadingBar;
    /** 播放器标题 */
    public TextView partNameView;
    /** 播放器内容描述（作者·书名） */
    public TextView partDescView;
    /** 后退按钮 */
    public ImageView backwardButton;
    /** 播放按钮 */
    public ImageView playStateView;
    /** 前进按钮 */
    public ImageView forwardButton;
    /** 强制隐藏标记 */
    public boolean forceHidden;
    /** 最近一次播放状态对应的文章ID */
    public String currentArticleId;
    /** 封面旋转动画是否在运行 */
    public boolean animating = false;
    /** 封面旋转动画 */
    public Animation rotateAnimation;
    /** 窗口可见区域的底部坐标，-1 表示尚未计算 */
    public int windowBottom = -1;
    /** 障碍物高度（px），用于悬浮窗的位置偏移 */
    public int obstacleHeight;

    /**
     * Holds the activity only through a WeakReference, so the controller does not keep it alive.
     * shapeHeight is fixed at the dp_72 dimension. obstacleHeight stays 0 unless the activity's
     * class name is a key of readerActivityNames, in which case it becomes dp_60; it is later
     * passed to the floating view and to setPlayerVisible.
     */
    public FloatingPlayerController(FragmentActivity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.shapeHeight = ResourceUtils.getDimensionPixelSize(R.dimen.dp_72);
        if (activity != null) {
            String name = activity.getClass().getName();
            if (!TextUtils.isEmpty(name) && FloatViewController.readerActivityNames.containsKey(name)) {
                this.obstacleHeight = ResourceUtils.getDimensionPixelSize(R.dimen.dp_60);
            }
        }
    }

    /**
     * Opens AudioPlayerActivity with a bottom slide-in transition, but only when a history record
     * exists and the debouncer accepts the click; without a repository it does nothing.
     */
    private void onCoverClick(View view) {
        if (playerManager == null) {
            return;
        }
        PlayerHistoryRecordBean bean = playerManager.findLatestPlayerHistory();
        if (!ClickDebouncer.isFastClick() && bean != null) {
            Activity target = getActivity();
            // getActivity returns null once the activity is finishing or destroyed, so nothing is
            // started from a dying screen.
            if (target == null) return;
            AudioPlayerActivity.startAudioPlayer(target);
            target.overridePendingTransition(com.elrelor.android.R.anim.slide_bottom_in,
                    com.elrelor.android.R.anim.slide_current);
        }
    }

    /**
     * A record with a non-empty readId gets a toast and returns without seeking; any other record
     * calls fallBack15 on MusicManager.
     */
    private void onRewindClick(View view) {
        if (playerManager == null) {
            return;
        }
        PlayerHistoryRecordBean bean = playerManager.findLatestPlayerHistory();
        if (!ClickDebouncer.isFastClick() && bean != null) {
            boolean isAudio = !TextUtils.isEmpty(bean.getReadId());
            if (isAudio) {
                ToastUtil.showToastReusing("已经是第一条");
                return;
            }
            MusicManager.getInstance().fallBack15();
        }
    }

    /**
     * 用户点击悬浮窗播放/暂停按钮的处理。
     * <p>
     * 服务已连接且有当前文章时直接播放/暂停（带 readId 时附带播放参数）；
     * 否则组装播放参数，通过 excuteCommand 发起播放。
     * </p>
     */
    private void onPlayPauseClick(View view) {
        // playerManager is null until initData runs, and every click is ignored until then.
        if (playerManager == null) {
            return;
        }
        // If the held repository finds no record, a second lookup goes through
        // ArticleRepository.getInstance().
        PlayerHistoryRecordBean bean = playerManager.findLatestPlayerHistory();
        if (bean == null) {
            bean = ArticleRepository.getInstance().findLatestPlayerHistory();
        }

        if (!ClickDebouncer.isFastClick() && bean != null) {
            // hasAudio decides which branch runs: an empty readId toggles playback directly, while
            // a non-empty one sends a full parameter Bundle.
            boolean hasAudio = !TextUtils.isEmpty(bean.getReadId());

            Bundle bundle = new Bundle();
            MediabBrowserListener listener = MusicManager.getInstance().getService();

            // The service counts as ready only when it is bound and already has a current article;
            // otherwise playback is started through a command, which builds the same bundle.
            if (listener != null && listener.getCurrentArticleBean() != null) {
                // 服务已连接且有当前文章
                if (!hasAudio) {
                    //直接播放或者暂停
                    MusicManager.getInstance().onPlayOrPause();
                } else {
                    bundle.putString("content_id", bean.getContentId());
                    bundle.putString("article_id", bean.getArticleId());
                    bundle.putBoolean("isFromArt", !TextUtils.isEmpty(bean.getArtId()));
                    bundle.putString("readId", bean.getReadId());
                    // Seconds are derived from the record's millisecond values. For example,
                    // progress 90000 and duration 360000 give listenTime 90 and total 360, so
                    // customPercent is (int)(90 / 360 * 100) = 25. A total of 0 forces 0 instead
                    // of dividing by zero.
                    int listenTime = (int) (bean.getArticleProgress() / 1000);
                    int total = (int) (bean.getArticleDuration() / 1000);
                    int customPercent = total == 0 ? 0 : (int) (listenTime * 1.0f / total * 100);
                    bundle.putInt("listen_time", listenTime);
                    bundle.putInt("customPercent", customPercent);

                    // Only contentType "1" adds the library, chapter and host ids and writes
                    // contentType "1". Any other value, including null, writes "0".
                    boolean isPaper = TextUtils.equals("1", bean.getContentType());
                    if (isPaper) {
                        bundle.putString("library_id", bean.getLibraryId());
                        bundle.putString("library_article_id", bean.getLibraryArticleId());
                        bundle.putString("chapter_id", bean.getChapterId());
                        bundle.putString("host_id", bean.getHostId());
                        bundle.putString("contentType", "1");
                    } else {
                        bundle.putString("contentType", "0");
                    }
                    MusicManager.getInstance().onPlayOrPause(bundle);
                }
            } else {
                // 服务未连接或无当前文章 → 通过命令发起播放
                bundle.putString("content_id", bean.getContentId());
                bundle.putString("article_id", bean.getArticleId());
                bundle.putBoolean("isFromArt", !TextUtils.isEmpty(bean.getArtId()));
                bundle.putString("readId", bean.getReadId());
                int listenTime = (int) (bean.getArticleProgress() / 1000);
                int total = (int) (bean.getArticleDuration() / 1000);
                if (TextUtils.equals("notice_last_btn", "push_btn_from_audio_player")
                        || (TextUtils.equals("notice_next_btn", "push_btn_from_audio_player"))) {
                    listenTime = 0;
                }
                int customPercent = total == 0 ? 0 : (int) (listenTime * 1.0f / total * 100);
                bundle.putInt("listen_time", listenTime);
                bundle.putInt("customPercent", customPercent);
                boolean isPaper = TextUtils.equals("1", bean.getContentType());

                if (isPaper) {
                    bundle.putString("library_id", bean.getLibraryId());
                    bundle.putString("library_article_id", bean.getLibraryArticleId());
                    bundle.putString("chapter_id", bean.getChapterId());
                    bundle.putString("host_id", bean.getHostId());
                    bundle.putString("contentType", "1");
                } else {
                    bundle.putString("contentType", "0");
                }
                // The command key matches the one used elsewhere for player buttons. The mount
                // callback's methods are empty, so nothing here reacts when the service opens,
                // closes or releases.
                MusicManager.getInstance().excuteCommand("push_btn_from_audio_player", bundle, new MusicMountCallBack() {
                    @Override
                    public void onOpen(MediabBrowserListener listener) {
                    }

                    @Override
                    public void onClose(MediabBrowserListener listener) {
                    }

                    @Override
                    public void release() {
                    }
                });
            }
        }
    }

    /**
     * Mirrors the rewind handler: a non-empty readId shows a toast, and any other record calls
     * forward15.
     */
    private void onForwardClick(View view) {
        if (playerManager == null) {
            return;
        }
        PlayerHistoryRecordBean bean = playerManager.findLatestPlayerHistory();
        if (!ClickDebouncer.isFastClick() && bean != null) {
            boolean isAudio = !TextUtils.isEmpty(bean.getReadId());
            if (isAudio) {
                ToastUtil.showToastReusing("已经是最后一条");
                return;
            }
            MusicManager.getInstance().forward15();
        }
    }

    /**
     * 递归应用主题皮肤到设置的 View。
     * 悬浮窗皮肤适配：通过 ViewsMatch 接口将控件皮肤变更派发给每个子 View。
     */
    public void applySkinRecursive(View view) {
        if (view instanceof ViewsMatch) {
            ((ViewsMatch) view).skinnableView();
        }
        // Walks the tree depth-first, skinning each parent before its children. The child count is
        // read once per group.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0, count = viewGroup.getChildCount(); i < count; i++) {
                View child = viewGroup.getChildAt(i);
                applySkinRecursive(child);
            }
        }
    }

    /**
     * On the first call after a view is created, the view is added hidden at x 0 and y
     * windowBottom, and the player-state subscription starts. The second block then replays
     * lastMsg. On later calls only the position is refreshed. Both blocks require isFloatShowing
     * to be false.
     */
    public final void refreshFloatView() {
        boolean justAdd = false;
        if (floatView != null && !isFloatShowing() && !floatView.isAdded()) {
            // 首次添加：设置初始位置
            floatView.setOriginalX(0);
            // windowBottom comes from updateWindowBottom; both callers return before reaching here
            // while it is still -1.
            int shapeY = windowBottom;
            floatView.setOriginalY(shapeY);
            floatView.addHidden();
            floatView.refreshPosition();
            // 订阅播放状态事件流，实时更新悬浮窗 UI
            subscribeToPlayerState();
            justAdd = true;
        }
        if (floatView != null && !isFloatShowing() && floatView.isAdded()) {
            // lastMsg may still be null here. onPlayerStateUpdate still fills the UI from the
            // history record; only the buffering and playing decisions see the null.
            if (justAdd) {
                // 用缓存的最后状态更新 UI
                onPlayerStateUpdate(lastMsg);
            } else {
                floatView.refreshPosition();
            }
        }
    }

    /**
     * 获取状态栏高度
     * @return 状态栏高度（px），获取不到时为 0
     */
    public int getStatusBarHeight() {
        Activity activity = getActivity();
        if (activity == null) {
            return 0;
        }
        Resources res = activity.getResources();
        if (res == null) {
            return 0;
        }
        // Looks up the platform status_bar_height dimen by name. getIdentifier returns 0 when no
        // such resource exists, hence the check for a positive value.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            return res.getDimensionPixelSize(resourceId);
        }

        return 0;
    }

    /**
     * 取消强制隐藏，有播放记录时显示悬浮窗
     */
    @Override
    public void hideFloatView() {
        // playerManager is used before any null check, so initData must already have run.
        PlayerHistoryRecordBean bean = playerManager.findLatestPlayerHistory();
        // forceHidden is cleared even when there is no view or record, so later state events can
        // show the panel again.
        forceHidden = false;
        if (floatView == null) {
            return;
        }
        if (bean == null) {
            return;
        }
        //显示悬浮窗
        floatView.show();
    }

    /**
     * 有播放记录时显示悬浮窗
     */
    @Override
    public void showFloatView() {
        // Same precondition on playerManager as above. Unlike the previous method, this one leaves
        // forceHidden untouched, so a force-hidden panel can still be shown here.
        PlayerHistoryRecordBean bean = playerManager.findLatestPlayerHistory();
        if (floatView == null) {
            return;
        }
        if (bean == null) {
            return;
        }
        //显示悬浮窗
        floatView.show();
    }

    /**
     * 订阅 Rx 总线上的播放状态变化，并据此更新悬浮窗。
     */
    @SuppressLint("AutoDispose")
    public final void subscribeToPlayerState() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        logDebug("musictest", "LifecycleCurrentState : " + activity.getLifecycle().getCurrentState());
        // Keeps at most one live subscription: a second call while the current one is undisposed
        // returns early.
        if (floatView != null && !isFloatShowing()) {
            if (stateDisposable != null && !stateDisposable.isDisposed()) {
                return;
            }
            // Events are delivered on the main thread so the handler can touch views. AutoDispose
            // also ends the stream at the activity's ON_DESTROY, in addition to the explicit
            // dispose in onDestroy.
            stateDisposable = RxBus.getInstance()
                    .toObservable(1, UpdataPlayerStateMsg.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(new Consumer<UpdataPlayerStateMsg>() {
                        // Starts at 0, so the first event always sets an icon. After that, the
                        // image is only reset when the play/pause state flips.
                        private int lastIconRes;

                        @Override
                        public void accept(UpdataPlayerStateMsg updateMsg) {
                            // The message is cached before the view checks so that onResume and
                            // refreshFloatView can replay it, even if it arrived before the view
                            // was added.
                            lastMsg = updateMsg;
                            if (floatView == null || !floatView.isAdded()) {
                                return;
                            }
                            if (updateMsg == null) {
                                return;
                            }
                            //播放状态更新
                            onPlayerStateUpdate(updateMsg);
                            // A Playing event brings a hidden panel back unless forceHidden is
                            // set; any other state switches the button to the play icon.
                            if (updateMsg.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {
                                if (floatView.getVisibility() != View.VISIBLE && !forceHidden) {
                                    floatView.show();
                                }
                                if (playStateView != null) {
                                    if (lastIconRes != com.elrelor.android.R.drawable.ic_floating_pause) {
                                        playStateView.setImageResource(com.elrelor.android.R.drawable.ic_floating_pause);
                                    }
                                }
                                lastIconRes = com.elrelor.android.R.drawable.ic_floating_pause;
                            } else {
                                if (playStateView != null) {
                                    if (lastIconRes != com.elrelor.android.R.drawable.ic_floating_play) {
                                        playStateView.setImageResource(com.elrelor.android.R.drawable.ic_floating_play);
                                    }
                                }
                                lastIconRes = com.elrelor.android.R.drawable.ic_floating_play;
                            }
                            // Overrides the progress just set from the history record. For
                            // example, currentTime 30 of totalTime 120 gives 30 * 100 / 120 = 25.
                            // A Playing event with totalTime 0 resets progress to 0, and other
                            // states leave the ring as set.
                            if (updateMsg.getState() == UpdataPlayerStateMsg.Type.Player_Playing && updateMsg.getTotalTime() != 0) {
                                int percent = (int) (updateMsg.getCurrentTime() * 100 / updateMsg.getTotalTime());
                                if (progressView != null) {
                                    progressView.setProgress(percent);
                                }
                            } else if (updateMsg.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {
                                if (progressView != null) {
                                    progressView.setProgress(0);
                                }
                            } else {
                                Log.v("MusicInfo", "");
                            }
                            // A video-type host hides the panel after each event, even if it was
                            // just shown above.
                            if (callback != null && callback.isVideoType()) {
                                if (floatView != null && floatView.isAdded() && floatView.getVisibility() == View.VISIBLE) {
                                    floatView.hide();
                                }
                            }
                            // 记录最新状态对应的文章ID
                            currentArticleId = updateMsg.getArticleId();
                        }
                    });
        }
    }


    /**
     * 播放区域点击（空实现）
     *
     * @param v 被点击的 View
     */
    public static void onPlayClick(View v) {
    }

    @Override
    public void onViewClick(View view) {
        // Only checks that the activity, view and floating view exist, then logs; no click action
        // is taken.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (view == null) {
            return;
        }
        if (floatView == null) {
            return;
        }
        Log.v("TAG", "");
    }

    /**
     * 记录窗口可见区域的底部坐标。
     */
    public final void updateWindowBottom() {
        // 非首次，直接使用之前计算结果
        if (windowBottom > 0) {
            return;
        }

        // Once windowBottom is positive, it stays cached until onDestroy resets it to -1. A
        // computed bottom of 0 is therefore measured again on the next call.
        if (activityRef == null) {
            return;
        }
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager windowManager = activity.getWindowManager();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }
        Rect r = new Rect();
        // Fills r with the part of the window visible to the user. Its bottom becomes the panel's
        // initial y in refreshFloatView.
        decorView.getWindowVisibleDisplayFrame(r);
        if (windowManager == null) {
            return;
        }
        DisplayMetrics outMetrics = new DisplayMetrics();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        if (defaultDisplay == null) {
            return;
        }
        defaultDisplay.getRealMetrics(outMetrics);
        defaultDisplay.getMetrics(outMetrics);
        // Only the visible frame's bottom is stored; callers treat -1 as "not measured yet".
        windowBottom = r.bottom;
    }

    public final void logDebug(String tag, String logMessage) {
        // isLogEnabled returns true, so every call logs at verbose level.
        if (!isLogEnabled()) {
            return;
        }
        Log.v(tag, logMessage);
    }

    public final boolean isLogEnabled() {
        return true;
    }

    @Override
    public MusicFloatingRetangleView getFloatDelegate() {
        return null;
    }

    @Override
    public void releaseFloat() {
    }

    @Override
    public void initData() {
        // Must run before hideFloatView, showFloatView and pausePlayback, which dereference
        // playerManager without checking. onPlayerStateUpdate would catch the resulting exception.
        playerManager = ArticleRepository.getInstance();
    }

    @Override
    public FragmentActivity getActivity() {
        // Returns the activity only while it is alive. Otherwise it clears the reference, so every
        // later call returns null. Most callers treat null as "do nothing", but isFloatShowing
        // treats it as true.
        if (activityRef == null) {
            return null;
        }
        FragmentActivity activity = activityRef.get();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            return activity;
        }
        //手动把资源相关置空
        try {
            activityRef.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void setListeners() {
        // Only hides the panel; no listeners are attached here, since bindView does that.
        if (floatView == null) {
            return;
        }
        floatView.hide();
    }

    @Override
    public void setFloatViewHost(FloatViewHost callback) {
        this.callback = callback;
    }

    @Override
    public void refreshData() {
        // Shows the panel without checking for a history record or forceHidden.
        if (floatView != null) {
            floatView.show();
        }
    }

    @Override
    public void onAttachedToWindow() {

    }

    @Override
    public void onSkinChanged(int isNight) {
        // isNight is not read. The skin is reapplied to musicRoot's whole tree, but only while the
        // view is added and the root was found.
        if (floatView == null) {
            return;
        }
        if (!floatView.isAdded()) {
            return;
        }
        if (musicRoot == null) {
            return;
        }
        applySkinRecursive(musicRoot);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initWidget() {
        // Each successful call replaces floatView with a new instance. It does nothing when the
        // activity is gone or isFloatShowing is true.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (isFloatShowing()) {
            return;
        }
        // 创建悬浮窗对象
        floatView = new MusicFloatingRetangleView(activity, shapeHeight);
        floatView.setShapeHeight(shapeHeight);
        floatView.setObstacleHeight(obstacleHeight);
        floatView.setStatusBarHeight(getStatusBarHeight());
        floatView.setFirstCreate(true);
        // The child fields are filled only when the view invokes onInitView. Until then they stay
        // null or keep earlier values, which is why the handlers check each one for null.
        floatView.setOnInitViewListener(new ViewInitListener() {
            @Override
            public void onInitView(View view) {
                musicRoot = view.findViewById(com.elrelor.android.R.id.music_root);
                // 播放面板容器
                playPanel = view.findViewById(com.elrelor.android.R.id.play_panel);
                // 圆形进度条（封面进度环）
                progressView = view.findViewById(com.elrelor.android.R.id.iv_progress);
                // 封面旋转图片
                roundImage = view.findViewById(com.elrelor.android.R.id.iv_round);
                // 加载进度条
                loadingBar = view.findViewById(com.elrelor.android.R.id.pb_loading);
                // 播放器标题
                partNameView = view.findViewById(com.elrelor.android.R.id.tv_part_name);
                // 播放器描述
                partDescView = view.findViewById(com.elrelor.android.R.id.tv_part_desc);
                // 后退按钮
                backwardButton = view.findViewById(com.elrelor.android.R.id.iv_backward);
                // 播放按钮
                playStateView = view.findViewById(com.elrelor.android.R.id.iv_play_state);
                // 前进按钮
                forwardButton = view.findViewById(com.elrelor.android.R.id.iv_forward);

                // The play panel is handed to the floating view and starts GONE; handleTouchEvent
                // later slides it in and out.
                if (floatView != null && playPanel != null) {
                    floatView.setInflateView(playPanel);
                }
                if (playPanel != null) {
                    playPanel.setVisibility(View.GONE);
                }
                // Listeners are bound only after every field is looked up, because bindView reads
                // them.
                bindView(view);
            }

            @Override
            public int getLayoutRes() {
                return com.elrelor.android.R.layout.layout_floating_retangle_music;
            }
        });
    }

    @Override
    public void setupToolbar() {
        // Setting forceHidden blocks the show calls in the subscriber and in onPlayerStateUpdate,
        // and makes handleTouchEvent only hide the panel. hideFloatView clears it.
        forceHidden = true;
        if (floatView == null) {
            return;
        }
        floatView.hide();
    }

    @Override
    public void onPause() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onPlayerStateUpdate(UpdataPlayerStateMsg updateMsg) {
        if (floatView == null) {
            return;
        }
        if (!floatView.isAdded()) {
            return;
        }
        FragmentActivity activity = getActivity();
        // Any exception in the update, including one from a null repository, is caught and
        // printed, leaving the UI partly updated.
        try {
            // The panel content comes from the latest history record. The message only decides
            // buffering, the spin animation, and whether the article changed.
            PlayerHistoryRecordBean recordBean = playerManager.findLatestPlayerHistory();
            if (recordBean != null) {
                if (progressView != null) {
                    progressView.setVisibility(View.VISIBLE);
                    int percent;
                    long articleProgress = recordBean.getArticleProgress();
                    // For example, progress 45000 of duration 180000 gives 45000 * 100 / 180000 =
                    // 25. A non-positive duration gives 0.
                    if (recordBean.getArticleDuration() <= 0) {
                        percent = 0;
                    } else {
                        percent = (int) (articleProgress * 100 / recordBean.getArticleDuration());
                    }
                    // When isListen is "0", the ratio is replaced by progress against a fixed
                    // 123000. For example, 61500 gives 50, and anything at or above 123000 is
                    // capped at 100.
                    if (TextUtils.equals("0", recordBean.getIsListen())) {
                        // 进度按 123 秒封顶计算
                        long totalDuration = articleProgress;
                        if (totalDuration > 1000 * 123) {
                            totalDuration = 1000 * 123;
                        }
                        if (totalDuration <= 0) {
                            percent = 0;
                        } else {
                            percent = (int) (totalDuration * 100 / (1000 * 123));
                        }
                    }
                    progressView.setProgress(percent);
                }
                String articleId = recordBean.getArticleId();
                if (!TextUtils.isEmpty(articleId)) {
                    // Reloads the cover and texts when the record's article differs from
                    // currentArticleId, or when the message carries a different id. Because the
                    // subscriber updates currentArticleId after this call, the first event for a
                    // new article triggers a reload.
                    if (!TextUtils.equals(currentArticleId, articleId) || (updateMsg != null && !TextUtils.equals(currentArticleId, updateMsg.getArticleId()))) {
                        if (roundImage != null) {
                            Glide.with(activity)
                                    .load(recordBean.getNormalBgImg())
                                    .apply(new RequestOptions()
                                            .centerCrop()
                                            .circleCrop())
                                    .into(roundImage);
                            roundImage.setVisibility(View.VISIBLE);
                        }
                        if (partNameView != null) {
                            //设置标题
                            partNameView.setText(recordBean.getArticleName());
                        }
                        if (partDescView != null) {
                            // contentType "0" shows author and title; every other value shows the
                            // author with a fixed library label.
                            if (TextUtils.equals("0", recordBean.getContentType())) {
                                partDescView.setText(recordBean.getAuthor() + " · " + recordBean.getTitle());
                            } else {
                                partDescView.setText(recordBean.getAuthor() + " · " + "数字图书馆");
                            }
                        }
                    }
                }
                if (loadingBar != null) {
                    // The loading bar is visible only for BUFFERING; a null message hides it.
                    if (updateMsg != null && updateMsg.getState() == UpdataPlayerStateMsg.Type.Player_BUFFERING) {
                        loadingBar.setVisibility(View.VISIBLE);
                    } else {
                        loadingBar.setVisibility(View.GONE);
                    }
                }
                // Shows the panel on every update unless forceHidden is set.
                if (!forceHidden && floatView.isAdded()) {
                    if (!forceHidden) {
                        //显示悬浮窗
                        floatView.show();
                    }
                }
                if (updateMsg != null && updateMsg.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {
                    // The animating flag makes starting and stopping idempotent: repeated Playing
                    // events return here, and repeated non-playing events return at the matching
                    // check below.
                    if (animating) return;
                    animating = true;

                    if (roundImage != null) {
                        // A fresh rotation is loaded for each start and given a linear
                        // interpolator for an even spin. Video hosts skip starting it, but
                        // animating still becomes true.
                        rotateAnimation = AnimationUtils.loadAnimation(AppContext.getContext(), com.elrelor.android.R.anim.rotate_round_image);
                        LinearInterpolator lin = new LinearInterpolator();
                        rotateAnimation.setInterpolator(lin);
                        //开始动画
                        if (callback == null || !callback.isVideoType()) {
                            roundImage.startAnimation(rotateAnimation);
                        }
                        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                    }
                } else {
                    // Non-playing states, including a null message, stop the spin only if it was
                    // marked as running.
                    if (!animating) return;
                    animating = false;

                    if (roundImage != null) {
                        roundImage.clearAnimation();
                    }
                }
            } else {
                // With no history record, the panel goes GONE unless forceHidden is set, and the
                // cover, loading bar and progress ring are cleared.
                if (floatView != null) {
                    //没有数据时隐藏悬浮窗
                    if (!forceHidden) {
                        floatView.setVisibility(View.GONE);
                    }
                }
                if (roundImage != null) {
                    roundImage.clearAnimation();
                    roundImage.setVisibility(View.INVISIBLE);
                }
                if (loadingBar != null) {
                    loadingBar.setVisibility(View.GONE);
                }
                if (progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPlayerVisible(boolean isVisible) {
        if (floatView == null) {
            return;
        }
        if (isVisible) {
            Log.v("aptx", "show1");
            floatView.setShapeHeightAndRefresh(obstacleHeight);
        } else {
            Log.v("aptx", "show2");
            floatView.setShapeHeightAndRefresh(0);
        }
    }

    @Override
    public void pausePlayback() {
        // Shows the panel when a history record exists. Like showFloatView, it ignores forceHidden
        // and needs initData to have run.
        PlayerHistoryRecordBean bean = playerManager.findLatestPlayerHistory();
        if (bean == null) {
            return;
        }
        if (floatView == null) {
            return;
        }
        //显示悬浮窗
        floatView.show();
    }

    @Override
    public void handleTouchEvent(MotionEvent event) {
        // All three views must exist before a gesture is handled; otherwise touches are ignored.
        if (floatView == null) {
            return;
        }
        if (musicRoot == null) {
            return;
        }
        if (playPanel == null) {
            return;
        }
        // 强制隐藏时只负责隐藏悬浮窗
        if (forceHidden) {
            if (!ViewUtil.isHidden(floatView)) {
                if (floatView.isAdded()) {
                    floatView.hide();
                }
            }
            return;
        }
        // With no repository or no history record, the panels are slid out so an empty player is
        // not offered.
        if (playerManager == null) {
            floatView.slideOutPanels(playPanel, musicRoot);
            return;
        }
        PlayerHistoryRecordBean bean = playerManager.findLatestPlayerHistory();
        if (bean == null) {
            //没有数据
            floatView.slideOutPanels(playPanel, musicRoot);
            return;
        }
        // Swipe handling applies only when a host is set and is not video-type. Each event feeds
        // the tracker obtained in onCreate.
        if (callback != null && !callback.isVideoType()) {
            final int action = event.getAction();
            velocityTracker.addMovement(event);
            if (action == MotionEvent.ACTION_UP) {
                // computeCurrentVelocity(1000) yields pixels per second. Speeds above 800 act: for
                // example, -1200 (upward) slides the panels out, 1200 slides them in, and 500 does
                // nothing.
                velocityTracker.computeCurrentVelocity(1000);
                float yVel = velocityTracker.getYVelocity();
                if (Math.abs(yVel) > 800) {
                    if (yVel < 0) {
                        if (floatView != null) {
                            floatView.slideOutPanels(playPanel, musicRoot);
                        }
                    } else if (yVel > 0) {
                        if (floatView != null) {
                            floatView.slideInPanels(playPanel, musicRoot);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public boolean isFloatShowing() {
        // Returns true when the activity is gone or its class is listed in floatActivityNames.
        // Callers treat true as a reason not to build, add or resize the view.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return true;
        }
        String name = activity.getClass().getName();
        if (FloatViewController.floatActivityNames.containsKey(name)) {
            return true;
        }
        return false;
    }

    @Override
    public void onCreate() {
        // Reuses an existing tracker after clearing it, so a repeated onCreate does not obtain a
        // second one.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
        initData();
        // When the host reports an active player, widget creation waits for refreshFloat, and
        // focus changes skip refreshing while deferredInit is true.
        if (callback != null && callback.isPlayerActive()) {
            // 延迟到 refreshFloat() 时再创建悬浮窗
            deferredInit = true;
        } else {
            initWidget();
        }
    }

    @Override
    public void onResume() {
        // Repositions the added view and replays the cached state, since events may have arrived
        // while the activity was paused.
        if (floatView == null) {
            return;
        }
        if (!floatView.isAdded()) {
            return;
        }
        // 刷新View得到位置刷新
        floatView.refreshPosition();
        // 用缓存的最后状态更新UI
        onPlayerStateUpdate(lastMsg);
    }

    @Override
    public void onStop() {

    }

    /**
     * 获得焦点时计算窗口底部并刷新悬浮窗（延迟初始化时跳过）。
     *
     * @param hasFocus 是否获得焦点
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // The panel is added or refreshed only after a successful measure and outside deferred
            // mode.
            updateWindowBottom();
            if (windowBottom == -1) {
                return;
            }
            if (deferredInit) {
                return;
            }
            refreshFloatView();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Configuration handling is delegated entirely to FloatViewUtil with this controller.
        FloatViewUtil.onConfigChanged(this, newConfig);
    }

    @Override
    public void onDetachedFromWindow() {

    }

    @Override
    public void onDestroy() {
        // Resetting windowBottom forces a new measure if the controller is used again. The
        // subscription, host, animation, view and tracker are all released here.
        windowBottom = -1;
        if (stateDisposable != null && !stateDisposable.isDisposed()) {
            stateDisposable.dispose();
        }
        stateDisposable = null;
        callback = null;
        if (rotateAnimation != null) {
            try {
                rotateAnimation.cancel();
                rotateAnimation.setAnimationListener(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (floatView != null) {
            floatView.removeFromWindow();
        }
        if (velocityTracker != null) {
            // The tracker is recycled and set to null; handleTouchEvent reads it and needs a fresh
            // onCreate after this.
            velocityTracker.recycle();
        }
        velocityTracker = null;
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void refreshFloat() {
        // Video-type hosts never get the panel from this path.
        if (callback != null && callback.isVideoType()) {
            return;
        }
        // Builds the widget, replacing any earlier one, and clears deferredInit so later focus
        // changes can refresh. It then measures and adds the view as soon as the bottom is known.
        initWidget();
        deferredInit = false;
        updateWindowBottom();
        if (windowBottom == -1) {
            return;
        }
        refreshFloatView();
    }

    /**
     * 绑定悬浮窗各按钮的点击事件
     */
    @Override
    public void bindView(View view) {
        // The panel opens the full player, and the side buttons rewind or forward. onPlayClick is
        // empty, so play_click becomes clickable without any action.
        if (playPanel != null) playPanel.setOnClickListener(v -> onCoverClick(v));
        if (backwardButton != null) backwardButton.setOnClickListener(v -> onRewindClick(v));
        if (view != null) {

            View playClick = view.findViewById(com.elrelor.android.R.id.play_click);

            if (playClick != null) playClick.setOnClickListener(v -> onPlayClick(v));
        }
        if (playStateView != null) playStateView.setOnClickListener(v -> onPlayPauseClick(v));
        if (forwardButton != null) forwardButton.setOnClickListener(v -> onForwardClick(v));
    }

    @Override
    public void setFloatAlpha(int height) {
        // Passes height to setShapeHeightAndRefresh only when the view exists, isFloatShowing is
        // false, and the view is added.
        if (floatView == null) {
            return;
        }

        if (isFloatShowing()) {
            return;
        }

        if (!floatView.isAdded()) {
            return;
        }

        floatView.setShapeHeightAndRefresh(height);
    }
}
