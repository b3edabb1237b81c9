/*
 * Keeps a sales tally per article in its own SQLite database and returns it as delimited strings
 * for callers to split. Every public method opens the database through the one helper field. The
 * helper creates the StockVente table on first open, so no setup call is needed before insertData
 * or a read. Rows are added by insertData and then changed in place by updateMenge, which matches
 * on the article name. Readers select by name, by category or take all rows, and no query orders
 * its rows, so they come back in whatever order SQLite returns.
 */
package com.evtavik.nkap_shop;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Sales tally per article: its category, the quantity sold so far and the amount it brought, all
 * stored as text. New articles start at "0","0"; each checkout adds to them through updateMenge.
 */
public class DBAdapterStock {

    /**
     * One helper per adapter instance; each opens the same database file by name, so several
     * adapters see the same rows.
     */
    myDbHelper myhelper;
    public DBAdapterStock(Context context)
    {
        myhelper = new myDbHelper(context);
    }

    /**
     * Returns the new row id, or -1 if the insert fails. Nothing is checked first, so inserting a
     * name that already exists adds a second row, and later updates by that name change both rows.
     */
    public long insertData(String what, String menge, String somme, String name)
    {
        SQLiteDatabase dbb = myhelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(myDbHelper.WHAT, what);
        contentValues.put(myDbHelper.MENGE, menge);
        contentValues.put(myDbHelper.SOMME, somme);
        contentValues.put(myDbHelper.NAME, name);
        return dbb.insert(myDbHelper.TABLE_NAME, null, contentValues);
    }

    /**
     * The quantity sold of this article followed by " \n", one per row with that name.
     */
    public String getDataPrice(String name)
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        // The name is bound as a parameter, so quotes in it cannot break the SQL; no matching row
        // gives an empty string.
        Cursor cursor = db.query(myDbHelper.TABLE_NAME, new String[]{"*"}, myDbHelper.NAME+" = ?", new String[]{name}, null, null, null);
        StringBuffer buffer = new StringBuffer();
        while (cursor.moveToNext())
        {
            buffer.append(cursor.getString(cursor.getColumnIndex(myDbHelper.MENGE))).append(" \n");
        }
        cursor.close();
        return buffer.toString();
    }

    /**
     * "name_quantity!amount#" for each article of the category.
     */
    public String getSuivi1(String what)
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        Cursor cursor = db.query(myDbHelper.TABLE_NAME, new String[]{"*"}, myDbHelper.WHAT+" = ?", new String[]{what}, null, null, null);
        StringBuffer buffer = new StringBuffer();
        while (cursor.moveToNext())
        {
            // Example: a row named Lager with quantity 3 and amount 1500 gives Lager_3!1500#.
            // Because _, ! and # delimit the fields, names and values must not contain them or
            // splitting the result goes wrong.
            buffer.append(cursor.getString(cursor.getColumnIndex(myDbHelper.NAME))).append("_").append(cursor.getString(cursor.getColumnIndex(myDbHelper.MENGE)))
                    .append("!").append(cursor.getString(cursor.getColumnIndex(myDbHelper.SOMME))).append("#");
        }
        cursor.close();
        return buffer.toString();
    }

    /**
     * "name_quantity#" for every article.
     */
    public String getDataVoll()
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        // Only the two needed columns are fetched; getColumnIndex still finds both because they
        // are in the projection.
        Cursor cursor = db.query(myDbHelper.TABLE_NAME, new String[]{myDbHelper.NAME, myDbHelper.MENGE}, null, null, null, null, null);
        StringBuffer buffer = new StringBuffer();
        while (cursor.moveToNext())
        {
            buffer.append(cursor.getString(cursor.getColumnIndex(myDbHelper.NAME))).append("_").append(cursor.getString(cursor.getColumnIndex(myDbHelper.MENGE))).append("#");
        }
        cursor.close();
        return buffer.toString();
    }

    /**
     * Overwrites both values with the strings passed in, so any adding up is done before this
     * call. Returns the number of rows with that name, 0 when none exists.
     */
    public int updateMenge(String name, String menge, String somme)
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(myDbHelper.MENGE, menge);
        contentValues.put(myDbHelper.SOMME, somme);
        return db.update(myDbHelper.TABLE_NAME, contentValues, myDbHelper.NAME+" = ?", new String[]{name});
    }
    public int delete(String name)
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        return db.delete(myDbHelper.TABLE_NAME, myDbHelper.NAME+" = ?", new String[]{name});
    }
    public int deleteAll()
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        // A null where clause removes every row but keeps the table.
        return db.delete(myDbHelper.TABLE_NAME, null, null);
    }

    static class myDbHelper extends SQLiteOpenHelper
    {
        /**
         * Each adapter in these classes uses its own database file and table name, so their data
         * is stored separately.
         */
        private static final String DATABASE_NAME = "myDatabaseStock";
        private static final String TABLE_NAME = "StockVente";
        private static final int DATABASE_Version = 1;
        private static final String UID = "_id";
        private static final String WHAT = "what";
        private static final String MENGE = "Qtite_Vendue";
        private static final String SOMME = "Somme";
        private static final String NAME = "Name";
        /**
         * VARCHAR(255) gives the columns TEXT affinity in SQLite, and the length is not enforced,
         * so quantities and amounts are kept as the strings passed in.
         */
        private static final String CREATE_TABLE = "CREATE TABLE "+TABLE_NAME+" ("+UID+" INTEGER PRIMARY KEY AUTOINCREMENT ,"+WHAT+" VARCHAR(255) ,"
                +MENGE+" VARCHAR(255),"+SOMME+" VARCHAR(255),"+NAME+" VARCHAR(255));";
        private static final String DROP_TABLE = "DROP TABLE IF EXISTS "+TABLE_NAME;

        public myDbHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_Version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                db.execSQL(CREATE_TABLE);
            } catch (Exception e) {
                // A failed create is only logged, and later queries then find no table.
                Log.e("ERR1", "onCreate: ", e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
                // Runs only when DATABASE_Version is raised: the table is dropped and rebuilt
                // empty, so every stored tally is lost.
                db.execSQL(DROP_TABLE);
                onCreate(db);
            } catch (Exception e) {
                Log.e("ERR2", "onUpgrade: ", e);
            }
        }
    }
}
