/*
 * EditText that keeps the caret at the end of its text. Every selection change, from a tap or from
 * code, is replaced by a selection at the end of the text, so selected ranges collapse and the
 * caret cannot be moved back.
 */
package com.elrelor.android.newFramework.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class EndEditText extends EditText {
    public EndEditText(Context context) {
        super(context);
    }

    public EndEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public EndEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (getText() == null){
            setSelection(0);
        }else {
            setSelection(getText().length());
        }
    }
}
