/*
 * Text view in the ZFontTextView family whose font hook does nothing, so its typeface stays as
 * resolved from XML attributes and style.
 */
package com.elrelor.android.newFramework.widget.typefacet;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class GothamBookTextView extends ZFontTextView {

	public GothamBookTextView(Context context) {
		this(context, null);
	}

	public GothamBookTextView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GothamBookTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Subclasses get no typeface change here unless they override this method.
	 */
	@Override
	public void applyFontStyle() {

	}
}
