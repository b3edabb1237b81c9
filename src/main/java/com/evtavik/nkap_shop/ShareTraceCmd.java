package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps twenty single-value slots, ten entries in one shared file, and one kept name, all in
 * private preferences files. Every read falls back to "noth" when nothing is stored.
 */
public class ShareTraceCmd {

    //the constants
    private static final String SHARED_PREF_NAME = "mysharedBlckBrdtrace";
    /**
     * Each slot lives alone in its own preferences file under its own key, and the file and key
     * are used as a pair. Renaming either one loses what was stored under the old name. From slot
     * 2 on, the file constant's index is one below the key constant's, for example
     * SHARED_PREF_NAME1 with KEY_price2.
     */
    private static final String KEY_price1 = "Facturenotrace";


    //the constants
    private static final String SHARED_PREF_NAME1 = "mysharedBlckBrd1trace";
    private static final String KEY_price2 = "Stocknotrace";

    //the constants
    private static final String SHARED_PREF_NAME2 = "mysharedBlckBrd2trace";
    private static final String KEY_price3 = "Beneficenotrace";

    //the constants
    private static final String SHARED_PREF_NAME3 = "mysharedBlckBrd3trace";
    private static final String KEY_price4 = "Messagenotrace";

    //the constants
    private static final String SHARED_PREF_NAME4 = "mysharedBlckBrd4trace";
    private static final String KEY_price5 = "FactureFnotrace";

    //the constants
    private static final String SHARED_PREF_NAME5 = "mysharedBlckBrd5trace";
    private static final String KEY_price6 = "BeneficeTotalnotrace";

    //BeneficeTotalnotrace note 7
    //the constants
    private static final String SHARED_PREF_NAME6 = "mysharedBlckBrd51trace";
    private static final String KEY_price7 = "BeneficeTotalno1trace";

    //BeneficeTotalnotrace note 8
    //the constants
    private static final String SHARED_PREF_NAME7 = "mysharedBlckBrd52trace";
    private static final String KEY_price8 = "BeneficeTotalno2trace";

    //BeneficeTotalnotrace note 9
    //the constants
    private static final String SHARED_PREF_NAME8 = "mysharedBlckBrd53trace";
    private static final String KEY_price9 = "BeneficeTotalno3trace";

    //BeneficeTotalnotrace note 10
    //the constants
    private static final String SHARED_PREF_NAME9 = "mysharedBlckBrd54trace";
    private static final String KEY_price10 = "BeneficeTotalno4trace";

    //BeneficeTotalnotrace note 11
    //the constants
    private static final String SHARED_PREF_NAME10 = "mysharedBlckBrd54trace10";
    /**
     * From here on, the file names add a number after the name used for slot 10. Every slot thus
     * keeps a distinct file, and slots 10 and 11 do not share storage.
     */
    private static final String KEY_price11 = "BeneficeTotalno4trace11";

    //BeneficeTotalnotrace note 12
    //the constants
    private static final String SHARED_PREF_NAME11 = "mysharedBlckBrd54trace11";
    private static final String KEY_price12 = "BeneficeTotalno4trace12";

    //BeneficeTotalnotrace note 13
    //the constants
    private static final String SHARED_PREF_NAME12 = "mysharedBlckBrd54trace12";
    private static final String KEY_price13 = "BeneficeTotalno4trace13";

    //BeneficeTotalnotrace note 14
    //the constants
    private static final String SHARED_PREF_NAME13 = "mysharedBlckBrd54trace13";
    private static final String KEY_price14 = "BeneficeTotalno4trace14";

    //BeneficeTotalnotrace note 15
    //the constants
    private static final String SHARED_PREF_NAME14 = "mysharedBlckBrd54trace14";
    private static final String KEY_price15 = "BeneficeTotalno4trace15";

    //BeneficeTotalnotrace note 16
    //the constants
    private static final String SHARED_PREF_NAME15 = "mysharedBlckBrd54trace15";
    private static final String KEY_price16 = "BeneficeTotalno4trace16";

    //BeneficeTotalnotrace note 17
    //the constants
    private static final String SHARED_PREF_NAME16 = "mysharedBlckBrd54trace16";
    private static final String KEY_price17 = "BeneficeTotalno4trace17";

    //BeneficeTotalnotrace note 18
    //the constants
    private static final String SHARED_PREF_NAME17 = "mysharedBlckBrd54trace17";
    private static final String KEY_price18 = "BeneficeTotalno4trace18";

    //BeneficeTotalnotrace note 19
    //the constants
    private static final String SHARED_PREF_NAME18 = "mysharedBlckBrd54trace18";
    private static final String KEY_price19 = "BeneficeTotalno4trace19";

    //BeneficeTotalnotrace note 20
    //the constants
    private static final String SHARED_PREF_NAME19 = "mysharedBlckBrd54trace19";
    private static final String KEY_price20 = "BeneficeTotalno4trace20";

    //kept name
    private static final String SHARED_PREF_NAME20 = "mysharedBlckBrd54trace20";
    private static final String KEY_KeepName = "BeneficeKeepName";

