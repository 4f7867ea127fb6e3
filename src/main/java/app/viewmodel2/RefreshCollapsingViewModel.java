/*
 * Abstract base for screens built on a collapsing app bar over a swipe-to-refresh layout. On
 * attach it sets the refresh colours and registers itself as the refresh listener. It then hands
 * the toolbar and each container of the binding to overridable hooks, and registers itself for app
 * bar offset changes. On each offset change, refresh is enabled only when the bar is fully
 * expanded, a running refresh stops once scrolling starts, the offset is stored, and the scroll
 * range goes to ScrollAnimator for an optional custom view. Subclasses supply behaviour by
 * overriding onRefresh, the bind hooks and getCustomView.
 */
package app.viewmodel2;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.anim.ScrollAnimator;

import com.google.android.material.appbar.AppBarLayout;

import io.galvafen.library.R;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.CoordinatorCollapsingBinding;

/**
 * Description：可滚动的Cordinator
 */

public abstract class RefreshCollapsingViewModel<T extends ViewInterface<CoordinatorCollapsingBinding>> extends BaseViewModel<T> implements AppBarLayout.OnOffsetChangedListener, SwipeRefreshLayout.OnRefreshListener {
    public ObservableBoolean loading = new ObservableBoolean(false);
    //滚动偏移量
    public int scrollOffset;
    //toolbar高度
    public ObservableInt toolbarHeight = new ObservableInt(19);

    @Override
    public int getItemLayoutId() {
        return com.elrelor.android.R.layout.include_coordinator_collapsing;
    }


    /**
     * 设置toolbar 高度
     *
     * @param height
     */
    public void setToolbarHeight(int height) {
        // Sets the observable first and then calls notifyChange, so the whole bound object is
        // signalled, not just the height.
        toolbarHeight.set(height);
        notifyChange();
    }

    /**
     * 绑定 Toolbar
     *
     * @param toolbar view
     */
    public void bindToolbar(Toolbar toolbar) {

    }

    /**
     * 绑定Filter
     * @param viewGroup
     */
    public void bindRightGroup(ViewGroup viewGroup) {

    }

    /**
     * 获取头部VG
     *
     * @return ViewGroup
     */
    public ViewGroup getHeaderGroup() {
        return getView().getBinding().loadingLayout;
    }

    /**
     * 获取
     *
     * @return ViewGroup
     */
    public ViewGroup getCollapseGroup() {
        return getView().getBinding().collapsingToolbar;
    }

    /**
     * 获取
     *
     * @return ViewGroup
     */
    public ViewGroup getFooterGroup() {
        return getView().getBinding().bottomLayout;
    }

    /**
     * 获取
     *
     * @return ViewGroup
     */
    public ViewGroup getBannerGroup() {
        return getView().getBinding().emptyLayout;
    }

    /**
     * 获取
     *
     * @return ViewGroup
     */
    public ViewGroup getTabGroup() {
        return getView().getBinding().errorLayout;
    }


    public ObservableBoolean getLoadingState() {
        return loading;
    }


    @Override
    public void onRefresh() {

    }

    /**
     * 随滚动做动画的View，默认没有
     *
     * @return View
     */
    public View getCustomView() {
        return null;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return getView().getBinding().swipeRefresh;
    }


    /**
     * common filter view group
     *
     * @return ViewGroup
     */
    public ViewGroup getFilterGroup() {
        return getView().getBinding().networkLayout;
    }

    public Toolbar getToolbar() {
        return getView().getBinding().toolbar;
    }

    public AppBarLayout getAppBar() {
        return getView().getBinding().appBar;
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    /**
     * 更新SwipeRefreshLayout状态
     *
     * @param verticalOffset
     */
    public void updateRefreshState(int verticalOffset, SwipeRefreshLayout view) {
        // A null layout leaves scrollOffset at its previous value.
        if (view == null) {
            return;
        }
        //滚动过程中需要停止刷新状态
        if (view.isRefreshing() && verticalOffset != 0) {
            view.setRefreshing(false);
        }
        //恢复刷新状态
        if (verticalOffset == 0 && !view.isEnabled()) {
            view.setEnabled(true);
            this.scrollOffset = verticalOffset;
            return;
        } else if (verticalOffset != 0 && view.isEnabled()) {
            //滚动的时候则禁止刷新操作
            view.setEnabled(false);
        }

        this.scrollOffset = verticalOffset;

    }


    /**
     * 自定义滚动动画
     *
     * @param totalScrollRange
     * @param currentScroll
     */
    public void dispatchScrollProgress(int totalScrollRange, int currentScroll) {
        // getCustomView returns null by default, so nothing animates unless a subclass overrides
        // it. It is called twice, so an override should return the same view each time.
        if ((getCustomView()) != null) {
            ScrollAnimator.onScroll(getCustomView(), totalScrollRange, currentScroll);

        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The app bar itself is enabled only at offset 0, in step with the refresh layout.
        appBarLayout.setEnabled(verticalOffset == 0);
        //当ActionBar 完全滚动的时候恢复刷新状态
        updateRefreshState(verticalOffset, getRefreshLayout());
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        int currentScroll = verticalOffset;
        dispatchScrollProgress(totalScrollRange, currentScroll);
    }

    public int getLoadMoreThreshold() {
        return 20;
    }

    /**
     * ActionBar 滚动的最大时间
     *
     * @return
     */
    public int getScrollDuration() {
        return 200;
    }

    public int getRefreshDistance() {
        return 100;
    }

    /**
     * 初始化刷新样式
     */
    public void initRefreshColors() {
        // Must run after the view is bound, because getRefreshLayout reads the binding;
        // onViewAttached calls it first.
        getRefreshLayout().setColorSchemeResources(R.color.refresh_one, R.color.refresh_two, R.color.refresh_three);
        getRefreshLayout().setOnRefreshListener(this);
    }


    public Interpolator createInterpolator() {
        return new LinearOutSlowInInterpolator();
    }


    public void onBindHeaderGroup(ViewGroup headerGroup) {
        //unimplemented

    }

    public void onBindTabGroup(ViewGroup vg) {

    }


    public void onBindFooterGroup(ViewGroup viewGroup) {

    }

    public void onBindFilterGroup(ViewGroup viewGroup) {

    }

    public void onBindCollapseGroup(ViewGroup viewGroup) {

    }

    @Override
    public void onViewAttached(View view) {
        // The hooks run in this order, each given a container from the binding. The offset
        // listener is added last, so the first offset callback finds the refresh layout and hooks
        // already set up.
        initRefreshColors();
        bindToolbar(getToolbar());
        //添加头部
        onBindHeaderGroup(getHeaderGroup());
        onBindTabGroup(getCollapseGroup());
        bindRightGroup(getFilterGroup());
        onBindCollapseGroup(getTabGroup());
        onBindFilterGroup(getBannerGroup());
        onBindFooterGroup(getFooterGroup());


        getAppBar().addOnOffsetChangedListener(this);

    }


}
