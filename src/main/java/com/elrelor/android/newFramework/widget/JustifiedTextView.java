/*
 * Draws its text itself, character by character, so that each wrapped line except a paragraph's
 * end stretches to the full width inside the padding. onMeasure and onSizeChanged set
 * availableWidth and call splitLines, which fills the lines list; onDraw only reads that list and
 * never calls the superclass drawing. The text color lives in textColor and can be tied to a color
 * resource that skinnableView resolves again.
 */
package com.elrelor.android.newFramework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.elrelor.android.R;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;

import java.util.ArrayList;
import java.util.List;

public class JustifiedTextView extends androidx.appcompat.widget.AppCompatTextView implements ViewsMatch {
	public TextPaint textPaint;
	public int availableWidth;
	/**
	 * Rebuilt only by splitLines, which runs from onMeasure and onSizeChanged.
	 */
	public final List<Line> lines = new ArrayList<>();
	public int textColor;
	/**
	 * Nonzero when the color came from a resource, so skinnableView can resolve it again.
	 */
	public int textColorResId;

	public JustifiedTextView(Context context) {
		super(context);
		initPaint();
	}

	public JustifiedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
		loadAttributes(context, attrs);
	}

	public JustifiedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint();
		loadAttributes(context, attrs);
	}

	// 该视图通过 canvas 单字绘制实现两端对齐
	public static class Line {
		public String text;
		public float width;
		public boolean lastLine;
	}

	private void initPaint() {
		textPaint = getPaint();
		textColor = 0xFF333333;
	}

	public final void splitLines() {
		lines.clear(); // 清空行缓存数据
		String text = getText().toString();
		int textLength = text.length();
		int start = 0;
		while (start < textLength) {
			// A paragraph ends at a newline or at the end of the text, so no line spans a newline.
			int paraEnd = text.indexOf('\n', start);
			if (paraEnd < 0) {
				paraEnd = textLength;
			}
			// breakText counts how many characters from start, measured forward, fit in
			// availableWidth.
			int charCount = textPaint.breakText(text, start, paraEnd, true, availableWidth, null);
			if (charCount <= 0 && paraEnd > start) {
				charCount = 1; // 宽度不足一个字符时每行至少放一个字符，避免死循环
			}
			Line line = new Line();
			line.text = text.substring(start, start + charCount);
			line.width = textPaint.measureText(line.text);
			lines.add(line);
			start += charCount;
			// Example: for "ab", a newline, then "cd" with room to spare, "ab" ends at paraEnd 2,
			// is flagged as a paragraph end, and start skips the newline to 3. An empty paragraph
			// adds an empty Line the same way, while a trailing newline adds none.
			if (start == paraEnd && paraEnd < textLength) {
				line.lastLine = true;
				start++;
			}
		}

		if (!lines.isEmpty()) {
			// The final line is flagged too, so it is drawn unstretched like each paragraph end.
			lines.get(lines.size()-1).lastLine = true;
		}
	}

	public final void drawJustifiedLine(Canvas canvas, String line, float lineWidth, float y, boolean isLastLine) {
		float startX = getPaddingLeft();
		// last line, single char or width >= 99% of available width is not justified
		if (!isLastLine && line.length() > 1 && lineWidth < (availableWidth * 0.99f)) {
			float spaceWidth = (availableWidth - lineWidth) / (line.length() - 1);
			for (int i = 0; i < line.length(); i++) {
				String ch = line.substring(i, i + 1);
				canvas.drawText(ch, startX, y, textPaint);
				startX += textPaint.measureText(ch) + spaceWidth;
			}
		} else {
			canvas.drawText(line, startX, y, textPaint);
		}
	}

	public final void loadAttributes(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.O0);
			// Entry 0 is first read as a resource id, so a color resource is remembered for
			// skinning while a literal color leaves the id at 0. Any exception falls back to
			// reading it as a plain color, with 0xFF333333 as the default.
			if (a.hasValue(0)) {
				try {
					textColorResId = a.getResourceId(0, 0);
					if (textColorResId != 0) {
						textColor = context.getResources().getColor(textColorResId, null);
					} else {
						textColor = a.getColor(0, 0xFF333333);
					}
				} catch (Exception e) {
					textColor = a.getColor(0, 0xFF333333);
				}
			}
			a.recycle();
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		// All visible text comes from the cached lines drawn below, with this color.
		textPaint.setColor(textColor);
		float startY = getPaddingTop();

		float draweContextHeight = lines.size() * getLineHeight();
		int textGravity = getGravity();
		// When the text is vertically centered and the lines are shorter than the inner height,
		// the block moves down by half the spare space.
		if ((textGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
			int minHeight = Math.max(getMinimumHeight(), getHeight());
			if (draweContextHeight < (minHeight - getPaddingTop() - getPaddingBottom())) {
				startY += (minHeight - draweContextHeight - getPaddingTop() - getPaddingBottom()) / 2f;
			}
		}
		// ascent is negative, so subtracting it puts the first baseline one ascent below the top.
		float y = startY - textPaint.ascent();
		for (Line line : lines) {
			drawJustifiedLine(canvas, line.text, line.width, y, line.lastLine);
			y += getLineHeight();
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// The spec size is taken as the width whatever the mode, and lines are wrapped to it less
		// the padding.
		availableWidth = width - getPaddingLeft() - getPaddingRight();
		splitLines();
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		// Each line counts as the font's ascent-to-descent span times the spacing multiplier plus
		// the extra spacing; the total then honors the minimum height and the parent's spec
		// through resolveSize.
		float lineHeight = (fm.descent - fm.ascent) * getLineSpacingMultiplier() + getLineSpacingExtra();
		int height = (int) ((lines.size() * lineHeight) + getPaddingTop() + getPaddingBottom());
		height = Math.max(height, getSuggestedMinimumHeight());
		height = resolveSize(height, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Set before splitLines so the lines wrap to the final width.
		availableWidth = w - getPaddingLeft() - getPaddingRight();
		super.onSizeChanged(w, h, oldw, oldh);
		splitLines();
	}

	@Override
	public void skinnableView() {
		// Resolving the resource again picks up whatever value it resolves to now; otherwise the
		// stored color is applied again.
		if (textColorResId != 0) {
			textColor = getResources().getColor(textColorResId, null);
			textPaint.setColor(textColor);
		} else {
			textPaint.setColor(textColor);
		}
		invalidate();
	}
}
