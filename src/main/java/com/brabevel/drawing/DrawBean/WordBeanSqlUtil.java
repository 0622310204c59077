/*
 * Wraps a greenDAO WordBeanDao in a process-wide singleton so callers can add, update, delete and
 * query WordBean rows matched by their Time property. initDbHelp must run first, because it opens
 * the WordBean_db database and stores the DAO that every other method uses. Until then the field
 * is null and any other call throws. The searchOne, searchList, searchListByLike and delAll
 * methods catch exceptions and fall back to null, an empty list or a logged trace. add, addList,
 * update, delByID and searchAll let failures reach the caller.
 */
package com.brabevel.drawing.DrawBean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class WordBeanSqlUtil {
    private static final WordBeanSqlUtil ourInstance = new WordBeanSqlUtil();

    public static WordBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private WordBeanSqlUtil() {
    }

    /**
     * Set only by initDbHelp. A second initDbHelp call builds a new helper and session and
     * replaces it.
     */
    private WordBeanDao mWordBeanDao;

    /**
     * 初始化数据库
     */
    public void initDbHelp(Context mContext) {
        DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(mContext, "WordBean_db", null);

        SQLiteDatabase db = mHelper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        DaoSession mDaoSession = mDaoMaster.newSession();
        mWordBeanDao = mDaoSession.getWordBeanDao();
    }

    public void add(WordBean word) {
        // Inserts the bean, or overwrites the existing row with the same primary key.
        mWordBeanDao.insertOrReplace(word);
    }

    public void addList(List<WordBean> wordBeanList) {
        // Writes the whole list inside one transaction.
        mWordBeanDao.insertOrReplaceInTx(wordBeanList);
    }

    public void update(WordBean wordBean) {
        mWordBeanDao.update(wordBean);
    }

    public void delByID(String Time) {
        // Every row whose Time equals the argument is removed, so duplicates sharing a Time all go
        // together. An empty match skips the delete call.
        List<WordBean> wordBeanList = mWordBeanDao.queryBuilder().where(WordBeanDao.Properties.Time.eq(Time)).list();
        // 查询结果并删除
        if (wordBeanList.size() > 0) {
            mWordBeanDao.deleteInTx(wordBeanList);
        }

    }

    // 删除所有数据
    public void delAll() {
        try {
            List<WordBean> wordBeanList = mWordBeanDao.queryBuilder().build().list();
            mWordBeanDao.deleteInTx(wordBeanList);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the first row whose Time matches, or null when nothing matches or the query throws.
     */
    public WordBean searchOne(String Time) {
        ArrayList<WordBean> wordBeanList = new ArrayList<>();
        WordBean wordBean = null;
        try {
            // 根据Time查询
            wordBeanList = (ArrayList<WordBean>) mWordBeanDao.queryBuilder().where(WordBeanDao.Properties.Time.eq(Time)).list();
            if (wordBeanList != null) {
                if (wordBeanList.size() > 0) {
                    wordBean = wordBeanList.get(0);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return wordBean;
    }

    public List<WordBean> searchList(String Time) {
        ArrayList<WordBean> wordBeanList = new ArrayList<>();
        try {
            // 根据Time查询
            wordBeanList = (ArrayList<WordBean>) mWordBeanDao.queryBuilder().where(WordBeanDao.Properties.Time.eq(Time)).list();
            if (wordBeanList == null) {
                wordBeanList = new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wordBeanList;
    }

    public List<WordBean> searchListByLike(String keyword) {
        ArrayList<WordBean> wordBeanList = new ArrayList<>();
        try {
            // 按Time模糊查询
            wordBeanList = (ArrayList<WordBean>) mWordBeanDao.queryBuilder().where(WordBeanDao.Properties.Time.like("%" + keyword + "%")).list();
            if (wordBeanList == null) {
                wordBeanList = new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wordBeanList;
    }

    // 查询所有
    public List<WordBean> searchAll() {
        List<WordBean> wordBeanList = mWordBeanDao.queryBuilder().build().list();
        if (wordBeanList == null) {
            wordBeanList = new ArrayList<>();
        }
        return wordBeanList;

    }


}
