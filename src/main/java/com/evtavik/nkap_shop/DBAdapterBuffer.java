/*
 * Keeps a local SQLite table of items, each row holding a name, a purchase price, a sale price and
 * an item count, all stored as text, and hands rows back as delimited strings. Every method asks
 * the nested helper for the database. On first open the helper creates the table, and a higher
 * version number drops and recreates it. Lookup, rename and delete all match rows by exact name.
 */
package com.evtavik.nkap_shop;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBAdapterBuffer {


    /**
     * Shared by all methods; the database file is opened on the first getWritableDatabase call,
     * which is also when onCreate runs.
     */
    myDbHelper myhelper;
    public DBAdapterBuffer(Context context)
    {
        myhelper = new myDbHelper(context);
    }

    /**
     * Nothing stops duplicate names, so inserting the same name twice yields two rows with
     * different _id values.
     */
    public long insertData(String Nam, String PAH, String PVK,String Nbb)
    {
        SQLiteDatabase dbb = myhelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(myDbHelper.NAME, Nam);
        contentValues.put(myDbHelper.PRIX_A, PAH);
        contentValues.put(myDbHelper.PRIX_V, PVK);
        contentValues.put(myDbHelper.Nber_Items, Nbb);
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, rather than
        // throwing.
        long id = dbb.insert(myDbHelper.TABLE_NAME, null , contentValues);
        return id;
    }

    /**
     * Returns one line per row in the form name_purchase#sale°count!, e.g.
     * ("Soda","300","500","12") gives "Soda_300#500°12!\n"; an empty table gives "". A NULL column
     * is appended as the text "null".
     */
    public String getData()
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columns = {myDbHelper.UID,myDbHelper.NAME, myDbHelper.PRIX_A,myDbHelper.PRIX_V, myDbHelper.Nber_Items};
        Cursor cursor =db.query(myDbHelper.TABLE_NAME,columns,null,null,null,null,null);
        StringBuffer buffer= new StringBuffer();
        while (cursor.moveToNext())
        {
            int cdd =cursor.getInt(cursor.getColumnIndex(myDbHelper.UID));
            String nom =cursor.getString(cursor.getColumnIndex(myDbHelper.NAME));
            String pAchat =cursor.getString(cursor.getColumnIndex(myDbHelper.PRIX_A));
            String pVent =cursor.getString(cursor.getColumnIndex(myDbHelper.PRIX_V));
            String Nbber =cursor.getString(cursor.getColumnIndex(myDbHelper.Nber_Items));



            buffer.append(nom).append("_").append(pAchat).append("#").append(pVent).append("°").append(Nbber).append("!\n");
        }
        cursor.close();
        return buffer.toString();
    }

    /**
     * Same rows as getData but only name and sale price, so the row above gives "Soda_500!\n".
     */
    public String getDataToUpdate()
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columns = {myDbHelper.UID,myDbHelper.NAME, myDbHelper.PRIX_A,myDbHelper.PRIX_V, myDbHelper.Nber_Items};
        Cursor cursor =db.query(myDbHelper.TABLE_NAME,columns,null,null,null,null,null);
        StringBuffer buffer= new StringBuffer();
        while (cursor.moveToNext())
        {
            int cdd =cursor.getInt(cursor.getColumnIndex(myDbHelper.UID));
            String nom =cursor.getString(cursor.getColumnIndex(myDbHelper.NAME));
            String pAchat =cursor.getString(cursor.getColumnIndex(myDbHelper.PRIX_A));
            String pVent =cursor.getString(cursor.getColumnIndex(myDbHelper.PRIX_V));
            String Nbber =cursor.getString(cursor.getColumnIndex(myDbHelper.Nber_Items));



            buffer.append(nom).append("_").append(pVent).append("!\n");
        }
        cursor.close();
        return buffer.toString();
    }

    /**
     * Returns the sale price of every row whose name equals NamT exactly, each followed by a space
     * and newline; two matches of 500 and 550 give "500 \n550 \n", and no match gives "".
     */
    public String getDataPrice(String NamT)
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columns = {myDbHelper.UID,myDbHelper.PRIX_V};
        // The name is passed as a bound argument, so quotes in NamT need no escaping.
        Cursor cursor =db.query(myDbHelper.TABLE_NAME,new String[] {"*"},myDbHelper.NAME+" = ?",new String[] {NamT},null,null,null);
        StringBuffer buffer= new StringBuffer();

        while (cursor.moveToNext())
        {
            int cdd =cursor.getInt(cursor.getColumnIndex(myDbHelper.UID));
            String pAchat =cursor.getString(cursor.getColumnIndex(myDbHelper.PRIX_V));

            buffer.append(pAchat).append(" \n");
        }
        cursor.close();
        return buffer.toString();
    }

    /**
     * Removes every row with that exact name and returns how many went; an unknown name gives 0.
     */
    public int delete(String name)
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        int count =db.delete(myDbHelper.TABLE_NAME ,myDbHelper.NAME+" = ?",new String[]{name});
        return  count;
    }

    public int deleteAll()
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        // A null where clause removes every row, but the table remains, and AUTOINCREMENT keeps
        // counting, so later ids are not reused.
        int count =db.delete(myDbHelper.TABLE_NAME ,null,null);
        return  count;
    }


    /**
     * Renames every row that has oldName and leaves the prices and count untouched; the return
     * value is the number of rows changed.
     */
    public int updateName(String oldName , String newName)
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(myDbHelper.NAME,newName);
        int count = db.update(myDbHelper.TABLE_NAME,contentValues, myDbHelper.NAME+" = ?",new String[] {oldName});
        return count;
    }

    static class myDbHelper extends SQLiteOpenHelper
    {

        private static final String DATABASE_NAME = "myDatabase11Shop";    // Database Name
        private static final String TABLE_NAME = "MyBufferSh";   // Table Name
        private static final int DATABASE_Version = 1;    // Database Version
        private static final String UID="_id";     // Column I (Primary Key)
        private static final String NAME = "Name";    //Column II
        private static final String PRIX_A= "PRIX_ACHAT";    // Column III

        private static final String PRIX_V= "PRIX_VENTE";    // Column IV

        private static final String Nber_Items= "Nbre_Article";    // Column V


        /**
         * SQLite does not enforce VARCHAR lengths, so values of any length are stored, and all
         * columns come back as the strings that were inserted.
         */
        private static final String CREATE_TABLE = "CREATE TABLE "+TABLE_NAME+
                " ("+UID+" INTEGER PRIMARY KEY AUTOINCREMENT ,"+NAME+" VARCHAR(255) ,"+ PRIX_A+" VARCHAR(225),"+PRIX_V+" VARCHAR(255),"+Nber_Items+" VARCHAR(255));";
        private static final String DROP_TABLE ="DROP TABLE IF EXISTS "+TABLE_NAME;

        private final Context context;



        public myDbHelper(Context context) {
            // Raising DATABASE_Version makes onUpgrade run on existing databases, which discards
            // all stored rows.
            super(context, DATABASE_NAME, null, DATABASE_Version);
            this.context=context;

        }




        @Override
        public void onCreate(SQLiteDatabase db) {

            // A failure is logged under ERR1 and not rethrown, so opening the database still
            // completes.
            try {
                db.execSQL(CREATE_TABLE);
            } catch (Exception e) {
                Log.e("ERR1", "onCreate: ",e );
            }
        }



        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
                // Dropping first lets CREATE TABLE succeed, because the table name would otherwise
                // already exist.
                db.execSQL(DROP_TABLE);
                onCreate(db);
            }catch (Exception e) {
                Log.e("ERR2", "onUpgrade: " ,e);
            }
        }
    }

}
