/*
 * Abstract base for search rows that hold a keyword and a highlight string, and that colour
 * matching text in a TextView. It also exposes pixel sizes read from dimension resources. Because
 * these sizes are static final, they are resolved once, when the class is loaded, and every
 * subclass shares them for spacing.
 */
package app.search;

import android.widget.TextView;

import com.elrelor.android.newFramework.util.StringUtils;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.common.ResourceUtils;

public abstract class HighlightViewModel<T extends ViewInterface> extends BaseViewModel<T> {
    public static final int DIMEN_DP_5 = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_5);
    public static final int DIMEN_DP_8 = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_8);
    public static final int DIMEN_DP_10 = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_10);
    public static final int DIMEN_DP_15 = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_15);
    public static final int DIMEN_DP_18 = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_18);
    public static final int DIMEN_DP_20 = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_20);
    public static final int DIMEN_DP_25 = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_25);
    /**
     * Bottom margin of a result row.
     */
    public static final int ITEM_BOTTOM_MARGIN = DIMEN_DP_15;
    public String keyword;
    public String highlight;

    public String getKeyword() {
        return keyword;
    }

    public String getHighlight() {
        return highlight;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Returns this so it can be chained right after construction. setKeyword, by contrast, returns
     * nothing.
     */
    public HighlightViewModel<T> setHighlight(String highlight) {
        this.highlight = highlight;
        return this;
    }


    /**
     * 高亮文字中的关键字
     */
    public void applyHighlight(TextView textView, String text) {
        // A null highlight becomes an empty string. Surrounding whitespace is trimmed, so a query
        // typed as " java " passes "java" as the text to match.
        String highlightText = highlight == null ? "" : highlight.trim();
        // The highlight colour resource is the same for every subclass. The two trailing arguments
        // are passed unchanged.
        textView.setText(StringUtils.highlightColor(
                text,
                highlightText,
                com.elrelor.android.R.color.color_txt_C6B178,
                0,
                0));
    }
}
