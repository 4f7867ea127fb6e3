/*
 * Stores DownloadRecordBean objects as rows of the SQLite table DOWNLOAD_RECORD_BEAN through
 * greenDAO's AbstractDao, keyed by the text contentId rather than by SQLite's numeric rowid. The
 * Properties ordinals, the column list in createTable, the 1-based parameter numbers in both
 * bindValues overloads and the cursor positions in both readEntity methods all describe the same
 * 22 columns in the same order. Writing goes entity to bindValues to statement, and reading goes
 * cursor to readEntity to entity. Any column added, removed or moved has to be changed in every
 * one of these places together.
 */
package com.elrelor.android.newFramework.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elrelor.android.newFramework.model.bean.DownloadRecordBean;

import db2.ModelDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DOWNLOAD_RECORD_BEAN".
 */
public class DownloadRecordBeanDao extends AbstractDao<DownloadRecordBean, String> {

    /**
     * Must match the quoted table name written literally into the CREATE, INDEX and DROP
     * statements below; renaming one without the others splits the DAO from its table.
     */
    public static final String TABLENAME = "DOWNLOAD_RECORD_BEAN";

    /**
     * Properties of entity DownloadRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal (0 to 21) is the column's position in the row and in the cursor read by
         * readEntity; ContentId is the only property whose primary-key flag is true, which is why
         * the DAO's key type is String.
         */
        public final static Property ContentId = new Property(0, String.class, "contentId", true, "CONTENT_ID");
        public final static Property ContentName = new Property(1, String.class, "contentName", false, "CONTENT_NAME");
        public final static Property ContentCover = new Property(2, String.class, "contentCover", false, "CONTENT_COVER");
        public final static Property ContentAuthor = new Property(3, String.class, "contentAuthor", false, "CONTENT_AUTHOR");
        public final static Property UserId = new Property(4, String.class, "userId", false, "USER_ID");
        /**
         * PartSize and the two booleans below use primitive types, so they can never be null; the
         * schema declares their columns NOT NULL to match.
         */
        public final static Property PartSize = new Property(5, long.class, "partSize", false, "PART_SIZE");
        /**
         * Booleans have no SQLite type of their own, so IS_EDIT and IS_SELECT are stored as
         * INTEGER 0 or 1.
         */
        public final static Property IsEdit = new Property(6, boolean.class, "isEdit", false, "IS_EDIT");
        public final static Property IsSelect = new Property(7, boolean.class, "isSelect", false, "IS_SELECT");
        public final static Property SmallBgImg = new Property(8, String.class, "smallBgImg", false, "SMALL_BG_IMG");
        /**
         * This and the other flag-like fields from here on are Strings stored as TEXT, so query
         * conditions on them compare text, not numbers or booleans.
         */
        public final static Property IsExpired = new Property(9, String.class, "isExpired", false, "IS_EXPIRED");
        public final static Property Type = new Property(10, String.class, "type", false, "TYPE");
        public final static Property IsPurchased = new Property(11, String.class, "isPurchased", false, "IS_PURCHASED");
        public final static Property IsVipFree = new Property(12, String.class, "isVipFree", false, "IS_VIP_FREE");
        public final static Property IsVipOnly = new Property(13, String.class, "isVipOnly", false, "IS_VIP_ONLY");
        public final static Property ShareDesc = new Property(14, String.class, "shareDesc", false, "SHARE_DESC");
        public final static Property ShareUrl = new Property(15, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property IsListen = new Property(16, String.class, "isListen", false, "IS_LISTEN");
        public final static Property OptionalMediaKeyFullUrl = new Property(17, String.class, "optionalMediaKeyFullUrl", false, "OPTIONAL_MEDIA_KEY_FULL_URL");
        public final static Property CommentCount = new Property(18, String.class, "commentCount", false, "COMMENT_COUNT");
        public final static Property IsLimitedFree = new Property(19, String.class, "isLimitedFree", false, "IS_LIMITED_FREE");
        public final static Property ContentImageSmall = new Property(20, String.class, "contentImageSmall", false, "CONTENT_IMAGE_SMALL");
        public final static Property WatchImage = new Property(21, String.class, "watchImage", false, "WATCH_IMAGE");
    };


