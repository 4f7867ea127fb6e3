// Stand-in for Realm's RealmResults: the objects a query found, in store order, with sorting and
// deletion from the in-memory store.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * Unlike Realm's results, add and remove work on this list and change only the list, not the
 * store.
 */
public class RealmResults<E> extends ArrayList<E> {

    final Realm realm;

    RealmResults(Realm realm, Collection<E> objects) {
        super(objects);
        this.realm = realm;
    }

    public RealmResults<E> sort(final String fieldName, final Sort sortOrder) {
        List<E> sorted = new ArrayList<>(this);
        sorted.sort(new Comparator<E>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(E a, E b) {
                Comparable<Object> x = (Comparable<Object>) RealmQuery.get(a, fieldName);
                Comparable<Object> y = (Comparable<Object>) RealmQuery.get(b, fieldName);
                int order = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
                return sortOrder == Sort.DESCENDING ? -order : order;
            }
        });
        return new RealmResults<>(realm, sorted);
    }

    public boolean deleteAllFromRealm() {
        boolean deleted = realm.delete(this);
        clear();
        return deleted;
    }
}
