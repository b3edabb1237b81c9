/*
 * Keeps short strings in thirteen private preference files behind a lazily created singleton. Ten
 * files each hold one note slot: NoteALL fills the lowest-numbered slot whose getter still returns
 * the "vide" marker, NoteN overwrites a numbered slot directly, and loggout and loggout2 to
 * loggout10 each clear one slot's file, which makes that slot free again for NoteALL. The other
 * files hold an online-protocol value and a sum value side by side, a LastCmde value and a sale
 * value, each read back with its own default when absent.
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareCmde {


    /**
     * The ten note-slot files in the order NoteALL searches them, SHARED_PREF_NAME being slot one
     * and SHARED_PREF_NAME9 slot ten; one file per slot lets a loggout method clear a single slot
     * without touching the rest.
     */
    private static final String SHARED_PREF_NAME = "mysharedBlckBrd";
    private static final String SHARED_PREF_NAME1 = "mysharedBlckBrd1";
    private static final String SHARED_PREF_NAME2 = "mysharedBlckBrd2";
    private static final String SHARED_PREF_NAME3 = "mysharedBlckBrd3";
    private static final String SHARED_PREF_NAME4 = "mysharedBlckBrd4";
    private static final String SHARED_PREF_NAME5 = "mysharedBlckBrd5";
    private static final String SHARED_PREF_NAME6 = "mysharedBlckBrd51";
    private static final String SHARED_PREF_NAME7 = "mysharedBlckBrd52";
    private static final String SHARED_PREF_NAME8 = "mysharedBlckBrd53";
    private static final String SHARED_PREF_NAME9 = "mysharedBlckBrd54";
    /**
     * Holds both KEY_ONLINE_PROT and KEY_SUM_NBER, written by initOnlinePro and initSumNber
     * respectively.
     */
    private static final String SHARED_PREF_NAME10 = "ONLINEPROTO";
    /**
     * Holds only KEY_LAST_CMDE; loggoutlastCmde clears it.
     */
    private static final String SHARED_PREF_NAME11 = "ONLINELastCmde";
    /**
     * Holds only KEY_LAST_SALE; loggoutAllSale clears it.
     */
    private static final String SHARED_PREF_NAME12 = "AllSale223";

    /**
     * Slot keys, paired in order with the ten file names above; NoteALL, NoteN and getNoteN must
     * all use the same file and key pair for a slot, or writes and reads would miss each other.
     */
    private static final String KEY_FACTURE_NO = "Factureno";
    private static final String KEY_STOCK_NO = "Stockno";
    private static final String KEY_BENEFICE_NO = "Beneficeno";
    private static final String KEY_MESSAGE_NO = "Messageno";
    private static final String KEY_FACTUREF_NO = "FactureFno";
    private static final String KEY_BENEFICE_TOTAL_NO = "BeneficeTotalno";
    private static final String KEY_BENEFICE_TOTAL_NO1 = "BeneficeTotalno1";
    private static final String KEY_BENEFICE_TOTAL_NO2 = "BeneficeTotalno2";
    private static final String KEY_BENEFICE_TOTAL_NO3 = "BeneficeTotalno3";
    private static final String KEY_BENEFICE_TOTAL_NO4 = "BeneficeTotalno4";
    /**
     * Keys for the values outside the note slots; each of these files holds one key except
     * SHARED_PREF_NAME10, which holds this key and KEY_SUM_NBER.
     */
    private static final String KEY_ONLINE_PROT = "OnlineProt";
    private static final String KEY_SUM_NBER = "SumNber11";
    private static final String KEY_LAST_CMDE = "LASTCMDE";
    private static final String KEY_LAST_SALE = "LASTSSaleee";




    /**
     * Static and shared by every instance; each read and write opens its file through it.
     */
    private static Context mctx;
    /**
     * Keeps the application context, so the static field does not keep the caller's context, such
     * as an Activity, alive; calling this directly also replaces the context used by the
     * singleton.
     */
    public ShareCmde(Context context) {
        mctx = context.getApplicationContext();
    }

    /**
     * Synchronized so concurrent first calls build one instance; later calls ignore their context
     * argument.
     */
    public static synchronized ShareCmde getmInstance(Context context){

        if (mInstance == null)
        {
            mInstance = new ShareCmde(context);
        }
        return mInstance;
    }

    /**
     * Walks slots one to ten and writes the note into the first free one, returning true, or
     * returns false if all ten are taken. For example, with slots one and two filled, slot three
     * emptied by loggout3 and slots four to ten filled, the call stores into slot three; a second
     * call then finds no free slot and returns false. Gaps left by clearing are refilled before
     * later slots.
     */
    public boolean NoteALL(String notes){

        // A slot is free when its getter yields "vide", which holds both for an absent key and for
        // a stored literal "vide", so saving "vide" here leaves slot one free for the next call.
        if(getNote1().equals("vide")){
            SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(KEY_FACTURE_NO, notes);
            editor.apply();
            // Returning right after the write keeps each call to at most one slot.
            return true;
        }else if(getNote2().equals("vide")){
            SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME1, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(KEY_STOCK_NO, notes);
            editor.apply();
            return true;
        }else if(getNote3().equals("vide")){
            SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME2, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(KEY_BENEFICE_NO, notes);
            editor.apply();
            return true;
        }else if(getNote4().equals("vide")){
            SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME3, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(KEY_MESSAGE_NO, notes);
            editor.apply();
            return true;
        }else if(getNote5().equals("vide")){
            SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME4, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(KEY_FACTUREF_NO, notes);
            editor.apply();
            return true;
        }else if(getNote6().equals("vide")){
            SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME5, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(KEY_BENEFICE_TOTAL_NO, notes);
            editor.apply();
            return true;
        }else if(getNote7().equals("vide")){
            SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME6, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(KEY_BENEFICE_TOTAL_NO1, notes);
            editor.apply();
            return true;
        }else if(getNote8().equals("vide")){
            SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME7, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(KEY_BENEFICE_TOTAL_NO2, notes);
            editor.apply();
            return true;
        }else if(getNote9().equals("vide")){
            SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME8, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(KEY_BENEFICE_TOTAL_NO3, notes);
            editor.apply();
            return true;
        }else if(getNote10().equals("vide")){
            // Slot ten is checked last, so it is written only when slots one to nine all hold
            // something other than "vide".
            SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME9, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(KEY_BENEFICE_TOTAL_NO4, notes);
            editor.apply();
            return true;
        }

        // Nothing is written when every slot is taken; callers must check this result to know the
        // note was not saved.
        return false;
    }

    /**
     * Overwrites the single sale value; getAllSale returns "Empty" until this runs and again after
     * loggoutAllSale.
     */
    public boolean initAllSale(String allSale){

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME12, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_LAST_SALE, allSale);
        // apply updates memory at once so the getter sees the value immediately, then writes to
        // disk in the background; the true result does not reflect that write, and the same holds
        // for every setter and clear method here.
        editor.apply();
        return true;
    }

    /**
     * Shares its file with initSumNber under a different key, so the two values never overwrite
     * each other.
     */
    public boolean initOnlinePro(String Protocolsonline){

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME10, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_ONLINE_PROT, Protocolsonline);
        editor.apply();
        return true;
    }

    /**
     * Replaces the LastCmde value; getLastCmde reads it back, or "Empty" if unset or cleared.
     */
    public boolean initLastCMDE(String LastCmde){

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME11, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_LAST_CMDE, LastCmde);
        editor.apply();
        return true;
    }


    /**
     * Writes KEY_SUM_NBER into the SHARED_PREF_NAME10 file, next to the online-protocol value,
     * leaving that value intact.
     */
    public boolean initSumNber(String sumNber){

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME10, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_SUM_NBER, sumNber);
        editor.apply();
        return true;
    }


    /**
     * Overwrites slot one whether or not it is free, unlike NoteALL; Note1 to Note8 each write the
     * slot of the same number with the same file and key that getNoteN and NoteALL use.
     */
    public boolean Note1(String note){

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_FACTURE_NO, note);
        editor.apply();
        return true;
    }

    /**
     * Writing "vide" through any NoteN makes that slot count as free for NoteALL.
     */
    public boolean Note2(String note){

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME1, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_STOCK_NO, note);
        editor.apply();
        return true;
    }

    public boolean Note3(String note){

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME2, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_BENEFICE_NO, note);
        editor.apply();
        return true;
    }

    public boolean Note4(String note){

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME3, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_MESSAGE_NO, note);
        editor.apply();
        return true;
    }

    public boolean Note5(String note){

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME4, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_FACTUREF_NO, note);
        editor.apply();
        return true;
    }

    public boolean Note6(String note){

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME5, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_BENEFICE_TOTAL_NO, note);
        editor.apply();
        return true;
    }

    public boolean Note7(String note){

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME6, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_BENEFICE_TOTAL_NO1, note);
        editor.apply();
        return true;
    }

    public boolean Note8(String note){

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME7, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_BENEFICE_TOTAL_NO2, note);
        editor.apply();
        return true;
    }


    /**
     * Clears slot one only; loggout2 to loggout10 each clear the slot of their own number, after
     * which that slot reads "vide" and is free for NoteALL.
     */
    public boolean loggout(){


        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        // clear removes all keys in this file, which here is just the one slot key.
        editor.clear();
        editor.apply();
        return true;
    }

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
     * Clearing slot ten makes it the target of NoteALL only while slots one to nine stay filled.
     */
    public boolean loggout10(){


        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME9, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }


    /**
     * Afterwards getLastCmde returns "Empty".
     */
    public boolean loggoutlastCmde(){


        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME11, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }

    /**
     * Afterwards getAllSale returns "Empty".
     */
    public boolean loggoutAllSale(){


        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME12, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }


    /**
     * The "vide" default is what NoteALL tests for a free slot; changing it here or in getNote2 to
     * getNote10 alters which slots NoteALL fills.
     */
    public String getNote1(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_FACTURE_NO, "vide");
    }

    public String getNote2(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME1, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_STOCK_NO, "vide");
    }

    public String getNote3(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME2, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_BENEFICE_NO, "vide");
    }

    public String getNote4(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME3, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_MESSAGE_NO, "vide");
    }

    public String getNote5(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME4, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_FACTUREF_NO, "vide");
    }

    public String getNote6(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME5, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_BENEFICE_TOTAL_NO, "vide");
    }

    public String getNote7(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME6, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_BENEFICE_TOTAL_NO1, "vide");
    }

    public String getNote8(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME7, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_BENEFICE_TOTAL_NO2, "vide");
    }

    public String getNote9(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME8, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_BENEFICE_TOTAL_NO3, "vide");
    }

    public String getNote10(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME9, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_BENEFICE_TOTAL_NO4, "vide");
    }

    /**
     * Defaults to "No One", unlike the "Empty" of the three getters below and the "vide" of the
     * note getters, so callers must compare against the default of the getter they call.
     */
    public String getOnlineProtokol(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME10, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_ONLINE_PROT, "No One");
    }

    /**
     * Reads the same file as getOnlineProtokol, under its own key.
     */
    public String getSumNber(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME10, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_SUM_NBER, "Empty");
    }

    public String getLastCmde(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME11, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_LAST_CMDE, "Empty");
    }

    public String getAllSale(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME12, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_LAST_SALE, "Empty");
    }


    /**
     * Set once by getmInstance and then returned by every later call.
     */
    private static ShareCmde mInstance;
}
