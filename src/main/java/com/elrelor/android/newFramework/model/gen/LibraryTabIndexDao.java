/*
 * Stores a mapping from a text libraryId, used as the primary key, to an int tabIndex in a
 * two-column SQLite table through greenDAO's AbstractDao. bindValues writes the id to parameter 1
 * and the index to parameter 2. readEntity reads them back from cursor columns offset + 0 and
 * offset + 1. Saving a bean whose libraryId is already stored is subject to the primary-key
 * uniqueness on LIBRARY_ID.
 */
package com.elrelor.android.newFramework.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elrelor.android.newFramework.model.bean.LibraryTabIndex;

import db2.ModelDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * <p/>
 * DAO for table "LIBRARY_TAB_INDEX".
 */
public class LibraryTabIndexDao extends AbstractDao<LibraryTabIndex, String> {

    /**
     * Repeated as a literal in the createTable and dropTable SQL, so a rename must change all
     * three.
     */
    public static final String TABLENAME = "LIBRARY_TAB_INDEX";


    public LibraryTabIndexDao(DaoConfig config) {
        super(config);
    }

    public LibraryTabIndexDao(DaoConfig config, ModelDaoSession daoSession) {
        super(config, daoSession);
    }



    /**
     * IF NOT EXISTS is added only when ifNotExists is true. Both columns are NOT NULL, so a row
     * always carries a library id and a tab index.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LIBRARY_TAB_INDEX\" (" +
                "\"LIBRARY_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: libraryId
                "\"TAB_INDEX\" INTEGER NOT NULL );"); // 1: tabIndex
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIBRARY_TAB_INDEX\"";
        db.execSQL(sql);
    }

    /**
     * After clearBindings, a null libraryId leaves parameter 1 NULL, which the LIBRARY_ID NOT NULL
     * constraint rejects. tabIndex is an int and is always bound.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, LibraryTabIndex entity) {
        stmt.clearBindings();
 
        String libraryId = entity.getLibraryId();
        if (libraryId != null) {
            stmt.bindString(1, libraryId);
        }
        stmt.bindLong(2, entity.getTabIndex());
    }

    /**
     * Must keep the same parameter order as the DatabaseStatement overload above.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, LibraryTabIndex entity) {
        stmt.clearBindings();
 
        String libraryId = entity.getLibraryId();
        if (libraryId != null) {
            stmt.bindString(1, libraryId);
        }
        stmt.bindLong(2, entity.getTabIndex());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Column offset + 1 is read with getInt with no null check, relying on TAB_INDEX being NOT
     * NULL.
     */
    @Override
    public LibraryTabIndex readEntity(Cursor cursor, int offset) {
        LibraryTabIndex entity = new LibraryTabIndex(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // libraryId
            cursor.getInt(offset + 1) // tabIndex
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LibraryTabIndex entity, int offset) {
        entity.setLibraryId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTabIndex(cursor.getInt(offset + 1));
     }
    
    /**
     * The key is the libraryId text itself, so the SQLite rowId is ignored.
     */
    @Override
    public final String updateKeyAfterInsert(LibraryTabIndex entity, long rowId) {
        return entity.getLibraryId();
    }
    
    @Override
    public String getKey(LibraryTabIndex entity) {
        if(entity != null) {
            return entity.getLibraryId();
        } else {
            return null;
        }
    }

    /**
     * Dereferences entity without a null check, unlike getKey above.
     */
    @Override
    public boolean hasKey(LibraryTabIndex entity) {
        return entity.getLibraryId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Properties of entity LibraryTabIndex.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * LibraryId carries the primary-key flag and ordinal 0, matching its cursor offset.
         */
        public final static Property LibraryId = new Property(0, String.class, "libraryId", true, "LIBRARY_ID");
        public final static Property TabIndex = new Property(1, int.class, "tabIndex", false, "TAB_INDEX");
    }

}
