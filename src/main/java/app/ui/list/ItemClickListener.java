/*
 * Callback for a tap on a view at a given position.
 */
package app.ui.list;

import android.view.View;

public
interface ItemClickListener {

    void onItemClick(View v, int position);
}
