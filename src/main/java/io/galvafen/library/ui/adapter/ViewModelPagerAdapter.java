package io.galvafen.library.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;

/**
 * Pages of a ViewPager, one view model each. A page's view model is bound, as a child of the
 * parent view model, the first time its page is shown; it then keeps its view, which the pager
 * takes out and puts back as the page leaves and comes back.
 */
public class ViewModelPagerAdapter extends PagerAdapter {
    private final BaseViewModel parent;
    private final List<BaseViewModel> items = new ArrayList<>();

    public ViewModelPagerAdapter(BaseViewModel parent) {
        this.parent = parent;
    }

    public void setItems(List<? extends BaseViewModel> viewModels) {
        items.clear();
        if (viewModels != null) {
            items.addAll(viewModels);
        }
    }

    public void addViewModel(BaseViewModel viewModel) {
        items.add(viewModel);
    }

    public void addViewModels(List<? extends BaseViewModel> viewModels) {
        items.addAll(viewModels);
    }

    public void removeViewModel(BaseViewModel viewModel) {
        items.remove(viewModel);
    }

    public List<BaseViewModel> getItems() {
        return items;
    }

    public BaseViewModel getParent() {
        return parent;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        BaseViewModel viewModel = items.get(position);
        View root = viewModel.getRootView();
        if (!viewModel.isAttach() || root == null) {
            ViewModelHelper.bind(container, parent, viewModel);
        } else if (root.getParent() != container) {
            if (root.getParent() instanceof ViewGroup) {
                ((ViewGroup) root.getParent()).removeView(root);
            }
            container.addView(root);
        }
        return viewModel;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View root = ((BaseViewModel) object).getRootView();
        if (root != null) {
            container.removeView(root);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return object instanceof BaseViewModel && ((BaseViewModel) object).getRootView() == view;
    }

    /**
     * A page whose view model is no longer in the list is taken out; the others move to their
     * new place.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = items.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }
}
