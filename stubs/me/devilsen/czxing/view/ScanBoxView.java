// Stand-in for czxing's scan box (me.devilsen:czxing, not served): draws the dimmed mask, the square box with its
// border and corners, a moving scan line and the notice text.
package me.devilsen.czxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class ScanBoxView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect box = new Rect();
    private int maskColor = 0x66000000;
    private int cornerColor = Color.WHITE;
    private int borderColor = Color.WHITE;
    private int borderSize;
    private int boxTopOffset;
    private int[] scanLineColors = {Color.WHITE};
    private String noticeText = "";
    private float scanLineFraction;

    public ScanBoxView(Context context) {
        this(context, null);
    }

    public ScanBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderSize = Math.round(200 * getResources().getDisplayMetrics().density);
    }

    public void setMaskColor(int color) {
        maskColor = color;
        invalidate();
    }

    public void setCornerColor(int color) {
        cornerColor = color;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public void setBorderSize(int size) {
        borderSize = size;
        invalidate();
    }

    public void setBoxTopOffset(int offset) {
        boxTopOffset = offset;
        invalidate();
    }

    public void setScanLineColor(List<Integer> colors) {
        if (colors != null && !colors.isEmpty()) {
            scanLineColors = new int[colors.size()];
            for (int i = 0; i < colors.size(); i++) {
                scanLineColors[i] = colors.get(i);
            }
        }
        invalidate();
    }

    public void setScanNoticeText(String text) {
        noticeText = text == null ? "" : text;
        invalidate();
    }

    public Rect getScanBoxRect() {
        return new Rect(box);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int size = Math.min(borderSize, Math.min(width, height));
        int left = (width - size) / 2;
        int top = (height - size) / 2 + boxTopOffset;
        box.set(left, top, left + size, top + size);

        paint.setStyle(Paint.Style.FILL);
        paint.setShader(null);
        paint.setColor(maskColor);
        canvas.drawRect(0, 0, width, box.top, paint);
        canvas.drawRect(0, box.top, box.left, box.bottom, paint);
        canvas.drawRect(box.right, box.top, width, box.bottom, paint);
        canvas.drawRect(0, box.bottom, width, height, paint);

        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(borderColor);
        canvas.drawRect(box, paint);

        float corner = 16 * density;
        paint.setStrokeWidth(3 * density);
        paint.setColor(cornerColor);
        canvas.drawLine(box.left, box.top, box.left + corner, box.top, paint);
        canvas.drawLine(box.left, box.top, box.left, box.top + corner, paint);
        canvas.drawLine(box.right, box.top, box.right - corner, box.top, paint);
        canvas.drawLine(box.right, box.top, box.right, box.top + corner, paint);
        canvas.drawLine(box.left, box.bottom, box.left + corner, box.bottom, paint);
        canvas.drawLine(box.left, box.bottom, box.left, box.bottom - corner, paint);
        canvas.drawLine(box.right, box.bottom, box.right - corner, box.bottom, paint);
        canvas.drawLine(box.right, box.bottom, box.right, box.bottom - corner, paint);

        float lineY = box.top + size * scanLineFraction;
        paint.setStyle(Paint.Style.FILL);
        if (scanLineColors.length > 1) {
            paint.setShader(new LinearGradient(box.left, lineY, box.right, lineY, scanLineColors, null, Shader.TileMode.CLAMP));
        } else {
            paint.setColor(scanLineColors[0]);
        }
        canvas.drawRect(box.left, lineY, box.right, lineY + 2 * density, paint);
        paint.setShader(null);

        if (!noticeText.isEmpty()) {
            paint.setColor(Color.WHITE);
            paint.setTextSize(14 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noticeText, width / 2f, box.bottom + 30 * density, paint);
        }

        scanLineFraction = (scanLineFraction + 0.02f) % 1f;
        if (isShown()) {
            postInvalidateDelayed(30);
        }
    }
}
