/*
 * Persists DownloadTaskBean objects in a SQLite table whose primary key is the entity's own text
 * partId, not a generated row id, by plugging row mapping into greenDAO's AbstractDao. createTable
 * and dropTable manage the schema. The bindValues overloads copy entity fields into 1-based
 * statement parameters in column order. The readEntity overloads copy 0-based cursor columns back,
 * starting at a caller-supplied offset. Four things must stay in step: the column order in the
 * CREATE TABLE text, the bind indexes, the cursor offsets and the Properties ordinals. Adding,
 * removing or reordering a field means editing all four.
 */
package com.elrelor.android.newFramework.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elrelor.android.newFramework.model.bean.DownloadTaskBean;

import db2.ModelDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * <p/>
 * DAO for table "DOWNLOAD_TASK_BEAN".
 */
public class DownloadTaskBeanDao extends AbstractDao<DownloadTaskBean, String> {

    /**
     * The same table name is repeated as a literal inside the createTable and dropTable SQL rather
     * than built from this constant, so a rename has to change all three.
     */
    public static final String TABLENAME = "DOWNLOAD_TASK_BEAN";


    /**
     * The DaoConfig alone is passed to AbstractDao here; the overload below also hands over the
     * ModelDaoSession.
     */
    public DownloadTaskBeanDao(DaoConfig config) {
        super(config);
    }

    public DownloadTaskBeanDao(DaoConfig config, ModelDaoSession daoSession) {
        super(config, daoSession);
    }



