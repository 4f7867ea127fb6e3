/*
 * Shows a list of user badges as a full-screen overlay pager that the user steps through one page
 * at a time. The constructor inflates the overlay into the given container and hides it.
 * bindBadges loads the data, points the blur at an anchor view and fades the container in. When
 * the fade ends, a chain of callbacks posts a delayed stamp animation for page 0. Later page
 * changes post the same animation for the new page, and the adapter's position callback posts a
 * clear for earlier pages. Skip, or a tap past the last page, runs finishPanel, which tears
 * everything down through onReady; after that, bindBadges and initViews both return at once.
 */
package app.span;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.UserBadgesBean;
import com.elrelor.android.newFramework.widget.BlurringView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

import app.adapter.UserBadgeAdapter;
import app.card.IntCallback;
import app.card.PositionCallback;
import app.card.ReadyCallback;
import app.ui.holder.UserBadgeHolder;

/**
 * 勋章动画展示
 */
@SuppressLint("NonConstantResourceId")
public class BadgePagerPanel implements PositionCallback, ReadyCallback {

    /**
     * overlayView is the inflated root added to the container; mainLayout is its full-screen
     * layout and swallows taps.
     */
    public View overlayView, mainLayout;
    public BlurringView blurView;
    public TextView receiverView, skipView;
    /**
     * The RecyclerView held inside ViewPager2; the delayed runnables look page holders up in it.
     */
    public RecyclerView pagerRecycler;
    public UserBadgeAdapter adapter;
    /**
     * Held weakly so the panel does not keep the Activity or container alive; getActivity and
     * getContainer return null once either is gone.
     */
    public WeakReference<Activity> activityRef;
    public WeakReference<ViewGroup> containerRef;
    public View.OnClickListener dismissListener;
    public ViewPager2 pager;

    /**
     * View id looked up in the Activity as the blur source; 0 means no blur source is set.
     */
    public int anchorId;
    /**
     * True until the adapter reports position 0, and again after teardown; page-change stamp
     * animations are posted only while it is false.
     */
    public boolean settled = true;

    public EnterAnimationListener enterListener, pendingListener;

    public int lastIndex, itemCount;
    /**
     * Set when the views are inflated and cleared in onReady; bindBadges and playEnterAnimation do
     * nothing while it is false.
     */
    public boolean initialized;
    public PageScrollCallback scrollCallback;

    /**
     * Null arguments throw at once. A finishing or destroyed Activity leaves the panel
     * uninitialized, so later bindBadges calls have no effect.
     */
    public BadgePagerPanel(Activity activity, ViewGroup container, int anchor) {
        Objects.requireNonNull(activity, "thia Activtiy is null");
        Objects.requireNonNull(container, "thia ViewGroup is null");
        if (activity.isFinishing() || activity.isDestroyed())
            return;

        this.activityRef = new WeakReference<>(activity);
        this.containerRef = new WeakReference<>(container);
        this.anchorId = anchor;
        initViews();
    }

    /**
     * Returns early if the views already exist or either weak reference has lapsed. Otherwise it
     * inflates the overlay with no parent, adds it to the container and keeps both hidden until
     * playEnterAnimation.
     */
    @SuppressLint("InflateParams")
    public final void initViews() {
        if (this.isInitialized()) return;


        Activity activity = this.getActivity();
        ViewGroup container = this.getContainer();
        if (activity == null) return;
        if (container == null) return;
        container.setVisibility(View.GONE);
        initialized = true;
        LayoutInflater mInflater = LayoutInflater.from(activity);
        overlayView = mInflater.inflate(R.layout.view_postage_show, null);
        mainLayout = overlayView.findViewById(R.id.cl_postage_main);
        blurView = overlayView.findViewById(R.id.blurring_view);
        skipView = overlayView.findViewById(R.id.tv_skip);
        pager = overlayView.findViewById(R.id.postager);
        receiverView = overlayView.findViewById(R.id.tv_reciever);
        container.addView(overlayView);
        overlayView.setVisibility(View.GONE);
        adapter = new UserBadgeAdapter(activity);
        // Pages within three of the current one stay laid out, which keeps their holders reachable
        // through findViewHolderForLayoutPosition.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(adapter);
        // The cast relies on ViewPager2's only child being its internal RecyclerView.
        RecyclerView recycler = (RecyclerView) pager.getChildAt(0);
        recycler.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        pagerRecycler = recycler;
        // Swiping is off, so pages change only through the next button's setCurrentItem.
        pager.setUserInputEnabled(false);
        receiverView.setVisibility(View.VISIBLE);
        bindListeners();
    }

