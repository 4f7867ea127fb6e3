/*
 * Maps ChatDataBean objects to rows of a 17-column SQLite table through greenDAO, keyed by a
 * caller-supplied text ID rather than by SQLite's row id. Writes go entity → bindValues, which
 * copies each getter into a 1-based statement parameter. Reads go cursor → readEntity, which pulls
 * 0-based columns starting at an offset, either into a new bean or into an existing one.
 * createTable and dropTable manage the schema. The Properties ordinals, the CREATE TABLE column
 * order, the bind indexes and the cursor offsets must all stay in the same order, because every
 * method relies on that shared position.
 */
package com.elrelor.android.newFramework.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elrelor.android.newFramework.model.bean.ChatDataBean;

import db2.ModelDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHAT_DATA_BEAN".
*/
public class ChatDataBeanDao extends AbstractDao<ChatDataBean, String> {

    /**
     * createTable and dropTable repeat this name as a literal instead of using the constant, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "CHAT_DATA_BEAN";

    /**
     * Properties of entity ChatDataBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's position in CREATE TABLE and its cursor offset, and the
         * bind index is the ordinal plus one; for example, localPath has ordinal 16, is read at
         * offset + 16 and is bound at parameter 17.
         */
        public final static Property id = new Property(0, String.class, "id", true, "ID");
        /**
         * Properties typed int map to INTEGER NOT NULL columns and are bound on every write, so
         * they cannot hold NULL; String properties map to nullable TEXT columns.
         */
        public final static Property userType = new Property(1, int.class, "userType", false, "USER_TYPE");
        public final static Property avatarUrl = new Property(2, String.class, "avatarUrl", false, "AVATAR_URL");
        public final static Property blackAvatarUrl = new Property(3, String.class, "blackAvatarUrl", false, "BLACK_AVATAR_URL");
        public final static Property messageType = new Property(4, int.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property timeCn = new Property(5, String.class, "timeCn", false, "TIME_CN");
        /**
         * imageHeight and imageWidth are TEXT columns separate from the INTEGER imgHeight and
         * imgWidth at ordinals 15 and 14; each pair is read and written independently, and nothing
         * here copies one into the other.
         */
        public final static Property imageHeight = new Property(6, String.class, "imageHeight", false, "IMAGE_HEIGHT");
        public final static Property imageWidth = new Property(7, String.class, "imageWidth", false, "IMAGE_WIDTH");
        public final static Property videoPoster = new Property(8, String.class, "videoPoster", false, "VIDEO_POSTER");
        public final static Property content = new Property(9, String.class, "content", false, "CONTENT");
        public final static Property isRichText = new Property(10, String.class, "isRichText", false, "IS_RICH_TEXT");
        public final static Property sendDate = new Property(11, String.class, "sendDate", false, "SEND_DATE");
        public final static Property sentStatus = new Property(12, int.class, "sentStatus", false, "SENT_STATUS");
        public final static Property tempFeature = new Property(13, String.class, "tempFeature", false, "TEMP_FEATURE");
        public final static Property imgWidth = new Property(14, int.class, "imgWidth", false, "IMG_WIDTH");
        public final static Property imgHeight = new Property(15, int.class, "imgHeight", false, "IMG_HEIGHT");
        public final static Property localPath = new Property(16, String.class, "localPath", false, "LOCAL_PATH");
    }


    public ChatDataBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is handed to the base class along with the config; the single-argument
     * constructor above passes only the config.
     */
    public ChatDataBeanDao(DaoConfig config, ModelDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "CHAT_DATA_BEAN"
        // and repeated calls are harmless; with false, SQLite raises an error if the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_DATA_BEAN\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"USER_TYPE\" INTEGER NOT NULL ," + // 1: userType
                "\"AVATAR_URL\" TEXT," + // 2: avatarUrl
                "\"BLACK_AVATAR_URL\" TEXT," + // 3: blackAvatarUrl
                "\"MESSAGE_TYPE\" INTEGER NOT NULL ," + // 4: messageType
                "\"TIME_CN\" TEXT," + // 5: timeCn
                "\"IMAGE_HEIGHT\" TEXT," + // 6: imageHeight
                "\"IMAGE_WIDTH\" TEXT," + // 7: imageWidth
                "\"VIDEO_POSTER\" TEXT," + // 8: videoPoster
                "\"CONTENT\" TEXT," + // 9: content
                "\"IS_RICH_TEXT\" TEXT," + // 10: isRichText
                "\"SEND_DATE\" TEXT," + // 11: sendDate
                "\"SENT_STATUS\" INTEGER NOT NULL ," + // 12: sentStatus
                "\"TEMP_FEATURE\" TEXT," + // 13: tempFeature
                "\"IMG_WIDTH\" INTEGER NOT NULL ," + // 14: imgWidth
                "\"IMG_HEIGHT\" INTEGER NOT NULL ," + // 15: imgHeight
                "\"LOCAL_PATH\" TEXT);"); // 16: localPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true yields DROP TABLE IF EXISTS "CHAT_DATA_BEAN", which succeeds
        // even when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_DATA_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatDataBean entity) {
        // The statement may be reused across entities, and null string fields are simply left
        // unbound, so clearing first is what turns those skipped parameters into NULL instead of
        // leaving the previous entity's value in place.
        stmt.clearBindings();
 
