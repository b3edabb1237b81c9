/*
 * Stores sales, receipt, category, photo, printer and connection values as strings and floats in a
 * set of private SharedPreferences files, one file per group, all reached through one application
 * Context held in a static field. Setters open the group's file, put one or more keys and call
 * apply(), so the in-memory value changes at once while the disk write happens in the background.
 * Getters read the same key back with a fixed default when it is missing. Several setters prepend
 * the new value to what is already stored, building newest-first histories, and the loggout
 * methods clear a whole file to reset one group.
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareFacture {
    /**
     * Each SHARED_PREF_* constant names a separate preferences file, and a key only finds its
     * value when it is read from the same file it was written to, so the pairing of key and file
     * in each method matters.
     */
    private static final String SHARED_PREF_NAME = "mysharedprefFF";
    private static final String SHARED_PREF_Wifi = "WIFI";
    private static final String SHARED_PREF_Blue = "BLUETTT";
    private static final String SHARED_PREF_PrinterName = "PrinterName";
    private static final String SHARED_PREF_NAME1 = "journalSal";
    private static final String SHARED_PREF_NAME2 = "DAYSale";
    private static final String SHARED_PREF_NAME3 = "ForWorrkers";
    private static final String SHARED_PREF_NAME4 = "Onlinechk";
    private static final String SHARED_PREF_NAME5 = "OnlastFAC";
    private static final String SHARED_PREF_NAME6  = "QTTUng";
    private static final String SHARED_PREF_NAME7 = "photo1";
    private static final String SHARED_PREF_NAME8 = "SUIVIMenge";
    private static final String SHARED_PREF_NAME9 = "OFFLINNNE!";
    private static final String SHARED_PREF_NAME10  = "KATEGORIE";
    private static final String KEY_regex  = "regex";
    private static final String KEY_suivi = "mengeSuivi";
    private static final String KEY_Lastquittung = "lastquittung";
    private static final String KEY_phot1 = "phoot1";
    private static final String KEY_phot2 = "phooot12";
    private static final String KEY_phot3 = "phoot13";
    private static final String KEY_Cate1 = "Kate1";
    private static final String KEY_Cate2 = "Kate2";
    private static final String KEY_Cate3 = "Kate3";
    private static final String KEY_BenRecolt = "BEnebeneDay";
    private static final String KEY_price1 = "Facture";
    private static final String KEY_price2 = "Stock";
    private static final String KEY_price3 = "Benefice";
    private static final String KEY_price4 = "Message";
    /**
     * Same key string as KEY_price16, so in the OnlastFAC file getFactureF and getlastFacture read
     * the same entry; articleValue1 writes this key into journalSal instead.
     */
    private static final String KEY_price5 = "lasFacture22";
    private static final String KEY_price6 = "BeneficeTotal";
    private static final String KEY_price7 = "vendu";
    private static final String KEY_price8 = "CMDE";
    private static final String KEY_price9 = "Preise";
    private static final String KEY_price10 = "Recette";
    private static final String KEY_price11= "jrSale";
    private static final String KEY_price12= "nberofSale";
    private static final String KEY_price13= "nberofSale2";
    private static final String KEY_price14 = "LookOnline";
    private static final String KEY_price15 = "WORKERRS";
    /**
     * Holds the newest-first receipt history in the OnlastFAC file, built by initLastFac.
     */
    private static final String KEY_price16 = "lasFacture22";
    private static final String KEY_price17 = "LookOffline";
    private static final String KEY_printN = "printBlueKey";
    private static final String KEY_wifichoose = "choosedwifi";
    private static final String KEY_bleutchoose = "choosedBlue";
    private static ShareFacture mInstance;
    /**
     * Static, so every instance shares one Context; each run of the constructor overwrites it.
     */
    private static Context mctx;
    public ShareFacture(Context context) {
        // Keeps the application context rather than the caller's, so the static field does not
        // hold on to an Activity after it closes.
        mctx = context.getApplicationContext();
    }
    /**
     * Lazily creates the shared instance under the class lock; a later call with another Context
     * returns the first instance and does not run the constructor again.
     */
    public static synchronized ShareFacture getmInstance(Context context){
        if (mInstance==null)
        {
            mInstance=new ShareFacture(context);
        }
        return mInstance;
    }
    /**
     * Writes four keys to journalSal in one edit. The history key gets string1, a row of
     * asterisks, then the current getlastFacture() text from OnlastFAC; with nothing stored there
     * the tail is "vide", so a first call with "F1" stores "F1", the separator line and "vide".
     * string1 also becomes the single latest Facture, string2 the jrSale value and string3 the
     * BEnebeneDay value.
     */
    public void articleValue1(String string1, String string2 , String string3) {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME1,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
       editor.putString(KEY_price5,string1+"\n*** *** *** *** *** *** *** *** *** *** *** ***\n"+getlastFacture());
       editor.putString(KEY_price1,string1);
       editor.putString(KEY_price11,string2);
        editor.putString(KEY_BenRecolt,string3);
        editor.apply();
    }
    /**
     * Replaces the one stored string in ForWorrkers; getWorker reads it back and loggoutWorkers
     * clears it.
     */
    public void WORKER(String string1) {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME3,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString(KEY_price15,string1);
        editor.apply();
    }
    /**
     * Overwrites rather than appends; getsuivi1 returns "1" when nothing is stored.
     */
    public void Suivi(String suivi) {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME8,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString(KEY_suivi,suivi);
        editor.apply();
    }
    /**
     * The printer name, Bluetooth choice and wifi choice each live in their own file, so
     * loggoutBlue and loggoutWifi clear one choice without touching the others.
     */
    public void initPrintNa(String printName) {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_PrinterName,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString(KEY_printN,printName);
        editor.apply();
    }
    public void initblue(String blute) {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_Blue,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString(KEY_bleutchoose,blute);
        editor.apply();
    }
    public void initwify(String wifi) {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_Wifi,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString(KEY_wifichoose,wifi);
        editor.apply();
    }
    /**
     * Sets only the jrSale entry in journalSal, the same key articleValue1 fills from its second
     * argument; returns true even before the disk write finishes.
     */
    public boolean journalSale1(String string1) {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME1,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString(KEY_price11,string1);
        editor.apply();
        return true;
    }
    /**
     * Prepends to two newest-first histories in OnlastFAC, each entry followed by a newline, a
     * space and 25 asterisks. Example: on an empty file, calling with "A" stores "A\n
     * *************************\nvide"; a next call with "B" stores "B", the separator, then that
     * whole text. The regex history works the same way, but its empty-file tail is the asterisk
     * line from getregex. Both strings keep growing until loggoutAllFact clears the file.
     */
    public boolean initLastFac(String quittung, String regex) {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME5,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString(KEY_price16,quittung+"\n"+" *************************"+"\n"+getlastFacture());
        // This copy of the last receipt lives in OnlastFAC; getQuittung reads the QTTUng file
        // written by initquittung, so the two are separate values.
        editor.putString(KEY_Lastquittung,quittung);
        editor.putString(KEY_regex,regex+"\n"+" *************************"+"\n"+getregex());
        editor.apply();
        return true;
    }
    /**
     * Overwrites the single receipt that getQuittung returns and keeps no history, unlike
     * initLastFac.
     */
    public void initquittung(String quittung) {
        SharedPreferences sharedPreferences1=mctx.getSharedPreferences(SHARED_PREF_NAME6,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1=sharedPreferences1.edit();
        editor1.putString(KEY_Lastquittung,quittung);
        editor1.apply();
    }
    /**
     * The three photo setters share the photo1 file under different keys, so loggoutPhoto resets
     * all three to the "1" default at once.
     */
    public void initphoto(String photo) {
        SharedPreferences sharedPreferences2=mctx.getSharedPreferences(SHARED_PREF_NAME7,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2=sharedPreferences2.edit();
        editor2.putString(KEY_phot1,photo);
        editor2.apply();
    }
    public void initphoto2(String photo) {
        SharedPreferences sharedPreferences2=mctx.getSharedPreferences(SHARED_PREF_NAME7,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2=sharedPreferences2.edit();
        editor2.putString(KEY_phot2,photo);
        editor2.apply();
    }
    public void initphoto3(String photo) {
        SharedPreferences sharedPreferences2=mctx.getSharedPreferences(SHARED_PREF_NAME7,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2=sharedPreferences2.edit();
        editor2.putString(KEY_phot3,photo);
        editor2.apply();
    }
    /**
     * Prepends the new category and a newline to the stored list; with nothing stored the tail is
     * the getter default "1". A first call with "X" stores "X\n1", and a second call with "Y"
     * stores "Y\nX\n1". initCate2 and initCate3 do the same for their own keys.
     */
    public void initCate1(String caTTE) {
        SharedPreferences sharedPreferences1=mctx.getSharedPreferences(SHARED_PREF_NAME10,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1=sharedPreferences1.edit();
        editor1.putString(KEY_Cate1,caTTE+"\n"+getCatte1());
        editor1.apply();
    }
    public void initCate2(String caTTE) {
        SharedPreferences sharedPreferences1=mctx.getSharedPreferences(SHARED_PREF_NAME10,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1=sharedPreferences1.edit();
        editor1.putString(KEY_Cate2,caTTE+"\n"+getCatte2());
        editor1.apply();
    }
    public void initCate3(String caTTE) {
        SharedPreferences sharedPreferences1=mctx.getSharedPreferences(SHARED_PREF_NAME10,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1=sharedPreferences1.edit();
        editor1.putString(KEY_Cate3,caTTE+"\n"+getCatte3());
        editor1.apply();
    }
    /**
     * NberofItems and NBEROFSum write two keys of the DAYSale file; both getters return "0" when
     * unset, and NberofSaleloggout clears the two keys together.
     */
    public void NberofItems(String string1) {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME2,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString(KEY_price12,string1);
        editor.apply();
    }
    /**
     * Any string, even an empty one, makes isLoggedInOnline return true afterwards, because that
     * check only tests whether the key exists.
     */
    public void LookOnline(String string1) {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME4,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString(KEY_price14,string1);
        editor.apply();
    }
    /**
     * True once initCate1 has stored anything; only loggoutKategorie, which clears all three
     * category keys at once, makes it false again.
     */
    public boolean isLoggedInCat1() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME10,Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_Cate1,null)!=null)
        {
            return true;
        }
        return false;
    }
    public boolean isLoggedInCat2() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME10,Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_Cate2,null)!=null)
        {
            return true;
        }
        return false;
    }
    public boolean isLoggedInCat3() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME10,Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_Cate3,null)!=null)
        {
            return true;
        }
        return false;
    }
    public boolean isLoggedInOnline() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME4,Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_price14,null)!=null)
        {
            return true;
        }
        return false;
    }
    /**
     * Writes to OFFLINNNE!, a different file from the online flag, so the online and offline
     * values can both be set at the same time; returns true unconditionally.
     */
    public boolean LookOffline(String string1) {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME9,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString(KEY_price17,string1);
        editor.apply();
        return true;
    }
    public boolean isLoggedInOffline() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME9,Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_price17,null)!=null)
        {
            return true;
        }
        return false;
    }
    /**
     * Use this rather than comparing getchoosedBlue() with "1", since that getter returns "1" both
     * when nothing is stored and when "1" was stored.
     */
    public boolean isLoggedBlue() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_Blue,Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_bleutchoose,null)!=null)
        {
            return true;
        }
        return false;
    }
    /**
     * Presence check only, for the same reason as isLoggedBlue: getprintName also returns "1" when
     * unset.
     */
    public boolean isLoggedPrintName() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_PrinterName,Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_printN,null)!=null)
        {
            return true;
        }
        return false;
    }
    /**
     * Clears the whole OnlastFAC file, which holds the receipt history, the regex history and the
     * last receipt, so the next initLastFac starts a fresh history that ends in "vide".
     */
    public void loggoutAllFact() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME5,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }
    public void loggoutOnline() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME4,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }
    public void loggoutOffline() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME9,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }
    public void loggoutKategorie() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME10,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }
    public void NBEROFSum(String string1) {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME2,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString(KEY_price13,string1);
        editor.apply();
    }
    /**
     * Writes Facture, Stock and Benefice into mysharedprefFF; getFacture reads the Facture key
     * from journalSal, not from this file.
     */
    public void InitialiseAll(String string1, String string2, String string3) {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString(KEY_price1,string1);
        editor.putString(KEY_price2,string2);
        editor.putString(KEY_price3,string3);
        editor.apply();
    }
    /**
     * Stock, Benefice, Recette and TakePreis each replace one string in mysharedprefFF and return
     * true.
     */
    public boolean Stock(String string1) {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString(KEY_price2,string1);
        editor.apply();
        return true;
    }
    public boolean Benefice(String string1) {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString(KEY_price3,string1);
        editor.apply();
        return true;
    }
    public boolean Recette(String string1) {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString(KEY_price10,string1);
        editor.apply();
        return true;
    }
    /**
     * Stored with putFloat; getBeneficeTotal reads it with getFloat, which throws
     * ClassCastException if the key holds another type.
     */
    public boolean BeneficeTotal(float valu) {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putFloat(KEY_price6,valu);
        editor.apply();
        return true;
    }
    public boolean TakePreis(String string1) {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString(KEY_price9,string1);
        editor.apply();
        return true;
    }
    public boolean vendu(float valu) {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putFloat(KEY_price7,valu);
        editor.apply();
        return true;
    }
    public boolean CMDE(float valu) {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putFloat(KEY_price8,valu);
        editor.apply();
        return true;
    }
    /**
     * Message and TakePreis values are read back with a single space as the default, not an empty
     * string.
     */
    public void Message(String string1) {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString(KEY_price4,string1);
        editor.apply();
    }
    /**
     * Clears every key in mysharedprefFF, including the three floats, so afterwards
     * getBeneficeTotal returns 5 while getVendu and getCMDE return 0.
     */
    public  boolean loggout(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }
    public  boolean loggoutBlue(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_Blue,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }
    public  boolean loggoutWifi(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_Wifi,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }
    public void NberofSaleloggout() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME2,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }
    /**
     * Clears journalSal, which holds the history, the latest Facture, jrSale and BEnebeneDay, so
     * getFacture then returns "vide" and getjrSale and getBeneDay return "1".
     */
    public boolean loggoutJrS() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME1,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }
    public boolean loggoutPhoto() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME7,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }
    public boolean loggoutSuivi() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME8,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }
    public boolean loggoutWorkers() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME3,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }
    /**
     * DAYSale values are strings; before any write callers get "0".
     */
    public String getNberofItems() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME2,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_price12,"0");
    }
    public String getTotalSume() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME2,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_price13,"0");
    }
    public String getjrSale() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME1,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_price11,"1");
    }
    public String getFacture() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME1,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_price1,"vide");
    }
    /**
     * Reads the key string shared with KEY_price16 from OnlastFAC, so it returns the same text as
     * getlastFacture.
     */
    public String getFactureF() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME5,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_price5,"vide");
    }
    public String getStock() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_price2,"vide");
    }
    public String getBenefice() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_price3,"vide");
    }
    public String getRectte() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_price10,"vide");
    }
    /**
     * Returns 5 when the key is absent, but 0 when the stored value is not a float, because the
     * empty catch leaves valu at its initial 0.
     */
    public float getBeneficeTotal() {

        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        float valu=0;
        try
        {
            float valu1=5;
            valu=sharedPreferences.getFloat(KEY_price6,valu1);

        }
        catch (ClassCastException ns)
        {

        }
        return valu;
    }
    /**
     * Returns 0 both when the key is absent and on ClassCastException, so a stored 0 cannot be
     * told apart from a missing one.
     */
    public float getVendu() {

        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        float valu=0;
        float valu1=0;
        try
        {
            valu=sharedPreferences.getFloat(KEY_price7,valu1);

        }
        catch (ClassCastException ns)
        {

        }
        return valu;
    }
    /**
     * Same fallbacks as getVendu: 0 if missing or not a float.
     */
    public float getCMDE() {

        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        float valu=0;
        float valu1=0;
        try
        {
            valu=sharedPreferences.getFloat(KEY_price8,valu1);

        }
        catch (ClassCastException ns)
        {

        }
        return valu;
    }
    public String getMessage() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_price4," ");
    }
    public String getPreis() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_price9," ");
    }
    /**
     * Defaults to "no" rather than null; isLoggedInOnline is the way to tell whether any value was
     * stored.
     */
    public String getOnline() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME4,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_price14,"no");
    }
    public String getOffline() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME9,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_price17,"no");
    }
    public String getWorker() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME3,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_price15,"vide");
    }
    /**
     * The newest-first receipt history; both articleValue1 and initLastFac read it to build their
     * next value.
     */
    public String getlastFacture() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME5,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_price16,"vide");
    }
    public String getBeneDay() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME1,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_BenRecolt,"1");
    }
    public String getQuittung() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME6,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_Lastquittung,"vide");
    }
    /**
     * Each photo getter returns "1" when its key was never set, or after loggoutPhoto.
     */
    public String getPhoto1() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME7,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_phot1,"1");
    }
    public String getPhoto2() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME7,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_phot2,"1");
    }
    public String getPhoto3() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME7,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_phot3,"1");
    }
    public String getsuivi1() {
        SharedPreferences sharedPreferences1=mctx.getSharedPreferences(SHARED_PREF_NAME8,Context.MODE_PRIVATE);
        return sharedPreferences1.getString(KEY_suivi,"1");
    }
    /**
     * Returns the newline-joined category list, newest first, whose last line is "1" when it was
     * built by initCate1 on an empty file.
     */
    public String getCatte1() {
        SharedPreferences sharedPreferences1=mctx.getSharedPreferences(SHARED_PREF_NAME10,Context.MODE_PRIVATE);
        return sharedPreferences1.getString(KEY_Cate1,"1");
    }
    public String getCatte2() {
        SharedPreferences sharedPreferences1=mctx.getSharedPreferences(SHARED_PREF_NAME10,Context.MODE_PRIVATE);
        return sharedPreferences1.getString(KEY_Cate2,"1");
    }
    public String getCatte3() {
        SharedPreferences sharedPreferences1=mctx.getSharedPreferences(SHARED_PREF_NAME10,Context.MODE_PRIVATE);
        return sharedPreferences1.getString(KEY_Cate3,"1");
    }
    public String getprintName() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_PrinterName,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_printN,"1");
    }
    public String getchoosedBlue() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_Blue,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_bleutchoose,"1");
    }
    public String getchoosedwify() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_Wifi,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_wifichoose,"1");
    }
    /**
     * The default of 25 asterisks becomes the tail of the regex history on the first initLastFac
     * call.
     */
    public String getregex() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAME5,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_regex,"*************************");
    }
}
