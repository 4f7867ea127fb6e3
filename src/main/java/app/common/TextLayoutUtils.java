/*
 * Text measurement helpers. countLines lays the text out with a StaticLayout to learn how many
 * lines it needs at a given width. calcContentWidth derives such a width by subtracting fixed
 * margins, taken from dimension resources, from the screen width. createTextPaint gives an
 * anti-aliased paint at a given pixel size.
 */
package app.common;

import app.util.ScreenUtils2;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.elrelor.android.AppContext;

import io.galvafen.utils.R;

public class TextLayoutUtils {

    public static int countLines(@Nullable String text, float textSize, @Nullable Typeface typeface, float letterSpacing, int contentWidth) {
        // Empty text or a non-positive width returns 0 before any layout is built.
        if (TextUtils.isEmpty(text)) return 0;
        if (contentWidth <= 0) return 0;

        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }
        // A letter spacing of 0 is skipped, leaving the paint's default.
        if (letterSpacing != 0) {
            textPaint.setLetterSpacing(letterSpacing);
        }
        // Padding off, a spacing multiplier of 1 and hyphenation frequency 0 make the count
        // reflect plain line breaking at contentWidth.
        StaticLayout staticLayout = StaticLayout.Builder
                .obtain(text, 0, text.length(), textPaint, contentWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setIncludePad(false)
                .setLineSpacing(0, 1f)
                .setBreakStrategy(Layout.BREAK_STRATEGY_HIGH_QUALITY)
                .setHyphenationFrequency(0)
                .build();

        return staticLayout.getLineCount();
    }

    public static TextPaint createTextPaint(float textSizePx) {
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSizePx);
        return textPaint;
    }

    public static int calcContentWidth(boolean isHeadline) {
        // For example, if dp_53, dp_20, dp_15 and dp_2 resolve to 159, 60, 45 and 6 px on a 1080
        // px screen, a headline gets 1080-159-120-45-12 = 744 px.
        int dp9 = ResourceUtils.getDimensionPixelSize(R.dimen.dp_53) + 2 * ResourceUtils.getDimensionPixelSize(R.dimen.dp_20);
        int tvInterval = ResourceUtils.getDimensionPixelSize(R.dimen.dp_15);
        int dp2_2 = isHeadline ? 2 * ResourceUtils.getDimensionPixelSize(R.dimen.dp_2) : 0;
        return ScreenUtils2.getScreenWidth(AppContext.getInstance()) - dp9 - tvInterval - dp2_2;
    }

}
