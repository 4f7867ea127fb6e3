/*
 * Custom view that draws a blurred, tinted copy of another view behind its own bounds, a
 * frosted-glass effect. On each draw it renders the other view into a small bitmap through a
 * canvas scaled by 1/downsampleFactor. It blurs that bitmap with RenderScript's intrinsic blur,
 * draws the result scaled back up at the other view's offset, and then paints the overlay color on
 * top. prepareBitmaps rebuilds the bitmaps, canvas and allocations only when the size changed or
 * the dirty flag is set. Nothing is drawn until setBlurredView has been called, and RenderScript
 * is released on detach and recreated on attach.
 */
package com.elrelor.android.newFramework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.view.View;

import com.elrelor.android.R;

public class BlurringView
        extends View
{
    public RenderScript renderScript;
    public ScriptIntrinsicBlur blurScript;
    public Bitmap blurredBitmap;
    public Bitmap inputBitmap;
    public Allocation outputAllocation;
    public Allocation inputAllocation;
    public int viewWidth;
    public int viewHeight;
    public Canvas canvas;
    public View blurredView;
    /**
     * Divisor for the offscreen bitmap size. It must be above 0, which setDownsampleFactor
     * enforces.
     */
    public int downsampleFactor;
    public int overlayColor;
    public int overlayColorResId; //后期模式变换取其颜色
    private int blurRadius;

    /**
     * Forces prepareBitmaps to rebuild even when the size is unchanged. It is set when the factor
     * changes or RenderScript is recreated.
     */
    public boolean dirty;

    public BlurringView( Context context)
    {
        this(context, null);
    }

    public BlurringView( Context context, AttributeSet attrs)
    {
        super(context, attrs);

        int defaultOverlayColor = Color.parseColor("#AAFFFFFF");

        // Must run before the attribute reads, because setBlurRadius calls into blurScript.
        initRenderScript(context);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.a2);
        // Defaults are a radius of 15 and a factor of 8. The intrinsic blur accepts radii above 0
        // and up to 25, so an out-of-range attribute fails here.
        setBlurRadius(a.getInt(0, 15));
        setDownsampleFactor(a.getInt(1, 8));
        overlayColor = a.getColor(2, defaultOverlayColor);
        // Reads the same attribute index as overlayColor. When it names a resource, that resource
        // is re-resolved on every draw and takes precedence over overlayColor until
        // setOverlayColor is called.
        overlayColorResId = a.getResourceId(2, 0);
        a.recycle();

    }

    /**
     * Copies inputBitmap into the input allocation, blurs it into the output allocation and copies
     * that into blurredBitmap. prepareBitmaps must have succeeded first so the allocations match
     * the bitmaps.
     */
    public void blur()
    {
        inputAllocation.copyFrom(inputBitmap);
        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);
        outputAllocation.copyTo(blurredBitmap);
    }

    public final void initRenderScript(Context context)
    {
        renderScript = RenderScript.create(context);
        blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
    }

    /**
     * Returns false only when a bitmap could not be created. onDraw then skips the blur but still
     * paints the overlay.
     */
    public boolean prepareBitmaps()
    {
        int measuredWidth = blurredView.getWidth();
        int measuredHeight = blurredView.getHeight();

        if (canvas == null || dirty || viewWidth != measuredWidth || viewHeight != measuredHeight){

            dirty = false;
            viewWidth = measuredWidth;
            viewHeight = measuredHeight;

            // Example: a 1080 x 600 view with factor 8 gives 135 x 75. That rounds down to 132 x
            // 72 and becomes 136 x 76, so the bitmap is never smaller than the scaled view.
            int scaledWidth = measuredWidth / downsampleFactor;
            int scaledHeight = measuredHeight / downsampleFactor;

            //对齐到 4 的倍数并再加 4
            scaledWidth -= scaledWidth % 4;
            scaledHeight -= scaledHeight % 4;
            scaledWidth += 4;
            scaledHeight += 4;

            //尺寸变化时才重建
            if (blurredBitmap == null || blurredBitmap.getWidth() != scaledWidth
                                                 || blurredBitmap.getHeight() != scaledHeight){
                //重建 创建新的bitmap 代表input bitmap 底图 和对应的output blurred bitmap
                inputBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                if (inputBitmap == null) {
                    return false;
                }

                blurredBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                if (blurredBitmap == null) {
                    return false;
                }
            }

            // Recreated on every rebuild, even when the bitmaps were kept, because its scale
            // depends on downsampleFactor.
            canvas = new Canvas(inputBitmap);
            canvas.scale(1f / downsampleFactor, 1f / downsampleFactor);

            //重新去构造blurScript 的input
            inputAllocation = Allocation.createFromBitmap(renderScript, inputBitmap, Allocation.MipmapControl.MIPMAP_NONE,
                        Allocation.USAGE_SCRIPT);

            //output 就是根据input 而来, 获取类型
            outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());
        }

        return true;
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        // A null renderScript is the signal onAttachedToWindow uses to recreate it.
        if (renderScript != null) {
            renderScript.destroy();
            renderScript = null;
        }
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        // The new script does not carry the old radius, so it is applied again. dirty forces new
        // allocations bound to the new context.
        if (renderScript == null) {
            initRenderScript(getContext());
            blurScript.setRadius(blurRadius);
            dirty = true;
        }
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        if (blurredView != null){
            if (prepareBitmaps()){

                Drawable background = blurredView.getBackground();

                // Fills the offscreen bitmap before each redraw: with the blurred view's color if
                // its background is a ColorDrawable, otherwise with the overlay color.
                if (blurredView.getBackground() != null && blurredView.getBackground() instanceof ColorDrawable) {
                    inputBitmap.eraseColor(((ColorDrawable) background).getColor());
                } else {
                    int color = overlayColorResId != 0 ? getResources().getColor(overlayColorResId) :
                            overlayColor;
                    inputBitmap.eraseColor(color);
                }

                // Drawing through the scaled canvas shrinks the full-size view into the small
                // bitmap.
                blurredView.draw(this.canvas);

                blur();

                canvas.save();
                // Shifts by the difference in position so the blur lines up with the blurred view,
                // then scales by the factor to undo the downsampling. getX and getY are relative
                // to each view's own parent, so both views are expected to share one.
                canvas.translate(blurredView.getX() - getX(), blurredView.getY() - getY());
                canvas.scale(downsampleFactor, downsampleFactor);
                canvas.drawBitmap(blurredBitmap, 0, 0, null);
                canvas.restore();
            }
            // Drawn over the whole view whether or not the blur step ran.
            int color = overlayColorResId != 0 ? getResources().getColor(overlayColorResId) :
                    overlayColor;
            canvas.drawColor(color);
        }
    }

    /**
     * 设置模糊半径
     */
    public void setBlurRadius(int blurRadius)
    {
        // The radius is stored so that onAttachedToWindow can apply it to a recreated script.
        blurScript.setRadius(blurRadius);
        this.blurRadius = blurRadius;
    }

    /**
     * 设置降低采样因子
     */
    public void setDownsampleFactor(int downsampleFactor)
    {
        if (downsampleFactor <= 0) {
            throw new IllegalArgumentException("Downsample factor must be greater than 0.");
        }

        // An unchanged value leaves dirty alone, so no rebuild is triggered.
        if (this.downsampleFactor != downsampleFactor) {
            this.downsampleFactor = downsampleFactor;
            //表示下采样因子发生了变化
            dirty = true;
        }
    }

    /**
     * 设置覆盖的 底 色
     */
    public void setOverlayColor(int color)
    {
        this.overlayColor = color;
        // Clearing the resource id makes this color win over the attribute's resource from now on.
        this.overlayColorResId = 0;
    }

    /**
     * 设置需要被模糊来达到毛玻璃效果的view
     */
    public void setBlurredView(View view)
    {
        this.blurredView = view;
    }
}
