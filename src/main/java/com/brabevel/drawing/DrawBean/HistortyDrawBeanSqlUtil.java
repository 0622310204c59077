package com.brabevel.drawing.DrawBean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton over the HistortyDrawBeanDao. initDbHelp must run before any other method.
 */
public class HistortyDrawBeanSqlUtil {
    private static final HistortyDrawBeanSqlUtil ourInstance = new HistortyDrawBeanSqlUtil();

    public static HistortyDrawBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private HistortyDrawBeanSqlUtil() {
    }

    private HistortyDrawBeanDao mHistortyDrawBeanDao;

    /**
     * 初始化数据库
     */
    public void initDbHelp(Context mContext) {
        DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(mContext, "HistortyDrawBean_db", null);

        SQLiteDatabase db = mHelper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        DaoSession mDaoSession = mDaoMaster.newSession();
        mHistortyDrawBeanDao = mDaoSession.getHistortyDrawBeanDao();
    }

    /**
     * A bean carrying the id of a stored row replaces that row (an edited picture keeps its place).
     */
    public void add(HistortyDrawBean bean) {
        mHistortyDrawBeanDao.insertOrReplace(bean);
    }

    /**
     * Deletes every row whose TIME equals the given value. Nothing happens when none matches.
     */
    public void delByID(String time) {
        List<HistortyDrawBean> list = mHistortyDrawBeanDao.queryBuilder()
                .where(HistortyDrawBeanDao.Properties.Time.eq(time))
                .list();
        if (list.size() > 0) {
            mHistortyDrawBeanDao.deleteInTx(list);
        }
    }

    /**
     * Rows of one board type, oldest first. Never null: no match or an error both give an empty list.
     */
    public List<HistortyDrawBean> searchList(String type) {
        List<HistortyDrawBean> list = new ArrayList<>();
        try {
            // 根据类型查询
            list = mHistortyDrawBeanDao.queryBuilder()
                    .where(HistortyDrawBeanDao.Properties.Type.eq(type))
                    .orderAsc(HistortyDrawBeanDao.Properties.Id)
                    .list();
            if (list == null) {
                list = new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
