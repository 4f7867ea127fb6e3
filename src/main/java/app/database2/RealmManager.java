/*
 * Opens a single shared Realm on first use through getRealm and returns that same cached instance
 * on every later call. The database is named by getRealmName, uses schema version 3 and is deleted
 * rather than migrated when its schema changes. The constructor only keeps the Application in a
 * static field.
 */
package app.database2;

import android.app.Application;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmManager {

    public static final String NAME_KEY = "key";
    public static final String ID_KEY = "id";
    public static final String PID_KEY = "pid";
    public static final String DATE_KEY = "date";
    public static final String SEARCH_NAME_KEY = "searchName";
    public static final String REALM_NAME_KEY = "REALM_NAME_JIU_GONG";
    public static Realm realm;
    public static Application application;

    public RealmManager(Application application) {
        RealmManager.application = application;
    }


    //初始化代码
    public static Realm getRealm() {
        // The null check runs only the first open; after that every caller gets the same static
        // instance.
        if (realm == null) {
            // The default configuration set here is the unnamed one, separate from the named
            // configuration actually opened below.
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
            realm = Realm.getInstance(new RealmConfiguration.Builder()
                    .name(getRealmName())
                    .deleteRealmIfMigrationNeeded()
                    .schemaVersion(3)
                    .build());
        }
        return realm;
    }

    public static String getRealmName() {
        return "REALM_NAME_JIU_GONG";
    }

}
