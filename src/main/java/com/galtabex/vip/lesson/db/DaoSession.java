/*
 * Holds one DAO per entity for one identity scope, all sharing the master's database. The
 * constructor clones each config from the master's shared map, so every session gets its own
 * entity cache. It then builds each DAO on its cloned config with this session as owner. Last, it
 * registers each DAO under its entity class, so the base class's generic methods can route an
 * entity to the DAO that owns it. clear empties all seven caches without touching stored rows.
 */
package com.galtabex.vip.lesson.db;

import com.galtabex.vip.homework.model.bean.HomeworkCache;
import com.galtabex.vip.homework.model.bean.HomeworkCacheDao;
import com.galtabex.vip.material.model.bean.MaterialDb;
import com.galtabex.vip.material.model.bean.MaterialDbDao;
import com.galtabex.vip.material.model.bean.MaterialPacketDb;
import com.galtabex.vip.material.model.bean.MaterialPacketDbDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each one owns the identity scope that its DAO
     * uses.
     */
    private final DaoConfig lessonRecordDbDaoConfig;
    private final DaoConfig courseDbDaoConfig;
    private final DaoConfig lessonDbDaoConfig;
    private final DaoConfig playProgressDbDaoConfig;
    private final DaoConfig homeworkCacheDaoConfig;
    private final DaoConfig materialPacketDbDaoConfig;
    private final DaoConfig materialDbDaoConfig;

    private final LessonRecordDbDao lessonRecordDbDao;
    private final CourseDbDao courseDbDao;
    private final LessonDbDao lessonDbDao;
    private final PlayProgressDbDao playProgressDbDao;
    private final HomeworkCacheDao homeworkCacheDao;
    private final MaterialPacketDbDao materialPacketDbDao;
    private final MaterialDbDao materialDbDao;

    /**
     * daoConfigMap must hold an entry for each of the seven DAO classes, as DaoMaster registers
     * them; a missing entry gives null and the clone call below throws.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map's configs are shared by every session from the same master, so cloning keeps the
        // identity scope set up next private to this session.
        lessonRecordDbDaoConfig = daoConfigMap.get(LessonRecordDbDao.class).clone();
        lessonRecordDbDaoConfig.initIdentityScope(type);

        courseDbDaoConfig = daoConfigMap.get(CourseDbDao.class).clone();
        courseDbDaoConfig.initIdentityScope(type);

        lessonDbDaoConfig = daoConfigMap.get(LessonDbDao.class).clone();
        lessonDbDaoConfig.initIdentityScope(type);

        playProgressDbDaoConfig = daoConfigMap.get(PlayProgressDbDao.class).clone();
        playProgressDbDaoConfig.initIdentityScope(type);

        homeworkCacheDaoConfig = daoConfigMap.get(HomeworkCacheDao.class).clone();
        homeworkCacheDaoConfig.initIdentityScope(type);

        materialPacketDbDaoConfig = daoConfigMap.get(MaterialPacketDbDao.class).clone();
        materialPacketDbDaoConfig.initIdentityScope(type);

        materialDbDaoConfig = daoConfigMap.get(MaterialDbDao.class).clone();
        materialDbDaoConfig.initIdentityScope(type);

        // DAOs are built only after their configs have a scope, because each DAO takes the config
        // it is given as is.
        lessonRecordDbDao = new LessonRecordDbDao(lessonRecordDbDaoConfig, this);
        courseDbDao = new CourseDbDao(courseDbDaoConfig, this);
        lessonDbDao = new LessonDbDao(lessonDbDaoConfig, this);
        playProgressDbDao = new PlayProgressDbDao(playProgressDbDaoConfig, this);
        homeworkCacheDao = new HomeworkCacheDao(homeworkCacheDaoConfig, this);
        materialPacketDbDao = new MaterialPacketDbDao(materialPacketDbDaoConfig, this);
        materialDbDao = new MaterialDbDao(materialDbDaoConfig, this);

        // Maps entity class to DAO so the inherited generic calls, such as insert(entity) or
        // load(Class, key), find the right DAO for an entity type.
        registerDao(LessonRecordDb.class, lessonRecordDbDao);
        registerDao(CourseDb.class, courseDbDao);
        registerDao(LessonDb.class, lessonDbDao);
        registerDao(PlayProgressDb.class, playProgressDbDao);
        registerDao(HomeworkCache.class, homeworkCacheDao);
        registerDao(MaterialPacketDb.class, materialPacketDbDao);
        registerDao(MaterialDb.class, materialDbDao);
    }

    /**
     * Only empties the in-memory entity caches; later queries read fresh objects from the
     * database, and objects already handed out are no longer shared.
     */
    public void clear() {
        lessonRecordDbDaoConfig.clearIdentityScope();
        courseDbDaoConfig.clearIdentityScope();
        lessonDbDaoConfig.clearIdentityScope();
        playProgressDbDaoConfig.clearIdentityScope();
        homeworkCacheDaoConfig.clearIdentityScope();
        materialPacketDbDaoConfig.clearIdentityScope();
        materialDbDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same DAO instance for the whole life of this session.
     */
    public LessonRecordDbDao getLessonRecordDbDao() {
        return lessonRecordDbDao;
    }

    public CourseDbDao getCourseDbDao() {
        return courseDbDao;
    }

    public LessonDbDao getLessonDbDao() {
        return lessonDbDao;
    }

    public PlayProgressDbDao getPlayProgressDbDao() {
        return playProgressDbDao;
    }

    public HomeworkCacheDao getHomeworkCacheDao() {
        return homeworkCacheDao;
    }

    public MaterialPacketDbDao getMaterialPacketDbDao() {
        return materialPacketDbDao;
    }

    public MaterialDbDao getMaterialDbDao() {
        return materialDbDao;
    }

}
