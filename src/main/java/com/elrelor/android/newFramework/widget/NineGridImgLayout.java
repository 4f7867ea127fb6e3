/*
 * Shows a list of image URLs as a grid of square ImageViews, columnCount per row. setImages or
 * replaceImages fills imageUrls, and buildImageViews creates one clickable ImageView per URL. The
 * next onMeasure calls sizeImageViews, which works out the square size from the usable width and
 * starts a Glide load for each child. Later onMeasure passes measure each child at that size, pack
 * the children into ImageRow objects and total their heights, and onLayout places each row below
 * the previous one. The flags viewsCreated, buildingViews, sizing and sizingPending decide which
 * of these stages onMeasure runs on a given pass.
 */
package com.elrelor.android.newFramework.widget;

import app.util.ScreenUtils2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.util.GlideHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 名称: 九宫格图片布局
 */

public class NineGridImgLayout extends RelativeLayout {

    public int horizontalSpacing; //水平间隙
    public int verticalSpacing; //垂直间隙
    public int columnCount; //列数

    public int paddingStart;
    public int paddingEnd;
    public int marginStart;
    public int marginEnd;
    public int imageSize;
    public int contentWidth;

    public boolean viewsCreated;
    public boolean buildingViews;
    public boolean sizing;
    public boolean sizingPending;

    public List<String> imageUrls;
    /**
     * Rows built by the last full onMeasure pass and read by onLayout; currentRow is the row still
     * being filled, and currentRowWidth is its packed width so far, spacing included.
     */
    public List<ImageRow> rows = new ArrayList<>();
    public int currentRowWidth = 0;


