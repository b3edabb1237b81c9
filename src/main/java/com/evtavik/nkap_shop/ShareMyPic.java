/*
 * Stores picture-related strings in three private SharedPreferences files and reads them back,
 * giving "vide" or "OFF" when a key was never written. The main file holds two copies of three
 * values. receivepic fills both copies, receivepic1 to receivepic3 overwrite only the first copy,
 * and loggoutlast empties the whole file. A second file holds the single value behind
 * initModifiabe, isLoggedInModifiable and loggoutModifiable, and a third holds the value from
 * initrestore. Every method reopens its file by name through the shared application context, so an
 * instance must exist before any call.
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareMyPic {

    /**
     * Name of the file used by initModifiabe, isLoggedInModifiable, getKEY_USER_Modifiable and
     * loggoutModifiable; it is separate from the main file, so loggoutlast leaves it untouched.
     */
    private static final String SHARED_PREF_NAMPICT1 = "Mypicture1";
    private static final String SHARED_PREF_NAMPICT = "Mypicture";
    private static final String KEY_USER_TOF1 = "TOF1";
    private static final String KEY_USER_TOF2 = "TOF2";
    private static final String KEY_USER_TOF3 = "TOF3";
    /**
     * Second set of keys: receivepic writes these together with TOF1 to TOF3, but receivepic1 to
     * receivepic3 rewrite only the first set. After receivepic("a", …) and then receivepic1("b"),
     * gettof1 gives "b" while gettof11 still gives "a".
     */
    private static final String KEY_USER_TOF11 = "TOF11";
    private static final String KEY_USER_TOF22= "TOF22";
    private static final String KEY_USER_TOF33 = "TOF33";
    private static final String KEY_USER_Modifiable = "TOF4";
    private static final String SHARED_PREF_NAMPIC2 = "Mypicture2";
    private static final String KEY_USER_TOF34 = "TOF34";
    private static final String SHARED_PREF_NAMPIC3 = "Mypicture3";



    private static ShareMyPic mInstance;
    /**
     * Static, so every constructor call replaces the context that all instances read; the
     * application context is kept rather than the caller's own context.
     */
    private static Context mctx;

    public ShareMyPic(Context context) {
        mctx = context.getApplicationContext();
    }

    /**
     * Creates the instance only on the first call, and later calls ignore their context argument;
     * synchronized so two threads cannot both see null and build two instances.
     */
    public static synchronized ShareMyPic getmInstance(Context context){
        if(mInstance==null){
            mInstance =new ShareMyPic(context);
        }
        return mInstance;
    }


    /**
     * Each non-null argument is trimmed and written under two keys, and a null argument leaves
     * both of its keys as they were. Example: receivepic(" x ", null, "z") stores "x" under TOF1
     * and TOF11 and "z" under TOF3 and TOF33, and keeps any old TOF2 and TOF22. The method returns
     * true in every case.
     */
    public  boolean receivepic(String tof1,String tof2,String tof3){



        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMPICT,Context.MODE_PRIVATE);


        SharedPreferences.Editor editor=sharedPreferences.edit();
        if (tof1!=null){
            editor.putString(KEY_USER_TOF1,tof1.trim());
        }if (tof2!=null){
            editor.putString(KEY_USER_TOF2,tof2.trim());
        }
        if (tof3!=null){
            editor.putString(KEY_USER_TOF3,tof3.trim());
        }if (tof1!=null){
            editor.putString(KEY_USER_TOF11,tof1.trim());
        }if (tof2!=null){
            editor.putString(KEY_USER_TOF22,tof2.trim());
        }
        if (tof3!=null){
            editor.putString(KEY_USER_TOF33,tof3.trim());
        }

        editor.apply();
        return true;
    }




    /**
     * Writes the trimmed value into the separate Mypicture1 file; a null argument leaves the
     * stored value unchanged.
     */
    public  boolean initModifiabe(String tof1){



        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMPICT1,Context.MODE_PRIVATE);


        SharedPreferences.Editor editor=sharedPreferences.edit();
        if (tof1!=null){
            editor.putString(KEY_USER_Modifiable,tof1.trim());
        }
        editor.apply();
        return true;
    }


    /**
     * Updates only TOF1, so TOF11 keeps the value from the last receivepic call.
     */
    public  boolean receivepic1(String tof1){

        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMPICT,Context.MODE_PRIVATE);


        SharedPreferences.Editor editor=sharedPreferences.edit();
        if (tof1!=null){
            editor.putString(KEY_USER_TOF1,tof1.trim());
        }
        editor.apply();
        return true;
    }

    public  boolean receivepic2(String tof2){


        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMPICT,Context.MODE_PRIVATE);


        SharedPreferences.Editor editor=sharedPreferences.edit();
        if (tof2!=null){
            editor.putString(KEY_USER_TOF2,tof2.trim());
        }
        editor.apply();
        return true;
    }



    /**
     * Stores the trimmed value in its own file, which getInitRestore reads; that getter gives
     * "OFF" until this method is called with a non-null value.
     */
    public  boolean initrestore(String tof2){


        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMPIC3,Context.MODE_PRIVATE);


        SharedPreferences.Editor editor=sharedPreferences.edit();
        if (tof2!=null){
            editor.putString(KEY_USER_TOF34,tof2.trim());
        }
        editor.apply();
        return true;
    }





    public  boolean receivepic3(String tof3){

        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMPICT,Context.MODE_PRIVATE);


        SharedPreferences.Editor editor=sharedPreferences.edit();
        if (tof3!=null){
            editor.putString(KEY_USER_TOF3,tof3.trim());
        }
        editor.apply();
        return true;
    }






    /**
     * True once TOF1 holds any value, even an empty string, as written by receivepic or
     * receivepic1; loggoutlast makes it false again.
     */
    public  boolean isLoggedIn(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMPICT,Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_USER_TOF1,null)!=null){
            return true;

        }
        return false;
    }

    public boolean isLoggedInModifiable(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMPICT1,Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_USER_Modifiable,null)!=null){
            return true;

        }
        return false;
    }




    /**
     * Clears all six keys of the main file in one step but leaves the Mypicture1 and Mypicture3
     * files alone.
     */
    public  boolean loggoutlast(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMPICT,Context.MODE_PRIVATE);

        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;


    } public  boolean loggoutModifiable(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMPICT1,Context.MODE_PRIVATE);

        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;


    }


    /**
     * Returns "vide" when TOF1 was never written or has been cleared, so callers compare against
     * that text rather than null.
     */
    public  String gettof1(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMPICT,Context.MODE_PRIVATE);

        return sharedPreferences.getString(KEY_USER_TOF1,"vide");

    }

    public  String gettof2(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMPICT,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_TOF2,"vide");

    }



    public  String gettof3(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMPICT,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_TOF3,"vide");

    }

    public  String gettof11(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMPICT,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_TOF11,"vide");

    }

    public  String gettof22(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMPICT,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_TOF22,"vide");

    }



    public  String gettof33(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMPICT,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_TOF33,"vide");

    }


    public  String getKEY_USER_Modifiable(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMPICT1,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_Modifiable,"vide");

    }




    public  String getInitRestore(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMPIC3,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_TOF34,"OFF");

    }




}
