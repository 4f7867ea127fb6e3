/*
 * Shows toasts against the AppContext instance. showToast creates a new long toast each time and
 * prints any exception, while showToastReusing keeps one short toast in the static field.
 */
package app.util;

import android.widget.Toast;

import com.elrelor.android.AppContext;

public class ToastUtil {
    public static Toast toast;

    public static void showToast(String msg) {
        try {
            Toast.makeText(AppContext.getInstance(), msg, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void showToastReusing(final String text){
        // Later calls change the text of the same Toast and show it again, keeping its short
        // duration.
        if(toast != null){
            toast.setText(text);
        }else {
            toast = Toast.makeText(AppContext.getInstance(), text, Toast.LENGTH_SHORT);
        }
        toast.show();

    }
}
