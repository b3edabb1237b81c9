/*
 * Stores fixed expenses as text rows in a dedicated SQLite database and reads them back in three
 * delimited layouts. The three readers share the private all() query, which returns every column
 * of every row, and each closes its cursor after building its string. Among the public methods
 * only insertData and deleteAll change the table; the helper builds it on first open and drops it
 * when the version rises.
 */
package com.evtavik.nkap_shop;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Fixed expenses (rent, water, ...): name, amount, frequency and delay, all stored as text.
 */
public class DBRessourceHu {

    myDbHelper myhelper;
    public DBRessourceHu(Context context)
    {
        myhelper = new myDbHelper(context);
    }

    /**
     * Adds one expense and returns its row id, or -1 on failure; names are not checked for
     * repeats, so a repeated name yields two rows and is read back twice.
     */
    public long insertData(String name, String montant, String frequence, String delais)
    {
        SQLiteDatabase dbb = myhelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(myDbHelper.NAME, name);
        contentValues.put(myDbHelper.MONTANT, montant);
        contentValues.put(myDbHelper.FREQUENCE, frequence);
        contentValues.put(myDbHelper.DELAIS, delais);
        return dbb.insert(myDbHelper.TABLE_NAME, null, contentValues);
    }

    /**
     * The whole table as "name_amount_frequency_delay#", the insertData order that
     * StockBackground.synchroDepense reads back from the server.
     */
    public String getData()
    {
        Cursor cursor = all();
        StringBuffer buffer = new StringBuffer();
        while (cursor.moveToNext())
        {
            // Example: name 'Rent', amount '50000', frequency 'monthly' and delay '5' give
            // 'Rent_50000_monthly_5#'; a value holding '_' or '#' would break the field count on
            // the reading side.
            buffer.append(cursor.getString(cursor.getColumnIndex(myDbHelper.NAME))).append("_").append(cursor.getString(cursor.getColumnIndex(myDbHelper.MONTANT))).append("_")
                    .append(cursor.getString(cursor.getColumnIndex(myDbHelper.FREQUENCE))).append("_").append(cursor.getString(cursor.getColumnIndex(myDbHelper.DELAIS))).append("#");
        }
        cursor.close();
        return buffer.toString();
    }
    /**
     * The names, each followed by "!".
     */
    public String getDataName()
    {
        Cursor cursor = all();
        StringBuffer buffer = new StringBuffer();
        while (cursor.moveToNext())
        {
            // '!' rather than '#' ends each name, so 'Rent' and 'Water' give 'Rent!Water!'; an
            // empty table gives ''.
            buffer.append(cursor.getString(cursor.getColumnIndex(myDbHelper.NAME))).append("!");
        }
        cursor.close();
        return buffer.toString();
    }
    /**
     * "name:amount#" per expense.
     */
    public String getNomPrice()
    {
        Cursor cursor = all();
        StringBuffer buffer = new StringBuffer();
        while (cursor.moveToNext())
        {
            // Example: 'Rent:50000#'. Amounts stay as the stored text, with no number formatting.
            buffer.append(cursor.getString(cursor.getColumnIndex(myDbHelper.NAME))).append(":").append(cursor.getString(cursor.getColumnIndex(myDbHelper.MONTANT))).append("#");
        }
        cursor.close();
        return buffer.toString();
    }

    public int deleteAll()
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        // Deletes every expense and returns the row count from delete.
        return db.delete(myDbHelper.TABLE_NAME, null, null);
    }

    /**
     * Shared by the three readers, each of which closes the cursor it gets.
     */
    private Cursor all()
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        // No ORDER BY, so rows come back in the order SQLite returns them.
        return db.query(myDbHelper.TABLE_NAME, new String[]{"*"}, null, null, null, null, null);
    }

    static class myDbHelper extends SQLiteOpenHelper
    {
        private static final String DATABASE_NAME = "myDatabaseRessourceHu";
        private static final String TABLE_NAME = "DepenseFixe";
        private static final int DATABASE_Version = 1;
        private static final String UID = "_id";
        private static final String NAME = "Name";
        private static final String MONTANT = "Montant";
        private static final String FREQUENCE = "Frequence";
        private static final String DELAIS = "Delais";
        /**
         * Amount, frequency and delay are text columns, so SQL would compare them as strings, not
         * numbers.
         */
        private static final String CREATE_TABLE = "CREATE TABLE "+TABLE_NAME+" ("+UID+" INTEGER PRIMARY KEY AUTOINCREMENT ,"+NAME+" VARCHAR(255) ,"
                +MONTANT+" VARCHAR(255),"+FREQUENCE+" VARCHAR(255),"+DELAIS+" VARCHAR(255));";
        private static final String DROP_TABLE = "DROP TABLE IF EXISTS "+TABLE_NAME;

        public myDbHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_Version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                // Errors are logged under ERR1, not thrown.
                db.execSQL(CREATE_TABLE);
            } catch (Exception e) {
                Log.e("ERR1", "onCreate: ", e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
                // A version rise discards every stored expense before the table is rebuilt.
                db.execSQL(DROP_TABLE);
                onCreate(db);
            } catch (Exception e) {
                Log.e("ERR2", "onUpgrade: ", e);
            }
        }
    }
}
