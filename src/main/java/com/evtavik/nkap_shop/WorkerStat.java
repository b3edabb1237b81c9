/*
 * Stores per-worker records in one SQLite table and turns query results into delimited strings for
 * callers to split apart. Each public method gets the database through the single helper built in
 * the constructor and runs one insert, query, update or delete. Query methods walk the cursor row
 * by row into a StringBuffer, then close the cursor. Filtered lookups, updates and deletes match
 * the Information column, except getDataName, which matches Perte. The nested helper owns the
 * schema: it creates the table on first open and drops and recreates it when the version changes.
 */
package com.evtavik.nkap_shop;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Keeps one helper for the WorkerStat.db table WorkerStatSh.
 */
public class WorkerStat {

    /**
     * One helper shared by every method; it runs onCreate when the database file is first created,
     * so no method has to create the table itself.
     */
    myDbHelper myhelper;
    public WorkerStat(Context ct){
        myhelper=new myDbHelper(ct);
    }
    // method for insertion in the table

    public void insertData(String Name, String Vorname1, String Vorname2,
                           String Vorname3, String Vorname4,String ss,String ss1,String ss2){
        // Arguments map to columns in order: Name to Information, Vorname1 to Number, Vorname2 to
        // Salair, Vorname3 to Vente, Vorname4 to Perte, ss to AllSale, ss1 to IDUNIK and ss2 to
        // ADRESSE. The _id value comes from the table's autoincrement key.
        SQLiteDatabase db=myhelper.getWritableDatabase();
        ContentValues cv=new ContentValues();
        cv.put(myDbHelper.Info, Name);
        cv.put(myDbHelper.NAME, Vorname1);
        cv.put(myDbHelper.PRIX_A, Vorname2);
        cv.put(myDbHelper.PRIX_V, Vorname3);
        cv.put(myDbHelper.Article, Vorname4);
        cv.put(myDbHelper.AllSale, ss);
        cv.put(myDbHelper.Idunik, ss1);
        cv.put(myDbHelper.Adress, ss2);
        // insert returns the new row id, or -1 on failure, but the value is dropped, so callers
        // cannot tell whether the row was stored.
        db.insert(myDbHelper.TABLE_NAME, null, cv);

    }

    /**
     * Writes two lines per row: the _id on one line, then Number, Salair, Vente and Perte
     * separated by spaces on the next.
     */
    public String getData(){

        String []columns={myDbHelper.UID, myDbHelper.Info,
                myDbHelper.NAME,myDbHelper.PRIX_A,myDbHelper.PRIX_V,myDbHelper.Article};
        // A writable handle serves reads too; the helper hands back the same open database on
        // repeated calls.
        SQLiteDatabase db=myhelper.getWritableDatabase();
        Cursor cursor = db.query(myDbHelper.TABLE_NAME, columns,  null, null, null,
                null, null);

        StringBuffer buffer=new StringBuffer();
        // moveToNext starts before the first row and returns false after the last, so an empty
        // table skips the loop and yields an empty string.
        while(cursor.moveToNext()){

            int cid=cursor.getInt(cursor.getColumnIndex(myDbHelper.UID));
            String  name=cursor.getString(cursor.getColumnIndex(myDbHelper.Info));
            String anz=cursor.getString(cursor.getColumnIndex(myDbHelper.NAME));
            String vornam1=cursor.getString(cursor.getColumnIndex(myDbHelper.PRIX_A));
            String vornam2=cursor.getString(cursor.getColumnIndex(myDbHelper.PRIX_V));
            String  vorm3=cursor.getString(cursor.getColumnIndex(myDbHelper.Article));
            buffer.append(cid+" \n");
            buffer.append(anz+"   ");
            buffer.append( vornam1+"  ");
            buffer.append( vornam2+"  ");
            buffer.append( vorm3+" \n");

        }
        // Closing the cursor frees its rows; the database stays open for the next call.
        cursor.close();
        return buffer.toString();
    }