    /**
     * With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on a
     * database that already has the table does nothing instead of failing. Only the key and the
     * four int-backed columns (SORT_NUM, TOTAL_SIZE, SO_FAR_SIZE, STATUS) are NOT NULL. The text
     * columns accept NULL, which is what bindValues leaves in place for a null field. The trailing
     * numbers on each column are the 0-based cursor offsets that readEntity uses.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_TASK_BEAN\" (" +
                "\"PART_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: partId
                "\"PART_NAME\" TEXT," + // 1: partName
                "\"PART_DURATION\" TEXT," + // 2: partDuration
                "\"PART_SIZE\" TEXT," + // 3: partSize
                "\"LINK\" TEXT," + // 4: link
                "\"SORT_NUM\" INTEGER NOT NULL ," + // 5: sortNum
                "\"CONTENT_ID\" TEXT," + // 6: contentId
                "\"CONTENT_NAME\" TEXT," + // 7: contentName
                "\"CONTENT_COVER\" TEXT," + // 8: contentCover
                "\"CONTENT_AUTHOR\" TEXT," + // 9: contentAuthor
                "\"CATALOG_ID\" TEXT," + // 10: catalogId
                "\"CATALOG_TITLE\" TEXT," + // 11: catalogTitle
                "\"USER_ID\" TEXT," + // 12: userId
                "\"TOTAL_SIZE\" INTEGER NOT NULL ," + // 13: totalSize
                "\"SO_FAR_SIZE\" INTEGER NOT NULL ," + // 14: soFarSize
                "\"SMALL_BG_IMG\" TEXT," + // 15: smallBgImg
                "\"TYPE\" TEXT," + // 16: type
                "\"IS_PURCHASED\" TEXT," + // 17: isPurchased
                "\"IS_VIP_FREE\" TEXT," + // 18: isVipFree
                "\"IS_VIP_ONLY\" TEXT," + // 19: isVipOnly
                "\"SHARE_DESC\" TEXT," + // 20: shareDesc
                "\"SHARE_URL\" TEXT," + // 21: shareUrl
                "\"OPTIONAL_MEDIA_KEY_FULL_URL\" TEXT," + // 22: optionalMediaKeyFullUrl
                "\"COMMENT_COUNT\" TEXT," + // 23: commentCount
                "\"IS_LIMITED_FREE\" TEXT," + // 24: isLimitedFree
                "\"CONTENT_IMAGE_SMALL\" TEXT," + // 25: contentImageSmall
                "\"WATCH_IMAGE\" TEXT," + // 26: watchImage
                "\"STATUS\" INTEGER NOT NULL );"); // 27: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement has no IF EXISTS clause, so dropping a table that is
        // not there raises an SQL error instead of being ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_TASK_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Parameter index is always cursor offset plus one; for example, link sits at offset 4 and is
     * bound to parameter 5, and status at offset 27 is bound to parameter 28, the last of 28.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, DownloadTaskBean entity) {
        // Clearing first matters because a statement can be reused for many entities. A null text
        // field is simply skipped, so without this step its parameter would keep the previous
        // entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null partId leaves parameter 1 NULL, which the PART_ID NOT NULL constraint rejects on
        // insert, so entities need a key before they are saved.
        String partId = entity.getPartId();
        if (partId != null) {
            stmt.bindString(1, partId);
        }
 
        String partName = entity.getPartName();
        if (partName != null) {
            stmt.bindString(2, partName);
        }
 
        String partDuration = entity.getPartDuration();
        if (partDuration != null) {
            stmt.bindString(3, partDuration);
        }
 
        String partSize = entity.getPartSize();
        if (partSize != null) {
            stmt.bindString(4, partSize);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(5, link);
        }
        // sortNum is read with a plain int getter and has no null branch, so it is bound on every
        // call, widened to long by bindLong.
        stmt.bindLong(6, entity.getSortNum());
 
        String contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindString(7, contentId);
        }
 
        String contentName = entity.getContentName();
        if (contentName != null) {
            stmt.bindString(8, contentName);
        }
 
        String contentCover = entity.getContentCover();
        if (contentCover != null) {
            stmt.bindString(9, contentCover);
        }
 
        String contentAuthor = entity.getContentAuthor();
        if (contentAuthor != null) {
            stmt.bindString(10, contentAuthor);
        }
 
        String catalogId = entity.getCatalogId();
        if (catalogId != null) {
            stmt.bindString(11, catalogId);
        }
 
        String catalogTitle = entity.getCatalogTitle();
        if (catalogTitle != null) {
            stmt.bindString(12, catalogTitle);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(13, userId);
        }
        // The two size counters are bound unconditionally like sortNum and are read back with
        // getInt, matching their int getters and Properties types.
        stmt.bindLong(14, entity.getTotalSize());
        stmt.bindLong(15, entity.getSoFarSize());
 
        String smallBgImg = entity.getSmallBgImg();
        if (smallBgImg != null) {
            stmt.bindString(16, smallBgImg);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(17, type);
        }
 
        String isPurchased = entity.getIsPurchased();
        if (isPurchased != null) {
            stmt.bindString(18, isPurchased);
        }
 
        String isVipFree = entity.getIsVipFree();
        if (isVipFree != null) {
            stmt.bindString(19, isVipFree);
        }
 
        String isVipOnly = entity.getIsVipOnly();
        if (isVipOnly != null) {
            stmt.bindString(20, isVipOnly);
        }
 
        String shareDesc = entity.getShareDesc();
        if (shareDesc != null) {
            stmt.bindString(21, shareDesc);
        }
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(22, shareUrl);
        }
 
        String optionalMediaKeyFullUrl = entity.getOptionalMediaKeyFullUrl();
        if (optionalMediaKeyFullUrl != null) {
            stmt.bindString(23, optionalMediaKeyFullUrl);
        }
 
        String commentCount = entity.getCommentCount();
        if (commentCount != null) {
            stmt.bindString(24, commentCount);
        }
 
        String isLimitedFree = entity.getIsLimitedFree();
        if (isLimitedFree != null) {
            stmt.bindString(25, isLimitedFree);
        }
 
        String contentImageSmall = entity.getContentImageSmall();
        if (contentImageSmall != null) {
            stmt.bindString(26, contentImageSmall);
        }
 
        String watchImage = entity.getWatchImage();
        if (watchImage != null) {
            stmt.bindString(27, watchImage);
        }
        // Status closes the bind list at parameter 28, one per column, so the statement's
        // placeholder count must be 28.
        stmt.bindLong(28, entity.getStatus());
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for the Android SQLiteStatement type.
     * Any change to one binding order must be copied here or the two paths will write different
     * columns.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, DownloadTaskBean entity) {
        stmt.clearBindings();
 
        String partId = entity.getPartId();
        if (partId != null) {
            stmt.bindString(1, partId);
        }
 
        String partName = entity.getPartName();
        if (partName != null) {
            stmt.bindString(2, partName);
        }
 
        String partDuration = entity.getPartDuration();
        if (partDuration != null) {
            stmt.bindString(3, partDuration);
        }
 
        String partSize = entity.getPartSize();
        if (partSize != null) {
            stmt.bindString(4, partSize);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(5, link);
        }
        stmt.bindLong(6, entity.getSortNum());
 
        String contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindString(7, contentId);
        }
 
        String contentName = entity.getContentName();
        if (contentName != null) {
            stmt.bindString(8, contentName);
        }
 
        String contentCover = entity.getContentCover();
        if (contentCover != null) {
            stmt.bindString(9, contentCover);
        }
 
        String contentAuthor = entity.getContentAuthor();
        if (contentAuthor != null) {
            stmt.bindString(10, contentAuthor);
        }
 
        String catalogId = entity.getCatalogId();
        if (catalogId != null) {
            stmt.bindString(11, catalogId);
        }
 
        String catalogTitle = entity.getCatalogTitle();
        if (catalogTitle != null) {
            stmt.bindString(12, catalogTitle);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(13, userId);
        }
        stmt.bindLong(14, entity.getTotalSize());
        stmt.bindLong(15, entity.getSoFarSize());
 
        String smallBgImg = entity.getSmallBgImg();
        if (smallBgImg != null) {
            stmt.bindString(16, smallBgImg);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(17, type);
        }
 
        String isPurchased = entity.getIsPurchased();
        if (isPurchased != null) {
            stmt.bindString(18, isPurchased);
        }
 
        String isVipFree = entity.getIsVipFree();
        if (isVipFree != null) {
            stmt.bindString(19, isVipFree);
        }
 
        String isVipOnly = entity.getIsVipOnly();
        if (isVipOnly != null) {
            stmt.bindString(20, isVipOnly);
        }
 
        String shareDesc = entity.getShareDesc();
        if (shareDesc != null) {
            stmt.bindString(21, shareDesc);
        }
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(22, shareUrl);
        }
 
        String optionalMediaKeyFullUrl = entity.getOptionalMediaKeyFullUrl();
        if (optionalMediaKeyFullUrl != null) {
            stmt.bindString(23, optionalMediaKeyFullUrl);
        }
 
        String commentCount = entity.getCommentCount();
        if (commentCount != null) {
            stmt.bindString(24, commentCount);
        }
 
        String isLimitedFree = entity.getIsLimitedFree();
        if (isLimitedFree != null) {
            stmt.bindString(25, isLimitedFree);
        }
 
        String contentImageSmall = entity.getContentImageSmall();
        if (contentImageSmall != null) {
            stmt.bindString(26, contentImageSmall);
        }
 
        String watchImage = entity.getWatchImage();
        if (watchImage != null) {
            stmt.bindString(27, watchImage);
        }
        stmt.bindLong(28, entity.getStatus());
    }

    /**
     * Only the key column is read, at offset + 0. Offset is the cursor index of this entity's
     * first column, so with offset 0 partId is column 0 and status is column 27.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Builds a new bean through its full constructor, whose argument order must match the column
     * order. Text columns go through isNull so SQL NULL becomes Java null. The int columns are
     * read directly because the schema declares them NOT NULL.
     */
    @Override
    public DownloadTaskBean readEntity(Cursor cursor, int offset) {
        DownloadTaskBean entity = new DownloadTaskBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // partId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // partName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // partDuration
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // partSize
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // link
            cursor.getInt(offset + 5), // sortNum
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // contentId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // contentName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // contentCover
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // contentAuthor
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // catalogId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // catalogTitle
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // userId
            cursor.getInt(offset + 13), // totalSize
            cursor.getInt(offset + 14), // soFarSize
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // smallBgImg
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // type
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // isPurchased
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // isVipFree
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // isVipOnly
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // shareDesc
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // shareUrl
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // optionalMediaKeyFullUrl
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // commentCount
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // isLimitedFree
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // contentImageSmall
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // watchImage
            cursor.getInt(offset + 27) // status
        );
        return entity;
    }
     
    /**
     * Refills an existing instance through setters using the same offsets as the constructor form.
     * Every field, including partId, is overwritten with the row's values.
     */
    @Override
    public void readEntity(Cursor cursor, DownloadTaskBean entity, int offset) {
        entity.setPartId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPartName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPartDuration(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPartSize(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLink(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSortNum(cursor.getInt(offset + 5));
        entity.setContentId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContentName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setContentCover(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setContentAuthor(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCatalogId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCatalogTitle(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUserId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTotalSize(cursor.getInt(offset + 13));
        entity.setSoFarSize(cursor.getInt(offset + 14));
        entity.setSmallBgImg(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setType(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIsPurchased(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIsVipFree(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIsVipOnly(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setShareDesc(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setShareUrl(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setOptionalMediaKeyFullUrl(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCommentCount(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setIsLimitedFree(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setContentImageSmall(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setWatchImage(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setStatus(cursor.getInt(offset + 27));
     }
    
    /**
     * Returns the entity's own partId and ignores the rowId SQLite reports. The key is the PART_ID
     * text column, so the insert leaves it unchanged.
     */
    @Override
    public final String updateKeyAfterInsert(DownloadTaskBean entity, long rowId) {
        return entity.getPartId();
    }
    
    /**
     * Null-safe: a null entity yields a null key instead of an exception.
     */
    @Override
    public String getKey(DownloadTaskBean entity) {
        if(entity != null) {
            return entity.getPartId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity without a check, so callers must pass a non-null
     * bean. A bean whose partId is still null reports false.
     */
    @Override
    public boolean hasKey(DownloadTaskBean entity) {
        return entity.getPartId() != null;
    }

    /**
     * Returns true; the setter-based readEntity overload above is what allows an already loaded
     * bean to be refilled from a row.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Properties of entity DownloadTaskBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes the column's ordinal (equal to its cursor offset), its Java type,
         * its field name, a primary-key flag and its column name. PartId is the only entry flagged
         * as the key, matching PART_ID being the table's primary key.
         */
        public final static Property PartId = new Property(0, String.class, "partId", true, "PART_ID");
        public final static Property PartName = new Property(1, String.class, "partName", false, "PART_NAME");
        public final static Property PartDuration = new Property(2, String.class, "partDuration", false, "PART_DURATION");
        public final static Property PartSize = new Property(3, String.class, "partSize", false, "PART_SIZE");
        public final static Property Link = new Property(4, String.class, "link", false, "LINK");
        public final static Property SortNum = new Property(5, int.class, "sortNum", false, "SORT_NUM");
        public final static Property ContentId = new Property(6, String.class, "contentId", false, "CONTENT_ID");
        public final static Property ContentName = new Property(7, String.class, "contentName", false, "CONTENT_NAME");
        public final static Property ContentCover = new Property(8, String.class, "contentCover", false, "CONTENT_COVER");
        public final static Property ContentAuthor = new Property(9, String.class, "contentAuthor", false, "CONTENT_AUTHOR");
        public final static Property CatalogId = new Property(10, String.class, "catalogId", false, "CATALOG_ID");
        public final static Property CatalogTitle = new Property(11, String.class, "catalogTitle", false, "CATALOG_TITLE");
        public final static Property UserId = new Property(12, String.class, "userId", false, "USER_ID");
        public final static Property TotalSize = new Property(13, int.class, "totalSize", false, "TOTAL_SIZE");
        public final static Property SoFarSize = new Property(14, int.class, "soFarSize", false, "SO_FAR_SIZE");
        public final static Property SmallBgImg = new Property(15, String.class, "smallBgImg", false, "SMALL_BG_IMG");
        public final static Property Type = new Property(16, String.class, "type", false, "TYPE");
        public final static Property IsPurchased = new Property(17, String.class, "isPurchased", false, "IS_PURCHASED");
        public final static Property IsVipFree = new Property(18, String.class, "isVipFree", false, "IS_VIP_FREE");
        public final static Property IsVipOnly = new Property(19, String.class, "isVipOnly", false, "IS_VIP_ONLY");
        public final static Property ShareDesc = new Property(20, String.class, "shareDesc", false, "SHARE_DESC");
        public final static Property ShareUrl = new Property(21, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property OptionalMediaKeyFullUrl = new Property(22, String.class, "optionalMediaKeyFullUrl", false, "OPTIONAL_MEDIA_KEY_FULL_URL");
        public final static Property CommentCount = new Property(23, String.class, "commentCount", false, "COMMENT_COUNT");
        public final static Property IsLimitedFree = new Property(24, String.class, "isLimitedFree", false, "IS_LIMITED_FREE");
        public final static Property ContentImageSmall = new Property(25, String.class, "contentImageSmall", false, "CONTENT_IMAGE_SMALL");
        public final static Property WatchImage = new Property(26, String.class, "watchImage", false, "WATCH_IMAGE");
        public final static Property Status = new Property(27, int.class, "status", false, "STATUS");
    }

}
