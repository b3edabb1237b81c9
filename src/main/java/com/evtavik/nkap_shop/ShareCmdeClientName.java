/*
 * Keeps up to twenty string values in twenty numbered slots, each slot stored under its own key in
 * its own private SharedPreferences file. NoteALL puts a value into the lowest-numbered slot whose
 * getter reports "vide". The getNote methods read a slot back, returning "vide" when its key is
 * absent, and each loggout method clears one slot's file so that the slot counts as free again.
 * One instance is shared through getmInstance, and every method works through the static
 * application context set in the constructor. Slot 1 pairs KEY_price1 with SHARED_PREF_NAME, and
 * each slot n from 2 to 20 pairs KEY_price n with the file constant whose suffix is n - 1.
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Both fields are static, so instances carry no state of their own: whichever constructor ran last
 * sets the context that every instance uses.
 */
public class ShareCmdeClientName {

    /**
     * Keys for the twenty slots. KEY_price n is written and read only in slot n's file, so a
     * getter, NoteALL's branch and a loggout method agree on a slot only when they use the same
     * key and file pair.
     */
    private static final String KEY_price1 = "FacturenoClient";
    private static final String KEY_price2 = "StocknoClient";
    private static final String KEY_price3 = "BeneficenoClient";
    private static final String KEY_price4 = "MessagenoClient";
    private static final String KEY_price5 = "FactureFnoClient";
    private static final String KEY_price6 = "BeneficeTotalnoClient";
    private static final String KEY_price7 = "BeneficeTotalno1Client";
    private static final String KEY_price8 = "BeneficeTotalno2Client";
    private static final String KEY_price9 = "BeneficeTotalno3Client";
    private static final String KEY_price10 = "BeneficeTotalno4Client";
    private static final String KEY_price11 = "BeneficeTotalno5Client";
    private static final String KEY_price12 = "BeneficeTotalno6Client";
    private static final String KEY_price13 = "BeneficeTotalno7Client";
    private static final String KEY_price14 = "BeneficeTotalno8Client";
    private static final String KEY_price15 = "BeneficeTotalno9Client";
    private static final String KEY_price16 = "BeneficeTotalno10Client";
    private static final String KEY_price17 = "BeneficeTotalno11Client";
    private static final String KEY_price18 = "BeneficeTotalno12Client";
    private static final String KEY_price19 = "BeneficeTotalno13Client";
    private static final String KEY_price20 = "BeneficeTotalno14Client";

    // Création de fichier de sauvegarde des variables
    private static final String SHARED_PREF_NAME = "mysharedBlckBrdClient";
    /**
     * Files for slots 2 to 20. SHARED_PREF_NAME1 backs slot 2, and so on up to SHARED_PREF_NAME19
     * for slot 20. Each slot has its own file, so clearing one file empties just that slot.
     */
    private static final String SHARED_PREF_NAME1 = "mysharedBlckBrd1Client";
    private static final String SHARED_PREF_NAME2 = "mysharedBlckBrd2Client";
    private static final String SHARED_PREF_NAME3 = "mysharedBlckBrd3Client";
    private static final String SHARED_PREF_NAME4 = "mysharedBlckBrd4Client";
    private static final String SHARED_PREF_NAME5 = "mysharedBlckBrd5Client";
    private static final String SHARED_PREF_NAME6 = "mysharedBlckBrd51Client";
    private static final String SHARED_PREF_NAME7 = "mysharedBlckBrd52Client";
    private static final String SHARED_PREF_NAME8 = "mysharedBlckBrd53Client";
    private static final String SHARED_PREF_NAME9 = "mysharedBlckBrd54Client";
    private static final String SHARED_PREF_NAME10 = "mysharedBlckBrd55Client";
    private static final String SHARED_PREF_NAME11 = "mysharedBlckBrd56Client";
    private static final String SHARED_PREF_NAME12 = "mysharedBlckBrd57Client";
    private static final String SHARED_PREF_NAME13 = "mysharedBlckBrd58Client";
    private static final String SHARED_PREF_NAME14 = "mysharedBlckBrd59Client";
    private static final String SHARED_PREF_NAME15 = "mysharedBlckBrd60Client";
    private static final String SHARED_PREF_NAME16 = "mysharedBlckBrd61Client";
    private static final String SHARED_PREF_NAME17 = "mysharedBlckBrd62Client";
    private static final String SHARED_PREF_NAME18 = "mysharedBlckBrd63Client";
    private static final String SHARED_PREF_NAME19 = "mysharedBlckBrd64Client";


    /**
     * Holds the application context taken in the constructor, which outlives any single activity;
     * every read and write opens its preference file through it.
     */
    private static Context mctx;
    /**
     * Shared instance, created lazily by getmInstance and then kept for the life of the process.
     */
    private static ShareCmdeClientName mInstance;

    /**
     * Keeps only the application context of the given Context; another call replaces the static
     * context for every instance.
     */
    public ShareCmdeClientName (Context context) {
        mctx = context.getApplicationContext();
    }

