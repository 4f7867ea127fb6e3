/*
 * Holds the display state of one clickable action item (text, icon, color, size, start margin,
 * enabled, selected, loading) as RxProperty fields for the item_header layout. Each raw input is
 * paired with a derived property built by mapping its observable: text feeds empty, iconRes feeds
 * drawable, colorRes feeds color, sizeRes feeds size and marginStart feeds padding. bindText and
 * the Observable setters for a raw input (setMarginStart, setColorRes, setSizeRes, setIconRes)
 * replace that field and rebuild its derived field. Plain-value setters write into the existing
 * property instead. Clicks go through clickCommand, whose listener looks up clickAction at click
 * time, and the three nested subclasses preset resources and text for common item kinds.
 */
package app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;

import io.galvafen.library.BaseApp;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxCommand;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;

import ui.binding2.FrameLayoutBinding;

public class ActionItemViewModel extends BaseViewModel<ViewInterface<FrameLayoutBinding>> {
    /**
     * 文本内容
     */
    public RxProperty<String> text;
    /**
     * Raw icon resource id. drawable is derived from it, and resolveDrawable reads it directly.
     */
    public RxProperty<Integer> iconRes;
    /**
     * drawable
     */
    public RxProperty<Drawable> drawable;
    /**
     * Raw color resource id. color holds the resolved color int that bindColor derives from it.
     */
    public RxProperty<Integer> colorRes;
    /**
     * item偏移
     */
    public RxProperty<Integer> offset;
    /**
     * Dimension resource id. size holds the pixel offset that bindSize derives from it.
     */
    public RxProperty<Integer> sizeRes;
    public RxProperty<Integer> size;
    public RxProperty<Boolean> enabled;
    public RxProperty<Boolean> selected;
    /**
     * Derived from text by bindEmpty, and true when the current text is empty according to
     * Strings.isEmpty.
     */
    public RxProperty<Boolean> empty;
    /**
     * Holds a dimension resource id, not pixels. bindPadding converts it into the padding
     * property.
     */
    public RxProperty<Integer> marginStart;
    /**
     * Pixel value derived from marginStart, or written directly by setPadding.
     */
    public RxProperty<Integer> padding;
    /**
     * A plain int, not an RxProperty, so setGravity only changes what getGravity returns on its
     * next call.
     */
    public int gravity = Gravity.CENTER;

    public RxProperty<Integer> color;
    /**
     * Passed as an observable into clickCommand in the constructor, and starts at true.
     */
    public RxProperty<Boolean> loading;
    /**
     * Looked up on every click by the listener from createClickListener, and a null value means
     * clicks do nothing. onDestroy sets it to null.
     */
    public Action1<View> clickAction;
    public RxProperty<Boolean> visible;
    public RxCommand<View.OnClickListener> clickCommand;
    public RxProperty<Integer> textStyle = new RxProperty<>(Typeface.NORMAL);
    public RxProperty<Boolean> animateLayoutChanges = new RxProperty<>(false);

    /**
     * Each raw property is created before its bind call, because every bind method maps the raw
     * property's observable and needs the field to exist.
     */
    public ActionItemViewModel() {
        text = new RxProperty<>();
        bindEmpty(text.asObservable());

        iconRes = new RxProperty<>(io.galvafen.viewmodel.R.color.d5);
        bindDrawable(iconRes.asObservable());
        colorRes = new RxProperty<>(io.galvafen.viewmodel.R.color.n0);
        bindColor(colorRes.asObservable());
        offset = new RxProperty<>(0);
        sizeRes = new RxProperty<>(io.galvafen.viewmodel.R.dimen.tn);
        bindSize(sizeRes.asObservable());
        enabled = new RxProperty<>(true);
        visible = new RxProperty<>(true);
        selected = new RxProperty<>(false);
        // This padding property is replaced two lines later by bindPadding, which derives padding
        // from marginStart instead.
        padding = new RxProperty<>(0);
        marginStart = new RxProperty<>(0);
        bindPadding(marginStart.asObservable());
        loading = new RxProperty<>(true);
        // The command is built from loading's observable as it exists now. A later
        // setLoading(Observable) creates a new property that this command was not given.
        clickCommand = new RxCommand<>(loading.asObservable(), createClickListener());
    }

