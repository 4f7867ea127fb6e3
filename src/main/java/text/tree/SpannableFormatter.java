/*
 * Declares appenders that add text to a SpannableStringBuilder in styles such as bold, italic,
 * quote, code, lists, links, sizes and colors. Every method returns a SpannableStringBuilder. The
 * interface fixes no behaviour, so the meaning of its int arguments is left to implementations;
 * these include flag, span, proportion, size, color, start and end.
 */
package text.tree;

import android.text.SpannableStringBuilder;

public interface SpannableFormatter {
    SpannableStringBuilder newLine();
    SpannableStringBuilder appendAll(CharSequence... texts);
    SpannableStringBuilder appendText(CharSequence text);
    SpannableStringBuilder appendTab(CharSequence text);
    SpannableStringBuilder appendBullet(CharSequence text);
    SpannableStringBuilder appendNumbered(CharSequence text);
    SpannableStringBuilder appendBold(CharSequence bold);
    SpannableStringBuilder appendItalic(CharSequence italic);
    SpannableStringBuilder appendUnderline(CharSequence underline);
    SpannableStringBuilder appendStrike(CharSequence strike);
    SpannableStringBuilder appendQuote(CharSequence quote);
    SpannableStringBuilder appendCode(CharSequence code);
    SpannableStringBuilder appendSubscript(CharSequence subscript);
    SpannableStringBuilder appendSuperscript(CharSequence superScript);
    SpannableStringBuilder appendSpan(CharSequence anything, int flag, int span);
    SpannableStringBuilder appendLinkWithTitle(CharSequence text, String link, String title);
    SpannableStringBuilder appendSize(CharSequence anything, int proportion);
    SpannableStringBuilder appendAbsoluteSize(CharSequence anything, int size, int flags);
    SpannableStringBuilder appendColored(String s);
    SpannableStringBuilder appendColorRange(CharSequence text, int color, int start, int end);
    SpannableStringBuilder appendLink(CharSequence s, String s1, String s2);

}
