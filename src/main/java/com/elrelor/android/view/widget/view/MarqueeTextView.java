/*
 * A TextView that scrolls as a marquee whenever marqueeEnabled is true. It reports itself as
 * focused and feeds that flag, instead of real focus, into the focus and window-focus callbacks.
 * updateEllipsize switches between MARQUEE and END truncation. It reruns on construction, focus
 * change, size change and flag change, so the mode follows the flag.
 */
package com.elrelor.android.view.widget.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {

    /**
     * Drives both the ellipsize mode and the focus the view claims; change it through
     * setMarqueeEnable so the view updates at once.
     */
    public boolean marqueeEnabled = true;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateEllipsize();
    }

    public void updateEllipsize() {
        if (marqueeEnabled) {
            setEllipsize(TextUtils.TruncateAt.MARQUEE);
        } else {
            setEllipsize(TextUtils.TruncateAt.END);
        }
        // Reruns the window-focus handling with the flag so the marquee state is reapplied right
        // after the ellipsize change.
        onWindowFocusChanged(marqueeEnabled);
    }

    @Override
    public boolean isFocused() {
        // TextView runs a marquee only while it counts as focused, so reporting the flag keeps the
        // text scrolling without real focus.
        return marqueeEnabled;
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // The real focus value is replaced by the flag, so losing focus does not stop the marquee
        // while it is enabled.
        super.onFocusChanged(marqueeEnabled, direction, previouslyFocusedRect);
        updateEllipsize();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(marqueeEnabled);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateEllipsize();
    }

    public void setMarqueeEnable(boolean b) {
        marqueeEnabled = b;
        updateEllipsize();
    }

    public boolean isMarqueeEnabled() {
        return marqueeEnabled;
    }
}