    /**
     * Writes one line per row: Information, a colon, then Salair ending in '#'. For example, a row
     * Ali with Salair 200 becomes "Ali : 200#\n".
     */
    public String getSalair(){

        String []columns={myDbHelper.UID, myDbHelper.Info,
                myDbHelper.NAME,myDbHelper.PRIX_A,myDbHelper.PRIX_V,myDbHelper.Article};
        SQLiteDatabase db=myhelper.getWritableDatabase();
        Cursor cursor = db.query(myDbHelper.TABLE_NAME, columns,  null, null, null,
                null, null);

        StringBuffer buffer=new StringBuffer();
        while(cursor.moveToNext()){

            int cid=cursor.getInt(cursor.getColumnIndex(myDbHelper.UID));
            String  name=cursor.getString(cursor.getColumnIndex(myDbHelper.Info));
            String anz=cursor.getString(cursor.getColumnIndex(myDbHelper.NAME));
            String vornam1=cursor.getString(cursor.getColumnIndex(myDbHelper.PRIX_A));
            String vornam2=cursor.getString(cursor.getColumnIndex(myDbHelper.PRIX_V));
            String  vorm3=cursor.getString(cursor.getColumnIndex(myDbHelper.Article));

            buffer.append(name+" : ");
            buffer.append( vornam1+"#\n");
        }
        cursor.close();
        return buffer.toString();
    }
    /**
     * Joins Number, Information, Salair, Vente, Perte and AllSale with '#' and ends each row with
     * a space and a newline. For example, 3, Ali, 200, 500, 0 and 10 give "3#Ali#200#500#0#10 \n".
     * A NULL column shows up as the text null.
     */
    public String getDat(){

        String []columns={myDbHelper.UID, myDbHelper.Info,
                myDbHelper.NAME,myDbHelper.PRIX_A,myDbHelper.PRIX_V,myDbHelper.Article,myDbHelper.AllSale};
        SQLiteDatabase db=myhelper.getWritableDatabase();
        Cursor cursor = db.query(myDbHelper.TABLE_NAME, columns,  null, null, null,
                null, null);

        StringBuffer buffer=new StringBuffer();
        while(cursor.moveToNext()){

            int cid=cursor.getInt(cursor.getColumnIndex(myDbHelper.UID));
            String  name=cursor.getString(cursor.getColumnIndex(myDbHelper.Info));
            String anz=cursor.getString(cursor.getColumnIndex(myDbHelper.NAME));
            String vornam1=cursor.getString(cursor.getColumnIndex(myDbHelper.PRIX_A));
            String vornam2=cursor.getString(cursor.getColumnIndex(myDbHelper.PRIX_V));
            String  vorm3=cursor.getString(cursor.getColumnIndex(myDbHelper.Article));
            String  allsale=cursor.getString(cursor.getColumnIndex(myDbHelper.AllSale));
            buffer.append(anz+"#");
            buffer.append(name+"#");
            buffer.append( vornam1+"#");
            buffer.append( vornam2+"#");
            buffer.append( vorm3+"#");
            buffer.append( allsale+" \n");
        }
        cursor.close();
        return buffer.toString();
    }
    /**
     * Returns every Information value, each followed by '#', in the order the query yields them.
     * checExistance relies on this layout.
     */
    public String getData1(){

        String []columns={myDbHelper.UID, myDbHelper.Info,
                myDbHelper.NAME,myDbHelper.PRIX_A,myDbHelper.PRIX_V,myDbHelper.Article};
        SQLiteDatabase db=myhelper.getWritableDatabase();
        Cursor cursor = db.query(myDbHelper.TABLE_NAME, columns,  null, null, null,
                null, null);

        StringBuffer buffer=new StringBuffer();
        while(cursor.moveToNext()){

            String  name1=cursor.getString(cursor.getColumnIndex(myDbHelper.Info));

            buffer.append(name1+"#");

        }
        cursor.close();
        return buffer.toString();
    }
    /**
     * Returns false when nam equals a stored Information value and true otherwise, so true means
     * the name is absent. With getData1 giving "Ali#Ben#", the split drops the trailing empty
     * piece and leaves Ali and Ben. Checking Ben sets true on Ali, then false on Ben, and stops
     * there.
     */
    public boolean checExistance(String nam){
        // trim strips whitespace only at the ends of the whole string, so spaces inside stored
        // names still count in the equals test.
        String  []x=getData1().trim().split("#");
        boolean trou=false;
        // With an empty table, the split yields one empty string, so an empty nam gives false and
        // any other name gives true.
        if (x.length>=1){
            for (String str:x){
                if(str.equals(nam)){
                    trou=false;
                    break;
                }else {
                    trou=true;
                }
            }
        }else {
            trou=true;
        }
        return trou;
    }

