/*
 * Tracks stock per article in a separate SQLite database and hands the data back as strings joined
 * with _, ! and #, which callers split. Reads go through two private cursor helpers, byName and
 * byWhat, and most changes through update; each of these opens the database via the one helper, so
 * the table exists after the first call. Quantities are text, so arithmetic on them happens before
 * updateName or updateName1 writes the result back. An article is added with insertData and from
 * then on matched by name only, and no method orders its rows.
 */
package com.evtavik.nkap_shop;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

/**
 * Stock per article: its category ("Biere", "Jus" or "Liqueur"), a reference quantity (the stock
 * after the last purchase or reset) and the current quantity, all stored as text. Sales lower the
 * current quantity (updateName), purchases set both (updateName1), so reference minus current is
 * what was sold since. Names are not unique.
 */
public class DBAdapterSuiviQtite {

    /**
     * Shared by every method; the helper creates the table the first time the database is opened.
     */
    myDbHelper myhelper;
    public DBAdapterSuiviQtite(Context context)
    {
        myhelper = new myDbHelper(context);
    }

    /**
     * The argument order is category, reference, current, name, the same order getDataAll writes,
     * so each field of one of its records can be passed back in turn. Returns the row id, or -1 on
     * failure.
     */
    public long insertData(String what, String ref, String menge, String name)
    {
        SQLiteDatabase dbb = myhelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(myDbHelper.WHAT, what);
        contentValues.put(myDbHelper.REF, ref);
        contentValues.put(myDbHelper.MENGE, menge);
        contentValues.put(myDbHelper.NAME, name);
        return dbb.insert(myDbHelper.TABLE_NAME, null, contentValues);
    }

    /**
     * Readers by name. getValue gives "current_category" ("12_Biere"), getValueNber "current#" and
     * getGenr the category, one entry per row with that name.
     */
    public String getValue(String name)
    {
        Cursor cursor = byName(name);
        StringBuffer buffer = new StringBuffer();
        while (cursor.moveToNext())
        {
            // Entries carry no separator between rows, so two rows with the same name run
            // together, e.g. 12_Biere5_Jus; the result splits cleanly only when one row matches.
            buffer.append(cursor.getString(cursor.getColumnIndex(myDbHelper.MENGE))).append("_").append(cursor.getString(cursor.getColumnIndex(myDbHelper.WHAT)));
        }
        cursor.close();
        return buffer.toString();
    }
    public String getValueNber(String name)
    {
        Cursor cursor = byName(name);
        StringBuffer buffer = new StringBuffer();
        while (cursor.moveToNext())
        {
            buffer.append(cursor.getString(cursor.getColumnIndex(myDbHelper.MENGE))).append("#");
        }
        cursor.close();
        return buffer.toString();
    }
    public String getGenr(String name)
    {
        Cursor cursor = byName(name);
        StringBuffer buffer = new StringBuffer();
        while (cursor.moveToNext())
        {
            // Two matching rows give their categories joined with nothing between them, e.g.
            // BiereJus.
            buffer.append(cursor.getString(cursor.getColumnIndex(myDbHelper.WHAT)));
        }
        cursor.close();
        return buffer.toString();
    }
    /**
     * The current quantity followed by a newline (callers parse it as a float).
     */
    public String getMenge(String name)
    {
        Cursor cursor = byName(name);
        StringBuffer buffer = new StringBuffer();
        while (cursor.moveToNext())
        {
            buffer.append(cursor.getString(cursor.getColumnIndex(myDbHelper.MENGE))).append("\n");
        }
        cursor.close();
        return buffer.toString();
    }
    /**
     * The reference quantity followed by " \n".
     */
    public String getDataPrice(String name)
    {
        Cursor cursor = byName(name);
        StringBuffer buffer = new StringBuffer();
        while (cursor.moveToNext())
        {
            // Unlike getMenge, this returns the reference quantity, and it ends with a space
            // before the newline, so the text must be trimmed before it is parsed.
            buffer.append(cursor.getString(cursor.getColumnIndex(myDbHelper.REF))).append(" \n");
        }
        cursor.close();
        return buffer.toString();
    }

    /**
     * Readers by category. getSuivi gives "name!current#", getSuivi1 "name_ref!current#" and
     * getData1 "name_ref_current#".
     */
    public String getSuivi(String what)
    {
        Cursor cursor = byWhat(what);
        StringBuffer buffer = new StringBuffer();
        while (cursor.moveToNext())
        {
            buffer.append(cursor.getString(cursor.getColumnIndex(myDbHelper.NAME))).append("!").append(cursor.getString(cursor.getColumnIndex(myDbHelper.MENGE))).append("#");
        }
        cursor.close();
        return buffer.toString();
    }
    public String getSuivi1(String what)
    {
        Cursor cursor = byWhat(what);
        StringBuffer buffer = new StringBuffer();
        while (cursor.moveToNext())
        {
            // Example: a row Lager with reference 24 and current 18 gives Lager_24!18#. The
            // difference, 6, is what was sold since the last purchase or reset.
            buffer.append(cursor.getString(cursor.getColumnIndex(myDbHelper.NAME))).append("_").append(cursor.getString(cursor.getColumnIndex(myDbHelper.REF)))
                    .append("!").append(cursor.getString(cursor.getColumnIndex(myDbHelper.MENGE))).append("#");
        }
        cursor.close();
        return buffer.toString();
    }
    public String getData1(String what)
    {
        Cursor cursor = byWhat(what);
        StringBuffer buffer = new StringBuffer();
        while (cursor.moveToNext())
        {
            // Same fields as getSuivi1 but with _ between all three, e.g. Lager_24_18#, so one
            // split on _ yields name, reference and current.
            buffer.append(cursor.getString(cursor.getColumnIndex(myDbHelper.NAME))).append("_").append(cursor.getString(cursor.getColumnIndex(myDbHelper.REF)))
                    .append("_").append(cursor.getString(cursor.getColumnIndex(myDbHelper.MENGE))).append("#");
        }
        cursor.close();
        return buffer.toString();
    }

