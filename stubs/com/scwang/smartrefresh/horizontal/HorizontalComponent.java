// Stand-in for SmartRefreshLayout 1.x's horizontal add-on (not served by any registry): base of a
// header or footer of SmartRefreshHorizontal.
package com.scwang.smartrefresh.horizontal;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public abstract class HorizontalComponent extends InternalAbstract {
    protected HorizontalComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean setNoMoreData(boolean noMoreData) {
        return false;
    }
}
