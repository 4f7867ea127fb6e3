/*
 * A BottomSheetDialog whose window, once onCreate has run, is sized to the full parent width and
 * to the height of the default display.
 */
package com.elrelor.android.view.widget.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class MyBottomSheetDialog extends BottomSheetDialog {

    public MyBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public MyBottomSheetDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
    }
    public  static  int getScreenHeight(Context context){
        // Reads the default display's height in pixels through the window manager system service.
        return ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }
    public MyBottomSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int height=getScreenHeight(getContext());
        // -1 is MATCH_PARENT; a height of zero falls back to MATCH_PARENT instead of a zero-height
        // window. This runs after super.onCreate, which sets up the window content.
        getWindow().setLayout(-1,height==0?-1:height);
    }
}