    public final boolean isInitialized() {
        return this.initialized;
    }

    public final void bindListeners() {
        //防全屏点透
        mainLayout.setOnClickListener(BadgePagerPanel::ignoreClick);

        //点跳过
        skipView.setOnClickListener(this::onSkipClick);
        //点下一步
        receiverView.setOnClickListener(this::onNextClick);
        //页向前滚动时的监听
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Activity activity = BadgePagerPanel.this.getActivity();
                if (activity == null) {
                    return;
                }
                // The new page's holder is looked up 200 ms later, when the runnable executes, not
                // now.
                if (!settled) {
                    RecyclerView view = BadgePagerPanel.getRecycler(BadgePagerPanel.this);
                    view.postDelayed(new DelayedBadgeShow(activity, view, position, itemCount), 200L);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        });

        adapter.setListener(this);
    }

    public static void ignoreClick(View v) {

    }

    // 点下一步;
    private void onNextClick(View v) {
        // At or past the last page, the button is disabled and the panel finishes; otherwise it
        // smooth-scrolls one page. With 3 badges, a tap on page 1 moves to page 2, and a tap on
        // page 2 finishes.
        int pos = pager.getCurrentItem();
        if (pos >= lastIndex) {
            receiverView.setEnabled(false);
            finishPanel();
            return;
        }
        pager.setCurrentItem(pos + 1, true);
    }

    // 点跳过;
    private void onSkipClick(View v) {
        // Ignored once the Activity is gone or finishing; otherwise it does the same teardown as a
        // final next tap.
        Activity activity = this.getActivity();
        if (activity == null) return;
        receiverView.setEnabled(false);
        finishPanel();
    }

    /**
     * Null when the reference was never set, was dropped by onReady, or was collected, and also
     * when the Activity is finishing or destroyed.
     */
    public final Activity getActivity() {
        if (activityRef == null) {
            return null;
        }
        Activity activty = activityRef.get();
        if (activty == null) return null;
        if (activty.isFinishing() || activty.isDestroyed())
            return null;
        return activty;
    }

    /**
     * Null once onReady has dropped the reference or the container was collected; unlike
     * getActivity, it does no lifecycle check.
     */
    public final ViewGroup getContainer() {
        if (containerRef == null) {
            return null;
        }
        ViewGroup group = containerRef.get();
        if (group == null) return null;
        return group;
    }

    /**
     * Called by the adapter, which got this panel through setListener. Position 0 turns settled
     * off and shows the skip button. Each position before the last posts a DelayedBadgeClear that
     * recycles that page's holder 200 ms later; with 3 badges, positions 0 and 1 are cleared and
     * position 2 is not.
     */
    @Override
    public void onPositionSelected(int position) {
        Activity activity = this.getActivity();
        ViewGroup container = this.getContainer();
        if (activity == null) return;
        if (container == null) return;
        if (position == 0) {
            settled = false;
            prepareLayout();
            skipView.setVisibility(View.VISIBLE);
        }
        if (position < lastIndex) {
            RecyclerView view = BadgePagerPanel.getRecycler(this);
            view.postDelayed(new DelayedBadgeClear(activity, view, position, itemCount), 200L);
        }

    }

    public final void prepareLayout() {

    }

    /**
     * Resets settled and initialized, empties and drops the adapter, and detaches the enter
     * listener so a later fade end no longer reaches scrollCallback. It then notifies the
     * callbacks, clears animations, empties the container and drops both weak references.
     */
    @Override
    public void onReady() {
        settled = true;
        initialized = false;
        if (adapter != null) {
            adapter.clearDatas();
        }
        adapter = null;
        if (enterListener != null) {
            enterListener.setListener(null);
        }

        enterListener = null;

        if (scrollCallback != null) {
            scrollCallback.onReady();
        }
        scrollCallback = null;

        if (pendingListener != null) {
            pendingListener.onReady();
        }
        scrollCallback = null;

        if (receiverView != null) {
            receiverView.clearAnimation();
        }

        ViewGroup container = this.getContainer();
        if (container != null) {
            container.clearAnimation();
            // Removes every child of the container, not only the overlay.
            container.removeAllViews();
        }

        clearReference(containerRef);
        containerRef = null;
        clearReference(activityRef);
        activityRef = null;
    }

    /**
     * The dismiss listener runs first, with the overlay as its view, even when the container is
     * already gone; teardown follows only while the container is still reachable.
     */
    public final void finishPanel() {
        ViewGroup container = this.getContainer();
        View.OnClickListener listener = this.dismissListener;
        if (listener != null) {
            listener.onClick(overlayView);
        }

        if (container == null) return;
        overlayView.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
        onReady();
    }

    /**
     * Static accessor through which the inner runnables reach the pager's RecyclerView.
     */
    public static RecyclerView getRecycler(BadgePagerPanel panel) {
        return panel.pagerRecycler;
    }

    public static void finishPanelOf(BadgePagerPanel panel) {
        panel.finishPanel();
    }

    /**
     * The blur source is set before the empty-list check, so a null or empty list still updates
     * the blur but shows nothing. For 3 badges, itemCount becomes 3 and lastIndex 2 before the
     * adapter gets the data and the fade starts.
     */
    public void bindBadges(List<UserBadgesBean> datas) {
        if (!this.isInitialized()) {
            return;
        }
        Activity activity = this.getActivity();
        ViewGroup container = this.getContainer();


        if (activity == null) return;
        if (container == null) return;

        if (anchorId != 0) {
            View anchorView = activity.findViewById(this.anchorId);
            if (anchorView != null) {
                blurView.setBlurredView(anchorView);
                blurView.invalidate();
            }
        }
        if (datas == null || datas.isEmpty()) return;
        itemCount = datas.size();
        lastIndex = itemCount - 1;
        adapter.setData(datas);
        playEnterAnimation(container);
    }

    /**
     * Makes the overlay visible but leaves the container GONE until the fade's start callback
     * reveals it. PageScrollCallback gets itemCount as its third argument, which later bounds the
     * page-0 stamp.
     */
    public final void playEnterAnimation(ViewGroup container) {
        if (!this.isInitialized()) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) return;
        container.clearAnimation();
        overlayView.setVisibility(View.VISIBLE);
        container.setVisibility(View.GONE);
        Animation animation = AnimationUtils.loadAnimation(AppContext.getInstance(), R.anim.anim_fade_in);
        enterListener = new EnterAnimationListener(container);
        scrollCallback = new PageScrollCallback(this.pagerRecycler, activity, itemCount);
        enterListener.setListener(scrollCallback);
        animation.setAnimationListener(enterListener);
        container.startAnimation(animation);
    }

    public static void releaseRef(WeakReference reference) {
        clearReference(reference);
    }

    /**
     * Clears the reference if there is one; null is ignored. releaseRef forwards here.
     */
    public static void clearReference(WeakReference reference) {
        if (reference != null) {
            reference.clear();
        }
    }

    public void setDismissListener(View.OnClickListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public static Activity getActivityOf(BadgePagerPanel panel) {
        return panel.getActivity();
    }

    public static boolean isSettledOf(BadgePagerPanel panel) {
        return panel.settled;
    }

    public static int getItemCountOf(BadgePagerPanel panel) {
        return panel.itemCount;
    }

    /**
     * Links the end of the fade-in to the first stamp animation. Its position field holds the
     * count given by playEnterAnimation, and that count is the bound DelayedBadgeShow checks. The
     * int passed to onCountChanged is not read.
     */
    public class PageScrollCallback implements IntCallback, ReadyCallback {
        public WeakReference<RecyclerView> recyclerRef;
        public WeakReference<Activity> activityRef;
        public final int position;

        public PageScrollCallback(RecyclerView recycler, Activity activty, int pos) {
            this.recyclerRef = new WeakReference<>(recycler);
            this.activityRef = new WeakReference<>(activty);
            this.position = pos;
        }


        @Override
        public void onCountChanged(int value) {
            if (this.activityRef == null) return;
            Activity activity = this.activityRef.get();
            if (activity == null) return;
            if (activity.isFinishing() || activity.isDestroyed())
                return;
            if (this.recyclerRef == null) return;
            RecyclerView recycler = this.recyclerRef.get();
            if (recycler == null) return;
            // Posts the page-0 stamp 200 ms later, then clears both references so a repeat call
            // stops at the first checks.
            recycler.postDelayed(new DelayedBadgeShow(activity, recycler, 0, position), 200);
            recyclerRef.clear();
            activityRef.clear();
        }

        @Override
        public void onReady() {

        }
    }

    /**
     * Plays the stamp animation on the holder at position, if that page is laid out when it runs.
     * It stops if its references were cleared, the Activity is finishing or destroyed, or position
     * exceeds count - 1; with count 3, position 3 is skipped.
     */
    public class DelayedBadgeShow implements Runnable, ReadyCallback {
        public WeakReference<Activity> activityRef;
        public WeakReference<RecyclerView> recyclerRef;
        public int position, count;

        public DelayedBadgeShow(Activity activity, RecyclerView recycler, int pos, int itemCount) {
            this.activityRef = new WeakReference<>(activity);
            this.recyclerRef = new WeakReference<>(recycler);
            this.position = pos;
            this.count = itemCount;
        }


        @Override
        public void onReady() {
            releaseRef(activityRef);
            activityRef = null;
            releaseRef(recyclerRef);
            recyclerRef = null;
        }

        @Override
        public void run() {
            if (activityRef == null) {
                return;
            }
            Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            if (activity.isFinishing() || activity.isDestroyed())
                return;

            if (recyclerRef == null) {
                return;
            }
            RecyclerView view = recyclerRef.get();
            if (view == null) {
                return;
            }
            if (position > count - 1) {
                return;
            }

            // The holder comes from the panel's current pager RecyclerView, not the stored one; a
            // null holder means the page is not laid out and nothing plays.
            UserBadgeHolder holder = (UserBadgeHolder) BadgePagerPanel.getRecycler(BadgePagerPanel.this)
                    .findViewHolderForLayoutPosition(position);
            if (holder != null) {
                holder.playStampAnimation();
            }
            // References are dropped after running, so running the same instance again does
            // nothing.
            activityRef.clear();
            recyclerRef.clear();
            activityRef = null;
            recyclerRef = null;
        }
    }

    /**
     * Uses the same guards and one-shot cleanup as DelayedBadgeShow, but calls recycle on the
     * holder instead of the stamp animation.
     */
    public class DelayedBadgeClear implements Runnable, ReadyCallback {
        public WeakReference<Activity> activityRef;
        public WeakReference<RecyclerView> recyclerRef;
        public int position, count;

        public DelayedBadgeClear(Activity activity, RecyclerView recycler, int pos, int count) {
            this.activityRef = new WeakReference<>(activity);
            this.recyclerRef = new WeakReference<>(recycler);
            this.position = pos;
            this.count = count;
        }


        @Override
        public void onReady() {
            releaseRef(activityRef);
            activityRef = null;
            releaseRef(recyclerRef);
            recyclerRef = null;
        }

        @Override
        public void run() {
            if (activityRef == null) {
                return;
            }
            Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            if (activity.isFinishing() || activity.isDestroyed())
                return;

            if (recyclerRef == null) {
                return;
            }
            RecyclerView view = recyclerRef.get();
            if (view == null) {
                return;
            }
            if (position > count - 1) {
                return;
            }

            UserBadgeHolder holder = (UserBadgeHolder) BadgePagerPanel.getRecycler(BadgePagerPanel.this)
                    .findViewHolderForLayoutPosition(position);
            if (holder != null) {
                holder.recycle();
            }
            activityRef.clear();
            recyclerRef.clear();
            activityRef = null;
            recyclerRef = null;
        }
    }

    /**
     * Reveals the animated view when the fade starts. On the first end callback only, it makes
     * sure the view is visible and fires the IntCallback with its own hash code. Afterwards it
     * drops its view and listener, so later callbacks do nothing.
     */
    public class EnterAnimationListener implements Animation.AnimationListener, ReadyCallback {

        public WeakReference<View> viewRef;
        public boolean started;
        public IntCallback listener;

        /**
         * @param getAnimationView {@link View },该view为{@link Animation}所作用的目标
         */
        public EnterAnimationListener(View getAnimationView) {
            Objects.requireNonNull(getAnimationView, "this view's value is a NullPointer");
            viewRef = new WeakReference<>(getAnimationView);
        }

        @Override
        public void onAnimationStart(Animation animation) {
            if (viewRef == null) return;
            View view = viewRef.get();
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // started keeps a repeated end callback from firing the listener twice.
            if (!started) {
                started = true;
                if (viewRef != null) {
                    View view = viewRef.get();
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                    viewRef.clear();
                }
                if (listener != null) {
                    listener.onCountChanged(hashCode());
                }
                listener = null;
            }
            releaseRef(viewRef);
            viewRef = null;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        public void setListener(IntCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onReady() {
            releaseRef(viewRef);
            viewRef = null;
            listener = null;
        }
    }

    /**
     * Finishes a weakly held panel and then releases the reference, so it acts at most once and
     * not at all if the panel was collected.
     */
    public class FinishTask implements Runnable, ReadyCallback {
        public WeakReference<BadgePagerPanel> panelRef;

        public FinishTask(BadgePagerPanel panel) {
            panelRef = new WeakReference<>(panel);
        }

        @Override
        public void run() {
            if (panelRef == null) {
                return;
            }
            BadgePagerPanel panel = panelRef.get();
            if (panel == null) return;
            finishPanelOf(panel);
            onReady();
        }

        @Override
        public void onReady() {
            releaseRef(panelRef);
            panelRef = null;
        }
    }
}
