/*
 * Base for screens built on a scrollable layout with top, tab, content, footer and bottom
 * containers. On attach it calls four bind hooks in a fixed order, body, top, header, bottom, each
 * given its container, and subclasses override the ones they need. The footer container gets no
 * hook and is reached only through its getter.
 */
package app.viewmodel2;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;

import app.anim.ScrollAnimator;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import ru.noties.scrollable.ScrollableLayout;

import app.databinding.ScrollableLayoutBinding2;

public class ScrollableViewModel2<T extends ViewInterface<ScrollableLayoutBinding2>> extends BaseViewModel<T> {
    /**
     * Starts false and is not changed in this class.
     */
    public ObservableBoolean expandedState = new ObservableBoolean(false);

    @Override
    public int getItemLayoutId() {
        return R.layout.include_scrollable_layout;
    }

    @Override
    public void onViewAttached(View view) {
        onBindBody(getBodyView());
        onBindTop(getTopView());
        onBindHeader(getHeaderView());
        onBindBottom(getBottomView());

    }

    public void onBindHeader(ViewGroup viewGroup) {

    }

    public void onBindBody(ViewGroup viewGroup) {

    }

    public void onBindTop(ViewGroup viewGroup) {
    }

    public void onBindBottom(ViewGroup viewGroup) {
    }



    public ScrollableLayout getScrollableLayout() {
        return getView().getBinding().scrollableLayout;
    }

    /**
     * No-op unless a subclass returns a sticky view; the base getStickyView returns null.
     */
    public void scrollStickyView(int toYFraction, int duration) {
        if (getStickyView() != null) {
            ScrollAnimator.scroll(getStickyView(), toYFraction, duration);
        }
    }

    public ViewGroup getTopView() {
        // The top hook receives this header container.
        return getView().getBinding().headerLayout;
    }

    public ViewGroup getHeaderView() {
        // The header hook receives the tab container, not the header container.
        return getView().getBinding().tabLayout;
    }

    public View getStickyView() {
        return null;
    }

    public ViewGroup getFooterView() {
        return getView().getBinding().footerLayout;
    }

    public ViewGroup getBodyView() {
        return getView().getBinding().contentLayout;
    }

    public ViewGroup getBottomView() {
        return getView().getBinding().bottomLayout;
    }

    public ObservableBoolean getExpandedState() {
        return expandedState;
    }
}
