/*
 * One static CustomLoadingHelper serves every call. Hiding destroys its dialog, so no context is
 * kept between shows, and shows are never cancelable by back.
 */
package io.galvafen.utils.common;

import android.content.Context;
import android.graphics.Color;

/**
 * One app-wide loading dialog, dark text on white.
 */
public class LoadingHelper {
    private static final CustomLoadingHelper helper = new CustomLoadingHelper();

    public static void showMaterLoading(Context context, String message) {
        helper.showMaterLoading(context, false, message, null, Color.parseColor("#333333"), Color.WHITE);
    }

    public static void hideMaterLoading() {
        helper.destroyDialog();
    }
}
