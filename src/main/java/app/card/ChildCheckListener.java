/*
 * Reports a child view being checked, with its position and an isDefault flag.
 */
package app.card;

import android.view.View;

public interface ChildCheckListener {
    void onChildChecked(View childView, int position, boolean isDefault);
}
