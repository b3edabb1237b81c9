/*
 * Stores the lines of open tickets in one SQLite table and reads them back as delimited strings or
 * printable text. Each insertData call adds one line, and a ticket is the set of rows sharing a
 * Client value, so getSuivi1, getForBlue and delete all select by that value, the first two
 * through byClient. Every method asks the helper for the writable database, which SQLiteOpenHelper
 * opens once and then reuses, creating the table on first use.
 */
package com.evtavik.nkap_shop;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Open table tickets: one row per ticket line, holding the ticket head (shop, address, date and
 * "NB:" notes), the ticket name (e.g. "Table 3~1"), the quantity, the line total and the article.
 */
public class DBKeep {

    /**
     * Owns the open helper; every DBKeep builds its own, all pointing at the same database file by
     * name.
     */
    myDbHelper myhelper;
    public DBKeep(Context context)
    {
        myhelper = new myDbHelper(context);
    }

    /**
     * Adds one ticket line and returns its new row id, or -1 if the insert fails. Nothing checks
     * for an existing line, so the same article can appear twice in one ticket.
     */
    public long insertData(String head, String client, String qtite, String price, String article)
    {
        SQLiteDatabase dbb = myhelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(myDbHelper.HEAD, head);
        contentValues.put(myDbHelper.CLIENT, client);
        contentValues.put(myDbHelper.QTITE, qtite);
        contentValues.put(myDbHelper.PRICE, price);
        contentValues.put(myDbHelper.ARTICLE, article);
        return dbb.insert(myDbHelper.TABLE_NAME, null, contentValues);
    }

    /**
     * The ticket name of every line, each followed by "#" (a ticket of three lines shows three
     * times; StockBackground.myCmde drops the repeats).
     */
    public String getData1()
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        // Selects only the Client column with no ORDER BY, so names come back in the order SQLite
        // returns them.
        Cursor cursor = db.query(myDbHelper.TABLE_NAME, new String[]{myDbHelper.CLIENT}, null, null, null, null, null);
        StringBuffer buffer = new StringBuffer();
        while (cursor.moveToNext())
        {
            // The trailing '#' lets a reader split on '#', since String.split drops the final
            // empty piece; an empty table gives ''.
            buffer.append(cursor.getString(cursor.getColumnIndex(myDbHelper.CLIENT))).append("#");
        }
        cursor.close();
        return buffer.toString();
    }

    /**
     * The lines of one ticket as "head°client&article_price!qty#".
     */
    public String getSuivi1(String client)
    {
        Cursor cursor = byClient(client);
        StringBuffer buffer = new StringBuffer();
        while (cursor.moveToNext())
        {
            // Example: head H, client 'Table 3~1', article 'Beer', price '1000' and qty '2' give
            // 'H°Table 3~1&Beer_1000!2#'. A stored value holding one of these separators would
            // shift the fields for anyone splitting them, and a NULL column is appended as 'null'.
            buffer.append(cursor.getString(cursor.getColumnIndex(myDbHelper.HEAD))).append("°").append(cursor.getString(cursor.getColumnIndex(myDbHelper.CLIENT)))
                    .append("&").append(cursor.getString(cursor.getColumnIndex(myDbHelper.ARTICLE))).append("_").append(cursor.getString(cursor.getColumnIndex(myDbHelper.PRICE)))
                    .append("!").append(cursor.getString(cursor.getColumnIndex(myDbHelper.QTITE))).append("#");
        }
        cursor.close();
        return buffer.toString();
    }

    /**
     * One ticket as plain text for the Bluetooth printer: the head and the ticket name once, then
     * one "qty X article = price" line per row. An unknown ticket gives "".
     */
    public String getForBlue(String client)
    {
        Cursor cursor = byClient(client);
        StringBuffer buffer = new StringBuffer();
        while (cursor.moveToNext())
        {
            // The buffer is empty only before the first row, so head and ticket name print once;
            // they are joined with nothing between them.
            if (buffer.length() == 0)
                buffer.append(cursor.getString(cursor.getColumnIndex(myDbHelper.HEAD))).append(cursor.getString(cursor.getColumnIndex(myDbHelper.CLIENT))).append("\n");
            // Example: qty '2', article 'Beer' and price '1000' print '2 X Beer = 1000' on a line
            // of their own.
            buffer.append(cursor.getString(cursor.getColumnIndex(myDbHelper.QTITE))).append(" X ").append(cursor.getString(cursor.getColumnIndex(myDbHelper.ARTICLE)))
                    .append(" = ").append(cursor.getString(cursor.getColumnIndex(myDbHelper.PRICE))).append("\n");
        }
        cursor.close();
        return buffer.toString();
    }

    public int delete(String client)
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        // Removes every line of the ticket at once and returns how many rows went.
        return db.delete(myDbHelper.TABLE_NAME, myDbHelper.CLIENT+" = ?", new String[]{client});
    }
    public int deleteAll()
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        return db.delete(myDbHelper.TABLE_NAME, null, null);
    }

    /**
     * Binds the name as a parameter, so quotes in it need no escaping; the caller owns the
     * returned cursor and must close it, as both callers do.
     */
    private Cursor byClient(String client)
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        return db.query(myDbHelper.TABLE_NAME, new String[]{"*"}, myDbHelper.CLIENT+" = ?", new String[]{client}, null, null, null);
    }

    static class myDbHelper extends SQLiteOpenHelper
    {
        private static final String DATABASE_NAME = "myDatabaseKeep";
        private static final String TABLE_NAME = "KeepCmde";
        private static final int DATABASE_Version = 1;
        private static final String UID = "_id";
        private static final String HEAD = "Head";
        private static final String CLIENT = "Client";
        private static final String QTITE = "Qtite";
        private static final String PRICE = "Prix";
        private static final String ARTICLE = "Article";
        /**
         * All columns are text, and SQLite does not enforce the VARCHAR(255) length.
         */
        private static final String CREATE_TABLE = "CREATE TABLE "+TABLE_NAME+" ("+UID+" INTEGER PRIMARY KEY AUTOINCREMENT ,"+HEAD+" VARCHAR(255) ,"
                +CLIENT+" VARCHAR(255),"+QTITE+" VARCHAR(255),"+PRICE+" VARCHAR(255),"+ARTICLE+" VARCHAR(255));";
        private static final String DROP_TABLE = "DROP TABLE IF EXISTS "+TABLE_NAME;

        public myDbHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_Version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                // An error here is logged under ERR1 and not rethrown.
                db.execSQL(CREATE_TABLE);
            } catch (Exception e) {
                Log.e("ERR1", "onCreate: ", e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
                // Runs when DATABASE_Version rises: the table and every open ticket are dropped,
                // then the table is rebuilt empty.
                db.execSQL(DROP_TABLE);
                onCreate(db);
            } catch (Exception e) {
                Log.e("ERR2", "onUpgrade: ", e);
            }
        }
    }
}
