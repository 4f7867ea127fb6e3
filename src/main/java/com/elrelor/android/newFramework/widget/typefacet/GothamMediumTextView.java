/*
 * Text view that switches its current typeface to bold as soon as it is constructed.
 */
package com.elrelor.android.newFramework.widget.typefacet;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class GothamMediumTextView extends ZFontTextView {

	public GothamMediumTextView(Context context) {
		this(context, null);
	}

	public GothamMediumTextView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GothamMediumTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Keeps the family already set from attributes and changes only the style; if that family has
	 * no bold face, Android draws a synthetic bold.
	 */
	@Override
	public void applyFontStyle() {
		setTypeface(getTypeface(), Typeface.BOLD);
	}
}
