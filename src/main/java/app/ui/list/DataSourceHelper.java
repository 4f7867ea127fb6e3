/*
 * Static lookups over a DataSource that ignore their receiver: the counts and the item type always
 * come back 0, and getItems returns null.
 */
package app.ui.list;

import java.util.List;

public final class DataSourceHelper<E> {

    public static int getHeaderCount(ItemBinder.DataSource receiver) {
        return 0;
    }

    public static int getSize(ItemBinder.DataSource receiver) {
        return 0;
    }

    public static int getItemTypeAt(ItemBinder.DataSource receiver, int position) {
        return 0;
    }

    public static List getItems(ItemBinder.DataSource receiver) {
        return null;
    }
}
