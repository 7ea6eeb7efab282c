// Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase (see README: stubs/). SQLCipher's
// native engine is built for Android and cannot load on the JVM, so this hands the SQL on to
// android.database.sqlite. It takes the key but encrypts nothing.
package net.sqlcipher.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

public class SQLiteDatabase {

    private final android.database.sqlite.SQLiteDatabase db;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /** There are no native libraries to load: android.database.sqlite is already there. */
    public static void loadLibs(Context context) {
    }

    public static SQLiteDatabase openOrCreateDatabase(String path, String password, CursorFactory factory) {
        // The password is dropped, so any plain SQLite file opens, where SQLCipher would reject a
        // wrong key.
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(path, factory));
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

    public void close() {
        db.close();
    }
}
