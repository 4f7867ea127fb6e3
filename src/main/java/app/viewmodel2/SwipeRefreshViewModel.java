/*
 * An abstract base for screens whose header and content sit in a NestedScrollView inside a
 * SwipeRefreshLayout. onAttach sets the background, styles the refresh and progress views, lets
 * the subclass fill the header and then the content, and finally installs a scroll listener that
 * allows pull-to-refresh only at the top. onLoadFinished stops refreshing, hides the progress bar,
 * and shows the empty view when the content container has no children.
 */
package app.viewmodel2;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.log.Logger;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.databinding.IncludeSwNestedScrollBinding;

/**
 * 官方下拉刷新 SwipeRefreshLayout
 */
public abstract class SwipeRefreshViewModel<T extends ViewInterface<IncludeSwNestedScrollBinding>>
        extends BaseViewModel<T>
        implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Receives thirdContainer; its child count later decides whether onLoadFinished shows the
     * empty view.
     */
    public abstract void setupContent(ViewGroup container);

    @Override
    public void onAttach() {
        super.onAttach();
        getRootView().setBackgroundResource(getBackgroundColorRes());
        initRefreshView();
        onHeaderAttached(getHeaderContainer());
        setupContent(getContentContainer());
        // Installed last, after the content exists.
        setupScrollListener();
    }

    /**
     * 初始化刷新相关View
     */
    public void initRefreshView() {
        getRefreshLayout().setColorSchemeResources(
                R.color.color_txt_F0DD71,
                R.color.color_txt_F0DD71,
                R.color.color_txt_F0DD71);
        getRefreshLayout().setOnRefreshListener(this);
        // This sets only the initial state; when refresh is enabled, the scroll listener keeps
        // toggling it from the scroll position.
        getRefreshLayout().setEnabled(isRefreshEnabled());
        getProgressBar().setIndeterminateTintList(getResources().getColorStateList(R.color.color_txt_F0DD71));
        getProgressBar().setSecondaryProgressTintList(getResources().getColorStateList(R.color.color_txt_F0DD71));
        getProgressBar().setProgressTintList(getResources().getColorStateList(R.color.color_txt_F0DD71));
    }

    /**
     * 加载结束：停止刷新，隐藏进度条，内容为空时显示空数据占位 View
     */
    public void onLoadFinished() {
        // Returns early with a log line when detached, so a late load callback does not touch the
        // views.
        if (!isAttach()) {
            Logger.d("call: View Model Detached");
            return;
        }
        getRefreshLayout().setRefreshing(false);
        getProgressBar().setVisibility(View.GONE);
        // Example: with 0 children the empty view becomes VISIBLE; with 3 children it becomes
        // GONE.
        if (getContentContainer().getChildCount() == 0) {
            getEmptyView().setVisibility(View.VISIBLE);
        } else {
            getEmptyView().setVisibility(View.GONE);
        }
    }

    /**
     * 背景颜色
     */
    public int getBackgroundColorRes() {
        return R.color.transparent;
    }

    /**
     * 容器 View
     */
    public ViewGroup getContainerView() {
        // This returns the same view as getContentContainer.
        return getView().getBinding().thirdContainer;
    }

    /**
     * 进度条 View
     */
    public MaterialProgressBar getProgressBar() {
        return getView().getBinding().progressBar;
    }

    /**
     * 是否开启下拉刷新
     */
    public boolean isRefreshEnabled() {
        return true;
    }

    /**
     * {@link SwipeRefreshLayout.OnRefreshListener}
     */
    @Override
    public void onRefresh() {
        // The default stops the spinner at once. Subclasses override this to load data and then
        // call onLoadFinished.
        getRefreshLayout().setRefreshing(false);
    }

    /**
     * onAttach does not call this hook, nor onContentCleared or onFooterAttached.
     */
    public void onBottomAttached(ViewGroup bottomContainer) {
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_sw_nested_scroll;
    }

    public NestedScrollView getScrollView() {
        return getView().getBinding().scrollView;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return getView().getBinding().refreshLayout;
    }

    public ViewGroup getContentContainer() {
        return getView().getBinding().thirdContainer;
    }

    public ViewGroup getEmptyView() {
        return getView().getBinding().frameRoot;
    }

    public void onContentCleared(ViewGroup container) {
    }

    public void onHeaderAttached(ViewGroup headerContainer) {
    }

    public ViewGroup getHeaderContainer() {
        return getView().getBinding().firstContainer;
    }

    public void onFooterAttached(ViewGroup footerContainer) {
    }

    public ViewGroup getFooterContainer() {
        return getView().getBinding().percentLayout;
    }

    /**
     * 监听滚动，仅在顶部时允许下拉刷新
     */
    public void setupScrollListener() {
        getScrollView().getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (isRefreshEnabled()) {
                    // Example: at scrollY 0 refresh is enabled, and at 40 it is disabled. When
                    // isRefreshEnabled is false, the layout keeps the disabled state set in
                    // initRefreshView.
                    getRefreshLayout().setEnabled(getScrollView().getScrollY() == 0);
                }
            }
        });
    }
}
