/*
 * A clickable text span that opens its URL through WebViewHelper and draws without underline, in a
 * custom colour when one is set. Taps are debounced by ClickDebouncer, and an empty URL does
 * nothing.
 */
package app.span;

import app.util.ClickDebouncer;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import app.router.WebViewHelper;

public class UrlSpan extends ClickableSpan {
    public String color;
    public String url;
    public String previousColor;

    public UrlSpan(String url) {
        this.url = url;
    }

    public void setColor(String color) {
        // The old colour is kept in previousColor before being overwritten; getColor returns only
        // the current one.
        previousColor = this.color;
        this.color = color;
    }


    @Override
    public void onClick(View widget) {
        ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
        // The highlight is cleared before this check, so even a tap that is ignored shows no
        // highlight.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            // The widget's context must be an Activity, or the cast throws ClassCastException.
            WebViewHelper.openNativeUrl(((Activity) widget.getContext()), url);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        // Text colour is only overridden when color is set. Otherwise the
        // default link colour set by super stays.
        if (!TextUtils.isEmpty(color)) {
            // color must be a form parseColor accepts, such as #RRGGBB, or drawing throws
            // IllegalArgumentException.
            ds.setColor(Color.parseColor(color));
        }
    }

    public String getColor() {
        return color;
    }
}
