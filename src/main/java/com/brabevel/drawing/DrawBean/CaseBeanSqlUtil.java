/*
 * Wraps CaseBeanDao in a process-wide singleton with insert, update, delete and lookup helpers
 * keyed on the mainTime column. initDbHelp must run first: it opens the CaseBean_db file and takes
 * the DAO from a new session, and until then the DAO field is null. The lookups other than
 * searchAll, and delAll, catch exceptions and fall back to null or an empty list. add, addList,
 * update, delByID and searchAll let exceptions propagate.
 */
package com.brabevel.drawing.DrawBean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.query.Query;

import java.util.ArrayList;
import java.util.List;

public class CaseBeanSqlUtil {
    private CaseBeanDao mCaseBeanDao;
    private static final CaseBeanSqlUtil ourInstance = new CaseBeanSqlUtil();


    public static CaseBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private CaseBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
        // DevOpenHelper drops and recreates every table when the stored schema version is lower
        // than SCHEMA_VERSION, so such a change erases the saved cases.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "CaseBean_db", null);

        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        mCaseBeanDao = daoMaster.newSession().getCaseBeanDao();
    }

    public void add(CaseBean data) {
        // Replaces on a matching id or a matching unique mainTime, so saving a stored case again
        // does not duplicate it.
        mCaseBeanDao.insertOrReplace(data);
    }

    public void addList(List<CaseBean> list) {
        mCaseBeanDao.insertOrReplaceInTx(list);

    }

    public void update(CaseBean data) {

        // update matches the row by id, so the entity must already carry one.
        mCaseBeanDao.update(data);
    }

    public void delByID(String mainTime) {

        // Loads the matching rows first and then deletes them in one transaction; because mainTime
        // is unique, at most one row can match.
        ArrayList<CaseBean> caseBeanList = (ArrayList<CaseBean>) mCaseBeanDao.queryBuilder()
                .where(CaseBeanDao.Properties.MainTime.eq(mainTime))
                .list();
        if (caseBeanList.size() > 0) {

            mCaseBeanDao.deleteInTx(caseBeanList);
        }
    }

    public void delAll() {
        try {
            Query<CaseBean> build = mCaseBeanDao.queryBuilder().build();
            List<CaseBean> list = build.list();
            mCaseBeanDao.deleteInTx(list);

        } catch (Exception w) {
            w.printStackTrace();
        }
    }

    public CaseBean searchOne(String mainTime) {

        List<CaseBean> listBean = new ArrayList<>();
        try {
            listBean = mCaseBeanDao.queryBuilder()
                    .where(CaseBeanDao.Properties.MainTime.eq(mainTime))
                    .list();

            // The first match is the only one, since MAIN_TIME is unique.
            if (listBean != null && listBean.size() > 0) {

                return listBean.get(0);
            }
            return null;

        } catch (Exception w) {
            w.printStackTrace();
            return null;

        }
    }

    public List<CaseBean> searchList(String mainTime) {

        ArrayList<CaseBean> listBean = new ArrayList<>();
        try {
            listBean = (ArrayList<CaseBean>) mCaseBeanDao.queryBuilder()
                    .where(CaseBeanDao.Properties.MainTime.eq(mainTime))
                    .list();
            if (listBean == null) {
                listBean = new ArrayList<>();
            }
            return listBean;

        } catch (Exception w) {
            w.printStackTrace();
            return listBean;
        } finally {
            // Returning from finally overrides the earlier returns and discards any exception, so
            // callers always get a list, which is empty when nothing matched or the query failed.
            return listBean;
        }
    }

    public List<CaseBean> searchListByLike(String mainTime) {

        List<CaseBean> listBean = new ArrayList<>();
        try {
            listBean = mCaseBeanDao.queryBuilder()
                    .where(CaseBeanDao.Properties.MainTime.like("%" + mainTime + "%"))
                    .list();
            if (listBean == null) {
                listBean = new ArrayList<>();
            }
            return listBean;

        } catch (Exception w) {
            w.printStackTrace();
            return listBean;
        } finally {
            return listBean;
        }
    }

    public List<CaseBean> searchAll() {
        // Reads every row with no ordering clause, so the order is whatever SQLite returns.
        Query<CaseBean> build = mCaseBeanDao.queryBuilder().build();
        List<CaseBean> list = build.list();
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }
}
