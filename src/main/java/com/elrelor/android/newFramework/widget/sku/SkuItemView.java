/*
 * A single-line text chip that holds one attribute value. setupStyle fixes 14dp text, centring,
 * 10dp side padding, a 45dp minimum width and end ellipsis. setAttributeValue stores the value and
 * also shows it as the text.
 */
package com.elrelor.android.newFramework.widget.sku;

import app.util.ScreenUtils2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.Nullable;

import com.elrelor.android.skinviews.SkinnableTextView;

@SuppressLint("AppCompatCustomView")
public class SkuItemView extends SkinnableTextView {

  public String attributeValue;

  public SkuItemView(Context context) {
    this(context, null);
  }

  public SkuItemView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SkuItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setupStyle(context);
  }

  /**
   * Runs from the three-argument constructor, which the other two reach, so every chip gets this
   * style.
   */
  public final void setupStyle(Context context) {
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
    setSingleLine();
    setEllipsize(TextUtils.TruncateAt.END);
    setGravity(Gravity.CENTER);
    setPadding(
        ScreenUtils2.dpToPxInt(10), 0, ScreenUtils2.dpToPxInt(10), 0);
    setMinWidth(ScreenUtils2.dpToPxInt(45));
  }

  public void setAttributeValue(String value) {
    attributeValue = value;
    setText(value);
  }

  /**
   * Returns an empty string when no value was set, so the layouts' equals comparisons receive a
   * non-null string.
   */
  public String getAttributeValue() {
    if (attributeValue == null) {
      return "";
    }
    return attributeValue;
  }

  @Override
  public void skinnableView() {
    super.skinnableView();
  }
}
