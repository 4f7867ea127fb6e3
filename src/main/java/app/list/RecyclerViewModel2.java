/*
 * Base list view model that takes its default night mode and font progress from the
 * ThemeModeSetting and FontSizeSetting singletons, and registers color and night events with them.
 * It also moves one optional scroll listener on and off the RecyclerView. onAttach and onResume
 * add a pending listener, and onPause removes it and keeps it pending for the next resume. A
 * RecycledViewPool set beforehand is applied on attach.
 */
package app.list;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.NetworkErrorToast;
import app.config2.FontSizeSetting;
import app.config2.ThemeModeSetting;
import app.theme.ColorEvent;
import app.theme.LoadCallback;
import app.widget.BaseListViewModel;

import io.galvafen.library.viewmodel.view.ViewInterface;

import ui.binding2.RecyclerRefreshBinding;

public abstract class RecyclerViewModel2<T extends ViewInterface<RecyclerRefreshBinding>> extends BaseListViewModel<T> {

    /**
     * Listener waiting to be attached; it is non-null only while detached, and
     * restoreScrollListener moves it to attachedScrollListener.
     */
    public RecyclerView.OnScrollListener scrollListener;
    public RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * Listener currently on the RecyclerView, kept so that onPause can remove it.
     */
    private RecyclerView.OnScrollListener attachedScrollListener;

    /**
     * Refresh and the progress indicator start disabled; subclasses turn them on themselves.
     */
    public RecyclerViewModel2() {
        setRefreshEnabled(false);
        setProgressShown(false);
    }

    /**
     * The pool is applied only if one was set before attach, through setRecycledViewPool4 or an
     * overridden getRecycledViewPool.
     */
    @Override
    public void onAttach() {
        super.onAttach();
        attachScrollListener();

        if (null != getRecycledViewPool()) {
            getRecyclerView().setRecycledViewPool(getRecycledViewPool());
        }
    }

    @Override
    public boolean isDefaultNight() {
        return ThemeModeSetting.getInstance().isNightMode();
    }

    @Override
    public int getDefaultProgress() {
        return FontSizeSetting.getInstance().getProgress();
    }

    @Override
    public void applyNightMode(boolean isNight) {
        super.applyNightMode(isNight);
    }

    /**
     * Each bind registers the event with the matching settings singleton and each unbind removes
     * it, so every bind must be paired with its unbind.
     */
    @Override
    public void bindColorEvent(ColorEvent colorEvent) {
        super.bindColorEvent(colorEvent);
        FontSizeSetting.getInstance().addListener(colorEvent);
    }

    /**
     * After the parent update, colorSchemeRes and progressRes are copied from the current
     * FontSizeSetting values.
     */
    @Override
    public void setProgressValue(int percent) {
        super.setProgressValue(percent);
        colorSchemeRes.set(FontSizeSetting.getInstance().getColorSchemeRes().get());
        progressRes.set(FontSizeSetting.getInstance().getProgressRes().get());
    }

    @Override
    public void bindNightEvent(LoadCallback loadCallback) {
        super.bindNightEvent(loadCallback);
        ThemeModeSetting.getInstance().addListener(loadCallback);
    }

    /**
     * The stored listener is used once: restoreScrollListener adds it and clears the field, so a
     * later call does nothing here until onPause stores it back.
     */
    public void attachScrollListener() {
        if (scrollListener != null) {
            restoreScrollListener();
        }
    }

    /**
     * Expects scrollListener to be non-null; attachScrollListener checks this before calling.
     */
    public void restoreScrollListener() {
        getRecyclerView().addOnScrollListener(scrollListener);
        attachedScrollListener = scrollListener;
        scrollListener = null;
    }

    @Override
    public void unbindColorEvent(ColorEvent colorEvent) {
        super.unbindColorEvent(colorEvent);
        FontSizeSetting.getInstance().removeListener(colorEvent);
    }

    @Override
    public void onNetworkError() {
        super.onNetworkError();
        NetworkErrorToast.show();
    }

    /**
     * Example cycle: listener L is attached; onPause removes L and stores it back as pending;
     * onResume adds L again. With no listener, neither field changes.
     */
    @Override
    public void onPause() {
        if (attachedScrollListener != null) {
            getRecyclerView().removeOnScrollListener(attachedScrollListener);
            scrollListener = attachedScrollListener;
            attachedScrollListener = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        attachScrollListener();
        super.onResume();
    }

    @Override
    public void unbindNightEvent(LoadCallback loadCallback) {
        super.unbindNightEvent(loadCallback);
        ThemeModeSetting.getInstance().removeListener(loadCallback);
    }


    public RecyclerView.RecycledViewPool getRecycledViewPool() {
        return recycledViewPool;
    }

    public RecyclerViewModel2 setRecycledViewPool4(RecyclerView.RecycledViewPool recycledViewPool) {
        this.recycledViewPool = recycledViewPool;
        return this;
    }
}
