/*
 * Builds a bottom-sheet dialog that lists rules: grouped sections (gold title, name/value rows,
 * notes, content paragraphs), or a plain list of rule strings when there are no sections, or a
 * single placeholder row when there is neither. initData looks up the views, then initListeners
 * sets the close text, installs the insets listener, fills contentLayout and sizes the scroll
 * area; onStartAfter makes the sheet cancelable and fully expanded. Sizing is shared state:
 * handleWindowInsets stores the navigation-bar inset and re-runs updateLayoutHeight, which resets
 * heights to wrap content and posts adjustScrollHeight to cap the scroll area. Note link text is
 * drawn underlined with a question icon, and when clickable it asks the listener whether the
 * dialog may close.
 */
package com.elrelor.android.newFramework.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.elrelor.android.R;
import com.elrelor.android.entity.LightPointEntity;
import com.elrelor.android.newFramework.base.BaseCommonBottomDialog;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 规则说明底部弹窗。
 *
 * <p>渲染规则分组；没有分组时渲染规则文本列表。</p>
 */
public class LightPointRuleDialog extends BaseCommonBottomDialog {

    /**
     * Parsed with Color.parseColor; the 8-digit values are #AARRGGBB, so MUTED_TEXT_COLOR is
     * TEXT_COLOR's RGB at alpha 0x77.
     */
    public static final String TEXT_COLOR = "#28354A";
    public static final String MUTED_TEXT_COLOR = "#7728354A";
    public static final String DIVIDER_COLOR = "#77FFFFFF";
    public static final String GOLD_COLOR = "#B3933D";
    public static final String EMPTY_TEXT = "";

    /**
     * Dimensions in dp, always turned into pixels through dpToPx before use.
     */
    public static final int SMALL_SPACING_DP = 16;
    public static final int SMALL_MARGIN_DP = 8;
    public static final int DIVIDER_MARGIN_DP = 18;
    public static final int NOTE_TOP_MARGIN_DP = 10;
    public static final int LINE_SPACING_DP = 3;
    public static final int ICON_SIZE_DP = 18;
    public static final int MIN_LINE_SPACING_DP = 3;

    /**
     * Passed to TextView.setTextSize(float), so these are sp values.
     */
    public static final int TITLE_TEXT_SIZE = 16;
    public static final int CONTENT_TEXT_SIZE = 14;
    public static final int SMALL_TEXT_SIZE = 10;

    /**
     * Fixed row heights in dp: plain rule rows, name/value rows, and the placeholder row.
     */
    public static final int RULE_ROW_HEIGHT = 34;
    public static final int ITEM_ROW_HEIGHT = 38;
    public static final int EMPTY_ROW_HEIGHT = 44;

    /**
     * BODY_TEXT_SIZE is in sp; VALUE_TEXT_SIZE goes to AbsoluteSizeSpan with dip=true, so it is in
     * dp.
     */
    public static final int BODY_TEXT_SIZE = 15;
    public static final int VALUE_TEXT_SIZE = 20;

    /**
     * Share of the usable screen height (screen minus navigation bar) that caps the scroll area
     * plus close button.
     */
    public static final float SCREEN_HEIGHT_RATIO = 0.9f;

    /**
     * Group 1 is an optional sign, digits and an optional fraction; group 2 is the rest. For
     * "+12.5 pts" group 1 is "+12.5". ".5" does not match because a leading digit is required.
     */
    public static final Pattern VALUE_PATTERN = Pattern.compile("^([+-]?\\d+(?:\\.\\d+)?)(.*)$");

    /**
     * May be null; when it is, or it has no sections, rendering falls back to rules.
     */
    public final LightPointEntity.RulePopup rulePopup;

    public final List<String> rules;

    /**
     * Consulted only by clickable note links; may be null, in which case no click span is
     * attached.
     */
    public final CanDismissListener listener;

    /**
     * 规则链接点击回调。
     */
    public interface CanDismissListener {
        /**
         * @return true 表示允许关闭弹窗
         */
        boolean canDismiss();
    }

    /**
     * navigationBarInset starts at 0 and is written only by handleWindowInsets.
     */
    public View rootLayout;
    public int navigationBarInset;

    public View scrollView;

    public LinearLayout contentLayout;

    public TextView closeView;

