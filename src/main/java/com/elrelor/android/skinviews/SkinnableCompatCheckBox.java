/*
 * An AppCompat check box whose background, text color and four compound drawables can be applied
 * again from resource ids kept in attrs. The constructor records the styled attributes.
 * setBackgroundResource and setBackgroundDrawableByRes write the background under index 2, and
 * setTextColorRes writes index 7 only while useAttrTextColor is set. skinnableView reads back
 * index 2, then index 7 or index 0 depending on useAttrTextColor. It then reads indices 5, 3, 6
 * and 4 for the left, top, right and bottom drawables.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.elrelor.android.R;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;

/**
 * 支持换肤的 CheckBox
 */
public class SkinnableCompatCheckBox extends AppCompatCheckBox implements ViewsMatch {

    public AttrsBean attrs = new AttrsBean();
    /** 用来表示是否是自己修改的 textColor */
    public boolean useAttrTextColor;

    public SkinnableCompatCheckBox(Context context) {
        this(context, null);
    }

    public SkinnableCompatCheckBox(Context context, AttributeSet attrs) {
        // The platform check box style is passed as the default style, so the stock look applies
        // when the layout sets no style.
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public SkinnableCompatCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int[] skinnableAttrs = R.styleable.SkinnableCompatCheckBox;
        TypedArray a = context.obtainStyledAttributes(attrs, skinnableAttrs, defStyleAttr, 0);
        this.attrs.saveViewResource(a, skinnableAttrs);
        a.recycle();
    }

    /**
     * Returns this so that calls can be chained. Set this flag before calling setTextColorRes,
     * because that method checks it when deciding whether to store the id.
     */
    public SkinnableCompatCheckBox setUseAttrTextColor(boolean useAttrTextColor) {
        this.useAttrTextColor = useAttrTextColor;
        return this;
    }

    public SkinnableCompatCheckBox setTextColorRes(int textColorRes) {
        if (!ResourceIdCheck.isValid(textColorRes)) return this;
        // Without the flag, the color is shown but not stored, so the next skinnableView brings
        // back the index 0 color from the layout.
        if (useAttrTextColor) {
            if (attrs != null) {
                attrs.putViewResource(R.styleable.SkinnableCompatCheckBox[7], textColorRes);
            }
        }

        setTextColor(ContextCompat.getColorStateList(getContext(), textColorRes));
        return this;
    }

    /**
     * Sets the background drawable by resource id.
     */
    public void setBackgroundDrawableByRes(int res) {
        if (!ResourceIdCheck.isValid(res)) return;
        if (attrs != null) {
            attrs.putViewResource(R.styleable.SkinnableCompatCheckBox[2], res);
            // Unlike setBackgroundResource, nothing is applied while attrs is null, and the
            // drawable is set only for a positive id.
            if (res > 0) {
                setBackgroundDrawable(ContextCompat.getDrawable(getContext(), res));
            }
        }
    }

    @Override
    public void setBackgroundResource(int backgroundRes) {
        if (!ResourceIdCheck.isValid(backgroundRes)) return;
        if (attrs != null) {
            attrs.putViewResource(R.styleable.SkinnableCompatCheckBox[2], backgroundRes);
        }
        super.setBackgroundResource(backgroundRes);
    }

    public final Drawable getBoundedDrawable(int DRAWABLE_DEFAULT) {
        if (!ResourceIdCheck.isValid(DRAWABLE_DEFAULT)) return null;
        Drawable drawable = ContextCompat.getDrawable(getContext(), DRAWABLE_DEFAULT);
        if (drawable == null) return null;
        // setCompoundDrawables uses each drawable's existing bounds, so each one is given its
        // minimum width and height starting at 0,0.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    @Override
    public void skinnableView() {
        //背景
        int[] skinnableAttrs = R.styleable.SkinnableCompatCheckBox;
        int id = attrs.getViewResource(skinnableAttrs[2]);
        if (ResourceIdCheck.isValid(id)) {
            this.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), id));
        }

        //文字颜色
        if (!useAttrTextColor) {
            int textColor_Id = attrs.getViewResource(skinnableAttrs[0]);
            if (ResourceIdCheck.isValid(textColor_Id)) {
                setTextColor(ContextCompat.getColorStateList(getContext(), textColor_Id));
            }
        } else {
            if (attrs != null) {
                int textColorRes = attrs.getViewResource(R.styleable.SkinnableCompatCheckBox[7]);
                if (ResourceIdCheck.isValid(textColorRes)) {
                    setTextColor(ContextCompat.getColorStateList(getContext(), textColorRes));
                }
            }
        }

        //文字 DrawableLeft
        Drawable drawableLeft = null;
        int drawableLeft_Id = attrs.getViewResource(skinnableAttrs[5]);
        if (ResourceIdCheck.isValid(drawableLeft_Id)) {
            drawableLeft = getBoundedDrawable(drawableLeft_Id);
        }

        //文字 DrawableTop
        Drawable drawableTop = null;
        int drawableTop_Id = attrs.getViewResource(skinnableAttrs[3]);
        if (ResourceIdCheck.isValid(drawableTop_Id)) {
            drawableTop = getBoundedDrawable(drawableTop_Id);
        }

        //文字 DrawableRight
        Drawable drawableRight = null;
        int drawableRight_Id = attrs.getViewResource(skinnableAttrs[6]);
        if (ResourceIdCheck.isValid(drawableRight_Id)) {
            drawableRight = getBoundedDrawable(drawableRight_Id);
        }

        //文字 DrawableBottom
        Drawable drawableBottom = null;
        int drawableBottom_Id = attrs.getViewResource(skinnableAttrs[4]);
        if (ResourceIdCheck.isValid(drawableBottom_Id)) {
            drawableBottom = getBoundedDrawable(drawableBottom_Id);
        }

        // All four sides are set in one call, so any side whose id is not valid has no drawable
        // after a re-skin.
        setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
    }
}
