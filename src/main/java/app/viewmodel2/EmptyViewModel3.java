/*
 * View model for a shared empty-state layout that shows an icon, a main text and a hint. The icon,
 * text and hint are each set as resource IDs, and an optional message string can replace the text.
 * getMessageText picks what to show: the message first, then the text resource, then a built-in
 * fallback. The background drawable comes from bgColorRes and is resolved when the view attaches
 * and again on each day/night change. Setters return this so calls can be chained, and the two
 * that change the text also notify visible so bound expressions are evaluated again.
 */
package app.viewmodel2;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.IncludeCommonLayoutEmptyViewBinding;

/**
 * <pre>
 *     desc  : 空视图
 * </pre>
 */
public class EmptyViewModel3
        extends BaseViewModel<ViewInterface<IncludeCommonLayoutEmptyViewBinding>> {
    @StringRes public int   textRes;
    @StringRes public int   hintRes;
    @DrawableRes public int iconRes;
    /**
     * When this is non-empty it takes priority over textRes in getMessageText.
     */
    public String message;

    public String getMessage() {
        return message;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getHintRes() {
        return hintRes;
    }

    public int getTextRes() {
        return textRes;
    }

    /**
     * Read only in onViewAttached and setDayNightModeThings, so a later setBgColorRes shows only
     * after one of those runs.
     */
    public int bgColorRes = R.color.color_bg_DFDFDF;
    public ObservableField<Drawable> drawable = new ObservableField<>();
    public ObservableBoolean visible = new ObservableBoolean(true);

    public EmptyViewModel3() {
    }

    public EmptyViewModel3(
            @DrawableRes int iconRes,
            @StringRes int textRes,
            @StringRes int hintRes) {
        this.iconRes = iconRes;
        this.textRes = textRes;
        this.hintRes = hintRes;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_common_layout_empty_view;
    }

    @Override
    public void onViewAttached(View view) {
        // The background is resolved once the view exists, using the current bgColorRes.
        drawable.set(getDrawables(bgColorRes));
    }

    @SuppressLint("ResourceType")
    public String getMessageText () {
        // For example, with message null and textRes 0 the fallback text is returned, and with
        // textRes positive the resource string is returned. Any non-empty message wins.
        return TextUtils.isEmpty(message) ?
                textRes >0 ? getStrings(textRes) : "没有任何数据"
                : message;
    }

    public String getHintText () {
        return getStrings(hintRes);
    }

    public Drawable getIconDrawable() {
        return getDrawables(iconRes);
    }

    public EmptyViewModel3 setHintRes(int hintRes) {
        this.hintRes = hintRes;
        return this;
    }

    public EmptyViewModel3 setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public EmptyViewModel3 setTextRes(int textRes) {
        this.textRes = textRes;
        // Notifying visible makes bindings that depend on it read the new text. setHintRes and
        // setIconRes do not notify.
        visible.notifyChange();
        return this;
    }

    public EmptyViewModel3 setBgColorRes(int bgColorRes){
        this.bgColorRes = bgColorRes;
        return this;
    }

    public EmptyViewModel3 setMessage(String message) {
        this.message = message;
        visible.notifyChange();
        return this;
    }

    @Override
    public void setDayNightModeThings(boolean isDayNightMode) {
        super.setDayNightModeThings(isDayNightMode);
        // The drawable is resolved again after the superclass applies the mode, so the background
        // follows day/night changes.
        drawable.set(getDrawables(bgColorRes));
    }

}
