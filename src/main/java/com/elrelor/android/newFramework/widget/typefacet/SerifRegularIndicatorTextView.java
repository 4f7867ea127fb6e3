/*
 * Pager title view that sets its font through FontManager.applySourceHanSerifDefault once built,
 * and evaluates between the normal and selected colors on the scroll callbacks.
 */
package com.elrelor.android.newFramework.widget.typefacet;

import app.util.FontManager;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class SerifRegularIndicatorTextView extends SimplePagerTitleView {

	public SerifRegularIndicatorTextView(Context context) {
		super(context);
		// Runs after super(context), so the base title view is fully set up before the font is
		// applied.
		FontManager.applySourceHanSerifDefault(this);
	}

	@Override
	public void onDeselected(int index, int totalCount) {
		super.onDeselected(index, totalCount);
	}

	@Override
	public void onEnter(int index, int frameCount, float index2Raw, boolean backward) {
		ArgbEvaluatorHolder.eval(index2Raw, mNormalColor, mSelectedColor);
	}

	@Override
	public void onSelected(int index, int totalCount) {
		super.onSelected(index, totalCount);
	}

	/**
	 * The colors run selected then normal, mirroring onEnter: an index2Raw of 0 starts from
	 * mSelectedColor and 1 ends at mNormalColor.
	 */
	@Override
	public void onLeave(int index, int frameCount, float index2Raw, boolean backward) {
		ArgbEvaluatorHolder.eval(index2Raw, mSelectedColor, mNormalColor);
	}
}
