package com.elrelor.android.newFramework.widget.typefacet;

import android.content.Context;

import color.ArgbColorBlender;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Pager title with a single code-only constructor; without an AttributeSet constructor it cannot
 * be inflated from XML. The typeface is left as the parent sets it.
 */
public class FounderBlack504LIndicatorTextView extends SimplePagerTitleView {

	public FounderBlack504LIndicatorTextView(Context context) {
		super(context);
	}

	@Override
	public void a(int index, int totalCount) {
		super.a(index, totalCount);
	}

	@Override
	public void b(int index, int frameCount, float index2Raw, boolean backward) {
		ArgbColorBlender.blend(index2Raw, b, a);
	}

	@Override
	public void c(int index, int totalCount) {
		super.c(index, totalCount);
	}

	@Override
	public void d(int index, int frameCount, float index2Raw, boolean backward) {
		ArgbColorBlender.blend(index2Raw, a, b);
	}
}
