/*
 * A Dialog with the dialog_style theme that shows itself as a strip sized to the display. show()
 * checks the window and the underlying activity, uses the full display height and 45% of its
 * width, applies gravity value 53 and a translucent background colour, then displays the window.
 * While showing, it sets window flag 8, applies the immersive system UI flags and then clears flag
 * 8. The two dialogs in this document extend it and set their own content.
 */
package com.elrelor.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.elrelor.android.R;



public class MyVideoDialog extends Dialog{
    public MyVideoDialog(Context context) {super(context, R.style.dialog_style);}

    /**
     * Sets the bits of flag value 8 using mask 8; enableFocus clears the same bits.
     */
    public static void disableFocus(Window window) {
        window.setFlags(8, 8);
    }

    public void enableFocus(Window window) {
        window.clearFlags(8);
    }

    /**
     * Hides navigation at once. Every later change in system UI visibility makes the listener
     * apply the full immersive, fullscreen and stable-layout set again.
     */
    public void keepImmersive(final Window window) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        window.getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void show() {
        Window mWindow = getWindow();
        if (mWindow == null) {
            return;
        }

        Context context = getContext();
        // Unwraps one ContextThemeWrapper level to reach the context it wraps, normally the
        // Activity, so the destroyed check below can see it; the else branch keeps the same
        // context.
        if (context instanceof ContextThemeWrapper) {
            context = ((ContextThemeWrapper) context).getBaseContext();
        } else {
            context = getContext();
        }
        if (null == context) {
            return;
        }
        // Showing on a destroyed activity is skipped; any non-Activity context passes through to
        // the sizing below.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) {
                return;
            }
        }
        View view = mWindow.getDecorView();
        view.setPadding(0, 0, 0, 0);
        mWindow.setGravity(53);

        Display defaultDisplay = mWindow.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = mWindow.getAttributes();
        // For a 1080x2340 display the window gets height 2340 and width (int)(1080*0.45) = 486.
        attributes.height = (int) (((double) defaultDisplay.getHeight()) * 1.0d);
        attributes.width = (int) (((double) defaultDisplay.getWidth()) * 0.45d);
        mWindow.getDecorView().setBackgroundColor(app.common.ResourceUtils.getColor(R.color.color_bg_CC000000));

        mWindow.setAttributes(attributes);
        // Flag 8 is set before super.show() and cleared only after keepImmersive, so the window
        // appears with the flag set and immersive mode applied.
        disableFocus(getWindow());
        super.show();
        keepImmersive(getWindow());
        enableFocus(getWindow());
    }

}
