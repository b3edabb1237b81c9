/*
 * Article-entry screen. It relabels three category buttons with saved shop names and wires five
 * buttons to other screens. A reset button asks for confirmation, then empties five database
 * adapters. Up or menu navigation goes to one of two inventory screens, chosen from a stored last
 * page or from the signed-in role. The display language is fixed in attachBaseContext, which runs
 * before onCreate reads any string resource.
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

public class StoreArticle  extends BaseEmpty {
    Button spiri,jus,Bier;
    Button valide,reset,delete,Fastersave;
    ShareVendeurUser shareVendeurUser;
    private EditText pw;
    /**
     * Set once in onCreate, and only when ShareFirstPara reports a saved setup; otherwise these
     * stay null and the buttons keep their layout text.
     */
    private String cmdo1,cmdo2,cmdo3;
    private ShareSafety shareSafety;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ShareChecker shareChecker = new ShareChecker(this);
        if (shareChecker.isLoggedlastpage()){
            String lastpage = shareChecker.getlastpage();
            if (lastpage.equals("BigInventaire")){
                Intent intent = new Intent(this, BigInventaire.class);
                startActivity(intent);
            }else{
                Intent intent = new Intent(this, Inventaire.class);
                startActivity(intent);
            }
        }else if (item.getItemId() == android.R.id.home) {
            if (shareSafety.checkisloggedin()){
                if (shareSafety.getPrecision().equals("INVENTAIRE")){
                    Intent intent = new Intent(this,Inventaire.class);
                    startActivity(intent);
                }else if (shareSafety.getPrecision().equals("CHEF")){
                    Intent intent = new Intent(this,BigInventaire.class);
                    startActivity(intent);
                }
            }else{
                Intent intent = new Intent(this,BigInventaire.class);
                startActivity(intent);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requireNonNull throws at once if there is no action bar, so the unchecked
        // getSupportActionBar calls below only run when one exists.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        setContentView(R.layout.activity_store_article);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        Log.e("onCreate: ","in Store Activity" );
        jus =  findViewById(R.id.StoreJus);
        Bier = findViewById(R.id.StoreBier);
        spiri = findViewById(R.id.StoreSpiri);
        delete = findViewById(R.id.Deletshoppic);
        reset = findViewById(R.id.Storereset);
        valide =findViewById(R.id.valideSavePW);
        Fastersave = findViewById(R.id.registrefaster);
        pw = findViewById( R.id.checkSavePW );
        shareVendeurUser = new ShareVendeurUser(this);
        shareSafety = new ShareSafety(this);

        final ShareFirstPara firstPara = new ShareFirstPara(getApplicationContext());
        if (firstPara.isLoggedIn()){
            // Each label is the resource text, a space, then the matching shop name: shop1 goes on
            // the beer button, shop2 on juice and shop3 on spirits.
            cmdo1 = getResources().getText(R.string.enregistrez_vos_bier_et_autres1) + " " + firstPara.getShop1();
            cmdo2 = getResources().getText(R.string.enregistrez_vos_jus_et_autres1) + " " + firstPara.getShop2();
            cmdo3 = getResources().getText(R.string.enregistrez_vos_spiritueux_et_vin1) + " " + firstPara.getShop3();
            jus.setText(cmdo2);
            Bier.setText(cmdo1);
            spiri.setText(cmdo3);
        }

        delete.setOnClickListener(v -> {
            Intent intent = new Intent(StoreArticle.this,DeletePicture.class);
            startActivity(intent);
        });

        spiri.setOnClickListener(v -> {

            Intent intent = new Intent(StoreArticle.this,EnregistreYourArticle.class);
            startActivity(intent);
        });

       Fastersave.setOnClickListener(v->{
           Intent intent = new Intent(StoreArticle.this,New_Article_faster.class);
           startActivity(intent);
       });

        jus.setOnClickListener(v -> {

            Intent intent = new Intent(StoreArticle.this,StoreJus.class);
            startActivity(intent);
        });

        Bier.setOnClickListener(v -> {

            Intent intent = new Intent(StoreArticle.this,StoreBiere.class);
            startActivity(intent);
        });

        // Reset never deletes directly; it only opens the confirmation dialog built in mydialog2.
        reset.setOnClickListener(v -> {
            mydialog2();
        });
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        SharedPreferences sharedPreferences = newBase.getSharedPreferences("Mylanguage", Context.MODE_PRIVATE);
        String Language = sharedPreferences.getString("Language", "fr");
        super.attachBaseContext(MyContextWrapper.wrap(newBase, Language));
    }


    /**
     * Confirmation for a full reset. Yes empties the five adapters, starts MyService and moves to
     * DeletePicture; Cancel only closes the dialog and leaves every table as it was.
     */
    private void mydialog2() {

        AlertDialog.Builder aid = new AlertDialog.Builder(this);
        aid.setTitle("Aide/ Help");
        aid.setMessage(  " "+ getResources().getText(R.string.confirmation)+"\n");

        aid.setPositiveButton(getResources().getText(R.string.oui), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                DBAdapterSuiviQtite dbsuivi = new DBAdapterSuiviQtite(StoreArticle.this);
                DbAdapter db1 = new DbAdapter(StoreArticle.this);
                DBAdapterJuce db2 = new DBAdapterJuce(StoreArticle.this);
                DBAdapterLiqueur db3 = new DBAdapterLiqueur(StoreArticle.this);
                DBAdapterStock db5 = new DBAdapterStock(StoreArticle.this);
                // The deletes run one after another inside the click handler; if one throws, the
                // later deletes, the service start and the navigation below do not run.
                dbsuivi.deleteAll();
                db2.deleteAll();
                db1.deleteAll();
                db3.deleteAll();
                db5.deleteAll();
                // The lists the sale screens read are rebuilt from the emptied tables.
                startService(new Intent(StoreArticle.this, MyService.class));
                Intent intent = new Intent(StoreArticle.this, DeletePicture.class);
                startActivity(intent);

            }
        });

        aid.setNegativeButton(getResources().getText(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        AlertDialog alertDialog = aid.create();
        alertDialog.show();
    }
}