    /**
     * Selects rows whose Information equals nam, which is bound as a query argument. It writes
     * Number, Information, Salair, Vente, Perte, AllSale, IDUNIK and ADRESSE joined by '#', and
     * closes each row with a space and a newline.
     */
    public String getSuivi(String nam) {

        SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columns = {myDbHelper.UID, myDbHelper.NAME};
        String where= myDbHelper.Info +" = ?";
        // The single "*" projection returns every column, so the IDUNIK and ADRESSE index lookups
        // below find their columns.
        Cursor cursor = db.query(myDbHelper.TABLE_NAME, new String[]{"*"}, where, new String[]{nam},
                null, null, null);

        StringBuffer buffer = new StringBuffer();
        while (cursor.moveToNext()) {

            int cid = cursor.getInt(cursor.getColumnIndex(myDbHelper.UID));
            String name = cursor.getString(cursor.getColumnIndex(myDbHelper.Info));
            String anz = cursor.getString(cursor.getColumnIndex(myDbHelper.NAME));
            String vornam1 = cursor.getString(cursor.getColumnIndex(myDbHelper.PRIX_A));
            String vornam2 = cursor.getString(cursor.getColumnIndex(myDbHelper.PRIX_V));
            String vorm3 = cursor.getString(cursor.getColumnIndex(myDbHelper.Article));
            String vorm4 = cursor.getString(cursor.getColumnIndex(myDbHelper.AllSale));
            String vorm5 = cursor.getString(cursor.getColumnIndex(myDbHelper.Idunik));
            String vorm6 = cursor.getString(cursor.getColumnIndex(myDbHelper.Adress));
        buffer.append(anz);
            buffer.append("#" );
            buffer.append(name);
            buffer.append("#" );
            buffer.append(vornam1);
            buffer.append("#" );
            buffer.append(vornam2);
            buffer.append("#" );
            buffer.append(vorm3);
            buffer.append("#" );
            buffer.append(vorm4);
            buffer.append("#" );
            buffer.append(vorm5);
            buffer.append("#" );
            buffer.append(vorm6);
            buffer.append(" \n" );
        }
        cursor.close();
        return buffer.toString();
    }
    /**
     * Encodes each row whose Information equals what as Information°Number&Perte_Vente!Salair#,
     * with a distinct separator before each field. For example, Ali with Number 3, Perte 0, Vente
     * 500 and Salair 200 gives "Ali°3&0_500!200#".
     */
    public String getSuivi1(String what) {

        SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columns = {myDbHelper.UID, myDbHelper.NAME};
        String where= myDbHelper.Info +" = ?";
        Cursor cursor = db.query(myDbHelper.TABLE_NAME, new String[]{"*"}, where, new String[]{what},
                null, null, null);

        StringBuffer buffer = new StringBuffer();
        while (cursor.moveToNext()) {

            int cid = cursor.getInt(cursor.getColumnIndex(myDbHelper.UID));
            String name = cursor.getString(cursor.getColumnIndex(myDbHelper.Info));
            // The local names here don't follow the columns: anz holds Salair, vornam2 holds Perte
            // and vornam3 holds Vente.
            String anz = cursor.getString(cursor.getColumnIndex(myDbHelper.PRIX_A));
            String vornam1 = cursor.getString(cursor.getColumnIndex(myDbHelper.NAME));
            String vornam2 = cursor.getString(cursor.getColumnIndex(myDbHelper.Article));
            String vornam3 = cursor.getString(cursor.getColumnIndex(myDbHelper.PRIX_V));
            buffer.append(name);
            buffer.append("°" );
            buffer.append(vornam1);
            buffer.append("&" );
            buffer.append(vornam2);
            buffer.append("_" );
            buffer.append(vornam3);
            buffer.append("!" );
            buffer.append(anz);
            buffer.append("#" );
        }
        cursor.close();
        return buffer.toString();
    }

