/*
 * Owns the process-wide ObjectBox store in a static field. It creates the store on first use from
 * the schema's builder, with the app context and a fixed database name, and starts the object
 * browser in debug builds. Subclasses get boxes and built queries through it, so the first box
 * access opens the store.
 */
package app.database;

import androidx.annotation.NonNull;

import com.elrelor.android.AppContext;

import io.objectbox.BoxStore;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import io.objectbox.Box;
import io.objectbox.android.AndroidObjectBrowser;
import app.config.AppConfig;
import app.schema.MediaEntitySchema;

/** ***********************************
 * 描述：BoxStore 管理器
 ************************************* */

public class BoxStoreHolder {

    public static BoxStore boxStore;

    public static String databaseName = "sampleapp_database_name";

    /**
     * Get current BoxStore.
     */
    public static BoxStore getBoxStore() {
        if (boxStore == null) {
            boxStore = createBoxStore();
            if (AppConfig.IS_DEBUG_BUILD) {
                new AndroidObjectBrowser(boxStore)
                        .start(AppContext.getInstance());
            }
        }
        return boxStore;
    }

    public static BoxStore createBoxStore() {
        return MediaEntitySchema.createBoxStoreModel()
                .androidContext(AppContext.getInstance())
                .name(BoxStoreHolder.getDatabaseName())
                .build();
    }

    public static String getDatabaseName() {
        return databaseName;
    }

    /**
     * Only drops the reference and does not close the store; callers close it first, as
     * BoxStoreDao.closeDatabase does.
     */
    public static void closeBoxStore() {
        boxStore = null;
    }

    public <T> Box<T> getBox(Class<T> clazz) {
        return getBoxStore().boxFor(clazz);
    }

    /**
     * The caller owns the returned query and must close it.
     */
    public <T> Query<T> buildQuery(@NonNull QueryBuilder builder) {
        return builder.build();
    }
}
