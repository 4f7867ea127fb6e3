/*
 * Maps LocalArticleBean objects to a 19-column SQLite table keyed by the text ARTICLE_ID column,
 * through greenDAO's AbstractDao. createTable and dropTable manage the schema. bindValues writes
 * an entity into a statement, and the readEntity overloads rebuild or refill one from a cursor
 * row. All of them rely on the same column order: ordinal n in Properties is CREATE TABLE position
 * n, bind index n+1 and cursor offset+n. Every column is text except SORT_NUM, which is a NOT NULL
 * integer and so is handled without null checks throughout.
 */
package com.elrelor.android.newFramework.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elrelor.android.newFramework.model.bean.LocalArticleBean;

import db2.ModelDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_ARTICLE_BEAN".
*/
public class LocalArticleBeanDao extends AbstractDao<LocalArticleBean, String> {

    public static final String TABLENAME = "LOCAL_ARTICLE_BEAN";

    /**
     * Properties of entity LocalArticleBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag; getKey, hasKey and updateKeyAfterInsert all use
         * this field as the key.
         */
        public final static Property articleId = new Property(0, String.class, "articleId", true, "ARTICLE_ID");
        public final static Property contentId = new Property(1, String.class, "contentId", false, "CONTENT_ID");
        public final static Property catalogId = new Property(2, String.class, "catalogId", false, "CATALOG_ID");
        public final static Property title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property duration = new Property(4, String.class, "duration", false, "DURATION");
        public final static Property mediaSize = new Property(5, String.class, "mediaSize", false, "MEDIA_SIZE");
        public final static Property link = new Property(6, String.class, "link", false, "LINK");
        /**
         * The only non-String property. It is int, so it can never be null in the entity and maps
         * to a NOT NULL INTEGER column.
         */
        public final static Property sortNum = new Property(7, int.class, "sortNum", false, "SORT_NUM");
        public final static Property userId = new Property(8, String.class, "userId", false, "USER_ID");
        public final static Property type = new Property(9, String.class, "type", false, "TYPE");
        /**
         * Flag-like fields such as this one are stored as TEXT and read back as String, so
         * whatever string is saved comes back unchanged; nothing here turns it into a boolean.
         */
        public final static Property isPurchased = new Property(10, String.class, "isPurchased", false, "IS_PURCHASED");
        public final static Property isVipFree = new Property(11, String.class, "isVipFree", false, "IS_VIP_FREE");
        public final static Property isVipOnly = new Property(12, String.class, "isVipOnly", false, "IS_VIP_ONLY");
        public final static Property shareDesc = new Property(13, String.class, "shareDesc", false, "SHARE_DESC");
        public final static Property shareUrl = new Property(14, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property isListen = new Property(15, String.class, "isListen", false, "IS_LISTEN");
        public final static Property optionalMediaKeyFullUrl = new Property(16, String.class, "optionalMediaKeyFullUrl", false, "OPTIONAL_MEDIA_KEY_FULL_URL");
        public final static Property commentCount = new Property(17, String.class, "commentCount", false, "COMMENT_COUNT");
        public final static Property isLimitedFree = new Property(18, String.class, "isLimitedFree", false, "IS_LIMITED_FREE");
    }


