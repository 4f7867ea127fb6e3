/*
 * An AppCompat edit text that keeps the resource ids for its background, text color and hint color
 * in attrs and applies them again in skinnableView. It can also stop its parent from intercepting
 * touches. The constructor records the styled attributes, and skinnableView reads indices 2, 0 and
 * 1 for background, text color and hint color. While allowIntercept is set, each touch event first
 * asks the parent not to intercept, and then normal handling follows.
 */
package com.elrelor.android.skinviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.elrelor.android.R;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;

public class SkinnableEditText extends AppCompatEditText implements ViewsMatch {

    public AttrsBean attrs = new AttrsBean();
    /**
     * Read on each touch event, so a change takes effect at the next event.
     */
    public boolean allowIntercept;

    public SkinnableEditText(Context context) {
        this(context, null);
    }

    public SkinnableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SkinnableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int[] skinnableAttrs = R.styleable.SkinnableEditText;
        final TypedArray a = context.obtainStyledAttributes(attrs, skinnableAttrs, defStyleAttr, 0);
        this.attrs.saveViewResource(a, skinnableAttrs);

        a.recycle();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (allowIntercept) {
            ViewParent parent = getParent();
            if (parent != null) {
                // ViewGroup clears this request at each new down event, so it is sent on every
                // event to keep the parent out for the whole gesture. For example, a scroll
                // container stays still while the text is being dragged.
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onTouchEvent(event);
    }

    public boolean isAllowIntercept() {
        return allowIntercept;
    }

    public void setAllowIntercept(boolean allowIntercept) {
        this.allowIntercept = allowIntercept;
    }

    @Override
    public void skinnableView() {
        //背景
        int[] skinnableAttrs = R.styleable.SkinnableEditText;
        int backgrouond_Id = attrs.getViewResource(skinnableAttrs[2]);
        // Only ids that pass the check are applied. For the others, the current value stays as it
        // is.
        if (ResourceIdCheck.isValid(backgrouond_Id)) {
            setBackgroundDrawable(ContextCompat.getDrawable(getContext(), backgrouond_Id));
        }

        //文字颜色
        int textColor_Id = attrs.getViewResource(skinnableAttrs[0]);
        if (ResourceIdCheck.isValid(textColor_Id)) {
            setTextColor(ContextCompat.getColorStateList(getContext(), textColor_Id));
        }

        //提示文字颜色
        int hintColor_Id = attrs.getViewResource(skinnableAttrs[1]);
        if (ResourceIdCheck.isValid(hintColor_Id)) {
            setHintTextColor(ContextCompat.getColorStateList(getContext(), hintColor_Id));
        }
    }
}
