/*
 * Keeps name-keyed text records of quantity, date and remark in a SQLite database of their own.
 * insertData adds a row, updateName rewrites the three value columns of every row with a matching
 * name, and getDataToSend serialises the whole table in the same field order that both of those
 * take after the name. The helper creates the table on first open and drops it whenever the
 * version number rises, and each method fetches the writable database from it.
 */
package com.evtavik.nkap_shop;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Last purchase per article: quantity, date (Date.toString()) and remark, all stored as text.
 */
public class DBLastCmde {

    myDbHelper myhelper;
    public DBLastCmde(Context context)
    {
        myhelper = new myDbHelper(context);
    }

    /**
     * Adds a row without looking for the name first; a second insert for the same name leaves two
     * rows, which updateName and delete then both act on.
     */
    public long insertData(String name, String qtite, String datum, String remarque)
    {
        SQLiteDatabase dbb = myhelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(myDbHelper.NAME, name);
        contentValues.put(myDbHelper.QTITE, qtite);
        contentValues.put(myDbHelper.DATUM, datum);
        contentValues.put(myDbHelper.REMARQUE, remarque);
        return dbb.insert(myDbHelper.TABLE_NAME, null, contentValues);
    }

    /**
     * Every row as "name_quantity_date_remark#", the argument order of updateName, which reads
     * the records back after the server returned them.
     */
    public String getDataToSend()
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columns = {myDbHelper.NAME, myDbHelper.QTITE, myDbHelper.DATUM, myDbHelper.REMARQUE};
        // No ORDER BY, so rows come back in the order SQLite returns them.
        Cursor cursor = db.query(myDbHelper.TABLE_NAME, columns, null, null, null, null, null);
        StringBuffer buffer = new StringBuffer();
        while (cursor.moveToNext())
        {
            // Example: name 'Beer', quantity '24', date string d and remark 'ok' give
            // 'Beer_24_d_ok#'. An empty remark leaves the row ending in '_#', and a NULL column
            // prints as 'null'.
            buffer.append(cursor.getString(cursor.getColumnIndex(myDbHelper.NAME))).append("_").append(cursor.getString(cursor.getColumnIndex(myDbHelper.QTITE))).append("_")
                    .append(cursor.getString(cursor.getColumnIndex(myDbHelper.DATUM))).append("_").append(cursor.getString(cursor.getColumnIndex(myDbHelper.REMARQUE))).append("#");
        }
        cursor.close();
        return buffer.toString();
    }

    /**
     * Returns the number of rows changed, 0 when no row carries that name; the name column itself
     * is never altered.
     */
    public int updateName(String name, String qtite, String datum, String remarque)
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(myDbHelper.QTITE, qtite);
        contentValues.put(myDbHelper.DATUM, datum);
        contentValues.put(myDbHelper.REMARQUE, remarque);
        return db.update(myDbHelper.TABLE_NAME, contentValues, myDbHelper.NAME+" = ?", new String[]{name});
    }
    public int delete(String name)
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        // Removes all rows with that exact name and returns their count.
        return db.delete(myDbHelper.TABLE_NAME, myDbHelper.NAME+" = ?", new String[]{name});
    }
    public int deleteAll()
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        return db.delete(myDbHelper.TABLE_NAME, null, null);
    }

    static class myDbHelper extends SQLiteOpenHelper
    {
        private static final String DATABASE_NAME = "myDatabaseLastCmde";
        private static final String TABLE_NAME = "LastCmde";
        private static final int DATABASE_Version = 1;
        private static final String UID = "_id";
        private static final String NAME = "Name";
        private static final String QTITE = "Qtite";
        private static final String DATUM = "Datum";
        private static final String REMARQUE = "Remarque";
        /**
         * Every column is text, so SQL would compare quantities as strings, not numbers.
         */
        private static final String CREATE_TABLE = "CREATE TABLE "+TABLE_NAME+" ("+UID+" INTEGER PRIMARY KEY AUTOINCREMENT ,"+NAME+" VARCHAR(255) ,"
                +QTITE+" VARCHAR(255),"+DATUM+" VARCHAR(255),"+REMARQUE+" VARCHAR(255));";
        private static final String DROP_TABLE = "DROP TABLE IF EXISTS "+TABLE_NAME;

        public myDbHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_Version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                // Failures are logged under ERR1 rather than thrown.
                db.execSQL(CREATE_TABLE);
            } catch (Exception e) {
                Log.e("ERR1", "onCreate: ", e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
                // Raising DATABASE_Version drops every stored record before the table is
                // recreated.
                db.execSQL(DROP_TABLE);
                onCreate(db);
            } catch (Exception e) {
                Log.e("ERR2", "onUpgrade: ", e);
            }
        }
    }
}
