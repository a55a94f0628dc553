/*
 * Maps the login entity (id, zhanghao, mima) onto the SQLite table named user for greenDAO. Static
 * createTable and dropTable issue the DDL. The two bindValues methods write an entity into a
 * prepared statement, and the readEntity pair and readKey read a cursor row back.
 * updateKeyAfterInsert copies the new row id into the entity. Column order 0 id, 1 zhanghao, 2
 * mima is shared by the Properties indexes, the DDL, the 1-based binding slots and the cursor
 * offsets, so all of them must change together.
 */
package com.example.administrator.wulianwangka.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.administrator.wulianwangka.dbdata.dbloginData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "user".
*/
public class dbloginDataDao extends AbstractDao<dbloginData, Long> {

    public static final String TABLENAME = "user";

    /**
     * Properties of entity dbloginData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is the primary key (the true flag) and is stored in column _id; the other two map to
         * columns of the same name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Zhanghao = new Property(1, String.class, "zhanghao", false, "zhanghao");
        public final static Property Mima = new Property(2, String.class, "mima", false, "mima");
    }


    public dbloginDataDao(DaoConfig config) {
        super(config);
    }
    
    public dbloginDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "user" (...), so
        // a repeated call does not fail on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite assign a fresh id whenever _id is left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"user\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"zhanghao\" TEXT," + // 1: zhanghao
                "\"mima\" TEXT);"); // 2: mima
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"user\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, dbloginData entity) {
        // Statements are reused, and a null field is skipped rather than bound, so without this
        // clear that slot would keep the previous entity's value instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so SQLite generates the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String zhanghao = entity.getZhanghao();
        if (zhanghao != null) {
            stmt.bindString(2, zhanghao);
        }
 
        String mima = entity.getMima();
        if (mima != null) {
            stmt.bindString(3, mima);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, dbloginData entity) {
        // Same binding as the DatabaseStatement overload, but for a raw Android statement; the two
        // overloads must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String zhanghao = entity.getZhanghao();
        if (zhanghao != null) {
            stmt.bindString(2, zhanghao);
        }
 
        String mima = entity.getMima();
        if (mima != null) {
            stmt.bindString(3, mima);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the id is read at offset +
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public dbloginData readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull, so a NULL comes back as null instead of 0.
        dbloginData entity = new dbloginData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // zhanghao
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // mima
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, dbloginData entity, int offset) {
        // Refills an existing instance in place instead of allocating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setZhanghao(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMima(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(dbloginData entity, long rowId) {
        // Stores the id SQLite assigned: for example, rowId 7 makes getId() return 7, so later
        // updates and deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(dbloginData entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(dbloginData entity) {
        // Unlike getKey, a null entity throws here; the result is true only once an id has been
        // set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls for this entity type.
        return true;
    }
    
}
