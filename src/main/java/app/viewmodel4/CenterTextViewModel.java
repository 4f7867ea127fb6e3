/*
 * A bound text item whose title colour shows whether it matches a selection. Callers fill it
 * through chained setters. updateTextColor then picks one of two colours when the view attaches
 * and again on each day/night change. Clicks are forwarded to an optional Action0.
 */
package app.viewmodel4;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action0;

import app.common.ResourceUtils;
import app.databinding.CenterTextBinding;

public class CenterTextViewModel extends BaseViewModel<ViewInterface<CenterTextBinding>> {
    public ObservableField<String> text = new ObservableField<>("");
    /**
     * Holds either a plain value compared with currentValue in style "1", or an inclusive
     * "start,end" pair of integers for the other styles.
     */
    public String valueRange;
    public String currentValue;
    public Action0 clickAction;
    public String styleMode;
    public String value;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_center_text;
    }


    /**
     * Returns a new listener on each call; clickAction is read at click time, so a later
     * setClickAction still reaches listeners already handed out.
     */
    public View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickAction != null) {
                    clickAction.call();
                }
            }
        };
    }

    /**
     * Setters only store values; the colour changes only on the next updateTextColor, such as on
     * attach or a day/night switch.
     */
    public CenterTextViewModel setValueRange(String valueRange) {
        this.valueRange = valueRange;
        return this;
    }

    public CenterTextViewModel setClickAction(Action0 clickAction) {
        this.clickAction = clickAction;
        return this;
    }

    public CenterTextViewModel setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
        return this;
    }

    public String getValueRange() {
        return valueRange;
    }

    public String getCurrentValue() {
        return currentValue;
    }


    public CenterTextViewModel setStyleMode(String styleMode) {
        this.styleMode = styleMode;
        return this;
    }

    public String getStyleMode() {
        return styleMode;
    }

    @Override
    public void onViewAttached(View view) {
        updateTextColor();
    }


    //styleMode为"1"时比较valueRange与currentValue是否相等，否则判断value是否在"start,end"范围内
    public final void updateTextColor() {
        if ("1".equals(styleMode)) {
            // TextUtils.equals treats two nulls as equal, so when neither field is set the active
            // colour is used.
            if (TextUtils.equals(valueRange, currentValue)) {
                getView().getBinding().titleText.setTextColor(ResourceUtils.getColor(R.color.color_txt_28354A));
            } else {
                getView().getBinding().titleText.setTextColor(ResourceUtils.getColor(R.color.color_txt_A1A8AD));
            }
        } else {

            if (!TextUtils.isEmpty(valueRange)) {
                // Example: "3,7" with value "5" gives the active colour, and "8" gives the
                // inactive one; "3,7,9" or "5" split to a length other than 2 and fall to the
                // inactive colour.
                String[] splitResult = valueRange.split(",");
                if (splitResult.length == 2) {
                    try {
                        String start = splitResult[0];
                        String end = splitResult[1];
                        // A null or non-numeric value, or spaces around a bound such as "3, 7",
                        // raises NumberFormatException and ends in the inactive colour.
                        int intValue = Integer.parseInt(value);
                        int startNum = Integer.parseInt(start);
                        int endNum = Integer.parseInt(end);
                        // Both bounds are inclusive; when start exceeds end, no value matches.
                        if (intValue >= startNum && intValue <= endNum) {
                            getView().getBinding().titleText.setTextColor(ResourceUtils.getColor(R.color.color_txt_28354A));
                        } else {
                            getView().getBinding().titleText.setTextColor(ResourceUtils.getColor(R.color.color_txt_A1A8AD));
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        getView().getBinding().titleText.setTextColor(ResourceUtils.getColor(R.color.color_txt_A1A8AD));
                    }
                } else {
                    getView().getBinding().titleText.setTextColor(ResourceUtils.getColor(R.color.color_txt_A1A8AD));
                }
            } else {
                getView().getBinding().titleText.setTextColor(ResourceUtils.getColor(R.color.color_txt_A1A8AD));
            }
        }
    }

    @Override
    public void setDayNightModeThings(boolean isNight) {
        super.setDayNightModeThings(isNight);
        // updateTextColor reads getView().getBinding().titleText without checks, so it runs only
        // once all three exist.
        if (getView() != null && getView().getBinding() != null &&
                getView().getBinding().titleText != null) {
            updateTextColor();
        }
    }

    public String getValue() {
        return value;
    }

    public CenterTextViewModel setValue(String value) {
        this.value = value;
        return this;
    }

    public CenterTextViewModel setText(String text) {
        this.text.set(text);
        return this;
    }

}
