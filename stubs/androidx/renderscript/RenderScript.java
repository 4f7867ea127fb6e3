// Stand-in for the RenderScript support library (SDK build-tools jar, not on Maven): a context for the software
// blur in ScriptIntrinsicBlur.
package androidx.renderscript;

import android.content.Context;

public class RenderScript {

    private boolean destroyed;

    private RenderScript() {
    }

    public static RenderScript create(Context context) {
        return new RenderScript();
    }

    public void destroy() {
        destroyed = true;
    }

    boolean isDestroyed() {
        return destroyed;
    }
}
