/*
 * Opens the app's SQLite database through greenDAO and hands out one shared DAO session built on
 * it. The constructor opens the writable database, adds any missing columns to the article and
 * pending-article tables, and only then builds the DAO master and session, so DAOs made from that
 * session see the patched schema. The column checks run on every open, regardless of the stored
 * schema version. Version upgrades go through onUpgrade, which rebuilds the tables with
 * MigrationHelper.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.elrelor.android.AppContext;
import com.elrelor.android.newFramework.model.gen.ArticleBeanDao;
import com.elrelor.android.newFramework.model.gen.CatalogBeanDao;
import com.elrelor.android.newFramework.model.gen.DownloadRecordBeanDao;
import com.elrelor.android.newFramework.model.gen.DownloadTaskBeanDao;
import com.elrelor.android.newFramework.model.gen.LocalArticleBeanDao;
import com.elrelor.android.newFramework.model.gen.PendingArticleRecordBeanDao;
import com.elrelor.android.newFramework.model.gen.PlayerHistoryRecordBeanDao;

import db2.ModelDaoMaster;
import db2.ModelDaoSession;

import org.greenrobot.greendao.database.Database;

public class AppDbHelper extends ModelDaoMaster.SchemaOpenHelper {

    public static final String TAG = "DBHelper";

    public static final String DB_NAME = "bramevio_db";
    public static final String TABLE_ARTICLE_BEAN = "ARTICLE_BEAN";
    public static final String TABLE_PENDING_ARTICLE_RECORD = "PENDING_ARTICLE_RECORD_BEAN";
    public static final String COLUMN_HAS_AI_READING = "HAS_AI_READING";
    public static final String COLUMN_DEFAULT_AI_VOICE_CODE = "DEFAULT_AI_VOICE_CODE";
    public static final String COLUMN_VOICE_CODE = "VOICE_CODE";
    public static final String COLUMN_RECORD_ID = "RECORD_ID";

    /**
     * Set once in the constructor and shared with every caller of getDatabase.
     */
    public SQLiteDatabase database;
    public ModelDaoMaster daoMaster;
    public ModelDaoSession daoSession;

    /**
     * Volatile so that double-checked locking in getInstance never exposes a half-built helper to
     * another thread.
     */
    public volatile static AppDbHelper instance;


    /**
     * The first caller builds the helper, which opens the database and runs the column checks on
     * that caller's thread.
     */
    public static AppDbHelper getInstance() {
        if (instance == null) {
            synchronized (AppDbHelper.class) {
                if (instance == null) {
                    instance = new AppDbHelper();
                }
            }
        }
        return instance;
    }

    public AppDbHelper() {
        super(AppContext.getAppContext(), DB_NAME, null);
        // getWritableDatabase runs any create or upgrade step first, so the column patches apply
        // to the schema that results from it.
        ensureArticleColumns(database = getWritableDatabase());
        ensurePendingArticleColumns(database);
        // The master is built only after both column passes, so no DAO touches a table before its
        // extra columns exist.
        daoMaster = new ModelDaoMaster(database);
        daoSession = daoMaster.newSession();
    }

    public final boolean hasColumn(SQLiteDatabase database, String tableName, String columnName) {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("PRAGMA table_info(" + tableName + ")", null);
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                // The guard skips the compare when getColumnIndex returns -1 because no "name"
                // column exists.
                if (nameIndex >= 0 && TextUtils.equals(columnName, cursor.getString(nameIndex))) {
                    return true;
                }
            }
        } catch (Exception e) {
            // A failed check is logged and ends in false, so addColumnIfMissing goes on to attempt
            // the ALTER TABLE.
            Log.e(TAG, "hasColumn check failed, table=" + tableName + ", column=" + columnName, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * An empty table, column or definition makes the call a no-op. A failed ALTER is logged and
     * swallowed, so the constructor continues.
     */
    public final void addColumnIfMissing(SQLiteDatabase database, String tableName, String columnName, String columnDefinition) {
        if (TextUtils.isEmpty(tableName) || TextUtils.isEmpty(columnName) || TextUtils.isEmpty(columnDefinition)) {
            return;
        }
        if (hasColumn(database, tableName, columnName)) {
            return;
        }
        try {
            database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " " + columnDefinition);
        } catch (Exception e) {
            Log.e(TAG, "addColumnIfMissing failed, table=" + tableName + ", column=" + columnName, e);
        }
    }

    public final void ensureArticleColumns(SQLiteDatabase database) {
        if (database == null || !database.isOpen()) {
            return;
        }
        // SQLite only accepts an added NOT NULL column if it has a default, so existing rows get 0
        // here.
        addColumnIfMissing(database, TABLE_ARTICLE_BEAN, COLUMN_HAS_AI_READING, "INTEGER NOT NULL DEFAULT 0");
        addColumnIfMissing(database, TABLE_ARTICLE_BEAN, "DEFAULT_AI_VOICE_CODE", "TEXT");
        addColumnIfMissing(database, TABLE_ARTICLE_BEAN, COLUMN_VOICE_CODE, "TEXT");
    }

    public final void ensurePendingArticleColumns(SQLiteDatabase database) {
        if (database == null || !database.isOpen()) {
            return;
        }
        addColumnIfMissing(database, TABLE_PENDING_ARTICLE_RECORD, COLUMN_RECORD_ID, "TEXT");
    }


    public ModelDaoSession getDaoSession() {
        return daoSession;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * Returns a fresh session with its own entity cache, separate from the shared daoSession.
     */
    public ModelDaoSession newSession() {
        return daoMaster.newSession();
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // MigrationHelper drops and recreates every table through these callbacks and carries rows
        // over for the DAO classes listed below.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {

            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                ModelDaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                ModelDaoMaster.dropAllTables(db, ifExists);
            }

        }, CatalogBeanDao.class, ArticleBeanDao.class, DownloadTaskBeanDao.class,
                DownloadRecordBeanDao.class, PlayerHistoryRecordBeanDao.class, LocalArticleBeanDao.class,
                PendingArticleRecordBeanDao.class);
    }
}
