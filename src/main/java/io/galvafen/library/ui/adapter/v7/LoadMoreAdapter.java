/*
 * Adds one footer row after the item list that shows a spinning progress drawable and, when bound,
 * asks a listener for the next page. While enableLoadMore is true, getItemCount reports size()
 * plus one and getItemViewType gives the last position the loading layout type, so
 * onCreateViewHolder and onBindViewHolder route that row to the LoadingView helper instead of the
 * base binding. Binding the footer starts the spinner and schedules LoadMoreListener.onLoadMore
 * 500 ms later on the main thread. The caller then calls an onFinishLoadMore variant, which stops
 * the spinner and removes or reinserts the footer at position size() only when its state changes.
 */
package io.galvafen.library.ui.adapter.v7;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import io.galvafen.library.R;
import io.galvafen.library.core.drawable.MaterialProgressDrawable;
import io.galvafen.library.databinding.IncludeLoadingBinding;
import io.galvafen.library.ui.adapter.v7.holder.BaseViewHolder;

/**
 * @param <T> Item Type
 * @param <B> Item ViewBinding
 */
public abstract class LoadMoreAdapter<T, B extends ViewDataBinding> extends BaseAdapter<T, B> {

    /**
     * Decides whether the footer row exists; getItemCount, getItemViewType and onBindViewHolder
     * all read it.
     */
    private boolean enableLoadMore = true;
    /**
     * One spinner controller shared by the footer; onCreateViewHolder replaces it and
     * disableLoadMore clears it.
     */
    private LoadingView loadingView;
    private LoadMoreListener mLoadMoreListener;


    public LoadMoreAdapter(Context context) {
        super(context);
    }

    public class LoadingView {
        private MaterialProgressDrawable mFooterProgress;
        private Context context;
        private IncludeLoadingBinding binding;
        private boolean isFinish = false;

        public LoadingView(Context context, IncludeLoadingBinding binding) {
            this.context = context;
            this.binding = binding;
        }

        /**
         * Attaches the drawable to the footer root, fully opaque on a transparent background, with
         * the same color in all three scheme slots so the spinner keeps one color.
         */
        private void initProgressView() {
            mFooterProgress = new MaterialProgressDrawable(getContext(), binding.getRoot());
            mFooterProgress.setAlpha(255);
            mFooterProgress.setBackgroundColor(Color.TRANSPARENT);
            int color = getContext().getResources().getColor(R.color.f0dd71);
            mFooterProgress.setColorSchemeColors(color, color, color);
        }

        public void destroy() {
            stop();

            context = null;
        }

        /**
         * The drawable is created on the first call; the isRunning check keeps a rebind from
         * restarting an animation that is already running.
         */
        public void start() {
            if (!isFinish) {
                if (mFooterProgress == null) {
                    initProgressView();
                }

                if (!mFooterProgress.isRunning()) {
                    binding.imageView.setImageDrawable(mFooterProgress);
                    mFooterProgress.start();
                }
            }
        }

        public void stop() {
            // Does nothing before the first start, since the drawable does not exist yet; clearing
            // the image leaves the footer blank after stopping.
            if (binding.getRoot() != null && mFooterProgress != null && binding.imageView != null) {
                mFooterProgress.stop();
                binding.imageView.setImageDrawable(null);
            }
        }

        private Context getContext() {
            return context;
        }

    }


