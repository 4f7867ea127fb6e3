/*
 * Text view that hands its font setup to FontManager.applySourceHanSerif while it is being
 * constructed.
 */
package com.elrelor.android.newFramework.widget.typefacet;

import app.util.FontManager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class SerifBoldTextView extends ZFontTextView {

	public SerifBoldTextView(Context context) {
		this(context, null);
	}

	public SerifBoldTextView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SerifBoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Runs inside the ZFontTextView constructor, so FontManager receives a view whose own
	 * constructor has not yet finished.
	 */
	@Override
	public void applyFontStyle() {
		FontManager.applySourceHanSerif(this);
	}
}
