/*
 * Holds the long-click callback for list items.
 */
package app.ui.list;

import android.view.View;

public final class ItemListeners {

    public interface ItemLongClickListener {

        boolean onItemLongClick(View v, int position);
    }
}
