/*
 * Backs one square option cell whose background drawable switches between a normal and a selected
 * resource. applyNightMode and setDayNightModeThings both pick selectedDrawableRes for true and
 * normalDrawableRes for false, and store the result in the drawable field the layout observes. On
 * attach, the normal drawable is applied when isRefreshEnabled is false. Stroke and fill colours,
 * size and margins are set through fluent setters and read by the bound layout.
 */
package app.viewmodel2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.IncludeCommonSquareBinding;

import app.list.ThemeViewModel;

public class SquareSelectorViewModel extends ThemeViewModel<ViewInterface<IncludeCommonSquareBinding>> {
    /**
     * Both default to transparent and are turned into drawables by getStrokeDrawable and
     * getFillDrawable.
     */
    public @ColorRes int strokeColor = R.color.transparent, fillColor = R.color.transparent;

    public ObservableField<Drawable> drawable = new ObservableField<>();

    //普通尺码背景
    public @DrawableRes int normalDrawableRes = R.drawable.shape_square_d8d8d8;
    public @DrawableRes int selectedDrawableRes = R.drawable.shape_square_333333;


    //尺码的宽高相等的尺寸
    public ObservableInt size = new ObservableInt(45);
    /**
     * Each margin starts at 1 and changes only through its own setter.
     */
    public ObservableInt marginTop = new ObservableInt(1);
    public ObservableInt marginBottom = new ObservableInt(1);
    public ObservableInt marginStart = new ObservableInt(1);
    public ObservableInt marginEnd = new ObservableInt(1);

    /**
     * Turns the progress indicator off from construction.
     */
    public SquareSelectorViewModel() {
        setProgressShown(false);
    }

    @Override
    public void applyNightMode(boolean isNightModelOn) {
        super.applyNightMode(isNightModelOn);
        // True gives selectedDrawableRes and false gives normalDrawableRes. A resource changed
        // through setSelectedDrawableRes therefore shows only from the next call.
        drawable.set(getDrawables(isNightModelOn ? selectedDrawableRes : normalDrawableRes));
    }

    @Override
    public void onViewAttached(View view) {
        // Only when isRefreshEnabled is false is the cell set to the normal drawable on attach.
        // Otherwise drawable keeps whatever an earlier call set, which may be null.
        if (!isRefreshEnabled()) {
            applyNightMode(false);
        }
    }

    @Override
    public void setDayNightModeThings(boolean appFragmentSkinMode) {
        super.setDayNightModeThings(appFragmentSkinMode);
        // Calls the base first, then sets the drawable the same way applyNightMode does.
        if (appFragmentSkinMode) {
            drawable.set(getDrawables(selectedDrawableRes));
        } else {
            drawable.set(getDrawables(normalDrawableRes));
        }
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.include_common_square_d8d8d8;
    }

    public Drawable getStrokeDrawable() {
        return getDrawables(strokeColor);
    }

    public Drawable getFillDrawable() {
        return getDrawables(fillColor);
    }

    public SquareSelectorViewModel setFillColor(@ColorRes int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public SquareSelectorViewModel setStrokeColor(@ColorRes int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public SquareSelectorViewModel setMarginTop(int marginTop) {
        this.marginTop.set(marginTop);
        return this;
    }

    public SquareSelectorViewModel setMarginBottom(int marginBottom) {
        this.marginBottom.set(marginBottom);
        return this;
    }

    public SquareSelectorViewModel setMarginStart(int marginStart) {
        this.marginStart.set(marginStart);
        return this;
    }

    public SquareSelectorViewModel setMarginEnd(int marginEnd) {
        this.marginEnd.set(marginEnd);
        return this;
    }

    /**
     * Changes nothing on screen until applyNightMode or setDayNightModeThings runs again.
     */
    public SquareSelectorViewModel setSelectedDrawableRes(int selectedDrawableRes) {
        this.selectedDrawableRes = selectedDrawableRes;
        return this;
    }

    public SquareSelectorViewModel setSize(int size) {
        this.size.set(size);
        return this;
    }

    @Override
    public ObservableBoolean getNightState() {
        return super.getNightState();
    }
}