    //we need the context to handle sharedpreference
    private static Context mctx;

    //this is the ShareTraceCmd instance as we are using singleton
    private static ShareTraceCmd mInstance;

    public ShareTraceCmd(Context context) {
        // mctx is static, so constructing another instance directly replaces the context used by
        // every instance, the singleton included.
        mctx = context.getApplicationContext();
    }

    //this method will instantiate the ShareTraceCmd class
    public static synchronized ShareTraceCmd getmInstance(Context context) {
        // Only the first context given here is kept, and later contexts passed to this method are
        // ignored. Synchronization makes two first calls on different threads still create a
        // single instance.
        if (mInstance == null) {
            mInstance = new ShareTraceCmd(context);
        }
        return mInstance;
    }

    //method to note the commander in the first free slot
    public boolean NoteALL(String numnero) {

        // Slots are tried in order from 1 to 20, and the value goes into the first one that reads
        // "noth". A slot freed in the middle is therefore refilled before any later one. Example:
        // with slots 1 to 3 taken and slot 2 cleared by loggout2, the next call writes slot 2, not
        // slot 4.
        if (getNote1().equals("noth")) {
            //getting the shared preference for edititng
            SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

            //editing the shared preference
            SharedPreferences.Editor editor = sharedPreferences.edit();

            //inserting the user data entry
            editor.putString(KEY_price1, numnero);
            // apply updates the in-memory preferences at once and writes the file later. So a
            // getNote1 call straight after already sees the new value, and the next NoteALL moves
            // on to slot 2. A null value removes the key, so the slot reads "noth" again.
            editor.apply();

            return true;
        } else if (getNote2().equals("noth")) {

            //getting the shared preference for edititng
            SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME1, Context.MODE_PRIVATE);

            //editing the shared preference
            SharedPreferences.Editor editor = sharedPreferences.edit();

            //inserting the user data entry
            editor.putString(KEY_price2, numnero);
            editor.apply();

            return true;
        } else if (getNote3().equals("noth")) {
            //getting the shared preference for edititng
            SharedPreferences sharedPreferences2 = mctx.getSharedPreferences(SHARED_PREF_NAME2, Context.MODE_PRIVATE);

            //editing the shared preference
            SharedPreferences.Editor editor2 = sharedPreferences2.edit();

            //inserting the user data entry
            editor2.putString(KEY_price3, numnero);
            editor2.apply();

            return true;


        } else if (getNote4().equals("noth")) {


            //getting the shared preference for edititng
            SharedPreferences sharedPreferences3 = mctx.getSharedPreferences(SHARED_PREF_NAME3, Context.MODE_PRIVATE);

            //editing the shared preference
            SharedPreferences.Editor editor3 = sharedPreferences3.edit();

            //inserting the user data entry
            editor3.putString(KEY_price4, numnero);
            editor3.apply();

            return true;


        } else if (getNote5().equals("noth")) {

            //getting the shared preference for edititng
            SharedPreferences sharedPreferences4 = mctx.getSharedPreferences(SHARED_PREF_NAME4, Context.MODE_PRIVATE);

            //editing the shared preference
            SharedPreferences.Editor editor4 = sharedPreferences4.edit();

            //inserting the user data entry
            editor4.putString(KEY_price5, numnero);
            editor4.apply();

            return true;


        } else if (getNote6().equals("noth")) {

            //getting the shared preference for edititng
            SharedPreferences sharedPreferences5 = mctx.getSharedPreferences(SHARED_PREF_NAME5, Context.MODE_PRIVATE);

            //editing the shared preference
            SharedPreferences.Editor editor5 = sharedPreferences5.edit();

            //inserting the user data entry
            editor5.putString(KEY_price6, numnero);
            editor5.apply();

            return true;


        } //BeneficeTotalnotrace note 7
        else if (getNote7().equals("noth")) {

            //getting the shared preference for edititng
            SharedPreferences sharedPreferences6 = mctx.getSharedPreferences(SHARED_PREF_NAME6, Context.MODE_PRIVATE);

            //editing the shared preference
            SharedPreferences.Editor editor6 = sharedPreferences6.edit();

            //inserting the user data entry
            editor6.putString(KEY_price7, numnero);
            editor6.apply();

            return true;


        } ////BeneficeTotalnotrace note 8
        else if (getNote8().equals("noth")) {

            //getting the shared preference for edititng
            SharedPreferences sharedPreferences7 = mctx.getSharedPreferences(SHARED_PREF_NAME7, Context.MODE_PRIVATE);

            //editing the shared preference
            SharedPreferences.Editor editor7 = sharedPreferences7.edit();

            //inserting the user data entry
            editor7.putString(KEY_price8, numnero);
            editor7.apply();

            return true;


        }//BeneficeTotalnotrace note 9
        else if (getNote9().equals("noth")) {

            //getting the shared preference for edititng
            SharedPreferences sharedPreferences8 = mctx.getSharedPreferences(SHARED_PREF_NAME8, Context.MODE_PRIVATE);

            //editing the shared preference
            SharedPreferences.Editor editor8 = sharedPreferences8.edit();

            //inserting the user data entry
            editor8.putString(KEY_price9, numnero);
            editor8.apply();

            return true;


        }//BeneficeTotalnotrace note 10
        else if (getNote10().equals("noth")) {

            //getting the shared preference for edititng
            SharedPreferences sharedPreferences9 = mctx.getSharedPreferences(SHARED_PREF_NAME9, Context.MODE_PRIVATE);

            //editing the shared preference
            SharedPreferences.Editor editor9 = sharedPreferences9.edit();

            //inserting the user data entry
            editor9.putString(KEY_price10, numnero);
            editor9.apply();

            return true;


        }//BeneficeTotalnotrace note 11
        else if (getNote11().equals("noth")) {

            //getting the shared preference for edititng
            SharedPreferences sharedPreferences10 = mctx.getSharedPreferences(SHARED_PREF_NAME10, Context.MODE_PRIVATE);

            //editing the shared preference
            SharedPreferences.Editor editor10 = sharedPreferences10.edit();

            //inserting the user data entry
            editor10.putString(KEY_price11, numnero);
            editor10.apply();

            return true;


        } //BeneficeTotalnotrace note 12
        else if (getNote12().equals("noth")) {

            //getting the shared preference for edititng
            SharedPreferences sharedPreferences11 = mctx.getSharedPreferences(SHARED_PREF_NAME11, Context.MODE_PRIVATE);

            //editing the shared preference
            SharedPreferences.Editor editor11 = sharedPreferences11.edit();

            //inserting the user data entry
            editor11.putString(KEY_price12, numnero);
            editor11.apply();

            return true;


        }//BeneficeTotalnotrace note 13
        else if (getNote13().equals("noth")) {

            //getting the shared preference for edititng
            SharedPreferences sharedPreferences12 = mctx.getSharedPreferences(SHARED_PREF_NAME12, Context.MODE_PRIVATE);

            //editing the shared preference
            SharedPreferences.Editor editor12 = sharedPreferences12.edit();

            //inserting the user data entry
            editor12.putString(KEY_price13, numnero);
            editor12.apply();

            return true;


        }//BeneficeTotalnotrace note 14
        else if (getNote14().equals("noth")) {

            //getting the shared preference for edititng
            SharedPreferences sharedPreferences13 = mctx.getSharedPreferences(SHARED_PREF_NAME13, Context.MODE_PRIVATE);

            //editing the shared preference
            SharedPreferences.Editor editor13 = sharedPreferences13.edit();

            //inserting the user data entry
            editor13.putString(KEY_price14, numnero);
            editor13.apply();

            return true;


        } //BeneficeTotalnotrace note 15
        else if (getNote15().equals("noth")) {

            //getting the shared preference for edititng
            SharedPreferences sharedPreferences14 = mctx.getSharedPreferences(SHARED_PREF_NAME14, Context.MODE_PRIVATE);

            //editing the shared preference
            SharedPreferences.Editor editor14 = sharedPreferences14.edit();

            //inserting the user data entry
            editor14.putString(KEY_price15, numnero);
            editor14.apply();

            return true;


        }//BeneficeTotalnotrace note 16
        else if (getNote16().equals("noth")) {

            //getting the shared preference for edititng
            SharedPreferences sharedPreferences15 = mctx.getSharedPreferences(SHARED_PREF_NAME15, Context.MODE_PRIVATE);

            //editing the shared preference
            SharedPreferences.Editor editor15 = sharedPreferences15.edit();

            //inserting the user data entry
            editor15.putString(KEY_price16, numnero);
            editor15.apply();

            return true;


        }//BeneficeTotalnotrace note 17
        else if (getNote17().equals("noth")) {

            //getting the shared preference for edititng
            SharedPreferences sharedPreferences16 = mctx.getSharedPreferences(SHARED_PREF_NAME16, Context.MODE_PRIVATE);

            //editing the shared preference
            SharedPreferences.Editor editor16 = sharedPreferences16.edit();

            //inserting the user data entry
            editor16.putString(KEY_price17, numnero);
            editor16.apply();

            return true;


        }//BeneficeTotalnotrace note 18
        else if (getNote18().equals("noth")) {

            //getting the shared preference for edititng
            SharedPreferences sharedPreferences17 = mctx.getSharedPreferences(SHARED_PREF_NAME17, Context.MODE_PRIVATE);

            //editing the shared preference
            SharedPreferences.Editor editor17 = sharedPreferences17.edit();

            //inserting the user data entry
            editor17.putString(KEY_price18, numnero);
            editor17.apply();

            return true;


        }//BeneficeTotalnotrace note 19
        else if (getNote19().equals("noth")) {

            //getting the shared preference for edititng
            SharedPreferences sharedPreferences18 = mctx.getSharedPreferences(SHARED_PREF_NAME18, Context.MODE_PRIVATE);

            //editing the shared preference
            SharedPreferences.Editor editor18 = sharedPreferences18.edit();

            //inserting the user data entry
            editor18.putString(KEY_price19, numnero);
            editor18.apply();

            return true;


        }//BeneficeTotalnotrace note 20
        else if (getNote20().equals("noth")) {

            //getting the shared preference for edititng
            SharedPreferences sharedPreferences19 = mctx.getSharedPreferences(SHARED_PREF_NAME19, Context.MODE_PRIVATE);

            //editing the shared preference
            SharedPreferences.Editor editor19 = sharedPreferences19.edit();

            //inserting the user data entry
            editor19.putString(KEY_price20, numnero);
            editor19.apply();

            return true;


        }

