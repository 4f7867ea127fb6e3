/*
 * Describes one image view for the item_image_view_model layout, with all settings kept in a
 * mutable ImageBuilder. The builder is filled through chained setters, and build() wraps it in an
 * ImageViewModel that holds the same builder object, not a copy. The view model's getters read the
 * builder on every call through ImageBuilder's static accessors, converting dimension resource ids
 * to pixels for size, margins and padding, so later builder changes show up on the next read.
 * Width and height also accept the MATCH_PARENT and WRAP_CONTENT sentinels, which are returned
 * unconverted.
 */
package app.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DimenRes;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.ImageItemBinding;

public class ImageViewModel extends BaseViewModel<ViewInterface<ImageItemBinding>> {
    /**
     * These are the same values as Android's ViewGroup.LayoutParams.MATCH_PARENT (-1) and
     * WRAP_CONTENT (-2), so they can be handed to a layout unchanged.
     */
    public static final int MATCH_PARENT = -1;
    public static final int WRAP_CONTENT = -2;

    /**
     * Shared with whoever built it, so changes to its fields after build() are visible through
     * every getter.
     */
    public ImageBuilder builder;

    public ImageViewModel(ImageBuilder builder) {
        this.builder = builder;
    }

    @Override
    public int getItemLayoutId() {
        return io.galvafen.viewmodel.R.layout.item_image_view_model;
    }

    @Override
    public void onViewAttached(View view) {

    }

    /**
     * Any value other than the two sentinels is taken as a dimension resource id. For example, the
     * default -1 comes back as -1, while setHeight(R.dimen.S1) returns that dimension's pixel
     * offset.
     */
    public int getHeight() {
        if (ImageBuilder.getHeight(builder) != MATCH_PARENT && ImageBuilder.getHeight(builder) != WRAP_CONTENT) {
            return getResources().getDimensionPixelOffset(ImageBuilder.getHeight(builder));
        } else {
            return ImageBuilder.getHeight(builder);
        }
    }

    /**
     * Uses the same rule as getHeight: -1 and -2 pass through, and anything else is looked up as a
     * dimension resource.
     */
    public int getWidth() {
        if (ImageBuilder.getWidth(builder) != MATCH_PARENT && ImageBuilder.getWidth(builder) != WRAP_CONTENT) {
            return getResources().getDimensionPixelOffset(ImageBuilder.getWidth(builder));
        } else {
            return ImageBuilder.getWidth(builder);
        }
    }

    /**
     * Returns the raw resource id, R.color.e5 by default, with no lookup.
     */
    public int getBackground() {
        return ImageBuilder.getBackground(builder);
    }

    public boolean isClickable() {
        return ImageBuilder.isClickable(builder);
    }

    /**
     * Returns the raw id, which is -1 by default, as is the place holder.
     */
    public int getErrorHolder() {
        return ImageBuilder.getErrorHolder(builder);
    }

    public int getPlaceHolder() {
        return ImageBuilder.getPlaceHolder(builder);
    }

    /**
     * Margins are always looked up as dimension resources with no sentinel check, so each must
     * hold a valid id. The builder defaults all four to R.dimen.S1.
     */
    public int getMarginBottom() {
        return getResources().getDimensionPixelOffset(ImageBuilder.getMarginBottom(builder));
    }

    public int getMarginLeft() {
        return getResources().getDimensionPixelOffset(ImageBuilder.getMarginLeft(builder));
    }

    public int getMarginRight() {
        return getResources().getDimensionPixelOffset(ImageBuilder.getMarginRight(builder));
    }

    public int getMarginTop() {
        return getResources().getDimensionPixelOffset(ImageBuilder.getMarginTop(builder));
    }

    /**
     * Padding uses the same unconditional dimension lookup as the margins.
     */
    public int getPaddingBottom() {
        return getResources().getDimensionPixelOffset(ImageBuilder.getPaddingBottom(builder));
    }

    public int getPaddingLeft() {
        return getResources().getDimensionPixelOffset(ImageBuilder.getPaddingLeft(builder));
    }

    public int getPaddingRight() {
        return getResources().getDimensionPixelOffset(ImageBuilder.getPaddingRight(builder));
    }

