/*
 * Stores a seller's login email and several access codes as strings in private SharedPreferences
 * files, behind one process-wide instance. The main file holds the email, a password and three
 * further codes, written by userloginP, Deletebuy, commande and Inventaire. Two other files each
 * hold one email, for userloginGe and userloginDir. Writers skip null arguments and call apply.
 * The isLoggedIn checks test whether a key exists, the getters fall back to "vid", and loggout
 * clears only the main file.
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareVendeurUser {

    /**
     * This is the main file, which stores every key except emailG and emailD.
     */
    private static final String SHARED_PREF_NAMEV1= "mysharedpref122";
    /**
     * The Dir and Ge files each hold a single key, and loggout does not touch them.
     */
    private static final String SHARED_PREF_NAMEDir= "mysharedpDir122";
    private static final String SHARED_PREF_NAMEGe= "mysharedpGer122";

    private static final String KEY_USER_EMAILL = "emailV";
    private static final String KEY_USER_EMAILD = "emailD";
    private static final String KEY_USER_EMAILG = "emailG";

    /**
     * Deletebuy writes passwordV4, commande writes passwordV3 and Inventaire writes passwordV2221,
     * and all of them sit in the main file.
     */
    private static final String KEY_USER_PASSW = "passwordV";
    private static final String KEY_USER_PASS4W = "passwordV4";
    private static final String KEY_USER_PASS3W = "passwordV3";
    private static final String KEY_USER_PASS2W = "passwordV2221";


    private static ShareVendeurUser mInstance;
    private static Context mctx;

    /**
     * The application context is stored so no Activity is held. Because mctx is static, a direct
     * constructor call also replaces the singleton's context.
     */
    public ShareVendeurUser(Context context) {
        mctx = context.getApplicationContext();
    }

    /**
     * The first caller's application context is kept, and later arguments are ignored.
     */
    public static synchronized ShareVendeurUser getmInstance(Context context){
        if (mInstance==null){
            mInstance = new ShareVendeurUser(context);
        }
        return mInstance;
    }


    /**
     * A null argument leaves any stored email unchanged, and the result is still true.
     */
    public boolean userlogin(String email) {
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAMEV1,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (email != null)
            editor.putString(KEY_USER_EMAILL, email);

        editor.apply();
        return true;
    }

    /**
     * Writes to the Ge file only, so isLoggedIn and loggout, which use the main file, never see
     * this value.
     */
    public boolean userloginGe(String email) {
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAMEGe,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (email != null)
            editor.putString(KEY_USER_EMAILG, email);

        editor.apply();
        return true;
    }

    public boolean userloginDir(String email) {
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAMEDir,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (email != null)
            editor.putString(KEY_USER_EMAILD, email);

        editor.apply();
        return true;
    }

    /**
     * Stores the argument under passwordV, and getpassW reads it back.
     */
    public boolean  userloginP(String email){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAMEV1,Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (email != null)
            editor.putString(KEY_USER_PASSW, email);

        editor.apply();

        return true;
    }

    /**
     * No method in this class reads passwordV4 back or checks it.
     */
    public boolean  Deletebuy(String email){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAMEV1,Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (email != null)
            editor.putString(KEY_USER_PASS4W, email);

        editor.apply();

        return true;
    }

    public boolean  commande(String email){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAMEV1,Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (email != null)
            editor.putString(KEY_USER_PASS3W, email);

        editor.apply();

        return true;
    }

    public boolean  Inventaire(String email){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAMEV1,Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (email != null)
            editor.putString(KEY_USER_PASS2W, email);

        editor.apply();

        return true;
    }

    /**
     * Returns true once userlogin has stored a non-null email, and stays true until loggout runs.
     */
    public boolean isLoggedIn(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAMEV1, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_EMAILL,null) != null;
    }

    /**
     * Checks only whether the commande code is present, independent of the email login.
     */
    public boolean isLoggedInCMD(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAMEV1, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_PASS3W,null) != null;
    }

    public boolean isLoggedInINV(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAMEV1, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_PASS2W,null) != null;
    }

    /**
     * Removes the email and all four codes together, so every isLoggedIn check turns false, while
     * the Ge and Dir files keep their values.
     */
    public boolean loggout(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAMEV1,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }

    /**
     * A missing key yields "vid" rather than null, so null cannot be used here to detect absence.
     */
    public  String getpassW(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAMEV1,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_PASSW,"vid");
    }

    public  String getUserEmail(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAMEV1,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_EMAILL,"vid");
    }

    public  String getPassCommande(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAMEV1,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_PASS3W,"vid");
    }

    public  String getPassInventaire(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAMEV1,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_PASS2W,"vid");
    }

}
