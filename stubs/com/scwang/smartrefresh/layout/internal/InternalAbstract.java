// Stand-in for SmartRefreshLayout 1.x (not served by any registry): base of the headers and footers.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public abstract class InternalAbstract extends RelativeLayout {
    protected int mFinishDuration = 500;

    protected InternalAbstract(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public View getView() {
        return this;
    }

    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
    }

    /**
     * Returns 500 ms by default here, while the library's base class returns 0 unless it wraps
     * another header or footer.
     */
    public int onFinish(RefreshLayout layout, boolean success) {
        return mFinishDuration;
    }

    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
    }
}
