/*
 * Configures a spacer line item whose four sides can each carry a drawable, with margins, height,
 * alpha and visibility exposed to the layout. Setters return this so callers can chain them before
 * the view attaches. The background is picked once in onViewAttached from the night state
 * inherited from ThemeViewModel: nightColorRes at night, colorRes otherwise. Refresh is switched
 * off in the constructor.
 */
package app.viewmodel2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.IncludeSpaceLineBinding;

import app.list.ThemeViewModel;

/**
 * 上下左右四条线
 */
public class SpaceLineViewModel extends ThemeViewModel<ViewInterface<IncludeSpaceLineBinding>> {
    /**
     * Starts at -1, which is none of View.VISIBLE, INVISIBLE or GONE, until setVisibilityState
     * supplies a value.
     */
    public ObservableInt visibilityState = new ObservableInt(-1);
    public ObservableInt lineHeight = new ObservableInt(5);
    public ObservableFloat alpha = new ObservableFloat(1);
    @ColorRes
    public int leftDrawableRes = R.color.transparent;
    @ColorRes
    public int rightDrawableRes = R.color.transparent;
    @ColorRes
    public int topDrawableRes = R.color.transparent;
    @ColorRes
    public int bottomDrawableRes = R.color.transparent;
    @ColorRes
    public int colorRes = R.color.transparent;
    @ColorRes
    public int nightColorRes = R.color.transparent;
    /**
     * Dimension resource ids, converted to pixels only in getMarginLeft and getMarginRight.
     */
    public int marginLeftRes = io.galvafen.utils.R.dimen.dp_0;
    public int marginRightRes = io.galvafen.utils.R.dimen.dp_0;

    public SpaceLineViewModel() {
        super();
        setRefreshEnabled(false);
    }

    @Override
    public void onViewAttached(View view) {
        // Chosen once at attach time. Both color defaults are transparent, so a line with no
        // setColor or setNightColor call shows no background.
        view.setBackgroundResource(getNightState().get() ? nightColorRes : colorRes);

    }

    @Override
    public ObservableBoolean getNightState() {
        return super.getNightState();
    }

    public ObservableFloat getAlpha() {
        return alpha;
    }

    public ObservableInt getLineHeight() {
        return lineHeight;
    }

    public ObservableInt getVisibilityState() {
        return visibilityState;
    }

    @Override
    public boolean isRefreshEnabled() {
        return super.isRefreshEnabled();
    }

    public int getMarginLeft() {
        // getDimensionPixelSize rounds and yields at least 1 pixel for any non-zero size, so a
        // 0.4-pixel margin becomes 1; the dp_0 default gives 0.
        return getResources().getDimensionPixelSize(marginLeftRes);
    }

    public int getMarginRight() {
        return getResources().getDimensionPixelSize(marginRightRes);
    }

    public Drawable getRightDrawable() {
        // Every side drawable defaults to transparent, so sides left unset draw nothing visible.
        return getDrawables(rightDrawableRes);
    }

    public Drawable getBottomDrawable() {
        return getDrawables(bottomDrawableRes);
    }

    public Drawable getTopDrawable() {
        return getDrawables(topDrawableRes);
    }

    public Drawable getLeftDrawable() {
        return getDrawables(leftDrawableRes);
    }

    public SpaceLineViewModel setLineHeight(int height) {
        this.lineHeight.set(height);
        return this;
    }

    public SpaceLineViewModel setAlpha(float height) {
        this.alpha.set(height);
        return this;
    }

    public SpaceLineViewModel setBottomDrawableRes(@ColorRes int bottomDrawableRes) {
        this.bottomDrawableRes = bottomDrawableRes;
        return this;
    }

    public SpaceLineViewModel setLeftDrawableRes(@ColorRes int leftDrawableRes) {
        this.leftDrawableRes = leftDrawableRes;
        return this;
    }

    public SpaceLineViewModel setMarginLeftRes(int marginLeftRes) {
        this.marginLeftRes = marginLeftRes;
        return this;
    }

    public SpaceLineViewModel setMarginRightRes(int marginRightRes) {
        this.marginRightRes = marginRightRes;
        return this;
    }

    public SpaceLineViewModel setRightDrawableRes(@ColorRes int rightDrawableRes) {
        this.rightDrawableRes = rightDrawableRes;
        return this;
    }

    public SpaceLineViewModel setTopDrawableRes(@ColorRes int topDrawableRes) {
        this.topDrawableRes = topDrawableRes;
        return this;
    }

    public SpaceLineViewModel setColor(@ColorRes int colorRes) {
        this.colorRes = colorRes;
        return this;
    }

    /**
     * Used instead of colorRes only when the night state is true at the moment the view attaches.
     */
    public SpaceLineViewModel setNightColor(@ColorRes int nightColorRes) {
        this.nightColorRes = nightColorRes;
        return this;
    }

    /**
     * Stores the value in the observable, so a bound view picks up later changes without
     * re-attaching.
     */
    public SpaceLineViewModel setVisibilityState(int state) {
        visibilityState.set(state);
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_space_line;
    }

}