    /**
     * Lists the Vente value of each row whose Information equals nam, one per line with a trailing
     * space; with no match the result is an empty string.
     */
    public String getDataPrice(String nam) {

        SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columns = {myDbHelper.UID, myDbHelper.PRIX_V};
        String where= myDbHelper.Info +" = ?";
        Cursor cursor = db.query(myDbHelper.TABLE_NAME, new String[]{"*"}, where, new String[]{nam},
                null, null, null);

        StringBuffer buffer = new StringBuffer();
        while (cursor.moveToNext()) {

            int cid = cursor.getInt(cursor.getColumnIndex(myDbHelper.UID));
            String name = cursor.getString(cursor.getColumnIndex(myDbHelper.PRIX_V));
            buffer.append(name);
            buffer.append(" \n" );
        }
        cursor.close();
        return buffer.toString();
    }
    /**
     * Same lookup as getDataPrice, but returns the Salair column, each value followed by a bare
     * newline with no space.
     */
    public String getMenge(String nam) {

        SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columns = {myDbHelper.UID, myDbHelper.PRIX_V};
        String where= myDbHelper.Info +" = ?";
        Cursor cursor = db.query(myDbHelper.TABLE_NAME, new String[]{"*"}, where, new String[]{nam},
                null, null, null);

        StringBuffer buffer = new StringBuffer();
        while (cursor.moveToNext()) {

            int cid = cursor.getInt(cursor.getColumnIndex(myDbHelper.UID));
            String name = cursor.getString(cursor.getColumnIndex(myDbHelper.PRIX_A));
            buffer.append(name);
            buffer.append("\n" );
        }
        cursor.close();
        return buffer.toString();
    }
    /**
     * Matches the Perte column, not Information, against nam and writes the _id and Number of each
     * hit, for example "4   3 \n".
     */
    public String getDataName(String nam){

        SQLiteDatabase db=myhelper.getWritableDatabase();
        String []columns={myDbHelper.UID, myDbHelper.NAME};
        String sql=myDbHelper.Article+" = ?";
        // A null projection selects every column, which the index lookups below rely on.
        Cursor cursor = db.query(myDbHelper.TABLE_NAME, null,  sql, new String[]{nam}, null,
                null, null);

        StringBuffer buffer=new StringBuffer();
        while(cursor.moveToNext()){

            int cid=cursor.getInt(cursor.getColumnIndex(myDbHelper.UID));
            String anz=cursor.getString(cursor.getColumnIndex(myDbHelper.NAME));

            String vornam1=cursor.getString(cursor.getColumnIndex(myDbHelper.PRIX_A));

            String vornam2=cursor.getString(cursor.getColumnIndex(myDbHelper.PRIX_V));

            String  vorm3=cursor.getString(cursor.getColumnIndex(myDbHelper.Article));

            buffer.append(cid+"   ");
            buffer.append( anz+" \n");

        }
        cursor.close();
        return buffer.toString();
    }

    /**
     * On every row whose Information equals oldName, sets Information to oName, Number to oValue,
     * Salair to newValue1 and ADRESSE to newValue, and leaves the other columns alone. Returns the
     * number of rows changed. Since Information itself can change, later lookups must use oName.
     */
    public int updateName1(String oldName,String oName,String oValue,String newValue1,String newValue){

        SQLiteDatabase db=myhelper.getWritableDatabase();
        ContentValues cv=new ContentValues();
        cv.put(myDbHelper.Info,oName);
        cv.put(myDbHelper.NAME,oValue);
        cv.put(myDbHelper.Adress,newValue);
        cv.put(myDbHelper.PRIX_A,newValue1);
        String []where={oldName};
        int num=db.update(myDbHelper.TABLE_NAME, cv, myDbHelper.Info+" =?", where);
        return(num);
    }



