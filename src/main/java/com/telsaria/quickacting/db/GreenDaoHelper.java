/*
 * Opens the app database by name through greenDAO's generated open helper. When the schema version
 * changes, it hands the user and company tables to MigrationHelper, along with callbacks that
 * create or drop every table through DaoMaster.
 */
package com.telsaria.quickacting.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import com.telsaria.quickacting.greendao.CompanyEntityDao;
import com.telsaria.quickacting.greendao.DaoMaster;
import com.telsaria.quickacting.greendao.UserEntityDao;

import org.greenrobot.greendao.database.Database;

/**
 * 功能：GreenDao数据更新
 */
public class GreenDaoHelper extends DaoMaster.OpenHelper {

    public GreenDaoHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The parent's upgrade step runs before the migration.
        super.onUpgrade(db, oldVersion, newVersion);

        // MigrationHelper calls back into these to drop and recreate tables, and only the two
        // listed DAO classes take part in the migration.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {

            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, UserEntityDao.class, CompanyEntityDao.class);
    }
}
