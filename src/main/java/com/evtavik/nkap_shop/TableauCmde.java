/*
 * Shows a grid of entries, marks those that match one of ten acknowledgement states fetched from
 * the server, and lets cashiers and chiefs pull pending orders and import them. On creation a
 * request is posted whose answer is stored in ShareTraceCmd. runhintern then loads the names from
 * StockBackground and the stored states, and builds UserName and the parallel color array that the
 * grid adapter reads. One button fetches an order string from the server into ShareCmdReceiver;
 * the other parses that stored string into DBKeep rows and restarts the screen. A single refresh
 * ten seconds after creation repeats runhintern and rebinds the grid.
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class TableauCmde extends MomOfCatego1 {

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }
    private String Botschaft;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button

            case android.R.id.home:
                // Botschaft comes from the "Botschaft" extra. "111" sends Up to HandlemyBluetooth
                // with message "0", and any other value (none, from the notification) to Catego1.
                if("111".equals(Botschaft)) {
                    Intent intent=new Intent(this,HandlemyBluetooth.class);
                    intent.putExtra("message","0");
                    startActivity(intent);

                }else{
                    startActivity(new Intent(this,Catego1.class));
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Entries shown in the grid; runhintern replaces this with the array StockBackground.myCmde
     * returns, and acknowledged entries get "\n*NV" appended.
     */
    String[] UserName=new String[20];
    String[] accuseRe=new String[50];
    private ProgressBar progress;
    private ShareSafety shareSafety;
    /**
     * Parallel to UserName: index i holds i when entry i matched an acknowledgement state and 18
     * otherwise; GridAdapterName receives it together with the names.
     */
    int [] color=new int[20];
    private GridView grid;
    String[] zwi=new String[20];
    ShareVendeurUser shareVendeurUser;
    private ShareTraceCmd traceCmd;
    ArrayList<String> garde=new ArrayList<>();
    String Fix1=" " ;
    int look=0;
    private TextView cmdeur;
    private final Boolean CHEK=false;
    Handler mHandler;
    ShareBlackBoard shareBlackBoard ;
    String [] idname=new String[20];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tableau_cmde);
        // Read here because onOptionsItemSelected compares it; it is null when the extra is
        // absent, and calling "111".equals keeps that from throwing.
        Botschaft=getIntent().getStringExtra("Botschaft");

        ActionBar actionBar=getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);

        Button btn = findViewById(R.id.callCMDEV);
        Button btn2 = findViewById(R.id.showCMDEV);

        // The request is asynchronous, so the states it stores may not yet be in ShareTraceCmd
        // when runhintern runs below; the delayed refresh reads them again.
        getValidite();
        progress = findViewById(R.id.Progress1);
        cmdeur = findViewById(R.id.callCMDEVTEX);

        shareBlackBoard = new ShareBlackBoard(TableauCmde.this);


        ShareSafety shareSafety = new ShareSafety(TableauCmde.this);

        // Session manager
        if (shareSafety.checkisloggedin()) {
            // The single | evaluates both comparisons. Any role other than these two hides both
            // buttons, and when no one is logged in both stay visible.
            if (shareSafety.getPrecision().equals("Caissier") | shareSafety.getPrecision().equals("CHEF")) {

                // Cashiers and chiefs keep both buttons
            } else {
                btn2.setVisibility(View.GONE);
                btn.setVisibility(View.GONE);

            }

        }
        // Must run before the check at the end of onCreate, which reads traceCmd and
        // accuseStatus1..10 as set here; without it those fields are null.
        runhintern();

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareCmdReceiver shareCmdReceiver = new ShareCmdReceiver(TableauCmde.this);
                String CMD1 = shareCmdReceiver.getCMD1();
                DBKeep dbKeep = new DBKeep(TableauCmde.this);
                cmdeur.setText(CMD1);
                // CMD1 is the string stored by callcmdeSend, and only strings longer than 8
                // characters are parsed. Records are split on "Fin/End", sub-records on "#", and
                // fields on "_". Each sub-record needs at least five fields or indexing oneUser2
                // throws. For example, "a_b_c_d_e#f_g_h_i_j" inserts two rows.
                if (CMD1.length() > 8) {
                    String[] oneUser = CMD1.trim().split("Fin/End");
                    if (oneUser.length >= 1) {
                        for (String item : oneUser) {
                            String[] oneUser1 = item.trim().split("#");
                            for (String item1 : oneUser1) {
                                String[] oneUser2 = item1.trim().split("_");
                                dbKeep.insertData(oneUser2[0], oneUser2[1], oneUser2[2], oneUser2[3], oneUser2[4]);

                            }
                        }
                    }

                }
                // Restarts this screen with Botschaft "000" so the grid is rebuilt; Up from the
                // new instance then goes to Catego1.
                Intent refresh = new Intent(TableauCmde.this, TableauCmde.class);
                refresh.putExtra("Botschaft","000");
                startActivity(refresh);
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btn.setBackgroundResource(R.drawable.bck_grd_input);
                ShareTraceCmd shareTraceCmd = new ShareTraceCmd(TableauCmde.this);
                // Clears the stored acknowledgement states, then posts the user's email. The
                // response lands in ShareCmdReceiver, and the other button imports it from there;
                // hiding this button stops a second request from this instance.
                shareTraceCmd.loggoutAccuseR();
                String user;
                ShareSignup shareSignup = new ShareSignup(getApplicationContext());
                user = shareSignup.getUserEmail();
                callcmdeSend(user);
                btn.setVisibility(View.GONE);

            }
        });
            grid = findViewById(R.id.gridCMD);

            // The adapter reads the arrays built by the runhintern call above.
            GridAdapterName adapter = new GridAdapterName(TableauCmde.this, UserName, color);
            grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String idN=UserName[position];
                String[] oneUser=UserName[position].trim().split("\\*");
                // Entries longer than two characters, including every one marked "\n*NV", open
                // BlackBoard with the trimmed text before the first "*"; for "5\n*NV" that is "5".
                // Shorter entries count as table numbers: "7" is kept as "Table 7" and Catego1
                // opens.
                if(UserName[position].length()>2) {
                    Intent refresh=new Intent(TableauCmde.this,BlackBoard.class);
                    refresh.putExtra("message",oneUser[0].trim());
                    startActivity(refresh);

                }else {

                    ShareTraceCmd shareTraceCmd = new ShareTraceCmd(TableauCmde.this);
                    shareTraceCmd.KeepName("Table " + UserName[position]);

                    Intent tomenu = new Intent(TableauCmde.this, Catego1.class);
                    startActivity(tomenu);

                }
            }
        });


        Handler handler = new Handler(Looper.getMainLooper());
        // Runs once, ten seconds after creation. It rereads names and states, including any that
        // getValidite stored in the meantime, and binds a new adapter; it does not repeat.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runhintern();
                grid.setAdapter(new GridAdapterName(TableauCmde.this, UserName, color));
            }
        }, 10000);


        // When all ten stored states equal "vi", they are cleared through loggoutAccuseR; this
        // relies on the values read by the runhintern call above.
        if((accuseStatus1.equals("vi"))&&(accuseStatus2.equals("vi"))&&(accuseStatus3.equals("vi"))&&(accuseStatus4.equals("vi"))
                &&(accuseStatus5.equals("vi"))&&(accuseStatus6.equals("vi"))&&(accuseStatus7.equals("vi"))&&(accuseStatus8.equals("vi"))
                &&(accuseStatus9.equals("vi"))&&(accuseStatus10.equals("vi"))){
            traceCmd.loggoutAccuseR();

        }

    }
    /**
     * Ten acknowledgement states read from ShareTraceCmd by runhintern and compared against each
     * grid entry.
     */
    private String accuseStatus1;
    private String accuseStatus2;
    private String accuseStatus3;
    private String accuseStatus4;
    private String accuseStatus5;
    private String accuseStatus6;
    private String accuseStatus7;
    private String accuseStatus8;
    private String accuseStatus9;
    private String accuseStatus10;
    /**
     * The owner key is DBKeep's first value, trimmed, with "s" appended, so "shop" becomes
     * "shops"; myCmde returns the names for it. Each name is compared, trimmed, with all ten
     * trimmed states. A match appends "\n*NV" and sets color[i] to i; otherwise it is set to 18.
     * With names {"3","4"} and one state "4", the result is {"3","4\n*NV"} with colors {18,1}.
     */
    public void runhintern(){

        traceCmd = new ShareTraceCmd(TableauCmde.this);
        String Proprio = new DBKeep(this).getData1();
        Proprio=Proprio.trim()+"s";
        UserName=new StockBackground(TableauCmde.this).myCmde(Proprio);
        accuseStatus1=traceCmd.getAccuseRe1();
        accuseStatus2=traceCmd.getAccuseRe2();
        accuseStatus3=traceCmd.getAccuseRe3();
        accuseStatus4=traceCmd.getAccuseRe4();
        accuseStatus5=traceCmd.getAccuseRe5();
        accuseStatus6=traceCmd.getAccuseRe6();
        accuseStatus7=traceCmd.getAccuseRe7();
        accuseStatus8=traceCmd.getAccuseRe8();
        accuseStatus9=traceCmd.getAccuseRe9();
        accuseStatus10=traceCmd.getAccuseRe10();
        shareVendeurUser=new ShareVendeurUser(TableauCmde.this);
        shareSafety=new ShareSafety(TableauCmde.this);
        String[] vend=new String[]{accuseStatus1,accuseStatus2,accuseStatus3,accuseStatus4,accuseStatus5,accuseStatus6,accuseStatus7,accuseStatus8,accuseStatus9,accuseStatus10};


        for(int i=0;i<UserName.length;i++){
            int chek=0;
           for(int k=0;k<10;k++){
                String itemV=vend[k];
                if(UserName[i].trim().equals(itemV.trim())){

                    UserName[i]=UserName[i]+"\n*NV";
                    chek=1;

                }

            }
            if (chek==1){
                color[i]=i;
            }else{
                color[i]=18;
            }

        }

    }

    public void setUserName(String userName) {
        Fix1 = userName;
    }


    /**
     * Fetches the acknowledgement states T1..T10 from the server and stores them.
     */
    private void getValidite() {

        ShareSignup shareSignup = new ShareSignup(TableauCmde.this);
        String Proprio = shareSignup.getUserEmail();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://shop-backend.example/Gestionair/AccuseRecep.php", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jObj = new JSONObject(response);
                    // Only a response whose error field is false is stored. All ten keys must be
                    // present, or getString throws and the catch drops the whole response.
                    boolean error = jObj.getBoolean("error");

                    // Check for error node in json
                    if (!error) {

                        String t1 = jObj.getString("T1");
                        String t2 = jObj.getString("T2");
                        String t3 = jObj.getString("T3");
                        String t4 = jObj.getString("T4");
                        String t5 = jObj.getString("T5");
                        String t6 = jObj.getString("T6");
                        String t7 = jObj.getString("T7");
                        String t8 = jObj.getString("T8");
                        String t9 = jObj.getString("T9");
                        String t10 = jObj.getString("T10");

                        ShareTraceCmd shareTraceCmd = ShareTraceCmd.getmInstance(getApplicationContext());
                        shareTraceCmd.accusseR(t1.trim(), t2.trim(), t3.trim(), t4.trim(), t5.trim(), t6.trim(), t7.trim(), t8.trim(), t9.trim(), t10.trim());

                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();

                }

            }
        }, new Response.ErrorListener() {

            // Network failures are ignored, so the states already stored stay as they were.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();
                params.put("Proprio", Proprio);
                params.put("WHAT","non");
                params.put("MSG","nothing");


                return params;
            }

        };


        // Adding request to request queue
        HandleRequest.getInstance(TableauCmde.this).addToRequestQueue(strReq);
    }

    /**
     * Posts the given user as Proprio. When the response's error field is false, the trimmed Cmd1
     * string is stored in ShareCmdReceiver, where the import button reads it. Failures leave the
     * stored string unchanged.
     */
    public void callcmdeSend(final String user) {

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://shop-backend.example/Gestionair/ReceiveCmdShop.php", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");

                    // Check for error node in json
                    if (!error) {
                        String CMD1 = jObj.getString("Cmd1");

                        ShareCmdReceiver shareCmdReceiver = ShareCmdReceiver.getmInstance(getApplicationContext());
                        shareCmdReceiver.initCMD(CMD1.trim());

                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();

                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();
                params.put("Proprio", user);



                return params;
            }

        };


        // Adding request to request queue

        HandleRequest.getInstance(getApplicationContext()).addToRequestQueue(strReq);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Applies the saved language before resources are loaded; "fr" is used when none has been
        // saved.
        SharedPreferences sharedPreferences = newBase.getSharedPreferences("Mylanguage", 0);
        String language = sharedPreferences.getString("Language", "fr");
        super.attachBaseContext(MyContextWrapper.wrap(newBase, language));
    }


}
