package com.brabevel.drawing.DrawBean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton over the PointBeanDao. initDbHelp must run before any other method.
 */
public class PointBeanSqlUtil {
    private static final PointBeanSqlUtil ourInstance = new PointBeanSqlUtil();

    public static PointBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private PointBeanSqlUtil() {
    }

    private PointBeanDao mPointBeanDao;

    /**
     * 初始化数据库
     */
    public void initDbHelp(Context mContext) {
        DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(mContext, "PointBean_db", null);

        SQLiteDatabase db = mHelper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        DaoSession mDaoSession = mDaoMaster.newSession();
        mPointBeanDao = mDaoSession.getPointBeanDao();
    }

    public void add(PointBean point) {
        mPointBeanDao.insertOrReplace(point);
    }

    /**
     * Deletes every row whose POINT_TIME equals the given value. Nothing happens when none matches.
     */
    public void delByID(String pointTime) {
        List<PointBean> list = mPointBeanDao.queryBuilder()
                .where(PointBeanDao.Properties.PointTime.eq(pointTime))
                .list();
        if (list.size() > 0) {
            mPointBeanDao.deleteInTx(list);
        }
    }

    /**
     * The points of one case in the order they were added. Never null: no match or an error both
     * give an empty list.
     */
    public List<PointBean> searchList(String mainTime) {
        List<PointBean> list = new ArrayList<>();
        try {
            // 根据mainTime查询
            list = mPointBeanDao.queryBuilder()
                    .where(PointBeanDao.Properties.MainTime.eq(mainTime))
                    .orderAsc(PointBeanDao.Properties.Id)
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
