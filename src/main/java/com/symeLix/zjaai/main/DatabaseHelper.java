/*
 * Provides a SQLCipher-encrypted database that ships as an asset and is copied into the app's
 * databases directory on first run. The constructor fixes the target path and loads the native
 * SQLCipher libraries, which must happen before any open call. createDatabase copies the asset
 * only if the file is missing. openDatabase and getDatabase open the file with a password that
 * derivePassword rebuilds from the key fields on each call. The handle from openDatabase is held
 * in database so that close can release it together with the helper's own handle.
 */
package com.symeLix.zjaai.main;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper{

    private static String TAG = "DBHelper";

    /**
     * dbPath is static and recomputed by each constructor. It ends with a slash, so dbPath +
     * dbName is the full file path used by both the existence check and the copy.
     */
    private static String dbName = "db_crypt.db";
    private static String dbPath = "";
    /**
     * Inputs to derivePassword, which reads their digit groups by character position. Changing
     * their layout changes the password or makes Integer.parseInt throw.
     */
    private String keyPart1 = "120_X_120";
    private String keyPart2 = "120_120_120_0";
    private String keyPart3 = "120_120_!120";
    private String keySuffix = "@";

    private final Context context;
    private SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        super(context, dbName, null, 1);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            dbPath = context.getApplicationInfo().dataDir + "/databases/";
        } else {
            dbPath = "/data/data/" + context.getPackageName() + "/databases/";
        }

        this.context = context;

        //Load SQLCipher native libraries
        SQLiteDatabase.loadLibs(context);
    }

    /**
     * Left empty because the tables come from the asset file that createDatabase copies over.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private boolean checkDatabaseExists() {
        File dbFile = new File(dbPath + dbName);
        return dbFile.exists();
    }

    /**
     * Streams the asset in 1024-byte chunks until read returns a non-positive count. It overwrites
     * whatever file is at the target path, including the empty one createDatabase has just
     * created.
     */
    private void copyDatabase() throws IOException{
        //Open the app data assets folder as the input stream
        InputStream assetsDB = context.getAssets().open(dbName);

        //Open the empty database file as the output stream
        String dbFilePath = dbPath + dbName;
        OutputStream dbOut = new FileOutputStream(dbFilePath);
        byte[] buffer = new byte[1024];
        int length;

        //Transfer data from the input stream to the output stream
        while ((length = assetsDB.read(buffer)) > 0) {
            dbOut.write(buffer, 0, length);
        }
        //Close the streams
        dbOut.flush();
        dbOut.close();
        assetsDB.close();
    }

    /**
     * Builds the password from three key fields plus keySuffix, in the order keyPart1, keyPart3,
     * keyPart2. In each field, fixed character ranges are parsed as decimal integers and each
     * integer is cast to one char. keyPart2 also contributes its character at index 12 unchanged.
     * Each slice must contain only digits, or Integer.parseInt throws NumberFormatException.
     */
    private String derivePassword(){

        StringBuilder stringBuilder;
        StringBuilder password = new StringBuilder("");
        char[] keyParts;
        int w;
        int x;
        int y;

        // Derive the first part
        keyParts = this.keyPart1.toCharArray();
        String ww = "";
        String xx = "";

        // Keeps indices 0-2 and 6 onward, skipping the characters at 3-5.
        for (int i = 0; i < keyParts.length; i++) {
            if (i < 3) {
                ww += Character.toString(keyParts[i]);
            }
            if (i > 5) {
                xx += Character.toString(keyParts[i]);
            }
        }
        w = Integer.parseInt(ww);
        x = Integer.parseInt(xx);
        stringBuilder = new StringBuilder();
        stringBuilder.append(Character.toString((char) w));
        stringBuilder.append(Character.toString((char) x));

        // Add the first part
        password.append(stringBuilder);


        // Derive the second part
        keyParts = this.keyPart3.toCharArray();
        ww = "";
        xx = "";
        String yy = "";
        String zz = "";

        for (int i = 0; i < keyParts.length; i++) {
            if (i < 3) ww += Character.toString(keyParts[i]);
            if (i > 3 && i < 7) xx += Character.toString(keyParts[i]);
            if (i > 8 && i < 12) yy += Character.toString(keyParts[i]);
        }
        w = Integer.parseInt(ww);
        x = Integer.parseInt(xx);
        y = Integer.parseInt(yy);

        stringBuilder = new StringBuilder();
        stringBuilder.append(Character.toString((char) w));
        stringBuilder.append(Character.toString((char) x));
        stringBuilder.append(Character.toString((char) y));

        // Add the second part
        password.append(stringBuilder);


        // Derive the third part
        keyParts = this.keyPart2.toCharArray();
        ww = "";
        xx = "";
        yy = "";
        zz = "";

        for (int i = 0; i < keyParts.length; i++) {
            if (i < 3) ww += Character.toString(keyParts[i]);
            if (i > 3 && i < 7) xx += Character.toString(keyParts[i]);
            if (i > 7 && i < 11) yy += Character.toString(keyParts[i]);
            if (i == 12) zz += keyParts[i];
        }
        w = Integer.parseInt(ww);
        x = Integer.parseInt(xx);
        y = Integer.parseInt(yy);

        stringBuilder = new StringBuilder();
        stringBuilder.append(Character.toString((char) w));
        stringBuilder.append(Character.toString((char) x));
        stringBuilder.append(Character.toString((char) y));
        stringBuilder.append(zz);

        // Add the third part
        password.append(stringBuilder);

        // Add the final part
        password.append(this.keySuffix);

        return password.toString();
    }

    public void createDatabase() throws IOException {

        boolean dbExist = checkDatabaseExists();

        // Opening with the password first creates the database file at the helper's path, so
        // FileOutputStream has a place to write. Closing before the copy means no open handle
        // refers to the file being replaced. A failed copy is rethrown as an Error, which callers
        // catching IOException will not see.
        if (!dbExist) {
            this.getReadableDatabase(derivePassword());
            this.close();
            try {
                copyDatabase();
                Log.e(TAG, "createDatabase database created");
            } catch (IOException mIOException) {
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    public boolean openDatabase() {
        // If createDatabase has not copied the asset first, openOrCreateDatabase creates a new
        // empty encrypted file instead. The method returns true whenever a handle was obtained.
        database = SQLiteDatabase.openOrCreateDatabase(dbPath + dbName, derivePassword(), null);
        return database != null;
    }

    /**
     * Each call derives the password again and returns the helper's own handle, which is separate
     * from the one openDatabase keeps.
     */
    public SQLiteDatabase getDatabase() {
        return this.getReadableDatabase(derivePassword());
    }

    @Override
    public synchronized void close() {
        // Closes the handle from openDatabase as well as the helper's own, so a single call
        // releases both.
        if (database != null) {
            database.close();
        }
        super.close();

    }
}