    public LocalArticleBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LocalArticleBeanDao(DaoConfig config, ModelDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column list must stay in ordinal order, because bindValues and readEntity address
        // columns by position, not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_ARTICLE_BEAN\" (" +
                "\"ARTICLE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: articleId
                "\"CONTENT_ID\" TEXT," + // 1: contentId
                "\"CATALOG_ID\" TEXT," + // 2: catalogId
                "\"TITLE\" TEXT," + // 3: title
                "\"DURATION\" TEXT," + // 4: duration
                "\"MEDIA_SIZE\" TEXT," + // 5: mediaSize
                "\"LINK\" TEXT," + // 6: link
                "\"SORT_NUM\" INTEGER NOT NULL ," + // 7: sortNum
                "\"USER_ID\" TEXT," + // 8: userId
                "\"TYPE\" TEXT," + // 9: type
                "\"IS_PURCHASED\" TEXT," + // 10: isPurchased
                "\"IS_VIP_FREE\" TEXT," + // 11: isVipFree
                "\"IS_VIP_ONLY\" TEXT," + // 12: isVipOnly
                "\"SHARE_DESC\" TEXT," + // 13: shareDesc
                "\"SHARE_URL\" TEXT," + // 14: shareUrl
                "\"IS_LISTEN\" TEXT," + // 15: isListen
                "\"OPTIONAL_MEDIA_KEY_FULL_URL\" TEXT," + // 16: optionalMediaKeyFullUrl
                "\"COMMENT_COUNT\" TEXT," + // 17: commentCount
                "\"IS_LIMITED_FREE\" TEXT);"); // 18: isLimitedFree
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_ARTICLE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalArticleBean entity) {
        // Every String field below is bound only when non-null. Clearing first turns the skipped
        // ones into NULL instead of leaving values from an earlier entity on a reused statement.
        stmt.clearBindings();
 
        String articleId = entity.getArticleId();
        if (articleId != null) {
            // A null articleId stays NULL, which the NOT NULL primary key refuses.
            stmt.bindString(1, articleId);
        }
 
        String contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindString(2, contentId);
        }
 
        String catalogId = entity.getCatalogId();
        if (catalogId != null) {
            stmt.bindString(3, catalogId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(5, duration);
        }
 
        String mediaSize = entity.getMediaSize();
        if (mediaSize != null) {
            stmt.bindString(6, mediaSize);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(7, link);
        }
        // Bound without a null check because sortNum is a primitive. Its ordinal is 7, so it goes
        // to index 8 and sits between link (7) and userId (9).
        stmt.bindLong(8, entity.getSortNum());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(9, userId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(10, type);
        }
 
        String isPurchased = entity.getIsPurchased();
        if (isPurchased != null) {
            stmt.bindString(11, isPurchased);
        }
 
        String isVipFree = entity.getIsVipFree();
        if (isVipFree != null) {
            stmt.bindString(12, isVipFree);
        }
 
        String isVipOnly = entity.getIsVipOnly();
        if (isVipOnly != null) {
            stmt.bindString(13, isVipOnly);
        }
 
        String shareDesc = entity.getShareDesc();
        if (shareDesc != null) {
            stmt.bindString(14, shareDesc);
        }
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(15, shareUrl);
        }
 
        String isListen = entity.getIsListen();
        if (isListen != null) {
            stmt.bindString(16, isListen);
        }
 
        String optionalMediaKeyFullUrl = entity.getOptionalMediaKeyFullUrl();
        if (optionalMediaKeyFullUrl != null) {
            stmt.bindString(17, optionalMediaKeyFullUrl);
        }
 
        String commentCount = entity.getCommentCount();
        if (commentCount != null) {
            stmt.bindString(18, commentCount);
        }
 
        String isLimitedFree = entity.getIsLimitedFree();
        if (isLimitedFree != null) {
            // The last column: ordinal 18 becomes bind index 19, one past the 0-based ordinal, as
            // for every other column.
            stmt.bindString(19, isLimitedFree);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalArticleBean entity) {
        // Wraps the platform statement so both overloads share a single binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, starting at offset; for a select of this
        // table alone offset is 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public LocalArticleBean readEntity(Cursor cursor, int offset) {
        // The arguments follow constructor order, which must match column order: each String is
        // NULL-checked so that a NULL column gives a null field.
        LocalArticleBean entity = new LocalArticleBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // articleId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // contentId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // catalogId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // duration
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mediaSize
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // link
            cursor.getInt(offset + 7), // sortNum
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // type
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // isPurchased
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // isVipFree
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // isVipOnly
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // shareDesc
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // shareUrl
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // isListen
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // optionalMediaKeyFullUrl
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // commentCount
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // isLimitedFree
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocalArticleBean entity, int offset) {
        // Refills an existing instance in place with the same offsets as the constructor path, for
        // example when an object already loaded must be refreshed.
        entity.setArticleId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContentId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCatalogId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDuration(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMediaSize(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLink(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Read without an isNull test, as in the constructor path, since SORT_NUM is NOT NULL.
        entity.setSortNum(cursor.getInt(offset + 7));
        entity.setUserId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsPurchased(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsVipFree(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsVipOnly(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setShareDesc(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setShareUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsListen(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setOptionalMediaKeyFullUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCommentCount(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIsLimitedFree(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    @Override
    protected final String updateKeyAfterInsert(LocalArticleBean entity, long rowId) {
        // rowId is ignored because the key is the entity's own articleId, not SQLite's rowid.
        return entity.getArticleId();
    }
    
    @Override
    public String getKey(LocalArticleBean entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getArticleId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalArticleBean entity) {
        // No null check on entity, unlike getKey, so callers must pass a non-null entity.
        return entity.getArticleId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO update and delete these rows by key.
        return true;
    }
    
}
