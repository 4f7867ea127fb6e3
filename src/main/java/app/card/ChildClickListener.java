/*
 * Reports a click on a child view with its position and its checked flag.
 */
package app.card;

import android.view.View;

public interface ChildClickListener {
    void onChildClick(View view, int position, boolean isChecked);
}
