/*
 * Describes a list divider item built through Builder. Height, color and left/right margins are
 * stored as resource ids and turned into pixels only when the layout reads the getters. Builder
 * defaults give a 1-pixel transparent line with zero margins.
 */
package app.viewmodel2;

import android.view.View;

import androidx.annotation.DimenRes;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.ItemDividerBinding;

public class DividerViewModel extends BaseViewModel<ViewInterface<ItemDividerBinding>> {

    /**
     * Sentinel meaning no height resource was set; getHeight then falls back to 1 pixel.
     */
    public static final int NO_HEIGHT = -1;

    /**
     * All four fields are final and copied from the Builder once, so a built divider keeps its
     * settings.
     */
    public final int heightRes;
    public final int colorRes;
    public final int marginLeftRes;
    public final int marginRightRes;

    public DividerViewModel(Builder builder) {
        this.heightRes = builder.heightRes;
        this.colorRes = builder.colorRes;
        this.marginLeftRes = builder.marginLeftRes;
        this.marginRightRes = builder.marginRightRes;
    }

    @Override
    public void onViewAttached(View view) { }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_divider;
    }

    public int getHeight() {
        // With heightRes left at NO_HEIGHT this gives 1 pixel. Otherwise the dimension goes
        // through getDimensionPixelOffset, which truncates, so a size of 0.5 pixel becomes 0.
        return NO_HEIGHT != heightRes ? getResources().getDimensionPixelOffset(heightRes) : 1;
    }

    /**
     * Returns the color resource id itself, not a resolved color value.
     */
    public int getColorRes() {
        return colorRes;
    }

    public int getMarginLeft() {
        return getResources().getDimensionPixelOffset(marginLeftRes);
    }

    public int getMarginRight() {
        return getResources().getDimensionPixelOffset(marginRightRes);
    }

    public static class Builder {
        public int heightRes = NO_HEIGHT;
        public int colorRes = R.color.transparent;
        @DimenRes
        public int marginLeftRes = io.galvafen.utils.R.dimen.dp_0;
        @DimenRes
        public int marginRightRes = io.galvafen.utils.R.dimen.dp_0;

        public Builder() {
        }

        public Builder setHeightRes(int heightRes) {
            this.heightRes = heightRes;
            return this;
        }

        public Builder setColorRes(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        public Builder setMarginLeftRes(@DimenRes int marginLeftRes) {
            this.marginLeftRes = marginLeftRes;
            return this;
        }

        public Builder setMarginRightRes(@DimenRes int marginRightRes) {
            this.marginRightRes = marginRightRes;
            return this;
        }

        /**
         * Each call creates a new DividerViewModel from the Builder's current values, so one
         * Builder can produce several dividers.
         */
        public DividerViewModel build() {
            return new DividerViewModel(this);
        }
    }
}