    /**
     * Every row as "category_ref_current_name#", the insertData order (the backup Restore reads).
     */
    public String getDataAll()
    {
        Cursor cursor = byWhat(null);
        StringBuffer buffer = new StringBuffer();
        while (cursor.moveToNext())
        {
            // Example: category Biere, reference 24, current 18, name Lager gives
            // Biere_24_18_Lager#.
            buffer.append(cursor.getString(cursor.getColumnIndex(myDbHelper.WHAT))).append("_").append(cursor.getString(cursor.getColumnIndex(myDbHelper.REF))).append("_")
                    .append(cursor.getString(cursor.getColumnIndex(myDbHelper.MENGE))).append("_").append(cursor.getString(cursor.getColumnIndex(myDbHelper.NAME))).append("#");
        }
        cursor.close();
        return buffer.toString();
    }
    public String getName()
    {
        Cursor cursor = byWhat(null);
        StringBuffer buffer = new StringBuffer();
        while (cursor.moveToNext())
        {
            // Names only, one per row; a name stored twice appears twice.
            buffer.append(cursor.getString(cursor.getColumnIndex(myDbHelper.NAME))).append("#");
        }
        cursor.close();
        return buffer.toString();
    }

    /**
     * Updates match every row with this name and return how many changed. updateName sets the
     * current quantity (a sale), updateName1 sets both quantities (a purchase), updateBoth sets
     * them from the server's "name_ref_current" record, updateAll restarts the count by copying
     * the current quantity into the reference.
     */
    public int updateName(String name, String menge)
    {
        // Only the current quantity changes, so reference minus current grows with each sale. With
        // reference 24 and current 18, updateName(Lager, 15) leaves 24 and 15, so 9 sold.
        ContentValues contentValues = new ContentValues();
        contentValues.put(myDbHelper.MENGE, menge);
        return update(name, contentValues);
    }
    public int updateName1(String name, String menge)
    {
        ContentValues contentValues = new ContentValues();
        contentValues.put(myDbHelper.REF, menge);
        // The same value goes into both columns, so the sold count restarts at zero:
        // updateName1(Lager, 30) makes reference and current both 30.
        contentValues.put(myDbHelper.MENGE, menge);
        return update(name, contentValues);
    }
    public int updateBoth(String name, String ref, String menge)
    {
        ContentValues contentValues = new ContentValues();
        contentValues.put(myDbHelper.REF, ref);
        contentValues.put(myDbHelper.MENGE, menge);
        return update(name, contentValues);
    }
    public int updateAll(String name)
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        // ContentValues holds only literal values and cannot copy one column into another, so a
        // compiled statement is used. Example: reference 24 and current 15 become 15 and 15.
        SQLiteStatement statement = db.compileStatement("UPDATE "+myDbHelper.TABLE_NAME+" SET "+myDbHelper.REF+" = "+myDbHelper.MENGE+" WHERE "+myDbHelper.NAME+" = ?");
        statement.bindString(1, name);
        // executeUpdateDelete returns the number of rows changed, 0 when the name is absent. The
        // statement is closed afterwards to release it.
        int count = statement.executeUpdateDelete();
        statement.close();
        return count;
    }
    public int delete(String name)
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        return db.delete(myDbHelper.TABLE_NAME, myDbHelper.NAME+" = ?", new String[]{name});
    }
    public int deleteAll()
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        return db.delete(myDbHelper.TABLE_NAME, null, null);
    }

    private Cursor byName(String name)
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        return db.query(myDbHelper.TABLE_NAME, new String[]{"*"}, myDbHelper.NAME+" = ?", new String[]{name}, null, null, null);
    }
    // A null category reads every row.
    private Cursor byWhat(String what)
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        // The selection and its argument array are null together. A where clause with ? and no
        // argument would fail, and an argument without a clause would not be used.
        return db.query(myDbHelper.TABLE_NAME, new String[]{"*"}, what == null ? null : myDbHelper.WHAT+" = ?", what == null ? null : new String[]{what}, null, null, null);
    }
    private int update(String name, ContentValues contentValues)
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        // Changes every row with this name; a return of 0 shows the name is unknown.
        return db.update(myDbHelper.TABLE_NAME, contentValues, myDbHelper.NAME+" = ?", new String[]{name});
    }

    static class myDbHelper extends SQLiteOpenHelper
    {
        private static final String DATABASE_NAME = "myDatabaseSuiviQtite";
        private static final String TABLE_NAME = "SuiviQtite";
        private static final int DATABASE_Version = 1;
        private static final String UID = "_id";
        private static final String WHAT = "what";
        private static final String REF = "Qtite_Ref";
        private static final String MENGE = "Qtite";
        private static final String NAME = "Name";
        /**
         * VARCHAR(255) gives TEXT affinity in SQLite and the length is not enforced, so both
         * quantities are stored as the strings passed in.
         */
        private static final String CREATE_TABLE = "CREATE TABLE "+TABLE_NAME+" ("+UID+" INTEGER PRIMARY KEY AUTOINCREMENT ,"+WHAT+" VARCHAR(255) ,"
                +REF+" VARCHAR(255),"+MENGE+" VARCHAR(255),"+NAME+" VARCHAR(255));";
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
                // empty, losing all stock figures.
                db.execSQL(DROP_TABLE);
                onCreate(db);
            } catch (Exception e) {
                Log.e("ERR2", "onUpgrade: ", e);
            }
        }
    }
}
