/*
 * Defines a generic list row that carries any payload T along with a title and a duration text. A
 * tap hands the payload and the tapped view to the configured action. On each day/night switch,
 * the row recolors its right-hand text from either the day or the night color resource. Both
 * colors start as the same resource, so the text color does not change with the mode until a
 * setter assigns different ones. The setters return the item so they can be chained.
 */
package app.reader;

import android.view.View;

import androidx.annotation.ColorRes;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action2;

import app.databinding.ReaderUnderlineBinding;

import app.list.ThemeViewModel;

public class ReaderUnderlineItem<T> extends ThemeViewModel<ViewInterface<ReaderUnderlineBinding>> {
    public ObservableField<String> duration = new ObservableField<>("1:05");
    public ObservableField<String> title = new ObservableField<>("楚汉战争中刘邦与项羽争夺的要塞");

    /**
     * Receives the stored payload and the tapped view. When it is null, taps do nothing.
     */
    public Action2<T, View> clickAction;
    public T data;
    @ColorRes
    public int dayColorRes = R.color.color_bg_999999;
    @ColorRes
    public int nightColorRes = R.color.color_bg_999999;

    public ReaderUnderlineItem(T data) {
        this.data = data;
    }

    public View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickAction != null) {
                    clickAction.call(data, v);
                }
            }
        };
    }

    public ReaderUnderlineItem<T> setClickAction(Action2<T, View> action) {
        this.clickAction = action;
        return this;
    }

    public ReaderUnderlineItem<T> setTitle(String title) {
        this.title.set(title);
        return this;
    }

    public ReaderUnderlineItem<T> setDuration(String duration) {
        this.duration.set(duration);
        return this;
    }

    public ReaderUnderlineItem<T> setDayColorRes(@ColorRes int colorRes) {
        this.dayColorRes = colorRes;
        return this;
    }

    public ReaderUnderlineItem<T> setNightColorRes(@ColorRes int colorRes) {
        this.nightColorRes = colorRes;
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_reader_underline;
    }

    @Override
    public void onViewAttached(View view) {

    }

    /**
     * The binding is used without a null check, so this assumes the view is already bound.
     */
    @Override
    public void applyNightMode(boolean isNight) {
        super.applyNightMode(isNight);
        // When isNight is true, nightColorRes is applied.
        getView().getBinding().rightText.setTextColor(getColors(isNight ? nightColorRes : dayColorRes));
    }

    @Override
    public void setDayNightModeThings(boolean isChange) {
        super.setDayNightModeThings(isChange);
        // Unlike applyNightMode, this checks the view, binding and text view first, so it does
        // nothing before binding.
        if (getView() != null && getView().getBinding() != null && getView().getBinding().rightText != null){
            // When isChange is true, nightColorRes is applied.
            getView().getBinding().rightText.setTextColor(getColors(isChange ? nightColorRes : dayColorRes));
        }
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
    public ObservableBoolean getNightState() {
        return super.getNightState();
    }
}