    /**
     * All three data arguments may be null; populateSections and getCloseText handle the null
     * cases.
     */
    public LightPointRuleDialog(
            @NonNull Context context,
            LightPointEntity.RulePopup rulePopup,
            List<String> rules,
            CanDismissListener callback) {
        super(context, 0, false);
        this.rulePopup = rulePopup;
        this.rules = rules;
        this.listener = callback;
    }

    @Override
    public int getContentViewId() {
        return R.id.ll_rule_dialog_root;
    }

    @Override
    public void onStartBefore() {
        // The close click is wired only if closeView has already been found by initData at this
        // point.
        super.onStartBefore();
        if (closeView != null) {
            closeView.setOnClickListener(this::onCloseClick);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_light_point_rule;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Any of these lookups may return null; every later method checks the view it needs before
        // using it.
        rootLayout = findViewById(R.id.ll_rule_dialog_root);
        scrollView = findViewById(R.id.sv_rule_dialog);
        contentLayout = findViewById(R.id.ll_rule_dialog_content);
        closeView = findViewById(R.id.tv_rule_dialog_close);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        //设置按钮内容文本
        if (closeView != null) {
            closeView.setText(getCloseText());
        }
        // Each insets dispatch stores the new bottom inset and re-runs the height calculation.
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, this::handleWindowInsets);


        // 先填充分组和规则内容，再根据最终内容高度计算滚动区域高度。
        populateSections();

        // Runs after populateSections so the later measurement covers the final content.
        updateLayoutHeight();

        // Requests a dispatch so the listener fires with the real navigation-bar inset instead of
        // the initial 0.
        ViewCompat.requestApplyInsets(rootLayout);
    }

    @Override
    public void onStartAfter() {
        super.onStartAfter();
        // Back press and a tap outside the sheet both dismiss the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        configureBottomSheet();
    }
    @Override
    public void onStart() {
        if (getWindow() != null) {
            // Set before super.onStart so the decor already fits system windows when the dialog
            // shows; insets are then requested again for the resized window.
            WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
        }
        super.onStart();
        ViewCompat.requestApplyInsets(rootLayout);
    }

    private void onCloseClick(android.view.View view) {
        dismiss();
    }

