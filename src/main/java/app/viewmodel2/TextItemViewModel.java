/*
 * Text item view model whose appearance and click behavior all come from a Builder of observable
 * settings. build() hands the Builder to the view model, which keeps that same object, so Builder
 * setters called after build still reach a bound view. The getters pass the Builder's observables
 * to the layout, and the color getters turn stored resource ids into colors or drawables. On
 * attach the view applies fake bold, posts a read of the measured text height into an optional
 * RxProperty and subscribes to it; onDestroy unsubscribes and drops that property.
 */
package app.viewmodel2;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action2;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.CommonTextBinding;
import app.list.ThemeViewModel;

public class TextItemViewModel extends ThemeViewModel<ViewInterface<CommonTextBinding>> {
    /**
     * Shared with the Builder that made it, not copied; every getter reads through it.
     */
    public Builder config;
    /**
     * Optional; when null, the height is neither published nor subscribed. It is set by
     * buildWithHeight or setHeightProperty.
     */
    public RxProperty<Integer> heightProperty;

    public TextItemViewModel(Builder config) {
        this.config = config;
    }

    public static Builder getConfig(TextItemViewModel viewModel) {
        return viewModel.config;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_common_text;
    }

    /**
     * Returns the Builder's width observable, so the layout follows setWidth even after binding;
     * the default is WRAP_CONTENT.
     */
    public ObservableInt getLayoutWidth() {
        return Builder.getWidth(config);
    }

    public ObservableField<String> getText() {
        return Builder.getText(config);
    }

    public ObservableInt getTextColorRes() {
        return Builder.getTextColor(config);
    }

    /**
     * Unlike getTextColorRes, which hands the layout the resource id, this resolves the current id
     * to a color value at call time, and the result does not follow later changes.
     */
    public int getTextColor() {
        return getColors(Builder.getTextColor(config).get());
    }

    /**
     * Both drawables come from color resource ids, which are transparent unless the Builder set
     * one.
     */
    public Drawable getBackgroundDrawable() {
        return getDrawables(Builder.getBackgroundColor(config).get());
    }

    public Drawable getStrokeDrawable() {
        return getDrawables(Builder.getStrokeColor(config).get());
    }

    public ObservableInt getGravity() {
        return Builder.getGravity(config);
    }

    public ObservableInt getTextSize() {
        return Builder.getTextSize(config);
    }

    public ObservableInt getPaddingBottom() {
        return Builder.getPaddingBottom(config);
    }

    public ObservableInt getPaddingEnd() {
        return Builder.getPaddingEnd(config);
    }

    public ObservableInt getPaddingStart() {
        return Builder.getPaddingStart(config);
    }

    public ObservableInt getPaddingTop() {
        return Builder.getPaddingTop(config);
    }

    public ObservableFloat getAlpha() {
        return Builder.getAlpha(config);
    }

    public ObservableInt getTintColorRes() {
        return Builder.getTintColor(config);
    }

    public ObservableInt getIconSize() {
        return Builder.getIconSize(config);
    }

