/*
 * Activity that lets the user pick a business category, fetches that category's data from the
 * server and rebuilds the local tables from it. A list click (or moveToActivity) sets one category
 * flag in ShareChecker, clears the other three and chooses the owner address stored in EEmail.
 * Tapping the download image queues three POST requests through HandleRequest, each sending that
 * address as "Proprio"; their results go into shared stores, and the price reply reveals the send
 * button. Send waits 3000 ms, runs synchroIt to rebuild the tables from the stored price strings,
 * then opens the next screen. The language comes from "Mylanguage"/"Language", which
 * attachBaseContext applies before each creation; the first-run dialog or the menu sets it.
 */
package com.evtavik.nkap_shop;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadBasic extends AppCompatActivity {

    /**
     * Editor reused by the three language-dialog buttons, each writing the chosen code under the
     * same "Language" key.
     */
    private SharedPreferences.Editor editori1;
    private final int ones = 0;
    ShareChecker shareChecker;
    ScrollView scroll;
    private String currentLang;
    private final ArrayList<String> itemList = new ArrayList<>();
    private final ArrayList<String> itemList2 = new ArrayList<>();
    private final ArrayList<String> itemList3 = new ArrayList<>();
    private final String sammler = "S";
    private final String nam1 = "";
    private final String nam2 = "";
    private final String nam3 = " ";
    private final String Casier = "";
    private String sammler2;
    private LinearLayout lina;
    public static final int PERMISSION_WRITE = 0;
    private ListView list;
    /**
     * Owner address sent as "Proprio". Each request copies it at call time, so choosing a category
     * after tapping download does not change requests already queued.
     */
    String EEmail;
    private final static int REQUEST_EXTERNAL_STORAGE = 1;
    private final static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    Button send;
    private ImageView downl;
    Button dwld;
    Button update;

   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_basic);
        downl = findViewById(R.id.downloadbasic);
       // Final so the send listener below can capture it. It is shown but never hidden here,
       // because the activity moves on to another screen.
       final ProgressBar progress = findViewById(R.id.progressDownb);
        send = findViewById(R.id.TO_Load);
        list = findViewById(R.id.listGenr);
        lina = findViewById(R.id.showGenr);
        scroll = findViewById(R.id.ScrollDownload);
        EEmail = "owner1@mail.example";
        shareChecker = new ShareChecker(this);
        // Label order matches the position checks in the list listener: 0 Bar, 1 AfroShop, 2
        // Restaurant, any other position (here 3) Shop.
        String countryies[] = {"Bar", "AfroShop", "Restaurant", "Shop"};
        String laenge = Integer.toString(4);


        // A stored theme flag starts the screen on the category list with the download panel
        // hidden. The language check further down can set the same visibility again.
        if (ShareChecker.getmInstance(this).isLoggedthema()) {

            lina.setVisibility(View.VISIBLE);
            scroll.setVisibility(View.GONE);

        }

        // Parallel to countryies, so each image must stay at the same index as its label.
        int[] myImageList = new int[]{R.drawable.barkenji2, R.drawable.backshopp, R.drawable.restokenji, R.drawable.kenjielectro};
        ListAdapter_genr whatsHot = new ListAdapter_genr(DownloadBasic.this, countryies, myImageList);
        list.setAdapter(whatsHot);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Bar: its flag goes on and the other three are logged out, so only one category
                // stays active at a time.
                if (position == 0) {
                    shareChecker.initKatBar("on");
                    shareChecker.loggoutResto();
                    shareChecker.loggoutShop();
                    shareChecker.loggoutAfro();
                    EEmail = "owner1@mail.example";


                    // With the theme flag set, the user goes straight to Directoir. Otherwise the
                    // list is swapped for the download panel, so the data can be fetched for the
                    // chosen owner.
                    if (ShareChecker.getmInstance(DownloadBasic.this).isLoggedthema()) {
                        Intent to = new Intent(DownloadBasic.this, Directoir.class);
                        startActivity(to);

                    } else {

                        lina.setVisibility(View.GONE);
                        scroll.setVisibility(View.VISIBLE);
                    }


                } else if (position == 1) {
                    // AfroShop uses the second owner address. The Bar branch above and the
                    // Restaurant branch below use the first.
                    shareChecker.initKatAfro("on");
                    shareChecker.loggoutResto();
                    shareChecker.loggoutBar();
                    shareChecker.loggoutShop();
                    EEmail = "owner2@mail.example";


                    if (ShareChecker.getmInstance(DownloadBasic.this).isLoggedthema()) {
                        Intent to = new Intent(DownloadBasic.this, Directoir.class);
                        startActivity(to);

                    } else {

                        lina.setVisibility(View.GONE);
                        scroll.setVisibility(View.VISIBLE);
                    }


                } else if (position == 2) {
                    // Restaurant shares the Bar owner address, so both categories request the same
                    // server data.
                    shareChecker.initKatResto("on");
                    shareChecker.loggoutBar();
                    shareChecker.loggoutShop();
                    shareChecker.loggoutAfro();
                    EEmail = "owner1@mail.example";


                    if (ShareChecker.getmInstance(DownloadBasic.this).isLoggedthema()) {
                        Intent to = new Intent(DownloadBasic.this, Directoir.class);
                        startActivity(to);

                    } else {

                        lina.setVisibility(View.GONE);
                        scroll.setVisibility(View.VISIBLE);
                    }


                } else {
                    // Catch-all for any other position. It sets EEmail before the logouts, but the
                    // logouts do not read it, so the result is the same as in the other branches.
                    shareChecker.initKatShop("on");
                    EEmail = "owner2@mail.example";
                    shareChecker.loggoutResto();
                    shareChecker.loggoutBar();
                    shareChecker.loggoutAfro();


                    if (ShareChecker.getmInstance(DownloadBasic.this).isLoggedthema()) {
                        Intent to = new Intent(DownloadBasic.this, Directoir.class);
                        startActivity(to);

                    } else {

                        lina.setVisibility(View.GONE);
                        scroll.setVisibility(View.VISIBLE);
                    }


                }
            }
        });

        new DBLastCmde(DownloadBasic.this);
        downl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pictures are stored in app-private storage, so no storage permission is
                // needed. The three requests are queued independently and may finish in any order.
                // The send button stays hidden until the price data has arrived.
                send.setVisibility(View.GONE);
                // All three requests are queued here with the same Proprio value.
                callAllmydata();
                callpara();
                downloadPicture();
            }
        });


        // On first run the language dialog appears; it sets the flag itself, so it is shown only
        // once. Otherwise the category list is shown, whatever the theme flag is.
        if (!ShareAffich.getmInstance(this).isLoggedInLanguage()) {
            mydialog();
        } else {
            lina.setVisibility(View.VISIBLE);
            scroll.setVisibility(View.GONE);

        }
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                progress.setVisibility(View.VISIBLE);
                progress.setIndeterminate(true);

                // Runs on the main thread after 3000 ms. The price data synchroIt reads is already
                // stored when the send button is shown.
                Handler handler = new Handler(Looper.getMainLooper());

                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {

                        synchroIt();


                        // Devices below API 20 go to BaseActivity; all others go to Probieren.
                        if (Build.VERSION.SDK_INT < 20) {

                            startActivity(new Intent(DownloadBasic.this, BaseActivity.class));

                        } else {

                            startActivity(new Intent(DownloadBasic.this, Probieren.class));

                        }



                    }
                };
                // The 3000 ms delay only keeps the spinner visible. Each tap queues another
                // runnable, so pressing send twice rebuilds the tables twice.
                handler.postDelayed(runnable, 3000);
            }
        });


    }

    /**
     * Click handler that receives the clicked view. It reads the NameBild label from the view's
     * parent, which must be a ConstraintLayout or the cast throws. Labels are matched exactly and
     * case-sensitively. Unlike the list listener, it always opens the download panel without
     * checking the theme flag.
     */
    public void moveToActivity(View view) {

        ConstraintLayout gh = (ConstraintLayout) view.getParent();
        TextView ykl = gh.findViewById(R.id.NameBild);
        String mykl = ykl.getText().toString();

        if (mykl.equals("Bar")) {
            shareChecker.initKatBar("on");
            shareChecker.loggoutResto();
            shareChecker.loggoutShop();
            shareChecker.loggoutAfro();
            lina.setVisibility(View.GONE);
            scroll.setVisibility(View.VISIBLE);
            EEmail = "owner1@mail.example";

        }

        if (mykl.equals("Shop")) {
            shareChecker.initKatShop("on");
            shareChecker.loggoutResto();
            shareChecker.loggoutBar();
            shareChecker.loggoutAfro();
            lina.setVisibility(View.GONE);
            scroll.setVisibility(View.VISIBLE);
            EEmail = "owner2@mail.example";
        }
        if (mykl.equals("Restaurant")) {
            shareChecker.initKatResto("on");
            shareChecker.loggoutBar();
            shareChecker.loggoutShop();
            shareChecker.loggoutAfro();
            lina.setVisibility(View.GONE);
            scroll.setVisibility(View.VISIBLE);
            EEmail = "owner1@mail.example";
        }
        // "Autres" is handled exactly like "Bar", including the first owner address. "AfroShop"
        // has no branch here, so clicking it changes nothing.
        if (mykl.equals("Autres")) {
            shareChecker.initKatBar("on");
            shareChecker.loggoutResto();
            shareChecker.loggoutShop();
            shareChecker.loggoutAfro();
            lina.setVisibility(View.GONE);
            scroll.setVisibility(View.VISIBLE);
            EEmail = "owner1@mail.example";
        }

    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.language_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Reads the single locale field of the configuration, for APIs that have no locale list.
     */
    public Locale getSystemLocaleLegacy(Configuration config) {
        return config.locale;
    }

    /**
     * Index 0 is the top-priority locale in the list; getLocales exists only from API 24.
     */
    public Locale getSystemLocale(Configuration config) {
        return config.getLocales().get(0);
    }

    /**
     * Changes the locale of the app's live Resources and then starts BaseActivity, so screens
     * created afterwards load strings in the new language.
     */
    public void setSystemLocaleLegacy(Configuration config, Locale locale) {

        Resources resources = getResources();

        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        conf.locale = locale;
        resources.updateConfiguration(conf, dm);

        Intent refresh = new Intent(this, BaseActivity.class);
        refresh.putExtra(currentLang, locale);
        startActivity(refresh);
    }

    public void setSystemLocale(Configuration config, Locale locale) {

        // Takes the passed locale as a language tag, for example "fr-FR".
        String lan = locale.toLanguageTag();
        setApplicationLanguage(lan);

    }

    /**
     * Passes the language tag as an extra to a freshly started BaseActivity.
     */
    private void setApplicationLanguage(String Langue) {
        Intent refresh = new Intent(this, BaseActivity.class);
        refresh.putExtra(currentLang, Langue);
        startActivity(refresh);
    }

    /**
     * Sets the JVM default locale and saves the code under the key that attachBaseContext reads,
     * then applies it through the legacy path. For example, "de" becomes Locale("de") and is
     * stored as "de".
     */
    public void setLanguage(Context context, String langCode) {
        Locale locale = new Locale(langCode);
        Locale.setDefault(locale);

        Configuration config = new Configuration();
        context.getSharedPreferences("Mylanguage", Context.MODE_PRIVATE).edit().putString("Language", langCode).apply();
        setSystemLocaleLegacy(config, locale);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // SDK_INT > 24 means API 25 and up: the code is saved and recreate() rebuilds the
        // activity, so attachBaseContext wraps it with the new language. API 24 and below take the
        // legacy setLanguage path, which also saves the code.
        if (id == R.id.englishStart) {
            if (Build.VERSION.SDK_INT > 24) {
                SharedPreferences preferences = getSharedPreferences("Mylanguage", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("Language", "en");
                editor.apply();
                recreate();
            } else {
                setLanguage(this, "en");
            }

        } else if (id == R.id.frenchStart) {
            if (Build.VERSION.SDK_INT > 24) {
                SharedPreferences preferences = getSharedPreferences("Mylanguage", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("Language", "fr");
                editor.apply();
                recreate();
            } else {
                setLanguage(this, "fr");
            }
        } else if (id == R.id.germanStart) {
            if (Build.VERSION.SDK_INT > 24) {
                SharedPreferences preferences = getSharedPreferences("Mylanguage", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("Language", "de");
                editor.apply();
                recreate();
            } else {
                setLanguage(this, "de");
            }
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * The "good" flag is set before the user picks, so the dialog never returns even if it is
     * dismissed without a choice; the stored language then stays at the "fr" default. Positive is
     * French, negative English and neutral German.
     */
    private void mydialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Aide/ Help");
        ShareAffich.getmInstance(this).initLanguage("good");
        builder.setMessage("Please choose your language !!!");

        builder.setPositiveButton(getResources().getText(R.string.francais), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (Build.VERSION.SDK_INT > 24) {
                    editori1 = getSharedPreferences("Mylanguage", MODE_PRIVATE).edit();
                    editori1.putString("Language", "fr");
                    editori1.apply();
                    // The list is made visible before recreate, which builds a new instance; that
                    // instance shows the list itself, because the language flag is now set.
                    lina.setVisibility(View.VISIBLE);
                    recreate();
                } else {
                    setLanguage(DownloadBasic.this, "fr");
                }

            }
        });

        builder.setNegativeButton(getResources().getText(R.string.english), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (Build.VERSION.SDK_INT > 24) {
                    editori1 = getSharedPreferences("Mylanguage", MODE_PRIVATE).edit();
                    editori1.putString("Language", "en");
                    editori1.apply();
                    lina.setVisibility(View.VISIBLE);
                    recreate();
                } else {
                    setLanguage(DownloadBasic.this, "en");
                }
            }
        });

        builder.setNeutralButton(getResources().getText(R.string.deutsch), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (Build.VERSION.SDK_INT > 24) {
                    editori1 = getSharedPreferences("Mylanguage", MODE_PRIVATE).edit();
                    editori1.putString("Language", "de");
                    editori1.apply();
                    lina.setVisibility(View.VISIBLE);
                    recreate();
                } else {
                    setLanguage(DownloadBasic.this, "de");
                }

            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Returns true only if read access is already granted (0 is PERMISSION_GRANTED). Otherwise it
     * asks for it under PERMISSION_WRITE and returns false right away; the user's answer arrives
     * later in onRequestPermissionsResult.
     */
    public boolean checkPermission() {

        if (ContextCompat.checkSelfPermission(DownloadBasic.this, Manifest.permission.READ_EXTERNAL_STORAGE) != 0) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    PERMISSION_WRITE);
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so wrapping here makes every resource lookup in the activity use
        // the saved language. With nothing saved, French is used.
        SharedPreferences preferences = newBase.getSharedPreferences("Mylanguage", MODE_PRIVATE);
        String Language = preferences.getString("Language", "fr");
        super.attachBaseContext(MyContextWrapper.wrap(newBase, Language));

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the PERMISSION_WRITE request is handled, and only its first result is checked. An
        // empty result array, as when the request is cancelled, is ignored.
        if (requestCode == PERMISSION_WRITE) {
            if (grantResults.length > 0 && grantResults[0]
                    == PackageManager.PERMISSION_GRANTED) {
                System.out.print("yes");
            }
        }
    }

    /**
     * Fetches eleven parameter strings, "para1" to "para11", for the current owner and passes them
     * to ShareFirstPara.userlogin.
     */
    private void callpara() {

        // The value is copied into a final local because getParams runs later, inside the
        // anonymous request; this also fixes which owner is sent.
        final String Proprio = EEmail;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/Gestionair/ParaReceive.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {

                            JSONObject obj = new JSONObject(response);


                            // The response needs a boolean "error" key. Any missing key throws
                            // JSONException, which is only logged, and nothing is stored. A
                            // server-reported error closes the screen, and a network failure
                            // shows "Error".
                            if (!obj.getBoolean("error")) {
                                ShareFirstPara.getmInstance(getApplicationContext()).userlogin(obj.getString("para1"), obj.getString("para2"), obj.getString("para3"),
                                        obj.getString("para4"), obj.getString("para5"), obj.getString("para6"),
                                        obj.getString("para7"), obj.getString("para8"), obj.getString("para9"),
                                        obj.getString("para10"), obj.getString("para11"));


                            } else {
                                //if occurs error
                                onBackPressed();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();

                params.put("Proprio", Proprio);


                return params;
            }
        };
        // Volley runs the request in the background and calls the listeners on the main thread, so
        // they can update views directly.
        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);

    }

    /**
     * Fetches three picture entries, "tof1" to "tof3", for the current owner into ShareMyPic.
     * Failures are handled as in callpara.
     */
    private void downloadPicture() {

        final String Proprio = EEmail;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/Gestionair/ReadDirectory.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {

                            JSONObject obj = new JSONObject(response);


                            // A true "error" makes the activity go back, just as in the other two
                            // requests. Because the three replies arrive in any order, one failure
                            // can close the screen while the others are still pending.
                            if (!obj.getBoolean("error")) {
                                ShareMyPic.getmInstance(getApplicationContext()).receivepic(obj.getString("tof1"),obj.getString("tof2"),obj.getString("tof3"));

                            } else {
                                //if occurs error
                                onBackPressed();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();

                params.put("Proprio", Proprio);


                return params;
            }
        };
        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);


    }
    /**
     * Empties the six local tables and refills them from the '#'-separated beer, juice and liquor
     * strings in StoreBeneficeBier. It must run only after callAllmydata has stored them.
     */
    public void synchroIt(){


        DbAdapter dbAdapter = new DbAdapter(DownloadBasic.this);
        dbAdapter.deleteAll();

        DBAdapterJuce mDbAdapterJuce = new DBAdapterJuce(DownloadBasic.this);
        mDbAdapterJuce.deleteAll();

        DBAdapterLiqueur mDbAdapterLiqueur = new DBAdapterLiqueur(DownloadBasic.this);
        mDbAdapterLiqueur.deleteAll();

        DBAdapterStock mDbAdapterStock = new DBAdapterStock(DownloadBasic.this);
        DBAdapterSuiviQtite mDbAdapterSuivi = new DBAdapterSuiviQtite(DownloadBasic.this);

        DBLastCmde mDBLastCmde = new DBLastCmde(DownloadBasic.this);

        // All six tables are emptied here, so the rows inserted below are the only ones left after
        // the rebuild.
        dbAdapter.deleteAll();
        mDbAdapterJuce.deleteAll();
        mDbAdapterLiqueur.deleteAll();
        mDbAdapterStock.deleteAll();
        mDbAdapterSuivi.deleteAll();
        mDBLastCmde.deleteAll();

        StoreBeneficeBier se = new StoreBeneficeBier(this);
        String mykel = se.getbier();
        String mykel2 = se.getjus();
        String mykel3 = se.getliq();

        String[] mom;
        String[] mom2;

        String[] mom3;

        // Each string holds records separated by '#'. Each record is then split on '_', for
        // example "Cola_1_2_3_4_5_x_y#Fanta_..." gives "Cola_1_2_3_4_5_x_y" as its first record.
        mom = mykel.split("#");
        mom2 = mykel2.split("#");
        mom3 = mykel3.split("#");

        String[] yui;
        // Beer and juice records are read only when there are more than two records; liquor needs
        // more than three. For example, "A#B" has length 2, so no beer row is inserted.
        if (mom.length > 2) {

            for (int i = 0; i < mom.length; i++) {

                yui = mom[i].trim().split("_");
                // index 7 is read below, so at least 8 parts are needed
                if (yui.length >= 8) {


                    // Only parts 0, 6 and 7 are used; the five amounts are written as "0". For
                    // example, "Beer_1_2_3_4_5_X_Y" inserts name "Beer" with last field "X_Y",
                    // which joins parts 6 and 7 again with '_'.
                    dbAdapter.insertDataBar(yui[0], "0", "0", "0", "0", "0", yui[6] + "_" + yui[7]);
                    // Each beer gets a tracking row and a stock row typed "Biere" with zero
                    // values, plus a last-order row with "1", "No", "No", all keyed by the name.
                    mDbAdapterSuivi.insertData("Biere", "0", "0", yui[0]);
                    mDbAdapterStock.insertData("Biere", "0", "0", yui[0]);
                    mDBLastCmde.insertData(yui[0], "1", "No", "No");
                }

            }
        }

        String[] yui5;
        if (mom2.length > 2) {

            for (int i = 0; i < mom2.length; i++) {

                // String.split drops trailing empty fields, so a record such as "Jus_1_2_3_4_5__"
                // yields fewer than 8 parts and is skipped.
                yui5 = mom2[i].trim().split("_");
                if (yui5.length >= 8) {


                    // Same layout as the beer rows, but stored in the juice table and typed "Jus"
                    // in the tracking and stock tables.
                    mDbAdapterJuce.insertDataBar(yui5[0], "0", "0", "0", "0", "0", yui5[6] + "_" + yui5[7]);
                    mDbAdapterSuivi.insertData("Jus", "0","0",yui5[0].trim());
                    mDbAdapterStock.insertData("Jus", "0", "0", yui5[0].trim());
                    mDBLastCmde.insertData(yui5[0], "1", "No", "No");

                }

            }
        }

        String[] yui7;
        if (mom3.length > 3) {

            for (int i = 0; i < mom3.length; i++) {

                yui7 = mom3[i].trim().split("_");
                if (yui7.length >= 8) {


                    // Liquor rows follow the same pattern, with type "Liqueur".
                    mDbAdapterLiqueur.insertDataBar(yui7[0], "0", "0", "0", "0", "0", yui7[6] + "_" + yui7[7]);
                    mDbAdapterSuivi.insertData("Liqueur", "0","0",yui7[0].trim());
                    mDbAdapterStock.insertData("Liqueur", "0", "0", yui7[0].trim());
                    mDBLastCmde.insertData(yui7[0], "1", "No", "No");
                }

            }
        }

        // The ShareMyPic flag is set only after all inserts have run, so it always follows a
        // complete rebuild.
        ShareMyPic.getmInstance(this).initrestore("ON");

    }

    /**
     * Fetches name, margin and price data into StoreBeneficeBier, which synchroIt reads back. The
     * send button is shown once it is stored. Failures are handled as in callpara.
     */
    public void  callAllmydata() {
        new ShareSignup(this);
        final String Proprio = EEmail;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/Gestionair/GetPriceBene.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {

                            JSONObject obj = new JSONObject(response);


                            // The keys "Name", "Bene" and "Price" must all exist; the store is
                            // written before the button is shown, so send cannot start synchroIt
                            // on missing data.
                            if (!obj.getBoolean("error")) {
                                StoreBeneficeBier.getmInstance(getApplicationContext()).initPriceBene(obj.getString("Name"), obj.getString("Bene"), obj.getString("Price"));
                                send.setVisibility(View.VISIBLE);

                            } else {
                                //if occurs error
                                onBackPressed();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();

                params.put("Proprio", Proprio);


                return params;
            }
        };
        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);

    }
}
