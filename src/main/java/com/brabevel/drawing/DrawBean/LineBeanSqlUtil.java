/*
 * Keeps one LineBeanDao for the whole process in an eagerly built singleton. initDbHelp opens a
 * writable database named LineBean_db, wraps it in a DaoMaster and a new session, and keeps only
 * the DAO.
 */
package com.brabevel.drawing.DrawBean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Singleton over the LineBeanDao; MyApp.init opens its database file.
 */
public class LineBeanSqlUtil {
    private static final LineBeanSqlUtil ourInstance = new LineBeanSqlUtil();

    public static LineBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private LineBeanSqlUtil() {
    }

    /**
     * Null until initDbHelp runs; a second call replaces it with a DAO from a fresh helper.
     */
    private LineBeanDao mLineBeanDao;

    /**
     * 初始化数据库
     */
    public void initDbHelp(Context mContext) {
        DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(mContext, "LineBean_db", null);

        SQLiteDatabase db = mHelper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        DaoSession mDaoSession = mDaoMaster.newSession();
        mLineBeanDao = mDaoSession.getLineBeanDao();
    }
}
