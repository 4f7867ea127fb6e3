/*
 * Builds a bottom-sheet dialog that lists past points: a highlighted description, a listening row,
 * a payment row, a total, a tip and a footer. All of these are created in code inside
 * contentLayout from the fields of pointsEntity. initData looks up the views, and the close,
 * sizing and inset steps skip their work while those fields are still null. initListeners sets the
 * button text, registers the inset listener, fills the content and sizes the sheet.
 * navBarBottomInset is shared state: the inset listener writes it and updateLayoutSizes reads it
 * to cap the scroll area. performClose dismisses the dialog and, in return mode, then runs the
 * callback.
 */
package com.elrelor.android.newFramework.ui.dialog;

import app.util.CustomTypefaceSpan;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.elrelor.android.R;
import com.elrelor.android.entity.HistoryListenEntity;
import com.elrelor.android.entity.HistoryOrderEntity;
import com.elrelor.android.entity.HistoryPointsEntity;
import com.elrelor.android.entity.HistoryTotalEntity;
import com.elrelor.android.newFramework.base.BaseCommonBottomDialog;

/**
 * Every row is rebuilt from pointsEntity on each populateContent call, so changing what is shown
 * means editing populateContent and its helpers rather than the XML layout.
 */
public class LightPointHistoryDialog extends BaseCommonBottomDialog {

    /** 历史灵光值内容容器，承载标题说明、奖励明细和总计。 */
    public LinearLayout contentLayout;

    /** 关闭按钮。 */
    public TextView closeView;

    /** 整个弹层根布局，需要和底部 inset 保持协调。 */
    public View rootLayout;

    /** 外层滚动容器，内容过多时允许内部滚动。 */
    public View scrollView;

    /** 历史灵光值数据，最终渲染到对应卡片里。 */
    public final HistoryPointsEntity pointsEntity;

    /** 底部导航栏高度，用于修正全面屏底部占用。 */
    public int navBarBottomInset;

    /** true 时按钮显示“返回”，关闭后执行回调。 */
    public final boolean returnMode;

    /** 返回模式下关闭后执行的收尾动作。 */
    public final Runnable onCloseCallback;

    /**
     * Plain close mode: the button reads CLOSE_TEXT and closing runs no callback.
     */
    public LightPointHistoryDialog(@NonNull Context context, HistoryPointsEntity pointsEntity) {
        this(context, pointsEntity, false, null);
    }

    /**
     * With returnMode true but no callback, the button reads BACK_TEXT, but performClose has
     * nothing to run after dismissing.
     */
    public LightPointHistoryDialog(@NonNull Context context, HistoryPointsEntity pointsEntity, boolean returnMode) {
        this(context, pointsEntity, returnMode, null);
    }

    public LightPointHistoryDialog(@NonNull Context context, HistoryPointsEntity pointsEntity, boolean returnMode, Runnable onCloseCallback) {
        super(context, 0, false);
        this.pointsEntity = pointsEntity;
        this.returnMode = returnMode;
        this.onCloseCallback = onCloseCallback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_light_point_history;
    }

    @Override
    public int getContentViewId() {
        return R.id.ll_history_dialog_root;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // 记录弹层各关键节点，后续插入行、滚动区域和关闭动作都会复用这里的引用
        rootLayout = findViewById(R.id.ll_history_dialog_root);
        scrollView = findViewById(R.id.sv_history_dialog);
        contentLayout = findViewById(R.id.ll_history_dialog_content);
        closeView = findViewById(R.id.tv_history_dialog_close);
    }

    @Override
    public void onStartBefore() {
        super.onStartBefore();
        // The listener is attached only if the layout really has the close id, since initData
        // leaves closeView null otherwise.
        if (closeView != null) {
            // 点击按钮走统一的关闭逻辑
            closeView.setOnClickListener(this::onCloseClick);
        }
    }

    @Override
    public void onStartAfter() {
        super.onStartAfter();
        // 允许遮罩与返回键关闭
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Runs after the cancel flags are set, so the sheet opens expanded and can be closed by
        // swiping, tapping outside or pressing back.
        setupBottomSheet();
    }