    public DownloadRecordBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument constructor but also hands the ModelDaoSession to AbstractDao.
     */
    public DownloadRecordBeanDao(DaoConfig config, ModelDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is used for both the table and the index, so with ifNotExists true a
        // repeated call leaves existing objects alone; with false, SQLite raises an error if the
        // table or index already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // After the table, an ascending index on USER_ID is created so lookups filtered by user id
        // need not scan every row; the column order here fixes the cursor positions used by
        // readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_RECORD_BEAN\" (" + //
                "\"CONTENT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: contentId
                "\"CONTENT_NAME\" TEXT," + // 1: contentName
                "\"CONTENT_COVER\" TEXT," + // 2: contentCover
                "\"CONTENT_AUTHOR\" TEXT," + // 3: contentAuthor
                "\"USER_ID\" TEXT," + // 4: userId
                "\"PART_SIZE\" INTEGER NOT NULL ," + // 5: partSize
                "\"IS_EDIT\" INTEGER NOT NULL ," + // 6: isEdit
                "\"IS_SELECT\" INTEGER NOT NULL ," + // 7: isSelect
                "\"SMALL_BG_IMG\" TEXT," + // 8: smallBgImg
                "\"IS_EXPIRED\" TEXT," + // 9: isExpired
                "\"TYPE\" TEXT," + // 10: type
                "\"IS_PURCHASED\" TEXT," + // 11: isPurchased
                "\"IS_VIP_FREE\" TEXT," + // 12: isVipFree
                "\"IS_VIP_ONLY\" TEXT," + // 13: isVipOnly
                "\"SHARE_DESC\" TEXT," + // 14: shareDesc
                "\"SHARE_URL\" TEXT," + // 15: shareUrl
                "\"IS_LISTEN\" TEXT," + // 16: isListen
                "\"OPTIONAL_MEDIA_KEY_FULL_URL\" TEXT," + // 17: optionalMediaKeyFullUrl
                "\"COMMENT_COUNT\" TEXT," + // 18: commentCount
                "\"IS_LIMITED_FREE\" TEXT," + // 19: isLimitedFree
                "\"CONTENT_IMAGE_SMALL\" TEXT," + // 20: contentImageSmall
                "\"WATCH_IMAGE\" TEXT);"); // 21: watchImage
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_DOWNLOAD_RECORD_BEAN_USER_ID" +
                " ON \"DOWNLOAD_RECORD_BEAN\"" +
                " (\"USER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping a table also removes its indexes, so
        // IDX_DOWNLOAD_RECORD_BEAN_USER_ID needs no separate drop.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Statement parameters are 1-based while column ordinals are 0-based, so each value binds at
     * ordinal plus one; for example userId (ordinal 4) binds to parameter 5 and watchImage
     * (ordinal 21) to parameter 22.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, DownloadRecordBean entity) {
        // Null object fields are skipped rather than bound, so clearing first is what turns them
        // into SQL NULL; without it a reused statement would keep the previous entity's value for
        // any field that is now null.
        stmt.clearBindings();
 
        String contentId = entity.getContentId();
        // A null contentId leaves parameter 1 as NULL, which the NOT NULL primary key column
        // rejects, so a stored entity needs a non-null id.
        if (contentId != null) {
            stmt.bindString(1, contentId);
        }
 
        String contentName = entity.getContentName();
        if (contentName != null) {
            stmt.bindString(2, contentName);
        }
 
        String contentCover = entity.getContentCover();
        if (contentCover != null) {
            stmt.bindString(3, contentCover);
        }
 
        String contentAuthor = entity.getContentAuthor();
        if (contentAuthor != null) {
            stmt.bindString(4, contentAuthor);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
        // Primitive fields are always bound, with no null check, matching their NOT NULL columns.
        stmt.bindLong(6, entity.getPartSize());
        // true becomes 1 and false becomes 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(7, entity.getIsEdit() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsSelect() ? 1L: 0L);
 
        String smallBgImg = entity.getSmallBgImg();
        if (smallBgImg != null) {
            stmt.bindString(9, smallBgImg);
        }
 
        String isExpired = entity.getIsExpired();
        if (isExpired != null) {
            stmt.bindString(10, isExpired);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(11, type);
        }
 
        String isPurchased = entity.getIsPurchased();
        if (isPurchased != null) {
            stmt.bindString(12, isPurchased);
        }
 
        String isVipFree = entity.getIsVipFree();
        if (isVipFree != null) {
            stmt.bindString(13, isVipFree);
        }
 
        String isVipOnly = entity.getIsVipOnly();
        if (isVipOnly != null) {
            stmt.bindString(14, isVipOnly);
        }
 
        String shareDesc = entity.getShareDesc();
        if (shareDesc != null) {
            stmt.bindString(15, shareDesc);
        }
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(16, shareUrl);
        }
 
        String isListen = entity.getIsListen();
        if (isListen != null) {
            stmt.bindString(17, isListen);
        }
 
        String optionalMediaKeyFullUrl = entity.getOptionalMediaKeyFullUrl();
        if (optionalMediaKeyFullUrl != null) {
            stmt.bindString(18, optionalMediaKeyFullUrl);
        }
 
        String commentCount = entity.getCommentCount();
        if (commentCount != null) {
            stmt.bindString(19, commentCount);
        }
 
        String isLimitedFree = entity.getIsLimitedFree();
        if (isLimitedFree != null) {
            stmt.bindString(20, isLimitedFree);
        }
 
        String contentImageSmall = entity.getContentImageSmall();
        if (contentImageSmall != null) {
            stmt.bindString(21, contentImageSmall);
        }
 
        String watchImage = entity.getWatchImage();
        if (watchImage != null) {
            stmt.bindString(22, watchImage);
        }
    }

    /**
     * Same column-to-parameter mapping as the SQLiteStatement overload, written against greenDAO's
     * Database abstraction; the two overloads must be edited in step or the two write paths will
     * store different rows.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, DownloadRecordBean entity) {
        // Clearing is needed here for the same reason: skipped null fields must end up as NULL,
        // not as values left from an earlier bind.
        stmt.clearBindings();
 
        String contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindString(1, contentId);
        }
 
        String contentName = entity.getContentName();
        if (contentName != null) {
            stmt.bindString(2, contentName);
        }
 
        String contentCover = entity.getContentCover();
        if (contentCover != null) {
            stmt.bindString(3, contentCover);
        }
 
        String contentAuthor = entity.getContentAuthor();
        if (contentAuthor != null) {
            stmt.bindString(4, contentAuthor);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
        // partSize is written as a long, so its full range survives; readEntity reads it back with
        // getLong.
        stmt.bindLong(6, entity.getPartSize());
        stmt.bindLong(7, entity.getIsEdit() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsSelect() ? 1L: 0L);
 
        String smallBgImg = entity.getSmallBgImg();
        if (smallBgImg != null) {
            stmt.bindString(9, smallBgImg);
        }
 
        String isExpired = entity.getIsExpired();
        if (isExpired != null) {
            stmt.bindString(10, isExpired);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(11, type);
        }
 
        String isPurchased = entity.getIsPurchased();
        if (isPurchased != null) {
            stmt.bindString(12, isPurchased);
        }
 
        String isVipFree = entity.getIsVipFree();
        if (isVipFree != null) {
            stmt.bindString(13, isVipFree);
        }
 
        String isVipOnly = entity.getIsVipOnly();
        if (isVipOnly != null) {
            stmt.bindString(14, isVipOnly);
        }
 
        String shareDesc = entity.getShareDesc();
        if (shareDesc != null) {
            stmt.bindString(15, shareDesc);
        }
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(16, shareUrl);
        }
 
        String isListen = entity.getIsListen();
        if (isListen != null) {
            stmt.bindString(17, isListen);
        }
 
        String optionalMediaKeyFullUrl = entity.getOptionalMediaKeyFullUrl();
        if (optionalMediaKeyFullUrl != null) {
            stmt.bindString(18, optionalMediaKeyFullUrl);
        }
 
        String commentCount = entity.getCommentCount();
        if (commentCount != null) {
            stmt.bindString(19, commentCount);
        }
 
        String isLimitedFree = entity.getIsLimitedFree();
        if (isLimitedFree != null) {
            stmt.bindString(20, isLimitedFree);
        }
 
        String contentImageSmall = entity.getContentImageSmall();
        if (contentImageSmall != null) {
            stmt.bindString(21, contentImageSmall);
        }
 
        String watchImage = entity.getWatchImage();
        if (watchImage != null) {
            stmt.bindString(22, watchImage);
        }
    }

    /**
     * Reads only the primary key, from the first column of this entity's columns in the cursor.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL key column yields null rather than an empty string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DownloadRecordBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the same code works when they
        // follow other columns; with offset 3, contentId comes from cursor column 3 and watchImage
        // from column 24. The arguments must follow the constructor's parameter order, which is
        // the column order.
        DownloadRecordBean entity = new DownloadRecordBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // contentId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // contentName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // contentCover
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // contentAuthor
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userId
            cursor.getLong(offset + 5), // partSize
            cursor.getShort(offset + 6) != 0, // isEdit
            cursor.getShort(offset + 7) != 0, // isSelect
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // smallBgImg
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // isExpired
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // type
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // isPurchased
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // isVipFree
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // isVipOnly
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // shareDesc
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // shareUrl
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // isListen
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // optionalMediaKeyFullUrl
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // commentCount
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // isLimitedFree
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // contentImageSmall
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // watchImage
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DownloadRecordBean entity, int offset) {
        // Refills an existing entity in place instead of creating a new one, overwriting every
        // field, including the key, from the cursor at the given offset.
        entity.setContentId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContentName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContentCover(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContentAuthor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // partSize's column is NOT NULL, so it is read without an isNull check; a NULL here would
        // come back as 0 from getLong.
        entity.setPartSize(cursor.getLong(offset + 5));
        // Same non-zero test as the constructor path, so both readEntity methods give the same
        // boolean for a stored value.
        entity.setIsEdit(cursor.getShort(offset + 6) != 0);
        entity.setIsSelect(cursor.getShort(offset + 7) != 0);
        entity.setSmallBgImg(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsExpired(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsPurchased(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsVipFree(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsVipOnly(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setShareDesc(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setShareUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsListen(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setOptionalMediaKeyFullUrl(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCommentCount(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIsLimitedFree(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setContentImageSmall(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // Every one of the 22 columns is assigned, so no field keeps a value from whatever the
        // entity held before.
        entity.setWatchImage(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(DownloadRecordBean entity, long rowId) {
        // The key is the text contentId supplied by the entity itself, so the rowId SQLite assigns
        // on insert is ignored and the key is returned unchanged.
        return entity.getContentId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DownloadRecordBean entity) {
        // Accepts a null entity and then returns null instead of throwing.
        if(entity != null) {
            return entity.getContentId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadRecordBean entity) {
        // Unlike getKey, this dereferences entity directly, so it needs a non-null argument; an
        // entity with a null contentId counts as having no key.
        return entity.getContentId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that rows of this type may be updated in place, matched
        // by their contentId key.
        return true;
    }
    
}
