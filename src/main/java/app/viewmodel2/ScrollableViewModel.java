/*
 * An abstract base for screens built on a ScrollableLayout inside a SwipeRefreshLayout. On attach
 * it hands binding containers to overridable hooks, registers itself as the layout's scroll
 * listener and can-scroll delegate, and installs a root layout listener that sets the maximum
 * scroll height to the stretch container's height. Each scroll event enables pull-to-refresh only
 * at offset 0, then forwards the old and new offsets to ScrollAnimator when a subclass supplies a
 * scroll target. The getters map each role to a fixed binding view and can be overridden.
 */
package app.viewmodel2;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.view.ViewInterface;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.anim.ScrollAnimator;
import app.common.ResourceUtils;
import app.databinding.ScrollableLayoutBinding;
import app.list.ThemeViewModel;
import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.OnScrollChangedListener;


import ru.noties.scrollable.ScrollableLayout;

public abstract class ScrollableViewModel<T extends ViewInterface<ScrollableLayoutBinding>>
        extends ThemeViewModel<T>
        implements OnScrollChangedListener, SwipeRefreshLayout.OnRefreshListener, CanScrollVerticallyDelegate {

    /**
     * 是否持续监听根布局变化来更新 ScrollableLayout 最大滚动高度
     */
    public boolean listenLayout;
    /**
     * When true, onAttach removes the LayoutTransition from the bottom container.
     */
    public boolean disableBottomAutomaticAnimation;

    /**
     * Created in addLayoutListener. onDestroy removes it only while listenLayout is true; when
     * listenLayout is false, the listener removes itself on its first layout change.
     */
    public View.OnLayoutChangeListener layoutChangeListener;
    // 注册到 ScrollableLayout 的滚动监听
    public OnScrollChangedListener scrollChildListener;

    /**
     * 当前滚动距离
     */
    public int scrollOffset;
    public ObservableBoolean loading = new ObservableBoolean(false);
    public ObservableBoolean empty = new ObservableBoolean(false);
    /**
     * Read from string resources once, when the view model is constructed.
     */
    public ObservableField<String> freeTip = new ObservableField<>(ResourceUtils.getString(R.string.pop_vip_vistopiaer_free_tip));

    public void onTopAttached(ViewGroup topContainer) {
    }

    public void onPinnedAttached(ViewGroup topContainer) {
    }

    public void onStickyAttached(ViewGroup topContainer) {
    }

    public void onTabAttached(ViewGroup top) {
    }

    public void onPagerAttached(ViewGroup pagerContainer) {
    }

    public void onSecondAttached(ViewGroup topContainer) {
    }

    public void onBottomAttached(ViewGroup topContainer) {
    }

    public void onStretchAttached(ViewGroup stretchContainer) {
        // onAttach sets the draggable view again after this hook, so an override that skips super
        // still ends up with it set.
        getScrollableLayout().setDraggableView(getDraggableView());
    }

    public void onFloatingAttached(ViewGroup topContainer) {
    }

    public void onDividerAttached(ViewGroup bottomContainer) {
    }

    public void onOffsetChanged(int offset, boolean percent) {
    }

    public boolean isStretchEnabled() {
        return false;
    }

    public boolean isPinnedEnabled() {
        return false;
    }

    public ScrollableViewModel() {
        // Pull-to-refresh for this layout is governed by isRefreshEnabled2 in initState, not by
        // the base refresh flag turned off here.
        setProgressShown(false);
        setRefreshEnabled(false);
    }

    /**
     * 是否与 ScrollableLayout 滚动联动
     */
    public boolean isScrollLinked() {
        return true;
    }

    /**
     * 是否开启下拉刷新
     */
    public boolean isRefreshEnabled2() {
        return true;
    }

    public void showEmptyState(boolean empty) {
        // Whatever the argument, the placeholder is hidden and any refresh spinner is stopped
        // before the empty view is toggled.
        getPlaceholderContainer().setVisibility(View.GONE);
        getRefreshLayout().setRefreshing(false);

        if (empty) {
            getEmptyContainer().setVisibility(View.VISIBLE);
        } else {
            getEmptyContainer().setVisibility(View.GONE);
        }
    }

    public void syncRefreshLayout(int currentY, SwipeRefreshLayout refreshLayout) {
        // Both early returns leave scrollOffset unchanged. Example: at currentY 0 with refresh
        // disabled, refresh is re-enabled and 0 is recorded. At currentY 120 while refreshing, the
        // spinner stops, refresh is disabled and 120 is recorded.
        if (!isRefreshEnabled2()) return;
        if (refreshLayout == null) return;
        if (refreshLayout.isRefreshing() && currentY != 0) {
            refreshLayout.setRefreshing(false);
        }

        if (currentY == 0 && !refreshLayout.isEnabled()) {
            refreshLayout.setEnabled(true);
            scrollOffset = currentY;
            return;
        }
        if (currentY != 0 && refreshLayout.isEnabled()) {
            refreshLayout.setEnabled(false);
        }

        scrollOffset = currentY;
    }

    /**
     * 存在滚动目标 View 时，按滚动位置联动
     */
    public void applyScrollOffset(int oldOffset, int currentY) {
        // getScrollTarget returns null by default, so nothing animates until a subclass overrides
        // it.
        if (getScrollTarget() == null) return;
        ScrollAnimator.onScroll(getScrollTarget(), oldOffset, currentY);
    }

    @Override
    public void onScrollChanged(int currentY, int maxY, int oldY) {
        // The refresh state is synced first, then the animator receives oldY as the previous
        // offset.
        syncRefreshLayout(currentY, getRefreshLayout());
        applyScrollOffset(oldY, currentY);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Subclasses get the containers passed here: for example, onTabAttached receives
        // getPagerContainer(), onPagerAttached receives getTabContainer(), and onBottomAttached
        // receives getHeaderArea().
        onTopAttached(getTopContainer());
        onTabAttached(getPagerContainer());
        onPagerAttached(getTabContainer());
        onStickyAttached(getStickyContainer());
        onBottomAttached(getHeaderArea());
        onStretchAttached(getStretchContainer());
        onPinnedAttached(getPinnedContainer());
        onDividerAttached(getDraggableView());
        onSecondAttached(getEmptyContainer());
        // From this point each scroll of the layout calls onScrollChanged.
        getScrollableLayout().addOnScrollChangedListener(this);
        getScrollableLayout().setCanScrollVerticallyDelegate(this);
        getScrollableLayout().setDraggableView(getDraggableView());
        addLayoutListener();
        onFloatingAttached(getFloatingContainer());
        if (disableBottomAutomaticAnimation) {
            getBottomContainer().setLayoutTransition(null);
        }
    }

    @Override
    public void onDestroy() {
        // releaseScrollChild runs on both pause and destroy; a second call does nothing because it
        // clears the field.
        releaseScrollChild();

        if (listenLayout && layoutChangeListener != null) {
            getRootView().removeOnLayoutChangeListener(layoutChangeListener);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        releaseScrollChild();
        super.onPause();
    }

    @Override
    public void onResume() {
        // The scroll hook runs before super.onResume().
        onScrollResume();
        super.onResume();
    }

    public void onScrollResume() {
        if (!isScrollLinked()) return;
    }

    public void addLayoutListener() {
        layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // With listenLayout false, the listener detaches itself but still updates the
                // maximum scroll this one time; with listenLayout true, it updates on every layout
                // change.
                if (!listenLayout) {
                    v.removeOnLayoutChangeListener(this);
                }
                updateMaxScroll();
            }
        };
        getRootView().addOnLayoutChangeListener(layoutChangeListener);
    }

    /**
     * 更新最大滚动距离
     */
    public void updateMaxScroll() {
        // Example: a stretch container 600 px tall gives setMaxScrollY(600). It reads 0 if the
        // container has not been laid out yet.
        int maxH = getStretchContainer().getHeight();
        getScrollableLayout().setMaxScrollY(maxH);
    }

    @Override
    public void initState() {
        super.initState();
        // The refresh layout starts enabled or disabled according to isRefreshEnabled2;
        // syncRefreshLayout then toggles it as the scroll offset moves.
        getRefreshLayout().setOnRefreshListener(this);
        getRefreshLayout().setEnabled(isRefreshEnabled2());
    }

    public void releaseScrollChild() {
        if (!isScrollLinked()) return;

        if (scrollChildListener != null) {
            // Removes the listener, then clears the field so a second call does nothing.
            getScrollableLayout().removeOnScrollChangedListener(scrollChildListener);
            scrollChildListener = null;
        }
    }

    public View getScrollTarget() {
        return null;
    }

    /**
     * Each container getter returns a fixed view from ScrollableLayoutBinding; subclasses can
     * override them to move a role to another view.
     */
    public ViewGroup getTopContainer() {
        return getView().getBinding().constraintLayoutBottom;
    }

    public ViewGroup getPinnedContainer() {
        return getView().getBinding().frameContainer;
    }

    public ViewGroup getStickyContainer() {
        return getView().getBinding().linearTop;
    }

    public ViewGroup getTabContainer() {
        return getView().getBinding().linearMiddle;
    }

    public ViewGroup getPagerContainer() {
        return getView().getBinding().linearBottom;
    }

    public ViewGroup getTopBarContainer() {
        return getView().getBinding().frameAd;
    }

    public ViewGroup getRootContainer() {
        return getView().getBinding().constraintLayoutTop;
    }

    public ScrollableLayout getScrollableLayout() {
        return getView().getBinding().scrollableContainer;
    }

    public ViewGroup getSecondContainer() {
        return getView().getBinding().frameEmpty;
    }

    public ViewGroup getEmptyContainer() {
        return getView().getBinding().frameFooter;
    }

    public ObservableBoolean getLoadingState() {
        return loading;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return getView().getBinding().swipeRefresh;
    }

    public View getOverlayView() {
        return getView().getBinding().imageBack;
    }

    public ViewGroup getStretchContainer() {
        return getView().getBinding().frameContent;
    }

    public ViewGroup getDraggableView() {
        return getView().getBinding().linearFooter;
    }

    public ViewGroup getBottomContainer() {
        return getView().getBinding().frameLoading;
    }

    public ViewGroup getHeaderArea() {
        return getView().getBinding().linearHeader;
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    public ViewGroup getPlaceholderContainer() {
        return getView().getBinding().percentFrame;
    }

    public View getDividerView() {
        return getView().getBinding().shadowContainer;
    }

    public ViewGroup getFloatingContainer() {
        return getView().getBinding().frameTop;
    }

    public ObservableInt topPadding = new ObservableInt();

    public ObservableInt getTopPadding() {
        return topPadding;
    }

    public ObservableInt getPageIndex() {
        return pageIndex;
    }

    @Override
    public MaterialProgressBar getProgressBar() {
        return getView().getBinding().progressLoading;
    }

    /**
     * The loading view is the placeholder container, which showEmptyState hides.
     */
    public View getLoadingView() {
        return getPlaceholderContainer();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_sw_scrollable_layout;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return getRefreshLayout();
    }

    @Override
    public void onRefresh() {

    }

    public ObservableInt pageIndex = new ObservableInt();

    /**
     * Returns this so the call can be chained.
     */
    public ScrollableViewModel<T> setPageIndex(int pageIndex) {
        this.pageIndex.set(pageIndex);
        return this;
    }
}
