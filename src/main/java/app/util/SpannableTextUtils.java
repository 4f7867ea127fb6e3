/*
 * Builds one styled string from text segments and sets it on a TextView, giving each segment its
 * own color, relative size and typeface style. end tracks the builder's length so each segment's
 * spans cover exactly the characters it appended.
 */
package app.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.elrelor.android.entity.TextSegment;

import java.util.List;

/**
 * 文本富文本工具类
 */
public class SpannableTextUtils {
    /**
     * 设置富文本
     *
     * @param textView 显示文本的TextView
     * @param segments 带颜色、大小和字重的文本片段
     */
    public static void setSegmentedText(TextView textView, List<TextSegment> segments) {
        // A null view or no segments leaves the TextView's current text untouched.
        if (textView == null || segments == null || segments.isEmpty()) {
            return;
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int end = 0;

        for (TextSegment segment : segments) {
            // Segments without text are skipped and add no length, so later spans stay aligned.
            if (segment.text == null) {
                continue;
            }
            spannableStringBuilder.append(segment.text);

            int start = end;
            end += segment.text.length();

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(segment.color);
            // Exclusive-exclusive spans do not grow when the next segment is appended at their
            // end, so one segment's style never spreads to the following text.
            spannableStringBuilder.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // size multiplies the TextView's text size; 1.5 draws the segment half again as large.
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(segment.size);
            spannableStringBuilder.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // weight is passed as a Typeface style constant, such as bold or italic.
            StyleSpan styleSpan = new StyleSpan(segment.weight);
            spannableStringBuilder.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spannableStringBuilder);
    }
}