    @Override
    public final void onBindViewHolder(final BaseViewHolder holder, int position) {
        // getItemViewType uses the layout resource id as the footer's view type, so the same id
        // identifies it here.
        if (holder.getItemViewType() == R.layout.include_loading) {
            if (enableLoadMore) {
                IncludeLoadingBinding binding = (IncludeLoadingBinding) holder.getBinding();
                binding.imageView.setVisibility(View.VISIBLE);
                // A controller exists after onCreateViewHolder; this branch only rebuilds one when
                // disableLoadMore has cleared it and a recycled footer is bound again.
                if (loadingView == null) {
                    loadingView = new LoadingView(getContext(), binding);
                }
                loadingView.start();
                // Every bind of the footer requests a page, so notifying an unchanged footer would
                // trigger an extra load.
                loadMore();
            }
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public void loadMore() {
        if (mLoadMoreListener != null) {
            // A new main-thread Handler is made per call, and the listener field is read when the
            // delayed task runs, not when it is posted.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLoadMoreListener.onLoadMore();
                }
            }, 500);

        }
    }

    @Override
    public int getItemCount() {
        int originSize = size();
        // Example: 10 items with load more enabled gives 11 rows, and the footer is at position
        // 10.
        return enableLoadMore ? originSize + 1 : originSize;
    }

    @Override
    public int getItemViewType(int position) {
        // With load more enabled, this position equals size(), just past the last data item.
        if (position == getItemCount() - 1 && enableLoadMore) {
            return R.layout.include_loading;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == R.layout.include_loading) {
            IncludeLoadingBinding binding = IncludeLoadingBinding.inflate(getInflater(parent), parent, false);
            // Each new footer holder replaces the shared controller, so stop and start act on the
            // newest binding.
            loadingView = new LoadingView(getContext(), binding);
            return new BaseViewHolder(binding);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * 完成加载更多功能，此方法必须调用
     */
    public void onFinishLoadMore() {
        // Only stops the spinner; the footer row stays and is not rebound, so no new page is
        // requested.
        if (loadingView != null) {
            loadingView.stop();
        }
    }

    /**
     * 暂无更多数据
     *
     * @param noMore 当noMore为true时，将不再调用loadMoreListener，自动隐藏
     */
    public void onFinishLoadMoreNoUpdate(boolean noMore) {
        if (loadingView != null) {
            loadingView.stop();
        }
        // An exception from the flag change or the notification is printed and swallowed, and any
        // flag change made before it stays in effect.
        try {
            // Only a footer that actually appears or goes away is announced, at position size().
            // A footer that stays is not announced: rebinding it would request another page.
            if (noMore) {
                if (enableLoadMore) {
                    disableLoadMore();
                    // disableLoadMore has already shrunk the count, so size() is the old footer
                    // position, e.g. 10 items removes position 10.
                    notifyItemRemoved(size());
                }
            } else if (!enableLoadMore) {
                enableLoadMore();
                notifyItemRangeInserted(size(), 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 暂无更多数据
     *
     * @param noMore 当noMore为true时，将不再调用loadMoreListener，自动隐藏
     */
    public void onFinishLoadMore(boolean noMore) {
        if (loadingView != null) {
            loadingView.stop();
        }
        // Only a footer that actually appears or goes away is announced, at position size(). A
        // footer that stays is not announced: rebinding it would request another page.
        if (noMore) {
            if (enableLoadMore) {
                disableLoadMore();
                notifyItemRemoved(size());
            }
        } else if (!enableLoadMore) {
            enableLoadMore();
            notifyItemInserted(size());
        }

    }

    /**
     * Stops the animation when the footer scrolls off screen; binding it again restarts it and
     * requests another page.
     */
    @Override
    public void onViewDetachedFromWindow(BaseViewHolder<B> holder) {
        if (loadingView != null) {
            if (holder.getItemViewType() == R.layout.include_loading) {
                loadingView.stop();
            }
        }
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Changes the flag without notifying, so the row count changes under RecyclerView unless the
     * caller notifies it.
     */
    public LoadMoreAdapter setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
        return this;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    public void enableLoadMore() {
        this.enableLoadMore = true;
    }

    /**
     * Stops the spinner but keeps the footer row and the flag.
     */
    public void hideLoadMore() {
        if (loadingView != null) {
            loadingView.stop();
        }
    }

    /**
     * 禁用加载更多功能
     * 调用后，则不再回调onLoadMore
     * 如果要使用加载更多功能，调用setEnableLoadMore(true)，重新设置进来
     */
    public void disableLoadMore() {
        // Dropping the controller means the next footer create or bind builds a fresh one.
        this.enableLoadMore = false;
        if (loadingView != null) {
            loadingView.stop();
            loadingView = null;
        }
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.mLoadMoreListener = loadMoreListener;
    }

    /**
     * Stops the spinner and drops the LoadingView's context and the adapter's context.
     */
    public void destroy() {
        if (loadingView != null) {
            loadingView.destroy();
        }
        setContext(null);
    }
}
