/*
 * Shows a row of banner indicator dots inside the bound dotLayout container. The constructor
 * stores the dot count and the selected index. When the view attaches, refreshDots clears the
 * container and either rebinds the existing dot view models or, on first attach, creates count new
 * ones with the stored index selected. setCurrentIndex later records an index and toggles each
 * dot.
 */
package app.viewmodel4;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableInt;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Collections;

import java.util.ArrayList;
import java.util.List;

import app.banner.BannerDotViewModel;
import app.databinding.ItemBannerDotLayoutBinding;

public class BannerDotsViewModel extends BaseViewModel<ViewInterface<ItemBannerDotLayoutBinding>> {
    public ObservableInt count = new ObservableInt();
    public ObservableInt selectedIndex = new ObservableInt();
    public List<BannerDotViewModel> dots = new ArrayList<>();

    public BannerDotsViewModel(int dotsCount) {
        this(dotsCount, 0);
    }
    public BannerDotsViewModel(int dotsCount, int currentIndex) {
        this.count.set(dotsCount);
        this.selectedIndex.set(currentIndex);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_banner_dot_layout;
    }

    @Override
    public void onViewAttached(View view) {
        refreshDots();
    }

    public final ViewGroup getContainer() {
        return getView().getBinding().dotLayout;
    }


    public void setCurrentIndex(int index) {
        // Stored even when selectDot ignores it, so dots created on a later attach start with this
        // index selected.
        selectedIndex.set(index);
        selectDot(index);
    }

    public final void selectDot(int index) {
        // Indexes past the last dot are ignored; a negative index leaves no dot selected, since no
        // position matches it.
        if (index >= dots.size()) {
            return;
        }
        for (int i = 0; i < dots.size(); i++) {
            BannerDotViewModel dot = dots.get(i);
            dot.setSelected(i == index);
        }
    }

    public final void refreshDots() {
        // Clearing first keeps a reattach from adding a second set of dot views.
        getContainer().removeAllViews();
        if (Collections.isNotEmpty(dots)) {
            bindDots();
        } else {
            createDots();
        }
    }

    public final void bindDots() {
        for (BannerDotViewModel dotViewModel : dots) {
            ViewModelHelper.bind(getContainer(), this, dotViewModel);
        }
    }

    public final void createDots() {
        for (int i = 0; i < count.get() ; i++) {
            BannerDotViewModel dotViewModel = new BannerDotViewModel(i == selectedIndex.get());
            ViewModelHelper.bind(getContainer(), this, dotViewModel);
            dots.add(dotViewModel);
        }
    }
}