        // A null id stays unbound, which writes NULL into the NOT NULL primary key, so SQLite
        // rejects the row.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        // int getters are widened to long for bindLong; these columns are bound unconditionally
        // because primitives cannot be null.
        stmt.bindLong(2, entity.getUserType());
 
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(3, avatarUrl);
        }
 
        String blackAvatarUrl = entity.getBlackAvatarUrl();
        if (blackAvatarUrl != null) {
            stmt.bindString(4, blackAvatarUrl);
        }
        stmt.bindLong(5, entity.getMessageType());
 
        String timeCn = entity.getTimeCn();
        if (timeCn != null) {
            stmt.bindString(6, timeCn);
        }
 
        String imageHeight = entity.getImageHeight();
        if (imageHeight != null) {
            stmt.bindString(7, imageHeight);
        }
 
        String imageWidth = entity.getImageWidth();
        if (imageWidth != null) {
            stmt.bindString(8, imageWidth);
        }
 
        String videoPoster = entity.getVideoPoster();
        if (videoPoster != null) {
            stmt.bindString(9, videoPoster);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(10, content);
        }
 
        String isRichText = entity.getIsRichText();
        if (isRichText != null) {
            stmt.bindString(11, isRichText);
        }
 
        String sendDate = entity.getSendDate();
        if (sendDate != null) {
            stmt.bindString(12, sendDate);
        }
        stmt.bindLong(13, entity.getSentStatus());
 
        String tempFeature = entity.getTempFeature();
        if (tempFeature != null) {
            stmt.bindString(14, tempFeature);
        }
        // imgWidth and imgHeight occupy parameters 15 and 16, right after tempFeature at 14,
        // following the Properties ordinals 14 and 15 plus one.
        stmt.bindLong(15, entity.getImgWidth());
        stmt.bindLong(16, entity.getImgHeight());
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            // Parameter 17 is the last of the 17 placeholders, matching the final LOCAL_PATH
            // column.
            stmt.bindString(17, localPath);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatDataBean entity) {
        // Wrapping the Android statement in greenDAO's interface sends both overloads through the
        // one binding routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Only column 0 is read; offset is non-zero when this entity's columns sit after other
        // columns in the same cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ChatDataBean readEntity(Cursor cursor, int offset) {
        // The arguments must follow the ChatDataBean constructor's parameter order, which matches
        // column order; TEXT columns are null-checked, while INTEGER columns are read with getInt
        // directly because the schema forbids NULL there.
        ChatDataBean entity = new ChatDataBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getInt(offset + 1), // userType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // avatarUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // blackAvatarUrl
            cursor.getInt(offset + 4), // messageType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // timeCn
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // imageHeight
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // imageWidth
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // videoPoster
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // content
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // isRichText
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // sendDate
            cursor.getInt(offset + 12), // sentStatus
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // tempFeature
            cursor.getInt(offset + 14), // imgWidth
            cursor.getInt(offset + 15), // imgHeight
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // localPath
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChatDataBean entity, int offset) {
        // This overload overwrites every field of an existing instance with the same column
        // mapping as the constructor form, so the object is updated in place rather than replaced.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserType(cursor.getInt(offset + 1));
        entity.setAvatarUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBlackAvatarUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMessageType(cursor.getInt(offset + 4));
        entity.setTimeCn(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImageHeight(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImageWidth(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVideoPoster(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setContent(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsRichText(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSendDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSentStatus(cursor.getInt(offset + 12));
        entity.setTempFeature(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setImgWidth(cursor.getInt(offset + 14));
        entity.setImgHeight(cursor.getInt(offset + 15));
        entity.setLocalPath(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    @Override
    protected final String updateKeyAfterInsert(ChatDataBean entity, long rowId) {
        // The key is the caller-assigned text ID, so the SQLite rowId from the insert is ignored
        // and the entity's existing id is returned unchanged.
        return entity.getId();
    }
    
    @Override
    public String getKey(ChatDataBean entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatDataBean entity) {
        // Unlike getKey, this dereferences the entity directly, so the caller must pass a non-null
        // entity; an entity whose id is null counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class treat loaded entities as updatable, which the
        // in-place readEntity overload above supports.
        return true;
    }
    
}
