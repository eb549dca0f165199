/*
 * Maps UserEntity objects to rows of USER_ENTITY and back for greenDAO. Four things follow one
 * column order: the property ordinals, the columns in createTable, the binding indexes (ordinal
 * plus one) and the cursor offsets in readEntity. Adding or moving a column means changing all
 * four together. The key is the text MEMBER_ID, so an entity is identified by its member id and
 * never by the SQLite row id.
 */
package com.telsaria.quickacting.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telsaria.quickacting.entity.login.UserEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_ENTITY", in the shape of greenDAO's generated code.
 */
public class UserEntityDao extends AbstractDao<UserEntity, String> {

    public static final String TABLENAME = "USER_ENTITY";

    /**
     * Properties of entity UserEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position. readEntity reads the column at offset plus
         * that number, and bindValues binds it at that number plus one. Only MemberId is marked as
         * the primary key.
         */
        public final static Property MemberId = new Property(0, String.class, "memberId", true, "MEMBER_ID");
        public final static Property Reminder = new Property(1, int.class, "reminder", false, "REMINDER");
        public final static Property Warn = new Property(2, int.class, "warn", false, "WARN");
        public final static Property Mobile = new Property(3, String.class, "mobile", false, "MOBILE");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Avatar = new Property(5, String.class, "avatar", false, "AVATAR");
        public final static Property Token = new Property(6, String.class, "token", false, "TOKEN");
        public final static Property CompanyId = new Property(7, String.class, "companyId", false, "COMPANY_ID");
        public final static Property CompanyName = new Property(8, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property Logo = new Property(9, String.class, "logo", false, "LOGO");
        public final static Property Role = new Property(10, int.class, "role", false, "ROLE");
        public final static Property Position = new Property(11, String.class, "position", false, "POSITION");
    }

    public UserEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, which skips an
        // existing table instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The three INTEGER columns are NOT NULL because their fields are primitive ints. Every
        // text column other than the key accepts null.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ENTITY\" (" +
                "\"MEMBER_ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"REMINDER\" INTEGER NOT NULL ," +
                "\"WARN\" INTEGER NOT NULL ," +
                "\"MOBILE\" TEXT," +
                "\"NAME\" TEXT," +
                "\"AVATAR\" TEXT," +
                "\"TOKEN\" TEXT," +
                "\"COMPANY_ID\" TEXT," +
                "\"COMPANY_NAME\" TEXT," +
                "\"LOGO\" TEXT," +
                "\"ROLE\" INTEGER NOT NULL ," +
                "\"POSITION\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ENTITY\"");
    }

    /**
     * A null value is left unbound, so after clearBindings the parameter is NULL. For MEMBER_ID
     * that breaks the NOT NULL key and the write fails.
     */
    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserEntity entity) {
        // Clearing first matters because bindString skips nulls. Without it, a reused statement
        // would keep the previous entity's text in a field that is now null.
        stmt.clearBindings();
        bindString(stmt, 1, entity.getMemberId());
        stmt.bindLong(2, entity.getReminder());
        stmt.bindLong(3, entity.getWarn());
        bindString(stmt, 4, entity.getMobile());
        bindString(stmt, 5, entity.getName());
        bindString(stmt, 6, entity.getAvatar());
        bindString(stmt, 7, entity.getToken());
        bindString(stmt, 8, entity.getCompanyId());
        bindString(stmt, 9, entity.getCompanyName());
        bindString(stmt, 10, entity.getLogo());
        stmt.bindLong(11, entity.getRole());
        bindString(stmt, 12, entity.getPosition());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key at the given offset, giving null for a NULL value.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public UserEntity readEntity(Cursor cursor, int offset) {
        UserEntity entity = new UserEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserEntity entity, int offset) {
        // Text columns are checked for NULL so that nulls stay null. The int columns are read
        // directly because the table declares them NOT NULL.
        entity.setMemberId(cursor.isNull(offset) ? null : cursor.getString(offset));
        entity.setReminder(cursor.getInt(offset + 1));
        entity.setWarn(cursor.getInt(offset + 2));
        entity.setMobile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAvatar(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setToken(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCompanyId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCompanyName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLogo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRole(cursor.getInt(offset + 10));
        entity.setPosition(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected final String updateKeyAfterInsert(UserEntity entity, long rowId) {
        // The row id is ignored because the key is the member id, which is already set on the
        // entity before the insert.
        return entity.getMemberId();
    }

    @Override
    public String getKey(UserEntity entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getMemberId() : null;
    }

    @Override
    public boolean hasKey(UserEntity entity) {
        // An entity without a member id counts as having no key.
        return entity.getMemberId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
