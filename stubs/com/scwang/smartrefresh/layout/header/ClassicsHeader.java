// Stand-in for SmartRefreshLayout 1.x (not served by any registry): a header with a text line that
// tells the refresh state and, when enabled, the time of the last refresh.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/**
 * Only text lines are shown in this stub, while the library's header also shows an arrow image and
 * a progress image beside the title.
 */
public class ClassicsHeader extends InternalAbstract implements RefreshHeader {
    public static String REFRESH_HEADER_PULLING = "Pull down to refresh";
    public static String REFRESH_HEADER_RELEASE = "Release to refresh";
    public static String REFRESH_HEADER_REFRESHING = "Refreshing…";
    public static String REFRESH_HEADER_FINISH = "Refreshed";
    public static String REFRESH_HEADER_FAILED = "Refresh failed";

    protected TextView mTitleText;
    protected TextView mLastUpdateText;

    /**
     * Only this two-argument constructor exists in this stub, while the library's header can also
     * be built from a Context alone.
     */
    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        mTitleText = new TextView(context);
        mTitleText.setText(REFRESH_HEADER_PULLING);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        mTitleText.setId(generateViewId());
        addView(mTitleText, lp);
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setVisibility(GONE);
        LayoutParams lastLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lastLp.addRule(BELOW, mTitleText.getId());
        lastLp.addRule(CENTER_HORIZONTAL);
        addView(mLastUpdateText, lastLp);
        setPadding(getPaddingLeft(), pad, getPaddingRight(), pad);
    }

    protected boolean mEnableLastTime = true;

    public ClassicsHeader setEnableLastTime(boolean enable) {
        mEnableLastTime = enable;
        if (!enable) {
            mLastUpdateText.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        mTitleText.setText(success ? REFRESH_HEADER_FINISH : REFRESH_HEADER_FAILED);
        if (success && mEnableLastTime) {
            // The time is kept only in this view and is shown as hours and minutes; the library's
            // header also stores the last refresh time in shared preferences, so a newly made
            // header can show it.
            mLastUpdateText.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
            mLastUpdateText.setVisibility(VISIBLE);
        }
        return super.onFinish(layout, success);
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mTitleText.setText(REFRESH_HEADER_PULLING);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(REFRESH_HEADER_RELEASE);
                break;
            case Refreshing:
                mTitleText.setText(REFRESH_HEADER_REFRESHING);
                break;
            default:
                break;
        }
    }
}
