/*
 * Text view whose font is applied by FontManager.applySourceHanSerifDefault during construction.
 * SearchTopTabTextView inherits this hook.
 */
package com.elrelor.android.newFramework.widget.typefacet;

import app.util.FontManager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class SerifRegularTextView extends ZFontTextView {

	public SerifRegularTextView(Context context) {
		this(context, null);
	}

	public SerifRegularTextView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SerifRegularTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Subclasses that do not override this method get the same default serif setup, as
	 * SearchTopTabTextView does.
	 */
	@Override
	public void applyFontStyle() {
		FontManager.applySourceHanSerifDefault(this);
	}
}