    /**
     * The click passes the current text and the Builder's data to the click action, and does
     * nothing when no action is set. The action is read at click time, so it can be set after
     * binding.
     */
    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Builder.getClickAction(getConfig(TextItemViewModel.this)) != null) {
                    Builder.getClickAction(getConfig(TextItemViewModel.this)).call(getText().get(), Builder.getData(getConfig(TextItemViewModel.this)));
                }
            }
        };
    }

    public ObservableInt getMarginBottom() {
        return Builder.getMarginBottom(config);
    }

    public ObservableInt getMarginEnd() {
        return Builder.getMarginEnd(config);
    }

    public ObservableInt getMarginStart() {
        return Builder.getMarginStart(config);
    }

    public ObservableInt getMarginTop() {
        return Builder.getMarginTop(config);
    }

    @Override
    public boolean isProgressShown() {
        return Builder.isVisible(config);
    }

    @Override
    public boolean isRefreshEnabled() {
        return Builder.isTrimmed(config);
    }

    // Publishes the text view's measured height to the observer, if one was given.
    private void applyMeasuredHeight() {
        // The binding is read before the null check, so the view must be bound even when no
        // property was given.
        int height = getView().getBinding().textView.getMeasuredHeight();
        if (heightProperty == null) return;
        heightProperty.set(height);
    }

    /**
     * Takes effect at the next attach, since onViewAttached is where the height is both published
     * and subscribed.
     */
    public TextItemViewModel setHeightProperty(RxProperty<Integer> heightProperty) {
        this.heightProperty = heightProperty;
        return this;
    }

    public static void onHeightChanged(Integer height) {
    }

    /**
     * Subscribed on the io scheduler, with values observed on the main thread and the subscription
     * tied to the view model's lifecycle; errors are only printed.
     */
    public final void subscribeHeight() {
        if (heightProperty == null) return;
        heightProperty.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(TextItemViewModel::onHeightChanged)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subReaderDetailEntity--"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The property is unsubscribed only if it is still live, and then nulled so any later
        // attach skips the height work.
        if (heightProperty != null && !heightProperty.isUnsubscribed()) {
            heightProperty.unsubscribe();
        }
        heightProperty = null;
    }

    @Override
    public void onViewAttached(View root) {
        // A true flag turns fake bold on. A false flag turns it off, so a recycled view drops it.
        if (Builder.isFakeBold(config)) {
            getView().getBinding().textView.getPaint().setFakeBoldText(Builder.isFakeBold(config));
        } else {
            getView().getBinding().textView.getPaint().setFakeBoldText(false);
        }
        // The height is read later through the view's message queue rather than now, since a view
        // that has just been attached may not be measured yet.
        getView().getBinding().textView.post(this::applyMeasuredHeight);
        subscribeHeight();
    }

    @Override
    public ObservableBoolean getNightState() {
        return super.getNightState();
    }

    /**
     * This is the Builder's configured layout height, not the measured height that goes to
     * heightProperty.
     */
    public ObservableInt getHeightObservable() {
        return Builder.getHeight(config);
    }

    /**
     * Holds each setting in its own observable so bound layouts update when a setter runs after
     * build. T is the type of the data passed to the click action along with the text. The
     * defaults are wrap-content width and height, centered gravity, text size 12, icon size 16,
     * full alpha, transparent background and stroke, and a maxLength of 14 for setEllipsizedText.
     */
    public static class Builder<T> {
        public Action2<CharSequence, T> clickAction;
        public T data;
        public boolean trimmed = false;
        public boolean visible = false;
        public boolean fakeBold = false;
        public ObservableInt width = new ObservableInt(ViewGroup.LayoutParams.WRAP_CONTENT);
        public ObservableInt height = new ObservableInt(ViewGroup.LayoutParams.WRAP_CONTENT);
        public ObservableField<String> text = new ObservableField<>();
        public ObservableInt marginBottom = new ObservableInt();
        public ObservableInt marginEnd = new ObservableInt();
        public ObservableInt marginStart = new ObservableInt();
        public ObservableInt marginTop = new ObservableInt();
        public ObservableInt gravity = new ObservableInt(Gravity.CENTER);
        public ObservableInt textColor = new ObservableInt(R.color.color_txt_333333);
        public ObservableInt backgroundColor = new ObservableInt(R.color.transparent);
        public ObservableInt strokeColor = new ObservableInt(R.color.transparent);
        public ObservableInt textSize = new ObservableInt(12);
        public ObservableInt paddingTop = new ObservableInt();
        public ObservableInt paddingBottom = new ObservableInt();
        public ObservableInt paddingStart = new ObservableInt();
        public ObservableInt paddingEnd = new ObservableInt();
        public ObservableFloat alpha = new ObservableFloat(1.0f);
        public ObservableInt tintColor = new ObservableInt(R.color.black);
        public ObservableInt iconSize = new ObservableInt(16);
        public ObservableInt maxLength = new ObservableInt(14);

        /**
         * The static getters take a raw Builder, so callers with any T can use them; they return
         * the Builder's own fields, not copies.
         */
        public static boolean isFakeBold(Builder builder) {
            return builder.fakeBold;
        }

        public static ObservableInt getTintColor(Builder builder) {
            return builder.tintColor;
        }

        public static ObservableInt getIconSize(Builder builder) {
            return builder.iconSize;
        }

        /**
         * Returned as a raw Action2; the click listener invokes it with the text and the untyped
         * data.
         */
        public static Action2 getClickAction(Builder builder) {
            return builder.clickAction;
        }

        public static Object getData(Builder builder) {
            return builder.data;
        }

        public static boolean isTrimmed(Builder builder) {
            return builder.trimmed;
        }

        public static boolean isVisible(Builder builder) {
            return builder.visible;
        }

        public static ObservableField getText(Builder builder) {
            return builder.text;
        }

        public static ObservableInt getMarginBottom(Builder builder) {
            return builder.marginBottom;
        }

        public static ObservableInt getMarginEnd(Builder builder) {
            return builder.marginEnd;
        }

        public static ObservableInt getMarginStart(Builder builder) {
            return builder.marginStart;
        }

        public static ObservableInt getMarginTop(Builder builder) {
            return builder.marginTop;
        }

        public static ObservableInt getGravity(Builder builder) {
            return builder.gravity;
        }

        public static ObservableInt getTextColor(Builder builder) {
            return builder.textColor;
        }

        public static ObservableInt getTextSize(Builder builder) {
            return builder.textSize;
        }

        public static ObservableInt getPaddingBottom(Builder builder) {
            return builder.paddingBottom;
        }

        public static ObservableInt getPaddingTop(Builder builder) {
            return builder.paddingTop;
        }

        public static ObservableInt getPaddingStart(Builder builder) {
            return builder.paddingStart;
        }

        public static ObservableInt getPaddingEnd(Builder builder) {
            return builder.paddingEnd;
        }


        public static ObservableInt getBackgroundColor(Builder builder) {
            return builder.backgroundColor;
        }

        public static ObservableFloat getAlpha(Builder builder) {
            return builder.alpha;
        }

        public static ObservableInt getWidth(Builder builder) {
            return builder.width;
        }

        public static ObservableInt getHeight(Builder builder) {
            return builder.height;
        }

        public static ObservableInt getStrokeColor(Builder builder) {
            return builder.strokeColor;
        }

        public ObservableInt getWidthObservable() {
            return width;
        }

        public ObservableInt getHeightObservable() {
            return height;
        }

        public Builder setWidth(int width) {
            this.width.set(width);
            return this;
        }

        public Builder setHeight(int height) {
            this.height.set(height);
            return this;
        }

        /**
         * Replaces the field object, so text shared with the caller stays linked both ways; set it
         * before the view binds, since observers of the old field are not told.
         */
        public Builder setText(ObservableField<String> text) {
            this.text = text;
            return this;
        }

        public Builder setMarginBottom(int marginBottom) {
            this.marginBottom.set(marginBottom);
            return this;
        }

        public Builder setTintColor(int tintColor) {
            this.tintColor.set(tintColor);
            return this;
        }

        public Builder setMarginEnd(int marginEnd) {
            this.marginEnd.set(marginEnd);
            return this;
        }

        public Builder setMarginStart(int marginStart) {
            this.marginStart.set(marginStart);
            return this;
        }

        public Builder setTrimmed(boolean trimmed) {
            this.trimmed = trimmed;
            return this;
        }

        public Builder setIconSize(int iconSize) {
            this.iconSize.set(iconSize);
            return this;
        }

        /**
         * Sets all four paddings to one value; a later single-side setter overrides just its side.
         */
        public Builder setPadding(int padding) {
            this.paddingStart.set(padding);
            this.paddingEnd.set(padding);
            this.paddingTop.set(padding);
            this.paddingBottom.set(padding);
            return this;
        }

        public Builder setData(T data) {
            this.data = data;
            return this;
        }

        public Builder setClickAction(Action2<CharSequence, T> clickAction) {
            this.clickAction = clickAction;
            return this;
        }

        public Builder setMarginTop(int marginTop) {
            this.marginTop.set(marginTop);
            return this;
        }

        public Builder setStrokeColor(int strokeColor) {
            this.strokeColor.set(strokeColor);
            return this;
        }

        /**
         * Sets all four margins to one value, in the same way as setPadding.
         */
        public Builder setMargin(int margin) {
            this.marginTop.set(margin);
            this.marginBottom.set(margin);
            this.marginEnd.set(margin);
            this.marginStart.set(margin);
            return this;
        }

        public Builder setFakeBold(boolean fakeBold) {
            this.fakeBold = fakeBold;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity.set(gravity);
            return this;
        }

        public Builder setPaddingStart(int paddingStart) {
            this.paddingStart.set(paddingStart);
            return this;
        }

        public Builder setPaddingTop(int paddingTop) {
            this.paddingTop.set(paddingTop);
            return this;
        }

        public Builder setPaddingBottom(int paddingBottom) {
            this.paddingBottom.set(paddingBottom);
            return this;
        }

        public Builder setPaddingEnd(int paddingEnd) {
            this.paddingEnd.set(paddingEnd);
            return this;
        }

        // Texts longer than maxLength are cut and end with an ellipsis.
        public Builder setEllipsizedText(String text) {
            // With the default maxLength of 14, a 20-character text keeps its first 13 characters
            // plus the ellipsis, 14 in all, while a 14-character text is kept whole. The text must
            // not be null, and maxLength must be at least 1 for the cut.
            if (text.length() > maxLength.get()) {
                this.text.set(text.substring(0, maxLength.get() - 1) + "…");
            } else {
                this.text.set(text);
            }
            return this;
        }

        public Builder setBackgroundColor(int color) {
            this.backgroundColor.set(color);
            return this;
        }

        public Builder setAlpha(float alpha) {
            this.alpha.set(alpha);
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor.set(textColor);
            return this;
        }

        public Builder setTextSize(int textSize) {
            this.textSize.set(textSize);
            return this;
        }

        /**
         * Read only when setEllipsizedText runs, so set it first; changing it later does not recut
         * text already set.
         */
        public Builder setMaxLength(int max) {
            maxLength.set(max);
            return this;
        }

        /**
         * The new view model keeps this Builder, so one Builder behind two items makes both change
         * together.
         */
        public TextItemViewModel build() {
            return new TextItemViewModel(this);
        }

        /**
         * Works like build, then attaches the height property that onViewAttached fills with the
         * measured text height.
         */
        public TextItemViewModel buildWithHeight(RxProperty<Integer> heightProperty) {
            return new TextItemViewModel(this).setHeightProperty(heightProperty);
        }
    }
}
