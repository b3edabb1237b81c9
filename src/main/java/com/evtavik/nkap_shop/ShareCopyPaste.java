/*
 * Holds one record of four strings in a single private preference file and shares it through a
 * lazily created singleton. copyIt writes whichever of its four arguments are non-null, and each
 * getter reads its field back, with "vide" when it is absent. isLoggedIn reports whether the
 * purchase field is set, and loggout erases the whole record.
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareCopyPaste {

    private static final String KEY_USER_PASSW = "nbredeCASIERS";
    private static final String KEY_USER_EMAILL = "Prixachat";
    private static final String KEY_USER_PVente = "PRIXDEVENTE";
    private static final String KEY_USER_Qtity = "quantitee";

    private static final String SHARED_PREF_NAMECH = "CopyPaste";
    private static ShareCopyPaste mInstance;
    private static Context mctx;

    public ShareCopyPaste (Context context) {
        mctx = context.getApplicationContext();
    }

    //Pour g√©rer l'enregistrement des donnes !!!!!!!!!!!!!!!!!!!!!!!-------------
    public static synchronized ShareCopyPaste getmInstance (Context context) {

        if (mInstance == null) {
            mInstance = new ShareCopyPaste(context);
        }
        return mInstance;
    }

    /**
     * A null argument leaves that field's earlier value in place, so a call updates only the
     * fields it is given. usnom is stored under the key that getcasier reads. The result is true
     * however many fields were written.
     */
    public boolean copyIt(String uachat, String uvente, String usnom, String qtity){

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAMECH, Context.MODE_PRIVATE);
        SharedPreferences.Editor editorCH = sharedPreferences.edit();

            if (uachat != null) {
                editorCH.putString(KEY_USER_EMAILL,uachat);
            }
        if (usnom != null) {
            editorCH.putString(KEY_USER_PASSW,usnom);
        }

        if (uvente != null) {
            editorCH.putString(KEY_USER_PVente,uvente);
        }
        if (qtity != null) {
            editorCH.putString(KEY_USER_Qtity,qtity);
        }
            editorCH.apply();

            return true;
    }

    /**
     * Uses null rather than "vide" as the default, so an absent field is told apart from any
     * stored text. The result becomes true once copyIt stores a non-null uachat, and false again
     * after loggout.
     */
    public boolean isLoggedIn(){
        SharedPreferences isLogin = mctx.getSharedPreferences(SHARED_PREF_NAMECH, Context.MODE_PRIVATE);
        String isline= isLogin.getString(KEY_USER_EMAILL,null);

        return isline != null;

    }

    /**
     * Clears all four fields in one apply, so every getter then returns "vide".
     */
    public boolean loggout(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAMECH, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;

    }

    /**
     * Returns "vide" when no purchase value is stored, as each getter does for its own field.
     */
    public String getachat(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAMECH, Context.MODE_PRIVATE);
        String data= sharedPreferences.getString(KEY_USER_EMAILL,"vide");

        return data;

    }

    public String getcasier(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAMECH, Context.MODE_PRIVATE);
        String data= sharedPreferences.getString(KEY_USER_PASSW,"vide");

        return data;

    }

    public String getvente(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAMECH, Context.MODE_PRIVATE);
        String data= sharedPreferences.getString(KEY_USER_PVente,"vide");

        return data;

    }

    public String getQtity(){
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAMECH, Context.MODE_PRIVATE);
        String data= sharedPreferences.getString(KEY_USER_Qtity,"vide");

        return data;

    }


}