    /**
     * Creates an empty-string property when the field is null. The constructor always sets text,
     * so this matters only if the public field is set to null later.
     */
    public RxProperty<String> getText() {
        if (this.text == null) {
            this.text = new RxProperty<>("");
        }
        return text;
    }

    /**
     * Replaces marginStart with a new property over the given observable and rebuilds padding from
     * it. Views that hold the earlier padding property keep the old object.
     */
    public ActionItemViewModel setMarginStart(Observable<Integer> marginStart) {
        this.marginStart = new RxProperty<>(marginStart);
        bindPadding(this.marginStart.asObservable());
        return this;
    }

    /**
     * 过长文本，内容转为 … 结尾
     */
    public ActionItemViewModel setTruncatedText(String text) {
        // Null and "" both end up as "".
        if (text != null && !text.equals("")) {
            // Texts longer than 15 characters keep their first 13 and gain "…", so a 20-character
            // text becomes 14 characters. A text of exactly 15 characters is kept whole.
            if (text.length() > 15) {
                this.text.set(text.substring(0, 13) + "…");
            } else {
                this.text.set(text);
            }
        } else {
            this.text.set("");
        }
        return this;
    }

    public ActionItemViewModel bindText(Observable<String> text) {
        // Null emissions are mapped to "" before they reach the property, and empty is rebuilt
        // from the new text so the two stay paired.
        this.text = new RxProperty<>(text.map(new Func1<String, String>() {
            @Override
            public String call(String s) {
                return Strings.nullToEmpty(s);
            }
        }));
        bindEmpty(this.text.asObservable());
        return this;
    }

    /**
     * 图标资源转为 Drawable，无效资源时使用默认值
     */
    public final void bindDrawable(Observable<Integer> iconRes) {
        drawable = new RxProperty<>(iconRes.map(new Func1<Integer, Drawable>() {
            @Override
            public Drawable call(Integer integer) {
                // Zero or negative ids fall back to R.color.d5, so an icon id of 0 still yields a
                // drawable.
                if (integer <= 0) {
                    return BaseApp.me().getResources().getDrawable(io.galvafen.viewmodel.R.color.d5);
                } else {
                    return BaseApp.me().getResources().getDrawable(integer);
                }
            }
        }));
    }

    public ActionItemViewModel setColorRes(Observable<Integer> colorRes) {
        this.colorRes = new RxProperty<>(colorRes);
        bindColor(this.colorRes.asObservable());
        return this;
    }

    public final void bindSize(Observable<Integer> sizeRes) {
        // Each emitted value goes to getDimensionPixelOffset with no guard, so every value must be
        // a dimension resource id.
        size = new RxProperty<>(sizeRes.map(new Func1<Integer, Integer>() {
            @Override
            public Integer call(Integer integer) {
                return BaseApp.me().getResources().getDimensionPixelOffset(integer);
            }
        }));
    }

    /**
     * A null argument keeps the current property and clears its value to "". empty is not rebuilt
     * here, so it stays derived from the property that bindText or the constructor last gave it.
     */
    public ActionItemViewModel setText(RxProperty<String> text) {
        if (text != null) {
            this.text = text;
        } else {
            this.text.set("");
        }
        return this;
    }

