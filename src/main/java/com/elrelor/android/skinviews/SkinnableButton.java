/*
 * An AppCompatButton that reads its I2 layout resources once, at construction. On each
 * skinnableView call it reloads the I2[1] entry as its background drawable and the I2[0] entry as
 * a color state list for the text. Values set later from code are not recorded, so a skin change
 * brings back the layout's resources.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.elrelor.android.R;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;

public class SkinnableButton extends AppCompatButton implements ViewsMatch {

    public AttrsBean attrs;

    public SkinnableButton(Context context) {
        this(context, null);
    }

    public SkinnableButton(Context context, AttributeSet attrs) {
        // Passing R.attr.buttonStyle keeps the theme's button style when the view is inflated from
        // XML, as the two-argument AppCompatButton constructor would.
        this(context, attrs, R.attr.buttonStyle);
    }

    public SkinnableButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attrs = new AttrsBean();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.I2, defStyleAttr, 0);
        this.attrs.saveViewResource(typedArray, R.styleable.I2);
        typedArray.recycle();
    }

    @Override
    public void skinnableView() {
        int resId = R.styleable.I2[1];
        int viewResource = this.attrs.getViewResource(resId);
        if (ResourceIdCheck.isValid(viewResource)) {
            setBackgroundDrawable(ContextCompat.getDrawable(getContext(), viewResource));
        }
        resId = R.styleable.I2[0];
        viewResource = this.attrs.getViewResource(resId);
        if (ResourceIdCheck.isValid(viewResource)) {
            setTextColor(ContextCompat.getColorStateList(getContext(), viewResource));
        }

    }
}
