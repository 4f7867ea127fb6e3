// Stand-in for percent-support-extends (not served by any registry): sizes children by percentages of the parent
// or the screen, read from layout_widthPercent / layout_heightPercent ("50%", "30%w", "20%sh" ...).
package com.zhy.android.percent.support;

import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PercentLayoutHelper {
    private static final Pattern PERCENT = Pattern.compile("^(\\d+(?:\\.\\d+)?)%(w|h|sw|sh)?$");

    public static class PercentVal {
        public final float percent;
        public final String base;

        PercentVal(float percent, String base) {
            this.percent = percent;
            this.base = base;
        }
    }

    public interface PercentLayoutParams {
        PercentVal[] getPercentSize();
    }

    private final ViewGroup host;

    public PercentLayoutHelper(ViewGroup host) {
        this.host = host;
    }

    /**
     * Only layout_widthPercent and layout_heightPercent are read here, matched by attribute name
     * in any namespace; the library also reads percent margins, paddings, text size and min/max
     * sizes from its own styleable attributes.
     */
    static PercentVal[] read(AttributeSet attrs) {
        if (attrs == null) {
            return null;
        }
        PercentVal w = parse(value(attrs, "layout_widthPercent"), "w");
        PercentVal h = parse(value(attrs, "layout_heightPercent"), "h");
        return w == null && h == null ? null : new PercentVal[]{w, h};
    }

    private static String value(AttributeSet attrs, String name) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeValue(i);
            }
        }
        return null;
    }

    static PercentVal parse(String s, String defaultBase) {
        if (s == null) {
            return null;
        }
        Matcher m = PERCENT.matcher(s.trim());
        if (!m.matches()) {
            return null;
        }
        return new PercentVal(Float.parseFloat(m.group(1)) / 100f, m.group(2) == null ? defaultBase : m.group(2));
    }

    private int base(PercentVal v, int widthSpec, int heightSpec) {
        DisplayMetrics dm = host.getResources().getDisplayMetrics();
        switch (v.base) {
            case "sw":
                return dm.widthPixels;
            case "sh":
                return dm.heightPixels;
            case "h":
                return View.MeasureSpec.getSize(heightSpec) - host.getPaddingTop() - host.getPaddingBottom();
            default:
                return View.MeasureSpec.getSize(widthSpec) - host.getPaddingLeft() - host.getPaddingRight();
        }
    }

    /**
     * The computed sizes overwrite the child's LayoutParams and are never put back; the library
     * saves each child's original width and height and restores them after layout.
     */
    public void adjustChildren(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < host.getChildCount(); i++) {
            ViewGroup.LayoutParams lp = host.getChildAt(i).getLayoutParams();
            if (!(lp instanceof PercentLayoutParams)) {
                continue;
            }
            PercentVal[] size = ((PercentLayoutParams) lp).getPercentSize();
            if (size == null) {
                continue;
            }
            if (size[0] != null) {
                lp.width = (int) (base(size[0], widthMeasureSpec, heightMeasureSpec) * size[0].percent);
            }
            if (size[1] != null) {
                lp.height = (int) (base(size[1], widthMeasureSpec, heightMeasureSpec) * size[1].percent);
            }
        }
    }
}
