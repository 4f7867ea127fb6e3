package app.widget.textdrawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.elrelor.android.R;

/**
 * Holds the view and its XML attributes for a builder. Subclasses read their attributes in
 * readAttributes while typedArray is open and apply them in refresh.
 */
public class BaseViewBuilder<T extends BaseViewBuilder> {

    public final int checkedState = android.R.attr.state_checked;
    public final int selectedState = android.R.attr.state_selected;
    public final int disabledState = -android.R.attr.state_enabled;
    public final int pressedState = android.R.attr.state_pressed;

    public View view;
    public TypedArray typedArray;
    /**
     * When false, colors resolved while the view is pressed are drawn at pressAlpha.
     */
    public boolean pressEnabled = true;
    public float pressAlpha = 0.7f;

    public BaseViewBuilder(View view, Context context, AttributeSet attrs) {
        this.view = view;
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.cdv);
        readAttributes(context, attrs);
        typedArray.recycle();
        typedArray = null;
    }

    public void readAttributes(Context context, AttributeSet attrs) {
    }

    public void refresh() {
        view.refreshDrawableState();
    }

    @SuppressWarnings("unchecked")
    public T self() {
        return (T) this;
    }

    public static int applyAlpha(int color, float alpha) {
        int a = Math.round(Color.alpha(color) * alpha);
        return (color & 0x00FFFFFF) | (a << 24);
    }
}
