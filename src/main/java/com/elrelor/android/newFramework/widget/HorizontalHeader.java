/*
 * Turns any view into a SmartRefresh header for horizontal scrolling by adding it as child content
 * of the horizontal component. When refreshing finishes, onFinish hands finishDuration back to the
 * refresh layout; it is 400 unless changed.
 */
package com.elrelor.android.newFramework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.horizontal.HorizontalComponent;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class HorizontalHeader extends HorizontalComponent implements RefreshHeader {
	public int finishDuration = 400;
	/**
	 * Takes the wrapped view's context, then adds that view as content.
	 */
	public HorizontalHeader(View view) {
		this(view.getContext());
		addView(view);
	}

	public HorizontalHeader(Context context) {
		this(context,null);
	}

	public HorizontalHeader(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	/**
	 * Returns this so the setter can be chained after construction.
	 */
	public HorizontalHeader setFinishDuration(int duration){
		this.finishDuration = duration;
		return this;
	}

	@Override
	public int onFinish(@NonNull RefreshLayout layout, boolean success) {
		return finishDuration;
	}

	public int getmFinishDuration() {
		return finishDuration;
	}

}
