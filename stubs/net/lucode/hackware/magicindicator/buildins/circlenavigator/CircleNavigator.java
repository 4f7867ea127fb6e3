// Stand-in for MagicIndicator (not served by any registry): a row of dots with the current page's dot filled.
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

public class CircleNavigator extends View implements IPagerNavigator {
    private int mRadius;
    private int mCircleColor;
    private int mStrokeWidth;
    private int mCircleSpacing;
    private int mCurrentIndex;
    private float mIndicatorX;
    private int mTotalCount;
    private boolean mFollowTouch = true;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = (int) (3 * density);
        mCircleSpacing = (int) (8 * density);
        mStrokeWidth = (int) (1 * density);
    }

    private float circleX(int i) {
        int width = mTotalCount * mRadius * 2 + (mTotalCount - 1) * mCircleSpacing;
        float start = (getWidth() - width) / 2f + mRadius;
        return start + i * (mRadius * 2 + mCircleSpacing);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(mCircleColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
        float cy = getHeight() / 2f;
        for (int i = 0; i < mTotalCount; i++) {
            canvas.drawCircle(circleX(i), cy, mRadius, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        if (mTotalCount > 0) {
            canvas.drawCircle(mIndicatorX, cy, mRadius, mPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mFollowTouch && mTotalCount > 0) {
            int next = Math.min(position + 1, mTotalCount - 1);
            float x = circleX(Math.min(position, mTotalCount - 1));
            mIndicatorX = x + (circleX(next) - x) * positionOffset;
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        if (!mFollowTouch) {
            mIndicatorX = circleX(position);
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
        mIndicatorX = circleX(mCurrentIndex);
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    public void setCircleColor(int circleColor) {
        mCircleColor = circleColor;
        invalidate();
    }

    public void setCircleCount(int count) {
        mTotalCount = count;
    }

    public void setFollowTouch(boolean followTouch) {
        mFollowTouch = followTouch;
    }
}
