// Stand-in for SmartRefreshLayout 1.x's horizontal add-on (not served by any registry): the refresh
// layout dragged sideways (header at the left, footer at the right).
package com.scwang.smartrefresh.horizontal;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmartRefreshHorizontal extends SmartRefreshLayout {
    public SmartRefreshHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontal = true;
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (60 * density);
    }
}
