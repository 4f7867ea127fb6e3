/*
 * Defines the database schema for twelve greenDAO entity tables and opens sessions on it. The
 * constructor registers one DAO class per table, which fills the inherited daoConfigMap that each
 * new ModelDaoSession copies. createAllTables and dropAllTables handle the same twelve DAOs, and
 * the nested open helpers call them. SchemaOpenHelper builds the tables on a fresh file.
 * DevOpenHelper drops and rebuilds them whenever the stored schema version differs.
 */
package db2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.elrelor.android.newFramework.model.gen.ArticleBeanDao;
import com.elrelor.android.newFramework.model.gen.ArticleReadRecordDao;
import com.elrelor.android.newFramework.model.gen.CatalogBeanDao;
import com.elrelor.android.newFramework.model.gen.ChatDataBeanDao;
import com.elrelor.android.newFramework.model.gen.ChatLocalPicBeanDao;
import com.elrelor.android.newFramework.model.gen.DownloadRecordBeanDao;
import com.elrelor.android.newFramework.model.gen.DownloadTaskBeanDao;
import com.elrelor.android.newFramework.model.gen.LibraryTabIndexDao;
import com.elrelor.android.newFramework.model.gen.LocalArticleBeanDao;
import com.elrelor.android.newFramework.model.gen.PendingArticleRecordBeanDao;
import com.elrelor.android.newFramework.model.gen.PlayerHistoryRecordBeanDao;
import com.elrelor.android.newFramework.model.gen.RecordListenTimeBeanDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class ModelDaoMaster extends AbstractDaoMaster {
    /**
     * The same number goes to AbstractDaoMaster and to every SchemaOpenHelper. When a database
     * file holds an older version, the helper's onUpgrade runs, and for DevOpenHelper that deletes
     * every stored row.
     */
    public static final int SCHEMA_VERSION = 200766;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The ifNotExists flag is passed unchanged to each DAO. With true, calling this on a
        // database that already has some of the tables still reaches the remaining ones;
        // SchemaOpenHelper passes false because it only runs on a new file.
        ArticleBeanDao.createTable(db, ifNotExists);
        ArticleReadRecordDao.createTable(db, ifNotExists);
        CatalogBeanDao.createTable(db, ifNotExists);
        ChatDataBeanDao.createTable(db, ifNotExists);
        ChatLocalPicBeanDao.createTable(db, ifNotExists);
        DownloadRecordBeanDao.createTable(db, ifNotExists);
        DownloadTaskBeanDao.createTable(db, ifNotExists);
        LibraryTabIndexDao.createTable(db, ifNotExists);
        LocalArticleBeanDao.createTable(db, ifNotExists);
        PendingArticleRecordBeanDao.createTable(db, ifNotExists);
        PlayerHistoryRecordBeanDao.createTable(db, ifNotExists);
        RecordListenTimeBeanDao.createTable(db, ifNotExists);
    }
    
    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        // The ifExists flag is passed unchanged to each DAO; DevOpenHelper passes true, so a
        // database missing some of these tables can still be cleared without failing partway.
        ArticleBeanDao.dropTable(db, ifExists);
        ArticleReadRecordDao.dropTable(db, ifExists);
        CatalogBeanDao.dropTable(db, ifExists);
        ChatDataBeanDao.dropTable(db, ifExists);
        ChatLocalPicBeanDao.dropTable(db, ifExists);
        DownloadRecordBeanDao.dropTable(db, ifExists);
        DownloadTaskBeanDao.dropTable(db, ifExists);
        LibraryTabIndexDao.dropTable(db, ifExists);
        LocalArticleBeanDao.dropTable(db, ifExists);
        PendingArticleRecordBeanDao.dropTable(db, ifExists);
        PlayerHistoryRecordBeanDao.dropTable(db, ifExists);
        RecordListenTimeBeanDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all tables on upgrade!
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static ModelDaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file and fires onCreate or onUpgrade as needed, so
        // this call can wipe existing data after a version change. Each call builds a new helper,
        // master and session.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        ModelDaoMaster daoMaster = new ModelDaoMaster(db);
        return daoMaster.newSession();
    }
    
    public ModelDaoMaster(SQLiteDatabase db) {
        // Wraps the raw SQLite handle so both constructors share the Database-based setup below.
        this(new StandardDatabase(db));
    }
    
    public ModelDaoMaster(Database db) {
        // The super call stores db and version; each registerDaoClass adds a DaoConfig to
        // daoConfigMap. A DAO left out here has no map entry, so ModelDaoSession's
        // daoConfigMap.get returns null and its clone throws a NullPointerException.
        super(db, SCHEMA_VERSION);
        registerDaoClass(ArticleBeanDao.class);
        registerDaoClass(ArticleReadRecordDao.class);
        registerDaoClass(CatalogBeanDao.class);
        registerDaoClass(ChatDataBeanDao.class);
        registerDaoClass(ChatLocalPicBeanDao.class);
        registerDaoClass(DownloadRecordBeanDao.class);
        registerDaoClass(DownloadTaskBeanDao.class);
        registerDaoClass(LibraryTabIndexDao.class);
        registerDaoClass(LocalArticleBeanDao.class);
        registerDaoClass(PendingArticleRecordBeanDao.class);
        registerDaoClass(PlayerHistoryRecordBeanDao.class);
        registerDaoClass(RecordListenTimeBeanDao.class);
    }
    
    @Override
    public ModelDaoSession newSession() {
        // The Session scope caches entities by key, so within one session two loads of the same
        // row return the same object.
        return new ModelDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public ModelDaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the identity scope, for example IdentityScopeType.None to load
        // fresh objects on every query.
        return new ModelDaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class SchemaOpenHelper extends DatabaseOpenHelper {
        public SchemaOpenHelper(Context context, String name) {
            // Passing SCHEMA_VERSION here keeps the helper's version check in step with the
            // master.
            super(context, name, SCHEMA_VERSION);
        }
        
        public SchemaOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends SchemaOpenHelper {
        /**
         * Only the upgrade path differs from SchemaOpenHelper; creation is inherited.
         */
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
        
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }
    
}
