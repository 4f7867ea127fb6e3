package io.galvafen.library;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * The app's settings, kept in one SharedPreferences file. Values are written at once with apply,
 * so they outlive the process. The base URL setting is stored under "currentEnvironment".
 */
public class Config {
    public static final String PREFERENCES_NAME = "config";

    public static SharedPreferences getSharedPreferences() {
        return BaseApp.me().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    /**
     * Null when the key was never written.
     */
    public static String getString(String key) {
        return getString(key, null);
    }

    public static String getString(String key, String defValue) {
        return getSharedPreferences().getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getSharedPreferences().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSharedPreferences().getBoolean(key, defValue);
    }

    public static void putInt(String key, int value) {
        getSharedPreferences().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getSharedPreferences().getInt(key, defValue);
    }

    public static void putFloat(String key, float value) {
        getSharedPreferences().edit().putFloat(key, value).apply();
    }

    public static float getFloat(String key, float defValue) {
        return getSharedPreferences().getFloat(key, defValue);
    }

    public static void remove(String key) {
        getSharedPreferences().edit().remove(key).apply();
    }

    /**
     * The app's external files folder, or its internal one when no external storage is mounted.
     */
    public static File getDataPath() {
        File dir = BaseApp.me().getExternalFilesDir(null);
        return dir != null ? dir : BaseApp.me().getFilesDir();
    }

    public static File getImagePath() {
        return new File(getDataPath(), "image");
    }

    public static File getInnerImagePath() {
        return new File(BaseApp.me().getFilesDir(), "image");
    }
}
