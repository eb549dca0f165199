/*
 * Maps CompanyEntity objects to rows of one SQLite table through greenDAO's AbstractDao. The
 * Properties ordinals, the column order in createTable, the bind indexes in bindValues and the
 * cursor offsets in readEntity all describe the same ten columns, so they must change together.
 * Writes go through bindValues and reads through readEntity, and after an insert the new row id is
 * copied back into the entity as its key.
 */
package com.telsaria.quickacting.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telsaria.quickacting.entity.company.CompanyEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COMPANY_ENTITY", in the shape of greenDAO's generated code.
 */
public class CompanyEntityDao extends AbstractDao<CompanyEntity, Long> {

    public static final String TABLENAME = "COMPANY_ENTITY";

    /**
     * Properties of entity CompanyEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, marked by the true flag, and maps to the _id column; the
         * rest follow in the table's column order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property CompanyId = new Property(2, String.class, "companyId", false, "COMPANY_ID");
        public final static Property CompanyName = new Property(3, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property Logo = new Property(4, String.class, "logo", false, "LOGO");
        /**
         * Role and Status are primitive ints, which is why their columns are NOT NULL and they are
         * read without a null check.
         */
        public final static Property Role = new Property(5, int.class, "role", false, "ROLE");
        public final static Property Position = new Property(6, String.class, "position", false, "POSITION");
        public final static Property Status = new Property(7, int.class, "status", false, "STATUS");
        public final static Property Approvecontent = new Property(8, String.class, "approvecontent", false, "APPROVECONTENT");
        public final static Property ApplyId = new Property(9, String.class, "applyId", false, "APPLY_ID");
    }

    public CompanyEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COMPANY_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"USER_ID\" TEXT," +
                "\"COMPANY_ID\" TEXT," +
                "\"COMPANY_NAME\" TEXT," +
                "\"LOGO\" TEXT," +
                "\"ROLE\" INTEGER NOT NULL ," +
                "\"POSITION\" TEXT," +
                "\"STATUS\" INTEGER NOT NULL ," +
                "\"APPROVECONTENT\" TEXT," +
                "\"APPLY_ID\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is not an error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMPANY_ENTITY\"");
    }

    /**
     * Skips null strings; since bindValues clears all bindings first, a skipped index stays
     * unbound, which SQLite treats as NULL.
     */
    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CompanyEntity entity) {
        // Clearing first stops values from a previous entity from staying in indexes this call
        // leaves unbound for nulls.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, so the AUTOINCREMENT key assigns one on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indexes are 1-based, one above the Property ordinal, so UserId at ordinal 1 binds
        // at 2.
        bindString(stmt, 2, entity.getUserId());
        bindString(stmt, 3, entity.getCompanyId());
        bindString(stmt, 4, entity.getCompanyName());
        bindString(stmt, 5, entity.getLogo());
        stmt.bindLong(6, entity.getRole());
        bindString(stmt, 7, entity.getPosition());
        stmt.bindLong(8, entity.getStatus());
        bindString(stmt, 9, entity.getApprovecontent());
        bindString(stmt, 10, entity.getApplyId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CompanyEntity entity) {
        // Wraps the platform statement so both overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the column at offset, returning null for a NULL key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public CompanyEntity readEntity(Cursor cursor, int offset) {
        // Creates an empty entity and fills it through the three-argument overload, so the column
        // mapping lives in one place.
        CompanyEntity entity = new CompanyEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CompanyEntity entity, int offset) {
        // Columns follow the Property ordinals from offset, so offset reads _id and offset + 9
        // reads APPLY_ID; NULL text becomes null.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCompanyId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCompanyName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLogo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRole(cursor.getInt(offset + 5));
        entity.setPosition(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStatus(cursor.getInt(offset + 7));
        entity.setApprovecontent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setApplyId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(CompanyEntity entity, long rowId) {
        // Writes the row id back so the entity can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CompanyEntity entity) {
        // Returns null both for a null entity and for one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CompanyEntity entity) {
        // Unlike getKey, this reads from entity directly, so a null entity throws
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this table by key.
        return true;
    }
}
