/*
 * Maps ArticleReadRecord objects to rows of the ARTICLE_READ_RECORD table through greenDAO's
 * AbstractDao, keyed by the string articleId. createTable builds the table and a USER_ID index,
 * bindValues writes an entity's fields into a prepared statement's parameters, and the readEntity
 * methods rebuild an entity from a cursor row. All of them share one column order, so the Property
 * ordinals, the CREATE TABLE column list, the 1-based bind indexes and the cursor offsets must
 * stay aligned.
 */
package com.elrelor.android.newFramework.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elrelor.android.newFramework.model.bean.ArticleReadRecord;

import db2.ModelDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ARTICLE_READ_RECORD".
*/
public class ArticleReadRecordDao extends AbstractDao<ArticleReadRecord, String> {

    public static final String TABLENAME = "ARTICLE_READ_RECORD";

    /**
     * Properties of entity ArticleReadRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is marked as the primary key, and the other ordinals follow the column order
         * used in createTable and readEntity.
         */
        public final static Property articleId = new Property(0, String.class, "articleId", true, "ARTICLE_ID");
        public final static Property userId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property contentId = new Property(2, String.class, "contentId", false, "CONTENT_ID");
        public final static Property articleTotalHeight = new Property(3, int.class, "articleTotalHeight", false, "ARTICLE_TOTAL_HEIGHT");
        public final static Property articleCurrentHeight = new Property(4, int.class, "articleCurrentHeight", false, "ARTICLE_CURRENT_HEIGHT");
        public final static Property percent = new Property(5, float.class, "percent", false, "PERCENT");
    }


    public ArticleReadRecordDao(DaoConfig config) {
        super(config);
    }
    
    public ArticleReadRecordDao(DaoConfig config, ModelDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and the index statements get IF NOT EXISTS, so
        // calling this on an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ARTICLE_READ_RECORD\" (" +
                "\"ARTICLE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: articleId
                "\"USER_ID\" TEXT," + // 1: userId
                "\"CONTENT_ID\" TEXT," + // 2: contentId
                "\"ARTICLE_TOTAL_HEIGHT\" INTEGER NOT NULL ," + // 3: articleTotalHeight
                "\"ARTICLE_CURRENT_HEIGHT\" INTEGER NOT NULL ," + // 4: articleCurrentHeight
                "\"PERCENT\" REAL NOT NULL );"); // 5: percent
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_ARTICLE_READ_RECORD_USER_ID ON \"ARTICLE_READ_RECORD\"" +
                " (\"USER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ARTICLE_READ_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ArticleReadRecord entity) {
        // Clearing first matters because null strings are skipped below. Without it, a reused
        // statement would keep the previous entity's value: for example, userId "u1" from the last
        // row would be bound again for an entity whose userId is null. After clearing, that
        // parameter is NULL.
        stmt.clearBindings();
 
        String articleId = entity.getArticleId();
        if (articleId != null) {
            // Bind indexes are 1-based, one above the Property ordinal. A null articleId leaves
            // parameter 1 NULL, which the NOT NULL primary key column rejects.
            stmt.bindString(1, articleId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindString(3, contentId);
        }
        // The int heights go through bindLong and the float percent through bindDouble, widened
        // without loss. Being primitives, they are never null, which matches the NOT NULL columns.
        stmt.bindLong(4, entity.getArticleTotalHeight());
        stmt.bindLong(5, entity.getArticleCurrentHeight());
        stmt.bindDouble(6, entity.getPercent());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ArticleReadRecord entity) {
        stmt.clearBindings();
 
        String articleId = entity.getArticleId();
        if (articleId != null) {
            stmt.bindString(1, articleId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindString(3, contentId);
        }
        stmt.bindLong(4, entity.getArticleTotalHeight());
        stmt.bindLong(5, entity.getArticleCurrentHeight());
        stmt.bindDouble(6, entity.getPercent());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ArticleReadRecord readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so with offset 2, articleId
        // comes from column 2 and percent from column 7.
        ArticleReadRecord entity = new ArticleReadRecord(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // articleId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // contentId
            cursor.getInt(offset + 3), // articleTotalHeight
            cursor.getInt(offset + 4), // articleCurrentHeight
            cursor.getFloat(offset + 5) // percent
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ArticleReadRecord entity, int offset) {
        entity.setArticleId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContentId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setArticleTotalHeight(cursor.getInt(offset + 3));
        entity.setArticleCurrentHeight(cursor.getInt(offset + 4));
        entity.setPercent(cursor.getFloat(offset + 5));
     }
    
    @Override
    public final String updateKeyAfterInsert(ArticleReadRecord entity, long rowId) {
        // The key is the entity's own articleId, so the SQLite rowId passed in is not used.
        return entity.getArticleId();
    }
    
    @Override
    public String getKey(ArticleReadRecord entity) {
        if(entity != null) {
            return entity.getArticleId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ArticleReadRecord entity) {
        return entity.getArticleId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