    //Pour gérer l'enregistrement des donnés !!!!!!!!!!!!!!!!!!!!!!!-------------
    public static synchronized ShareCmdeClientName getmInstance (Context context) {

        // Only the first call builds the instance; later calls return it and ignore their context
        // argument. The method is synchronized, so two threads cannot both see null and build two
        // instances.
        if (mInstance == null) {
            mInstance = new ShareCmdeClientName(context);
        }
        // The same object goes to every caller, so all code that uses it reads and writes the same
        // twenty slots.
        return mInstance;
    }

    //Enregistre la valeur dans le premier emplacement encore "vide" ; false si tous sont occupés
    public boolean NoteALL (String price1){

        // Slots are tested in order from 1 to 20, and the first free one is used, so slots do not
        // fill in the order they were cleared. For example, with slots 1 to 5 filled and slot 3
        // cleared by loggout3, the next value goes into slot 3, not slot 6. A slot counts as free
        // when its key is absent or when it holds the literal string "vide", because its getter
        // returns that same default. Each else-if runs only after every earlier getter returned a
        // real value, so one call reads at most the occupied slots before the first free one.
        if (getNote1().equals("vide")){

            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a following getNote1 or NoteALL call already sees the value and will
            // skip this slot.
            SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The value is stored unchanged. Storing "vide" leaves the slot looking free, so the
            // next call overwrites it. A null value removes the key, which also leaves the slot
            // free, yet the method still returns true.
            editor.putString(KEY_price1,price1);
            editor.apply();

            // True means one slot was written; the caller is not told which one, and finding it
            // means scanning the getters.
            return true;
        }
        else if (getNote2().equals("vide")){

            // Slot 2 lives in SHARED_PREF_NAME1 under KEY_price2; every later branch keeps the
            // same offset of one between the file suffix and the key number.
            SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME1, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(KEY_price2,price1);
            editor.apply();

            return true;
        }

        else if (getNote3().equals("vide")){

            // Reached only when slots 1 and 2 both hold real values. For example, with "a" in slot
            // 1 and "b" in slot 2, a call with "c" stores it here as slot 3.
            SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME2, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(KEY_price3,price1);
            editor.apply();

            return true;
        }

        else if (getNote4().equals("vide")){

            SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME3, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(KEY_price4,price1);
            editor.apply();

            return true;
        }

        else if (getNote5().equals("vide")){

            SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME4, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(KEY_price5,price1);
            editor.apply();

            return true;
        }
        else if (getNote6().equals("vide")){
            // Slot 6 is backed by SHARED_PREF_NAME5 under KEY_price6. Each branch asks for its
            // file again, which is cheap because Context returns the same cached SharedPreferences
            // object for a given name.
            SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME5, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(KEY_price6,price1);
            editor.apply();

            return true;
        }

        else if (getNote7().equals("vide")){
            SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME6, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(KEY_price7,price1);
            editor.apply();

            return true;
        }

        else if (getNote8().equals("vide")){
            SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME7, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(KEY_price8,price1);
            editor.apply();

            return true;
        }

        else if (getNote9().equals("vide")){
            SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME8, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(KEY_price9,price1);
            editor.apply();

            return true;
        }

        else if (getNote10().equals("vide")){
            SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME9, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(KEY_price10,price1);
            editor.apply();

            return true;
        }
        else if (getNote11().equals("vide")){
            // Slot 11 uses SHARED_PREF_NAME10 with KEY_price11; getNote11 and loggout11 must use
            // the same pair for this slot to read back and clear correctly.
            SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME10, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(KEY_price11,price1);
            editor.apply();

            return true;
        }

        else if (getNote12().equals("vide")){
            SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME11, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(KEY_price12,price1);
            editor.apply();

            return true;
        }

        else if (getNote13().equals("vide")){
            SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME12, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(KEY_price13,price1);
            editor.apply();

            return true;
        }

        else if (getNote14().equals("vide")){
            SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME13, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(KEY_price14,price1);
            editor.apply();

            return true;
        }

        else if (getNote15().equals("vide")){
            SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME14, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(KEY_price15,price1);
            editor.apply();

            return true;
        }

        else if (getNote16().equals("vide")){
            SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME15, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(KEY_price16,price1);
            editor.apply();

            return true;
        }
        else if (getNote17().equals("vide")){
            SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME16, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(KEY_price17,price1);
            editor.apply();

            return true;
        }

        else if (getNote18().equals("vide")){
            SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME17, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(KEY_price18,price1);
            editor.apply();

            return true;
        }

        else if (getNote19().equals("vide")){
            SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME18, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(KEY_price19,price1);
            editor.apply();

            return true;
        }

        else if (getNote20().equals("vide")){
            // Slot 20 is the last one checked; reaching this test means slots 1 to 19 all hold
            // something other than "vide".
            SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME19, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(KEY_price20,price1);
            editor.apply();

            return true;
        }


        // Every slot holds a value, so nothing is written and the argument is dropped. A slot must
        // be freed with its loggout method before NoteALL can store again.
        return false;
    }

