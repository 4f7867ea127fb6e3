/*
 * Hosts a list of page view models in a view pager. On attach it builds a pager adapter from
 * models, applies the preload limit and smooth-scroll flag, installs the adapter, then adds the
 * optional page and bind listeners. The chained setters are read only there, so they must run
 * before attach. addPage and removePage change the adapter afterwards, and onDestroy destroys each
 * attached page before the base cleanup.
 */
package app.viewmodel2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.galvafen.tab.view.ControlScrollViewPager;
import com.elrelor.android.R;

import io.galvafen.library.core.event.extend.OnPageChangeAdapter;
import io.galvafen.library.ui.adapter.ViewModelPagerAdapter;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Collections;

import java.util.List;

import app.databinding.IncludeViewpagerBinding;

/**
 * viewpager的viewmodel
 */
public class ViewPagerViewModel extends BaseViewModel<ViewInterface<IncludeViewpagerBinding>> {
    /**
     * viewpager页面数据
     */
    public List<? extends BaseViewModel> models;
    /**
     * viewpager的adapter
     */
    public ViewModelPagerAdapter pagerAdapter;
    /**
     * viewpager的页面监听
     */
    public OnPageChangeAdapter pageListener;
    /**
     * viewpager的绑定监听器
     */
    public PagerBindListener bindListener;

    /**
     * viewpager的预加载limit
     */
    public int offscreenLimit = 3;
    /**
     * 是否预加载所有
     */
    public boolean preloadAll = false;

    /**
     * 设置viewpager平滑模式，对应{@link ControlScrollViewPager#setViewPagerSmoothScroll(boolean)}
     */
    public boolean smoothScroll = true;

    public ViewPagerViewModel(List<? extends BaseViewModel> models) {
        // Stored as given, not copied.
        this.models = models;
    }

    public ViewPagerViewModel(List<? extends BaseViewModel> models, OnPageChangeAdapter pageListener) {
        this.models = models;
        this.pageListener = pageListener;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_viewpager;
    }

    @Override
    public void onViewAttached(View view) {
        // A null or empty list leaves pagerAdapter null, so addPage, removePage and getItems need
        // an earlier attach with at least one page.
        if(Collections.isEmpty(models)){
            return;
        }
        pagerAdapter = new ViewModelPagerAdapter(this);
        pagerAdapter.setItems(models);
        pagerAdapter.notifyDataSetChanged();
        // offscreenLimit is used when preloadAll is set or it does not exceed the page count,
        // otherwise the page count. Example: limit 3 with 2 pages gives 2; with preloadAll it
        // stays 3.
        getViewPager().setOffscreenPageLimit(preloadAll || offscreenLimit <= models.size() ? offscreenLimit : models.size());
        getViewPager().setViewPagerSmoothScroll(smoothScroll);
        getViewPager().setAdapter(pagerAdapter);
        if (pageListener != null){
            // Added to the pager's listener list on each attach.
            getViewPager().addOnPageChangeListener(pageListener);
        }
        if (bindListener != null){
            // Runs last, so the callback sees the pager with its adapter already set.
            bindListener.onBind(getView().getBinding().viewPager);
        }
    }
    /**
     * 添加page
     */
    public void addPage(BaseViewModel viewModel) {
        pagerAdapter.addViewModel(viewModel);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * 移除page
     */
    public void removePage(BaseViewModel viewModel) {
        pagerAdapter.removeViewModel(viewModel);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        if (pagerAdapter != null) {
            List<BaseViewModel> items = pagerAdapter.getItems();
            if (items != null) {
                for (BaseViewModel viewModel : items) {
                    // Only still-attached pages are destroyed; an exception from one page is
                    // printed and the loop goes on, so the remaining pages still get their call.
                    if (viewModel != null && viewModel.isAttach()) {
                        try {
                            viewModel.onDestroy();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Empties the adapter's list afterwards so it no longer holds the destroyed pages.
                pagerAdapter.getItems().clear();
            }
        }
        // Base cleanup runs after the child pages are destroyed.
        super.onDestroy();
    }

    /**
     * 获取viewpager的adapter
     */
    public ViewModelPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    /**
     * 获取子项Viewmodel
     */
    public List<BaseViewModel> getItems() {
        return pagerAdapter.getItems();
    }

    /**
     * 获取viewpager
     */
    public ControlScrollViewPager getViewPager() {
        return getView().getBinding().viewPager;
    }

    public boolean isPreloadAll() {
        return preloadAll;
    }

    public ViewPagerViewModel setPreloadAll(boolean preloadAll) {
        this.preloadAll = preloadAll;
        return this;
    }

    public ViewPagerViewModel setOffscreenLimit(int offscreenLimit) {
        this.offscreenLimit = offscreenLimit;
        return this;
    }

    public ViewPagerViewModel setPageListener(OnPageChangeAdapter pageListener) {
        this.pageListener = pageListener;
        return this;
    }

    public ViewPagerViewModel setBindListener(PagerBindListener bindListener) {
        this.bindListener = bindListener;
        return this;
    }

    public ViewPagerViewModel setSmoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
        return this;
    }

    /**
     * Same effect as setOffscreenLimit.
     */
    public ViewPagerViewModel setPageLimit(int limit){
        offscreenLimit = limit;
        return this;
    }

    /**
     * viewpager的绑定监听
     */
    public interface PagerBindListener{
        /**
         * Called at the end of each attach that had pages, with the pager already holding its
         * adapter.
         */
        void onBind(ViewPager viewPager);
    }
}
