/*
 * Singleton store of small string settings and histories, each kept in its own SharedPreferences
 * file under a fixed key. The init methods write values, and some of them prepend or append to the
 * stored text; the get methods read with a default when the key is absent; the loggout methods
 * empty a file or remove one key; the isLogged methods only test whether a key exists. The append
 * methods read the current value through their getter before writing, and because apply updates
 * the in-memory copy at once, back-to-back calls on one thread see each other's writes. Every read
 * and write goes through the application context held in the static field.
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.SharedPreferences;

public class MyLastCmde {
    /**
     * Created lazily by getmInstance and kept for the life of the process.
     */
    private static MyLastCmde mInstance;
    /**
     * Static, so every instance shares it; each constructor call replaces it with the caller's
     * application context, which keeps an Activity from being held.
     */
    private static Context mctx;

    /**
     * Names of the SharedPreferences files; each distinct name is a separate file, and clear() on
     * one file leaves the others untouched.
     */
    private static final String SHARED_PREF_NAMEVSS = "mysharedprefASVS";
    private static final String SHARED_PREF_SWITCH = "mysharedprefASwitch";
    private static final String SHARED_PREF_BlueMsg = "Bluemsg";
    private static final String SHARED_PREF_TRaceCMDE88 = "TRACEKMDE88";
    private static final String SHARED_PREF_NameCathe = "NameCath";
    private static final String SHARED_PREF_KeepStock = "STOCKKeep";
    private static final String SHARED_PREF_DBenefice = "DayBene";
    private static final String SHARED_PREF_FixDepens = "DEPENSEFIXE";
    /**
     * This has the same file name as SHARED_PREF_FixDepens. loggoutTVA and loggoutDepense each
     * remove only their own key from it.
     */
    private static final String SHARED_PREF_TVA = "DEPENSEFIXE";
    private static final String SHARED_PREF_PayCard = "PayCard1";
    private static final String SHARED_PREF_SUMUP = "SUMUPPP";
    private static final String SHARED_PREF_PAKET = "PAKETNAME";
    private static final String SHARED_PREF_TRANSF = "Transfere";

    /**
     * Keys inside those files; the same key in two files gives two independent entries, as with
     * KEY_price11, which is used both in the Bluemsg file and in the PayCard file.
     */
    private static final String KEY_price5 = "BEnebeneDay";
    private static final String KEY_transfert = "transpic";
    private static final String KEY_price10 = "paypal";
    private static final String KEY_price13 = "paysumup";
    private static final String KEY_price11 = "creditcard";
    private static final String KEY_price9 = "LastcmdeOnline";
    private static final String KEY_price8 = "88TRACE";
    private static final String KEY_price7 = "NameCathe";
    private static final String KEY_price6 = "STOCKKKKEEP";
    private static final String KEY_price1 = "beauford1SVS";
    private static final String KEY_price14 = "CheckPaket";
    private static final String KEY_price2 = "switchcaisse";
    private static final String KEY_price3 = "trentetrois3SVS";
    private static final String KEY_price4 = "TVA.VAT";
    private static final String KEY_price12 = "BLUEMSG";

    public MyLastCmde(Context context) {
        mctx = context.getApplicationContext();
    }

    /**
     * Synchronized so that two threads calling it for the first time together cannot build two
     * instances; the context passed after the first call is ignored.
     */
    public static synchronized MyLastCmde getmInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MyLastCmde(context);
        }
        return mInstance;
    }

    public void initTransfert(String transfert){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_TRANSF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_transfert, transfert);
        editor.apply();
    }

    /**
     * Once this stores a non-null value, isLoggedInSumup returns true until loggoutSumup runs.
     */
    public void initsumupPay(String paysumup){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_SUMUP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_price13, paysumup);
        editor.apply();
    }

    /**
     * Overwrites the stored value; getPaket returns "vide" until this is called, and again after
     * loggoutPaket.
     */
    public void initPaket(String price14){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_PAKET, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_price14, price14);
        editor.apply();
    }

    /**
     * Prepends the new text to the stored text with no separator. With nothing stored the getter
     * gives "1", so initLastCmde("A") stores "A1", and a following initLastCmde("B") stores "BA1".
     */
    public void initLastCmde(String nomproduit){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAMEVSS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_price1, nomproduit+getlasCmde().trim());
        editor.apply();
    }

    /**
     * Prepends with "°°" between entries: starting from an empty file, "X" stores "X°°1", then "Y"
     * stores "Y°°X°°1".
     */
    public void initBlueMsg(String nomproduit){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_BlueMsg, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_price11, nomproduit+"°°"+getBlueMsg().trim());
        editor.apply();
    }

    /**
     * Writes to the same key that initBlueMsg prepends to, so it replaces the whole history with
     * this one value.
     */
    public void initBlueMsg1(String nomproduit){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_BlueMsg, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_price11, nomproduit);
        editor.apply();
    }

    /**
     * Same file as initLastCmde but its own key, and the value is overwritten, not prepended;
     * loggout clears both keys.
     */
    public void initLastCmdeOnline(String nomproduit){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAMEVSS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_price9, nomproduit);
        editor.apply();
    }

    /**
     * Puts the newest entry first, followed by a line of asterisks and then the older trace,
     * trimmed; on an empty file the text ends with a newline, a space and the getter's default
     * "1".
     */
    public void initTRACECmde(String nomproduit){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_TRaceCMDE88, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_price8, nomproduit+"\n"+"**************************************"+"\n "+getTrace().trim());
        editor.apply();
    }

    public void initNameCathe(String nomproduit){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NameCathe, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_price7, nomproduit);
        editor.apply();
    }

    public void initSTOCKKeep(String nomproduit){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_KeepStock, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_price6, nomproduit);
        editor.apply();
    }

    /**
     * paypal and creditcard sit side by side in the PayCard file, and each is overwritten on
     * write.
     */
    public void initpaypalp(String paypal){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_PayCard, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_price10, paypal);
        editor.apply();
    }

    public void initcreditcardp(String creditcard){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_PayCard, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_price11, creditcard);
        editor.apply();
    }

    /**
     * Appends, unlike the prepending methods: with nothing stored, "5" stores "1#5", then "7"
     * stores "1#5#7", so splitting on "#" puts the default "1" in the first field.
     */
    public void initDayBene(String nomproduit1){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_DBenefice, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_price5, getDayBene().trim()+"#"+nomproduit1);
        editor.apply();
    }

    public void initTVA(String nomproduitTVA){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_TVA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_price4, nomproduitTVA);
        editor.apply();
    }

    /**
     * Returns true without checking anything, because apply only schedules the disk write and
     * reports no failure; a null nomSwich removes the key, as putString does for null.
     */
    public boolean initSwich(String nomSwich){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_SWITCH, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_price2, nomSwich);
        editor.apply();

        return true;
    }

    public boolean initFixDepense(String nomFixDepense){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_FixDepens, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_price3, nomFixDepense);
        editor.apply();

        return true;
    }


    /**
     * clear() empties the whole SUMUPPP file, so isLoggedInSumup becomes false and getSumup falls
     * back to "1".
     */
    public boolean loggoutSumup(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_SUMUP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();

        return true;
    }

    public boolean loggoutDepense(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_FixDepens, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(KEY_price3);
        editor.apply();

        return true;
    }

    public boolean loggoutPaket(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_PAKET, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();

        return true;
    }

    public boolean loggoutTransfert(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_TRANSF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();

        return true;
    }

    public boolean loggoutBluemsg(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_BlueMsg, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();

        return true;
    }

    public boolean loggoutTrace(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_TRaceCMDE88, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();

        return true;
    }

    /**
     * Clears the file that holds both the last-order history and the online last order, so both
     * getters return "1" again.
     */
    public boolean loggout(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAMEVSS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();

        return true;
    }

    /**
     * After this, the next initDayBene starts again from the default and stores "1#value".
     */
    public boolean loggoutDayBene(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_DBenefice, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();

        return true;
    }

    public boolean loggoutSwitch(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_SWITCH, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();

        return true;
    }

    public boolean loggoutKeep(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_KeepStock, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();

        return true;
    }

    public boolean loggoutNameCa(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NameCathe, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();

        return true;
    }

    public boolean loggoutTVA(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_TVA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(KEY_price4);
        editor.apply();

        return true;
    }

    /**
     * Tests presence only: a stored "1" and an absent key both make getSumup return "1", but only
     * a stored value makes this true.
     */
    public boolean isLoggedInSumup(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_SUMUP, Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_price13, null) != null){
            return true;
        }else
            return false;
    }

    /**
     * Reads the switch key: it is false until initSwich stores a non-null value, even though
     * getswitch already returns "ON" at that point.
     */
    public boolean isLoggedIn(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_SWITCH, Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_price2, null) != null){
            return true;
        }else
            return false;
    }

    /**
     * True once initBlueMsg or initBlueMsg1 has stored a value in the Bluemsg file; the PayCard
     * file's entry under the same key plays no part here.
     */
    public boolean isLoggedBlue(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_BlueMsg, Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_price11, null) != null){
            return true;
        }else
            return false;
    }

    /**
     * Returns "1" when nothing is stored; initLastCmde builds on this value, so the default ends
     * up inside the stored history.
     */
    public String getlasCmde(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAMEVSS, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_price1, "1");
    }

    public String getlasCmdeonline(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAMEVSS, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_price9, "1");
    }

    public String getswitch(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_SWITCH, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_price2, "ON");
    }
    /**
     * getFixDepense, getPaket and gettransfert return "vide" rather than "1" when their key is
     * absent.
     */
    public String getFixDepense(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_FixDepens, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_price3, "vide");
    }

    public String getTVA(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_TVA, Context.MODE_PRIVATE);
        // The file is shared with fixed expenses; only loggoutTVA resets this to "1".
        return sharedPreferences.getString(KEY_price4, "1");
    }

    /**
     * Returns the "#"-joined list built by initDayBene, or "1" when nothing is stored.
     */
    public String getDayBene(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_DBenefice, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_price5, "1");
    }

    public String getKeepStock(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_KeepStock, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_price6, "1");
    }

    public String getNameCathe(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NameCathe, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_price7, "1");
    }

    /**
     * Returns the full trace with the newest entry first, or "1" when the file is empty.
     */
    public String getTrace(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_TRaceCMDE88, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_price8, "1");
    }

    public String getSumup(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_SUMUP, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_price13, "1");
    }


    public String getPaypal(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_PayCard, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_price10, "1");
    }

    public String getCreditCard(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_PayCard, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_price11, "1");
    }

    /**
     * Reads KEY_price11 from the Bluemsg file, so it never returns the credit card value stored
     * under the same key in the PayCard file.
     */
    public String getBlueMsg(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_BlueMsg, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_price11, "1");
    }


    public String getPaket(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_PAKET, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_price14, "vide");
    }

    public String gettransfert(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_TRANSF, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_transfert, "vide");
    }


}