    public int getPaddingTop() {
        return getResources().getDimensionPixelOffset(ImageBuilder.getPaddingTop(builder));
    }

    public android.widget.ImageView.ScaleType getScaleType() {
        return ImageBuilder.getScaleType(builder);
    }

    public int getSrc() {
        return ImageBuilder.getSrc(builder);
    }

    /**
     * Returns an empty string by default.
     */
    public String getUrl() {
        return ImageBuilder.getUrl(builder);
    }

    public boolean isVisible() {
        return ImageBuilder.isVisible(builder);
    }

    public View.OnClickListener getOnClickListener() {
        return ImageBuilder.getOnClickListener(builder);
    }

    /**
     * -1 is the builder's marker for no local source, so this is false until setSrc stores another
     * value.
     */
    public boolean hasSrc() {
        return ImageBuilder.getSrc(builder) != -1;
    }

    /**
     * Mutable settings holder whose public fields and static accessors are read by ImageViewModel.
     * Every setter returns this for chaining.
     */
    public static class ImageBuilder {
        public int width;
        public int height;
        public int marginLeft;
        public int marginTop;
        public int marginRight;
        public int marginBottom;
        public int paddingLeft;
        public int paddingTop;
        public int paddingRight;
        public int paddingBottom;

        /**
         * Specifies whether the view can be clicked.
         */
        public boolean clickable;

        /**
         * Specifies whether the view is visible.
         */
        public boolean visible;
        public int background;
        public int src;
        public android.widget.ImageView.ScaleType scaleType;
        public int placeHolder;
        public int errorHolder;
        public String url;
        public View.OnClickListener onClickListener;

        /**
         * Defaults: match parent in both directions, R.dimen.S1 for every margin and padding,
         * clickable and visible, R.color.e5 background and centered scaling. src and both holders
         * start at -1, with an empty url and no click listener.
         */
        public ImageBuilder() {
            this.width = MATCH_PARENT;
            this.height = MATCH_PARENT;
            this.marginLeft = io.galvafen.viewmodel.R.dimen.S1;
            this.marginTop = io.galvafen.viewmodel.R.dimen.S1;
            this.marginRight = io.galvafen.viewmodel.R.dimen.S1;
            this.marginBottom = io.galvafen.viewmodel.R.dimen.S1;
            this.paddingLeft = io.galvafen.viewmodel.R.dimen.S1;
            this.paddingTop = io.galvafen.viewmodel.R.dimen.S1;
            this.paddingRight = io.galvafen.viewmodel.R.dimen.S1;
            this.paddingBottom = io.galvafen.viewmodel.R.dimen.S1;
            this.clickable = true;
            this.visible = true;
            this.background = io.galvafen.viewmodel.R.color.e5;
            this.src = -1;
            this.scaleType = ImageView.ScaleType.CENTER;
            this.placeHolder = -1;
            this.errorHolder = -1;
            this.url = "";
            this.onClickListener = null;
        }

        /**
         * Passes this builder itself, so one builder used for two build() calls gives two view
         * models that share settings.
         */
        public ImageViewModel build() {
            return new ImageViewModel(this);
        }

        /**
         * The static accessors take the builder as an argument and return the raw field, leaving
         * all conversion to ImageViewModel.
         */
        public static int getWidth(ImageBuilder data) {
            return data.width;
        }

        public static int getHeight(ImageBuilder data) {
            return data.height;
        }

        public static int getBackground(ImageBuilder data) {
            return data.background;
        }

        public static int getSrc(ImageBuilder data) {
            return data.src;
        }

        public static ImageView.ScaleType getScaleType(ImageBuilder data) {
            return data.scaleType;
        }

        public static int getPlaceHolder(ImageBuilder data) {
            return data.placeHolder;
        }

        public static int getErrorHolder(ImageBuilder data) {
            return data.errorHolder;
        }

        public static String getUrl(ImageBuilder data) {
            return data.url;
        }

        public static boolean isVisible(ImageBuilder data) {
            return data.visible;
        }

        public static boolean isClickable(ImageBuilder data) {
            return data.clickable;
        }

        public static View.OnClickListener getOnClickListener(ImageBuilder data) {
            return data.onClickListener;
        }