    public OnImageClickListener clickListener;
 /**
     * 构造函数
     *
     * @param context 上下文
     */
    public NineGridImgLayout(Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   xml 配置参数
     */
    public NineGridImgLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数
     *
     * @param context  上下文
     * @param attrs    xml 配置参数
     * @param defStyle 样式id
     */
    public NineGridImgLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NineGridImgLayout, defStyle, 0);
        horizontalSpacing = typedArray.getDimensionPixelSize(0, dipToPx(8f));//水平间隙
        verticalSpacing = typedArray.getDimensionPixelSize(2, dipToPx(8f)); //垂直间隙
        columnCount = typedArray.getInt(1, 3); // 默认 3列
        typedArray.recycle();
        // Horizontal padding is zeroed, so the paddingStart and paddingEnd captured next are zero;
        // only the vertical padding set in XML survives.
        setPadding(0, getPaddingTop(), 0, getPaddingBottom());
        paddingStart = getPaddingStart();
        paddingEnd = getPaddingEnd();
    }

    /**
     * 把dip 转为 px
     *
     * @param dipValue 要转换的值
     */
    public final int dipToPx(float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, getResources().getDisplayMetrics());
    }

    public final int spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    @SuppressWarnings("unused")
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @SuppressWarnings("unused")
    public void setHorizontalSpacing(int horizontalSpacing) {
        // Takes dp and stores px; the new spacing is used the next time sizeImageViews and
        // onMeasure run.
        this.horizontalSpacing = dipToPx(horizontalSpacing);
    }

    @SuppressWarnings("unused")
    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = dipToPx(verticalSpacing);
    }

    /**
     * 设置图片资源
     *
     * @param images        图片地址
     * @param clickListener 点击事件
     */
    public void setImages(List<String> images, OnImageClickListener clickListener) {
        // URLs are appended to imageUrls, which is created here if missing and which replaceImages
        // clears first. A null or empty list only drops the listener and leaves existing children
        // in place.
        if (images != null && !images.isEmpty()) {
            this.clickListener = clickListener;
            if (this.imageUrls == null) {
                this.imageUrls = new ArrayList<>();
            }
            this.imageUrls.addAll(images);
            // buildImageViews recreates views for the whole accumulated list, so earlier images
            // get fresh views as well.
            buildImageViews();
        } else {
            this.clickListener = null;
        }
    }

    /**
     * The listener is read at click time, so once it is set to null (by an empty setImages or by
     * buildImageViews with no URLs) existing images stop reporting clicks.
     */
    private void dispatchImageClick(String path, int pos, View view) {
        if (clickListener != null) {
            clickListener.onImageClick(view, path, pos);
        }
    }

    /**
     * 清理数据
     */
    public final void resetRows() {
        rows.clear();
        // Starting with a fresh currentRow instead of null lets onMeasure add children to it right
        // away.
        currentRow = new ImageRow();
        currentRowWidth = 0;
    }

    /**
     * 新开一行
     */
    public final void startNewRow() {
        // Commits the row being filled; the new row is only committed by the next startNewRow or
        // by the check at the end of onMeasure.
        if (currentRow != null) {
            rows.add(currentRow);
        }
        currentRow = new ImageRow();
        currentRowWidth = 0;
    }

    /**
     * 删除之前的数据 并同时更新
     */
    public void replaceImages(List<String> images, OnImageClickListener clickListener) {
        if (imageUrls != null) {
            imageUrls.clear();
        } else {
            imageUrls = new ArrayList<>();
        }
        setImages(images, clickListener);
    }

    /**
     * 构造图片view
     */
    public void buildImageViews() {
        if (imageUrls == null || imageUrls.isEmpty()) {
            clickListener = null;
            return;
        }
        // Each build starts from no children, so after it the children match imageUrls one to one
        // and in order.
        removeAllViews();
        // Clearing sizing makes the next onMeasure run sizeImageViews for the new children before
        // any row packing.
        sizing = false;
        viewsCreated = true;
        buildingViews = true;
        final int count = imageUrls.size();
        for (int i = 0; i < count; i++) {
            final String url = imageUrls.get(i);
            final ImageView imageView = new ImageView(getContext());
            // buildingViews turns false just before the last addView, so by the end of the loop
            // onMeasure is no longer held back.
            if (i == count - 1) {
                buildingViews = false;
            }
            addView(imageView);
            imageView.setClickable(true);
            if (clickListener != null) {
                // pos and url are per-iteration copies, so each lambda reports its own image.
                final int pos = i;
                imageView.setOnClickListener(v -> dispatchImageClick(url, pos, v));
            }
        }

    }

    /**
     * 显示方式调整
     */
    public void sizeImageViews() {

        if (imageUrls == null || imageUrls.isEmpty()) {
            clickListener = null;
            return;
        }
        // Both flags stay set until the loop below reaches the last child; until then onMeasure
        // returns early instead of packing rows.
        sizing = true;
        sizingPending = true;
        final ViewGroup.LayoutParams params = this.getLayoutParams();
        int parentWidth = this.getMeasuredWidth();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) params;
            marginStart = marginLayoutParams.getMarginStart();
            marginEnd = marginLayoutParams.getMarginEnd();
        }
        int screenWidth = ScreenUtils2.getScreenWidth(AppContext.getInstance());
        // 可使用的宽度
        int useableWidth;
        // The measured width counts only when it is nonzero and no wider than the screen;
        // otherwise the screen width is used, and margins and the stored horizontal padding are
        // taken off either way.
        if (parentWidth != 0 && parentWidth <= screenWidth) {
            useableWidth = parentWidth - marginStart - marginEnd - paddingStart - paddingEnd;
        } else {
            useableWidth = screenWidth - marginStart - marginEnd - paddingStart - paddingEnd;
        }
        if (useableWidth <= 0) {
            return;
        }
        // The column gaps are removed first and the rest is split evenly, rounding down. Example:
        // usable 1000, spacing 24 and 3 columns give (1000 - 48) / 3 = 317, and contentWidth = 317
        // * 3 + 48 = 999, which can fall a few pixels short of the usable width.
        imageSize = (useableWidth - (columnCount - 1) * horizontalSpacing) / columnCount; //单个imageSize
        contentWidth = imageSize * columnCount + horizontalSpacing * (columnCount - 1);
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final String url = imageUrls.get(i);
            final ImageView imageView = (ImageView) getChildAt(i);
            if (i == count - 1) {
                sizingPending = false;
            }
            // Children added by addView without params get RelativeLayout's default params, so
            // these exist and are overwritten with the square size.
            ViewGroup.LayoutParams params2 = imageView.getLayoutParams();
            params2.width = imageSize;
            params2.height = imageSize;
            imageView.setLayoutParams(params2);
            GlideHelper.displayDrawable(getContext(), imageView, url, new RequestOptions()
                    .dontAnimate()
                    .centerCrop()
                    .placeholder(R.color.color_bg_EDEDED));

        }
    }

    public ImageRow currentRow;

    @SuppressWarnings("unused")
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs after RelativeLayout has laid out the children, so the row positions set here are
        // the ones that stick.
        super.onLayout(changed, l, t, r, b);
        int top = getPaddingTop();
        final int count = rows.size();
        for (int i = 0; i < count; i++) {
            ImageRow row = rows.get(i);
            // Each row starts at paddingStart, and the next row's top moves down by this row's
            // height plus verticalSpacing.
            row.layoutViews(paddingStart, top);
            top += row.getRowHeight() + verticalSpacing;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int count = getChildCount();
        // When there are URLs, nothing beyond the default measurement happens until the views
        // exist and building has finished.
        if (imageUrls != null && !imageUrls.isEmpty()) {
            if (!viewsCreated) {
                return;
            }
            if (buildingViews) {
                return;
            }
        }
        // The first pass after a build only sizes the children and keeps the default measurement;
        // row packing waits for a later pass once sizing is done.
        if (!sizing) {
            sizeImageViews();
            return;
        } else if (sizingPending) {
            return;
        }
        // The packing limit is contentWidth, falling back to the spec width minus horizontal
        // padding when nothing has been sized yet.
        int parentPadding = this.contentWidth;
        if (parentPadding == 0) {
            parentPadding = MeasureSpec.getSize(widthMeasureSpec) - paddingStart - paddingEnd;
        }
        int measuredWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int measuredHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        resetRows();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child != null && child.getVisibility() != View.GONE) {
                // With a known imageSize each child is forced to an exact square; otherwise the
                // parent's modes are passed with a size of zero.
                int childWidthMode = imageSize > 0 ? MeasureSpec.EXACTLY : measuredWidthMode;
                int childHeightMode = imageSize > 0 ? MeasureSpec.EXACTLY : measuredHeightMode;
                int childWidthSize = MeasureSpec.makeMeasureSpec(imageSize, childWidthMode);
                int childHeightSizeSize = MeasureSpec.makeMeasureSpec(imageSize, childHeightMode);
                child.measure(childWidthSize, childHeightSizeSize);
                if (currentRow == null) {
                    currentRow = new ImageRow();
                }
                currentRowWidth += child.getMeasuredWidth();
                // Spacing is added after a child only when its column index i % columnCount is 0
                // or 1, and only if it still fits. Example with 3 columns, imageSize 317, spacing
                // 24 and limit 999: the width runs 317, 341, 658, 682, 999, and the fourth child
                // gives 1316 > 999, so a new row starts.
                boolean firstRow = i % columnCount < 2;
                int childPadding = firstRow ? horizontalSpacing : 0;
                if (currentRowWidth <= parentPadding) {
                    currentRow.addView3(child);
                    if (currentRowWidth + childPadding <= parentPadding) {
                        currentRowWidth += childPadding;
                    }
                } else {
                    // startNewRow resets currentRowWidth to zero, so the width added above is
                    // dropped and the child's width is counted again for the new row (317, then
                    // 341 after spacing).
                    startNewRow();
                    currentRow.addView3(child);
                    currentRowWidth += child.getMeasuredWidth();
                    if (currentRowWidth + childPadding <= parentPadding) {
                        currentRowWidth += childPadding;
                    }
                }
            }
        }
        // The row being filled is never committed by startNewRow, so it is added here; the
        // contains check keeps it from being listed twice.
        if (currentRow != null && !rows.contains(currentRow)) {
            rows.add(currentRow);
        }
        int measuredHeight = 0;
        for (int i = 0, size = rows.size(); i < size; i++) {
            ImageRow row = rows.get(i);
            measuredHeight += row.getRowHeight();
        }
        // Height is the sum of the row heights, plus one verticalSpacing between each pair of
        // rows, plus vertical padding; two rows of 317 with spacing 24 give 658 before padding.
        measuredHeight += ((rows.size() - 1) * verticalSpacing);
        measuredHeight += (getPaddingBottom() + getPaddingTop());
        // The width reported is contentWidth, not the width offered by the parent.
        setMeasuredDimension(this.contentWidth, measuredHeight);
    }

    @SuppressWarnings("unused")
    public interface OnImageClickListener {

        void onImageClick(View view, String path, int pos);
    }

    @SuppressWarnings("unused")
    public class ImageRow {

        /**
         * Children in left-to-right order; rowHeight is the tallest measured height among them.
         */
        public List<View> views = new ArrayList<>();
        public int rowHeight;

        public ImageRow() {
        }

        public void addView3(View child) {
            views.add(child);
            if (this.rowHeight < child.getMeasuredHeight()) {
                this.rowHeight = child.getMeasuredHeight();
            }
        }

        public void layoutViews(int l, int t) {
            final int size = views.size();
            int nextLeft = l;
            for (int i = 0; i < size; i++) {
                View child = views.get(i);
                if (child == null) {
                    continue;
                }
                // Children sit side by side from l with horizontalSpacing after each, all
                // top-aligned at t; null entries are skipped without leaving a gap.
                child.layout(nextLeft, t, nextLeft + child.getMeasuredWidth(), t + child.getMeasuredHeight());
                nextLeft += child.getMeasuredWidth();
                nextLeft += horizontalSpacing;
            }
        }

        public int getViewCount() {
            return views.size();
        }

        public int getRowHeight() {
            return rowHeight;
        }

    }
}
