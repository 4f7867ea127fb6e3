/*
 * Pager title view that keeps the base class's selection handling and overrides the scroll
 * callbacks with color evaluations between mNormalColor and mSelectedColor.
 */
package com.elrelor.android.newFramework.widget.typefacet;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class FounderBlack504LIndicatorTextView extends SimplePagerTitleView {

	public FounderBlack504LIndicatorTextView(Context context) {
		super(context);
	}

	@Override
	public void onDeselected(int index, int totalCount) {
		super.onDeselected(index, totalCount);
	}

	/**
	 * Evaluates from mNormalColor toward mSelectedColor by the fraction index2Raw.
	 */
	@Override
	public void onEnter(int index, int frameCount, float index2Raw, boolean backward) {
		ArgbEvaluatorHolder.eval(index2Raw, mNormalColor, mSelectedColor);
	}

	@Override
	public void onSelected(int index, int totalCount) {
		super.onSelected(index, totalCount);
	}

	/**
	 * The color order is the reverse of onEnter, so an index2Raw of 0 starts from mSelectedColor.
	 */
	@Override
	public void onLeave(int index, int frameCount, float index2Raw, boolean backward) {
		ArgbEvaluatorHolder.eval(index2Raw, mSelectedColor, mNormalColor);
	}
}
