/*
 * Runs the app's read queries (city names, route tariffs, plate codes) against the encrypted
 * database and returns plain Java values. Each query uses the db handle set by openDataBase. Each
 * one logs any SQLException with its method name and rethrows it.
 */
package com.symeLix.zjaai.main;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Query wrapper over the SQLCipher database kept by DatabaseHelper. Call createDataBase and then
 * openDataBase before any query, because db stays null until openDataBase runs.
 */
public class DbAdapter {

    private DatabaseHelper helper;
    private SQLiteDatabase db;
    private final Context context;

    public DbAdapter(Context ctx) {
        this.context = ctx;
        helper = new DatabaseHelper(context);
    }

    /**
     * Delegates the asset copy. An IOException here is logged and turned into an Error, so callers
     * need not catch it but cannot recover from it either.
     */
    public DbAdapter createDataBase() throws SQLException {
        try {
            helper.createDatabase();
        } catch (IOException e) {
            Log.e("DBAdapter", e.toString() + "  UnableToCreateDatabase");
            throw new Error("UnableToCreateDatabase");
        }
        return this;
    }

    /**
     * openDatabase is called and then closed at once, so its handle is not kept. db ends up as the
     * helper's readable handle from getDatabase, which close releases through helper.close.
     */
    public DbAdapter openDataBase() throws SQLException {
        try {
            helper.openDatabase();
            helper.close();
            db = helper.getDatabase();

        } catch (SQLException sqle) {
            Log.e("DBAdapter", "open >>" + sqle.toString());
            throw sqle;
        }
        return this;
    }

    public void close() {
        helper.close();
    }

    /**
     * ville1 and ville2 are resolved to ids through subqueries on villes.nom_fr and matched in
     * that order, so swapping the arguments matches the row with the ids reversed. The tariff
     * column is read as a string and parsed to float. With several matching rows the last one
     * wins, and with none the result is 0.
     */
    public float getTarif(String ville1, String ville2) {
        Cursor cursor = null;
        float tarif = 0;
        try {
            String sql = "SELECT tarif FROM tarifs where idVille1 = " +
                    "(select id from villes where nom_fr = ?) " +
                    "and idVille2 = (select id from villes where nom_fr = ?)";

            cursor = db.rawQuery(sql, new String[]{String.valueOf(ville1), String.valueOf(ville2)});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        tarif = Float.parseFloat(cursor.getString(0));
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();

        } catch (SQLException sqle) {
            Log.e("DBAdapter", "getTarif >>" + sqle.toString());
            throw sqle;
        }
        return tarif;
    }

    /**
     * Column 1 holds the city name. Two names are excluded, and the rest keep the query's row
     * order.
     */
    public List<String> getAllVilles() {
        Cursor cursor = null;
        List<String> villes = new ArrayList<String>();
        try {
            String sql = "SELECT * FROM villes";

            cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {

                        if(!cursor.getString(1).equals("SALA AL JADIDA") && !cursor.getString(1).equals("AL MANZEH"))
                            villes.add(cursor.getString(1));
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();

        } catch (SQLException sqle) {
            Log.e("DBAdapter", "getAllVilles >>" + sqle.toString());
            throw sqle;
        }
        return villes;
    }

    /**
     * type picks the column to match. "CODE" matches code and adds columns 1 and 2 of each row as
     * consecutive entries, so a code matching one row yields two strings. "VILLE" matches nom_fr
     * and adds column 3.
     */
    public List<String> getVilleByColumn(String pattern, String type) {
        List<String> villes = new ArrayList<String>();
        Cursor cursor = null;
        try {
            String sql = null;

            if ("CODE".equals(type)) {
                sql = "SELECT * FROM matricule where code = ?";
            }

            if ("VILLE".equals(type)) {
                sql = "SELECT * FROM matricule where nom_fr = ?";
            }

            cursor = db.rawQuery(sql, new String[]{String.valueOf(pattern)});

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        if ("CODE".equals(type)) {
                            villes.add(cursor.getString(1));
                            villes.add(cursor.getString(2));
                        }

                        if ("VILLE".equals(type)) {
                            villes.add(cursor.getString(3));
                        }
                    } while (cursor.moveToNext());
                }
            }

            cursor.close();

        } catch (SQLException sqle) {
            Log.e("DBAdapter", "getVilleByColumn >>" + sqle.toString());
            throw sqle;
        }
        return villes;
    }
}
