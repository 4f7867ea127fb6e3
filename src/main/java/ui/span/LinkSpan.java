/*
 * Clickable text span that passes clicks to an optional listener and draws its text in a color
 * resource with no underline, at a given pixel size or at 13 dp by default.
 */
package ui.span;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.elrelor.android.R;

public class LinkSpan extends ClickableSpan {

    public View.OnClickListener clickListener;
    public Context context;
    public int colorRes;
    /**
     * Text size in pixels; zero or a negative value falls back to 13 dp in updateDrawState.
     */
    public int textSizePx;

    public LinkSpan(Context context, View.OnClickListener listener) {
        // Defaults the color to the white resource.
        this(context, listener, R.color.white);
    }

    public LinkSpan(Context context, View.OnClickListener clickListener, int colorRes) {
        this.clickListener = clickListener;
        this.context = context;
        this.colorRes = colorRes;
    }

    public LinkSpan(Context context, View.OnClickListener clickListener, int colorRes, int textSize) {
        this.clickListener = clickListener;
        this.context = context;
        this.colorRes = colorRes;
        textSizePx = textSize;
    }

    @Override
    public void onClick(View widget) {
        if (clickListener != null){
            clickListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(context.getResources().getColor(colorRes));
        if (textSizePx > 0) {
            ds.setTextSize(textSizePx);
        } else {
            ds.setTextSize(dpToPx(13));
        }
        ds.setUnderlineText(false);
    }

    public static int dpToPx(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Rounds to the nearest pixel using the system display metrics, not the span's context: 13
        // dp at density 1.5 gives 19.5 + 0.5 = 20.
        return (int) (dp * density + 0.5f);
    }

    public LinkSpan setTextSize(int size){
        this.textSizePx = size;
        return this;
    }
}
