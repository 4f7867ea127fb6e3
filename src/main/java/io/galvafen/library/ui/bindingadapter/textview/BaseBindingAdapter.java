package io.galvafen.library.ui.bindingadapter.textview;

import android.graphics.Typeface;
import android.text.InputFilter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Binding adapters for text views, called by the generated bindings.
 */
public class BaseBindingAdapter {

    /**
     * The size in the given TypedValue unit (0 is pixels); a size of 0 or less keeps the current one.
     */
    public static void setTextSize(TextView textView, int unit, int size) {
        if (size > 0) {
            textView.setTextSize(unit, size);
        }
    }

    /**
     * A color or color selector resource as the text color, so the selected state shows; 0 keeps
     * the current color.
     */
    public static void setTextSelectColor(TextView textView, int colorRes) {
        if (colorRes != 0) {
            textView.setTextColor(ContextCompat.getColorStateList(textView.getContext(), colorRes));
        }
    }

    /**
     * A Typeface style: NORMAL, BOLD, ITALIC or BOLD_ITALIC.
     */
    public static void setTextStyle(TextView textView, int style) {
        Typeface typeface = textView.getTypeface();
        textView.setTypeface(style == Typeface.NORMAL && typeface != null ? Typeface.create(typeface, Typeface.NORMAL) : typeface, style);
    }

    /**
     * Caps the text at maxLength characters; 0 or less takes the cap away.
     */
    public static void setMaxLength(TextView textView, int maxLength) {
        textView.setFilters(maxLength > 0 ? new InputFilter[]{new InputFilter.LengthFilter(maxLength)} : new InputFilter[0]);
    }
}
