package io.galvafen.library.viewmodel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import io.galvafen.library.BaseApp;
import io.galvafen.library.ui.adapter.v7.holder.LayoutId;
import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.viewmodel.view.ViewInterface;

/**
 * A view model drives one data-bound layout ({@link #getItemLayoutId()}). {@link ViewModelHelper}
 * inflates the layout, attaches the view ({@link #onAttach()}, then {@link #onViewAttached(View)})
 * and ties the view model's life to its parent's, so that the parent's resume, pause, stop and
 * destroy reach it. Subscriptions made with RxVMLifecycle end when it is destroyed.
 *
 * @param <V> the view the view model is bound to
 */
public abstract class BaseViewModel<V extends ViewInterface> extends BaseObservable implements LayoutId {
    /**
     * The app-wide night flag, set by the activities when the day/night mode is resolved.
     */
    public static boolean isBooleanNight;

    /**
     * This view model's copy of the night flag, bound by the layouts.
     */
    public final ObservableBoolean isNight = new ObservableBoolean(isBooleanNight);

    public final ObservableField<Drawable> placeHolderDrawable = new ObservableField<>();

    /**
     * Whether a container that shows this view model binds it with {@link #parent} as its
     * lifecycle parent.
     */
    public boolean isUseParent;

    /**
     * The parent given by the container that holds this view model, used when
     * {@link #isUseParent} is set.
     */
    public BaseViewModel parent;

    private V view;
    private boolean attach;
    private final LifecycleHelper lifecycleHelper = new LifecycleHelper(this);

    /**
     * Called by {@link ViewModelHelper} once the layout is inflated and bound.
     */
    public void attach(V view) {
        this.view = view;
        this.attach = true;
        lifecycleHelper.onAttach();
        onAttach();
        onViewAttached(getRootView());
    }

    /**
     * Runs when the view is attached, before {@link #onViewAttached(View)}.
     */
    public void onAttach() {
    }

    /**
     * The layout has been bound; set up the views here.
     */
    public abstract void onViewAttached(View view);

    /**
     * The device configuration (orientation, size) changed.
     */
    public void onConfigurationChanged() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    /**
     * The view model's last call. It is detached afterwards.
     */
    public void onDestroy() {
        attach = false;
    }

    public V getView() {
        return view;
    }

    public boolean isAttach() {
        return attach;
    }

    public View getRootView() {
        return view == null || view.getBinding() == null ? null : view.getBinding().getRoot();
    }

    /**
     * True while the view model is attached to a bound layout.
     */
    public boolean isViewBindingValid() {
        return attach && view != null && view.getBinding() != null;
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseViewModel> T setUseParent(boolean useParent) {
        this.isUseParent = useParent;
        return (T) this;
    }

    /**
     * The view's context once attached; before that the application's, so that constructors and
     * field initialisers can read resources.
     */
    public Context getContext() {
        return view == null ? BaseApp.me() : view.getContext();
    }

    public Resources getResources() {
        return getContext().getResources();
    }

    public String getStrings(int resId) {
        return getContext().getString(resId);
    }

    public String getStringFormatArgs(int resId, Object... formatArgs) {
        return getContext().getString(resId, formatArgs);
    }

    public int getColors(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public Drawable getDrawables(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    public int getDimensionPixelOffsets(int resId) {
        return getResources().getDimensionPixelOffset(resId);
    }

    public int getDimensionPixelSizes(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    public float getDimension(int resId) {
        return getResources().getDimension(resId);
    }

    /**
     * Re-skins the view and its descendants that implement ViewsMatch, parent before children.
     */
    public void applyDayNightForView(View view) {
        if (view instanceof ViewsMatch) {
            ((ViewsMatch) view).skinnableView();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyDayNightForView(group.getChildAt(i));
            }
        }
    }

    public LifecycleHelper getLifecycleHelper() {
        return lifecycleHelper;
    }

    public ObservableBoolean getNightState() {
        return isNight;
    }

    public ObservableBoolean getNightMode() {
        return isNight;
    }

    /**
     * The image shown while a bound picture loads.
     */
    public int getPlaceHolderRes() {
        return io.galvafen.utils.R.drawable.image_place_holder;
    }

    public ObservableField<Drawable> getPlaceHolderDrawable() {
        if (placeHolderDrawable.get() == null && getContext() != null) {
            placeHolderDrawable.set(getDrawables(getPlaceHolderRes()));
        }
        return placeHolderDrawable;
    }

    /**
     * The system status bar height, or 0 where the platform does not say.
     */
    public int getStatusBarHeight() {
        Resources system = Resources.getSystem();
        int resId = system.getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? system.getDimensionPixelSize(resId) : 0;
    }

    /**
     * Applies the day or night look; the base copies the flag into {@link #isNight}.
     */
    public void setDayNightModeThings(boolean isNight) {
        this.isNight.set(isNight);
    }

    /**
     * Told when a view model has been bound to its view.
     */
    public interface OnViewAttachListener<T extends BaseViewModel> {
        void onViewAttached(T viewModel);
    }
}
