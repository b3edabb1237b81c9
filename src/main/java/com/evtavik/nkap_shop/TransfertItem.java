/*
 * Copies another owner's catalogue and stock into the local databases in three user steps. First
 * the check form posts an owner email and name, stores the returned transfer owner in MyLastCmde
 * and restarts the screen, which then shows the ready panel. Start then queues the catalogue,
 * picture and stock requests on a worker thread, and the ready counter enables Apply once both the
 * catalogue and stock responses are stored in ShareTransfert. Apply then parses those strings into
 * the beer, juice and liqueur tables, applies the stock quantities, clears the stored transfer and
 * opens Probieren.
 */
package com.evtavik.nkap_shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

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

public class TransfertItem extends BaseEmpty {

    DBLastCmde dbLastCmde;
    DbAdapter dbBiere;
    DBAdapterJuce dbjuce;
    DBAdapterLiqueur dbLiq;
    ShareFirstPara firstPara;

    DBAdapterSuiviQtite dbSuivi;
    DBAdapterStock dbstck;

    MyLastCmde mylast;

    private EditText email,nom;

    Button apply;

    LinearLayout lina,transCheck,transReady;

    ProgressBar progressBar;

    /**
     * Counts successful catalogue and stock responses for the current transfer. Start resets it to
     * 0, and Apply is enabled only when it reaches exactly 2.
     */
    int ready;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow opens Profil as a new activity and does not just finish this screen.
        switch (item.getItemId())
        {
            case android.R.id.home:
                Intent intent = new Intent(this, Profil.class);
                startActivity(intent);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The empty body disables the back key, so the screen is left through the up arrow, the
     * restart after a check, or the final redirect.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfert_item);

        // This throws if the theme supplies no action bar, so the layout needs one.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);

        lina = findViewById(R.id.transfertback);
        transCheck = findViewById(R.id.transfertCheck);
        transReady = findViewById(R.id.transfertReady);
        email = findViewById(R.id.Emailtransf);
        nom = findViewById(R.id.nomtransf);
        apply = findViewById(R.id.ApplyTransfert);
        Button valid = findViewById(R.id.valideTransfert);
        Button starttransfert = findViewById(R.id.startTransfert);
        progressBar = findViewById(R.id.progressTransf);


        mylast = new MyLastCmde(this);
        // "vide" marks that no transfer owner is stored. Any other value means the check has
        // already succeeded, so the form is hidden and the Start panel is shown.
        if(!mylast.gettransfert().equals("vide")){
            transReady.setVisibility(View.VISIBLE);
            transCheck.setVisibility(View.GONE);
        }

