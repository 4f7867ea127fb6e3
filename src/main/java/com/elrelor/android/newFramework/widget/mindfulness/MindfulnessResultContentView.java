/*
 * Inflates a fixed result-card layout, caches its seven text views, fills them from a ContentData
 * holder and can resize the whole tree by one factor. Every constructor calls initViews, so the
 * view fields are set before bind or applyScale can use them. bind replaces empty or null fields
 * with defaults and composes the practice summary and quote from several fields. applyScale walks
 * every descendant, multiplying padding, fixed sizes, margins and text metrics, and the scaled
 * flag keeps a later call from compounding the change.
 */
package com.elrelor.android.newFramework.widget.mindfulness;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.elrelor.android.R;

public class MindfulnessResultContentView extends FrameLayout {

    /**
     * Mode values for bind; any value other than MODE_GUIDED, MODE_FREE included, takes the
     * free-practice text path.
     */
    public static final int MODE_FREE = 1;
    public static final int MODE_GUIDED = 2;


    /**
     * Plain holder whose fields may each be null or empty; bind and the builders pass each one
     * through orDefault.
     */
    public static class ContentData {
        public String timer;
        public String userName;
        public String finishTitle;
        public String practiceName;
        public String guidedName;
        public String totalSummary;
        public String quote;
        public String quoteLine;
        public String quoteAuthor;
    }

    public TextView timerView;
    public TextView userNameView;
    public TextView finishTitleView;
    public TextView practiceSummaryView;
    public TextView totalSummaryView;
    public TextView quoteView;
    public TextView quoteAuthorView;

    /**
     * Set to true after the first real scaling; while true, applyScale returns at once, so sizes
     * already multiplied are not multiplied again.
     */
    public boolean scaled;


    public MindfulnessResultContentView(Context context) {
        super(context);
        initViews(context);
    }

    public MindfulnessResultContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MindfulnessResultContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    // Scales the whole view tree only once; non-positive or near-1 factors are ignored.
    public void applyScale(float scale) {
        // The tolerance treats, for example, 1.0005 (difference 0.0005) as no change, so the flag
        // stays false and a later real factor still applies.
        if (scaled || scale <= 0 || Math.abs(scale - 1f) < 0.001f) {
            return;
        }
        scaleViewTree(this, scale);
        scaled = true;
        // The walk changes child layout params and padding, so the root is asked to measure and
        // lay out again.
        requestLayout();
    }

