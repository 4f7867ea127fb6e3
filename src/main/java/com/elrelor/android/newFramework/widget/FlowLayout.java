/*
 * Builds a two-level category picker from a list of ClassifiBean items. populateClassifies adds
 * one text view per first-level item and inserts a hidden Flexbox group container after each
 * screen-width row. Because children are added in that order, onMeasure breaks lines by width and
 * gives each visible container a full-width line of its own. onLayout then places the lines that
 * onMeasure stored. Selecting a first-level item through a tap, selectTag or selectClassId goes
 * through updateSelection, which restyles the items. It then either fills and shows the container
 * of that item's row through bindSubClasses, or hides every container and reports the item to the
 * ClassifySelectListener.
 */
package com.elrelor.android.newFramework.widget;

import app.util.ScreenUtils2;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.ClassifiBean;
import com.elrelor.android.skinviews.SkinnableFlexboxLayout;
import com.elrelor.android.skinviews.SkinnableTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Left and right inset comes from horizontalPadding rather than the view's own padding, which the
 * constructor zeroes; top and bottom padding still come from the view.
 */
public class FlowLayout extends RelativeLayout {
    public int horizontalSpacing;
    /**
     * Pixel gap between lines; onMeasure adds it once per line after the first, and onLayout adds
     * it after every line.
     */
    public int verticalSpacing;

    // 一级分类
    /* 字体大小*/
    public int textSize;
    /**
     * The resource id drives the skinnable text color on item views, while the plain color value
     * is only the fallback returned by the color helpers when the id is zero or missing.
     */
    public int itemTextColorRes;
    public int itemTextColor;
    public int itemSelectedTextColorRes;
    public int itemSelectedTextColor;
    public int itemBgRes;
    public int itemSelectedBgRes;
    public int itemMinWidth;
    /**
     * Horizontal space between first-level items, both when populateClassifies packs rows and when
     * onMeasure and FlowLine lay them out; it is added only if it still fits on the current line.
     */
    public int itemGap;
    public int itemPaddingH;
    public int itemPaddingV;
    /**
     * Inset in pixels applied on both sides: populateClassifies and onMeasure subtract it twice
     * from the width, and onLayout starts each row at this x offset.
     */
    public int horizontalPadding;
    public int groupPadding;

    // 二级分类
    public int secondTextSize;
    public int secondTextColorRes;
    public int secondTextColor;
    public int secondSelectedTextColorRes;
    public int secondSelectedTextColor;
    public int secondBgRes;
    public int secondSelectedBgRes;
    public int secondMarginLeft;
    public int secondMarginRight;
    public int secondMarginTop;
    public int secondMarginBottom;
    public int secondPaddingH;
    public int secondPaddingV;
    public int groupPaddingH;
    public int groupPaddingV;
    public int groupBgRes;

    /**
     * Rebuilt on every onMeasure and read by onLayout, so its contents are only meaningful after a
     * measure pass.
     */
    public List<FlowLine> lines = new ArrayList<FlowLine>();
    /**
     * Line that onMeasure is currently filling; it is appended to lines by startNewLine or after
     * the measure loop.
     */
    public FlowLine currentLine;
    /**
     * Running x position within currentLine during onMeasure, including the left horizontalPadding
     * and any gaps already added.
     */
    public int currentWidth = 0;
    public ClassifySelectListener listener;
    /**
     * Insertion-ordered map from classId to bean; item views carry the same classId as their tag
     * so clicks and selectTag can look the bean up here. A repeated classId replaces the earlier
     * bean, but both views stay and share the tag.
     */
    public LinkedHashMap<String, ClassifiBean> classBeanMap = new LinkedHashMap<>(); // 一级key是classId
    /**
     * Each entry holds a group container that is also a child of this layout; hideGroupLayouts
     * walks these values to hide them all.
     */
    public Map<String, SkinnableFlexboxLayout> groupLayoutMap = new HashMap<>();// key是classId，对应一个二级分类容器

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index into the styleable array, and each read supplies its own
        // default; the array must be recycled before the constructor returns.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.C0, defStyleAttr, 0);
        // 水平间距
        horizontalSpacing = ta.getDimensionPixelSize(0, dp2px(22));
        // 垂直间距
        verticalSpacing = ta.getDimensionPixelSize(26, dp2px(15));
        // 文字大小
        textSize = ta.getDimensionPixelSize(5, sp2px(15));
        // 文字颜色
        itemTextColorRes = ta.getResourceId(4, R.color.color_txt_28354A);
        // The same attribute is read twice: getResourceId yields an id only when the attribute is
        // a reference, and getColor yields the resolved color value, with black as the default.
        itemTextColor = ta.getColor(4, Color.BLACK);
        // 文字选中后的颜色
        itemSelectedTextColorRes = ta.getResourceId(3, R.color.color_txt_2E4E6F);
        itemSelectedTextColor = ta.getColor(3, Color.BLACK);
        // 背景色
        itemBgRes = ta.getResourceId(1, R.color.translucent_bg);
        // 选中后的背景
        itemSelectedBgRes = ta.getResourceId(2, R.color.color_bg_E8ECF2);

