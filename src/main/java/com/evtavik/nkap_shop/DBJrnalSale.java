/*
 * Stores the sales journal in its own SQLite database and returns it as strings, with fields
 * joined by _ and records ended by #. Every public reader goes through the private query helper,
 * which reads every record or one seller's, and reads each value with field. journal builds the
 * four-field form, getDataAll the five-field form and column a single field. Records are only
 * appended by insertData and cleared together by deleteAll; no method changes or removes a single
 * record.
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Sales journal, one row per record the server's CallSale returns: date, seller, sales sum,
 * profit and loss, all stored as text.
 */
public class DBJrnalSale {

    /**
     * One helper per instance; it creates the table on first open, so no setup call is needed.
     */
    myDbHelper myhelper;
    public DBJrnalSale(Context context)
    {
        myhelper = new myDbHelper(context);
    }

    /**
     * Returns the new row id, or -1 on failure. Every field is stored as given, so sums stay text
     * and the single-column readers return them unparsed.
     */
    public long insertData(String datum, String vendeur, String somme, String benefice, String perte)
    {
        SQLiteDatabase dbb = myhelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(myDbHelper.DATUM, datum);
        contentValues.put(myDbHelper.VENDEUR, vendeur);
        contentValues.put(myDbHelper.SOMME, somme);
        contentValues.put(myDbHelper.BENEFICE, benefice);
        contentValues.put(myDbHelper.PERTE, perte);
        return dbb.insert(myDbHelper.TABLE_NAME, null, contentValues);
    }

    /**
     * "date_seller_sum_profit#" per record (the four columns AllMySale shows); getOnly keeps the
     * records of one seller.
     */
    public String getData()
    {
        return journal(null);
    }
    public String getOnly(String vendeur)
    {
        return journal(vendeur);
    }
    /**
     * Every record with all five fields, "date_seller_sum_profit_loss#", the insertData order.
     */
    public String getDataAll()
    {
        Cursor cursor = query(null);
        StringBuffer buffer = new StringBuffer();
        while (cursor.moveToNext())
        {
            // A record with date D, seller S1, sum 5000, profit 800 and loss 0 gives
            // D_S1_5000_800_0# here.
            buffer.append(field(cursor, myDbHelper.DATUM)).append("_").append(field(cursor, myDbHelper.VENDEUR)).append("_").append(field(cursor, myDbHelper.SOMME))
                    .append("_").append(field(cursor, myDbHelper.BENEFICE)).append("_").append(field(cursor, myDbHelper.PERTE)).append("#");
        }
        cursor.close();
        return buffer.toString();
    }
    /**
     * One column of every record, each value followed by "#", for the graphs.
     */
    public String getOnlySalel()
    {
        return column(myDbHelper.SOMME);
    }
    public String getOnlyProfit()
    {
        return column(myDbHelper.BENEFICE);
    }
    public String getOnlyPerte()
    {
        return column(myDbHelper.PERTE);
    }

    public int deleteAll()
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        // A null where clause removes every record but keeps the table.
        return db.delete(myDbHelper.TABLE_NAME, null, null);
    }

    private String journal(String vendeur)
    {
        Cursor cursor = query(vendeur);
        StringBuffer buffer = new StringBuffer();
        while (cursor.moveToNext())
        {
            // The same record gives D_S1_5000_800# here, because the loss is left out.
            buffer.append(field(cursor, myDbHelper.DATUM)).append("_").append(field(cursor, myDbHelper.VENDEUR)).append("_").append(field(cursor, myDbHelper.SOMME))
                    .append("_").append(field(cursor, myDbHelper.BENEFICE)).append("#");
        }
        cursor.close();
        return buffer.toString();
    }
    private String column(String column)
    {
        Cursor cursor = query(null);
        StringBuffer buffer = new StringBuffer();
        while (cursor.moveToNext())
        {
            // Example: sums 5000 and 3000 give 5000#3000#. There is no ORDER BY, so values come in
            // the order SQLite returns them.
            buffer.append(field(cursor, column)).append("#");
        }
        cursor.close();
        return buffer.toString();
    }
    // A null seller reads every record.
    private Cursor query(String vendeur)
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        // Clause and argument are null together. The seller must match exactly, since SQLite
        // compares text case-sensitively by default.
        return db.query(myDbHelper.TABLE_NAME, new String[]{"*"}, vendeur == null ? null : myDbHelper.VENDEUR+" = ?", vendeur == null ? null : new String[]{vendeur}, null, null, null);
    }
    private static String field(Cursor cursor, String column)
    {
        // getColumnIndex finds every column because query always selects *.
        return cursor.getString(cursor.getColumnIndex(column));
    }

    static class myDbHelper extends SQLiteOpenHelper
    {
        private static final String DATABASE_NAME = "myDatabaseJrnalSale";
        private static final String TABLE_NAME = "JournalVente";
        private static final int DATABASE_Version = 1;
        private static final String UID = "_id";
        private static final String DATUM = "Datum";
        private static final String VENDEUR = "Vendeur";
        private static final String SOMME = "Somme";
        private static final String BENEFICE = "Benefice";
        private static final String PERTE = "Perte";
        /**
         * VARCHAR(255) gives TEXT affinity in SQLite and the length is not enforced, so amounts
         * are kept as the strings passed in.
         */
        private static final String CREATE_TABLE = "CREATE TABLE "+TABLE_NAME+" ("+UID+" INTEGER PRIMARY KEY AUTOINCREMENT ,"+DATUM+" VARCHAR(255) ,"
                +VENDEUR+" VARCHAR(255),"+SOMME+" VARCHAR(255),"+BENEFICE+" VARCHAR(255),"+PERTE+" VARCHAR(255));";
        private static final String DROP_TABLE = "DROP TABLE IF EXISTS "+TABLE_NAME;

        public myDbHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_Version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                db.execSQL(CREATE_TABLE);
            } catch (Exception e) {
                Log.e("ERR1", "onCreate: ", e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
                // Runs only when DATABASE_Version is raised: the journal table is dropped and
                // rebuilt empty, so every record is lost.
                db.execSQL(DROP_TABLE);
                onCreate(db);
            } catch (Exception e) {
                Log.e("ERR2", "onUpgrade: ", e);
            }
        }
    }
}
