/*
 * Implements JsonParser by handing each call to a single Gson instance. It also builds reflective
 * Type objects, so callers can describe generic shapes to the Type-based methods.
 */
package cache;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class GsonParser implements JsonParser {
    /**
     * Fixed at construction; the no-argument constructor supplies a default Gson.
     */
    public final Gson gson;

    public GsonParser() {
        this(new Gson());
    }

    public GsonParser(Gson gson) {
        this.gson = gson;
    }

    @Override
    public String toJsonWithType(Object receiver, Type receiverType) {
        return gson.toJson(receiver, receiverType);
    }

    @Override
    public <T> T fromJsonType(String json, Type type) throws RuntimeException {
        // Gson signals malformed JSON with a RuntimeException, which passes through here uncaught.
        return gson.fromJson(json, type);
    }

    @Override
    public ParameterizedType newParameterizedType(Type rawType, Type... typeArguments) {
        // A null owner makes the type top-level; for example, rawType List.class with argument
        // String.class describes List<String>.
        return $Gson$Types.newParameterizedTypeWithOwner(null, rawType, typeArguments);
    }

    @Override
    public GenericArrayType newGenericArrayType(Type componentType) {
        // For example, componentType String.class describes String[].
        return $Gson$Types.arrayOf(componentType);
    }

    @Override
    public <T> T fromJson(String json, Class<T> type) throws RuntimeException {
        return gson.fromJson(json, type);
    }

    @Override
    public String toJson(Object receiver) {
        return gson.toJson(receiver);
    }


}
