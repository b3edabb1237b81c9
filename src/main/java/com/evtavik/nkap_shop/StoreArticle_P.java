/*
 * Price-entry hub. It relabels three category buttons with saved shop names and opens a category's
 * price screen only when that table has more than one row; otherwise it prompts the user to create
 * an article. On start it may send a signed-in user whose role is neither INVENTAIRE nor CHEF to
 * VendeurLogin, and it picks one of two help dialogs from the row counts and the beer data. Two
 * more buttons lead to Achats and StoreArticle, and the up button returns to a recorded last page
 * or to BaseActivity.
 */
package com.evtavik.nkap_shop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import java.util.Objects;

public class StoreArticle_P  extends BaseEmpty {
    Button spiri,jus,Bier;
    Button valide,toStock,ajouter;
    ShareVendeurUser shareVendeurUser;
    private EditText pw;
    private String cmdo1,cmdo2,cmdo3;
    private ShareSafety shareSafety;
    private long countb,countj,countL;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            ShareChecker shareChecker = new ShareChecker(this);
            if (shareChecker.isLoggedlastpage()){
                String lastPage = shareChecker.getlastpage();
                if (lastPage.equals("BigInventaire")){
                    Intent intent = new Intent(this, BigInventaire.class);
                    startActivity(intent);
                }else if (lastPage.equals("Inventaire")){
                    Intent intent = new Intent(this, Inventaire.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(this, BaseActivity.class);
                    startActivity(intent);
                }
            }else {
                Intent intent = new Intent(this,BaseActivity.class);
                startActivity(intent);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_article__p);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        Log.e("onCreate: ","in Store Activity" );

        new AlertDialog.Builder(this).show().dismiss();

        jus =  findViewById(R.id.StoreJus_P);
        Bier = findViewById(R.id.StoreBier_P);
        spiri = findViewById(R.id.StoreSpiri_P);
        valide =findViewById(R.id.valideSavePW_P);
        toStock = findViewById(R.id.StoreStock_P);
        ajouter = findViewById(R.id.StoreAjout_P);

        pw = findViewById( R.id.checkSavePW_P );

        shareVendeurUser = new ShareVendeurUser(this);
        shareSafety = new ShareSafety(this);

        // A signed-in user whose role is not INVENTAIRE or CHEF is sent to VendeurLogin. onCreate
        // neither returns nor finishes here, so the rest of the setup below still runs for this
        // activity.
        if (shareSafety.checkisloggedin()&&!shareSafety.getPrecision().equals("INVENTAIRE")&&!shareSafety.getPrecision().equals("CHEF")) {
            Intent intent = new Intent(this,VendeurLogin.class);
            startActivity(intent);
        }

        // The counts are taken at creation for the prompt below; each button handler recounts its
        // table.
        countb = new DbAdapter(this).CountRows();
        countj = new DBAdapterJuce(this).CountRows();
        countL = new DBAdapterLiqueur(this).CountRows();
        String db = new DbAdapter(this).getData();
        // If every table has at most one row, the create-article prompt wins; otherwise a beer
        // data string shorter than five characters shows the fill-in help. Example: counts 1, 0, 1
        // give mydialog5; counts 4, 0, 1 with a beer string of length 3 give mydialog; a string of
        // length 5 or more shows nothing.
        if(countb<=1&&countj<=1&&countL<=1){
            mydialog5();
        }else if (db.length()<5){
            mydialog();
        }

        ShareFirstPara firstPara = new ShareFirstPara(getApplicationContext());
        // Labels are set only after a saved setup: each is the price resource text, a space and
        // shop1, shop2 or shop3 for beer, juice and liqueur respectively.
        if (firstPara.isLoggedIn()){
            cmdo1 = getResources().getText(R.string.donner_les_prix_de_bi_res1) + " " + firstPara.getShop1();
            cmdo2 = getResources().getText(R.string.donner_les_prix_de_jus1) + " " + firstPara.getShop2();
            cmdo3 = getResources().getText(R.string.donner_les_prix_de_liqueur1) + " " + firstPara.getShop3();
            jus.setText(cmdo2);
            Bier.setText(cmdo1);
            spiri.setText(cmdo3);
        }

        spiri.setOnClickListener(v -> {
            // The liqueur table is recounted; with no usable rows, the tap shows the creation prompt.
            countL = new DBAdapterLiqueur(this).CountRows();
            if(countL<=1){
                mydialog5();
            }else {
                Intent intent = new Intent(this,StoreSpiriOnly_p.class);
                // Each price screen receives the extra "MESSAGE" set to "000"; the juice and beer
                // handlers below repeat the same recount-then-open steps with their own table and
                // screen.
                intent.putExtra("MESSAGE", "000");
                startActivity(intent);
            }
        });

        jus.setOnClickListener(v -> {
            // Replacing the count taken in onCreate means rows added since creation are seen on
            // the next tap.
            countj = new DBAdapterJuce(this).CountRows();
            if(countj<=1){
                mydialog5();
            }else {
                Intent intent = new Intent(this,StoreJusOnly_p.class);
                intent.putExtra("MESSAGE", "000");
                startActivity(intent);
            }

        });

        Bier.setOnClickListener(v -> {
            countb = new DbAdapter(this).CountRows();
            if(countb<=1){
                mydialog5();
            }else{
                Intent intent = new Intent(this,StoreOnlyB_price.class);
                intent.putExtra("MESSAGE", "000");
                startActivity(intent);
            }

        });

        // Unlike the three price buttons, this button and ajouter open their screens without any
        // row-count check.
        toStock.setOnClickListener(v -> {

            Intent intent = new Intent(this,Achats.class);
            startActivity(intent);
        });

        ajouter.setOnClickListener(v -> {

            Intent intent = new Intent(this,StoreArticle.class);
            startActivity(intent);
        });
    }

    /**
     * Help shown when articles exist but the beer data string is short: Yes opens Achats, and No
     * only closes the dialog.
     */
    private void mydialog() {

        AlertDialog.Builder aid = new AlertDialog.Builder(this);
        aid.setTitle("Aide/ Help");
        aid.setMessage(getResources().getText(R.string.how_to_fill) );

        aid.setPositiveButton(getResources().getText(R.string.oui), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent =new Intent(StoreArticle_P.this,Achats.class);
                startActivity(intent);
            }
        });

        aid.setNegativeButton(getResources().getText(R.string.non), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        AlertDialog alertDialog = aid.create();
        alertDialog.show();
    }

    /**
     * Both buttons leave this screen: Ok goes to StoreArticle and the negative button to
     * BaseActivity. Only cancelling without a button, such as with back, keeps the user here.
     */
    private void mydialog5() {

        AlertDialog.Builder aid = new AlertDialog.Builder(this);
        aid.setTitle("Aide/ Help");
        aid.setMessage(getResources().getText(R.string.veiller_creer_unarticle) + "." );

        aid.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent =new Intent(StoreArticle_P.this,StoreArticle.class);
                startActivity(intent);
            }
        });
        aid.setNegativeButton(getResources().getText(R.string.non), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent=new Intent(StoreArticle_P.this,BaseActivity.class);
                startActivity(intent);

            }
        });
        AlertDialog alertDialog = aid.create();
        alertDialog.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        SharedPreferences sharedPreferences = newBase.getSharedPreferences("Mylanguage", Context.MODE_PRIVATE);
        String Language = sharedPreferences.getString("Language", "fr");
        super.attachBaseContext(MyContextWrapper.wrap(newBase, Language));
    }
}
