/*
 * Keeps one process-wide greenDAO session over the database file named by DB_NAME, and offers user
 * and company reads and writes through its two DAOs. getInstance builds the master, the session
 * and the DAOs lazily on its first call, and every caller then shares them. User rows are looked
 * up by token. Company rows are stored in bulk and read back per user by matching their UserId
 * column to the user's member id.
 */
package com.telsaria.quickacting.db;

import android.content.Context;

import com.telsaria.quickacting.entity.company.CompanyEntity;
import com.telsaria.quickacting.entity.login.UserEntity;
import com.telsaria.quickacting.greendao.CompanyEntityDao;
import com.telsaria.quickacting.greendao.DaoMaster;
import com.telsaria.quickacting.greendao.DaoSession;
import com.telsaria.quickacting.greendao.UserEntityDao;

import java.util.List;

/**
 * 功能：本地数据服务类
 */
public class DBService {

    private static DBService instance;

    private static DaoSession daoSession;
    protected static DaoMaster daoMaster;

    private static final String DB_NAME = "dingjia.db";

    private DaoSession session;

    //用户Dao
    private UserEntityDao userEntityDao;
    //公司Dao
    private CompanyEntityDao companyEntityDao;
   
    /**
     * 得到DaoMaster
     *
     * @param context
     * @return
     */
    private static DaoMaster getDaoMaster(Context context) {
        // This is built only once. Opening the writable database through the helper runs any
        // pending schema upgrade before the master exists.
        if (daoMaster == null) {
            GreenDaoHelper devOpenHelper = new GreenDaoHelper(context, DB_NAME, null);
            daoMaster = new DaoMaster(devOpenHelper.getWritableDb());
        }
        return daoMaster;
    }

    /**
     * 得到DaoSession
     *
     * @param context
     * @return
     */
    private static DaoSession getDaoSession(Context context) {
        // There is one session per process, taken from the cached master.
        if (daoSession == null) {
            daoSession = getDaoMaster(context).newSession();
        }
        return daoSession;
    }

    public static DBService getInstance(Context context) {
        // The context matters only on this first call; later calls return the same instance
        // whatever they pass.
        if (instance == null) {
            instance = new DBService();
            instance.session = getDaoSession(context);
            instance.userEntityDao = instance.session.getUserEntityDao();
            instance.companyEntityDao = instance.session.getCompanyEntityDao();
        }
        return instance;
    }

    /**
     * 保存用户详情
     *
     * @param user
     */
    public void saveUser(UserEntity user) {
        // insertOrReplace overwrites a row with the same primary key instead of failing, so saving
        // the same user again is allowed.
        userEntityDao.insertOrReplace(user);
    }

    /**
     * 根据Token获取用户详情
     *
     * @param token
     * @return
     */
    public UserEntity loadUserByToken(String token) {
        if (token == null) {
            return null;
        }
        try {
            // unique() gives null when no row matches and throws when several users share the
            // token; that exception is caught below and also ends in null.
            return userEntityDao.queryBuilder().where(UserEntityDao.Properties.Token.eq(token)).build().unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 更新用户数据
     *
     * @param userEntity
     */
    public void updateUser(UserEntity userEntity) {
        // update writes by primary key, so the entity must already carry its key.
        userEntityDao.update(userEntity);
    }

    /**
     * 保存公司列表
     *
     * @param companyEntityList
     */
    public void saveCompanyList(List<CompanyEntity> companyEntityList) {
        // The whole list is written in one transaction, and rows with existing keys are replaced.
        companyEntityDao.insertOrReplaceInTx(companyEntityList);
    }

    /**
     * 删除所有公司数据
     */
    public void delCompanyList() {
        // This clears company rows for every user, not only the current one.
        companyEntityDao.deleteAll();
    }

    /**
     * 获取用户的公司列表
     *
     * @param userEntity
     * @return
     */
    public List<CompanyEntity> getCompanyList(UserEntity userEntity) {
        if (userEntity == null) {
            return null;
        }
        try {
            // Companies are matched on the user's member id, not on the entity key. A query error
            // gives null, not an empty list.
            return companyEntityDao.queryBuilder().where(CompanyEntityDao.Properties.UserId.eq(userEntity.getMemberId())).build().list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
