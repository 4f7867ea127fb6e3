// Stand-in for czxing's scan beep (me.devilsen:czxing, not served): the app loads and releases it; nothing
// plays it, so it holds no tone.
package me.devilsen.czxing.util;

import android.content.Context;

public class SoundPoolUtil {

    public void loadDefault(Context context) {
    }

    public void release() {
    }
}
