package app.viewmodel2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.galvafen.tab.view.ControlScrollViewPager;
import com.elrelor.android.R;

import io.galvafen.library.core.event.extend.OnPageChangeAdapter;
import io.galvafen.library.ui.adapter.BookViewModelPagerAdapter;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import java.util.List;

import app.databinding.IncludeBookViewpagerBinding;

/**
 * View model hosting a pager of book page view models.
 */
public class BookPagerViewModel extends BaseViewModel<ViewInterface<IncludeBookViewpagerBinding>> {
    /**
     * In this class only its size is read, to cap the offscreen limit. Pages come from
     * pagerAdapter.
     */
    public List<? extends BaseViewModel> items; // item list (from viewModel for current item)
    public BookViewModelPagerAdapter pagerAdapter; //list of items(adapter)
    public boolean smoothScroll = true; // whether to allow page smooth scrolling
    public boolean preloadAll = false; // whether offscreenLimit is used unclamped
    public OnPageChangeAdapter pageChangeListener;
    public int offscreenLimit = 4; // cached frame
    public BookPageListener pageReadyListener;

    public BookPagerViewModel(List<? extends BaseViewModel> items) {
        this.items = items;
    }

    public BookPagerViewModel(List<? extends BaseViewModel> items,
                              OnPageChangeAdapter pageChangeListener) {
        this.items = items;
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * pagerAdapter must be set through setPagerAdapter before any add or remove.
     */
    public void addItem(BaseViewModel item) {
        pagerAdapter.addViewModel(item);
        pagerAdapter.notifyDataSetChanged();
    }

    public void addItems(List<BaseViewModel> items) {
        pagerAdapter.addViewModels(items);
        pagerAdapter.notifyDataSetChanged();
    }

    public void addItemNoNotify(BaseViewModel item) {
        // Does not notify. The caller must call notifyDataSetChanged before the pager next lays
        // out, or ViewPager throws on the changed count.
        pagerAdapter.addViewModel(item);
    }

    // remove an item and refresh.
    public void removeItem(BaseViewModel viewModel) {
        pagerAdapter.removeViewModel(viewModel);
        pagerAdapter.notifyDataSetChanged();
    }

    public BookViewModelPagerAdapter getProgressBar() {
        return pagerAdapter;
    }

    public void setPagerAdapter(BookViewModelPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
        // Needs the attached view, since the pager comes from the binding. The limit below is read
        // at this point only.
        isDefaultNight().setAdapter(this.pagerAdapter);

        // offscreen limit is capped at the page count unless preloadAll is set
        isDefaultNight().setOffscreenPageLimit(preloadAll || offscreenLimit <= items.size() ? offscreenLimit : items.size());
    }

    @Override
    public void onDestroy() {
        // clear adapter data.
        if (pagerAdapter != null) {
            List<BaseViewModel> adapterItems = pagerAdapter.getItems();
            if (adapterItems != null) {
                for (BaseViewModel baseViewModel : adapterItems) {
                    if (baseViewModel != null) {
                        // Detached view models are skipped. An exception from one is only logged,
                        // so the others are still destroyed.
                        if (baseViewModel.isAttach()) { // only active view models are destroyed.
                            try {
                                baseViewModel.onDestroy();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Cleared after the loop, because clearing while iterating would throw
                // ConcurrentModificationException.
                pagerAdapter.getItems().clear();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onViewAttached(View v) {
        // restore the setting for smooth sliding between pages.
        isDefaultNight().setViewPagerSmoothScroll(smoothScroll);
        // set the default page change listener.
        if (pageChangeListener != null) {
            isDefaultNight().addOnPageChangeListener(pageChangeListener);
        }
        // notify that the page data is ready.
        if (pageReadyListener != null) {
            // Called after the smooth-scroll setting and page listener are applied.
            pageReadyListener.onPageReady(getView().getBinding().viewPager);
        }
    }

    //////////////////////////////////////////getter()///////////////////////////////////////////

    @Override
    public int getItemLayoutId() {
        return R.layout.include_book_viewpager;
    }

    public List<BaseViewModel> getDefaultProgress() {
        // Requires pagerAdapter to have been set.
        return pagerAdapter.getItems();
    }

    public ControlScrollViewPager isDefaultNight() {
        return getView().getBinding().viewPager;
    }

    public ControlScrollViewPager getPagerView() {
        return getView().getBinding().viewPager;
    }

    public boolean getLightAlpha() {
        return preloadAll;
    }

    //////////////////////////////////////////setter()///////////////////////////////////////////

    /**
     * Set whether to preload all pages
     *
     * @param preloadAll If true, offscreenLimit is used even when it exceeds the page count.
     * @return this
     */
    public BookPagerViewModel setPreloadAll(boolean preloadAll) {
        this.preloadAll = preloadAll;
        return this;
    }

    /**
     * Set the number of cached pages.
     * <p>
     * When preloadAll is false, offscreenLimit is capped at the number of pages.
     *
     * @param offscreenLimit Default: 4
     * @return this
     */
    public BookPagerViewModel setOffscreenLimit(int offscreenLimit) {
        // Takes effect only when setPagerAdapter runs. Changing it afterwards does not update the
        // pager.
        this.offscreenLimit = offscreenLimit;
        return this;
    }


    /**
     * Set the page change listener
     *
     * @param pageChangeListener page event listener
     * @return this
     */
    public BookPagerViewModel setPageChangeListener(OnPageChangeAdapter pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
        return this;
    }


    /**
     * Set page-ready listener for initialization operations, etc.
     *
     * @param pageReadyListener misc listener
     * @return this
     */
    public BookPagerViewModel setPageReadyListener(BookPageListener pageReadyListener) {
        this.pageReadyListener = pageReadyListener;
        return this;
    }

    /**
     * Set to allow page smooth scrolling
     *
     * @param smoothScroll true: page changes can be smooth scrolled.
     * @return this
     */
    public BookPagerViewModel setSmoothScroll(boolean smoothScroll) {
        // Applied in onViewAttached only, so a change after attach waits for the next attach.
        this.smoothScroll = smoothScroll;
        return this;
    }

    /**
     * Set the number of cached pages, same as {@link #setOffscreenLimit}.
     *
     * @param offscreenPageLimit Default: 4
     * @return this
     */
    public BookPagerViewModel setOffscreenPageLimit(int offscreenPageLimit) {
        this.offscreenLimit = offscreenPageLimit;
        return this;
    }


    public interface BookPageListener {
        void onPageReady(ViewPager viewPager);
    }

}
