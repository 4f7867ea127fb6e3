package com.elrelor.android.newFramework.widget.typefacet;

import app.util.FontManager;

import android.content.Context;

import color.ArgbColorBlender;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Has only a code-only constructor, so it cannot be inflated from XML.
 */
public class SerifRegularIndicatorTextView extends SimplePagerTitleView {

	public SerifRegularIndicatorTextView(Context context) {
		super(context);
		// Must follow super(context) so this font replaces whatever typeface the parent set.
		FontManager.applySourceHanSerifDefault(this);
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
