/*
 * Records a received quantity of one beer item, named by the "message" extra, either as single
 * bottles or as crates converted through a per-crate count. onCreate loads the item's current
 * tracked quantity and its per-crate count from two local stores into parallel arrays, then shows
 * the current quantity. On confirm, convertandstore builds a summary line for ShareAffich and adds
 * the entry to the tracked quantity. It also records the last command in MyLastCmde and DBLastCmde
 * and starts MyService; the screen then returns to EnregistreBier.
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;
import java.util.Objects;

public class TakeBier extends AppCompatActivity {
    private Button valide;
    private String cmde=" ";
    String  Kmde=" ";
    private int fixItem;
    private DbAdapter dbAdapter;
    private DBAdapterSuiviQtite dbAdapterSuiviQtite;
    private String cmdo1=" ";
    String []  Article;
    String []  Article1;
    String []  Actuel;
    String []  NberCasier;
    private TextView articleN;
    /**
     * Units per crate for this item, taken from the crate table; stays 0 when the item is absent
     * there.
     */
    float nberCasier;
    private EditText nber;
    /**
     * 1 means the bottle radio is selected and entries are single units; 0 means crates.
     */
    int checkRadio=0;
    private int position;
    private EditText rmq;
    /**
     * Current tracked quantity of this item; stays 0 when the item is not found.
     */
    float checother;
    /**
     * Captured once in onCreate, so the time stored with the last command is when the screen
     * opened.
     */
    String Datum;
    ShareFirstPara shareFirstPara;
    ShareFirstPara ItemNber;
    ShareChecker shareChecker;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                startActivity(new Intent(this, EnregistreBier.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String nom;
        nom=getIntent().getStringExtra("message");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            setContentView(R.layout.activity_take_bier);
        ActionBar actionBar=getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        valide=findViewById(R.id.validenberB);
        nber=findViewById(R.id.takednberB);
        rmq=findViewById(R.id.TakeRmrqB);
        RadioButton flasch=findViewById(R.id.bouteilleB);
        TextView tunite=findViewById(R.id.givenUnite1);
        ItemNber=new ShareFirstPara(TakeBier.this);
        // The configured item count sizes the four parallel arrays below; a non-numeric value
        // makes parseInt throw here.
        fixItem = Integer.parseInt(ItemNber.getNBerofItem());
         Article=new String[fixItem];
         Article1=new String[fixItem];
         Actuel=new String[fixItem];
        NberCasier=new String[fixItem];
        dbAdapter=new DbAdapter(this);
        TextView titleCmde=findViewById(R.id.titleCmdebier);
        Datum = Calendar.getInstance().getTime().toString();
        articleN=findViewById(R.id.titlearticleB);
        shareChecker=new ShareChecker(getApplicationContext());
        shareFirstPara=new ShareFirstPara(getApplicationContext());
        dbAdapterSuiviQtite=new DBAdapterSuiviQtite(this);
        if(shareFirstPara.isLoggedIn()){
            cmdo1=getResources().getText(R.string.achat_bieres1) + ": " + shareFirstPara.getShop1();
            titleCmde.setText(cmdo1);
            tunite.setText("Unite");
        }
        // The radio is toggled by hand on each click, so a second click clears it and returns to
        // crate mode.
        flasch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkRadio==0) {
                    flasch.setChecked(true);
                    checkRadio = 1;
                }else{
                    checkRadio = 0;
                    flasch.setChecked(false);
                }
            }
        });
        String GiveCurrency=nber.getText().toString();
        Kmde=nom.trim();
        cmde=nom.trim();
        DBAdapterSuiviQtite dbAdapterSuiviQtite=new DBAdapterSuiviQtite(TakeBier.this);
        String looxsu=dbAdapterSuiviQtite.getSuivi("Biere").trim();
        // Tracking text is "#"-separated records of "name!quantity". Records past fixItem are
        // ignored, empty slots get "VD" and "0", and a record without "!" gets "0". For example,
        // "Pils!12#Malt!3" with fixItem 3 gives names {Pils,Malt,VD} and quantities {12,3,0}.
        String[] oneUser1=looxsu.trim().split("#");
        for (int i=0;i<fixItem;i++){
            if(i<oneUser1.length) {
                String[] oneUser2 = oneUser1[i].trim().split("!");
                Article[i] = oneUser2[0];
                Actuel[i] = oneUser2.length > 1 ? oneUser2[1] : "0";

            }else{
                Article[i] = "VD";
                Actuel[i] = "0";

            }
        }
        // If the name appears more than once, the last match wins.
        for (int h=0;h<fixItem;h++){
            if (Article[h].equals(Kmde)){
                checother = Float.parseFloat(Actuel[h]);
            }
        }
        // Crate text uses the same layout, with "_" between the name and the per-crate count.
        String looxsu1=dbAdapter.getCasier().trim();
        String[] oneUser0=looxsu1.trim().split("#");
        for (int j=0;j<fixItem;j++) {
            if (j < oneUser0.length) {

                String[] oneUser2 = oneUser0[j].trim().split("_");
                Article1[j]=oneUser2[0];
                NberCasier[j]=oneUser2.length > 1 ? oneUser2[1] : "0";
            }else{
                Article1[j] = "VD";
                NberCasier[j] = "0";

            }

        }
        for (int h=0;h<fixItem;h++){
            if (Article1[h].equals(Kmde)){
                nberCasier = Float.parseFloat(NberCasier[h]);
            }
        }

        String news =cmde+", "+getResources().getText(R.string.current_quantity)+": "+checother;
        articleN.setText(news);
        // The button and the keyboard action do the same three things: store the entry, mark
        // lastcomande as "fill", and open EnregistreBier.
        valide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                convertandstore(position);
                shareChecker.lastcomande("fill");
                Intent refresh = new Intent(TakeBier.this, EnregistreBier.class);
                startActivity(refresh);
            }
        });
        nber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                convertandstore(position);
                shareChecker.lastcomande("fill");
                Intent refresh = new Intent(TakeBier.this, EnregistreBier.class);
                startActivity(refresh);
                return false;
            }
        });
    }
    public void convertandstore(int position) {
        int number = 0;
        String ze = "" + getResources().getText(R.string.Carton);
        try {
            // Empty or non-integer input shows a toast and leaves number at 0.
            number = Integer.parseInt(nber.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
        }
        // When ShareFirstPara reports logged in, its stored unit name replaces the default crate
        // label.
        if (ItemNber.isLoggedIn()) {

            ze = ItemNber.getunite();

        }
        // The cast applies to nberCasier before multiplying, so 24.5 per crate counts as 24. With
        // 24 per crate and 3 entered, the line reads 72 bottles or 3 followed by the unit.
        int a = (int) nberCasier *number;
        String casier = Integer.toString(a);
        if (checkRadio == 1) {

            cmde = Kmde + "   : " + number + " " + getResources().getText(R.string.bottles) + " . _ \n";
            ShareAffich shareAffich = new ShareAffich(this);
            shareAffich.storeCMDE(cmde);

             Integer.toString(number);

        } else {

            cmde = Kmde + "   : " + casier + " " + getResources().getText(R.string.bottles) + " " +
                    getResources().getText(R.string.or) + number +" "+ze + " _ \n";

            ShareAffich shareAffich = new ShareAffich(this);
            shareAffich.storeCMDE(cmde);
        }
        String rmqe = rmq.getText().toString();

        // A blank remark is stored as " No ".
        if ((rmq.getText().toString().trim().equals(""))) {

            rmqe = " No ";
        }


        // Stock is updated only when the field is non-empty and parses as a float. Otherwise
        // nothing is stored and the service is not started.
        if (!(TextUtils.isEmpty(nber.getText().toString()))) {
            try {
                Float.parseFloat(nber.getText().toString());
            } catch (NumberFormatException e) {
                return;
            }
            if (checkRadio == 1) {
                // Bottle mode adds the entered units to the current quantity: 5 entered with 12 on
                // record stores "17.0".
                String nextitem = Float.toString(Float.parseFloat(nber.getText().toString()) + checother);
                dbAdapterSuiviQtite.updateName1(Kmde.trim(), nextitem);
                String esm1 = Kmde + " :" + Float.parseFloat(nber.getText().toString());
                String esm2 = esm1 + " Unite \n _ " + rmqe;
                String esm8 = esm2 + " #";

                MyLastCmde MyLastCmde=new MyLastCmde(this);
                MyLastCmde.initLastCmde(esm8);
                DBLastCmde dbLastCmde = new DBLastCmde(this);
                dbLastCmde.updateName(Kmde.trim(), nber.getText().toString(), Datum, rmqe);
            } else {
                // Crate mode converts crates to units first. Three crates of 24 with 12 on record
                // store "84.0", while the last-command records hold 72.0 without the earlier
                // stock.
                String nextitem = Float.toString(Float.parseFloat(nber.getText().toString()) * nberCasier + checother);
                dbAdapterSuiviQtite.updateName1(Kmde.trim(), nextitem);
                String esm1 = Kmde + " :\n" + Float.parseFloat(nber.getText().toString()) * nberCasier;
                String esm2 = esm1 + " Unite \n _ " + rmqe;
                String esm8 = esm2 + " #";
                MyLastCmde MyLastCmde=new MyLastCmde(this);
                MyLastCmde.initLastCmde(esm8);
                DBLastCmde dbLastCmde = new DBLastCmde(this);
                String nextitem1 = Float.toString(Float.parseFloat(nber.getText().toString()) * nberCasier);
                dbLastCmde.updateName(Kmde.trim(), nextitem1, Datum, rmqe );
            }
            startService1();

        }
    }

    /**
     * Starts MyService from a new thread; the runnable posted to the UI thread does nothing.
     */
    private void startService1() {

        // Create and execute the background task.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Intent intent = new Intent(TakeBier.this,
                        MyService.class);
                startService(intent);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        }).start();
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Applies the saved language before resources are loaded, with "fr" as the default.
        SharedPreferences sharedPreferences=newBase.getSharedPreferences("Mylanguage", 0);
        String language= sharedPreferences.getString("Language","fr");
        super.attachBaseContext(MyContextWrapper.wrap(newBase, language));
    }
    /**
     * When started, runs five StockBackground calls one after another on its own thread.
     */
    class RunthisInBack extends Thread

    {

        @Override
        public void run()

        {

            StockBackground stockBackground=new StockBackground(TakeBier.this);
            stockBackground.getMenge1();
            stockBackground.CatheName();
            stockBackground.synchroDepense();
            stockBackground.synchroWorkersInfo();
            stockBackground.gibName123();


        } // end of run() method

    } // end of RunthisInBack class

}
