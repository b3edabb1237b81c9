/*
 * Keeps setup values in one private SharedPreferences file: monaie, three shop labels, unite, the
 * maxi and min values, taxe and an item count, all as strings. A lazily created instance shares a
 * static application Context. userlogin and initItems write, isLoggedIn reports whether monaie has
 * been stored, and loggout clears the file. Each getter returns a fixed default string when its
 * key is missing.
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareFirstPara {
    private static final String SHARED_PREF_NAMECH1 = "mysharedprefchecker1";
    private static final String SHARED_PREF_NAMPara = "mysharedprefPara";
    /**
     * Bad and Good are only read in this class, so getbad and getbon return their defaults until
     * something stores these keys.
     */
    private static final String KEY_USER_bad = "Bad";
    private static final String KEY_USER_good = "Good";
    private static final String KEY_USER_maxi1 = "Maxi1";
    private static final String KEY_USER_maxi2 = "Maxi2";
    private static final String KEY_USER_min1 = "Min1";
    private static final String KEY_USER_min2 = "Min2";
    private static final String KEY_USER_taxe = "TAXES";
    private static final String KEY_USER_NberIte = "NBERITEMS";
    private static final String KEY_USER_Monaie = "monaie";
    private static final String KEY_USER_Shop1 = "SHOp1";
    private static final String KEY_USER_Shop2 = "SHOp2";
    private static final String KEY_USER_Unite = "unite";
    private static final String KEY_USER_Shop3 = "SHOp3";
    private static ShareFirstPara mInstance;
    /**
     * Static, so all instances share it; each run of the constructor overwrites it with the
     * application context.
     */
    private static Context mctx;
    public ShareFirstPara(Context context) {
        mctx = context.getApplicationContext();
    }
    /**
     * Lazily creates the shared instance under the class lock; later calls return it whatever
     * Context they pass.
     */
    public static synchronized ShareFirstPara getmInstance(Context context){
        if (mInstance==null)
        {
            mInstance=new ShareFirstPara(context);
        }
        return mInstance;
    }
    /**
     * Each if guards only the putString directly under it; the ifs are not nested, despite the
     * indentation. Every non-null argument is written, and every null one leaves its earlier value
     * in place. Note the argument order maxi2, maxi1, min2, min1: maxi2 still goes to Maxi2 and
     * maxi1 to Maxi1. Always returns true.
     */
    public boolean userlogin(String monaie, String shop1, String shop2, String shop3, String unite,String maxi2, String maxi1, String min2, String min1, String taxes,String nberItems) {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMPara,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        // isLoggedIn depends on this value, so a call with monaie null does not make isLoggedIn
        // return true.
        if (monaie!=null)
            editor.putString(KEY_USER_Monaie,monaie);
            if(shop1!=null)
                editor.putString(KEY_USER_Shop1,shop1);
                if(shop2!=null)
                    editor.putString(KEY_USER_Shop2,shop2);
                    if(shop3!=null)
                        editor.putString(KEY_USER_Shop3,shop3);
                        if (unite!=null)
                            editor.putString(KEY_USER_Unite,unite);
                            if(maxi1!=null)
                                editor.putString(KEY_USER_maxi1,maxi1);
                                if(maxi2!=null)
                                    editor.putString(KEY_USER_maxi2,maxi2);
                                    if(min1!=null)
                                        editor.putString(KEY_USER_min1,min1);
                                        if(min2!=null)
                                            editor.putString(KEY_USER_min2,min2);
                                            if(taxes!=null)
                                                editor.putString(KEY_USER_taxe,taxes);
                                                if(nberItems!=null)
                                                    editor.putString(KEY_USER_NberIte,nberItems);
      editor.apply();
        return true;
    }
    /**
     * Updates only the item count; a null argument leaves the file unchanged but still returns
     * true.
     */
    public boolean initItems(String nberItems) {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMPara,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        if(nberItems!=null)
            editor.putString(KEY_USER_NberIte,nberItems);
        editor.apply();
        return true;
    }
    /**
     * Tests presence, not content, so even an empty monaie string counts as set.
     */
    public boolean isLoggedIn() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMPara,Context.MODE_PRIVATE);
        if (sharedPreferences.getString(KEY_USER_Monaie, null)!=null)
        {
            return true;
        }
        return false;
    }
    /**
     * Clears every key, so isLoggedIn turns false and each getter falls back to its default.
     */
    public  boolean loggout(){
    SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMPara,Context.MODE_PRIVATE);
    SharedPreferences.Editor editor=sharedPreferences.edit();
    editor.clear();
    editor.apply();
        return true;
 }

    public String getMonaie() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMPara,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_Monaie,"Cfa");
    }

    public String getShop1() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMPara,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_Shop1,"Bière");
    }

    public String getShop2() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMPara,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_Shop2,"Jus & Limo");
    }

    public String getShop3() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMPara,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_Shop3,"Liqueur");
    }
    public String getunite() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMPara,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_Unite,"Casier");
    }

    /**
     * getminVente reads Maxi1 and getmaxVente reads Maxi2, while getminStock and getmaxStock read
     * Min1 and Min2, with defaults "60", "90", "20" and "40"; keep these pairings in mind when
     * touching userlogin.
     */
    public String getminVente() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMPara,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_maxi1,"60");
    }

    public String getmaxVente() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMPara,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_maxi2,"90");
    }
    public String getminStock() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMPara,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_min1,"20");
    }

    public String getmaxStock() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMPara,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_min2,"40");
    }


    public String getbon() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMPara,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_good,"10");
    }
    public String getbad() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMPara,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_bad,"120");
    }
    /**
     * Returns the text "1.4" by default; the value is kept as a string, so any parsing happens in
     * the caller.
     */
    public String gettaxe() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMPara,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_taxe,"1.4");
    }

    /**
     * Reads the key written by both userlogin and initItems, and returns "60" when neither has
     * stored it.
     */
    public String getNBerofItem() {
        SharedPreferences sharedPreferences=mctx.getSharedPreferences(SHARED_PREF_NAMPara,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_NberIte,"60");
    }
}
