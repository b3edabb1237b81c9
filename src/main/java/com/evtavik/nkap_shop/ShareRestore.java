/*
 * Keeps the state of an order screen in two private SharedPreferences files so it can be restored
 * later. One file holds three drink values. The other holds quantity, a date, a first parameter,
 * the last order and three photo lists. Setters write the raw strings without trimming or null
 * checks, and getters fall back to "vide", "02" or "01" when a key is absent. initTof11, initTof22
 * and initTof33 grow a photo list by reading its current value through the matching getter and
 * appending to it, whereas initTof replaces all three lists at once; loggout and loggout2 each
 * empty one file.
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareRestore {


    /**
     * File for the beer, juice and liqueur values, emptied by loggout.
     */
    private static final String SHARED_PREF_NAME = "RestoreBlckBrd";
    /**
     * File for quantity, date, first parameter, last order and the three photo lists, emptied by
     * loggout2.
     */
    private static final String SHARED_PREF_NAME1 = "RestoreBlckBrd1";
    private static final String KEY_price1 = "biereee";
    private static final String KEY_price2 = "FirstParaAll";
    private static final String KEY_price3 = "QtityAll";
    private static final String KEY_price4 = "Datumtoday";
    private static final String KEY_price5 = "jus";
    private static final String KEY_price6 = "liqueur";
    private static final String KEY_price7 = "reslastCmde";
    /**
     * The three photo keys are written by initTof, which replaces them, and by initTof11 to
     * initTof33, which append to them, so a call to initTof discards whatever has accumulated.
     */
    private static final String KEY_price8 = "resphoto1";
    private static final String KEY_price9 = "resphoto2";
    private static final String KEY_price10 = "preshoto3";


    private static ShareRestore mInstance;
    private static Context mctx;

    public ShareRestore(Context context) {
        mctx = context.getApplicationContext();
    }

    /**
     * Builds the instance on the first call only; any context passed on a later call is ignored.
     */
    public static synchronized ShareRestore getmInstance(Context context){
        if(mInstance==null){
            mInstance =new ShareRestore(context);
        }
        return mInstance;
    }





    /**
     * Stores the value as given; a null value removes the key, so getLastCmde returns "01" again.
     */
    public  boolean initlastcmd(String lastCmde){

        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME1,Context.MODE_PRIVATE);

        SharedPreferences.Editor editor=sharedPreferences.edit();

        editor.putString(KEY_price7,lastCmde);
        editor.apply();
        return true;
    }


    /**
     * Overwrites all three photo lists in a single apply, so they always change together. Passing
     * "01" for a list makes the next initTof11-style call start that list afresh.
     */
    public  boolean initTof(String photo1, String photo2, String photo3){



        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME1,Context.MODE_PRIVATE);


        SharedPreferences.Editor editor=sharedPreferences.edit();

            editor.putString(KEY_price8,photo1);
        editor.putString(KEY_price9,photo2);
        editor.putString(KEY_price10,photo3);
        editor.apply();
        return true;
    }




    public  boolean initbiere(String biere){

        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);

        SharedPreferences.Editor editor=sharedPreferences.edit();

        editor.putString(KEY_price1,biere);
        editor.apply();
        return true;
    }



    public  boolean initjus(String jus){

        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);

        SharedPreferences.Editor editor=sharedPreferences.edit();

        editor.putString(KEY_price5,jus);
        editor.apply();
        return true;
    }


    public  boolean initliq(String liqueur){

        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);

        SharedPreferences.Editor editor=sharedPreferences.edit();

        editor.putString(KEY_price6,liqueur);
        editor.apply();
        return true;
    }



    public  boolean initquantite(String quantite){

        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME1,Context.MODE_PRIVATE);

        SharedPreferences.Editor editor=sharedPreferences.edit();

        editor.putString(KEY_price3,quantite);
        editor.apply();
        return true;
    }

    /**
     * getDatum returns "02" rather than "vide" when no date has been stored.
     */
    public  boolean initDatum(String datum){

        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME1,Context.MODE_PRIVATE);

        SharedPreferences.Editor editor=sharedPreferences.edit();

        editor.putString(KEY_price4,datum);
        editor.apply();
        return true;
    }

    public  boolean initfirstpara(String campnter){

        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME1,Context.MODE_PRIVATE);

        SharedPreferences.Editor editor=sharedPreferences.edit();

        editor.putString(KEY_price2,campnter);
        editor.apply();
        return true;
    }










    /**
     * Appends news1 to the stored list with "<>" between entries, unless the stored value is "01",
     * which is also what getTof11 returns when the key is absent. Example: starting empty,
     * initTof11("a") stores "a", then initTof11("b") stores "a<>b". The comparison trims the
     * stored value, but the append uses it untrimmed.
     */
    public  boolean initTof11(String news1){



        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME1,Context.MODE_PRIVATE);


        SharedPreferences.Editor editor=sharedPreferences.edit();



        // getTof11 is read twice here; both reads see the same stored value because this editor
        // writes nothing until apply below.
        if (!getTof11().trim().equals("01")){
            editor.putString(KEY_price8,getTof11()+"<>"+news1);
        }else {
            editor.putString(KEY_price8,news1);
        }

        editor.apply();
        return true;
    }


    /**
     * Same append rule as initTof11, applied to the second photo list that getTof22 reads.
     */
    public  boolean initTof22(String news1){



        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME1,Context.MODE_PRIVATE);


        SharedPreferences.Editor editor=sharedPreferences.edit();



        if (!getTof22().trim().equals("01")){
            editor.putString(KEY_price9,getTof22()+"<>"+news1);
        }else {
            editor.putString(KEY_price9,news1);
        }

        editor.apply();
        return true;
    }


    /**
     * Same append rule as initTof11, applied to the third photo list that getTof33 reads.
     */
    public  boolean initTof33(String news1){



        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME1,Context.MODE_PRIVATE);


        SharedPreferences.Editor editor=sharedPreferences.edit();



        if (!getTof33().trim().equals("01")){
            editor.putString(KEY_price10,getTof33()+"<>"+news1);
        }else {
            editor.putString(KEY_price10,news1);
        }

        editor.apply();
        return true;
    }






    /**
     * Clears only the drink file; the order and photo values in the second file stay until
     * loggout2.
     */
    public  boolean loggout(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);

        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;


    }


    public  boolean loggout2(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME1,Context.MODE_PRIVATE);

        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;


    }





    /**
     * Returns "vide" when no beer value is stored or the drink file was cleared.
     */
    public  String getbier(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);

        return sharedPreferences.getString(KEY_price1,"vide");

    }



    public  String getjus(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);

        return sharedPreferences.getString(KEY_price5,"vide");

    }

    public  String getLiq(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);

        return sharedPreferences.getString(KEY_price6,"vide");

    }


    public  String getfirstpara(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME1,Context.MODE_PRIVATE);

        return sharedPreferences.getString(KEY_price2,"vide");

    }


    public  String getqtity(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME1,Context.MODE_PRIVATE);

        return sharedPreferences.getString(KEY_price3,"vide");

    }


    public  String getDatum(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME1,Context.MODE_PRIVATE);

        return sharedPreferences.getString(KEY_price4,"02");

    }
    /**
     * Returns "01" when no last order is stored, the same default the photo getters use.
     */
    public  String getLastCmde(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME1,Context.MODE_PRIVATE);

        return sharedPreferences.getString(KEY_price7,"01");

    }



    /**
     * Returns "01" when the key is absent; initTof11 treats that value as an empty list and
     * replaces it instead of appending.
     */
    public  String getTof11(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME1,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_price8,"01");

    }


    public  String getTof22(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME1,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_price9,"01");

    }

    public  String getTof33(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME1,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_price10,"01");

    }


}
