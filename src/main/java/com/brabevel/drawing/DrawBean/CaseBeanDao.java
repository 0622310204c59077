/*
 * Maps CaseBean entities to the CASE_BEAN table for greenDAO. Properties names each column with
 * its index, and createTable builds the table. bindValues writes an entity into a prepared
 * statement, and the readEntity methods rebuild one from a cursor row. All of these use the same
 * column order (id, mainTime, imgPath, num), so the indexes must change together. DaoSession
 * creates one instance per session, and after an insert updateKeyAfterInsert writes the generated
 * row id back into the entity.
 */
package com.brabevel.drawing.DrawBean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CASE_BEAN".
*/
public class CaseBeanDao extends AbstractDao<CaseBean, Long> {

    public static final String TABLENAME = "CASE_BEAN";

    /**
     * Properties of entity CaseBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 is the primary key, marked by the true flag; its column is named _id rather than
         * ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MainTime = new Property(1, String.class, "mainTime", false, "MAIN_TIME");
        public final static Property ImgPath = new Property(2, String.class, "imgPath", false, "IMG_PATH");
        /**
         * num is a primitive int, so unlike the other columns it can never be null and is declared
         * NOT NULL.
         */
        public final static Property Num = new Property(3, int.class, "num", false, "NUM");
    }


    public CaseBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CaseBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MAIN_TIME is UNIQUE, so insertOrReplace with an entity whose mainTime is already stored
        // replaces that row instead of adding a second one.
        db.execSQL("CREATE TABLE " + constraint + "\"CASE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MAIN_TIME\" TEXT UNIQUE ," + // 1: mainTime
                "\"IMG_PATH\" TEXT," + // 2: imgPath
                "\"NUM\" INTEGER NOT NULL );"); // 3: num
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CASE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CaseBean entity) {
        // Statements are reused, so earlier bindings are cleared first. A null id or string is
        // then left unbound, which SQLite treats as NULL, and for _id that lets AUTOINCREMENT pick
        // the value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mainTime = entity.getMainTime();
        if (mainTime != null) {
            stmt.bindString(2, mainTime);
        }
 
        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(3, imgPath);
        }
        // The binding position is the column index plus one because SQLite parameters start at 1;
        // num, at index 3, goes to position 4.
        stmt.bindLong(4, entity.getNum());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CaseBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mainTime = entity.getMainTime();
        if (mainTime != null) {
            stmt.bindString(2, mainTime);
        }
 
        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(3, imgPath);
        }
        stmt.bindLong(4, entity.getNum());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the same code works
        // when other columns come before them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CaseBean readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first because getLong would turn NULL into 0
        // and lose the difference. num needs no check since its column is NOT NULL.
        CaseBean entity = new CaseBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mainTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imgPath
            cursor.getInt(offset + 3) // num
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CaseBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMainTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImgPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNum(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CaseBean entity, long rowId) {
        // Copies the SQLite row id into the entity, so after an insert the same object carries its
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CaseBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CaseBean entity) {
        // An entity without an id counts as not yet stored.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
