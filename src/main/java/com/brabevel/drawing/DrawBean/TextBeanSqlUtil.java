/*
 * Eager singleton that turns a Context into a TextBeanDao: initDbHelp opens the "TextBean_db"
 * database through greenDAO's DevOpenHelper, wraps it in a DaoMaster and a session, and keeps that
 * session's TextBeanDao in mTextBeanDao.
 */
package com.brabevel.drawing.DrawBean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Singleton over the TextBeanDao; MyApp.init opens its database file.
 */
public class TextBeanSqlUtil {
    /**
     * Built when the class loads, so getInstance cannot return null; mTextBeanDao stays null until
     * initDbHelp has run.
     */
    private static final TextBeanSqlUtil ourInstance = new TextBeanSqlUtil();

    public static TextBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private TextBeanSqlUtil() {
    }

    private TextBeanDao mTextBeanDao;

    /**
     * 初始化数据库
     */
    public void initDbHelp(Context mContext) {
        DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(mContext, "TextBean_db", null);

        // The database file is opened, or created on first use, here; the DaoMaster and session
        // below wrap this one connection.
        SQLiteDatabase db = mHelper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        DaoSession mDaoSession = mDaoMaster.newSession();
        mTextBeanDao = mDaoSession.getTextBeanDao();
    }
}
