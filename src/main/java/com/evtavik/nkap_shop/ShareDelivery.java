/*
 * Stores ten string values under ten keys in one private preference file, shared through a lazily
 * created singleton. initDelivery writes all ten at once but skips any argument equal to "vide",
 * and articleValue writes a single value chosen by a zero-based index. The getDeli getters read
 * the values back, with "vide" as the default, and loggout clears the file. Because initDelivery
 * and the getters share the "vide" marker, a value that reads as absent and is passed back to
 * initDelivery leaves that key unchanged.
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareDelivery {

    private static final String KEY_price1 = "Delivrereu1";
    private static final String KEY_price2 = "Delivrer2";
    private static final String KEY_price3 = "Delivrer3";
    private static final String KEY_price4 = "Delivrer4";
    private static final String KEY_price5 = "Delivrer5";
    private static final String KEY_price6 = "Delivrer6";
    private static final String KEY_price7 = "Delivrer7";
    private static final String KEY_price8 = "Delivrer8";
    private static final String KEY_price9 = "Delivrer9";
    private static final String KEY_price10 = "Delivrer10";

    /**
     * All ten keys share this one file, so loggout removes every value together.
     */
    private static final String SHARED_PREF_NAME = "mysharedprefDelivrer";
    private static Context mctx;
    private static ShareDelivery mInstance;

    /**
     * Only stores the application context, which replaces the static one used by every method.
     */
    public ShareDelivery (Context context) {
        mctx = context.getApplicationContext();
    }

    //Pour gérer l'enregistrement des donnes !!!!!!!!!!!!!!!!!!!!!!!-------------
    public static synchronized ShareDelivery getmInstance (Context context) {

        // The first caller's context is the one kept; later calls return the existing instance and
        // ignore their argument.
        if (mInstance == null) {
            mInstance = new ShareDelivery(context);
        }
        return mInstance;
    }

    //Enregistre chaque valeur de livraison, sauf celles égales à "vide"
    public boolean initDelivery (String deli1, String deli2, String deli3, String deli4, String deli5, String deli6,
                                 String deli7, String deli8, String deli9, String deli10){

        // Every argument must be non-null, since each one is compared with equals. The edits are
        // gathered in one editor and applied together after all ten checks.
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // An argument of "vide" keeps the value already stored at that key. For example, passing
        // "A" followed by nine "vide" values changes only the first key.
        if (!deli1.equals("vide")) {
            editor.putString(KEY_price1,deli1);
        }
        if (!deli2.equals("vide")) {
            editor.putString(KEY_price2,deli2);
        }
        if (!deli3.equals("vide")) {
            editor.putString(KEY_price3,deli3);
        }

        if (!deli4.equals("vide")) {
            editor.putString(KEY_price4,deli4);
        }

        if (!deli5.equals("vide")) {
            editor.putString(KEY_price5,deli5);
        }

        if (!deli6.equals("vide")) {
            editor.putString(KEY_price6,deli6);
        }

        if (!deli7.equals("vide")) {
            editor.putString(KEY_price7,deli7);
        }

        if (!deli8.equals("vide")) {
            editor.putString(KEY_price8,deli8);
        }

        if (!deli9.equals("vide")) {
            editor.putString(KEY_price9,deli9);
        }

        if (!deli10.equals("vide")) {
            editor.putString(KEY_price10,deli10);
        }
        // A single apply() publishes all the accepted values at once, so a reader never sees only
        // some of this call's values.
        editor.apply();

        return true;
    }




    /**
     * Index 0 writes the first key and index 9 the tenth, so i = 3 sets KEY_price4. Unlike
     * initDelivery, this writes "vide" as given, and that value then reads back as if absent.
     */
    public boolean articleValue(int i,String ard){


        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (i == 0) {
            editor.putString(KEY_price1,ard);
            editor.apply();
            return true;
        } else if (i==1){
            editor.putString(KEY_price2,ard);
            editor.apply();
            return true;
        }

        else if (i==2){
            editor.putString(KEY_price3,ard);
            editor.apply();
            return true;
        }
        else if (i==3){
            editor.putString(KEY_price4,ard);
            editor.apply();
            return true;
        }

        else if (i==4){
            editor.putString(KEY_price5,ard);
            editor.apply();
            return true;
        }
        else if (i==5){
            editor.putString(KEY_price6,ard);
            editor.apply();
            return true;
        }

        else if (i==6){
            editor.putString(KEY_price7,ard);
            editor.apply();
            return true;
        }
        else if (i==7){
            editor.putString(KEY_price8,ard);
            editor.apply();
            return true;
        }

        else if (i==8){
            editor.putString(KEY_price9,ard);
            editor.apply();
            return true;
        }

        else if (i==9){
            editor.putString(KEY_price10,ard);
            editor.apply();
            return true;
        }

        // Reached only for an index outside 0 to 9; the editor is dropped without apply(), so no
        // value changes and the result is still true.
        return true;
    }

    /**
     * Clears all ten values; every getDeli getter then returns "vide".
     */
    public boolean loggout(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;

    }

    /**
     * Returns the first key's value, or "vide" when it was never set, was cleared, or was skipped
     * by initDelivery.
     */
    public String getDeli1(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        String note= sharedPreferences.getString(KEY_price1,"vide");

        return note;
    }

    public String getDeli2(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        String note= sharedPreferences.getString(KEY_price2,"vide");

        return note;
    }

    public String getDeli3(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        String note= sharedPreferences.getString(KEY_price3,"vide");

        return note;
    }

    public String getDeli4(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        String note= sharedPreferences.getString(KEY_price4,"vide");

        return note;
    }

    public String getDeli5(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        String note= sharedPreferences.getString(KEY_price5,"vide");

        return note;
    }

    public String getDeli6(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        String note= sharedPreferences.getString(KEY_price6,"vide");

        return note;
    }

    public String getDeli7(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        String note= sharedPreferences.getString(KEY_price7,"vide");

        return note;
    }

    public String getDeli8(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        String note= sharedPreferences.getString(KEY_price8,"vide");

        return note;
    }

    public String getDeli9(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        String note= sharedPreferences.getString(KEY_price9,"vide");

        return note;
    }

    /**
     * Reads the tenth key, the one articleValue sets for index 9.
     */
    public String getDeli10(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        String note= sharedPreferences.getString(KEY_price10,"vide");

        return note;
    }



}
