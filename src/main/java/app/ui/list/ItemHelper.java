/*
 * Both static hooks have empty bodies, so AbstractItem.attach has no effect.
 */
package app.ui.list;

@SuppressWarnings("unchecked")
public final class ItemHelper<T> {

    public static void attach(ItemBinder binder) {
    }

    public static void bindHolder(ItemBinder binder, ItemBinder.ViewHolderOwner holder) {
    }
}