    public int delete(String nam){

        SQLiteDatabase db=myhelper.getWritableDatabase();
        // Deletion matches the Information column (the worker's name). Returns the number of rows removed.
        int x=db.delete(myDbHelper.TABLE_NAME,myDbHelper.Info+" = ?",new String[]{nam});
        return x;
    }
    /**
     * A null where clause removes every row but keeps the table. Because the key is AUTOINCREMENT,
     * new ids keep counting up from the last one used.
     */
    public int deleteAll(){

        SQLiteDatabase db=myhelper.getWritableDatabase();
        int x=db.delete(myDbHelper.TABLE_NAME,null,null);
        return x;
    }

    /**
     * newName is written to the Salair column of rows whose Information equals oldName; the return
     * value is the number of rows updated.
     */
    public int updateName(String oldName,String newName){

        SQLiteDatabase db=myhelper.getWritableDatabase();
        ContentValues cv=new ContentValues();
        cv.put(myDbHelper.PRIX_A,newName);

        String []where={oldName};
        int num=db.update(myDbHelper.TABLE_NAME, cv, myDbHelper.Info+" =?", where);
        return(num);
    }
    /**
     * Two-argument overload that writes the same value Nam into both Salair and Vente on rows
     * whose Information equals oldName.
     */
    public int updateName1(String oldName,String Nam){

        SQLiteDatabase db=myhelper.getWritableDatabase();
        ContentValues cv=new ContentValues();
        cv.put(myDbHelper.PRIX_A,Nam);
        cv.put(myDbHelper.PRIX_V,Nam);
        String []where={oldName};
        int num=db.update(myDbHelper.TABLE_NAME, cv, myDbHelper.Info+" =?", where);
        return(num);
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    // database name and its attributes

    static class myDbHelper extends SQLiteOpenHelper{
        /**
         * Raising this number makes the helper call onUpgrade on the next open, which drops the
         * table and every row in it.
         */
        private static final int DATABASE_Version=1;
        private static final String DATABASE_NAME="WorkStatSh.db";
        private static final String TABLE_NAME="WorkerStatSh";
        private static final String UID="_id";
        private static final String Info= "Information";
        /**
         * Constant names don't match their column text: NAME is Number, PRIX_A is Salair, PRIX_V
         * is Vente and Article is Perte, so queries must go through the constants.
         */
        private static final String NAME="Number";
        private static final String PRIX_A="Salair";
        private static final String PRIX_V="Vente";
        private static final String Article="Perte";
        private static final String Idunik="IDUNIK";
        private static final String Adress="ADRESSE";
        private static final String AllSale="AllSale";
        /**
         * Every data column is VARCHAR, so amounts such as Salair and Vente are stored and
         * returned as text. SQLite does not enforce the declared lengths.
         */
        private static final String CREATE_TABLE="CREATE TABLE "+TABLE_NAME+" ("+UID+" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                +Info+" VARCHAR(355) ,"+ NAME+" VARCHAR(255) ,"+PRIX_A+" VARCHAR(225),"+PRIX_V+" VARCHAR(255),"+Article+" VARCHAR(255),"+Idunik+" VARCHAR(255),"+Adress+" VARCHAR(400),"+AllSale+" VARCHAR(10000));";
        private static final String DROP_TABLE="DROP TABLE IF EXISTS "+TABLE_NAME;
        private final Context context;
        //constructor
        public myDbHelper(Context context) {
            // The database file is opened or created on the first getWritableDatabase call, not in
            // this constructor.
            super(context, DATABASE_NAME, null, DATABASE_Version);
            this.context=context;
        }
        //create the table
        public void onCreate(SQLiteDatabase sqLiteDatabase) {

            // A failure is only logged and not rethrown, so the open still completes and later
            // operations on the missing table fail instead.
            try {
                sqLiteDatabase.execSQL(CREATE_TABLE);
            }catch (Exception e){

                Log.e("ERR1","onCreate: ",e);

            }
        }
        //upgrade database
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
            // Drops the table with all its rows and rebuilds it through onCreate. The version
            // arguments i and i1 are ignored, so every upgrade resets the data.
            try {
                sqLiteDatabase.execSQL(DROP_TABLE);
                onCreate(sqLiteDatabase);
            }catch (Exception e){

                Log.e("ERR2","onUpgrade: ",e);

            }
        }
    }
}
