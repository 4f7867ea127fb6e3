/*
 * ImageView that loads a drawable resource and repaints every non-transparent pixel of its bitmap
 * in one color. The setters pick one of three modes: a single color, a day and night pair chosen
 * by SkinActivity.isLocalNight, or a color resource id. Each setter ends by calling skinnableView,
 * the ViewsMatch hook that reapplies the current mode. Drawables that are not bitmaps, and bitmaps
 * without an alpha channel, are shown untinted.
 */
package com.elrelor.android.newFramework.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.ui.skinwidget.core.ViewsMatch;

@SuppressLint("AppCompatCustomView")
public class PngTintImageView extends ImageView implements ViewsMatch {

    public int drawableResId = 0;
    public int tintColor = Color.WHITE;
    public int dayTintColor = Color.parseColor("#28354A");
    public int nightTintColor = Color.WHITE;
    public int tintColorId = 0;

    public boolean useSingleTint = false;
    public boolean useDayNightTint = false;

    public PngTintImageView(Context context) {
        super(context);
    }

    public PngTintImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PngTintImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTint(int resId, int tintColor) {
        this.drawableResId = resId;
        this.tintColor = tintColor;
        this.useSingleTint = true;
        this.useDayNightTint = false;
        skinnableView();
    }

    public void setDayNightTint(int resId, int dayTintColor, int nightTintColor) {
        this.drawableResId = resId;
        this.dayTintColor = dayTintColor;
        this.nightTintColor = nightTintColor;
        this.useSingleTint = false;
        this.useDayNightTint = true;
        skinnableView();
    }

    /**
     * Clearing both flags routes skinnableView to applyTintResource; a colorId of 0 shows the
     * drawable untinted.
     */
    public void setTintResource(int drawableId, int colorId) {
        this.drawableResId = drawableId;
        this.tintColorId = colorId;
        this.useSingleTint = false;
        this.useDayNightTint = false;
        skinnableView();
    }

    public final void tintDrawable(Drawable drawable, int color) {
        if (!(drawable instanceof BitmapDrawable)) return;

        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        // The resource's bitmap is copied and drawn into a fresh ARGB_8888 bitmap, and only that
        // new bitmap is edited pixel by pixel.
        Bitmap original = bitmapDrawable.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
        Bitmap result = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        canvas.drawBitmap(original, 0, 0, paint);

        int width = result.getWidth();
        int height = result.getHeight();

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int pixel = result.getPixel(x, y);
                // Any pixel with some alpha is replaced by the color outright, alpha included, so
                // soft edges take the tint color's alpha rather than their own; the loop makes one
                // getPixel call per pixel, width times height in all.
                if (Color.alpha(pixel) != 0) {
                    result.setPixel(x, y, color);
                }
            }
        }

        setImageDrawable(new BitmapDrawable(getResources(), result));
    }

    public final void applyTintResource() {
        if (drawableResId == 0) return;

        Drawable drawable = getResources().getDrawable(drawableResId);
        // The plain drawable is shown first, so it stays visible, untinted, whenever one of the
        // early returns below is taken.
        setImageDrawable(drawable);

        if (tintColorId == 0) return;

        int targetColor = getResources().getColor(tintColorId);
        if (!(drawable instanceof BitmapDrawable)) return;

        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        Bitmap bitmap = bitmapDrawable.getBitmap();
        if (!bitmap.hasAlpha()) return;

        tintDrawable(drawable, targetColor);
    }

    public final void applyDayNightTint() {
        if (drawableResId == 0) return;

        Drawable drawable = getResources().getDrawable(drawableResId);
        setImageDrawable(drawable);

        if (!(drawable instanceof BitmapDrawable)) return;

        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        Bitmap bitmap = bitmapDrawable.getBitmap();
        if (!bitmap.hasAlpha()) return;

        // Single tint uses tintColor; day/night picks nightTintColor when
        // SkinActivity.isLocalNight is set and dayTintColor otherwise.
        int colorToUse = useSingleTint ? tintColor :
                useDayNightTint ? (SkinActivity.isLocalNight ? nightTintColor : dayTintColor) : tintColor;

        tintDrawable(drawable, colorToUse);
    }

    @Override
    public void skinnableView() {
        // Either color mode goes through applyDayNightTint; only the resource-id mode uses
        // applyTintResource.
        if (useSingleTint || useDayNightTint) {
            applyDayNightTint();
        } else {
            applyTintResource();
        }
    }
}
