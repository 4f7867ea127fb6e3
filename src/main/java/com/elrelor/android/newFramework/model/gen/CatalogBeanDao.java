/*
 * Maps CatalogBean objects to the two-column CATALOG_BEAN table through greenDAO's AbstractDao,
 * keyed by the string catalogId. createTable and dropTable manage the schema, the bindValues
 * overloads write catalogId and catalogTitle into statement parameters 1 and 2, and readKey and
 * readEntity read them back from cursor columns offset and offset+1. All these positions follow
 * the Property ordinals, so a new column must be added to each in the same slot.
 */
package com.elrelor.android.newFramework.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elrelor.android.newFramework.model.bean.CatalogBean;

import db2.ModelDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CATALOG_BEAN".
*/
public class CatalogBeanDao extends AbstractDao<CatalogBean, String> {

    public static final String TABLENAME = "CATALOG_BEAN";

    /**
     * Properties of entity CatalogBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in the CATALOG_ID column, and ordinal 1 maps
         * catalogTitle to CATALOG_TITLE.
         */
        public final static Property catalogId = new Property(0, String.class, "catalogId", true, "CATALOG_ID");
        public final static Property catalogTitle = new Property(1, String.class, "catalogTitle", false, "CATALOG_TITLE");
    }


    public CatalogBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CatalogBeanDao(DaoConfig config, ModelDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Only the table is created here; no index is defined, so lookups by title scan the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CATALOG_BEAN\" (" +
                "\"CATALOG_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: catalogId
                "\"CATALOG_TITLE\" TEXT);"); // 1: catalogTitle
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATALOG_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CatalogBean entity) {
        // Clearing first makes a skipped null title bind as NULL, instead of keeping the previous
        // entity's title on a reused statement.
        stmt.clearBindings();
 
        String catalogId = entity.getCatalogId();
        // A null catalogId leaves parameter 1 unbound, and the NOT NULL primary key then rejects
        // the row.
        if (catalogId != null) {
            stmt.bindString(1, catalogId);
        }
 
        String catalogTitle = entity.getCatalogTitle();
        if (catalogTitle != null) {
            stmt.bindString(2, catalogTitle);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CatalogBean entity) {
        stmt.clearBindings();
 
        String catalogId = entity.getCatalogId();
        if (catalogId != null) {
            stmt.bindString(1, catalogId);
        }
 
        String catalogTitle = entity.getCatalogTitle();
        if (catalogTitle != null) {
            stmt.bindString(2, catalogTitle);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Returns null when the key column holds NULL, so callers get null rather than an
        // exception.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public CatalogBean readEntity(Cursor cursor, int offset) {
        // With offset 4, catalogId is read from column 4 and catalogTitle from column 5, and a
        // NULL in either gives a null field.
        CatalogBean entity = new CatalogBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // catalogId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // catalogTitle
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CatalogBean entity, int offset) {
        entity.setCatalogId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCatalogTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    public final String updateKeyAfterInsert(CatalogBean entity, long rowId) {
        // The string catalogId is the key, so the rowId from the insert is ignored.
        return entity.getCatalogId();
    }
    
    @Override
    public String getKey(CatalogBean entity) {
        if(entity != null) {
            return entity.getCatalogId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CatalogBean entity) {
        return entity.getCatalogId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
