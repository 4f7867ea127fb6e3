/*
 * Maps RecordListenTimeBean objects to rows of the RECORD_LISTEN_TIME_BEAN SQLite table through
 * greenDAO's AbstractDao, keyed by the string article id. createTable and dropTable manage the
 * schema. The readEntity methods turn cursor columns back into beans, and the two bindValues
 * methods write a bean into an insert or update statement. All of them share one column order,
 * ordinals 0 to 7 in Properties, so adding or moving a column means changing the table SQL, both
 * readers and both binders together.
 */
package com.elrelor.android.newFramework.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elrelor.android.newFramework.model.bean.RecordListenTimeBean;

import db2.ModelDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The String type argument is the primary key type, matching the articleId column.
 */
public class RecordListenTimeBeanDao extends AbstractDao<RecordListenTimeBean, String> {
    public static final String TABLENAME = "RECORD_LISTEN_TIME_BEAN";

    /**
     * Each Property's first argument is its column ordinal, and the true flag marks articleId as
     * the primary key; these ordinals are what the read methods add to their offset argument.
     */
    public static class Properties {
        public static final Property articleId = new Property(0, String.class, "articleId", true, "ARTICLE_ID");
        public static final Property userId = new Property(1, String.class, "userId", false, "USER_ID");
        public static final Property duration = new Property(2, Long.TYPE, "duration", false, "DURATION");
        public static final Property creatTime = new Property(3, Long.TYPE, "creatTime", false, "CREAT_TIME");
        public static final Property lastRecordTime = new Property(4, Long.TYPE, "lastRecordTime", false, "LAST_RECORD_TIME");
        public static final Property listenTime = new Property(5, Long.TYPE, "listenTime", false, "LISTEN_TIME");
        public static final Property lastDate = new Property(6, String.class, "lastDate", false, "LAST_DATE");
        public static final Property isUpLoaded = new Property(7, Boolean.TYPE, "isUpLoaded", false, "IS_UP_LOADED");
    }

    public RecordListenTimeBeanDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public RecordListenTimeBeanDao(DaoConfig daoConfig, ModelDaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into both statements, so ifNotExists=true also lets the index
        // creation pass when the index already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RECORD_LISTEN_TIME_BEAN\" (\"ARTICLE_ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"USER_ID\" TEXT," +
                "\"DURATION\" INTEGER NOT NULL ," +
                "\"CREAT_TIME\" INTEGER NOT NULL ," +
                "\"LAST_RECORD_TIME\" INTEGER NOT NULL ," +
                "\"LISTEN_TIME\" INTEGER NOT NULL ," +
                "\"LAST_DATE\" TEXT," +
                "\"IS_UP_LOADED\" INTEGER NOT NULL );");
        // Indexes USER_ID for lookups by user; SQLite drops this index together with the table in
        // dropTable.
        db.execSQL("CREATE INDEX " + constraint + "IDX_RECORD_LISTEN_TIME_BEAN_USER_ID ON \"RECORD_LISTEN_TIME_BEAN\"" +
                " (\"USER_ID\" ASC);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECORD_LISTEN_TIME_BEAN\"");
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        String key;
        if (cursor.isNull(offset + 0)) {
            key = null;
        } else {
            key = cursor.getString(offset + 0);
        }
        return key;
    }

    @Override
    public RecordListenTimeBean readEntity(Cursor cursor, int offset) {
        String articleId;
        String userId;
        if (cursor.isNull(offset + 0)) {
            articleId = null;
        } else {
            articleId = cursor.getString(offset + 0);
        }
        if (cursor.isNull(offset + 1)) {
            userId = null;
        } else {
            userId = cursor.getString(offset + 1);
        }
        // The long columns are read without null checks because the schema declares them NOT NULL.
        // Column 7 holds the flag as an integer, so a stored 1 becomes true and 0 becomes false.
        return new RecordListenTimeBean(articleId, userId, cursor.getLong(offset + 2), cursor.getLong(offset + 3), cursor.getLong(offset + 4), cursor.getLong(offset + 5), cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), cursor.getShort(offset + 7) != 0);
    }

    @Override
    public void readEntity(Cursor cursor, RecordListenTimeBean item, int offset) {
        String articleId;
        String userId;
        if (cursor.isNull(offset + 0)) {
            articleId = null;
        } else {
            articleId = cursor.getString(offset + 0);
        }
        item.setArticleId(articleId);
        if (cursor.isNull(offset + 1)) {
            userId = null;
        } else {
            userId = cursor.getString(offset + 1);
        }
        item.setUserId(userId);
        item.setDuration(cursor.getLong(offset + 2));
        item.setCreatTime(cursor.getLong(offset + 3));
        item.setLastRecordTime(cursor.getLong(offset + 4));
        item.setListenTime(cursor.getLong(offset + 5));
        item.setLastDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        item.setIsUpLoaded(cursor.getShort(offset + 7) != 0);
    }

    @Override
    public final String updateKeyAfterInsert(RecordListenTimeBean obj, long id) {
        return obj.getArticleId();
    }

    @Override
    public String getKey(RecordListenTimeBean entity) {
        if (entity != null) {
            return entity.getArticleId();
        }
        return null;
    }

    @Override
    public boolean hasKey(RecordListenTimeBean entity) {
        return entity.getArticleId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, RecordListenTimeBean entity) {
        // Statements are reused between entities; clearing bindings first means a null userId or
        // lastDate is written as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        String articleId = entity.getArticleId();
        if (articleId != null) {
            // Bind indices are 1-based, one above the Property ordinal: articleId (ordinal 0)
            // binds at 1, lastDate (ordinal 6) at 7.
            stmt.bindString(1, articleId);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getDuration());
        stmt.bindLong(4, entity.getCreatTime());
        stmt.bindLong(5, entity.getLastRecordTime());
        stmt.bindLong(6, entity.getListenTime());
        String lastDate = entity.getLastDate();
        if (lastDate != null) {
            stmt.bindString(7, lastDate);
        }
        // true is stored as 1 and false as 0, matching the getShort != 0 check when reading.
        stmt.bindLong(8, entity.getIsUpLoaded() ? 1 : 0);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, RecordListenTimeBean entity) {
        stmt.clearBindings();
        String articleId = entity.getArticleId();
        if (articleId != null) {
            stmt.bindString(1, articleId);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getDuration());
        stmt.bindLong(4, entity.getCreatTime());
        stmt.bindLong(5, entity.getLastRecordTime());
        stmt.bindLong(6, entity.getListenTime());
        String lastDate = entity.getLastDate();
        if (lastDate != null) {
            stmt.bindString(7, lastDate);
        }
        stmt.bindLong(8, entity.getIsUpLoaded() ? 1 : 0);
    }
}
