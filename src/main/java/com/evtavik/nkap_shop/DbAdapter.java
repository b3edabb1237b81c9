/*
 * Keeps an article catalogue in one SQLite table, one row per name, with purchase, sale and crate
 * prices, an item count, a barcode and an article id, all stored as text. Inserts go through
 * checExistance, which reads every name via getData1 and refuses a name already present; since no
 * update changes a name, lookups by name normally meet at most one row. Each reader runs its own
 * query and serialises the rows into a string with fixed separators, while the update methods and
 * delete(name) match rows by exact name. The helper creates the table on first open and drops it
 * on a version rise.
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
 * The beer catalogue (category label ShareFirstPara.getShop1): DBAdapterLiqueur's columns, readers
 * and duplicate-name refusal on its own database file and table, with the members the screens call.
 */
public class DbAdapter {

    /**
     * Each DbAdapter builds its own helper on the same database file name.
     */
    myDbHelper myhelper;
    public DbAdapter(Context context)
    {
        myhelper = new myDbHelper(context);
    }

    /**
     * Returns the new row id, 0 when the name is already stored, or -1 if the insert itself fails;
     * AUTOINCREMENT ids start at 1, so 0 never collides with a real id. This overload leaves
     * id_article NULL.
     */
    public long insertDataBar(String name, String pas,String pav,String num,String pc,String barcode)
    {
        // checExistance returns true when the name is absent, which is the case that allows the
        // insert.
        boolean etat = checExistance(name);
        if(etat) {
            SQLiteDatabase dbb = myhelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(myDbHelper.NAME, name);
            contentValues.put(myDbHelper.PRIX_A, pas);
            contentValues.put(myDbHelper.PRIX_V, pav);
            contentValues.put(myDbHelper.Nber_Items, num);
            contentValues.put(myDbHelper.PRIX_Locker, pc);
            contentValues.put(myDbHelper.Barcode,barcode);
            long id = dbb.insert(myDbHelper.TABLE_NAME, null, contentValues);
            return id;
        }
        else
        {
            return 0;
        }
    }

