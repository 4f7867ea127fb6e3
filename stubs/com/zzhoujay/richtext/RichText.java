// Stand-in for RichText (com.zzhoujay.richtext, not served): renders HTML into a TextView with its links styled by
// a LinkFixCallback and clicks sent to an OnUrlClickListener (else the link opens as usual).
package com.zzhoujay.richtext;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zzhoujay.richtext.callback.LinkFixCallback;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

import java.util.Map;
import java.util.WeakHashMap;

public class RichText {

    private static final Map<TextView, Object> BOUND = new WeakHashMap<>();

    private final String source;
    private LinkFixCallback linkFixCallback;
    private OnUrlClickListener onUrlClickListener;

    private RichText(String source) {
        this.source = source == null ? "" : source;
    }

    public static RichText fromHtml(String source) {
        return new RichText(source);
    }

    public RichText linkFix(LinkFixCallback callback) {
        linkFixCallback = callback;
        return this;
    }

    public RichText urlClick(OnUrlClickListener listener) {
        onUrlClickListener = listener;
        return this;
    }

    /**
     * Renders synchronously through Html.fromHtml with no image getter, so img tags show only the
     * platform's default placeholder; the library parses in the background and loads the images
     * itself.
     */
    public RichText into(TextView textView) {
        Spanned html = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        SpannableStringBuilder text = new SpannableStringBuilder(html);
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            LinkHolder holder = new LinkHolder(span.getURL(), textView.getLinkTextColors().getDefaultColor());
            if (linkFixCallback != null) {
                linkFixCallback.fix(holder);
            }
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new LinkSpan(holder, onUrlClickListener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        synchronized (BOUND) {
            BOUND.put(textView, textView.getContext());
        }
        return this;
    }

    /**
     * Only drops the recorded views; the library's clear and recycle also cancel pending work
     * bound to the tag and release its caches.
     */
    public static void clear(Object tag) {
        synchronized (BOUND) {
            BOUND.values().removeIf(bound -> bound == tag);
        }
    }

    public static void recycle() {
        synchronized (BOUND) {
            BOUND.clear();
        }
    }

    private static final class LinkSpan extends ClickableSpan {
        private final LinkHolder holder;
        private final OnUrlClickListener listener;

        LinkSpan(LinkHolder holder, OnUrlClickListener listener) {
            this.holder = holder;
            this.listener = listener;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (listener == null || !listener.urlClicked(holder.getUrl())) {
                new URLSpan(holder.getUrl()).onClick(widget);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(holder.getColor());
            ds.setUnderlineText(holder.isUnderLine());
        }
    }
}
