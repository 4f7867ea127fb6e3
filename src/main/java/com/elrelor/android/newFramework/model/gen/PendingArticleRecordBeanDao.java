/*
 * Maps PendingArticleRecordBean objects to a 12-column SQLite table keyed by a text ID, through
 * greenDAO's AbstractDao. The first six columns are nullable text and are bound only when
 * non-null. The last six are NOT NULL integers backed by primitive int and long fields, so they
 * are always bound and read without null checks. createTable, bindValues and both readEntity
 * methods share one positional layout: ordinal n is column n, bind index n+1 and cursor offset+n.
 */
package com.elrelor.android.newFramework.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elrelor.android.newFramework.model.bean.PendingArticleRecordBean;

import db2.ModelDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PENDING_ARTICLE_RECORD_BEAN".
*/
public class PendingArticleRecordBeanDao extends AbstractDao<PendingArticleRecordBean, String> {

    public static final String TABLENAME = "PENDING_ARTICLE_RECORD_BEAN";

    /**
     * Properties of entity PendingArticleRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag; this is the value getKey, hasKey and
         * updateKeyAfterInsert return or test.
         */
        public final static Property id = new Property(0, String.class, "id", true, "ID");
        public final static Property recordId = new Property(1, String.class, "recordId", false, "RECORD_ID");
        public final static Property userId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property recordType = new Property(3, String.class, "recordType", false, "RECORD_TYPE");
        public final static Property contentId = new Property(4, String.class, "contentId", false, "CONTENT_ID");
        public final static Property articleId = new Property(5, String.class, "articleId", false, "ARTICLE_ID");
        /**
         * Ordinals 6 to 9 are int fields and 10 and 11 are long. All six map to NOT NULL INTEGER
         * columns, matching primitives that cannot be null.
         */
        public final static Property listenTime = new Property(6, int.class, "listenTime", false, "LISTEN_TIME");
        public final static Property listenPercent = new Property(7, int.class, "listenPercent", false, "LISTEN_PERCENT");
        public final static Property contentListenTime = new Property(8, int.class, "contentListenTime", false, "CONTENT_LISTEN_TIME");
        public final static Property duration = new Property(9, int.class, "duration", false, "DURATION");
        /**
         * Declared long, unlike the int fields above, so it is read back with getLong and keeps
         * values beyond the int range.
         */
        public final static Property createTime = new Property(10, long.class, "createTime", false, "CREATE_TIME");
        public final static Property updateTime = new Property(11, long.class, "updateTime", false, "UPDATE_TIME");
    }


    public PendingArticleRecordBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PendingArticleRecordBeanDao(DaoConfig config, ModelDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, because the bind and read code
        // addresses columns by position.
        db.execSQL("CREATE TABLE " + constraint + "\"PENDING_ARTICLE_RECORD_BEAN\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"RECORD_ID\" TEXT," + // 1: recordId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"RECORD_TYPE\" TEXT," + // 3: recordType
                "\"CONTENT_ID\" TEXT," + // 4: contentId
                "\"ARTICLE_ID\" TEXT," + // 5: articleId
                "\"LISTEN_TIME\" INTEGER NOT NULL ," + // 6: listenTime
                "\"LISTEN_PERCENT\" INTEGER NOT NULL ," + // 7: listenPercent
                "\"CONTENT_LISTEN_TIME\" INTEGER NOT NULL ," + // 8: contentListenTime
                "\"DURATION\" INTEGER NOT NULL ," + // 9: duration
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 10: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 11: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PENDING_ARTICLE_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PendingArticleRecordBean entity) {
        // The six text fields below are skipped when null. Clearing first makes those parameters
        // NULL instead of leaving values from a previous entity on a reused statement.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // A null id stays NULL, which the NOT NULL primary key refuses on insert.
            stmt.bindString(1, id);
        }
 
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(2, recordId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String recordType = entity.getRecordType();
        if (recordType != null) {
            stmt.bindString(4, recordType);
        }
 
        String contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindString(5, contentId);
        }
 
        String articleId = entity.getArticleId();
        if (articleId != null) {
            stmt.bindString(6, articleId);
        }
        // int values widen losslessly to long for bindLong. For example listenTime, ordinal 6,
        // binds at index 7.
        stmt.bindLong(7, entity.getListenTime());
        stmt.bindLong(8, entity.getListenPercent());
        stmt.bindLong(9, entity.getContentListenTime());
        stmt.bindLong(10, entity.getDuration());
        // createTime and updateTime are already long, so they are bound as they are, at indexes 11
        // and 12.
        stmt.bindLong(11, entity.getCreateTime());
        stmt.bindLong(12, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PendingArticleRecordBean entity) {
        // Wraps the platform statement so both overloads share the binding routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, starting at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public PendingArticleRecordBean readEntity(Cursor cursor, int offset) {
        // Constructor argument order must follow column order; the text columns are NULL-checked,
        // while the numeric ones are read directly because they are NOT NULL.
        PendingArticleRecordBean entity = new PendingArticleRecordBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // recordId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // recordType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // contentId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // articleId
            cursor.getInt(offset + 6), // listenTime
            cursor.getInt(offset + 7), // listenPercent
            cursor.getInt(offset + 8), // contentListenTime
            cursor.getInt(offset + 9), // duration
            cursor.getLong(offset + 10), // createTime
            cursor.getLong(offset + 11) // updateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PendingArticleRecordBean entity, int offset) {
        // Refills an existing instance in place with the same offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRecordId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRecordType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContentId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setArticleId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // getInt for the four int columns and getLong for the two time columns, mirroring the
        // field types declared in Properties.
        entity.setListenTime(cursor.getInt(offset + 6));
        entity.setListenPercent(cursor.getInt(offset + 7));
        entity.setContentListenTime(cursor.getInt(offset + 8));
        entity.setDuration(cursor.getInt(offset + 9));
        entity.setCreateTime(cursor.getLong(offset + 10));
        entity.setUpdateTime(cursor.getLong(offset + 11));
     }
    
    @Override
    protected final String updateKeyAfterInsert(PendingArticleRecordBean entity, long rowId) {
        // rowId is ignored, since the key is the entity's own text id.
        return entity.getId();
    }
    
    @Override
    public String getKey(PendingArticleRecordBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PendingArticleRecordBean entity) {
        // No null check on entity here, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO update and delete these rows by key.
        return true;
    }
    
}
