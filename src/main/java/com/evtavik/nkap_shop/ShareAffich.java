/*
 * Keeps short strings in five separate SharedPreferences files, all reached through one shared
 * instance that holds the application context. Three values grow by prepending the newest entry:
 * two lists joined by newlines and one list joined by underscores. The other values are
 * overwritten whole. Each file has its own clear method, and three values have a check that
 * reports whether their key is present. Writes use apply, so they reach disk in the background
 * while later reads in the same process already see them.
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareAffich {
    private static final String SHARED_PREF_NAME = "mysharedprefAffich11";
    private static final String SHARED_PREF_NAME1 = "mysharedprefCMDe";
    private static final String SHARED_PREF_NAME2 = "myAffich";
    private static final String SHARED_PREF_NAME3 = "Positioo";
    private static final String SHARED_PREF_NAME4 = "Positio4";
    private static final String KEY_price2="Stock";
    private static final String KEY_price3="Benefice";
    private static final String KEY_price4="cmdekeep";
    private static final String KEY_price5="itemsAff";
    private static final String KEY_price6="recycle";
    private static final String KEY_looklanguage="lookanguage";

    /**
     * Holds the one instance handed out by getmInstance; it stays null until the first call.
     */
    private  static ShareAffich mInstance;
    private static Context mctx;

    /**
     * The constructor is public, and every new instance overwrites the same static context field.
     * Storing the application context, not the caller's, keeps an activity from being held by this
     * static reference.
     */
    public ShareAffich(Context context){
        this.mctx = context.getApplicationContext();
    }
    /**
     * Synchronized so that two threads calling this at the same time cannot each create an
     * instance. The context passed on the first call is the one that sticks.
     */
    public static synchronized ShareAffich getmInstance(Context context){
        if (mInstance==null){
            mInstance= new ShareAffich(context);
        }
        return mInstance;
    }

    public boolean iniAffiche(String price2 ){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        // Puts the new value in front of the old list, separated by a newline. On an empty store
        // getAffich returns a single space, so storing "a" gives "a\n ".
        editor.putString(KEY_price2,price2+"\n"+getAffich() );
        editor.apply();
        return  true;
    }

    public boolean iniRecycle(String price6 ){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME3,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        // Overwrites the previous value; nothing is appended.
        editor.putString(KEY_price6,price6 );
        editor.apply();
        return  true;
    }

    public boolean initLanguage(String looklanguage ){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME4,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString(KEY_looklanguage,looklanguage );
        editor.apply();
        return  true;
    }

    public boolean storeCMDE(String price4){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME1,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        // Builds the list the same way as iniAffiche, newest first. The first write ends with the
        // single-space default.
        editor.putString(KEY_price4,price4+"\n"+getCmde());
        editor.apply();
        return true;
    }

    public boolean storeCMDE1(String price4){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME1,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        // Replaces the whole stored list with the given string, with nothing appended.
        editor.putString(KEY_price4,price4);
        editor.apply();
        return true;
    }

    public boolean MyAffich(String price){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME2,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        // The trim drops the single-space default. Storing "a" gives "a_", then storing "b" gives
        // "b_a_", so the stored string always ends with an underscore.
        editor.putString(KEY_price5,price+"_"+ getMyAff().trim());
        editor.apply();
        return true;
    }

    public boolean loggout(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        // clear empties every key in this file, not only the one iniAffiche writes.
        editor.clear();
        editor.apply();
        return true;
    }

    public boolean loggoutRecycle(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME3,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }

    public boolean loggoutAff(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME2,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }

    public void loggoutCmde(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME1,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();

    }
    public void loggoutchoosedlanguage(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME4,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();

    }

    /**
     * Returns true once MyAffich has run, and false again after loggoutAff clears the file.
     */
    public  boolean isLoggedIn(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME2,Context.MODE_PRIVATE);
        if(sharedPreferences.getString(KEY_price5,null)!=null){
            return true;
        }
        return false;
    }

    public  boolean isLoggedInLanguage(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME4,Context.MODE_PRIVATE);
        if(sharedPreferences.getString(KEY_looklanguage,null)!=null){
            return true;
        }
        return false;
    }

    public  boolean isLoggedInRecycle(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME3,Context.MODE_PRIVATE);
        if(sharedPreferences.getString(KEY_price6,null)!=null){
            return true;
        }
        return false;
    }

    public String getAffich(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        // When nothing is stored, this returns a single space rather than null or an empty string.
        return sharedPreferences.getString(KEY_price2," ");}

    public String getCmde(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME1,Context.MODE_PRIVATE);
        return  sharedPreferences.getString(KEY_price4," ");
        }

    public String getMyAff(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME2,Context.MODE_PRIVATE);
        return    sharedPreferences.getString(KEY_price5," ");
    }

    public String getRecycle(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME3,Context.MODE_PRIVATE);
        // When nothing is stored, this returns "vide", unlike the single-space default of the
        // other getters.
        return    sharedPreferences.getString(KEY_price6,"vide");
    }
}