    public final void configureBottomSheet() {
        // design_bottom_sheet is the Material bottom sheet container; if it is absent nothing is
        // configured.
        View bottomSheet = findViewById(R.id.design_bottom_sheet);
        if (bottomSheet == null) {
            return;
        }
        // Transparent container so only the layout's own background shows.
        bottomSheet.setBackgroundResource(android.R.color.transparent);
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setHideable(true);
        // Skipping the collapsed state and starting expanded means the sheet opens at full height
        // and a downward drag hides it instead of collapsing it.
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private WindowInsetsCompat handleWindowInsets(View view, WindowInsetsCompat insets) {
        // Only the bottom navigation-bar inset is used; top and side insets are ignored.
        navigationBarInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        updateLayoutHeight();
        // The insets are returned unconsumed so child views still receive them.
        return insets;
    }

    public final void populateSections() {
        if (contentLayout == null) {
            return;
        }
        // Clearing first keeps repeated calls from duplicating rows.
        contentLayout.removeAllViews();
        // Fallback when there are no sections: one muted row per rule string, or a single "no
        // rules" placeholder row when rules is null or empty.
        if (rulePopup == null || rulePopup.getSections() == null || rulePopup.getSections().isEmpty()) {
            if (rules == null || rules.isEmpty()) {
                addRowView(contentLayout, "暂无规则", MUTED_TEXT_COLOR, CONTENT_TEXT_SIZE, EMPTY_ROW_HEIGHT);
                return;
            }
            for (String rule : rules) {
                addRowView(contentLayout, rule, MUTED_TEXT_COLOR, CONTENT_TEXT_SIZE, RULE_ROW_HEIGHT);
            }
            return;
        }

        // 按顺序渲染各个 section。
        List<LightPointEntity.RuleSection> sections = rulePopup.getSections();
        // addSectionView returns true only for the first section, which adds its own divider;
        // other sections get a divider only if another follows. With three sections: section 0
        // adds its own, one is added after section 1, none after section 2.
        for (int i = 0; i < sections.size(); i++) {
            LightPointEntity.RuleSection section = sections.get(i);
            boolean hasDivider = addSectionView(contentLayout, section, i == 0);
            if (!hasDivider && i < sections.size() - 1) {
                addDivider(contentLayout);
            }
        }
    }

    public final void updateLayoutHeight() {
        if (rootLayout == null || scrollView == null) {
            return;
        }
        // Example: 2400 px screen and 120 px inset give usable 2280 and a cap of (int) (2280 *
        // 0.9) = 2052.
        int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        int usableHeight = Math.max(0, screenHeight - navigationBarInset);
        // 滚动区域高度上限为可用屏幕高度的 90%。
        final int maxScrollHeight = (int) (usableHeight * SCREEN_HEIGHT_RATIO);
        android.view.ViewGroup.LayoutParams rootParams = rootLayout.getLayoutParams();
        if (rootParams != null) {
            // Heights are reset to WRAP_CONTENT so the next measurement reflects the content
            // rather than a previously applied cap.
            rootParams.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
            rootLayout.setLayoutParams(rootParams);
        }
        android.view.ViewGroup.LayoutParams scrollParams = scrollView.getLayoutParams();
        if (scrollParams != null) {
            scrollParams.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
            scrollView.setLayoutParams(scrollParams);
        }
        rootLayout.setPadding(0, 0, 0, 0);
        // Posted so the measured heights are read later, once layout has had a chance to run,
        // rather than inside this call.
        rootLayout.post(() -> adjustScrollHeight(maxScrollHeight));
    }

    private void adjustScrollHeight(int maxScrollHeight) {
        if (scrollView == null || contentLayout == null) {
            return;
        }
        
        // 获取关闭按钮高度（如果有）
        int closeHeight = 0;
        // Uses the measured close-button height when available, otherwise a 50 dp estimate.
        if (closeView != null && closeView.getMeasuredHeight() > 0) {
            closeHeight = closeView.getMeasuredHeight();
        } else {
            // 如果关闭按钮还没测量，使用预估值
            closeHeight = dpToPx(50);
        }
        
        // 计算可用高度：最大高度减去关闭按钮高度
        int availableHeight = Math.max(0, maxScrollHeight - closeHeight);
        
        // 获取内容实际高度
        int contentHeight = contentLayout.getMeasuredHeight();
        
        // 取内容高度和可用高度的较小值，确保弹窗和关闭按钮按实际高度显示
        int finalHeight = Math.min(contentHeight, availableHeight);
        
        // 更新 scrollView 的高度
        android.view.ViewGroup.LayoutParams params = scrollView.getLayoutParams();
        // Layout params are reapplied only when the height changes, avoiding a redundant layout
        // request.
        if (params != null && params.height != finalHeight) {
            params.height = finalHeight;
            scrollView.setLayoutParams(params);
        }
    }

    /**
     * Does nothing when any input is empty or target is absent from text. keepMarkerGap and
     * markerClickable are passed through to buildHighlightText.
     */
    public final void linkifyText(
            TextView textView,
            String text,
            String target,
            boolean keepMarkerGap,
            boolean markerClickable) {
        if (textView == null || TextUtils.isEmpty(text) || TextUtils.isEmpty(target)) {
            return;
        }
        int start = text.indexOf(target);
        if (start < 0) {
            return;
        }

        // Replaces the text with the underlined target plus question icon; transparent highlight
        // hides the press flash on the clickable span.
        if (text.contains(target)) {
            //resultH带空格的问号，target是问号左边文本
            CharSequence resultH = buildHighlightText(text, target, keepMarkerGap, markerClickable);
            textView.setText(resultH);
            textView.setHighlightColor(Color.TRANSPARENT);
            // A movement method is set under the same condition under which buildHighlightText
            // attaches its ClickableSpan, so clicks reach it.
            if (markerClickable && listener != null) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());

            }
            return;
        }
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                listener.canDismiss();
            }
        };
        spannable.setSpan(clickableSpan, start, start + target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(GOLD_COLOR)), start, start + target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Null or empty text becomes EMPTY_TEXT; color must be a string Color.parseColor accepts, and
     * the size is in sp.
     */
    public final TextView createTextView(String text, String color, int textSizeSp, boolean bold) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.parseColor(color));
        textView.setText(TextUtils.isEmpty(text) ? EMPTY_TEXT : text);
        textView.setTextSize(textSizeSp);
        if (bold) {
            textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        }
        return textView;
    }

    public final TextView createValueView(String value) {
        //将数值部分（含正负号）设置成大字并加粗
        TextView textView = createTextView(value, TEXT_COLOR, BODY_TEXT_SIZE, false);
        if (TextUtils.isEmpty(value)) {
            return textView;
        }
        Matcher matcher = VALUE_PATTERN.matcher(value);
        if (matcher.matches()) {
            SpannableString spannable = new SpannableString(value);
            // matches() needs the whole string, and "." in group 2 does not cross a newline, so
            // multi-line values stay plain. Example: "+12.5 pts" makes the first 5 characters 20
            // dp bold, leaving " pts" at 15 sp.
            int numberLength = matcher.group(1).length();
            spannable.setSpan(
                    new AbsoluteSizeSpan(VALUE_TEXT_SIZE, true),
                    0,
                    numberLength,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    0,
                    numberLength,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannable);
        }
        return textView;
    }

    /**
     * Appends in order: title, name/value rows, notes, then either a divider (first section,
     * returns true) or the content paragraphs (later sections, returns false). So content
     * paragraphs are rendered only for sections after the first. section must be non-null.
     */
    public final boolean addSectionView(
            LinearLayout parent,
            LightPointEntity.RuleSection section,
            boolean firstSection) {
        TextView titleView = createTextView(section.getTitle(), GOLD_COLOR, TITLE_TEXT_SIZE, true);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.bottomMargin = dpToPx(SMALL_SPACING_DP);
        parent.addView(titleView, titleParams);

        if (section.getItems() != null) {
            for (LightPointEntity.RuleItem item : section.getItems()) {
                LinearLayout row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                // Weight 1 with zero width lets the name fill the remaining space, pushing the
                // value view to the right at its natural width.
                TextView nameView = createTextView(item.getName(), TEXT_COLOR, BODY_TEXT_SIZE, true);
                LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
                        0,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                        1f);
                row.addView(nameView, nameParams);
                row.addView(createValueView(item.getValue()));
                // Each row has a fixed 38 dp height, with children vertically centered.
                parent.addView(row, new LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        dpToPx(ITEM_ROW_HEIGHT)));
            }
        }

        if (section.getNotes() != null) {
            for (LightPointEntity.RuleNote note : section.getNotes()) {
                addNoteView(parent, note);
            }
        }

        if (firstSection) {
            addDivider(parent);
            return true;
        }

        if (section.getContents() != null) {
            for (LightPointEntity.RuleContent content : section.getContents()) {
                addContentView(parent, content.getText(), content.isHighlight());
            }
        }
        return false;
    }

    public final void addContentView(LinearLayout parent, String text, boolean highlight) {
        // Highlighted content is dark, 15 sp and bold; other content is muted and 14 sp regular.
        TextView contentView = createTextView(
                text,
                highlight ? TEXT_COLOR : MUTED_TEXT_COLOR,
                highlight ? BODY_TEXT_SIZE : CONTENT_TEXT_SIZE,
                highlight);
        // Adds 3 dp between lines on top of the normal line height.
        contentView.setLineSpacing(dpToPx(LINE_SPACING_DP), 1.0f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dpToPx(NOTE_TOP_MARGIN_DP);
        parent.addView(contentView, params);
    }

    public final void addNoteView(LinearLayout parent, LightPointEntity.RuleNote note) {
        if (note == null) {
            return;
        }
        String text = note.getText();
        // With empty text but a link text, the note shows "* " plus the link text. Example: link
        // "Details?" gives text "* Details?", trimmed target "Details", which is found and
        // linkified. If text is null and link text empty, the check below short-circuits on the
        // empty link before contains is reached.
        if (TextUtils.isEmpty(text) && !TextUtils.isEmpty(note.getLinkText())) {
            text = "* " + note.getLinkText();
        }
        TextView noteView = createTextView(text, MUTED_TEXT_COLOR, CONTENT_TEXT_SIZE, false);
        String linkText = note.getLinkText();
        // The trailing question marks are dropped from the target because buildHighlightText
        // strips them from the following text and draws an icon in their place.
        linkText = trimTrailingQuestionMarks(linkText);
        if (!TextUtils.isEmpty(linkText) && text.contains(linkText)) {
            linkifyText(noteView, text, linkText, false, note.isHistoryDetail());
        }
        noteView.setLineSpacing(dpToPx(LINE_SPACING_DP), 1.0f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dpToPx(NOTE_TOP_MARGIN_DP);
        parent.addView(noteView, params);
    }

    /**
     * Single-line row of fixed height with text vertically centered.
     */
    public final void addRowView(
            LinearLayout parent,
            String text,
            String color,
            int textSizeSp,
            int heightDp) {
        TextView textView = createTextView(text, color, textSizeSp, false);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        parent.addView(textView, new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                dpToPx(heightDp)));
    }

    /**
     * Replacement span that occupies exactly width pixels and draws nothing, reserving horizontal
     * space.
     */
    public static class FixedWidthSpan extends ReplacementSpan {
        public final int width;

        public FixedWidthSpan(int width) {
            this.width = width;
        }

        @Override
        public int getSize(
                @NonNull android.graphics.Paint paint,
                CharSequence text,
                int start,
                int end,
                android.graphics.Paint.FontMetricsInt fm) {
            return width;
        }

        @Override
        public void draw(
                @NonNull android.graphics.Canvas canvas,
                CharSequence text,
                int start,
                int end,
                float x,
                int top,
                int y,
                int bottom,
                @NonNull android.graphics.Paint paint) {
            // Draws nothing; only reserves width.
        }
    }

    /**
     * Callers must ensure target occurs in text, since a -1 index would make substring throw.
     * Example: "Score rules? see below" with target "Score rules" becomes "Score rules", a space,
     * the icon placeholder, then " see below".
     */
    public final CharSequence buildHighlightText(String text, String target, boolean keepMarkerGap, boolean markerClickable) {
        if (TextUtils.isEmpty(target)) {
            return text;
        }
        int start = text.indexOf(target);
        int end = start + target.length();
        String before = text.substring(0, start);
        String after = text.substring(end);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(before);
        int highlightStart = builder.length();
        builder.append(target);
        int highlightEnd = builder.length();

        builder.append(" ");
        int iconStart = builder.length();
        // U+FFFC is the object-replacement character that the ImageSpan below draws over.
        builder.append("\uFFFC");
        int iconEnd = builder.length();
        //去除开头所有的？或?
        while (after.startsWith("？") || after.startsWith("?")) {
            after = after.substring(1);
        }
        builder.append(after);
        // keepMarkerGap chooses dark versus muted color for the whole string.
        int textColor = Color.parseColor(keepMarkerGap ? TEXT_COLOR : MUTED_TEXT_COLOR);
        builder.setSpan(
                new ForegroundColorSpan(textColor),
                0,
                builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Only the target is underlined, not the space or the icon.
        builder.setSpan(
                new UnderlineSpan(),
                highlightStart,
                highlightEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        int iconSize = dpToPx(ICON_SIZE_DP);
        Drawable icon = ContextCompat.getDrawable(getContext(), R.drawable.ic_question_b3933d_nonight);
        // If the drawable is missing, the placeholder character remains without an image.
        if (icon != null && iconSize > 0) {
            icon.setBounds(0, 0, iconSize, iconSize);
            builder.setSpan(
                    new ImageSpan(icon, ImageSpan.ALIGN_BOTTOM),
                    iconStart,
                    iconEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (markerClickable && listener != null) {
            // updateDrawState skips super, so the span keeps the text color instead of the link
            // color and adds no underline of its own. It covers target, space and icon; a click
            // dismisses only when canDismiss returns true.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(textColor);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    if (listener.canDismiss()) {
                        dismiss();
                    }
                }
            };

            builder.setSpan(
                    clickableSpan,
                    highlightStart,
                    iconEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * 1 dp translucent-white line with 18 dp of margin above and below.
     */
    public final void addDivider(LinearLayout parent) {
        View divider = new View(getContext());
        divider.setBackgroundColor(Color.parseColor(DIVIDER_COLOR));
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                dpToPx(1));
        dividerParams.setMargins(0, dpToPx(DIVIDER_MARGIN_DP), 0, dpToPx(DIVIDER_MARGIN_DP));
        parent.addView(divider, dividerParams);
    }

    public final int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adds 0.5 to round to nearest: 18 dp at density 2.75 is 49.5 + 0.5, giving 50 px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Null or empty input returns "". Trims whitespace and repeatedly drops trailing ASCII or
     * full-width question marks: "Details ? ？" becomes "Details".
     */
    public final String trimTrailingQuestionMarks(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        String result = text.trim();
        while (result.endsWith("？") || result.endsWith("?")) {
            result = result.substring(0, result.length() - 1).trim();
        }
        return result;
    }

    public final String getCloseText() {
        // Uses the popup's close text, or the default "关闭" when there is no popup.
        return rulePopup == null ? "关闭" : rulePopup.getCloseText();
    }
}
