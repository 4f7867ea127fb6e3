/*
 * Text view that gets its font from SerifRegularTextView's hook and passes selection state
 * straight to the base class.
 */
package com.elrelor.android.newFramework.widget.typefacet;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class SearchTopTabTextView extends SerifRegularTextView {

	public SearchTopTabTextView(Context context) {
		this(context, null);
	}

	public SearchTopTabTextView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SearchTopTabTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Only delegates, so the selected state still drives state-list colors and drawables as in any
	 * TextView.
	 */
	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
	}
}
