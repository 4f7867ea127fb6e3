/*
 * Drives a circle page indicator from pager callbacks. onViewAttached builds a CircleNavigator
 * with circleCount white circles and sets navigatorReady, and the three page callbacks forward to
 * the indicator only while that flag is set. onDestroy clears the flag, so later pager events are
 * ignored. circleCount has to be set before the view attaches, because the count is copied into
 * the navigator only there.
 */
package app.viewmodel2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorRes;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

import app.databinding.IncludeDotIndicatorBinding;

public class DotIndicatorViewModel extends BaseViewModel<ViewInterface<IncludeDotIndicatorBinding>> {
    /**
     * True only between onViewAttached and onDestroy; every forward to the indicator binding
     * checks it first.
     */
    public boolean navigatorReady;
    public int circleCount;
    @ColorRes
    public int normalColorRes = R.color.color_bg_FBFBFB;
    @ColorRes
    public int resolvedColorRes = normalColorRes;
    @ColorRes
    public int backgroundColorRes = R.color.transparent;

    public DotIndicatorViewModel(){
        super();
        // Runs while backgroundColorRes still holds the transparent default, so resolvedColorRes
        // becomes that id. A later setBackgroundColorRes leaves it unchanged until resolveColor is
        // called again.
        resolveColor();
    }

    public void onPageSelected(int position) {
        if (!navigatorReady) {
            return;
        }
        getView().getBinding().indicator.onPageSelected(position);
    }

    public void onPageScrolled(int position, float offset, int distance) {
        if (!navigatorReady) {
            return;
        }
        getView().getBinding().indicator.onPageScrolled(position, offset, distance);
    }

    public void onPageScrollStateChanged(int state) {
        if (!navigatorReady) {
            return;
        }
        getView().getBinding().indicator.onPageScrollStateChanged(state);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        navigatorReady = false;
    }

    @Override
    public void onViewAttached(View view) {
        Context context = getView().getBinding().indicator.getContext();
        CircleNavigator navigator = new CircleNavigator(context);
        // With follow-touch off, the dots move only on the page events forwarded from the pager.
        navigator.setFollowTouch(false);
        navigator.setCircleCount(circleCount);
        navigator.setCircleColor(Color.WHITE);
        getView().getBinding().indicator.setNavigator(navigator);
        navigatorReady = true;
    }

    public Drawable getBackgroundDrawable() {
        return getDrawables(getBackgroundColorRes());
    }

    public int getBackgroundColorRes() {
        return backgroundColorRes;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_dot_indicator;
    }

    public void resolveColor() {
        // A background id of 0 means none was set and falls back to the light background color;
        // any other id is used as is.
        resolvedColorRes = backgroundColorRes == 0 ? R.color.color_bg_FBFBFB : backgroundColorRes;
    }

    public boolean isNavigatorReady() {
        return navigatorReady;
    }

    /**
     * Reaches the navigator only if called before onViewAttached creates it.
     */
    public DotIndicatorViewModel setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        return this;
    }


    public DotIndicatorViewModel setBackgroundColorRes(int backgroundColorRes) {
        this.backgroundColorRes = backgroundColorRes;
        return this;
    }
}
