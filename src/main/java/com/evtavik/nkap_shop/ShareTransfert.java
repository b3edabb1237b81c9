/*
 * Keeps a small set of string values (three picture entries, a name, a price, a bene value and a
 * stock value) in one private SharedPreferences file so that separate screens can pass them to
 * each other. Each writer opens an editor, puts only its non-null arguments and calls apply. The
 * getters read the same file back and return "vide" for a missing key. loggout empties the whole
 * file.
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareTransfert {

    /**
     * Every method opens this one file, so all seven keys below live together and are wiped
     * together by loggout.
     */
    private static final String SHARED_PREF_Trsft = "TTtransfert";

    private static final String KEY_USER_TrsTof1 = "TrsTof1";
    private static final String KEY_USER_TrsTof2 = "TrsTof2";
    private static final String KEY_USER_TrsTof3 = "TrsTof3";

    private static final String KEY_USER_Nametrsf = "Nametrsf";
    private static final String KEY_USER_PriceTrsf = "PriceTrsf";
    private static final String KEY_USER_BeneTrsf = "BeneTrsf";
    private static final String KEY_USER_StockTrsf = "StockTrsf";

    /**
     * Both fields are static, so the single instance and the context it reads from are shared
     * across the whole process.
     */
    private static ShareTransfert mInstance;
    private static Context mctx;

    /**
     * Storing the application context rather than the passed one means an Activity passed here is
     * not held. Because mctx is static, calling this constructor directly also replaces the
     * context the singleton uses.
     */
    public ShareTransfert(Context context) {
        mctx = context.getApplicationContext();
    }

    /**
     * Builds the one shared instance lazily. It is synchronized so that two threads calling at
     * once cannot both see null and create two instances.
     */
    public static synchronized ShareTransfert getmInstance(Context context){
        if (mInstance==null){
            mInstance = new ShareTransfert(context);
        }
        return mInstance;
    }

    /**
     * The parameter order is tof1, tof3, tof2, so the second argument is stored under TrsTof3 and
     * the third under TrsTof2. A null argument leaves that key's earlier value in place. apply
     * updates memory at once and writes to disk in the background, and the method returns true in
     * every case.
     */
    public boolean recivpic(String tof1, String tof3, String tof2){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_Trsft,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (tof1 != null)
            editor.putString(KEY_USER_TrsTof1, tof1);
        if (tof2 != null)
            editor.putString(KEY_USER_TrsTof2, tof2);
        if (tof3 != null)
            editor.putString(KEY_USER_TrsTof3, tof3);

        editor.apply();
        return true;
    }

    /**
     * Follows the same null-skip rule as recivpic, and the middle argument is the price.
     */
    public boolean initNamePrixBene(String name,String prix,String bene){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_Trsft,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (name != null)
            editor.putString(KEY_USER_Nametrsf, name);
        if (bene != null)
            editor.putString(KEY_USER_BeneTrsf, bene);
        if (prix != null)
            editor.putString(KEY_USER_PriceTrsf, prix);

        editor.apply();
        return true;
    }

    public boolean initstock(String stock){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_Trsft,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (stock != null)
            editor.putString(KEY_USER_StockTrsf, stock);

        editor.apply();
        return true;
    }

    /**
     * Only the first picture key decides the result, so a stored name, price or stock alone gives
     * false.
     */
    public boolean isLoggedIn(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_Trsft, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_TrsTof1,null) != null;
    }

    /**
     * Clears all seven keys in this file, after which every getter returns "vide".
     */
    public boolean loggout(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_Trsft,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }

    /**
     * Returns "vide" when the key was never written or after loggout. The same fallback applies to
     * every getter below.
     */
    public  String getTof1(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_Trsft,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_TrsTof1,"vide");
    }

    public  String getTof2(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_Trsft,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_TrsTof2,"vide");
    }

    public  String getTof33(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_Trsft,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_TrsTof3,"vide");
    }

    public  String getName(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_Trsft,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_Nametrsf,"vide");
    }

    public  String getPrix(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_Trsft,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_PriceTrsf,"vide");
    }

    public  String getBene(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_Trsft,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_BeneTrsf,"vide");
    }


    public  String getStock(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_Trsft,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_StockTrsf,"vide");
    }

}
