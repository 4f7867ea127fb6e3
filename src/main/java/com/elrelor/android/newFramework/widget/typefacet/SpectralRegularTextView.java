/*
 * Text view that applies FontManager.applySpectral to itself from the ZFontTextView constructor.
 */
package com.elrelor.android.newFramework.widget.typefacet;

import app.util.FontManager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class SpectralRegularTextView extends ZFontTextView {

	public SpectralRegularTextView(Context context) {
		this(context, null);
	}

	public SpectralRegularTextView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SpectralRegularTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * This runs during superclass construction, so it must not depend on fields declared in this
	 * class. It uses only the view passed to FontManager.
	 */
	@Override
	public void applyFontStyle() {
		FontManager.applySpectral(this);
	}
}
