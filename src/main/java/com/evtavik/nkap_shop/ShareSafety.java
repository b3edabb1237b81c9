/*
 * Holds the signed-in user's name, role and several access values in three private
 * SharedPreferences files and reports whether each is set. userlogin fills the first file and,
 * through check("Login"), writes a marker into the second, so isLoggedIn and checkisloggedin both
 * turn true after it. Inventaire, commande and Deletebuy add separate values to the first file,
 * and isLoggedInINV and isLoggedInDelet test two of them. InitCheckSecurity fills the third file.
 * Getters return "vid" or "No Security" for absent keys, and loggout, loggout2 and loggoutSecure
 * each empty one file.
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareSafety {

    /**
     * File for the name, role and deletion flag, plus the values from Inventaire, commande and
     * Deletebuy; loggout empties it.
     */
    private static final String SHARED_PREF_NAMEV1 = "mysharedpref122Safty";
    /**
     * File that holds only the marker written by check.
     */
    private static final String SHARED_PREF_NAMEV2 = "mysharedpref122Safty2";
    private static final String KEY_USER_lastname = "lastNUser";
    private static final String KEY_USER_Precision = "Precision";
    private static final String KEY_USER_PASS2W = "passwordV2Saf";
    private static final String KEY_USER_PASS3W = "passwordV3Saf";
    private static final String KEY_USER_PASS4W = "passwordV4Saf";
    private static final String KEY_USER_deletV = "DeletV";
    private static final String KEY_USER_PASSW = "passwordVSaf";
    private static final String KEY_USER_SECURE = "CHEC_Secur";
    private static final String KEY_USER_EMAILL = "emailV";
    /**
     * File that holds only the value from InitCheckSecurity.
     */
    private static final String SHARED_PREF_NAMEV3 = "mysharedpref122Safty3";


    private static ShareSafety mInstance;
    private static Context mctx;

    public ShareSafety(Context context) {
        mctx = context.getApplicationContext();
    }

    /**
     * Creates the instance on the first call only; later calls reuse it and ignore their context
     * argument.
     */
    public static synchronized ShareSafety getmInstance(Context context){
        if(mInstance==null){
            mInstance =new ShareSafety(context);
        }
        return mInstance;
    }



    /**
     * Null arguments are skipped, so a partial call keeps earlier values. check commits its own
     * editor on a different file, so it does not depend on this editor's apply.
     */
    public  boolean userlogin(String nomcomplt,String precision,String deletV){



        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMEV1,Context.MODE_PRIVATE);


        SharedPreferences.Editor editor=sharedPreferences.edit();
        if (nomcomplt!=null){
            editor.putString(KEY_USER_lastname,nomcomplt);
        }
        if (precision!=null){
            editor.putString(KEY_USER_Precision,precision);
        }
        if (deletV!=null){
            editor.putString(KEY_USER_deletV,deletV);
        }
        check("Login");
        editor.apply();
        return true;
    }



    /**
     * Stores the text in the second file; checkisloggedin tests only whether some value is
     * present, not what the value is.
     */
    public  boolean check(String security){



        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMEV2,Context.MODE_PRIVATE);


        SharedPreferences.Editor editor=sharedPreferences.edit();
        if (security!=null){
            editor.putString(KEY_USER_PASSW,security);
        }
        editor.apply();
        return true;
    }




    public  boolean InitCheckSecurity(String real){



        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMEV3,Context.MODE_PRIVATE);


        SharedPreferences.Editor editor=sharedPreferences.edit();
        if (real!=null){
            editor.putString(KEY_USER_SECURE,real);
        }
        editor.apply();
        return true;
    }


    /**
     * True only when the stored role is exactly "CHEF" or "INVENTAIRE"; an absent role reads as
     * "vid" and gives false. The single | evaluates both getPrecision calls, and each call reads
     * the file.
     */
    public boolean lookAdminGestion() {
        boolean condition = (getPrecision().equals("CHEF"))| (getPrecision().equals("INVENTAIRE"));

        return condition;
    }




    public  boolean Deletebuy(String newspass){



        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMEV1,Context.MODE_PRIVATE);


        SharedPreferences.Editor editor=sharedPreferences.edit();

        if (newspass!=null){
            editor.putString(KEY_USER_PASS4W,newspass);
        }

        editor.apply();
        return true;
    }




    public  boolean commande(String newspass){



        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMEV1,Context.MODE_PRIVATE);


        SharedPreferences.Editor editor=sharedPreferences.edit();
        if (newspass!=null){
            editor.putString(KEY_USER_PASS3W,newspass);
        }

        editor.apply();
        return true;
    }



    public  boolean Inventaire(String lanswerassword){



        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMEV1,Context.MODE_PRIVATE);


        SharedPreferences.Editor editor=sharedPreferences.edit();
        if (lanswerassword!=null){
            editor.putString(KEY_USER_PASS2W,lanswerassword);
        }
        editor.apply();
        return true;
    }






    /**
     * Tests the name key written by userlogin; a userlogin call with a null name does not set it.
     */
    public  boolean isLoggedIn(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMEV1,Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_USER_lastname,null)!=null){
            return true;

        }
        return false;
    }


    public  boolean checkisloggedin(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMEV2,Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_USER_PASSW,null)!=null){
            return true;

        }
        return false;
    }



    /**
     * True once Inventaire has stored a non-null value; loggout clears it along with the rest of
     * the first file.
     */
    public  boolean isLoggedInINV(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMEV1,Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_USER_PASS2W,null)!=null){
            return true;

        }
        return false;
    }


    /**
     * True once Deletebuy has stored a non-null value, which getPass2 then returns.
     */
    public  boolean isLoggedInDelet(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMEV1,Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_USER_PASS4W,null)!=null){
            return true;

        }
        return false;
    }



    public  boolean loggout(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMEV1,Context.MODE_PRIVATE);

        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;


    }



    public  boolean loggoutSecure(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMEV3,Context.MODE_PRIVATE);

        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;


    }



    /**
     * Clears the marker from check, so checkisloggedin becomes false while the name and role in
     * the first file remain.
     */
    public  boolean loggout2(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMEV2,Context.MODE_PRIVATE);

        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;


    }

    public  String getnom(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMEV1,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_lastname,"vid");

    }


    public  String getPrecision(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMEV1,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_Precision,"vid");

    }


    public  String getDeletVente(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMEV1,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_deletV,"vid");

    }




    public  String getPassInventaire(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMEV1,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_PASS2W,"vid");

    }



    public  String getPass2(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMEV1,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_PASS4W,"vid");

    }



    /**
     * Unlike the other getters, defaults to "No Security" when InitCheckSecurity never stored a
     * value or loggoutSecure cleared it.
     */
    public  String getCheckSecurity(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMEV3,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_SECURE,"No Security");

    }








}