    /**
     * Same duplicate check and return codes as the six-argument form, but also stores the article
     * id.
     */
    public long insertDataBar(String name, String pas,String pav,String num,String pc,String barcode,String idArt)
    {
        boolean etat = checExistance(name);
        if(etat) {
            SQLiteDatabase dbb = myhelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(myDbHelper.NAME, name);
            contentValues.put(myDbHelper.PRIX_A, pas);
            contentValues.put(myDbHelper.PRIX_V, pav);
            contentValues.put(myDbHelper.Nber_Items, num);
            contentValues.put(myDbHelper.PRIX_Locker, pc);
            contentValues.put(myDbHelper.Barcode,barcode);
            contentValues.put(myDbHelper.ID_Article,idArt);
            long id = dbb.insert(myDbHelper.TABLE_NAME, null, contentValues);
            return id;
        }
        else
        {
            return 0;
        }
    }
    /**
     * Joins sale, purchase and crate prices and the barcode with '_', e.g. '500_400_9000_1234'.
     * There is no row separator, so two rows with one name would run together, and an unknown name
     * gives ''.
     */
    public String getInfo(String key)
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columnn = { myDbHelper.UID,myDbHelper.NAME};
        String[] columns = { "*"};
        Cursor cursor =db.query(myDbHelper.TABLE_NAME,columns, myDbHelper.NAME + " = ?", new String[]{key}, null, null, null);
        StringBuffer buffer= new StringBuffer();
        while (cursor.moveToNext())
        {
            int cid =cursor.getInt(cursor.getColumnIndex(myDbHelper.UID));
            String pv =cursor.getString(cursor.getColumnIndex(myDbHelper.  PRIX_V));
            String pa=cursor.getString(cursor.getColumnIndex(myDbHelper.PRIX_A));
            String pc=cursor.getString(cursor.getColumnIndex(myDbHelper.PRIX_Locker));
            // nbre holds the barcode column here, not the item count.
            String nbre=cursor.getString(cursor.getColumnIndex(myDbHelper.Barcode));
            buffer.append(pv+"_"+pa+"_"+pc+"_"+nbre);
        }
        cursor.close();
        return buffer.toString();
    }
    public long CountRows()
    { SQLiteDatabase db = myhelper.getWritableDatabase();
        // COUNT(*) is read as a single long through a compiled statement that is closed right
        // after.
        String count = "SELECT COUNT(*) FROM "+myDbHelper.TABLE_NAME;
        SQLiteStatement statement = db.compileStatement(count);
        long count1 = statement.simpleQueryForLong();
        statement.close();
      return count1;
    }
    public String getCasierSpe(String key)
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columns = { "*"};
        Cursor cursor =db.query(myDbHelper.TABLE_NAME,columns, myDbHelper.NAME + " = ?", new String[]{key}, null, null, null);
        StringBuffer buffer= new StringBuffer();
        while (cursor.moveToNext())
        {
            int cid =cursor.getInt(cursor.getColumnIndex(myDbHelper.UID));
            String pa=cursor.getString(cursor.getColumnIndex(myDbHelper.PRIX_A));
            // Purchase price of each matching row, followed by a space.
            buffer.append(pa+" ");
        }
        cursor.close();
        return buffer.toString();
    }
    public String getNamefrombar(String key)
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columns = { "*"};
        // Looks up by barcode, which unlike the name is not checked for repeats on insert, so
        // several articles can match.
        Cursor cursor =db.query(myDbHelper.TABLE_NAME,columns, myDbHelper.Barcode + " = ?", new String[]{key}, null, null, null);
        StringBuffer buffer= new StringBuffer();

        while (cursor.moveToNext())
        {
            int cid =cursor.getInt(cursor.getColumnIndex(myDbHelper.UID));
             String name =cursor.getString(cursor.getColumnIndex(myDbHelper. NAME));
          // Each match becomes 'name_1 \n', a fixed quantity of 1 per line, e.g. 'Beer_1 \n'.
          buffer.append(name+"_"+"1 \n");
        }
        cursor.close();
        return buffer.toString();
    }
    public String getData2()
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columnn = { myDbHelper.NAME,myDbHelper.ID_Article};
       // id_article is NULL for rows from the six-argument insert, and string concatenation prints
       // it as 'null'; a row reads e.g. 'Beer:17#'.
       Cursor  cursor =db.query(myDbHelper.TABLE_NAME,columnn, null, null, null, null, null);
        StringBuffer buffer= new StringBuffer();
        while (cursor.moveToNext())
        {
            String name =cursor.getString(cursor.getColumnIndex(myDbHelper. NAME));
            String id_A =cursor.getString(cursor.getColumnIndex(myDbHelper.  ID_Article));
            buffer.append(name+":"+id_A+"#");
        }
        cursor.close();
        return buffer.toString();
    }
    public String getData()
    { SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columnn = { myDbHelper.UID,myDbHelper.NAME,myDbHelper.PRIX_A,myDbHelper.PRIX_V,myDbHelper.Nber_Items};
        Cursor cursor =db.query(myDbHelper.TABLE_NAME,columnn, null, null, null, null, null);
        StringBuffer buffer= new StringBuffer();
        while (cursor.moveToNext())
        {
            int cid =cursor.getInt(cursor.getColumnIndex(myDbHelper.UID));
            String name =cursor.getString(cursor.getColumnIndex(myDbHelper. NAME));
            String pa=cursor.getString(cursor.getColumnIndex(myDbHelper.PRIX_A));
            String pv=cursor.getString(cursor.getColumnIndex(myDbHelper. PRIX_V));
            String nbre=cursor.getString(cursor.getColumnIndex(myDbHelper.   Nber_Items));
            // Fields are separated by spaces and rows by nothing, so the text only reads cleanly
            // for a single row.
            buffer.append(cid+"   "+name+"   "+pa+"  "+pv+"  "+nbre);
        }
        cursor.close();
        return buffer.toString();
    }
    public String getDataAll()
    { SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columnn = { myDbHelper.UID,myDbHelper.NAME,myDbHelper.PRIX_A,myDbHelper.PRIX_V,myDbHelper.Nber_Items,myDbHelper.PRIX_Locker,myDbHelper.Barcode,myDbHelper.ID_Article};
        Cursor cursor =db.query(myDbHelper.TABLE_NAME,columnn, null, null, null, null, null);
        StringBuffer buffer= new StringBuffer();
        while (cursor.moveToNext())
        {
            int cid =cursor.getInt(cursor.getColumnIndex(myDbHelper.UID));
            String name =cursor.getString(cursor.getColumnIndex(myDbHelper. NAME));
            String pa=cursor.getString(cursor.getColumnIndex(myDbHelper.PRIX_A));
            String pv=cursor.getString(cursor.getColumnIndex(myDbHelper. PRIX_V));
            String nbre=cursor.getString(cursor.getColumnIndex(myDbHelper.   Nber_Items));
            String pp=cursor.getString(cursor.getColumnIndex(myDbHelper.PRIX_Locker));
            String nbreB=cursor.getString(cursor.getColumnIndex(myDbHelper.Barcode));
            String idA=cursor.getString(cursor.getColumnIndex(myDbHelper. ID_Article));
            // Field order matches the arguments of the seven-argument insertDataBar, so a row can
            // be rebuilt by splitting on '#' then '_', e.g. 'Beer_400_500_12_9000_1234_17#'.
            buffer.append(name+"_"+pa+"_"+pv+"_"+nbre+"_"+pp+"_"+nbreB+"_"+idA+"#");
        }
        cursor.close();
        return buffer.toString();
    }
    public String getPromo()
    { SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columnn = { myDbHelper.UID,myDbHelper.NAME,myDbHelper.PRIX_A,myDbHelper.PRIX_V,myDbHelper.Nber_Items,myDbHelper.PRIX_Locker,myDbHelper.Barcode,myDbHelper.ID_Article};
        Cursor cursor =db.query(myDbHelper.TABLE_NAME,columnn, null, null, null, null, null);
        StringBuffer buffer= new StringBuffer();
        while (cursor.moveToNext())
        {
            int cid =cursor.getInt(cursor.getColumnIndex(myDbHelper.UID));
            String name =cursor.getString(cursor.getColumnIndex(myDbHelper. NAME));
            String pa=cursor.getString(cursor.getColumnIndex(myDbHelper.PRIX_A));
            String pv=cursor.getString(cursor.getColumnIndex(myDbHelper. PRIX_V));
            String nbre=cursor.getString(cursor.getColumnIndex(myDbHelper.   Nber_Items));
            String pp=cursor.getString(cursor.getColumnIndex(myDbHelper.PRIX_Locker));
            String nbreB=cursor.getString(cursor.getColumnIndex(myDbHelper.Barcode));
            String idA=cursor.getString(cursor.getColumnIndex(myDbHelper. ID_Article));
            // Same fields with the row id first and '## ' after each row, so splitting on '#'
            // leaves an empty piece and a ' '-prefixed row between entries.
            buffer.append(cid+"_"+name+"_"+pa+"_"+pv+"_"+nbre+"_"+pp+"_"+nbreB+"_"+idA+"## ");
        }
        cursor.close();
        return buffer.toString();
    }
    /**
     * Only names, each followed by '#'; checExistance relies on this layout.
     */
    public String getData1()
    { SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columnn = { myDbHelper.NAME};
        Cursor cursor =db.query(myDbHelper.TABLE_NAME,columnn, null, null, null, null, null);
        StringBuffer buffer= new StringBuffer();
        while (cursor.moveToNext())
        {
            String name =cursor.getString(cursor.getColumnIndex(myDbHelper. NAME));
            buffer.append(name+"#");
        }
        cursor.close();
        return buffer.toString();
    }
    public boolean checExistance( String name1)
    {  String data = getData1().trim();
        String[] val = data.split("#");
        if (val.length >=1) {
            for (int i = 0; i < val.length; i++) {
                // Returning false here is what blocks the insert in insertDataBar.
                if ((val[i].equals(name1)) ) {
                    return false;
                }
            }
        }
        return true;
    }
    public String getCasier()
    { SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columnn = {myDbHelper.NAME,myDbHelper.PRIX_A};
        Cursor cursor =db.query(myDbHelper.TABLE_NAME,columnn, null, null, null, null, null);
        StringBuffer buffer= new StringBuffer();
        while (cursor.moveToNext())
        {
            String name =cursor.getString(cursor.getColumnIndex(myDbHelper.NAME));
            String pa=cursor.getString(cursor.getColumnIndex(myDbHelper.PRIX_A));
            // Example: 'Beer_400#', the name with its purchase price.
            buffer.append(name+"_"+pa+"#");
        }
        cursor.close();
        return buffer.toString();
    }
    /**
     * Produces the same string as getData1.
     */
    public String getName()
    { SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columnn = {myDbHelper.NAME};
        Cursor cursor =db.query(myDbHelper.TABLE_NAME,columnn, null, null, null, null, null);
        StringBuffer buffer= new StringBuffer();
        while (cursor.moveToNext())
        {
            String name =cursor.getString(cursor.getColumnIndex(myDbHelper.NAME));
            buffer.append(name+"#");
        }
        cursor.close();
        return buffer.toString();
    }

    public String getprixCas()
    { SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columnn = {myDbHelper.NAME,myDbHelper.PRIX_Locker};
        Cursor cursor =db.query(myDbHelper.TABLE_NAME,columnn, null, null, null, null, null);
        StringBuffer buffer= new StringBuffer();
        while (cursor.moveToNext())
        {
            String name =cursor.getString(cursor.getColumnIndex(myDbHelper.NAME));
            String pc=cursor.getString(cursor.getColumnIndex(myDbHelper.PRIX_Locker));
            // Example: 'Beer_9000#', the name with its crate price.
            buffer.append(name+"_"+pc+"#");
        }
        cursor.close();
        return buffer.toString();
    }
    public String getPrice1()
    { SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columnn = {myDbHelper.PRIX_V};
        Cursor cursor =db.query(myDbHelper.TABLE_NAME,columnn, null, null, null, null, null);
        StringBuffer buffer= new StringBuffer();
        while (cursor.moveToNext())
        {
            String pv =cursor.getString(cursor.getColumnIndex(myDbHelper. PRIX_V));
            // Sale prices only, with no name attached to tie them to an article.
            buffer.append(pv+"#");
        }
        cursor.close();
        return buffer.toString();

    }
    /**
     * Sale price of the named article, or '' if no row matches.
     */
    public String getDataPrice(String key)
    { SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columnn = { myDbHelper.UID,myDbHelper.PRIX_V};
        String[] columns = { "*"};
        Cursor cursor =db.query(myDbHelper.TABLE_NAME,columns, myDbHelper.NAME + " = ?", new String[]{key}, null, null, null);
        StringBuffer buffer= new StringBuffer();
        while (cursor.moveToNext())
        {
            int cid =cursor.getInt(cursor.getColumnIndex(myDbHelper.UID));
            String pv =cursor.getString(cursor.getColumnIndex(myDbHelper.  PRIX_V));
            buffer.append(pv);
        }
        cursor.close();
        return buffer.toString();
    }
    /**
     * Deletes every row with that exact name and returns the count.
     */
    public int delete(String vall)
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
            String whereClause = myDbHelper. NAME + " = ?";
            String[] whereArgs = { vall };
            int count1 = db.delete(myDbHelper.TABLE_NAME, whereClause, whereArgs);
            return count1;

    }
    public int deleteAll()
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();

        // Empties the catalogue and returns the row count from delete.
        int count1 = db.delete(myDbHelper.TABLE_NAME,null,null);

        return count1;
    }

    public String getBenePrice(String key)
    { SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columnn = { myDbHelper.UID,myDbHelper.Nber_Items};
        String[] columns = { "*"};
        Cursor cursor =db.query(myDbHelper.TABLE_NAME,columns, myDbHelper.NAME + " = ?", new String[]{key}, null, null, null);
        StringBuffer buffer= new StringBuffer();
        while (cursor.moveToNext())
        {
            int cid =cursor.getInt(cursor.getColumnIndex(myDbHelper.UID));
            String nbre=cursor.getString(cursor.getColumnIndex(myDbHelper.   Nber_Items));
            // Item count of each matching row, followed by three spaces.
            buffer.append(nbre+"   ");
        }
        cursor.close();
        return buffer.toString();
    }

    /**
     * Changes only the sale price; returns the number of rows updated, 0 for an unknown name.
     */
    public int updatePrice(String name , String newPrice)
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(myDbHelper.PRIX_V, newPrice);
        String whereClause = myDbHelper. NAME + " = ?";
        String[] whereArgs = { name };
        int count1 = db.update(myDbHelper.TABLE_NAME, contentValues, whereClause, whereArgs);
        return count1;
    }
    /**
     * Writes the PRIX_ACHAT column, the purchase price, not the crate price.
     */
    public int updateCasier(String name , String newCasier)
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(myDbHelper.PRIX_A, newCasier);
        String whereClause = myDbHelper. NAME + " = ?";
        String[] whereArgs = { name };
        int count1 = db.update(myDbHelper.TABLE_NAME, contentValues, whereClause, whereArgs);
        return count1;
    }
    /**
     * name1 to name5 go to purchase price, sale price, item count, crate price and barcode, the
     * insert order after the name; the name and id_article are left unchanged.
     */
    public int updateName1(String name ,String name1 ,String name2,String name3,String name4,String name5)
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(myDbHelper.PRIX_A, name1);
        contentValues.put(myDbHelper.PRIX_V,name2);
        contentValues.put(myDbHelper.Nber_Items,name3);
        contentValues.put(myDbHelper.PRIX_Locker,name4);
        contentValues.put(myDbHelper.Barcode,name5);
        String whereClause = myDbHelper.NAME+"=?";
        String[] whereArgs= {name};
        int count =db.update(myDbHelper.TABLE_NAME,contentValues, whereClause,whereArgs);
        return count;
    }
    static class myDbHelper extends SQLiteOpenHelper {
        private static final String DATABASE_NAME = "myDatabaseBier";
        private static final String TABLE_NAME ="Bier";
        private static final int DATABASE_Version = 1;
        private static final String UID="_id";
        private static final String NAME="Name";
        private static final String PRIX_Locker="PRIX_AchatCasier";
        private static final String PRIX_A="PRIX_ACHAT";
        private static final String PRIX_V="PRIX_VENTE";
        private static final String Nber_Items="Nbre_Article";
        private static final String Barcode="Barcode";
        private static final String ID_Article ="id_article";
        /**
         * The crate-price column comes first in the table, but every reader fetches by column
         * name, so position does not matter; SQLite does not enforce the VARCHAR lengths.
         */
        private static final String CREATE_TABLE="CREATE TABLE "+TABLE_NAME+" ("+UID+" INTEGER PRIMARY KEY AUTOINCREMENT ,"+PRIX_Locker+" VARCHAR(255),"+NAME+" VARCHAR(255) ,"+PRIX_A+" VARCHAR(225),"
                +PRIX_V+" VARCHAR(255),"+Nber_Items+" VARCHAR(255),"+Barcode+" VARCHAR(255),"+ID_Article+" VARCHAR(255));";
        private static final String DROP_TABLE="DROP TABLE IF EXISTS "+TABLE_NAME;
        private final Context context;
        public myDbHelper(Context context){
            super(context,DATABASE_NAME,null,DATABASE_Version);
            this.context=context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                // Errors are logged under ERR1, not rethrown.
                db.execSQL(CREATE_TABLE);
            }
            catch (Exception e)
            {
                Log.e("ERR1", "onCreate: ",e );
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            try {
                // A version rise drops the whole catalogue before the table is recreated.
                db.execSQL(DROP_TABLE);
                onCreate(db);
            }
            catch (Exception e)
            {
                Log.e("ERR2", "onUpgrade: ",e );
            }
        }
    }
}
