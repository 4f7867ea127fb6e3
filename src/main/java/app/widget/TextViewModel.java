/*
 * A view model for one text row whose look comes from a mutable Builder. The caller sets fields on
 * the Builder and calls build(), and the item_text_view_model layout reads each property through
 * the getters here. Most getters turn stored resource ids into pixel sizes or colors on every
 * call, so the Builder holds ids, not measured values. The model keeps a reference to the Builder
 * rather than a snapshot, so later Builder changes show up on the next getter call. Text starts
 * from Builder.content when the view is attached, and the night flag is read from
 * SkinActivity.isLocalNight at construction and again on each resume.
 */
package app.widget;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import io.galvafen.library.BaseApp;
import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.viewmodel.R;

import rx.functions.Action0;

import ui.binding2.ModelBinding;

public class TextViewModel extends BaseViewModel<ViewInterface<ModelBinding>> {
    /**
     * Bound text; onViewAttached overwrites it with builder.content, so a value set before attach
     * is lost.
     */
    public ObservableField<String> text = new ObservableField<>("");
    /**
     * The same Builder instance that created this model, not a copy; setters called on it after
     * build() change what the getters return.
     */
    public Builder builder;

    /**
     * Returns the two layout sentinels unchanged and treats any other value as a dimension
     * resource id. getDimensionPixelOffset truncates, so a dimension of 20.5px gives 20. A raw
     * pixel count stored here instead of an id fails the resource lookup with
     * Resources.NotFoundException.
     */
    public int getHeight() {
        if (builder.height != WRAP_CONTENT && builder.height != MATCH_PARENT) {
            return BaseApp.me().getResources().getDimensionPixelOffset(builder.height);
        }
        return builder.height;
    }

    /**
     * Same rule as getHeight, applied to the width field.
     */
    public int getWidth() {
        if (builder.width != WRAP_CONTENT && builder.width != MATCH_PARENT) {
            return BaseApp.me().getResources().getDimensionPixelOffset(builder.width);
        }
        return builder.width;
    }

    /**
     * Returned as stored, with no resource lookup, unlike textColor.
     */
    public int getBackgroundColor() {
        return builder.backgroundColor;
    }

    public Builder getBuilder() {
        return builder;
    }

    /**
     * The value -1 means there is no left drawable and gives null. Any other value is loaded as a
     * drawable resource on every call.
     */
    public Drawable getDrawableLeft() {
        return builder.drawableLeft == -1 ? null : ContextCompat.getDrawable(getContext(), builder.drawableLeft);
    }

    public Drawable getDrawable() {
        return getDrawables(builder.drawableTint);
    }

    /**
     * Resets the text from builder.content on every attach, which also undoes any earlier setText
     * call.
     */
    @Override
    public void onViewAttached(View view) {
        text.set(builder.content);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_text_view_model;
    }

    /**
     * When the flag already matches SkinActivity.isLocalNight, notifyChange is called instead, so
     * bound observers are told to refresh even though the value did not change.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isNight.get() != SkinActivity.isLocalNight) {
            isNight.set(SkinActivity.isLocalNight);
        } else {
            isNight.notifyChange();
        }

    }

    /**
     * Copies the current night flag here so the first binding already sees the current value.
     */
    public TextViewModel(Builder builder) {
        this.builder = builder;
        isNight.set(SkinActivity.isLocalNight);
    }


    /**
     * Returned raw; unlike getDrawableLeft, there is no -1 check and no drawable loading here.
     */
    public int getDrawableBottom() {
        return builder.drawableBottom;
    }

    /**
     * getDimensionPixelSize rounds instead of truncating and gives at least 1px for any nonzero
     * size, so 1.5px becomes 2 and 0.3px becomes 1.
     */
    public int getDrawablePaddingSize() {
        return getResources().getDimensionPixelSize(builder.drawablePadding);
    }

    public int getDrawableRight() {
        return builder.drawableRight;
    }

    public int getDrawableTop() {
        return builder.drawableTop;
    }

    public String getEllipsize() {
        return builder.ellipsize;
    }

    public boolean isEnable() {
        return builder.enable;
    }

    public int getGravity() {
        return builder.gravity;
    }


    public String getHint() {
        return builder.hint;
    }