        public static int getMarginLeft(ImageBuilder data) {
            return data.marginLeft;
        }

        public static int getMarginTop(ImageBuilder data) {
            return data.marginTop;
        }

        public static int getMarginRight(ImageBuilder data) {
            return data.marginRight;
        }

        public static int getMarginBottom(ImageBuilder data) {
            return data.marginBottom;
        }

        public static int getPaddingLeft(ImageBuilder data) {
            return data.paddingLeft;
        }

        public static int getPaddingTop(ImageBuilder data) {
            return data.paddingTop;
        }

        public static int getPaddingRight(ImageBuilder data) {
            return data.paddingRight;
        }

        public static int getPaddingBottom(ImageBuilder data) {
            return data.paddingBottom;
        }

        public ImageBuilder setMarginBottom(@DimenRes int marginBottom) {
            this.marginBottom = marginBottom;
            return this;
        }

        public ImageBuilder setMarginLeft(@DimenRes int marginLeft) {
            this.marginLeft = marginLeft;
            return this;
        }

        public ImageBuilder setMarginRight(@DimenRes int marginRight) {
            this.marginRight = marginRight;
            return this;
        }

        public ImageBuilder setMarginTop(@DimenRes int marginTop) {
            this.marginTop = marginTop;
            return this;
        }

        public ImageBuilder setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public ImageBuilder setPaddingBottom(@DimenRes int paddingBottom) {
            this.paddingBottom = paddingBottom;
            return this;
        }

        public ImageBuilder setPaddingLeft(@DimenRes int paddingLeft) {
            this.paddingLeft = paddingLeft;
            return this;
        }

        public ImageBuilder setPaddingRight(@DimenRes int paddingRight) {
            this.paddingRight = paddingRight;
            return this;
        }

        public ImageBuilder setPaddingTop(@DimenRes int paddingTop) {
            this.paddingTop = paddingTop;
            return this;
        }

        public ImageBuilder setPlaceHolder(int placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        public ImageBuilder setScaleType(android.widget.ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public ImageBuilder setSrc(int src) {
            this.src = src;
            return this;
        }

        public ImageBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public ImageBuilder setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        /**
         * Accepts a dimension resource id or one of the sentinels MATCH_PARENT and WRAP_CONTENT.
         * getWidth tells them apart by comparing against the two sentinels.
         */
        public ImageBuilder setWidth(@DimenRes int width) {
            this.width = width;
            return this;
        }

        /**
         * Stored as given, and getBackground returns it without a dimension or color lookup.
         */
        public ImageBuilder setBackground(@DimenRes int background) {
            this.background = background;
            return this;
        }

        public ImageBuilder setClickable(boolean clickable) {
            this.clickable = clickable;
            return this;
        }

        /**
         * Writes the same clickable field as setClickable.
         */
        public ImageBuilder setTouchable(boolean clickable) {
            this.clickable = clickable;
            return this;
        }

        public ImageBuilder setErrorHolder(int errorHolder) {
            this.errorHolder = errorHolder;
            return this;
        }

        /**
         * Writes the same url field as setUrl.
         */
        public ImageBuilder setImageUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Follows the same rules as setWidth and is read back through getHeight.
         */
        public ImageBuilder setHeight(@DimenRes int height) {
            this.height = height;
            return this;
        }

        /**
         * Lists every builder field, with url in single quotes.
         */
        @Override
        public String toString() {
            return "Builder{" +
                    "width=" + width +
                    ", height=" + height +
                    ", marginLeft=" + marginLeft +
                    ", marginTop=" + marginTop +
                    ", marginRight=" + marginRight +
                    ", marginBottom=" + marginBottom +
                    ", paddingLeft=" + paddingLeft +
                    ", paddingTop=" + paddingTop +
                    ", paddingRight=" + paddingRight +
                    ", paddingBottom=" + paddingBottom +
                    ", clickable=" + clickable +
                    ", visible=" + visible +
                    ", background=" + background +
                    ", src=" + src +
                    ", scaleType=" + scaleType +
                    ", placeHolder=" + placeHolder +
                    ", errorHolder=" + errorHolder +
                    ", url='" + url + '\'' +
                    ", onClickListener=" + onClickListener +
                    '}';
        }
    }
}
