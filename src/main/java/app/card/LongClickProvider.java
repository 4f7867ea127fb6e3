/*
 * Exposes a label and accepts a long-click listener.
 */
package app.card;

import android.view.View;

public interface LongClickProvider {
    String getLabel();
    void setOnLongClickListener(View.OnLongClickListener listener);
}
