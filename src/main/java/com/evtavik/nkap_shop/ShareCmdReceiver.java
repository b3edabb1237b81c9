/*
 * Persists up to ten delivery strings in one private preference file, one key per slot, behind a
 * lazily created singleton. initDelivery writes any subset of the slots in one batch, initCMD
 * overwrites slot one, loggout wipes them all, and each getter reads one slot. The string "vide"
 * is the empty marker both ways: writers skip it and getters return it for an absent key.
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareCmdReceiver {


    /**
     * Every method opens this one file, so clearing it in loggout empties all ten slots together.
     */
    private static final String SHARED_PREF_NAME = "mysharedprefDelivrerR";

    /**
     * initDelivery maps its n-th argument to the n-th key, and each getter reads one of them;
     * renaming a key loses any value already stored under the old name.
     */
    private static final String KEY_DELIVERY1 = "Delivrer1R";
    private static final String KEY_DELIVERY2 = "Delivrer2R";
    private static final String KEY_DELIVERY3 = "Delivrer3R";
    private static final String KEY_DELIVERY4 = "Delivrer4R";
    private static final String KEY_DELIVERY5 = "Delivrer5R";
    private static final String KEY_DELIVERY6 = "Delivrer6R";
    private static final String KEY_DELIVERY7 = "Delivrer7R";
    private static final String KEY_DELIVERY8 = "Delivrer8R";
    private static final String KEY_DELIVERY9 = "Delivrer9R";
    private static final String KEY_DELIVERY10 = "Delivrer10R";



    /**
     * Static, so this context is shared by every instance, and all reads and writes go through it.
     */
    private static Context mctx;
    /**
     * Only the application context is kept, so the static field does not keep the caller's
     * context, such as an Activity, alive; calling this constructor directly also replaces the
     * context the singleton uses.
     */
    public ShareCmdReceiver(Context context) {
        mctx = context.getApplicationContext();
    }

    /**
     * Synchronized so two threads cannot both see null and build two instances; the context passed
     * on later calls is ignored.
     */
    public static synchronized ShareCmdReceiver getmInstance(Context context){

        if (mInstance == null)
        {
            mInstance = new ShareCmdReceiver(context);
        }
        return mInstance;
    }

    /**
     * Every argument must be non-null because equals is called on it. An argument equal to "vide"
     * leaves its slot as it was instead of clearing it: passing "A" and then nine "vide" writes
     * only slot one. All writes share one editor and are applied together.
     */
    public boolean initDelivery(String cmd_1,String cmd_2, String cmd_3,String cmd_4, String cmd_5,String cmd_6,
                                String cmd_7, String cmd_8, String cmd_9, String cmd_10){

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        if(!cmd_1.equals("vide")){
            editor.putString(KEY_DELIVERY1, cmd_1);
        }
        if(!cmd_2.equals("vide")) {
            editor.putString(KEY_DELIVERY2, cmd_2);
        }
        if(!cmd_3.equals("vide")) {
            editor.putString(KEY_DELIVERY3, cmd_3);
        }
        if(!cmd_4.equals("vide")) {
            editor.putString(KEY_DELIVERY4, cmd_4);
        }
        if(!cmd_5.equals("vide")) {
            editor.putString(KEY_DELIVERY5, cmd_5);
        }
        if(!cmd_6.equals("vide")) {
            editor.putString(KEY_DELIVERY6, cmd_6);
        }
        if(!cmd_7.equals("vide")) {
            editor.putString(KEY_DELIVERY7, cmd_7);
        }
        if(!cmd_8.equals("vide")) {
            editor.putString(KEY_DELIVERY8, cmd_8);
        }
        if(!cmd_9.equals("vide")) {
            editor.putString(KEY_DELIVERY9, cmd_9);
        }
        if(!cmd_10.equals("vide")) {
            editor.putString(KEY_DELIVERY10, cmd_10);
        }

        // apply updates the in-memory values at once, so a following getter sees them, and writes
        // to disk in the background; the returned true says nothing about that write.
        editor.apply();
        return true;
    }

    /**
     * Unlike initDelivery, only null is skipped here, so "vide" is stored and then reads back
     * exactly like an empty slot.
     */
    public boolean initCMD(String cmd_1){

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        if(cmd_1 != null){
            editor.putString(KEY_DELIVERY1, cmd_1);
            editor.apply();
        }
        return true;
    }


    public boolean loggout(){

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }

    public String getCMD1(){

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_DELIVERY1, "vide");
    }

    public String getDeli2(){

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_DELIVERY2, "vide");
    }

    public String getDeli3(){

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_DELIVERY3, "vide");
    }

    public String getDeli4(){

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_DELIVERY4, "vide");
    }

    public String getDeli5(){

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_DELIVERY5, "vide");
    }

    public String getDeli6(){

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_DELIVERY6, "vide");
    }

    public String getDeli7(){

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_DELIVERY7, "vide");
    }

    public String getDeli8(){

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_DELIVERY8, "vide");
    }

    public String getDeli9(){

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_DELIVERY9, "vide");
    }

    public String getDeli10(){

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_DELIVERY10, "vide");
    }


    private static ShareCmdReceiver mInstance;
}
