/*
 * Wraps the refresh-layout classic footer so that its background and title text color can be
 * applied again from stored resource ids. It can also replace its vertical padding while it
 * measures. The constructor records the styled attributes in attrs. setBackgroundResource writes
 * to the same store under attribute index 1, and setContentTextviewTextColor writes under index 0.
 * skinnableView reads those two indices back and applies them. The custom measuring runs only
 * after setUseMeasure(true), and it caches the tallest child height in the inherited
 * mMinHeightOfContent on its first pass.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elrelor.android.R;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import app.util.ScreenUtils2;

import resource.ResourceIdCheck;

public class SkinnableClassicsFooter extends ClassicsFooter implements ViewsMatch {

    /**
     * 是否使用自定义的测量逻辑
     */
    public boolean useMeasure;

    public AttrsBean attrs = new AttrsBean();

    public SkinnableClassicsFooter(Context context) {
        this(context, null);
    }

    public SkinnableClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        int[] skinnableAttrs = R.styleable.SkinnableClassicsFooter;
        // A one-argument construction passes a null set, which leaves only default values in this
        // array. The array is recycled as soon as its ids are copied into attrs.
        final TypedArray a = context.obtainStyledAttributes(attrs, skinnableAttrs);
        this.attrs.saveViewResource(a, skinnableAttrs);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (useMeasure) {
            // mMinHeightOfContent stays 0 until a useMeasure pass finds a child taller than zero,
            // so this setup runs on the first such pass. If top or bottom padding is zero, a zero
            // top becomes 20dp and the bottom is forced to 0. For example, paddings 0/12 become
            // 20dp/0 and 8/0 become 8/0, while 8/12 are kept as they are.
            if (mMinHeightOfContent == 0) {
                mPaddingTop = getPaddingTop();
                mPaddingBottom = getPaddingBottom();
                if (mPaddingTop == 0 || mPaddingBottom == 0) {
                    int paddingLeft = getPaddingLeft();
                    int paddingRight = getPaddingRight();
                    mPaddingTop = mPaddingTop == 0 ? ScreenUtils2.dpToPx(20.0F) : mPaddingTop;
                    mPaddingBottom = 0;
                    setPadding(paddingLeft, mPaddingTop, paddingRight, mPaddingBottom);
                }
                // Children may now draw into the padding area instead of being clipped at it.
                setClipToPadding(false);
            }
            // With an exact height, the cached content height picks the padding. For a 40px spec
            // and 60px content, fh = (40 - 60) / 2 = -10, so top and bottom padding are both -10.
            // A spec of 60px or more gets zero vertical padding. On the first pass the cache is 0,
            // so this always takes the zero-padding branch.
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
                int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
                if (measuredHeight < mMinHeightOfContent) {
                    int fh = (measuredHeight - mMinHeightOfContent) / 2;
                    setPadding(getPaddingLeft(), fh, getPaddingRight(), fh);
                } else {
                    setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
                }
            } else {
                // Any other measure mode restores the paddings saved by the setup step.
                setPadding(getPaddingLeft(), mPaddingTop, getPaddingRight(), mPaddingBottom);
            }

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // After the children are measured, the tallest measured child height is cached. Once
            // it is nonzero, it is not computed again.
            if (mMinHeightOfContent == 0) {
                for (int i = 0, len = getChildCount(); i < len; i++) {
                    View childAt = getChildAt(i);
                    final int measuredHeight = childAt.getMeasuredHeight();
                    if (mMinHeightOfContent < measuredHeight) {
                        mMinHeightOfContent = measuredHeight;
                    }
                }
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Only stores the flag, which is read at the next onMeasure. No layout is requested here.
     */
    public void setUseMeasure(boolean useMeasure) {
        this.useMeasure = useMeasure;
    }

    @Override
    public void setBackgroundResource(int backgroundRes) {
        if (!ResourceIdCheck.isValid(backgroundRes)) return;
        // attrs is null only while the superclass constructor runs, because field initializers run
        // after super() returns.
        if (attrs != null) {
            // Index 1 is the slot that skinnableView reads as the background, so a background set
            // in code is kept across a re-skin.
            attrs.putViewResource(R.styleable.SkinnableClassicsFooter[1], backgroundRes);
        }
        super.setBackgroundResource(backgroundRes);
    }

    public void setContentTextviewTextColor(int textColor) {
        if (!ResourceIdCheck.isValid(textColor)) return;
        if (attrs != null) {
            // Index 0 is the slot that skinnableView reads for the title color. The color itself
            // is shown only when the title TextView is a child of this view.
            attrs.putViewResource(R.styleable.SkinnableClassicsFooter[0], textColor);
        }

        TextView textContent = (TextView) findViewById(R.id.srl_classics_title);
        if (textContent != null && ResourceIdCheck.isValid(textColor)) {
            textContent.setTextColor(ContextCompat.getColorStateList(getContext(), textColor));
        }
    }


    @Override
    public void skinnableView() {
        //背景
        int[] skinnableAttrs = R.styleable.SkinnableClassicsFooter;
        int id = attrs.getViewResource(skinnableAttrs[1]);
        if (ResourceIdCheck.isValid(id)) {
            this.setBackground(ContextCompat.getDrawable(getContext(), id));
        }

        //文字颜色
        TextView textContent = (TextView) findViewById(R.id.srl_classics_title);
        if (textContent != null) {
            int text_id = attrs.getViewResource(skinnableAttrs[0]);
            if (ResourceIdCheck.isValid(text_id)) {
                textContent.setTextColor(ContextCompat.getColorStateList(getContext(), text_id));
            }
        }

    }
}
