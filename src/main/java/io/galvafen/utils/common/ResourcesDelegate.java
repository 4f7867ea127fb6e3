/*
 * Every getter goes through context(), which throws IllegalStateException once the weakly held
 * context is gone, so check isDestroyed before reading. Colors and drawables go through
 * ContextCompat, and the rest through the context's Resources.
 */
package io.galvafen.utils.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;

/**
 * Reads resources through a context it does not keep alive; once the context is gone the
 * delegate is destroyed and a new one must be created.
 */
public class ResourcesDelegate {
    /**
     * A weak reference, so holding a delegate does not keep its context, such as an activity,
     * alive.
     */
    private final WeakReference<Context> contextRef;

    private ResourcesDelegate(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public static ResourcesDelegate create(Context context) {
        return new ResourcesDelegate(context);
    }

    public boolean isDestroyed() {
        return contextRef.get() == null;
    }

    /**
     * isDestroyed and this check can disagree: the context may be collected after isDestroyed
     * returned false, so a getter can still throw.
     */
    private Context context() {
        Context context = contextRef.get();
        if (context == null) {
            throw new IllegalStateException("ResourcesDelegate is destroyed");
        }
        return context;
    }

    public Resources getResources() {
        return context().getResources();
    }

    public int getColor(int id) {
        // ContextCompat.getColor resolves the color against the context's theme where the platform
        // supports it.
        return ContextCompat.getColor(context(), id);
    }

    public float getDimension(int id) {
        return getResources().getDimension(id);
    }

    public int getDimensionPixelSize(int id) {
        return getResources().getDimensionPixelSize(id);
    }

    public int getDimensionPixelOffset(int id) {
        return getResources().getDimensionPixelOffset(id);
    }

    public Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(context(), id);
    }

    public String getString(int id) {
        return context().getString(id);
    }

    /**
     * The arguments are applied to the string resource as a format string, as String.format does.
     */
    public String getString(int id, Object... formatArgs) {
        return context().getString(id, formatArgs);
    }
}
