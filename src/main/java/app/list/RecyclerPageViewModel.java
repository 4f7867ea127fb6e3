/*
 * Shows paged data in a vertical RecyclerView and tracks the current page in pageIndex, which
 * starts at 1. On attach, setupRecyclerPage creates the RecyclerView view model, lets the subclass
 * set up views, adds a fade-in animator, installs a shared view pool and registers this object as
 * the adapter's load-more listener. Results come in through onPageData, which works out
 * hasNextPage and passes it to handlePageResult: on page 1 that clears the adapter, then it
 * appends the items and calls finishLoadMore, which moves pageIndex forward only when another page
 * exists. Subclasses supply setupViews and override onLoadMore to fetch the next page.
 */
package app.list;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;

import io.galvafen.library.ui.adapter.v7.LoadMoreListener;
import io.galvafen.library.ui.adapter.v7.ViewModelAdapter;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.RecyclerViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import java.util.List;

import paging.PageInfo;

/**
 * Description: 使用RecyclerView显示数据列表<br>
 * <p>
 */
public abstract class RecyclerPageViewModel<T extends ViewInterface> extends ScrollRecyclerViewModel<T>
        implements LoadMoreListener {
    public RecyclerViewModel<BaseViewModel, ViewDataBinding> recyclerViewModel;//RecyclerView的ViewModel
    public int pageIndex = 1;//当前页数
    public RecyclerView.RecycledViewPool recycledViewPool;

    /**
     * 获取预置好的item池
     *
     * @return
     */
    public RecyclerView.RecycledViewPool getRecycledViewPool() {
        // Created lazily, so this getter returns a pool even after a setter has stored null.
        if (recycledViewPool == null) {
            recycledViewPool = new RecyclerView.RecycledViewPool();
        }
        return recycledViewPool;
    }

    public RecyclerPageViewModel<T> setRecycledViewPool(RecyclerView.RecycledViewPool recycledViewPool) {
        this.recycledViewPool = recycledViewPool;
        return this;
    }

    public void setupRecyclerPage() {
        // Must come first: getAdapter and getRecyclerView return null until recyclerViewModel is
        // set.
        recyclerViewModel = createLinearViewModel();
        setupViews();
        initFadeInAnimator();
        // The getter never returns null, so the view always gets a pool; a pool stored through a
        // setter beforehand is shared with other lists instead of a fresh one.
        if (getRecycledViewPool() != null) {
            getRecyclerView().setRecycledViewPool(getRecycledViewPool());
        }
        getAdapter().setLoadMoreListener(this);
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * @param hasNexPage true = 有下一页，  false = 没有下一页
     */
    public void finishLoadMore(boolean hasNexPage) {
        // The adapter flag is the opposite of hasNexPage. For example, page 1 with more data calls
        // onFinishLoadMore(false) and pageIndex becomes 2; with no more data pageIndex stays where
        // it is.
        if (hasNexPage) {
            getAdapter().onFinishLoadMore(false);
            pageIndex++;
        } else {
            getAdapter().onFinishLoadMore(true);
        }
    }

    /**
     * 重置Adapter
     */
    public void resetAdapter() {
        if (getAdapter() == null) return;
        // Resets pageIndex to 1 and ends load-more before clearing, so the next result counts as a
        // first page.
        getEnabled();
        getAdapter().onFinishLoadMore(true);
        getAdapter().clearDatas();
    }

    /**
     * append viewModel list
     *
     * @param viewModelList
     */
    public void appendItems(List<? extends BaseViewModel> viewModelList) {
        if (getAdapter() == null) {
            return;
        }
        // Size before the append, used as the first inserted position: with 15 items present and
        // 10 appended, the range is (15, 10).
        int positionStart = getAdapter().size();
        getAdapter().addAll(viewModelList);
        /**
         * When getAdapter().size() = 0, set the data will be notifyDataSetChanged
         */
        if (positionStart == 0) {
            getAdapter().notifyDataSetChanged();
        } else {
            // Otherwise only the appended range is reported; the range uses the size of the list passed in.
            getAdapter().notifyItemRangeInserted(positionStart, viewModelList.size());
        }
    }

    /**
     * 通过数据是否还有下一页,重置adapter并设置页数,完成刷新
     *
     * @param hasNextPage
     * @param viewModels
     */
    public void handlePageResult(boolean hasNextPage, List<? extends BaseViewModel> viewModels) {
        //如果是第一页
        if (getChecked() == 1) {
            // Only while pageIndex is 1. If page 1 reported no next page, pageIndex stays 1 and
            // the next result replaces the list instead of appending to it.
            resetAdapter();
        }
        appendItems(viewModels);
        finishLoadMore(hasNextPage);
    }

    public void scrollToPosition(int position) {
        if (!isAttach()) {
            return;
        }

        if (getRecyclerView() == null) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // Positions at or past the adapter's item count are ignored; the checks above return early
        // when detached or before the list is built.
        if (position >= getRecyclerView().getAdapter().getItemCount()) {
            return;
        }
        layoutManager.scrollToPosition(position);
    }

    /**
     * 获取adapter
     *
     * @return Adapter
     */
    public ViewModelAdapter<ViewDataBinding> getAdapter() {
        if (recyclerViewModel == null) {
            return null;
        }
        return recyclerViewModel.getAdapter();
    }

    /**
     * 获取RecyclerView
     *
     * @return RecyclerView
     */
    @Override
    public RecyclerView getRecyclerView() {
        if (recyclerViewModel == null) {
            return null;
        }
        return recyclerViewModel.getRecyclerView();
    }

    @Override
    public void onAttach() {
        super.onAttach();
        setupRecyclerPage();
    }

    public abstract void setupViews();

    /**
     * 当前的页数
     *
     * @return
     */
    public int getChecked() {
        return pageIndex;
    }

    public RecyclerViewModel<BaseViewModel, ViewDataBinding> getBindingTag() {
        return recyclerViewModel;
    }

    /**
     * 重置pageIndex
     */
    public void getEnabled() {
        pageIndex = 1;
    }

    /**
     * 设置RecyclerView的淡入动画
     */
    public void initFadeInAnimator() {
        // Uses the duration from getDuration, which subclasses can override.
        RecyclerViewModel.initRecyclerFadeInAnimator(getRecyclerView(), RecyclerViewModel.getInterpolator(), getDuration());
    }

    /**
     * 使用默认的PageSize=15
     *
     * @param size
     */
    public void finishLoadMoreByCount(int size) {
        // For example, 15 items means a next page is assumed; 14 means the end.
        finishLoadMoreByPageSize(size, 15);
    }

    /**
     * @param size
     * @param pageSize : 每次请求的pageSize
     */
    public void finishLoadMoreByPageSize(int size, int pageSize) {
        //计算出是否有下一页
        boolean hasNextPage = size >= pageSize;
        finishLoadMore(hasNextPage);
    }

    /**
     * 根据PageInfo判断是否有下一页
     *
     * @param pageInfo
     * @return
     */
    public boolean hasNextPage(PageInfo pageInfo) {
        // A null PageInfo counts as having no next page.
        return pageInfo != null && (!pageInfo.isLastPage());
    }

    /**
     * 关联PageInfo,获取分页数据 并处理初始化/刷新/加载更多的数据展示
     *
     * @param pageInfo PageInfo
     * @param items    需要展示的列表
     */
    public void onPageData(PageInfo pageInfo, List<? extends BaseViewModel> items) {
        boolean hasNextPage = hasNextPage(pageInfo);
        handlePageResult(hasNextPage, items);
    }

    /**
     * 设置RecyclerView样式
     * <p>
     * 主要设置RecyclerViewModel
     */
    public RecyclerViewModel<BaseViewModel, ViewDataBinding> createLinearViewModel() {
        return RecyclerViewModel.linerLayout(getContext(),
                R.layout.include_height_match_parent_recycler, LinearLayoutManager.VERTICAL);
    }

    /**
     * 设置预置好的item池
     *
     * @param recycledViewPool 预置好的item池（result of {@link #getRecycledViewPool()} or {@code null})
     * @return {@code this}
     * @see #getRecycledViewPool()
     */
    public RecyclerPageViewModel setRecycledViewPool3(RecyclerView.RecycledViewPool recycledViewPool) {
        // Same as setRecycledViewPool but with a raw return type; passing null makes the next
        // getRecycledViewPool call create a new pool.
        this.recycledViewPool = recycledViewPool;
        return this;
    }

    public int getDuration() {
        return 300;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
