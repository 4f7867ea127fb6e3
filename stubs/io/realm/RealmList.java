// Stand-in for Realm's RealmList: a plain list of related entities held in memory.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
