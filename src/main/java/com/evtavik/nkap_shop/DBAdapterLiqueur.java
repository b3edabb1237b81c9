/*
 * Keeps product rows in one SQLite table, "Liqueur", and offers insert, lookup, update and delete
 * methods that all work through one nested SQLiteOpenHelper. Each row holds a name, PRIX_A,
 * PRIX_V, Nber_Items, PRIX_Locker, Barcode and ID_Article, all stored as text, plus an
 * auto-numbered _id. Most read methods flatten the matching rows into one delimited String ('_'
 * between fields, '#' after each row in most of them), so callers must split the result using the
 * exact format of the method they call. The name is the only key callers use: the insert methods
 * refuse a name that is already stored, and every update, per-name lookup and delete matches rows
 * by exact name.
 */
package com.evtavik.nkap_shop;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

public class DBAdapterLiqueur {

    /**
     * Shared by every method: each call asks it for the database instead of holding its own
     * connection. SQLiteOpenHelper opens the file on the first getWritableDatabase call and caches
     * the open database for later calls, so reads also use the writable handle.
     */
    myDbHelper myhelper;
    public DBAdapterLiqueur(Context context)
    {
        myhelper = new myDbHelper(context);
    }
    /**
     * Adds one row unless a row with exactly this name already exists; in that case nothing is
     * written and 0 is returned. Because _id is AUTOINCREMENT and starts at 1, a 0 cannot be a
     * real row id, so callers can tell a refused duplicate from an insert; SQLiteDatabase.insert
     * itself returns -1 on failure. Barcode and ID_Article stay NULL for rows added here.
     */
    public long insertData(String name, String pas,String pav,String num,String pc)
    {
        // checExistance reads every stored name through getData1 before anything is written, so
        // each insert first scans the whole table.
        boolean etat = checExistance(name);
        if(etat) {
            SQLiteDatabase dbb = myhelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(myDbHelper.NAME, name);
            contentValues.put(myDbHelper.PRIX_A, pas);
            contentValues.put(myDbHelper.PRIX_V, pav);
            contentValues.put(myDbHelper.Nber_Items, num);
            contentValues.put(myDbHelper.PRIX_Locker, pc);
            // The null second argument means no nullColumnHack is used; every value is a String,
            // matching the VARCHAR columns.
            long id = dbb.insert(myDbHelper.TABLE_NAME, null, contentValues);
            return id;
        }
        else
        {
            return 0;
        }
    }

