// Stand-in for UIWidget's TitleBarView (JitPack only, not served): the app only places it in layouts and binds it
// as a view, so it is a plain container.
package com.aries.ui.view.title;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TitleBarView extends FrameLayout {

    public TitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
