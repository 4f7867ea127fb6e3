// Stand-in for html-textview (not served by any registry): a TextView that shows HTML, with images from an
// image getter, tables replaced by a link text and links clickable.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlTextView extends TextView {
    private static final Pattern TABLE = Pattern.compile("<table.*?</table>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private DrawTableLinkSpan drawTableLinkSpan;

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtml(String html, Html.ImageGetter imageGetter) {
        if (html == null) {
            html = "";
        }
        String linkText = drawTableLinkSpan != null ? drawTableLinkSpan.getTableLinkText() : null;
        Matcher m = TABLE.matcher(html);
        StringBuilder out = new StringBuilder();
        int last = 0;
        java.util.List<String> tables = new java.util.ArrayList<>();
        while (m.find()) {
            out.append(html, last, m.start());
            if (linkText != null) {
                out.append("<a href=\"table:").append(tables.size()).append("\">").append(Html.escapeHtml(linkText)).append("</a>");
            }
            tables.add(m.group());
            last = m.end();
        }
        out.append(html.substring(last));
        // The tag handler is null in this stub, so tags Html.fromHtml does not know are skipped;
        // the library passes its own handler for tags such as lists and code.
        Spanned spanned = Html.fromHtml(out.toString(), Html.FROM_HTML_MODE_LEGACY, imageGetter, null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        // drop the trailing blank lines Html.fromHtml leaves after the last block
        while (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
            text.delete(text.length() - 1, text.length());
        }
        setText(text);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setDrawTableLinkSpan(DrawTableLinkSpan drawTableLinkSpan) {
        this.drawTableLinkSpan = drawTableLinkSpan;
    }
}
