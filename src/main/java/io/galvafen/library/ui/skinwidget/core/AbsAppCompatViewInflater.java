package io.galvafen.library.ui.skinwidget.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Creates the skinnable view for a layout tag: setName and setAttrs give the tag, then
 * {@link #autoMatch()} builds the view, or returns null to leave the tag to the default inflater.
 */
public abstract class AbsAppCompatViewInflater {
    private final Context context;

    public AbsAppCompatViewInflater(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract void setName(String name);

    public abstract void setAttrs(AttributeSet attrs);

    public abstract View autoMatch();

    /**
     * Fails when a listed tag produced no view.
     */
    public void verifyNotNull(View view, String name) {
        if (view == null) {
            throw new IllegalStateException(getClass().getName() + " asked to inflate view for <" + name + ">, but returned null");
        }
    }
}
