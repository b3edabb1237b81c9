/*
 * Keeps a few string values in two SharedPreferences files. The stock value lives in its own file,
 * so each file can be cleared on its own. Setters write with apply and always return true, and
 * getters read the same keys and fall back to "vide" when a key is unset. All instances share one
 * static application context; getmInstance hands out a single lazily created instance, though the
 * public constructor can still make more.
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.SharedPreferences;

public class StoreBeneficeBier {
    /**
     * Keys 1, 2, 3, 4 and 6 are read from this file; key 5 is stored in the stock file named
     * below.
     */
    private static final String SHARED_PREF_NAME2B = "mysharedprefStoreJJ2";
    private static final String KEY_price1I = "beaufordSBBR1";
    private static final String KEY_price2I = "beaufordSBBR2";
    private static final String KEY_price3I = "beaufordSBBR3";
    private static final String KEY_price4I = "beaufordSBBR4";
    private static final String KEY_price5I = "beaufordSBBR5";
    private static final String KEY_price6I = "beaufordSBBR6";
    private static final String KEY_price0I = "beaufordSBBR01";
    private static final String SHARED_PREF_NAME2Stock = "mysharTSCK";
    private static StoreBeneficeBier mInstance;
    /**
     * Static and reassigned by every constructor call, so the newest context serves all instances.
     * Taking the application context keeps no activity referenced.
     */
    private static Context mctx;

    public StoreBeneficeBier(Context context) {
        mctx = context.getApplicationContext();
    }

    /**
     * synchronized, so two threads cannot both see null and build two instances; once the instance
     * exists, the context passed on later calls is ignored.
     */
    public static synchronized StoreBeneficeBier getmInstance(Context context) {
        if (mInstance == null) {
            mInstance = new StoreBeneficeBier(context);
        }
        return mInstance;
    }

    /**
     * Writes key 5 into the stock file, the only file getStock reads.
     */
    public boolean synchronowB(String price1) {
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME2Stock, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_price5I, price1);
        editor.apply();
        return true;
    }

    /**
     * Writes only key 1, the same key initPriceBene uses for beer and getbier reads, leaving the
     * juice and liqueur values untouched.
     */
    public boolean synchrono(String price1) {
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME2B, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_price1I, price1);
        editor.apply();
        return true;
    }

    public boolean initprixcas(String price1) {
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME2B, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_price6I, price1);
        editor.apply();
        return true;
    }

    /**
     * All three values go through one editor and one apply, so they are stored together.
     */
    public boolean initPriceBene(String bier, String jus, String spiri) {
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME2B, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_price1I, bier);
        editor.putString(KEY_price2I, jus);
        editor.putString(KEY_price3I, spiri);

        editor.apply();
        return true;
    }

    /**
     * Clears the main file only; the stock value survives until loggoutStock clears its own file.
     */
    public boolean loggout() {
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME2B, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;

    }

    public boolean loggoutStock() {
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME2Stock, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;

    }
    /**
     * The local key has the same value as KEY_price1I, so this reads what synchrono and
     * initPriceBene wrote, or "vide" if neither has run since the last clear.
     */
    public String getbier(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME2B, Context.MODE_PRIVATE);

        String KEY_price1I = "beaufordSBBR1";
        String string = sharedPreferences.getString(KEY_price1I, "vide");
        return string;

    }
    public String getjus(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME2B, Context.MODE_PRIVATE);

        String KEY_price1I = "beaufordSBBR2";
        String string = sharedPreferences.getString(KEY_price1I, "vide");
        return string;
    }
    public String getliq(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME2B, Context.MODE_PRIVATE);

        String KEY_price1I = "beaufordSBBR3";
        String string = sharedPreferences.getString(KEY_price1I, "vide");
        return string;
    }
    /**
     * No setter in this class writes this key; without another writer, this returns "vide".
     */
    public String getCasier(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME2B, Context.MODE_PRIVATE);

        String KEY_price1I = "beaufordSBBR4";
        String string = sharedPreferences.getString(KEY_price1I, "vide");
        return string;
    }
    public String getStock(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME2Stock, Context.MODE_PRIVATE);

        String KEY_price1I = "beaufordSBBR5";
        String string = sharedPreferences.getString(KEY_price1I, "vide");
        return string;
    }
    /**
     * Reads key 6, which initprixcas writes.
     */
    public String getPrixcas(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME2B, Context.MODE_PRIVATE);

        String KEY_price1I = "beaufordSBBR6";
        String string = sharedPreferences.getString(KEY_price1I, "vide");
        return string;
    }
}