        // item的最小宽度
        itemMinWidth = ta.getDimensionPixelSize(8, 0);
        // 两个字段之间的距离
        itemGap = ta.getDimensionPixelSize(11, dp2px(22));
        // item内文字横向padding值
        itemPaddingH = ta.getDimensionPixelSize(9, dp2px(10));
        itemPaddingV = ta.getDimensionPixelSize(10, dp2px(4));


        // FlowLayout整体横向padding值
        horizontalPadding = ta.getDimensionPixelSize(6, dp2px(25));
        groupPadding = ta.getDimensionPixelSize(7, 0);

        // 二级分类
        // 文字大小
        secondTextSize = ta.getDimensionPixelSize(18, sp2px(14));
        secondTextColorRes = ta.getResourceId(17, R.color.color_txt_A1A8AD);
        secondTextColor = ta.getColor(17, Color.BLACK);
        secondSelectedTextColorRes = ta.getResourceId(16, R.color.color_txt_C6B178);
        secondSelectedTextColor = ta.getColor(16, Color.BLACK);
        // 背景色
        secondBgRes = ta.getResourceId(12, R.color.translucent_bg);
        // 选中后的背景
        secondSelectedBgRes = ta.getResourceId(22, R.color.translucent_bg);

        secondMarginLeft = ta.getDimensionPixelSize(14, 0);
        secondMarginRight = ta.getDimensionPixelSize(15, dp2px(32));
        secondMarginTop = ta.getDimensionPixelSize(19, dp2px(7));
        secondMarginBottom = ta.getDimensionPixelSize(13, dp2px(7));

        // item内文字横向padding值
        secondPaddingH = ta.getDimensionPixelSize(20, 0);
        secondPaddingV = ta.getDimensionPixelSize(21, 0);

        groupPaddingH = ta.getDimensionPixelSize(24, 0);
        groupPaddingV = ta.getDimensionPixelSize(25, 0);
        groupBgRes = ta.getResourceId(23, R.color.color_bg_F5F6F8);