    /**
     * This getter and the other margin and padding getters require a dimension resource id in the
     * Builder field, resolved with getDimensionPixelSize.
     */
    public int getMarginBottom() {
        return getResources().getDimensionPixelSize(builder.marginBottom);
    }

    public int getMarginLeft() {
        return getResources().getDimensionPixelSize(builder.marginLeft);
    }

    public int getMarginRight() {
        return getResources().getDimensionPixelSize(builder.marginRight);
    }

    public int getMarginTop() {
        return getResources().getDimensionPixelSize(builder.marginTop);
    }

    public int getMaxLength() {
        return builder.maxLength;
    }

    public int getMaxLine() {
        return builder.maxLine;
    }

    public int getPaddingBottom() {
        return getResources().getDimensionPixelSize(builder.paddingBottom);
    }

    public int getPaddingLeft() {
        return getResources().getDimensionPixelSize(builder.paddingLeft);
    }

    public int getPaddingRight() {
        return getResources().getDimensionPixelSize(builder.paddingRight);
    }

    public int getPaddingTop() {
        return getResources().getDimensionPixelSize(builder.paddingTop);
    }

    /**
     * textColor must be a color resource id and is resolved to a color int here, while
     * backgroundColor and iconTint pass through raw.
     */
    public int getTextColor() {
        return getResources().getColor(builder.textColor);
    }

    public int getTextSize() {
        return getResources().getDimensionPixelSize(builder.textSize);
    }

    public int getIconTint() {
        return builder.iconTint;
    }

    /**
     * Returns the Builder's own ObservableBoolean, so calling Builder.setVisible after build()
     * updates a bound view.
     */
    public ObservableBoolean getVisible() {
        return builder.visible;
    }

