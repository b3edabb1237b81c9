/*
 * Records a quantity taken in for one juice article and adds it to that article's tracked stock.
 * The article name comes from the "message" intent extra. onCreate loads the article's current
 * quantity and its bottles-per-case count into fields. The validate button or the keyboard action
 * then calls convertandstore and returns to EnregistreJus. The bottle toggle sets checkRadio,
 * which decides whether the entered number counts single bottles or cases multiplied by the
 * per-case count. After a successful database write, MyService is started from a background
 * thread.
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

public class TakeJus extends AppCompatActivity {


        private EditText nber;
        private EditText rmq;
        /**
         * Number of article slots, read from ShareFirstPara; it sizes all four arrays, and a
         * stored value that is not an integer makes Integer.parseInt throw in onCreate.
         */
        private int fixItem;
        private int position;
        /**
         * Holds the trimmed article name until convertandstore rebuilds it as the order line.
         */
        private String cmde=" ";
        private String cmdo1=" ";
        /**
         * Current tracked quantity of this article; it stays 0 when no slot name matches.
         */
        private float checother;
        private Button valide;
        private DBAdapterSuiviQtite dbAdapterSuiviQtite;
        private DBAdapterJuce dbAdapter;
        /**
         * The four arrays are parallel by slot index: Article/Actuel come from the tracking store,
         * Article1/NberCasier from the case store.
         */
        String Article[];
        String Article1[];
        String Actuel[];
        String NberCasier[];
        /**
         * Bottles per case for this article, 0 when no slot matches; it is the multiplier in case
         * mode.
         */
        float nberCasier;
        String Kmde=" ";
        ShareFirstPara ItemNber;
        private String Datum;
        /**
         * 1 means the entered number is single bottles, 0 means cases.
         */
        int  checkRadio=0;
        ShareChecker shareChecker;
        ShareFirstPara shareFirstPara;
        @Override
        public void onBackPressed() {
            super.onBackPressed();

        }
        @Override
        public boolean onOptionsItemSelected(MenuItem item) {

            // The Up arrow starts EnregistreJus as a new activity rather than only finishing this
            // one.
            if (item.getItemId() == android.R.id.home) {
                startActivity(new Intent(this, EnregistreJus.class));
                return true;
            }
            return super.onOptionsItemSelected(item);


        }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extra must be present, because it is trimmed below and a null value would throw
        // there.
        final String findClass = getIntent().getStringExtra("message");

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            setContentView(R.layout.activity_take_jus);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

         TextView titlerm =  findViewById(R.id.titlearticleJ);
         RadioButton bouteille =  findViewById(R.id.bouteilleJ);
         valide =  findViewById(R.id.validenberJ);
         nber = findViewById(R.id.takednberJ);
         rmq = findViewById(R.id.TakeRmrqJ);
         final TextView nameCmde =  findViewById(R.id.titleCmdejus);
        final TextView cart =  findViewById(R.id.givenUnite2);



        ItemNber = new ShareFirstPara(this);
        fixItem = Integer.parseInt(ItemNber.getNBerofItem());
        Article = new String[fixItem];
        Article1 = new String[fixItem];
        Actuel = new String[fixItem];
        NberCasier = new String[fixItem];
        shareChecker = new ShareChecker(getApplicationContext());
        shareFirstPara = new ShareFirstPara(getApplicationContext());
        // Captured once when the screen opens, so records written later carry the opening time,
        // not the validation time.
        Datum = Calendar.getInstance().getTime().toString();


        // When logged in, the title shows the shop name and the unit label reads "Unite".
        if(shareFirstPara.isLoggedIn()) {
            cmdo1 = getResources().getText(R.string.achat_jus2)+": "+shareFirstPara.getShop2();
            nameCmde.setText(cmdo1);
            cart.setText("Unite");
        }



        // A lone RadioButton cannot be unchecked by tapping, so the listener keeps the state in
        // checkRadio and sets the check itself: first tap gives 1 and checked, second tap gives 0
        // and unchecked.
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

        String tititi = nber.getText().toString();


       Kmde=findClass.trim();
       cmde=findClass.trim();
        dbAdapter = new DBAdapterJuce( this);
        dbAdapterSuiviQtite= new DBAdapterSuiviQtite(this);

        // The tracking string has the form "name!qty#name!qty". For "Orange!12#Mango!3", slot 0
        // becomes "Orange"/"12"; slots past the last entry get "VD"/"0".
        String [] disponnible =  dbAdapterSuiviQtite.getSuivi("Jus").trim().split("#");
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
        // Matching is exact against the trimmed name, the last matching slot wins, and a
        // non-numeric quantity makes parseFloat throw.
        for (int ij=0;ij<fixItem;ij++){

          if (Article[ij].equals(Kmde))
           checother=Float.parseFloat(Actuel[ij]);
        }

        // The case string uses '_' inside each entry, so "Orange_24" gives 24 bottles per case.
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


        // checother is a float, so a stored 12 shows as "12.0".
        titlerm.setText(cmde+", "+getResources().getText(R.string.current_quantity)+": "+checother);




        // The order line and stock are written before the flag is set and the screen switches. The
        // switch happens even when convertandstore wrote nothing to the databases.
        valide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               convertandstore(position);
                shareChecker.lastcomande("fill");


                Intent intent1 = new Intent(TakeJus.this, EnregistreJus.class);
                startActivity(intent1);

            }
        });

        // This runs the same path as the button; returning false lets the editor's default action
        // run as well.
        nber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                convertandstore(position);
                shareChecker.lastcomande("fill");


                Intent intent2 = new Intent(TakeJus.this, EnregistreJus.class);
                startActivity(intent2);
                return false;
            }

        });

    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapped context uses the "Language" preference (default "fr"), so every resource
        // string this activity reads is in that language.
        super.attachBaseContext(MyContextWrapper.wrap(newBase, newBase.getSharedPreferences("Mylanguage", MODE_PRIVATE).getString("Language","fr")));
    }




    public void convertandstore(int posit){
// The default unit is the Carton string, replaced by the shop's unit when logged in.
String unit="" +getResources().getText(R.string.Carton);
        int cont;
        try {
            // The integer is used only for the display line. Input such as "2.5" shows the Error
            // toast and gives cont 0, yet the float path below still stores 2.5.
            cont = Integer.parseInt(nber.getText().toString());

        } catch (NumberFormatException e) {
            Toast.makeText(this,"Error", Toast.LENGTH_SHORT).show();
            cont=0;

        }

   if(shareFirstPara.isLoggedIn()){
       unit=shareFirstPara.getunite();
   }
        // The case count is truncated to int before multiplying: 3 cases at 24.0 per case gives
        // "72".
        String bottle= Integer.toString(cont*(int)nberCasier);
if(checkRadio==1){
    cmde= Kmde +"   : "+ cont+" " + getResources().getText(R.string.bottles)+" . _ "+ "\n";
    new ShareAffich(this).storeCMDE(cmde);
    String total= Integer.toString(cont);
}
else{

    // Case mode shows both figures; for 3 cases of 24 the line carries 72 bottles and 3 of the
    // unit.
    cmde= Kmde +"   : "+ bottle+" " + getResources().getText(R.string.bottles)+" "+getResources().getText(R.string.or)+cont+" "+unit+" _ "+ "\n";
    new ShareAffich(this).storeCMDE(cmde);
}
        // A blank remark is replaced by " No " before it is stored.
        String rmrq=rmq.getText().toString();
        if (rmq.getText().toString().trim().equals("")){

            rmrq = " No ";

        }


        // The display line above was already saved, but nothing reaches the databases, and no
        // service starts, unless the field parses as a float.
        if (!TextUtils.isEmpty(nber.getText().toString())) {


            // it's not empty
            try {
                Float.parseFloat(nber.getText().toString());
            } catch (NumberFormatException e) {
                return;
            }
// Bottle mode adds the entered number directly: 5 entered with 12.0 on hand stores "17.0".
if(checkRadio==1){

    String total= Float.toString(Float.parseFloat(nber.getText().toString())+checother);

    long rc = dbAdapterSuiviQtite.updateName1(Kmde.trim(),total);

    MyLastCmde myLastCmde = new MyLastCmde(this);
    myLastCmde.initLastCmde(Kmde+" :\n" + Float.parseFloat(nber.getText().toString()) + " Unite \n_ "+ rmrq+" #");
    DBLastCmde  dbLastCmde = new DBLastCmde(this);
    // Bottle mode stores the raw entered text as the quantity.
    long rsc =dbLastCmde.updateName(Kmde.trim(),nber.getText().toString(), Datum,rmrq);
}
else{

    // Case mode converts first: 3 cases × 24 + 12.0 on hand stores "84.0".
    String total= Float.toString((Float.parseFloat(nber.getText().toString())*nberCasier)+checother);

    long rc = dbAdapterSuiviQtite.updateName1(Kmde.trim(),total);

    MyLastCmde myLastCmde = new MyLastCmde(this);
    myLastCmde.initLastCmde(Kmde+" :\n" +Float.parseFloat(nber.getText().toString())*nberCasier + " Unite \n _ "+ rmrq+" #");
    DBLastCmde  dbLastCmde = new DBLastCmde(this);
    // Here the stored quantity is the converted bottle count, e.g. "72.0".
    long rsc =dbLastCmde.updateName(Kmde.trim(),Float.toString(Float.parseFloat(nber.getText().toString())*nberCasier), Datum,rmrq);
}
startService();


        }



    }

    public void startService() {
        // startService(intent) inside resolves to Context.startService(Intent), not to this
        // no-argument method.
        new Thread(new Runnable() {
            public void run() {
                Intent intent = new Intent(TakeJus.this, MyService.class);
                startService(intent);
                runOnUiThread(new Runnable() {
                    public void run() {
                    }
                });
            }
        }).start();
    }



}
