/*
 * Saves a registered user's profile in one private SharedPreferences file and reads each field
 * back, returning null for any absent field. userlogin1 writes all seven fields in a single apply,
 * isLoggedIn treats the presence of the email as being signed in, and loggout clears the whole
 * file. Each method reopens the file by name through a context shared by all instances, which must
 * be set through the constructor or getmInstance first.
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareSignup {


    private  static final String SHARED_PREF_NAME="mysharedpref12USER";
    private static final String KEY_USER_EMAIL = "email";
    private static final String KEY_USER_LASTNAME = "lastname";
    private static final String KEY_USER_NAME = "firstname";
    private static final String KEY_USER_VILLE = "boutique";
    private static final String KEY_USER_ID = "userid";
    private static final String KEY_USER_Adresse = "Adresse";
    private static final String KEY_USER_Numero = "Numero";
    private static ShareSignup mInstance;
    /**
     * Shared by all instances and replaced by each constructor call.
     */
    private static Context mctx;

    public ShareSignup(Context context) {
        mctx = context.getApplicationContext();
    }

    /**
     * Builds the instance on the first call only; later context arguments are ignored.
     */
    public static synchronized ShareSignup getmInstance(Context context){
        if(mInstance==null){
            mInstance =new ShareSignup(context);
        }
        return mInstance;
    }

    /**
     * The id is stored as an int and the rest as strings, without null checks. The argument order
     * differs from the key names: dysnastie goes under "boutique", which getUserSnackname reads,
     * and ville goes under "Numero", which getKEY_USER_Numero reads. Example: userlogin1(5, "A",
     * "B", "S", "mail", "R", "V") makes getUserSnackname return "S" and getKEY_USER_Numero return
     * "V".
     */
    public  boolean userlogin1(int id, String firstname, String lastname, String dysnastie, String email, String adresse, String ville){



        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);


        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putInt(KEY_USER_ID,id);
        editor.putString(KEY_USER_NAME,firstname);
        editor.putString(KEY_USER_LASTNAME,lastname);
        editor.putString(KEY_USER_EMAIL,email);
        editor.putString(KEY_USER_VILLE,dysnastie);
        editor.putString(KEY_USER_Adresse,adresse);
        editor.putString(KEY_USER_Numero,ville);
        editor.apply();
        return true;
    }



    /**
     * Only the email decides. A null email passed to userlogin1 leaves that key absent, so this
     * stays false even when the other fields were saved.
     */
    public  boolean isLoggedIn(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_USER_EMAIL,null)!=null){
            return true;

        }
        return false;
    }


    public  boolean loggout(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);

        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;


    }


    /**
     * Reads the lastname key, not the first name; returns null when nothing has been saved.
     */
    public  String getUserName(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_LASTNAME,null);

    }

    public  String getUserEmail(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_EMAIL,null);

    }


    public  String getUserFirstname(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_NAME,null);

    }




    public  String getUserSnackname(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_VILLE,null);

    }


    public  String getUserAdresse(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_Adresse,null);

    }

    public  String getKEY_USER_Numero(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_Numero,null);

    }








}
