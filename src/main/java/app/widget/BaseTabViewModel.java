package app.widget;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.viewmodel.R;

import ui.binding2.ScreenBinding;

/**
 * A screen of pages: a header (status bar and title), the page content and, below the header, a
 * tab bar bound last so that it can reach the content's pager.
 */
public abstract class BaseTabViewModel<T extends ViewInterface<ScreenBinding>> extends BaseViewModel<T> {

    public final ObservableBoolean animateLayoutChanges = new ObservableBoolean(false);
    private ScreenBinding initializedBinding;

    @Override
    public int getItemLayoutId() {
        return R.layout.include_coordinator_layout;
    }

    @Override
    public void onAttach() {
        super.onAttach();
        initPage();
        onAttachViews(getView().getBinding().coordinatorLayout);
    }

    @Override
    public void onDestroy() {
        if (isViewBindingValid()) {
            onDetachViews(getView().getBinding().coordinatorLayout);
        }
        super.onDestroy();
    }

    public void onAttachViews(ViewGroup rootView) {
    }

    public void onDetachViews(ViewGroup rootView) {
    }

    public View getLoadingView() {
        return getView().getBinding().progressBar;
    }

    public View getErrorView() {
        return getView().getBinding().percentPanel;
    }

    /**
     * Fills the header, content and footer panels, once per bound layout.
     */
    public void initPage() {
        ScreenBinding binding = getView().getBinding();
        if (binding == initializedBinding) {
            return;
        }
        initializedBinding = binding;
        initHeader(binding.frameTop);
        initContent(binding.fragmentContainer);
        initFooter(binding.frameBottom);
    }

    public void initHeader(ViewGroup container) {
    }

    public void initContent(ViewGroup container) {
    }

    public void initFooter(ViewGroup container) {
    }

    public int getBackgroundColorRes() {
        return android.R.color.transparent;
    }

    public Drawable getBackgroundDrawable() {
        return getDrawables(getBackgroundColorRes());
    }

    public ObservableBoolean getAnimateLayoutChanges() {
        return animateLayoutChanges;
    }
}
