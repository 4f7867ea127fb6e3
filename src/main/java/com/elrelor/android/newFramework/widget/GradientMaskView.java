/*
 * Fills the whole view with a linear gradient. It keeps separate day and night color sets and
 * picks one by SkinActivity.isLocalNight each time the shader is rebuilt. updateShader alone
 * builds the LinearGradient and sets it on paint; setColors, size changes, direction changes and
 * skinnableView all call it, and onDraw only paints what it left. The gradient runs from the
 * top-left corner to the right or the bottom edge, so it depends on the current size.
 */
package com.elrelor.android.newFramework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.ui.skinwidget.core.ViewsMatch;

public class GradientMaskView extends View implements ViewsMatch {
	public LinearGradient shader;
	@Nullable
	public int[] dayColors = null;
	@Nullable
	public float[] dayPositions = null;
	@Nullable
	public int[] nightColors = null;
	@Nullable
	public float[] nightPositions = null;
	public boolean horizontal = false; // 是否水平渐变
	public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public GradientMaskView(Context context) {
		super(context);
	}

	public GradientMaskView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GradientMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * 设置渐变色（允许只应用一份渐变色）
	 * @param dayColors 白天模式的渐变色（传null表示不改变当前）
	 * @param dayPositions 白天模式的渐变位置（仅在 dayColors 不为null时生效，传null或长度不符时自动均衡生成）
	 * @param nightColors 夜间模式的渐变色（传null表示不改变当前）
	 * @param nightPositions 夜间模式的渐变位置（仅在 nightColors 不为null时生效，传null或长度不符时自动均衡生成）
	 * @param reset 是否立即重绘
	 */
	public void setColors(@Nullable int[] dayColors, @Nullable float[] dayPositions,
						  @Nullable int[] nightColors, @Nullable float[] nightPositions,
						  boolean reset) {
		// Colors and positions are replaced as a pair, so new colors with null positions drop the
		// old positions and get evenly spread ones.
		if (dayColors != null) {
			this.dayColors = dayColors;
			this.dayPositions = dayPositions;
		}
		if (nightColors != null) {
			this.nightColors = nightColors;
			this.nightPositions = nightPositions;
		}
		updateShader();
		if (reset) invalidate();
	}

	/**
	 * 设置渐变色（允许只应用一份渐变色）
	 * @param dayColors 白天模式的渐变色（传null表示不改变当前）
	 * @param dayPositions 白天模式的渐变位置（仅在 dayColors 不为null时生效，传null或长度不符时自动均衡生成）
	 * @param nightColors 夜间模式的渐变色（传null表示不改变当前）
	 * @param nightPositions 夜间模式的渐变位置（仅在 nightColors 不为null时生效，传null或长度不符时自动均衡生成）
	 */
	public void setColors(@Nullable int[] dayColors, @Nullable float[] dayPositions,
						  @Nullable int[] nightColors, @Nullable float[] nightPositions) {
		setColors(dayColors, dayPositions, nightColors, nightPositions, true);
	}

	/**
	 * 更新渐变层
	 */
	public final void updateShader() {
		int[] colors;
		float[] positions;

		if (SkinActivity.isLocalNight) {
			colors = nightColors;
			// With no colors for the active mode the method returns, and any earlier shader stays
			// on paint.
			if (colors == null) return;
			positions = nightPositions;
		} else {
			colors = dayColors;
			if (colors == null) return;
			positions = dayPositions;
		}

		// A single color is drawn as a flat gradient of that color twice.
		if (colors.length == 1) colors = new int[]{colors[0], colors[0]};

		// 如果渐变位置不存在或者长度跟渐变色颜色长度不相同，则自动生成一个[0-1]的渐变值的数组
		if ((positions == null || positions.length != colors.length) && colors.length > 1) {
			// 均衡生成一组渐变位置
			int lastIndex = colors.length - 1;
			// For three colors this gives 0, 0.5 and 1; a single color, already doubled, gets 0
			// and 1.
			positions = new float[colors.length];
			for (int i = 0; i < colors.length; i++) positions[i] = (float) i / lastIndex;
		}

		// Before the first layout, getWidth and getHeight are 0, which is why onSizeChanged
		// rebuilds the shader.
		float endX = 0;
		float endY = 0;
		if (this.horizontal) {
			endX = getWidth();
		} else {
			endY = getHeight();
		}

		shader = new LinearGradient(
				0, 0,
				endX, endY,
				colors, positions,
				Shader.TileMode.CLAMP);
		paint.setShader(shader);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn until updateShader has set a shader.
		if (paint.getShader() != null) {
			canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		}
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		updateShader();
	}

	/**
	 * 设置渐变的方向（从左到右渐变、从上到下渐变），直接影响 onDraw 的结果
	 * @param horizontal 是否水平渐变
	 */
	public void setGradientDirection(boolean horizontal) {
		this.horizontal = horizontal;
		updateShader();
		invalidate();
	}

	@Override
	public void skinnableView() {
		// Rebuilding reads the night flag again, so the other color set is used after a mode
		// change.
		updateShader();
		invalidate();
	}
}