        // Returns the TypedArray to the framework, so no attribute may be read after this call.
        ta.recycle();
        // 调整内边距
        setPadding(0, getPaddingTop(), 0, getPaddingBottom());
    }

    /**
     * Receives the first-level bean when it has no sub-classes, or the tapped sub-class bean when
     * it does.
     */
    public interface ClassifySelectListener {
        void onClassifySelected(ClassifiBean classifyBean);
    }

    /**
     * The tag is the classId string set in populateClassifies; passing an empty subClassId makes
     * bindSubClasses select the first sub-class by default.
     */
    private void onItemClick(View view) {
        Object tag = view.getTag();
        selectTag(tag, "", true);
    }

    /**
     * If the id is zero or cannot be found, this falls back to the bg_default_frame drawable; a
     * lookup failure is also printed to the log.
     */
    private Drawable getItemBgByRes() {
        Drawable drawable = null;
        if (itemBgRes != 0) {
            try {
                drawable = getResources().getDrawable(itemBgRes);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                drawable = getResources().getDrawable(R.drawable.bg_default_frame);
            }
        } else {
            drawable = getResources().getDrawable(R.drawable.bg_default_frame);
        }
        return drawable;
    }

    private Drawable getItemSelectedBgByRes() {
        Drawable drawable = null;
        if (itemSelectedBgRes != 0) {
            try {
                drawable = getResources().getDrawable(itemSelectedBgRes);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                drawable = getResources().getDrawable(R.drawable.bg_default_frame);
            }
        } else {
            drawable = getResources().getDrawable(R.drawable.bg_default_frame);
        }
        return drawable;
    }

    /**
     * Starts from the color read in the constructor and replaces it with the resource color only
     * when the id is non-zero and resolves; on NotFoundException it keeps the constructor value.
     */
    private int getItemSelectedTextColorByRes() {
        int color = itemSelectedTextColor;
        if (itemSelectedTextColorRes != 0) {
            try {
                color = getResources().getColor(itemSelectedTextColorRes);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                color = itemSelectedTextColor;
            }
        }
        return color;
    }

    private int getItemTextColorByRes() {
        int color = itemTextColor;
        if (itemTextColorRes != 0) {
            try {
                color = getResources().getColor(itemTextColorRes);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                color = itemTextColor;
            }
        }
        return color;
    }

    /**
     * Same lookup and fallback pattern as getItemBgByRes, but for the unselected sub-class
     * background.
     */
    private Drawable getSecondBgByRes() {
        Drawable drawable = null;
        if (secondBgRes != 0) {
            try {
                drawable = getResources().getDrawable(secondBgRes);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                drawable = getResources().getDrawable(R.drawable.bg_default_frame);
            }
        } else {
            drawable = getResources().getDrawable(R.drawable.bg_default_frame);
        }
        return drawable;
    }

    /**
     * Resolves secondSelectedTextColorRes, keeping secondSelectedTextColor when the id is zero or
     * missing.
     */
    private int getSecondItemSelectedTextColorByRes() {
        int color = secondSelectedTextColor;
        if (secondSelectedTextColorRes != 0) {
            try {
                color = getResources().getColor(secondSelectedTextColorRes);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                color = secondSelectedTextColor;
            }
        }
        return color;
    }

    /**
     * Resolves secondTextColorRes, keeping secondTextColor when the id is zero or missing.
     */
    private int getSecondItemTextColorByRes() {
        int color = secondTextColor;
        if (secondTextColorRes != 0) {
            try {
                color = getResources().getColor(secondTextColorRes);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                color = secondTextColor;
            }
        }
        return color;
    }

    /**
     * Resolves the selected sub-class background, falling back to bg_default_frame in the same way
     * as the other drawable helpers.
     */
    private Drawable getSecondSelectedBgByRes() {
        Drawable drawable = null;
        if (secondSelectedBgRes != 0) {
            try {
                drawable = getResources().getDrawable(secondSelectedBgRes);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                drawable = getResources().getDrawable(R.drawable.bg_default_frame);
            }
        } else {
            drawable = getResources().getDrawable(R.drawable.bg_default_frame);
        }
        return drawable;
    }

    /**
     * Sub-class views carry the whole bean as their tag, unlike first-level views, which carry the
     * classId string; any other tag makes the tap do nothing.
     */
    private void onSecondItemClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof ClassifiBean) {
            ClassifiBean currClassifiBean = (ClassifiBean) tag;

            ViewParent tempParent = view.getParent();
            // The siblings to restyle are found through the parent container, so a view that has
            // been detached or placed elsewhere is ignored.
            if (!(tempParent instanceof SkinnableFlexboxLayout)) {
                return;
            }
            SkinnableFlexboxLayout tempFlexboxLayout = (SkinnableFlexboxLayout) tempParent;
            int secondChildNum = tempFlexboxLayout.getChildCount();
            if (secondChildNum <= 0) {
                return;
            }
            // 将背景、字颜色全部设置成没有选中状态，然后再将点击的设置成选中状态
            for (int m = 0; m < secondChildNum; m++) {
                View secondTagView = tempFlexboxLayout.getChildAt(m);
                if (secondTagView instanceof SkinnableTextView) {
                    SkinnableTextView tempSkinTag = (SkinnableTextView) secondTagView;
                    Object tempObject = tempSkinTag.getTag();
                    if (tempObject instanceof ClassifiBean) {
                        ClassifiBean tempBean = (ClassifiBean) tempObject;
                        // Only the text color changes here, not the background. A sibling is
                        // selected only when its classId is non-empty and equal to the tapped one,
                        // so beans sharing a classId are highlighted together.
                        if (!TextUtils.isEmpty(currClassifiBean.getClassId()) && TextUtils.equals(currClassifiBean.getClassId(), tempBean.getClassId())) {
                            tempSkinTag.setTextColorByRes(secondSelectedTextColorRes);
                        } else {
                            tempSkinTag.setTextColorByRes(secondTextColorRes);
                        }
                    }
                }
            }

            // Fires on every sub-class tap, including the programmatic performClick from
            // bindSubClasses, whatever allowCLick was in the selection that triggered it.
            if (listener != null) {
                listener.onClassifySelected(currClassifiBean);
            }
        }
    }

    /**
     * Does not remove existing children, so a second call appends a further set of views;
     * setClassifies clears the children first.
     */
    public void populateClassifies(List<ClassifiBean> classifiBeans, ClassifySelectListener listener) {
        // A null or empty list clears only the listener, and the maps keep their previous entries.
        if (classifiBeans == null || classifiBeans.isEmpty()) {
            this.listener = null;
            return;
        }

        List<View> viewList = new ArrayList<>();

        // 遍历判断的
        // 1、一级分类的排列顺序应该按照FlowLayout的宽度来排列，如果超出了FlowLayout的宽度，则应换行
        // 2、判断并设置classBeanMap中一级分类item的组id（对应FlowLayout中二级FlexboxLayout的id）
        int screenWidth = ScreenUtils2.getScreenWidth(AppContext.getAppContext());
        // Starts at the left inset, so a row is filled while x stays within localWidth. For
        // example, with a 1080 px screen and a 75 px padding, items start at x 75 and must end at
        // or before 930.
        int occupiedWidth = horizontalPadding; // 已占用的localWidth
        // Rows are computed against the full screen width rather than this view's measured width,
        // since the layout has not been measured yet at this point.
        int localWidth = screenWidth - (horizontalPadding * 2); // FlowLayout实际的一个Width

        this.listener = listener;
        // Both maps are rebuilt from the new list; views left from an earlier call are not touched
        // here.
        classBeanMap.clear();
        groupLayoutMap.clear(); // 分组容器的清空，现在还不固定只清空所有其他的容器

        for (int m = 0; m < classifiBeans.size(); m++) {
            ClassifiBean tempClassifiBean = classifiBeans.get(m);

            // Beans without a classId get no view, because the classId is the only link between a
            // view and its bean.
            if (tempClassifiBean == null || TextUtils.isEmpty(tempClassifiBean.getClassId())) {
                continue;
            }
            // 创建TextView
            SkinnableTextView childTextView = new SkinnableTextView(getContext());

            childTextView.setText(tempClassifiBean.getName());
            childTextView.setSingleLine();
            // The size is already in pixels from the constructor, so COMPLEX_UNIT_PX stops it from
            // being scaled again.
            childTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            childTextView.setTextColorByRes(itemTextColorRes); // 设置字颜色
            childTextView.setGravity(Gravity.CENTER);
            childTextView.setPadding(itemPaddingH, itemPaddingV, itemPaddingH, itemPaddingV);
            childTextView.setClickable(true);
            childTextView.setBackgroundResource(itemBgRes);

            // 放入到map中
            String key = tempClassifiBean.getClassId();
            // The tag set next is the same key, which lets onItemClick and selectTag find this
            // bean.
            classBeanMap.put(key, tempClassifiBean);
            // 设置这个child的tag为classId，点击的时候可以去map中取数据
            childTextView.setTag(key);
            viewList.add(childTextView);
            // Without a listener the items are not clickable into selection, though selectClassId
            // can still select them.
            if (this.listener != null) {
                childTextView.setOnClickListener(v -> onItemClick(v));
            }
        }

        /*****************************************************
         * 先计算每个一级分类的所占用宽度，比较该分类所占用的宽度是否小于FlowLayout的宽度
         * 如果小于，则放在当前这一行，否则转换到下一行
         *
         * onMeasure时候的处理
         * 将子FlexboxLayout的宽度设置成FlowLayout的宽度，其余的不变
         */
        int totalChildView = viewList.size();
        // Numbers the rows of first-level items; each item's groupTag equals its row number, and
        // the container placed after that row gets the same number as its tag.
        int groupIndex = 1;// 组别从1开始的，也是为了二级分类填充的，
        for (int j = 0; j < totalChildView; j++) {
            SkinnableTextView tempClassChildView = (SkinnableTextView) viewList.get(j);
            String tempTagKey = (String) tempClassChildView.getTag(); // 这里的key主要是为了在classBeanMap中取到classbean实体
            if (TextUtils.isEmpty(tempTagKey)) {
                continue;
            }
            ClassifiBean tempClassChildBean = classBeanMap.get(tempTagKey); // 这里获取classChildBean主要是为了设置这个分类的二级分类组别id
            if (tempClassChildBean == null) {
                continue;
            }

            // Width is predicted from the text and the paint plus the horizontal padding, before
            // any measure pass, to decide the row break here.
            float tempItemTextWidth = Layout.getDesiredWidth(tempClassChildView.getText(), tempClassChildView.getPaint());
            int tempItemWidth = (int) tempItemTextWidth + tempClassChildView.getPaddingStart() + tempClassChildView.getPaddingEnd();

            // Width 300 px, gap 66 px, start 75: the first item reaches 375 and then 441, the
            // second reaches 741 and then 807, and the third reaches 1107, which is over 930 and
            // so breaks the row.
            occupiedWidth += tempItemWidth;
            // The break inserts the container for the row just ended before this item. This keeps
            // child order as row items, then their container, then the next row. If the very first
            // item already overflows, an empty group 1 container ends up ahead of it.
            if (occupiedWidth > localWidth) {
                // 这一行已经放不下了
                // 添加换行
                //1、先为前一组二级分类设置分组id，添加二级分类容器()
                SkinnableFlexboxLayout preSecondFlexboxLayout = new SkinnableFlexboxLayout(getContext());
                preSecondFlexboxLayout.setPadding(groupPaddingH, groupPaddingV, groupPaddingH, groupPaddingV);
                preSecondFlexboxLayout.setBackgroundResource(groupBgRes);
                preSecondFlexboxLayout.setVisibility(View.GONE);
                // Tagged with the number of the row that ends here, which is the value groupIndex
                // has before the increment below.
                preSecondFlexboxLayout.setTag(String.valueOf(groupIndex)); // 将二级分类容器的tag设置为对应的组号
                // Flexbox样式：横向排列、自动换行
                preSecondFlexboxLayout.setFlexDirection(0);
                preSecondFlexboxLayout.setFlexWrap(1);
                ViewGroup.LayoutParams flp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                addView(preSecondFlexboxLayout, flp);
                // Keyed by the classId of the item that opens the next row, not by an item of the
                // row this container serves.
                groupLayoutMap.put(tempTagKey, preSecondFlexboxLayout);// 放到map中
                groupIndex++;
                // The new row starts at the left inset plus this item, so in the example above the
                // third item leaves x at 375 and then 441.
                occupiedWidth = horizontalPadding + tempItemWidth;
                // 设置选中分类的groupTag,主要是为了将二级分类容器放在对应的分类组下面
                tempClassChildBean.setGroupTag(String.valueOf(groupIndex));
                // 放到这一组二级分类中
                addView(tempClassChildView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The gap is added only while it still fits, so an item that nearly fills the row
                // adds no trailing gap.
                if (occupiedWidth + itemGap <= localWidth) {
                    occupiedWidth += itemGap;
                }

                // The last item needs a container after it too, otherwise its row would have
                // nowhere to show sub-classes.
                if (j == totalChildView - 1) {// 最后一个一级分类
                    // 2、为新的一行添加二级分类容器
                    SkinnableFlexboxLayout bottomFl_1 = new SkinnableFlexboxLayout(getContext());
                    bottomFl_1.setPadding(groupPaddingH, groupPaddingV, groupPaddingH, groupPaddingV);
                    bottomFl_1.setBackgroundResource(groupBgRes);
                    bottomFl_1.setVisibility(View.GONE);
                    bottomFl_1.setTag(String.valueOf(groupIndex)); // 将二级分类容器的tag设置为对应的组号
                    // Flexbox样式：横向排列、自动换行
                    bottomFl_1.setFlexDirection(0);
                    bottomFl_1.setFlexWrap(1);
                    ViewGroup.LayoutParams flp_2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    addView(bottomFl_1, flp_2);
                    groupLayoutMap.put(tempTagKey, bottomFl_1);// 放到map中
                }
            } else {
                // 这一行还放得下
                tempClassChildBean.setGroupTag(String.valueOf(groupIndex));

                // Same row: the item joins the current group and keeps the current groupIndex as
                // its groupTag.
                addView(tempClassChildView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                if (occupiedWidth + itemGap <= localWidth) {
                    occupiedWidth += itemGap;
                }

                // Closes the final row with its container, tagged with the current row number.
                if (j == totalChildView - 1) {// 最后一个一级分类
                    // 为新的一行添加二级分类容器
                    SkinnableFlexboxLayout bottomFl_1 = new SkinnableFlexboxLayout(getContext());
                    bottomFl_1.setPadding(groupPaddingH, groupPaddingV, groupPaddingH, groupPaddingV);
                    bottomFl_1.setBackgroundResource(groupBgRes);
                    bottomFl_1.setVisibility(View.GONE);
                    bottomFl_1.setTag(String.valueOf(groupIndex)); // 将二级分类容器的tag设置为对应的组号
                    // Flexbox样式：横向排列、自动换行
                    bottomFl_1.setFlexDirection(0);
                    bottomFl_1.setFlexWrap(1);
                    ViewGroup.LayoutParams flp_2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    addView(bottomFl_1, flp_2);
                    groupLayoutMap.put(tempTagKey, bottomFl_1);// 放到map中
                }
            }

        }

    }

    /**
     * Does nothing until views exist and the tag is a known classId string; otherwise it passes
     * the bean's row number and sub-classes to updateSelection.
     */
    public final void selectTag(Object tag, String subClassId, boolean allowCLick) {
        int childCount = getChildCount();
        if (childCount <= 0) {
            return;
        }

        if (!(tag instanceof String)) {
            return;
        }
        if (classBeanMap == null || classBeanMap.isEmpty()) {
            return;
        }

        // The lookup by tag returns null for an unknown classId, which ends the selection
        // silently.
        ClassifiBean tempClassifiBean = classBeanMap.get(tag);
        if (tempClassifiBean == null) {
            return;
        }

        String tempGroupTag = tempClassifiBean.getGroupTag();
        List<ClassifiBean> tempSubClass = tempClassifiBean.getSubClasses();
        String classId = (String) tag;

        // childCount is taken before binding, which is enough because bindSubClasses adds views to
        // a container, not to this layout.
        updateSelection(childCount, classId, subClassId, tempClassifiBean, tempGroupTag, tempSubClass, allowCLick);
    }

    /**
     * The result is truncated toward zero by the cast; for example, 22 dp at density 3.0 gives 66
     * px, and 7 dp at density 1.5 gives 10 px, not 10.5.
     */
    public final int dp2px(float value) {
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
        return dp;
    }

    public final int sp2px(float value) {
        int sp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
        return sp;
    }

    /**
     * Static accessor for itemGap on the given instance.
     */
    public static int getItemGap(FlowLayout layout) {
        return layout.itemGap;
    }

    /**
     * The argument is in dp and is stored in pixels.
     */
    public void setHorizontalSpacing(int value) {
        horizontalSpacing = dp2px(value);
    }

    public void setVerticalSpacing(int value) {
        verticalSpacing = dp2px(value);
    }

    /**
     * Pushes the current line, if any, even when it holds no views; such an empty line adds no
     * height but still counts toward the line spacing in onMeasure.
     */
    public final void startNewLine() {
        if (currentLine != null) {
            lines.add(currentLine);
        }
        currentLine = new FlowLine();
        currentWidth = 0;
    }

    /**
     * Unlike startNewLine, this discards all stored lines, and the fresh currentLine is not yet
     * part of lines.
     */
    public final void resetLines() {
        lines.clear();
        currentLine = new FlowLine();
        currentWidth = 0;
    }

    // 一行中的View，以及这行的最大高度
    public class FlowLine {
        /**
         * Tallest measured child in this line, so children must be measured before addView2 is
         * called.
         */
        public int maxHeight;
        public List<View> views = new ArrayList<View>();

        /**
         * Reads the measured height, so onMeasure calls this only after child.measure.
         */
        public void addView2(View view) {
            views.add(view);
            if (maxHeight < view.getMeasuredHeight()) {
                maxHeight = view.getMeasuredHeight();
            }
        }

        // onLayout函数时viewgroup排列子view的方法
        public void layoutViews(int l, int t) {
            // The line lays out its children in this layout's coordinate space, since FlowLine is
            // an inner class and these calls read the outer view.
            int selfWidth = getMeasuredWidth();
            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            int childCount = views.size();

            View tempChildView = null;
            boolean firstChildIsFlexboxLayout = false;
            // A line holding just one group container is treated as a sub-class row; any other
            // line is a row of first-level items.
            if (childCount == 1) { // 为二级分类的流式布局
                tempChildView = views.get(0);
                if (tempChildView instanceof SkinnableFlexboxLayout) {
                    firstChildIsFlexboxLayout = true;
                }
            }
            if (firstChildIsFlexboxLayout) {
                // SkinnableFlexboxLayout占满整个宽度
                for (int j = 0; j < childCount; j++) {
                    View childView = views.get(j);
                    if (childView != null) {
                        // The container spans the full measured width starting from x 0, ignoring
                        // the left inset passed in, so its own padding controls how its content is
                        // inset.
                        childView.layout(0, t, getMeasuredWidth(), t + childView.getMeasuredHeight());
                    }
                }
            } else {
                for (int i = 0; i < childCount; i++) {
                    View childView = views.get(i);
                    if (childView != null) {
                        // Items start at the inset x and each one moves the cursor by its width
                        // plus itemGap; for example, from 75 with widths 300 and 200 and gap 66
                        // they occupy 75 to 375 and 441 to 641.
                        childView.layout(l, t, l + childView.getMeasuredWidth(), t + childView.getMeasuredHeight());
                        l += childView.getMeasuredWidth() + itemGap; // 调整子view之间的距离
                    }
                }
            }

        }

        public int getViewCount() {
            return views.size();
        }

        public int getHeight() {
            return maxHeight;
        }
    }

    /**
     * Groups the children into FlowLine rows by measured width, forces each visible container onto
     * its own line, and reports a height equal to the line heights plus spacing and vertical
     * padding.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The RelativeLayout pass runs first, and each child is then measured again below with the
        // specs this layout needs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Width left for first-level items once horizontalPadding is taken from both sides;
        // currentWidth is compared against it while still including the left inset.
        int selfPreWidth = MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding * 2;
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        // 算自己需要的高度

        int selfHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingBottom() - getPaddingTop();
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int cCount = getChildCount();

        int cHeight = 0;
        int cWidth = 0;

        resetLines();
        currentWidth = horizontalPadding;
        for (int i = 0; i < cCount; i++) {
            View childView = getChildAt(i);
            if (childView == null || childView.getVisibility() == View.GONE) {
                continue;
            }
            boolean isFlexboxLayout = false;
            if (childView instanceof SkinnableFlexboxLayout) {
                isFlexboxLayout = true;
            }

            // Containers get the full width in the parent's mode, while items get an upper bound
            // of the inset width; EXACTLY is relaxed to AT_MOST so items can wrap their text.
            int childWidthMeasureSpec = isFlexboxLayout ? MeasureSpec.makeMeasureSpec(selfWidth, modeWidth) :
                    MeasureSpec.makeMeasureSpec(selfPreWidth, (modeWidth == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : modeWidth)); // 子view可变大的最大尺寸
            // The height limit is the available height minus the vertical padding, relaxed from
            // EXACTLY to AT_MOST so that each child picks its own height.
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(selfHeight, (modeHeight == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : modeHeight)); // 子view可变大的最大尺寸
            childView.measure(childWidthMeasureSpec, childHeightMeasureSpec);

            // resetLines above already created a line, so this only matters if currentLine is set
            // to null elsewhere.
            if (currentLine == null) {
                currentLine = new FlowLine();
                currentWidth = horizontalPadding; // 加上左边的padding值
            }
            int childMeasureWidth = childView.getMeasuredWidth();

            if (!isFlexboxLayout) {
                // With the limit at 930 and x at 807, a 300 px item gives 1107 and moves to a new
                // line; there x becomes 75 + 300, and 441 once the gap is added.
                if (currentWidth + childMeasureWidth > selfPreWidth) { // 超过一行的宽度，换到下一行
                    startNewLine();
                    cWidth = horizontalPadding + childMeasureWidth;
                    currentLine.addView2(childView);
                    currentWidth = cWidth;
                    // item之间的间隔
                    int tempCurrWidth = itemGap + currentWidth;
                    // On a new line the gap is added only if the result is strictly below the
                    // limit, whereas the same-line case below also allows equality.
                    if (tempCurrWidth < selfPreWidth) {
                        currentWidth = tempCurrWidth;
                    }
                } else {
                    currentWidth += childMeasureWidth;
                    currentLine.addView2(childView);
                    // item之间的间隔
                    int tempCurrWidth = itemGap + currentWidth;
                    if (tempCurrWidth <= selfPreWidth) {
                        currentWidth = tempCurrWidth;
                    }
                }
            } else {
                // 强制换行
                startNewLine();
                // The line is started before and after the container, so it always sits alone and
                // the next item begins a fresh row at the left inset.
                currentLine.addView2(childView);
                currentWidth = selfWidth;
                // When a container is the last child, this leaves an empty currentLine, which the
                // check after the loop appends and which adds one extra verticalSpacing to the
                // height.
                startNewLine();
                currentWidth = horizontalPadding; // 加上左边的padding值
            }
        }

        // The last line is usually still open; the contains check avoids adding it twice when
        // startNewLine has already pushed it.
        if (currentLine != null && !lines.contains(currentLine)) {
            lines.add(currentLine);
        }

        for (int i = 0; i < lines.size(); i++) {
            cHeight += lines.get(i).getHeight();
        }
        // With lines of 40 and 120 px, spacing 45 and no vertical padding, the height is 40 + 120
        // + 45 = 205; with no lines at all this term is negative.
        cHeight += verticalSpacing * (lines.size() - 1);
        cHeight += getPaddingBottom() + getPaddingTop();

        // The width is always the spec size; the height honours the parent's constraint through
        // resolveSize.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(cHeight, heightMeasureSpec));
    }

    /**
     * Positions children using the lines built by the last onMeasure, so the measure and layout
     * passes must stay in step.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The RelativeLayout placement is overridden straight after by the per-line layout calls
        // below.
        super.onLayout(changed, l, t, r, b);
        // Each row starts at the inset x; ft begins below the top padding and steps down by each
        // line's height plus verticalSpacing.
        int fl = horizontalPadding;
        int ft = getPaddingTop();
        for (int i = 0; i < lines.size(); i++) {
            FlowLine flowLine = lines.get(i);
            flowLine.layoutViews(fl, ft);
            ft += (flowLine.getHeight() + verticalSpacing); // 为了适应一行中最大view的高度，一行加一行
        }
    }

    /**
     * Clearing the children first keeps populateClassifies from appending a second set of views.
     */
    public void setClassifies(List<ClassifiBean> list, ClassifySelectListener listener) {
        removeAllViews();
        populateClassifies(list, listener);
    }

    /**
     * Restyles every first-level item: the one whose tag equals classId becomes selected and the
     * rest are reset. The branch depends on whether the bean has sub-classes: only the container
     * whose tag matches the row number is shown, or all containers are hidden and the listener is
     * called.
     */
    public final void updateSelection(int childCount,
                                 String classId, String
                                         subClassId, ClassifiBean
                                         tempClassifiBean,
                                 String tempGroupTag, List<ClassifiBean> tempSubClass, boolean allowCLick) {
        // With sub-classes the listener is not called for the first-level bean; the default
        // sub-class click inside bindSubClasses calls it with a sub-class bean instead.
        if (tempSubClass != null && !tempSubClass.isEmpty()) {
            // 有二级分类
            for (int i = 0; i < childCount; i++) {
                View childView = getChildAt(i);
                Object tempChildTag = childView.getTag(); // String类型，visibility为gone

                if (childView instanceof SkinnableTextView) {
                    // 这里要做的事情是：一级分类的颜色，背景色更新
                    if ((tempChildTag instanceof String)) {
                        String tempChildTagStr = (String) tempChildTag;
                        // An empty tag never counts as selected, even when classId is also empty.
                        if (TextUtils.equals(classId, tempChildTagStr) && !TextUtils.isEmpty(tempChildTagStr)) {
                            // 选中状态
                            ((SkinnableTextView) childView).setTextColorByRes(itemSelectedTextColorRes);
                            childView.setBackgroundResource(itemSelectedBgRes);
                        } else {
                            ((SkinnableTextView) childView).setTextColorByRes(itemTextColorRes);
                            childView.setBackgroundResource(itemBgRes);
                        }
                    }
                } else if (childView instanceof SkinnableFlexboxLayout) {
                    SkinnableFlexboxLayout tempFlexboxLayout = (SkinnableFlexboxLayout) childView;
                    Object tempLayoutTag = tempFlexboxLayout.getTag();
                    // Containers built by populateClassifies always carry a string tag; any other
                    // container is simply hidden and emptied.
                    if (!(tempLayoutTag instanceof String)) {
                        childView.setVisibility(View.GONE);
                        tempFlexboxLayout.removeAllViews();
                        continue;
                    }

                    String tempLayoutTagStr = (String) tempLayoutTag;
                    if (!TextUtils.isEmpty(tempLayoutTagStr) && TextUtils.equals(tempGroupTag, tempLayoutTagStr)) {
                        // 找到所属的二级分类容器
                        bindSubClasses(tempSubClass, tempFlexboxLayout, tempFlexboxLayout, subClassId, allowCLick);
                        // Made visible after binding, so the next measure pass gives this
                        // container its own line under its row; every other container stays GONE
                        // and takes no space.
                        childView.setVisibility(View.VISIBLE);
                    } else {
                        // 不属于这一组，先置为不可用，再看能不能复用的问题
                        childView.setVisibility(View.GONE);
                        tempFlexboxLayout.removeAllViews();
                    }
                }
            }
        } else {
            // 没有二级分类,点击的是普通一级分类
            for (int i = 0; i < childCount; i++) {
                // Same item restyling as the branch above, but here every container is hidden and
                // emptied, because the bean has nothing to show.
                View childView = getChildAt(i);
                Object tempChildTag = childView.getTag(); // String类型，visibility为gone

                if (childView instanceof SkinnableTextView) {
                    // 这里要做的事情是：一级分类的颜色，背景色更新
                    if ((tempChildTag instanceof String)) {
                        String tempChildTagStr = (String) tempChildTag;
                        if (TextUtils.equals(classId, tempChildTagStr) && !TextUtils.isEmpty(tempChildTagStr)) {
                            // 选中状态
                            ((SkinnableTextView) childView).setTextColorByRes(itemSelectedTextColorRes);
                            childView.setBackgroundResource(itemSelectedBgRes);
                        } else {
                            ((SkinnableTextView) childView).setTextColorByRes(itemTextColorRes);
                            childView.setBackgroundResource(itemBgRes);
                        }
                    }
                } else if (childView instanceof SkinnableFlexboxLayout) {
                    SkinnableFlexboxLayout tempChildView = (SkinnableFlexboxLayout) childView;
                    childView.setVisibility(View.GONE);
                    tempChildView.removeAllViews();
                }
            }

            // 隐藏所有二级分类容器
            hideGroupLayouts();

            // 这个分类没有二级分类,回调
            if (listener != null && allowCLick) {
                // The callback runs only when allowCLick is true, so selectClassId can restyle the
                // items without reporting the selection.
                listener.onClassifySelected(tempClassifiBean);
            }
        }
    }

    /**
     * 绑定二级分类
     * whichTagView表示承载二级分类视图的容器
     */
    public final void bindSubClasses(List<ClassifiBean> subClasses,
                                SkinnableFlexboxLayout flexboxLayout,
                                SkinnableFlexboxLayout
                                        whichTagView,
                                String subClassId, boolean allowDefaultSelect) {
        // Rebuilds the sub-class views in whichTagView and then performs a click on one of them.
        // That is the view whose classId equals subClassId when allowDefaultSelect is true, or
        // otherwise the first view. The click goes through onSecondItemClick, which highlights it
        // and calls the listener.
        if (flexboxLayout == null) {
            return;
        }
        // 清空原有二级分类
        flexboxLayout.removeAllViews();
        // With no sub-classes the container is left empty and nothing is clicked.
        if (subClasses == null || subClasses.isEmpty()) {
            return;
        }
        // -1 means no requested sub-class was found, which leads to the fallback of index 0 below.
        int selectedIndex = -1;
        String tempParentId = "";
        int subCount = subClasses.size();
        if (subClasses != null && subCount > 0) {
            for (int i = 0; i < subCount; i++) {
                ClassifiBean currClassifiBean = subClasses.get(i);
                if (TextUtils.isEmpty(tempParentId) && currClassifiBean != null) {
                    tempParentId = currClassifiBean.getParentId();
                }
                if (currClassifiBean == null) {
                    continue;
                }

                SkinnableTextView tagView = new SkinnableTextView(getContext());
                // The child count before this view is added equals the index it is about to get,
                // because null beans are skipped without adding a view.
                if (!TextUtils.isEmpty(subClassId) && allowDefaultSelect && TextUtils.equals(subClassId, currClassifiBean.getClassId())) {
                    // 需要设定默认的分类
                    selectedIndex = whichTagView.getChildCount();
                }
                // 设置字
                tagView.setText(currClassifiBean.getName());
                tagView.setTag(currClassifiBean);
                tagView.setSingleLine();
                tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, secondTextSize);
                tagView.setTextColorByRes(secondTextColorRes);
                tagView.setGravity(Gravity.CENTER);
                tagView.setClickable(true);
                // FlexboxLayout.LayoutParams lets the container apply these margins, and each
                // margin comes from the second* fields read in the constructor.
                ViewGroup.MarginLayoutParams childMarginLayoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                childMarginLayoutParams.rightMargin = secondMarginRight;// 可以在布局中设置
                childMarginLayoutParams.topMargin = secondMarginTop;
                childMarginLayoutParams.bottomMargin = secondMarginBottom;
                childMarginLayoutParams.leftMargin = secondMarginLeft;
                tagView.setPadding(secondPaddingH, secondPaddingV, secondPaddingH, secondPaddingV);
                // Views go into whichTagView, while the clearing above works on flexboxLayout;
                // updateSelection passes the same container for both.
                whichTagView.addView(tagView, childMarginLayoutParams);

                // Attached to every sub-class view, whether or not a listener is set.
                tagView.setOnClickListener(v -> onSecondItemClick(v));
            }

            // The programmatic click means that binding always fires a selection whenever at least
            // one sub-class view was added.
            if (selectedIndex >= 0) {
                // 设置默认选中选项
                View deView = whichTagView.getChildAt(selectedIndex);
                if (deView != null) {
                    deView.performClick();
                }
            } else {
                // Without a requested match the first sub-class is chosen; for example, an
                // onItemClick with an empty subClassId selects child 0.
                View deView = whichTagView.getChildAt(0); // 默认选中第一个
                if (deView != null) {
                    deView.performClick();
                }
            }

        }
    }

    /**
     * 设置从外部设置某一个分类被选中
     */
    public void selectClassId(String classId, String
            defSubClassId, boolean allowCLick) {
        // An empty classId is ignored; any other value goes to selectTag, which does nothing for
        // ids that are not in classBeanMap.
        if (TextUtils.isEmpty(classId)) {
            return;
        }
        selectTag(classId, defSubClassId, allowCLick);
    }

    /**
     * Hides and empties every container recorded in groupLayoutMap, which covers the containers
     * populateClassifies created.
     */
    public final void hideGroupLayouts() {
        if (groupLayoutMap == null || groupLayoutMap.isEmpty()) {
            return;
        }
        // Any exception while hiding is printed and swallowed, so the caller in updateSelection
        // still goes on to the listener callback.
        try {
            Collection<SkinnableFlexboxLayout> collection = groupLayoutMap.values();
            for (SkinnableFlexboxLayout groupView : collection) {
                if (groupView != null) {
                    groupView.setVisibility(View.GONE);
                    groupView.removeAllViews();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
