// Stand-in for Realm's RealmQuery: filters the in-memory objects of one class. A field name may
// follow a link with a dot ("tags.tagId"), and then any linked object may match.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    static final class Condition {
        final String fieldName;
        final List<Object> values;

        Condition(String fieldName, List<Object> values) {
            this.fieldName = fieldName;
            this.values = values;
        }
    }

    final Realm realm;
    final Class<E> clazz;
    final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * The field name is checked only when objects of the class are matched, so a bad name on an
     * empty table gives no error here. Realm throws as soon as the condition is added.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.add(new Condition(fieldName, java.util.Collections.<Object>singletonList(value)));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        conditions.add(new Condition(fieldName, java.util.Collections.<Object>singletonList(value)));
        return this;
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        conditions.add(new Condition(fieldName, new ArrayList<Object>(Arrays.asList(values))));
        return this;
    }

    /**
     * Returns a snapshot of the matches, not live results that follow later changes to the store
     * as Realm's do.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, realm.findAll(clazz, conditions));
    }

    public E findFirst() {
        List<E> all = realm.findAll(clazz, conditions);
        return all.isEmpty() ? null : all.get(0);
    }

    static boolean matches(Object object, List<Condition> conditions) {
        for (Condition condition : conditions) {
            boolean matched = false;
            for (Object value : resolve(object, condition.fieldName.split("\\."), 0)) {
                for (Object wanted : condition.values) {
                    if (same(value, wanted)) {
                        matched = true;
                        break;
                    }
                }
                if (matched) {
                    break;
                }
            }
            if (!matched) {
                return false;
            }
        }
        return true;
    }

    static List<Object> resolve(Object object, String[] path, int index) {
        List<Object> values = new ArrayList<>();
        if (object == null) {
            return values;
        }
        Object value = get(object, path[index]);
        if (index == path.length - 1) {
            values.add(value);
        } else if (value instanceof Collection) {
            for (Object item : (Collection<?>) value) {
                values.addAll(resolve(item, path, index + 1));
            }
        } else {
            values.addAll(resolve(value, path, index + 1));
        }
        return values;
    }

    static Object get(Object object, String fieldName) {
        Field field = Realm.field(object.getClass(), fieldName);
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new io.realm.exceptions.RealmException("Could not read " + fieldName, e);
        }
    }

    static boolean same(Object value, Object wanted) {
        if (value instanceof Number && wanted instanceof Number) {
            return ((Number) value).longValue() == ((Number) wanted).longValue();
        }
        return value == null ? wanted == null : value.equals(wanted);
    }
}
