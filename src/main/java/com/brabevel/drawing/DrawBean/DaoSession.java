/*
 * Holds one DAO per entity for a single session over one database. The constructor clones each
 * registered config from DaoMaster's map, so the identity-scope caches belong to this session
 * alone. It then creates the DAOs and registers each one against its entity class so generic
 * session calls reach the right DAO. clear empties every cache without touching the database.
 */
package com.brabevel.drawing.DrawBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of DaoMaster's configs; each carries the identity scope for its DAO.
     */
    private final DaoConfig caseBeanDaoConfig;
    private final DaoConfig histortyDrawBeanDaoConfig;
    private final DaoConfig lineBeanDaoConfig;
    private final DaoConfig pointBeanDaoConfig;
    private final DaoConfig scoreBeanDaoConfig;
    private final DaoConfig textBeanDaoConfig;
    private final DaoConfig wordBeanDaoConfig;

    private final CaseBeanDao caseBeanDao;
    private final HistortyDrawBeanDao histortyDrawBeanDao;
    private final LineBeanDao lineBeanDao;
    private final PointBeanDao pointBeanDao;
    private final ScoreBeanDao scoreBeanDao;
    private final TextBeanDao textBeanDao;
    private final WordBeanDao wordBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope separate from other sessions built from the
        // same map. get returns null for a DAO that was never registered, and the clone call would
        // then throw.
        caseBeanDaoConfig = daoConfigMap.get(CaseBeanDao.class).clone();
        caseBeanDaoConfig.initIdentityScope(type);

        histortyDrawBeanDaoConfig = daoConfigMap.get(HistortyDrawBeanDao.class).clone();
        histortyDrawBeanDaoConfig.initIdentityScope(type);

        lineBeanDaoConfig = daoConfigMap.get(LineBeanDao.class).clone();
        lineBeanDaoConfig.initIdentityScope(type);

        pointBeanDaoConfig = daoConfigMap.get(PointBeanDao.class).clone();
        pointBeanDaoConfig.initIdentityScope(type);

        scoreBeanDaoConfig = daoConfigMap.get(ScoreBeanDao.class).clone();
        scoreBeanDaoConfig.initIdentityScope(type);

        textBeanDaoConfig = daoConfigMap.get(TextBeanDao.class).clone();
        textBeanDaoConfig.initIdentityScope(type);

        wordBeanDaoConfig = daoConfigMap.get(WordBeanDao.class).clone();
        wordBeanDaoConfig.initIdentityScope(type);

        caseBeanDao = new CaseBeanDao(caseBeanDaoConfig, this);
        histortyDrawBeanDao = new HistortyDrawBeanDao(histortyDrawBeanDaoConfig, this);
        lineBeanDao = new LineBeanDao(lineBeanDaoConfig, this);
        pointBeanDao = new PointBeanDao(pointBeanDaoConfig, this);
        scoreBeanDao = new ScoreBeanDao(scoreBeanDaoConfig, this);
        textBeanDao = new TextBeanDao(textBeanDaoConfig, this);
        wordBeanDao = new WordBeanDao(wordBeanDaoConfig, this);

        // Maps entity classes to DAOs, so session-level calls find the right DAO from the class of
        // the entity they are given.
        registerDao(CaseBean.class, caseBeanDao);
        registerDao(HistortyDrawBean.class, histortyDrawBeanDao);
        registerDao(LineBean.class, lineBeanDao);
        registerDao(PointBean.class, pointBeanDao);
        registerDao(ScoreBean.class, scoreBeanDao);
        registerDao(TextBean.class, textBeanDao);
        registerDao(WordBean.class, wordBeanDao);
    }
    
    public void clear() {
        // Only cached entity objects are dropped, so later loads build fresh objects. References
        // held from before stay usable but are no longer shared with new loads.
        caseBeanDaoConfig.clearIdentityScope();
        histortyDrawBeanDaoConfig.clearIdentityScope();
        lineBeanDaoConfig.clearIdentityScope();
        pointBeanDaoConfig.clearIdentityScope();
        scoreBeanDaoConfig.clearIdentityScope();
        textBeanDaoConfig.clearIdentityScope();
        wordBeanDaoConfig.clearIdentityScope();
    }

    /**
     * The getters return the DAOs built in the constructor, so repeated calls give the same
     * instance for this session.
     */
    public CaseBeanDao getCaseBeanDao() {
        return caseBeanDao;
    }

    public HistortyDrawBeanDao getHistortyDrawBeanDao() {
        return histortyDrawBeanDao;
    }

    public LineBeanDao getLineBeanDao() {
        return lineBeanDao;
    }

    public PointBeanDao getPointBeanDao() {
        return pointBeanDao;
    }

    public ScoreBeanDao getScoreBeanDao() {
        return scoreBeanDao;
    }

    public TextBeanDao getTextBeanDao() {
        return textBeanDao;
    }

    public WordBeanDao getWordBeanDao() {
        return wordBeanDao;
    }

}
