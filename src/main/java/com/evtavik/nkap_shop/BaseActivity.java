/*
 * Runs the app's home screen: onCreate sets the theme background from ShareChecker flags, wires
 * each tile to another screen, and gates some tiles on the package string held by MyLastCmde and
 * on the sign-up state. Tile clicks start RunthisInBack threads, which queue Volley POST requests
 * to the backend; the responses arrive later and are written into the shared singletons
 * (ShareSafety, ShareChecker, ShareCmde, MyLastCmde) that the next screens read. The screens start
 * at once and do not wait for these responses. At the end of onCreate a RunthisInBack2 thread
 * copies the local databases and settings into ShareRestore. The menu stores the chosen language
 * in the "Mylanguage" preferences, and attachBaseContext applies it to each new instance.
 */
package com.evtavik.nkap_shop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity {
    /**
     * Hidden when the screen is built; tiles make it visible before they start background work,
     * and it is hidden again only where a tile is refused for lack of a package.
     */
    private ProgressBar progressBar;
     /**
      * Its getPaket() value decides which tiles open their screen; ForPaket refreshes the stored
      * value on the singleton instance.
      */
     MyLastCmde myLastCmde;
    /**
     * Set to 1 after the tiles that open the last-order, inventory and article screens.
     */
    int look=1;
    /**
     * This and the next three adapters are assigned at the end of onCreate, before runthisInBack2
     * starts, because getAllInfos reads them on that thread.
     */
    private DbAdapter dbB;
    private DBAdapterJuce dbJ;
    private DBAdapterLiqueur dbL;
    private DBAdapterSuiviQtite dbSuivi;
    /**
     * Date.toString() of the creation moment, in the pattern "EEE MMM dd HH:mm:ss zzz yyyy";
     * getAllInfos splits it on spaces and compares the month, day and year fields.
     */
    private String currentTime;
    /**
     * Started once at the end of onCreate; it runs getAllInfos and then ends.
     */
    RunthisInBack2 runthisInBack2;
    ShareFirstPara shareFirstPara;
    ShareMyPic shareMyPic;
    ShareRestore shareRestore;
    private DBLastCmde dbLast;
    /**
     * Used as the extra key of the refresh intents built by the locale methods.
     */
    String currentLang;

    /**
     * Whether a typed quantity is above the stock, for the sale screens' quantity editors, which
     * refuse it before they take the cart's first line out. A typed entry that is no number counts
     * as 0, as in their entrer().
     */
    protected static boolean aboveStock(String typed, String stock) {
        try {
            // Both strings go through Float.parseFloat, so a stock that is no number also ends in
            // the catch. For example, typed "3.5" against stock "3" gives true, while "3" against
            // "3" gives false, because being equal is not above.
            return Float.parseFloat(typed) > Float.parseFloat(stock);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Builds the home screen. The order matters: the package refresh is queued before the tile
     * listeners exist, and the fields that getAllInfos reads are assigned before runthisInBack2
     * starts. Thread.start() guarantees that the new thread sees those assignments.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // The home icon is enabled only from API 20 on. The logo and title calls below run on
        // every version, and requireNonNull throws if the theme gives no action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH){
            Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        }
        Objects.requireNonNull(getSupportActionBar()).setLogo(R.mipmap.ic_kenji_bar);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        View image1 = findViewById(R.id.view2);
        View image2 = findViewById(R.id.view3);
        View inventaireImage = findViewById(R.id.view7);
        View lastCommande =  findViewById(R.id.view6);
        View synchroInventaire =  findViewById(R.id.view5) ;
        View infosMore =  findViewById(R.id.view8) ;
        TextView enregistremnt = findViewById(R.id.texviewBase);
        final  LinearLayout bcKgrund = findViewById(R.id.basebackgrund);
        shareMyPic = new ShareMyPic(this);
        //this Code is for signup button
       if(!ShareSignup.getmInstance(this).isLoggedIn()){
          // Visitors who are not signed up see the register label pulse with the scale animation;
          // reset and clearAnimation make it start from the beginning each time the screen is
          // built.
          enregistremnt.setVisibility(View.VISIBLE);
          Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.scale);
          myAnim.reset();
          enregistremnt.clearAnimation();
          enregistremnt.startAnimation(myAnim);
       }
        // The three checks are independent and run in order, so when more than one flag is set,
        // the last match wins: shop over bar, bar over restaurant.
        if (ShareChecker.getmInstance(this).isLoggedResto()){
            bcKgrund.setBackgroundResource(R.drawable.restokenji);
        }
        if (ShareChecker.getmInstance(this).isLoggedBar()){
            bcKgrund.setBackgroundResource(R.drawable.barkenji2);
        }
        if (ShareChecker.getmInstance(this).isLoggedShop()){
            bcKgrund.setBackgroundResource(R.drawable.kenjielectro);
        }
        enregistremnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(BaseActivity.this,Loging.class);
                startActivity(i);
            }
        });
        //this Code is for progress bar
        progressBar = findViewById(R.id.progressBar1);
        // Starts hidden; see the progressBar field for when it changes.
        progressBar.setVisibility(View.GONE);
        // When the look-change flag is set, a dialog offers to open Probieren.
        if(ShareChecker.getmInstance(this).isLoggedLookchange()){
            mydialog8();
        }

        //this Code is for infosMore
        infosMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more-info tile opens the profile for signed-up users and the sign-in screen
                // for everyone else.
                if (ShareSignup.getmInstance(BaseActivity.this).isLoggedIn()){
                    Intent i = new Intent(BaseActivity.this,Profil.class);
                    startActivity(i);
                }else {
                    Intent i = new Intent(BaseActivity.this,Loging.class);
                    startActivity(i);
                }
            }
        });

        // Queues a package refresh. The answer arrives later, so the tile handlers below may still
        // read the package value stored before this refresh.
        if (ShareSignup.getmInstance(this).isLoggedIn()){
            paket();
        }
        myLastCmde = new MyLastCmde(this);
        DbAdapter dbBier = new DbAdapter(this);
        DBAdapterJuce dbJus = new DBAdapterJuce(this);
        DBAdapterLiqueur dbLiq = new DBAdapterLiqueur(this);
        // Each getPrice1() result is split on '#', so "0#12#5" gives ["0","12","5"]. The help
        // dialog opens only when the first beer entry and the first juice entry are both "0" and
        // the user has not chosen "don't show again". A length of 0 occurs only when the string
        // holds nothing but separators.
        String bierVent = dbBier.getPrice1();
        String[] bierVente = bierVent.split("#");
        String jusVent = dbJus.getPrice1();
        String[] jusVente = jusVent.split("#");
        String liqVent = dbLiq.getPrice1();
        String[] liqVente = liqVent.split("#");
        if (bierVente.length != 0){
            if(bierVente[0].equals("0")){
                if (jusVente.length !=0 && jusVente[0].equals("0")){
                    if (!ShareChecker.getmInstance(BaseActivity.this).isLoggedDonotshow()){
                        mydialog();
                    }
                }
            }
        }
        //this Code is for lastCommande
        lastCommande.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last-order tile needs exactly "Paket XL". It then queues either the security
                // check or the worker check, then the sum, protocol and sale sync (type 4), and
                // opens BigInventaire at once without waiting for any of these responses.
                if(!myLastCmde.getPaket().equals("Paket XL")){
                        mydialog2();
                }else {
                    // A stored name equal to "vid" selects the security check (type 1); any other
                    // name selects the worker block check (type 2).
                    if (ShareSafety.getmInstance(BaseActivity.this).getnom().equals("vid")) {
                        new RunthisInBack(BaseActivity.this, 1).start();
                    } else {
                        new RunthisInBack(BaseActivity.this, 2).start();
                    }
                    progressBar.setVisibility(View.VISIBLE);
                    new RunthisInBack(BaseActivity.this, 4).start();
                    startActivity(new Intent(BaseActivity.this, BigInventaire.class));
                    look =1;
                }
            }
        });
        // Sets the restore flag to "ON" on the ShareMyPic singleton each time the screen is built.
        // This is a separate object from the shareMyPic field created above.
        ShareMyPic m = ShareMyPic.getmInstance(this);
        m.initrestore("ON");
        //this Code is for InfosImage
        inventaireImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a DBAdapterSuiviQtite instance and starts MyService before it opens
                // INFOS.
                DBAdapterSuiviQtite aa = new DBAdapterSuiviQtite(BaseActivity.this);
                Intent intent = new Intent(BaseActivity.this, MyService.class);
                startService(intent);
                Intent i = new Intent(BaseActivity.this,INFOS.class);
               startActivity(i);
            }
        });
        //this Code is for VujumpCamer
        image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For signed-up users, this tile queues a new package refresh and then checks the
                // stored package, which may be any of the three. A matching package queues a
                // security or worker check plus the protocol upload (type 3) before the scanner or
                // category screen opens. Visitors who are not signed up skip the package check
                // entirely. The Pistocheck flag chooses Pistolet_Scan over Catego1.
                progressBar.setVisibility(View.VISIBLE);
                if (ShareSignup.getmInstance(BaseActivity.this).isLoggedIn()) {
                    paket();
                    if (myLastCmde.getPaket().equals("Paket XL") || myLastCmde.getPaket().equals("Paket M")
                            || myLastCmde.getPaket().equals("Paket S")) {
                  if (ShareSafety.getmInstance(BaseActivity.this).getnom().equals("vid")) {
                    new RunthisInBack(BaseActivity.this, 1).start();
                  } else {
                    new RunthisInBack(BaseActivity.this, 2).start();
                  }
                  new RunthisInBack(BaseActivity.this, 3).start();
                  paket();
                  if (ShareChecker.getmInstance(BaseActivity.this).isLoggedPistocheck()) {
                    startActivity(new Intent(BaseActivity.this, Pistolet_Scan.class));
                  } else {
                    startActivity(new Intent(BaseActivity.this, Catego1.class));
                  }
                    } else {
                        mydialog2();
                        progressBar.setVisibility(View.GONE);
                    }
                }else {
                    if (ShareChecker.getmInstance(BaseActivity.this).isLoggedPistocheck()){
                        startActivity(new Intent(BaseActivity.this,Pistolet_Scan.class));
                    }else {
                        startActivity(new Intent(BaseActivity.this,Catego1.class));
                    }
                }
            }
        });

        //this code is for VybuyImage
        synchroInventaire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The inventory tile accepts any of the three packages and does not check sign-up.
                // It runs the same security/worker choice and the type-4 sync as the last-order
                // tile, then opens Inventaire.
                progressBar.setVisibility(View.VISIBLE);
                if(!myLastCmde.getPaket().equals("Paket XL") && !myLastCmde.getPaket().equals("Paket M")
                        && !myLastCmde.getPaket().equals("Paket S")){
                    mydialog2();
                    progressBar.setVisibility(View.GONE);
                }else {
                    if (ShareSafety.getmInstance(BaseActivity.this).getnom().equals("vid")) {
                        new RunthisInBack(BaseActivity.this, 1).start();
                    } else {
                        new RunthisInBack(BaseActivity.this, 2).start();
                    }
                    new RunthisInBack(BaseActivity.this, 4).start();
                    startActivity(new Intent(BaseActivity.this, Inventaire.class));
                    look = 1;
                }
            }
        });
        //this Code is for donnelastCmde
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The article tile has no package or sign-up check.
                progressBar.setVisibility(View.VISIBLE);
                startActivity(new Intent(BaseActivity.this,StoreArticle_P.class));
                look =1;
            }
        });
        // Captured once, so a backup check in getAllInfos uses the moment the screen was built,
        // not the moment the thread runs.
        currentTime = Calendar.getInstance().getTime().toString();
        dbJ = new DBAdapterJuce(this);
        dbB = new DbAdapter(this);
        dbL = new DBAdapterLiqueur(this);
        dbSuivi = new DBAdapterSuiviQtite(this);
        shareRestore = new ShareRestore(this);
        dbLast = new DBLastCmde(this);
        shareFirstPara = new ShareFirstPara(this);
        runthisInBack2 = new RunthisInBack2();
        // Must stay after the assignments above; getAllInfos dereferences shareRestore, the
        // adapters, shareFirstPara and shareMyPic on the new thread.
        runthisInBack2.start();


    }


    /**
     * Inflates menu_accueil; onOptionsItemSelected handles its items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_accueil, menu);
        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Shows the help offer. Yes opens Indication, No only cancels, and the neutral button stores
     * "Yes" as the do-not-show flag that onCreate checks before it calls this method.
     */
    private void mydialog(){
        AlertDialog.Builder alertb = new AlertDialog.Builder(this);
        alertb.setTitle("Aide/ Help");
        alertb.setMessage(getResources().getText(R.string.alert_dialog));
        alertb.setPositiveButton(getResources().getText(R.string.oui) , new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(BaseActivity.this,Indication.class);
                startActivity(i);
            }
        });
        alertb.setNegativeButton(getResources().getText(R.string.non) , new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertb.setNeutralButton(getResources().getText(R.string.ne_plus_montrer), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ShareChecker.getmInstance(BaseActivity.this).initDonotshowAgain("Yes");
            }
        });
        alertb.create().show();
    }


    /**
     * Reads the deprecated single-locale field; it is meant for versions before API 24, where
     * getLocales is not present.
     */
    public Locale getSystemLocaleLegacy(Configuration config){
        return config.locale;
    }

    /**
     * Returns the first entry of the configuration's locale list; this needs API 24 or later.
     */
    public Locale getSystemLocale(Configuration config){
        return config.getLocales().get(0);
    }

    /**
     * The config argument is not read: the method changes the locale of the live resources
     * configuration, pushes it with updateConfiguration, and then starts a new BaseActivity with
     * the locale as an extra. The current instance is not finished.
     */
    public void setSystemLocaleLegacy(Configuration config, Locale locale){
        Resources resources=  getResources();
        DisplayMetrics dm=  resources.getDisplayMetrics();
        Configuration confi=  resources.getConfiguration();
        confi.locale=  locale;
        resources.updateConfiguration(confi, dm);
        Intent refresh = new Intent(this, BaseActivity.class);
        refresh.putExtra(currentLang, locale);
        startActivity(refresh);
    }

    /**
     * Reads the language tag of the resources' current first locale, not the locale argument, and
     * passes it to setApplicationLanguage, which starts one BaseActivity; this method then starts
     * a second one with locale as the extra.
     */
    public void setSystemLocale(Configuration config, Locale locale){
        String languageToLoad = getResources().getConfiguration().getLocales().get(0).toLanguageTag();
        setApplicationLanguage(languageToLoad);
        Intent refresh = new Intent(this, BaseActivity.class);
        refresh.putExtra(currentLang, locale);
        startActivity(refresh);
    }

    /**
     * Starts a BaseActivity whose extra holds the language string; nothing else is changed here.
     */
    private void setApplicationLanguage(String language){
        Intent refresh = new Intent(this, BaseActivity.class);
        refresh.putExtra(currentLang, language);
        startActivity(refresh);
    }






    /**
     * Sets the JVM default locale, stores the language under "Language" in "Mylanguage" for
     * attachBaseContext, and then calls setSystemLocaleLegacy with a fresh Configuration that it
     * ignores.
     */
    public void setLanguage(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        context.getSharedPreferences("Mylanguage", Context.MODE_PRIVATE).edit().putString("Language", language).apply();
        setSystemLocaleLegacy(config, locale);

    }

    /**
     * The first six ids are checked with separate ifs, and the three language ids form one else-if
     * chain. Each branch opens its screen without finishing this one, and the method always ends
     * in the superclass call. Logging out clears the ShareSafety session and the stored package
     * before VendeurLogin opens.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        if (id == R.id.accueil) {
            Intent i = new Intent(BaseActivity.this,BaseActivity.class);
            startActivity(i);
        }
        if (id == R.id.sedeconnecter) {
            new ShareSafety(this).loggout();
            MyLastCmde.getmInstance(this).loggoutPaket();
            Intent i = new Intent(BaseActivity.this,VendeurLogin.class);
            startActivity(i);
        }
        if (id == R.id.seconnecter) {
            Intent i = new Intent(BaseActivity.this,VendeurLogin.class);
            startActivity(i);
        }
        if (id == R.id.seconnecterAd) {
            Intent i = new Intent(BaseActivity.this,Loging.class);
            startActivity(i);
        }
        if (id == R.id.setfirstparameter) {
            Intent i = new Intent(BaseActivity.this,Firstparametrage.class);
            startActivity(i);
        }
        if (id == R.id.debutant) {
            Intent i = new Intent(BaseActivity.this,Indication.class);
            startActivity(i);
        }
        if (id == R.id.english) {
            // VERSION_CODES.N is 24, so only API 25 and later take this path; API 24 and earlier
            // use setLanguage. apply() updates the in-memory preferences at once, so
            // attachBaseContext already reads "en" when recreate() builds the new instance.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.N) {
                SharedPreferences.Editor editor = getSharedPreferences("Mylanguage", Context.MODE_PRIVATE).edit();
                editor.putString("Language", "en");
                editor.apply();
                this.recreate();
            }else {
                // setLanguage also writes the "Mylanguage" preference, so attachBaseContext wraps
                // new contexts with the chosen value.
                setLanguage(this, "en");
            }
        }
        else  if (id == R.id.french) {
            // Same split as the English branch, with "fr"; apply() makes the value visible to the
            // recreated instance's attachBaseContext.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.N) {
                SharedPreferences.Editor editor = getSharedPreferences("Mylanguage", Context.MODE_PRIVATE).edit();
                editor.putString("Language", "fr");
                editor.apply();
                this.recreate();

            }else {
                setLanguage(this, "fr");
            }
        }
        else if (id == R.id.german) {
            // Same split as the English branch, with "de".
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.N) {
                SharedPreferences.Editor editor = getSharedPreferences("Mylanguage", Context.MODE_PRIVATE).edit();
                editor.putString("Language", "de");
                editor.apply();
                this.recreate();

            }else {
                setLanguage(this, "de");
            }
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Runs before onCreate for every new instance. It reads the stored language, which is "fr"
     * when none is saved, and wraps the base context with it through MyContextWrapper, so
     * resources load in that language.
     */
    @Override
    protected void attachBaseContext(Context base) {
        SharedPreferences prefs = base.getSharedPreferences("Mylanguage", Context.MODE_PRIVATE);
        String mylanguage = prefs.getString("Language", "fr");
        super.attachBaseContext(MyContextWrapper.wrap(base, mylanguage));
    }

    /**
     * Tells the user a package is needed; Ok opens INFOS.
     */
    private void mydialog2(){
        AlertDialog.Builder alertb = new AlertDialog.Builder(this);
        alertb.setTitle("Aide/ Help");
        alertb.setMessage(" " + getResources().getText(R.string.paketchec) + "\n" );
        alertb.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(BaseActivity.this,INFOS.class);
                startActivity(i);
            }
        });
        alertb.create().show();
    }

    /**
     * Delegates to ForProtokoll, which does its work on its own thread.
     */
    public void SenpProtokol(){
        ForProtokoll();
    }

    /**
     * Posts the owner email and the stored worker name to CheckBlockW. Only a response with error
     * false stores its "paket" field through initBlockW. Bad JSON is only printed, and network
     * errors are ignored, so the flag stored before stays in place.
     */
    public void getBlockWorker(){
        ShareSignup xw = new ShareSignup(this);
        final String workersName = ShareSafety.getmInstance(this).getnom();
        final String Proprio = xw.getUserEmail();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/CheckBlockW.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Volley calls this listener on the main thread, so the singleton
                            // update and any toast are made there.
                            JSONObject jobj = new JSONObject(response);
                            if (!jobj.getBoolean("error")) {
                                ShareChecker.getmInstance(getApplicationContext()).initBlockW(jobj.getString("paket"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }},
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }})
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<String, String>();
                param.put("Proprio", Proprio);
                param.put("Worker", workersName);
                return param;
            }};
        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);
    }

  /**
   * Tells the user about the look change; Ok opens Probieren.
   */
  private void mydialog8(){
    AlertDialog.Builder alertb = new AlertDialog.Builder(this);
    alertb.setTitle("Aide/ Help");
    alertb.setMessage(" " + getResources().getText(R.string.lookchange) + "\n" );
    alertb.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        Intent i = new Intent(BaseActivity.this,Probieren.class);
        startActivity(i);
      }
    });
    alertb.create().show();
  }

    /**
     * Posts the owner email to CheckSecurity and, when error is false, stores the "paket" field
     * through InitCheckSecurity. On failure the stored value is left unchanged.
     */
    public void getCheckSecurity(){
        ShareSignup xw = new ShareSignup(this);
        final String Proprio = xw.getUserEmail();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/CheckSecurity.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jobj = new JSONObject(response);
                            if (!jobj.getBoolean("error")) {
                                ShareSafety.getmInstance(getApplicationContext()).InitCheckSecurity(jobj.getString("paket"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }},
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }})
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<String, String>();
                param.put("Proprio", Proprio);
                return param;
            }};
        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);
    }


    /**
     * Delegates to ForPaket; the new package value arrives asynchronously.
     */
    public void paket(){
        ForPaket();
    }

    /**
     * Builds and queues the protocol upload on a new thread, without blocking the caller. The date
     * uses the pattern "dd-MMM-yyyy" in the default locale, so the month abbreviation follows the
     * device language.
     */
    public void ForProtokoll(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Date c = Calendar.getInstance().getTime();
                SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
                final String formattedDate = df.format(c);
                final String user = ShareSafety.getmInstance(BaseActivity.this).getnom();
                StringBuilder builder = new StringBuilder();
                // The device text is the manufacturer, model and release, followed by the name of
                // the VERSION_CODES field found at index SDK_INT in getFields().
                String s = builder.append(Build.MANUFACTURER).append(" ").append(Build.MODEL).append(" ").append(Build.VERSION.RELEASE).append(" ")
                        .append(Build.VERSION_CODES.class.getFields()[android.os.Build.VERSION.SDK_INT].getName()).toString();
                final String device = s;
                ShareSignup xw = new ShareSignup(BaseActivity.this);
                final String Proprio = xw.getUserEmail();
                // The message is "name#device#date!!!", where the date is Date.toString() of the
                // same moment used for TheDate.
                final String Message = ShareSafety.getmInstance(BaseActivity.this).getnom()+ "#" +device +"#" + c + "!!!";
                StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/OnlineProtokol.php",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    new JSONObject(response);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }},
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                            }})
                {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> param = new HashMap<String, String>();
                        param.put("Proprio", Proprio);
                        param.put("Message", Message);
                        param.put("TheDate", formattedDate);
                        param.put("User", user);
                        return param;
                    }};
                HandleRequest.getInstance(BaseActivity.this).addToRequestQueue(stringRequest);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        }).start();

    }

    /**
     * Queues the package check on a new thread. When error is false, the response stores the
     * "paket" field in the MyLastCmde singleton, which is what the tile handlers compare with
     * "Paket XL", "Paket M" and "Paket S".
     */
    public void ForPaket(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                ShareSignup xw = new ShareSignup(BaseActivity.this);
                final String Proprio = xw.getUserEmail();
                StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/CheckPaket.php",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject jobj = new JSONObject(response);
                                    if (!jobj.getBoolean("error")) {
                                        MyLastCmde.getmInstance(getApplicationContext()).initPaket(jobj.getString("paket"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }},
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                            }})
                {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> param = new HashMap<String, String>();
                        param.put("Proprio", Proprio);
                        return param;
                    }};
                HandleRequest.getInstance(BaseActivity.this).addToRequestQueue(stringRequest);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        }).start();

    }

    /**
     * Shows the online-activated message; Ok starts the same intent again, which opens a new
     * instance on top of this one.
     */
    public void mydialogeOn(){
        AlertDialog.Builder alertb = new AlertDialog.Builder(this);
        alertb.setTitle("Aide/ Help");
        alertb.setMessage(" " + getResources().getText(R.string.activer_online) + "\n" );
        alertb.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(getIntent());
            }
        });
        alertb.create().show();
    }
    /**
     * Shows the online-deactivated message; Ok starts the same intent again, as mydialogeOn does.
     */
    public void mydialogeOff(){
        AlertDialog.Builder alertb = new AlertDialog.Builder(this);
        alertb.setTitle("Aide/ Help");
        alertb.setMessage(" " + getResources().getText(R.string.desactiver_online) + "\n" );
        alertb.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(getIntent());
            }
        });
        alertb.create().show();
    }

    /**
     * Shows the check-internet message; Ok only closes it.
     */
    public void mydialogInternet(){
        AlertDialog.Builder alertb = new AlertDialog.Builder(this);
        alertb.setTitle("Aide/ Help");
        alertb.setMessage(getResources().getText(R.string.check_internet) + " ");
        alertb.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertb.create().show();
    }


    /**
     * getActiveNetworkInfo returns null when there is no default network, so both null and
     * not-connected give false.
     */
    public boolean	isNetworkAvailable() {
        ConnectivityManager cm =(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }

        return false;
    }


    //RunThisInBackground
    class RunthisInBack extends Thread{
        /**
         * Selects the work done in run(): 1, 2, 3 or 4. Any other value does nothing.
         */
        int choose;
        /**
         * Each shown construction passes the activity itself; it is used only for the ShareSignup
         * lookups in the two check methods.
         */
        Context cntx;

        public RunthisInBack( Context cnt,int choo){
            cntx = cnt;
            choose = choo;
        }

        /**
         * Each branch only builds and queues requests, so the thread ends quickly. Type 3 starts
         * one more thread inside ForProtokoll.
         */
        public void run(){
            if(choose == 1){
                getCheckSecurity2();
            }else
                if(choose == 2){
                getBlockWorker2();
            }else
                if(choose == 3){
                ForProtokoll();
            }else
                if(choose == 4){
                    getNberSum();
                    getprotokol();
                    // CallSale only queues its request; synchroSale runs from its response once
                    // the new sale string is stored.
                    CallSale();
                }
        }

        /**
         * Runs from the CallSale response on the main thread. The stored sale string is split on
         * '#', and each record is trimmed and split on '_'. Records with fewer than five parts are
         * skipped, and any parts after the fifth are ignored. For example, "a_b_c_d_e#x_y" inserts
         * one row, (a, b, c, d, e).
         */
        public void synchroSale(){
            DBJrnalSale db = new DBJrnalSale(BaseActivity.this);
            ShareCmde ss = new ShareCmde(BaseActivity.this);
            final String[] cmd = ss.getAllSale().split("#");
            Log.e("Call", ss.getAllSale());
            // The journal is emptied first and then refilled from every stored record.
            db.deleteAll();
            if(cmd.length > 0){
                for (int a = 0; a < cmd.length;a++){
                    final String[] ipcmd = cmd[a].trim().split("_");
                    if (ipcmd.length >=5) {
                        db.insertData(ipcmd[0],ipcmd[1],ipcmd[2], ipcmd[3],
                                ipcmd[4] );
                    }
                }
            }
        }

        /**
         * Posts the owner email to CallSale. On error false, the "Stock" field replaces the stored
         * sale string before synchroSale rebuilds the journal from it; on error true, the server's
         * "message" is shown as a toast.
         */
        private void CallSale(){
            ShareSignup xw = new ShareSignup(BaseActivity.this);
            ShareSafety ContactNa = new ShareSafety(BaseActivity.this);
            final String Proprio = xw.getUserEmail();
            ContactNa.getnom();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/CallSale.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jobj = new JSONObject(response);
                                if (!jobj.getBoolean("error")) {
                                    ShareCmde.getmInstance(getApplicationContext()).initAllSale(jobj.getString("Stock"));
                                    synchroSale();
                                } else {
                                    Toast.makeText(getApplicationContext(), jobj.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }},
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }})
            {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> param = new HashMap<String, String>();
                    param.put("Proprio", Proprio);
                    return param;
                }};
            HandleRequest.getInstance(BaseActivity.this).addToRequestQueue(stringRequest);
        }

        /**
         * Posts the owner email to getOnlineProtokol and, when error is false, stores the "paket"
         * field through initOnlinePro.
         */
        public void getprotokol(){
            ShareSignup xw = new ShareSignup(BaseActivity.this);
            final String Proprio = xw.getUserEmail();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/getOnlineProtokol.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jobj = new JSONObject(response);
                                if (!jobj.getBoolean("error")) {

                                    ShareCmde.getmInstance(getApplicationContext()).initOnlinePro(jobj.getString("paket"));

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }},
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }})
            {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> param = new HashMap<String, String>();
                    param.put("Proprio", Proprio);
                    return param;
                }};
            HandleRequest.getInstance(BaseActivity.this).addToRequestQueue(stringRequest);
        }

        /**
         * Works like the activity's getCheckSecurity, except that the email is read through cntx.
         */
        public void getCheckSecurity2(){
            ShareSignup xw = new ShareSignup(cntx);
            final String Proprio = xw.getUserEmail();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/CheckSecurity.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jobj = new JSONObject(response);
                                if (!jobj.getBoolean("error")) {
                                    ShareSafety.getmInstance(getApplicationContext()).InitCheckSecurity(jobj.getString("paket"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }},
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }})
            {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> param = new HashMap<String, String>();
                    param.put("Proprio", Proprio);
                    return param;
                }};
            HandleRequest.getInstance(BaseActivity.this).addToRequestQueue(stringRequest);
        }

        /**
         * Works like the activity's getBlockWorker, with the email read through cntx and the
         * worker name through the activity.
         */
        public void getBlockWorker2(){
            ShareSignup xw = new ShareSignup(cntx);
            final String workersName = ShareSafety.getmInstance(BaseActivity.this).getnom();
            final String Proprio = xw.getUserEmail();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/CheckBlockW.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jobj = new JSONObject(response);
                                if (!jobj.getBoolean("error")) {
                                    ShareChecker.getmInstance(getApplicationContext()).initBlockW(jobj.getString("paket"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }},
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }})
            {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> param = new HashMap<String, String>();
                    param.put("Proprio", Proprio);
                    param.put("Worker", workersName);
                    return param;
                }};
            HandleRequest.getInstance(BaseActivity.this).addToRequestQueue(stringRequest);
        }

        /**
         * Posts the owner email to GetNberSum and, when error is false, stores the "paket" field
         * through initSumNber.
         */
        public void getNberSum(){
            ShareSignup xw = new ShareSignup(BaseActivity.this);
            final String Proprio = xw.getUserEmail();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/GetNberSum.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jobj = new JSONObject(response);
                                if (!jobj.getBoolean("error")) {
                                    ShareCmde.getmInstance(getApplicationContext()).initSumNber(jobj.getString("paket"));

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }},
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }})
            {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> param = new HashMap<String, String>();
                    param.put("Proprio", Proprio);
                    return param;
                }};
            HandleRequest.getInstance(BaseActivity.this).addToRequestQueue(stringRequest);
        }

        /**
         * Takes the place of the activity's ForProtokoll inside this class, so type 3 calls this
         * copy; it queues the same request from a nested thread.
         */
        public void ForProtokoll(){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Date c = Calendar.getInstance().getTime();
                    SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
                    final String formattedDate = df.format(c);
                    final String user = ShareSafety.getmInstance(BaseActivity.this).getnom();
                    StringBuilder builder = new StringBuilder();
                    String s = builder.append(Build.MANUFACTURER).append(" ").append(Build.MODEL).append(" ").append(Build.VERSION.RELEASE).append(" ")
                            .append(Build.VERSION_CODES.class.getFields()[android.os.Build.VERSION.SDK_INT].getName()).toString();
                    final String device = s;
                    ShareSignup xw = new ShareSignup(BaseActivity.this);
                    final String Proprio = xw.getUserEmail();
                    final String Message = ShareSafety.getmInstance(BaseActivity.this).getnom()+ "#" +device +"#" + c + "!!!";
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/OnlineProtokol.php",
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        new JSONObject(response);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }},
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                }})
                    {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> param = new HashMap<String, String>();
                            param.put("Proprio", Proprio);
                            param.put("Message", Message);
                            param.put("TheDate", formattedDate);
                            param.put("User", user);
                            return param;
                        }};
                    HandleRequest.getInstance(BaseActivity.this).addToRequestQueue(stringRequest);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }
            }).start();

        }


    }
    //RunThisInBackground2
    class RunthisInBack2 extends Thread{

      /**
       * Holds no state; everything it uses is read from the outer activity's fields.
       */
      public RunthisInBack2(){

      }

      /**
       * Runs only getAllInfos; getpicName1 is not called from here.
       */
      public void run(){
          getAllInfos();

      }

      /**
       * Builds a '#'-separated list with one entry per category name from the part of
       * getNameCathe() before the first '@'. The first name always gets a path. Any later name
       * gets a path only if a file of that name with any extension exists in the Images folder,
       * and otherwise gets "vide ". Paths always end in ".jpeg". For example, names "A#B#C" with
       * the files A.jpeg and C.png give ".../A.jpeg#vide #.../C.jpeg#".
       */
      public void getpicName1(){
        String myPath = new File(getFilesDir(), "MyAppNameBier" + File.separator + "Images").toString();

        File childDir = new File(myPath);
        String[] protkl = new MyLastCmde(BaseActivity.this).getNameCathe().split("@");
        String result2 = protkl[0];
        String[] str = result2.split("#");
        File[] files = childDir.listFiles();
        // The paths are joined with "<>" after a leading space, which trim removes before the
        // split. With no files the split yields a single empty string.
        String aa = " ";
        if (files !=null){
          for (File file : files) {
            if(!file.getAbsolutePath().equals(myPath)) {
              aa = aa + file.getAbsolutePath() + "<>";
            }
          }
        }
        String[] protk = aa.trim().split("<>");
        String[] cc = new String[protk.length];
        for (int qs = 0; qs < protk.length;qs++){
          // Takes the file name after "Images/" and keeps the part before its first dot. Paths
          // that do not split into exactly two parts leave their cc slot null, and a null slot
          // never matches a name.
          final String[] qq = protk[qs].split("Images/");
          if (qq.length == 2) {
            final String[] sr = qq[1].split("\\.");
            cc[qs] =  sr[0];
          }
        }
        String result = "";
        for(int i = 0; i < str.length; i++){
          int afficher = 0;
          if(i == 0){
            result = result + myPath + "/" + str[0] + ".jpeg#";
            afficher = 1;
          }
          for (int h = 0; h < protk.length;h++){
            if(afficher == 0 && str[i].equals(cc[h])){
                result = result + myPath + "/" + str[i] + ".jpeg#";
                afficher = 1;
            }
          }
          if(afficher == 0){
            result = result + "vide #";
          }
        }
        new ShareFacture(BaseActivity.this).initphoto(result);

      }

      /**
       * Copies the local databases and settings into ShareRestore, at most once for each
       * calendar day. It runs on the RunthisInBack2 thread, so every field it reads must be
       * assigned before that thread starts.
       */
      private void getAllInfos(){
        // getDatum holds the currentTime saved by the last snapshot.
        String date11 = shareRestore.getDatum();
        String[] dt = date11.split(" ");
        String[] dte;
        // A stored value with no space gives placeholder fields, so the comparison below differs
        // and a snapshot is taken.
        if(dt.length < 2){
          dte = new String[]{"1","1","1"};
        }else {
          dte = dt;
        }
        // The split of currentTime puts the month at index 1, the day at index 2 and the year
        // last. The hours are not compared, so a second launch on the same day skips the copy.
        String[] aa = currentTime.split(" ");
        Log.e("New", aa[2]);
        // The day, month and year fields are compared, so each new calendar day takes a snapshot.
        if(!dte[2].equals(aa[2]) | !dte[1].equals(aa[1]) | !dte[dte.length - 1].equals(aa[aa.length - 1]) | date11.equals("02")){
          String mylist = dbB.getDataAll();
          Log.e("Bier", mylist);
          shareRestore.initbiere(mylist);
          String mylistjus = dbJ.getDataAll();
          Log.e("Jus", mylistjus);
          shareRestore.initjus(mylistjus);
          String mylistliqeur = dbL.getDataAll();
          shareRestore.initliq(mylistliqeur);
          String mylistcmd = dbLast.getDataToSend();
          shareRestore.initlastcmd(mylistcmd);
          String mylistmenge = dbSuivi.getDataAll();
          shareRestore.initquantite(mylistmenge);
          // Eleven settings are joined with '_' in a fixed order, from the currency to the item
          // count; any reader has to split them in the same order.
          String mylistfirstpara = shareFirstPara.getMonaie() + "_" + shareFirstPara.getShop1() + "_" +
                                   shareFirstPara.getShop2() + "_" + shareFirstPara.getShop3() + "_" +
                                   shareFirstPara.getunite() + "_" + shareFirstPara.getmaxVente() + "_" +
                                   shareFirstPara.getminVente() + "_" + shareFirstPara.getmaxStock() + "_" +
                                   shareFirstPara.getminStock() + "_" + shareFirstPara.gettaxe() + "_" +
                                    shareFirstPara.getNBerofItem();
          shareRestore.initfirstpara(mylistfirstpara);
          shareRestore.initTof(shareMyPic.gettof11(),shareMyPic.gettof22(),shareMyPic.gettof33());
          Log.e("PicTure", shareMyPic.gettof11());
          Log.e("PicTure2", shareMyPic.gettof22());
          Log.e("PicTure3", shareMyPic.gettof33());
          // Saved last, so if any step above throws, the date stays old and the next launch tries
          // the whole copy again.
          shareRestore.initDatum(currentTime);

        }

      }

    }

}
