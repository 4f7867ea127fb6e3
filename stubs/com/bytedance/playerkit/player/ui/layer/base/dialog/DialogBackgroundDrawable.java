/* Stand-in for the ByteDance player kit (not served by any registry): only the members the app calls. */
package com.bytedance.playerkit.player.ui.layer.base.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/** The dialogs' panel background: a dark translucent rounded rectangle. */
public class DialogBackgroundDrawable extends GradientDrawable {
    public DialogBackgroundDrawable(Context context) {
        setColor(Color.argb(0xE6, 0x1A, 0x1A, 0x1A));
        setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
    }
}
