/*
 * Hands out one lazily built Gson and routes the toJson and fromJson helpers through it, so every
 * caller shares the same settings.
 */
package io.galvafen.utils.util.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * One shared Gson for the app.
 */
public class Gsons {
    private static Gson gson;

    public static Gson getGson() {
        if (gson == null) {
            // serializeNulls writes null fields as explicit nulls instead of leaving them out of
            // the JSON.
            gson = new GsonBuilder().serializeNulls().create();
        }
        return gson;
    }

    public static String toJson(Object object) {
        return getGson().toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return getGson().fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return getGson().fromJson(json, typeOfT);
    }
}
