/*
 * Keeps the login token in shared preferences and finds the current user by looking that token up
 * in the local database. onCreate publishes the instance and initializes the utility library, so
 * getInstance returns null until the framework has created the application. Every role check
 * reloads the user from the database.
 */
package com.telsaria.quickacting;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.telsaria.quickacting.api.Constant;
import com.telsaria.quickacting.db.DBService;
import com.telsaria.quickacting.entity.login.UserEntity;
import com.telsaria.quickacting.preference.SharedPreferencesUtil;

/**
 * 应用入口：保存 token，提供当前用户
 */
public class DApplication extends Application {

    /**
     * UserEntity.getRole() 的取值：公司管理员（其余为普通员工）
     */
    public static final int ROLE_ADMIN = 1;

    /**
     * Read by getInstance; it stays null until onCreate runs.
     */
    private static DApplication instance;

    public static DApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
    }

    public String getToken() {
        return (String) SharedPreferencesUtil.getData(this, Constant.TOKEN_KEY, "");
    }

    public void saveToken(String token) {
        // A null token is stored as "", which is also the default getToken returns when nothing
        // has been saved.
        SharedPreferencesUtil.saveData(this, Constant.TOKEN_KEY, TextUtils.isEmpty(token) ? "" : token);
    }

    /**
     * 当前登录用户（按 token 从数据库读取），未登录时为 null
     */
    public UserEntity getCurrentUser() {
        return DBService.getInstance(this).loadUserByToken(getToken());
    }

    public boolean isAdmin() {
        UserEntity user = getCurrentUser();
        return user != null && user.getRole() == ROLE_ADMIN;
    }

    public boolean isEmployee() {
        UserEntity user = getCurrentUser();
        // This is the exact negation of isAdmin, so a missing user counts as an employee.
        return user == null || user.getRole() != ROLE_ADMIN;
    }
}
