/*
 * Renders an entity's HTML text into one TextView row. Above API level 23 the platform Html parser
 * handles it. On older levels toSpannable builds the spans itself and understands only line
 * breaks, bold and italic; any other tag loses its '<' and the rest of the tag stays as text.
 * Recycling and detaching are no-ops.
 */
package app.lib.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media.R;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.entity.ItemLibListEntity;

public class HtmlTextHolder extends RecyclerView.ViewHolder {
    public Context context;
    public View view;
    public TextView text;

    public HtmlTextHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        this.view = itemView;
        initViews();
    }

    public final void initViews() {
        text = view.findViewById(R.id.text);
    }

    public void bind(ItemLibListEntity entity, int position) {
        // A null entity returns early, so a recycled row keeps showing its previous text.
        if (entity == null) {
            return;
        }

        // The two-argument fromHtml and FROM_HTML_MODE_LEGACY exist only from API 24, hence the
        // strict greater-than check.
        if (Build.VERSION.SDK_INT > 23) {
            Spanned spanned = Html.fromHtml(entity.getText(), Html.FROM_HTML_MODE_LEGACY);
            text.setText(spanned);
        } else {
            text.setText(toSpannable(entity.getText()));
        }

    }


    /**
     * Scans left to right, copying plain text up to each '<' and then matching the tag there. For
     * "a<b>x</b><br>y" the result is "a", a bold "x", a newline, then "y". Empty input skips the
     * loop and returns an empty builder.
     */
    public CharSequence toSpannable(String html) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        int i = 0;
        while (i < html.length()) {
            int ltIndex = html.indexOf("<", i);
            if (ltIndex < 0) {
                result.append(html.substring(i));
                break;
            }
            if (ltIndex > i) {
                result.append(html.substring(i, ltIndex));
            }
            int after;
            if (html.startsWith("<br>", ltIndex)) {
                result.append('\n');
                i = ltIndex + 4;
            } else if (html.startsWith("<br/>", ltIndex)) {
                result.append('\n');
                i = ltIndex + 5;
            }
            else if (html.startsWith("<b>", ltIndex) && (after = html.indexOf("</b>", ltIndex)) > ltIndex) {
                // Reached only when a closing tag follows. The first "</b>" ends the span and the
                // inner text is copied unparsed, so "<b><i>x</i></b>" gives a bold "<i>x</i>". A
                // "<b>" with no closing tag falls through to the skip branch instead.
                String inner = html.substring(ltIndex + 3, after);
                int start = result.length();
                result.append(inner);
                int end = result.length();
                result.setSpan(new StyleSpan(Typeface.BOLD), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Moves past the four characters of "</b>" so scanning resumes after the span.
                i = after + 4;
            } else if (html.startsWith("<i>", ltIndex) && (after = html.indexOf("</i>", ltIndex)) > ltIndex) {
                String inner = html.substring(ltIndex + 3, after);
                int start = result.length();
                result.append(inner);
                int end = result.length();
                result.setSpan(new StyleSpan(Typeface.ITALIC), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                i = after + 4;
            }
            else {
                // Unrecognized tag, skip '<' and continue
                i = ltIndex + 1;
            }
        }
        return result;
    }

    public void onRecycled() {

    }

    public void onDetached() {

    }
}