    @Override
    public void onStart() {
        // getWindow() can be null before the dialog is attached, so the decor call is guarded.
        if (getWindow() != null) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
        }
        super.onStart();
        // 面板打开时补一轮 inset 请求，让底部高度及时贴合系统栏
        ViewCompat.requestApplyInsets(rootLayout);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        if (closeView != null) {
            // returnMode picks the label once, and performClose uses the same flag to decide
            // whether to run the callback.
            closeView.setText(returnMode ? BACK_TEXT : CLOSE_TEXT);
        }
        // Registered before the sizing pass, so later inset changes update navBarBottomInset and
        // resize the sheet.
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, this::onWindowInsets);
        // 填充内容并计算布局高度
        populateContent();
        updateLayoutSizes();
        ViewCompat.requestApplyInsets(rootLayout);
    }

    /**
     * Only the bottom navigation-bar inset is read. The insets are returned unconsumed, so child
     * views still receive them.
     */
    private WindowInsetsCompat onWindowInsets(View view, WindowInsetsCompat insets) {
        Insets navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        // 底部导航栏高度变化后，重新计算主体高度
        navBarBottomInset = navInsets.bottom;
        updateLayoutSizes();
        return insets;
    }

    public final void setupBottomSheet() {
        // Looks up the Material bottom-sheet container by its framework id. If the window has no
        // such container, no sheet behaviour is changed.
        View bottomSheet = findViewById(R.id.design_bottom_sheet);
        if (bottomSheet == null) {
            return;
        }
        // 背景透明，直接展开且可下滑隐藏
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setHideable(true);
        // Together with setHideable(true), a downward drag hides the sheet instead of stopping at
        // a collapsed height.
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * 面板高度由内容撑开，最多占可用高度的 90%。
     * 仅在内容超出可用高度时，主体内部滚动。
     */
    public final void updateLayoutSizes() {
        if (rootLayout == null || scrollView == null) {
            return;
        }
        // Example: a 2400 px screen with a 120 px nav bar gives 2280 available, and the 0.9 ratio
        // caps the sheet at 2052. Math.max keeps a zero value when the inset exceeds the screen
        // height.
        int availableHeight = Math.max(0, getContext().getResources().getDisplayMetrics().heightPixels - navBarBottomInset);
        int maxAvailableHeight = (int) (availableHeight * SHEET_HEIGHT_RATIO);

        ViewGroup.LayoutParams rootParams = rootLayout.getLayoutParams();
        if (rootParams != null) {
            // Root and scroll view are reset to WRAP_CONTENT on every pass, so content can be
            // re-measured at its natural height after an inset change. The posted step then caps
            // it again.
            rootParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rootLayout.setLayoutParams(rootParams);
        }
        // Padding is cleared so that measurement reflects only the content.
        rootLayout.setPadding(0, 0, 0, 0);

        ViewGroup.LayoutParams scrollParams = scrollView.getLayoutParams();
        if (scrollParams != null) {
            scrollParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            scrollView.setLayoutParams(scrollParams);
        }

        // 内容布局完成测量后，仅在超出可用高度时把滚动区收敛到最大高度
        rootLayout.post(() -> updateScrollHeight(maxAvailableHeight));
    }

    /**
     * Runs from a posted task so that contentLayout has been measured. maxAvailableHeight is the
     * value captured when the task was posted.
     */
    private void updateScrollHeight(int maxAvailableHeight) {
        if (scrollView == null || contentLayout == null) {
            return;
        }
        // Example at density 3: 65 dp is 195 px and 58 dp is 174 px, giving 369. With a 2052 cap,
        // 1683 px remain. Content measuring 2500 is clipped to 1683 and scrolls, while content
        // measuring 1000 keeps its 1000.
        int paddingVertical = dpToPx(SHEET_TOP_OFFSET_DP) + dpToPx(SHEET_BOTTOM_OFFSET_DP);
        int remainHeight = Math.max(0, maxAvailableHeight - paddingVertical);
        int finalHeight = Math.min(contentLayout.getMeasuredHeight(), remainHeight);

        ViewGroup.LayoutParams params = scrollView.getLayoutParams();
        // The params are written only when the height changes, which avoids triggering another
        // layout pass with the same value.
        if (params != null && params.height != finalHeight) {
            params.height = finalHeight;
            scrollView.setLayoutParams(params);
        }
    }

    private void onCloseClick(View view) {
        performClose();
    }

    /**
     * Dismisses first and then runs the callback. The callback runs only in return mode and only
     * when the close button leads here; in this class, cancelling by outside tap or back does not
     * call this method.
     */
    public final void performClose() {
        dismiss();
        if (returnMode && onCloseCallback != null) {
            onCloseCallback.run();
        }
    }

    /**
     * 按顺序重新填充说明、过往明细、总计、提示和底部文案，填充前先清空旧内容。
     */
    public final void populateContent() {
        // Nothing is built before initData has found contentLayout.
        if (contentLayout == null) {
            return;
        }
        // Clearing first lets repeated calls replace the rows instead of appending duplicates.
        contentLayout.removeAllViews();

        // 00. 顶部说明
        addTextRow(buildDescription(), 15, 1.2f, 0);

        // 01. 过往收听
        boolean hasListenHistory = hasListenHistory();
        // With no listening history, the title switches to the placeholder text and the empty
        // duration and value strings are ignored, because showDetail is false.
        addSectionRow(
                hasListenHistory ? LISTEN_LABEL : "暂无过往收听",
                LISTEN_RULE_TEXT,
                hasListenHistory ? formatListenDuration() : "",
                hasListenHistory ? formatPoints(getListenPoint()) : "",
                hasListenHistory
        );

        // 02. 过往付费
        boolean hasOrderHistory = hasOrderHistory();
        addSectionRow(
                hasOrderHistory ? PAY_LABEL : "暂无过往付费",
                PAY_RULE_TEXT,
                hasOrderHistory ? formatAmount(getOrderAmount()) : "",
                hasOrderHistory ? formatPoints(getOrderPoint()) : "",
                hasOrderHistory
        );

        // 03. 过往灵光值总计
        addTotalSection();

        // 04. tip 信息
        addTipView();

        // 05. 底部 slogan
        addFooterText();
    }

    /**
     * Highlights the two phrases inside DESCRIPTION_TEXT. If that text is edited so that a phrase
     * no longer appears, the phrase is left uncoloured without an error.
     */
    public final SpannableStringBuilder buildDescription() {
        SpannableStringBuilder builder = new SpannableStringBuilder(DESCRIPTION_TEXT);
        // 高亮核心计算条件
        highlightText(builder, "过往收听时长", GOLD_TEXT_COLOR);
        highlightText(builder, "付费金额", GOLD_TEXT_COLOR);
        return builder;
    }

    /**
     * Builds one row: a thin marker on the left, then a title, a rule line and an optional detail
     * line stacked in a ConstraintLayout. The row is appended to contentLayout.
     */
    public final void addSectionRow(
            String title,
            String subtitle,
            String durationText,
            String valueText,
            boolean showDetail
    ) {
        // 00. 构建单行卡片，统一交给 ConstraintLayout 管理对齐
        ConstraintLayout row = new ConstraintLayout(getContext());
        LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        rowLp.topMargin = dpToPx(20);
        contentLayout.addView(row, rowLp);

        // 01. 竖线负责标识卡片语义，固定挂在行首，不参与文本宽度竞争
        View marker = new View(getContext());
        // The generated ids are required because ConstraintLayout constraints refer to sibling
        // views by id.
        marker.setId(View.generateViewId());
        marker.setBackgroundColor(Color.parseColor(DIVIDER_COLOR));

        // 02. 标题，作为文本块左上角锚点
        TextView subheadView = createTextView(title, TEXT_PRIMARY_COLOR, 15, true);
        subheadView.setId(View.generateViewId());

        // 03. 规则说明
        TextView ruleView = createTextView(subtitle, TEXT_SECONDARY_COLOR, 14, false);
        ruleView.setId(View.generateViewId());
        ruleView.setLineSpacing(dpToPx(2), 1f);

        // 04. 详情区单独占一行，显示时长或金额与对应灵光值
        TextView detailView = null;
        if (showDetail) {
            detailView = createTextView("", TEXT_PRIMARY_COLOR, 14, false);
            detailView.setText(formatArrowText(durationText, valueText));
            detailView.setId(View.generateViewId());
            detailView.setLineSpacing(dpToPx(2), 1f);
        }

        // 05. 左侧竖线固定宽度，从标题顶部延伸到最后一行文本底部
        ConstraintLayout.LayoutParams markerLp = new ConstraintLayout.LayoutParams(dpToPx(2), 0);
        markerLp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        markerLp.topToTop = subheadView.getId();
        // detailView is null when showDetail is false, and this ternary only reads its id in the
        // true case.
        markerLp.bottomToBottom = showDetail ? detailView.getId() : ruleView.getId();
        row.addView(marker, markerLp);

        // 06. 标题顶住行首，作为整块文本区的起点，保持“左上角对齐”的卡片语义
        ConstraintLayout.LayoutParams titleLp = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        titleLp.startToEnd = marker.getId();
        titleLp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        titleLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        titleLp.leftMargin = dpToPx(18);
        row.addView(subheadView, titleLp);

        // 07. 说明贴着标题下方，避免出现两个块之间的额外空白
        ConstraintLayout.LayoutParams ruleLp = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        ruleLp.startToStart = subheadView.getId();
        ruleLp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        ruleLp.topToBottom = subheadView.getId();
        ruleLp.topMargin = dpToPx(5);
        row.addView(ruleView, ruleLp);

        if (showDetail) {
            // 08. 详情单独占下一层，宽度铺满
            ConstraintLayout.LayoutParams detailLp = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            detailLp.startToStart = subheadView.getId();
            detailLp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            detailLp.topToBottom = ruleView.getId();
            detailLp.topMargin = dpToPx(5);
            // Tying the last visible line to the parent bottom lets the WRAP_CONTENT row grow to
            // hold it.
            detailLp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            row.addView(detailView, detailLp);
        } else {
            // 无详情时由说明撑到行底
            ConstraintLayout.LayoutParams ruleCloseLp = (ConstraintLayout.LayoutParams) ruleView.getLayoutParams();
            ruleCloseLp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            ruleView.setLayoutParams(ruleCloseLp);
        }
    }

    /**
     * The 6 dp extra spacing is added on top of the multiplier, so the description uses 1.2x line
     * height plus 6 dp.
     */
    public final void addTextRow(CharSequence content, int textSize, float lineSpacingMultiplier, int topMarginDp) {
        TextView textView = createTextView("", TEXT_PRIMARY_COLOR, textSize, true);
        textView.setText(content);
        textView.setLineSpacing(dpToPx(6), lineSpacingMultiplier);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        lp.topMargin = dpToPx(topMarginDp);
        contentLayout.addView(textView, lp);
    }

    public final void addTipView() {
        // A null entity still adds an empty tip view, which keeps its 5 dp top margin.
        TextView tipView = createTextView(pointsEntity == null ? "" : pointsEntity.getHistoryTip(), TEXT_SECONDARY_COLOR, 14, false);
        tipView.setLineSpacing(dpToPx(4), 1f);
        LinearLayout.LayoutParams tipLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        tipLp.topMargin = dpToPx(5);
        contentLayout.addView(tipView, tipLp);
    }

    public final void addFooterText() {
        TextView footerView = createTextView(SLOGAN_TEXT, GOLD_TEXT_COLOR, 14, false);
        footerView.setLineSpacing(dpToPx(7), 1f);
        LinearLayout.LayoutParams footerLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        footerLp.topMargin = dpToPx(20);
        // The zero bottom margin leaves the footer flush with the end of the scroll content.
        footerLp.bottomMargin = 0;
        contentLayout.addView(footerView, footerLp);
    }

    public final void addTotalSection() {
        TextView subtotalTitle = createTextView(TOTAL_LABEL, TEXT_PRIMARY_COLOR, 15, true);
        LinearLayout.LayoutParams subtotalTitleLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        subtotalTitleLp.topMargin = dpToPx(22);
        contentLayout.addView(subtotalTitle, subtotalTitleLp);

        TextView subtotalValue = createTextView("", TEXT_PRIMARY_COLOR, 14, false);
        subtotalValue.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        // Example: a total of "12.50" becomes "12.5 灵光值", and styleLeadingNumber enlarges the
        // leading "12.5".
        subtotalValue.setText(styleLeadingNumber(formatPoints(getTotalPoint())));
        LinearLayout.LayoutParams subtotalValueLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        subtotalValueLp.topMargin = dpToPx(14);
        contentLayout.addView(subtotalValue, subtotalValueLp);
    }

    /**
     * Scans from the start for digits and dots. Example: "12.5 灵光值" stops at the space, so the end
     * is 4 and "12.5" gets a 20 dp bold span. Text that does not start with a digit, such as "-3",
     * is returned without styling.
     */
    public final CharSequence styleLeadingNumber(String sourceText) {
        SpannableStringBuilder builder = new SpannableStringBuilder(TextUtils.isEmpty(sourceText) ? "" : sourceText);
        int numbericEnd = 0;
        while (numbericEnd < builder.length() && isNumericChar(builder.charAt(numbericEnd))) {
            numbericEnd++;
        }
        if (numbericEnd <= 0) {
            return builder;
        }
        builder.setSpan(new AbsoluteSizeSpan(20, true), 0, numbericEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new CustomTypefaceSpan(Typeface.create(Typeface.DEFAULT, Typeface.BOLD)), 0, numbericEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public final boolean isNumericChar(char value) {
        // Character.isDigit also accepts non-ASCII Unicode digits.
        return Character.isDigit(value) || value == '.';
    }

    public final void highlightText(SpannableStringBuilder builder, String target, String color) {
        if (builder == null || TextUtils.isEmpty(target)) {
            return;
        }
        String text = builder.toString();
        // Only the first occurrence of the target is coloured.
        int startIndex = text.indexOf(target);
        if (startIndex < 0) {
            return;
        }
        builder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), startIndex, startIndex + target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public final String formatListenDuration() {
        HistoryListenEntity historyListen = pointsEntity == null ? null : pointsEntity.getHistoryListen();
        String duration = historyListen == null ? "" : historyListen.getDurationText();
        if (TextUtils.isEmpty(duration)) {
            return "";
        }
        // 去掉为 0 的秒数，不影响 10 秒、20 秒等
        return duration.replace("分钟0秒", "分钟").replaceAll("(?<![0-9])0秒", "");
    }

    public final boolean hasListenHistory() {
        HistoryListenEntity historyListen = pointsEntity == null ? null : pointsEntity.getHistoryListen();
        if (historyListen == null) {
            return false;
        }
        // A record counts as history if either the seconds are positive or the point string parses
        // above zero. Blank, zero or non-numeric points with zero seconds count as none.
        return historyListen.getSeconds() > 0 || isPositiveNumber(historyListen.getPoint());
    }

    public final boolean hasOrderHistory() {
        HistoryOrderEntity historyOrder = pointsEntity == null ? null : pointsEntity.getHistoryOrder();
        if (historyOrder == null) {
            return false;
        }
        return isPositiveNumber(historyOrder.getAmount()) || isPositiveNumber(historyOrder.getPoint());
    }

    /**
     * Parses as a double, so "0.00" is false and "0.5" is true. Unparseable text returns false
     * instead of throwing.
     */
    public final boolean isPositiveNumber(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        try {
            return Double.parseDouble(value) > 0;
        } catch (NumberFormatException ignore) {
            return false;
        }
    }

    public final String getListenPoint() {
        HistoryListenEntity historyListen = pointsEntity == null ? null : pointsEntity.getHistoryListen();
        // These getters return an empty string when any link is missing, and the formatters turn
        // that into a zero value.
        return historyListen == null ? "" : historyListen.getPoint();
    }

    public final String getOrderAmount() {
        HistoryOrderEntity historyOrder = pointsEntity == null ? null : pointsEntity.getHistoryOrder();
        return historyOrder == null ? "" : historyOrder.getAmount();
    }

    public final String getOrderPoint() {
        HistoryOrderEntity historyOrder = pointsEntity == null ? null : pointsEntity.getHistoryOrder();
        return historyOrder == null ? "" : historyOrder.getPoint();
    }

    public final String getTotalPoint() {
        HistoryTotalEntity historyTotal = pointsEntity == null ? null : pointsEntity.getHistoryTotal();
        return historyTotal == null ? "" : historyTotal.getPoint();
    }

    public final String formatAmount(String value) {
        String text = trimTrailingZeros(value);
        if (TextUtils.isEmpty(text)) {
            // Example: "128.50" becomes "128.5元"; an empty or null amount becomes "0元".
            return "0元";
        }
        return text + "元";
    }

    public final String formatPoints(String value) {
        String text = trimTrailingZeros(value);
        if (TextUtils.isEmpty(text)) {
            return "0 灵光值";
        }
        return text + " 灵光值";
    }

    /**
     * Example: "100.00" loses ".00" to become "100". "2.50" strips zeros to "2.5", and "3.0"
     * becomes "3." and then "3". The contains(".") check keeps integer zeros, so "100" is returned
     * unchanged.
     */
    public final String trimTrailingZeros(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        if (value.endsWith(".00")) {
            return value.substring(0, value.length() - 3);
        }
        if (value.endsWith("0") && value.contains(".")) {
            String trimmed = value;
            // The loop stops at the decimal point, so "10.0" becomes "10." rather than "1".
            while (trimmed.endsWith("0")) {
                trimmed = trimmed.substring(0, trimmed.length() - 1);
            }
            if (trimmed.endsWith(".")) {
                trimmed = trimmed.substring(0, trimmed.length() - 1);
            }
            return trimmed;
        }
        return value;
    }

    public final CharSequence formatArrowText(String leftText, String rightText) {
        // Example: "5分钟" with "1 灵光值" gives "5分钟 >>> 1 灵光值", with arrowStart 4 and arrowEnd 7.
        // Both sides, including the surrounding spaces, are bold, and the arrow uses the secondary
        // colour. If leftText itself contains ">>>", that first match is styled instead.
        SpannableStringBuilder builder = new SpannableStringBuilder(leftText + " >>> " + rightText);
        String source = builder.toString();
        int arrowStart = source.indexOf(">>>");
        if (arrowStart < 0) {
            return builder;
        }
        int arrowEnd = arrowStart + 3;
        Typeface boldTypeface = Typeface.create("sans-serif-medium", Typeface.BOLD);
        builder.setSpan(new CustomTypefaceSpan(boldTypeface), 0, arrowStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new CustomTypefaceSpan(boldTypeface), arrowEnd, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor(TEXT_SECONDARY_COLOR)), arrowStart, arrowEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public final TextView createTextView(String text, String color, int textSize, boolean bold) {
        TextView textView = new TextView(getContext());
        // Null text becomes an empty string. The single-argument setTextSize treats the size as
        // sp, and the typeface is changed only when bold is requested.
        textView.setText(TextUtils.isEmpty(text) ? "" : text);
        textView.setTextColor(Color.parseColor(color));
        textView.setTextSize(textSize);
        if (bold) {
            textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        }
        return textView;
    }

    public final int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. Example: 65 dp at density 2.75
        // is 178.75, plus 0.5 is 179.25, giving 179.
        return (int) (dp * density + 0.5f);
    }

    public static final String TOTAL_LABEL = "总计：";
    /**
     * The embedded line break makes the footer render as two paragraphs.
     */
    public static final String SLOGAN_TEXT = "它来自你在这里度过的每一个清晨与深夜、每一次心领神会的瞬间。这是时间留下的余温，没有期限。\n✨谢谢你，一直以来的倾听与陪伴。";

    /** 滚动区上下预留高度（dp） */
    public static final int SHEET_TOP_OFFSET_DP = 65;
    /**
     * Both offsets are subtracted from the capped height before it is applied to the scroll view,
     * in pixels, by updateScrollHeight.
     */
    public static final int SHEET_BOTTOM_OFFSET_DP = 58;
    public static final float SHEET_HEIGHT_RATIO = 0.9f;

    /** 页头标题 */
    public static final String PAST_POINTS_TITLE = "过往灵光值";

    public static final String LIGHT_GOLD_COLOR = "#E5D2A0";
    public static final String BACKGROUND_CREAM = "#F7F2EA";
    /** 主标题文字色 */
    public static final String TEXT_PRIMARY_COLOR = "#28354A";
    /** 次主标题文字色 */
    public static final String TEXT_SECONDARY_COLOR = "#7728354A";
    /** 灵光值金色文字 */
    public static final String GOLD_TEXT_COLOR = "#B3933D";
    /** 分割线底色 */
    public static final String DIVIDER_COLOR = "#1928354A";
    public static final String SHEET_BACKGROUND_COLOR = "#F7F2EA";
    /** 按钮文字 */
    public static final String CLOSE_TEXT = "关闭";
    public static final String BACK_TEXT = "返回";
    /** 顶部说明文字 */
    public static final String DESCRIPTION_TEXT = "根据个人的 过往收听时长 及 付费金额 ，计算后合并发放。";
    public static final String LISTEN_LABEL = "过往收听：";
    /**
     * This text is only a subtitle. The dialog does not compute points from it but shows the point
     * strings supplied in pointsEntity, and PAY_RULE_TEXT works the same way.
     */
    public static final String LISTEN_RULE_TEXT = "过往收听小时数 x 20% = 过往收听灵光值";
    public static final String PAY_LABEL = "过往付费：";
    public static final String PAY_RULE_TEXT = "过往付费总额 x 10% = 过往付费灵光值";
}