        valid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            CheckData();
            }
        });

        // The three checks are not exclusive. If several logins are active, the last match wins,
        // so shop beats bar and bar beats resto.
        if (ShareChecker.getmInstance(this).isLoggedResto()){
            lina.setBackgroundResource(R.drawable.restokenji);
        }

        if (ShareChecker.getmInstance(this).isLoggedBar()){
            lina.setBackgroundResource(R.drawable.barkenji2);
        }

        if (ShareChecker.getmInstance(this).isLoggedShop()){
            lina.setBackgroundResource(R.drawable.kenjielectro);
        }

        dbLastCmde = new DBLastCmde(this);
        dbBiere = new DbAdapter(this);
        dbjuce = new DBAdapterJuce(this);
        dbLiq = new DBAdapterLiqueur(this);

        dbstck = new DBAdapterStock(this);
        dbSuivi = new DBAdapterSuiviQtite(this);
        firstPara = new ShareFirstPara(this);



        starttransfert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The counter and the disabled Apply are reset before the requests start, so
                // responses from an earlier attempt cannot enable Apply for this one.
                ready = 0;
                apply.setEnabled(false);
                RunthisInBack2 myrun  = new RunthisInBack2();
                myrun.start();

                 starttransfert.setVisibility(View.GONE);
                 apply.setVisibility(View.VISIBLE);
            }
        });

        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Disabling first stops a second tap from scheduling another run, which would
                // insert every row again.
                apply.setEnabled(false);
                progressBar.setVisibility(View.VISIBLE);
                Handler handler = new Handler(Looper.getMainLooper());
                // Apply is enabled only once the catalogue and stock responses of this transfer
                // have arrived, so the steps below parse fresh ShareTransfert data.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The three parsing steps run in this order on the main thread. ForUpdate
                        // is called last and does its stock work on its own thread before it
                        // navigates away.
                        synchroIt();
                        synchroItOne();
                        synchroItTwo();
                        ForUpdate();
                    }
                }, 3000); //3000 is the delayed time in milliseconds.

            }
        });

    }

    /**
     * Parses the Name string from ShareTransfert. Entries are separated by "#" and fields by "_".
     * Each entry becomes a beer row, plus zeroed tracking and stock rows and a last-order row
     * keyed by its first field.
     */
    public void synchroIt(){

        ShareTransfert shareTransfert = new ShareTransfert(this);
        String values = shareTransfert.getName();
        String[] rem = values.split("#");

        // The tag is built once, before the loop, from the beer table's current row count, so
        // every beer row inserted in this call gets the same tag.
        String never ="N-"+firstPara.getShop1()+"_"+dbBiere.CountRows();


        // At least three "#" entries are needed, and fewer inserts nothing. Trailing empty pieces
        // do not count, so "a#b#" gives only two.
        if(rem.length > 2){
            for(int a = 0; a<rem.length; a++){
                String values1 = rem[a].trim();
                String[] tw = values1.split("_");
                // An entry needs seven or more "_" fields. Only the first six are stored, and
                // shorter entries are skipped without notice.
                if(tw.length >= 7){
                    dbBiere.insertDataBar(tw[0], tw[1], tw[2], tw[3], tw[4], tw[5], never);
                    dbSuivi.insertData("Biere", "0","0",tw[0]);
                    dbstck.insertData("Biere","0","0",tw[0]);
                    dbLastCmde.insertData(tw[0],"1","No","No");
                }
            }
        }

    }

    /**
     * Same parsing as synchroIt, but it reads the Bene string into the liqueur table and tags the
     * tracking and stock rows "Liqueur".
     */
    public void synchroItTwo(){

        ShareTransfert shareTransfert = new ShareTransfert(this);
        String values = shareTransfert.getBene();
        String[] rem = values.split("#");

        // This step needs at least four entries, while the beer and juice steps need three. So
        // "a#b#c" is ignored here but processed there.
        if(rem.length > 3){
            for(int a = 0; a<rem.length; a++){
                String values1 = rem[a].trim();
                String[] tw = values1.split("_");
                // The tag is rebuilt for each entry, but from the beer table's row count, as in
                // synchroIt.
                String never ="N-"+firstPara.getShop1()+"_"+dbBiere.CountRows();
                if(tw.length >= 7){
                    dbLiq.insertDataBar(tw[0], tw[1], tw[2], tw[3], tw[4], tw[5], never);
                    dbSuivi.insertData("Liqueur", "0","0",tw[0].trim());
                    dbstck.insertData("Liqueur","0","0",tw[0].trim());
                    dbLastCmde.insertData(tw[0],"1","No","No");
                }
            }
        }

    }

    /**
     * Same parsing as synchroIt for the Prix string. It writes juice rows through dbjuce and tags
     * the tracking and stock rows "Jus", with the three-entry minimum.
     */
    public void synchroItOne(){

        ShareTransfert shareTransfert = new ShareTransfert(this);
        String values = shareTransfert.getPrix();
        String[] rem = values.split("#");

        if(rem.length > 2){
            for(int a = 0; a<rem.length; a++){
                String values1 = rem[a].trim();
                String[] tw = values1.split("_");
                String never ="N-"+firstPara.getShop1()+"_"+dbBiere.CountRows();
                if(tw.length >= 7){
                    dbjuce.insertDataBar(tw[0], tw[1], tw[2], tw[3], tw[4], tw[5], never);
                    dbSuivi.insertData("Jus", "0","0",tw[0].trim());
                    dbstck.insertData("Jus","0","0",tw[0].trim());
                    dbLastCmde.insertData(tw[0],"1","No","No");
                }
            }
        }

    }



    /**
     * Applies the stored stock string on a background thread. Each "#" entry gives a key and two
     * values to updateBoth, and the key is trimmed. Only after that does it clear the transfer and
     * open Probieren.
     */
    public void ForUpdate(){
        Thread mythread = new Thread(new Runnable(){
            @Override
            public void run() {
                DBAdapterSuiviQtite dbSuivi = new DBAdapterSuiviQtite(TransfertItem.this);
                ShareTransfert shareTransfert = ShareTransfert.getmInstance(TransfertItem.this);
                String values = shareTransfert.getStock().trim();
                String[] rem = values.split("#");

                // A single entry, or an empty string, skips all updates but still runs the
                // redirect below.
                if(rem.length > 1){
                    for(int a = 0; a<rem.length; a++){
                        String values1 = rem[a].trim();
                        String[] tw = values1.split("_");
                        Log.e("Syncho",Integer.toString(tw.length));
                        // Each entry is expected to hold at least three "_" fields. Given
                        // "Cola_5_2", this passes "Cola", "5" and "2".
                        dbSuivi.updateBoth(tw[0].trim(),tw[1],tw[2]);
                    }
                }
                // Clearing the transfer and starting an activity are posted to the main thread so
                // they happen only after every update above has finished.
                runOnUiThread(new Runnable(){
                    @Override
                    public void run() {
                        mylast.loggoutTransfert();
                        Intent in = new Intent(TransfertItem.this,Probieren.class);
                        startActivity(in);
                    }
                });
            }
        });
        mythread.start();
    }

    /**
     * Runs on the main thread, where Volley delivers responses, so the counter is changed by only
     * one thread. Stock then catalogue, or the reverse, goes 1, 2 and enables Apply.
     */
    private void dataArrived() {
        ready++;
        if (ready == 2) {
            apply.setEnabled(true);
        }
    }

    /**
     * Shows Start again so the user can retry, which resets the counter. Apply stays visible but
     * disabled.
     */
    private void fetchFailed() {
        Toast.makeText(this, "Transfer failed, please try again", Toast.LENGTH_SHORT).show();
        findViewById(R.id.startTransfert).setVisibility(View.VISIBLE);
    }

    /**
     * Posts the trimmed email as Proprio and the name as Nom from a worker thread. Volley delivers
     * the reply to the main thread.
     */
    public void CheckData(){
        Thread mythread = new Thread(new Runnable(){
            @Override
            public void run() {
                final String Proprio = email.getText().toString().trim();
                final String Nom = nom.getText().toString().trim();

                StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/CheckTransfertData.php",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject obj = new JSONObject(response);
                                    if (!obj.getBoolean("error")) {

                                        // The returned Stock value becomes the stored transfer
                                        // owner, which later requests send as Proprio.
                                        MyLastCmde.getmInstance(getApplicationContext()).initTransfert(obj.getString("Stock"));
                                        // Starts a fresh copy of this screen whose onCreate sees a
                                        // stored transfer and shows the Start panel. The current
                                        // instance is not finished.
                                        startActivity(getIntent());
                                    } else {
                                        Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(getApplicationContext(), "Check failed, please try again", Toast.LENGTH_SHORT).show();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            // A network failure shows a message, and the check form stays as it was.
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Toast.makeText(getApplicationContext(), "Check failed, please try again", Toast.LENGTH_SHORT).show();
                            }
                        }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();
                        params.put("Proprio",Proprio);
                        params.put("Nom",Nom);
                        return params;
                    }
                };


                HandleRequest.getInstance(TransfertItem.this).addToRequestQueue(stringRequest);
                runOnUiThread(new Runnable(){
                    @Override
                    public void run() {

                    }
                });
            }
        });
        mythread.start();
    }


    /**
     * Queues three requests and ends at once. Responses arrive later in any order, which is why
     * readiness is counted and not assumed from call order.
     */
    class RunthisInBack2 extends Thread
    {
        int whichOne;
        @Override
        public void run() {
            callAllmydata();
            downloadPicture();
            callOnlyStock();
        }






        /**
         * Stores three picture strings in ShareMyPic. It never calls dataArrived, so pictures do
         * not gate Apply.
         */
        private void downloadPicture() {
            final String Proprio = mylast.gettransfert();

            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/ReadDirectory.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject obj = new JSONObject(response);
                                if (!obj.getBoolean("error")) {

                                    ShareMyPic.getmInstance(getApplicationContext()).receivepic(obj.getString("tof1"),obj.getString("tof2"),obj.getString("tof3"));
                                    Toast.makeText(TransfertItem.this, "Successfull", Toast.LENGTH_SHORT).show();

                                } else {
                                    Toast.makeText(TransfertItem.this, obj.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        // A network failure here is ignored silently.
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();

                    params.put("Proprio",Proprio);
                    return params;
                }
            };


            HandleRequest.getInstance(TransfertItem.this).addToRequestQueue(stringRequest);

        }

        /**
         * Same request as downloadPicture, but the three strings are stored in ShareTransfert.
         */
        private void downloadPicture1() {
            final String Proprio = mylast.gettransfert();

            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/ReadDirectory.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject obj = new JSONObject(response);
                                if (!obj.getBoolean("error")) {

                                    ShareTransfert.getmInstance(getApplicationContext()).recivpic(obj.getString("tof1"),obj.getString("tof2"),obj.getString("tof3"));
                                    Toast.makeText(TransfertItem.this, "Successfull", Toast.LENGTH_SHORT).show();

                                } else {
                                    Toast.makeText(TransfertItem.this, obj.getString("message"), Toast.LENGTH_SHORT).show();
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

                    params.put("Proprio",Proprio);
                    return params;
                }
            };


            HandleRequest.getInstance(TransfertItem.this).addToRequestQueue(stringRequest);

        }

        /**
         * Fetches the stock string that ForUpdate reads, for the owner stored by the check step.
         * Success counts as one of the two arrivals, and any error, server refusal or bad JSON
         * calls fetchFailed.
         */
        public void callOnlyStock()
        {
            final String Proprio = mylast.gettransfert();

            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/CallOnlyStock.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject obj = new JSONObject(response);
                                if (!obj.getBoolean("error")) {
                                    ShareTransfert.getmInstance(getApplicationContext()).initstock(obj.getString("Stock"));
                                    dataArrived();

                                } else {
                                    Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                                    fetchFailed();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                fetchFailed();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            fetchFailed();
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("Proprio",Proprio);
                    return params;
                }
            };


            HandleRequest.getInstance(TransfertItem.this).addToRequestQueue(stringRequest);

        }

        /**
         * Fetches the Name, Bene and Price catalogue strings for the stored owner and saves them
         * in ShareTransfert for the three parsing steps. Success counts as the other arrival
         * needed to enable Apply.
         */
        public void callAllmydata()
        {
            final String Proprio = mylast.gettransfert();

            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/GetPriceBene.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject obj = new JSONObject(response);
                                if (!obj.getBoolean("error")) {
                                    ShareTransfert.getmInstance(getApplicationContext()).initNamePrixBene(obj.getString("Name")
                                            ,obj.getString("Bene")
                                            ,obj.getString("Price"));
                                    // Called only after the strings are stored, so an enabled
                                    // Apply always finds this response's data.
                                    dataArrived();


                                } else {
                                    Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                                    fetchFailed();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                fetchFailed();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            fetchFailed();
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();

                    params.put("Proprio",Proprio);
                    return params;
                }
            };


            HandleRequest.getInstance(TransfertItem.this).addToRequestQueue(stringRequest);

        }
    }
}
