/*
 * Backs a section title whose text defaults to a fixed label. The text color is taken from a gray
 * or dark color resource depending on night mode, and the text size is stored as a dimension
 * resource that is converted to pixels when the view attaches. The fluent setters return this so
 * callers can configure the title before binding it. The title does not follow the theme unless a
 * caller turns it on.
 */
package app.reader;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.R;

import app.databinding.ItemCommonThemeTitleBinding;

import app.list.ThemeViewModel;

public class HotTagTitleViewModel extends ThemeViewModel<ViewInterface<ItemCommonThemeTitleBinding>> {

    /**
     * Holds a fixed default label until setTitle replaces it.
     */
    public ObservableField<String> title = new ObservableField<String>("热门标签");
    public ObservableInt titleTextColor = new ObservableInt();
    /**
     * A dimension resource id, not a pixel value; applyTextSize resolves it with
     * getDimensionPixelOffsets.
     */
    public int titleTextSize = R.dimen.font_20;

    @Override
    public int getItemLayoutId() {
        return com.elrelor.android.R.layout.item_common_theme_title;
    }

    @ColorRes
    public int grayColorRes = com.elrelor.android.R.color.color_txt_999999;

    @ColorRes
    public int darkColorRes = com.elrelor.android.R.color.color_txt_333333;

    /**
     * Titles do not follow the theme by default. Callers opt in with setThemeEnabled(true).
     */
    public HotTagTitleViewModel() {
        setThemeEnabled(false);
    }

    @Override
    public void applyNightMode(boolean nightMode) {
        super.applyNightMode(nightMode);
        // Night mode picks grayColorRes and day mode picks darkColorRes, resolved to a color int;
        // this overwrites any color set earlier through setTitleTextColor.
        titleTextColor.set(getColors(nightMode ? grayColorRes : darkColorRes));
    }

    @Override
    public void onViewAttached(View view) {
        applyTextSize();
    }

    public void applyTextSize() {
        // The resource size is applied only when no text size is set yet, so a size set elsewhere
        // survives a later attach.
        if (!hasTextSize()) {
            setTextSize(getDimensionPixelOffsets(titleTextSize));
        }
    }

    /**
     * Takes a dimension resource id; it only affects the next applyTextSize call, and only if no
     * size has been set by then.
     */
    public HotTagTitleViewModel setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
        return this;
    }

    public HotTagTitleViewModel setGrayColorRes(@ColorRes int grayColorRes) {
        this.grayColorRes = grayColorRes;
        return this;
    }

    public HotTagTitleViewModel setDarkColorRes(@ColorRes int darkColorRes) {
        this.darkColorRes = darkColorRes;
        return this;
    }

    /**
     * Sets an already resolved color int directly; the next applyNightMode call replaces it.
     */
    public HotTagTitleViewModel setTitleTextColor(@ColorInt int titleTextColor) {
        this.titleTextColor.set(titleTextColor);
        return this;
    }

    public HotTagTitleViewModel setTitle(String title) {
        this.title.set(title);
        return this;
    }

    @Override
    public ObservableInt getProgressResValue() {
        return super.getProgressResValue();
    }

    @Override
    public ObservableInt getColorSchemeResValue() {
        return super.getColorSchemeResValue();
    }

    @Override
    public ObservableBoolean getNightMode() {
        return super.getNightMode();
    }
}