        // Reached only when all twenty slots hold something other than "noth". Nothing is written
        // and the caller gets false, which is the only false any method in this class returns.
        return false;


    }


    //the constants
    private static final String SHARED_PREF_NAME0 = "accusereception";
    /**
     * All ten entries share this one file under separate keys. Clearing the file therefore empties
     * all of them together, unlike the slots, which each have a file of their own.
     */
    private static final String KEY_price0 = "accuseRecep";
    private static final String KEY_price01 = "accuseRecep1";
    private static final String KEY_price02 = "accuseRecep2";
    private static final String KEY_price03 = "accuseRecep3";
    private static final String KEY_price04 = "accuseRecep4";
    private static final String KEY_price05 = "accuseRecep5";
    private static final String KEY_price06 = "accuseRecep6";
    private static final String KEY_price07 = "accuseRecep7";
    private static final String KEY_price08 = "accuseRecep8";
    private static final String KEY_price09 = "accuseRecep9";

    //method to accuseR the commander; "noth" values are skipped
    public boolean accusseR(String commentA, String commentB, String commentC, String commentD, String commentE, String commentF, String commentA0, String commentA1, String commentA2, String commentA3) {
        //getting the shared preference for edititng
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME0, Context.MODE_PRIVATE);

        //editing the shared preference
        SharedPreferences.Editor editor = sharedPreferences.edit();


        // trim is used only for the comparison, so "  noth " is also skipped, while a kept value
        // is stored untrimmed. A null argument throws here before apply runs, so none of the ten
        // values from that call are stored.
        if (!commentA.trim().equals("noth")) {
            //inserting the user data entry
            editor.putString(KEY_price0, commentA);
        }


        if (!commentB.trim().equals("noth")) {
            //inserting the user data entry
            editor.putString(KEY_price01, commentB);
        }


        if (!commentC.trim().equals("noth")) {
            editor.putString(KEY_price02, commentC);
        }

        if (!commentD.trim().equals("noth")) {
            editor.putString(KEY_price03, commentD);
        }
        if (!commentE.trim().equals("noth")) {
            editor.putString(KEY_price04, commentE);
        }
        if (!commentF.trim().equals("noth")) {
            editor.putString(KEY_price05, commentF);
        }
        if (!commentA0.trim().equals("noth")) {
            editor.putString(KEY_price06, commentA0);
        }

        if (!commentA1.trim().equals("noth")) {
            editor.putString(KEY_price07, commentA1);
        }
        if (!commentA2.trim().equals("noth")) {
            editor.putString(KEY_price08, commentA2);
        }
        if (!commentA3.trim().equals("noth")) {
            editor.putString(KEY_price09, commentA3);
        }


        // One apply covers all ten keys. A skipped argument leaves the value already stored under
        // its key unchanged rather than resetting it. Example: passing "noth" everywhere except
        // commentC changes only the third entry.
        editor.apply();


        return true;

    }


    //method to overwrite the accuse entry at the given position
    public boolean remove(int poS, String numnero) {


        //getting the shared preference for edititng
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME0, Context.MODE_PRIVATE);

        //editing the shared preference
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Positions run from 0 to 9 and map to getAccuseRe1 through getAccuseRe10, one higher. Any
        // other position writes nothing, yet true is still returned. Writing "noth" at a position
        // makes that entry read as empty again.
        if (poS == 0) {


            editor.putString(KEY_price0, numnero);

        }

        if (poS == 1) {


            editor.putString(KEY_price01, numnero);

        }

        if (poS == 2) {


            editor.putString(KEY_price02, numnero);

        }
        if (poS == 3) {


            editor.putString(KEY_price03, numnero);

        }
        if (poS == 4) {


            editor.putString(KEY_price04, numnero);

        }

        if (poS == 5) {


            editor.putString(KEY_price05, numnero);

        }

        if (poS == 6) {


            editor.putString(KEY_price06, numnero);

        }
        if (poS == 7) {


            editor.putString(KEY_price07, numnero);

        }

        if (poS == 8) {


            editor.putString(KEY_price08, numnero);

        }

        if (poS == 9) {


            editor.putString(KEY_price09, numnero);

        }

        editor.apply();


        return true;


    }

    //method to keep the name
    public boolean KeepName(String numnero) {


        //getting the shared preference for edititng
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME20, Context.MODE_PRIVATE);

        //editing the shared preference
        SharedPreferences.Editor editor = sharedPreferences.edit();


        //inserting the user data entry
        editor.putString(KEY_KeepName, numnero);


        // The kept name is a single value in its own file. Each call replaces the previous one,
        // and the call always returns true.
        editor.apply();


        return true;

    }

    //method to note the commander
    public boolean Note2(String numnero) {


        //getting the shared preference for edititng
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME1, Context.MODE_PRIVATE);

        //editing the shared preference
        SharedPreferences.Editor editor = sharedPreferences.edit();


        //inserting the user data entry
        editor.putString(KEY_price2, numnero);


        // Writes slot 2 whatever it holds, unlike NoteALL, which fills only free slots. An
        // existing value is overwritten without a check, and true is always returned.
        editor.apply();


        return true;

    }


    //method to note the commander
    public boolean Note3(String numnero) {


        //getting the shared preference for edititng
        SharedPreferences sharedPreferences3 = mctx.getSharedPreferences(SHARED_PREF_NAME2, Context.MODE_PRIVATE);

        //editing the shared preference
        SharedPreferences.Editor editor3 = sharedPreferences3.edit();

        //inserting the user data entry
        editor3.putString(KEY_price3, numnero);
        // Overwrites slot 3 regardless of its current value. The slot order NoteALL follows is not
        // consulted here.
        editor3.apply();

        return true;


    }


    //method to note the commander
    public boolean Note4(String numnero) {


        //getting the shared preference for edititng
        SharedPreferences sharedPreferences2 = mctx.getSharedPreferences(SHARED_PREF_NAME3, Context.MODE_PRIVATE);

        //editing the shared preference
        SharedPreferences.Editor editor2 = sharedPreferences2.edit();

        //inserting the user data entry
        editor2.putString(KEY_price4, numnero);
        // Overwrites slot 4 regardless of its current value.
        editor2.apply();

        return true;


    }


    //method to note the commander
    public boolean Note5(String numnero) {


        //getting the shared preference for edititng
        SharedPreferences sharedPreferences2 = mctx.getSharedPreferences(SHARED_PREF_NAME4, Context.MODE_PRIVATE);

        //editing the shared preference
        SharedPreferences.Editor editor2 = sharedPreferences2.edit();

        //inserting the user data entry
        editor2.putString(KEY_price5, numnero);
        // Overwrites slot 5 regardless of its current value.
        editor2.apply();

        return true;


    }

    //method to note the commander
    public boolean Note6(String numnero) {


        //getting the shared preference for edititng
        SharedPreferences sharedPreferences2 = mctx.getSharedPreferences(SHARED_PREF_NAME5, Context.MODE_PRIVATE);

        //editing the shared preference
        SharedPreferences.Editor editor2 = sharedPreferences2.edit();

        //inserting the user data entry
        editor2.putString(KEY_price6, numnero);
        // Overwrites slot 6 regardless of its current value.
        editor2.apply();

        return true;


    }


    //method to note the commander
    public boolean Note7(String numnero) {


        //getting the shared preference for edititng
        SharedPreferences sharedPreferences2 = mctx.getSharedPreferences(SHARED_PREF_NAME6, Context.MODE_PRIVATE);

        //editing the shared preference
        SharedPreferences.Editor editor2 = sharedPreferences2.edit();

        //inserting the user data entry
        editor2.putString(KEY_price7, numnero);
        // Overwrites slot 7 regardless of its current value.
        editor2.apply();

        return true;


    }


    //method to note the commander
    public boolean Note8(String numnero) {


        //getting the shared preference for edititng
        SharedPreferences sharedPreferences2 = mctx.getSharedPreferences(SHARED_PREF_NAME7, Context.MODE_PRIVATE);

        //editing the shared preference
        SharedPreferences.Editor editor2 = sharedPreferences2.edit();

        //inserting the user data entry
        editor2.putString(KEY_price8, numnero);
        // Overwrites slot 8 regardless of its current value.
        editor2.apply();

        return true;


    }

    //method to_log out the user
    public boolean loggoutAccuseR() {

        // Clears the whole accuse file at once. Afterwards all ten getAccuseRe methods return
        // "noth" until accusseR or remove writes again.
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME0, Context.MODE_PRIVATE);

        //editing the shared preference
        SharedPreferences.Editor editor = sharedPreferences.edit();

        //making empty to user data
        editor.clear();

        editor.apply();

        return true;
    }

    //method to_log out the user
    public boolean loggoutKeepName() {

        // After this, getKeep returns "noth" until KeepName is called again.
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME20, Context.MODE_PRIVATE);

        //editing the shared preference
        SharedPreferences.Editor editor = sharedPreferences.edit();

        //making empty to user data
        editor.clear();

        editor.apply();

        return true;
    }


    //method to_log out the user
    public boolean loggout() {

        // Each slot file holds a single key, so clearing it frees exactly slot 1, and NoteALL may
        // write there next. The other loggout methods free their own slot in the same way.
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        //editing the shared preference
        SharedPreferences.Editor editor = sharedPreferences.edit();

        //making empty to user data
        editor.clear();

        editor.apply();

        return true;
    }


    //method to_log out the user
    public boolean loggout2() {

        // Frees slot 2, which is stored in SHARED_PREF_NAME1.
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME1, Context.MODE_PRIVATE);

        //editing the shared preference
        SharedPreferences.Editor editor = sharedPreferences.edit();

        //making empty to user data
        editor.clear();

        editor.apply();

        return true;
    }


    //method to_log out the user
    public boolean loggout3() {

        // Frees slot 3, which is stored in SHARED_PREF_NAME2.
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME2, Context.MODE_PRIVATE);

        //editing the shared preference
        SharedPreferences.Editor editor = sharedPreferences.edit();

        //making empty to user data
        editor.clear();

        editor.apply();

        return true;
    }



    //method to_log out the user
    public boolean loggout4() {

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME3, Context.MODE_PRIVATE);

        //editing the shared preference
        SharedPreferences.Editor editor = sharedPreferences.edit();

        //making empty to user data
        editor.clear();

        editor.apply();

        return true;
    }


    //method to_log out the user
    public boolean loggout5() {

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME4, Context.MODE_PRIVATE);

        //editing the shared preference
        SharedPreferences.Editor editor = sharedPreferences.edit();

        //making empty to user data
        editor.clear();

        editor.apply();

        return true;
    }


    //method to_log out the user
    public boolean loggout6() {

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME5, Context.MODE_PRIVATE);

        //editing the shared preference
        SharedPreferences.Editor editor = sharedPreferences.edit();

        //making empty to user data
        editor.clear();

        editor.apply();

        return true;
    }



    //method to_log out the user
    public boolean loggout7() {

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME6, Context.MODE_PRIVATE);

        //editing the shared preference
        SharedPreferences.Editor editor = sharedPreferences.edit();

        //making empty to user data
        editor.clear();

        editor.apply();

        return true;
    }



    //method to_log out the user
    public boolean loggout8() {

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME7, Context.MODE_PRIVATE);

        //editing the shared preference
        SharedPreferences.Editor editor = sharedPreferences.edit();

        //making empty to user data
        editor.clear();

        editor.apply();

        return true;
    }



    //method to_log out the user
    public boolean loggout9() {

        // Frees slot 9, which is stored in SHARED_PREF_NAME8.
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME8, Context.MODE_PRIVATE);

        //editing the shared preference
        SharedPreferences.Editor editor = sharedPreferences.edit();

        //making empty to user data
        editor.clear();

        editor.apply();

        return true;
    }


    //method to_log out the user
    public boolean loggout10() {

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME9, Context.MODE_PRIVATE);

        //editing the shared preference
        SharedPreferences.Editor editor = sharedPreferences.edit();

        //making empty to user data
        editor.clear();

        editor.apply();

        return true;
    }


    //method to_log out the user
    public boolean loggout11() {

        // Frees slot 11, which is stored in SHARED_PREF_NAME10, the first file with the added
        // number.
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME10, Context.MODE_PRIVATE);

        //editing the shared preference
        SharedPreferences.Editor editor = sharedPreferences.edit();

        //making empty to user data
        editor.clear();

        editor.apply();

        return true;
    }


    //method to_log out the user
    public boolean loggout12() {

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME11, Context.MODE_PRIVATE);

        //editing the shared preference
        SharedPreferences.Editor editor = sharedPreferences.edit();

        //making empty to user data
        editor.clear();

        editor.apply();

        return true;
    }




    //method to_log out the user
    public boolean loggout13() {

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME12, Context.MODE_PRIVATE);

        //editing the shared preference
        SharedPreferences.Editor editor = sharedPreferences.edit();

        //making empty to user data
        editor.clear();

        editor.apply();

        return true;
    }

    //method to_log out the user
    public boolean loggout14() {

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME13, Context.MODE_PRIVATE);

        //editing the shared preference
        SharedPreferences.Editor editor = sharedPreferences.edit();

        //making empty to user data
        editor.clear();

        editor.apply();

        return true;
    }


    //method to_log out the user
    public boolean loggout15() {

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME14, Context.MODE_PRIVATE);

        //editing the shared preference
        SharedPreferences.Editor editor = sharedPreferences.edit();

        //making empty to user data
        editor.clear();

        editor.apply();

        return true;
    }

    //method to_log out the user
    public boolean loggout16() {

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME15, Context.MODE_PRIVATE);

        //editing the shared preference
        SharedPreferences.Editor editor = sharedPreferences.edit();

        //making empty to user data
        editor.clear();

        editor.apply();

        return true;
    }

    //method to_log out the user
    public boolean loggout17() {

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME16, Context.MODE_PRIVATE);

        //editing the shared preference
        SharedPreferences.Editor editor = sharedPreferences.edit();

        //making empty to user data
        editor.clear();

        editor.apply();

        return true;
    }
    //method to_log out the user
    public boolean loggout18() {

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME17, Context.MODE_PRIVATE);

        //editing the shared preference
        SharedPreferences.Editor editor = sharedPreferences.edit();

        //making empty to user data
        editor.clear();

        editor.apply();

        return true;
    }
    //method to_log out the user
    public boolean loggout19() {

        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME18, Context.MODE_PRIVATE);

        //editing the shared preference
        SharedPreferences.Editor editor = sharedPreferences.edit();

        //making empty to user data
        editor.clear();

        editor.apply();

        return true;
    }
    //method to_log out the user
    public boolean loggout20() {

        // Frees slot 20, the last one NoteALL tries, which is stored in SHARED_PREF_NAME19.
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME19, Context.MODE_PRIVATE);

        //editing the shared preference
        SharedPreferences.Editor editor = sharedPreferences.edit();

        //making empty to user data
        editor.clear();

        editor.apply();

        return true;
    }





    public String getKeep() {
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME20, Context.MODE_PRIVATE);

        // Returns "noth" when no name has been kept or after loggoutKeepName, matching the empty
        // marker the slots use.
        String getKeep = sharedPreferences.getString(KEY_KeepName, "noth");

        return getKeep;

    }


    //getnote1
    public String getNote1() {
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        // "noth" is the empty marker for every slot: an absent key reads as "noth", and NoteALL
        // treats only this exact string as free. Storing "noth" through a Note method frees the
        // slot in the same way, while any other value, even an empty string, counts as taken.
        String installed = sharedPreferences.getString(KEY_price1, "noth");

        return installed;

    }

    //getnote2
    public String getNote2() {
        SharedPreferences sharedPreferences1 = mctx.getSharedPreferences(SHARED_PREF_NAME1, Context.MODE_PRIVATE);

        // Reads slot 2 from SHARED_PREF_NAME1. The getter number follows the slot and the key, not
        // the file constant.
        String installed1 = sharedPreferences1.getString(KEY_price2, "noth");

        return installed1;

    }

    //getnote3
    public String getNote3() {
        SharedPreferences sharedPreferences2 = mctx.getSharedPreferences(SHARED_PREF_NAME2, Context.MODE_PRIVATE);

        String installed2 = sharedPreferences2.getString(KEY_price3, "noth");

        return installed2;

    }

    //getnote4
    public String getNote4() {
        SharedPreferences sharedPreferences3 = mctx.getSharedPreferences(SHARED_PREF_NAME3, Context.MODE_PRIVATE);

        String installed3 = sharedPreferences3.getString(KEY_price4, "noth");

        return installed3;

    }


    //getnote5
    public String getNote5() {
        SharedPreferences sharedPreferences4 = mctx.getSharedPreferences(SHARED_PREF_NAME4, Context.MODE_PRIVATE);

        String installed4 = sharedPreferences4.getString(KEY_price5, "noth");

        return installed4;

    }

    //getnote6
    public String getNote6() {
        SharedPreferences sharedPreferences5 = mctx.getSharedPreferences(SHARED_PREF_NAME5, Context.MODE_PRIVATE);

        String installed5 = sharedPreferences5.getString(KEY_price6, "noth");

        return installed5;

    }

    //getnote7
    public String getNote7() {
        SharedPreferences sharedPreferences6 = mctx.getSharedPreferences(SHARED_PREF_NAME6, Context.MODE_PRIVATE);

        String installed6 = sharedPreferences6.getString(KEY_price7, "noth");

        return installed6;

    }

    //getnote8
    public String getNote8() {
        SharedPreferences sharedPreferences7 = mctx.getSharedPreferences(SHARED_PREF_NAME7, Context.MODE_PRIVATE);

        String installed7 = sharedPreferences7.getString(KEY_price8, "noth");

        return installed7;

    }


    //getnote9
    public String getNote9() {
        SharedPreferences sharedPreferences8 = mctx.getSharedPreferences(SHARED_PREF_NAME8, Context.MODE_PRIVATE);

        String installed8 = sharedPreferences8.getString(KEY_price9, "noth");

        return installed8;

    }


    //getnote10
    public String getNote10() {
        SharedPreferences sharedPreferences9 = mctx.getSharedPreferences(SHARED_PREF_NAME9, Context.MODE_PRIVATE);

        String installed9 = sharedPreferences9.getString(KEY_price10, "noth");

        return installed9;

    }


    //getnote11
    public String getNote11() {
        SharedPreferences sharedPreferences10 = mctx.getSharedPreferences(SHARED_PREF_NAME10, Context.MODE_PRIVATE);

        // Reads slot 11 from SHARED_PREF_NAME10, the first of the files with the added number.
        String installed10 = sharedPreferences10.getString(KEY_price11, "noth");

        return installed10;

    }


    //getnote12
    public String getNote12() {
        SharedPreferences sharedPreferences11 = mctx.getSharedPreferences(SHARED_PREF_NAME11, Context.MODE_PRIVATE);

        String installed11 = sharedPreferences11.getString(KEY_price12, "noth");

        return installed11;

    }



    //getnote13
    public String getNote13() {
        SharedPreferences sharedPreferences12 = mctx.getSharedPreferences(SHARED_PREF_NAME12, Context.MODE_PRIVATE);

        String installed12 = sharedPreferences12.getString(KEY_price13, "noth");

        return installed12;

    }

    //getnote14
    public String getNote14() {
        SharedPreferences sharedPreferences13 = mctx.getSharedPreferences(SHARED_PREF_NAME13, Context.MODE_PRIVATE);

        String installed13 = sharedPreferences13.getString(KEY_price14, "noth");

        return installed13;

    }


    //getnote15
    public String getNote15() {
        SharedPreferences sharedPreferences14 = mctx.getSharedPreferences(SHARED_PREF_NAME14, Context.MODE_PRIVATE);

        String installed14 = sharedPreferences14.getString(KEY_price15, "noth");

        return installed14;

    }

    //getnote16
    public String getNote16() {
        SharedPreferences sharedPreferences15 = mctx.getSharedPreferences(SHARED_PREF_NAME15, Context.MODE_PRIVATE);

        String installed15 = sharedPreferences15.getString(KEY_price16, "noth");

        return installed15;

    }
    //getnote17
    public String getNote17() {
        SharedPreferences sharedPreferences16 = mctx.getSharedPreferences(SHARED_PREF_NAME16, Context.MODE_PRIVATE);

        String installed16 = sharedPreferences16.getString(KEY_price17, "noth");

        return installed16;

    }


    //getnote18
    public String getNote18() {
        SharedPreferences sharedPreferences17 = mctx.getSharedPreferences(SHARED_PREF_NAME17, Context.MODE_PRIVATE);

        String installed17 = sharedPreferences17.getString(KEY_price18, "noth");

        return installed17;

    }


    //getnote19
    public String getNote19() {
        SharedPreferences sharedPreferences18 = mctx.getSharedPreferences(SHARED_PREF_NAME18, Context.MODE_PRIVATE);

        String installed18 = sharedPreferences18.getString(KEY_price19, "noth");

        return installed18;

    }


    //getnote20
    public String getNote20() {
        SharedPreferences sharedPreferences19 = mctx.getSharedPreferences(SHARED_PREF_NAME19, Context.MODE_PRIVATE);

        // Reads slot 20. NoteALL returns false only while this and all earlier slots differ from
        // "noth".
        String installed19 = sharedPreferences19.getString(KEY_price20, "noth");

        return installed19;

    }



    public String getAccuseRe1() {
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME0, Context.MODE_PRIVATE);

        // Position 0: written by accusseR's first argument or by remove with position 0. It reads
        // "noth" when absent or after loggoutAccuseR.
        String installed = sharedPreferences.getString(KEY_price0, "noth");

        return installed;

    }


    public String getAccuseRe2() {
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME0, Context.MODE_PRIVATE);

        // Position 1: written by commentB or by remove with position 1.
        String installed = sharedPreferences.getString(KEY_price01, "noth");

        return installed;

    }


    public String getAccuseRe3() {
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME0, Context.MODE_PRIVATE);

        // Position 2: written by commentC or by remove with position 2.
        String installed = sharedPreferences.getString(KEY_price02, "noth");

        return installed;

    }


    public String getAccuseRe4() {
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME0, Context.MODE_PRIVATE);

        // Position 3: written by commentD or by remove with position 3.
        String installed = sharedPreferences.getString(KEY_price03, "noth");

        return installed;

    }


    public String getAccuseRe5() {
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME0, Context.MODE_PRIVATE);

        // Position 4: written by commentE or by remove with position 4.
        String installed = sharedPreferences.getString(KEY_price04, "noth");

        return installed;

    }


    public String getAccuseRe6() {
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME0, Context.MODE_PRIVATE);

        // Position 5: written by commentF or by remove with position 5.
        String installed = sharedPreferences.getString(KEY_price05, "noth");

        return installed;

    }

    public String getAccuseRe7() {
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME0, Context.MODE_PRIVATE);

        // Position 6: written by commentA0 or by remove with position 6.
        String installed = sharedPreferences.getString(KEY_price06, "noth");

        return installed;

    }


    public String getAccuseRe8() {
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME0, Context.MODE_PRIVATE);

        // Position 7: written by commentA1 or by remove with position 7.
        String installed = sharedPreferences.getString(KEY_price07, "noth");

        return installed;

    }


    public String getAccuseRe9() {
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME0, Context.MODE_PRIVATE);

        // Position 8: written by commentA2 or by remove with position 8.
        String installed = sharedPreferences.getString(KEY_price08, "noth");

        return installed;

    }


    public String getAccuseRe10() {
        SharedPreferences sharedPreferences = mctx.getSharedPreferences(SHARED_PREF_NAME0, Context.MODE_PRIVATE);

        // Position 9, the last one: written by commentA3 or by remove with position 9. Any higher
        // position given to remove is ignored, so no getter past this one is ever filled.
        String installed = sharedPreferences.getString(KEY_price09, "noth");

        return installed;

    }


}
