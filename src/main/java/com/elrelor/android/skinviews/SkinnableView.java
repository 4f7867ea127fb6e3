/*
 * A plain View whose background is restored on a skin change, with an optional callback for
 * anything else. The XML attributes and setBackgroundResource store the background id in the
 * AttrsBean. skinnableView reloads that drawable and then calls viewsMatchAction with this view
 * and SkinActivity.isLocalNight.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.elrelor.android.R;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;

import rx.functions.Action2;

/**
 * 支持换肤的View
 * 可以通过xml申明的形式来对View的背景进行换肤处理
 */
public class SkinnableView extends View implements ViewsMatch {
    public AttrsBean attrs = new AttrsBean();
    /**
     * Receives this view and the current night flag. It may be null, in which case only the
     * background is handled.
     */
    public Action2<View, Boolean> viewsMatchAction;

    public SkinnableView(Context context) {
        this(context, null);
    }

    public SkinnableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinnableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int[] attr_bgs = R.styleable.SkinnableView;
        TypedArray ta = context.obtainStyledAttributes(attrs, attr_bgs, defStyleAttr, 0);
        this.attrs.saveViewResource(ta, attr_bgs);
        ta.recycle();
    }

    @Override
    public void setBackgroundResource(int resid) {
        if (!ResourceIdCheck.isValid(resid)) return;
        if (this.attrs != null) {
            // A failure while storing the id is printed and ignored, so the superclass still
            // receives the new background.
            try {
                this.attrs.putViewResource(R.styleable.SkinnableView[0], resid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.setBackgroundResource(resid);
    }

    @Override
    public void skinnableView() {

        int attr_background = R.styleable.SkinnableView[0];

        int backgroundResId = attrs.getViewResource(attr_background);

        if (ResourceIdCheck.isValid(backgroundResId)) {
            this.setBackground(ContextCompat.getDrawable(getContext(), backgroundResId));
        }
        if (viewsMatchAction != null) {
            // Exceptions from the callback are printed and swallowed, so a failing callback cannot
            // interrupt the skin change after the background has been set.
            try {
                viewsMatchAction.call(this, SkinActivity.isLocalNight);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setViewsMatchAction(Action2<View, Boolean> viewsMatchAction) {
        this.viewsMatchAction = viewsMatchAction;
    }
}
