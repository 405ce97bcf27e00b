/*
 * Opens the SQLite cache database through SQLiteOpenHelper, by default under the application
 * context with a decoded file name and version 4. onCreate builds one table from decoded SQL
 * fragments. A version change in either direction drops a table and runs onCreate again, so stored
 * rows do not survive the change. Each SQL step catches its own exception and only logs it, so
 * opening the database does not fail when a statement does.
 */
package com.vivo.mobilead.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vivo.mobilead.util.LogUtil;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class CacheDbHelper extends SQLiteOpenHelper {

    public CacheDbHelper(Context context) {
        // Uses the application context so the helper does not keep an activity or other
        // shorter-lived context alive.
        this(context.getApplicationContext(), StringDecoder.decodeString(new byte[]{}, 60));
    }

    public CacheDbHelper(Context context, String name) {
        // The framework compares version 4 with the stored version to decide whether to call
        // onUpgrade or onDowngrade.
        this(context, name, 4);
    }

    public CacheDbHelper(Context context, String name, int version) {
        // A null CursorFactory makes SQLite use its default cursors.
        this(context, name, null, version);
    }

    public CacheDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Recreating instead of migrating discards every cached row when the schema version goes
        // down.
        if (newVersion < oldVersion) {
            dropTables(db);
            onCreate(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Takes the same drop-and-create path as a downgrade, so rows in the old table are lost.
        if (newVersion > oldVersion) {
            dropTables(db);
            onCreate(db);
        }
    }

    //建库
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // createTables catches every Exception itself, so this handler is only a second layer.
            createTables(db);
        } catch (Exception e) {
            LogUtil.e(StringDecoder.decodeString(new byte[]{}, 199), StringDecryptor.decryptString(new byte[]{}, 44) + e);
        }
    }

    //建表
    private void createTables(SQLiteDatabase db) {
        try {
            // The table name and statement come from decoded strings. A failure here is logged,
            // and the database still opens without the table.
            db.execSQL(buildCreateSql(StringDecoder.decodeString(new byte[]{}, 248)));
        } catch (Exception e) {
            LogUtil.e(StringDecryptor.decryptString(new byte[]{}, 189), StringDecryptor.decryptString(new byte[]{}, 151) + e.getMessage());
        }
    }

    //删表
    private void dropTables(SQLiteDatabase db) {
        try {
            // The table name here comes from a separate decode call from the one in createTables.
            db.execSQL(buildDropSql(StringDecoder.decodeString(new byte[]{}, 124)));
        } catch (Exception e) {
            LogUtil.e(StringDecoder.decodeString(new byte[]{}, 150), StringDecryptor.decryptString(new byte[]{}, 68) + e.getMessage());
        }
    }

    private String buildDropSql(String table) {
        // The drop statement is a decoded prefix followed directly by the table name.
        StringBuilder sqlBuilder = new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 165));
        sqlBuilder.append(table);
        return sqlBuilder.toString();
    }


    //建表语句
    private String buildCreateSql(String table) {
        // Builds the create statement from a decoded prefix, the table name, then a fixed run of
        // decoded fragments appended in order; reordering them changes the SQL.
        StringBuilder sqlBuilder = new StringBuilder(StringDecoder.decodeString(new byte[]{}, 41));
        sqlBuilder.append(table);
        sqlBuilder.append(StringDecoder.decodeString(new byte[]{}, 171));
        sqlBuilder.append(StringDecoder.decodeString(new byte[]{}, 228));
        sqlBuilder.append(StringDecryptor.decryptString(new byte[]{}, 41));
        sqlBuilder.append(StringDecryptor.decryptString(new byte[]{}, 204));
        sqlBuilder.append(StringDecryptor.decryptString(new byte[]{}, 142));
        sqlBuilder.append(StringDecryptor.decryptString(new byte[]{}, 191));
        sqlBuilder.append(StringDecryptor.decryptString(new byte[]{}, 34));
        sqlBuilder.append(StringDecryptor.decryptString(new byte[]{}, 129));
        sqlBuilder.append(StringDecoder.decodeString(new byte[]{}, 218));
        sqlBuilder.append(StringDecryptor.decryptString(new byte[]{}, 206));
        sqlBuilder.append(StringDecryptor.decryptString(new byte[]{}, 215));
        sqlBuilder.append(StringDecryptor.decryptString(new byte[]{}, 80));
        sqlBuilder.append(StringDecoder.decodeString(new byte[]{}, 88));
        sqlBuilder.append(StringDecoder.decodeString(new byte[]{}, 247));
        sqlBuilder.append(StringDecoder.decodeString(new byte[]{}, 114));
        sqlBuilder.append(StringDecryptor.decryptString(new byte[]{}, 76));
        sqlBuilder.append(StringDecoder.decodeString(new byte[]{}, 75));
        sqlBuilder.append(StringDecryptor.decryptString(new byte[]{}, 63));
        sqlBuilder.append(StringDecoder.decodeString(new byte[]{}, 226));
        sqlBuilder.append(StringDecoder.decodeString(new byte[]{}, 171));
        sqlBuilder.append(StringDecoder.decodeString(new byte[]{}, 189));
        sqlBuilder.append(StringDecryptor.decryptString(new byte[]{}, 194));
        sqlBuilder.append(StringDecryptor.decryptString(new byte[]{}, 157));
        return sqlBuilder.toString();
    }
}
