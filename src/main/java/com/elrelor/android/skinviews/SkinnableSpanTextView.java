/*
 * Reads no styled attributes in any constructor, so nothing declared in XML is reapplied on a skin
 * change. All skin behaviour comes from the object passed to setViewsMatch.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;

/**
 * TextView that takes part in skinning by forwarding skinnableView() to an optional ViewsMatch.
 */

public class SkinnableSpanTextView extends AppCompatTextView implements ViewsMatch {
    /**
     * May stay null, in which case a skin change leaves this view untouched. Each call to
     * setViewsMatch replaces the previous delegate.
     */
    public ViewsMatch viewsMatch;

    public SkinnableSpanTextView(@NonNull Context context) {
        super(context);
    }

    public SkinnableSpanTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinnableSpanTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void skinnableView() {
        if (viewsMatch != null) {
            viewsMatch.skinnableView();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Only calls the superclass; the delegate stays attached after detach.
        super.onDetachedFromWindow();
    }

    public void setViewsMatch(ViewsMatch viewsMatch) {
        this.viewsMatch = viewsMatch;
    }
}
