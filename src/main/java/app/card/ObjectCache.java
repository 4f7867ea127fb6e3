/*
 * Class-keyed object store. It saves one object or a list, loads by an example value or by a long
 * id, updates, and removes by class alone. Every call names the Class, so the element type is
 * fixed per call.
 */
package app.card;

import java.util.List;

public interface ObjectCache {
    <T> T save(Class<T> cls, T value);

    <T> List<T> saveList(Class<T> cls, List<T> values);

    <T> T load(Class<T> cls, T value);

    <T> T update(Class<T> cls, T value);

    <T> T loadById(Class<T> cls, long id);

    <T> void remove(Class<T> cls);
}
