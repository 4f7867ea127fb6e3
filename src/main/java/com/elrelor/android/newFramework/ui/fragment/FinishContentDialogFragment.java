/*
 * Shows a full-screen dialog over a blurred cover image, with a list of content items, header and
 * footer text, a close button and a "go" button. The caller sets data through setEntity or
 * setContentPopBeans before showing it. onCreate reads the jump target, onCreateView calls
 * bindViews, and bindViews chooses the list layout, posts the cover load and posts the fade-in of
 * the hidden sections. When there are more than six items, onResume starts a per-frame horizontal
 * auto-scroll that touches pause and that restarts after a delay. Each close path records a
 * DismissReason, and onDismiss passes it to the listener and then resets it.
 */
package com.elrelor.android.newFramework.ui.fragment;

import app.adapter.FinishContentAdapter;
import app.card.BackCallback;

import app.span.GridItemSpacingDecoration;
import app.span.SpaceItemDecoration;
import app.util.ClickDebouncer;
import app.util.ScreenUtils2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.HomeContentPopBeans;
import com.elrelor.android.entity.HomeContentPopData;
import com.elrelor.android.entity.HomeDialogContentEntity;

import com.bumptech.glide.request.target.Target;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 结束内容弹出框
 */
public class FinishContentDialogFragment extends DialogFragment implements BackCallback {

    /**
     * 内容少于等于 3 的小量展示阈值（用于布局与间距策略）
     */
    public static final int SMALL_COUNT = 3;
    /**
     * RecyclerView 每帧延时（毫秒），约等于一帧刷新节奏
     */
    public static final long FRAME_DELAY_MS = 16L;
    /**
     * 手指抬起后延迟恢复自动滚动的毫秒数
     */
    public static final long RESUME_SCROLL_DELAY_MS = 1500L;
    /**
     * RecyclerView 自动滚动速度（dp/s）
     */
    public static final float SCROLL_SPEED_DP = 40f;
    /**
     * 弹窗内容数据
     */
    public HomeContentPopBeans contentPopBeans;
    /**
     * 结束内容数据集
     */
    public List<HomeContentPopData> popDataList;
    /**
     * 背景高斯模糊容器
     */
    public BlurTarget blurTarget;
    /**
     * 实时模糊视图
     */
    public BlurView blurView;
    /**
     * 高斯模糊背景布局
     */
    public View gaussLayout;
    /**
     * 封面图
     */
    public ImageView coverImage;
    /**
     * 底部提示区域
     */
    public View bottomLayout;
    /**
     * 月份信息区域
     */
    public View monthLayout;
    /**
     * 结束内容文案区域
     */
    public View finishContentLayout;
    /**
     * 次数/作者信息区域
     */
    public View timesAuthorsLayout;
    /**
     * 内容列表
     */
    public RecyclerView contentList;
    /**
     * 适配器
     */
    public FinishContentAdapter adapter;
    /**
     * 前往按钮
     */
    public View goButton;
    /**
     * Set only by setEntity. onCreate reads jumpUrl from it, so a dialog fed only through
     * setContentPopBeans ends up with an empty jumpUrl.
     */
    public HomeDialogContentEntity entity;
    /**
     * Set once in onCreate to the entity's jump target, or to "" when there is no entity or the
     * target is empty. An empty value makes onGoClicked dismiss without calling onGoAction.
     */
    @Nullable
    public String jumpUrl;
    /**
     * 结束内容事件
     */
    @Nullable
    public ContentPopListener listener;
    /**
     * 是否设置高度充满
     */
    public boolean fillHeight = true;
    /**
     * 自动滚动控制
     */
    public Runnable autoScrollTask;
    /**
     * Queued delayed restart of auto scroll, if any.
     */
    private Runnable resumeScrollTask;
    /**
     * Gates autoScrollTask: each frame checks it first, and startAutoScroll returns early while it
     * is already true, so only one frame chain runs.
     */
    public boolean autoScrolling = false;
    /**
     * System.nanoTime of the previous scroll frame. A value of 0 makes the next frame measure
     * against itself, so it moves the minimum of 1 px.
     */
    public long lastScrollTime = 0L;
    /**
     * Kept so detachScroll can remove the same instance, after which it is set to null.
     */
    public RecyclerView.OnItemTouchListener touchListener;
    /**
     * True until the first onResume after view creation. onDestroyView sets it back to true so a
     * recreated view runs the pre-draw setup again.
     */
    public boolean firstResume = true;
    public boolean pendingFlag = true;
    /**
     * The animators and their started flags make the entrance and the go-button fade each run at
     * most once per view. onDestroyView cancels the animators and clears the flags.
     */
    public AnimatorSet entranceAnimator;
    public Animator alphaAnimator;
    public boolean entranceStarted = false;
    public boolean alphaStarted = false;
    /**
     * Each close path sets this just before dismissing. onDismiss reports it and then resets it to
     * PROGRAMMATIC, so a later dismissal without an explicit reason is reported as programmatic.
     */
    @NonNull
    public DismissReason dismissReason = DismissReason.PROGRAMMATIC;

