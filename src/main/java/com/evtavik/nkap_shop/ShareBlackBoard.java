/*
 * Keeps up to twenty separate text values on the device through Android SharedPreferences. Each
 * value lives in its own private preferences file under one key. A single shared instance comes
 * from getmInstance, and every instance method reads and writes through the static application
 * context it stores. Slot n is written by Note n, read by getNote n and emptied by loggout n
 * (plain loggout for slot 1). NoteALL fills the lowest-numbered slot whose getter reports the
 * "vide" default, and reading a slot that was never written or was cleared also yields "vide".
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareBlackBoard {
    /**
     * Each SHARED_PREF_NAME constant names a separate preferences file, and the KEY_price constant
     * right after it is the one key kept in that file. The name suffix runs one below the key
     * suffix, so SHARED_PREF_NAME1 pairs with KEY_price2 and serves Note2, getNote2 and loggout2.
     * Values are looked up by these exact strings, so changing any of them leaves data already
     * saved under the old string unreadable by this class.
     */
    private  static  final String SHARED_PREF_NAME="mysharedBlckBrd0";
    private  static  final String KEY_price1="Factureno";
    private  static  final String SHARED_PREF_NAME1="mysharedBlckBrd1";
    private  static  final String KEY_price2="Stockno";
    private  static  final String SHARED_PREF_NAME2="mysharedBlckBrd2";
    private  static  final String KEY_price3="Beneficeno";
    private  static  final String SHARED_PREF_NAME3="mysharedBlckBrd3";
    private  static  final String KEY_price4="Messageno";
    private  static  final String SHARED_PREF_NAME4="mysharedBlckBrd4";
    private  static  final String KEY_price5="FactureFno";
    private  static  final String SHARED_PREF_NAME5="mysharedBlckBrd5";
    private  static  final String KEY_price6="BeneficeTotalno";
    private  static  final String SHARED_PREF_NAME6="mysharedBlckBrd51";
    private  static  final String KEY_price7="BeneficeTotalno1";
    private  static  final String SHARED_PREF_NAME7="mysharedBlckBrd52";
    private  static  final String KEY_price8="BeneficeTotalno2";
    private  static  final String SHARED_PREF_NAME8="mysharedBlckBrd53";
    private  static  final String KEY_price9="BeneficeTotalno3";
    private  static  final String SHARED_PREF_NAME9="mysharedBlckBrd54";
    private  static  final String KEY_price10="BeneficeTotalno4";
    /**
     * From slot 11 on, the file names and keys take a longer form, but the pairing is unchanged:
     * SHARED_PREF_NAME10 goes with KEY_price11 and is used by Note11, getNote11 and loggout11.
     */
    private  static  final String SHARED_PREF_NAME10="mysharedBlckBrd54black10";
    private  static  final String KEY_price11="BeneficeTotalno4black11";
    private  static  final String SHARED_PREF_NAME11="mysharedBlckBrd54black11";
    private  static  final String KEY_price12="BeneficeTotalno4black12";
    private  static  final String SHARED_PREF_NAME12="mysharedBlckBrd54black12";
    private  static  final String KEY_price13="BeneficeTotalno4black13";
    private  static  final String SHARED_PREF_NAME13="mysharedBlckBrd54black13";
    private  static  final String KEY_price14="BeneficeTotalno4black14";
    private  static  final String SHARED_PREF_NAME14="mysharedBlckBrd54black14";
    private  static  final String KEY_price15="BeneficeTotalno4black15";
    private  static  final String SHARED_PREF_NAME15="mysharedBlckBrd54black15";
    private  static  final String KEY_price16="BeneficeTotalno4black16";
    private  static  final String SHARED_PREF_NAME16="mysharedBlckBrd54black16";
    private  static  final String KEY_price17="BeneficeTotalno4black17";
    private  static  final String SHARED_PREF_NAME17="mysharedBlckBrd54black17";
    private  static  final String KEY_price18="BeneficeTotalno4black18";
    private  static  final String SHARED_PREF_NAME18="mysharedBlckBrd54black18";
    private  static  final String KEY_price19="BeneficeTotalno4black19";
    private  static  final String SHARED_PREF_NAME19="mysharedBlckBrd54black19";
    private  static  final String KEY_price20="BeneficeTotalno4black20";
    private  static  final String SHARED_PREF_NAME20="mysharedBlckBrd54black20";
    /**
     * Lazily created shared instance returned by getmInstance. It is created at most once per
     * process through that method, and this class never resets it.
     */
    private static ShareBlackBoard mInstance;
    /**
     * Static, so every instance reads and writes through the same context, including any instance
     * made directly with the constructor. The most recent constructor call decides which context
     * that is.
     */
    private static Context mctx;
    /**
     * Keeps the application context rather than the one passed in, so holding it in a static field
     * does not keep the calling screen alive. A null context throws NullPointerException here.
     */
    public ShareBlackBoard(Context context) {
        mctx = context.getApplicationContext();
    }

    /**
     * Synchronized on the class, so two threads calling at once cannot both see null and build two
     * instances. The context argument is used only on the first call; later calls return the
     * existing instance and ignore it.
     */
    public static synchronized ShareBlackBoard getmInstance(Context context) {
        if(mInstance==null){
            // The constructor also overwrites the static mctx that every method of the class
            // depends on.
            mInstance= new ShareBlackBoard(context);
        }
        return mInstance;
    }

    // Stores the value in the first slot that is still empty ("vide"); false when all 20 slots are used
    public boolean NoteALL(String test){
        // Slots are tested in order from 1 to 20, and the method returns at the first write, so at
        // most one slot changes per call. Example: slots 1 and 2 hold values and slot 3 was never
        // written. getNote1 and getNote2 return their values, getNote3 returns "vide", and the
        // text goes to KEY_price3 in the SHARED_PREF_NAME2 file, which getNote3 returns from then
        // on.
        if(getNote1().equals("vide")){
            // Each branch writes the same file and key that the getter in its condition reads, so
            // the slot found empty is exactly the slot filled. The test and the write only agree
            // while these pairs stay aligned.
            SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
            SharedPreferences.Editor editor= sharedPreferences.edit();
            editor.putString(KEY_price1,test);
            // apply updates the in-memory preferences at once and saves to disk in the background.
            // A following getNote or NoteALL call in the same process therefore already sees this
            // slot as taken.
            editor.apply();
            // True only means a slot was chosen; apply reports nothing about whether the disk save
            // succeeds.
            return true;
        }
        // The scan always restarts at slot 1, so a slot emptied by its loggout method is refilled
        // before any higher empty slot. For example, if slot 2 is cleared while slots 1 to 5 are
        // taken, the next call writes to slot 2, not slot 6.
        if(getNote2().equals("vide")){
            SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME1,Context.MODE_PRIVATE);
            SharedPreferences.Editor editor= sharedPreferences.edit();
            editor.putString(KEY_price2,test);
            editor.apply();
            return true;
        }
        if(getNote3().equals("vide")){
            SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME2,Context.MODE_PRIVATE);
            SharedPreferences.Editor editor= sharedPreferences.edit();
            editor.putString(KEY_price3,test);
            editor.apply();
            return true;
        }
        if(getNote4().equals("vide")){
            SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME3,Context.MODE_PRIVATE);
            SharedPreferences.Editor editor= sharedPreferences.edit();
            editor.putString(KEY_price4,test);
            editor.apply();
            return true;
        }
        if(getNote5().equals("vide")){
            SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME4,Context.MODE_PRIVATE);
            SharedPreferences.Editor editor= sharedPreferences.edit();
            editor.putString(KEY_price5,test);
            editor.apply();
            return true;
        }
        if(getNote6().equals("vide")){
            SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME5,Context.MODE_PRIVATE);
            SharedPreferences.Editor editor= sharedPreferences.edit();
            editor.putString(KEY_price6,test);
            editor.apply();
            return true;
        }
        if(getNote7().equals("vide")){
            SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME6,Context.MODE_PRIVATE);
            SharedPreferences.Editor editor= sharedPreferences.edit();
            editor.putString(KEY_price7,test);
            editor.apply();
            return true;
        }
        if(getNote8().equals("vide")){
            SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME7,Context.MODE_PRIVATE);
            SharedPreferences.Editor editor= sharedPreferences.edit();
            editor.putString(KEY_price8,test);
            editor.apply();
            return true;
        }
        if(getNote9().equals("vide")){
            SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME8,Context.MODE_PRIVATE);
            SharedPreferences.Editor editor= sharedPreferences.edit();
            editor.putString(KEY_price9,test);
            editor.apply();
            return true;
        }
        if(getNote10().equals("vide")){
            SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME9,Context.MODE_PRIVATE);
            SharedPreferences.Editor editor= sharedPreferences.edit();
            editor.putString(KEY_price10,test);
            editor.apply();
            return true;
        }
        if(getNote11().equals("vide")){
            SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME10,Context.MODE_PRIVATE);
            SharedPreferences.Editor editor= sharedPreferences.edit();
            editor.putString(KEY_price11,test);
            editor.apply();
            return true;
        }
        if(getNote12().equals("vide")){
            SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME11,Context.MODE_PRIVATE);
            SharedPreferences.Editor editor= sharedPreferences.edit();
            editor.putString(KEY_price12,test);
            editor.apply();
            return true;
        }
        if(getNote13().equals("vide")){
            SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME12,Context.MODE_PRIVATE);
            SharedPreferences.Editor editor= sharedPreferences.edit();
            editor.putString(KEY_price13,test);
            editor.apply();
            return true;
        }
        if(getNote14().equals("vide")){
            SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME13,Context.MODE_PRIVATE);
            SharedPreferences.Editor editor= sharedPreferences.edit();
            editor.putString(KEY_price14,test);
            editor.apply();
            return true;
        }
        if(getNote15().equals("vide")){
            SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME14,Context.MODE_PRIVATE);
            SharedPreferences.Editor editor= sharedPreferences.edit();
            editor.putString(KEY_price15,test);
            editor.apply();
            return true;
        }
        if(getNote16().equals("vide")){
            SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME15,Context.MODE_PRIVATE);
            SharedPreferences.Editor editor= sharedPreferences.edit();
            editor.putString(KEY_price16,test);
            editor.apply();
            return true;
        }
        if(getNote17().equals("vide")){
            SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME16,Context.MODE_PRIVATE);
            SharedPreferences.Editor editor= sharedPreferences.edit();
            editor.putString(KEY_price17,test);
            editor.apply();
            return true;
        }
        if(getNote18().equals("vide")){
            SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME17,Context.MODE_PRIVATE);
            SharedPreferences.Editor editor= sharedPreferences.edit();
            editor.putString(KEY_price18,test);
            editor.apply();
            return true;
        }
        if(getNote19().equals("vide")){
            SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME18,Context.MODE_PRIVATE);
            SharedPreferences.Editor editor= sharedPreferences.edit();
            editor.putString(KEY_price19,test);
            editor.apply();
            return true;
        }
        // Slot 20 is the last place checked. It uses SHARED_PREF_NAME19 with KEY_price20, the same
        // pair as Note20, getNote20 and loggout20.
        if(getNote20().equals("vide")){
            SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME19,Context.MODE_PRIVATE);
            SharedPreferences.Editor editor= sharedPreferences.edit();
            editor.putString(KEY_price20,test);
            editor.apply();
            return true;
        }

        // Reached only when all twenty getters return something other than "vide". Nothing is
        // written, and a slot must be freed with a loggout method before this method can succeed
        // again.
        return false;
    }

    //factce
    public boolean Note1(String test){
        // Writes slot 1 without checking its current value, replacing whatever NoteALL or an
        // earlier call stored there. It always returns true. Note2 to Note20 follow the same
        // pattern, each bound to its own file and key.
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor= sharedPreferences.edit();
        // Passing null to putString removes the key. getNote1 then returns "vide", and NoteALL
        // treats the slot as free again.
        editor.putString(KEY_price1,test);
        editor.apply();
        return true;
    }
    //stock
    public boolean Note2(String test){
        // Overwrites slot 2 (file SHARED_PREF_NAME1, key KEY_price2) unconditionally. Like every
        // setter, it returns true even if the later background save fails.
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME1,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor= sharedPreferences.edit();
        editor.putString(KEY_price2,test);
        editor.apply();
        return true;
    }
    /**
     * Same overwrite as Note1, for slot 3: file SHARED_PREF_NAME2, key KEY_price3.
     */
    public boolean Note3(String test){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME2,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor= sharedPreferences.edit();
        editor.putString(KEY_price3,test);
        editor.apply();
        return true;
    }
    public boolean Note4(String test){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME3,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor= sharedPreferences.edit();
        editor.putString(KEY_price4,test);
        editor.apply();
        return true;
    }
    public boolean Note5(String test){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME4,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor= sharedPreferences.edit();
        editor.putString(KEY_price5,test);
        editor.apply();
        return true;
    }
    //benifice
    public boolean Note6(String test){
        // Slot 6 uses file SHARED_PREF_NAME5 and key KEY_price6, keeping the one-below offset
        // between file name and slot number.
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME5,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor= sharedPreferences.edit();
        editor.putString(KEY_price6,test);
        editor.apply();
        return true;
    }
    public boolean Note7(String test){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME6,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor= sharedPreferences.edit();
        editor.putString(KEY_price7,test);
        editor.apply();
        return true;
    }
    public boolean Note8(String test){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME7,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor= sharedPreferences.edit();
        editor.putString(KEY_price8,test);
        editor.apply();
        return true;
    }
    public boolean Note9(String test){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME8,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor= sharedPreferences.edit();
        editor.putString(KEY_price9,test);
        editor.apply();
        return true;
    }
    public boolean Note10(String test){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME9,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor= sharedPreferences.edit();
        editor.putString(KEY_price10,test);
        editor.apply();
        return true;
    }
    public boolean Note11(String test){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME10,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor= sharedPreferences.edit();
        editor.putString(KEY_price11,test);
        editor.apply();
        return true;
    }
    public boolean Note12(String test){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME11,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor= sharedPreferences.edit();
        editor.putString(KEY_price12,test);
        editor.apply();
        return true;
    }
    public boolean Note13(String test){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME12,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor= sharedPreferences.edit();
        editor.putString(KEY_price13,test);
        editor.apply();
        return true;
    }
    public boolean Note14(String test){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME13,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor= sharedPreferences.edit();
        editor.putString(KEY_price14,test);
        editor.apply();
        return true;
    }
    public boolean Note15(String test){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME14,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor= sharedPreferences.edit();
        editor.putString(KEY_price15,test);
        editor.apply();
        return true;
    }
    public boolean Note16(String test){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME15,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor= sharedPreferences.edit();
        editor.putString(KEY_price16,test);
        editor.apply();
        return true;
    }
    public boolean Note17(String test){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME16,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor= sharedPreferences.edit();
        editor.putString(KEY_price17,test);
        editor.apply();
        return true;
    }
    public boolean Note18(String test){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME17,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor= sharedPreferences.edit();
        editor.putString(KEY_price18,test);
        editor.apply();
        return true;
    }
    public boolean Note19(String test){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME18,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor= sharedPreferences.edit();
        editor.putString(KEY_price19,test);
        editor.apply();
        return true;
    }
    /**
     * Last setter: slot 20, file SHARED_PREF_NAME19, key KEY_price20. This is the slot NoteALL
     * tries last.
     */
    public boolean Note20(String test){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME19,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor= sharedPreferences.edit();
        editor.putString(KEY_price20,test);
        editor.apply();
        return true;
    }

