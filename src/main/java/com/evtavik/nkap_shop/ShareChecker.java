/*
 * Saves and reads back a set of separate app settings through Android SharedPreferences. Each
 * setting gets its own private preferences file, and each file holds one string key, except the
 * web file and the Nom/Genr file, which hold two. Callers get the shared instance from
 * getmInstance, which keeps the application context in a static field that every method uses to
 * open its file. Most settings follow the same pattern: an init method writes a non-null string,
 * an isLogged method reports whether the key is present, a loggout method clears the whole file,
 * and a getter returns the value or a default such as "0", "no", "NO", " " or "vide". Four writers
 * build on the value already stored instead of replacing it: the price list, the index, the scan
 * value and the worker status.
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareChecker {


    /**
     * Names of the private preferences files. Each is passed to getSharedPreferences by the
     * methods of its setting, so changing a string here sends those methods to a different, empty
     * file, and values saved under the old name are no longer read.
     */
    private static final String SHARED_PREF_NAMECH1= "mysharedprefchecker1";
    private static final String SHARED_PREF_NAMECH2= "mysharedprefchecker2";
    private static final String SHARED_PREF_NAMECH3= "mysharedprefchecker3";
    private static final String SHARED_PREF_NAMECH4= "mysharedprefchecker4";
    private static final String SHARED_PREF_NAMECH5= "mysharedprefchecker5";
    private static final String SHARED_PREF_NAMECH6= "mysharedprefchecker6";
    /**
     * From here on, the number in the constant name and the number in the file name differ:
     * NAMECH7 opens "mysharedprefchecker8" and NAMECH9 opens "mysharedprefchecker!10". The methods
     * refer only to the constant, so search by constant name.
     */
    private static final String SHARED_PREF_NAMECH7= "mysharedprefchecker8";// scan
    private static final String SHARED_PREF_NAMECH8= "mysharedprefchecker9";// Lookchange
    private static final String SHARED_PREF_NAMECH9= "mysharedprefchecker!10";// lookonote
    private static final String SHARED_PREF_NAMECH10= "mysharedprefchecker!11";// lookNom and lookGenr
    private static final String SHARED_PREF_NAMECH11= "mysharedprefchecker!12";// don't show again
    private static final String SHARED_PREF_NAMECH12= "mysharedprefchecker!13";// goto last page
    private static final String SHARED_PREF_PayInfo="PayInfos";
    private static final String SHARED_PREF_caissenr="caissenr";
    private static final String SHARED_PREF_STAR="Star";
    private static final String SHARED_PREF_STARCheck="StarCheck";
    private static final String SHARED_Pistolet="Pistolet";
    private static final String SHARED_PistoletCheck="PistoletCheck";
    private static final String SHARED_UseScanOrCamera="ScanOrcamera";
    private static final String SHARED_AutoPrint="PrntAuto";
    private static final String SHARED_PREF_Cloture="Cloturer";
    private static final String SHARED_PREF_Web="web";
    /**
     * File holding only the email key: userlogin writes it, isLoggedIn and getpassW read it, and
     * loggout clears it.
     */
    private static final String SHARED_PREF_NAMECH="mysharedprefchecker";

    //category
    private static final String SHARED_SHOP="CATSHOP";
    private static final String SHARED_Resto="CATRESTO";
    private static final String SHARED_AFROSHOP="CATAFRO";
    private static final String SHARED_Bar="CATBAR";

  /**
   * File for the "#"-separated list that initPriceforOneSale builds, newest entry first.
   */
  private static final String SHARED_PREF_Priceforonesale="PREF_Priceforonesale";
    private static final String SHARED_Them="thema";
    private static final String SHARED_checkReduction="checkReduction";

    /**
     * Key strings inside the files. A key is only looked up in the file its methods open, so
     * reading a key from a different file returns the getter's default rather than the stored
     * value.
     */
    private static final String KEY_USER_KasseNr ="Kassekey";
    private static final String KEY_USER_EMAILL ="emailCH";
    private static final String KEY_USER_info ="sendPARADA";
    private static final String KEY_USER_Kat_shop ="Kat_sh";
    private static final String KEY_USER_Kat_resto ="Kat_res";
    private static final String KEY_USER_Kat_afro ="Kat_afro";
    private static final String KEY_USER_Kat_bar ="Kat_ba";
    private static final String KEY_USER_lookRabat ="lookRaba";
    /**
     * In the NAMECH1 file, this key holds the argument of lastcomande; getlastcmdecheck reads it
     * back and isLoggedInlast checks for it.
     */
    private static final String KEY_USER_PASSW ="passwordVSaf";
    private static final String KEY_USER_payI ="PayDetails";
    private static final String KEY_USER_StarCheck ="KeyStarCheck";
    private static final String KEY_USER_STAR ="KeyStar";
    private static final String KEY_USER_WorkerStut ="WorkerStut";
    private static final String KEY_USER_LookNom ="LookNom";
    private static final String KEY_USER_LookGenr ="LookGenr";
    private static final String KEY_USER_imprimanteStut ="ImprimanteStut";
    private static final String KEY_USER_KontoChange ="KSTARCheckontoChange";
    private static final String KEY_USER_letztepage ="gotolastpage";
    private static final String KEY_USER_CheckBlockW ="CheckBlockW";
    private static final String KEY_USER_LookChange ="LookChange";
    private static final String KEY_USER_SCANN ="SCANNERCheck";
    private static final String KEY_USER_LookOnnote ="LookOnnote";
    private static final String KEY_USER_web ="WEBkey";
    /**
     * Second key in the "web" file, next to KEY_USER_web. Only the four-argument initWeb writes
     * it, and getreceiptpic reads it.
     */
    private static final String KEY_USER_receiptpic="repic";
    private static final String KEY_USER_cloture ="Key_Cloture";
    private static final String KEY_USER_Pistole ="Key_pistolet";
    private static final String KEY_USER_PistoCheck="Key_Pistocheck";
    private static final String KEY_USER_AutoPrint="Key_AutoPrint";
    private static final String KEY_USER_scanorcamer="Key_scanorcamera";
    private static final String KEY_USER_donotshow="donotshowAgain";// don't show again
    private static final String KEY_USER_thema="key_thema";
    private static final String KEY_USER_priceforonesale="P_onesale";



    /**
     * Shared instance, created on the first getmInstance call.
     */
    private static ShareChecker mInstance;
    /**
     * Static, so all instances and all methods read preferences through the same context. It holds
     * the application context, which lives as long as the process, so keeping it in a static field
     * does not keep an Activity alive.
     */
    private static Context mctx;

    /**
     * Public, so new ShareChecker(ctx) also works, but it replaces the static mctx that all
     * instances share. A null context throws NullPointerException at getApplicationContext.
     */
    public ShareChecker (Context context){

        mctx = context.getApplicationContext();
    }

    /**
     * Synchronized, so two threads calling at the same time cannot both see null and build two
     * instances. The context argument is used only on the first call; later calls return the
     * existing instance and ignore it.
     */
    public static synchronized ShareChecker getmInstance(Context context){
        if (mInstance==null){
            mInstance= new ShareChecker(context);
        }
        return mInstance;
    }

    /**
     * Prepends the new entry to the stored list, each entry followed by "#". A null argument
     * writes nothing, and the method returns true in every case.
     */
    public boolean initPriceforOneSale (String priceforonesale){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_Priceforonesale,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =sharedPreferences.edit();
        if (priceforonesale!= null){
            // getpriceforonesale reads the previous value, because this editor has not been
            // applied yet. Trace: with nothing stored it returns "no", so "5" is stored as "5#". A
            // following "7" reads "5#" and stores "7#5#". A stored value of exactly "no" would
            // also be treated as an empty list.
            if (!getpriceforonesale().equals("no")){
                editor.putString(KEY_USER_priceforonesale,priceforonesale+"#"+getpriceforonesale());
            }else {
                editor.putString(KEY_USER_priceforonesale,priceforonesale+"#");
            }

        }

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getter called right after already sees the new value. It runs even when nothing was
        // put, which applies an empty edit.
        editor.apply();
        // apply() reports no outcome, so this true says nothing about whether the write reached
        // disk.
        return   true;
    }
    /**
     * Replaces any earlier theme string; null leaves the stored one in place. isLoggedthema,
     * getthema and loggoutthem use the same file.
     */
    public boolean initthema(String key_thema ){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_Them,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =sharedPreferences.edit();
        if (key_thema != null){
            editor.putString(KEY_USER_thema,key_thema);
        }

        editor.apply();
        return   true;
    }
    /**
     * Although the parameter is named katshop, the value goes to the bar file under
     * KEY_USER_Kat_bar. getBar returns it, or "no" when absent.
     */
    public boolean initKatBar(String katshop){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_Bar,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =sharedPreferences.edit();
        if (katshop != null){
            editor.putString(KEY_USER_Kat_bar,katshop);
        }

        editor.apply();
        return   true;
    }
    /**
     * Writes to the checkReduction file under KEY_USER_lookRabat. getlookRabat and
     * isLoggedCheckRabas read it, and loggoutlookRabat clears it.
     */
    public boolean initlookraba(String lookraba){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_checkReduction,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =sharedPreferences.edit();
        if (lookraba != null){
            editor.putString(KEY_USER_lookRabat,lookraba);
        }

        editor.apply();
        return   true;
    }

    /**
     * Same write-if-not-null pattern as initKatBar, for the resto file.
     */
    public boolean initKatResto(String katResto){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_Resto,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =sharedPreferences.edit();
        if (katResto != null){
            editor.putString(KEY_USER_Kat_resto,katResto);
        }

        editor.apply();
        return   true;
    }

    /**
     * Same pattern, for the shop file.
     */
    public boolean initKatShop(String katshop){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_SHOP,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =sharedPreferences.edit();
        if (katshop != null){
            editor.putString(KEY_USER_Kat_shop,katshop);
        }

        editor.apply();
        return   true;
    }
    /**
     * Same pattern, for the afro file, which getSharedAfroshop reads.
     */
    public boolean initKatAfro(String katAfro){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_AFROSHOP,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =sharedPreferences.edit();
        if (katAfro != null){
            editor.putString(KEY_USER_Kat_afro,katAfro);
        }

        editor.apply();
        return   true;
    }

    /**
     * Overwrites the stored page. getlastpage returns "no" until a page has been stored.
     */
    public boolean initLastpage(String page){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMECH12,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =sharedPreferences.edit();
        if (page != null){
            editor.putString(KEY_USER_letztepage,page);
        }

        editor.apply();
        return   true;
    }
    /**
     * Records the email string without checking it. From then on isLoggedIn returns true until
     * loggout clears the file. Returns true even when email is null and nothing was written.
     */
    public boolean userlogin(String email ){

        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMECH,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =sharedPreferences.edit();
        if (email != null){
            editor.putString(KEY_USER_EMAILL,email);
        }

        editor.apply();
        return   true;
    }

    /**
     * Any non-null string, including "false" or "", makes isLoggedDonotshow return true, because
     * that check only tests whether the key is present.
     */
    public void initDonotshowAgain(String donotshow ){

        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMECH11,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =sharedPreferences.edit();
        if (donotshow != null){
            editor.putString(KEY_USER_donotshow,donotshow);
        }

        editor.apply();

    }
    /**
     * Replaces the value under KEY_USER_PASSW in the NAMECH1 file. getlastcmdecheck returns it, or
     * "vide" when absent; loggoutlast clears it.
     */
    public void lastcomande(String password1 ){

        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMECH1,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =sharedPreferences.edit();
        if (password1 != null){
            editor.putString(KEY_USER_PASSW,password1);
        }

        editor.apply();

    }

    /**
     * Overwrites the auto-print value. getAutoprint returns "0" until one is stored.
     */
    public void initAutoprint(String autoprint ){

        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_AutoPrint,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =sharedPreferences.edit();
        if (autoprint != null){
            editor.putString(KEY_USER_AutoPrint,autoprint);
        }

        editor.apply();

    }
    /**
     * Overwrites the scan-or-camera value. getScanOrCamera returns "0" until one is stored.
     */
    public void inituseScanOrCamera(String scanOrCamera ){

        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_UseScanOrCamera,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =sharedPreferences.edit();
        if (scanOrCamera != null){
            editor.putString(KEY_USER_scanorcamer,scanOrCamera);
        }

        editor.apply();

    }
    /**
     * Overwrites the value under KEY_USER_STAR. getStarInfos returns it, or "0".
     */
    public void  initStar (String star) {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_STAR,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =sharedPreferences.edit();

        if (star != null){
            editor.putString(KEY_USER_STAR,star);
        }

        editor.apply();
    }
    /**
     * Overwrites the pistolet value in its own file. It is separate from initPistoCheck, so the
     * two can be set and cleared independently.
     */
    public void  initPistolet (String Pistole) {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_Pistolet,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =sharedPreferences.edit();

        if (Pistole != null){
            editor.putString(KEY_USER_Pistole,Pistole);
        }

        editor.apply();
    }
    /**
     * Writes the Pistocheck value. getpistocheck reads it and loggoutPistocheck clears it.
     */
    public void  initPistoCheck (String Pistocheck) {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PistoletCheck,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =sharedPreferences.edit();

        if (Pistocheck != null){
            editor.putString(KEY_USER_PistoCheck,Pistocheck);
        }

        editor.apply();
    }

    /**
     * Writes the StarCheck value in a file separate from initStar, so loggoutStarCheck does not
     * affect the KEY_USER_STAR value.
     */
    public void  initStarCheck (String starCheck) {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_STARCheck,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =sharedPreferences.edit();

        if (starCheck != null){
            editor.putString(KEY_USER_StarCheck,starCheck);
        }

        editor.apply();
    }
    /**
     * Overwrites the pay info string. getPayInfo returns it, or "0" when absent.
     */
    public void  initPayInfo (String payInfo) {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_PayInfo,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =sharedPreferences.edit();

        if (payInfo != null){
            editor.putString(KEY_USER_payI,payInfo);
        }

        editor.apply();
    }
    /**
     * Appends instead of replacing: the new text is joined to getIndex() with no separator. With
     * nothing stored, getIndex returns " ", so "ab" is stored as " ab" and a later "cd" as "
     * abcd". The string keeps growing until loggoutindex clears it.
     */
    public boolean initindex(String sendPARADA){

        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMECH2,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =sharedPreferences.edit();
        if (sendPARADA != null){

            editor.putString(KEY_USER_info,getIndex()+sendPARADA);
        }

        editor.apply();
        return   true;
    }
    /**
     * Overwrites the LookOnnote value. getLookOnnote returns "0" until this stores one.
     */
    public void  initLookOnnote (String lookOnnote) {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMECH9,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =sharedPreferences.edit();

        if (lookOnnote != null){
            editor.putString(KEY_USER_LookOnnote,lookOnnote);
        }

        editor.apply();
    }

    /**
     * Joins the three parts with "_", so ("k", "c", "p") stores "k_c_p". Only WEBkey is checked
     * for null; Java string concatenation turns a null compteWeb or publicml into the text "null",
     * so ("k", null, "p") stores "k_null_p".
     */
    public void  initWeb (String WEBkey,String compteWeb,String publicml) {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_Web,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =sharedPreferences.edit();

        if (WEBkey != null){
            editor.putString(KEY_USER_web,WEBkey+"_"+compteWeb+"_"+publicml);
        }

        editor.apply();
    }

    /**
     * Stores the same joined value as the three-argument form, plus receiptPic under its own key
     * in the same file. The two null checks are separate, so receiptPic is saved even when WEBkey
     * is null, and a null receiptPic leaves the previous picture value in place.
     */
    public void  initWeb (String WEBkey,String compteWeb,String publicml,String receiptPic) {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_Web,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =sharedPreferences.edit();

        if (WEBkey != null){
            editor.putString(KEY_USER_web,WEBkey+"_"+compteWeb+"_"+publicml);
        }
        if (receiptPic != null){
            editor.putString(KEY_USER_receiptpic,receiptPic);
        }

        editor.apply();
    }
    /**
     * Overwrites the cloture value. getCloture returns "0" until one is stored, and loggoutcloture
     * clears it.
     */
    public void initCloture(String cloture){

        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_Cloture,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =sharedPreferences.edit();
        if (cloture != null){

            editor.putString(KEY_USER_cloture,cloture);
        }

        editor.apply();

    }
    /**
     * Checks presence only: getString with a null default returns null only when the key is
     * absent, so the stored text is never inspected. The other isLogged methods use the same test.
     */
    public boolean isLoggedDonotshow(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMECH11,Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_USER_donotshow,null)!=null){
            return  true;
        }
        return false;
    }
    /**
     * True once initlookraba has stored any string, even one a caller might treat as off.
     */
    public boolean isLoggedCheckRabas(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_checkReduction,Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_USER_lookRabat,null)!=null){
            return  true;
        }
        return false;
    }
    /**
     * True once initLastpage has stored a page. Before that, getlastpage returns "no".
     */
    public boolean isLoggedlastpage(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMECH12,Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_USER_letztepage,null)!=null){
            return  true;
        }
        return false;
    }

    /**
     * Looks only at KEY_USER_web, so a file that holds just a receipt picture, written by the
     * four-argument initWeb with a null WEBkey, still reports false.
     */
    public boolean isLoggedWeb(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_Web,Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_USER_web,null)!=null){
            return  true;
        }
        return false;
    }
    /**
     * True once initPriceforOneSale has added any entry; getpriceforonesale then returns the "#"
     * list instead of "no".
     */
    public boolean isLoggedPriceOnesale(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_Priceforonesale,Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_USER_priceforonesale,null)!=null){
            return  true;
        }
        return false;
    }
    /**
     * Each of the four category checks (bar, resto, shop, afro) opens its own file, so any
     * combination of them can be true at the same time.
     */
    public boolean isLoggedBar(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_Bar,Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_USER_Kat_bar,null)!=null){
            return  true;
        }
        return false;
    }
    public boolean isLoggedResto(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_Resto,Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_USER_Kat_resto,null)!=null){
            return  true;
        }
        return false;
    }
    public boolean isLoggedShop(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_SHOP,Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_USER_Kat_shop,null)!=null){
            return  true;
        }
        return false;
    }

    public boolean isLoggedAfro(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_AFROSHOP,Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_USER_Kat_afro,null)!=null){
            return  true;
        }
        return false;
    }
    /**
     * True once initthema has stored any theme string.
     */
    public boolean isLoggedthema(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_Them,Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_USER_thema,null)!=null){
            return  true;
        }
        return false;
    }
 /**
  * True once inituseScanOrCamera has stored any value; getScanOrCamera returns "0" before that.
  */
 public boolean isLoggedScanOrCamera(){
     SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_UseScanOrCamera,Context.MODE_PRIVATE);
     if (sharedPreferences.getString(KEY_USER_scanorcamer,null)!=null){
         return  true;
     }
     return false;
 }
    /**
     * Checks the pistolet file only; the Pistocheck value has its own check below.
     */
    public boolean isLoggedPistole(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_Pistolet,Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_USER_Pistole,null)!=null){
            return  true;
        }
        return false;
    }
    public boolean isLoggedPistocheck(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PistoletCheck,Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_USER_PistoCheck,null)!=null){
            return  true;
        }
        return false;
    }

    /**
     * True once initAutoprint has stored any string, whatever its content.
     */
    public boolean isLoggedAutoPrint(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_AutoPrint,Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_USER_AutoPrint,null)!=null){
            return  true;
        }
        return false;
    }
    /**
     * True once initCloture has stored a value, until loggoutcloture clears it.
     */
    public boolean isLoggedCloture(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_Cloture,Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_USER_cloture,null)!=null){
            return  true;
        }
        return false;
    }

    /**
     * Checks KEY_USER_STAR in the Star file, written by initStar.
     */
    public boolean isLoggedStarInfos(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_STAR,Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_USER_STAR,null)!=null){
            return  true;
        }
        return false;
    }
    /**
     * Checks the StarCheck file, which is independent of the Star file above.
     */
    public boolean isLoggedStarCheck(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_STARCheck,Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_USER_StarCheck,null)!=null){
            return  true;
        }
        return false;
    }

    /**
     * Nom and Genr are written independently into the same file, so either can be updated alone,
     * and a null for one keeps its previous value. isLoggedInNomGenr looks only at Nom, so storing
     * just a Genr still reports false.
     */
    public void initNomGenr (String Nom,String Genr) {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMECH10,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =sharedPreferences.edit();

        if (Nom != null){
            editor.putString(KEY_USER_LookNom,Nom);
        }
        if (Genr != null){
            editor.putString(KEY_USER_LookGenr,Genr);
        }

        editor.apply();

    }
    /**
     * The stored value is getIndex() from the NAMECH2 index file followed by scannr, written into
     * the separate NAMECH7 scan file. With index " ab", initscan("X") stores " abX"; with no index
     * stored, it stores " X". Clearing the index beforehand changes what gets stored, and
     * loggoutScan does not touch the index.
     */
    public boolean initscan(String scannr){

        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMECH7,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =sharedPreferences.edit();
        if (scannr != null){

            editor.putString(KEY_USER_SCANN,getIndex()+scannr);
        }

        editor.apply();
        return   true;
    }
    /**
     * Overwrites the LookChange value. isLoggedLookchange reports its presence and
     * loggoutLookChange clears it.
     */
    public boolean initlookchange(String lookchange){

        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMECH8,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =sharedPreferences.edit();
        if (lookchange != null){

            editor.putString(KEY_USER_LookChange,lookchange);
        }

        editor.apply();
        return   true;
    }
    /**
     * Overwrites the stored number as a string. getKEY_USER_KasseNr returns it, or "0" when
     * absent.
     */
    public boolean initKassenummer(String kassem){

        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_caissenr,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =sharedPreferences.edit();
        if (kassem != null){

            editor.putString(KEY_USER_KasseNr,kassem);
        }

        editor.apply();
        return   true;
    }
    /**
     * Overwrites the printer value. getPrinter returns "NO" until this stores one.
     */
    public boolean initprinter(String imp){

        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMECH6,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =sharedPreferences.edit();
        if (imp != null){

            editor.putString(KEY_USER_imprimanteStut,imp);
        }

        editor.apply();
        return   true;
    }
    /**
     * Prepends the new status to the stored one with "_". The default read is "NO", so a first "A"
     * is stored as "A_NO" and a following "B" as "B_A_NO". The string grows on each call until
     * loggoutWorkerStatut clears the file.
     */
    public boolean initWorkerStatut(String statut){

        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMECH5,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =sharedPreferences.edit();
        if (statut != null){

            editor.putString(KEY_USER_WorkerStut,statut+"_"+getWorkerStatut());
        }

        editor.apply();
        return   true;
    }
    /**
     * Overwrites the BlockW value. getBlockW returns a single space until one is stored.
     */
    public boolean initBlockW(String blocked){

        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMECH3,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =sharedPreferences.edit();
        if (blocked != null){

            editor.putString(KEY_USER_CheckBlockW,blocked);
        }

        editor.apply();
        return   true;
    }
    /**
     * Overwrites the KontoChange value. getKontoChange returns a single space when absent.
     */
    public boolean initKontoChange(String conto){

        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMECH4,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =sharedPreferences.edit();

        if (conto != null){

            editor.putString(KEY_USER_KontoChange,conto);
        }

        editor.apply();
        return   true;
    }

    /**
     * True once userlogin has stored any email; the email's content is never compared.
     */
    public boolean isLoggedIn(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMECH,Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_USER_EMAILL,null)!=null){
            return  true;
        }
        return false;

    }

    /**
     * Tests only the Nom key of the shared Nom/Genr file.
     */
    public boolean isLoggedInNomGenr(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMECH10,Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_USER_LookNom,null)!=null){
            return  true;
        }
        return false;

    }

    /**
     * After any initscan call with a non-null argument this is true, because the stored string is
     * never null, even when the index part is just " ".
     */
    public boolean isLoggedInSCAN(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMECH7,Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_USER_SCANN,null)!=null){
            return  true;
        }
        return false;

    }

    /**
     * True once initindex has appended anything, until loggoutindex clears it.
     */
    public boolean isLoggedIndex(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMECH2,Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_USER_info,null)!=null){
            return  true;
        }
        return false;

    }
    /**
     * Checks the value written by lastcomande in the NAMECH1 file.
     */
    public boolean isLoggedInlast(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMECH1,Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_USER_PASSW,null)!=null){
            return  true;
        }
        return false;

    }

    public boolean isLoggedInlookOnote(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMECH9,Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_USER_LookOnnote,null)!=null){
            return  true;
        }
        return false;

    }
    public boolean isLoggedLookchange(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMECH8,Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_USER_LookChange,null)!=null){
            return  true;
        }
        return false;

    }

    /**
     * clear() removes every key in the file, not only the email. This file holds just that key, so
     * afterwards isLoggedIn is false and getpassW returns "vide". Other files are not touched.
     */
    public boolean loggout(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMECH,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return   true;
    }
    public boolean loggoutlookRabat(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_checkReduction,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return   true;
    }
    /**
     * Clears both Nom and Genr, since they share this file.
     */
    public boolean loggoutNomGenr(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMECH10,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return   true;
    }
    public boolean loggoutDonotshow(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMECH11,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return   true;
    }
    /**
     * Drops the whole "#" list, so the next initPriceforOneSale starts a new list with a single
     * entry.
     */
    public boolean loggoutPriceforOneSale(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_Priceforonesale,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return   true;
    }
    public boolean loggoutBar(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_Bar,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return   true;
    }
    public boolean loggoutResto(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_Resto,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return   true;
    }
    public boolean loggoutShop(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_SHOP,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return   true;
    }
    public boolean loggoutAfro(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_AFROSHOP,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return   true;
    }
    /**
     * Clears the theme file, so getthema returns "no" again.
     */
    public boolean loggoutthem(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_Them,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return   true;
    }
    public boolean loggoutScanOrCamera(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_UseScanOrCamera,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return   true;
    }
    public boolean loggoutAutoprint(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_AutoPrint,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return   true;
    }

    public boolean loggoutcloture(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_Cloture,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return   true;
    }
    /**
     * Clears only the StarCheck file; the KEY_USER_STAR value written by initStar stays.
     */
    public boolean loggoutStarCheck(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_STARCheck,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return   true;
    }

    public boolean loggoutpistolet(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_Pistolet,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return   true;
    }
    public boolean loggoutPistocheck(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PistoletCheck,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return   true;
    }


    public boolean loggoutlookOnnote(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMECH9,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return   true;
    }
    public boolean loggoutLookChange(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMECH8,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return   true;
    }




    /**
     * Clears the scan file only. The index file that initscan uses as its prefix is kept, so the
     * next initscan still starts from the current index.
     */
    public boolean loggoutScan(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMECH7,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return   true;
    }
    /**
     * After clearing, getWorkerStatut returns "NO" again, so the next initWorkerStatut("A") stores
     * "A_NO".
     */
    public boolean loggoutWorkerStatut(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMECH5,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return   true;
    }
    /**
     * Unlike the other clearing methods here, this returns nothing. Afterwards getlastcmdecheck
     * returns "vide" and isLoggedInlast returns false.
     */
    public void loggoutlast(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMECH1,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();

    }
    /**
     * Removes the index, so getIndex falls back to " " and the next initindex or initscan starts
     * from that single space.
     */
    public boolean loggoutindex(){
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMECH2,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return   true;
    }



    /**
     * Returns the value userlogin stored under the email key, or "vide" before any userlogin call
     * or after loggout.
     */
    public String getpassW(){
        SharedPreferences user=mctx.getSharedPreferences(SHARED_PREF_NAMECH,Context.MODE_PRIVATE);
        return  user.getString(KEY_USER_EMAILL,"vide");
    }

    /**
     * Returns the lastcomande value, or "vide" when absent.
     */
    public String getlastcmdecheck(){
        SharedPreferences user=mctx.getSharedPreferences(SHARED_PREF_NAMECH1,Context.MODE_PRIVATE);
        return  user.getString(KEY_USER_PASSW,"vide");
    }
    /**
     * The default is a single space, not an empty string, so the appending writers initindex and
     * initscan put a leading space in front of their first value.
     */
    public String getIndex(){
        SharedPreferences user=mctx.getSharedPreferences(SHARED_PREF_NAMECH2,Context.MODE_PRIVATE);
        return  user.getString(KEY_USER_info," ");
    }
    /**
     * Returns a single space, not an empty string, when nothing is stored.
     */
    public String getBlockW(){
        SharedPreferences user=mctx.getSharedPreferences(SHARED_PREF_NAMECH3,Context.MODE_PRIVATE);
        return  user.getString(KEY_USER_CheckBlockW," ");
    }
    public String getKontoChange(){
        SharedPreferences user=mctx.getSharedPreferences(SHARED_PREF_NAMECH4,Context.MODE_PRIVATE);
        return  user.getString(KEY_USER_KontoChange," ");
    }
    /**
     * The "NO" default also starts the "_" chain built by initWorkerStatut.
     */
    public String getWorkerStatut(){
        SharedPreferences user=mctx.getSharedPreferences(SHARED_PREF_NAMECH5,Context.MODE_PRIVATE);
        return  user.getString(KEY_USER_WorkerStut,"NO");
    }
    /**
     * Returns "NO" when absent, in capitals, unlike the "no" default of the category getters.
     */
    public String getPrinter(){
        SharedPreferences user=mctx.getSharedPreferences(SHARED_PREF_NAMECH6,Context.MODE_PRIVATE);
        return  user.getString(KEY_USER_imprimanteStut,"NO");
    }
    /**
     * Returns "0" when absent.
     */
    public String getLookOnnote(){
        SharedPreferences user=mctx.getSharedPreferences(SHARED_PREF_NAMECH9,Context.MODE_PRIVATE);
        return  user.getString(KEY_USER_LookOnnote,"0");
    }
    /**
     * Reads Nom from the shared Nom/Genr file; "0" when absent.
     */
    public String getLookNom(){
        SharedPreferences user=mctx.getSharedPreferences(SHARED_PREF_NAMECH10,Context.MODE_PRIVATE);
        return  user.getString(KEY_USER_LookNom,"0");
    }
    /**
     * Reads Genr from the same file; "0" when absent, even if Nom is set.
     */
    public String getLookGenr(){
        SharedPreferences user=mctx.getSharedPreferences(SHARED_PREF_NAMECH10,Context.MODE_PRIVATE);
        return  user.getString(KEY_USER_LookGenr,"0");
    }
    /**
     * Returns the "_"-joined string built by initWeb, or "0" when absent. Callers split on "_" to
     * get the parts, so a part that itself contains "_" shifts the pieces.
     */
    public String getWeb(){
        SharedPreferences user=mctx.getSharedPreferences(SHARED_PREF_Web,Context.MODE_PRIVATE);
        return  user.getString(KEY_USER_web,"0");
    }
    /**
     * Returns the stored number as a string, or "0".
     */
    public String getKEY_USER_KasseNr(){
        SharedPreferences user=mctx.getSharedPreferences(SHARED_PREF_caissenr,Context.MODE_PRIVATE);
        return  user.getString(KEY_USER_KasseNr,"0");
    }
    public String getStarInfos(){
        SharedPreferences user=mctx.getSharedPreferences(SHARED_PREF_STAR,Context.MODE_PRIVATE);
        return  user.getString(KEY_USER_STAR,"0");
    }
    public String getSTARCheck(){
        SharedPreferences user=mctx.getSharedPreferences(SHARED_PREF_STARCheck,Context.MODE_PRIVATE);
        return  user.getString(KEY_USER_StarCheck,"0");
    }

    /**
     * Returns the pay info string, or "0" when absent.
     */
    public String getPayInfo(){
        SharedPreferences user=mctx.getSharedPreferences(SHARED_PREF_PayInfo,Context.MODE_PRIVATE);
        return  user.getString(KEY_USER_payI,"0");
    }

    public String getCloture(){
        SharedPreferences user=mctx.getSharedPreferences(SHARED_PREF_Cloture,Context.MODE_PRIVATE);
        return  user.getString(KEY_USER_cloture ,"0");
    }

    public String getpistolet(){
        SharedPreferences user=mctx.getSharedPreferences(SHARED_Pistolet,Context.MODE_PRIVATE);
        return  user.getString(KEY_USER_Pistole ,"0");
    }
    public String getpistocheck(){
        SharedPreferences user=mctx.getSharedPreferences(SHARED_PistoletCheck,Context.MODE_PRIVATE);
        return  user.getString(KEY_USER_PistoCheck ,"0");
    }

    public String getAutoprint(){
        SharedPreferences user=mctx.getSharedPreferences(SHARED_AutoPrint,Context.MODE_PRIVATE);
        return  user.getString(KEY_USER_AutoPrint ,"0");
    }

    public String getScanOrCamera(){
        SharedPreferences user=mctx.getSharedPreferences(SHARED_UseScanOrCamera,Context.MODE_PRIVATE);
        return  user.getString(KEY_USER_scanorcamer ,"0");
    }

    /**
     * Reads from the web file, not from a file of its own; returns "0" when no picture value is
     * stored.
     */
    public String getreceiptpic(){
        SharedPreferences user=mctx.getSharedPreferences(SHARED_PREF_Web,Context.MODE_PRIVATE);
        return  user.getString(KEY_USER_receiptpic ,"0");
    }
    /**
     * Returns "no" when no page is stored.
     */
    public String getlastpage(){
        SharedPreferences user=mctx.getSharedPreferences(SHARED_PREF_NAMECH12,Context.MODE_PRIVATE);
        return  user.getString(KEY_USER_letztepage ,"no");
    }
    /**
     * initPriceforOneSale also calls this to read the list it prepends to, and it tests for the
     * "no" default, so changing this default changes that check.
     */
    public String getpriceforonesale(){
        SharedPreferences user=mctx.getSharedPreferences(SHARED_PREF_Priceforonesale,Context.MODE_PRIVATE);
        return  user.getString(KEY_USER_priceforonesale,"no");
    }
    /**
     * The four category getters return "no" when their file holds nothing.
     */
    public String getBar(){
        SharedPreferences user=mctx.getSharedPreferences(SHARED_Bar,Context.MODE_PRIVATE);
        return  user.getString(KEY_USER_Kat_bar,"no");
    }
    public String getResto(){
        SharedPreferences user=mctx.getSharedPreferences(SHARED_Resto,Context.MODE_PRIVATE);
        return  user.getString(KEY_USER_Kat_resto,"no");
    }
    public String getShop(){
        SharedPreferences user=mctx.getSharedPreferences(SHARED_SHOP,Context.MODE_PRIVATE);
        return  user.getString(KEY_USER_Kat_shop,"no");
    }
    public String getSharedAfroshop(){
        SharedPreferences user=mctx.getSharedPreferences(SHARED_AFROSHOP,Context.MODE_PRIVATE);
        return  user.getString(KEY_USER_Kat_afro,"no");
    }
    /**
     * Returns "no" when nothing is stored or after loggoutlookRabat.
     */
    public String getlookRabat(){
        SharedPreferences user=mctx.getSharedPreferences(SHARED_checkReduction,Context.MODE_PRIVATE);
        return  user.getString(KEY_USER_lookRabat,"no");
    }
    /**
     * Returns "no" when no theme is stored.
     */
    public String getthema(){
        SharedPreferences user=mctx.getSharedPreferences(SHARED_Them,Context.MODE_PRIVATE);
        return  user.getString(KEY_USER_thema,"no");
    }

}