    /**
     * 加载封面并应用模糊
     */
    private void loadCoverImage(String image) {
        // Glide is asked to decode at the image view's current size. bindViews calls this through
        // coverImage.post so the size is read after the view has been posted, not during
        // inflation.
        Glide.with(this).load(image).apply(new RequestOptions()
                        .placeholder(R.color.transparent)
                        .override(coverImage.getWidth(), coverImage.getHeight()))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The blur is set up on both success and failure, so the blurred
                        // background appears even without a cover. Returning false lets Glide
                        // continue its normal handling of the target.
                        applyBlur();
                        return false;
                    }

                    public final void applyBlur() {
                        if (blurView == null || blurTarget == null || gaussLayout == null) {
                            return;
                        }
                        Drawable backgroundDrawable = gaussLayout.getBackground();
                        // The cl_gauss background is used as the frame-clear drawable, and the
                        // blur radius is fixed at 200.
                        blurView.setupWith(blurTarget, 1.0f, true).setFrameClearDrawable(backgroundDrawable).setBlurRadius(200f);
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        applyBlur();
                        return false;
                    }
                }).into(coverImage);
    }

    /**
     * 关闭按钮点击
     */
    private void onCloseClicked(View v) {
        // Repeated fast taps are ignored before any state changes.
        if (ClickDebouncer.isFastClick()) return;
        // onClose runs before the dismiss, and the reason is set first, so onDismissed later
        // receives ACTION_CLOSE.
        if (listener != null) listener.onClose();
        dismissReason = DismissReason.ACTION_CLOSE;
        dismissAllowingStateLoss();
    }

    /**
     * 前往按钮点击
     */
    private void onGoClicked(View v) {
        if (ClickDebouncer.isFastClick()) return;
        // With no data or no jump target, the dialog closes as PROGRAMMATIC and the listener gets
        // no onGoAction.
        if (contentPopBeans == null) {
            dismissReason = DismissReason.PROGRAMMATIC;
            dismissAllowingStateLoss();
            return;
        }
        if (TextUtils.isEmpty(jumpUrl)) {
            dismissReason = DismissReason.PROGRAMMATIC;
            dismissAllowingStateLoss();
            return;
        }
        // When the activity is missing, finishing or destroyed, the dialog only closes.
        // dismissReason is left unchanged and onGoAction is not called.
        Activity activity = getSafeActivity();
        if (activity == null) {
            try {
                dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        if (listener != null) {
            // The listener receives the live activity, the jump target and the whole data bean.
            // This fragment does not navigate anywhere itself.
            listener.onGoAction(activity, jumpUrl, contentPopBeans);
        }
        dismissReason = DismissReason.ACTION_GO;
        dismissAllowingStateLoss();
    }

    /**
     * 隐藏一组视图
     */
    public static void hideViews(View... views) {
        // INVISIBLE keeps each view's layout space, so the later fade-in does not shift the
        // surrounding layout. Null entries are skipped.
        for (View v : views) {
            if (v != null) {
                v.setVisibility(View.INVISIBLE);
                v.setAlpha(0f);
            }
        }
    }

    /**
     * 显示视图
     */
    public static void showView(View v) {
        if (v == null) return;
        v.setVisibility(View.VISIBLE);
        v.setAlpha(1f);
    }

    /**
     * 前往按钮淡入动画（仅执行一次）
     */
    public final void fadeInGoButton(long fadeInDurationMs, long delayMs) {
        // alphaStarted is set before the animator is built, so a second call does nothing even if
        // goButton later changes.
        if (goButton == null || alphaStarted) return;
        alphaStarted = true;
        alphaAnimator = ObjectAnimator.ofFloat(goButton, View.ALPHA, 0f, 1f);
        // The view is made visible at alpha 0 first, so the fade from 0 to 1 shows no flash before
        // the start delay ends.
        goButton.setVisibility(View.VISIBLE);
        goButton.setAlpha(0f);
        alphaAnimator.setDuration(fadeInDurationMs);
        alphaAnimator.setStartDelay(delayMs);
        alphaAnimator.setInterpolator(new FastOutSlowInInterpolator());
        alphaAnimator.start();
    }

    /**
     * 初始化页面 UI 与事件
     */
    public final void bindViews(@NonNull View root) {
        // With no data or an empty list, no views are looked up or wired and the bare layout is
        // returned. contentList stays null, so the list work in onResume, onPause and
        // onDestroyView is skipped.
        if (contentPopBeans == null) return;
        List<HomeContentPopData> list = contentPopBeans.getHomeContentPopDataList();
        // popDataList is stored before the empty check. onResume and the entrance end handler use
        // its size to choose between auto-scroll and flipping the first item.
        popDataList = list;
        if (list == null || list.isEmpty()) {
            return;
        }
        int cnt = list.size();

        blurTarget = root.findViewById(R.id.blurTarget);
        blurView = root.findViewById(R.id.blurView);
        gaussLayout = root.findViewById(R.id.cl_gauss);
        coverImage = root.findViewById(R.id.cover_iv);
        bottomLayout = root.findViewById(R.id.ll_bottom);
        monthLayout = root.findViewById(R.id.ll_month);
        finishContentLayout = root.findViewById(R.id.ll_finish_content);
        timesAuthorsLayout = root.findViewById(R.id.ll_times_authors);

        TextView monthTv = root.findViewById(R.id.tv_month);
        TextView countTv = root.findViewById(R.id.tv_count);
        TextView timesTv = root.findViewById(R.id.tv_times);
        TextView timesTv2 = root.findViewById(R.id.tv_content_count);
        TextView authorTv = root.findViewById(R.id.tv_authors);

        contentList = root.findViewById(R.id.content_list);
        ImageView close = root.findViewById(R.id.iv_close);
        goButton = root.findViewById(R.id.tv_go);

        // These sections start transparent and are faded in together by startEntranceAnimation.
        // Only the list is visible at first.
        hideViews(monthLayout, finishContentLayout, timesAuthorsLayout, bottomLayout, goButton);
        showView(contentList);

        // Both casts assume the layout puts the list and the go button directly inside a
        // ConstraintLayout.
        ConstraintLayout.LayoutParams contentParams = (ConstraintLayout.LayoutParams) contentList.getLayoutParams();
        ConstraintLayout.LayoutParams goParams = (ConstraintLayout.LayoutParams) goButton.getLayoutParams();
        // Top margins depend on the item count. Up to 3 items: list 64dp and go button 90dp. 4 to
        // 6 items: both 48dp. 7 or more: both 76dp.
        if (cnt <= SMALL_COUNT) {
            contentParams.topMargin = app.common.ResourceUtils.getDimensionPixelSize(R.dimen.dp_64);
            goParams.topMargin = app.common.ResourceUtils.getDimensionPixelSize(R.dimen.dp_90);
        } else if (cnt <= 6) {
            goParams.topMargin = contentParams.topMargin = app.common.ResourceUtils.getDimensionPixelSize(R.dimen.dp_48);
        } else {
            goParams.topMargin = contentParams.topMargin = app.common.ResourceUtils.getDimensionPixelSize(R.dimen.dp_76);
        }
        // The first item's image becomes the cover behind the blur. A null first item leaves the
        // cover unloaded and the blur never set up.
        HomeContentPopData cover = list.get(0);
        if (cover != null) {
            final String coverUrl = cover.getImage();
            coverImage.post(() -> loadCoverImage(coverUrl));
        }
        // 超过 6 个条目时全部设为非正面
        if (list.size() > 6) {
            // This changes the item objects themselves, so the change stays in contentPopBeans
            // after the dialog closes.
            for (HomeContentPopData item : list) {
                item.setFront(false);
            }
        }

        monthTv.setText(contentPopBeans.getMonth());
        countTv.setText(contentPopBeans.getContentNum());
        timesTv.setText(contentPopBeans.getTotalDuration());
        timesTv2.setText(contentPopBeans.getTotalSet());
        String author = contentPopBeans.getAuthor();
        if (!TextUtils.isEmpty(author) && cnt <= SMALL_COUNT) {
            authorTv.setText("");
            authorTv.setVisibility(View.INVISIBLE);
        } else {
            authorTv.setText(contentPopBeans.getAuthor());
            authorTv.setVisibility(View.VISIBLE);
        }

        // The item size from the layout spec is handed to the adapter, which sizes its cells with
        // it.
        int itemSize = setupRecyclerLayout(contentList, cnt);
        adapter = new FinishContentAdapter(list, itemSize);
        // The fragment serves as the adapter's BackCallback, and onBackCompleted is empty.
        adapter.setListener(this);
        contentList.setAdapter(adapter);

        close.setOnClickListener(this::onCloseClicked);
        goButton.setOnClickListener(this::onGoClicked);
        // Posted so the fade-in starts after the view hierarchy has been attached.
        contentList.post(this::startEntranceAnimation);
    }

    /**
     * 创建一组 View 的淡入动画集合
     */
    public final AnimatorSet createFadeInSet(long durationMs, long delayMs, View... views) {
        // Every non-null view gets the same duration and delay and is played together. The
        // interpolator set on the AnimatorSet applies to each child animator.
        List<Animator> list = new ArrayList<>();
        for (View v : views) {
            if (v != null) {
                v.setVisibility(View.VISIBLE);
                v.setAlpha(0f);
                ObjectAnimator oa = ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f);
                oa.setDuration(durationMs);
                oa.setStartDelay(delayMs);
                list.add(oa);
            }
        }
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new FastOutSlowInInterpolator());
        set.playTogether(list);
        return set;
    }

    /**
     * 配置列表布局与装饰并返回 itemSize
     */
    public int setupRecyclerLayout(RecyclerView recyclerView, int itemCount) {
        // bindViews never reaches here with an empty list, but a count of 0 or less returns
        // unchanged without touching the list.
        if (recyclerView == null || itemCount <= 0) return itemCount;
        Context context = recyclerView.getContext();
        // The width comes from the application context's screen, not from the list's parent, so it
        // does not account for dialog padding.
        int screenW = ScreenUtils2.getScreenWidth(AppContext.getAppContext());
        // 清理旧分割线
        while (recyclerView.getItemDecorationCount() > 0) recyclerView.removeItemDecorationAt(0);

        // Layout by count: 3, 5 or 6 use a 3-column vertical grid, and 4 uses a 2-column grid.
        // Every other count, including 1, 2, 7 and 8 or more, uses a single horizontal row.
        boolean useRowOneScroll;
        boolean useFixedWidth = itemCount >= 3 && itemCount <= 6;
        boolean useGridCentered = itemCount == 7;
        if (useGridCentered) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            useRowOneScroll = true;
        } else if (useFixedWidth) {
            int spanCount = itemCount == 4 ? 2 : 3;
            recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount, LinearLayoutManager.VERTICAL, false));
            useRowOneScroll = false;
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            useRowOneScroll = true;
        }

        // Spacing by count: none for 1 item, 15dp for 2 or 4, and 10dp otherwise.
        int spacingDp = 10;
        switch (itemCount) {
            case 1:
                spacingDp = 0;
                break;
            case 2:
            case 4:
                spacingDp = 15;
                break;
            case 3:
            case 5:
            case 6:
            case 7:
            default:
                break;
        }
        int spacingPx0 = ScreenUtils2.dpToPxInt(spacingDp);
        // 网格行间的垂直间距
        int verticalSpacingPx = ScreenUtils2.dpToPxInt(15);
        // 装饰：网格用行列装饰；平铺用水平间距装饰
        if (!useRowOneScroll) {
            // Must match the span count chosen above for the grid manager, or the decoration's
            // column math will not line up with the cells.
            int spanCount = itemCount == 4 ? 2 : 3;
            recyclerView.addItemDecoration(new GridItemSpacingDecoration(spacingPx0, verticalSpacingPx, spanCount, false));
        } else if (spacingPx0 > 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(spacingPx0, false));
        }

        // Counts 1 to 6 get a fixed list width equal to the row width. For those counts nested
        // scrolling is turned off, and other counts keep it on.
        LayoutSpec spec = computeLayoutSpec(screenW, itemCount, spacingPx0);
        if (spec.fixedWidth) {
            ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
            if (lp != null) {
                lp.width = spec.width;
                recyclerView.setLayoutParams(lp);
            }
            recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
            recyclerView.setNestedScrollingEnabled(false);
        } else {
            recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
            recyclerView.setNestedScrollingEnabled(true);
        }
        return spec.itemSize;
    }

    /**
     * 计算列表项的布局规格
     */
    public final LayoutSpec computeLayoutSpec(int screenW, int itemCount, int spacingPx) {
        // Items are 110dp squares, except the single-item case, which uses 120dp.
        int itemVerticalHeightPx = ScreenUtils2.dpToPxInt(110);
        int itemHorizontalHeightPx = ScreenUtils2.dpToPxInt(120);
        int totalWidthPx = screenW - 0 - 0;
        // 只有一个内容时使用固定尺寸
        if (itemCount == 1) {
            int oneWidthPx = itemHorizontalHeightPx;
            int oneHeightPx = itemHorizontalHeightPx;
            // One item: a 120dp square, with the list exactly as wide as the item.
            return new LayoutSpec(oneHeightPx, oneWidthPx + 0 + 0, true);
        }
        boolean useTwoItemVertical = (itemCount == 2 || itemCount == 4);
        boolean useThreeItem = (itemCount == 3 || itemCount == 5 || itemCount == 6);
        boolean useThreeCentered = (itemCount == 7);
        // Two or four items use two columns. Example at density 3: itemSize 330 px and spacing 45
        // px (15dp) give a row width of 705 px.
        if (useTwoItemVertical) {
            int itemSize = itemVerticalHeightPx;
            int oneRowWidth = itemSize * 2 + spacingPx * (2 - 1) + 0 + 0;
            return new LayoutSpec(itemSize, oneRowWidth, true);
        } else if (useThreeItem) {
            int maxRowWidth = totalWidthPx;
            int gapsWidth = spacingPx * 2; // 3 列 2 个间距
            int itemSize = itemVerticalHeightPx;
            if (itemSize * 3 + gapsWidth > maxRowWidth) {
                itemSize = (maxRowWidth - gapsWidth) / 3;
            }
            int fixedRowWidth = itemSize * 3 + gapsWidth + 0 + 0;
            return new LayoutSpec(itemSize, fixedRowWidth, true);
        } else if (useThreeCentered) {
            // Seven or more items scroll horizontally at 110dp. The width of 0 is ignored because
            // fixedWidth is false.
            return new LayoutSpec(itemVerticalHeightPx, 0, false);
        } else {
            return new LayoutSpec(itemVerticalHeightPx, 0, false);
        }
    }

    /**
     * Also replaces contentPopBeans, clearing it when entity is null. Call before the fragment's
     * onCreate so jumpUrl is read from this entity.
     */
    public FinishContentDialogFragment setEntity(HomeDialogContentEntity entity) {
        this.entity = entity;
        if (entity != null) {
            this.contentPopBeans = entity.getContentPopBeans();
        } else {
            this.contentPopBeans = null;
        }
        return this;
    }

    /**
     * Sets only the data. It does not set entity, so jumpUrl stays empty unless setEntity was also
     * called.
     */
    public FinishContentDialogFragment setContentPopBeans(HomeContentPopBeans contentPopBeans) {
        this.contentPopBeans = contentPopBeans;
        return this;
    }

    /**
     * Callback from the adapter, and nothing is done here.
     */
    @Override
    public void onBackCompleted() {

    }

    /**
     * 获取当前安全可用的 Activity（不合法返回 null）
     */
    public final Activity getSafeActivity() {
        // Returns null for a missing, finishing or destroyed activity, so callers never hand such
        // an activity to the listener.
        Activity activity = getActivity();
        if (activity == null) {
            return null;
        }
        if (activity.isFinishing()) {
            return null;
        }
        if (activity.isDestroyed()) {
            return null;
        }
        return activity;
    }

    /**
     * 停止自动滚动
     */
    public final void stopAutoScroll(RecyclerView rv) {
        // Clears the flag and cancels both the pending frame and any delayed resume, so a paused
        // list stays still until started again.
        autoScrolling = false;
        rv.removeCallbacks(autoScrollTask);
        if (resumeScrollTask != null) rv.removeCallbacks(resumeScrollTask);
    }

    /**
     * 延迟恢复自动滚动
     */
    public final void scheduleAutoScroll(RecyclerView rv, long delayMs) {
        // Any earlier pending resume is replaced, so each new touch release restarts the full
        // delay from that moment.
        rv.removeCallbacks(autoScrollTask);
        if (resumeScrollTask != null) rv.removeCallbacks(resumeScrollTask);
        resumeScrollTask = () -> startAutoScrollDelayed(rv);
        rv.postDelayed(resumeScrollTask, delayMs);
    }

    private void startAutoScrollDelayed(RecyclerView rv) {
        startAutoScroll(rv);
    }

    /**
     * 配置 RecyclerView 的滚动与交互（自动左右滚动保持）
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setupAutoScroll(RecyclerView list) {
        // A grid or vertical manager is replaced with a horizontal one with prefetch of 4 items,
        // because the frame task scrolls on the x axis only.
        LinearLayoutManager lm = list.getLayoutManager() instanceof LinearLayoutManager ? (LinearLayoutManager) list.getLayoutManager() : null;
        if (lm == null || lm.getOrientation() != LinearLayoutManager.HORIZONTAL) {
            LinearLayoutManager lm2 = new LinearLayoutManager(list.getContext(), LinearLayoutManager.HORIZONTAL, false);
            lm2.setItemPrefetchEnabled(true);
            lm2.setInitialPrefetchItemCount(4);
            list.setLayoutManager(lm2);
        }
        list.setHasFixedSize(true);
        list.setOverScrollMode(View.OVER_SCROLL_NEVER);
        try {
            RecyclerView.ItemAnimator animator = list.getItemAnimator();
            if (animator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
            }
        } catch (Throwable ignore) {

        }
        // Speed in pixels per second. Example: 40dp/s at density 3 is 120 px/s.
        final float pxPerSec = SCROLL_SPEED_DP * list.getResources().getDisplayMetrics().density;

        autoScrollTask = new Runnable() {
            @Override
            public void run() {
                // Returning without reposting ends the frame chain, which is how stopAutoScroll
                // and detachScroll halt it.
                if (!autoScrolling) return;

                long now = System.nanoTime();
                if (lastScrollTime == 0L) lastScrollTime = now;
                float dtSec = (now - lastScrollTime) / 1_000_000_000f;
                lastScrollTime = now;

                // Distance scales with real elapsed time, with a minimum of 1 px. Example: at 120
                // px/s and a 16 ms frame, 1.92 rounds to 2 px. On the first frame dt is 0, so the
                // list moves 1 px.
                int dx = Math.max(1, Math.round(pxPerSec * dtSec));
                list.scrollBy(dx, 0);
                RecyclerView.Adapter<?> adapterLocal = list.getAdapter();
                LinearLayoutManager lm2 = list.getLayoutManager() instanceof LinearLayoutManager ? (LinearLayoutManager) list.getLayoutManager() : null;
                if (lm2 == null) return;
                if (adapterLocal != null) {
                    // Without a looping adapter the list wraps to the start. Example: with 10
                    // items, once the last visible position reaches 8 it jumps to position 0.
                    if (adapter == null || !adapter.isLooping()) {
                        int last = lm2.findLastVisibleItemPosition();
                        boolean reachEnd = last >= adapterLocal.getItemCount() - 2;
                        if (reachEnd) list.scrollToPosition(0);
                    }
                }

                // Reposts for the next animation frame, keeping the scroll running once per frame.
                ViewCompat.postOnAnimation(list, this);
            }
        };
        // Taps are turned into child clicks here, because the touch listener below sees every
        // event before the items do.
        GestureDetector gd = new GestureDetector(list.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = list.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    boolean handled = child.performClick();
                    // If performClick reports the tap unhandled, callOnClick is tried as well.
                    if (!handled) handled = child.callOnClick();
                    return handled;
                }
                return false;
            }
        });
        touchListener = new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                int action = e.getActionMasked();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // A touch halts both auto-scroll and any fling, and stops parents from
                        // taking the gesture.
                        stopAutoScroll(rv);
                        rv.stopScroll();
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // On release or cancel, auto-scroll resumes after RESUME_SCROLL_DELAY_MS
                        // unless another touch arrives first.
                        scheduleAutoScroll(rv, RESUME_SCROLL_DELAY_MS);
                        break;
                }
                // This returns true only when a single tap was handed to a child click.
                // RecyclerView then sends the rest of that gesture to onTouchEvent below instead
                // of its own scrolling.
                return gd.onTouchEvent(e);
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                gd.onTouchEvent(e);
            }
        };
        list.addOnItemTouchListener(touchListener);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                switch (newState) {
                    // When scrolling settles while auto-scroll is on, the pending frame is removed
                    // before reposting, so two frame chains never run at once.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (autoScrolling) {
                            recyclerView.removeCallbacks(autoScrollTask);
                            ViewCompat.postOnAnimation(recyclerView, autoScrollTask);
                        }
                        break;
                    case 1:
                    case 2:
                    default:
                }
            }
        });
        list.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Leaving the window stops the frames and removes the touch listener. The scroll
                // listener stays until onDestroyView clears it.
                detachScroll(list);
            }
        });
        // Posted so the first frame runs after the new layout manager has laid out the items.
        list.post(() -> startAutoScrollOnLayout(list));
    }

    private void startAutoScrollOnLayout(RecyclerView rv) {
        startAutoScroll(rv);
    }

    /**
     * 开始自动滚动
     */
    public final void startAutoScroll(RecyclerView rv) {
        if (autoScrolling) {
            // 已在滚动中
            return;
        }
        autoScrolling = true;
        // Resetting the timestamp stops the time spent paused from turning into one large jump.
        lastScrollTime = 0L;
        rv.removeCallbacks(autoScrollTask);
        ViewCompat.postOnAnimation(rv, autoScrollTask);
    }

    /**
     * 解绑 RecyclerView 监听与任务
     */
    public final void detachScroll(RecyclerView rv) {
        // Unlike stopAutoScroll, this also stops any fling and removes the touch listener, but it
        // leaves a pending resume task in place.
        autoScrolling = false;
        rv.removeCallbacks(autoScrollTask);
        rv.stopScroll();
        if (touchListener != null) {
            rv.removeOnItemTouchListener(touchListener);
            touchListener = null;
        }
    }

    /**
     * 入场动画结束后翻转首项
     */
    public final void resetScrollPosition() {
        // Used only when there are six or fewer items. Exceptions from the flip are ignored.
        if (adapter != null && contentList != null) {
            try {
                adapter.flipItem(contentList, 0, false);
            } catch (Throwable ignore) {

            }
        }

    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Back presses and outside taps come through here before onDismiss, so they are reported
        // as OUTSIDE_OR_BACK.
        super.onCancel(dialog);
        dismissReason = DismissReason.OUTSIDE_OR_BACK;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.App_FullScreenDialog);
        setCancelable(true);
        // jumpUrl is fixed at this point. An entity set after onCreate does not change it.
        jumpUrl = (entity == null || TextUtils.isEmpty(entity.getJumpTo())) ? "" : entity.getJumpTo();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), getTheme());
        // Outside taps cancel the dialog, which routes through onCancel.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_content_finish, container, false);
        // All views are looked up and wired before the root is returned to the dialog.
        bindViews(root);
        return root;
    }

    @Override
    public void onDestroyView() {
        // Teardown order: the adapter is cleared first, then scrolling, the adapter link,
        // decorations and listeners on the list, then the Glide request, and then the animators.
        if (adapter != null) {
            adapter.clear();
        }
        if (contentList != null) {
            detachScroll(contentList);
            contentList.setAdapter(null);
            while (contentList.getItemDecorationCount() > 0) {
                contentList.removeItemDecorationAt(0);
            }
            contentList.clearOnChildAttachStateChangeListeners();
            contentList.clearOnScrollListeners();
        }
        if (coverImage != null) {
            try {
                Glide.with(this).clear(coverImage);
            } catch (Throwable ignore) {

            }
        }
        try {
            if (entranceAnimator != null) {
                entranceAnimator.cancel();
                entranceAnimator = null;
            }
            if (alphaAnimator != null) {
                alphaAnimator.cancel();
                alphaAnimator = null;
            }
        } catch (Throwable ignore) {

        }
        alphaStarted = false;
        entranceStarted = false;
        blurView = null;
        blurTarget = null;
        gaussLayout = null;
        coverImage = null;
        adapter = null;
        contentList = null;
        // Resetting these lets a recreated view run the entrance animation and the first-resume
        // setup again.
        firstResume = true;
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every close path. The listener sees the reason recorded by the action that
        // closed the dialog.
        if (listener != null) listener.onDismissed(dismissReason);
        dismissReason = DismissReason.PROGRAMMATIC;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (contentList != null) {
            // Stops frames and any pending resume while the dialog is not in the foreground.
            stopAutoScroll(contentList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 只有列表项大于 6 条时才启动自动滚动
        if (firstResume && contentList != null) {
            // The first resume waits for the next pre-draw, when the list has been laid out,
            // before positioning and starting auto-scroll.
            contentList.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself first, so this setup runs only once. Returning
                    // true lets the frame draw.
                    contentList.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (popDataList != null && popDataList.size() > 6) {
                        RecyclerView.LayoutManager lm = contentList.getLayoutManager();
                        // A looping adapter starts at its own offset position rather than position
                        // 0.
                        if (lm instanceof LinearLayoutManager && adapter != null && adapter.isLooping()) {
                            ((LinearLayoutManager) lm).scrollToPositionWithOffset(adapter.getStartOffset(), 0);
                        }
                        setupAutoScroll(contentList);
                        // Set after setupAutoScroll so its first frame measures from itself.
                        lastScrollTime = 0L;
                    }
                    return true;
                }
            });
        } else {
            // 切回前台：下一帧恢复自动滚动
            if (popDataList != null && popDataList.size() > 6 && contentList != null) {
                // Later resumes restart auto-scroll after 16 ms through the same delayed path used
                // after touches.
                scheduleAutoScroll(contentList, 16);
            }
        }
        // Cleared even when contentList was null, so the pre-draw setup is tried only on the first
        // resume after view creation.
        firstResume = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window == null) return;
        // A null window returns early, so these attributes are applied only when the dialog has a
        // window.
        dialog.getWindow().setWindowAnimations(R.style.App_DialogFadeScaleAnimation);
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Width always fills the screen. Height fills it unless setFillHeight(false) was called
        // before onStart.
        attrs.height = fillHeight ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attrs);
        // Content draws behind the system bars, so the blurred background covers the whole screen.
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, false);
    }

    public void setContentPopListener(@Nullable ContentPopListener listener) {
        this.listener = listener;
    }

    public void setFillHeight(boolean full) {
        fillHeight = full;
    }

    public final void startEntranceAnimation() {
        if (entranceStarted) return;
        entranceStarted = true;
        // Five sections fade in over 2000 ms after a 600 ms delay. The go button is one of them,
        // so it appears with the rest.
        entranceAnimator = createFadeInSet(2000, 600, monthLayout, finishContentLayout, timesAuthorsLayout, bottomLayout, goButton);
        entranceAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // With six or fewer items there is no auto-scroll, so the first item is flipped
                // once the fade-in ends.
                if (popDataList == null) return;
                if (popDataList.size() <= 6) {
                    // 条目不超过 6 个时翻转首项
                    resetScrollPosition();
                }
            }
        });
        entranceAnimator.start();
    }

    /**
     * 结束内容弹窗事件
     */
    public interface ContentPopListener {
        /**
         * onGoAction and onClose fire before the dialog dismisses, and onDismissed fires last with
         * the recorded reason.
         */
        void onGoAction(@NonNull Activity activity, String jumpUrl, HomeContentPopBeans bean);

        void onClose();

        void onDismissed(@NonNull DismissReason reason);
    }

    //==================辅助类型=======================//

    /**
     * 关闭原因枚举
     */
    public enum DismissReason {
        /**
         * ACTION_GO and ACTION_CLOSE come from the buttons, OUTSIDE_OR_BACK from onCancel, and
         * PROGRAMMATIC from every other dismissal.
         */
        ACTION_GO, ACTION_CLOSE, OUTSIDE_OR_BACK, PROGRAMMATIC
    }

    /**
     * 列表布局参数结果
     */
    public static class LayoutSpec {
        /**
         * itemSize is the cell edge in pixels. width applies only when fixedWidth is true and then
         * becomes the list's layout width.
         */
        public final int itemSize;
        public final int width;
        public final boolean fixedWidth;

        public LayoutSpec(int itemSize, int width, boolean fixedWidth) {
            this.itemSize = itemSize;
            this.width = width;
            this.fixedWidth = fixedWidth;
        }
    }
}
