/*
 * Supplies title and subtitle text, each given a Context.
 */
package app.card;

import android.content.Context;

public interface LabelProvider {
    CharSequence getTitleText(Context context);
    CharSequence getSubtitleText(Context context);
}
