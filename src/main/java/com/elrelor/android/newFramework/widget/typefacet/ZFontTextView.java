/*
 * Abstract base for the font text views. The one- and two-argument constructors chain to the
 * three-argument one with null attributes and a default style of 0, which calls applyFontStyle
 * after AppCompatTextView setup.
 */
package com.elrelor.android.newFramework.widget.typefacet;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public abstract class ZFontTextView extends AppCompatTextView {

	public ZFontTextView(Context context) {
		this(context, null);
	}

	public ZFontTextView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ZFontTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		// super must finish first so that attributes, including any typeface from XML, are in
		// place before the subclass hook adjusts them.
		super(context, attrs, defStyleAttr);
		applyFontStyle();
	}

	/** Called once from the constructor so each subclass can set its typeface. */
	public abstract void applyFontStyle();
}
