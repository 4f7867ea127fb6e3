/*
 * Text view that applies FontManager.applySpectralBold to itself from the ZFontTextView
 * constructor.
 */
package com.elrelor.android.newFramework.widget.typefacet;

import app.util.FontManager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class SpectralBoldTextView extends ZFontTextView {

	public SpectralBoldTextView(Context context) {
		this(context, null);
	}

	public SpectralBoldTextView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SpectralBoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Every constructor reaches this through the three-argument one, so the font is set whether
	 * the view is built in code or inflated from XML.
	 */
	@Override
	public void applyFontStyle() {
		FontManager.applySpectralBold(this);
	}
}
