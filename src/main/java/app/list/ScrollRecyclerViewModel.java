/*
 * Base view model that gives subclasses an abstract RecyclerView and handles a scroll listener
 * around the lifecycle. On pause and on destroy it removes the stored listener before the
 * superclass callback runs, and on resume it checks for a view before the superclass resume.
 * Progress display and refresh are reported as disabled.
 */
package app.list;

import androidx.recyclerview.widget.RecyclerView;

import io.galvafen.library.viewmodel.view.ViewInterface;

/**
 * Description:提供RecyclerView并管理其滚动监听的ViewModel<br>
 * <p>
 */
public abstract class ScrollRecyclerViewModel<V extends ViewInterface> extends ThemeViewModel<V> {

    /**
     * Stored so the same instance can be removed later; set to null once removed.
     */
    public RecyclerView.OnScrollListener scrollListener;

    /**
     * 是否需要监听RecyclerView的滑动事件
     *
     * @return boolean
     */
    public boolean shouldAttachScrollListener() {
        return true;
    }

    /**
     * 检查是否需要滚动监听
     */
    public void addScrollListenerIfNeeded() {
        if (getRecyclerView() == null) {
            return;
        }

        if (!shouldAttachScrollListener()) {
            return;
        }

    }

    /**
     * 移除滚动监听
     */
    public void getAnimatedView() {
        // Returns when the view is missing or when the subclass turns scroll listening off.
        if (getRecyclerView() == null) {
            return;
        }

        if (!shouldAttachScrollListener()) {
            return;
        }

        if (scrollListener != null) {
            getRecyclerView().removeOnScrollListener(scrollListener);
            // Clearing the field makes a second call a no-op, so running on pause and again on
            // destroy removes the listener only once.
            scrollListener = null;
        }
    }

    @Override
    public void onDestroy() {
        getAnimatedView();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        getAnimatedView();
        super.onPause();
    }

    @Override
    public boolean isProgressShown() {
        return false;
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }


    @Override
    public void onResume() {
        addScrollListenerIfNeeded();
        super.onResume();
    }

    /**
     * 提供RecyclerView
     *
     * @return
     */
    public abstract RecyclerView getRecyclerView();
}