//fctrono
    public boolean loggout(){
        // Empties slot 1 by clearing its whole preferences file. That file holds only KEY_price1,
        // so getNote1 returns "vide" afterwards and NoteALL may fill the slot again. Returns true
        // without reporting the result of the save.
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        // clear drops every key in this file, not just KEY_price1, so anything else written under
        // the same file name would be removed too.
        editor.clear();
        editor.apply();
        return true;
    }
    /**
     * loggout2 to loggout20 clear slots 2 to 20 the same way, each through the file used by the
     * Note and getNote methods of the same number.
     */
    public boolean loggout2(){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME1,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }
    public boolean loggout3(){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME2,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }
    public boolean loggout4(){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME3,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }
    public boolean loggout5(){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME4,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }
    /**
     * Clears slot 6 through SHARED_PREF_NAME5, matching Note6 and getNote6.
     */
    public boolean loggout6(){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME5,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }
    public boolean loggout7(){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME6,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }
    public boolean loggout8(){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME7,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }
    public boolean loggout9(){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME8,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }
    public boolean loggout10(){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME9,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }
    public boolean loggout11(){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME10,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }
    public boolean loggout12(){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME11,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }
    public boolean loggout13(){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME12,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }
    public boolean loggout14(){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME13,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }
    public boolean loggout15(){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME14,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }
    public boolean loggout16(){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME15,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }
    public boolean loggout17(){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME16,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }
    public boolean loggout18(){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME17,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }
    public boolean loggout19(){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME18,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }
    /**
     * Clears slot 20, the SHARED_PREF_NAME19 file, which is the last slot NoteALL considers.
     */
    public boolean loggout20(){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME19,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }


    /**
     * Reads slot 1 from its own file. The "vide" fallback covers both a key never written and one
     * removed by loggout or by a null write, so this returns a non-null string for any slot
     * written only through this class.
     */
    public String getNote1(){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        // A stored value equal to "vide" cannot be told apart from an empty slot, and NoteALL
        // would overwrite it. Callers comparing against "vide" depend on this exact,
        // case-sensitive string.
        String test=sharedPreferences.getString(KEY_price1, "vide");
        return test;
    }
    /**
     * getNote2 to getNote20 read the other slots the same way, each with the "vide" fallback that
     * NoteALL tests for.
     */
    public String getNote2(){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME1,Context.MODE_PRIVATE);
        String test=sharedPreferences.getString(KEY_price2, "vide");
        return test;
    }
    public String getNote3(){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME2,Context.MODE_PRIVATE);
        String test=sharedPreferences.getString(KEY_price3, "vide");
        return test;
    }
    public String getNote4(){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME3,Context.MODE_PRIVATE);
        String test=sharedPreferences.getString(KEY_price4, "vide");
        return test;
    }
    public String getNote5(){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME4,Context.MODE_PRIVATE);
        String test=sharedPreferences.getString(KEY_price5, "vide");
        return test;
    }
    public String getNote6(){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME5,Context.MODE_PRIVATE);
        String test=sharedPreferences.getString(KEY_price6, "vide");
        return test;
    }
    public String getNote7(){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME6,Context.MODE_PRIVATE);
        String test=sharedPreferences.getString(KEY_price7, "vide");
        return test;
    }
    public String getNote8(){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME7,Context.MODE_PRIVATE);
        String test=sharedPreferences.getString(KEY_price8, "vide");
        return test;
    }
    public String getNote9(){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME8,Context.MODE_PRIVATE);
        String test=sharedPreferences.getString(KEY_price9, "vide");
        return test;
    }
    public String getNote10(){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME9,Context.MODE_PRIVATE);
        String test=sharedPreferences.getString(KEY_price10, "vide");
        return test;
    }
    public String getNote11(){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME10,Context.MODE_PRIVATE);
        String test=sharedPreferences.getString(KEY_price11, "vide");
        return test;
    }
    public String getNote12(){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME11,Context.MODE_PRIVATE);
        String test=sharedPreferences.getString(KEY_price12, "vide");
        return test;
    }
    public String getNote13(){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME12,Context.MODE_PRIVATE);
        String test=sharedPreferences.getString(KEY_price13, "vide");
        return test;
    }
    public String getNote14(){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME13,Context.MODE_PRIVATE);
        String test=sharedPreferences.getString(KEY_price14, "vide");
        return test;
    }
    public String getNote15(){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME14,Context.MODE_PRIVATE);
        String test=sharedPreferences.getString(KEY_price15, "vide");
        return test;
    }
    public String getNote16(){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME15,Context.MODE_PRIVATE);
        String test=sharedPreferences.getString(KEY_price16, "vide");
        return test;
    }
    public String getNote17(){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME16,Context.MODE_PRIVATE);
        String test=sharedPreferences.getString(KEY_price17, "vide");
        return test;
    }
    public String getNote18(){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME17,Context.MODE_PRIVATE);
        String test=sharedPreferences.getString(KEY_price18, "vide");
        return test;
    }
    public String getNote19(){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME18,Context.MODE_PRIVATE);
        String test=sharedPreferences.getString(KEY_price19, "vide");
        return test;
    }
    /**
     * Last getter, reading slot 20 from SHARED_PREF_NAME19. NoteALL calls it last and returns
     * false only when this value is also not "vide".
     */
    public String getNote20(){
        SharedPreferences sharedPreferences= mctx.getSharedPreferences(SHARED_PREF_NAME19,Context.MODE_PRIVATE);
        String test=sharedPreferences.getString(KEY_price20, "vide");
        return test;
    }
}
