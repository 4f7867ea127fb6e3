/*
 * Maps ChatLocalPicBean objects to rows of a four-column SQLite table keyed by a text ID, by
 * extending greenDAO's AbstractDao. The static createTable and dropTable manage the schema.
 * bindValues writes an entity into a prepared statement, and readKey and the two readEntity
 * methods read a cursor row back from a given column offset. Column position is the contract they
 * share: the Properties ordinals, the CREATE TABLE column order, the 1-based bind indexes and the
 * 0-based cursor offsets must all line up. Adding or reordering a column means changing every one
 * of them together.
 */
package com.elrelor.android.newFramework.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elrelor.android.newFramework.model.bean.ChatLocalPicBean;

import db2.ModelDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHAT_LOCAL_PIC_BEAN".
*/
public class ChatLocalPicBeanDao extends AbstractDao<ChatLocalPicBean, String> {

    public static final String TABLENAME = "CHAT_LOCAL_PIC_BEAN";

    /**
     * Properties of entity ChatLocalPicBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is cursor offset 0 and bind index 1; the true flag marks ID as the primary
         * key.
         */
        public final static Property idProperty = new Property(0, String.class, "id", true, "ID");
        public final static Property userIdProperty = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property loaclPathProperty = new Property(2, String.class, "loaclPath", false, "LOACL_PATH");
        public final static Property netPathProperty = new Property(3, String.class, "netPath", false, "NET_PATH");
    }


    public ChatLocalPicBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ChatLocalPicBeanDao(DaoConfig config, ModelDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS
        // "CHAT_LOCAL_PIC_BEAN" (...), so running it on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_LOCAL_PIC_BEAN\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"LOACL_PATH\" TEXT," + // 2: loaclPath
                "\"NET_PATH\" TEXT);"); // 3: netPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_LOCAL_PIC_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatLocalPicBean entity) {
        // Null fields are skipped rather than bound. Clearing first makes a skipped parameter
        // NULL, so a reused statement cannot carry the previous entity's value into it.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // A null id stays unbound and so NULL, which the NOT NULL primary key refuses on
            // insert.
            stmt.bindString(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String loaclPath = entity.getLoaclPath();
        if (loaclPath != null) {
            stmt.bindString(3, loaclPath);
        }
 
        String netPath = entity.getNetPath();
        if (netPath != null) {
            stmt.bindString(4, netPath);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatLocalPicBean entity) {
        // Wraps the platform statement so that both overloads share the one binding routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, for example 0 for a plain select
        // of this table; the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ChatLocalPicBean readEntity(Cursor cursor, int offset) {
        ChatLocalPicBean entity = new ChatLocalPicBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // loaclPath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // netPath
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChatLocalPicBean entity, int offset) {
        // Refills an existing instance in place, using the same offsets as the constructor-based
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLoaclPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNetPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final String updateKeyAfterInsert(ChatLocalPicBean entity, long rowId) {
        // rowId is ignored because the key is the text ID column, not SQLite's rowid, so the
        // entity's own id is returned unchanged.
        return entity.getId();
    }
    
    @Override
    public String getKey(ChatLocalPicBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatLocalPicBean entity) {
        // Unlike getKey there is no null check, so entity must not be null here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
