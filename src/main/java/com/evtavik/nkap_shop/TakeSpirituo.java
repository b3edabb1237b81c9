/*
 * Records a quantity taken in for one spirits article, named by the "message" intent extra, and
 * adds it to the article's tracked stock. Stock is read from the "Liqueur" category and bottles
 * per case from DBAdapterLiqueur. onCreate fills the current-quantity and per-case fields. The
 * validate button or keyboard action calls convertandstore, sets the "fill" flag and returns to
 * EnregistreSpiritueux. The bottle toggle's checkRadio picks single bottles or cases multiplied by
 * the per-case count. A database write happens only when the entry parses as a float, and it is
 * followed by starting MyService on a separate thread.
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.Intent;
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

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;
import java.util.Objects;

public class TakeSpirituo extends AppCompatActivity {


        private EditText nber;
        private EditText rmq;
        /**
         * Filled from the message extra when it is an integer, otherwise left at 0.
         */
        int position;
        private int fixItem;
        private Button valide;
        /**
         * This article's quantity before the new entry; 0 if the name is not found.
         */
        private float checother;
        private DBAdapterSuiviQtite dbAdapterSuiviQtite;
        private DBAdapterLiqueur dbAdapter;

        String Article[];
        String Article1[];
        String Actuel[];
        String NberCasier[];
        /**
         * Bottles per case for this article; 0 when the case store has no matching name.
         */
        float nberCasier;
        private String cmdo1=" ";
        private String cmde=" ";
        private  String Datum;
        String Kmde=" ";
        ShareFirstPara ItemNber;

        ShareFirstPara shareFirstPara;
        /**
         * 1 counts the entry as bottles, 0 as cases.
         */
        int  checkRadio=0;
        ShareChecker shareChecker;
        @Override
        public void onBackPressed() {
            super.onBackPressed();

        }
        @Override
        public boolean onOptionsItemSelected(MenuItem item) {

            // Up navigation opens EnregistreSpiritueux as a fresh activity.
            if (item.getItemId() == android.R.id.home) {
                startActivity(new Intent(this, EnregistreSpiritueux.class));
                return true;
            }
            return super.onOptionsItemSelected(item);


        }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra carries the article name and must be non-null, since it is parsed and trimmed
        // below.
        final String findClass = getIntent().getStringExtra("message");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_take_spirituo);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
         valide =  findViewById(R.id.validenberS);
         nber =  findViewById(R.id.takednberS);
         rmq =  findViewById(R.id.TakeRmrqS);
         RadioButton bouteille =  findViewById(R.id.bouteilleS);
        final TextView cart =  findViewById(R.id.givenUnite3);


        ItemNber = new ShareFirstPara(this);
        // Slot count from preferences; it must be an integer string or parseInt throws.
        fixItem =Integer.parseInt(ItemNber.getNBerofItem());
        shareFirstPara = new ShareFirstPara(getApplicationContext());
        Article = new String[fixItem];
        Article1 = new String[fixItem];
        Actuel = new String[fixItem];
        NberCasier = new String[fixItem];
        TextView nameCmde=  findViewById(R.id.titleCmdespiri);
        TextView titlerm =  findViewById(R.id.titlearticleS);
        // Timestamp taken at screen creation and reused for every record this screen writes.
        Datum = Calendar.getInstance().getTime().toString();
        shareChecker = new ShareChecker(getApplicationContext());

        // Logged-in users see the shop name in the title and "Unite" as unit label.
        if(shareFirstPara.isLoggedIn()) {
            cmdo1 = getResources().getText(R.string.achat_spiritueux3)+": "+shareFirstPara.getShop3();
            nameCmde.setText(cmdo1);
            cart.setText("Unite");

        }
        // Tapping a checked RadioButton does not uncheck it, so the state lives in checkRadio and
        // is applied here; taps alternate between 1/checked and 0/unchecked.
        bouteille.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

              if (checkRadio==0){
                  bouteille.setChecked(true);
                  checkRadio=1;
              }
              else{
                  checkRadio=0;
                  bouteille.setChecked(false);
              }

            }
        });
      String  trti=nber.getText().toString();
        String	donnees=findClass;
        try {
            // A name like "Gin" fails to parse; the error is printed to standard output and
            // position stays 0.
            position=Integer.parseInt(donnees);
        }catch (NumberFormatException n){
            System.out.println("Vous avez comit une erreur/ You made an Error"+n);

        }

       Kmde=findClass.trim();
       cmde=findClass.trim();
        dbAdapter = new DBAdapterLiqueur( this);
        dbAdapterSuiviQtite= new DBAdapterSuiviQtite(this);

        // Entries are "name!qty" joined by '#'. Unfilled slots get "VD" and "0", and an empty
        // store yields one entry whose name is "".
        String [] disponnible =  dbAdapterSuiviQtite.getSuivi("Liqueur").trim().split("#");
        for (int ij=0;ij<fixItem;ij++){

            if (ij<disponnible.length) {


                String [] cols = disponnible[ij].trim().split("!");
                Article[ij]=cols[0];
                Actuel[ij]=cols.length > 1 ? cols[1] : "0";
            }
            else{
                Article[ij]="VD";
                Actuel[ij]="0";

            }
        }
        // Exact, case-sensitive name match; a later duplicate overrides an earlier one.
        for (int ij=0;ij<fixItem;ij++){

          if (Article[ij].equals(Kmde))
           checother=Float.parseFloat(Actuel[ij]);
        }

        // Entries here split on '_', e.g. "Rum_12" means 12 bottles per case.
        String [] casierDisp =  dbAdapter.getCasier().trim().split("#");
        for (int ij=0;ij<fixItem;ij++){

            if (ij<casierDisp.length){

                String [] cols = casierDisp[ij].trim().split("_");
                Article1[ij]=cols[0];
                NberCasier[ij]=cols.length > 1 ? cols[1] : "0";
            }
            else{
                Article1[ij]="VD";
                NberCasier[ij]="0";

            }

        }
        for (int ij=0;ij<fixItem;ij++){


            if (Article1[ij].equals(Kmde))
                nberCasier=Float.parseFloat(NberCasier[ij]);
        }


        // Shows the article name and its current quantity as a float, e.g. "3.0".
        titlerm.setText(cmde+", "+getResources().getText(R.string.current_quantity)+": "+checother);


        valide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

              // The order line is stored before switching screens, and the switch happens whether
              // or not the database write below took place.
              convertandstore(position);
                shareChecker.lastcomande("fill");


                Intent intent1 = new Intent(TakeSpirituo.this, EnregistreSpiritueux.class);
                startActivity(intent1);

            }
        });

        nber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

              // Same path as the button; false lets the default editor action proceed too.
              convertandstore(position);
                shareChecker.lastcomande("fill");


                Intent intent2 = new Intent(TakeSpirituo.this, EnregistreSpiritueux.class);
                startActivity(intent2);
                return false;
            }

        });

    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Resources follow the "Language" preference, falling back to "fr".
        super.attachBaseContext(MyContextWrapper.wrap(newBase, newBase.getSharedPreferences("Mylanguage", MODE_PRIVATE).getString("Language","fr")));
    }





    public void convertandstore(int posi){

// Falls back to the Carton string unless a logged-in shop supplies its own unit.
String unit="" +getResources().getText(R.string.Carton);

        int cont;
        try {
            // The integer count feeds only the display line; "1.5" triggers the Error toast and
            // gives 0 there.
            cont = Integer.parseInt(nber.getText().toString());

        } catch (NumberFormatException e) {
            Toast.makeText(this,"Error", Toast.LENGTH_SHORT).show();
            cont=0;

        }

        if(shareFirstPara.isLoggedIn()){
            unit=shareFirstPara.getunite();
        }


        // The per-case count is cast to int, so 2 cases of 12.0 gives "24".
        String bottle= Integer.toString(cont*(int)nberCasier);
if(checkRadio==1){
    cmde= Kmde +"   : "+ cont+" " + getResources().getText(R.string.bottles)+" . _ "+ "\n";
    new ShareAffich(this).storeCMDE(cmde);
    String total= Integer.toString(cont);
}
else{

    // Case mode lists the bottle total and the case count, e.g. 24 bottles and 2 units.
    cmde= Kmde +"   : "+ bottle+" " + getResources().getText(R.string.bottles)+" "+getResources().getText(R.string.or)+cont+" "+unit+" _ "+ "\n";
    new ShareAffich(this).storeCMDE(cmde);
}
        String rmrq=rmq.getText().toString();
        // A blank remark is stored as " No ".
        if (rmq.getText().toString().trim().equals("")){

            rmrq = " No ";

        }


        // Nothing is written to the databases when the field is empty or not a number.
        if (!TextUtils.isEmpty(nber.getText().toString()) && isFloat(nber.getText().toString())) {


            // it's not empty
if(checkRadio==1){

    // Bottle mode: 4 entered with 3.0 on hand stores "7.0".
    String total= Float.toString(Float.parseFloat(nber.getText().toString())+checother);

    long rc = dbAdapterSuiviQtite.updateName1(Kmde.trim(),total);

    MyLastCmde myLastCmde = new MyLastCmde(this);
    myLastCmde.initLastCmde(Kmde+" :\n" + Float.parseFloat(nber.getText().toString()) + " Unite \n _"+ rmrq+" #");
    DBLastCmde  dbLastCmde = new DBLastCmde(this);
   // The raw text of the field is stored as the order quantity.
   long rsc =dbLastCmde.updateName(Kmde.trim(),nber.getText().toString(), Datum,rmrq);
}
else{

    // Case mode: 2 cases × 12 + 3.0 on hand stores "27.0".
    String total= Float.toString((Float.parseFloat(nber.getText().toString())*nberCasier)+checother);

    long rc = dbAdapterSuiviQtite.updateName1(Kmde.trim(),total);

    MyLastCmde myLastCmde = new MyLastCmde(this);
    myLastCmde.initLastCmde(Kmde+" :\n" +Float.parseFloat(nber.getText().toString())*nberCasier + " Unite \n _"+ rmrq+" #");
    DBAdapterStock dbAdapterStock = new DBAdapterStock(this);
    DBLastCmde  dbLastCmde = new DBLastCmde(this);
 // The converted bottle count, e.g. "24.0", is stored as the order quantity.
 long rsc =dbLastCmde.updateName(Kmde.trim(),Float.toString(Float.parseFloat(nber.getText().toString())*nberCasier), Datum,rmrq);
}
// Reached only after a successful write.
startService();

        }



    }

    /**
     * Accepts whatever Float.parseFloat accepts, including surrounding whitespace, "NaN",
     * "Infinity" and a trailing 'f' or 'd'.
     */
    private boolean isFloat(String s) {
        try {
            Float.parseFloat(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public void startService() {
        new Thread(new Runnable() {
            public void run() {
                // Inside this method, startService(intent) is the Context overload taking an
                // Intent.
                Intent intent = new Intent(TakeSpirituo.this, MyService.class);
                startService(intent);
                runOnUiThread(new Runnable() {
                    public void run() {
                    }
                });
            }
        }).start();
    }



}
