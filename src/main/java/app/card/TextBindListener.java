/*
 * Reports text bound to a view.
 */
package app.card;

import android.view.View;

public interface TextBindListener {
    void onTextBound(View view, String text);
}
