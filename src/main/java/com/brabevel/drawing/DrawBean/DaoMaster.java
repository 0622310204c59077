/*
 * Ties the seven DAOs to one database at schema version 22. The constructor registers each DAO
 * class so newSession can build sessions from the collected configs, and the static helpers create
 * or drop every table. OpenHelper creates all tables when a database file is first made.
 * DevOpenHelper handles an upgrade by dropping and recreating the tables, which loses the stored
 * rows. Callers such as CaseBeanSqlUtil open a helper, wrap the writable database here and take a
 * session.
 */
package com.brabevel.drawing.DrawBean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 22): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * When this is higher than the version stored in a database file, opening that file runs
     * onUpgrade.
     */
    public static final int SCHEMA_VERSION = 22;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; onCreate passes false because the
        // file is new.
        CaseBeanDao.createTable(db, ifNotExists);
        HistortyDrawBeanDao.createTable(db, ifNotExists);
        LineBeanDao.createTable(db, ifNotExists);
        PointBeanDao.createTable(db, ifNotExists);
        ScoreBeanDao.createTable(db, ifNotExists);
        TextBeanDao.createTable(db, ifNotExists);
        WordBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CaseBeanDao.dropTable(db, ifExists);
        HistortyDrawBeanDao.dropTable(db, ifExists);
        LineBeanDao.dropTable(db, ifExists);
        PointBeanDao.dropTable(db, ifExists);
        ScoreBeanDao.dropTable(db, ifExists);
        TextBeanDao.dropTable(db, ifExists);
        WordBeanDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with IF EXISTS so that a table missing from the old version does not make the
            // upgrade fail, then recreates the current tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database interface so both constructors share
        // one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration fills the config map that DaoSession reads. A DAO left out here would make
        // the session constructor fail when it gets a null config for it.
        registerDaoClass(CaseBeanDao.class);
        registerDaoClass(HistortyDrawBeanDao.class);
        registerDaoClass(LineBeanDao.class);
        registerDaoClass(PointBeanDao.class);
        registerDaoClass(ScoreBeanDao.class);
        registerDaoClass(TextBeanDao.class);
        registerDaoClass(WordBeanDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The session identity scope means that, within one session, loading the same row key
        // returns the same entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    public static DaoSession newDevSession(Context context, String name) {
        // Does the helper, master and session steps in a single call.
        Database db = new DevOpenHelper(context,name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
}
