/*
 * Builds one greenDAO session over a database: it clones the shared config for the login entity's
 * DAO and gives that clone an identity scope of the requested type. It then creates the DAO bound
 * to this session and registers it under the entity class, so generic session calls can reach it.
 */
package com.example.administrator.wulianwangka.gen;

import com.example.administrator.wulianwangka.dbdata.dbloginData;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dbloginDataDaoConfig;

    private final dbloginDataDao dbloginDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning gives each session its own identity scope, since the map's config is shared by
        // every session built from it. A missing map entry throws NullPointerException here.
        dbloginDataDaoConfig = daoConfigMap.get(dbloginDataDao.class).clone();
        dbloginDataDaoConfig.initIdentityScope(type);

        dbloginDataDao = new dbloginDataDao(dbloginDataDaoConfig, this);

        registerDao(dbloginData.class, dbloginDataDao);
    }
    
    public void clear() {
        // Empties only the cached entity instances; rows in the table are untouched.
        dbloginDataDaoConfig.clearIdentityScope();
    }

    public dbloginDataDao getDbloginDataDao() {
        return dbloginDataDao;
    }

}