    public final void bindEmpty(Observable<String> text) {
        // Creates a new empty property each time, so read empty through isEmpty after rebinding
        // text rather than holding an old reference.
        empty = new RxProperty<>(text.map(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {
                return Strings.isEmpty(s);
            }
        }));
    }

    public final void bindPadding(Observable<Integer> padding) {
        this.padding = new RxProperty<>(padding.map(new Func1<Integer, Integer>() {
            @Override
            public Integer call(Integer integer) {
                // Values of 0 or below mean no margin and map to 0 pixels. For example, the
                // constructor's marginStart of 0 gives padding 0, while R.dimen.i3 becomes that
                // dimension's pixel offset.
                if (integer <= 0) {
                    return 0;
                } else {
                    return BaseApp.me().getResources().getDimensionPixelOffset(integer);
                }
            }
        }));
    }

    /**
     * 设置颜色
     */
    public final void bindColor(Observable<Integer> colorRes) {
        // Each emitted color resource id is resolved to a color int through the resources reached
        // from BaseApp.me().
        color = new RxProperty<>(colorRes.map(new Func1<Integer, Integer>() {
            @Override
            public Integer call(Integer colorRes) {
                return BaseApp.me().getResources().getColor(colorRes);
            }
        }));
    }

    /**
     * Static accessor used by the click listener, so the current clickAction is read at click time
     * rather than captured.
     */
    public static Action1 clickActionOf(ActionItemViewModel data) {
        return data.clickAction;
    }

    /**
     * 图标用此方法绑定
     */
    public ActionItemViewModel setIconRes(Observable<Integer> iconRes) {
        // Replaces iconRes and rebuilds drawable from it. This is the route for an icon fed by an
        // observable.
        this.iconRes = new RxProperty<>(iconRes);
        bindDrawable(this.iconRes.asObservable());
        return this;
    }

    @Override
    public void onDestroy() {
        // Cleared first, so a click arriving during teardown finds no action.
        clickAction = null;

        // Each listed raw and derived property is unsubscribed, then the click command, before the
        // base class teardown runs.
        text.unsubscribe();
        iconRes.unsubscribe();
        drawable.unsubscribe();
        colorRes.unsubscribe();
        offset.unsubscribe();
        sizeRes.unsubscribe();
        size.unsubscribe();
        enabled.unsubscribe();
        selected.unsubscribe();

        empty.unsubscribe();
        marginStart.unsubscribe();
        padding.unsubscribe();
        color.unsubscribe();
        loading.unsubscribe();

        clickCommand.unsubscribe();
        super.onDestroy();
    }

    public ActionItemViewModel setSizeRes(Observable<Integer> sizeRes) {
        this.sizeRes = new RxProperty<>(sizeRes);
        bindSize(this.sizeRes.asObservable());
        return this;
    }

    public RxProperty<Integer> getSize() {
        return size;
    }

    public int getGravity() {
        return gravity;
    }

    /**
     * Picks a drawable for the current iconRes. When the binding's frameLayout has a context that
     * is a live Activity, it loads through that context, using R.color.d5 for a null or 0 id
     * without changing iconRes. Otherwise it writes the default into iconRes (a new property when
     * the value is null, a set when it is 0) and loads through the base class getDrawables.
     */
    public Drawable resolveDrawable() {
        if (isViewBindingValid() && getView().getBinding().frameLayout != null && getView().getBinding
                ().frameLayout.getContext() != null) {
            Context context = getView().getBinding().frameLayout.getContext();
            // Only a live Activity context is used here. A destroyed Activity or any non-Activity
            // context takes the else branch.
            if (context instanceof Activity && !(((Activity) context).isDestroyed())) {
                // activity hasn't been destroyed yet!
                Integer res = iconRes.get();
                return getView().getBinding().frameLayout.getContext().getDrawable(
                        res == null || res == 0 ? io.galvafen.viewmodel.R.color.d5 : res);
            } else {
                if (iconRes.get() == null) {
                    // A new property replaces the field here, so references to the earlier iconRes
                    // property do not see the default.
                    iconRes = new RxProperty<>(io.galvafen.viewmodel.R.color.d5);
                } else if (iconRes.get() == 0 || iconRes.get() == 0) {
                    iconRes.set(io.galvafen.viewmodel.R.color.d5);
                }
                return getDrawables(iconRes.get());
            }
        } else {
            if (iconRes.get() == null) {
                iconRes = new RxProperty<>(io.galvafen.viewmodel.R.color.d5);
            } else if (iconRes.get() == 0 || iconRes.get() == 0) {
                iconRes.set(io.galvafen.viewmodel.R.color.d5);
            }
            return getDrawables(iconRes.get());
        }
    }

    public RxProperty<Boolean> getSelected() {
        return selected;
    }

    public ActionItemViewModel setSelected(Observable<Boolean> selected) {
        this.selected = new RxProperty<>(selected);
        return this;
    }

    public RxProperty<Boolean> isEmpty() {
        return empty;
    }

    public RxProperty<Integer> getTextStyle() {
        return textStyle;
    }

    public RxProperty<Boolean> getAnimateLayoutChanges() {
        return animateLayoutChanges;
    }

    public RxProperty<Boolean> getEnabled() {
        return enabled;
    }

    /**
     * Passes the current colorRes value to the base class getColors rather than reading the
     * derived color property.
     */
    public int getColorValue() {
        return getColors(colorRes.get());
    }

    public ActionItemViewModel setSelected(boolean selected) {
        this.selected.set(selected);
        return this;
    }

    /**
     * The returned listener holds no copy of clickAction. It reads the action through
     * clickActionOf on each click, so a setClickAction call after construction still takes effect.
     */
    public final View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActionItemViewModel.clickActionOf(ActionItemViewModel.this) != null) {
                    clickActionOf(ActionItemViewModel.this).call(v);
                }
            }
        };
    }

    /**
     * Writes a pixel value straight into the current padding property, bypassing the marginStart
     * conversion.
     */
    public ActionItemViewModel setPadding(int padding) {
        this.padding.set(padding);
        return this;
    }

    /**
     * Replaces padding with a property over the given observable, which detaches it from
     * marginStart.
     */
    public ActionItemViewModel setPadding(Observable<Integer> padding) {
        this.padding = new RxProperty<>(padding);
        return this;
    }

    /**
     * Takes a dimension resource id, not pixels, which bindPadding's mapping converts.
     */
    public ActionItemViewModel setMarginStart(@DimenRes int marginStart) {
        this.marginStart.set(marginStart);
        return this;
    }

    public ActionItemViewModel setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * Replaces the property object itself, so a view already bound to the old visible property
     * keeps it.
     */
    public ActionItemViewModel setVisible(RxProperty<Boolean> visible) {
        this.visible = visible;
        return this;
    }

    public RxProperty<Boolean> getVisible() {
        return visible;
    }

    @Override
    public void onViewAttached(View view) {
    }

    public RxProperty<Integer> getPadding() {
        return padding;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sets the value as given, without the truncation of setTruncatedText.
     */
    public void setText(String text) {
        this.text.set(text);
    }

    @Override
    public int getItemLayoutId() {
        return io.galvafen.viewmodel.R.layout.item_header;
    }

    public RxProperty<Integer> getColorProperty() {
        return color;
    }

    public RxProperty<Integer> getColorRes() {
        return colorRes;
    }

    public RxProperty<Integer> getOffset() {
        return offset;
    }

    public RxProperty<Integer> getSizeRes() {
        return sizeRes;
    }

    public RxProperty<Integer> getMarginStart() {
        return marginStart;
    }

    public RxProperty<Boolean> getLoading() {
        return loading;
    }

    public RxProperty<Integer> getIconRes() {
        return iconRes;
    }

    public RxProperty<Drawable> getDrawableProperty() {
        return drawable;
    }

    public ActionItemViewModel setEnabled(Observable<Boolean> enabled) {
        this.enabled = new RxProperty<>(enabled);
        return this;
    }

    public ActionItemViewModel setEnabled(boolean enabled) {
        this.enabled.set(enabled);
        return this;
    }

    /**
     * Writes a color int directly into color, bypassing colorRes and its resource lookup.
     */
    public ActionItemViewModel setColor(@ColorInt int color) {
        this.color.set(color);
        return this;
    }

    /**
     * Replaces color with the given observable, so colorRes no longer feeds the new property.
     */
    public ActionItemViewModel setColor(Observable<Integer> color) {
        this.color = new RxProperty<>(color);
        return this;
    }

    public ActionItemViewModel setClickAction(Action1<View> clickAction) {
        this.clickAction = clickAction;
        return this;
    }

    public ActionItemViewModel setColorRes(@ColorRes int colorRes) {
        this.colorRes.set(colorRes);
        return this;
    }

    public ActionItemViewModel setOffset(int offset) {
        this.offset.set(offset);
        return this;
    }

    public ActionItemViewModel setOffset(Observable<Integer> offset) {
        this.offset = new RxProperty<>(offset);
        return this;
    }

    public ActionItemViewModel setLoading(Observable<Boolean> loading) {
        this.loading = new RxProperty<>(loading);
        return this;
    }

    /**
     * Sets the value on the existing property, which is the one clickCommand was built from.
     */
    public ActionItemViewModel setLoading(boolean loading) {
        this.loading.set(loading);
        return this;
    }

    public ActionItemViewModel setIconRes(@DrawableRes int iconRes) {
        this.iconRes.set(iconRes);
        return this;
    }

    public ActionItemViewModel setSizeRes(@DimenRes int sizeRes) {
        this.sizeRes.set(sizeRes);
        return this;
    }

    /**
     * The value is stored in size as given, without the resource-to-pixel conversion that bindSize
     * performs.
     */
    public ActionItemViewModel setSize(@DimenRes int size) {
        this.size.set(size);
        return this;
    }

    public ActionItemViewModel setSize(Observable<Integer> size) {
        this.size = new RxProperty<>(size);
        return this;
    }

    @Override
    public void setDayNightModeThings(boolean currentMode) {
        super.setDayNightModeThings(currentMode);
    }

    public Action1<View> getClickAction() {
        return clickAction;
    }

    public RxCommand<View.OnClickListener> getClickCommand() {
        return clickCommand;
    }

    /**
     * Preset for a text-only item. setTruncatedText runs last and writes into the text property
     * created by the base constructor.
     */
    public static class TextActionViewModel extends ActionItemViewModel {
        public TextActionViewModel(String text) {
            super();
            setSizeRes(io.galvafen.viewmodel.R.dimen.un);
            setColorRes(io.galvafen.viewmodel.R.color.p0);
            setMarginStart(io.galvafen.viewmodel.R.dimen.i3);
            setTruncatedText(text);
        }
    }

    public static class BackActionViewModel extends ActionItemViewModel {
        /**
         * Weak, so this view model does not keep the activity reachable on its own.
         */
        public WeakReference<Activity> activity;

        public BackActionViewModel(Activity activity) {
            super();
            this.activity = new WeakReference<>(activity);
            initDefaults();
        }

        /**
         * The click action is built from activity.get() at this moment, so it captures the
         * activity as it was at construction.
         */
        public final void initDefaults() {
            setColorRes(io.galvafen.viewmodel.R.color.e5);
            setMarginStart(io.galvafen.viewmodel.R.dimen.i3);
            setIconRes(io.galvafen.viewmodel.R.drawable.d1);
            setClickAction(Actions.toAction1(RxActions.finishActivity(activity.get())));
        }

        @Override
        public void setDayNightModeThings(boolean currentMode) {
            super.setDayNightModeThings(currentMode);
        }

    }

    public static class TruncatedTextViewModel extends ActionItemViewModel {
        public TruncatedTextViewModel(String text) {
            super();
            // nullToEmpty runs before truncation, so a null text becomes "".
            setTruncatedText(Strings.nullToEmpty(text));
            setColorRes(io.galvafen.viewmodel.R.color.l0);
            setSizeRes(io.galvafen.viewmodel.R.dimen.un);
        }
    }
}