    /**
     * Clears every key in slot 1's file, which frees slot 1 for NoteALL. It always returns true,
     * because apply() reports no outcome to check.
     */
    public boolean loggout(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }

    /**
     * Frees slot 2 only. Each loggout method clears the file of its own slot and leaves the
     * others, so values in other slots keep their slot numbers.
     */
    public boolean loggout2(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME1, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }

    public boolean loggout3(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME2, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }

    public boolean loggout4(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME3, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }

    public boolean loggout5(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME4, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }

    public boolean loggout6(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME5, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }

    public boolean loggout7(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME6, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }

    public boolean loggout8(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME7, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }

    public boolean loggout9(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME8, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }

    /**
     * Frees slot 10 through SHARED_PREF_NAME9; once this file is empty, getNote10 returns "vide".
     */
    public boolean loggout10(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME9, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }

    public boolean loggout11(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME10, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }

    public boolean loggout12(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME11, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }

    public boolean loggout13(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME12, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }

    public boolean loggout14(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME13, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }

    public boolean loggout15(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME14, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }

    public boolean loggout16(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME15, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }

    public boolean loggout17(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME16, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }

    public boolean loggout18(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME17, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }

    public boolean loggout19(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME18, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }

    /**
     * Frees slot 20, the last slot NoteALL looks at.
     */
    public boolean loggout20(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME19, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }



    /**
     * Reads slot 1, returning "vide" when the key is absent. NoteALL relies on this default to
     * judge that the slot is free, so a stored "vide" reads the same as an empty slot.
     */
    public String getNote1(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        String note= sharedPreferences.getString(KEY_price1,"vide");

        return note;
    }

    /**
     * Slot 2, and every getter after it, follows the same pattern: the file whose suffix is n - 1
     * and the key KEY_price n.
     */
    public String getNote2(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME1, Context.MODE_PRIVATE);
        String note= sharedPreferences.getString(KEY_price2,"vide");

        return note;
    }

    public String getNote3(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME2, Context.MODE_PRIVATE);
        String note= sharedPreferences.getString(KEY_price3,"vide");

        return note;
    }

    public String getNote4(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME3, Context.MODE_PRIVATE);
        String note= sharedPreferences.getString(KEY_price4,"vide");

        return note;
    }

    public String getNote5(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME4, Context.MODE_PRIVATE);
        String note= sharedPreferences.getString(KEY_price5,"vide");

        return note;
    }

    public String getNote6(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME5, Context.MODE_PRIVATE);
        String note= sharedPreferences.getString(KEY_price6,"vide");

        return note;
    }

    public String getNote7(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME6, Context.MODE_PRIVATE);
        String note= sharedPreferences.getString(KEY_price7,"vide");

        return note;
    }

    public String getNote8(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME7, Context.MODE_PRIVATE);
        String note= sharedPreferences.getString(KEY_price8,"vide");

        return note;
    }

    public String getNote9(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME8, Context.MODE_PRIVATE);
        String note= sharedPreferences.getString(KEY_price9,"vide");

        return note;
    }

    public String getNote10(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME9, Context.MODE_PRIVATE);
        String note= sharedPreferences.getString(KEY_price10,"vide");

        return note;
    }

    public String getNote11(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME10, Context.MODE_PRIVATE);
        String note= sharedPreferences.getString(KEY_price11,"vide");

        return note;
    }

    public String getNote12(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME11, Context.MODE_PRIVATE);
        String note= sharedPreferences.getString(KEY_price12,"vide");

        return note;
    }

    public String getNote13(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME12, Context.MODE_PRIVATE);
        String note= sharedPreferences.getString(KEY_price13,"vide");

        return note;
    }

    public String getNote14(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME13, Context.MODE_PRIVATE);
        String note= sharedPreferences.getString(KEY_price14,"vide");

        return note;
    }

    public String getNote15(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME14, Context.MODE_PRIVATE);
        String note= sharedPreferences.getString(KEY_price15,"vide");

        return note;
    }

    public String getNote16(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME15, Context.MODE_PRIVATE);
        String note= sharedPreferences.getString(KEY_price16,"vide");

        return note;
    }

    public String getNote17(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME16, Context.MODE_PRIVATE);
        String note= sharedPreferences.getString(KEY_price17,"vide");

        return note;
    }

    public String getNote18(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME17, Context.MODE_PRIVATE);
        String note= sharedPreferences.getString(KEY_price18,"vide");

        return note;
    }

    public String getNote19(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME18, Context.MODE_PRIVATE);
        String note= sharedPreferences.getString(KEY_price19,"vide");

        return note;
    }

    /**
     * Last slot; reads SHARED_PREF_NAME19 under KEY_price20.
     */
    public String getNote20(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME19, Context.MODE_PRIVATE);
        String note= sharedPreferences.getString(KEY_price20,"vide");

        return note;
    }


}
