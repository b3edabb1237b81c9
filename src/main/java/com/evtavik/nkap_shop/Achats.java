/*
 * Runs a purchase screen that routes the user to per-category registration, scanning and order
 * screens according to how many rows each category table holds. It also offers a role-checked
 * reset of tracked quantities, and a synchronisation that is allowed only for "Paket XL" or "Paket
 * M". The row counts are read once in onCreate into fields, and every click handler compares them
 * against 1 to choose between opening the target screen and relaunching this one. Synchronisation
 * clears local state, then queues several Volley POST requests keyed by the signed-in email. Each
 * response writes one server field into a store class, while the screen moves on to Directoir
 * without waiting. Up navigation picks an inventory screen from ShareChecker's last-page record,
 * falling back to the ShareSafety role.
 */
package com.evtavik.nkap_shop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity built on BaseEmpty; its fields hold the row counts and preference helpers that onCreate
 * fills and the click handlers and dialogs read later.
 */
public class Achats extends BaseEmpty {

    private static final int REQUEST_CODE_1 = 1;
    private EditText pw, nameGe;
    private Button valide,jus,spiri, Bier, reset, synchro, showcmde;
    /**
     * In this declaration only nam3 gets an initial value (a single space); cmdo1 to cmdo3 stay
     * null unless ShareFirstPara reports a login in onCreate.
     */
    private String cmdo1, cmdo2, cmdo3,nam1, nam2, nam3 = " ";
    private  Button toScan, Delivrer, removepromo;
    /**
     * Row counts of the beer, juice and liqueur tables, read once in onCreate; the handlers treat
     * a count of 1 or less the same as an empty category.
     */
    private long countb,countj, countL;
    private float total, Diff;
    private String[] allActivity;
    MyLastCmde myLastCmde;
    private ShareSafety shareSafety;
    ShareChecker shareChecker;
    ShareVendeurUser shareVendeurUser;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up arrow handling always consumes the event and returns true, even in the branch where
        // no screen gets started.
        if (item.getItemId() == android.R.id.home) {
            // A recorded last page takes precedence: the exact value "BigInventaire" returns
            // there, and any other recorded value goes to Inventaire.
            if(shareChecker.isLoggedlastpage()){
               if(shareChecker.getlastpage().equals("BigInventaire")){
                   startActivity(new Intent(this,BigInventaire.class));
               }
                else{
                    startActivity(new Intent(this,Inventaire.class));
                }
            }
            else{
                // Without a last page, a logged-in "INVENTAIRE" role goes to Inventaire and "CHEF"
                // to BigInventaire. Any other logged-in role starts nothing, and a user who is not
                // logged in goes to BigInventaire.
                if (shareSafety.checkisloggedin()) {
                   if(shareSafety.getPrecision().equals("INVENTAIRE")){
                        startActivity(new Intent(this, Inventaire.class));
                    }else if(shareSafety.getPrecision().equals("CHEF")){
                       startActivity(new Intent(this, BigInventaire.class));
                   }
                } else  startActivity(new Intent(this, BigInventaire.class));

            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achats);
        // requireNonNull throws if the theme provides no action bar, and the two unchecked
        // getSupportActionBar calls below rely on this check having passed.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);

        shareVendeurUser=new ShareVendeurUser(this);
        shareSafety=new ShareSafety(this);

        pw = findViewById(R.id.checkCmdPW);
        nameGe = findViewById(R.id.NameGerant);
        jus = findViewById(R.id.AchatJus);
        Bier =  findViewById(R.id.AchatBier);
        spiri = findViewById(R.id.AchatSpiri);
        reset = findViewById(R.id.Achatreset);
        valide = findViewById(R.id.validecmdePW);
        toScan = findViewById(R.id.ScanToOrder);
        synchro =  findViewById(R.id.Achatsynchro);
        showcmde=findViewById(R.id.showCmde);
        Delivrer=findViewById(R.id.ForDelivrer);
        removepromo=findViewById(R.id.removepromo);
        myLastCmde = new MyLastCmde(this);
        shareChecker=new ShareChecker(getApplicationContext());

        // For each category flag that ShareFacture reports, StockBackground reinitialises that
        // category. Then all category flags are cleared and the screen is relaunched.
        removepromo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareFacture shareFacture=new ShareFacture(Achats.this);
                StockBackground stockBackground=new StockBackground(Achats.this);

               if( shareFacture.isLoggedInCat1()){
                   stockBackground.initCate1();

               }
                if( shareFacture.isLoggedInCat2()){
                    stockBackground.initCate2();

                }
                if( shareFacture.isLoggedInCat3()){
                    stockBackground.initCate3();

                }
                shareFacture.loggoutKategorie();
                // Relaunching with getIntent starts a new instance with the same intent; this
                // instance is not finished, so it stays beneath the new one on the back stack.
                startActivity(getIntent());
            }
        });

        toScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scanning opens only when at least one category has more than one row; otherwise
                // the screen just relaunches itself, which re-reads the counts.
                if (countb <= 1 && countj <= 1 && countL <= 1) {

                        startActivity(getIntent());

                } else {

                        startActivity(new Intent(Achats.this, ScanToOrder.class));
                }
            }
        });

        ShareFirstPara shareFirstPara = new ShareFirstPara(getApplicationContext());
        if (shareFirstPara.isLoggedIn()) {
            // Each label is the localised resource text, one space, then the shop value; resource
            // text "X" with shop value "Y" gives "X Y". When ShareFirstPara is not logged in, the
            // buttons keep their layout text.
            cmdo1 = getResources().getText(R.string.achat_bieres1) + " " + shareFirstPara.getShop1();
            cmdo2 = getResources().getText(R.string.achat_jus2) + " " + shareFirstPara.getShop2();
            cmdo3 = getResources().getText(R.string.achat_spiritueux3) + " " + shareFirstPara.getShop3();
          // The mapping is crossed in order: cmdo2 (shop 2) labels the juice button, cmdo1 the
          // beer button and cmdo3 the spirits button.
          jus.setText(cmdo2);
            Bier.setText(cmdo1);
           spiri.setText(cmdo3);
        }

        // The counts are taken before any listener can fire, and they stay fixed for this
        // instance. For example, countb=5, countj=1 and countL=0 give no dialog. The beer button
        // then opens EnregistreBier, while the juice and spirits buttons only relaunch this
        // screen.
        DbAdapter dbAdapter = new DbAdapter(this);
        countb = dbAdapter.CountRows();
         DBAdapterJuce dbAdapterJuce = new DBAdapterJuce(this);
        countj = dbAdapterJuce.CountRows();
        DBAdapterLiqueur dbAdapterLiqueur = new DBAdapterLiqueur(this);
        countL = dbAdapterLiqueur.CountRows();
        // The "create an article" hint appears only when all three tables have 1 row or fewer.
        if (countb <= 1 && countj <= 1 && countL <= 1)
            mydialog5();

        showcmde.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    startActivity(new Intent(Achats.this, ShowCmde.class));


            }
        });

        // The delivery button starts hidden, though its listener is still attached below.
        Delivrer.setVisibility(View.GONE);

        Delivrer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Achats.this,CommandeForDelivrer.class));
            }
        });
        String value=pw.getText().toString();

        jus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern for each category button: a count of 1 or less relaunches this
                // screen, and a higher count opens that category's registration screen.
                if (countj <= 1) {

                        startActivity(getIntent());

                } else {

                       Intent i=new Intent(Achats.this, EnregistreJus.class);
                startActivity(i);
                }
            }
        });

        Bier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countb <= 1) {

                        startActivity(getIntent());

                } else {
                    Intent i=new Intent(Achats.this,EnregistreBier.class);
                    startActivity(i);
                }
            }
        });
        spiri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countL <= 1) {

                        startActivity(getIntent());

                } else {
                    Intent i=new Intent(Achats.this,EnregistreSpiritueux.class);
                    startActivity(i);
                }
            }
        });
        // Reset asks for confirmation when nobody is logged in through ShareSafety or the
        // logged-in role is "CHEF"; any other logged-in role only sees the admin-only notice from
        // mydialog4.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ShareSafety.getmInstance(Achats.this).checkisloggedin()) {
                    mydialog2();

                } else {

                     // String equals is case-sensitive, so only the exact role "CHEF" gets the
                     // confirmation here.
                     if (ShareSafety.getmInstance(Achats.this).checkisloggedin() && ShareSafety.getmInstance(Achats.this).getPrecision().equals("CHEF") ){
                         mydialog2();
                     }

                         else  mydialog4();

                    }

            }
        });
        synchro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoreBeneficeBier dbha = new StoreBeneficeBier(Achats.this);
                DBRessourceHu dbRessourceHu = new DBRessourceHu(Achats.this);
                // be checked the Paket first

                if (myLastCmde.getPaket().equals("Paket XL") || myLastCmde.getPaket().equals("Paket M")) {
                    dbha.loggoutStock();
                    ShareAffich shareAffich = new ShareAffich(Achats.this);
                    shareAffich.loggoutCmde();
                    // The requests below are only queued. Volley delivers their responses on the
                    // main thread after this handler returns. So synchroIt runs from the stock
                    // response, once the downloaded stock is stored in StoreBeneficeBier.
                    getStockNew();

                    downloadPicture();
                    StockBackground stockBackground = new StockBackground(Achats.this);
                    MyLastCmde myLastCmde = new MyLastCmde(Achats.this);
                    // A local MyLastCmde shadows the field here. TVA is cleared before CallTVA is
                    // queued, and because responses arrive only after this handler returns, the
                    // clear always comes before initTVA.
                    myLastCmde.loggoutTVA();

                    CallDepense();
                    callOthers();
                    CallWorkers();
                    CallTVA();

                    // MyService and Directoir start right away, before any queued response comes
                    // in; the response listeners still run later against this Activity's
                    // application context.
                    Intent intent = new Intent(Achats.this, MyService.class);
                    startService(intent);
                    synchro.setBackgroundResource(R.drawable.fabeverlauf_lila);
                    startActivity(new Intent(Achats.this, Directoir.class));

                } else {
                    mydialog3();
                }
            }
        });


        // With an active Paket XL or M, offer to send the data online

        if (shareChecker.isLoggedInlast() && ShareSignup.getmInstance(this).isLoggedIn()) {
            // The send-online prompt needs three things together: the ShareChecker "last" flag, a
            // ShareSignup login and an XL or M package.
            if (myLastCmde.getPaket().equals("Paket XL") || myLastCmde.getPaket().equals("Paket M")) {
                mydialog();

            }
        }

    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // The saved language, "fr" when none is stored, wraps the base context before super
        // receives it. attachBaseContext runs before onCreate, so every getResources text in this
        // screen uses that locale.
        SharedPreferences sharedPreferences1 = newBase.getSharedPreferences("Mylanguage", Context.MODE_PRIVATE);
        String language =sharedPreferences1.getString("Language", "fr");
        super.attachBaseContext(MyContextWrapper.wrap(newBase, language));

    }
    /**
     * Send-online prompt: "yes" opens MytestStation with the extra "message" set to "hideit".
     */
    private void mydialog (){
        final AlertDialog.Builder builder= new AlertDialog.Builder(this);
        builder.setTitle("Aide/ Help");
        builder.setMessage(getResources().getText(R.string.sendonline) + "?");
        builder.setPositiveButton(getResources().getText(R.string.oui),new DialogInterface.OnClickListener() {

            public void onClick(android.content.DialogInterface dialog, int which) {
                Intent intent=new Intent(getApplicationContext(),MytestStation.class);
                intent.putExtra("message","hideit");
                startActivity(intent);

            }
        });
        builder.setNegativeButton(getResources().getText(R.string.non),new DialogInterface.OnClickListener() {

            public void onClick(android.content.DialogInterface dialog, int which) {

                dialog.cancel();
                // "No" calls loggoutlast on the same ShareChecker whose isLoggedInlast gates this
                // prompt in onCreate.
                shareChecker.loggoutlast();

            }
        });


        builder.create().show();


    }
    /**
     * Reset confirmation: "yes" resets every tracked quantity entry, clears MyLastCmde and opens a
     * fresh Achats.
     */
    private void mydialog2 (){
        final AlertDialog.Builder builder= new AlertDialog.Builder(this);
        builder.setTitle("Aide/ Help");
        builder.setMessage(getResources().getText(R.string.confirmation) + "?");
        builder.setPositiveButton(getResources().getText(R.string.oui),new DialogInterface.OnClickListener() {

            public void onClick(android.content.DialogInterface dialog, int which) {
                DBAdapterSuiviQtite dbAdapterSuiviQtite=new DBAdapterSuiviQtite(Achats.this);
                // Names come back as one "#"-separated string, and Java's split drops trailing
                // empty pieces. For example, "A#B#" gives ["A","B"], so updateAll runs for "A" and
                // "B".
                String[] split=dbAdapterSuiviQtite.getName().trim().split("#");
                // A string without "#" splits into a single element, so a single name is never
                // passed to updateAll.
                if(split.length >1){
                    for(String s:split){
                        dbAdapterSuiviQtite.updateAll(s.trim());
                    }
                }

                // loggout runs after the quantity updates, and the new Achats instance is started
                // only after both have finished.
                MyLastCmde myLastCmde=new MyLastCmde(Achats.this);
                myLastCmde.loggout();
                Intent intent=new Intent(Achats.this,Achats.class);
                startActivity(intent);


            }
        });
        builder.setNegativeButton(getResources().getText(R.string.non),new DialogInterface.OnClickListener() {

            public void onClick(android.content.DialogInterface dialog, int which) {

                dialog.cancel();
            }
        });


        builder.create().show();


    }

    /**
     * Applies the stock string from StoreBeneficeBier to the quantity-tracking table. It is called
     * from getStockNew's success listener, after synchronowB has stored the downloaded value.
     */
    public  void synchroIt(){
        DBAdapterSuiviQtite dbAdapterSuiviQtite=new DBAdapterSuiviQtite(this);
        StoreBeneficeBier storeBeneficeBier=new StoreBeneficeBier(this);
        // Records are separated by "#", and the loop runs only when there are at least two of
        // them. A stock string holding a single record applies nothing.
        String[] synchro=storeBeneficeBier.getStock().trim().split("#");
        if(synchro.length >1){
            for(int i=0; i<synchro.length;i++){

                // Each record must have at least three "_"-separated parts, or b[2] throws
                // ArrayIndexOutOfBoundsException. Only the name is trimmed. For example,
                // "Bier_10_5#Jus_3_2" calls updateBoth("Bier","10","5") and then
                // updateBoth("Jus","3","2").
                String[] b= synchro[i].trim().split("_");
                dbAdapterSuiviQtite.updateBoth(b[0].trim(),b[1],b[2]);
            }
        }


    }



    /**
     * POSTs the owner email as "Proprio". When the "error" flag is false, the "Stock" string goes
     * to synchronowB and is then applied by synchroIt; otherwise the server "message" is toasted.
     * Network failures are toasted, and malformed JSON is only printed.
     */
    private void getStockNew() {
        // The email is read once when the request is built and captured by getParams, so a later
        // change of account does not affect this request.
        final String Proprio = new ShareSignup(this).getUserEmail();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/CallOnlyStock.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String ServiceFicheRepair) {

                        try {
                            JSONObject obj = new JSONObject(ServiceFicheRepair);
                            // getBoolean throws JSONException when "error" is missing or not a
                            // boolean. Control then skips to the catch block, and nothing is
                            // stored.
                            if (!obj.getBoolean("error")) {
                                // The order matters: synchroIt reads its data back through
                                // StoreBeneficeBier.getStock, so the new stock must be stored
                                // first.
                                StoreBeneficeBier.getmInstance(getApplicationContext()).synchronowB(obj.getString("Stock"));
                                synchroIt();

                            } else {
                                Toast.makeText(getApplicationContext(),
                                        obj.getString("message"), Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                , new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),
                        "Stock synchronisation failed", Toast.LENGTH_LONG).show();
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
     * POSTs the owner email as "Proprio" to the sales-journal endpoint. On success it stores the
     * "V1" value through journalSale1 and toasts.
     */
    private void downloadPicture() {

        final String Proprio = new ShareSignup(this).getUserEmail();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/JournalVente.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String ServiceFicheRepair) {

                        try {
                            JSONObject obj = new JSONObject(ServiceFicheRepair);
                            if (!obj.getBoolean("error")) {
                                ShareFacture.getmInstance(getApplicationContext()).journalSale1(obj.getString("V1"));
                                Toast.makeText(getApplicationContext(), "Successful done", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(),
                                        obj.getString("message"), Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                , new Response.ErrorListener() {

            // Network failures are ignored here without any message, unlike in getStockNew.
            @Override
            public void onErrorResponse(VolleyError error) {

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
     * POSTs the owner email and stores the server's "MSG" value through MyLastCmde.initFixDepense;
     * server errors are toasted.
     */
    private void CallDepense() {

        ShareSignup mInstance = new ShareSignup(this);
        ShareSafety shareSafety = new ShareSafety(this);

        final String Proprio = mInstance.getUserEmail();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/CallDepenseFix.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String ServiceFicheRepair) {
                        try {
                            JSONObject obj = new JSONObject(ServiceFicheRepair);
                            if (!obj.getBoolean("error")) {
                                MyLastCmde.getmInstance(getApplicationContext()).initFixDepense(obj.getString("MSG"));

                            } else {
                                Toast.makeText(getApplicationContext(),
                                        obj.getString("message"), Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                , new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // This endpoint expects the email under the key "Email", not "Proprio".
                params.put("Email", Proprio);

                return params;

            }
        };
        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Sends the owner email, the ShareSafety name and Check="no", then stores the returned "Nom"
     * through ShareFacture.WORKER.
     */
    private void CallWorkers() {

        ShareSignup mInstance = new ShareSignup(this);
        ShareSafety shareSafety = new ShareSafety(this);

        final String Proprio = mInstance.getUserEmail();
        // The name is read when the request is built, before the request is queued.
        final String nom = shareSafety.getnom();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/WorkerShifClose.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String ServiceFicheRepair) {
                        try {
                            JSONObject obj = new JSONObject(ServiceFicheRepair);
                            if (!obj.getBoolean("error")) {
                                ShareFacture.getmInstance(getApplicationContext()).WORKER(obj.getString("Nom"));

                            } else {
                                Toast.makeText(getApplicationContext(),
                                        obj.getString("message"), Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                , new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Email", Proprio);
                params.put("NOM", nom);
                params.put("Check", "no");
                return params;

            }
        };
        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);
    }
    /**
     * Fetches the TVA value for the owner email and stores it through initTVA; the earlier
     * loggoutTVA call in the synchro handler runs first.
     */
    private void CallTVA() {

        ShareSignup mInstance = new ShareSignup(this);


        final String Proprio = mInstance.getUserEmail();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/CallSendTva.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String ServiceFicheRepair) {
                        try {
                            JSONObject obj = new JSONObject(ServiceFicheRepair);
                            if (!obj.getBoolean("error")) {
                                MyLastCmde.getmInstance(getApplicationContext()).initTVA(obj.getString("TVA"));

                            } else {
                                Toast.makeText(getApplicationContext(),
                                        obj.getString("message"), Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                , new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Email", Proprio);
                // The constant CHECK="Call" is sent with every TVA request.
                params.put("CHECK","Call");

                return params;

            }
        };
        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);
    }
    /**
     * Shown when the package is neither "Paket XL" nor "Paket M"; its only button opens INFOS.
     */
    private void mydialog3 (){
        final AlertDialog.Builder builder= new AlertDialog.Builder(this);
        builder.setTitle("Aide/ Help");
        builder.setMessage(" "  + getResources().getText(R.string.paketchec)+ "\n");
        builder.setPositiveButton("Ok",new DialogInterface.OnClickListener() {

            public void onClick(android.content.DialogInterface dialog, int which) {
                Intent intent=new Intent(Achats.this,INFOS.class);
                startActivity(intent);

            }
        });
        builder.create().show();

    }

    /**
     * POSTs the owner email as "Proprio" and hands three returned fields to articleValue1.
     */
    public void callOthers(){

        final String Proprio = new ShareSignup(this).getUserEmail();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/CallOthers.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String ServiceFicheRepair) {

                        try {
                            JSONObject obj = new JSONObject(ServiceFicheRepair);
                            if (!obj.getBoolean("error")) {
                                // All three getString calls are evaluated as arguments before
                                // articleValue1 runs. If "Fac", "Jrn" or "Bene" is missing,
                                // JSONException is thrown and nothing gets written.
                                ShareFacture.getmInstance(getApplicationContext()).articleValue1(obj.getString("Fac"),obj.getString("Jrn"),obj.getString("Bene"));

                            } else {
                                Toast.makeText(getApplicationContext(),
                                        obj.getString("message"), Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                , new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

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
     * Admin-only notice for logged-in users whose role is not "CHEF"; OK only closes it.
     */
    private void mydialog4 (){
        final AlertDialog.Builder builder= new AlertDialog.Builder(this);
        builder.setTitle("Aide/ Help");
        builder.setMessage(getResources().getText(R.string.reserver_a_admin) + ".");
        builder.setPositiveButton("Ok",new DialogInterface.OnClickListener() {

            public void onClick(android.content.DialogInterface dialog, int which) {

                dialog.cancel();


            }
        });
        builder.create().show();


    }
    /**
     * Shown from onCreate when no category table has more than one row; OK only closes it.
     */
    private void mydialog5 (){
        final AlertDialog.Builder builder= new AlertDialog.Builder(this);
        builder.setTitle("Aide/ Help");
        builder.setMessage(getResources().getText(R.string.veiller_creer_unarticle) + ".");
        builder.setPositiveButton("Ok",new DialogInterface.OnClickListener() {

            public void onClick(android.content.DialogInterface dialog, int which) {

                dialog.cancel();


            }
        });
        builder.create().show();


    }
}
