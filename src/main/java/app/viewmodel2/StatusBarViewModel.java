package app.viewmodel2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;

import io.galvafen.library.viewmodel.view.ViewInterface;



import app.databinding.IncludeNewColorStatusBinding;

import app.list.ThemeViewModel;

/**
 * Status bar view model that provides the status bar height and its background.
 */
public class StatusBarViewModel extends ThemeViewModel<ViewInterface<IncludeNewColorStatusBinding>> {

    public @ColorRes
    int bgColorRes = R.color.color_bg_FBFBFB; // background color
    public @ColorRes
    int statusBarColorRes = R.color.color_bg_FBFBFB; // color of the status bar

    public @ColorRes
    int tintColorRes = R.color.transparent;  // default transparent
    public ObservableField<Drawable> drawable = new ObservableField<>(); // status bar background
    public ObservableInt alpha = new ObservableInt(0);     // background alpha
    public boolean showDivider = true;

    public StatusBarViewModel() {
        // Field initializers run before this body, so tintColorRes still holds its initial value
        // here. Any nonzero id becomes the status bar color, and the FBFBFB color applies only
        // when it is 0.
        this.statusBarColorRes = tintColorRes != 0 ? tintColorRes : R.color.color_bg_FBFBFB;
        resetDrawable();
    }


    public StatusBarViewModel resetDrawable() {
        setDrawableColor(tintColorRes == 0 ? R.color.color_bg_FBFBFB : tintColorRes);
        return this;
    }

    @Override
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        // Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0
        // when no such resource exists.
        int resourceId = AppContext.getApp().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // Falls back to dp_44 when the resource is missing or reports a height of 0.
        return statusBarHeight == 0 ? app.common.ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_44) : statusBarHeight;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume so that a tint set through setTintColor while the view was
        // away shows up. setTintColor itself does not touch the drawable.
        resetDrawable();
    }

    @Override
    public void applyNightMode(boolean isNight) {
        super.applyNightMode(isNight);
    }


    @Override
    public void onViewAttached(View view) {
    }


    /**
     * Get the default status bar background drawable
     */
    public Drawable getDefaultDrawable() {
        return getDrawables(getTintColor());
    }

    public int getTintColor() {
        return tintColorRes;
    }

    /**
     * Get the observable background alpha
     */
    public ObservableInt getAlphaObservable() {
        return alpha;
    }


    public final StatusBarViewModel setDrawableColor(@ColorRes int bgResColor) {
        // A color id of 0 means use the current tint color.
        this.drawable.set(getDrawables(bgResColor == 0 ? getTintColor() : bgResColor));
        return this;
    }

    /**
     * Set the tint color used as the default background
     *
     * @param tintColorRes color resource id
     * @return this
     */
    public StatusBarViewModel setTintColor(int tintColorRes) {
        this.tintColorRes = tintColorRes;
        return this;
    }

    /**
     * Set background alpha
     *
     * @param alpha alpha value
     * @return this
     */
    public StatusBarViewModel setAlpha(int alpha) {
        this.alpha.set(alpha);
        return this;
    }

    /**
     * Set background color
     *
     * @param bgColorRes bgColor resource id
     * @return this
     */
    public StatusBarViewModel setBgColor(@ColorRes int bgColorRes) {
        // Only stores the id. Nothing observable is updated, so a bound view does not react to
        // this call.
        this.bgColorRes = bgColorRes;
        return this;
    }

    /**
     * Whether a divider shows under the status bar; the status bar layout has none to show.
     *
     * @param showDivider true to show it
     * @return this
     */
    public StatusBarViewModel setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
        return this;
    }

    /**
     * Set the color of the status bar
     *
     * @param statusBarColorRes color resource id of the status bar
     * @return this
     */
    public StatusBarViewModel setStatusBarColor(@ColorRes int statusBarColorRes) {
        this.statusBarColorRes = statusBarColorRes;
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_new_color_status;
    }

}
