/*
 * Builds one session's DAOs. For each entity it clones the shared config from the master's map,
 * gives the copy an identity scope of the requested type, builds the DAO over it and registers it
 * under its entity class. The getters return those same instances, so every caller of one session
 * shares its identity scope.
 */
package com.telsaria.quickacting.greendao;

import com.telsaria.quickacting.entity.company.CompanyEntity;
import com.telsaria.quickacting.entity.login.UserEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session of the DAOs, in the shape of greenDAO's generated code.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userEntityDaoConfig;
    private final DaoConfig companyEntityDaoConfig;

    private final UserEntityDao userEntityDao;
    private final CompanyEntityDao companyEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same map. The map needs an entry for each DAO class, which DaoMaster's constructor
        // registers.
        userEntityDaoConfig = daoConfigMap.get(UserEntityDao.class).clone();
        userEntityDaoConfig.initIdentityScope(type);

        companyEntityDaoConfig = daoConfigMap.get(CompanyEntityDao.class).clone();
        companyEntityDaoConfig.initIdentityScope(type);

        userEntityDao = new UserEntityDao(userEntityDaoConfig, this);
        companyEntityDao = new CompanyEntityDao(companyEntityDaoConfig, this);

        registerDao(UserEntity.class, userEntityDao);
        registerDao(CompanyEntity.class, companyEntityDao);
    }

    public UserEntityDao getUserEntityDao() {
        return userEntityDao;
    }

    public CompanyEntityDao getCompanyEntityDao() {
        return companyEntityDao;
    }
}
