/*
 * Keeps a UserEntity as JSON in Config under KEY_USER_DATA and exposes it through the inherited
 * property. loadData reads and publishes it, saveUser only writes it, and onClear overwrites the
 * entry with an empty string.
 */
package app.user;

import com.elrelor.android.entity.UserEntity;

import viewmodel.ObservableViewModel;

import io.galvafen.library.Config;
import io.galvafen.utils.util.gson.Gsons;

public class UserConfigStore extends ObservableViewModel<UserEntity> {

    public static UserConfigStore INSTANCE;
    public static final String KEY_USER_DATA = "config_key_user_data";

    /**
     * Created on the first call and kept in the static field afterwards.
     */
    public static UserConfigStore getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UserConfigStore();
        }
        return INSTANCE;
    }

    @Override
    public void loadData() {
        String data = Config.getString(KEY_USER_DATA);
        UserEntity user = Gsons.fromJson(data, UserEntity.class);
        property.set(user);
    }

    public final void saveUser(UserEntity user) {
        // Does not touch property, so the new user appears only after the next loadData.
        Config.putString(KEY_USER_DATA, Gsons.toJson(user));
    }

    @Override
    public void onClear() {
        Config.putString(KEY_USER_DATA, "");
    }

    @Override
    public void onRefresh() {

    }

}
