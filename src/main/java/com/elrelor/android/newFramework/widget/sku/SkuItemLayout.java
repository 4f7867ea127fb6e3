/*
 * Builds one titled group of a SKU picker: a bold title, a flow of tappable value chips, and a 1dp
 * divider, stacked vertically. bind fills the title and chips, and a chip click goes through
 * SkuItemClickListener and notifyItemClick to onItemClicked. onItemClicked builds a SkuAttribute
 * from the title (key) and the chip value, then asks the listener whether to adopt it; on true it
 * is stored in currAttribute and currentPosition. The styling methods find chips by attribute
 * value and repaint them with drawable and colour resources, without touching the views' enabled
 * or selected flags. resetAll paints every chip in the disabled style, so calling it before the
 * mark methods leaves only the chips they match in another style.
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

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.SkuAttribute;
import com.elrelor.android.newFramework.model.bean.SkuBean;
import com.elrelor.android.skinviews.SkinnableFlowLayout;
import com.elrelor.android.skinviews.SkinnableLinearLayout;
import com.elrelor.android.skinviews.SkinnableTextView;
import com.elrelor.android.skinviews.SkinnableView;

import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

public class SkuItemLayout extends SkinnableLinearLayout {
  public SkinnableTextView titleView;
  public SkinnableFlowLayout attributeFlow;

  /**
   * Last attribute the listener accepted, paired with the group position in currentPosition; stays
   * null and 0 until onItemClicked gets a true answer, and bind does not clear it.
   */
  public SkuAttribute currAttribute;
  public int currentPosition;

  /**
   * onItemClicked calls this directly, so it has to be set before any chip can be clicked.
   */
  public SkuItemSelectListener selectListener;

  public SkuItemLayout(Context context) {
    this(context, null);
  }

  public SkuItemLayout(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SkuItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  /**
   * The title text is also what onItemClicked uses as the key of each SkuAttribute, so this equals
   * the key of attributes from this group.
   */
  public String getAttributeName() {
    return titleView.getText().toString();
  }

  public SkuAttribute getCurrAttribute() {
    return currAttribute;
  }

  public int getCurrentPosition() {
    return currentPosition;
  }

  /**
   * Rebuilds the chips in list order. position is the caller's group index and every chip in this
   * group gets that same value, so a click reports which group was tapped while the chip is
   * identified by its attribute value. An empty list leaves the title with no chips.
   */
  public void bind(int position, String title, List<String> attributes) {
    titleView.setText(title);

    // Clears the chips from an earlier bind so that rebinding replaces them instead of appending a
    // second set.
    attributeFlow.removeAllViewsInLayout();
    Iterator<String> it = attributes.iterator();
    while (it.hasNext()) {
      // Inflated with no parent, so the params set just below supply its size: wrap-content width
      // and a fixed 36dp height.
      SkuItemView view =
          (SkuItemView)
              LayoutInflater.from(getContext()).inflate(R.layout.item_sku_text, null);
      view.setAttributeValue(it.next());
      view.setOnClickListener(new SkuItemClickListener(position, view));
      ViewGroup.LayoutParams params =
          new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils2.dpToPxInt(36));
      view.setLayoutParams(params);
      view.setSeparateNightColor(true);
      attributeFlow.addView(view);
    }
  }

  public void setOnSkuItemSelectListener(SkuItemSelectListener listener) {
    this.selectListener = listener;
  }

  /**
   * Every chip gets the enable drawable with the disable text colour, whatever its value or stock;
   * selection or stock set earlier is lost.
   */
  public void resetAll() {
    int count = attributeFlow.getChildCount();
    for (int i = 0; i < count; i++) {
      SkinnableTextView skinnableTextView = (SkuItemView) attributeFlow.getChildAt(i);
      skinnableTextView.setBackgroundDrawableByRes(R.drawable.shape_sku_enable);
      skinnableTextView.setTextColorByRes(R.color.color_sku_disable);
    }
  }

  /**
   * attributeValue must be non-null, since equals is called on it; every chip with an equal value
   * is restyled, duplicates included, and a value with no chip changes nothing.
   */
  public void markNormal(String attributeValue) {
    int count = attributeFlow.getChildCount();
    for (int i = 0; i < count; i++) {
      SkuItemView skuItemView = (SkuItemView) attributeFlow.getChildAt(i);
      if (attributeValue.equals(skuItemView.getAttributeValue())) {
        skuItemView.setBackgroundDrawableByRes(R.drawable.shape_sku_normal);
        skuItemView.setTextColorByRes(R.color.color_sku_normal);
      }
    }
  }

  /**
   * Matched chips get the normal style only when skuBean is non-null with stock above zero. For
   * stock 3 the chip looks normal; for stock 0, a negative stock or a null skuBean it gets the
   * disabled style.
   */
  public void updateStock(String attributeValue, SkuBean skuBean) {
    int count = attributeFlow.getChildCount();
    for (int i = 0; i < count; i++) {
      SkuItemView skuItemView = (SkuItemView) attributeFlow.getChildAt(i);
      if (attributeValue.equals(skuItemView.getAttributeValue())) {
        if (skuBean != null) {
          if (skuBean.getStock() > 0) {
            skuItemView.setBackgroundDrawableByRes(R.drawable.shape_sku_normal);
            skuItemView.setTextColorByRes(R.color.color_sku_normal);
          } else {
            skuItemView.setBackgroundDrawableByRes(R.drawable.shape_sku_enable);
            skuItemView.setTextColorByRes(R.color.color_sku_disable);
          }
        } else {
          skuItemView.setBackgroundDrawableByRes(R.drawable.shape_sku_enable);
          skuItemView.setTextColorByRes(R.color.color_sku_disable);
        }
      }
    }
  }

  /**
   * Unlike updateStock, a null skuBean counts as selectable here. Stock 2 or null bean gives the
   * select style; stock 0 gives the disabled style. attribute and its value must be non-null.
   */
  public void markSelectedWithStock(SkuAttribute attribute, SkuBean skuBean) {
    int count = attributeFlow.getChildCount();
    for (int i = 0; i < count; i++) {
      SkuItemView skuItemView = (SkuItemView) attributeFlow.getChildAt(i);
      if (attribute.getValue().equals(skuItemView.getAttributeValue())) {
        if (skuBean != null) {
          if (skuBean.getStock() > 0) {
            skuItemView.setBackgroundDrawableByRes(R.drawable.shape_sku_select);
            skuItemView.setTextColorByRes(R.color.color_sku_select);
          } else {
            skuItemView.setBackgroundDrawableByRes(R.drawable.shape_sku_enable);
            skuItemView.setTextColorByRes(R.color.color_sku_disable);
          }
        } else {
          skuItemView.setBackgroundDrawableByRes(R.drawable.shape_sku_select);
          skuItemView.setTextColorByRes(R.color.color_sku_select);
        }
      }
    }
  }

  /**
   * Paints matched chips with the select style with no stock check; chips already styled keep
   * their look if they do not match.
   */
  public void markSelected(SkuAttribute attribute) {
    int count = attributeFlow.getChildCount();
    for (int i = 0; i < count; i++) {
      SkuItemView skuItemView = (SkuItemView) attributeFlow.getChildAt(i);
      if (attribute.getValue().equals(skuItemView.getAttributeValue())) {
        skuItemView.setBackgroundDrawableByRes(R.drawable.shape_sku_select);
        skuItemView.setTextColorByRes(R.color.color_sku_select);
      }
    }
  }

  /**
   * Runs from the three-argument constructor, which the other two reach, so titleView and
   * attributeFlow exist before any other method is called. Children are added in order title,
   * flow, divider, which fixes their vertical order.
   */
  public final void initView(Context context) {
    setOrientation(VERTICAL);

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
    // Minimum height keeps a 25dp band even when bind was given an empty list.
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
   * The chip's selected flag is inverted to mean "this click selects it": an unselected chip
   * yields true, a selected one false. The chip's own flag is not changed here.
   */
  public final void onItemClicked(int position, SkuItemView view) {
    boolean isSelected = !view.isSelected();

    // A new SkuAttribute is built per click, so the listener can compare it with the stored
    // currAttribute without sharing the instance.
    SkuAttribute attribute = new SkuAttribute();
    attribute.setKey(titleView.getText().toString());
    attribute.setValue(view.getAttributeValue());

    // The listener decides whether the clicked attribute becomes the current one.
    if (this.selectListener.onItemSelect(
        position, isSelected, attribute, currAttribute, currentPosition)) {
      // Only a true answer replaces the stored pair; this method itself repaints no chip.
      currAttribute = attribute;
      currentPosition = position;
    }
  }

  /**
   * True when any chip's own selected flag is set; the resource-based styling methods above do not
   * set that flag, and an empty flow returns false.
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
   * Receives the clicked attribute and the previously stored one with its position; returning true
   * makes the clicked attribute current.
   */
  public interface SkuItemSelectListener {
    boolean onItemSelect(
        int position,
        boolean selected,
        SkuAttribute attribute,
        SkuAttribute currAttribute,
        int currPosition);
  }

  /**
   * Static bridge through which the inner click listener reaches onItemClicked on its enclosing
   * layout.
   */
  public static void notifyItemClick(SkuItemLayout view, int position, SkuItemView itemView) {
    view.onItemClicked(position, itemView);
  }

  /**
   * Holds the group position and chip captured at bind time; onClick ignores its View argument and
   * passes the stored chip.
   */
  public class SkuItemClickListener implements OnClickListener {
    public int position;
    public SkuItemView itemView;

    public SkuItemClickListener(int position, SkuItemView view) {
      this.position = position;
      itemView = view;
    }

    @Override
    public void onClick(View v) {
      notifyItemClick(SkuItemLayout.this, position, itemView);
    }
  }
}
