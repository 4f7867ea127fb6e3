package app.widget;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.viewmodel.R;

import rx.functions.Action1;

import ui.binding2.ScreenBinding;

/**
 * A screen of pages: a header (status bar and title), the page content and, below the header, a
 * tab bar bound last so that it can reach the content's pager.
 */
public abstract class BaseTabViewModel<T extends ViewInterface<ScreenBinding>> extends BaseViewModel<T> {

    public final ObservableBoolean animateLayoutChanges = new ObservableBoolean(false);
    private ScreenBinding initializedBinding;
    private boolean loadFailed;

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

    public ViewGroup getTabContainer() {
        return getView().getBinding().frameBottom;
    }

    public ViewGroup getContentContainer() {
        return getView().getBinding().fragmentContainer;
    }

    /**
     * Passed to the screen's requests as their error callback; the next onLoadFinished then shows
     * the error panel instead of the empty one.
     */
    public Action1<Throwable> getTabRequestTag() {
        return throwable -> loadFailed = true;
    }

    /**
     * Ends a load: the loading views go, and while no content is bound the error or the empty
     * panel shows.
     */
    public void onLoadFinished() {
        if (!isViewBindingValid()) {
            return;
        }
        ScreenBinding binding = getView().getBinding();
        boolean empty = getContentContainer().getChildCount() == 0;
        getLoadingView().setVisibility(View.GONE);
        binding.linearContent.setVisibility(View.GONE);
        binding.percentPanel.setVisibility(empty && loadFailed ? View.VISIBLE : View.GONE);
        binding.contentPercent.setVisibility(empty && !loadFailed ? View.VISIBLE : View.GONE);
        loadFailed = false;
    }

    /**
     * Fills the header, content and footer panels and the empty, loading and error panels, once
     * per bound layout; the empty and error panels start hidden.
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
        bindEmptyView(binding.contentPercent);
        bindLoadingView(binding.linearContent);
        bindErrorView(binding.percentPanel);
        binding.contentPercent.setVisibility(View.GONE);
        binding.percentPanel.setVisibility(View.GONE);
    }

    public void initHeader(ViewGroup container) {
    }

    public void initContent(ViewGroup container) {
    }

    public void initFooter(ViewGroup container) {
    }

    public void bindEmptyView(ViewGroup container) {
    }

    public void bindLoadingView(ViewGroup container) {
    }

    public void bindErrorView(ViewGroup container) {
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
