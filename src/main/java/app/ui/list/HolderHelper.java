/*
 * unwrapHolder returns null for any receiver.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

public final class HolderHelper {

    public static RecyclerView.ViewHolder unwrapHolder(ItemBinder.ViewHolderOwner receiver) {
        return null;
    }
}
