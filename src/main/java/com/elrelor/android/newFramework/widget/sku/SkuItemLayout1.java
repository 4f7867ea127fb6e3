/*
 * Builds one titled group of a SKU picker with the same title, chip flow and divider as
 * SkuItemLayout, but keeps chip state in the views' own enabled and selected flags instead of
 * repainting resources. bind fills the chips, and a click goes through SkuItemClickListener1 and
 * notifyItemClick to onItemClicked, which only notifies a listener that returns nothing. The
 * layout stores no current selection. resetAll clears both flags on every chip, and markNormal and
 * markSelected then turn them back on for matching values.
 */
package com.elrelor.android.newFramework.widget.sku;

import app.util.ScreenUtils2;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.SkuAttribute;
import com.elrelor.android.skinviews.SkinnableFlowLayout;
import com.elrelor.android.skinviews.SkinnableLinearLayout;
import com.elrelor.android.skinviews.SkinnableTextView;
import com.elrelor.android.skinviews.SkinnableView;

import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

public class SkuItemLayout1 extends SkinnableLinearLayout {
  public SkinnableTextView titleView;
  public SkinnableFlowLayout attributeFlow;

  /**
   * onItemClicked calls this directly, so it has to be set before any chip can be clicked.
   */
  public SkuSelectListener selectListener;

  public SkuItemLayout1(Context context) {
    this(context, null);
  }

  public SkuItemLayout1(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SkuItemLayout1(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  public String getAttributeName() {
    return titleView.getText().toString();
  }

  /**
   * Clears earlier chips, then adds one per string in order; every chip in the group carries the
   * same group position, and the attribute value tells the chips apart.
   */
  public void bind(int position, String title, List<String> attributes) {
    titleView.setText(title);

    attributeFlow.removeAllViewsInLayout();
    Iterator<String> it = attributes.iterator();
    while (it.hasNext()) {
      SkuItemView view =
          (SkuItemView)
              LayoutInflater.from(getContext()).inflate(R.layout.item_sku_text, null);
      view.setAttributeValue(it.next());
      view.setOnClickListener(new SkuItemClickListener1(position, view));
      ViewGroup.LayoutParams params =
          new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils2.dpToPxInt(36));
      view.setLayoutParams(params);
      attributeFlow.addView(view);
    }
  }

  public void setOnSkuItemSelectListener(SkuSelectListener listener) {
    this.selectListener = listener;
  }

  /**
   * Sets selected and enabled to false on every chip. Any look change comes from the chip's own
   * state-dependent resources, not from code here.
   */
  public void resetAll() {
    int count = attributeFlow.getChildCount();
    for (int i = 0; i < count; i++) {
      TextView textView = (SkuItemView) attributeFlow.getChildAt(i);
      textView.setSelected(false);
      textView.setEnabled(false);
    }
  }

  /**
   * Re-enables chips whose value equals attributeValue, which must be non-null; their selected
   * flag is left as it is.
   */
  public void markNormal(String attributeValue) {
    int count = attributeFlow.getChildCount();
    for (int i = 0; i < count; i++) {
      SkuItemView skuItemView = (SkuItemView) attributeFlow.getChildAt(i);
      if (attributeValue.equals(skuItemView.getAttributeValue())) {
        skuItemView.setEnabled(true);
      }
    }
  }

  /**
   * Sets both flags on matched chips, so after resetAll then markSelected of one value, that chip
   * is the only one enabled and selected.
   */
  public void markSelected(SkuAttribute attribute) {
    int count = attributeFlow.getChildCount();
    for (int i = 0; i < count; i++) {
      SkuItemView skuItemView = (SkuItemView) attributeFlow.getChildAt(i);
      if (attribute.getValue().equals(skuItemView.getAttributeValue())) {
        skuItemView.setEnabled(true);
        skuItemView.setSelected(true);
      }
    }
  }

  public final void initView(Context context) {
    setOrientation(LinearLayout.VERTICAL);

    titleView = (SkinnableTextView) LayoutInflater.from(getContext()).inflate(R.layout.item_sku_group_text, null);
    titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
    titleView.setIncludeFontPadding(false);
    titleView.getPaint().setFakeBoldText(true);
    LinearLayout.LayoutParams titleParams =
        new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    titleParams.leftMargin = ScreenUtils2.dpToPxInt(16);
    titleParams.topMargin = ScreenUtils2.dpToPxInt(24);
    titleView.setLayoutParams(titleParams);
    addView(titleView);

    attributeFlow = new SkinnableFlowLayout(context);
    attributeFlow.setMinimumHeight(ScreenUtils2.dpToPxInt(25));
    attributeFlow.setChildSpacing(ScreenUtils2.dpToPxInt(15));
    attributeFlow.setRowSpacing(ScreenUtils2.dpToPxInt(15));
    LinearLayout.LayoutParams flowParams =
        new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    flowParams.leftMargin = ScreenUtils2.dpToPxInt(15);
    flowParams.rightMargin = ScreenUtils2.dpToPxInt(15);
    flowParams.topMargin = ScreenUtils2.dpToPxInt(15);
    flowParams.bottomMargin = ScreenUtils2.dpToPxInt(10);
    attributeFlow.setLayoutParams(flowParams);
    addView(attributeFlow);

    View divider = (SkinnableView) LayoutInflater.from(getContext()).inflate(R.layout.item_sku_group_line, null);
    divider.setBackgroundResource(R.color.color_bg_EDEDED);
    LinearLayout.LayoutParams dividerParams =
        new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPxInt(1));
    dividerParams.leftMargin = ScreenUtils2.dpToPxInt(15);
    dividerParams.rightMargin = ScreenUtils2.dpToPxInt(15);
    dividerParams.topMargin = ScreenUtils2.dpToPxInt(5);
    divider.setLayoutParams(dividerParams);
    addView(divider);
  }

  /**
   * Inverts the chip's current selected flag to tell the listener whether this click selects it:
   * an unselected chip reports true. The chip's flags are not changed here.
   */
  public final void onItemClicked(int position, SkuItemView view) {
    boolean isSelected = !view.isSelected();

    SkuAttribute attribute = new SkuAttribute();
    attribute.setKey(titleView.getText().toString());
    attribute.setValue(view.getAttributeValue());

    this.selectListener.onItemSelect(position, isSelected, attribute);
  }

  /**
   * Because markSelected sets the selected flag, this returns true once any chip was marked and
   * not reset; an empty flow returns false.
   */
  @Override
  public boolean isSelected() {
    int count = attributeFlow.getChildCount();
    for (int i = 0; i < count; i++) {
      SkuItemView skuItemView = (SkuItemView) attributeFlow.getChildAt(i);
      if (skuItemView.isSelected()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Receives the group position, whether the click selects the chip, and a fresh attribute keyed
   * by the group title.
   */
  public interface SkuSelectListener {
    void onItemSelect(int position, boolean selected, SkuAttribute attribute);
  }

  public static void notifyItemClick(SkuItemLayout1 view, int position, SkuItemView itemView) {
    view.onItemClicked(position, itemView);
  }

  /**
   * Captures the group position and chip at bind time; onClick ignores its View argument and
   * passes the stored chip.
   */
  public class SkuItemClickListener1 implements OnClickListener {
    public int position;
    public SkuItemView itemView;

    public SkuItemClickListener1(int position, SkuItemView view) {
      this.position = position;
      itemView = view;
    }

    @Override
    public void onClick(View v) {
      notifyItemClick(SkuItemLayout1.this, position, itemView);
    }
  }
}
