/*
 * Hosts the inventory screen: a three-tab pager of stock, sold and profit fragments, plus a
 * navigation drawer that opens the other management screens. onCreate builds a greeting, then
 * sends users who fail the stored role or block checks to VendeurLogin and returns early.
 * Otherwise it wires the pager, tabs and drawer. A thread started in onCreate queues several POST
 * requests keyed by the stored owner email, and their JSON replies are written into shared stores
 * such as ShareFacture, MyLastCmde and StoreBeneficeBier, or toasted when flagged as errors. The
 * display language comes from a preference read in attachBaseContext, which runs before onCreate.
 */
package com.evtavik.nkap_shop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BigInventaire extends BaseActivity {
    /**
     * Greeting used as the action bar title; it keeps this default when there is no stored worker
     * name and no logged-in sign-up account.
     */
    String Hi= "Hi ";

    MyLastCmde myLastCmd;
    ViewPager2 viewPager;
    TabLayout tableLayout;
    private DrawerLayout drawerLayout;
    /**
     * Network availability is sampled once in onCreate and read later by the end-of-shift drawer
     * entry, so it is not refreshed if connectivity changes while the screen is open.
     */
    private boolean connected;
    private ShareVendeurUser shareVendeurUser;
    RunthisInBack runthis;

    @Override
    public void onBackPressed() {
        startActivity(new Intent(BigInventaire.this,BaseActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // A stored worker name takes priority over the sign-up snack name, and "vid" marks the
       // absence of one. For example, a stored name N gives the hi string, a space, then N.
       if(!ShareSafety.getmInstance(this).getnom().equals("vid")){
           Hi=getResources().getText(R.string.hi)+" "+ ShareSafety.getmInstance(this).getnom();
       }
       else if (ShareSignup.getmInstance(this).isLoggedIn()){
           Hi=getResources().getText(R.string.hi)+" "+ ShareSignup.getmInstance(BigInventaire.this).getUserSnackname();

       }
        // The action bar is configured only on API 20 and above; the greeting title set here is
        // hidden again after the layout is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setLogo(R.mipmap.ic_lkenji);
            getSupportActionBar().setDisplayUseLogoEnabled(false);
            getSupportActionBar().setTitle(Hi);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
       // Shows and immediately dismisses an empty dialog
       AlertDialog.Builder mBuilder=new AlertDialog.Builder(this);
       AlertDialog mdialog=mBuilder.show();
       mdialog.dismiss();
        setContentView(R.layout.activity_big_inventaire);
        // Turns the title and logo off after setContentView, so this branch leaves the greeting
        // set above not displayed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayUseLogoEnabled(false);
        }

        viewPager = findViewById(R.id.viewpagerINV);
        tableLayout = findViewById(R.id.tablayoutINV);
        myLastCmd=new MyLastCmde(this);
        String myPacket=myLastCmd.getPaket();
        // Any package other than exactly "Paket XL" starts BaseActivity without finish or return,
        // so the rest of onCreate still runs and this activity stays in the back stack.
        if(!myPacket.equals("Paket XL")){
            startActivity(new Intent(this,BaseActivity.class));
        }
        shareVendeurUser=new ShareVendeurUser(this);
        ShareSafety shareSafety=new ShareSafety(this);
        // Role gate: a logged-in worker stays only with precision "CHEF". With nobody logged in,
        // the screen stays open only when the security setting is not "SECURE". Each rejection
        // finishes and returns before any view is wired.
        if (shareSafety.checkisloggedin()){
            if (!shareSafety.getPrecision().equals("CHEF")){
                startActivity(new Intent(this,VendeurLogin.class));
                finish();
                return;
            }

        }
        else {
            if (shareSafety.getCheckSecurity().equals("SECURE")){
                startActivity(new Intent(this,VendeurLogin.class));
                finish();
                return;
            }
        }
        TextView SnackName = findViewById(R.id.SnacknameINV);
        ShareSignup shareSignup = new ShareSignup(this);
        // The snack name header is hidden entirely when no sign-up account is logged in.
        if (shareSignup.isLoggedIn()) {
            String Snackname = shareSignup.getUserSnackname();
            SnackName.setText(Snackname);
        }
        else {
            SnackName.setVisibility(View.GONE);
        }
        // A "BLOCK" flag logs the worker out before redirecting, so the login screen opens with no
        // worker session stored.
        if (ShareChecker.getmInstance(this).getBlockW().equals("BLOCK")){
            ShareSafety.getmInstance(this).loggout();
            startActivity(new Intent(BigInventaire.this,VendeurLogin.class));
            finish();
            return;
        }
        // Repeats the package check with a fresh MyLastCmde; it behaves like the check above and
        // does not stop onCreate either.
        myLastCmd=new MyLastCmde(this);
        String myPacket2=myLastCmd.getPaket();
        if(!myPacket2.equals("Paket XL")){
            startActivity(new Intent(this,BaseActivity.class));
        }
        ShareSignup shareSignup2 = new ShareSignup(this);
        connected = isNetworkAvailable();
        // The thread only builds and queues the sync requests; replies arrive later through the
        // listeners, so the tabs below can show before the stored values are updated.
        runthis = new RunthisInBack(1);
        runthis.start();
        ScreenSlidePagerAdapter screenSlidePagerAdapter = new ScreenSlidePagerAdapter(this);
        viewPager.setAdapter(screenSlidePagerAdapter);
        // Tab labels must follow the same position order as createFragment in the adapter, where 0
        // is stock, 1 is sold and 2 is profit; any other position gets no text.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tableLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                if (position == 0) {
                    tab.setText(getResources().getText(R.string.stock));
                }
                if (position == 1) {
                    tab.setText(getResources().getText(R.string.sold));
                }
                if (position == 2) {
                    tab.setText(getResources().getText(R.string.benefice));
                }
            }
        });
        // attach reads the pager's adapter to create one tab per item, so it must come after
        // setAdapter.
        tabLayoutMediator.attach();
        // The drawer is set up last, and drawerLayout stays null until this runs; the settings
        // menu item that opens the drawer depends on it.
        setNavigationDrawer();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the drawer_inventair menu into the action bar; its reglageBigIN item is the one
        // handled below to open the drawer.
        getMenuInflater().inflate(R.menu.drawer_inventair, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==R.id.reglageBigIN){
            // Opens the left drawer; other items fall through to the default handling in super.
            drawerLayout.openDrawer(Gravity.LEFT);
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Fills the drawer header with the sign-up snack name and maps each menu id to a screen or
     * action. The ids are distinct, so at most one branch matches per tap.
     */
    private void setNavigationDrawer(){
        drawerLayout=findViewById(R.id.DrawerGestion);
        NavigationView navigationView = findViewById(R.id.navigationBigInv);
        View hView = navigationView.getHeaderView(0);
        ShareSignup shareSignup = new ShareSignup(this);
        TextView email = hView.findViewById(R.id.drawerUserName2);
        String Snackname = shareSignup.getUserSnackname();
        // The header field shows the snack name from ShareSignup, not an email address, despite
        // the variable name.
        email.setText(Snackname);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int id = item.getItemId();
                if(id==R.id.AchatSeth){
                    Intent loadBackground = new Intent (BigInventaire.this, Achats.class);
                    startActivity(loadBackground);
                }
                if(id==R.id.Endeschichth){
                    // Uses the connectivity value sampled in onCreate; when that was false, the
                    // internet dialog is shown instead of the end-of-shift screen.
                    if (connected){
                        Intent loadBackground = new Intent (BigInventaire.this, EndOfTheShift.class);
                        startActivity(loadBackground);

                    }
                    else {
                        mydialogInternet();
                    }
                }
                if(id==R.id.storeArticleh){
                    Intent loadBackground = new Intent (BigInventaire.this, StoreArticle.class);
                    startActivity(loadBackground);
                }
                if(id==R.id.myupdate2h){
                    Intent loadBackground = new Intent (BigInventaire.this, MytestStation.class);
                    // MytestStation receives the extra "message" set to "nothing".
                    loadBackground.putExtra("message","nothing");
                    startActivity(loadBackground);
                }
                if(id==R.id.Drawerloginh){
                    Intent loadBackground = new Intent (BigInventaire.this, Loging.class);
                    startActivity(loadBackground);
                }
                if(id==R.id.loginVendeurh){
                    Intent loadBackground = new Intent (BigInventaire.this, VendeurLogin.class);
                    startActivity(loadBackground);
                }
                if(id==R.id.Drawerlogouth){
                    // Logs the worker out before opening the login screen; this activity is not
                    // finished, so it remains in the back stack.
                    ShareSafety shareSafety =new ShareSafety(BigInventaire.this);
                    shareSafety.loggout();
                    Intent loadBackground = new Intent (BigInventaire.this, VendeurLogin.class);
                    startActivity(loadBackground);
                }
                if(id==R.id.Checkmeh){
                    Intent loadBackground = new Intent (BigInventaire.this, Profil.class);
                    startActivity(loadBackground);
                }
                if(id==R.id.DrawerSynchroh){
                    Intent loadBackground = new Intent (BigInventaire.this, Synchroniseur.class);
                    startActivity(loadBackground);
                }
                if(id==R.id.Nettomenu){
                    Intent loadBackground = new Intent (BigInventaire.this, Netto.class);
                    startActivity(loadBackground);
                }
                if(id==R.id.verslaboutique){
                    Intent loadBackground = new Intent (BigInventaire.this, Catego1.class);
                    startActivity(loadBackground);
                }
                if(id==R.id.verslagestion){
                    Intent loadBackground = new Intent (BigInventaire.this, Inventaire.class);
                    startActivity(loadBackground);
                }
                if(id==R.id.allVente){
                    Intent loadBackground = new Intent (BigInventaire.this, AllMySale.class);
                    startActivity(loadBackground);
                }
                if(id==R.id.switchforGestion){
                    myLastCmd=new MyLastCmde(BigInventaire.this);
                    // Toggles the stored switch: only the exact value "ON" becomes "Off". Any
                    // other value, including "Off" and an unset one, becomes "ON", and a help
                    // dialog is shown for each case.
                    String swich =myLastCmd.getswitch();
                    if(swich.equals("ON")) {
                        myLastCmd.initSwich("Off");
                        mydialogOn();
                    }
                    else {
                        myLastCmd.initSwich("ON");
                        mydialogOff();
                    }
                }
                if(id==R.id.probeh){
                    Intent gotoProb = new Intent (BigInventaire.this, CompleteBenefice.class);
                    startActivity(gotoProb);
                }
                if(id==R.id.enterdepence){
                    Intent gotodepense= new Intent(BigInventaire.this,RessourceHummaine.class);
                    startActivity(gotodepense);
                }
                if(id==R.id.apayer){
                    StockBackground stockBackground=new StockBackground(BigInventaire.this);
                    // Starts the worker info sync before Ressource is opened.
                    stockBackground.synchroWorkersInfo();
                    Intent mytemp = new Intent(BigInventaire.this,Ressource.class);
                    startActivity(mytemp);
                }


                // Returning false leaves the tapped item unmarked as selected in the
                // NavigationView, and nothing here closes the drawer.
                return false;
            }
        });

    }
    /**
     * Help dialog shown after the switch is stored as "ON"; its Ok button only cancels it.
     */
    private void mydialogOff() {
        AlertDialog.Builder mydialog =new AlertDialog.Builder(BigInventaire.this);
        mydialog.setTitle("Aide/ Help");
        mydialog.setMessage(
                getResources().getText(R.string.switch_off));

        mydialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog=mydialog.create();
        alertDialog.show();
    }
    /**
     * Help dialog shown after the switch is stored as "Off"; its Ok button only cancels it.
     */
    private void mydialogOn() {
        AlertDialog.Builder mydialog =new AlertDialog.Builder(BigInventaire.this);
        mydialog.setTitle("Aide/ Help");
        mydialog.setMessage(
                getResources().getText(R.string.switch_on));

        mydialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog=mydialog.create();
        alertDialog.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        SharedPreferences preferences=newBase.getSharedPreferences("Mylanguage", Context.MODE_PRIVATE);
        // Reads the language code from the private "Mylanguage" preferences, falling back to "fr".
        // The base context is wrapped before super is called, so every resource lookup in this
        // activity goes through the wrapped context.
        String mylanguage =preferences.getString("Language","fr");
        super.attachBaseContext(MyContextWrapper.wrap(newBase,mylanguage));
    }

    /**
     * Supplies the three tab fragments. getItemCount returns 3, so the pager only asks
     * createFragment for positions 0 to 2 and never reaches its null fallback.
     */
    private class ScreenSlidePagerAdapter extends FragmentStateAdapter {
        public ScreenSlidePagerAdapter(FragmentActivity fa) {
            super(fa);
        }

        @Override
        public Fragment createFragment(int position) {
            if (position == 0) {
                // Each fragment gets 0 and its tab label with a leading space, for example a space
                // followed by the stock string.
                return FragStock.newInstance(0, " " + getResources().getText(R.string.stock));
            }
            if (position == 1) {
                return FragVente.newInstance(0, " " + getResources().getText(R.string.sold));
            }
            if (position == 2) {
                return FragBenefice.newInstance(0, " " + getResources().getText(R.string.benefice));
            }
            return null;
        }

        @Override
        public int getItemCount() {
            return 3;
        }

    }
    /**
     * Posts the owner email, the stored worker name and Check "no"; on success, the returned "Nom"
     * is handed to ShareFacture.WORKER.
     */
    private void CallWorkers() {
        ShareSignup shareSignup = new ShareSignup(this);
        ShareSafety shareSafety = new ShareSafety(this);
        String Proprio = shareSignup.getUserEmail();
        String nom = shareSafety.getnom();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/WorkerShifClose.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            //converting response to json object
                            JSONObject obj = new JSONObject(response);
                            // An error flag of false stores the value and true toasts the server
                            // message. A reply that is not JSON, or lacks a key, only prints a
                            // stack trace, and the empty error listener drops network failures, so
                            // nothing is stored in either case.
                            if (!obj.getBoolean("error")) {
                                ShareFacture.getmInstance(getApplicationContext()).WORKER(obj.getString("Nom"));

                            } else {
                                Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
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

        // Hands the request to the shared HandleRequest queue; the method returns immediately and
        // the reply comes later through the listeners.
        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Posts the owner email as "Proprio" and passes the reply's "Stock" field to
     * StoreBeneficeBier.synchronowB.
     */
    private void getStockNew() {
        ShareSignup shareSignup = new ShareSignup(this);
        String Proprio = shareSignup.getUserEmail();

        //Creating a string request
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/CallOnlyStock.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            //converting response to json object
                            JSONObject obj = new JSONObject(response);
                            if (!obj.getBoolean("error")) {

                                StoreBeneficeBier.getmInstance(getApplicationContext()).synchronowB(obj.getString("Stock"));

                            } else {
                                Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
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
     * Posts the owner email and stores the reply's "MSG" field through MyLastCmde.initFixDepense.
     */
    private void CallDepense() {
        ShareSignup shareSignup = new ShareSignup(this);
        ShareSafety shareSafety = new ShareSafety(this);
        String Proprio = shareSignup.getUserEmail();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/CallDepenseFix.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            //converting response to json object
                            JSONObject obj = new JSONObject(response);
                            if (!obj.getBoolean("error")) {

                                MyLastCmde.getmInstance(getApplicationContext()).initFixDepense(obj.getString("MSG"));

                            } else {
                                Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Email", Proprio);
                return params;
            }
        };

        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);

    }

    /**
     * Posts the owner email with CHECK "Call" and stores the reply's "TVA" field through
     * MyLastCmde.initTVA.
     */
    private void CallTVA() {
        ShareSignup shareSignup = new ShareSignup(this);
        String Proprio = shareSignup.getUserEmail();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/CallSendTva.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        //converting response to json object
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(response);
                            if (!obj.getBoolean("error")) {

                                MyLastCmde.getmInstance(getApplicationContext()).initTVA(obj.getString("TVA"));

                            } else {
                                Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                params.put("Email", Proprio);
                params.put("CHECK", "Call");
                return params;
            }
        };
        HandleRequest.getInstance(this).addToRequestQueue(stringRequest);
    }
    /**
     * Posts the owner email as "Proprio" and passes the reply's "Fac", "Jrn" and "Bene" fields to
     * ShareFacture.articleValue1.
     */
    public void callOthers() {
        ShareSignup shareSignup = new ShareSignup(BigInventaire.this);
        String Proprio = shareSignup.getUserEmail();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/CallOthers.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        //converting response to json object
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(response);
                            if (!obj.getBoolean("error")) {

                                // All three fields must be present: a missing one throws
                                // JSONException before articleValue1 runs, so none of them is
                                // stored.
                                ShareFacture.getmInstance(getApplicationContext())
                                        .articleValue1(obj.getString("Fac"),obj.getString("Jrn"),obj.getString("Bene"));

                            } else {
                                Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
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
     * Shows the package requirement message; its Ok button opens BaseActivity without finishing
     * this activity.
     */
    private void mydialog2() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Aide/ Help");
        builder.setMessage(" "+ getResources().getText(R.string.paketchec)+"\n");

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent getUpdate =new Intent(BigInventaire.this,BaseActivity.class);
                startActivity(getUpdate);
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    // Queues the server synchronisation requests off the UI thread
    class RunthisInBack extends Thread{
        int whichOne;

        public RunthisInBack(int whichOne) {
            this.whichOne = whichOne;
        }
        @Override
        public void run() {
            // Queues the requests in this order: stock, others, fixed expenses, TVA, others a
            // second time, then workers. Each reply is handled independently as it arrives, so
            // this order does not fix the order in which results are stored.
            getStockNew();
            callOthers();
            CallDepense();
            CallTVA();
            callOthers();
            CallWorkers();
        }
    }

}
