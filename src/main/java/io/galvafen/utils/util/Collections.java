/*
 * Null-tolerant emptiness checks for collections, maps and arrays, plus list helpers and a
 * reflective field extractor.
 */
package io.galvafen.utils.util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Collection checks that treat null as empty.
 */
public class Collections {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    public static <T> boolean isNotEmpty(T[] array) {
        return !isEmpty(array);
    }

    /**
     * Unlike the JDK singleton list, this returns a mutable ArrayList, so callers may add to it.
     */
    public static <T> List<T> singletonList(T item) {
        List<T> list = new ArrayList<>();
        list.add(item);
        return list;
    }

    public static void reverse(List<?> list) {
        // The full name is needed because this class's own name shadows java.util.Collections.
        java.util.Collections.reverse(list);
    }

    /**
     * The value of the named field of each item, in order; null items give null.
     */
    public static <R, T> List<R> pluck(String fieldName, Class<R> valueType, List<T> list, Class<T> type)
            throws NoSuchFieldException, IllegalAccessException {
        List<R> values = new ArrayList<>();
        // A null list gives an empty mutable list, so the field lookup below is skipped.
        if (list == null) {
            return values;
        }
        // getDeclaredField finds only fields declared on type itself, not inherited ones; a
        // missing name throws NoSuchFieldException.
        Field field = type.getDeclaredField(fieldName);
        // Lets private fields be read.
        field.setAccessible(true);
        for (T item : list) {
            // cast throws ClassCastException when the field's value is not a valueType.
            values.add(item == null ? null : valueType.cast(field.get(item)));
        }
        return values;
    }
}