    /**
     * Same duplicate rule and return values as insertData, but also stores the barcode, which
     * getNamefrombar can later look up; ID_Article stays NULL.
     */
    public long insertDataBar(String name, String pas,String pav,String num,String pc,String barcode)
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
            long id = dbb.insert(myDbHelper.TABLE_NAME, null, contentValues);
            return id;
        }
        else
        {
            return 0;
        }
    }

    /**
     * Overload that also fills ID_Article, so every column except _id is set; a name already
     * present still yields 0 and no write.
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
     * Looks up rows by exact name, passed as a bound argument so the name needs no escaping. Each
     * match is rendered as "PRIX_V_PRIX_A_PRIX_Locker_Barcode", sale price first, with no
     * separator between rows. For example, sale 1500, purchase 1200, locker 14000 and barcode 123
     * give "1500_1200_14000_123". No match gives an empty string.
     */
    public String getInfo(String key)
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columnn = { myDbHelper.UID,myDbHelper.NAME};
        String[] columns = { "*"};
        // Selecting "*" makes every column available, so each getColumnIndex call below finds its
        // column.
        Cursor cursor =db.query(myDbHelper.TABLE_NAME,columns, myDbHelper.NAME + " = ?", new String[]{key}, null, null, null);
        StringBuffer buffer= new StringBuffer();
        while (cursor.moveToNext())
        {
            int cid =cursor.getInt(cursor.getColumnIndex(myDbHelper.UID));
            String pv =cursor.getString(cursor.getColumnIndex(myDbHelper.  PRIX_V));
            String pa=cursor.getString(cursor.getColumnIndex(myDbHelper.PRIX_A));
            String pc=cursor.getString(cursor.getColumnIndex(myDbHelper.PRIX_Locker));
            String nbre=cursor.getString(cursor.getColumnIndex(myDbHelper.Barcode));
            buffer.append(pv+"_"+pa+"_"+pc+"_"+nbre);
        }
        cursor.close();
        return buffer.toString();
    }
    /**
     * Counts all rows with a compiled COUNT(*) statement; simpleQueryForLong reads the single
     * value. The table name is written literally here and must stay in step with TABLE_NAME.
     */
    public long CountRows()
    { SQLiteDatabase db = myhelper.getWritableDatabase();
        String count = "SELECT COUNT(*) FROM Liqueur";
        SQLiteStatement statement = db.compileStatement(count);
        long count1 = statement.simpleQueryForLong();
        // Closing the statement releases its compiled program once the count has been read.
        statement.close();
      return count1;
    }
    /**
     * Lists every row as "id   name°idArticle#": three spaces after the id, a degree sign before
     * the article id, and '#' closing each row. For example, id 3, name Gin and article 7 give "3
     * Gin°7#". An ID_Article left NULL appears as the text "null" through string concatenation.
     */
    public String getNameAndId()
    { SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columnn = { myDbHelper.UID,myDbHelper.NAME,myDbHelper.PRIX_A,myDbHelper.PRIX_V,myDbHelper.Nber_Items,myDbHelper.ID_Article};
        Cursor cursor =db.query(myDbHelper.TABLE_NAME,columnn, null, null, null, null, null);
        StringBuffer buffer= new StringBuffer();
        while (cursor.moveToNext())
        {
            int cid =cursor.getInt(cursor.getColumnIndex(myDbHelper.UID));
            String name =cursor.getString(cursor.getColumnIndex(myDbHelper. NAME));
            String id_a=cursor.getString(cursor.getColumnIndex(myDbHelper.ID_Article));
           buffer.append(cid+"   "+name+"°"+id_a+"#");
        }
        cursor.close();
        return buffer.toString();
    }
    /**
     * Returns the PRIX_A value of each row with this exact name, each followed by one space. A
     * single match such as 1200 gives "1200 ", so callers comparing the value need to trim it.
     */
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
            buffer.append(pa+" ");
        }
        cursor.close();
        return buffer.toString();
    }
    /**
     * Reverse lookup from barcode to name. Each matching row adds "name_1 \n", for example "Gin_1
     * \n", where the 1 is a constant and not read from the row. Rows whose Barcode is NULL never
     * match, because SQL '=' is never true against NULL.
     */
    public String getNamefrombar(String key)
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columns = { "*"};
        Cursor cursor =db.query(myDbHelper.TABLE_NAME,columns, myDbHelper.Barcode + " = ?", new String[]{key}, null, null, null);
        StringBuffer buffer= new StringBuffer();

        while (cursor.moveToNext())
        {
            int cid =cursor.getInt(cursor.getColumnIndex(myDbHelper.UID));
             String name =cursor.getString(cursor.getColumnIndex(myDbHelper. NAME));
          buffer.append(name+"_"+"1 \n");
        }
        cursor.close();
        return buffer.toString();
    }
    /**
     * Lists every row as "name:idArticle#", for example "Gin:7#"; a NULL ID_Article comes out as
     * "null".
     */
    public String getData2()
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columnn = { myDbHelper.NAME,myDbHelper.ID_Article};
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
    /**
     * Concatenates every row as "id   name   PRIX_A  PRIX_V  Nber_Items", with three spaces after
     * id and name and two after the prices. Nothing marks where one row ends and the next begins.
     */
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
            buffer.append(cid+"   "+name+"   "+pa+"  "+pv+"  "+nbre);
        }
        cursor.close();
        return buffer.toString();
    }
    /**
     * Dumps every column except _id, joined by '_', with '#' after each row. Java concatenation
     * turns NULL columns into "null", so a row added by insertData reads, for example,
     * "Gin_1200_1500_24_14000_null_null#".
     */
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
            buffer.append(name+"_"+pa+"_"+pv+"_"+nbre+"_"+pp+"_"+nbreB+"_"+idA+"#");
        }
        cursor.close();
        return buffer.toString();
    }
    /**
     * Same fields as getDataAll with _id in front, but each row ends with "## ". Splitting on "##
     * " gives one row per piece; splitting on '#' alone leaves empty pieces between rows.
     */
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
            buffer.append(cid+"_"+name+"_"+pa+"_"+pv+"_"+nbre+"_"+pp+"_"+nbreB+"_"+idA+"## ");
        }
        cursor.close();
        return buffer.toString();
    }
    /**
     * Renders rows with this exact name in the same eight-field '_' layout as getPromo, but with
     * no terminator. Two matches would therefore run together in one string.
     */
    public String getAllInfo(String key)
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columnn = { myDbHelper.UID,myDbHelper.NAME,myDbHelper.PRIX_A,myDbHelper.PRIX_V,myDbHelper.Nber_Items,myDbHelper.PRIX_Locker,myDbHelper.Barcode,myDbHelper.ID_Article};
        String[] columns = { "*"};
        Cursor cursor =db.query(myDbHelper.TABLE_NAME,columns, myDbHelper.NAME + " = ?", new String[]{key}, null, null, null);
        StringBuffer buffer= new StringBuffer();
        while (cursor.moveToNext()) {
            int cid = cursor.getInt(cursor.getColumnIndex(myDbHelper.UID));
            String name = cursor.getString(cursor.getColumnIndex(myDbHelper.NAME));
            String pa = cursor.getString(cursor.getColumnIndex(myDbHelper.PRIX_A));
            String pv = cursor.getString(cursor.getColumnIndex(myDbHelper.PRIX_V));
            String nbre = cursor.getString(cursor.getColumnIndex(myDbHelper.Nber_Items));
            String pp = cursor.getString(cursor.getColumnIndex(myDbHelper.PRIX_Locker));
            String nbreB = cursor.getString(cursor.getColumnIndex(myDbHelper.Barcode));
            String idA = cursor.getString(cursor.getColumnIndex(myDbHelper.ID_Article));
            buffer.append(cid + "_" + name + "_" + pa + "_" + pv + "_" + nbre + "_" + pp + "_" + nbreB + "_" + idA);
        }
        cursor.close();
        return buffer.toString();
    }
    /**
     * Every stored name followed by '#', in the order SQLite returns rows. checExistance depends
     * on this exact format.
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
    // Returns true when no row carries this name yet
    public boolean checExistance( String name1)
    {  String data = getData1().trim();
        // split drops trailing empty strings, so "Gin#Rum#" becomes ["Gin", "Rum"]. The comparison
        // below is exact and case-sensitive, so "gin" does not block "Gin".
        String[] val = data.split("#");
        if (val.length >=1) {
            for (int i = 0; i < val.length; i++) {
                // The first equal name stops the scan and reports that the name is already taken.
                if ((val[i].equals(name1)) ) {
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * Lists every row as "name_PRIX_A#", for example "Gin_1200#".
     */
    public String getCasier()
    { SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columnn = {myDbHelper.NAME,myDbHelper.PRIX_A};
        Cursor cursor =db.query(myDbHelper.TABLE_NAME,columnn, null, null, null, null, null);
        StringBuffer buffer= new StringBuffer();
        while (cursor.moveToNext())
        {
            String name =cursor.getString(cursor.getColumnIndex(myDbHelper.NAME));
            String pa=cursor.getString(cursor.getColumnIndex(myDbHelper.PRIX_A));
            buffer.append(name+"_"+pa+"#");
        }
        cursor.close();
        return buffer.toString();
    }
    /**
     * Produces the same "name#" list as getData1.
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

    /**
     * Lists every row as "name_PRIX_Locker#"; a NULL locker price shows as "null".
     */
    public String getprixCas()
    { SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columnn = {myDbHelper.NAME,myDbHelper.PRIX_Locker};
        Cursor cursor =db.query(myDbHelper.TABLE_NAME,columnn, null, null, null, null, null);
        StringBuffer buffer= new StringBuffer();
        while (cursor.moveToNext())
        {
            String name =cursor.getString(cursor.getColumnIndex(myDbHelper.NAME));
            String pc=cursor.getString(cursor.getColumnIndex(myDbHelper.PRIX_Locker));
            buffer.append(name+"_"+pc+"#");
        }
        cursor.close();
        return buffer.toString();
    }
    /**
     * Writes PRIX_Locker on every row whose name matches exactly. It returns how many rows
     * changed, which is 0 when the name is unknown.
     */
    public int updatePrixcas(String name , String pc) {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(myDbHelper.PRIX_Locker, pc);
        String whereClause = myDbHelper. NAME + " = ?";
        String[] whereArgs = { name };
        int count1 = db.update(myDbHelper.TABLE_NAME, contentValues, whereClause, whereArgs);
        return count1;
    }
    /**
     * Lists every row as "name_Nber_Items#", for example "Gin_24#".
     */
    public String getBene()
    { SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columnn = {myDbHelper.NAME,myDbHelper.Nber_Items};
        Cursor cursor =db.query(myDbHelper.TABLE_NAME,columnn, null, null, null, null, null);
        StringBuffer buffer= new StringBuffer();
        while (cursor.moveToNext())
        {
            String name =cursor.getString(cursor.getColumnIndex(myDbHelper.NAME));
            String pa=cursor.getString(cursor.getColumnIndex(myDbHelper.Nber_Items));
            buffer.append(name+"_"+pa+"#");
        }
        cursor.close();
        return buffer.toString();
    }
    /**
     * Lists every row as "name_PRIX_V#", for example "Gin_1500#".
     */
    public String getPrice()
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columns = {myDbHelper.NAME,myDbHelper.PRIX_V};
        Cursor cursor =db.query(myDbHelper.TABLE_NAME,columns, null, null, null, null, null);
        StringBuffer buffer= new StringBuffer();
        while (cursor.moveToNext())
        {
            String name =cursor.getString(cursor.getColumnIndex(myDbHelper. NAME));
            String pv =cursor.getString(cursor.getColumnIndex(myDbHelper.  PRIX_V));
            buffer.append(name+"_"+pv+"#");
        }
        cursor.close();
        return buffer.toString();
    }
    /**
     * Returns only the PRIX_V values, each followed by '#'. With no ORDER BY, the row order is
     * whatever SQLite returns.
     */
    public String getPrice1()
    { SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columnn = {myDbHelper.PRIX_V};
        Cursor cursor =db.query(myDbHelper.TABLE_NAME,columnn, null, null, null, null, null);
        StringBuffer buffer= new StringBuffer();
        while (cursor.moveToNext())
        {
            String pv =cursor.getString(cursor.getColumnIndex(myDbHelper. PRIX_V));
            buffer.append(pv+"#");
        }
        cursor.close();
        return buffer.toString();

    }
    /**
     * For each row with this exact name, appends the name followed by three spaces. A non-empty
     * result therefore means the name exists.
     */
    public String getDataName(String key)
    { SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columnn = { myDbHelper.UID,myDbHelper.NAME};
        String[] columns = { "*"};
        Cursor cursor =db.query(myDbHelper.TABLE_NAME,columns, myDbHelper.NAME + " = ?", new String[]{key}, null, null, null);
        StringBuffer buffer= new StringBuffer();
        while (cursor.moveToNext())
        {
            int cid =cursor.getInt(cursor.getColumnIndex(myDbHelper.UID));
            String name =cursor.getString(cursor.getColumnIndex(myDbHelper. NAME));
            buffer.append(name+"   "+"");
        }
        cursor.close();
        return buffer.toString();
    }
    /**
     * Concatenates the PRIX_V of every row with this exact name, with no separator. A single match
     * returns just that price, for example "1500".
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
     * Deletes every row whose name matches exactly and returns how many rows were removed.
     */
    public int delete(String vall)
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
            String whereClause = myDbHelper. NAME + " = ?";
            String[] whereArgs = { vall };
            int count1 = db.delete(myDbHelper.TABLE_NAME, whereClause, whereArgs);
            return count1;

    }
    /**
     * A null where clause removes every row; the table and its schema stay in place.
     */
    public int deleteAll()
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();

        int count1 = db.delete(myDbHelper.TABLE_NAME,null,null);

        return count1;
    }

    /**
     * Returns Nber_Items for each row with this exact name, each followed by three spaces.
     */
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
            buffer.append(nbre+"   ");
        }
        cursor.close();
        return buffer.toString();
    }

    /**
     * Renames every row whose name equals oldName and returns the count changed. No duplicate
     * check is made here, unlike the insert methods, so after a rename two rows can share a name
     * and per-name lookups return both.
     */
    public int updateName(String oldName , String newName)
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(myDbHelper.NAME, newName);
        String whereClause = myDbHelper. NAME + " = ?";
        String[] whereArgs = { oldName };
        int count1 = db.update(myDbHelper.TABLE_NAME, contentValues, whereClause, whereArgs);
        return count1;
    }
    public int updatePrice(String name , String newPrice)
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // Only the sale price changes, on every row with this name.
        contentValues.put(myDbHelper.PRIX_V, newPrice);
        String whereClause = myDbHelper. NAME + " = ?";
        String[] whereArgs = { name };
        // The return value is the number of rows whose sale price was rewritten; 0 means no row
        // has that name.
        int count1 = db.update(myDbHelper.TABLE_NAME, contentValues, whereClause, whereArgs);
        return count1;
    }
    /**
     * Writes Nber_Items on every row with this exact name and returns the number of rows changed.
     */
    public int updateBene(String name , String newBene)
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(myDbHelper.Nber_Items, newBene);
        String whereClause = myDbHelper. NAME + " = ?";
        String[] whereArgs = { name };
        int count1 = db.update(myDbHelper.TABLE_NAME, contentValues, whereClause, whereArgs);
        return count1;
    }
    /**
     * Writes newCasier into PRIX_A on every row with this exact name and returns the number of
     * rows changed.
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
     * The name argument only selects rows; name1 to name4 go, in that order, to PRIX_A, PRIX_V,
     * Nber_Items and PRIX_Locker. The Name, Barcode and ID_Article columns are left as they were.
     */
    public int updateName1(String name ,String name1 ,String name2,String name3,String name4)
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(myDbHelper.PRIX_A, name1);
        contentValues.put(myDbHelper.PRIX_V,name2);
        contentValues.put(myDbHelper.Nber_Items,name3);
        contentValues.put(myDbHelper.PRIX_Locker,name4);
        String whereClause = myDbHelper.NAME+"=?";
        String[] whereArgs= {name};
        int count =db.update(myDbHelper.TABLE_NAME,contentValues, whereClause,whereArgs);
        return count;
    }
    /**
     * Same as the four-value overload, with name5 also written to Barcode; ID_Article is still
     * left alone.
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
    /**
     * Holds the schema constants and creates or rebuilds the table. SQLiteOpenHelper compares
     * DATABASE_Version with the version stored in the file when it opens the database, and calls
     * onCreate or onUpgrade to match.
     */
    static class myDbHelper extends SQLiteOpenHelper {
        private static final String DATABASE_NAME = "myDatabaseLiqueur";
        private static final String TABLE_NAME ="Liqueur";
        /**
         * Raising this number makes the next open call onUpgrade, which drops the table and every
         * stored row.
         */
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
         * Every column except _id is VARCHAR, so prices and counts are stored and returned as
         * strings, and callers must parse them. AUTOINCREMENT keeps ids of deleted rows from being
         * handed out again.
         */
        private static final String CREATE_TABLE="CREATE TABLE "+TABLE_NAME+" ("+UID+" INTEGER PRIMARY KEY AUTOINCREMENT ,"+PRIX_Locker+" VARCHAR(255),"+NAME+" VARCHAR(255) ,"+PRIX_A+" VARCHAR(225),"
                +PRIX_V+" VARCHAR(255),"+Nber_Items+" VARCHAR(255),"+Barcode+" VARCHAR(255),"+ID_Article+" VARCHAR(255));";
        /**
         * IF EXISTS lets the drop succeed even when the table is not there.
         */
        private static final String DROP_TABLE="DROP TABLE IF EXISTS "+TABLE_NAME;
        private final Context context;
        public myDbHelper(Context context){
            // The null CursorFactory means queries return SQLite's default cursors.
            super(context,DATABASE_NAME,null,DATABASE_Version);
            this.context=context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs once, when the database file is first created. A failure is logged under the
            // tag ERR1 and is not rethrown.
            try {
                db.execSQL(CREATE_TABLE);
            }
            catch (Exception e)
            {
                Log.e("ERR1", "onCreate: ",e );
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            // Drops and then recreates the table, so an upgrade discards all rows instead of
            // migrating them. Errors are logged under ERR2 and are not rethrown.
            try {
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
