// Stand-in for material-dialogs 0.9.x (its served builds use android.support, which fails under
// androidx): the dialog's action button, a plain TextView that layouts inflate.
package com.afollestad.materialdialogs.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MDButton extends TextView {

    public MDButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
