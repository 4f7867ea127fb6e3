/*
 * Abstracts JSON conversion by Class or by full Type, and provides factories for parameterized and
 * generic-array Types that feed the Type-based methods.
 */
package cache;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public interface JsonParser {
    String toJsonWithType(Object receiver, Type receiverType);

    <T> T fromJsonType(String json, Type receiverType) throws RuntimeException;

    ParameterizedType newParameterizedType(Type rawType, Type... typeArguments);

    GenericArrayType newGenericArrayType(Type componentType);

    <T> T fromJson(String json, Class<T> type) throws RuntimeException;

    String toJson(Object receiver);
}
