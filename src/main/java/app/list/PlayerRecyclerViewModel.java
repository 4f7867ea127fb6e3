/*
 * Binds a paged recycler list into a fixed layout with content, top, title, badge, empty, error
 * and loading groups, and decides which of them shows. On attach it adds a scroll listener that
 * forwards events to overridable hooks, passes the top, empty and error groups to their hooks,
 * sets the background and progress tint, and updates the empty state. The handler from
 * createErrorHandler records a load failure, and updateEmptyState then chooses between the error
 * and empty views from that flag and the adapter size.
 */
package app.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;

import app.databinding.IncludePlayerRecyclerBinding;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.log.Logger;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import paging.PageInfo;

/**
 * Description：RecyclerView组合视图模型（播放器）
 */
public abstract class PlayerRecyclerViewModel<T extends ViewInterface<IncludePlayerRecyclerBinding>> extends RecyclerPageViewModel<T> {

  /**
   * Set only by createErrorHandler; cleared by updateEmptyState once the adapter has items, right
   * after onErrorRecovered.
   */
  public boolean loadFailed = false;

  @Override
  public void onAttach() {
    super.onAttach();
    addScrollListener();
    onTopViewCreated(getTopView());
    onEmptyViewCreated(getEmptyView());
    // The error view is the group returned by getErrorView.
    onErrorViewCreated(getErrorView());

    getRootView()
        .setBackgroundResource(getBackgroundColorRes());
    // Tint the progress bar.
    getLoadingProgressBar().setIndeterminateTintList(getResources().getColorStateList(R.color.f0dd71));
    // The same color is applied to the indeterminate, secondary and main progress tints.
    getLoadingProgressBar().setSecondaryProgressTintList(getResources().getColorStateList(R.color.f0dd71));
    getLoadingProgressBar().setProgressTintList(getResources().getColorStateList(R.color.f0dd71));

    updateEmptyState();
  }

  /**
   * Does nothing while detached, since the groups come from the view's binding.
   */
  public void updateEmptyState() {
    if (!isAttach()) {
      Logger.d("call: View Model Detached");
      return;
    }

    // The group from getLoadingLayout is hidden in every state.
    getLoadingLayout()
        .setVisibility(View.GONE);

    // Example: after a failed load the error view shows; a later load that brings 5 items reaches
    // the last branch, hides both views, calls onErrorRecovered once and clears the flag.
    if ((getAdapter().size() == 0) && loadFailed) {
      // Display error view.
      getErrorView()
          .setVisibility(View.VISIBLE);
      getEmptyView()
          .setVisibility(View.GONE);
    } else if ((getAdapter().size() == 0) && !loadFailed) {
      // Display empty view.
      getErrorView()
          .setVisibility(View.GONE);
      getEmptyView()
          .setVisibility(View.VISIBLE);
    } else {
      // Items loaded.
      getErrorView()
          .setVisibility(View.GONE);
      getEmptyView()
          .setVisibility(View.GONE);

      if (loadFailed) {
        onErrorRecovered();
        loadFailed = false;
      }
    }
  }

  /**
   * Shows the loading group from getLoadingLayout; the next updateEmptyState hides it again.
   */
  public void showLoading() {
    getLoadingLayout()
        .setVisibility(View.VISIBLE);
  }

  @Override
  public void setupViews() {
    // Binds this view model into frameLayout4 under its binding tag.
    ViewModelHelper.bind(getView().getBinding().frameLayout4, this, getBindingTag());
  }

  @Override
  public int getItemLayoutId() {
    return R.layout.include_player_recycler;
  }

  public int getBackgroundColorRes() {
    return R.color.transparent;
  }

  public ViewGroup getContentLayout() {
    return getView().getBinding().frameLayout1;
  }

  public ViewGroup getEmptyView() {
    return getView().getBinding().linearLayout3;
  }

  public ViewGroup getTopView() {
    return getView().getBinding().frameLayout2;
  }

  public ViewGroup getTitleLayout() {
    return getView().getBinding().linearLayout4;
  }

  public ViewGroup getBadge() {
    return getView().getBinding().linearLayout5;
  }

  public ViewGroup getLoadingLayout() {
    return getView().getBinding().percentFrameLayout;
  }

  public MaterialProgressBar getLoadingProgressBar() {
    return getView().getBinding().progressBar;
  }

  @Override
  public MaterialProgressBar getProgressBar() {
    return getLoadingProgressBar();
  }

  public ViewGroup getErrorView() {
    return getView().getBinding().linearLayout6;
  }

  /**
   * Each call registers a new listener that forwards to onScrollStateChanged2 and onListScrolled.
   */
  public final void addScrollListener() {
    getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        onScrollStateChanged2(view, scrollState);
      }

      @Override
      public void onScrolled(@NonNull RecyclerView view, int deltaX, int deltaY) {
        super.onScrolled(view, deltaX, deltaY);
        onListScrolled(view, deltaX, deltaY);
      }
    });
  }

  public void onScrollStateChanged2(@NonNull RecyclerView view, int scrollState) {
  }

  public void onListScrolled(@NonNull RecyclerView view, int deltaX, int deltaY) {
  }

  public void onTopViewCreated(ViewGroup topView) {
  }

  public void onEmptyViewCreated(ViewGroup emptyView) {
  }

  public void onErrorViewCreated(ViewGroup errorView) {
  }

  public void onErrorRecovered() {
  }

  /**
   * A missing page counts as not last.
   */
  public boolean isLastPage(PageInfo currentPage) {
    if (currentPage == null) {
      return false;
    }
    return currentPage.isLastPage();
  }

  /**
   * Only records the failure; the views change the next time updateEmptyState runs.
   */
  public rx.functions.Action1<Throwable> createErrorHandler() {
    return new rx.functions.Action1<Throwable>() {
      @Override
      public void call(Throwable throwable) {
        loadFailed = true;
      }
    };
  }

}