    /**
     * Depth-first and includes the view passed in, so the root's own padding and layout params are
     * scaled too.
     */
    public final void scaleViewTree(View view, float scale) {
        scalePadding(view, scale);
        scaleLayoutParams(view, scale);
        if (view instanceof TextView) {
            scaleTextView((TextView) view, scale);
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                scaleViewTree(viewGroup.getChildAt(i), scale);
            }
        }
    }


    public void bind(int mode, ContentData data) {
        if (data == null) {
            // A null holder makes every field fall back to its default; only the finish title has
            // a non-empty fallback.
            data = new ContentData();
        }
        timerView.setText(orDefault(data.timer, ""));
        userNameView.setText(orDefault(data.userName, ""));
        finishTitleView.setText(orDefault(data.finishTitle, "本次完成"));
        practiceSummaryView.setText(buildPracticeSummary(mode, data));
        totalSummaryView.setText(orDefault(data.totalSummary, ""));
        quoteView.setText(buildQuote(data));
        quoteAuthorView.setText(orDefault(data.quoteAuthor, ""));
    }


    /**
     * Guided example: guidedName "A" and practiceName "B" give the guided prefix, then " A · B";
     * with both empty only the prefix is returned.
     */
    public final String buildPracticeSummary(int mode, ContentData data) {
        String practiceName = orDefault(data.practiceName, "");
        if (mode == MODE_GUIDED) {
            String guidedName = orDefault(data.guidedName, "");
            StringBuilder builder = new StringBuilder();
            if (TextUtils.isEmpty(guidedName)) {
                builder.append("引导练习");
            } else {
                builder.append("引导练习 ").append(guidedName);
            }
            if (!TextUtils.isEmpty(practiceName)) {
                builder.append(" · ").append(practiceName);
            }
            return builder.toString();
        }
        // Free example: practiceName "B" gives the free prefix, then " · B"; empty gives the
        // prefix alone.
        StringBuilder builder = new StringBuilder();
        if (TextUtils.isEmpty(practiceName)) {
            builder.append("自由练习");
        } else {
            builder.append("自由练习 · ").append(practiceName);
        }
        return builder.toString();
    }


    public final String buildQuote(ContentData data) {
        String quote = orDefault(data.quote, "");
        String quoteLine = orDefault(data.quoteLine, "");
        // A quoteLine without a quote yields an empty string, so the line is dropped with it.
        if (TextUtils.isEmpty(quote)) {
            return "";
        }
        if (TextUtils.isEmpty(quoteLine)) {
            return quote;
        }
        return quote + "\n" + quoteLine;
    }

    public final void initViews(Context context) {
        // attachToRoot is true, so the layout's views become children of this FrameLayout and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_mindfulness_result_content, this, true);
        timerView = findViewById(R.id.mindfulness_result_timer);
        timerView.setIncludeFontPadding(false);
        userNameView = findViewById(R.id.mindfulness_result_user_name);
        finishTitleView = findViewById(R.id.mindfulness_result_finish_title);
        practiceSummaryView = findViewById(R.id.mindfulness_result_practice_summary);
        totalSummaryView = findViewById(R.id.mindfulness_result_total_summary);
        quoteView = findViewById(R.id.mindfulness_result_quote);
        quoteAuthorView = findViewById(R.id.mindfulness_result_quote_author);
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either yields the default.
     */
    public final String orDefault(String text, String defaultValue) {
        return TextUtils.isEmpty(text) ? defaultValue : text;
    }

    public final void scalePadding(View view, float scale) {
        int left = Math.round(view.getPaddingLeft() * scale);
        int top = Math.round(view.getPaddingTop() * scale);
        int right = Math.round(view.getPaddingRight() * scale);
        int bottom = Math.round(view.getPaddingBottom() * scale);
        view.setPadding(left, top, right, bottom);
    }

    public final void scaleLayoutParams(View view, float scale) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        // Only positive fixed sizes are scaled; MATCH_PARENT and WRAP_CONTENT are negative
        // constants and zero stays zero.
        if (layoutParams.width > 0) {
            layoutParams.width = Math.round(layoutParams.width * scale);
        }
        if (layoutParams.height > 0) {
            layoutParams.height = Math.round(layoutParams.height * scale);
        }
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            // Each margin is rounded separately, e.g. 15 × 0.9 = 13.5 becomes 14.
            marginLayoutParams.leftMargin = Math.round(marginLayoutParams.leftMargin * scale);
            marginLayoutParams.topMargin = Math.round(marginLayoutParams.topMargin * scale);
            marginLayoutParams.rightMargin = Math.round(marginLayoutParams.rightMargin * scale);
            marginLayoutParams.bottomMargin = Math.round(marginLayoutParams.bottomMargin * scale);
        }
        // Reassigning the params makes the view pick up the changed width, height and margins.
        view.setLayoutParams(layoutParams);
    }

    public final void scaleTextView(TextView textView, float scale) {
        // getTextSize returns pixels while setTextSize(float) reads sp, so the scaled pixels are
        // converted back; e.g. 32px × 0.5 = 16px, which at scaledDensity 2 is 8sp, rendering as
        // 16px.
        textView.setTextSize(pxToSp(textView.getTextSize() * scale));
        float lineSpacingExtra = textView.getLineSpacingExtra();
        // Only positive extra spacing is scaled; the multiplier is kept as it is.
        if (lineSpacingExtra > 0) {
            textView.setLineSpacing(lineSpacingExtra * scale, textView.getLineSpacingMultiplier());
        }
        int compoundDrawablePadding = textView.getCompoundDrawablePadding();
        if (compoundDrawablePadding > 0) {
            textView.setCompoundDrawablePadding(Math.round(compoundDrawablePadding * scale));
        }
    }

    public final float pxToSp(float pxValue) {
        // scaledDensity is pixels per sp, so dividing converts pixels to sp.
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        return pxValue / scaledDensity;
    }
}