    /**
     * Creates a new listener on each call. clickAction is read when the click happens, so an
     * action set on the Builder later still runs, and a null action makes the click do nothing.
     */
    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.clickAction != null)
                    builder.clickAction.call();
            }
        };
    }

    /**
     * Changes only the bound text; builder.content keeps its value and replaces this text again at
     * the next attach.
     */
    public void setText(String value) {
        text.set(value);
    }

    /**
     * These match ViewGroup.LayoutParams.WRAP_CONTENT and MATCH_PARENT, so they pass through
     * getHeight and getWidth as valid layout sizes.
     */
    public static final int WRAP_CONTENT = -2;
    public static final int MATCH_PARENT = -1;

    /**
     * Mutable settings holder. Each setter returns this for chaining, and build() wraps this same
     * instance rather than a copy.
     */
    public static class Builder {
        public String content = "";
        public String hint = "";
        public ObservableBoolean visible = new ObservableBoolean(true);
        public boolean enable = true;
        /**
         * Height and width hold either a sentinel or a dimension resource id; see getHeight.
         */
        public int height = WRAP_CONTENT;
        public int width = WRAP_CONTENT;
        public int textSize = R.dimen.default_text_size;
        public int textColor = R.color.default_text_color;
        /**
         * Both of these are stored as given and returned unchanged by getIconTint and
         * getBackgroundColor.
         */
        public int iconTint = -1;
        public int backgroundColor = -1;
        public int drawableTint = R.color.default_drawable_tint;
        /**
         * The four drawable fields default to -1, but only drawableLeft is checked for that value
         * in the model.
         */
        public int drawableLeft = -1;
        public int drawableRight = -1;
        public int drawableTop = -1;
        public int drawableBottom = -1;
        public int drawablePadding = R.dimen.default_spacing;
        public int paddingLeft = R.dimen.default_spacing;
        public int paddingRight = R.dimen.default_spacing;
        public int paddingTop = R.dimen.default_spacing;
        public int paddingBottom = R.dimen.default_spacing;
        public int marginLeft = R.dimen.default_spacing;
        public int marginTop = R.dimen.default_spacing;
        public int marginRight = R.dimen.default_spacing;
        public int marginBottom = R.dimen.default_spacing;
        public int maxLine = 1;
        /**
         * maxLength and maxLine are passed through unchanged by their getters.
         */
        public int maxLength = -1;
        public int gravity = Gravity.START | Gravity.TOP;
        public String ellipsize = "end";
        /**
         * Null by default; the click listener skips the call while it stays null.
         */
        public Action0 clickAction;

        public Builder setClickAction(Action0 clickAction) {
            this.clickAction = clickAction;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public TextViewModel build() {
            return new TextViewModel(this);
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setDrawableBottom(int drawableBottom) {
            this.drawableBottom = drawableBottom;
            return this;
        }

        public Builder setDrawableLeft(int drawableLeft) {
            this.drawableLeft = drawableLeft;
            return this;
        }

        public Builder setDrawablePadding(@DimenRes int drawablePadding) {
            this.drawablePadding = drawablePadding;
            return this;
        }

        public Builder setDrawableRight(int drawableRight) {
            this.drawableRight = drawableRight;
            return this;
        }

        public Builder setDrawableTop(int drawableTop) {
            this.drawableTop = drawableTop;
            return this;
        }

        public Builder setEllipsize(String ellipsize) {
            this.ellipsize = ellipsize;
            return this;
        }

        public Builder setEnable(boolean enable) {
            this.enable = enable;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * Accepts WRAP_CONTENT or MATCH_PARENT as well as a dimension id, despite the annotation.
         */
        public Builder setHeight(@DimenRes int height) {
            this.height = height;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setMarginBottom(@DimenRes int marginBottom) {
            this.marginBottom = marginBottom;
            return this;
        }

        public Builder setMarginLeft(@DimenRes int marginLeft) {
            this.marginLeft = marginLeft;
            return this;
        }

        public Builder setMarginRight(@DimenRes int marginRight) {
            this.marginRight = marginRight;
            return this;
        }

        public Builder setMarginTop(@DimenRes int marginTop) {
            this.marginTop = marginTop;
            return this;
        }

        public Builder setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public Builder setMaxLine(int maxLine) {
            this.maxLine = maxLine;
            return this;
        }

        public Builder setPaddingBottom(@DimenRes int paddingBottom) {
            this.paddingBottom = paddingBottom;
            return this;
        }

        public Builder setPaddingLeft(@DimenRes int paddingLeft) {
            this.paddingLeft = paddingLeft;
            return this;
        }

        public Builder setPaddingRight(@DimenRes int paddingRight) {
            this.paddingRight = paddingRight;
            return this;
        }

        public Builder setPaddingTop(@DimenRes int paddingTop) {
            this.paddingTop = paddingTop;
            return this;
        }

        public Builder setDrawableTint(int drawableTint) {
            this.drawableTint = drawableTint;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setIconTint(int iconTint) {
            this.iconTint = iconTint;
            return this;
        }

        public Builder setTextSize(@DimenRes int textSize) {
            this.textSize = textSize;
            return this;
        }

        /**
         * Sets the existing observable rather than replacing it, so a model already built from
         * this Builder sees the change and notifies its observers.
         */
        public Builder setVisible(boolean visible) {
            this.visible.set(visible);
            return this;
        }

        public Builder setWidth(@DimenRes int width) {
            this.width = width;
            return this;
        }

        /**
         * Covers content through maxLength but leaves out height, width, iconTint, drawableTint,
         * gravity, ellipsize and clickAction.
         */
        @Override
        public String toString() {
            return "Builder{" +
                    "content='" + content + '\'' +
                    ", hint='" + hint + '\'' +
                    ", visible=" + visible +
                    ", enable=" + enable +
                    ", textSize=" + textSize +
                    ", textColor=" + textColor +
                    ", backgroundColor=" + backgroundColor +
                    ", drawableLeft=" + drawableLeft +
                    ", drawableRight=" + drawableRight +
                    ", drawableTop=" + drawableTop +
                    ", drawableBottom=" + drawableBottom +
                    ", drawablePadding=" + drawablePadding +
                    ", paddingLeft=" + paddingLeft +
                    ", paddingRight=" + paddingRight +
                    ", paddingTop=" + paddingTop +
                    ", paddingBottom=" + paddingBottom +
                    ", marginLeft=" + marginLeft +
                    ", marginTop=" + marginTop +
                    ", marginRight=" + marginRight +
                    ", marginBottom=" + marginBottom +
                    ", maxLine=" + maxLine +
                    ", maxLength=" + maxLength +
                    '}';
        }
    }
}
