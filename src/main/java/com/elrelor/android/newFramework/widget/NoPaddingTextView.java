/*
 * Text view that removes the extra space the font metrics leave above and below the glyphs. It
 * reads its text size from XML (12dp by default) and applies it in pixels. It then sets negative
 * vertical padding from the gap between the font's top and ascent, measured on a plain Paint with
 * the default typeface at that size. applyFontStyle applies a default font through FontManager.
 */
package com.elrelor.android.newFramework.widget;

import app.util.FontManager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import androidx.annotation.Nullable;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.ZFontTextView;

public class NoPaddingTextView extends ZFontTextView {
    public NoPaddingTextView(Context context) {
        this(context, null);
    }

    public NoPaddingTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoPaddingTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NoPaddingTextView, 0, 0);
        // 索引 0: 文字大小
        int textSize = typedArray.getDimensionPixelSize(0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));

        Paint paint = new Paint();

        Log.e("NoPaddingTextView", "textSize:" + textSize);
        paint.setTextSize(textSize);
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();

        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // top - ascent is zero or negative, so the padding on both sides is negative. Example: top
        // -40 and ascent -36 give a gap of 4, half of it rounded up is 2, so the top padding is
        // -(4 + 2) = -6 and the bottom padding is -4.
        int top = (int) Math.ceil((Math.abs(fontMetricsInt.top - fontMetricsInt.ascent) / 2.0));
        Log.e("NoPaddingTextView", "top" + top);
        setPadding(0, -(Math.abs(fontMetricsInt.top - fontMetricsInt.ascent) + top), 0,
                fontMetricsInt.top - fontMetricsInt.ascent);

        typedArray.recycle();
        post(new Runnable() {
            @Override
            public void run() {
                Log.e("NoPaddingTextView", "getHeight()" + getHeight());
            }
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void applyFontStyle() {
        FontManager.applySourceHanSerifDefault(this);
    }
}
