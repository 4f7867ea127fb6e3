/*
 * Stores a UserAuthEntity in SharedPreferences as one JSON string under the given key and reads it
 * back through the same Gsons helper.
 */
package app.user;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.elrelor.android.entity.UserAuthEntity;

import app.prefs.Preference;

import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.gson.Gsons;

/**
 * 用户授权信息序列化器
 */
public class UserAuthPrefsSerializer implements Preference.Serializer<UserAuthEntity> {

    @Override
    public UserAuthEntity get(@NonNull String key, @NonNull SharedPreferences preferences) {
        String json = preferences.getString(key, null);
        // A missing key, read with a null default, or an empty string yields null without parsing.
        if (Strings.isEmpty(json)) {
            return null;
        }
        return Gsons.fromJson(json, UserAuthEntity.class);
    }

    @Override
    public void set(@NonNull String key, @NonNull UserAuthEntity o,
                  @NonNull SharedPreferences.Editor editor) {
        editor.putString(key, Gsons.toJson(o));
        // apply commits the edit asynchronously here, so callers need not commit the editor
        // themselves.
        editor.apply();
    }
}
