/*
 * Keeps one ScoreBeanDao for the process in an eagerly built singleton. initDbHelp opens the
 * writable ScoreBean_db database, wraps it in a DaoMaster and a new session, and keeps only the
 * DAO.
 */
package com.brabevel.drawing.DrawBean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Singleton over the ScoreBeanDao; MyApp.init opens its database file.
 */
public class ScoreBeanSqlUtil {
    private static final ScoreBeanSqlUtil ourInstance = new ScoreBeanSqlUtil();

    public static ScoreBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private ScoreBeanSqlUtil() {
    }

    /**
     * Null until initDbHelp runs; calling initDbHelp again replaces it with a DAO from a fresh
     * helper.
     */
    private ScoreBeanDao mScoreBeanDao;

    /**
     * 初始化数据库
     */
    public void initDbHelp(Context mContext) {
        DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(mContext, "ScoreBean_db", null);

        SQLiteDatabase db = mHelper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        DaoSession mDaoSession = mDaoMaster.newSession();
        mScoreBeanDao = mDaoSession.getScoreBeanDao();
    }
}
